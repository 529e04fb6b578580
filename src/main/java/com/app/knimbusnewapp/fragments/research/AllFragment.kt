/*
 * Lists the research connectors from the activity-scoped ResearchVM in a searchable, selectable
 * list and keeps the view model's "all" selection in step with what the user checks. onViewCreated
 * binds the layout, loads the full list and the stored selection into the adapter, then wires
 * search, select-all and clear-all. The adapter reports each selection change through
 * onItemSelectionChanged, which stores it in the view model and updates the buttons and the
 * no-selection label. On pause the adapter is reloaded from the view model unless isSendSearch is
 * set, and that flag is then cleared.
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

class AllFragment : Fragment(R.layout.layout_reserach_fragment),
    ResearchLookupAdapter.Callback {

    private lateinit var binding: LayoutReserachFragmentBinding
    private val researchVM by activityViewModels<ResearchVM>()
    /**
     * Created with a null first argument and this fragment as its Callback, so selection changes
     * arrive in onItemSelectionChanged.
     */
    private val allAdapter = ResearchLookupAdapter(null, this)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = LayoutReserachFragmentBinding.bind(view)
        initViews()
        setData()
        setListeners()
    }

    private fun setListeners() {
        binding.etSearch.setHint(R.string.search_within_all_resources)
        binding.etSearch.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence?, p1: Int, p2: Int, p3: Int) {
                // Filters on every text change, not after editing ends.
                allAdapter.filter.filter(s.toString())
            }

            override fun afterTextChanged(p0: Editable?) {}

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
        })
        // strSelectAll is the label the button compares against. It starts as the local string,
        // becomes the translated text if translation succeeds, and falls back to the local string
        // on failure, so a click uses whatever value is set at that moment.
        var strSelectAll = getString(R.string.select_all)
        TranslationManager.INSTANCE.translate(getString(R.string.select_all), { translatedText ->
            strSelectAll = translatedText
        }, {
            strSelectAll = getString(R.string.select_all)
        })
        binding.btnSelectAll.setOnClickListener {
            // When the button shows the select-all label, every connector is selected. Otherwise
            // it shows the default tab title, which is set when everything is selected, and
            // tapping it resets the selection to the default research list.
            if (binding.btnSelectAll.text.toString() == strSelectAll) {
                allAdapter.setSelectedData(researchVM.getAllList())
            } else {
                allAdapter.setSelectedData(researchVM.getDefaultResearchList())
            }
        }
        binding.btnClearAll.setOnClickListener {
            // Passing an empty list clears every check.
            allAdapter.setSelectedData(arrayListOf())
        }
    }

    private fun initViews() {
        binding.rvDefault.layoutManager = LinearLayoutManager(requireContext())
        binding.rvDefault.adapter = allAdapter
    }

    companion object {
        @JvmStatic
        fun newInstance() = AllFragment().apply {
            arguments = Bundle().apply {
            }
        }
    }

    override fun onFilterApplied() {

    }

    override fun onItemSelectionChanged(
        fullList: ArrayList<ConnectorsForAdvanceSearchResponse.Connector>,
        selectedList: ArrayList<ConnectorsForAdvanceSearchResponse.Connector>
    ) {
        // The selection is stored in the view model first, so setData reloads it later. The clear
        // button is enabled only when something is selected, and the no-selection label shows only
        // when nothing is.
        researchVM.setAllSelectedList(selectedList)
        binding.btnClearAll.isEnabled = selectedList.isNotEmpty()
        binding.tvNoSelection.visibility =
            if (selectedList.isEmpty()) View.VISIBLE else View.GONE
        // Equal sizes mean everything is selected. With 12 of 12, the button switches to the
        // default tab title on the disabled-look background. With 11 of 12, it shows the
        // select-all label on green.
        if (fullList.size == selectedList.size) {
            binding.btnSelectAll.text = getString(R.string.default_tab_title)
            binding.btnSelectAll.setBackgroundResource(R.drawable.bg_disabled_rounded)
        } else {
            binding.btnSelectAll.text = getString(R.string.select_all)
            binding.btnSelectAll.setBackgroundResource(R.drawable.bg_green_rounded)
        }
    }

    override fun onPause() {
        super.onPause()
        // A pause that follows a sent search leaves the adapter as it is. Any other pause reloads
        // it from the view model. The flag is reset either way.
        if (!researchVM.isSendSearch)
            setData()
        researchVM.isSendSearch = false
    }

    /**
     * Called from onViewCreated and onPause. It loads the full list first, then the stored
     * selection.
     */
    private fun setData() {
        allAdapter.setData(researchVM.getAllList())
        allAdapter.setSelectedData(researchVM.getSelAllList())
    }
}
