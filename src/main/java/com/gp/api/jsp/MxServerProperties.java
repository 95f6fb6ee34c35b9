/*
 * Holds the chart server's settings and reads them from XML, writes them back, and builds
 * defaults. read() first looks for the CONFIG resource on the class path. Failing that, it looks
 * for a file of that name in the directory of the jar holding this class. Failing that, it falls
 * back to newInstance(), which runs the constructor and then setDefaults. Documents read from a
 * stream get only the constructor's values plus whatever the XML supplies, because setDefaults is
 * not applied on that path. writeTo serializes the public fields under a "server" root in UTF-8,
 * and getLicense builds the license key lazily from the license string.
 */
package com.gp.api.jsp;

import com.gp.api.styles.MxStructure;
import com.gp.api.styles.primitives.MxConstants;
import com.gp.api.styles.primitives.MxTypedArrayList;
import com.gp.api.styles.support.MxString;
import com.gp.api.support.MxRuntimeException;
import com.gp.client.license.MxLicenseKey;
import com.gp.image.server.IcFMTable;
import com.gp.image.server.IcMimeTable;
import com.gp.image.server.IcPluginTable;
import com.gp.image.server.IcVDTable;
import com.gp.xml.XmlReader;
import com.gp.xml.XmlWriter;
import com.gp.xml.util.XmlInputStream;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URI;
import java.net.URL;
import java.util.ArrayList;

public class MxServerProperties extends MxStructure {
	/**
	 * Pairs an int code, usable in a switch, with a named instance; the private constructor means
	 * FILE and MEMORY are the only instances.
	 */
	public static class Cache extends MxConstants {
		public static final int File = 0;
		public static final int Memory = 1;
		public static final Cache FILE = new Cache(File,"File"), MEMORY = new Cache(Memory,"Memory");

		private Cache(int code,String name) {
			super(code,name);
		}
	}
	public static class Compression extends MxConstants {
		public static final int Uncompressed = 0;
		public static final int Default = 1;
		public static final Compression UNCOMPRESSED = new Compression(Uncompressed,"Uncompressed"), DEFAULT = new Compression(Default,"Default");

		private Compression(int code,String name) {
			super(code,name);
		}
	}

	/**
	 * The leading slash makes getResourceAsStream resolve from the class-path root, and the same
	 * string is appended to the jar's directory in openColocatedFile.
	 */
	public static final transient String CONFIG = "/webcharts3D.xml";
	public static final transient String VERSION = "v5.0";

	public String image;
	public Cache cache;
	public long minTimeout;
	public long maxTimeout;
	public int cacheSize;

	public boolean throwException;
	public int maxThreads;
	public long gcInterval;

	public Compression compression;
	public boolean useBuiltinXmlParser;
	public String xmlParser;

	public boolean useFlashFonts;
	public IcVDTable folders;
	public MxTypedArrayList fonts;
	public IcMimeTable mime;
	public IcPluginTable plugins;
	public IcFMTable fontMap;

	public String license;
	public String HOST;
	public int PORT;

	/**
	 * Not serialized; built once by getLicense, so changing license afterwards does not rebuild
	 * it.
	 */
	private transient MxLicenseKey licenseKey;

	/**
	 * Only scalar defaults and empty tables are set here; font aliases, MIME types and the default
	 * font pattern come from setDefaults.
	 */
	public MxServerProperties() {
		this.image = "PNG";
		this.cache = Cache.MEMORY;
		this.minTimeout = 5000L;
		this.maxTimeout = 30000L;
		this.cacheSize = 100;

		this.throwException = true;
		this.maxThreads = 20;
		this.gcInterval = 3000L;

		this.compression = Compression.DEFAULT;
		this.useBuiltinXmlParser = true;
		this.xmlParser = "org.apache.xerces.parsers.SAXParser";

		this.useFlashFonts = false;
		this.folders = new IcVDTable();
		this.fonts = new MxTypedArrayList(MxString.class);
		this.mime = new IcMimeTable();
		this.plugins = new IcPluginTable();
		this.fontMap = new IcFMTable();

		this.license = null;
		this.HOST = "localhost";
		this.PORT = 8802;
	}
	/**
	 * The stream is closed in the finally block even when reading throws, and any reader exception
	 * propagates to the caller.
	 */
	public static MxServerProperties newInstance(InputStream is) {
		MxServerProperties ret = null;
		XmlReader reader = new XmlReader(MxServerProperties.class);

		XmlInputStream xis = new XmlInputStream(is);
		try {
			ret = (MxServerProperties)reader.read(xis,null);
		} finally {
			xis.close();
		}
		return ret;
	}
	/**
	 * Lookup order is class-path resource, then a file beside the jar, then built-in defaults, so
	 * this method always returns some configuration.
	 */
	public static MxServerProperties read() {

	    InputStream inStream = MxServerProperties.class.getResourceAsStream(CONFIG);
		if (inStream != null) {
			return newInstance(inStream);
		} else {
		// couldn't find the stream, 
		//but we can probably find the original jar file
		// and find the config there
		   
		    inStream = openColocatedFile();
		    if (inStream != null) {
			return newInstance(inStream);
		    }
		}
		return newInstance();
	}

    
	/**
	 * Returns null unless the package resolves to a jar: URL and the file exists; each failure
	 * prints a message instead of throwing.
	 */
	private static InputStream openColocatedFile()
	{
	    String packageName = getPackageName(MxServerProperties.class);
	    if (packageName == null)
		return null;
	    ClassLoader cl = MxServerProperties.class.getClassLoader();
	    // The package path, such as "com/gp/api/jsp", resolves inside the jar when the class was
	    // loaded from one, which gives the jar's location.
	    URL url = cl.getResource(packageName.replace('.','/'));
	    if (url == null) 
		return null;
	    // webcharts3D.xml may sit next to the jar containing this class

	    if (url.getProtocol().equalsIgnoreCase("jar")) {
		String path = url.getFile();
		// This assumes the jar URL's file part starts with "file:". For example,
		// "file:/opt/app/lib/charts.jar!/com/gp/api/jsp" becomes
		// "/opt/app/lib/charts.jar!/com/gp/api/jsp", then "/opt/app/lib/charts.jar" after the '!'
		// cut, then "/opt/app/lib".
		path = path.substring("file:".length());
		int bang = path.indexOf('!');
		if (bang != -1)
		    path=path.substring(0,bang);
		// Cutting at the last slash drops the jar's file name and keeps its directory.
		int slash = path.lastIndexOf('/');
		if (slash != -1)
		    path=path.substring(0,slash);
		// The URL's escapes are decoded, so "/opt/my%20app/lib" becomes "/opt/my app/lib".
		path = URI.create(path).getPath();
		// CONFIG already begins with a slash, so "/opt/app/lib" + CONFIG gives a path inside that
		// directory.
		path = path + CONFIG;

		try {
		    return new FileInputStream(path);
		}catch (FileNotFoundException fnfe) 
		{
		    System.out.println("Unable to find " + path);
		    return null;
		}
	    } else {
		System.out.println("Unable to load configuration: "+CONFIG+" from base of " +
				   url.toExternalForm());
		return null;
	    }
	}

