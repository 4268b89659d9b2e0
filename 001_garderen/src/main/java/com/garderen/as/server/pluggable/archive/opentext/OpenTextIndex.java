/*
 * Archives content items into a remote document repository through an OpenTextClient. Each item is
 * found by an MD5 nickname and placed in a folder tree built from the system folder name, stage,
 * CDS name and, optionally, its logical path; the item is then either created or given a new
 * version. archive does the per-item work: it picks create or update and moves or renames the
 * repository item when its path or name changed. Both create and update open a handle, stream the
 * primary rendition over HTTP PUT to the transfer endpoint and commit it, then add each extra
 * rendition as its own variant at the same major version. Instance fields cache the client, root
 * folder, primary classification and folder ids, while the static list of property names the
 * server accepts is shared by every instance.
 */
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
import com.garderen.as.common.util.MD5DigestUtil;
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

import org.apache.http.HttpEntity;
import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.client.methods.HttpPut;
import org.apache.http.entity.InputStreamEntity;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.util.EntityUtils;

public class OpenTextIndex extends AbstractArchiveIndex<OpenTextProperties>
{
    private static final ContextLogger log = LoggingManager.getContextLogger(OpenTextIndex.class);
    
    // Read from the server only once for all the instances of OpenTextIndex.
    private static List<String> archiveItemTypePropsFromServer;
    
    /**
     * Constructor. Uses the properties to get the connection information.
     * 
     * @param properties
     *        property parameters as described in the {@link OpenTextProperties}.
     */
    public OpenTextIndex(OpenTextProperties properties)
    {
        // Must run first so that getProperties, and through it getClient, sees these connection
        // properties.
        super(properties);
        Archiver.start(this);
        // Only the first successful constructor queries the server; later instances reuse the
        // static list. The list is built locally and assigned only at the end, so a failing lookup
        // leaves the field null and the next constructor tries again.
        if (archiveItemTypePropsFromServer == null)
        {
            List<String> propNamesFromServer = new ArrayList<String>();
            // The names of this type's property types become the filter that addProperties applies
            // to every archived attribute.
            Type archiveItemType = getClient().getArchiveItemTypeFromServer();        
            List<PropertyType> propTypeLists = archiveItemType.getPropertyTypes();
            
            for (PropertyType propType : propTypeLists)
            {
                propNamesFromServer.add(propType.getName());
            }
            archiveItemTypePropsFromServer = propNamesFromServer;
        }
    }

    /*
     * Returns true if the client can be initialized.
     */
    @Override
    public boolean isCacheable()
    {
        // Creates the client if needed and tries init; any exception is turned into false rather
        // than propagated.
        try
        {
            getClient().init();
            return true;
            }
            catch (Exception e)
            {
                return false;
            }
    }

    /**
     * Created on the first getClient call and kept for the life of this index instance.
     */
    private OpenTextClient client = null;
    
    protected OpenTextClient getClient()
    {
        if (client == null)
        {
            client = new OpenTextClient(getProperties());
        }
        return client;
    }

    /**
     * Host and port are read on each call and used only by writeBlob to build the transfer URL.
     */
    private String getHost()
    {
        return getProperties().getHost();
    }
    
    private String getPort()
    {
        return getProperties().getPort();
    }

    /**
     * Adds the item to the Archive index.
     * 
     * @param archiveItem
     * 
     * @throws AuthorizationException
     * @throws ValidationException
     * @throws ApplicationException
     */
    @Override
    protected void archiveItem(ArchiveItem archiveItem)
        throws AuthorizationException, ValidationException, ApplicationException
    {
        // If Archiver.validate throws, the enlist call is skipped and the exception reaches the
        // caller.
        Archiver.validate();
        Archiver.enlist(archiveItem);
    }

    /**
     * Stays null if no selectable child classification exists; callers then pass a null
     * classification to new items and folders.
     */
    private ClassInfo _primaryClassification = null;
    /**
     * A separate flag is needed because a null result is a valid outcome; it stops the search from
     * being repeated when nothing selectable was found.
     */
    private boolean _primaryClassificatinInitialized = false;
    private ClassInfo getPrimaryClassification()
    {
        if (_primaryClassificatinInitialized == false)
        {
            // The flag is set only after the lookup returns, so a thrown VgnRuntimeException
            // leaves it false and the next call searches again.
            setPrimaryClassification();
            _primaryClassificatinInitialized = true;
        }
        return _primaryClassification;
    }

