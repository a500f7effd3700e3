/*
 * A bullet row that inflates a relative text layout into itself, then lets callers set its title
 * from plain text or a string resource and fill its body with styled text.
 */
package app.privacy

import android.content.Context
import android.text.Spanned
import android.view.LayoutInflater
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding.RelativeTextBinding
import viewutils.toggleVisibility

/**
 * The context must be non-null; a null context throws at construction.
 */
class BulletTextView(context: Context?) : ConstraintLayout(context!!) {

    lateinit var binding: RelativeTextBinding

    init {
        binding = RelativeTextBinding.inflate(LayoutInflater.from(context), this, true)
    }

    fun setTitle(title: String?) {
        binding.title = title
    }

    fun setTitle(@StringRes titleStrId: Int) {
        // Resolves the resource against this view's own context.
        binding.title = context.getString(titleStrId)
    }


    fun setContent(body: Spanned) {
        binding.tvBody.text = body
        binding.tvBody.toggleVisibility(true)
    }
    
}

/** The bullet's body text view ([RelativeTextBinding.titleText]), as this view names it. */
private val RelativeTextBinding.tvBody get() = titleText