    	/**
    	 * getPackage can return null for some class loaders, so the name is then cut from the
    	 * class name: "com.gp.api.jsp.MxServerProperties" gives "com.gp.api.jsp", and a class in
    	 * the default package gives null.
    	 */
    	private static String getPackageName(Class clazz)
	{
	    String packageName = null;
	    Package p = clazz.getPackage();
	    if (p != null)
	    {
		packageName = p.getName();
	    }
	    if (packageName != null)
	    {
		return packageName;
	    }
	    String classname = clazz.getName();
	    int pos = classname.lastIndexOf('.');
	    if (pos == -1)
	    {
		return null;
	    }
	    return classname.substring(0,pos);
	}



	/**
	 * A missing file becomes an unchecked MxRuntimeException; newInstance closes the stream.
	 */
	public static MxServerProperties read(String path) {
		try {
			return newInstance(new FileInputStream(path));
		} catch(FileNotFoundException e) {
			throw new MxRuntimeException(e);
		}
	}
	public static MxServerProperties newInstance() {
		MxServerProperties ret = new MxServerProperties();
		ret.setDefaults();
		return ret;
	}
	public void writeTo(String path) {
		try {
			XmlWriter.forObject(this,"server",true,null,null,"UTF-8").write(path);
		} catch(FileNotFoundException e) {
			throw new MxRuntimeException(e);
		}
	}
	public void writeTo(OutputStream os,boolean autoClose) {
		XmlWriter.forObject(this,"server",true,null,null,"UTF-8").write(os,autoClose);
	}
	/**
	 * Only the fonts entry is guarded by an emptiness check; contract() on the three tables runs
	 * last, after every define call.
	 */
	private void setDefaults() {
		fontMap.define("dialog","Arial");
		fontMap.define("sansserif","Arial");
		fontMap.define("dialoginput","Arial");
		fontMap.define("helvetica","Arial");
		fontMap.define("helv","Arial");
		fontMap.define("monospaced","Courier New");
		fontMap.define("courier","Courier New");
		fontMap.define("timesroman","Times New Roman");
		fontMap.define("serif","Times New Roman");

		mime.define("application/octet-stream=.cab;.jar;.zip;.class");
		mime.define("application/x-shockwave-flash=.swf");
		mime.define("application/pdf=.pdf");

		mime.define("image/svg-xml=.svg");
		mime.define("text/html=.htm;.html");
		mime.define("image/gif=.gif");
		mime.define("image/png=.png");
		mime.define("image/jpeg=.jpg;.jpeg");
		mime.define("image/tiff=.tif;.tiff");
		mime.define("text/text=.txt;.ini");

		mime.define("image/vnd.wap.wbmp=.wbmp");
		mime.define("text/vnd.wap.wml=.wml");

		if (fonts.isEmpty()) fonts.add(new MxString("*.fft"));

		plugins.init();

		folders.contract();
		mime.contract();
		fontMap.contract();
	}
	/**
	 * Returns a new list of strings, so changing it does not affect fonts.
	 */
	public ArrayList getFonts() {
		ArrayList ret = new ArrayList();
		for(int i=0;i<fonts.size();i++) {
			ret.add(fonts.get(i).toString());
		}
		return ret;
	}
	/**
	 * While useBuiltinXmlParser is true, the xmlParser class name is ignored.
	 */
	public String getXmlParser() {
		return useBuiltinXmlParser? XmlReader.Builtin : xmlParser;
	}
	public MxLicenseKey getLicense() {
		if (this.licenseKey == null) {
			this.licenseKey = MxLicenseKey.newServerLicense(this.license);
		}
		return this.licenseKey;
	}
}
