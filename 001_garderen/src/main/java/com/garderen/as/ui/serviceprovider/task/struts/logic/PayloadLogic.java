package com.garderen.as.ui.serviceprovider.task.struts.logic;

import com.garderen.as.client.common.ObjectTypeData;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.ObjectType;
import com.garderen.as.config.ConfigUtil;
import com.garderen.as.ui.serviceprovider.task.ServiceProviderTaskMsg;
import com.garderen.as.ui.spf.SPFErrorCode;
import com.garderen.cms.client.common.CMSErrorCode;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.CMSObjectBundle;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.ProjectItemBundle;
import com.garderen.cms.client.common.ProjectItemBundleFlags;
import com.garderen.cms.client.javabean.CMSObject;
import com.garderen.cms.client.javabean.WfPayload;
import com.garderen.config.client.common.ConfigException;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;
import com.garderen.util.Path;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Support class to convert PayloadContent objects into ObjectId objects and to lookup their state info
 */
public class PayloadLogic {
  private static ContextLogger log;
  static {
    log = LoggingManager.getContextLogger(PayloadLogic.class.getName());
  }

  /**
   * return the WfPayload associated with payloadId
   * @param payloadId The Workflow payload to retrieve from CMS
   * @exception CMSException CMS Error Condition
   * @exception ConfigException Environment Configuration Error
   * @exception RemoteException Method level error downstream
   * @return WfPayload with the given ID
   */
  private static WfPayload getPayload(ObjectId payloadId) throws ConfigException, RemoteException, CMSException {
    // A missing object and an object of the wrong type both end in a NOT_FOUND CMSException. Only
    // the message differs, so callers cannot tell them apart by error code.
    CMSObject cmsObj = ConfigUtil.getCMS().findObjectById(payloadId);

    if (null == cmsObj) {
      MsgObject mo = ServiceProviderTaskLogicMsg.getMsgObject(ServiceProviderTaskLogicMsg.ERR_PAYLOAD_NOT_FOUND, payloadId);
      CMSException ex = CMSException.getOne(CMSErrorCode.NOT_FOUND, payloadId, mo);
      throw ex;
    }
    if (!(cmsObj instanceof WfPayload)) {
      MsgObject mo = ServiceProviderTaskLogicMsg.getMsgObject(ServiceProviderTaskLogicMsg.ERR_NOT_A_PAYLOAD_ID, payloadId);
      CMSException ex = CMSException.getOne(CMSErrorCode.NOT_FOUND, payloadId, mo);
      throw ex;
    }
    return (WfPayload)cmsObj;
  }

  /**
   * Retrieve an array of type PayloadContent based on an array of ObjectIds provided.
   * @param vcmIds An array of ObjectIds who's data is to be retrieved
   * @exception RemoteException Method level error downstream
   * @exception ConfigException Environment Configuration Error
   * @return PayloadContent [] Returns an array of objects of type PayloadContent, or null if no ids were given
   */
  public static PayloadContent[] getPayloadContentArrayForMgmtIds(ObjectId[] vcmIds) throws ConfigException, RemoteException, ApplicationException {
    // Null or empty input gives null, not an empty array. If every id fails to fetch, the result
    // is an empty array instead.
    PayloadContent [] pcArr = null;
    if (null != vcmIds && vcmIds.length > 0) {
      // Ids that cannot be fetched are dropped and duplicate ids collapse to one entry. The result
      // follows HashMap order rather than the order of vcmIds.
      HashMap contentBundles = getPayloadContentBundles(vcmIds);
      pcArr = getPayloadContentsFromCMSBundles(contentBundles);
    }
    return pcArr;
  }

  private static String getManagedObjectName(ManagedObject managedObj) throws RemoteException, ApplicationException {
    String strManagedObjName = null;
    if (null != managedObj) {
      strManagedObjName = managedObj.getName();
    }
    return strManagedObjName;
  }
  private static String getBaseContentTypeObjectName(ManagedObject managedObj) throws RemoteException, ApplicationException {
    String strContentTypeObjName = null;
    if (null != managedObj) {
      // Content type name and managed type both come from the same object type: one is its name,
      // the other its display name.
      ObjectType objType = managedObj.getObjectType();
      ObjectTypeData objTypeData = objType.getData();
      strContentTypeObjName = objTypeData.getName();
    }
    return strContentTypeObjName;
  }
  private static String getManagedObjectType(ManagedObject managedObj) throws RemoteException, ApplicationException {
    String strManagedObjType = null;
    if (null != managedObj) {
      ObjectType objType = managedObj.getObjectType();
      ObjectTypeData objTypeData = objType.getData();
      strManagedObjType = objTypeData.getDisplayName();
    }
    return strManagedObjType;
  }

