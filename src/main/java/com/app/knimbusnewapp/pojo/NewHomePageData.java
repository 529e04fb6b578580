package com.app.knimbusnewapp.pojo;

/**
 * A home page tile: the menu item's own name (which picks its icon and its action), the name the
 * organisation shows for it, and an image URL.
 */
public class NewHomePageData {
    private String itemName;
    private String itemModifiedName;
    private String itemImageUrl;

    public NewHomePageData(String itemName, String itemModifiedName, String itemImageUrl) {
        this.itemName = itemName;
        this.itemModifiedName = itemModifiedName;
        this.itemImageUrl = itemImageUrl;
    }

    public String getItemName() {
        return itemName;
    }

    public String getItemModifiedName() {
        return itemModifiedName;
    }

    public String getItemImageUrl() {
        return itemImageUrl;
    }
}
