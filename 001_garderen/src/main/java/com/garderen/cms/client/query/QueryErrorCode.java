/*
 * Numeric query error codes, each offset from a base of 9500; for example, PublishStatus.setStatus
 * throws INVALID_PUBLISH_STATUS, which is 9501.
 */
package com.garderen.cms.client.query;

public interface QueryErrorCode {
	public final static int QUERY_ERROR_CODE_BASE = 9500;
	
	public final static int INVALID_PUBLISH_STATUS = QUERY_ERROR_CODE_BASE + 1;
	public final static int INVALID_DEPLOYMENT_GROUP_NAME = QUERY_ERROR_CODE_BASE + 2;
	public final static int NO_OBJECT_IDS_SPECIFIED = QUERY_ERROR_CODE_BASE + 3;
	public final static int INVALID_OBJECT_STATE_QUERY = QUERY_ERROR_CODE_BASE + 4;
	public final static int QUERY_ERROR = QUERY_ERROR_CODE_BASE + 5;
}
