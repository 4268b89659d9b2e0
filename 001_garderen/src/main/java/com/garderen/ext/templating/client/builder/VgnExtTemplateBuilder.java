/*
 * Builds a template as a component container and gives it a unique name. update first runs the
 * container update, which copies components and regions. It then replaces the Name attribute with
 * the result of NameUtil.getUniqueContentInstanceName, using the current name, the template's
 * logical path, its content type and the user's locale.
 */
package com.garderen.ext.templating.client.builder;

import com.garderen.as.client.common.ref.ContentTypeRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.common.util.clone.NameUtil;
import com.garderen.ext.templating.client.javabean.Template;

public class VgnExtTemplateBuilder extends ContentComponentContainerBuilder {
	private static final long serialVersionUID = 7146922699994629846L;

	public Template build() throws ApplicationException, AuthorizationException, ValidationException {
		return (Template) super.build();
	}

	protected Template update(ManagedObject mo) throws ApplicationException, AuthorizationException, ValidationException {
		// Here the parent update runs first, unlike in the page builders, so the name is set after
		// the children are copied.
		Template template = (Template) super.update(mo);
		String templateName = (String) template.getAttributeValue("Name");
		template.setAttributeValue("Name", NameUtil.getUniqueContentInstanceName(templateName, templateName, template.getLogicalPath(), (ContentTypeRef) template.getObjectTypeRef(), getUserLocale()));

		return template;
	}
}
