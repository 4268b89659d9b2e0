/*
 * Keeps a search index in step with content management events for static files, content instances,
 * object types and channel associations. Each register path loads or creates an AutonomyContent
 * record and copies the bundle's metadata onto it. It then gathers management and user attributes
 * into a SearchIndexItem, commits the record, lets an optional pre-index hook adjust the item and
 * hands it to the subclass's indexItem. Object type registration builds and stores an
 * attribute-to-field mapping and caches it in the static objectTypeMappings, which later attribute
 * mapping reads by object type id. Subclasses supply the engine operations: indexing, deleting,
 * partial replacement, region setup and the docroot.
 */
package com.garderen.as.server.pluggable.search;

import com.garderen.as.client.common.ApplicationObjectData;
import com.garderen.as.client.common.AttrDefBreadCrumbPathData;
import com.garderen.as.client.common.AttributeData;
import com.garderen.as.client.common.AttributeDefinitionData;
import com.garderen.as.client.common.AutonomyAttrDefMapData;
import com.garderen.as.client.common.AutonomyContentData;
import com.garderen.as.client.common.AutonomyContentTypeMapData;
import com.garderen.as.client.common.AutonomyRecordData;
import com.garderen.as.client.common.ChannelData;
import com.garderen.as.client.common.DataType;
import com.garderen.as.client.common.FQAttributeDefinitionData;
import com.garderen.as.client.common.ObjectTypeData;
import com.garderen.as.client.common.RelationData;
import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.common.SearchAttributeData;
import com.garderen.as.client.common.ref.ChannelRef;
import com.garderen.as.client.common.ref.ManagedObjectRef;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.common.ref.ObjectTypeRef;
import com.garderen.as.client.common.ref.SiteRef;
import com.garderen.as.client.common.ref.StaticFileRef;
import com.garderen.as.client.common.xmlbeans.ContentTypeDocument;
import com.garderen.as.client.common.xmlbeans.MappingType;
import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.AttributedObject;
import com.garderen.as.client.javabean.Channel;
import com.garderen.as.client.javabean.ContentInstance;
import com.garderen.as.client.javabean.ContentItem;
import com.garderen.as.client.javabean.IAttributedObject;
import com.garderen.as.client.javabean.IPagingList;
import com.garderen.as.client.javabean.IRelatedAttribute;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.ObjectType;
import com.garderen.as.client.javabean.SearchQuery;
import com.garderen.as.client.javabean.StaticFile;
import com.garderen.as.client.javabean.pluggable.AutonomyContent;
import com.garderen.as.client.javabean.pluggable.AutonomyContentTypeMap;
import com.garderen.as.common.util.ArrayPagingList;
import com.garderen.as.common.util.ContentUtil;
import com.garderen.as.config.ConfigUtil;
import com.garderen.as.endpoints.search.CustomIndexSettings;
import com.garderen.as.endpoints.search.EndPointsSearchMsg;
import com.garderen.as.server.pluggable.ServerPluggableMsg;
import com.garderen.cms.client.common.Association;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.ProjectItemBundle;
import com.garderen.cms.client.common.RecordItemBundle;
import com.garderen.cms.client.common.StaticFileBundle;
import com.garderen.config.client.common.ConfigException;
import com.garderen.exolab.castor.jdo.LockNotGrantedException;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;
import com.garderen.util.VgnException;

import java.io.BufferedOutputStream;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Generic over the properties type, so getProperties returns the subclass's SearchProperties, from
 * which the excluded extensions are read.
 */
public abstract class AbstractSearchIndex<T extends SearchProperties> extends AbstractSearchBase<T> implements ISearchIndex
{
  private static final ContextLogger logger = LoggingManager.getContextLogger(AbstractSearchIndex.class);
  protected static final String newLine = "\n";
  private static final String FIELD_PREFIX = "F";
  /**
   * Counter behind generated field names F1, F2 and so on. It belongs to the instance and
   * generateNewObjectTypeAutonomyMap resets it to 1 for each object type, so numbering restarts
   * per type.
   */
  private int idx;
  /**
   * Static cache from object type id to a Hashtable of attribute breadcrumb id path to
   * AutonomyAttrDefMapData. It is shared by every instance. getObjectTypeMappings(String) fills it
   * lazily; registering a type or indexing a content instance overwrites the type's entry.
   */
  protected static HashMap objectTypeMappings = new HashMap();
  /**
   * Read once at class initialisation from the bulk action chunk size, or 500 when configuration
   * cannot be read. It is the page size for every paging iterator in this class.
   */
  private static final int PAGE_SIZE = getBulkActionChunkSize();
  private static final int MAX_NUM_PAGES_TO_LOAD = 10;
  private static final ApplicationObjectData[] EMPTY_APPLICATIONOBJECTDATA_ARRAY = new ApplicationObjectData[0];
  private static final FQAttributeDefinitionData[] EMPTY_FQATTRIBUTEDEFINITIONDATA_ARRAY = new FQAttributeDefinitionData[0];
  protected static final String BLOB_FILE = ".BLOB";
  protected static final String CLOB_FILE = ".CLOB";
  protected static final String LOB_FILE = ".LOB";
  private static final String CONTENT_INSTANCE = "CONTENT_INSTANCE";
  private static final String STATIC_FILE = "STATIC_FILE";
  /**
   * Prefix for field names under the CII mapping policy. generateNewAttrDefAutonomyMap uses the
   * same literal, so an attribute named title becomes vcmUsr-title.
   */
  protected static final String CII_FIELD_PREFIX = "vcmUsr-";
  private static final String OBJECT_TYPE_STR = "vcmSys-type";
  /**
   * Upper-cased extensions whose files are left out of STATIC_FILE_REFS. Being static, it is built
   * from the properties of the first instance constructed, and later instances reuse it unchanged.
   */
  private static List<String> excludedExtnsList;
  /**
   * Optional hook that doImportOp runs on each item before indexItem. It stays null when no class
   * is configured or the class fails to load.
   */
  private ISearchPreIndexOp _cachedInstance = null;

  public AbstractSearchIndex(T properties) {
    super(properties);

    // The list is built only while the static field is still null, so the extensions come from
    // whichever instance is constructed first.
    if (excludedExtnsList == null) {
      excludedExtnsList = new ArrayList();

      String excludedExtns = ((SearchProperties)getProperties()).getExcludedExtensions();
      // The split is on single spaces, and the empty tokens left by repeated spaces are dropped
      // below. For example "exe  zip" yields EXE and ZIP.
      String[] exclExtns = excludedExtns.split(" ");
      for (int i = 0; i < exclExtns.length; i++) {
        if (exclExtns[i].length() > 0) {
          excludedExtnsList.add(exclExtns[i].toUpperCase());
        }
      }
    }

    // Loads the configured pre-index class by reflection and calls init on it. Any exception, such
    // as an unset or unknown class name, is only logged at debug level and leaves the hook null,
    // so indexing carries on without it.
    if (_cachedInstance == null) {
      try {
        String className = CustomIndexSettings.getSettings().getPreIndexOpClassName();
        Class importClass = Class.forName(className);
        _cachedInstance = (ISearchPreIndexOp)importClass.newInstance();
        _cachedInstance.init();
      } catch (Exception e) {
        if (logger.isDebugEnabled()) {
          logger.debug("User has not defined any ImportOp class for Pre-indexing.");
        }
      }
    }
  }

  /**
   * Indexes a static file and then refreshes the content instances that point at it. Their indexed
   * data includes attributes gathered from referenced files. The record is loaded or created,
   * stamped with the bundle's metadata and passed to indexFile, which overwrites its placement
   * path.
   */
  public void registerFile(StaticFile file, String filePath, StaticFileBundle bundle)
    throws ApplicationException, ValidationException, AuthorizationException, RemoteException, ConfigException
  {
    long time2;
    long time1  = 0L;

    if (logger.isDebugEnabled()) {
      logger.debug("registerFile...");
      time1 = System.currentTimeMillis();
    }

    ManagedObjectVCMRef vcmRef = file.getContentManagementId();
    AutonomyContent autnContent = getAutonomyContent(vcmRef);

    String newPlacementPath = bundle.getPlacementPath();
    // Read before indexFile stores the new placement path on the record, so a move can still be
    // detected afterwards.
    String oldPlacementPath = autnContent.getData().getPlacementPath();

    setMetadata(autnContent, bundle, file);

    // Without an explicit path, the file is located under the subclass's docroot. For example,
    // docroot /data/da and placement path site/a.pdf give /data/da/site/a.pdf.
    if (filePath == null)
    {
      File docrootFile = new File(getDADocroot(), newPlacementPath);
      filePath = docrootFile.getAbsolutePath();
    }

    indexFile(file, filePath, autnContent);
    // Referencing instances are found both by GUID and by placement path, because
    // getAttributedObjectUserAttributes records file references in either form.
    reindexContentInstancesReferencingVCMRef(vcmRef);

    reindexContentInstancesReferencingFile(newPlacementPath);

    // When the file has moved, instances still holding the old path are reindexed as well, so
    // their records and entries are rebuilt from current attribute values.
    if ((oldPlacementPath != null) && (!oldPlacementPath.equals(newPlacementPath))) {
      reindexContentInstancesReferencingFile(oldPlacementPath);
    }

    if (logger.isDebugEnabled()) {
      time2 = System.currentTimeMillis();
      logger.debug("registerFile took " + (time2 - time1) + " milliseconds to complete");
    }
  }

  /**
   * Removes the file's record and engine entry. It then reindexes instances that referenced the
   * file by GUID or by its placement path, so their data is rebuilt without the file.
   */
  public void unregisterFile(ManagedObjectVCMRef vcmRef, String filePath, StaticFileBundle bundle)
    throws ApplicationException, ValidationException, AuthorizationException, RemoteException, ConfigException
  {
    long time2;
    long time1  = 0L;

    if (logger.isDebugEnabled()) {
      logger.debug("unregisterFile...");
      time1 = System.currentTimeMillis();
    }

    // The record may be absent. deleteByContentManagementId then skips the record removal but
    // still deletes the engine entry.
    AutonomyContent autnContent = AutonomyContent.findByContentManagementId(vcmRef, new RequestParameters(true));
    deleteByContentManagementId(vcmRef, autnContent);
    reindexContentInstancesReferencingVCMRef(vcmRef);

    String placementPath = bundle.getPlacementPath();
    reindexContentInstancesReferencingFile(placementPath);

    if (logger.isDebugEnabled()) {
      time2 = System.currentTimeMillis();
      logger.debug("unregisterFile took " + (time2 - time1) + " milliseconds to complete");
    }
  }

