/*
 * Declares the remote operations on object types and the managed objects stored under them. They
 * cover lookups by ManagedObjectRef, by ManagedObjectVCMRef, by name or by query, reference-graph
 * questions, cache control, XML import and export, and commit, delete and touch. Because the
 * interface extends java.rmi.Remote, every method also declares RemoteException, so callers handle
 * transport failures apart from the application exceptions. Each operation matches by name and
 * parameter types one in ObjectTypeOps_a8o2og_Intf, so a signature change here needs the same
 * change there.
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
import java.rmi.Remote;
import java.rmi.RemoteException;

/**
 * Clients compile against these signatures, so a change to any parameter, return or throws clause
 * reaches every caller of the remote reference.
 */
public interface ObjectTypeOps_a8o2og_IObjectTypeOpsRemoteIntf extends Remote
{
  /**
   * Both names are plain strings. The call declares AuthorizationException and ValidationException
   * as well as ApplicationException, so a caller must expect either kind of rejection.
   */
  public void projectNameChanged(String oldName, String newName)
    throws ApplicationException, AuthorizationException, ValidationException, RemoteException;

  public void delete(ManagedObject managedObject)
    throws ApplicationException, AuthorizationException, ValidationException, RemoteException;

  /**
   * Lookups such as this one declare no AuthorizationException, unlike the writing operations
   * commit, delete and touch.
   */
  public ObjectType findObjectTypeByJavaClassName(String javaClassName)
    throws ApplicationException, ValidationException, RemoteException;

  /**
   * The array form returns an IPagingList rather than an array. The overload further down accepts
   * RequestParameters as well.
   */
  public IPagingList findByContentManagementIds(ManagedObjectVCMRef[] vcmRefs)
    throws ApplicationException, ValidationException, RemoteException;

  public ManagedObject findById(ManagedObjectRef ref)
    throws ApplicationException, ValidationException, RemoteException;

  public ManagedObject findByContentManagementId(ManagedObjectVCMRef vcmRef)
    throws ApplicationException, ValidationException, RemoteException;

  /**
   * hasInstances and findObjectCount take the same ObjectTypeRef and declare only
   * ApplicationException besides RemoteException. One answers yes or no, the other with an int.
   */
  public boolean hasInstances(ObjectTypeRef objectTypeRef)
    throws ApplicationException, RemoteException;

  /**
   * This overload adds RequestParameters and declares the same exceptions as the one-argument
   * findById above.
   */
  public ManagedObject findById(ManagedObjectRef ref, RequestParameters requestParameters)
    throws ApplicationException, ValidationException, RemoteException;

  public ObjectTypeRef findObjectTypeRef(ManagedObjectVCMRef vcmRef)
    throws ApplicationException, ValidationException, RemoteException;

  /**
   * getNewCapabilities and getAllCapabilities are the only methods here whose throws clause holds
   * RemoteException alone.
   */
  public Capability[] getNewCapabilities()
    throws RemoteException;

  /**
   * Takes an array of ManagedObjectVCMRef and returns nothing. Unlike clearCache and
   * flushObjectType, it declares AuthorizationException.
   */
  public void expireFromCache(ManagedObjectVCMRef[] vcmRefs)
    throws ApplicationException, AuthorizationException, RemoteException;

  public IPagingList findByIds(ManagedObjectRef[] refs, RequestParameters requestParameters)
    throws ApplicationException, ValidationException, RemoteException;

  public ObjectType findByName(String name)
    throws ApplicationException, ValidationException, RemoteException;

  public int findObjectCount(ObjectTypeRef objectTypeRef)
    throws ApplicationException, RemoteException;

  /**
   * TouchRequestParameters is a type of its own, not the RequestParameters taken by the find
   * overloads.
   */
  public void touch(ManagedObject managedObject, TouchRequestParameters touchParameters)
    throws ApplicationException, AuthorizationException, ValidationException, RemoteException;

  public IPagingList findByIds(ManagedObjectRef[] refs)
    throws ApplicationException, ValidationException, RemoteException;

  /**
   * There are three import paths. This one reads a StreamOps under an IImportXMLControl, the
   * String overload takes the whole document plus a boolean, and importXMLLocal reads a
   * java.io.Reader. All of them return a ManagedObject and declare the same four exceptions.
   */
  public ManagedObject importXML(ObjectTypeRef objectTypeRef, StreamOps stream, IImportXMLControl importControl)
    throws ApplicationException, AuthorizationException, ValidationException, RemoteException;

  public IPagingList findAll()
    throws ApplicationException, ValidationException, RemoteException;

  /**
   * Output goes to the Writer the caller supplies and nothing is returned, whereas exportXML below
   * hands back a StreamOps.
   */
  public void exportXMLLocal(ManagedObject managedObject, Writer writer, IExportXMLControl exportControl)
    throws ApplicationException, AuthorizationException, ValidationException, RemoteException;

