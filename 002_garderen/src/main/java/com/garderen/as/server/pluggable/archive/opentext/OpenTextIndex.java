package com.garderen.as.server.pluggable.archive.opentext;

import com.opentext.ecm.services.elib.ClassDef;
import com.opentext.ecm.services.elib.ClassInfo;
import com.opentext.ecm.services.elib.CommitItemResult;
import com.opentext.ecm.services.elib.Element;
import com.opentext.ecm.services.elib.Folder;
import com.opentext.ecm.services.elib.Item;
import com.opentext.ecm.services.elib.Property;
import com.opentext.ecm.services.elib.PropertyType;
import com.opentext.ecm.services.elib.Selector;
import com.opentext.ecm.services.elib.Type;
import com.opentext.ecm.services.elib.Variant;
import com.opentext.ecm.services.elib.VariantHandle;
import com.opentext.ecm.services.elib.VariantKey;
import com.garderen.as.client.common.IArchiveItem;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.common.util.StringUtil;
import com.garderen.as.server.pluggable.archive.AbstractArchiveIndex;
import com.garderen.as.server.pluggable.archive.ArchiveItem;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.HttpClientHelper;
import com.garderen.util.VgnRuntimeException;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.HttpStatus;
import org.apache.commons.httpclient.methods.InputStreamRequestEntity;
import org.apache.commons.httpclient.methods.PutMethod;

public class OpenTextIndex extends AbstractArchiveIndex<OpenTextProperties> {
	private final static ContextLogger log = LoggingManager
			.getContextLogger(OpenTextIndex.class);

	/**
	 * Shared by all instances; holds the property names of the archive item type on the server and
	 * decides which attributes addProperties sends.
	 */
	private static List<String> archiveItemTypePropsFromServer;

	public OpenTextIndex(final OpenTextProperties properties) {
		super(properties);
		Archiver.start(this);
		if (archiveItemTypePropsFromServer == null) {
			// The list is assigned only after the server fetch completes, so if the fetch below
			// throws, a later instance runs this block again. An empty list makes
			// addProperties skip every property.
			List<String> propsFromServer = new ArrayList<String>();
			Type archiveItemType = getClient().getArchiveItemTypeFromServer();

			List<PropertyType> propTypeLists = archiveItemType
					.getPropertyTypes();
			for (PropertyType propType : propTypeLists) {
				propsFromServer.add(propType.getName());
			}
			archiveItemTypePropsFromServer = propsFromServer;
		}
	}

	@Override
	public boolean isCacheable() {
		// Cacheable only when the client initializes without any exception.
		try {
			getClient().init();
			return true;
		} catch (Exception e) {
			return false;
		}
	}

	private OpenTextClient client = null;

	/**
	 * Created lazily once per index instance and reused for every call.
	 */
	protected OpenTextClient getClient() {
		if (client == null)
			client = new OpenTextClient(getProperties());
		return client;
	}

	private String getHost() {
		return getProperties().getHost();
	}

	private String getPort() {
		return getProperties().getPort();
	}

	@Override
	protected void archiveItem(final ArchiveItem archiveItem)
			throws AuthorizationException, ValidationException,
			ApplicationException {
		// validate the archive item
		Archiver.validate();
		// enlist item in the archiver
		Archiver.enlist(archiveItem);
	}

	private ClassInfo _primaryClassification = null;

	private boolean _primaryClassificatinInitialized = false;

	private ClassInfo getPrimaryClassification() {
		// The flag is set only after setPrimaryClassification returns normally, so a failed lookup
		// is retried on the next call. A successful lookup that found no selectable child keeps
		// returning null without asking again.
		if (!_primaryClassificatinInitialized) {
			setPrimaryClassification();
			_primaryClassificatinInitialized = true;
		}
		return _primaryClassification;
	}

