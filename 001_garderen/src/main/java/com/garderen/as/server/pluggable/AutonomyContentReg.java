package com.garderen.as.server.pluggable;

import com.autonomy.client.aciObject;
import com.autonomy.client.client;
import com.garderen.as.client.common.ApplicationObjectData;
import com.garderen.as.client.common.AttrDefBreadCrumbPathData;
import com.garderen.as.client.common.AttributeData;
import com.garderen.as.client.common.AttributeDefinitionData;
import com.garderen.as.client.common.AutonomyAttrDefMapData;
import com.garderen.as.client.common.AutonomyContentChannelData;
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
import com.garderen.as.client.common.ref.ContentTypeRef;
import com.garderen.as.client.common.ref.ExtensibleApplicationObjectRef;
import com.garderen.as.client.common.ref.ManagedObjectRef;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.common.ref.ObjectTypeRef;
import com.garderen.as.client.common.ref.SiteRef;
import com.garderen.as.client.common.ref.StaticFileRef;
import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.AttributedObject;
import com.garderen.as.client.javabean.Channel;
import com.garderen.as.client.javabean.ContentInstance;
import com.garderen.as.client.javabean.ContentType;
import com.garderen.as.client.javabean.ExtensibleApplicationObject;
import com.garderen.as.client.javabean.IAttributedObject;
import com.garderen.as.client.javabean.IPagingList;
import com.garderen.as.client.javabean.IRelatedAttribute;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.SearchQuery;
import com.garderen.as.client.javabean.StaticFile;
import com.garderen.as.client.javabean.pluggable.AutonomyContent;
import com.garderen.as.client.javabean.pluggable.AutonomyContentTypeMap;
import com.garderen.as.common.util.ArrayPagingList;
import com.garderen.as.common.util.AutonomyUtil;
import com.garderen.as.common.util.ContentUtil;
import com.garderen.as.common.util.RootChannelUtil;
import com.garderen.as.config.ConfigUtil;
import com.garderen.as.config.component.AutonomyComponent;
import com.garderen.cms.client.common.Association;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.ProjectItemBundle;
import com.garderen.cms.client.common.RecordItemBundle;
import com.garderen.cms.client.common.StaticFileBundle;
import com.garderen.config.client.common.ConfigException;
import com.garderen.exolab.castor.jdo.LockNotGrantedException;
import com.garderen.logging.Category;
import com.garderen.util.GUID;
import com.garderen.util.MsgObject;
import com.garderen.util.VgnException;

import java.io.BufferedOutputStream;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;

/**
 * Keeps the search index in step with VCM changes. Imports go through the autoindexer, while
 * deletes and replaces go straight to the DRE. Each object's AutonomyContent record stores what
 * was last indexed for it.
 */
public class AutonomyContentReg implements ISearchContentReg 
{
	private static final Category logger = Category.getInstance(AutonomyContentReg.class);

	protected static final String newLine = "\n";
	private static final String FIELD_PREFIX = "F";
	/**
	 * This is the next field number. generateNewContentTypeAutonomyMap resets it to 1 and
	 * generateNewAttrDefAutonomyMap advances it, so numbering depends on both being called on the
	 * same instance in sequence.
	 */
	private int idx;

	//factory for the aci objects (connections, commands and responses)
	private client aci = new client();

	private AutonomyComponent autonomyCfgComp = null;
	//cached connection to the autoindexer, used for importing items
	private aciObject indexerConnection = null;

	//contains content type id -> hashtable map
	// each hashtable is attrDefBreadCrumPathIdString -> AutonomyAttrDefMapData map
	protected static HashMap contentTypeMappings = new HashMap(); 

	private static final int PAGE_SIZE = 500;

	//This variable stores the maximum number of pages to be used to calculate the differences 
	//between the DB associations and the AutoindexerConnection associations 
	private static final int MAX_NUM_PAGES_TO_LOAD = 10;

	//empty bread crumb path used as the starting point when collecting user attributes
	private static final ApplicationObjectData[] EMPTY_APPLICATIONOBJECTDATA_ARRAY = new ApplicationObjectData[0];

	private static final FQAttributeDefinitionData[] EMPTY_FQATTRIBUTEDEFINITIONDATA_ARRAY = 
					new FQAttributeDefinitionData[0];

	//path of the directory where the LOB attribute values should be stored. If this value is not set
	//in the config then the LOB value is indexed without creating a temp file
	private static String lobDirPath = null;
	//name of the config variable that stores the path of the temp files for LOB attribute 
	private static final String AUTOINDEXER_LOB_DIR = "AUTOINDEXER_LOB_DIR";
	 //file extension for BLOB attribute value file
	private static final String LOB_FILE = ".BLOB";
	 //file extension for CLOB attribute value file
	private static final String CLOB_FILE = ".CLOB";
	
	public AutonomyContentReg() 
	{
		try 
		{
			//get the autonomy component bean 
			autonomyCfgComp = ConfigUtil.getASAutonomyComponent();
			// lobDirPath is static, so the value read by the last constructed instance applies to
			// all. If the config can't be read, autonomyCfgComp stays null and lobDirPath keeps
			// its previous value.
			lobDirPath = autonomyCfgComp.getVariableValue(AUTOINDEXER_LOB_DIR);
		} 
		catch (ConfigException e) 
		{
			logger.debug("Could not get config component!");
		}
	}

	/**
	* This method is called after a file has been uploaded or updated on VCM.
	* @param file the static file
	* @param filePath the file path of the static file
	* @param bundle the static file bundle
	*/
	public void registerFile(StaticFile file, String filePath, StaticFileBundle bundle) 
	throws ApplicationException, ValidationException, AuthorizationException, RemoteException, ConfigException 
	{ 
		long time1 = 0;
		if (logger.isDebugEnabled()) 
		{
			logger.debug("registerFile...");
			time1 = System.currentTimeMillis();
		}

		// get the content management id
		ManagedObjectVCMRef vcmRef = file.getContentManagementId();

		// get or create new autonomy content object
		AutonomyContent autnContent = getAutonomyContent(vcmRef);

		// keep track of the old and new placement path to reindex associated content instances	 	
		String newPlacementPath = bundle.getPlacementPath();
		// The old path is read before setMetadata and indexFile overwrite it. It is null for a
		// file indexed the first time.
		String oldPlacementPath = autnContent.getData().getPlacementPath();

		// set the meta data
		setMetadata(autnContent, bundle, file);

		// index the file
		indexFile(file, filePath, autnContent);

		// store the autonomy content object 
		commitAutonomyContent(autnContent); 

		// reindex every content instance referencing this file
		reindexContentInstancesReferencingVCMRef(vcmRef);
		reindexContentInstancesReferencingFile(newPlacementPath);
		// After a move both paths are reindexed, so instances that pointed at the old path are
		// refreshed too.
		if (oldPlacementPath != null && !oldPlacementPath.equals(newPlacementPath)) 
		{
			reindexContentInstancesReferencingFile(oldPlacementPath);
		}

		if (logger.isDebugEnabled()) 
		{
			long time2 = System.currentTimeMillis();
			logger.debug("registerFile took " + (time2 - time1) + 
								" milliseconds to complete");
		}
	}

	/**
	* This method is called before a file has been deleted from VCM.
	* @param vcmRef the content management id of the file
	* @param filePath the file path of the static file
	* @param bundle the static file bundle
	*/
	public void unregisterFile(ManagedObjectVCMRef vcmRef, String filePath, StaticFileBundle bundle) 
	throws ApplicationException, ValidationException, AuthorizationException, RemoteException, ConfigException    
	{
		long time1 = 0;
		if (logger.isDebugEnabled()) 
		{
			logger.debug("unregisterFile...");
			time1 = System.currentTimeMillis();
		}
		
		// get the autonomy content object and delete the file from autonomy
		AutonomyContent autnContent = AutonomyContent.
			findByContentManagementId(vcmRef);
		// autnContent is null for a file that was never indexed; the DRE delete is still sent.
		deleteByContentManagementId(vcmRef, autnContent);

		// reindex every content instance referencing this file
		reindexContentInstancesReferencingVCMRef(vcmRef);

		String placementPath = bundle.getPlacementPath();
		// The placement path comes from the bundle because the stored record has just been
		// removed.
		reindexContentInstancesReferencingFile(placementPath);	 	

		if (logger.isDebugEnabled()) 
		{
			long time2 = System.currentTimeMillis();
			logger.debug("unregisterFile took " + (time2 - time1) + 
								" milliseconds to complete");
		}
	}

	/**
	* This method is called after a content type has been created or updated on VCM.
	* @param contentType the content type
	* @param bundle the record item bundle
	*/
	public void registerContentType(ContentType contentType, RecordItemBundle bundle) 
	throws ApplicationException, ValidationException, AuthorizationException, RemoteException, ConfigException    
	{
		long time1 = 0;
		if (logger.isDebugEnabled()) 
		{
			logger.debug("registerContentType...");
			time1 = System.currentTimeMillis();
		}
		
		// register new and updated content type
		registerContentType(contentType);

		if (logger.isDebugEnabled()) 
		{
			long time2 = System.currentTimeMillis();
			logger.debug("registerContentType took " + (time2 - time1) + 
								" milliseconds to complete");
		}
	}

	/**
	* This method is called before a content type has been deleted on VCM.
	* @param vcmRef the content management id of the content type
	* @param bundle the record item bundle
	*/
	public void unregisterContentType(ManagedObjectVCMRef vcmRef, RecordItemBundle bundle) 
	throws ApplicationException, ValidationException, AuthorizationException, RemoteException, ConfigException    
	{
		long time1 = 0;
		if (logger.isDebugEnabled()) 
		{
			logger.debug("unregisterContentType...");
			time1 = System.currentTimeMillis();
		}

		// remove the content type mapping for the given id 
		AutonomyContentTypeMap.removeByContentManagementId(vcmRef);
		// remove the content type mapping from the cache 
		removeContentTypeMappings(vcmRef.getId());

		if (logger.isDebugEnabled()) 
		{
			long time2 = System.currentTimeMillis();
			logger.debug("unregisterContentType took " + (time2 - time1) + 
								" milliseconds to complete");
		}
	}

	/**
	* This method is called after a content instance has been created or updated on VCM.
	* @param contentInstance the content instance
	* @param bundle the record item bundle
	*/
	public void registerContentInstance(ContentInstance contentInstance, RecordItemBundle bundle) 
	throws ApplicationException, ValidationException, AuthorizationException, RemoteException, ConfigException    
	{
		long time1 = 0;
		if (logger.isDebugEnabled()) 
		{
			logger.debug("registerContentInstance...");
			time1 = System.currentTimeMillis();
		}

		// get or create new autonomy content object
		AutonomyContent autnContent = getAutonomyContent(contentInstance.getContentManagementId());

		// set the meta data
		setMetadata(autnContent, bundle, contentInstance);

		// index the content instance
		indexContentInstance(contentInstance, autnContent);

		if (logger.isDebugEnabled()) 
		{
			long time2 = System.currentTimeMillis();
			logger.debug("registerContentInstance took " + (time2 - time1) + 
								" milliseconds to complete");
		}
	}

	/**
	* This method is called before a content instance has been deleted from VCM.
	* @param vcmRef the content management id of the content instance
	* @param bundle the record item bundle
	*/
	public void unregisterContentInstance(ManagedObjectVCMRef vcmRef, RecordItemBundle bundle) 
	throws ApplicationException, ValidationException, AuthorizationException, RemoteException, ConfigException    
	{
		long time1 = 0;
		if (logger.isDebugEnabled()) 
		{
			logger.debug("unregisterContentInstance...");
			time1 = System.currentTimeMillis();
		}

		// get the autonomy content object and delete the content instance from autonomy
		AutonomyContent autnContent = 
				AutonomyContent.findByContentManagementId(vcmRef);
		// The DRE delete is sent even when there is no stored record.
		deleteByContentManagementId(vcmRef, autnContent);

		if (logger.isDebugEnabled()) 
		{
			long time2 = System.currentTimeMillis();
			logger.debug("unregisterContentInstance took " + (time2 - time1) + 
								" milliseconds to complete");
		}
	}

