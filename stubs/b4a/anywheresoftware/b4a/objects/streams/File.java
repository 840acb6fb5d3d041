// Replacement of B4A's File (files, assets and streams), written for this project from its callers.
package anywheresoftware.b4a.objects.streams;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.Map;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;

public class File {
    private static final String ASSETS = "AssetsDir";

    public static class InputStreamWrapper {
        private InputStream in;

        public InputStream getObject() {
            return in;
        }

        public void setObject(InputStream in) {
            this.in = in;
        }

        public void Close() throws IOException {
            in.close();
        }
    }

    public static class OutputStreamWrapper {
        private OutputStream out;

        public OutputStream getObject() {
            return out;
        }

        public void Close() throws IOException {
            out.close();
        }
    }

    public static String getDirAssets() {
        return ASSETS;
    }

    public static String getDirDefaultExternal() {
        return BA.applicationContext.getExternalFilesDir(null).getPath();
    }

    public static boolean Exists(String dir, String name) {
        if (!dir.equals(ASSETS)) return new java.io.File(dir, name).exists();
        try {
            BA.applicationContext.getAssets().open(name).close();
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    public static void MakeDir(String parent, String dir) {
        new java.io.File(parent, dir).mkdirs();
    }

    public static InputStreamWrapper OpenInput(String dir, String name) throws IOException {
        InputStreamWrapper w = new InputStreamWrapper();
        w.in = dir.equals(ASSETS) ? BA.applicationContext.getAssets().open(name)
                : new java.io.FileInputStream(new java.io.File(dir, name));
        return w;
    }

    public static OutputStreamWrapper OpenOutput(String dir, String name, boolean append) throws IOException {
        OutputStreamWrapper w = new OutputStreamWrapper();
        w.out = new FileOutputStream(new java.io.File(dir, name), append);
        return w;
    }

    public static void Copy2(InputStream in, OutputStream out) throws IOException {
        byte[] b = new byte[8192];
        // Unlike B4A's Copy2, which closes the input stream when it is done, this leaves both
        // streams open, so callers must close them.
        for (int n; (n = in.read(b)) > 0; ) out.write(b, 0, n);
    }

    /** Properties text; every value reads back as a String. */
    public static Map ReadMap(String dir, String name) throws IOException {
        Properties p = new Properties();
        try (InputStream in = OpenInput(dir, name).in) {
            p.load(new java.io.InputStreamReader(in, "UTF-8"));
        }
        Map m = new Map();
        m.Initialize();
        for (String k : p.stringPropertyNames()) m.Put(k, p.getProperty(k));
        return m;
    }

    public static void WriteMap(String dir, String name, Map map) throws IOException {
        Properties p = new Properties();
        for (int i = 0; i < map.getSize(); i++)
            p.setProperty(String.valueOf(map.GetKeyAt(i)), String.valueOf(map.GetValueAt(i)));
        try (OutputStream out = OpenOutput(dir, name, false).out) {
            p.store(new java.io.OutputStreamWriter(out, "UTF-8"), null);
        }
    }
}
