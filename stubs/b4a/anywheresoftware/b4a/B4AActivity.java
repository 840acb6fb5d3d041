// Replacement of B4A's B4AActivity (marker of the generated activities), written for this project from its callers.
package anywheresoftware.b4a;

public interface B4AActivity {
}
