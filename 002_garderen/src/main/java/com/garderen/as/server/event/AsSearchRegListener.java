/*
 * Keeps the pluggable search index in step with deployments: consume sorts file and managed-object
 * deployment events by their type string and passes each to an on* handler. Each handler either
 * registers or unregisters the item with the ISearchIndex from PluggableInterfaceFactory, or
 * queues a background task through SearchTaskRegistrar. Every index call and task schedule runs
 * inside a block synchronized on the one shared Lock instance, so work from concurrent events is
 * serialized across all listener instances. Managed-object creates and updates first pass
 * isValidType, and which kinds it accepts depends on whether the configuration is the management
 * stage.
 */
package com.garderen.as.server.event;

import com.garderen.as.client.common.AsObjectType;
import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.common.ref.ObjectTypeRef;
import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.Channel;
import com.garderen.as.client.javabean.ContentInstance;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.ObjectType;
import com.garderen.as.client.javabean.StaticFile;
import com.garderen.as.common.pluggable.PluggableInterfaceFactory;
import com.garderen.as.config.ConfigUtil;
import com.garderen.as.endpoints.search.SearchTaskRegistrar;
import com.garderen.as.server.pluggable.search.ISearchIndex;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.RecordItemBundle;
import com.garderen.cms.client.common.StaticFileBundle;
import com.garderen.config.client.common.ConfigException;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;

