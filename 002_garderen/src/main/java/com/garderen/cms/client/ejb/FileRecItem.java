package com.garderen.cms.client.ejb;

public interface FileRecItem extends RecordItem
{
    /**
    This is the java:comp/env JNDI path for the FileRecItem bean.
    */
    public static final String JNDI_NAME = "vignette.ejb.cms.FileRecItem";

    /**
    Identifies this type to initialization infrastructure.
    */
    public static final String TYPE_CODE = "FLRC";


    /**
     * This type uses the same 255-character placement path limit as FileItem and FileItemLocal.
     */
    public static final int MAX_PLACEMENT_PATH_LENGTH = 255;
}
