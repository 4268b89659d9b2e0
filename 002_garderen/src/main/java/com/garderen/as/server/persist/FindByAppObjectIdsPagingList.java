/*
 * Pages through a fixed array of application object ids, loading each requested slice as unmanaged
 * objects of one class through an UnmanagedObjectPersistor.
 */
package com.garderen.as.server.persist;

import com.garderen.as.client.common.AppObjectId;
import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.javabean.UnmanagedObject;
import com.garderen.util.MsgObject;

import java.util.Arrays;
import java.util.List;

public class FindByAppObjectIdsPagingList extends FindByIdsPagingList {
	private AppObjectId[] appObjectIds = null;

	private UnmanagedObjectPersistor umoPersistor;

	private Class umObjectType;

	public FindByAppObjectIdsPagingList(Class umObjectType,
			AppObjectId[] appObjectIds, UnmanagedObjectPersistor umoPersistor,
			RequestParameters params) {
		super(appObjectIds, params);
		this.umObjectType = umObjectType;
		this.appObjectIds = appObjectIds;
		this.umoPersistor = umoPersistor;
	}

	/**
	 * endIndex is inclusive: begin 2, end 5 gives size 4 and copies ids 2 to 5. The whole array is
	 * passed unchanged when the range covers it, and any exception from the persistor is wrapped
	 * in an ApplicationException.
	 */
	protected List findByIds(int beginIndex, int endIndex,
			RequestParameters requestParameters) throws ApplicationException {
		AppObjectId[] idList = appObjectIds;
		int size = (endIndex - beginIndex + 1);

		if (shouldNarrowList(beginIndex, endIndex)) {
			idList = new AppObjectId[size];
			System.arraycopy(appObjectIds, beginIndex, idList, 0, size);
		}
		UnmanagedObject[] unmanagedObjects = null;
		try {
			unmanagedObjects = this.umoPersistor.findByIds(this.umObjectType,
					idList, requestParameters);
		} catch (Exception e) {
			MsgObject mo = ServerPersistMsg.getMsgObject("45");
			throw ApplicationException.getOne(this, mo, e);
		}

		return Arrays.asList(unmanagedObjects);
	}
}
