/*
 * Runs the Research screen. On creation it inflates the layout, sets up a loader the user cannot
 * cancel, observes the view model's toast messages and requests the advanced-search connectors.
 * The pager, tabs and title are set up only when that request reports success. Page changes write
 * the chosen tab value into the view model's advanceSearchDO, and the query button passes that
 * same object on, so the query screen gets the last selected tab.
 */
package com.app.knimbusnewapp.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import com.app.knimbusnewapp.R
import com.app.knimbusnewapp.adapter.ResearchPagerAdapter
import com.app.knimbusnewapp.databinding.ActivityResearchBinding
import com.app.knimbusnewapp.enums.SelectedTabEnum
import com.app.knimbusnewapp.fragments.dialogs.ResearchInfoDialog
import com.app.knimbusnewapp.util.LoaderAnimation
import com.app.knimbusnewapp.util.Utils
import com.app.knimbusnewapp.util.showToast
import com.app.knimbusnewapp.vm.ResearchVM
import com.google.android.material.tabs.TabLayoutMediator
import androidx.viewpager2.widget.ViewPager2

class ResearchActivity : BaseActivity() {
    private lateinit var binding: ActivityResearchBinding
    private lateinit var progressBar: LoaderAnimation
    /**
     * Scoped to this activity through viewModels, so advanceSearchDO and isSendSearch survive
     * configuration changes.
     */
    private val researchVM: ResearchVM by viewModels()

    companion object {
        fun newInstance(context: Context): Intent = Intent(context, ResearchActivity::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityResearchBinding.inflate(layoutInflater)
        setContentView(binding.root)
        progressBar = LoaderAnimation(this, "")
        // The loader stays on screen until the connector callback dismisses it.
        progressBar.cancelable = false
        setVM()
        // Listeners are attached right away, so the query button works even before the connectors
        // have loaded.
        setListeners()
    }

    private fun setVM() {
        researchVM.toastMsg.observe(this, Observer {
            it?.let { showToast(this, it) }
        })
        getConnectors()
    }

    private fun getConnectors() {
        progressBar.show()
        researchVM.getConnectorsForAdvancedSearch {
            progressBar.dismiss()
            // The callback passes a success flag. When it is false, a generic toast is shown and
            // the pager is never set up.
            if (it.not()) {
                showToast(this, "Unknown Error Occurred")
            } else {
                initViews()
            }
        }
    }

    private fun setListeners() {
        binding.apply {
            ivBack.setOnClickListener { onBackPressed() }
            ivInfo.setOnClickListener {
                ResearchInfoDialog().show(supportFragmentManager, "")
            }
            llQuery.setOnClickListener {
                if (researchVM.validateSearchConnectors(this@ResearchActivity)) {
                    // This flag is set only after validation passes, and just before the query
                    // screen opens.
                    researchVM.isSendSearch = true
                    startActivity(
                        ResearchQueryActivity.newInstance(this@ResearchActivity, researchVM.advanceSearchDO)
                    )
                }
            }
        }
    }

    private fun initViews() {
        binding.apply {
            viewPager.adapter = ResearchPagerAdapter(this@ResearchActivity)
            tvTitle.text = Utils.getHeaderLabelName("Research+")
            // Only positions 0 to 3 get a title. Any other position gets no text.
            TabLayoutMediator(tabLayout, viewPager) { tab, position ->
                when (position) {
                    0 -> tabLayout.setTabText(position, getString(R.string.default_tab_title))
                    1 -> tabLayout.setTabText(position, getString(R.string.subscribed))
                    2 -> tabLayout.setTabText(position, getString(R.string.open))
                    3 -> tabLayout.setTabText(position, getString(R.string.all))
                }
            }.attach()
            viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    // For example, swiping to position 2 stores SelectedTabEnum.open_.value, and
                    // any position outside 0 to 3 stores null.
                    researchVM.advanceSearchDO.selectedTab = when (position) {
                        0 -> SelectedTabEnum.default_.value
                        1 -> SelectedTabEnum.subscribed.value
                        2 -> SelectedTabEnum.open_.value
                        3 -> SelectedTabEnum.all.value
                        else -> null
                    }
                }
            })
        }
    }
}
