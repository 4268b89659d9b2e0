/*
 * Local requester view extending EJBLocalObject directly. It has the same name, process list and
 * event receipt as WfRequester and throws only CMSException, yet still returns remote WfProcess
 * objects.
 */
package com.garderen.cms.client.ejb;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.WfEventAuditBundle;

import javax.ejb.EJBLocalObject;

public interface WfRequesterLocal extends EJBLocalObject {
    public static final String JNDI_NAME = "vignette.ejb.cms.WfRequesterLocal";
    public static final int MAX_NAME_LENGTH = 80;

    public String getName() throws CMSException;
    public WfProcess[] getProcesses() throws CMSException;
    public void receiveEvent(WfEventAuditBundle event) throws CMSException;
}
