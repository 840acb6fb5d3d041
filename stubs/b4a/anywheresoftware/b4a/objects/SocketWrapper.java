// Replacement of B4A's SocketWrapper (only its ServerSocketWrapper), written for this project from its callers.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import anywheresoftware.b4a.BA;

import java.io.IOException;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.ServerSocket;
import java.util.Collections;

public class SocketWrapper {
    public static class ServerSocketWrapper {
        private ServerSocket socket;

        public boolean IsInitialized() {
            return socket != null;
        }

        /** Opens the port when free; a busy port is ignored. */
        public void Initialize(BA ba, int port, String eventName) {
            try {
                socket = new ServerSocket(port);
            } catch (IOException e) {
                socket = null;
            }
        }

        public void Close() throws IOException {
            if (socket != null) socket.close();
        }

        /** 127.0.0.1 without a connected network, else the first non-loopback IPv4 address. */
        @SuppressWarnings("deprecation")
        public String GetMyIP() throws IOException {
            ConnectivityManager cm = (ConnectivityManager) BA.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo ni = cm.getActiveNetworkInfo();
            if (ni == null || !ni.isConnected()) return "127.0.0.1";
            for (NetworkInterface n : Collections.list(NetworkInterface.getNetworkInterfaces()))
                for (InetAddress a : Collections.list(n.getInetAddresses()))
                    if (a instanceof Inet4Address && !a.isLoopbackAddress()) return a.getHostAddress();
            return "127.0.0.1";
        }
    }
}
