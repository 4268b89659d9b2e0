package com.garderen.cms.endpoints.vctd;

import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.RecordItemBundle;
import com.garderen.cms.client.msg.deployment.DeploymentMsgBody;
import com.garderen.cms.deployment.epagent.dagent.TSCacheEntry;
import com.garderen.cms.endpoints.DeploymentStatus;
import com.garderen.cms.endpoints.IDeploymentItemContext;
import com.garderen.cms.server.dao.XMLTableSet;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;
import com.garderen.util.VgnException;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Deploys record items into database tables through one XMLTableSet per record source. Sources
 * named in the handler arguments are written with the connection passed twice. All others are
 * written with null as the first connection, which the logs describe as metadata tables only.
 */
public class ExtTableRecordHandler  extends PrimaryRecordHandlerBase
{ 


   /*=========================================================================*/
   /*                       CLASS STATIC DATA MEMBERS                         */
   /*=========================================================================*/
   private static ContextLogger logger = LoggingManager.getContextLogger(ExtTableRecordHandler.class);


   /*=========================================================================*/
   /*                          INSTANCE DATA MEMBERS                          */
   /*=========================================================================*/

   //
   // String of record source names for which we should deploy
   // all tables
   //
   private String mExemptRecordSources = null;


   //
   // Cache of TSCacheEntry objects keyed by record source id
   //
   protected static HashMap mXMLTableSetCache = new HashMap(17);


   /**
    * Initializes the parent class and reads the exempt record sources
    * from the handler arguments.
    *
    * @param config  The config object that stores configuration information
    *                 for the Deployer
    * @param handler the handler component object encapsulating the handler
    *                xml definition from the deployer xml definition file.
    * @param monitors    The interface that allows the calling deployment agent
    *                 to monitor the progress of the deployer
    */
   @Override
   public boolean initialize(IDeployerConfig     config, 
                             IHandlerComponent   handler, 
                             IUpdateMonitors     monitors)
   {

      if(logger.isDebugEnabled()){
         logger.debug("Initializing ExtTableRecordHandler...");
      } 

      try{
         boolean retCode = super.initialize(config,handler, monitors);

         // Handler args are kept as one raw string. A record source counts as exempt when its
         // name occurs in this string as a whole name.
         mExemptRecordSources = handler.getArgs();	
         if(mExemptRecordSources == null)
            mExemptRecordSources = "";

         if(logger.isDebugEnabled())
            logger.debug("Exempt Record Sources: " + mExemptRecordSources);

         return (retCode);
      }finally{
         if(logger.isDebugEnabled()){
            logger.debug("Initializing ExtTableRecordHandler Done");
         } 
      }
   }



