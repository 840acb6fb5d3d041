// Replacement of B4A's Timer, written for this project from its callers.
package anywheresoftware.b4a.objects;

import anywheresoftware.b4a.BA;

/** Ticks raise <name>_tick through the BA, so a paused module's ticks are skipped. */
public class Timer implements Runnable {
    private BA ba;
    private String event;
    private long interval;
    private boolean enabled;

    public void Initialize(BA ba, String eventName, long interval) {
        setEnabled(false);
        this.ba = ba;
        this.event = eventName.toLowerCase(BA.cul) + "_tick";
        this.interval = interval;
    }

    public void setEnabled(boolean e) {
        enabled = e;
        BA.handler.removeCallbacks(this);
        if (e) BA.handler.postDelayed(this, interval);
    }

    @Override
    public void run() {
        if (!enabled) return;
        BA.handler.postDelayed(this, interval);
        ba.raiseEvent(this, event);
    }
}
