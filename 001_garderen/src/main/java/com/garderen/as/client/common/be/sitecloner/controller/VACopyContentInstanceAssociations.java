/*
 * Site-cloner controller that copies content item associations for the instances of one content
 * type. It builds a VACopyContentItemAssociation for each item id it is given. Its display name
 * embeds the content type's name, so the type is looked up while the object is being constructed.
 */
package com.garderen.as.client.common.be.sitecloner.controller;

import com.garderen.as.client.common.be.BEMsg;
import com.garderen.as.client.common.be.VirtualAction;
import com.garderen.as.client.common.be.VirtualActionStep;
import com.garderen.as.client.common.be.controller.ContentInstanceAssociationsController;
import com.garderen.as.client.common.be.sitecloner.VACopyContentItemAssociation;
import com.garderen.as.client.common.ref.ContentTypeRef;
import com.garderen.as.client.javabean.ContentType;

public class VACopyContentInstanceAssociations extends ContentInstanceAssociationsController {
	private static final long serialVersionUID = 3777127711199373591L;

	/**
	 * @param siteId String
	 * @param contentTypeId ContentType ID
	 * @param step VirtualActionStep
	 */
	public VACopyContentInstanceAssociations(String siteId, String contentTypeId, VirtualActionStep step) {
		super(siteId, contentTypeId, step);
		// Any failure in the lookup is rethrown as an IllegalStateException that names the id.
		// This includes a NullPointerException from a null result along the chain. So an unknown
		// content type stops construction instead of leaving a controller without a display name.
		try {
			ContentType ct = ContentType.findById(new ContentTypeRef(contentTypeId));
			setDisplayName(BEMsg.getMsgObject("154", ct.getData().getName()));
		} catch (Exception e) {
			throw new IllegalStateException("Invalid content type id: " + contentTypeId, e);
		}
	}

	/**
	 * @see com.garderen.as.client.common.be.controller.ContentInstanceAssociationsController#getContentItemAction(java.lang.String)
	 */
	@Override
	protected VirtualAction getContentItemAction(String itemId) {
		return new VACopyContentItemAssociation(itemId, this);
	}
}
