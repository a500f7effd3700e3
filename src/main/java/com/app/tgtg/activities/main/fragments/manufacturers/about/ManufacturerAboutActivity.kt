/*
 * Runs a swipeable three-page about flow. It inflates the tab-pager layout, fills a pager adapter
 * with three fragments, links the pager to a tab indicator, and wires four nav controls through
 * one listener class told apart by an index. A page-change callback watches positions and, once
 * the user has reached page 1, shows or hides the right and left controls according to the shared
 * flags array. The binding and the callback are both created in onCreate and released in
 * onDestroy, so onDestroy depends on onCreate having set them.
 */
package com.app.tgtg.activities.main.fragments.manufacturers.about

import android.os.Bundle
import android.view.WindowManager
import androidx.activity.OnBackPressedCallback
import androidx.viewpager2.widget.ViewPager2
import app.binding.TabPagerBaseBinding
import compat.ColorUtils
import com.app.tgtg.R
import utils.DimensionUtils
import app.injection.activities.ActivityInjectorBase
import app.manufacturers.about.AboutNavClickListener
import app.manufacturers.about.AboutPageFragment
import app.manufacturers.about.AboutPagerAdapter
import app.manufacturers.about.AboutQuizCallback
import app.manufacturers.about.AboutQuizFragment
import app.manufacturers.about.AboutThirdFragment
import com.google.android.material.tabs.TabLayoutMediator

class ManufacturerAboutActivity: ActivityInjectorBase(19), AboutQuizCallback {

    companion object {
        const val DEFAULT_PAGE = 0
    }

    /**
     * Assigned in onCreate before it is registered; onDestroy passes this same object to
     * unregister it, so it must not be replaced in between.
     */
    lateinit var onPageChangeCallback: ViewPager2.OnPageChangeCallback
    @JvmField var binding: TabPagerBaseBinding? = null
    /**
     * Stays true until page 1 is first selected; until then, selecting any other page changes no
     * controls.
     */
    @JvmField var isFirstPage = true
    /**
     * Read by index in the page callback; index 2 also serves position 0, and only entries 2 to 4
     * are compared against each other.
     */
    @JvmField val flags = arrayOf(false, false, false, false, false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = TabPagerBaseBinding.inflate(layoutInflater).apply {
            setContentView(root)
        }

        DimensionUtils.setWindowColor(window, this, R.color.neutral_10)
        scheduleLayoutAdjustment()

        val adapter = AboutPagerAdapter(this).apply {
            addFragment(AboutPageFragment())
            addFragment(AboutQuizFragment())
            addFragment(AboutThirdFragment())
        }

        binding!!.pager.apply {
            this.adapter = adapter
            currentItem = DEFAULT_PAGE
        }

        // The empty tab configuration gives tabs no text, so the indicator only mirrors the pager
        // position.
        TabLayoutMediator(binding!!.indicator, binding!!.pager) {_, _ ->  }.attach()

        binding!!.controlRight.setOnClickListener(AboutNavClickListener(this, 0))

        binding!!.controlRightMan.setOnClickListener(AboutNavClickListener(this, 1))

        binding!!.controlLeft.setOnClickListener(AboutNavClickListener(this, 2))

        binding!!.close.setOnClickListener(AboutNavClickListener(this, 3))

        onPageChangeCallback = object: ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                if (position == 1) {
                    isFirstPage = false
                } else {
                    if (!isFirstPage) {
                        // Position 0 maps to index 2, so going back to the start page, for example
                        // from page 1, checks flags[2] just as position 2 does.
                        val flagIndex = if (position >1) position else 2
                        if (!flags[flagIndex]) {
                            if (flags[2] == flags[3] && flags[2] == flags[4]) {
                                binding!!.controlRight.hide(position == 2)
                            }
                            if (flags[3] == flags[2] && flags[3] == flags[4]) {
                                binding!!.controlRightMan.hide(position == 3)
                            }
                            binding!!.controlLeft.hide(position == 4)
                            if(position==2) {
                                reTrigger()
                            }
                        }
                    }
                }
            }
        }
        binding!!.pager.registerOnPageChangeCallback(onPageChangeCallback)

        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                finish()
            }
        })

        window.run {
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            statusBarColor = ColorUtils.getColor(this@ManufacturerAboutActivity, R.color.beige_10)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The callback is unregistered before the binding is nulled, because binding!! would throw
        // once it is null.
        binding!!.pager.unregisterOnPageChangeCallback(onPageChangeCallback)
        binding = null
    }

}