	/**
	* This method is called to reindex the content instances associated with a given channel
	* which autonomy does not yet associate with it.
	* @param channel the channel
	*/
	public void syncContentInstanceChannelAssociations(Channel channel) 
	throws ApplicationException, ValidationException, AuthorizationException, RemoteException, ConfigException    
	{
		long time1 = 0;
		if (logger.isDebugEnabled()) 
		{
			logger.debug("syncContentInstanceChannelAssociations...");
			time1 = System.currentTimeMillis();
		}

		// create array lists to hold the items we examine, at most
		// MAX_NUM_PAGES_TO_LOAD pages of PAGE_SIZE items each
		ArrayList contentArrayList = new ArrayList();
		ArrayList autnContentArrayList = new ArrayList();

		//flags to indicate which page number we are on - so that we don't try to add
		//beyond the maximum number of elements
		int contentPageNum = -1, autnContentPageNum = -1;

		//get a paged array list of contentInstances associated with this channel
		IPagingList contentList = channel.getContentInstances(new RequestParameters(true));

		//get a paged array list of autonomyContent associated with this channel
		IPagingList autnContentList = AutonomyContent.findContentInstancesByChannel(new ChannelRef(channel));

		//page through the database associations and compare to the autonomy associations
		Iterator it1 = contentList.pageIterator(PAGE_SIZE);
		// Each content page is compared with the whole autonomy list. On the first content page
		// the autonomy pages are also copied into autnContentArrayList, up to
		// MAX_NUM_PAGES_TO_LOAD pages of PAGE_SIZE (5000 items). Later passes can then reuse them
		// from memory.
		while (it1.hasNext())
		{
			List contentPage = (List)it1.next();
			if (++contentPageNum < MAX_NUM_PAGES_TO_LOAD)
			{
				contentArrayList.addAll(contentPage);
			}
			ContentInstance[] contentArray = 
				(ContentInstance[])contentPage.toArray(new ContentInstance[contentPage.size()]);

			//build hashtable of vcmid->contentinstance from our list of associations in the cms db
			// the following is used to determine which content instances are missing
			// from the autonomy associations
			Hashtable contentHashtable = new Hashtable(contentArray.length);
			// The table is keyed by content management id so autonomy records can be subtracted by
			// the same key. What remains is in the database for this channel but not in autonomy.
			for (int i = 0; i < contentArray.length; i++)
			{
				contentHashtable.put(contentArray[i].getContentManagementId(), contentArray[i]);
			}

			//remove all the content instances from our db list of what we need to refresh that
			//are in the autonomy list
			Iterator it2 = autnContentList.pageIterator(PAGE_SIZE);
			// The counter is reset on every outer page. Because of the short-circuit below, it
			// only advances on the first content page.
			autnContentPageNum = -1;
			while (it2.hasNext()) 
			{
				List autnContentPage = (List)it2.next();
				// The && short-circuits, so autnContentPageNum is only advanced while
				// contentPageNum is 0. After that pass it holds the index of the last autonomy
				// page copied, capped at MAX_NUM_PAGES_TO_LOAD.
				if (contentPageNum == 0 && ++autnContentPageNum < MAX_NUM_PAGES_TO_LOAD)
				{
					autnContentArrayList.addAll(autnContentPage);
				}

				AutonomyContent[] autnContentArray = 
					(AutonomyContent[])autnContentPage.toArray(new AutonomyContent[autnContentPage.size()]);
				for (int i = 0; i < autnContentArray.length; i++)
				{
					contentHashtable.remove(
							autnContentArray[i].getData().getContentManagementId());
				}
			}

			//recreate the page over the autonomy content instances only in the first loop 
			if (contentPageNum == 0 && autnContentPageNum < MAX_NUM_PAGES_TO_LOAD)
			{
				// The list is swapped only when the whole autonomy list fit under the cap.
				// Example: 3 autonomy pages leave the counter at 2, so the list becomes the 1500
				// cached items. Exactly 10 pages leave 9 and are cached. 11 pages leave 10, so the
				// autonomy list is queried again for every content page. An empty autonomy list
				// leaves -1 and becomes an empty in-memory list.
				autnContentList = new ArrayPagingList(
						(AutonomyContent[])autnContentArrayList.toArray(
								new AutonomyContent[autnContentArrayList.size()]));
			}

			ContentInstance[] contentToRefresh = 
				(ContentInstance[])contentHashtable.values().toArray(
						new ContentInstance[contentHashtable.size()]);
			// Only instances missing from autonomy get the channel added. Records that already
			// list the channel are left as they are.
			reindexContentInstances(contentToRefresh, channel);
		}
		if (logger.isDebugEnabled()) 
		{
			long time2 = System.currentTimeMillis();
			logger.debug("syncContentInstanceChannelAssociations took " + 
							(time2 - time1) + " milliseconds to complete");
		}
	}

	/**
	* This method is called to remove all associations to the content instances 
	* associated with a given channel.
	* @param channelRef reference to the channel
	*/
	public void removeContentInstanceChannelAssociations(ChannelRef channelRef) 
	throws ApplicationException, ValidationException, AuthorizationException, RemoteException, ConfigException    
	{
		long time1 = 0;
		if (logger.isDebugEnabled()) 
		{
			logger.debug("removeContentInstanceChannelAssociations...");
			time1 = System.currentTimeMillis();
		}

		IPagingList pagingList = AutonomyContent.findContentInstancesByChannel(channelRef);
		// Each record listed under the channel is rebuilt from the database's current state, or
		// deleted if its object is gone.
		reindexAutonomyContentPagingList(pagingList);

		if (logger.isDebugEnabled()) 
		{
			long time2 = System.currentTimeMillis();
			logger.debug("removeContentInstanceChannelAssociations took " + 
							(time2 - time1) + " milliseconds to complete");
		}
	}

	/**
	* This method is called to reindex the files whose channel associations
	* differ between the database and autonomy for a given channel.
	* @param channel the channel
	*/
	public void syncFileChannelAssociations(Channel channel) 
	throws ApplicationException, ValidationException, AuthorizationException, RemoteException, ConfigException    
	{
		long time1 = 0;
		if (logger.isDebugEnabled()) 
		{
			logger.debug("syncFileChannelAssociations...");
			time1 = System.currentTimeMillis();
		}

		// create array lists to hold the files we examine, at most
		// MAX_NUM_PAGES_TO_LOAD pages of PAGE_SIZE items each
		ArrayList fileArrayList = new ArrayList();
		ArrayList autnContentArrayList = new ArrayList();

		//flags to indicate which page number we are on - so that we don't try to add
		//beyond the maximum number of elements
		int filePageNum = -1, autnContentPageNum = -1;

		IPagingList fileList = channel.getStaticFiles(new RequestParameters(true));
		IPagingList autnContentList = AutonomyContent.findFilesByChannel(new ChannelRef(channel));

		//page through the database associations and compare to the autonomy associations
		Iterator it1 = fileList.pageIterator(PAGE_SIZE);
		while (it1.hasNext()) 
		{
			List filePage = (List)it1.next();
			if (++filePageNum < MAX_NUM_PAGES_TO_LOAD)
			{
				fileArrayList.addAll(filePage);
			}
			StaticFileRef[] fileArray = 
				(StaticFileRef[])filePage.toArray(new StaticFileRef[filePage.size()]);

			// use the set to determine which files are missing
			// from the autonomy associations
			HashSet fileHashSet = new HashSet(fileArray.length);
			// Static file refs are later matched against the autonomy records' objRef(), so the
			// set relies on their equality.
			for (int i = 0; i < fileArray.length; i++) 
			{
				fileHashSet.add(fileArray[i]);
			}

			Iterator it2 = autnContentList.pageIterator(PAGE_SIZE);
			autnContentPageNum = -1;
			while (it2.hasNext()) 
			{
				List autnContentPage = (List)it2.next();
				if (filePageNum == 0 && ++autnContentPageNum < MAX_NUM_PAGES_TO_LOAD)
				{
					autnContentArrayList.addAll(autnContentPage);
				}

				AutonomyContent[] autnContentArray = 
					(AutonomyContent[])autnContentPage.toArray(new AutonomyContent[autnContentPage.size()]);
				for (int i = 0; i < autnContentArray.length; i++) 
				{
					fileHashSet.remove(autnContentArray[i].getData().objRef());
				}
			}

			//recreate the page over the autonomy content instances only in the first loop 
			if (filePageNum == 0 && autnContentPageNum < MAX_NUM_PAGES_TO_LOAD)
			{
				autnContentList = new ArrayPagingList(
						(AutonomyContent[])autnContentArrayList.toArray(
								new AutonomyContent[autnContentArrayList.size()]));
			}

			StaticFileRef[] filesToRefresh = 
				(StaticFileRef[])fileHashSet.toArray(new StaticFileRef[fileHashSet.size()]);
			// These files are in the database under this channel but missing from autonomy for it.
			reindexFiles(filesToRefresh);
		}

		// filePageNum is the index of the last file page read. Below the cap, the whole file list
		// is already in fileArrayList, so the reverse pass reads it from memory. With no files the
		// counter is -1 and the list becomes empty.
		if (filePageNum < MAX_NUM_PAGES_TO_LOAD)
		{
			fileList = new ArrayPagingList((StaticFileRef[])fileArrayList.toArray(
							new StaticFileRef[fileArrayList.size()]));
		}

		// reindex the autonomy content no longer associated with the channel in the database
		it1 = autnContentList.pageIterator(PAGE_SIZE);
		// This is the second direction: autonomy records under this channel whose file is no
		// longer among the channel's files in the database.
		while (it1.hasNext()) 
		{
			List autnContentPage = (List)it1.next();
			AutonomyContent[] autnContentArray = 
				(AutonomyContent[])autnContentPage.toArray(new AutonomyContent[autnContentPage.size()]);
			Hashtable autnContentHashtable = new Hashtable(autnContentArray.length);
			for (int i = 0; i < autnContentArray.length; i++)
			{
				autnContentHashtable.put(autnContentArray[i].getData().objRef(), 
								autnContentArray[i]);
			}

			// Every autonomy page is checked against the full file list.
			Iterator it2 = fileList.pageIterator(PAGE_SIZE);
			while (it2.hasNext()) 
			{
				List filePage = (List)it2.next();
				StaticFileRef[] fileArray = 
					(StaticFileRef[])filePage.toArray(new StaticFileRef[filePage.size()]);
				for (int i = 0; i < fileArray.length; i++)
				{
					autnContentHashtable.remove(fileArray[i]);
				}
			}
			AutonomyContent[] autnContentToRefresh = 
				(AutonomyContent[])autnContentHashtable.values().toArray(
						new AutonomyContent[autnContentHashtable.size()]);
			// These records are rebuilt from the database, which rewrites their channels, or
			// deleted if their file is gone.
			reindexAutonomyContents(autnContentToRefresh);
		}

		if (logger.isDebugEnabled()) 
		{
			long time2 = System.currentTimeMillis();
			logger.debug("syncFileChannelAssociations took " + (time2 - time1) + 
									" milliseconds to complete");
		}
	}

	/**
	* This method is called to reindex all the files 
	* associated with a given channel in autonomy.
	* @param channelRef reference to the channel
	*/
	public void removeFileChannelAssociations(ChannelRef channelRef) 
	throws ApplicationException, ValidationException, AuthorizationException, RemoteException, ConfigException    
	{
		long time1 = 0;
		if (logger.isDebugEnabled()) 
		{
			logger.debug("removeFileChannelAssociations...");
			time1 = System.currentTimeMillis();
		}

		IPagingList pagingList = AutonomyContent.findFilesByChannel(channelRef);
		reindexAutonomyContentPagingList(pagingList);

		if (logger.isDebugEnabled()) 
		{
			long time2 = System.currentTimeMillis();
			logger.debug("removeFileChannelAssociations took " + (time2 - time1) + 
									" milliseconds to complete");
		}
	}

	//
	// Methods to support indexing
	//
   /**
	* Register the content type 
	* @param contentType Content Type
	*/
	protected void registerContentType(ContentType contentType) 
	throws ApplicationException, ValidationException, AuthorizationException, ConfigException
	{
		// try to get existing content type map from db
		ContentTypeRef contentTypeRef = new ContentTypeRef(contentType.getId());
		AutonomyContentTypeMap existingContentTypeMap = 
				AutonomyContentTypeMap.findAllAttrDefByObjectType(contentTypeRef);

		// Both branches build the map afresh and differ only in update versus commit of a new row.
		// The cache is refreshed after either store.
		if (existingContentTypeMap != null) 
		{
			//it does so mark for updating
			AutonomyContentTypeMap contentTypeMap = 
					generateNewContentTypeAutonomyMap(contentType);
			AutonomyContentTypeMap.updateByObjectType(contentTypeMap);
			cacheContentTypeMappings(contentTypeMap);
		} 
		else 
		{
			//it doesn't so mark for add
			AutonomyContentTypeMap contentTypeMap = 
					generateNewContentTypeAutonomyMap(contentType);
			contentTypeMap.commit();
			cacheContentTypeMappings(contentTypeMap);
		}
	}

   /**
	* Generates a content type autonomy map for the given content type
	* @param contentType Content Type
	*/
	public AutonomyContentTypeMap generateNewContentTypeAutonomyMap(ContentType contentType) 
	{
		AutonomyContentTypeMap contentTypeMap = new AutonomyContentTypeMap();
		AutonomyContentTypeMapData contentTypeMapData = contentTypeMap.getData();
		ContentTypeRef contentTypeRef = new ContentTypeRef(contentType.getId());
		contentTypeMapData.setObjectTypeId(contentTypeRef);
		contentTypeMapData.setContentManagementId(contentType.getContentManagementId());
		FQAttributeDefinitionData[] attrDefs = null;
		try 
		{
			attrDefs = SearchQuery.getUserSearchableAttributeDefinitions(contentType);
		} 
		catch (Exception ex) 
		{
			if (logger.isDebugEnabled())
			{
				logger.debug( "Failed to get user searchable attribute definition of "
					+ "content type " + contentType.getId());
			}
			// When the definitions can't be read, the map has no attribute mappings.
			// getMgmtPlusUserAttributes then skips every user attribute of this type.
			attrDefs = EMPTY_FQATTRIBUTEDEFINITIONDATA_ARRAY;
		}

		//generate field names for each attribute definition
		idx = 1;
		// Field numbers restart at 1 for each content type and are handed out in attrDefs order
		// through idx. Example: [String, CLOB, Date] gives F1, no name, F2. An attribute added
		// ahead of others renumbers the ones after it.
		for (int i = 0; i < attrDefs.length; i++) 
		{
			AutonomyAttrDefMapData attrDefMap = 
					generateNewAttrDefAutonomyMap(attrDefs[i]);
			contentTypeMapData.addAttrDefMap(attrDefMap);                               
		}

		return contentTypeMap;
	}

