package app.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.app.tgtg.R;

/**
 * Binding for a layout whose only collected view is its root ConstraintLayout.
 */
public final class SingleViewBinding extends CountryListBindingBase  {
  public long dirtyFlags = -1;
  public SingleViewBinding(View rootView) {
    // Collects the views of the layout before the base class is set up.
    this(rootView, androidx.databinding.i_2.M(rootView, 1, null, null));
  }

  private SingleViewBinding(View rootView, Object[] bindings) {
    super(rootView, null);
    ((ConstraintLayout) bindings[0]).setTag(null);
    rootView.setTag(R.id.dataBinding, this);
    // Runs last, so the flag is raised only after every field is set.
    K();
  }

  // Nothing is bound; only the pending flag is cleared.
  @Override
  public final void F() {
    synchronized (this) {
      this.dirtyFlags = 0;
    }
  }
  @Override
  public final void K() {
    synchronized (this) {
        // Marks the binding as pending before P runs.
        dirtyFlags = 0x1L;
    }
    P();
  }

  @Override
  public final boolean I() {
    synchronized (this) {
      // True while the flag set by K has not been cleared by F.
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final boolean N(int localFieldId, int fieldId, Object object) {
    // No observed fields, so a change is never reported.
    return false;
  }
}
