package com.garderen.ext.templating.cache;

import com.garderen.as.config.ConfigUtil;
import com.garderen.as.server.env.Environ;
import com.garderen.cms.server.dao.DaoUtil;
import com.garderen.cms.server.dao.OperationHistoryDao;
import com.garderen.cms.server.dao.OperationHistoryRow;
import com.garderen.cms.server.dao.OperationProcessorDao;
import com.garderen.cms.server.dao.OperationProcessorRow;
import com.garderen.dbms.EnvironBase;
import com.garderen.ext.templating.util.HashUtility;
import com.garderen.ext.templating.util.SysUtil;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.NumberQueryOp;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.nio.file.AccessDeniedException;
import java.nio.file.FileAlreadyExistsException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.text.DateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import org.apache.commons.io.IOUtils;

/*
* <p>
* This class is responsible for clearing the cache of entries which are
* determined to be stale. A loop is executed to check the Operation table in
* the db. The database table will identify items have been updated in a
* publishing process.
*
* Those items are then removed from the cache.
*
* Upon startup, the service tries to get the most recent sequence number from a
* tracking file or the database. If none is found, the time of startup is used
* to determine from which sequence the queue is processed.
*
* The environment is checked for read and write access of the state directory.
* In case of failure, an IllegalStateException is thrown.
*
* This process does not run on a management stage or with HPD.
*
* </p>
*/
public class CacheInvalidationService implements Runnable
{

	/** The logger. */
	private static ContextLogger log = LoggingManager.getContextLogger (CacheInvalidationService.class.getName ());
	/** The state to be 'saved' in the operation processor table or file. */
	private static String FINISH_STATE = "completed";
	/** The process type that with be stored in the operation processor table. */
	private static String PROCESS_TYPE = "CacheInvalidationService";
	/** The name of the property that stores last sequence */
	public static String LAST_SEQUENCE_PROPERTY_NAME = "lastProcessedSeqId";
	/** The name of the property that stores processor name */
	public static String PROCESSOR_NAME_PROPERTY_NAME = "processorName";
	/** The name of the property that stores date */
	public static String DATE_PROPERTY_NAME = "date";
	private static final int FILE_BUFFER_SIZE = 65536;
	/** True if the thread is asked to shutdown. */
	private volatile boolean shutdownRequested = false;
	/** The id of the last process sequence. */
	private int lastProcessedSeqId = -1;
	/** True if the thread is in the middle of processing. */
	private boolean processing = false;
	/** The start date of the thread. This is set to the database server date. */
	private Date startDate;
	/** The last check date. * */
	private Date checkDate = null;
	/** The file name in which the last process sequence is stored. */
	private String trackingFileName = null;
	/** The file name of this processor's own lock file * */
	private String lockFileName = null;
	/** The file name that stores information of the node that is processing the cache * */
	private String sharedLockFileName = null;
	/** The file name that stores last processed sequence with shared cache on * */
	private String sharedLastProcessedFileName = null;
	/** The last fatal exception * */
	private Throwable lastFatalException = null;
	/** The last fatal exception date * */
	private Date lastFatalExceptionDate = null;
	/** The last exception * */
	private Throwable lastException = null;
	/** The last exception date * */
	private Date lastExceptionDate = null;
	/** The shutdown date */
	private Date shutdownDate = null;

	/* Configurable bean properties */
	/** The polling period * */
	private int pollingPeriod = 5000;
	/** The batch size for the call to the database. * */
	private int batchSize = 50;
	/** The maximum queue size to process at one time * */
	private int maxQueueThreshold = 1000;
	/** The name of the processor. * */
	private String processorName = null;
	/** The directory that has read/write privileges, used to store recovery * */
	private String stateDirectory = null;
	/** indicates whether to use a file for tracking last processed sequence * */
	private boolean fileTracking = false;
	/** indicates whether or not the content cache is shared * */
	private boolean sharedCache = false;
	/**
	 * maximum delay before other processors take over the task of clearing
	 * shared cache. Measured in millisecs
	 * */
	private int sharedCacheMaxDelay = 15000;

	/**
	 * Starts the polling thread as a daemon.
	 */
	public void init ()
	{
		// As a daemon, this thread does not keep the JVM alive on shutdown.
		Thread pollingThread = new Thread (this, CacheInvalidationService.class.getName ());
		pollingThread.setDaemon (true);
		pollingThread.start ();
	}

	/**
	 * Is called to reset the internal variables to the initialized state. This
	 * should only be called prior to running in the thread's run method.
	 */
	private void resetInternalVariables ()
	{
		this.shutdownRequested = false;
		this.shutdownDate = null;
		this.lastFatalException = null;
		this.lastFatalExceptionDate = null;
		this.lastException = null;
		this.lastExceptionDate = null;
	}

	/**
	 * Called by the thread. Will start up and then execute the loop unless
	 * running on a management stage or with HPD. There is logic that accounts
	 * for the sharedCache. If not, then this host should be the only host
	 * processing the clear from the cache.
	 * 
	 * If file tracking or shared cache is turned on, the directory is checked
	 * for read/write privileges
	 * 
	 * Upon startup, the service tries to get the most recent sequence number
	 * from a recorded file or the database. If this fails, the start date is
	 * used to determine what items need to be reset in the cache from the
	 * database.
	 */
	@Override
	public void run ()
	{
		log.trace ("in CacheInvalidationService.run()");
		try
		{
			// lastProcessedSeqId and startDate are not reset here. A restart after shutdown keeps
			// the sequence in memory and skips the file or database lookup.
			resetInternalVariables ();

			boolean mgmt = ConfigUtil.isMgmtStage ();
			if (mgmt)
			{
				log.info ("CacheInvalidationService does not run on management stage.  No thread started.");
				// A null startDate makes getInformationMap report the service as not running.
				this.startDate = null;
				return;
			}

			boolean isHPD = SysUtil.isDynamicDepMgmt ();
			if (isHPD)
			{
				log.info ("CacheInvalidationService does not run with HPD.  No thread started.");
				this.startDate = null;
				return;
			}

			if (log.isDebugEnabled ())
				log.debug ("CacheInvalidationService: pollingPeriod=" + this.pollingPeriod + ",batchSize=" + this.batchSize + ",maxQueueThreshold=" + this.maxQueueThreshold + ",processorName=" + getProcessorName ()
						+ ",stateDirectory=" + getStateDirectory () + ",fileTracking=" + isFileTracking () + ",sharedCache=" + isSharedCache () + ",sharedCacheMaxDelay=" + this.sharedCacheMaxDelay);

			// The order matters. startDate must be set before handleStartup, because
			// updateLastProcessedRow dereferences it. The state directory must be checked before
			// handleStartup writes files in it.
			setDatabaseStartDate ();
			checkEnvironment ();
			handleStartup ();

			log.info (getProcessorName () + " CacheInvalidationService thread successfully started, beginning loop.");
			// shutdown() does not notify, so a shutdown requested during the wait is noticed when
			// the wait times out, at most one polling period later.
			while (!this.shutdownRequested)
			{
				// Protect the sleep.
				synchronized (this)
				{
					try
					{
						// Check to see if shutdown has been called. If it has
						// then exit the thread.
						if (this.shutdownRequested)
						{
							log.info (getProcessorName () + " CacheInvalidationService thread shutdown requested, exiting.");
							return;
						}

						// Sleep the loop.
						wait (this.pollingPeriod);
					}
					catch (InterruptedException ex)
					{
						// Ignore.
					}
				}
				// Try/Catch the entire processing.
				try
				{
					// This flag is only reported through getInformationMap.
					this.processing = true;
					processQueue ();
					this.processing = false;
				}
				catch (IllegalStateException ex)
				{
					// Illegal state, log the exception and exit the thread.
					log.error ("CacheInvalidationService.run() caught IllegalStateException exception in loop.  Will terminate the thread.", ex);
					// An IllegalStateException ends the loop: shutdown() releases any shared lock
					// this processor owns and sets shutdownRequested. Any other Throwable is
					// recorded and polling continues.
					shutdown ();
					this.lastFatalException = ex;
					this.lastFatalExceptionDate = new Date ();
					this.processing = false;
				}
				catch (Throwable ex)
				{
					// Catch and log the exception.
					log.error ("CacheInvalidationService.run() caught unexpected exception in loop.", ex);
					// Save this for the management console.
					this.lastException = ex;
					this.lastExceptionDate = new Date ();
					this.processing = false;
				}
			}
		}
		catch (Throwable ex)
		{
			// Catch and log the exception. At this point thread will be
			// terminated.
			log.error ("CacheInvalidationService.run() caught unexpected exception while starting the thread.", ex);
			// Save this for the management console.
			this.lastFatalException = ex;
			this.lastFatalExceptionDate = new Date ();
		}
	}

