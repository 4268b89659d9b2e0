/*
 * Exposes a wrapped content type as a bean. Each getter casts the object held by the superclass
 * back to ContentType and reads from it, so this class keeps no state of its own.
 */
package com.garderen.as.client.api.wrapper;

import com.garderen.as.client.api.bean.ContentBeanException;
import com.garderen.as.client.api.bean.ContentTypeBean;
import com.garderen.as.client.common.ContentTypeData;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.javabean.ContentType;
import com.garderen.ext.templating.util.RequestContext;

public class ContentTypeBeanImpl extends ObjectTypeBeanImpl implements ContentTypeBean {

	public ContentTypeBeanImpl(ContentType ct) {
		super(ct);
	}

	public ContentTypeBeanImpl(ContentType ct, RequestContext rc) {
		super(ct,rc);
	}

	@Override
	public String getBeanClassName() {
		ContentType ct = (ContentType) getWrappedObject();
		ContentTypeData ctd = ct.getData();
		return ctd. getBeanClassName();
	}

	@Override
	public String getViewerXslt() {
		ContentType ct = (ContentType) getWrappedObject();
		try {
			return (String) ct.getAttributeValue("vign-viewer-xslt");
		} catch (ApplicationException ex) {
			// The ApplicationException is rethrown as ContentBeanException, which needs no throws
			// clause here, so callers see the failure as unchecked.
			throw new ContentBeanException(ex);
		}
	}
}
