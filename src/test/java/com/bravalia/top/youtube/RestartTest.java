package com.bravalia.top.youtube;

import static org.junit.Assert.*;

import java.nio.file.Files;
import java.util.stream.Collectors;
import org.junit.Test;

/** A first sync that yields no bmp5.jpg for the default channel asks for a restart and exits after about 60 s. */
public class RestartTest extends Story {
	@Test public void noFifthThumbnailEndsTheApp() throws Exception {
		// Dropping these IndiaTV rows leaves too few videos for a bmp5.jpg.
		Files.write(data, Files.readAllLines(data).stream().filter(l -> !l.matches("IndiaTV\t(Mn2|Ty6|Df1).*")).collect(Collectors.toList()));
		phone.launch(main.class);
		// Alive at 50 s and killed by 70 s, so the exit falls between the two.
		phone.run(50_000);
		assertFalse(phone.killed());
		phone.run(20_000);
		assertTrue(phone.killed());
		assertTrue(phone.screen(), phone.screen().contains("OUUPS!\n  Redemarrer l'application svp!!"));
		// The thumbnails up to the fifth one are still downloaded.
		assertTrue(new java.io.File(folder("IndiaTV"), "bmp4.jpg").exists());
	}
}