	private void setPrimaryClassification() {
		// get all classification for using as primary classification
		try {
			if (log.isDebugEnabled()) {
				log.debug("setPrimaryClassification()");
			}
			// first access to root classification and its children, to
			// fetch settings for storing an item
			ClassDef rootClassification = getClient().getRootClassification();
			if (rootClassification != null && log.isDebugEnabled()) {

				StringBuilder sb = new StringBuilder("Root Classification(");
				sb.append("name=")
						.append(rootClassification.getName())
						.append(", ");
				sb.append("type=")
						.append(rootClassification.getType())
						.append(", ");
				sb.append("id=").append(rootClassification.getId())
						.append(", ");
				sb.append("description=")
						.append(rootClassification.getDescription()).append(
								")");
				log.debug(sb.toString());
			}

			// A null root classification fails here and is rethrown as VgnRuntimeException.
			List<ClassDef> children = getClient()
					.getClassificationChildren(
							rootClassification.getId());
			for (ClassDef child : children) {
				if (child != null && log.isDebugEnabled()) {
					StringBuilder sb = new StringBuilder(
							"Child Classification(");
					sb.append("name=").append(child.getName()).append(
							", ");
					sb.append("type=").append(child.getType()).append(
							", ");
					sb.append("id=").append(child.getId()).append(", ");
					sb
							.append("description=")
							.append(child.getDescription())
							.append(", ");
					sb.append("isSelectable=")
							.append(child.isSelectable()).append(")");
					log.debug(sb.toString());
				}
				// Only the first selectable direct child of the root classification is used; the
				// rest of the loop serves debug logging only.
				if (_primaryClassification == null && child.isSelectable()) {
					// class is prerequisite for storing an item into
					// archive
					_primaryClassification = new ClassInfo();
					_primaryClassification.setId(child.getId());
					break;
				}
			}
		} catch (Exception e) {
			log.error(getCauseMessage(e));
			throw new VgnRuntimeException(e);
		}
	}

	/**
	 * Map that stores the archive folder path/hierarchy and the corressponding
	 * folder id in ELS.
	 * */
	private Map<String, String> _archiveFoldersMap = new HashMap<String, String>();

	/**
	 * Get the archive folder path in applications folder: The arhive folder path
	 * will be created like
	 * <application's root folder>/system.<system name>/stage.<stage
	 * name>/cds.<cds name>/<logical path>
	 */
	private String getArchiveFolder(ArchiveItem archItem,
			boolean includeLogicalPath, boolean oldLogicalPath) {
		try {
			String archiveFolderID = null;
			List<String> path = new ArrayList<String>();
			String system = "system."
					+ archItem.getAttributes().getSystemName();
			String stage = "stage." + archItem.getAttributes().getStageName();
			String cds = "cds." + archItem.getAttributes().getCdsName();
			String logicalPath = null;
			// Cache key for the folder lookup. Example: system "s1", stage "live", CDS "c1" and
			// logical path "/a/b.c" give key "system.s1/stage.live/cds.c1/a/b.c" and folder names
			// "system.s1", "stage.live", "cds.c1", "a", "b c". The key keeps the unmasked path
			// while the folder names are masked.
			String key = system + "/" + stage + "/" + cds;

			if (includeLogicalPath) {
				logicalPath = oldLogicalPath ? archItem.getAttributes()
						.getMoOldLogicalPath() : archItem.getAttributes()
						.getMoLogicalPath();
				if (logicalPath == null) {
					// An item without a logical path is filed under a "System" folder.
					logicalPath = "/System";
				}
				key = key + logicalPath;
			}

			if (log.isDebugEnabled()) {
				log.debug("Archive folder path: " + key);
			}
			// Entries are never removed, so a folder id is reused for the lifetime of this
			// instance without checking the server again.
			archiveFolderID = _archiveFoldersMap.get(key);

			if (archiveFolderID == null) {
				path.add(system);
				path.add(stage);
				path.add(cds);

				if (includeLogicalPath) {
					String[] logicalPathArray = logicalPath.split("/");
					for (String lpath : logicalPathArray) {
						// A leading, trailing or doubled '/' yields empty segments, which are
						// skipped.
						if (!lpath.equals("")) {
							path.add(maskWithSpaceChar(lpath, null, false));
						}
					}
				}
				// verify whether the folders exists, if not create them
				archiveFolderID = verifyAndCreateFolders(path);
				if (log.isDebugEnabled()) {
					log.debug("The ELS id for archive folder: "
							+ archiveFolderID);
				}
				_archiveFoldersMap.put(key, archiveFolderID);
			}
			return archiveFolderID;
		} catch (Exception e) {
			log.error(getCauseMessage(e));
			throw new VgnRuntimeException(e);
		}
	}

