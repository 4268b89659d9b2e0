package com.garderen.cms.server.common;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.WfEntityBundle;
import com.garderen.cms.client.common.WfEntityBundleFlags;
import com.garderen.cms.client.common.WfId;

import java.rmi.RemoteException;

/**
 * Location in JNDI context:  "vignette.ejb.cms.WfEntity" 
 *
 * Base interface for all workflow entities.
 */
public interface IWfEntity {

  /**
   * Name used to look up this home interface via JNDI
   */
  public static final String JNDI_NAME = "vignette.ejb.cms.WfEntity";

    /**
     * Returns the unique identifier for the workflow entity.
     */
  public WfId getId() throws CMSException, RemoteException;
  
  /**
   * Returns a bundle of client data values of this workflow entity.
   * @param flags Specifies which properties to include in bundle.  Use null to use the default properties.
   * @return Bundle of workflow entity data values.
   * @exception com.garderen.cms.client.common.CMSException 
   */
  public WfEntityBundle getBundle(WfEntityBundleFlags flags)
    throws CMSException, RemoteException;
}
