/*
 * Binds an order details screen: a scroll view root, a container holding three included section
 * layouts, and an optional toolbar. The parent has no expressions of its own. It forwards
 * executing, pending checks and invalidation to every section, alongside its own flags.
 * onFieldChange maps local fields 0, 1 and 2 to bits 0x1, 0x2 and 0x4, while invalidateAll uses
 * 0x8.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.app.tgtg.R;


public final class OrderDetailsBinding extends SectionsBinding {
  public static final IncludedLayouts sIncludes;

  public static final SparseIntArray sViewsWithIds;

  public long mDirtyFlags = -1L;

  static {
    sIncludes = new IncludedLayouts(6);
    // Slot 1, the container, includes three layouts at slots 3, 4 and 5; the array size of 6
    // covers slots 0 to 5.
    sIncludes.setIncludes(1, new String[] {"mnu_order_details_status", "mnu_order_details_overview", "mnu_order_details_what_vp"}, new int[] {3, 4, 5}, new int[] {R.layout.mnu_order_details_status, R.layout.mnu_order_details_overview, R.layout.mnu_order_details_what_vp});
    sViewsWithIds = new SparseIntArray();

    sViewsWithIds.put(R.id.toolbar, 2);
  }

  public OrderDetailsBinding(View root0) {
    this(root0, mapBindings(null, root0, 6, sIncludes, sViewsWithIds));
  }

  private OrderDetailsBinding(View root0, Object[] bindings) {
    // Slot 2 is turned into a ToolbarBinding only when present; otherwise null is passed.
    super(null, root0, (OrderListItemBinding) bindings[4], (OrderDetailsContentBinding) bindings[3], (ViewPagerBaseBinding) bindings[5], (LinearLayout) bindings[1], bindings[2] != null ? ToolbarBinding.bind((View) bindings[2]) : null);
    // Each non-null section is registered as a contained binding, tying it to this parent binding.
    if (this.firstSection != null) {
      setContainedBinding(this.firstSection);
    }
    if (this.secondSection != null) {
      setContainedBinding(this.secondSection);
    }
    if (this.thirdSection != null) {
      setContainedBinding(this.thirdSection);
    }
    ((ScrollView) bindings[0]).setTag(null);
    this.container.setTag(null);
    root0.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public final void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
    // The sections run their own pending bindings because all of this screen's binding work lives
    // in them.
    this.secondSection.executePendingBindings();
    this.firstSection.executePendingBindings();
    this.thirdSection.executePendingBindings();
  }

  @Override
  public final boolean hasPendingBindings() {
    // Returns true as soon as the parent or any section has work pending, checking in the same
    // order as executeBindings.
    synchronized(this) {
      if (mDirtyFlags != 0) {
          return true;
      }
    }
    if (this.secondSection.hasPendingBindings()) {
        return true;
    }
    if (this.firstSection.hasPendingBindings()) {
        return true;
    }
    if (this.thirdSection.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
      // 0x8 is the full-invalidation bit, separate from the three bits onFieldChange sets; each
      // section is invalidated too, so a later pass refreshes everything.
      mDirtyFlags = 8;
    }
    this.secondSection.invalidateAll();
    this.firstSection.invalidateAll();
    this.thirdSection.invalidateAll();
    requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object,
      int fieldId) {
    // Field 0 sets 0x1, field 1 (first section) goes to onChangeFirstSection and field 2 (third
    // section) to onChangeThirdSection. Any other local field, or any non-zero fieldId, is refused
    // with false.
    switch (localFieldId) {
      case 0 :
        if (fieldId == 0) {
          synchronized(this) {
            mDirtyFlags |= 0x1L;
          }
          return true;
        }
        return false;
      case 1 :
        return onChangeFirstSection(fieldId);
      case 2 :
        return onChangeThirdSection(fieldId);
    }
    return false;
  }
  public final boolean onChangeFirstSection(int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  public final boolean onChangeThirdSection(int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }

  
  @Override
  public boolean setVariable(int variableId, Object variable) {
    // The layout declares no variables.
    return false;
  }
}