   /** 
    * This is the method where we will call the XMLTableSet API and
    *   have it deploy our row to the database.
    *
    * @param itemContext the current content being processed
    */
   @Override
   protected int processRecordEvent(IHandlerContext          hContext,
                                    IDeploymentItemContext   itemContext)
   {
      if (logger.isDebugEnabled()) {
         logger.debug("Enter ExtTableRecordHandler.processEvent()");
      }
    
      //
      // The return variable, set to ok
      //
      int     retCode     = 0;

      // Returns 0 on success and 1 on any error, with the error string set. Returns -2 when the
      // item is dropped with NO_ACTION.
      try {
         //
         // Get the Message Body
         //
         DeploymentMsgBody msgContent = getMessageContent(itemContext);
         if (msgContent == null) {
            //
            // Log an Error
            //
            MsgObject mo = VctdMsg.getMsgObject("80");
            logger.error(mo);

            //
            // Set the error portion of the message
            //
            itemContext.setErrorString(mo.toString());

            //
            // Okay so now return the error code
            //
            return 1;
         }

         //
         // Extract the new bundle from the msg body...
         //
         RecordItemBundle bundle = getNewBundle(msgContent);
         if (bundle == null) {
            itemContext.setErrorString("New Bundle in request was NULL");
            return 1;
         }

         //
         // Get the deployment operation
         //
         String operation = itemContext.getDeployOperation();
         // Only "delete" takes the delete path; create, update and any other operation take the
         // write path.
         boolean bDelete = operation.equals("delete"); 

         // 
         // First, let's get, or create, the populated XMLTableSet
         // that we will deploy into.
         //
         ObjectId    recordSourceID =  bundle.hasRecordSourceId() ? bundle.getRecordSourceId() : null;
         String      schema = itemContext.getRecordSourceSchema(); 
         String rsName = itemContext.getRecordSourceName();
         // Lookup is by record source id when the bundle carries one; otherwise the cache is
         // searched by name.
         TSCacheEntry tsce = getXMLTableSet(itemContext, recordSourceID, rsName, schema);
         // Null means no entry could be built, either for a missing name or schema or because
         // validation threw a non-Exception Throwable. Only this error return sets FAILURE status.
         if (tsce == null) {
            itemContext.setStatus(DeploymentStatus.FAILURE);
            return 1;
         }

         //
         // If this XMLTableset is invalid.. just drop the deployment request
         //
         if (!tsce.isValid()) {
            // An entry cached as invalid makes every later item of the same source drop here, with
            // no new validation attempt, while that entry stays cached.
            if (logger.isDebugEnabled()) {
               logger.debug("XMLTableset is invalid... ignoring records of RecordSource: " + rsName);
            }
            if (logger.isInfoEnabled()) {
               MsgObject mo = VctdMsg.getMsgObject("245", itemContext.getRecordSourceName());
               logger.info(mo);
            }
            itemContext.setStatus(DeploymentStatus.NO_ACTION); 
         	return -2;
         }

         XMLTableSet  ts = tsce.getTS();

         Connection conn = null;

         //
         // Okay, after we round up the connection, we can apply the update
         //
         try {
            // A pool failure returns before the inner try, so there is no connection to hand back.
            conn = getConnection(); 
         } catch (VgnException e) {
            MsgObject mo = VctdMsg.getMsgObject("279");
            logger.error(mo, e);
            itemContext.setErrorString("Could not get connection from connection pool"); 
            return 1;
         }


         //
         // We have the connection.. so lets apply the update
         //
         try {
            //
            // Update or delete the row in the database
            //
            synchronized (lock) {
               // Only the table write runs under the shared lock; commit and rollback happen after
               // it is released.
               if (!bDelete) {
                  String recordContents = itemContext.getContentFilename();
                  if (null == recordContents) {
                     if (logger.isDebugEnabled()) {
                        logger.debug("recordContents is undefined [null].. ignoring RecordSource: " + rsName);
                     }
                     // Returning here still runs the finally below, so the connection goes back to
                     // the pool, but nothing is committed.
                     itemContext.setStatus(DeploymentStatus.NO_ACTION); 
         	         return -2;
                  }
		  
                  if (logger.isDebugEnabled()) {
                     if (operation.equals("create")) {
                        logger.debug("Creating Record in Database...");
                     } 
                     else {
                        logger.debug("Updating Record in Database...");
                     }
                  }

                  // Exempt sources pass the same connection for both arguments; the others pass
                  // null first.
                  if (isExemptRecordSource(itemContext.getRecordSourceName())) {
                     if (logger.isDebugEnabled()) {
                     	logger.debug("Updating All Tables for record source " + itemContext.getRecordSourceName());
                     }
    
                     ts.updateData(conn, conn, recordContents);
                  } 
                  else {
                     if (logger.isDebugEnabled()) {
                        logger.debug("Updating Only Metadata Tables for record source " + itemContext.getRecordSourceName());
                     }
    
                     ts.updateData(null, conn, recordContents);
                  }

               } 
               else {
                  if (logger.isDebugEnabled()) {
                     logger.debug("Deleting Record from Database...");
                  }

                  ObjectId objId = msgContent.getContentItemId();
		  				
                  // A delete is addressed by content item id plus the bundle's key values, not by
                  // a content file.
                  Object[] keys = bundle.getKey();
		  				
                  if (isExemptRecordSource(itemContext.getRecordSourceName())) {
                     if (logger.isDebugEnabled()) {
                        logger.debug("Deleting from All Tables for record source " + itemContext.getRecordSourceName());
                     }
                     ts.deleteData(conn, conn, objId, keys);
                  } 
                  else {
                     if (logger.isDebugEnabled()) {
                        logger.debug("Deleting from Only Metadata Tables for record source " + itemContext.getRecordSourceName());
                     }
                     ts.deleteData(null, conn, objId, keys);
                  }
               }

            }// end synchronized(lock)...

            //
            // Okay, commit the change
            //
            commit(conn);

            if (logger.isDebugEnabled()) {
               logger.debug("Changes commited");
            }

         } catch(Exception e) {
            //
            // Okay, we couldn't do the operation in the database, rollback
            //
            MsgObject mo = VctdMsg.getMsgObject("280", e.getMessage());
            logger.error(mo,e);

            //
            // Put the exception in the error portion of the message
            //
            itemContext.setException(e);

            //
            // Set the error log entry
            //
            itemContext.setErrorString(e.getMessage());
            retCode = 1;

            //
            // Attempt to rollback any work done
            //
            try {
               // A rollback failure is swallowed; the item already reports 1 with the original
               // exception.
               rollback(conn);
            } catch (SQLException x) {
               //
               // If we can't rollback, nothing much we can do anyway
               // since we return anyway.. 
               // 
            }
         } finally {
            // Runs after success, after failure and after the early NO_ACTION return.
            putConnection(conn);
         }

      } catch(Exception e) {
         //
         // Okay, we couldn't do one of these other operations
         //
         MsgObject mo = VctdMsg.getMsgObject("280", e.getMessage());
         // Reached by exceptions raised before the connection is taken, including a VgnException
         // thrown out of getXMLTableSet.
         logger.error(mo,e);

         //
         // Put the exception in the error portion of the message
         //
         itemContext.setException(e);

         //
         // Set the error log entry
         //
         itemContext.setErrorString(e.getMessage());
         retCode = 1;

      } 

      if ( !isError(retCode) ) { 
         if(logger.isDebugEnabled()){
            logger.debug("Record deployment successfully processed");
         }
      } else {
         if(logger.isDebugEnabled()){
            logger.debug("Error during Record deployment");
         }
      }

      if (logger.isDebugEnabled()) {
         logger.debug("Exit StandardRecordHandler.processRecordEvent()");
      }

      return retCode;
   }

   
   private boolean isExemptRecordSource(String rsName) {
      int from = 0;
      int i;
      while ((i = mExemptRecordSources.indexOf(rsName, from)) >= 0) {
         int end = i + rsName.length();
         if ((i == 0 || !isNameChar(mExemptRecordSources.charAt(i - 1)))
               && (end == mExemptRecordSources.length() || !isNameChar(mExemptRecordSources.charAt(end)))) {
            return true;
         }
         from = i + 1;
      }
      return false;
   }

