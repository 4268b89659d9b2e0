/*
 * Records the outcome of importing one source item: the item, its status, the managed object
 * created for it when that could be looked up, and, for batch imports, the conflict resolution
 * used. populateItemsImportStatus fills these fields through the setters, and
 * getImportContentStatus reads them to build the success and failure maps.
 */
package com.garderen.as.server.pluggable.service.content.importc;

import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.server.pluggable.service.content.ContentProvider;
import com.garderen.as.server.pluggable.service.content.IImportedItem;
import com.garderen.as.server.pluggable.service.content.IStatus;
import com.garderen.as.server.pluggable.service.content.Importable;
import com.garderen.ext.ecm.api.common.util.Helpers;

public class ImportedItem implements IImportedItem {

	/**
	 * The same item object is shared by every entry created for it, one entry per returned object
	 * id.
	 */
	private ContentProvider.Item item;

	/**
	 * Left null unless the options were marked as a batch import.
	 */
	private Importable.ConflictResolution importType;

	private IStatus importStatus;

	private ManagedObject importedManagedObject;

	@Override
	public ContentProvider.Item getItem() {
		return item;
	}

	public void setItem(ContentProvider.Item item) {
		this.item = item;
	}

	@Override
	public IStatus getImportStatus() {
		return importStatus;
	}

	public void setImportStatus(IStatus importStatus) {
		this.importStatus = importStatus;
	}

	public Importable.ConflictResolution getImportType() {
		return importType;
	}

	public void setImportType(Importable.ConflictResolution importType) {
		this.importType = importType;
	}

	@Override
	public ManagedObject getImportedManagedObject() {
		return importedManagedObject;
	}

	public void setImportedManagedObject(ManagedObject importedManagedObject) {
		this.importedManagedObject = importedManagedObject;
	}

	@Override
	public String toString() {
		return Helpers.getToString(this);
	}
}
