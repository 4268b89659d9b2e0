/*
 * Declares install lifecycle operations: install and init take an OEM id string, and uninstall has
 * a no-argument form plus one taking a force flag. All methods throw CMSException.
 */
package com.garderen.cms.client.ejb;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.ObjectId;

public interface IInstallOps
{
  static final String MAPPED_NAME = "InstallOps";

  // CMSException required

  boolean isInstalled() throws CMSException;
  void install(String oemID) throws CMSException;
  void init(String oemID) throws CMSException;
  void uninstall() throws CMSException;
  void uninstall(boolean force) throws CMSException;
  void importWf() throws CMSException;
  void updateRecordSourceSchema(ObjectId src, String name) throws CMSException;
  void recover() throws CMSException;
}
