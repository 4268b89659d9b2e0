/*
 * Base serializer for extensible application objects that writes the object's id as an "mgmtId"
 * attribute. ExtensibleApplicationObjectHandler reads the same attribute back, to set the id and
 * to look up an existing object.
 */
package com.garderen.as.server.persist.xml;

import com.garderen.as.client.common.AppObjectId;
import com.garderen.as.client.common.ApplicationObjectData;
import com.garderen.as.client.javabean.ExtensibleApplicationObject;
import com.garderen.util.XMLFilterWriter;

import java.io.IOException;

public abstract class ExtensibleApplicationObjectSerializer extends ExtensibleObjectSerializer
{

	public static final String MGMTID_ATTRIBUTE = "mgmtId";

	/**
	 * This generates the attributes for the ExtensibleApplicationObject data.
	 */
	protected void generateExtensibleApplicationObjectAttributes (ExtensibleApplicationObject extensibleApplicationObject,
		XMLFilterWriter writer) throws IOException
	{
		ApplicationObjectData dataObject =  extensibleApplicationObject.getBaseData();

		AppObjectId mgmtId = dataObject.getId();
		// A null id writes no attribute, so on import the id stays unset and the mgmtId lookup is
		// skipped.
		if (mgmtId != null)
		{
			writer.writeAttribute (MGMTID_ATTRIBUTE, mgmtId.toString());
		}		
	}
}
