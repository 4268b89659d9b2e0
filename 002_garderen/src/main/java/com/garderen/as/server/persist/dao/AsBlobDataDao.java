/*
 * Names the blob-data table and its columns (id, external object id, ordinal, data); it builds no
 * statements.
 */
package com.garderen.as.server.persist.dao;

public class AsBlobDataDao
{
	public static final String	TABLE_NAME			= "vgnAsBlobData";

	public static final String	COL_ID				= "id";

	public static final String	COL_EXTOBJID		= "extObjId";

	public static final String	COL_ORDINAL			= "ordinal";

	public static final String	COL_BLOBDATA		= "blobData";
}