	/**
	 * Perform simple environment checks. Will be called by thread if needed.
	 * 
	 * @throws Exception
	 * @exception IllegalStateException
	 *                state directory is unreachable or cannot be written to.
	 */
	public void checkEnvironment () throws Exception
	{
		// Check existence of state directory
		if (isFileTracking () || isSharedCache ())
		{
			File f = new File (getStateDirectory ());
			// canRead is false for a directory that does not exist, so a missing state directory
			// also stops startup.
			if (!f.canRead ())
				throw new IllegalStateException ("Cache invalidation disabled. State directory [" + this.stateDirectory + "] cannot be read.");
			if (!f.canWrite ())
				throw new IllegalStateException ("Cache invalidation disabled. State directory [" + this.stateDirectory + "] cannot be written to.");
		}

		// Force this to set.
		getProcessorName ();
	}

	/**
	 * Sets the database date
	 * 
	 * @throws Exception
	 */
	protected void setDatabaseStartDate () throws Exception
	{
		// Set only once, so a restarted thread keeps its first start date.
		if (null == this.startDate)
		{
			EnvironBase env = null;
			try
			{
				env = Environ.getInstance ();
				this.startDate = DaoUtil.getCurrentDatabaseDate (env);
			}
			finally
			{
				// close connection
				if (env != null)
					try
					{
						env.closeConnection ();
					}
					catch (Exception ignore)
					{
					}
			}
		}
	}

	/**
	 * Sets the current date for last check.
	 */
	protected void setCheckDate ()
	{
		this.checkDate = new java.util.Date ();
	}

	/**
	 * Contains logic to perform various actions for startup.
	 * 
	 * @throws Exception
	 */
	protected void handleStartup () throws Exception
	{
		EnvironBase env = null;
		try
		{
			env = Environ.getInstance ();
			// Get the last processed sequence id.
			setLastProcessedSeqId ();

			// If using sharedCache, want to create the processor lock file if it
			// doesn't exist.
			if (isSharedCache ())
			{
				File ownLock = getLockFile ();

				// This file keeps track of the heartbeat. It is not used as
				// the shared lock, so it is not initialized in the loop.
				if (!ownLock.exists ())
				{
					// Startup creates the own lock file so a heartbeat exists before the first
					// poll. checkLockFile rewrites it on every poll.
					log.info ("No lock propertis file exists for this processor.  Will create one.");
					updateLockFile ();
				}

				// To avoid losing records erroneously, add a lastprocessed
				// file with 0 seq if one isn't present without a shared lock.
				File lastProcessed = getSharedLastProcessedFile ();
				if (!lastProcessed.exists ())
				{
					File sharedLock = getSharedLockFile ();

					// If this *is* actually the first node processing for
					// this group.
					if (!sharedLock.exists ())
					{
						log.info ("No shared lastprocessed file exists and no shared lock file present.  Will create a placeholder lastprocessed file.");
						FileOutputStream out = null;
						BufferedOutputStream bufOut = null;
						try
						{
							Properties props = new Properties ();
							Date curDate = new Date ();
							props.setProperty (PROCESSOR_NAME_PROPERTY_NAME, getProcessorName ());
							props.setProperty (DATE_PROPERTY_NAME, String.valueOf (curDate.getTime ()));
							props.setProperty (LAST_SEQUENCE_PROPERTY_NAME, String.valueOf (0));
							out = new FileOutputStream (lastProcessed);
							bufOut = new BufferedOutputStream (out, FILE_BUFFER_SIZE);
							props.store (bufOut, "DO NOT DELETE.  Used by shared cache to track last processed sequence.");
						}
						finally
						{
							IOUtils.closeQuietly (out);
							// This is in finally, so the in-memory sequence becomes 0 even if the
							// write fails. It also replaces any sequence just loaded from the
							// tracking file or database. With 0 rather than -1,
							// checkLastProcessedRow counts the backlog instead of fast-forwarding
							// unconditionally.
							setLastProcessedSeqId (0);
						}
					}
				}
			}

			// Check the size of the queue. If the check exceeds the max allowed
			// threshold, then fast forward the last processed id.
			boolean updateLastProcessedSeq = checkLastProcessedRow ();
			// Fast-forward happens when no sequence is stored (-1) or the backlog exceeds
			// maxQueueThreshold. Skipped items are not expired.
			if (updateLastProcessedSeq)
				// Set the last processed number to the most recent last
				// sequence.
				this.lastProcessedSeqId = updateLastProcessedRow ();
		}
		finally
		{
			// close connection
			if (env != null)
				try
				{
					env.closeConnection ();
				}
				catch (Exception ignore)
				{
				}
		}
	}

	/**
	 * Get the batch list and process it.
	 * 
	 * @throws Exception
	 */
	protected synchronized void processQueue () throws Exception
	{
		// Set the check date with current time.
		setCheckDate ();

		boolean processRun = true;
		// Without a shared cache, checkLockFile always returns true.
		processRun = checkLockFile ();

		if (processRun)
		{
			try
			{
				// limit results returned to the batch size. Do a limited
				// query. use next, lastProcessedId to get the next batch.
				boolean closeToSharedCacheMaxDelay = false; // if shared cache in
				// use, figure out if
				// we're close to end
				// of sharedcacheMaxDelay
				while (!this.shutdownRequested && !closeToSharedCacheMaxDelay)
				{
					List<OperationHistoryRow> opHistory = getBatchList ();
					int queue = opHistory.size ();
					// An empty batch means the queue is drained, so the run ends and the lock is
					// released in finally.
					if (queue == 0)
						break;

					processBatch (opHistory);

					// if using sharedCache, need to figure out if we're close
					// to maxSharedCacheDelay
					if (isSharedCache ())
					{
						long diff = new java.util.Date ().getTime () - this.checkDate.getTime ();
						// Stop taking new batches once 80% of sharedCacheMaxDelay has passed since
						// checkDate. With the 15000 ms default that is after 12000 ms. The shared
						// lock keeps the date written at acquisition, so other processors may
						// force a takeover 15000 ms after it; the margin lets this run end first.
						// A batch already started still runs to completion.
						closeToSharedCacheMaxDelay = diff > 0.8 * this.sharedCacheMaxDelay;
						if (log.isDebugEnabled ())
							log.debug ("processQueue: closeToSharedCacheMaxDelay [" + closeToSharedCacheMaxDelay + "], checkDate time[" + this.checkDate.getTime () + "],  (now - checkDate) [" + diff + "]");
					}
				}
			}
			finally
			{
				// This will release the lock so another processor can process
				releaseLock ();
			}
		}
	}

