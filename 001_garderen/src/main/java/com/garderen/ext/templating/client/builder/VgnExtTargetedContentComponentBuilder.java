/*
 * Builds a targeted content component through the content component builder and then copies the
 * targeting rule it refers to. If the rule attribute holds a valid GUID, a factory builder builds
 * the rule object and commits it. The new rule's ID then replaces the attribute value, so the copy
 * points to its own rule.
 */
package com.garderen.ext.templating.client.builder;

import com.garderen.as.client.common.builder.BuilderFactory;
import com.garderen.as.client.common.builder.ManagedObjectBuilder;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.ext.templating.client.javabean.TargetedContentComponent;
import com.garderen.util.GUID;

public class VgnExtTargetedContentComponentBuilder extends ContentComponentBuilder {
	private static final long serialVersionUID = -1962825121577220986L;

	public TargetedContentComponent build() throws ApplicationException, AuthorizationException, ValidationException {
		TargetedContentComponent tcc = (TargetedContentComponent) super.build();

		// Read from the built copy, so this is the rule ID the copy carries after the parent
		// build.
		String targetingContentRuleId = (String) tcc.getAttributeValue(TargetedContentComponent.getAttrTargetingContentRule());

		if (GUID.isValid(targetingContentRuleId)) {
			ManagedObjectBuilder trBuilder = BuilderFactory.getInstance(new ManagedObjectVCMRef(targetingContentRuleId));
			ManagedObject tr = trBuilder.build();

			tr.commit();

			// Stores the committed rule's ID string. An invalid or null ID skips this block and
			// leaves the attribute untouched.
			tcc.setAttributeValue(TargetedContentComponent.getAttrTargetingContentRule(), tr.getContentManagementId().getId());

			setHasCommittedChildren(true);
		}

		return tcc;
	}
}
