// Replacement of B4A's HttpJob class module (HttpUtils2), written for this project from its callers.
package anywheresoftware.b4a.samples.httputils2;

import android.graphics.BitmapFactory;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper;
import anywheresoftware.b4a.objects.streams.File;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;

/**
 * _download fetches on a background thread; JobDone(job) is then always posted to the main
 * thread and runs as the target's jobdone sub (its processBA, allowed while paused).
 */
public class httpjob {
    public String _jobname = "", _errormessage = "";
    public boolean _success;
    public Object _tag, _target;
    private byte[] data;

    public String _initialize(BA ba, String name, Object target) {
        _jobname = name;
        _target = target;
        return "";
    }

    public String _download(String link) {
        BA.submitRunnable(() -> {
            // openStream does not follow a redirect between http and https, so such a link fails
            // here. HttpUtils2's OkHttp client follows it.
            try (InputStream in = new URL(link).openStream()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                File.Copy2(in, out);
                data = out.toByteArray();
                _success = true;
            } catch (Exception e) {
                _errormessage = e.toString();
                _success = false;
            }
            BA.handler.post(() -> Common.baOf(_target).raiseEvent2(null, true, "jobdone", true, this));
        }, null, 0);
        return "";
    }

    public File.InputStreamWrapper _getinputstream() {
        File.InputStreamWrapper w = new File.InputStreamWrapper();
        w.setObject(new ByteArrayInputStream(data));
        return w;
    }

    public BitmapWrapper _getbitmap() {
        BitmapWrapper b = new BitmapWrapper();
        b.setObject(BitmapFactory.decodeByteArray(data, 0, data.length));
        return b;
    }

    public String _release() {
        data = null;
        return "";
    }
}
