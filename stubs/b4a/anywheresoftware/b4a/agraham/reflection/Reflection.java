// Replacement of agraham's Reflection library (Target and RunMethod2), written for this project from its callers.
package anywheresoftware.b4a.agraham.reflection;

public class Reflection {
    public Object Target;

    /** Target.method(arg), the parameter being of type argType. */
    public Object RunMethod2(String method, String arg, String argType) throws Exception {
        return Target.getClass().getMethod(method, Class.forName(argType)).invoke(Target, arg);
    }
}
