/*
 * Shows each course as a tile with a thumbnail fetched by Picasso and a name label, and turns a
 * thumbnail tap into navigation. The list comes in through the constructor. The email, login ID
 * and user name arrive later through setDataFromCoursesFragment and are read only when a tile is
 * tapped. A Google Classroom URL is handed to Utils.proceedWithClassroomCourse. Any other URL
 * opens WebViewActivity for a result with AppConstant.COURSES_CODE, which is why the context is
 * cast to Activity there.
 */
package com.app.knimbusnewapp.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.app.knimbusnewapp.R;
import com.app.knimbusnewapp.activities.WebViewActivity;
import com.app.knimbusnewapp.dataHolder.LibraryRecyclerViewHolders;
import com.app.knimbusnewapp.pojo.CoursesData;
import com.app.knimbusnewapp.util.AppConstant;
import com.app.knimbusnewapp.util.Utils;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * Adapter class to populate
 * the Courses tab data
 **/
public class CourseRecyclerViewAdapter extends RecyclerView.Adapter<LibraryRecyclerViewHolders> {

    /**
     * Stored by reference, not copied, so getItemCount and the tap handlers read whatever the
     * caller's list holds at that moment.
     */
    private List<CoursesData> itemList;

    /**
     * These stay null until setDataFromCoursesFragment runs. They feed the Classroom hand-off and
     * the query parameters added to web course URLs.
     */
    private String emailId, loginId, username;
    private final Context context;

    public void setDataFromCoursesFragment(String emailId, String loginId, String userName) {
        this.emailId = emailId;
        this.loginId = loginId;
        this.username = userName;
    }

    public CourseRecyclerViewAdapter(Context context, List<CoursesData> itemList) {
        this.itemList = itemList;
        this.context = context;
    }


    @Override
    public LibraryRecyclerViewHolders onCreateViewHolder(ViewGroup parent, int viewType) {
        View layoutView;

        layoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.library_item_layout, null);
        LibraryRecyclerViewHolders rcv = new LibraryRecyclerViewHolders(layoutView);
        return rcv;
    }

    @Override
    public void onBindViewHolder(final LibraryRecyclerViewHolders holder, final int position) {
        String imageUrl = itemList.get(position).getCourseImageUrl();
        holder.textView.setText(itemList.get(position).getCourseName());

        // A loaded image hides the name label and a failed load shows it, so the name stands in
        // only when there is no picture. Both callbacks set visibility because holders are reused
        // across positions.
        Picasso.with(context).load(imageUrl).placeholder(R.drawable.default_image).into(holder.itemThumbnailImageview, new Callback() {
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

        holder.itemThumbnailImageview.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Any URL with classroom.google.com anywhere in it goes to the Classroom flow with
                // the user's email. The position used is the one captured when this row was bound.
                if (itemList.get(position).getCourseUrl().contains("classroom" +
                        ".google.com")) {
                    Utils.proceedWithClassroomCourse(context,
                            itemList.get(position).getCourseUrl(),
                            emailId);

                } else {
                    Intent intent = new Intent(v.getContext(), WebViewActivity.class);

                    // NPTEL course pages open exactly as stored, without user parameters.
                    if (itemList.get(position).getCourseUrl().contains(
                            "nptel" + ".ac.in/courses")) {
                        intent.putExtra("web_url",
                                itemList.get(position).getCourseUrl()
                        );
                    } else {
                        // Other URLs get the user details appended, each value percent-encoded by
                        // Uri.encode. The block starts with '&', so it extends a query already in
                        // the stored URL: '...?id=7' becomes
                        // '...?id=7&loginId=..&userName=..&email=..&app'. The empty string adds
                        // nothing.
                        intent.putExtra("web_url",
                                itemList.get(position).getCourseUrl()
                                        + "&loginId="
                                        + Uri.encode(loginId) + "&userName="
                                        + Uri.encode(username) + "&email="
                                        + Uri.encode(emailId) + "" + "&app");
                    }
                    // WebViewActivity receives the course name as its title and the isCourse flag
                    // alongside web_url.
                    intent.putExtra("title", itemList.get(position).getCourseName());
                    intent.putExtra("isCourse", true);
                    ((Activity) context).startActivityForResult(intent,
                            AppConstant.COURSES_CODE);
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
        // This is the size of the shared list, so a caller that changes the list must also notify
        // the adapter before the rows redraw.
        return this.itemList.size();
    }
}