  /**
   * Public entry point that only adds debug timing around the private registerObjectType; the
   * bundle argument is not read.
   */
  public void registerObjectType(ObjectType objectType, RecordItemBundle bundle)
    throws ApplicationException, ValidationException, AuthorizationException, RemoteException, ConfigException
  {
    long time2;
    long time1  = 0L;

    if (logger.isDebugEnabled()) {
      logger.debug("registerObjectType...");
      time1 = System.currentTimeMillis();
    }

    registerObjectType(objectType);

    if (logger.isDebugEnabled()) {
      time2 = System.currentTimeMillis();
      logger.debug("registerObjectType took " + (time2 - time1) + " milliseconds to complete");
    }
  }

  public void unregisterObjectType(ManagedObjectVCMRef vcmRef, RecordItemBundle bundle)
    throws ApplicationException, ValidationException, AuthorizationException, RemoteException, ConfigException
  {
    long time2;
    long time1  = 0L;

    if (logger.isDebugEnabled()) {
      logger.debug("unregisterObjectType...");
      time1 = System.currentTimeMillis();
    }

    // The map is fetched before it is removed, because the cached mappings are keyed by the object
    // type id taken from it, which could not be read once the map is gone.
    AutonomyContentTypeMap existingMap = AutonomyContentTypeMap.findAllAttrDefByContentManagementId(vcmRef, new RequestParameters(true));
    AutonomyContentTypeMap.removeByContentManagementId(vcmRef);
    // A missing map, or one without an object type id, leaves the shared cache untouched.
    if ((existingMap != null) && (existingMap.getData().getObjectTypeId() != null)) {
      removeObjectTypeMappings(existingMap.getData().getObjectTypeId().getId());
    }

    if (logger.isDebugEnabled()) {
      time2 = System.currentTimeMillis();
      logger.debug("unregisterObjectType took " + (time2 - time1) + " milliseconds to complete");
    }
  }

  /**
   * Loads or creates the instance's record and copies the bundle's audit, lock, taxonomy and
   * publishing data into it. indexContentInstance then collects attributes, commits the record and
   * sends the item. Unlike registerFile, no other items are reindexed.
   */
  public void registerContentInstance(ContentInstance contentInstance, RecordItemBundle bundle)
    throws ApplicationException, ValidationException, AuthorizationException, RemoteException, ConfigException
  {
    long time2;
    long time1  = 0L;

    if (logger.isDebugEnabled()) {
      logger.debug("registerContentInstance...");
      time1 = System.currentTimeMillis();
    }

    AutonomyContent autnContent = getAutonomyContent(contentInstance.getContentManagementId());

    setMetadata(autnContent, bundle, contentInstance);

    indexContentInstance(contentInstance, autnContent);

    if (logger.isDebugEnabled()) {
      time2 = System.currentTimeMillis();
      logger.debug("registerContentInstance took " + (time2 - time1) + " milliseconds to complete");
    }
  }

  /**
   * Only the instance's own record and engine entry are deleted; no referencing items are
   * reindexed here.
   */
  public void unregisterContentInstance(ManagedObjectVCMRef vcmRef, RecordItemBundle bundle)
    throws ApplicationException, ValidationException, AuthorizationException, RemoteException, ConfigException
  {
    long time2;
    long time1 = 0L;

    if (logger.isDebugEnabled()) {
      logger.debug("unregisterContentInstance...");
      time1 = System.currentTimeMillis();
    }

    AutonomyContent autnContent = AutonomyContent.findByContentManagementId(vcmRef, new RequestParameters(true));
    deleteByContentManagementId(vcmRef, autnContent);

    if (logger.isDebugEnabled()) {
      time2 = System.currentTimeMillis();
      logger.debug("unregisterContentInstance took " + (time2 - time1) + " milliseconds to complete");
    }
  }

  /**
   * Finds content instances on the channel whose records are not yet listed under it and adds the
   * channel to them. Each page of instances goes into a table. Every page of records found for the
   * channel then removes its matches. Whatever remains has no record under this channel and goes
   * to reindexContentInstances.
   */
  public void syncContentInstanceChannelAssociations(Channel channel)
    throws ApplicationException, ValidationException, AuthorizationException, RemoteException, ConfigException
  {
    long time2;
    long time1 = 0L;

    if (logger.isDebugEnabled()) {
      logger.debug("syncContentInstanceChannelAssociations...");
      time1 = System.currentTimeMillis();
    }

    ArrayList autnContentArrayList = new ArrayList();
    // Page counters start at -1 and are incremented before use, so the first page is number 0.
    int contentPageNum = -1;
    int autnContentPageNum = -1;

    IPagingList contentList = channel.getContentInstances(new RequestParameters(true));
    IPagingList autnContentList = AutonomyContent.findContentInstancesByChannel(new ChannelRef(channel));

    Iterator it1 = contentList.pageIterator(PAGE_SIZE);
    while (it1.hasNext()) {
      List contentPage = (List)it1.next();
      contentPageNum++;
      ContentInstance[] contentArray = (ContentInstance[])(ContentInstance[])contentPage.toArray(new ContentInstance[contentPage.size()]);
      // Keyed by content management id, so each record removes its matching instance by a single
      // lookup.
      Hashtable contentHashtable = new Hashtable(contentArray.length);
      for (int i = 0; i < contentArray.length; i++) {
        contentHashtable.put(contentArray[i].getContentManagementId(), contentArray[i]);
      }

      Iterator it2 = autnContentList.pageIterator(PAGE_SIZE);
      autnContentPageNum = -1;
      while (it2.hasNext()) {
        List autnContentPage = (List)it2.next();
        // on the first pass, keep up to 10 pages in memory to avoid reloading them
        if ((contentPageNum == 0) && (++autnContentPageNum < 10)) {
          autnContentArrayList.addAll(autnContentPage);
        }

        AutonomyContent[] autnContentArray = (AutonomyContent[])(AutonomyContent[])autnContentPage.toArray(new AutonomyContent[autnContentPage.size()]);
        for (int i = 0; i < autnContentArray.length; i++) {
          contentHashtable.remove(autnContentArray[i].getData().getContentManagementId());
        }

      }

      // autnContentPageNum is the index of the last record page, so a value below 10 means every
      // page was kept. Later instance pages then scan this in-memory ArrayPagingList instead of
      // querying again. With 500 per page, 3 record pages give index 2 and are cached; 12 pages
      // give 11 and are re-queried for every instance page.
      if ((contentPageNum == 0) && (autnContentPageNum < 10)) {
        autnContentList = new ArrayPagingList((AutonomyContent[])(AutonomyContent[])autnContentArrayList.toArray(new AutonomyContent[autnContentArrayList.size()]));
      }

      ContentInstance[] contentToRefresh = (ContentInstance[])(ContentInstance[])contentHashtable.values().toArray(new ContentInstance[contentHashtable.size()]);
      // Leftover instances get the channel added through updateChannels. Those with no record at
      // all are skipped there.
      reindexContentInstances(contentToRefresh, channel);
    }

    if (logger.isDebugEnabled()) {
      time2 = System.currentTimeMillis();
      logger.debug("syncContentInstanceChannelAssociations took " + (time2 - time1) + " milliseconds to complete");
    }
  }

  /**
   * Reconciles static files in both directions. First, files on the channel without a matching
   * record under it get the channel added. Then records listed under the channel whose file is no
   * longer on it are fully reindexed, so their channels and sites are rebuilt from the file's
   * current associations.
   */
  public void syncFileChannelAssociations(Channel channel)
    throws ApplicationException, ValidationException, AuthorizationException, RemoteException, ConfigException
  {
    long time2;
    long time1 = 0L;

    if (logger.isDebugEnabled()) {
      logger.debug("syncFileChannelAssociations...");
      time1 = System.currentTimeMillis();
    }

    ArrayList fileArrayList = new ArrayList();
    ArrayList autnContentArrayList = new ArrayList();
    int filePageNum = -1;
    int autnContentPageNum = -1;

    IPagingList fileList = channel.getStaticFiles(new RequestParameters(true));
    IPagingList autnContentList = AutonomyContent.findFilesByChannel(new ChannelRef(channel));

    Iterator it1 = fileList.pageIterator(PAGE_SIZE);
    while (it1.hasNext()) {
      List filePage = (List)it1.next();
      // The first 10 file pages are kept so the second phase can scan them from memory when the
      // whole list fits.
      if (++filePageNum < 10) {
        fileArrayList.addAll(filePage);
      }

      StaticFileRef[] fileArray = (StaticFileRef[])(StaticFileRef[])filePage.toArray(new StaticFileRef[filePage.size()]);
      // Files are matched against each record's objRef through equals and hashCode between that
      // ref and the StaticFileRef.
      HashSet fileHashSet = new HashSet(fileArray.length);
      for (int i = 0; i < fileArray.length; i++) {
        fileHashSet.add(fileArray[i]);
      }

      Iterator it2 = autnContentList.pageIterator(PAGE_SIZE);
      autnContentPageNum = -1;
      while (it2.hasNext()) {
        List autnContentPage = (List)it2.next();

        if ((filePageNum == 0) && (++autnContentPageNum < 10)) {
          autnContentArrayList.addAll(autnContentPage);
        }

        AutonomyContent[] autnContentArray = (AutonomyContent[])(AutonomyContent[])autnContentPage.toArray(new AutonomyContent[autnContentPage.size()]);
        for (int i = 0; i < autnContentArray.length; i++) {
          fileHashSet.remove(autnContentArray[i].getData().objRef());
        }

      }

      // Same caching rule as for content instances: the record list is replaced only when all its
      // pages fit in the first 10.
      if ((filePageNum == 0) && (autnContentPageNum < 10)) {
        autnContentList = new ArrayPagingList((AutonomyContent[])(AutonomyContent[])autnContentArrayList.toArray(new AutonomyContent[autnContentArrayList.size()]));
      }

      StaticFileRef[] filesToRefresh = (StaticFileRef[])(StaticFileRef[])fileHashSet.toArray(new StaticFileRef[fileHashSet.size()]);
      reindexFiles(filesToRefresh, channel);
    }

    // A value below 10 means every file page was kept. With no files it stays -1 and an empty list
    // results, so every record under the channel is reindexed.
    if (filePageNum < 10) {
      fileList = new ArrayPagingList((StaticFileRef[])(StaticFileRef[])fileArrayList.toArray(new StaticFileRef[fileArrayList.size()]));
    }

    // reindex registered files that are no longer associated with the channel
    it1 = autnContentList.pageIterator(PAGE_SIZE);
    while (it1.hasNext()) {
      List autnContentPage = (List)it1.next();
      AutonomyContent[] autnContentArray = (AutonomyContent[])(AutonomyContent[])autnContentPage.toArray(new AutonomyContent[autnContentPage.size()]);
      // Records with a null objRef cannot be compared with files, so they are left out of this
      // phase and only logged.
      Hashtable autnContentHashtable = new Hashtable(autnContentArray.length);
      for (int i = 0; i < autnContentArray.length; i++)
      {
        if (autnContentArray[i].getData().objRef() != null)
          autnContentHashtable.put(autnContentArray[i].getData().objRef(), autnContentArray[i]);
        else if (logger.isDebugEnabled()) {
          logger.debug("AutonomyContentObjRef is null for ID : " + autnContentArray[i].getData().getContentManagementId().getId());
        }

      }

      Iterator it2 = fileList.pageIterator(PAGE_SIZE);
      while (it2.hasNext()) {
        List filePage = (List)it2.next();
        StaticFileRef[] fileArray = (StaticFileRef[])(StaticFileRef[])filePage.toArray(new StaticFileRef[filePage.size()]);
        for (int i = 0; i < fileArray.length; i++) {
          autnContentHashtable.remove(fileArray[i]);
        }

      }

      AutonomyContent[] autnContentToRefresh = (AutonomyContent[])(AutonomyContent[])autnContentHashtable.values().toArray(new AutonomyContent[autnContentHashtable.size()]);
      // reindexAutonomyContents reloads each file and rebuilds its channel list through
      // setChannelsAndSites. When the file no longer exists, the record and entry are deleted
      // instead.
      reindexAutonomyContents(autnContentToRefresh);
    }

    if (logger.isDebugEnabled()) {
      time2 = System.currentTimeMillis();
      logger.debug("syncFileChannelAssociations took " + (time2 - time1) + " milliseconds to complete");
    }
  }

