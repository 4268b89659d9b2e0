/*
 * Controller for one content type within a site that builds a VACloneContentInstance for a given
 * instance id, passing itself as that action's controller. The constructor resolves the content
 * type only to put its name into the display name.
 */
package com.garderen.as.client.common.be.sitecloner.controller;

import com.garderen.as.client.common.be.BEMsg;
import com.garderen.as.client.common.be.VirtualAction;
import com.garderen.as.client.common.be.VirtualActionStep;
import com.garderen.as.client.common.be.controller.ContentInstanceAssociationsController;
import com.garderen.as.client.common.be.sitecloner.VACloneContentInstance;
import com.garderen.as.client.common.ref.ContentTypeRef;
import com.garderen.as.client.javabean.ContentType;

public class VACloneContentInstanceAssociations extends ContentInstanceAssociationsController {

	private static final long serialVersionUID = 4891175181010653284L;

	public VACloneContentInstanceAssociations(String siteId, String contentTypeId, VirtualActionStep step) {
		super(siteId, contentTypeId, step);
		// Any failure while loading the type or reading its name surfaces as an
		// IllegalStateException that carries the id, so construction stops. This includes a lookup
		// that returns null.
		try {
			ContentType ct = ContentType.findById(new ContentTypeRef(contentTypeId));

			setDisplayName(
					BEMsg.getMsgObject("152",
							ct.getData().getName()
					));
		} catch (Exception e) {
			throw new IllegalStateException("Invalid content type id: "+contentTypeId, e);
		}
	}

	protected VirtualAction getContentItemAction(String instanceId) {
		return new VACloneContentInstance(instanceId,this);
	}

}
