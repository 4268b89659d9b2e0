/*
 * Drains one search manifest: perform reads its entries in order, stores each in currentEntry and
 * dispatches it by kind. Object-type updates, channel creates and managed-object publishes and
 * unpublishes reach the search index through a ContentIndexer or the lazily fetched ISearchIndex
 * registrar, while other actions only log. Every lookup helper builds its reference from the VCM
 * id of currentEntry, so setCurrentEntry must precede each processing call. A checked failure in
 * one entry is logged and sets hasErrors, and the loop moves on. The manifest file is deleted only
 * if hasErrors is still false at the end. Object-type updates work through a GUID list file in the
 * manifest working directory that is generated, consumed and then deleted.
 */
package com.garderen.as.endpoints.search;

import com.garderen.as.apps.contentIndex.ContentIndexException;
import com.garderen.as.apps.contentIndex.ContentIndexer;
import com.garderen.as.client.common.AutonomyContentTypeMapChangeData;
import com.garderen.as.client.common.ref.ChannelRef;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.Channel;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.ObjectType;
import com.garderen.as.client.javabean.pluggable.AutonomyContentTypeMap;
import com.garderen.as.common.pluggable.PluggableInterfaceFactory;
import com.garderen.as.server.event.ServerEventMsg;
import com.garderen.as.server.pluggable.search.AbstractSearchIndex;
import com.garderen.as.server.pluggable.search.AttributeEncoder;
import com.garderen.as.server.pluggable.search.ISearchIndex;
import com.garderen.as.server.pluggable.search.solr.SolrFactory;
import com.garderen.config.client.common.ConfigException;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.FileIOUtil;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Runs as an ElapsedTask whose perform does the work; the constructor is package-private, so only
 * code in this package creates it.
 */
public class SearchIndexTask extends ElapsedTask {

	private static final long serialVersionUID = -2836114902659324215L;
	private static ContextLogger logger = LoggingManager.getContextLogger(SearchIndexTask.class);
	/**
	 * Filled in by getRegistrar on first use and null until then, so read it through that getter.
	 */
	protected ISearchIndex registrar = null;
	/**
	 * Set by any entry that fails with one of the five checked exceptions caught in perform;
	 * nothing in this class clears it, so once set it stays true for this task object.
	 */
	protected boolean hasErrors = false;
	protected SearchManifest manifest = null;
	/**
	 * Shared by every lookup helper and by objectTypeIsInteresting, which all take the VCM id from
	 * this field rather than from a parameter.
	 */
	SearchManifestEntry currentEntry;

	// constructor
	SearchIndexTask(SearchManifest manifest) {
		super();
		setManifest(manifest);
	}

	@Override
	public void perform() {
		try {
			// An IOException from reading the manifest lands in the outer handler, so no entry is
			// processed and the file is kept.
			Iterator it = getManifest().getEntryList().iterator();
			while (it.hasNext()) {
				// Must be set before processCurrentEntry, because getObjectType, getChannel and
				// getManagedObject read the id from this field.
				setCurrentEntry((SearchManifestEntry) it.next());

				try {
					processCurrentEntry();
				} catch (ApplicationException e) {
					// The warning names the failing entry's type, action and VCM id; the loop then
					// continues with the next entry.
					logger.warn(EndPointsSearchMsg.getMsgObject(EndPointsSearchMsg.TASK_PROCESSING_EXCEPTION, currentEntry.getType(),
							currentEntry.getAction(), currentEntry.getVCMId()), e);
					hasErrors = true;
				} catch (ValidationException e) {
					logger.warn(EndPointsSearchMsg.getMsgObject(EndPointsSearchMsg.TASK_PROCESSING_EXCEPTION, currentEntry.getType(),
							currentEntry.getAction(), currentEntry.getVCMId()), e);
					hasErrors = true;
				} catch (AuthorizationException e) {
					logger.warn(EndPointsSearchMsg.getMsgObject(EndPointsSearchMsg.TASK_PROCESSING_EXCEPTION, currentEntry.getType(),
							currentEntry.getAction(), currentEntry.getVCMId()), e);
					hasErrors = true;
				} catch (RemoteException e) {
					logger.warn(EndPointsSearchMsg.getMsgObject(EndPointsSearchMsg.TASK_PROCESSING_EXCEPTION, currentEntry.getType(),
							currentEntry.getAction(), currentEntry.getVCMId()), e);
					hasErrors = true;
				} catch (ConfigException e) {
					logger.warn(EndPointsSearchMsg.getMsgObject(EndPointsSearchMsg.TASK_PROCESSING_EXCEPTION, currentEntry.getType(),
							currentEntry.getAction(), currentEntry.getVCMId()), e);
					hasErrors = true;
				}
			}

			// the manifest is only removed once every entry has been processed without errors
			if (!hasErrors) {
				// An empty manifest has no entries that can fail, so it is deleted straight away.
				getManifest().delete();
			}

		} catch (IOException e) {
			logger.warn(EndPointsSearchMsg.getMsgObject(EndPointsSearchMsg.MANIFEST_EXCEPTION, getManifest().getFilename()), e);
		} catch (Exception e) { // in case something totally unforseen happens
			// Unchecked exceptions from a handler escape the loop, so the remaining entries are
			// skipped and, because delete is never reached, the manifest stays on disk.
			logger.warn(EndPointsSearchMsg.getMsgObject(EndPointsSearchMsg.EXCEPTION_OCCURRED), e);
		}
	}

