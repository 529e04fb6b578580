/*
 * Shows a filter screen that lists filter keys, lets the user clear or apply the chosen values,
 * and returns the result to whichever screen opened it. onCreate copies the launching intent into
 * static fields (the JSON of filter options, FILTER_TAG, section id and tab), builds filterKeyList
 * from them, and wires the clear, close and apply buttons. FILTER_TAG chooses which of three
 * screens' static selectedFilters maps is read or cleared, and which of their FILTER_CODE values
 * is set as the result code. Applying turns each non-sort key's chosen values into one JSON filter
 * string and returns the list under the FilterRequest extra. In two-pane layouts, list selections
 * open a detail fragment that reports data changes back through dataChanged.
 */
package com.app.knimbusnewapp.filter.activities;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.app.knimbusnewapp.R;
import com.app.knimbusnewapp.activities.LibraryDescriptionActivity;
import com.app.knimbusnewapp.activities.SearchActivity;
import com.app.knimbusnewapp.filter.contents.DummyContent;
import com.app.knimbusnewapp.filter.fragments.ItemDetailFragment;
import com.app.knimbusnewapp.filter.fragments.ItemListFragment;
import com.app.knimbusnewapp.filter.interfaces.SortByCallbacks;
import com.app.knimbusnewapp.fragments.ContentTypeFragment;
import com.app.knimbusnewapp.service.PreferenceManager;
import com.app.knimbusnewapp.util.AppConstant;
import com.app.knimbusnewapp.util.CustomTextView;
import com.app.knimbusnewapp.util.MyApplication;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * An activity showing the list of filter keys. On layouts that contain a
 * detail container, the list of items and the item details are shown
 * side-by-side using two vertical panes.
 * <p>
 * The list of items is a {@link ItemListFragment} and the item details
 * (if present) is a {@link ItemDetailFragment}.
 * <p>
 * This activity also implements the required
 * {@link ItemListFragment.Callbacks} interface
 * to listen for item selections.
 */
public class ItemListActivity extends FragmentActivity implements ItemListFragment.Callbacks, ItemDetailFragment.Callback {


