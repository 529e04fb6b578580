/*
 * Shows publishers as thumbnails whose image URL comes from the rectangle image path, publisher id
 * and image extension given to the constructor. Tapping a thumbnail opens
 * LibraryDescriptionActivity with the publisher name as the title and AppConstant.KEY_SOURCE as
 * the origin. The identifiers sent with that intent come from setDataFromPublisherFragment, which
 * needs to run before taps for them to carry values.
 */
package com.app.knimbusnewapp.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.app.knimbusnewapp.R;
import com.app.knimbusnewapp.activities.LibraryDescriptionActivity;
import com.app.knimbusnewapp.dataHolder.SourceRecyclerViewHolders;
import com.app.knimbusnewapp.pojo.PublishersData;
import com.app.knimbusnewapp.util.AppConstant;
import com.app.knimbusnewapp.util.PicassoTrustAll;

import java.util.List;

public class SourceRecyclerViewAdapter extends RecyclerView.Adapter<SourceRecyclerViewHolders> {
    private List<PublishersData> itemList;
    private final Context context;
    public String squarImagesPath;
    public String rectangleImagesPath;
    public String imageExtension;
    OnCheckListener listener;
    private String orgId, loginId, deviceId;

    /**
     * Stores the identifiers that the click handler reads when a thumbnail is tapped.
     */
    public void setDataFromPublisherFragment(String orgId, String loginId, String deviceId) {
        this.orgId = orgId;
        this.loginId = loginId;
        this.deviceId = deviceId;
    }

    public SourceRecyclerViewAdapter(Context context, List<PublishersData> itemList, String squarImagesPath, String rectangleImagesPath, String imageExtension) {
        this.itemList = itemList;
        this.context = context;
        this.squarImagesPath = squarImagesPath;
        this.rectangleImagesPath = rectangleImagesPath;
        this.imageExtension = imageExtension;
    }

    @Override
    public SourceRecyclerViewHolders onCreateViewHolder(ViewGroup parent, int viewType) {
        View layoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.library_item_layout, null);
        SourceRecyclerViewHolders rcv = new SourceRecyclerViewHolders(layoutView);
        return rcv;
    }

    @Override
    public void onBindViewHolder(final SourceRecyclerViewHolders holder, final int position) {
        String url = rectangleImagesPath + itemList.get(position).getPublisherId() + "." + imageExtension;
        // No label text is set for publishers, so the loaded image, or default_library while it
        // loads, is the only content of the row.
        PicassoTrustAll.getInstance(context).load(url).placeholder(R.drawable.default_library).into(holder.itemThumbnailImageview);
        holder.itemThumbnailImageview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A new listener on each bind keeps a recycled holder tied to the publisher it
                // currently shows.
                Intent intent = new Intent(view.getContext(), LibraryDescriptionActivity.class);
                intent.putExtra("orgId", orgId);
                intent.putExtra("loginId", loginId);
                intent.putExtra("deviceId", deviceId);
                intent.putExtra("searchedFrom", AppConstant.KEY_SOURCE);
                intent.putExtra("title", itemList.get(position).getPublisherName());
                view.getContext().startActivity(intent);
            }
        });


    }

    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }

    @Override
    public int getItemCount() {
        // Logs the size on every call, and RecyclerView asks for the count often, so this line
        // appears many times per layout.
        Log.d("knimbus", "Open ItemCount :" + itemList.size());
        return itemList.size();
    }


    public interface OnCheckListener {
        public void onChecked(boolean isChecked);
    }

}
