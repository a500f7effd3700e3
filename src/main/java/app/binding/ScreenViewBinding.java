/*
 * One view-binding class shared by six layouts. Each constructor records a layoutType from 0 to 5
 * and stores that layout's views in the same twelve generic fields, whose names match the
 * post-purchase popup's views. Static inflate builds the address editor (type 1), static bind
 * builds the multiple-store card (type 3), and MainScreenBinding builds type 0. Accessors cast a
 * generic field back to the type it holds in one layout, so each is only valid for the layout it
 * names; a few switch on layoutType where two layouts share a name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.app.tgtg.R;
import com.app.tgtg.customview.BottomFadingScrollView;
import com.app.tgtg.customview.InputFieldView;
import com.app.tgtg.customview.TGTGLoadingView;

import viewbinding.RootBindingContract;

public final class ScreenViewBinding implements RootBindingContract {
  // Tells which of the layouts sharing this class the binding was built for
  public final int layoutType;

  public final ConstraintLayout root;

  public final View bottomIcon;

  /**
   * Declared Object because type 1 stores an IncludedBinding here, while the other types store a
   * ConstraintLayout.
   */
  public final Object innerLayout;

  public final View closeBtn;

  public final View ivMnuIcon;

  public final View topIcon;

  public final View ivTriangle;

  public final View popupBox;

  /**
   * Declared Object because it holds an IncludedBinding in type 2, a RelativeLayout in type 3, an
   * InputFieldView in type 1 and a TextView otherwise; it is read through getTvTopText, getExtra
   * or getInputFieldCity.
   */
  final Object tvTopText;

  public final TextView bottomText;

  public final TextView tvMnuText;

  public final TextView popupTitle;

  /**
   * The overloads differ only in parameter types and order, and that order differs from the field
   * order; the layoutType each one sets decides which accessors are valid.
   */
  public ScreenViewBinding(ConstraintLayout root0, ImageView bottomIcon0, View ivMnuIcon0, TextView bottomText0, TextView tvMnuText0, TextView popupTitle0, TextView tvTopText0, LinearLayout topIcon0, ImageView closeBtn0, ConstraintLayout innerLayout0, RelativeLayout ivTriangle0, TextView popupBox0) {
    this.layoutType = 4;
    this.root = root0;
    this.bottomIcon = bottomIcon0;
    this.ivMnuIcon = ivMnuIcon0;
    this.bottomText = bottomText0;
    this.tvMnuText = tvMnuText0;
    this.popupTitle = popupTitle0;
    this.tvTopText = tvTopText0;
    this.topIcon = topIcon0;
    this.closeBtn = closeBtn0;
    this.innerLayout = innerLayout0;
    this.ivTriangle = ivTriangle0;
    this.popupBox = popupBox0;
  }

  public final ConstraintLayout getRootLayout() {
    return root;
  }

  @Override
  public final View getRoot() {
    // Returns the same object as getRootLayout, typed as View to satisfy RootBindingContract.
    return root;
  }

  public ScreenViewBinding(ConstraintLayout root0, ImageView bottomIcon0, ConstraintLayout innerLayout0, TextView bottomText0, TextView tvMnuText0, TextView popupTitle0, TextView tvTopText0, LinearLayout ivMnuIcon0, ImageView closeBtn0, RelativeLayout topIcon0, TextView ivTriangle0, TextView popupBox0) {
    this.layoutType = 5;
    this.root = root0;
    this.bottomIcon = bottomIcon0;
    this.innerLayout = innerLayout0;
    this.bottomText = bottomText0;
    this.tvMnuText = tvMnuText0;
    this.popupTitle = popupTitle0;
    this.tvTopText = tvTopText0;
    this.ivMnuIcon = ivMnuIcon0;
    this.closeBtn = closeBtn0;
    this.topIcon = topIcon0;
    this.ivTriangle = ivTriangle0;
    this.popupBox = popupBox0;
  }

  public ScreenViewBinding(ConstraintLayout root0, ConstraintLayout innerLayout0, ImageView bottomIcon0, ImageView closeBtn0, ImageView ivMnuIcon0, ImageView topIcon0, ImageView ivTriangle0, BottomFadingScrollView popupBox0, TextView bottomText0, TextView tvMnuText0, TextView popupTitle0, TextView tvTopText0) {
    this.layoutType = 0;
    this.root = root0;
    this.innerLayout = innerLayout0;
    this.bottomIcon = bottomIcon0;
    this.closeBtn = closeBtn0;
    this.ivMnuIcon = ivMnuIcon0;
    this.topIcon = topIcon0;
    this.ivTriangle = ivTriangle0;
    this.popupBox = popupBox0;
    this.bottomText = bottomText0;
    this.tvMnuText = tvMnuText0;
    this.popupTitle = popupTitle0;
    this.tvTopText = tvTopText0;
  }

  public ScreenViewBinding(ConstraintLayout root0, LinearLayout bottomIcon0, View closeBtn0, LinearLayout ivMnuIcon0, ConstraintLayout innerLayout0, TextView bottomText0, LinearLayout topIcon0, ConstraintLayout ivTriangle0, TextView tvMnuText0, RecyclerView popupBox0, RelativeLayout tvTopText0, TextView popupTitle0) {
    this.layoutType = 3;
    this.root = root0;
    this.bottomIcon = bottomIcon0;
    this.closeBtn = closeBtn0;
    this.ivMnuIcon = ivMnuIcon0;
    this.innerLayout = innerLayout0;
    this.bottomText = bottomText0;
    this.topIcon = topIcon0;
    this.ivTriangle = ivTriangle0;
    this.tvMnuText = tvMnuText0;
    this.popupBox = popupBox0;
    this.tvTopText = tvTopText0;
    this.popupTitle = popupTitle0;
  }

  public ScreenViewBinding(ConstraintLayout root0, TextView bottomText0, TextView tvMnuText0, TextView popupTitle0, IncludedBinding innerLayout0, ScrollView closeBtn0, InputFieldView ivMnuIcon0, InputFieldView topIcon0, InputFieldView ivTriangle0, InputFieldView popupBox0, InputFieldView tvTopText0, ImageView bottomIcon0) {
    this.layoutType = 1;
    this.root = root0;
    this.bottomText = bottomText0;
    this.tvMnuText = tvMnuText0;
    this.popupTitle = popupTitle0;
    this.innerLayout = innerLayout0;
    this.closeBtn = closeBtn0;
    this.ivMnuIcon = ivMnuIcon0;
    this.topIcon = topIcon0;
    this.ivTriangle = ivTriangle0;
    this.popupBox = popupBox0;
    this.tvTopText = tvTopText0;
    this.bottomIcon = bottomIcon0;
  }

  public ScreenViewBinding(ConstraintLayout root0, Button bottomIcon0, ConstraintLayout innerLayout0, RecyclerView closeBtn0, LinearLayout ivMnuIcon0, TGTGLoadingView topIcon0, LottieAnimationView ivTriangle0, EditText popupBox0, IncludedBinding tvTopText0, TextView bottomText0, TextView tvMnuText0, TextView popupTitle0) {
    this.layoutType = 2;
    this.root = root0;
    this.bottomIcon = bottomIcon0;
    this.innerLayout = innerLayout0;
    this.closeBtn = closeBtn0;
    this.ivMnuIcon = ivMnuIcon0;
    this.topIcon = topIcon0;
    this.ivTriangle = ivTriangle0;
    this.popupBox = popupBox0;
    this.tvTopText = tvTopText0;
    this.bottomText = bottomText0;
    this.tvMnuText = tvMnuText0;
    this.popupTitle = popupTitle0;
  }

  /** Inflates the address editor's layout (layoutType 1). */
  public static ScreenViewBinding inflate(LayoutInflater inflater) {
    // Inflated without a parent, so the root's XML layout params are not applied until it is
    // attached somewhere.
    View root = inflater.inflate(R.layout.activity_edit_address, null, false);
    // findViewById gives null for an absent id and the casts let null through, so a missing view
    // shows up only when its accessor is used.
    return new ScreenViewBinding((ConstraintLayout) root, (TextView) root.findViewById(R.id.btnDeleteAddress),
        (TextView) root.findViewById(R.id.countryField), (TextView) root.findViewById(R.id.countryLabel),
        new IncludedBinding(root.findViewById(R.id.editAddressToolbar)), (ScrollView) root.findViewById(R.id.scrollView),
        (InputFieldView) root.findViewById(R.id.inputFieldAddress), (InputFieldView) root.findViewById(R.id.inputFieldAddressLine),
        (InputFieldView) root.findViewById(R.id.inputFieldProvince), (InputFieldView) root.findViewById(R.id.inputFieldPostalCode),
        (InputFieldView) root.findViewById(R.id.inputFieldCity), (ImageView) root.findViewById(R.id.countryArrow));
  }

  // The address editor's views (layoutType 1) by their layout ids.
  public final ToolbarBinding2 getEditAddressToolbar() {
    // Calls ToolbarBinding2.bind on each call; outside type 1, innerLayout is a ConstraintLayout
    // and the cast throws ClassCastException.
    return ToolbarBinding2.bind(((IncludedBinding) innerLayout).getRoot());
  }

  public final ScrollView getScrollView() {
    // closeBtn holds the scroll view only in type 1.
    return (ScrollView) closeBtn;
  }

  public final TextView getBtnDeleteAddress() {
    return bottomText;
  }

  public final TextView getCountryField() {
    return tvMnuText;
  }

  public final InputFieldView getInputFieldAddress() {
    // In type 1 the five address inputs sit in ivMnuIcon, topIcon, ivTriangle, popupBox and
    // tvTopText; in type 0 these fields hold ImageViews, so the casts throw.
    return (InputFieldView) ivMnuIcon;
  }

  public final InputFieldView getInputFieldAddressLine() {
    return (InputFieldView) topIcon;
  }

  public final InputFieldView getInputFieldProvince() {
    return (InputFieldView) ivTriangle;
  }

  public final InputFieldView getInputFieldPostalCode() {
    return (InputFieldView) popupBox;
  }

  public final InputFieldView getInputFieldCity() {
    return (InputFieldView) tvTopText;
  }

  /** Binds item_list_map_multiple_store.xml (layoutType 3), a Browse map card of several stores at one place. */
  public static ScreenViewBinding bind(View root) {
    // Arguments follow the type 3 signature's order: badge goes to bottomIcon, icon to closeBtn,
    // footer to ivMnuIcon, subtitleView to bottomText, storeCounter to tvMnuText, itemsList to
    // popupBox and titleView to popupTitle.
    return new ScreenViewBinding((ConstraintLayout) root, (LinearLayout) root.findViewById(R.id.badge),
        root.findViewById(R.id.icon), (LinearLayout) root.findViewById(R.id.footer),
        (ConstraintLayout) root.findViewById(R.id.collapsedContainer), (TextView) root.findViewById(R.id.subtitleView),
        (LinearLayout) root.findViewById(R.id.panel), (ConstraintLayout) root.findViewById(R.id.expandedContainer),
        (TextView) root.findViewById(R.id.storeCounter), (RecyclerView) root.findViewById(R.id.itemsList),
        (RelativeLayout) root.findViewById(R.id.extra), (TextView) root.findViewById(R.id.titleView));
  }

  // The multiple-store card's views (layoutType 3) by their layout ids; badge, icon and titleView name other views of
  // the post-purchase popup (layoutType 0).
  public final View getBadge() {
    // In type 0 the badge is the triangle in ivTriangle; every other type returns bottomIcon,
    // which type 3 fills with R.id.badge.
    return layoutType == 0 ? ivTriangle : bottomIcon;
  }

  public final View getIcon() {
    // Type 0 returns ivMnuIcon; every other type returns closeBtn, which type 3 fills with
    // R.id.icon.
    return layoutType == 0 ? ivMnuIcon : closeBtn;
  }

  public final LinearLayout getFooter() {
    // In type 0, ivMnuIcon is an ImageView, so this cast throws ClassCastException there.
    return (LinearLayout) ivMnuIcon;
  }

  public final TextView getSubtitleView() {
    return bottomText;
  }

  public final LinearLayout getPanel() {
    return (LinearLayout) topIcon;
  }

  public final TextView getStoreCounter() {
    return tvMnuText;
  }

  public final RelativeLayout getExtra() {
    // tvTopText is a RelativeLayout only in type 3; the TextView it holds in types 4 and 5 fails
    // this cast.
    return (RelativeLayout) tvTopText;
  }

  public final TextView getTitleView() {
    // Type 0 maps titleView to bottomText; other types use popupTitle, which type 3 fills from
    // R.id.titleView and whose subtitleView is in bottomText.
    return layoutType == 0 ? bottomText : popupTitle;
  }

  // The main screen's post-purchase popup (layoutType 0) by the names the active-order banner gives its views (also
  // badge: the triangle, icon: the parcel icon, titleView: the bottom text).
  public final ConstraintLayout getGroup() {
    return root;
  }

  public final TextView getTvTopText() {
    // The cast fails in type 2, where the field is an IncludedBinding, and in type 3, where it is
    // a RelativeLayout.
    return (TextView) tvTopText;
  }

  public final View getIvTopIcon() {
    return topIcon;
  }

  public final TextView getSubtitle() {
    // Reads the same field as getStoreCounter and getCountryField; which view it is depends on
    // layoutType.
    return tvMnuText;
  }

  public final View getSecondaryIcon() {
    return bottomIcon;
  }

  public final View getImage() {
    return closeBtn;
  }

  public final View getLabelView() {
    return popupBox;
  }

  public final TextView getActionView() {
    return popupTitle;
  }
}