    /**
     * Reads the root classification, lists its direct children and keeps the id of the first
     * selectable one, wrapped in a new ClassInfo. Root and child details are written to the debug
     * log only.
     */
    private void setPrimaryClassification()
    {
        try
        {
            if (log.isDebugEnabled())
            {
                log.debug("setPrimaryClassification()");
            }
            ClassDef rootClassification = getClient().getRootClassification();
            if (rootClassification != null && log.isDebugEnabled())
            {
                StringBuilder sb = new StringBuilder("Root Classification(");
                sb.append("name=").append(rootClassification.getName()).append(", ");
                sb.append("type=").append(rootClassification.getType()).append(", ");
                sb.append("id=").append(rootClassification.getId()).append(", ");
                sb.append("description=").append(rootClassification.getDescription()).append(")");
                log.debug(sb.toString());
            }
            // Only the direct children of the root are searched; deeper levels of the tree are
            // never considered.
            List<ClassDef> children = getClient().getClassificationChildren(rootClassification.getId());
            for (ClassDef child : children)
            {
                if (child != null && log.isDebugEnabled())
                {
                    StringBuilder sb = new StringBuilder("Child Classification(");
                    sb.append("name=").append(child.getName()).append(", ");
                    sb.append("type=").append(child.getType()).append(", ");
                    sb.append("id=").append(child.getId()).append(", ");
                    sb.append("description=").append(child.getDescription()).append(", ");
                    sb.append("isSelectable=").append(child.isSelectable()).append(")");
                    log.debug(sb.toString());
                }
                // take the first selectable classification
                if ((_primaryClassification == null) && child.isSelectable())
                {
                    // Only the id is copied into the ClassInfo; name and description stay unset.
                    _primaryClassification = new ClassInfo();
                    _primaryClassification.setId(child.getId());
                    break;
                }
            }
        }
        catch (Exception e)
        {
            // Every failure, including server errors, is logged and rethrown unchecked as
            // VgnRuntimeException.
            log.error(getCauseMessage(e));
            throw new VgnRuntimeException(e);
        }
    }

    /**
     * Maps a path key such as "Sys/stage.live/cds.web/news" to the repository folder id. The map
     * is per instance and has no eviction, so it grows by one entry per distinct key.
     */
    private Map<String, String> _archiveFoldersMap = new HashMap<String, String>();
    /**
     * Loaded lazily by getRootFolder; every folder lookup starts from its id.
     */
    private Folder _rootFolder;

    // Returns the archive folder id for any given VCM item, creating the folders if needed.
    private String getArchiveFolder(ArchiveItem archItem, boolean includeLogicalPath, boolean oldLogicalPath)
    {
        try
        {
            // Holds the unmasked system, stage and CDS names followed by the masked logical-path
            // segments; it is filled only on a cache miss.
            List<String> path = new ArrayList<String>();

            String system = getProperties().getSystemFolderName();
            // Stage and CDS folder names carry fixed prefixes and are not masked. For example,
            // stage "live" becomes "stage.live" and CDS "web" becomes "cds.web".
            String stage = "stage." + archItem.getAttributes().getStageName();
            String cds = "cds." + archItem.getAttributes().getCdsName();
            String logicalPath = null;

            // With system "Sys", the key is "Sys/stage.live/cds.web". A logical path "/news"
            // extends it to "Sys/stage.live/cds.web/news", using the raw path rather than the
            // masked folder names.
            String key = system + "/" + stage + "/" + cds;

            if (includeLogicalPath)
            {                                
                // The oldLogicalPath is only requested for REPUBLISH/UNPUBLISH jobs.
                logicalPath = (oldLogicalPath) ? archItem.getAttributes().getMoOldLogicalPath() : archItem.getAttributes().getMoLogicalPath();
                // An item without a logical path falls back to "/System", so it lands in a folder
                // named System under the CDS folder.
                if (logicalPath == null)
                {
                    logicalPath = "/System";
                }
                key += logicalPath;
            }

            if (log.isDebugEnabled())
            {
                log.debug("Archive folder path: " + key);
            }

            // On a cache hit, the stored id is returned without asking the server again.
            String archiveFolderID = _archiveFoldersMap.get(key);

            if (archiveFolderID == null)
            {
                // This folder is not cached in the map, hence fetch it from the index server

                path.add(system);
                path.add(stage);
                path.add(cds);

                if (includeLogicalPath)
                {
                    // Splitting "/news/2.0" gives "", "news" and "2.0". The empty segment is
                    // skipped, and "2.0" is masked to "2 0", so the folders are "news" and "2 0".
                    String[] logicalPathArray = logicalPath.split("/");
                    String lpath;
                    for (String s : logicalPathArray)
                    {
                        // With isTitle false, maskWithSpaceChar only turns ':' and '.' into
                        // spaces. Segments that become blank after trimming are dropped.
                        lpath = maskWithSpaceChar(s, null, false);
                        lpath = lpath.trim();

                        if (lpath.equals(""))
                        {
                            continue;
                        }

                        path.add(lpath);
                    }
                }

                // May create any missing folders on the server; the returned id is then cached
                // under the key.
                archiveFolderID = verifyAndCreateFolders(path);
                
                if (log.isDebugEnabled())
                {
                    log.debug("The ELS id for archive folder: " + archiveFolderID);
                }
                
                _archiveFoldersMap.put(key, archiveFolderID);
            }
            return archiveFolderID;
        }
        catch (Exception e)
        {
            log.error(getCauseMessage(e));
            throw new VgnRuntimeException(e);
        }
    }

