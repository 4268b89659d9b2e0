/*
 * Site-cloner controller for static files. It keeps the FileAssociationsController behaviour and
 * changes only the per-item action: each item id it is asked about becomes a VACloneStaticFile
 * bound back to this controller.
 */
package com.garderen.as.client.common.be.sitecloner.controller;

import com.garderen.as.client.common.AsObjectType;
import com.garderen.as.client.common.be.BEMsg;
import com.garderen.as.client.common.be.VirtualAction;
import com.garderen.as.client.common.be.VirtualActionStep;
import com.garderen.as.client.common.be.controller.FileAssociationsController;
import com.garderen.as.client.common.be.sitecloner.VACloneStaticFile;

public class VACloneStaticFiles extends FileAssociationsController
{
	private static final long serialVersionUID = -6068335815889776722L;

	/**
	 * @param siteId String
	 * @param step VirtualActionStep
	 */
	public VACloneStaticFiles(String siteId, VirtualActionStep step)
	{
		super(siteId, step);
		// The display name comes from message key 152, with the name of AsObjectType.STATICFILE
		// passed as its argument.
		setDisplayName(BEMsg.getMsgObject("152", AsObjectType.STATICFILE.getName()));
	}
		
	/**
	 * @see com.garderen.as.client.common.be.controller.FileAssociationsController#getContentItemAction(java.lang.String)
	 */
	@Override
	protected VirtualAction getContentItemAction(String itemId)
	{
		return new VACloneStaticFile(itemId, this);
	}	
}
