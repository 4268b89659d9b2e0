/*
 * Parses one relation row of a content instance from XML into a ContentRelationInstance bound to
 * the handler's object type. It treats the row as attributed, and it handles nested relation
 * elements with new instances of the same class.
 */
package com.garderen.as.server.persist.xml;

import com.garderen.as.client.common.ContentRelationInstance;
import com.garderen.as.client.common.ref.ObjectTypeRef;
import com.garderen.as.client.javabean.IImportXMLControl;
import com.garderen.util.VgnException;
import com.garderen.util.VgnObjectXmlHandler;

import java.util.HashSet;

/**
 * content relation instance handler
 */
public class ContentRelationInstanceHandler extends IRelatedAttributeHandler
{
	public ContentRelationInstanceHandler(ObjectTypeRef otr, IImportXMLControl importControl)
	{
		super(otr, importControl);
	}
	
	public boolean isAttributed() throws VgnException
	{
		return true;
	}

	protected void populateNestedElementNames(HashSet elementNames) throws VgnException
	{
		super.populateNestedElementNames(elementNames);

		elementNames.add("relation");
	}

	protected VgnObjectXmlHandler getNestedElementHandler(String elementName) throws VgnException
	{
		VgnObjectXmlHandler elementHandler;
		
		if (elementName.equals("relation")) {
			// The recursion passes along the same object type ref and import control, so relation
			// elements can nest to any depth.
			elementHandler = new ContentRelationInstanceHandler(getObjectTypeRef(), getImportControl());
		}
		else {
			elementHandler = super.getNestedElementHandler(elementName);
		}
		
	    return elementHandler;
	}
   
	public Object newInstance() throws VgnException
	{
		// ContentInstanceHandler casts the resulting instance to AttributedObject when it collects
		// relation rows.
		return new ContentRelationInstance(getObjectTypeRef());
	}
}
