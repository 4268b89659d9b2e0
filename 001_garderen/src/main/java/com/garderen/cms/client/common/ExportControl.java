package com.garderen.cms.client.common;

import java.io.Serializable;

/**
 *  This class encapsulates the export options.
 *
 *  If "==true", then export meta-data only.
 */
@SuppressWarnings("serial")
public class ExportControl implements Serializable 
{
    /**
     * Both flags start false, meaning full export. File and record metadata-only modes are
     * independent, and either or both may be set.
     */
    private boolean mExportFileMetaDataOnly   = false;
    private boolean mExportRecordMetaDataOnly = false;
    
    /**
     * Method to check if the parameter exportFileMetaDataOnly is set or not.
     * 
     * @return mExportFileMetaDataOnly
     */
    public boolean getExportFileMetaDataOnly() {
        return mExportFileMetaDataOnly;
    }
    
    /**
     * Method to set the parameter exportFileMetaDataOnly.
     * 
     * @param exportFileMetaDataOnly
     */
    public void setExportFileMetaDataOnly(boolean exportFileMetaDataOnly) {
        mExportFileMetaDataOnly = exportFileMetaDataOnly;
    }
    
    /**
     * Method to check if the parameter exportRecordMetaDataOnly is set or not.
     * 
     * @return mExportRecordMetaDataOnly
     */
    public boolean getExportRecordMetaDataOnly() {
        return mExportRecordMetaDataOnly;
    }
    
    /**
     * Method to set the parameter exportRecordMetaDataOnly.
     * 
     * @param exportRecordMetaDataOnly
     */
    public void setExportRecordMetaDataOnly(boolean exportRecordMetaDataOnly) {
        mExportRecordMetaDataOnly = exportRecordMetaDataOnly;
    }
}
