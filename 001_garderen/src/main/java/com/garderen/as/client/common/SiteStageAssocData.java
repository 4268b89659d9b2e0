/*
 * Carries a site-stage link's stage name, deployment group and ordering, plus a flag that tells
 * whether an ordering was ever set.
 */
package com.garderen.as.client.common;

import java.io.Serializable;

public class SiteStageAssocData extends ApplicationObjectData implements Serializable
{

	private String _stageName;
	/**
	 * Holds "Production" until setDeploymentGroupName replaces it; null is accepted.
	 */
	private String _deploymentGroupName = "Production";
	private int _ordering;
	/**
	 * Only setOrdering sets this flag. After setOrdering(0), hasOrdering is true, while a new
	 * object reports false, even though getOrdering returns 0 in both cases.
	 */
	private boolean _has_ordering;

	public SiteStageAssocData()
	{
	}

	public String getDeploymentGroupName()
	{
		return _deploymentGroupName;
	}

	public int getOrdering()
	{
		return _ordering;
	}

	public String getStageName()
	{
		return _stageName;
	}

	public boolean hasOrdering()
	{
		return _has_ordering;
	}

	public void setDeploymentGroupName(String deploymentGroupName)
	{
		_deploymentGroupName = deploymentGroupName;
	}

	public void setOrdering(int ordering)
	{
		_ordering = ordering;
		_has_ordering = true;
	}

	public void setStageName(String stageName)
	{
		_stageName = stageName;
	}
}
