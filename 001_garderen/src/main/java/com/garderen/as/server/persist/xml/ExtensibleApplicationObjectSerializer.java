package com.garderen.as.server.persist.xml;

import com.garderen.as.client.common.AppObjectId;
import com.garderen.as.client.common.ApplicationObjectData;
import com.garderen.as.client.javabean.ExtensibleApplicationObject;
import com.garderen.util.XMLFilterWriter;

import java.io.IOException;

/**
 * Serializer for Extensible Application Objects
 */
public abstract class ExtensibleApplicationObjectSerializer extends
		ExtensibleObjectSerializer {

	/**
	 * The attribute name for the managed ID of the object.
	 */
	static public final String MGMTID_ATTRIBUTE = "mgmtId";
	
	/**
	 * Generate the extensible application object attributes
	 * 
	 * @param extensibleApplicationObject the object to be serialized
	 * @param writer the XMLFilterWriter to store the attributes
	 * 
	 * @throws IOException
	 */
	protected void generateExtensibleApplicationObjectAttributes(
			ExtensibleApplicationObject extensibleApplicationObject,
			XMLFilterWriter writer) throws IOException {

		// Writes mgmtId only when the base data has an id. ExtensibleApplicationObjectHandler
		// reads the same attribute name on import, so both sides must keep it identical.
		ApplicationObjectData dataObject;
		dataObject = extensibleApplicationObject.getBaseData();

		// appObjectId
		AppObjectId id = dataObject.getId();

		if (id != null) {
			writer.writeAttribute(MGMTID_ATTRIBUTE, id.getId());
		}
	}

}
