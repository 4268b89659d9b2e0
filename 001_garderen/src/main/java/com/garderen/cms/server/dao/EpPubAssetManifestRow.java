/*
 * Holds one manifest row: endpoint and object ids plus five integers. Each setter records a
 * per-field modified flag, modified() reports whether any is set, clean() resets them all, and
 * toString shows only the two ids.
 */
package com.garderen.cms.server.dao;

import com.garderen.cms.client.common.ObjectId;

public class EpPubAssetManifestRow 
{
	private ObjectId mEpId;
	private boolean mModEpId;
	/**
	 * Only the epId flag is reset explicitly. The other flags start false as Java boolean field
	 * defaults.
	 */
	public EpPubAssetManifestRow()
	{
		mModEpId = false;
	}
	public void setEpId(ObjectId x)
	{
		mEpId = x;
		mModEpId = true;
	}
	public boolean modEpId()
	{
		return mModEpId;
	}
	public ObjectId getEpId()
	{
		return mEpId;
	}
	private ObjectId mObjId;
	private boolean mModObjId;
	public void setObjId(ObjectId x)
	{
		mObjId = x;
		mModObjId = true;
	}
	public boolean modObjId()
	{
		return mModObjId;
	}
	public ObjectId getObjId()
	{
		return mObjId;
	}
	/**
	 * Rows created by the subclass's insert-select always carry -1 here.
	 */
	private int mModCount;
	private boolean mModModCount;
	public void setModCount(int x)
	{
		mModCount = x;
		mModModCount = true;
	}
	public boolean modModCount()
	{
		return mModModCount;
	}
	public int getModCount()
	{
		return mModCount;
	}
	private int mJobOrder;
	private boolean mModJobOrder;
	public void setJobOrder(int x)
	{
		mJobOrder = x;
		mModJobOrder = true;
	}
	public boolean modJobOrder()
	{
		return mModJobOrder;
	}
	public int getJobOrder()
	{
		return mJobOrder;
	}
	private int mItemOrder;
	private boolean mModItemOrder;
	public void setItemOrder(int x)
	{
		mItemOrder = x;
		mModItemOrder = true;
	}
	public boolean modItemOrder()
	{
		return mModItemOrder;
	}
	public int getItemOrder()
	{
		return mItemOrder;
	}
	private int mPubModCount1;
	private boolean mModPubModCount1;
	public void setPubModCount1(int x)
	{
		mPubModCount1 = x;
		mModPubModCount1 = true;
	}
	public boolean modPubModCount1()
	{
		return mModPubModCount1;
	}
	public int getPubModCount1()
	{
		return mPubModCount1;
	}
	private int mPubModCount2;
	private boolean mModPubModCount2;
	public void setPubModCount2(int x)
	{
		mPubModCount2 = x;
		mModPubModCount2 = true;
	}
	public boolean modPubModCount2()
	{
		return mModPubModCount2;
	}
	public int getPubModCount2()
	{
		return mPubModCount2;
	}
	/**
	 * True once any setter has run since construction or the last clean().
	 */
	public boolean modified()
	{
		boolean result = false;
		if(mModEpId || mModObjId || mModModCount || mModJobOrder || mModItemOrder || mModPubModCount1 || mModPubModCount2) result = true;
		return result;
	}
	public void clean()
	{
		mModEpId = false;
		mModObjId = false;
		mModModCount = false;
		mModJobOrder = false;
		mModItemOrder = false;
		mModPubModCount1 = false;
		mModPubModCount2 = false;
	}
   @Override
   public String toString( )
   {
       // Shows only the ids, joined by a comma. A fresh row prints "null,null" because string
       // concatenation renders null references as "null".
       return ( "" + mEpId + "," + mObjId );
   }
}
