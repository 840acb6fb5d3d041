package com.bravalia.top.youtube;

import static org.junit.Assert.*;

import anywheresoftware.b4a.keywords.Common;
import android.view.KeyEvent;
import org.junit.Test;
import org.robolectric.shadows.ShadowPowerManager;
import youtube.YouTubeServer;

/** BACK closes main and saves the settings; a later launch shows the stored list without downloading. */
public class LaterLaunchTest extends Story {
	@Test public void backClosesThenLaterLaunchReadsTheStore() throws Exception {
		firstSync();
		phone.press(KeyEvent.KEYCODE_MENU);
		// The channel picked here is saved as default_item when main closes.
		tap("Tseries");
		phone.press(KeyEvent.KEYCODE_BACK);
		phone.run(500);
		// BACK leaves no activity on top.
		assertTrue(phone.top() == null);
		assertFalse(main._is_runing);
		assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
		assertEquals("tseries", Common.File.ReadMap(Common.File.getDirDefaultExternal(), "parametres.dat").Get("default_item"));

		youtube.stop(); // nothing can be downloaded now
		phone.launch(main.class);
		phone.run(4000); // past the interstitial at 3 s
		String screen = phone.screen();
		assertTrue(screen, screen.contains("mn_title \"tseries\"") && screen.contains("label1 \"New song: Dil Ki Raahein (official video)\""));
		// No load activity was opened, so nothing was synced.
		assertNull(load_data.mostCurrent);
		assertNull(phone.find("btn_back")); // "Retour" does not cover the Menu button
		tap("btnshow");
		// The new-item count stored by the first sync is shown again.
		assertTrue(phone.screen().contains("\"( 3 New )\""));
		youtube = YouTubeServer.start(data); // for halt()
	}
}
