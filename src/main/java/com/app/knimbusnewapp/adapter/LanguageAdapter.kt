package com.app.knimbusnewapp.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.app.knimbusnewapp.R
import com.app.knimbusnewapp.models.LanguageModel

/**
 * A list passed in is shared, not copied, and the methods below change that same list in place.
 */
class LanguageAdapter(
    private val clickListener: View.OnClickListener,
    private val mActivity: Activity,
    private val mListFile: ArrayList<LanguageModel> = ArrayList()
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view: View =
            LayoutInflater.from(mActivity)
                .inflate(R.layout.item_language_selection, parent, false)
        return LanguageViewHolder(view)
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
    ) {


        when (holder) {
            is LanguageViewHolder -> {

                val file_row = mListFile[position]

                holder.img_selection.isSelected = file_row.isSelected
                holder.llLanguageContainer.isSelected = file_row.isSelected

                // Name and region are joined with one space, so "English" and "US" show as
                // "English US".
                holder.txt_Language.text="${file_row.name} ${ file_row.regionName }"

                // flagIcon is used as a drawable resource id and must point to an existing
                // drawable.
                holder.imgLangFlag.background = ContextCompat.getDrawable(mActivity,file_row.flagIcon)

                // One listener serves every row. It tells rows apart only by the tag set next.
                holder.llLanguageContainer.setOnClickListener(clickListener)
                // The tag holds the position at bind time. Other rows are not rebound after
                // removeItem.
                holder.llLanguageContainer.tag = position

            }


        }
    }


    override fun getItemCount(): Int {
        return if (mListFile.isEmpty()) {
            0
        } else mListFile.size
    }

    fun removeItem(position: Int) {
        mListFile.removeAt(position)
        notifyItemRemoved(position)
    }

    fun removeAll() {

        mListFile.removeAll(mListFile)

        notifyDataSetChanged()

    }

    fun updateItem(position: Int, item: LanguageModel) {

        mListFile[position] = item
        notifyDataSetChanged()
    }

    fun addAtFirst(item: LanguageModel) {
        mListFile.add(0, item)
        notifyDataSetChanged()
    }

    fun addAt(item: LanguageModel, position: Int) {
        mListFile.add(position, item)
        notifyDataSetChanged()
    }

    fun addAtLast(item: LanguageModel) {
        mListFile.add(mListFile.size - 1, item)
        notifyDataSetChanged()
    }

    fun addAll(dataList: ArrayList<LanguageModel>) {
        mListFile.clear()
        mListFile.addAll(dataList)
        notifyDataSetChanged()
    }

    fun clear() {
        mListFile.clear()
        notifyDataSetChanged()
    }

    fun appendAll(dataList: ArrayList<LanguageModel>) {
        mListFile.addAll(dataList)
        notifyDataSetChanged()
    }

    fun add(data: LanguageModel) {
        mListFile.add(data)
        notifyDataSetChanged()
    }

    /**
     * Returns the backing list itself. Changing it skips every notify call.
     */
    fun getAll(): ArrayList<LanguageModel> {
        return mListFile
    }

    fun getItem(position: Int): LanguageModel {
        return mListFile[position]
    }

    fun isLastPos(pos: Int): Boolean {
        return pos == mListFile.size - 1
    }

    /**
     * Each position gets its own view type, so holders are pooled per position and never reused
     * between different rows.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    inner class LanguageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var img_selection: ImageView
        var txt_Language: TextView
        var imgLangFlag: ImageView
        var llLanguageContainer: LinearLayout


        init {
            img_selection = itemView.findViewById(R.id.imgSelection)
            imgLangFlag = itemView.findViewById(R.id.imgLangFlag)
            txt_Language = itemView.findViewById(R.id.txtLanguage)
            llLanguageContainer = itemView.findViewById(R.id.llLanguageContainer)
        }
    }


}
