/*
 * Shows three fragments in a ViewPager2 with swiping turned off, so the page changes only through
 * the TabLayout or selectHomeTab. initViews first sets the adapter. It then lets TabLayoutMediator
 * give each tab a label and icon by position, and calls attach. Last, it sets to zero the bottom
 * margin of the first child view in each tab.
 */
package com.xw.kanapp.ui

import adapter.MainPagerAdapter
import android.view.View
import android.widget.LinearLayout
import app.ui.BaseActivity
import cn.freshplay.kanapp.R
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import home.HomeFragment
import androidx.viewpager2.widget.ViewPager2
import listener.MainTabTouchListener
import app.ui.profile.MoneyFragment
import app.me.ProfileFragment

class MainActivity : BaseActivity() {

    override fun getLayoutId(): Int = R.layout.main

    /**
     * This is looked up again with findViewById on every access and is never cached, and the same
     * holds for mTab.
     */
    private val mMainVp: ViewPager2 get() = findViewById<ViewPager2>(R.id.mMainVp)
    private val mTab: TabLayout get() = findViewById<TabLayout>(R.id.mTab)

    override fun initViews() {
        val fragments = arrayListOf(
            HomeFragment(),
            MoneyFragment(), ProfileFragment()
        )
        mMainVp.adapter = MainPagerAdapter(fragments, this)
        mMainVp.isUserInputEnabled = false
        // Connect tabs
        TabLayoutMediator(mTab, mMainVp, true,
            object : TabLayoutMediator.TabConfigurationStrategy {
                // Position 0 is the home tab. Position 1 and every higher position also get a
                // MainTabTouchListener on their tab view, which tab 0 does not get.
                override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
                    when (position) {
                        0 -> {
                            tab.setText("首页")
                            tab.setIcon(R.drawable.main_home_selector)
                        }

                        1 -> {
                            tab.setText("赚钱")
                            tab.setIcon(R.drawable.main_money_selector)
                            tab.view.setOnTouchListener(
                                MainTabTouchListener(
                                    this@MainActivity
                                )
                            )
                        }

                        else -> {
                            tab.setText("我的")
                            tab.setIcon(R.drawable.main_me_selector)
                            tab.view.setOnTouchListener(
                                MainTabTouchListener(
                                    this@MainActivity
                                )
                            )
                        }
                    }
                }
            }).attach()
        // This runs after attach(), which fills the TabLayout with the tabs this loop walks
        // through.
        for (i in 0 until mTab.tabCount) {
            // A tab with no view, or whose view has no first child, is skipped.
            val layout: LinearLayout = (mTab.getTabAt(i)?.view ?: continue)
            val tabMainContent: View = (layout.getChildAt(0) ?: continue)
            val layoutParams: LinearLayout.LayoutParams
            // The cast throws ClassCastException if the child's params are not
            // LinearLayout.LayoutParams.
            layoutParams = tabMainContent.layoutParams as LinearLayout.LayoutParams
            layoutParams.bottomMargin = 0
        }
    }

    /**
     * Moves the pager to page 0, and the mediator then selects the home tab. Other code can call
     * this to send the user home.
     */
    fun selectHomeTab() {
        mMainVp.currentItem = 0
    }
}
