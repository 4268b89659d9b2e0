/*
 * Exposes QueryManagerOps through an EJB remote view, with lookup name
 * QueryManagerOps#com.garderen.as.client.ejb.IQueryManagerOpsRemote.
 */
package com.garderen.as.client.ejb;

import javax.ejb.Remote;

/**
 * This QueryManagerOps ejbClient interface definition.
 */
@Remote
public interface IQueryManagerOpsRemote extends IQueryManagerOps {
    public static final String JNDI = "QueryManagerOps#" + IQueryManagerOpsRemote.class.getName();
}
