/*
 * Looks up a managed object by external item id through the static commonlib helper, then wraps it
 * as a bean for the request context.
 */
package com.garderen.ext.templating.mvc.jslib;

import com.garderen.as.client.api.bean.BeanFactory;
import com.garderen.as.client.api.bean.BeanFactoryFactory;
import com.garderen.as.client.api.bean.ManagedObjectBean;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.ext.templating.util.RequestContext;

public class EnrichmentContentTagSupport {

	public ManagedObjectBean enrichmentcontent(RequestContext requestContext, String externalItemId) throws ApplicationException, ValidationException {

		// This lookup takes only the external id; the request context is used afterwards, when the
		// bean is created.
		ManagedObject mo = com.garderen.ext.templating.commonlib.EnrichmentContentTagSupport.enrichmentContent(externalItemId);
		BeanFactory beanFactory = BeanFactoryFactory.getFactory();
		// The bean factory is fetched on each call rather than kept in a field.
		return beanFactory.createBean(mo, requestContext);
	}

}
