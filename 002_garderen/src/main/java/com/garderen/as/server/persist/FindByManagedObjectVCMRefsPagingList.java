/*
 * Pages through managed object VCM refs, loading each requested inclusive range of objects through
 * an IPersistor.
 */
package com.garderen.as.server.persist;

import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.javabean.ManagedObject;

import java.util.Arrays;
import java.util.List;

public class FindByManagedObjectVCMRefsPagingList extends FindByIdsPagingList {
	private ManagedObjectVCMRef[] moVCMRefs = null;

	private IPersistor persistor;

	public FindByManagedObjectVCMRefsPagingList(
			ManagedObjectVCMRef[] moVCMRefs, IPersistor persistor,
			RequestParameters params) {
		super(moVCMRefs, params);
		this.moVCMRefs = moVCMRefs;
		this.persistor = persistor;
	}

	/**
	 * A new array is built only for a partial range; range 0 to 2 of five refs sends three.
	 * Exceptions from the persistor are not wrapped here.
	 */
	protected List findByIds(int beginIndex, int endIndex,
			RequestParameters requestParameters) throws ApplicationException {
		ManagedObjectVCMRef[] idList = this.moVCMRefs;
		int size = (endIndex - beginIndex + 1);

		if (shouldNarrowList(beginIndex, endIndex)) {
			idList = new ManagedObjectVCMRef[size];
			System.arraycopy(this.moVCMRefs, beginIndex, idList, 0, size);
		}
		ManagedObject[] managedObjects = null;

		managedObjects = this.persistor.findByIds(idList, requestParameters);

		return Arrays.asList(managedObjects);
	}
}
