// Replacement of B4A's StringBuilderWrapper, written for this project from its callers.
package anywheresoftware.b4a.keywords;

public class StringBuilderWrapper {
    private StringBuilder sb = new StringBuilder();

    public void setObject(StringBuilder sb) {
        this.sb = sb;
    }

    public String ToString() {
        return sb.toString();
    }
}
