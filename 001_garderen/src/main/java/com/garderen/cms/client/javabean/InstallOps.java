package com.garderen.cms.client.javabean;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.ejb.IInstallOps;

import java.io.Serializable;
import java.rmi.RemoteException;

/**
 * The InstallOps javabean is a wrapper for the InstallOpsBean EJB's Home and
 * Remote interfaces.
 */
public class InstallOps extends ObjectWrapper implements Serializable
{
  /**
   * Construct the InstallOps javabean.
   */
  public InstallOps()
  {
  }

  /**
   * Get the wrapped InstallOps object.
   */
  public IInstallOps getWrappedInstallOps()
    throws RemoteException
  {
    // This is null unless an object was wrapped. Every method below then fails on the null
    // reference.
    return (IInstallOps)getWrappedObject();
  }

  /**
   * Answers whether or not the back end is installed.
   * @return true if already installed.
   */
  public boolean isInstalled()
    throws CMSException, RemoteException
  {
    // Checking this before install() or uninstall() is up to the caller. Nothing here links the
    // calls.
    return getWrappedInstallOps().isInstalled();
  }

  /**
   * Install the back end.
   * @param username the authorization admin to install for.
   */
  public void install(String username)
    throws CMSException, RemoteException
  {
    // username passes through unchecked.
    getWrappedInstallOps().install(username);
  }

  /**
   * Initialize from the given source file directory.
   */
  public void init(String srcFileDir)
    throws CMSException, RemoteException
  {
    getWrappedInstallOps().init(srcFileDir);
  }

  /**
   * Uninstall the back end.
   */
  public void uninstall()
    throws CMSException, RemoteException
  {
    getWrappedInstallOps().uninstall();
  }

  /**
   * Uninstall the back end, optionally deleting authorization data.
   * @param deleteAuth whether authorization data is removed as well.
   */
  public void uninstall(boolean deleteAuth)
    throws CMSException, RemoteException
  {
    // The no-argument uninstall() passes no flag, so any default comes from the wrapped object.
    getWrappedInstallOps().uninstall(deleteAuth); 
  }

  /**
   * Import the workflow.
   */
  public void importWf()
    throws CMSException, RemoteException
  {
    getWrappedInstallOps().importWf();
  }

  /**
   * Update an existing record source schema to a newer version.
   * @param rsid id of the record source.
   * @param xmlDocStr the schema document.
   */
  public void updateRecordSourceSchema(
    ObjectId rsid, String xmlDocStr)
    throws CMSException, RemoteException
  {
    // rsid and the schema text pass through unchecked, and no XML parsing happens here.
    getWrappedInstallOps().updateRecordSourceSchema(rsid, xmlDocStr);
  }

  /**
   * Run recovery of the installation.
   */
  public void recover() throws CMSException, RemoteException {
	  // Recovery runs entirely in the wrapped object.
	  getWrappedInstallOps().recover();
  }
}
