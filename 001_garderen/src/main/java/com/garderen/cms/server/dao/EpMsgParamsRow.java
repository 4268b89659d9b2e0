/*
 * Holds one endpoint parameter row: endpoint id, name and value. Each setter also raises a
 * per-field flag, modified() reports whether any flag is set, and clean() lowers them all.
 */
package com.garderen.cms.server.dao;

import com.garderen.cms.client.common.ObjectId;

public class EpMsgParamsRow 
{
	private ObjectId mEpId;
	private boolean mModEpId;
	public EpMsgParamsRow()
	{
		mModEpId = false;
		mModName = false;
		mModVal = false;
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
	private java.lang.String mName;
	private boolean mModName;
	public void setName(java.lang.String x)
	{
		mName = x;
		mModName = true;
	}
	public boolean modName()
	{
		return mModName;
	}
	public java.lang.String getName()
	{
		return mName;
	}
	/**
	 * Delegates to TinyStringValidator. The row itself never calls this, so setName accepts any
	 * string.
	 */
	public static void validateName(java.lang.String x)
	{
		TinyStringValidator.validate(x, false);
	}
	private java.lang.String mVal;
	private boolean mModVal;
	public void setVal(java.lang.String x)
	{
		mVal = x;
		mModVal = true;
	}
	public boolean modVal()
	{
		return mModVal;
	}
	public java.lang.String getVal()
	{
		return mVal;
	}
	public static void validateVal(java.lang.String x)
	{
		SmallStringValidator.validate(x, false);
	}
	/**
	 * True once any setter has run since construction or the last clean().
	 */
	public boolean modified()
	{
		boolean result = false;
		if(mModEpId || mModName || mModVal) result = true;
		return result;
	}
	public void clean()
	{
		mModEpId = false;
		mModName = false;
		mModVal = false;
	}
}
