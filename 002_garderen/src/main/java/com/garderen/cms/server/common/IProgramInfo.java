package com.garderen.cms.server.common;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.ejb.IProcessDataInfo;

import java.rmi.RemoteException;

/**
 * Location in JNDI context:  "vignette.ejb.cms.ProgramInfo" 
 *
 * Workflow program information entity bean.
 * 
 */
public interface IProgramInfo {

  /**
   * Name used to look up this home interface via JNDI
   */
  public static final String JNDI_NAME = "vignette.ejb.cms.ProgramInfo";
 
  /**
   *  Returns the name of the program.
   */
  public String getName() throws CMSException, RemoteException;

  /**
   * Returns the description of the program.
   */
  public String getDescription() throws CMSException, RemoteException;

  /**
   * Returns the input process data parameters required by the program.
   */
  public IProcessDataInfo getInputs() throws CMSException, RemoteException;

  /**
   * Returns the output process data parameters produced by the program.
   */
  public IProcessDataInfo getOutputs() throws CMSException, RemoteException;
}
