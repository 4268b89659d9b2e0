package com.garderen.cms.deployment.epagent.dagent;

import com.garderen.cms.server.dao.XMLTableSet;

/**
 * Unlike RSCacheEntry, this class is not Serializable.
 */
public class TSCacheEntry 
{
	private XMLTableSet mTS = null;
	/**
	 * Kept as a name string, not as an RSCacheEntry reference.
	 */
	private String mRSName = null;
	/**
	 * Entries start valid unless the three-argument constructor says otherwise. setValid changes
	 * the flag without touching the table set.
	 */
	private boolean mValid = true;
	
	public TSCacheEntry( XMLTableSet ts, String rsName )
	{
		mTS = ts;
		mRSName = rsName;
	}

	public TSCacheEntry( XMLTableSet ts, String rsName, boolean valid )
	{
		mTS = ts;
		mRSName = rsName;
		mValid = valid;
	}

	/**
	 * @return Returns the mTS.
	 */
	public XMLTableSet getTS()
	{
		return mTS;
	}
	/**
	 * @param TS The mTS to set.
	 */
	public void setTS( XMLTableSet TS )
	{
		this.mTS = TS;
	}
	/**
	 * @return Returns the mRSName.
	 */
	public String getRSName()
	{
		return mRSName;
	}
	/**
	 * @param name The mRSName to set.
	 */
	public void setRSName( String name )
	{
		mRSName = name;
	}
	/**
	 * @return Returns the mValid.
	 */
	public boolean isValid()
	{
		return mValid;
	}
	/**
	 * @param valid The mValid to set.
	 */
	public void setValid( boolean valid )
	{
		mValid = valid;
	}

}
