package com.garderen.cms.endpoints.vctd;

import com.garderen.as.client.common.AsObjectType;
import com.garderen.cms.client.common.DeployInfo;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.RecordItemBundle;
import com.garderen.cms.client.msg.deployment.DeploymentMsgBody;
import com.garderen.cms.deployment.epagent.dagent.TSCacheEntry;
import com.garderen.cms.deployment.epcommon.dacommon.DAUtil;
import com.garderen.cms.endpoints.DeploymentStatus;
import com.garderen.cms.endpoints.IDeploymentItemContext;
import com.garderen.cms.server.dao.RecordDao;
import com.garderen.cms.server.dao.ReferenceMapDao;
import com.garderen.cms.server.dao.XMLTableSet;
import com.garderen.cms.server.env.Environ;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.monitor.VgnCounterMonitor;
import com.garderen.monitor.VgnStringMonitor;
import com.garderen.monitor.VgnStringMonitorCallback;
import com.garderen.util.MsgObject;
import com.garderen.util.VgnException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Class to handle publication activity into the VCTD Record Source type.
 * This handler is responsible for processing published records of a
 * record source.
 */
public class StandardRecordHandler extends PrimaryRecordHandlerBase
	implements VgnStringMonitorCallback
{

  // Logging ...
	private static ContextLogger logger =
        LoggingManager.getContextLogger(StandardRecordHandler.class);

	// Static data
	protected static HashMap mXMLTableSetCache = new HashMap(17);

	// Monitors
	private static Object mLock = new Object();
	private static VgnCounterMonitor mIgnoredRecordCount = null;
	private static VgnStringMonitor  mIgnoredRecordSources = null;
	private static String mIgnoredRecordSourceList = "";

	/**
	 * Perform any class initialization tasks needed.
	 *
	 * @return True if initialization was successful, false otherwise.
	 */
	public boolean initialize(IDeployerConfig config,
		IHandlerComponent handlerComp, IUpdateMonitors monitors)
	{
		if (logger.isDebugEnabled())
			logger.debug("Initializing StandardRecordHandler...");
		boolean retCode = false;
		try
		{
			// The return value comes only from the base class; a failure to create the monitors is
			// logged and does not change it.
			retCode =
				super.initialize(config, handlerComp, monitors);
			synchronized (mLock)
			{
				// The monitors are static and shared by every handler instance, so only the first
				// initialize that finds them unset creates them, under mLock.
				if (null == mIgnoredRecordCount)
				{
					try
					{
						logger.debug("Initializing Standard Record Handler Monitors");
						String hmb = monitors.getMonitorBase();
						// indexOf returns -1 when the base lacks "Handler", so substring throws;
						// the catch below only logs it and the monitors stay unset. A base of
						// "vctd.RecordHandler." gives "vctd.Record", so the counter is named
						// "vctd.RecordIgnoredRecordDeployments".
						String mb  = hmb.substring(0, hmb.indexOf("Handler"));
						if (logger.isDebugEnabled())
							logger.debug("Monitor base = " + mb);
						MsgObject m1 = VctdMsg.getMsgObject("274");
						MsgObject m2 = VctdMsg.getMsgObject("275");
						mIgnoredRecordCount =
							new VgnCounterMonitor(mb + "IgnoredRecordDeployments", m1, m2);
						m1 = VctdMsg.getMsgObject("276");
						m2 = VctdMsg.getMsgObject("277");
						mIgnoredRecordSources =
							new VgnStringMonitor(mb + "IgnoredRecordSources", m1, m2, this);
					}
					catch(Exception xp)
					{
						MsgObject m = VctdMsg.getMsgObject("280", xp.getMessage());
						logger.error(m, xp);
					}
				}
			}
		}
		finally
		{
			if (logger.isDebugEnabled())
				logger.debug("Initializing StandardRecordHandler... Done");
		}
		return retCode;
	}

	/**
	 * Method callback for the string monitor.
	 * @param vgnStringMonitor the monitor asking for its value
	 * @return     the string for the vgn string monitor.
	 */
	public String getStringMonitorValue(VgnStringMonitor vgnStringMonitor)
	{
		// Identity comparison, so any other monitor gets an empty string.
		if (vgnStringMonitor == mIgnoredRecordSources)
		{
			// Return our cached string
			synchronized (mLock)
			{
				// Read under mLock, the same lock that guards the monitor fields.
				return mIgnoredRecordSourceList;
			} 
		}
		return "";
	}

	/**
	 * Sanity check and wrapper of processing the event if it passes validation.
	 * 
	 * @return The return code of event processing.  0 for success, else failure.
	 */
	public int processItem(IHandlerContext hContext,
		IDeploymentItemContext itemContext)
	{
		if (logger.isDebugEnabled())
			logger.debug("Enter StandardRecordHandler.processEvent()");
		int retCode = 0;
		try
		{
            // An update without record content means the data is unchanged;
            // only the last publish date is refreshed.
		    if (itemContext.getContentFilename() == null 
		        && "update".equals(itemContext.getDeployOperation()))
		    {
		        logger.debugInfo("OPTIMIZED record update: data unchanged.");
		        updateLastPublishDate(itemContext);
		        // Returns success without calling the base class, so processRecordEvent does not
		        // run and no cached XMLTableSet is dropped for this update.
		        return 0;
		    }
			retCode = super.processItem(hContext, itemContext);
			// The generic text is set only when no earlier step left a more specific error string.
			if (isError(retCode) && !itemContext.hasErrorString())
				itemContext.setErrorString("Error processing item");
		}
		catch(Exception e)
		{
			DAUtil.unexpectedException(logger, e);
			itemContext.setErrorString(e.getMessage());
			itemContext.setException(e);
			retCode = 1;
		}
		finally
		{
			if (logger.isDebugEnabled())
				logger.debug("Exit StandardRecordHandler.processEvent()");
		}
		return retCode;
	}

	/**
	 * Called by the base class to handle a record of some type.
	 * 
	 * @return The return code of event processing.  0 for success, else failure.
	 */
	protected int processRecordEvent(IHandlerContext hContext,
						IDeploymentItemContext itemContext)
	{
		if (logger.isDebugEnabled())
			logger.debug("Enter StandardRecordHandler.processRecordEvent()");
		int retCode = 0;
		DeployInfo deployInfo = null;
		try
		{
			// We need to check that there is a valid message content
			DeploymentMsgBody content = getMessageContent(itemContext);
			if (content == null)
			{
				MsgObject m = VctdMsg.getMsgObject("80");
				logger.error(m);
				itemContext.setErrorString(m.toString());
				return 1;
			}

			// Get some needed data
			ObjectId id = content.getContentItemId();
			RecordItemBundle newBundle = getNewBundle(content);
			if (newBundle == null)
			{
				String err = "New Bundle in request is NULL";
				itemContext.setErrorString(err);
				return 1;
			}
			String op = itemContext.getDeployOperation();
			// A null operation throws here and is reported by the outer catch with return code 1.
			boolean bDelete = op.equals("delete");
			// A null id marks an "orphan" record source. Its XMLTableSet is then looked up by name
			// and never cached.
			ObjectId recordsourceID = (newBundle.hasRecordSourceId() ? newBundle.getRecordSourceId() : null);
			String recordsourceSchema = itemContext.getRecordSourceSchema();
			String recordsourceName   = itemContext.getRecordSourceName();
			
			// On an update of a content type record, drop the cached XMLTableSet of
			// that content type so that it gets revalidated.
			checkXMLTableSetUncache(op, recordsourceID, content.getContentItemId());
			
			// Get the XMLTableSet of this record source from the in-memory cache, or
			// create and validate a new one if it isn't cached.
			TSCacheEntry tsce = getXMLTableSet(itemContext,recordsourceID,recordsourceName,recordsourceSchema);
			// Any error text was already set by getXMLTableSet.
			if (tsce == null)
			{
//				Don't have the XML table set
				itemContext.setStatus(DeploymentStatus.FAILURE);
				return 1;
			}
			
			XMLTableSet ts = tsce.getTS();

			// get the connection
			Connection conn = null;
			try
			{
				// If this fails, the method returns before the inner try, so putConnection is
				// never called for a connection that was not obtained.
				conn = getConnection();
			}
			catch (VgnException e1)
			{
				logger.error(e1.getMsgObject(), e1);
				itemContext.setErrorString(e1.getMessage());
				itemContext.setException(e1);
				return 1;
			}

			// Database changes are serialized on the shared lock.
			try
			{
				synchronized(lock)
				{
					if (!bDelete)
					{
						String recordContents = itemContext.getContentFilename();
						if (logger.isDebugEnabled())
						{
							if (op.equals("create"))
								logger.debug("Creating Record in Database...");
							else
								logger.debug("Updating Record in Database...");
						}
						// Data, metadata and publish date all use the one connection, so the
						// commit or rollback below covers them together. Metadata errors are
						// swallowed inside updateMetadata and do not cause a rollback.
						deployInfo = ts.updateData(conn, conn, recordContents);
						updateMetadata(conn, id, newBundle);
						updateLastPublishDate(conn, itemContext);
					}
					else
					{
						if (logger.isDebugEnabled())
							logger.debug("Deleting Record from Database...");
						// The data rows are removed by record id and bundle key, then the
						// metadata.
						ts.deleteData(conn, conn, id, newBundle.getKey());
						deleteMetadata(conn, id);
					}
				}
				// Commit the changes
				commit(conn);
				if (logger.isDebugEnabled())
					logger.debug("Changes commited");
			}
			catch(Exception txnException)
			{
				MsgObject m = VctdMsg.getMsgObject("280", txnException.getMessage());
				logger.error(m, txnException);
				itemContext.setErrorString(txnException.getMessage());
				itemContext.setException(txnException);
				// The failure is recorded before the rollback, so a failed rollback, logged only
				// at debug level, cannot hide the original error.
				retCode = 1;

				// Rollback the changes
				try
				{
					rollback(conn);
					if (logger.isDebugEnabled())
						logger.debug("Changes rolled-back");
				}
				catch(SQLException ssx)
				{
					if (logger.isDebugEnabled())
						logger.debug("Failed to roll-back changes", ssx);
				}
			}
			finally
			{
				// return the connection
				putConnection(conn);
			}
		}
		catch (Exception e)
		{
			DAUtil.unexpectedException(logger, e);
			itemContext.setErrorString(e.getMessage());
			itemContext.setException(e);
			retCode = 1;
		}
		
		if (!isError(retCode))
		{
			if (logger.isDebugEnabled())
				logger.debug("Record deployment successfully processed");
		}
		else
		{
			if (logger.isDebugEnabled())
				logger.debug("Error during Record deployment");
			if (!itemContext.hasErrorString())
				itemContext.setErrorString("Error during Record deployment");
		}

		// Cache the deployment info
		if (deployInfo != null)
			itemContext.setPrivateData(DeployInfo.class.getName(), deployInfo);
		if (logger.isDebugEnabled())
			logger.debug("Exit StandardRecordHandler.processRecordEvent()");
		return retCode;
	}

	/**
	 * Method to get an XMLTableSet for the RecordSource
	 * @param itemContext the context of the item being deployed
	 * @param recordsourceID the primary key of the RecordSource. Can be null.
	 * @param recordsourceName the name of the RecordSource. Can be null.
	 * @param recordsourceSchema the element definitions of the RecordSource
	 * @return the cache entry of the XMLTableSet, or null if it couldn't be obtained
	 */
	protected TSCacheEntry getXMLTableSet(IDeploymentItemContext itemContext, ObjectId recordsourceID,
	                                String recordsourceName, String recordsourceSchema) throws VgnException
	{
		TSCacheEntry tsce = null; // the TS cache entry
		String rsIdStr = null;    // the string of the recordsourceid
		
		// Breaking out of this labeled block skips the rest of the scan once a named entry is
		// found.
		obtainXMLTableSet:
		{
			// The record source id may be null for "orphan" record sources.
			// Look up the cache entry by the record source id, and, if there is
			// no id, by the name passed in.
			if (recordsourceID != null) // first preference
			{
				rsIdStr = recordsourceID.getId();
				synchronized (mXMLTableSetCache)
				{
					tsce = (TSCacheEntry)mXMLTableSetCache.get(rsIdStr);
				}
			}
			else if (recordsourceName != null)
			{  
				logger.debug("Orphan: scanning in-memory cache for XMLTableSet of recordSource named: "+ recordsourceName);
				// Scan all cached entries for one with the record source name.
				synchronized (mXMLTableSetCache)
				{
					for (Iterator iterator = mXMLTableSetCache.entrySet().iterator(); iterator.hasNext();)
					{		
						Map.Entry entry = (Map.Entry) iterator.next();
						String key = (String)entry.getKey();
						TSCacheEntry cacheEntry = (TSCacheEntry)entry.getValue();
						String rsCacheName = cacheEntry.getRSName();
						logger.debug( "key="+ key + " rsName=" + rsCacheName );
						// The first entry whose name matches wins. HashMap iteration order is
						// unspecified, so if several entries share a name, any of them may be
						// returned.
						if (recordsourceName.equals(rsCacheName))
						{
							tsce = cacheEntry;
							break obtainXMLTableSet;
						}
					}
				}
			}
		}
		// If we don't have an XMLTableSet, then we create one here.
		// 
		// For "orphans" we do this EVERY TIME, since without a record source id
		// the new entry is not stored in the cache.
		if (tsce == null)
		{
			if (logger.isDebugEnabled())
				logger.debug("XMLTableSet not found in cache, creating new entry for RecordSource: "+recordsourceName);
			
			// Returns null without setting an error string; the caller then marks the item
			// FAILURE.
			if (recordsourceName == null || recordsourceSchema == null)
			{
				String foo = "rsName=" + recordsourceName +
					" schema= " + (recordsourceSchema == null ? "null" : "not null");
				logger.debug("Orphan: couldn't create XMLTableSet, " + foo);
			}
			else
			{
				XMLTableSet ts = new XMLTableSet(recordsourceID, recordsourceSchema);
	
				// get the connection
				Connection conn  = null;
				// This is outside the try, so a VgnException here propagates to the caller instead
				// of being recorded on the item.
				conn = getConnection();
				try
				{
					if (logger.isDebugEnabled())
						logger.debug("Validating XMLtableset for RecordSource: "+recordsourceName);
					// The entry is created and cached only after validation succeeds and commits.
					// On failure, tsce stays null and the error is put on the item.
					ts.validate(conn, conn, recordsourceName);
					if (logger.isDebugEnabled())
						logger.debug("XMLTableSet is VALID");
					commit(conn);
					tsce = new TSCacheEntry(ts,recordsourceName);
					// store the XMLTableSet into the cache only if it is not an orphan
					if (rsIdStr != null)
						synchronized (mXMLTableSetCache)
						{
							mXMLTableSetCache.put(rsIdStr, tsce);
						}
				}
				catch (Exception t)
				{			
					try
					{
						rollback(conn);
					}
					catch(SQLException xp) {} // ignored

					itemContext.setErrorString(t.getMessage());
					itemContext.setException(t);
				}
				finally
				{
					// return the connection
					putConnection(conn);
				}
			}
		}
		else
			logger.debug("Returning XMLTableset from cache for RecordSource: "+tsce.getRSName());
		return tsce;
	}

	/**
	 * Removes the XMLTableSet of a content type from the memory cache when a record
	 * of that content type is updated, so that the XMLTableSet gets revalidated.
	 * @param operation the operation performed on this item
	 * @param recordSourceID the record source id
	 * @param recID the id of the record
	 */
	private void checkXMLTableSetUncache(String operation, ObjectId recordSourceID, ObjectId recID) {
	 
	    if (!"update".equals(operation))
	    {
	        // This only applies to updates.
	        return;
	    }
        
	    // Return if there is no record source ID
	    if (recordSourceID == null)
	       return;
        
	    // Return if the record's external id is null
	    if (recID == null)
	        return;
	    
	    // Get the recordsource ID string
	    String rsIdStr = recordSourceID.toString();
	    
	    // Only records of the content type record source are handled
	    if ("ContentType".equals(AsObjectType.mapRSIdToBuiltinOTName(rsIdStr)))
	    {
	        String otName = null;
	        try
	        {
	            // Looks up the content type's object type name from the record id. An empty name
	            // is treated like a failed lookup: it is logged and the cache is left as it is.
	            otName = getObjectTypeName(recID.toString());
	            if (otName == null || otName.length() == 0)
	                throw new RuntimeException("name is null");
	        }
	        catch(Exception ex1)
	        {
	            logger.debugInfo("uncache XMLTableSet failed. Could not get CT's ObjectType name: "+ex1.getMessage());
	            return;
	        }
	        
	        // Now that we have the ObjectType name, use the name to get the RSid used to
	        // cache the tableset.
	        logger.debugInfo("Uncaching XMLTableSet: "+otName);
	        
	        String rsIdKey = null;
	        TSCacheEntry cacheEntry = null;
	        
            // The cache is keyed by record source id, so the entry is found by a record source
            // name equal to the object type name. Only the first match is removed.
            synchronized (mXMLTableSetCache)
            {
                for (Iterator iterator = mXMLTableSetCache.entrySet().iterator(); iterator.hasNext();)
                {       
                    Map.Entry entry = (Map.Entry) iterator.next();
                    String key = (String)entry.getKey();
                    cacheEntry = (TSCacheEntry)entry.getValue();
                    String rsCacheName = cacheEntry.getRSName();
                    if (otName.equals(rsCacheName))
                    {
                        rsIdKey = key;
                        break;
                    }
                }
            
                if (rsIdKey != null)
                {
                    // Removal makes the next getXMLTableSet for this record source build and
                    // validate a fresh table set.
                    Object o = mXMLTableSetCache.remove(rsIdKey);
                    logger.debugInfo("...found "+((o == null) ? "but not removed" : "and removed"));
                }
                else
                {
                    // Just note we couldn't find it
                    logger.debugInfo("...not found, no need to uncache.");
                }
            }
            
            // We're done
            return;   
	    }
	}
	
	//	 select the ot name that matches the record id
    private static String SQL_OT_NAME_FROM_RECORDID =
        "select ot.name from vgnAsMoMap mm,vgnAsObjectType ot where mm.recordId=? and mm.keyString1=ot.id";
    
    /**
     * Returns null when no row matches and the first row's name when several do. The connection
     * always goes back to the pool, and close errors are ignored.
     */
    private String getObjectTypeName(String recIdStr)
    	throws Exception
    {
        PreparedStatement stmt = null;
        Connection conn = null;
        ResultSet rs = null;
        String otName = null;
        try
        {
            conn = getConnection();

            stmt = conn.prepareStatement(SQL_OT_NAME_FROM_RECORDID);
            int n = 1;
            // Binds the record id as parameter 1.
            stmt.setString(n++, recIdStr);

            rs = stmt.executeQuery();
            if (rs.next())
                otName = rs.getString(1);

        }
        finally
        {
            try
            {
                if (rs != null) rs.close();
            }
            catch(Exception ex) {}
            try
            {
                if(stmt != null) stmt.close();
            }
            catch(Exception ex) {}

            try
            {
                if(conn != null) putConnection(conn);
            }
            catch(Exception ex) {}
        }
        return otName;
    }
    
    /**
	 * Add or update metadata for this record to the target database.
	 * The database connection is passed in so it joins the transaction
	 * of the calling class.
	 * @param conn the database connection
	 * @param importHandle the key of this record
	 * @param newBundle the contents of this record
	 */
	private void updateMetadata(Connection conn,
		ObjectId importHandle, RecordItemBundle newBundle)
	{
		// Note: we don't return any error status
		//
		// Delete the records if they exist
		deleteMetadata(conn, importHandle);

		// Now add the new records
		try
		{
			// Deleting first, then inserting, makes a republish replace the earlier rows rather
			// than add to them. Failures are only logged at debug level, and the caller still
			// commits.
			Environ env = new Environ();
			env.initOther(conn);
			RecordDao.insertDelivery(env, importHandle, newBundle);
			ReferenceMapDao.insertRows(env, newBundle.getAdhocReferenceList());
			ReferenceMapDao.insertRows(env, newBundle.getComputedReferenceList());
            ReferenceMapDao.insertRows(env, newBundle.getHiddenComputedReferenceList());
		}
		catch(Exception e)
		{
			if (logger.isDebugEnabled())
				logger.debug("updateMetatdata exception", e);
		}
	}

	/**
	 * Delete metadata for this record from the target database.
	 * The database connection is passed in so it joins the transaction
	 * of the calling class.
	 * @param conn the database connection
	 * @param importHandle the key of this record
	 */
	private void deleteMetadata(Connection conn, ObjectId importHandle)
	{
		// Note: we don't return any error status
		try
		{
			Environ env = new Environ();
			env.initOther(conn);
			// Removes the forward reference rows of this referrer before the record row itself.
			ReferenceMapDao.removeForwardRowsForReferrer(env, importHandle, true);
			RecordDao.removeByPrimaryKeyDelivery(env, importHandle);
		}
		catch(Exception e)
		{
			if (logger.isDebugEnabled())
				logger.debug("deleteMetadata exception", e);
		}
	}
}
