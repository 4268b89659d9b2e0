/*
 * Turns query results into import options for each item, sends each prepared ImportNode to the
 * repository's content creation service, and collects the outcomes as ImportedItem entries.
 * convertToOptions builds one ImportOptions per query object. createContentFromNode then fills the
 * node from those options and the CAP mapping, calls createContent, and hands the returned ids to
 * populateItemsImportStatus, which appends success or failure entries to the caller's list.
 * getImportContentStatus folds such a list into success and failure maps. Apart from its logger
 * the class holds no state; the shared state is the list the caller passes in.
 */
package com.garderen.as.server.pluggable.service.content.importc;

import com.garderen.as.client.common.ref.ChannelRef;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.common.util.StringUtil;
import com.garderen.as.server.pluggable.service.Code;
import com.garderen.as.server.pluggable.service.content.ContentProvider;
import com.garderen.as.server.pluggable.service.content.IImportedItem;
import com.garderen.as.server.pluggable.service.content.IStatus;
import com.garderen.as.server.pluggable.service.content.Importable;
import com.garderen.as.server.pluggable.service.content.ItemId;
import com.garderen.as.server.pluggable.service.otmm.OtmmTypes;
import com.garderen.ext.ecm.api.common.CAPMappingType;
import com.garderen.ext.ecm.api.common.EcmException;
import com.garderen.ext.ecm.api.common.ObjectContext;
import com.garderen.ext.ecm.api.common.ds.ImportNode;
import com.garderen.ext.ecm.api.common.query.QueryContext;
import com.garderen.ext.ecm.api.common.util.ExtUtil;
import com.garderen.ext.ecm.api.common.util.Helpers;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.activation.DataSource;

/**
 * 
 * This class contains all utility methods required for import operations
 * 
 */
public class ImportUtility {

	private static ContextLogger log = LoggingManager.getContextLogger(ImportUtility.class);

	/**
	 * This method is populate the items import status based on job success &
	 * failure
	 * 
	 * @param objId
	 * @param item
	 * @param importedItemList
	 * @param importOption
	 * @param node
	 * @param exception
	 */
	public static void populateItemsImportStatus(String objId[], ContentProvider.Item item, List<ImportedItem> importedItemList,
			ImportOptions importOption, ImportNode node, Exception exception) {

		// The caller's list is only ever appended to, never cleared, so one list can gather
		// results from many calls.
		ImportedItem importedItem = null;

		if (Helpers.isNullOrEmpty(objId)) {
			// A single failure entry stands for the whole item, with status code 1 and the
			// exception's message, or an empty message when exception is null, as when
			// createContentFromNode gets back no ids.
			importedItem = new ImportedItem();
			importedItem.setItem(item);
			// Stores the exception itself, so its cause stays reachable through the throwable.
			ImportStatus importStatus = new ImportStatus(1,
					exception != null ? exception.getMessage() : "", exception);
			importedItem.setImportStatus(importStatus);
			importedItemList.add(importedItem);

			if (log.isTraceEnabled()) {
				log.trace("Adding failed imported item to failure list " + importedItem);
			}
		} else {
			// Each non-empty id yields its own success entry sharing the same item; empty or null
			// ids are skipped, so an array holding only empty ids adds nothing at all.
			for (int index = 0; index < objId.length; index++) {

				if (!Helpers.isNullOrEmpty(objId[index])) {
					importedItem = new ImportedItem();
					importedItem.setItem(item);
					// Success entries use status code 0 and carry no throwable.
					ImportStatus importStatus = new ImportStatus(0, "SUCCESS", null);
					importedItem.setImportStatus(importStatus);
					if (log.isTraceEnabled()) {
						log.trace("Adding successfully imported item to success list " + importedItem + " objId: " + objId[index]);
					}

					// Below portion of code will assign the imported Managed
					// Object.
					try {
						// If this lookup throws, the error is only logged and the listeners below
						// are not fired, but the entry is still added as a success without a
						// managed object, which getImportContentStatus then leaves out of its
						// success map.
						ManagedObject createdManagedObject = ManagedObject.findByContentManagementId(new ManagedObjectVCMRef(objId[index]));
						importedItem.setImportedManagedObject(createdManagedObject);
						// Firing import listener after an item is imported
						ExtUtil.fireImportListeners(objId[index], node);

					} catch (ApplicationException ex) {
						if (log.isErrorEnabled()) {
							log.error(ex.getMessage(), ex);
						}

					} catch (ValidationException ex) {
						if (log.isErrorEnabled()) {
							log.error(ex.getMessage(), ex);
						}

					} catch (EcmException ecmEx) {
						if (log.isErrorEnabled()) {
							log.error(ecmEx.getMessage(), ecmEx);
						}
					}

					// The conflict resolution is copied only for batch imports; otherwise the
					// entry's import type stays null.
					if (importOption.isBatchImport()) {
						importedItem.setImportType(importOption.getImportType());
					}
					importedItemList.add(importedItem);
				}
			}
		}

		if (log.isDebugEnabled()) {
			log.debug("Status of Imported items " + importedItemList);
		}
	}

