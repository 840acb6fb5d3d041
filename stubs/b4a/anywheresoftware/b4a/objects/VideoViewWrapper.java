// Replacement of B4A's VideoViewWrapper, written for this project from its callers.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.widget.VideoView;

public class VideoViewWrapper extends ViewWrapper<VideoView> {
    @Override
    protected View create(Context c) {
        return new VideoView(c);
    }

    /** Dir "http": fileName is a URL; else a file in dir. */
    public void LoadVideo(String dir, String fileName) {
        if (dir.equals("http")) getObject().setVideoURI(Uri.parse(fileName));
        else getObject().setVideoPath(new java.io.File(dir, fileName).getPath());
    }

    public void Play() {
        getObject().start();
    }
}
