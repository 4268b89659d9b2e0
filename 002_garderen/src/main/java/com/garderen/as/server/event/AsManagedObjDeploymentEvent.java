/*
 * Carries a deployment event for a record item: the new and old RecordItemBundle, the record
 * source name, and a way to resolve the ManagedObject. The ManagedObject comes from the parent
 * event, or is looked up by VCM reference for given RequestParameters and cached per parameter set
 * in mMOCache. Before any ManagedObject is returned, setManagedObjectData copies each metadata
 * field present in the new bundle onto it. isBuiltInRecordType compares record source ids, or the
 * object type name when the bundle has no record source id. getProperties adds the record source
 * name to the parent's deployment properties.
 */
package com.garderen.as.server.event;

import com.garderen.as.client.common.AsObjectType;
import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.common.ref.ObjectTypeRef;
import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.ObjectOpener;
import com.garderen.as.client.javabean.ObjectType;
import com.garderen.as.client.sdo.ManagedObjectMetaData;
import com.garderen.as.common.util.MsgObjectUtil;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.RecordItemBundle;
import com.garderen.cms.client.common.RecordProp;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;

import java.util.HashMap;

/**
 * Application Server Managed Object deployment event class.
 * NOTE: this event is sent for both built-in and user-defined RecordSources.
 * 
 */
public class AsManagedObjDeploymentEvent extends AsDeploymentEvent
{ 
    private static final ContextLogger logger =
          LoggingManager.getContextLogger(AsManagedObjDeploymentEvent.class);

    /**
     * Given to the constructor and returned only through getProperties under the
     * RECORD_SOURCE_NAME key.
     */
    private String mRecordSourceName;
    /**
     * The key is a RequestParameters, so lookups depend on its equals and hashCode. A null lookup
     * result is stored too, and later calls with the same parameters return it without retrying.
     */
    private HashMap mMOCache = new HashMap();
  
    /**
    * Class constructor
    * @param newBundle the new bundle of the object
    * @param oldBundle the old bundle of the object
    */
    public AsManagedObjDeploymentEvent(
    		String eventType,
            String jobId,
            HashMap jobHeaders,
            ManagedObjectVCMRef vcmRef,
            RecordItemBundle newBundle,
            RecordItemBundle oldBundle,
            String recordSourceName)
    {
        super(eventType, jobId, jobHeaders, vcmRef);
        // In this form old and new bundles can differ, as when an item changes.
        setNewBundle(newBundle);
        setOldBundle(oldBundle);
        mRecordSourceName = recordSourceName;
    }
    
    public AsManagedObjDeploymentEvent(
    		String eventType,
            String jobId,
            HashMap jobHeaders,
            ManagedObject managedObject,
            RecordItemBundle bundle,
            String recordSourceName)
    {
        super(eventType, jobId, jobHeaders, managedObject);
        setNewBundle(bundle);
        // Old and new are the same instance here, so comparing before and after shows no change.
        setOldBundle(bundle);
        mRecordSourceName = recordSourceName;
    }

    public RecordItemBundle getBundle() {
      // Both constructors store a RecordItemBundle as the new bundle, so the cast holds for events
      // built here.
      return (RecordItemBundle) super.getNewBundle();
    }

    
    public ManagedObject getManagedObject()
    {
    	ManagedObject managedObject = super.getManagedObject();
    	if (managedObject != null)
        {
    		// The metadata is applied again on each call, so the object always shows this event's
    		// bundle values.
    		setManagedObjectData(managedObject);
        }
    	return managedObject;
    }
    
    
    public ObjectType getObjectType() 
        throws ApplicationException
    {
        try
        {
        	ManagedObjectVCMRef vcmRef = super.getManagedObjectVCMRef();
        	// A missing VCM reference throws FINDER_ERROR, while a missing object type reference
        	// gives null rather than an exception.
        	if(vcmRef == null)
        		throw ApplicationException.getOne(
                    ASErrorCode.FINDER_ERROR, this, MsgObjectUtil.objectNotFound(vcmRef));
        	ObjectTypeRef objectTypeRef = vcmRef.getObjectTypeRef();
            if (objectTypeRef == null) 
            {
               return null;
            }
            return objectTypeRef.getObjectType();
        }
        catch (ValidationException ex)
        {
            // The ValidationException is wrapped so callers only handle ApplicationException.
            throw ApplicationException.getOne(this, ex);
        }
    }
    
