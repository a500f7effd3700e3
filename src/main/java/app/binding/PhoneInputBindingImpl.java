/*
 * Fills PhoneInputBinding from one mapBindings pass over the inflated prompt, placing each view
 * whose ID is in viewIdsByIndex in that slot, with the root in slot 0. The private constructor
 * casts slots into the ten fields and casts the guidelines, inner container and text input layouts
 * into locals, then registers the binding on the root and marks it dirty. With no expressions or
 * variables, executeBindings merely clears dirtyFlags and setVariable rejects every ID.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.app.tgtg.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class PhoneInputBindingImpl extends PhoneInputBinding {

  /**
   * IDs take slots 1 to 15 and the root takes 0, so mapBindings is asked for 16 slots; a view
   * added to this table needs that count raised as well.
   */
  public static final SparseIntArray viewIdsByIndex = new SparseIntArray();
  static {
    viewIdsByIndex.put(R.id.logo, 1);
    viewIdsByIndex.put(R.id.title, 2);
    viewIdsByIndex.put(R.id.tvHint, 3);
    viewIdsByIndex.put(R.id.constraintLayout2, 4);
    viewIdsByIndex.put(R.id.llInput, 5);
    viewIdsByIndex.put(R.id.inputLayoutPhonePrefix, 6);
    viewIdsByIndex.put(R.id.etPhonePrefix, 7);
    viewIdsByIndex.put(R.id.inputLayoutPhoneNumber, 8);
    viewIdsByIndex.put(R.id.etPhoneNumber, 9);
    viewIdsByIndex.put(R.id.tvError, 10);
    viewIdsByIndex.put(R.id.btnPositive, 11);
    viewIdsByIndex.put(R.id.btnNegative, 12);
    viewIdsByIndex.put(R.id.guideImageLeft, 13);
    viewIdsByIndex.put(R.id.guideImageRight, 14);
    viewIdsByIndex.put(R.id.guideline2, 15);
  }
  /**
   * Starts at -1 so a fresh instance reports pending bindings; any non-zero value means pending.
   */
  public long dirtyFlags = -1L;

  public PhoneInputBindingImpl(final View view) {
    this(view, ViewDataBinding.mapBindings(null, view, 16, null, viewIdsByIndex));
  }

  private PhoneInputBindingImpl(final View view, final Object[] bindings) {
    // The prefix and number fields come from slots 7 and 9, not from their wrapping layouts at 6
    // and 8, which are only cast below.
    super(null, view, (Button) bindings[12], (AppCompatImageButton) bindings[11], (ConstraintLayout) bindings[0], (TextInputEditText) bindings[9], (TextInputEditText) bindings[7], (LinearLayout) bindings[5], (LottieAnimationView) bindings[1], (TextView) bindings[2], (TextView) bindings[10], (TextView) bindings[3]);
    // Mapped views without a field are still type-checked
    ConstraintLayout inputContainer = (ConstraintLayout) bindings[4];
    Guideline imageLeftGuide = (Guideline) bindings[13];
    Guideline imageRightGuide = (Guideline) bindings[14];
    Guideline guideline = (Guideline) bindings[15];
    TextInputLayout phoneNumberLayout = (TextInputLayout) bindings[8];
    TextInputLayout phonePrefixLayout = (TextInputLayout) bindings[6];
    this.rootLayout.setTag(null);
    view.setTag(R.id.dataBinding, this);
    // Marks the binding dirty and schedules a rebind, so hasPendingBindings stays true until
    // executeBindings runs.
    this.invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
      dirtyFlags = 1L;
    }
    this.requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      return dirtyFlags != 0L;
    }
  }

  @Override
  public final void executeBindings() {
    synchronized(this) {
        dirtyFlags = 0L;
    }
  }

  @Override
  protected final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variables are declared in this layout.
    return false;
  }
}
