/*
 * Builds a page as a component container. It writes the configured page ID into the ChannelVCMID
 * attribute and then delegates to the container builder's update, which copies components and
 * regions.
 */
package com.garderen.ext.templating.client.builder;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.ext.templating.client.javabean.Page;

public class VgnExtPageBuilder extends ContentComponentContainerBuilder {
	private static final long serialVersionUID = 8257907031013457402L;
	/**
	 * Null unless setPageId is called, in which case ChannelVCMID is set to null.
	 */
	private String pageId = null;

	public String getPageId() {
		return this.pageId;
	}

	public void setPageId(String pageId) {
		this.pageId = pageId;
	}

	public Page build() throws ApplicationException, AuthorizationException, ValidationException {
		return (Page) super.build();
	}

	protected Page update(ManagedObject mo) throws ApplicationException, AuthorizationException, ValidationException {
		Page page = (Page) mo;
		// Set before the parent update, so the value is already present when the linker runs.
		page.setAttributeValue("ChannelVCMID", getPageId());

		return (Page) super.update(page);
	}
}
