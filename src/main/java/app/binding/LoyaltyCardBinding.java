/*
 * Gives four unrelated layouts one set of fields. Variant 0 is a discover store card built by
 * bind, and variant 1 is the loyalty stamp card built by inflate. Variants 2 and 3 are built only
 * by calling their constructors directly. Fields are typed View or Object so each variant can
 * store its own classes in them. The names fit the loyalty card, and the other variants reuse them
 * for whatever they hold. A caller must know the variant to cast a field correctly, and getRoot
 * picks the root view by variant.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.app.tgtg.R;
import com.app.tgtg.activities.tabmepage.loyaltycard.LoyaltyStampView;
import com.app.tgtg.activities.tabmepage.settings.notificationsettings.DailyReminderSelectorView;
import com.app.tgtg.activities.tabmepage.settings.notificationsettings.NotificationToggleView;
import com.app.tgtg.customview.FavoriteIconView;
import util.ViewUtils;

public final class LoyaltyCardBinding implements ViewBinding {
   /**
    * Variant 0 keeps its root card here, which getRoot returns; variant 1 keeps the celebration
    * Lottie animation.
    */
   public final View animationView;

   public final View celebrationBox;

   public final TextView celebrationTitle;

   /**
    * Holds variant 1's headerBox; variant 0 puts the price text here.
    */
   public final View clHeader;

   public final View ivInfo;

   public final View ivLogo;

   /**
    * Typed Object rather than View because variant 0 stores the price tag here as a
    * CardContentBinding; the other variants store a view.
    */
   public final Object ps1;

   public final View ps10;

   public final View ps2;

   public final View ps3;

   public final View ps4;

   public final View ps5;

   /**
    * Typed Object because variants 2 and 3 store a ToolbarBinding here, while variants 0 and 1
    * store a FavoriteIconView and a LoyaltyStampView.
    */
   public final Object ps6;

   public final View ps7;

   public final View ps8;

   public final View ps9;

   /**
    * Variant 1 stores the same root as rootView here; variant 0 stores the storeName text.
    */
   public final View rootLayout;

   /**
    * Variant 0 puts the inner itemContent layout here, not the card; variants 1 to 3 put their
    * root layout here.
    */
   public final ConstraintLayout rootView;

   /**
    * Holds variant 1's grid of ten stamps; variant 0 puts the item cover image here.
    */
   public final View stampsBox;

   public final TextView tvDescription;

   public final TextView tvExpiration;

   /**
    * Holds variant 1's title; variant 0 stores the pickup text here, and variant 2 a
    * NotificationToggleView.
    */
   public final View tvTitle;

   // Several layouts share this class; tells which constructor created this binding.
   public final int variant;

   /**
    * Variant 0's argument order follows bind's lookups: card, cover card, distance, rating dot,
    * price tag binding, dynamic price icon, favourite, texts row and content layout. Then come
    * status, rating, logo, pickup, price, rating icon and divider, the new and stock badges,
    * cover, store name, stock and rating count.
    */
   public LoyaltyCardBinding(CardView animationView, CardView celebrationBox, TextView celebrationTitle, View ps4, CardContentBinding ps1, AppCompatImageView ps7, FavoriteIconView ps6, LinearLayout ps10, ConstraintLayout rootView, TextView tvDescription, TextView tvExpiration, ImageView ivInfo, TextView tvTitle, TextView clHeader, ImageView ivLogo, View ps9, LinearLayout ps3, LinearLayout ps2, ImageView stampsBox, TextView rootLayout, TextView ps8, TextView ps5) {
      this.variant = 0;
      this.animationView = animationView;
      this.celebrationBox = celebrationBox;
      this.celebrationTitle = celebrationTitle;
      this.ps4 = ps4;
      this.ps1 = ps1;
      this.ps7 = ps7;
      this.ps6 = ps6;
      this.ps10 = ps10;
      this.rootView = rootView;
      this.tvDescription = tvDescription;
      this.tvExpiration = tvExpiration;
      this.ivInfo = ivInfo;
      this.tvTitle = tvTitle;
      this.clHeader = clHeader;
      this.ivLogo = ivLogo;
      this.ps9 = ps9;
      this.ps3 = ps3;
      this.ps2 = ps2;
      this.stampsBox = stampsBox;
      this.rootLayout = rootLayout;
      this.ps8 = ps8;
      this.ps5 = ps5;
   }

   /**
    * Variant 0: a discover item card (R.layout.discover_store_view, its views as app.discover3.StoreItemView names them)
    * bound to the inflated card.
    */
   public static LoyaltyCardBinding bind(View view) {
      // Casting view to CardView expects the card as root; any other root throws
      // ClassCastException.
      CardView card = (CardView) view;
      // Unlike inflate, these lookups are not checked: findViewById returns null for an id the
      // layout lacks, and that null is stored as it is.
      CardView coverCard = view.findViewById(R.id.itemCoverCard);
      TextView distance = view.findViewById(R.id.itemDistance);
      View ratingDot = view.findViewById(R.id.itemRatingDot);
      // The price tag is bound as a nested CardContentBinding rather than kept as a view.
      CardContentBinding priceTag = CardContentBinding.bind(view.findViewById(R.id.itemPriceTag));
      AppCompatImageView dynamicPriceIcon = view.findViewById(R.id.itemDynamicPriceIcon);
      FavoriteIconView favorite = view.findViewById(R.id.favoriteIcon);
      LinearLayout texts = view.findViewById(R.id.itemTexts);
      ConstraintLayout content = view.findViewById(R.id.itemContent);
      TextView status = view.findViewById(R.id.itemStatus);
      TextView rating = view.findViewById(R.id.itemRating);
      ImageView logo = view.findViewById(R.id.itemLogo);
      TextView pickup = view.findViewById(R.id.itemPickup);
      TextView price = view.findViewById(R.id.itemPrice);
      ImageView ratingIcon = view.findViewById(R.id.itemRatingIcon);
      View ratingDivider = view.findViewById(R.id.itemRatingDivider);
      LinearLayout newBadge = view.findViewById(R.id.itemNewBadge);
      LinearLayout stockBadge = view.findViewById(R.id.itemStockBadge);
      ImageView cover = view.findViewById(R.id.itemCover);
      TextView storeName = view.findViewById(R.id.storeName);
      TextView stock = view.findViewById(R.id.itemStock);
      TextView ratingCount = view.findViewById(R.id.itemRatingCount);
      // In this mapping the cover goes to stampsBox, storeName to rootLayout and the logo to
      // ivInfo, so getInfoIcon returns the logo for this variant.
      return new LoyaltyCardBinding(card, coverCard, distance, ratingDot, priceTag, dynamicPriceIcon, favorite, texts, content,
            status, rating, logo, pickup, price, ratingIcon, ratingDivider, newBadge, stockBadge, cover, storeName, stock, ratingCount);
   }

   /**
    * Variant 1: inflate passes the inflated root as both rootView and rootLayout. Each psN field
    * takes the stamp view with the matching number; for example, ps8 gets psEight and ps10 gets
    * psTen.
    */
   public LoyaltyCardBinding(ConstraintLayout rootView, LottieAnimationView animationView, ConstraintLayout celebrationBox, TextView celebrationTitle, ConstraintLayout clHeader, ImageView ivInfo, ImageView ivLogo, ConstraintLayout rootLayout, LoyaltyStampView ps8, LoyaltyStampView ps5, LoyaltyStampView ps4, LoyaltyStampView ps9, LoyaltyStampView ps1, LoyaltyStampView ps7, LoyaltyStampView ps6, LoyaltyStampView ps10, LoyaltyStampView ps3, LoyaltyStampView ps2, GridLayout stampsBox, TextView tvDescription, TextView tvExpiration, TextView tvTitle) {
      this.variant = 1;
      this.rootView = rootView;
      this.animationView = animationView;
      this.celebrationBox = celebrationBox;
      this.celebrationTitle = celebrationTitle;
      this.clHeader = clHeader;
      this.ivInfo = ivInfo;
      this.ivLogo = ivLogo;
      this.rootLayout = rootLayout;
      this.ps8 = ps8;
      this.ps5 = ps5;
      this.ps4 = ps4;
      this.ps9 = ps9;
      this.ps1 = ps1;
      this.ps7 = ps7;
      this.ps6 = ps6;
      this.ps10 = ps10;
      this.ps3 = ps3;
      this.ps2 = ps2;
      this.stampsBox = stampsBox;
      this.tvDescription = tvDescription;
      this.tvExpiration = tvExpiration;
      this.tvTitle = tvTitle;
   }


   /**
    * Variant 2 is built from five NotificationToggleViews, seven DailyReminderSelectorViews, four
    * LinearLayouts, a button, three texts and a ToolbarBinding in ps6. Here ivInfo is a
    * NotificationToggleView and ivLogo a DailyReminderSelectorView.
    */
   public LoyaltyCardBinding(ConstraintLayout rootView, NotificationToggleView animationView, Button celebrationBox, NotificationToggleView tvTitle, DailyReminderSelectorView clHeader, LinearLayout ps10, LinearLayout ps3, LinearLayout ps2, LinearLayout rootLayout, DailyReminderSelectorView ps8, NotificationToggleView ps5, NotificationToggleView ps4, DailyReminderSelectorView ps9, DailyReminderSelectorView ps1, DailyReminderSelectorView ps7, ToolbarBinding ps6, NotificationToggleView ivInfo, DailyReminderSelectorView ivLogo, TextView celebrationTitle, TextView tvDescription, TextView tvExpiration, DailyReminderSelectorView stampsBox) {
      this.variant = 2;
      this.rootView = rootView;
      this.animationView = animationView;
      this.celebrationBox = celebrationBox;
      this.tvTitle = tvTitle;
      this.clHeader = clHeader;
      this.ps10 = ps10;
      this.ps3 = ps3;
      this.ps2 = ps2;
      this.rootLayout = rootLayout;
      this.ps8 = ps8;
      this.ps5 = ps5;
      this.ps4 = ps4;
      this.ps9 = ps9;
      this.ps1 = ps1;
      this.ps7 = ps7;
      this.ps6 = ps6;
      this.ivInfo = ivInfo;
      this.ivLogo = ivLogo;
      this.celebrationTitle = celebrationTitle;
      this.tvDescription = tvDescription;
      this.tvExpiration = tvExpiration;
      this.stampsBox = stampsBox;
   }

   /**
    * Variant 3 is built from a button, a card, four images, a ConstraintLayout in ps1, a
    * ScrollView in ps7, a ToolbarBinding in ps6, eleven texts and a plain view in ps4.
    */
   public LoyaltyCardBinding(ConstraintLayout rootView, Button celebrationBox, CardView animationView, ImageView ivInfo, ImageView ivLogo, ImageView stampsBox, ImageView ps9, ConstraintLayout ps1, ScrollView ps7, TextView celebrationTitle, TextView tvDescription, TextView tvExpiration, ToolbarBinding ps6, TextView tvTitle, TextView clHeader, TextView rootLayout, TextView ps8, TextView ps5, TextView ps10, TextView ps3, TextView ps2, View ps4) {
      this.variant = 3;
      this.rootView = rootView;
      this.celebrationBox = celebrationBox;
      this.animationView = animationView;
      this.ivInfo = ivInfo;
      this.ivLogo = ivLogo;
      this.stampsBox = stampsBox;
      this.ps9 = ps9;
      this.ps1 = ps1;
      this.ps7 = ps7;
      this.celebrationTitle = celebrationTitle;
      this.tvDescription = tvDescription;
      this.tvExpiration = tvExpiration;
      this.ps6 = ps6;
      this.tvTitle = tvTitle;
      this.clHeader = clHeader;
      this.rootLayout = rootLayout;
      this.ps8 = ps8;
      this.ps5 = ps5;
      this.ps10 = ps10;
      this.ps3 = ps3;
      this.ps2 = ps2;
      this.ps4 = ps4;
   }

   /** The info button, as the card view names it (a discover card's logo, variant 0). */
   public ImageView getInfoIcon() {
      return (ImageView) ivInfo;
   }

   public static LoyaltyCardBinding inflate(LayoutInflater inflater, ViewGroup parent) {
      // The view is inflated without attaching, so parent only supplies layout params, and is then
      // added to parent at once. parent must not be null, and the view stays added even if a
      // lookup below throws.
      View view = inflater.inflate(R.layout.loyalty_card_view_normal, parent, false);
      parent.addView(view);
      // id always holds the view being looked up, so the exception names the first one missing.
      // For example, if everything up to psFour is found and psNine is absent, the message names
      // psNine.
      int id = R.id.celebrationAnimation;
      LottieAnimationView celebrationAnimation = (LottieAnimationView)ViewUtils.findChildViewById(view, R.id.celebrationAnimation);
      if (celebrationAnimation != null) {
         id = R.id.celebrationBox;
         ConstraintLayout celebrationBox = (ConstraintLayout)ViewUtils.findChildViewById(view, R.id.celebrationBox);
         if (celebrationBox != null) {
            id = R.id.celebrationTitle;
            TextView celebrationTitle = (TextView)ViewUtils.findChildViewById(view, R.id.celebrationTitle);
            if (celebrationTitle != null) {
               id = R.id.headerBox;
               ConstraintLayout headerBox = (ConstraintLayout)ViewUtils.findChildViewById(view, R.id.headerBox);
               if (headerBox != null) {
                  id = R.id.ivInfo;
                  ImageView ivInfo = (ImageView)ViewUtils.findChildViewById(view, R.id.ivInfo);
                  if (ivInfo != null) {
                     id = R.id.ivLogo;
                     ImageView ivLogo = (ImageView)ViewUtils.findChildViewById(view, R.id.ivLogo);
                     if (ivLogo != null) {
                        // The root is cast only after ivLogo is found; a root that is not a
                        // ConstraintLayout throws ClassCastException instead of the missing-view
                        // error.
                        ConstraintLayout root = (ConstraintLayout)view;
                        id = R.id.psEight;
                        LoyaltyStampView psEight = (LoyaltyStampView)ViewUtils.findChildViewById(view, R.id.psEight);
                        if (psEight != null) {
                           id = R.id.psFive;
                           LoyaltyStampView psFive = (LoyaltyStampView)ViewUtils.findChildViewById(view, R.id.psFive);
                           if (psFive != null) {
                              id = R.id.psFour;
                              LoyaltyStampView psFour = (LoyaltyStampView)ViewUtils.findChildViewById(view, R.id.psFour);
                              if (psFour != null) {
                                 id = R.id.psNine;
                                 LoyaltyStampView psNine = (LoyaltyStampView)ViewUtils.findChildViewById(view, R.id.psNine);
                                 if (psNine != null) {
                                    id = R.id.psOne;
                                    LoyaltyStampView psOne = (LoyaltyStampView)ViewUtils.findChildViewById(view, R.id.psOne);
                                    if (psOne != null) {
                                       id = R.id.psSeven;
                                       LoyaltyStampView psSeven = (LoyaltyStampView)ViewUtils.findChildViewById(view, R.id.psSeven);
                                       if (psSeven != null) {
                                          id = R.id.psSix;
                                          LoyaltyStampView psSix = (LoyaltyStampView)ViewUtils.findChildViewById(view, R.id.psSix);
                                          if (psSix != null) {
                                             id = R.id.psTen;
                                             LoyaltyStampView psTen = (LoyaltyStampView)ViewUtils.findChildViewById(view, R.id.psTen);
                                             if (psTen != null) {
                                                id = R.id.psThree;
                                                LoyaltyStampView psThree = (LoyaltyStampView)ViewUtils.findChildViewById(view, R.id.psThree);
                                                if (psThree != null) {
                                                   id = R.id.psTwo;
                                                   LoyaltyStampView psTwo = (LoyaltyStampView)ViewUtils.findChildViewById(view, R.id.psTwo);
                                                   if (psTwo != null) {
                                                      id = R.id.stampsBox;
                                                      GridLayout stampsBox = (GridLayout)ViewUtils.findChildViewById(view, R.id.stampsBox);
                                                      if (stampsBox != null) {
                                                         id = R.id.tvDescription;
                                                         TextView tvDescription = (TextView)ViewUtils.findChildViewById(view, R.id.tvDescription);
                                                         if (tvDescription != null) {
                                                            id = R.id.tvExpiration;
                                                            TextView tvExpiration = (TextView)ViewUtils.findChildViewById(view, R.id.tvExpiration);
                                                            if (tvExpiration != null) {
                                                               id = R.id.tvTitle;
                                                               TextView tvTitle = (TextView)ViewUtils.findChildViewById(view, R.id.tvTitle);
                                                               if (tvTitle != null) {
                                                                  // Matches the variant 1 constructor: headerBox
                                                                  // becomes clHeader, and celebrationAnimation becomes
                                                                  // animationView.
                                                                  return new LoyaltyCardBinding(root, celebrationAnimation, celebrationBox, celebrationTitle, headerBox, ivInfo, ivLogo, root, psEight, psFive, psFour, psNine, psOne, psSeven, psSix, psTen, psThree, psTwo, stampsBox, tvDescription, tvExpiration, tvTitle);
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
                     }
                  }
               }
            }
         }
      }

      // Reached only when a lookup returned null; getResourceName turns id into a
      // package:type/entry name for the message.
      String resourceName = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   @Override
   public final View getRoot() {
      int variant = this.variant;
      ConstraintLayout rootView = this.rootView;
      switch (variant) {
         // Variant 0's rootView is the inner itemContent layout, so its root is the card kept in
         // animationView; every other variant returns rootView.
         case 0:
            return (CardView)this.animationView;
         case 1:
         case 2:
            return rootView;
         default:
            return rootView;
      }
   }
}
