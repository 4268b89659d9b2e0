/*
 * Pairs a provider item with its import status and resulting managed object.
 */
package com.garderen.as.server.pluggable.service.content;

import com.garderen.as.client.javabean.ManagedObject;

public interface IImportedItem {

	ContentProvider.Item getItem();
	
	IStatus getImportStatus();
	
	ManagedObject getImportedManagedObject();
}