	/**
	 * Converts the Item informations contained in the QueryContext to a map of
	 * ItemId as the key and individual Item details as value.
	 * 
	 * @param context
	 * @return ItemId as the key and Item details as Value.
	 */
	public static Map<ItemId, Importable.Options> convertToOptions(QueryContext context) {
		// Each query object needs an entry in the context info keyed by its id, with a status
		// naming a ConflictResolution constant and an importedAs value that has a CAP mapping. A
		// missing entry, a missing mapping or a null status throws NullPointerException, and an
		// unknown status throws IllegalArgumentException from valueOf.
		Map<ItemId, Importable.Options> itemIdOptionsMap = new HashMap<ItemId, Importable.Options>();
		Code providerCode = Code.fromString(context.getRepositoryId());
		List<ObjectContext> queryObjects = context.getQueryobjects();

		Map<String, String> nodeAttributes;
		ImportOptions importOptions = null;
		// The mappings are loaded once per call and then looked up for each item by the content
		// type name it is imported as.
		Map<String, CAPMappingType> capMappingTypeMap = ExtUtil.getAppTypeConfigService(context.getRepositoryId()).getCAPMappings();
		CAPMappingType capMaptype;
		for (ObjectContext objContext : queryObjects) {
			nodeAttributes = (Map<String, String>) context.getContextInfo().get(objContext.getId());
			importOptions = new ImportOptions();
			importOptions.setCurrentObjectId(objContext.getId());
			String assetVersionId = nodeAttributes.get("assetVersionId");
			// Falls back to the object id when no asset version id is given: with id "a1" and an
			// empty assetVersionId, the option gets "a1".
			importOptions.setAssetVersionId(StringUtil.isEmpty(assetVersionId) ? objContext.getId() : assetVersionId);
			importOptions.setParentObjId(nodeAttributes.get("parentId"));
			// A new ChannelRef is built for every item from the single channel id of the context,
			// or left null when the context has none.
			ChannelRef ref = context.getChannelId() != null ? new ChannelRef(context.getChannelId()) : null;
			importOptions.setChannelRef(ref);
			importOptions.setBatchImport(context.isBatchImport());
			String importType = nodeAttributes.get("status");
			importOptions.setImportType(Importable.ConflictResolution.valueOf(importType));
			importOptions.setLogicalPath(nodeAttributes.get("folderPath"));
			importOptions.setImportContentTypeName(nodeAttributes.get("importedAs"));
			capMaptype = capMappingTypeMap.get(importOptions.getImportContentTypeName());
			importOptions.setAutomationId(capMaptype.getAutomationId());
			importOptions.setTranslationGroupId(capMaptype.getTranslationGroupId());
			importOptions.setLocale(context.getRequestLocale());
			String lastModifiedDate = nodeAttributes.get("lastModifiedDate");
			// Only lastModifiedDate goes into the attribute map; the other node attributes are
			// either read into fields above or not used.
			importOptions.setAttribute("lastModifiedDate", lastModifiedDate);

			// Keys combine the provider code parsed from the repository id, the asset type code
			// and the object id.
			itemIdOptionsMap.put(new ItemId(providerCode, OtmmTypes.ASSET.getCode(), objContext.getId()), importOptions);
		}

		if (log.isDebugEnabled()) {
			log.debug("Composed ItemId, Options map from QueryContext " + itemIdOptionsMap);
		}
		return itemIdOptionsMap;
	}

