/*
 * Holds the content item parts of XML export shared by subclasses such as
 * ContentInstanceSerializer. It writes channel associations and supplies taxonomy classifications
 * by casting the managed object to ContentItem.
 */
package com.garderen.as.server.persist.xml;

import com.garderen.as.client.common.ref.ChannelRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ContentItem;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.util.XMLFilterWriter;

import java.io.IOException;

public abstract class ContentItemSerializer extends ExtensibleObjectSerializer
{
	public static final String CHANNELCONTENTASSOCIATION_ELEMENT 			= "channelAssociation";
	public static final String CHANNELCONTENTASSOCIATION_REFERENCEID_ELEMENT = "referenceId";

	protected void generateChannelAssociationXML(ContentItem ci, XMLFilterWriter writer)
		throws ApplicationException, AuthorizationException, ValidationException, IOException
	{
		ChannelRef [] channelRefs = ci.getChannelAssociations();

		// With no associations, no channelAssociation element is written at all, not even an empty
		// one.
		if(channelRefs == null || channelRefs.length == 0)
			return;

		// A single wrapper element holds one referenceId child per channel, which matches the
		// import side, where ContentItemHandler reads only the first channelAssociation element.
		writer.startElement(CHANNELCONTENTASSOCIATION_ELEMENT);
		writer.startElementContent();

		for( int i = 0; i < channelRefs.length; i++)
		{
			createElement(CHANNELCONTENTASSOCIATION_REFERENCEID_ELEMENT, channelRefs[i].getId(), false, writer);
		}
		writer.endElement();
	}

	protected String[] getTaxonomyClassifications(ManagedObject managedObject)
			throws ApplicationException, AuthorizationException, ValidationException
	{
		// The cast assumes that only content items reach this serializer.
		ContentItem ci = (ContentItem) managedObject;
		return ci.getTaxonomyClassifications();
	}
}
