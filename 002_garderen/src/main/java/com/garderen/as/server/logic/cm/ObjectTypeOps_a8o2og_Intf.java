/*
 * Declares the bean-side form of the operations in the remote interface, with the same names and
 * parameter types but without RemoteException. It extends WLEnterpriseBean, so an implementing
 * class meets both contracts, as ObjectTypeOps_a8o2og_Impl does through ObjectTypeOpsBean. The
 * methods are sorted by name, while the remote interface lists them in a different order, so
 * compare the two by name when changing either.
 */
package com.garderen.as.server.logic.cm;

import com.garderen.as.client.common.ObjectTypeData;
import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.common.TouchRequestParameters;
import com.garderen.as.client.common.ref.ManagedObjectRef;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.common.ref.ObjectTypeRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.IExportXMLControl;
import com.garderen.as.client.javabean.IImportXMLControl;
import com.garderen.as.client.javabean.IPagingList;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.ObjectType;
import com.garderen.as.client.javabean.StreamOps;
import com.garderen.authz.client.Capability;

import java.io.Reader;
import java.io.Writer;

import weblogic.ejb.container.interfaces.WLEnterpriseBean;

/**
 * Each throws clause here equals its remote twin minus RemoteException. Adding a checked exception
 * on one side only leaves the two contracts out of step.
 */
public abstract interface ObjectTypeOps_a8o2og_Intf extends WLEnterpriseBean
{
  /**
   * Converts a ManagedObjectVCMRef to a ManagedObjectRef, and asManagedObjectVCMRef below goes the
   * other way. Both can raise AuthorizationException.
   */
  public abstract ManagedObjectRef asManagedObjectRef(ManagedObjectVCMRef vcmRef)
    throws ApplicationException, AuthorizationException, ValidationException;

  public abstract ManagedObjectVCMRef asManagedObjectVCMRef(ManagedObjectRef ref)
    throws ApplicationException, AuthorizationException, ValidationException;

  /**
   * clearCache and flushObjectType declare only ApplicationException, while expireFromCache adds
   * AuthorizationException.
   */
  public abstract void clearCache()
    throws ApplicationException;

  /**
   * commit, delete and touch all declare ApplicationException, AuthorizationException and
   * ValidationException.
   */
  public abstract ManagedObject commit(ManagedObject managedObject)
    throws ApplicationException, AuthorizationException, ValidationException;

  public abstract void delete(ManagedObject managedObject)
    throws ApplicationException, AuthorizationException, ValidationException;

  public abstract void expireFromCache(ManagedObjectVCMRef[] vcmRefs)
    throws ApplicationException, AuthorizationException;

  /**
   * Returns the XML as a StreamOps. exportXMLLocal writes to a caller-supplied Writer instead, and
   * toXML returns a String.
   */
  public abstract StreamOps exportXML(ManagedObject managedObject, IExportXMLControl exportControl)
    throws ApplicationException, AuthorizationException, ValidationException;

  public abstract void exportXMLLocal(ManagedObject managedObject, Writer writer, IExportXMLControl exportControl)
    throws ApplicationException, AuthorizationException, ValidationException;

  /**
   * Takes and returns ManagedObjectRef arrays, which lets callers pass the result straight to
   * findByIds.
   */
  public abstract ManagedObjectRef[] filterRefsForCurrentStage(ManagedObjectRef[] refs)
    throws ApplicationException, AuthorizationException, ValidationException;

  /**
   * Each find method that yields several objects returns an IPagingList. Each has an overload
   * taking RequestParameters, except findManagedObjectsByQuery, whose two overloads differ by that
   * last argument.
   */
  public abstract IPagingList findAll()
    throws ApplicationException, ValidationException;

  public abstract IPagingList findAll(RequestParameters requestParameters)
    throws ApplicationException, ValidationException;

  public abstract ManagedObject findByContentManagementId(ManagedObjectVCMRef vcmRef)
    throws ApplicationException, ValidationException;

  public abstract ManagedObject findByContentManagementId(ManagedObjectVCMRef vcmRef, RequestParameters requestParameters)
    throws ApplicationException, ValidationException;

  public abstract IPagingList findByContentManagementIds(ManagedObjectVCMRef[] vcmRefs)
    throws ApplicationException, ValidationException;

  public abstract IPagingList findByContentManagementIds(ManagedObjectVCMRef[] vcmRefs, RequestParameters requestParameters)
    throws ApplicationException, ValidationException;

  /**
   * Lookup by ManagedObjectRef. findByContentManagementId below is the same lookup keyed by
   * ManagedObjectVCMRef.
   */
  public abstract ManagedObject findById(ManagedObjectRef ref)
    throws ApplicationException, ValidationException;

