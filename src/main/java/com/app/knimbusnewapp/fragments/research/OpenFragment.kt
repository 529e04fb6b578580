/*
 * Shows the activity's open connectors in a searchable list and lets the user pick which ones to
 * use. The fragment's adapter and the activity-scoped ResearchVM exchange the selection in both
 * directions. The fragment loads the view model's full and selected lists into the adapter, and
 * the adapter reports every selection change back through the callback. That callback stores the
 * selection in the view model and refreshes the buttons and the empty-selection notice.
 */
package com.app.knimbusnewapp.fragments.research

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.app.knimbusnewapp.R
import com.app.knimbusnewapp.adapter.ResearchLookupAdapter
import com.app.knimbusnewapp.databinding.LayoutReserachFragmentBinding
import com.app.knimbusnewapp.models.ConnectorsForAdvanceSearchResponse
import com.app.knimbusnewapp.translateview.TranslationManager
import com.app.knimbusnewapp.vm.ResearchVM

class OpenFragment : Fragment(R.layout.layout_reserach_fragment), ResearchLookupAdapter.Callback{

    private lateinit var binding: LayoutReserachFragmentBinding
    private val researchVM: ResearchVM by activityViewModels()
    /**
     * Receives this fragment as its callback, so selection changes reach onItemSelectionChanged.
     */
    private val openAdapter = ResearchLookupAdapter(null, this)

    companion object {

        @JvmStatic
        fun newInstance() =
            OpenFragment().apply {
                arguments = Bundle()
            }
    }

    /**
     * The binding is assigned first because initViews, setData and setListeners all read it.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = LayoutReserachFragmentBinding.bind(view)
        initViews()
        setData()
        setListeners()
    }

    private fun setListeners() {

        (binding.etSearch).setHint(R.string.search_within_open_resources)
        binding.etSearch.addTextChangedListener(object: TextWatcher
        {
            override fun afterTextChanged(s: Editable?) {}

            override fun beforeTextChanged(s: CharSequence?, start: Int,
                                           count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int,
                                       before: Int, count: Int) {
                val text = s.toString()
                // Runs the adapter's filter on every keystroke, including when the text becomes
                // empty.
                openAdapter.filter.filter(text)
            }
        })
        // Translated label used to tell whether the button currently means "select all"
        var strSelectAll = getString(R.string.select_all)
        // On success the callback stores the translated label; on failure it falls back to the
        // untranslated string.
        TranslationManager.INSTANCE.translate(
            getString(R.string.select_all),
            {
                strSelectAll = it
            }, {
                strSelectAll = getString(R.string.select_all)
            })
        binding.btnSelectAll.setOnClickListener {
            // When the button shows the select-all label it selects every open item; otherwise it
            // shows the default label and restores the default open connectors.
            if (binding.btnSelectAll.text.toString() == strSelectAll)
                openAdapter.setSelectedData(researchVM.getAllOpenList())
            else
                openAdapter.setSelectedData(researchVM.getSelOpenList())

        }
        binding.btnClearAll.setOnClickListener {
            openAdapter.setSelectedData(arrayListOf())
        }

    }

    private fun initViews() {
        with(binding.rvDefault) {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = openAdapter
        }
    }

    private fun setData() {
        openAdapter.setData(researchVM.getAllOpenList())
        openAdapter.setSelectedData(researchVM.getSelOpenList())
    }

    /**
     * When all items are selected, for example 5 of 5, the button shows the default title on the
     * disabled background. Otherwise, for example 3 of 5, it shows the select-all label on the
     * green background. An empty selection disables the clear button and shows the no-selection
     * notice.
     */
    override fun onItemSelectionChanged(
        fullList: ArrayList<ConnectorsForAdvanceSearchResponse.Connector>,
        selectedList: ArrayList<ConnectorsForAdvanceSearchResponse.Connector>
    ) {
        researchVM.setOpenSelectedList(selectedList)
        with(binding.btnClearAll) {
            isEnabled = selectedList.isNotEmpty()
        }
        binding.tvNoSelection.visibility = if(selectedList.isEmpty()) View.VISIBLE else View.GONE
        if (fullList.size == selectedList.size) {
            binding.btnSelectAll.text = getString(R.string.default_tab_title)
            binding.btnSelectAll.setBackgroundResource(R.drawable.bg_disabled_rounded)
        }
        else {
            binding.btnSelectAll.text = getString(R.string.select_all)
            binding.btnSelectAll.setBackgroundResource(R.drawable.bg_green_rounded)
        }
    }

    override fun onPause() {
        super.onPause()
        // Unless a search was flagged as sent, the adapter is reloaded from the view model's
        // lists; the flag is then cleared, so it covers only this pause.
        if(!researchVM.isSendSearch){
            setData()
        }
        researchVM.isSendSearch = false
    }

    /**
     * Filter results need no reaction here.
     */
    override fun onFilterApplied() {

    }

}
