package com.garderen.config.util;

import com.garderen.translate.ITranslatableJavaBean;
import com.garderen.util.VgnException;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.Serializable;

/**
 * <p>Description: A utility class that modifies the contents of an ear file.  This is done by extracting the ear file
 * into a temp directory.  Then within the temp directory, individual jars are modified.  Then the ear file is recreated
 * with all the new jars in place. </p>
 */

public class ConfigEarHelper implements Serializable, ITranslatableJavaBean
{
  /**
     * Modify the ear file with the given list of modifications
     * @param sourceEarName The name of the ear file to modify
     * @param destEarName The name of the destination ear file
     * @param tempDirectory A temporary directory to work with
     * @param earMods The list of ear modifications to perform
     *
     */
    public static void modifyEar(String sourceEarName, String destEarName, String tempDirectory, EarModification [] earMods)
      throws FileNotFoundException, IOException, VgnException {

        // Both the source ear and the temp directory must already exist.
        File srcEar = new File(sourceEarName);
        if (!srcEar.exists())
            throw new FileNotFoundException(sourceEarName);

        File tempDir= new File(tempDirectory);
        if (!tempDir.exists())
            throw new FileNotFoundException(tempDirectory);

        // earContents is not emptied first, so files already there are packed into the new ear.
        File earTempDir = new File(tempDir, "earContents");
        if (!earTempDir.exists())
            earTempDir.mkdirs();

        // Modifications run in array order, and each one sees the jars as earlier ones left them.
        // destEarName is written only after all of them succeed.
        ConfigJarHelper.extractJar(sourceEarName, earTempDir.getPath());
        for (int i=0; i<earMods.length; i++) {
            EarModification earMod = earMods[i];
            processEarModification(tempDir, earTempDir, earMod);
        }
        ConfigJarHelper.createJar(earTempDir.getPath(), destEarName);
    }

    /**
     * topDir holds the shared jarContents work area, and tempDir holds the unpacked archive. The
     * named jar is unpacked, its XML edited, and then repacked over its own path.
     */
    private static void processEarModification(File topDir, File tempDir, EarModification earMod)
    throws FileNotFoundException, IOException, VgnException{
        String jarFileName = earMod.getJarName();
        File jarTempDir = new File(topDir, "jarContents");
        if (!jarTempDir.exists())
            jarTempDir.mkdirs();
        File jarFile = new File(tempDir, jarFileName);

        if (!jarFile.exists())
            throw new FileNotFoundException(jarFile.getPath() + " not found");

        // Clearing the shared work area keeps the previous jar's files out of this one.
        cleanDirectory(jarTempDir);
        ConfigJarHelper.extractJar(jarFile.getPath(), jarTempDir.getPath());

        XMLModifier.XMLModificationList[] modLists = earMod.getXMLModificationList();
        for (int i=0; i<modLists.length; i++) {
            XMLModifier.XMLModificationList xmlModList = modLists[i];
            XMLModifier.modifyXMLFile(jarTempDir, xmlModList,false);
        }
        ConfigJarHelper.createJar(jarTempDir.getPath(), jarFile.getPath());
    }

    /**
     * Deletes every file and subdirectory under dir, descending into subdirectories, but keeps dir itself. If
     * dir is a file, its parent is cleaned instead. A missing dir is created.
     */
    private static void cleanDirectory(File dir)
    throws FileNotFoundException, IOException {
        if (dir.exists() && dir.isFile())
            dir = dir.getParentFile();
        if (!dir.exists()) {
            dir.mkdir();
            return;
        }
        File [] fileList = dir.listFiles();
        for (int index = 0; index < fileList.length ; index++) {
               if(fileList[index].isDirectory()) {
                   cleanDirectory(fileList[index]);
                   fileList[index].delete();
               } else {
                   fileList[index].delete();
               }
        }
    }

    public static class EarModification implements Serializable, ITranslatableJavaBean
    {
      private String mJarFile = null;
      private XMLModifier.XMLModificationList[] mXMLModLists = null;

        public EarModification(String jarName,  XMLModifier.XMLModificationList[] xmlModList) {
            mJarFile = jarName;
            mXMLModLists = xmlModList;
        }

        public String getJarName() { return mJarFile; }

        public XMLModifier.XMLModificationList[] getXMLModificationList() { return mXMLModLists; }

    }

    /**
     * Like modifyEar, but leaves the result unpacked in destDirName with its jars rewritten in
     * place. No archive is written.
     */
    public static void modifyArchive(String sourceEarName, String destDirName, String tempDirectory, EarModification [] earMods)
      throws FileNotFoundException, IOException, VgnException {

        File srcEar = new File(sourceEarName);
        if (!srcEar.exists())
            throw new FileNotFoundException(sourceEarName);

        File tempDir= new File(tempDirectory);
        if (!tempDir.exists())
            throw new FileNotFoundException(tempDirectory);

        File destArchiveDir = new File(destDirName);
        if (!destArchiveDir.exists())
          destArchiveDir.mkdirs();

        ConfigJarHelper.extractJar(sourceEarName, destArchiveDir.getPath());

        for (int i=0; i<earMods.length; i++) {
            EarModification earMod = earMods[i];
            processEarModification(tempDir, destArchiveDir, earMod);
        }
    }
}
