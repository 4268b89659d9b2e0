package com.garderen.as.ui.common.util.managedobject;

import com.garderen.as.client.common.AttributeData;
import com.garderen.as.client.common.AttributeDefinitionData;
import com.garderen.as.client.common.ObjectTypeData;
import com.garderen.as.client.common.ReferenceData;
import com.garderen.as.client.common.RelationData;
import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.common.ref.ContentTypeRef;
import com.garderen.as.client.common.ref.ManagedObjectRef;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ContentInstance;
import com.garderen.as.client.javabean.ContentManagementOps;
import com.garderen.as.client.javabean.ContentType;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.common.util.ObjectIdUtil;
import com.garderen.as.ui.cm.coe.struts.logic.ContentInstanceLogic;
import com.garderen.as.ui.cm.ctm.struts.logic.CtmLogicMsg;
import com.garderen.as.ui.common.VgnActionError;
import com.garderen.as.ui.common.util.UtilMsg;
import com.garderen.as.ui.common.widgets.UiCommonWidgetsMsg;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;

import java.io.Serializable;
import java.rmi.RemoteException;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;

/**
 * <p>Utility class that performs common operations with site objects of type managed object.<br>
 */
public class ContentUtils
{
  private static final ContextLogger log = LoggingManager.getContextLogger(ContentUtils.class.getName());
  
  /**
   * The class-name prefix keeps this request attribute key apart from other users' attributes.
   */
  private static final String MANAGED_OBJECT_CACHE = ContentUtils.class.getName() + "." + "MANAGED_OBJECT_CACHE";
  
  /**
   * Stores the request parameters used for a fetch, so a later lookup can decide whether the
   * cached object fits its own parameters.
   */
  private static class CachedManagedObject implements Serializable
  {
    ManagedObject managedObject;
    RequestParameters requestParameters;
    
    public CachedManagedObject(ManagedObject managedObject, RequestParameters requestParameters)
    {
      this.managedObject = managedObject;
      this.requestParameters = requestParameters;
    }
  }
  