    /**
     * Looks up the full path from the root folder first. If it is absent, walks the path one
     * segment at a time and creates each missing folder under the previous one. actualFolderId is
     * set only when a folder is created or when the full path was found at once.
     */
    private String verifyAndCreateFolders(List<String> path)
    {
        String actualFolderId = null;
        try
        {
            // The first missing segment is created directly under the application root folder.
            String parentFolderId = getRootFolder().getId();
            if (log.isDebugEnabled())
            {
                log.debug("Root Folder id: " + parentFolderId);
            }
            // verify if the folder exists
            Folder actualFolder = (Folder) getClient().getObjectByPath(getRootFolder().getId(), path, getSelector());
            // Grows by one segment per loop pass, so with [Sys, stage.live, cds.web] the lookups
            // check [Sys], then [Sys, stage.live], then all three.
            List<String> objectPathList = new ArrayList<String>();
            // folder does not exist, create it
            if (actualFolder == null)
            {
                for (String objectPath : path)
                {
                    objectPathList.add(objectPath);
                    
                    actualFolder = (Folder) getClient().getObjectByPath(getRootFolder().getId(), objectPathList, getSelector());
                    if (actualFolder == null)
                    {
                        // New folders get the primary classification and a fixed generic folder
                        // type name; the classification is looked up lazily here on first use.
                        actualFolder = prepareFolder(getPrimaryClassification(), "com.opentext.wem.GenericFolder",
                                parentFolderId, objectPath);
                        
                        log.debug("Going to create folder :" + objectPath + " parent folder id: " + parentFolderId);
                        actualFolderId = getClient().createFolder(actualFolder);
                        // The newly created folder becomes the parent of the next segment.
                        parentFolderId = actualFolderId;
                        log.debug("Created  folder for:" + objectPath + " and the ELS id is: " + actualFolderId);
                    }
                    else
                    {
                        // An existing folder is not recreated; its id becomes the parent for the
                        // next segment.
                        parentFolderId = actualFolder.getId();
                    }
                }
            }
            else
            {
                // Folder Exists
                actualFolderId = actualFolder.getId();
            }
            return actualFolderId;
        }
        catch (Exception e)
        {
            log.error(getCauseMessage(e));
            throw new VgnRuntimeException(e);
        }
    }

    /**
     * Fetched once per instance. If the fetch fails, the error is logged and rethrown and the
     * field stays null, so a later call fetches again.
     */
    private Folder getRootFolder()
    {
        if (_rootFolder == null)
        {
            try
            {
                _rootFolder = getClient().getApplicationRootFolder();
            }
            catch (Exception e)
            {
                log.error(getCauseMessage(e));
                throw new VgnRuntimeException(e);
            }

        }
        return _rootFolder;
    }

    /**
     * The nickname is the MD5 digest of "<id>#<folderId>", where the folder covers only system,
     * stage and CDS. For example, id "abc" in folder "F1" digests "abc#F1". It therefore stays the
     * same when the logical path or name changes, but differs between stages and CDS names.
     */
    private String getNickName(ArchiveItem archiveItem)
    {
        String vcmIdentifier = archiveItem.getAttributes().getId();
        
        // The nickname combines the identifier with the id of the archive folder (without logical path).
        String nickName = vcmIdentifier + "#" + getArchiveFolder(archiveItem, false, false);
        
        // Resolving the folder id can create the system/stage/CDS folders as a side effect.
        nickName = MD5DigestUtil.md5(nickName.getBytes());
        
        return nickName;
    }

