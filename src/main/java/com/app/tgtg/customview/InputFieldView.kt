package com.app.tgtg.customview

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/** A labelled input field of the app's forms (contact details, addresses). */
class InputFieldView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs)
