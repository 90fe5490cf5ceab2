package com.galmeno.projecta.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

/**
 * Pages of HomeActivity's ViewPager, in the order they are added, each with its tab title.
 * Every page is resumed with the activity, so each fragment checks the selected tab itself.
 */
@Suppress("DEPRECATION")
class SectionsPagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {

    private val myFragmentList = ArrayList<Fragment>()
    private val myFragmentTitleList = ArrayList<String>()

    override fun getItem(position: Int): Fragment {
        return myFragmentList[position]
    }

    override fun getCount(): Int {
        return myFragmentList.size
    }

    override fun getPageTitle(position: Int): CharSequence {
        return myFragmentTitleList[position]
    }

    fun addFragment(fragment: Fragment, title: String) {
        myFragmentList.add(fragment)
        myFragmentTitleList.add(title)
    }
}
