package com.garderen.as.endpoints.vctd;

import com.garderen.as.client.common.AsObjectType;
import com.garderen.as.client.common.AttributeData;
import com.garderen.as.client.common.StaticFileData;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.common.ref.ObjectTypeRef;
import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ContentType;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.ObjectOpener;
import com.garderen.as.client.javabean.ObjectType;
import com.garderen.as.client.javabean.Site;
import com.garderen.as.client.javabean.StaticFile;
import com.garderen.as.client.sdo.ManagedObjectMetaData;
import com.garderen.as.common.pluggable.PluggableInterfaceFactory;
import com.garderen.as.config.ConfigUtil;
import com.garderen.as.config.component.AppSvcsComponent;
import com.garderen.as.endpoints.search.SearchTaskRegistrar;
import com.garderen.as.server.event.AsCategoryAssociationEvent;
import com.garderen.as.server.event.AsEvent;
import com.garderen.as.server.event.AsEventManager;
import com.garderen.as.server.event.AsFileDeploymentEvent;
import com.garderen.as.server.event.AsJobDeploymentEvent;
import com.garderen.as.server.event.AsManagedObjDeploymentEvent;
import com.garderen.as.server.event.AsTaxonomyDeploymentEvent;
import com.garderen.cms.client.common.Association;
import com.garderen.cms.client.common.CMSObjectBundle;
import com.garderen.cms.client.common.DeployInfo;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.ProjectItemBundle;
import com.garderen.cms.client.common.RecordItemBundle;
import com.garderen.cms.client.common.RecordProp;
import com.garderen.cms.client.common.StaticFileBundle;
import com.garderen.cms.client.common.TaxonomyBundle;
import com.garderen.cms.client.msg.deployment.DeploymentMsgBody;
import com.garderen.cms.config.component.CDSComponent;
import com.garderen.cms.config.component.DAComponent;
import com.garderen.cms.deployment.epagent.dagent.DeploymentItem;
import com.garderen.cms.deployment.epagent.dagent.RSCacheEntry;
import com.garderen.cms.deployment.epcommon.dacommon.DAUtil;
import com.garderen.cms.endpoints.IDeploymentItemContext;
import com.garderen.cms.endpoints.vctd.DeploymentHandlerBase;
import com.garderen.cms.endpoints.vctd.IDeployerConfig;
import com.garderen.cms.endpoints.vctd.IDeploymentNotification;
import com.garderen.cms.endpoints.vctd.IHandlerComponent;
import com.garderen.cms.endpoints.vctd.IHandlerContext;
import com.garderen.cms.endpoints.vctd.IUpdateMonitors;
import com.garderen.config.client.common.ConfigException;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.IFaultTolerant;
import com.garderen.util.ITransactional;
import com.garderen.util.MsgObject;
import com.garderen.util.Transaction;

import java.rmi.RemoteException;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;

/**
 *   This class listens for new object deployments or updates and publishes events for the
 *   classes that add or edit entries in the search index table.
 **/
