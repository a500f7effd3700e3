/*
 * Thin aliases: one forwards to the status bar helper, the other binds LiveData observation to the
 * surprise-bag activity taken from the context parameter.
 */
package com.app.tgtg.activities.orderview.surprisebag

import android.content.Context
import android.view.Window
import androidx.annotation.ColorRes
import androidx.lifecycle.LiveData
import ui.setStatusBarColor

// Names the surprise-bag order screen gives to members that stand elsewhere under other names.

/** The status bar's colour ([setStatusBarColor]). */
object SystemBarUtils {
    fun setSystemBarColor(window: Window, context: Context, @ColorRes color: Int) = setStatusBarColor(window, context, color)
}

/** Observes [this] for the screen's lifecycle, as the screen's resume does. */
context(activity: SurpriseBagOrderActivity)
/**
 * The activity is the lifecycle owner, so LiveData drops this observer once the activity is
 * destroyed.
 */
fun <T> LiveData<T>.observe(onChanged: (T) -> Unit) = observe(activity, onChanged)