	/**
	 * Verify if every folder in the list exists Else create it, starting at the
	 * applications root. Returns the id of the last folder of the path.
	 */
	private String verifyAndCreateFolders(List<String> path) {
		String actualFolderId = null;
		try {
			String parentFolderId = getRootFolder().getId();
			if (log.isDebugEnabled()) {
				log.debug("Root Folder id: " + parentFolderId);
			}

			Folder actualFolder = (Folder) getClient().getObjectByPath(
					getRootFolder().getId(), (List<String>) path,
					getSelector());

			List<String> objectPathList = new ArrayList<String>();

			// The full path is tried in one lookup first; only when it is missing is each prefix
			// looked up in turn and missing folders created.
			if (actualFolder == null) {
				for (String objectPath : path) {
					objectPathList.add(objectPath);
					actualFolder = (Folder) getClient().getObjectByPath(
							getRootFolder().getId(),
							(List<String>) objectPathList, getSelector());

					if (actualFolder == null) {
						// create folder
						actualFolder = prepareFolder(getPrimaryClassification(),
								"com.opentext.wem.GenericFolder",
								parentFolderId, objectPath);
						log
								.debug("Going to create folder :" + objectPath
										+ " parent folder id: "
										+ parentFolderId);
						actualFolderId = getClient().createFolder(actualFolder);
						// parentFolderId always holds the id of the deepest folder reached so far,
						// so each created folder lands under the previous segment.
						parentFolderId = actualFolderId;
						log.debug("Created  folder for:" + objectPath
								+ " and the ELS id is: " + actualFolderId);
					} else
						parentFolderId = actualFolder.getId();
				}
			} else {
				actualFolderId = actualFolder.getId();
			}
		} catch (Exception e) {
			log.error(getCauseMessage(e));
			throw new VgnRuntimeException(e);
		}
		return actualFolderId;
	}

	/**
	 * The applications root folder.
	 */
	private Folder _rootFolder;

	/**
	 * Cached after the first successful lookup; a failed lookup is not cached and is tried again
	 * on the next call.
	 */
	private Folder getRootFolder() {
		if (_rootFolder == null) {
			try {
				_rootFolder = getClient().getApplicationRootFolder();
			} catch (Exception e) {
				log.error(getCauseMessage(e));
				throw new VgnRuntimeException(e);
			}
		}
		return _rootFolder;
	}

