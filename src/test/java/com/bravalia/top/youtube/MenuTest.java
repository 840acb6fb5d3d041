/*
 * Exercises the slide menu on main: BTNshow, BACK and MENU toggle it, and a tap on a header such
 * as COMEDY leaves it open. Then it adds a video for DDNewsofficial, runs a manual sync from the
 * menu's last entry, and opens that channel. The main list must then hold only that channel's
 * three items, one of which opens details_info.
 */
package com.bravalia.top.youtube;

import static org.junit.Assert.*;

import android.view.KeyEvent;
import org.junit.Test;

/** The slide menu toggles, picks a channel, and starts a manual sync. */
public class MenuTest extends Story {
	/**
	 * Reads the menu's visibility straight from the live main activity, so main must be on top.
	 */
	private boolean menuShown() throws Exception {
		return main.mostCurrent._sm._isvisible();
	}

	@Test public void menuPicksAChannelAndSyncs() throws Exception {
		firstSync();
		assertFalse(menuShown());
		tap("btnshow");
		assertTrue(menuShown());
		String screen = phone.screen();
		assertTrue(screen, screen.contains("\"India TV\"") && screen.contains("\"( 8 New )\"") && screen.contains("\"COMEDY\""));
		tap("COMEDY"); // a header
		assertTrue(menuShown());
		// BACK first closes an open menu rather than finishing main, as the next two asserts
		// check.
		phone.press(KeyEvent.KEYCODE_BACK);
		phone.run(200);
		assertFalse(menuShown());
		assertFalse(main.mostCurrent.isFinishing());
		phone.press(KeyEvent.KEYCODE_MENU);
		assertTrue(menuShown());
		phone.press(KeyEvent.KEYCODE_MENU);
		assertFalse(menuShown());

		addVideo("DDNewsofficial\tDd7NewsE5f6\t2026-12-11T08:00:00Z\t300\tMorning news\tThe day's first bulletin.");
		phone.press(KeyEvent.KEYCODE_MENU);
		// Entry 17 is the last of the 18 menu entries that FirstLaunchTest counts; selecting it
		// scrolls Synchroniser into view so that tap can find it.
		main.mostCurrent._sm._mlistview.getObject().setSelection(17); // scrolled to the end
		phone.run(100);
		tap("Synchroniser");
		phone.run(1000);
		assertTrue(phone.screen(), phone.screen().contains("mn_title \"Synchronizing ...\""));
		// Ten more seconds let the manual sync finish, like the first one.
		phone.run(10_000);
		phone.press(KeyEvent.KEYCODE_MENU);
		main.mostCurrent._sm._mlistview.getObject().setSelection(0);
		phone.run(100);
		screen = phone.screen();
		// After the manual sync the menu shows DD News with one new item, and the "( 8 New )"
		// count it showed before is gone.
		assertTrue(screen, screen.contains("\"DD News\"\n") && screen.contains("\"( 1 New )\"") && !screen.contains("\"( 8 New )\""));

		tap("DD News");
		assertFalse(menuShown());
		screen = phone.screen();
		assertTrue(screen, screen.contains("mn_title \"DDNewsofficial\"") && screen.contains("label1 \"Morning news\""));
		assertEquals(3, main.mostCurrent._cus._asview().getPanel().getNumberOfViews()); // its own items only
		// The tap must reach the list item, not the hidden menu's panel above it.
		tap("Morning news"); // the closed menu's panel takes no touch
		assertTrue(phone.top() instanceof details_info);
	}
}
