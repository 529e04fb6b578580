/*
 * Shows a list of strings as tappable rows and passes the tapped string to the Callback given at
 * construction. setData replaces the whole list and redraws every row. Each bind attaches a
 * listener that captures that row's string.
 */
package com.app.knimbusnewapp.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.app.knimbusnewapp.databinding.ItemSearchFilterBinding

class CustomDropDownAdapter(private val callback: Callback) : RecyclerView.Adapter<CustomDropDownAdapter.IVH>() {

    /**
     * Only the type is nullable, because setData always assigns a non-null list. The adapter
     * stores the caller's list itself, so the caller's later edits appear only after another
     * notify.
     */
    private var list: ArrayList<String>? = ArrayList()

    interface Callback {
        fun onSearchFilterClick(data: String)
    }

    fun setData(data: ArrayList<String>) {
        list = data
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): IVH {
        val binding = ItemSearchFilterBinding.inflate(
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

    inner class IVH(val binding: ItemSearchFilterBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(data: String) {
            binding.itemTv.text = data

            // The listener is replaced on every bind, so a recycled row reports the string it
            // shows now rather than an earlier one.
            binding.itemTv.setOnClickListener {
                callback.onSearchFilterClick(data)
            }
        }

    }

}
