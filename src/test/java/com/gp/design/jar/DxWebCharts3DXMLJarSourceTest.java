/*
 * Tests DxWebCharts3DXMLJarSource against jars built on the fly: jar() writes a jar to a temporary
 * folder, a source is opened on it and its properties are read, then changed, then written back
 * with update(). Each test reopens the rewritten file with JarFile to check the config entry and
 * the entries around it. One test starts from a jar that has the config and a manifest, the other
 * from a jar that has neither.
 */
package com.gp.design.jar;

import static org.junit.jupiter.api.Assertions.*;

import com.gp.api.jsp.MxServerProperties;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Path;
import java.util.jar.Attributes;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.jar.JarOutputStream;
import java.util.jar.Manifest;
import java.util.stream.Collectors;
import java.util.stream.IntStream;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class DxWebCharts3DXMLJarSourceTest {
	/**
	 * The entry name is the config path without its first character.
	 */
	static final String ENTRY = MxServerProperties.CONFIG.substring(1);
	static final byte[] TEXT = IntStream.range(0, 2000).mapToObj(i -> "line " + i * i + "\n").collect(Collectors.joining()).getBytes();

	static File jar(Path dir, boolean withConfig, boolean withManifest) throws Exception {
		File f = dir.resolve("app.jar").toFile();
		Manifest mf = new Manifest();
		mf.getMainAttributes().put(Attributes.Name.MANIFEST_VERSION, "1.0");
		mf.getMainAttributes().putValue("Created-By", "test");
		try (JarOutputStream jos = withManifest ? new JarOutputStream(new FileOutputStream(f), mf) : new JarOutputStream(new FileOutputStream(f))) {
			jos.putNextEntry(new JarEntry("a/b.txt"));
			jos.write("hello".getBytes());
			if (withConfig) {
				MxServerProperties p = MxServerProperties.newInstance();
				p.maxThreads = 42;
				jos.putNextEntry(new JarEntry(ENTRY));
				p.writeTo(jos, false);
			}
			jos.putNextEntry(new JarEntry("c.bin"));
			jos.write(new byte[] {1, 2, 3});
			// An entry whose local header holds its sizes, compressed at another level than the
			// rewrite's.
			Deflater fast = new Deflater(Deflater.BEST_SPEED, true);
			fast.setInput(TEXT);
			fast.finish();
			JarEntry sized = new JarEntry("d.txt");
			sized.setSize(TEXT.length);
			// deflate returns the number of bytes it wrote, which is the compressed size the local
			// header will hold.
			sized.setCompressedSize(fast.deflate(new byte[TEXT.length]));
			CRC32 crc = new CRC32();
			crc.update(TEXT);
			sized.setCrc(crc.getValue());
			// With size, compressed size and CRC all set, closing the entry fails unless the
			// stream's own deflate output has exactly that size, so the stream must use the same
			// level as the fast Deflater.
			jos.setLevel(Deflater.BEST_SPEED);
			jos.putNextEntry(sized);
			jos.write(TEXT);
		}
		return f;
	}

	@Test
	void updateRewritesTheEntryAndKeepsTheRest(@TempDir Path dir) throws Exception {
		File f = jar(dir, true, true);
		DxWebCharts3DXMLJarSource src = new DxWebCharts3DXMLJarSource(f, ENTRY);
		assertEquals(42, src.properties.maxThreads);

		src.properties.maxThreads = 7;
		src.update();

		try (JarFile jf = new JarFile(f)) {
			assertEquals("test", jf.getManifest().getMainAttributes().getValue("Created-By"));
			assertEquals("hello", new String(jf.getInputStream(jf.getEntry("a/b.txt")).readAllBytes()));
			assertArrayEquals(new byte[] {1, 2, 3}, jf.getInputStream(jf.getEntry("c.bin")).readAllBytes());
			assertArrayEquals(TEXT, jf.getInputStream(jf.getEntry("d.txt")).readAllBytes());
			assertEquals(7, MxServerProperties.newInstance(jf.getInputStream(jf.getEntry(ENTRY))).maxThreads);
		}
	}

	@Test
	void jarWithoutTheEntryOrAManifestStartsFromDefaultsAndGetsIt(@TempDir Path dir) throws Exception {
		File f = jar(dir, false, false);
		DxWebCharts3DXMLJarSource src = new DxWebCharts3DXMLJarSource(f, ENTRY);
		// With no entry in the jar, the properties hold their defaults, here 20 threads and a
		// non-empty mime map.
		assertEquals(20, src.properties.maxThreads);
		assertFalse(src.properties.mime.isEmpty());

		src.update();
		try (JarFile jf = new JarFile(f)) {
			assertEquals(20, MxServerProperties.newInstance(jf.getInputStream(jf.getEntry(ENTRY))).maxThreads);
			assertNotNull(jf.getEntry("c.bin"));
			// The rewrite must not add a manifest to a jar that had none.
			assertNull(jf.getManifest());
		}
	}
}