    /**
     * This is the primary method called by the plugin index archiver to archive the ArchiveItem
     * in the target archive repository. It either calls create or
     * update methods based on whether it is a new ArchiveItem or not.
     */
    protected void archive(ArchiveItem archiveItem)
    {
    	// Set in the non-PUBLISH branch when the stored display name must be rewritten before the
    	// new version is added.
    	boolean nameHasChanged = false;

        try
        {
    	    Item elsItemFromNickName = null;
    	    
            // logicalPath and cmsObjectName hold the new values from the attributes; cmsObjectName
            // may later be swapped for the old name.
            String logicalPath = archiveItem.getAttributes().getMoLogicalPath();
            String cmsObjectName = archiveItem.getAttributes().getCmsObjName();
            String vcmIdentifier = archiveItem.getAttributes().getId();

            // The nickname lookup is the only existence test; the job type is checked only when an
            // item is found.
            String nickName = getNickName(archiveItem);
            
	        /*
	         * Fetch the ELS object from the nickname and if it's not found, that means this is "Publish" Job this time.
	         */
	        elsItemFromNickName = (Item) getClient().getObjectByNickname(nickName, getSelector());
	        
	        // If the nickname didn't exist, this is a 'PUBLISH' situation. Otherwise, update it.
	        if (elsItemFromNickName == null)
	        {
	            // A new item goes straight into the folder for its current logical path, and no
	            // move or rename logic runs.
	            String parentId = getArchiveFolder(archiveItem, true, false);
	            create(archiveItem, parentId, nickName);
	        }
	        else
	        {
				// A PUBLISH job for an item that already exists is moved if its stored logical
				// path differs, renamed if its display name differs, and then versioned.
				boolean isCreate = archiveItem.getAttributes().getJobType().equals(IArchiveItem.JobType.PUBLISH);
				if (isCreate)
				{
					log.debug("PUBLISH Job");

					// Fetch the archive folder id from parent folder path
					String parentId = getArchiveFolder(archiveItem, true, false);

					if (log.isDebugEnabled())
					{
						log.debug("Archive folder id: " + parentId);
					}
					
					// Get the logicalPath of the object being archived as it was when loaded from OpenText previously.
					String oldLogicalPath = getLogicalPath(elsItemFromNickName);

					// The stored path comes from the LOGICAL_PATH property of the item's default
					// variant, not from the attributes.
					if (log.isDebugEnabled())
					{
						log.debug("create:logicalPath=" + logicalPath
								+ ", oldLogicalPath=" + oldLogicalPath + ", "
								+ "hasLogicalPathChange="
								+ (((oldLogicalPath != null) && !oldLogicalPath
										.equals(logicalPath))));
					}

					// If the logicalPath has changed from the logicalPath of the nicknamed item, then we move the object.
					if ((oldLogicalPath != null)
							&& !oldLogicalPath.equals(logicalPath))
					{
						if (log.isDebugEnabled())
						{
							log.debug("Has logical path changes, hence moving the object into new folder.");
						}
						// The target is the folder resolved from the new logical path above.
						getClient().moveItem(elsItemFromNickName.getId(), parentId);
					}
					
					// The object already exists, so it is updated rather than created.
					// Modify the object's name if it has been changed
					String cmsObjOldName = elsItemFromNickName.getDisplayName();
					
					// A null stored display name skips the rename entirely.
					if (cmsObjOldName != null && !cmsObjOldName.equals(cmsObjectName))
					{
						// The display name is written in the same masked title form that create
						// uses, built from the new name and the identifier.
						elsItemFromNickName.setDisplayName(maskWithSpaceChar(archiveItem.getAttributes().getCmsObjName(), vcmIdentifier, true));
						getClient().updateItem(elsItemFromNickName);
					}
					
					// Update the version
					update(elsItemFromNickName.getId(), elsItemFromNickName.getType(), archiveItem);
				}
				else
				{
					// Any job type other than PUBLISH takes this branch.
					log.debug("REPUBLISH/UNPUBLISH Job");

					// First check for the logical path change
					boolean hasLogicalPathChange = archiveItem.getAttributes().hasMoLogicalPathChange();
					// Resolving both ids creates either folder chain if it is missing. Old path
					// "/a.b" and new path "/a b" have different keys but both mask to the folder
					// "a b", so the ids match and the flag is cleared.
					if (hasLogicalPathChange)
					{
						// The reported logical path change may still resolve to the same folder; in that case no move is needed.
						String oldFolderId = getArchiveFolder(archiveItem, true, true);
						String newFolderId = getArchiveFolder(archiveItem, true, false);
						if ((oldFolderId != null)
								&& (newFolderId != null)
								&& oldFolderId.equals(newFolderId))
						{
							hasLogicalPathChange = false;
						}
					}

					// Taken from the attributes first; it is replaced below by the stored path
					// when the item is not found in the old folder.
					String oldLogicalPath = archiveItem.getAttributes().getMoOldLogicalPath();
					// Fetch the archive folder id from parent folder path
					String parentId = null;

					// Check for the obj name change
					String cmsObjOldName = archiveItem.getAttributes().getCmsObjOldName();
					
					// If the names differ, look the object up by its old name; the new name is set at the end of the function.
					if ((cmsObjOldName != null)
							&& !cmsObjOldName.equals(cmsObjectName))
					{
						// From here on, cmsObjectName holds the old name, so the lookup in the old
						// folder uses the name the item was stored under.
						cmsObjectName = cmsObjOldName;
						nameHasChanged = true;
					}
					if (log.isDebugEnabled())
					{
						log.debug("update:logicalPath=" + logicalPath + ", oldLogicalPath=" + oldLogicalPath + ", hasLogicalPathChange=" + hasLogicalPathChange);
					}

					// Skipped when no change was reported, or when the old and new paths resolve
					// to the same folder.
					if (hasLogicalPathChange)
					{
						if (log.isDebugEnabled())
						{
							log.debug("Has logical path changes, hence moving the object into new folder.");
						}
						// Get the oldLogicalPath's folder to check whether the object currently resides in it.
						parentId = getArchiveFolder(archiveItem, true, true);

						if (log.isDebugEnabled())
						{
							log.debug("Archive folder id for old logical path: " + parentId);
						}

						// The lookup uses the masked title form of the name, because that is how
						// display names are stored.
						Item elsItemFromOldPath = (Item) getClient().getObjectByName(parentId, maskWithSpaceChar(cmsObjectName, vcmIdentifier, true), getSelector());
						
						// If the object is not found under oldLogicalPath, use the logical path stored on the nicknamed item instead.
						if (elsItemFromOldPath == null)
						{
							// The stored LOGICAL_PATH property decides whether a move is still
							// needed.
							oldLogicalPath = getLogicalPath(elsItemFromNickName);
							if (log.isDebugEnabled())
							{
								log.debug("The old logical path is: " + oldLogicalPath + " Hence we could not find the object in the earlier path.");
							}
							
							// If the logicalPath has changed from the oldLogicalPath, then we move and update the object.
							if ((oldLogicalPath != null) && !oldLogicalPath.equals(logicalPath))
							{
								if (log.isDebugEnabled())
								{
									log.debug("Has logical path changes, hence moving the object into new folder.");
								}
								// The target folder is the one for the new logical path; it is
								// created if it is missing.
								parentId = getArchiveFolder(archiveItem, true, false);
								getClient().moveItem(elsItemFromNickName.getId(), parentId);
							}
							
							// Check for the obj name change
							cmsObjOldName = elsItemFromNickName.getDisplayName();
							// Compares the stored display name with cmsObjectName, which may
							// already hold the old name from the attributes.
							if ((cmsObjOldName != null)
									&& !cmsObjOldName.equals(cmsObjectName))
							{
								nameHasChanged = true;
							}
						}
						else
						{
							// The item sits in the old folder, so it is always moved to the folder
							// for the new path.
							parentId = getArchiveFolder(archiveItem, true, false);
							if (log.isDebugEnabled())
							{
								log.debug("Archive folder id for the new logical path: " + parentId);
							}
							getClient().moveItem(elsItemFromNickName.getId(), parentId);
						}
					}
					// The new name is read again from the attributes, because cmsObjectName may
					// still hold the old name.
					if (nameHasChanged)
					{
						if (log.isDebugEnabled())
						{
							log.debug("The objects name has changed, hence we should update the name.");
						}
						// Update the object's name.
						elsItemFromNickName.setDisplayName(maskWithSpaceChar(archiveItem.getAttributes().getCmsObjName(), vcmIdentifier, true));
						getClient().updateItem(elsItemFromNickName);
					}
						
					// Update the version
					update(elsItemFromNickName.getId(), elsItemFromNickName.getType(), archiveItem);
				}
	        }
        }
        catch (Exception e)
        {
            // Helper failures that were already wrapped as VgnRuntimeException are wrapped again
            // here, along with any other exception.
            log.error(getCauseMessage(e), e);
            throw new VgnRuntimeException(e);
        }
    }