	/**
	 * isObjectType is tested before isChannel, and any entry matching neither goes to
	 * processManagedObject whatever its type.
	 */
	protected void processCurrentEntry() throws ApplicationException, ValidationException, AuthorizationException,
			RemoteException, ConfigException {
		if (getCurrentEntry().isObjectType()) {
			processObjectType();
		} else if (getCurrentEntry().isChannel()) {
			processChannel();
		} else { // it's not an ObjectType or a Channel, therefore it's a ManagedObject
			processManagedObject();
		}
	}

	/**
	 * Only update actions are handled; any other action on an object type returns without logging.
	 */
	protected void processObjectType() throws ApplicationException, ValidationException, AuthorizationException,
			RemoteException {
		logDebug("Entering processObjectType");

		if (getCurrentEntry().isUpdate()) {
			logDebug("Entry is an update");
			ObjectType ot = getObjectType();
			// A type that cannot be found is only warned about, not thrown, so it neither sets
			// hasErrors nor stops the manifest being deleted.
			if (null != ot) {
				processObjectTypeUpdate(ot);
			} else { // couldn't find the ObjectType
				logger.warn(EndPointsSearchMsg.getMsgObject(EndPointsSearchMsg.UNABLE_TO_PROCESS_ME, getCurrentEntry()
						.printString()));
				logger.warn(EndPointsSearchMsg.getMsgObject(EndPointsSearchMsg.MO_NOT_FOUND));
			}
		}
	}

	/**
	 * Works out what changed in the type and obtains the GUID list file if there is work to do. It
	 * then registers the type with the indexer and either re-indexes every listed instance or
	 * rewrites one field in each, deleting the file afterwards.
	 */
	private void processObjectTypeUpdate(ObjectType ot) throws ApplicationException, ValidationException,
			AuthorizationException {
		try {
			final ContentIndexer ci = new ContentIndexer();
			AutonomyContentTypeMapChangeData changes = objectTypeIsInteresting(ot);

			// Defaults to true, so if the settings cannot be read the update still goes ahead
			// after the warning.
			boolean hotDeploy = true;
			try {
				hotDeploy = CustomIndexSettings.getSettings().getHotDeploy();
			} catch (ConfigException e) {
				if (logger.isWarnEnabled()) {
					logger.warn(EndPointsSearchMsg.getMsgObject(EndPointsSearchMsg.ERR_CONFIG_EXCEPTION), e);
				}
			}

			if (hotDeploy) {
				// Null means there was neither a search-relevant definition change nor a leftover
				// GUID file, so nothing is registered or indexed.
				String guidFile = getFile(ot, changes);
				if (guidFile != null) {
					String otDisplayName = ot.getData().getDisplayName();
					ci.registerObjectType(ot);
					// For a change limited to the display name, a Solr search factory still
					// re-indexes whole instances, while any other factory rewrites only the
					// vcmSys-typeName field of each listed GUID with the new display name.
					if (changes.onlyObjectTypeDisplayNameChanged()) {
						if (PluggableInterfaceFactory.getSearchFactory() instanceof SolrFactory) {
							logDebug("Re-indexing all instances of object type : " + otDisplayName);
							ci.indexGUIDsFromFile(guidFile);
						} else {
							logDebug("Doing a REPLACE on all instances of object type : " + otDisplayName);

							ci.replaceFieldsOfGUIDsFromFile(guidFile, "vcmSys-" + "typeName", otDisplayName);
						}
					} else {
						logDebug("Re-indexing all instances of object type : " + otDisplayName);
						ci.indexGUIDsFromFile(guidFile);
					}
					logDebug("Deleting the guid file " + guidFile);
					// Deleted only after indexing returns. If indexing throws, the file remains,
					// and a later run finds it in getFile and resumes from it.
					FileIOUtil.deleteFile(guidFile, false);
					logDebug("All instances of object type: " + otDisplayName + " have been processed");
				}
			} else {
				logger.info(EndPointsSearchMsg.getMsgObject(EndPointsSearchMsg.SKIP_REINDEX));
			}
		} catch (ConfigException e) {
			// Index and configuration failures are both wrapped in an ApplicationException, which
			// perform catches and records by setting hasErrors.
			throw ApplicationException.getOne(this, ServerEventMsg.getMsgObject("4"), e);
		} catch (ContentIndexException e) {
			throw ApplicationException.getOne(this, ServerEventMsg.getMsgObject("4"), e);
		}
	}

