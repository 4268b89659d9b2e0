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
import com.garderen.as.client.common.ObjectLabelData;
import com.garderen.as.client.common.ObjectLabelLocalizedData;
import com.garderen.as.client.common.ObjectLabelMemberData;
import com.garderen.as.client.common.ObjectLabelPropertyData;
import com.garderen.as.client.common.ObjectTypeData;
import com.garderen.as.client.common.ObjectTypeFamily;
import com.garderen.as.client.common.RelationData;
import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.common.SearchAttributeData;
import com.garderen.as.client.common.TranslationGroupMember;
import com.garderen.as.client.common.ref.AsLocaleRef;
import com.garderen.as.client.common.ref.ChannelRef;
import com.garderen.as.client.common.ref.ManagedObjectRef;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.common.ref.ObjectTypeRef;
import com.garderen.as.client.common.ref.SiteRef;
import com.garderen.as.client.common.ref.StaticFileRef;
import com.garderen.as.client.common.ref.TranslationGroupRef;
import com.garderen.as.client.common.xmlbeans.ContentTypeDocument;
import com.garderen.as.client.common.xmlbeans.MappingType;
import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.AsLocale;
import com.garderen.as.client.javabean.AttributedObject;
import com.garderen.as.client.javabean.Channel;
import com.garderen.as.client.javabean.ContentInstance;
import com.garderen.as.client.javabean.ContentItem;
import com.garderen.as.client.javabean.IAttributedObject;
import com.garderen.as.client.javabean.IPagingList;
import com.garderen.as.client.javabean.IRelatedAttribute;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.ObjectLabel;
import com.garderen.as.client.javabean.ObjectType;
import com.garderen.as.client.javabean.SearchQuery;
import com.garderen.as.client.javabean.StaticFile;
import com.garderen.as.client.javabean.TranslationGroup;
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
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.CustomerMsg;
import com.garderen.util.GUID;
import com.garderen.util.MsgObject;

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
import java.util.concurrent.ConcurrentHashMap;

/**
 * The base abstract indexing class. This is the class that crawls the WCM 
 * object and finds out which attribute is searchable and which is not. 
 */ 
