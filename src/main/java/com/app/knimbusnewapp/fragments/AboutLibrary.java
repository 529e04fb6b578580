/*
 * Fetches the organization's static pages from "/getStaticPageInfo" and shows one button per page
 * name. onCreateView reads orgId, loginId and deviceId from the arguments before starting the
 * request, because the query string is built from orgId. The response entries are stored by page
 * name, and a button is built for each one. Tapping a button opens AboutLibrarySubPage when the
 * page has a non-empty subPages array, and LaunchWebViewActivity with the page's HTML blob
 * otherwise. A null result or an error whose code is KEY_CODE_109 shows the no-content text.
 */
package com.app.knimbusnewapp.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.app.knimbusnewapp.R;
import com.app.knimbusnewapp.activities.AboutLibrarySubPage;
import com.app.knimbusnewapp.activities.LaunchWebViewActivity;
import com.app.knimbusnewapp.controllers.KnimbusAsyncLoader;
import com.app.knimbusnewapp.util.AppConstant;
import com.app.knimbusnewapp.util.CustomTextView;
import com.app.knimbusnewapp.util.LoaderAnimation;
import com.app.knimbusnewapp.util.MyApplication;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class AboutLibrary extends Fragment {

    private LoaderAnimation dialog = null;
    private TextView textview_no_content_available, toolbarTextView;
    public String orgId = null, loginId, deviceId;
    private LinearLayout main_layout, l_layout;

    private WebView htmlWebView;
    private Map<String, String> htmlMap = null;

    private boolean isSubPagesAvailable = false;
    /**
     * pageHeaderMap holds each page's JSON object keyed by its staticPageName.
     */
    private Map<String, JSONObject> pageHeaderMap, isLinkAvailableMap;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.about_us, container, false);
        textview_no_content_available = v.findViewById(R.id.textview_no_content);
        main_layout = v.findViewById(R.id.mainlLayout);
        l_layout = v.findViewById(R.id.linear_layout);
        // Vertical orientation stacks the page buttons one below another.
        l_layout.setOrientation(LinearLayout.VERTICAL);
        htmlMap = new HashMap<String, String>();
        // A LinkedHashMap keeps buttons in response order. A repeated page name replaces the
        // stored object but keeps the position where the name first appeared.
        pageHeaderMap = new LinkedHashMap<String, JSONObject>();
        // Must run before the request below, which reads orgId.
        getDataFromActivity();
        callAboutLibraryWebService();
        return v;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The title view belongs to the host activity. The cast throws ClassCastException if that
        // view is not a CustomTextView.
        toolbarTextView = (CustomTextView) getActivity().findViewById(R.id.textview_title);
        toolbarTextView.setText("About eLibrary");
    }
    private void getDataFromActivity() {
        // Requires arguments to have been set, because a null Bundle throws here. Keys that are
        // absent leave the fields null.
        orgId = getArguments().getString("orgId");
        loginId = getArguments().getString("loginId");
        deviceId = getArguments().getString("deviceId");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Sets the title again each time the fragment resumes, not only when its view is created.
        toolbarTextView.setText("About eLibrary");
    }

    /*
     * webservice call method for list of aboutlibrary webservice
     */
    private void callAboutLibraryWebService() {
        // The request is a GET with query "?orgId=" + orgId. A null orgId is concatenated as the
        // text "null".
        new KnimbusAsyncLoader(getActivity(), new KnimbusAsyncLoader.KnimbusAsyncListener() {
            @Override
            public void onPostExecute(JSONObject result) throws Exception {
                if (result != null) {
                    try {

                        // The no-content text is hidden before parsing. If the data array is
                        // missing, the catch below leaves the screen with neither buttons nor that
                        // text.
                        textview_no_content_available.setVisibility(View.GONE);
                        main_layout.setGravity(Gravity.TOP);

                        JSONArray jsonArrayData = result.getJSONArray(AppConstant.KEY_DATA);

                        for (int i = 0; i < jsonArrayData.length(); i++) {
                            JSONObject jsonObjData = jsonArrayData.getJSONObject(i);
                            // Two entries with the same staticPageName yield one button, which
                            // carries the later entry's data.
                            pageHeaderMap.put(jsonObjData.getString("staticPageName"), jsonObjData);
                        }

                        Iterator iterate = pageHeaderMap.entrySet().iterator();
                        while (iterate.hasNext()) {

                            Map.Entry mapEntry = (Map.Entry) iterate.next();
                            System.out.println(mapEntry.getKey() + "/" + mapEntry.getValue());
                            // Declared final so the click listener below can capture this page's
                            // object.
                            final JSONObject jsonObjData = (JSONObject) mapEntry.getValue();

                            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                                    ViewGroup.LayoutParams.MATCH_PARENT,
                                    ViewGroup.LayoutParams.WRAP_CONTENT);
                            lp.gravity = Gravity.CENTER;
                            l_layout.setLayoutParams(lp);
                            // Center the buttons inside the linear layout
                            l_layout.setGravity(Gravity.CENTER);
                            Button btn1 = new Button(getContext());
                            btn1.setText(mapEntry.getKey() + "");


                            btn1.setBackgroundResource(R.drawable.round_button);
                            btn1.setTextColor(getContext().getResources().getColor(R.color.colorWhite));

                            // Each button gets a 15-pixel top margin. With three pages, the three
                            // buttons stack 15 px apart.
                            lp.setMargins(0, 15, 0, 0);
                            btn1.setLayoutParams(lp);
                            // When MyApplication.isCredaiApp is true, a page named "section index"
                            // in any letter case gets no button on screen.
                            if(!MyApplication.isCredaiApp)
                            l_layout.addView(btn1);
                            else
                            {   if(!((String)mapEntry.getKey()).equalsIgnoreCase("section index"))
                                l_layout.addView(btn1);

                            }



                            btn1.setOnClickListener(new View.OnClickListener() {

                                @Override
                                public void onClick(View v) {
                                    Intent intent;
                                    String htmlData = null;
                                    boolean isLink = false;
                                    try {

                                        // Fields are read in order: isLink, then staticPageBlob,
                                        // then subPages. If a later read throws, the catch opens
                                        // the web view with whatever was read before it. A missing
                                        // isLink leaves htmlData null and isLink false.
                                        isLink = jsonObjData.getBoolean("isLink");
                                        htmlData = jsonObjData.getString("staticPageBlob");
                                        JSONArray childArray = jsonObjData.getJSONArray("subPages");

                                        // Only a non-empty subPages array routes to the sub-page
                                        // list. An empty array falls through to the web view.
                                        if (childArray != null && !childArray.equals("null") && childArray.length()>0) {

                                            // The sub-pages travel to the next activity as JSON
                                            // text in the "subPages" extra.
                                            String listString = childArray.toString();
                                            intent = new Intent(getActivity(), AboutLibrarySubPage.class);
                                            intent.putExtra("staticPageName", jsonObjData.getString("staticPageName"));
                                            intent.putExtra("subPages", listString);
                                            startActivity(intent);
                                        } else {
                                            intent = new Intent(getActivity(), LaunchWebViewActivity.class);
                                            intent.putExtra("staticPageName", jsonObjData.getString("staticPageName"));
                                            intent.putExtra("htmlString", htmlData);
                                            intent.putExtra("isLinkAvailable", isLink);
                                            startActivity(intent);
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        // Fallback when subPages is missing or not an array. A
                                        // second failure, such as a missing staticPageName, is
                                        // only logged, and nothing opens.
                                        try {
                                            intent = new Intent(getActivity(), LaunchWebViewActivity.class);
                                            intent.putExtra("staticPageName", jsonObjData.getString("staticPageName"));
                                            intent.putExtra("htmlString", htmlData);
                                            intent.putExtra("isLinkAvailable", isLink);
                                            startActivity(intent);
                                        } catch (Exception e1) {
                                            e1.printStackTrace();
                                        }
                                    }
                                }
                            });

                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    textview_no_content_available.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onOtherWebserviceExecute(Boolean isExecute, JSONObject Result) throws Exception {
            }

            @Override
            public void onErrorExecute(JSONObject result) throws Exception {
                errorHandler(result);
            }
        }, true).execute("/getStaticPageInfo", "GET", "?orgId=" + orgId);
    }

    /**
     * Reads responseCode from the error result. Only KEY_CODE_109 changes the screen, by centering
     * the layout and showing the no-content text. For other codes nothing visible happens here.
     */
    private void errorHandler(JSONObject result) {
        try {
            int eCode = 0;
            if (result instanceof JSONObject && result != null) {
                // A result without responseCode throws, and the catch leaves the screen unchanged.
                eCode = result.getInt("responseCode");
            }
            if (eCode == AppConstant.KEY_CODE_109) {
                main_layout.setGravity(Gravity.CENTER);
                textview_no_content_available.setVisibility(View.VISIBLE);

            } else if (eCode != AppConstant.KEY_CODE_107) {
                eCode = AppConstant.KEY_CODE_108;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
