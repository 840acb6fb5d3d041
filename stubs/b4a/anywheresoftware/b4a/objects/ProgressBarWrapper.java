// Replacement of B4A's ProgressBarWrapper, written for this project from its callers.
package anywheresoftware.b4a.objects;

public class ProgressBarWrapper extends ViewWrapper<android.widget.ProgressBar> {
}
