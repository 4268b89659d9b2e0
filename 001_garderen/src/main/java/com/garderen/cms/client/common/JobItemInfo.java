package com.garderen.cms.client.common;

import java.io.Serializable;

/**
 * This class encapsulates the information about the job item. 
 */
public class JobItemInfo implements Serializable
{
	/**
	 * Constructor without a primary referrer.
	 */
	public JobItemInfo(
			ObjectId itemId,
			ObjectId versionId,
			int order,
			String itemName,
			int[] pubModCount)
	{
		// No primary referrer is given, so mPrimaryReferrerId stays null and toString prints it as
		// "null".
		mItemId = itemId;
		mVersionId = versionId;
		mOrder = order;
		mItemName = itemName;
		mPubModCount = pubModCount;
		mPrimaryReferrerId = null;	
	} 
	/**
	 * Constructor.
	 * @param itemId
	 * @param versionId
	 * @param order
	 * @param itemName
	 * @param pubModCount
	 * @param primaryReferrer
	 */
	public JobItemInfo(
			ObjectId itemId, 
			ObjectId versionId, 
			int order,
			String itemName,
			int[] pubModCount, 
			ObjectId primaryReferrer)
	{
		mItemId = itemId;
		mVersionId = versionId;
		mOrder = order;
		mItemName = itemName;
		// The array is kept by reference, so later changes by the caller show through
		// getModCounts.
		mPubModCount = pubModCount;
		mPrimaryReferrerId = primaryReferrer;
	} 
	/**
	 * Returns the item identifier.
	 */
	public ObjectId getItemId()
	{
		return mItemId;
	}
	/**
	 * Returns the version identifier.
	 */
	public ObjectId getVersionId()
	{
		return mVersionId;
	}
	/**
	 * Returns the position in the script.
	 */
	public int getOrder()
	{
		return mOrder;
	}
	/**
	 * Returns the name of the persistent item.
	 */
	public String getItemName()
	{
		return mItemName;
	}
	
	/** Currently unused, see <code>getModCounts</code>. */
	public int getItemModCount()
	{
		return -1;
	}
	/** Currently unused, see <code>getModCounts</code>. */
	public int getVersionModCount()
	{
		return -1;
	}
	/**
	 * Returns the array of version modCounts.
	 * The setter <code>setModCounts</code> is not defined. 
	 */
	public int[] getModCounts()
	{
		return mPubModCount;
	}
	/**
	 * Returns the id of the primary-referrer of this job-item
	 */
	public ObjectId getPrimaryReferrerId()
	{
		return mPrimaryReferrerId;
	}
	
	public String toString()
	{
		String NL = System.getProperty("line.separator");
	
		StringBuffer sb = new StringBuffer();
		sb.append(NL + "JobItemInfo:");
		sb.append(NL + "   ItemId=" + mItemId);
		sb.append(NL + "   VersionId=" + mVersionId);
		sb.append(NL + "   Order=" + mOrder);
		sb.append(NL + "   ItemName=" + mItemName);
		sb.append(NL + "   modCount=[");
		// Needs a non-null array. Each count is followed by ", ", and then the last comma becomes
		// ']'. For {3, 5} this yields "modCount=[3, 5] " with a trailing space.
		for(int i = 0; i < mPubModCount.length; i++)
		{
			sb.append(mPubModCount[i] + ", ");
		}
		if (mPubModCount.length > 0)
			sb.setCharAt(sb.length()-2, ']');
		else
			sb.append(']');
		sb.append(NL + "   PrimaryReferrer=" + mPrimaryReferrerId);
		return sb.toString();		
	}
		
	private ObjectId mItemId;
	private String mItemName;
	private ObjectId mVersionId;
	private int[] mPubModCount;
	private int mOrder;
	private ObjectId mPrimaryReferrerId;
}
