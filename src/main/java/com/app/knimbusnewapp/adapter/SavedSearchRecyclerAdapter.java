/*
 * Lists saved searches, taking each entry's title from the first value of the
 * "saved_search_keyword" array in its document attributes. Tapping the cross passes the entry's
 * unique id and title to the MyLibraryAdapterCallbacks given to the constructor, which handles the
 * removal. Tapping the row starts SearchActivity with that title as the filter, plus the
 * identifiers from setDataFromSearchFragment. Those identifiers need to be set before a row is
 * tapped, or the intent carries null extras.
 */
package com.app.knimbusnewapp.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.app.knimbusnewapp.R;
import com.app.knimbusnewapp.activities.SearchActivity;
import com.app.knimbusnewapp.dataHolder.SavedSearchRecyclerViewHolders;
import com.app.knimbusnewapp.interfaces.MyLibraryAdapterCallbacks;
import com.app.knimbusnewapp.pojo.LibraryDescriptionData;
import com.app.knimbusnewapp.service.PreferenceManager;
import com.app.knimbusnewapp.util.Utils;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SavedSearchRecyclerAdapter extends RecyclerView.Adapter<SavedSearchRecyclerViewHolders> {
    private List<LibraryDescriptionData> itemList;
    private final Context context;
    MyLibraryAdapterCallbacks view;
    public long deviceIP;
    LibraryRecyclerViewAdapter.OnCheckListener listener;
    private String orgId;
    private String loginId;
    private String deviceId;
    private PreferenceManager preference;
    private boolean youtubeEnable = false, isProxyEnabledOnResourse = false;
    private long mLastClickTime = 0;
    private String publication_url = null;


    public static String orgPublicIPaddress, proxyPort;


    public SavedSearchRecyclerAdapter(Context context, List<LibraryDescriptionData> itemList, MyLibraryAdapterCallbacks view) {
        this.itemList = itemList;
        this.context = context;
        this.view = view;
        preference = new PreferenceManager(context);
    }

    public void setDataFromSearchFragment(String orgId, String loginId, String deviceId) {
        this.orgId = orgId;
        this.loginId = loginId;
        this.deviceId = deviceId;
    }
    @Override
    public SavedSearchRecyclerViewHolders onCreateViewHolder(final ViewGroup parent, int viewType) {
        View layoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.saved_search_item_layout, null);
        SavedSearchRecyclerViewHolders rcv = new SavedSearchRecyclerViewHolders(layoutView);
        return rcv;
    }

    @Override
    public void onBindViewHolder(final SavedSearchRecyclerViewHolders holder, final int position) {
        // Clears the title and both click listeners first because holders are recycled; without
        // this, a row lacking the keyword, or failing to parse, would keep the previous row's
        // title and actions.
        final JSONObject docAttrs = itemList.get(position).getDocAttrs();
        holder.textViewTitle.setText("");
        holder.crossBtnImageView.setOnClickListener(null);
        holder.rootLayout.setOnClickListener(null);
        // Only entries carrying "saved_search_keyword" get a title and listeners; the rest render
        // blank and ignore taps.
        if (docAttrs.has("saved_search_keyword")) {
            try {
                // Reads index 0 of the keyword array; a value that is not an array, or an empty
                // array, throws JSONException, which the catch below absorbs, leaving the row
                // blank with no listeners.
                final String title = (String) docAttrs.getJSONArray("saved_search_keyword").get(0);
                // A title rejected by Utils.isStringInvalid leaves the text empty, but both
                // listeners are still attached with that title.
                if (!Utils.isStringInvalid(title)) {
                    holder.textViewTitle.setVisibility(View.VISIBLE);
                    holder.textViewTitle.setText(title);
                }

                holder.crossBtnImageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The unique id is looked up when the cross is tapped, from the item at
                        // the position this holder was bound to.
                        String unique_id = itemList.get(position).getUnique_id();
                        view.clickOnRemoveSavedSearch(unique_id, title);
                    }
                });

                holder.rootLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(context, SearchActivity.class);
                        intent.putExtra("orgId", orgId);
                        intent.putExtra("deviceId", deviceId);
                        intent.putExtra("loginId", loginId);
                        // The saved keyword becomes the search filter, and searchedFrom is set to
                        // "saved_search_text" so SearchActivity receives where the search came
                        // from.
                        intent.putExtra("searchFilter", title);
                        intent.putExtra("searchedFrom", "saved_search_text");
                        context.startActivity(intent);
                    }
                });


            } catch (JSONException e) {

            }
        }


    }

    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }

    @Override
    public int getItemCount() {
        return itemList.size();
    }

}
