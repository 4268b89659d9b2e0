/*
 * Runs forever, and in each cycle asks one cluster node to purge its expired cache files. It
 * reloads the node list held by the shared CacheCleanUpStatus whenever the cluster-nodes
 * modification time changes. It then takes the next node to process and sleeps for the configured
 * interval.
 */
package com.garderen.ext.templating.cache;

import com.garderen.ext.templating.util.SysUtil;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

/**
 * Periodically selects the next cluster node and asks it to purge its
 * expired cache files.
 */
public class PurgeCacheControllerThread extends Thread {

	private static ContextLogger LOG = LoggingManager
			.getContextLogger(PurgeCacheControllerThread.class);
	private static final String methodName = "purgeExpiredCacheFiles";

	/**
	 * Starts at 0, so the first cycle loads the node list unless the reported modification time is
	 * itself 0.
	 */
	private long previousClusterNodesModTime = 0;

	@Override
	public void run() {

		while (true) {

			if (LOG.isDebugEnabled()) {
				LOG.debug("PurgeCacheControllerThread execution has started..");
			}

			// Failures are caught inside this call, so a single bad cycle does not end the thread.
			purgeExpiredCacheFilesOnSelectedNode();
		}

	}

	private void purgeExpiredCacheFilesOnSelectedNode() {

		String node = null;
		try {

			CacheCleanUpStatus cacheCleanUpStatus = CacheCleanUpStatus
					.getCacheCleanUpStatusObject();

			long currentClusterNodesModTime = SysUtil.getClusterNodesModTime();
			if (currentClusterNodesModTime != previousClusterNodesModTime) {
				String[] clusterNodes = SysUtil.getNodesToNotify();
				cacheCleanUpStatus.updateClusterNodesWithStatus(clusterNodes);
				previousClusterNodesModTime = currentClusterNodesModTime;
			}

			node = cacheCleanUpStatus.getNextNodeToProcess();
			// A null node means nothing to process this cycle, and the method goes straight to
			// sleep.
			if (node != null) {
				String[] args = new String[1];
				args[0] = node;
				if (SysUtil.performDeliveryServerActionOnSelectedNode(
						methodName, args, node)) {
					// The node is recorded as processed only when the remote action reports
					// success.
					cacheCleanUpStatus.setLastProcessedNode(node);
				}
			}

			// The default interval is 180000 ms. An interrupt is only logged, and a non-numeric
			// value throws into the outer catch, which skips the sleep and starts the next cycle
			// at once.
			try {
				String threadSleepTimeInterval = SysUtil.getConfigVal(
						"default.purge.files.interval",
						Long.toString(180000L));
				Thread.sleep(Long.parseLong(threadSleepTimeInterval));
			} catch (InterruptedException e) {
				if (LOG.isDebugEnabled()) {
					LOG.debug("Thread.sleep(), has failed..", e);
				}
			}

		} catch (Throwable t) {
			if (LOG.isDebugEnabled()) {
				LOG
						.debug(
								"Failed to execute PurgeCacheControllerThread on the node :  "
										+ node, t);
			}
		}
	}
}
