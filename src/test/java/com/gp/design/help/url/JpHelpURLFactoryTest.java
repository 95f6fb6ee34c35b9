/*
 * Checks that help URLs open pages from the help model's folder with a content type taken from the
 * file extension, and fail when the page or the model is missing. The model is a static field, so
 * each test clears it afterwards.
 */
package com.gp.design.help.url;

import static org.junit.jupiter.api.Assertions.*;

import com.gp.design.help.JpHelpModel;

import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class JpHelpURLFactoryTest {
	static URLConnection open(String page) throws IOException {
		// The handler is passed to the URL directly, so no global stream handler factory has to be
		// installed.
		return new URL(null, "help:/" + page, new JpHelpURLFactory().createURLStreamHandler("help")).openConnection();
	}

	@AfterEach
	void noModel() {
		JpHelpURLFactory.model = null;
	}

	@Test
	void pagesReadBackWithTheirContentType(@TempDir Path dir) throws IOException {
		Files.writeString(dir.resolve("index.html"), "<h1>Index</h1>");
		Files.writeString(dir.resolve("notes.txt"), "notes");
		Files.writeString(dir.resolve("OLD.HTM"), "old");
		JpHelpURLFactory.model = new JpHelpModel(dir.toFile());

		URLConnection c = open("index.html");
		assertEquals("text/html", c.getContentType());
		assertEquals("<h1>Index</h1>", new String(c.getInputStream().readAllBytes()));
		c = open("notes.txt");
		assertEquals("text/plain", c.getContentType());
		assertEquals("notes", new String(c.getInputStream().readAllBytes()));
		// The upper-case .HTM extension must also give text/html.
		assertEquals("text/html", open("OLD.HTM").getContentType());
		// Any protocol other than help gets null, which leaves it to the JDK's own handlers.
		assertNull(new JpHelpURLFactory().createURLStreamHandler("http"));
	}

	@Test
	void missingPageOrModelFails(@TempDir Path dir) throws IOException {
		JpHelpURLFactory.model = new JpHelpModel(dir.toFile());
		assertThrows(IOException.class, () -> open("gone.html").getInputStream());

		JpHelpURLFactory.model = null;
		// With no model, opening any page throws with this exact message.
		assertEquals("Help model is not defined", assertThrows(IOException.class, () -> open("index.html").getInputStream()).getMessage());
	}
}
