/*
 * Holds only constants: the name of the vgnAsMoMetaData table and the names of seven of its
 * columns, for use in SQL built elsewhere.
 */
package com.garderen.cms.server.dao;

public class MoMetaDataDao {
	public static final String TABLE_NAME      			= "vgnAsMoMetaData";
	public static final String COL_CONTENTMGMTID  		= "contentMgmtId";
    public static final String COL_NAME            		= "name";
    public static final String COL_STATUS     			= "status";
    public static final String COL_ISMODIFIED      		= "isModified";
    public static final String COL_OBJECTTYPEID      	= "objectTypeId";
    public static final String COL_LOGICALPATH   		= "logicalPath";
    public static final String COL_MODCOUNT      		= "modCount";
}
