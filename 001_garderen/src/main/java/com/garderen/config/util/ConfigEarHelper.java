package com.garderen.config.util;

import com.garderen.install.api.InstallUtil;
import com.garderen.translate.ITranslatableJavaBean;
import com.garderen.util.VgnException;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.Serializable;

/**
 * Static helpers that rewrite text in one XML resource inside jars that sit directly under the
 * root of an ear.
 */
public class ConfigEarHelper implements Serializable, ITranslatableJavaBean
{
	/**
	 * This is a helper method to unpack an ear archive and modify the XML
	 * values in the ear.  Then it will repack the ear with the new values.
	 */
	public static void modifyEar(
			final String sourceEarName, final String destEarName,
			final String tempDirectory, final EarModification[] earMods)
				throws FileNotFoundException, IOException, VgnException
	{

		File srcEar = new File(sourceEarName);

		// The source ear and the temp directory must both already exist. The temp directory is
		// never created here.
		if ( !srcEar.exists() )
		{
			throw new FileNotFoundException(sourceEarName);
		}

		File tempDir = new File(tempDirectory);
		if ( !tempDir.exists() )
		{
			throw new FileNotFoundException(tempDirectory);
		}

		// make the temp directory where the ear file will be extracted
		File earTempDir = new File(tempDir, "earContents");
		// earContents is reused, and files left from an earlier run are deleted before extraction.
		if ( !earTempDir.exists() )
		{
			earTempDir.mkdirs();
		}
		cleanDirectory(earTempDir);

		// extract the contents of the ear
		ConfigJarHelper.extractJar(sourceEarName, earTempDir.getPath());

		// loop through the contents of the ear.  for each XML resource
		// that is requested, modify the values
		for ( int i=0; i<earMods.length; i++ )
		{
			// Modifications run in array order. Each one repacks its jar in place, so a later
			// modification of the same jar sees the earlier change.
			EarModification earMod = earMods[i];


			// we're going to assume that the jar file is directly under the
			// ear.  there is no wildcard searching, no recursive searching
			processEarModification(tempDir, earTempDir, earMod);
		}

		// re-create the Ear file with the original file name.
		ConfigJarHelper.createJar(earTempDir.getPath(), destEarName);
	}

	/**
	 * Extracts the named jar into topDir/jarContents, replaces text in one file and repacks over
	 * the same jar path. The jar is looked up only directly under tempDir.
	 */
	private static void processEarModification(
		final File topDir, final File tempDir, final EarModification earMod)
		throws FileNotFoundException, IOException, VgnException
	{
		String jarFileName = earMod.getJarName();

		// make the temp directory where the jar file will be extracted
		File jarTempDir = new File(topDir, "jarContents");
		if ( !jarTempDir.exists() )
		{
			jarTempDir.mkdirs();
		}

		File jarFile = new File(tempDir, jarFileName);
		if ( !jarFile.exists() )
		{
			throw new FileNotFoundException(jarFile.getPath() + " not found");
		}

		// clean up the previous jar dir
		cleanDirectory(jarTempDir);

		ConfigJarHelper.extractJar(jarFile.getPath(), jarTempDir.getPath());

		File xmlFileToModify = new File(jarTempDir, earMod.getXmlFileName());

		InstallUtil.replaceTextInFile(
			xmlFileToModify,
			earMod.getCurrentValue(), earMod.getNewValue(),
			true);

		ConfigJarHelper.createJar(jarTempDir.getPath(), jarFile.getPath());
	}

	/**
	 * Given a file, this clears the file's parent instead. A missing directory is created with a
	 * single mkdir and the method returns. Files and subdirectories are deleted; the directory
	 * itself stays.
	 */
	private static void cleanDirectory(final File dir)
		throws FileNotFoundException, IOException
	{

		File directory = dir;

		if ( directory.exists() && directory.isFile() )
		{
			directory = directory.getParentFile();
		}

		if ( !directory.exists() )
		{
			directory.mkdir();
			return;
		}

		File[] fileList = directory.listFiles();

		for ( int index=0; index < fileList.length; index++ )
		{
			if ( fileList[index].isDirectory() )
			{
				cleanDirectory( fileList[index] );
				fileList[index].delete();
			}
			else
			{
				fileList[index].delete();
			}
		}
	}

	/**
	 * This class allows the caller to specify a text replacement in an
	 * XML resource file inside a jar file of the ear.
	 */
	public static class EarModification implements Serializable, ITranslatableJavaBean
	{
		private String mJarFile;
		private String xmlFileName;
		private XMLModifier.XMLModificationList[] mXMLModLists;
		private String currentValue;
		private String newValue;

		/**
		 * jarName is relative to the ear root, and xmlFileName is relative to the jar root.
		 */
		public EarModification(
			final String jarName, final String xmlFileName,
			final String currentValue, final String newValue)
		{
			mJarFile = jarName;
			this.xmlFileName = xmlFileName;
			this.currentValue = currentValue;
			this.newValue = newValue;
		}

		public String getJarName()
		{
			return mJarFile;
		}

		public String getXmlFileName()
		{
			return xmlFileName;
		}

		public String getCurrentValue()
		{
			return currentValue;
		}

		public String getNewValue()
		{
			return newValue;
		}
	}


	/**
     * This is a helper method to unpack an ear archive into a directory
     * and modify the XML values in it.
     */
    public static void modifyArchive(
            final String sourceEarName, final String destDirName,
            final String tempDirectory, final EarModification[] earMods)
                throws FileNotFoundException, IOException, VgnException
    {

        File srcEar = new File(sourceEarName);

        if ( !srcEar.exists() )
        {
            throw new FileNotFoundException(sourceEarName);
        }

        File tempDir = new File(tempDirectory);
        if ( !tempDir.exists() )
        {
            throw new FileNotFoundException(tempDirectory);
        }
        // The result is left unpacked in destDirName. The temp directory only holds jarContents.
        File destArchiveDir = new File(destDirName);
        if ( !destArchiveDir.exists() )
        {
            destArchiveDir.mkdirs();
        }
        ConfigJarHelper.extractJar(sourceEarName, destArchiveDir.getPath());


        for (int i=0; i<earMods.length; i++ ) {
            EarModification earMod = earMods[i];

            // we're going to assume that the jar file is directly under the ear.
            // there is no wildcard searching, no recursive searching
            processEarModification(tempDir, destArchiveDir, earMod);
        }
    }
}
