package com.garderen.cms.client.javabean;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.WfEntityBundle;
import com.garderen.cms.client.common.WfEntityBundleFlags;
import com.garderen.cms.client.common.WfEntityId;

import java.io.Serializable;
import java.rmi.RemoteException;

/**
This abstract class represents the base workflow object type from which workflow type
   such as activity, assignment and process derive from.
*/ 

public abstract class WfEntity extends WfIdWrapper implements Serializable
{
  // Constants

  /**
  This JNDI pathname is where instances of
  this JavaBean wrapper are stored in JNDI.
  */

  public static final String JNDI_NAME = "vignette.ejb.cms.WfEntity";

  /**
  See {@link WfEntityId} and {@link #WF_ID}.
  */

  public abstract WfEntityId getId()
    throws CMSException,
           RemoteException;

  /**
  See {@link #getWfBundle} and {@link IWfOps#getEntityBundle}.
  */

  public abstract WfEntityBundle getBundle 
    (WfEntityBundleFlags flags)
    throws CMSException,
           RemoteException;

  /**
  See {@link #remove} and {@link IWfOps#remove}.
  */
  
  public abstract void remove()
    throws CMSException,
           RemoteException;
}
