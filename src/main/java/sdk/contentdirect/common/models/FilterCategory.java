/*
 * Plain holder for a menu category external reference, a list of integer children filters and a
 * showRating flag. The getters and setters only read and write public fields and add no checks.
 * Every field may be null, including the Boolean showRating, so callers must handle null before
 * unboxing.
 */
package sdk.contentdirect.common.models;

import java.util.ArrayList;

public class FilterCategory {
    public String menuCategoryExternalReference;
    public ArrayList<Integer> listOfChildrenFilters;
    public Boolean showRating;

    public String getMenuCategoryExternalReference() {
        return menuCategoryExternalReference;
    }

    public void setMenuCategoryExternalReference(String menuCategoryExternalReference) {
        this.menuCategoryExternalReference = menuCategoryExternalReference;
    }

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
