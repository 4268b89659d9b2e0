/*
 * Client wrapper around the ejb-package ProgramInfo. Each method casts the wrapped object and
 * forwards the call, returning name, description, inputs and outputs unchanged.
 */
package com.garderen.cms.client.javabean;

import com.garderen.cms.client.ejb.IProcessDataInfo;

public class ProgramInfo extends ObjectWrapper
  implements java.io.Serializable
{
  public static final String JNDI_NAME = "vignette.ejb.cms.ProgramInfo";

  /**
   * The ejb type shares this class's simple name, hence the fully qualified cast.
   */
  public com.garderen.cms.client.ejb.ProgramInfo getWrappedProgramInfo()
    throws java.rmi.RemoteException
  {
    return (com.garderen.cms.client.ejb.ProgramInfo)getWrappedObject();
  }

  public void remove()
    throws com.garderen.cms.client.common.CMSException, java.rmi.RemoteException, javax.ejb.RemoveException
  {
    // Removes the remote object itself, and RemoveException from the ejb layer passes straight to
    // the caller.
    getWrappedProgramInfo().remove();
  }

  public String getName()
    throws com.garderen.cms.client.common.CMSException, java.rmi.RemoteException
  {
    return getWrappedProgramInfo().getName();
  }

  public String getDescription()
    throws com.garderen.cms.client.common.CMSException, java.rmi.RemoteException
  {
    return getWrappedProgramInfo().getDescription();
  }

  public IProcessDataInfo getInputs()
    throws com.garderen.cms.client.common.CMSException, java.rmi.RemoteException
  {
    return getWrappedProgramInfo().getInputs();
  }

  public IProcessDataInfo getOutputs()
    throws com.garderen.cms.client.common.CMSException, java.rmi.RemoteException
  {
    return getWrappedProgramInfo().getOutputs();
  }
}
