/*
 * Supplies the four profile tabs to a ViewPager2: profile, ID and access, work and education, and
 * contact details. The constructor flags decide what each tab blocks. childFragments is built once
 * from the flags given at construction, and in this class it only sets the page count.
 * createFragment makes the fragments actually shown, building a new one per position each time.
 */
package com.app.knimbusnewapp.adapter

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.app.knimbusnewapp.fragments.ContactDetailFragment
import com.app.knimbusnewapp.fragments.IdAndAccessInfoFragment
import com.app.knimbusnewapp.fragments.ProfileFragment
import com.app.knimbusnewapp.fragments.WorkAndEducationFragment

/**
 * These flags are mutable and are read again in createFragment. Changing one affects pages created
 * afterwards, but not childFragments.
 */
class ProfileViewPagerAdapter(
    activity: AppCompatActivity,
    var needToBlockOnProfile : Boolean = false,
    var needToBlockOnIdCard : Boolean = false,
    var needToBlockOnContact : Boolean = false,
) : FragmentStateAdapter(activity) {

    var childFragments: List<Fragment> = listOf(
        ProfileFragment.newInstance(needToBlockOnProfile, needToBlockOnContact),
        IdAndAccessInfoFragment.newInstance(needToBlockOnIdCard, needToBlockOnContact),
        WorkAndEducationFragment.newInstance(needToBlockOnProfile, needToBlockOnContact),
        ContactDetailFragment.newInstance(needToBlockOnProfile, needToBlockOnContact)
    )

    override fun getItemCount(): Int {
        return childFragments.size
    }

    override fun createFragment(position: Int): Fragment {
        // Builds a new instance for the position each time, in the same order as childFragments.
        return when (position) {
            0 -> ProfileFragment.newInstance(needToBlockOnProfile, needToBlockOnContact)
            // Only this tab takes needToBlockOnIdCard in place of needToBlockOnProfile. Every tab
            // receives needToBlockOnContact as its second argument.
            1 -> IdAndAccessInfoFragment.newInstance(needToBlockOnIdCard, needToBlockOnContact)
            2 -> WorkAndEducationFragment.newInstance(needToBlockOnProfile, needToBlockOnContact)
            else -> ContactDetailFragment.newInstance(needToBlockOnProfile, needToBlockOnContact)
        }
    }
}
