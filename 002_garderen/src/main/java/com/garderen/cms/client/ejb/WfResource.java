/*
 * Remote base for the group, role and user resource interfaces, adding only a name whose declared
 * bound is 80 characters.
 */
package com.garderen.cms.client.ejb;

import com.garderen.cms.client.common.CMSException;

import java.rmi.RemoteException;

public interface WfResource extends WfEntity {
    public static final String JNDI_NAME = "vignette.ejb.cms.WfResource";
    public static final int MAX_NAME_LENGTH = 80;

    public String getName() throws CMSException, RemoteException;
}