	/**
	 * A guid file can be considered to be valid if it contains the string "EOF" at the end of the
	 * file. This method will make *a* determination on whether the specified file is valid or not.
	 *
	 * If the file exists but is not valid, as defined above, the file will be truncated.
	 *
	 * @param filename
	 * @return true if the file exists and is valid, false otherwise.
	 */
	private boolean validateGUIDFile(String filename) {
		boolean isValid = false;
		File guidFile = new File(filename);
		if (guidFile.exists()) {
			FileReader fr = null;
			try {
				long length = guidFile.length();
				fr = new FileReader(guidFile);
				// The buffer holds three chars; for a file of 10 single-byte characters the reader
				// skips 7 and reads the last 3.
				char[] end = new char["EOF".length()];
				// For a file shorter than three characters the skip is 0 and read fills fewer than
				// three slots. The rest stay as the NUL char, so the comparison with EOF fails.
				fr.skip(Math.max(0, length - "EOF".length()));
				fr.read(end);
				String endStr = new String(end);
				if ("EOF".equals(endStr)) {
					isValid = true;
				}
			} catch (IOException e) {
				// there is no error here, the file is just not valid
			} finally {
				if (null != fr) {
					try {
						fr.close();
					} catch (IOException e) {
						// nothing to do, just closing the file
					}
				}
			}

			if (!isValid) {
				// the file isn't valid, truncate it
				FileIOUtil.truncateFile(filename);
			}
		}
		return isValid;
	}

	/**
	 * Only a create does work; updates and deletes of a channel are just logged at debug level.
	 */
	protected void processChannel() throws ApplicationException, ValidationException, AuthorizationException,
			RemoteException, ConfigException {
		logDebug("Entering processChannel");

		if (getCurrentEntry().isCreate()) {
			logDebug("Entry is a create");
			Channel channel = getChannel();
			if (null != channel) {
				processChannelCreate(channel);
			} else { // couldn't find the Channel
				logger.warn(EndPointsSearchMsg.getMsgObject(EndPointsSearchMsg.UNABLE_TO_PROCESS_ME, getCurrentEntry().printString()));
				logger.warn(EndPointsSearchMsg.getMsgObject(EndPointsSearchMsg.MO_NOT_FOUND));
			}
		} else { // this is either an update or a delete
			logDebug("Entry is an update or delete, nothing to do");
		}
	}

	/**
	 * Publish and unpublish each look up the object afresh; a missing object is warned about and
	 * skipped without setting hasErrors.
	 */
	protected void processManagedObject() throws ApplicationException, ValidationException, AuthorizationException,
			RemoteException, ConfigException {
		logDebug("Entering processManagedObject");

		if (getCurrentEntry().isPublish()) {
			logDebug("Entry is a publish action");
			ManagedObject managedObject = getManagedObject();
			if (null != managedObject) {
				processManagedObjectPublish(managedObject);
			} else { // couldn't find the ManagedObject
				logger.warn(EndPointsSearchMsg.getMsgObject(EndPointsSearchMsg.UNABLE_TO_PROCESS_ME, getCurrentEntry().printString()));
				logger.warn(EndPointsSearchMsg.getMsgObject(EndPointsSearchMsg.MO_NOT_FOUND));
			}
		} else if (getCurrentEntry().isUnPublish()) {
			logDebug("Entry is a Unpublish action");
			ManagedObject managedObject = getManagedObject();
			if (null != managedObject) {
				processManagedObjectUnpublish(managedObject);
			} else { // couldn't find the ManagedObject
				logger.warn(EndPointsSearchMsg.getMsgObject(EndPointsSearchMsg.UNABLE_TO_PROCESS_ME, getCurrentEntry().printString()));
				logger.warn(EndPointsSearchMsg.getMsgObject(EndPointsSearchMsg.MO_NOT_FOUND));
			}
		} else {
			logDebug("Entry is an update or delete, nothing to do");
		}
	}

