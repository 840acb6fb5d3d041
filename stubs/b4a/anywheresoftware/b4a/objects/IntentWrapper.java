// Replacement of B4A's IntentWrapper, written for this project from its callers.
package anywheresoftware.b4a.objects;

import android.content.Intent;

public class IntentWrapper {
    private Intent intent;

    public Intent getObject() {
        return intent;
    }

    public void setObject(Intent i) {
        intent = i;
    }
}
