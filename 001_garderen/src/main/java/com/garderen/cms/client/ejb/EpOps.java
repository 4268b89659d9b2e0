package com.garderen.cms.client.ejb;

import javax.ejb.EJBObject;

/**
 * The EJB 2 remote view of the EpOps session bean (what EpOpsHome.create returns): the operations of
 * IEpOps.
 */
public interface EpOps extends EJBObject, IEpOps {
    public static final String JNDI_NAME = "vignette.ejb.cms.EpOps";
}
