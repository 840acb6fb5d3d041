/*
 * Closes main after a first sync, adds one video to the server's data, and runs the clock with the
 * app closed. The notification with id 2 must be absent just before the hour and present just
 * after, with a count of one. Sending its content intent must reopen main, whose menu then shows
 * that one new item for India TV.
 */
package com.bravalia.top.youtube;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.view.KeyEvent;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** An hour after a sync, with the app closed, the alarm syncs again and notifies the new items; a tap opens main. */
public class HourlySyncTest extends Story {
	@Test public void hourlySyncNotifiesNewItems() throws Exception {
		firstSync();
		phone.press(KeyEvent.KEYCODE_BACK);
		phone.run(500);
		addVideo("IndiaTV\tNw1Vid2Eo3x\t2026-12-11T10:00:00Z\t200\tBreaking: new bridge opens\tLive from the river bank.");
		NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
		// 3,500,000 ms is 58 min 20 s, still short of an hour after the sync.
		phone.run(3_500_000);
		assertNull(shadowOf(nm).getNotification(2));
		// Another 200 s brings the total to 61 min 40 s, past the hour.
		phone.run(200_000);
		Notification n = shadowOf(nm).getNotification(2);
		assertNotNull(n);
		assertEquals("1 nouveau(x) article(s)", shadowOf(n).getContentText().toString());
		// The alarm's sync also leaves the default channel's first thumbnail in place.
		assertTrue(new java.io.File(folder("IndiaTV"), "bmp0.jpg").exists());

		n.contentIntent.send();
		phone.run(1000);
		assertTrue(phone.top() instanceof main);
		phone.press(KeyEvent.KEYCODE_MENU);
		assertTrue(phone.screen(), phone.screen().contains("\"India TV\"\n") && phone.screen().contains("\"( 1 New )\""));
	}
}
