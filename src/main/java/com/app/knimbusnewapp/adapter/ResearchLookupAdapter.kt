/*
 * Shows connectors as a selectable, searchable list. `list` holds every connector, `filterList`
 * holds the rows on screen, and `selectedList` holds the picked connectors, matched by equality. A
 * tap adds or removes a connector from the selection, redraws that row and sends the full list and
 * the selection to `Callback`. The filter keeps connectors whose `displayName` contains the query,
 * ignoring case, then reports through `onFilterApplied`.
 */
package com.app.knimbusnewapp.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.app.knimbusnewapp.R
import com.app.knimbusnewapp.databinding.ItemResearchBinding
import com.app.knimbusnewapp.models.ConnectorsForAdvanceSearchResponse

class ResearchLookupAdapter(
    private var list: ArrayList<ConnectorsForAdvanceSearchResponse.Connector>?, private val callback: Callback
) : RecyclerView.Adapter<ResearchLookupAdapter.IVH>(), Filterable {

    /**
     * Kept apart from `filterList`, so a selection stays in place while a filter hides or shows
     * rows; `contains` and `remove` rely on `Connector` equality.
     */
    private var selectedList = arrayListOf<ConnectorsForAdvanceSearchResponse.Connector>()
    /**
     * Starts as the same object as `list`; a non-empty query replaces it with a new list, and an
     * empty query puts `list` itself back.
     */
    private var filterList : MutableList<ConnectorsForAdvanceSearchResponse.Connector>?=list

    inner class IVH(val binding: ItemResearchBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): IVH {
        return IVH(
            ItemResearchBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }

    override fun getItemCount(): Int {
        return filterList?.size ?:0
    }

    /**
     * Both branches set the text colour, the check icon and the background, because a recycled
     * holder keeps whatever the last item it showed left there.
     */
    override fun onBindViewHolder(holder: IVH, position: Int) {
        val item = filterList?.get(position)
        item?.let { content ->
            if (selectedList.contains(content)) {
                holder.binding.tvTitle.setTextColor(
                    ContextCompat.getColor(
                        holder.binding.root.context,
                        R.color.textColorPrimary
                    )
                )
                holder.binding.ivCheck.visibility = View.VISIBLE
                holder.binding.llItem.setBackgroundColor(
                    ContextCompat.getColor(
                        holder.binding.root.context,
                        R.color.new_blue
                    )
                )
            } else {
                holder.binding.tvTitle.setTextColor(
                    ContextCompat.getColor(
                        holder.binding.root.context,
                        R.color.item_title_text_color_new
                    )
                )
                holder.binding.ivCheck.visibility = View.GONE
                holder.binding.llItem.setBackgroundColor(
                    ContextCompat.getColor(
                        holder.binding.root.context,
                        R.color.main_cell_color
                    )
                )
            }
            holder.binding.tvTitle.text = content.displayName
            // For example, tapping an unselected row adds its connector, and `notifyItemChanged`
            // rebinds it with the blue background and the check icon; the callback gets the
            // unfiltered list, or an empty one when `list` is null.
            holder.binding.root.setOnClickListener {
                if (selectedList.contains(content)) {
                    selectedList.remove(content)
                } else {
                    selectedList.add(content)
                }

                notifyItemChanged(position)
                callback.onItemSelectionChanged(list ?: arrayListOf(), selectedList)
            }
        }
    }

    /**
     * Replaces both the full and the shown lists, which drops any active filter; the selection
     * stays as it was.
     */
    fun setData(data: ArrayList<ConnectorsForAdvanceSearchResponse.Connector>?) {
        this.list = data
        this.filterList = data
        notifyDataSetChanged()
    }

    /**
     * Keeps the passed list itself as the selection and tells the callback at once, so the host
     * sees the new selection without a tap.
     */
    fun setSelectedData(data: ArrayList<ConnectorsForAdvanceSearchResponse.Connector>) {
        selectedList = data
        notifyDataSetChanged()
        callback.onItemSelectionChanged(list ?: arrayListOf(), selectedList)
    }

    /**
     * Returns the adapter's own selection list, not a copy, so changing it changes which rows are
     * drawn as selected.
     */
    fun getSelectedList(): ArrayList<ConnectorsForAdvanceSearchResponse.Connector> {
        return selectedList
    }

    override fun getFilter(): Filter {
        return object : Filter() {
            /**
             * For example, the query "sci" matches a `displayName` of "Science Direct". A
             * connector with a null `displayName` is left out unless the query is empty, in which
             * case the whole `list` comes back.
             */
            override fun performFiltering(constraint: CharSequence): FilterResults {
                val querySearchList = FilterResults()
                if (constraint.isEmpty()) {
                    querySearchList.values = list
                    querySearchList.count = list?.size ?:0
                } else {
                    val searchData = ArrayList<ConnectorsForAdvanceSearchResponse.Connector>()
                    list?.forEach { data ->
                        var name: String?
                        name = data.displayName
                        if (name != null && name.contains(constraint.toString(), true)) {
                            searchData.add(data)
                        }
                    }
                    querySearchList.values = searchData
                    querySearchList.count = searchData.size
                }
                return querySearchList
            }

            @SuppressLint("NotifyDataSetChanged")
            override fun publishResults(constraint: CharSequence, results: FilterResults) {
                try {
                    filterList = results.values as MutableList<ConnectorsForAdvanceSearchResponse.Connector>
                    notifyDataSetChanged()
                    callback.onFilterApplied()
                }
                catch (e:Exception)
                {

                }

            }
        }
    }

    /**
     * Implemented by the host to hear about selection changes and finished filtering.
     */
    interface Callback {
        fun onItemSelectionChanged(
            fullList: ArrayList<ConnectorsForAdvanceSearchResponse.Connector>,
            selectedList: ArrayList<ConnectorsForAdvanceSearchResponse.Connector>
        )

        fun onFilterApplied()
    }
}
