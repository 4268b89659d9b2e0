package com.garderen.cms.server.objdata;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.server.env.as.AS;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

import javax.transaction.Status;
import javax.transaction.Synchronization;

/**
 * One instance per transaction, registered as a JTA Synchronization. Its actions live in a static
 * map keyed by the transaction's hash code. Any completion status other than STATUS_COMMITTED,
 * including unknown, runs rollback.
 */
public class FileSourceActionMgr implements Synchronization
{
	private static final ContextLogger logger = LoggingManager.getContextLogger(FileSourceActionMgr.class);

	/**
	 * This is the hash code of the transaction, used as the key into mActionMap.
	 */
	protected Integer	mXid = null;

	// Map to hold the file system actions (a <code>Vector</code> of
	// actions) enlisted for the current transaction
	protected static int INITIAL_SIZE = 64;
	/**
	 * Shared by all transactions. An entry is created by the first enlist and removed when
	 * afterCompletion runs.
	 */
	protected static Hashtable mActionMap = new Hashtable(INITIAL_SIZE);

	/**
	 * Constructor.
	 */
	public FileSourceActionMgr(Integer xid)
	{
		// Set the transaction id for the current sync
		mXid = xid;
	}

	/**
	 *	Enlists a file source action in the current transaction.
	 */
	public static void addTransactionCallback(FileSourceAction sync) throws CMSException
	{
		// Get the transaction id
		Integer xid = new Integer(AS.getTransaction().hashCode());
		// Check to see if there is another sync associated with the
		// same transaction
		if(mActionMap.containsKey(xid))
		{
			// Get the vector
			Vector stack = (Vector)mActionMap.get(xid);
			// Add the sync
			stack.add(sync);						
		}
		else
		{		
  			// Create a file system action manager
  			FileSourceActionMgr mgr = new FileSourceActionMgr(xid);
			// Enlist the file system action manager in the user transaction
			try 
      {
  		    // Registration happens only for the first action of a transaction, so afterCompletion
  		    // runs once for the whole list. If registration throws, no map entry is created.
  		    AS.getTransaction().registerSynchronization(mgr);
      }
      catch (Exception e)
      {
  	      throw CMSException.getOne(sync, e);
      }
			// Put the sync into the new vector
			Vector stack = new Vector();
			// Enlistment order is kept. Commit walks the list forward, and rollback walks it
			// backward.
			stack.add(sync);
			// Put the vector of syncs into the map
			mActionMap.put(xid, stack);
		}
    
	}
	/**
	 * Commit the transaction.
	 */
	protected void commit()
	{
		// Get the syncs associated with the transaction
		Vector stack = (Vector)mActionMap.remove(mXid);		
		// Loop over the syncs and commit the file system actions
		for(int ii = 0; ii < stack.size(); ii++)
		{			
			// Get the sync
			FileSourceAction sync = (FileSourceAction)stack.get(ii);
			// A failed commit is logged at error level, and the remaining actions still
			// commit.
			try
			{
				// Commit
				sync.commit();
			}
			catch(java.sql.SQLException e)
			{
        logger.error("File action failed to commit after the transaction committed:", e);
			}
		}
	}

	/**
	 * Rollback the transaction.
	 */
	protected void rollback()
	{
		// Get the syncs associated with the transaction
		Vector stack = (Vector)mActionMap.remove(mXid);
		// Loop over the syncs backwards and rollback the file system actions
		for(int ii = stack.size() - 1; ii >= 0; ii--)
		{
			// Get the sync
			FileSourceAction sync = (FileSourceAction)stack.get(ii);
			// Running in reverse undoes later actions before earlier ones they may depend on. A
			// failure is logged and the loop continues.
			try
			{
				sync.rollback();
			}
			catch(java.sql.SQLException e)
			{
        logger.debug("Exception during Synchronization.afterCompletion:", e);
			}
		}
	}

	/**
	 * This method implements the <code>Synchronization</code> interface
	 * method.
	 */
	public void afterCompletion(int status)
	{
		// Check the status
		if(status == Status.STATUS_COMMITTED)
		{
			//Commit
			commit();
		}
		else
		{
			// Rollback
			rollback();
		}
	}

	/**
	 * Nothing to do before completion; the file system actions are
	 * applied in afterCompletion.
	 */
	public void beforeCompletion()
	{
	}
}
