/*
 * Renders the list of filter categories as one row per DummyItem, labelling each with a display
 * name and, when values are chosen, the number chosen in parentheses. The chosen values are read
 * from a static selectedFilters map owned by one of three screens, picked by
 * ItemListActivity.FILTER_TAG and keyed by the filterKeyList entry at the item's numeric id. The
 * label is built in layers: a section name, a renamed label from preferences, or a Utils label,
 * then fixed text for particular keys per tab. Text colour follows the row's checked state unless
 * resetAll() has been called, which stays in effect until resetFlag().
 */
package com.app.knimbusnewapp.filter.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.app.knimbusnewapp.R;
import com.app.knimbusnewapp.activities.LibraryDescriptionActivity;
import com.app.knimbusnewapp.activities.SearchActivity;
import com.app.knimbusnewapp.filter.activities.ItemListActivity;
import com.app.knimbusnewapp.filter.contents.DummyContent;
import com.app.knimbusnewapp.fragments.ContentTypeFragment;
import com.app.knimbusnewapp.service.PreferenceManager;
import com.app.knimbusnewapp.util.AppConstant;
import com.app.knimbusnewapp.util.CheckableLinearLayout;
import com.app.knimbusnewapp.util.CustomCheckedTextView;
import com.app.knimbusnewapp.util.Utils;

import java.util.HashMap;
import java.util.List;

public class FilterAdapter extends ArrayAdapter<DummyContent.DummyItem> {

    /**
     * Tab key, compared case-insensitively with the section, OPAC, e-catalog and news/multimedia
     * constants to decide which labels apply.
     */
    private final String tab;
    Context context;
    /**
     * While true, every bound row's text is painted in the unchecked colour whatever its checked
     * state; set by resetAll() and cleared only by resetFlag().
     */
    boolean resetAll = false;
    private final List<DummyContent.DummyItem> items;
    private PreferenceManager preferences;
    /**
     * Maps an item's content to a renamed label; it is read once in the constructor and not
     * refreshed afterwards.
     */
    private HashMap<String, String> visibleItemsWithModifiedName;

    /**
     * The same items list is handed to the superclass and kept here, so a position in getView
     * indexes both.
     */
    public FilterAdapter(Context context, int resource,
                         int textViewResourceId, List<DummyContent.DummyItem> items, String tab) {
        super(context, resource, textViewResourceId, items);
        this.context = context;
        this.items = items;
        preferences = new PreferenceManager(this.context);
        visibleItemsWithModifiedName = preferences.getVisibleMenuItems();
        this.tab = tab;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        List<String> selectedList;
        // The id must be a decimal string, because it is parsed as an index into filterKeyList; a
        // non-numeric id throws NumberFormatException and an index outside the list throws
        // IndexOutOfBoundsException.
        String id = items.get(position).id;
        // An exact "content type" tag reads the content-type fragment's map, a case-insensitive
        // match of the search tag reads the search screen's map, and any other tag reads the
        // library description map; the result is null when the category has no entry.
        if (ItemListActivity.FILTER_TAG.equals("content type"))
            selectedList = ContentTypeFragment.selectedFilters.get(ItemListActivity.filterKeyList.get(Integer.parseInt(id)));
        else if (ItemListActivity.FILTER_TAG.equalsIgnoreCase(AppConstant.KEY_FILTER_SEARCH_TAG))
            selectedList = SearchActivity.selectedFilters.get(ItemListActivity.filterKeyList.get(Integer.parseInt(id)));
        else selectedList = LibraryDescriptionActivity.selectedFilters.get(ItemListActivity.filterKeyList.get(Integer.parseInt(id)));

        // A recycled row is reused as it is and only a null convertView is inflated, so every
        // later step must overwrite both text and colour.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.filter_list_layout, parent, false);
        }

        if (AppConstant.KEY_SECTION.equalsIgnoreCase(tab)) {
            // A null or empty selection shows only the name; with three values selected, a section
            // named Subject shows "Subject (3)".
            if (selectedList == null || selectedList.size() == 0) {
                ((CustomCheckedTextView) convertView.findViewById(android.R.id.text1)).
                        setText(Utils.getSectionFilter(items.get(position).key));
            } else {
                ((CustomCheckedTextView) convertView.findViewById(android.R.id.text1)).
                        setText(Utils.getSectionFilter(items.get(position).key) + " (" + selectedList.size() + ")");
            }
        } else if (visibleItemsWithModifiedName.containsKey(items.get(position).content)) {
            // Outside the section tab, a renamed label stored in preferences wins whenever the
            // item's content is one of its keys.
            if (selectedList == null || selectedList.size() == 0) {
                ((CustomCheckedTextView) convertView.findViewById(android.R.id.text1)).
                        setText(visibleItemsWithModifiedName.get(items
                                .get(position).content));
            } else {
                ((CustomCheckedTextView) convertView.findViewById(android.R.id.text1)).
                        setText(visibleItemsWithModifiedName.get(items
                                .get(position).content) +
                                " (" + selectedList.size() + ")");
            }

        } else {
            // Fallback label: Utils.getFilterLabelName applied to the item's content.
            if (selectedList == null || selectedList.size() == 0) {
                ((CustomCheckedTextView) convertView.findViewById(android.R.id.text1)).
                        setText(Utils.getFilterLabelName(items
                                .get(position).content));
            } else {
                ((CustomCheckedTextView) convertView.findViewById(android.R.id.text1)).
                        setText(Utils.getFilterLabelName(items
                                .get(position).content) +
                                " (" + selectedList.size() + ")");
            }

        }

