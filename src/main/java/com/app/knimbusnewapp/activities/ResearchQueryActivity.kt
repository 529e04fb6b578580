/*
 * Lets the user build up to three advanced-search query rows and an optional year range, then
 * passes the filled AdvanceSearchDO on to SearchActivity. The AdvanceSearchDO arrives as an intent
 * extra and is kept in ResearchVM, while QueryAdapter holds the rows. Both the adapter's change
 * callback and the year text watchers re-run validate to enable or disable the search button.
 */
package com.app.knimbusnewapp.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.app.knimbusnewapp.adapter.QueryAdapter
import com.app.knimbusnewapp.databinding.ActivityResearchQueryBinding
import com.app.knimbusnewapp.fragments.dialogs.ResearchInfoDialog
import com.app.knimbusnewapp.models.AdvanceSearchDO
import com.app.knimbusnewapp.models.QueryDO
import com.app.knimbusnewapp.util.LoaderAnimation
import com.app.knimbusnewapp.vm.ResearchVM
import java.io.Serializable

class ResearchQueryActivity: BaseActivity() {

    private lateinit var binding: ActivityResearchQueryBinding
    private val researchVM: ResearchVM by viewModels()
    /**
     * Runs with the current row list on each change. With three rows, size < 3 is false, so no
     * more rows can be added.
     */
    private val queryAdapter = QueryAdapter {
        binding.btnAddQuery.isEnabled = it.size < 3
        binding.btnSearch.isEnabled = validate(it)
    }
    private lateinit var progressBar: LoaderAnimation

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityResearchQueryBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Gives null when the extra is absent.
        val advancedSearchDO = intent.getSerializableExtra("ADVANCE_SEARCH") as AdvanceSearchDO?
        if (advancedSearchDO != null) {
            researchVM.advanceSearchDO = advancedSearchDO
        } else { onBackPressed() }
        progressBar = LoaderAnimation(this, "").apply { cancelable = false }
        initViews()
        setListeners()
    }

    /**
     * An empty list passes as long as the year check passes.
     */
    private fun validate(list: java.util.ArrayList<QueryDO>): Boolean {
        if (!validateYear()) return false
        // Only the first query has to be filled in completely
        for ((i, queryDO) in list.withIndex()) {
            if (i != 0) break
            if (queryDO.isAnyFieldEmpty()) return false
        }
        return true
    }

    private fun validateYear(): Boolean {
        if (binding.etFrom.text.isNullOrEmpty()) return true
        if (binding.etTo.text.isNullOrEmpty()) return true
        // The range is only checked when both fields have text: 2015 to 2020 passes, 2021 to 2020
        // fails.
        return binding.etFrom.text.toString().toInt() <= binding.etTo.text.toString().toInt()
    }

    private fun setListeners() {
        binding.ivBack.setOnClickListener { onBackPressed() }
        binding.ivInfo.setOnClickListener { ResearchInfoDialog().show(supportFragmentManager, "") }
        binding.btnAddQuery.setOnClickListener { queryAdapter.addQuery() }
        // Setting the year fields to empty fires the watchers, which re-run validate, so the
        // search button is disabled last to leave it off.
        binding.btnClearAll.setOnClickListener { queryAdapter.clearAll(); binding.etFrom.setText(""); binding.etTo.setText(""); binding.btnSearch.isEnabled = false }
        binding.btnSearch.setOnClickListener {
            progressBar.show()
            // Both calls run on the main thread between show and dismiss, so the loader only
            // covers the synchronous steps.
            if (validateYear()) {
                // Must run before the extra is added, so the serialized AdvanceSearchDO carries
                // the rows and years.
                researchVM.addContentItemsToSearch(queryAdapter.list, binding.etFrom.text.toString(), binding.etTo.text.toString())
                val intent = Intent(this, SearchActivity::class.java)
                intent.putExtra("orgId", BlankActivity.orgId)
                intent.putExtra("deviceId", BlankActivity.deviceId)
                intent.putExtra("loginId", BlankActivity.loginId)
                intent.putExtra("ADVANCE_SEARCH", researchVM.advanceSearchDO as Serializable)
                intent.putExtra("searchedFrom", "advancedSearch")
                startActivity(intent)
            }
            progressBar.dismiss()
        }
        yearTextChangeListener(binding.etFrom)
        yearTextChangeListener(binding.etTo)
    }

    private fun yearTextChangeListener(et: EditText) {
        et.addTextChangedListener(object: TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
            override fun afterTextChanged(p0: Editable?) { binding.btnSearch.isEnabled = validate(queryAdapter.list) }
        })
    }

    private fun initViews() {
        binding.rvQuery.layoutManager = LinearLayoutManager(this)
        binding.rvQuery.adapter = queryAdapter
        // Starts with one blank row, with the type and match choices taken from the view model.
        queryAdapter.setData(arrayListOf(QueryDO()), arrayListOf(), researchVM.getTypeList(), researchVM.getMatchList())
    }

    companion object {
        /**
         * Uses the same "ADVANCE_SEARCH" key that onCreate reads.
         */
        fun newInstance(context: Context, advanceSearchDO: AdvanceSearchDO): Intent {
            return Intent(context, ResearchQueryActivity::class.java).putExtra("ADVANCE_SEARCH", advanceSearchDO as Serializable)
        }
    }
}
