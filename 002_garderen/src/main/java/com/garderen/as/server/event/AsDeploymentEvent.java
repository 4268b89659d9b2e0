/*
 * Base class for deployment events that describe one managed object within a deployment job. The
 * object is held either directly or as a content management reference, and each form is resolved
 * from the other on demand and cached. Job details come from a header map given at construction:
 * getters read fixed header keys, and id getters wrap the value in an ObjectId. getProperties
 * copies the headers, the old and new bundles and any private data into one cached
 * DeploymentProperties map. Private data is a lazily created map of extra values set by callers.
 */
package com.garderen.as.server.event;

import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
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
import java.util.Iterator;
import java.util.Map;

public abstract class AsDeploymentEvent extends AsEvent {
    private static ContextLogger logger = 
    	LoggingManager.getContextLogger(AsDeploymentEvent.class);

    private ManagedObject managedObject;

    private ManagedObjectVCMRef vcmRef;

    /**
     * Header map set by the constructors. The name and id getters and getProperties dereference it
     * without a null check, while getTarget and isAutoJob tolerate null.
     */
    private HashMap mJobHeaders;

    private String mJobId = null;

    private Map<String, Object> mPrivateData;

    private CMSObjectBundle oldBundle;

    private CMSObjectBundle newBundle;

    protected CMSObjectBundle getOldBundle() {
        return oldBundle;
    }

    protected void setOldBundle(CMSObjectBundle oldBundle) {
        this.oldBundle = oldBundle;
    }

    protected CMSObjectBundle getNewBundle() {
        return newBundle;
    }

    protected void setNewBundle(CMSObjectBundle newBundle) {
        this.newBundle = newBundle;
    }

    public static final String FILE_CREATE = "Deployment.FileCreate";

    public static final String FILE_UPDATE = "Deployment.FileUpdate";

    public static final String FILE_DELETE = "Deployment.FileDelete";

    public static final String MANAGED_OBJECT_CREATE = "Deployment.ManagedObjectCreate";

    public static final String MANAGED_OBJECT_UPDATE = "Deployment.ManagedObjectUpdate";

    public static final String MANAGED_OBJECT_DELETE = "Deployment.ManagedObjectDelete";

    /**
     * Builds from a reference; the managed object stays null until getManagedObject resolves it.
     */
    protected AsDeploymentEvent(String eventType, String jobId, HashMap jobHeaders, ManagedObjectVCMRef ref) {
        super(eventType);
        mJobId = jobId;
        mJobHeaders = jobHeaders;
        setManagedObjectVCMRef(ref);
    }

    /**
     * Builds from an object; setManagedObject also derives the reference from it.
     */
    protected AsDeploymentEvent(String eventType, String jobId, HashMap jobHeaders, ManagedObject managedObject) {
        super(eventType);
        mJobId = jobId;
        mJobHeaders = jobHeaders;
        setManagedObject(managedObject);
    }

    /**
     * Returns the cached reference, or else derives and caches it from the managed object; with
     * neither present it logs and returns null.
     */
    public ManagedObjectVCMRef getManagedObjectVCMRef() {
        if (vcmRef != null) {
            return vcmRef;
        }
        if (managedObject != null) {
            vcmRef = managedObject.getContentManagementId();
        }
        else {
            logger.debug("No managedObject or managedObjectVCMRef exists in event object, returning null");
        }

        return vcmRef;
    }

    /**
     * Returns the cached object, or else resolves it through the reference and caches it. On an
     * ApplicationException, only the finder error code is logged, at info level and only when info
     * is enabled; other codes pass silently. Any other Throwable is logged as an error. Every
     * failure returns null, and since nothing is cached, the next call tries again.
     */
    public ManagedObject getManagedObject() {
        if (managedObject != null) {
            return managedObject;
        }

        ManagedObjectVCMRef vcmRef = getManagedObjectVCMRef();
        if (vcmRef == null) {
            logger.debug("No managedObject or managedObjectVCMRef exists in event object, returning null");
            return null;
        }

        try {
            managedObject = vcmRef.retrieveManagedObject();
        }
        catch (ApplicationException ae) {
            if ((ASErrorCode.FINDER_ERROR).equals(ae.getErrorCode())) {
                if (logger.isInfoEnabled()) {
                    MsgObject mo = ServerEventMsg.getMsgObject("18", vcmRef.getId());
                    logger.info(mo);
                }
            }
        }
        catch (Throwable ex) {
            logger.error(MsgObjectUtil.objectNotFound(vcmRef), ex);
        }

        return managedObject;
    }