  /**
   * Sends one prepared item to the engine. The item holds the MGMT_PLUS_USER_ATTRIBS,
   * LOB_ATTRIBUTE_REFS and STATIC_FILE_REFS maps and, for content instances with non-blank text,
   * LOB_CONTENT.
   */
  protected abstract void indexItem(SearchIndexItem paramSearchIndexItem)
    throws ApplicationException, ConfigException, ValidationException;

  /**
   * Receives each newly built or updated object type map right after it has been stored and
   * cached.
   */
  protected abstract void addRegions(AutonomyContentTypeMap paramAutonomyContentTypeMap)
    throws ApplicationException, ValidationException;

  /**
   * Removes the engine entry for one content management id. It is called whether or not a local
   * record existed.
   */
  protected abstract void deleteItem(ManagedObjectVCMRef paramManagedObjectVCMRef)
    throws ApplicationException, ConfigException, AuthorizationException, ValidationException;

  /**
   * Receives the maps built by updateChannels, each holding only vcmSys-identifier, vcmSys-channel
   * and vcmSys-site.
   */
  public abstract void replaceItems(List paramList)
    throws ApplicationException, ConfigException, ValidationException;

  public abstract boolean removeItems(List<String> paramList)
    throws ApplicationException, ConfigException, ValidationException;

  /**
   * Base directory that registerFile uses to turn a placement path into a file path when none is
   * given.
   */
  protected abstract String getDADocroot()
    throws ConfigException;

  /**
   * Builds the item for a static file: management and user attributes, LOB values keyed by
   * attribute name, and a STATIC_FILE_REFS entry mapping the file's id to its path unless the
   * extension is excluded. The record is committed before the hook and indexItem run, so it
   * already holds the new values if the engine call then fails.
   */
  private void indexFile(StaticFile staticFile, String filePath, AutonomyContent autnContent)
    throws ApplicationException, ValidationException, ConfigException, AuthorizationException
  {
    if (logger.isDebugEnabled()) {
      logger.debug("Index file " + filePath);
    }

    HashMap lobAttributes = new HashMap();
    HashMap attributes = getMgmtPlusUserAttributes(staticFile, filePath, autnContent, lobAttributes);

    SearchIndexItem searchIndexItem = new SearchIndexItem();
    searchIndexItem.setIsContentInstance(false);
    searchIndexItem.put("MGMT_PLUS_USER_ATTRIBS", attributes);
    searchIndexItem.put("LOB_ATTRIBUTE_REFS", lobAttributes);

    HashMap filePathMap = new HashMap();
    // The extension is the text after the last dot, or empty when there is none. For example
    // /x/report.PDF gives PDF. An empty extension never matches, since empty tokens are never
    // added to the list.
    String fileExtn = filePath.lastIndexOf('.') == -1 ? "" : filePath.substring(filePath.lastIndexOf('.') + 1);
    if (!excludedExtnsList.contains(fileExtn.toUpperCase())) {
      filePathMap.put(staticFile.getContentManagementId().toString(), filePath);
    }

    searchIndexItem.put("STATIC_FILE_REFS", filePathMap);

    commitAutonomyContent(autnContent);

    searchIndexItem = doImportOp(staticFile, searchIndexItem);

    indexItem(searchIndexItem);
  }

  /**
   * Builds a fresh mapping for the type in both branches. An existing stored map is replaced
   * through updateByObjectType; otherwise the new map is committed. Both branches cache the
   * mapping before addRegions, so later indexing picks up the new field names.
   */
  private void registerObjectType(ObjectType objectType)
    throws ApplicationException, ValidationException, AuthorizationException
  {
    ObjectTypeRef objectTypeRef = new ObjectTypeRef(objectType.getId());

    AutonomyContentTypeMap existingContentTypeMap = AutonomyContentTypeMap.findAllAttrDefByObjectType(objectTypeRef, new RequestParameters(true));

    if (existingContentTypeMap != null)
    {
      AutonomyContentTypeMap contentTypeMap = generateNewObjectTypeAutonomyMap(objectType);
      AutonomyContentTypeMap.updateByObjectType(contentTypeMap);

      cacheObjectTypeMappings(contentTypeMap);

      addRegions(contentTypeMap);
    }
    else {
      AutonomyContentTypeMap contentTypeMap = generateNewObjectTypeAutonomyMap(objectType);
      contentTypeMap.commit();

      cacheObjectTypeMappings(contentTypeMap);

      addRegions(contentTypeMap);
    }
  }

  /**
   * Builds an unsaved AutonomyContentTypeMap for an object type. It sets the ignore and custom
   * flags from the custom index settings, the identity and display fields, and one attribute map
   * per user attribute definition, in definition order.
   */
  public AutonomyContentTypeMap generateNewObjectTypeAutonomyMap(ObjectType objectType)
  {
    String otName = null;
    List toBeIgnored = null;
    Set customMappings = null;

    AutonomyContentTypeMap contentTypeMap = new AutonomyContentTypeMap();
    AutonomyContentTypeMapData contentTypeMapData = contentTypeMap.getData();

    ObjectTypeRef objectTypeRef = new ObjectTypeRef(objectType.getId());

    try
    {
      toBeIgnored = CustomIndexSettings.getSettings().getContentTypesToBeIgnored();
      customMappings = CustomIndexSettings.getSettings().getAllDefinedTypes();
      otName = objectType.getData().getName();
    }
    catch (ConfigException ce) {
      if (logger.isWarnEnabled()) {
        logger.warn(EndPointsSearchMsg.getMsgObject("1"), ce);
      }
    }

    // Needs both the list and the name. For example, an ignore list [Article] marks type Article
    // as ignored, and an ignored type always counts as a custom mapping too.
    boolean ignoreType = (toBeIgnored != null) && (otName != null) && (toBeIgnored.contains(otName));
    contentTypeMapData.setIgnoreType(ignoreType);

    boolean customMapping = (ignoreType) || ((customMappings != null) && (otName != null) && (customMappings.contains(otName)));

    contentTypeMapData.setCustomMapping(customMapping);

    contentTypeMapData.setObjectTypeId(objectTypeRef);
    contentTypeMapData.setContentManagementId(objectType.getContentManagementId());
    contentTypeMapData.setDisplayName(objectType.getData().getDisplayName());

    FQAttributeDefinitionData[] attrDefs = (FQAttributeDefinitionData[])null;
    try {
      attrDefs = SearchQuery.getAllUserAttributeDefinitions(objectType);
    } catch (Exception ex) {
      if (logger.isDebugEnabled()) {
        logger.debug("Failed to get user searchable attribute definition of object type " + objectType.getId());
      }

      attrDefs = EMPTY_FQATTRIBUTEDEFINITIONDATA_ARRAY;
    }

    // The policy starts as CII and may be overwritten by getAttributeMappingsHashtable, which uses
    // this buffer as an out parameter.
    StringBuffer attrMappingPolicy = new StringBuffer(MappingType.CII.toString());

    Hashtable attrMappings = getAttributeMappingsHashtable(objectType.getData().getName(), attrMappingPolicy);

    // Resets the counter so generated names for this type start again at F1.
    idx = 1;

    for (int i = 0; i < attrDefs.length; i++)
    {
      AutonomyAttrDefMapData attrDefMap = generateNewAttrDefAutonomyMap(attrDefs[i], attrMappings, attrMappingPolicy.toString());
      contentTypeMapData.addAttrDefMap(attrDefMap);
    }
    return contentTypeMap;
  }

  private AutonomyAttrDefMapData generateNewAttrDefAutonomyMap(FQAttributeDefinitionData fqAttrDef, Hashtable attrMappings, String attrMappingPolicy)
  {
    AttributeDefinitionData attrDef = fqAttrDef.getAttributeDefinition();

    AttrDefBreadCrumbPathData attrDefBreadCrumbPath = new AttrDefBreadCrumbPathData(fqAttrDef);

    DataType dataType = attrDef.getDataType();
    boolean contentArea;
    String fieldName;
    boolean arrayField;

    // LOB attributes get no field of their own. They are marked as content area so
    // getAttrDefMapping routes their values into lobAttributes.
    if ((dataType.isBLOB()) || (dataType.isCLOB())) {
      fieldName = null;
      arrayField = false;
      contentArea = true;
    } else {
      // A configured override wins; otherwise the policy decides. For an attribute price,
      // XML_NAMES gives price, CII gives vcmUsr-price, and any other policy gives the next number,
      // such as F3 for the third unmapped attribute.
      fieldName = (String)attrMappings.get(attrDef.getName());
      if (fieldName == null) {
        if (attrMappingPolicy.equals(MappingType.XML_NAMES.toString()))
          fieldName = attrDef.getName();
        else if (attrMappingPolicy.equals(MappingType.CII.toString()))
          fieldName = new StringBuffer().append("vcmUsr-").append(attrDef.getName()).toString();
        else {
          fieldName = new StringBuffer().append("F").append(this.idx++).toString();
        }

      }

      // Attributes under a child relation can hold several values, so getAttrDefMapping always
      // stores them as arrays.
      arrayField = fqAttrDef.underChildRelation();
      // File path and GUID attributes also add content text built from the referenced object's
      // attributes.
      contentArea = (ContentUtil.isFilePath(attrDef)) || (ContentUtil.isGUID(attrDef));
    }

    boolean searchableField = attrDef.getSearchable();
    boolean defaultLabelField = attrDef.getDefaultLabel();

    // Non-searchable attributes keep their map entry but get no field name, so getAttrDefMapping
    // writes no field for them.
    if (!searchableField) {
      fieldName = null;
    }

    AutonomyAttrDefMapData attrDefMap = new AutonomyAttrDefMapData();
    attrDefMap.setAttrDefBreadCrumbPath(attrDefBreadCrumbPath);
    attrDefMap.setFieldName(fieldName);
    attrDefMap.setArrayField(arrayField);
    attrDefMap.setContentArea(contentArea);
    attrDefMap.setSearchableField(searchableField);
    attrDefMap.setDefaultLabelField(defaultLabelField);
    attrDefMap.setOrdering(attrDef.getOrdering());
    return attrDefMap;
  }

