package com.garderen.ext.templating.cache;

import com.garderen.as.config.ConfigUtil;
import com.garderen.config.client.common.ConfigException;
import com.garderen.ext.templating.util.SysUtil;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.FileIOUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.sql.Timestamp;
import java.util.Collection;
import java.util.Iterator;
import java.util.StringTokenizer;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * @mobility.internal 
 * 
 * Class to persist all the invalidations to be processed and any of them 
 * to be retired in case of any problems.
 */
public class InvalidationQueue {

	// getting context logger
	private static final ContextLogger logger = LoggingManager.getContextLogger(InvalidationQueue.class);

	/**
	 * Queue having inmemory invalidated objects. 
	 */
	BlockingQueue<Invalidation> queueList = null;

	// End-of-job marker used as the managed object id of the last entry of a job.
	private static final String END_OF_JOB = "ENDOFJOB";

	/**
	 * Manifest line layout is moid#isDeleteOp#isInvalidationRule#timestamp, for example
	 * "M1#false#true#<timestamp>".
	 */
	private static final String MANIFEST_ENTRY_DELIMITER = "#";

	/**
	 * Constructor: initialize the in-memory queue holding inmemory
	 * invalidation objects.
	 */
	public InvalidationQueue() {
		// the capacity of the queue is the queue batch size.
		queueList = new LinkedBlockingQueue<Invalidation>((int) SysUtil.getQueueBatchSize());
	}

	/**
	 * Prepopulate the in-memory queue from the persisted manifest files.
	 */
	public void init() {
		// Must run before consumers rely on the queue. It can block while the queue is full, until
		// entries are taken.
		prepopulate();
	}

	/**
	 * Same directory as getJobManifestPath; keep the two in step. Returns null if the directory
	 * does not exist, and every file in it is treated as a job.
	 */
	public File[] getPersistedJobs() throws ConfigException {
		String cacheDir = ConfigUtil.getASComponent().getWorkingDirectory() + File.separator + "cacheFiles";

		File fileDir = new File(cacheDir);

		File[] files = fileDir.listFiles();

		return files;
	}

	private void prepopulate() {
		try {
			// Failures are only logged, so a partly loaded queue is kept.
			File[] pendingJobs = getPersistedJobs();

			// process the jobs if any
			if (pendingJobs != null && pendingJobs.length > 0) {
				if (logger.isDebugEnabled()) {
					logger.debug(" Pending job size: " + pendingJobs.length);
				}

				for (File pendingJob : pendingJobs) {
					addJobToQueue(pendingJob);
				}

				if (logger.isDebugEnabled()) {
					logger.debug(" Final Queue Size : " + this.size());
				}
			}
		} catch (Throwable th) {
			logger.debug("Encountered Exception during prepopulating the Queue :" +
					SysUtil.convertExceptionToString(th));
		}
	}

	/**
	 * Returns null at once when empty; take() blocks instead.
	 */
	public Object poll() {
		return this.queueList.poll();
	}

	public Object take() throws Exception {
		return this.queueList.take();
	}

	/**
	 * Peek the head of the queue. If empty, block until an entry is available.
	 * @return Object, the head of the queue.
	 */
	public Object peek() throws Exception {
		// Does not remove the head. It re-checks after each timed wait or notify on this queue,
		// and an interrupt does not end the wait.
		Invalidation invalid = this.queueList.peek();
		//if no invalidation is available, wait here until one is added.
		while (invalid == null) {
			try {
				// wait() needs this object's monitor, or it throws IllegalMonitorStateException.
				synchronized (this) {
					this.wait(SysUtil.getQueueLookupWaitTime());
				}
			} catch (InterruptedException iex) {
				logger.debug(" Object is interrupted from wait ");
			} catch (Throwable tex) {
				logger.debug(" Encountered error from Queue.wait() " + SysUtil.convertExceptionToString(tex));
			}
			invalid = this.queueList.peek();
		}
		return invalid;
	}

	public void add(Invalidation invalidObj) {
		// Not persisted, and silently dropped if the queue is at capacity.
		queueList.offer(invalidObj);
	}

	public boolean contains(Invalidation eventObj) {
		boolean found = false;
		Iterator iterator = this.queueList.iterator();
		while (iterator.hasNext()) {
			Invalidation invalidObj = (Invalidation) iterator.next();
			// Same match rule as Invalidation.equals, done as a linear scan over the queue.
			if (invalidObj.getManagedObjectId().equals(eventObj.getManagedObjectId()) &&
					invalidObj.getJobId().equals(eventObj.getJobId()) && invalidObj.isDeleteOp() == eventObj.isDeleteOp()) {
				found = true;
				break;
			}
		}
		return found;
	}

