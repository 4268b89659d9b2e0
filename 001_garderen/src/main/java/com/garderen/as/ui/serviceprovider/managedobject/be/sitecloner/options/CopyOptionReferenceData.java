/*
 * Builds an XML selection of copy options with localized labels. "none" and "clone" are always
 * offered, and "ref" sits between them unless the "ctid" in the parent relation attributes names a
 * descriptor content type.
 */
package com.garderen.as.ui.serviceprovider.managedobject.be.sitecloner.options;

import com.garderen.as.client.common.be.sitecloner.ContentTypeCopyOption;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.AttributedObject;
import com.garderen.as.ui.serviceprovider.managedobject.be.sitecloner.SiteCloneUtils;
import com.garderen.wcm.widgets.base.referencedata.IReferenceData;

import java.util.Locale;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

public class CopyOptionReferenceData implements IReferenceData {

	public Object getReferenceData(Map context) throws ApplicationException {		
		StringBuffer sb = new StringBuffer();
		HttpServletRequest request = (HttpServletRequest)context.get("CONTEXT_REQUEST");
		Locale locale = request.getLocale();
		sb.append("<selection>");
		sb.append("<option>");
		sb.append("<value>").append("none").append("</value>");
		sb.append("<name>").append(ContentTypeCopyOption.getMsgObject("none").localize(locale)).append("</name>");
		sb.append("</option>");
		
		// "ref" is offered by default. For example, with no ctid the options are none, ref and
		// clone.
		boolean copyAssociationsNeeded = true;
		try {
			AttributedObject ao = ((AttributedObject)request.getAttribute("parentRelationAttr"));
			if (ao != null && ao.getAttributeValue("ctid") != null) {
				String ctId = (String) ao.getAttributeValue("ctid");
				// Only a 40-character ctid is checked. isDescriptor loads the content type and
				// tests its Java class against the descriptor interfaces that can be loaded, so
				// "ref" is dropped only for a matching type.
				if (ctId.length()==40 && SiteCloneUtils.isDescriptor(ctId)) {
					copyAssociationsNeeded = false;
				}
			}
		} catch (ValidationException e) {
			// A ValidationException from the lookup is wrapped, while an ApplicationException
			// passes through unchanged.
			throw ApplicationException.getOne(this, e);
		}
		
		if (copyAssociationsNeeded) {
			sb.append("<option>");
			sb.append("<value>").append("ref").append("</value>");
			sb.append("<name>").append(ContentTypeCopyOption.getMsgObject("ref").localize(locale)).append("</name>");
			sb.append("</option>");
		}

		sb.append("<option>");
		sb.append("<value>").append("clone").append("</value>");
		sb.append("<name>").append(ContentTypeCopyOption.getMsgObject("clone").localize(locale)).append("</name>");
		sb.append("</option>");
				
		sb.append("</selection>");		
		return sb.toString();
	}

}
