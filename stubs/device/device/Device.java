// The phone: the host's part that Robolectric leaves undone (services, activities, alarms, time), and the program's start.
package device;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.Transformation;
import android.widget.AdapterView;
import android.widget.TextView;
import anywheresoftware.b4a.BA;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowProcess;
import youtube.YouTubeServer;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Device {
	private static final long STEP = 100, WAIT_LIMIT = 20_000;
	private final Application app = RuntimeEnvironment.getApplication();
	private final ShadowApplication host = shadowOf(app);
	private final ShadowLooper looper = shadowOf(Looper.getMainLooper());
	private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
	private final Map<Class<?>, ServiceController<? extends Service>> services = new HashMap<>();
	private long launchWall = -1, ran;
	private final Map<ShadowAlarmManager.ScheduledAlarm, Long> rtcDue = new IdentityHashMap<>(); // on the phone's wall clock
	private int startId;

	public Device() {
		ShadowChoreographer.setPaused(true); // frames come every 16 ms of device time; they do not push the clock on
	}

	/** The program's start: the stand-in, then main as the launcher starts it, played for device.seconds. */
	@Test public void start() throws Exception {
		long t0 = System.currentTimeMillis();
		YouTubeServer server = YouTubeServer.start(Paths.get("stubs/youtube/videos.tsv"));
		try {
			launch(com.bravalia.top.youtube.main.class);
			run(Integer.getInteger("device.seconds", 30) * 1000L);
			System.out.println("---- screen after " + ran / 1000 + " s of device time" + (killed() ? " (process killed)" : "") + " ----");
			System.out.print(screen());
			png(new File("target/screen.png"));
			System.out.println("---- target/screen.png written; real time " + (System.currentTimeMillis() - t0) + " ms ----");
		} finally {
			server.stop();
		}
	}

	/** Starts an activity as the launcher does and puts it on top. */
	public Activity launch(Class<? extends Activity> cls) {
		if (launchWall < 0) launchWall = System.currentTimeMillis();
		return open(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClass(app, cls)
				.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
	}

	/** Plays the phone for ms of device time, in STEP steps. */
	public void run(long ms) {
		if (launchWall < 0) launchWall = System.currentTimeMillis();
		for (long t = 0; t < ms && !killed(); t += STEP) {
			long step = Math.min(STEP, ms - t);
			looper.idleFor(Duration.ofMillis(step));
			ran += step;
			// The device clock stands still while this waits, so a download takes no device time,
			// unlike on a phone.
			for (long limit = System.currentTimeMillis() + WAIT_LIMIT; BA.tasks.get() > 0 && System.currentTimeMillis() < limit; looper.idle())
				sleep(2); // real time for the app's background tasks (downloads)
			hostWork();
			if (top() != null) animate(top().getWindow().getDecorView());
		}
	}

	/** A frame's part of the draw pass: moves each view animation on to the clock and clears it once it has ended. */
	private static void animate(View v) {
		Animation a = v.getAnimation();
		if (a != null && !a.getTransformation(AnimationUtils.currentAnimationTimeMillis(), new Transformation()) && !a.getFillAfter())
			v.clearAnimation();
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) animate(((ViewGroup) v).getChildAt(i));
	}

	public Activity top() { return stack.isEmpty() ? null : stack.peek().get(); }

	public boolean killed() { return ShadowProcess.wasKilled(android.os.Process.myPid()); }

	/** Key down and up, dispatched to the top activity. */
	public void press(int keyCode) {
		top().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
		top().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
	}

	/** A touch: an item click when the view is (in) a row of an AdapterView, else a finger's down and up at its centre. */
	public void tap(View v) {
		View row = v;
		for (ViewParent p = v.getParent(); p instanceof View; row = (View) p, p = p.getParent())
			if (p instanceof AdapterView) {
				AdapterView<?> list = (AdapterView<?>) p;
				int pos = list.getPositionForView(row);
				// The item listener is called directly, with no touch events, pressed state or row
				// focus, unlike a finger on a phone.
				list.performItemClick(row, pos, list.getItemIdAtPosition(pos));
				return;
			}
		int[] at = new int[2];
		v.getLocationInWindow(at);
		float x = at[0] + v.getWidth() / 2f, y = at[1] + v.getHeight() / 2f;
		long now = SystemClock.uptimeMillis();
		for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
			MotionEvent e = MotionEvent.obtain(now, now, action, x, y, 0);
			top().dispatchTouchEvent(e);
			e.recycle();
		}
	}

	/** The first visible view of the top activity whose tag or text is the argument. */
	public View find(String tagOrText) { return find(top().getWindow().getDecorView(), tagOrText); }

	/** Visible: not hidden, and some of it on the screen. */
	private static boolean shown(View v) {
		return v.getVisibility() == View.VISIBLE && v.getGlobalVisibleRect(new Rect());
	}

	private static View find(View v, String s) {
		if (!shown(v)) return null;
		if (s.equals(String.valueOf(v.getTag())) || v instanceof TextView && s.equals(((TextView) v).getText().toString())) return v;
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				View f = find(((ViewGroup) v).getChildAt(i), s);
				if (f != null) return f;
			}
		return null;
	}

	/** The top screen as text: each visible view's tag (else class) and text, indented by depth; an open dialog. */
	public String screen() {
		StringBuilder sb = new StringBuilder();
		ViewGroup content = top() == null ? null : top().findViewById(android.R.id.content);
		if (content != null) for (int i = 0; i < content.getChildCount(); i++) dump(content.getChildAt(i), 0, sb);
		else sb.append("(no activity)\n");
		Dialog d = ShadowDialog.getLatestDialog();
		if (d != null && d.isShowing()) {
			sb.append("dialog:\n");
			if (d instanceof AlertDialog) {
				ShadowAlertDialog a = shadowOf((AlertDialog) d);
				sb.append("  ").append(a.getTitle()).append('\n').append("  ").append(a.getMessage()).append('\n');
			} else dump(d.getWindow().getDecorView(), 1, sb);
		}
		return sb.toString();
	}

	private static void dump(View v, int depth, StringBuilder sb) {
		if (!shown(v)) return;
		sb.append("  ".repeat(depth)).append(v.getTag() != null ? v.getTag() : v.getClass().getSimpleName());
		if (v instanceof TextView) sb.append(" \"").append(((TextView) v).getText()).append('"');
		sb.append('\n');
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) dump(((ViewGroup) v).getChildAt(i), depth + 1, sb);
	}

	/** Draws the top activity's window (and an open dialog) into a PNG. */
	public void png(File f) throws Exception {
		View root = top().getWindow().getDecorView();
		Bitmap b = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(b);
		root.draw(canvas);
		Dialog d = ShadowDialog.getLatestDialog();
		if (d != null && d.isShowing()) { // an open dialog's window, centred on top
			View w = d.getWindow().getDecorView();
			canvas.translate((b.getWidth() - w.getWidth()) / 2f, (b.getHeight() - w.getHeight()) / 2f);
			w.draw(canvas);
		}
		f.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(f)) { b.compress(Bitmap.CompressFormat.PNG, 100, out); }
	}

	// ---- the host's part ----

	private void hostWork() {
		Intent i;
		while ((i = host.getNextStartedService()) != null) {
			Class<? extends Service> c = component(i, Service.class);
			if (c == null) continue;
			ServiceController<? extends Service> s = services.get(c);
			if (s == null) services.put(c, s = Robolectric.buildService(c, i).create());
			// One startId counter is shared by all services, while Android numbers the starts of
			// each service from 1. The value onStartCommand returns is ignored.
			s.get().onStartCommand(i, 0, ++startId);
		}
		for (Map.Entry<Class<?>, ServiceController<? extends Service>> e : new ArrayList<>(services.entrySet()))
			if (shadowOf(e.getValue().get()).isStoppedBySelf()) services.remove(e.getKey()).destroy();
		while ((i = host.getNextStoppedService()) != null) {
			ServiceController<? extends Service> s = services.remove(component(i, Service.class));
			if (s != null) s.destroy();
		}
		while ((i = host.getNextStartedActivity()) != null) open(i);
		boolean resume = false;
		for (ActivityController<? extends Activity> a : new ArrayList<>(stack))
			if (a.get().isFinishing()) {
				if (a == stack.peek()) { a.pause().stop(); resume = true; }
				a.destroy();
				stack.remove(a);
			}
		if (resume && !stack.isEmpty()) stack.peek().restart().resume();
		sendDueAlarms();
	}

	private Activity open(Intent i) {
		Class<? extends Activity> c = component(i, Activity.class);
		if (c == null) return null;
		ActivityController<? extends Activity> below = stack.peek();
		if (below != null) below.pause();
		stack.push(Robolectric.buildActivity(c, i).setup());
		if (below != null) below.stop();
		return top();
	}

	/**
	 * Sends each due alarm (Robolectric hands a broadcast to the manifest receiver it names). The app reads the
	 * real clock, the phone's wall clock is the wall time at launch + device time run: an RTC alarm is due after
	 * the delay it had when first seen, e.g. "now + 1 h" one hour of device time later.
	 */
	private void sendDueAlarms() {
		ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
		List<ShadowAlarmManager.ScheduledAlarm> all = alarms.getScheduledAlarms();
		rtcDue.keySet().retainAll(all);
		long wall = launchWall + ran;
		for (ShadowAlarmManager.ScheduledAlarm a : all) {
			boolean rtc = a.getType() == AlarmManager.RTC || a.getType() == AlarmManager.RTC_WAKEUP;
			long due = rtc ? rtcDue.computeIfAbsent(a, x -> x.getTriggerAtMs() - System.currentTimeMillis() + wall) : a.getTriggerAtMs();
			// Alarms are checked only at the end of each step, so one can go off up to STEP ms
			// late. An RTC alarm keeps the delay it was first seen with.
			if (due <= (rtc ? wall : SystemClock.elapsedRealtime())) alarms.fireAlarm(a);
		}
	}

	private static void sleep(long ms) {
		try { Thread.sleep(ms); } catch (InterruptedException e) { throw new IllegalStateException(e); }
	}

	private static <T> Class<? extends T> component(Intent i, Class<T> type) {
		if (i == null) return null;
		if (i.getComponent() == null) { System.out.println("device: nothing handles " + i); return null; }
		try { return Class.forName(i.getComponent().getClassName()).asSubclass(type); }
		catch (ClassNotFoundException e) { throw new IllegalStateException("no class for " + i, e); }
	}
}
