/*
 * Shows the values of one filter category, identified by mId, as tappable rows, and toggles each
 * value into or out of that category's selection. The selection lives in the selectedList field,
 * which starts from the saved selection of the screen chosen by FILTER_TAG. Each tap writes it
 * back to that screen's static selectedFilters map as a copy with duplicates removed, adjusts
 * ItemListActivity's static selectedFilterCount, and notifies the activity and the optional
 * callback. Highlighting in getView is recomputed from the saved map and, for category "0", from
 * sortByMarkupList.
 */
package com.app.knimbusnewapp.filter.adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.app.knimbusnewapp.R;
import com.app.knimbusnewapp.activities.LibraryDescriptionActivity;
import com.app.knimbusnewapp.activities.SearchActivity;
import com.app.knimbusnewapp.filter.activities.ItemListActivity;
import com.app.knimbusnewapp.filter.fragments.ItemDetailFragment;
import com.app.knimbusnewapp.fragments.ContentTypeFragment;
import com.app.knimbusnewapp.util.AppConstant;
import com.app.knimbusnewapp.util.CustomTextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

public class ListViewAdapter extends ArrayAdapter {
    int layoutResourceId;
    Context context;
    /**
     * One flag per entry of array, all false after construction; for category "0" it alone decides
     * which rows getView highlights.
     */
    boolean[] sortByMarkupList;
    /**
     * Display strings, which may end in " (count)"; a row position indexes this array.
     */
    String[] array;
    /**
     * Values selected in this category, starting from the saved selection. The local selectedList in
     * getView shadows this field.
     */
    List<String> selectedList;
    /**
     * Category index as a decimal string; it is parsed to index filterKeyList and also used
     * unparsed as the key into filterMapWithoutCount.
     */
    String mId;
    ItemListActivity activity;
    String positionOfKey;
    String trimArray[];
    Map<String, String> tempMap;
    ItemDetailFragment.Callback callback;

    /**
     * Replaces the callback given to the constructor; null turns the tap notification off.
     */
    public void setCallback(ItemDetailFragment.Callback callback) {
        this.callback = callback;
    }

    public ListViewAdapter(ItemListActivity activity, Context context, int layoutResourceId, String[] array, String mId, ItemDetailFragment.Callback callback) {
        super(context, layoutResourceId, array);
        this.activity = activity;
        this.layoutResourceId = layoutResourceId;
        this.context = context;
        this.array = array;
        this.mId = mId;
        this.callback = callback;
        // The saved list is copied rather than aliased: taps change this list, and the saved map
        // entry is replaced with a fresh list on each tap instead of being edited.
        selectedList = new ArrayList<>();
        List<String> saved = savedSelection();
        if (saved != null) {
            selectedList.addAll(saved);
        }
        tempMap = new HashMap<>();
        sortByMarkupList = new boolean[array.length];
    }

    @Override
    public int getCount() {
        return super.getCount();
    }

    @Override
    public int getPosition(Object item) {
        return super.getPosition(item);
    }

