/*
 * Plain, unpersisted model holding a rating-display flag, a list of integer child filters and an
 * external reference string. Each of these is exposed both as a public field and through a getter
 * and setter.
 */
package com.cd.sdk.lib.models.download;

import com.cd.sdk.lib.models.BaseModel;

import java.util.ArrayList;

public class FilterCategory extends BaseModel{
    /**
     * Boxed Boolean, so it is null until set, and unboxing it to boolean would then throw.
     */
    public Boolean showRating;
    public ArrayList<Integer> listOfChildrenFilters;
    public String menuCategoryExternalReference;

    public String getMenuCategoryExternalReference() {
        return menuCategoryExternalReference;
    }

    public void setMenuCategoryExternalReference(String menuCategoryExternalReference) {
        this.menuCategoryExternalReference = menuCategoryExternalReference;
    }

    /**
     * Returns the stored list itself, so changes made through it alter this object.
     */
    public ArrayList<Integer> getListOfChildrenFilters() {
        return listOfChildrenFilters;
    }

    public void setListOfChildrenFilters(ArrayList<Integer> listOfChildrenFilters) {
        this.listOfChildrenFilters = listOfChildrenFilters;
    }

    public Boolean getShowRating() {
        return showRating;
    }

    public void setShowRating(Boolean showRating) {
        this.showRating = showRating;
    }
}
