/*
 * Exposes ProductivityFeatureOps through an EJB remote view, with lookup name
 * ProductivityFeatureOps#com.garderen.as.client.ejb.IProductivityFeatureOpsRemote.
 */
package com.garderen.as.client.ejb;

import javax.ejb.Remote;

/**
 * This ProductivityFeatureOps ejbClient interface definition.
 */
@Remote
public interface IProductivityFeatureOpsRemote extends IProductivityFeatureOps {
    public static final String JNDI = "ProductivityFeatureOps#" + IProductivityFeatureOpsRemote.class.getName();
}
