/*
 * Reads a content type back from imported XML. It extends the object-type handling with three
 * extra child elements: the page reference, the XSD file reference and the bean class name. It
 * types the XSD reference as a GUID and copies whichever of these elements are present onto the
 * ContentType's ContentTypeData, after the superclass has filled in the common fields. The element
 * names come from ContentTypeSerializer, so both classes must keep the same names for an export to
 * import again.
 */
package com.garderen.as.server.persist.xml;

import com.garderen.as.client.common.ContentTypeData;
import com.garderen.as.client.common.DataType;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.common.ref.ObjectTypeRef;
import com.garderen.as.client.common.ref.StaticFileRef;
import com.garderen.as.client.javabean.ContentType;
import com.garderen.as.client.javabean.IImportXMLControl;
import com.garderen.util.VgnException;

import java.util.HashSet;

public class ContentTypeHandler extends ObjectTypeHandler
{
	public ContentTypeHandler (ObjectTypeRef otr, IImportXMLControl importControl)
	{
		super (otr, importControl);
	}

	/**
	 * Creates a HashSet of the possible element names for the handler
	 */
	protected void populateValueElementNames (HashSet elementNames) throws VgnException
	{
		super.populateValueElementNames (elementNames);
		elementNames.add (ContentTypeSerializer.CONTENTTYPE_PAGEREF_ELEMENT);
		elementNames.add (ContentTypeSerializer.CONTENTTYPE_FILEXSDREF_ELEMENT);
		elementNames.add (ContentTypeSerializer.CONTENTTYPE_BEANCLASSNAME_ELEMENT);
	}

	/**
	 * Returns the DataType of the element, given the name.
	 */
	public Object getValueElementType (String elementName) throws VgnException
	{
		// Only the XSD reference gets its own type here. The page reference and the bean class
		// name take whatever type the superclass returns for them.
		if (elementName.equals (ContentTypeSerializer.CONTENTTYPE_FILEXSDREF_ELEMENT))
		{
			return DataType.GUID;
		}
		else
		{
			return super.getValueElementType (elementName);
		}
	}

	/**
	 * This will populate the given instance with data stored in the xml
	 * file.
	 */
	public void populateInstance (Object obj) throws VgnException
	{
		// The superclass runs first, so the common object-type fields are set before the
		// content-type fields.
		super.populateInstance (obj);

		ContentType ct = (ContentType) obj;
		ContentTypeData ctd = (ContentTypeData) ct.getData();
		
		// Elements missing from the XML leave the existing values untouched rather than clearing
		// them.
		if (hasElementValue (ContentTypeSerializer.CONTENTTYPE_PAGEREF_ELEMENT))
		{
			ctd.setPageRef ((String) getElementValue (ContentTypeSerializer.CONTENTTYPE_PAGEREF_ELEMENT));
		}
		if (hasElementValue (ContentTypeSerializer.CONTENTTYPE_FILEXSDREF_ELEMENT))
		{
			// The element is typed as GUID above, and its parsed value is cast to
			// ManagedObjectVCMRef. Only its id is kept, wrapped again as a StaticFileRef.
			ManagedObjectVCMRef ref =
				(ManagedObjectVCMRef) getElementValue (ContentTypeSerializer.CONTENTTYPE_FILEXSDREF_ELEMENT);
			ctd.setFileXSDRef (new StaticFileRef (ref.getId ()));
		}
		if (hasElementValue (ContentTypeSerializer.CONTENTTYPE_BEANCLASSNAME_ELEMENT))
		{
			ctd.setBeanClassName (
				(String) getElementValue (ContentTypeSerializer.CONTENTTYPE_BEANCLASSNAME_ELEMENT));
		}
	}

}
