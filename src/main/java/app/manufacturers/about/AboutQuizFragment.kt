/*
 * Shows the about screen's quiz page with five answer cards, each toggling one entry of the host
 * activity's answers through AnswerClickListener. onCreateView binds the layout's required
 * children into a MultiLayoutBinding and throws if any of them is missing. onViewCreated reads
 * that binding, so it depends on onCreateView having succeeded. It labels the cards, wires each
 * one to a listener carrying its index 0 to 4, and gives the cards tighter padding on smaller
 * screens.
 */
package app.manufacturers.about

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.fragment.app.Fragment
import app.binding.ItemBinding
import app.binding.MultiLayoutBinding
import com.app.tgtg.R
import util.ViewUtils
import units.DpConverter
import logging.DebugLogger
import utils.DimensionUtils

class AboutQuizFragment : Fragment() {

    /**
     * Null until onCreateView has found every required child; onViewCreated dereferences it with
     * !!.
     */
    var binding: MultiLayoutBinding? = null

    /**
     * Set in onViewCreated only when the host activity implements AboutQuizCallback; otherwise it
     * stays uninitialized, and reading it, as AnswerClickListener does on every click, throws
     * UninitializedPropertyAccessException.
     */
    lateinit var answerCallback: AboutQuizCallback

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {

        val view = inflater.inflate(R.layout.manufacturer_about2, container, false)

        // Bind each required child view; remember the id of the one being looked up for the error message
        var id = R.id.about2BodyTv
        // Each lookup sits inside the previous one's null check, so the first missing view ends
        // the chain with id still naming it; for example, if about2Button2 is absent, the
        // exception reports about2Button2.
        val bodyView = ViewUtils.findChildView(view, R.id.about2BodyTv) as AppCompatTextView?
        if (bodyView != null) {
            id = R.id.about2Button0
            val button0View = ViewUtils.findChildView(view, R.id.about2Button0)
            if (button0View != null) {
                val button0 = ItemBinding.bind(button0View)
                id = R.id.about2Button1
                val button1View = ViewUtils.findChildView(view, R.id.about2Button1)
                if (button1View != null) {
                    val button1 = ItemBinding.bind(button1View)
                    id = R.id.about2Button2
                    val button2View = ViewUtils.findChildView(view, R.id.about2Button2)
                    if (button2View != null) {
                        val button2 = ItemBinding.bind(button2View)
                        id = R.id.about2Button3
                        val button3View = ViewUtils.findChildView(view, R.id.about2Button3)
                        if (button3View != null) {
                            val button3 = ItemBinding.bind(button3View)
                            id = R.id.about2Button4
                            val button4View = ViewUtils.findChildView(view, R.id.about2Button4)
                            if (button4View != null) {
                                val button4 = ItemBinding.bind(button4View)
                                id = R.id.about2TitleTv
                                val titleView = ViewUtils.findChildView(view, R.id.about2TitleTv) as AppCompatTextView?
                                if (titleView != null) {
                                    id = R.id.topGuide
                                    val guideline = ViewUtils.findChildView(view, R.id.topGuide) as Guideline?
                                    if (guideline != null) {
                                        // Casting the inflated root to ConstraintLayout throws
                                        // ClassCastException if the layout's root is of another
                                        // type.
                                        val newBinding = MultiLayoutBinding(view as ConstraintLayout, bodyView, button0,
                                                button1, button2, button3, button4, titleView, guideline, 6)
                                        binding = newBinding
                                        val layout = newBinding.getConstraintLayout()
                                        return layout
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null; getResourceName turns the stored id into
        // its full resource name for the message.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A host that does not implement AboutQuizCallback raises no error here; the failure comes
        // later, on the first card click.
        if (activity is AboutQuizCallback) {
            answerCallback = activity as AboutQuizCallback
        }
        // Throws if onCreateView did not finish setting binding.
        val binding = binding!!
        // These casts assume extraView1 through extraView5 hold ItemBinding objects; any other
        // type throws ClassCastException.
        val button0 = binding.extraView1 as ItemBinding
        // Inside run, text is the label's own property while getString resolves to the fragment's
        // method, so the label receives the string resource.
        button0.labelView.run {
            text = getString(R.string.mnu_about2_button0)
        }

        val button1 = binding.extraView2 as ItemBinding
        button1.labelView.run {
            text = getString(R.string.mnu_about2_button1)
        }

        val button2 = binding.extraView3 as ItemBinding
        button2.labelView.run {
            text = getString(R.string.mnu_about2_button2)
        }

        val button3 = binding.extraView4 as ItemBinding
        button3.labelView.run {
            text = getString(R.string.mnu_about2_button3_v2)
        }

        val button4 = binding.extraView5 as ItemBinding
        button4.labelView.run {
            text = getString(R.string.mnu_about2_button4)
        }

        // Each card gets the index of its answer slot, 0 to 4, which AnswerClickListener uses to
        // write into the activity's answers.
        setupButton(
                button0.primaryView as CardView,
                button0.labelView,
                0)
        setupButton(
                button1.primaryView as CardView,
                button1.labelView,
                1)
        setupButton(
                button2.primaryView as CardView,
                button2.labelView,
                2)
        setupButton(
                button3.primaryView as CardView,
                button3.labelView,
                3)
        setupButton(
                button4.primaryView as CardView,
                button4.labelView,
                4)
        // context is null once the fragment is detached; width and height then stay null and the
        // padding step is skipped.
        val configuration = context?.resources?.configuration
        // The compared values are whatever DpConverter.toDp returns for screenWidthDp and
        // screenHeightDp, truncated by toInt() at the comparison.
        val width = if (configuration != null) DpConverter.toDp(configuration.screenWidthDp) else null
        val height = if (configuration != null) DpConverter.toDp(configuration.screenHeightDp) else null
        DebugLogger.instance.log("width = $width,    height = $height")
        if (width != null && height != null) {
            // Either dimension below its limit is enough: width 1080 with height 1900 still gets
            // the smaller padding, because 1900 < 2000. Each card's root then gets 8 dp on all
            // four sides, converted to pixels by DimensionUtils.dpToPx.
            if (width.toInt() < 1060 || height.toInt() < 2000) {
                (button0.root as ConstraintLayout).setPadding(
                        DimensionUtils.dpToPx(8),
                        DimensionUtils.dpToPx(8),
                        DimensionUtils.dpToPx(8),
                        DimensionUtils.dpToPx(8),
                )

                (button1.root as ConstraintLayout).setPadding(
                        DimensionUtils.dpToPx(8),
                        DimensionUtils.dpToPx(8),
                        DimensionUtils.dpToPx(8),
                        DimensionUtils.dpToPx(8),
                )

                (button2.root as ConstraintLayout).setPadding(
                        DimensionUtils.dpToPx(8),
                        DimensionUtils.dpToPx(8),
                        DimensionUtils.dpToPx(8),
                        DimensionUtils.dpToPx(8),
                )

                (button3.root as ConstraintLayout).setPadding(
                        DimensionUtils.dpToPx(8),
                        DimensionUtils.dpToPx(8),
                        DimensionUtils.dpToPx(8),
                        DimensionUtils.dpToPx(8),
                )

                (button4.root as ConstraintLayout).setPadding(
                        DimensionUtils.dpToPx(8),
                        DimensionUtils.dpToPx(8),
                        DimensionUtils.dpToPx(8),
                        DimensionUtils.dpToPx(8),
                )
            }
        }
    }

    /**
     * Starts the card deactivated, so the first click takes AnswerClickListener's activating
     * branch and sets its answer to true; later clicks alternate between false and true.
     */
    fun setupButton(cardView: CardView, titleView: TextView, index: Int) {
        cardView.isActivated = false
        // The listener keeps this fragment so that it can resolve colors and reach the activity
        // through answerCallback on each click.
        cardView.setOnClickListener(AnswerClickListener(cardView, this, titleView, index))
    }

    companion object {
        const val defaultIndex = 0

    }
}
