package com.garderen.as.client.ejb;

import com.garderen.as.client.common.ObjectTypeData;
import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.common.ref.ManagedObjectRef;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.common.ref.ObjectTypeRef;
import com.garderen.as.client.common.ref.VCMObjectRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.IPagingList;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.ObjectType;
import java.util.Set;

/**
 * The business methods of the ObjectTypeOps session bean, implemented by com.garderen.as.server.logic.cm.ObjectTypeOpsLogic.
 */
public abstract interface IObjectTypeOps
  extends IExtensibleApplicationObjectOps
{
  public static final String MAPPED_NAME = "ObjectTypeOps";
  public static final String AS_OPS_LOGIC_LOCAL = "com.garderen.as.server.logic.cm.ObjectTypeOpsLogic";

  public abstract void clearCache()
    throws ApplicationException;

  public abstract IPagingList findAll()
    throws ApplicationException, ValidationException;

  public abstract IPagingList findAll(RequestParameters parms)
    throws ApplicationException, ValidationException;

  public abstract ObjectType findByName(String name)
    throws ApplicationException, ValidationException;

  public abstract int findObjectCount(ObjectTypeRef id)
    throws ApplicationException;

  public abstract ObjectType findObjectTypeByJavaClassName(String javaClassName)
    throws ApplicationException, ValidationException;

  public abstract ObjectTypeRef findObjectTypeRef(ManagedObjectVCMRef id)
    throws ApplicationException, ValidationException;

  public abstract void flushObjectType(ObjectTypeRef id)
    throws ApplicationException;

  public abstract String getRecordSourceXML(ObjectTypeData otd)
    throws ApplicationException, ValidationException;

  public abstract String getRecordSourceXML(ManagedObjectRef id)
    throws ApplicationException, ValidationException;

  public abstract boolean hasInstances(ObjectTypeRef id)
    throws ApplicationException;

  public abstract void projectNameChanged(String origPath, String newName)
    throws ApplicationException, AuthorizationException, ValidationException;

  public abstract void fullRemove(ManagedObject object)
    throws ApplicationException, AuthorizationException, ValidationException;

  public abstract Set<ObjectTypeRef> findObjectTypeRefsForProject(VCMObjectRef projectRef)
    throws ApplicationException;

  public abstract boolean hasMultilingualInstances(ObjectTypeRef objectTypeRef)
    throws ApplicationException;

  public abstract boolean hasTargetedInstances(ObjectTypeRef objectTypeRef)
    throws ApplicationException;

  public abstract void flushObjectType(ObjectType ot)
    throws ApplicationException;
}

