/*
 * Shows resource entries, each with a connector image loaded by URL and a name label, and opens
 * the entry's domain URL in WebViewActivity when its thumbnail is tapped. The host calls
 * setDataFromFragment before rows are bound, because onBindViewHolder builds image URLs from
 * connectorImagePath and falls back to defaultLogo, and both are set only there. The constructor
 * keeps a reference to the given list, so the item count and binding follow whatever that list
 * holds.
 */
package com.app.knimbusnewapp.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.app.knimbusnewapp.R;
import com.app.knimbusnewapp.activities.WebViewActivity;
import com.app.knimbusnewapp.dataHolder.RaResourcesRecyclerViewHolders;
import com.app.knimbusnewapp.pojo.RaResourcesData;
import com.app.knimbusnewapp.util.MyApplication;
import com.app.knimbusnewapp.util.PicassoTrustAll;
import com.squareup.picasso.Callback;

import java.util.List;

public class RaResourcesRecyclerViewAdapter extends RecyclerView.Adapter<RaResourcesRecyclerViewHolders> {
    private List<RaResourcesData> itemList;
    private final Context context;
    private String orgId;
    private String loginId;
    private String deviceId;
    public String squarImagesPath;
    public String rectangleImagesPath;
    public String imageExtension;
    /**
     * Fallback image URL and connector image base path; both stay null until setDataFromFragment
     * runs.
     */
    private String defaultLogo;
    private String connectorImagePath;

    public RaResourcesRecyclerViewAdapter(Context context, List<RaResourcesData> itemList) {
        this.itemList = itemList;
        this.context = context;
    }

    @Override
    public RaResourcesRecyclerViewHolders onCreateViewHolder(ViewGroup parent, int viewType) {
        View layoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.library_item_layout, null);
        RaResourcesRecyclerViewHolders rcv = new RaResourcesRecyclerViewHolders(layoutView);
        return rcv;
    }

    @Override
    public void onBindViewHolder(final RaResourcesRecyclerViewHolders holder, final int position) {
        String url = connectorImagePath + itemList.get(position).getConnectorId() +".jpg";
        holder.textView.setText(itemList.get(position).getDisplayName());
        holder.textView.setTextColor(Color.BLACK);
        // Shows default_ra_image while the connector image loads; the callback hides the label on
        // both outcomes, since either the fetched image or the fallback logo fills the thumbnail.
        PicassoTrustAll.getInstance(context).load(url).placeholder(R.drawable.default_ra_image).into(holder.itemThumbnailImageview, new Callback() {
            @Override
            public void onSuccess() {
                Log.d("Subject", "SUCCESS");
                holder.textView.setVisibility(View.GONE);
            }

            @Override
            public void onError() {
                holder.textView.setVisibility(View.GONE);
                // The fallback load of defaultLogo has no callback, so if it also fails the
                // default_library placeholder is what remains.
                PicassoTrustAll.getInstance(context).load(defaultLogo).placeholder(R.drawable.default_library).into(holder.itemThumbnailImageview);
            }
        });
        // With MyApplication.isCredaiApp set, the section name view is hidden and the label's
        // visibility is left to the image callback; otherwise the name goes into sectionNameTv and
        // the label is hidden at once, so the name never shows twice.
        if (MyApplication.isCredaiApp){
            holder.sectionNameTv.setVisibility(View.GONE);
        }else {
            holder.sectionNameTv.setVisibility(View.VISIBLE);
            holder.sectionNameTv.setText(itemList.get(position).getDisplayName());
            holder.textView.setVisibility(View.GONE);
        }

        // A new listener is attached on every bind, so a recycled holder opens the entry it
        // currently shows.
        holder.itemThumbnailImageview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, WebViewActivity.class);
                intent.putExtra("web_url", itemList.get(position).getDomainUrl());
                // Every entry opens with the proxy flag on; title and publication both carry the
                // display name.
                intent.putExtra("isProxyEnabled", true);
                intent.putExtra("title", itemList.get(position).getDisplayName());
                intent.putExtra("publication", itemList.get(position).getDisplayName());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }

    @Override
    public int getItemCount() {
        return itemList.size();
    }

    /**
     * Stores the session identifiers and image sources that later binds read; call it before the
     * list is shown, or notify the adapter afterwards so visible rows rebuild their URLs.
     */
    public void setDataFromFragment(String orgId,String loginId,String deviceId,String defaultLogo,String connectorImagePath) {
        this.orgId=orgId;
        this.loginId=loginId;
        this.deviceId=deviceId;
        this.defaultLogo=defaultLogo;
        this.connectorImagePath=connectorImagePath;

    }

    public interface OnCheckListener {
        public void onChecked(boolean isChecked);
    }
}
