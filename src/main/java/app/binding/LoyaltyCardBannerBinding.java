/*
 * Holds the views of several different layouts in one class. Each constructor stores one layout's
 * views into the same sixteen loosely typed fields and records which layout it was in type.
 * getRoot and getHeaderLayout use that tag to choose which field is the root. The attachToParent
 * inflate builds a type 0 card, and the two-argument inflate builds a type 3 banner after checking
 * each required child in turn. No method here creates types 2, 4 or 5; those come only from the
 * public constructors that take views already built. Field names follow the banner layout, and in
 * other types each field holds whatever view sits at that constructor position.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.app.tgtg.R;
import com.app.tgtg.activities.tabmepage.loyaltycard.LoyaltyStampView;
import com.app.tgtg.customview.MenuItemView;
import com.app.tgtg.customview.TGTGLoadingView;
import com.google.android.material.slider.Slider;
import com.google.android.material.textfield.TextInputLayout;

import viewbinding.RootBindingContract;
import util.ViewUtils;

public final class LoyaltyCardBannerBinding implements RootBindingContract {
   // other variants wait in pending/app/binding/LoyaltyCardBannerBinding.java

    public final int type;
    /**
     * getRoot returns this for type 2, type 5 and any type it does not list. In type 0 it holds
     * the card's text column, and in type 3 a stamp view.
     */
    public final LinearLayout psEight;
    public final ViewGroup psFive;
    public final View psFour;
    /**
     * In type 0 this holds the card's logo, which getImageView returns; in type 3 it holds the
     * banner's close image.
     */
    public final View ivClose;
    /**
     * getRoot returns this for types 0 and 1. In type 0 it is the inflated CardView itself.
     */
    public final View headerBox;
    public final TextView tvDescription;
    public final View container;
    /**
     * getHeaderLayout casts this to ConstraintLayout, which makes it the root for types 3 and 4.
     * Type 3 also stores the same view in container.
     */
    public final View rootLayout;
    public final View psTwo;
    public final View psSix;
    public final View psNine;
    public final View psTen;
    public final View psThree;
    public final View psOne;
    public final View psSeven;
    /**
     * Declared as Object because types 4 and 5 store a ToolbarBinding here, which is not a View.
     * Types 0, 2 and 3 store a view here: an image, a button or a grid.
     */
    public final Object stampsBox;

    /**
     * Type 5: psEight is the root, returned through getRoot's default branch. psTwo is a
     * ScrollView and stampsBox a nested ToolbarBinding. Parameter order differs from field order,
     * and each value goes to the field of the same name.
     */
    public LoyaltyCardBannerBinding(
            LinearLayout psEight,
            MenuItemView headerBox,
            MenuItemView container,
            MenuItemView psFive,
            MenuItemView psFour,
            MenuItemView rootLayout,
            MenuItemView psOne,
            MenuItemView psSeven,
            MenuItemView psSix,
            MenuItemView psTen,
            MenuItemView psThree,
            MenuItemView ivClose,
            ScrollView psTwo,
            ToolbarBinding stampsBox,
            TextView tvDescription,
            TextView psNine) {
        this.type = 5;
        this.psEight = psEight;
        this.headerBox = headerBox;
        this.container = container;
        this.psFive = psFive;
        this.psFour = psFour;
        this.rootLayout = rootLayout;
        this.psOne = psOne;
        this.psSeven = psSeven;
        this.psSix = psSix;
        this.psTen = psTen;
        this.psThree = psThree;
        this.ivClose = ivClose;
        this.psTwo = psTwo;
        this.stampsBox = stampsBox;
        this.tvDescription = tvDescription;
        this.psNine = psNine;
    }

    /** The banner's close image, as the card view names it (a parcel card's logo, type 0). */
    public ImageView getImageView() {
        // Types 0, 2 and 3 store an ImageView in ivClose. Type 4 stores a RecyclerView there,
        // which this cast rejects with ClassCastException.
        return (ImageView) ivClose;
    }

    /**
     * Type 0: a parcel's card of Discover's parcels bucket (R.layout.discover_mnu_item), added to parent when
     * attachToParent.
     */
    public static LoyaltyCardBannerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToParent false lets the inflater take layout params from
        // parent without adding the view. The next line attaches the view only when the caller
        // asks for it.
        CardView root = (CardView) inflater.inflate(R.layout.discover_mnu_item, parent, false);
        if (attachToParent) parent.addView(root);
        CardView coverCard = root.findViewById(R.id.mnuItemCoverCard);
        LinearLayout texts = root.findViewById(R.id.mnuItemTexts);
        ConstraintLayout content = root.findViewById(R.id.mnuItemContent);
        TextView description = root.findViewById(R.id.mnuItemDescription);
        TextView store = root.findViewById(R.id.mnuItemStore);
        ImageView deliveryIcon = root.findViewById(R.id.mnuItemDeliveryIcon);
        TextView newText = root.findViewById(R.id.mnuItemNewText);
        TextView value = root.findViewById(R.id.mnuItemValue);
        ImageView logo = root.findViewById(R.id.mnuItemLogo);
        LinearLayout newBadge = root.findViewById(R.id.mnuItemNewBadge);
        LinearLayout statusHeader = root.findViewById(R.id.mnuItemStatusHeader);
        ImageView cover = root.findViewById(R.id.mnuItemCover);
        TextView price = root.findViewById(R.id.mnuItemPrice);
        TextView delivery = root.findViewById(R.id.mnuItemDelivery);
        TextView status = root.findViewById(R.id.mnuItemStatus);
        // Arguments land by position in the type 0 constructor: root becomes headerBox, logo
        // becomes ivClose, content becomes rootLayout and cover goes into stampsBox. As a result,
        // getRoot returns the card and getImageView returns the logo.
        return new LoyaltyCardBannerBinding(root, coverCard, texts, content, description, store, logo, newText, value,
                deliveryIcon, newBadge, statusHeader, cover, price, delivery, status);
    }

    /**
     * Builds the loyalty banner, which holds ten stamp views. The banner is always added to
     * parent, so parent must be non-null.
     */
    public static LoyaltyCardBannerBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        View root = inflater.inflate(R.layout.loyalty_card_view_banner, parent, false);
        // The root is attached before any child is checked, so it stays in parent even if a lookup
        // below throws.
        parent.addView(root);
        // i always holds the id of the latest lookup. When a lookup returns null and the chain
        // falls through, the exception names exactly that id.
        int i;
        i = R.id.headerBox;
        // Each required child is looked up in turn, and a null result skips the rest of the
        // nesting and reaches the throw below. Example: if psNine is missing, i equals R.id.psNine
        // when the chain falls through.
        ConstraintLayout headerBox = (ConstraintLayout) ViewUtils.findChildView(root, i);
        if (headerBox != null) {
            i = R.id.ivClose;
            ImageView ivClose = (ImageView) ViewUtils.findChildView(root, i);
            if (ivClose != null) {
                // The inflated root is itself the banner's ConstraintLayout, so it needs no lookup
                // and can never cause the missing-view error.
                ConstraintLayout rootLayout = (ConstraintLayout) root;
                i = R.id.psEight;
                LoyaltyStampView psEight = (LoyaltyStampView) ViewUtils.findChildView(root, i);
                if (psEight != null) {
                    i = R.id.psFive;
                    LoyaltyStampView psFive = (LoyaltyStampView) ViewUtils.findChildView(root, i);
                    if (psFive != null) {
                        i = R.id.psFour;
                        LoyaltyStampView psFour = (LoyaltyStampView) ViewUtils.findChildView(root, i);
                        if (psFour != null) {
                            i = R.id.psNine;
                            LoyaltyStampView psNine = (LoyaltyStampView) ViewUtils.findChildView(root, i);
                            if (psNine != null) {
                                i = R.id.psOne;
                                LoyaltyStampView psOne = (LoyaltyStampView) ViewUtils.findChildView(root, i);
                                if (psOne != null) {
                                    i = R.id.psSeven;
                                    LoyaltyStampView psSeven = (LoyaltyStampView) ViewUtils.findChildView(root, i);
                                    if (psSeven != null) {
                                        i = R.id.psSix;
                                        LoyaltyStampView psSix = (LoyaltyStampView) ViewUtils.findChildView(root, i);
                                        if (psSix != null) {
                                            i = R.id.psTen;
                                            LoyaltyStampView psTen = (LoyaltyStampView) ViewUtils.findChildView(root, i);
                                            if (psTen != null) {
                                                i = R.id.psThree;
                                                LoyaltyStampView psThree = (LoyaltyStampView) ViewUtils.findChildView(root, i);
                                                if (psThree != null) {
                                                    i = R.id.psTwo;
                                                    LoyaltyStampView psTwo = (LoyaltyStampView) ViewUtils.findChildView(root, i);
                                                    if (psTwo != null) {
                                                        i = R.id.stampsBox;
                                                        GridLayout stampsBox = (GridLayout) ViewUtils.findChildView(root, i);
                                                        if (stampsBox != null) {
                                                            i = R.id.tvDescription;
                                                            TextView tvDescription = (TextView) ViewUtils.findChildView(root, i);
                                                            if (tvDescription != null) {
                                                                // Calls the type 3 constructor with rootLayout
                                                                // passed twice, so it fills both rootLayout and
                                                                // container.
                                                                return new LoyaltyCardBannerBinding(rootLayout, headerBox, ivClose, rootLayout, psEight, psFive, psFour, psNine, psOne, psSeven, psSix, psTen, psThree, psTwo, stampsBox, tvDescription);
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Turns the failing numeric id into its resource name, so the exception message says which
        // view the layout lacks.
        String missingId = root.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Type 3, the banner: each stamp view fills the ps field of the same name and stampsBox is
     * their GridLayout. getRoot reaches rootLayout through getHeaderLayout.
     */
    public LoyaltyCardBannerBinding(
            ConstraintLayout rootLayout,
            ConstraintLayout headerBox,
            ImageView ivClose,
            ConstraintLayout container,
            LoyaltyStampView psEight,
            LoyaltyStampView psFive,
            LoyaltyStampView psFour,
            LoyaltyStampView psNine,
            LoyaltyStampView psOne,
            LoyaltyStampView psSeven,
            LoyaltyStampView psSix,
            LoyaltyStampView psTen,
            LoyaltyStampView psThree,
            LoyaltyStampView psTwo,
            GridLayout stampsBox,
            TextView tvDescription) {
        this.type = 3;
        this.rootLayout = rootLayout;
        this.headerBox = headerBox;
        this.ivClose = ivClose;
        this.container = container;
        this.psEight = psEight;
        this.psFive = psFive;
        this.psFour = psFour;
        this.psNine = psNine;
        this.psOne = psOne;
        this.psSeven = psSeven;
        this.psSix = psSix;
        this.psTen = psTen;
        this.psThree = psThree;
        this.psTwo = psTwo;
        this.stampsBox = stampsBox;
        this.tvDescription = tvDescription;
    }

    /**
     * Type 0, the card built by the three-argument inflate; that method shows which card view
     * lands in which field.
     */
    public LoyaltyCardBannerBinding(
            CardView headerBox,
            CardView container,
            LinearLayout psEight,
            ConstraintLayout rootLayout,
            TextView tvDescription,
            TextView psNine,
            ImageView ivClose,
            TextView psOne,
            TextView psSeven,
            ImageView psTwo,
            LinearLayout psFive,
            LinearLayout psFour,
            ImageView stampsBox,
            TextView psSix,
            TextView psTen,
            TextView psThree) {
        this.type = 0;
        this.headerBox = headerBox;
        this.container = container;
        this.psEight = psEight;
        this.rootLayout = rootLayout;
        this.tvDescription = tvDescription;
        this.psNine = psNine;
        this.ivClose = ivClose;
        this.psOne = psOne;
        this.psSeven = psSeven;
        this.psTwo = psTwo;
        this.psFive = psFive;
        this.psFour = psFour;
        this.stampsBox = stampsBox;
        this.psSix = psSix;
        this.psTen = psTen;
        this.psThree = psThree;
    }

    /**
     * Type 4: getRoot returns rootLayout. Three RecyclerViews fill psTen, psThree and ivClose, and
     * stampsBox holds a nested ToolbarBinding.
     */
    public LoyaltyCardBannerBinding(
            ConstraintLayout rootLayout,
            CardView headerBox,
            ConstraintLayout container,
            LinearLayout psEight,
            LinearLayout psFive,
            TGTGLoadingView psFour,
            RecyclerView psTen,
            RecyclerView psThree,
            RecyclerView ivClose,
            ScrollView psTwo,
            ToolbarBinding stampsBox,
            TextView tvDescription,
            TextView psNine,
            TextView psOne,
            TextView psSeven,
            TextView psSix) {
        this.type = 4;
        this.rootLayout = rootLayout;
        this.headerBox = headerBox;
        this.container = container;
        this.psEight = psEight;
        this.psFive = psFive;
        this.psFour = psFour;
        this.psTen = psTen;
        this.psThree = psThree;
        this.ivClose = ivClose;
        this.psTwo = psTwo;
        this.stampsBox = stampsBox;
        this.tvDescription = tvDescription;
        this.psNine = psNine;
        this.psOne = psOne;
        this.psSeven = psSeven;
        this.psSix = psSix;
    }

    /**
     * Type 2: psEight is the root, because getRoot breaks out of the switch and returns it.
     * container holds a Slider and rootLayout a LinearLayout.
     */
    public LoyaltyCardBannerBinding(
            LinearLayout psEight,
            LinearLayout psFive,
            LinearLayout psFour,
            ImageView ivClose,
            Button headerBox,
            TextView tvDescription,
            Slider container,
            LinearLayout rootLayout,
            ImageView psTwo,
            ListView psSix,
            TextView psNine,
            ProgressBar psTen,
            EditText psThree,
            TextView psOne,
            TextView psSeven,
            Button stampsBox) {
        this.type = 2;
        this.psEight = psEight;
        this.psFive = psFive;
        this.psFour = psFour;
        this.ivClose = ivClose;
        this.headerBox = headerBox;
        this.tvDescription = tvDescription;
        this.container = container;
        this.rootLayout = rootLayout;
        this.psTwo = psTwo;
        this.psSix = psSix;
        this.psNine = psNine;
        this.psTen = psTen;
        this.psThree = psThree;
        this.psOne = psOne;
        this.psSeven = psSeven;
        this.stampsBox = stampsBox;
    }


    @Override
    public final View getRoot() {
        // Preloaded with psEight so that type 2, which breaks out, and any type outside 0 to 4 end
        // up returning it.
        ViewGroup root = this.psEight;
        int type = this.type;
        View view = this.headerBox;
        // Types 0 and 1 cast headerBox, to CardView and to LinearLayoutCompat; the cast throws if
        // headerBox holds another class. Types 3 and 4 return rootLayout through getHeaderLayout.
        switch (type) {
            case 0: return (CardView) view;
            case 1: return (LinearLayoutCompat) view;
            case 2: break;
            // Type 3 gives the same result as type 4 but through the break path: root is
            // overwritten here and returned at the end.
            case 3:
                root = getHeaderLayout();
                break;
            case 4: return getHeaderLayout();
            default: return root;
        }
        return root;
    }

    /**
     * Both branches cast rootLayout the same way whatever the type. rootLayout must therefore hold
     * a ConstraintLayout, as it does for types 0, 3 and 4. Type 2 stores a LinearLayout there,
     * which this cast rejects with ClassCastException.
     */
    public final ConstraintLayout getHeaderLayout() {
        int type = this.type;
        View rootLayout = this.rootLayout;
        switch (type) {
            case 3: return (ConstraintLayout) rootLayout;
            default: return (ConstraintLayout) rootLayout;
        }
    }
}