	/**
	 * Obtains the list of items to process.
	 * 
	 * @exception Exception
	 *                if something went wrong
	 * @return List - operation history of items.
	 */
	@SuppressWarnings ("unchecked")
	protected java.util.List<OperationHistoryRow> getBatchList () throws Exception
	{
		EnvironBase env = null;
		try
		{
			env = Environ.getInstance ();
			// Get the list from the db.
			List<OperationHistoryRow> opHistory = OperationHistoryDao.findByStateAndSequence (env, getCommittedState (), this.lastProcessedSeqId, NumberQueryOp.GREATER_THAN, this.batchSize);
			return opHistory;
		}
		finally
		{
			// close connection
			if (env != null)
				try
				{
					env.closeConnection ();
				}
				catch (Exception ignore)
				{
				}
		}
	}

	/**
	 * Iterates through the operation history and expires each item from the
	 * cache.
	 * 
	 * @param list
	 *            the list of operation history elements.
	 * @throws Exception
	 */
	protected void processBatch (List<OperationHistoryRow> list) throws Exception
	{
		if (log.isTraceEnabled ())
			log.trace ("Entering processBatch: [size of list for batch]=" + list.size ());

		// Iterate through the operations.
		if (list.size () > 0)
		{
			try
			{
				// Get the cache.
				SysUtil.getObjectCache ();

				for (OperationHistoryRow item : list)
				{
					String itemId = item.getOpItemId ();
					int seq = item.getOpSequence ();
					String returnValue = CacheWebService.expireFromCache (itemId);
					// parseBoolean is false for null or any text other than "true" in any case, so
					// such replies are logged as failures.
					if (!Boolean.parseBoolean (returnValue))
						log.error ("Unable to clear cache for " + itemId + ".");

					// Set the sequenceId.
					this.lastProcessedSeqId = seq;
				}
			}
			finally
			{
				// Update the last processed id in the table, or in the file if
				// isFileTracking
				updateLastProcessedRow (this.lastProcessedSeqId);

				// Passing true means the own lock and shared lastprocessed files are written only
				// while the shared lock still names this processor. A processor whose lock was
				// taken over therefore cannot roll the shared sequence back.
				updateLockStatistics (true);
			}
		}

		if (log.isTraceEnabled ())
			log.trace ("Leaving processBatch.");
	}

	/**
	 * Writes the current date and last processed sequence to the local lock
	 * file. This will be checked to see who is processing the queue
	 * 
	 * @throws Exception
	 */
	private void updateLockFile () throws Exception
	{
		if (isSharedCache ())
		{
			FileOutputStream out = null;
			BufferedOutputStream bufOut = null;
			try
			{
				Properties props = new Properties ();
				Date curDate = new Date ();
				props.setProperty (PROCESSOR_NAME_PROPERTY_NAME, getProcessorName ());
				props.setProperty (DATE_PROPERTY_NAME, String.valueOf (curDate.getTime ()));
				props.setProperty (LAST_SEQUENCE_PROPERTY_NAME, String.valueOf (getLastProcessedSeqId ()));

				File f = getLockFile ();

				// The file is left read-only after each write, so make it
				// writable before overwriting it.
				f.setWritable (true);
				out = new FileOutputStream (f);
				bufOut = new BufferedOutputStream (out, FILE_BUFFER_SIZE);
				props.store (bufOut, "DO NOT DELETE. Processor responsible for clearing shared cache.");
				f.setReadOnly ();
			}
			finally
			{
				IOUtils.closeQuietly (out);
				if (log.isTraceEnabled ())
					log.trace ("Finished updateLockFile writing to file: [file]=" + getLockFileName ());
			}
		}
	}

	/**
	 * Attempts to obtain the cache clear lock when shared cache is enabled by
	 * copying the processor lock file to the shared lock file. If processor is
	 * not using a shared cache, no reason to obtain a lock.
	 * 
	 * @return boolean true if able to obtain the lock. False otherwise.
	 */
	private boolean obtainLock ()
	{
		if (isSharedCache ())
		{
			// Since we want to do this atomically to avoid any
			// race conditions, we're going to use Files.copy, which fails
			// if the shared lock file already exists. Will catch exceptions
			// and handle them gracefully.
			String sharedLockFileName = "";
			String myLockFileName = "";

			try
			{
				sharedLockFileName = getSharedLockFileName ();
				myLockFileName = getLockFileName ();
				Path source = Paths.get (myLockFileName);
				Path destination = Paths.get (sharedLockFileName);
				// Without REPLACE_EXISTING, Files.copy throws FileAlreadyExistsException when the
				// shared lock file already exists, so only a processor whose copy succeeds owns
				// the lock. The lock therefore holds this processor's name, heartbeat date and
				// sequence as they stood at acquisition. COPY_ATTRIBUTES carries over the
				// read-only attribute set on the own lock file.
				Files.copy (source, destination, StandardCopyOption.COPY_ATTRIBUTES);
				return true;
			}
			catch (FileAlreadyExistsException e)
			{
				// Cannot obtain the lock. Another processor has already
				// obtained it.
				if (log.isTraceEnabled ())
					log.trace (getProcessorName () + " unable to obtain the lock. Will try again next time.  " + e.getMessage ());
				return false;
			}
			catch (AccessDeniedException e)
			{
				if (log.isTraceEnabled ())
					log.trace (getProcessorName () + " unable to obtain the lock. Will try again next time.  " + e.getMessage ());
				return false;
			}
			catch (FileNotFoundException e)
			{
				if (log.isTraceEnabled ())
					log.trace (getProcessorName () + " unable to obtain the lock. Will try again next time.  " + e.getMessage ());
				return false;
			}
			catch (IOException e)
			{
				log.warn (getProcessorName () + " unable to obtain the lock. Will try again next time.  " + e.getMessage ());
				return false;
			}
			catch (Exception e)
			{
				log.error (getProcessorName () + " unable to obtain the lock.  Error copying processor lock file[" + myLockFileName + "] to the shared lock file[" + sharedLockFileName + "]", e);
				return false;
			}
		}
		return false;
	}

	/**
	 * If the processor was responsible for the lock and is using the shared
	 * cache, deletes the shared lock file. Will be called at the end of run of
	 * this processor and when service is shutdown by the administrator.
	 */
	protected void releaseLock ()
	{
		try
		{
			if (isSharedCache ())
			{
				log.trace ("sharedCache is true so will delete the shared lock file if it belongs to this processor.");
				File sharedLockFile = getSharedLockFile ();
				// Only delete the lock if this processor owns it.
				if (sharedLockFile.exists ())
				{
					Properties prop = getPropertiesFromFile (sharedLockFile);
					String responsibleProcessor = prop.getProperty (PROCESSOR_NAME_PROPERTY_NAME);
					if (getProcessorName ().equals (responsibleProcessor))
					{
						// Want to update the lastProcessedSeq file for next
						// time
						if (log.isTraceEnabled ())
							log.trace ("Lock file belongs to this processor[" + responsibleProcessor + "]. Will update lastProcessed file and delelete shared lock file.");
						// no need to check processor; we own the lock.
						updateLockStatistics (false);
						// Delete only after updateLockStatistics has copied the latest sequence
						// into the lastprocessed file, so the next owner starts from it.
						sharedLockFile.delete ();
					}
				}
			}
		}
		catch (IllegalStateException e)
		{
			// Rethrown so that a failure to update the lastprocessed file reaches run() as fatal.
			// Other errors are only logged and the lock file stays in place.
			throw e;
		}
		catch (Exception e)
		{
			try
			{
				log.error (getProcessorName () + " encountered an error. Cannot release the lock.", e);
			}
			catch (Exception ignore)
			{
			}
		}
	}

