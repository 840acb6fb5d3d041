/*
 * Calls the stream-finder library directly against a YouTubeServer on the sample table, with this
 * class as the module that receives finder_ready. A single GetVideoInfo call must yield full
 * metadata and stream URLs. A GetVideoInfo2 batch must raise one event per id in the given order,
 * with null info and a status=fail error for an id the server lacks. The server is stopped in
 * finally even when an assert fails.
 */
package com.bravalia.top.youtube;

import static org.junit.Assert.*;

import android.os.Looper;
import anywheresoftware.b4a.BA;
import java.net.URLDecoder;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import uk.co.jalmevik.b4a.youtubestreamfinder.StreamFinder;
import uk.co.jalmevik.b4a.youtubestreamfinder.StreamInfo;
import uk.co.jalmevik.b4a.youtubestreamfinder.VideoInfo;
import youtube.YouTubeServer;

/** The library's calls against the stand-in; this class is the module that gets its events. */
@RunWith(RobolectricTestRunner.class)
public class StreamFinderTest {
	/**
	 * Each event is stored as {id, info}, in arrival order.
	 */
	private static final List<Object[]> ready = new ArrayList<>();

	public static void _finder_ready(String id, VideoInfo info) {
		ready.add(new Object[] {id, info});
	}

	/**
	 * Polls up to 500 times, 10 ms apart (about five seconds), idling the main looper each time so
	 * that posted events are delivered; then it requires exactly that many events in total.
	 */
	private static void await(int events) throws InterruptedException {
		for (int i = 0; i < 500 && ready.size() < events; i++) {
			Thread.sleep(10);
			ShadowLooper.idleMainLooper();
		}
		assertEquals(events, ready.size());
	}

	@Test public void videoInfoAndErrors() throws Exception {
		// The sample file is only read here, so no temporary copy is made.
		YouTubeServer youtube = YouTubeServer.start(Paths.get("stubs/youtube/videos.tsv"));
		try {
			BA ba = new BA(RuntimeEnvironment.getApplication(), null, null, "com.bravalia.top.youtube", getClass().getName());
			ba.loadHtSubs(getClass());
			ba.setActivityPaused(false);
			StreamFinder finder = new StreamFinder();
			// The event prefix Finder maps, in lower case, to the sub _finder_ready registered
			// above.
			finder.Initialize("Finder");
			finder.GetVideoInfo(ba, "Qw7Er2TyU8i");
			await(1);
			VideoInfo info = (VideoInfo) ready.get(0)[1];
			assertEquals("IndiaTV", info.getAuthor());
			assertEquals(305, info.getDuration());
			assertEquals("Qw7Er2TyU8i", info.getVideoId());
			assertEquals("Cricket: India clinch the series in Pune", info.getTitle());
			assertEquals(1796825112L, info.getTimestamp());
			assertEquals("https://i.ytimg.com/vi/Qw7Er2TyU8i/mqdefault.jpg", info.getThumbnailUrl());
			assertTrue(info.getKeywords().length > 0);
			// The streams map is keyed by itag; 22 is the 1280x720 stream.
			StreamInfo hd = (StreamInfo) info.getStreams().Get(22);
			assertEquals(1280, hd.getWidth());
			assertEquals(720, hd.getHeight());
			// The stream URL is percent-encoded, so it is decoded before matching its prefix.
			assertTrue(URLDecoder.decode(hd.getStreamUrl(), "UTF-8").startsWith("https://www.youtube.com/videoplayback?id=Qw7Er2TyU8i&itag=22&signature="));

			finder.GetVideoInfo2(ba, new String[] {"SabL1m2No3p", "unknown0000", "aB3kLm9QxTz"});
			// The count is cumulative: one earlier event plus three from this batch.
			await(4);
			assertEquals("SabL1m2No3p", ((VideoInfo) ready.get(1)[1]).getVideoId());
			assertEquals("unknown0000", ready.get(2)[0]);
			assertNull(ready.get(2)[1]);
			assertTrue(finder.GetLastError("unknown0000").startsWith("status=fail"));
			assertEquals("aB3kLm9QxTz", ((VideoInfo) ready.get(3)[1]).getVideoId());
			// No error is kept for an id that was found.
			assertNull(finder.GetLastError("aB3kLm9QxTz"));
		} finally {
			youtube.stop();
		}
	}
}
