/*
 * Pages through managed object refs, loading each requested inclusive range of objects through an
 * IPersistor.
 */
package com.garderen.as.server.persist;

import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.common.ref.ManagedObjectRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.javabean.ManagedObject;

import java.util.Arrays;
import java.util.List;

public class FindByManagedObjectRefsPagingList extends FindByIdsPagingList {
	private ManagedObjectRef[] moRefs = null;

	private IPersistor persistor;

	public FindByManagedObjectRefsPagingList(ManagedObjectRef[] moRefs,
			IPersistor persistor, RequestParameters params) {
		super(moRefs, params);
		this.moRefs = moRefs;
		this.persistor = persistor;
	}

	/**
	 * The refs from beginIndex to endIndex are copied only when the range is narrower than the
	 * array; range 3 to 4 sends two refs. Persistor exceptions propagate unchanged.
	 */
	protected List findByIds(int beginIndex, int endIndex,
			RequestParameters requestParameters) throws ApplicationException {
		ManagedObjectRef[] idList = this.moRefs;
		int size = (endIndex - beginIndex + 1);

		if (shouldNarrowList(beginIndex, endIndex)) {
			idList = new ManagedObjectRef[size];
			System.arraycopy(this.moRefs, beginIndex, idList, 0, size);
		}
		ManagedObject[] managedObjects = null;

		managedObjects = this.persistor.findByIds(idList, requestParameters);

		return Arrays.asList(managedObjects);
	}
}