	/**
	 * Method to update the lastProcessed file as well as the processor lock
	 * file
	 * 
	 * @param checkProcessor
	 *            - whether to check that this processor is the owner of the
	 *            shared lock.
	 * @throws Exception
	 */
	protected void updateLockStatistics (boolean checkProcessor) throws Exception
	{
		if (isSharedCache ())
		{
			boolean update = false;
			// Need to make sure that we are the owner of the lock before we
			// update
			if (checkProcessor)
			{
				File sharedLockFile = getSharedLockFile ();
				Properties prop = getPropertiesFromFile (sharedLockFile);
				String responsibleProcessor = prop.getProperty (PROCESSOR_NAME_PROPERTY_NAME);
				// Only when this processor is the owner of the lock do we
				// update.
				if (getProcessorName ().equals (responsibleProcessor))
					update = true;
			}
			else
				update = true;

			if (update)
			{
				// updates the lock file
				updateLockFile ();
				// update the lastprocessed file (only when shared cache in use
				// for now)
				updateLastProcessedFile ();
			}
		}
	}

	/**
	 * If using the shared cache, copies this processor's lock file over the
	 * shared last processed file. This file is globally accessible to
	 * instances of this class across different nodes. When a processor crashes
	 * and the lock is picked up elsewhere, this is where the last processed
	 * sequence is obtained.
	 * 
	 * @exception IllegalStateException
	 *                if the file could not be updated.
	 */
	private void updateLastProcessedFile ()
	{
		String sharedFileName = "";
		try
		{
			if (isSharedCache ())
			{
				// Since this process is the lock owner, we can copy the lock
				// file, which has latest info,
				// and overwrite the existing lastProcessed file.
				Path source = Paths.get (getLockFileName ());
				sharedFileName = getSharedLastProcessedFileName ();
				Path destination = Paths.get (sharedFileName);
				// The copied lock file is read-only, so here we're making
				// sure we can write to it before overwriting it.
				File f = destination.toFile ();
				// The destination may be a read-only copy of a lock file, and it must be writable
				// before REPLACE_EXISTING can overwrite it.
				if (!f.canWrite ())
					f.setWritable (true);

				Files.copy (source, destination, StandardCopyOption.REPLACE_EXISTING);
			}
		}
		catch (Exception e)
		{
			try
			{
				log.error (getProcessorName () + " encountered an error trying to copy this processor's lock file to the shared last processed file.", e);
			}
			catch (Exception ignore)
			{
			}
			// Wrapped as IllegalStateException so that run() and releaseLock treat a failed shared
			// sequence update as fatal.
			throw new IllegalStateException ("Error trying to update the lastProcessed file [" + sharedFileName + "].", e);
		}
	}

	/**
	 * Forces obtaining of lock by deleting existing lock file. This can be used
	 * to force change an existing lock owner because the processor that owned
	 * it has not updated in a while or to have originally started processor
	 * take control of the lock again.
	 * 
	 * @return boolean - true if able to force the lock.
	 * @throws Exception
	 */
	private boolean forceObtainLock () throws Exception
	{
		boolean ret = false;
		if (isSharedCache ())
		{
			File sharedLockFile = getSharedLockFile ();
			// Another processor can create the lock between this delete and the copy. In that case
			// obtainLock returns false and this run is skipped.
			sharedLockFile.delete ();
			ret = obtainLock ();
		}
		return ret;
	}

	/**
	 * Convenience method to get a Properties object given a file that is
	 * readable
	 * 
	 * @param file
	 *            - The file to read properties from
	 * @return The properties that were read from the file
	 * @throws Exception
	 */
	private Properties getPropertiesFromFile (File file) throws Exception
	{
		InputStream input = null;
		try
		{
			input = createFileInputStreamQuietly (file);
			if (input == null)
			{
				if (log.isDebugEnabled ())
					log.debug ("Unable to load the properties file: " + file.getName () + ".  Will wait and try again.");
				try
				{
					// A single retry after 500 ms covers a file that is briefly missing or
					// unreadable while another processor replaces it. A second failure throws
					// FileNotFoundException to the caller.
					Thread.sleep (500);
				}
				catch (Exception e)
				{
				}
				input = new FileInputStream (file);
			}

			// load a properties file
			Properties prop = new Properties ();
			prop.load (input);
			return prop;
		}
		finally
		{
			IOUtils.closeQuietly (input);
		}
	}

	/**
	 * Convenience method to create a fileinputstream. If there is an issue, it
	 * returns null
	 * 
	 * @param file
	 *            - the file to get FileInputStream with
	 * @return FileInputStream that was obtained or null if there was an issue
	 *         creating it
	 */
	private InputStream createFileInputStreamQuietly (File file)
	{
		InputStream input = null;
		try
		{
			input = new FileInputStream (file);
		}
		catch (Exception e)
		{
			if (log.isTraceEnabled ())
				log.trace ("Unable to create the FileInputStream", e);
			// just eat the exception
		}
		return input;
	}

