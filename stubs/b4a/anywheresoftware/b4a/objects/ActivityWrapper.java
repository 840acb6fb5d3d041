// Replacement of B4A's ActivityWrapper, written for this project from its callers.
package anywheresoftware.b4a.objects;

import anywheresoftware.b4a.BA;

/** The activity's BALayout (ba.vg) as a panel. */
public class ActivityWrapper extends PanelWrapper {
    private final BA ba;

    public ActivityWrapper(BA ba, String name) {
        this.ba = ba;
        setObject(ba.vg);
    }

    public void reinitializeForShell(BA ba, String name) {
    }

    public void setTitle(Object title) {
        ba.activity.setTitle(String.valueOf(title));
    }

    /** B4A's Msgbox is modal: while one is open the activity finishes when it is closed. */
    public void Finish() {
        android.app.Dialog d = anywheresoftware.b4a.Msgbox.dialog;
        if (d != null && d.isShowing()) d.setOnDismissListener(x -> ba.activity.finish());
        else ba.activity.finish();
    }
}
