/*
 * Shows the selectable values of one filter category in a ListView. The category key arrives as
 * the ARG_ITEM_ID argument. The values come from static maps on the source chosen by
 * ItemListActivity.FILTER_TAG. Entries starting with "Premium" are removed before the values go to
 * ListViewAdapter.
 */
package com.app.knimbusnewapp.filter.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.app.knimbusnewapp.R;
import com.app.knimbusnewapp.activities.LibraryDescriptionActivity;
import com.app.knimbusnewapp.activities.SearchActivity;
import com.app.knimbusnewapp.filter.activities.ItemListActivity;
import com.app.knimbusnewapp.filter.adapters.ListViewAdapter;
import com.app.knimbusnewapp.filter.contents.DummyContent;
import com.app.knimbusnewapp.fragments.ContentTypeFragment;
import com.app.knimbusnewapp.util.AppConstant;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A fragment representing a single Item detail screen.
 */
public class ItemDetailFragment extends Fragment {
    /**
     * The fragment argument representing the item ID that this fragment
     * represents.
     */
    public static final String ARG_ITEM_ID = "item_id";

    private DummyContent.DummyItem mItem;
    String id_2;
    ListView simpleList;
    ListViewAdapter adapter;
    List<String> totalItemsList, alreadySelectedItems;
    Map<String, Boolean> tempSelectedMap;
    /**
     * Stays null until setCallBack is called, and it reaches the adapter only if set before
     * onCreateView runs.
     */
    private Callback callback = null;

    public void setCallBack(Callback call) {
        callback = call;
    }

    public interface Callback {
        public void dataChanged(int count);
    }

    /**
     * Mandatory empty constructor for the fragment manager to instantiate the
     * fragment (e.g. upon screen orientation changes).
     */
    public ItemDetailFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created on each onCreate, so it starts empty every time the fragment is created.
        tempSelectedMap = new HashMap<>();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_item_detail, container, false);

        simpleList = (ListView) rootView.findViewById(R.id.simpleListView);
        // The fragment must be created with an arguments bundle holding ARG_ITEM_ID, because it is
        // read here without a null check.
        id_2 = getArguments().getString(ARG_ITEM_ID);
        List<String> selectedData;
        List<String> itemsList;
        // Uses the same FILTER_TAG checks as DummyContent, so the list shows values from the same
        // source that produced the category.
        if (ItemListActivity.FILTER_TAG.equals("content type")) {
            selectedData = ContentTypeFragment.selectedFilters.get(id_2);
            itemsList = ContentTypeFragment.filterMap.get(id_2);
        } else if (ItemListActivity.FILTER_TAG.equalsIgnoreCase(AppConstant.KEY_FILTER_SEARCH_TAG)) {
            selectedData = SearchActivity.selectedFilters.get(id_2);
            itemsList = SearchActivity.filterMap.get(id_2);
        } else {
            selectedData = LibraryDescriptionActivity.selectedFilters.get(id_2);
            itemsList = LibraryDescriptionActivity.filterMap.get(id_2);
        }

        // A key with no entry in filterMap gives an empty list instead of a null list.
        if (itemsList == null) {
            itemsList = new ArrayList<>();
        }
        // Premium entries are left out of the filter values
        ArrayList<String> newList = new ArrayList<>();
        for (String item : itemsList) {
            // The prefix test is case-sensitive, so "Premium (4)" is dropped but "premium (4)" is
            // kept.
            if (!item.startsWith("Premium")) {
                newList.add(item);
            }
        }
        // Converts the list to the array form that ListViewAdapter takes, along with the category
        // key and the callback.
        String[] arr = newList.toArray(new String[newList.size()]);

        // Create ListView Adapter
        ListViewAdapter adapter = new ListViewAdapter(((ItemListActivity) getActivity()), getContext(), R.layout.filter_detail_list_view, arr, id_2, callback);
        simpleList.setAdapter(adapter);

        return rootView;
    }
}
