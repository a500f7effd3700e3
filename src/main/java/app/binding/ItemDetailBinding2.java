/*
 * Binds the offer screen's layout into typed fields under a MotionLayout root, so screen code
 * never calls findViewById itself. inflate builds the layout with no parent, then resolves each
 * field through find, which fails at once on any absent ID, and wraps two included sections in
 * their own bindings via ItemBinding.bindMenuItem and BrowseListBinding.bindPickupRow. The
 * constructor only stores references, and getRoot returns the same MotionLayout that inflate cast
 * from the inflated root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBindings;

import com.app.tgtg.R;

import com.app.tgtg.activities.itemview.modules.DescriptionModuleView;
import com.app.tgtg.activities.itemview.modules.ItemAddressModuleView;
import com.app.tgtg.activities.itemview.modules.ItemInfoModuleView;
import com.app.tgtg.activities.itemview.modules.ItemRatingModuleView;
import com.app.tgtg.activities.itemview.modules.NearByStoresModuleViewExp;
import com.app.tgtg.activities.itemview.modules.PackagingInfoModuleView;
import com.app.tgtg.activities.itemview.modules.SoldOutStateModuleView;
import com.app.tgtg.customview.FavoriteIconView;
import com.app.tgtg.customview.MessageBarView;
import com.app.tgtg.customview.TGTGLoadingView;

import viewbinding.RootBindingContract;

public final class ItemDetailBinding2 implements RootBindingContract {

    /**
     * The inflated root itself, cast in inflate; getRoot returns it.
     */
    public final MotionLayout motionRoot;
    public final ItemAddressModuleView addressModule;
    public final LinearLayout contentPanel;
    public final LinearLayout headerPanel;
    public final ImageView coverImage;
    public final TextView titleText;
    public final Button reserveButton;
    public final ImageView favoriteIcon;
    public final DescriptionModuleView descriptionModule;
    /**
     * Not a view but a nested binding over the included store row, built by
     * ItemBinding.bindMenuItem.
     */
    public final ItemBinding storeBinding;
    /**
     * Nested binding over the included pickup section, built by BrowseListBinding.bindPickupRow
     * from the pickupInclude view.
     */
    public final BrowseListBinding pickupBinding;
    public final LinearLayout bagInfoPanel;
    public final RelativeLayout bottomBar;
    public final TextView priceText;
    public final ImageButton backButton;
    public final LinearLayout priceRow;
    public final LinearLayout pickupRow;
    public final ImageButton shareButton;
    public final LinearLayout storePanel;
    public final ItemInfoModuleView infoModule;
    public final FavoriteIconView favoriteView;
    /**
     * Also handed out by getItemViewScrollView.
     */
    public final NestedScrollView scrollContainer;
    public final ImageView logoImage;
    public final TGTGLoadingView loadingView;
    public final MessageBarView messageBar;
    /**
     * A second MotionLayout inside the tree, distinct from motionRoot; getRoot never returns it.
     */
    public final MotionLayout motionContainer;
    public final FrameLayout overlayFrame;
    public final NearByStoresModuleViewExp nearbyStoresModule;
    public final ConstraintLayout constraintPanel;
    public final TextView expiryText;
    public final LinearLayout tagsPanel;
    public final PackagingInfoModuleView packagingModule;
    public final ItemRatingModuleView ratingModule;
    public final SoldOutStateModuleView soldOutModule;
    public final TextView statusText;
    public final LinearLayout footerPanel;
    public final TextView distanceText;
    public final TextView addressText;

    /**
     * Stores each argument unchanged. The parameter order is the contract inflate relies on: many
     * neighbouring parameters share a type (LinearLayout, TextView, ImageButton), so two swapped
     * arguments still compile and bind the wrong views.
     */
    public ItemDetailBinding2(MotionLayout motionRoot, ItemAddressModuleView addressModule, LinearLayout contentPanel, LinearLayout headerPanel, ImageView coverImage, TextView titleText, Button reserveButton, ImageView favoriteIcon, DescriptionModuleView descriptionModule, ItemBinding storeBinding, BrowseListBinding pickupBinding, LinearLayout bagInfoPanel, RelativeLayout bottomBar, TextView priceText, ImageButton backButton, LinearLayout priceRow, LinearLayout pickupRow, ImageButton shareButton, LinearLayout storePanel, ItemInfoModuleView infoModule, FavoriteIconView favoriteView, NestedScrollView scrollContainer, ImageView logoImage, TGTGLoadingView loadingView, MessageBarView messageBar, MotionLayout motionContainer, FrameLayout overlayFrame, NearByStoresModuleViewExp nearbyStoresModule, ConstraintLayout constraintPanel, TextView expiryText, LinearLayout tagsPanel, PackagingInfoModuleView packagingModule, ItemRatingModuleView ratingModule, SoldOutStateModuleView soldOutModule, TextView statusText, LinearLayout footerPanel, TextView distanceText, TextView addressText) {
        this.motionRoot = motionRoot;
        this.addressModule = addressModule;
        this.contentPanel = contentPanel;
        this.headerPanel = headerPanel;
        this.coverImage = coverImage;
        this.titleText = titleText;
        this.reserveButton = reserveButton;
        this.favoriteIcon = favoriteIcon;
        this.descriptionModule = descriptionModule;
        this.storeBinding = storeBinding;
        this.pickupBinding = pickupBinding;
        this.bagInfoPanel = bagInfoPanel;
        this.bottomBar = bottomBar;
        this.priceText = priceText;
        this.backButton = backButton;
        this.priceRow = priceRow;
        this.pickupRow = pickupRow;
        this.shareButton = shareButton;
        this.storePanel = storePanel;
        this.infoModule = infoModule;
        this.favoriteView = favoriteView;
        this.scrollContainer = scrollContainer;
        this.logoImage = logoImage;
        this.loadingView = loadingView;
        this.messageBar = messageBar;
        this.motionContainer = motionContainer;
        this.overlayFrame = overlayFrame;
        this.nearbyStoresModule = nearbyStoresModule;
        this.constraintPanel = constraintPanel;
        this.expiryText = expiryText;
        this.tagsPanel = tagsPanel;
        this.packagingModule = packagingModule;
        this.ratingModule = ratingModule;
        this.soldOutModule = soldOutModule;
        this.statusText = statusText;
        this.footerPanel = footerPanel;
        this.distanceText = distanceText;
        this.addressText = addressText;
    }

    /** The content's scroll view ([scrollContainer], as app.donation.ui.DonationLayoutListener kind 2 names it). */
    public final NestedScrollView getItemViewScrollView() {
        return scrollContainer;
    }

    @Override
    public final View getRoot() {
        // The field's MotionLayout type is widened to View to meet RootBindingContract.
        return motionRoot;
    }

    /** Inflates the offer screen's layout (activity_item_view) and binds its views. */
    public static ItemDetailBinding2 inflate(LayoutInflater inflater) {
        // With a null parent the root is inflated detached and its layout_ attributes get no
        // LayoutParams from a container until a host adds it.
        View root = inflater.inflate(R.layout.activity_item_view, null, false);
        // Arguments follow the constructor's order one by one. Because find is generic, the
        // expected type comes from the parameter it fills, so an ID that names a view of another
        // type compiles and throws ClassCastException here at runtime. Any ID absent from the
        // layout stops construction with find's NullPointerException, so no half-bound instance is
        // returned.
        return new ItemDetailBinding2((MotionLayout) root, find(root, R.id.addressModule), find(root, R.id.contentPanel),
                find(root, R.id.headerPanel), find(root, R.id.coverImage), find(root, R.id.titleText), find(root, R.id.reserveButton),
                find(root, R.id.favoriteIcon), find(root, R.id.descriptionModule), ItemBinding.bindMenuItem(find(root, R.id.storeRow)),
                BrowseListBinding.bindPickupRow(find(root, R.id.pickupInclude)), find(root, R.id.bagInfoPanel), find(root, R.id.bottomBar),
                find(root, R.id.priceText), find(root, R.id.backButton), find(root, R.id.priceRow), find(root, R.id.pickupRow),
                find(root, R.id.shareButton), find(root, R.id.storePanel), find(root, R.id.infoModule), find(root, R.id.favoriteView),
                find(root, R.id.scrollContainer), find(root, R.id.logoImage), find(root, R.id.loadingView), find(root, R.id.messageBar),
                find(root, R.id.motionContainer), find(root, R.id.overlayFrame), find(root, R.id.nearbyStoresModule),
                find(root, R.id.constraintPanel), find(root, R.id.expiryText), find(root, R.id.tagsPanel), find(root, R.id.packagingModule),
                find(root, R.id.ratingModule), find(root, R.id.soldOutModule), find(root, R.id.statusText), find(root, R.id.footerPanel),
                find(root, R.id.distanceText), find(root, R.id.addressText));
    }

    /**
     * Resolves one required view for inflate and turns an absent one into an immediate error
     * instead of a null field.
     */
    private static <T extends View> T find(View root, int id) {
        // Searches under root for the ID; T is inferred from the caller, so this line performs no
        // type check of its own.
        T view = ViewBindings.findChildViewById(root, id);
        if (view == null) {
            // The message carries the ID's resource name, e.g. com.app.tgtg:id/priceText if
            // priceText were absent, which names the layout entry that could not be found.
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        return view;
    }
}
