package com.garderen.cms.client.ejb;

public interface FileItem extends ProjectItem
{
    /**
    This is the java:comp/env JNDI path for the FileItem bean.
    */
    public static final String JNDI_NAME = "vignette.ejb.cms.FileItem";

    /**
    Identifies this type to initialization infrastructure.
    */
    public static final String TYPE_CODE = "FLIT";


    /**
     * Placement paths are limited to 255 characters, the same limit as in FileItemLocal and
     * FileRecItem.
     */
    public static final int MAX_PLACEMENT_PATH_LENGTH = 255;
}
