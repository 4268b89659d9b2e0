package com.garderen.as.client.javabean;

/**
 * Controls how the import operations of managed objects treat the imported XML; implemented by
 * ImportXMLControl.
 */
public interface IImportXMLControl extends com.garderen.util.IImportXMLControl
{
  public void setProcessACLs(boolean processACLs);

  public boolean getProcessACLs();

  public void setOverwriteContentChannelAssociations(boolean overwriteContentChannelAssociations);

  public boolean getOverwriteContentChannelAssociations();

  public void setProcessSchedulingDates(boolean processSchedulingDates);

  public boolean getProcessSchedulingDates();

  public void setIgnoreMissingChannels(boolean ignoreMissingChannels);

  public boolean getIgnoreMissingChannels();

  public boolean getProcessClassifications();

  public void setProcessClassifications(boolean processClassifications);

  public boolean getSuppressWorkflows();

  public void setSuppressWorkflows(boolean suppressWorkflows);

  public boolean getStructuralChangesAllowed();

  public void setStructuralChangesAllowed(boolean structuralChangesAllowed);

  public boolean getStructuralChangesImpactInstances();

  public void setStructuralChangesImpactInstances(boolean structuralChangesImpactInstances);

  public boolean getProcessSiteSegmentProfiles();

  public void setProcessSiteSegmentProfiles(boolean processSiteSegmentProfiles);

  public void setIgnoreMissingObjectLabels(boolean ignoreMissingObjectLabels);

  public boolean getIgnoreMissingObjectLabels();

  public boolean getUsePrimitivePersistence();

  public void setUsePrimitivePersistence(boolean usePrimitivePersistence);

  public void setMigrateClassifications(boolean migrateClassifications);

  public boolean getMigrateClassifications();

  public void setCreateMissingClassificationLabels(boolean createMissingClassificationLabels);

  public boolean getCreateMissingClassificationLabels();

  public void setClassificationParentLabel(String classificationParentLabel);

  public String getClassificationParentLabel();
}
