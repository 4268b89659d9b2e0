/*
 * Turns deployed items into application services events. Records become managed-object events,
 * static files become file events plus a backup or removal of their docroot copy, and taxonomies
 * become taxonomy events. Category association changes on records and files get an extra event.
 * processItem is the entry point: it first runs handleResync, which on a new resync id truncates
 * the index tables and resets search, then routes the item by bundle class and fires each event
 * through fireEvent, which enlists it in the current Transaction when one was started. jobStart,
 * jobCommit and jobAbort share one static job id under one lock, and a test hook keyed on the
 * object type name "TrojanHorse" can delay or fail items, commits or aborts using counters held in
 * static maps.
 */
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
import com.garderen.as.server.persist.AsLocaleCache;
import com.garderen.as.server.persist.ObjectTypeCache;
import com.garderen.cms.client.common.Association;
import com.garderen.cms.client.common.CMSException;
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
import com.garderen.cms.endpoints.IDeploymentItemContext;
import com.garderen.cms.endpoints.vctd.ConnectionPoolHandlerBase;
import com.garderen.cms.endpoints.vctd.IDeployerConfig;
import com.garderen.cms.endpoints.vctd.IDeploymentNotification;
import com.garderen.cms.endpoints.vctd.IHandlerComponent;
import com.garderen.cms.endpoints.vctd.IHandlerContext;
import com.garderen.cms.endpoints.vctd.IUpdateMonitors;
import com.garderen.cms.server.backup.FileBackupHandler;
import com.garderen.cms.server.backup.FileBackupType;
import com.garderen.config.client.common.ConfigException;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.IFaultTolerant;
import com.garderen.util.ITransactional;
import com.garderen.util.MsgObject;
import com.garderen.util.Transaction;
import com.garderen.util.VgnException;

import java.rmi.RemoteException;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;

/**
 * Deployment handler that fires application services events for deployed
 * records, static files and taxonomies.
 */
