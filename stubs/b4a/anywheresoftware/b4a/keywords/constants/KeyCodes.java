// Replacement of B4A's KeyCodes constants, written for this project from its callers.
package anywheresoftware.b4a.keywords.constants;

public class KeyCodes {
    public static final int KEYCODE_BACK = 4, KEYCODE_MENU = 82;
}
