package com.bravalia.top.youtube;

import static org.junit.Assert.*;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.ScrollView;
import java.io.File;
import org.junit.Test;

/** One item a video; thumbnails are set as the list scrolls, ic_empty.png where none was downloaded. */
public class ListTest extends Story {
	/** Width of the bitmap an item shows: 320 for a thumbnail, 160 for ic_empty.png, 0 for none. */
	private static int thumbnail(int item) {
		// The update map holds each item's ImageView by item index.
		Drawable d = ((ImageView) main._update_map.Get(item)).getBackground();
		return d instanceof BitmapDrawable ? ((BitmapDrawable) d).getBitmap().getWidth() : 0;
	}

	@Test public void thumbnailsFollowTheScroll() throws Exception {
		firstSync();
		String screen = phone.screen();
		assertTrue(screen, screen.contains("label2 \"Tonight's headlines and debate from the studio.\""));
		assertTrue(screen, screen.contains("label2 \"Aap Ki Adalat: Special guest interview\"")); // no description: the title
		// The list shows the age with a one-letter unit.
		assertTrue(screen, screen.matches("(?s).*label3 \"09 Dec 2026  14:05  \\(\\d+[hjJ]\\)\".*"));
		assertEquals(320, thumbnail(2));
		// Item 3 is out of view, so no bitmap has been set on it yet.
		assertEquals(0, thumbnail(3));

		// With bmp7.jpg gone, item 7 must fall back to ic_empty.png, which is 160 wide.
		assertTrue(new File(folder("IndiaTV"), "bmp7.jpg").delete());
		ScrollView list = main.mostCurrent._cus._asview().getObject();
		// Scrolls in 50 px steps with 100 ms each, so every item that comes into view gets its
		// thumbnail.
		for (int y = 50; y <= 2000; y += 50) {
			list.scrollTo(0, y);
			phone.run(100);
		}
		for (int i = 3; i < 7; i++) assertEquals("item " + i, 320, thumbnail(i));
		assertEquals(160, thumbnail(7));
	}
}