    /**
     * Builds the item with its nickname and a single master variant holding the properties and
     * primary blob. It then opens an item handle, records it on the attributes, writes the primary
     * blob at index 0 and commits. Only after that are the other renditions added, each as a
     * separate variant of the committed version.
     */
    private void create(ArchiveItem archiveItem, String folder, String nickName)
    {
        log.debug("Create.");
        // Still null if createItemHandle has not returned; the abort in the catch block is
        // attempted with whatever value it holds.
        String handle = null;
        VariantKey masterVarKey = null;
        List<Blob> additionalRenditions = new ArrayList<Blob>();
        CommitItemResult cir = null;
        Item elsItem = null;
        // create the master version of the Item(VCM Object)
        // Primary rendition of the item
        Blob primaryRendition = null;
        // First create the Item and then create the primary-rendition immediately,
        // before creating any additional renditions.
        try
        {
            // The display name is the masked title, e.g. "Home.page" becomes "Home page" before
            // the identifier is wrapped.
            elsItem = prepareItem(getPrimaryClassification(), folder, "com.opentext.wem.ArchiveItem", maskWithSpaceChar(
                    archiveItem.getAttributes().getCmsObjName(), archiveItem.getAttributes().getId(), true));

            elsItem.setNickname(nickName);
            // Item should be associated with only one default version from our use case.
            VariantKey variantKey = new VariantKey();
            // The real version number is read from the commit result, not from this key.
            variantKey.setMajorVersion(-1);

            // No parent id is passed here; update passes the existing item id instead.
            Variant variant = prepareVariant(elsItem.getType(), null, variantKey);

            // iterate through all the supported attribute values and add to the properties set for the Item/Version.
            addProperties(variant, archiveItem);
            // focus on primary rendition during creation of the Item/version
            ArchiveItem.Renditions renditions = archiveItem.getRenditions();

            // add renditions to the variant
            for (ArchiveItem.Rendition rendition : renditions.values())
            {
                if (rendition.isPrimaryRendition())
                {
                    primaryRendition = new Blob(
                            rendition.getName(),
                            rendition.getElsName(),
                            rendition.getMimeType(),
                            rendition.getInputStream(),
                            rendition.getLength());
                    variant.getBlobs().add(primaryRendition);
                    // The variant key names the primary rendition by its ELS name.
                    variantKey.setRendition(rendition.getElsName());
                }
                else
                {
                    Blob blob = new Blob(
                            rendition.getName(),
                            rendition.getElsName(),
                            rendition.getMimeType(),
                            rendition.getInputStream(),
                            rendition.getLength());
                    // Non-primary renditions are held back until the item is committed, because
                    // they need the committed major version.
                    additionalRenditions.add(blob);
                }
            }
            // creates the handle for the new item
            handle = getClient().createItemHandle(elsItem, Collections.singletonList(variant), false, archiveItem);

            // Recorded as CREATE on the attributes before any content is written, so the
            // attributes carry the handle even if the write or commit fails.
            ArchiveItem.ELTransientHandle transientHandle = new ArchiveItem.ELTransientHandle(ArchiveItem.ELTransientHandle.Type.CREATE, handle);
            archiveItem.getAttributes().setELTransientHandle(transientHandle);

            // write only the primary rendition during creation of the Item and/Version
            if (primaryRendition != null)
            {
                // Index 0 adds "&index=0" to the transfer URL; with no primary rendition, the item
                // is committed without content.
                writeBlob(handle, 0, primaryRendition);
            }
            // commit the item after the primary rendition has been written
            // cir -> CommitItemResult
            cir = getClient().commitItem(handle);
            // The first variant key from the commit is the master key that gives the additional
            // renditions their major version.
            masterVarKey = cir.getVariantKeys().get(0);
        }
        catch (Exception e)
        {
            log.debug("An error occurred while creating the primary rendition, hence aborting the creation of this Item/Version- name: "
                    + (primaryRendition != null ? primaryRendition.getName() : null) + ",type: "
                    + (primaryRendition != null ? primaryRendition.getMimeType() : null));
            try
            {
                // Abort errors are swallowed so that the original exception is the one logged and
                // rethrown.
                getClient().abortItem(handle);
            }
            catch (Throwable ignore)
            {
            }
            log.error(getCauseMessage(e), e);
            throw new VgnRuntimeException(e);
        }
        // Primary rendition is created, now create the additional renditions associated with a particular variant-id
        try
        {
            for (Blob blob : additionalRenditions)
            {
                // Each rendition is committed separately, and the first failure stops the loop.
                createAddtnlRenditionForSF(blob, archiveItem, masterVarKey, elsItem.getType(), cir.getItemId());
            }
        }
        catch (Exception e)
        {
            // The rollback deletes the committed master variant. Unlike the first catch block,
            // this path rethrows without calling log.error.
            log.debug("Rollback the creation of this Item/Version: " + archiveItem.getAttributes().getId()
                    + "Version: " + masterVarKey.getMajorVersion());
            // In case of any errors, delete the committed Item/Version.
            getClient().deleteVariant(cir.getItemId(), masterVarKey);
            throw new VgnRuntimeException(e);
        }

    }

