/*
 * Writes a content instance to XML as a contentInstance element. Its attributes carry VCM,
 * optional scheduling date and locale data, and its children carry the content type id,
 * attributes, relations, optional channel associations, asset externals, the friendly URL and the
 * targeting rule.
 */
package com.garderen.as.server.persist.xml;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ContentInstance;
import com.garderen.as.client.javabean.IExportXMLControl;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.util.XMLFilterWriter;

import java.io.IOException;

public class ContentInstanceSerializer extends ContentItemSerializer
{
	public static final String CONTENTINSTANCE_ELEMENT 				  = "contentInstance";
	public static final String CONTENTINSTANCE_CONTENTTYPEID_ELEMENT  = "contentTypeId";
   
	protected void generateBeginXML(Object object, XMLFilterWriter writer, IExportXMLControl exportControl)
         throws ApplicationException, AuthorizationException, ValidationException, IOException
   {
		ManagedObject managedObject = (ManagedObject) object;
	  
		writer.startElement(CONTENTINSTANCE_ELEMENT);
		generateVCMAttributes(managedObject, writer);
	 	
	 	// Scheduling dates are exported only when the export control asks for them. The other
	 	// attribute groups are always written.
	 	if (exportControl.getProcessSchedulingDates()) {
	 		generateSchedulingDatesAttributes(managedObject, writer);
	 	}
	 	generateLocaleAttributes(managedObject, writer);

	 	// Every attribute of the element must be written before this call, which switches the
	 	// writer to child content.
	 	writer.startElementContent();
   }
   
	protected void generateBodyXML(Object object, XMLFilterWriter writer, IExportXMLControl exportControl)
		throws ApplicationException, AuthorizationException, ValidationException, IOException
	{
		ContentInstance contentInstance = (ContentInstance) object;
	  
		// The element name matches the contentTypeId value element that ContentInstanceHandler
		// registers for import.
		createElement(CONTENTINSTANCE_CONTENTTYPEID_ELEMENT, contentInstance.getObjectType().getId().getId(), false, writer);
		
		generateAttributedObjectAttributeXML(contentInstance, writer);
	  
		generateRelationInstanceXML(contentInstance, writer);

		if (exportControl.getProcessChannelAssocs()) {
			generateChannelAssociationXML(contentInstance, writer);
		}
		
		generateAssetExternalElements(contentInstance, writer);
		
		generateFurlElement(contentInstance, writer);
		
		generateTargetingRuleElement(contentInstance, writer);
	}
}
