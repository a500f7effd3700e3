package app.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.app.tgtg.activities.filter.FilterSelectorButtonView;
import com.app.tgtg.util.FlowLayout;
import com.google.android.material.slider.RangeSlider;

import binding.RootBindingContract;

/**
 * Binding for two filter layouts. Variant 1 has a CoordinatorLayout root and variant 0 a
 * ConstraintLayout root.
 */
public final class FilterBinding implements RootBindingContract {

  public final int layoutVariant;
  public final LinearLayout chipsLayout;
  public final View firstOptionView;
  public final ImageView logoView;
  public final LinearLayout filterLayout;
  public final View searchField;
  public final View coordinatorRoot;
  /**
   * Holds a plain View in variant 1 and a ToolbarBinding in variant 0.
   */
  public final Object extraView;
  public final TextView subtitleView;
  public final TextView dateView;
  public final TextView priceView;
  public final View maxView;
  public final TextView countView;
  public final View thirdOptionView;
  public final LinearLayout ratingLayout;
  public final TextView minView;
  public final ViewGroup scrollView;
  public final View timeView;
  public final TextView titleView;
  public final TextView distanceView;
  public final View durationView;
  public final ConstraintLayout contentLayout;
  public final ConstraintLayout root;
  public final View secondOptionView;
  public final LinearLayout bottomLayout;
  public final Button submitButton;
  
  @Override
  public final View getRoot() {
    // Only variant 0 returns root; every other value casts coordinatorRoot, which only variant 1
    // fills with a CoordinatorLayout.
    switch (layoutVariant) {
      default:
        return (CoordinatorLayout) coordinatorRoot;
      case 0:
        return root;
    }
  }

  /**
   * Variant 1: several fields named as layouts hold FilterSelectorButtonViews, and scrollView
   * holds a FlowLayout.
   */
  public FilterBinding(CoordinatorLayout coordinatorRoot, ConstraintLayout root, TextView titleView,
      LinearLayout filterLayout, FilterSelectorButtonView firstOptionView,
      FilterSelectorButtonView secondOptionView, TextView subtitleView, TextView priceView,
      RangeSlider thirdOptionView, TextView distanceView, LinearLayout chipsLayout,
      FilterSelectorButtonView searchField, FilterSelectorButtonView ratingLayout, TextView dateView,
      ConstraintLayout contentLayout, FilterSelectorButtonView bottomLayout,
      FilterSelectorButtonView maxView, FilterSelectorButtonView durationView,
      FilterSelectorButtonView timeView, FlowLayout scrollView, TextView countView,
      ImageView logoView, TextView minView, Button submitButton, View extraView) {
    this.layoutVariant = 1;
    this.coordinatorRoot = coordinatorRoot;
    this.root = root;
    this.titleView = titleView;
    this.filterLayout = filterLayout;
    this.firstOptionView = firstOptionView;
    this.secondOptionView = secondOptionView;
    this.subtitleView = subtitleView;
    this.priceView = priceView;
    this.thirdOptionView = thirdOptionView;
    this.distanceView = distanceView;
    this.chipsLayout = chipsLayout;
    this.searchField = searchField;
    this.ratingLayout = ratingLayout;
    this.dateView = dateView;
    this.contentLayout = contentLayout;
    this.bottomLayout = bottomLayout;
    this.maxView = maxView;
    this.durationView = durationView;
    this.timeView = timeView;
    this.scrollView = scrollView;
    this.countView = countView;
    this.logoView = logoView;
    this.minView = minView;
    this.submitButton = submitButton;
    this.extraView = extraView;
  }

  /**
   * Variant 0: coordinatorRoot holds an ImageView, so this binding must keep variant 0 for getRoot
   * to work.
   */
  public FilterBinding(ConstraintLayout root, Button submitButton, ImageView logoView,
      EditText searchField, LinearLayout filterLayout, TextView titleView, TextView subtitleView,
      ImageView coordinatorRoot, ImageView firstOptionView, ImageView secondOptionView,
      ImageView thirdOptionView, LinearLayout chipsLayout, LinearLayout ratingLayout,
      ConstraintLayout contentLayout, ScrollView scrollView, LinearLayout bottomLayout,
      ToolbarBinding extraView, TextView priceView, TextView distanceView, TextView dateView,
      TextView countView, TextView minView, TextView maxView, TextView durationView,
      TextView timeView) {
    this.layoutVariant = 0;
    this.root = root;
    this.submitButton = submitButton;
    this.logoView = logoView;
    this.searchField = searchField;
    this.filterLayout = filterLayout;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.coordinatorRoot = coordinatorRoot;
    this.firstOptionView = firstOptionView;
    this.secondOptionView = secondOptionView;
    this.thirdOptionView = thirdOptionView;
    this.chipsLayout = chipsLayout;
    this.ratingLayout = ratingLayout;
    this.contentLayout = contentLayout;
    this.scrollView = scrollView;
    this.bottomLayout = bottomLayout;
    this.extraView = extraView;
    this.priceView = priceView;
    this.distanceView = distanceView;
    this.dateView = dateView;
    this.countView = countView;
    this.minView = minView;
    this.maxView = maxView;
    this.durationView = durationView;
    this.timeView = timeView;
  }

