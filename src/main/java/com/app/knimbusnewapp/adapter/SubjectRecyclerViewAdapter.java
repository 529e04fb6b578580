/*
 * Shows subjects as thumbnails, with the image URL built from the rectangle image path, subject
 * code and extension given to the constructor. It reuses the library layout and holder. The
 * subject name label shows only when the image fails to load. Tapping a thumbnail opens
 * LibraryDescriptionActivity with the subject name as the title and KEY_SUBJECT as the origin. The
 * identifiers sent with it come from setDataFromSubjectFragment, which needs to run before taps.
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
import com.app.knimbusnewapp.pojo.SubjectsData;
import com.app.knimbusnewapp.util.AppConstant;
import com.app.knimbusnewapp.util.PicassoTrustAll;
import com.squareup.picasso.Callback;

import java.util.List;

public class SubjectRecyclerViewAdapter extends RecyclerView.Adapter<LibraryRecyclerViewHolders> {
    private List<SubjectsData> itemList;
    private final Context context;
    public String squarImagesPath;
    public String rectangleImagesPath;
    public String imageExtension;
    LibraryRecyclerViewAdapter.OnCheckListener listener;
    private String orgId, loginId,deviceId;
    /**
     * Stores the identifiers that each click handler reads at tap time.
     */
    public void setDataFromSubjectFragment(String orgId,String loginId,String deviceId ) {
        this.orgId=orgId;
        this.loginId=loginId;
        this.deviceId=deviceId;

    }
    public SubjectRecyclerViewAdapter(Context context, List<SubjectsData> itemList, String squarImagesPath, String rectangleImagesPath, String imageExtension) {
        this.itemList = itemList;
        this.context = context;
        this.squarImagesPath = squarImagesPath;
        this.rectangleImagesPath = rectangleImagesPath;
        this.imageExtension = imageExtension;
    }

    @Override
    public LibraryRecyclerViewHolders onCreateViewHolder(ViewGroup parent, int viewType) {
        View layoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.library_item_layout, null);
        LibraryRecyclerViewHolders rcv = new LibraryRecyclerViewHolders(layoutView);
        return rcv;
    }

    @Override
    public void onBindViewHolder(final LibraryRecyclerViewHolders holder, final int position) {
        String url = rectangleImagesPath + itemList.get(position).getSubjectCode() + "." + imageExtension;
        // The name is set before loading so that it is ready if the image fails.
        holder.textView.setText(itemList.get(position).getSubjectName());
        // While loading, default_image shows; success hides the name, and error makes it visible
        // so an imageless subject is still identified by name over the default image.
        PicassoTrustAll.getInstance(context).load(url).placeholder(R.drawable.default_image).into(holder.itemThumbnailImageview, new Callback() {
            @Override
            public void onSuccess() {
                Log.d("Subject", "SUCCESS");
                holder.textView.setVisibility(View.GONE);
            }

            @Override
            public void onError() {
                Log.d("Subject", "ERROR");
                holder.textView.setVisibility(View.VISIBLE);
            }
        });
        // A new listener on each bind keeps a recycled holder tied to the subject it currently
        // shows.
        holder.itemThumbnailImageview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(view.getContext(), LibraryDescriptionActivity.class);
                intent.putExtra("orgId",orgId);
                intent.putExtra("loginId",loginId);
                intent.putExtra("deviceId",deviceId);
                // KEY_SUBJECT tells LibraryDescriptionActivity which list the title came from, the
                // same extra the section and publisher lists set to their own keys.
                intent.putExtra("searchedFrom", AppConstant.KEY_SUBJECT);
                intent.putExtra("title",itemList.get(position).getSubjectName());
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
        return itemList.size();
    }

    public interface OnCheckListener {
        public void onChecked(boolean isChecked);
    }
}