  public abstract ManagedObject findById(ManagedObjectRef ref, RequestParameters requestParameters)
    throws ApplicationException, ValidationException;

  public abstract IPagingList findByIds(ManagedObjectRef[] refs)
    throws ApplicationException, ValidationException;

  public abstract IPagingList findByIds(ManagedObjectRef[] refs, RequestParameters requestParameters)
    throws ApplicationException, ValidationException;

  public abstract ObjectType findByName(String name)
    throws ApplicationException, ValidationException;

  /**
   * The where and order-by clauses come in as strings, with bindValues as an Object array. Unlike
   * the other finders, both query overloads declare only ApplicationException.
   */
  public abstract IPagingList findManagedObjectsByQuery(ObjectTypeRef objectTypeRef, String whereClause, String orderByClause, Object[] bindValues)
    throws ApplicationException;

  public abstract IPagingList findManagedObjectsByQuery(ObjectTypeRef objectTypeRef, String whereClause, String orderByClause, Object[] bindValues, RequestParameters requestParameters)
    throws ApplicationException;

  /**
   * hasInstances and findObjectCount take the same ObjectTypeRef, one giving a boolean and the
   * other an int.
   */
  public abstract int findObjectCount(ObjectTypeRef objectTypeRef)
    throws ApplicationException;

  public abstract ObjectType findObjectTypeByJavaClassName(String javaClassName)
    throws ApplicationException, ValidationException;

  public abstract ObjectTypeRef findObjectTypeRef(ManagedObjectVCMRef vcmRef)
    throws ApplicationException, ValidationException;

  public abstract void flushObjectType(ObjectTypeRef objectTypeRef)
    throws ApplicationException;

  /**
   * This method and getNewCapabilities declare no checked exception.
   */
  public abstract Capability[] getAllCapabilities();

  public abstract Capability[] getNewCapabilities();

  /**
   * Two overloads return XML as a String, one keyed by ObjectTypeData and one by ManagedObjectRef.
   */
  public abstract String getRecordSourceXML(ObjectTypeData objectTypeData)
    throws ApplicationException, ValidationException;

  public abstract String getRecordSourceXML(ManagedObjectRef ref)
    throws ApplicationException, ValidationException;

  /**
   * Maps one ManagedObjectVCMRef to an array of ManagedObjectVCMRef, as getReferringManagedObjects
   * does. isReferenced and hasReferences give boolean answers for the same argument.
   */
  public abstract ManagedObjectVCMRef[] getReferredManagedObjects(ManagedObjectVCMRef vcmRef)
    throws ApplicationException, AuthorizationException, ValidationException;

  public abstract ManagedObjectVCMRef[] getReferringManagedObjects(ManagedObjectVCMRef vcmRef)
    throws ApplicationException, AuthorizationException, ValidationException;

  public abstract boolean hasInstances(ObjectTypeRef objectTypeRef)
    throws ApplicationException;

  public abstract boolean hasReferences(ManagedObjectVCMRef vcmRef)
    throws ApplicationException, AuthorizationException, ValidationException;

  public abstract ManagedObject importXML(ObjectTypeRef objectTypeRef, StreamOps stream, IImportXMLControl importControl)
    throws ApplicationException, AuthorizationException, ValidationException;

  /**
   * The boolean is named flag here but commit in the remote interface. Only its type has to match.
   */
  public abstract ManagedObject importXML(ObjectTypeRef objectTypeRef, String xml, boolean flag)
    throws ApplicationException, AuthorizationException, ValidationException;

  /**
   * Reads from a java.io.Reader the caller supplies, where the first importXML overload takes a
   * StreamOps.
   */
  public abstract ManagedObject importXMLLocal(ObjectTypeRef objectTypeRef, Reader reader, IImportXMLControl importControl)
    throws ApplicationException, AuthorizationException, ValidationException;

  public abstract boolean isReferenced(ManagedObjectVCMRef vcmRef)
    throws ApplicationException, AuthorizationException, ValidationException;

  public abstract ManagedObject loadReferenceData(ManagedObject managedObject)
    throws ApplicationException, AuthorizationException, ValidationException;

  /**
   * The old and new project names are plain strings, and the call declares AuthorizationException.
   */
  public abstract void projectNameChanged(String oldName, String newName)
    throws ApplicationException, AuthorizationException, ValidationException;

  public abstract String toXML(ManagedObject managedObject)
    throws ApplicationException;

  /**
   * Takes TouchRequestParameters, a type separate from the RequestParameters used by the finders.
   */
  public abstract void touch(ManagedObject managedObject, TouchRequestParameters touchParameters)
    throws ApplicationException, AuthorizationException, ValidationException;
}