	/**
	 * Tries to decipher whether this processor should take care of the task.
	 * 
	 * @return true if this processor should process the Queue. False, otherwise
	 *         Tries to obtain the shared lock. If that fails, reads the lock
	 *         owner. If the owner is this processor, the lock is forcefully
	 *         taken back. Otherwise the lock is forcefully taken over only if
	 *         the owner has not updated it for longer than the
	 *         sharedCacheMaxDelay.
	 */
	protected boolean checkLockFile () throws Exception
	{
		boolean processRun = true;
		// Only use the lockFile if sharing cache.
		if (isSharedCache ())
		{
			// Get the itself updated before doing anything
			try
			{
				// The own lock file must carry the current date before obtainLock copies it into
				// the shared lock, or the new lock would look stale to other processors straight
				// away. Failure here is an IllegalStateException, which run() treats as fatal.
				updateLockFile ();
			}
			catch (Exception e)
			{
				throw new IllegalStateException ("Error trying to update the processor's lock file [" + this.getLockFileName () + "].", e);
			}

			processRun = obtainLock ();
			if (!processRun)
			{
				try
				{
					Properties prop = getPropertiesFromFile (getSharedLockFile ());
					String responsibleProcessor = prop.getProperty (PROCESSOR_NAME_PROPERTY_NAME);
					// A shared lock that carries this processor's own name, for example one left
					// behind by a restart, is deleted and re-obtained at once rather than waiting
					// out sharedCacheMaxDelay. Names are compared exactly, so nodes sharing a
					// state directory need distinct processor names.
					if (getProcessorName ().equals (responsibleProcessor))
					{
						// This processor should gain control of the process.
						processRun = forceObtainLock ();
						if (log.isDebugEnabled ())
							log.debug ("Shared cache being processed by this processor[" + responsibleProcessor + "]. Forcefully obtain the lock file [" + processRun + "].");
					}
					else
					{
						if (log.isDebugEnabled ())
							log.debug ("Shared cache being processed by a different processor: " + responsibleProcessor);
						String timeStr = prop.getProperty (DATE_PROPERTY_NAME);
						long time = Long.parseLong (timeStr);
						if (log.isTraceEnabled ())
							log.trace ("check date time [" + this.checkDate.getTime () + "], time in lock file [" + timeStr + "], sharedCacheMaxDelay [" + this.sharedCacheMaxDelay + "]");
						// take control if we have been idle long enough and
						// someone has not updated the lock file
						if ((this.checkDate.getTime () - time) > this.sharedCacheMaxDelay)
						{
							if (log.isInfoEnabled ())
								log.info ("sharedCacheMaxDelay exceeded. " + getProcessorName () + " will take over and process the run.");
							processRun = forceObtainLock ();
						}
					}
				}
				catch (java.nio.file.AccessDeniedException e)
				{
					if (log.isWarnEnabled ())
						log.warn (getProcessorName () + " unable to read the shared lock file. Will try again next time.  " + e.getMessage ());
				}
				catch (java.io.FileNotFoundException e)
				{
					if (log.isWarnEnabled ())
						log.warn (getProcessorName () + " unable to read the shared lock file. Will try again next time.  " + e.getMessage ());
				}
				catch (java.io.IOException e)
				{
					// could not read the lock
					if (log.isWarnEnabled ())
						log.warn (getProcessorName () + " unable to read the shared lock file. Will try again next time.  " + e.getMessage ());
				}
			}

			if (processRun)
			{
				// The lock is obtained, so continue from the shared last
				// processed sequence.
				if (log.isTraceEnabled ())
					log.trace ("Obtained lock - will update seq number for this processor[" + getProcessorName () + "].");
				// After taking the lock, the in-memory sequence is replaced by the one in the
				// shared lastprocessed file, so this node continues where the previous owner
				// stopped. A missing property makes Integer.parseInt throw NumberFormatException.
				updateSequenceFromLastProcessedFile ();
			}

			if (log.isTraceEnabled ())
				log.trace ("sharedCache is true. " + getProcessorName () + " will process this check of the queue = " + processRun);
		}
		return processRun;
	}

	/**
	 * When working with shared cache, sets the last processed sequence history
	 * id of the processor from the last processed file.
	 * 
	 * @throws Exception
	 */
	public void updateSequenceFromLastProcessedFile () throws Exception
	{
		File f = getSharedLastProcessedFile ();

		Properties prop = getPropertiesFromFile (f);

		// We want to update this processor's lastProcessedId to this
		String lastProcessed = prop.getProperty (LAST_SEQUENCE_PROPERTY_NAME);
		// This should not be null unless there's a permissioning issue.
		int sharedLastProcessed = Integer.parseInt (lastProcessed);

		if (log.isTraceEnabled ())
			log.trace ("This processor[" + getProcessorName () + "] lastProcessedSeqId[" + getLastProcessedSeqId () + "] being updated with lastProcessedSeqId from the shared lastprocessed file["
					+ sharedLastProcessed + "].");

		setLastProcessedSeqId (sharedLastProcessed);
	}

	/**
	 * Check the size of the queue. If the check exceeds the max allowed
	 * threshold, then fast forward the last processed id.
	 * 
	 * @return boolean true If the queue exceeds the threshold or no last
	 *         processed sequence is known.
	 * @exception Exception
	 *                if something went wrong
	 */
	protected boolean checkLastProcessedRow () throws Exception
	{
		if (this.lastProcessedSeqId == -1)
		{
			log.info ("New node detected.  Will need to update last processed sequence id.");
			return true;
		}

		EnvironBase env = null;
		try
		{
			// Test the size of the queue.
			env = Environ.getInstance ();
			int count = OperationHistoryDao.getCountByStateAndSequence (env, getCommittedState (), this.lastProcessedSeqId, NumberQueryOp.GREATER_THAN);
			// The threshold is inclusive. With maxQueueThreshold 1000, a backlog of 1000 rows is
			// processed and 1001 is skipped.
			if (count <= this.maxQueueThreshold)
				return false;

			log.warn ("The queue size [" + count + "] exceeds the maximum queue threshold (maxQueueThreshold) [" + this.maxQueueThreshold + "].  The service will skip these and start processing at the end of the queue.  Please refresh the cache manually.");

			return true;
		}
		finally
		{
			// close connection
			if (env != null)
				try
				{
					env.closeConnection ();
				}
				catch (Exception ignore)
				{
				}
		}

	}

	/**
	 * Finds last row and updates this row sequence number
	 * 
	 * @return sequence number at which to start.
	 */
	protected int updateLastProcessedRow () throws Exception
	{
		EnvironBase env = null;
		int updateSeqNumber = 0;
		try
		{
			env = Environ.getInstance ();
			OperationHistoryRow lastSeqRow = OperationHistoryDao.findLastItemInState (env, getCommittedState ());
			// With no committed rows, the start sequence stays 0.
			if (lastSeqRow != null)
			{
				// If the processor was started in the middle of an
				// update program,
				// set the starting sequence to the minimum in that job
				// run.
				Date rowDate = lastSeqRow.getOpDate ();
				// startDate comes from the database clock, as do the row dates, so both sides use
				// one clock. A committed row newer than startup means a job was still committing.
				// Restarting from that job's first sequence re-expires the whole job instead of
				// only the rows after startup.
				if (this.startDate.before (rowDate))
				{
					if (log.isInfoEnabled ())
						log.info (getProcessorName () + " was started [" + this.startDate.getTime () + "] in the middle of a job[" + lastSeqRow.getOpJobId () + "] with date [" + rowDate.getTime ()
								+ "].  " + "The service will set the start sequence to be the start sequence of this job.");
					updateSeqNumber = OperationHistoryDao.getStartSequenceForJob (env, lastSeqRow.getOpJobId ());
				}
				else
				{
					// The last update action has occurred before this
					// processor was started.
					updateSeqNumber = lastSeqRow.getOpSequence ();
				}
			}

			if (log.isInfoEnabled ())
				log.info (getProcessorName () + " will set the start sequence= " + updateSeqNumber);

			// Store the last processed id.
			updateLastProcessedRow (updateSeqNumber);
		}
		finally
		{
			// close connection
			if (env != null)
				try
				{
					env.closeConnection ();
				}
				catch (Exception ignore)
				{
				}
		}
		return updateSeqNumber;
	}

	/**
	 * Updates the last operation made of the last item. Stores the process name
	 * and the id of the last processed record.
	 * 
	 * @param
	 *      seq a sequenceId of the processed item.
	 * @exception Exception
	 *                if something went wrong
	 */
	protected void updateLastProcessedRow (int seq) throws Exception
	{
		if (log.isDebugEnabled ())
			log.debug ("Entering updateLastProcessedRow: [seq]=" + seq);

		// This records the per-processor sequence only. The shared lastprocessed file is updated
		// separately through updateLockStatistics.
		if (isFileTracking ())
			updateLastProcessedRowInFile (seq);
		else
			updateLastProcessedRowInDB (seq);
	}

