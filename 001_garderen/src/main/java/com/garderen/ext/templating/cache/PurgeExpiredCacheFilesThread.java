/*
 * Deletes expired object-cache files under the configured cache directory in bounded passes, then
 * waits on its own monitor until notified. Each pass resets the start time and directory counter,
 * then reads a maximum directory count (default 5) and a maximum time (default 120000 ms). It
 * walks the tree depth first, removing files the object cache reports as expired. It then tries to
 * delete each visited directory except the root.
 */
package com.garderen.ext.templating.cache;

import com.garderen.ext.templating.util.SysUtil;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.FileIOUtil;

import java.io.File;

public class PurgeExpiredCacheFilesThread extends Thread {
	/**
	 * Counts the directories in which at least one file was removed during the current pass.
	 */
	private int processedDirectoriesCount = 0;
	private long threadbeginTime = 0;
	private int maximumPurgeDirectoriesToProcess = 0;
	private long maximumTimeThreadToProcess = 0;
	/**
	 * Set when a file is deleted and cleared when its enclosing directory is counted, so each
	 * directory adds at most one to the count.
	 */
	private boolean isAtLeastOneFileRemoved = false;

	private static ContextLogger LOG = LoggingManager.getContextLogger(PurgeExpiredCacheFilesThread.class);

	/**
	 * Re-read on every pass and used to recognise the root directory during the walk.
	 */
	private String cacheDirPath = null;

	@Override
	public void run() {
		while (true) {
			try {
				cacheDirPath = SysUtil.getConfigVal("default.object.cache.cacheDir", SysUtil.getWorkingDir());

				if (cacheDirPath != null) {
					this.threadbeginTime = System.currentTimeMillis();
					this.processedDirectoriesCount = 0;
					File newFile = new File(cacheDirPath);

					this.maximumPurgeDirectoriesToProcess = Integer.parseInt(SysUtil.getConfigVal("default.purge.directories.maxCount",
							Integer.toString(5)));
					// Parsed with Integer.parseInt, so a value beyond int range throws into the
					// outer catch and the pass is skipped.
					this.maximumTimeThreadToProcess = Integer.parseInt(SysUtil.getConfigVal("default.purge.directories.maxTime", Long
							.toString(120000L)));

					processCacheFiles(newFile);

					try {
						if (LOG.isDebugEnabled()) {
							LOG.debug("Cache Files has been removed from " + this.processedDirectoriesCount + " directories");
							LOG.debug("Cache Files has been processed for " + (System.currentTimeMillis() - this.threadbeginTime)
									+ " Milli Seconds");
							LOG.debug("Calling wait() on PurgeExpiredCacheFilesThread... ");
						}

						// Each later pass starts only after another thread calls notify or
						// notifyAll on this thread object.
						synchronized (this) {
							this.wait();
						}

					} catch (InterruptedException e) {
						if (LOG.isDebugEnabled()) {
							LOG.debug("Calling wait() on PurgeExpiredCacheFilesThread has been failed ", e);
						}
					}
				}
			} catch (Throwable t) {
				if (LOG.isDebugEnabled()) {
					LOG.debug("Retrieving WorkingDir has been failed.", t);
				}
			}
		}
	}

	private void processCacheFiles(File cacheFile) {

		// With the limit at 5, once five directories have had removals, every later call returns
		// at once, and the rest of the tree waits for the next pass.
		if ((this.processedDirectoriesCount == this.maximumPurgeDirectoriesToProcess)
				|| (System.currentTimeMillis() - this.threadbeginTime) > this.maximumTimeThreadToProcess) {
			return;
		}

		if (cacheFile.isDirectory()) {
			File[] files = cacheFile.listFiles();
			for (int i = 0; files != null && i < files.length; i++) {
				processCacheFiles(files[i]);
			}

			if (isAtLeastOneFileRemoved) {
				this.processedDirectoriesCount++;
				isAtLeastOneFileRemoved = false;
			}
			// Important - dont remove the root cachedir
			if (!new File(cacheDirPath).getPath().equals(cacheFile.getPath())) {
				cacheFile.delete();
			} else {
				if (LOG.isDebugEnabled()) {
					LOG.debug("Processed all the files. ");
				}
			}
		} else {

			// Only an IObjectCacheExt can judge a file's expiry. With any other cache, no file is
			// removed.
			IObjectCache cache = SysUtil.getObjectCache();
			if ((cache instanceof IObjectCacheExt) && ((IObjectCacheExt) cache).isCacheFileExpired(cacheFile)) {
				if (FileIOUtil.deleteFile(cacheFile.getPath())) {
					isAtLeastOneFileRemoved = true;
					if (LOG.isDebugEnabled()) {
						LOG.debug("Removed the Cache File : " + cacheFile.getPath());
					}
				}
			}
		}
	}
}
