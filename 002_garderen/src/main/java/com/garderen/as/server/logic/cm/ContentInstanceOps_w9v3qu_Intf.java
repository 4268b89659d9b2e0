/*
 * Declares the in-process business interface for the same managed-object operations as the remote
 * interface, signature for signature, minus RemoteException, since this type does not extend
 * Remote. Extending WLEnterpriseBean ties the business methods and the bookkeeping accessors into
 * one contract, which ContentInstanceOps_w9v3qu_Impl implements. An implementing method may
 * declare fewer of the listed exceptions but no additional checked ones, so any new checked
 * failure in the logic must be added here first.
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

import weblogic.ejb.container.interfaces.WLEnterpriseBean;

/**
 * The abstract modifiers on this interface and its methods are implicit in Java; keeping or
 * removing them changes nothing.
 */
public abstract interface ContentInstanceOps_w9v3qu_Intf
  extends WLEnterpriseBean
{
  /**
   * Returns the export as StreamOps; exportXMLLocal is the Writer-based counterpart that returns
   * nothing.
   */
  public abstract StreamOps exportXML(ManagedObject managedObject, IExportXMLControl exportControl)
    throws ApplicationException, AuthorizationException, ValidationException;

  public abstract void delete(ManagedObject managedObject)
    throws ApplicationException, AuthorizationException, ValidationException;

  public abstract ManagedObject importXML(ObjectTypeRef objectTypeRef, StreamOps stream, IImportXMLControl importControl)
    throws ApplicationException, AuthorizationException, ValidationException;

  public abstract ManagedObjectRef[] filterRefsForCurrentStage(ManagedObjectRef[] refs)
    throws ApplicationException, AuthorizationException, ValidationException;

  /**
   * Lookup keyed by ManagedObjectVCMRef; findById is the counterpart keyed by ManagedObjectRef,
   * and both exist with and without RequestParameters.
   */
  public abstract ManagedObject findByContentManagementId(ManagedObjectVCMRef vcmRef)
    throws ApplicationException, ValidationException;

  public abstract ManagedObject importXMLLocal(ObjectTypeRef objectTypeRef, Reader reader, IImportXMLControl importControl)
    throws ApplicationException, AuthorizationException, ValidationException;

  public abstract IPagingList findByContentManagementIds(ManagedObjectVCMRef[] vcmRefs, RequestParameters requestParameters)
    throws ApplicationException, ValidationException;

  public abstract IPagingList findByIds(ManagedObjectRef[] refs)
    throws ApplicationException, ValidationException;

  public abstract ManagedObjectRef asManagedObjectRef(ManagedObjectVCMRef vcmRef)
    throws ApplicationException, AuthorizationException, ValidationException;

  public abstract ManagedObject loadReferenceData(ManagedObject managedObject)
    throws ApplicationException, AuthorizationException, ValidationException;

  public abstract ManagedObject commit(ManagedObject managedObject)
    throws ApplicationException, AuthorizationException, ValidationException;

  public abstract ManagedObjectVCMRef[] getReferredManagedObjects(ManagedObjectVCMRef vcmRef)
    throws ApplicationException, AuthorizationException, ValidationException;

  /**
   * touch returns nothing and takes its options as TouchRequestParameters, not the
   * RequestParameters that the finders accept.
   */
  public abstract void touch(ManagedObject managedObject, TouchRequestParameters touchParameters)
    throws ApplicationException, AuthorizationException, ValidationException;

  /**
   * Only ApplicationException is declared for both findManagedObjectsByQuery overloads, so
   * implementations cannot add AuthorizationException or ValidationException here if those are
   * checked.
   */
  public abstract IPagingList findManagedObjectsByQuery(ObjectTypeRef objectTypeRef, String query, String orderBy, Object[] queryArgs, RequestParameters requestParameters)
    throws ApplicationException;

  public abstract boolean isReferenced(ManagedObjectVCMRef vcmRef)
    throws ApplicationException, AuthorizationException, ValidationException;

  /**
   * Has no throws clause, like getNewCapabilities, so implementations of either can raise only
   * unchecked exceptions.
   */
  public abstract Capability[] getAllCapabilities();

  /**
   * Takes an array of ManagedObjectVCMRef and returns nothing; it lists AuthorizationException
   * but, unlike most methods here, no ValidationException.
   */
  public abstract void expireFromCache(ManagedObjectVCMRef[] vcmRefs)
    throws ApplicationException, AuthorizationException;

  public abstract ManagedObject findById(ManagedObjectRef ref, RequestParameters requestParameters)
    throws ApplicationException, ValidationException;

  public abstract ManagedObject findById(ManagedObjectRef ref)
    throws ApplicationException, ValidationException;

  /**
   * The boolean is named flag here and commit in the remote interface; only parameter types and
   * order matter when Impl's inherited method is matched.
   */
  public abstract ManagedObject importXML(ObjectTypeRef objectTypeRef, String xml, boolean flag)
    throws ApplicationException, AuthorizationException, ValidationException;

  public abstract void exportXMLLocal(ManagedObject managedObject, Writer writer, IExportXMLControl exportControl)
    throws ApplicationException, AuthorizationException, ValidationException;

  public abstract ManagedObject findByContentManagementId(ManagedObjectVCMRef vcmRef, RequestParameters requestParameters)
    throws ApplicationException, ValidationException;

  public abstract boolean hasReferences(ManagedObjectVCMRef vcmRef)
    throws ApplicationException, AuthorizationException, ValidationException;

  /**
   * toXML returns the XML as a String and declares only ApplicationException, unlike exportXML and
   * exportXMLLocal.
   */
  public abstract String toXML(ManagedObject managedObject)
    throws ApplicationException;

  public abstract IPagingList findManagedObjectsByQuery(ObjectTypeRef objectTypeRef, String query, String orderBy, Object[] queryArgs)
    throws ApplicationException;

  public abstract IPagingList findByIds(ManagedObjectRef[] refs, RequestParameters requestParameters)
    throws ApplicationException, ValidationException;

  public abstract ManagedObjectVCMRef asManagedObjectVCMRef(ManagedObjectRef ref)
    throws ApplicationException, AuthorizationException, ValidationException;

  public abstract IPagingList findByContentManagementIds(ManagedObjectVCMRef[] vcmRefs)
    throws ApplicationException, ValidationException;

  public abstract Capability[] getNewCapabilities();

  /**
   * Like getReferredManagedObjects, maps one ManagedObjectVCMRef to an array of them; isReferenced
   * and hasReferences give a boolean answer instead.
   */
  public abstract ManagedObjectVCMRef[] getReferringManagedObjects(ManagedObjectVCMRef vcmRef)
    throws ApplicationException, AuthorizationException, ValidationException;
}
