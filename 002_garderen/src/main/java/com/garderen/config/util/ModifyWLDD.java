/*
 * Prepares a scratch directory, passes a source archive path, a destination path, a scratch
 * subdirectory and an array of ConfigEarHelper.EarModification to ConfigEarHelper, then deletes
 * the scratch subdirectory. Callers set the four bean properties first and then call one of two
 * methods. modifyWLEar hands a destination archive to ConfigEarHelper.modifyEar.
 * modifyApplicationArchive first empties and recreates the destination as a directory and then
 * calls ConfigEarHelper.modifyArchive. Both wrap any failure in a ConfigException, and a recursive
 * helper removes a path with everything beneath it.
 */
package com.garderen.config.util;

import com.garderen.config.client.common.ConfigException;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.translate.ITranslatableJavaBean;

import java.io.File;
import java.io.Serializable;

public class ModifyWLDD  implements Serializable, ITranslatableJavaBean {
	static ContextLogger       logger = LoggingManager.getContextLogger(ModifyWLDD.class.getName());

	private String mSrcEarFile;
	private String mDestEarFile;
	private String mTempDirName;
	private ConfigEarHelper.EarModification[] mEarMods;

	public ModifyWLDD() {}

	/**
	 * Return the mEarMods
	 */
	public ConfigEarHelper.EarModification[] getEarMods() {
		return mEarMods;
	}

	/**
	 * Set the mEarMods
		 * @param val The mEarMods to set.
	 */
	public void setEarMods(ConfigEarHelper.EarModification[] val) {
		mEarMods = val;
	}

	/**
	 * Return the mSrcEarFile
	 */
	public String getSrcEarFile() {
		return mSrcEarFile;
	}

	/**
	 * Set the mSrcEarFile
		 * @param val The mSrcEarFile to set.
	 */
	public void setSrcEarFile(String val) {
		mSrcEarFile = val;
	}

	/**
	 * Return the mDestEarFile
	 */
	public String getDestEarFile() {
		return mDestEarFile;
	}

	/**
	 * Set the mDestEarFile
		 * @param val The mDestEarFile to set.
	 */
	public void setDestEarFile(String val) {
		mDestEarFile = val;
	}

	/**
	 * Return the mTempDirName
	 */
	public String getTempDirName() {
		return mTempDirName;
	}

	/**
	 * Set the mTempDirName
		 * @param val The mTempDirName to set.
	 */
	public void setTempDirName(String val) {
		mTempDirName = val;
	}

	/**
	 * Builds the scratch subdirectory under the temp directory by plain string concatenation. For
	 * a temp directory of /tmp/work it yields /tmp/work/eartmp, and a trailing slash in the
	 * property gives a doubled separator.
	 */
	public String getTempEarDir()
	{
		return getTempDirName() + "/eartmp";
	}

	/**
	 * Deletes the given path itself, not only its contents, and wraps any runtime error from the
	 * delete walk in a ConfigException. A missing path is not an error.
	 */
	public void cleanDirectory(String dpath) throws ConfigException {
		try {
			File newpath = new File(dpath);
			removeFiles(newpath);
		} catch (Exception ex) {
			throw new ConfigException(ex);
		}
	}
	
	/**
	 * Works depth-first: files are deleted as they are found, subdirectories are recursed into,
	 * and the path itself is removed last, once it has been emptied. The boolean results of delete
	 * are ignored, so items that cannot be removed stay in place without any error. A plain file
	 * passed in is deleted by the final call.
	 */
	private void removeFiles(File newpath)
	{
		if (newpath.exists() && newpath.isDirectory()) {
			File[] flist = newpath.listFiles();
			for (int i = 0; i < flist.length; i++) {
				if (flist[i].isFile()) {
					flist[i].delete();					
				}
				else {
					removeFiles(flist[i]);					
				}
			}
		}
		newpath.delete();		
	}

	public void modifyWLEar() throws ConfigException {
		try {
			if(logger.isDebugEnabled()) {
				logger.debug("Cleaning temporary directory that will be used for earfile management " + getTempDirName());
			}
			// Removes the whole temp directory, so the mkdirs below must recreate both it and the
			// eartmp subdirectory before ConfigEarHelper uses them.
			cleanDirectory(getTempDirName());
			File tmpdir = new File(getTempEarDir());

			if(!tmpdir.exists()) {
				tmpdir.mkdirs();
			}

			if(logger.isDebugEnabled()) {
				logger.debug("Modify the ear file: " + getSrcEarFile() + " and create the new ear file: " + getDestEarFile());
			}
			ConfigEarHelper.modifyEar(getSrcEarFile(), getDestEarFile(), getTempEarDir(), getEarMods());
			if(logger.isDebugEnabled()) {
				logger.debug("Cleanup the temporarily created files from " + getTempEarDir());
			}
			// Runs only when modifyEar returns normally. If it throws, the scratch files stay
			// until the next run clears the temp directory at its start.
			cleanDirectory(getTempEarDir());
		} catch (Exception ex) {
			logger.debug(ex, ex);
			throw new ConfigException("Exception modifying weblogic ear file", ex);
		}
	}

	public void modifyApplicationArchive() throws ConfigException {
		try {
			if(logger.isDebugEnabled()) {
				logger.debug("Cleaning temporary directory that will be used for earfile management " + getTempDirName());
			}
			// Here the destination path is emptied and deleted, not the temp directory, so any
			// earlier content there is lost before the path is recreated as an empty directory.
			cleanDirectory(getDestEarFile());
			File destDir = new File(getDestEarFile());
			if(!destDir.exists()) {
				destDir.mkdirs();
			}
			File tmpdir = new File(getTempEarDir());

			if(!tmpdir.exists()) {
				tmpdir.mkdirs();
			}

			if(logger.isDebugEnabled()) {
				logger.debug("Modify the ear file: " + getSrcEarFile() + " and create the new archive directory: " + getDestEarFile());
			}
			ConfigEarHelper.modifyArchive(getSrcEarFile(), getDestEarFile(), getTempEarDir(), getEarMods());
			if(logger.isDebugEnabled()) {
				logger.debug("Cleanup the temporarily created files from " + getTempEarDir());
			}
			cleanDirectory(getTempEarDir());
		} catch (Exception ex) {
			logger.debug(ex, ex);
			throw new ConfigException("Exception modifying weblogic ear file", ex);
		}
	}

}
