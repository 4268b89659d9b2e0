/*
 * Base for a create-style action that copies from an existing object, whose id it keeps as the
 * source. The helper reads one named attribute from the source and writes it to the target.
 */
package com.garderen.as.client.common.be;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.IAttributedObject;

public abstract class ConcreteCloneAction extends ConcreteCreateAction implements ISourceObject {
	private String sourceObjectId;

	public ConcreteCloneAction(String sourceObjectId) {
		this.sourceObjectId = sourceObjectId;
		// The implicit ConcreteCreateAction constructor has already set CREATE, so this call must
		// come after it for the type to end up as CLONE.
		super.setType(ConcreteActionType.CLONE);
	}

	public String getSourceObjectId() {
		return sourceObjectId;
	}

	public void setSourceObjectId(String sourceObjectId) {
		this.sourceObjectId = sourceObjectId;
	}

	// helper method, so that implementing classes can do a one-liner
	protected void cloneAttributeValue(
		IAttributedObject sourceAo,
		IAttributedObject targetAo,
		String attrName)
			throws ApplicationException, ValidationException, AuthorizationException {
		targetAo.setAttributeValue(attrName, sourceAo.getAttributeValue(attrName));
	}

	private static final long serialVersionUID = -5597283752556626936L;
}