   /**
	* Generates an attribute definition autonomy map for a given fully-qualified attribute definition
	* @param fqAttrDef Attribute Definition
	*/
	protected AutonomyAttrDefMapData generateNewAttrDefAutonomyMap(FQAttributeDefinitionData fqAttrDef) 
	{
		AttributeDefinitionData attrDef = fqAttrDef.getAttributeDefinition();
		AttrDefBreadCrumbPathData attrDefBreadCrumbPath = new AttrDefBreadCrumbPathData(fqAttrDef);
		DataType dataType = attrDef.getDataType();
		String fieldName;
		boolean arrayField,contentArea;
		// LOB values feed only the content area. They get no field name and use no field number.
		if (dataType.isBLOB() || dataType.isCLOB()) 
		{
			fieldName = null;
			arrayField = false;
			contentArea = true;
		} 
		else if (ContentUtil.isFilePath(attrDef) || ContentUtil.isGUID(attrDef)) 
		{
			//we index the attribute values of connected objects as if they were part of the content instance
			//this might help when searching for content instances
			fieldName = new StringBuffer(FIELD_PREFIX).append(idx++).toString();
			// arrayField follows underChildRelation. Array fields are written one line per
			// element, for example F3_0 and F3_1.
			arrayField = fqAttrDef.underChildRelation();
			contentArea = true;
		} 
		else 
		{
			fieldName = new StringBuffer(FIELD_PREFIX).append(idx++).toString();
			arrayField = fqAttrDef.underChildRelation();
			contentArea = false;
		}

		AutonomyAttrDefMapData attrDefMap = new AutonomyAttrDefMapData();

		attrDefMap.setAttrDefBreadCrumbPath(attrDefBreadCrumbPath);
		attrDefMap.setFieldName(fieldName);
		attrDefMap.setArrayField(arrayField);
		attrDefMap.setContentArea(contentArea);
		return attrDefMap;
	}

   /**
	* Reindex all content instances which reference a given managed object with one or more attributes
	* @param ref Reference to a managed object
	*/
	protected void reindexContentInstancesReferencingVCMRef(ManagedObjectVCMRef ref) 
	throws ApplicationException, ValidationException, ConfigException, AuthorizationException 
	{
		if (logger.isDebugEnabled()) 
		{
			logger.debug("Start to reindex every content instance referencing " + 
										"managed object with record id " + ref.getId());
		}

		IPagingList pagingList = AutonomyContent.findContentInstancesReferencingGUID(ref);
		reindexAutonomyContentPagingList(pagingList);

		if (logger.isDebugEnabled()) 
		{
			logger.debug("Done reindexing every content instance referencing " + 
									"managed object with record id " + ref.getId());
			logger.debug(pagingList.size() + " instances indexed ");
		}
	}

   /**
	* Reindex all content instances which reference a given file within one or more attributes
	* @param placementPath Placement path of a file 
	*/
	protected void reindexContentInstancesReferencingFile(String placementPath) 
	throws ApplicationException, ValidationException, ConfigException, AuthorizationException 
	{
		if (logger.isDebugEnabled()) 
		{
			logger.debug("Start to reindex every content instance referencing " + 
										"file of placement path " + placementPath);
		}

		IPagingList pagingList = AutonomyContent.findContentInstancesReferencingPlacementPath(placementPath);
		reindexAutonomyContentPagingList(pagingList);

		if (logger.isDebugEnabled()) 
		{
			logger.debug("Done reindexing every content instance referencing " + 
									"file of placement path " + placementPath);
			logger.debug(pagingList.size() + " instances indexed ");
		}
	}

   /**
	* This method reindexes a paging list of AutonomyContent 
	* @param pagingList A paged list of AutonomyContent
	*/
	protected void reindexAutonomyContentPagingList(IPagingList pagingList) 
	throws ApplicationException, ValidationException, ConfigException, AuthorizationException 
	{
		Iterator it = pagingList.pageIterator(PAGE_SIZE);
		while (it.hasNext())
		{
			List page = (List)it.next();
			AutonomyContent[] autnContentArray =
				(AutonomyContent[])page.toArray(new AutonomyContent[page.size()]);
			reindexAutonomyContents(autnContentArray);
		}
	}

   /**
	* This method reindexes an array of AutonomyContent 
	* @param autnContentArray A array of AutonomyContent
	*/
	protected void reindexAutonomyContents(AutonomyContent[] autnContentArray) 
	throws ApplicationException, ValidationException, ConfigException, AuthorizationException 
	{
		if (autnContentArray.length == 0) 
		{
			return;
		}

		//create an array to contain the fetched objects
		ManagedObject[] managedObjArray = getMOsFromAutonomyContentArray(autnContentArray);

		// managedObjArray is aligned with autnContentArray by index.
		for (int i = 0; i < managedObjArray.length; i++) 
		{
			// No object in the database has this content management id, so both the record and its
			// indexed documents are deleted.
			if (managedObjArray[i] == null) 
			{
				deleteByContentManagementId(
						autnContentArray[i].getData().getContentManagementId(),
								autnContentArray[i]);
			} 
			else if (managedObjArray[i] instanceof ContentInstance) 
			{
				indexContentInstance((ContentInstance)managedObjArray[i], autnContentArray[i]);
			} 
			else if (managedObjArray[i] instanceof StaticFile) 
			{
				indexFile((StaticFile)managedObjArray[i],
						autnContentArray[i].getData().getFilePath(), autnContentArray[i]);
			}
		}

	}

   /**
	* This method when given a set of content instances builds replacement instances for them
	* @param contentInstances A array of contentInstances
	* @param addChannel The channel that we want to add
	*/
	protected void reindexContentInstances(ContentInstance[] contentInstances, Channel addChannel) 
	throws ApplicationException, ValidationException, ConfigException, AuthorizationException 
	{
		if (contentInstances.length == 0) 
		{
			return;
		}

		AutonomyContent[] autnContentArray = getAutonomyContentArrayFromManagedObjects(contentInstances);
		for (int i = 0; i < autnContentArray.length; i++)
		{
			// Instances with no stored autonomy record are skipped here; they are not indexed by
			// this method.
			if (autnContentArray[i] != null)
			{
				// Only Channel and Site go into this table, so the replace below rewrites just
				// those fields and leaves the indexed text alone.
				Hashtable attributes = new Hashtable();
				AutonomyContentData data = autnContentArray[i].getData();

				//Keep the same channels
				AutonomyContentChannelData[] chDataAutonomy = data.getChannelData();
				// The array has one slot more than the stored channels, for the new channel at the
				// end. Example: 2 stored channels give an array of 3.
				ChannelRef[] chData = new ChannelRef[chDataAutonomy.length + 1];
				for (int p = 0; p < chData.length - 1; p++)
				{
					chData[p] = chDataAutonomy[p].getChannel();
				}
				//We add this one new channel 
				chData[chData.length - 1] = new ChannelRef(addChannel);

				//save the channels and sites and update the data constructor	
				setChannelsAndSites(chData, attributes, data);
				// The record is committed with the new channel set before the DRE replace is sent.
				commitAutonomyContent(autnContentArray[i]);
				replaceItem(attributes, contentInstances[i].getContentManagementId());
			}
		}
	}

	/**
	* This method when given a set of files builds replacement files for them
	* @param fileRefs A array of StaticFileRefs
	*/
	protected void reindexFiles(StaticFileRef[] fileRefs) 
	throws ApplicationException, ValidationException, ConfigException, AuthorizationException 
	{
		if (fileRefs.length == 0) 
		{
			return;
		}

		List fileList = ManagedObject.findByIds(fileRefs, new RequestParameters(true)).asList();
		StaticFile[] files = (StaticFile[])fileList.toArray(new StaticFile[fileList.size()]);
		// files and autnContentArray share indexes because the autonomy lookup is built from files
		// itself.
		AutonomyContent[] autnContentArray = getAutonomyContentArrayFromManagedObjects(files);
		for (int i = 0; i < autnContentArray.length; i++)
		{
			if (autnContentArray[i] != null)
			{
				// This overload rebuilds the attributes from the file, including its channels and
				// sites, and commits the record.
				indexFile(files[i], autnContentArray[i].getData().getFilePath(), 
						autnContentArray[i]);
			}
		}
	}

