/*
 * Component menu builder base that records the region scope, name and component id, and looks up
 * the component's content object by that id. It also derives the template-scope and page-preview
 * flags kept in CommonMenuBuilderBase.
 */
package com.garderen.ext.templating.menu.builder;

import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.ext.templating.client.javabean.ContentComponent;
import com.garderen.ext.templating.client.javabean.Template;
import com.garderen.ext.templating.util.RequestContext;

public abstract class ContentComponentMenuBuilder extends CommonMenuBuilderBase implements IComponentMenuBuilder {
	// Support for Components

	private String componentId = null;

	public String getComponentId() {
		return componentId;
	}

	public void setComponentId(String componentId) {
		this.componentId = componentId;
	}

	private ContentComponent contentComponent = null;

	public ContentComponent getContentComponent() {
		return contentComponent;
	}

	public void setContentComponent(ContentComponent contentComponent) {
		this.contentComponent = contentComponent;
	}

	@Override
	public void initialize(RequestContext rc, String scope, String name, String componentId)
			throws ApplicationException, ValidationException, AuthorizationException {
		// The base initialization runs before any field below is set; a null componentId leaves
		// the content component as it was.
		this.initialize(rc);
		setRegionScope(scope);
		setRegionName(name);
		this.setComponentId(componentId);
		if (getComponentId() != null) {
			ManagedObjectVCMRef vcmRef = new ManagedObjectVCMRef(getComponentId());
			this.setContentComponent((ContentComponent) ManagedObject.findByContentManagementId(vcmRef));
		}
		// Only the exact, case-sensitive scope "template" marks a template-scoped region; a null
		// scope leaves the flag at its prior value, which is false by default.
		if (scope != null) {
			this.setTemplateScopedRegion(scope.equals("template"));
		}
		// Preview is true for any target that is not a Template, including a null target, because
		// instanceof is false for null.
		this.setPagePreview(!(getTargetObject() instanceof Template));
	}
}