    /**
     * Whether or not the activity is in two-pane mode.
     */
    private boolean mTwoPane;
    public static List<String> filterKeyList; //send for filter list
    /**
     * Static, so it keeps the last parsed options across launches; it is replaced only when the
     * intent carries FILTER_JSON_OBJECT.
     */
    public static JSONObject filterJsonObj = new JSONObject();
    /**
     * Chooses the branch in every handler: exactly "content type", the search tag (compared
     * ignoring case), or anything else, which falls to the library description screen. It keeps
     * the previous launch's value when the intent has no FILTER_TAG.
     */
    public static String FILTER_TAG = "";
    /**
     * Empty means no section is chosen; when tab is the section key, an empty id is the only case
     * in which the list-name key is offered.
     */
    public static String sectionId = "";
    /**
     * Read in getFilterDataFromActivity to filter keys, and handed to the list fragment in
     * two-pane mode.
     */
    public static String tab= "";
    private Button applyFilterButton;
    private TextView clearAllTextview;
    private ImageView closeFilterButton;
    private String filterOparetor = "=";
    private SortByCallbacks sortByCallbacks;
    private List<DummyContent.DummyItem> cacheList = new ArrayList<DummyContent.DummyItem>();
    private TextView title ;
    /**
     * Static count shown by updateFilterCount; the clear handler sets it to zero and
     * prepareFilterCount may reset it.
     */
    public static int selectedFilterCount = 0;
    private TextView tv_selected_filters;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_item_list);
        applyFilterButton = (Button)findViewById(R.id.applyButton);
        clearAllTextview= (CustomTextView) findViewById(R.id.clearAllTextview);
        closeFilterButton= (ImageView) findViewById(R.id.closeFilterButton);
        title = (CustomTextView) findViewById(R.id.title);
        tv_selected_filters = (TextView)findViewById(R.id.tv_selected_filters);
        // Must run first: prepareFilterCount, every click handler and the two-pane setTab call
        // read the static fields it fills.
        getFilterDataFromActivity();
        prepareFilterCount();
        updateFilterCount();

            clearAllTextview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing resets the shown count before the owning screen's map is emptied and
                // the activity finishes.
                selectedFilterCount = 0;
                // Only the content type tag clears ContentTypeFragment filters and only the search
                // tag clears SearchActivity filters. Every other tag clears LibraryDescriptionActivity filters.
                if (FILTER_TAG.equals("content type")) {
                    ContentTypeFragment.selectedFilters.clear();
                    Log.d("Clear Filter", "Clear Filter data :" + ContentTypeFragment.selectedFilters.size());
                    Intent returnIntent = new Intent();
                    // A null FilterRequest tells the caller there are no filters; the caller's
                    // FILTER_CODE is used as the result code.
                    returnIntent.putStringArrayListExtra("FilterRequest", null);
                    ItemListActivity.this.setResult(ContentTypeFragment.FILTER_CODE, returnIntent);
                    ItemListActivity.this.finish();
                }else if (FILTER_TAG.equalsIgnoreCase(AppConstant.KEY_FILTER_SEARCH_TAG)) {
                    SearchActivity.selectedFilters.clear();
                    Log.d("Clear Filter", "Clear Filter data :" + SearchActivity.selectedFilters.size());
                    Intent returnIntent = new Intent();
                    // The search and library branches also send clearFilter set to "clear"; the
                    // content type branch sends only the null FilterRequest.
                    returnIntent.putExtra("clearFilter","clear");
                    returnIntent.putStringArrayListExtra("FilterRequest", null);
                    ItemListActivity.this.setResult(SearchActivity.FILTER_CODE, returnIntent);
                    ItemListActivity.this.finish();
                }else {


                    LibraryDescriptionActivity.selectedFilters.clear();
                    Log.d("Clear Filter", "Clear Filter data :" + LibraryDescriptionActivity.selectedFilters.size());
                    Intent returnIntent = new Intent();
                    returnIntent.putExtra("clearFilter","clear");
                    returnIntent.putStringArrayListExtra("FilterRequest", null);
                    ItemListActivity.this.setResult(LibraryDescriptionActivity.FILTER_CODE, returnIntent);
                    ItemListActivity.this.finish();

                }
            }
        });

        // Finishing without setResult leaves the caller's filters untouched and returns no
        // FilterRequest.
        closeFilterButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ItemListActivity.this.finish();
            }
        });

        applyFilterButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Loaded once per click and shared by all three branches; it is empty when
                // preferences hold no section map.
                Map<String, String> sectionNamesNKeys = getSectionDataFromPreferences();

                if(FILTER_TAG.equals("content type")){

                    ArrayList<String> items = new ArrayList<String>();
                    for (Map.Entry<String,List<String>> e : ContentTypeFragment.selectedFilters.entrySet()) {

                        String filterKey = e.getKey();

                        // The sort key is always the first entry of filterKeyList, but it is not
                        // sent as a filter.
                        if(filterKey.equals(AppConstant.FILTER_SORT_KEY)){

                            continue; // no need for sorting
                        }
                        List<String> values = e.getValue();
                        StringBuilder filterValuesString = new StringBuilder();
                        for (int i = 0; i < values.size(); i++) {
                            String filterValue = values.get(i);
                            // Puts a comma before every value except the first, so two values give
                            // "a","b".
                            if (filterValuesString.length() != 0) {
                                filterValuesString.append(",");
                            }

                            // Section names are translated only when the content type screen's
                            // SERVICE_TAG is the section key.
                            if(ContentTypeFragment.SERVICE_TAG.equals(AppConstant.KEY_SECTION) ){


                                // The map holds key to name; a chosen name such as "Physics"
                                // stored under key "s1" is sent as "s1". If several keys share
                                // that name, the last one iterated wins.
                                if(filterKey.equals(AppConstant.KEY_LIST_NAME) && sectionNamesNKeys.containsValue(filterValue) ){

                                    for ( Map.Entry<String, String> someEntry: sectionNamesNKeys.entrySet()) {

                                        if (someEntry.getValue().equals(filterValue)){

                                            filterValue=someEntry.getKey();
                                        }
                                    }
                                }
                                // The added-type display value is swapped for the value the
                                // request expects.
                                if(filterKey.equals(AppConstant.KEY_ADDED_TYPE) && filterValue.equals(AppConstant.KEY_LP_VALUE)  ){

                                    filterValue=AppConstant.KEY_LP;
                                }

                            }

                            // Values are quoted with quotes and backslashes escaped.
                            filterValuesString.append("\"" + escapeJsonValue(filterValue) + "\"");
                        }
                        // A key whose value list is empty adds nothing, so it is left out of the
                        // request.
                        if(filterValuesString.length()>0){

                            String filterValuesStringNew = "[" + filterValuesString.toString() + "]";
                            // For key "k" and values a and b this gives one string whose "values"
                            // field holds ["a","b"], joined with OR.
                            String filterString = getFiltersString(filterKey, filterValuesStringNew);
                            items.add(filterString);
                        }
                    }
                    Log.d("Apply Filter", "Apply Filter Request :"+items);

                    Intent returnIntent = new Intent();
                    // With nothing chosen the caller still gets an empty list, not null, which
                    // separates apply from clear.
                    returnIntent.putStringArrayListExtra("FilterRequest", items);
                    ItemListActivity.this.setResult(ContentTypeFragment.FILTER_CODE, returnIntent);
                    ItemListActivity.this.finish();
                }
                else

                if (FILTER_TAG.equalsIgnoreCase(AppConstant.KEY_FILTER_SEARCH_TAG)) {
                    ArrayList<String> items = new ArrayList<>();
                    for (Map.Entry<String,List<String>> e : SearchActivity.selectedFilters.entrySet()) {


                        String filterKey = e.getKey();
                        if(filterKey.equals(AppConstant.FILTER_SORT_KEY)){
                            continue; // no need for sorting
                        }
                        List<String> values = e.getValue();
                        StringBuilder filterValuesString = new StringBuilder();
                        for (int i = 0; i < values.size(); i++) {
                            // strip a trailing " (count)" from the displayed value
                            String[] filterValueArray = {values.get(i).replaceAll("\\s\\([0-9]+\\)", "")};
                            if (filterValuesString.length() != 0) {
                                filterValuesString.append(",");
                            }
                            // Same translation as the content type branch, but gated by
                            // SearchActivity's SERVICE_TAG.
                            if(SearchActivity.SERVICE_TAG.equals(AppConstant.KEY_SECTION) ){

                                if(filterKey.equals(AppConstant.KEY_LIST_NAME) && sectionNamesNKeys.containsValue(filterValueArray[0]) ){

                                    for ( Map.Entry<String, String> someEntry: sectionNamesNKeys.entrySet()) {

                                        if (someEntry.getValue().equals(filterValueArray[0])){

                                            filterValueArray[0]=someEntry.getKey();
                                        }
                                    }
                                }
                                if(filterKey.equals(AppConstant.KEY_ADDED_TYPE) && filterValueArray[0].equals(AppConstant.KEY_LP_VALUE)  ){

                                    filterValueArray[0]=AppConstant.KEY_LP;
                                }

                            }

                            filterValuesString.append("\"" + escapeJsonValue(filterValueArray[0]) + "\"");
                        }
                        if(filterValuesString.length() > 0){
                            String filterValuesStringNew = "[" + filterValuesString.toString() + "]";
                            String filterString = getFiltersString(filterKey, filterValuesStringNew);
                            items.add(filterString);
                        }
                    }
                    Log.d("Apply Filter", "Apply Filter Request :"+items);

                    Intent returnIntent = new Intent();
                    returnIntent.putStringArrayListExtra("FilterRequest", items);
                    ItemListActivity.this.setResult(SearchActivity.FILTER_CODE, returnIntent);
                    ItemListActivity.this.finish();
                }
                else{

                    // Also reached for any tag that is neither content type nor search.
                    ArrayList<String> items = new ArrayList<String>();
                    for (Map.Entry<String,List<String>> e : LibraryDescriptionActivity.selectedFilters.entrySet()) {

                        String filterKey = e.getKey();

                        if(filterKey.equals(AppConstant.FILTER_SORT_KEY)){

                            continue; // no need for sorting
                        }
                        List<String> values = e.getValue();
                        StringBuilder filterValuesString = new StringBuilder();
                        for (int i = 0; i < values.size(); i++) {
                            String filterValue = values.get(i);
                            if (filterValuesString.length() != 0) {
                                filterValuesString.append(",");
                            }

                            // Gated by LibraryDescriptionActivity's SERVICE_TAG; otherwise
                            // identical to the other two branches.
                            if(LibraryDescriptionActivity.SERVICE_TAG.equals(AppConstant.KEY_SECTION) ){

                                if(filterKey.equals(AppConstant.KEY_LIST_NAME) && sectionNamesNKeys.containsValue(filterValue) ){

                                    for ( Map.Entry<String, String> someEntry: sectionNamesNKeys.entrySet()) {

                                        if (someEntry.getValue().equals(filterValue)){

                                            filterValue=someEntry.getKey();
                                        }
                                    }
                                }
                                if(filterKey.equals(AppConstant.KEY_ADDED_TYPE) && filterValue.equals(AppConstant.KEY_LP_VALUE)  ){

                                    filterValue=AppConstant.KEY_LP;
                                }

                            }

                            filterValuesString.append("\"" + escapeJsonValue(filterValue) + "\"");
                        }
                        if(filterValuesString.length()>0){

                            String filterValuesStringNew = "[" + filterValuesString.toString() + "]";
                            String filterString = getFiltersString(filterKey, filterValuesStringNew);
                            items.add(filterString);
                        }
                    }
                    Log.d("Apply Filter", "Apply Filter Request :"+items);

                    Intent returnIntent = new Intent();
                    returnIntent.putStringArrayListExtra("FilterRequest", items);
                    ItemListActivity.this.setResult(LibraryDescriptionActivity.FILTER_CODE, returnIntent);
                    ItemListActivity.this.finish();
                }
            }
        });
        // The list fragment is looked up twice by the same id; both calls expect the layout to
        // hold an ItemListFragment at item_list.
        if (findViewById(R.id.item_detail_container) != null) {
            // The detail container view is present only in two-pane
            // layouts. If this view is present, then the activity
            // should be in two-pane mode.
            mTwoPane = true;

            // In two-pane mode, list items should be given the
            // 'activated' state when touched.
            ((ItemListFragment) getSupportFragmentManager()
                    .findFragmentById(R.id.item_list))
                    .setActivateOnItemClick(true);

            ((ItemListFragment) getSupportFragmentManager()
                    .findFragmentById(R.id.item_list))
                    .setTab(tab);

        }
    }

    /**
     * A selection map with at most one entry resets the count to zero; with more entries the
     * static count keeps whatever value it already had.
     */
    private void prepareFilterCount() {

        if (FILTER_TAG.equals("content type")){

            if(ContentTypeFragment.selectedFilters.size() <= 1){
                selectedFilterCount = 0;
            }
        }else if (FILTER_TAG.equalsIgnoreCase(AppConstant.KEY_FILTER_SEARCH_TAG)){

            if(SearchActivity.selectedFilters.size() <= 1){
                selectedFilterCount = 0;
            }

        } else{

            if(LibraryDescriptionActivity.selectedFilters.size() <= 1){
                selectedFilterCount = 0;
            }

        }

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Builds a key-to-name map from the JSON object saved in preferences; null, empty or malformed
     * data yields an empty or partly filled map.
     */
    private Map<String, String> getSectionDataFromPreferences(){
        Map<String, String> sectionNamesNIds = new HashMap<>();
        String sectionMap = new PreferenceManager(getApplicationContext()).getSectionMap();
        if(sectionMap != null && !sectionMap.isEmpty()){

            try {
                JSONObject sectionNamesNIdsJsonObj = new JSONObject(sectionMap);
                Iterator<String> keys = sectionNamesNIdsJsonObj.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    // getString converts each value to a string; a JSONException stops the loop
                    // but keeps the entries already added.
                    sectionNamesNIds.put(key,sectionNamesNIdsJsonObj.getString(key));
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
        return sectionNamesNIds;
    }


    /**
     * Every extra is optional; a missing one leaves its static field as it was.
     */
    private void getFilterDataFromActivity() {
        Intent intent = getIntent();
        if(intent!=null){
            try {
                if(intent.hasExtra("FILTER_JSON_OBJECT")){

                    // A malformed string throws JSONException, caught below, which skips the later
                    // extras and leaves filterKeyList as it was before.
                    filterJsonObj=new JSONObject(getIntent().getStringExtra("FILTER_JSON_OBJECT"));
                }
                if(intent.hasExtra("FILTER_TAG")){

                    FILTER_TAG=getIntent().getStringExtra("FILTER_TAG");
                }
                if(intent.hasExtra("SECTION_ID")){

                    // A title that is no section sends a null id: no section is chosen.
                    sectionId=getIntent().getStringExtra("SECTION_ID") == null ? "" : getIntent().getStringExtra("SECTION_ID");
                }
                if(intent.hasExtra("TAB")){

                    tab=getIntent().getStringExtra("TAB");
                }


                // Key order follows the JSONObject's own iteration order.
                Iterator<String> keys = filterJsonObj.keys();


                filterKeyList = new ArrayList<>();
                // Rebuilt on each launch with the sort key first, so the sort entry always leads
                // the list.
                filterKeyList.add(AppConstant.FILTER_SORT_KEY);

                while (keys.hasNext()) {
                    String key = keys.next();

                    // Each value is read as a JSON array; keys whose array is empty are not
                    // offered.
                    if(filterJsonObj.get(key)!=null && ((JSONArray)filterJsonObj.get(key)).length()>0) {

                        // Parsed as: tab is not the section key, or (it is, and (the key is
                        // neither added-type nor list-name, or it is list-name and sectionId is
                        // empty)). On the section tab, added-type is always hidden and list-name
                        // shows only with no section chosen.
                        if(!tab.equals(AppConstant.KEY_SECTION) || tab.equals(AppConstant.KEY_SECTION) && (! (key.equals(   AppConstant.KEY_ADDED_TYPE)  ||  key.equals(    AppConstant.KEY_LIST_NAME))  ||  (key.equals(   AppConstant.KEY_LIST_NAME))  && sectionId.equals("") )  ){

                            // When this flag is set, the list-name key is never offered, whatever
                            // the tab.
                            if(MyApplication.isCredaiApp){
                                if(!key.equals(   AppConstant.KEY_LIST_NAME)){
                                    filterKeyList.add(key);
                                }
                            }else {
                                filterKeyList.add(key);
                            }
                        }

                    }
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Callback method from {@link ItemListFragment.Callbacks}
     * indicating that the item with the given ID was selected.
     */
    @Override
    public void onItemSelected(String id) {
        // In single-pane layouts a selection does nothing here.
        if (mTwoPane) {
            // In two-pane mode, show the detail view in this activity by
            // adding or replacing the detail fragment using a
            // fragment transaction.
            Bundle arguments = new Bundle();
            arguments.putString(ItemDetailFragment.ARG_ITEM_ID, id);
            ItemDetailFragment fragment = new ItemDetailFragment();
            fragment.setArguments(arguments);
            // Registers this activity so the detail fragment can call dataChanged.
            fragment.setCallBack(this);
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.item_detail_container, fragment)
                    .commit();

        }
    }

    @Override
    public void setInstance(SortByCallbacks instance) {
        sortByCallbacks = instance;
    }

    /**
     * Backslashes are doubled before quotes are escaped; in the other order the backslash added
     * before each quote would be doubled too. Example: a"b\ becomes a\"b\\.
     */
    private static String escapeJsonValue(String value) {
        return value.replace("\\", "\\\\").replace("\"", "\\\"");
    }

    /**
     * Wraps the key and an already-bracketed value array into one filter object. The key appears
     * twice, is not escaped, and the values are combined under a fixed operator entry with OR.
     */
    private String getFiltersString(String mcPropertyCode, String filterElement) {

        return "{\""+mcPropertyCode+"\":{\"type\":\"string\",\"filter\":{\""+mcPropertyCode+"\":{\"operations\":{\"\u200b=\":{\"values\":"+filterElement+",\"joinOpr\":\"OR\"}}}}}}";
    }

    public void updateFilterCount() {

        // With a count of 3 the label reads "Selected Filters (3)".
        tv_selected_filters.setText("Selected Filters (" + ItemListActivity.selectedFilterCount + ")");

    }

    @Override
    public void dataChanged(int itemCount) {
        sortByCallbacks.dataChange();
    }
}
