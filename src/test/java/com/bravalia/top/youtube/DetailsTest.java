/*
 * Drives one item's details screen after a first sync: its labels and downloaded thumbnail, then a
 * second item, then the in-app web page and the in-app video. Each back press or btn_back must
 * land on details_info, because the next tap looks for its views. Last, it rewrites the server's
 * data without this video's lines so that the stream lookup fails, and checks that the error
 * dialog's positive button returns to details_info.
 */
package com.bravalia.top.youtube;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.drawable.BitmapDrawable;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.widget.VideoView;
import java.nio.file.Files;
import java.util.stream.Collectors;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** An item's details, its web page and its video. */
public class DetailsTest extends Story {
	@Test public void detailsWebPageAndVideo() throws Exception {
		firstSync();
		tap("Cricket: India clinch the series in Pune");
		assertTrue(phone.top() instanceof details_info);
		String screen = phone.screen();
		// After the date comes the item's age in parentheses, in hours or days depending on the
		// run's clock, so only the digits and the unit word are matched loosely.
		assertTrue(screen, screen.matches("(?s).*label3 \"09 Dec 2026  14:05  \\(\\d+ (Heures|Jours)\\)\".*"));
		assertTrue(screen, screen.contains("label5 \"Highlights and reactions after the final match.\""));
		assertTrue(details_info.mostCurrent._imageview1.getObject().getBackground() instanceof BitmapDrawable);
		phone.press(KeyEvent.KEYCODE_BACK);
		// Gives the back press time to close details_info before the list is tapped again.
		phone.run(500);
		tap("Aap Ki Adalat: Special guest interview");
		assertTrue(phone.screen(), phone.screen().contains("label5 \"Aap Ki Adalat: Special guest interview\""));

		tap("button1");
		assertTrue(phone.top() instanceof inapp_web);
		assertTrue(phone.screen(), phone.screen().contains("mn_title \"IndiaTV\""));
		WebView web = inapp_web.mostCurrent._webview1.getObject();
		// The watch URL is built from this item's video id, Zx4Cv6Bn1Mq.
		assertEquals("https://www.youtube.com/watch?v=Zx4Cv6Bn1Mq&feature=youtube_gdata", shadowOf(web).getLastLoadedUrl());
		tap("btn_back");
		assertTrue(phone.top() instanceof details_info);

		tap("video_btn");
		// The stream lookup answers from a background task, so a second of device time lets the
		// URL reach the VideoView.
		phone.run(1000);
		VideoView video = inapp_video.mostCurrent._vv.getObject();
		assertTrue(shadowOf(video).getVideoURIString(),
				shadowOf(video).getVideoURIString().startsWith("https://www.youtube.com/videoplayback?id=Zx4Cv6Bn1Mq&itag=18&signature="));
		phone.press(KeyEvent.KEYCODE_BACK);
		phone.run(500);

		// With every line that mentions the id removed, the server no longer knows the video, and
		// the next lookup ends in the status=fail error asserted below.
		Files.write(data, Files.readAllLines(data).stream().filter(l -> !l.contains("Zx4Cv6Bn1Mq")).collect(Collectors.toList()));
		tap("video_btn");
		phone.run(1000);
		assertTrue(phone.top() instanceof inapp_video);
		assertTrue(phone.screen(), phone.screen().contains("Erreur\n  status=fail"));
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		phone.run(500);
		assertTrue(phone.top() instanceof details_info);
	}
}