    /**
     * On-demand retrieval of the ManagedObject for the given request parameters.
     * Subsequent retrievals with the same parameters are served from cache.
     */
    public ManagedObject getManagedObject(RequestParameters requestParameters)
    {
    	ManagedObject managedObject = null;
    	if(!mMOCache.containsKey(requestParameters))
		{
    		// On a cache miss the object is found by its content management id, with the
    		// parameters passed through.
    		ManagedObjectVCMRef vcmRef = getManagedObjectVCMRef();
            try
            {    
            	if(vcmRef == null)
            	{
            		logger.debug("No managedObjectVCMRef exists in event object, returning null");
            		// This early return skips the cache, so later calls check the reference again.
            		return null;
            	}
                managedObject = ManagedObject.findByContentManagementId(vcmRef, requestParameters);
                mMOCache.put(requestParameters, managedObject);
            }
            catch (ApplicationException ae)
            {
            	// No such object exists in the model
            	if (ASErrorCode.FINDER_ERROR.equals(ae.getErrorCode()) && logger.isInfoEnabled())
            	{
            		// FINDER_ERROR means no such object exists in the model, so it is logged at
            		// info only when info is enabled, while other error codes are logged as
            		// errors.
            		MsgObject mo = ServerEventMsg.getMsgObject("18", vcmRef.getId());
            		logger.info(mo);
            	}
            	else if (!ASErrorCode.FINDER_ERROR.equals(ae.getErrorCode()))
            	{
            		logger.error(MsgObjectUtil.objectNotFound(vcmRef), ae);
            	}
            	
            }
            catch (Throwable ex)
            {
                // Other throwables are logged and swallowed, leaving null, which is not cached, so
                // the next call retries.
                logger.error(MsgObjectUtil.objectNotFound(vcmRef), ex);
            }
		}
		else
		{
        	// A cache hit can return null if the earlier lookup found nothing.
        	managedObject = (ManagedObject)mMOCache.get(requestParameters);
		}
    	
    	if (managedObject != null)
        {
    		// Cached and freshly found objects both get the bundle metadata.
    		setManagedObjectData(managedObject);
        }
    	 
        return managedObject;
    }
    
    private void setManagedObjectData(ManagedObject mo)
    {
    	// Each field is copied only when the new bundle has it, so fields the bundle lacks keep
    	// the object's existing values.
    	ManagedObjectMetaData metaData = ObjectOpener.getMap(mo).getMetaData();
        if(getBundle().hasAcl())
        {
        	metaData.setAcl(getBundle().getAcl());
        }
        if(getBundle().hasAssociationList())
        {
        	metaData.setAssociationList(getBundle().getAssociationList());
        }
        if(getBundle().hasCreationTime())
        {
        	metaData.setCreationTime(getBundle().getCreationTime());
        }
        if(getBundle().hasCreator())
        {
        	metaData.setCreator(getBundle().getCreator());
        }
        if(getBundle().hasLastModComment())
        {
        	metaData.setLastModComment(getBundle().getLastModComment());
        }
        if(getBundle().hasLastModifier())
        {
        	metaData.setLastModifier(getBundle().getLastModifier());
        }
        if(getBundle().hasLastModTime())
        {
        	metaData.setLastModTime(getBundle().getLastModTime());
        }
        if(getBundle().hasLockCount())
        {
        	metaData.setLockCount(getBundle().getLockCount());
        }
        if(getBundle().hasLockOwner())
        {
        	metaData.setLockOwner(getBundle().getLockOwner());
        }
        if(getBundle().hasLockTime())
        {
        	metaData.setLockTime(getBundle().getLockTime());
        }
        if(getBundle().hasModCount())
        {
        	metaData.setModCount(getBundle().getModCount());
        }
        if(getBundle().hasProjectPath())
        {
        	metaData.setProjectPath(getBundle().getProjectPath());
        }
    }
    
   /**
   * built-in RecordSource types are designated by an internal Id 
   * that is mapped from the given record type name; without a
   * record source id the item's ObjectType name is compared instead
   */
  public boolean isBuiltInRecordType(String recordType) throws ApplicationException {
	  if(getBundle().hasRecordSourceId()) {
		  
		  // The item's record source id is compared with the id mapped from the record type name;
		  // the result is true only if the two ids are equal.
		  String recSrcId = ((ObjectId) getBundle().get(RecordProp.RECORD_SOURCE_ID)).getId();
		  String ctRecSrcId = AsObjectType.mapBuiltinOTNameToRSId(recordType);
		  return recSrcId.equals(ctRecSrcId);
	  }
	  else { //possibly true for orphan items -- use OT as a proxy
		  logger.debug("Orphan: isBuiltInRecordType looking for " + recordType + " using item's ObjectType (recordSourceId unavailable).");
		  // getObjectType throws ApplicationException when the event has no VCM reference, and
		  // that propagates to the caller.
		  ObjectType ot = getObjectType();
		  if (ot == null) {
			  logger.debug("Orphan: no ObjectType either, returning false.");
			  return false;
		  }
		  String otName = ot.getData().getName();
		  if ((otName == null) || (otName.length() == 0)) {
			  logger.debug("Orphan: no ObjectType name, returning false.");
			  return false;
		  }
		  logger.debug("Orphan: item ObjectType = " + otName);
		  // The comparison is exact and case-sensitive.
		  return otName.equals(recordType);
	  }
  }

      public DeploymentProperties getProperties()
      {
        // The record source name is added to the map that the parent builds.
        DeploymentProperties dp = super.getProperties();
        dp.put(DeploymentProperties.Key.RECORD_SOURCE_NAME.toString(), mRecordSourceName);
        return dp;
      }

      /**
       * Pre-populate cache.
       */
      public void prepare()
      {
        try
        {
          // Resolves the parent's ManagedObject and copies the bundle metadata onto it; any
          // Exception is logged at debug, so prepare itself does not throw it.
          getManagedObject();
        }
        catch (Exception e)
        {
          logger.debug("prepare() failed to cache ManagedObject", e);
        }
      }

}
