/*
 * Shows library search results for one content type, split into up to three tabs (catalog,
 * multimedia, section), and pages through them from a remote search service. onCreateView reads
 * the fragment arguments and asks "/searchAvlTabs" which tabs exist. The response reveals the
 * matching buttons and loads the first available tab from offset 0. Each "/performSearch" response
 * is parsed into LibraryDescriptionData rows appended to catalogListMain, and its facets are
 * rebuilt into the sort and filter lists. Scrolling to the last row calls loadMore, which moves
 * the offset on by one page. The sort dialog and the filter screen change selectedFilters or
 * filterDataString and reload from offset 0; that selection, the facet maps and SERVICE_TAG are
 * static and shared by all instances.
 */
package com.app.knimbusnewapp.fragments;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.knimbusnewapp.R;
import com.app.knimbusnewapp.activities.BlankActivity;
import com.app.knimbusnewapp.activities.SplashScreen;
import com.app.knimbusnewapp.adapter.LibraryDescriptionRecyclerViewAdapter;
import com.app.knimbusnewapp.adapter.MyCheckedItemAdapter;
import com.app.knimbusnewapp.controllers.KnimbusAsyncLoader;
import com.app.knimbusnewapp.filter.activities.ItemListActivity;
import com.app.knimbusnewapp.interfaces.ContentTypeInterfaceCallbacks;
import com.app.knimbusnewapp.pojo.LibraryDescriptionData;
import com.app.knimbusnewapp.pojo.SectionData;
import com.app.knimbusnewapp.service.PreferenceManager;
import com.app.knimbusnewapp.util.AppConstant;
import com.app.knimbusnewapp.util.CustomTextView;
import com.app.knimbusnewapp.util.GridAutofitLayoutManager;
import com.app.knimbusnewapp.util.LinearSpaceDecoration;
import com.app.knimbusnewapp.util.MyApplication;
import com.app.knimbusnewapp.util.TwoItemSpaceDecoration;
import com.app.knimbusnewapp.util.Utils;
import com.app.knimbusnewapp.util.ViewExtentionsKt;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The AbsListView.OnScrollListener callbacks only log; paging is driven by the RecyclerView scroll
 * listener added in onCreateView.
 */
public class ContentTypeFragment extends Fragment implements AbsListView.OnScrollListener {
	private String title;
	/**
	 * Rows from every page loaded for the current tab, sort and filter, in server order. It is
	 * passed to the adapter when the adapter is created, and every reload clears it first.
	 */
	private List<LibraryDescriptionData> catalogListMain;
	private RecyclerView recyclerView;
	/**
	 * Null means the next successful response builds a new adapter and picks the layout; otherwise
	 * responses only call notifyDataSetChanged.
	 */
	LibraryDescriptionRecyclerViewAdapter rcAdapter;
	private RadioButton multimediaTabButton, calalogTabButton;
	private RadioButton sectionTabButton;
	public SplashScreen obj;
	/**
	 * Tab keys from the last "/searchAvlTabs" response; tempList holds the same keys as strings.
	 */
	public JSONArray jsonArrayTabData = null;
	/**
	 * Set by the scroll listener when the last row is visible and the server has more hits;
	 * loadMore clears it after sending a page request.
	 */
	private boolean isLoading = false;
	private PreferenceManager preference;
	/**
	 * Request identity and search context read from the fragment arguments; being static, each new
	 * instance overwrites them for all others.
	 */
	public static String loginId, orgId, deviceId, searchedFrom, searchTermFilter, sectionId;
	RelativeLayout noRecordFoundView;
	/**
	 * Facet object from the last search response; it is sent as is to the filter screen and parsed
	 * into filterMap.
	 */
	public static JSONObject filterJsonObject;
	/**
	 * Current sort and filter choices keyed by name; the FILTER_SORT_KEY entry holds the chosen
	 * sort label. It is cleared on tab switch and onDestroy, and refilled with a default by
	 * prepareDefaultSortIfEmpty.
	 */
	public static HashMap<String, List<String>> selectedFilters = new HashMap<String, List<String>>();
	/**
	 * Tab keys offered by the server; the filter button works only when this is non-empty.
	 */
	public List tempList;
	/**
	 * Offset of the last page requested. loadMore raises it by one page size, failed requests roll
	 * it back, and tab switches, sort changes and filter results reset it to 0.
	 */
	int count;
	/**
	 * Page sizes read from integer resources; isTablet chooses which one is sent as "limit" and
	 * added to count.
	 */
	int numberOfItemsOnTablet;
	int numberOfItemsOnMobile;
	ImageView switchView;
	Button filterLayout, sortLayout;
	int totalPublishers;
	/**
	 * Option lists keyed "0", "1", and so on. Key "0" holds the sort labels and the higher keys
	 * hold one facet each, as "value (count)" labels, while filterMapWithoutCount holds the same
	 * values without counts at the same positions.
	 */
	public static HashMap<String, List<String>> filterMap;
	public static HashMap<String, List<String>> filterMapWithoutCount;
	/**
	 * Result type of the active tab, sent as "resultType" and used to pick the default sort and
	 * the sort options.
	 */
	public static String SERVICE_TAG;
	private GridAutofitLayoutManager gridLayoutManager;
	private LinearLayoutManager linearLayoutManager;
	/**
	 * True while the grid layout manager is attached, so the scroll listener reads positions from
	 * the right manager.
	 */
	boolean isGridView = true;
	public boolean isTablet = false;
	/**
	 * Raw document objects from every page received since onCreateView, in arrival order, handed
	 * to each new adapter.
	 */
	public static JSONArray json_arrayDocList = null;
	public static int FILTER_CODE = 2;
	/**
	 * Filter strings returned by the filter screen, sent under KEY_FILTER when non-empty.
	 */
	private ArrayList<String> filterDataString = null;
	/**
	 * totalHits from the last response; paging stops once catalogListMain holds this many rows.
	 */
	int totalListOfElement = 0;
	/**
	 * Last values computed by the scroll listener; the filter and sort resets set lastVisibleItem
	 * back to 0.
	 */
	private int totalItemCount, lastVisibleItem;
	ContentTypeInterfaceCallbacks callbacks;
	/**
	 * Static, so a request started by any instance holds back paging in every instance until it
	 * finishes.
	 */
	public static boolean flag;
	/**
	 * Target column width for the grid layout manager, set in onCreateView before the manager is
	 * built.
	 */
	private int mColumnWidth;
	private HorizontalScrollView hsvTabs;

	/**
	 * Refreshes from offset 0 when rows are already shown, so returning to this screen reloads the
	 * list. On the first resume the list is still empty, which avoids a second fetch next to the
	 * one started from onCreateView.
	 */
	@Override
	public void onResume() {
		super.onResume();
		// The tab response callback reads preference for custom tab labels, and this is where it
		// is assigned.
		preference = new PreferenceManager(getContext());
		CustomTextView headerText = (CustomTextView) getActivity().findViewById(R.id.textview_title);
		headerText.setText(title);
		headerText.setVisibility(View.VISIBLE);
		if (catalogListMain.size() > 0) {
			catalogListMain.clear();
			count = 0;
			getDataFromWebService(0, SERVICE_TAG);
		}
	}

