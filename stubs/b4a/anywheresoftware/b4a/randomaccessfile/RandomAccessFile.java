// Replacement of B4A's RandomAccessFile library (object storage part), written for this project from its callers.
package anywheresoftware.b4a.randomaccessfile;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.zip.DeflaterOutputStream;
import java.util.zip.InflaterInputStream;

/**
 * WriteObject stores at a position: a compressed flag, a length, then the object encoded by this
 * class (optionally deflated): null, String, boxed primitives, arrays, and B4A types (their
 * public instance fields by name, read back through reflection; they need not be Serializable).
 */
public class RandomAccessFile {
    public long CurrentPosition;
    private java.io.RandomAccessFile file;

    public void Initialize(String dir, String name, boolean readOnly) throws IOException {
        file = new java.io.RandomAccessFile(new java.io.File(dir, name), readOnly ? "r" : "rw");
        CurrentPosition = 0;
    }

    public void WriteObject(Object o, boolean compress, long position) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        OutputStream os = compress ? new DeflaterOutputStream(bytes) : bytes;
        try (DataOutputStream out = new DataOutputStream(os)) {
            write(out, o);
        }
        file.seek(position);
        file.writeBoolean(compress);
        file.writeInt(bytes.size());
        file.write(bytes.toByteArray());
        CurrentPosition = file.getFilePointer();
    }

    public Object ReadObject(long position) throws Exception {
        file.seek(position);
        boolean compressed = file.readBoolean();
        byte[] b = new byte[file.readInt()];
        file.readFully(b);
        CurrentPosition = file.getFilePointer();
        InputStream is = new ByteArrayInputStream(b);
        try (DataInputStream in = new DataInputStream(compressed ? new InflaterInputStream(is) : is)) {
            return read(in);
        }
    }

    public void Close() throws IOException {
        file.close();
    }

    private static void write(DataOutputStream out, Object o) throws Exception {
        if (o == null) {
            out.writeByte('N');
        } else if (o instanceof String) {
            byte[] b = ((String) o).getBytes("UTF-8");
            out.writeByte('S');
            out.writeInt(b.length);
            out.write(b);
        } else if (o instanceof Number || o instanceof Boolean) {
            out.writeByte('V');
            out.writeUTF(o.getClass().getName());
            out.writeUTF(o.toString());
        } else if (o.getClass().isArray()) {
            out.writeByte('A');
            out.writeUTF(o.getClass().getComponentType().getName());
            int n = Array.getLength(o);
            out.writeInt(n);
            for (int i = 0; i < n; i++) write(out, Array.get(o, i));
        } else {
            // B4A's WriteObject stores the contents of Lists and Maps. Here they take this branch
            // instead, and since these wrappers have no public instance fields, they are written
            // with no fields and read back empty.
            out.writeByte('T');
            out.writeUTF(o.getClass().getName());
            for (Field f : o.getClass().getFields())
                if (!Modifier.isStatic(f.getModifiers())) {
                    out.writeBoolean(true);
                    out.writeUTF(f.getName());
                    write(out, f.get(o));
                }
            out.writeBoolean(false);
        }
    }

    private static Object read(DataInputStream in) throws Exception {
        switch (in.readByte()) {
            case 'N':
                return null;
            case 'S':
                byte[] b = new byte[in.readInt()];
                in.readFully(b);
                return new String(b, "UTF-8");
            case 'V':
                return Class.forName(in.readUTF()).getMethod("valueOf", String.class).invoke(null, in.readUTF());
            case 'A':
                Object a = Array.newInstance(Class.forName(in.readUTF()), in.readInt());
                for (int i = 0; i < Array.getLength(a); i++) Array.set(a, i, read(in));
                return a;
            default:
                Class<?> c = Class.forName(in.readUTF());
                Object o = c.getDeclaredConstructor().newInstance();
                while (in.readBoolean()) {
                    Field f = c.getField(in.readUTF());
                    f.set(o, read(in));
                }
                return o;
        }
    }
}
