/*
 * Shows one publisher image per item, loaded through PicassoTrustAll from a URL built from the
 * rectangle image path, the publisher id and the image extension. Tapping an image opens
 * LibraryDescriptionActivity with that publisher's name and the ids stored by
 * setDataFromPublisherFragment. If that setter has not been called before a tap, the id extras are
 * null.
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
import com.app.knimbusnewapp.dataHolder.LibraryRecyclerViewHolders;
import com.app.knimbusnewapp.pojo.PublishersData;
import com.app.knimbusnewapp.util.AppConstant;
import com.app.knimbusnewapp.util.PicassoTrustAll;

import java.util.List;

public class LibraryRecyclerViewAdapter extends RecyclerView.Adapter<LibraryRecyclerViewHolders> {
    private final Context context;
    public String squarImagesPath;
    public String rectangleImagesPath;
    public String imageExtension;
    OnCheckListener listener;
    private List<PublishersData> itemList;
    private String orgId, loginId, deviceId;

    public void setDataFromPublisherFragment(String orgId, String loginId, String deviceId) {
        this.orgId = orgId;
        this.loginId = loginId;
        this.deviceId = deviceId;
    }

    public LibraryRecyclerViewAdapter(Context context, List<PublishersData> itemList, String squarImagesPath, String rectangleImagesPath, String imageExtension) {
        this.itemList = itemList;
        this.context = context;
        this.squarImagesPath = squarImagesPath;
        this.rectangleImagesPath = rectangleImagesPath;
        this.imageExtension = imageExtension;
    }

    @Override
    public LibraryRecyclerViewHolders onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null parent means the layout_ attributes on the layout's root are not
        // applied.
        View layoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.library_item_layout, null);
        LibraryRecyclerViewHolders rcv = new LibraryRecyclerViewHolders(layoutView);
        return rcv;
    }

    @Override
    public void onBindViewHolder(final LibraryRecyclerViewHolders holder, final int position) {

        // The path is joined as is, so a path ending in "/", publisher id 7 and extension "png"
        // give ".../7.png"; the path must carry its own trailing separator.
        final String imageUrl = rectangleImagesPath + itemList.get(position).getPublisherId() + "." + imageExtension;

        PicassoTrustAll.getInstance(context).load(imageUrl)
                .placeholder(R.drawable.default_library).into(holder.itemThumbnailImageview);

        // The position is fixed at bind time, so the click opens whichever item is at that index
        // in itemList when it fires.
        holder.itemThumbnailImageview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openLibraryDescActivity(position);
            }
        });
    }

    private void openLibraryDescActivity(int currPosition) {
        Intent libraryDesc = new Intent(context, LibraryDescriptionActivity.class);
        libraryDesc.putExtra("orgId", orgId);
        libraryDesc.putExtra("loginId", loginId);
        libraryDesc.putExtra("deviceId", deviceId);
        // AppConstant.KEY_SOURCE tells the description screen which kind of search the item came
        // from.
        libraryDesc.putExtra("searchedFrom", AppConstant.KEY_SOURCE);
        libraryDesc.putExtra("title", itemList.get(currPosition).getPublisherName());
        context.startActivity(libraryDesc);
    }

    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }

    @Override
    public int getItemCount() {
        Log.d("knimbus", "Subscribe ItemCount :" + itemList.size());
        return this.itemList.size();
    }

    public interface OnCheckListener {
        void onChecked(boolean state);
    }
}