public class AppServiceHandler
    extends ConnectionPoolHandlerBase
    implements IDeploymentNotification, IFaultTolerant, ITransactional
{

  /**
   * Static logger shared by every instance; most log calls are wrapped in isTraceEnabled or
   * isDebugEnabled checks so message strings are only concatenated when that level is on.
   */
  private static ContextLogger C_Logger = LoggingManager.getContextLogger(AppServiceHandler.class);

  //In full resync, this tells us we've truncated indexes, and processed 
  //at least one item
  private static boolean mInResync = false;

  /**
   * Resync id whose truncation has already run. Because it is static, every handler instance
   * shares it, and it is read and written only inside the class-level lock in handleResync.
   */
  private static String mCurrResyncID = null;

  /**
   * Check to see if the resyncId is set and if it has changed, if so then truncate the
   * index tables.
   * 
   * When resyncID is null, set the static to initialized state. Otherwise, see
   * if we are in a new resync, and if so, truncate tables to clear them.
   * 
   * @param resyncID
   */
  private void handleResync(String resyncID)
  {
    // Locks the class rather than the instance because mInResync and mCurrResyncID are static.
    // Items of the same resync arriving on several threads therefore wait here, only the first one
    // truncates, and the rest see the updated state and skip the block.
    synchronized (AppServiceHandler.class)
    {
    if (C_Logger.isTraceEnabled())
    {
      C_Logger.trace("handleResync resyncId=" + resyncID); 
    }
    
    // A null id leaves resync mode, so a later resync triggers truncation again even if it reuses
    // an earlier id. For example, resync "A", then a normal item, then resync "A" again truncates
    // twice.
    if (resyncID == null)
    {
      // If resyncID isn't set, then we're not doing a resync.
      // In this case, we set the state to indicate this
      mInResync = false;
      mCurrResyncID = null;
    }
    else
    {
      //if we're not yet in a resync, or the resync id has changed,
      //do the truncation and set the state to indicate that we have truncated.
      if (!mInResync || !(mCurrResyncID.equals(resyncID)))
      {
        if (C_Logger.isDebugEnabled())
        {
          C_Logger.debug("Full resync, clearing search indexes...");
        }
        
        // The state is set before the truncation runs, so if truncation or the search reset fails,
        // later items carrying the same resync id do not retry it.
        mInResync = true;
        mCurrResyncID = resyncID;

        //get connection to db for truncations
        Connection conn = null;
        try
        {
          // Connection comes from the pooled base class and is handed back by putConnection in the
          // finally block, which also runs when conn is still null because getConnection threw.
          conn = getConnection();
          // Each table gets its own statement and its own catch, so a failure on one table is
          // logged and the loop still tries every remaining table in the tables array.
          for (String table : tables)
          {
            // Ignore exceptions when attempting to truncate the table
            Statement stmt = null;
            try
            {
              // Try to truncate the table
              stmt = conn.createStatement();
              // Table names come only from the fixed tables field, which is what the statement
              // text is built from.
              stmt.execute("truncate table " + table);
            } catch (SQLException e)
            {
              // keep going with the remaining tables
              if (C_Logger.isDebugEnabled())
              {
                C_Logger.debug("*** Failed to truncate table: " + table, e);
              }
            } finally
            {
              if (stmt != null)
              {
                try
                {
                  stmt.close();
                } catch (SQLException ignore)
                {
                  //Ignore this
                }
              }
            }
          }

          //commit all the truncate statements as one transaction
          try
          {
            // The commit covers all the truncations together; a failed commit is followed by a
            // rollback attempt on the same connection before it is returned to the pool.
            commit(conn);
          } catch (SQLException e)
          {
            //a failed commit is logged and rolled back
            C_Logger.debug("Failed to commit table truncations", e);
            try
            {
              // A rollback failure is swallowed, and the connection still goes back to the pool in
              // the finally block.
              conn.rollback();
            } catch (SQLException e1)
            {
              //ignore rollback failure
            }
          }
        } catch (VgnException e)
        {
          // A VgnException from the connection-pool calls ends the database step; the resync state
          // has already been set, so the search reset below still runs.
          if (C_Logger.isDebugEnabled())
          {
            C_Logger.debug("Resync failed", e);
          }
        } finally
        {
          putConnection(conn);
        }
        //now that we've cleaned up the database(s), see if search is
        //configured, and if so, clear the index(es)
        try
        {
          // The search reset runs whether or not the database truncation succeeded. Any exception
          // is logged and swallowed, so the item itself is still processed.
          if (ConfigUtil.getASComponent().isSearchConfigured())
          {
            PluggableInterfaceFactory.getSearchAdmin().reset();
          }
        } catch (Exception e)
        {
          C_Logger.debug("Could not clear indexes in Search Engine database",e);
        }
      }
    }
    }
  }
  
  //The list of tables to blow away
  private String[] tables = { "vgnAsAtmyContent", "vgnAsAtmyContentObjRef",
      "vgnAsAtmyContentReferencedPath", "vgnAsAtmyContentReferencedGUID",
      "vgnAsAtmyContentReferencedObj", "vgnAsAtmyContentChannel",
      "vgnAsAtmyContentTaxonomy" };

  /**
   * App services component resolved in initialize; its config id feeds ConfigUtil and its working
   * directory is passed to the search tasks. cleanup sets it to null.
   */
  private AppSvcsComponent mAsComp;

  /**
   * Id of the job whose start event has fired and whose commit or abort event has not. It is
   * static, so all handler instances share it, and it is null between jobs.
   */
  private static String mJobId = null;

  /**
   * Static lock guarding mJobId, so jobStart, jobCommit and jobAbort on any instance are
   * serialized against each other.
   */
  private static final Object mJobLock = new Object();

  /**
   * The base class is initialized first, then the DA component, the CDS component, the app
   * services component, ConfigUtil, the event manager and the search tasks, in that order. The
   * remaining steps still run when super.initialize returns false, and that false result is kept.
   * Only a ConfigException turns a true result into false; any other exception propagates to the
   * caller.
   */
  @Override
  public boolean initialize(IDeployerConfig config,
      IHandlerComponent handler, IUpdateMonitors monitors)
  {
    if (C_Logger.isTraceEnabled())
    {
      C_Logger.trace("Initializing AppServiceHandler...");
    }
    // The result of super.initialize is what gets returned, unless a ConfigException below makes
    // it false.
    boolean retCode = super.initialize(config, handler, monitors);
    try
    {
      if (C_Logger.isTraceEnabled())
      {
        C_Logger.trace("DA Config Id : " + config.getConfigId());
      }
      DAComponent daComp = new DAComponent(config.getConfigId(), config
          .getIConfigSpace());
      CDSComponent cdsComp = daComp.getCDSComponent();
      if (C_Logger.isTraceEnabled())
      {
        C_Logger.trace("CDS Component object : " + cdsComp);
      }
      // The app services component is looked up through the CDS component of this deployer's DA
      // configuration.
      mAsComp = AppSvcsComponent.getAppSvcsComponent(cdsComp);
      
      // ConfigUtil is set up with the config file and the app services config id before the
      // isSearchConfigured check below reads from it.
      ConfigUtil.initialize(config.getConfigFile(), mAsComp.getConfigId());

      //Bring up the event manager
      AsEventManager.initialize();

      //Start the search tasks if search is configured
      if (ConfigUtil.getASComponent().isSearchConfigured())
      {
          // Search tasks are started only when search is configured, using the component's working
          // directory.
          SearchTaskRegistrar.getInstance().start(mAsComp.getWorkingDirectory());
      }
    } catch (ConfigException cfg)
    {
      C_Logger
          .debug("AppServiceHandler failed to initialize config space", cfg);
      retCode = false;
    }

    return retCode;
  }

  /**
   * Shuts down the event manager and releases the component.
   */
  @Override
  public void cleanup()
  {
    AsEventManager.cleanup();
    mAsComp = null;
  }

  /**
   * Returns 0 for success and 1 for failure. handleResync runs before the message body is checked,
   * so a resync item without a body still triggers truncation. Any exception from the process
   * methods, including a listener failure, a backup failure or the RuntimeException thrown by the
   * TrojanHorse test, is stored on the item context and turns the result into 1. A bundle of an
   * unrecognized type fires nothing and returns 0.
   */
  @Override
  public int processItem(IHandlerContext hContext,
      IDeploymentItemContext itemContext)
  {
    handleResync(itemContext.getResyncId());

    // Message body comes from the base class; when it is null, the item fails with an error string
    // and no events are fired.
    DeploymentMsgBody msgContent = getMessageContent(itemContext);
    if (msgContent == null)
    {
      C_Logger
          .debug("Failed to get Deployment Message Body. Message content in request was NULL. itemContext.getResyncId()="
              + itemContext.getResyncId());
      itemContext.setErrorString("Message content in request was NULL");
      return 1; // failed
    }

    int ret = 0; // succeeded
    try
    {
      CMSObjectBundle newBundle = msgContent.getNewBundle();
      // Only the class of the new bundle selects the path. The record, file and taxonomy paths are
      // mutually exclusive.
      if (newBundle instanceof RecordItemBundle)
      {
        processManagedObject(itemContext, msgContent);
      } else if (newBundle instanceof StaticFileBundle)
      {
        processFile(itemContext, msgContent);
      } else if (newBundle instanceof TaxonomyBundle)
      {
        processTaxonomy(itemContext, msgContent);
      } else if (C_Logger.isDebugEnabled())
      {
        C_Logger.debug("New bundle is of type: " + newBundle.getClass().getName()
                + " : unknown bundle type, not being handled");
      }
    } catch (Exception e)
    {
      if (C_Logger.isDebugEnabled())
      {
        C_Logger.debug("ProcessItem encountered an error",e);
      }
      //reach this point if firing an event throws an exception
      itemContext.setErrorString(e.getMessage());
      itemContext.setException(e);
      ret = 1; // failed
    }

    return ret;

  }

  /**
   * Maps the "create", "update" and "delete" operations to the Deployment.ManagedObject* event
   * names, but on an AsTaxonomyDeploymentEvent. Taxonomies get no category event, no DeployInfo
   * and no backup. Any other operation string fires nothing and returns normally.
   */
  protected void processTaxonomy(IDeploymentItemContext itemContext,
      DeploymentMsgBody msgContent) throws ApplicationException,
      ValidationException, AuthorizationException
  {
    String operation = itemContext.getDeployOperation();
    ObjectId contentItemId = msgContent.getContentItemId();
    if (C_Logger.isTraceEnabled())
    {
      C_Logger.trace("processTaxonomy Taxonomy id = " + contentItemId);
    }
    ManagedObjectVCMRef vcmRef = new ManagedObjectVCMRef(msgContent
        .getContentItemId());
    HashMap jobHeaders = itemContext.getJobHeaders();
    String jobId = itemContext.getJobId();
    // operation must be non-null; a null value throws NullPointerException here, which processItem
    // reports as a failed item.
    if (operation.equals("create"))
    {
      AsTaxonomyDeploymentEvent event =
        new AsTaxonomyDeploymentEvent("Deployment.ManagedObjectCreate",
            jobId, jobHeaders, vcmRef);
      fireEvent(event);
    } else if (operation.equals("update"))
    {
      AsTaxonomyDeploymentEvent event =
        new AsTaxonomyDeploymentEvent("Deployment.ManagedObjectUpdate",
            jobId, jobHeaders, vcmRef);
      fireEvent(event);

    } else if (operation.equals("delete"))
    {
      AsTaxonomyDeploymentEvent event =
        new AsTaxonomyDeploymentEvent("Deployment.ManagedObjectDelete",
            jobId, jobHeaders, vcmRef);
      fireEvent(event);

    }

  }

  /**
   * Resolves the deployed object as a StaticFile with the bundle metadata laid over it, then
   * handles create, update or delete. Create and update fire a file event, fire a category event
   * when warranted, and then back up the docroot contents. Delete removes the backup first and
   * then fires its events. When the file cannot be resolved and the operation is not a delete, the
   * item is skipped with only a trace message.
   */
  protected void processFile(IDeploymentItemContext itemContext,
      DeploymentMsgBody msgContent) throws ApplicationException,
      ValidationException, AuthorizationException
  {

    String operation = itemContext.getDeployOperation();
    HashMap jobHeaders = itemContext.getJobHeaders();
    String jobId = itemContext.getJobId();
    // Optional DeployInfo from the item context; when present, it is copied onto every file event
    // this method fires.
    DeployInfo deployInfo =
      (DeployInfo) itemContext.getPrivateData(DeployInfo.class.getName());
    StaticFileBundle newBundle = (StaticFileBundle) msgContent.getNewBundle();
    StaticFileBundle oldBundle = (StaticFileBundle) msgContent.getOldBundle();
    // Destination path taken from the item's private data and passed unchanged to each file event;
    // it may be null.
    String dest = (String) itemContext.getPrivateData("Path");
    ManagedObjectVCMRef vcmRef = new ManagedObjectVCMRef(msgContent
        .getContentItemId());
    StaticFile staticFile = this.getStaticFile(vcmRef, newBundle);
    // A delete goes ahead even when the file can no longer be retrieved. In that case the events
    // are built from vcmRef instead of the StaticFile.
    if (staticFile != null // need to handle delete case
        || operation.equals("delete"))
    {
      if (operation.equals("create"))
      {
        AsFileDeploymentEvent event =
            new AsFileDeploymentEvent("Deployment.FileCreate", jobId,
                                      jobHeaders, staticFile, dest, newBundle,
                                      oldBundle);
        if (deployInfo != null)
        {
          event.setPrivateData(DeployInfo.class.getName(), deployInfo);
        }
        fireEvent(event);
        
        // On create, the old categories are an empty array, so the event reports every association
        // as added. The event fires only when the bundle has at least one association.
        String[] newCategories = this.getCategoryAssociations(newBundle);
        if (newCategories.length > 0)
        {
          String[] oldCategories = new String[0];
          AsCategoryAssociationEvent event2 =
              new AsCategoryAssociationEvent("Deployment.FileCreate", jobId,
                                             jobHeaders, staticFile,
                                             newCategories, oldCategories);  
          fireEvent(event2);
        }
        else {
          C_Logger.trace("No category associations... not firing event");
        }
        // The backup is taken after the events fire, so a listener that throws prevents the backup
        // for this item. The id is read from the message content again and is the same content
        // item id that vcmRef was built from.
        backupStaticFileContents(getMessageContent(itemContext).getContentItemId().getId());

      } else if (operation.equals("update"))
      {
        AsFileDeploymentEvent event =
          new AsFileDeploymentEvent("Deployment.FileUpdate", jobId,
            jobHeaders, staticFile, dest, newBundle, oldBundle);
        if (deployInfo != null)
        {
          event.setPrivateData(DeployInfo.class.getName(), deployInfo);
        }
        fireEvent(event);
        
        // Old categories come from the old bundle so that the two sets can be compared below.
        String[] newCategories = this.getCategoryAssociations(newBundle);
        String[] oldCategories = this.getCategoryAssociations(oldBundle);
        
        // The comparison ignores order. For example, old {"3","5"} and new {"5","3"} fire no
        // category event, while old {"3"} and new {"3","7"} do fire one.
        if (this.categoriesChanged(oldCategories, newCategories)) 
        {
          AsCategoryAssociationEvent event2 =
              new AsCategoryAssociationEvent("Deployment.FileUpdate", jobId,
                                             jobHeaders, staticFile,
                                             newCategories, oldCategories);  
          fireEvent(event2);
        }
        else {
          C_Logger.trace("No category associations... not firing event");
        }
        backupStaticFileContents(getMessageContent(itemContext).getContentItemId().getId());

      } else if (operation.equals("delete"))
      {
        // The backup is removed before any event fires, so it is gone even if a delete listener
        // then throws.
        removeStaticFileBackup(getMessageContent(itemContext).getContentItemId().getId());
        AsFileDeploymentEvent event = null;
        // A file that can no longer be retrieved is identified by vcmRef alone in the delete
        // event.
        if (staticFile == null)
        {
          event =
            new AsFileDeploymentEvent("Deployment.FileDelete", jobId,
              jobHeaders, vcmRef, dest, newBundle, oldBundle);
        } else {
            event = new AsFileDeploymentEvent("Deployment.FileDelete",jobId, jobHeaders, staticFile, dest, newBundle, oldBundle);
        }
        if (deployInfo != null)
        {
          event.setPrivateData(DeployInfo.class.getName(), deployInfo);
        }
        fireEvent(event);
        
        // On delete, the associations are read from the new bundle and reported as the old
        // categories, with an empty new array, so the event describes every category as removed.
        String[] oldCategories = this.getCategoryAssociations(newBundle);
        if (oldCategories.length > 0)
        {
          String[] newCategories = new String[0];
          AsCategoryAssociationEvent event2 = null;            
          if (staticFile == null) 
          {
              event2 =  new AsCategoryAssociationEvent("Deployment.FileDelete", jobId, jobHeaders, vcmRef, newCategories, oldCategories);  
          } else {
              event2 =  new AsCategoryAssociationEvent("Deployment.FileDelete", jobId, jobHeaders, staticFile, newCategories, oldCategories);  
          }        
                
          fireEvent(event2);
        }
        else {
          C_Logger.trace("No category associations... not firing event");
        }

      }
    }
    else
    {
      if (C_Logger.isTraceEnabled())
      {
        C_Logger
            .trace("The deployed item of id "+vcmRef.getId()+" is not a static file. Skip processing of this one.");
      }
    }
  }
  
  /**
   * Skips the backup only when this is the management stage and the CMS component disables
   * populating the management docroot. Outside the management stage the backup always runs, and
   * because of short-circuit evaluation the component chain is then never read. CMSException and
   * ConfigException are rethrown as ApplicationException with the matching error codes.
   */
  private void backupStaticFileContents(String id) 
  throws ApplicationException, AuthorizationException, ValidationException 
  {
      try 
      {  
          //Back up the docroot contents unless this is the management stage
          //and the config disables populating the management docroot.
          boolean bDeploymentPopulateMgmtDocroot = !ConfigUtil.isMgmtStage() 
                  || ConfigUtil.getASComponent().getVMCComponent().getCMSComponent().getDeploymentPopulateMgmtDocroot(); 
          
          if (bDeploymentPopulateMgmtDocroot) 
          {
              FileBackupHandler.getDefaultHandler().backupFile(FileBackupType.STATIC_FILE_CONTENTS_DOCROOT, id);
          }
      } catch (CMSException e) {
          throw ApplicationException.getOne(ASErrorCode.CMS_ERROR, this, e);
      } catch (ConfigException e) {
          throw ApplicationException.getOne(ASErrorCode.CONFIG_ERROR, this, e);
      }

  }

  /**
   * Removal runs on every file delete, with no stage check, unlike backupStaticFileContents. A
   * CMSException is rethrown as an ApplicationException with the CMS error code.
   */
  private void removeStaticFileBackup(String id) throws ApplicationException  
  {
      try 
      {  
          FileBackupHandler.getDefaultHandler().removeBackup(FileBackupType.STATIC_FILE_CONTENTS_DOCROOT, id);
      } catch (CMSException e) {
          throw ApplicationException.getOne(ASErrorCode.CMS_ERROR, this, e);
      }
  }
  
  /**
   * Steps, in order: look up the record's object type in vgnAsMoMetaData, skip the record if it is
   * not found and this is not a delete, clear any cache tied to a built-in type, fire the record
   * events, and finally run the TrojanHorse check with the looked-up type. A delete with no
   * metadata row still fires its events, but the check then gets a null type and returns at once.
   */
  protected void processManagedObject(IDeploymentItemContext itemContext,
      DeploymentMsgBody msgContent) throws ApplicationException,
      ValidationException, AuthorizationException
  {
    String operation = itemContext.getDeployOperation();
    ManagedObjectVCMRef vcmRef = new ManagedObjectVCMRef(msgContent
        .getContentItemId());

    //Query for the managed object
    QueryResult queryResult = findInstanceByContentId(vcmRef);
    
    //if we didn't find a record and the deployment is not a delete,
    //skip the record (deleted records can no longer be found)
    if (!(queryResult.getRowFound()) && (!operation.equals("delete")) )
    {
      if (C_Logger.isTraceEnabled())
      {
          C_Logger.trace("The deployed record of id " + vcmRef.getId() +
                  " is not a content type or content instance. Skip processing of this record.");
      } 
      // An early return here leaves processItem's result at 0, so a skipped record counts as
      // succeeded.
      return;
    }
      
    //Special case handling for the built-in types: clear their respective caches.
    String otName = getBuiltinOTName(itemContext);

    // At most one branch runs. The ContentType and ObjectType caches are cleared only on update,
    // and the ContentType cache only when not running inside the VCM EAR. The Site cache is
    // cleared on any operation for Channel or Site records, and the AsLocale cache on any
    // operation unless ConfigUtil reports VCM. A null otName matches no branch.
    if ("ContentInstance".equals(otName))
    {
      //no cache to clear for content instances
    }
    else if ("ContentType".equals(otName) && (operation.equals("update")))
    {
        if ( ! ConfigUtil.isInsideVCMEAR())
        {
            C_Logger.debug("Invalidating ObjectTypeCache");
            (new ObjectTypeCache()).invalidate();
        }
    }
    else if ("Channel".equals(otName) ||
             "Site".equals(otName)) 
    {
        //Simply clear the site/channel cache
        Site.clearCache();
    }
    else if ("ObjectType".equals(otName) && (operation.equals("update")))
    {
        //clear the object cache
        ObjectType.clearCache();
    }
    else if ("AsLocale".equals(otName) && ! ConfigUtil.isVCM()) {
        //Just Invalidate the static AsLocale cache
        (new AsLocaleCache()).invalidate();
    }
        
    // The new bundle is a RecordItemBundle because processItem routes only such items here; the
    // old bundle is cast the same way.
    RecordItemBundle newBundle = (RecordItemBundle) msgContent.getNewBundle();
    RecordItemBundle oldBundle = (RecordItemBundle) msgContent.getOldBundle();
    HashMap jobHeaders = itemContext.getJobHeaders();
    String jobId = itemContext.getJobId();
    // The name may be null when no source resolves it; it is passed unchanged into each
    // managed-object event.
    String recordSourceName = getRecordSourceName(itemContext, msgContent);
    
    dispatchMOEvent(itemContext, operation, vcmRef, jobHeaders, jobId,
        newBundle, oldBundle, recordSourceName);

    ObjectTypeRef objectTypeRef = null;
    if (queryResult.getRowFound())  
    {  
        objectTypeRef = queryResult.getObjectTypeId();
    }
    // objectTypeRef stays null when no metadata row was found, and the test check then returns
    // without doing anything.
    checkForTestEpoch(vcmRef, objectTypeRef, jobHeaders, jobId, newBundle);

  }

  //Gets the record source name. if it is in the bundle, fine. Otherwise,
  // find it in the cache.
  //If that doesn't work, give up
  private String getRecordSourceName(IDeploymentItemContext itemContext,
      DeploymentMsgBody msgContent)
  {
    // Tries three sources in order: the name in the message body, a cache lookup by the body's
    // record source id, and a cache lookup by the new bundle's record source id. An empty name
    // counts as missing. Any exception along the way, including a failed cast of the new bundle,
    // is swallowed and the method returns null.
    try
    {
      //See if record source name is in the msgbody
      String name = msgContent.getRecordSourceName();
      if (name != null && name.length() > 0)
      {
        if (C_Logger.isTraceEnabled())
        {
          C_Logger.trace("recordSourceName="+name +" from body");
        }
        return name;
      }
      
      //we don't have a name, see if the msgcontent has an id for a name.
      // if so, and if that id is in the cache, use it
      ObjectId rsId = msgContent.getRecordSourceId();
      if (rsId != null && rsId.isValid())
      {
        RSCacheEntry rsCacheEntry =
          DeploymentItem.getRecordSourceFromCache(rsId.getId());
        if (rsCacheEntry != null)
        {
          name = rsCacheEntry.getName();
        }
        // On a cache miss, name still holds the body's null or empty value, so this test fails and
        // the next source is tried.
        if (name != null && name.length() > 0)
        {
          if (C_Logger.isTraceEnabled())
          {
            C_Logger.trace("recordSourceName="+name +" from cache with id from body");
          }
          return name;
        }
      }
      
      //try one more time with the bundle's record source
      RecordItemBundle newBundle = (RecordItemBundle) msgContent.getNewBundle();
      // The bundle's id is read only when the bundle reports having one.
      if (newBundle.hasRecordSourceId())
      {
        rsId = newBundle.getRecordSourceId();
        if (rsId != null && rsId.isValid())
        {
          RSCacheEntry rsCacheEntry =
            DeploymentItem.getRecordSourceFromCache(rsId.getId());
          if (rsCacheEntry != null)
          {
            name = rsCacheEntry.getName();
          }
          if (name != null && name.length() > 0)
          {
            if (C_Logger.isTraceEnabled())
            {
              C_Logger.trace("recordSourceName="+name +" from cache with id from bundle");
            }
            return name;
          }
        }
      }
      
    }
    catch (Exception ignore) 
    {  
    }
    
    //otherwise, the name is not known
    if (C_Logger.isDebugEnabled())
    {
        C_Logger.debug("recordSourceName undefined");
    }
    return null;
  }

  //Fire the appropriate event depending on operation type
  private void dispatchMOEvent(IDeploymentItemContext itemContext,
      String operation, ManagedObjectVCMRef vcmRef, HashMap jobHeaders,
      String jobId, RecordItemBundle newBundle, RecordItemBundle oldBundle,
      String recordSourceName) throws ApplicationException,
      ValidationException, AuthorizationException
  {
    // Follows the same create, update and delete pattern as processFile, but the subject of every
    // event is vcmRef. No backup is taken here, and DeployInfo is attached to the main event only
    // when the context carries one.
    DeployInfo deployInfo = 
        (DeployInfo) itemContext.getPrivateData(DeployInfo.class.getName());
    
    if (operation.equals("create"))
    {
      AsManagedObjDeploymentEvent event =
        new AsManagedObjDeploymentEvent("Deployment.ManagedObjectCreate", jobId,
          jobHeaders, vcmRef, newBundle, oldBundle, recordSourceName);
      if (deployInfo != null)
      {
          event.setPrivateData(DeployInfo.class.getName(), deployInfo);
      }
      fireEvent(event);
      
      // On create, the category event fires only when there is at least one association, and every
      // association is reported as added against an empty old list.
      String[] newCategories = this.getCategoryAssociations(newBundle);
      if (newCategories.length > 0)
      {
        String[] oldCategories = new String[0];
        AsCategoryAssociationEvent event2 =
            new AsCategoryAssociationEvent("Deployment.ManagedObjectCreate",
                                           jobId, jobHeaders, vcmRef, newCategories, oldCategories);  
        fireEvent(event2);
      }
      else {
        C_Logger.trace("No category associations... not firing event");
      }

    } else if (operation.equals("update"))
    {
      AsManagedObjDeploymentEvent event =
        new AsManagedObjDeploymentEvent("Deployment.ManagedObjectUpdate", jobId,
          jobHeaders, vcmRef, newBundle, oldBundle, recordSourceName);
      if (deployInfo != null) 
      {
          event.setPrivateData(DeployInfo.class.getName(), deployInfo);
      }
      fireEvent(event);
      
      String[] newCategories = this.getCategoryAssociations(newBundle);
      String[] oldCategories = this.getCategoryAssociations(oldBundle);
      
      // Same order-insensitive comparison as in processFile, so only a real change in the set of
      // category ids fires the second event.
      if (this.categoriesChanged(oldCategories, newCategories)) 
      {
        AsCategoryAssociationEvent event2 =
            new AsCategoryAssociationEvent("Deployment.ManagedObjectUpdate",
                                           jobId, jobHeaders, vcmRef,
                                           newCategories, oldCategories);  
        fireEvent(event2);
      }
      else {
        C_Logger.trace("No category associations... not firing event");
      }
    } else if (operation.equals("delete"))
    {
      AsManagedObjDeploymentEvent event =
        new AsManagedObjDeploymentEvent("Deployment.ManagedObjectDelete", jobId,
          jobHeaders, vcmRef, newBundle, oldBundle, recordSourceName);
      if (deployInfo != null)
      {
          event.setPrivateData(DeployInfo.class.getName(), deployInfo);
      }
      fireEvent(event);

      // On delete, the categories come from the new bundle and are reported as the old ones, with
      // an empty new list, matching processFile's delete handling.
      String[] oldCategories = this.getCategoryAssociations(newBundle);
      if (oldCategories.length > 0)
      {
        String[] newCategories = new String[0];
        AsCategoryAssociationEvent event2 =
          new AsCategoryAssociationEvent("Deployment.ManagedObjectDelete",
                                         jobId, jobHeaders, vcmRef,
                                         newCategories, oldCategories);  
        fireEvent(event2);
      }
      else {
        C_Logger.trace("No category associations...not firing event");
      }
    }
  }

  /**
   * Returns one string per association, in bundle order, with duplicates kept, or an empty array
   * when the bundle has no association list. The trace text is only built when trace is enabled,
   * although the StringBuilder itself is always created.
   */
  private String[] getCategoryAssociations(CMSObjectBundle bundle) 
  {
    Association assocs[] = null;
    //get the category associations
    if (bundle.hasAssociationList()) 
    {
      assocs = bundle.getAssociationList();
      String[] results = new String[assocs.length];
      
      //write to the trace if enabled
      StringBuilder sb = new StringBuilder().append("Getting categories: ");
      for (int i = 0; i < assocs.length; i++) 
      {
        if (C_Logger.isTraceEnabled())
        {
          sb.append('<').append(assocs[i].getCategoryId()).append(", ")
              .append(assocs[i].getLabel()).append(", ")
              .append(assocs[i].getObjectId()).append("> ");
        }
        // String.valueOf gives the category id in the string form that categoriesChanged compares
        // with equals.
        results[i]= String.valueOf(assocs[i].getCategoryId());
      }
      
      if (C_Logger.isTraceEnabled()) 
      {
        C_Logger.trace(sb);
      }
      
      return results;
    }
    else {
        C_Logger.trace("Bundle doesn't have any category associations");
        return new String[0];
    }
  }
  
  /**
   * Reports a change when the lengths differ, or when some old id is missing from the new array.
   * With duplicates this is weaker than a set check: old {"1","1"} and new {"1","2"} have equal
   * lengths and every old id is found, so the result is false.
   */
  private boolean categoriesChanged(String[] oldCats, String[] newCats) 
  {
    if (oldCats.length != newCats.length)
    {
      return true;
    }
    
    for (String oldCat : oldCats)
    {
      boolean bFound = false;
      for (String newCat : newCats)
      {
        if (oldCat.equals(newCat)) {
          bFound = true;
          break;
        }
      }
      if (!bFound)
      {
        //this item didn't make the array... 
        return true;
      }
    }
    
    return false;
  }
  
  /**
   * Retrieves the record and lays the bundle metadata over it. A RemoteException becomes an
   * ApplicationException with the remote error code, while an ApplicationException is logged and
   * turned into a null result. checkForTestEpoch treats null as a reason to skip its test.
   */
  private ManagedObject getManagedObject(ManagedObjectVCMRef vcmRef,
      RecordItemBundle bundle) throws ApplicationException
  {
    try
    {
      ManagedObject mo = vcmRef.retrieveManagedObject();
      if (mo != null)
      {
        setManagedObjectData(mo, bundle);
      }
      return mo;
    } catch (RemoteException ex)
    {
      MsgObject msgObj = EndPointsVctdMsg.getMsgObject("1");
      throw ApplicationException.getOne(ASErrorCode.REMOTE_ERROR, this,
          msgObj, ex);
    } catch (ApplicationException ae)
    {
      if (C_Logger.isDebugEnabled())
      {
        C_Logger.debug("Ignoring managed object exception: " + ae.toString(),ae);
      }
      Throwable cbe = ae.getCausedByException();
      if ((cbe != null) && C_Logger.isDebugEnabled())  
      {
        C_Logger.debug("... cause by exception: " + cbe.toString(),cbe);
      }
      return null;
    }
  }

  /**
   * Same pattern as getManagedObject, but the static file data is also overlaid. The cast assumes
   * the retrieved object is a StaticFile, and a null result lets processFile skip everything
   * except deletes.
   */
  private StaticFile getStaticFile(ManagedObjectVCMRef vcmRef,
      StaticFileBundle bundle) throws ApplicationException
  {
    try
    {
      StaticFile sf = (StaticFile) vcmRef.retrieveManagedObject();
      if (sf != null)
      {
        setManagedObjectData(sf, bundle);
        setStaticFileData(sf, bundle);
      }
      return sf;
    } catch (RemoteException ex)
    {
      MsgObject msgObj = EndPointsVctdMsg.getMsgObject("2");
      throw ApplicationException.getOne(ASErrorCode.REMOTE_ERROR, this,
          msgObj, ex);
    } catch (ApplicationException ae)
    {
      if (C_Logger.isDebugEnabled())
      {
        C_Logger.debug("Ignoring static file exception: " + ae.toString(),ae);
      }
      Throwable cbe = ae.getCausedByException();
      if (cbe != null && C_Logger.isDebugEnabled()) 
      {
        C_Logger.debug("... cause by exception: " + cbe.toString(),cbe);
      }
      return null;
    }
  }

  /**
   * Each metadata field is copied only when the bundle has it, so fields the bundle lacks keep the
   * values of the retrieved object. The parameter is a ProjectItemBundle, so both record and
   * static file bundles can be passed.
   */
  private void setManagedObjectData(ManagedObject mo, ProjectItemBundle bundle)
  {
    ManagedObjectMetaData metaData =
        ObjectOpener.getMap(mo).getMetaData();

    if (bundle.hasAcl())
    {
      metaData.setAcl(bundle.getAcl());
    }
    if (bundle.hasAssociationList())
    {
      metaData.setAssociationList(bundle.getAssociationList());
    }
    if (bundle.hasCreationTime())
    {
      metaData.setCreationTime(bundle.getCreationTime());
    }
    if (bundle.hasCreator())
    {
      metaData.setCreator(bundle.getCreator());
    }
    if (bundle.hasLastModComment())
    {
      metaData.setLastModComment(bundle.getLastModComment());
    }
    if (bundle.hasLastModifier())
    {
      metaData.setLastModifier(bundle.getLastModifier());
    }
    if (bundle.hasLastModTime())
    {
      metaData.setLastModTime(bundle.getLastModTime());
    }
    if (bundle.hasLockCount())
    {
      metaData.setLockCount(bundle.getLockCount());
    }
    if (bundle.hasLockOwner())
    {
      metaData.setLockOwner(bundle.getLockOwner());
    }
    if (bundle.hasLockTime())
    {
      metaData.setLockTime(bundle.getLockTime());
    }
    if (bundle.hasModCount())
    {
      metaData.setModCount(bundle.getModCount());
    }
    if (bundle.hasProjectPath())
    {
      metaData.setProjectPath(bundle.getProjectPath());      
    }

  }

  /**
   * Uses the same presence rule for the placement path, the mod count and the deployment type.
   */
  private void setStaticFileData(StaticFile staticFile, StaticFileBundle bundle)
  {
    StaticFileData sfData = staticFile.getStaticFileData();
    if (bundle.hasPlacementPath())
    {
      sfData.setPlacementPath(bundle.getPlacementPath());
    }
    if (bundle.hasModCount())
    {
      sfData.setModCount(bundle.getModCount());
    }
    if (bundle.hasDeploymentType())
    {
      sfData.setDeploymentType(bundle.getDeploymentType());
    }
  }

  /**
   * Get the builtin extension name for the content item. if the builtin name is
   * not available get the object type name and return that
   * 
   * @param context
   * @return String
   */
  private String getBuiltinOTName(IDeploymentItemContext context)
  {
    // Reads the message body from the context again. With a record source id, a built-in type name
    // is looked up and "ContentInstance" is used when none maps. Without one, the context's object
    // type name is used, which may be null, and null matches none of the cache branches in
    // processManagedObject.
    DeploymentMsgBody msgBody =
        (DeploymentMsgBody) context.getMessageBody();
    RecordItemBundle bundle = (RecordItemBundle) msgBody.getNewBundle();
    String otName = null;

    if (bundle.hasRecordSourceId()) 
    {
        String recSrcId = 
            ((ObjectId) bundle.get(RecordProp.RECORD_SOURCE_ID)).getId();
        otName = AsObjectType.mapRSIdToBuiltinOTName(recSrcId);
        if (otName == null)
        {
            otName = "ContentInstance";
        }
    }
    else {
        otName = context.getMOObjectTypeName();
        C_Logger.debug("record bundle did not have a record source Id. Item could be an orphan. The ot name is " + otName);
        if (otName == null)
        {
            C_Logger.debug("Orphan: no objectType name");
        }
    }
        
    return otName;
  }

  @Override
  public IDeploymentNotification getNotificationInterface()
  {
    // The handler itself receives the job notifications, which is why jobStart, jobCommit and
    // jobAbort live in this class.
    return this;
  }

  @Override
  public void jobStart(String jobId, HashMap jobHeaders)
  {
    // avoid duplicated jobStart() calls from more than one thread
    synchronized (mJobLock)
    {
    // A repeated call for the current job returns without firing. For example, jobStart("J1") from
    // two threads fires one start event. A different id fires a new start and replaces the stored
    // id, without any commit or abort event for the previous one.
    if (mJobId != null && mJobId.equals(jobId)) return;
    AsJobDeploymentEvent event = new AsJobDeploymentEvent("Deployment.JobStart", 
                                                          jobId, jobHeaders);
    try
    {
        fireEvent(event);
    }
    catch (Exception e)  
    {
        if (C_Logger.isDebugEnabled())
                C_Logger.debug("Unexpected Exception thrown during JobStart():" + e,e);
        // mJobId is set only after a successful fire, so when a listener throws, a retry fires the
        // start again and commit or abort for that job is ignored.
        throw new RuntimeException("A JobStart event listener has thrown an exception: " + e.getMessage(),e);
    }
    mJobId = jobId;
    }
  }

  @Override
  public void jobCommit(String jobId, HashMap jobHeaders)
  {
    // avoid duplicated jobCommit() calls from more than one thread
    synchronized (mJobLock)
    {
    // Commit fires only for the job whose start was recorded, so a duplicate or unmatched
    // jobCommit does nothing.
    if (mJobId != null && mJobId.equals(jobId))
    {
      AsJobDeploymentEvent event = new AsJobDeploymentEvent("Deployment.JobCommit", 
                                                            jobId, jobHeaders);
      try
      {
          fireEvent(event);
      }
      catch ( Exception e )  
      {
          if (C_Logger.isDebugEnabled())
              C_Logger.debug("Unexpected Exception thrown during jobCommit():" + e,e);
          // Only the message of the listener's exception is carried here, and mJobId stays set
          // because the method exits before it is cleared.
          throw new RuntimeException("A JobCommit event listener has thrown an exception: " + e.getMessage());
      }
      
      // The job-level test check may sleep and may throw a RuntimeException, in which case mJobId
      // is not cleared.
      checkForTestEpoch(jobId, "commit", jobHeaders);
      
      mJobId = null;
    }
    }
  }

  @Override
  public void jobAbort(String jobId, HashMap jobHeaders)
  {
    // avoid duplicated jobAbort() calls from more than one thread
    synchronized (mJobLock)
    {
    // Abort follows the same guard as commit: it fires only for the recorded job, and only a clean
    // run clears mJobId.
    if (mJobId != null && mJobId.equals(jobId))
    {
      AsJobDeploymentEvent event = new AsJobDeploymentEvent("Deployment.JobAbort", 
                                                            jobId, jobHeaders);
      try
      {
          fireEvent(event);
      }
      catch ( Exception e )  
      {
          if (C_Logger.isDebugEnabled())
              C_Logger.debug("Unexpected Exception thrown during jobAbort():" + e,e);
          throw new RuntimeException("A JobAbort event listener has thrown an exception: " + e.getMessage());
      }
      
      checkForTestEpoch(jobId, "abort", jobHeaders);
      
      mJobId = null;
    }
    }
  }

  /**
   * Builds text such as "Headers:\na= 1, end of Headers" for a map of {"a":"1"}. Every key and
   * value is cast to String, so an entry of another type throws ClassCastException.
   */
  private String toStringHeaders(HashMap headers)
  {
    StringBuilder sb = new StringBuilder();
    sb.append("Headers:");
    sb.append('\n');
    for (Object o : headers.entrySet())
    {
      Map.Entry entry = (Map.Entry)o;
      sb.append((String)entry.getKey());
      sb.append("= ");
      sb.append((String)entry.getValue());
      sb.append(", "); 
    }
    sb.append("end of Headers");
    return sb.toString();
  }

  //helper class for handling query results
  private class QueryResult
  {
      /**
       * Defaults to false until findInstanceByContentId sees a row.
       */
      private boolean rowFound;
      /**
       * Stays null when no row was found or the row's column is null.
       */
      private ObjectTypeRef objectTypeId;
      private ManagedObjectVCMRef vcmRef;
      
      /**
       * The only constructor; vcmRef is fixed from here on because it has no setter.
       */
      public QueryResult(ManagedObjectVCMRef vcmRef)
      {
          this.vcmRef = vcmRef;
      }
      
      public boolean getRowFound()
      {
          return rowFound;
      }

      public void setRowFound(boolean rowFound) 
      {
          this.rowFound = rowFound;
      }

      public ObjectTypeRef getObjectTypeId() 
      {
          return objectTypeId;
      }

      public void setObjectTypeId(ObjectTypeRef objectTypeId) 
      {
          this.objectTypeId = objectTypeId;
      }

      //no setter for vcmRef
      public ManagedObjectVCMRef getVcmRef() 
      {
          return vcmRef;
      }
      
  }
  
  /**
   * Public names for the metadata table and its columns; the query text below is built from them
   * once, when the class loads.
   */
  public static final String TABLE_NAME = "vgnAsMoMetaData";

  public static final String COL_CONTENTMGMTID = "contentMgmtId";

  public static final String COL_OBJECTTYPEID = "objectTypeId";

  /**
   * Takes one parameter, the content management id, and selects only the object type id column.
   */
  private static final String SQL_GetTypeForContentId = "select "
      + COL_OBJECTTYPEID + " from " + TABLE_NAME + " where "
      + COL_CONTENTMGMTID + " = ?";

  /**
   * Performs a vgnAsMoMetaData lookup to find the managed object type from the
   * catalog of managed object meta data
   * 
   * @param vcmId the managed object vcmRef 
   * @return  QueryResult object containing a flag to indicate whether a row was found, and if so, retains the
   *     object type id used later to identify an instance of the test trojan horse
   * @throws ApplicationException
   */
  private QueryResult findInstanceByContentId(ManagedObjectVCMRef vcmId) throws ApplicationException
  {
    Connection conn = null;
    PreparedStatement stmt = null;
    ResultSet rs = null;
    QueryResult result = new QueryResult(vcmId);
    try
    {
      conn = getConnection();
      stmt = conn.prepareStatement(SQL_GetTypeForContentId);
      // The same counter binds the first parameter and is then reset to 1 to address the first
      // result column.
      int n = 1;
      stmt.setString(n++, vcmId.getId());
      n = 1;
      rs = stmt.executeQuery();
      // Only the first row is read; any further rows for the same id are ignored.
      if (rs.next())
      {
        result.setRowFound(true);
        String objectTypeId = rs.getString(n);
        // A row whose column is null still counts as found, so the record is processed but the
        // test check later returns early.
        if (objectTypeId != null)
          result.setObjectTypeId(new ObjectTypeRef(objectTypeId));
      }
      return result;
    } catch (SQLException sqlex)
    {
      // SQL failures become an unchecked RuntimeException, while a VgnException becomes an
      // ApplicationException.
      throw new RuntimeException("SQL call to find type id failed", sqlex);
    } catch (VgnException cex)
    {
      throw ApplicationException.getOne(this, cex);
    } finally
    {
      // The result set and the statement are closed separately, each ignoring its own failure,
      // before the connection goes back to the pool.
      try
      {
        if (rs != null)
          rs.close();
      } catch (Exception ignored)
      {
        // do nothing
      }
      try
      {
        if (stmt != null)
          stmt.close();
      } catch (Exception ignored)
      {
        // do nothing
      }
      putConnection(conn);
    }
  }

  /**
   * Returns early when there is no type, no headers, a type that cannot be resolved, a type other
   * than "TrojanHorse", or a record that cannot be retrieved. Otherwise it reads five attributes.
   * When the endpoint and operation headers match the targets, it may sleep and then throw. When
   * they do not match and this is a create, it stores the parameters for the job-level check run
   * from jobCommit or jobAbort.
   */
  private void checkForTestEpoch(ManagedObjectVCMRef vcmId,
                                 ObjectTypeRef objectTypeRef, HashMap jobHeaders,
                                 String jobId, RecordItemBundle newBundle) 
                                 throws ApplicationException
  {
    //no object type, nothing to check
    if (objectTypeRef == null)
    {
      return;
    }

    if (jobHeaders == null) 
    {
      return;
    }
    
    //If the object type can't be obtained, log it and return.
    ObjectType objectType = null;
    try
    {
        // Any Throwable, not just exceptions, is caught, so a failure to resolve the type only
        // skips the test.
        objectType = objectTypeRef.getObjectType();
    }
    catch ( Throwable t )
    {
        C_Logger.debug("checkForTestEpoch returned prematurely because objectType could not be obtained.",
                       t);
        return;
    }

    
    //only the trojan horse test type is handled here
    if (!"TrojanHorse".equals(objectType.getName()))
    {
      return;
    }
    

    ManagedObject managedObject = getManagedObject(vcmId,newBundle);
    if (managedObject == null)
    {
      C_Logger.trace("checkForTestEpoch returned prematurely because getMangedObject(vcmId, newBundle) returned null.");

      return;
    }
    
    if (C_Logger.isDebugEnabled())
    {
      C_Logger.debug("TrojanHorse detected...");
    }
    String targetEp = null;
    String targetOp = null;
    String delay = null;
    String error = null;
    String expire = null;
    AttributeData[] attData = managedObject.getAttributes();

    // Values are cast to String, and if a name appears twice the later attribute wins.
    for (int i = 0; i < attData.length; i++)
    {
      String name = attData[i].getName();
      if ("targetEpName".equals(name))
      {
        targetEp = (String) attData[i].getValue();
      }
      else if ("targetOpName".equals(name))
      {
        targetOp = (String) attData[i].getValue();
      }
      else if ("delayValue".equals(name))
      {
        delay = (String) attData[i].getValue();
      }
      else if ("errorValue".equals(name))
      {
        error = (String) attData[i].getValue();
      }
      else if ("expireValue".equals(name))
      {
        expire = (String) attData[i].getValue();
      }
    }
    
    if (targetEp != null && targetOp != null)
    {
        //determine if the test is currently enabled
        boolean bTestEnabled = true;
        // Compares against the "VgnEpName" and "vgnDeploymentOperation" job headers; a missing
        // header never equals a non-null target, so the test stays disabled.
        if (! targetEp.equals(jobHeaders.get("VgnEpName")))
        {
            bTestEnabled = false;
        }
        else if (! targetOp.equals(jobHeaders.get("vgnDeploymentOperation")))
        {
            bTestEnabled = false;
        }
    
        if (bTestEnabled)
        {
            // skip content ids whose error count has already run out
            if (bExpired((String)jobHeaders.get("vgnContentId")))
            {
                //trojan horse expired!
                return;
            }
            
            if (C_Logger.isTraceEnabled())
            {
              C_Logger.trace("TrojanHorse is active: targetEpName=" + targetEp + " " +
                             "targetOpName" + "=" + targetOp + " " + 
                             "delayValue" + "=" + delay + " " +
                             "errorValue" + "=" + error + " " + 
                             "expireValue" + "=" + expire);
            }
    
            // delay must parse as an integer; otherwise NumberFormatException reaches processItem
            // and fails the item. For example, "3" sleeps 3000 ms, while "0" or a negative value
            // does not sleep.
            int numSecs = Integer.parseInt(delay);
            if (numSecs > 0)
            {
                try
                {
                    Thread.sleep(numSecs * 1000);
                }
                catch (Exception e)
                {
                    //ignore interruption
                }
            }
            
            // The match ignores case, so "Throw" counts. Any other value returns normally after
            // the delay, and nothing is recorded.
            boolean bError = (error.equalsIgnoreCase("suspend")
                              || error.equalsIgnoreCase("stuck")
                              || error.equalsIgnoreCase("throw"));
            
            if (bError)
            {
                // record the error for this content id so that the test
                // expires after the configured count
                int expireCount = Integer.parseInt(expire);
                // With expire "2", the first matching item stores 1 and throws, and the second
                // stores 0 and throws. The third is skipped by bExpired before any delay, so the
                // content id fails exactly twice.
                recordError((String)jobHeaders.get("vgnContentId"),expireCount);
                
                throw new RuntimeException("TrojanHorse:" + error +
                        " intentionally threw this exception to inflict an error for testing purposes.");
    
            }
        }
        else //check for recording of delay and error code
        {
            // Parameters are stored only during a create deployment, and only for the "commit" or
            // "abort" targets; any other target operation is ignored here.
            if ("create".equals(jobHeaders.get("vgnDeploymentOperation")))  
            {
                if ("commit".equals(targetOp))
                {
                    recordCommitTestInfo(targetEp, delay, error, expire, jobId);
                }
                else if ("abort".equals(targetOp))
                {
                    recordAbortTestInfo(targetEp, delay, error, expire, jobId);
                }                
            }
        }
    }
    else
    {
        C_Logger.trace("checkForTestEpoch returned prematurely because targetEp or targetOp was null.");
    }
  }

/**
 * Looks up the parameters stored for this job and operation, and returns when there are none, when
 * the count is zero or below, or when the endpoint differs. Otherwise it stores the decremented
 * count, sleeps for the delay, and throws for the error values "suspend", "stuck" or "throw". For
 * example, "ep1;0;throw;2" becomes "ep1;0;throw;1" and throws, then becomes "ep1;0;throw;0" and
 * throws, and after that it returns without throwing.
 */
private void checkForTestEpoch(String jobId, String op,
        HashMap jobHeaders)
{
    String testParams = null;
    if ("commit".equals(op))
    {
        testParams = getCommitTestInfo(jobId);
    }
    else if ("abort".equals(op))
    {
        testParams = getAbortTestInfo(jobId);
    }

    if (testParams == null)
        return;

    int ec = getExpireCount(testParams);
    // A count of zero or below ends the test for this job, so no delay or error occurs any more.
    if (ec <= 0)
        return;

    // now we test to see if we are in the right endpoint
    StringTokenizer st = new StringTokenizer(testParams, ";");
    // always 4 tokens

    String targetEp = st.nextToken();
    // An endpoint mismatch returns before any decrement, so only the target endpoint uses up the
    // count.
    if (!targetEp.equals(jobHeaders.get("VgnEpName")))
        return;

    // by now we are in the right endpoint
    String delay = st.nextToken();
    String error = st.nextToken();
    String expire = st.nextToken();

    // decrement
    ec = ec - 1;
    // Keeps the first three fields and replaces the fourth with the decremented count, while
    // expire still holds the old value for the trace below.
    String val = targetEp + ";" + delay + ";" + error + ";" + ec;

    if ("commit".equals(op))
    {
        // The map exists at this point, because testParams was read from it.
        mCommitTestInfo.put(jobId, val);
    } else if ("abort".equals(op))
    {
        mAbortTestInfo.put(jobId, val);
    }

    if (C_Logger.isTraceEnabled())
    {
        C_Logger.trace("TrojanHorse "
                + " recorded earlier is now active: targetEpName="
                + targetEp + " " + "targetOpName" + "=" + op + " "
                + "delayValue" + "=" + delay + " " + "errorValue"
                + "=" + error + " " + "expireValue" + "=" + expire);
    }

    // The delay is parsed again here, and the stored count has already been decremented, so a
    // parse failure still uses up one attempt.
    int numSecs = Integer.parseInt(delay);
    if (numSecs > 0)
    {
        try
        {
            Thread.sleep(numSecs * 1000);
        } catch (Exception e)
        {
            // ignore interruption
        }
    }

    boolean bError = (error.equalsIgnoreCase("suspend")
            || error.equalsIgnoreCase("stuck") || error
            .equalsIgnoreCase("throw"));

    if (bError)
    {
        throw new RuntimeException("TrojanHorse:" + error
                + " intentionally threw this exception to inflict an error for testing purposes.");

    }
}

//Map of ci id to # of expires remaining
private static Map<String,Integer> mErrors = null;
  /**
   * The map is created on first use. origCount applies only the first time a content id is seen;
   * later calls decrement the stored count and ignore the argument.
   */
  private static void recordError(String ciIdStr, int origCount)
  {
    if (mErrors == null)
    {
      mErrors = new HashMap<String,Integer>();
    }

    int ec = origCount;  // default value when no count is stored yet for this content id

    // pick up the existing count for this content id, if any
    Integer expireCount = mErrors.get(ciIdStr);
    if ( expireCount != null )
    {
      ec = expireCount.intValue();
    }

    // The decrement happens before the store, so the first error already leaves origCount minus
    // one.
    ec--;

    // now associate the decremented count to the ci id, then pop it back in the map where
    // the old count used to be.
    expireCount = new Integer(ec);

    mErrors.put(ciIdStr,expireCount);
  }


  /**
   * Reports false when no error has been recorded for the id, and true once its count has reached
   * zero or below.
   */
  private static boolean bExpired(String ciIdStr)
  {
    if (mErrors == null)
    {
      return false;
    }

    Integer expireCount = mErrors.get(ciIdStr);

    if (expireCount == null)
    {
      return false;
    }

    return expireCount.intValue() <= 0;
  }



  /** 
   * Map of job id to "targetEp;delay;error;expire"
   */
  private static Map<String,String> mCommitTestInfo = null;
  /**
   * Same format as mCommitTestInfo; created on first use by recordAbortTestInfo.
   */
  private static Map<String,String> mAbortTestInfo = null;

  /**
   * The first recording for a job wins, and later TrojanHorse records in the same job do not
   * overwrite it. Null values are concatenated as the text "null", which later fails
   * Integer.parseInt.
   */
  private static void recordCommitTestInfo(String targetEp, String delay, String error, String expire, String jobIdStr)
  {
    if (mCommitTestInfo == null)
    {
      mCommitTestInfo = new HashMap<String,String>();
    }

    String storedParams = mCommitTestInfo.get(jobIdStr);
    if ( storedParams == null )
    {
      String val = targetEp+";"+delay+";"+error+";"+expire;
      if (C_Logger.isTraceEnabled())
      {
        C_Logger.trace("TrojanHorse recorded params for commit operation: "+val);
      }
      mCommitTestInfo.put(jobIdStr,val);
    }
  }

  /**
   * Returns null when nothing has been recorded yet or the job has no entry, which makes the
   * job-level check return at once.
   */
  private static String getCommitTestInfo(String jobIdStr)
  {
    if (mCommitTestInfo == null)
    {
      return null;
    }
    return mCommitTestInfo.get(jobIdStr);
  }
  

  /**
   * Mirrors recordCommitTestInfo for abort targets, with the same rule that the first recording
   * per job wins.
   */
  private static void recordAbortTestInfo(String targetEp, String delay, String error, String expire, String jobIdStr)
  {
    if (mAbortTestInfo == null)
    {
      mAbortTestInfo = new HashMap<String, String>();
    }

    String storedParams = mAbortTestInfo.get(jobIdStr);
    if ( storedParams == null )
    {
      String val = targetEp+";"+delay+";"+error+";"+expire;
      if (C_Logger.isTraceEnabled())
      {
        C_Logger.trace("TrojanHorse recorded params for abort operation: "+val);
      }

      mAbortTestInfo.put(jobIdStr,val);
    }
  }

  /**
   * Returns null under the same conditions as getCommitTestInfo.
   */
  private static String getAbortTestInfo(String jobIdStr)
  {
    if (mAbortTestInfo == null)
    {
      return null;
    }
    return mAbortTestInfo.get(jobIdStr);
  }



  // the expire count is the fourth token

  private static int getExpireCount(String testParams)
  {
    // StringTokenizer drops empty fields, so a stored string with an empty field has fewer than
    // four tokens and the last nextToken throws NoSuchElementException. A fourth field that is not
    // an integer throws NumberFormatException.
    StringTokenizer st = new StringTokenizer(testParams,";");
    // always 4 tokens
    st.nextToken();
    st.nextToken();
    st.nextToken();
    String expire = st.nextToken();
    return Integer.parseInt(expire);
  }
  
  /**
   * Always returns true.
   * @see com.garderen.util.IFaultTolerant#runAfter(java.util.List)
   */
  @Override
  public boolean runAfter(List<Exception> ignore)
  {
    return true;
  }

  /**
   * Per-instance transaction set by start and cleared by commit or rollback; fireEvent enlists
   * events only while it is non-null.
   */
  private Transaction tx = null;

  protected void setTransaction(Transaction tx) 
  {
      this.tx = tx;
  }

  public Transaction getTransaction() 
  {
      return tx;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public void start(Transaction tx) 
  {
      // Only stores the transaction, so events fired from now until commit or rollback are
      // enlisted in it.
      setTransaction(tx);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public void commit() 
  {
      // Drops the reference and does nothing else, so events fired afterwards are no longer
      // enlisted.
      setTransaction(null);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public void rollback() 
  {
      // Like commit, it only drops the reference, and later events are fired without enlistment.
      setTransaction(null);
  }

  /**
   * Fires an event, enlisting it in the current transaction if there is one.
   * @param event the deployment event
   * @throws AuthorizationException
   * @throws ValidationException
   * @throws ApplicationException
   */
  private void fireEvent(AsEvent event) 
  throws AuthorizationException, ValidationException, ApplicationException
  {
      //If we're running in a transaction, register the event as a
      //transaction participant before firing it.
      if (getTransaction() != null) 
      {
          // Enlistment happens before the fire, so the event stays enlisted even when firing then
          // throws and the exception propagates to the caller.
          getTransaction().enlist(event);
      }

      AsEventManager.fireEvent(event);
  }
}