  /**
   * Returns a table from attribute XML name to index field name for the type's configured
   * overrides. It sets the policy buffer by precedence: CII from the caller, then the global
   * default policy, then the type's own policy. A ConfigException stops processing where it
   * happens and returns whatever was gathered.
   */
  private Hashtable getAttributeMappingsHashtable(String otName, StringBuffer attrMappingPolicy)
  {
    Hashtable attrMappings = new Hashtable();
    ContentTypeDocument.ContentType mappingForObjectType = null;
    try
    {
      if (CustomIndexSettings.getSettings().getDefaultMappingPolicy() != null) {
        attrMappingPolicy.setLength(0);
        attrMappingPolicy.append(CustomIndexSettings.getSettings().getDefaultMappingPolicy().toString());
      }

      mappingForObjectType = CustomIndexSettings.getSettings().getCustomMappingsForContentType(otName);

      if (mappingForObjectType != null) {
        if (mappingForObjectType.getAttributeMappingPolicy() != null) {
          attrMappingPolicy.setLength(0);
          attrMappingPolicy.append(mappingForObjectType.getAttributeMappingPolicy().toString());
        }

        ContentTypeDocument.ContentType.AttributeMappingOverride[] attributeMappingOverrides = mappingForObjectType.getAttributeMappingOverrideArray();

        for (int i = 0; i < attributeMappingOverrides.length; i++) {
          // A non-blank indexAs names the field; otherwise the XML name is kept. For example,
          // xmlName body with indexAs text maps body to text, while a blank indexAs maps body to
          // body.
          String name = (attributeMappingOverrides[i].getIndexAs() != null) && (attributeMappingOverrides[i].getIndexAs().trim().length() > 0) ? attributeMappingOverrides[i].getIndexAs() : attributeMappingOverrides[i].getXmlName();

          attrMappings.put(attributeMappingOverrides[i].getXmlName(), name);
        }
      }
    } catch (ConfigException ce) {
      logger.debug("Config exception while obtaining Indexing Info from config space");
    }

    return attrMappings;
  }

  /**
   * Finds the records of content instances whose referenced GUIDs, stored by getAttrDefMapping,
   * include this ref, and reindexes them page by page.
   */
  private void reindexContentInstancesReferencingVCMRef(ManagedObjectVCMRef ref)
    throws ApplicationException, ValidationException, ConfigException, AuthorizationException
  {
    if (logger.isDebugEnabled()) {
      logger.debug("Start to reindex every content instance referencing managed object with record id " + ref.getId());
    }

    IPagingList pagingList = AutonomyContent.findContentInstancesReferencingGUID(ref);
    reindexAutonomyContentPagingList(pagingList);

    if (logger.isDebugEnabled()) {
      logger.debug("Done reindexing every content instance referencing managed object with record id " + ref.getId());

      logger.debug(pagingList.size() + " instances indexed ");
    }
  }

  /**
   * Same as above, for instances whose recorded referenced placement paths include this path.
   */
  private void reindexContentInstancesReferencingFile(String placementPath) throws ApplicationException, ValidationException, ConfigException, AuthorizationException
  {
    if (logger.isDebugEnabled()) {
      logger.debug("Start to reindex every content instance referencing file of placement path " + placementPath);
    }

    IPagingList pagingList = AutonomyContent.findContentInstancesReferencingPlacementPath(placementPath);
    reindexAutonomyContentPagingList(pagingList);

    if (logger.isDebugEnabled()) {
      logger.debug("Done reindexing every content instance referencing file of placement path " + placementPath);

      logger.debug(pagingList.size() + " instances indexed ");
    }
  }

  /**
   * Works one page of PAGE_SIZE records at a time, so the managed objects are fetched in one bulk
   * query per page.
   */
  private void reindexAutonomyContentPagingList(IPagingList pagingList)
    throws ApplicationException, ValidationException, ConfigException, AuthorizationException
  {
    Iterator it = pagingList.pageIterator(PAGE_SIZE);
    while (it.hasNext())
    {
      List page = (List)it.next();
      AutonomyContent[] autnContentArray = (AutonomyContent[])(AutonomyContent[])page.toArray(new AutonomyContent[page.size()]);
      reindexAutonomyContents(autnContentArray);
    }
  }

  /**
   * Reloads the managed object behind each record in one bulk lookup and dispatches by type.
   * Missing objects lose their record and engine entry, while content instances and static files
   * are reindexed with their existing records. Objects of any other type are passed over.
   */
  private void reindexAutonomyContents(AutonomyContent[] autnContentArray)
    throws ApplicationException, ValidationException, ConfigException, AuthorizationException
  {
    if (autnContentArray.length == 0) {
      return;
    }

    // The result lines up index for index with the records, with null where no object was found.
    ManagedObject[] managedObjArray = getMOsFromAutonomyContentArray(autnContentArray);

    for (int i = 0; i < managedObjArray.length; i++) {
      // the managed object no longer exists, so drop it from the index
      if (managedObjArray[i] == null) {
        deleteByContentManagementId(autnContentArray[i].getData().getContentManagementId(), autnContentArray[i]);
      }
      else if ((managedObjArray[i] instanceof ContentInstance))
        indexContentInstance((ContentInstance)managedObjArray[i], autnContentArray[i]);
      else if ((managedObjArray[i] instanceof StaticFile)) {
        // Files are reindexed from the file path stored on the record, not from the docroot.
        indexFile((StaticFile)managedObjArray[i], autnContentArray[i].getData().getFilePath(), autnContentArray[i]);
      }
    }
  }

  /**
   * Adds addChannel to each instance's record and sends the resulting small attribute maps to
   * replaceItems in one batch. Instances without a record are skipped, and nothing is sent when
   * none remain.
   */
  private void reindexContentInstances(ContentInstance[] contentInstances, Channel addChannel)
    throws ApplicationException, ValidationException, ConfigException, AuthorizationException
  {
    if (contentInstances.length == 0) {
      return;
    }

    AutonomyContent[] autnContentArray = getAutonomyContentArrayFromManagedObjects(contentInstances);

    ArrayList itemsToBeReplaced = new ArrayList();
    for (int i = 0; i < autnContentArray.length; i++) {
      if (autnContentArray[i] != null) {
        HashMap attributes = updateChannels(autnContentArray[i], addChannel);
        itemsToBeReplaced.add(attributes);
      }
    }

    if (!itemsToBeReplaced.isEmpty())
      replaceItems(itemsToBeReplaced);
  }

  /**
   * File variant: each StaticFileRef id is reused as the content management id for looking up the
   * records.
   */
  private void reindexFiles(StaticFileRef[] fileRefs, Channel addChannel)
    throws ApplicationException, ValidationException, ConfigException, AuthorizationException
  {
    if (fileRefs.length == 0) {
      return;
    }

    ManagedObjectVCMRef[] vcmRefs = new ManagedObjectVCMRef[fileRefs.length];
    for (int i = 0; i < fileRefs.length; i++) {
      vcmRefs[i] = new ManagedObjectVCMRef(fileRefs[i].getId());
    }

    AutonomyContent[] autnContentArray = getAutonomyContentArrayFromManagedObjectVCMRefs(vcmRefs);

    ArrayList itemsToBeReplaced = new ArrayList();
    for (int i = 0; i < autnContentArray.length; i++) {
      if (autnContentArray[i] != null) {
        HashMap attributes = updateChannels(autnContentArray[i], addChannel);
        itemsToBeReplaced.add(attributes);
      }
    }

    if (!itemsToBeReplaced.isEmpty())
      replaceItems(itemsToBeReplaced);
  }

  /**
   * Appends the channel to the record's existing channels, recomputes channels and sites, commits
   * the record and returns a map with just the identifier, channels and sites. A channel already
   * present collapses into one entry, because setChannelsAndSites collects channels in a set. Here
   * the identifier is the id string, whereas full indexing stores the ref itself.
   */
  private HashMap updateChannels(AutonomyContent autnContent, Channel addChannel)
    throws ApplicationException, ValidationException, AuthorizationException
  {
    HashMap attributes = new HashMap(2);

    AutonomyContentData data = autnContent.getData();

    attributes.put("vcmSys-identifier", data.getContentManagementId().getId());
    ChannelRef[] existingChannels = data.channel();
    ChannelRef[] newChannels = new ChannelRef[existingChannels.length + 1];
    System.arraycopy(existingChannels, 0, newChannels, 0, existingChannels.length);
    newChannels[existingChannels.length] = new ChannelRef(addChannel);

    setChannelsAndSites(newChannels, attributes, data);

    commitAutonomyContent(autnContent);

    return attributes;
  }

  /**
   * Fetches every managed object in one query and realigns the results to the input order through
   * a table keyed by content management id, so the query's own ordering does not matter.
   */
  private ManagedObject[] getMOsFromAutonomyContentArray(AutonomyContent[] autnContentArray)
    throws ApplicationException, ValidationException
  {
    ManagedObject[] results = new ManagedObject[autnContentArray.length];
    ManagedObjectVCMRef[] vcmRefs = new ManagedObjectVCMRef[autnContentArray.length];
    for (int i = 0; i < autnContentArray.length; i++) {
      vcmRefs[i] = autnContentArray[i].getData().getContentManagementId();
    }

    List managedObjects = ManagedObject.findByContentManagementIds(vcmRefs, new RequestParameters(false)).asList();
    int managedObjectsCount = managedObjects.size();
    Hashtable hashtbl = new Hashtable(managedObjectsCount);

    for (int i = 0; i < managedObjectsCount; i++) {
      ManagedObject managedObj = (ManagedObject)managedObjects.get(i);
      hashtbl.put(managedObj.getContentManagementId(), managedObj);
    }

    for (int i = 0; i < results.length; i++) {
      Object obj = hashtbl.get(vcmRefs[i]);
      if (obj != null)
        results[i] = ((ManagedObject)obj);
      else {
        results[i] = null;
      }

    }

    return results;
  }

