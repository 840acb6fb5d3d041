// Replacement of B4A's IME (soft keyboard object); the code only creates it. Written for this project from its callers.
package anywheresoftware.b4a.objects;

public class IME {
}