	protected void archive(final ArchiveItem archiveItem) {
		try {
			String logicalPath = archiveItem.getAttributes()
					.getMoLogicalPath();
			Item elsItemFromNickName = null;
			// This object name will eventually be modified, if needed, during
			// republish/unpublish.
			String cmsObjectName = archiveItem.getAttributes().getCmsObjName();
			boolean nameHasChanged = false;
			String vcmIdentifier = archiveItem.getAttributes().getId();

			// The nickname uses the folder for system, stage and CDS only, not the logical path.
			// It therefore stays the same when the object moves between logical folders and still
			// finds the archived item. Example: id "abc" and folder id "F1" give "abc#F1".
			// Resolving that folder also creates it on first use.
			String nickName = vcmIdentifier + "#"
					+ getArchiveFolder(archiveItem, false, false);

			elsItemFromNickName = (Item) getClient().getObjectByNickname(
					nickName, getSelector());

			if (elsItemFromNickName == null) {
				// If there is nothing in archive, then create the new object.
				String parentId = getArchiveFolder(archiveItem, true, false);
				create(archiveItem, parentId, nickName);
			} else {
				// An existing item on PUBLISH gets a new version in place; any other job type
				// takes the republish/unpublish path.
				boolean isCreate = archiveItem.getAttributes().getJobType()
						.equals(IArchiveItem.JobType.PUBLISH);
				if (isCreate) {
					log.debug("PUBLISH Job");
					String parentId = getArchiveFolder(archiveItem, true, false);
					if (log.isDebugEnabled()) {
						log.debug("Archive folder id: " + parentId);
					}
					// Null when the default variant has no logical path property; the item is then
					// not moved.
					String oldLogicalPath = getLogicalPath(elsItemFromNickName);
					if (log.isDebugEnabled()) {
						log.debug("create:logicalPath=" + logicalPath
								+ ", oldLogicalPath=" + oldLogicalPath + ", "
								+ "hasLogicalPathChange="
								+ ((oldLogicalPath != null && !oldLogicalPath
										.equals(logicalPath))));
					}
					if (oldLogicalPath != null
							&& !oldLogicalPath.equals(logicalPath)) {
						if (log.isDebugEnabled()) {
							log
									.debug("Has logical path changes, hence moving the object into new folder.");
						}
						getClient().moveItem(elsItemFromNickName.getId(),
								parentId);
					}
					String cmsObjOldName = elsItemFromNickName.getDisplayName();
					if (cmsObjOldName != null
							&& !cmsObjOldName.equals(cmsObjectName)) {
						// The name has changed in CMS, hence the update is
						// needed in OT.
						elsItemFromNickName.setDisplayName(maskWithSpaceChar(
								archiveItem.getAttributes().getCmsObjName(),
								vcmIdentifier, true));
						getClient().updateItem(elsItemFromNickName);
					}
					// Now create the rendition
					update(elsItemFromNickName.getId(), elsItemFromNickName
							.getType(), archiveItem);
				} else {
					log.debug("REPUBLISH/UNPUBLISH Job");

					boolean hasLogicalPathChange = archiveItem.getAttributes()
							.hasMoLogicalPathChange();
					String oldLogicalPath = archiveItem.getAttributes()
							.getMoOldLogicalPath();

					String parentId = null;

					String cmsObjOldName = archiveItem.getAttributes()
							.getCmsObjOldName();

					if (cmsObjOldName != null
							&& !cmsObjOldName.equals(cmsObjectName)) {
						// The name has changed in CMS, hence use the older name
						// to search in OT.
						cmsObjectName = cmsObjOldName;
						// The old name is only used to find the item; nameHasChanged later sets
						// the display name back to the current CMS name.
						nameHasChanged = true;// will be changed back to the new
						// name in CMS.
					}
					if (log.isDebugEnabled()) {
						log.debug("update:logicalPath=" + logicalPath
								+ ", oldLogicalPath=" + oldLogicalPath
								+ ", hasLogicalPathChange="
								+ hasLogicalPathChange);
					}
					if (hasLogicalPathChange) {
						if (log.isDebugEnabled()) {
							log
									.debug("Has logical path changes, hence moving the object into new folder.");
						}
						// The old path's folders are resolved through the same helper, so they are
						// created if they no longer exist.
						parentId = getArchiveFolder(archiveItem, true, true);
						if (log.isDebugEnabled()) {
							log
									.debug("Archive folder id for old logical path: "
											+ parentId);
						}
						Item elsItemFromOldPath = (Item) getClient()
								.getObjectByName(
										parentId,
										maskWithSpaceChar(cmsObjectName,
												vcmIdentifier, true),
										getSelector());
						// Not found under the old name in the old folder: the path stored on the
						// item's default variant is used instead, and the item's current display
						// name decides whether a rename is needed.
						if (elsItemFromOldPath == null) {
							// Archive item is not in the old path, search in
							// the OT repository and move it to the new logical
							// path.
							// Reset the OT logical path with the value from the
							// already existing OT item
							oldLogicalPath = getLogicalPath(elsItemFromNickName);

							if (log.isDebugEnabled()) {
								log
										.debug("The old logical path is: "
												+ oldLogicalPath
												+ " Hence we could not find the object in the earlier path.");
							}
							if (oldLogicalPath != null
									&& !oldLogicalPath.equals(logicalPath)) {
								if (log.isDebugEnabled()) {
									log
											.debug("Has logical path changes, hence moving the object into new folder.");
								}
								parentId = getArchiveFolder(archiveItem, true,
										false);
								getClient().moveItem(
										elsItemFromNickName.getId(), parentId);
							}

							cmsObjOldName = elsItemFromNickName
									.getDisplayName();
							if (cmsObjOldName != null
									&& !cmsObjOldName.equals(cmsObjectName)) {
								nameHasChanged = true;
							}
						} else {
							parentId = getArchiveFolder(archiveItem, true,
									false);
							if (log.isDebugEnabled()) {
								log
										.debug("Archive folder id for the new logical path: "
												+ parentId);
							}
							getClient().moveItem(elsItemFromNickName.getId(),
									parentId);
						}
					}
					if (nameHasChanged) {
						if (log.isDebugEnabled()) {
							log
									.debug("The objects name has changed, hence we should update the name.");
						}
						elsItemFromNickName.setDisplayName(maskWithSpaceChar(
								archiveItem.getAttributes().getCmsObjName(),
								vcmIdentifier, true));
						getClient().updateItem(elsItemFromNickName);
					}

					// Now update the rendition
					update(elsItemFromNickName.getId(), elsItemFromNickName
							.getType(), archiveItem);
				}
			}
		} catch (Exception e) {
			log.error(getCauseMessage(e), e);
			throw new VgnRuntimeException(e);
		}
	}

