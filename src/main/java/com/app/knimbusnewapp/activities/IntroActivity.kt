/*
 * Runs a swipeable onboarding sequence with one page per IntroEnum constant, then hands the user
 * to the Login screen. onCreate inflates the binding first, because setData and setupListeners
 * both read it. setData attaches the adapter and tab indicator and registers a page-change
 * callback that shows the get-started button only on the final page. The skip and get-started
 * actions both launch Login and finish this activity, while the next arrow only moves the pager
 * forward.
 */
package com.app.knimbusnewapp.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProviders
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.app.knimbusnewapp.databinding.ActivityIntroBinding
import com.app.knimbusnewapp.enums.IntroEnum
import com.app.knimbusnewapp.fragments.IntroFragment
import com.app.knimbusnewapp.vm.IntroVM
import com.google.android.material.tabs.TabLayoutMediator

class IntroActivity : BaseActivity() {
    lateinit var binding: ActivityIntroBinding
    private var viewModel: IntroVM? = null

    /**
     * Fetches IntroVM scoped to this activity, so a configuration change returns the same
     * instance; nothing else in this class reads viewModel yet.
     */
    fun initVM() {
        viewModel = ViewModelProviders.of(this).get(
            IntroVM::class.java)
    }
    companion object{
        //region :: Global Methods
        // __________________________________________________________________________________________
        @JvmStatic
        fun start(context: Context){
            val starter= Intent(context, IntroActivity::class.java)
            // NEW_TASK lets start be called with a non-activity Context such as the application
            // context, and CLEAR_TOP finishes any activities stacked above an existing
            // IntroActivity.
            starter.flags=Intent.FLAG_ACTIVITY_NEW_TASK
            starter.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            context.startActivity(starter)
        }
        // __________________________________________________________________________________________


        //endregion
    }
    //region :: Override Method(s)
    // __________________________________________________________________________________________
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityIntroBinding.inflate(layoutInflater)
        setContentView(binding.root)

        initVM()
        setData()
        setupListeners()
    }
    // __________________________________________________________________________________________
    //endregion

    //region :: Helper Methods(s)
    // __________________________________________________________________________________________
   private fun setupListeners(){
    binding.tvSkip.setOnClickListener {
        startLoginActivity()
    }
       binding.apply {
           ivNext.setOnClickListener{
               // Moves forward one page with a smooth scroll; only the index changes, and the
               // page-change callback then updates the buttons.
               viewPager.setCurrentItem(viewPager.currentItem + 1, true)
           }
           btnGetStarted.setOnClickListener {
               startLoginActivity()
           }
       }
   }

    private fun startLoginActivity() {
        startActivity(Intent(this, Login::class.java))
        // Finishing removes the intro from the back stack, so pressing back on Login does not
        // return here.
        finish()
    }

    private fun setData(){
        val adapter = IntroAdapter(this)
       binding.viewPager.adapter = adapter
     // The configuration lambda is empty, so tabs get no titles and the tab layout acts only as a
     // page-position indicator.
     TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->

     }.attach()

      // On the last page the skip controls give way to the "get started" button
      binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
          override fun onPageSelected(position: Int) {
              super.onPageSelected(position)

              val itemCount = adapter.itemCount

              // Example: with three enum values the pages are 0 to 2, so on position 2 itemCount 3
              // equals 2 + 1 and the final-page layout is shown.
              if (itemCount == position + 1) {
                  binding.groupSkip.visibility=View.GONE
                  binding.btnGetStarted.visibility=View.VISIBLE
              } else {
                  binding.groupSkip.visibility=View.VISIBLE
                  binding.btnGetStarted.visibility=View.GONE
              }
          }
      })
    }
    // __________________________________________________________________________________________

    //endregion

    //region :: Adapter Classes
    // __________________________________________________________________________________________
    inner class IntroAdapter(fragment: FragmentActivity) : FragmentStateAdapter(fragment) {
        /**
         * Pages follow the declaration order of IntroEnum, and createFragment indexes this array
         * directly by pager position.
         */
        private val item = IntroEnum.values()

        override fun createFragment(position: Int): Fragment {
            return IntroFragment.getInstance(item[position])

        }

        override fun getItemCount(): Int {
            return item.size
        }
    }
    // __________________________________________________________________________________________
    //endregion
}
