// Replacement of B4A's HttpUtils2Service module, written for this project from its callers.
package anywheresoftware.b4a.samples.httputils2;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * This service does no work, since httpjob downloads by itself. In HttpUtils2 the service runs the
 * downloads.
 */
public class httputils2service extends Service {
    public static Class<?> getObject() {
        return httputils2service.class;
    }

    public static String _process_globals() {
        return "";
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
