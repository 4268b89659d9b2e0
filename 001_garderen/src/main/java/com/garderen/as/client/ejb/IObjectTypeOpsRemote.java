/*
 * Exposes the ObjectTypeOps operations through an EJB remote view, with lookup name
 * ObjectTypeOps#com.garderen.as.client.ejb.IObjectTypeOpsRemote.
 */
package com.garderen.as.client.ejb;

import javax.ejb.Remote;

/**
 * This ObjectTypeOps ejbClient interface definition.
 */
@Remote
public interface IObjectTypeOpsRemote extends IObjectTypeOps {
    public static final String JNDI = "ObjectTypeOps#" + IObjectTypeOpsRemote.class.getName();

}