  /**
   * A second overload takes ObjectTypeData instead of a ManagedObjectRef. Both return the XML as a
   * String.
   */
  public String getRecordSourceXML(ManagedObjectRef ref)
    throws ApplicationException, ValidationException, RemoteException;

  /**
   * The where and order-by clauses arrive as strings, with bindValues as an Object array. The
   * four-argument overload differs only by lacking RequestParameters.
   */
  public IPagingList findManagedObjectsByQuery(ObjectTypeRef objectTypeRef, String whereClause, String orderByClause, Object[] bindValues, RequestParameters requestParameters)
    throws ApplicationException, RemoteException;

  public void clearCache()
    throws ApplicationException, RemoteException;

  /**
   * Returns the XML as a String and, unlike exportXML, declares neither AuthorizationException nor
   * ValidationException.
   */
  public String toXML(ManagedObject managedObject)
    throws ApplicationException, RemoteException;

  /**
   * getReferringManagedObjects and getReferredManagedObjects each map one ManagedObjectVCMRef to
   * an array of them. isReferenced and hasReferences take the same argument and return a boolean.
   */
  public ManagedObjectVCMRef[] getReferringManagedObjects(ManagedObjectVCMRef vcmRef)
    throws ApplicationException, AuthorizationException, ValidationException, RemoteException;

  public boolean isReferenced(ManagedObjectVCMRef vcmRef)
    throws ApplicationException, AuthorizationException, ValidationException, RemoteException;

  public IPagingList findManagedObjectsByQuery(ObjectTypeRef objectTypeRef, String whereClause, String orderByClause, Object[] bindValues)
    throws ApplicationException, RemoteException;

  public ManagedObject findByContentManagementId(ManagedObjectVCMRef vcmRef, RequestParameters requestParameters)
    throws ApplicationException, ValidationException, RemoteException;

  public ManagedObject loadReferenceData(ManagedObject managedObject)
    throws ApplicationException, AuthorizationException, ValidationException, RemoteException;

  public void flushObjectType(ObjectTypeRef objectTypeRef)
    throws ApplicationException, RemoteException;

  public Capability[] getAllCapabilities()
    throws RemoteException;

  public boolean hasReferences(ManagedObjectVCMRef vcmRef)
    throws ApplicationException, AuthorizationException, ValidationException, RemoteException;

  /**
   * asManagedObjectRef and its counterpart asManagedObjectVCMRef convert between the two reference
   * kinds in opposite directions, and each declares AuthorizationException.
   */
  public ManagedObjectRef asManagedObjectRef(ManagedObjectVCMRef vcmRef)
    throws ApplicationException, AuthorizationException, ValidationException, RemoteException;

  public ManagedObjectRef[] filterRefsForCurrentStage(ManagedObjectRef[] refs)
    throws ApplicationException, AuthorizationException, ValidationException, RemoteException;

  public ManagedObjectVCMRef[] getReferredManagedObjects(ManagedObjectVCMRef vcmRef)
    throws ApplicationException, AuthorizationException, ValidationException, RemoteException;

  public StreamOps exportXML(ManagedObject managedObject, IExportXMLControl exportControl)
    throws ApplicationException, AuthorizationException, ValidationException, RemoteException;

  public String getRecordSourceXML(ObjectTypeData objectTypeData)
    throws ApplicationException, ValidationException, RemoteException;

  public IPagingList findByContentManagementIds(ManagedObjectVCMRef[] vcmRefs, RequestParameters requestParameters)
    throws ApplicationException, ValidationException, RemoteException;

  public ManagedObjectVCMRef asManagedObjectVCMRef(ManagedObjectRef ref)
    throws ApplicationException, AuthorizationException, ValidationException, RemoteException;

  /**
   * Takes a ManagedObject and returns a ManagedObject, with the same four exceptions as delete.
   */
  public ManagedObject commit(ManagedObject managedObject)
    throws ApplicationException, AuthorizationException, ValidationException, RemoteException;

  public IPagingList findAll(RequestParameters requestParameters)
    throws ApplicationException, ValidationException, RemoteException;

  /**
   * The boolean is named commit here but flag in ObjectTypeOps_a8o2og_Intf. Only its type has to
   * match.
   */
  public ManagedObject importXML(ObjectTypeRef objectTypeRef, String xml, boolean commit)
    throws ApplicationException, AuthorizationException, ValidationException, RemoteException;

  public ManagedObject importXMLLocal(ObjectTypeRef objectTypeRef, Reader reader, IImportXMLControl importControl)
    throws ApplicationException, AuthorizationException, ValidationException, RemoteException;
}
