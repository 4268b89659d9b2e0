/*
 * Collects the job-queue entries for one identifier as InstanceItem rows, each a flat set of
 * strings describing an item and its job. Callers add rows with addInstanceItem and read them back
 * with getInstances. release empties and drops the list, after which getInstances returns the
 * shared EMPTY_LIST and addInstanceItem throws NullPointerException.
 */
package com.garderen.as.client.common;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * A data object that contains a view of the job queue
 * filtered by Content Type and Instance
 */

public class JobQueueInstanceView implements Serializable{

	private List mInstanceList = new ArrayList();
	private String id = null;//the content type ID we are concerned with
	private int maxNum = 10000;
	
	/**
	 * One static list shared by every released view, so a caller that adds to it changes what all
	 * of them return.
	 */
	private static ArrayList EMPTY_LIST = new ArrayList(); 

	public JobQueueInstanceView(String id)
	{
		this.id = id;
	}
	
	public List getInstances(){
		return mInstanceList == null ? EMPTY_LIST : mInstanceList;
	}
	
	public void addInstanceItem(InstanceItem item){
		mInstanceList.add(item);
	}
	
	/**
	 * Clears before dropping the reference, so a caller still holding the list from getInstances
	 * sees it empty.
	 */
	public void release()
	{
		mInstanceList.clear();
		mInstanceList = null;
	}
	
    /**
     * An inner, non-static class, so each row is created through a view instance, and serializing
     * a row also serializes that view.
     */
    public class InstanceItem implements Serializable
    {
    	private String mName = null;
    	private String mId = null;
    	private String mJobId = null;
    	private String mJobState = null;
    	private String mJobName = null;
    	private String mJobSiteId = null;
    	private String mJobType = null;
    	private String mObjectTypeId = null;
    	private String mJobSiteName = null;
    	private String mCreationDate = null;

        /**
         * Fills the creation date with the current time in Date.toString form.
         */
        public InstanceItem(String name, String id,
				String jobId, String jobState,
				String jobName, String jobSiteId,
				String jobType, String otId,
				String jobSiteName) {
			this(name, id, jobId, jobState, jobName, jobSiteId, jobType, otId, jobSiteName, new Date().toString());
		}    	
        
    	public InstanceItem(String name, String id,
    											String jobId, String jobState,
    											String jobName, String jobSiteId,
    											String jobType, String otId,
    											String jobSiteName,
    											String creationDate) {
    		
    		mName = name;
    		mId = id;
    		
    		mJobId = jobId;
    		mJobState = jobState;
    		mJobName = jobName;
    		mJobSiteId = jobSiteId;
    		mJobType = jobType;
    		mObjectTypeId = otId;
    		mJobSiteName = jobSiteName;
    		mCreationDate = creationDate;
    	}
    	public String getName(){
    		return mName;
    	}
    	public String getId(){
    		return mId;
    	}
    	public String getJobId(){
    		return mJobId;
    	}
    	public String getJobState(){
    		return mJobState;
    	}
    	public String getJobName(){
    		return mJobName;
    	}
    	public String getJobSiteId(){
    		return mJobSiteId;
    	}
    	public String getJobType(){
    		return mJobType;
    	}
    	public String getJobSiteName(){
    		return mJobSiteName;
    	}
    	public String getCreationDate(){ return mCreationDate;}
    }
}
