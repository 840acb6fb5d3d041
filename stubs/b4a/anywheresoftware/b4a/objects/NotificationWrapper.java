// Replacement of B4A's NotificationWrapper, written for this project from its callers.
package anywheresoftware.b4a.objects;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

/** A real notification; targetSdk 19 posts it without a channel. */
public class NotificationWrapper {
    private int icon;
    private boolean vibrate, sound, autoCancel;
    private String title, body;
    private PendingIntent intent;

    /**
     * Does nothing, so sound and vibration stay off until set, unlike B4A, whose Initialize turns
     * sound, vibration and the light on.
     */
    public void Initialize() {
    }

    public void setIcon(String name) {
        Context c = BA.applicationContext;
        icon = c.getResources().getIdentifier(name, "drawable", c.getPackageName());
    }

    public void setVibrate(boolean v) {
        vibrate = v;
    }

    public void setSound(boolean s) {
        sound = s;
    }

    public void setAutoCancel(boolean a) {
        autoCancel = a;
    }

    /** Title, text, and the activity (class or module name) that a tap opens. */
    public void SetInfo(BA ba, String title, String body, Object activity) throws ClassNotFoundException {
        this.title = title;
        this.body = body;
        Intent i = new Intent(BA.applicationContext, Common.classOf(ba, activity)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent = PendingIntent.getActivity(BA.applicationContext, 0, i, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    @SuppressWarnings("deprecation")
    public Notification getObject() {
        return new Notification.Builder(BA.applicationContext).setSmallIcon(icon).setContentTitle(title)
                .setContentText(body).setContentIntent(intent).setAutoCancel(autoCancel)
                .setDefaults((sound ? Notification.DEFAULT_SOUND : 0) | (vibrate ? Notification.DEFAULT_VIBRATE : 0)).build();
    }

    private static NotificationManager manager() {
        return (NotificationManager) BA.applicationContext.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    public void Notify(int id) {
        manager().notify(id, getObject());
    }

    public void Cancel(int id) {
        manager().cancel(id);
    }
}
