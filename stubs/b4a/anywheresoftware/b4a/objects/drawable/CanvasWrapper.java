// Replacement of B4A's CanvasWrapper (only its BitmapWrapper), written for this project from its callers.
package anywheresoftware.b4a.objects.drawable;

import android.graphics.Bitmap;

import java.io.OutputStream;

public class CanvasWrapper {
    public static class BitmapWrapper {
        private Bitmap bitmap;

        /**
         * Gives null before setObject here, while B4A's BitmapWrapper throws when not initialized.
         */
        public Bitmap getObject() {
            return bitmap;
        }

        public void setObject(Bitmap b) {
            bitmap = b;
        }

        public void WriteToStream(OutputStream out, int quality, Bitmap.CompressFormat format) {
            bitmap.compress(format, quality, out);
        }
    }
}