	/**
	 * offer the obj into the in-memory queue.  
	 * @param object
	 * @return true if the object was added to the in-memory queue
	 */
	public boolean offer(Object object,boolean inMemoryOnly) {
		if(inMemoryOnly)
		{
			return this.queueList.offer((Invalidation)object);
		}
		
		/**
		 * if inMemoryOnly is set to false, then nothing happens.
		 */
		return false;
	}
	
	/**
	 * Method to add the invalidation objects into the queue. The object is
	 * always persisted into the job manifest before it is added to the
	 * in-memory queue.
	 * 
	 * @param object - the invalid object.
	 * @return boolean
	 */
	public boolean offer(Object object) {
		Invalidation invalidObj = (Invalidation) object;
		if (logger.isDebugEnabled()) {
			logger.debug("InvalidationQueue : offer() received object: " + invalidObj);
		}
		//check if this invalidation is already existing, if so, get rid of it.
		if(contains(invalidObj))
		{
			// A duplicate of a queued entry is not written to the manifest again.
			return false;
		}

		try {
			// if the invalidation cannot be persisted to the manifest,
			// do not add it in-memory. exit immediately.
			writeInvalidationEntriesToJobManifest(invalidObj);

			// When the invalidation is persisted to the manifest successfully
			// only then it is added to the in-memory queue.
		} catch (IOException ex) {
			logger.debug(" Encountered Exception while writing Entries to Job Manifest : " +
					SysUtil.convertExceptionToString(ex));
			return false;
		} catch (ConfigException cex) {
			logger.debug(" Encountered Config Exception while writing Entries to Job Manifest : " +
					SysUtil.convertExceptionToString(cex));
			return false;
		}
		
		if (logger.isDebugEnabled()) {
			logger.debug("DeploymentEvent() - written data invalidobj " + invalidObj + " to manifest file" +
					getJobManifestName(invalidObj.getJobId(), null));
		}
		return this.queueList.offer(invalidObj);
	}
	
	
	public int size(){
		return queueList.size();
	}

	public boolean addAll(Collection objects) {
		return queueList.addAll(objects);
	}

	public boolean remove(Object obj) {
		return queueList.remove(obj);
	}

	public void removeAll(Collection obj) {
		queueList.removeAll(obj);
	}

	/**
	 * Remove a job from the queue, including removing all the records, and the jobManifest
	 * itself.
	 * @param jobId
	 */
	public void removeJob(String jobId) {
		try {
			if (jobId == null) {
				return;
			}
			if (logger.isDebugEnabled()) {
				logger.debug(" Attempting to remove the job from the queue: " + jobId);
			}
			//remove all the records from the queue:
			Iterator iterator = this.queueList.iterator();
			// LinkedBlockingQueue iterators are weakly consistent, so removing during the scan
			// does not throw ConcurrentModificationException.
			while (iterator.hasNext()) {
				Invalidation invalidationObj = (Invalidation) iterator.next();
				if (invalidationObj.getJobId().equals(jobId)) {
					queueList.remove(invalidationObj);
				}
			}

			//delete the jobManifest.
			deleteFile(jobId);
		} catch (Throwable th) {
			logger.debug("Unable to Delete file corresponding to job: " + jobId +
					SysUtil.convertExceptionToString(th));
		}
	}

	/**
	 * Write the invalidation to the job manifest. The manifest is created/appended.
	 * Details of the invalidated object like ManagedObjectId, isDeleteOp, isInvalidationRule 
	 * and the timestamp are persisted into the cache file.
	 * The jobId is used as the name of the cache manifest file.
	 * 
	 * @param invalidObj the invalidation entry
	 * @throws IOException 
	 */
	public static void writeInvalidationEntriesToJobManifest(Invalidation invalidObj) throws IOException,
			ConfigException {
		StringBuffer entry = new StringBuffer(invalidObj.getManagedObjectId());
		entry.append(MANIFEST_ENTRY_DELIMITER);

		entry.append(invalidObj.isDeleteOp());
		entry.append(MANIFEST_ENTRY_DELIMITER);

		entry.append(invalidObj.isInvalidationRule());
		entry.append(MANIFEST_ENTRY_DELIMITER);
		
		// The timestamp is written but not read back; addJobToQueue stamps the load time instead.
		entry.append(invalidObj.getTimestamp());
		
		String jobManifestPath = getJobManifestPath(invalidObj.getJobId(), null);

		//always append the new entry.
		FileIOUtil.writeToFile(entry, jobManifestPath, true);
	}

	/**
	 * Delete the log file of the specified job.
	 * 
	 * @param jobId 
	 * @throws ConfigException 
	 */
	public static boolean deleteFile(String jobId) throws ConfigException {
		boolean fileDeleted = true;
		try {
			String jobManifestPath = getJobManifestPath(jobId, null);
			fileDeleted = FileIOUtil.deleteFile(jobManifestPath);
		} catch (Throwable th) {
			logger.debug("Unable to Delete file corresponding to job: " + jobId +
					SysUtil.convertExceptionToString(th));
			// A failure reports false instead of throwing.
			fileDeleted = false;
		}
		return fileDeleted;
	}

