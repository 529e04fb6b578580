/*
 * Shows selectable languages. Each row has a flag, the name joined to its region name, and a
 * selected state drawn on both the check image and the container. Clicks are not handled here. One
 * shared View.OnClickListener from the caller receives the container view, whose tag holds the row
 * position, so the caller can look the row up with getItem and change it through the mutators.
 * Every mutator edits the backing list in place and then notifies; all except removeItem trigger a
 * full refresh.
 */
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

class LanguageAdapter(
    private val clickListener: View.OnClickListener,
    private val mActivity: Activity,
    private val languages: ArrayList<LanguageModel> = ArrayList()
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

                // position is used directly as an index, so it must lie within languages.
                val language = languages[position]

                holder.img_selection.isSelected = language.isSelected
                holder.llLanguageContainer.isSelected = language.isSelected

                // Name and region name are joined with a single space.
                holder.txt_Language.text="${language.name} ${ language.regionName }"

                // flagIcon is used as a drawable resource id and set as the view's background, not
                // its image source.
                holder.imgLangFlag.background = ContextCompat.getDrawable(mActivity,language.flagIcon)

                holder.llLanguageContainer.setOnClickListener(clickListener)
                // The tag holds the position at bind time. removeItem rebinds the rows below the
                // removed one, so their tags follow.
                holder.llLanguageContainer.tag = position

            }


        }
    }


    override fun getItemCount(): Int {
        // Both branches give the same result, since an empty list also has size 0.
        return if (languages.isEmpty()) {
            0
        } else languages.size
    }

    fun removeItem(position: Int) {
        languages.removeAt(position)
        notifyItemRemoved(position)
        // Rebinds every row from position to the end so their tags match their new indexes. For
        // example, removing index 1 from 5 rows leaves 4, so 3 rows starting at index 1 are
        // rebound.
        notifyItemRangeChanged(position, languages.size - position)
    }

    fun removeAll() {

        // Removing the list's contents from itself empties it, with the same effect as clear.
        languages.removeAll(languages)

        notifyDataSetChanged()

    }

    fun updateItem(position: Int, item: LanguageModel) {

        languages[position] = item
        // Triggers a full refresh even though only one row changed.
        notifyDataSetChanged()
    }

    fun addAtFirst(item: LanguageModel) {
        languages.add(0, item)
        notifyDataSetChanged()
    }

    fun addAt(item: LanguageModel, position: Int) {
        // position must be from 0 to size inclusive, or ArrayList.add throws
        // IndexOutOfBoundsException.
        languages.add(position, item)
        notifyDataSetChanged()
    }

    fun addAtLast(item: LanguageModel) {
        languages.add(item)
        notifyDataSetChanged()
    }

    /**
     * Replaces the contents, whereas appendAll keeps the existing rows and adds after them.
     */
    fun addAll(dataList: ArrayList<LanguageModel>) {
        languages.clear()
        languages.addAll(dataList)
        notifyDataSetChanged()
    }

    fun clear() {
        languages.clear()
        notifyDataSetChanged()
    }

    fun appendAll(dataList: ArrayList<LanguageModel>) {
        languages.addAll(dataList)
        notifyDataSetChanged()
    }

    fun add(data: LanguageModel) {
        languages.add(data)
        notifyDataSetChanged()
    }

    /**
     * Returns the backing list itself, so edits made through it are not notified to the view.
     */
    fun getAll(): ArrayList<LanguageModel> {
        return languages
    }

    fun getItem(position: Int): LanguageModel {
        return languages[position]
    }

    fun isLastPos(pos: Int): Boolean {
        // On an empty list the comparison is against -1, so no valid position counts as last.
        return pos == languages.size - 1
    }

    override fun getItemViewType(position: Int): Int {
        // Every position gets its own view type, so a holder is reused only for the same position.
        // onCreateViewHolder ignores viewType and always builds a LanguageViewHolder.
        return position
    }

    inner class LanguageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var img_selection: ImageView
        var txt_Language: TextView
        var imgLangFlag: ImageView
        var llLanguageContainer: LinearLayout


        /**
         * The views are looked up once per holder rather than on each bind.
         */
        init {
            img_selection = itemView.findViewById(R.id.imgSelection)
            imgLangFlag = itemView.findViewById(R.id.imgLangFlag)
            txt_Language = itemView.findViewById(R.id.txtLanguage)
            llLanguageContainer = itemView.findViewById(R.id.llLanguageContainer)
        }
    }


}
