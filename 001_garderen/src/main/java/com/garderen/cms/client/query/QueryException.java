/*
 * A logged exception for query failures that pairs a QueryErrorCode value with a message object
 * and an optional cause, readable through getQueryErrorCode.
 */
package com.garderen.cms.client.query;

import com.garderen.logging.VgnLoggedException;
import com.garderen.util.MsgObject;

public class QueryException extends VgnLoggedException {
	private int mErrorCode;
	
	public QueryException (int errorCode, MsgObject mo, Throwable ex) {
		super (null, null, mo, ex);
		mErrorCode = errorCode;
	}
	
	public QueryException (int errorCode, MsgObject mo) {
		super (null, null, mo, null);
		mErrorCode = errorCode;
	}
	
	public int getQueryErrorCode() {
		return mErrorCode;
	}

}
