/*
 * Pairs one PreviousJobCardParent with one PreviousJobCardChild through setters only. Both stay
 * null until set, and this class has no getters to read them back.
 */
package com.al.serviceappqa.models;

public class PreviousJobCardGroup {

    private PreviousJobCardParent previousJobCardParent;

    private PreviousJobCardChild previousJobCardChild;

    public void setPreviousJobCardParent(PreviousJobCardParent previousJobCardParent) {
        this.previousJobCardParent = previousJobCardParent;
    }

    public void setPreviousJobCardChild(PreviousJobCardChild previousJobCardChild) {
        this.previousJobCardChild = previousJobCardChild;
    }
}
