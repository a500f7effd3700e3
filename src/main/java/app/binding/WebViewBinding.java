/*
 * Binds a web page layout with a container, a WebView, a loading view and an OK button. The
 * constructor casts five mapped slots, gives the button, loading view and WebView to the base
 * class, stores this binding on the root and requests a first rebind. With no variables or
 * observed fields, setVariable and onFieldChange always return false and a rebind only clears
 * dirtyFlags.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.app.tgtg.R;
import com.app.tgtg.customview.TGTGLoadingView;

public final class WebViewBinding extends AbstractWebBinding {
   public long dirtyFlags;

   public WebViewBinding(View view) {
      // Five slots: 0 for the root and 1 to 4 from viewIdMap, so okBtn is slot 4 and webView slot
      // 2.
      this(view, mapBindings(null, view, 5, null, viewIdMap));
   }

   // Receives the views mapped once from the layout.
   private WebViewBinding(View view, Object[] bindings) {
      // The order follows the base constructor: slot 4, then slot 3, then slot 2.
      super(null, view, (Button) bindings[4], (TGTGLoadingView) bindings[3], (WebView) bindings[2]);
      FrameLayout webViewContainer = (FrameLayout) bindings[1];
      this.dirtyFlags = -1L;
      ((ConstraintLayout) bindings[0]).setTag(null);
      view.setTag(R.id.dataBinding, this);
      this.invalidateAll();
   }

   public static final SparseIntArray viewIdMap = new SparseIntArray();

   static {
      SparseIntArray map = viewIdMap;
      map.put(R.id.webViewContainer, 1);
      map.put(R.id.webView, 2);
      map.put(R.id.progressBar, 3);
      map.put(R.id.okBtn, 4);
   }

   @Override
   public final void executeBindings() {
      synchronized(this) {
         dirtyFlags = 0L;
      }

      return;
   }

   @Override
   public final boolean hasPendingBindings() {
      synchronized(this) {
         if(dirtyFlags != 0L)
            return true;
      }

      return false;
   }

   @Override
   public final void invalidateAll() {
      synchronized(this) {
         dirtyFlags = 1L;
      }

      requestRebind();
   }

   @Override
   protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      return false;
   }

   @Override
   public final boolean setVariable(int variableId, Object value) {
      return false;
   }
}