	/**
	 * Creates a new item in the archive.
	 * 
	 * @param archiveItem
	 *            the item to archive
	 * @param folder
	 *            id of the parent folder
	 * @param nickName
	 *            nickname of the new item
	 */
	private void create(ArchiveItem archiveItem, String folder, String nickName) {
		log.debug("Create.");
		// Create handle of ELS Item
		String handle = null;

		VariantKey masterVarKey = null;

		// Additional renditions.
		List<Blob> additionalRenditions = new ArrayList<Blob>();

		// Commit result of the created handle.
		CommitItemResult commitResult = null;

		Item elsItem = null;

		Blob primaryRendition = null;

		try {
			elsItem = prepareItem(getPrimaryClassification(), folder,
					"com.opentext.wem.ArchiveItem", maskWithSpaceChar(
							archiveItem.getAttributes().getCmsObjName(),
							archiveItem.getAttributes().getId(), true));
			elsItem.setNickname(nickName);
			elsItem.setAdvancedVersioning(Boolean.TRUE);

			VariantKey variantKey = new VariantKey();
			variantKey.setMajorVersion(-1);

			// No parent id: the item has no id until the handle is committed.
			Variant variant = prepareVariant(elsItem.getType(), null, variantKey);

			addProperties(variant, archiveItem);

			ArchiveItem.Renditions renditions = archiveItem.getRenditions();

			for (ArchiveItem.Rendition rendition : renditions.values()) {
				if (rendition.isPrimaryRendition()) {
					primaryRendition = new Blob(rendition.getName(), rendition
							.getElsName(), rendition.getMimeType(), rendition
							.getInputStream(), rendition.getLength());
					variant.getBlobs().add(primaryRendition);
					// The variant key carries the ELS name of the primary rendition. If several
					// renditions are marked primary, all are added as blobs and the last one names
					// the key.
					variantKey.setRendition(rendition.getElsName());
				} else {
					Blob blob = new Blob(rendition.getName(), rendition
							.getElsName(), rendition.getMimeType(), rendition
							.getInputStream(), rendition.getLength());
					additionalRenditions.add(blob);
				}
			}

			handle = getClient().createItemHandle(elsItem,
					Collections.singletonList(variant), false, archiveItem);
			// EL transient store
			ArchiveItem.ELTransientHandle transientHandle = new ArchiveItem.ELTransientHandle(
					ArchiveItem.ELTransientHandle.Type.CREATE, handle);
			// The open handle is recorded on the item before the upload and commit; each
			// additional rendition later replaces it with its own UPDATE handle.
			archiveItem.getAttributes().setELTransientHandle(transientHandle);

			if (primaryRendition != null)
				writeBlob(handle, 0, primaryRendition);

			commitResult = getClient().commitItem(handle);

			// The first variant key of the commit result is the master; additional renditions
			// reuse its major and minor version so they belong to the same version.
			masterVarKey = (VariantKey) commitResult.getVariantKeys().get(0);
		} catch (Exception e) {
			log
					.debug("An error occurred while creating the "
							+ "primary rendition, hence aborting the creation of this"
							+ " Item/Version- name: "
							+ (primaryRendition != null ? primaryRendition.getName() : null)
							+ ",type: "
							+ (primaryRendition != null ? primaryRendition.getMimeType() : null));
			try {
				// handle is still null if the failure came before createItemHandle. Errors from
				// the abort are swallowed so that the original exception is the one rethrown.
				getClient().abortItem(handle);
			} catch (Throwable ignore) {
			}
			log.error(getCauseMessage(e), e);
			throw new VgnRuntimeException(e);
		}

		// Additional renditions are written only after the primary version is committed, each with
		// its own variant handle and commit.
		try {
			// Processing Additional renditions
			for (Blob blob : additionalRenditions) {

				/*
				 * Now create the other variants, with same major and minor
				 * version as that of the primary variant.
				 */
				createAddtnlRenditionForSF(blob, archiveItem, masterVarKey,
						elsItem.getType(), commitResult.getItemId());
			}
		} catch (Exception e) {
			log.debug("Rollback the creation of this Item/Version: "
					+ archiveItem.getAttributes().getId() + "Version: "
					+ masterVarKey.getMajorVersion() + "."
					+ masterVarKey.getMinorVersion());
			getClient().deleteVariant(commitResult.getItemId(), masterVarKey);

			throw new VgnRuntimeException(e);
		}
	}

