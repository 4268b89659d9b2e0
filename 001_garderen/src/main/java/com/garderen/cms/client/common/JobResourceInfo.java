package com.garderen.cms.client.common;

import java.io.Serializable;

/**
 * Holds information about the current state of resources in the CMS system.
 */
public class JobResourceInfo implements Serializable
{
	/*constructor*/
	public JobResourceInfo(int numJobs, int numJobItems, int numManifestEntries, int numSnapshots)
	{
		// The four counts are stored unchecked, and no range is enforced.
		mNumJobs = numJobs;
		mNumJobItems = numJobItems;
		mNumManifestEntries = numManifestEntries;
		mNumSnapshots = numSnapshots;
	}
	
	/*return number of jobs*/
	public int getNumJobs()
	{
		return mNumJobs;
	}
	
	/*return number of job items*/
	public int getNumJobItems()
	{
		return mNumJobItems;
	}
	
	/*return number of package manifest entries*/
	public int getNumManifestEntries()
	{
		return mNumManifestEntries;
	}
	
	/*return number of snapshots*/
	public int getNumSnapshots()
	{
		return mNumSnapshots;
	}

	/*return mNumJobs, mNumJobItems, mNumManifestEntries and mNumSnapshots as a string*/
	public String toString()
	{
		// The output starts with a space and puts all four counts on one line, e.g. " Number of
		// Jobs=2 Number of Job Items=7 ...".
		return	" Number of Jobs=" + mNumJobs 
						+ " Number of Job Items=" + mNumJobItems
						+ " Number of Manifest Entries=" + mNumManifestEntries
						+" Number of Deployment Snapshots=" + mNumSnapshots; 
	}	
	
	private int mNumJobs;
	private int mNumJobItems;
	private int mNumManifestEntries;
	private int mNumSnapshots;	
}
