package com.garderen.as.client.api.bean;

import java.util.Date;

/**
 * A static file as seen by templates: its placement, name and file properties.
 */
public abstract interface FileBean extends ContentItemBean
{
  public abstract String getDescription();
  public abstract String getPlacementPath();
  public abstract String getDirectory();
  public abstract String getFileName();
  public abstract String getFileNameBase();
  public abstract String getFileNameExtension();
  public abstract String getDeploymentType();
  public abstract Date getFileModificationTime();
  public abstract long getFileSize();

}
