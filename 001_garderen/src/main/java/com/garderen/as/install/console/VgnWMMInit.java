/*
 * Imports the vgn-ext-wmm-contents.zip package during console install. Unlike the other importers
 * here, it builds the file's full path directly instead of scanning the imports folder.
 * getImportFiles therefore yields either that one path or an empty array. init imports each path
 * with the overwrite flag; failures are logged as message 56 and rethrown as ConfigException.
 */
package com.garderen.as.install.console;

import com.garderen.as.config.component.AppSvcsComponent;
import com.garderen.as.install.InstallInit;
import com.garderen.as.install.InstallMsg;
import com.garderen.cms.client.javabean.CMS;
import com.garderen.config.client.common.ConfigException;
import com.garderen.util.MsgObject;

import java.io.File;

public class VgnWMMInit extends ImportInit {
	@Override
	public void init(CMS cms, boolean overwrite,
			AppSvcsComponent asComp) throws ConfigException {
		try {
			InstallInit.logDebug("Initializing logger for VgnWMMInit.");

			String[] filePathArray = getImportFiles();
			for (String filePath : filePathArray) {
				InstallInit.logDebug("Importing package from: " + filePath);
				importPackage(filePath, overwrite);

			}
			// This success line is logged after the loop, including when the array was empty and
			// nothing was imported.
			InstallInit.logDebug("WMM package is successfully imported.");
		} catch (Exception e) {
			MsgObject mo = InstallMsg.getMsgObject("56");
			InstallInit.logError(mo);
			throw ConfigException.getOne(this, mo, e);
		}

	}

	@Override
	protected String[] getImportFiles() {
		String wmmPackageFilePath = "";
		// Starts as an empty array so any failure below returns no files rather than null, and
		// init then imports nothing.
		String[] importFileList = new String[0];

		wmmPackageFilePath = System.getProperty("com.garderen.installDir")
				+ File.separator + "imports" + File.separator
				+ "vgn-ext-wmm-contents.zip";

		try {
			File wmmPackageFile = new File(wmmPackageFilePath);

			// a missing package or a directory in its place is reported as an error
			if (wmmPackageFile.exists() && !wmmPackageFile.isDirectory()) {
				importFileList = new String[] { wmmPackageFilePath };
			} else {
				// The bare Exception only moves control into the catch, which logs message 60 with
				// the path; no exception leaves this method.
				throw new Exception();
			}
		} catch (Exception ex) {

			MsgObject mo = InstallMsg.getMsgObject("60", wmmPackageFilePath);
			InstallInit.logError(mo);
		}

		return importFileList;
	}
}
