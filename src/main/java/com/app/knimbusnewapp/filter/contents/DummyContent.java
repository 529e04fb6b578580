/*
 * Builds the list of filter categories for the filter screen from a JSON facet object.
 * ItemListActivity.FILTER_TAG chooses which source is read: ContentTypeFragment, SearchActivity or
 * LibraryDescriptionActivity. Each key with a non-empty value array becomes a DummyItem holding a
 * sequential id, the raw key, a display label taken from AppConstant and a summary of its values.
 * One shared instance holds the list, and getItemsList rebuilds it on each call. FILTER_TAG and
 * the chosen source object must be set before that call.
 */
package com.app.knimbusnewapp.filter.contents;

import com.app.knimbusnewapp.activities.LibraryDescriptionActivity;
import com.app.knimbusnewapp.activities.SearchActivity;
import com.app.knimbusnewapp.filter.activities.ItemListActivity;
import com.app.knimbusnewapp.fragments.ContentTypeFragment;
import com.app.knimbusnewapp.util.AppConstant;
import com.app.knimbusnewapp.util.MyApplication;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class DummyContent {

    /**
     * An array of sample (dummy) items.
     */
    public  List<DummyItem> ITEMS = new ArrayList<DummyItem>();
    /**
     * Created on the first getInstance call and then reused, so every caller sees the same ITEMS
     * list.
     */
    private static DummyContent instance;

    /**
     * A map of sample (dummy) items, by ID.
     */
    public  Map<String, DummyItem> ITEM_MAP = new HashMap<String, DummyItem>();

    private DummyContent() {}

    public static DummyContent getInstance(){
        if(instance == null){
            instance = new DummyContent();
        }
        return instance;
    }

    /**
     * Walks the keys of the selected JSON source, turns each usable key into a DummyItem and
     * returns ITEMS; in the Credai build the list is reordered before it is returned.
     */
    public List<DummyItem> getItemsList(){
        int i = 1;
        JSONArray value_obj;
        Iterator<String> keys;
        // A fresh list on each call keeps items from an earlier filter source out of the result.
        ITEMS = new ArrayList<>();
        // "content type" is matched case-sensitively, while the search tag is matched ignoring
        // case.
        if (ItemListActivity.FILTER_TAG.equals("content type")) {
            keys = ContentTypeFragment.filterJsonObject.keys();
        } else if (ItemListActivity.FILTER_TAG.equalsIgnoreCase(AppConstant.KEY_FILTER_SEARCH_TAG)) {
            keys = SearchActivity.facetMap.keys();
        } else {
            keys = LibraryDescriptionActivity.filterJsonObject.keys();
        }
        if(ITEMS.size()==0){
        while (keys.hasNext()) {
            StringBuilder output = new StringBuilder();
            String key;
            try {
                // Everything for one key runs inside the try, so a key whose value is not an array
                // of objects with "count" and "value" is logged and skipped, and the remaining
                // keys are still read.
                key = keys.next();
                String originalKey = key;
                // loop to get the dynamic key
                if (ItemListActivity.FILTER_TAG.equals("content type")) {
                    // The same three-way choice of source as above, now used to read the array
                    // stored under this key.
                    value_obj = ContentTypeFragment.filterJsonObject.getJSONArray(key);
                } else if (ItemListActivity.FILTER_TAG.equalsIgnoreCase(AppConstant.KEY_FILTER_SEARCH_TAG)) {
                    value_obj = SearchActivity.facetMap.getJSONArray(key);
                } else {
                    value_obj = LibraryDescriptionActivity.filterJsonObject.getJSONArray(key);
                }
                // A key with an empty array produces no item and does not advance i.
                if (value_obj.length() > 0) {
                    for (int j = 0; j < value_obj.length(); j++) {
                        JSONObject obj = value_obj.getJSONObject(j);
                        String needed1 = obj.getString("count");
                        String needed2 = obj.getString("value");
                        // The last entry gets no trailing comma; for example [{"value":" Open
                        // ","count":"12"},{"value":"Paid","count":"3"}] gives "Open (12),Paid
                        // (3)", with only the value trimmed.
                        if (j == value_obj.length() - 1) {
                            output.append(needed2.trim() + " (" + needed1 + ")");
                        } else {
                            output.append(needed2.trim() + " (" + needed1 + "),");
                        }
                    }
                    // Maps the raw JSON key to its display label, and a key matching no branch
                    // keeps its raw name as the label. The list name is relabelled only when
                    // sectionId is empty, and the added type only when tab is not KEY_SECTION.
                    if (key.equals(AppConstant.KEY_ACCESS_TYPE)) {
                        key = AppConstant.KEY_ACCESS_TYPE_VALUE;
                    } else if (key.equals(AppConstant.KEY_SUB_CATEGORY_NAME)) {
                        key = AppConstant.KEY_SUB_CATEGORY_NAME_VALUE;
                    } else if (key.equals(AppConstant.KEY_PUBLISHER_SOURCE)) {
                        key = AppConstant.KEY_PUBLISHER_SOURCE_VALUE;
                    } else if (key.equals(AppConstant.KEY_PUBLICATION_YEAR)) {
                        key = AppConstant.KEY_PUBLICATION_YEAR_VALUE;
                    } else if (key.equals(AppConstant.KEY_SOURCE_TYPE_CODE)) {
                        key = AppConstant.KEY_SOURCE_TYPE_CODE_VALUE;
                    } else if (key.equals(AppConstant.KEY_AUTHOR)) {
                        key = AppConstant.KEY_AUTHOR_VALUE;
                    } else if (key.equals(AppConstant.KEY_PUBLICATION_NAME)) {
                        key = AppConstant.KEY_PUBLICATION_NAME_VALUE;
                    } else if (key.equals(AppConstant.KEY_PACKAGE_NAME)) {
                        key = AppConstant.KEY_PACKAGE_NAME_VALUE;
                    } else if (key.equals(AppConstant.KEY_LIST_NAME) && ItemListActivity.sectionId.equals("")) {
                        key = AppConstant.KEY_LIST_NAME_VALUE;
                    } else if (key.equals(AppConstant.KEY_ADDED_TYPE) && !ItemListActivity.tab.equals(AppConstant.KEY_SECTION)) {
                        key = AppConstant.KEY_ADDED_TYPE_VALUE;
                    } else if (key.equals(AppConstant.KEY_TAG)) {
                        if(MyApplication.isCredaiApp){
                            key = AppConstant.KEY_TAG_VALUE_CREDAI;
                        }else {
                            key = AppConstant.KEY_TAG_VALUE;
                        }
                    } else if (key.equals(AppConstant.KEY_BOOK_NAME)) {
                        key = AppConstant.KEY_BOOK_NAME_VALUE;
                    } else if (key.equals(AppConstant.KEY_CHAPTER_NAME)) {
                        if(MyApplication.isCredaiApp){
                            key = AppConstant.KEY_CHAPTER_NAME_VALUE_CREDAI;
                        }else {
                            key = AppConstant.KEY_CHAPTER_NAME_VALUE;
                        }
                    } else if (key.equals(AppConstant.KEY_COMPANY_NAME)) {
                        key = AppConstant.KEY_COMPANY_NAME_VALUE;
                    } else if (key.equals(AppConstant.KEY_COURSE_NAME)) {
                        key = AppConstant.KEY_COURSE_NAME_VALUE;
                    } else if (key.equals(AppConstant.KEY_UNIT_NAME)) {
                        key = AppConstant.KEY_UNIT_NAME_VALUE;
                    }else if (key.equals(AppConstant.KEY_YEAR)) {
                        key = AppConstant.KEY_YEAR_VALUE;
                    }else if (key.equals(AppConstant.KEY_DEPT)) {
                        key = AppConstant.KEY_DEPT_VALUE;
                    }else if (key.equals(AppConstant.KEY_F9)) {
                        key = AppConstant.KEY_F9_VALUE;
                    }else if (key.equals(AppConstant.KEY_F10)) {
                        key = AppConstant.KEY_F10_VALUE;
                    }else if (key.equals(AppConstant.KEY_F11)) {
                        key = AppConstant.KEY_F11_VALUE;
                    }else if (key.equals(AppConstant.KEY_F12)) {
                        key = AppConstant.KEY_F12_VALUE;
                    }else if (key.equals(AppConstant.KEY_F13)) {
                        key = AppConstant.KEY_F13_VALUE;
                    }else if (key.equals("original_pub_id")) {
                        key = "Original Source";
                    }else if (key.equals("sjrrank")) {
                        key = "SJR RANK";
                    }
                    // A key still equal to the raw list-name or added-type constant, because its
                    // condition above failed, is dropped without advancing i.
                    if (!key.equals(AppConstant.KEY_LIST_NAME) && !key.equals(AppConstant.KEY_ADDED_TYPE)) {
                        // Organisation, product and consortia ids are left out but still use up an
                        // id number, so ids can have gaps, such as 1 and 3.
                        if (key.equals(AppConstant.ORG_ID) || key.equals(AppConstant.PRODUCT_ID) || key.equals(AppConstant.CONSORTIA_ID)) {
                            i++;
                            continue;
                        } else {
                            if(MyApplication.isCredaiApp){
                                // The Credai build also leaves out the list-name category.
                                if(!key.equals(AppConstant.KEY_LIST_NAME_VALUE)){

                                    ITEMS.add(new DummyItem(String.valueOf(i), originalKey, key, output.toString()));
                                    i++;
                                }
                            }else {
                                ITEMS.add(new DummyItem(String.valueOf(i), originalKey, key, output.toString()));
                                i++;
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        }
        if(MyApplication.isCredaiApp){
            reArrangeListAsPerCredai();
        }
        return ITEMS;
    }

    /**
     * Matches on the display label, ignoring case. It moves the chapter item to index 0 and then
     * moves the tag item to index 0, so the tag ends up first and the chapter second. For example
     * [A, Chapter, Tag] becomes [Chapter, A, Tag] and then [Tag, Chapter, A].
     */
    private void reArrangeListAsPerCredai() {
        DummyItem item = null;
        DummyItem item_3 = null;
        for(int i = 0;i<ITEMS.size();i++){
            DummyItem item_2 = ITEMS.get(i);
            if(item_2.content.equalsIgnoreCase(AppConstant.KEY_CHAPTER_NAME_VALUE_CREDAI)){
                ITEMS.remove(i);
                item_3= item_2;
            }
        }
        if(item_3!=null){
            ITEMS.add(0, item_3);
        }
        for(int i = 0;i<ITEMS.size();i++){
            DummyItem item_2 = ITEMS.get(i);
            if(item_2.content.equalsIgnoreCase(AppConstant.KEY_TAG_VALUE_CREDAI)){
                ITEMS.remove(i);
                item= item_2;
            }
        }
        if(item!=null){
            ITEMS.add(0, item);
        }

    }

    /**
     * Both branches return the field as it is, so the result is whatever ITEM_MAP currently holds.
     */
    public Map<String, DummyItem> getItemsMap(){
        if(ITEM_MAP!=null){
            return ITEM_MAP;
        }
        return null;
    }

    /**
     * A dummy item representing a piece of content.
     */
    public static class DummyItem {
        /**
         * Position-based id as a string, starting from 1.
         */
        public String id;
        /**
         * Display label, matched by reArrangeListAsPerCredai and returned by toString.
         */
        public String content;
        /**
         * The raw JSON key, kept so the category can be looked up again in the source maps.
         */
        public String key;
        /**
         * The comma-joined "value (count)" summary of the key's entries.
         */
        public String meaning;

        /**
         * The argument order is key before content, which differs from the field order.
         */
        public DummyItem(String id,String key, String content,String meaningOutput) {
            this.id = id;
            this.key = key;
            this.content = content;
            this.meaning = meaningOutput;
        }

        public String toString() {
            return content;
        }
    }
}
