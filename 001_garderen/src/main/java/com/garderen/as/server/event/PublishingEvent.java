package com.garderen.as.server.event;

import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.common.ref.SiteRef;
import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.common.util.MsgObjectUtil;
import com.garderen.cms.client.common.CMSObjectBundle;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;

import java.util.HashMap;
import java.util.Map;

/**
 * A superclass for classes that model a publishing event.
 *
 */
public abstract class PublishingEvent extends AsEvent
{
	// ----------------------------------------------------------
	// ----------------------------------------------------------
	//  Class variables
	// ----------------------------------------------------------
	// ----------------------------------------------------------

    private static ContextLogger logger = LoggingManager.getContextLogger(PublishingEvent.class);

	// ----------------------------------------------------------
	// ----------------------------------------------------------
	//  Instance variables
	// ----------------------------------------------------------
	// ----------------------------------------------------------

    private ManagedObject managedObject;
    private ManagedObjectVCMRef vcmRef;

    /**
     * getTarget and isAutoJob fall back to defaults when this map is null. The site getters read
     * it directly.
     */
    private HashMap<?, ?> mJobHeaders;
    /**
     * Kept as a string. getJobId wraps it in a new ObjectId on each call.
     */
    private String mJobId = null;
    /**
     * Created on the first setPrivateData call. It stays null until a listener stores something.
     */
    private Map<String, Object> mPrivateData;
    private CMSObjectBundle oldBundle;
    private CMSObjectBundle newBundle;


    protected HashMap<?, ?> getJobHeaders()
    {
        return mJobHeaders;
    }

    protected Map<String, Object> getPrivateData()
    {
        return mPrivateData;
    }

    protected CMSObjectBundle getOldBundle()
    {
        return this.oldBundle;
    }

    protected void setOldBundle(CMSObjectBundle oldBundle)
    {
        this.oldBundle = oldBundle;
    }

    protected CMSObjectBundle getNewBundle()
    {
        return this.newBundle;
    }

    protected void setNewBundle(CMSObjectBundle newBundle)
    {
        this.newBundle = newBundle;
    }
	// ----------------------------------------------------------
	// ----------------------------------------------------------
	//  Constructors
	// ----------------------------------------------------------
	// ----------------------------------------------------------
	/**
	 * Constructor
     * @param type the event type (java.lang.String)
     * @param target the id of the job associated with the object, if any (java.lang.String)
     * @param user the HashMap of headers in the job associated with the object, if any. (java.util.HashMap)
     * @param objVCMRef (com.garderen.as.client.common.ref.ManagedObjectVCMRef)
	 */
	protected PublishingEvent(String type, String target, HashMap<?, ?> user,
							  ManagedObjectVCMRef objVCMRef)
	{
        super(type);
        mJobId = target;
        mJobHeaders = user;
        setManagedObjectVCMRef(objVCMRef);
	}

	protected PublishingEvent(String type, String target, HashMap<?, ?> user,
							  ManagedObject objVCMRef)
	{
		super(type);
		mJobId = target;
        mJobHeaders = user;
		// setManagedObject also derives the ref from the object, so a null object leaves both the
		// object and the ref unset.
		setManagedObject(objVCMRef);
	}

	// ----------------------------------------------------------
	// ----------------------------------------------------------
	//  Methods
	// ----------------------------------------------------------
	// ----------------------------------------------------------

    /**
     * This returns the ManagedObjectVCMRef identifying the object of this event.
     */
    public ManagedObjectVCMRef getManagedObjectVCMRef()
    {
        // Once set or derived, the ref is returned as is, even if managedObject changes later.
        if (vcmRef != null)
        {
            return vcmRef;
        }

        else if (managedObject != null)
        {
            // Derived once from the object and cached, so later calls skip the object.
            vcmRef = managedObject.getContentManagementId();
        }
        else
        {
            logger.debug("No managedObject or managedObjectVCMRef exists in event object, returning null");
        }
        return vcmRef;
    }

