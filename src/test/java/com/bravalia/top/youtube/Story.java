/*
 * Base of the scenario tests: before each test it copies the sample video table to a temporary
 * file, starts a YouTubeServer on that copy and creates a fresh Device. Tests may edit or append
 * to the copy through data and addVideo while the server reads it, and the shared sample file
 * stays unchanged. Helpers run a first launch, locate a channel's folder and tap a view by tag or
 * text; halt stops the server after each test.
 */
package com.bravalia.top.youtube;

import static org.junit.Assert.assertNotNull;

import android.view.View;
import device.Device;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.nio.file.StandardOpenOption;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import youtube.YouTubeServer;

/** A test class tells one process's story: the phone, and the YouTube stand-in on a copy of the sample data. */
@RunWith(RobolectricTestRunner.class)
public abstract class Story {
	protected Device phone;
	protected YouTubeServer youtube;
	protected Path data;

	@Before public void boot() throws Exception {
		data = Files.createTempFile("videos", ".tsv");
		// REPLACE_EXISTING is needed because createTempFile has already created the empty file.
		Files.copy(Paths.get("stubs/youtube/videos.tsv"), data, StandardCopyOption.REPLACE_EXISTING);
		youtube = YouTubeServer.start(data);
		phone = new Device();
	}

	@After public void halt() {
		youtube.stop();
	}

	/** A first launch, through the sync to IndiaTV's list. */
	protected void firstSync() {
		phone.launch(main.class);
		// Ten seconds is enough for the first sync to finish and show the default channel's list.
		phone.run(10_000);
	}

	protected void addVideo(String line) throws Exception {
		// A line is tab-separated as channel, id, time, duration, title, description, as the
		// callers pass it.
		Files.writeString(data, line + "\n", StandardOpenOption.APPEND);
	}

	protected static File folder(String channel) {
		// Each channel's files sit in a folder of the channel's name under the app's external
		// files dir.
		return new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), channel);
	}

	protected void tap(String tagOrText) {
		View v = phone.find(tagOrText);
		assertNotNull(tagOrText, v);
		phone.tap(v);
		// Every tap is followed by half a second of device time so that its screen change
		// completes.
		phone.run(500);
	}
}
