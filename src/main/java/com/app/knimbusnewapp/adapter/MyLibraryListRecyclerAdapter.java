/*
 * Shows a user's saved library items as cards in a RecyclerView and routes taps on each card to a
 * reader, video player or detail screen. Binding fills the card's text, cover image, access ribbon
 * and button label from each LibraryDescriptionData. Tapping the read button picks a launch target
 * from the item's source type, fixed host substrings in its URL, and LTI configurations kept in
 * PreferenceManager. Before plain web-view launches, initializeUrlSession compares the URL's
 * domain and the device IP with stored organisation data and leaves the proxy decision in fields
 * that the intent-building code then reads. Removing a favourite is handed to
 * MyLibraryAdapterCallbacks.
 */
package com.app.knimbusnewapp.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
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

import androidx.recyclerview.widget.RecyclerView;

import com.app.knimbusnewapp.R;
import com.app.knimbusnewapp.activities.BookDetailsActivity;
import com.app.knimbusnewapp.activities.VideoPlayerActivity;
import com.app.knimbusnewapp.activities.WebViewActivity;
import com.app.knimbusnewapp.activities.WebviewActivityForVideeyaContent;
import com.app.knimbusnewapp.dataHolder.MyLibraryDescriptionRecyclerViewHolders;
import com.app.knimbusnewapp.fragments.MyLibraryFragment;
import com.app.knimbusnewapp.interfaces.MyLibraryAdapterCallbacks;
import com.app.knimbusnewapp.models.OrgLtiInfoResponse;
import com.app.knimbusnewapp.pojo.LibraryDescriptionData;
import com.app.knimbusnewapp.service.PreferenceManager;
import com.app.knimbusnewapp.util.AppConstant;
import com.app.knimbusnewapp.util.PicassoTrustAll;
import com.app.knimbusnewapp.util.Utils;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.URI;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyLibraryListRecyclerAdapter extends RecyclerView.Adapter<MyLibraryDescriptionRecyclerViewHolders> {
	/**
	 * View-type codes returned by getItemViewType; both types use the same layout, and the video
	 * type only changes which controls and labels binding shows.
	 */
	private static final int GRID_VIEW=1;
	private static final int VIDEO_GRID_VIEW=4;
	private final Activity context;
	/**
	 * Set by openDetails to the elapsed-realtime clock each time a detail or video screen is
	 * opened.
	 */
	private  long mLastClickTime =0;
	private List<LibraryDescriptionData> itemList;
	private PreferenceManager preference=null;
	/**
	 * publication_url is shared between the read-button handler and initializeUrlSession: the
	 * handler must assign it before calling initializeUrlSession, which reads the domain from it.
	 */
	private String orgId, loginId, deviceId,publication_url=null;
	MyLibraryAdapterCallbacks view ;
	/**
	 * Static, so one value is shared by every adapter instance; initializeUrlSession updates it
	 * only when the tapped URL's domain is in the proxy-enabled list, and otherwise the last value
	 * stays.
	 */
	public static String orgPublicIPaddress;
	/**
	 * Result of the latest initializeUrlSession call, copied into the isProxyEnabled extra of each
	 * web-view intent built after it.
	 */
	private boolean isProxyEnabledOnResourse=false;
	private boolean youtubeEnable=false;
	public static String proxyPort;
	/**
	 * Numeric form of the device address, set by initializeUrlSession and compared against the
	 * organisation's from/to ranges.
	 */
	public long deviceIP;
	LibraryRecyclerViewAdapter.OnCheckListener listener;
	/**
	 * The context must be an Activity because openDetails starts the detail screen with
	 * startActivityForResult; the list is kept by reference, so a caller that changes it must also
	 * notify the adapter.
	 */
	public MyLibraryListRecyclerAdapter(Activity context, List<LibraryDescriptionData> itemList,  MyLibraryAdapterCallbacks view) {
		this.itemList = itemList;
		this.context = context;
		this.view = view;
		this.preference=new PreferenceManager(context);
	}

	/**
	 * Stores the organisation, login and device identifiers passed in by the caller.
	 */
	public void setDataFromSearchFragment(String orgId, String loginId, String deviceId) {
		this.orgId = orgId;
		this.loginId = loginId;
		this.deviceId = deviceId;
	}

	@Override
	public MyLibraryDescriptionRecyclerViewHolders onCreateViewHolder(ViewGroup parent, int viewType) {
		// A single layout serves both view types; onBindViewHolder shows or hides the play icon
		// and the details button by type.
		View layoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.my_library_item_layout, null);
		MyLibraryDescriptionRecyclerViewHolders rcv = new MyLibraryDescriptionRecyclerViewHolders(layoutView);
		return rcv;
	}
	@Override
	public int getItemViewType(int position){
		String source_type_name=itemList.get(position).getSource_type_name();
		if(source_type_name !=null){
			if(source_type_name.equalsIgnoreCase("Video"))
			{
				return VIDEO_GRID_VIEW;
			}}
		return GRID_VIEW;
	}

	@Override
	public void onBindViewHolder(final MyLibraryDescriptionRecyclerViewHolders holder, final int position) {{
		if (!Utils.isStringInvalid(itemList.get(position).getDoc_title())) {
			holder.textViewTitle.setVisibility(View.VISIBLE);
			holder.textViewTitle.setText(itemList.get(position).getDoc_title());
		} else {
			// INVISIBLE rather than GONE keeps the row's space, so cards line up whether or not a
			// title is present.
			holder.textViewTitle.setVisibility(View.INVISIBLE);
		}

		if (!Utils.isStringInvalid(itemList.get(position).getPublication_year())) {
			holder.textViewYearAndConnector.setVisibility(View.VISIBLE);
			holder.textViewYearAndConnector.setText(itemList.get(position).getPublication_year());
		} else {
			holder.textViewYearAndConnector.setVisibility(View.INVISIBLE);
		}
		try {
			// The try block catches a null publication URL reaching endsWith for non-video items,
			// so binding continues with the author and source rows.
			if (!Utils.isStringInvalid(itemList.get(position).getSource_type_name())) {
                if(getItemViewType(position)==VIDEO_GRID_VIEW){
                    youtubeEnable=true;
                    holder.playImageView.setVisibility(View.VISIBLE);
                }else{
                    if (itemList.get(position).getPublication_url().endsWith(".pdf")){
                        holder.playImageView.setVisibility(View.GONE);
                    }else{
                        holder.playImageView.setVisibility(View.GONE);
                    }
                }

			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (!Utils.isStringInvalid(itemList.get(position).getAuthor())) {
			holder.textViewAuthorName.setVisibility(View.VISIBLE);
			holder.textViewAuthorName.setText(itemList.get(position).getAuthor());
		} else {
			holder.textViewAuthorName.setVisibility(View.INVISIBLE);
		}
		if (!Utils.isStringInvalid(itemList.get(position).getPublisher_source())) {
			holder.tvSource.setVisibility(View.VISIBLE);
			holder.tvSource.setText(itemList.get(position).getPublisher_source());
		} else {
			// The source text is cleared instead of hidden so that the sub-category step below can
			// test it for emptiness and the card does not keep a recycled value.
			holder.tvSource.setText("");
		}
		if (!Utils.isStringInvalid(itemList.get(position).getSub_category_name())) {
			// Example: publisher "Alpha" and sub-category "Physics" give "Alpha, Physics"; with no
			// publisher the empty text makes it just "Physics".
			String str = itemList.get(position).getSub_category_name();
			if (!holder.tvSource.getText().toString().isEmpty()) {
				str = holder.tvSource.getText() + ", " + str;
			}
			holder.tvSource.setText(str);
		}
	}

		String imgUrl;
		// Any value that isStringInvalid rejects becomes null, so the fallback below triggers on
		// one condition only.
		if (Utils.isStringInvalid(itemList.get(position).getImageUrl())) {
			imgUrl = null;
		} else {
			imgUrl = itemList.get(position).getImageUrl();
		}

		String conTypeImgId = itemList.get(position).getSource_type_code();
		String publicationName = itemList.get(position).getPublisher_source();

		// fall back to the bundled content-type image when no cover image is available
		if (Utils.isStringInvalid(imgUrl) && !Utils.isStringInvalid(conTypeImgId)) {
			imgUrl = "file:///android_asset/con_type_img/" + conTypeImgId + ".png";
		}

		// The placeholder drawable shows while the image loads; fit and centerInside scale it to
		// the thumbnail view without cropping.
		PicassoTrustAll.getInstance(context).load(imgUrl).placeholder(R.drawable.subject_details_default).fit().centerInside().into(holder.itemThumbnailImageview);

		// The read button and favourite icon are made visible again first, because an OPAC card
		// with an invalid URL hides them and the holder may be reused for a different item.
		holder.read.setVisibility(View.VISIBLE);
		holder.favoriteImageView.setVisibility(View.VISIBLE);
		if (itemList.get(position).getAccess_type() != null) {
			// "Open" is compared with exact case while "opac" ignores case; for non-OPAC items the
			// block further down sets the button's final label and tint.
			if (itemList.get(position).getAccess_type().equals("Open")) {
				holder.accessTypeImageView.setBackgroundResource(R.drawable.open_ribbon);
				holder.read.setText(context.getString(R.string.sync));
			} else if (itemList.get(position).getAccess_type().equalsIgnoreCase("opac")) {
				holder.accessTypeImageView.setBackgroundResource(R.drawable.opac_ribbon);
				holder.read.setText(context.getString(R.string.opac));

				// An OPAC item whose URL isPubUrlInvalid rejects gets no read button or favourite
				// icon, so it cannot be launched from the list.
				if (Utils.isPubUrlInvalid(itemList.get(position).getPublication_url())) {
					holder.read.setVisibility(View.GONE);
					holder.favoriteImageView.setVisibility(View.GONE);
				} else {
					holder.read.setVisibility(View.VISIBLE);
					holder.favoriteImageView.setVisibility(View.VISIBLE);
					holder.read.setBackgroundTintList(context.getResources().getColorStateList(R.color.opac_selector));
				}
			}
		}
		// The read button builds its target from the item at the bound position. Items with no
		// source type and items that are neither video nor PDF go through the same chain: fixed
		// host substrings first, then a matching LTI configuration, then a plain web view behind
		// the proxy decision.
		holder.read.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The size check skips the launch if the list has shrunk below the position
				// captured at bind time; an empty URL also does nothing.
				if (itemList.size() > position && !TextUtils.isEmpty(itemList.get(position).getPublication_url())) {
					if(itemList.get(position).getPublication_url().contains("classroom.google.com")){
						// Links matching this host substring go to
						// Utils.proceedWithClassroomCourse along with the stored user email, and
						// no intent is built here.
						Utils.proceedWithClassroomCourse(context,itemList.get(position).getPublication_url(),preference.getUserDetailsData().get("emailId"));
					}
					else {
                        // With no source type, an item cannot be video or PDF, so only the
                        // URL-pattern chain applies.
                        if(itemList.get(position).getSource_type_name()==null){
                            publication_url=itemList.get(position).getPublication_url();
                            OrgLtiInfoResponse.OrgLtiInfoDTO info = null;
                            // The first configuration whose domain pattern occurs as a substring
                            // of the URL wins; null entries and null patterns are skipped.
                            for (OrgLtiInfoResponse.OrgLtiInfoDTO orgLtiInfoDTO : preference.getOrgLtiInfoDtoList()) {
                                if (orgLtiInfoDTO != null && orgLtiInfoDTO.getDomainPattern() != null && publication_url.contains(orgLtiInfoDTO.getDomainPattern())) {
                                    info = orgLtiInfoDTO;
                                    break;
                                }
                            }
                            // The host checks run in this order and the first match wins, so a URL
                            // that matches both a fixed host and an LTI pattern takes the
                            // fixed-host launch.
                            if(publication_url.contains("magicbox") && Utils.getMagicboxProductId(publication_url) != null){
									// product id is the value of the second query parameter
									String pid = Utils.getMagicboxProductId(publication_url);
									Intent intent = new Intent(context, WebviewActivityForVideeyaContent.class);
									intent.putExtra("productId", pid);
								    intent.putExtra("web_url", publication_url);
									intent.putExtra("ltiFlag", "/ltiLauncher");
									try {
										// The doc attributes are read from the fragment's static
										// JSON array at the same position as itemList, so the two
										// must stay in the same order; any failure is caught and
										// the intent goes out without docAttr.
										if (MyLibraryFragment.json_arrayDocList != null) {
											intent.putExtra("docAttr",((JSONObject) MyLibraryFragment.json_arrayDocList.get(position)).get("docAttrs").toString());
										}
									}catch (Exception e){
										e.printStackTrace();
									}
									context.startActivity(intent);
                            }else if(publication_url.contains("members.physio-pedia.com")){
                                Intent intent = new Intent(context, WebviewActivityForVideeyaContent.class);
                                intent.putExtra("web_url", publication_url);
                                intent.putExtra("ltiFlag", "/ltiLauncherCustom");
								try {
									if (MyLibraryFragment.json_arrayDocList != null) {
										intent.putExtra("docAttr",((JSONObject) MyLibraryFragment.json_arrayDocList.get(position)).get("docAttrs").toString());
									}
								}catch (Exception e){
									e.printStackTrace();
								}
                                context.startActivity(intent);
                            }else if(publication_url.contains("wonderslate.com")||publication_url.contains("edmingle.com")) {
                                Intent intent = new Intent(context, WebviewActivityForVideeyaContent.class);
                                intent.putExtra("web_url", publication_url);
                                intent.putExtra("ltiFlag", "/launchCustomLtiExternalContent");
								try {
									if (MyLibraryFragment.json_arrayDocList != null) {
										intent.putExtra("docAttr",((JSONObject) MyLibraryFragment.json_arrayDocList.get(position)).get("docAttrs").toString());
									}
								}catch (Exception e){
									e.printStackTrace();
								}
                                context.startActivity(intent);
                            }else {
                                // Generic LTI launch, used only for a URL that matched a stored
                                // domain pattern and none of the fixed hosts above.
                                if(info!=null&&publication_url.contains(info.getDomainPattern())){
                                    Intent intent = new Intent(context, WebviewActivityForVideeyaContent.class);
                                    intent.putExtra("web_url", publication_url);
                                    intent.putExtra("ltiFlag", "/ltiLauncherGeneric");
									try {
										if (MyLibraryFragment.json_arrayDocList != null) {
											intent.putExtra("docAttr",((JSONObject) MyLibraryFragment.json_arrayDocList.get(position)).get("docAttrs").toString());
										}
									}catch (Exception e){
										e.printStackTrace();
									}
                                    context.startActivity(intent);
                                }else{
                                    // Called before the intent is built because the orgPublicIP,
                                    // orgProxyPort and isProxyEnabled extras read the fields it
                                    // sets.
                                    initializeUrlSession();
                                    Intent intent = new Intent(context, WebViewActivity.class);
                                    intent.putExtra("web_url", publication_url);
                                    intent.putExtra("orgPublicIP", orgPublicIPaddress);
                                    intent.putExtra("orgProxyPort", proxyPort);
                                    intent.putExtra("isProxyEnabled", isProxyEnabledOnResourse);
                                    intent.putExtra("title", itemList.get(position).getDoc_title());
                                    intent.putExtra("publication", itemList.get(position).getPublisher_source());
                                    try {
										if (MyLibraryFragment.json_arrayDocList != null) {
											intent.putExtra("docAttr",((JSONObject) MyLibraryFragment.json_arrayDocList.get(position)).get("docAttrs").toString());
										}
									}catch (Exception e){
										e.printStackTrace();
									}
                                    context.startActivity(intent);
                                }
                            }
                        }else{
                            // The video path needs all three: a source type of video in any case,
                            // type code "18", and a URL without the "knimbus" substring; other
                            // videos fall through to the PDF and URL checks.
                            if (itemList.get(position).getSource_type_name().equalsIgnoreCase("Video") && itemList.get(position).getSource_type_code().equals("18") && !itemList.get(position).getPublication_url().contains("knimbus")) {
                                // URLs that Utils.isValidYouTubeUrl rejects open in the web view,
                                // and those it accepts open in VideoPlayerActivity with the item's
                                // full metadata.
                                if (!Utils.isValidYouTubeUrl(itemList.get(position).getPublication_url())) {
                                    Intent intent = new Intent(context, WebViewActivity.class);
                                    intent.putExtra("web_url", itemList.get(position).getPublication_url());
                                    intent.putExtra("isProxyEnabled", isProxyEnabledOnResourse);
                                    intent.putExtra("title", itemList.get(position).getDoc_title());
                                    intent.putExtra("publication", itemList.get(position).getPublisher_source());
                                    // In this video branch docAttr comes from the item's own
                                    // getDocAttrs, not from the fragment's shared array, and no
                                    // proxy address or port is attached.
                                    intent.putExtra("docAttr", itemList.get(position).getDocAttrs().toString());
                                    context.startActivity(intent);
                                } else {
                                    Intent intent = new Intent(v.getContext(), VideoPlayerActivity.class);
                                    Bundle bundle=new Bundle();
                                    bundle.putString("publication_year", itemList.get(position).getPublication_year());
                                    bundle.putString("author", itemList.get(position).getAuthor());
                                    bundle.putString("doc_title", itemList.get(position).getDoc_title());
                                    bundle.putString("sub_category_name", itemList.get(position).getSub_category_name());
                                    bundle.putString("imageUrl", itemList.get(position).getImageUrl());
                                    bundle.putString("access_type", null);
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
                                    // full_support is true when the player is opened from the read
                                    // button and false when it is opened from openDetails.
                                    bundle.putBoolean("full_support",true);
                                    intent.putExtra("videoDetails",bundle);
                                    v.getContext().startActivity(intent);
                                }
                            } else if (itemList.get(position).getPublication_url().endsWith(".pdf")) {
                                // PDF links skip the LTI and host checks and always open in the
                                // web view after the proxy decision.
                                publication_url=itemList.get(position).getPublication_url();
                                Log.d("Knimbus", "Web URL: " + publication_url);
                                initializeUrlSession();
                                if(publication_url.contains(".pdf")){
                                    Intent intent = new Intent(context, WebViewActivity.class);
                                    intent.putExtra("web_url", publication_url);
                                    intent.putExtra("orgPublicIP", orgPublicIPaddress);
                                    intent.putExtra("orgProxyPort", proxyPort);
                                    intent.putExtra("isProxyEnabled", isProxyEnabledOnResourse);
                                    intent.putExtra("title", itemList.get(position).getDoc_title());
                                    intent.putExtra("publication", itemList.get(position).getPublisher_source());
                                    try {
										if (MyLibraryFragment.json_arrayDocList != null) {
											intent.putExtra("docAttr",((JSONObject) MyLibraryFragment.json_arrayDocList.get(position)).get("docAttrs").toString());
										}
									}catch (Exception e){
										e.printStackTrace();
									}
                                    context.startActivity(intent);
                                }
                            }else{
                                publication_url=itemList.get(position).getPublication_url();
                                // Same chain as the no-source-type case, but the pattern match
                                // also checks that the URL is not null.
                                OrgLtiInfoResponse.OrgLtiInfoDTO info = null;
                                for (OrgLtiInfoResponse.OrgLtiInfoDTO orgLtiInfoDTO : preference.getOrgLtiInfoDtoList()) {
                                    if (orgLtiInfoDTO != null && orgLtiInfoDTO.getDomainPattern() != null && publication_url != null && publication_url.contains(orgLtiInfoDTO.getDomainPattern())) {
                                        info = orgLtiInfoDTO;
                                        break;
                                    }
                                }
                                if(publication_url.contains("magicbox") && Utils.getMagicboxProductId(publication_url) != null){
									// product id is the value of the second query parameter
									String pid = Utils.getMagicboxProductId(publication_url);
									Intent intent = new Intent(context, WebviewActivityForVideeyaContent.class);
									intent.putExtra("productId", pid);
									intent.putExtra("web_url", publication_url);
									intent.putExtra("ltiFlag", "/ltiLauncher");
									try {
										if (MyLibraryFragment.json_arrayDocList != null) {
											intent.putExtra("docAttr",((JSONObject) MyLibraryFragment.json_arrayDocList.get(position)).get("docAttrs").toString());
										}
									}catch (Exception e){
										e.printStackTrace();
									}
									context.startActivity(intent);

								}else if(publication_url.contains("members.physio-pedia.com")){
                                    Intent intent = new Intent(context, WebviewActivityForVideeyaContent.class);
                                    intent.putExtra("web_url", publication_url);
                                    intent.putExtra("ltiFlag", "/ltiLauncherCustom");
									try {
										if (MyLibraryFragment.json_arrayDocList != null) {
											intent.putExtra("docAttr",((JSONObject) MyLibraryFragment.json_arrayDocList.get(position)).get("docAttrs").toString());
										}
									}catch (Exception e){
										e.printStackTrace();
									}
                                    context.startActivity(intent);
                                }else if(publication_url.contains("wonderslate.com")||publication_url.contains("edmingle.com")) {
                                    Intent intent = new Intent(context, WebviewActivityForVideeyaContent.class);
                                    intent.putExtra("web_url", publication_url);
                                    intent.putExtra("ltiFlag", "/launchCustomLtiExternalContent");
									try {
										if (MyLibraryFragment.json_arrayDocList != null) {
											intent.putExtra("docAttr",((JSONObject) MyLibraryFragment.json_arrayDocList.get(position)).get("docAttrs").toString());
										}
									}catch (Exception e){
										e.printStackTrace();
									}
                                    context.startActivity(intent);
                                }else {
                                    if(info!=null&&publication_url.contains(info.getDomainPattern())){
                                        Intent intent = new Intent(context, WebviewActivityForVideeyaContent.class);
                                        intent.putExtra("web_url", publication_url);
                                        intent.putExtra("ltiFlag", "/ltiLauncherGeneric");
										try {
											if (MyLibraryFragment.json_arrayDocList != null) {
												intent.putExtra("docAttr",((JSONObject) MyLibraryFragment.json_arrayDocList.get(position)).get("docAttrs").toString());
											}
										}catch (Exception e){
											e.printStackTrace();
										}
                                        context.startActivity(intent);
                                    }else {
                                        initializeUrlSession();
                                        // For OPAC items, a URL that Utils.isLocalNetwork accepts
                                        // first asks the user through a dialog; all other items,
                                        // and OPAC items with a null URL, launch at once through
                                        // proceed.
                                        if("opac".equalsIgnoreCase(itemList.get(position).getAccess_type())){
                                            if(publication_url !=null) {
                                                if (Utils.isLocalNetwork(publication_url)) {
                                                    showDialogForOpacAccess(position);

                                                } else {
                                                    proceed(position);
                                                }
                                            }else{
                                                proceed(position);
                                            }
                                        }else{
                                            proceed(position);
                                        }

                                    }
                                }
                            }
                        }
					}
				}
			}
		});
		// Removal is handed to the callback with the item's unique id and URL; the adapter does
		// not change its list, so the callback owner must update it and notify.
		holder.crossBtnImageView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				LibraryDescriptionData item=itemList.get(position);
				String unique_id=item.getUnique_id();
				String publicationUrl=	item.getPublication_url();
				MyLibraryListRecyclerAdapter.this.view.clickOnRemoveFavourite(unique_id,publicationUrl);
			}
		});
		// OPAC cards keep the label and tint set above; every other card is relabelled here, video
		// cards getting a red "Watch" button with no details button and all others a blue "Read"
		// button with details shown.
		if (!"opac".equalsIgnoreCase(itemList.get(position).getAccess_type())) {
			if (getItemViewType(position) == VIDEO_GRID_VIEW) {
				holder.details.setVisibility(View.GONE);
				holder.read.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#e74c3c")));
				holder.read.setText("Watch");
			}else{
				holder.details.setVisibility(View.VISIBLE);
				holder.read.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#1966af")));
				holder.read.setText("Read");
			}
		}
		// The details button and a tap anywhere on the card both open the same screen through
		// openDetails.
		holder.details.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				openDetails(position);

			}
		});
		holder.rootLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				openDetails(position);
			}
		});
	}

	/**
	 * Opens the item's URL in the web view using the proxy fields left by the most recent
	 * initializeUrlSession call, so callers must run that method first.
	 */
	private void proceed(int position) {
		Intent intent = new Intent(context, WebViewActivity.class);
		intent.putExtra("web_url", itemList.get(position).getPublication_url());
		intent.putExtra("orgPublicIP", orgPublicIPaddress);
		intent.putExtra("orgProxyPort", proxyPort);
		intent.putExtra("isProxyEnabled", isProxyEnabledOnResourse);
		intent.putExtra("title", itemList.get(position).getDoc_title());
		intent.putExtra("publication", itemList.get(position).getPublisher_source());
		try {
			if (MyLibraryFragment.json_arrayDocList != null) {
				intent.putExtra("docAttr",((JSONObject) MyLibraryFragment.json_arrayDocList.get(position)).get("docAttrs").toString());
			}
		}catch (Exception e){
			e.printStackTrace();
		}
		context.startActivity(intent);
	}

	/**
	 * Shown for OPAC links on a local network; proceed runs only if the user confirms.
	 */
	private void showDialogForOpacAccess(int position) {
		final Dialog dialog = new Dialog(context);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Not cancelable, so back or an outside tap cannot close it; one of the two buttons must
		// be pressed.
		dialog.setCancelable(false);
		dialog.setContentView(R.layout.dialog_layout_opac_access);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		Button yes = dialog.findViewById(R.id.button1);
		Button no = dialog.findViewById(R.id.button2);
		yes.setOnClickListener(view -> {
			dialog.dismiss();
			proceed(position);
		});

		no.setOnClickListener(view -> {
			dialog.dismiss();
		});
		dialog.show();
	}

	/**
	 * Video items that pass the same three-part test as the read button go to the web view or the
	 * video player; everything else, including items with no source type, goes to
	 * BookDetailsActivity.
	 */
	private void openDetails(final int position) {
		mLastClickTime = SystemClock.elapsedRealtime();
		if (itemList.get(position).getSource_type_name() != null) {
			if (itemList.get(position).getSource_type_name().equalsIgnoreCase("Video") && itemList.get(position).getSource_type_code().equals("18") && !itemList.get(position).getPublication_url().contains("knimbus")) {
				if (!Utils.isValidYouTubeUrl(itemList.get(position).getPublication_url())) {
					Intent intent = new Intent(context, WebViewActivity.class);
					intent.putExtra("web_url", itemList.get(position).getPublication_url());
					intent.putExtra("isProxyEnabled", isProxyEnabledOnResourse);
					intent.putExtra("title", itemList.get(position).getDoc_title());
					intent.putExtra("publication", itemList.get(position).getPublisher_source());
					intent.putExtra("docAttr", itemList.get(position).getDocAttrs().toString());
					context.startActivity(intent);
				} else {
					Intent intent = new Intent(context, VideoPlayerActivity.class);
					Bundle bundle=new Bundle();
					bundle.putString("publication_year", itemList.get(position).getPublication_year());
					bundle.putString("author", itemList.get(position).getAuthor());
					bundle.putString("doc_title", itemList.get(position).getDoc_title());
					bundle.putString("sub_category_name", itemList.get(position).getSub_category_name());
					bundle.putString("imageUrl", itemList.get(position).getImageUrl());
					bundle.putString("access_type", null);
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
					// full_support false marks the player as opened from the details path rather
					// than from the read button.
					bundle.putBoolean("full_support",false);
					intent.putExtra("videoDetails",bundle);
					context.startActivity(intent);
				}
			} else {
				// The detail screen gets the item's full metadata plus its list position, unique
				// id and docAttrs, under the key BooksDetails.
				Intent intent = new Intent(context, BookDetailsActivity.class);
				Bundle bundle = new Bundle();
				bundle.putString("publication_year", itemList.get(position).getPublication_year());
				bundle.putString("author", itemList.get(position).getAuthor());
				bundle.putString("doc_title", itemList.get(position).getDoc_title());
				bundle.putString("sub_category_name", itemList.get(position).getSub_category_name());
				bundle.putString("imageUrl", itemList.get(position).getImageUrl());
				bundle.putString("access_type", itemList.get(position).getAccess_type());
				bundle.putString("publication_name", itemList.get(position).getPublication_name());
				bundle.putString("source_type_code", itemList.get(position).getSource_type_code());
				bundle.putString("publisher_source", itemList.get(position).getPublisher_source());
				bundle.putString("isbn", itemList.get(position).getIsbn());
				// The list position travels with the bundle so the result returned to the hosting
				// activity can identify the item.
				bundle.putInt("position_in_list", position);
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
				// is_favourite is always true for items shown by this adapter.
				bundle.putBoolean("is_favourite", true);
				bundle.putString("description", itemList.get(position).getDescription());
				bundle.putString("coverage_depth", itemList.get(position).getCoverage_depth());
				bundle.putString("doc_cwts_ipp", itemList.get(position).getDoc_cwts_ipp());
				bundle.putString("doc_cwts_snip", itemList.get(position).getDoc_cwts_snip());
				bundle.putString("doc_cwts_self_citation_percentage", itemList.get(position).getDoc_cwts_self_citation_percentage());
				bundle.putString("indexed_by", itemList.get(position).getIndexed_by());
				try {
					if (MyLibraryFragment.json_arrayDocList != null) {
						bundle.putString("docAttrs",((JSONObject) MyLibraryFragment.json_arrayDocList.get(position)).get("docAttrs").toString());
					}
				}catch (Exception e){
					e.printStackTrace();
				}
				intent.putExtra("BooksDetails", bundle);
				// Request code 420 routes the detail screen's result back to the hosting
				// activity's onActivityResult.
				context.startActivityForResult(intent,420);
			}
		} else {
				// Items with no source type build the same detail bundle, with the same keys, as
				// the non-video branch above.
				Intent intent = new Intent(context, BookDetailsActivity.class);
				Bundle bundle = new Bundle();
				bundle.putString("publication_year", itemList.get(position).getPublication_year());
				bundle.putString("author", itemList.get(position).getAuthor());
				bundle.putString("doc_title", itemList.get(position).getDoc_title());
				bundle.putString("sub_category_name", itemList.get(position).getSub_category_name());
				bundle.putString("imageUrl", itemList.get(position).getImageUrl());
				bundle.putString("access_type", itemList.get(position).getAccess_type());
				bundle.putString("publication_name", itemList.get(position).getPublication_name());
				bundle.putString("source_type_code", itemList.get(position).getSource_type_code());
				bundle.putString("publisher_source", itemList.get(position).getPublisher_source());
				bundle.putString("isbn", itemList.get(position).getIsbn());
				bundle.putInt("position_in_list", position);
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
				bundle.putString("coverage_depth", itemList.get(position).getCoverage_depth());
				bundle.putString("doc_cwts_ipp", itemList.get(position).getDoc_cwts_ipp());
				bundle.putString("doc_cwts_snip", itemList.get(position).getDoc_cwts_snip());
				bundle.putString("doc_cwts_self_citation_percentage", itemList.get(position).getDoc_cwts_self_citation_percentage());
				bundle.putString("indexed_by", itemList.get(position).getIndexed_by());
				bundle.putBoolean("is_favourite", true);
				bundle.putString("description", itemList.get(position).getDescription());
			try {
				if (MyLibraryFragment.json_arrayDocList != null) {
					bundle.putString("docAttrs",((JSONObject) MyLibraryFragment.json_arrayDocList.get(position)).get("docAttrs").toString());
				}
			}catch (Exception e){
				e.printStackTrace();
			}
			intent.putExtra("BooksDetails", bundle);
				context.startActivityForResult(intent,420);

		}
	}

	// Return the size of your itemData (invoked by the layout manager)
	@Override
	public int getItemCount() {
		return this.itemList.size();
	}

	@Override
	public long getItemId(int position) {
		// Defers to RecyclerView.Adapter, which returns NO_ID unless stable ids are set up.
		return super.getItemId(position);
	}
	/**
	 * Works out whether the tapped URL should be opened through the organisation proxy. The flag
	 * ends up true only when the URL's domain is among the stored proxy-enabled resources and the
	 * device IP lies outside every organisation range; otherwise it is false.
	 */
	private void initializeUrlSession(){
		List<String> proxyResourcesList = new ArrayList<>();
		String proxyAccess=preference.getProxyEnableResourses();
		HashMap<String, String> orgDetails=preference.getOrgDetails();
		// collect the domains of all proxy-enabled resources
		try {
			// Each key of the stored JSON object is a resource URL reduced to its domain; if the
			// JSON cannot be parsed the list stays empty and the flag ends up false.
			JSONObject json = new JSONObject(proxyAccess);
			for(Iterator<String> iter = json.keys(); iter.hasNext();) {
				String key = iter.next();
				proxyResourcesList.add(getDomainName(key));
			}
		} catch (JSONException err){
			err.printStackTrace();
		}
		boolean isPresent = false;
		try {
			// ArrayList.contains also matches a null entry, so a URL whose domain cannot be parsed
			// counts as present when some stored key also failed to parse.
			isPresent = proxyResourcesList.contains(getDomainName(publication_url));
		}
		catch (Exception e){
			e.printStackTrace();
		}

		if(isPresent){
			String orgData=orgDetails.get("orgIpAddressData");
			// The flag is set true before the ranges are read, so a parse error or an empty range
			// list leaves the proxy on.
			isProxyEnabledOnResourse = true;
			JSONArray jsonArray;
			try {
				jsonArray = new JSONArray(orgData);
				orgPublicIPaddress=orgDetails.get("publicIpAddress");
				proxyPort=orgDetails.get("proxyPort");
				InetAddress publicIP = InetAddress.getByName(mobileNetworkDetect());
				// The device address comes from mobileNetworkDetect and is turned into a long so
				// it can be compared with the numeric range bounds.
				deviceIP = Long.parseLong(Utils.ipToLong(publicIP));
				// no proxy needed when the device IP lies within one of the organisation's ranges
				for(int i=0;i<jsonArray.length();i++){
					JSONObject jsonObject=jsonArray.getJSONObject(i);
					long toIP=Long.parseLong(jsonObject.getString(AppConstant.KEY_TO_IP));
					long fromIP=Long.parseLong(jsonObject.getString(AppConstant.KEY_FROM_IP));
					// Bounds are inclusive. Example: from 100, to 200: a device value of 150 turns
					// the proxy off and stops the loop, while 250 matches no range and leaves it
					// on.
					if(fromIP<=deviceIP && toIP>=deviceIP){
						isProxyEnabledOnResourse = false;
						break;
					}
					else {
						isProxyEnabledOnResourse = true;
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}else{
			isProxyEnabledOnResourse = false;
		}
	}

	/**
	 * Returns the device address as text from whichever network is connected, or null if neither
	 * Wi-Fi nor mobile data is.
	 */
	private String mobileNetworkDetect(){
		String ipAddress = null;
		boolean isWifi = false;
		boolean isMobileData=false;
		ConnectivityManager connManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
			@SuppressLint("MissingPermission") NetworkInfo[] nwInfo = connManager.getAllNetworkInfo();

			for (NetworkInfo anInfo : nwInfo) {
				if (anInfo.getTypeName().equalsIgnoreCase("WIFI"))
					if (anInfo.isConnected())
						isWifi = true;
				if (anInfo.getTypeName().equalsIgnoreCase("MOBILE"))
					if (anInfo.isConnected())
						isMobileData = true;
			}
			if(isWifi)
				ipAddress = GetDeviceipWiFiData();
			// Mobile data is checked second, so when both are connected its address replaces the
			// Wi-Fi one.
			if(isMobileData)
				ipAddress = GetDeviceipMobileData();
		return ipAddress;
	}

	/**
	 * Returns the first non-loopback address in interface enumeration order, which may be IPv4 or
	 * IPv6, and returns null if none is found or enumeration throws.
	 */
	public String GetDeviceipMobileData() {
		try {
			for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements(); ) {
				NetworkInterface intf = en.nextElement();
				for (Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses(); enumIpAddr.hasMoreElements(); ) {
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

	public String GetDeviceipWiFiData() {
		@SuppressLint("WifiManagerLeak") WifiManager wm = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
		// The Wi-Fi API gives the address as an int, and Formatter.formatIpAddress turns it into
		// dotted IPv4 text.
		return Formatter.formatIpAddress(wm.getConnectionInfo().getIpAddress());
	}

	public static String getDomainName(String url) {
		String domain;
		try {
			if (!url.startsWith("http://") && !url.startsWith("https://")) {
				url = "http://" + url;
			}
			URI uri = new URI(url);
			domain = uri.getHost();
			if (domain.startsWith("www."))
				domain = domain.substring(4);
		} catch (Exception e) {
			return null;
		}
		return domain;
	}
	/**
	 * Single-method callback that reports a checked state.
	 */
	public interface OnCheckListener {
		void onChecked(final boolean checked);
	}
}