    /**
     * This returns the ManagedObject of this event. May be null if the object cannot be retrieved.
     */
    public ManagedObject getManagedObject()
    {
        if (managedObject != null)
        {
            return managedObject;
        }

        // This local shadows the field. managedObject is null here, so the call only returns the
        // stored ref.
        ManagedObjectVCMRef vcmRef = getManagedObjectVCMRef();
        if (vcmRef == null)
        {
            logger.debug("No managedObject or managedObjectVCMRef exists in event object, returning null");
            return null;
        }
        try
        {
            // The result is cached. On failure the field stays null and the next call tries the
            // lookup again.
            managedObject = vcmRef.retrieveManagedObject();
        }
        catch (ApplicationException ae)
        {
            // A finder error is logged at info level only. Other ApplicationException codes are
            // logged as errors. Null is returned either way.
            if (ASErrorCode.FINDER_ERROR.equals(ae.getErrorCode()))
            {
                if (logger.isInfoEnabled())
                {
                    MsgObject mo  = ServerEventMsg.getMsgObject("18", vcmRef.getId());
                    logger.info(mo);
                }
            }
            else
            {
                logger.error(MsgObjectUtil.objectNotFound(vcmRef), ae);
            }
        }
        catch (Throwable ex)
        {
            // Any other Throwable, including Errors, is logged and not rethrown, so callers see
            // only a null result.
            logger.error(MsgObjectUtil.objectNotFound(vcmRef), ex);
        }

        return managedObject;
    }

    public void setManagedObjectVCMRef(ManagedObjectVCMRef vcmRef)
    {
        // Replaces only the ref. A managedObject already held is kept and is still returned by
        // getManagedObject.
        this.vcmRef = vcmRef;
    }

    public void setManagedObject(ManagedObject object)
    {
        // Keeps the ref in step with the object. Passing null clears both, so no later lookup is
        // possible.
        this.managedObject = object;

        if (object != null)
        {
            vcmRef = object.getContentManagementId();
        }
        else
        {
            vcmRef = null;
        }
    }

	/**
	 * @return the site name where publishing should take place as a String.
	 */
	public String getSiteName()
	{
        return (String)mJobHeaders.get("vgnSiteName");
	}

	/**
	 * @return the site id where publishing should take place as an ObjectId or null
     * if the Id is not a valid object id.
	 */
    public ObjectId getSiteId()
    {
        String siteId = (String)mJobHeaders.get("vgnSiteId");
        // A missing or malformed header yields null instead of an ObjectId.
        return ObjectId.isValid(siteId) ? new ObjectId(siteId) : null;
    }

	/**
	 * @return the site id where publishing should take place as a ref.
	 */
    public SiteRef getSiteRef()
    {
        try
        {
            String siteRefString = (String)mJobHeaders.get("vgnSiteId");
            // A missing header yields null. A failure while building the ref is logged as a
            // warning and also yields null.
            return siteRefString == null ? null : new SiteRef(siteRefString);
        }
        catch (Exception e)
        {
            logger.warn("getSiteRef exception", e);
            return null;
        }
    }

	/**
	 * @return the job id associated with this event, or null if there is none.
	 */
	public ObjectId getJobId()
	{
		return mJobId == null ? null : new ObjectId(mJobId);
	}

	/**
	 * @return the content id from the job headers, or a default target if there is none.
	 */
	@Override
	public String getTarget()
	{
		// This first default is returned only when there are no job headers at all. Headers with a
		// null or empty content id give the second default.
		String target = "glick0";
        if (mJobHeaders != null)
        {
            target = (String)mJobHeaders.get("vgnContentId");
            if ((target == null) || (target.length() == 0))
            {
                target = "glick1";
            }
        }
		return target;
	}

	/**
	 * Returns data the listeners have set on the event.
	 */
	public Object getPrivateData(String propertyName)
	{
		if (mPrivateData == null)
			return null;
		else
			return mPrivateData.get(propertyName);
	}


	/**
	 * Lets listeners set data onto the event.
	 */
	public void setPrivateData(String propertyName, Object data)
	{
		if (mPrivateData == null)
			mPrivateData = new HashMap<String, Object>();
		// A second call with the same property name overwrites the earlier value.
		mPrivateData.put(propertyName, data);
	}

    /**
     * Does this event represent an auto-job?
     * @return true if the deployment policy of the job is automatic, otherwise false
     */
    public boolean isAutoJob()
    {
        boolean isAutoJob = false;
        if (mJobHeaders != null)
        {
            String jobType = (String) mJobHeaders.get("vgnDeploymentPolicy");
            // The comparison is null-safe and case-sensitive. A missing header counts as not
            // automatic.
            if ("Automatic".equals(jobType))
            {
                isAutoJob = true;
            }
        }
        return isAutoJob;
    }
}
