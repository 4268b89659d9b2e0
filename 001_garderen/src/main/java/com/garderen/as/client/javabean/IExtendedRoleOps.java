package com.garderen.as.client.javabean;

import com.garderen.as.client.common.AppObjectId;
import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.ValidationException;

import java.rmi.RemoteException;

/**
 * Provides operations for ExtendedRole.
*/
public interface IExtendedRoleOps extends IUnmanagedObjectOps {
     /**
      * Unlike most ops interfaces here, this extends IUnmanagedObjectOps rather than IOps or
      * IManagedObjectOps. The field is implicitly public, static and final, and its class name
      * string is not compile-checked.
      */
     String AS_OPS_LOGIC_LOCAL = "com.garderen.as.server.logic.role.ExtendedRoleOpsLogicGen";
/**
 * The JNDI name of this class.
 */
    public static final String AS_OPS_JNDI_NAME = "com.garderen.as.client.ejb.ExtendedRoleOps";
    /**
     * AS_OPS_JNDI_NAME with "Home" appended; rename both together.
     */
    public static final String AS_OPS_EJB_HOME = "com.garderen.as.client.ejb.ExtendedRoleOpsHome";
/** 
   Finds details of the extended role identified by the application object ID.
   Returns the extended role identified by the application object ID.
 */
    public ExtendedRole findById(AppObjectId id)throws ApplicationException, ValidationException, RemoteException ;
/** 
   Performs a generic query to retrieve particular fields and properties of an
   existing extended role.
   Returns a list of extended role.
 */
    public IPagingList findByQuery(String query, Object[] queryParams, RequestParameters reqParams)throws ApplicationException, ValidationException, RemoteException ;
/** 
   Performs a generic query to retrieve particular fields and properties of an
   existing extended role.
   Returns a list of extended role.
 */
    public IPagingList findByQuery(String query, Object[] queryParams)throws ApplicationException, ValidationException, RemoteException ;
/** 
   Finds details of the extended role identified by the application object ID.
   Returns the extended role identified by the application object ID.
 */
    public ExtendedRole findById(AppObjectId id, RequestParameters reqParams)throws ApplicationException, ValidationException, RemoteException ;
    /**
     * Batch lookup with request parameters. It returns a paging list rather than an array, unlike
     * findById's single result.
     */
    public IPagingList findByIds(AppObjectId[] ids, RequestParameters reqParams)throws ApplicationException, ValidationException, RemoteException ;
/** Finds the extended role with the given role name. */
    public ExtendedRole findByRoleName(String roleName)throws ApplicationException, ValidationException, RemoteException ;
    /**
     * Same lookup as the overload above, without RequestParameters.
     */
    public IPagingList findByIds(AppObjectId[] ids)throws ApplicationException, ValidationException, RemoteException ;
}
