/*
 * Keeps a list of CTItem rows, one per id, each carrying a name and an instance count. addCTItem
 * skips a row whose id equals one already in the list. release clears the list and sets it to
 * null, so getContentTypes returns null afterwards.
 */
package com.garderen.as.client.common;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A data object that contains a view of the job queue
 * filtered by Content Type
 */

public class JobQueueView implements Serializable{

	private List mCTList = new ArrayList();
	
	private static ArrayList EMPTY_LIST = new ArrayList(); 

	public JobQueueView()
	{
	}
	
	public List getContentTypes(){
		return mCTList;
	}
	
	public void addCTItem(CTItem item){
		// The duplicate check uses CTItem.equals: adding ("A","x",3) then ("B","x",5) keeps only
		// the first, with count 3.
		if (!mCTList.contains(item))
			mCTList.add(item);
	}
	
	public void release()
	{
		mCTList.clear();
		mCTList = null;
	}
	
    public class CTItem implements Serializable
    {
    	private String mName = null;
    	private String mId = null;
    	private int mCount = 0;
    	    	
    	public CTItem(String name, String id, int count)
    	{
    		mName = name;
    		mId = id;
    		mCount = count;
    	}
    	public String getName(){
    		return mName;
    	}
    	public String getId(){
    		return mId;
    	}
    	public int getInstanceCount(){
    		return mCount;
    	}
    	
    	/**
    	 * Two rows are equal when their ids match or both ids are null; name and count are
    	 * ignored, and hashCode follows the same id.
    	 */
    	public boolean equals(Object obj)
    	{
    		if (!(obj instanceof CTItem))
    			return false;
    		else
    		{
    			CTItem that = (CTItem) obj;
    			
    			if (this == that)
    				return true;
    			else if (that.getId() == null)
    				return (mId == null);
    			else
        			return mId != null && mId.equals(that.getId());
    		}
    	}
    	
    	public int hashCode()
    	{
    		return (mId == null) ? 0 : mId.hashCode();
    	}
    }
}