public abstract class AbstractSearchIndex<T extends SearchProperties> extends AbstractSearchBase<T>
   implements ISearchIndex
{
   /**
    * logger used for logging events.
    */
   private final static ContextLogger logger = LoggingManager.getContextLogger(AbstractSearchIndex.class);

   /**
    * Just stores the new line character.
    */
   protected final static String newLine = "\n";

   /**
    * Prefix for generated field names under a mapping policy other than XML_NAMES or CII. Combined
    * with idx it gives F1, F2 and so on.
    */
   private static final String FIELD_PREFIX = "F";

   /**
    * Counter behind the generated F-names. generateNewObjectTypeAutonomyMap resets it to 1, so
    * numbering restarts for every object type.
    */
   private int idx;

   /**
    * One map shared by every index instance in the JVM, keyed by the object type's object id.
    * ConcurrentHashMap accepts no null keys or values, which is why cacheObjectTypeMappings never
    * stores a null map.
    */
   private static Map<ObjectId, AutonomyContentTypeMap> objectTypeMappings = new ConcurrentHashMap<ObjectId, AutonomyContentTypeMap>();
   // The chunksize to use when doing bulk actions (like reindexing all of a
   // channels objects).
   private static final int PAGE_SIZE = getBulkActionChunkSize();

   /**
    * Caps how many pages the sync methods copy into memory so they need not query again. With the
    * default chunk size of 500 that is at most 5000 entries per list.
    */
   private static final int MAX_NUM_PAGES_TO_LOAD = 10;

   /**
    * Zero-length array used as the root breadcrumb path when user attributes are collected.
    */
   private static final ApplicationObjectData[] EMPTY_APPLICATIONOBJECTDATA_ARRAY = new ApplicationObjectData[0];

   /**
    * Zero-length array used as the fallback when an object type's attribute definitions cannot be
    * read.
    */
   private static final FQAttributeDefinitionData[] EMPTY_FQATTRIBUTEDEFINITIONDATA_ARRAY = new FQAttributeDefinitionData[0];

   protected static final String BLOB_FILE = "_BLOB.txt";

   protected static final String CLOB_FILE = "_CLOB.txt";

   protected static final String LOB_FILE = "_LOB.txt";

   private static final String CONTENT_INSTANCE = "CONTENT_INSTANCE";

   private static final String STATIC_FILE = "STATIC_FILE";

   protected static final String CII_FIELD_PREFIX = "vcmUsr-";

   protected static final String SYS_FIELD_PREFIX = "vcmSys-";

   private static final String OBJECT_TYPE_STR = "vcmSys-type";

   /**
    * Static, so it is filled from the properties of the first instance constructed. Later
    * instances reuse the same list whatever their own properties say.
    */
   private static List<String> excludedExtnsList;

   /**
    * Optional hook run on every item just before it goes to indexItem. It stays null when none is
    * configured or when it fails to load.
    */
   private ISearchPreIndexOp _cachedInstance = null;

   /**
    * Constructor for the abstract index class.
    * You'll get the file extensions to be excluded from the search properties,
    * split them and pass them on to the individual engine implementations. 
    * 
    * @param properties the index properties of the file
    */
   public AbstractSearchIndex(T properties)
   {
      super(properties);

      // Extensions are upper-cased here and again at lookup, so the match ignores case. Example:
      // "pdf Zip" becomes ["PDF", "ZIP"] and excludes both "a.pdf" and "b.ZIP".
      if (excludedExtnsList == null)
      {
         excludedExtnsList = new ArrayList<String>();

         String excludedExtns = getProperties().getExcludedExtensions();
         String[] exclExtns = excludedExtns.split(" ");
         for (int i = 0; i < exclExtns.length; i++)
         {
            if (exclExtns[i].length() > 0)
            {
               excludedExtnsList.add(exclExtns[i].toUpperCase());
            }
         }
      }
      //If User wants to define an import op ... 
      if(_cachedInstance == null)
      {
         // The field is always null at this point, so each new instance loads and initialises its
         // own pre-index op.
         try
         {
            String className = CustomIndexSettings.getSettings().getPreIndexOpClassName();
            // A null class name means no hook is configured. Any failure in loading, instantiating
            // or init is only logged at debug level, and indexing carries on without a hook.
            if ( className != null )//user has defined an ImportOp..
            {
               Class importClass = Class.forName(className);
               _cachedInstance = (ISearchPreIndexOp)importClass.newInstance();
               _cachedInstance.init();
            }
         }
         catch (Exception e )
         {
            if(logger.isDebugEnabled())
            {
               logger.debug("User has not defined any ImportOp class for Pre-indexing.", e);
            }
         }
      }
   }

   /**
    * Register the static file to the search engine. The following things should happen
    * in this method. First, the mapped attributes should be set properly after calling
    * this method. Look at the indexContentInstance method on how the mapped metadata for
    * content item on how the user attributes are getting set and mapped to the search
    * engine fields. Second, if the autonomy content reg object does not exist, you have
    * to generate one. Third, please set all the metadata for the static file.
    *
    * @param file the file/content instance object being indexed
    * @param filePath the file path of the file to the indexed
    * @param newBundle the new record item bundle in case it has been modified
    * @param oldBundle the old record item version, incase the object being committed
    *                  is the same
    * @throws ApplicationException thrown in case of an error
    * @throws ValidationException thrown in case of an invalid argument has been
    *                             passed into a method.
    * @throws AuthorizationException thrown in case of an authorization problem has been
    *                                encountered
    * @throws RemoteException thrown in case of an RMI problem
    * @throws ConfigException thrown incase of a config exception
    */
   public void registerFile(StaticFile file, String filePath, StaticFileBundle newBundle,
      StaticFileBundle oldBundle)
      throws ApplicationException, ValidationException, AuthorizationException,
      RemoteException, ConfigException
   {
      // time1 stays 0 unless debug is on. The elapsed time is computed and logged only under the
      // same check.
      long time1 = 0;
      if (logger.isDebugEnabled())
      {
         time1 = System.currentTimeMillis();
      }

      ManagedObjectVCMRef vcmRef = file.getContentManagementId();

      // Get the autonomy content reg object.
      AutonomyContent autnContent = getAutonomyContent(vcmRef);

      // newBundle must not be null. Its placement path is the one being indexed.
      String newPlacementPath = newBundle.getPlacementPath();

      // Read the stored placement path before setMetadata and indexFile run, because indexing the
      // file overwrites it on the record with the new one.
      String oldPlacementPath = autnContent.getData().getPlacementPath();

      // Set the meta data for the file.
      setMetadata(autnContent, newBundle, file);

      // Engines may map the incoming path. A null result falls back to the DA docroot joined with
      // the new placement path.
      filePath = getFilePath(filePath);

      if (filePath == null)
      {
         File docrootFile = new File(getDADocroot(file, false), newPlacementPath);
         filePath = docrootFile.getAbsolutePath();
      }


      // Index the file and commit its record first. The content instances reindexed below can then
      // find this file's record when they resolve their file references.
      indexFile(file, filePath, autnContent);
      // get the list of references
      reindexContentInstancesReferencingVCMRef(vcmRef);
      // Instances that refer to the file by GUID and those that refer to it by placement path are
      // found by separate finders, so both reindex calls are needed.
      reindexContentInstancesReferencingFile(newPlacementPath);

      // See if the placement path has been modified.
      // Then look at the autncontent reg for old placement path, and redo those
      // as well, if different.
      if (oldPlacementPath != null && !oldPlacementPath.equals(newPlacementPath))
      {
         reindexContentInstancesReferencingFile(oldPlacementPath);
      }

      // Get the old translation group Id
      ObjectId oldTrnsGrpId = (oldBundle != null && oldBundle.hasTranslationGroupId()) ? oldBundle
         .getTranslationGroupId() : null;

      // A null-valued ObjectId counts as no group, the same as an absent one.
      if (oldTrnsGrpId != null && oldTrnsGrpId.isNull())
      {
         oldTrnsGrpId = null;
      }
      ObjectId newTrnsGrpId = (newBundle != null && newBundle.hasTranslationGroupId()) ?
         newBundle.getTranslationGroupId() : null;
      if (newTrnsGrpId != null && newTrnsGrpId.isNull())
      {
         newTrnsGrpId = null;
      }
      // When the file has left its group (old id present, new one absent), the old group is used,
      // so instances referring to its other members still get reindexed. Example: old G1 and no
      // new group gives G1. Old G1 and new G2 gives G2. Neither gives nothing.
      boolean isDissolved = (oldTrnsGrpId != null && newTrnsGrpId == null) ? true : false;
      ObjectId transGrpId = (isDissolved) ? (oldTrnsGrpId) : newTrnsGrpId;
      if (transGrpId != null && !transGrpId.isNull())
      {
         // The locale id limits the reindex to referencing instances in the same locale as the
         // file.
         indexTranslationRefs(transGrpId, newBundle.getLocaleId());
      }
      if (logger.isDebugEnabled())
      {
         long time2 = System.currentTimeMillis();
         logger.debug("registerFile took " + (time2 - time1) + " milliseconds to complete");
      }
   }

   /**
    * Unregister the static file to the search engine. The reason the record item bundle is
    * passed in is because something might have been saved off in the record bundle that
    * might be needed for reindexing purposes. For example, if you have a property called
    * war_file, and reindexing of the referencing searches purports to take the name
    * of the file. In this case, you might need the name of the file being commited. The
    * StaticFileBundle has the method getName, which returns the name of the file.
    *
    * @param vcmRef the vcm ref object, useful for creating the
    *               AutonomyContentReg object if it does not exist.
    * @param filePath also the file path, again not used in our
    *                 implementation but might be needed for other's.
    * @param bundle the record item bundle, which can be used to fetch other properties
    * @throws ApplicationException thrown in case of application exceptions
    * @throws ValidationException thrown in case of arguments passed in are invalid
    * @throws AuthorizationException thrown in case of authorization issues
    * @throws RemoteException thrown in case of RMI issues
    * @throws ConfigException thrown in case of config exceptions
    */
   public void unregisterFile(ManagedObjectVCMRef vcmRef, String filePath, StaticFileBundle bundle)
      throws ApplicationException, ValidationException, AuthorizationException,
      RemoteException, ConfigException
   {
      long time1 = 0;
      if (logger.isDebugEnabled())
      {
         time1 = System.currentTimeMillis();
      }

      // This may be null when the file was never indexed. deleteByContentManagementId still asks
      // the engine to delete the item.
      AutonomyContent autnContent = AutonomyContent.findByContentManagementId(vcmRef);

      // Delete before reindexing, so referencing instances no longer find this file's record and
      // drop its content.
      deleteByContentManagementId(vcmRef, autnContent);

      reindexContentInstancesReferencingVCMRef(vcmRef);

      // bundle must not be null. The placement path comes from the bundle because the file itself
      // is gone.
      if (bundle.hasPlacementPath())
      {
         String placementPath = bundle.getPlacementPath();
         if (placementPath != null)
         {
            reindexContentInstancesReferencingFile(placementPath);
         }
      }
      if (bundle.hasTranslationGroupId())
      {
         ObjectId transGrpId = bundle.getTranslationGroupId();
         if (transGrpId != null && !transGrpId.isNull())
         {
            // Instances referring to members of the file's former group, in the file's locale, are
            // reindexed.
            indexTranslationRefs(transGrpId, bundle.getLocaleId());
         }
      }
      if (logger.isDebugEnabled())
      {
         long time2 = System.currentTimeMillis();
         logger
            .debug("unregisterFile took " + (time2 - time1) + " milliseconds to complete");
      }
   }

   /**
    * Sync the object type. This is typically happens when the object type is created,
    * or when it has been edited / updated. What do we do here is get the map between
    * the xml attributes and the search engine attributes.
    *
    * @param objectType the object type being commited
    * @param bundle the record item bundle which contains the shadow object type
    *               attributes
    * @throws ApplicationException  thrown in case of application errors
    * @throws ValidationException  thrown in case of arguments passed in are invalid
    * @throws AuthorizationException  thrown in case of authorization issues
    * @throws RemoteException  thrown in case of RMI issues
    * @throws ConfigException  thrown incase of config exceptions
    */
   public void registerObjectType(ObjectType objectType, RecordItemBundle bundle)
      throws ApplicationException, ValidationException, AuthorizationException,
      RemoteException, ConfigException
   {
      long time1 = 0;
      if (logger.isDebugEnabled())
      {
         time1 = System.currentTimeMillis();
      }
      // The bundle is not used. Only the object type drives the mapping.
      registerObjectType(objectType);
      if (logger.isDebugEnabled())
      {
         long time2 = System.currentTimeMillis();
         logger.debug("registerObjectType took " + (time2 - time1)
            + " milliseconds to complete");
      }
   }

   /**
    * UnSync the object type. Typically happens when the object type is deleted.
    *
    * @param vcmRef the vcm ref object
    * @param bundle RecordItem bundle
    * @throws ApplicationException  thrown in case of application errors
    * @throws ValidationException  thrown in case of arguments passed in are invalid
    * @throws AuthorizationException  thrown in case of authorization issues
    * @throws RemoteException  thrown in case of RMI issues
    * @throws ConfigException  thrown incase of config exceptions
    */
   public void unregisterObjectType(ManagedObjectVCMRef vcmRef, RecordItemBundle bundle)
      throws ApplicationException, ValidationException, AuthorizationException,
      RemoteException, ConfigException
   {
      long time1 = 0;
      if (logger.isDebugEnabled())
      {
         time1 = System.currentTimeMillis();
      }
      // Remove both the stored map and the cached copy. Later lookups for this type then find no
      // map, so its instances index no user attributes and are not treated as ignored.
      AutonomyContentTypeMap.removeByContentManagementId(vcmRef);
      removeObjectTypeMappings(vcmRef.getObjectId());
      if (logger.isDebugEnabled())
      {
         long time2 = System.currentTimeMillis();
         logger.debug("unregisterObjectType took " + (time2 - time1)
            + " milliseconds to complete");
      }
   }

   /**
    * Register content instance.
    *
    * @param contentInstance the content instance being committed to be indexed
    * @param bundle the record item bundle of the same object
    * @throws ApplicationException thrown in case of application errors
    * @throws ValidationException  thrown in case of arguments passed in are invalid
    * @throws AuthorizationException  thrown in case of authorization issues
    * @throws RemoteException  thrown in case of RMI issues
    * @throws ConfigException  thrown incase of config exceptions
    */
   public void registerContentInstance(ContentInstance contentInstance,
      RecordItemBundle bundle)
      throws ApplicationException, ValidationException, AuthorizationException,
      RemoteException, ConfigException
   {
      long time1 = 0;
      if (logger.isDebugEnabled())
      {
         time1 = System.currentTimeMillis();
      }

      // Set the properties.
      AutonomyContent autnContent = getAutonomyContent(contentInstance
         .getContentManagementId());
      // Metadata is copied onto the record before indexing, because getMgmtAttributes reads
      // creator, dates, lock and locale from the record, not from the bundle.
      setMetadata(autnContent, bundle, contentInstance);

      indexContentInstance(contentInstance, autnContent);

      if (logger.isDebugEnabled())
      {
         long time2 = System.currentTimeMillis();
         logger.debug("registerContentInstance took " + (time2 - time1)
            + " milliseconds to complete");
      }
   }

   /**
    * UnRegister content instance.
    * The autonomy content reg object is removed as well.
    *
    * @param vcmRef the vcm ref object
    * @param bundle the record item bundle
    * @throws ApplicationException  thrown in case of application errors
    * @throws ValidationException  thrown in case of arguments passed in are invalid
    * @throws AuthorizationException  thrown in case of authorization issues
    * @throws RemoteException  thrown in case of RMI issues
    * @throws ConfigException  thrown incase of config exceptions
    */
   public void unregisterContentInstance(ManagedObjectVCMRef vcmRef, RecordItemBundle bundle)
      throws ApplicationException, ValidationException, AuthorizationException,
      RemoteException, ConfigException
   {
      long time1 = 0;
      if (logger.isDebugEnabled())
      {
         time1 = System.currentTimeMillis();
      }
      // The record may be null. The engine delete is still issued, but without a locale.
      AutonomyContent autnContent = AutonomyContent.findByContentManagementId(vcmRef);
      deleteByContentManagementId(vcmRef, autnContent);

      if (logger.isDebugEnabled())
      {
         long time2 = System.currentTimeMillis();
         logger.debug("unregisterContentInstance took " + (time2 - time1)
            + " milliseconds to complete");
      }
   }

   /**
    * Sync content instance channel binded against a channel.
    * Goes through each of the instances of the channel and then does a sync
    * on the channel ids.
    *
    * @param channel  the channel on which to do a sync.
    * @throws ApplicationException  thrown in case of application errors
    * @throws ValidationException  thrown in case of arguments passed in are invalid
    * @throws AuthorizationException  thrown in case of authorization issues
    * @throws RemoteException  thrown in case of RMI issues
    * @throws ConfigException  thrown incase of config exceptions
    */
   public void syncContentInstanceChannelAssociations(Channel channel)
      throws ApplicationException, ValidationException, AuthorizationException,
      RemoteException, ConfigException
   {
      long time1 = 0;
      if (logger.isDebugEnabled())
      {
         time1 = System.currentTimeMillis();
      }
      IPagingList contentList;
      IPagingList autnContentList;
      ArrayList autnContentArrayList = new ArrayList();

      // Page counters start at -1 and are pre-incremented, so the first page is 0.
      int contentPageNum = -1;
      int autnContentPageNum = -1;
      // Get the paging list of all content items associated with this channel.
      contentList = channel.getContentInstances(new RequestParameters(true));
      // Get the paging list of all indexed content instances associated with this channel.
      autnContentList = AutonomyContent.findContentInstancesByChannel(new ChannelRef(
         channel));

      // loop through every instance in contentlist
      Iterator it1 = contentList.pageIterator(PAGE_SIZE);
      while (it1.hasNext())
      {
         List contentPage = (List)it1.next();
         contentPageNum++;
         ContentInstance[] contentArray = (ContentInstance[])contentPage
            .toArray(new ContentInstance[contentPage.size()]);

         // Keyed by vcm ref. The entries left after removing every indexed instance of this
         // channel are instances in the channel whose index entry does not list it yet.
         Map<ManagedObjectVCMRef, ContentInstance> contentHashtable = new HashMap<ManagedObjectVCMRef, ContentInstance>(
            contentArray.length);
         for (int i = 0; i < contentArray.length; i++)
         {
            contentHashtable.put(contentArray[i].getContentManagementId(), contentArray[i]);
         }

         // loop throuh every instance in autncontentlist
         Iterator it2 = autnContentList.pageIterator(PAGE_SIZE);
         // Reset for each content page. After the inner loop it holds the index of the last
         // indexed page read.
         autnContentPageNum = -1;
         while (it2.hasNext())
         {
            List autnContentPage = (List)it2.next();
            //we will single fetch only MAX_NUM_PAGES_TO_LOAD pages and keep that in memory so next time around we don't have to enumerate
            if (contentPageNum == 0 && ++autnContentPageNum < MAX_NUM_PAGES_TO_LOAD)
            {
               // This copy is made only during the first content page. Pages 0 to 9 are copied;
               // the 11th page and later ones are not.
               autnContentArrayList.addAll(autnContentPage);
            }
            AutonomyContent[] autnContentArray = (AutonomyContent[])autnContentPage
               .toArray(new AutonomyContent[autnContentPage.size()]);
            for (int i = 0; i < autnContentArray.length; i++)
            {
               contentHashtable.remove(autnContentArray[i].getData().getContentManagementId());
            }
         }
         // Swap in the in-memory copy only when it is complete, that is when the list had at most
         // 10 pages (counter 9 or less). With 11 pages the counter ends at 10, and the database
         // list is read again for every content page. An empty list also qualifies and becomes an
         // empty in-memory list.
         if (contentPageNum == 0 && autnContentPageNum < MAX_NUM_PAGES_TO_LOAD)
         {
            autnContentList = new ArrayPagingList(autnContentArrayList
               .toArray(new AutonomyContent[autnContentArrayList.size()]));
         }
         // Only this page's missing instances are reindexed, so at most PAGE_SIZE items go to
         // replaceItems at once.
         ContentInstance[] contentToRefresh = contentHashtable
            .values().toArray(new ContentInstance[contentHashtable.size()]);
         // Adds this channel to the stored and indexed channel list of each instance. Instances
         // with no stored record are skipped there.
         reindexContentInstances(contentToRefresh, channel);
      }

      if (logger.isDebugEnabled())
      {
         long time2 = System.currentTimeMillis();
         logger.debug("syncContentInstanceChannelAssociations took " + (time2 - time1)
            + " milliseconds to complete");
      }
   }

   /**
    * Synch file channel associations.
    * Goes through each of the static files of the channel and then does a sync
    * on the channel ids.
    *
    * @param channel  the channel on which to do a sync.
    * @throws ApplicationException  thrown in case of application errors
    * @throws ValidationException  thrown in case of arguments passed in are invalid
    * @throws AuthorizationException  thrown in case of authorization issues
    * @throws RemoteException  thrown in case of RMI issues
    * @throws ConfigException  thrown incase of config exceptions
    */
   public void syncFileChannelAssociations(Channel channel) throws ApplicationException,
      ValidationException, AuthorizationException, RemoteException, ConfigException
   {
      long time1 = 0;
      if (logger.isDebugEnabled())
      {
         time1 = System.currentTimeMillis();
      }

      IPagingList fileList;
      IPagingList autnContentList;

      // Files kept in memory for the removal pass below, subject to the same 10-page cap.
      ArrayList fileArrayList = new ArrayList();
      ArrayList autnContentArrayList = new ArrayList();

      int filePageNum = -1;
      int autnContentPageNum = -1;

      // Get the paging list of all files associated with this channel.
      fileList = channel.getStaticFiles(new RequestParameters(true));
      // Get the paging list of all indexed files associated with this channel.
      autnContentList = AutonomyContent.findFilesByChannel(new ChannelRef(channel));

      // loop through the fileList.
      Iterator it1 = fileList.pageIterator(PAGE_SIZE);
      while (it1.hasNext())
      {
         List filePage = (List)it1.next();
         //we will single fetch only MAX_NUM_PAGES_TO_LOAD pages and keep that in memory so next time around we don't have to enumerate
         if (++filePageNum < MAX_NUM_PAGES_TO_LOAD)
         {
            // Pages 0 to 9 of the channel's files are copied for reuse in the removal pass.
            fileArrayList.addAll(filePage);
         }
         StaticFileRef[] fileArray = (StaticFileRef[])filePage
            .toArray(new StaticFileRef[filePage.size()]);

         // Collect the file refs of this page
         HashSet fileHashSet = new HashSet(fileArray.length);
         for (int i = 0; i < fileArray.length; i++)
         {
            fileHashSet.add(fileArray[i]);
         }

         // loop through the autnContentList.
         Iterator it2 = autnContentList.pageIterator(PAGE_SIZE);
         autnContentPageNum = -1;
         while (it2.hasNext())
         {
            List autnContentPage = (List)it2.next();
            //we will single fetch only MAX_NUM_PAGES_TO_LOAD pages and keep that in memory so next time around we don't have to enumerate
            if (filePageNum == 0 && ++autnContentPageNum < MAX_NUM_PAGES_TO_LOAD)
            {
               autnContentArrayList.addAll(autnContentPage);
            }
            AutonomyContent[] autnContentArray = (AutonomyContent[])autnContentPage
               .toArray(new AutonomyContent[autnContentPage.size()]);

            for (int i = 0; i < autnContentArray.length; i++)
            {
               // Files already indexed with this channel drop out here. What is left is in the
               // channel but not yet indexed with it. Matching relies on equality between the
               // record's objRef and the StaticFileRef from the channel.
               fileHashSet.remove(autnContentArray[i].getData().objRef());
            }
         }
         // The same completeness rule as for content instances applies. The list is replaced only
         // when at most 10 pages were read, and only while the first file page is handled.
         if (filePageNum == 0 && autnContentPageNum < MAX_NUM_PAGES_TO_LOAD)
         {
            autnContentList = new ArrayPagingList(autnContentArrayList
               .toArray(new AutonomyContent[autnContentArrayList.size()]));
         }

         StaticFileRef[] filesToRefresh = (StaticFileRef[])fileHashSet
            .toArray(new StaticFileRef[fileHashSet.size()]);
         // Each page of newly associated files gets this channel added to its stored and indexed
         // channels.
         reindexFiles(filesToRefresh, channel);
      }

      //if we get here, autnContentArrayList (autnContentList) has to be complete because fileList exists completely in memory (via fileArrayList)..
      if (filePageNum < MAX_NUM_PAGES_TO_LOAD)
      {
         // filePageNum now holds the last page index, so the file list is kept in memory only when
         // it had at most 10 pages. A value of -1 means no files and yields an empty list.
         fileList = new ArrayPagingList(fileArrayList.toArray(new StaticFileRef[fileArrayList.size()]));
      }
      
      // Collects the ids of records with no objRef. These cannot be matched against channel files
      // and are left out of the removal pass. Ids are appended only under debug and logged in
      // finally, even when reindexing throws.
      StringBuilder sb = new StringBuilder(128).append("AutonomyContentObjRef is null for these IDs : ");
      try
      {
         // everything left in autnContentHashtable gets reindexed.
         it1 = autnContentList.pageIterator(PAGE_SIZE);
         while (it1.hasNext())
         {
            List autnContentPage = (List)it1.next();
            AutonomyContent[] autnContentArray = (AutonomyContent[])autnContentPage
               .toArray(new AutonomyContent[autnContentPage.size()]);

            // Records still in this map after every current channel file is removed are indexed
            // under this channel but no longer belong to it.
            Map<ManagedObjectRef, AutonomyContent> autnContentHashtable = new HashMap<ManagedObjectRef, AutonomyContent>(
               autnContentArray.length);
            for (int i = 0; i < autnContentArray.length; i++)
            {
               if (autnContentArray[i].getData().objRef() != null)
               {
                  autnContentHashtable.put(autnContentArray[i].getData().objRef(),
                     autnContentArray[i]);
               }
               else
               {
                  if (logger.isDebugEnabled())
                  {
                     sb.append(autnContentArray[i].getData().getContentManagementId().getId())
                        .append(", ");
                  }
               }
            }

            // do the removal..
            Iterator it2 = fileList.pageIterator(PAGE_SIZE);
            while (it2.hasNext())
            {
               List filePage = (List)it2.next();
               StaticFileRef[] fileArray = (StaticFileRef[])filePage
                  .toArray(new StaticFileRef[filePage.size()]);
               for (int i = 0; i < fileArray.length; i++)
               {
                  // Every file page is scanned for each record page, so the cost grows with record
                  // pages times file pages.
                  autnContentHashtable.remove(fileArray[i]);
               }
            }
            AutonomyContent[] autnContentToRefresh = autnContentHashtable
               .values().toArray(new AutonomyContent[autnContentHashtable.size()]);
            // A full reindex rebuilds channels from the file's current associations, which drops
            // this channel. Records whose object is gone are deleted instead.
            reindexAutonomyContents(autnContentToRefresh);
         }
      }
      finally
      {
         if (logger.isDebugEnabled())
         {
            logger.debug(sb);
         }
      }

      if (logger.isDebugEnabled())
      {
         long time2 = System.currentTimeMillis();
         logger.debug("syncFileChannelAssociations took " + (time2 - time1)
            + " milliseconds to complete");
      }
   }

   /**
    * This method should actually index the item, that has been sent over. It could be
    * a file / custom file or a content instance. The input parameter is a map, which
    * should have the following attributes:
    * <BR>
    * mgmtAttributes - the attribute to which you need to set the the metadata attributes
    * to. A map where the key is the attribute name, and the value is the attribute value
    * <BR>
    * customAttributes - a map where the key is the attribute name, and the value is the
    * attribute value. These attributes can be used for custom attributes and are string
    * arrays by datatype instead of object arrays
    * <BR>
    * extAttributes - a map where the key is the file location and the value is the
    * attribute value. These attributes can be used for file system files and are
    * string arrays by datatype instead of object arrays
    * <BR>
    * isContentInstance: true / false wherein true means the object being indexed is a
    * content instance.
    *
    * @param searchIndexItem the search index item which contains the custom attributes,
    *                        metadata attributes and file location attributes for the
    *                        object being indexed.
    * @throws ApplicationException  thrown in case of application errors
    * @throws ConfigException   thrown in case of config exceptions
    *
    * @throws ValidationException   thrown in case of argument passed in are invalid
    */
   protected abstract void indexItem(SearchIndexItem searchIndexItem)
      throws ApplicationException, ConfigException, ValidationException;

   /**
    * add regions for the object type.
    * Regions have to be specified using by the specific vendor implementation of search
    *
    * @param map the autonomy content object containing the data
    * @throws ApplicationException thrown in case of database access problems
    * @throws ValidationException argument provided to this method are not valid
    */
   protected abstract void addRegions(AutonomyContentTypeMap map)
      throws ApplicationException, ValidationException;

   /**
    * deletes a item from the index store.
    * The parameters that you'll get are the management attributes via the map.
    *
    * @param vcmRef the vcm ref object
    * @param attributes the attributes map object
    * @throws ApplicationException thrown in case of database problems
    * @throws ValidationException contains invalid arguments.
    */
   protected abstract void deleteItem(ManagedObjectVCMRef vcmRef, HashMap attributes)
      throws ApplicationException, ValidationException;

   /**
    * replace multiple items / objects in the search index.<BR>
    * It is called during the channel association refresh in case new channels have
    * been added, therefore the number of search index items going in can be big.
    * <BR>
    * This is a list of individual search index items that need to be re-indexed.
    * <BR>
    * Each object in the list is a map of key value pair where the key is the attribute
    * name and a vaue is what you would need to update.
    *
    * @param searchIndexItems the search index items
    * @throws ApplicationException thrown in case of an application error
    * @throws ConfigException thrown in case of an config error
    * @throws ValidationException arguments in this case are invalid
    */
   public abstract void replaceItems(List searchIndexItems)
      throws ApplicationException, ConfigException, ValidationException;

   /**
    * Removes multiple items / objects from the search index.
    *
    * @param autonomycontentids the array of object ids which have to be removed from
    *                           the search index

    * @throws ApplicationException thrown in case of an application error
    * @throws ConfigException thrown in case of an config error
    * @throws ValidationException input parameters are not valid
    *
    * @return returns true if delete was successful
    */
   public abstract boolean removeItems(List<String> autonomycontentids)
      throws ApplicationException, ConfigException, ValidationException;

   /**
    * Delete an item from the engine.
    *
    * @param vcmRef the vcm ref object
    * @param field_name the field name 
    */
   public abstract void deleteItemFromEngine(ManagedObjectVCMRef vcmRef, ObjectId field_name);

   /**
    * Called when All items with the given field are to be deleted from the All indexes.
    *
    * @param field_name the field name 
    */
   public abstract void deleteItemFromAllIndexes(String field_name);

   /**
    * Get the docroot, if the managed object has been retrieved from DA.
    *
    * @param obj  the static file object
    * @param isStage tells whether the obj is a staged object e.g, editor
    * @return the da docroot
    * @throws ConfigException default searchEP settings not provided
    */
   protected abstract String getDADocroot(StaticFile obj, boolean isStage)
      throws ConfigException;

   /**
    * Gets the file path.
    *
    * @param filePath  the file path
    * @return the file path
    * @throws ConfigException thrown in case of config exceptions
    */
   protected abstract String getFilePath(String filePath) throws ConfigException;

   /**
    * Index file.
    * Plugin into this method, in case you want to add some custom stuff.
    * In essence this is the default implementation.
    *
    * @param staticFile the static file object
    * @param filePath  the file path to be indexed
    * @param autnContent the autonomy content object that can be used to pull up
    * @throws ApplicationException  thrown in case of application errors
    * @throws ValidationException     thrown in case of arguments passed
    *                                in are invalid
    * @throws ConfigException  thrown in case of config exceptions
    * @throws AuthorizationException thrown in case of authorization problems
    */
   protected void indexFile(StaticFile staticFile, String filePath, AutonomyContent autnContent)
      throws ApplicationException, ValidationException, ConfigException,
      AuthorizationException
   {
      if (logger.isDebugEnabled())
      {
         logger.debug("Index file " + filePath);
      }
      // getAttrDefMapping fills this with LOB attribute values keyed by attribute name. Whether it
      // is empty decides which file path is handed to the engine.
      HashMap lobAttributes = new HashMap();

      // This also writes the incoming filePath onto the record, before that path may be swapped
      // for the staged one below.
      HashMap attributes = getMgmtPlusUserAttributes(staticFile, filePath, autnContent, lobAttributes);
      SearchIndexItem searchIndexItem = new SearchIndexItem();
      searchIndexItem.setIsContentInstance(false);
      searchIndexItem.put("MGMT_PLUS_USER_ATTRIBS", attributes);
      searchIndexItem.put("LOB_ATTRIBUTE_REFS", lobAttributes);

      // Only on the management stage, and only when the file has no LOB attributes, is the engine
      // pointed at the staged docroot copy.
      if (ConfigUtil.isMgmtStage() && lobAttributes.size() == 0)
      {
         // On the management stage, take the file as is from the staged docroot
         File docrootFile = new File(getDADocroot(staticFile, true), staticFile
            .getPlacementPath());
         filePath = docrootFile.getAbsolutePath();
      }

      HashMap filePathMap = new HashMap();
      // The extension is taken after the last dot of the whole path: "a/b.tar.gz" gives "gz", and
      // a path with no dot gives "".
      String fileExtn = (filePath.lastIndexOf('.') == -1) ? "" : filePath
         .substring(filePath.lastIndexOf('.') + 1);
      // An excluded file is still indexed with its metadata. Only the path to its content is left
      // out.
      if (!excludedExtnsList.contains(fileExtn.toUpperCase()))
      {
         filePathMap.put(staticFile.getContentManagementId().toString(), filePath);
      }
      searchIndexItem.put("STATIC_FILE_REFS", filePathMap);

      // commit the autn content
      commitAutonomyContent(autnContent);

      // The record is committed before the hook and indexItem run, so it persists even if either
      // of them throws. The hook may change the item in place.
      searchIndexItem = doImportOp(staticFile, searchIndexItem);

      indexItem(searchIndexItem);
   }

/**
* Registering an Object Type 
* @param objectType object type
* @throws ApplicationException thrown in case of an application error
* @throws ValidationException arguments in this case are invalid
* @throws AuthorizationException thrown in case of permission is denied to access 
* a record
*/
   
   private void registerObjectType(ObjectType objectType) throws ApplicationException,
      ValidationException, AuthorizationException
   {
      // Get the hashtable of attributes to the property map that
      // already exists in the map database table.
      ObjectTypeRef objectTypeRef = new ObjectTypeRef(objectType.getId());

      // Whether a stored map exists decides between an update and a first insert. The new map is
      // always generated from scratch.
      AutonomyContentTypeMap oldMap = AutonomyContentTypeMap
         .findAllAttrDefByObjectType(objectTypeRef);
      AutonomyContentTypeMap newMap = generateNewObjectTypeAutonomyMap(objectType);
      // If the object type is being sync'd the second time, update the existing map.
      if (oldMap != null)
      {
         AutonomyContentTypeMap.updateByObjectType(newMap);
      }
      else
      // First time this object is being added, insert the newMap
      {
         newMap.commit();
      }
      // Refresh the cache with the new map so indexing uses the new field names right away.
      cacheObjectTypeMappings(objectType.getContentManagementId().getObjectId(), newMap);

      // Regions are added only after the map is stored and cached.
      addRegions(newMap);
   }

   /**
    * generate the new object type map (auto content). plug into this method, in case you want to
    * use your own custom markings for content types.
    *
    * @param objectType the object type for which you would like a new auto content type
    * @return the auto content instance generated
    */
   public AutonomyContentTypeMap generateNewObjectTypeAutonomyMap(ObjectType objectType)
   {
      AutonomyContentTypeMap contentTypeMap = new AutonomyContentTypeMap();
      AutonomyContentTypeMapData contentTypeMapData = contentTypeMap.getData();

      String otName = null;
      List toBeIgnored = null;
      Set customMappings = null;
      ObjectTypeRef objectTypeRef = new ObjectTypeRef(objectType.getId());
      
      try //pick up custom mappings only when you can
      {
         // If reading the config fails, toBeIgnored, customMappings and otName can stay null, and
         // the type is then neither ignored nor custom mapped. otName is read last, so any config
         // failure leaves it null.
         toBeIgnored = CustomIndexSettings.getSettings().getContentTypesToBeIgnored();
         customMappings = CustomIndexSettings.getSettings().getAllDefinedTypes();
         otName = objectType.getData().getName();
      }
      catch (ConfigException ce)
      {
         if (logger.isWarnEnabled())
         {
            logger.warn(EndPointsSearchMsg.getMsgObject("1"), ce);
         }
      }

      // An ignored type is still registered. indexContentInstance then skips those of its
      // instances that have no record yet.
      boolean ignoreType = toBeIgnored != null && otName != null && toBeIgnored.contains(otName);
      contentTypeMapData.setIgnoreType(ignoreType);

      // Ignored types always count as custom mapped.
      boolean customMapping = ignoreType || (customMappings != null && otName != null && customMappings.contains(otName));
      contentTypeMapData.setCustomMapping(customMapping);

      contentTypeMapData.setObjectTypeId(objectTypeRef);
      contentTypeMapData.setContentManagementId(objectType.getContentManagementId());
      contentTypeMapData.setDisplayName(objectType.getData().getDisplayName());

      FQAttributeDefinitionData[] attrDefs = null;
      try
      {
         // A failure to read the user attribute definitions is logged at debug level. It yields a
         // map without attribute entries, so no user attributes get indexed for the type.
         attrDefs = SearchQuery.getAllUserAttributeDefinitions(objectType);
      }
      catch (Exception ex)
      {
         if (logger.isDebugEnabled())
         {
            logger.debug("Failed to get user searchable attribute definition of object type "
               + objectType.getId(), ex);
         }
         attrDefs = EMPTY_FQATTRIBUTEDEFINITIONDATA_ARRAY;
      }


      // CII is the default policy. getAttributeMappingsHashtable may replace it through this
      // builder, which serves as an out parameter.
      StringBuilder attrMappingPolicy = new StringBuilder(MappingType.CII.toString());
      Hashtable attrMappings = getAttributeMappingsHashtable(objectType.getData().getName(), attrMappingPolicy);

      // Restart generated names at F1 for this type. Every non-LOB attribute without an override
      // takes a number, even when it is not searchable and its name is later dropped. For example,
      // searchable A, non-searchable B and searchable C give F1, none and F3.
      idx = 1;

      // Loop through each attribute def, and create the appropriate
      // attributedefbreadcrumb path object.
      for (int i = 0; i < attrDefs.length; i++)
      {
         AutonomyAttrDefMapData attrDefMap = generateNewAttrDefAutonomyMap(
            attrDefs[i], attrMappings, attrMappingPolicy.toString());
         contentTypeMapData.addAttrDefMap(attrDefMap);
      }
      return contentTypeMap;
   }

   // Builds the search field mapping for one attribute definition.
   private AutonomyAttrDefMapData generateNewAttrDefAutonomyMap(
      FQAttributeDefinitionData fqAttrDef, Hashtable attrMappings, String attrMappingPolicy)
   {
      AttributeDefinitionData attrDef = fqAttrDef.getAttributeDefinition();

      AttrDefBreadCrumbPathData attrDefBreadCrumbPath = new AttrDefBreadCrumbPathData(
         fqAttrDef);

      DataType dataType = attrDef.getDataType();

      // LOB attributes get no field name and go to the content area.
      String fieldName;
      boolean arrayField;
      boolean contentArea;
      // LOB values are not mapped to a field. They go to the content area and reach the engine
      // through lobAttributes.
      if (dataType.isBLOB() || dataType.isCLOB())
      {
         fieldName = null;
         arrayField = false;
         contentArea = true;
      }
      else
      // Not a BLOB or a CLOB
      {
         // get key from hashtable
         fieldName = (String)attrMappings.get(attrDef.getName());

            // A configured override wins over the policy. The lookup uses the short attribute
            // name, so same-named attributes in different relations share one override.
            if (fieldName == null)
            {
               // XML_NAMES uses the attribute name as it is. CII adds a prefix, so "headline"
               // becomes "vcmUsr-headline". Any other policy takes the next generated name.
               if (attrMappingPolicy.equals(MappingType.XML_NAMES.toString()))
               {
                  fieldName = attrDef.getName();
               }
               else if (attrMappingPolicy.equals(MappingType.CII.toString()))
               {
                  fieldName = CII_FIELD_PREFIX + attrDef.getName();
               }
               else
               {
                  fieldName = FIELD_PREFIX + (idx++);
               }
            }
         
         // Mark whether 1) the field is an array field 2) the
         // attribute is a content
         // area or not. It has to occur in one of the children
         // paths.
         arrayField = fqAttrDef.underChildRelation();
         // File path and GUID attributes are content areas. At index time the text of the
         // referenced object is added to the content buffer.
         contentArea = ContentUtil.isFilePath(attrDef) || ContentUtil.isGUID(attrDef);
      }
      boolean searchableField = attrDef.getSearchable();
      boolean defaultLabelField = attrDef.getDefaultLabel();

      // If it is not a searchable field, there exists no field name.
      if (!searchableField)
      {
         // A non-searchable attribute keeps its map entry, with its ordering and default label
         // flags, but gets no field name even when an override exists.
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
    * get the attributemappings hashtable to see how this class has to be indexed.
    * @param otName the short name of the object type.
    * @param attrMappingPolicy the stringbuilder object which will contain the attr mapping policy for this object type
    * @return the hashtable containing the index info.
    */
   private Hashtable getAttributeMappingsHashtable(String otName, StringBuilder attrMappingPolicy)
   {
      Hashtable attrMappings = new Hashtable();

      ContentTypeDocument.ContentType mappingForObjectType = null;
      try
      {
         // Policy precedence: CII from the caller, then the global default, then the per-type
         // policy. Each level that is present clears and replaces the one before it.
         if(CustomIndexSettings.getSettings().getDefaultMappingPolicy()!=null)
         {
            attrMappingPolicy.setLength(0); //clear it...
            attrMappingPolicy.append(CustomIndexSettings.getSettings().getDefaultMappingPolicy().toString());
         }
         
         mappingForObjectType = CustomIndexSettings.getSettings().getCustomMappingsForContentType(otName);
         if (mappingForObjectType != null)
         {
            if( mappingForObjectType.getAttributeMappingPolicy()!=null )
            {
               attrMappingPolicy.setLength(0); //clear it...
               attrMappingPolicy.append(mappingForObjectType.getAttributeMappingPolicy().toString());
            }
            
            ContentTypeDocument.ContentType.AttributeMappingOverride[] at_map_or = mappingForObjectType.getAttributeMappingOverrideArray();
            for (int i = 0; i < at_map_or.length; i++)
            {
               // A blank indexAs maps the attribute to its own XML name, whatever the policy.
               // Example: xmlName "headline" with indexAs "title" maps to "title", and with
               // indexAs " " it maps to "headline".
               String name = (at_map_or[i].getIndexAs() != null && at_map_or[i].getIndexAs().trim().length() > 0)
                  ? at_map_or[i].getIndexAs() : at_map_or[i].getXmlName();
               attrMappings.put(at_map_or[i].getXmlName(), name);
            }
         }
      }
      catch (ConfigException ce)
      {
         // On a config failure the overrides collected so far are returned, and the policy may
         // already have changed. Registration continues.
         if (logger.isDebugEnabled())
         {
            logger.debug("Config exception while obtaining Indexing Info from config space", ce);
         }
      }
      return attrMappings;
   }

   /**
     * reindex content instances referencing vcm ref.
     *
     * @param ref the managed object reference
     * @throws ApplicationException  thrown in case of application errors
     * @throws ValidationException thrown in case of arguments passed in are invalid
     * @throws ConfigException thrown in case of config exceptions
     * @throws AuthorizationException thrown in case of authorization problems
     * @throws RemoteException thrown in case of RMI problems
     */
   private void reindexContentInstancesReferencingVCMRef(ManagedObjectVCMRef ref)
      throws ApplicationException, ValidationException, ConfigException,
      AuthorizationException, RemoteException
   {
      if (logger.isTraceEnabled())
      {
         logger.trace("Start to reindex every content instance referencing managed object with record id "
            + ref.getId());
      }
      // Finds indexed content instances whose stored referenced GUIDs include this object.
      IPagingList pagingList = AutonomyContent.findContentInstancesReferencingGUID(ref);
      reindexAutonomyContentPagingList(pagingList);
      if (logger.isTraceEnabled())
      {
         logger.trace("Done reindexing every content instance referencing managed object with record id "
            + ref.getId() + " ; " + pagingList.size() + " instances indexed ");
      }
   }

   /**
    * reindex content instances referencing file.
    *
    * @param placementPath  the placement path
    * @throws ApplicationException thrown in case of a persistence issue
    * @throws ValidationException thrown in case of arguments passed in are invalid
    * @throws ConfigException thrown in case of config exceptions
    * @throws AuthorizationException thrown in case of authorization problems
    * @throws RemoteException thrown in case of remote exceptions
    */
   private void reindexContentInstancesReferencingFile(String placementPath)
      throws ApplicationException, ValidationException, ConfigException,
      AuthorizationException, RemoteException
   {
      if (logger.isTraceEnabled())
      {
         logger.trace("Start to reindex every content instance referencing file of placement path "
            + placementPath);
      }
      // Finds indexed content instances whose stored referenced placement paths include this path.
      IPagingList pagingList = AutonomyContent
         .findContentInstancesReferencingPlacementPath(placementPath);
      reindexAutonomyContentPagingList(pagingList);

      if (logger.isTraceEnabled())
      {
         logger.trace("Done reindexing every content instance referencing file of placement path "
            + placementPath + " ; " + pagingList.size() + " instances indexed ");
      }
   }

   /**
    * reindex autonomy content paging list.
    *
    * @param pagingList the list of autonomy content objects
    * @throws ApplicationException  thrown in case of application errors
    * @throws ValidationException  thrown in case of arguments passes in are invalid
    * @throws ConfigException  thrown in case of config errors
    * @throws AuthorizationException thrown in case of user does not have authorization
    *                                to perform an operation
    * @throws RemoteException thrown in case of remote exceptions
    */
   private void reindexAutonomyContentPagingList(IPagingList pagingList)
      throws ApplicationException, ValidationException, ConfigException,
      AuthorizationException, RemoteException
   {
      // Paging keeps each batched fetch of managed objects to at most PAGE_SIZE refs.
      Iterator it = pagingList.pageIterator(PAGE_SIZE);
      while (it.hasNext())
      {
         List page = (List)it.next();
         AutonomyContent[] autnContentArray = (AutonomyContent[])page
            .toArray(new AutonomyContent[page.size()]);
         reindexAutonomyContents(autnContentArray);
      }
   }

   /**
    * reindex auton content array.
    *
    * @param autnContentArray the auton content reg object
    * @throws ApplicationException  thrown in case of application errors
    * @throws ValidationException thrown in case of arguments passed in are invalid
    * @throws ConfigException thrown incase of config errors
    * @throws AuthorizationException thrown in case of user does not have authorization
    *                                 to perform an action
    * @throws RemoteException thrown in case of remote problems in invoking an RMI call
    */
   private void reindexAutonomyContents(AutonomyContent[] autnContentArray)
      throws ApplicationException, ValidationException, ConfigException,
      AuthorizationException, RemoteException
   {
      if (autnContentArray.length == 0)
      {
         return;
      }
      // The results line up with autnContentArray by index. A null entry means the managed object
      // no longer exists.
      ManagedObject[] managedObjArray = getMOsFromAutonomyContentArray(autnContentArray);
      for (int i = 0; i < managedObjArray.length; i++)
      {
         if (managedObjArray[i] == null)
         {
            // The object is gone, so its record and index entry are dropped instead of reindexed.
            deleteByContentManagementId(autnContentArray[i].getData()
               .getContentManagementId(), autnContentArray[i]);
            continue;
         }
         if (managedObjArray[i] instanceof ContentInstance)
         {
            // Objects that are neither content instances nor static files are left as they are.
            indexContentInstance((ContentInstance)managedObjArray[i], autnContentArray[i]);
         }
         else if (managedObjArray[i] instanceof StaticFile)
         {
            // Static files are reindexed with the file path stored on their record.
            indexFile((StaticFile)managedObjArray[i], autnContentArray[i].getData()
               .getFilePath(), autnContentArray[i]);
         }
      }
   }

   /**
    * reindex content instances.
    *
    * @param contentInstances the content instance object
    * @param addChannel the add channel object
    * @throws ApplicationException  thrown in case of application exceptions
    * @throws ValidationException   thrown in case of argument passed in are invalid
    * @throws ConfigException  thrown in case of config errors
    * @throws AuthorizationException thrown in case of authorization problems encountered
    * @throws RemoteException thrown in case of remote problems invoking this method
    */
   protected void reindexContentInstances(ContentInstance[] contentInstances,
      Channel addChannel)
      throws ApplicationException, ValidationException, ConfigException,
      AuthorizationException, RemoteException
   {
      if (contentInstances.length == 0)
      {
         return;
      }

      AutonomyContent[] autnContentArray = getAutonomyContentArrayFromManagedObjects(contentInstances);
      ArrayList itemsToBeReplaced = new ArrayList();
      for (int i = 0; i < autnContentArray.length; i++)
      {
         // Instances with no record were never indexed. They are skipped here rather than indexed.
         if (autnContentArray[i] == null)
         {
            continue;
         }
         HashMap attributes = updateChannels(autnContentArray[i], addChannel);
         itemsToBeReplaced.add(attributes);
      }
      if (!itemsToBeReplaced.isEmpty())
      {
         // One batch call covers the whole array, with only the identifier, channel and site
         // attributes for each item.
         replaceItems(itemsToBeReplaced);
      }
   }

   /**
    * Call replaceItems to re-index items.
    *
    * @param fileRefs the vcm ref objects
    * @param addChannel the channel into which the images/files objects have to be added
    *  when they are commited.
    * @throws ApplicationException  thrown in case of application exceptions
    * @throws ValidationException   thrown in case of argument passed in are invalid
    * @throws ConfigException  thrown in case of config errors
    * @throws AuthorizationException thrown in case of authorization problems encountered
    */
   protected void reindexFiles(StaticFileRef[] fileRefs, Channel addChannel)
      throws ApplicationException, ValidationException, ConfigException,
      AuthorizationException
   {
      if (fileRefs.length == 0)
      {
         return;
      }

      ManagedObjectVCMRef[] vcmRefs = new ManagedObjectVCMRef[fileRefs.length];
      for (int i = 0; i < fileRefs.length; i++)
      {
         // Static file refs are converted by id into vcm refs for the record lookup.
         vcmRefs[i] = new ManagedObjectVCMRef(fileRefs[i].getId());
      }

      AutonomyContent[] autnContentArray = getAutonomyContentArrayFromManagedObjectVCMRefs(vcmRefs);

      ArrayList itemsToBeReplaced = new ArrayList();
      for (int i = 0; i < autnContentArray.length; i++)
      {
         if (autnContentArray[i] == null)
         {
            continue;
         }
         HashMap attributes = updateChannels(autnContentArray[i], addChannel);
         itemsToBeReplaced.add(attributes);
      }
      if (!itemsToBeReplaced.isEmpty())
      {
         replaceItems(itemsToBeReplaced);
      }
   }

   /**
    * update channels m objects.
    *
    * @param ac AutonomyContent
    * @param addChannel the channel into which you like the current object to be added
    *  in the search index.
    * @return the hashmap containing the management attributes of the object.
    * @throws ApplicationException  thrown in case of application errors
    * @throws ValidationException  thrown in case of arguments passed in are invalid
    * @throws AuthorizationException   thrown in case of authorization problems
    */
   private HashMap updateChannels(AutonomyContent ac, Channel addChannel)
      throws ApplicationException, ValidationException, AuthorizationException
   {
      // The map sent to replaceItems holds only the identifier plus the channel and site entries
      // added below. No other fields are sent again.
      HashMap attributes = new HashMap(2);
      AutonomyContentData data = ac.getData();
      attributes.put("vcmSys-identifier", data.getContentManagementId().getId());

      ChannelRef[] existingChannels = data.channel();
      // The new channel is appended. If it is already present, the set in setChannelsAndSites
      // removes the duplicate. Example: [C1, C2] plus C2 becomes {C1, C2}.
      ChannelRef[] newChannels = new ChannelRef[existingChannels.length + 1];
      System.arraycopy(existingChannels, 0, newChannels, 0, existingChannels.length);
      newChannels[existingChannels.length] = new ChannelRef(addChannel);
      //set the new set of channels and associted sites into index doc, based on the ones retrieved from new set of channels
      setChannelsAndSites(newChannels, attributes, data);
      // Persist the updated channel list on the record, so later syncs see the channel as indexed.
      commitAutonomyContent(ac);
      return attributes;
   }

   /**
    * Get Managed Object from the Auton Content reg objects.
    *
    * @param autnContentArray the array of auton content objects
    * @return the array containing managed objects
    * @throws ApplicationException  thrown in case of application errors
    * @throws ValidationException thrown in case of arguments passed in are invalid
    */
   private ManagedObject[] getMOsFromAutonomyContentArray(
      AutonomyContent[] autnContentArray) throws ApplicationException,
      ValidationException
   {
      ManagedObject[] results = new ManagedObject[autnContentArray.length];
      ManagedObjectVCMRef[] vcmRefs = new ManagedObjectVCMRef[autnContentArray.length];
      for (int i = 0; i < autnContentArray.length; i++)
      {
         vcmRefs[i] = autnContentArray[i].getData().getContentManagementId();
      }

      // One batched fetch covers all refs. The returned list need not follow the input order,
      // hence the map.
      List managedObjects = ManagedObject.findByContentManagementIds(vcmRefs,
         new RequestParameters(false)).asList();
      int managedObjectsCount = managedObjects.size();

      // create hashtable map.
      Map<ManagedObjectVCMRef, ManagedObject> hashtbl = new HashMap<ManagedObjectVCMRef, ManagedObject>(
         managedObjectsCount);
      for (int i = 0; i < managedObjectsCount; i++)
      {
         ManagedObject managedObj = (ManagedObject)managedObjects.get(i);
         // Null entries in the result are skipped and show up as null in the output.
         if (managedObj == null)
         {
            continue;
         }
         hashtbl.put(managedObj.getContentManagementId(), managedObj);
      }
      // go through the vcmRefs and get the results
      for (int i = 0; i < results.length; i++)
      {
         // Output position i always matches input position i. Duplicate refs get the same object.
         Object obj = hashtbl.get(vcmRefs[i]);
         if (obj != null)
         {
            results[i] = (ManagedObject)obj;
         }
         else
         {
            results[i] = null;
         }
      }

      return results;
   }

   /**
    * get autonomy content from the ManagedObject instance.
    *
    * @param managedObjects the array of managed objects
    * @return the array containing autonomy content.
    * @throws ApplicationException     thrown in case of application exceptions.
    * @throws ValidationException      thrown in case of arguments invsalid.
    */

   private AutonomyContent[] getAutonomyContentArrayFromManagedObjects(
      ManagedObject[] managedObjects) throws ApplicationException, ValidationException
   {
      ManagedObjectVCMRef[] vcmRefs = new ManagedObjectVCMRef[managedObjects.length];
      for (int i = 0; i < managedObjects.length; i++)
      {
         vcmRefs[i] = managedObjects[i].getContentManagementId();
      }
      return getAutonomyContentArrayFromManagedObjectVCMRefs(vcmRefs);
   }

   /**
    * Batched record lookup. The result is aligned with vcmRefs by index and holds null where no
    * record exists.
    */
   private AutonomyContent[] getAutonomyContentArrayFromManagedObjectVCMRefs(
      ManagedObjectVCMRef[] vcmRefs) throws ApplicationException, ValidationException
   {
      AutonomyContent[] results = new AutonomyContent[vcmRefs.length];

      // call into auton content reg
      List autnContentList = AutonomyContent.findByContentManagementIds(vcmRefs)
         .asList();
      int autnContentListCount = autnContentList.size();

      // create hashtable map
      Map<ManagedObjectVCMRef, AutonomyContent> hashtbl = new HashMap<ManagedObjectVCMRef, AutonomyContent>(
         autnContentListCount);
      for (int i = 0; i < autnContentListCount; i++)
      {
         AutonomyContent autnContent = (AutonomyContent)autnContentList.get(i);
         hashtbl.put(autnContent.getData().getContentManagementId(), autnContent);
      }
      // go through the vcmRefs and get the results
      for (int i = 0; i < results.length; i++)
      {
         Object obj = hashtbl.get(vcmRefs[i]);
         if (obj != null)
         {
            results[i] = (AutonomyContent)obj;
         }
         else
         {
            results[i] = null;
         }
      }
      return results;
   }

   /**
    * index content instance object.
    *
    * @param contentInstance the content instance object
    * @param autnContent the autonomy content object
    * @throws ApplicationException    thrown if application errors occur
    * @throws ValidationException     thrown in case of arguments passed in are invalid
    * @throws ConfigException         thrown in case of config related exceptions
    * @throws AuthorizationException  thrown in case of authorization issues
    * @throws RemoteException         thrown in case of RMI errors
    */
   protected void indexContentInstance(ContentInstance contentInstance,
      AutonomyContent autnContent) throws ApplicationException, ValidationException,
      ConfigException, AuthorizationException, RemoteException
   {
      ObjectType ot = contentInstance.getObjectType();
      AutonomyContentTypeMap map = getObjectTypeMappings(ot);
      // With no stored map the type is not treated as ignored.
      boolean ignoreCTD = (map != null) ? map.getData().getIgnoreType() : false;

      AutonomyContent existingAutnContent = AutonomyContent.findByContentManagementId(contentInstance.getContentManagementId());
      // An ignored type skips only instances that were never indexed. An instance that already has
      // a record keeps being reindexed.
      if (ignoreCTD && existingAutnContent == null)
      {
         if (logger.isInfoEnabled())
         {
            MsgObject msg = ServerPluggableMsg.getMsgObject("66", contentInstance
               .getContentManagementId().getId(), contentInstance.getObjectType().getName()
               .toUpperCase());
            logger.info(msg);
         }
         return;
      }

      long time1 = 0;
      if (logger.isDebugEnabled())
      {
         logger.debug("Index content instance " + contentInstance.getContentManagementId().getId());
      }

      // Collects the text of referenced objects from content-area attributes.
      StringBuilder contentBuf = new StringBuilder(1024);
      HashMap lobAttributes = new HashMap();
      HashMap attributes = getMgmtPlusUserAttributes(contentInstance, autnContent, contentBuf, lobAttributes);

      SearchIndexItem searchIndexItem = new SearchIndexItem();
      searchIndexItem.setIsContentInstance(true);
      searchIndexItem.put("MGMT_PLUS_USER_ATTRIBS", attributes);
      searchIndexItem.put("LOB_ATTRIBUTE_REFS", lobAttributes);
      // A buffer holding only separator spaces counts as empty, so LOB_CONTENT is set only when
      // there is real text. The untrimmed buffer is what gets stored.
      String content = contentBuf.toString().trim();
      if (content.length() > 0)
      {
         searchIndexItem.put("LOB_CONTENT", contentBuf.toString());
      }

      if (logger.isDebugEnabled())
      {
         time1 = System.currentTimeMillis();
      }

      // getAttrDefMapping has set the referenced paths and GUIDs on the record. Committing stores
      // them for the finders that locate referencing instances.
      commitAutonomyContent(autnContent);
      if (logger.isDebugEnabled())
      {
         long time2 = System.currentTimeMillis();
         logger.debug("autnContent.commit() elapsed time: " + (time2 - time1) + "ms");
      }

      // Records of the static files this instance refers to by placement path or by GUID.
      List files = AutonomyContent.findFilesOfPlacementPathsOrIds(
         autnContent.getData().referencedPath(), autnContent.getData().referencedGUID())
         .asList();
      HashMap filesMap = new HashMap();
      for (Object file : files)
      {
         String filePath = ((AutonomyContent)file).getData().getFilePath();
         String fileExtn = (filePath.lastIndexOf('.') == -1) ? "" : filePath.substring(filePath.lastIndexOf('.') + 1);
         // Excluded extensions are dropped from the file map only. The instance itself is still
         // indexed.
         if (!excludedExtnsList.contains(fileExtn.toUpperCase()))
         {
            //This is where we pull out the appropriate file for the given translation if the GUID reference points to a multilingual file
            ManagedObjectVCMRef transMoVCMRef = null;
            ManagedObjectVCMRef origMoVCMRef = ((AutonomyContent)file).getData().getContentManagementId();
            ManagedObject mo = origMoVCMRef.retrieveManagedObject();
            // For a multilingual file, use the group member in the instance's locale.
            // getTranslation falls back to the file itself.
            if (mo.getMultilingual())
            {
               transMoVCMRef = getTranslation(mo, contentInstance.getLocale());
            }
            if (transMoVCMRef != null && !origMoVCMRef.equals(transMoVCMRef))
            {
               AutonomyContent autCont = AutonomyContent.findByContentManagementId(transMoVCMRef);
               // the translation's file is indexed under the translation's vcm id
               filePath = autCont.getData().getFilePath();
               // With no LOB attributes and exactly one referenced file, the engine gets the
               // staged docroot copy rather than the stored path.
               if (lobAttributes.size() == 0 && files.size() == 1)
               {
                  StaticFile staticFile = StaticFile
                     .findByContentManagementId(transMoVCMRef);
                  File docrootFile = new File(getDADocroot(staticFile, true), staticFile
                     .getPlacementPath());
                  filePath = docrootFile.getAbsolutePath();
               }
               // The map key is the vcm ref of the file actually used, which is the translation
               // when one was chosen.
               filesMap.put(autCont.getData().getContentManagementId().toString(), filePath);
            }
            else
            {
               if (lobAttributes.size() == 0 && files.size() == 1)
               {
                  StaticFile staticFile = (StaticFile)mo;
                  File docrootFile = new File(getDADocroot(staticFile, true), staticFile
                     .getPlacementPath());
                  filePath = docrootFile.getAbsolutePath();
               }
               filesMap.put(origMoVCMRef.toString(), filePath);
            }
         }
      }
      searchIndexItem.put("STATIC_FILE_REFS", filesMap);

      searchIndexItem = doImportOp(contentInstance, searchIndexItem);

      //pass search index item to search engine ...
      indexItem(searchIndexItem);
   }

   /**
    * delete by content management id.
    *
    * @param vcmRef the vcm ref
    * @param autnContent the auton content reg object which needs to be deleted as well.
    *                    You have to delete both - autnContent and the contentinstance,
    * @throws ApplicationException thrown in case of application errors
    * @throws ConfigException thrown in case of config errors
    * @throws AuthorizationException  thrown in case of authorization related problems
    * @throws ValidationException thrown in case of arguments passed in are invalid
    */
   private void deleteByContentManagementId(ManagedObjectVCMRef vcmRef,
      AutonomyContent autnContent)
      throws ApplicationException, ConfigException, AuthorizationException,
      ValidationException
   {
      long time1 = 0;
      if (logger.isTraceEnabled())
      {
         logger.trace("Delete by content management id " + vcmRef.getId());
      }

      HashMap attributes = new HashMap();
      // The locale is read before the record is removed. deleteItem gets it as vcmSys-locale, or
      // gets an empty map when there is no record, no locale or an unknown locale.
      if (autnContent != null && autnContent.getData().getLocale() != null)
      {
         String localeId = autnContent.getData().getLocale();
         AsLocale asLocale = AsLocale.findById(new AsLocaleRef(localeId));
         if (asLocale != null)
         {
            attributes.put("vcmSys-locale", asLocale.getJavaLocale().toString());
         }
      }
      if (autnContent != null)
      {
         if (logger.isDebugEnabled())
         {
            time1 = System.currentTimeMillis();
         }
         // The record is removed before the engine delete, so if deleteItem throws, the record is
         // already gone.
         autnContent.remove();
         if (logger.isDebugEnabled())
         {
            long time2 = System.currentTimeMillis();
            logger.debug("Delete by content management id " + vcmRef.getId()
               + " ; autnContent.remove() elapsed time: " + (time2 - time1) + "ms");
         }
      }
      deleteItem(vcmRef, attributes);
      if (logger.isTraceEnabled())
      {
         logger.trace("Done deleting by content management id " + vcmRef.getId());
      }
   }

   /**
    * get all user attributes.
    *
    * @param obj the attributedobject/relation object.
    * @return the autonomy record object
    * @throws ApplicationException   thrown in case of application exceptions
    */
   private AutonomyRecordData getUserAttributes(Object obj) throws ApplicationException
   {
      // A fresh seen list for each top-level object keeps one object's traversal from suppressing
      // references in another.
      ArrayList seenObjects = new ArrayList();
      AutonomyRecordData value = getUserAttributes(EMPTY_APPLICATIONOBJECTDATA_ARRAY,
         seenObjects, obj);
      seenObjects.clear();
      return value;
   }

   /**
    * This method gets all user attributes. It assumes that
    * these are objects of type attributed object or of type relation
    * and cannot extract any attributes if it is not in either of these
    * forms.
    *
    * @param breadCrumbPath Application Object Data
    * @param seenObjects arraylist
    * @param obj the object / relation object
    * @return an autonomy record data object.
    * @throws ApplicationException thrown in case of application errors
    */
   private AutonomyRecordData getUserAttributes(
      ApplicationObjectData[] breadCrumbPath, ArrayList seenObjects, Object obj)
      throws ApplicationException
   {
      AutonomyRecordData autnRecord = new AutonomyRecordData();

      // An object may be both attributed and related. Both results are merged into one record.
      if (obj instanceof IAttributedObject)
      {
         AutonomyRecordData tmpAutnRecord = getAttributedObjectUserAttributes(
            breadCrumbPath, seenObjects, (IAttributedObject)obj);
         autnRecord.merge(tmpAutnRecord);
      }
      if (obj instanceof IRelatedAttribute)
      {
         AutonomyRecordData tmpAutnRecord = getRelatedUserAttributes(breadCrumbPath,
            seenObjects, (IRelatedAttribute)obj);
         autnRecord.merge(tmpAutnRecord);
      }
      return autnRecord;
   }

   /**
    * Gets the attributed object user attributes. User attributes are defined as
    * those attributes that are either defined for the object type, or for
    * additional types that may have been synchronized. Those attributes are registered
    * within this method. If a attribute is of file path result or a GUID result then
    * the file or GUID is retrieved using the file path so can be further registered
    * with the engine when content instances are registered.
    *
    * @param breadCrumbPath the key to a record
    * @param seenObjects the seen objects that have been detected so far.
    * @param attributedObj an attributed file
    * @return the attributed object user attributes
    * @throws ApplicationException   thrown in case of application errors with this method
    */
   private AutonomyRecordData getAttributedObjectUserAttributes(
      ApplicationObjectData[] breadCrumbPath, ArrayList seenObjects,
      IAttributedObject attributedObj) throws ApplicationException
   {
      AutonomyRecordData autnRecord = new AutonomyRecordData();

      // Look through each attribute.
      AttributeData attrs[] = attributedObj.getAttributes();
      for (int i = 0; i < attrs.length; i++)
      {
         AttributeData attr = attrs[i];
         AttributeDefinitionData attrDef = attr.getAttributeDefinition();
         Object attrVal = attr.getValue();

         // Check if the attribute definition is marked searchable.
         if (!attrDef.getSearchable() || attrVal == null
            || attrVal.toString().length() == 0)
         {
            // Non-searchable attributes and null or empty values add nothing, not even a
            // referenced path or GUID.
            continue;
         }
         // Add the attribute def and the attribute values as user attributes.
         ApplicationObjectData[] attrDefBreadCrumbPath = addAttributeDefinitionBreadCrumbs(
            breadCrumbPath, attrDef);
         FQAttributeDefinitionData fqAttrDef = new FQAttributeDefinitionData(
            attrDefBreadCrumbPath, attrDef);
         SearchAttributeData searchAttr = new SearchAttributeData(fqAttrDef, new AttributeData[]{
            attr});
         autnRecord.addAttribute(searchAttr);

         // Record referenced file placement paths and managed object references.
         if (ContentUtil.isFilePath(attrDef))
         {
            // The value is the placement path. It is stored so the instance is reindexed when that
            // file changes.
            String placementPath = (String)attrVal;
            autnRecord.addFilePlacementPath(placementPath);
         }
         else if (ContentUtil.isGUID(attrDef))
         {
            ManagedObjectVCMRef ref = null;
            if (attrVal instanceof ManagedObjectVCMRef)
            {
               ref = (ManagedObjectVCMRef)attrVal;
            }
            else
            {
               // A malformed reference string is logged and skipped. The attribute was already
               // added above; only the reference is not followed.
               if (!GUID.isValid(attrVal.toString()))
               {
                  logger.warn(new StringBuilder()
                     .append("Reference attribute named \"")
                     .append(attrDef.getFullName()).append("\"")
                     .append(" is marked searchable but contains an invalid guid and cannot be indexed. Value is \"")
                     .append(attrVal.toString()).append("\"").toString());
                  continue;
               }
               ref = new ManagedObjectVCMRef(attrVal.toString());
            }
            // Only references whose object id ends in "STFL" are recorded and followed. Other GUID
            // references stay plain attribute values.
            boolean isStaticFile = ref.getObjectId().getId().endsWith("STFL");
            if (isStaticFile)
            {
               ManagedObject managedObj = null;
               try
               {
                  // Any failure to retrieve the object is treated as a missing object.
                  managedObj = ref.retrieveManagedObject();
               }
               catch (Exception ex)
               {
                  managedObj = null;
               }
               if (managedObj == null)
               {
                  // The referenced object could not be retrieved; log and skip it.
                  if (logger.isDebugEnabled())
                  {
                     logger
                        .debug("Failed to get searchable attributes from the referenced managed object identified by the content management id: "
                           + ref.getId());
                  }
                  continue;
               }
               else
               {
                  // Searchable attributes from referenced managed object will
                  // need to be treated as if they are direct attributes of the
                  // importing object (i.e., recursively).
                  autnRecord.addManagedObjectVCMRef(ref);
                  // Each referenced object is expanded once per top-level call, and on a cycle the
                  // traversal stops at the first object already seen. The top-level object is not
                  // in the list, so it can be expanded once more as a reference.
                  if (!seenObjects.contains(managedObj.getContentManagementId().getId()))
                  {
                     seenObjects.add(managedObj.getContentManagementId().getId());

                     ArrayList attributes = new ArrayList();
                     // The referenced object's attributes are read under this attribute's
                     // breadcrumb path.
                     AutonomyRecordData referencedAutnRecord = getUserAttributes(
                        attrDefBreadCrumbPath, seenObjects, managedObj);
                     SearchAttributeData[] referencedSearchAttrs = referencedAutnRecord
                        .getAttribute();
                     for (int j = 0; j < referencedSearchAttrs.length; j++)
                     {
                        attributes.addAll(Arrays.asList(referencedSearchAttrs[j]
                           .getAllAttribute()));
                     }
                     // The referenced attributes are attached to this attribute, to be encoded
                     // into the content buffer. They are then cleared from the merged record so
                     // they are not indexed as direct fields. Their file paths and GUIDs still
                     // merge in.
                     searchAttr.setReferencedAttributeCollection(attributes);
                     referencedAutnRecord.clearAttribute();
                     autnRecord.merge(referencedAutnRecord);
                  }
               }
            }
         }
      }
      return autnRecord;
   }

   /**
    * set metadata.
    *
    * @param autnContent the autonomy content object
    * @param bundle the project item bundle object
    * @param mo the managed object
    * @throws ConfigException thrown in case of config errors
    */
   private void setMetadata(AutonomyContent autnContent, ProjectItemBundle bundle,
      ManagedObject mo) throws ConfigException
   {
      AutonomyContentData data = autnContent.getData();
      data.setCreator(bundle.getCreator());
      data.setCreationTime(bundle.getCreationTime());
      data.setLastModifier(bundle.getLastModifier());
      data.setLastModTime(bundle.getLastModTime());
      data.setLastModComment(bundle.getLastModComment());
      data.setLockOwner(bundle.getLockOwner());
      data.setLockTime(bundle.getLockTime());
      // One category id per association, in bundle order.
      data.setTaxonomy(getAssociatedCategories(bundle));

      // The project id is set only on a management DA or CDS. Elsewhere the record keeps whatever
      // it had.
      if ((ConfigUtil.isMgmtDA() || ConfigUtil.inMgmtCDS())
         && bundle.hasParentProjectId())
      {
         data.setProjectId(bundle.getParentProjectId().getId());
      }

      // Dates are stored as epoch milliseconds, with 0 for an absent date. getMgmtAttributes skips
      // zero values.
      Date publishDate = mo.getPublishDate();
      if (publishDate != null)
      {
         data.setPublishDate(publishDate.getTime());
      }
      else
      {
         data.setPublishDate(0);
      }
      Date unpublishDate = mo.getUnpublishDate();
      if (unpublishDate != null)
      {
         data.setUnpublishDate(unpublishDate.getTime());
      }
      else
      {
         data.setUnpublishDate(0);
      }

      Date lastPublishDate = mo.getLastPublishDate();
      if (lastPublishDate != null)
      {
         data.setLastPublishDate(lastPublishDate.getTime());
      }
      else
      {
         data.setLastPublishDate(0);
      }

      Date lastUnpublishDate = mo.getLastUnpublishDate();
      if (lastUnpublishDate != null)
      {
         data.setLastUnpublishDate(lastUnpublishDate.getTime());
      }
      else
      {
         data.setLastUnpublishDate(0);
      }

      String assetExternalIdentifier = mo.getAssetExternalIdentifier();
      data.setAssetExternalIdentifier(assetExternalIdentifier);

      Date assetExternalModDate = mo.getAssetExternalModDate();
      if (assetExternalModDate != null)
      {
         data.setAssetExternalModDate(assetExternalModDate.getTime());
      }
      else
      {
         data.setAssetExternalModDate(0);
      }

      AsLocaleRef localeRef = mo.getLocale();
      if (localeRef != null)
      {
         data.setLocale(localeRef.getId());
      }
      else
      {
         // A missing locale clears any previously stored one.
         data.setLocale(null);
      }

   }

   /**
    * get management attributes.
    * this is uniform across content instances / static files.
    *
    * @param autnContent the autonomy content object
    * @return the hashmap containing all the attributes.
    * @throws ApplicationException thrown in case of application errors
    * @throws ValidationException thrown in case of arguments passed in are invalid
    */
   private HashMap getMgmtAttributes(AutonomyContent autnContent)
      throws ApplicationException, ValidationException
   {
      // Built only from the record, so setMetadata must run first for the values to be current.
      HashMap attributes = new HashMap();
      AutonomyContentData data = autnContent.getData();

      String creator = data.getCreator();
      if (creator != null)
      {
         attributes.put("vcmSys-creator", creator);
      }
      Date creationTime = data.getCreationTime();
      if (creationTime != null)
      {
         attributes.put("vcmSys-created", creationTime);
      }
      // A publish date of 0 is treated as unset, so a date at the epoch itself is not indexed.
      if (data.hasPublishDate() && data.getPublishDate() != 0)
      {
         Date publishDate = new Date(data.getPublishDate());
         attributes.put("vcmSys-publishDate", publishDate);
      }
      if (data.hasUnpublishDate() && data.getUnpublishDate() != 0)
      {
         Date unpublishDate = new Date(data.getUnpublishDate());
         attributes.put("vcmSys-unpublishDate", unpublishDate);
      }
      String lastModifier = data.getLastModifier();
      if (lastModifier != null)
      {
         attributes.put("vcmSys-modifier", lastModifier);
      }
      Date lastModTime = data.getLastModTime();
      if (lastModTime != null)
      {
         attributes.put("vcmSys-modified", lastModTime);
      }
      String lastModComment = data.getLastModComment();
      // Empty strings are skipped only for the comment and the lock owner. An empty creator or
      // modifier is still indexed.
      if (lastModComment != null && !lastModComment.equals(""))
      {
         attributes.put("vcmSys-modificationComment", lastModComment);
      }
      String lockOwner = data.getLockOwner();
      if (lockOwner != null && !lockOwner.equals(""))
      {
         attributes.put("vcmSys-lockOwner", lockOwner);
      }
      Date lockTime = data.getLockTime();
      if (lockTime != null)
      {
         attributes.put("vcmSys-lockTime", lockTime);
      }

      ObjectId[] categoryIds = data.taxonomy();
      if (categoryIds != null)
      {
         attributes.put("vcmSys-taxonomy", categoryIds);
      }

      String projectId = data.getProjectId();
      if (projectId != null)
      {
         attributes.put("vcmSys-project", projectId);
      }

      if (data.hasLastPublishDate() && data.getLastPublishDate() != 0)
      {
         Date lastPublishDate = new Date(data.getLastPublishDate());
         attributes.put("vcmSys-lastPublishDate", lastPublishDate);
      }

      if (data.hasLastUnpublishDate() && data.getLastUnpublishDate() != 0)
      {
         Date lastUnpublishDate = new Date(data.getLastUnpublishDate());
         attributes.put("vcmSys-lastUnpublishDate", lastUnpublishDate);
      }

      String assetExternalIdentifier = data.getAssetExternalIdentifier();
      if (assetExternalIdentifier != null)
      {
         attributes.put("vcmSys-assetExternalIdentifier", assetExternalIdentifier);
      }

      if (data.getAssetExternalModDate() != 0)
      {
         Date assetExternalModDate = new Date(data.getAssetExternalModDate());
         attributes.put("vcmSys-assetExternalModDate", assetExternalModDate);
      }

      String localeId = data.getLocale();
      if (localeId != null)
      {
         // The locale id is converted to the Java locale string, for example "en_US". An unknown
         // id leaves the field out.
         AsLocale asLocale = AsLocale.findById(new AsLocaleRef(localeId));
         if (asLocale != null)
         {
            attributes.put("vcmSys-locale", asLocale.getJavaLocale().toString());
         }
      }

      return attributes;
   }

   /**
    * get management attributes.
    * this is uniform across content instances / static files
    *
    * @param contentInstance the content instance object
    * @param autnContent autonomy content object
    * @return the map object containing the attributes.
    * @throws ApplicationException     thrown in case of application exceptions
    * @throws AuthorizationException   thrown in case of authorization issues
    * @throws ValidationException      thrown in case of arguments passed in are invalid
    * @throws ConfigException          thrown in case of config exceptions.
    */
   private HashMap getMgmtAttributes(ContentInstance contentInstance,
      AutonomyContent autnContent) throws ApplicationException, AuthorizationException,
      ValidationException, ConfigException
   {
      HashMap attributes = getMgmtAttributes(autnContent);
      AutonomyContentData data = autnContent.getData();

      ManagedObjectVCMRef vcmRef = contentInstance.getContentManagementId();
      // Besides building the map, this writes the identifying fields onto the record, which the
      // caller commits afterwards.
      attributes.put("vcmSys-identifier", vcmRef);
      data.setContentManagementId(vcmRef);

      ManagedObjectRef ref = contentInstance.getManagedObjectRef();
      data.setObjRef(ref);

      ObjectTypeRef typeRef = contentInstance.getObjectTypeRef();
      attributes.put(OBJECT_TYPE_STR, typeRef);
      data.setObjType(typeRef);

      ChannelRef[] channelRefs = contentInstance.getChannelAssociations();
      // Channels that no longer exist are dropped here, from both the map and the record.
      setChannelsAndSites(channelRefs, attributes, data);

      // Adds the title, type name and type family, plus the status on management.
      getMoAttributes(attributes, contentInstance);

      return attributes;
   }

   /**
    * Gets the mgmt plus user attributes.
    *
    * @param contentInstance the content instance object
    * @param autnContent the autonomy content object
    * @param contentBuf the stringbuffer in which the lob content will be aggregated
    * @param lobAttributes the map object used to store blob, and clob content.
    * @return the mgmt plus user attributes
    * @throws ApplicationException  thrown in case of application errors
    * @throws AuthorizationException thrown incase of an authorization issue
    * @throws ValidationException thrown in case of arguments passed n are invalid
    * @throws ConfigException thrown in case of config related exceptions
    */
   private HashMap getMgmtPlusUserAttributes(ContentInstance contentInstance,
      AutonomyContent autnContent, StringBuilder contentBuf, HashMap lobAttributes)
      throws ApplicationException, AuthorizationException, ValidationException,
      ConfigException
   {
      HashMap attributes = getMgmtAttributes(contentInstance, autnContent);

      getAttrDefMapping(autnContent, contentInstance, attributes, contentBuf, 
         lobAttributes);
      return attributes;
   }

/**
* Mapping Attribute Definition
* @param autnContent autonomy content object
* @param obj managed object
* @param attributes Map of attributes
* @param contentBuf content buffer
* @param lobAttributes lob attribtes
* @throws ApplicationException thrown in case of applicaton errors
* @throws ValidationException thrown in case of arguments passed in to a method are 
* invalid
*/
   private void getAttrDefMapping(AutonomyContent autnContent, ManagedObject obj,
       HashMap attributes, StringBuilder contentBuf, HashMap lobAttributes) 
          throws ApplicationException, ValidationException
   {
      // Get the hashtable of user attributes of every field definition.
      AutonomyRecordData aRecData = getUserAttributes(obj);
      // Keyed by breadcrumb id path, the same key getAttributeMappings uses, so attributes and
      // mappings match by their full path.
      Hashtable userAttributes = aRecData.consolidateAttributes();

      // Get the hashtable of attributes to the property map that
      // already exists in the map database table.
      AutonomyContentTypeMap map = getObjectTypeMappings(obj.getObjectType());
      Map<String, AutonomyAttrDefMapData> attributeMappings = getAttributeMappings(map);
      // Enumerate the keys of the userAttributes structure
      // and get their mapped field names as well the flag to notify
      // if it is a content area.
      Enumeration enu = userAttributes.keys();
      while (enu.hasMoreElements())
      {
         String keyId = (String)enu.nextElement();
         SearchAttributeData sAttData = (SearchAttributeData)userAttributes.get(keyId);

         if (attributeMappings == null)
         {
            if (logger.isDebugEnabled())
            {
               logger.debug(new StringBuilder().append(
                  "The user attribute field mappings of this instance ").append(
                  obj.getContentManagementId().getId()).append(
                  " have not been registered with search engine.").append(
                  " This searchable attribute ").append(
                  sAttData.getAttributeDefinition().getNamePath()).append(
                  " will not be registered with search engine.").toString());
            }
            continue;
         }

         // Attributes added to the type after it was registered have no mapping. They are skipped
         // until the type is registered again.
         if (!attributeMappings.containsKey(keyId))
         {
            // attribute mapping does not exist in the map database table.
            if (logger.isDebugEnabled())
            {
               logger.debug(new StringBuilder().append(
                  "The user attribute field mapping for searchable attribute ").append(
                  sAttData.getAttributeDefinition().getNamePath()).append(
                  " of content instance ").append(obj.getContentManagementId().getId())
                  .append(" has not been registered with search engine.").append(
                     " This searchable attribute ").append(
                     sAttData.getAttributeDefinition().getNamePath()).append(
                     " will not be registered with search engine.").toString());
            }
            continue;
         }

         AutonomyAttrDefMapData mapData = attributeMappings
            .get(keyId);
         String fieldName = mapData.getFieldName();
         boolean arrayField = mapData.getArrayField();
         boolean contentArea = mapData.getContentArea();

         // A null or blank field name means the attribute has no field. Its content area data is
         // still collected below.
         if(fieldName != null && fieldName.trim().length() != 0)
         {
            // Array fields always pass the whole array. Other fields unwrap a single value: ["x"]
            // becomes "x", while ["x","y"] stays an array.
            if (arrayField)
            {
               attributes.put(fieldName, sAttData.getAttributeValue());
            }
            else
            // Not a field array
            {
               attributes
                  .put(fieldName, (sAttData.getAttributeValue().length == 1) ? sAttData
                     .getAttributeValue()[0] : sAttData.getAttributeValue());
            }
         }
         
         // Add this data to the contentbuf.
         if (contentArea)
         {
            AttributeDefinitionData attrDef = sAttData.getAttributeDefinition()
               .getAttributeDefinition();
            String contentStr = "";
            // For a reference, the encoded attributes of the referenced object become the content
            // text.
            if (ContentUtil.isFilePath(attrDef) || ContentUtil.isGUID(attrDef))
            {
               contentStr = encode(sAttData.getReferencedAttributeValue());
            }
            else
            {
               // the attributedata is a lob and its value is a string or xmlstring of
               // char data.
               lobAttributes.put(attrDef.getName(), sAttData.getAttributeValue());
            }

            // Every content area adds a trailing space, and a LOB adds only the space. That is why
            // the caller trims before testing for content.
            contentBuf.append(contentStr).append(' ');
         }
      }
      // These stored references drive the finders used when a referenced file or object changes.
      AutonomyContentData data = autnContent.getData();
      data.setReferencedPath(aRecData.getFilePlacementPath());
      data.setReferencedGUID(aRecData.getManagedObjectVCMRef());
      data.setReferencedObjRef(aRecData.getManagedObjectRef());
   }

   /**
    * get management plus attributes for static file.
    *
    * @param staticFile the static file object
    * @param filePath the file path where the object currently resides
    * @param autnContent the autonomy content object
    * @param lobAttributes the lob attributes
    * @return the hashmap object.
    * @throws ApplicationException  thrown in case of application exceptions
    * @throws AuthorizationException thrown in case of authorization problems
    * @throws ValidationException  thrown in case of arguments passed into the
    *                              method are not valid
    * @throws ConfigException  thrown in case of config problems
    */
   private HashMap getMgmtPlusUserAttributes(StaticFile staticFile, String filePath,
      AutonomyContent autnContent, HashMap lobAttributes) throws ApplicationException,
      AuthorizationException, ValidationException, ConfigException
   {
      HashMap attributes = getMgmtAttributes(staticFile, filePath, autnContent);
      // This content buffer is local and discarded, so reference text gathered for a static file
      // is not part of its index item.
      StringBuilder contentBuf = new StringBuilder();
      getAttrDefMapping(autnContent, staticFile, attributes, contentBuf, lobAttributes);
      return attributes;
   }

   /**
    * get management attributes.
    * this is uniform across content instances / static files.
    *
    * @param staticFile static file object
    * @param filePath the file path where they file is located
    * @param autnContent the content object
    * @return the management attributes for the object
    * @throws ApplicationException     thrown in case of application errors
    * @throws AuthorizationException   thrown in case of authorization issues
    * @throws ValidationException      thrown in case of valiadation issues
    * @throws ConfigException          thrown in case of config issues
    */
   private HashMap getMgmtAttributes(StaticFile staticFile, String filePath,
      AutonomyContent autnContent) throws ApplicationException, AuthorizationException,
      ValidationException, ConfigException
   {
      HashMap attributes = getMgmtAttributes(autnContent);
      AutonomyContentData data = autnContent.getData();

      ManagedObjectVCMRef vcmRef = staticFile.getContentManagementId();
      attributes.put("vcmSys-identifier", vcmRef);
      data.setContentManagementId(vcmRef);

      data.setObjType(staticFile.getObjectTypeRef());
      data.setObjRef(staticFile.getManagedObjectRef());

      String placementPath = staticFile.getPlacementPath();
      // The placement path is set on the record here, which is why registerFile reads the old one
      // beforehand.
      attributes.put("vcmSys-placementPath", placementPath);
      data.setPlacementPath(placementPath);
      // The path is stored as passed in, not the staged path indexFile may use afterwards.
      data.setFilePath(filePath);

      ChannelRef[] channelRefs = staticFile.getChannelAssociations();
      setChannelsAndSites(channelRefs, attributes, data);

      getMoAttributes(attributes, staticFile);
      return attributes;
   }

   /**
    * get channels to whom the object currently belongs.
    *
    * @param channelRefs the array of channels
    * @param attributes the attributes map
    * @param data autonomy content data reg object
    * @throws ApplicationException when the data could not be fetched or attached

    * @throws ValidationException  thrown in case of arguments passed in are invalid
    */
   private void setChannelsAndSites(ChannelRef[] channelRefs, HashMap attributes,
      AutonomyContentData data) throws ApplicationException, ValidationException
   {
      long time1 = 0;
      if (logger.isDebugEnabled())
      {
         time1 = System.currentTimeMillis();
      }
      // The sets drop duplicate channels and duplicate sites, so two channels of one site give a
      // single site id. Order is not kept.
      HashSet validChannelSet = new HashSet(channelRefs.length);
      HashSet siteSet = new HashSet(channelRefs.length);
      RequestParameters topRelationOnly = new RequestParameters(true);
      ChannelRef currChRef = null;
      try
      {
         // validate each channelref ..
         for (int i = 0; i < channelRefs.length; i++)
         {
            currChRef = channelRefs[i];
            // Null refs are skipped silently.
            if (currChRef != null)
            {
               try
               {
                  // Fetching the channel validates the ref. Only refs whose channel loads are
                  // kept.
                  Channel channel = currChRef.getChannel(topRelationOnly);
                  validChannelSet.add(channelRefs[i]);
                  ChannelData channelData = channel.getData();
                  SiteRef siteRef = channelData.getSiteRef();
                  if (siteRef != null)
                  {
                     siteSet.add(siteRef.getId());
                  }
               }
               catch (ApplicationException ae)
               {
                  // A channel that cannot be found is dropped with a warning. Any other
                  // application error aborts the whole call.
                  if (ASErrorCode.FINDER_ERROR.equals(ae.getErrorCode()))
                  {
                     //channel does not exist...
                     if (logger.isWarnEnabled())
                     {
                        MsgObject mo = ServerPluggableMsg.getMsgObject("60", currChRef
                           .getId());
                        logger.warn(mo);
                     }
                  }
                  else
                  {
                     throw ae;
                  }
               }
            }
         }
      }
      catch (RemoteException e)
      {
         // currChRef is the ref being processed when the remote call failed.
         MsgObject mo = ServerPluggableMsg.getMsgObject("54", currChRef.getId());
         throw ApplicationException.getOne(ASErrorCode.REMOTE_ERROR, currChRef.getId(),
            mo, e);
      }

      ChannelRef[] validChannelRefs = (ChannelRef[])validChannelSet
         .toArray(new ChannelRef[validChannelSet.size()]);
      attributes.put("vcmSys-channel", validChannelRefs);
      // The record's channel list is replaced with the valid ones.
      data.setChannel(validChannelRefs);

      // add sites to attributes map
      attributes.put("vcmSys-site", (String[])siteSet.toArray(new String[siteSet.size()]));

      if (logger.isDebugEnabled())
      {
         long time2 = System.currentTimeMillis();
         logger.debug("setChannelsAndSites took " + (time2 - time1)
            + " milliseconds to complete. # of channels:" + channelRefs.length);
      }
   }

   /**
    * get the category metadata out of the bundle.
    *
    * @param bundle the record item bundle object
    * @return the array containing category ids.
    */
   private ObjectId[] getAssociatedCategories(ProjectItemBundle bundle)
   {
      Association[] assoc = bundle.getAssociationList();
      // Duplicates are kept, and an empty association list gives an empty array.
      ObjectId[] categories = new ObjectId[assoc.length];
      for (int i = 0; i < assoc.length; i++)
      {
         categories[i] = assoc[i].getCategoryId();
      }
      return categories;
   }

   /**
    * Add the attribute definition's bread crumbs into the path.
    *
    * @param breadCrumbPath application data object
    * @param attrDef the attr def data object.
    * @return the array containing the application object data
    */

   private ApplicationObjectData[] addAttributeDefinitionBreadCrumbs(
      ApplicationObjectData[] breadCrumbPath, AttributeDefinitionData attrDef)
   {

      // The attribute's parent must be a relation. Its chain of parent relations goes before the
      // attribute in the path.
      RelationData parentRelation = (RelationData)attrDef.getParentData();

      ApplicationObjectData[] parentRelationBc = addRelationBreadCrumbs(breadCrumbPath,
         parentRelation);
      ArrayList breadCrumbList = new ArrayList(Arrays.asList(parentRelationBc));
      breadCrumbList.add(attrDef);
      return (ApplicationObjectData[])breadCrumbList
         .toArray(new ApplicationObjectData[breadCrumbList.size()]);
   }

   /**
    * Add the relation's bread crumbs into the path.
    *
    * @param breadCrumbPath the bread crumb paths
    * @param relation the relation data object
    * @return the application object data
    */
   private ApplicationObjectData[] addRelationBreadCrumbs(
      ApplicationObjectData[] breadCrumbPath, RelationData relation)
   {

      ArrayList breadCrumbList = new ArrayList(Arrays.asList(breadCrumbPath));
      // Every relation is inserted at the same position, so walking upward puts the top-most
      // relation first. Example: C under B under top-level A gives [..., A, B, C].
      int pos = breadCrumbList.size();
      String parentRelationLink = null;

      // Go back down the relation chain.
      ObjectTypeData objectType = (ObjectTypeData)relation.getParentData();
      do
      {
         // Save the path before overwriting relation.
         breadCrumbList.add(pos, relation);

         // The walk stops at a relation with no parent relation. Parent names are resolved on the
         // object type of the first relation.
         parentRelationLink = relation.getParentRelation();
         if (parentRelationLink == null)
         {
            // We've reached the object type at the end of the chain.
            break;
         }

         relation = objectType.getRelation(parentRelationLink);
      }
      while (true);
      return (ApplicationObjectData[])breadCrumbList
         .toArray(new ApplicationObjectData[breadCrumbList.size()]);
   }

   /**
    * Gets the attributed object user attributes.
    *
    * @param breadCrumbPath the path
    * @param seenObjects  the seen objects
    * @param relation the relation data object
    * @return the attributed object user attributes
    * @throws ApplicationException thrown in case of application errors
    */
   private AutonomyRecordData getRelatedUserAttributes(
      ApplicationObjectData[] breadCrumbPath, ArrayList seenObjects,
      IRelatedAttribute relation) throws ApplicationException
   {

      AutonomyRecordData autnRecord = new AutonomyRecordData();

      // Go through each relation.
      String[] relationNames = relation.getRelationNames();
      for (int i = 0; i < relationNames.length; i++)
      {
         // Go through each object that takes part in each relation.
         AttributedObject[] attributedObj = relation.getRelations(relationNames[i]);
         for (int j = 0; j < attributedObj.length; j++)
         {
            AutonomyRecordData tmpAutnRecord = null;
            // Duplicate objects not allowed.
            if (!seenObjects.contains(attributedObj[j].getRelationId().getId()))
            {
               // Related rows are tracked by relation id in the same seen list, so a row already
               // read is not read again within one top-level call.
               seenObjects.add(attributedObj[j].getRelationId().getId());
               tmpAutnRecord = getUserAttributes(breadCrumbPath, seenObjects,
                  attributedObj[j]);
               autnRecord.merge(tmpAutnRecord);
            }
         }
      }
      return autnRecord;
   }

   /**
    * if the auton content entry is not there, then create one.
    * @param vcmRef  the vcm ref object
    * @return AutonomyContent   the auton content reg object.
    * @throws ApplicationException thrown in case of application exceptions
    * @throws ValidationException  thrown in case of validation problems with a method call
    */
   protected AutonomyContent getAutonomyContent(ManagedObjectVCMRef vcmRef)
      throws ApplicationException, ValidationException
   {
      if (logger.isTraceEnabled())
      {
         logger.trace("Retrieving AutonomyContentReg for vcmId: " + vcmRef.getId());
      }
      AutonomyContent autnContent = AutonomyContent.findByContentManagementId(vcmRef);
      if (autnContent == null)
      {
         // A new record is returned unsaved. Callers fill it and commit it during indexing.
         autnContent = new AutonomyContent();
         if (logger.isDebugEnabled())
         {
            logger.debug("No AutonomyContentReg found for vcmId: " + vcmRef.getId());
         }
      }
      return autnContent;
   }

   /**
    * get the object type mappings, loading and caching them if they are not cached yet.
    *
    * @param ot the object type for which you need the mappings
    * @return the content type map object of the respective content type
    * @throws ValidationException arguments are invalid
    * @throws ApplicationException thrown when you are unable to connect to the database
    */
   private AutonomyContentTypeMap getObjectTypeMappings(ObjectType ot)
      throws ValidationException, ApplicationException
   {
      ObjectId id = ot.getContentManagementId().getObjectId();
      // On a miss the stored map is loaded. When there is none, nothing is cached, and every call
      // queries again until the type is registered.
      if (!getObjectTypeMappings().containsKey(id))
      {
         ManagedObjectVCMRef movRef = ot.getContentManagementId();
         AutonomyContentTypeMap map = AutonomyContentTypeMap
            .findAllAttrDefByContentManagementId(movRef);
         cacheObjectTypeMappings(id, map);
      }
      return getObjectTypeMappings().get(id);
   }

   /**
    * cache object mappings.
    *
    * @param id the object type id
    * @param map  the autonomy content type map object being cached.
    */
   private static void cacheObjectTypeMappings(ObjectId id, AutonomyContentTypeMap map)
   {
      // The debug listing shows each breadcrumb id path with its field name and searchable flag.
      if (logger.isDebugEnabled())
      {
         StringBuilder sb = new StringBuilder(64);
         sb.append("cacheObjectTypeMappings(").append(id).append(")");
         Map<String, AutonomyAttrDefMapData> attributeMappings = getAttributeMappings(map);
         if (map != null)
         {
            Iterator<String> i = attributeMappings.keySet().iterator();
            while (i.hasNext())
            {
               String mapKey = i.next();
               AutonomyAttrDefMapData value = attributeMappings
                  .get(mapKey);
               String fieldName = value.getFieldName();
               boolean isSearchable = value.getSearchableField();
               sb.append(" [Mapping: ").append(mapKey).append(" = ").append(fieldName)
                  .append(", searchable = ").append(isSearchable).append(']');
            }
         }
         logger.debug(sb);
      }
      // A null map is never stored, so a missing map cannot hide a later one. A non-null map
      // replaces any cached one.
      if (map != null)
      {
         getObjectTypeMappings().put(id, map);
      }
   }

   /**
    * remove object type mappings.
    *
    * @param id the object type id
    */
   public static void removeObjectTypeMappings(ObjectId id)
   {
      if (logger.isDebugEnabled())
      {
         logger.debug("removeObjectTypeMappings(" + id + ")");
      }
      getObjectTypeMappings().remove(id);
   }

   /**
    * get the attribute mappings.
    *
    * @param map the autonomy content type map
    * @return the map object containing the attribute mappings.
    */
   private static Map<String, AutonomyAttrDefMapData> getAttributeMappings(AutonomyContentTypeMap map)
   {
      // Always returns a map, which is empty for a null type map.
      Map<String, AutonomyAttrDefMapData> hashtable = new HashMap<String, AutonomyAttrDefMapData>();
      if (map == null)
      {
         return hashtable;
      }

      AutonomyContentTypeMapData data = map.getData();
      AutonomyAttrDefMapData[] attrDefMaps = data.getAttrDefMap();

      for (AutonomyAttrDefMapData attrDefData : attrDefMaps)
      {
         AttrDefBreadCrumbPathData attrDefPath = attrDefData.getAttrDefBreadCrumbPath();

         // An entry without a breadcrumb path gets an empty one. All such entries share whatever
         // id path that yields, so they overwrite one another.
         if (attrDefPath == null)
         {
            attrDefPath = new AttrDefBreadCrumbPathData();
         }

         String idPath = attrDefPath.getBreadCrumbIdPath();
         hashtable.put(idPath, attrDefData);
      }
      return hashtable;
   }

   /**
    * Gets the object type mappings.
    *
    * @return the object type mappings
    */
   private static Map<ObjectId, AutonomyContentTypeMap> getObjectTypeMappings()
   {
      if (null == objectTypeMappings)
      {
         objectTypeMappings = new HashMap<ObjectId, AutonomyContentTypeMap>();
      }
      return objectTypeMappings;
   }

   /**
    * get the autonomy object commited, retrying once when the first attempt fails.
    * @param ac the autonomy content object
    * @throws ApplicationException thrown in case of application exceptions
    * @throws ValidationException  thrown in case of arguments passed are invalid
    * @throws AuthorizationException thrown incase of authorization problems
    */
   private void commitAutonomyContent(AutonomyContent ac) throws ApplicationException,
      ValidationException, AuthorizationException
   {
      try
      {
         // One retry after three seconds; a second failure propagates. An interrupt during the
         // wait is swallowed.
         ac.autocommit();
      }
      catch (Exception e)
      {
         // Retry Upon exception
         logger.warn("Retrying search commit upon exception", e);
         try
         {
            Thread.sleep(3000);
         }
         catch (Exception ignore)
         {
            // Nothing to do
         }
         ac.autocommit();
      }
   }

   /**
    * write a byte array out as the file attribute value.
    *
    * @param  blob   the byte array that needs to be written out.
    * @param  fileName the file name of the actual file.
    * @throws IOException thrown in case of an IO error
    */
   protected void write(byte[] blob, String fileName) throws IOException
   {
      long time1 = 0;
      if (logger.isDebugEnabled())
      {
         time1 = System.currentTimeMillis();
      }
      BufferedOutputStream os = null;
      try
      {
         // Creates the file or overwrites an existing one.
         os = new BufferedOutputStream(new FileOutputStream(fileName));
         os.write(blob);
         os.flush();
      }
      finally
      {
         try
         {
            // If opening fails, os is null. The NullPointerException from close is swallowed, so
            // the open error still propagates.
            os.close();
         }
         catch (Exception ignore)
         {
            /* ignore */
         }
      }
      if (logger.isDebugEnabled())
      {
         long time2 = System.currentTimeMillis();
         logger.debug("Finished writing out the LOB value as a file. It took "
            + (time2 - time1) + " milliseconds to write file " + fileName);
      }
   }

   /**
    * write the attribute value out as a UTF-8 text file.
    *
    * @param  attrVal  the actual attribute value.
    * @param  fileName the file name of the actual file.
    * @throws IOException throws an IOException in case there is an error in writing out
    *                     the value.
    */
   protected void write(Object attrVal, String fileName) throws IOException
   {
      long time1 = 0;
      if (logger.isDebugEnabled())
      {
         time1 = System.currentTimeMillis();
      }
      BufferedWriter bw = null;
      try
      {
         // Written as UTF-8. Char arrays are written directly, and other non-strings via toString.
         bw = new BufferedWriter(new OutputStreamWriter(
            new FileOutputStream(fileName), "UTF-8"));
         if (attrVal instanceof String)
         {
            bw.write((String)attrVal);
         }
         else if (attrVal instanceof char[])
         {
            char[] clob = (char[])attrVal;
            bw.write(clob);
         }
         else
         {
            bw.write(attrVal.toString());
         }
         bw.flush();
      }
      finally
      {
         try
         {
            // If opening fails, bw is null. The close error is swallowed so the open error
            // propagates.
            bw.close();
         }
         catch (Exception ignore)
         {
            /* ignore */
         }
      }
      if (logger.isDebugEnabled())
      {
         long time2 = System.currentTimeMillis();
         logger.debug("Finished writing out the LOB value as a file. It took "
            + (time2 - time1) + " milliseconds to write file " + fileName);
      }
   }

   /**
    * write InputStream out as the file attribute value.
    *
    * @param  stream   the stream that needs to be written out.
    * @param  fileName the file name of the actual file.
    * @throws IOException throws an IOException in case there is an error in writing out
    *                     the binary value.
    */
   protected void write(InputStream stream, String fileName) throws IOException
   {
      long time1 = 0;
      if (logger.isDebugEnabled())
      {
         time1 = System.currentTimeMillis();
      }
      BufferedOutputStream os = null;
      try
      {
         os = new BufferedOutputStream(new FileOutputStream(fileName));
         byte[] buffer = new byte[8192];
         int count = 0;

         // The first pass writes zero bytes. Each later pass writes the chunk read in the pass
         // before, so the loop ends right after read returns -1.
         do
         {
            os.write(buffer, 0, count);
            count = stream.read(buffer, 0, buffer.length);
         }
         while (count != -1);
         os.flush();
      }
      finally
      {
         try
         {
            os.close();
         }
         catch (Exception ignore)
         {
            /* ignore */
         }
         try
         {
            // The input stream is closed here, whether or not copying finished, so callers must
            // not read it afterwards.
            stream.close();
         }
         catch (Exception ignore)
         {
            /* ignore */
         }
      }
      if (logger.isDebugEnabled())
      {
         long time2 = System.currentTimeMillis();
         logger.debug("Finished writing out the LOB value as a file. It took "
            + (time2 - time1) + " milliseconds to write file " + fileName);
      }
   }

   /**
    * get managed object attributes.
    *
    * @param managedObj the managed object from which you would like to extract the attributes
    * @param attributes the attributes map object in which the metadata attributes associated with the object
    *                   would have to be added
    * @throws ApplicationException   thrown in case of application details.
    * @throws ConfigException       thrown in case of check config setting to ensure whether module is running in DA or EDITOR
    */
   private void getMoAttributes(HashMap attributes, ManagedObject managedObj)
      throws ApplicationException, ConfigException
   {
      attributes.put("vcmSys-title", managedObj.getName());

      ObjectType ot = managedObj.getObjectType();
      attributes.put("vcmSys-typeName", ot.getName());
      attributes.put("vcmSys-typeFamily", ObjectTypeFamily.getObjectTypeFamily(
         managedObj));

      // Status is indexed only on a management DA or CDS.
      if (ConfigUtil.isMgmtDA() || ConfigUtil.inMgmtCDS())
      {
         attributes.put("vcmSys-status", managedObj.getManagedObjectStatus().toString());
      }
   }

   /**
    * User can define their own ImportOp.
    *
    * @param contentItem the content item object
    * @param indexItem the search index item object
    * @return indexitem after being imported
    * @throws ApplicationException
    */
   private SearchIndexItem doImportOp(ContentItem contentItem, SearchIndexItem indexItem) throws ApplicationException
   {
      ISearchPreIndexOp indexOp = _cachedInstance;
      if ( indexOp != null )
      {
         // Logged at info level for every item indexed.
         if (logger.isInfoEnabled())
         {
            logger.info(ServerPluggableMsg.getMsgObject("91", indexOp.getClass().getName()));
         }
         try
         {
            // The hook changes the item in place. Its ApplicationException is logged and rethrown,
            // which stops the indexing of this item.
            indexOp.handlePreIndexOp(contentItem, indexItem);
         }
         catch(ApplicationException e)
         {
            if (logger.isErrorEnabled())
            {
               logger.error(ServerPluggableMsg.getMsgObject("92", indexOp.getClass().getName()));
            }
            throw e;
         }
         if (logger.isDebugEnabled())
         {
            logger.debug("Import Handler returned SearchIndexItem:\n " + indexItem);
         }
      }
      return indexItem;
   }

   /**
    * @return an instance of a ISearchPreIndexOp if user has defined one ..
    */
   private ISearchPreIndexOp getImportOp()
   {
      if ( _cachedInstance == null )
      {
         try
         {
            String className = CustomIndexSettings.getSettings().getPreIndexOpClassName();
            Class importClass = Class.forName(className);

            _cachedInstance = (ISearchPreIndexOp)importClass.newInstance();
            _cachedInstance.init();
         }
         catch (Exception e )
         {
            if(logger.isDebugEnabled())
            {
               logger.debug("Error loading user defined ImportOp class: " + e, e);
            }
         }
      }
      return _cachedInstance;
   }

   /**
    * This class performs a simple operation on the collection mgmt attribute map
    * when it is the configured pre-index op. It is meant for test purposes only.
    */
   public static class TestExternalIndexOp implements ISearchPreIndexOp
   {
      private static final String CUSTOM_ATTRIBUTE = "custom_attribute";

      /**
       * Init.
       */
      public void init()
      {
         /*DO NOTHING*/
      }

      /**
       * Handle pre index op.
       *
       * @param contentItem the content item
       * @param searchIdxItem the search idx item
       * @throws ApplicationException the application exception
       */
      public void handlePreIndexOp(ContentItem contentItem, SearchIndexItem searchIdxItem)
         throws ApplicationException
      {
         //this is true for the default impl
         boolean classDef = true;

         // This is used to ensure that other custom index ops do not interfere here..
         try
         {
            String className = CustomIndexSettings.getSettings().getPreIndexOpClassName();
            // The attribute is added only when this class is the configured op. If the config
            // cannot be read, it is still added.
            classDef = (className != null && className.equals(this.getClass().getName()));
         }
         catch (ConfigException e)
         {
            if (logger.isDebugEnabled())
            {
               logger.debug("Couldn't read index config xml..  " + e, e);
            }
         }

         if (classDef) //this is the default IdxOp..
         {
            HashMap mgmtAttributes = searchIdxItem.getMgmtPlusUserAttributes();
            mgmtAttributes.put(TestExternalIndexOp.CUSTOM_ATTRIBUTE,
               "custom_attribute_value");
         }
      }
   }

   /**
    * Gets the bulk action chunk size.
    *
    * @return the bulk action chunk size
    */
   private static int getBulkActionChunkSize()
   {
      // Read once, when the class is initialised. A config failure keeps 500, and later changes to
      // the setting are not picked up.
      int chunkSize = 500;
      try
      {
         chunkSize = ConfigUtil.getASComponent().getBulkActionChunkSize();
      }
      catch (ConfigException ce)
      {
         if (logger.isDebugEnabled())
         {
            logger
               .debug(
                  "AbstractSearchIndex.getBulkActionChunkSize() - unable to get BULK_ACTION_CHUNK_SIZE - setting chunkSize to "
                     + chunkSize, ce);
         }
      }

      if (logger.isDebugEnabled())
      {
         logger
            .debug("AbstractSearchIndex.getBulkActionChunkSize() - Chunk Size : "
               + chunkSize);
      }

      return chunkSize;
   }

   /**
    * Gets the translation.
    *
    * @param mo the mo
    * @param localeRef the locale ref
    * @return the translation
    * @throws ApplicationException the application exception
    */
   public static ManagedObjectVCMRef getTranslation(ManagedObject mo,
      AsLocaleRef localeRef) throws ApplicationException
   {
      // Defaults to the object itself. With no group, or no member in that locale, the caller gets
      // the original ref back.
      ManagedObjectVCMRef translation = mo.getContentManagementId();
      if (logger.isDebugEnabled())
      {
         String s = "Retrieve the translated member component for the managed object "
            + mo.getName();
         if (localeRef != null)
         {
            s += " with locale as " + localeRef.getJavaLocale().getDisplayName();
         }
         else
         {
            s += " with No Locale.";
         }
         logger.debug(s);
      }
      TranslationGroup translationGroup = getTranslationGroup(mo);
      if (translationGroup != null)
      {
         List<TranslationGroupMember> members = translationGroup
            .getMembersByLocale(localeRef);

         if (members != null && members.size() > 0)
         {
            // With several members in the locale, the first one returned wins.
            translation = members.get(0).getContentManagementId();
         }
      }
      return translation;
   }

   /**
    * Index Content Instances that Refer to StaticFiles in the same TranslationGroup
    *
    * @param transGrpId ObjectId
    * @param localeRefId the locale of the MO
    * @throws ApplicationException thrown in case of application errors
    * @throws ValidationException thrown in case of arguments passed in are invalid
    * @throws AuthorizationException thrown in case of authorization related problems
    * @throws ConfigException thrown in case of configuration problems
    * @throws RemoteException thrown in case of RPC related problems
    */
   public void indexTranslationRefs(ObjectId transGrpId, ObjectId localeRefId)
      throws ApplicationException, ValidationException, AuthorizationException,
      ConfigException, RemoteException
   {
      List<ContentInstance> contentInstancesList = new ArrayList<ContentInstance>();
      TranslationGroup translationGroup = getTranslationGroup(transGrpId);
      if (translationGroup != null)
      {
         List<TranslationGroupMember> members = translationGroup.getMembers();
         AsLocaleRef locale = null;
         // A null or null-valued locale id means that only instances with no locale are matched.
         if (localeRefId != null && !localeRefId.isNull())
         {
            locale = new AsLocaleRef(localeRefId.getId());
         }

         for (TranslationGroupMember member : members)
         {
            for (ManagedObject reference : getReferencesOfTranslation(member
               .getContentManagementId()))
            {
               // Instances match when both locales are null or both refs are equal.
               if ((locale == null && reference.getLocale() == null)
                  || (locale != null && locale.equals(reference.getLocale())))
               {
                  // The cast holds because getReferencesOfTranslation returns only content
                  // instances.
                  contentInstancesList.add((ContentInstance)reference);
               }
            }
         }
         if (contentInstancesList.size() > 0)
         {
            for (ContentInstance contentInstance : contentInstancesList)
            {
               indexContentInstance(contentInstance, getAutonomyContent(contentInstance
                  .getContentManagementId()));
            }
         }
      }
   }

   /**
    * Gets a list of all the references of a Translation.
    *
    * @param translationRef ManagedObjectVCMRef
    * @return the references of translation
    * @throws ApplicationException thrown in case of application errors
    * @throws ValidationException thrown in case of invalid arguments were passed in to
    *                               a method
    */
   public List<ManagedObject> getReferencesOfTranslation(
      ManagedObjectVCMRef translationRef) throws ApplicationException,
      ValidationException
   {
      List<ManagedObject> moList = new ArrayList<ManagedObject>();
      // The member must be a static file. Both GUID and placement path references are collected,
      // so an instance that uses both appears twice.
      StaticFile file = StaticFile.findByContentManagementId(translationRef);
      moList.addAll(getReferencesOfTranslation(AutonomyContent
         .findContentInstancesReferencingGUID(translationRef)));
      moList.addAll(getReferencesOfTranslation(AutonomyContent
         .findContentInstancesReferencingPlacementPath(file.getPlacementPath())));
      return moList;
   }

   /**
    * Gets a List of Content Instances that reference Translations.
    *
    * @param pagingList IPagingList
    * @return the list of ContentInstance
    * @throws ApplicationException thrown in case of application errors
    * @throws ValidationException thrown in case of invalid arguments were passed in to
    *                                a method
    */
   public List<ManagedObject> getReferencesOfTranslation(IPagingList pagingList)
      throws ApplicationException, ValidationException
   {
      Iterator it = pagingList.pageIterator(PAGE_SIZE);
      List<ManagedObject> moList = new ArrayList<ManagedObject>();
      while (it.hasNext())
      {
         List page = (List)it.next();
         AutonomyContent[] autnContentArray = (AutonomyContent[])page
            .toArray(new AutonomyContent[page.size()]);
         // Empty pages are skipped, so no batched fetch runs with no refs.
         if (autnContentArray.length == 0)
         {
            continue;
         }
         ManagedObject[] managedObjArray = getMOsFromAutonomyContentArray(autnContentArray);
         for (int i = 0; i < managedObjArray.length; i++)
         {
            // Deleted objects and objects that are not content instances are dropped.
            if (managedObjArray[i] != null && managedObjArray[i] instanceof ContentInstance)
            {
               moList.add(managedObjArray[i]);
            }
         }
      }
      return moList;
   }

   /**
    * Fetches the Translation Group if the managed object associated with a Translation
    * otherwise returns null.
    *
    * @param mo ManagedObject
    * @return the translation group
    * @throws ApplicationException thrown in case of application errors
    */
   private static TranslationGroup getTranslationGroup(ManagedObject mo)
      throws ApplicationException
   {
      if (logger.isTraceEnabled())
      {
         logger
            .trace(" Get the translation group to which this managed object - "
               + mo.getName() + "belongs");
      }
      TranslationGroupRef translationGroupRef = mo.getTranslationGroupId();
      TranslationGroup translationGroup = null;
      try
      {
         // Authorization and validation failures yield null, which callers treat as no group.
         if (translationGroupRef != null)
         {
            translationGroup = TranslationGroup.findById(translationGroupRef);
         }
      }
      catch (AuthorizationException aex)
      {
         if (logger.isDebugEnabled())
         {
            logger
               .debug(
                  "Encountered Authorization Exception while fetching the translations for :"
                     + mo.getName(), aex);
         }
      }
      catch (ValidationException val)
      {
         if (logger.isDebugEnabled())
         {
            logger
               .debug(
                  "Encountered Validation Exception while fetching the translations for :"
                     + mo.getName(), val);
         }
      }
      if (logger.isDebugEnabled())
      {
         logger
            .debug(" Fetched the translation group to which this managed object - "
               + mo.getName() + "belongs to");
      }
      return translationGroup;
   }

   /**
    * Fetches the Translation Group if the top
    * Translation group is passed in
    *
    * @param translationGroupId ObjectId
    * @return the translation group
    * @throws ApplicationException thrown in case of application errors
    */
   private static TranslationGroup getTranslationGroup(ObjectId translationGroupId)
      throws ApplicationException
   {
      if (logger.isTraceEnabled())
      {
         logger
            .trace(" Get the translation group to which this translationGroupId - "
               + translationGroupId + "belongs");
      }
      TranslationGroupRef translationGroupRef = new TranslationGroupRef(
         translationGroupId);
      TranslationGroup translationGroup = null;
      try
      {
         if (translationGroupRef != null)
         {
            translationGroup = TranslationGroup.findById(translationGroupRef);
         }
      }
      catch (AuthorizationException aex)
      {
         if (logger.isDebugEnabled())
         {
            logger
               .debug(
                  "Encountered Authorization Exception while fetching the translations for :"
                     + translationGroupId, aex);
         }
      }
      catch (ValidationException val)
      {
         if (logger.isDebugEnabled())
         {
            logger
               .debug(
                  "Encountered Validation Exception while fetching the translations for :"
                     + translationGroupId, val);
         }
      }
      if (logger.isDebugEnabled())
      {
         logger
            .debug(" Fetched the translation group to which this translationGroupId - "
               + translationGroupId + "belongs to");
      }
      return translationGroup;
   }

   /**
    * Register Object Label.
    *
    * @param objectLabel the object label
    * @param bundle the bundle
    * @throws ApplicationException thrown in case of application errors
    * @throws ValidationException thrown in case of invalid arguments were passed to a
    *                                method
    * @throws AuthorizationException thrown in case of authentication failure
    * @throws RemoteException thrown in case of RPC communication failure
    * @throws ConfigException thrown in case of config errors
    */
   public void registerObjectLabel(ObjectLabel objectLabel, RecordItemBundle bundle)
      throws ApplicationException, ValidationException, AuthorizationException,
      RemoteException, ConfigException
   {
      long time1 = 0;
      if (logger.isDebugEnabled())
      {
         time1 = System.currentTimeMillis();
      }

      // Always a fresh record. Labels are indexed from metadata only, and indexObjectLabel does
      // not commit the record.
      AutonomyContent autnContent = new AutonomyContent();
      setMetadata(autnContent, bundle, objectLabel);

      indexObjectLabel(objectLabel, autnContent);

      if (logger.isDebugEnabled())
      {
         long time2 = System.currentTimeMillis();
         logger.debug("registerObjectLabel took " + (time2 - time1)
            + " milliseconds to complete");
      }
   }

   /**
    * Index object label.
    * Plugin into this method, in case you want to add some custom stuff.
    * In essence this is the default implementation.
    *
    * @param objectLabel the object label
    * @param autnContent the autn content
    * @throws ApplicationException thrown in case of application errors
    * @throws ValidationException thrown in case of invalid arguments were passed to a
    *                                method
    * @throws ConfigException thrown in case of config errors
    * @throws AuthorizationException thrown in case of authentication failure
    */
   protected void indexObjectLabel(ObjectLabel objectLabel, AutonomyContent autnContent)
      throws ApplicationException, ValidationException, ConfigException,
      AuthorizationException
   {
      if (logger.isDebugEnabled())
      {
         logger.debug("Index ObjectLabel: "
            + objectLabel.getContentManagementId().getId());
      }

      HashMap attributes = getMgmtAttributes(objectLabel, autnContent);
      SearchIndexItem searchIndexItem = new SearchIndexItem();
      searchIndexItem.setIsContentInstance(false);
      searchIndexItem.put("MGMT_PLUS_USER_ATTRIBS", attributes);
      // Labels carry no LOB or file content, so both maps are empty.
      searchIndexItem.put("LOB_ATTRIBUTE_REFS", new HashMap());
      searchIndexItem.put("STATIC_FILE_REFS", new HashMap());

      indexItem(searchIndexItem);
   }

   /**
    * Gets the mgmt attributes.
    *
    * @param objectLabel the object label
    * @param autnContent the autn content
    * @return the mgmt attributes
    * @throws ApplicationException thrown in case of application errors
    * @throws AuthorizationException thrown in case of authentication failure
    * @throws ValidationException thrown in case of invalid arguments were passed to a
    *                                method
    * @throws ConfigException thrown in case of config errors
    */
   private HashMap getMgmtAttributes(ObjectLabel objectLabel,
      AutonomyContent autnContent) throws ApplicationException, AuthorizationException,
      ValidationException, ConfigException
   {
      HashMap attributes = getMgmtAttributes(autnContent);
      ManagedObjectVCMRef vcmRef = objectLabel.getContentManagementId();
      attributes.put("vcmSys-identifier", vcmRef);

      ObjectTypeRef typeRef = objectLabel.getObjectTypeRef();
      attributes.put("vcmSys-type", typeRef);

      getMoAttributes(attributes, objectLabel);

      ObjectLabelData objectLabelData = objectLabel.getData();
      String labelName = objectLabelData.getName();
      attributes.put("vcmSys-label-name", labelName);
      attributes.put("vcmSys-label-description", objectLabelData.getDescription());

      try
      {
         ManagedObjectVCMRef parentLabelId = (objectLabelData.getParentLabel() == null) ? null
            : objectLabelData.getParentLabel().asManagedObjectVCMRef();
         // Parent and domain ids go in as null when absent.
         attributes.put("vcmSys-label-parentLabelId", parentLabelId);
         ManagedObjectVCMRef domainLabelId = (objectLabelData.getDomainLabel() == null) ? null
            : objectLabelData.getDomainLabel().asManagedObjectVCMRef();
         attributes.put("vcmSys-label-domainLabelId", domainLabelId);
      }
      catch (RemoteException e)
      {
         throw ApplicationException.getOne(AbstractSearchIndex.class, CustomerMsg
            .getMsgObject(e.getMessage()), e);
      }
      ObjectLabelMemberData[] members = objectLabelData.getMemberData(false);
      if (members != null)
      {
         List<ManagedObjectVCMRef> memberIds = new ArrayList<ManagedObjectVCMRef>(
            members.length);
         for (ObjectLabelMemberData member : members)
         {
            memberIds.add(member.getMemberId());
         }
         attributes.put("vcmSys-label-memberIds", memberIds
            .toArray(new ManagedObjectVCMRef[members.length]));
      }
      ObjectLabelLocalizedData[] localizedDatas = objectLabelData.getLocalizedData();
      if (localizedDatas != null)
      {
         for (ObjectLabelLocalizedData localizedData : localizedDatas)
         {
            // One name field per locale, for example "vcmSys-label-name-fr_FR".
            String key = "vcmSys-label-name-"
               + localizedData.getLocale().getJavaLocale().toString();
            attributes.put(key, localizedData.getName());
         }
      }
      ObjectLabelPropertyData[] propertyDatas = objectLabelData.getPropertyData();
      if (propertyDatas != null)
      {
         for (ObjectLabelPropertyData propertyData : propertyDatas)
         {
            // One field per property; for example, property "color" becomes
            // "vcmSys-label-property-color".
            String key = "vcmSys-label-property-" + propertyData.getPropertyName();
            attributes.put(key, propertyData.getPropertyValue());
         }
      }

      return attributes;
   }

   /**
    * Un register object label.
    *
    * @param vcmRef the vcm ref
    * @param bundle the bundle
    * @throws ApplicationException thrown in case of application errors
    * @throws ValidationException thrown in case of invalid arguments were passed to a
    *                                method
    * @throws AuthorizationException thrown in case of authentication failure
    * @throws RemoteException thrown in case of RPC communication failure
    * @throws ConfigException thrown in case of config errors
    */
   public void unregisterObjectLabel(ManagedObjectVCMRef vcmRef, RecordItemBundle bundle)
      throws ApplicationException, ValidationException, AuthorizationException,
      RemoteException, ConfigException
   {

      long time1 = 0;
      if (logger.isDebugEnabled())
      {
         time1 = System.currentTimeMillis();
      }

      HashMap attributes = new HashMap();
      // Labels have no stored record, so only the engine delete is issued, with the type name
      // passed along.
      attributes.put("vcmSys-typeName", "ObjectLabel");
      deleteItem(vcmRef, attributes);

      if (logger.isDebugEnabled())
      {
         long time2 = System.currentTimeMillis();
         logger.debug("unregisterObjectLabel took " + (time2 - time1)
            + " milliseconds to complete");
      }
   }

}
