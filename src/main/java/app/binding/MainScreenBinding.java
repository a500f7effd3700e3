/*
 * Builds the main screen's binding from a root mapped into 16 slots. Most slots go straight to
 * MainContentBinding. Slots 2 and 3 hold the roots of a post-purchase popup and a timed tooltip,
 * which bindPopup and bindTooltip turn into view bindings by looking up their children. Both
 * helpers return null when their slot is empty and throw a NullPointerException naming the first
 * child they cannot find. The layout declares no variables and no observed fields, so the
 * dirty-flag methods only track whether a rebind is pending.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.drawerlayout.widget.DrawerLayout;

import com.app.tgtg.R;
import com.app.tgtg.customview.AlertBanner;
import com.app.tgtg.customview.BottomFadingScrollView;
import com.app.tgtg.customview.MessageBarView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;

import util.ViewUtils;

public final class MainScreenBinding extends MainContentBinding {
  /**
   * Maps each id to its slot; slot 0 is the drawer root and slot 1 a constraint layout whose tag
   * the constructor clears, and neither is listed here.
   */
  public static final SparseIntArray sViewsWithIds;

  /**
   * -1 marks everything dirty until the first pass; each method here touches it only under
   * synchronized(this).
   */
  public long mDirtyFlags = -1L;

  static {
    sViewsWithIds = new SparseIntArray();

    sViewsWithIds.put(R.id.postPurchasePopup, 2);
    sViewsWithIds.put(R.id.timedTooltip, 3);
    sViewsWithIds.put(R.id.coordinator_layout, 4);
    sViewsWithIds.put(R.id.content_frame, 5);
    sViewsWithIds.put(R.id.topView, 6);
    sViewsWithIds.put(R.id.backgroundView, 7);
    sViewsWithIds.put(R.id.alertBanner, 8);
    sViewsWithIds.put(R.id.tooltipContainer, 9);
    sViewsWithIds.put(R.id.bottomNavigationBar, 10);
    sViewsWithIds.put(R.id.messageBar, 11);
    sViewsWithIds.put(R.id.loaderContainer, 12);
    sViewsWithIds.put(R.id.loaderAnimation, 13);
    sViewsWithIds.put(R.id.guideline2, 14);
    sViewsWithIds.put(R.id.navigationDrawer, 15);
  }

  public MainScreenBinding(View root0) {
    this(root0, mapBindings(null, root0, 16, null, sViewsWithIds));
  }

  /**
   * Returns null when slot 2 is empty; otherwise returns a layoutType 0 ScreenViewBinding whose
   * root is also passed as its inner layout.
   */
  private static ScreenViewBinding bindPopup(Object[] bindings) {
    Object postPurchasePopupView = bindings[2];
    ScreenViewBinding postPurchasePopup;
    // The labelled blocks act as jumps: break missingId goes to the throw with id still holding
    // the last id searched, and break bindPopup skips the throw once the result is assigned.
    bindPopup: {
      if (postPurchasePopupView != null) {
        View popupRoot = (View) postPurchasePopupView;
        int id;
        missingId: {
          // The cast comes before any lookup, so a root that is not a ConstraintLayout fails with
          // a ClassCastException instead of the missing-id message.
          ConstraintLayout popupLayout0 = (ConstraintLayout) popupRoot;

          // id is updated before each search, so the message names the exact child that is absent.
          // Example: if ivClose is missing, id is R.id.ivClose and the message ends with that id's
          // resource name.
          id = R.id.ivBottomIcon;
          ImageView bottomIcon0 = (ImageView) ViewUtils.findChildViewById(popupRoot, id);
          if (bottomIcon0 == null) {
            break missingId;
          }
          id = R.id.ivClose;
          ImageView closeBtn0 = (ImageView) ViewUtils.findChildViewById(popupRoot, id);
          if (closeBtn0 == null) {
            break missingId;
          }
          id = R.id.ivMnuIcon;
          ImageView ivMnuIcon0 = (ImageView) ViewUtils.findChildViewById(popupRoot, id);
          if (ivMnuIcon0 == null) {
            break missingId;
          }
          id = R.id.ivTopIcon;
          ImageView topIcon0 = (ImageView) ViewUtils.findChildViewById(popupRoot, id);
          if (topIcon0 == null) {
            break missingId;
          }
          id = R.id.ivTriangle;
          ImageView ivTriangle0 = (ImageView) ViewUtils.findChildViewById(popupRoot, id);
          if (ivTriangle0 == null) {
            break missingId;
          }
          id = R.id.svPopupBox;
          BottomFadingScrollView popupBox0 = (BottomFadingScrollView) ViewUtils.findChildViewById(popupRoot, id);
          if (popupBox0 == null) {
            break missingId;
          }
          id = R.id.tvBottomText;
          TextView bottomText0 = (TextView) ViewUtils.findChildViewById(popupRoot, id);
          if (bottomText0 == null) {
            break missingId;
          }
          id = R.id.tvMnuText;
          TextView tvMnuText0 = (TextView) ViewUtils.findChildViewById(popupRoot, id);
          if (tvMnuText0 == null) {
            break missingId;
          }
          id = R.id.tvPopupTitle;
          TextView popupTitle0 = (TextView) ViewUtils.findChildViewById(popupRoot, id);
          if (popupTitle0 == null) {
            break missingId;
          }
          id = R.id.tvTopText;
          TextView tvTopText0 = (TextView) ViewUtils.findChildViewById(popupRoot, id);
          if (tvTopText0 == null) {
            break missingId;
          }

          postPurchasePopup = new ScreenViewBinding(popupLayout0, popupLayout0, bottomIcon0, closeBtn0, ivMnuIcon0, topIcon0, ivTriangle0, popupBox0, bottomText0, tvMnuText0, popupTitle0, tvTopText0);
          break bindPopup;
        }
        // getResourceName returns the package:type/entry form of the id for the message.
        String missingId0 = popupRoot.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId0));
      }
      // An empty popup slot is allowed and gives null instead of an exception.
      postPurchasePopup = null;
    }
    return postPurchasePopup;
  }

  /**
   * Uses the same scheme as bindPopup for slot 3, checking five children and returning null when
   * the slot is empty.
   */
  private static ScreenLayoutBinding bindTooltip(Object[] bindings) {
    Object timedTooltipView = bindings[3];
    ScreenLayoutBinding timedTooltip;
    bindTooltip: {
      if (timedTooltipView != null) {
        View tooltipRoot = (View) timedTooltipView;
        int id;
        missingId: {
          id = R.id.dialogPointerView;
          View dialogPointerView0 = ViewUtils.findChildViewById(tooltipRoot, id);
          if (dialogPointerView0 == null) {
            break missingId;
          }
          id = R.id.mainBackground;
          ConstraintLayout mainBackground0 = (ConstraintLayout) ViewUtils.findChildViewById(tooltipRoot, id);
          if (mainBackground0 == null) {
            break missingId;
          }
          id = R.id.timedTooltipTV;
          TextView timedTooltipText0 = (TextView) ViewUtils.findChildViewById(tooltipRoot, id);
          if (timedTooltipText0 == null) {
            break missingId;
          }
          id = R.id.tooltip;
          ConstraintLayout tooltip0 = (ConstraintLayout) ViewUtils.findChildViewById(tooltipRoot, id);
          if (tooltip0 == null) {
            break missingId;
          }
          // This cast comes after four lookups, so a missing child among those is reported before
          // a wrong root type would be.
          ConstraintLayout tooltipLayout0 = (ConstraintLayout) tooltipRoot;
          id = R.id.tooltipGuideline;
          Guideline tooltipGuideline0 = (Guideline) ViewUtils.findChildViewById(tooltipRoot, id);
          if (tooltipGuideline0 == null) {
            break missingId;
          }

          // The tooltip root is passed twice: once as the binding's root and again after the
          // tooltip view.
          timedTooltip = new ScreenLayoutBinding(tooltipLayout0, dialogPointerView0, mainBackground0, timedTooltipText0, tooltip0, tooltipLayout0, tooltipGuideline0);
          break bindTooltip;
        }
        String missingId0 = tooltipRoot.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId0));
      }
      timedTooltip = null;
    }
    return timedTooltip;
  }

  // The first commit's name here for MainContentBinding's drawerLayout (the root, slot 0).
  private final DrawerLayout dlMain;

  private MainScreenBinding(View root0, Object[] bindings) {
    // bindPopup and bindTooltip run as super arguments, so a missing child stops construction
    // before any field of this class is assigned.
    super(null, root0, (AlertBanner) bindings[8], (BottomNavigationView) bindings[10], (FrameLayout) bindings[5], (DrawerLayout) bindings[0], (ConstraintLayout) bindings[12], (MessageBarView) bindings[11], (NavigationView) bindings[15], bindPopup(bindings), bindTooltip(bindings), (FrameLayout) bindings[9], (View) bindings[6]);
    dlMain = drawerLayout;
    this.dlMain.setTag(null);
    ((ConstraintLayout) bindings[1]).setTag(null);
    // Lets the data binding library return this instance for the root view.
    root0.setTag(R.id.dataBinding, this);
    // Sets the single dirty bit and schedules a pass, which does nothing but clear it.
    invalidateAll();
  }

  @Override
  public final void executeBindings() {
    synchronized(this) {
      // Nothing is bound, so a pass only resets the flags, after which hasPendingBindings reports
      // false.
      mDirtyFlags = 0;
    }
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 1;
    }
    requestRebind();
  }

  @Override
  protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable field is registered, so every change is refused.
    return false;
  }

  @Override
  public final boolean setVariable(int variableId, Object value) {
    // The layout declares no variables, so every id is refused.
    return false;
  }

}