	/*
	 * Create the additional custom renditions to OpenText
	 */
	private VariantKey createAddtnlRenditionForSF(Blob rendition,
			ArchiveItem archiveItem, VariantKey masterVarKey,
			String elsItemDocType, String itemId)
			throws ValidationException, IOException {
		if (log.isDebugEnabled()) {
			log
					.debug("Creating the Additional renditions: "
							+ "(rendition name: " + rendition.getName()
							+ ", " + "rendition elsName: "
							+ rendition.getElsName() + ", "
							+ "rendition mime-type: " + rendition.getMimeType()
							+ ", " + "Master variant key:major version: "
							+ masterVarKey.getMajorVersion() + ", "
							+ "Master variant key:minor version: "
							+ masterVarKey.getMinorVersion() + ")");
		}
		VariantHandle variantHandle = null;
		VariantKey vKey = null;
		try {
			VariantKey renditionVarKey = new VariantKey();
			renditionVarKey.setMajorVersion(masterVarKey.getMajorVersion());
			renditionVarKey.setMinorVersion(masterVarKey.getMinorVersion());
			renditionVarKey.setRendition(rendition.getElsName());

			Variant renditionVariant = prepareVariant(elsItemDocType, itemId,
					renditionVarKey);

			// adding properties to rendition/variant.
			addProperties(renditionVariant, archiveItem);

			renditionVariant.getBlobs().add(rendition);

			variantHandle = getClient().createVariantHandle(renditionVariant,
					true, archiveItem);

			// EL transient store
			ArchiveItem.ELTransientHandle transientHandle = new ArchiveItem.ELTransientHandle(
					ArchiveItem.ELTransientHandle.Type.UPDATE, variantHandle
							.getVarHandleId());
			archiveItem.getAttributes().setELTransientHandle(transientHandle);

			String token = variantHandle.getTransferToken();

			writeBlob(token, -1, rendition);
			vKey = getClient().commitVariant(variantHandle.getVarHandleId());

			return vKey;
		} catch (Exception e) {
			log
					.debug("An error occurred while creating the additional "
							+ "rendition, hence aborting the creation of this rendition- name: "
							+ rendition.getName() + ",type: "
							+ rendition.getMimeType());
			try {
				// variantHandle is null if createVariantHandle failed; the resulting exception is
				// swallowed along with any abort error.
				getClient().abortVariant(variantHandle.getVarHandleId());
			} catch (Throwable ignore) {
			}

			log.error(getCauseMessage(e), e);
			throw new VgnRuntimeException(e);
		}
	}

	/**
	 * Adds a new version to an existing archive item.
	 */

	private void update(String itemId, String elsDocTypeName,
			ArchiveItem archiveItem) {
		log.debug("update");

		VariantHandle variantHandle = null;
		VariantKey masterVarKey = null;

		// Additional renditions.
		List<Blob> additionalRenditions = new ArrayList<Blob>();

		try {
			VariantKey variantKey = null;

			variantKey = new VariantKey();
			// always create a new major version.
			variantKey.setMajorVersion(-1);
			IArchiveItem.JobType jobType = archiveItem.getAttributes().getJobType();
			if (jobType != IArchiveItem.JobType.PUBLISH) {
				// We need to set the minor version in order not to modify the
				// last major version of the document
				variantKey.setMinorVersion(-1);
			}

			Variant variant = prepareVariant(elsDocTypeName, itemId, variantKey);
			addProperties(variant, archiveItem);

			ArchiveItem.Renditions renditions = archiveItem.getRenditions();

			Blob primaryRendition = null;

			for (ArchiveItem.Rendition rendition : renditions.values()) {
				if (rendition.isPrimaryRendition()) {
					primaryRendition = new Blob(rendition.getName(), rendition
							.getElsName(), rendition.getMimeType(), rendition
							.getInputStream(), rendition.getLength());
					variant.getBlobs().add(primaryRendition);
					variantKey.setRendition(rendition.getElsName());
				} else {
					Blob blob = new Blob(rendition.getName(), rendition
							.getElsName(), rendition.getMimeType(), rendition
							.getInputStream(), rendition.getLength());
					additionalRenditions.add(blob);
				}
			}

			/* Update the existing item in an another major version */
			variantHandle = getClient().createVariantHandle(variant, true,
					archiveItem);
			// EL transient store
			ArchiveItem.ELTransientHandle transientHandle = new ArchiveItem.ELTransientHandle(
					ArchiveItem.ELTransientHandle.Type.UPDATE, variantHandle
							.getVarHandleId());
			archiveItem.getAttributes().setELTransientHandle(transientHandle);

			String token = variantHandle.getTransferToken();

			if (primaryRendition != null)
				writeBlob(token, -1, primaryRendition);

			// Master varaint key will contain the major and minor version of
			// this rendition.
			masterVarKey = getClient().commitVariant(
					variantHandle.getVarHandleId());
		} catch (Exception ex) {

			try {
				getClient().abortVariant(variantHandle.getVarHandleId());
			} catch (Throwable ignore) {
			}
			log.error(getCauseMessage(ex), ex);
			throw new VgnRuntimeException(ex);
		}

		try {
			for (Blob blob : additionalRenditions) {
				createAddtnlRenditionForSF(blob, archiveItem, masterVarKey,
						elsDocTypeName, itemId);
			}
		} catch (Exception ex) {
			log.debug("Rollback the creation of this Item: "
					+ archiveItem.getAttributes().getId() + "Version: "
					+ masterVarKey.getMajorVersion() + "."
					+ masterVarKey.getMinorVersion());
			// A failed additional rendition here deletes only the new master variant, as in
			// create(), keeping the item's earlier versions.
			getClient().deleteVariant(itemId, masterVarKey);

			throw new VgnRuntimeException(ex);
		}

	}// end of update method

