/*
 * Serves two layouts through two constructors: `inflate` builds the store preview sheet and calls
 * the first, while the second takes the referral card's views already looked up. Only the chosen
 * constructor's lateinit properties are set, and reading one of the other layout's throws
 * UninitializedPropertyAccessException. The private setters leave the constructors as the only
 * writers, so a binding never switches layouts after creation.
 */
package app.binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.app.tgtg.R

/**
 * The views of two layouts that share this binding class: the store preview sheet (layout store_preview_bottom_sheet,
 * built by [inflate]) and the Me page's referral card (layout user_referral_card_view, built by
 * com.app.tgtg.activities.tabmepage.userreferral.UserReferralCardView with the second constructor). A layout's views
 * are set only in its binding.
 */
class LocationBinding : ViewBinding {
    /**
     * Set by both constructors, this is the only field every instance holds; getRoot returns it.
     */
    private val rootView: View

    /* The store preview sheet. */
    lateinit var infoLayout: LinearLayout
        private set
    lateinit var ivStoreLogo: ImageView
        private set
    lateinit var storeName: TextView
        private set
    lateinit var branchName: TextView
        private set
    lateinit var distance: TextView
        private set
    lateinit var imClose: ImageButton
        private set
    lateinit var zenmeLixAbout: TextView
        private set
    lateinit var rvItemList: RecyclerView
        private set

    /* The Me page's referral card: the invitation, and the voucher the invitations earned or the note that none is left. */
    lateinit var cvInviteFriend: ConstraintLayout
        private set
    lateinit var cvNoAvailableVoucher: ConstraintLayout
        private set
    lateinit var cvVoucherAvailable: ConstraintLayout
        private set
    lateinit var ivHandWithBag: ImageView
        private set
    lateinit var ivHeaderImage: ImageView
        private set
    lateinit var tvDescription: TextView
        private set
    lateinit var tvNoVoucherBody: TextView
        private set
    lateinit var tvNoVoucherHeader: TextView
        private set
    lateinit var tvTitle: TextView
        private set
    lateinit var userReferralFLayoutContainer: View
        private set

    /** The text of the voucher earned (referral card). */
    val voucherText: TextView get() = cvVoucherAvailable.findViewById(R.id.voucherText)

    /** The button of the voucher earned (referral card). */
    val voucherButton: Button get() = cvVoucherAvailable.findViewById(R.id.voucherButton)

    /**
     * Root is typed LinearLayout here, matching the cast in `inflate`. On bindings made this way
     * the referral-card properties are unset, and voucherText and voucherButton throw because they
     * read cvVoucherAvailable.
     */
    constructor(
        rootView: LinearLayout,
        infoLayout: LinearLayout,
        ivStoreLogo: ImageView,
        storeName: TextView,
        branchName: TextView,
        distance: TextView,
        imClose: ImageButton,
        zenmeLixAbout: TextView,
        rvItemList: RecyclerView,
    ) {
        this.rootView = rootView
        this.infoLayout = infoLayout
        this.ivStoreLogo = ivStoreLogo
        this.storeName = storeName
        this.branchName = branchName
        this.distance = distance
        this.imClose = imClose
        this.zenmeLixAbout = zenmeLixAbout
        this.rvItemList = rvItemList
    }

    /**
     * Called with the card's views already found. Nothing is looked up here, so matching ids and
     * types is left to the caller.
     */
    constructor(
        root: ConstraintLayout,
        cvInviteFriend: ConstraintLayout,
        cvNoAvailableVoucher: ConstraintLayout,
        cvVoucherAvailable: ConstraintLayout,
        ivHandWithBag: ImageView,
        ivHeaderImage: ImageView,
        tvDescription: TextView,
        tvNoVoucherBody: TextView,
        tvNoVoucherHeader: TextView,
        tvTitle: TextView,
        userReferralFLayoutContainer: View,
    ) {
        this.rootView = root
        this.cvInviteFriend = cvInviteFriend
        this.cvNoAvailableVoucher = cvNoAvailableVoucher
        // voucherText and voucherButton search this view on every read rather than caching, so
        // each access costs a lookup and reflects its current children.
        this.cvVoucherAvailable = cvVoucherAvailable
        this.ivHandWithBag = ivHandWithBag
        this.ivHeaderImage = ivHeaderImage
        this.tvDescription = tvDescription
        this.tvNoVoucherBody = tvNoVoucherBody
        this.tvNoVoucherHeader = tvNoVoucherHeader
        this.tvTitle = tvTitle
        this.userReferralFLayoutContainer = userReferralFLayoutContainer
    }

    /**
     * Declared as View because the two roots differ: a LinearLayout for the sheet and a
     * ConstraintLayout for the card.
     */
    override fun getRoot(): View = rootView

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): LocationBinding {
            // Inflated unattached so parent only supplies layout params, and the cast requires a
            // LinearLayout root.
            val root = inflater.inflate(R.layout.store_preview_bottom_sheet, parent, false) as LinearLayout
            // Attachment happens before the lookups below, so if one of them throws, root has
            // already been added to parent.
            if (attachToParent) parent?.addView(root)
            // T is inferred from the constructor parameter each call fills; a missing id throws
            // with the resource name.
            fun <T : View> find(id: Int): T = ViewBindings.findChildViewById(root, id)
                ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
            return LocationBinding(
                root, find(R.id.infoLayout), find(R.id.ivStoreLogo), find(R.id.storeName), find(R.id.branchName),
                find(R.id.distance), find(R.id.imClose), find(R.id.zenmeLixAbout), find(R.id.rvItemList)
            )
        }
    }
}
