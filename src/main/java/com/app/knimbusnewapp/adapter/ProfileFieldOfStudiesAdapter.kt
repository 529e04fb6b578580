/*
 * Lists field-of-study entries in a RecyclerView, reusing the work-display row layout with only
 * its title line filled. setData swaps in a new list and redraws all rows. Each row's edit icon
 * passes its entry and current adapter position to Callback.
 */
package com.app.knimbusnewapp.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.app.knimbusnewapp.databinding.LayoutWorkDisplayItemBinding
import com.app.knimbusnewapp.models.FieldOfStudies

class ProfileFieldOfStudiesAdapter(private val callback: Callback) :
    RecyclerView.Adapter<ProfileFieldOfStudiesAdapter.IVH>() {

    interface Callback {
        fun onEditFOSClick(fos: FieldOfStudies, position: Int)
    }

    private var list: MutableList<FieldOfStudies>? = mutableListOf()

    inner class IVH(val binding: LayoutWorkDisplayItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(data: FieldOfStudies) = with(binding) {
            tvTitle.text = data.studySub
            // Both extra lines are hidden on every bind, so no row shows company or year text.
            // This adapter never makes them visible again.
            tvCompany.isVisible = false
            tvYears.isVisible = false
            ivEdit.setOnClickListener {
                // absoluteAdapterPosition is taken at tap time. It may be -1 if the row has just
                // been detached from its data.
                callback.onEditFOSClick(data, absoluteAdapterPosition)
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
     * The list reference is stored as given. Redrawing relies on the notifyDataSetChanged call
     * that follows.
     */
    fun setData(data: ArrayList<FieldOfStudies>) {
        list = data
        notifyDataSetChanged()
    }


}