	private void processChannelDelete() throws ApplicationException, ValidationException, AuthorizationException,
			RemoteException, ConfigException {
		logDebug("Entry is a delete");
		logDebug("successfully removed the file/channel associations");
	}

	/**
	 * Syncs content-instance associations first and then file associations, both for the same
	 * channel through the registrar.
	 */
	private void processChannelCreate(Channel channel) throws ApplicationException, ValidationException,
			AuthorizationException, RemoteException, ConfigException {
		logDebug("sync the indexed channel associations");

		getRegistrar().syncContentInstanceChannelAssociations(channel);
		getRegistrar().syncFileChannelAssociations(channel);
		logDebug("successfully synchd the file/channel associations");
	}

	/**
	 * With Solr the whole instance is re-indexed. With any other search factory only the
	 * vcmSys-lastPublishDate field of this single GUID is replaced by the encoded last publish
	 * date.
	 */
	private void processManagedObjectPublish(ManagedObject managedObject) throws ApplicationException,
			ValidationException, AuthorizationException, RemoteException, ConfigException {
		try {
			final ContentIndexer ci = new ContentIndexer();
			if (PluggableInterfaceFactory.getSearchFactory() instanceof SolrFactory) {
				logDebug("Re-indexing the instance : " + managedObject.getName());
				ci.indexByManagedObject(managedObject);
			} else {
				logDebug("Doing a REPLACE on this instance : " + managedObject.getName());
				List<String> list = new ArrayList<String>();
				// The content management id is the GUID key for the replacement, wrapped in a
				// one-element list.
				list.add(managedObject.getContentManagementId().getId());
				String pubDate = null;
				AttributeEncoder encoder = new AttributeEncoder();
				pubDate = encoder.encode(managedObject.getLastPublishDate());

				ci.replaceByGUIDs(list, "vcmSys-" + "lastPublishDate", pubDate);
			}
		} catch (ConfigException e) {
			throw ApplicationException.getOne(this, ServerEventMsg.getMsgObject("4"), e);
		} catch (ContentIndexException e) {
			throw ApplicationException.getOne(this, ServerEventMsg.getMsgObject("4"), e);
		}
	}

	/**
	 * Mirrors the publish path, but the non-Solr branch writes the encoded last unpublish date
	 * into vcmSys-lastUnpublishDate.
	 */
	private void processManagedObjectUnpublish(ManagedObject managedObject) throws ApplicationException,
			ValidationException, AuthorizationException, RemoteException, ConfigException {
		try {
			final ContentIndexer ci = new ContentIndexer();
			if (PluggableInterfaceFactory.getSearchFactory() instanceof SolrFactory) {
				logDebug("Re-indexing the instance : " + managedObject.getName());
				ci.indexByManagedObject(managedObject);
			} else {
				logDebug("Doing a REPLACE on this instance : " + managedObject.getName());
				List<String> list = new ArrayList<String>();
				list.add(managedObject.getContentManagementId().getId());
				String pubDate = null;
				AttributeEncoder encoder = new AttributeEncoder();
				pubDate = encoder.encode(managedObject.getLastUnpublishDate());
				ci.replaceByGUIDs(list, "vcmSys-" + "lastUnpublishDate", pubDate);
			}
		} catch (ConfigException e) {
			throw ApplicationException.getOne(this, ServerEventMsg.getMsgObject("4"), e);
		} catch (ContentIndexException e) {
			throw ApplicationException.getOne(this, ServerEventMsg.getMsgObject("4"), e);
		}
	}

	// are the changes to the ObjectType relevant (?)
	protected AutonomyContentTypeMapChangeData objectTypeIsInteresting(ObjectType ot) throws ApplicationException,
			ValidationException, AuthorizationException {
		AutonomyContentTypeMapChangeData changes = new AutonomyContentTypeMapChangeData();
		changes.setMappingChanged(true);
		AutonomyContentTypeMap existingContentTypeMap = AutonomyContentTypeMap
				.findAllAttrDefByContentManagementId(new ManagedObjectVCMRef(this.currentEntry.getVCMId()));
		if (existingContentTypeMap != null) {
			AutonomyContentTypeMap contentTypeMap = getRegistrar().generateNewObjectTypeAutonomyMap(ot);
			changes = AutonomyContentTypeMap.updateByObjectType(contentTypeMap);
			// drop the stored mappings of this object type
			AbstractSearchIndex.removeObjectTypeMappings(ot.getContentManagementId().getObjectId());

		}
		return changes;
	}

