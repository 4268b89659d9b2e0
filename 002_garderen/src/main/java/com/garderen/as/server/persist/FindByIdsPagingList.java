/*
 * Base for lists that load objects for an id array one inclusive index range at a time; subclasses
 * supply findByIds. Request parameters are cloned at construction, or created when null, and that
 * one copy is modified and reused by every subList call.
 */
package com.garderen.as.server.persist;

import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.PagingList;
import com.garderen.util.MsgObject;

import java.util.ArrayList;
import java.util.List;

public abstract class FindByIdsPagingList extends PagingList {
	private Object[] idArray;

	private RequestParameters reqParams;

	private static final ArrayList EMPTY_ARRAYLIST = new ArrayList(0);

	protected FindByIdsPagingList(Object[] idArray, RequestParameters reqParams) {
		this.idArray = idArray;
		if (reqParams != null)
			this.reqParams = ((RequestParameters) reqParams.clone());
		else
			this.reqParams = new RequestParameters();
	}

	public List subList(int beginIndex, int endIndex)
			throws ApplicationException {
		try {
			// An end index of Integer.MAX_VALUE means through the last id; with 10 ids it becomes
			// 9.
			if (endIndex == 2147483647)
				endIndex = size() - 1;
			// The parameters get begin 0 and the requested end, while the id range itself goes to
			// findByIds.
			this.reqParams.setBeginEndIndex(0, endIndex);
			return findByIds(beginIndex, endIndex, this.reqParams);
		} catch (ApplicationException ae) {
			throw ae;
		} catch (ValidationException ve) {
			MsgObject mo = ServerPersistMsg.getMsgObject("43");
			throw ApplicationException.getOne(ASErrorCode.FINDER_ERROR, this,
					mo, ve);
		}
	}

	/**
	 * True unless the range covers the whole array; with 10 ids, (0,9) gives false while (0,8) and
	 * (1,9) give true.
	 */
	protected boolean shouldNarrowList(int beginIndex, int endIndex)
			throws ApplicationException {
		if ((beginIndex != 0) || (endIndex < size() - 1))
			return true;

		return false;
	}

	protected abstract List findByIds(int paramInt1, int paramInt2,
			RequestParameters paramRequestParameters)
			throws ApplicationException;

	public synchronized int size() throws ApplicationException {
		try {
			int size = 0;
			if (this.idArray != null)
				size = this.idArray.length;
			return size;
		} catch (Exception e) {
			MsgObject mo = ServerPersistMsg.getMsgObject("44");
			throw ApplicationException.getOne(this, mo, e);
		}
	}

	/**
	 * An empty or null id array returns the shared empty list; otherwise the full range is loaded.
	 */
	public List asList() throws ApplicationException {
		int size = size();
		if (size == 0)
			return EMPTY_ARRAYLIST;

		return subList(0, size - 1);
	}
}
