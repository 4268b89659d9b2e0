/*
 * Writes a SiteContentType as a siteContentType XML element whose names are the public constants
 * read back by SiteContentTypeHandler. The begin step opens the element with its application
 * object and VCM attributes. The body step writes the siteId and then one contentTypeAssociation
 * child per association, each holding a contentTypeId.
 */
package com.garderen.as.server.persist.xml;

import com.garderen.as.client.common.AppObjectId;
import com.garderen.as.client.common.SiteContentTypeAssocData;
import com.garderen.as.client.common.SiteContentTypeData;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ExtensibleApplicationObject;
import com.garderen.as.client.javabean.IExportXMLControl;
import com.garderen.as.client.javabean.SiteContentType;
import com.garderen.util.XMLFilterWriter;

import java.io.IOException;

public class SiteContentTypeSerializer extends ExtensibleApplicationObjectSerializer {
	public static final String SITECONTENTTYPE_ELEMENT = "siteContentType";
	public static final String SITECONTENTTYPE_SITEID_ELEMENT = "siteId";
	public static final String SITECONTENTTYPE_CONTENTTYPEASSOCIATION_ELEMENT = "contentTypeAssociation";
	public static final String SITECONTENTTYPE_CONTENTTYPEASSOCIATION_CONTENTTYPEID_ELEMENT = "contentTypeId";

	protected void generateBeginXML(Object object, XMLFilterWriter writer, IExportXMLControl exportControl)
			throws ApplicationException, ValidationException, IOException {
		writer.startElement(SITECONTENTTYPE_ELEMENT);
		generateExtensibleApplicationObjectAttributes((ExtensibleApplicationObject) object, writer);
		generateVCMAttributes((ExtensibleApplicationObject) object, writer);
		// Attributes are written between startElement and startElementContent; the body written
		// afterwards goes inside the element.
		writer.startElementContent();
	}

	protected void generateBodyXML(Object object, XMLFilterWriter writer, IExportXMLControl exportControl)
			throws ApplicationException, ValidationException, IOException {
		SiteContentType siteContentType = (SiteContentType) object;
		SiteContentTypeData siteContentTypeData = siteContentType.getData();
		
		// The site id has to be set, since getSiteId().getId() is dereferenced without a null
		// check.
		createElement(SITECONTENTTYPE_SITEID_ELEMENT, siteContentTypeData.getSiteId().getId(),
				false, writer);

		SiteContentTypeAssocData[] sctads = siteContentTypeData.getContentTypeAssocs();
		for (int i = 0; i < sctads.length; i++) {
			writer.startElement(SITECONTENTTYPE_CONTENTTYPEASSOCIATION_ELEMENT);
			AppObjectId ctaId = sctads[i].getId();
			// mgmtId is written only for associations that carry an id, so one without an id is
			// exported with its contentTypeId alone.
			if (ctaId != null) {
				writer.writeAttribute("mgmtId", ctaId.getId());
			}
			writer.startElementContent();
			// getContentTypeId is dereferenced directly, so each association needs a content type
			// id.
			createElement(SITECONTENTTYPE_CONTENTTYPEASSOCIATION_CONTENTTYPEID_ELEMENT,
					sctads[i].getContentTypeId().getId(), false, writer);
			writer.endElement();
		}
	}
}
