package com.garderen.as.server.persist.dao;

/**
 * Table and column names of the extended object attributes table
 * and of the BlobData table it references.
 */
public class AsExtObjAttribsDao
{
    // database table name
    public static final String TABLE_NAME = "vgnAsExtObjAttribs";

    // table columns
    public static final String COL_RECORDID = "recordId";
    public static final String COL_INTERNAL_KEY = "internalKey";

    /**
     * These are the names of the BlobData table that the extended attributes table references,
     * kept in the same class as that table's names.
     */
    public static final String BLOBDATA_TABLE_NAME = "vgnAsBlobData";
    public static final String COL_BLOBDATA_ID = "id";
    public static final String COL_BLOBDATA_EXTOBJID = "extObjId";
    public static final String COL_BLOBDATA_ORDINAL = "ordinal";
    public static final String COL_BLOBDATA_BLOB = "blobData";
}
