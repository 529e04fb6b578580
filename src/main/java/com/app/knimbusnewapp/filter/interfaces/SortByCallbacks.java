/*
 * Declares two callbacks, one for a sort-by click and one for a data change.
 */
package com.app.knimbusnewapp.filter.interfaces;

public interface SortByCallbacks {

    void onSortByClicked();

    void dataChange();

}
