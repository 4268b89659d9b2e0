/*
 * Local contract the bean implements. It has the same ten operations as the remote interface, but
 * they declare only CMSException. It adds getUser, which neither the remote interface nor the
 * skeleton exposes.
 */
package com.garderen.cms.server.ejb;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.FileRecItemBundle;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.ejb.FileRecItem;

import weblogic.ejb.container.interfaces.WLEnterpriseBean;

public interface FileRecOps_3pwn5g_Intf extends WLEnterpriseBean {

	public FileRecItem finishFileSubmit() throws CMSException;

	public long startFileSnapshotDownload(ObjectId itemId) throws CMSException;

	public byte[] continueFileDownload(int numBytesRequested) throws CMSException;

	public FileRecItem finishFileSubmit(boolean updateBlankObjectId) throws CMSException;

	public void startFileSubmitWithId(ObjectId itemId) throws CMSException;

	public void remove() throws CMSException;

	public void finishFileDownload() throws CMSException;

	public void startFileSubmit(FileRecItemBundle fileRecItemBundle) throws CMSException;

	public void continueFileSubmit(byte[] fileBlock) throws CMSException;

	public long startFileDownload(ObjectId downloadItemId) throws CMSException;

	/**
	 * Not reachable through any skeleton index.
	 */
	public String getUser() throws CMSException;
}
