/*
 * Supplies the four research tabs to a ViewPager2 in the order Default, Subscribed, Open, All.
 * `childFragments` sets how many pages there are and their order. `createFragment` builds a fresh
 * instance of the class at each position through its no-argument constructor, so the listed
 * instances only name the classes.
 */
package com.app.knimbusnewapp.adapter

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.app.knimbusnewapp.fragments.research.AllFragment
import com.app.knimbusnewapp.fragments.research.DefaultFragment
import com.app.knimbusnewapp.fragments.research.OpenFragment
import com.app.knimbusnewapp.fragments.research.SubscribedFragment

class ResearchPagerAdapter(activity: AppCompatActivity) :
    FragmentStateAdapter(activity) {

    override fun getItemCount(): Int {
        return childFragments.size
    }

    var childFragments: List<Fragment> =
        listOf(DefaultFragment(), SubscribedFragment(), OpenFragment(),AllFragment())

    /**
     * Returns a new instance of the stored fragment's class each time a position is asked for.
     */
    override fun createFragment(position: Int): Fragment {
        return childFragments[position].javaClass.getDeclaredConstructor().newInstance()
    }

}
