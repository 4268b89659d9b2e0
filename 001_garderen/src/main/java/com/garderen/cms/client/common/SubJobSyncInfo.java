package com.garderen.cms.client.common;

import java.io.Serializable;

/**
 * Serializable pair of a service entry point name and a sub-job id. Both start null.
 */
public class SubJobSyncInfo implements Serializable{

	/**
	 * Name of service entry point
	 */
	public void setEpName(String epName)  {EpName = epName;}
	public String getEpName()  {return EpName;}
	
	/**
	 * Sub Job id
	 */
	public void setJobId(ObjectId jobId)  {mJobId = jobId;}
	public ObjectId getJobId()  {return mJobId;}
	
	private String EpName;									// name of entry point
	private ObjectId mJobId;								// the id of the sub job

}
