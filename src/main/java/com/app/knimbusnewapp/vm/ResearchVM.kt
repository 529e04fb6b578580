/*
 * Holds the state of an advanced research search. It fetches the library's connector lists, keeps
 * only Live entries, and splits them by connector type for the tabs. It also offers the labels and
 * label-to-key maps for the query rows. getConnectorsForAdvancedSearch must report true before the
 * connector getters return anything. After that, validateSearchConnectors copies the chosen tab's
 * connector ids and names into advanceSearchDO, and addContentItemsToSearch adds its query rows
 * and date range, so advanceSearchDO carries the finished request.
 */
package com.app.knimbusnewapp.vm

import android.content.Context

import com.app.knimbusnewapp.R
import com.app.knimbusnewapp.enums.SelectedTabEnum
import com.app.knimbusnewapp.models.AdvanceSearchDO
import com.app.knimbusnewapp.models.ContentItems
import com.app.knimbusnewapp.models.ConnectorsForAdvanceSearchResponse
import com.app.knimbusnewapp.models.ConnectorsForAdvanceSearchResponse.Connector
import com.app.knimbusnewapp.models.QueryDO
import com.app.knimbusnewapp.network.ApiManager
import com.app.knimbusnewapp.service.ConnectorsForAdvancedSearchService
import com.app.knimbusnewapp.service.PreferenceManager
import com.app.knimbusnewapp.util.MyApplication
import com.app.knimbusnewapp.util.Utils
import com.app.knimbusnewapp.vm.base.BaseVM

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ResearchVM : BaseVM() {

    /**
     * Last body whose responseCode was 100; null until then. A later failed fetch leaves the
     * earlier body in place, so the getters keep returning the old lists.
     */
    private var connectorsForAdvancedSearchResponse: ConnectorsForAdvanceSearchResponse? = null

    /**
     * The setters store the caller's list itself, so later changes the caller makes show up here.
     * Only validateSearchConnectors reads these three lists, and only for the subscribed, open and
     * all tabs.
     */
    private var allSelectedList = ArrayList<Connector>()
    private var subscribedSelectedList = ArrayList<Connector>()
    private var openSelectedList = ArrayList<Connector>()

    var advanceSearchDO = AdvanceSearchDO()
    var isSendSearch: Boolean = false

    fun setAllSelectedList(list: ArrayList<Connector>) {
        this.allSelectedList = list
    }

    fun setSubscribedSelectedList(list: ArrayList<Connector>) {
        this.subscribedSelectedList = list
    }

    /**
     * Selected Live connectors come first, then available ones. Nothing is deduplicated, so a
     * connector present in both response lists appears twice.
     */
    fun getAllList(): ArrayList<Connector> {
        val allList = ArrayList<Connector>()
        allList.addAll(getDefaultResearchList())
        allList.addAll(getAvlResearchList())
        return allList
    }

    /**
     * A fresh copy of the selected Live connectors, so callers can change it without touching the
     * response.
     */
    fun getSelAllList(): ArrayList<Connector> {
        val allList = ArrayList<Connector>()
        allList.addAll(getDefaultResearchList())
        return allList
    }

    fun getSelSubscribedList(): ArrayList<Connector> {
        // connectorType must equal "Subscribed" exactly. A connector with any other type, or none,
        // is in neither the subscribed nor the open lists, yet still appears in getAllList.
        return ArrayList(getDefaultResearchList().filter { it.connectorType == "Subscribed" })
    }

    private fun getAvlSubscribedList(): ArrayList<Connector> {
        return ArrayList(getAvlResearchList().filter { it.connectorType == "Subscribed" })
    }

    fun getAllSubscribedList(): ArrayList<Connector> {
        val allList = ArrayList<Connector>()
        allList.addAll(getSelSubscribedList())
        allList.addAll(getAvlSubscribedList())
        return allList
    }

    fun setOpenSelectedList(list: ArrayList<Connector>) {
        this.openSelectedList = list
    }

    fun getSelOpenList(): ArrayList<Connector> {
        return ArrayList(getDefaultResearchList().filter { it.connectorType == "Open" })
    }

    private fun getAvlOpenList(): ArrayList<Connector> {
        return ArrayList(getAvlResearchList().filter { it.connectorType == "Open" })
    }

    fun getAllOpenList(): ArrayList<Connector> {
        val allList = ArrayList<Connector>()
        allList.addAll(getSelOpenList())
        allList.addAll(getAvlOpenList())
        return allList
    }

    // Retrieve filtered list of Research items with status "Live"
    fun getDefaultResearchList(): ArrayList<Connector> {
        // Until getConnectorsForAdvancedSearch has stored a response, or when the list is missing,
        // this returns an empty list.
        return (connectorsForAdvancedSearchResponse?.selConnectors?.filter { it?.status == "Live" } ?: ArrayList<Connector>()) as ArrayList<Connector>
    }

    // Retrieve filtered list of Available Research items with status "Live"
    private fun getAvlResearchList(): ArrayList<Connector> {
        // Null elements are dropped here too, because it?.status is null and never equals "Live".
        return (connectorsForAdvancedSearchResponse?.avlConnectors?.filter { it?.status == "Live" } ?: ArrayList<Connector>()) as ArrayList<Connector>
    }

    // Labels of the searchable fields
    fun getTypeList(): ArrayList<String> {
        // The order here is the order shown. Each label passes through Utils.getSearchLabelName,
        // and getTypeMap builds its keys with the same calls, so any displayed label finds its
        // key.
        return ArrayList<String>().also {
            it.add(Utils.getSearchLabelName("Everything"))
            it.add(Utils.getSearchLabelName("Title"))
            it.add(Utils.getSearchLabelName("Abstract"))
            it.add(Utils.getSearchLabelName("Keyword"))
            it.add(Utils.getSearchLabelName("Author"))
            it.add(Utils.getSearchLabelName("Affiliation"))
            it.add(Utils.getSearchLabelName("Publication"))
            it.add(Utils.getSearchLabelName("ISSN"))
            it.add(Utils.getSearchLabelName("ISBN"))
            it.add(Utils.getSearchLabelName("DOI"))
        }
    }

    // Search field keys by type label
    fun getTypeMap(): Map<String, String> {
        // Keys are the displayed labels and values are the request field names. For example, the
        // Title label gives "doc_title".
        return mutableMapOf<String, String>().also {
            it[Utils.getSearchLabelName("Everything")] = "content"
            it[Utils.getSearchLabelName("Title")] = "doc_title"
            it[Utils.getSearchLabelName("Abstract")] = "abstract"
            it[Utils.getSearchLabelName("Keyword")] = "keyword"
            it[Utils.getSearchLabelName("Author")] = "author"
            it[Utils.getSearchLabelName("Affiliation")] = "affiliation"
            it[Utils.getSearchLabelName("Publication")] = "publication_name"
            it[Utils.getSearchLabelName("ISSN")] = "publication_main_identifier"
            it[Utils.getSearchLabelName("ISBN")] = "isbn"
            it[Utils.getSearchLabelName("DOI")] = "doi"
        }
    }

    // Match operator keys by match label
    fun getMatchMap(): Map<String, String> {
        // Keyed by the same label calls as getMatchList. The Exact label gives the request
        // operator "phrase".
        return mutableMapOf<String, String>().also {
            it[Utils.getSearchLabelName("All")] = "all"
            it[Utils.getSearchLabelName("Any")] = "any"
            it[Utils.getSearchLabelName("Exact")] = "phrase"
        }
    }

    // Labels of the match operators
    fun getMatchList(): ArrayList<String> {
        return ArrayList<String>().also {
            it.add(Utils.getSearchLabelName("All"))
            it.add(Utils.getSearchLabelName("Any"))
            it.add(Utils.getSearchLabelName("Exact"))
        }
    }

    /**
     * The callback gets true only when the body is non-null and its responseCode is 100. A null
     * body, any other code or a network failure all give false.
     */
    fun getConnectorsForAdvancedSearch(response: (Boolean) -> Unit) {

        val apiInterface: ConnectorsForAdvancedSearchService =
            ApiManager.getRetroFit().create(ConnectorsForAdvancedSearchService::class.java)

        // The library id comes from the stored user details. If it is missing, an empty string is
        // sent instead.
        val libraryId: String? = PreferenceManager(MyApplication.getAppContext()).getUserDetailsData()["libraryId"]

        apiInterface.getConnectorsForAdvancedSearch(
            libraryId ?: ""
        ).enqueue(object : Callback<ConnectorsForAdvanceSearchResponse> {

            override fun onResponse(
                call: Call<ConnectorsForAdvanceSearchResponse>,
                apiResponse: Response<ConnectorsForAdvanceSearchResponse>
            ) {

                val connectorsForAdvanceSearchResponse = apiResponse.body()

                if (connectorsForAdvanceSearchResponse != null) {

                    val responseCode =
                        connectorsForAdvanceSearchResponse.response?.responseCode

                    // The body is stored before the callback runs, so a caller reacting to true
                    // can read the connector lists at once.
                    if (responseCode == 100) {
                        connectorsForAdvancedSearchResponse = connectorsForAdvanceSearchResponse
                        response.invoke(true)
                    } else {
                        response.invoke(false)
                    }

                } else {
                    response.invoke(false)
                }
            }

            override fun onFailure(
                call: Call<ConnectorsForAdvanceSearchResponse>,
                t: Throwable
            ) {
                response.invoke(false)
            }
        })
    }


    /*SEARCH REQUEST*/

    private fun mapListToConnectorId(list: ArrayList<Connector>): ArrayList<String> {
        // A null connectorId becomes an empty string, which validateSearchConnectors then removes
        // from the id list.
        return list.map {
            it.connectorId ?: ""
        } as ArrayList<String>
    }

    /**
     * A null connectorName becomes an empty string. These entries are kept, so the name list can
     * be longer than the filtered id list.
     */
    private fun mapListToConnectorName(list: ArrayList<Connector>): ArrayList<String> {
        return list.map {
            it.connectorName ?: ""
        } as ArrayList<String>
    }

    /**
     * On the default tab, every selected Live connector is used, whatever was passed to the
     * setters. If selectedTab matches no case, the ids and names already in advanceSearchDO are
     * kept.
     */
    fun validateSearchConnectors(context: Context): Boolean {

        val selectedTab = advanceSearchDO.selectedTab
        when (selectedTab) {

            SelectedTabEnum.default_.value -> {
                advanceSearchDO.connectorIds = mapListToConnectorId(getDefaultResearchList())
                advanceSearchDO.connectorNames = mapListToConnectorName(getDefaultResearchList())
            }

            SelectedTabEnum.subscribed.value -> {
                advanceSearchDO.connectorIds = mapListToConnectorId(subscribedSelectedList)
                advanceSearchDO.connectorNames = mapListToConnectorName(subscribedSelectedList)
            }

            SelectedTabEnum.open_.value -> {
                advanceSearchDO.connectorIds = mapListToConnectorId(openSelectedList)
                advanceSearchDO.connectorNames = mapListToConnectorName(openSelectedList)
            }

            SelectedTabEnum.all.value -> {
                advanceSearchDO.connectorIds = mapListToConnectorId(allSelectedList)
                advanceSearchDO.connectorNames = mapListToConnectorName(allSelectedList)
            }
        }

        // Remove empty strings from the list of connectorIds
        advanceSearchDO.connectorIds = advanceSearchDO.connectorIds?.filter { it.isNotEmpty() } as ArrayList<String>?

        if (advanceSearchDO.connectorIds.isNullOrEmpty() && advanceSearchDO.connectorNames.isNullOrEmpty()) {
            // Reached only when both lists are null or empty. The toast text is posted for
            // observers and the method returns false.
            toastMsg.postValue(context.getString(R.string.kindly_select_one_or_more_resources_to_perform_search))
            return false
        } else {
            return true
        }
    }

    /**
     * Uses only the first three QueryDO rows; any further rows are ignored. Each match and type
     * label is turned into its request key through Utils with the maps above.
     */
    fun addContentItemsToSearch(list: ArrayList<QueryDO>, from: String, to: String) {
        // Adding items in contentItems based on the queryDO list, into a fresh object so that no
        // row of an earlier search stays
        advanceSearchDO.contentItems = ContentItems()
        val contentObj = advanceSearchDO.contentItems
        list.forEachIndexed { index, queryDO ->

            when (index) {
                0 -> {
                    // The first row is always copied, even if its query is blank.
                    contentObj!!.st1 = queryDO.query
                    contentObj.o1 = Utils.getMatchKey(getMatchMap(), queryDO.match)
                    contentObj.f1 = Utils.getTypeKey(getTypeMap(), queryDO.type)
                }

                // Rows two and three are copied only when their query is valid, so a blank row
                // leaves st2/st3 and their match and type null.
                1 -> {
                    if (!Utils.isStringInvalid(queryDO.query)) {
                        contentObj!!.st2 = queryDO.query
                        contentObj.o2 = Utils.getMatchKey(getMatchMap(), queryDO.match)
                        contentObj.f2 = Utils.getTypeKey(getTypeMap(), queryDO.type)
                    }
                }

                2 -> {
                    if (!Utils.isStringInvalid(queryDO.query)) {
                        contentObj!!.st3 = queryDO.query
                        contentObj.o3 = Utils.getMatchKey(getMatchMap(), queryDO.match)
                        contentObj.f3 = Utils.getTypeKey(getTypeMap(), queryDO.type)
                    }
                }
            }
        }

        // The date range is stored exactly as passed in, with no check on its content or order.
        advanceSearchDO.from = from
        advanceSearchDO.to = to
    }

    /*SEARCH REQUEST*/
}
