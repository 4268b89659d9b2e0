package com.garderen.as.config.mgr;

/**
 * Identifies the complete set of sub-elements in an AppServer. The unique JNDI ids, DBRegistry id,
 * pluggable component ids
 */

public class ASBundle
{

	/**
	 * Every id and name stays null until its setter runs. Setters store the value as given, with
	 * no check for null, empty or duplicate ids.
	 */
	private String mWSServerName;
	private String mJNDIId;
	private String mAdminJNDIId;
	private String mCDSConfigId;
	private String mDAConfigId;
	private String mStageConfigId;
	private String mAgentConfigId;
	private String mDBResourceRegId;
	private String mDIRResourceRegId;
	private String mDSResourceRegId;
	/**
	 * Defaults to false, so a bundle reads as non-EJB unless setIsEJB(true) is called.
	 */
	private boolean mIsEJB = false;

	/**
	 * Sets the WebServer name associated with this AppServer
	 */
	public void setWSServerName(String name)
	{
		mWSServerName = name;
	}

	/**
	 * Gets the WebServer name associated with this AppServer
	 */
	public String getWSServerName()
	{
		return mWSServerName;
	}

	/** Sets the JNDI id in the ASBundle */
	public void setJNDIConfigId(String val)
	{
		mJNDIId = val;
	}

	/** Gets the JNDI id in the ASBundle */
	public String getJNDIConfigId()
	{
		return mJNDIId;
	}

	/** Sets the Admin JNDI Id in the ASBundle */
	public void setAdminJNDIConfigId(String val)
	{
		mAdminJNDIId = val;
	}

	/** Gets the Admin JNDI id in the ASBundle */
	public String getAdminJNDIConfigId()
	{
		return mAdminJNDIId;
	}

	/** Sets the CDS Id in the ASBundle */
	public void setCDSConfigId(String val)
	{
		mCDSConfigId = val;
	}

	/** Gets the CDS id in the ASBundle */
	public String getCDSConfigId()
	{
		return mCDSConfigId;
	}

	/** Sets the DA Id in the ASBundle */
	public void setDAConfigId(String val)
	{
		mDAConfigId = val;
	}

	/** Gets the DA id in the ASBundle */
	public String getDAConfigId()
	{
		return mDAConfigId;
	}

	/** Sets the Stage Id in the ASBundle */
	public void setStageConfigId(String val)
	{
		mStageConfigId = val;
	}

	/** Gets the Stage id in the ASBundle */
	public String getStageConfigId()
	{
		return mStageConfigId;
	}

	/** Sets the Agent Id in the ASBundle */
	public void setAgentConfigId(String val)
	{
		mAgentConfigId = val;
	}

	/** Gets the Agent id in the ASBundle */
	public String getAgentConfigId()
	{
		return mAgentConfigId;
	}

	/** Sets the DBResourceReg name in the ASBundle */
	public void setDBResourceRegId(String name)
	{
		// Although the parameter is called a name, it is kept as the DB resource registry id and
		// returned by getDBResourceRegId.
		mDBResourceRegId = name;
	}

	/** Gets the DBResourceReg id in the ASBundle */
	public String getDBResourceRegId()
	{
		return mDBResourceRegId;
	}

	/** Sets the DSResourceReg name in the ASBundle */
	public void setDSResourceRegId(String name)
	{
		mDSResourceRegId = name;
	}

	/** Gets the DSResourceReg id in the ASBundle */
	public String getDSResourceRegId()
	{
		return mDSResourceRegId;
	}

	/** Sets the DIRResourceReg name in ASBundle */
	public void setDIRResourceRegId(String name)
	{
		mDIRResourceRegId = name;
	}

	/** Gets the DIRResourceReg name in ASBundle */
	public String getDIRResourceRegId()
	{
		return mDIRResourceRegId;
	}

	/**
	 * Only sets the flag that getIsEJB reports. No other field here changes with it.
	 */
	public void setIsEJB(boolean isEJB)
	{
		mIsEJB = isEJB;
	}

	public boolean getIsEJB()
	{
		return mIsEJB;
	}

}
