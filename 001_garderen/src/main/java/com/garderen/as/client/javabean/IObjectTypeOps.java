package com.garderen.as.client.javabean;

import com.garderen.as.client.common.ObjectTypeData;
import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.common.ref.ManagedObjectRef;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.common.ref.ObjectTypeRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import java.rmi.RemoteException;

/**
 * Operations on object types, implemented by ObjectTypeOpsLogicGen.
 */
public interface IObjectTypeOps extends IExtensibleApplicationObjectOps
{
  public static final String AS_OPS_LOGIC_LOCAL = "com.garderen.as.server.logic.cm.ObjectTypeOpsLogicGen";

  public void clearCache() throws ApplicationException, RemoteException;

  public IPagingList findAll() throws ApplicationException, ValidationException, RemoteException;

  public IPagingList findAll(RequestParameters parms) throws ApplicationException, ValidationException, RemoteException;

  public ObjectType findByName(String name) throws ApplicationException, ValidationException, RemoteException;

  public int findObjectCount(ObjectTypeRef id) throws ApplicationException, RemoteException;

  public ObjectType findObjectTypeByJavaClassName(String javaClassName) throws ApplicationException, ValidationException, RemoteException;

  public ObjectTypeRef findObjectTypeRef(ManagedObjectVCMRef id) throws ApplicationException, ValidationException, RemoteException;

  public void flushObjectType(ObjectTypeRef id) throws ApplicationException, RemoteException;

  public String getRecordSourceXML(ObjectTypeData otd) throws ApplicationException, ValidationException, RemoteException;

  public String getRecordSourceXML(ManagedObjectRef id) throws ApplicationException, ValidationException, RemoteException;

  public boolean hasInstances(ObjectTypeRef id) throws ApplicationException, RemoteException;

  public void projectNameChanged(String origPath, String newName) throws ApplicationException, AuthorizationException, ValidationException, RemoteException;

}