    /**
     * Sets only the reference; a previously set managed object is kept and is still what
     * getManagedObject returns.
     */
    public void setManagedObjectVCMRef(ManagedObjectVCMRef ref) {
        this.vcmRef = ref;
    }

    /**
     * Keeps both forms consistent: the reference is taken from the object, or cleared when the
     * object is null.
     */
    public void setManagedObject(ManagedObject obj) {
        this.managedObject = obj;
        if (obj != null) {
            this.vcmRef = obj.getContentManagementId();
        }
        else {
            this.vcmRef = null;
        }
    }

    public String getSiteName() {
        return (String)mJobHeaders.get("vgnSiteName");
    }

    public ObjectId getSiteId() {
        // A missing header yields null rather than an ObjectId; the stage, cds, ep and job id
        // getters follow the same pattern.
        String siteId = (String)mJobHeaders.get("vgnSiteId");
        return (siteId == null ? null : new ObjectId(siteId));
    }

    public String getStageName() {
        return (String)mJobHeaders.get("vgnStageName");
    }

    public ObjectId getStageId() {
        String stageId = (String)mJobHeaders.get("vgnStageId");
        return (stageId == null ? null : new ObjectId(stageId));
    }

    public String getCdsName() {
        return (String)mJobHeaders.get("vgnCdsName");
    }

    public ObjectId getCdsId() {
        String cdsId = (String)mJobHeaders.get("vgnCdsId");
        return (cdsId == null ? null : new ObjectId(cdsId));
    }

    public String getEpName() {
        return (String)mJobHeaders.get("VgnEpName");
    }

    public ObjectId getEpId() {
        String epId = (String)mJobHeaders.get("VgnEpId");
        return (epId == null ? null : new ObjectId(epId));
    }

    public ObjectId getJobId() {
        return (mJobId == null ? null : new ObjectId(mJobId));
    }

    @Override
    public String getTarget() {
        // Null headers give the first fixed string, and headers without a non-empty content id
        // give the second; otherwise the content id itself is the target.
        String target = "glick0";

        if (mJobHeaders != null) {
            target = (String)mJobHeaders.get("vgnContentId");
            if (target == null || target.length() == 0) {
                target = "glick1";
            }
        }
        return target;
    }

    public Object getPrivateData(String propertyName) {
        if (mPrivateData == null) {
            return null;
        }

        return mPrivateData.get(propertyName);
    }

    /**
     * The map is created on first write, so getPrivateData returns null both for an unknown name
     * and before any write.
     */
    public void setPrivateData(String propertyName, Object data) {
        if (mPrivateData == null) {
            mPrivateData = new HashMap();
        }

        mPrivateData.put(propertyName, data);
    }

    public boolean isAutoJob() {
        boolean isAutoJob = false;

        if (mJobHeaders != null) {
            String jobType = (String)mJobHeaders.get("vgnDeploymentPolicy");
            // Exact, case-sensitive match; a missing header or any other value means the job is
            // not automatic.
            if ("Automatic".equals(jobType)) {
                isAutoJob = true;
            }
        }

        return isAutoJob;
    }

    /**
     * Map view of the job headers with typed getters. The enum holds the header key for each
     * getter, and its toString returns that key so it can be used directly for lookups.
     */
    public static class DeploymentProperties extends HashMap<String, Object> {

