/*
 * Remote EJB view of a file source, returned by the create and finder methods of FileSourceHome.
 * Callers register default deployment type pairs per object type, and create, read or remove a
 * scan schedule. Each call also declares RemoteException because it crosses the RMI boundary.
 */
package com.garderen.cms.client.ejb;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.CMSObjectType;
import com.garderen.cms.client.common.SchedOpBundle;

import java.rmi.RemoteException;

/**
 * File source remote object reference.
 */
public interface FileSource extends CMSObject {
  String JNDI_NAME = "vignette.ejb.cms.FileSource";
  /**
   * The type code matches FileSourceLocal, but the lookup names differ.
   */
  String TYPE_CODE = "FLSR";

  public static final int MAX_MOUNT_PATH_LENGTH = 255;

  void addDefaultDeploymentType(CMSObjectType srcObjType,
                                String dfltSrcType,
                                String dfltTrgType)
      throws CMSException, RemoteException;

  void removeDefaultDeploymentType(CMSObjectType srcObjType,
                                   String unusedSrcType)
      throws CMSException, RemoteException;

  /**
   * Unlike the overload below, this one also takes a start offset and its type.
   */
  void createScan(int period, int periodType, int startOffset, int startOffsetType, long delay, String projPath,
                  boolean isActive, int filesPerTask, String[] excludePaths, String excludeExts)
    throws CMSException, RemoteException;

  void createScan(int period, int periodType, long delay, String projPath, boolean isActive,
                  int filesPerTask, String[] excludePaths, String excludeExts)
    throws CMSException, RemoteException;

  void removeScan()
    throws CMSException, RemoteException;

  SchedOpBundle getScanBundle()
    throws CMSException, RemoteException;
}
