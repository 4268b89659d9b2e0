package com.garderen.as.install.console;

import com.garderen.as.config.component.AppSvcsComponent;
import com.garderen.as.install.InstallInit;
import com.garderen.as.install.InstallMsg;
import com.garderen.cms.client.javabean.CMS;
import com.garderen.config.client.common.ConfigException;
import com.garderen.util.MsgObject;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Imports thumbnails utilities
 */
public class ThumbnailsInit extends ImportInit {
	/**
	 * Method that initializes the base content items for Thumbnails.zip
	 */
	public void init (CMS cms, boolean overwrite, AppSvcsComponent asComp)
	throws ConfigException
	{
		try
		{
			InstallInit.logDebug ("enter ThumbnailsInit:init");

			// get list of packages.
			String[] filePathArray = getImportFiles();

			// When the imports directory is missing, the array is empty, nothing is imported and
			// init still returns normally.
			for (int i=0; i < filePathArray.length; i++)
			{
				InstallInit.logDebug ("importing package from: " + filePathArray[i]);
				importPackage (filePathArray[i], overwrite);
			}
		}
		catch (Exception e) 
		{
			// A failure in any package stops the loop. It is logged and rethrown as
			// ConfigException with the original exception as the cause.
			MsgObject mo = InstallMsg.getMsgObject ("57");
			InstallInit.logError (mo);
			throw ConfigException.getOne (this, mo, e);
		}

		InstallInit.logDebug ("exit ThumbnailsInit:init");
	}

	/** 
	 *  Gets import file names for each package to be imported by this service.
	 */
	protected String[] getImportFiles ()
	{
		List importFileList = new ArrayList ();
		// If com.garderen.installDir is unset, string concatenation makes this "null" followed by
		// the separator and "imports".
		String importsPath = System.getProperty ("com.garderen.installDir") + File.separator + "imports";
		File importsDir = new File (importsPath);

		if (importsDir.exists()) {
			File[] files = importsDir.listFiles();
			for (int i = 0; i < files.length; i++)
			{
				// Only a file named Thumbnails.zip in any letter case is picked up. Directories
				// are skipped.
				if (files[i].getName().equalsIgnoreCase("Thumbnails.zip") && !files[i].isDirectory())
					importFileList.add (files[i].getAbsolutePath());
			}
		}
		else 
		{
			// A missing directory is only logged, so the caller gets an empty array rather than an
			// exception.
			MsgObject mo = InstallMsg.getMsgObject ("51", importsPath);
			InstallInit.logError (mo);
		}

		return (String[]) (String[]) importFileList.toArray(new String[0]);
	}
}