        public enum Key {
        	ITEM_ID ("vgnContentId"), 
        	RECORD_SOURCE_NAME ("vgn.deployment.body.recordsource.name"),
        	STAGE_ID ("vgnStageId"), 
        	STAGE_NAME ("vgnStageName"), 
        	CDS_ID ("vgnCdsId"),
     		CDS_NAME ("vgnCdsName"),
     		EP_ID ("VgnEpId"),
     		EP_NAME ("VgnEpName"),
     		JOB_NAME ("vgnJobName"),
     		JOB_DATE ("vgnPublishDate"),
     		JOB_REQUESTOR ("vgnJobRequestor"),
        	NEW_BUNDLE ("vgn.deployment.body.newbundle"),
        	OLD_BUNDLE ("vgn.deployment.body.oldbundle");
        	
        	private String key;
        	
        	Key(final String key) {
        		this.key = key;
        	}
        	
        	public String toString() {
        		return key;
        	}
        }

        protected DeploymentProperties() {
        }

        public String getItemId() {
            return getString(Key.ITEM_ID.toString());
        }

        public String getRecordSourceName() {
            return getString(Key.RECORD_SOURCE_NAME.toString());
        }

        public String getStageId() {
            return getString(Key.STAGE_ID.toString());
        }

        public String getStageName() {
            return getString(Key.STAGE_NAME.toString());
        }

        public String getCdsId() {
            return getString(Key.CDS_ID.toString());
        }

        public String getCdsName() {
            return getString(Key.CDS_NAME.toString());
        }

        public String getEpId() {
            return getString(Key.EP_ID.toString());
        }

        public String getEpName() {
            return getString(Key.EP_NAME.toString());
        }

        public String getJobName() {
            return getString(Key.JOB_NAME.toString());
        }

        public String getJobDate() {
            return getString(Key.JOB_DATE.toString());
        }

        public String getJobRequestor() {
            return getString(Key.JOB_REQUESTOR.toString());
        }

        public CMSObjectBundle getNewBundle() {
            return (CMSObjectBundle) get(Key.NEW_BUNDLE.toString());
        }

        public CMSObjectBundle getOldBundle() {
            return (CMSObjectBundle) get(Key.OLD_BUNDLE.toString());
        }

        /**
         * Non-string values are converted with toString, so a stored number 42 comes back as "42";
         * absent keys give null.
         */
        protected String getString(String key) {
            final Object o = get(key);

            if (o == null) {
                return null;
            }

            if (o instanceof String) {
                return (String) o;
            }

            return o.toString();
        }
    }

    /**
     * Factory used by getProperties; a subclass can override it to supply its own
     * DeploymentProperties subclass.
     */
    protected DeploymentProperties newDeploymentProperties() {
        return new DeploymentProperties();
    }


    private DeploymentProperties deploymentProperties;
    
    /**
     * Built once and cached, so headers, bundles or private data changed after the first call are
     * not reflected. Every header key and value is turned into a string, which assumes none of
     * them is null.
     */
    public DeploymentProperties getProperties() {
        if (deploymentProperties == null) {
            DeploymentProperties properties = newDeploymentProperties();

            for (Iterator i = mJobHeaders.keySet().iterator(); i.hasNext(); ) {
                Object key   = i.next();
                Object value = mJobHeaders.get(key);

                String keyString;
                if (key instanceof String) {
                    keyString = (String) key;
                }
                else {
                    keyString = key.toString();
                }

                String valueString;
                if (value instanceof String) {
                    valueString = (String) value;
                }
                else {
                    valueString = value.toString();
                }

                properties.put(keyString, valueString);
                // The two bundle entries are put on each pass of the loop, so an empty header map
                // gives a result with no bundle entries at all.
                properties.put(DeploymentProperties.Key.NEW_BUNDLE.toString(), getNewBundle());
                properties.put(DeploymentProperties.Key.OLD_BUNDLE.toString(), getOldBundle());
                
            }

            // Private data is copied after the headers and keeps its original objects, so an entry
            // with the same name as a header replaces the header's string.
            if (mPrivateData != null && mPrivateData.size() > 0) {
                properties.putAll(mPrivateData);
            }
            deploymentProperties = properties;
        }
        return deploymentProperties;
    }
}
