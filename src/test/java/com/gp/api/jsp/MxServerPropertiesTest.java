/*
 * Checks that server properties survive a round trip through XML, whether they are written to a
 * file, a stream or the folder beside a jar, and that defaults, table contraction, constant order
 * and license status hold what the assertions fix. The xml helper turns a property set into text
 * so that two sets can be compared whole, and changed builds a set that differs from the defaults
 * in a constant, a number, a flag, a string needing escapes, a font entry and a folder entry.
 */
package com.gp.api.jsp;

import static org.junit.jupiter.api.Assertions.*;

import com.gp.api.styles.primitives.MxConstants;
import com.gp.api.styles.support.MxString;
import com.gp.api.support.MxRuntimeException;
import com.gp.image.server.IcTable;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;
import java.util.stream.Stream;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class MxServerPropertiesTest {
	/**
	 * Renders the properties as UTF-8 text so that two sets can be compared in one assertEquals;
	 * every comparison builds both sides through this helper.
	 */
	static String xml(MxServerProperties p) {
		ByteArrayOutputStream os = new ByteArrayOutputStream();
		p.writeTo(os, true);
		return os.toString(java.nio.charset.StandardCharsets.UTF_8);
	}

	static MxServerProperties changed() {
		MxServerProperties p = MxServerProperties.newInstance();
		p.cache = MxServerProperties.Cache.FILE;
		p.minTimeout = 7000L;
		p.useBuiltinXmlParser = false;
		// The quote, angle brackets and ampersand make the round trip also check that attribute
		// escaping reads back unchanged.
		p.license = "a \"quoted\" <key> & more";
		p.fonts.add(new MxString("fonts/*.ttf"));
		p.folders.define("/images", "/var/images");
		return p;
	}

	@Test
	void writtenFileReadsBackFieldForField(@TempDir Path dir) {
		MxServerProperties p = changed();
		String path = dir.resolve("server.xml").toString();
		p.writeTo(path);
		MxServerProperties back = MxServerProperties.read(path);

		assertSame(MxServerProperties.Cache.FILE, back.cache);
		// Compression is never changed in changed(), so it must read back as its default constant.
		assertSame(MxServerProperties.Compression.DEFAULT, back.compression);
		assertEquals(7000L, back.minTimeout);
		assertFalse(back.useBuiltinXmlParser);
		assertEquals(p.license, back.license);
		assertEquals(p.getFonts(), back.getFonts());
		assertEquals("/var/images", ((IcTable.Entry)back.folders.get(0)).value);
		assertEquals(p.mime.size(), back.mime.size());
		// Comparing the whole text also catches any field that the lines above do not assert one
		// by one.
		assertEquals(xml(p), xml(back));
	}

	@Test
	void streamReadsBackTheDefaults() {
		MxServerProperties p = MxServerProperties.newInstance();
		MxServerProperties back = MxServerProperties.newInstance(new ByteArrayInputStream(xml(p).getBytes(java.nio.charset.StandardCharsets.UTF_8)));

		assertEquals(xml(p), xml(back));
		// Relies on the sixth default font-map entry having Courier New as its value, so
		// reordering the default font map breaks this line.
		assertEquals("Courier New", ((IcTable.Entry)back.fontMap.get(5)).value);
	}

	@Test
	void missingFileFailsAndNoConfigurationGivesDefaults(@TempDir Path dir) {
		// A named file that does not exist throws, while the no-argument read gives exactly the
		// defaults when no configuration file is found.
		assertThrows(MxRuntimeException.class, () -> MxServerProperties.read(dir.resolve("none.xml").toString()));
		assertEquals(xml(MxServerProperties.newInstance()), xml(MxServerProperties.read()));
	}

	@Test
	void configurationBesideTheJarIsFoundInAFolderWithASpace(@TempDir Path tmp) throws Exception {
		// The space in the folder name checks that the jar's location still resolves to the right
		// folder when its path holds a character that URLs escape.
		Path dir = Files.createDirectories(tmp.resolve("my apps"));
		// The folder the compiled classes come from; its files are copied into a new jar so the
		// class can be loaded from that jar.
		Path classes = Path.of(MxServerProperties.class.getProtectionDomain().getCodeSource().getLocation().toURI());
		try (JarOutputStream jos = new JarOutputStream(Files.newOutputStream(dir.resolve("charts.jar")));
				Stream<Path> files = Files.walk(classes)) {
			// skip(1) drops the walk's root folder itself, whose relative name would be empty.
			for (Path f : (Iterable<Path>)files.skip(1)::iterator) {
				String name = classes.relativize(f).toString().replace(File.separatorChar, '/');
				// Jar directory entries need a trailing slash to be read as directories.
				jos.putNextEntry(new JarEntry(Files.isDirectory(f) ? name + "/" : name));
				if (!Files.isDirectory(f)) Files.copy(f, jos);
			}
		}
		MxServerProperties p = MxServerProperties.newInstance();
		p.maxThreads = 77;
		// Drops the first character of CONFIG so the file is written inside dir, beside the jar.
		p.writeTo(dir.resolve(MxServerProperties.CONFIG.substring(1)).toString());

		// With the platform loader as parent, the test's own copy of the class is out of reach, so
		// the class comes from the jar and must find its configuration there; reflection is needed
		// because it is a different class.
		try (URLClassLoader cl = new URLClassLoader(new URL[] {dir.resolve("charts.jar").toUri().toURL()}, ClassLoader.getPlatformClassLoader())) {
			Object back = cl.loadClass(MxServerProperties.class.getName()).getMethod("read").invoke(null);
			assertEquals(77, back.getClass().getField("maxThreads").get(back));
		}
	}

	@Test
	void noLicenceTextIsValid() {
		MxServerProperties p = new MxServerProperties();
		assertNotEquals(3, p.getLicense().status);
		p = new MxServerProperties();
		p.license = "ABCD-EFGH-1234-5678";
		assertNotEquals(3, p.getLicense().status);
		// Besides avoiding 3, a key must give a status different from the status with no license
		// text.
		assertNotEquals(new MxServerProperties().getLicense().status, p.getLicense().status);
	}

	@Test
	void defaultsContractTablesAndListConstantsInOrder() {
		MxServerProperties p = MxServerProperties.newInstance();
		// Redefines a type the defaults already hold; contract keeps it at its first place, index
		// 6, with the new value, so the size stays 12.
		p.mime.define("image/png=.png;.apng");
		p.mime.contract();

		assertEquals(12, p.mime.size());
		assertEquals(".png;.apng", ((IcTable.Entry)p.mime.get(6)).value);
		assertTrue(p.plugins.isEmpty());
		// getChoices is expected to list the constants as FILE then MEMORY.
		assertArrayEquals(new Object[] {MxServerProperties.Cache.FILE, MxServerProperties.Cache.MEMORY},
				MxConstants.getChoices(MxServerProperties.Cache.class));
	}
}
