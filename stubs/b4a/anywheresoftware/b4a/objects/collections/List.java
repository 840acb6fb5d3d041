// Replacement of B4A's List, written for this project from its callers.
package anywheresoftware.b4a.objects.collections;

import java.util.ArrayList;

public class List {
    /**
     * Usable before Initialize here; B4A throws for an uninitialized List.
     */
    private ArrayList<Object> list = new ArrayList<>();

    public void Initialize() {
        list = new ArrayList<>();
    }

    public void Add(Object o) {
        list.add(o);
    }

    public Object Get(int i) {
        return list.get(i);
    }

    public Object RemoveAt(int i) {
        return list.remove(i);
    }

    public int IndexOf(Object o) {
        return list.indexOf(o);
    }

    public int getSize() {
        return list.size();
    }
}
