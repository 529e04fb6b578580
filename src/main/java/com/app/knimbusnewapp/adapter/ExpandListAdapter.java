/*
 * Feeds an ExpandableListView that works as a side menu. Each group is a header title string, and
 * that title is also the key for its child list. Icons and separators are chosen by matching the
 * title against fixed English labels, localized labels from Utils.getHeaderLabelName, and keys
 * found by Utils.getKeyByValue in the visible-menu map that PreferenceManager supplies once, at
 * construction. Only three kinds of group report children: the title stored under "Content" in
 * that map, "More", and the localized "Explore". getGroupView applies the same test to decide
 * which rows get the expanded, highlighted style.
 */
package com.app.knimbusnewapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.ContextCompat;

import com.app.knimbusnewapp.R;
import com.app.knimbusnewapp.service.PreferenceManager;
import com.app.knimbusnewapp.util.AppConstant;
import com.app.knimbusnewapp.util.CustomTextView;
import com.app.knimbusnewapp.util.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class ExpandListAdapter extends BaseExpandableListAdapter {

    private Context _context;
    /**
     * The header titles double as keys into _listDataChild, so a title and its map key must match
     * exactly.
     */
    private List<String> _listDataHeader; // header titles
    // child data in format of header title, child title
    private HashMap<String, List<String>> _listDataChild;
    /**
     * These are reassigned on every getGroupView call, so they refer only to the views of the row
     * drawn most recently.
     */
    private ImageView arrowImage;
    private RelativeLayout rlChecked;
    private PreferenceManager preference;
    /**
     * Read once in the constructor, so a menu change saved to preferences later is seen only by a
     * new adapter.
     */
    private HashMap<String, String> visibleMenuItemsMap;
    private List<String> _dynamicArrayItems;

    private JSONObject orgCourses;


    public ExpandListAdapter(Context context, List<String> listDataHeader,
                             HashMap<String, List<String>> listChildData
            , JSONObject orgCourses, ArrayList<String> dynamicArrayItems) {
        this._context = context;
        this._listDataHeader = listDataHeader;
        this._dynamicArrayItems = dynamicArrayItems;
        this._listDataChild = listChildData;
        this.orgCourses = orgCourses;
        preference = new PreferenceManager(_context);
        visibleMenuItemsMap = preference.getVisibleMenuItems();
    }

    @Override
    public Object getChild(int groupPosition, int childPosititon) {
        // Looks up the group's title, then the child by index. Because getChildrenCount reports 0
        // for titles without a list, the view never asks for a child of those groups.
        return this._listDataChild.get(this._listDataHeader.get(groupPosition))
                .get(childPosititon);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Ids are plain positions, matching hasStableIds returning false.
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, final int childPosition,
                             boolean isLastChild, View convertView, ViewGroup parent) {

        final String childText = (String) getChild(groupPosition, childPosition);

        // Recycled child rows are reused and only their text is reset, so a new row is inflated
        // only when none is offered.
        if (convertView == null) {
            LayoutInflater infalInflater = (LayoutInflater) this._context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = infalInflater.inflate(R.layout.list_item, null);
        }

        CustomTextView txtListChild = convertView
                .findViewById(R.id.lblListItem);
        txtListChild.setText(childText);
        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Returns the child list size for three kinds of title and 0 for all others, so any other
        // group never expands even if the map holds children for it. For example, "More" with
        // three children gives 3, and "Home" with a list gives 0. If the map has no "Content"
        // entry, equalsIgnoreCase(null) is false and that branch is skipped.
        return _listDataHeader.get(groupPosition).equalsIgnoreCase(visibleMenuItemsMap.get(
                "Content")) ? _listDataChild.get(this._listDataHeader.get(groupPosition)) != null
                ? _listDataChild.get(this._listDataHeader.get(groupPosition))
                .size() :
                0 : _listDataHeader.get(groupPosition).equalsIgnoreCase("More") ?
                _listDataChild.get(this._listDataHeader.get(groupPosition)) != null ?
                        _listDataChild.get(this._listDataHeader.get(groupPosition)).size() : 0 :
                _listDataHeader.get(groupPosition).equalsIgnoreCase(Utils.getHeaderLabelName(
                        "Explore")) ? _listDataChild.get(this._listDataHeader.get(groupPosition)) != null ?
                        _listDataChild.get(this._listDataHeader.get(groupPosition)).size() : 0 :
                        0;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return _listDataHeader.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return _listDataHeader.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded,
                             View convertView, ViewGroup parent) {
        String headerTitle = (String) getGroup(groupPosition);
        if (convertView == null) {
            LayoutInflater infalInflater = (LayoutInflater) this._context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = infalInflater.inflate(R.layout.list_group, null);
        }


        TextView lblListHeader = (TextView) convertView
                .findViewById(R.id.lblListHeader);
        ImageView iconImage = (ImageView) convertView
                .findViewById(R.id.iconImage);

        // Each call finds the arrow and background container inside the row being drawn, because
        // convertView may be a row recycled from another group.
        arrowImage = convertView.
                findViewById(R.id.arrow_image);
        rlChecked = convertView.
                findViewById(R.id.rl_checked);
        View separator = convertView
                .findViewById(R.id.separator);


        // Fixed English titles are matched exactly, case included, by the switch. Everything else
        // falls to the default branch, which compares case-insensitively against localized labels
        // and then against keys from the visible-menu map.
        switch (_listDataHeader.get(groupPosition)) {
            case "Home":
                separator.setVisibility(View.GONE);
                iconImage.setImageResource(R.drawable.ic_home);
                break;
            case "Notes":
                separator.setVisibility(View.GONE);
                iconImage.setImageResource(R.drawable.ic_my_notes);
                break;

            case "More":
                separator.setVisibility(View.GONE);
                iconImage.setImageResource(R.drawable.ic_more);
                break;

            case "My Library":
                separator.setVisibility(View.GONE);
                iconImage.setImageResource(R.drawable.ic_my_library);
                break;

            case "Sign Out":
                separator.setVisibility(View.GONE);
                iconImage.setImageResource(R.drawable.ic_sign_out);
                break;


            default:

                if (_listDataHeader.get(groupPosition).equalsIgnoreCase(Utils.getHeaderLabelName("My Library"))) {
                    separator.setVisibility(View.GONE);
                    iconImage.setImageResource(R.drawable.ic_my_library);
                } else if (_listDataHeader.get(groupPosition).equalsIgnoreCase(Utils.getHeaderLabelName("Sign out"))) {
                    separator.setVisibility(View.GONE);
                    iconImage.setImageResource(R.drawable.ic_sign_out);
                } else if (_listDataHeader.get(groupPosition).equalsIgnoreCase(Utils.getHeaderLabelName("Change Language"))) {
                    separator.setVisibility(View.GONE);
                    iconImage.setImageResource(R.drawable.baseline_translate);
                } else if (_listDataHeader.get(groupPosition).equalsIgnoreCase(Utils.getHeaderLabelName("Off-Campus Access", "Off-Campus Access"))) {
                    separator.setVisibility(View.VISIBLE);
                    iconImage.setImageResource(R.drawable.ic_off_campus);
                } else {
                    separator.setVisibility(View.GONE);
                    // Reverse lookup finds the preference key whose value is this title and
                    // compares that key with the known menu kinds. This lets an institution rename
                    // a source, subject, section or course menu while it keeps its icon.
                    if (Utils.getKeyByValue(visibleMenuItemsMap,  //dynamic
                            // menu source_name
                            _listDataHeader.get(groupPosition)).
                            equalsIgnoreCase(AppConstant.KEY_SOURCE)) { //if key = source
                        iconImage.setImageResource(R.drawable.ic_menu_source);
                    } else if (Utils.getKeyByValue(visibleMenuItemsMap,  //dynamic
                            // menu source_name
                            _listDataHeader.get(groupPosition)).
                            equalsIgnoreCase(AppConstant.KEY_SUBJECT)) { //if key = subject
                        iconImage.setImageResource(R.drawable.ic_menu_subject);
                    } else if (Utils.getKeyByValue(visibleMenuItemsMap,  //dynamic
                            // menu source_name
                            _listDataHeader.get(groupPosition)).
                            equalsIgnoreCase(AppConstant.KEY_SECTION)) { //if key = section
                        iconImage.setImageResource(R.drawable.ic_menu_section);
                    } else if (Utils.getKeyByValue(visibleMenuItemsMap,  //dynamic
                            // menu
                            // course_name
                            _listDataHeader.get(groupPosition)).
                            equalsIgnoreCase(AppConstant.KEY_COURSE)) { //if key = course
                        iconImage.setImageResource(R.drawable.ic_course);
                    } else if (_listDataHeader.get(groupPosition).equalsIgnoreCase(Utils.getHeaderLabelName("Online Classroom"))) { //if header = Online Classroom
                        iconImage.setImageResource(R.drawable.ic_online_classroom);
                    } else if (Utils.getKeyByValue(visibleMenuItemsMap,  //dynamic
                            // menu
                            // source_name
                            _listDataHeader.get(groupPosition)).
                            equalsIgnoreCase("Weblinks")) { //if key = Weblinks
                        iconImage.setImageResource(R.drawable.ic_useful_links);
                    } else {
                        // Last fallback: Explore, Research+ and Premium Content get their own
                        // icons with a primary-colour tint list, and any other title gets the
                        // generic content icon.
                        if (headerTitle.equalsIgnoreCase(Utils.getHeaderLabelName("Explore"))) {
                            iconImage.setImageResource(R.drawable.ic_search_white);
                            iconImage.setImageTintList(AppCompatResources.getColorStateList(_context, R.color.colorPrimary));
                        } else if (headerTitle.equalsIgnoreCase(Utils.getHeaderLabelName("Research+"))) {
                            iconImage.setImageResource(R.drawable.ic_research_plus);
                            iconImage.setImageTintList(AppCompatResources.getColorStateList(_context, R.color.colorPrimary));
                        } else if (headerTitle.equalsIgnoreCase(Utils.getHeaderLabelName("Premium Content"))) {
                            iconImage.setImageResource(R.drawable.ic_premium_content);
                            iconImage.setImageTintList(AppCompatResources.getColorStateList(_context, R.color.colorPrimary));
                        } else {
                            iconImage.setImageResource(R.drawable.ic_content_type);
                        }
                    }
                }
                break;


        }

        lblListHeader.setText(headerTitle);
        // The arrow appears only when getChildrenCount allows expansion, so rows that cannot
        // expand show no arrow.
        if (getChildrenCount(groupPosition) > 0) {
            arrowImage.setVisibility(View.VISIBLE);
        } else {
            arrowImage.setVisibility(View.GONE);
        }

        // Picks out the same expandable kinds as getChildrenCount, here finding the "Content"
        // group by its key instead of comparing with the map's value.
        if (Utils.getKeyByValue(visibleMenuItemsMap, headerTitle).equalsIgnoreCase(
                "Content") ||
                headerTitle.equalsIgnoreCase("More") ||
                headerTitle.equalsIgnoreCase(Utils.getHeaderLabelName("Explore"))) {
            // An expanded group is drawn highlighted: selected_item background, white icon, text
            // and arrow, the arrow turned upward, and the separator hidden.
            if (isExpanded) {
                separator.setVisibility(View.GONE);
                rlChecked.setBackground(_context.getResources()
                        .getDrawable(R.drawable.selected_item));
                iconImage.setColorFilter(ContextCompat.getColor(_context, R.color.colorWhite));
                arrowImage.setImageResource(R.drawable.ic_menu_up);
                arrowImage.setColorFilter(ContextCompat.getColor(_context, R.color.colorWhite));
                lblListHeader.setTextColor(ContextCompat.getColor(_context,
                        R.color.colorWhite));
            } else {
                // A collapsed expandable group shows a separator below it, except "More". This
                // replaces whatever the switch set for this row.
                if (!headerTitle.equalsIgnoreCase("More"))
                    separator.setVisibility(View.VISIBLE);
                else
                    separator.setVisibility(View.GONE);

                rlChecked.setBackground(_context.getResources()
                        .getDrawable(R.drawable.menu_selector));
                iconImage.setColorFilter(ContextCompat.getColor(_context, R.color.colorPrimary));
                arrowImage.setImageResource(R.drawable.ic_menu_down);
                arrowImage.setColorFilter(ContextCompat.getColor(_context, R.color.colorPrimary));
                lblListHeader.setTextColor(ContextCompat.getColor(_context,
                        R.color.menu_text_color));
            }
        } else {
            // Non-expandable groups get the normal style reset every time. Otherwise a recycled
            // row last used for an expanded group would keep its white colours and selected
            // background.
            rlChecked.setBackground(_context.getResources()
                    .getDrawable(R.drawable.menu_selector));
            iconImage.setColorFilter(ContextCompat.getColor(_context, R.color.colorPrimary));
            arrowImage.setImageResource(R.drawable.ic_menu_down);
            arrowImage.setColorFilter(ContextCompat.getColor(_context, R.color.colorPrimary));
            lblListHeader.setTextColor(ContextCompat.getColor(_context,
                    R.color.menu_text_color));

        }

        return convertView;


    }

    @Override
    public boolean hasStableIds() {
        // False because group and child ids are only positions and change when the lists change.
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Every child row accepts taps, so the list's child click listener is reached for all
        // submenu entries.
        return true;
    }
}
