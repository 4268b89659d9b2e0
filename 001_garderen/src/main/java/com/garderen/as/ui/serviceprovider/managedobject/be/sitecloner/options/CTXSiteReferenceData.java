/*
 * Builds an XML <selection> of <option> value/name pairs that lists the content types offered for
 * a site clone. If the parent relation attributes already hold a "ctid", only that one type is
 * offered. Otherwise the site id is read from the ".vui.context.rootId" request parameter, and the
 * list is the StaticFile object type followed by the site's in-context creation content types.
 * Display names use the request locale, and RemoteException and ValidationException are rethrown
 * as ApplicationException.
 */
package com.garderen.as.ui.serviceprovider.managedobject.be.sitecloner.options;

import com.garderen.as.client.common.AsObjectType;
import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.common.ref.ObjectTypeRef;
import com.garderen.as.client.common.ref.SiteRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.AttributedObject;
import com.garderen.as.client.javabean.ContentType;
import com.garderen.as.client.javabean.ObjectType;
import com.garderen.as.common.util.ContentTypeCatalog;
import com.garderen.util.GUID;
import com.garderen.util.XmlUtil;
import com.garderen.wcm.widgets.base.referencedata.IReferenceData;

import java.rmi.RemoteException;
import java.util.Locale;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

/**
 * The <code>CTXSiteReferenceData</code> class. This is used to populate the
 * content types corresponding to the site clone's source site, i.e. the
 * content types available for in-context creation on that site. We add
 * StaticFile explicitly first as it would not always be in the list of
 * content types.
 */
public class CTXSiteReferenceData implements IReferenceData {

	public Object getReferenceData(Map context) throws ApplicationException {
		StringBuilder sb = new StringBuilder();
		sb.append("<selection>");
		try {
			HttpServletRequest request = (HttpServletRequest) context
					.get("CONTEXT_REQUEST");
			Locale locale = request.getLocale();
			// The StaticFile type is looked up before either branch runs, so a failed lookup here
			// fails the "ctid" branch too, even though that branch never uses it.
			ObjectType sfObjectType = ObjectType
					.findByName(AsObjectType.STATICFILE.getName());
			String sfObjectTypeId = sfObjectType.getContentManagementId()
					.getId();
			String sfObjectTypeName = sfObjectType.getData().getDisplayName(
					locale);

			AttributedObject ao = (AttributedObject) request
					.getAttribute("parentRelationAttr");
			// An existing ctid narrows the choices to that single type, shown by its localized
			// display name.
			if (ao != null && ao.getAttributeValue("ctid") != null) {
				String ctId = (String) ao.getAttributeValue("ctid");
				// Only a 40-character id is looked up; any other value leaves the selection empty.
				if (ctId != null && ctId.length() == 40) {
					ObjectType ct = ObjectType
							.findByContentManagementId(
									new ManagedObjectVCMRef(ctId),
									new RequestParameters(true));
					// A type that is not found adds no option, so the result is just
					// "<selection></selection>".
					if (ct != null) {
						sb.append("<option>");
						sb.append("<value>").append(ctId).append("</value>");
						sb.append("<name>").append(
								XmlUtil.xmlEscape(ct.getData().getDisplayName(
										locale))).append("</name>");
						sb.append("</option>");
					}
				}
			} else {
				String siteId = request.getParameter(".vui.context.rootId");
				// A missing or invalid root id also yields an empty selection.
				if (GUID.isValid(siteId)) {
					ManagedObjectVCMRef siteVCMRef = new ManagedObjectVCMRef(
							siteId);
					ObjectTypeRef otRef = siteVCMRef.getObjectTypeRef();
					// The object type is read from the id itself, without loading the object. Only
					// ids whose type matches the site type id go on, and the cast to SiteRef below
					// relies on this check.
					if (otRef != null
							&& "SITE00000000000000000000000000000000TYPE"
									.equals(otRef.getId())) {
						SiteRef siteRef = (SiteRef) siteVCMRef
								.asManagedObjectRef();

						// StaticFile is always listed first in this branch, whatever the catalog
						// returns.
						sb.append("<option>");
						sb.append("<value>").append(sfObjectTypeId).append(
								"</value>");
						sb.append("<name>").append(
								XmlUtil.xmlEscape(sfObjectTypeName))
								.append("</name>");
						sb.append("</option>");
						
						ContentType[] ctArray = ContentTypeCatalog
								.getContentTypeListForInContextCreation(siteRef);
						// A null catalog result leaves StaticFile as the only option.
						if (ctArray != null) {
							for (ContentType ct : ctArray) {
								String ctId = ct.getContentManagementId().getId();
								sb.append("<option>");
								sb.append("<value>").append(ctId).append(
										"</value>");
								sb
										.append("<name>")
										.append(
												XmlUtil
														.xmlEscape(ct.getData()
																.getDisplayName(
																		locale)))
										.append("</name>");
								sb.append("</option>");
							}
						}
					}
				}
			}

			// The closing tag is added inside the try, so a caught exception is rethrown and no
			// partial XML is returned.
			sb.append("</selection>");
		} catch (RemoteException e) {
			throw ApplicationException.getOne(this, e);
		} catch (ValidationException e) {
			throw ApplicationException.getOne(this, e);
		}
		return sb.toString();
	}
}
