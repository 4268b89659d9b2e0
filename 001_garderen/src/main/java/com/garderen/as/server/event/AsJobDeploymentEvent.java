package com.garderen.as.server.event;

import com.garderen.cms.client.common.ObjectId;
import com.garderen.util.EnumUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * An AsJobDeploymentEvent object is fired when Jobs are run using the
 * Deployment GUI in the Workbench. It is a wrapper around information found
 * about a Job and the CDS.
 */
public class AsJobDeploymentEvent extends AsEvent {

    /**
     * All fields stay null until set. Only the constructor that takes job headers fills them from
     * the headers.
     */
    private ObjectId mJobId = null;

    private String mJobName = null;

    private String mSiteName = null;

    private ObjectId mSiteId = null;

    private String mStageName = null;

    private ObjectId mStageId = null;

    private String mCdsName = null;

    private ObjectId mCdsId = null;

    private String mEpName = null;

    private ObjectId mEpId = null;

    private String mReason = null;

    /**
     * Starts empty, and stays empty unless the header constructor or setCustomHeaders fills it.
     */
    private HashMap mCustomHeaders = new HashMap();

    private boolean mbResync = false;

    /**
     * These strings are the event type values. The Type enum wraps the same four strings.
     */
    public static final String JOB_START = "Deployment.JobStart";

    public static final String JOB_COMMIT = "Deployment.JobCommit";

    public static final String JOB_ABORT = "Deployment.JobAbort";

    public static final String JOB_SUSPEND = "Deployment.JobSuspend";

    /**
     * The job deployment event types.
     */
    public static enum Type {
        JOB_ABORT(AsJobDeploymentEvent.JOB_ABORT), 
        JOB_COMMIT(AsJobDeploymentEvent.JOB_COMMIT), 
        JOB_START(AsJobDeploymentEvent.JOB_START), 
        JOB_SUSPEND(AsJobDeploymentEvent.JOB_SUSPEND);

        public static Type fromString(String value) {
            return EnumUtils.getEnum(Type.class, value, true);
        }

        private final String typeName;

        private Type(String name) {
            this.typeName = name;
        }

        /**
         * Returns the event type string, so Type.JOB_START.toString() equals JOB_START,
         * "Deployment.JobStart".
         */
        @Override
        public String toString() {
            return this.typeName;
        }
    }

    /**
     * Constructor
     * 
     * @param eventType
     *            the String that contains the type of event to be fired
     */
    public AsJobDeploymentEvent(String eventType) {
        super(eventType);
    }

    /**
     * Constructor
     * 
     * @param eventType
     *            the String that contains the type of event to be fired
     * @param jobId
     *            the ObjectId of the Job fired into the Constructor as the
     *            ObjectId
     */
    public AsJobDeploymentEvent(String eventType, ObjectId jobId) {
        super(eventType);
        mJobId = jobId;
    }

    /**
     * Constructor
     * 
     * @param eventType
     *            the String that contains the type of event to be fired
     * @param jobId
     *            the ID of the Job to be used in the constructor as a String
     * @param jobHeaders
     *            the parameters for the job
     */
    public AsJobDeploymentEvent(String eventType, String jobId, HashMap jobHeaders) {
        super(eventType);
        // jobHeaders must not be null. Known header values must be Strings, or the casts below
        // throw ClassCastException.
        mJobId = new ObjectId(jobId);
        // Key lookups are case-sensitive: site, stage, CDS and resync keys start with "vgn", the
        // endpoint keys with "Vgn".
        if (jobHeaders.containsKey("vgnSiteName")) {
            mSiteName = (String) jobHeaders.get("vgnSiteName");
        }
        if (jobHeaders.containsKey("vgnSiteId")) {
            mSiteId = new ObjectId((String) jobHeaders.get("vgnSiteId"));
        }
        if (jobHeaders.containsKey("vgnStageName")) {
            mStageName = (String) jobHeaders.get("vgnStageName");
        }
        if (jobHeaders.containsKey("vgnStageId")) {
            mStageId = new ObjectId((String) jobHeaders.get("vgnStageId"));
        }
        if (jobHeaders.containsKey("vgnCdsName")) {
            mCdsName = (String) jobHeaders.get("vgnCdsName");
        }
        if (jobHeaders.containsKey("vgnCdsId")) {
            mCdsId = new ObjectId((String) jobHeaders.get("vgnCdsId"));
        }
        if (jobHeaders.containsKey("VgnEpName")) {
            mEpName = (String) jobHeaders.get("VgnEpName");
        }
        if (jobHeaders.containsKey("VgnEpId")) {
            mEpId = new ObjectId((String) jobHeaders.get("VgnEpId"));
        }
        // Only the presence of the key matters; its value is ignored.
        if (jobHeaders.containsKey("vgnResyncId")) {
            mbResync = true;
        }

        // Every key that does not start with "VGN" in any case is copied under its upper-cased
        // form, so "myHeader" becomes "MYHEADER" and all "vgn"/"Vgn" keys are skipped. Keys and
        // values must be Strings. Two keys that differ only in case end up as one entry, and which
        // value survives depends on HashMap iteration order.
        Set keys = jobHeaders.keySet();
        Iterator itr = keys.iterator();
        while (itr.hasNext()) {
            String headerName = (String) itr.next();
            String key = headerName.toUpperCase();
            if (!key.startsWith("VGN")) {
                String value = (String) jobHeaders.get(headerName);
                mCustomHeaders.put(key, value);
            }
        }
    }

