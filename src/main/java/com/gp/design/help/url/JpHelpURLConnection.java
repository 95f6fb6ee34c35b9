/*
 * Serves help pages for a URL. The constructor picks text/html or text/plain from the URL's file
 * part, connect does nothing, and getInputStream reads that same path from the help model shared
 * through JpHelpURLFactory, throwing IOException until that model is set.
 */
package com.gp.design.help.url;

import com.gp.design.help.build.JpHelpIO;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

public class JpHelpURLConnection extends URLConnection{

    private final boolean isHtml;

    public JpHelpURLConnection(URL url){
        super(url);
        isHtml=JpHelpIO.isHtml(url.getFile());
    }

    public void connect() throws IOException{
    }

    public String getContentType(){
        return (isHtml? "text/html" : "text/plain");
    }//public String

    public InputStream getInputStream() throws IOException{
        if(JpHelpURLFactory.model==null)
            throw new IOException("Help model is not defined");
        else
            return JpHelpURLFactory.model.getInputStream(url.getFile());
    }//public InputStream

}//public class
