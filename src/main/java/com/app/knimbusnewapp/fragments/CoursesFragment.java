/*
 * Lists courses from the stored organization-course JSON in a grid. onCreateView reads loginId,
 * emailId and userName from the arguments and configures the RecyclerView. When a network
 * connection is present, it then parses the "ByCourses" array into CoursesData items. Any missing
 * piece, an empty array or a parse failure hides the list and shows noRecordFoundView. The title
 * "Courses" is set in onViewCreated and replaced in onResume by the "Course" visible-menu entry
 * when one exists.
 */
package com.app.knimbusnewapp.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import com.app.knimbusnewapp.R;
import com.app.knimbusnewapp.activities.SplashScreen;
import com.app.knimbusnewapp.adapter.CourseRecyclerViewAdapter;
import com.app.knimbusnewapp.pojo.CoursesData;
import com.app.knimbusnewapp.service.PreferenceManager;
import com.app.knimbusnewapp.util.CustomTextView;
import com.app.knimbusnewapp.util.GridAutofitLayoutManager;
import com.app.knimbusnewapp.util.MyApplication;
import com.app.knimbusnewapp.util.TwoItemSpaceDecoration;
import com.app.knimbusnewapp.util.Utils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class CoursesFragment extends Fragment {

    private String loginId;
    private String username;
    private int mColumnWidth;
    PreferenceManager preference;

    RecyclerView recyclerView;
    private GridAutofitLayoutManager gridLayoutManager;
    private List<CoursesData> coursesListMain;
    CourseRecyclerViewAdapter rcAdapter;
    private int firstVisibleItem, totalItemCount, lastVisibleItem;
    private boolean isLoading = false;
    private int previousTotal = 0;
    private int visibleThreshold = 2;
    private List<String> rowListItem;
    private int next = 0;
    private int totalItem = 0;
    private String email = null;
    boolean isTablet = false;
    boolean flag = false;
    private boolean showBqlData = true;
    RelativeLayout noRecordFoundView;
    public String imageExtension, rectangleImagesPath, squarImagesPath;
    TextView resultText;

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.courses_fragment_layout, container, false);
        noRecordFoundView = v.findViewById(R.id.noRecordFoundView);
        preference = new PreferenceManager(getContext());
        // Half the device width minus 100. For example, 1080 px gives 440 px.
        mColumnWidth = ((MyApplication.getDeviceWidth()) / 2) - 100;
        coursesListMain = new ArrayList<CoursesData>();
        getDataFromActivity();
        isTablet = Utils.isTablet(getActivity());
        SplashScreen splashScreen = new SplashScreen();

        gridLayoutManager = new GridAutofitLayoutManager(getActivity(), mColumnWidth);
        recyclerView = (RecyclerView) v.findViewById(R.id.recycler_view_library);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.addItemDecoration(new TwoItemSpaceDecoration(getResources().getDimensionPixelSize(R.dimen.grid_spacing), 2, requireActivity()));

        // Checked only after recyclerView and noRecordFoundView are assigned, because
        // getCoursesData changes their visibility.
        boolean isNetworkAvailable = splashScreen.haveNetworkConnection(getActivity());
        if (isNetworkAvailable) {
            flag = false;
            getCoursesData();
        } else {
            // Offline, neither view's visibility is changed; only the alert is shown.
            splashScreen.setAlertMessage(getActivity());
        }
        return v;
    }


    private void getCoursesData() {
        try {
            JSONObject coursesObject = null;
            // A null stored string leads to the no-record view.
            String courseStr = preference.getOrgCourses();
            if (courseStr != null) {
                coursesObject = new JSONObject(courseStr);
            }

            if (coursesObject != null) {
                flag = false;
                if (coursesObject.has("ByCourses")) {
                    JSONArray contentArray = coursesObject.getJSONArray("ByCourses");

                    if (contentArray != null && contentArray instanceof JSONArray) {
                        // Items are collected in temp first, so a failure partway through the loop
                        // adds nothing to coursesListMain.
                        List<CoursesData> temp = new ArrayList<CoursesData>();
                        for (int i = 0; i < contentArray.length(); i++) {
                            // Each element must be an object with all five string fields. A single
                            // missing field throws, ends the loop, and shows the no-record
                            // view.
                            JSONObject contentObject = (JSONObject) contentArray.get(i);
                            // Each value is read with getString, so a non-object element or a
                            // missing field throws. The catch below then shows the no-record view.
                            CoursesData cd = new CoursesData(contentObject.getString("courseId"), contentObject.getString("courseName"), contentObject.getString("courseDesc"), contentObject.getString("courseUrl"), contentObject.getString("courseImageUrl"));
                            temp.add(cd);
                        }
                        if (temp.size() > 0) {
                            recyclerView.setVisibility(View.VISIBLE);
                            noRecordFoundView.setVisibility(View.GONE);
                            // The adapter holds coursesListMain, so appending to it and notifying
                            // is enough once the adapter exists.
                            coursesListMain.addAll(temp);

                            if (rcAdapter == null) {
                                rcAdapter = new CourseRecyclerViewAdapter(getActivity(), coursesListMain);
                                // Hands the email, loginId and username from the arguments to the
                                // adapter.
                                rcAdapter.setDataFromCoursesFragment(email, loginId, username);
                                recyclerView.setAdapter(rcAdapter);
                                recyclerView.invalidate();
                            } else {
                                rcAdapter.notifyDataSetChanged();
                            }
                        } else {
                            // An empty ByCourses array shows the no-record view.
                            recyclerView.setVisibility(View.GONE);
                            noRecordFoundView.setVisibility(View.VISIBLE);
                        }
                    } else {
                        recyclerView.setVisibility(View.GONE);
                        noRecordFoundView.setVisibility(View.VISIBLE);
                    }
                } else {
                    recyclerView.setVisibility(View.GONE);
                    noRecordFoundView.setVisibility(View.VISIBLE);
                }
            } else {
                recyclerView.setVisibility(View.GONE);
                noRecordFoundView.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            // Any parse or cast failure hides the list in favor of the no-record view.
            e.printStackTrace();
            recyclerView.setVisibility(View.GONE);
            noRecordFoundView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        TextView toolBarTitle = (CustomTextView) getActivity().findViewById(R.id.textview_title);
        // Overrides the "Courses" title set in onViewCreated when the visible-menu map has a
        // "Course" entry.
        if (preference.getVisibleMenuItems().containsKey("Course"))
            toolBarTitle.setText(preference.getVisibleMenuItems().get("Course").toString());
        // Shown whether or not a "Course" entry was found.
        toolBarTitle.setVisibility(View.VISIBLE);
    }

    private void getDataFromActivity() {
        // The argument keys here are "emailId" and "userName". No orgId is read.
        loginId = getArguments().getString("loginId");
        email = getArguments().getString("emailId");
        username = getArguments().getString("userName");
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        TextView toolBarTitle = (CustomTextView) getActivity().findViewById(R.id.textview_title);
        toolBarTitle.setText("Courses");
    }
}