  private AutonomyContent[] getAutonomyContentArrayFromManagedObjects(ManagedObject[] managedObjects)
    throws ApplicationException, ValidationException
  {
    ManagedObjectVCMRef[] vcmRefs = new ManagedObjectVCMRef[managedObjects.length];
    for (int i = 0; i < managedObjects.length; i++) {
      vcmRefs[i] = managedObjects[i].getContentManagementId();
    }

    return getAutonomyContentArrayFromManagedObjectVCMRefs(vcmRefs);
  }

  /**
   * Same realignment for records: one bulk query, then a table lookup per input ref, leaving null
   * where no record exists.
   */
  private AutonomyContent[] getAutonomyContentArrayFromManagedObjectVCMRefs(ManagedObjectVCMRef[] vcmRefs)
    throws ApplicationException, ValidationException
  {
    AutonomyContent[] results = new AutonomyContent[vcmRefs.length];
    List autnContentList = AutonomyContent.findByContentManagementIds(vcmRefs, new RequestParameters(false)).asList();
    int autnContentListCount = autnContentList.size();
    Hashtable hashtbl = new Hashtable(autnContentListCount);

    for (int i = 0; i < autnContentListCount; i++) {
      AutonomyContent autnContent = (AutonomyContent)autnContentList.get(i);
      hashtbl.put(autnContent.getData().getContentManagementId(), autnContent);
    }

    for (int i = 0; i < results.length; i++) {
      Object obj = hashtbl.get(vcmRefs[i]);
      if (obj != null)
        results[i] = ((AutonomyContent)obj);
      else {
        results[i] = null;
      }

    }

    return results;
  }

  private void indexContentInstance(ContentInstance contentInstance, AutonomyContent autnContent)
    throws ApplicationException, ValidationException, ConfigException, AuthorizationException
  {
    // The type map is found through the object type's content management id. When present, it
    // replaces the shared cache entry before attributes are mapped, so indexing uses the stored
    // mapping.
    ManagedObjectVCMRef ctMgmtId = contentInstance.getObjectType().getContentManagementId();

    AutonomyContentTypeMap existingMap = AutonomyContentTypeMap.findAllAttrDefByContentManagementId(ctMgmtId, new RequestParameters(false));

    boolean ignoreCTD = false;

    if (existingMap != null) {
      cacheObjectTypeMappings(existingMap);
      ignoreCTD = existingMap.getData().getIgnoreType();
    }

    // Looked up separately from autnContent: on a first registration, getAutonomyContent supplied
    // a new unsaved record, so nothing is found here and an ignored type is skipped.
    AutonomyContent existingAutnContent = AutonomyContent.findByContentManagementId(contentInstance.getContentManagementId());

    // instances of ignored types are skipped unless they are already registered
    if ((ignoreCTD) && (existingAutnContent == null)) {
      if (logger.isInfoEnabled()) {
        MsgObject msg = ServerPluggableMsg.getMsgObject("66", contentInstance.getContentManagementId().getId(), contentInstance.getObjectType().getName().toUpperCase());

        logger.info(msg);
      }
    }
    else {
      long time1 = 0L;
      if (logger.isDebugEnabled()) {
        logger.debug("Index content instance " + contentInstance.getContentManagementId().getId());
      }

      // Collects text from content-area attributes; getAttrDefMapping fills it.
      StringBuffer contentBuf = new StringBuffer(1024);
      HashMap lobAttributes = new HashMap();
      HashMap attributes = getMgmtPlusUserAttributes(contentInstance, autnContent, contentBuf, lobAttributes);

      SearchIndexItem searchIndexItem = new SearchIndexItem();

      searchIndexItem.setIsContentInstance(true);
      searchIndexItem.put("MGMT_PLUS_USER_ATTRIBS", attributes);
      searchIndexItem.put("LOB_ATTRIBUTE_REFS", lobAttributes);

      String content = contentBuf.toString().trim();
      // Blank text is dropped, but non-blank text is stored untrimmed.
      if (content.length() > 0) {
        searchIndexItem.put("LOB_CONTENT", contentBuf.toString());
      }

      if (logger.isDebugEnabled()) time1 = System.currentTimeMillis();

      commitAutonomyContent(autnContent);

      if (logger.isDebugEnabled()) {
        long time2 = System.currentTimeMillis();
        logger.debug("autnContent.commit() elapsed time: " + (time2 - time1) + "ms");
      }

      // Uses the referenced paths and GUIDs that getAttrDefMapping just stored on the record to
      // find file records. Only files with a non-excluded extension are kept, mapped from file id
      // to file path.
      AutonomyContent[] files = AutonomyContent.findFilesOfPlacementPathsOrIds(autnContent.getData().referencedPath(), autnContent.getData().referencedGUID());

      HashMap filesMap = new HashMap();
      for (int i = 0; i < files.length; i++) {
        String filePath = files[i].getData().getFilePath();
        String fileExtn = filePath.lastIndexOf('.') == -1 ? "" : filePath.substring(filePath.lastIndexOf('.') + 1);
        if (!excludedExtnsList.contains(fileExtn.toUpperCase()))
          filesMap.put(files[i].getData().getContentManagementId().toString(), filePath);
      }
      searchIndexItem.put("STATIC_FILE_REFS", filesMap);

      // The hook may change the item in place before it is sent.
      searchIndexItem = doImportOp(contentInstance, searchIndexItem);

      indexItem(searchIndexItem);
    }
  }

  /**
   * Removes the local record when there is one, then always asks the subclass to delete the engine
   * entry, so an entry without a record is still cleared.
   */
  private void deleteByContentManagementId(ManagedObjectVCMRef vcmRef, AutonomyContent autnContent)
    throws ApplicationException, ConfigException, AuthorizationException, ValidationException
  {
    long time2;
    long time1 = 0L;
    if (logger.isDebugEnabled()) {
      logger.debug("Delete by content management id " + vcmRef.getId());
    }

    if (autnContent != null) {
      if (logger.isDebugEnabled()) {
        time1 = System.currentTimeMillis();
      }
      autnContent.remove();

      if (logger.isDebugEnabled()) {
        time2 = System.currentTimeMillis();
        logger.debug("autnContent.remove() elapsed time: " + (time2 - time1) + "ms");
      }
    }

    deleteItem(vcmRef);

    if (logger.isDebugEnabled()) {
      logger.debug("Done deleting by content management id " + vcmRef.getId());
    }
  }

  /**
   * Entry point for user attribute collection. It starts with an empty breadcrumb path and a fresh
   * seen list that keeps references and relations from being expanded twice.
   */
  private AutonomyRecordData getUserAttributes(Object obj)
    throws ApplicationException
  {
    ArrayList seenObjects = new ArrayList();
    AutonomyRecordData value = getUserAttributes(EMPTY_APPLICATIONOBJECTDATA_ARRAY, seenObjects, obj);

    seenObjects.clear();
    return value;
  }

  /**
   * An object may be both attributed and related, and the records from both sides are merged into
   * one.
   */
  private AutonomyRecordData getUserAttributes(ApplicationObjectData[] breadCrumbPath, ArrayList seenObjects, Object obj)
    throws ApplicationException
  {
    AutonomyRecordData autnRecord = new AutonomyRecordData();

    if ((obj instanceof IAttributedObject))
    {
      AutonomyRecordData tmpAutnRecord = getAttributedObjectUserAttributes(breadCrumbPath, seenObjects, (IAttributedObject)obj);

      autnRecord.merge(tmpAutnRecord);
    }

    if ((obj instanceof IRelatedAttribute))
    {
      AutonomyRecordData tmpAutnRecord = getRelatedUserAttributes(breadCrumbPath, seenObjects, (IRelatedAttribute)obj);

      autnRecord.merge(tmpAutnRecord);
    }

    return autnRecord;
  }

  /**
   * Adds one SearchAttributeData per searchable attribute with a non-empty value, keyed by its
   * full breadcrumb path. File path values are recorded as referenced placement paths. A GUID
   * value whose object id ends with the suffix checked below is loaded, recorded as a referenced
   * ref and expanded once.
   */
  private AutonomyRecordData getAttributedObjectUserAttributes(ApplicationObjectData[] breadCrumbPath, ArrayList seenObjects, IAttributedObject attributedObj)
    throws ApplicationException
  {
    AutonomyRecordData autnRecord = new AutonomyRecordData();

    AttributeData[] attrs = attributedObj.getAttributes();
    for (int i = 0; i < attrs.length; i++)
    {
      AttributeData attr = attrs[i];
      AttributeDefinitionData attrDef = attr.getAttributeDefinition();
      Object attrVal = attr.getValue();
      if (attrDef.getSearchable())
      {
        // Null values and values whose string form is empty are skipped, such as an unset text
        // field.
        if ((attrVal != null) && (attrVal.toString().length() != 0))
        {
          // The path is the caller's path plus the attribute's relation chain and the attribute
          // itself, so attributes of a referenced object get paths rooted at the referencing
          // attribute.
          ApplicationObjectData[] attrDefBreadCrumbPath = addAttributeDefinitionBreadCrumbs(breadCrumbPath, attrDef);

          FQAttributeDefinitionData fqAttrDef = new FQAttributeDefinitionData(attrDefBreadCrumbPath, attrDef);

          SearchAttributeData searchAttr = new SearchAttributeData(fqAttrDef, new AttributeData[] { attr });

          autnRecord.addAttribute(searchAttr);

          if (ContentUtil.isFilePath(attrDef))
          {
            String placementPath = (String)attrVal;

            autnRecord.addFilePlacementPath(placementPath);
          }
          else if (ContentUtil.isGUID(attrDef))
          {
            ManagedObjectVCMRef ref = null;
            // GUID values arrive either as refs or as id strings; strings are wrapped into a ref.
            if ((attrVal instanceof ManagedObjectVCMRef))
              ref = (ManagedObjectVCMRef)attrVal;
            else {
              ref = new ManagedObjectVCMRef(attrVal.toString());
            }
            // only referenced static files contribute their attributes
            boolean isStaticFile = ref.getObjectId().getId().endsWith("STFL");
            if (isStaticFile) {
              ManagedObject managedObj = null;
              try
              {
                // Any exception is treated as not found and handled by the null check below.
                managedObj = ref.retrieveManagedObject();
              }
              catch (Exception ex) {
              }
              if (managedObj == null)
              {
                if (logger.isDebugEnabled()) {
                  logger.debug("Failed to get searchable attributes from the referenced managed object identified by the content management id: " + ref.getId());
                }

              }
              else
              {
                autnRecord.addManagedObjectVCMRef(ref);

                // Each referenced object is expanded at most once per top-level call, which stops
                // loops such as A to B to A. Repeated references still record the ref.
                if (!seenObjects.contains(managedObj.getContentManagementId().getId()))
                {
                  seenObjects.add(managedObj.getContentManagementId().getId());

                  ArrayList attributes = new ArrayList();

                  AutonomyRecordData referencedAutnRecord = getUserAttributes(attrDefBreadCrumbPath, seenObjects, managedObj);

                  SearchAttributeData[] referencedSearchAttrs = referencedAutnRecord.getAttribute();

                  for (int j = 0; j < referencedSearchAttrs.length; j++) {
                    attributes.addAll(Arrays.asList(referencedSearchAttrs[j].getAllAttribute()));
                  }

                  // getAttrDefMapping reads this collection to build content text for file path
                  // and GUID attributes.
                  searchAttr.setReferencedAttributeCollection(attributes);

                  // Cleared before merging, so the referenced object's attributes stay only under
                  // this attribute rather than becoming attributes of the referencing object.
                  referencedAutnRecord.clearAttribute();
                  autnRecord.merge(referencedAutnRecord);
                }
              }
            }
          }
        }
      }
    }

    return autnRecord;
  }