    /**
     * Gets the Job ID
     * 
     * @return The ObjectID of the Job
     */
    public ObjectId getJobId() {
        return mJobId;
    }

    /**
     * Sets the ID of the Job
     * 
     * @param jobId
     *            the ObjectId that is passed in from the server to set class
     *            mJobId
     */
    public void setJobId(ObjectId jobId) {
        mJobId = jobId;
    }

    /**
     * Sets the name of the job
     * 
     * @param jobName the name to assign as a String.
     */
    public void setJobName(String jobName) {
	mJobName = jobName;
    }
    /**
     * Gets the job name
     * 
     * @return the String name of the job from member variable mJobName
     */
    public String getJobName(){
	return mJobName;
    }
    /**
     * Gets the Site
     * 
     * @return the site name which is a String from member variable mSiteName
     */
    public String getSiteName() {
        return mSiteName;
    }

    /**
     * Sets the site name for this object
     * 
     * @param siteName
     *            the name of the site as a String
     */
    public void setSiteName(String siteName) {
        mSiteName = siteName;
    }

    /**
     * Gets the ID of the site
     * 
     * @return the ObjectId of the site as specified with the member variable
     *         mSiteId
     */
    public ObjectId getSiteId() {
        return mSiteId;
    }

    /**
     * Sets the id of the site
     * 
     * @param siteId
     *            the id to save with this object as the member variable mSiteId
     */
    public void setSiteId(ObjectId siteId) {
        mSiteId = siteId;
    }

    /**
     * Gets the name of the Stage that was found in the constructor
     * 
     * @return the name of the stage as a String from the member variable
     *         mStageName
     */
    public String getStageName() {
        return mStageName;
    }

    /**
     * Sets the name of the stage
     * 
     * @param stageName
     *            the name of the stage as a String that will be stored in the
     *            member variable mStageName
     */
    public void setStageName(String stageName) {
        mStageName = stageName;
    }

    /**
     * Gets the id of the stage
     * 
     * @return the objectId of the stage from the membervariable mStageId
     */
    public ObjectId getStageId() {
        return mStageId;
    }

    public void setStageId(ObjectId stageId) {
        mStageId = stageId;
    }

    /**
     * Gets the name of the CDS that was found in the constructor
     * 
     * @return the CDS name from the member variable mCdsName
     */
    public String getCdsName() {
        return mCdsName;
    }

    /**
     * Sets the name of the CDS
     * 
     * @param cdsName
     *            the CDS name that is passed in to save the variable mCdsName
     */
    public void setCdsName(String cdsName) {
        mCdsName = cdsName;
    }

    /**
     * Gets the id of the CDS
     * 
     * @return the id of the CDS
     */
    public ObjectId getCdsId() {
        return mCdsId;
    }

    /**
     * Sets the id of the CDS
     * 
     * @param cdsId
     *            the objectId of the CDS
     */
    public void setCdsId(ObjectId cdsId) {
        mCdsId = cdsId;
    }

    /**
     * Gets the name of the EP found in the headers
     * 
     * @return the string value EP Name
     */
    public String getEpName() {
        return mEpName;
    }

    /**
     * Sets the epName string to save with this object
     * 
     * @param ePName
     *            the string value to set as the name of the Endpoint
     */
    public void setEpName(String ePName) {
        mEpName = ePName;
    }

    /**
     * Gets the id of the EP found in the event headers
     * 
     * @return the objectId for the the endpoint
     */
    public ObjectId getEpId() {
        return mEpId;
    }

    /**
     * Sets the ID of the EP
     * 
     * @param epId
     *            the ObjectId for this endpoint
     */
    public void setEpId(ObjectId epId) {
        mEpId = epId;
    }

    /**
     * Gets the reason for the action
     * 
     * @return the string reason
     */
    public String getReason() {
        return mReason;
    }

    /**
     * Sets the reason for the action
     * 
     * @param reason
     *            the string text for the reason of the action
     */
    public void setReason(String reason) {
        mReason = reason;
    }

    /**
     * Gets the custom headers that are associated with this AsJobDeploymentEvent
     * @return the Hashmap of the custom headers
     */
    public HashMap getCustomHeaders() {
        // Returns the live map, so changes made by callers show up in this event.
        return mCustomHeaders;
    }

    /**
     * Sets the custom headers for this job
     * 
     * @param customHeaders
     *            the hash map of the headers to set as the member variable
     */
    public void setCustomHeaders(HashMap customHeaders) {
        // Replaces the map as given, including null.
        mCustomHeaders = customHeaders;
    }

    /**
     * If the resync(Sync By ID) parameter is specified, this method will return
     * true.
     * 
     * @return boolean based on if this job is marked as a resync
     */
    public boolean isResync() {
        return mbResync;
    }

    @Override
    public String getTarget() {
        // Falls back to this fixed string when no job id is set.
        String target = "glick0";
        if (mJobId != null) {
            target = mJobId.toString();
        }
        return target;
    }

	@Override
	public Map<String,Object> getData(AsEventDataCollector collector) {
	    return collector.getData(this);
	} 

}
