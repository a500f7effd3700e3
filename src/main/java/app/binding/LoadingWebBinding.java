/*
 * Abstract binding for a web screen that holds a loading view, a nested toolbar binding and a
 * WebView. inflate inflates activity_web_view with no parent and wraps the result in a
 * WebViewLoadingBinding.
 */
package app.binding;

import android.view.View;

import android.view.LayoutInflater;
import androidx.databinding.ViewDataBinding;
import com.app.tgtg.R;

import com.app.tgtg.customview.TGTGLoadingView;
import com.app.tgtg.customview.WebView;

public abstract class LoadingWebBinding extends ViewDataBinding {
   public static final int defaultFlags;
   public final TGTGLoadingView loadingView;
   public final ToolbarBinding toolbar;
   public final WebView webView;

   static {
      defaultFlags = 0;
   }

   public LoadingWebBinding(Object bindingComponent, View root, TGTGLoadingView loadingView, ToolbarBinding toolbar, WebView webView) {
      // The 0 tells ViewDataBinding there are no local observable fields to track.
      super(bindingComponent, root, 0);
      this.loadingView = loadingView;
      this.toolbar = toolbar;
      this.webView = webView;
   }

   /** Inflates the web view screen's layout and binds it (no binding compiler runs here). */
   public static LoadingWebBinding inflate(LayoutInflater inflater) {
      // With a null root, the layout_ attributes of the inflated root are not applied, and nothing
      // is attached.
      return new WebViewLoadingBinding(inflater.inflate(R.layout.activity_web_view, null, false));
   }
}
