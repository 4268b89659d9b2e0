/*
 * Holds one row's six string values, each paired with a flag that its setter raises, so callers
 * can tell which columns were assigned. The static validate methods check a value without touching
 * any instance; each passes it to a fixed-length ASCII validator, with false as the second
 * argument except for the ref key. modified() combines the six flags, and clean() lowers them all
 * while keeping the stored values, so a row filled and then cleaned reports no changes.
 */
package com.garderen.cms.server.dao;

public class DsxMediaTypeMediaFormatRow
{
	private String mMediaFormatType;
	/**
	 * Raised by every call to the setter, even one that stores null or the value already held;
	 * only clean() lowers it again.
	 */
	private boolean mModMediaFormatType = false;
	public void setMediaFormatType(String x)
	{
		mMediaFormatType = x;
		mModMediaFormatType = true;
	}
	public boolean modMediaFormatType()
	{
		return mModMediaFormatType;
	}
	public String getMediaFormatType()
	{
		return mMediaFormatType;
	}
	public static void validateMediaFormatType(String x)
	{
		AsciiString128Validator.validate(x,false);
	}
	
	private String mRefCategory;
	private boolean mModRefCategory = false;
	public void setRefCategory(String x)
	{
		mRefCategory = x;
		mModRefCategory = true;
	}
	public boolean modRefCategory()
	{
		return mModRefCategory;
	}
	public String getRefCategory()
	{
		return mRefCategory;
	}
	public static void validateRefCategory(String x)
	{
		AsciiString128Validator.validate(x,false);
	}
	
	private String mRefName;
	private boolean mModRefName = false;
	public void setRefName(String x)
	{
		mRefName = x;
		mModRefName = true;
	}
	public boolean modRefName()
	{
		return mModRefName;
	}
	public String getRefName()
	{
		return mRefName;
	}
	public static void validateRefName(String x)
	{
		AsciiString256Validator.validate(x,false);
	}
	
	private String mStatus;
	private boolean mModStatus = false;
	public void setStatus(String x)
	{
		mStatus = x;
		mModStatus = true;
	}
	public boolean modStatus()
	{
		return mModStatus;
	}
	public String getStatus()
	{
		return mStatus;
	}
	public static void validateStatus(String x)
	{
		AsciiString64Validator.validate(x,false);
	}
	
	private String mRefKey;
	private boolean mModRefKey = false;
	public void setRefKey(String x)
	{
		mRefKey = x;
		mModRefKey = true;
	}
	public boolean modRefKey()
	{
		return mModRefKey;
	}
	public String getRefKey()
	{
		return mRefKey;
	}
	/**
	 * The only validator here that passes true as the second argument, so the ref key is checked
	 * differently from the other five columns.
	 */
	public static void validateRefKey(String x)
	{
		AsciiString256Validator.validate(x,true);
	}
	
	private String mNormalizedName;
	private boolean mModNormalizedName = false;
	public void setNormalizedName(String x)
	{
		mNormalizedName = x;
		mModNormalizedName = true;
	}
	public boolean modNormalizedName()
	{
		return mModNormalizedName;
	}
	public String getNormalizedName()
	{
		return mNormalizedName;
	}
	public static void validateNormalizedName(String x)
	{
		AsciiString400Validator.validate(x,false);
	}
	
	/**
	 * True when at least one setter has been called since construction or since the last clean().
	 */
	public boolean modified()
	{
		boolean result = false;
		if (  mModMediaFormatType || mModRefCategory || mModRefName || mModStatus || mModRefKey || mModNormalizedName  )
		{
			result = true;
		}
		return result;
	}
	
	/**
	 * Only the flags are reset; the field values stay, so getters still return what was last set.
	 */
	public void clean()
	{
		mModMediaFormatType = false;
		mModRefCategory = false;
		mModRefName = false;
		mModStatus = false;
		mModRefKey = false;
		mModNormalizedName = false;
	}
}
