/*
 * Declares the RMI view of a set of managed-object operations: finding objects by ManagedObjectRef
 * or ManagedObjectVCMRef, running queries, importing and exporting XML, committing, touching,
 * deleting and inspecting references. Its thirty methods match ContentInstanceOps_w9v3qu_Intf
 * signature for signature, but every one here also declares RemoteException so that transport
 * failures reach the caller. Objects can be addressed by either reference type, and
 * asManagedObjectRef and asManagedObjectVCMRef convert between them.
 */
package com.garderen.as.server.logic.cm;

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
import com.garderen.as.client.javabean.StreamOps;
import com.garderen.authz.client.Capability;

import java.io.Reader;
import java.io.Writer;
import java.rmi.Remote;
import java.rmi.RemoteException;

/**
 * Extending Remote lets RMI export stubs for this type; any method added later must declare
 * RemoteException or a superclass of it, or RMI rejects the interface when it is exported.
 */
public interface ContentInstanceOps_w9v3qu_IContentInstanceOpsRemoteIntf
  extends Remote
{
  /**
   * Hands the export back as a StreamOps value, whereas exportXMLLocal further down writes into a
   * caller-supplied Writer and returns nothing.
   */
  public StreamOps exportXML(ManagedObject managedObject, IExportXMLControl exportControl)
    throws ApplicationException, AuthorizationException, ValidationException, RemoteException;

  public void delete(ManagedObject managedObject)
    throws ApplicationException, AuthorizationException, ValidationException, RemoteException;

  /**
   * One of two importXML overloads: this one reads from StreamOps guided by an IImportXMLControl,
   * while the other takes the XML as a String plus a boolean commit flag.
   */
  public ManagedObject importXML(ObjectTypeRef objectTypeRef, StreamOps stream, IImportXMLControl importControl)
    throws ApplicationException, AuthorizationException, ValidationException, RemoteException;

  public ManagedObjectRef[] filterRefsForCurrentStage(ManagedObjectRef[] refs)
    throws ApplicationException, AuthorizationException, ValidationException, RemoteException;

  /**
   * Finders such as this one list no AuthorizationException, unlike the import, export, commit and
   * delete methods, so a caller of this method need not handle it.
   */
  public ManagedObject findByContentManagementId(ManagedObjectVCMRef vcmRef)
    throws ApplicationException, ValidationException, RemoteException;

  /**
   * Takes a java.io.Reader, where the importXML overloads take StreamOps or a String.
   */
  public ManagedObject importXMLLocal(ObjectTypeRef objectTypeRef, Reader reader, IImportXMLControl importControl)
    throws ApplicationException, AuthorizationException, ValidationException, RemoteException;

  /**
   * Batch finder returning an IPagingList; its overload without RequestParameters lists the same
   * exceptions and differs only in that argument.
   */
  public IPagingList findByContentManagementIds(ManagedObjectVCMRef[] vcmRefs, RequestParameters requestParameters)
    throws ApplicationException, ValidationException, RemoteException;

  public IPagingList findByIds(ManagedObjectRef[] refs)
    throws ApplicationException, ValidationException, RemoteException;

  public ManagedObjectRef asManagedObjectRef(ManagedObjectVCMRef vcmRef)
    throws ApplicationException, AuthorizationException, ValidationException, RemoteException;

  public ManagedObject loadReferenceData(ManagedObject managedObject)
    throws ApplicationException, AuthorizationException, ValidationException, RemoteException;

  public ManagedObject commit(ManagedObject managedObject)
    throws ApplicationException, AuthorizationException, ValidationException, RemoteException;

  /**
   * getReferredManagedObjects and getReferringManagedObjects both map one ManagedObjectVCMRef to
   * an array of them, while isReferenced and hasReferences answer with a boolean.
   */
  public ManagedObjectVCMRef[] getReferredManagedObjects(ManagedObjectVCMRef vcmRef)
    throws ApplicationException, AuthorizationException, ValidationException, RemoteException;

  public void touch(ManagedObject managedObject, TouchRequestParameters touchParameters)
    throws ApplicationException, AuthorizationException, ValidationException, RemoteException;

  /**
   * The query text, orderBy string and queryArgs array are passed as separate values; besides
   * RemoteException, only ApplicationException is declared, for this overload and the one without
   * RequestParameters.
   */
  public IPagingList findManagedObjectsByQuery(ObjectTypeRef objectTypeRef, String query, String orderBy, Object[] queryArgs, RequestParameters requestParameters)
    throws ApplicationException, RemoteException;

  public boolean isReferenced(ManagedObjectVCMRef vcmRef)
    throws ApplicationException, AuthorizationException, ValidationException, RemoteException;

  /**
   * Lists RemoteException alone, as does getNewCapabilities, so no application exception type is
   * declared for capability lookups.
   */
  public Capability[] getAllCapabilities()
    throws RemoteException;

  public void expireFromCache(ManagedObjectVCMRef[] vcmRefs)
    throws ApplicationException, AuthorizationException, RemoteException;

  public ManagedObject findById(ManagedObjectRef ref, RequestParameters requestParameters)
    throws ApplicationException, ValidationException, RemoteException;

  public ManagedObject findById(ManagedObjectRef ref)
    throws ApplicationException, ValidationException, RemoteException;

  /**
   * The boolean is named commit here and flag in ContentInstanceOps_w9v3qu_Intf; parameter names
   * play no part in matching signatures.
   */
  public ManagedObject importXML(ObjectTypeRef objectTypeRef, String xml, boolean commit)
    throws ApplicationException, AuthorizationException, ValidationException, RemoteException;

  public void exportXMLLocal(ManagedObject managedObject, Writer writer, IExportXMLControl exportControl)
    throws ApplicationException, AuthorizationException, ValidationException, RemoteException;

  public ManagedObject findByContentManagementId(ManagedObjectVCMRef vcmRef, RequestParameters requestParameters)
    throws ApplicationException, ValidationException, RemoteException;

  public boolean hasReferences(ManagedObjectVCMRef vcmRef)
    throws ApplicationException, AuthorizationException, ValidationException, RemoteException;

  public String toXML(ManagedObject managedObject)
    throws ApplicationException, RemoteException;

  public IPagingList findManagedObjectsByQuery(ObjectTypeRef objectTypeRef, String query, String orderBy, Object[] queryArgs)
    throws ApplicationException, RemoteException;

  public IPagingList findByIds(ManagedObjectRef[] refs, RequestParameters requestParameters)
    throws ApplicationException, ValidationException, RemoteException;

  public ManagedObjectVCMRef asManagedObjectVCMRef(ManagedObjectRef ref)
    throws ApplicationException, AuthorizationException, ValidationException, RemoteException;

  public IPagingList findByContentManagementIds(ManagedObjectVCMRef[] vcmRefs)
    throws ApplicationException, ValidationException, RemoteException;

  public Capability[] getNewCapabilities()
    throws RemoteException;

  public ManagedObjectVCMRef[] getReferringManagedObjects(ManagedObjectVCMRef vcmRef)
    throws ApplicationException, AuthorizationException, ValidationException, RemoteException;
}
