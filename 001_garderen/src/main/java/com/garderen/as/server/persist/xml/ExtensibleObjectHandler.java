package com.garderen.as.server.persist.xml;

import com.garderen.as.client.common.ref.ObjectTypeRef;
import com.garderen.as.client.javabean.IImportXMLControl;

/**
 * Base class for AsObjects that derive from ExtensibleObjects. 
 */

public class ExtensibleObjectHandler extends ManagedObjectHandler {
	/**
	 * Construct an ExtensibleObjectHandler.
	 * 
	 * @param otr  the ObjectTypeRef of this object
	 * @param importControl the control for this import
	 */
	public ExtensibleObjectHandler(ObjectTypeRef otr, IImportXMLControl importControl) {
		// Passes both arguments through unchanged. This class adds no behaviour to
		// ManagedObjectHandler.
		super(otr, importControl);
	}
}
