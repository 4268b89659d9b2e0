package com.garderen.as.client.ejb;

import com.garderen.as.client.api.json.JsonTransformations;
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
import java.io.Reader;
import java.io.Writer;
import org.json.JSONObject;

/**
 * The business methods of the ManagedObjectOps session bean, implemented by com.garderen.as.server.logic.common.ManagedObjectOpsLogic.
 */
public abstract interface IManagedObjectOps
  extends IOps
{
  public static final String MAPPED_NAME = "ManagedObjectOps";
  public static final String AS_OPS_LOGIC_LOCAL = "com.garderen.as.server.logic.common.ManagedObjectOpsLogic";

  public abstract ManagedObject commit(ManagedObject object)
    throws ApplicationException, AuthorizationException, ValidationException;

  public abstract void delete(ManagedObject managedObject)
    throws ApplicationException, AuthorizationException, ValidationException;

  public abstract void expireFromCache(ManagedObjectVCMRef[] vcmRefs)
    throws ApplicationException, AuthorizationException;

  public abstract StreamOps exportXML(ManagedObject managedObject, IExportXMLControl exportControl)
    throws ApplicationException, AuthorizationException, ValidationException;

  public abstract void exportXMLLocal(ManagedObject managedObject, Writer writer, IExportXMLControl exportControl)
    throws ApplicationException, AuthorizationException, ValidationException;

  public abstract ManagedObjectRef[] filterRefsForCurrentStage(ManagedObjectRef[] inArray)
    throws ApplicationException, AuthorizationException, ValidationException;

  public abstract ManagedObject findByContentManagementId(ManagedObjectVCMRef cmid)
    throws ApplicationException, ValidationException;

  public abstract ManagedObject findByContentManagementId(ManagedObjectVCMRef cmid, RequestParameters parms)
    throws ApplicationException, ValidationException;

  public abstract IPagingList findByContentManagementIds(ManagedObjectVCMRef[] ids)
    throws ApplicationException, ValidationException;

  public abstract IPagingList findByContentManagementIds(ManagedObjectVCMRef[] ids, RequestParameters parms)
    throws ApplicationException, ValidationException;

  public abstract ManagedObject findById(ManagedObjectRef id)
    throws ApplicationException, ValidationException;

  public abstract ManagedObject findById(ManagedObjectRef id, RequestParameters parms)
    throws ApplicationException, ValidationException;

  public abstract IPagingList findByIds(ManagedObjectRef[] ids)
    throws ApplicationException, ValidationException;

  public abstract IPagingList findByIds(ManagedObjectRef[] ids, RequestParameters parms)
    throws ApplicationException, ValidationException;

  public abstract IPagingList findManagedObjectsByQuery(ObjectTypeRef objectTypeRef, String query, String tableExtras, Object[] queryArgs)
    throws ApplicationException;

  public abstract IPagingList findManagedObjectsByQuery(ObjectTypeRef objectTypeRef, String query, String tableExtras, Object[] queryArgs, RequestParameters parms)
    throws ApplicationException;

  public abstract ManagedObject importXML(ObjectTypeRef objectTypeRef, StreamOps xmlStreamOps, IImportXMLControl importControl)
    throws ApplicationException, AuthorizationException, ValidationException;

  public abstract ManagedObject importXML(ObjectTypeRef objectTypeRef, String xmlString, boolean commit)
    throws ApplicationException, AuthorizationException, ValidationException;

  public abstract ManagedObject importXMLLocal(ObjectTypeRef objectTypeRef, Reader xml, IImportXMLControl importControl)
    throws ApplicationException, AuthorizationException, ValidationException;

  public abstract String toXML(ManagedObject managedObject)
    throws ApplicationException;

  public abstract void touch(ManagedObject object)
    throws ApplicationException, AuthorizationException, ValidationException;

  public abstract void touch(ManagedObject object, boolean workflow)
    throws ApplicationException, AuthorizationException, ValidationException;

  public abstract void remove(ManagedObject object)
    throws ApplicationException, AuthorizationException, ValidationException;

  public abstract void touch(ManagedObject object, TouchRequestParameters params)
    throws ApplicationException, AuthorizationException, ValidationException;

  public abstract ManagedObjectRef[] filterAvailableReferences(ManagedObjectRef[] refs)
    throws ApplicationException, AuthorizationException, ValidationException;

  public abstract ManagedObjectVCMRef[] filterAvailableReferences(ManagedObjectVCMRef[] refs)
    throws ApplicationException, AuthorizationException, ValidationException;

  public abstract boolean isReferenced(ManagedObjectVCMRef vcmReferent)
    throws ApplicationException, AuthorizationException, ValidationException;

  public abstract boolean hasReferences(ManagedObjectVCMRef vcmReferrer)
    throws ApplicationException, AuthorizationException, ValidationException;

  public abstract ManagedObjectVCMRef[] getReferredManagedObjects(ManagedObjectVCMRef vcmReferrer)
    throws ApplicationException, AuthorizationException, ValidationException;

  public abstract ManagedObjectVCMRef[] getReferringManagedObjects(ManagedObjectVCMRef vcmReferent)
    throws ApplicationException, AuthorizationException, ValidationException;

  public abstract ManagedObjectRef asManagedObjectRef(ManagedObjectVCMRef movRef)
    throws ApplicationException, AuthorizationException, ValidationException;

  public abstract ManagedObjectVCMRef asManagedObjectVCMRef(ManagedObjectRef moRef)
    throws ApplicationException, AuthorizationException, ValidationException;

  public abstract ManagedObject loadReferenceData(ManagedObject mo)
    throws ApplicationException, AuthorizationException, ValidationException;

  public abstract String encodeFurlName(String furlName)
    throws ApplicationException;

  public abstract String decodeFurlName(String encodedFurlName)
    throws ApplicationException;

  public abstract boolean isPublished(ManagedObjectVCMRef movRef)
    throws ApplicationException, AuthorizationException, ValidationException;

  public abstract ManagedObject writeFromJsonObject(JSONObject jsonObject, JsonTransformations.WriteOptions options)
    throws AuthorizationException, ValidationException, ApplicationException;

  public abstract JSONObject readToJsonObject(ManagedObject mo, JsonTransformations.ReadOptions options)
    throws ApplicationException, AuthorizationException, ValidationException;
}

