/*
 * Exposes SearchQueryOps through an EJB remote view, with lookup name
 * SearchQueryOps#com.garderen.as.client.ejb.ISearchQueryOpsRemote.
 */
package com.garderen.as.client.ejb;

import javax.ejb.Remote;

/**
 * This SearchQueryOps ejbClient interface definition.
 */
@Remote
public interface ISearchQueryOpsRemote extends ISearchQueryOps {
    public static final String JNDI = "SearchQueryOps#" + ISearchQueryOpsRemote.class.getName();
}
