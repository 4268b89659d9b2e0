/*
 * Declares lookups of ExtendedRole objects by id, by several ids, by a query string with
 * positional parameters, or by role name. Single lookups return an ExtendedRole and multi-result
 * ones an IPagingList. Each of the first three lookups has an overload that also takes
 * RequestParameters.
 */
package com.garderen.as.client.ejb;

import com.garderen.as.client.common.AppObjectId;
import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ExtendedRole;
import com.garderen.as.client.javabean.IPagingList;

public interface IExtendedRoleOps extends IUnmanagedObjectOps
{

	static final String MAPPED_NAME = "ExtendedRoleOps";
	static final String AS_OPS_LOGIC_LOCAL = "com.garderen.as.server.logic.role.ExtendedRoleOpsLogic";

	abstract ExtendedRole findById(AppObjectId id) throws ApplicationException, ValidationException;

	abstract ExtendedRole findById(AppObjectId id, RequestParameters reqParams) throws ApplicationException, ValidationException;

	abstract IPagingList findByIds(AppObjectId[] ids) throws ApplicationException, ValidationException;

	abstract IPagingList findByIds(AppObjectId[] ids, RequestParameters reqParams) throws ApplicationException, ValidationException;

	/**
	 * Object params[] is the same type as Object[] params; the values are passed alongside
	 * queryStr.
	 */
	abstract IPagingList findByQuery(String queryStr, Object params[]) throws ApplicationException, ValidationException;

	abstract IPagingList findByQuery(String queryStr, Object params[], RequestParameters reqParams) throws ApplicationException, ValidationException;

	abstract ExtendedRole findByRoleName(String roleName) throws ApplicationException, ValidationException;
}
