/*
 * Mutable holder for one job record behind IJobData. Callers fill the raw fields through the
 * setters, and the getters either return them as stored or derive typed values from them. Type and
 * state are kept as strings and converted through JobType and JobState on each read. The
 * auto-prune and force-deploy flags are parsed from the parameter string on every call rather than
 * stored. There is no constructor, so every field starts null until it is set.
 */
package com.garderen.as.client.common;

import com.garderen.cms.client.common.JobParamConst;
import com.garderen.cms.client.common.ObjectId;

import java.util.Date;

public class JobData implements IJobData {

    protected ObjectId mId;
    protected String mName;
    protected String mSiteId;
    protected ObjectId mStageId;
    protected String mState;
    protected String mType;
    protected Date mCreateDate;
    protected Date mEndDate;
    protected String mRequestor;
    protected String mDescription;
    /**
     * Raw parameter string; it has no getter and is read only through JobParamConst by
     * getAutoPrune and getForceDeploy.
     */
    protected String mParameters;

    public ObjectId getId() {
        return mId;
    }
    
    public void setId(ObjectId i) {
        mId = i;
    }

    public String getName() {
        return mName;
    }
    
    public void setName(String n) {
        mName = n;
    }
  
    public String getSiteId() {
        return mSiteId;
    }

    public void setSiteId(String id) {
        mSiteId = id;
    }

    public ObjectId getStageId() {
	return mStageId;
    }

   public void setStageId(ObjectId i) {
	mStageId = i;
   }

    /**
     * Returns null while the id is unset, whatever type string was stored, so the id must be set
     * before the type can be read.
     */
    public JobType getType() {
        if (mId != null) {
            return JobType.getInstance(mType);
        } else {
            return null;
        }
    }
    
    public void setType(String t) {
        mType = t;
    }
    
    /**
     * Unlike getType, this does not depend on the id being set.
     */
    public JobState getState() {
        return JobState.getInstance(mState);
    }
    
    public void setState(String s) {
        mState = s;
    }

    public Date getCreateDate() {
        return mCreateDate;
    }

    public void setCreateDate(Date d) {
        mCreateDate = d;
    }
 
    public Date getEndDate() {
        return mEndDate;
    }

    public void setEndDate(Date d) {
        mEndDate = d;
    }
   
    public String getRequestor() {
        return mRequestor;
    }
    
    public void setRequestor(String r) {
        mRequestor = r;
    }
    
    public String getDescription() {
        return mDescription;
    }
    
    public void setDescription(String d) {
        mDescription = d;
    }
    
    /**
     * Parsed again from mParameters on each call, so a later setParameters changes the result.
     */
    public boolean getAutoPrune() {
	return JobParamConst.bAutoPrune(mParameters);
    }

    public boolean getForceDeploy() {
        return JobParamConst.bForceDeploy(mParameters);
    }
   
    public void setParameters(String p) { 
        mParameters = p;
    }

    /**
     * Type and state are appended as raw strings, so null ones print as "null"; the site id, stage
     * id and parameters are not shown.
     */
    public String toString() {
        StringBuffer b = new StringBuffer("DeploymentJobDefintion: ");
        b.append(" Id="); b.append((mId != null ? mId.toString() : "null"));
        b.append(" name="); b.append((mName != null ? mName : "null"));
        b.append(" type="); b.append(mType);
        b.append(" state="); b.append(mState);
        b.append(" createDate="); b.append((mCreateDate != null ? mCreateDate.toString() : "null")); 
        b.append(" endDate="); b.append((mEndDate != null ? mEndDate.toString() : "null")); 
        b.append(" requestor="); b.append((mRequestor != null ? mRequestor : "null")); 
        b.append(" description="); b.append((mDescription != null ? mDescription : "null")); 
        b.append(" autoPrune="); b.append(getAutoPrune()?"true":"false");
        b.append(" forceDeploy="); b.append(getForceDeploy()?"true":"false");

        return b.toString(); 
    }
}
