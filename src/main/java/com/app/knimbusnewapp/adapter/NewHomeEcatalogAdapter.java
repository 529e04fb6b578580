/*
 * Shows catalog tiles, each with a label and an image from the app's bundled assets chosen by the
 * item's name. Each of the two constructors sets only one of the two fragments, leaving the other
 * null, so a tap is forwarded to whichever one the adapter was built with. The fragment then acts
 * on the item's raw name.
 */
package com.app.knimbusnewapp.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.app.knimbusnewapp.R;
import com.app.knimbusnewapp.dataHolder.LibraryRecyclerViewHolders;
import com.app.knimbusnewapp.fragments.ContentListFragment;
import com.app.knimbusnewapp.fragments.NewHomePageFragment;
import com.app.knimbusnewapp.pojo.NewHomePageData;
import com.app.knimbusnewapp.util.PicassoTrustAll;
import com.squareup.picasso.Callback;

import java.util.List;

public class NewHomeEcatalogAdapter extends RecyclerView.Adapter<LibraryRecyclerViewHolders> {

    public Fragment fragment = null;
    public Class fragmentClass = null;
    private final Context context;
    private List<NewHomePageData> itemList;
    private String emailId, loginId, username, orgId, deviceId;
    private NewHomePageFragment newHomePageFragment = null;
    private ContentListFragment contentListFragment = null;

    public NewHomeEcatalogAdapter(Context context, List<NewHomePageData> itemList, NewHomePageFragment newHomePageFragment) {
        this.itemList = itemList;
        this.context = context;
        this.newHomePageFragment = newHomePageFragment;
    }

    public NewHomeEcatalogAdapter(Context context, List<NewHomePageData> itemList, ContentListFragment contentListFragment) {
        this.itemList = itemList;
        this.context = context;
        this.contentListFragment = contentListFragment;
    }

    public void setDataFromCoursesFragment(String emailId, String loginId, String username, String orgId, String deviceId) {
        this.emailId = emailId;
        this.loginId = loginId;
        this.username = username;
        this.orgId = orgId;
        this.deviceId = deviceId;
    }

    @Override
    public LibraryRecyclerViewHolders onCreateViewHolder(ViewGroup parent, int viewType) {
        // A null parent means the layout_ attributes on the tile's root are ignored.
        View layoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.ecatalog_item_layout, null);
        LibraryRecyclerViewHolders rcv = new LibraryRecyclerViewHolders(layoutView);
        return rcv;
    }

    @Override
    public void onBindViewHolder(final LibraryRecyclerViewHolders holder, final int position) {

        itemList.get(position).getItemImageUrl();
        holder.textView.setText(itemList.get(position).getItemModifiedName());
        holder.textView.setVisibility(View.VISIBLE);

        String imagePath = "file:///android_asset/" + itemList.get(position).getItemName().toLowerCase() + ".png";

        if (itemList.get(position).getItemName().equalsIgnoreCase("online_classroom")) {
            imagePath = "file:///android_asset/course.png";
        } else {
            imagePath = "file:///android_asset/" + itemList.get(position).getItemName().toLowerCase() + ".png";
        }

        // If the asset is missing, onError puts default_image into the tile.
        PicassoTrustAll.getInstance(context).load(imagePath)
                .into(holder.itemThumbnailImageview, new Callback() {
                    @Override
                    public void onSuccess() {
                        Log.d("Subject", "SUCCESS");
                    }

                    @Override
                    public void onError() {
                        holder.itemThumbnailImageview.setImageResource(R.drawable.default_image);
                        Log.d("Subject", "ERROR");
                    }
                });

        // The handler passes getItemName, not the display name, so the fragments receive the same
        // key that picks the asset.
        holder.rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both fragments are checked because only one is set per constructor.
                if (newHomePageFragment != null) {
                    newHomePageFragment.tapOnItem(itemList.get(position).getItemName());
                }
                if (contentListFragment != null) {
                    contentListFragment.tapOnItem(itemList.get(position).getItemName());
                }
            }
        });
    }

    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }

    @Override
    public int getItemCount() {
        return this.itemList.size();
    }
}