  /* Variant 1 (filters_bottom_sheet_fragment.xml, the filter sheet), as FiltersBottomSheetFragment names its views. */

  /** Variant 1: the close button. */
  public final ImageView getPageClose() {
    return (ImageView) logoView;
  }

  /** Variant 1: the button that applies the filters (with the live count). */
  public final Button getShowFilterResults() {
    return (Button) submitButton;
  }

  /** Variant 1: the button that clears the filters. */
  public final TextView getClearFilters() {
    return (TextView) titleView;
  }

  /** Variant 1: the pickup-day option today. */
  public final FilterSelectorButtonView getCollectionDayOptionToday() {
    return (FilterSelectorButtonView) firstOptionView;
  }

  /** Variant 1: the pickup-day option tomorrow. */
  public final FilterSelectorButtonView getCollectionDayOptionTomorrow() {
    return (FilterSelectorButtonView) secondOptionView;
  }

  /** Variant 1: the pickup time window chosen, as text. */
  public final TextView getCollectionTimeDescription() {
    return (TextView) priceView;
  }

  /** Variant 1: the pickup time window's slider. */
  public final RangeSlider getCollectionTimePicker() {
    return (RangeSlider) thirdOptionView;
  }

  /** Variant 1: the food type option meals. */
  public final FilterSelectorButtonView getFoodTypeOptionMeals() {
    return (FilterSelectorButtonView) durationView;
  }

  /** Variant 1: the food type option bread and pastries. */
  public final FilterSelectorButtonView getFoodTypeOptionBread() {
    return (FilterSelectorButtonView) bottomLayout;
  }

  /** Variant 1: the food type option groceries. */
  public final FilterSelectorButtonView getFoodTypeOptionGroceries() {
    return (FilterSelectorButtonView) maxView;
  }

  /** Variant 1: the food type option other. */
  public final FilterSelectorButtonView getFoodTypeOptionOther() {
    return (FilterSelectorButtonView) timeView;
  }

  /** Variant 1: the diet option vegetarian. */
  public final FilterSelectorButtonView getDietaryPrefsOptionVegetarian() {
    return (FilterSelectorButtonView) ratingLayout;
  }

  /** Variant 1: the diet option vegan. */
  public final FilterSelectorButtonView getDietaryPrefsOptionVegan() {
    return (FilterSelectorButtonView) searchField;
  }

  /*
   * Variant 0 is the business sign-up form (layout fragment_store_signup): the store's name in
   * searchField, the contact's InputFieldViews in filterLayout, chipsLayout, ratingLayout and
   * bottomLayout, the info button in logoView; the form has no other views.
   */

  /** Binds the business sign-up form's inflated [root] (variant 0). */
  public static FilterBinding bindStoreSignup(View root) {
    return new FilterBinding((ConstraintLayout) root, root.findViewById(com.app.tgtg.R.id.submitButton),
        root.findViewById(com.app.tgtg.R.id.btnInfo), root.findViewById(com.app.tgtg.R.id.storeNameInput),
        root.findViewById(com.app.tgtg.R.id.firstNameInput), root.findViewById(com.app.tgtg.R.id.title), null, null,
        null, null, null, root.findViewById(com.app.tgtg.R.id.lastNameInput), root.findViewById(com.app.tgtg.R.id.phoneInput),
        null, root.findViewById(com.app.tgtg.R.id.scrollView), root.findViewById(com.app.tgtg.R.id.emailInput), null,
        null, null, null, null, null, null, null, null);
  }

  /** Variant 0: the store's name. */
  public final EditText getStoreNameInput() {
    return (EditText) searchField;
  }

  /** Variant 0: the contact's first name (an InputFieldView). */
  public final View getFirstNameInput() {
    return filterLayout;
  }

  /** Variant 0: the contact's last name (an InputFieldView). */
  public final View getLastNameInput() {
    return chipsLayout;
  }

  /** Variant 0: the contact's phone number (an InputFieldView). */
  public final View getPhoneInput() {
    return ratingLayout;
  }

  /** Variant 0: the contact's email (an InputFieldView). */
  public final View getEmailInput() {
    return bottomLayout;
  }

  /** Variant 0: the button that explains the sign-up. */
  public final ImageView getBtnInfo() {
    return logoView;
  }
}
