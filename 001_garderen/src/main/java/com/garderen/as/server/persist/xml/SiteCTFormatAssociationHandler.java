/*
 * Extends format association import for content instances that carry site content type formats.
 * During population, each related SiteContentTypeFormats row has its FormatName rewritten to the
 * stored spelling of the first presentation format that matches it without regard to case. After
 * the base commit, the instance's SiteID attribute is resolved to a Site and the related rows are
 * passed to commitFormatAssociations for that site.
 */
package com.garderen.as.server.persist.xml;

import com.garderen.as.client.common.AttributeData;
import com.garderen.as.client.common.ref.ObjectTypeRef;
import com.garderen.as.client.common.ref.SiteRef;
import com.garderen.as.client.javabean.AttributedObject;
import com.garderen.as.client.javabean.ContentInstance;
import com.garderen.as.client.javabean.IImportXMLControl;
import com.garderen.as.client.javabean.IPagingList;
import com.garderen.as.client.javabean.Site;
import com.garderen.ext.templating.client.javabean.PresentationFormat;
import com.garderen.util.VgnException;

public class SiteCTFormatAssociationHandler extends FormatAssociationHandler {

	public SiteCTFormatAssociationHandler(ObjectTypeRef otr,
			IImportXMLControl controlInterface) {
		super(otr,controlInterface);
	}

	private static final String SITE_ID = "SiteID";
	
	public void populateInstance( Object obj ) throws VgnException
	{
		// Base population runs first, so the relations read below already reflect the parsed XML.
		super.populateInstance(obj);
		ContentInstance ci = (ContentInstance)obj;
		
		AttributedObject[] attributedObjects = ci.getRelations( "SiteContentTypeFormats");
		// With no related rows there is nothing to normalize.
		if ( attributedObjects != null )
		{
		for (AttributedObject attributedObject : attributedObjects) {
			String formatName = (String)attributedObject.getAttributeValue("FormatName");
			
			PresentationFormat existingFormat = null;
			// Matching ignores case, and the first match is taken; for example, a row naming
			// "article" is rewritten to "Article" if that is the existing format's name, while a
			// row with no match keeps its value.
			IPagingList plist = PresentationFormat.findByNameIgnoreCase(formatName);
			if (plist.size() > 0) {
				existingFormat = (PresentationFormat ) plist.get(0);
				attributedObject.setAttributeValue("FormatName", existingFormat.getName());
			}
		
		}
		}
		
	}

	@Override
	protected void commit( Object obj ) throws VgnException
    {
		// The base commit runs before the site associations, so the instance is stored before they
		// are written.
		super.commit(obj);
		commitSiteCtFormatAssociations( (ContentInstance) obj );
    }

	protected void commitSiteCtFormatAssociations(ContentInstance ci) throws VgnException
	{
		AttributedObject[] attributedObjects = ci.getRelations( "SiteContentTypeFormats");
		
		if ( null != attributedObjects )
		{
			// The SiteID attribute value is turned into a SiteRef through toString; a missing
			// attribute, a null value or an unknown site skips the association commit without an
			// error.
			AttributeData attributeData = ci.getAttribute(SITE_ID);
			if (attributeData != null && attributeData.getValue() != null) {
				SiteRef siteRef = new SiteRef( attributeData.getValue().toString() );
				Site site = Site.findById(siteRef);
				if (site != null) {
					commitFormatAssociations(site,attributedObjects);
				}
			}
		}
	}
}
