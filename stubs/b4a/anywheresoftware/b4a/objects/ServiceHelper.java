// Replacement of B4A's ServiceHelper, written for this project from its callers.
package anywheresoftware.b4a.objects;

import android.app.Notification;
import android.app.Service;

public class ServiceHelper {
    private final Service service;

    public ServiceHelper(Service service) {
        this.service = service;
    }

    public static void init() {
    }

    public void StartForeground(int id, Notification n) {
        service.startForeground(id, n);
    }

    public void StopForeground(int id) {
        service.stopForeground(true);
    }
}
