package app.binding;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;

import com.app.tgtg.customview.TGTGLoadingView;

/**
 * Base for a web page binding with a loading view and a retry button.
 */
public abstract class AbstractWebBinding extends androidx.databinding.i_2 {
  public static final int defaultId = 0;

  

  public final TGTGLoadingView loadingView;
  public final Button retryButton;
  public final WebView webView;
  

  /**
   * The retry button comes before the loading view and the WebView.
   */
  public AbstractWebBinding(Object bindingComponent, View root, Button retryButton,
      TGTGLoadingView loadingView, WebView webView) {
    
    // Passes 0 as the first argument, as the other bases do.
    super(0, root, bindingComponent);
    this.retryButton = retryButton;
    this.loadingView = loadingView;
    this.webView = webView;
  }
}
