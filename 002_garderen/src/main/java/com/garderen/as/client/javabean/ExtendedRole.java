/*
 * Static client facade for extended roles. Lookups by id, query and role name are forwarded to an
 * IExtendedRoleOps resolved per call through getLocalOps. The findByIds overloads bypass that
 * path: each returns a RemotablePagingList that names the server logic class and method as
 * strings, with the arguments and their type names. The instance hooks report the ops interface
 * and the data class used by the base type.
 */
package com.garderen.as.client.javabean;

import com.garderen.as.client.common.AppObjectId;
import com.garderen.as.client.common.ExtendedRoleData;
import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.ejb.IExtendedRoleOps;
import com.garderen.as.client.ejb.IExtendedRoleOpsLocal;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.util.MsgObject;

import java.io.Serializable;

import javax.ejb.EJB;

public class ExtendedRole extends ExtendedRoleBase implements Serializable {
	
	public static ExtendedRole findById(AppObjectId id) throws ApplicationException, ValidationException {
		return getLocalOps().findById(id);
	}
	public static ExtendedRole findById(AppObjectId id, RequestParameters reqParams) throws ApplicationException, ValidationException {
		return getLocalOps().findById(id, reqParams);
	}

	public static IPagingList findByIds(AppObjectId[] ids) throws ApplicationException, ValidationException {
        // Holds the runtime name of an array type, "[Lcom.garderen.as.client.common.AppObjectId;".
        // paramTypes[i] must describe params[i].
        String[] paramTypes = {AppObjectId[].class.getName()};
        Object[] params = {ids};
        // The logic class and method are named only as strings, so renaming either on the server
        // is not caught at compile time.
        return new RemotablePagingList(
                "com.garderen.as.server.logic.role.ExtendedRoleOpsLogic",
                "findByIds", params, paramTypes);
	}
	public static IPagingList findByIds(AppObjectId[] ids, RequestParameters reqParams) throws ApplicationException, ValidationException {
        // The added RequestParameters type name lets the two-argument findByIds be picked instead
        // of the one-argument form.
        String[] paramTypes = {AppObjectId[].class.getName(), RequestParameters.class.getName()};
        Object[] params = {ids, reqParams};
        return new RemotablePagingList(
                "com.garderen.as.server.logic.role.ExtendedRoleOpsLogic",
                "findByIds", params, paramTypes);
	}

	public static IPagingList findByQuery(String query, Object[] queryParams) throws ApplicationException, ValidationException {
		return getLocalOps().findByQuery(query, queryParams);
	}
	public static IPagingList findByQuery(String query, Object[] queryParams, RequestParameters reqParams) throws ApplicationException, ValidationException {
		return getLocalOps().findByQuery(query, queryParams, reqParams);
	}

	public static ExtendedRole findByRoleName(String roleName) throws ApplicationException, ValidationException {
		return getLocalOps().findByRoleName(roleName);
	}

	@Override
	protected Class getLogicInterface() {
		return IExtendedRoleOps.class;
	}

	/**
	 * Matches the ExtendedRoleData instance that ExtendedRoleBase creates in its constructor.
	 */
	@Override
	protected Class getDataObjectClass() {
		return ExtendedRoleData.class;
	}
	
	/**
	 * Resolves the ops object again on every call; a resolution failure is rethrown as an
	 * ApplicationException built from client message "10", with ExtendedRole as source and the
	 * original as cause.
	 */
	private static final IExtendedRoleOps getLocalOps() throws ApplicationException {
		try {
			return (new ExtendedRoleOpsBeanHelper()).getBean();
		} catch (ApplicationException e) {
			MsgObject mo = ClientJavaBeanMsg.getMsgObject("10");
			throw ApplicationException.getOne(ExtendedRole.class, mo, e);
		}
	}

	private static class ExtendedRoleOpsBeanHelper {

		// Injected local bean; falls back to the ops factory when not injected
		@EJB
		private IExtendedRoleOpsLocal _opsLocal;
		
		public IExtendedRoleOps getBean() throws ApplicationException {
			// Uses the injected local bean only when it is non-null; otherwise OpsFactory creates
			// an IExtendedRoleOps.
			return (_opsLocal != null) ? _opsLocal : (IExtendedRoleOps) OpsFactory.create(IExtendedRoleOps.class);
		}
	}
	
}
