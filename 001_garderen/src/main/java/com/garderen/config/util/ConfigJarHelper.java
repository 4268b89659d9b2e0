/*
 * Reads single entries from jar archives, builds them from a directory tree and unpacks them onto
 * the local file system; the class holds no state and every method is static. createJar gets its
 * file list from recurseFiles and writes each path relative to the source directory as an entry.
 * extractJar sends every entry name through entryFile before writing, so each output path is
 * checked against the target directory. Each method closes the jar it opens in a finally block,
 * even when reading or writing fails.
 */
package com.garderen.config.util;

import com.garderen.translate.ITranslatableJavaBean;
import com.garderen.util.VgnException;

import java.io.BufferedReader;
import java.io.CharArrayWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.jar.JarOutputStream;

public class ConfigJarHelper implements Serializable, 
    ITranslatableJavaBean {
    
    /**
     * Scans entries in archive order and reads only the first one whose name equals fileName
     * exactly, so the name must use the form createJar writes, such as conf/a.xml; the bytes are
     * decoded with the platform default charset. A missing archive gives FileNotFoundException and
     * a missing entry gives VgnException.
     */
    public static String getFileContents(String jarFile, String fileName)
        throws FileNotFoundException, IOException, VgnException {

        boolean foundEntry = false;
        String fileContents = null;
        
        File jFile = new File(jarFile);
        if (!jFile.exists()) {
            throw new FileNotFoundException(jarFile);
        }
        
        // The false argument opens the jar without signature verification.
        JarFile jar = new JarFile(jFile, false);
        try {
        Enumeration jarEntries = jar.entries();
        
        while (jarEntries.hasMoreElements()) {
            JarEntry je = (JarEntry) jarEntries.nextElement();
            
            if (!je.getName().equals(fileName)) {
                continue;
            }
        
            foundEntry = true;
            InputStream jarStream = jar.getInputStream(je);
            BufferedReader reader = new BufferedReader(new InputStreamReader(jarStream));
            CharArrayWriter writer = new CharArrayWriter();            
            char[] chars = new char[1024];
            int charsRead = 0;
            // read returns -1 at end of stream, which ends the loop; the 1024-char buffer only
            // bounds each chunk, not the entry size.
            while ((charsRead=reader.read(chars)) > 0) {
                writer.write(chars,0,charsRead);
            }
            
            writer.close();
            jarStream.close();
            fileContents = writer.toString();
            break;
        }
        } finally {
            jar.close();
        }
        if (!foundEntry) {
            throw new VgnException("Entry not found:"+fileName);
        } else if (fileContents==null) {
            throw new VgnException("Error reading file:"+fileName);
        }
        
        return fileContents;
    }
    
    /**
     * Builds a depth-first list in which each directory appears just before its own contents,
     * which lets createJar write a directory entry before the files under it. dir must name a
     * readable directory, since listFiles returns null otherwise and the loop would throw
     * NullPointerException.
     */
    public static Collection recurseFiles(String dir) {
        File fl = new File(dir);
        File[] contents = fl.listFiles();
        ArrayList al = new ArrayList();
        
        for (int i=0; i < contents.length; i++) {
            if (!contents[i].isDirectory()) {
                al.add(contents[i]);
            } else {
                al.add(contents[i]);
                al.addAll(recurseFiles(contents[i].getAbsolutePath()));
            }
        }
    
        return al;
    }

    /**
     * Missing parent directories of the jar are created first so FileOutputStream can open it; the
     * source directory itself gets no entry, only what lies under it.
     */
    public static void createJar(String sourceDir, String jarName)
        throws FileNotFoundException, IOException, VgnException {
        
        Collection fileList = recurseFiles(sourceDir);
        Iterator iter = fileList.iterator();
        File destJar = new File(jarName);
        File destJarParent = destJar.getParentFile();
        if (destJarParent != null && !destJarParent.exists()) {
            destJarParent.mkdirs();
        }
        
        JarOutputStream jOut = new JarOutputStream(new FileOutputStream(jarName));
        try {
        
        File baseDir = new File(sourceDir);
        while (iter.hasNext()) {
            File nextFile = (File)iter.next();
            JarEntry je = null;
            // Entry names drop the base path plus one separator: with base /data/cfg, the file
            // /data/cfg/sub/a.xml becomes sub/a.xml, and on Windows the separator replacement
            // turns sub\a.xml into the same form.
            if (!nextFile.isDirectory()) {
                // Entry is a file
                String entryName = nextFile.getAbsolutePath().substring(baseDir.getAbsolutePath().length()+1);
                entryName = entryName.replace(File.separatorChar,'/');
                // Only file names are trimmed of surrounding spaces; directory names below keep
                // theirs.
                entryName = entryName.trim();
                je = new JarEntry(entryName);
                // Add entry to output stream
                jOut.putNextEntry(je);
                // read bytes from the file and put in jar
                FileInputStream fIn = new FileInputStream(nextFile);
                try {
                // putNextEntry must come before these writes, because the jar stream attaches
                // written bytes to the current entry.
                byte[] bytes = new byte[20*1024];
                int bytesRead = 0;
                while ((bytesRead = fIn.read(bytes)) > 0) {
                    jOut.write(bytes, 0, bytesRead);
                }
                } finally {
                    fIn.close();
                }
            } else {
                // Entry is a directory
                String entryName =
                    nextFile.getAbsolutePath().substring(baseDir.getAbsolutePath().length()+1)+'/';
                // Directory entries end in '/', e.g. sub/, which is how JarEntry.isDirectory
                // recognises them in extractJar; they carry no data.
                entryName = entryName.replace(File.separatorChar,'/');
                je = new JarEntry(entryName);
                // Add entry to output stream
                jOut.putNextEntry(je);
            }
        }
        } finally {
            jOut.close();
        }
    }
    
    /**
     * Creates dest if needed, then turns directory entries into directories and copies file
     * entries byte for byte, replacing any existing file of the same name. An entry resolving
     * outside dest raises VgnException, and entries already written stay on disk.
     */
    public static void extractJar(String jarFile, String dest)
        throws FileNotFoundException, IOException, VgnException {
        
        File jFile = new File(jarFile);
        if (!jFile.exists()) {
            throw new FileNotFoundException(jarFile);
        }

        File destDir = new File(dest);
        if (!destDir.exists()) {
            destDir.mkdirs();
        }
        
        JarFile jar = new JarFile(jFile, false);
        try {
        Enumeration jarEntries = jar.entries();
        
        while (jarEntries.hasMoreElements()) {
            JarEntry je = (JarEntry) jarEntries.nextElement();
            
            if (je.isDirectory()) {
                entryFile(destDir, je.getName()).mkdirs();
                continue;
            }
            
            File currentFile = entryFile(destDir, je.getName());
            // Parents are made for each file because an archive need not hold a directory entry
            // for every folder, or may list it after its files.
            File parentDir = currentFile.getParentFile();
            if (!parentDir.exists()) {
                parentDir.mkdirs();
            }

            InputStream jarStream = jar.getInputStream(je);
            try {
                FileOutputStream fStream = new FileOutputStream(currentFile);
                try {
                    // copy bytes from the jar entry into the file
                    byte[] bytes = new byte[20*1024];
                    int bytesRead = 0;
                    while ((bytesRead = jarStream.read(bytes)) > 0) {
                        fStream.write(bytes, 0, bytesRead);
                    }
                } finally {
                    fStream.close();
                }
            } finally {
                jarStream.close();
            }
        }
        } finally {
            jar.close();
        }
    }

    /**
     * Compares canonical paths, so ".." parts are resolved before the check: with destDir /out,
     * ../etc/x becomes /etc/x and is rejected, while a/../b gives /out/b and passes. Testing
     * against basePath plus a separator stops a sibling such as /outside from matching the prefix
     * /out.
     */
    private static File entryFile(File destDir, String entryName)
        throws IOException, VgnException {
        File entry = new File(destDir, entryName);
        String basePath = destDir.getCanonicalPath();
        String entryPath = entry.getCanonicalPath();
        String basePrefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
        if (!entryPath.equals(basePath) && !entryPath.startsWith(basePrefix)) {
            throw new VgnException("Entry outside target directory:"+entryName);
        }
        return entry;
    }
}
