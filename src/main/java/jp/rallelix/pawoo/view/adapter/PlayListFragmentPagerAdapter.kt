/*
 * Backs a tabbed pager with one PlayListFragment per channel of a fixed play list, and maps
 * between tab positions and channel numbers in both directions.
 */
package jp.rallelix.pawoo.view.adapter

import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentPagerAdapter

import jp.rallelix.pawoo.model.PlayList
import jp.rallelix.pawoo.view.fragment.PlayListFragment

class PlayListFragmentPagerAdapter(fm: FragmentManager, private val playList: PlayList) : FragmentPagerAdapter(fm) {
    override fun getItem(position: Int): Fragment {
        return PlayListFragment.createInstance(playList.channels[position].number)
    }

    override fun getCount(): Int {
        return playList.channels.size
    }

    override fun getPageTitle(position: Int): CharSequence {
        val (name, number) = playList.channels[position]
        // An unnamed channel numbered 3 gets the title Ch3.
        return if (name.isEmpty()) "Ch$number" else name
    }

    fun getDeckNumber(position: Int): Int = playList.channels[position].number

    /**
     * With channel numbers [3, 5], number 5 gives tab 1, and a number not in the list falls back
     * to tab 0.
     */
    fun getTabIndex(number: Int): Int = playList.channels.indexOfFirst { it.number == number }.let { if (it < 0) 0 else it }
}