  /**
   * Copies audit, lock and category data from the bundle, and publishing dates from the managed
   * object, onto the record. Dates become epoch milliseconds, and null becomes 0, which
   * getMgmtAttributes treats as absent. The project id is set only in the management DA or CDS, as
   * ConfigUtil reports.
   */
  private void setMetadata(AutonomyContent autnContent, ProjectItemBundle bundle, ManagedObject mo)
    throws ConfigException
  {
    AutonomyContentData data = autnContent.getData();

    data.setCreator(bundle.getCreator());
    data.setCreationTime(bundle.getCreationTime());

    data.setLastModifier(bundle.getLastModifier());
    data.setLastModTime(bundle.getLastModTime());
    data.setLastModComment(bundle.getLastModComment());

    data.setLockOwner(bundle.getLockOwner());
    data.setLockTime(bundle.getLockTime());

    data.setTaxonomy(getAssociatedCategories(bundle));

    if ((ConfigUtil.isMgmtDA()) || (ConfigUtil.inMgmtCDS())) {
      if (bundle.hasParentProjectId()) {
        data.setProjectId(bundle.getParentProjectId().getId());
      }
    }

    Date publishDate = mo.getPublishDate();
    if (publishDate != null) {
      data.setPublishDate(publishDate.getTime());
    }
    else {
      data.setPublishDate(0L);
    }

    Date unpublishDate = mo.getUnpublishDate();
    if (unpublishDate != null) {
      data.setUnpublishDate(unpublishDate.getTime());
    }
    else {
      data.setUnpublishDate(0L);
    }

    Date lastPublishDate = mo.getLastPublishDate();
    if (lastPublishDate != null) {
      data.setLastPublishDate(lastPublishDate.getTime());
    }
    else {
      data.setLastPublishDate(0L);
    }

    Date lastUnpublishDate = mo.getLastUnpublishDate();
    if (lastUnpublishDate != null) {
      data.setLastUnpublishDate(lastUnpublishDate.getTime());
    }
    else
      data.setLastUnpublishDate(0L);
  }

  /**
   * Turns record fields into vcmSys- attributes, leaving out nulls, an empty comment or lock
   * owner, and zero dates. Stored millisecond dates are turned back into Date objects. The
   * taxonomy array is included whenever it is non-null, even when empty.
   */
  private HashMap getMgmtAttributes(AutonomyContent autnContent)
  {
    HashMap attributes = new HashMap();

    AutonomyContentData data = autnContent.getData();

    String creator = data.getCreator();
    if (creator != null) {
      attributes.put("vcmSys-creator", creator);
    }

    Date creationTime = data.getCreationTime();
    if (creationTime != null) {
      attributes.put("vcmSys-created", creationTime);
    }

    if (data.hasPublishDate()) {
      long publishTime = data.getPublishDate();
      if (publishTime != 0L) {
        Date publishDate = new Date(data.getPublishDate());

        attributes.put("vcmSys-publishDate", publishDate);
      }
    }

    if (data.hasUnpublishDate()) {
      long unpublishTime = data.getUnpublishDate();
      if (unpublishTime != 0L) {
        Date unpublishDate = new Date(data.getUnpublishDate());

        attributes.put("vcmSys-unpublishDate", unpublishDate);
      }
    }

    String lastModifier = data.getLastModifier();
    if (lastModifier != null) {
      attributes.put("vcmSys-modifier", lastModifier);
    }

    Date lastModTime = data.getLastModTime();
    if (lastModTime != null) {
      attributes.put("vcmSys-modified", lastModTime);
    }

    String lastModComment = data.getLastModComment();
    if ((lastModComment != null) && (!lastModComment.equals(""))) {
      attributes.put("vcmSys-modificationComment", lastModComment);
    }

    String lockOwner = data.getLockOwner();
    if ((lockOwner != null) && (!lockOwner.equals(""))) {
      attributes.put("vcmSys-lockOwner", lockOwner);
    }

    Date lockTime = data.getLockTime();
    if (lockTime != null) {
      attributes.put("vcmSys-lockTime", lockTime);
    }

    ObjectId[] categoryIds = data.taxonomy();
    if (categoryIds != null) {
      attributes.put("vcmSys-taxonomy", categoryIds);
    }

    String projectId = data.getProjectId();
    if (projectId != null) {
      attributes.put("vcmSys-project", projectId);
    }

    if (data.hasLastPublishDate()) {
      long lastPublishTime = data.getLastPublishDate();
      if (lastPublishTime != 0L) {
        Date lastPublishDate = new Date(data.getLastPublishDate());

        attributes.put("vcmSys-lastPublishDate", lastPublishDate);
      }
    }

    if (data.hasLastUnpublishDate()) {
      long lastUnpublishTime = data.getLastUnpublishDate();
      if (lastUnpublishTime != 0L) {
        Date lastUnpublishDate = new Date(data.getLastUnpublishDate());

        attributes.put("vcmSys-lastUnpublishDate", lastUnpublishDate);
      }
    }

    return attributes;
  }

  /**
   * Adds identity, type, channel and site attributes for a content instance. It writes the same
   * identity fields onto the record, so a new record gets its keys here before it is committed.
   */
  private HashMap getMgmtAttributes(ContentInstance contentInstance, AutonomyContent autnContent)
    throws ApplicationException, AuthorizationException, ValidationException, ConfigException
  {
    HashMap attributes = getMgmtAttributes(autnContent);

    AutonomyContentData data = autnContent.getData();

    ManagedObjectVCMRef vcmRef = contentInstance.getContentManagementId();
    attributes.put("vcmSys-identifier", vcmRef);

    data.setContentManagementId(vcmRef);

    ManagedObjectRef ref = contentInstance.getManagedObjectRef();
    data.setObjRef(ref);

    ObjectTypeRef typeRef = contentInstance.getObjectTypeRef();
    attributes.put("vcmSys-type", typeRef);

    data.setObjType(typeRef);

    ChannelRef[] channelRefs = contentInstance.getChannelAssociations();
    setChannelsAndSites(channelRefs, attributes, data);

    getMoAttributes(attributes, contentInstance);

    return attributes;
  }

  /**
   * Management attributes go in first and user fields are then put into the same map, so a user
   * field with the same name as a vcmSys- key replaces it.
   */
  private HashMap getMgmtPlusUserAttributes(ContentInstance contentInstance, AutonomyContent autnContent, StringBuffer contentBuf, HashMap lobAttributes)
    throws ApplicationException, AuthorizationException, ValidationException, ConfigException
  {
    HashMap attributes = getMgmtAttributes(contentInstance, autnContent);

    getAttrDefMapping(autnContent, contentInstance, attributes, contentBuf, lobAttributes);

    return attributes;
  }

  /**
   * Maps consolidated user attributes to index fields through the cached type mapping and skips
   * any attribute without a registered mapping. Encoded referenced values of file path and GUID
   * attributes go into contentBuf, and other content-area values go into lobAttributes. The
   * referenced paths, GUIDs and object refs are then stored on the record.
   */
  private void getAttrDefMapping(AutonomyContent autnContent, ManagedObject obj, HashMap attributes, StringBuffer contentBuf, HashMap lobAttributes)
    throws ApplicationException, ValidationException
  {
    AutonomyRecordData aRecData = getUserAttributes(obj);
    Hashtable userAttributes = aRecData.consolidateAttributes();

    // This can be null when the type has no stored map, in which case each attribute is only
    // logged. Keys are breadcrumb id paths, so a lookup matches only when consolidateAttributes
    // uses the same key form.
    Map attrDefMaps = getObjectTypeMappings(obj.getObjectTypeRef().getId());
    Enumeration enumeration = userAttributes.keys();
    while (enumeration.hasMoreElements()) {
      String keyId = (String)enumeration.nextElement();
      SearchAttributeData sAttData = (SearchAttributeData)userAttributes.get(keyId);

      if (attrDefMaps == null) {
        if (logger.isDebugEnabled()) {
          logger.debug("The user attribute field mappings of this instance " + obj.getContentManagementId().getId() + " have not been registered with search engine.");

          logger.debug("This searchable attribute " + sAttData.getAttributeDefinition().getNamePath() + " will not be registered with search engine.");
        }

      }
      else if (!attrDefMaps.containsKey(keyId)) {
        if (logger.isDebugEnabled()) {
          logger.debug("The user attribute field mapping for searchable attribute " + sAttData.getAttributeDefinition().getNamePath() + " of content instance " + obj.getContentManagementId().getId() + " has not been registered with search engine.");

          logger.debug("This searchable attribute " + sAttData.getAttributeDefinition().getNamePath() + " will not be registered with search engine.");
        }
      }
      else
      {
        AutonomyAttrDefMapData mapData = (AutonomyAttrDefMapData)attrDefMaps.get(keyId);

        String fieldName = mapData.getFieldName();

        boolean arrayField = mapData.getArrayField();
        boolean contentArea = mapData.getContentArea();

        if ((fieldName != null) && (fieldName.trim().length() != 0)) {
          if (arrayField) {
            attributes.put(fieldName, sAttData.getAttributeValue());
          } else {
            // Non-array fields store one value as a scalar and several values as the array. For
            // example ["red"] becomes "red", while ["red","blue"] stays an array.
            attributes.put(fieldName, sAttData.getAttributeValue().length == 1 ? sAttData.getAttributeValue()[0] : sAttData.getAttributeValue());
          }

        }

        String contentStr;
        if (contentArea) {
          AttributeDefinitionData attrDef = sAttData.getAttributeDefinition().getAttributeDefinition();

          contentStr = "";

          if ((ContentUtil.isFilePath(attrDef)) || (ContentUtil.isGUID(attrDef)))
          {
            contentStr = encode(sAttData.getReferencedAttributeValue());
          }
          else {
            lobAttributes.put(attrDef.getName(), sAttData.getAttributeValue());
          }

          // A space follows each content-area attribute's text; LOB attributes add only the space.
          contentBuf.append(contentStr).append(' ');
        }
      }
    }

    // Set after the loop. indexContentInstance uses these values to find referenced files, and the
    // reindex lookups by GUID or placement path search them.
    AutonomyContentData data = autnContent.getData();

    data.setReferencedPath(aRecData.getFilePlacementPath());
    data.setReferencedGUID(aRecData.getManagedObjectVCMRef());
    data.setReferencedObjRef(aRecData.getManagedObjectRef());
  }

