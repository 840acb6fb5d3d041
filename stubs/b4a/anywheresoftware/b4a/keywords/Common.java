// Replacement of B4A's Common (the keywords), written for this project from its callers.
package anywheresoftware.b4a.keywords;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.util.Log;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper;

import java.util.Calendar;

public class Common {
    public static final boolean True = true, False = false;
    public static final String CRLF = "\n";
    /** Device scale, set by BALayout.setDeviceScale. */
    public static float Density = 1;

    public static class File extends anywheresoftware.b4a.objects.streams.File {
    }

    public static class Regex extends anywheresoftware.b4a.keywords.Regex {
    }

    public static class KeyCodes extends anywheresoftware.b4a.keywords.constants.KeyCodes {
    }

    public static class DateTime {
        public static long getNow() {
            return System.currentTimeMillis();
        }

        private static int get(long t, int field) {
            Calendar c = Calendar.getInstance();
            c.setTimeInMillis(t);
            return c.get(field);
        }

        public static int GetDayOfMonth(long t) {
            return get(t, Calendar.DAY_OF_MONTH);
        }

        public static int GetYear(long t) {
            return get(t, Calendar.YEAR);
        }

        public static int GetMonth(long t) {
            return get(t, Calendar.MONTH) + 1;
        }

        public static int GetHour(long t) {
            return get(t, Calendar.HOUR_OF_DAY);
        }
    }

    public static class Bit {
        public static int Or(int a, int b) {
            return a | b;
        }
    }

    public static class Gravity {
        public static final int CENTER = 17, LEFT = 3;
    }

    public static class Colors {
        public static final int Black = 0xff000000, White = 0xffffffff, LightGray = 0xffcccccc, Transparent = 0;

        public static int RGB(int r, int g, int b) {
            return ARGB(255, r, g, b);
        }

        public static int ARGB(int a, int r, int g, int b) {
            return a << 24 | r << 16 | g << 8 | b;
        }
    }

    public static void Log(String s) {
        Log.i("B4A", s);
    }

    public static char Chr(int c) {
        return (char) c;
    }

    public static double Max(double a, double b) {
        return Math.max(a, b);
    }

    public static int DipToCurrent(int dip) {
        return (int) (dip * Density);
    }

    public static int PerXToCurrent(float p, BA ba) {
        return (int) (ba.vg.getWidth() * p / 100);
    }

    public static int PerYToCurrent(float p, BA ba) {
        return (int) (ba.vg.getHeight() * p / 100);
    }

    public static BitmapWrapper LoadBitmap(String dir, String name) throws java.io.IOException {
        BitmapWrapper b = new BitmapWrapper();
        try (java.io.InputStream in = File.OpenInput(dir, name).getObject()) {
            b.setObject(BitmapFactory.decodeStream(in));
        }
        return b;
    }

    public static void Msgbox(CharSequence message, CharSequence title, BA ba) {
        // Returns as soon as the dialog is shown, unlike B4A's Msgbox, which is modal and does not
        // return until the box is closed; the open dialog is kept in Msgbox.dialog.
        anywheresoftware.b4a.Msgbox.dialog = new AlertDialog.Builder(ba.activity).setTitle(title).setMessage(message)
                .setPositiveButton(android.R.string.ok, null).show();
    }

    /** Ends the process as B4A does; under Robolectric ShadowProcess.wasKilled(myPid()) tells it. */
    public static void ExitApplication() {
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    /** A class, or a module name ("" = the calling module), to its class in the app's package. */
    public static Class<?> classOf(BA ba, Object module) throws ClassNotFoundException {
        if (module instanceof Class) return (Class<?>) module;
        String s = ((String) module).toLowerCase(BA.cul);
        return Class.forName(s.isEmpty() ? ba.className : ba.packageName + "." + s);
    }

    public static void StartActivity(BA ba, Object activity) throws ClassNotFoundException {
        Intent i = new Intent(ba.context, classOf(ba, activity));
        if (!(ba.context instanceof Activity)) i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ba.context.startActivity(i);
    }

    public static void StartService(BA ba, Object service) throws ClassNotFoundException {
        BA.applicationContext.startService(new Intent(BA.applicationContext, classOf(ba, service)));
    }

    public static void StopService(BA ba, Object service) throws ClassNotFoundException {
        BA.applicationContext.stopService(new Intent(BA.applicationContext, classOf(ba, service)));
    }

    /** An RTC(_WAKEUP) alarm that broadcasts to the service's <cls>$<cls>_BR receiver. */
    public static void StartServiceAt(BA ba, Object service, long time, boolean wakeup) throws ClassNotFoundException {
        Class<?> c = classOf(ba, service);
        Context ctx = BA.applicationContext;
        Intent i = new Intent(ctx, Class.forName(c.getName() + "$" + c.getSimpleName() + "_BR"));
        PendingIntent pi = PendingIntent.getBroadcast(ctx, 1, i, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        ((AlarmManager) ctx.getSystemService(Context.ALARM_SERVICE)).set(wakeup ? AlarmManager.RTC_WAKEUP : AlarmManager.RTC, time, pi);
    }

    /** The BA through which a component's subs run: a module's static processBA, or a class instance's ba. */
    public static BA baOf(Object component) {
        try {
            if (component instanceof Class) return (BA) ((Class<?>) component).getField("processBA").get(null);
            return (BA) component.getClass().getField("ba").get(component);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }

    public static Object Sender(BA ba) {
        return ba.sharedProcessBA.sender;
    }

    public static Object CallSubNew2(BA ba, Object component, String sub, Object arg) {
        return call(component, sub, arg);
    }

    public static Object CallSubNew3(BA ba, Object component, String sub, Object arg1, Object arg2) {
        return call(component, sub, arg1, arg2);
    }

    private static Object call(Object component, String sub, Object... args) {
        BA t = baOf(component);
        Object r = t == null ? null : t.raiseEvent2(null, false, sub, false, args);
        return r == null ? "" : r;
    }

    /**
     * Starts the service if it is not running, then calls the sub once its service_start has run:
     * polls on the main handler every 10 ms until the module's processBA reports it started.
     */
    public static void CallSubDelayed2(BA ba, Object component, String sub, Object arg) throws ClassNotFoundException {
        boolean service = component instanceof Class && Service.class.isAssignableFrom((Class<?>) component);
        BA t = baOf(component);
        if (service && (t == null || !t.sharedProcessBA.started)) StartService(ba, component);
        BA.handler.post(new Runnable() {
            public void run() {
                BA t = baOf(component);
                if (t == null || service && !t.sharedProcessBA.started) BA.handler.postDelayed(this, 10);
                else t.raiseEvent(null, sub, arg);
            }
        });
    }
}
