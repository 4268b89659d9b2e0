/*
 * Holds a source archive path, a destination path, a temporary directory and a list of
 * modifications, and applies them through ConfigEarHelper. modifyWLEar produces a new archive
 * file, while modifyApplicationArchive writes into a destination directory that it empties and
 * recreates first. All four setters must be called before either modify method. Any failure is
 * logged at debug level and rethrown wrapped in ConfigException.
 */
package com.garderen.config.util;

import com.garderen.config.client.common.ConfigException;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.translate.ITranslatableJavaBean;

import java.io.File;
import java.io.Serializable;

public class ModifyWLDD implements Serializable, ITranslatableJavaBean
{
    static ContextLogger logger = LoggingManager.getContextLogger(ModifyWLDD.class.getName());
    
    public ConfigEarHelper.EarModification[] getEarMods() {
        return mEarMods;
    }

    public void setEarMods(ConfigEarHelper.EarModification[] val) {
        mEarMods = val;
    }

    public String getSrcEarFile() {
        return mSrcEarFile;
    }

    public void setSrcEarFile(String val) {
        mSrcEarFile = val;
    }

    public String getDestEarFile()
    {
        return mDestEarFile;
    }

    public void setDestEarFile(String val) {
        mDestEarFile = val;
    }

    public String getTempDirName() {
        return mTempDirName;
    }

    public void setTempDirName(String val)
    {
        mTempDirName = val;
    }

    /**
     * Returns the same value as getTempDirName, so both names refer to one directory.
     */
    public String getTempEarDir() {
        return this.getTempDirName();
    }

    /**
     * Deletes the given path and everything beneath it, including the directory itself; a missing
     * path does nothing.
     */
    public void cleanDirectory(String dpath) throws ConfigException
    {
        try {
            final File newpath = new File (dpath);
            removeFiles(newpath);
        } catch (Exception ex) {
            throw new ConfigException(ex) ;
        }        
    }

    /**
     * Works depth-first: files are deleted, subdirectories are recursed into, and then the emptied
     * directory is removed. The results of delete are not checked.
     */
    private void removeFiles(File newpath) {
    	if (newpath.exists() && newpath.isDirectory())
    	{
    		File[] flist = newpath.listFiles() ;
    		for (int i = 0; i < flist.length; i++) {
    			if (flist[i].isFile()) {
    				flist[i].delete();
    			}
    			else {
    				removeFiles(flist[i]) ;
    			}
    		}
    	}
    	newpath.delete() ;    	
	}

	public void modifyWLEar() throws ConfigException
    {
        try 
        {
            if (logger.isDebugEnabled())
                logger.debug("Cleaning temporary directory that will be used for earfile management "+getTempDirName());
            // Clearing removes the temporary directory itself, which is why it is recreated just
            // below.
            cleanDirectory(getTempDirName());

            File tmpdir = new File(getTempEarDir());
            if (!tmpdir.exists())
                tmpdir.mkdirs();
                
            if (logger.isDebugEnabled())
                logger.debug("Modify the ear file: "+getSrcEarFile()+" and create the new ear file: "+getDestEarFile());

            // modifyEar receives the temp directory as its working area and writes the result to
            // the destination file.
            ConfigEarHelper.modifyEar(getSrcEarFile(), getDestEarFile(), getTempEarDir(), getEarMods());
                                              
            if (logger.isDebugEnabled())
                logger.debug("Cleanup the temporarily created files from "+getTempEarDir());
            // Reached only if modifyEar returned normally; after an exception the temp contents
            // stay until the next modifyWLEar call clears them at the start.
            cleanDirectory(getTempEarDir());
            
        } catch (Exception ex) {
        	// The full exception is logged before being wrapped, so its stack trace is available
        	// at debug level.
        	logger.debug(ex, ex);
            throw new ConfigException("Exception modifying weblogic ear file", ex);
        }
    }

	public void modifyApplicationArchive() throws ConfigException
	{
		try 
		{
			if (logger.isDebugEnabled())
				logger.debug("Cleaning temporary directory that will be used for earfile management "+getTempDirName());
			// The destination is deleted and recreated as a directory, so modifyArchive writes
			// into an empty directory.
			cleanDirectory(getDestEarFile());
			File destDir = new File(getDestEarFile());
			if (!destDir.exists())
			    destDir.mkdirs();

			File tmpdir = new File(getTempEarDir());
			if (!tmpdir.exists())
				tmpdir.mkdirs();

			if (logger.isDebugEnabled())
				logger.debug("Modify the ear file: "+getSrcEarFile()+" and create the new archive directory: "+getDestEarFile());

			ConfigEarHelper.modifyArchive(getSrcEarFile(), getDestEarFile(), getTempEarDir(), getEarMods());

			if (logger.isDebugEnabled())
				logger.debug("Cleanup the temporarily created files from "+getTempEarDir());
			// Reached only on success; unlike modifyWLEar, this method clears the temp directory
			// only after the work, not before.
			cleanDirectory(getTempEarDir());
		} catch (Exception ex) {
			logger.debug(ex, ex);
			throw new ConfigException("Exception modifying weblogic ear file", ex);
		}
	}

	private ConfigEarHelper.EarModification[] mEarMods;
	private String mSrcEarFile;
	private String mDestEarFile;
	private String mTempDirName;
}
