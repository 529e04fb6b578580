/*
 * Lists connectors by display name and handles no clicks. setData replaces the whole list and
 * redraws it. bind styles every row the same way, with primary text colour, a visible check mark
 * and a blue background, so the list holds no per-row selection state.
 */
package com.app.knimbusnewapp.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.app.knimbusnewapp.R
import com.app.knimbusnewapp.databinding.ItemResearchBinding
import com.app.knimbusnewapp.models.ConnectorsForAdvanceSearchResponse

class DefaultAdapter() : RecyclerView.Adapter<DefaultAdapter.IVH>() {

    /**
     * Stores the caller's list itself. If it were null, getItemCount would report 0.
     * onBindViewHolder skips a null entry and leaves the recycled row as it was.
     */
    private var list: ArrayList<ConnectorsForAdvanceSearchResponse.Connector>? = ArrayList()

    fun setData(data: ArrayList<ConnectorsForAdvanceSearchResponse.Connector>) {
        list = data
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): IVH {
        val binding = ItemResearchBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )

        return IVH(binding)
    }

    override fun getItemCount(): Int {
        return list?.size ?: 0
    }

    override fun onBindViewHolder(holder: IVH, position: Int) {
        list?.get(position)?.let {
            holder.bind(it)
        }
    }

    inner class IVH(val binding: ItemResearchBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(data: ConnectorsForAdvanceSearchResponse.Connector) {
            binding.tvTitle.text = data.displayName
            // Colours are looked up through the row's own context, so the app's resource values
            // and theme apply.
            binding.tvTitle.setTextColor(ContextCompat.getColor(binding.root.context, R.color.textColorPrimary))
            binding.ivCheck.visibility = View.VISIBLE
            binding.llItem.setBackgroundColor(ContextCompat.getColor(binding.root.context, R.color.new_blue))

        }
    }

}