  private static PayloadContent[] getPayloadContentsFromCMSBundles(HashMap contentBundles) throws RemoteException, ApplicationException {
    ArrayList addList = new ArrayList();
    // Retrieve the contents of the WfPayload
    Object [] ids = contentBundles.keySet().toArray();
    for (int i=0;i < ids.length;i++) {
      PayloadContent addPayloadItem = new PayloadContent();
      ObjectId addId = (ObjectId)ids[i];
      ProjectItemBundle pib = (ProjectItemBundle)contentBundles.get(addId);
      // Every field read from the bundle here must be requested by the flags in
      // getPayloadContentBundles.
      addPayloadItem.setObjectId(pib.getId());
      addPayloadItem.setCreator(pib.getCreator());
      addPayloadItem.setName(pib.getName());
      addPayloadItem.setObjectType(pib.getObjectType());
      Path p = new Path(pib.getProjectPath());
      addPayloadItem.setProjectPath(p.getTerminalPath());
      // Retrieve Managed Object props
      ManagedObjectVCMRef moVcmRef = new ManagedObjectVCMRef(pib.getId().toString());
      // The managed object can be null. The three helpers then return null and the bundle values
      // set above are kept.
      ManagedObject managedObj = moVcmRef.retrieveManagedObject();
      // Get props
      String managedType = getManagedObjectType(managedObj);
      String managedName = getManagedObjectName(managedObj);
      String contentTypeName = getBaseContentTypeObjectName(managedObj);
      // Set props
      if (null != managedType) {
        addPayloadItem.setManagedObjectType(managedType);
      }
      if (null != managedName) {
        // A managed name, when present, replaces the bundle name set earlier.
        addPayloadItem.setName(managedName);
      }
      if (null != contentTypeName) {
        addPayloadItem.setContentTypeName(contentTypeName);
      }
      addList.add(addPayloadItem);
    }
    PayloadContent [] pcArr = new PayloadContent[addList.size()];
    pcArr = (PayloadContent []) addList.toArray(new PayloadContent[addList.size()]);
    return pcArr;
  }

  private static HashMap getPayloadContentBundles(ObjectId [] objIds) throws RemoteException, ConfigException {
    HashMap contentBundles = new HashMap();
    // Prepare ProjectItemBundle Flags
    ProjectItemBundleFlags pibf = new ProjectItemBundleFlags();
    pibf.setId();
    pibf.setObjectType();
    pibf.setName();
    pibf.setProjectPath();
    pibf.setCreator();
    // Iterate and put bundles; ids that cannot be fetched are skipped
    for (int i=0;i < objIds.length;i++) {
      try {
        // A CMSException skips only this id and is logged at debug level. RemoteException and
        // ConfigException still end the whole call.
        CMSObjectBundle cmsObjBundle = ConfigUtil.getCMS().getBundle(objIds[i], pibf);
        // Keyed by the bundle's own id, so a repeated input id overwrites the earlier entry.
        contentBundles.put(cmsObjBundle.getId(), cmsObjBundle);
      } catch (CMSException e) {
        if (log.isDebugEnabled()) {
          log.debug("getPayloadContentBundles(id="+objIds[i]+") exception",e);
        }
      }
    }
    return contentBundles;
  }
  /**
   * Get the contents of payloadId
   * @param payloadId The payloadId to retrieve contents from.
   * @exception CMSException Error Condition
   * @exception RemoteException Method level error downstream
   * @exception ConfigException Environment Configuration Error
   * @return PayloadContent [] Array of objects of type PayloadContent, or null if the payload is empty
   */
  public static PayloadContent[] getContent(ObjectId payloadId) throws CMSException, RemoteException, ConfigException, ApplicationException {
    PayloadContent [] pca = null;
    // The keys of the content map under "/" are the ObjectIds of the payload items. The values are
    // not used.
    Map payloadPaths = getPayload(payloadId).getContent("/");
    // An empty payload gives null rather than an empty array.
    if (payloadPaths.size() > 0) {
      ObjectId [] objIds = new ObjectId[payloadPaths.size()];
      objIds = (ObjectId [])payloadPaths.keySet().toArray(objIds);
      HashMap contentBundles = getPayloadContentBundles(objIds);
      pca = getPayloadContentsFromCMSBundles(contentBundles);
    }
    return pca;
  }

  /**
   * Remove the asset associated with assetId from the WfPayload with payloadId
   * @param payloadId The payload to remove the asset from
   * @param assetId The asset to remove from payloadId
   * @throws com.garderen.config.client.common.ConfigException
   * @throws CMSException
   * @throws RemoteException
   * @throws ValidationException
   */
  public static void removeContent(ObjectId payloadId, ObjectId assetId) throws ConfigException, CMSException, RemoteException, ValidationException {
    // No payload id so throw a ValidationException
    if (null == payloadId) {
      MsgObject msg = ServiceProviderTaskMsg.getMsgObject("97");
      throw ValidationException.getOne(SPFErrorCode.ASSET_NOT_FOUND_ERROR,null,msg);
    }
    // An object of another type fails the cast with ClassCastException. A payload that is not
    // found is silently ignored.
    WfPayload payload = (WfPayload)ConfigUtil.getCMS().findObjectById(payloadId);
    if (null != payload) {
      payload.removeContent(assetId);
    }
  }

  /**
   * Add the assets associated with assetIds to the WfPayload with payloadId
   * @param payloadId The payload to add the assets to
   * @param assetIds The assets to add to payloadId
   * @throws com.garderen.config.client.common.ConfigException
   * @throws CMSException
   * @throws RemoteException
   * @throws ValidationException
   */
  public static void addContent(ObjectId payloadId, ObjectId[] assetIds) throws ConfigException, CMSException, RemoteException, ValidationException {
    // No payload id so throw a ValidationException
    if (null == payloadId) {
      MsgObject msg = ServiceProviderTaskMsg.getMsgObject("109");
      throw ValidationException.getOne(SPFErrorCode.ASSET_NOT_FOUND_ERROR,null,msg);
    }
    // A missing payload is ignored. If the payload exists, assetIds must not be null.
    WfPayload payload = (WfPayload)ConfigUtil.getCMS().findObjectById(payloadId);
    if (null != payload) {
      // Assets are added one at a time. If one call throws, the calls for earlier assets have
      // already been made.
      for (int i=0;i<assetIds.length;i++) {
        payload.addContent(assetIds[i]);
      }
    }
  }
}
