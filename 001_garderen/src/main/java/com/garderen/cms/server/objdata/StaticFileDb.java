package com.garderen.cms.server.objdata;

/**
 * This is the factory for static file data objects.
 */
public class StaticFileDb extends com.garderen.cms.server.objdata.FileItemDb
{
    private static String CLASS_NAME = "StaticFileDb";

    /**
     * Get an instance of StaticFileData.
     * 
     * @return new instance of StaticFileData.
     */
    public static StaticFileData newDataObject()
    {
        // Each call returns a new, unloaded instance.
        return new StaticFileData();
    }
}