	/** Add all properties to given Version/variant */
	private void addProperties(Element variant, ArchiveItem item)
			throws ValidationException {
		for (IArchiveItem.IAttributes.Property property : IArchiveItem.IAttributes.Property.values()) {
			// Attributes the server's archive item type does not define are skipped with a warning
			// on every call.
			if (archiveItemTypePropsFromServer.contains(property.toString())) {
				addProperty(variant, property.toString(), item.getAttributes()
						.get(property.toString()));
			} else {
				log
						.warn("The following property is not added on the archive server, so ignoring it "
								+ property.toString());
			}
		}
	}

	/** Add property to given element */
	private void addProperty(Element element, String name, Object value)
			throws ValidationException {
		log.debug("addProperty " + name + "=" + value);
		List<Property> propertyList = element.getProperties();
		Property property = new Property();
		property.setName(name);

		List<String> valueList = property.getValues();
		// A null attribute is still sent, as a property with a single null value.
		if (value == null) {
			valueList.add(null);
		} else if (value instanceof String) {
			valueList.add((String) value);
		} else if (value instanceof Date) {
			valueList.add(encodeDate((Date) value));
		} else {
			// unknown value class - convert toString
			valueList.add(value.toString());
		}
		propertyList.add(property);
	}

	/**
	 * Add a multi-valued property
	 * 
	 */
	private void addMultiValuedProperty(Element element, String propertyName,
			Object[] propertyValues) throws ValidationException {
		List<Property> propertyList = element.getProperties();
		Property property = new Property();
		property.setName(propertyName);

		List<String> valueList = property.getValues();
		Object value = null;
		for (int count = 0; count < propertyValues.length; count++) {
			value = propertyValues[count];

			if (value == null) {
				valueList.add(null);
			} else if (value instanceof String) {
				valueList.add((String) value);
			} else if (value instanceof Date) {
				valueList.add(encodeDate((Date) value));
			} else {
				// unknown value class - convert toString
				valueList.add(value.toString());
			}
		}
		propertyList.add(property);
	}

	private Item prepareItem(ClassInfo primaryClassification, String parentId,
			String itemType, String itemName) {
		return (Item) initElement(new Item(), primaryClassification, itemType,
				parentId, itemName);
	}

	private Element initElement(Element elem,
			ClassInfo primaryClassification, String typeName, String parentId,
			String elemName) {
		elem.setType(typeName);
		elem.setParentId(parentId);
		elem.setDisplayName(elemName);
		elem.setPrimaryClassification(primaryClassification);
		return elem;
	}

	private Folder prepareFolder(ClassInfo primaryClassification,
			String typeName, String parentId, String folderName) {
		return (Folder) initElement(new Folder(), primaryClassification,
				typeName, parentId, folderName);
	}

	private static Variant prepareVariant(String variantType, String parentId,
			VariantKey variantKey) {
		Variant myVariant = new Variant();
		myVariant.setType(variantType);
		// set the item id
		myVariant.setParentId(parentId);
		myVariant.setKey(variantKey);
		return myVariant;
	}

	private void writeBlob(final String handle, int variantIndex, Blob blob)
			throws IOException {
		// add HTTP query parameter
		String blobName = URLEncoder.encode(blob.getName(), "UTF-8");
		// Example: handle "H1", blob name "a b.pdf" and index 0 give
		// ".../ot-transfer/write/H1?blobName=a+b.pdf&index=0". Only the blob name is URL-encoded;
		// the handle is used as given.
		String handleRequest = handle + "?blobName=" + blobName;
		if (variantIndex >= 0) {
			handleRequest += "&index=" + variantIndex;
		}
		URL url = new URL("http://" + getHost() + ":" + getPort()
				+ "/ot-transfer/write/" + handleRequest);
		InputStream stream = null;
		PutMethod method = null;
		try {
			stream = blob.getInputStream();
			method = new PutMethod(url.toString());
			InputStreamRequestEntity requestEntity = new InputStreamRequestEntity(
					stream, blob.getContentLength());
			method.setRequestEntity(requestEntity);

			method.setRequestHeader("Content-Type", blob.getMimeType());

			HttpClient httpClient = HttpClientHelper.getHttpClient();

			int statusCode = httpClient.executeMethod(method);
			// Any status other than 200, including other 2xx codes, fails the upload with the
			// response body as message.
			if (statusCode != HttpStatus.SC_OK) {
				throw new IOException(method.getResponseBodyAsString());
			}
			// release idle HTTP connections
			httpClient.getHttpConnectionManager().closeIdleConnections(0);
		} finally {
			// The stream is closed here, so a Blob's content can be uploaded only once. stream or
			// method may still be null if setup failed; those errors are ignored as well.
			try {
				stream.close();
			} catch (Exception ignore) {
			}
			try {
				method.releaseConnection();
			} catch (Exception ignore) {
			}
		}
	}

