package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;

import com.app.tgtg.R;
import com.app.tgtg.customview.TGTGLoadingView;

/**
 * Base for a web page binding with a loading view and a retry button.
 */
public abstract class AbstractWebBinding extends androidx.databinding.ViewDataBinding {
  public static final int defaultId = 0;

  

  public final TGTGLoadingView loadingView;
  public final Button retryButton;
  /** The same view under the name its callers read. */
  public final Button okBtn;
  public final WebView webView;
  

  /**
   * The retry button comes before the loading view and the WebView.
   */
  public AbstractWebBinding(Object bindingComponent, View root, Button retryButton,
      TGTGLoadingView loadingView, WebView webView) {
    
    // Passes 0 as the first argument, as the other bases do.
    super(bindingComponent, root, 0);
    this.retryButton = retryButton;
    this.okBtn = retryButton;
    this.loadingView = loadingView;
    this.webView = webView;
  }

  /** Inflates the server message page's layout and binds it (no binding compiler runs here). */
  public static AbstractWebBinding inflate(LayoutInflater inflater) {
    return new WebViewBinding(inflater.inflate(R.layout.activity_server_message, null, false));
  }
}