	/**
	 * Enables options menu callbacks and starts paging at offset 0.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setHasOptionsMenu(true);
		count = 0;
	}
	/**
	 * Builds the view, sets up the tab, sort, filter and layout buttons, and starts the tab
	 * request when online.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		final View view = inflater.inflate(R.layout.content_type_fragment_layout, container, false);

		// Half the device width minus 100 px, for example 1080 / 2 - 100 = 440 px. It has to be
		// set before initializeAllView builds the grid layout manager with it.
		mColumnWidth = MyApplication.getDeviceWidth() / 2 - 100;

		numberOfItemsOnTablet = getResources().getInteger(R.integer.get_number_of_item_tablets);
		numberOfItemsOnMobile = getResources().getInteger(R.integer.get_number_of_item_mobiles);

		// Each new view starts with an empty list and document array, and a null adapter so the
		// first response builds one.
		catalogListMain = new ArrayList<LibraryDescriptionData>();
		json_arrayDocList = new JSONArray();
		obj = new SplashScreen();
		rcAdapter = null;
		// Views must be bound before the listeners below use them. The arguments must be read
		// before the tab request, because its body uses orgId, deviceId and loginId.
		initializeAllView(view);
		getDataFromActivity();
		// When offline, only the connection alert is shown and nothing is loaded.
		if (obj.haveNetworkConnection(getActivity())) {
			flag = false;
			getAvailableTABFromService();
		}else {
			obj.setAlertMessage(getActivity());
		}
		// Returning true consumes every touch on the root view, so touches are not passed on to
		// views beneath this fragment.
		view.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return true;
			}
		});
		// Each tab click puts back the plain filter label, since the tab methods clear any applied
		// filters.
		multimediaTabButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				filterLayout.setText(getString(R.string.filter_text));
				getMultimediaData();
			}
		});

		calalogTabButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				filterLayout.setText(getString(R.string.filter_text));

				getCatelogData();
			}
		});
		// The section tab first requests all sections, which stores an id-to-name map in
		// preferences for labelling list-name facets, and then loads the section results. Both
		// requests run in the background.
		sectionTabButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				hsvTabs.fullScroll(View.FOCUS_RIGHT);
				filterLayout.setText(getString(R.string.filter_text));
				getAllSectionDataFromWebService(AppConstant.KEY_SECTION);
				getSectionData();
			}
		});

		// Sort options come from filterMap key "0", built from the last search response; with no
		// response parsed yet the sort button only shows a toast.
		sortLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {

				if (filterMap != null) {
					List<String> listData = filterMap.get("0");
					if (listData != null) {

						final String[] finalSortArr = (listData.toArray(new String[listData.size()]));
						List<String> selectedSort = selectedFilters.get(AppConstant.FILTER_SORT_KEY);
						int selectedPosition;
						// Finds the position of the current sort label. For example, with options
						// [FILTER_SORT_DETAILS, KEY_NEWEST_FIRST_VALUE, KEY_ALPHABETICAL_VALUE,
						// KEY_SJR_VALUE] and a stored selection of KEY_ALPHABETICAL_VALUE, the
						// loop stops at 2 and that row opens checked.
						for (selectedPosition = 0; selectedPosition < listData.size(); selectedPosition++) {
							if (selectedSort.contains(listData.get(selectedPosition))) {
								break;
							}
						}

							View dialogSortBy = LayoutInflater.from(getContext()).inflate(R.layout.dialog_sort, null);
							MyCheckedItemAdapter adapter = new MyCheckedItemAdapter(getContext(), R.layout.layout_sort_item,
									android.R.id.text1, finalSortArr);
							AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
							builder.setView(dialogSortBy);
							builder.setCancelable(true);
							final AlertDialog dialog = builder.create();
							// A transparent window lets only the dialog_sort layout draw its own
							// background.
							dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
							ListView listView = (ListView) dialogSortBy.findViewById(R.id.lv_items);
							listView.setAdapter(adapter);
							if (selectedPosition > -1) {
								listView.setItemChecked(selectedPosition, true);
								listView.setSelection(selectedPosition);
							}
							// A pick stores the new sort, reloads from offset 0 and closes the
							// dialog.
							listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
								@Override
								public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
									onSortBySelected(position,finalSortArr);
									dialog.dismiss();
								}
							});
							dialog.show();

					}
				}else{
					showErrorForSort();
				}

			}
		});

		// Opening the filter screen needs at least one tab. When MyApplication.isCredaiApp is set,
		// the section tab must also be among them.
		filterLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {

				if (tempList != null && tempList.size() > 0) {

					if (MyApplication.isCredaiApp) {
						if (tempList.contains(AppConstant.KEY_SECTION)) {
							startFilter();
						} else {
							showErrorForFilter();
						}
					} else {
						startFilter();
					}
				} else {
					showErrorForFilter();
				}
			}
		});

		switchView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				clickOnSwitchViewButton();
			}
		});

		// The grid manager and its spacing decoration are attached first. The decoration sits at
		// index 0, which switchToGridView and switchToListView replace.
		recyclerView.setHasFixedSize(true);
		recyclerView.setLayoutManager(gridLayoutManager);
		recyclerView.setItemAnimator(new DefaultItemAnimator());
		recyclerView.addItemDecoration(new TwoItemSpaceDecoration(getResources().getDimensionPixelSize(R.dimen.grid_spacing),2, requireActivity()));

		recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
				super.onScrollStateChanged(recyclerView, newState);
			}

			@Override
			public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
				super.onScrolled(recyclerView, dx, dy);
				// Positions are read from whichever layout manager is attached, because the two
				// managers keep separate state.
				if (isGridView) {
					totalItemCount = gridLayoutManager.getItemCount();
					lastVisibleItem = gridLayoutManager.findLastVisibleItemPosition();
				} else {
					totalItemCount = linearLayoutManager.getItemCount();
					lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
				}

				// Only when the last row is visible does the listener compare against the server
				// total. For example, 20 rows loaded with row 19 visible and 57 hits sets
				// isLoading and triggers loadMore.
				if (!isLoading && (totalItemCount) == (lastVisibleItem + 1)) {
					if (totalListOfElement > totalItemCount) {
						isLoading = true;
					} else {
						isLoading = false;
					}
				}
				if (isLoading) {
					loadMore(SERVICE_TAG);
				}
			}
		});
		return view;
	}

	/**
	 * Replaces the sort choice with the single picked label and leaves the other selectedFilters
	 * keys alone. The list, adapter and offset are reset so page 0 is fetched and a new adapter is
	 * built in the new order.
	 */
	private void onSortBySelected(int position,String[] sortArray) {
		List<String> filter = new ArrayList<>();
		filter.add(sortArray[position]);
		selectedFilters.put(AppConstant.FILTER_SORT_KEY, new ArrayList<>(new HashSet<String>(filter)));

		catalogListMain.clear();
		rcAdapter = null;
		count = 0;
		lastVisibleItem = 0;
		getDataFromWebService(0,SERVICE_TAG);
	}
	/**
	 * The catalog tab starts checked until the tab response decides which tabs to show.
	 */
	private void initializeAllView(View view) {
		isTablet = Utils.isTablet(getActivity());
		gridLayoutManager = new GridAutofitLayoutManager(getActivity(), mColumnWidth);
		linearLayoutManager = new LinearLayoutManager(getContext());
		recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view_library);
		multimediaTabButton = (RadioButton) view.findViewById(R.id.sourceTabButton);
		sectionTabButton = (RadioButton) view.findViewById(R.id.sectionTabButton);
		calalogTabButton = (RadioButton) view.findViewById(R.id.subjectTabButton);
		calalogTabButton.setChecked(true);
		multimediaTabButton.setChecked(false);
		sectionTabButton.setChecked(false);
		noRecordFoundView = (RelativeLayout) view.findViewById(R.id.noRecordFoundView);
		filterLayout = (Button) view.findViewById(R.id.filterLayout);
		sortLayout = (Button) view.findViewById(R.id.sortLayout);
		hsvTabs = view.findViewById(R.id.hsv_tabbar);
		switchView = (ImageView) view.findViewById(R.id.switchView);
	}

	/**
	 * Asks which tabs this search has, reveals the matching buttons and loads the first one found,
	 * checking catalog, then multimedia, then section. An empty "data" array shows the no-record
	 * view, and a null result changes nothing.
	 */
	private void getAvailableTABFromService() {
		KnimbusAsyncLoader loader = new KnimbusAsyncLoader(getActivity(), new KnimbusAsyncLoader.KnimbusAsyncListener() {
			@Override
			public void onPostExecute(JSONObject result) throws Exception {
				json_arrayData = null;
				if (result != null) {
					flag = false;
					tempList = new ArrayList<>();
					jsonArrayTabData = (JSONArray) result.get("data");
					if (jsonArrayTabData.length() > 0) {
						recyclerView.setVisibility(View.VISIBLE);
						noRecordFoundView.setVisibility(View.GONE);
						for (int i = 0; i < jsonArrayTabData.length(); i++) {
							tempList.add(jsonArrayTabData.getString(i));
						}
						// A custom label from preference.getIgnoredMenuItems replaces the button
						// text when present. The checked states set in these branches are
						// overwritten by whichever get...Data call runs below.
						if (tempList.contains(AppConstant.KEY_ECATALOG)) {
							calalogTabButton.setVisibility(View.VISIBLE);
							if (preference.getIgnoredMenuItems().containsKey("eCatalog"))
								calalogTabButton.setText(preference.getIgnoredMenuItems().get("eCatalog").toString());
							calalogTabButton.setChecked(true);
							multimediaTabButton.setChecked(false);
						}
						if (tempList.contains(AppConstant.KEY_NEWS_MULTIMEDIA)) {
							multimediaTabButton.setVisibility(View.VISIBLE);
							if (preference.getIgnoredMenuItems().containsKey("Multimedia"))
								multimediaTabButton.setText(preference.getIgnoredMenuItems().get("Multimedia").toString());
							calalogTabButton.setChecked(true);
							multimediaTabButton.setChecked(false);
						}
						if (tempList.contains(AppConstant.KEY_SECTION)) {
							sectionTabButton.setVisibility(View.VISIBLE);
							if (preference.getIgnoredMenuItems().containsKey("Section"))
								sectionTabButton.setText(preference.getIgnoredMenuItems().get("Section").toString());
							calalogTabButton.setChecked(false);
							multimediaTabButton.setChecked(true);
						}
						if (tempList.contains(AppConstant.KEY_ECATALOG)) {
							getCatelogData();
						} else if (tempList.contains(AppConstant.KEY_NEWS_MULTIMEDIA)) {
							getMultimediaData();
						} else if (tempList.contains(AppConstant.KEY_SECTION)) {
							getSectionData();
						}

					} else {
						recyclerView.setVisibility(View.GONE);
						noRecordFoundView.setVisibility(View.VISIBLE);
					}
				}
			}

			@Override
			public void onErrorExecute(JSONObject result) throws Exception {
				errorHandler(result);
			}

			@Override
			public void onOtherWebserviceExecute(Boolean responseFlag, JSONObject result) throws Exception {

			}
		}, true);

		// Posts the JSON body to the "/searchAvlTabs" path; the results arrive in the callbacks
		// above.
		loader.execute(new String[]{"/searchAvlTabs", getRequestParamAvailableTAB()});
	}


	/**
	 * Signs the user out only for KEY_CODE_105, KEY_CODE_107 or KEY_CODE_108, using the server's
	 * responseMessage over the built-in text. Other codes, a null error, a host that is not a
	 * BlankActivity, or a missing field end silently, because the exception is caught and logged.
	 */
	private void errorHandler(JSONObject error) {

		try {
			int errorCode = 0;
			if (error instanceof JSONObject && error != null) {
				errorCode = error.getInt("responseCode");
			}
			String errorMessage = null;
			if (errorCode == AppConstant.KEY_CODE_105) {
				errorMessage = AppConstant.CODE_105_ALREADY_LOGGED_IN;

			} else if (errorCode == AppConstant.KEY_CODE_107) {
				errorMessage = AppConstant.CODE_107_NOT_LOGGED_ON_DEVICE;

			} else if (errorCode == AppConstant.KEY_CODE_108) {
				errorMessage = AppConstant.CODE_108_LOGGED_IN_DIFFERENT_DEVICE;

			}
			if (errorCode == AppConstant.KEY_CODE_105 ||
					errorCode == AppConstant.KEY_CODE_107 ||
					errorCode == AppConstant.KEY_CODE_108) {

				if (error != null) {
					errorMessage = error.getString("responseMessage");
				}
				// Session is no longer valid on this device, sign the user out
				BlankActivity logoutActivity = (BlankActivity) getActivity();
				if (logoutActivity != null) {
					logoutActivity.callSignoutAPI(errorMessage);
				}

			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Builds the JSON body for "/searchAvlTabs". When sectionId is set, searchTermFilter is sent
	 * blank and sectionId is added instead.
	 */
	private String getRequestParamAvailableTAB() {
		Map<String, String> requestAvailableTabsParam = new HashMap<String, String>();
		requestAvailableTabsParam.put("orgId", orgId);
		requestAvailableTabsParam.put("deviceId", deviceId);
		requestAvailableTabsParam.put("loginId", loginId);
		requestAvailableTabsParam.put("searchedFrom", searchedFrom);
		requestAvailableTabsParam.put("searchTermFilter", searchTermFilter);
		if (sectionId != null) {
			requestAvailableTabsParam.put("searchTermFilter", "");
			requestAvailableTabsParam.put("sectionId", sectionId);
		}
		requestAvailableTabsParam.put("resultType", "catalog");
		Gson gson = new Gson();
		return gson.toJson(requestAvailableTabsParam);
	}

	/**
	 * Switches to the catalog tab. Its own button is disabled so clicking it again cannot reload,
	 * paging resets, any selected sort or filters and the facet lists are cleared, and page 0 is
	 * fetched with a new adapter.
	 */
	private void getCatelogData() {
		multimediaTabButton.setEnabled(true);
		sectionTabButton.setEnabled(true);
		calalogTabButton.setEnabled(false);
		calalogTabButton.setChecked(true);
		multimediaTabButton.setChecked(false);
		sectionTabButton.setChecked(false);
		count = 0;
		catalogListMain.clear();
		if (selectedFilters.size() > 0) {
			selectedFilters.clear();
			// filterMap and filterMapWithoutCount are always created together, so checking one is
			// enough to clear both.
			if (filterMap != null) {
				filterMap.clear();
				filterMapWithoutCount.clear();
			}
			if (filterDataString != null) {
				filterDataString.clear();
			}
		}
		rcAdapter = null;
		SERVICE_TAG = AppConstant.KEY_ECATALOG;
		if (obj.haveNetworkConnection(getActivity())) {
			flag = false;
			getDataFromWebService(count, SERVICE_TAG);
		} else {
			obj.setAlertMessage(getActivity());
		}
	}

	/**
	 * Same reset as getCatelogData for the multimedia tab and its result type.
	 */
	private void getMultimediaData() {
		calalogTabButton.setEnabled(true);
		sectionTabButton.setEnabled(true);
		multimediaTabButton.setEnabled(false);
		calalogTabButton.setChecked(false);
		sectionTabButton.setChecked(false);
		multimediaTabButton.setChecked(true);
		count = 0;
		catalogListMain.clear();

		if (selectedFilters.size() > 0) {
			selectedFilters.clear();
			if (filterMap != null) {
				filterMap.clear();
				filterMapWithoutCount.clear();
			}
			if (filterDataString != null) {
				filterDataString.clear();
			}
		}
		rcAdapter = null;
		SERVICE_TAG = AppConstant.KEY_NEWS_MULTIMEDIA;
		if (obj.haveNetworkConnection(getActivity())) {
			flag = false;
			getDataFromWebService(count, SERVICE_TAG);
		} else {
			obj.setAlertMessage(getActivity());
		}
	}
	/**
	 * Same reset as getCatelogData for the section tab and its result type.
	 */
	private void getSectionData() {
		multimediaTabButton.setEnabled(true);
		calalogTabButton.setEnabled(true);
		sectionTabButton.setEnabled(false);
		sectionTabButton.setChecked(true);
		multimediaTabButton.setChecked(false);
		calalogTabButton.setChecked(false);
		count = 0;
		catalogListMain.clear();
		if (selectedFilters.size() > 0) {
			selectedFilters.clear();
			if (filterMap != null) {
				filterMap.clear();
				filterMapWithoutCount.clear();
			}
			if (filterDataString != null) {
				filterDataString.clear();
			}
		}

		rcAdapter = null;
		SERVICE_TAG = AppConstant.KEY_SECTION;
		if (obj.haveNetworkConnection(getActivity())) {
			flag = false;
			getDataFromWebService(count, SERVICE_TAG);
		} else {
			obj.setAlertMessage(getActivity());
		}
	}

	/**
	 * Fetches one page at the given offset. The parameter count hides the field of the same name.
	 * flag stays true while a request is in flight, and loadMore sends no further page until a
	 * non-null response or an error clears it.
	 */
	private void getDataFromWebService(final int count, final String serviceTAG) {
		// Each call posts a request for one page of up to one page size, starting at the given
		// offset. The response is appended to catalogListMain, and failures may roll back the
		// shared offset.
		flag = true;
		KnimbusAsyncLoader loader = new KnimbusAsyncLoader(getActivity(), new KnimbusAsyncLoader.KnimbusAsyncListener() {
			@Override
			public void onPostExecute(JSONObject result) throws Exception {
				json_arrayData = null;
				if (result != null) {
					flag = false;
					// Expects data.documentList.doclist for the rows, data.documentList.totalHits
					// for the total and data.facetMap for the filters. A missing key throws out of
					// the callback before any row is added.
					JSONObject data = (JSONObject) result.get("data");
					JSONObject documentList = (JSONObject) data.get("documentList");
					json_arrayData = (JSONArray) documentList.get("doclist");
					totalListOfElement = documentList.getInt("totalHits");
					filterJsonObject = (JSONObject) data.get("facetMap");
					
					// The facet and sort lists are rebuilt from every page, not only the first.
					initializeFilterDataFromWebService();

					for (int i = 0; i < json_arrayData.length(); i++) {
						JSONObject valueWithouKey = (JSONObject) json_arrayData.get(i);
						json_arrayDocList.put(valueWithouKey);
					}
					if (json_arrayData != null && json_arrayData.length() > 0) {

						List<LibraryDescriptionData> librariaDetailsList = new ArrayList<LibraryDescriptionData>();
						for (int i = 0; i < json_arrayData.length(); i++) {
							String doc_title = null;
							String author = null;
							String publication_name = null;
							String subject = null;
							String thumbnail_url = null;
							String publication_year = null;
							String source_type = null;
							String sourceTypeCode = null;
							String eissn = null;
							String docUrl = null;
							String publisher = null;
							String isbn = null;
							String language = null;
							String sjr = null;
							String abstractUrl = null;
							String issn = null;
							String eigenFactor = null;
							String impactFactor = null;
							String peer_reviewed = null;
							boolean favourite = false;
							String contentTypeName = null;
							String unique_id = null;
							String bodyText = null;
							String categoryCode = null;
							String coverageDepth = null;
							String cwtsIPP = null;
							String cwtsSNIP = null;
							String cwtsSelfCItationPrcnt = null;
							String indexedBy = null;
							boolean isOrgIDAuthorised = false;
							String accessType = null;

							// Most attributes are arrays of which only the first element is used;
							// a missing attribute leaves its value null.
							JSONObject docList = (JSONObject) json_arrayData.get(i);
							JSONObject docAttrs = (JSONObject) docList.get("docAttrs");
							if (docAttrs.has("doc_title")) {
								doc_title = ((JSONArray) docAttrs.get("doc_title")).get(0).toString();
							}
							// Authors are joined with ", " and no trailing separator, so ["A",
							// "B", "C"] becomes "A, B, C". sub_category_name is joined the same
							// way.
							if (docAttrs.has("author")) {
								JSONArray jsonAuthorArray = (JSONArray) docAttrs.get("author");
								StringBuilder sb = new StringBuilder();
								for(int j=0;j<jsonAuthorArray.length();j++){
									if(j == jsonAuthorArray.length()-1) {
										sb.append(jsonAuthorArray.get(j));
									}else {
										sb.append(jsonAuthorArray.get(j) + ", ");
									}
								}
								author= sb.toString();


							}
							if (docAttrs.has("sub_category_name"))
							{
								JSONArray jsonArray = (JSONArray) docAttrs.get("sub_category_name");
								StringBuilder sb = new StringBuilder();
								for(int j=0;j<jsonArray.length();j++){
									if(j == jsonArray.length()-1) {
										sb.append(jsonArray.get(j));
									}else {
										sb.append(jsonArray.get(j) + ", ");
									}
								}
								subject = sb.toString();
							}
							if (docAttrs.has("sub_category_code")) {
								categoryCode = docAttrs.getString("sub_category_code");
							}
							if (docAttrs.has("coverage_depth")) {
								coverageDepth = ((JSONArray) docAttrs.get("coverage_depth")).get(0).toString();
							}
							if (docAttrs.has("doc_cwts_ipp")) {
								cwtsIPP = ((JSONArray) docAttrs.get("doc_cwts_ipp")).get(0).toString();
							}
							if (docAttrs.has("doc_cwts_snip")) {
								cwtsSNIP = ((JSONArray) docAttrs.get("doc_cwts_snip")).get(0).toString();
							}
							if (docAttrs.has("doc_cwts_self_citation_percentage")) {
								cwtsSelfCItationPrcnt = ((JSONArray) docAttrs.get("doc_cwts_self_citation_percentage")).get(0).toString();
							}
							if (docAttrs.has("indexed_by")) {
								indexedBy = ((JSONArray) docAttrs.get("indexed_by")).get(0).toString();
							}
							if (docAttrs.has("thumbnail_url")) {
								thumbnail_url = ((JSONArray) docAttrs.get("thumbnail_url")).get(0).toString();
							}
							if (docAttrs.has("publication_year")) {
								publication_year = ((JSONArray) docAttrs.get("publication_year")).get(0).toString();
							}
							// Marks the item authorised when org_id contains BlankActivity.ORG_ID
							// according to Utils.containsId. Otherwise it is authorised when the
							// consortia_id array's JSON text contains any id from
							// BlankActivity.CONSORTIUM_IDS as a substring.
							if(docAttrs.has("org_id")){
								JSONArray orgIDArray =  (JSONArray)docAttrs.get("org_id");
								if (Utils.containsId(orgIDArray, BlankActivity.ORG_ID))
									isOrgIDAuthorised = true;
							}
							if (docAttrs.has("consortia_id")){
								JSONArray consortiaIDArray =  (JSONArray)docAttrs.get("consortia_id");
								if(consortiaIDArray != null ){
									for(String consortiumId: BlankActivity.CONSORTIUM_IDS){
										if(consortiaIDArray.toString().contains(consortiumId)){
											isOrgIDAuthorised = true;
											break;
										}
									}
								}
							}
							// Maps the first access_type value "1", "2" or "5" to the Premium,
							// Open or opac string; any other value leaves accessType null.
							if(docAttrs.has("access_type")){
								JSONArray jsonAccessTypeArray =  (JSONArray)docAttrs.get("access_type");
								if(jsonAccessTypeArray != null ){
									if(jsonAccessTypeArray.get(0).equals("1"))
										accessType = getResources().getString(R.string.Premium);
									else if(jsonAccessTypeArray.get(0).equals("2"))
										accessType = getResources().getString(R.string.Open);
									else if(jsonAccessTypeArray.get(0).equals("5"))
										accessType = getResources().getString(R.string.opac);
								}
							}
							if (docAttrs.has("publication_name")) {
								publication_name = ((JSONArray) docAttrs.get("publication_name")).get(0).toString();
							}
							// A snippet is preferred over the body, and the body is read only when
							// there is no snippet. A first element that Utils.isStringInvalid
							// rejects leaves bodyText null.
							if (docAttrs.has("body") || docAttrs.has("snippet")) {

								if (docAttrs.has("snippet")) {
									JSONArray body = (JSONArray) docAttrs.get("snippet");
									if (body.length() > 0 && !Utils.isStringInvalid(body.get(0).toString()))
										bodyText = body.get(0).toString();
								} else if (docAttrs.has("body")) {
									JSONArray body = (JSONArray) docAttrs.get("body");

									if (body.length() > 0 && !Utils.isStringInvalid(body.get(0).toString()))
										bodyText = body.get(0).toString();
								}

							}
							if (docAttrs.has("source_type_code")) {
								sourceTypeCode = ((JSONArray) docAttrs.get("source_type_code")).get(0).toString();
							}

							// Without source_type_name, the name is found by reverse lookup in the
							// content-type JSON saved in preferences. For a stored {"X":"3"} and
							// code "3", source_type becomes "X"; no match or no stored JSON leaves
							// it null.
							if (docAttrs.has("source_type_name")) {
								source_type = ((JSONArray) docAttrs.get("source_type_name")).get(0).toString();
							} else if (sourceTypeCode != null) {
								JSONObject jsonObject = getContentTypeValueFromPreferences();

								Iterator<String> keys = jsonObject != null ? jsonObject.keys() : null;
								try {
									while (keys != null && keys.hasNext()) {
										String key = keys.next();
										if (sourceTypeCode.equals(jsonObject.getString(key))) {
											source_type = key;
											break;
										}
									}
								} catch (Exception e) {
									e.printStackTrace();
								}
							}

							// The open URL prefers fulltext_url, then publication_url, then
							// abstract_url, while abstractUrl below only tries publication_url,
							// then abstract_url.
							if (docAttrs.has("fulltext_url")) {
								docUrl = ((JSONArray) docAttrs.get("fulltext_url")).get(0).toString();
							} else if (docAttrs.has("publication_url")) {
								docUrl = ((JSONArray) docAttrs.get("publication_url")).get(0).toString();
							} else if (docAttrs.has("abstract_url")) {
								docUrl = ((JSONArray) docAttrs.get("abstract_url")).get(0).toString();
							}

							if (docAttrs.has("publisher_source")) {
								publisher = ((JSONArray) docAttrs.get("publisher_source")).get(0).toString();
							}

							if (docAttrs.has("isbn")) {
								isbn = ((JSONArray) docAttrs.get("isbn")).get(0).toString();
							}

							if (docAttrs.has("language")) {
								language = ((JSONArray) docAttrs.get("language")).get(0).toString();
							}

							if (docAttrs.has("sjrrank")) {
								sjr = ((JSONArray) docAttrs.get("sjrrank")).get(0).toString();
							}
							if (docAttrs.has("publication_url")) {
								abstractUrl = ((JSONArray) docAttrs.get("publication_url")).get(0).toString();
							} else if (docAttrs.has("abstract_url")) {
								abstractUrl = ((JSONArray) docAttrs.get("abstract_url")).get(0).toString();
							}
							if (docAttrs.has("issn_print")) {
								issn = ((JSONArray) docAttrs.get("issn_print")).get(0).toString();
							}

							if (docAttrs.has("eigen_factor")) {
								eigenFactor = ((JSONArray) docAttrs.get("eigen_factor")).get(0).toString();
							}
							if (docAttrs.has("eissn")) {
								eissn = ((JSONArray) docAttrs.get("eissn")).get(0).toString();
							}
							if (docAttrs.has("impact_factor")) {
								impactFactor = ((JSONArray) docAttrs.get("impact_factor")).get(0).toString();
							}

							if (docAttrs.has("peer_reviewed")) {
								peer_reviewed = ((JSONArray) docAttrs.get("peer_reviewed")).get(0).toString();
							}
							if (docAttrs.has("favourite")) {
								favourite = docAttrs.getBoolean("favourite");
							}
							// When unique_id is present, peer_reviewed is dropped even if it was
							// read above.
							if (docAttrs.has("unique_id")) {
								unique_id = ((JSONArray) docAttrs.get("unique_id")).get(0).toString();
								peer_reviewed = null;
							}
							// A source code that is not an integer leaves contentTypeName null.
							if (sourceTypeCode != null) {
								try {
									contentTypeName = Utils.getContentTypeName(Integer.parseInt(sourceTypeCode));
								} catch (NumberFormatException e) {
									contentTypeName = null;
								}
							}

							String irCourseCode = null;
							if (docAttrs.has("ir_course_name")) {
								irCourseCode = ((JSONArray) docAttrs.get("ir_course_name")).get(0).toString();
							}

							String irTagCode =null ;
							if (docAttrs.has("tag")) {
								irTagCode = ((JSONArray) docAttrs.get("tag")).get(0).toString();
							}


							String irDeptCode = null ;
							if (docAttrs.has("ir_dept")) {
								irDeptCode = ((JSONArray) docAttrs.get("ir_dept")).get(0).toString();
							}
							String youtubeLinkUrl = docAttrs.has("youtube_link_url") ? ((JSONArray) docAttrs.get("youtube_link_url")).get(0).toString() : null;
							librariaDetailsList.add(new LibraryDescriptionData(publication_year, author, doc_title, subject, thumbnail_url, isOrgIDAuthorised,
									accessType, publication_name, sourceTypeCode, publisher, isbn, language, sjr, abstractUrl, issn, eissn,
									eigenFactor, impactFactor, peer_reviewed, source_type, docUrl, categoryCode, youtubeLinkUrl, favourite, bodyText, docAttrs,
									unique_id,contentTypeName,irCourseCode,irTagCode,irDeptCode,coverageDepth,cwtsIPP,cwtsSNIP,cwtsSelfCItationPrcnt,indexedBy));
						}
						if (librariaDetailsList.size() > 0) {
							recyclerView.setVisibility(View.VISIBLE);
							noRecordFoundView.setVisibility(View.GONE);
							catalogListMain.addAll(librariaDetailsList);

							// On the first page of a load, a new adapter gets the view type for
							// the term (list for KEY_JOURNAL, otherwise grid) before it is
							// attached. switchToListView and switchToGridView do nothing while
							// rcAdapter is null, so they must run after it is assigned.
							if (rcAdapter == null) {
								rcAdapter = new LibraryDescriptionRecyclerViewAdapter(getActivity(), catalogListMain, SERVICE_TAG, searchedFrom, (getActivity()), isGridView);
								rcAdapter.setDataFromContentTypeFragment(json_arrayDocList);

								if (searchTermFilter.equals(AppConstant.KEY_JOURNAL))
									switchToListView();
								else
									switchToGridView();
								recyclerView.setAdapter(rcAdapter);
							} else {
								recyclerView.invalidate();
								rcAdapter.notifyDataSetChanged();
							}

						} else {
							recyclerView.setVisibility(View.GONE);
							noRecordFoundView.setVisibility(View.VISIBLE);
						}

					} else {
						recyclerView.setVisibility(View.GONE);
						noRecordFoundView.setVisibility(View.VISIBLE);
					}

				}
			}

			@Override
			public void onErrorExecute(JSONObject result) throws Exception {
				// Clears the in-flight flag and undoes this request's offset step when no other
				// step has moved count since. For example, with a page size of 10, loadMore raised
				// count from 20 to 30 and the request failed, so count returns to 20 and the next
				// scroll asks for 30 again.
				flag = false;
				if (count > 0 && ContentTypeFragment.this.count == count) {
					ContentTypeFragment.this.count = count - (isTablet ? numberOfItemsOnTablet : numberOfItemsOnMobile);
				}
				errorHandler(result);
			}

			@Override
			public void onOtherWebserviceExecute(Boolean responseFlag, JSONObject result) throws Exception {

			}
		}, true);

		// Posts the page request to "/performSearch" with the body from getRequestParam.
		loader.execute(new String[]{"/performSearch", getRequestParam(count, serviceTAG)});

	}

	/**
	 * Only when nothing is selected: catalog defaults to alphabetical, section to newest first and
	 * multimedia to FILTER_SORT_DETAILS. Any other tag stores an empty sort list.
	 */
	private void prepareDefaultSortIfEmpty(String serviceTAG) {
		if(selectedFilters.size() == 0) {
			List<String> sortList = new ArrayList<>();

			if (AppConstant.KEY_ECATALOG.equals(serviceTAG)) {
				sortList.add(AppConstant.KEY_ALPHABETICAL_VALUE);
			} else if (AppConstant.KEY_SECTION.equals(serviceTAG)) {
				sortList.add(AppConstant.KEY_NEWEST_FIRST_VALUE);
			} else if (AppConstant.KEY_NEWS_MULTIMEDIA.equals(serviceTAG)) {
				sortList.add(AppConstant.FILTER_SORT_DETAILS);
			}

			selectedFilters.put(AppConstant.FILTER_SORT_KEY, sortList);
		}
	}

	/**
	 * Builds the JSON body for "/performSearch". searchedFrom and searchTermFilter are sent only
	 * when searchedFrom is "Content Type", offset is the given count and limit is the device's
	 * page size.
	 */
	private String getRequestParam(int count, String serviceTAG) {
		Map<String, Object> getDataParam = new HashMap<>();
		Map<String, String> mapSORTBY;
		List<Map<String, String>> listSORTBY;

		getDataParam.put("orgId", orgId);
		getDataParam.put("deviceId", deviceId);
		getDataParam.put("loginId", loginId);
		if (searchedFrom.equals("Content Type"))
		{
			getDataParam.put("searchedFrom", searchedFrom);
			getDataParam.put("searchTermFilter", searchTermFilter);
		}

		getDataParam.put("resultType", serviceTAG);
		getDataParam.put("offset", count);

		if (isTablet)
			getDataParam.put("limit", numberOfItemsOnTablet);

		else
			getDataParam.put("limit", numberOfItemsOnMobile);

		// The default sort is chosen for the field SERVICE_TAG rather than the serviceTAG
		// parameter; every caller shown passes SERVICE_TAG.
		listSORTBY = new ArrayList<>();
		mapSORTBY = new HashMap<>();

		// Check for sortBy & filter
		prepareDefaultSortIfEmpty(SERVICE_TAG);
		// When several labels are present, newest first wins, then alphabetical, then sequence,
		// then SJR. For example, [KEY_ALPHABETICAL_VALUE] sends sortBy [{KEY_ALPHABETICALLY:
		// KEY_SORT_ASC}], while FILTER_SORT_DETAILS sends an empty sortBy list.
		if (selectedFilters.containsKey(AppConstant.FILTER_SORT_KEY) && selectedFilters.size() > 0) {
			List<String> selectedSort = selectedFilters.get(AppConstant.FILTER_SORT_KEY);
			if (!selectedSort.contains(AppConstant.FILTER_SORT_DETAILS)) {
				if (selectedSort.contains(AppConstant.KEY_NEWEST_FIRST_VALUE)) {
					mapSORTBY.put(AppConstant.KEY_PUBLICATION_YEAR, AppConstant.KEY_SORT_DESC);
				} else if (selectedSort.contains(AppConstant.KEY_ALPHABETICAL_VALUE)) {
					mapSORTBY.put(AppConstant.KEY_ALPHABETICALLY, AppConstant.KEY_SORT_ASC);
				} else if (selectedSort.contains(AppConstant.KEY_SEQUENCE_VALUE)) {
					mapSORTBY.put(AppConstant.KEY_SEQUENCE, AppConstant.KEY_SORT_ASC);
				} else if (selectedSort.contains(AppConstant.KEY_SJR_VALUE)) {
					mapSORTBY.put(AppConstant.KEY_SJR_DATA, AppConstant.KEY_SORT_DESC);
				}
			}

			if (!mapSORTBY.isEmpty())
				listSORTBY.add(mapSORTBY);

			getDataParam.put(AppConstant.KEY_SORT_BY, listSORTBY);
		}

		if (filterDataString != null && filterDataString.size() > 0) {
			getDataParam.put(AppConstant.KEY_FILTER, filterDataString);
		}
		// Sent on every search request as the string "true".
		getDataParam.put("isNewRemoteAccess", "true");
		Gson gson = new Gson();
		return gson.toJson(getDataParam);
	}

	/**
	 * Needs arguments to have been set. The host activity must implement
	 * ContentTypeInterfaceCallbacks, or the cast throws a ClassCastException.
	 */
	private void getDataFromActivity() {
		title = getArguments().getString("title");
		orgId = getArguments().getString("orgId");
		loginId = getArguments().getString("loginId");
		deviceId = getArguments().getString("deviceId");
		searchedFrom = getArguments().getString("searchedFrom");
		searchTermFilter = getArguments().getString("searchTermFilter");
		
	callbacks =(ContentTypeInterfaceCallbacks)getActivity();
	}

	/**
	 * Shows the title in the host activity's header; onResume sets it again and makes it visible.
	 */
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		CustomTextView headerText = (CustomTextView) getActivity().findViewById(R.id.textview_title);
		headerText.setText(title);
	}

	/**
	 * Returns the content-type mapping saved in preferences, or null when it is missing or cannot
	 * be parsed, in which case the source-type lookup is skipped.
	 */
	private JSONObject getContentTypeValueFromPreferences() {
		PreferenceManager preferenceManager = new PreferenceManager(getContext());
		String jsonContentTypeObject = preferenceManager.getContentTypeDetails();
		try {
			JSONObject jsonObject = new JSONObject(jsonContentTypeObject);
			return jsonObject;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Requests the next page only while fewer rows than totalHits are loaded and no request is in
	 * flight. The offset is raised before the call, so with a page size of 10 and count at 0 the
	 * request asks for offset 10.
	 */
	public void loadMore(String serviceTAG) {

		if (catalogListMain.size() < totalListOfElement) {
			if (!flag) {
				if (isTablet)
					count += numberOfItemsOnTablet;
				else
					count += numberOfItemsOnMobile;
				getDataFromWebService(count, serviceTAG);
			}
			Log.d("DigitalLibrary", "@@@@@@ after Load " + catalogListMain.size());
			// Cleared once a page request has been handled, so the scroll listener can check for
			// the end of the list again.
			isLoading = false;
		} else {
			// With every hit loaded, isLoading stays set, so later scroll events call back here
			// without fetching.
			isLoading = true;
		}

	}

	/**
	 * Empty, as is onScroll below apart from its log line; this fragment is never registered on an
	 * AbsListView here.
	 */
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {

	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		Log.d("DigitalLibrary", "@@@ onScroll");
	}

	/**
	 * The menu callbacks defer to the base class; the menu itself is enabled in onCreate.
	 */
	@Override
	public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);
	}

	@Override
	public boolean onOptionsItemSelected(@NonNull MenuItem item) {
		return super.onOptionsItemSelected(item);
	}

	/**
	 * Toast shown when no facets or no usable tabs are available for filtering.
	 */
	private void showErrorForFilter() {
		ViewExtentionsKt.showToast(getContext(), getResources().getString(R.string.no_filter_available));
	}
	private void showErrorForSort() {
		ViewExtentionsKt.showToast(getContext(), getResources().getString(R.string.no_sort_available));
	}
	/**
	 * Opens the filter screen with the raw facet JSON, a fixed filter tag and the active tab. The
	 * answer returns to onActivityResult with request code FILTER_CODE. With no search response
	 * parsed yet nothing happens.
	 */
	private void startFilter() {

		if (filterJsonObject != null) {
			Intent intent = new Intent(getContext(), ItemListActivity.class);
			intent.putExtra("FILTER_JSON_OBJECT", filterJsonObject.toString());
			intent.putExtra("FILTER_TAG", "content type");
			intent.putExtra("TAB", SERVICE_TAG);
			startActivityForResult(intent, FILTER_CODE);

		}

	}

	/**
	 * Flips between list and grid; the switch methods also set isGridView themselves.
	 */
	private void clickOnSwitchViewButton() {

		if (isGridView) {
			switchToListView();
			isGridView = false;
		}

		else {
			switchToGridView();
			isGridView = true;
		}

	}

	/**
	 * Attaches the grid manager and replaces the spacing decoration at index 0, which is the only
	 * one added by this class. It updates the adapter's view type and shows the list icon as the
	 * next choice.
	 */
	private void switchToGridView() {
		if (rcAdapter != null) {
			recyclerView.setLayoutManager(gridLayoutManager);
			if (recyclerView.getItemDecorationCount() > 0) {
				recyclerView.removeItemDecorationAt(0);
			}
			recyclerView.addItemDecoration(new TwoItemSpaceDecoration(getResources().getDimensionPixelSize(R.dimen.grid_spacing),2, requireActivity()));
			rcAdapter.toggleViewType(true);
			switchView.setImageDrawable(getResources().getDrawable(R.drawable.btn_view_list));
			isGridView = true;
		}
	}

	/**
	 * Mirror of switchToGridView for the linear manager, using LinearSpaceDecoration and the grid
	 * icon.
	 */
	private void switchToListView() {
		if (rcAdapter != null) {
			recyclerView.setLayoutManager(linearLayoutManager);
			if (recyclerView.getItemDecorationCount() > 0) {
				recyclerView.removeItemDecorationAt(0);
			}
			recyclerView.addItemDecoration(new LinearSpaceDecoration(getResources().getDimensionPixelSize(R.dimen.grid_spacing)));
			rcAdapter.toggleViewType(false);
			switchView.setImageDrawable(getResources().getDrawable(R.drawable.btn_view_grid));
			isGridView = false;
		}
	}


	/**
	 * Rebuilds filterMap and filterMapWithoutCount from scratch for the last response: key "0"
	 * gets the sort labels for the active tab and each usable facet takes the next number. Both
	 * maps share the same sort list object.
	 */
	private void initializeFilterDataFromWebService() {
		filterMap = new HashMap<String, List<String>>();
		filterMapWithoutCount = new HashMap<String, List<String>>();

		// Preference Manager for Section Map
		PreferenceManager preferenceManager = new PreferenceManager(getContext());
		int id = 0;
		if (filterMap.size() == 0) {
			// Every tab gets FILTER_SORT_DETAILS and newest first. Catalog adds alphabetical and
			// SJR, section adds alphabetical and sequence, and multimedia adds nothing.
			List<String> sortlist = new ArrayList<String>();
			sortlist.add(AppConstant.FILTER_SORT_DETAILS);
			sortlist.add(AppConstant.KEY_NEWEST_FIRST_VALUE);
			if (SERVICE_TAG.equals(AppConstant.KEY_ECATALOG)) {
				sortlist.add(AppConstant.KEY_ALPHABETICAL_VALUE);
				sortlist.add(AppConstant.KEY_SJR_VALUE);
			}
			else if (SERVICE_TAG.equals(AppConstant.KEY_SECTION)) {
				sortlist.add(AppConstant.KEY_ALPHABETICAL_VALUE);
				sortlist.add(AppConstant.KEY_SEQUENCE_VALUE);
			}
			filterMap.put(String.valueOf(id), sortlist);
			filterMapWithoutCount.put(String.valueOf(id), sortlist);
			id++;
		}
		// Facets are numbered in the order the JSON object returns its keys. Only facets that are
		// kept and non-empty take a number, so with facets a (3 values), b (empty) and c (2
		// values) the result is "1" = a and "2" = c.
		for (Iterator<String> it = filterJsonObject.keys(); it.hasNext();) {
			List<String> filterListValue = new ArrayList<>();
			List<String> filterListValueWithoutCount = new ArrayList<>();
			Map<String, String> sectionMap = new HashMap<>();

			final String key = it.next();
			// For sections, skip the added-type facet and, inside a single section, the list-name facet
			if (!(SERVICE_TAG.equals(AppConstant.KEY_SECTION)
					&& (key.equals(AppConstant.KEY_LIST_NAME) || key.equals(AppConstant.KEY_ADDED_TYPE))
					&& (!key.equals(AppConstant.KEY_LIST_NAME) || sectionId != null))) {
				try {
					JSONArray entidarray = filterJsonObject.getJSONArray(key);
					// Intercept for section list names
					if (SERVICE_TAG.equals(AppConstant.KEY_SECTION) && key.equals(AppConstant.KEY_LIST_NAME)) {
						// Loads the section id-to-name map saved by
						// getAllSectionDataFromWebService, so list-name facet values can be shown
						// as section names.
						String response = preferenceManager.getSectionMap();
						if (response != null && !response.isEmpty()) {
							try {

								JSONObject jsonObject = new JSONObject(response);
								Iterator<String> keys = jsonObject.keys();
								while (keys.hasNext()) {
									String name = keys.next();
									sectionMap.put(name, jsonObject.getString(name));
								}


							} catch (JSONException e) {
								e.printStackTrace();
							}
						}
					}
					if (entidarray.length() > 0) {
						for (int j = 0; j < entidarray.length(); j++) {

							// Each facet item gives a value and a count, for example value
							// "Physics" and count "12" become "Physics (12)" in filterMap and
							// "Physics" at the same position in filterMapWithoutCount.
							JSONObject entidItem = entidarray.getJSONObject(j);
							String filtercount = entidItem.getString("count");
							String filterKey = entidItem.getString("value");

							// Update section list id with section list names
							if (SERVICE_TAG.equals(AppConstant.KEY_SECTION)) {
								if (key.equals(AppConstant.KEY_LIST_NAME)) {
									filterKey = sectionMap.get(filterKey);
								}
								if (key.equals(AppConstant.KEY_ADDED_TYPE) && filterKey.equals(AppConstant.KEY_LP)) {
									filterKey = AppConstant.KEY_LP_VALUE;
								}
							}

							// Creating filter list with count
							filterListValue.add(filterKey + " (" + filtercount + ")");

							// Creating filter list without count
							filterListValueWithoutCount.add(filterKey);
						}
						filterMap.put(String.valueOf(id), filterListValue);
						filterMapWithoutCount.put(String.valueOf(id), filterListValueWithoutCount);
						id++;
					}

				} catch (Exception e) {
					// A facet that fails to parse is skipped without taking a number, and the
					// other facets are still processed.
					e.printStackTrace();
				}
			}
		}

	}

	/**
	 * The filter screen's answer is recognised by its result code equalling FILTER_CODE. Other
	 * results either reload on cancel or update favourite flags.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == FILTER_CODE) {
			count = 0;
			lastVisibleItem = 0;

			if (data != null) {
				// A non-null filter list applies the filters and reloads from offset 0, and the
				// button shows ItemListActivity.selectedFilterCount. A null list means filters
				// were cleared, so the selection is wiped and the plain label returns.
				filterDataString = data.getStringArrayListExtra("FilterRequest");
				data.getStringExtra("clearFilter");
				if (filterDataString != null) {
					SplashScreen splashScreenClass = new SplashScreen();
					if (splashScreenClass.haveNetworkConnection(getActivity())) {

						catalogListMain.clear();
						// Drops the old rows from the RecyclerView before a new adapter is built
						// from the fresh response.
						recyclerView.removeAllViewsInLayout();
						rcAdapter = null;
						getDataFromWebService(count, SERVICE_TAG);
						filterLayout.setText("Filter (" + ItemListActivity.selectedFilterCount + ")");

					}
				} else {
					SplashScreen obj = new SplashScreen();
					if (obj.haveNetworkConnection(getActivity())) {

						catalogListMain.clear();
						selectedFilters.clear();
						rcAdapter = null;
						getDataFromWebService(count, SERVICE_TAG);
						filterLayout.setText("Filter");
					}
				}
			}
		} else {
			if (resultCode != Activity.RESULT_OK) {
				// A cancelled result clears the list and reloads from offset 0.
				if (resultCode == Activity.RESULT_CANCELED) {
					// User pressed cancel
					catalogListMain.clear();
					count = 0;
					getDataFromWebService(count, SERVICE_TAG);

				} else if (requestCode == 420) {
					// For request code 420, the extras give the list positions of an item
					// favourited or unfavourited, with -1 meaning none. That row's flag is updated
					// and the adapter refreshed.
					int favouredItemPosition = data.getIntExtra("favourited", -1);
					int unFavouredItemPosition = data.getIntExtra("unfavourited", -1);

					if (favouredItemPosition != -1) {
						catalogListMain.get(favouredItemPosition).setFavourite(true);
						rcAdapter.notifyDataSetChanged();
					}
					if (unFavouredItemPosition != -1) {
						catalogListMain.get(unFavouredItemPosition).setFavourite(false);
						rcAdapter.notifyDataSetChanged();
					}
				}
			}
		}
	}

	/**
	 * Rows of the page currently being parsed; it is reset to null at the start of each response.
	 */
	private JSONArray json_arrayData = null;

	/**
	 * Clears the static sort, filter and facet state so the next instance does not inherit this
	 * one's choices.
	 */
	@Override
	public void onDestroy() {
		Log.d("DigitalLibrary", "Content type Fragment - onDestroy");
		if (selectedFilters != null) {
			selectedFilters.clear();
		}
		if (filterMap != null) {
			filterMap.clear();
			filterMapWithoutCount.clear();
		}
		super.onDestroy();
	}

	/**
	 * Fetches every section and saves a sectionId-to-sectionName map to preferences for labelling
	 * list-name facets. Setting flag holds back paging until this request ends.
	 */
	void getAllSectionDataFromWebService(final String serviceTAG) {
		flag = true;
		KnimbusAsyncLoader loader = new KnimbusAsyncLoader(getContext(), new KnimbusAsyncLoader.KnimbusAsyncListener() {
			
			@Override
			public void onPostExecute(JSONObject result) throws Exception {
				if (result != null) {
					flag = false;
					try {
						JSONArray dataArray = (JSONArray) result.get("data");
						String sectionDefaultLogo = null;
						if (result.has("sectionDefaultLogo"))
							sectionDefaultLogo = result.getString("sectionDefaultLogo");
						// If any section lacks one of the fields read below, the exception stops
						// the loop before saveSectionMap, so none of the sections are saved.
						if (dataArray != null && dataArray instanceof JSONArray && serviceTAG.equals(AppConstant.KEY_SECTION)) {
							PreferenceManager preferenceManager = new PreferenceManager(getActivity());
							List<SectionData> sectionDataList = new ArrayList<>();
							Map<String, String> sectionMap = new HashMap<>();
							for (int i = 0; i < dataArray.length(); i++) {
								JSONObject jsonObject = (JSONObject) dataArray.get(i);
								sectionMap.put(jsonObject.getString("sectionId"), jsonObject.getString("sectionName"));

								SectionData sectionData = new SectionData(jsonObject.getString("sectionId")
										, jsonObject.getString("orgId")
										, jsonObject.getString("sectionName")
										, jsonObject.getString("sectionDesc")
										, jsonObject.getString("sectionCoverImage")
										, jsonObject.getString("sectionLogo")
										, jsonObject.getInt("createdDate")
										, jsonObject.getString("modifiedDate")
										, jsonObject.getInt("sequence")
										, sectionDefaultLogo);
								sectionDataList.add(sectionData);
							}
							preferenceManager.saveSectionMap(sectionMap);
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}

			}

			@Override
			public void onErrorExecute(JSONObject result) throws Exception {
				flag = false;
				errorHandling(result);
			}

			@Override
			public void onOtherWebserviceExecute(Boolean responseFlag, JSONObject result) throws Exception {

			}
		}, true);
		// Only the section tag sends "/getAllSection"; the body from getAllSectionDataRequestParam
		// carries only the identity fields.
		if (serviceTAG.equals(AppConstant.KEY_SECTION))
			loader.execute(new String[]{"/getAllSection", getAllSectionDataRequestParam()});

	}


	/**
	 * Same sign-out handling as errorHandler, used for the all-sections request: only the three
	 * session codes act, and the server's message is passed to BlankActivity.callSignoutAPI.
	 */
	private void errorHandling(JSONObject error) {

		try {
			int errorCode = 0;
			if (error instanceof JSONObject && error != null) {
				errorCode = error.getInt("responseCode");
			}
			String errorMessage = null;
			if (errorCode == AppConstant.KEY_CODE_105) {
				errorMessage = AppConstant.CODE_105_ALREADY_LOGGED_IN;

			} else if (errorCode == AppConstant.KEY_CODE_107) {
				errorMessage = AppConstant.CODE_107_NOT_LOGGED_ON_DEVICE;

			} else if (errorCode == AppConstant.KEY_CODE_108) {
				errorMessage = AppConstant.CODE_108_LOGGED_IN_DIFFERENT_DEVICE;

			}
			if (errorCode == AppConstant.KEY_CODE_105 ||
					errorCode == AppConstant.KEY_CODE_107 ||
					errorCode == AppConstant.KEY_CODE_108) {

				if (error != null) {
					errorMessage = error.getString("responseMessage");
				}
				// Session is no longer valid on this device, sign the user out
				BlankActivity logoutActivity = (BlankActivity) getActivity();
				if (logoutActivity != null) {
					logoutActivity.callSignoutAPI(errorMessage);
				}

			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private String getAllSectionDataRequestParam() {
		Map<String, String> requestAvailableTabsParam = new HashMap<String, String>();
		requestAvailableTabsParam.put("orgId", orgId);
		requestAvailableTabsParam.put("deviceId", deviceId);
		requestAvailableTabsParam.put("loginId", loginId);

		Gson gson = new Gson();
		return gson.toJson(requestAvailableTabsParam);
	}

}
