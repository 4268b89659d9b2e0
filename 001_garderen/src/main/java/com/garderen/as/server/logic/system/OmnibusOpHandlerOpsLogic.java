package com.garderen.as.server.logic.system;

import com.garderen.as.client.common.IOmnibusChunkItem;
import com.garderen.as.client.common.OmnibusRegistry;
import com.garderen.as.client.ejb.IOmnibusOpHandlerOps;
import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ASRuntimeException;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.server.logic.common.OpsLogic;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.server.bm.IOmnibusOpHandler;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;

import java.util.Collection;
import java.util.Date;
import java.util.Properties;

/**
 * Implements the logic for the IOmnibusOpHandlerOps on the ASServer.
 */
public class OmnibusOpHandlerOpsLogic extends OpsLogic
		implements IOmnibusOpHandlerOps {
	
	private static final ContextLogger log =
		LoggingManager.getContextLogger(OmnibusOpHandlerOpsLogic.class);
	
	/**
	 * This stays null until init succeeds. Every delegating method goes through getHandler(),
	 * which throws while it is null.
	 */
	private IOmnibusOpHandler mHandler = null;
	
	/**
	 * Overridden to return the VCM System logging context.
	 * 
	 * @return The VCM System logging context.
	 * 
	 * @see com.garderen.as.server.logic.common.OpsLogic#getLoggingContext
	 */
	protected String getLoggingContext() {
		// Every public method pushes this context and pops it in a finally block, so the stack
		// stays balanced even when the handler throws.
		return "vcm.system";
	}
	
	/**
	 * Initialize the handler.
	 * 
	 * @param handlerClassName The name of the handler class.
	 * 
	 * @return Whether init succeeded.
	 * 
	 * @throws ApplicationException
	 *             if an application error occurs.
	 * @see com.garderen.as.client.ejb.IOmnibusOpHandlerOps#init(java.lang.String)
	 */
	public boolean init(String handlerClassName)
	throws ApplicationException {
		ContextLogger.pushContext(getLoggingContext());
		try {
			// The field is cleared first so that a failed re-init cannot leave the previous
			// handler active. This includes an Error thrown by class loading, which the lookup
			// does not catch.
			mHandler = null;
			mHandler = getHandler(handlerClassName);
			// False means the handler could not be created, and every later call will throw until
			// init succeeds.
			return mHandler != null;
		} finally {
			ContextLogger.popContext();
		}
	}
	
	/**
	 * This simply calls a handler method; there is no base op behavior.
	 * 
	 * @return The op names the handler supports.
	 * 
	 * @see com.garderen.as.client.ejb.IOmnibusOpHandlerOps#getSupportedOpNames()
	 */
	public String[] getSupportedOpNames() {
		ContextLogger.pushContext(getLoggingContext());
		try {
			return getHandler().getSupportedOpNames();
		} finally {
			ContextLogger.popContext();
		}
	}
	
	/**
	 * This simply calls a handler method; there is no base op behavior.
	 * 
	 * @return The property names the op expects, at least to initialize an item.
	 * 
	 * @see com.garderen.as.client.ejb.IOmnibusOpHandlerOps#getExpectedPropNames()
	 */
	public String[] getExpectedPropNames() {
		ContextLogger.pushContext(getLoggingContext());
		try {
			return getHandler().getExpectedPropNames();
		} finally {
			ContextLogger.popContext();
		}
	}
	
	/**
	 * Sets the context on the handler.
	 * 
	 * @param opName The name of the op.
	 * @param opId The handle of the op.
	 * @param props Properties for operation.
	 * @see com.garderen.as.client.ejb.IOmnibusOpHandlerOps#setContext(
	 *      java.lang.String, com.garderen.cms.client.common.ObjectId,
	 *      java.util.Properties)
	 */
	public void setContext(String opName, ObjectId opId,
			Properties props) {
		ContextLogger.pushContext(getLoggingContext());
		try {
			getHandler().setContext(opName, opId, props);
		} finally {
			ContextLogger.popContext();
		}
	}
	
	/**
	 * Get a collection of items.
	 * 
	 * @param chunkSize The number of items.
	 * @return Collection of IOmnibusChunkItem.
	 * @throws ApplicationException
	 *             if an application error occurs.
	 * @see com.garderen.as.client.ejb.IOmnibusOpHandlerOps#getChunk(int)
	 */
	public Collection getChunk(int chunkSize)
	throws ApplicationException {
		ContextLogger.pushContext(getLoggingContext());
		try {
			// Any Throwable, including the runtime exception thrown when no handler is set, marks
			// the transaction rollback-only and is wrapped with the generic EXCEPTION message.
			return getHandler().getChunk(chunkSize);
		} catch (Throwable t) {
			enableInTransactionRollbackOnlyMode();
			MsgObject msg = ServerLogicVcmSystemMsg.getMsgObject(
					ServerLogicVcmSystemMsg.EXCEPTION);
			throw ApplicationException.getOne(getClass(), msg, t);
		} finally {
			ContextLogger.popContext();
		}
	}
	
	/**
	 * Process an item.
	 * 
	 * @param item The item.
	 * @return Whether succeeds.
	 * @throws ApplicationException
	 *             if an application error occurs.
	 * @see com.garderen.as.client.ejb.IOmnibusOpHandlerOps#processChunkItem(
	 *      IOmnibusChunkItem)
	 */
	public boolean processChunkItem(IOmnibusChunkItem item)
	throws ApplicationException {
		ContextLogger.pushContext(getLoggingContext());
		try {
			return getHandler().processChunkItem(item);
		} catch (Throwable t) {
			enableInTransactionRollbackOnlyMode();
			MsgObject msg = ServerLogicVcmSystemMsg.getMsgObject(
					ServerLogicVcmSystemMsg.EXCEPTION);
			throw ApplicationException.getOne(getClass(), msg, t);
		} finally {
			ContextLogger.popContext();
		}
	}
	
	/**
	 * Process a failed item.
	 * 
	 * @param opCompletionTime The time of the op completion.
	 * @param item The failed item.
	 * 
	 * @return Whether succeeds.
	 * 
	 * @throws Throwable
	 *             if the handler fails.
	 * @see com.garderen.as.client.ejb.IOmnibusOpHandlerOps#processFailedItem(
	 *      java.util.Date, IOmnibusChunkItem)
	 */
	public boolean processFailedItem(Date opCompletionTime,
			IOmnibusChunkItem item)
	throws Throwable {
		ContextLogger.pushContext(getLoggingContext());
		try {
			// Unlike getChunk and processChunkItem, failures here are neither wrapped nor marked
			// rollback-only. The handler's Throwable reaches the caller as is.
			return getHandler().processFailedItem(opCompletionTime, item);
		} finally {
			ContextLogger.popContext();
		}
	}
	
	/**
	 * Get the continue properties in case the op is continued.
	 * 
	 * @return The continue properties.
	 * 
	 * @see com.garderen.as.client.ejb.IOmnibusOpHandlerOps#getOpContinueProps()
	 */
	public Properties getOpContinueProps() {
		ContextLogger.pushContext(getLoggingContext());
		try {
			return getHandler().getOpContinueProps();
		} finally {
			ContextLogger.popContext();
		}
	}
	
	/**
	 * Process end chunk operation.
	 * @throws ApplicationException
	 *             if an application error occurs.
	 * @see com.garderen.as.client.ejb.IOmnibusOpHandlerOps#endChunk()
	 */
	public void endChunk()
	throws ApplicationException {
		ContextLogger.pushContext(getLoggingContext());
		try {
			getHandler().endChunk();
		} catch (Throwable t) {
			enableInTransactionRollbackOnlyMode();
			MsgObject msg = ServerLogicVcmSystemMsg.getMsgObject(
					ServerLogicVcmSystemMsg.EXCEPTION);
			throw ApplicationException.getOne(getClass(), msg, t);
		} finally {
			ContextLogger.popContext();
		}
	}
	
	/**
	 * End operation.
	 * 
	 * @param failureCount The failure count.
	 * 
	 * @see com.garderen.as.client.ejb.IOmnibusOpHandlerOps#endOp(int)
	 */
	public void endOp(int failureCount) {
		ContextLogger.pushContext(getLoggingContext());
		try {
			// No catch here: runtime exceptions from the handler pass through, and the transaction
			// is not marked rollback-only.
			getHandler().endOp(failureCount);
		} finally {
			ContextLogger.popContext();
		}
	}
	
	/**
	 * Complete an op.  This simply calls a handler method; there is
	 * no base op behavior.
	 * 
	 * @param failureCount The failure count.
	 * 
	 * @see com.garderen.as.client.ejb.IOmnibusOpHandlerOps#completeOp(int)
	 */
	public void completeOp(int failureCount) {
		ContextLogger.pushContext(getLoggingContext());
		try {
			getHandler().completeOp(failureCount);
		} finally {
			ContextLogger.popContext();
		}
	}
	
	/**
	 * Abort operation.
	 * 
	 * @param summary The abort summary info.
	 * @param details The abort detail info.
	 * 
	 * @see com.garderen.as.client.ejb.IOmnibusOpHandlerOps#abortOp(MsgObject,
	 *           MsgObject)
	 */
	public void abortOp(MsgObject summary, MsgObject details) {
		ContextLogger.pushContext(getLoggingContext());
		try {
			getHandler().abortOp(summary, details);
		} finally {
			ContextLogger.popContext();
		}
	}
	
	/**
	 * Abandon an op.  This simply calls a handler method; there is
	 * no base op behavior.
	 * 
	 * @param summary The abandon summary info.
	 * @param details The abandon detail info.
	 * 
	 * @see com.garderen.as.client.ejb.IOmnibusOpHandlerOps#abandonOp(MsgObject,
	 *           MsgObject)
	 */
	public void abandonOp(MsgObject summary, MsgObject details) {
		ContextLogger.pushContext(getLoggingContext());
		try {
			getHandler().abandonOp(summary, details);
		} finally {
			ContextLogger.popContext();
		}
	}
	
	/**
	 * Get failed items.
	 * 
	 * @param opCompletionTime The completion time.
	 * 
	 * @return A Collection of IOmnibusChunkItem.
	 * 
	 * @throws ApplicationException
	 *             if an application error occurs.
	 * @see com.garderen.as.client.ejb.IOmnibusOpHandlerOps#getFailedItems(
	 *      java.util.Date)
	 */
	public Collection getFailedItems(Date opCompletionTime)
	throws ApplicationException {
		ContextLogger.pushContext(getLoggingContext());
		try {
			return getHandler().getFailedItems(opCompletionTime);
		} catch (Throwable t) {
			enableInTransactionRollbackOnlyMode();
			MsgObject msg = ServerLogicVcmSystemMsg.getMsgObject(
					ServerLogicVcmSystemMsg.EXCEPTION);
			throw ApplicationException.getOne(getClass(), msg, t);
		} finally {
			ContextLogger.popContext();
		}
	}
	
	/**
	 * Get autoprune property.
	 * 
	 * @return Boolean indicating whether to autoprune.
	 * 
	 * @see com.garderen.as.client.ejb.IOmnibusOpHandlerOps#getAutoprune()
	 */
	public boolean getAutoprune() {
		ContextLogger.pushContext(getLoggingContext());
		try {
			// Unlike getForceContinueOp, this getter does not wrap handler failures or mark the
			// transaction rollback-only.
			return getHandler().getAutoprune();
		} finally {
			ContextLogger.popContext();
		}
	}
	
	/**
	 * Get ForceContinueOp property.
	 * 
	 * @return Boolean indicating whether to continue op after abort.
	 * 
	 * @throws ApplicationException
	 *             if an application error occurs.
	 * @see com.garderen.as.client.ejb.IOmnibusOpHandlerOps#getForceContinueOp()
	 */
	public boolean getForceContinueOp()
	throws ApplicationException {
		ContextLogger.pushContext(getLoggingContext());
		try {
			return getHandler().getForceContinueOp();
		} catch (Throwable t) {
			enableInTransactionRollbackOnlyMode();
			MsgObject msg = ServerLogicVcmSystemMsg.getMsgObject(
					ServerLogicVcmSystemMsg.EXCEPTION);
			throw ApplicationException.getOne(getClass(), msg, t);
		} finally {
			ContextLogger.popContext();
		}
	}
	
	//---------- Private
	
	/**
	 * Gets the handler if it has been registered.
	 * 
	 * @return The handler if it has been registered.
	 */
	private IOmnibusOpHandler getHandler() {
		// A missing handler means init was never called or failed. This is reported as an
		// unchecked exception with UNKNOWN code and ERR_OMNIBUS_OPHANDLER_INVALID.
		if (mHandler != null) {
			return mHandler;
		}
		MsgObject msg = ServerLogicVcmSystemMsg.getMsgObject(
				ServerLogicVcmSystemMsg.ERR_OMNIBUS_OPHANDLER_INVALID);
		throw ASRuntimeException.getOne(
				ASErrorCode.UNKNOWN, OmnibusOpHandlerOpsLogic.class, msg);
	}
	
	/**
	 * Creates the handler from the name of the handler class.
	 * 
	 * @param className
	 *            The name of the handler class.
	 * @return The handler if it could be instantiated.  null otherwise.
	 */
	private IOmnibusOpHandler getHandler(String className) {
		IOmnibusOpHandler handler = null;
		try {
			// The name must be fully qualified. The class needs an accessible no-arg constructor
			// and must implement IOmnibusOpHandler, or the cast fails and null is returned.
			Class c = Class.forName(className);
			handler = (IOmnibusOpHandler) c.newInstance();
		} catch (Exception e) {
			if (log.isDebugEnabled()) {
				log.debug(OmnibusRegistry.OMNIBUS +
						"Failed to instantiate handler: " + e.getMessage(), e);
			}
		}
		return handler;
	}
	
}