  /**
   * File variant of the content instance method; LOB values still reach lobAttributes.
   */
  private HashMap getMgmtPlusUserAttributes(StaticFile staticFile, String filePath, AutonomyContent autnContent, HashMap lobAttributes)
    throws ApplicationException, AuthorizationException, ValidationException, ConfigException
  {
    HashMap attributes = getMgmtAttributes(staticFile, filePath, autnContent);

    StringBuffer contentBuf = new StringBuffer();
    getAttrDefMapping(autnContent, staticFile, attributes, contentBuf, lobAttributes);

    return attributes;
  }

  /**
   * Besides the shared fields, it records the placement path as an attribute and stores both the
   * placement path and the resolved file path on the record. reindexAutonomyContents later reuses
   * the stored file path.
   */
  private HashMap getMgmtAttributes(StaticFile staticFile, String filePath, AutonomyContent autnContent)
    throws ApplicationException, AuthorizationException, ValidationException, ConfigException
  {
    HashMap attributes = getMgmtAttributes(autnContent);

    AutonomyContentData data = autnContent.getData();

    ManagedObjectVCMRef vcmRef = staticFile.getContentManagementId();
    attributes.put("vcmSys-identifier", vcmRef);

    data.setContentManagementId(vcmRef);
    data.setObjType(staticFile.getObjectTypeRef());

    ManagedObjectRef ref = staticFile.getManagedObjectRef();
    data.setObjRef(ref);

    String placementPath = staticFile.getPlacementPath();
    attributes.put("vcmSys-placementPath", placementPath);

    data.setPlacementPath(placementPath);
    data.setFilePath(filePath);

    ChannelRef[] channelRefs = staticFile.getChannelAssociations();
    setChannelsAndSites(channelRefs, attributes, data);

    getMoAttributes(attributes, staticFile);

    return attributes;
  }

  /**
   * Keeps only channels that can still be loaded and collects the distinct site ids of those
   * channels, then writes both to the attributes and the channel list to the record. Null refs are
   * dropped, and a finder error drops the channel with a warning. Any other ApplicationException
   * aborts, and a RemoteException is rethrown as REMOTE_ERROR naming the channel being read.
   */
  private void setChannelsAndSites(ChannelRef[] channelRefs, HashMap attributes, AutonomyContentData data)
    throws ApplicationException, ValidationException
  {
    long time1 = 0L;

    if (logger.isDebugEnabled()) {
      logger.debug("setChannelsAndSites...# of channels:" + channelRefs.length);
      time1 = System.currentTimeMillis();
    }

    HashSet validChannelSet = new HashSet(channelRefs.length);
    HashSet siteSet = new HashSet(channelRefs.length);
    RequestParameters topRelationOnly = new RequestParameters(true);
    ChannelRef currChRef = null;
    try {
      for (int i = 0; i < channelRefs.length; i++)
      {
        currChRef = channelRefs[i];
        if (currChRef != null)
          try
          {
            Channel channel = currChRef.getChannel(topRelationOnly);
            validChannelSet.add(channelRefs[i]);

            ChannelData channelData = channel.getData();
            SiteRef siteRef = channelData.getSiteRef();
            if (siteRef != null)
              siteSet.add(siteRef.getId());
          }
          catch (ApplicationException ae)
          {
            // channels that can no longer be found are skipped with a warning
            if (!ASErrorCode.FINDER_ERROR.equals(ae.getErrorCode()))
            {
              throw ae;
            }

            if (logger.isWarnEnabled()) {
              MsgObject mo = ServerPluggableMsg.getMsgObject("60", currChRef.getId());

              logger.warn(mo);
            }
          }
      }
    }
    catch (RemoteException e)
    {
      MsgObject mo = ServerPluggableMsg.getMsgObject("54", currChRef.getId());

      throw ApplicationException.getOne(ASErrorCode.REMOTE_ERROR, currChRef.getId(), mo, e);
    }

    ChannelRef[] validChannelRefs = (ChannelRef[])(ChannelRef[])validChannelSet.toArray(new ChannelRef[validChannelSet.size()]);
    attributes.put("vcmSys-channel", validChannelRefs);
    data.setChannel(validChannelRefs);
    // Sites are stored as id strings and channels as refs. For example, two channels in one site
    // give two channels and one site.
    attributes.put("vcmSys-site", (String[])(String[])siteSet.toArray(new String[siteSet.size()]));

    if (logger.isDebugEnabled()) {
      long time2 = System.currentTimeMillis();
      logger.debug("setChannelsAndSites took " + (time2 - time1) + " milliseconds to complete");
    }
  }

  /**
   * One category id per association, in bundle order; an empty association list gives an empty
   * array.
   */
  private ObjectId[] getAssociatedCategories(ProjectItemBundle bundle)
  {
    Association[] assoc = bundle.getAssociationList();
    ObjectId[] categories = new ObjectId[assoc.length];
    for (int i = 0; i < assoc.length; i++) {
      categories[i] = assoc[i].getCategoryId();
    }
    return categories;
  }

  /**
   * Returns the caller's path followed by the attribute's relation chain from outermost to
   * innermost, then the attribute definition.
   */
  private ApplicationObjectData[] addAttributeDefinitionBreadCrumbs(ApplicationObjectData[] breadCrumbPath, AttributeDefinitionData attrDef)
  {
    RelationData parentRelation = (RelationData)attrDef.getParentData();

    ApplicationObjectData[] parentRelationBc = addRelationBreadCrumbs(breadCrumbPath, parentRelation);

    ArrayList breadCrumbList = new ArrayList(Arrays.asList(parentRelationBc));
    breadCrumbList.add(attrDef);
    return (ApplicationObjectData[])(ApplicationObjectData[])breadCrumbList.toArray(new ApplicationObjectData[breadCrumbList.size()]);
  }

  /**
   * Each relation is inserted at the same position, so parents end up ahead of their children. For
   * path [A] and relation C whose parent relation is B, C is inserted giving [A,C], then B giving
   * [A,B,C]; the walk stops at a relation with no parent link. Parents are looked up on the object
   * type that owns the starting relation.
   */
  private ApplicationObjectData[] addRelationBreadCrumbs(ApplicationObjectData[] breadCrumbPath, RelationData relation)
  {
    ArrayList breadCrumbList = new ArrayList(Arrays.asList(breadCrumbPath));
    int pos = breadCrumbList.size();

    String parentRelationLink = null;

    ObjectTypeData objectType = (ObjectTypeData)relation.getParentData();
    // walk up the parent relations, inserting each one ahead of its children
    while (true)
    {
      breadCrumbList.add(pos, relation);
      parentRelationLink = relation.getParentRelation();

      if (parentRelationLink == null)
      {
        return (ApplicationObjectData[])(ApplicationObjectData[])breadCrumbList.toArray(new ApplicationObjectData[breadCrumbList.size()]);
      }
      relation = objectType.getRelation(parentRelationLink);
    }
  }

  /**
   * Recurses into each related object once, tracked by relation id in the same seen list as
   * referenced objects, and keeps the caller's breadcrumb path.
   */
  private AutonomyRecordData getRelatedUserAttributes(ApplicationObjectData[] breadCrumbPath, ArrayList seenObjects, IRelatedAttribute relation)
    throws ApplicationException
  {
    AutonomyRecordData autnRecord = new AutonomyRecordData();

    String[] relationNames = relation.getRelationNames();
    for (int i = 0; i < relationNames.length; i++)
    {
      AttributedObject[] attributedObj = relation.getRelations(relationNames[i]);
      for (int j = 0; j < attributedObj.length; j++)
      {
        AutonomyRecordData tmpAutnRecord = null;

        if (!seenObjects.contains(attributedObj[j].getRelationId().getId()))
        {
          seenObjects.add(attributedObj[j].getRelationId().getId());
          tmpAutnRecord = getUserAttributes(breadCrumbPath, seenObjects, attributedObj[j]);

          autnRecord.merge(tmpAutnRecord);
        }
      }
    }

    return autnRecord;
  }

  /**
   * Returns the stored record or a new unsaved one. A new record gets its identity fields during
   * attribute collection and is saved by commitAutonomyContent.
   */
  private AutonomyContent getAutonomyContent(ManagedObjectVCMRef vcmRef)
    throws ApplicationException, ValidationException
  {
    if (logger.isDebugEnabled()) {
      logger.debug("Retrieving AutonomyContentReg for vcmId: " + vcmRef.getId());
    }

    AutonomyContent autnContent = AutonomyContent.findByContentManagementId(vcmRef, new RequestParameters(true));

    if (autnContent == null) {
      autnContent = new AutonomyContent();
      logger.debug("No AutonomyContentReg found");
    }
    return autnContent;
  }

