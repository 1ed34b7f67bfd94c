/*
 * Feeds a ViewPager2 from a fixed array of fragments that are already built: the page count is the
 * array length, and each position returns the array element at that index.
 */
package com.bratenor.ui.main.settings.serverData.behavior

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.bratenor.ui.main.settings.serverData.ServerDataBaseFragment

class ServerDataPagerAdapter (fragmentManager: FragmentManager, lifecycle: Lifecycle, val fragmentsList: Array<ServerDataBaseFragment>)
    : FragmentStateAdapter(fragmentManager, lifecycle)
{
    override fun getItemCount(): Int =
        fragmentsList.size

    override fun createFragment(position: Int): Fragment {
        return fragmentsList[position]
    }
}
