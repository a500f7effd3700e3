package com.app.tgtg.util

import android.content.Context
import android.util.AttributeSet

/** A layout that puts its children side by side and wraps them onto the next row when a row is full (Material's). */
class FlowLayout(context: Context, attrs: AttributeSet?) : com.google.android.material.internal.FlowLayout(context, attrs)
