/*
 * Lists web links with a title and a snippet per entry, and tapping a row opens that entry's
 * publication URL in WebViewActivity. Entries with a null or empty URL are shown but do nothing
 * when tapped. The identifiers set through setDataFromWebLinkFragment are stored, but opening a
 * link sends only the URL.
 */
package com.app.knimbusnewapp.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.app.knimbusnewapp.R;
import com.app.knimbusnewapp.activities.WebViewActivity;
import com.app.knimbusnewapp.dataHolder.WebLinksRecyclerViewHolders;
import com.app.knimbusnewapp.pojo.WebLinksData;

import java.util.List;

public class WebLinksRecyclerViewAdapter extends RecyclerView.Adapter<WebLinksRecyclerViewHolders> {
    private List<WebLinksData> itemList;
    private final Context context;
    public String squarImagesPath;
    public String rectangleImagesPath;
    public String imageExtension;
    private String orgId, loginId, deviceId;

    public WebLinksRecyclerViewAdapter(Context context, List<WebLinksData> itemList) {
        this.itemList = itemList;
        this.context = context;
    }

    @Override
    public WebLinksRecyclerViewHolders onCreateViewHolder(ViewGroup parent, int viewType) {
        View layoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.web_links_item_layout, null);
        WebLinksRecyclerViewHolders rcv = new WebLinksRecyclerViewHolders(layoutView);
        return rcv;
    }

    @Override
    public void onBindViewHolder(final WebLinksRecyclerViewHolders holder, final int position) {
        // Title and snippet are set on every bind, which overwrites any text left in a recycled
        // holder.
        holder.tvTitle.setText(itemList.get(position).getDocTitle());
        holder.tvDesc.setText(itemList.get(position).getSnippet());

        // The URL is read when the row is tapped, from the item at the position this holder was
        // bound to.
        holder.llRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startWebViewActivity(itemList.get(position).getPublicationUrl());
            }
        });
    }

    /**
     * TextUtils.isEmpty treats null and "" alike, so either makes the tap a no-op. Being
     * protected, this method can be overridden to change how links open.
     */
    protected void startWebViewActivity(String publicationUrl) {
        if (TextUtils.isEmpty(publicationUrl)) {
            return;
        } else {
            // Only the URL goes into the intent, with no proxy flag or title, unlike the resource
            // list's launch.
            Intent intent = new Intent(context, WebViewActivity.class);
            intent.putExtra("web_url", publicationUrl);
            context.startActivity(intent);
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

    /**
     * Stores identifiers for this list; opening a link does not read them.
     */
    public void setDataFromWebLinkFragment(String orgId, String loginId, String deviceId) {
        this.orgId = orgId;
        this.loginId = loginId;
        this.deviceId = deviceId;
    }

    public interface OnCheckListener {
        public void onChecked(boolean isChecked);
    }
}
