/*
 * Reads a siteContentType XML element into a SiteContentType, using the element names defined on
 * SiteContentTypeSerializer so that import matches export. The siteId value becomes a SiteRef.
 * Each contentTypeAssociation child is parsed by its own SiteCTAssociationHandler, and the
 * resulting SiteContentTypeAssocData objects replace the stored list.
 */
package com.garderen.as.server.persist.xml;

import com.garderen.as.client.common.SiteContentTypeAssocData;
import com.garderen.as.client.common.SiteContentTypeData;
import com.garderen.as.client.common.ref.ObjectTypeRef;
import com.garderen.as.client.common.ref.SiteRef;
import com.garderen.as.client.javabean.IImportXMLControl;
import com.garderen.as.client.javabean.SiteContentType;
import com.garderen.util.VgnException;
import com.garderen.util.VgnObjectXmlHandler;

import java.util.HashSet;

public class SiteContentTypeHandler extends ExtensibleApplicationObjectHandler {
	public SiteContentTypeHandler(ObjectTypeRef otr,
			IImportXMLControl importControl) {
		super(otr, importControl);
	}

	protected void populateValueElementNames(HashSet elementNames)
			throws VgnException {
		super.populateValueElementNames(elementNames);
		elementNames.add(SiteContentTypeSerializer.SITECONTENTTYPE_SITEID_ELEMENT);
	}

	protected void populateNestedElementNames(HashSet elementNames)
			throws VgnException {
		super.populateNestedElementNames(elementNames);
		elementNames.add(SiteContentTypeSerializer.SITECONTENTTYPE_CONTENTTYPEASSOCIATION_ELEMENT);
	}

	protected VgnObjectXmlHandler getNestedElementHandler(String elementName)
			throws VgnException {
		if (elementName.equals(SiteContentTypeSerializer.SITECONTENTTYPE_CONTENTTYPEASSOCIATION_ELEMENT))
			return new SiteCTAssociationHandler(getImportControl());
		return super.getNestedElementHandler(elementName);
	}

	public void populateInstance(Object obj) throws VgnException {
		// Checked before super.populateInstance, so a wrong object type fails with
		// IllegalArgumentException before any field is written.
		if (!(obj instanceof SiteContentType))
			throw new IllegalArgumentException("Object is not a SiteContentType");

		super.populateInstance(obj);

		SiteContentType siteContentType = (SiteContentType) obj;
		SiteContentTypeData siteContentTypeData = siteContentType.getData();

		if (hasElementValue(SiteContentTypeSerializer.SITECONTENTTYPE_SITEID_ELEMENT)) {
			String siteId = (String) getElementValue(SiteContentTypeSerializer.SITECONTENTTYPE_SITEID_ELEMENT);
			siteContentTypeData.setSiteId(new SiteRef(siteId));
		}
		
		// The association list is cleared and rebuilt only when at least one
		// contentTypeAssociation element exists; without one the existing associations are kept.
		// Example: two stored associations and one in the XML leave exactly one.
		if (hasElementValue(SiteContentTypeSerializer.SITECONTENTTYPE_CONTENTTYPEASSOCIATION_ELEMENT)) {
			SiteCTAssociationHandler[] siteCTAssociationHandlers = (SiteCTAssociationHandler[]) (SiteCTAssociationHandler[]) getElementValue(
					SiteContentTypeSerializer.SITECONTENTTYPE_CONTENTTYPEASSOCIATION_ELEMENT);
			siteContentTypeData.clearContentTypeAssocs();
			for (int i = 0; i < siteCTAssociationHandlers.length; i++) {
				// getInstance on each child handler yields the association data, added in document
				// order.
				SiteContentTypeAssocData data = (SiteContentTypeAssocData) siteCTAssociationHandlers[i].getInstance();
				siteContentTypeData.addContentTypeAssocs(data);
			}
		}
	}
}
