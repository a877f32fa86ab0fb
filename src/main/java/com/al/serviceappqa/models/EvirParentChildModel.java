/*
 * Pairs one category with its LV types for EvirAdapter: the category's Txt01 heads the group and
 * each LVtypeModel becomes a child row. A null child list shows as an empty group.
 */
package com.al.serviceappqa.models;

import java.util.ArrayList;

public class EvirParentChildModel {

    private CategoryModel categoryModel;

    private ArrayList<LVtypeModel> childLvTypeList;

    public CategoryModel getCategoryModel() {
        return categoryModel;
    }

    public void setCategoryModel(CategoryModel categoryModel) {
        this.categoryModel = categoryModel;
    }

    public ArrayList<LVtypeModel> getChildLvTypeList() {
        return childLvTypeList;
    }

    public void setChildLvTypeList(ArrayList<LVtypeModel> childLvTypeList) {
        this.childLvTypeList = childLvTypeList;
    }
}