   private static boolean isNameChar(char c) {
      return Character.isLetterOrDigit(c) || c == '_';
   }

   /**
    * Returns the cached XMLTableSet entry for the record source, creating,
    * validating and caching a new one when none is found.
    */
   protected TSCacheEntry getXMLTableSet(IDeploymentItemContext itemContext, ObjectId recordSourceId, String rsName, String schema) throws VgnException {
      // The cache is static, so entries are shared by every handler instance and keyed by the
      // record source id string.
      TSCacheEntry tsce = null;
      String rsId = null;
      //
      // Do we have this XMLTableSet packed away in RAM?
      //
      synchronized (mXMLTableSetCache) {
         if(recordSourceId != null){
            rsId = recordSourceId.getId();
            tsce = (TSCacheEntry) mXMLTableSetCache.get(rsId);

         }else if (rsName != null){
            // Without an id, the first cached entry whose stored name equals rsName is used.
            // HashMap iteration order decides between entries with equal names.
            logger.debug("Orphan: scanning in-memory cache for XMLTableSet of recordSource named: " + rsName);
            //
            // Let look for a TSCacheEntry that has the same name
            // as this recordSouce... 
            //
            Iterator it = mXMLTableSetCache.entrySet().iterator();
            while(it.hasNext()){
               Map.Entry entry = (Map.Entry) it.next();
               String key = (String) entry.getKey();
               TSCacheEntry cacheEntry = (TSCacheEntry) entry.getValue();
               String rsCacheName = cacheEntry.getRSName();
               logger.debug("key=" + key + " rsName=" + rsCacheName);
               if(rsName.equals(rsCacheName)){
                  //
                  // Boo Ya, we found a previously cached XMLTableSet
                  // for this deployment 
                  //
                  tsce = cacheEntry;
                  break;
               }
            }
         }
      }


      // 
      // If we couldn't find it, then we need to create/cache a new representation
      //
      if (tsce == null) {

         if(logger.isDebugEnabled()){
            logger.debug("XMLTableSet not found in cache, creating new entry for RecordSource: " + rsName); 
         }


         // A new XMLTableSet needs both name and schema; returning null here makes the caller fail
         // the item.
         if((rsName == null) || (schema == null)){
            //
            // okay.. guess we are just out of luck
            //
            String foo = "rsName=" + rsName + " schema= " + (schema==null?"null":"not null");
            logger.debug("Orphan: couldn't create XMLTableSet, " + foo);
            return tsce;
         }

         // 
         // We have neither a map of the recordSource, or a TSCacheEntry that
         // matches by name..so lets create a new one
         // 

         XMLTableSet ts = new XMLTableSet(recordSourceId, schema);

         // Taken outside the try, so a pool VgnException propagates to processRecordEvent and no
         // connection needs returning.
         Connection conn = getConnection();
         //
         // do some validation..
         //
         try {
            if (logger.isDebugEnabled()) {
               logger.debug("Validating XMLtableset for RecordSource: " + rsName);
            }

            // Same exemption test as in processRecordEvent, applied here at validation
            // time.
            if (isExemptRecordSource(rsName)) {
               if (logger.isDebugEnabled()) {
                  logger.debug("Using All Tables for record source " + itemContext.getRecordSourceName()); 
               }

               ts.validate(conn, conn, rsName);
            } 
            else {
               if (logger.isDebugEnabled()) {
                  logger.debug("Using Only Metadata Tables for record source " + itemContext.getRecordSourceName());
               }

               ts.validate(null, conn, rsName);
            }
		
            if (logger.isDebugEnabled()) {
               logger.debug("XMLTableSet is VALID");
            }

            // Validation work is committed before the entry is cached as valid.
            commit(conn);
            tsce = new TSCacheEntry(ts,rsName);
            //
            // Cache this XMLtableset
            //
            if(rsId != null){
               // Entries built without an id are never cached, so an orphan source is validated
               // again on every item unless an id-keyed entry with the same name exists.
               synchronized (mXMLTableSetCache) {
                  mXMLTableSetCache.put(rsId, tsce);
               }
            }

         } catch (Exception x) {
            try{
               rollback(conn);
            } catch (SQLException e) {}

            //
            // Put it in the cache as invalid..
            //
            tsce = new TSCacheEntry(ts,rsName,false);
            // Caching the failed set as invalid makes later items of this source be skipped rather
            // than re-validated.
            if(rsId != null){
               synchronized (mXMLTableSetCache) {
                  mXMLTableSetCache.put(rsId, tsce);
               }
            }
         } catch (Throwable t) {
            //
            // Rollback any open transaction...
            //
            try{
               // On this path nothing is cached and tsce stays null, so the next item of the
               // source tries creation again.
               rollback(conn);
            } catch (SQLException e) {}

            if (logger.isDebugEnabled()) {
               logger.debug("XMLTableSet not created");
            }

            // 
            // Log an Error
            //
            MsgObject mo = VctdMsg.getMsgObject("280", t.getMessage());
            logger.error(mo, t);

            // The caller sees the null result and sets FAILURE; this localized text is the item's
            // error string.
            itemContext.setErrorString(mo.localize());

         } finally {
            putConnection(conn);
         }
	
      } else if (logger.isDebugEnabled()) {
         logger.debug("Returning XMLTableset from cache for RecordSource: " + tsce.getRSName()); 
      }

      return tsce; 
   }

}
