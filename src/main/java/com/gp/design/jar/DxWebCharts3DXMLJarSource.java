package com.gp.design.jar;

import com.gp.api.jsp.MxServerProperties;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.jar.JarEntry;
import java.util.jar.JarInputStream;
import java.util.jar.JarOutputStream;

public class DxWebCharts3DXMLJarSource {

    private final String topic;
    private final File jarFile;
    public final MxServerProperties properties;

    /**
     * Loads the properties of the entry named topic, or empty properties when the jar has no such
     * entry.
     */
    public DxWebCharts3DXMLJarSource(File jarFile, String topic) throws IOException{
        this.jarFile=jarFile;
        this.topic=topic;
        JarInputStream jis=new JarInputStream(new FileInputStream(jarFile));
        JarEntry je=null;
        while((je=jis.getNextJarEntry())!=null)
            if(je.getName().equals(topic))
                break;
        // The scan ends with je null only when no entry matched.
        if(je==null)
            properties=MxServerProperties.newInstance();
        else
            properties=MxServerProperties.newInstance(new BufferedInputStream(new JarEntryInputStream(jis)));
        // JarEntryInputStream.close only ends the entry, so the jar stream is closed here.
        jis.close();
    }//public DxWebCharts3DXMLJarSource

    /**
     * Rewrites the jar to a sibling file, for example /a/help.jar to /a/help.tmp, then replaces
     * the original.
     */
    public void update() throws IOException{
        int lastIndex=jarFile.getAbsolutePath().lastIndexOf('.');
        String newJar=jarFile.getAbsolutePath().substring(0, lastIndex)+".tmp";
        try(JarInputStream jis=new JarInputStream(new FileInputStream(jarFile));
            // JarInputStream reads the manifest itself and does not return it from getNextJarEntry,
            // so it is passed here to be kept. It is null when the jar has none at its start; one
            // further in is copied as an entry below.
            JarOutputStream jos=jis.getManifest()==null? new JarOutputStream(new FileOutputStream(newJar))
                : new JarOutputStream(new FileOutputStream(newJar),jis.getManifest())){
            JarEntry je;
            byte[] buff=new byte[2048];
            // Topic goes first; its old entry is skipped below so the name appears only once.
            writeTopic(jos);
            while((je=jis.getNextJarEntry())!=null){
                if(je.getName().equals(topic))
                    continue;
                copy(jis,jos,je,buff);
            }//while
        }
        // Delete then rename: if the rename fails, the original is gone and the data is only in
        // the .tmp file.
        if(!jarFile.delete())
            throw new IOException("Unable to remove "+jarFile);
        if(!(new File(newJar)).renameTo(jarFile))
            throw new IOException("Unable to rename "+newJar+" to "+jarFile);
    }//public void update

    private void writeTopic(JarOutputStream jos) throws IOException{
        JarEntry je=new JarEntry(topic);
        jos.putNextEntry(je);
        properties.writeTo(jos,false);
        jos.closeEntry();
    }//private void writeTopic

    /**
     * read returns -1 at the end of the current entry, not the whole jar, so one entry is copied.
     * It is written under a copy of its entry without the old compressed size, since compressing
     * it again may give another; the jar stream still checks what it reads against the old one.
     */
    private static void copy(JarInputStream jis, JarOutputStream jos, JarEntry je, byte[] buff) throws IOException{
        JarEntry copy=new JarEntry(je);
        copy.setCompressedSize(-1);
        jos.putNextEntry(copy);
        int len=0;
        while(len!=-1){
            len=jis.read(buff,0,buff.length);
            if(len>0)
                jos.write(buff,0,len);
        }//while
        jos.closeEntry();
        jis.closeEntry();
    }//private void copy

    /**
     * Lets the topic reader close its stream without closing the jar stream.
     */
    private static class JarEntryInputStream extends InputStream{

        private final JarInputStream jis;

        public JarEntryInputStream(JarInputStream jis){
            this.jis=jis;
        }

        public int read() throws IOException{
            return jis.read();
        }//public int read

        public int read(byte[] b, int off, int len) throws IOException{
            return jis.read(b,off,len);
        }//public int read

        public void close() throws IOException{
            jis.closeEntry();
        }//public void close

    }//private static class JarEntryInputStream

}//public class
