package com.garderen.cms.client.ejb;

import javax.ejb.EJBObject;

/**
 * The EJB 2 remote view of the JobOps session bean (what JobOpsHome.create returns): the operations of
 * IJobOps.
 */
public interface JobOps extends EJBObject, IJobOps {
    public static final String JNDI_NAME = "vignette.ejb.cms.JobOps";
}
