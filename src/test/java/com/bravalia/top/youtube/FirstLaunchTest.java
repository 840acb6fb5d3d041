/*
 * Checks a cold start: the sync screen with its loader and a held wake lock, then after ten
 * seconds in all the stored files and counts for every channel. It ends on the default channel's
 * list and menu with the wake lock released.
 */
package com.bravalia.top.youtube;

import static org.junit.Assert.*;

import anywheresoftware.b4a.keywords.Common;
import java.io.File;
import org.junit.Test;
import org.robolectric.shadows.ShadowPowerManager;

/** The first launch syncs every channel, downloads the thumbnails and shows IndiaTV's list. */
public class FirstLaunchTest extends Story {
	@Test public void firstLaunchSyncsThenShowsTheList() throws Exception {
		phone.launch(main.class);
		// At two seconds the sync is still running, so the title reads Synchronizing.
		phone.run(2000);
		assertTrue(phone.screen(), phone.screen().contains("mn_title \"Synchronizing ...\""));
		assertNotNull(phone.find("load1"));
		assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld());

		// Two seconds plus eight make the same ten seconds that Story.firstSync waits.
		phone.run(8000);
		for (int i = 0; i < main._list_nam.getSize(); i++) {
			String user = (String) main._list_nam.Get(i);
			// Each channel gets its own folder holding its stored feed and a new_xml.dat.
			assertTrue(user, new File(folder(user), "xml_" + user + ".dat").exists());
			assertTrue(user, new File(folder(user), "new_xml.dat").exists());
		}
		// The default channel shows eight items, so bmp0.jpg to bmp7.jpg must all exist.
		for (int i = 0; i < 8; i++) assertTrue("bmp" + i, new File(folder("IndiaTV"), "bmp" + i + ".jpg").exists());
		anywheresoftware.b4a.objects.collections.Map settings = Common.File.ReadMap(Common.File.getDirDefaultExternal(), "parametres.dat");
		// ReadMap gives values back as strings, as RuntimeTest shows, hence "8" and "2" rather
		// than numbers.
		assertEquals("8", settings.Get("new_0"));
		assertEquals("2", settings.Get("new_1"));
		String screen = phone.screen();
		assertTrue(screen, screen.contains("mn_title \"IndiaTV\""));
		assertTrue(screen, screen.contains("label1 \"Aaj Ki Baat: Top stories of the day\""));
		assertEquals(8, main.mostCurrent._cus._asview().getPanel().getNumberOfViews());
		assertEquals(18, main.mostCurrent._sm._mlistview.getSize());
		assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
	}
}
