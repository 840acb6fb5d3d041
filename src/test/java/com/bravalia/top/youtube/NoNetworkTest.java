package com.bravalia.top.youtube;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** With no network address the sync ends at once and downloads nothing. */
public class NoNetworkTest extends Story {
	@Test public void noNetworkNoDownload() throws Exception {
		// A null active network means no connection.
		shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		phone.launch(main.class);
		phone.run(5000);
		assertNotNull(load_data.processBA); // it started,
		assertNull(load_data.mostCurrent); // and stopped
		assertTrue(load_data._init_finish);
		// The channel folder exists but is empty, so nothing was downloaded.
		assertArrayEquals(new String[0], folder("IndiaTV").list());
	}
}
