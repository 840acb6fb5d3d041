// Replacement of B4A's StringUtils, written for this project from its callers.
package anywheresoftware.b4a.objects;

import android.text.StaticLayout;
import android.widget.TextView;

import java.net.URLDecoder;

public class StringUtils {
    public String DecodeUrl(String url, String charset) throws java.io.UnsupportedEncodingException {
        return URLDecoder.decode(url, charset);
    }

    /** Height of the text laid out in the label's width (less its padding). */
    public int MeasureMultilineTextHeight(TextView tv, String text) {
        int w = tv.getLayoutParams() != null ? tv.getLayoutParams().width : tv.getWidth();
        w = Math.max(1, w - tv.getPaddingLeft() - tv.getPaddingRight());
        return StaticLayout.Builder.obtain(text, 0, text.length(), tv.getPaint(), w).build().getHeight();
    }
}