	/**
	 * This method is used to import content using ImportNode.
	 * 
	 * 
	 * @param repoId
	 * @param item
	 * @param destinationId
	 * @param remoteId
	 * @param importedItemList
	 * @param importOption
	 * @param capMaptype
	 * @param node
	 */
	public static void createContentFromNode(String repoId, ContentProvider.Item item, String destinationId, String remoteId,
			List<ImportedItem> importedItemList, ImportOptions importOption, CAPMappingType capMaptype, ImportNode node) {

		// Nothing to import without a node
		if (node == null) {
			// Returning here adds no entry to importedItemList, so this item shows up neither as a
			// success nor as a failure.
			if (log.isErrorEnabled()) {
				log.error("Exiting, Node is null for the CurrentObjectId " + importOption.getCurrentObjectId());
			}
			return;
		}
		// 0 imports as dynamic content, 1 as a static file
		int importType = 0;
		// Any store type other than StaticFile, including null, keeps the default of 0.
		CAPMappingType.StoreType storeType = capMaptype.getMappingStoreType();
		if (CAPMappingType.StoreType.StaticFile == storeType) {
			importType = 1;
		}
		if (log.isDebugEnabled()) {
			log.debug("repoId: " + repoId);
			log.debug("importType: " + importType);
			log.debug("destinationId: " + destinationId);
			log.debug("remoteId: " + remoteId);
		}

		// Destination and remote ids only overwrite the node's values when they are non-empty, so
		// values already set on the node survive an empty argument.
		if (!StringUtil.isEmpty(destinationId)) {
			node.setDestinationObjId(destinationId);
		}
		if (!StringUtil.isEmpty(remoteId)) {
			node.setRemoteId(remoteId);
		}
		// The node must be fully populated before createContent below, since the node is what the
		// service receives; the language comes from the mapping, while the locale comes from the
		// request options.
		node.setImportedAsCT(capMaptype.getContentTypeName());
		node.setAutomationId(importOption.getAutomationId());
		node.setLanguage(capMaptype.getLocale());
		node.setLocale(importOption.getLocale());
		node.setTranslationGroupId(importOption.getTranslationGroupId());

		try {
			// Only EcmException is caught here; other exceptions from the service reach the caller
			// without any entry being recorded.
			String objId[] = ExtUtil.getContentCreationService(repoId).createContent(node, importType);

			// Record the status for the returned object ids; an empty result
			// is recorded as a failure
			populateItemsImportStatus(objId, item, importedItemList, importOption, node, null);
		} catch (EcmException ecmEx) {
			if (log.isErrorEnabled()) {
				log.error(ecmEx.getMessage(), ecmEx);
			}

			// The failure branch does not use the node, so null is passed, and the exception
			// supplies the entry's message and throwable.
			populateItemsImportStatus(null, item, importedItemList, importOption, null, ecmEx);
		}
	}

	/**
	 * Groups the imported items into successful and failed imports.
	 * 
	 * @param IImportedItemList
	 * @param requestedLocale
	 * @return map keyed by "SUCCESS" and "FAIL"
	 */
	public static Map<String, Map<String, String>> getImportContentStatus(List<IImportedItem> IImportedItemList, Locale requestedLocale) {
		// Returns at most two keys, each present only when its map has entries, so an empty list
		// gives an empty map.
		Map<String, Map<String, String>> importContentStatus = new HashMap<String, Map<String, String>>();
		Map<String, String> itemsImported = new HashMap<String, String>();
		Map<String, String> itemsFailedToImport = new HashMap<String, String>();

		for (Object objImportedItem : IImportedItemList) {
			// Each element is cast to ImportedItem, so any other IImportedItem implementation
			// makes this throw ClassCastException.
			ImportedItem importedItem = (ImportedItem) objImportedItem;
			ContentProvider.Item item = importedItem.getItem();
			// Entries without an item are skipped, since there is no id or name to report for
			// them.
			if (item != null) {
				if (importedItem.getImportStatus() != null && importedItem.getImportStatus().getStatus() == IStatus.SUCCESS) {

					ManagedObject managedObject = importedItem.getImportedManagedObject();

					// Successes are keyed by the new object's content management id and map to the
					// source item's name; a success whose managed object could not be looked up is
					// left out.
					if (managedObject != null) {
						itemsImported.put(managedObject.getContentManagementId().getId(), item.getName());
						if ("status".equals(importedItem.getImportType())) {
							itemsImported.put("status", "status");
						}
					}
				} else {
					// Failures are keyed by the source item's id and map to a message built from
					// the stored throwable in the requested locale.
					itemsFailedToImport.put(item.getItemId().getId(), Helpers.getFailureMessage(
							(Exception) importedItem.getImportStatus().getThrowable(), requestedLocale));
				}
			}
		}

		if (!itemsImported.isEmpty()) {
			importContentStatus.put("SUCCESS", itemsImported);
		}

		if (!itemsFailedToImport.isEmpty()) {
			importContentStatus.put("FAIL", itemsFailedToImport);
		}
		if (log.isDebugEnabled()) {
			log.debug("Status of imported content at getImportContentStatus() method " + importContentStatus);
		}
		return importContentStatus;
	}

	/**
	 * Inner class to convert an inputstream to datasource.
	 */
	public static class InputStreamDataSource implements DataSource {
		/**
		 * Pairs an already open stream with a MIME type so they can be passed where a
		 * javax.activation DataSource is expected; only reading is supported.
		 */
		private InputStream inputStream;

		private String mimeType;

		public InputStreamDataSource(InputStream inputStream, String mimeType) {
			this.inputStream = inputStream;
			this.mimeType = mimeType;
		}

		@Override
		public InputStream getInputStream() {
			// Returns the stream given to the constructor, the same object on every call.
			return inputStream;
		}

		@Override
		public OutputStream getOutputStream() {
			throw new UnsupportedOperationException("Not implemented");
		}

		@Override
		public String getContentType() {
			return mimeType;
		}

		@Override
		public String getName() {
			// The name is the wrapper's class name, not anything taken from the stream or its
			// source.
			return getClass().getName();
		}
	}
}
