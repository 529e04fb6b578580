/*
 * Shows education entries in a RecyclerView, one work-display row per entry, and reports edit taps
 * to the caller. setData replaces the whole list and redraws every row. IVH.bind fills each row
 * and sends taps on its edit icon, with the entry and its row position, to Callback.
 */
package com.app.knimbusnewapp.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.app.knimbusnewapp.databinding.LayoutWorkDisplayItemBinding
import com.app.knimbusnewapp.models.Education

class ProfileEduAdapter(private val callback: Callback) :
    RecyclerView.Adapter<ProfileEduAdapter.IVH>() {

    interface Callback {
        fun onEditEduClick(edu: Education, position: Int)
    }

    private var list: MutableList<Education>? = mutableListOf()

    inner class IVH(val binding: LayoutWorkDisplayItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(data: Education) = with(binding) {
            tvTitle.text = data.institutionName
            tvCompany.text = data.degree
            // Joins the two years with a dash, so 2015 and 2019 show as "2015 - 2019".
            tvYears.text = "${data.eduFromYr} - ${data.eduToYr}"
            ivEdit.setOnClickListener {
                // The position is read when the icon is tapped, not when the row is bound. It is
                // RecyclerView.NO_POSITION (-1) if the holder no longer maps to an item.
                callback.onEditEduClick(data, absoluteAdapterPosition)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): IVH {
        val binding = LayoutWorkDisplayItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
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

    /**
     * Keeps the caller's list object itself, not a copy, so later changes to it appear on screen
     * only after another notify call.
     */
    fun setData(data: ArrayList<Education>) {
        list = data
        notifyDataSetChanged()
    }


}
