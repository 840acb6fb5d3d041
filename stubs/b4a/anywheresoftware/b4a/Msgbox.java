// Replacement of B4A's Msgbox (tracks the open message box), written for this project from its callers.
package anywheresoftware.b4a;

import android.app.Dialog;

public class Msgbox {
    public static boolean isDismissing;
    public static Dialog dialog;

    public static void dismiss(boolean onlyIfVisible) {
        if (dialog != null) dialog.dismiss();
        dialog = null;
    }
}
