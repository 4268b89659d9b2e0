/*
 * Groups job instances by content-type id so a view can list content types and the instances under
 * each. Content types go into an ordered list with duplicates (by id) skipped. Instances go into
 * per-id lists in a map keyed by their object type id. CTItem is an inner class, so its instance
 * count reads the enclosing view's map.
 */
package com.garderen.as.client.common;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class JobQueueView implements Serializable{
	private List mCTList = new ArrayList();
	private HashMap mCTtoInstanceMap = new HashMap();
	/**
	 * One static list shared by every view; anything added to it through getInstances would then
	 * show up for every unknown id.
	 */
	private static ArrayList EMPTY_LIST = new ArrayList();
	
	public List getContentTypes() {
		return mCTList;
	}
	public List getInstances(String ctIdStr) {
		List list = (ArrayList)mCTtoInstanceMap.get(ctIdStr);
		return (list != null ? list : EMPTY_LIST); 
	}

	/**
	 * Duplicates are judged by id, so CTItem("B","7") after CTItem("A","7") is dropped and the
	 * name "A" stays.
	 */
	public void addCTItem(CTItem item) {
		if (!mCTList.contains(item)) {
			mCTList.add(item);
		}
	}

	/**
	 * An item whose object type id is null is stored under a null key, which HashMap allows;
	 * getInstances(null) returns it.
	 */
	public void addInstanceItem(InstanceItem item) {
		List list = (ArrayList)mCTtoInstanceMap.get(item.mObjectTypeId);
		
		if (list == null) {
			list = new ArrayList();
			mCTtoInstanceMap.put(item.mObjectTypeId, list);
		}

		list.add(item);

	}
	/**
	 * Both collections become null, so later adds, lookups or getInstanceCount calls throw
	 * NullPointerException.
	 */
	public void release() {
		mCTtoInstanceMap.clear();
		mCTtoInstanceMap = null;
		mCTList.clear();
		mCTList = null;
	}
	
	/**
	 * Not static, so serializing a CTItem also serializes its enclosing view.
	 */
	public class CTItem implements Serializable {
		private String mName = null;
		private String mId = null;

		public CTItem(String name, String id) {
			mName = name;
			mId = id;
		}

		public String getName() {
			return mName;
		}

		public String getId() {
			return mId;
		}
		public int getInstanceCount() {
			List list = (ArrayList)mCTtoInstanceMap.get(mId);
			if (list != null) {
				return list.size();
			} 
			return 0;
		}
		public boolean equals(Object obj) {

			if (!(obj instanceof CTItem)) {
				return false;
			}
			CTItem o = (CTItem) obj;
			
			if (this == o) {
				return true;
			}

			// Two null ids count as equal, matching the hash code of 0 for a null id.
			if (o.getId() == null) {
				return mId == null;
			}

			return mId != null && mId.equals(o.getId());
		}
		
		public int hashCode() {
			return mId == null ? 0 : mId.hashCode();
		}
	}
	
	public class InstanceItem implements Serializable{
		private String mName = null;
		private String mId = null;
		private String mJobId = null;
		private String mJobState = null;
		private String mJobName = null;
		private String mJobSiteId = null;
		private String mJobType = null;
		private String mObjectTypeId = null;
		private String mJobSiteName = null;
		
		public InstanceItem(String name, String id, String jobId, String jobState, String jobName,
				String jobSiteId, String jobType, String otId, String jobSiteName)
		{
			mName = name;
			mId = id;
			mJobId = jobId;
			mJobState = jobState;
			mJobName = jobName;
			mJobSiteId = jobSiteId;
			mJobType = jobType;
			mObjectTypeId = otId;
			mJobSiteName = jobSiteName;
		}

		public String getName() {
			return mName;
		}
		public String getId() {
			return mId;
		}
		public String getJobId() {
			return mJobId;
		}
		public String getJobState() {
			return mJobState;
		}
		public String getJobName() {
			return mJobName;
		}
		public String getJobSiteId() {
			return mJobSiteId;
		}
		public String getJobType() {
			return mJobType;
		}
		public String getJobSiteName() {
			return mJobSiteName;
		}
	}
}