	/**
	 * Append the event type, if any, to the jobId and generate
	 * the log file name.
	 *  
	 * @param jobId - jobId for which logfile to be created.
	 * @param eventType - optional event type, may be null
	 * @return String - logfile name.
	 */
	private static String getJobManifestName(String jobId, String eventType) {

		// jobId "J1" gives "J1.log"; with eventType "E" it gives "J1_E.log".
		StringBuffer jobManifestNameBuffer = new StringBuffer(jobId);

		if (eventType != null) {
			jobManifestNameBuffer.append("_");
			jobManifestNameBuffer.append(eventType);
		}
		jobManifestNameBuffer.append(".log");

		if (logger.isDebugEnabled()) {
			logger.debug("Returning jobLogName of " + jobManifestNameBuffer.toString());
		}

		return jobManifestNameBuffer.toString();
	}

	/**
	 * Returns the full path of the job manifest in the cache directory.
	 */
	public static String getJobManifestPath(String jobId, String eventType) throws ConfigException {
		String cacheDir = ConfigUtil.getASComponent().getWorkingDirectory() + File.separator + "cacheFiles";

		StringBuffer cacheJobManifest = new StringBuffer(cacheDir);
		cacheJobManifest.append(File.separator);
		cacheJobManifest.append(getJobManifestName(jobId, eventType));
		if (logger.isDebugEnabled()) {
			logger.debug("Returning cache Job Manifest of " + cacheJobManifest.toString());
		}
		return cacheJobManifest.toString();
	}

	/**
	 * Reads the entries of a persisted job manifest into the queue.
	 * @param file
	 * @throws Exception
	 */
	private void addJobToQueue(File file) throws Exception {
		BufferedReader reader = null;
		try {
			reader = new BufferedReader(new FileReader(file));
			String content = null;
			Invalidation invalidObj = null;

			StringTokenizer st = null;
			// The job id comes from the file name, not from the lines.
			String jobID = getJobID(file);
			String moID = null;
			while ((content = reader.readLine()) != null) {
				st = new StringTokenizer(content, MANIFEST_ENTRY_DELIMITER);
				invalidObj = new Invalidation();
				String[] invalidData = new String[4];
				int i = 0;

				// At most four tokens are read, and missing ones stay null. Boolean.valueOf(null)
				// is false, so short lines default both flags to false.
				while (st.hasMoreTokens() && i < 4) {
					invalidData[i] = st.nextToken();
					i++;
				}
				moID = invalidData[0];
				// Blank lines are skipped, but moID still records them for the end-of-job check.
				if (moID == null || moID.trim().equals("")) {
					continue;
				}
				invalidObj.setManagedObjectId(moID);
				invalidObj.setJobId(jobID);
				invalidObj.setDeleteOp(Boolean.valueOf(invalidData[1]).booleanValue());
				invalidObj.setIsInvalidationRule(Boolean.valueOf(invalidData[2]).booleanValue());
				invalidObj.setTimestamp(new Timestamp(System.currentTimeMillis()));
								
				if (logger.isDebugEnabled()) {
					logger.debug("adding the pending job entry to queue : " + invalidObj);
				}

				// hold off the addition while the queue is full.
				while ((size() >= SysUtil.getQueueBatchSize())) {
					if (logger.isDebugEnabled()) {
						logger.debug("holding off the operation of adding pending job entry to queue : " +
								invalidObj);
					}

					try {
						Thread.sleep(SysUtil.getQueueInactivePeriod());
					} catch (Throwable th) {
						//do not throw the exception, simply log it..
						logger.debug(" Encountered exception while trying to wait the prepopulate operation:: ");
					}
				}

				//now add the object to the list
				add(invalidObj);
			}

			//if the last entry was not an end-of-job marker, append one
			if (!END_OF_JOB.equals(moID) && moID != null) {
				invalidObj = new Invalidation();
				invalidObj.setManagedObjectId(END_OF_JOB);
				invalidObj.setJobId(jobID);
				invalidObj.setDeleteOp(false);
				invalidObj.setIsInvalidationRule(false);
				invalidObj.setTimestamp(new Timestamp(System.currentTimeMillis()));
				add(invalidObj);
			}

		} finally {
			if (reader != null) {
				reader.close();
			}
		}
	}

	private String getJobID(File pendingJobFile) {
		String jobId = pendingJobFile.getName();
		String LOG_FILE_EXT = ".log";
		int index = -1;
		// Cuts at the first ".log": "J1.log" gives "J1" and "a.log.bak" gives "a". Names without
		// it are kept whole.
		if ((index = jobId.indexOf(LOG_FILE_EXT)) != -1) {
			jobId = jobId.substring(0, index);
		}
		return jobId;
	}
}
