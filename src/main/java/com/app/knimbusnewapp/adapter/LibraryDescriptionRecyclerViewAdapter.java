/*
 * Binds a list of library items (title, year, author, source line, thumbnail, access ribbon,
 * bookmark state) into one of four card layouts, and turns taps on those cards into launches of
 * viewer or detail activities. getItemViewType picks the layout from the grid/list flag and from
 * whether the item's source type name is Video, and onCreateViewHolder inflates the matching
 * layout. onBindViewHolder fills the views and installs click listeners that look up itemList at
 * the bound position when tapped. A read-button tap on an ordinary URL first runs
 * initializeUrlSession, which rebuilds the static proxy domain list and, through validateRaUrls,
 * sets isProxyEnabledOnResourse; every web viewer launched afterwards receives that flag,
 * including launches from openDetails and proceed. Bookmark taps flip the item's favourite flag at
 * once and post a save or delete request, and delete errors with certain response codes end in a
 * sign-out request followed by a local logout.
 */
package com.app.knimbusnewapp.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.app.knimbusnewapp.R;
import com.app.knimbusnewapp.activities.BlankActivity;
import com.app.knimbusnewapp.activities.BookDetailsActivity;
import com.app.knimbusnewapp.activities.SplashScreen;
import com.app.knimbusnewapp.activities.VideoPlayerActivity;
import com.app.knimbusnewapp.activities.VideoPlaylistWebViewActivity;
import com.app.knimbusnewapp.activities.WebViewActivity;
import com.app.knimbusnewapp.activities.WebviewActivityForVideeyaContent;
import com.app.knimbusnewapp.controllers.KnimbusAsyncLoader;
import com.app.knimbusnewapp.dataHolder.LibraryDescriptionRecyclerViewHolders;
import com.app.knimbusnewapp.models.OrgLtiInfoResponse;
import com.app.knimbusnewapp.network.ApiManager;
import com.app.knimbusnewapp.network.request.LogoutRequest;
import com.app.knimbusnewapp.pojo.LibraryDescriptionData;
import com.app.knimbusnewapp.service.ApiService;
import com.app.knimbusnewapp.service.PreferenceManager;
import com.app.knimbusnewapp.util.AppConstant;
import com.app.knimbusnewapp.util.PicassoTrustAll;
import com.app.knimbusnewapp.util.Utils;
import com.app.knimbusnewapp.util.ViewExtentionsKt;
import com.google.gson.Gson;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.URI;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LibraryDescriptionRecyclerViewAdapter extends
        RecyclerView.Adapter<LibraryDescriptionRecyclerViewHolders> {
    /**
     * Backing list, stored as the caller passed it. The bookmark handler calls setFavourite on
     * these same objects, so whoever owns the list sees those changes without any refresh.
     */
    private List<LibraryDescriptionData> itemList;

    /**
     * Used to inflate resources, start most activities, read system services and show toasts. The
     * bookmark handler casts it to Activity, so it must be an Activity instance for that tap to
     * work.
     */
    private final Context context;

    /**
     * View-type codes returned by getItemViewType: 0 and 1 are the non-video list and grid cards,
     * and 4 and 5 are their video counterparts. onCreateViewHolder maps each code to its own
     * layout.
     */
    private static final int LIST_VIEW = 0;

    private static final int GRID_VIEW = 1;
    private static final int VIDEO_GRID_VIEW = 4;
    private static final int VIDEO_LIST_VIEW = 5;
    /**
     * URL of the item whose read button was tapped last. It is assigned right before
     * initializeUrlSession, which reads it to decide the proxy flag, so the assignment must stay
     * ahead of that call.
     */
    private String web_view_url;

    /**
     * Selects between the grid and list families of view types; only the constructor and
     * toggleViewType set it.
     */
    private boolean isGridView;

    LibraryRecyclerViewAdapter.OnCheckListener listener;
    private String selectedTabTag, searchedFrom;
    public static List<String> proxyEnableUrlList = new ArrayList<>();
    private PreferenceManager preference;

    private boolean youtubeEnable = false;
    private JSONObject jsonObject;
    /**
     * Numeric form of the device address, produced by Utils.ipToLong. validateRaUrls writes it
     * whenever a URL's domain matches the proxy list, then compares it against the organisation's
     * stored IP ranges.
     */
    public long deviceIP;
    /**
     * Used only for startActivityForResult in openDetails, so the detail screen reports its result
     * to this activity rather than to a plain context.
     */
    private final Activity activity;
    /**
     * Result of the most recent validateRaUrls run, and false until one runs. It is passed as the
     * isProxyEnabled extra to WebViewActivity and to the playlist viewer.
     */
    private boolean isProxyEnabledOnResourse = false;
    private long mLastClickTime = 0;


    /**
     * Stores references only. orgId, loginId and deviceId stay null until
     * setDataFromSearchFragment is called, and callSignoutAPI sends whatever they hold at that
     * moment.
     */
    public LibraryDescriptionRecyclerViewAdapter(Context context,List<LibraryDescriptionData> itemList, String selectedTabTag,String searchedFrom,Activity activity,boolean isgridView) {
        this.itemList = itemList;
        this.context = context;
        this.selectedTabTag = selectedTabTag;
        this.searchedFrom = searchedFrom;
        preference = new PreferenceManager(context);
        this.activity = activity;
        this.isGridView=isgridView;


    }


    public void setDataFromContentTypeFragment(JSONArray json_arrayDocList) {

    }

    /**
     * Supplies the identifiers that callSignoutAPI puts in its logout request. The favourite
     * requests read the static values in BlankActivity instead.
     */
    public void setDataFromSearchFragment(String orgId, String loginId, String deviceId) {
        this.orgId=orgId;
        this.loginId=loginId;
        this.deviceId=deviceId;
    }

    private String orgId,loginId,deviceId;



    /**
     * Inflates with a null parent, which drops the root's XML layout params; they are replaced
     * below with full width and wrapped height. getItemViewType only yields the four codes handled
     * here, and any other code would leave layoutView null and fail at setClickable.
     */
    @Override
    public LibraryDescriptionRecyclerViewHolders onCreateViewHolder(
            ViewGroup parent, int viewType) {
        View layoutView = null;

        if (viewType == GRID_VIEW )
        {
            layoutView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.media_item_layout, null);

        }
        else if(viewType==LIST_VIEW){
            layoutView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.media_item_layout_list, null);
        }
        else if(viewType==VIDEO_GRID_VIEW){
            layoutView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.media_item_layout_video, null);
        }
        else if(viewType==VIDEO_LIST_VIEW){
            layoutView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.media_item_layout_video_list, null);
        }

        layoutView.setClickable(true);
        layoutView.setFocusableInTouchMode(true);
        RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.MATCH_PARENT,
                RecyclerView.LayoutParams.WRAP_CONTENT);
        layoutView.setLayoutParams(lp);
        LibraryDescriptionRecyclerViewHolders viewHolder = new LibraryDescriptionRecyclerViewHolders(layoutView);
        // Saves the read button's original tint in the view's tag under the opac_selector id.
        // Binding an opac item swaps the tint, so a recycled holder needs the original restored at
        // the start of each bind.
        viewHolder.read.setTag(R.color.opac_selector, viewHolder.read.getBackgroundTintList());
        return viewHolder;

    }


    /**
     * Holders are recycled, so each visual property is set on both branches where possible;
     * otherwise the previous item's state would show. Click listeners capture the position passed
     * here and read itemList when tapped, not at bind time.
     */
    @Override
    public void onBindViewHolder(final LibraryDescriptionRecyclerViewHolders holder, final int position) {
        // A missing title, year or author hides the view with INVISIBLE rather than GONE, so the
        // view still takes up its space in the card.
        if(!Utils.isStringInvalid(itemList.get(position).getDoc_title())){
            holder.textViewTitle.setVisibility(View.VISIBLE);
            holder.textViewTitle.setText(itemList.get(position).getDoc_title());
        }else {
            holder.textViewTitle.setVisibility(View.INVISIBLE);
        }

        if(!Utils.isStringInvalid(itemList.get(position).getPublication_year())){
            holder.textViewYear.setVisibility(View.VISIBLE);
            holder.textViewYear.setText(itemList.get(position).getPublication_year());
        }else {
            holder.textViewYear.setVisibility(View.INVISIBLE);
        }

        //Show play icon on Video Thumbnail
        try {
            // Only the play icon depends on this block. Any exception here, such as a null
            // publication URL or source type code, is printed, and binding continues with the
            // fields below.
            if (itemList.get(position).getSource_type_name() != null) {
                if (itemList.get(position).getSource_type_name().equalsIgnoreCase("Video")) {
                    youtubeEnable = true;
                    holder.playImageView.setVisibility(View.VISIBLE);

                } else {
                    if(itemList.get(position).getPublication_url().endsWith(".pdf")){
                        holder.playImageView.setVisibility(View.GONE);
                    }else {
                        holder.playImageView.setVisibility(View.GONE);
                    }

                }

            } else {
                if(itemList.get(position).getPublication_url().endsWith(".pdf")){
                    holder.playImageView.setVisibility(View.GONE);
                }else {
                    holder.playImageView.setVisibility(View.GONE);
                }

            }
            // Independently of the source type name, a URL containing this substring combined with
            // source type code 14 also shows the play icon, overriding the GONE set above.
            if(itemList.get(position).getPublication_url().contains("nptel") && itemList.get(position).getSource_type_code().equalsIgnoreCase("14")){
                holder.playImageView.setVisibility(View.VISIBLE);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }


        if(!Utils.isStringInvalid(itemList.get(position).getAuthor())){
            holder.textViewAuthorName.setVisibility(View.VISIBLE);
            holder.textViewAuthorName.setText(itemList.get(position).getAuthor());
        }else {
            holder.textViewAuthorName.setVisibility(View.INVISIBLE);
        }

        // Unlike the other fields, a missing source keeps the view visible with empty text, so the
        // sub-category step below can still write into it.
        if(!Utils.isStringInvalid(itemList.get(position).getPublisher_source())){
            holder.tvSource.setVisibility(View.VISIBLE);
            holder.tvSource.setText(itemList.get(position).getPublisher_source());
        }else {
            holder.tvSource.setText("");
        }

        // Appends the sub-category to whatever the source line already holds. Publisher Press with
        // sub-category Physics gives Press, Physics; an empty source line gives just Physics.
        if(!Utils.isStringInvalid(itemList.get(position).getSub_category_name())){
             String subCategoryName = itemList.get(position).getSub_category_name();
             String res;
            if(!holder.tvSource.getText().toString().isEmpty()){
                res = holder.tvSource.getText() + ", " +subCategoryName;

            }
            else {
                res = subCategoryName;

            }
              holder.tvSource.setText(res);
        }

        // The thumbnail URL is resolved in three steps. A relative path gets the base_url string
        // and a slash prepended, a missing one falls back to a bundled asset named after the
        // source type code, and spaces are escaped.
        String imageUrl = itemList.get(position).getImageUrl();
        String source_type_code = itemList.get(position).getSource_type_code();
        String publisherSource = itemList.get(position).getPublisher_source();

        if(!Utils.isStringInvalid(imageUrl)){
            if(!imageUrl.startsWith("http")){
                imageUrl = context.getResources().getString(R.string.base_url)+"/"+imageUrl;
            }
        }else {
            imageUrl = null;
        }

        if(Utils.isStringInvalid(imageUrl)) {
            if (!Utils.isStringInvalid(source_type_code)) {
                imageUrl = "file:///android_asset/con_type_img/" + source_type_code + ".png";
            }
        }

        if (imageUrl != null) {
            // Only spaces are encoded; every other character reaches the image loader unchanged.
            imageUrl = imageUrl.replaceAll(" ", "%20");
        }

        // The plain list layout gets no thumbnail load; the grid layout and both video layouts
        // load one into the thumbnail view.
        if(getItemViewType(position)!=LIST_VIEW){
            PicassoTrustAll.getInstance(context)
                    .load(imageUrl)
                    .centerInside()
                    .fit()
                    .placeholder(R.drawable.subject_details_default) // optional
                    .into(holder.itemThumbnailImageview);
        }

        //Show lock icon on subscribed content
       if (getItemViewType(position) != VIDEO_GRID_VIEW && getItemViewType(position) != VIDEO_LIST_VIEW) {
            // The lock icon is handled for non-video cards only; this block leaves video layouts
            // untouched.
            if (itemList.get(position).getIsSubscribedContent()) {
                holder.isSubscribedImageView.setVisibility(View.VISIBLE);
                holder.isSubscribedImageView.setImageResource(R.drawable.subscribed_lock);
            } else {
                holder.isSubscribedImageView.setVisibility(View.GONE);
            }
        }

        Drawable d1;
        Drawable d2;
        // Flat ribbons are used for the list card, and the other ribbon drawables for the grid and
        // both video layouts. d1 marks Open access and d2 marks opac.
        if(getItemViewType(position)==LIST_VIEW){
            d1 = context.getDrawable(R.drawable.open_ribbon_flat);
            d2 = context.getDrawable(R.drawable.opac_ribbon_flat);
        }else {
            d1 = context.getDrawable(R.drawable.open_ribbon);
            d2 = context.getDrawable(R.drawable.opac_ribbon);
        }


        //Show access type
        holder.read.setVisibility(View.VISIBLE);
        // Resets the read and bookmark views and the original tint first, because the opac branch
        // below may hide them or change the tint, and this holder may have been through that
        // branch for an earlier item.
        holder.favoriteImageView.setVisibility(View.VISIBLE);
        holder.read.setBackgroundTintList((ColorStateList) holder.read.getTag(R.color.opac_selector));
        // Open shows ribbon d1 with the sync label. Opac shows d2 with the opac label, and hides
        // the read and bookmark views when Utils.isPubUrlInvalid rejects the URL. Any other
        // non-empty value hides the ribbon but keeps the sync label.
        if (!Utils.isStringInvalid(itemList.get(position).getAccess_type())) {
            holder.accessTypeImageView.setVisibility(View.VISIBLE);
            if (itemList.get(position).getAccess_type().equalsIgnoreCase("Open")) {
                 holder.accessTypeImageView.setImageDrawable(d1);
                holder.read.setText(context.getString(R.string.sync));
            } else if (itemList.get(position).getAccess_type().equalsIgnoreCase("opac")) {
                holder.accessTypeImageView.setImageDrawable(d2);
                holder.read.setText(context.getString(R.string.opac));
                if (Utils.isPubUrlInvalid(itemList.get(position).getPublication_url())) {
                    holder.read.setVisibility(View.GONE);
                    holder.favoriteImageView.setVisibility(View.GONE);
                } else {
                    holder.read.setVisibility(View.VISIBLE);
                    holder.favoriteImageView.setVisibility(View.VISIBLE);
                    holder.read.setBackgroundTintList(context.getResources().getColorStateList(R.color.opac_selector));
                }
            } else {
                holder.accessTypeImageView.setVisibility(View.GONE);
                holder.read.setText(context.getString(R.string.sync));
            }

            // Inside the access-type branch, video layouts always relabel the button Watch,
            // overriding the label chosen above.
            if (getItemViewType(position) == VIDEO_GRID_VIEW || getItemViewType(position) == VIDEO_LIST_VIEW) {
                holder.read.setText("Watch");
            }
        } else {
            holder.accessTypeImageView.setVisibility(View.GONE);
        }

        // The bookmark icon mirrors the item's favourite flag, which the bookmark handler below
        // flips locally as soon as it is tapped.
        if (itemList.get(position).isFavourite()) {
            holder.favoriteImageView.setImageResource(R.drawable.ic_bookmark_filled);
        } else {
            holder.favoriteImageView.setImageResource(R.drawable.ic_bookmark_o);
        }

        // On the multimedia tab, source type code 14 relabels the read button regardless of layout
        // or access type.
        if (selectedTabTag.equals(AppConstant.KEY_NEWS_MULTIMEDIA)) {
            if ("14".equalsIgnoreCase(itemList.get(position).getSource_type_code())) {
                //Video Content is Selected
                holder.read.setText("Watch");
            }
        }

        // Realtime tab overrides: the publication name replaces the source line and the year gets
        // a trailing comma. A connector name, when present, replaces the year text entirely, so
        // year Y with connector N shows only N.
        if (selectedTabTag.equals(AppConstant.KEY_REALTIME)){
            if (!TextUtils.isEmpty(itemList.get(position).getPublication_name())) {
                holder.tvSource.setText(itemList.get(position).getPublication_name());
                holder.tvSource.setVisibility(View.VISIBLE);
            }
            if(!Utils.isStringInvalid(itemList.get(position).getPublication_year())){
                holder.textViewYear.setVisibility(View.VISIBLE);
                holder.textViewYear.setText(itemList.get(position).getPublication_year() + ", ");
            }else {
                holder.textViewYear.setText("");
            }
            if (!TextUtils.isEmpty(itemList.get(position).getConnector_name())) {
                holder.textViewYear.setText(itemList.get(position).getConnector_name());
            }
        }


        // Read button: nothing happens for an empty URL. URLs containing the classroom host string
        // go to Utils.proceedWithClassroomCourse with the user's stored email; all others are
        // routed by source type name as below.
        holder.read.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                    if (!TextUtils.isEmpty(itemList.get(position).getPublication_url())) {
                        if(itemList.get(position).getPublication_url().contains("classroom.google.com")){
                            Utils.proceedWithClassroomCourse(context,itemList.get(position).getPublication_url(),preference.getUserDetailsData().get("emailId"));
                        }
                        else {
                            // Items with a source type name may take the video route; items
                            // without one go straight to URL routing in the outer else branch.
                            if (itemList.get(position).getSource_type_name() != null) {

                                // The video route needs source type name Video, code 18, and a URL
                                // that does not contain the fixed substring tested here.
                                // Everything else with a source type name falls to the URL routing
                                // in the else branch.
                                if (itemList.get(position).getSource_type_name().equalsIgnoreCase("Video") && itemList.get(position).getSource_type_code().equals("18") && !itemList.get(position).getPublication_url().contains("knimbus")) {
                                    // Within the video route there are three outcomes. A link URL
                                    // containing playlist opens the playlist viewer. A publication
                                    // URL that fails Utils.isValidYouTubeUrl opens the generic
                                    // WebView. A valid one opens the native player with the item's
                                    // fields in a bundle.
                                    if(itemList.get(position).getYoutube_link_url().contains("playlist")){
                                        Intent iwebview = new Intent(context, VideoPlaylistWebViewActivity.class);
                                        iwebview.putExtra("web_url", itemList.get(position).getYoutube_link_url());
                                        iwebview.putExtra("title", itemList.get(position).getPublisher_source());
                                        context.startActivity(iwebview);
                                    }else if (!Utils.isValidYouTubeUrl(itemList.get(position).getPublication_url())) {
                                        //if video URL is not valid YouTube URL then open it in WebView.
                                        Intent iwebview = new Intent(context, WebViewActivity.class);
                                        iwebview.putExtra("web_url", itemList.get(position).getPublication_url());
                                        iwebview.putExtra("isProxyEnabled",isProxyEnabledOnResourse);
                                        iwebview.putExtra("selectedTabTag", selectedTabTag);
                                        iwebview.putExtra("title", itemList.get(position).getDoc_title());
                                        iwebview.putExtra("publication", itemList.get(position).getPublisher_source());
                                        iwebview.putExtra("docAttr", itemList.get(position).getDocAttrs().toString());
                                        context.startActivity(iwebview);
                                    } else {


                                        Intent ivideo = new Intent(v.getContext(), VideoPlayerActivity.class);
                                        Bundle bundle = new Bundle();
                                        bundle.putString("publication_year", itemList.get(position).getPublication_year());
                                        bundle.putString("author", itemList.get(position).getAuthor());
                                        bundle.putString("doc_title", itemList.get(position).getDoc_title());
                                        bundle.putString("sub_category_name", itemList.get(position).getSub_category_name());
                                        bundle.putString("imageUrl", itemList.get(position).getImageUrl());
                                        bundle.putString("access_type", itemList.get(position).getAccess_type());
                                        bundle.putBoolean("is_subscribed_content", itemList.get(position).getIsSubscribedContent());
                                        bundle.putString("publication_name", itemList.get(position).getPublication_name());
                                        bundle.putString("source_type_code", itemList.get(position).getSource_type_code());
                                        bundle.putString("publisher_source", itemList.get(position).getPublisher_source());
                                        bundle.putString("isbn", itemList.get(position).getIsbn());
                                        bundle.putString("language", itemList.get(position).getLanguage());
                                        bundle.putString("sjrrank", itemList.get(position).getSjrrank());
                                        bundle.putString("publication_url", itemList.get(position).getPublication_url());
                                        bundle.putString("issn_print", itemList.get(position).getPrintIssn());
                                        bundle.putString("eissn", itemList.get(position).getOnlineIssn());
                                        bundle.putString("eigen_factor", itemList.get(position).getEignFactor());
                                        bundle.putString("impact_factor", itemList.get(position).getImpactFactor());
                                        bundle.putString("peer_reviewed", itemList.get(position).getPeerReview());
                                        bundle.putString("source_type_name", itemList.get(position).getSource_type_name());
                                        bundle.putString("youtube_link_url", itemList.get(position).getYoutube_link_url());
                                        // full_support is true when the player is reached from the
                                        // read button and false when it is reached through
                                        // openDetails; the rest of the bundle is built from the
                                        // same item fields.
                                        bundle.putBoolean("full_support", true);
                                        ivideo.putExtra("videoDetails", bundle);
                                        v.getContext().startActivity(ivideo);
                                    }
                                } else {
                                    if (itemList.get(position).getPublication_url() != null) {
                                        // Assigned before initializeUrlSession, which reads this
                                        // field, so isProxyEnabledOnResourse reflects this URL
                                        // when the intents below read it.
                                        web_view_url = itemList.get(position).getPublication_url();
                                        Log.d("Knimbus","Web URL: "+web_view_url);
                                        initializeUrlSession();

                                        // Finds the first stored LTI configuration whose domain
                                        // pattern occurs in the URL, skipping null entries and
                                        // null patterns. An empty list leaves dtoData null, so the
                                        // generic LTI branch is skipped.
                                        List<OrgLtiInfoResponse.OrgLtiInfoDTO> orgLtiInfoDtoList = preference.getOrgLtiInfoDtoList();
                                        OrgLtiInfoResponse.OrgLtiInfoDTO dtoData = null;
                                        for (OrgLtiInfoResponse.OrgLtiInfoDTO dto : orgLtiInfoDtoList) {
                                            if (dto != null && dto.getDomainPattern()!=null && web_view_url.contains(dto.getDomainPattern())) {
                                                dtoData = dto;
                                                break;
                                            }
                                        }
                                        // The order of checks decides the viewer. A URL containing
                                        // .pdf always opens in WebViewActivity, even if it also
                                        // has a product id, a fixed host or an LTI pattern; each
                                        // later branch runs only when every earlier one failed.
                                        if (web_view_url.contains(".pdf")) {
                                            Intent iwebview =new Intent(context, WebViewActivity.class);
                                            iwebview.putExtra("web_url", web_view_url);
                                            iwebview.putExtra("isProxyEnabled",isProxyEnabledOnResourse);
                                            iwebview.putExtra("selectedTabTag", selectedTabTag);
                                            iwebview.putExtra("title", itemList.get(position).getDoc_title());
                                            iwebview.putExtra("publication", itemList.get(position).getPublisher_source());
                                            iwebview.putExtra("docAttr", itemList.get(position).getDocAttrs().toString());
                                            context.startActivity(iwebview);
                                        } else if (web_view_url.contains("magicbox") && Utils.getMagicboxProductId(web_view_url) != null) {
                                            String product = Utils.getMagicboxProductId(web_view_url);
                                            Intent i = new Intent(context, WebviewActivityForVideeyaContent.class);
                                            i.putExtra("productId", product);
                                            i.putExtra("web_url", web_view_url);
                                            i.putExtra("ltiFlag", "/ltiLauncher");
                                            i.putExtra("docAttr", itemList.get(position).getDocAttrs().toString());
                                            context.startActivity(i);
                                        } else if (web_view_url.contains("members.physio-pedia.com")) {
                                            Intent i = new Intent(context, WebviewActivityForVideeyaContent.class);
                                            i.putExtra("web_url", web_view_url);
                                            i.putExtra("docAttr", itemList.get(position).getDocAttrs().toString());
                                            i.putExtra("ltiFlag", "/ltiLauncherCustom");
                                            context.startActivity(i);
                                        } else if (web_view_url.contains("wonderslate.com") || web_view_url.contains("edmingle.com")) {
                                            Intent i = new Intent(context, WebviewActivityForVideeyaContent.class);
                                            i.putExtra("web_url", web_view_url);
                                            i.putExtra("docAttr", itemList.get(position).getDocAttrs().toString());
                                            i.putExtra("ltiFlag", "/launchCustomLtiExternalContent");
                                            context.startActivity(i);
                                        } else if (dtoData != null && web_view_url.contains(dtoData.getDomainPattern())) {
                                            Intent i = new Intent(context, WebviewActivityForVideeyaContent.class);
                                            i.putExtra("web_url", web_view_url);
                                            i.putExtra("docAttr", itemList.get(position).getDocAttrs().toString());
                                            i.putExtra("ltiFlag", "/ltiLauncherGeneric");
                                            context.startActivity(i);
                                        } else {
                                            // Opac items whose URL Utils.isLocalNetwork accepts
                                            // get a confirmation dialog before opening. Every
                                            // other item opens at once through proceed.
                                            if ("opac".equalsIgnoreCase(itemList.get(position).getAccess_type())) {
                                                String publicationUrl = itemList.get(position).getPublication_url();
                                                if (publicationUrl != null) {
                                                    if (Utils.isLocalNetwork(publicationUrl)) {
                                                        showDialogForOpacAccess(position);
                                                    } else {
                                                        proceed(position);
                                                    }
                                                } else {
                                                    proceed(position);
                                                }
                                            } else {
                                                proceed(position);
                                            }

                                        }
                                    }
                                }
                            } else {
                                // Same routing as the branch that has a source type name, except
                                // that the final fallback opens WebViewActivity directly, with no
                                // opac dialog check.
                                if (itemList.get(position).getPublication_url() != null) {
                                    web_view_url = itemList.get(position).getPublication_url();
                                    initializeUrlSession();
                                    List<OrgLtiInfoResponse.OrgLtiInfoDTO> orgLtiInfoDtoList = preference.getOrgLtiInfoDtoList();
                                    OrgLtiInfoResponse.OrgLtiInfoDTO dtoData = null;
                                    for (OrgLtiInfoResponse.OrgLtiInfoDTO dto : orgLtiInfoDtoList) {
                                        if (dto != null && dto.getDomainPattern()!=null && web_view_url.contains(dto.getDomainPattern())) {
                                            dtoData = dto;
                                            break;
                                        }
                                    }
                                    if (web_view_url.contains(".pdf")) {
                                        Intent iwebview = new Intent(context, WebViewActivity.class);
                                        iwebview.putExtra("web_url", web_view_url);
                                        iwebview.putExtra("isProxyEnabled",isProxyEnabledOnResourse);
                                        iwebview.putExtra("selectedTabTag", selectedTabTag);
                                        iwebview.putExtra("title", itemList.get(position).getDoc_title());
                                        iwebview.putExtra("publication", itemList.get(position).getPublisher_source());
                                        iwebview.putExtra("docAttr", itemList.get(position).getDocAttrs().toString());
                                        context.startActivity(iwebview);
                                    } else if (web_view_url.contains("magicbox") && Utils.getMagicboxProductId(web_view_url) != null) {
                                        String product = Utils.getMagicboxProductId(web_view_url);
                                        Intent i = new Intent(context, WebviewActivityForVideeyaContent.class);
                                        i.putExtra("productId", product);
                                        i.putExtra("web_url", web_view_url);
                                        i.putExtra("ltiFlag", "/ltiLauncher");
                                        i.putExtra("docAttr", itemList.get(position).getDocAttrs().toString());
                                        context.startActivity(i);
                                    } else if (web_view_url.contains("members.physio-pedia.com")) {
                                        Intent i = new Intent(context, WebviewActivityForVideeyaContent.class);
                                        i.putExtra("web_url", web_view_url);
                                        i.putExtra("docAttr", itemList.get(position).getDocAttrs().toString());
                                        i.putExtra("ltiFlag", "/ltiLauncherCustom");
                                        context.startActivity(i);
                                    } else if (web_view_url.contains("wonderslate.com")||web_view_url.contains("edmingle.com")) {
                                        Intent i = new Intent(context, WebviewActivityForVideeyaContent.class);
                                        i.putExtra("web_url", web_view_url);
                                        i.putExtra("docAttr", itemList.get(position).getDocAttrs().toString());
                                        i.putExtra("ltiFlag", "/launchCustomLtiExternalContent");
                                        context.startActivity(i);
                                    } else if(dtoData!=null && web_view_url.contains(dtoData.getDomainPattern())){
                                        Intent i = new Intent(context, WebviewActivityForVideeyaContent.class);
                                        i.putExtra("web_url", web_view_url);
                                        i.putExtra("docAttr", itemList.get(position).getDocAttrs().toString());
                                        i.putExtra("ltiFlag", "/ltiLauncherGeneric");
                                        context.startActivity(i);
                                    }else {
                                        Intent iwebview = new Intent(context, WebViewActivity.class);
                                        iwebview.putExtra("web_url", web_view_url);
                                        iwebview.putExtra("isProxyEnabled",isProxyEnabledOnResourse);
                                        iwebview.putExtra("selectedTabTag", selectedTabTag);
                                        iwebview.putExtra("title", itemList.get(position).getDoc_title());
                                        iwebview.putExtra("publication", itemList.get(position).getPublisher_source());
                                        iwebview.putExtra("docAttr", itemList.get(position).getDocAttrs().toString());
                                        context.startActivity(iwebview);
                                    }
                                }
                                else {
                                    ViewExtentionsKt.showToast(context,"Invalid URL");

                                }
                            }
                        }
                    }
            }
        });

        // Bookmark toggle. With a connection, the icon and the item's favourite flag change
        // immediately and the matching request is sent. Without one, only the alert is shown and
        // nothing changes. A new SplashScreen object is created just to use its connectivity check
        // and alert, and context is cast to Activity for both.
        holder.favoriteImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SplashScreen split = new SplashScreen();
                if (split.haveNetworkConnection((Activity) context)) {
                    if (itemList.get(position).isFavourite()) {
                        holder.favoriteImageView.setImageResource(R.drawable.ic_bookmark_o);
                        itemList.get(position).setFavourite(false);
                        markUnfavourite(itemList.get(position).getUnique_id(),itemList.get(position).getPublication_url());
                    } else {
                        // Only adding shows a toast right away; for removal, the toast comes from
                        // markUnfavourite once the server returns a result.
                        ViewExtentionsKt.showToast(context.getApplicationContext(), context.getResources().getString(R.string.AddFavoriteItem));
                        holder.favoriteImageView.setImageResource(R.drawable.ic_bookmark_filled);
                        itemList.get(position).setFavourite(true);
                        callFavoriteWebService(position);
                    }
                } else {
                    split.setAlertMessage((Activity) context);
                }
            }
        });



        // Only non-video cards wire the details view; video cards reach openDetails through the
        // root layout tap below.
        if (getItemViewType(position) != VIDEO_GRID_VIEW && getItemViewType(position) != VIDEO_LIST_VIEW) {
            holder.details.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    openDetails(position);
                }
            });
        }

        // The whole card opens details too, so for video cards this is the only path into
        // openDetails.
        holder.rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openDetails(position);
            }
        });


    }

    /**
     * Opens the item's publication URL in WebViewActivity with the proxy flag left by the latest
     * initializeUrlSession. It is reached from the read button's fallback and from the opac
     * dialog's proceed button, and both paths run initializeUrlSession first.
     */
    private void proceed(int position) {
        Intent iwebview = new Intent(context, WebViewActivity.class);
        iwebview.putExtra("web_url", itemList.get(position).getPublication_url());
        iwebview.putExtra("isProxyEnabled",isProxyEnabledOnResourse);
        iwebview.putExtra("title", itemList.get(position).getDoc_title());
        iwebview.putExtra("selectedTabTag", selectedTabTag);
        iwebview.putExtra("publication", itemList.get(position).getPublisher_source());
        iwebview.putExtra("docAttr", itemList.get(position).getDocAttrs().toString());
        context.startActivity(iwebview);
    }

    /**
     * A non-cancellable dialog, so back presses and outside taps do nothing and the user must pick
     * a button: button1 dismisses and continues to proceed, and button2 only dismisses. The
     * transparent window background lets the layout's own shape show.
     */
    private void showDialogForOpacAccess(int position) {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog_layout_opac_access);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        Button btnProceed = (Button) dialog.findViewById(R.id.button1);
        Button btnCancel = (Button) dialog.findViewById(R.id.button2);
        btnProceed.setOnClickListener(v -> {
            dialog.dismiss();
            proceed(position);

        });

        btnCancel.setOnClickListener(v -> dialog.dismiss());


        dialog.show();
    }

    /**
     * Video items that pass the read button's video test (name Video, code 18, URL without the
     * fixed substring) get the same three-way viewer choice. All other items open
     * BookDetailsActivity with the full set of item fields. isProxyEnabledOnResourse is not
     * recomputed here, so it holds the value from the last read-button tap, or false.
     */
    private void openDetails(int position) {
        mLastClickTime = SystemClock.elapsedRealtime();
        if (itemList.get(position).getSource_type_name() != null) {
            if (itemList.get(position).getSource_type_name().equalsIgnoreCase("Video") && itemList.get(position).getSource_type_code().equals("18") && !itemList.get(position).getPublication_url().contains("knimbus")) {
                if(itemList.get(position).getYoutube_link_url().contains("playlist")){
                    Intent iwebview = new Intent(context, VideoPlaylistWebViewActivity.class);
                    iwebview.putExtra("web_url", itemList.get(position).getYoutube_link_url());
                    // Unlike the read-button path, the playlist launch here also carries
                    // isProxyEnabled.
                    iwebview.putExtra("isProxyEnabled",isProxyEnabledOnResourse);
                    iwebview.putExtra("title", itemList.get(position).getPublisher_source());
                    context.startActivity(iwebview);
                }else if (!Utils.isValidYouTubeUrl(itemList.get(position).getPublication_url())) {
                    Intent iwebview = new Intent(context, WebViewActivity.class);
                    iwebview.putExtra("web_url", itemList.get(position).getPublication_url());
                    iwebview.putExtra("isProxyEnabled",isProxyEnabledOnResourse);
                    iwebview.putExtra("selectedTabTag", selectedTabTag);
                    iwebview.putExtra("title", itemList.get(position).getDoc_title());
                    iwebview.putExtra("publication", itemList.get(position).getPublisher_source());
                    iwebview.putExtra("docAttr", itemList.get(position).getDocAttrs().toString());
                    context.startActivity(iwebview);
                } else {

                    Intent ivideo = new Intent(context, VideoPlayerActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("publication_year", itemList.get(position).getPublication_year());
                    bundle.putString("author", itemList.get(position).getAuthor());
                    bundle.putString("doc_title", itemList.get(position).getDoc_title());
                    bundle.putString("sub_category_name", itemList.get(position).getSub_category_name());
                    bundle.putString("imageUrl", itemList.get(position).getImageUrl());
                    bundle.putString("access_type", itemList.get(position).getAccess_type());
                    bundle.putBoolean("is_subscribed_content", itemList.get(position).getIsSubscribedContent());
                    bundle.putString("publication_name", itemList.get(position).getPublication_name());
                    bundle.putString("source_type_code", itemList.get(position).getSource_type_code());
                    bundle.putString("publisher_source", itemList.get(position).getPublisher_source());
                    bundle.putString("isbn", itemList.get(position).getIsbn());
                    bundle.putString("language", itemList.get(position).getLanguage());
                    bundle.putString("sjrrank", itemList.get(position).getSjrrank());
                    bundle.putString("publication_url", itemList.get(position).getPublication_url());
                    bundle.putString("issn_print", itemList.get(position).getPrintIssn());
                    bundle.putString("eissn", itemList.get(position).getOnlineIssn());
                    bundle.putString("eigen_factor", itemList.get(position).getEignFactor());
                    bundle.putString("impact_factor", itemList.get(position).getImpactFactor());
                    bundle.putString("peer_reviewed", itemList.get(position).getPeerReview());
                    bundle.putString("source_type_name", itemList.get(position).getSource_type_name());
                    bundle.putString("youtube_link_url", itemList.get(position).getYoutube_link_url());
                    bundle.putBoolean("full_support", false);

                    ivideo.putExtra("videoDetails", bundle);
                    context.startActivity(ivideo);
                }
            } else {
                // Started through the stored activity with request code 420, so that activity
                // receives the detail screen's result. position_in_list records which row was
                // opened, and is_favourite and selectedTabTag travel with it.
                Intent ibook = new Intent(context, BookDetailsActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("publication_year", itemList.get(position).getPublication_year());
                bundle.putString("author", itemList.get(position).getAuthor());
                bundle.putString("doc_title", itemList.get(position).getDoc_title());
                bundle.putString("sub_category_name", itemList.get(position).getSub_category_name());
                bundle.putString("imageUrl", itemList.get(position).getImageUrl());
                bundle.putString("access_type", itemList.get(position).getAccess_type());
                bundle.putBoolean("is_subscribed_content", itemList.get(position).getIsSubscribedContent());
                bundle.putBoolean("is_favourite",itemList.get(position).isFavourite());
                bundle.putString("publication_name", itemList.get(position).getPublication_name());
                bundle.putString("source_type_code", itemList.get(position).getSource_type_code());
                bundle.putString("publisher_source", itemList.get(position).getPublisher_source());
                bundle.putString("isbn", itemList.get(position).getIsbn());
                bundle.putString("language", itemList.get(position).getLanguage());
                bundle.putString("sjrrank", itemList.get(position).getSjrrank());
                bundle.putString("unique_id", itemList.get(position).getUnique_id());
                bundle.putString("publication_url", itemList.get(position).getPublication_url());
                bundle.putString("issn_print", itemList.get(position).getPrintIssn());
                bundle.putString("eissn", itemList.get(position).getOnlineIssn());
                bundle.putString("eigen_factor", itemList.get(position).getEignFactor());
                bundle.putString("impact_factor", itemList.get(position).getImpactFactor());
                bundle.putString("peer_reviewed", itemList.get(position).getPeerReview());
                bundle.putString("source_type_name", itemList.get(position).getSource_type_name());
                bundle.putString("youtube_link_url", itemList.get(position).getYoutube_link_url());
                bundle.putString("sub_category_code", itemList.get(position).getSub_category_code());
                bundle.putString("selectedTabTag", selectedTabTag);
                bundle.putInt("position_in_list", position);
                bundle.putString("searchFrom",searchedFrom);
                bundle.putString("description",itemList.get(position).getDescription());
                bundle.putString("content_type",itemList.get(position).getContent_type());
                bundle.putString("course",itemList.get(position).getCourse());
                bundle.putString("repository",itemList.get(position).getRepository());
                bundle.putString("department",itemList.get(position).getDepartment());
                bundle.putString("coverage_depth",itemList.get(position).getCoverage_depth());
                bundle.putString("doc_cwts_ipp",itemList.get(position).getDoc_cwts_ipp());
                bundle.putString("doc_cwts_snip",itemList.get(position).getDoc_cwts_snip());
                bundle.putString("doc_cwts_self_citation_percentage",itemList.get(position).getDoc_cwts_self_citation_percentage());
                bundle.putString("indexed_by",itemList.get(position).getIndexed_by());
                bundle.putString("docAttrs",itemList.get(position).getDocAttrs().toString());

                ibook.putExtra("BooksDetails", bundle);
                activity.startActivityForResult(ibook, 420);
            }
        } else {
            // Items with no source type name take the same detail route. The bundle keys match the
            // branch above; only their order differs.
            Intent ibook = new Intent(context, BookDetailsActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("publication_year", itemList.get(position).getPublication_year());
            bundle.putString("author", itemList.get(position).getAuthor());
            bundle.putString("doc_title", itemList.get(position).getDoc_title());
            bundle.putString("sub_category_name", itemList.get(position).getSub_category_name());
            bundle.putString("imageUrl", itemList.get(position).getImageUrl());
            bundle.putString("access_type", itemList.get(position).getAccess_type());
            bundle.putBoolean("is_subscribed_content", itemList.get(position).getIsSubscribedContent());
            bundle.putString("publication_name", itemList.get(position).getPublication_name());
            bundle.putString("source_type_code", itemList.get(position).getSource_type_code());
            bundle.putString("publisher_source", itemList.get(position).getPublisher_source());
            bundle.putString("isbn", itemList.get(position).getIsbn());
            bundle.putString("language", itemList.get(position).getLanguage());
            bundle.putString("sjrrank", itemList.get(position).getSjrrank());
            bundle.putString("publication_url", itemList.get(position).getPublication_url());
            bundle.putString("unique_id", itemList.get(position).getUnique_id());
            bundle.putString("issn_print", itemList.get(position).getPrintIssn());
            bundle.putString("eissn", itemList.get(position).getOnlineIssn());
            bundle.putString("eigen_factor", itemList.get(position).getEignFactor());
            bundle.putString("impact_factor", itemList.get(position).getImpactFactor());
            bundle.putString("peer_reviewed", itemList.get(position).getPeerReview());
            bundle.putString("source_type_name", itemList.get(position).getSource_type_name());
            bundle.putString("youtube_link_url", itemList.get(position).getYoutube_link_url());
            bundle.putString("sub_category_code", itemList.get(position).getSub_category_code());
            bundle.putString("searchFrom", searchedFrom);
            bundle.putInt("position_in_list", position);
            bundle.putString("selectedTabTag", selectedTabTag);
            bundle.putBoolean("is_favourite",itemList.get(position).isFavourite());
            bundle.putString("description",itemList.get(position).getDescription());
            bundle.putString("content_type",itemList.get(position).getContent_type());
            bundle.putString("course",itemList.get(position).getCourse());
            bundle.putString("repository",itemList.get(position).getRepository());
            bundle.putString("department",itemList.get(position).getDepartment());
            bundle.putString("coverage_depth",itemList.get(position).getCoverage_depth());
            bundle.putString("doc_cwts_ipp",itemList.get(position).getDoc_cwts_ipp());
            bundle.putString("doc_cwts_snip",itemList.get(position).getDoc_cwts_snip());
            bundle.putString("doc_cwts_self_citation_percentage",itemList.get(position).getDoc_cwts_self_citation_percentage());
            bundle.putString("indexed_by",itemList.get(position).getIndexed_by());
            bundle.putString("docAttrs",itemList.get(position).getDocAttrs().toString());

            ibook.putExtra("BooksDetails", bundle);
            activity.startActivityForResult(ibook, 420);

        }
    }

    /**
     * Posts a delete request for the item to /deleteDataFromLc. A non-null result shows the
     * removed toast, and error responses go to errorHandler, which may sign the user out. The
     * caller has already cleared the bookmark icon and flag before this runs.
     */
    private void markUnfavourite(String unique_id,String publication_url) {
        KnimbusAsyncLoader asyncLoader = new KnimbusAsyncLoader(context, new KnimbusAsyncLoader.KnimbusAsyncListener() {
            @Override
            public void onPostExecute(JSONObject results) throws Exception {
                if (results != null) {
                    ViewExtentionsKt.showToast(context, context.getResources().getString(R.string.removeFavoriteItem));
                }
            }

            @Override
            public void onErrorExecute(JSONObject results) throws Exception {
                errorHandler(results);
            }

            @Override
            public void onOtherWebserviceExecute(Boolean isExecute, JSONObject results) throws Exception {

            }
        }, true);
        asyncLoader.execute("/deleteDataFromLc", getRequestParamRemoveFav(unique_id,publication_url));
    }

    /**
     * Only response codes 105, 107 and 108 lead to sign-out, and the message passed on is the
     * response's responseMessage field. A null result leaves the code at 0. A missing responseCode
     * or responseMessage throws JSONException, which is printed and ends the method without
     * signing out.
     */
    private void errorHandler(JSONObject results) {
        try {
            int responseCode = 0;
            boolean isJsonObject = results instanceof JSONObject;
            if (isJsonObject && results != null) {
                responseCode = results.getInt("responseCode");

            }

            String responseMessage = null;
            if (responseCode == AppConstant.KEY_CODE_105) {
                responseMessage = AppConstant.CODE_105_ALREADY_LOGGED_IN;
            } else if (responseCode == AppConstant.KEY_CODE_107) {
                responseMessage = AppConstant.CODE_107_NOT_LOGGED_ON_DEVICE;
            } else if (responseCode == AppConstant.KEY_CODE_108) {
                responseMessage = AppConstant.CODE_108_LOGGED_IN_DIFFERENT_DEVICE;
            }

            if (responseCode == AppConstant.KEY_CODE_105 || responseCode == AppConstant.KEY_CODE_107 || responseCode == AppConstant.KEY_CODE_108) {
                callSignoutAPI(results != null ? results.getString("responseMessage") : responseMessage);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the logout request with the ids from setDataFromSearchFragment and the stored login
     * type. It then logs the user out locally on both response and failure, so the local session
     * ends whatever the server replies.
     */
    public void callSignoutAPI(final String respMsg) {
        ApiService apiService = ApiManager.getRetroFit().create(ApiService.class);
        LogoutRequest logoutRequest = new LogoutRequest();
        logoutRequest.setDeviceId(deviceId);
        logoutRequest.setEmail(loginId);
        logoutRequest.setOrgId(orgId);
        logoutRequest.setLoginType(preference.getLoginType().getApiKey());
        Call<ResponseBody> call = apiService.logoutJava(logoutRequest);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                preference.logoutUser(respMsg);

            }

            @Override
            public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
                preference.logoutUser(respMsg);
            }
        });
    }

    /**
     * A missing unique id is replaced by the current time in milliseconds as a string, so itemId
     * is never empty. The ids here come from BlankActivity's static fields, not from this
     * adapter's own fields.
     */
    private String getRequestParamRemoveFav(String unique_id,String publication_url) {
        final Map<String, String> jsonMap = new HashMap<>();

        if (Utils.isStringInvalid(unique_id)) {
            unique_id = System.currentTimeMillis() + "";
        }
        jsonMap.put("orgId", BlankActivity.orgId);
        jsonMap.put("deviceId", BlankActivity.deviceId);
        jsonMap.put("loginId", BlankActivity.loginId);
        jsonMap.put("itemId",unique_id);
        jsonMap.put("itemUrl", publication_url);
        jsonMap.put("itemType", "SAVED_ITEM");

        return new Gson().toJson(jsonMap);
    }

    /**
     * Posts the item's document attributes to /saveIndividualItem. Success is silent, and among
     * errors only code 500 shows a message.
     */
    private void callFavoriteWebService(final int position) {

        KnimbusAsyncLoader asyncLoader = new KnimbusAsyncLoader(context, new KnimbusAsyncLoader.KnimbusAsyncListener() {
            @Override
            public void onPostExecute(JSONObject results) throws Exception {

            }

            @Override
            public void onErrorExecute(JSONObject results) throws Exception {
                int responseCode = 0;
                boolean isJsonObject = results instanceof JSONObject;
                if (isJsonObject && results != null) {
                    responseCode = results.getInt("responseCode");

                }

                if (responseCode == AppConstant.KEY_CODE_500) {
                    ViewExtentionsKt.showToast(context.getApplicationContext(), AppConstant.CODE_500_SERVER_ERROR);

                } else {
                    responseCode = AppConstant.KEY_CODE_110;
                }
            }

            @Override
            public void onOtherWebserviceExecute(Boolean isExecute, JSONObject results) throws Exception {

            }
        }, false);
        asyncLoader.execute("/saveIndividualItem", getRequestParam(position));
    }

    /**
     * docAttrs is parsed into a map first so that Gson writes it as a nested JSON object rather
     * than as one quoted string.
     */
    private String getRequestParam(int position) {
        final Map<String, Object> jsonMap = new HashMap<>();
        jsonMap.put("orgId", BlankActivity.orgId);
        jsonMap.put("deviceId", BlankActivity.deviceId);
        jsonMap.put("loginId", BlankActivity.loginId);
        Map<String, Object> docAttr = Utils.parseDocAttrs(itemList.get(position).getDocAttrs());
        jsonMap.put("docAttrs", docAttr);

        return new Gson().toJson(jsonMap);
    }



    /**
     * Matches Video on the source type name, ignoring case. For example, a Video item in grid mode
     * gives 4, and a book with no source type name in list mode gives 0. onBindViewHolder calls
     * this repeatedly to branch on layout, so it must stay cheap and depend only on the item and
     * isGridView.
     */
    @Override
    public int getItemViewType(int position) {
        String sourceTypeName = itemList.get(position).getSource_type_name();
        if (isGridView) {
            if ((sourceTypeName != null) && sourceTypeName.equalsIgnoreCase("Video")) {
                return VIDEO_GRID_VIEW;
            } else {
                return GRID_VIEW;
            }
        } else {
            if ((sourceTypeName != null) && sourceTypeName.equalsIgnoreCase("Video")) {
                return VIDEO_LIST_VIEW;
            } else {
                return LIST_VIEW;
            }
        }
    }

    @Override
    public long getItemId(int position) {

        return super.getItemId(position);
    }

    @Override
    public int getItemCount() {
        // Size of the caller's list as it is now; this adapter never adds or removes entries
        // itself.
        return itemList.size();
    }


    /**
     * Only stores the flag. Rows already bound keep their layout until the caller triggers a
     * rebind, for example with notifyDataSetChanged.
     */
    public void toggleViewType(boolean isGridView) {
        this.isGridView=isGridView;
    }


    /**
     * Rebuilds proxyEnableUrlList from the keys of the stored proxy-resource JSON object, each
     * reduced to its host by getDomainName, then checks web_view_url against it. Invalid JSON
     * leaves the freshly emptied list empty, which makes validateRaUrls set the flag false.
     */
    private void initializeUrlSession() {
        proxyEnableUrlList = new ArrayList<>();
        String proxyEnableResourses = preference.getProxyEnableResourses();
        try {
            JSONObject jObj = new JSONObject(proxyEnableResourses);
            for(Iterator iter = jObj.keys(); iter.hasNext();) {
                String key = (String)iter.next();
                proxyEnableUrlList.add(getDomainName(key));
            }

            preference.getOrgDetails();
        }
        catch (JSONException e) {
            e.printStackTrace();
        }

        validateRaUrls(web_view_url);

    }

    /**
     * Two stages decide isProxyEnabledOnResourse. First, the URL's host or one of its parent
     * domains must be in proxyEnableUrlList. Then the device address must fall outside every IP
     * range stored for the organisation.
     */
    private void validateRaUrls(String web_view_url) {
        boolean isProxyEnabledDomain = false;

        try {
            String domain = getDomainName(web_view_url);
            // Builds the host plus each parent with at least two labels. For a.b.c, arr is [a, b,
            // c] and sub starts as c; the loop adds b.c at i 2, reaches a.b.c at i 1 and skips it
            // as the host itself, giving [a.b.c, b.c]. The bare last label is never added.
            String[] arr = domain.split("\\.");
            int c = arr.length;
            List<String> organizationUrls = new ArrayList<String>();
            organizationUrls.add(domain);
            String sub = arr[c - 1];
            // collect every parent domain of the host, e.g. a.b.c -> b.c, a.b.c
            for (int i = arr.length - 1; i > 0; i--) {
                sub = arr[i - 1] + "." + sub;
                if (!sub.equalsIgnoreCase(domain))
                    organizationUrls.add(sub);

            }
            // retainAll keeps only entries also in the proxy list, so any single match makes the
            // domain proxied. A null host from getDomainName throws at split; the exception is
            // caught and the domain is treated as unproxied.
            organizationUrls.retainAll(proxyEnableUrlList);
            isProxyEnabledDomain = organizationUrls.isEmpty() ? false : true;
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (isProxyEnabledDomain) {
            String orgIpAddressData = preference.getOrgDetails().get("orgIpAddressData");
            // Set to true before the range check, so an empty range array, or any parsing or
            // address failure inside the try, leaves the resource proxied.
            isProxyEnabledOnResourse = true;
            try {
                JSONArray jArr = new JSONArray(orgIpAddressData);
                // The address string comes from mobileNetworkDetect. When that returns null,
                // InetAddress.getByName resolves to the loopback address, so the comparison below
                // then uses the loopback value.
                deviceIP = Long.parseLong(Utils.ipToLong(InetAddress.getByName(mobileNetworkDetect())));
                for(int i = 0; i < jArr.length(); i++) {
                    JSONObject jObj = jArr.getJSONObject(i);
                    long toIp = Long.parseLong(jObj.getString(AppConstant.KEY_TO_IP));
                    long fromIp = Long.parseLong(jObj.getString(AppConstant.KEY_FROM_IP));
                    // The range is inclusive. With fromIp 100 and toIp 200, a device value of 100,
                    // 150 or 200 turns the proxy off and stops the loop; if no range matches, the
                    // last iteration leaves it true.
                    if(fromIp <= deviceIP  && toIp >= deviceIP) {
                        isProxyEnabledOnResourse = false;
                        break;
                    }else{
                        isProxyEnabledOnResourse = true;
                    }
                }

            }
            catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            isProxyEnabledOnResourse = false;
        }
    }

    /**
     * Looks at every network the connectivity service reports. When both Wi-Fi and mobile are
     * connected, the mobile lookup runs second and its address wins; with neither connected the
     * result is null.
     */
    private String mobileNetworkDetect() {
        String ip = null;
        boolean isWifiInternet = false;
        boolean isMobileInternet = false;

        ConnectivityManager connManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo[] netInfo = connManager.getAllNetworkInfo();

        for (NetworkInfo netDetails : netInfo) {
            if (netDetails.getTypeName().equalsIgnoreCase("WIFI"))
                if (netDetails.isConnected())
                    isWifiInternet = true;
            if (netDetails.getTypeName().equalsIgnoreCase("MOBILE"))
                if (netDetails.isConnected())
                    isMobileInternet = true;
        }

        if (isWifiInternet == true) {
            ip = GetDeviceipWiFiData();
        }
        if(isMobileInternet==true){
            ip = GetDeviceipMobileData();
        }

        return ip;
    }

    /**
     * Returns, as text, the first non-loopback address found while walking the interfaces in
     * enumeration order. Interfaces are not filtered by type, and the address may be IPv4 or IPv6.
     * Errors are logged and give null.
     */
    public String GetDeviceipMobileData() {
        try {
            for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements(); ) {
                NetworkInterface networkinterface = en.nextElement();
                for (Enumeration<InetAddress> enumIpAddr = networkinterface.getInetAddresses(); enumIpAddr.hasMoreElements(); ) {
                    InetAddress inetAddress = enumIpAddr.nextElement();
                    if (!inetAddress.isLoopbackAddress()) {
                        return inetAddress.getHostAddress().toString();
                    }
                }
            }
        } catch (Exception ex) {
            Log.e("Current IP", ex.toString());
        }
        return null;
    }

    /**
     * Reads the Wi-Fi connection's address as an int and formats it as dotted text with
     * Formatter.formatIpAddress, which handles IPv4 only.
     */
    public String GetDeviceipWiFiData() {
        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        int ip = wifiManager.getConnectionInfo().getIpAddress();
        String ipString = Formatter.formatIpAddress(ip);
        return ipString;
    }

    public static String getDomainName(String url) {
        try {
            if (!url.startsWith("http://") && !url.startsWith("https://"))
                url = "http://" + url;
            URI uri = new URI(url);
            String domain = uri.getHost();
            return domain.startsWith("www.") ? domain.substring(4) : domain;
        } catch (Exception e) {
            return null;
        }
    }

}
