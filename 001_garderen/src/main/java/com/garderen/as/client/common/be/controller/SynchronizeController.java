package com.garderen.as.client.common.be.controller;

import com.garderen.as.client.common.be.VirtualAction;
import com.garderen.as.client.common.be.VirtualActionStep;
import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ClientJavaBeanMsg;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Properties;

/**
 * Controller which polls for synchronization at a given interval and delays
 * completion until the synchronization is complete.
 * 
 * <p>
 * The {@link #timeout} is set based on the {@link #pollingProperties}. Each
 * call to {@link #getChunk(Map, int)} will check the timeout to check if polling
 * has exceeded the maximum polling time indicated by the {@link #pollingProperties}
 * .
 * </p>
 * 
 * 
 * @see VirtualActionController
 */
public abstract class SynchronizeController extends VirtualActionController {

	private static final long serialVersionUID = 5386684437441955055L;

	/**
	 * Logger for this class
	 */
	private static ContextLogger logger = LoggingManager.getContextLogger(SynchronizeController.class);

	/**
	 * Constant to indicate that polling for synchronization status can continue
	 * indefinitely. Other values in {@link #getPollingProperties()} will still
	 * be honored in subsequent calls to {@link #getChunk(Map, int)}.
	 */
	public final static int NO_TIME_LIMIT = -1;

	/**
	 * Absolute deadline in epoch millis. It is set lazily on the first time check and never
	 * recomputed.
	 */
	private Long timeout;

	/**
	 * Get the time in millis for the most to continue polling for status.
	 * @return timeout time in millis
	 */
	private Long getTimeout() {
		return timeout;
	}

	/**
	 * Set the time in millis for the most to continue polling for status.
	 * @param timeout time in millis
	 */
	private void setTimeout(Long timeout) {
		this.timeout = timeout;
	}

	private PollingProperties pollingProperties;

	/**
	 * Get the polling properties to configure how often to poll for status and
	 * optionally the max amount of time to poll.
	 * 
	 * @return polling properties
	 */
	private PollingProperties getPollingProperties() {
		return pollingProperties;
	}

	/**
	 * Set the polling properties
	 * 
	 * @param pollingProperties
	 *            properties
	 */
	private void setPollingProperties(PollingProperties pollingProperties) {
		this.pollingProperties = pollingProperties;
	}

	private ChunkingProperties resetChunking;

	/**
	 * Get the properties which describe how the controller will chunk once
	 * synchronization is complete.
	 * 
	 * @return chunking properties
	 */
	private ChunkingProperties getResetChunking() {
		return resetChunking;
	}

	/**
	 * Set the properties which describe how the controller will chunk once
	 * synchronization is complete.
	 * 
	 * @param resetChunking
	 *            chunking properties
	 */
	private void setResetChunking(ChunkingProperties resetChunking) {
		this.resetChunking = resetChunking;
	}

	private ChunkingProperties continueChunking;

	/**
	 * Get the properties which describe how the controller currently chunks:
	 * the polling interval while polling, the reset chunking after
	 * synchronization is complete.
	 * 
	 * @return chunking properties
	 */
	private ChunkingProperties getContinueChunking() {
		return continueChunking;
	}

	/**
	 * Set the properties which describe how the controller currently chunks.
	 * 
	 * @param continueChunking
	 *            chunking properties
	 */
	private void setContinueChunking(ChunkingProperties continueChunking) {
		this.continueChunking = continueChunking;
	}

	/**
	 * Construct a new synchronize controller
	 * 
	 * @param objectId
	 *            id of the controller.
	 * @param step
	 *            step in which the controller has been created.
	 * @param pollingProperties
	 *            properties used to drive the polling
	 * @param chunkingProperties
	 *            properties which describe the chunk size and interval
	 *            once the synchronization is complete.
	 */
	public SynchronizeController(String objectId, VirtualActionStep step, PollingProperties pollingProperties, ChunkingProperties chunkingProperties) {
		super(objectId, step);
		setPollingProperties(pollingProperties);
		setResetChunking(chunkingProperties);
		setForceCommit(true);
		// While polling, each chunk holds one no-op and the interval follows the polling interval.
		// The interval is read on every call, not copied here.
		setContinueChunking(new ChunkingProperties() {

			public int getChunkSize() {
				return 1;
			}

			public int getChunkInterval() {
				return getPollingProperties().getPollingInterval();
			}

		});
	}

	/**
	 * Called from within {@link #getChunk(Map, int)} to allow the sub-classes
	 * to determine whether the item which requires synchronization is
	 * synchronized.
	 * 
	 * @param parameterMap
	 *            same parameters as the parameter map for
	 *            {@link #getChunk(Map, int)} to allow subclasses to have the
	 *            context of its state and the application's state.
	 * @return true if the item is synchronized
	 */
	public abstract boolean isSynchronized(Map<String, Object> parameterMap);

