// Replacement of B4A's BA (runtime core), written for this project from its callers.
package anywheresoftware.b4a;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class BA {
    public static Handler handler = new Handler(Looper.getMainLooper());
    public static Context applicationContext;
    public static final Locale cul = Locale.US;
    private static final ExecutorService pool = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "b4a-task");
        t.setDaemon(true);
        return t;
    });

    /** State shared by a module's process BA, its activity BA and the class modules it creates. */
    public static class SharedProcessBA {
        public WeakReference<BA> activityBA;
        public boolean isActivityPaused = true;
        /** true from service_start until the module is paused (service destroyed). */
        public boolean started;
        public Object sender;
    }

    public Activity activity;
    public Context context;
    public BALayout vg;
    public Service service;
    public HashMap<String, Method> htSubs;
    public SharedProcessBA sharedProcessBA;
    public String packageName, className;
    /** Instance whose methods are the subs (class modules); null: static subs. */
    public Object eventsTarget;

    public BA(Context context, BALayout vg, BA processBA, String packageName, String className) {
        this.context = context;
        this.vg = vg;
        this.packageName = packageName;
        this.className = className;
        if (context instanceof Activity) activity = (Activity) context;
        applicationContext = context.getApplicationContext();
        if (processBA != null) {
            sharedProcessBA = processBA.sharedProcessBA;
            htSubs = processBA.htSubs;
        } else sharedProcessBA = new SharedProcessBA();
    }

    public BA(BA parentBA, Object eventsTarget, HashMap<String, Method> htSubs, String className) {
        context = parentBA.context;
        activity = parentBA.activity;
        vg = parentBA.vg;
        sharedProcessBA = parentBA.sharedProcessBA;
        packageName = parentBA.packageName;
        this.eventsTarget = eventsTarget;
        this.htSubs = htSubs;
        this.className = className;
    }

    /** Maps each method _x of the module to the key x (lower case). */
    public void loadHtSubs(Class<?> cls) {
        htSubs = new HashMap<>();
        for (Method m : cls.getDeclaredMethods())
            if (m.getName().startsWith("_")) {
                m.setAccessible(true);
                htSubs.put(m.getName().substring(1).toLowerCase(cul), m);
            }
    }

    public boolean subExists(String sub) {
        return htSubs != null && htSubs.containsKey(sub.toLowerCase(cul));
    }

    public void setActivityPaused(boolean paused) {
        sharedProcessBA.isActivityPaused = paused;
        if (paused) sharedProcessBA.started = false;
    }

    public static boolean isShellModeRuntimeCheck(BA ba) {
        return false;
    }

    public Object raiseEvent(Object sender, String event, Object... params) {
        return raiseEvent2(sender, false, event, false, params);
    }

    /** Calls the sub _event (lower case); skipped (null) while the module is paused unless allowDuringPause. */
    public Object raiseEvent2(Object sender, boolean allowDuringPause, String event, boolean throwErrorIfMissing, Object... params) {
        if (sharedProcessBA.isActivityPaused && !allowDuringPause) return null;
        String ev = event.toLowerCase(cul);
        Method m = htSubs == null ? null : htSubs.get(ev);
        if (m == null) {
            if (throwErrorIfMissing) throw new RuntimeException("Sub " + ev + " was not found.");
            return null;
        }
        Object prev = sharedProcessBA.sender;
        sharedProcessBA.sender = sender;
        try {
            Object r = m.invoke(eventsTarget, params);
            if (ev.equals("service_start")) sharedProcessBA.started = true;
            return r;
        } catch (ReflectiveOperationException e) {
            Throwable c = e instanceof InvocationTargetException ? e.getCause() : e;
            throw c instanceof RuntimeException ? (RuntimeException) c : new RuntimeException(c);
        } finally {
            sharedProcessBA.sender = prev;
        }
    }

    public void raiseEventFromDifferentThread(Object sender, Object container, int taskId, String event, boolean throwErrorIfMissing, Object[] params) {
        handler.post(() -> raiseEvent2(sender, false, event, throwErrorIfMissing, params));
    }

    /** Background tasks submitted and not yet finished; the phone (Device) gives them real time. */
    public static final java.util.concurrent.atomic.AtomicInteger tasks = new java.util.concurrent.atomic.AtomicInteger();

    public static void submitRunnable(Runnable r, Object container, int taskId) {
        tasks.incrementAndGet();
        pool.submit(() -> {
            try {
                r.run();
            } finally {
                tasks.decrementAndGet();
            }
        });
    }

    public static void LogInfo(String s) {
        Log.i("B4A", s);
    }

    /**
     * Empty in this stub, so a result is dropped; B4A's BA hands it to the callback registered
     * when an activity was started for a result.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    /** Integral values without ".0". */
    public static String NumberToString(double d) {
        if (d == Math.rint(d) && Math.abs(d) < 1e15) return Long.toString((long) d);
        return Double.toString(d);
    }

    public static String ObjectToString(Object o) {
        if (o instanceof Double || o instanceof Float) return NumberToString(((Number) o).doubleValue());
        return String.valueOf(o);
    }

    public static double ObjectToNumber(Object o) {
        if (o instanceof Number) return ((Number) o).doubleValue();
        return Double.parseDouble(String.valueOf(o).trim());
    }

    public static int switchObjectToInt(Object value, Object... cases) {
        for (int i = 0; i < cases.length; i++)
            if (value instanceof Number && cases[i] instanceof Number
                    ? ((Number) value).doubleValue() == ((Number) cases[i]).doubleValue()
                    : cases[i].equals(value)) return i;
        return -1;
    }

    public static String TypeToString(Object o, boolean isClass) {
        StringBuilder sb = new StringBuilder("[");
        for (Field f : o.getClass().getFields()) {
            if (sb.length() > 1) sb.append(", ");
            try {
                sb.append(f.getName()).append('=').append(f.get(o));
            } catch (IllegalAccessException e) {
                sb.append(f.getName());
            }
        }
        return sb.append(']').toString();
    }

    public static <T extends Enum<T>> T getEnumFromString(Class<T> cls, String name) {
        return Enum.valueOf(cls, name);
    }

    public @interface Version { float value(); }

    public @interface Author { String value(); }

    public @interface ShortName { String value(); }
}
