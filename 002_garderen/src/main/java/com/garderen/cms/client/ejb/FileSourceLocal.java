/*
 * In-process counterpart of FileSource with the same operations, obtained from
 * FileSourceLocalHome. Its methods declare only CMSException and never RemoteException.
 */
package com.garderen.cms.client.ejb;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.CMSObjectType;
import com.garderen.cms.client.common.SchedOpBundle;

/**
 * File source local object reference.
 */
public interface FileSourceLocal extends CMSObjectLocal {
  /**
   * The lookup name differs from the remote view's, while TYPE_CODE matches it.
   */
  String JNDI_NAME = "vignette.ejb.cms.FileSourceLocal";
  String TYPE_CODE = "FLSR";

  /**
   * Keep this limit equal to the one in FileSource, which is also 255.
   */
  public static final int MAX_MOUNT_PATH_LENGTH = 255;

  void addDefaultDeploymentType(CMSObjectType srcType,
                                String srcTypeDeplType,
                                String trgDeplType)
      throws CMSException;

  void removeDefaultDeploymentType(CMSObjectType srcType,
                                   String srcTypeDeplType)
      throws CMSException;

  /**
   * Same as the overload below, plus a start offset and its type.
   */
  void createScan(int period, int periodType, int startOffset, int startOffsetType, long delay, String projPath, boolean isActive,
                  int filesPerTask, String[] excludePaths, String excludeExts)
    throws CMSException;

  void createScan(int period, int periodType, long delay, String projPath, boolean isActive, int filesPerTask,
                  String[] excludePaths, String excludeExts)
    throws CMSException;

  void removeScan()
    throws CMSException;

  SchedOpBundle getScanBundle()
    throws CMSException;

}
