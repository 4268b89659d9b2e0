package com.garderen.as.client.javabean;

/**
 * Export control for this package; adds switches for ACLs, channel associations, scheduling dates
 * and classifications to the util-level control, each read and written as a simple flag.
 */
public abstract interface IExportXMLControl extends com.garderen.util.IExportXMLControl
{
/**
 * Sets whether ACLs are to be processed.
 * @param processACLs	true if ACLs are to be processed
 */
  public abstract void setProcessACLs(boolean processACLs);

/**
 * Returns whether ACLs are to be processed.
 * @return	boolean
 */
  public abstract boolean getProcessACLs();

/**
 * Sets whether channel associations (co-tagging) are to be processed.
 * @param processChannelAssocs	true if channel associations are to be processed
 */
  public abstract void setProcessChannelAssocs(boolean processChannelAssocs);

/**
 * Returns whether channel associations (co-tagging) are to be processed.
 */
  public abstract boolean getProcessChannelAssocs();

/**
 * Sets whether scheduling dates are to be processed.
 * @param processSchedulingDates	true if scheduling dates are to be processed
 */
  public abstract void setProcessSchedulingDates(boolean processSchedulingDates);

/**
 * Returns whether scheduling dates are to be processed.
 */
  public abstract boolean getProcessSchedulingDates();

/**
 * Returns whether classifications are to be processed.
 */
  public abstract boolean getProcessClassifications();

/**
 * Sets whether classifications are to be processed.
 * @param processClassifications	true if classifications are to be processed
 */
  public abstract void setProcessClassifications(boolean processClassifications);

  /** Whether site segment profiles are to be processed. */
  public abstract boolean getProcessSiteSegmentProfiles();

  public abstract void setProcessSiteSegmentProfiles(boolean processSiteSegmentProfiles);

  /** Whether object label associations are to be processed. */
  public abstract boolean getProcessObjectLabelAssocs();

  public abstract void setProcessObjectLabelAssocs(boolean processObjectLabelAssocs);

  /** Whether system metadata is to be processed. */
  public abstract boolean getProcessSystemMetadata();

  public abstract void setProcessSystemMetadata(boolean processSystemMetadata);
}
