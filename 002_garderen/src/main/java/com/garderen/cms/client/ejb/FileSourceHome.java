/*
 * Remote home for FileSource that builds one from a FileSourceBundle or finds one by ObjectId or
 * by name; every call declares RemoteException.
 */
package com.garderen.cms.client.ejb;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.FileSourceBundle;
import com.garderen.cms.client.common.ObjectId;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;
import javax.ejb.FinderException;

/**
 * File source remote object home reference.
 */
public interface FileSourceHome extends EJBHome {
  FileSource create(FileSourceBundle bundle)
    throws CreateException, CMSException, RemoteException;

  /**
   * Adds a boolean flag to create; the matching overload in the local home names that flag
   * suppressWf.
   */
  FileSource create(FileSourceBundle bundle, boolean mountPathResolved)
    throws CreateException, CMSException, RemoteException;

  FileSource findByPrimaryKey(ObjectId id)
    throws FinderException, CMSException, RemoteException;

  FileSource findByName(String name)
    throws FinderException, CMSException, RemoteException;

}
