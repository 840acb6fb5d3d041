/*
 * Checks, with no app activity, the runtime behaviours the sync jobs depend on, with this class
 * standing in as the module that receives the events. It registers its static _ methods as subs
 * with a process BA, then checks in turn: an object round trip through RandomAccessFile, a Map
 * write and read, SaxParser end-element events, timer ticks around a pause, and an HTTP job's
 * completion event. The shared events list is cleared after each step so that each assert sees
 * only its own events.
 */
package com.bravalia.top.youtube;

import static org.junit.Assert.*;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.StringBuilderWrapper;
import anywheresoftware.b4a.objects.SaxParser;
import anywheresoftware.b4a.objects.Timer;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.randomaccessfile.RandomAccessFile;
import anywheresoftware.b4a.samples.httputils2.httpjob;
import java.io.ByteArrayInputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** The B4A runtime's rules that the jobs rest on; this class is the module that gets the events. */
@RunWith(RobolectricTestRunner.class)
public class RuntimeTest {
	public static BA processBA;
	private static final List<String> events = new ArrayList<>();
	/**
	 * Static so that the end-element sub can read parser.Parents while parsing is under way.
	 */
	private static SaxParser parser;

	/**
	 * Records the element name, the position of "item" in the open parents and the text. A videoid
	 * inside an item gives "videoid1v1", because its parents are [rss, item]; the ends of item and
	 * rss give -1.
	 */
	public static void _p_endelement(String uri, String name, StringBuilderWrapper text) {
		events.add(name + parser.Parents.IndexOf("item") + text.ToString());
	}

	public static void _t_tick() {
		events.add("tick");
	}

	public static void _jobdone(httpjob job) {
		events.add("done " + job._success);
	}

	@Test public void runtimeRules() throws Exception {
		// With no parent BA it gets its own SharedProcessBA, which starts out paused.
		processBA = new BA(RuntimeEnvironment.getApplication(), null, null, "com.bravalia.top.youtube", getClass().getName());
		processBA.loadHtSubs(getClass());
		// Without this, raiseEvent2 drops every event while the module counts as paused.
		processBA.setActivityPaused(false);

		load_data._rss_item[] items = {new load_data._rss_item(), new load_data._rss_item()};
		items[0].titre2 = "Été";
		RandomAccessFile f = new RandomAccessFile();
		f.Initialize(Common.File.getDirDefaultExternal(), "x.dat", false);
		f.WriteObject(items, true, f.CurrentPosition);
		f.Close();
		f.Initialize(Common.File.getDirDefaultExternal(), "x.dat", true);
		load_data._rss_item[] back = (load_data._rss_item[]) f.ReadObject(f.CurrentPosition);
		assertEquals("Été", back[0].titre2);
		// Fields never set come back as null, including the whole second element.
		assertNull(back[0].videoid2);
		assertNull(back[1].titre2);

		Map m = new Map();
		m.Initialize();
		m.Put("new_0", 0);
		Common.File.WriteMap(Common.File.getDirDefaultExternal(), "m.dat", m);
		// The int 0 is read back as the string "0".
		assertEquals("0", Common.File.ReadMap(Common.File.getDirDefaultExternal(), "m.dat").Get("new_0"));

		parser = new SaxParser();
		parser.Initialize(processBA);
		String xml = "<rss xmlns:yt='y'><item><yt:videoid>v1</yt:videoid></item></rss>";
		parser.Parse(new ByteArrayInputStream(xml.getBytes()), "P");
		// Only the first three events are compared, each one trimmed of surrounding whitespace.
		assertEquals(List.of("videoid1v1", "item-1", "rss-1"), events.subList(0, 3).stream().map(String::trim).toList());
		events.clear();

		Timer t = new Timer();
		t.Initialize(processBA, "T", 100);
		t.setEnabled(true);
		processBA.setActivityPaused(true);
		ShadowLooper.idleMainLooper(250, java.util.concurrent.TimeUnit.MILLISECONDS);
		// Ticks due while the module was paused were dropped, not queued: after unpausing, 100 ms
		// gives exactly one tick.
		assertTrue(events.isEmpty());
		processBA.setActivityPaused(false);
		ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
		assertEquals(List.of("tick"), events);
		t.setEnabled(false);
		events.clear();

		httpjob job = new httpjob();
		job._initialize(processBA, "null", getClass());
		job._download("null");
		// The download runs on a background task; the sleep gives it time to finish, yet no event
		// has arrived, since completion is only posted to the main looper.
		Thread.sleep(200);
		assertTrue(events.isEmpty());
		ShadowLooper.idleMainLooper();
		// The URL "null" cannot be fetched, so the job reports success false.
		assertEquals(List.of("done false"), events);
	}
}