	/**
	 * Updates the last operation made of the last item in the tracking file.
	 * Stores the process name and the id of the last processed record.
	 * 
	 * @param
	 *      seq a sequenceId of the processed item.
	 * 
	 * @exception Exception
	 *                if something went wrong
	 */
	private void updateLastProcessedRowInFile (int seq) throws Exception
	{
		String name = getProcessorName ();

		FileOutputStream out = null;
		BufferedOutputStream bufOut = null;
		try
		{
			Properties props = new Properties ();
			props.setProperty (LAST_SEQUENCE_PROPERTY_NAME, String.valueOf (seq));
			props.setProperty (PROCESSOR_NAME_PROPERTY_NAME, name);

			File f = getTrackingFile ();

			// A read-only tracking file is logged and not written, without an exception. The
			// in-memory sequence keeps advancing while the file holds the old value.
			if (f.exists () && !f.canWrite ())
			{
				log.error (getProcessorName () + " cannot write to tracking file: [file]=" + getTrackingFileName () + ". Will try again next run.");
			}
			else
			{
				out = new FileOutputStream (f);
				bufOut = new BufferedOutputStream (out, 65536);
				props.store (bufOut, "Last Sequence number processed by the CacheInvalidationService thread for process: " + name);
			}
		}
		finally
		{
			IOUtils.closeQuietly (out);
			if (log.isDebugEnabled ())
				log.debug ("Finished updateLastProcessedRow writing to file: [file]=" + getTrackingFileName ());
		}
	}

	/**
	 * Updates the last operation made of the last item in the database.
	 * Stores the process name and the id of the last processed record.
	 * 
	 * @param
	 *      seq a sequenceId of the processed item.
	 * @exception Exception
	 *                if something went wrong
	 */
	private void updateLastProcessedRowInDB (int seq) throws Exception
	{
		String name = getProcessorName ();
		EnvironBase env = null;
		try
		{
			env = Environ.getInstance ();

			// The processor name is the primary key, so each processor has one row, inserted the
			// first time and updated after that.
			boolean present = OperationProcessorDao.existsByPrimaryKey (env, name);
			OperationProcessorRow row = new OperationProcessorRow ();
			row.setProcName (name);
			row.setProcType (getProcessType ());
			row.setProcSequence (seq);
			row.setProcState (FINISH_STATE);

			if (log.isDebugEnabled ())
				log.debug ("In updateLastProcessedRow about to save to db. [present]=" + present + " ,[row]=" + row.toString ());

			if (!present)
				OperationProcessorDao.insert (env, row);
			else
				OperationProcessorDao.updateByPrimaryKey (env, row);

			log.debug ("Finished updateLastProcessedRow saving to db.");
		}
		finally
		{
			// close connection
			if (env != null)
				try
				{
					env.closeConnection ();
				}
				catch (Exception ignore)
				{
				}
		}
	}

	/**
	 * Sets the polling period in milliseconds.
	 * 
	 * @param period
	 */
	public void setPollingPeriod (int period)
	{
		this.pollingPeriod = period;
	}

	/**
	 * Sets the batch size.
	 * 
	 * @param batchSize
	 */
	public void setBatchSize (int batchSize)
	{
		this.batchSize = batchSize;
	}

	/**
	 * Sets the most recent sequence to be used.
	 * 
	 * @param
	 *      seqId the most recent sequence.
	 */
	public void setLastProcessedSeqId (int seqId)
	{
		this.lastProcessedSeqId = seqId;
	}

	/**
	 * Sets the maximum queue size that will be processed.
	 * 
	 * @param maxQueueThreshold
	 *            maximum queue size that will be processed.
	 */
	public void setMaxQueueThreshold (int maxQueueThreshold)
	{
		this.maxQueueThreshold = maxQueueThreshold;
	}

	/**
	 * Sets the name of the processor.
	 * 
	 * @param processorName
	 *            processor name
	 */
	public void setProcessorName (String processorName)
	{
		this.processorName = processorName;
	}

	/**
	 * Sets the directory for recovery file
	 * 
	 * @param stateDirectory
	 *            Stores recovery files here
	 */
	public void setStateDirectory (String stateDirectory)
	{
		this.stateDirectory = stateDirectory;
	}

	/**
	 * Sets whether to use file tracking rather than db tracking
	 * 
	 * @param fileTracking
	 *            if true then use a file to track last processed sequence.
	 *            Default behavior is to write to the database.
	 */
	public void setFileTracking (boolean fileTracking)
	{
		this.fileTracking = fileTracking;
	}

	/**
	 * If enabled, forces the services on multiple nodes sharing one cache to
	 * coordinate work through lock files in the state directory.
	 * 
	 * @param sharedCache
	 *            - Whether to turn on the shared cache invalidation feature
	 */
	public void setSharedCache (boolean sharedCache)
	{
		this.sharedCache = sharedCache;
	}

	/**
	 * Maximum delay before other processors take over the task of clearing
	 * shared cache. Default is 15 seconds
	 * 
	 * @param sharedCacheMaxDelay
	 */
	public void setSharedCacheMaxDelay (int sharedCacheMaxDelay)
	{
		this.sharedCacheMaxDelay = sharedCacheMaxDelay;
	}

	/**
	 * Sets the most recent sequence to be used.
	 * 
	 * @throws Exception
	 */
	public void setLastProcessedSeqId () throws Exception
	{
		// Only look it up if not already set. We do not want to search the
		// db twice
		if (this.lastProcessedSeqId == -1)
		{
			// Check if using a file to track the last processed sequence
			if (isFileTracking ())
				this.lastProcessedSeqId = getLastProcessedSeqIdFromFile ();
			else
				this.lastProcessedSeqId = getLastProcessedSeqIdFromDB ();
		}
	}

	/**
	 * Gets the most recent sequence using the local tracking file.
	 * 
	 * @return int - If file is found the last processed sequence is returned
	 *         from the value stored in the file, otherwise return is -1.
	 */
	private int getLastProcessedSeqIdFromFile () throws Exception
	{
		// -1 means no tracking file, and handleStartup then fast-forwards to the end of the queue.
		int seqId = -1;

		log.debug ("getLastProcessedSeqIdFromFile: Getting lastProcessedSeqId from file.");

		/*
		 * Get the last processed sequence number from a file. If the
		 * tracking file doesn't exist, the seqId will be reset later in
		 * handleStartup().
		 */
		InputStream input = null;
		try
		{
			Properties prop = new Properties ();

			File f = getTrackingFile ();
			if (f.exists ())
			{
				input = new FileInputStream (f);

				// load a properties file
				prop.load (input);

				String lastProcessed = prop.getProperty (LAST_SEQUENCE_PROPERTY_NAME);
				// A tracking file without the sequence property makes parseInt throw
				// NumberFormatException. That fails startup through the outer catch in run().
				seqId = Integer.parseInt (lastProcessed);
			}
		}
		finally
		{
			IOUtils.closeQuietly (input);
		}

		if (log.isDebugEnabled ())
			log.debug ("getLastProcessedSeqIdFromFile: sequence = " + seqId);

		return seqId;
	}

	/**
	 * Gets the most recent sequence from the operation processor table.
	 * 
	 * @return int - the last processed sequence for this processor, or -1 if
	 *         none is stored
	 * @throws Exception
	 */
	private int getLastProcessedSeqIdFromDB () throws Exception
	{
		int seqId = -1;

		log.debug ("getLastProcessedSeqIdFromDB: Getting lastProcessedSeqId from db.");

		EnvironBase env = null;
		try
		{
			env = Environ.getInstance ();
			// Check the record to see if the sequence exists
			OperationProcessorRow row = new OperationProcessorRow ();
			boolean found = OperationProcessorDao.findByPrimaryKey (env, row, getProcessorName ());
			if (found)
				seqId = row.getProcSequence ();
		}
		finally
		{
			// close connection
			if (env != null)
				try
				{
					env.closeConnection ();
				}
				catch (Exception ignore)
				{
				}
		}

		if (log.isDebugEnabled ())
			log.debug ("getLastProcessedSeqIdFromDB: sequence = " + seqId);

		return seqId;
	}