    /**
     * Adds one non-primary rendition to an existing item as its own variant. The variant has the
     * same major version as masterVarKey, its ELS name as the rendition, the same properties and
     * this single blob. Returns the committed key; on failure it aborts the variant and throws
     * VgnRuntimeException.
     */
    private VariantKey createAddtnlRenditionForSF(Blob rendition, ArchiveItem archiveItem, VariantKey masterVarKey,
            String elsItemDocType, String itemId) throws ValidationException, IOException
    {
        if (log.isDebugEnabled())
        {
            log.debug("Creating the Additional renditions: (rendition name: " + rendition.getName()
                    + ", rendition elsName: " + rendition.getElsName() + ", rendition mime-type: "
                    + rendition.getMimeType() + ", Master variant key:major version: " + masterVarKey.getMajorVersion()
                    + ", Master variant key)");
        }

        VariantHandle variantHandle = null;
        VariantKey vKey = null;
        try
        {
            // create the variant for custom rendition
            // Creates a new key that has the same major version as the Item/Version created during Item/Version
            // creation.
            VariantKey renditionVarKey = new VariantKey();
            renditionVarKey.setMajorVersion(masterVarKey.getMajorVersion());
            renditionVarKey.setRendition(rendition.getElsName());

            Variant renditionVariant = prepareVariant(elsItemDocType, itemId, renditionVarKey);
            // iterate through all the supported attribute values and add to the properties set for the new
            // custom-rendition
            addProperties(renditionVariant, archiveItem);
            // add the custom rendition to the same Item/version in the repository
            renditionVariant.getBlobs().add(rendition);
            // create the variant handle for the rendition
            variantHandle = getClient().createVariantHandle(renditionVariant, true, archiveItem);

            ArchiveItem.ELTransientHandle transientHandle = new ArchiveItem.ELTransientHandle(ArchiveItem.ELTransientHandle.Type.UPDATE,
                    variantHandle.getVarHandleId());
            archiveItem.getAttributes().setELTransientHandle(transientHandle);

            String token = variantHandle.getTransferToken();

            // Index -1 leaves the index parameter out of the transfer URL; the transfer token from
            // the variant handle is used instead of the handle id.
            writeBlob(token, -1, rendition);

            // commit the rendition variant
            vKey = getClient().commitVariant(variantHandle.getVarHandleId());

            return vKey;
        }
        catch (Exception e)
        {
            log.debug("An error occurred while creating the additional rendition, hence aborting the creation of this rendition- name: "
                    + rendition.getName() + ",type: " + rendition.getMimeType());
            try
            {
                // If createVariantHandle itself failed, variantHandle is null and the resulting
                // exception is swallowed with the others.
                getClient().abortVariant(variantHandle.getVarHandleId());
            }
            catch (Throwable ignore)
            {
            }
            log.error(getCauseMessage(e), e);
            throw new VgnRuntimeException(e);
        }
    }

    /**
     * Updates the document Object's attributes properties and Blob information.
     * 
     * @param itemId
     * @param elsDocTypeName
     * @param archiveItem
     */

