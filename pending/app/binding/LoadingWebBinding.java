package app.binding;

import android.view.View;

import androidx.databinding.i_2;

import com.app.tgtg.customview.TGTGLoadingView;
import com.app.tgtg.customview.WebView;

/**
 * Base binding holding a loading view, a nested toolbar binding and a web view.
 */
public abstract class LoadingWebBinding extends i_2 {
   public static final int defaultFlags;
   public final TGTGLoadingView loadingView;
   public final ToolbarBinding toolbar;
   public final WebView webView;

   static {
      defaultFlags = 0;
   }

   public LoadingWebBinding(Object bindingComponent, View root, TGTGLoadingView loadingView, ToolbarBinding toolbar, WebView webView) {
      // Passes 0 as the first argument, the same value as defaultFlags.
      super(0, root, bindingComponent);
      this.loadingView = loadingView;
      this.toolbar = toolbar;
      this.webView = webView;
   }
}
