package com.garderen.cms.client.ejb;

public interface FileItemLocal extends ProjectItemLocal
{
    /**
    This is the java:comp/env JNDI path for the FileItemLocal bean.
    */
    public static final String JNDI_NAME = "vignette.ejb.cms.FileItem";

    /**
    Identifies this type to initialization infrastructure.
    */
    public static final String TYPE_CODE = "FLIT";


    /**
     * This 255 must stay in step with FileItem.MAX_PLACEMENT_PATH_LENGTH for the same bean.
     */
    public static final int MAX_PLACEMENT_PATH_LENGTH = 255;
}