import java.rmi.RemoteException;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class AsSearchRegListener implements IEventListener {

   private static final ContextLogger logger = LoggingManager
         .getContextLogger(AsSearchRegListener.class);

   /**
    * Counts the association rows that link files to one channel; the single placeholder takes the
    * id passed to countItemsAssociatedToChannel.
    */
   private static final String SQL_COUNT_ASSOCIATED_ITEMS = 
         "select count (*) from vgnAsChannelFileAssociation where channelId = ?";
   
   /**
    * Events of any other class are ignored. When the event's object cannot be loaded (a null
    * object, or an ApplicationException with FINDER_ERROR), a warning is logged and the method
    * returns normally. ConfigException and RemoteException are wrapped with CONFIG_ERROR or
    * REMOTE_ERROR. Validation and authorization exceptions pass through unchanged, and any other
    * exception is wrapped generically.
    */
   public void consume(AsEvent event)
      throws ApplicationException, AuthorizationException, ValidationException {

      // Assign default values for error logging purpose
      ManagedObjectVCMRef vcmRef = null;
      
      try {

         // 1. process File deployment event
         if ( event instanceof AsFileDeploymentEvent ) {
            logger.debug("LOG_BEGIN -- consume AsFileDeploymentEvent");

            AsFileDeploymentEvent fileDeployEvent = (AsFileDeploymentEvent) event;
            vcmRef = fileDeployEvent.getManagedObjectVCMRef();
            String filePath = fileDeployEvent.getFilePath();
            // A delete carries no file to load, so staticFile is forced to null for deletes, and
            // the check below rejects only create or update events whose file could not be
            // fetched.
            StaticFile staticFile = ( event.getType().equals("Deployment.FileDelete") ? null
               : fileDeployEvent.getStaticFile() );
            StaticFileBundle newBundle = fileDeployEvent.getBundle();
            if ( staticFile == null && !event.getType().equals("Deployment.FileDelete") ) {
               if ( logger.isWarnEnabled() ) {
                  // An empty id string is logged when the event has no reference.
                  String objIdStr = ( vcmRef != null ) ? vcmRef.getId().toString() : "";
                  MsgObject mo = ServerEventMsg.getMsgObject("17", objIdStr);
                  logger.warn(mo);
               }
               return;
            }
            // A file event whose type is none of create, update or delete gets only the end debug
            // log.
            if ( event.getType().equals("Deployment.FileCreate") ) {
               onFileCreate(staticFile, filePath, newBundle);
            }
            else if ( event.getType().equals("Deployment.FileUpdate") ) {
               // The old bundle is read and passed on, but onFileUpdate registers against the new
               // bundle only.
               StaticFileBundle oldBundle = (StaticFileBundle) fileDeployEvent.getOldBundle();
               onFileUpdate(staticFile, filePath, newBundle, oldBundle);
            }
            else if ( event.getType().equals("Deployment.FileDelete") ) {
               onFileDelete(vcmRef, filePath, newBundle);
            }
            logger.debug("LOG_END -- consume AsFileDeploymentEvent");
            return;
         }

         // 2. process Managed Object deployment event
         if ( !(event instanceof AsManagedObjDeploymentEvent) ) {
            return;
         }

         logger.debug("LOG_BEGIN -- consume AsManagedObjDeploymentEvent");

         AsManagedObjDeploymentEvent managedObjDeployEvent = (AsManagedObjDeploymentEvent) event;
         vcmRef = managedObjDeployEvent.getManagedObjectVCMRef();
         ManagedObject managedObj = null;
         // Deletes skip loading the object because onManagedObjectDelete works from the reference,
         // the bundle and the event's object type alone.
         if ( !event.getType().equals("Deployment.ManagedObjectDelete") ) {
            ObjectType objectType = managedObjDeployEvent.getObjectType();
            // For an object type that is not searchable, RequestParameters limits the fetch to the
            // top relation; a null type or a searchable one loads the full object.
            if ( objectType != null && !objectType.isSearchable() ) {
               RequestParameters requestParameters = new RequestParameters();
               requestParameters.setTopRelationOnly(true);
               managedObj = managedObjDeployEvent.getManagedObject(requestParameters);
            }
            else {
               managedObj = managedObjDeployEvent.getManagedObject();
            }
         }
         if ( (managedObj == null) && !( event.getType().equals("Deployment.ManagedObjectDelete")) ) {
            if ( logger.isWarnEnabled() ) {
               String objIdStr = ( vcmRef != null ) ? vcmRef.getId().toString() : "";
               MsgObject mo = ServerEventMsg.getMsgObject("17", objIdStr);
               logger.warn(mo);
            }
            return;
         }
         RecordItemBundle newBundle = managedObjDeployEvent.getBundle();

         // The job id is forwarded to the handlers, which pass it to scheduleTask with any queued
         // search task.
         ObjectId jobId = managedObjDeployEvent.getJobId(); // For lookup the
                                                            // OA
         if ( event.getType().equals("Deployment.ManagedObjectCreate") ) {
            onManagedObjectCreate(managedObj, newBundle, jobId);
         }
         else if ( event.getType().equals("Deployment.ManagedObjectUpdate") ) {
            RecordItemBundle oldBundle = (RecordItemBundle) managedObjDeployEvent.getOldBundle();
            onManagedObjectUpdate(managedObj, newBundle, oldBundle, jobId);
         }
         else if ( event.getType().equals("Deployment.ManagedObjectDelete") ) {
            onManagedObjectDelete(managedObjDeployEvent);
         }

         logger.debug("LOG_END -- consume AsManagedObjDeploymentEvent");
         return;
      }
      catch (ConfigException cfe) {
         MsgObject mo = ServerEventMsg.getMsgObject("4");
         throw ApplicationException.getOne(ASErrorCode.CONFIG_ERROR, this, mo, cfe);
      }
      catch (RemoteException rte) {
         MsgObject mo = ServerEventMsg.getMsgObject("4");
         throw ApplicationException.getOne(ASErrorCode.REMOTE_ERROR, this, mo, rte);
      }
      catch (ApplicationException ape) {
         // A FINDER_ERROR is handled like the null-object case above: a warning with the object
         // id, then a normal return, so the event does not fail. Other application errors are
         // rethrown.
         if ( ASErrorCode.FINDER_ERROR.equals(ape.getErrorCode()) ) {
            if ( logger.isWarnEnabled() ) {
               String objIdStr = ( vcmRef != null ) ? vcmRef.getId().toString() : "";
               MsgObject mo = ServerEventMsg.getMsgObject("17", objIdStr);
               logger.warn(mo);
            }
            return;
         }
         throw ape;
      }
      catch (ValidationException vde) {
         throw vde;
      }
      catch (AuthorizationException aue) {
         throw aue;
      }
      catch (Exception e) {
         MsgObject mo = ServerEventMsg.getMsgObject("4");
         throw ApplicationException.getOne(this, mo, e);
      }
   }

   /**
    * Fixed priority of 500.
    */
   public int getPriority() {
      return 500;
   }

   /**
    * Registers the file with the index while holding the shared Lock.
    */
   protected void onFileCreate(StaticFile staticFile,
                               String filePath,
                               StaticFileBundle bundle)
      throws ApplicationException,
      ValidationException,
      AuthorizationException,
      RemoteException,
      ConfigException {
      if ( logger.isDebugEnabled() ) {
         logger.debug("LOG_BEGIN -- onFileCreate...");
         logger.debug(filePath);
      }
      synchronized (Lock.getInstance()) {
         getSearchEngine().registerFile(staticFile, filePath, bundle);
      }
      logger.debug("LOG_END -- onFileCreate Done");
   }

   /**
    * Does the same registration as onFileCreate; oldBundle is accepted but not used, so an update
    * re-registers the file under the new bundle.
    */
   protected void onFileUpdate(StaticFile staticFile,
                               String filePath,
                               StaticFileBundle newBundle,
                               StaticFileBundle oldBundle)
      throws ApplicationException,
      ValidationException,
      AuthorizationException,
      RemoteException,
      ConfigException {
      if ( logger.isDebugEnabled() ) {
         logger.debug("LOG_BEGIN -- onFileUpdate...");
         logger.debug(filePath);
      }
      synchronized (Lock.getInstance()) {
         getSearchEngine().registerFile(staticFile, filePath, newBundle);
      }
      logger.debug("LOG_END -- onFileUpdate Done");
   }

   /**
    * Unregisters by VCM reference and path, since a delete event carries no StaticFile.
    */
   protected void onFileDelete(ManagedObjectVCMRef vcmRef, String filePath,
                               StaticFileBundle bundle)
      throws ApplicationException,
      ValidationException,
      AuthorizationException,
      RemoteException,
      ConfigException {
      if ( logger.isDebugEnabled() ) {
         logger.debug("LOG_BEGIN -- onFileDelete...");
         logger.debug(filePath);
      }
      synchronized (Lock.getInstance()) {
         getSearchEngine().unregisterFile(vcmRef, filePath, bundle);
      }
      logger.debug("LOG_END -- onFileDelete Done");
   }

   /**
    * Content instances and object types are registered directly. A channel is not indexed itself;
    * when at least one file is associated with it, a ("CH", "C") task is queued with the channel's
    * content-management id. Objects that isValidType rejects are skipped with only a debug log.
    */
   protected void onManagedObjectCreate(ManagedObject managedObj,
                                        RecordItemBundle bundle,
                                        ObjectId jobId)
      throws ApplicationException,
      ValidationException,
      AuthorizationException,
      RemoteException,
      ConfigException {
      
      if ( logger.isDebugEnabled() ) {
         logger.debug("LOG_BEGIN -- onManagedObjectCreate...");
      }
      
      // check the object type 
      if ( !isValidType(managedObj) ) {
         logger.debug("LOG_END -- onManagedObjectCreate Done");
         return;
      }
      
      synchronized (Lock.getInstance()) {
         if ( managedObj instanceof ContentInstance ) {
            ContentInstance contentInstance = (ContentInstance) managedObj;
            getSearchEngine().registerContentInstance(contentInstance, bundle);
         }
         else if ( managedObj instanceof ObjectType ) {
            ObjectType objectType = (ObjectType) managedObj;
            getSearchEngine().registerObjectType(objectType, bundle);
         }
         else if ( managedObj instanceof Channel ) {
            Channel channel = (Channel) managedObj;
            // if we have binders defined - do a check that we have items deployed 
            // that reference this channel/binder.
            // If we are deploying a channel (even creating one) that has no items deployed
            // there's no chance of the channel showing up in the items index
            if ( countItemsAssociatedToChannel( channel.getId().toString() ) > 0 ) {
               scheduleTask("CH", "C", channel.getContentManagementId().getId(), jobId);
            }
         }
      }
      logger.debug("LOG_END -- onManagedObjectCreate Done");
   }

   /**
    * Unlike create, an object-type update is queued as a ("CT", "U") task instead of being
    * registered at once, and channel updates do nothing. The objectId parameter receives the job
    * id from consume.
    */
   protected void onManagedObjectUpdate(ManagedObject managedObj,
                                        RecordItemBundle newBundle,
                                        RecordItemBundle oldBundle,
                                        ObjectId objectId)
      throws ApplicationException,
      ValidationException,
      AuthorizationException,
      RemoteException,
      ConfigException {
      if ( logger.isDebugEnabled() ) {
         logger.debug("LOG_BEGIN onManagedObjectUpdate...");
      }
      // check the object type 
      if ( !isValidType(managedObj) ) {
         logger.debug("LOG_END -- onManagedObjectUpdate Done");
         return;
      }
      synchronized (Lock.getInstance()) {
         if ( managedObj instanceof ContentInstance ) {
            ContentInstance contentInstance = (ContentInstance) managedObj;
            getSearchEngine().registerContentInstance(contentInstance, newBundle);
         }
         else if ( managedObj instanceof ObjectType ) {
            ObjectType objectType = (ObjectType) managedObj;
            scheduleTask("CT", "U", objectType.getContentManagementId().getId(), objectId);
         }
         else if ( managedObj instanceof Channel ) {
            // NOP
         }
      }
      logger.debug("LOG_END -- onManagedObjectUpdate Done");
   }

   /**
    * Works out an AsObjectType without loading the deleted object. Example: a record source id
    * that maps to no built-in type name is treated as a content instance. With no record source id
    * and no object type on the event, the type is UNDEFINED and nothing is unregistered.
    */
   protected void onManagedObjectDelete(AsManagedObjDeploymentEvent modEvent)
      throws ApplicationException,
      ValidationException,
      AuthorizationException,
      RemoteException,
      ConfigException {
      if ( logger.isDebugEnabled() ) {
         logger.debug("LOG_BEGIN -- onManagedObjectDelete...");
      }

      ManagedObjectVCMRef vcmRef = modEvent.getManagedObjectVCMRef();
      logger.debug(vcmRef.getId());
      RecordItemBundle bundle = modEvent.getBundle();
      AsObjectType aot;
      if ( bundle.hasRecordSourceId() ) {
         // For delete events we don't have the managed object so
         // we use the recordsource id to figure out the object type
         String rsIdStr = bundle.getRecordSourceId().getId();
         String otName = AsObjectType.mapRSIdToBuiltinOTName(rsIdStr);
         aot = ( otName == null ) ? AsObjectType.CONTENTINSTANCE : AsObjectType
            .getInstance(otName);
      }
      else {
         ObjectType ot = modEvent.getObjectType();
         aot = ( ot == null ) ? AsObjectType.UNDEFINED : AsObjectType
            .getInstance(new ObjectTypeRef(ot));
      }
      synchronized (Lock.getInstance()) {
         if ( aot.isContentInstance() ) {
            getSearchEngine().unregisterContentInstance(vcmRef, bundle);
         }
         else if ( aot.isContentType() || aot.isObjectType() ) {
            getSearchEngine().unregisterObjectType(vcmRef, bundle);
         }
         else {
            logger.debug("Search unregister NOOP: Object was not a ContentType or ContentInstance.");
         }
      }
      logger.debug("LOG_END -- onManagedObjectDelete Done");
   }

   /**
    * Looked up on every call rather than cached, so each handler uses whatever index the factory
    * returns at that moment.
    */
   protected static ISearchIndex getSearchEngine()
      throws ApplicationException {
      return PluggableInterfaceFactory.getSearchIndex();
   }

   /**
    * No setup or teardown is done; the listener keeps no per-instance state.
    */
   public void initialize()
      throws ApplicationException,
      AuthorizationException,
      ValidationException {
   }

   public void cleanup()
      throws ApplicationException,
      AuthorizationException,
      ValidationException {
   }

   /**
    * Outside the management stage, channels, content instances, content types and static-file
    * object types are accepted. In the management stage, channels are left out. An object type
    * qualifies only when its ObjectTypeRef resolves to the static-file type. Any rejected object
    * gets a debug log and false.
    */
   private boolean isValidType(ManagedObject managedObj) throws ApplicationException, ValidationException {
      AsObjectType aot = AsObjectType.getInstance(managedObj);
      if( ConfigUtil.isMgmtStage() ) {
         if ( aot.isContentInstance() || aot.isContentType() ||
              (aot.isObjectType() && AsObjectType.getInstance(new ObjectTypeRef(managedObj)).isStaticFile()) ) {
            return true;
          } else{
            if( logger.isDebugEnabled() ) {
               logger.debug("The deployed record of id " + managedObj.getContentManagementId() + 
                               " is not a content instance, content type or supported object type. Skip processing of this record.");  
          }
        }
      }else {
           if ( aot.isChannel() || aot.isContentInstance() || aot.isContentType() ||
                 (aot.isObjectType() && AsObjectType.getInstance(new ObjectTypeRef(managedObj)).isStaticFile()) ) {
              return true;
           } else{
             if( logger.isDebugEnabled() ) {
                logger.debug("The deployed record of id " + managedObj.getContentManagementId() + 
                                " is not a channel, content instance, content type or supported object type. Skip processing of this record.");  
             }
           }
      }
      return false;
   }  

   /**
    * Passes the job id's string form as the last argument, so jobId must be non-null.
    */
   protected void scheduleTask(String type, String action, String id, ObjectId jobId) 
      throws ApplicationException {
      SearchTaskRegistrar.getInstance().scheduleTask(type, action, id, jobId.getId());
   }

   // Lock class for serializing registration of objects
   public static class Lock {

      /**
       * Created lazily in getInstance. Because the getter is synchronized, every caller gets the
       * same instance, and that is what makes the listener's synchronized blocks exclude one
       * another.
       */
      private static Lock theLock = null;

      public static synchronized Lock getInstance() {
         if ( theLock == null ) {
            theLock = new Lock();
         }
         return theLock;
      }
   }
   
   /**
    * Opens a fresh connection for each call and closes the result set, statement and connection in
    * finally, ignoring close errors. Returns 0 when the query yields no row. SQL errors are
    * wrapped first in a RuntimeException carrying the message, then in an ApplicationException;
    * config errors are wrapped directly.
    */
   private static int countItemsAssociatedToChannel(String channelAppId) throws ApplicationException {
      
      Connection conn = null;
      PreparedStatement stmt = null;
      ResultSet rs = null;
      int result = 0;
      
      try {
         conn = ConfigUtil.getASConnection();
         stmt = conn.prepareStatement(SQL_COUNT_ASSOCIATED_ITEMS);
         int n = 1;
         // channel Id
         stmt.setString(n++, channelAppId);
         
         rs = stmt.executeQuery();
         if ( rs.next() ) {
            result = rs.getInt(1);
         }
      } catch (SQLException sqlex) {
         RuntimeException rex = new RuntimeException(
               "Query to obtain retroactive channel associations failed: " + sqlex.getMessage());
         throw ApplicationException.getOne(AsSearchRegListener.class, rex);
      } catch (ConfigException cex) {
         throw ApplicationException.getOne(AsSearchRegListener.class, cex);
      } finally {
         try {
            if (rs != null) 
               rs.close();
         } catch (Exception ex) {
         }
         try {
            if (stmt != null) 
               stmt.close();
         } catch (Exception ex) {
         }
         try {
            if (conn != null) 
               conn.close();
         } catch (Exception ex) {
         }
      }
      return result;
   }
}
