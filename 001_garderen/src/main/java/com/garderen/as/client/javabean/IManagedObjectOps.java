package com.garderen.as.client.javabean;

import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.common.ref.ManagedObjectRef;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.common.ref.ObjectTypeRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import java.io.Reader;
import java.io.Writer;
import java.rmi.RemoteException;

/**
 * Operations on managed objects, implemented by ManagedObjectOpsLogicGen.
 */
public interface IManagedObjectOps extends IOps
{
  public static final String AS_OPS_LOGIC_LOCAL = "com.garderen.as.server.logic.common.ManagedObjectOpsLogicGen";

  public ManagedObject commit(ManagedObject object) throws ApplicationException, AuthorizationException, ValidationException, RemoteException;

  public void delete(ManagedObject managedObject) throws ApplicationException, AuthorizationException, RemoteException, ValidationException;

  public void expireFromCache(ManagedObjectVCMRef[] vcmRefs) throws ApplicationException, AuthorizationException, RemoteException;

  public StreamOps exportXML(ManagedObject managedObject, IExportXMLControl exportControl) throws ApplicationException, AuthorizationException, ValidationException, RemoteException;

  public void exportXMLLocal(ManagedObject managedObject, Writer writer, IExportXMLControl exportControl) throws ApplicationException, AuthorizationException, ValidationException, RemoteException;

  public ManagedObjectRef[] filterRefsForCurrentStage(ManagedObjectRef[] inArray) throws ApplicationException, AuthorizationException, ValidationException, RemoteException;

  public ManagedObject findByContentManagementId(ManagedObjectVCMRef cmid) throws ApplicationException, ValidationException, RemoteException;

  public ManagedObject findByContentManagementId(ManagedObjectVCMRef cmid, RequestParameters parms) throws ApplicationException, ValidationException, RemoteException;

  public IPagingList findByContentManagementIds(ManagedObjectVCMRef[] ids) throws ApplicationException, ValidationException, RemoteException;

  public IPagingList findByContentManagementIds(ManagedObjectVCMRef[] ids, RequestParameters parms) throws ApplicationException, ValidationException, RemoteException;

  public ManagedObject findById(ManagedObjectRef id) throws ApplicationException, ValidationException, RemoteException;

  public ManagedObject findById(ManagedObjectRef id, RequestParameters parms) throws ApplicationException, ValidationException, RemoteException;

  public IPagingList findByIds(ManagedObjectRef[] ids) throws ApplicationException, ValidationException, RemoteException;

  public IPagingList findByIds(ManagedObjectRef[] ids, RequestParameters parms) throws ApplicationException, ValidationException, RemoteException;

  public IPagingList findManagedObjectsByQuery(ObjectTypeRef objectTypeRef, String query, String tableExtras, Object[] queryArgs) throws ApplicationException, RemoteException;

  public IPagingList findManagedObjectsByQuery(ObjectTypeRef objectTypeRef, String query, String tableExtras, Object[] queryArgs, RequestParameters parms) throws ApplicationException, RemoteException;

  public ManagedObject importXML(ObjectTypeRef objectTypeRef, StreamOps xmlStreamOps, IImportXMLControl importControl) throws ApplicationException, AuthorizationException, ValidationException, RemoteException;

  public ManagedObject importXML(ObjectTypeRef objectTypeRef, String xmlString, boolean commit) throws ApplicationException, RemoteException, AuthorizationException, ValidationException;

  public ManagedObject importXMLLocal(ObjectTypeRef objectTypeRef, Reader xml, IImportXMLControl importControl) throws ApplicationException, AuthorizationException, ValidationException, RemoteException;

  public String toXML(ManagedObject managedObject) throws ApplicationException, RemoteException;

  public void touch(ManagedObject object) throws ApplicationException, AuthorizationException, ValidationException, RemoteException;

  public void touch(ManagedObject object, boolean workflow) throws ApplicationException, AuthorizationException, ValidationException, RemoteException;

}
