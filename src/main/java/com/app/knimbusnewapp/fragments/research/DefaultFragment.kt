/*
 * Shows a description and a list of the default research connectors from the activity-scoped
 * ResearchVM. The view is set up once in onViewCreated, and the list is refilled from the view
 * model on every resume.
 */
package com.app.knimbusnewapp.fragments.research

import android.os.Bundle
import android.view.View

import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager

import com.app.knimbusnewapp.R
import com.app.knimbusnewapp.adapter.DefaultAdapter
import com.app.knimbusnewapp.databinding.FragmentDefaultBinding
import com.app.knimbusnewapp.vm.ResearchVM

class DefaultFragment : Fragment(R.layout.fragment_default) {


    private lateinit var binding: FragmentDefaultBinding
    private val researchVM by activityViewModels<ResearchVM>()
    /**
     * Belongs to the fragment instance, so it outlives view recreation. It holds no data until
     * onResume.
     */
    private val defaultAdapter = DefaultAdapter()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentDefaultBinding.bind(view)
        initViews()
    }

    private fun initViews() {
        binding.tvDesc.text = getString(R.string.default_research_desc)
        binding.rvDefault.layoutManager = LinearLayoutManager(requireContext())
        binding.rvDefault.adapter = defaultAdapter
    }

    companion object {
        @JvmStatic
        fun newInstance() = DefaultFragment().apply {
            arguments = Bundle().apply {
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Because the view model is shared at activity scope, changes made to the default list
        // elsewhere appear here each time the fragment resumes.
        defaultAdapter.setData(researchVM.getDefaultResearchList())
    }
}
