package com.gp.client.swing;

import com.gp.api.jsp.MxServerProperties;
import com.gp.client.license.MxLicenseKey;
import com.gp.image.server.IcTable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.swing.filechooser.FileFilter;

/**
 * A file filter of one image type. The filters are made once, one per image type of the server's
 * default MIME table, so that the same objects are handed out each time.
 */
public class MxFileFilter extends FileFilter {
	private static List<MxFileFilter> filters;

	private final String extension;

	private MxFileFilter(String extension_) {
		extension = extension_;
	}
	// -------------------------------------------------------------( public )
	/**
	 * The extension in capitals, such as "PNG".
	 */
	public String getExtension() {
		return extension;
	}
	public boolean accept(File f_) {
		return f_.isDirectory() || f_.getName().toUpperCase().endsWith("." + extension);
	}
	public String getDescription() {
		return extension + " images (*." + extension.toLowerCase() + ")";
	}
	public String toString() {
		return extension;
	}
	public static synchronized MxFileFilter[] getExportFilters(MxLicenseKey licenseKey_) {
		if (filters == null) {
			filters = new ArrayList<>();
			for (Object o : MxServerProperties.newInstance().mime) {
				IcTable.Entry e = (IcTable.Entry)o;

				// The first extension names the type: "image/jpeg" with ".jpg;.jpeg" gives JPG.
				if (e.key.startsWith("image/")) filters.add(new MxFileFilter(e.value.split(";")[0].substring(1).toUpperCase()));
			}
		}
		return filters.toArray(new MxFileFilter[0]);
	}
	/**
	 * The filter of that extension, in any case, or null.
	 */
	public static MxFileFilter getByExtension(String extension_) {
		for (MxFileFilter f : getExportFilters(null)) {
			if (f.extension.equalsIgnoreCase(extension_)) return f;
		}
		return null;
	}
}
