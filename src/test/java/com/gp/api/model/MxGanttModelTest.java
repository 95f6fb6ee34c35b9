/*
 * Checks that a Gantt model built from XML groups items by name, answers name, type, element and
 * date-range queries, and writes XML that parses back into the same items. Further cases cover
 * escaped names and types, non-ASCII names written as ASCII, an unknown encoding, malformed input
 * and several threads converting at once.
 */
package com.gp.api.model;

import static org.junit.jupiter.api.Assertions.*;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import org.junit.jupiter.api.Test;

class MxGanttModelTest {
	/**
	 * Two items share the name A with different types, so the names are A and B and the types plan
	 * and done; the last item's from date is the earliest, giving min, and B's to date the latest,
	 * giving max.
	 */
	private static final String XML = "<xml pattern=\"yyyy-MM-dd HH:mm\" locale=\"en-US\">"
			+ "<item name=\"A\" type=\"plan\" from=\"2026-01-01 08:00\" to=\"2026-01-02 09:30\"/>"
			+ "<item name=\"B\" from=\"2026-01-03 10:00\" to=\"2026-01-05 11:00\"/>"
			+ "<item name=\"A\" type=\"done\" from=\"2025-12-30 07:15\" to=\"2026-01-01 12:00\"/></xml>";

	private static long time(String s) throws Exception {
		// Uses the same pattern as the XML's pattern attribute, so expected times compare directly
		// with the model's dates.
		return new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(s).getTime();
	}

	@Test
	void fromXmlGroupsItemsByNameAndAnswersQueries() throws Exception {
		MxGanttModel m = (MxGanttModel)MxGanttModel.fromXML(XML, null);

		assertEquals(Arrays.asList("A", "B"), m.getNames());
		// Items are grouped by name, so index 1 is the second A rather than B as in the document
		// order.
		assertEquals("A", m.getItem(1).getName());
		assertEquals(Arrays.asList("plan", "done"), m.getTypes());
		assertEquals(time("2025-12-30 07:15"), m.getElement("A", "done").getFromDate());
		assertNotNull(m.getElement("B", null));
		// A null type finds B's only element, while a type B never had finds nothing.
		assertNull(m.getElement("B", "plan"));
		assertEquals(time("2025-12-30 07:15"), m.min());
		assertEquals(time("2026-01-05 11:00"), m.max());
	}

	@Test
	void toXmlReadsBackTheSameItems() {
		// The name holds an ampersand, quotes and an angle bracket and the type a less-than sign,
		// so writing must escape them for the read-back to match.
		MxGanttModel m = (MxGanttModel)MxGanttModel.fromXML(XML.replace("\"B\"", "\"R&amp;D &quot;Q1&quot; &lt;x>\"").replace("plan", "a&lt;b"), null);
		MxGanttModel back = (MxGanttModel)MxGanttModel.fromXML(m.toXML("UTF-8"), null);

		assertEquals(m.getItemCount(), back.getItemCount());
		for (int i = 0; i < m.getItemCount(); i++) {
			assertEquals(m.getItem(i).getName(), back.getItem(i).getName());
			assertEquals(m.getItem(i).getType(), back.getItem(i).getType());
			assertEquals(m.getItem(i).getFromDate(), back.getItem(i).getFromDate());
			assertEquals(m.getItem(i).getToDate(), back.getItem(i).getToDate());
		}
	}

	@Test
	void threadsConvertAtTheSameTimeWithoutMixingDates() throws Exception {
		ExecutorService pool = Executors.newFixedThreadPool(4);
		List<Future<?>> runs = new ArrayList<>();
		for (int t = 0; t < 4; t++) {
			// Each thread gets its own day, for example t=0 gives 2026-02-10 and t=3 gives
			// 2026-05-13, so dates leaking between threads would fail the equality checks.
			String day = "2026-0" + (t + 2) + "-1" + t;
			runs.add(pool.submit(() -> {
				MxGanttModel m = (MxGanttModel)MxGanttModel.fromXML(XML.replace("2026-01-01", day), null);
				for (int i = 0; i < 500; i++) {
					MxGanttModel back = (MxGanttModel)MxGanttModel.fromXML(m.toXML("UTF-8"), null);
					for (int j = 0; j < m.getItemCount(); j++) {
						assertEquals(m.getItem(j).getFromDate(), back.getItem(j).getFromDate());
						assertEquals(m.getItem(j).getToDate(), back.getItem(j).getToDate());
					}
				}
				return null;
			}));
		}
		// get rethrows any assertion failure raised inside a worker, so a failed thread fails the
		// test.
		for (Future<?> run : runs) run.get();
		pool.shutdown();
	}

	@Test
	void asciiXmlKeepsNonAsciiNamesAndUnknownEncodingFails() {
		MxGanttModel m = (MxGanttModel)MxGanttModel.fromXML(XML.replace("\"B\"", "\"Caf\u00e9 \u4e2d\""), null);
		// US-ASCII cannot hold the accented e or the CJK character, so they must appear as
		// character references, the e as 233, and still parse back to the same name.
		String xml = m.toXML("US-ASCII");

		assertTrue(xml.contains("&#233;"));
		assertEquals("Caf\u00e9 \u4e2d", ((MxGanttModel)MxGanttModel.fromXML(xml, null)).getNames().get(1));
		assertThrows(RuntimeException.class, () -> m.toXML("no-such-encoding"));
	}

	@Test
	void malformedXmlFails() {
		// The document stops inside a start tag, so parsing must throw rather than return a
		// partial model.
		assertThrows(RuntimeException.class, () -> MxGanttModel.fromXML("<xml><item", "broken.xml"));
	}
}
