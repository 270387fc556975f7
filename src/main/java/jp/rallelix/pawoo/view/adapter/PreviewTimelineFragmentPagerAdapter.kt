/*
 * Supplies the pages of an instance picker. Each suggested instance becomes a timeline preview for
 * its domain, and the Other entry becomes a page for choosing a different instance. As a state
 * pager, it can destroy off-screen fragments and later recreate them through getItem by position.
 */
package jp.rallelix.pawoo.view.adapter

import android.content.Context
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentStatePagerAdapter

import java.io.Serializable

import jp.rallelix.pawoo.model.InstanceSelection
import jp.rallelix.pawoo.view.fragment.InstanceSelectionFragment
import jp.rallelix.pawoo.view.fragment.PreviewTimelineFragment

class PreviewTimelineFragmentPagerAdapter(fm: FragmentManager, private val context: Context, private val instances: List<InstanceSelection>) : FragmentStatePagerAdapter(fm), Serializable {

    override fun getItem(position: Int): Fragment = when(val instance = instances[position]) {
        is InstanceSelection.Suggested -> {
            // The domain is held as a string resource id, so it is resolved through the context
            // before the preview is created.
            val domain = context.getString(instance.domainStringRes)
            PreviewTimelineFragment.createInstance(domain)
        }
        is InstanceSelection.Other -> {
            InstanceSelectionFragment.createInstance()
        }
    }

    override fun getCount(): Int = instances.size

}
