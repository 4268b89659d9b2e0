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
 * This class is responsible for importing in to the repository
 * the default resources needed for Content Types to work out of 
 * the box. 
 */
public class ContentTypesInit extends ImportInit
{

	/**
	 * @see com.garderen.as.install.console.IConsoleInit#init(com.garderen.cms.client.javabean.CMS, boolean, com.garderen.as.config.component.AppSvcsComponent)
	 */
	public void init(CMS cms, boolean overwrite, AppSvcsComponent asComp) throws ConfigException
	{
		try
		{
			InstallInit.logDebug("enter ContentTypesInit:init");
			String[] filePathArray = getImportFiles();
			for (int i = 0; i < filePathArray.length; i++)
			{
				InstallInit.logDebug("importing package from: " + filePathArray[i]);

				importPackage(filePathArray[i], overwrite);
			}
		}
		catch (Exception e)
		{
			MsgObject mo = InstallMsg.getMsgObject("56");
			InstallInit.logError(mo);
			throw ConfigException.getOne(this, mo, e);
		}

		InstallInit.logDebug("exit ContentTypesInit:init");
	}

	/**
	 * Returns the ContentTypes.zip import under the IMPORTS_DIR
	 * directory, if present
	 * @return String[] of file names
	 */
	protected String[] getImportFiles()
	{

		List importFileList = new ArrayList();
		String importsPath =
			System.getProperty("com.garderen.installDir")
				+ File.separator
				+ IMPORTS_DIR;
		File importsDir = new File(importsPath);
		if (importsDir.exists())
		{

			File[] files = importsDir.listFiles();
			for (int i = 0; i < files.length; i++)
			{
				if (files[i].getName().equalsIgnoreCase("ContentTypes.zip") && !files[i].isDirectory())
				{
					importFileList.add(files[i].getAbsolutePath());
				}
			}
		}
		else
		{
			MsgObject mo1 = InstallMsg.getMsgObject("51", importsPath);
			InstallInit.logError(mo1);
		}

		return (String[]) importFileList.toArray(new String[] {
		});

	}
}
