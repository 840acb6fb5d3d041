// Replacement of B4A's WebViewWrapper, written for this project from its callers.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class WebViewWrapper extends ViewWrapper<WebView> {
    @Override
    protected View create(Context c) {
        WebView w = new WebView(c);
        // JavaScript stays off here, while B4A's WebView turns it on by default.
        w.setWebViewClient(new WebViewClient());
        return w;
    }

    public void LoadUrl(String url) {
        getObject().loadUrl(url);
    }
}
