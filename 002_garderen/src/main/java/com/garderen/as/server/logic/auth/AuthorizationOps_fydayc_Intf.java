/*
 * Local business view of the authorization operations, implemented by
 * AuthorizationOps_fydayc_Impl. It lists the same nine signatures as the remote interface but
 * without RemoteException, so in-process callers handle only AuthorizationException and
 * ApplicationException. Because it extends WLEnterpriseBean, any implementation must also provide
 * the container bookkeeping methods.
 */
package com.garderen.as.server.logic.auth;

import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.javabean.AuthzOpsCapResult;
import com.garderen.as.client.javabean.AuthzOpsObjResult;

import weblogic.ejb.container.interfaces.WLEnterpriseBean;

/**
 * Parameters are named p0, p1 and p2 in declaration order and match the remote interface
 * positionally; for example, p1 in the two-array methods corresponds to requiredCapabilities
 * there.
 */
public interface AuthorizationOps_fydayc_Intf extends WLEnterpriseBean
{


	public abstract boolean isAuthorized(com.garderen.as.client.common.ref.ManagedObjectVCMRef[] p0, com.garderen.authz.client.Capability[] p1)
		throws AuthorizationException, com.garderen.as.client.exception.ApplicationException;

	public abstract boolean[] isAuthorized(java.util.List p0)
		throws AuthorizationException, com.garderen.as.client.exception.ApplicationException;

	public abstract boolean isAuthorized(com.garderen.as.client.javabean.ManagedObject[] p0, com.garderen.authz.client.Capability[] p1)
		throws AuthorizationException, com.garderen.as.client.exception.ApplicationException;

	public abstract AuthzOpsCapResult hasCapabilities(com.garderen.authz.client.Capability[] p0)
		throws AuthorizationException, com.garderen.as.client.exception.ApplicationException;

	public abstract AuthzOpsObjResult hasCapabilitiesOnObjects(com.garderen.as.client.javabean.ManagedObject[] p0, com.garderen.authz.client.Capability[] p1)
		throws AuthorizationException, com.garderen.as.client.exception.ApplicationException;

	public abstract boolean isAuthorized(com.garderen.authz.client.Capability[] p0)
		throws AuthorizationException, com.garderen.as.client.exception.ApplicationException;

	public abstract boolean[] isAuthorized(com.garderen.as.client.javabean.ManagedObject p0, java.util.List p1)
		throws AuthorizationException, com.garderen.as.client.exception.ApplicationException;

	public abstract AuthzOpsObjResult hasCapabilitiesOnObjects(com.garderen.as.client.common.ref.ManagedObjectVCMRef[] p0, com.garderen.authz.client.Capability[] p1)
		throws AuthorizationException, com.garderen.as.client.exception.ApplicationException;

	/**
	 * The only three-parameter method; p2 is a plain Object, as in the remote variant.
	 */
	public abstract boolean isAuthorized(com.garderen.authz.client.AccessControlList p0, com.garderen.authz.client.Capability[] p1, java.lang.Object p2)
		throws AuthorizationException, com.garderen.as.client.exception.ApplicationException;

}
