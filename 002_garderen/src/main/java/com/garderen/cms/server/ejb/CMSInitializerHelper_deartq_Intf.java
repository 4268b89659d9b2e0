/*
 * Contract the wrappers cast pooled beans to, adding initialize and getUser to the container's
 * bean interface.
 */
package com.garderen.cms.server.ejb;

import com.garderen.cms.client.common.CMSException;

import weblogic.ejb.container.interfaces.WLEnterpriseBean;

public interface CMSInitializerHelper_deartq_Intf extends WLEnterpriseBean {
   String getUser() throws CMSException;

   void initialize() throws CMSException;
}