    /** The saved selection of this category in the screen that opened the filter, or null. */
    private List<String> savedSelection() {
        // Uses the same three-way choice on FILTER_TAG as the tap handler, so reads and writes go
        // to the same screen's map.
        String key = ItemListActivity.filterKeyList.get(Integer.parseInt(mId));
        if (ItemListActivity.FILTER_TAG.equals("content type"))
            return ContentTypeFragment.selectedFilters.get(key);
        else if (ItemListActivity.FILTER_TAG.equalsIgnoreCase(AppConstant.KEY_FILTER_SEARCH_TAG))
            return SearchActivity.selectedFilters.get(key);
        return LibraryDescriptionActivity.selectedFilters.get(key);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View v = convertView;
        FilterViewHolder holder = null;

        // A new row gets a holder that caches its text view, and recycled rows reuse theirs;
        // because it is inflated with a null parent, the layout root's own layout parameters are
        // not applied.
        if (v == null) {
            LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            v = mInflater.inflate(R.layout.filter_detail_list_view, null);
            holder = new FilterViewHolder();
            holder.txtTitle = (CustomTextView) v.findViewById(R.id.textView);
            v.setTag(holder);
        } else {
            holder = (FilterViewHolder) v.getTag();
        }
        // The saved selection is read again on every bind and shadows the field, so a redraw
        // reflects whatever the last tap wrote back.
        List<String> selectedList = savedSelection();

        if (selectedList != null) {
            List<String> mainList = null;
            if (ItemListActivity.FILTER_TAG.equals("content type"))
                mainList = ContentTypeFragment.filterMapWithoutCount.get(mId);
            else if (ItemListActivity.FILTER_TAG.equalsIgnoreCase(AppConstant.KEY_FILTER_SEARCH_TAG))
                mainList = SearchActivity.filterMapWithoutCount.get(mId);
            else
                mainList = LibraryDescriptionActivity.filterMapWithoutCount.get(mId);
            // mainList must line up with array by position and hold names without counts; a saved
            // value missing from the field is added to it, so a later tap on that row deselects
            // it.
            if (selectedList.contains(mainList.get(position))) {
                if (!this.selectedList.contains(mainList.get(position))) {
                    this.selectedList.add(mainList.get(position));
                }

                holder.txtTitle.setBackgroundColor(context.getResources().getColor(R.color.c_1966af));
                holder.txtTitle.setTextColor(context.getResources().getColor(R.color.colorWhite));
            } else {
                holder.txtTitle.setBackgroundColor(Color.TRANSPARENT);
                holder.txtTitle.setTextColor(context.getResources().getColor(R.color.checked_tab_color));
            }
        }

        // For category "0" the highlight comes from sortByMarkupList instead and overrides any
        // colour set just above.
        if ("0".equals(mId)) {
            if (sortByMarkupList.length == array.length) {
                if (sortByMarkupList[position]) {
                    holder.txtTitle.setBackgroundColor(context.getResources().getColor(R.color.c_1966af));
                    holder.txtTitle.setTextColor(context.getResources().getColor(R.color.colorWhite));
                } else {
                    holder.txtTitle.setBackgroundColor(Color.TRANSPARENT);
                    holder.txtTitle.setTextColor(context.getResources().getColor(R.color.checked_tab_color));
                }
            }
        }
        // The full display string, count included, is also stored as the tag that the click
        // handler reads back.
        holder.txtTitle.setText(array[position]);
        holder.txtTitle.setTag(array[position]);

        // A new listener is set on every bind, replacing the one left from an earlier use of a
        // recycled view.
        holder.txtTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                String filterName = ((CustomTextView) view.findViewById(R.id.textView)).getTag().toString();

                // strip the trailing " (count)" part
                if (filterName.contains("(")) {
                    // Drops the last "(" and the character before it: "Books (12)" has its last
                    // "(" at index 6, so substring(0, 5) gives "Books".
                    filterName = filterName.substring(0, filterName.lastIndexOf("(") - 1);
                }

                // Toggle: an absent name is highlighted, added and counted up; a present name is
                // cleared, removed and counted down. The counter is shared by every category.
                if (!ListViewAdapter.this.selectedList.contains(filterName)) {
                    ((CustomTextView) view.findViewById(R.id.textView)).setBackgroundColor(context.getResources().getColor(R.color.c_1966af));
                    ((CustomTextView) view.findViewById(R.id.textView)).setTextColor(context.getResources().getColor(R.color.colorWhite));

                    ListViewAdapter.this.selectedList.add(filterName);
                    ItemListActivity.selectedFilterCount++;
                } else {
                    ((CustomTextView) view.findViewById(R.id.textView)).setBackgroundColor(Color.TRANSPARENT);
                    ((CustomTextView) view.findViewById(R.id.textView)).setTextColor(context.getResources().getColor(R.color.checked_tab_color));
                    ListViewAdapter.this.selectedList.remove(filterName);
                    ItemListActivity.selectedFilterCount--;
                }
                // Lets the activity show the counter's new value.
                activity.updateFilterCount();
                // Written back as a new list through a HashSet, which removes duplicates but does
                // not keep the tap order.
                if (ItemListActivity.FILTER_TAG.equals("content type")) {
                    ContentTypeFragment.selectedFilters.put(ItemListActivity.filterKeyList.get(Integer.parseInt(mId)), new ArrayList<String>(new HashSet<String>(ListViewAdapter.this.selectedList)));
                } else if (ItemListActivity.FILTER_TAG.equalsIgnoreCase(AppConstant.KEY_FILTER_SEARCH_TAG))
                    SearchActivity.selectedFilters.put(ItemListActivity.filterKeyList.get(Integer.parseInt(mId)), new ArrayList<String>(new HashSet<String>(ListViewAdapter.this.selectedList)));
                else
                    LibraryDescriptionActivity.selectedFilters.put(ItemListActivity.filterKeyList.get(Integer.parseInt(mId)), new ArrayList<String>(new HashSet<String>(ListViewAdapter.this.selectedList)));
                // When a callback is set, it receives the numeric index of the category that
                // changed.
                if (callback != null) {
                    callback.dataChanged(Integer.parseInt(mId));
                }
            }
        });

        return v;
    }

    /**
     * Caches the row's text view so that getView skips findViewById on recycled rows.
     */
    class FilterViewHolder {
        TextView txtTitle;
    }

}