  /**
   * Loads and caches the mapping on first use of each type id. The finder's result is cached even
   * when null, so a type without a stored map keeps returning null until registerObjectType or
   * indexContentInstance replaces the entry.
   */
  private Map getObjectTypeMappings(String id) throws ValidationException, ApplicationException
  {
    Hashtable attrMappings = null;
    if (!getObjectTypeMappings().containsKey(id)) {
      ObjectTypeRef objectTypeRef = new ObjectTypeRef(id);

      attrMappings = AutonomyContentTypeMap.findAttrDefMappingHashtableByObjectType(objectTypeRef, new RequestParameters(true));
      getObjectTypeMappings().put(id, attrMappings);
    } else {
      attrMappings = (Hashtable)getObjectTypeMappings().get(id);
    }

    return attrMappings;
  }

  /**
   * Needs a non-null object type id on the map; the new entry replaces any earlier one for that
   * type.
   */
  private void cacheObjectTypeMappings(AutonomyContentTypeMap otMap)
  {
    Hashtable attrDefMap = constructAttrDefMappingHashtable(otMap);
    String ctId = otMap.getData().getObjectTypeId().getId();
    getObjectTypeMappings().put(ctId, attrDefMap);
  }

  private void removeObjectTypeMappings(String id) {
    getObjectTypeMappings().remove(id);
  }

  /**
   * Keys each attribute map by its breadcrumb id path. A map without a path falls back to the id
   * path of an empty AttrDefBreadCrumbPathData.
   */
  private static Hashtable constructAttrDefMappingHashtable(AutonomyContentTypeMap contentTypeMap)
  {
    Hashtable hashtable = new Hashtable();
    AutonomyContentTypeMapData data = contentTypeMap.getData();

    Enumeration enumeration = data.enumerateAttrDefMap();
    while (enumeration.hasMoreElements()) {
      AutonomyAttrDefMapData attrDefData = (AutonomyAttrDefMapData)enumeration.nextElement();
      AttrDefBreadCrumbPathData attrDefPath = attrDefData.getAttrDefBreadCrumbPath();

      if (attrDefPath == null) {
        attrDefPath = new AttrDefBreadCrumbPathData();
      }

      String idPath = attrDefPath.getBreadCrumbIdPath();
      hashtable.put(idPath, attrDefData);
    }

    return hashtable;
  }

  /**
   * Recreates the static map if it has been set to null.
   */
  private HashMap getObjectTypeMappings() {
    if (null == objectTypeMappings) {
      objectTypeMappings = new HashMap();
    }
    return objectTypeMappings;
  }

  /**
   * Commits once. If the failure's cause chain holds a LockNotGrantedException, it waits 3 seconds
   * and commits a second time, letting any failure of that attempt propagate. Other failures
   * propagate at once.
   */
  private void commitAutonomyContent(AutonomyContent ac)
    throws ApplicationException, ValidationException, AuthorizationException
  {
    try
    {
      ac.commit();
    } catch (ApplicationException ae) {
      if (!bRecoverableException(ae)) {
        throw ae;
      }

      logger.debugInfo("recoverable: search registration couldn't get lock, will wait and retry one time.");
      try
      {
        // An interrupted sleep is swallowed and the retry runs straight away.
        Thread.sleep(3000L);
      } catch (Exception ex) {
      }
      ac.commit();
    }
  }

  // true if a lock could not be granted somewhere in the cause chain
  private boolean bRecoverableException(ApplicationException ae) {
    // Causes are followed only through VgnException links, so the walk stops at the first cause of
    // any other type.
    for (Throwable t = ae.getCausedByException(); t != null; t = (t instanceof VgnException) ? ((VgnException)t).getCausedByException() : null) {
      if (((Object)t instanceof LockNotGrantedException)) {
        return true;
      }
    }
    return false;
  }

  /**
   * Writes the bytes to the named file, replacing any existing content. If the file cannot be
   * opened, os stays null and the exception from close is swallowed, so the original IOException
   * reaches the caller.
   */
  protected void write(byte[] blob, String fileName) throws IOException {
    long time1 = 0L;

    if (logger.isDebugEnabled()) {
      logger.debug("Writing out the LOB value as a file");
      time1 = System.currentTimeMillis();
    }

    BufferedOutputStream os = null;
    try
    {
      os = new BufferedOutputStream(new FileOutputStream(fileName));

      os.write(blob);

      os.flush();
    } finally {
      try {
        os.close();
      }
      catch (Exception ignore) {
      }
    }
    if (logger.isDebugEnabled()) {
      long time2 = System.currentTimeMillis();
      logger.debug("Finished writing out the LOB value as a file. It took " + (time2 - time1) + " milliseconds to write file " + fileName);
    }
  }

  /**
   * Writes text as UTF-8: strings and char arrays directly, anything else through toString. For
   * example, a Long 42 becomes the two characters 42.
   */
  protected void write(Object attrVal, String fileName)
    throws IOException
  {
    long time1 = 0L;

    if (logger.isDebugEnabled()) {
      logger.debug("Writing out the LOB value as a file");
      time1 = System.currentTimeMillis();
    }

    BufferedWriter bw = null;
    try
    {
      bw = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(fileName), "UTF-8"));

      if ((attrVal instanceof String)) {
        bw.write((String)attrVal);
      } else if ((attrVal instanceof char[])) {
        char[] clob = (char[])attrVal;
        bw.write(clob);
      }
      else {
        bw.write(attrVal.toString());
      }

      bw.flush();
    } finally {
      try {
        bw.close();
      }
      catch (Exception ignore) {
      }
    }
    if (logger.isDebugEnabled()) {
      long time2 = System.currentTimeMillis();
      logger.debug("Finished writing out the LOB value as a file. It took " + (time2 - time1) + " milliseconds to write file " + fileName);
    }
  }

  /**
   * Copies in 8 KB chunks. The first pass writes zero bytes, then each pass writes the chunk read
   * in the previous pass until read returns -1.
   */
  protected void write(InputStream stream, String fileName) throws IOException {
    long time1 = 0L;

    if (logger.isDebugEnabled()) {
      logger.debug("Writing out the LOB value as a file");
      time1 = System.currentTimeMillis();
    }

    BufferedOutputStream os = null;
    try
    {
      os = new BufferedOutputStream(new FileOutputStream(fileName));

      int count = 0;

      byte[] buffer = new byte[8192];

      do {
        os.write(buffer, 0, count);
        count = stream.read(buffer, 0, buffer.length);
      }while (count != -1);

      os.flush();
    } finally {
      try {
        os.close();
      }
      catch (Exception ignore) {
      }
      // The input stream is closed here as well, whether or not copying finished.
      try {
        stream.close();
      }
      catch (Exception ignore) {
      }
    }
    if (logger.isDebugEnabled()) {
      long time2 = System.currentTimeMillis();
      logger.debug("Finished writing out the LOB value as a file. It took " + (time2 - time1) + " milliseconds to write file " + fileName);
    }
  }

  /**
   * Adds the title and type name for every object, and the managed object status only in the
   * management DA or CDS.
   */
  private void getMoAttributes(HashMap attributes, ManagedObject managedObject)
    throws ApplicationException, ConfigException
  {
    attributes.put("vcmSys-title", managedObject.getName());
    attributes.put("vcmSys-typeName", managedObject.getObjectType().getName());
    if ((ConfigUtil.isMgmtDA()) || (ConfigUtil.inMgmtCDS()))
    {
      attributes.put("vcmSys-status", managedObject.getManagedObjectStatus().toString());
    }
  }

  /**
   * Runs the optional hook, which may modify the item in place; the same item is returned. An
   * ApplicationException from the hook is logged with the class name and rethrown, which stops
   * this item before indexItem.
   */
  private SearchIndexItem doImportOp(ContentItem contentItem, SearchIndexItem indexItem)
    throws ApplicationException
  {
    ISearchPreIndexOp indexOp = _cachedInstance;
    if (indexOp != null)
    {
      if (logger.isInfoEnabled()) {
        logger.info(ServerPluggableMsg.getMsgObject("91", indexOp.getClass().getName()));
      }

      try
      {
        indexOp.handlePreIndexOp(contentItem, indexItem);
      } catch (ApplicationException e) {
        if (logger.isErrorEnabled()) {
          logger.error(ServerPluggableMsg.getMsgObject("92", indexOp.getClass().getName()));
        }

        throw e;
      }
      if (logger.isDebugEnabled()) {
        logger.debug("Import Handler returned SearchIndexItem:\n " + indexItem);
      }
    }

    return indexItem;
  }

  private ISearchPreIndexOp getImportOp() {
    if (_cachedInstance == null) {
      try {
        String className = CustomIndexSettings.getSettings().getPreIndexOpClassName();
        Class importClass = Class.forName(className);
        _cachedInstance = (ISearchPreIndexOp)importClass.newInstance();
        _cachedInstance.init();
      } catch (Exception e) {
        if (logger.isDebugEnabled()) {
          logger.debug("Error loading user defined ImportOp class: " + e);
        }
      }
    }
    return _cachedInstance;
  }

  /**
   * Sample hook that adds custom_attribute with a fixed value to the management attributes when it
   * is the configured pre-index class. When the configuration cannot be read, classDef stays true
   * and the attribute is still added.
   */
  public static class TestExternalIndexOp
    implements ISearchPreIndexOp
  {
    private static final String CUSTOM_ATTRIBUTE = "custom_attribute";

    public void init()
    {
    }

    public void handlePreIndexOp(ContentItem contentItem, SearchIndexItem searchIdxItem)
      throws ApplicationException
    {
      boolean classDef = true;
      try {
        String className = CustomIndexSettings.getSettings().getPreIndexOpClassName();

        classDef = (className != null) && (className.equals(getClass().getName()));
      }
      catch (ConfigException e)
      {
        if (AbstractSearchIndex.logger.isDebugEnabled()) {
          AbstractSearchIndex.logger.debug("Couldn't read index config xml..  " + e);
        }
      }

      if (classDef) {
        HashMap mgmtAttributes = searchIdxItem.getMgmtPlusUserAttributes();
        mgmtAttributes.put("custom_attribute", "custom_attribute_value");
      }
    }
  }

  /**
   * Falls back to 500 when the component configuration cannot be read. It runs once, at class
   * initialisation, through PAGE_SIZE.
   */
  private static int getBulkActionChunkSize()
  {
    int chunkSize = 500;
    try
    {
      chunkSize = ConfigUtil.getASComponent().getBulkActionChunkSize();
    }
    catch (ConfigException ce) {
      if (logger.isDebugEnabled()) {
        logger.debug("AbstractSearchIndex.getBulkActionChunkSize() - unable to get BULK_ACTION_CHUNK_SIZE - setting chunkSize to " + chunkSize);
      }

    }

    if (logger.isDebugEnabled()) {
      logger.debug("AbstractSearchIndex.getBulkActionChunkSize() - Chunk Size : " + chunkSize);
    }
    return chunkSize;
  }
}