    private void update(String itemId, String elsDocTypeName, ArchiveItem archiveItem)
    {
        log.debug("update");
        VariantHandle variantHandle = null;
        VariantKey masterVarKey = null;
        List<Blob> additionalRenditions = new ArrayList<Blob>();
        try
        {
            VariantKey variantKey = null;
            variantKey = new VariantKey();
            variantKey.setMajorVersion(-1);
            // Unlike in create, the variant is tied to the existing item through its id.
            Variant variant = prepareVariant(elsDocTypeName, itemId, variantKey);
            addProperties(variant, archiveItem);
            
            // Add the rendition information from the working instance to the variant holder.
            ArchiveItem.Renditions renditions = archiveItem.getRenditions();

            Blob primaryRendition = null;

            for (ArchiveItem.Rendition rendition : renditions.values())
            {
                if (rendition.isPrimaryRendition())
                {
                    primaryRendition = new Blob(
                            rendition.getName(),
                            rendition.getElsName(),
                            rendition.getMimeType(),
                            rendition.getInputStream(),
                            rendition.getLength());
                    variant.getBlobs().add(primaryRendition);
                    variantKey.setRendition(rendition.getElsName());
                }
                else
                {
                    Blob blob = new Blob(
                            rendition.getName(),
                            rendition.getElsName(),
                            rendition.getMimeType(),
                            rendition.getInputStream(),
                            rendition.getLength());
                    additionalRenditions.add(blob);
                }
            }
            variantHandle = getClient().createVariantHandle(variant, true, archiveItem);

            ArchiveItem.ELTransientHandle transientHandle = new ArchiveItem.ELTransientHandle(ArchiveItem.ELTransientHandle.Type.UPDATE,
                    variantHandle.getVarHandleId());
            archiveItem.getAttributes().setELTransientHandle(transientHandle);

            String token = variantHandle.getTransferToken();

            // Without a primary rendition, the version is committed with properties only.
            if (primaryRendition != null)
            {
                writeBlob(token, -1, primaryRendition);
            }
            // The committed key supplies the major version that every additional rendition reuses.
            masterVarKey = getClient().commitVariant(variantHandle.getVarHandleId());
        }
        catch (Exception e)
        {
            try
            {
                // Abort failures are ignored so the original cause is what gets logged and
                // rethrown.
                getClient().abortVariant(variantHandle.getVarHandleId());
            }
            catch (Throwable ignore)
            {
            }
            log.error(getCauseMessage(e), e);
            throw new VgnRuntimeException(e);
        }
        // master Item is successfully created.
        // Created additional renditions associated with a particular variant-id
        try
        {
            for (Blob blob : additionalRenditions)
            {
                createAddtnlRenditionForSF(blob, archiveItem, masterVarKey, elsDocTypeName, itemId);
            }
        }
        catch (Exception e)
        {
            // The rollback removes the newly committed version; the earlier versions of the item
            // are not touched by this call.
            log.debug("Rollback the creation of this Item: " + archiveItem.getAttributes().getId() + "Version: "
                    + masterVarKey.getMajorVersion());
            // In case of any errors in creating renditions, delete the new version.
            getClient().deleteVariant(itemId, masterVarKey);
            throw new VgnRuntimeException(e);
        }
    }
    /**
     * Add all the properties from the ArchiveItem as properties for this version in the target archive repository.
     * 
     * @param variant
     * @param item
     * @throws ValidationException
     */
    private void addProperties(Element variant, ArchiveItem item)
        throws ValidationException
    {
        for (IArchiveItem.IAttributes.Property property : IArchiveItem.IAttributes.Property.values())
        {
            if (archiveItemTypePropsFromServer.contains(property.toString()))
            {
                // The value is looked up in the attributes by the enum constant's string name.
                addProperty(variant, property.toString(), item.getAttributes().get(property.toString()));
            }
            else
            {
                log.warn("The following property is not added on the archive server, so ignoring it " + property.toString());
            }
        }
    }

    /**
     * Converts one value to text and appends it as a new single-valued property: null is kept as a
     * null entry, Strings pass through, Dates go through encodeDate and anything else uses
     * toString.
     */
    private void addProperty(Element element, String name, Object value) throws ValidationException
    {
        log.debug("addProperty " + name + "=" + value);
        List<Property> propertyList = element.getProperties();
        Property property = new Property();
        property.setName(name);
        List<String> valueList = property.getValues();
        if (value == null)
        {
            // The property is still added when the value is null, carrying one null entry.
            valueList.add((String) null);
        }
        else if (value instanceof String)
        {
            valueList.add((String) value);
        }
        else if (value instanceof Date)
        {
            valueList.add(encodeDate((Date) value));
        }
        else
        {
            valueList.add(value.toString());
        }
     
        propertyList.add(property);
    }

    /**
     * Applies the same conversion as addProperty to each array element in order, producing one
     * Property with many values; an empty array yields a property with no values.
     */
    private void addMultiValuedProperty(Element element, String propertyName, Object[] propertyValues) throws ValidationException
  {
  	List<Property> propertyList = element.getProperties();
  	Property property = new Property();
  	property.setName(propertyName);
  	List<String> valueList = property.getValues();
  	for (Object value : propertyValues)
  	{
  		if (value == null)
  		{
  				valueList.add((String) null);
  		}
  		else if (value instanceof String)
  		{
  				valueList.add((String) value);
  		}
  		else if (value instanceof Date)
  		{
  				valueList.add(encodeDate((Date) value));
  		}
  		else
  		{
  				valueList.add(value.toString());
  		}
  	}
    propertyList.add(property);
  }

    // Prepare an item with the appropriate properties.
    private Item prepareItem(ClassInfo primaryClassification, String parentId, String itemType, String itemName)
    {
        return (Item) initElement(new Item(), primaryClassification, itemType, parentId, itemName);
    }

    /**
     * Shared setup for items and folders. It returns the same object it was given, which is why
     * the casts in prepareItem and prepareFolder hold.
     */
    private Element initElement(Element elem, ClassInfo primaryClassification, String typeName, String parentId,
            String elemName)
    {
        elem.setType(typeName);
        elem.setParentId(parentId);
        elem.setDisplayName(elemName);
        elem.setPrimaryClassification(primaryClassification);

        return elem;
    }

    private Folder prepareFolder(ClassInfo primaryClassification, String typeName, String parentId, String folderName)
    {
        return (Folder) initElement(new Folder(), primaryClassification, typeName, parentId, folderName);
    }

    /**
     * parentId is null for a new item's master variant and the item id when adding a version or
     * rendition.
     */
    private static Variant prepareVariant(String variantType, String parentId, VariantKey variantKey)
    {
        Variant myVariant = new Variant();

        myVariant.setType(variantType);
        myVariant.setParentId(parentId);
        myVariant.setKey(variantKey);

        return myVariant;
    }

