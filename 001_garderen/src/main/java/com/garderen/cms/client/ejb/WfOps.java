package com.garderen.cms.client.ejb;

import javax.ejb.EJBObject;

/**
 * The EJB 2 remote view of the WfOps session bean (what WfOpsHome.create returns): the operations of
 * IWfOps.
 */
public interface WfOps extends EJBObject, IWfOps {
    public static final String JNDI_NAME = "vignette.ejb.cms.WfOps";
}
