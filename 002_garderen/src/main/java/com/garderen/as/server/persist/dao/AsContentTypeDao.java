package com.garderen.as.server.persist.dao;

/**
 * Class to implement database operations on vgnAsContentType table.
 * The table is used to map a content type Id to a corresponding
 * VCMFile id that maintains the XML schema for the content type.
 */
public class AsContentTypeDao
{
    // database table name
    public static final String TABLE_NAME = "vgnAsContentType";

    // table columns
    public static final String COL_ID = "id";
    public static final String COL_PAGEID = "pageId";
    /**
     * This holds the id of the VCMFile that maintains the XML schema for the content type.
     */
    public static final String COL_VCMFILEXSDGUID = "vcmFileXSDGuid";
    public static final String COL_BEANCLASSNAME = "beanClassName";
}
