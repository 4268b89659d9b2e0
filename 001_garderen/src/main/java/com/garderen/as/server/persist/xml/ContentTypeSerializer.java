/*
 * Exports a content type as a contentType element. The start tag carries extensible application
 * object and VCM attributes. The body holds the inherited object type content followed by the XSD
 * file reference id, page reference and bean class name. Both flag methods return true, which
 * enables the inherited targetable and persistence type handling.
 */
package com.garderen.as.server.persist.xml;

import com.garderen.as.client.common.ContentTypeData;
import com.garderen.as.client.common.ref.StaticFileRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ContentType;
import com.garderen.as.client.javabean.ExtensibleApplicationObject;
import com.garderen.as.client.javabean.IExportXMLControl;
import com.garderen.util.XMLFilterWriter;

import java.io.IOException;

public class ContentTypeSerializer extends ObjectTypeSerializer
{
	public static final String CONTENTTYPE_ELEMENT = "contentType";
	public static final String CONTENTTYPE_FILEXSDREF_ELEMENT = "fileXSDRef";
	public static final String CONTENTTYPE_PAGEREF_ELEMENT = "pageRef";
	public static final String CONTENTTYPE_BEANCLASSNAME_ELEMENT = "beanClassName";

   	protected boolean supportsTargetable()
   	{
   		return true;
   	}

	protected boolean supportsPersistenceType()
	{
		return true;
	}

	protected void generateBeginXML(Object object, XMLFilterWriter writer, IExportXMLControl exportControl)
		throws ApplicationException, AuthorizationException, ValidationException, IOException
	{
		writer.startElement(CONTENTTYPE_ELEMENT);
		// Both attribute groups must be written before startElementContent, because after that
		// call the writer only accepts child content.
		generateExtensibleApplicationObjectAttributes((ExtensibleApplicationObject) object, writer);
		generateVCMAttributes((ExtensibleApplicationObject) object, writer);
		writer.startElementContent();
	}
   
	protected void generateBodyXML(Object object, XMLFilterWriter writer, IExportXMLControl exportControl)
		throws ApplicationException, AuthorizationException, ValidationException, IOException
	{
	   	// The inherited body comes first, so the three content type elements follow it in the
	   	// exported order.
	   	super.generateBodyXML(object, writer, exportControl);

	   	ContentType contentType = (ContentType) object;
	   	ContentTypeData ctd = contentType.getData();
	  	
		StaticFileRef fileXSDRef = ctd.getFileXSDRef();
		String pageRef = ctd.getPageRef();
		String beanClassName = ctd.getBeanClassName();
		
		// Only the id of the file reference is exported, and ContentTypeHandler reads it back as a
		// GUID and rebuilds a StaticFileRef from it.
		createElement(CONTENTTYPE_FILEXSDREF_ELEMENT, fileXSDRef == null ? null : fileXSDRef.getId(), false, writer);
		createElement(CONTENTTYPE_PAGEREF_ELEMENT, pageRef, false, writer); 
		createElement(CONTENTTYPE_BEANCLASSNAME_ELEMENT, beanClassName, false, writer);
	}
}
