/*
 * Declares the persistence operations for managed objects: converting to and from XML, counting
 * and checking instances of an object type, committing and removing, loading by reference arrays
 * or by query, expiring cache entries, testing an exception against a named constraint, and
 * loading reference data for a referring object.
 */
package com.garderen.as.server.persist;

import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.common.ref.ManagedObjectRef;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.common.ref.ObjectTypeRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ManagedObject;

public interface IPersistor {

	public String toXML(ManagedObject managedObject)
			throws ApplicationException;

	public ManagedObject importXML(ObjectTypeRef loc, String xml)
			throws ApplicationException, ValidationException, AuthorizationException;

	public boolean hasInstances(ObjectTypeRef loc) throws ApplicationException;

	public int findObjectCount(ObjectTypeRef loc) throws ApplicationException;

	public ManagedObject commit(ManagedObject managedObject)
			throws ApplicationException, AuthorizationException, ValidationException;

	public void remove(ManagedObject managedObject)
			throws ApplicationException, AuthorizationException, ValidationException;

	public ManagedObject[] findByIds(ManagedObjectVCMRef[] ids,
			RequestParameters reqParams) throws ApplicationException;

	public ManagedObject[] findByIds(ManagedObjectRef[] refs,
			RequestParameters reqParams) throws ApplicationException;

	/**
	 * JDOQueryPagingList calls this with request parameters whose begin and end index pick the
	 * page of the query result to return.
	 */
	public ManagedObject[] findByQuery(ObjectTypeRef loc, String query,
			Object[] params, RequestParameters reqParams)
			throws ApplicationException;

	/**
	 * JDOQueryPagingList passes the table and where clauses it cut out of a full query, with the
	 * same parameters as that query.
	 */
	public int findObjectCount(ObjectTypeRef loc, String tableClause,
			String whereClause, Object[] queryParams)
			throws ApplicationException;

	public void expireFromCache(ObjectTypeRef loc, Class[] classes, Object[] ids)
			throws ApplicationException;

	public boolean isConstraintViolated(ApplicationException e, String name)
			throws ApplicationException;

	public ManagedObject loadReferenceData(ManagedObject referer)
			throws ApplicationException, AuthorizationException, ValidationException;
}