	/**
	 * Fetched from the factory on the first call and reused afterwards; if the factory throws, the
	 * field stays null and the next call tries again.
	 */
	protected ISearchIndex getRegistrar() throws ApplicationException {
		if (registrar == null) {
			registrar = PluggableInterfaceFactory.getSearchIndex();
		}
		return registrar;
	}

	protected ChannelRef getChannelRef() {
		return new ChannelRef(currentEntry.getVCMId());
	}

	/**
	 * Each caller treats a null result as not found and logs a warning instead of failing.
	 */
	protected Channel getChannel() throws ApplicationException, ValidationException {
		return Channel.findByContentManagementId(new ManagedObjectVCMRef(currentEntry.getVCMId()));
	}

	protected ObjectType getObjectType() throws ApplicationException, ValidationException {
		return ObjectType.findByContentManagementId(new ManagedObjectVCMRef(currentEntry.getVCMId()));
	}

	protected ManagedObject getManagedObject() throws ApplicationException, ValidationException {
		return ManagedObject.findByContentManagementId(new ManagedObjectVCMRef(currentEntry.getVCMId()));
	}

	protected AutonomyContentTypeMap getContentTypeMap() throws ApplicationException, ValidationException {
		return AutonomyContentTypeMap.findByContentManagementId(new ManagedObjectVCMRef(currentEntry.getVCMId()));

	}

	protected SearchManifestEntry getCurrentEntry() {
		return currentEntry;
	}

	protected void setCurrentEntry(SearchManifestEntry currentEntry) {
		this.currentEntry = currentEntry;
	}

	protected SearchManifest getManifest() {
		return manifest;
	}

	protected void setManifest(SearchManifest manifest) {
		this.manifest = manifest;
	}

	protected static void logDebug(Object debugMessage) {
		if (logger.isDebugEnabled()) {
			logger.debug(debugMessage);
		}
	}

	protected void logDebug(Object debugMessage, Throwable t) {
		if (logger.isDebugEnabled()) {
			logger.debug(debugMessage, t);
		}
	}

	/**
	 * Built from the working directory set on SearchManifest plus the type's name. For a working
	 * directory of /work and a type named Article it yields /work/ArticleGUIDS.dat where the
	 * separator is a slash.
	 */
	protected String getGUIDFileName(ObjectType ot) {
		StringBuffer buff = new StringBuffer(SearchManifest.getWorkingDir());
		buff.append(File.separator).append(ot.getData().getName()).append("GUIDS").append(".dat");
		return buff.toString();
	}

	/**
	 * Returns the GUID file to process, or null. A search-relevant definition change that is not
	 * only an ignore flag wipes the file and its offset file and regenerates the list from the
	 * start. Otherwise an existing file is kept if it ends in EOF and regenerated if it does not;
	 * with neither, there is nothing to resume.
	 */
	protected String getFile(ObjectType ot, AutonomyContentTypeMapChangeData changes) throws ApplicationException,
			ValidationException, ConfigException, ContentIndexException {
		String filename = getGUIDFileName(ot); // defaults to filename without an offset
		// The companion offset file, for example /work/ArticleGUIDS.dat.offset, is touched in this
		// class only when it is truncated alongside the main file.
		String offsetFilename = filename + ".offset";

		File guidFile = new File(filename);
		final ContentIndexer ci = new ContentIndexer();
		if (changes.objectTypeDefinitionChanged() && !changes.onlyObjectTypeMarkedForIgnore()) {
			logDebug("ObjectType named: " + ot.getData().getDisplayName() + " with id: " + ot.getContentManagementId()
					+ " has changed in a search-specific way");

			// truncate any existing file and offset to reprocess all files
			FileIOUtil.truncateFile(filename);
			FileIOUtil.truncateFile(offsetFilename);

			// null marks the beginning of the file
			ci.indexByObjectType(ot, filename, null);

		} else if (guidFile.exists()) {
			logDebug("Restart processing of GUID file: " + filename);

			if (!validateGUIDFile(filename)) { // this will truncate the file if it is not valid
				// the file is not valid, so we need to make it valid
				logDebug("Re-generating the GUID file as the existing file is not valid");
				FileIOUtil.truncateFile(filename);
				// null marks the beginning of the file
				ci.indexByObjectType(ot, filename, null);
			}
		} else {
			// Tells processObjectTypeUpdate to skip registering and indexing.
			filename = null;
		}

		return filename;

	}

}