	/**
	 * Returns the last processed sequence id
	 * 
	 * @return int
	 */
	public int getLastProcessedSeqId ()
	{
		return this.lastProcessedSeqId;
	}

	/**
	 * Returns the sharedCache maximum delay.
	 * 
	 * @return int
	 */
	public int getSharedCacheMaxDelay ()
	{
		return this.sharedCacheMaxDelay;
	}

	/**
	 * Returns the name of the processor. The "processorName" bean property is
	 * used first, then the "com.garderen.jvmid" system property. If neither
	 * are specified the localhost.toString is used. If that fails, throws an
	 * IllegalStateException.
	 * 
	 * @return String.
	 */
	public String getProcessorName ()
	{
		// The resolved name is cached. The host fallback uses InetAddress.toString, which has the
		// form "hostname/address". Per-processor file names are hashed from this name and cached
		// too, so setting processorName after they are built does not rename them.
		if (null == this.processorName)
		{
			// Check the system property.
			this.processorName = System.getProperty ("com.garderen.jvmid");
			if (null == this.processorName)
				try
				{
					this.processorName = java.net.InetAddress.getLocalHost ().toString ();
				}
				catch (java.net.UnknownHostException e)
				{
					throw new IllegalStateException ("Cache invalidation disabled. The processorName bean property and the com.garderen.jvmid system property were not specified and the default failed.", e);
				}
		}
		return this.processorName;
	}

	/**
	 * Returns true if using a file to track records processed
	 * 
	 * @return boolean
	 */
	public boolean isFileTracking ()
	{
		return fileTracking;
	}

	/**
	 * Returns true if using a shared cache
	 * 
	 * @return boolean
	 */
	public boolean isSharedCache ()
	{
		return sharedCache;
	}

	/**
	 * Returns the state directory. The default is to use the cache directory
	 * parent.
	 * 
	 * @return String - the state directory.
	 */
	public String getStateDirectory () throws Exception
	{
		if (null == this.stateDirectory)
		{
			// Default the state directory to the parent of the cache
			// directory, or the templating working directory if none is
			// configured.
			File f = null;
			final String OBJECT_CACHE = "com.garderen.ext.templating.cache.ObjectCache";
			String objectCacheImpl = SysUtil.getConfigVal ("objectcache.impl");
			// The cache directory property to read depends on which object cache implementation is
			// configured.
			String cacheProperty = (OBJECT_CACHE.equals (objectCacheImpl)) ? "object.cache.cacheDir" : "default.object.cache.cacheDir";
			String cacheDir = SysUtil.getConfigVal (cacheProperty, null);
			if (cacheDir != null)
			{
				f = new File (cacheDir);
				f = f.getParentFile ();
			}
			else
			{
				log.warn ("Can't find the cache directory, will use templating working directory instead.  Please specify a stateDirectory property in the vgn-cache-invalidation.properties to override.");
				f = new File (SysUtil.getWorkingDir ());
			}
			stateDirectory = f.getAbsolutePath ();
		}
		return this.stateDirectory;
	}

	/**
	 * Builds the name of the shared lock file
	 * 
	 * @return typically cacheInvalidationService.lock in the state directory.
	 * @throws Exception
	 */
	public String getSharedLockFileName () throws Exception
	{
		if (null == this.sharedLockFileName)
		{
			this.sharedLockFileName = new StringBuffer (getStateDirectory ()).append (java.io.File.separator).append ("cacheInvalidationService.lock").toString ();
		}
		return this.sharedLockFileName;
	}

	/**
	 * Builds the name of the shared lastprocessed file
	 * 
	 * @return typically cacheInvalidationService.lastprocessed in the state
	 *         directory.
	 * @throws Exception
	 */
	public String getSharedLastProcessedFileName () throws Exception
	{
		if (null == this.sharedLastProcessedFileName)
		{
			this.sharedLastProcessedFileName = new StringBuffer (getStateDirectory ()).append (java.io.File.separator).append ("cacheInvalidationService.lastprocessed").toString ();
		}
		return this.sharedLastProcessedFileName;
	}

	/**
	 * Returns the shared lastprocessed file
	 * 
	 * @return typically cacheInvalidationService.lastprocessed in the state
	 *         directory.
	 * @throws Exception
	 */
	private File getSharedLastProcessedFile () throws Exception
	{
		return new File (getSharedLastProcessedFileName ());
	}

	/**
	 * Returns the shared lock file
	 * 
	 * @return typically cacheInvalidationService.lock in the state directory.
	 * @throws Exception
	 */
	private File getSharedLockFile () throws Exception
	{
		return new File (getSharedLockFileName ());
	}

	/**
	 * Builds the name of the processor specific lock file. This file can be
	 * used to indicate that the processor is alive and also provide some
	 * statistics about the processor. When lock is obtained, the statistics
	 * from the lock can be copied to the globally readable lastProcessed file.
	 * Obtaining a lock is making a copy of this file.
	 * 
	 * @return typically cacheInvalidationServiceLock_hashOfProcessor.properties
	 * @throws Exception
	 */
	public String getLockFileName () throws Exception
	{
		if (null == this.lockFileName)
		{
			// Hashing the processor name gives each processor its own lock file in a shared
			// directory.
			this.lockFileName = new StringBuffer (getStateDirectory ()).append (java.io.File.separator).append ("cacheInvalidationServiceLock").append ("_")
					.append (HashUtility.computeMessageDigest (getProcessorName ())).append (".properties").toString ();
		}
		return this.lockFileName;
	}

	/**
	 * Returns the processor specific lock file
	 * 
	 * @return typically cacheInvalidationServiceLock_hashOfProcessor.properties
	 * @throws Exception
	 */
	private File getLockFile () throws Exception
	{
		return new File (getLockFileName ());
	}

	/**
	 * Builds the name of the tacking file name.
	 * 
	 * @return typically cacheInvalidationServiceTracking_hashOfProcessor.properties
	 * @throws Exception
	 */
	public String getTrackingFileName () throws Exception
	{
		if (null == this.trackingFileName)
		{
			// Built like the lock file name, so every processor gets its own tracking file.
			this.trackingFileName = new StringBuffer (getStateDirectory ()).append (java.io.File.separator).append ("cacheInvalidationServiceTracking").append ("_")
					.append (HashUtility.computeMessageDigest (getProcessorName ())).append (".properties").toString ();
		}
		return this.trackingFileName;
	}

	/**
	 * Returns the tacking file.
	 * 
	 * @return typically cacheInvalidationServiceTracking_hashOfProcessor.properties
	 * @throws Exception
	 */
	private File getTrackingFile () throws Exception
	{
		return new File (getTrackingFileName ());
	}

	/**
	 * The type it will be saved in the operation processor table.
	 * 
	 * @return CacheInvalidationService
	 */
	public String getProcessType ()
	{
		return PROCESS_TYPE;
	}

	/**
	 * The committed state.
	 * 
	 * @return String
	 */
	public String getCommittedState ()
	{
		return "committed";
	}

	/**
	 * Start date of the thread. This is set to the database date.
	 * 
	 * @return Date - start date.
	 */
	public java.util.Date getStartDate ()
	{
		return this.startDate;
	}