   /**
	* Get the managed objects from the database as a likewise-ordered array from a
	* likewise-ordered array of AutonomyContent 
	* @param autnContentArray an array of AutonomyContent
	*/
	protected ManagedObject[] getMOsFromAutonomyContentArray(AutonomyContent[] autnContentArray) 
	throws ApplicationException, ValidationException 
	{
		ManagedObject[] results = new ManagedObject[autnContentArray.length];

		ManagedObjectVCMRef[] vcmRefs = new ManagedObjectVCMRef[autnContentArray.length];
		for (int i = 0; i < autnContentArray.length; i++) 
		{
			vcmRefs[i] = autnContentArray[i].getData().getContentManagementId();
		}
		List managedObjects = ManagedObject.findByContentManagementIds(vcmRefs,
			new RequestParameters(true)).asList();

		int managedObjectsCount = managedObjects.size();
		// Finder results may come back in any order and may leave out ids that no longer exist.
		// They are keyed by content management id and read back in input order, and missing ids
		// become null. Duplicate ids in the input get the same object.
		Hashtable hashtbl = new Hashtable(managedObjectsCount);
		for (int i = 0; i < managedObjectsCount; i++) 
		{
			ManagedObject managedObj = (ManagedObject) managedObjects.get(i);
			hashtbl.put(managedObj.getContentManagementId(), managedObj);
		}

		for (int i = 0; i < results.length; i++) 
		{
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
	* Get the AutonomyContent from the database as a likewise-ordered array from a
	* likewise-ordered array of managed objects 
	* @param managedObjects an array of managed objects
	*/
	protected AutonomyContent[] getAutonomyContentArrayFromManagedObjects(
					ManagedObject[] managedObjects) 
	throws ApplicationException, ValidationException 
	{
		AutonomyContent[] results = new AutonomyContent[managedObjects.length];

		ManagedObjectVCMRef[] vcmRefs = new ManagedObjectVCMRef[managedObjects.length];
		for (int i = 0; i < managedObjects.length; i++) 
		{
			vcmRefs[i] = managedObjects[i].getContentManagementId();
		}
		List autnContentList = AutonomyContent.findByContentManagementIds(vcmRefs).asList();

		int autnContentListCount = autnContentList.size();
		// This is the same realignment as getMOsFromAutonomyContentArray. Objects with no stored
		// record get null.
		Hashtable hashtbl = new Hashtable(autnContentListCount);
		for (int i = 0; i < autnContentListCount; i++) 
		{
			AutonomyContent autnContent = (AutonomyContent) autnContentList.get(i);
			hashtbl.put(autnContent.getData().getContentManagementId(), autnContent);
		}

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
	* Index content instance into autonomy
	* @param contentInstance the content instance to index
	* @param autnContent the corresponding autonomy content
	*/
	protected void indexContentInstance(ContentInstance contentInstance, AutonomyContent autnContent) 
	throws ApplicationException, ValidationException, ConfigException, AuthorizationException 
	{
		long time1 = 0;

		if (logger.isDebugEnabled()) 
		{
			logger.debug("Index content instance " + 
					contentInstance.getContentManagementId().getId());
		}

		StringBuffer contentBuf = new StringBuffer(1024);
		List lobFilePaths = new ArrayList();

		//returns only searchable metadata and user attributes
		Hashtable attributes = getMgmtPlusUserAttributes(contentInstance, autnContent, contentBuf, lobFilePaths);

		//commit the autonomy content object 
		if (logger.isDebugEnabled()) 
		{
			time1 = System.currentTimeMillis();
		}
		
		// The record is committed after getMgmtPlusUserAttributes has set the referenced paths and
		// GUIDs, which are read back just below to find the files to import.
		commitAutonomyContent(autnContent); 
		
		if (logger.isDebugEnabled())
		{
			long time2 = System.currentTimeMillis();
			logger.debug("autnContent.commit() elapsed time: " + (time2 - time1) + 
																					"ms");
		}

		// index the referencedFiles
		List fileList = AutonomyContent.findFilesOfPlacementPathsOrIds(
			autnContent.getData().referencedPath(), autnContent.getData().referencedGUID()).asList();
		AutonomyContent[] files = (AutonomyContent[]) fileList.toArray(new AutonomyContent[fileList.size()]);
		//flag to indicate if any attributes record is sent to autoindexer
		boolean attributesIndexed = false;
		//flag to indicate if this attributes record should replace the duplicate(s) in autoindexer/dre
		boolean killDuplicates = true;
		// Every referenced file, every LOB stub and the text body is imported under this
		// instance's attributes, so all of them carry the instance's DREREFERENCE. Only the first
		// import that succeeds goes out with killdup set, which replaces the documents already
		// stored under that reference. Later imports are added beside it. Example: two referenced
		// files and one LOB give three imports with killdup true, false, false.
		for (int i = 0; i < files.length; i++) 
		{
			// The file is imported from its stored path but tagged with the instance's attributes,
			// so its text is found as part of the instance. forceStubIndex is false for these
			// imports.
			int indexId = indexItem(attributes, files[i].getData().getFilePath(),
				true, false, killDuplicates);
			// A negative id means the import was not counted, and the duplicate-clearing flag then
			// stays armed for the next item. 0 comes back only for an import the autoindexer
			// reported successful.
			if (indexId >= 0) 
			{
				attributesIndexed = true;
				killDuplicates = false;
			}
		}

		// Every contentArea value was followed by a space in getMgmtPlusUserAttributes. Trimming
		// makes a body of only those separators count as empty: two empty values give "  ", which
		// trims to "".
		String content = contentBuf.toString().trim();

		// index each LOB attribute as individual stub files
		Iterator iter = lobFilePaths.iterator();
		while(iter.hasNext()) 
		{
			String lobFile = (String) iter.next();
			// This keeps the rule that the first successful import clears old documents.
			// killDuplicates can only be false once attributesIndexed is true.
			if (!attributesIndexed) 
			{
				killDuplicates = true;
			}

			int indexId;
			try 
			{
				indexId = indexItem(attributes, lobFile, true, false, killDuplicates);
			} 
			finally 
			{
				// The temp file is deleted whether or not the import throws, so a LOB file never
				// outlives one indexing pass.
				deleteLOBFile(lobFile);
			}
			// For a LOB temp file, 0 also means the DRE could not be reached and the file was
			// taken as missing, so only a positive id counts.
			if (indexId > 0) 
			{
				attributesIndexed = true;
				killDuplicates = false;
			} 
		}	

		// If nothing has been imported yet, one stub must still go out with killdup set. Otherwise
		// documents from an earlier pass would stay under this reference.
		if (!attributesIndexed)
		{
			//If there are no rec/atts for this instance, we must index
			//at least one stub with atts to kill the BLOBs in indexer
			if (content.length() == 0)
			{
				// A single space makes the body non-empty so the check below sends it. The trimmed
				// empty string would otherwise be skipped.
				content = " ";
			}
			killDuplicates = true;
		}
		// The text body is sent when it has content. It is also sent as the clearing stub when
		// nothing else was imported. Example: no files, no LOBs and empty text give one import of
		// " " with killdup true.
		if (!attributesIndexed || content.length() > 0)
		{
				indexItem(attributes, content, false, true, killDuplicates);
		}
		if (logger.isDebugEnabled()) 
		{
			logger.debug("Done indexing content instance " + 
					contentInstance.getContentManagementId().getId());
		}
	}

   /**
	* index a file into autonomy
	* @param staticFile a static file
	* @param filePath the file path of the static file to index
	* @param autnContent the corresponding autonomy content
	*/
	protected void indexFile(StaticFile staticFile, String filePath, 
					AutonomyContent autnContent) 
	throws ApplicationException, ValidationException, ConfigException, AuthorizationException 
   {
		if (logger.isDebugEnabled()) 
		{
			logger.debug("Index file " + filePath);
		}

		//returns only searchable metadata and user attributes
		Hashtable attributes = getMgmtAttributes(staticFile, filePath, autnContent);

		//commit the autonomy content object 
		commitAutonomyContent(autnContent); 

		// A file is one document, so it always replaces earlier documents with the same reference
		// and forces stub indexing.
		indexItem(attributes, filePath, true, true, true);

		if (logger.isDebugEnabled()) 
		{
			logger.debug("Done indexing file " + filePath);
		}
	}

   /**
	* Index an item into autonomy
	* @param attributes Name -> Object hashtable 
	* @param content Content of the item
	* @param isFilePath flag indicating whether content is a file path
	* @param forceStubIndex flag indicating whether this is a stubfile to be parsed by AutoIndexer
	* @param killdup flag indicating whether the item replaces existing items with the same reference
	* Returns the ID of the indexed item, or a non-positive value if a failure occurs
	*/
	protected int indexItem( 
					Hashtable attributes,
					String content,
					boolean isFilePath,
					boolean forceStubIndex,
					boolean killdup)
	throws ApplicationException, ConfigException
	{
		long time1 = 0;
		boolean isLOB = false;

		// Construct the stub index file below 
		StringBuffer stub = new StringBuffer(4096);

		// Field order in the stub follows the Hashtable's enumeration order, not the order of
		// insertion.
		Enumeration enumeration = attributes.keys();
		while (enumeration.hasMoreElements()) 
		{
			String key = (String) enumeration.nextElement();                
			Object value = attributes.get(key);
			stub.append(formatField(key, value));
		}
		// Example: Creator="x" and Channel=[a, b] produce the lines #DREFIELD Creator="x",
		// #DREFIELD Channel_0="a" and #DREFIELD Channel_1="b", followed by #DREENDDOC.
		stub.append("#DREENDDOC").append(newLine);

		aciObject acioImport = aci.aciObjectCreate(2);
		acioImport.paramSetString("ACIO COMMAND", "IMPORT" );
		acioImport.paramSetBool("ACIO METHOD", true);
		// Per the killdup contract, REFERENCE mode makes this import replace documents with the
		// same reference. Without it, the import is added alongside them.
		if (killdup) 
		{
			acioImport.paramSetString("IndexMode", "REFERENCE");
		}

		acioImport.paramSetString("StubIdxFileData", stub.toString());
		acioImport.paramSetBool("ForceStubIndex", forceStubIndex);

		if (isFilePath) 
		{
			acioImport.paramSetString("FileName", content);
			// Only temp files written by WriteOutBLOB or WriteOutCLOB end with these suffixes. The
			// flag changes how a failed import is handled below.
			if (content.endsWith(LOB_FILE) || content.endsWith(CLOB_FILE)) 
			{
				isLOB = true;
			}
		} 
		else 
		{
			// Inline text needs DREREFERENCE in the attributes, or this line throws
			// NullPointerException. The name is that value's toString() plus ".txt", prefixed with
			// "./".
			String filename = 
					new StringBuffer(attributes.get("DREREFERENCE").toString()).append(".txt").toString();
			acioImport.paramSetString("FileName", new StringBuffer("./").append(filename).toString());
			acioImport.paramSetString("FileData", content);
			acioImport.paramSetString("FileExtension", "txt");
		}

		if (logger.isDebugEnabled()) time1 = System.currentTimeMillis();

		//execute the import command
		if (logger.isDebugEnabled()) logger.debug("Importing.. Attempt 1");
		aciObject acioResponse = getAutoIndexerConnection().aciObjectExecute( acioImport );
		// A null response is taken as a dropped cached connection. The connection is rebuilt and
		// the same command is sent once more.
		if (acioResponse == null)
		{
			// Note the loss of connection, reset, try again, and log.
			if (logger.isDebugEnabled()) logger.debug("Response was null. Importing.. Attempt 2");
			resetIndexerConnection();
			acioResponse = getAutoIndexerConnection().aciObjectExecute( acioImport );
			if (acioResponse == null)
			{
				// After a second null, only a dead autoindexer is fatal. A live one gets an empty
				// response object, which then goes through the index-id checks below.
				if (!getAutoIndexerConnection().isAlive())
				{
					//If the autoindexer is still dead, then throw an errror
					MsgObject msg = ServerPluggableMsg.getMsgObject("4");
					throw ApplicationException.getOne(ASErrorCode.AUTONOMY_ERROR, this, msg);
				}
				// the autoindexer is still alive, so carry on with an empty response
				if (logger.isDebugEnabled()) logger.debug("Response was null but Autoindexer is alive.");
				acioResponse = aci.aciObjectCreate(3); //Empty response object
			}
		}

		if (logger.isDebugEnabled()) 
		{
			long time2 = System.currentTimeMillis();
			logger.debug("indexItem takes " + (time2 - time1) + " milliseconds");
			logger.debug("XML BUFFER OF ACI RESPONSE FROM AUTONOMY :" + 
											acioResponse.paramGetString("ACIO DATA DATA"));
		}

		//get the autonomy index id from the import response.
		int indexId = AutonomyUtil.getIndexIDFromResponseFSF(acioResponse);
		if (indexId <= 0) 
		{
			//Non-positive indexid mean something went wrong, find out what happened
			if (isLOB) 
			{
				// If LOB error and no DRE on local host, assume we
				// couldn't find the temp file.  Log and move on.
				if (!AutonomyUtil.isDREAvailable(autonomyCfgComp.getDREHost(), 
					autonomyCfgComp.getACIPort())) 
				{
					if (logger.isWarnEnabled())
					{
						MsgObject wrn = ServerPluggableMsg.getMsgObject("59", content);
						logger.warn(wrn);
					}
					// For a LOB temp file with the DRE unreachable, the failure is only logged.
					// The non-positive id is returned, so the caller does not count the item as
					// imported.
					return indexId;
				}
			}
			if (AutonomyUtil.representsDREError(indexId)) 
			{
				// Only ids 0 and -1 (see dreConFailure) may continue, and only when the response
				// status says the import succeeded. Every other DRE error throws.
				if (!dreConFailure(indexId))
				{
					// Bomb everything except DRE failures and invalid responses due to
					// connection closing while writing
					MsgObject msg = ServerPluggableMsg.getMsgObject("55", "DRE", new Integer(indexId));
					throw ApplicationException.getOne(ASErrorCode.AUTONOMY_ERROR, this, msg);
				}
				// If we can't talk to the DRE but the import was successful,
				// carry on.
				boolean importWasSuccessful = false;
				// The status is split on whitespace: the first word must be "import" and the
				// second "successful", case ignored. Example: "Import Successful" passes, while
				// "import failed" throws below.
				String status = acioResponse.getTagValue("autn:status");

				if (status != null)
				{
					StringTokenizer st = new StringTokenizer(status);
					if ((st != null) && (st.nextToken().trim().equalsIgnoreCase("import")))
					{
						if (st.nextToken().trim().equalsIgnoreCase("successful"))
						{
							importWasSuccessful = true;
						}
					}
				}
				if (!importWasSuccessful)
				{
					MsgObject msg = ServerPluggableMsg.getMsgObject("6");
					throw ApplicationException.getOne(ASErrorCode.AUTONOMY_ERROR, this, msg);
				}
			} 
			else if (AutonomyUtil.representsFSFError(indexId)) 
			{
				// This can return normally for some file errors. The non-positive id is then
				// passed back to the caller.
				processAutoIndexerError(isFilePath, indexId, content);
			}
			else 
			{
				// -9999 is the value logged as an unreadable id, and it still throws.
				if (indexId == -9999 && logger.isDebugEnabled())
					logger.debug("Unable to read indexId from response");
				MsgObject msg = ServerPluggableMsg.getMsgObject("56", new Integer(indexId));
				throw ApplicationException.getOne(ASErrorCode.AUTONOMY_ERROR, this, msg);
			}
		} 
		else
		{
			//log about the successfully queued command to the dre
			if (logger.isDebugEnabled()) 
			{
				logger.debug("Successfully queued the import command " +
					"into autonomy dre with index id: " + indexId);
			} 
		}
		return indexId;
	} 

   /**
	* Check indexid to see if it represents a DRE connection failure
	* Returns a flag indicating whether it represents a failure
	* @param indexId the autonomy index id
	*/
	private boolean dreConFailure(int indexId) 
	{
		return ((indexId == 0) || (indexId == -1));
	}

   /**
	* process error when Autoindexer fails to index a doc
	* @param isFilePath flag indicating whether content is a file path
	* @param indexId the autonomy index id
	* @param content the doc path
	*/
	private void processAutoIndexerError(boolean isFilePath, int indexId, String content)
		throws ApplicationException 
	{
		// Only these two codes, and only for a file path, get the file check. Every other FSF
		// error throws at the end.
		boolean checkErr = ((indexId == -109) || (indexId == -103));
		if (isFilePath && checkErr) 
		{
			File file = new File(content);
			MsgObject msg = ServerPluggableMsg.getMsgObject("45", content);
			// The file is present and readable, so the code decides from the error and the file
			// length whether to throw.
			if (file.exists() && file.canRead() && file.isFile()) //then error is the result of an indexer/writing problem
			{
				//This error is sometimes returned by the autoindexer even if the file exists.

				if (indexId == -109) 
				{
					if (logger.isDebugEnabled()) 
						logger.debug("Autoindexer returned File Not found for file " + 
										content +  "However, The file exists in DA doc root");
					throw ApplicationException.getOne(ASErrorCode.AUTONOMY_ERROR, this, msg);
				} 
				else 
				{
					// For -103 an empty file is only logged and the call returns; a non-empty file
					// throws.
					if (file.length() != 0) 
					{
						if (logger.isDebugEnabled()) 
							logger.debug("Autoindexer returned error, indexid = " + indexId + 
												" on attempt to index file, " + content + " of non-zero length");
						MsgObject err = ServerPluggableMsg.getMsgObject(
								"55", 
								"Autoindexer", new Integer(indexId));
						throw ApplicationException.getOne(
								ASErrorCode.AUTONOMY_ERROR, 
								this, 
								err);
					}
					if (logger.isDebugEnabled()) 
					{
						logger.debug("Autoindexer returned error, indexid = " + indexId + 
											" on attempt to index file, " + content + " of zero length");
					}
				}
			} 
			else 
			{
				// the file is missing or unreadable, so only log it
				if (logger.isWarnEnabled()) logger.warn(msg);
				// A missing or unreadable file only produces a warning. The import counts as
				// skipped, not failed.
				return;
			}
		} 
		else 
		{
			MsgObject msg = ServerPluggableMsg.getMsgObject(
					"55", "Autoindexer", new Integer(indexId));
			throw ApplicationException.getOne(ASErrorCode.AUTONOMY_ERROR, this, msg);
		}
	}

   /**
	* Delete by content management id
	* @param vcmRef the content management id
	* @param autnContent the stored autonomy content, or null if there is none
	*/
	protected void deleteByContentManagementId(ManagedObjectVCMRef vcmRef,
		AutonomyContent autnContent) 
	throws ApplicationException, ConfigException, AuthorizationException 
	{
		long time1 = 0;

		if (logger.isDebugEnabled()) 
		{
			logger.debug("Delete by content management id " + vcmRef.getId());
		}

		// remove the stored autonomy content record, if any
		if (autnContent != null)
		{
			if (logger.isDebugEnabled()) 
			{
				time1 = System.currentTimeMillis();
			}
			// The stored record is removed before the delete command is sent to the DRE.
			autnContent.remove();
			
			if (logger.isDebugEnabled()) 
			{
				long time2 = System.currentTimeMillis();
				logger.debug("autnContent.remove() elapsed time: " + (time2 - time1) + 
																									"ms");
			}
		}

		// delete this item from autonomy
		deleteItem( vcmRef);

		if (logger.isDebugEnabled()) 
		{
			logger.debug("Done deleting by content management id " + vcmRef.getId());
		}
	}

   /**
	* Delete an item from autonomy
	* @param vcmRef the content management id
	*/
	protected int deleteItem(ManagedObjectVCMRef vcmRef) 
	throws ApplicationException, ConfigException, AuthorizationException 
	{
		long time1 = 0;

		if (logger.isDebugEnabled()) 
		{
			logger.debug("Delete item " + vcmRef.getId());
		}

		// Deletes go straight to the DRE index port, not through the autoindexer. A new connection
		// object is made for each call.
		aciObject acioConnection = getIndexConnection();

		aciObject acioImport = aci.aciObjectCreate(2);

		// Example: id "abc" gives "/DREDELETEREF?docs=abc".
		acioImport.paramSetString("ACIO COMMAND",
						new StringBuffer("/DREDELETEREF?docs=").append(vcmRef.getId()).toString());

		acioImport.paramSetBool("ACIO METHOD", false);
		acioImport.paramSetString("ACIO IDXDATA", "");

		if (logger.isDebugEnabled()) time1 = System.currentTimeMillis();
		aciObject acioResponse = acioConnection.aciObjectExecute( acioImport );
		if (logger.isDebugEnabled()) 
		{
			long time2 = System.currentTimeMillis();
			logger.debug("deleteFile takes " + (time2 - time1) + " milliseconds");
		}

		// no response means the DRE could not be reached
		if (acioResponse == null) 
		{
			MsgObject msg = ServerPluggableMsg.getMsgObject("6");
			throw ApplicationException.getOne(ASErrorCode.AUTONOMY_ERROR, this, msg);
		}

		int indexId = -1;
		String indexString = acioResponse.paramGetString("ACIO DATA DATA");
		if (indexString != null) 
		{
			// The first token that parses as an integer wins. Example: "INDEXID=42\n" splits into
			// "INDEXID" and "42", giving 42.
			StringTokenizer tokenizer = new StringTokenizer(indexString, "=\n");
			while (tokenizer.hasMoreTokens()) 
			{
				String token = tokenizer.nextToken();
				try 
				{
					indexId = Integer.parseInt(token);
					break;
				} 
				catch (NumberFormatException nfe)
				{
					//not a number 
                }
			}
		}

		// -1 means no numeric token was found. It is logged as an error, not thrown, and returned
		// to the caller.
		if (indexId == -1) 
		{
			MsgObject mo = ServerPluggableMsg.getMsgObject
					("53", 
										acioResponse.toString());
			logger.error(mo);
		}

		if (logger.isDebugEnabled()) 
		{
			//log about the successfully queued command to the dre
			if (indexId != -1) 
			{
				logger.debug("Successfully queued the delete command into autonomy " + 
										"dre with index id: " + indexId);
			}
			logger.debug("Done deleting item " + vcmRef.getId());
		}
		return indexId;
	}

	//
	// Methods to support retrieving user and management attributes
	//
     /**
	 * Collect the searchable user attributes of a JavaBean that implements
	 * either IAttributedObject or IRelatedAttribute 
	 * @param obj the given object
	 */
	 protected AutonomyRecordData getUserAttributes(Object obj) 
	 throws ApplicationException 
	 {
		 // seenObjects is shared across the whole recursive walk and cleared once it ends.
		 ArrayList seenObjects = new ArrayList();

		 //start the breadcrumb path with an empty array
		 AutonomyRecordData value = getUserAttributes(EMPTY_APPLICATIONOBJECTDATA_ARRAY, seenObjects, obj);
		 seenObjects.clear();
		 return value;
	 }

	/**
	 * Collect the searchable user attributes of a JavaBean that implements
	 * either IAttributedObject or IRelatedAttribute 
	 * @param breadCrumbPath An array of ApplicationObject path 
	 * @param seenObjects array of managed object ids already processed
	 * @param obj The JavaBean to analyze
	 */
	protected AutonomyRecordData getUserAttributes(ApplicationObjectData[] breadCrumbPath, 
		ArrayList seenObjects, Object obj) 
	throws ApplicationException 
	{
		AutonomyRecordData autnRecord = new AutonomyRecordData();

		if (obj instanceof IAttributedObject) 
		{
			AutonomyRecordData tmpAutnRecord = 
				getAttributedObjectUserAttributes(breadCrumbPath, seenObjects,
								(IAttributedObject)obj);
			autnRecord.merge(tmpAutnRecord);
		}

		// An object can implement both interfaces, and both results are merged.
		if (obj instanceof IRelatedAttribute) 
		{
			AutonomyRecordData tmpAutnRecord = 
				getRelatedUserAttributes(breadCrumbPath, seenObjects, (IRelatedAttribute)obj);
			autnRecord.merge(tmpAutnRecord); 
		}
		return autnRecord;
	}

	/**
	 * Collect the searchable user attributes of an IAttributedObject,
	 * including those of referenced static files
	 * @param breadCrumbPath An array of ApplicationObject path 
	 * @param seenObjects array of managed object ids already processed
	 * @param attributedObj The JavaBean to analyze
	 */
	protected AutonomyRecordData getAttributedObjectUserAttributes(
					ApplicationObjectData[] breadCrumbPath, ArrayList seenObjects, 
					IAttributedObject attributedObj) 
	throws ApplicationException 
	{
		AutonomyRecordData autnRecord = new AutonomyRecordData();

		AttributeData[] attrs = attributedObj.getAttributes();
		for (int i = 0; i < attrs.length; i++) 
		{
			AttributeData attr = attrs[i];
			AttributeDefinitionData attrDef = attr.getAttributeDefinition();
			Object attrVal = attr.getValue();

			// Non-searchable and null attributes are left out entirely.
			if (attrDef.getSearchable() && attrVal != null) 
			{
				ApplicationObjectData[] attrDefBreadCrumbPath = 
					addAttributeDefinitionBreadCrumbs(breadCrumbPath, attrDef);
				FQAttributeDefinitionData fqAttrDef = 
					new FQAttributeDefinitionData(attrDefBreadCrumbPath, attrDef);

				SearchAttributeData searchAttr = 
					new SearchAttributeData(fqAttrDef, new AttributeData[] { attr });
				autnRecord.addAttribute(searchAttr);

				if (ContentUtil.isFilePath(attrDef)) 
				{
					//store the placement path
					String placementPath = (String)attrVal;
					autnRecord.addFilePlacementPath(placementPath);
				} else if (ContentUtil.isGUID(attrDef)) 
				{
					//store the guid 
					ManagedObjectVCMRef ref = null;
					if (attrVal instanceof ManagedObjectVCMRef) 
					{
						ref = (ManagedObjectVCMRef)attrVal;
					} 
					else 
					{
						// A value that is not already a ref is turned into one from its string
						// form.
						ref = new ManagedObjectVCMRef(attrVal.toString());
					}

					// Only ids ending in "STFL" are followed into the referenced object. Other
					// GUID values are indexed as plain attributes but not recorded as references.
					boolean isStaticFile = ref.getObjectId().getId().endsWith("STFL");
					if (isStaticFile) 
					{
						ManagedObject managedObj = null;
						try 
						{
							// A failed retrieval is treated like a missing object: it is logged at
							// debug level and skipped.
							managedObj = ref.retrieveManagedObject();
						} catch (Exception ex) 
						{
						}
						if (managedObj == null)
						{
							if (logger.isDebugEnabled())
							{
								logger.debug("Failed to get searchable attributes "
									+ "from the referenced managed object identified by the "
									+ "content management id: " + ref.getId());
							}
						} 
						else 
						{
							autnRecord.addManagedObjectVCMRef(ref);
							// prevent recursion loops
							if (!seenObjects.contains(
										managedObj.getContentManagementId().getId())) 
							{
								// The id is marked before recursing, so a cycle of references
								// stops at the second visit.
								seenObjects.add(managedObj.getContentManagementId().getId());
								ArrayList attributes = new ArrayList();
								AutonomyRecordData referencedAutnRecord = 
									getUserAttributes(attrDefBreadCrumbPath, seenObjects, managedObj);
								SearchAttributeData[] referencedSearchAttrs = 
									referencedAutnRecord.getAttribute();
								for (int j = 0; j < referencedSearchAttrs.length; j++) 
								{
									attributes.addAll(Arrays.asList
											(referencedSearchAttrs[j].getAllAttribute()));
								}
								// The referenced object's attributes hang on this attribute, so
								// its text can reach the content area through
								// getReferencedAttributeValue.
								searchAttr.setReferencedAttributeCollection(attributes);
								//clean up memory, since info now stored in referencedSearchAttrs
								referencedAutnRecord.clearAttribute();
								// After clearAttribute, only the referenced paths and refs are
								// merged, so the referenced attributes are not added twice.
								autnRecord.merge(referencedAutnRecord);
							}
						}
					}
				}
			}
		}

		return autnRecord;
	}

	/**
	 * Set up the autonomy content data object with metadata information from the bundle 
	 * @param autnContent autonomy content
	 * @param bundle project item bundle 
	 * @param mo managed object
	 */
	protected void setMetadata(AutonomyContent autnContent, ProjectItemBundle bundle, 
				ManagedObject mo)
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

		// The project id is recorded only on a management DA or CDS.
		if ((ConfigUtil.isMgmtDA() || ConfigUtil.inMgmtCDS()) && bundle.hasParentProjectId())
		{
			data.setProjectId(bundle.getParentProjectId().getId());
		}

		// A missing date is stored as 0, which getMgmtAttributes treats as absent.
		Date publishDate = mo.getPublishDate();
		if (publishDate != null) 
		{
			data.setPublishDate(publishDate.getTime());
		}
		else
		{
			data.setPublishDate(0L);
		}

		Date unpublishDate = mo.getUnpublishDate();
		if (unpublishDate != null) 
		{
			data.setUnpublishDate(unpublishDate.getTime());
		}
		else
		{
			data.setUnpublishDate(0L);
		}
	}

	/**
	 * Obtain a Hashtable of the metadata attributes from an autnContent Object.
	 * Does not include projectId for PDA, includes it for CDS and MgmtDA
	 * @param autnContent Bean for accessing Autonomy indexer
	 */
	protected Hashtable getMgmtAttributes(AutonomyContent autnContent)
	{
		Hashtable attributes = new Hashtable();
		AutonomyContentData data = autnContent.getData();

		String creator = data.getCreator();
		if (creator != null) 
		{
			attributes.put("Creator", creator);
		}

		Date creationTime = data.getCreationTime();
		if (creationTime != null)
		{
			attributes.put("CreationTime", creationTime);
		}

		// 0 is the "no date" value written by setMetadata, so it is left out.
		if (data.hasPublishDate() && data.getPublishDate() != 0L)
		{
			Date publishDate = new Date(data.getPublishDate());
			attributes.put("PublishDate", publishDate);
		}

		if (data.hasUnpublishDate() && data.getUnpublishDate() != 0L)
		{
			Date unpublishDate = new Date(data.getUnpublishDate());
			attributes.put("UnpublishDate", unpublishDate);
		}

		String lastModifier = data.getLastModifier();
		if (lastModifier != null) 
		{
			attributes.put("LastModifier", lastModifier);
		}

		Date lastModTime = data.getLastModTime();
		if (lastModTime != null) 
		{
			attributes.put("LastModTime", lastModTime);
		}

		String lastModComment = data.getLastModComment();
		if (lastModComment != null) 
		{
			attributes.put("LastModComment", lastModComment);
		}

		String lockOwner = data.getLockOwner();
		if (lockOwner != null) 
		{
			attributes.put("LockOwner", lockOwner);
		}

		Date lockTime = data.getLockTime();
		if (lockTime != null)
		{
			attributes.put("LockTime", lockTime);
		}

		// An empty category array still goes in, but formatField writes no lines for it.
		ObjectId[] categoryIds = data.taxonomy();
		if (categoryIds != null) 
		{
			attributes.put("Taxonomy", categoryIds);
		}

		String projectId = data.getProjectId();
		if (projectId != null) 
		{
			attributes.put("PROJECT", projectId);
		}

		return attributes;
	}

	/**
	 * Obtain a Hashtable of attributes from an autnContent Object.
	 * This includes the record id of the contentInstance.
	 * @param contentInstance Content instance
	 * @param autnContent Bean for accessing Autonomy indexer
	 */
	protected Hashtable getMgmtAttributes(ContentInstance contentInstance, 
					AutonomyContent autnContent)
		throws ApplicationException, ValidationException, ConfigException, AuthorizationException
	{
		Hashtable attributes = getMgmtAttributes(autnContent);
		AutonomyContentData data = autnContent.getData();

		//set the vcm reference
		ManagedObjectVCMRef vcmRef = contentInstance.getContentManagementId();
		// This method fills both the attribute table and the record data; the caller commits the
		// record later.
		attributes.put("DREREFERENCE", vcmRef);
		data.setContentManagementId(vcmRef);

		//set the object reference
		ManagedObjectRef ref = contentInstance.getManagedObjectRef();
		data.setObjRef(ref);

		//set the content type		
		ObjectTypeRef typeRef = contentInstance.getObjectTypeRef();
		attributes.put("CONTENT_TYPE", typeRef);
		data.setObjType(typeRef);

		//set the channels and sites
		ChannelRef[] channelRefs = contentInstance.getChannelRefs();
		setChannelsAndSites(channelRefs, attributes, data);

		attributes.put("DREDBNAME", autonomyCfgComp.getContentDB());
		return attributes;
	}

	/**
	 * Obtain a Hashtable of attributes from a contentInstance Object
	 * and retrieve the user attributes at the same time
	 * @param contentInstance Content instance
	 * @param autnContent autonomy content
	 * @param contentBuf aggregates the content of atts marked as isContent
	 * @param lobFilePaths used to hold the paths of files that hold LOB content
	 */
	protected Hashtable getMgmtPlusUserAttributes(ContentInstance contentInstance, 
					AutonomyContent autnContent,
					StringBuffer contentBuf,
					List lobFilePaths)
		throws ApplicationException, ValidationException, ConfigException, AuthorizationException
	{
		Hashtable attributes = getMgmtAttributes(contentInstance, autnContent);

		AutonomyRecordData aRecData = getUserAttributes(contentInstance);

		// Keys are breadcrumb id paths, the same keys constructAttrDefMappingHashtable builds.
		// That is what the containsKey lookup below matches.
		Hashtable userAttributes = aRecData.consolidateAttributes();

		//get AttrDefMaps from cache
		Map attrDefMaps = getContentTypeMappings(
										contentInstance.getObjectTypeRef().getId());

		Enumeration enumeration = userAttributes.keys();
		while (enumeration.hasMoreElements()) 
		{
			String keyId = (String) enumeration.nextElement();
			SearchAttributeData sAttData = (SearchAttributeData)userAttributes.get(keyId);
			// attrDefMaps is null when no mapping was found for the content type. Every attribute
			// of the instance is then skipped.
			if (attrDefMaps == null) 
			{
				if (logger.isDebugEnabled()) 
				{
					logger.debug("The user attribute autonomy mappings of this instance " + 
											contentInstance.getContentManagementId().getId() + 
											" have not been registered with autonomy.");
					logger.debug("This searchable attribute " + 
											sAttData.getAttributeDefinition().getNamePath() +
											" will not be registered with autonomy.");
				}
				continue;
			}
			if (!attrDefMaps.containsKey(keyId)) 
			{
				if (logger.isDebugEnabled()) 
				{
					logger.debug("The user attribute autonomy mapping for " + 
											"searchable attribute " + 
											sAttData.getAttributeDefinition().getNamePath() +
											" of content instance " +
											contentInstance.getContentManagementId().getId() +  
											" has not been registered with autonomy.");
					logger.debug("This searchable attribute " + 
											sAttData.getAttributeDefinition().getNamePath() +
											" will not be registered with autonomy.");
				}
				continue;
			}
			AutonomyAttrDefMapData mapData = (AutonomyAttrDefMapData)attrDefMaps.get(keyId);
			String fieldName = mapData.getFieldName();
			boolean arrayField = mapData.getArrayField();
			boolean contentArea = mapData.getContentArea();
			// LOB mappings carry no field name and only feed the content area.
			if (fieldName != null && (fieldName.trim().length() != 0)) 
			{
				// Array fields keep the raw value so formatField writes one line per element.
				// Other values are flattened into one space-joined string.
				if (arrayField) 
				{
					attributes.put(fieldName, sAttData.getAttributeValue());
				} 
				else 
				{
					attributes.put(fieldName, formatValue(sAttData.getAttributeValue())); 
				}
			}
			if (contentArea) 
			{
				AttributeDefinitionData attrDef = 
							sAttData.getAttributeDefinition().getAttributeDefinition();
				String contentStr = "";
				// File-path and GUID attributes add the text of the referenced object's
				// attributes, not the raw reference.
				if (ContentUtil.isFilePath(attrDef) || ContentUtil.isGUID(attrDef)) 
				{
					contentStr = formatValue(sAttData.getReferencedAttributeValue());
				} 
				else 
				{
					// LOB values reach this branch. They are written to a temp file when
					// AUTOINDEXER_LOB_DIR names a writable directory, and go into contentBuf
					// otherwise.
					boolean lobInMemory = true; //assume for now

					//before searching in memory, check if we want to store in a temp file
					if (lobDirPath != null && lobDirPath.trim().length() > 0) 
					{
						if (logger.isDebugEnabled()) 
						{
							logger.debug(AUTOINDEXER_LOB_DIR + 
											" cfg var declared, so index LOB values after " + 
											"writing them out as files.");
						}

						File lobFile = new File(lobDirPath);
						if (lobFile.exists() && lobFile.isDirectory() && 
									lobFile.canWrite()) 
						{
							try 
							{
								// Example: directory "/tmp" and attribute "body" give the base
								// "/tmp/body". The writer then appends the current millis and the
								// extension.
								String lobFileName = 
									new StringBuffer(lobDirPath).append(File.separator).
											append(attrDef.getName()).toString();
								// A write failure throws ApplicationException, which is caught
								// below, and the value is then kept in memory.
								processLOBContent(sAttData.getAttributeValue(), 
										lobFilePaths, lobFileName);
								// then processLOBContent added LOB content as file path
								lobInMemory = false;
							} catch (ApplicationException ex) 
							{
								// then keep trying to store in memory
							}
						} 
						else
						{
							if (logger.isWarnEnabled()) 
							{
								MsgObject msg = ServerPluggableMsg.getMsgObject(
									"57",
																							lobDirPath);
								logger.warn(msg);
							}
						}
					}
					if (lobInMemory) 
					{
						contentStr = formatValue(sAttData.getAttributeValue());
					}
				}
				// A space follows every contentArea value, even an empty one, so values don't run
				// together. The caller trims the result.
				contentBuf.append(contentStr).append(' ');
			}
		}
		// The referenced paths and GUIDs gathered while walking the attributes are stored on the
		// record. indexContentInstance reads them back to import the referenced files.
		AutonomyContentData data = autnContent.getData();
		data.setReferencedPath(aRecData.getFilePlacementPath());
		data.setReferencedGUID(aRecData.getManagedObjectVCMRef());
		data.setReferencedObjRef(aRecData.getManagedObjectRef());
		return attributes;
	} 

   /**
	* Obtain a list of root channels from an array of channels
	* @param channelRefs The list of channel references
	*/
	protected List getRootChannels(ChannelRef[] channelRefs) 
	throws ApplicationException, ValidationException
	{
		RootChannelUtil su = new RootChannelUtil(channelRefs);
		return su.getRootChannels();
	}

   /**
	* Obtain a set of site ids from an array of channels.
	* @param channelRefs The list of channel references
	*/
	protected Collection getAssociatedSites(ChannelRef[] channelRefs) 
	throws ApplicationException, ValidationException
	{
		long time1 = 0;
		if (logger.isDebugEnabled()) 
		{
			logger.debug("getAssociatedSites...");
			time1 = System.currentTimeMillis();
		}

		HashSet siteSet = new HashSet(channelRefs.length);

		//we're only getting the id and the site
		RequestParameters topRelationOnly = new RequestParameters(true);

		ChannelRef currChRef = null;
		try 
		{
			for (int i = 0; i < channelRefs.length; i++) 
			{
				currChRef = channelRefs[i];
				if (currChRef != null) 
				{
					// Unlike setChannelsAndSites, a channel that can't be found is not skipped
					// here. Only RemoteException is converted.
					Channel channel = currChRef.getChannel(topRelationOnly);
					ChannelData channelData = channel.getData();
					SiteRef siteRef = channelData.getSiteRef();
					if (siteRef != null) 
					{
						siteSet.add(siteRef.getId());
					}
				}
			}
		} 
		catch (RemoteException e) 
		{
			// currChRef is the channel being read when the remote call failed.
			MsgObject mo = ServerPluggableMsg.getMsgObject(
				"54", 
								currChRef.getId());
		    throw ApplicationException.getOne(ASErrorCode.REMOTE_ERROR, currChRef.getId(), mo, e);
		}

		if (logger.isDebugEnabled()) 
		{
			long time2 = System.currentTimeMillis();
			logger.debug("getAssociatedSites took " + 
							(time2 - time1) + " milliseconds to complete");
		}
		return siteSet;
	}

   /**
	* obtain a set of sites from the given channels
	* set the channels and sites attributes 
	* @param channelRefs The list of channel references
	* @param attributes attribute table to fill
	* @param data autonomy content data object
	* @throws ApplicationException, ValidationException
	*/
	protected void setChannelsAndSites(ChannelRef[] channelRefs, Hashtable attributes,
		AutonomyContentData data) 
	throws ApplicationException, ValidationException
	{
		long time1 = 0;
		if (logger.isDebugEnabled()) 
		{
			logger.debug("setChannelsAndSites...# of channels:" + 
																channelRefs.length);
			time1 = System.currentTimeMillis();
		}

		HashSet validChannelSet = new HashSet(channelRefs.length);
		HashSet siteSet = new HashSet(channelRefs.length);

		//we're only getting the id and the site of each channel
		RequestParameters topRelationOnly = new RequestParameters(true);

		ChannelRef currChRef = null;
		try 
		{
			for (int i = 0; i < channelRefs.length; i++) 
			{
				currChRef = channelRefs[i];
				if (currChRef != null) 
				{
					try 
					{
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
						//the referenced channel may have been deleted;
						//skip it and log a warning message
						if (!ASErrorCode.FINDER_ERROR.equals(ae.getErrorCode()))
						{
							// Only a finder error, taken to mean a deleted channel, is skipped
							// with a warning. Other application errors propagate.
							throw ae;
						}
						if (logger.isWarnEnabled()) 
						{
							MsgObject mo = ServerPluggableMsg.getMsgObject(
								"60", 
														currChRef.getId());
							logger.warn(mo);
						}
					} 
				}
			}

		} 
		catch (RemoteException e) 
		{
			MsgObject mo = ServerPluggableMsg.getMsgObject(
				"54", 
								currChRef.getId());
		    throw ApplicationException.getOne(ASErrorCode.REMOTE_ERROR, currChRef.getId(), mo, e);
		}

		// The set drops duplicate channels. The array order follows the set, not the input.
		ChannelRef[] validChannelRefs = 
			(ChannelRef[])validChannelSet.toArray(new ChannelRef[validChannelSet.size()]);
		attributes.put("Channel", validChannelRefs); 

		//set the channels and sites on the autnContentData object
		data.setChannel(validChannelRefs);

		attributes.put("Site", 
			(String[])siteSet.toArray(new String[siteSet.size()]));

		if (logger.isDebugEnabled()) 
		{
			long time2 = System.currentTimeMillis();
			logger.debug("setChannelsAndSites took " + 
							(time2 - time1) + " milliseconds to complete");
		}
	}

   /**
	* Get the array of category ids associated with a content instance
	* @param bundle project item bundle 
	*/
	protected ObjectId[] getAssociatedCategories(ProjectItemBundle bundle) 
	{
		// There is one id per association, in order. No associations give an empty array.
		Association[] assoc = bundle.getAssociationList();
		ObjectId[] categories = new ObjectId[assoc.length];
		for (int i = 0; i < assoc.length; i++) 
		{
			categories[i] = assoc[i].getCategoryId();
		}
		return categories;
	}     

	//
	// Methods to support building of indexable field strings
	//

   /**
	* From a name-value pair, build the indexable representation of that pair as a string
	* @param key the field name
	* @param value the field value
	*/
	protected String formatField(String key, Object value) 
	{
		StringBuffer fieldBuf = new StringBuffer(64);

		// An empty array writes no lines at all.
		if ((value) instanceof Object[]) 
		{
			Object[] objectArray = (Object[])value;
			// About 64 characters are reserved per element. Example: 3 elements reserve 192.
			fieldBuf.ensureCapacity(objectArray.length << 6);
			for (int i = 0; i < objectArray.length; i++)
			{
				fieldBuf.append("#DREFIELD ").append(key).append('_').
						append(i).append("=\"");
				fieldBuf.append(toSingleLine(formatValue((objectArray[i])))).append('"').
					append(newLine);
			}
		}
		else 
		{
			fieldBuf.append("#DREFIELD ").append(key).append("=\"");
			fieldBuf.append(toSingleLine(formatValue((value)))).append('"').append(newLine);
		}
		return fieldBuf.toString();
	}

   /**
	* Fold line breaks in a field value into spaces so the value stays on its field line
	* @param value the formatted field value
	*/
	private static String toSingleLine(String value)
	{
		// A line break in a value would start a new stub line and cut the field short.
		return value.replace('\r', ' ').replace('\n', ' ');
	}

   /**
	* Convert an attribute value to a string
	* @param attrVal the attribute value
	*/
	protected String formatValue(Object attrVal) 
	{
		if (attrVal == null) return "";

		// Nested arrays are flattened recursively, space-joined and trimmed. Example: ["a", null,
		// "b"] gives "a  b", because null becomes "" between the two spaces.
		if (attrVal instanceof Object[]) 
		{
			Object[] objs = (Object[])attrVal;
			StringBuffer strBuf = new StringBuffer(objs.length << 6);

			for (int i = 0; i < objs.length; i++)
				strBuf.append(formatValue(objs[i])).append(' ');

			return strBuf.toString().trim();
		}

		// Dates are written as epoch milliseconds. Example: new Date(1000) gives "1000".
		if (attrVal instanceof Date) 
		{
			Date date = (Date)attrVal;
			long timeInMillis = date.getTime();
			return String.valueOf(timeInMillis);
		}

		// The bytes are decoded with the platform default charset.
		if (attrVal instanceof byte[]) 
		{
			byte[] blob = (byte[])attrVal;
			return new String(blob);
		}

		if (attrVal instanceof char[]) 
		{
			char[] clob = (char[])attrVal;
			return new String(clob);
		}

		// The object's own id is written, not its toString().
		if (attrVal instanceof ExtensibleApplicationObject)
		{
			ExtensibleApplicationObject extObj = (ExtensibleApplicationObject)attrVal;
			return extObj.getId().getId();
		}

		if (attrVal instanceof ManagedObjectVCMRef) 
		{
			ManagedObjectVCMRef vcmRef = (ManagedObjectVCMRef)attrVal;
			return vcmRef.getId();
		}

		if (attrVal instanceof ExtensibleApplicationObjectRef) 
		{
			ExtensibleApplicationObjectRef eRef = (ExtensibleApplicationObjectRef)attrVal;
			return eRef.getId();
		}

		if (attrVal instanceof GUID) 
		{
			GUID guid = (GUID)attrVal;
			return guid.getId();
		}

		return attrVal.toString();
	}

   /**
	* Write a LOB attribute value out as one or more files and add their
	* paths to lobFilePaths. Array values are written one file per element.
	* @param attrVal the LOB attribute value
	* @param lobFilePaths holds lob file paths
	* @param lobFileName base name of the files to write
	*/
	protected void processLOBContent(Object attrVal, List lobFilePaths,
		String lobFileName) 
	throws ApplicationException 
	{
		//first process attrVal as appropriate
		if (attrVal == null) 
		{
			return;
		}

		if (attrVal instanceof Object[]) 
		{
			Object[] objs = (Object[])attrVal;
			for (int i = 0; i < objs.length; i++)
			{
				// Example: base "/tmp/body" with 2 elements gives "/tmp/body_0" and "/tmp/body_1"
				// before the timestamp and extension are added.
				processLOBContent(objs[i], lobFilePaths, 
					    new StringBuffer(lobFileName).append("_").append(i).toString());
			}
		} 
		else if (attrVal instanceof byte[]) 
		{
			byte[] blob = (byte[])attrVal;
			lobFilePaths.add(WriteOutBLOB(blob, lobFileName));
		} 
		else 
		{
			// Anything that is not byte[] (String, char[] or another object) goes to a CLOB file.
			lobFilePaths.add(WriteOutCLOB(attrVal, lobFileName));
		}
	}

	/**
	* Helper function to get a connection to a Autonomy server
	* @param host the host name
	* @param port the port
	* returns a connection to a Autonomy server
	*/
	private aciObject getAutonomyConnection(String host,String port)
		throws ConfigException
	{
		aciObject connection = aci.aciObjectCreate(1);
		// UTF-8 is used both for sending and for reading responses.
		connection.paramSetString("ACIO SENDENCODING","utf-8");
		connection.paramSetString("ACIO ENCODING","utf-8");
		connection.paramSetString("ACIO HOST", host);
		connection.paramSetString("ACIO PORT", port); 
		// Timeout and retries come from config strings, so a non-integer value throws
		// NumberFormatException.
		connection.paramSetInt("ACIO TIMEOUT", 
											Integer.parseInt(autonomyCfgComp.getCxnTimeOut()));
		connection.paramSetInt("ACIO RETRIES",
								Integer.parseInt(autonomyCfgComp.getCxnRetries())); 
		return connection;
	}

	/**
	* Helper function to get a connection to the Autonomy DRE for indexing
	* returns a connection to the Autonomy DRE index port
	*/
	protected aciObject getIndexConnection()
	throws ApplicationException, ConfigException
	{
		return getAutonomyConnection(autonomyCfgComp.getDREHost(), 
																	 autonomyCfgComp.getIndexPort());
	}

	/**
	* Helper function to get a connection to the autoindexer server
	* returns a connection to the Autonomy autoindexer server
	*/
	protected aciObject getAutoIndexerConnection()
		throws ApplicationException, ConfigException 
	{
		// Re-use the cached connection, else create a new one

		if (indexerConnection == null)
		{
			// The connection is created once and reused by every import until
			// resetIndexerConnection clears it.
			indexerConnection = getAutonomyConnection (autonomyCfgComp.getAutoIndexerHost(), 
														autonomyCfgComp.getAutoIndexerPort());
		}

		//accept lenient HTTP responses from the autoindexer
		indexerConnection.allowSlackHTTP();

		return indexerConnection;
	} 

	/**
	* Reset the connection to the autoindexer server
	* returns a connection to the Autonomy autoindexer server
	*/
	protected aciObject resetIndexerConnection()
	throws ApplicationException, ConfigException 
	{
		indexerConnection =null;

		//wait a short amount of time before attempting to reestablish a connection
		try 
		{
			// There is a 100 ms pause before reconnecting; an interruption only shortens it.
			Thread.sleep(100);
		} 
		catch (InterruptedException e) 
		{
			//no problem, it doesn't hurt to establish the new connection a bit early
		}
		getAutoIndexerConnection();
		if (logger.isDebugEnabled()) 
		{
			if (indexerConnection.isAlive() ) 
			{
				logger.debug("AutoIndexer connection reset");
			} 
			else 
			{
				logger.debug("AutoIndexer connection not available");
			}
		}
		return indexerConnection;
	}

   /**
	* Add an attribute definition to the array of ApplicationObject path
	* @param breadCrumbPath An array of ApplicationObject path 
	* @param attrDef attribute definition data
	*/
	protected ApplicationObjectData[] addAttributeDefinitionBreadCrumbs(ApplicationObjectData[] breadCrumbPath,
							  AttributeDefinitionData attrDef) 
	{
		// The attribute definition's parent must be a RelationData, or the cast throws.
		RelationData parentRelation = (RelationData)attrDef.getParentData();
		ApplicationObjectData[] parentRelationBc = 
			addRelationBreadCrumbs(breadCrumbPath, parentRelation);
		ArrayList breadCrumbList = new ArrayList(Arrays.asList(parentRelationBc));
		breadCrumbList.add(attrDef);
		return (ApplicationObjectData[])breadCrumbList.toArray(
			                 new ApplicationObjectData[breadCrumbList.size()]);
	}

   /**
	* Add a relation and its parent relations to the array of ApplicationObject path
	* @param breadCrumbPath An array of ApplicationObject path 
	* @param relation relation data
	*/
	protected ApplicationObjectData[] addRelationBreadCrumbs(ApplicationObjectData[] breadCrumbPath,
						  RelationData relation) 
	{
		ArrayList breadCrumbList = new ArrayList(Arrays.asList(breadCrumbPath));
		int pos = breadCrumbList.size();
		String parentRelationLink = null;
		// Parent relations are looked up on the object type of the starting relation.
		ObjectTypeData objectType = (ObjectTypeData)relation.getParentData();      
		while (true) 
		{
			// Each parent is inserted at the same position, ahead of the relation just added, so
			// the path reads from the root relation down. Example: C under B under A, with path
			// [X], gives [X, A, B, C].
			breadCrumbList.add(pos, relation);
			parentRelationLink = relation.getParentRelation();
			if (parentRelationLink == null) 
			{
				break;
			}
			relation =objectType.getRelation(parentRelationLink);
		}
		return (ApplicationObjectData[])breadCrumbList.toArray(
					                  new ApplicationObjectData[breadCrumbList.size()]);
	}

   /**
	* Index file into autonomy
	* @param staticFile a static file
	* @param filePath the file path of the static file to index
	* @param attributes attribute table to pass to autoindexer
	*/
	protected void indexFile(StaticFile staticFile, String filePath, 
									Hashtable attributes) 
	throws ApplicationException, ValidationException, ConfigException, AuthorizationException 
	{
		if (logger.isDebugEnabled()) 
		{
			logger.debug("Index file " + filePath);
		}

		indexItem(attributes, filePath, true, true, true);

		if (logger.isDebugEnabled()) 
		{
			logger.debug("Done indexing file " + filePath);
		}
	} 

	/**
	* Collect the searchable user attributes of the related objects of an IRelatedAttribute 
	* @param breadCrumbPath An array of ApplicationObject path 
	* @param seenObjects array of managed object ids already processed
	* @param relation The IRelatedAttribute javabean
	*/
	protected AutonomyRecordData getRelatedUserAttributes(
		ApplicationObjectData[] breadCrumbPath,
		ArrayList seenObjects, IRelatedAttribute relation)
	throws ApplicationException 
	{
		AutonomyRecordData autnRecord = new AutonomyRecordData();

		String[] relationNames = relation.getRelationNames();
		for (int i = 0; i < relationNames.length; i++) 
		{
			AttributedObject[] attributedObj= 
				relation.getRelations(relationNames[i]);
			for (int j = 0; j < attributedObj.length; j++) 
			{
				AutonomyRecordData tmpAutnRecord = null;
				// prevent recursion loops
				if (!seenObjects.contains(attributedObj[j].getRelationId().getId())) 
				{
					// This guard is keyed by relation id and shares the list with content
					// management ids.
					seenObjects.add(attributedObj[j].getRelationId().getId());
					tmpAutnRecord = getUserAttributes(breadCrumbPath, 
											seenObjects, attributedObj[j]);
					autnRecord.merge(tmpAutnRecord); 
				}
			}
		}
		return autnRecord;
	}

	/**
	 * Obtain a Hashtable of attributes from an autnContent Object.
	 * This includes the record id of the staticFile.
	 * @param staticFile Static file
	 * @param filePath file path 
	 * @param autnContent Bean for accessing Autonomy indexer
	 */
	protected Hashtable getMgmtAttributes(StaticFile staticFile, String filePath,
					AutonomyContent autnContent)
	throws ApplicationException, ValidationException, ConfigException, AuthorizationException 
	{
		Hashtable attributes = getMgmtAttributes(autnContent);
		AutonomyContentData data = autnContent.getData();

		ManagedObjectVCMRef vcmRef = staticFile.getContentManagementId();
		attributes.put("DREREFERENCE", vcmRef);
		data.setContentManagementId(vcmRef);

		data.setObjType(staticFile.getObjectTypeRef());
		data.setObjRef(staticFile.getManagedObjectRef());

		//set the placement path of the file
		String placementPath = staticFile.getStaticFileData().getPlacementPath();
		attributes.put("PlacementPath", placementPath);
		data.setPlacementPath(placementPath);
		data.setFilePath(filePath);

		//set the channels
		ChannelRef[] channelRefs = staticFile.getChannelRefs();
		// Channel refs are stored here as given, without the filtering that setChannelsAndSites
		// does.
		attributes.put("Channel", channelRefs);
		data.setChannel(channelRefs);

		//get the sites associated with this file
		Collection sites = getAssociatedSites(channelRefs);
		attributes.put("Site", (String[])sites.toArray(new String[sites.size()]));

		attributes.put("DREDBNAME", autonomyCfgComp.getStaticFileDB());

		return attributes;
	}

   /**
	* Get the autonomy content object the given content management id
	* If it does not exist, a new autonomy content object is created
	* @param vcmRef Reference to a content management id
	*/
	protected AutonomyContent getAutonomyContent(ManagedObjectVCMRef vcmRef) 
	throws ApplicationException, ValidationException 
	{
		if (logger.isDebugEnabled()) 
		{
			logger.debug("Retrieving AutonomyContentReg for vcmId: "+ vcmRef.getId());
		}
		// get the AutonomyContentReg entry for the given vcmRef
		AutonomyContent autnContent = AutonomyContent.findByContentManagementId(vcmRef);

		if (autnContent == null) 
		{
			autnContent = new AutonomyContent();
			logger.debug("No AutonomyContentReg found");
		}
		return autnContent;
	}

   /**
	* This method returns a map of AutonomyAttrDefMap objects 
	* for the specified content type.
	* @param id Content Type id	
	*/
	protected Map getContentTypeMappings(String id) 
	throws ValidationException, ApplicationException 
	{
		Hashtable attrMappings = new Hashtable();
		// The cache is static and shared by all instances. The first lookup for a type loads from
		// the database and caches the result, even when nothing was found. The entry stays until
		// registerContentType or unregisterContentType changes it.
		if (!getContentTypeMappings().containsKey(id)) 
		{
			//try get the mapping 
			ContentTypeRef contentTypeRef = new ContentTypeRef(id);
			attrMappings = AutonomyContentTypeMap.
				findAttrDefMappingHashtableByObjectType(
					contentTypeRef);
			getContentTypeMappings().put(id, attrMappings);
		} 
		else 
		{
			attrMappings = 
				(Hashtable)getContentTypeMappings().get(id);
		}

		return attrMappings;
	}

   /**
	* Adds a content type to a hashtable
	* @param ctMap autonomy content type map
	*/
	protected void cacheContentTypeMappings(AutonomyContentTypeMap ctMap)
	{
		Hashtable attrDefMap = constructAttrDefMappingHashtable(ctMap);
		String ctId = ctMap.getData().getObjectTypeId().getId();
		getContentTypeMappings().put(ctId, attrDefMap);
	}

   /**
	* Removes a content type from a hashtable
	* @param id the key of the cached mapping
	*/
	protected void removeContentTypeMappings(String id)
	{
		// remove from hashtable
		getContentTypeMappings().remove(id);
	}

   /**
	* Creates a hashtable of fully qualified bread crumb path ->
	* attribute definition for easy lookups 
	* @param contentTypeMap
	*/
	protected static Hashtable constructAttrDefMappingHashtable(
					AutonomyContentTypeMap contentTypeMap)
	{
		Hashtable hashtable = new Hashtable();

		AutonomyContentTypeMapData data = contentTypeMap.getData();
		for (Enumeration enumeration = data.enumerateAttrDefMap(); 
						enumeration.hasMoreElements();) 
		{
			AutonomyAttrDefMapData attrDefData = 
				(AutonomyAttrDefMapData)enumeration.nextElement();
			AttrDefBreadCrumbPathData attrDefPath = attrDefData.getAttrDefBreadCrumbPath();
			// A missing path is replaced by an empty one so an id path can still be read.
			if (attrDefPath == null) 
			{
				attrDefPath = new AttrDefBreadCrumbPathData();
			}
			String idPath = attrDefPath.getBreadCrumbIdPath();
			// A later entry with the same id path replaces an earlier one.
			hashtable.put(idPath, attrDefData);
		} 

		return hashtable;
	}

	protected HashMap getContentTypeMappings()
	{
		// This guards against the static field having been set to null.
		if(null == contentTypeMappings)
		{
			contentTypeMappings = new HashMap();
		}
		
		return contentTypeMappings;
	}

	protected void commitAutonomyContent(AutonomyContent ac)
	throws ApplicationException, ValidationException, AuthorizationException 
	{
		try 
		{
			ac.commit();
		}
		catch (ApplicationException ae)
		{
			// Only a LockNotGrantedException somewhere in the cause chain is retried. There is one
			// 3-second wait and one more commit, whose failure propagates.
			if (bRecoverableException(ae))
			{
				logger.debugInfo("recoverable: Autonomy search registration couldn't get lock, "
											+ "will wait and retry one time.");
				try
				{
					// Thread.sleep is static, so this pauses the current thread.
					Thread.currentThread().sleep(3000L);
				}
				catch (Exception exc)
				{
				}
				ac.commit();
			}
			else
			{
				throw ae;
			}
		}
	}

	private boolean bRecoverableException(ApplicationException ae)
	{
		Throwable t = ae.getCausedByException();
		while (t != null)
		{
			if (t instanceof LockNotGrantedException)
			{
				return true;
			}
			// The chain is followed only through VgnException causes; a cause of any other type
			// ends the search.
			if (t instanceof VgnException)
			{
				t = ((VgnException)t).getCausedByException();
			}
			else
			{
				t = null;
			}
		}
		return false;
	}

	private String WriteOutBLOB(byte[] blob, String lobFileName) 
	throws ApplicationException
	{
		long time1 = 0;
		if (logger.isDebugEnabled()) 
		{
			logger.debug("Writing out the LOB value as a file");
			time1 = System.currentTimeMillis();
		}

		BufferedOutputStream os = null;
		// Example: base "/tmp/body" at millis 12345 gives "/tmp/body12345.BLOB". indexItem uses
		// the suffix to recognise LOB temp files.
		String fileName =new StringBuffer(lobFileName).append((new Date()).getTime()).
				append(LOB_FILE).toString();
		try
		{
			os = new BufferedOutputStream(new FileOutputStream(fileName));
			os.write(blob);
			os.flush();
		}
		catch (IOException ioe)
		{
			MsgObject msg = ServerPluggableMsg.getMsgObject("58", fileName);
			if (logger.isWarnEnabled())
			{
				logger.warn(msg, ioe);
			}
			// The IOException goes to the warning log. The thrown exception makes
			// getMgmtPlusUserAttributes keep the value in memory.
			throw ApplicationException.getOne(ASErrorCode.AUTONOMY_ERROR, this, msg);
		}
		finally 
		{
			if (os != null) 
			{
				try 
				{
					os.close();
				} 
				catch (IOException ioe)
				{
					//don't have to deal with this exception
				}
			}
		}

		if (logger.isDebugEnabled()) 
		{
			long time2 = System.currentTimeMillis();
			logger.debug("Finished writing out the LOB value as a file. It took "  
				+ (time2 - time1) + " milliseconds to write file " + fileName);
		}
		return fileName;
	}

	private String  WriteOutCLOB(Object attrVal, String lobFileName) 
	throws ApplicationException
	{
		long time1 = 0;
		if (logger.isDebugEnabled())
		{
			logger.debug("Writing out the LOB value as a file");
			time1 = System.currentTimeMillis();
		}

		BufferedWriter bw = null;
		String fileName = new StringBuffer(lobFileName).append((new Date()).getTime()).
				append(CLOB_FILE).toString();
		try
		{
			// FileWriter writes with the platform default charset.
			FileWriter fw = new FileWriter(new File(fileName));
			bw = new BufferedWriter(fw);

			if (attrVal instanceof String)
			{
				bw.write((String)attrVal);
			}
			else if (attrVal instanceof char[])
			{
				char[] clob = (char[])attrVal;
				bw.write(clob);
			}
			else // Object -- just write out the string value
			{
				bw.write(attrVal.toString());
			}
			bw.flush();
		}
		catch (IOException ioe)
		{
			MsgObject msg = ServerPluggableMsg.getMsgObject("58", fileName);
			if (logger.isWarnEnabled())
			{
				logger.warn(msg, ioe);
			}
			throw ApplicationException.getOne(ASErrorCode.AUTONOMY_ERROR, this, msg);
		}
		finally 
		{
			if (bw != null) 
			{
				try 
				{
					bw.close();
				} 
				catch (IOException ioe)
				{
					//don't have to deal with this exception
				}
			}
		}

		if (logger.isDebugEnabled()) 
		{
			long time2 = System.currentTimeMillis();
			logger.debug("Finished writing out the LOB value as a file. It took " 
				+ (time2 - time1) + " milliseconds to write file " + fileName);
		}
		return fileName;
	}

   /**
	* Removes the file that holds the LOB attribute value from the file system
	* @param  filename name of the file storing the LOB attribute value
	*/
	private void deleteLOBFile(String filename)
	{
		File lobTempFile = new File(filename);
		if (lobTempFile.exists())
		{
			lobTempFile.delete();
		}
		if (logger.isDebugEnabled()) 
		{
			logger.debug("Successfully deleted the file " + filename + " created for LOB attribute.");
		}
	}

   /**
	* Replace an item from autonomy
	* @param attributes Name -> Object hashtable
	* @param vcmRef Reference to a record
	*/
	protected int replaceItem( 
						Hashtable attributes,
						ManagedObjectVCMRef vcmRef )
		throws ApplicationException, ConfigException 
	{
		long time1 = 0;
		// Construct the replace command body below 
		StringBuffer commandBody = new StringBuffer(4096);
		// Example body for id "abc" with Site=["s1"]: "#DREDOCREF abc", "#DREFIELDNAME Site_0",
		// "#DREFIELDVALUE s1", "#DREENDDOC", "#DREENDDATA".
		commandBody.append(new StringBuffer("#DREDOCREF ").append(vcmRef.getId()).append(newLine).toString());

		Enumeration enumeration = attributes.keys();
		while (enumeration.hasMoreElements()) 
		{
			String key = (String) enumeration.nextElement();                
			Object value = attributes.get(key);
			commandBody.append(formatReplaceField(key, value));
		}
		commandBody.append("#DREENDDOC").append(newLine);
		commandBody.append("#DREENDDATA");
		if (logger.isDebugEnabled())
		{
			logger.debug("Command body " + commandBody);
		}
		aciObject acioReplace = aci.aciObjectCreate(2);
		acioReplace.paramSetString("ACIO COMMAND", "/DREREPLACE" );
		acioReplace.paramSetBool("ACIO METHOD", true);
		acioReplace.paramSetString("ACIO IDXDATA", commandBody.toString());

		//execute the replace command
		if (logger.isDebugEnabled())
		{
			logger.debug("Executing replace command: " +
									acioReplace.toString());
			time1 = System.currentTimeMillis();
		}
		// The replace goes to the DRE index port, bypassing the autoindexer.
		aciObject acioResponse = getIndexConnection().aciObjectExecute( acioReplace );

		if (acioResponse == null)
		{
			MsgObject msg = ServerPluggableMsg.getMsgObject("6");
			throw ApplicationException.getOne(ASErrorCode.AUTONOMY_ERROR, this, msg);
		}

		int indexId = AutonomyUtil.getIndexIdFromResponse(acioResponse);
		// A negative id is logged, not thrown. 0 is logged neither as success nor as error.
		if (indexId < 0) 
		{
			MsgObject mo = ServerPluggableMsg.getMsgObject(
				"55", "DRE", new Integer(indexId));
			logger.error(mo);
		}
		if (logger.isDebugEnabled()) 
		{
			if (indexId > 0) 
			{
				//log about the successfully queued command to the dre
				logger.debug("Successfully queued the replace command " +
					"into autonomy dre with index id: " + indexId);
			}

			logger.debug("Done replacing item " + vcmRef.getId());
			long time2 = System.currentTimeMillis();
			logger.debug("Time taken for replace = " + (time2 - time1) + " (ms) ");

		}
		return indexId;
	}

   /**
	* From a name-value pair, build the indexable representation of that pair as a string
	* for replacing fields within a stub file
	* @param key the field name
	* @param value the field value
	*/
	protected String formatReplaceField(String key, Object value) 
	{  
		StringBuffer fieldBuf = new StringBuffer(64);
		if ((value) instanceof Object[]) 
		{
			Object[] objectArray = (Object[])value;
			fieldBuf.ensureCapacity(objectArray.length << 6);
			for (int i = 0; i < objectArray.length; i++)
			{
				fieldBuf.append("#DREFIELDNAME ");
				fieldBuf.append(key).append('_').append(i).append(newLine);

				//add the value field
				fieldBuf.append("#DREFIELDVALUE ");
				fieldBuf.append(toSingleLine(formatValue((objectArray[i])))).append(newLine);
			}
		}
		else 
		{
			fieldBuf.append("#DREFIELDNAME ").append(key).append(newLine);
			fieldBuf.append("#DREFIELDVALUE ").append(toSingleLine(formatValue((value)))).append(newLine);
		}
		return fieldBuf.toString();
	}
}
