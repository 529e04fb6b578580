/*
 * Shows up to three search query rows, each with a type, a free-text query and a match choice, and
 * writes every edit back into the QueryDO objects held in list. After each change the whole list
 * is passed to onItemStateChange. setData supplies the option lists that bind reads, and bind
 * fills a default type and match into rows that lack them. Choices appear in a PopupMenu whose
 * entries are translated first. The menu opens only after every item's translation has reported
 * back, and a picked label is mapped back to its untranslated value.
 */
package com.app.knimbusnewapp.adapter

import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupMenu
import androidx.recyclerview.widget.RecyclerView
import com.app.knimbusnewapp.R
import com.app.knimbusnewapp.databinding.ItemQueryBinding
import com.app.knimbusnewapp.models.QueryDO
import com.app.knimbusnewapp.translateview.TranslationManager
import com.app.knimbusnewapp.util.markMandatory
import com.app.knimbusnewapp.util.removeMandatory

/**
 * onItemStateChange receives the adapter's own list object each time, so the receiver sees the
 * same QueryDO instances that the rows edit.
 */
class QueryAdapter(val onItemStateChange: (ArrayList<QueryDO>) -> Unit) :
    RecyclerView.Adapter<QueryAdapter.IVH>() {

    private var typeList = ArrayList<String>()
    private var queryList = ArrayList<String>()
    private var matchList = ArrayList<String>()
    var list = ArrayList<QueryDO>()
        private set

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): IVH {
        return IVH(
            ItemQueryBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
        )
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: IVH, position: Int) {
        // Bind data to views
        val item = list[position]
        holder.bind(item)
    }

    /**
     * Rows are capped at three; once three exist, a call adds nothing and does not run the
     * callback.
     */
    fun addQuery() {
        if (list.size < 3) {
            list.add(QueryDO())
            notifyItemInserted(list.size - 1)
            onItemStateChange(list)
        }
    }

    /**
     * The given lists are stored as they are, and bind reads typeList and matchList when it runs,
     * so they must be set before rows are bound.
     */
    fun setData(
        data: ArrayList<QueryDO>,
        queries: ArrayList<String>,
        types: ArrayList<String>,
        matches: ArrayList<String>
    ) {
        queryList = queries
        typeList = types
        matchList = matches
        list = data
        notifyDataSetChanged()
    }

    /**
     * Always leaves exactly one empty row. The callback is not called here, but binding that row
     * calls it once defaults are filled in.
     */
    fun clearAll() {
        list.clear()
        list.add(QueryDO())
        notifyDataSetChanged()
    }

    inner class IVH(val binding: ItemQueryBinding) :
        RecyclerView.ViewHolder(binding.root) {

        private var queryWatcher: TextWatcher? = null

        fun bind(data: QueryDO) {
            // find the views from the binding and bind the data
            with(binding) {
                // Only the row at position 0 gets the mandatory mark; every other row has it
                // removed, because reused holders may still carry it.
                if (absoluteAdapterPosition == 0) {
                    // Mark the first query as mandatory once its hint has been translated
                    tilEnterSearchQuery.setOnHintTranslated {
                        tilEnterSearchQuery.markMandatory()
                    }
                } else {
                    tilEnterSearchQuery.removeMandatory()
                }

                // The label is one-based, so the row at position 1 shows query 2.
                tvQueryCount.text = root.context.getString(
                    com.app.knimbusnewapp.R.string.query_d,
                    absoluteAdapterPosition + 1
                )

                val savedType = data.type
                if (!savedType.isNullOrEmpty()) {
                    etQueryType.translateAndSetText(savedType)
                } else if (typeList.size > 1) {
                    etQueryType.translateAndSetText(typeList[1])
                    data.type = typeList[1]
                } else {
                    etQueryType.translateAndSetText(typeList[0])
                    data.type = typeList[0]
                }
                // Runs on every bind, even without a user edit, because a default type may have
                // just been written into data.
                onItemStateChange(list)
                etQueryType.setOnClickListener {
                    showPopup(it, typeList) { selectedItem ->
                        etQueryType.translateAndSetText(selectedItem)
                        data.type = selectedItem
                        onItemStateChange(list)
                    }
                }

                // Runs after the previous watcher is removed and before this bind's watcher is
                // attached, so setting the field reaches no watcher.
                queryWatcher?.let { etEnterSearchQuery.removeTextChangedListener(it) }
                etEnterSearchQuery.setText(data.query)
                queryWatcher = object : TextWatcher {
                    override fun beforeTextChanged(
                        s: CharSequence?,
                        start: Int,
                        count: Int,
                        after: Int
                    ) {
                    }

                    override fun onTextChanged(
                        s: CharSequence?,
                        start: Int,
                        before: Int,
                        count: Int
                    ) {
                    }

                    override fun afterTextChanged(s: Editable?) {
                        // Every keystroke overwrites data.query with the full current text and
                        // reports the whole list.
                        data.query = s.toString()
                        onItemStateChange(list)
                    }
                }.also { etEnterSearchQuery.addTextChangedListener(it) }

                // matchList must not be empty; a row without a stored match gets the first match.
                val savedMatch = data.match
                if (!savedMatch.isNullOrEmpty()) {
                    etMatch.translateAndSetText(savedMatch)
                } else {
                    etMatch.translateAndSetText(matchList[0])
                    data.match = matchList[0]
                }
                onItemStateChange(list)
                etMatch.setOnClickListener {
                    showPopup(it, matchList) { selectedItem ->
                        etMatch.translateAndSetText(selectedItem)
                        data.match = selectedItem
                        onItemStateChange(list)
                    }
                }
            }
        }

        private fun showPopup(
            view: View, list: ArrayList<String>, onItemSelected: (String) -> Unit
        ) {
            val popup = PopupMenu(binding.root.context, view)
            val translatedToOriginalMap = mutableMapOf<String, String>()
            // Counts finished callbacks, successes and failures alike. The menu is shown when the
            // count reaches list.size, so an empty list never opens it.
            var count = 0 // Track how many translations are done

            list.forEach { item ->
                TranslationManager.INSTANCE.translate(item, { translatedText: String ->
                    val key = if (translatedToOriginalMap.containsKey(translatedText)) item else translatedText
                    translatedToOriginalMap[key] = item
                    count++
                    if (count == list.size) {
                        showTranslatedPopup(popup, translatedToOriginalMap, onItemSelected)
                    }
                }, { _: Exception ->
                    translatedToOriginalMap[item] = item
                    count++
                    if (count == list.size) {
                        showTranslatedPopup(popup, translatedToOriginalMap, onItemSelected)
                    }
                })
            }
        }

        /**
         * mutableMapOf keeps insertion order, so entries appear in the order their translations
         * finished, which need not match the source list.
         */
        fun showTranslatedPopup(
            popup: PopupMenu,
            translatedToOriginalMap: Map<String, String>,
            onItemSelected: (String) -> Unit
        ) {
            // Add translated items to the popup menu
            for (translatedItem in translatedToOriginalMap.keys) {
                popup.menu.add(translatedItem)
            }

            popup.setOnMenuItemClickListener { menuItem ->
                val title = translatedToOriginalMap[menuItem?.title.toString()]
                title?.let { onItemSelected(it) }
                true
            }

            // Ensure the popup is shown on the main thread
            Handler(Looper.getMainLooper()).post {
                popup.show()
            }
        }
    }

}
