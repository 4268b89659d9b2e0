/*
 * Bean-side contract with the same calls as the remote interface but without RemoteException, plus
 * getUser; it extends WLEnterpriseBean.
 */
package com.garderen.cms.server.ejb;

import weblogic.ejb.container.interfaces.WLEnterpriseBean;

public interface ProcessData_7mt58w_Intf extends WLEnterpriseBean {

	public void _put(Object value) throws com.garderen.cms.client.common.CMSException;

	public Object _get() throws com.garderen.cms.client.common.CMSException;

	public Object get(String name) throws com.garderen.cms.client.common.CMSException;

	public String[] getNames() throws com.garderen.cms.client.common.CMSException;

	/**
	 * getUser is declared only here and not in the remote interface, so remote clients cannot
	 * reach it through the stub.
	 */
	public String getUser() throws com.garderen.cms.client.common.CMSException;

	public void remove() throws com.garderen.cms.client.common.CMSException;

	public void remove(String name) throws com.garderen.cms.client.common.CMSException;

	public void set(String name, com.garderen.cms.client.common.WfDataType type, Object value) throws com.garderen.cms.client.common.CMSException;

	public void set(String name, Object value) throws com.garderen.cms.client.common.CMSException;

	public int size() throws com.garderen.cms.client.common.CMSException;

}
