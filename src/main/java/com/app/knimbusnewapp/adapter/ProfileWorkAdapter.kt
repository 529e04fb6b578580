/*
 * Displays work-experience entries as rows in a RecyclerView and forwards taps on each row's edit
 * icon to Callback. setData installs a new list and triggers a full redraw. onBindViewHolder then
 * hands each entry to IVH.bind, which writes title, company and year range.
 */
package com.app.knimbusnewapp.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.app.knimbusnewapp.databinding.LayoutWorkDisplayItemBinding
import com.app.knimbusnewapp.models.WorkExperience

class ProfileWorkAdapter(private val callback: Callback) :
    RecyclerView.Adapter<ProfileWorkAdapter.IVH>() {

    interface Callback {
        fun onEditWorkClick(workExperience: WorkExperience, position: Int)
    }

    /**
     * The list is never set to null here. getItemCount and onBindViewHolder still treat a null
     * list as empty, giving zero rows.
     */
    private var list: MutableList<WorkExperience>? = mutableListOf()

    inner class IVH(val binding: LayoutWorkDisplayItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(data: WorkExperience) = with(binding) {
            tvTitle.text = data.jobTitle
            tvCompany.text = data.companyName
            // Prints the range with a dash between the years, for example 2018 and 2021 become
            // "2018 - 2021".
            tvYears.text = "${data.workExpFromYr} - ${data.workExpToYr}"
            ivEdit.setOnClickListener {
                // The click handler captures this entry but looks up the position only when
                // tapped.
                callback.onEditWorkClick(data, absoluteAdapterPosition)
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

    fun setData(data: ArrayList<WorkExperience>) {
        list = data
        notifyDataSetChanged()
    }


}
