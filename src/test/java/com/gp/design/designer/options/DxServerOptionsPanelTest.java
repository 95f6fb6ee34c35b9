/*
 * Checks the server options panel: reset copies properties into its widgets, apply writes edited
 * widgets back with their unit and number conversions, and the laid-out components fit without
 * overlapping. The field helper reaches the panel's private widgets by reflection.
 */
package com.gp.design.designer.options;

import static org.junit.jupiter.api.Assertions.*;

import com.gp.api.jsp.MxServerProperties;
import com.gp.client.swing.MxFileFilter;
import com.gp.design.designer.DxLicenseKey;
import com.gp.design.widget.frame.GpLabeledComponent;
import com.gp.design.widget.misc.GpIntegerField;

import java.awt.Component;
import java.lang.reflect.Field;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JTextField;

import org.junit.jupiter.api.Test;

class DxServerOptionsPanelTest {
	static Object field(DxServerOptionsPanel p, String name) throws Exception {
		Field f = DxServerOptionsPanel.class.getDeclaredField(name);
		f.setAccessible(true);
		return f.get(p);
	}

	@Test
	void resetThenApplyGivesTheChangedProperties() throws Exception {
		MxServerProperties props = MxServerProperties.newInstance();
		props.minTimeout = 7500L;
		DxServerOptionsPanel p = new DxServerOptionsPanel();
		p.reset(props);

		JTextField parser = (JTextField)field(p, "xmlParser");
		// With the default properties the custom parser field starts disabled.
		assertFalse(parser.isEnabled());
		// 7500 ms shows as 7, so the field holds whole seconds and the remainder is dropped.
		assertEquals(7, ((GpIntegerField)field(p, "minTimeout")).getInteger());

		((JComboBox)field(p, "image")).setSelectedItem(MxFileFilter.getByExtension("gif"));
		((JComboBox)field(p, "cache")).setSelectedItem(MxServerProperties.Cache.FILE);
		((GpIntegerField)field(p, "cacheSize")).setText("");
		((GpIntegerField)field(p, "maxTimeout")).setText("45");
		((GpIntegerField)field(p, "maxThreads")).setText("many");
		((JCheckBox)field(p, "useBuiltinXmlParser")).setSelected(false);
		// Unchecking the built-in parser box must enable the custom parser field.
		assertTrue(parser.isEnabled());
		parser.setText("my.Parser");
		((DxLicenseKey.Panel)field(p, "license")).setText("KEY-1", true);
		p.apply(props);

		assertEquals("GIF", props.image);
		assertSame(MxServerProperties.Cache.FILE, props.cache);
		// Empty text here and "many" in maxThreads both apply as 0, through getInteger's fallback.
		assertEquals(0, props.cacheSize);
		// The untouched field still holds 7, so applying gives 7000 and the dropped 500 ms are
		// lost.
		assertEquals(7000L, props.minTimeout);
		// 45 seconds apply as 45000 ms.
		assertEquals(45000L, props.maxTimeout);
		assertEquals(0, props.maxThreads);
		assertEquals("my.Parser", props.getXmlParser());
		assertEquals("KEY-1", props.license);
		assertTrue(((DxLicenseKey.Panel)field(p, "license")).isEnabled());
	}

	@Test
	void laidOutRowsDoNotOverlap() throws Exception {
		DxServerOptionsPanel p = new DxServerOptionsPanel();
		p.setSize(p.getPreferredSize());
		p.doLayout();

		Component[] rows = (Component[])field(p, "widgets");
		Component[] all = p.getComponents();
		for (int i = 0; i < all.length; i++) {
			assertTrue(all[i].getHeight() > 0 && p.getBounds().contains(all[i].getBounds()), all[i].toString());
			for (int j = i + 1; j < all.length; j++)
				assertFalse(all[i].getBounds().intersects(all[j].getBounds()), all[i] + " over " + all[j]);
		}
		// The panel holds four components besides the labelled rows.
		assertEquals(rows.length + 4, all.length);
		// The parser field starts at the rows' label width, lining it up with the rows' inputs.
		assertEquals(((GpLabeledComponent)rows[0]).labelWidth, ((JTextField)field(p, "xmlParser")).getX());
	}
}
