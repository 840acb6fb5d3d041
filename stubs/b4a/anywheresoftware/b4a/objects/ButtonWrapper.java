// Replacement of B4A's ButtonWrapper, written for this project from its callers.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.view.View;
import android.widget.Button;

public class ButtonWrapper extends TextViewWrapper<Button> {
    @Override
    protected View create(Context c) {
        return new Button(c);
    }
}
