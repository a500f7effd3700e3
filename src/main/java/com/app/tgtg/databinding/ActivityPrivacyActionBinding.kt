/*
 * Inflates the privacy action screen and binds its toolbar back button, title, description and
 * continue button as typed fields. The root LinearLayout is public as container and is also what
 * getRoot returns.
 */
package com.app.tgtg.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.app.tgtg.R

/**
 * The views of the privacy action screen (layout activity_privacy_action): the toolbar's back button, the action's
 * title and description, and its continue button; [container] is the whole screen.
 */
class ActivityPrivacyActionBinding(
    val container: LinearLayout,
    val backButton: ImageButton,
    val tvTitle: TextView,
    val tvDescription: TextView,
    val btnContinue: Button,
) : ViewBinding {

    override fun getRoot(): LinearLayout = container

    companion object {
        fun inflate(inflater: LayoutInflater): ActivityPrivacyActionBinding {
            // No parent is given, so the root's layout_ attributes wait until the caller attaches
            // the view.
            val root = inflater.inflate(R.layout.activity_privacy_action, null, false) as LinearLayout
            // Each lookup searches under root and, if the view is absent, throws
            // NullPointerException naming the id's resource entry before any binding exists.
            fun <T : View> find(id: Int): T = ViewBindings.findChildViewById(root, id)
                ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
            // Each field gets the view whose id has the same name, except backButton, which comes
            // from ivToolbarBack.
            return ActivityPrivacyActionBinding(root, find(R.id.ivToolbarBack), find(R.id.tvTitle), find(R.id.tvDescription),
                find(R.id.btnContinue))
        }
    }
}
