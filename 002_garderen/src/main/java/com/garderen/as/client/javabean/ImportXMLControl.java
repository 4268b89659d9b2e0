/*
 * Carries the option flags for an XML import as a bean that extends the utility-level
 * ImportXMLControl and implements IImportXMLControl; each getter returns exactly what its setter
 * last stored. The three process flags for ACLs, scheduling dates and classifications default to
 * true, while the channel-association overwrite, missing-channel, workflow and structural flags
 * default to false.
 */
package com.garderen.as.client.javabean;

/**
 * The superclass has the same simple name as this class, so it has to be written fully qualified;
 * importing it would clash with this declaration.
 */
public class ImportXMLControl
  extends com.garderen.util.ImportXMLControl
  implements IImportXMLControl
{
  private boolean processACLs_ = true;
  private boolean overwriteContentChannelAssociations_ = false;
  private boolean processSchedulingDates_ = true;
  private boolean ignoreMissingChannels_ = false;
  private boolean processClassifications_ = true;
  private boolean suppressWorkflows_ = false;
  private boolean structuralChangesAllowed_ = false;
  
  public void setProcessACLs(boolean processACLs)
  {
    processACLs_ = processACLs;
  }
  
  public boolean getProcessACLs()
  {
    return processACLs_;
  }
  
  /**
   * These four flag pairs match the ones on ImportPkgControl, with the same false default, so both
   * controls expose them under the same names.
   */
  public void setOverwriteContentChannelAssociations(boolean overwriteContentChannelAssociations)
  {
    overwriteContentChannelAssociations_ = overwriteContentChannelAssociations;
  }
  
  public boolean getOverwriteContentChannelAssociations()
  {
    return overwriteContentChannelAssociations_;
  }
  
  public void setProcessSchedulingDates(boolean processSchedulingDates)
  {
    processSchedulingDates_ = processSchedulingDates;
  }
  
  public boolean getProcessSchedulingDates()
  {
    return processSchedulingDates_;
  }
  
  public void setIgnoreMissingChannels(boolean ignoreMissingChannels)
  {
    ignoreMissingChannels_ = ignoreMissingChannels;
  }
  
  public boolean getIgnoreMissingChannels()
  {
    return ignoreMissingChannels_;
  }
  
  public boolean getProcessClassifications()
  {
    return processClassifications_;
  }
  
  public void setProcessClassifications(boolean processClassifications)
  {
    processClassifications_ = processClassifications;
  }
  
  public boolean getSuppressWorkflows()
  {
    return suppressWorkflows_;
  }
  
  public void setSuppressWorkflows(boolean suppressWorkflows)
  {
    suppressWorkflows_ = suppressWorkflows;
  }
  
  public boolean getStructuralChangesAllowed()
  {
    return structuralChangesAllowed_;
  }
  
  public void setStructuralChangesAllowed(boolean structuralChangesAllowed)
  {
    structuralChangesAllowed_ = structuralChangesAllowed;
  }
}
