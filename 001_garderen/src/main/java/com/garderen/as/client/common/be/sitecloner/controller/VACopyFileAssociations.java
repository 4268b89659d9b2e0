/*
 * Site-cloner controller that reuses FileAssociationsController to copy file associations. For
 * each item id it is asked about, it swaps in a VACopyContentItemAssociation bound to this
 * controller. It shares that action class with VACopyContentInstanceAssociations and differs from
 * it only in base class and display name.
 */
package com.garderen.as.client.common.be.sitecloner.controller;

import com.garderen.as.client.common.be.BEMsg;
import com.garderen.as.client.common.be.VirtualAction;
import com.garderen.as.client.common.be.VirtualActionStep;
import com.garderen.as.client.common.be.controller.FileAssociationsController;
import com.garderen.as.client.common.be.sitecloner.VACopyContentItemAssociation;

public class VACopyFileAssociations extends FileAssociationsController {
	private static final long serialVersionUID = 7265464368093763859L;

	/**
	 * @param siteId String
	 * @param step VirtualActionStep
	 */
	public VACopyFileAssociations(String siteId, VirtualActionStep step) {
		super(siteId, step);
		setDisplayName(BEMsg.getMsgObject("155"));
	}

	/**
	 * @see com.garderen.as.client.common.be.controller.FileAssociationsController#getContentItemAction(java.lang.String)
	 */
	@Override
	protected VirtualAction getContentItemAction(String itemId) {
		return new VACopyContentItemAssociation(itemId, this);
	}
}
