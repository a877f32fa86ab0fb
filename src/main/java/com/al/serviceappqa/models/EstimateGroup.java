/*
 * Bundles one estimate result for EstimateListAdapter: EstimateParent feeds the group row,
 * InwardedVechicleChild the child row, and the Estimate is what the open button passes on. All
 * three start null and the adapter dereferences each, so all must be set before the group is
 * bound.
 */
package com.al.serviceappqa.models;

public class EstimateGroup {

    private EstimateParent estimateParent;

    private InwardedVechicleChild inwardedVechicleChild;

    private Estimate estimate;

    private boolean expandIndecator;

    public EstimateParent getEstimateParent() {
        return estimateParent;
    }

    public void setEstimateParent(EstimateParent estimateParent) {
        this.estimateParent = estimateParent;
    }

    public InwardedVechicleChild getInwardedVechicleChild() {
        return inwardedVechicleChild;
    }

    public void setInwardedVechicleChild(InwardedVechicleChild inwardedVechicleChild) {
        this.inwardedVechicleChild = inwardedVechicleChild;
    }

    public Estimate getEstimate() {
        return estimate;
    }

    public void setEstimate(Estimate estimate) {
        this.estimate = estimate;
    }

    public void setExpandIndecator(boolean expandIndecator) {
        this.expandIndecator = expandIndecator;
    }
}