	/**
	 * Intended to only return VirtualAction no-op.
	 */
	@Override
	public List<VirtualAction> getChunk(Map<String, Object> parameterMap, int chunkSize) throws ApplicationException, ValidationException,
			AuthorizationException {
		// The limit is checked on every call, including calls made after synchronization has
		// completed.
		validateTimeLimit();

		// An empty chunk is returned only once a previous call has seen the item as synchronized.
		if (isComplete()) {
			return Collections.emptyList();
		}

		// The call that detects synchronization still returns a full chunk of no-ops; only the
		// next call returns the empty list.
		if (isSynchronized(parameterMap)) {
			complete();
		}

		// Fill the chunk with no-op virtual actions so execution continues
		// and keeps polling for the status.
		List<VirtualAction> chunk = new ArrayList<VirtualAction>(chunkSize);
		// A chunkSize of 0 yields an empty list. A negative chunkSize throws
		// IllegalArgumentException when the list is created.
		while (chunk.size() < chunkSize) {
			chunk.add(new NoOpVirtualAction(getObjectId(), this));
		}

		setCountSpawnedActions(getCountSpawnedActions() + chunk.size());

		return chunk;
	}

	/**
	 * Fail if the maximum polling time has exceeded the time limit. As long as
	 * the polling properties indicate there is no max time, then this call will
	 * always return without throwing an error.
	 * 
	 * @throws ValidationException
	 *             thrown when the timeout exceeds maximum polling time.
	 */
	private void validateTimeLimit() throws ValidationException {
		// Only exactly -1 disables the limit. A value of 0 makes the very first call fail, because
		// the current time is never before the deadline.
		if (getPollingProperties().getMaxPollingTime() == NO_TIME_LIMIT) {
			return;
		}
		if (getTimeout() == null) {
			// The limit is given in seconds. For example, a maxPollingTime of 300 sets the
			// deadline to now plus 300000 ms.
			setTimeout(System.currentTimeMillis() + (getPollingProperties().getMaxPollingTime() * 1000));
		}
		// Strictly before the deadline; a call made at the deadline itself fails.
		if (System.currentTimeMillis() < getTimeout()) {
			return;
		}

		// The message carries the configured maximum in seconds.
		String[] args = { Integer.toString(getPollingProperties().getMaxPollingTime()) };

		MsgObject msg = ClientJavaBeanMsg.getMsgObject("107", args);
		throw ValidationException.getOne(ASErrorCode.UNKNOWN, this, msg);
	}

	private boolean complete = false;

	private boolean isComplete() {
		return complete;
	}

	private void setComplete(boolean complete) {
		this.complete = complete;
	}

	/**
	 * Complete this controller by switching the continue chunking to
	 * {@link #resetChunking}.
	 */
	private void complete() {
		// After this, getOpContinueProps reports the reset chunking instead of the one-item
		// polling chunking.
		setContinueChunking(getResetChunking());
		setComplete(true);
	}

	/**
	 * No op virtual action to allow this controller to continue execution
	 * without taking any action.
	 * 
	 */
	private static class NoOpVirtualAction extends VirtualAction {

		/**
		 * Create a no-op virtual action.
		 * 
		 * @param id
		 *            id of the controller
		 * @param controller
		 *            controller that created this virtual action.
		 */
		NoOpVirtualAction(String id, VirtualActionController controller) {
			super(id, controller);
		}

		/**
		 * Always return success because there is no-op to be performed
		 */
		@Override
		protected boolean execute(Map<String, Object> parameterMap) {
			return true;
		}

	}

	/**
	 * Chunking properties for the synchronize controller which describes the
	 * chunk size and the chunk interval in seconds.
	 */
	public static interface ChunkingProperties extends Serializable {
		/**
		 * Get the chunk size
		 * 
		 * @return chunk size
		 */
		int getChunkSize();

		/**
		 * Get the chunk interval in seconds.
		 * 
		 * @return chunk interval
		 */
		int getChunkInterval();
	}

	/**
	 * Polling properties for the synchronize controller. Indicates the polling
	 * interval and the maximum time allowed for polling. The polling stops when
	 * the given synchronization state matches the desired state. If the desired
	 * state isn't reached before the specified maximum time, the synchronize
	 * controller will fail.
	 * 
	 */
	public static interface PollingProperties extends Serializable {

		/**
		 * Get the interval to wait between polling for new results.
		 * 
		 * @return number of seconds until polling is performed again.
		 */
		int getPollingInterval();

		/**
		 * Get the maximum time allowed while polling for a result.
		 * 
		 * @return time in seconds
		 */
		int getMaxPollingTime();
	}

	/**
	 * @see com.garderen.as.client.common.be.VirtualAction#getOpContinueProps()
	 */
	public Properties getOpContinueProps() {
		// The superclass may return null, in which case a fresh Properties is used.
		Properties properties = super.getOpContinueProps();
		if (properties == null) {
			properties = new Properties();
		}
		// While polling with a 5 second interval this gives chunkSize "1" and chunkInterval "5";
		// after completion it gives the values from the reset chunking.
		properties.put("chunkSize", Integer.toString(getContinueChunking().getChunkSize()));
		properties.put("chunkInterval", Integer.toString(getContinueChunking().getChunkInterval()));
		return properties;
	}
}
