package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.i_2;

import com.app.tgtg.R;
import com.app.tgtg.customview.ExpandableTextView;
import com.app.tgtg.customview.TGTGLoadingView;

import ye.ViewUtils;

public final class ItemDetailBinding extends MotionContentBinding {

    public static final SparseIntArray VIEWS_WITH_IDS;

    /**
     * Begins as -1, with all bits set; the K() call that ends the constructor leaves it at 1.
     */
    public long dirtyFlags = -1L;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        VIEWS_WITH_IDS = sparseIntArray;
        // Numbering starts at 2 because slot 0 (the MotionLayout) and slot 1 (the
        // NestedScrollView) are cast in the constructor but have no id entry here.
        sparseIntArray.put(R.ViewIds.mainContentModular, 2);
        sparseIntArray.put(R.ViewIds.coverImageMnu, 3);
        sparseIntArray.put(R.ViewIds.imageOverlayMnu, 4);
        sparseIntArray.put(R.ViewIds.collapsibleBottomShadowMnu, 5);
        sparseIntArray.put(R.ViewIds.tagLayout, 6);
        sparseIntArray.put(R.ViewIds.statusContainerMnu, 7);
        sparseIntArray.put(R.ViewIds.badgeContainer, 8);
        sparseIntArray.put(R.ViewIds.statusMnu, 9);
        sparseIntArray.put(R.ViewIds.dietContainerMnu, 10);
        sparseIntArray.put(R.ViewIds.dietContainer, 11);
        sparseIntArray.put(R.ViewIds.tagLeaf1, 12);
        sparseIntArray.put(R.ViewIds.tagLeaf2, 13);
        sparseIntArray.put(R.ViewIds.dietMnuTv, 14);
        sparseIntArray.put(R.ViewIds.topNamesLayoutMnu, 15);
        sparseIntArray.put(R.ViewIds.itemNameTopTvMnu, 16);
        sparseIntArray.put(R.ViewIds.spacerMnu, 17);
        sparseIntArray.put(R.ViewIds.ibBackContainerMnu, 18);
        sparseIntArray.put(R.ViewIds.ibBackMnu, 19);
        sparseIntArray.put(R.ViewIds.ibShareContainerMnu, 20);
        sparseIntArray.put(R.ViewIds.ibShareMnu, 21);
        sparseIntArray.put(R.ViewIds.bottomNavMnu, 22);
        sparseIntArray.put(R.ViewIds.bottomNavShadowMnu, 23);
        sparseIntArray.put(R.ViewIds.fomoLayout, 24);
        sparseIntArray.put(R.ViewIds.fomoTimer, 25);
        sparseIntArray.put(R.ViewIds.bottomNavLayoutMnu, 26);
        sparseIntArray.put(R.ViewIds.btnPositiveMnu, 27);
        sparseIntArray.put(R.ViewIds.loadingView, 28);
    }

    public ItemDetailBinding(View view) {
        // Slot numbers below are the values from VIEWS_WITH_IDS; a view of the wrong class in any
        // slot throws ClassCastException here, before super is reached.
        Object[] os = i_2.M(view, 29, null, VIEWS_WITH_IDS);
        FrameLayout badgeContainer = (FrameLayout) os[8];
        LinearLayout bottomNavLayoutMnu = (LinearLayout) os[26];
        LinearLayout bottomNavMnu = (LinearLayout) os[22];
        ImageView bottomNavShadowMnu = (ImageView) os[23];
        Button btnPositiveMnu = (Button) os[27];
        ImageView collapsibleBottomShadowMnu = (ImageView) os[5];
        ImageView coverImageMnu = (ImageView) os[3];
        LinearLayout dietContainer = (LinearLayout) os[11];
        LinearLayout dietContainerMnu = (LinearLayout) os[10];
        TextView dietMnuTv = (TextView) os[14];
        RelativeLayout fomoLayout = (RelativeLayout) os[24];
        TextView fomoTimer = (TextView) os[25];
        LinearLayout ibBackContainerMnu = (LinearLayout) os[18];
        ImageButton ibBackMnu = (ImageButton) os[19];
        LinearLayout ibShareContainerMnu = (LinearLayout) os[20];
        ImageButton ibShareMnu = (ImageButton) os[21];
        ImageView imageOverlayMnu = (ImageView) os[4];
        TextView itemNameTopTvMnu = (TextView) os[16];
        NestedScrollView scrollView = (NestedScrollView) os[1];
        TGTGLoadingView loadingView = (TGTGLoadingView) os[28];
        // Kept as a plain Object so that the null test below can decide between building
        // MainContentBinding and passing null.
        Object mainContentModular = os[2];
        MainContentBinding mainContent;
        // Binds the included main content layout; a missing child view fails with its resource name
        bind:
        {
            // A null slot 2 skips every lookup and falls through to the null assignment after this
            // if, so an absent included view raises no exception.
            if (mainContentModular != null) {
                View contentView = (View) mainContentModular;
                int id;
                // Each step writes its id into id before the lookup, so when a break lands after
                // this block, id still names the view that was not found.
                missing:
                {
                    id = R.ViewIds.barrier;
                    // This is a presence-only check: the Barrier is not kept, yet its absence
                    // still stops the binding.
                    if ((Barrier) ViewUtils.findChildViewById(contentView, id) == null) {
                        break missing;
                    }
                    id = R.ViewIds.descriptionTv;
                    // Found views like this one become MainContentBinding arguments; for example,
                    // if barrier is found but descriptionTv is not, id holds
                    // R.ViewIds.descriptionTv and the thrown message ends with that id's resource
                    // name.
                    ExpandableTextView descriptionTv = (ExpandableTextView) ViewUtils.findChildViewById(contentView, id);
                    if (descriptionTv == null) {
                        break missing;
                    }
                    id = R.ViewIds.faqItemLayout;
                    LinearLayout faqItemLayout = (LinearLayout) ViewUtils.findChildViewById(contentView, id);
                    if (faqItemLayout == null) {
                        break missing;
                    }
                    id = R.ViewIds.faqTitleTv;
                    TextView faqTitleTv = (TextView) ViewUtils.findChildViewById(contentView, id);
                    if (faqTitleTv == null) {
                        break missing;
                    }
                    id = R.ViewIds.itemDetailsNameTvMnu;
                    TextView itemDetailsNameTvMnu = (TextView) ViewUtils.findChildViewById(contentView, id);
                    if (itemDetailsNameTvMnu == null) {
                        break missing;
                    }
                    // The slot-2 view is cast to LinearLayout only after five lookups have passed,
                    // so a missing child among those five is reported before a wrong root class
                    // would throw ClassCastException.
                    LinearLayout contentRoot = (LinearLayout) contentView;
                    id = R.ViewIds.priceLayout;
                    // From here on, priceLayout, retailLayout, retailTv, the four separators,
                    // space, tvDeliveryTimeTitle, tvItemTitle, tvSurpriseIv and tvSurpriseTitle
                    // are only checked for presence and then dropped.
                    if ((ConstraintLayout) ViewUtils.findChildViewById(contentView, id) == null) {
                        break missing;
                    }
                    id = R.ViewIds.retailLayout;
                    if ((LinearLayout) ViewUtils.findChildViewById(contentView, id) == null) {
                        break missing;
                    }
                    id = R.ViewIds.retailTv;
                    if ((TextView) ViewUtils.findChildViewById(contentView, id) == null) {
                        break missing;
                    }
                    id = R.ViewIds.seeSmellTasteIv;
                    ImageView seeSmellTasteIv = (ImageView) ViewUtils.findChildViewById(contentView, id);
                    if (seeSmellTasteIv == null) {
                        break missing;
                    }
                    id = R.ViewIds.separator0;
                    // There is no cast here, so a view of any class that carries the separator id
                    // passes.
                    if (ViewUtils.findChildViewById(contentView, id) == null) {
                        break missing;
                    }
                    id = R.ViewIds.separator100;
                    if (ViewUtils.findChildViewById(contentView, id) == null) {
                        break missing;
                    }
                    id = R.ViewIds.separator33;
                    if (ViewUtils.findChildViewById(contentView, id) == null) {
                        break missing;
                    }
                    id = R.ViewIds.separator66;
                    if (ViewUtils.findChildViewById(contentView, id) == null) {
                        break missing;
                    }
                    id = R.ViewIds.space;
                    if (ViewUtils.findChildViewById(contentView, id) == null) {
                        break missing;
                    }
                    id = R.ViewIds.surpriseMiniIndicatorHigh;
                    // The three indicator frames and surpriseMiniLayout are all required and kept;
                    // when several are missing, the error names the first in the order High, Low,
                    // Medium, then the layout.
                    FrameLayout surpriseMiniIndicatorHigh = (FrameLayout) ViewUtils.findChildViewById(contentView, id);
                    if (surpriseMiniIndicatorHigh == null) {
                        break missing;
                    }
                    id = R.ViewIds.surpriseMiniIndicatorLow;
                    FrameLayout surpriseMiniIndicatorLow = (FrameLayout) ViewUtils.findChildViewById(contentView, id);
                    if (surpriseMiniIndicatorLow == null) {
                        break missing;
                    }
                    id = R.ViewIds.surpriseMiniIndicatorMedium;
                    FrameLayout surpriseMiniIndicatorMedium = (FrameLayout) ViewUtils.findChildViewById(contentView, id);
                    if (surpriseMiniIndicatorMedium == null) {
                        break missing;
                    }
                    id = R.ViewIds.surpriseMiniLayout;
                    ConstraintLayout surpriseMiniLayout = (ConstraintLayout) ViewUtils.findChildViewById(contentView, id);
                    if (surpriseMiniLayout == null) {
                        break missing;
                    }
                    id = R.ViewIds.tvDeliveryTimeTitle;
                    if ((TextView) ViewUtils.findChildViewById(contentView, id) == null) {
                        break missing;
                    }
                    id = R.ViewIds.tvDeliveryTimeValue;
                    TextView tvDeliveryTimeValue = (TextView) ViewUtils.findChildViewById(contentView, id);
                    if (tvDeliveryTimeValue == null) {
                        break missing;
                    }
                    id = R.ViewIds.tvItemCount;
                    TextView tvItemCount = (TextView) ViewUtils.findChildViewById(contentView, id);
                    if (tvItemCount == null) {
                        break missing;
                    }
                    id = R.ViewIds.tvItemTitle;
                    if ((TextView) ViewUtils.findChildViewById(contentView, id) == null) {
                        break missing;
                    }
                    id = R.ViewIds.tvOldPriceMnu;
                    TextView tvOldPriceMnu = (TextView) ViewUtils.findChildViewById(contentView, id);
                    if (tvOldPriceMnu == null) {
                        break missing;
                    }
                    id = R.ViewIds.tvPriceMnu;
                    TextView tvPriceMnu = (TextView) ViewUtils.findChildViewById(contentView, id);
                    if (tvPriceMnu == null) {
                        break missing;
                    }
                    id = R.ViewIds.tvSurpriseIv;
                    if ((ImageView) ViewUtils.findChildViewById(contentView, id) == null) {
                        break missing;
                    }
                    id = R.ViewIds.tvSurpriseTitle;
                    if ((TextView) ViewUtils.findChildViewById(contentView, id) == null) {
                        break missing;
                    }
                    // Reached only when all 26 id lookups succeed; the argument order must match
                    // MainContentBinding's constructor, with contentRoot filling both the first
                    // and the sixth position.
                    mainContent = new MainContentBinding(contentRoot, descriptionTv, faqItemLayout, faqTitleTv,
                            itemDetailsNameTvMnu, contentRoot, seeSmellTasteIv, surpriseMiniIndicatorHigh,
                            surpriseMiniIndicatorLow, surpriseMiniIndicatorMedium, surpriseMiniLayout,
                            tvDeliveryTimeValue, tvItemCount, tvOldPriceMnu, tvPriceMnu);
                    // Leaves the outer block, skipping both the exception and the null assignment,
                    // so mainContent keeps the built binding.
                    break bind;
                }
                // Reached only through break missing; getResourceName turns the stored numeric id
                // into its resource name for the message, and throws Resources.NotFoundException
                // if that id has no name.
                String resourceName = contentView.getResources().getResourceName(id);
                // Throwing here ends construction of ItemDetailBinding, so no partly bound object
                // is returned.
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }
            // Only the path where slot 2 is null reaches this line; the successful path has
            // already left the block through break bind.
            mainContent = null;
        }
        MotionLayout motionLayout = (MotionLayout) os[0];
        View spacerMnu = (View) os[17];
        LinearLayout statusContainerMnu = (LinearLayout) os[7];
        TextView statusMnu = (TextView) os[9];
        LinearLayout tagLayout = (LinearLayout) os[6];
        ImageView tagLeaf1 = (ImageView) os[12];
        ImageView tagLeaf2 = (ImageView) os[13];
        LinearLayout topNamesLayoutMnu = (LinearLayout) os[15];
        // The super call takes 21 views plus mainContent by position, so swapping two arguments of
        // the same class, such as tagLeaf1 and tagLeaf2, compiles but binds the wrong view.
        super(null, view, badgeContainer, bottomNavLayoutMnu, bottomNavMnu, bottomNavShadowMnu, btnPositiveMnu,
                coverImageMnu, dietContainer, dietContainerMnu, dietMnuTv, ibBackContainerMnu, ibBackMnu,
                ibShareContainerMnu, ibShareMnu, itemNameTopTvMnu, scrollView, loadingView, mainContent,
                motionLayout, statusMnu, tagLayout, tagLeaf1, tagLeaf2);
        // These are inherited fields, set by the super call; their plain tags are cleared before
        // the binding is stored on view under the keyed dataBinding tag.
        this.scrollView.setTag(null);
        this.motionLayout.setTag(null);
        view.setTag(R.ViewIds.dataBinding, this);
        // Sets dirtyFlags to 1 and calls P as the last step of construction, once every field is
        // in place.
        K();
    }

    @Override // androidx.databinding.i_2
    public final void F() {
        synchronized (this) {
            // Clears every pending bit under the same lock that K uses, so the write cannot
            // interleave with K setting the flag.
            this.dirtyFlags = 0L;
        }
    }

    @Override // androidx.databinding.i_2
    public final boolean I() {
        synchronized (this) {
            // Any nonzero value counts as pending, including the initial -1.
            return this.dirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.i_2
    public final void K() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        P();
    }

    @Override // androidx.databinding.i_2
    public final boolean N(int i, int j, Object obj) {
        // Returns false for all arguments; nothing in this binding is observed for changes.
        return false;
    }
}
