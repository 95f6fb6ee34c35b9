/*
 * Builds a Swing form for editing an MxServerProperties object and offers two static ways to open
 * it: on a config file or on a config entry inside an archive. reset copies property values into
 * the widgets and apply copies them back, so a caller calls reset before showing the panel and
 * apply after the user confirms. Timeouts and the GC interval are shown in whole seconds but
 * stored in milliseconds. The labeled widgets are placed by GpLabeledComponent, and the two check
 * boxes and the parser row are stacked below them by hand.
 */
package com.gp.design.designer.options;

import com.gp.api.jsp.MxServerProperties;
import com.gp.api.styles.primitives.MxConstants;
import com.gp.client.swing.MxFileFilter;
import com.gp.design.designer.DxLicenseKey;
import com.gp.design.designer.DxMainFrame;
import com.gp.design.designer.options.server.DxServerDeploymentPanel;
import com.gp.design.jar.DxWebCharts3DXMLJarSource;
import com.gp.design.widget.dialog.GpDialog;
import com.gp.design.widget.frame.GpLabeledComponent;
import com.gp.design.widget.misc.GpIntegerField;

import java.awt.Dimension;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.io.File;
import java.io.IOException;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class DxServerOptionsPanel extends JPanel
{
    /**
     * Choices come from the export filters allowed by the main frame's license key; apply stores
     * the chosen filter's extension and reset maps an extension back to a filter with
     * getByExtension.
     */
    private final JComboBox image = new JComboBox(MxFileFilter.getExportFilters(DxMainFrame.options.licenseKey));
    private final GpLabeledComponent imageC = new GpLabeledComponent("Default image type: ", image);

    /**
     * The entries are the choices of MxServerProperties.Cache, which is why apply can cast the
     * selected item straight to that type.
     */
    private final JComboBox cache = new JComboBox
        (MxConstants.getChoices(MxServerProperties.Cache.class));
    private final GpLabeledComponent cacheC = new GpLabeledComponent("Cache type:", cache);

    private final GpIntegerField cacheSize = new GpIntegerField(1);
    private final GpLabeledComponent cacheSizeC = new GpLabeledComponent("Cache size:", cacheSize);

    /**
     * The timeout fields hold seconds; for example, 90 entered here becomes 90000 in
     * props.minTimeout after apply.
     */
    private final GpIntegerField minTimeout = new GpIntegerField(1);
    private final GpLabeledComponent minTimeoutC = new GpLabeledComponent("Min timeout (sec):", minTimeout);

    private final GpIntegerField maxTimeout = new GpIntegerField(1);
    private final GpLabeledComponent maxTimeoutC = new GpLabeledComponent("Max timeout (sec):", maxTimeout);

    private final GpIntegerField gcInterval = new GpIntegerField(2);
    private final GpLabeledComponent gcIntervalC = new GpLabeledComponent("GC Inteval (sec):", gcInterval);

    private final GpIntegerField maxThreads = new GpIntegerField(1);
    private final GpLabeledComponent maxThreadsC = new GpLabeledComponent("Max threads:", maxThreads);

    private final JCheckBox throwException = new JCheckBox("Throw exception");

    private final JCheckBox useBuiltinXmlParser = new JCheckBox("Use built-in parser");
    private final JLabel xmlParserL = new JLabel("Parser:");
    /**
     * This text field is enabled only while the built-in parser box is unchecked, through the
     * listener added in the constructor.
     */
    private final JTextField xmlParser = new JTextField("org.apache.xerces.parsers.SAXParser");

    private final DxLicenseKey.Panel license = new DxLicenseKey.Panel();
    private final GpLabeledComponent licenseC = new GpLabeledComponent("License:", license);

    /**
     * Array order sets the top-to-bottom order of the rows, and widgets[0].labelWidth is also used
     * as the column where the parser field starts.
     */
    private final GpLabeledComponent widgets[] =
        {imageC, cacheC, cacheSizeC, minTimeoutC, maxTimeoutC, gcIntervalC, maxThreadsC, licenseC};

    public DxServerOptionsPanel()
    {
        GpLabeledComponent.addTo(this, widgets);
        add(throwException);
        add(useBuiltinXmlParser);
        add(xmlParserL);
        add(xmlParser);

        // These sizes must be set here because doLayout only moves these components and sets the
        // parser field's width, never their heights.
        throwException.setSize(throwException.getPreferredSize());
        useBuiltinXmlParser.setSize(useBuiltinXmlParser.getPreferredSize());
        xmlParser.setSize(xmlParser.getPreferredSize());
        // Uses the text field's height, which is only valid because the text field was sized on
        // the line before, so the label and field share a row height.
        xmlParserL.setSize(xmlParserL.getPreferredSize().width, xmlParser.getHeight());

        // Each check or uncheck of the built-in parser box toggles whether a custom parser class
        // can be typed.
        useBuiltinXmlParser.addItemListener(new ItemListener(){
            public void itemStateChanged(ItemEvent e)
            {
                xmlParser.setEnabled(!useBuiltinXmlParser.isSelected());
            }});
    }

    public void doLayout()
    {
        Insets ins = getInsets();
        // layout returns the y just below the last labeled row, and the free-placed rows continue
        // from that point.
        int y = GpLabeledComponent.layout
           (widgets, ins.left, ins.top, getWidth() - ins.left - ins.right, getHeight() - ins.top - ins.bottom);

        throwException.setLocation(ins.left, y);
        y += throwException.getHeight();

        useBuiltinXmlParser.setLocation(ins.left, y);
        y += useBuiltinXmlParser.getHeight();
        
        // The label is indented by the check box height so it sits under the check box text, while
        // the field stretches from the shared label column to the right inset.
        xmlParserL.setLocation(ins.left + useBuiltinXmlParser.getHeight(), y);
        xmlParser.setLocation(ins.left + widgets[0].labelWidth, y);
        xmlParser.setSize(getWidth() - ins.right - xmlParser.getX(), xmlParser.getHeight());
        y += xmlParser.getHeight();
    }

    public Dimension getPreferredSize()
    {
        Insets ins = getInsets();
        Dimension dim = GpLabeledComponent.getPreferredSize(widgets);
        // Adds room for the parser row and two check box rows, then the insets plus 10 pixels of
        // padding.
        dim.height += xmlParser.getHeight() + throwException.getHeight() * 2;
        dim.width += ins.left + ins.right;
        dim.height += ins.top + ins.bottom + 10;
        return dim;
    }
    /**
     * The minimum size is the preferred size, so the panel is never laid out smaller than its
     * content needs.
     */
    public Dimension getMinimumSize() { return getPreferredSize(); }
    
    /**
     * Copies every widget value into props, multiplying seconds by 1000L so the long fields get
     * milliseconds without int overflow.
     */
    public void apply(MxServerProperties props)
    {
        props.image = ((MxFileFilter)image.getSelectedItem()).getExtension();
        props.cache = (MxServerProperties.Cache)cache.getSelectedItem();
        props.cacheSize = cacheSize.getInteger();
        props.minTimeout = minTimeout.getInteger() * 1000L;
        props.maxTimeout = maxTimeout.getInteger() * 1000L;
        props.gcInterval = gcInterval.getInteger() * 1000L;
        props.maxThreads = maxThreads.getInteger();
        props.throwException = throwException.isSelected();
        props.useBuiltinXmlParser = useBuiltinXmlParser.isSelected();
        props.xmlParser = xmlParser.getText();
        props.license = license.getText();
        // After the new license text is stored, the license panel is disabled when the status
        // derived from it equals 3.
        license.setEnabled(props.getLicense().status != 3);
    }

    /**
     * Reverses apply: milliseconds are divided by 1000 and truncated to int, so 1500 ms is shown
     * as 1 second.
     */
    public void reset(MxServerProperties props)
    {
        image.setSelectedItem(MxFileFilter.getByExtension(props.image));
        cache.setSelectedItem(props.cache);
        cacheSize.setInteger(props.cacheSize);
        minTimeout.setInteger((int)(props.minTimeout / 1000L));
        maxTimeout.setInteger((int)(props.maxTimeout / 1000L));
        gcInterval.setInteger((int)(props.gcInterval / 1000L));
        maxThreads.setInteger(props.maxThreads);
        throwException.setSelected(props.throwException);
        useBuiltinXmlParser.setSelected(props.useBuiltinXmlParser);
        xmlParser.setText(props.xmlParser);
        license.setText(props.license, true);
    }

    /**
     * A missing file is only created with default properties and the user is told its path; no
     * editor opens. An existing file is read, edited, and written back only on OK.
     */
    public static void CreateOrEdit(File config)
    {
        final String path = config.getAbsolutePath();
        if(!config.exists())
        {
            try
            {
                MxServerProperties props = MxServerProperties.newInstance();
                props.writeTo(path);
                DxMainFrame.showMessageDialog("Created " + path);
            }
            catch(Exception ex) { DxMainFrame.report(ex); }
        }
        else
        {
            MxServerProperties props = MxServerProperties.read(path);

            DxServerOptionsPanel panel = new DxServerOptionsPanel();
            panel.setName("Server Configuration");
            panel.reset(props);
            if(DxMainFrame.showOkCancelDialog(panel))
            {
                 panel.apply(props);
                 props.writeTo(path);
            }
        }
    }

    public static void CreateOrEditInJar(String ear) throws IOException
    {
        // The archive at the given path is opened on the DxServerDeploymentPanel.CONFIG entry, and
        // jar.properties holds the parsed values that the panel edits.
        DxWebCharts3DXMLJarSource jar = new DxWebCharts3DXMLJarSource(new File(ear), DxServerDeploymentPanel.CONFIG);

        DxServerOptionsPanel panel = new DxServerOptionsPanel();
        panel.reset(jar.properties);
        // The panel is made transparent so the dialog's own background shows through it.
        panel.setOpaque(false);
        
        Dimension screen = Toolkit.getDefaultToolkit().getScreenSize();
        Dimension pref = panel.getPreferredSize();

        // Centers the dialog using the panel's preferred size; for example, on a 1920 by 1080
        // screen with a 400 by 300 panel, x is 760 and y is 390.
        GpDialog gpd = GpDialog.newDialog(null, panel, "Server Configuration", GpDialog.OK | GpDialog.CANCEL,
           (screen.width - pref.width) / 2, (screen.height - pref.height) / 2, 8);

        gpd.setVisible(true);
        // Properties are applied and the archive rewritten only when OK is pressed.
        if(gpd.getPressedButton() == GpDialog.OK)
        {
            // apply changes jar.properties in place, and that changed object is what update works
            // from.
            panel.apply(jar.properties);
            jar.update();
        }
    }
}
