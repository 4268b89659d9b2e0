/*
 * Writes a content type as a "contentType" XML element. The opening tag carries the
 * application-object attributes and the VCM attributes. The body holds the inherited object-type
 * content, followed by up to three optional child elements. ContentTypeHandler reads these
 * constants back, so renaming one breaks importing older exports.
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

	protected void generateBeginXML (Object object, XMLFilterWriter writer,
		IExportXMLControl exportControl)
		throws ApplicationException, AuthorizationException, ValidationException, IOException
	{
		// The attributes are written between startElement and startElementContent, the same order
		// used for the other elements written in this package.
		writer.startElement (CONTENTTYPE_ELEMENT);
		generateExtensibleApplicationObjectAttributes ((ExtensibleApplicationObject) object, writer);
		generateVCMAttributes ((ExtensibleApplicationObject) object, writer);
		writer.startElementContent();
	}

	protected void generateBodyXML (Object object, XMLFilterWriter writer,
		IExportXMLControl exportControl)
		throws ApplicationException, AuthorizationException, ValidationException, IOException
	{
		// The inherited body elements are written before the content-type elements, so they come
		// first inside contentType.
		super.generateBodyXML (object, writer, exportControl);

		ContentType contentType	= (ContentType) object;
		ContentTypeData ctd = (ContentTypeData) contentType.getData();
		StaticFileRef fileXSDRef = ctd.getFileXSDRef();
		String pageRef = ctd.getPageRef();
		String beanClassName = ctd.getBeanClassName();

		// A null field writes no element at all. On import, the handler's hasElementValue checks
		// then leave that field unset.
		if (fileXSDRef != null)
		{
			// Only the file reference's id is written, and ContentTypeHandler rebuilds a
			// StaticFileRef from that id.
			createElement (CONTENTTYPE_FILEXSDREF_ELEMENT, fileXSDRef.getId(), false, writer);
		}

		if (pageRef != null)
		{
			createElement (CONTENTTYPE_PAGEREF_ELEMENT, pageRef, false, writer);
		}

		if (beanClassName != null)
		{
			createElement (CONTENTTYPE_BEANCLASSNAME_ELEMENT, beanClassName, false, writer);
		}
	}
}
