/*
 * Shows filter entries as checkbox rows, where each entry is a map holding text like "name
 * (count)" under the key passed in as the field. The constructor loads the saved selections for
 * tab "0" to "3" from PreferenceManager into filterList. getView splits each entry into its name
 * and count, marks the map with "is_selected" when the name matches a saved selection, and binds
 * the checkbox. Toggling a box writes "is_selected" back into the same map and saves the choice
 * for that tab; unchecking also removes the name from filterList so that a later rebind does not
 * check it again. allList starts empty and is public, so rows appear only once it is filled from
 * outside this class.
 */
package com.app.knimbusnewapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.app.knimbusnewapp.R;
import com.app.knimbusnewapp.service.PreferenceManager;
import com.app.knimbusnewapp.util.CustomTextView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class FilterListAdaptor extends BaseAdapter {

    private ViewHolder mViewHolder;
    int checkboxposition;
    /**
     * Backing rows for the list; each map must hold a String under field, or the cast in getView
     * throws.
     */
    public List<Map<String, Object>> allList = new ArrayList<Map<String, Object>>();
    LayoutInflater mLayoutInflater;
    String selValue;
    Set<String> filterPref = new HashSet<>();
    /**
     * Saved selections as a list; stays null when nothing was saved for the tab.
     */
    List<String> filterList;
    Context mContext;
    String field, selfield;
    private PreferenceManager preference;
    private String selectedTab;


    /**
     * Tab codes other than "0" to "3", and null, keep filterPref empty, so no saved selection is
     * matched.
     */
    public FilterListAdaptor(Context mContext, String feild, String selField, Serializable selValue, String tabClicked) {
        this.mContext = mContext;
        preference = new PreferenceManager(mContext.getApplicationContext());
        field = feild;
        selfield = selField;
        this.selectedTab = tabClicked;

        try {
            if (tabClicked != null && tabClicked.equals("0")) {
                // Set Subject Filter Preferences
                filterPref = preference.getSubjectPreferences();
            } else if (tabClicked != null && tabClicked.equals("1")) {
                // Set Author Filter Preferences
                filterPref = preference.getAuthorPreferences();
            } else if (tabClicked != null && tabClicked.equals("2")) {
                // Set Publisher Filter Preferences
                filterPref = preference.getPublisherPreferences();
            } else if (tabClicked != null && tabClicked.equals("3")) {
                // Set Type  Filter Preferences
                filterPref = preference.getTypePreferences();
            }

            // filterList is built only from a non-empty set, so null means nothing was saved; any
            // exception while reading preferences is swallowed and also leaves it null.
            if (filterPref != null && filterPref.size() > 0) {
                filterList = new ArrayList<String>(filterPref);
            }
        } catch (Exception e) {
        }

        mLayoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return allList.size();
    }

    @Override
    public Object getItem(int position) {
        return allList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        checkboxposition = position;
        Map<String, Object> map = null;

        // Recycled rows reuse the ViewHolder stored in the tag, so the two findViewById lookups
        // run only once per inflated view.
        if (convertView == null) {
            convertView = mLayoutInflater.inflate(R.layout.filter_list_view, parent, false);
            mViewHolder = new ViewHolder();
            mViewHolder.title = (CustomTextView) convertView.findViewById(R.id.title);
            mViewHolder.checkbox = (CheckBox) convertView.findViewById(R.id.tick);
            convertView.setTag(mViewHolder);
        } else {
            mViewHolder = (ViewHolder) convertView.getTag();
        }

        // Entries look like "name (count)"
        String temp = (String) allList.get(position).get(field);

        // Parentheses are found from the end, so for "Physics (12)" open is 8 and close is 11,
        // giving count "12" and name "Physics"; text without "(" yields a null count and the whole
        // trimmed text as the name.
        int open = temp.lastIndexOf("(");
        int close = temp.lastIndexOf(")");
        String count = (open >= 0 && close > open) ? temp.substring(open + 1, close).trim() : null;
        String mCat = open >= 0 ? temp.substring(0, open).trim() : temp.trim();
        String categoryTitle = null;
        // Only the type tab relabels names, and the checks run in order, so a name containing both
        // "12" and "23" becomes "Ebooks".
        if (!"3".equals(selectedTab)) {
            categoryTitle = null;
        } else if (mCat.contains("12")) {
            categoryTitle = "Ebooks";
        } else if (mCat.contains("23")) {
            categoryTitle = "Journals";
        } else if (mCat.contains("100")) {
            categoryTitle = "News and Magazines";
        }

        // When there is no label and the name is empty, setText is skipped, so a recycled row
        // keeps its previous title.
        if (categoryTitle != null) {
            mViewHolder.title.setText(categoryTitle);
        } else if (mCat != null && !mCat.isEmpty()) {
            mViewHolder.title.setText(mCat);
        }
        // The tag carries the row position so the listener can find the matching map when it is
        // clicked later.
        mViewHolder.checkbox.setTag(position);

        // Only a count of exactly "0" disables the box; a missing count leaves it enabled.
        if (count != null && count.equals("0")) {
            mViewHolder.checkbox.setEnabled(false);
        } else {
            mViewHolder.checkbox.setEnabled(true);
        }

        // Saved names are compared with quote characters turned into spaces and trimmed, so a
        // saved type "\"Ebooks\"" matches the name Ebooks. A match writes "is_selected" into
        // allList itself, so it persists across rebinds. If forgetSavedFilter has emptied
        // filterList, the loop never runs and map stays null, which skips the block below.
        if (filterList != null) {
            for (int i = 0; i < filterList.size(); i++) {
                if (mCat.equals(filterList.get(i).replace('"', ' ').trim())) {
                    map = allList.get(position);
                    map.put("is_selected", true);
                    break;
                } else {
                    map = allList.get(position);
                }
            }
        } else {
            map = allList.get(position);
        }

        if (map != null) {
            Boolean isSelected;
            isSelected = (Boolean) map.get("is_selected");

            // The listener is removed before setChecked so that checking a recycled view does not
            // fire the previous row's listener and save a preference for the wrong entry.
            mViewHolder.checkbox.setOnCheckedChangeListener(null);
            if (isSelected != null && isSelected) {
                mViewHolder.checkbox.setChecked(true);
            } else {
                mViewHolder.checkbox.setChecked(false);
            }

            mViewHolder.checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                    try {
                        int position = (int) buttonView.getTag();
                        allList.get(position).put("is_selected", isChecked);
                        // The name is the text before the last "("; if there is no "(", substring
                        // throws, the catch below swallows it, and only the "is_selected" update
                        // above takes effect.
                        if (!isChecked) {
                            String name = allList.get(position).get(field).toString();
                            forgetSavedFilter(name.substring(0, name.lastIndexOf("(")).trim());
                        }

                        // Each tab reads its own map key rather than field, so the entries must
                        // also carry that key.
                        if (selectedTab != null) {
                            if (selectedTab.equals("0")) {
                                // Subject
                                String cat = allList.get(position).get("sub_category").toString();
                                cat = cat.substring(0, cat.lastIndexOf("("));
                                preference.setSubjectPreferences(cat.trim(), isChecked);
                            }

                            if (selectedTab.equals("1")) {
                                // Author
                                String cat = allList.get(position).get("author").toString();
                                cat = cat.substring(0, cat.lastIndexOf("("));
                                preference.setAuthorPreferences(cat.trim(), isChecked);
                            }

                            if (selectedTab.equals("2")) {
                                // Source
                                String cat = allList.get(position).get("source").toString();
                                cat = cat.substring(0, cat.lastIndexOf("("));
                                preference.setPublisherPreferences(cat.trim(), isChecked);
                            }

                            if (selectedTab.equals("3")) {
                                // Type
                                String cat = allList.get(position).get("source_type").toString();
                                cat = cat.substring(0, cat.lastIndexOf("("));
                                // Types are saved wrapped in quote characters, which is why the
                                // comparisons strip quotes.
                                preference.setTypePreferences("\"" + cat.trim() + "\"", isChecked);
                            }

                        } else {
                            // With no tab, the choice is saved as a subject, and the name is not
                            // trimmed.
                            String cat = allList.get(position).get("sub_category").toString();
                            cat = cat.substring(0, cat.lastIndexOf("("));
                            preference.setSubjectPreferences(cat, isChecked);
                        }

                    } catch (Exception e) {
                    }
                }
            });
        }

        return convertView;
    }

    /**
     * Walks backwards so that removing an item does not shift the indices still to be visited;
     * every copy of the name is removed.
     */
    private void forgetSavedFilter(String name) {
        if (filterList == null) {
            return;
        }
        for (int i = filterList.size() - 1; i >= 0; i--) {
            if (name.equals(filterList.get(i).replace('"', ' ').trim())) {
                filterList.remove(i);
            }
        }
    }

    private static class ViewHolder {
        TextView title;
        CheckBox checkbox;
    }

}
