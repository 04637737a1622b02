package web.view.clients;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.wellabex.xSettings.WebActivity;

/**
 * Hides the loading panel, shown when the load starts, once the page reaches 100 %.
 */
public final class WebActivityChromeClient extends WebChromeClient {
    public final WebActivity activity;

    public WebActivityChromeClient(WebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        if (newProgress == 100) {
            activity.loadingPanel.setVisibility(8);
        }
    }
}