        // The fixed-label blocks below run after the general label and replace it; they test the
        // label derived from the key, not the content, and this da_format block applies in every
        // tab.
        if (Utils.getFilterLabelName(items.get(position).key).equalsIgnoreCase("da_format")) {
            if (selectedList == null || selectedList.size() == 0) {
                ((CustomCheckedTextView) convertView.findViewById(android.R.id.text1)).setText("Refine By");
            } else {
                ((CustomCheckedTextView) convertView.findViewById(android.R.id.text1)).setText("Refine By (" + selectedList.size() + ")");
            }

        }

        // In the OPAC tab the listname key is shown as Branch.
        if (AppConstant.KEY_OPAC.equalsIgnoreCase(tab)) {
            if (Utils.getFilterLabelName(items.get
                    (position).key).equalsIgnoreCase("listname")) {

                if (selectedList == null || selectedList.size() == 0) {
                    ((CustomCheckedTextView) convertView.findViewById(android.R.id.text1)).setText("Branch");
                } else {
                    ((CustomCheckedTextView) convertView.findViewById(android.R.id.text1)).setText("Branch (" + selectedList.size() + ")");
                }
            }
        }
        // In the e-catalog tab four keys get fixed labels; each block checks a different key, so
        // at most one of them matches a row.
        if (AppConstant.KEY_ECATALOG.equalsIgnoreCase(tab)) {
            if (Utils.getFilterLabelName(items.get
                    (position).key).equalsIgnoreCase("tag")) {
                if (selectedList == null || selectedList.size() == 0) {
                    ((CustomCheckedTextView) convertView.findViewById(android.R.id.text1)).setText("ABDC Journal Rating");
                } else {
                    ((CustomCheckedTextView) convertView.findViewById(android.R.id.text1)).setText("ABDC Journal Rating (" + selectedList.size() + ")");
                }
            }
            if (Utils.getFilterLabelName(items.get
                    (position).key).equalsIgnoreCase("language")) {

                if (selectedList == null || selectedList.size() == 0) {
                    ((CustomCheckedTextView) convertView.findViewById(android.R.id.text1)).setText("Language");
                } else {
                    ((CustomCheckedTextView) convertView.findViewById(android.R.id.text1)).setText("Language (" + selectedList.size() + ")");
                }
            }

            if (Utils.getFilterLabelName(items.get
                    (position).key).equalsIgnoreCase("coverage_depth")) {

                if (selectedList == null || selectedList.size() == 0) {
                    ((CustomCheckedTextView) convertView.findViewById(android.R.id.text1)).setText("Coverage Depth");
                } else {
                    ((CustomCheckedTextView) convertView.findViewById(android.R.id.text1)).setText("Coverage Depth (" + selectedList.size() + ")");
                }
            }
            if (Utils.getFilterLabelName(items.get
                    (position).key).equalsIgnoreCase("knim_df_string_association")) {

                if (selectedList == null || selectedList.size() == 0) {
                    ((CustomCheckedTextView) convertView.findViewById(android.R.id.text1)).setText("Consortium / Association");
                } else {
                    ((CustomCheckedTextView) convertView.findViewById(android.R.id.text1)).setText("Consortium / Association" + " (" + selectedList.size() + ")");
                }
            }
        }
        // In the news/multimedia tab the epage key is shown as Course Duration.
        if (AppConstant.KEY_NEWS_MULTIMEDIA.equalsIgnoreCase(tab)) {
            if (Utils.getFilterLabelName(items.get
                    (position).key).equalsIgnoreCase("epage")) {

                if (selectedList == null || selectedList.size() == 0) {
                    ((CustomCheckedTextView) convertView.findViewById(android.R.id.text1)).setText("Course Duration");
                } else {
                    ((CustomCheckedTextView) convertView.findViewById(android.R.id.text1)).setText("Course Duration" + " (" + selectedList.size() + ")");
                }
            }
        }


        // The cast requires the root of filter_list_layout to be a CheckableLinearLayout; checked
        // rows get the checked text colour and the rest get the tab colour.
        if (((CheckableLinearLayout) convertView).isChecked()) {
            ((CustomCheckedTextView) convertView.findViewById(android.R.id.text1)).
                    setTextColor(context.getResources().getColor(R.color.checked_text_clr));
        } else {
            ((CustomCheckedTextView) convertView.findViewById(android.R.id.text1)).
                    setTextColor(context.getResources().getColor(R.color.checked_tab_color));
        }

        // Runs after the checked colouring so that it overrides it for as long as the flag is set.
        if (resetAll) {
            ((CustomCheckedTextView) convertView.findViewById(android.R.id.text1)).
                    setTextColor(context.getResources().getColor(R.color.checked_tab_color));
        }

        return convertView;
    }

    /**
     * Sets the flag and asks the list to redraw, so every visible row loses its checked colour;
     * later redraws keep ignoring checked state until resetFlag() is called.
     */
    public void resetAll() {
        resetAll = true;
        notifyDataSetChanged();
    }

    /**
     * Clears the flag without redrawing; rows regain their checked colour only when they are next
     * bound.
     */
    public void resetFlag() {
        resetAll = false;
    }
}
