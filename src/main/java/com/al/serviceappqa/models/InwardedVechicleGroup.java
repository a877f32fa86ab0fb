/*
 * Holds one parent record and one child record together with a boolean flag as a single row
 * object. Callers fill it through the setters, and nothing here links or checks the two records
 * against each other.
 */
package com.al.serviceappqa.models;

public class InwardedVechicleGroup {

    private InwardedVechicle_Parent inwardedVechicle_Parent;

    private InwardedVechicleChild inwardedVechicleChild;

    /**
     * Starts as false until setExpandIndecator is called.
     */
    private boolean expandIndecator;

    public InwardedVechicle_Parent getInwardedVechicle_Parent() {
        return inwardedVechicle_Parent;
    }

    public void setInwardedVechicle_Parent(InwardedVechicle_Parent inwardedVechicle_Parent) {
        this.inwardedVechicle_Parent = inwardedVechicle_Parent;
    }

    public InwardedVechicleChild getInwardedVechicleChild() {
        return inwardedVechicleChild;
    }

    public void setInwardedVechicleChild(InwardedVechicleChild inwardedVechicleChild) {
        this.inwardedVechicleChild = inwardedVechicleChild;
    }

    public void setExpandIndecator(boolean expandIndecator) {
        this.expandIndecator = expandIndecator;
    }
}