    private void writeBlob(String handle, int variantIndex, Blob blob)
        throws IOException
    {
        // Form encoding turns spaces into '+' and escapes reserved characters, so names cannot
        // break the query string.
        String blobName = URLEncoder.encode(blob.getName(), "UTF-8");
        handle += "?blobName=" + blobName;
        if (variantIndex >= 0)
        {
            handle += "&index=" + variantIndex;
        }

        URL url = new URL("http://" + getHost() + ":" + getPort() + "/ot-transfer/write/" + handle);

        InputStream is = null;
        HttpPut put = null;
        CloseableHttpResponse httpResponse = null;
        try
        {
            is = blob.getInputStream();
            put = new HttpPut(url.toString());
            // The declared length comes from the rendition, not from reading the stream.
            InputStreamEntity isre = new InputStreamEntity(is, blob.getContentLength());
            put.setEntity(isre);
            put.addHeader("Content-Type", blob.getMimeType());
            CloseableHttpClient httpClient = HttpClientHelper.getHttpClient();
            httpResponse = httpClient.execute(put);
            int code = httpResponse.getStatusLine().getStatusCode();
            // Only status 200 counts as success; any other code, even another 2xx, throws an
            // IOException.
            if(code == 200)
            {
                return;
            }
            // The error text is the response body if present, otherwise the status reason phrase.
            HttpEntity entity = httpResponse.getEntity();
            throw new IOException(
                    entity == null ? httpResponse.getStatusLine().getReasonPhrase() : EntityUtils.toString(entity));
        }
        finally
        {
            // Errors from closing the stream or the response are ignored, so they do not replace
            // the method's result or its exception.
            try
            {
                is.close();
            }
            catch (Exception ignore)
            {
            }
            
            try
            {
                httpResponse.close();
            }
            catch (Exception ignore)
            {
            }
        }
    }

    /**
     * Each flag controls whether the selector requests ACLs, classifications, metadata or security
     * clearance info.
     */
    private static Selector createSelector(boolean acl, boolean classification, boolean metadata, boolean secClearance)
    {
        Selector selector = new Selector();
        selector.setClassifications(classification);
        selector.setMetadata(metadata);
        selector.setAcl(acl);
        selector.setSecClearanceInfo(secClearance);
        return selector;
    }

    // Internal class holder with additional attributes
    private static class Blob extends com.opentext.ecm.services.elib.Blob
    {
        /**
         * The rendition name under the repository's naming, used as the variant key's rendition.
         */
        private String elsName;
        /**
         * Read once by writeBlob as the HTTP PUT body.
         */
        private InputStream inputStream;
        /**
         * Passed to InputStreamEntity as the exact content length of the upload.
         */
        private long contentLength;

        protected void setElsName(String elsName)
        {
            this.elsName = elsName;
        }

        public String getElsName()
        {
            return elsName;
        }

        protected void setInputStream(InputStream inputStream)
        {
            this.inputStream = inputStream;
        }

        public InputStream getInputStream()
        {
            return inputStream;
        }

        public long getContentLength()
        {
            return contentLength;
        }

        protected void setContentLength(long contentLength)
        {
            this.contentLength = contentLength;
        }

        /**
         * Private, so only this class creates these holders; every field is set once from the
         * rendition.
         */
        private Blob(String name, String elsName, String mimeType, InputStream inputStream, long contentLength)
        {
            setName(name);
            setElsName(elsName);
            setMimeType(mimeType);
            setInputStream(inputStream);
            setContentLength(contentLength);
        }
    }
    
    // Replaces '.' and ':' with spaces; for titles, the identifier is wrapped in parentheses.
    protected String maskWithSpaceChar(String value, String vcmIndentifier, boolean isTitle)
    {
        // Masks character by character, so "v1.2:draft" becomes "v1 2 draft". For titles, the
        // masked text is then passed to StringUtil.replace with the identifier and " (" +
        // identifier + ")".
        StringBuffer buf = new StringBuffer();
        // Check for the char(s) that should be masked with space in the value.
        for (int i = 0; i < value.length(); i++)
        {
            char ch = value.charAt(i);
            switch (ch)
            {
            case ':':
            case '.':
                if (log.isDebugEnabled())
                    log.debug("Encountered the character [" + Character.toString(ch) + "] will be masked");
                buf.append(" ");
                break;
            default:
                buf.append(ch);
                break;
            }
        }
        // For folder segments (isTitle false), the identifier argument is not used and may be
        // null.
        if (isTitle)
        {
            return StringUtil.replace(buf.toString(), vcmIndentifier, " (" + vcmIndentifier + ")");
        }
        return buf.toString();
    }
    
    /**
     * Returns the first value of the LOGICAL_PATH property on the item's default variant. It
     * returns null if that variant is not returned or has no such property.
     */
    private String getLogicalPath(Item elsItem)
    {
        String oldLogicalPath = null;
        List<String> variantIds = new ArrayList<String>();
        variantIds.add(elsItem.getDefaultVariantId());
        // Only one id is requested, so the first returned element is taken to be the default
        // variant.
        List<Element> variants = getClient().getObjects(variantIds, getSelector());
        if (variants != null && variants.size() > 0)
        {
            Variant variant = (Variant) variants.get(0);
            for (Property prop : variant.getProperties())
            {
                if (prop.getName().equals(IArchiveItem.IAttributes.Property.LOGICAL_PATH.toString()))
                {
                    oldLogicalPath = prop.getValues().get(0);
                    break;
                }
            }
        }
        return oldLogicalPath;
    }
}
