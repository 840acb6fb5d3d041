// Replacement of B4A's Map (insertion ordered), written for this project from its callers.
package anywheresoftware.b4a.objects.collections;

import java.util.Iterator;
import java.util.LinkedHashMap;

public class Map {
    /**
     * Usable before Initialize here; B4A throws for an uninitialized Map.
     */
    private LinkedHashMap<Object, Object> map = new LinkedHashMap<>();

    public void Initialize() {
        map = new LinkedHashMap<>();
    }

    public void Put(Object key, Object value) {
        map.put(key, value);
    }

    public Object Get(Object key) {
        return map.get(key);
    }

    public boolean ContainsKey(Object key) {
        return map.containsKey(key);
    }

    public void Remove(Object key) {
        map.remove(key);
    }

    public void Clear() {
        map.clear();
    }

    public int getSize() {
        return map.size();
    }

    private static Object at(Iterator<?> it, int i) {
        while (i-- > 0) it.next();
        return it.next();
    }

    public Object GetKeyAt(int i) {
        return at(map.keySet().iterator(), i);
    }

    public Object GetValueAt(int i) {
        return at(map.values().iterator(), i);
    }
}
