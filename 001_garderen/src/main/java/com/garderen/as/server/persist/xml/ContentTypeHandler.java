/*
 * Imports a content type from XML on top of the object type handler. It adds three value elements
 * whose names are shared with ContentTypeSerializer: page reference, XSD file reference and bean
 * class name. After the base population, each field is copied into the content type data only when
 * its element is present.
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
	public ContentTypeHandler(ObjectTypeRef otr, IImportXMLControl importControl)
	{
		super(otr, importControl);
	}

	protected void populateValueElementNames(HashSet elementNames) throws VgnException
	{
		super.populateValueElementNames(elementNames);
		
		elementNames.add(ContentTypeSerializer.CONTENTTYPE_PAGEREF_ELEMENT);
		elementNames.add(ContentTypeSerializer.CONTENTTYPE_FILEXSDREF_ELEMENT);
		elementNames.add(ContentTypeSerializer.CONTENTTYPE_BEANCLASSNAME_ELEMENT);
	}

	public Object getValueElementType(String elementName) throws VgnException
	{
		Object elementType;
		
		// Only the XSD file reference is read as a GUID. Every other element type is decided by
		// the superclass.
		if (elementName.equals(ContentTypeSerializer.CONTENTTYPE_FILEXSDREF_ELEMENT))
			elementType = DataType.GUID;
		else
			elementType = super.getValueElementType(elementName);
	    
	    return elementType;
	}
   
	public void populateInstance(Object obj) throws VgnException
	{
		super.populateInstance(obj);

		ContentType ct = (ContentType) obj;
		ContentTypeData ctd = ct.getData();
		
		// When an element is absent, the existing value on the content type is left unchanged.
		if (hasElementValue(ContentTypeSerializer.CONTENTTYPE_PAGEREF_ELEMENT))
			ctd.setPageRef((String)getElementValue(ContentTypeSerializer.CONTENTTYPE_PAGEREF_ELEMENT));

		if (hasElementValue(ContentTypeSerializer.CONTENTTYPE_FILEXSDREF_ELEMENT))
		{
			ManagedObjectVCMRef ref = (ManagedObjectVCMRef) getElementValue(ContentTypeSerializer.CONTENTTYPE_FILEXSDREF_ELEMENT);

			// The parsed reference is turned into a StaticFileRef using its id. A present element
			// that holds a null value clears the reference.
			ctd.setFileXSDRef(ref == null ? null : new StaticFileRef(ref.getId()));
		}

		if (hasElementValue(ContentTypeSerializer.CONTENTTYPE_BEANCLASSNAME_ELEMENT))
		{
		    ctd.setBeanClassName((String)getElementValue(ContentTypeSerializer.CONTENTTYPE_BEANCLASSNAME_ELEMENT));
		}
	}
}
