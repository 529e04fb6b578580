/*
 * Lists the subscribed connectors and keeps the user's selection in the activity-scoped
 * ResearchVM, so other screens of the same activity see it. When the view is created the adapter
 * is attached, filled with every subscribed connector and the saved selection, and the search box
 * and buttons are wired. The adapter reports selection changes back through its Callback, which
 * stores the selection in the view model and restyles the buttons. On pause the adapter is
 * reloaded from the view model unless a search was just sent.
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
import kotlin.jvm.JvmStatic

class SubscribedFragment : Fragment(R.layout.layout_reserach_fragment),
    ResearchLookupAdapter.Callback {

    /**
     * Held as a field, so the adapter and its state survive a recreation of the fragment's view;
     * this fragment is its callback.
     */
    private val subscribeAdapter = ResearchLookupAdapter(null, this)
    private val researchVM: ResearchVM by activityViewModels()


    private lateinit var binding: LayoutReserachFragmentBinding

    companion object {
        @JvmStatic
        fun newInstance() =
            SubscribedFragment().apply {
                arguments = Bundle().apply {

                }
            }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = LayoutReserachFragmentBinding.bind(view)
        initViews()
        setData()
        setListeners()
    }

    private fun setListeners() {
        binding.etSearch.setHint(R.string.search_within_subscribe_resources)
        binding.etSearch.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(p0: Editable?) {

            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                val text = p0.toString()
                // Every keystroke passes the whole current text to the adapter's Filter, which
                // narrows the visible list.
                subscribeAdapter.filter.filter(text)
            }
        })

        // Starts as the local string and is replaced if translation succeeds; the click handler
        // compares the button text with it.
        var strSelectAll = getString(R.string.select_all)
        TranslationManager.INSTANCE.translate(
            getString(R.string.select_all),
            onSuccess = {
                strSelectAll = it
            },
            onError = {
                strSelectAll = getString(R.string.select_all)
            })
        binding.btnSelectAll.setOnClickListener {
            // If the button shows this label, everything is selected; otherwise it shows the
            // default tab title and restores the saved selection.
            if (binding.btnSelectAll.text.toString() == strSelectAll) {
                subscribeAdapter.setSelectedData(researchVM.getAllSubscribedList())
            } else {
                subscribeAdapter.setSelectedData(researchVM.getSelSubscribedList())
            }
        }
        binding.btnClearAll.setOnClickListener {
            subscribeAdapter.setSelectedData(arrayListOf())
        }
    }

    private fun initViews() {
        binding.rvDefault.layoutManager = LinearLayoutManager(requireContext())
        binding.rvDefault.adapter = subscribeAdapter
    }

    override fun onItemSelectionChanged(
        fullList: ArrayList<ConnectorsForAdvanceSearchResponse.Connector>,
        selectedList: ArrayList<ConnectorsForAdvanceSearchResponse.Connector>
    ) {
        researchVM.setSubscribedSelectedList(selectedList)
        binding.btnClearAll.isEnabled = selectedList.isNotEmpty()
        binding.tvNoSelection.visibility = if (selectedList.isEmpty()) View.VISIBLE else View.GONE
        // For example, 5 of 5 selected gives the default tab title on a grey background, while 4
        // of 5 gives the select-all label on green.
        if (fullList.size == selectedList.size) {
            binding.btnSelectAll.text = getString(R.string.default_tab_title)
            binding.btnSelectAll.setBackgroundResource(R.drawable.bg_disabled_rounded)
        } else {
            binding.btnSelectAll.text = getString(R.string.select_all)
            binding.btnSelectAll.setBackgroundResource(R.drawable.bg_green_rounded)
        }

    }

    override fun onFilterApplied() {

    }

    private fun setData() {
        subscribeAdapter.setData(researchVM.getAllSubscribedList())
        subscribeAdapter.setSelectedData(researchVM.getSelSubscribedList())
    }

    override fun onPause() {
        super.onPause()
        // Unless a search was just sent, the adapter is reset to the view model's lists; the flag
        // is then cleared so it only applies to that pause.
        if (!researchVM.isSendSearch) {
            setData()
        }
        researchVM.isSendSearch = false
    }
}
