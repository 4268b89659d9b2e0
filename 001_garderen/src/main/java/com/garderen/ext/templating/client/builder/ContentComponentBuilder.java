/*
 * Builds a copy of a content component from the source object that the base builder's object
 * creator supplies. Before delegating to the base build, it clears channel associations and the
 * publish and unpublish dates. It also places the copy under a fixed system logical path unless a
 * path was already set. The update override clears the first key attribute on the copy and, when
 * the source has a non-empty component name, turns on the update-default-label flag before
 * delegating.
 */
package com.garderen.ext.templating.client.builder;

import com.garderen.as.client.common.AttributeDefinitionData;
import com.garderen.as.client.common.builder.ContentInstanceBuilder;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.common.util.StringUtil;
import com.garderen.ext.templating.client.javabean.ContentComponent;

public class ContentComponentBuilder extends ContentInstanceBuilder {
	private static final long serialVersionUID = 5944883151205437259L;

	@Override
	public ContentComponent getSourceManagedObject() throws ApplicationException, ValidationException {
		// Narrows the source to ContentComponent, so a ClassCastException results if the creator
		// supplies any other type.
		return (ContentComponent) getObjectCreator().getSourceManagedObject();
	}

	@Override
	public ContentComponent build() throws ApplicationException, AuthorizationException, ValidationException {
		// These are cleared before delegating, so the base build receives null channel
		// associations and dates.
		setChannelAssociations(null);
		setPublishDate(null);
		setUnpublishDate(null);

		// An explicitly set logical path wins, and the fixed system folder applies only when none
		// was set.
		if (!isSetLogicalPath()) {
			setLogicalPath("/VgnExtTemplating/System/ContentComponents");
		}

		return (ContentComponent) super.build();
	}

	protected ContentComponent update(ManagedObject mo) throws ApplicationException, AuthorizationException, ValidationException {
		ContentComponent cc = (ContentComponent) mo;

		// Key attributes come from the object type's definition. Only the first one is nulled on
		// the copy, and nothing happens when the type returns null or defines none.
		AttributeDefinitionData[] pkArray = cc.getObjectType().getData().getKeyAttributeDefinitions();

		if (pkArray != null && pkArray.length > 0) {
			cc.setAttributeValue(pkArray[0].getName(), null);
		}

		ContentComponent source = getSourceManagedObject();

		// A null source or an empty component name leaves the default-label flag as it was.
		if ((source != null) && (!StringUtil.isEmpty(source.getComponentName()))) {
			setUpdateDefaultLabel(true);
		}

		return (ContentComponent) super.update(cc);
	}
}
