/*
 * Builds a content-instance page as a component container. It stores the configured content
 * instance ID in the page's ContentInstanceID attribute, and only then runs the shared component
 * and region copying in the container builder.
 */
package com.garderen.ext.templating.client.builder;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.ext.templating.client.javabean.ContentInstancePage;

public class VgnExtContentInstancePageBuilder extends ContentComponentContainerBuilder {
	private static final long serialVersionUID = 8637907031013457402L;
	/**
	 * Null unless it has been set, and a null value is written to the attribute as is.
	 */
	private String contentInstanceId = null;

	public void setContentInstanceId(String contentInstanceVCMId) {
		this.contentInstanceId = contentInstanceVCMId;
	}

	public String getContentInstanceId() {
		return this.contentInstanceId;
	}

	public ContentInstancePage build() throws ApplicationException, AuthorizationException, ValidationException {
		return (ContentInstancePage) super.build();
	}

	protected ContentInstancePage update(ManagedObject mo) throws ApplicationException, AuthorizationException, ValidationException {
		ContentInstancePage ciPage = (ContentInstancePage) mo;
		// The attribute is set first, so it is already on the page when the parent update copies
		// children and calls the linker.
		ciPage.setAttributeValue("ContentInstanceID", getContentInstanceId());

		return (ContentInstancePage) super.update(ciPage);
	}
}
