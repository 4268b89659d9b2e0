/*
 * Reads, builds and unpacks jar archives on the local file system. getFileContents returns one
 * entry of a jar as text. createJar walks a directory with recurseFiles and writes each file and
 * subdirectory into a new jar under a path relative to that directory. extractJar does the
 * reverse, writing every entry under a destination directory after entryFile checks that the
 * resolved path stays inside it.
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

/**
 * Generic class that reads or writes to a jar file with generic utilities
 */

public class ConfigJarHelper implements Serializable, ITranslatableJavaBean
{

   /**
   * Return contents of the file fileName in the jar file jarFile
   */
  public static String getFileContents(String jarFile, String fileName )
  throws FileNotFoundException, IOException, VgnException {

    String fileContents = null;
    boolean foundEntry = false;
    File jFile = new File(jarFile);
    if (!jFile.exists())
      throw new FileNotFoundException(jarFile);

    // The false argument opens the jar without verifying signatures.
    JarFile jar = new JarFile(jFile, false);
    try {
    Enumeration jarEntries = jar.entries();

    while (jarEntries.hasMoreElements()) {
        JarEntry je = (JarEntry)jarEntries.nextElement();

        // The name must match exactly, directory prefix and '/' separators included; only the
        // first matching entry is read.
        if (!je.getName().equals(fileName))
            continue;

        foundEntry = true;

        InputStream jarStream = jar.getInputStream(je);
        // InputStreamReader here uses the platform default charset, so non-ASCII content decodes
        // according to the JVM's settings.
        BufferedReader reader = new BufferedReader(new InputStreamReader(
                jarStream));
        CharArrayWriter writer = new CharArrayWriter();

        char[] chars = new char[1024];
        int charsRead = 0;
        while ((charsRead = reader.read(chars)) > 0) {
                writer.write(chars, 0 , charsRead);
        }
        writer.close();
        jarStream.close();
        fileContents = writer.toString();
        break;
    }
    } finally {
        jar.close();
    }

    if (!foundEntry)
        throw new VgnException("Entry not found:" + fileName);
    if (fileContents == null)
        throw new VgnException("Error reading file:" + fileName);

    return fileContents;
  }

  /**
   * Lists every file and directory under dir, depth-first, with each directory placed just before
   * its own contents; dir itself is not included. dir must be an existing directory, because
   * listFiles returns null otherwise and contents.length would throw NullPointerException.
   */
  public static Collection recurseFiles(String dir) {
      File fl = new File(dir);
      File[] contents = fl.listFiles();
      ArrayList al = new ArrayList();
      for(int i=0; i < contents.length; i++) {
        if(!contents[i].isDirectory()) {
            al.add(contents[i]);
        } else {
          al.add(contents[i]);
          al.addAll(recurseFiles(contents[i].getAbsolutePath()));
        }
      }
      return al;
  }

  /**
   * Given a directory, create a jar file from it
   */
  public static void createJar(String sourceDir, String jarName )
  throws FileNotFoundException, IOException, VgnException {

    Collection fileList = recurseFiles(sourceDir);
    Iterator iter = fileList.iterator();
    File destJar = new File(jarName);
    File destJarParent = destJar.getParentFile();
    // getParentFile() is null for a bare name such as "out.jar", so jarName needs a directory
    // part.
    if (!destJarParent.exists())
        destJarParent.mkdirs();

    // This constructor adds no manifest, so the jar holds just the entries written below.
    JarOutputStream jOut = new JarOutputStream(new FileOutputStream(jarName));
    File baseDir = new File(sourceDir);
    while (iter.hasNext()) {
        File nextFile = (File)iter.next();
        JarEntry je = null;
        if (!nextFile.isDirectory()) {
            // The +1 skips the separator after the base path; for base /tmp/x, file
            // /tmp/x/lib/a.xml gives "lib/a.xml", with separators then turned into '/' as zip
            // entry names use. trim() drops leading and trailing spaces from file names only.
            String entryName = nextFile.getAbsolutePath().substring(baseDir.getAbsolutePath().length()+1);
            entryName = entryName.replace(File.separatorChar, '/');
            entryName = entryName.trim();
            je = new JarEntry(entryName);
            jOut.putNextEntry(je);
            FileInputStream fIn = new FileInputStream(nextFile);
            byte[] bytes = new byte[20480];
            int bytesRead = 0;
            while ((bytesRead = fIn.read(bytes)) > 0) {
                jOut.write(bytes, 0 , bytesRead);
            }
            fIn.close();
        } else {
            // The +1 drops the separator here too. For base /tmp/x, directory
            // /tmp/x/lib gives "lib/".
            String entryName = nextFile.getAbsolutePath().substring(baseDir.getAbsolutePath().length()+1) + '/';
            entryName = entryName.replace(File.separatorChar, '/');
            je = new JarEntry(entryName);
            jOut.putNextEntry(je);
        }
    }
    jOut.close();
  }

  /**
   * Extract contents of jar file into directory
   */
  public static void extractJar(String jarFile, String dest )
  throws FileNotFoundException, IOException, VgnException {

    File jFile = new File(jarFile);
    if (!jFile.exists())
      throw new FileNotFoundException(jarFile);

    File destDir = new File(dest);
    if (!destDir.exists())
        destDir.mkdirs();
    JarFile jar = new JarFile(jFile, false);
    try {
    Enumeration jarEntries = jar.entries();
    while (jarEntries.hasMoreElements()) {
        JarEntry je = (JarEntry)jarEntries.nextElement();
        if (je.isDirectory()) {
            // Directory entries also go through entryFile, so they are checked against destDir
            // just as files are.
            entryFile(destDir, je.getName()).mkdirs();
            continue;
        }
        File currentFile = entryFile(destDir, je.getName());
        File parentDir = currentFile.getParentFile();
        if (!parentDir.exists())
            parentDir.mkdirs();
        InputStream jarStream = jar.getInputStream(je);
        // An existing file at that path is overwritten.
        FileOutputStream fStream = new FileOutputStream(currentFile);
        byte[] bytes = new byte[20480];
        int bytesRead = 0;
        while ((bytesRead = jarStream.read(bytes)) > 0) {
                fStream.write(bytes, 0 , bytesRead);
        }
        fStream.close();
        jarStream.close();
      }
    } finally {
        jar.close();
    }
  }

  /**
   * Resolves entryName under destDir and throws IOException unless its canonical path lies inside
   * destDir's canonical path. With destDir /tmp/x, "a/b.txt" resolves to /tmp/x/a/b.txt and
   * passes, while "../b.txt" resolves to /tmp/b.txt and is refused. The separator appended to base
   * keeps a sibling such as /tmp/xy from passing, and the second test accepts an entry that
   * resolves to destDir itself.
   */
  private static File entryFile(File destDir, String entryName) throws IOException {
    File file = new File(destDir, entryName);
    String base = destDir.getCanonicalPath();
    if (!base.endsWith(File.separator))
        base = base + File.separator;
    String path = file.getCanonicalPath();
    if (!path.startsWith(base) && !(path + File.separator).equals(base))
        throw new IOException("Entry is outside of the target directory: " + entryName);
    return file;
  }
}
