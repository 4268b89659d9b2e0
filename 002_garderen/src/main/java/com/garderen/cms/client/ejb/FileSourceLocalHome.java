/*
 * Local home for FileSourceLocal that creates one from a FileSourceBundle, optionally with a
 * suppressWf flag, or finds one by ObjectId or name, with no RemoteException.
 */
package com.garderen.cms.client.ejb;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.FileSourceBundle;
import com.garderen.cms.client.common.ObjectId;

import javax.ejb.CreateException;
import javax.ejb.EJBLocalHome;
import javax.ejb.FinderException;

/**
 * File source local object home reference.
 */
public interface FileSourceLocalHome extends EJBLocalHome {
  FileSourceLocal create(FileSourceBundle bundle)
    throws CreateException, CMSException;

  /**
   * The matching overload in the remote home names this flag mountPathResolved.
   */
  FileSourceLocal create(FileSourceBundle bundle, boolean suppressWf)
    throws CreateException, CMSException;

  FileSourceLocal findByPrimaryKey(ObjectId id)
    throws FinderException, CMSException;

  FileSourceLocal findByName(String name)
    throws FinderException, CMSException;

}
