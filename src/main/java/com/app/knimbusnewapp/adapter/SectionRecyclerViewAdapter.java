/*
 * Shows library sections as thumbnails with a name and an optional coloured document count.
 * Tapping a thumbnail opens LibraryDescriptionActivity for that section. The image is chosen by
 * falling through the logo, then the cover image, then the default logo, and relative paths are
 * made absolute against the base_url string resource. Identifiers from setDataFromSectionFragment
 * go into each launch intent, so they are set before taps.
 */
package com.app.knimbusnewapp.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.app.knimbusnewapp.R;
import com.app.knimbusnewapp.activities.LibraryDescriptionActivity;
import com.app.knimbusnewapp.dataHolder.SectionRecyclerViewHolders;
import com.app.knimbusnewapp.pojo.SectionData;
import com.app.knimbusnewapp.util.AppConstant;
import com.app.knimbusnewapp.util.PicassoTrustAll;

import java.util.List;

public class SectionRecyclerViewAdapter extends RecyclerView.Adapter<SectionRecyclerViewHolders> {
    private List<SectionData> itemList;
    private final Context context;
    public String squarImagesPath;
    public String rectangleImagesPath;
    public String imageExtension;
    private String orgId, loginId, deviceId;

    public SectionRecyclerViewAdapter(Context context, List<SectionData> itemList) {
        this.itemList = itemList;
        this.context = context;
    }

    @Override
    public SectionRecyclerViewHolders onCreateViewHolder(ViewGroup parent, int viewType) {
        View layoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.section_library_item_layout, null);
        SectionRecyclerViewHolders rcv = new SectionRecyclerViewHolders(layoutView);
        return rcv;
    }

    @Override
    public void onBindViewHolder(final SectionRecyclerViewHolders holder, final int position) {
        String url;
        if (itemList.get(position).getSectionLogo() != null && !"null".equals(itemList.get(position).getSectionLogo())) {
            if (itemList.get(position).getSectionLogo().startsWith("http")) {
                url = itemList.get(position).getSectionLogo();
            } else {
                url = context.getResources().getString(R.string.base_url) + "/" + itemList.get(position).getSectionLogo();
            }

        } else if (itemList.get(position).getSectionCoverImage() != null && !"null".equals(itemList.get(position).getSectionCoverImage())) {
            if (itemList.get(position).getSectionCoverImage().startsWith("http")) {
                url = itemList.get(position).getSectionCoverImage();
            } else {
                url = context.getResources().getString(R.string.base_url) + "/" + itemList.get(position).getSectionCoverImage();
            }
        } else {
            // The default logo is joined without any null check, so a null value yields a URL
            // ending in "/null" and the placeholder stays shown.
            url = context.getResources().getString(R.string.base_url) + "/" + itemList.get(position).getSectionDefaultLogo();
        }
        PicassoTrustAll.getInstance(context).load(url).placeholder(R.drawable.default_library).into(holder.itemThumbnailImageview);
        holder.sectionNameTv.setVisibility(View.VISIBLE);
        holder.sectionNameTv.setText(itemList.get(position).getSectionName());
        // The count line appears only for a non-zero count and is hidden otherwise, so a recycled
        // row never keeps an earlier count.
        if (itemList.get(position).getDocCount() != 0) {
            holder.sectionCount.setVisibility(View.VISIBLE);
            // For 12 documents this builds three font fragments, "Includes", "12" in #2E75B6 and
            // "Document(s)", joined by spaces; Html.fromHtml then turns them into coloured spans.
            // The label colour is read from the colour resource through getString.
            String includeLabel = getColoredSpanned("Includes", context.getResources().getString(R.color.checked_tab_color));
            String docCount = getColoredSpanned(String.valueOf(itemList.get(position).getDocCount()), "#2E75B6");
            String docLabel = getColoredSpanned("Document(s)", context.getResources().getString(R.color.checked_tab_color));
            holder.sectionCount.setText(Html.fromHtml(includeLabel + " " + docCount + " " + docLabel));
        } else {
            holder.sectionCount.setVisibility(View.GONE);
        }

        holder.itemThumbnailImageview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Starts from the clicked view's context and passes the section id, name and
                // description, with KEY_SECTION_TAB as the origin.
                Intent intent = new Intent(view.getContext(), LibraryDescriptionActivity.class);
                intent.putExtra("orgId", orgId);
                intent.putExtra("loginId", loginId);
                intent.putExtra("deviceId", deviceId);
                intent.putExtra("searchedFrom", AppConstant.KEY_SECTION_TAB);
                intent.putExtra("sectionId", itemList.get(position).getSectionId());
                intent.putExtra("title", itemList.get(position).getSectionName());
                intent.putExtra("secDesc", itemList.get(position).getSectionDesc());
                view.getContext().startActivity(intent);
            }
        });
    }
    /**
     * Returns raw HTML that is only coloured once passed through Html.fromHtml, as
     * onBindViewHolder does.
     */
    private String getColoredSpanned(String text, String color) {
        String input = "<font color=" + color + ">" + text + "</font>";
        return input;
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
     * Identifiers read by the click handlers at tap time, so later calls affect rows that are
     * already bound.
     */
    public void setDataFromSectionFragment(String orgId, String loginId, String deviceId) {
        this.orgId = orgId;
        this.loginId = loginId;
        this.deviceId = deviceId;
    }

    public interface OnCheckListener {
        public void onChecked(boolean isChecked);
    }

}
