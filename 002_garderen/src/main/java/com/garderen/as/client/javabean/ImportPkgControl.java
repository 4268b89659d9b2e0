/*
 * Holds the option values for a package import as a serializable bean: callers store flags, a
 * conflict policy and strings through the setters, and import code reads them back through the
 * getters, which return each field unchanged. It adds these fields on top of
 * ImportExportPkgControl and carries the same four channel, workflow and structural flags as
 * ImportXMLControl, both implementing IImportXMLControl. No setter checks its argument, so the
 * last value stored is what a reader sees.
 */
package com.garderen.as.client.javabean;

import java.io.Serializable;

public class ImportPkgControl
  extends ImportExportPkgControl
  implements IImportXMLControl, Serializable
{
  /**
   * The three named conflict-policy codes; conflictPolicy_ is a plain int, so nothing ties it to
   * these values.
   */
  public static final int CP_VERSION = 0;
  public static final int CP_OVERWRITE = 1;
  public static final int CP_IGNORE = 2;
  
  /**
   * Starts at 0, the same value as CP_VERSION; setConflictPolicy stores any int without checking
   * it against the three codes.
   */
  private int conflictPolicy_ = 0;
  private boolean tolerateContentError_ = true;
  private String versionComment_ = "created by Import/Export";
  private String namespacePrefix_ = "";
  private String schemaPath_ = "";
  
  /**
   * Unlike the string fields above, which start non-null, the version starts as null, so readers
   * of getVersion must handle null until setVersion is called.
   */
  private String version_ = null;
  private boolean overwriteContentChannelAssociations_ = false;
  private boolean ignoreMissingChannels_ = false;
  private boolean suppressWorkflows_ = false;
  private boolean structuralChangesAllowed_ = false;
  
  public int getConflictPolicy()
  {
    return conflictPolicy_;
  }
  
  public void setConflictPolicy(int conflictPolicy)
  {
    conflictPolicy_ = conflictPolicy;
  }
  
  public boolean getTolerateContentError()
  {
    return tolerateContentError_;
  }
  
  public void setTolerateContentError(boolean tolerateContentError)
  {
    tolerateContentError_ = tolerateContentError;
  }
  
  public String getVersionComment()
  {
    return versionComment_;
  }
  
  public void setVersionComment(String versionComment)
  {
    versionComment_ = versionComment;
  }
  
  public void setNamespacePrefix(String namespacePrefix)
  {
    namespacePrefix_ = namespacePrefix;
  }
  
  public String getNamespacePrefix()
  {
    return namespacePrefix_;
  }
  
  public void setXMLSchemaPath(String schemaPath)
  {
    schemaPath_ = schemaPath;
  }
  
  public String getXMLSchemaPath()
  {
    return schemaPath_;
  }
  
  public String getVersion()
  {
    return version_;
  }
  
  public void setVersion(String version)
  {
    version_ = version;
  }
  
  /**
   * Validation cannot be switched on through this class: the setter discards its argument and
   * getValidate always returns false.
   */
  public void setValidate(boolean validate) {}
  
  public boolean getValidate()
  {
    return false;
  }
  
  public void setOverwriteContentChannelAssociations(boolean overwriteContentChannelAssociations)
  {
    overwriteContentChannelAssociations_ = overwriteContentChannelAssociations;
  }
  
  public boolean getOverwriteContentChannelAssociations()
  {
    return overwriteContentChannelAssociations_;
  }
  
  public boolean getIgnoreMissingChannels()
  {
    return ignoreMissingChannels_;
  }
  
  public void setIgnoreMissingChannels(boolean ignoreMissingChannels)
  {
    ignoreMissingChannels_ = ignoreMissingChannels;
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
