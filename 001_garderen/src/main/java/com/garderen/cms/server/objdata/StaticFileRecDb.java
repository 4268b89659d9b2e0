package com.garderen.cms.server.objdata;

/**
 * This is the factory for static file record data objects.
 */
public class StaticFileRecDb extends FileRecItemDb
{
    /**
     * Get an instance of StaticFileRecData.
     *
     * @return new instance of StaticFileRecData.
     */
    public static StaticFileRecData newDataObject()
    {
        return new StaticFileRecData();
    }
}