public class AppServiceHandler extends DeploymentHandlerBase implements IDeploymentNotification,
		IFaultTolerant, ITransactional {
	private static ContextLogger logger = LoggingManager.getContextLogger(AppServiceHandler.class);

	/**
	 * These fields are static, so resync state is shared by every handler instance.
	 */
	private static boolean mInResync = false;
	private static String mCurrResyncID = null;
	/**
	 * These tables are emptied, in this order, when a new resync starts.
	 */
	private String[] tables = { "vgnAsAtmyContent",
				    "vgnAsAtmyContentObjRef",
					"vgnAsAtmyContentReferencedPath",
					"vgnAsAtmyContentReferencedGUID",
					"vgnAsAtmyContentReferencedObj",
					"vgnAsAtmyContentChannel",
					"vgnAsAtmyContentTaxonomy"};

	private AppSvcsComponent mAsComp;

	// id of the job currently being deployed
	private static String mJobId = null;

	/**
	 * Being synchronized, this makes concurrent items on this handler wait until truncation and
	 * the search reset finish.
	 */
	private synchronized void handleResync(String resyncID) {
		logger.debug("handleResync resyncId=" + resyncID);

		if (resyncID == null) {
			mInResync = false;
			mCurrResyncID = null;

			return;
		}

		// Truncation runs once per resync, on the first item carrying a new resync id. Later items
		// with the same id skip it. A null id ends the resync above, so the next non-null id
		// clears again. mCurrResyncID is non-null whenever mInResync is true, so equals never sees
		// null.
		if (!mInResync || !mCurrResyncID.equals(resyncID)) {
			logger.debug("Full resync, clearing search indexes...");

			mInResync = true;
			// State is set before truncating, so a failed truncation is not retried for the rest
			// of this resync.
			mCurrResyncID = resyncID;
			Connection conn = null;
			try {
				conn = ConfigUtil.getASConnection();
				for (int i = 0; i < tables.length; i++) {
					Statement stmt = null;
					try {
						stmt = conn.createStatement();

						if(logger.isDebugEnabled()) logger.debug("Truncating table: " + tables[i]);

						// Each table gets its own statement. A failure is logged and the loop goes
						// on to the next table.
						stmt.execute("truncate table " + tables[i]);
					} catch (SQLException e) {
						// it's ok to fail here, need to resync all since something is wrong.
						if(logger.isDebugEnabled()) logger.debug("*** Failed to truncate table: " + tables[i]);
					}
					finally {
						if (stmt != null) {
							try {stmt.close();} catch (SQLException ignore) { }
						}
					}
				}

				// Commit only when the connection is not in auto-commit mode. On a commit failure
				// the work is rolled back, and the resync still counts as started.
				try {
					if (!conn.getAutoCommit())
						conn.commit();
				} catch (SQLException e) {
					logger.debug("Failed to commit table truncations");

					try {conn.rollback();} catch (SQLException ignore){}
				}
			} catch (ConfigException e) {
				if(logger.isDebugEnabled()) logger.debug("Resync failed", e);
			}
			finally {
				 if (conn != null) {
					 try {conn.close();} catch (SQLException ignore) { }
				 }
			}

			// The search engine reset runs even when the database truncation failed, and only when
			// search is configured.
			try {
				if (ConfigUtil.getASComponent().isSearchConfigured())
				  PluggableInterfaceFactory.getSearchAdmin().reset();
			} catch (Exception e) {
				logger.debug("Could not clear indexes in Search Engine database");
			}
		}
	}


    @Override
    public boolean initialize(IDeployerConfig config, IHandlerComponent handler, IUpdateMonitors monitors) {
    	if(logger.isDebugEnabled()) logger.debug("Initializing AppServiceHandler...");

    	// The base result is returned unless a ConfigException below makes initialization
    	// fail.
    	boolean retCode = super.initialize(config, handler, monitors);

    	//------------------------------------------------------------
    	//  Create the AppSvcsComponent
    	//------------------------------------------------------------
    	try {
    		if(logger.isDebugEnabled()) logger.debug("DA Config Id : " + config.getConfigId());

    		DAComponent daComp = new DAComponent(config.getConfigId(), config.getIConfigSpace());

    		CDSComponent cdsComp = daComp.getCDSComponent();

    		if(logger.isDebugEnabled()) logger.debug("CDS Component object : " + cdsComp);

            mAsComp = (AppSvcsComponent)
                        AppSvcsComponent.getAppSvcsComponent(cdsComp);

            // ConfigUtil must be initialized before getASComponent and getASConnection are used,
            // here and in every later processItem call.
            ConfigUtil.initialize(config.getConfigFile(), mAsComp.getConfigId());

            // Event dispatch needs AsEventManager initialized; cleanup() releases it again.
            AsEventManager.initialize();

            //  Background task framework (that supports search)
            if (ConfigUtil.getASComponent().isSearchConfigured())
              SearchTaskRegistrar.getInstance().start(mAsComp.getWorkingDirectory());
		} catch (ConfigException cfg) {
			logger.debug("AppServiceHandler failed to initialize config space");
			retCode = false;
		}

    	if(logger.isDebugEnabled()) logger.debug("Initializing AppServiceHandler Done");

    	return retCode;
	}

	@Override
	public void cleanup() {
		AsEventManager.cleanup();

		mAsComp = null;

		if(logger.isDebugEnabled()) logger.debug("Closing down AppServiceHandler...Done");
	}

	/**
	 *  This method is responsible for processing deployed items. It extracts the
	 *  deployed information and delivers it via a custom AS event so any third party
	 *  can register and capture this information.
	 */
	@Override
	public int processItem(IHandlerContext hContext,
	    						IDeploymentItemContext itemContext) {
		logger.debug("ProcessItem... in AppServiceHandler");

		// if full resync starting, clear search indexes
		this.handleResync(itemContext.getResyncId());

		// The resync check above runs before the body is read, so clearing happens even for an
		// item that fails here.
		DeploymentMsgBody msgContent = getMessageContent(itemContext);
		if (msgContent == null) {
			logger.debug("AppServiceHandler.processItem(): Failed to get Deployment Message Body");

			itemContext.setErrorString("Message content in request was NULL");
			// 0 marks success and 1 marks failure; the error text travels on the item context.
			return 1;
		}

		int ret = 0;

		try {
			// Items of any other bundle type pass with status 0 and fire no event.
			CMSObjectBundle newBundle = msgContent.getNewBundle();

			// determine the deployed item type
			if (newBundle instanceof RecordItemBundle) {
				processManagedObject(itemContext, msgContent);
			} else if (newBundle instanceof StaticFileBundle) {
				processFile(itemContext, msgContent);
			} else if (newBundle instanceof TaxonomyBundle) {
				processTaxonomy(itemContext, msgContent);
			} else {
				if(logger.isDebugEnabled()) {
					logger.debug("AppServiceHandler.processItem(): New bundle is of type: "
							+ newBundle.getClass().getName());

					logger.debug("Unknown bundle type, not being handled");
				}
			}
		} catch (Exception e) {
			if(logger.isDebugEnabled()) {
				logger.debug("ProcessItem encountered an error", e);
				logger.debug("Stack Trace: \n" + DAUtil.stackTrace(e));
			}
			// Every exception from the per-type processing is reported as an item failure instead
			// of propagating. That includes SQL failures and the RuntimeException from the
			// TrojanHorse test path.
			itemContext.setErrorString(e.getMessage());
			itemContext.setException(e);
			ret = 1;
		}

		if(logger.isDebugEnabled())
					logger.debug("ProcessItem Done in AppServiceHandler");

		return ret;
	}

	/**
	 *  This method processes taxonomy items and creates and fires the associated events for
	 *  any listeners registered.
	 **/
	protected void processTaxonomy(IDeploymentItemContext itemContext, DeploymentMsgBody msgContent)
		throws ApplicationException, ValidationException, AuthorizationException {
		logger.debug("Processing taxonomy item...");

		// deployment operation - either create, update, or delete
		String operation = itemContext.getDeployOperation();

		ObjectId contentItemId = msgContent.getContentItemId();

		if (logger.isDebugEnabled()) {
			logger.debug("  Taxonomy id = " + contentItemId);
		}

	    ManagedObjectVCMRef vcmRef =
	      new ManagedObjectVCMRef(msgContent.getContentItemId());

	    // grab the job id
	    HashMap jobHeaders = itemContext.getJobHeaders();
	    String jobId = (String)itemContext.getJobId();

	    //  Handle the appropriate deployment operation
	    if (operation.equals("create")) {
	    	AsTaxonomyDeploymentEvent event = new AsTaxonomyDeploymentEvent("Deployment.ManagedObjectCreate", jobId, jobHeaders, vcmRef);

		    fireEvent(event);
	    } else if (operation.equals("update")) {
	    	AsTaxonomyDeploymentEvent event = new AsTaxonomyDeploymentEvent("Deployment.ManagedObjectUpdate", jobId, jobHeaders, vcmRef);

			fireEvent(event);
	    } else if (operation.equals("delete")) {
	    	AsTaxonomyDeploymentEvent event = new AsTaxonomyDeploymentEvent("Deployment.ManagedObjectDelete", jobId, jobHeaders, vcmRef);

			fireEvent(event);
	    }

	}

	 /**
	  * Processes a deployed file. This method primary involves the creation of an
	  * AsFileDeploymentEvent and fires the event if there are any listeners currently
	  * registered for such events.
	  *
	  * @param itemContext  Deployment Item context
	  * @param msgContent  Content of the deployed item
	  */
	  protected void processFile(IDeploymentItemContext itemContext, DeploymentMsgBody msgContent)
	    throws ApplicationException, ValidationException, AuthorizationException {
		  logger.debug("Processing file item...");

		  // deployment operation - either create, update, or delete
		  String operation = itemContext.getDeployOperation();

		  // retrieve the job headers and the job id
		  HashMap jobHeaders = itemContext.getJobHeaders();
		  String jobId = (String)itemContext.getJobId();

		  DeployInfo deployInfo = (DeployInfo) itemContext
		  									.getPrivateData(DeployInfo.class.getName());

		  StaticFileBundle newBundle = (StaticFileBundle)msgContent.getNewBundle();
		  StaticFileBundle oldBundle = (StaticFileBundle)msgContent.getOldBundle();

		  // destination path of the deployed file
		  String dest = (String)itemContext.getPrivateData("Path");

		  // build the objectRef (asset) id
		  ManagedObjectVCMRef vcmRef = new ManagedObjectVCMRef(msgContent.getContentItemId());

		  // getStaticFile returns null when the id is not a static file here. Create and update
		  // are then skipped, but a delete still fires, carrying vcmRef in place of the file.
		  StaticFile staticFile = getStaticFile(vcmRef, newBundle);

		  // this will be null if this asset is of a type that is not "known" by AppService
		  if ((staticFile == null) && !operation.equals("delete")) {
			  if(logger.isDebugEnabled())
					  logger.debug("The deployed item of id "
							  + vcmRef.getId()
							  + " is not a static file. Skip processing of this one.");
		  } else if (operation.equals("create")) {
			  //  Handle the appropriate deployment operation
			  AsFileDeploymentEvent event = new AsFileDeploymentEvent("Deployment.FileCreate", jobId, jobHeaders, staticFile, dest, newBundle, oldBundle);

			  if (deployInfo != null)
				  event.setPrivateData(DeployInfo.class.getName(), deployInfo);
			  fireEvent(event);

			  // On create every category is new, so the old list is empty.
			  String[] newCategories = getCategoryAssociations(newBundle);
			  //  Only fire event if there are categories
			  if (newCategories.length > 0) {
				  String[] oldCategories = new String[0];

				  AsCategoryAssociationEvent event2 = new AsCategoryAssociationEvent("Deployment.FileCreate", jobId, jobHeaders, staticFile, newCategories, oldCategories);
				  fireEvent(event2);
			  } else {
				  logger.debug("No category associations... not firing event");
			  }

		  } else if (operation.equals("update")) {
			  AsFileDeploymentEvent event = new AsFileDeploymentEvent("Deployment.FileUpdate", jobId, jobHeaders, staticFile, dest, newBundle, oldBundle);

			  if (deployInfo != null)
				  event.setPrivateData(DeployInfo.class.getName(), deployInfo);
			  fireEvent(event);

			  String[] newCategories = getCategoryAssociations(newBundle);
			  String[] oldCategories = getCategoryAssociations(oldBundle);

			  // On update the category event fires only when the sets differ; order does not
			  // matter.
			  if (categoriesChanged(oldCategories, newCategories)) {
				  AsCategoryAssociationEvent event2 = new AsCategoryAssociationEvent("Deployment.FileUpdate", jobId, jobHeaders, staticFile, newCategories, oldCategories);
				  fireEvent(event2);
			  } else {
				  logger.debug("No category associations... not firing event");
			  }

		  } else if (operation.equals("delete")) {
			  AsFileDeploymentEvent event;
			  if (staticFile == null) {
				  event = new AsFileDeploymentEvent("Deployment.FileDelete", jobId, jobHeaders, vcmRef, dest, newBundle, oldBundle);
			  } else {
				  event = new AsFileDeploymentEvent("Deployment.FileDelete", jobId, jobHeaders, staticFile, dest, newBundle, oldBundle);
			  }
			  if (deployInfo != null)
			     event.setPrivateData(DeployInfo.class.getName(), deployInfo);
			  fireEvent(event);

			  // On delete the categories are read from the new bundle and reported as the old set,
			  // with an empty new set.
			  String[] oldCategories = getCategoryAssociations(newBundle);
			  //  We'll treat this as there are no new categories (essentially delete)
			  if (oldCategories.length > 0) {
				  String[] newCategories = new String[0];

				  AsCategoryAssociationEvent event2;
				  if (staticFile == null) {
					  event2 = new AsCategoryAssociationEvent("Deployment.FileDelete", jobId, jobHeaders, vcmRef, newCategories, oldCategories);
				  } else {
					  event2 = new AsCategoryAssociationEvent("Deployment.FileDelete", jobId, jobHeaders, staticFile, newCategories, oldCategories);
				  }

				  fireEvent(event2);
			  } else {
				  logger.debug("No category associations... not firing event");
			  }

		  }

		   logger.debug("Processing file item done");
	}

	  /**
	   * Processes a deployed managed object. This method primary involves the creation of an
	   * AsManagedObjDeploymentEvent and fires the event.
	   *
	   * @param itemContext  Deployment Item context
	   * @param msgContent  Content of the deployed item
	   */
	protected void processManagedObject(IDeploymentItemContext itemContext, DeploymentMsgBody msgContent)
	  throws ApplicationException, ValidationException, AuthorizationException {
		logger.debug("Processing managed object ...");

		// deployment operation - either create, update, or delete
		String operation = itemContext.getDeployOperation();

	    // Build asset id
	    ManagedObjectVCMRef vcmRef = new ManagedObjectVCMRef(msgContent.getContentItemId());

	    // The metadata row is looked up first. A row means the record is known here, and its
	    // object type is kept for the test check at the end. A delete goes ahead without a row.
	    QueryResult queryResult = findInstanceByContentId(vcmRef);

	    // if not in AppSvcs, skip unless we are attempting to delete the object.
		if (!queryResult.getRowFound() && !operation.equals("delete")) {
			if (logger.isDebugEnabled()) {
				logger.debug("The deployed record of id "
					+ vcmRef.getId()
					+ " is not a content type or content instance. Skip processing of this record.");
				logger.debug("Processing managed object done");
			}
			return;
		}

		String otName = getBuiltinOTName(itemContext);
		// Built-in type caches are cleared before listeners run. The ContentType and ObjectType
		// caches are cleared only on update. Site's cache is cleared on any operation on a Channel
		// or Site. A null name clears nothing.
		if (! "ContentInstance".equals(otName)) {
			if ("ContentType".equals(otName) && operation.equals("update"))
				ContentType.clearCache();
			else if ("Channel".equals(otName) || "Site".equals(otName))
				Site.clearCache();
			else if ("ObjectType".equals(otName) && operation.equals("update"))
				ObjectType.clearCache();
		}


	    RecordItemBundle newBundle = (RecordItemBundle)msgContent.getNewBundle();
	    RecordItemBundle oldBundle = (RecordItemBundle)msgContent.getOldBundle();

	    // grab the job id
	    HashMap jobHeaders = itemContext.getJobHeaders();
	    String jobId = (String)itemContext.getJobId();

	    // determine the record source name
		String recordSourceName = getRecordSourceName( itemContext
														,msgContent );

	    // The record source name may be null when none of the lookups finds it.
	    dispatchMOEvent(itemContext, operation, vcmRef, jobHeaders, jobId, newBundle, oldBundle, recordSourceName);

	    ObjectTypeRef objectTypeRef = null;
	    if(queryResult.getRowFound()) objectTypeRef = queryResult.getObjectTypeId();
	    checkForTestEpoch(vcmRef, objectTypeRef, jobHeaders, jobId, newBundle);

	    logger.debug("Processing managed object done");
	}

	/*
	 * Determine the record source name and return it.
	 */
	private String getRecordSourceName( IDeploymentItemContext itemContext
										,DeploymentMsgBody msgContent){

		// There are three sources, tried in order. First the name on the message. Then the
		// message's record source id, looked up in the record source cache. Then the id on the new
		// bundle, looked up the same way. Any exception yields null, for example a bundle that is
		// not a RecordItemBundle.
		try {
			// try to get the record source name off of the message
			// directly since it may have actually come from there
			String name = msgContent.getRecordSourceName();
			if((name!=null) &&(name.length() > 0)) {
				logger.debug("recordSourceName=" +name +" from body");
				return name;
			}

			// look in the cache with the record source id from the message
			ObjectId rsId = msgContent.getRecordSourceId();
			if((rsId!=null) && rsId.isValid()) {
				RSCacheEntry rsCacheEntry = DeploymentItem.
				getRecordSourceFromCache(rsId.getId());
				if (rsCacheEntry != null)
					name = rsCacheEntry.getName();

				if((name!=null) &&(name.length() > 0)) {
					logger.debug("recordSourceName=" +name +" from cache with id from body");
					return name;
				}
			}

			// look on bundle, normally this is how we get it,
			// but cannot work when item is first replicated
			// as metadata is not available until after this call chain
			// has executed (i.e. it is available at resolveRefs() time).
			// grab the record source id off the record bundle
			RecordItemBundle newBundle = (RecordItemBundle)msgContent.getNewBundle();
			if (newBundle.hasRecordSourceId()) {
				rsId = newBundle.getRecordSourceId();
				if((rsId!=null) && rsId.isValid()) {
					RSCacheEntry rsCacheEntry = DeploymentItem.
					getRecordSourceFromCache(rsId.getId());
					if (rsCacheEntry != null)
						name = rsCacheEntry.getName();

					if((name!=null) &&(name.length() > 0)) {
						logger.debug("recordSourceName=" +name +" from cache with id from bundle");
						return name;
					}
				}
			}
		} catch (Exception ignore) { }

		logger.debug("recordSourceName undefined");
		return null;
	}

	/*
	 * Create and then dispatch a ManagedObjDeployment event for the object.
	 */
	private void dispatchMOEvent(IDeploymentItemContext itemContext,
					String operation,
					ManagedObjectVCMRef vcmRef,
					HashMap jobHeaders,
					String jobId,
					RecordItemBundle newBundle,
					RecordItemBundle oldBundle,
					String recordSourceName
	                ) throws ApplicationException, ValidationException, AuthorizationException
	{
		// When the deployer supplied a DeployInfo, it is attached to the main event only, not to
		// the category event.
		DeployInfo deployInfo = (DeployInfo)itemContext.getPrivateData(DeployInfo.class.getName());

	    //  Handle the appropriate deployment operation
	    if (operation.equals("create")) {
	    	AsManagedObjDeploymentEvent event = new AsManagedObjDeploymentEvent("Deployment.ManagedObjectCreate", jobId, jobHeaders, vcmRef, newBundle, oldBundle, recordSourceName);
	    	if (deployInfo != null)
	    		event.setPrivateData(DeployInfo.class.getName(), deployInfo);
	    	fireEvent(event);

			String[] newCategories = getCategoryAssociations(newBundle);

			//  Only fire event if there are categories
			if (newCategories.length > 0) {
				String[] oldCategories = new String[0];

				AsCategoryAssociationEvent event2 = new AsCategoryAssociationEvent("Deployment.ManagedObjectCreate", jobId, jobHeaders, vcmRef, newCategories, oldCategories);
				fireEvent(event2);
			} else {
				logger.debug("No category associations... not firing event");
			}

	    } else if (operation.equals("update")) {
	    	AsManagedObjDeploymentEvent event = new AsManagedObjDeploymentEvent("Deployment.ManagedObjectUpdate", jobId, jobHeaders, vcmRef, newBundle, oldBundle, recordSourceName);
	    	if (deployInfo != null)
	    		event.setPrivateData(DeployInfo.class.getName(), deployInfo);
	    	fireEvent(event);

			String[] newCategories = getCategoryAssociations(newBundle);
			String[] oldCategories = getCategoryAssociations(oldBundle);

			if (categoriesChanged(oldCategories, newCategories)) {
				AsCategoryAssociationEvent event2 = new AsCategoryAssociationEvent("Deployment.ManagedObjectUpdate", jobId, jobHeaders, vcmRef, newCategories, oldCategories);
				fireEvent(event2);
			} else {
				logger.debug("No category associations... not firing event");
			}

	    } else if (operation.equals("delete")) {
	    	AsManagedObjDeploymentEvent event = new AsManagedObjDeploymentEvent("Deployment.ManagedObjectDelete", jobId, jobHeaders, vcmRef, newBundle, oldBundle, recordSourceName);
	    	if (deployInfo != null)
	    		event.setPrivateData(DeployInfo.class.getName(), deployInfo);
	    	fireEvent(event);

			// As in processFile, a delete reports the new bundle's categories as the old set.
			String[] oldCategories = getCategoryAssociations(newBundle);

			if (logger.isDebugEnabled()) {
				for (int i = 0; i < oldCategories.length; i++) {
					logger.debug((i + "cat= " + oldCategories[i]));
				}
			}
			//  We'll treat this as there are no new categories (essentially delete)
			if (oldCategories.length > 0) {
				String [] newCategories = new String[0];
				AsCategoryAssociationEvent event2 = new AsCategoryAssociationEvent("Deployment.ManagedObjectDelete", jobId, jobHeaders, vcmRef, newCategories, oldCategories);
				fireEvent(event2);
			} else {
				logger.debug("No category associations...not firing event");
			}

	    }
	}

	/*
	 * This method will retrieve from the passed CMSObjectBundle a list of any
	 *  category associations that it may have.
	 */
	private String[] getCategoryAssociations(CMSObjectBundle bundle) {
		Association[] assocs = null;

		// A bundle without an association list gives an empty array, never null, so callers can
		// test length.
		if (bundle.hasAssociationList()) {
			assocs = bundle.getAssociationList();
		} else {
			logger.debug("Bundle doesn't have any category associations");
			return new String[0];
		}

		// The result has one entry per association, in bundle order.
		String[] results = new String[assocs.length];

		for (int i = 0; i < assocs.length; i++) {
			if(logger.isDebugEnabled()) logger.debug("Getting category: " + assocs[i].getCategoryId() + ", " + assocs[i].getLabel() + ", " + assocs[i].getObjectId());
			results[i] = assocs[i].getCategoryId().toString();
		}

		return results;
	}

	/*
	 * This method compares the two arrays of taxonomy objectIds passed in, oldCats and
	 * newCats and returns true if they do not contain the same categories.
	 */
	private boolean categoriesChanged(String[] oldCats, String[] newCats) {
		// The lists compare as sets of ids: equal lengths, and every old id present in the new
		// list. Order is ignored and duplicates are not counted, so old {a, a} and new {a, b}
		// compare as unchanged.
		if (oldCats.length != newCats.length) {
			return true;
		}

		for (int i = 0; i < oldCats.length; i++) {
			boolean bFound = false;
			for (int j = 0;  j < newCats.length; j++) {
				if (oldCats[i].equals(newCats[j])) {
					bFound = true;
					break;
				}
			}
			if (!bFound) return true;
		}

		return false;
	}

	/**
	 * This method will retrieve the managed object from the database
	 * and set the meta information that was in the deployment message
	 * on the object
	 *  @param vcmRef		the reference associated with the record deployed
	 *  @param bundle		record item bundle that was contained in the deployment message.
	 *
	 *  @return				instance of the deployed managed object or
	 *						null if the object is of an unknown Managed Object type
	 *
	 *  @throws ApplicationException thrown if an error is encountered.
	 */
    private ManagedObject getManagedObject(ManagedObjectVCMRef vcmRef,
										RecordItemBundle bundle)
	throws ApplicationException {
	  try {
		// Only RemoteException is rethrown. An ApplicationException means the id is not a managed
		// object known here; it becomes null after a debug log.
		ManagedObject mo = (ManagedObject)vcmRef.retrieveManagedObject();
		if (mo != null)
			setManagedObjectData(mo, bundle);
		return mo;
	  } catch (RemoteException ex) {
	      MsgObject msgObj = EndPointsVctdMsg.getMsgObject("1");
		  throw ApplicationException.getOne(ASErrorCode.REMOTE_ERROR,
							 this, msgObj, ex);
	  } catch (ApplicationException ae) {
		  // Managed object ids can be for anything  Just hide the
		  //  exception
		  if(logger.isDebugEnabled()) {
			  logger.debug("Ignoring managed object exception: " + ae.toString());
			  Throwable cbe = ae.getCausedByException();
			  if(cbe != null) logger.debug("... cause by exception: " + cbe.toString());
		  }
		  return null;
	  }
    }

   /**
    * This method will retrieve the static file from the database
    * and set the meta information that was in the deployment message
    * on the file
    *  @param vcmRef		the reference associated with the file deployed
    *  @param bundle		file item bundle that was contained in the deployment message.
    *
    *  @return				instance of the deployed file object or
    *						null if the object is of an unknown id
    *
    *  @throws ApplicationException thrown if an error is encountered.
    */
 private StaticFile getStaticFile(ManagedObjectVCMRef vcmRef,
     								 StaticFileBundle bundle)
 throws ApplicationException {
	 // The same rules as getManagedObject apply. On success both the general metadata and the file
	 // fields from the bundle are applied.
	 try {
		 StaticFile sf = (StaticFile)vcmRef.retrieveManagedObject();
		 if (sf != null)  {
			 setManagedObjectData(sf, bundle);
			 setStaticFileData(sf, bundle);
		 }

		 return sf;
	 } catch (RemoteException ex) {
	     MsgObject msgObj = EndPointsVctdMsg.getMsgObject("2");
		 throw ApplicationException.getOne(ASErrorCode.REMOTE_ERROR,
						 this, msgObj, ex);
	 } catch (ApplicationException ae) {
		  // Managed object ids can be for anything  Just hide the
		  //  exception
		  if(logger.isDebugEnabled()) {
			  logger.debug("Ignoring static file exception: " + ae.toString());
			  Throwable cbe = ae.getCausedByException();
			  if(cbe != null) logger.debug("... cause by exception: " + cbe.toString());
		  }
		 return null;
	 }
 }

 /**
  * Sets the meta-information that was sent with the deployed managed object
  * onto the object (read from the bundle).
  *
  * @param mo  Managed object
  * @param bundle  Bundle containing meta data
  */
 private void setManagedObjectData(ManagedObject mo, ProjectItemBundle bundle) {
	 // get the meta data
	 ManagedObjectMetaData metaData = ObjectOpener.getMap(mo)
	 												.getMetaData();

	 // set the meta data
     if (bundle.hasAcl())
    	 metaData.setAcl(bundle.getAcl());

     // Each field is copied only when the bundle carries it. Absent fields keep the values
     // retrieved from the repository.
     if (bundle.hasAssociationList())
    	 metaData.setAssociationList(bundle.getAssociationList());

     if (bundle.hasCreationTime())
   		metaData.setCreationTime(bundle.getCreationTime());

     if (bundle.hasCreator())
   		metaData.setCreator(bundle.getCreator());

     if (bundle.hasLastModComment())
   		metaData.setLastModComment(bundle.getLastModComment());

     if (bundle.hasLastModifier())
   		metaData.setLastModifier(bundle.getLastModifier());

     if (bundle.hasLastModTime())
   		metaData.setLastModTime(bundle.getLastModTime());

     if (bundle.hasLockCount())
   		metaData.setLockCount(bundle.getLockCount());

     if (bundle.hasLockOwner())
   		metaData.setLockOwner(bundle.getLockOwner());

     if (bundle.hasLockTime())
   		metaData.setLockTime(bundle.getLockTime());

     if (bundle.hasModCount())
   		metaData.setModCount(bundle.getModCount());

     if (bundle.hasProjectPath())
         metaData.setProjectPath(bundle.getProjectPath());
 }

/*
 * Sets the file-specific information that was sent with the deployed file
 * onto the file (read from the bundle).
 *
 * @param staticFile  Static file
 * @param bundle  Bundle containing meta data
 */
private void setStaticFileData(StaticFile staticFile, StaticFileBundle bundle) {
	 // As in setManagedObjectData, only fields the bundle carries are overwritten.
	 StaticFileData sfData = staticFile.getStaticFileData();
	 if (bundle.hasPlacementPath())
		 sfData.setPlacementPath(bundle.getPlacementPath());

	 if (bundle.hasModCount())
		 sfData.setModCount(bundle.getModCount());

	 if (bundle.hasDeploymentType())
		 sfData.setDeploymentType(bundle. getDeploymentType());
 }

/*
 * Returns the built-in object type name that this item belongs to or NULL if the
 * object type could not be obtained.  This method should only be called when
 * the new bundle of the item is a record bundle.
 *
 * @param context  Context of deployment item
 */
private String getBuiltinOTName(IDeploymentItemContext context) {
    //  Check for record source to see if this object type is user-defined
	DeploymentMsgBody msgBody = (DeploymentMsgBody)context.getMessageBody();
	RecordItemBundle bundle = (RecordItemBundle)msgBody.getNewBundle();
	String otName = null;

	// A record source id that maps to a built-in type gives that type's name. Any other id is
	// treated as user-defined and reported as ContentInstance. Without an id the name comes from
	// the context and may be null.
	if (bundle.hasRecordSourceId()) {
		String recSrcId = ((ObjectId)bundle.get(RecordProp.RECORD_SOURCE_ID)).getId();

		otName = AsObjectType.mapRSIdToBuiltinOTName(recSrcId);

		if (otName == null)
			otName = "ContentInstance";
	} else {
		otName = context.getMOObjectTypeName();
		logger.debug("record bundle did not have a record source Id. Item could be an orphan. The ot name is " +otName);

		if(otName == null)
			logger.debug("Orphan: no objectType name");
	}

	return otName;
}

	/**
	* This method will return itself to caller.  The purpose
	* is to provide this handler's job status callbacks.
	**/
	@Override
	public IDeploymentNotification getNotificationInterface() {
		return this;
	}


	/**
	 * This method receives state change notifications for a specific Job  The
	 * job id parameter allows the handler to disambiguate multiple jobs
	 * @param jobId
	 * @param jobHeaders
	 */
	@Override
	public void jobStart(String jobId, HashMap jobHeaders) {
			// ignore a duplicate start for the current job
			if (mJobId != null && mJobId.equals(jobId)) {
				// mJobId is static, so it tracks one current job for all handler instances. A
				// repeated start for that job fires nothing.
				return;
			}

			// Make an event to get the AS listeners to capture the deployment info
			AsJobDeploymentEvent event = new AsJobDeploymentEvent("Deployment.JobStart", jobId, jobHeaders);
			try {
				// Send the event.
				fireEvent(event);
			} catch (Exception e) {
				// if event dispatched has an exception, it should be thrown back to the deployer so
				// that the job is aborted.
				if(logger.isDebugEnabled())
					logger.debug("Unexpected Exception thrown during JobStart():" + e);
				throw new RuntimeException("A JobStart event listener has thrown an exception: " + e.getMessage());

			}

			// The job id is remembered only after the listeners accepted the start. If one throws,
			// later commit and abort calls for this job are ignored.
			mJobId = jobId;
	}


	/**
	* This method receives state change notifications for a specific Job  The
	* job id parameter allows the handler to disambiguate multiple jobs
	* @param jobId
	* @param jobHeaders
	*/
	@Override
	public void jobCommit(String jobId, HashMap jobHeaders) {
		// ignore a commit for an unknown job
		if (mJobId == null || !mJobId.equals(jobId)) {
			// Commit and abort act only for the job that jobStart recorded.
			return;
		}

		// Make an event to get the AS listeners to capture the deployment info
		AsJobDeploymentEvent event = new AsJobDeploymentEvent("Deployment.JobCommit", jobId, jobHeaders);
		try {
			// Send the event.
			fireEvent(event);
		} catch (Exception e) {
			// if event dispatched has an exception, it should be thrown back to the deployer so
			// that the job is aborted.
			if(logger.isDebugEnabled())
				logger.debug("Unexpected Exception thrown during jobCommit():" + e);
			throw new RuntimeException("A JobCommit event listener has thrown an exception: " + e.getMessage());

		}

		// The deferred test runs after the commit listeners. If it throws, mJobId stays set
		// because the reset below is not reached.
		checkForTestEpoch(jobId, "commit", jobHeaders);

		mJobId = null;
	}

	/**
	* This method receives state change notifications for a specific Job  The
	* job id parameter allows the handler to disambiguate multiple jobs
	* @param jobId
	* @param jobHeaders
	*/
	@Override
	public void jobAbort(String jobId, HashMap jobHeaders) {
		// ignore an abort for an unknown job
		if (mJobId == null || !mJobId.equals(jobId)) {
			return;
		}

		// Make an event to get the AS listeners to capture the deployment info
		AsJobDeploymentEvent event = new AsJobDeploymentEvent("Deployment.JobAbort", jobId, jobHeaders);
		try {
			// Send the event.
			fireEvent(event);
		} catch (Exception e) {
			// if event dispatched has an exception, it should be thrown back to the deployer so
			// that the job is aborted.
			if(logger.isDebugEnabled())
				logger.debug("Unexpected Exception thrown during jobAbort():" + e);
			throw new RuntimeException("A JobAbort event listener has thrown an exception: " + e.getMessage());

		}

		// As in jobCommit, a throw here leaves mJobId set.
		checkForTestEpoch(jobId, "abort", jobHeaders);

		mJobId = null;
	}

	/**
	 * Keys and values are cast to String, so other header types throw ClassCastException. An empty
	 * map gives only the opening and closing text.
	 */
	private String toStringHeaders(HashMap headers) {
		StringBuffer sb = new StringBuffer("Headers:");
		sb.append("\n");
		Iterator it = headers.entrySet().iterator();
		while (it.hasNext()) {
			Map.Entry entry = (Map.Entry)it.next();
			sb.append((String)entry.getKey());
			sb.append("= ");
			sb.append((String)entry.getValue());
			sb.append(", ");
		}
		sb.append("end of Headers");

		return sb.toString();
	}

	/**
	 * rowFound stays false and objectTypeId stays null until findInstanceByContentId sets them.
	 * objectTypeId is also null when the row's type column is null.
	 */
	private class QueryResult
	{
		private boolean rowFound;
		private ObjectTypeRef objectTypeId;
		private ManagedObjectVCMRef vcmRef;

		public QueryResult(ManagedObjectVCMRef vcmRef) {
			this.vcmRef=vcmRef;
		}

		public boolean getRowFound() { return rowFound; }
		public void setRowFound(boolean rowFound) { this.rowFound=rowFound; }
		public ObjectTypeRef getObjectTypeId() { return objectTypeId; }
		public void setObjectTypeId(ObjectTypeRef objectTypeId) { this.objectTypeId=objectTypeId; }
		public ManagedObjectVCMRef getVcmRef() { return vcmRef; }
	}

	// ----- table and SQL used to look up the object type of a managed object -----

	public static final String TABLE_NAME = "vgnAsMoMetaData";
	public static final String COL_CONTENTMGMTID = "contentMgmtId";
	public static final String COL_OBJECTTYPEID = "objectTypeId";

	private static final String SQL_GetTypeForContentId =
		"select " +
			COL_OBJECTTYPEID +
		" from " +
			TABLE_NAME +
		" where " +
			COL_CONTENTMGMTID + " = ?";

	/*
	 * Looks up the object corresponding to the passed in content id and returns whether a row
	 * was found and, if present, its object type id.
	 */
	private QueryResult findInstanceByContentId(ManagedObjectVCMRef vcmId) throws ApplicationException {
		Connection conn = null;
		PreparedStatement stmt = null;
		ResultSet rs = null;
		QueryResult result = new QueryResult(vcmId);

		try {
			conn = ConfigUtil.getASConnection();

			stmt = conn.prepareStatement(SQL_GetTypeForContentId);

			// n is the 1-based JDBC index. It is reset to 1 below because result columns are
			// numbered separately from parameters.
			int n = 1;
			stmt.setString(n++, vcmId.getId());

			n = 1;
			rs = stmt.executeQuery(); // execute the query
			// Only the first matching row is read.
			if (rs.next()) {
				result.setRowFound(true);
				String objectTypeId = rs.getString(n++);
				if (objectTypeId != null) {
					result.setObjectTypeId(new ObjectTypeRef(objectTypeId));
				}
			}
		} catch (SQLException sqlex) {
			// A SQLException becomes an unchecked exception here, which processItem reports as an
			// item failure.
			throw new RuntimeException("SQL call to find type id failed");
		} catch (ConfigException cex) {
			throw ApplicationException.getOne(this, cex);
		}
		finally {
			try {
				if (rs != null) rs.close();
			} catch (Exception ex) {}

			try {
				if (stmt != null) stmt.close();
			} catch (Exception ex) {}

			try {
				if (conn != null) conn.close();
			} catch (Exception ex) {}
		}

		return result;
	}

	/* -----------------------------------------
	 * Support for simulating and testing errors
	 * ----------------------------------------- */

	/*
	 * Check if this deployment should be affected by the TrojanHorse currently inserted into
	 * the application, and if so apply some type of error to help test the deployment system.
	 */
	private void checkForTestEpoch(ManagedObjectVCMRef vcmId, ObjectTypeRef objectTypeRef, HashMap jobHeaders, String jobId, RecordItemBundle newBundle)
				throws  ApplicationException {

		// Without an object type or without job headers there is nothing to test. An object type
		// is missing when no vgnAsMoMetaData row exists, as on a delete of an unknown object.
		if(objectTypeRef==null) return;
		if(jobHeaders==null) return;

		ObjectType objectType = null;

		// Any Throwable while resolving the type ends the check quietly rather than failing the
		// deployment.
		try {
			objectType = objectTypeRef.getObjectType();
		} catch (Throwable t) {
			logger.debug("checkForTestEpoch returned prematurely because objectType could not be obtained.");
			return;
		}

		//  If we're working with a trojan horse
		if ("TrojanHorse".equals(objectType.getName())) {
			// Only objects whose type is named TrojanHorse are loaded. A null here means the
			// repository lookup failed and was already logged.
			ManagedObject managedObject = getManagedObject(vcmId, newBundle);
			if(managedObject==null) {
				logger.debug("checkForTestEpoch returned prematurely because getMangedObject(vcmId, newBundle) returned null.");
				return;
			}

			if(logger.isDebugEnabled()) logger.debug("TrojanHorse detected...");

			String targetEp = null;
			String targetOp = null;
			String delay = null;
			String error = null;
			String expire = null;

		    // extract attributes
		    AttributeData[] attData = managedObject.getAttributes();

		    // Attributes are matched by exact name. Missing ones stay null, and a repeated name
		    // keeps the last value. Values are cast to String, so a non-string value throws
		    // ClassCastException.
		    for (int i = 0; i<attData.length; i++) {
		    	String name = attData[i].getName();

		      	if ("targetEpName".equals(name)) {
		    		targetEp = (String)attData[i].getValue();
		       	} else if ("targetOpName".equals(name)) {
		    		targetOp = (String)attData[i].getValue();
		        } else if ("delayValue".equals(name)) {
		    		delay = (String)attData[i].getValue();
		        } else if ("errorValue".equals(name)) {
		    		error = (String)attData[i].getValue();
		        } else if ("expireValue".equals(name)) {
		    		expire = (String)attData[i].getValue();
		        }
		    }

		    if ((targetEp==null) || (targetOp==null)) {
		    	logger.debug("checkForTestEpoch returned prematurely because targetEp or targetOp was null.");
		    	return;
		    }

		    boolean bTestEnabled = true;

 		    if ( !targetEp.equals( (String)jobHeaders.get("VgnEpName")) )
			    bTestEnabled = false;
		    else if (!targetOp.equals( (String)jobHeaders.get("vgnDeploymentOperation") ))
			    bTestEnabled = false;

		    // The test fires only when both targets match the job headers VgnEpName and
		    // vgnDeploymentOperation. Once the countdown for the vgnContentId header has reached
		    // zero, the item deploys normally. When the targets do not match, the settings may be
		    // kept for the end of the job.
		    if (bTestEnabled) {
 				//  See if it is expired
				if (bExpired( (String)jobHeaders.get("vgnContentId"))) {
					return;
				}

		    	if(logger.isDebugEnabled()) logger.debug(new StringBuilder()
					.append("TrojanHorse is active: targetEpName=").append(targetEp).append(" ")
					.append("targetOpName").append("=").append(targetOp).append(" ")
					.append("delayValue").append("=").append(delay).append(" ")
					.append("errorValue").append("=").append(error).append(" ")
					.append("expireValue").append("=").append(expire)
					.toString());


			    // Handle delay
		    	int numSecs = Integer.parseInt(delay);
			    // delayValue must parse as a decimal int. A missing value throws
			    // NumberFormatException before any error is recorded.
			    if (numSecs > 0) {
	 			    try {
					     Thread.sleep(numSecs * 1000);
	 			    } catch (Exception e) {
	 			    }
			    }

			    // Throw exception if appropriate
			    boolean bError = (error.equalsIgnoreCase("suspend") ||
			    				    error.equalsIgnoreCase("stuck") ||
			    				    error.equalsIgnoreCase("throw"));

			    // Only "suspend", "stuck" and "throw", in any letter case, raise the exception;
			    // any other errorValue only applies the delay. errorValue and expireValue must be
			    // present once this point is reached. The countdown is recorded before the throw,
			    // so it advances even though the item fails. processItem catches this exception
			    // and reports it as an item error.
			    if (bError) {
			    	int expireCount = Integer.parseInt(expire);
			    	recordError((String)jobHeaders.get("vgnContentId"), expireCount);
			        throw new RuntimeException("TrojanHorse:" + error + " intentionally threw this exception to inflict an error for testing purposes.");
			    }
			}
			else {
				//  Remember if need be for later part of transaction deployment
				if ("create".equals( (String)jobHeaders.get("vgnDeploymentOperation"))) {
					// Only create deployments store settings, and only for targetOpName commit or
					// abort. The recorders keep the first settings seen for a job id, so a later
					// TrojanHorse in the same job does not replace them.
					if ("commit".equals(targetOp)) {
						recordCommitTestInfo(targetEp, delay, error, expire, jobId);
					} else if ("abort".equals(targetOp)) {
						recordAbortTestInfo(targetEp, delay, error, expire, jobId);
					}
				}
			}
		}
	}

	/*
	 * Check if test epoch which is targeted for this transaction end point
	 */
	private void checkForTestEpoch(String jobId, String op, HashMap jobHeaders) {
		// This runs from jobCommit and jobAbort after the listeners. Unlike the per-item check,
		// the RuntimeException thrown here is not caught in this class and reaches the deployer.
		String testParams = null;
		if ("commit".equals(op))
			testParams = getCommitTestInfo(jobId);
		else if ("abort".equals(op))
			testParams = getAbortTestInfo(jobId);

		//  If nobody stashed away the testParams then we are done here
		if (testParams==null) return;

		// See if we have expirations left
		int ec = getExpireCount(testParams);
		// Done if no more, otherwise it is one less...
		if (ec <= 0) return;

		// testParams has the form targetEp;delay;error;expire, as built by recordCommitTestInfo or
		// recordAbortTestInfo. StringTokenizer drops empty fields. An empty field, or a value that
		// contains ';', shifts the tokens and ends in NoSuchElementException or a parse failure.
		StringTokenizer st = new StringTokenizer(testParams,";");

		String targetEp = st.nextToken();
		if (!targetEp.equals( (String)jobHeaders.get("VgnEpName") ) )
			return;

		String delay = st.nextToken();
		String error = st.nextToken();
		String expire = st.nextToken();
		// The count drops only after the endpoint matched. A stored expire of 2 makes the first
		// two matching calls apply the delay and error, and the third returns at the ec check
		// above. The log below shows the count before this decrement.
		ec--;

		// This is written back under the same job id so the next commit or abort for that id sees
		// one fewer remaining use. The map is non-null here because the lookup above returned a
		// value.
		String val = targetEp + ";" + delay + ";" + error + ";" + ec;

		if ("commit".equals(op))
			mCommitTestInfo.put(jobId, val);
		else if ("abort".equals(op))
			mAbortTestInfo.put(jobId, val);

    	if(logger.isDebugEnabled()) logger.debug(new StringBuilder()
    		.append("TrojanHorse  recorderd earlier is now active: targetEpName=").append(targetEp).append(" ")
    		.append("targetOpName").append("=").append(op).append(" ")
    		.append("delayValue").append("=").append(delay).append(" ")
    		.append("errorValue").append("=").append(error).append(" ")
    		.append("expireValue").append("=").append(expire)
    		.toString());

		// Handle delay
    	int numSecs = Integer.parseInt(delay);
	    // delayValue is whole seconds; 5 gives 5000 ms. The product is int arithmetic, so values
	    // above 2147483 wrap to a negative number. Thread.sleep then throws, and the empty catch
	    // swallows that exception, as it does an interrupt.
	    if (numSecs > 0) {
 			    try {
				     Thread.sleep(numSecs * 1000);
 			    } catch (Exception e) {
 			    }
	    }

	    // Throw exception if appropriate
	    boolean bError = (error.equalsIgnoreCase("suspend") ||
	    				    error.equalsIgnoreCase("stuck") ||
	    				    error.equalsIgnoreCase("throw"));

	    if (bError)
	        throw new RuntimeException("TrojanHorse:" + error + " intentionally threw this exception to inflict an error for testing purposes.");
	}

	/*
	 * Keep track of errors which have been generated for a content item in order
	 * to test error behavior. Used as long as the number of expirations
	 * for that item has not been reached.
	 */
	private static HashMap mErrors = null;

	/**
	 * Counts down the errors still to be thrown for one content id. The first call starts from
	 * origCount, and later calls start from the stored value; each call stores one less. With
	 * expireValue 3 the stored count goes 2, 1, 0. Three matching deployments throw, and bExpired
	 * then lets the fourth pass. With 0 or a negative value, exactly one error is thrown.
	 */
	private static void recordError(String ciIdStr, int origCount) {
	   if (mErrors == null)
		 	mErrors = new HashMap();

		int ec = origCount;

		Integer expireCount = (Integer)mErrors.get(ciIdStr);

		if (expireCount != null)
			ec = expireCount.intValue();

		expireCount = new Integer(--ec);

		mErrors.put(ciIdStr, expireCount);
	}

	private static boolean bExpired(String ciIdStr) {

	   if (mErrors == null)
		 	return false;

		Integer expireCount = (Integer)mErrors.get(ciIdStr);

		if (expireCount == null)
			return false;

		// An id with no stored count is never expired, so the first matching deployment always
		// reaches the error path.
		return (expireCount.intValue() <= 0);
	}

	/*
	 * Stash away information about the error needed for later.
	 */
	private static HashMap mCommitTestInfo = null;
	/**
	 * These hold deferred test settings per job id, in the form targetEp;delay;error;expire. Like
	 * mErrors, both are static HashMaps created on first use and shared by all instances.
	 */
	private static HashMap mAbortTestInfo = null;

	private static void recordCommitTestInfo(String targetEp, String delay, String error, String expire, String jobIdStr) {
		   if (mCommitTestInfo == null)
			    mCommitTestInfo = new HashMap();

			String storedParams = (String)mCommitTestInfo.get(jobIdStr);

			// The first settings recorded for a job id win.
			if (storedParams == null) {
				String val = targetEp + ";" + delay + ";" + error + ";" + expire;

		    	if(logger.isDebugEnabled()) logger.debug("TrojanHorse recorded params for commit operation: " + val);

				mCommitTestInfo.put(jobIdStr, val);
			}
	}

	private static String getCommitTestInfo(String jobIdStr) {
		   if (mCommitTestInfo == null)
		 	   return null;

		   return (String)mCommitTestInfo.get(jobIdStr);
	}

	private static void recordAbortTestInfo(String targetEp, String delay, String error, String expire, String jobIdStr) {
		   if (mAbortTestInfo == null)
			    mAbortTestInfo = new HashMap();

			String storedParams = (String)mAbortTestInfo.get(jobIdStr);

			if (storedParams == null) {
				String val = targetEp + ";" + delay + ";" + error + ";" + expire;

		    	if(logger.isDebugEnabled()) logger.debug("TrojanHorse recorded params for abort operation: " + val);

				mAbortTestInfo.put(jobIdStr, val);
			}
	}

	private static String getAbortTestInfo(String jobIdStr) {
		   if (mAbortTestInfo == null)
		 	   return null;

		   return (String)mAbortTestInfo.get(jobIdStr);
	}

	/**
	 * This reads the fourth field; the first three are skipped in order.
	 */
	private static int getExpireCount(String testParams) {
		StringTokenizer st = new StringTokenizer(testParams,";");

		st.nextToken();  // targetEp
		st.nextToken();  // delay
		st.nextToken();  // error
		String expire = st.nextToken();

		return Integer.parseInt(expire);
	}

	/**
	 * Returns true if the listener should be run after the primary transaction
	 * has either committed or rolled back.
	 * @param ignore  failures of the primary transaction
	 * @return always true
	 */
	public boolean runAfter(List<Exception> ignore) {
		// This always returns true, so this listener runs whether the primary transaction
		// committed or rolled back.
		return true;
	}

	/**
	 * tx is set by start and cleared by commit or rollback. While it is set, fireEvent enlists
	 * each event with the transaction before dispatching it. The event is therefore enlisted even
	 * if a listener then throws.
	 */
	private Transaction tx = null;

	protected void setTransaction(Transaction tx) {
		this.tx = tx;
	}

	public Transaction getTransaction() {
		return tx;
	}

	public void start(Transaction tx) {
		setTransaction(tx);
	}

	public void commit() {
		setTransaction(null);
	}

	public void rollback() {
		setTransaction(null);
	}

	/* Check if we are enrolled in a transaction, if so enlist, and
	* then:  dispatch event for interested listeners.
	*/
	private void fireEvent(AsEvent event)
			throws AuthorizationException, ValidationException, ApplicationException {
	  // enlist for rollback notifications (should we fail)
	  if(getTransaction()!=null)
		  getTransaction().enlist(event);

	  // dispatch event for interested listeners
	  AsEventManager.fireEvent(event);
	}
}