	/**
	 * Creates a {@link Selector} with the given flags.
	 * <p>
	 * Example:
	 * </p>
	 * <p>
	 * Selector selector = createSelector(true, true, true, true);
	 * </p>
	 * 
	 * @param acl
	 *            If set to <code>true</code>, then the returned Element will
	 *            contain an ACL.
	 * @param classification
	 *            If it is set to true, the returned objects will contain the
	 *            classifications assigned to them.
	 * @param metadata
	 *            If set to true, the returned Element will contain all its
	 *            properties.
	 * @param secClearance
	 *            If set to <code>true</code>, then the returned Element will
	 *            contain security clearance info.
	 * 
	 * @return A Selector with the given flags set.
	 */
	private static Selector createSelector(boolean acl,
			boolean classification, boolean metadata, boolean secClearance) {

		Selector selector = new Selector();
		selector.setClassifications(classification);
		selector.setMetadata(metadata);
		selector.setAcl(acl);
		selector.setSecClearanceInfo(secClearance);
		return selector;
	}

	// modified Blob of ELS toolkit by own implementation to avoid loading
	// blob byte array (or temp files) completely into memory
	private static class Blob extends com.opentext.ecm.services.elib.Blob {

		/**
		 * Server-side rendition name, used as the variant key's rendition; the inherited name is
		 * what goes into the blobName query parameter.
		 */
		private String elsName;

		private InputStream inputStream;
		private long contentLength;

		protected void setElsName(String elsName) {
			this.elsName = elsName;
		}

		public String getElsName() {
			return this.elsName;
		}

		protected void setInputStream(InputStream inputStream) {
			this.inputStream = inputStream;
		}

		public InputStream getInputStream() {
			return this.inputStream;
		}

		public long getContentLength() {
			return contentLength;
		}

		protected void setContentLength(long contentLength) {
			this.contentLength = contentLength;
		}

		private Blob(String name, String elsName, String mimeType,
				InputStream inputStream, long contentLength) {
			setName(name);
			setElsName(elsName);
			setMimeType(mimeType);
			setInputStream(inputStream);
			setContentLength(contentLength);
		}
	}

	/**
	 * Mask the special characters with space character if the special character
	 * is present.
	 * 
	 * Replaces every '.' and ':' with one space. For a title the VCM identifier
	 * is additionally wrapped in parentheses.
	 * 
	 * @param value
	 *            - the String object that has to be masked
	 * @param vcmIndentifier
	 *            - VCM Id of the object whose name has to be masked
	 * @param isTitle
	 *            - boolean flag which is true if the EL displayname masking has
	 *            to be done
	 * @return the masked string object
	 * 
	 */
	protected String maskWithSpaceChar(String value, String vcmIndentifier,
			boolean isTitle) {
		StringBuffer buf = new StringBuffer();
		char ch;
		// Example: "Q1.2: plan" becomes "Q1 2  plan". Each '.' and ':' becomes exactly one space,
		// so the length is unchanged before the title step.
		for (int i = 0; i < value.length(); i++) {
			ch = value.charAt(i);
			switch (ch) {
			case '.':
			case ':':
				if (log.isDebugEnabled()) {
					log.debug("Encountered the character ["
							+ Character.toString(ch) + "] will be masked");
				}
				buf.append(" ");
				break;
			default:
				buf.append(ch);
			}
		}
		if (isTitle) {
			return StringUtil.replace(buf.toString(), vcmIndentifier, " ("
					+ vcmIndentifier + ")");
		}
		return buf.toString();
	}

	private String getLogicalPath(Item elsItem) {
		String oldLogicalPath = null;
		List<String> variantIds = new ArrayList<String>();
		// Only the default variant is read.
		variantIds.add(elsItem.getDefaultVariantId());
		List<Element> variants = getClient().getObjects(variantIds,
				getSelector());
		// Stays null when no variant is returned or it has no LOGICAL_PATH property; only the
		// first value of that property is read.
		if (variants != null && variants.size() > 0) {
			Variant variant = (Variant) variants.get(0);
			for (Property prop : variant.getProperties()) {
				if (prop.getName().equals(
						IArchiveItem.IAttributes.Property.LOGICAL_PATH.toString())) {
					// The old logical path
					oldLogicalPath = prop.getValues().get(0);
					break;
				}
			}
		}
		return oldLogicalPath;
	}

}
