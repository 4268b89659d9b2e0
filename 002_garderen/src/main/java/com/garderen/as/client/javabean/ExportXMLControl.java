/*
 * Export settings that add four flags, for ACLs, channel associations, scheduling dates and
 * classifications, on top of the general XML export control. Each flag starts true and is changed
 * only through its setter.
 */
package com.garderen.as.client.javabean;

public class ExportXMLControl extends com.garderen.util.ExportXMLControl implements IExportXMLControl
{
	/**
	 * All four flags default to true, so nothing is left out of an export unless a caller clears
	 * it.
	 */
	private boolean processACLs_ = true;
	private boolean processChannelAssocs_ = true;
	private boolean processSchedulingDates_ = true;
	private boolean processClassifications_ = true;
	
	public ExportXMLControl() {}

	public void setProcessACLs(boolean processACLs)
	{
		processACLs_ = processACLs;
	}

	public boolean getProcessACLs()
	{
		return processACLs_;
	}

	public void setProcessChannelAssocs(boolean processChannelAssocs)
	{
		processChannelAssocs_ = processChannelAssocs;
	}

	public boolean getProcessChannelAssocs()
	{
		return processChannelAssocs_;
	}

	public void setProcessSchedulingDates(boolean processSchedulingDates)
	{
		processSchedulingDates_ = processSchedulingDates;
	}

	public boolean getProcessSchedulingDates()
	{
		return processSchedulingDates_;
	}

	public boolean getProcessClassifications()
	{
		return processClassifications_;
	}

	public void setProcessClassifications(boolean processClassifications)
	{
		processClassifications_ = processClassifications;
	}
}