  /**
   * <p>Returns the content instance for a given string value based of specified content type and 
   * whether or not the string represents the primary key of the content type.<br>
   * If the primary key value does not match the specified content type, a null value will be returned.<br> 
   */
  public static final ContentInstance getContentInstance(String value, ContentType ctype, boolean isPrimaryKey)
    throws ApplicationException, ValidationException
  {
    // Null or empty input gives null. Without isPrimaryKey the value is looked up as a content
    // management id. With it, the type's top relation must have exactly one key attribute: more
    // throws message 18, none throws message 17.
    if (value == null || value.length() < 1)
      return null;
    else if (isPrimaryKey == false)
      return new ContentInstanceLogic().lookupContentInstance(value);
    else
    { 
     /*
      * determine primary key
      */
     AttributeDefinitionData[] adefData = ctype.getData().getTopRelation().getKeyAttributeDefinitions();
     ContentInstance ci = null;
     if (adefData.length > 1)
     {
       MsgObject msg = UiCommonWidgetsMsg.getMsgObject("18"); 
       throw  ValidationException.getOne(ASErrorCode.INVALID_PARAMETER, ctype, msg);
     }
     else if (adefData.length == 0)
     {
       MsgObject msg = UiCommonWidgetsMsg.getMsgObject("17");         
       throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER, ContentUtils.class, msg);    
     }
     ContentTypeRef ctRef = new ContentTypeRef(ctype);
     // The value stays a String unless the key attribute is an int type. For example, "42" becomes
     // Integer 42, while "4x" throws a ValidationException.
     Object attributeDataValue = value;
     try
     {
       if (adefData[0].getDataType().isInt())
       {
         attributeDataValue = Integer.valueOf(value);
       }
     }
     catch (NumberFormatException nfe)
     {
       MsgObject mo = UtilMsg.getMsgObject("7", value);
       throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER, ctype, mo, nfe);
     }
     AttributeData[] ad = 
       { new AttributeData(adefData[0], attributeDataValue, ctRef) };
     ManagedObjectRef mor = new ManagedObjectRef(ctRef, ad);
     // An ApplicationException from findById counts as not found, so null is returned.
     try
     {
       ci = (ContentInstance)ContentInstance.findById(mor, null);
     }
     catch (ApplicationException ae)
     {
       // Not found - ok to swallow exception
     }
     return ci;
    }     
  }
  

  /**
   * <p>Returns the VCM id corresponding to the primary key value and content type name provided.<br>
   * If the content type does not have defined primary key attribute definition(s), or the primary key value is null, then
   * null is returned.</p>
   */
  public static final String getVcmIdForPrimaryKey(String primaryKey, String contentType)
    throws ApplicationException, ValidationException
  {
    // A name that finds no content type passes null on, which gives a null result.
    ContentType ct = (ContentType)ContentType.findByName(contentType);
    return getVcmIdForPrimaryKey(primaryKey, ct);    
  }
  
  /**
   * <p>Retrieves the VCM id corresponding to the primary key value and content type provided.<br>
   * If the ContentType does not have defined primary key attribute definition(s), or the primary key value is null, then
   * null is returned.</p>
   */
  public static final String getVcmIdForPrimaryKey(String primaryKey, ContentType ct) 
    throws ApplicationException, ValidationException
  {
       
    String vcmId = null;
    if (ct == null)
    {
      return null; 
    }    
    else if (primaryKey == null || primaryKey.length() < 1)
    {
      return null;
    }
    else
    {
      ContentInstance ci = getContentInstance(primaryKey, ct, true);
      if (ci != null)
        vcmId = ci.getContentManagementId().toString();
        
      return vcmId;
    }  
  }
  
  /**
   * <p>Retrieves primary key value of a content instance represented by the VCM id specified.<br>
   * If VCM id does not have defined primary key attribute definition(s), or the VCM id value is null, 
   * then null is returned.</p>
   */
  public static final String getPrimaryKeyForVcmId(String vcmId) throws ApplicationException, ValidationException
  {    
    if (vcmId == null || vcmId.length() < 1)
      return null;
    else
    {
      ContentInstanceLogic clogic = new ContentInstanceLogic();
      ContentInstance ci = clogic.lookupContentInstance(vcmId);      
      // No key attributes gives null, one key gives its value as a string, and more than one
      // throws message 18.
      AttributeData[] ad = ci.getManagedObjectRef().getKeys();  
      
      if (ad == null || ad.length < 1)
        return null;
      else if (ad.length > 1)
      {
     
        MsgObject msg = UiCommonWidgetsMsg.getMsgObject("18");
        throw  ValidationException.getOne(ASErrorCode.INVALID_PARAMETER, ci, msg);
      }
      else
        return ad[0].getValue().toString();
    }
  }  

  /**
   * Returns true or false depending on whether there are primary key attribute definitions or not for the specified content type.
   */
  public static boolean hasKeyAttributeDefinitions(ContentType ct)
  {
    if (ct == null)
      return false;
    else
    {
      // This reads key definitions from the type data itself, not from its top relation, unlike
      // getContentInstance. A null or empty array gives false.
      AttributeDefinitionData[] primaryAttrDefs = ct.getData().getKeyAttributeDefinitions();
      if (primaryAttrDefs == null || primaryAttrDefs.length < 1)
      {
        return false;
      }
    }
    return true;
  }  
  
  /**
  * Helper method to get the ContentType object that is referenced through
  * this AttributeDefinition object.
  *
  * @return ContentType, or null if there is no referenced content type
  * @throws ApplicationException
  */
  public static ContentType getReferencedContentType(AttributeDefinitionData attrDef)throws ApplicationException
  {
		ContentType ct = null;
		try
		{
			if (attrDef != null)
			{
				ReferenceData refData = attrDef.getReference();				
				if (refData != null)
				{
					ContentTypeRef ctRef = refData.getReferencedContentType();
					if (ctRef != null)
					{
						ct = ctRef.getContentType();
					}
				}
			}
		}
		catch (RemoteException ex)
		{
			MsgObject mo = UtilMsg.getMsgObject("8");
			throw ApplicationException.getOne(attrDef, mo, ex);
		}
		return ct;
  }


  /**
   * Extensible attributes resolve to the type's top relation. If there is none, a
   * ValidationException error is added to errors and null is returned. Other attributes use their
   * parent data, which must be a RelationData. currentAttr must not be null.
   */
  public static final RelationData getTopRelation(AttributeDefinitionData currentAttr, ObjectTypeData ctd, 
      ActionErrors errors)
  {
    RelationData targetRelation = null;
    
    if (currentAttr.isExtensible())
    {
      targetRelation = ctd.getTopRelation();
      
      if (targetRelation == null)
      {
        MsgObject mo = CtmLogicMsg.getMsgObject("17");
        errors.add("com.garderen.as.client.exception.ValidationException", new VgnActionError(mo));
      }
    }
    else
    {
      targetRelation = (RelationData)currentAttr.getParentData();
    }
    return targetRelation;
  }
  
  /**
   * Checks if the managed object is a static file.
   * @param moId the ObjectId for the managed object
   * @return boolean the result.
   * @throws ApplicationException
   */
  public static boolean isStaticFile(String moId) throws ApplicationException
  {
    boolean isStaticFile = false;
    try
    {
      // A null or empty id gives false without calling ObjectIdUtil.
      if (moId != null && moId.length() > 0)
      {
        isStaticFile = ObjectIdUtil.isStaticFile(moId);
      }
    }
    catch (CMSException e)
    {
      throw ApplicationException.getOne(ASErrorCode.CMS_ERROR, e, e.getMsgObject());
    }
    return isStaticFile;
  }
  
  /**
   * Finds the managed object, or the given version of it.
   * @param moId ObjectId of the managed object to search for.
   * @param vNum the version of the managed object to retrieve.
   * @param retrieveVersion true if retrieving an older version of the
   * managed object, false otherwise.
   * @return the managed object found
   * @throws ApplicationException
   * @throws ValidationException
   */
  public static ManagedObject getManagedObject(String moId, String vNum, boolean retrieveVersion)
    throws ApplicationException, ValidationException
  {
    ManagedObjectVCMRef vcmRef = new ManagedObjectVCMRef(moId);
    // A version is fetched only when retrieveVersion is set and vNum parses to a positive integer.
    // "0" or a negative number falls back to the current object, and a non-numeric vNum throws
    // NumberFormatException.
    if (vNum != null && vNum.length() > 0 && retrieveVersion)
    {
      int versionNumber = Integer.parseInt(vNum);
      if (versionNumber > 0)
      {
        if (log.isDebugEnabled())
          log.debug("Retrieving version " + vNum + " of the managed object.");
        return ContentManagementOps.retrieveVersion(vcmRef, versionNumber, null);
      }
    }
    if (log.isDebugEnabled())
      log.debug("Retrieving managed object by ID only.");
    return ManagedObject.findByContentManagementId(vcmRef);
  }
  
  /**
   * Finds the managed object, or the given version of it.
   * A version is only retrieved if the managed object is not a static file.
   * @param moId ObjectId of the managed object to search for.
   * @param vNum the version of the managed object to retrieve.
   * @return the managed object found
   * @throws ApplicationException
   * @throws ValidationException
   */
  public static ManagedObject getManagedObject(String moId, String vNum) 
    throws ValidationException, ApplicationException
  {
    // Static files are never fetched by version. isStaticFile runs first and wraps CMSException.
    return getManagedObject(moId, vNum, !isStaticFile(moId));
  }

  /**
   * Returns the managed object's name of a ManagedObject given its ObjectId.
   * @param moId the id of the managed object
   * @return the name, or an empty string if the managed object is not found
   * @throws ApplicationException 
   * @throws ValidationException 
   */
  public static String getManagedObjectName(String moId) throws ApplicationException, ValidationException
  {
    ManagedObject mo = getManagedObject(moId, null, false);
    // A null result gives an empty string rather than null.
    return mo == null ? "" : mo.getName();
  }
  
  /**
   * Retrieve the value of an attribute from the given ManagedObject.
   * @param moId the id of the managed object
   * @param attrName the attribute name of the value
   * @return the value of the attribute as a String, or an empty string if it has none
   * @throws ValidationException 
   * @throws ApplicationException 
   */
  public static String getManagedObjectAttributeValue(String moId, String attrName)
    throws ValidationException, ApplicationException
  {
    String value = "";
    ManagedObject mo = getManagedObject(moId, null, false);
    if (mo != null)
    {
      // A missing object, a missing attribute or a null value all give an empty string.
      AttributeData ad = mo.getAttribute(attrName);
      if (ad != null)
      {
        Object obj = ad.getValue();
        if (obj != null)
        {
          value = obj.toString();
        }
      }
    }
    
    return value;
  }  
  
  public static ManagedObject getManagedObject( HttpServletRequest request, String objectId, RequestParameters requestParameters ) throws ApplicationException, ValidationException {
	  return ContentUtils.getManagedObject( request, new ManagedObjectVCMRef( objectId ), requestParameters );
  }
  
  public static ManagedObject getManagedObject( HttpServletRequest request, ObjectId objectId, RequestParameters requestParameters ) throws ApplicationException, ValidationException {
	  return ContentUtils.getManagedObject( request, new ManagedObjectVCMRef( objectId ), requestParameters );
  }
  
  /**
   * The cache lives as a request attribute and is keyed by getId(), so all three overloads share
   * entries for the same id. A cached object is reused only when subset on its stored parameters
   * returns true for the requested ones. Otherwise it is fetched again and the entry is replaced.
   * Null results are not cached, so an object that is not found is looked up again on every call.
   */
  public static ManagedObject getManagedObject( HttpServletRequest request, ManagedObjectVCMRef managedObjectVCMRef, RequestParameters requestParameters ) throws ApplicationException, ValidationException {
	  ManagedObject managedObject = null;
	  // Per-request cache of managed objects, keyed by object id
	  Map managedObjectCache = (Map)request.getAttribute( MANAGED_OBJECT_CACHE );
	  if ( null == managedObjectCache ) {
		  managedObjectCache = new HashMap();
		  request.setAttribute( MANAGED_OBJECT_CACHE, managedObjectCache );
	  }
	  CachedManagedObject cachedManagedObject = (CachedManagedObject)managedObjectCache.get( managedObjectVCMRef.getId() );
	  if ( null != cachedManagedObject && null != cachedManagedObject.requestParameters && cachedManagedObject.requestParameters.subset( requestParameters ) ) {
		  managedObject = cachedManagedObject.managedObject;
	  }
	  if ( null == managedObject ) {
		  managedObject = ManagedObject.findByContentManagementId( managedObjectVCMRef, requestParameters );
		  if ( null != managedObject ) {
			  cachedManagedObject = new CachedManagedObject( managedObject, requestParameters );
			  managedObjectCache.put( managedObjectVCMRef.getId(), cachedManagedObject );
		  }
	  }
	  return managedObject;
  }
}
