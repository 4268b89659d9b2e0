/*
 * Exposes ProjectOps through an EJB remote view, with lookup name
 * ProjectOps#com.garderen.as.client.ejb.IProjectOpsRemote.
 */
package com.garderen.as.client.ejb;

import javax.ejb.Remote;

/**
 * This ProjectOps ejbClient interface definition.
 */
@Remote
public interface IProjectOpsRemote extends IProjectOps {
    public static final String JNDI = "ProjectOps#" + IProjectOpsRemote.class.getName();
}