	/**
	 * Called by the administrator to stop this thread.
	 */
	public void shutdown ()
	{
		log.info ("Shutdown has been called for " + getProcessorName ());

		this.shutdownRequested = true;
		// Release the shared lock if this is the owner.
		synchronized (this)
		{
			try
			{
				// The flag is set first, so a running processQueue stops after its current batch
				// before the lock is released. An IllegalStateException from releaseLock is logged
				// here instead of propagating.
				releaseLock ();
			}
			catch (Exception e)
			{
				log.error ("Error releasing the lock during shutdown", e);
			}
		}

		shutdownDate = new java.util.Date ();
	}

	/**
	 * @return true if shutdown was requested
	 */
	public boolean getShutdownRequested ()
	{
		return this.shutdownRequested;
	}

	/**
	 * Returns the shutdown Date
	 * 
	 * @return Date
	 */
	public java.util.Date getShutdownDate ()
	{
		return shutdownDate;
	}

	/**
	 * Returns the last Exception
	 * 
	 * @return Throwable
	 */
	public Throwable getLastException ()
	{
		return this.lastException;
	}

	/**
	 * Clears the last exception
	 * 
	 */
	public void clearLastException ()
	{
		this.lastException = null;
		this.lastExceptionDate = null;
	}

	/**
	 * 
	 * @return a Map with information about this CacheInvalidationService
	 * @throws Exception
	 */
	public Map<String, String> getInformationMap () throws Exception
	{
		Map<String, String> map = new LinkedHashMap<String, String> ();
		if (this.startDate == null)
			map.put ("VGN_EXT_CACHE_INVALIDATION_RUNNING", "false");
		else
		{
			DateFormat df = DateFormat.getDateTimeInstance (DateFormat.LONG, DateFormat.LONG);

			map.put ("VGN_EXT_CACHE_INVALIDATION_PROCESS_NAME", getProcessorName ());

			// running state
			map.put ("VGN_EXT_CACHE_INVALIDATION_RUNNING", String.valueOf (!shutdownRequested));
			if (this.shutdownDate != null)
				map.put ("VGN_EXT_CACHE_INVALIDATION_SHUTDOWN_DATE", df.format (shutdownDate));

			// Dates
			map.put ("VGN_EXT_CACHE_INVALIDATION_START_DATE", df.format (this.startDate));
			map.put ("VGN_EXT_CACHE_INVALIDATION_PROCESSING", String.valueOf (this.processing));

			if (this.checkDate != null)
				map.put ("VGN_EXT_CACHE_INVALIDATION_LAST_CHECK_DATE", df.format (this.checkDate));

			map.put ("VGN_EXT_CACHE_INVALIDATION_LAST_SEQ_ID", String.valueOf (getLastProcessedSeqId ()));

			// configuration
			map.put ("VGN_EXT_CACHE_INVALIDATION_POLLING_PERIOD", String.valueOf (this.pollingPeriod));
			map.put ("VGN_EXT_CACHE_INVALIDATION_BATCH_SIZE", String.valueOf (this.batchSize));
			map.put ("VGN_EXT_CACHE_INVALIDATION_MAX_THRESHOLD", String.valueOf (this.maxQueueThreshold));
			if (isSharedCache () || isFileTracking ())
				map.put ("VGN_EXT_CACHE_INVALIDATION_STATE_DIRECTORY", getStateDirectory ());
			map.put ("VGN_EXT_CACHE_INVALIDATION_FILE_TRACKING", String.valueOf (isFileTracking ()));
			map.put ("VGN_EXT_CACHE_INVALIDATION_SHARED_CACHE", String.valueOf (isSharedCache ()));
			if (isSharedCache ())
			{
				FileInputStream fis;
				map.put ("VGN_EXT_CACHE_INVALIDATION_SHARED_CACHE_MAX_DELAY", String.valueOf (this.sharedCacheMaxDelay));

				// Lock file
				fis = null;
				try
				{
					fis = new FileInputStream (getLockFile ());

					// load a properties file
					Properties prop = new Properties ();
					prop.load (fis);

					String responsibleProcessor = prop.getProperty (PROCESSOR_NAME_PROPERTY_NAME);
					map.put ("VGN_EXT_CACHE_INVALIDATION_LOCK_FILE_PROCESS_NAME", responsibleProcessor);
					String timeStr = prop.getProperty (DATE_PROPERTY_NAME);
					// A missing date property makes parseLong throw. The catch reports the message
					// in the map instead of failing the whole call.
					java.util.Date lockDate = new java.util.Date (Long.parseLong (timeStr));
					map.put ("VGN_EXT_CACHE_INVALIDATION_LOCK_FILE_PROCESS_DATE", df.format (lockDate));
					map.put ("VGN_EXT_CACHE_INVALIDATION_LOCK_FILE_PROCESS_LAST_SEQ_ID", prop.getProperty (LAST_SEQUENCE_PROPERTY_NAME));
				}
				catch (Exception e)
				{
					log.error ("Error getting lock file for getInformationMap", e);
					map.put ("VGN_EXT_CACHE_INVALIDATION_LOCK_FILE_EXCEPTION", e.getMessage ());
				}
				finally
				{
					IOUtils.closeQuietly (fis);
				}

				// lastprocessed file
				fis = null;
				try
				{
					fis = new FileInputStream (getSharedLastProcessedFile ());

					// load a properties file
					Properties prop = new Properties ();
					prop.load (fis);

					String responsibleProcessor = prop.getProperty (PROCESSOR_NAME_PROPERTY_NAME);
					map.put ("VGN_EXT_CACHE_INVALIDATION_LAST_PROCESSED_FILE_PROCESS_NAME", responsibleProcessor);
					String timeStr = prop.getProperty (DATE_PROPERTY_NAME);
					java.util.Date lockDate = new java.util.Date (Long.parseLong (timeStr));
					map.put ("VGN_EXT_CACHE_INVALIDATION_LAST_PROCESSED_FILE_PROCESS_DATE", df.format (lockDate));
					map.put ("VGN_EXT_CACHE_INVALIDATION_LAST_PROCESSED_FILE_PROCESS_LAST_SEQ_ID", prop.getProperty (LAST_SEQUENCE_PROPERTY_NAME));
				}
				catch (Exception e)
				{
					log.error ("Error getting lock file for getInformationMap", e);
					map.put ("VGN_EXT_CACHE_INVALIDATION_LAST_PROCESSED_FILE_EXCEPTION", e.getMessage ());
				}
				finally
				{
					IOUtils.closeQuietly (fis);
				}
			}

			if (isFileTracking ())
				map.put ("VGN_EXT_CACHE_INVALIDATION_FILE_TRACKING_FILE", getTrackingFileName ());

			// exceptions
			if (lastException != null)
			{
				map.put ("VGN_EXT_CACHE_INVALIDATION_LAST_EXCEPTION", lastException.getMessage ());
				map.put ("VGN_EXT_CACHE_INVALIDATION_LAST_EXCEPTION_DATE", df.format (lastExceptionDate));
			}

			if (lastFatalException != null)
			{
				map.put ("VGN_EXT_CACHE_INVALIDATION_LAST_FATAL_EXCEPTION", lastFatalException.getMessage ());
				map.put ("VGN_EXT_CACHE_INVALIDATION_LAST_FATAL_EXCEPTION_DATE", df.format (lastFatalExceptionDate));
			}
		}
		return map;
	}

}
