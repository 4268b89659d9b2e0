package com.garderen.cms.client.ejb;

import javax.ejb.EJBObject;

/**
 * The EJB 2 remote view of the CMSOps session bean (what CMSOpsHome.create returns): the operations of
 * ICMSOps.
 */
public interface CMSOps extends EJBObject, ICMSOps {
    public static final String JNDI_NAME = "vignette.ejb.cms.CMSOps";
}
