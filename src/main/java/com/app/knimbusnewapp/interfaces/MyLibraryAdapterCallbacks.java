package com.app.knimbusnewapp.interfaces;

/**
 * MyLibraryAdapterCallbacks interface will have methods to capture the listener onto the adapter class.
 */

public interface MyLibraryAdapterCallbacks {
    // Method to remove saved search item.
    void clickOnRemoveSavedSearch(String itemId, String itemName);

    // Method to remove favourite item.
    void clickOnRemoveFavourite(String itemId, String itemUrl);
}
