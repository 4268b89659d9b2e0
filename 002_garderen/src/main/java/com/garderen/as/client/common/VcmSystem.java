package com.garderen.as.client.common;

import com.garderen.as.client.ejb.IVcmSystemOps;
import com.garderen.as.client.ejb.IVcmSystemOpsLocal;
import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.OpsFactory;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.RecordSourceChange;
import com.garderen.util.ArrayUtil;
import com.garderen.util.MsgObject;
import com.garderen.util.VgnIllegalStateException;

import java.util.Collection;
import java.util.Date;
import java.util.Properties;

import javax.ejb.EJB;

/**
 * A collection of static methods and utilities pertaining to the VCM system.
 */
public class VcmSystem {
	private static String VS = "VCM_SYSTEM: ";

	/** An easy way to get all switches at once. Note that some switches may be built-in. */
	public static Switch[] findAllSwitches() throws ApplicationException {
		SwitchData[] switchData = getVcmSystemOps().findAllSwitches();
		Switch[] vcmSwitch = new Switch[switchData.length];
		
		for (int i=0; i<switchData.length; i++) {
			vcmSwitch[i] = new Switch(switchData[i]);
		}
		
		return vcmSwitch;
	}
	
	/** Find the switch with this particular name; if there aren't any, returns null. */
	public static Switch findSwitch(String switchName) throws ApplicationException,
															   ValidationException {
		// A null from the backend means no switch has that name. It is passed through as null
		// rather than thrown.
		SwitchData switchData = getVcmSystemOps().findSwitch(switchName); 
		Switch vcmSwitch = null;
		if (switchData != null) {
			vcmSwitch = new Switch(switchData);
		}
		
		return vcmSwitch;
	}
	
	/**
	 * Adds a switch, so that it can be registered in the AS.
	 */
	public static void registerSwitch(SwitchData switchData)
										throws ApplicationException, ValidationException {
		getVcmSystemOps().registerSwitch(switchData);
	}

	/** Removes a switch from the AS. */
	public static void unregisterSwitch(String switchName)
										throws ApplicationException, ValidationException {
		getVcmSystemOps().unregisterSwitch(switchName);
	}


	/**
	 * A structure representing a VCM "switch".
	 */
	public static class Switch {
		private SwitchData mData = null;
		private String mAllStates[] = null;
		
		public Switch(SwitchData data) {
			mData = data;
		}
		
		public String getName() {
			return mData.getName();
		}
		
		public String getDescription() {
			return mData.getDescription();
		}
		
		public String getState() {
			return mData.getState();
		}
		
		public String[] getPossibleStates() throws ApplicationException {
			return getStatesFromOptionClass();	
		}
		
		/** Sets the switch state in the underlying state store. */
		public void setState(String state) throws ApplicationException, ValidationException {
			// Check to see if the state is a valid option.
			String possibleState[] = getStatesFromOptionClass();
			// i is declared outside the loop so its final value shows the outcome. i == length
			// means no option matched.
			int i;
			for (i=0; i<possibleState.length; i++) {
				// The comparison ignores case, but the caller's spelling is what gets stored. For
				// example, "on" is accepted for an option "ON" and saved as "on".
				if (possibleState[i].equalsIgnoreCase(state)) {
					break;
				}
			}
			
			if (i == possibleState.length) {
				// Unrecognized state.
				MsgObject msg = SwitchMsg.getMsgObject("10", 
																state,
																ArrayUtil.toString(possibleState,10));
				throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER, Switch.class, msg);
			}

			// The option class recognized it. Set it.		
			mData.setState(state);

			getVcmSystemOps().setSwitch(mData.getName(), state);
		}
		
		public void updateDescription(String description) throws ApplicationException, ValidationException {
			mData.setDescription(description);
			getVcmSystemOps().updateSwitchDescription(mData.getName(), description);
		}
		
		public boolean bBuiltIn() {
			return SwitchData.bBuiltIn(mData.getName());
		}
		
		public String toString() {
			return mData.toString();
		}
		
		/**
		 * Loads the option class by name through reflection. The class needs a public no-argument
		 * constructor and must implement ISwitchOption. Any failure, including a missing class or
		 * a wrong type, is wrapped in an ApplicationException that names the class.
		 */
		private String[] getStatesFromOptionClass()
							throws ApplicationException {
			// Cached after the first lookup.
			if (mAllStates == null) {
				// Instantiate the option class and ask it for the allowable states of this switch.
				String className = mData.getOptionClassName();
				
				ISwitchOption optionClass = null;
				String[] allStates = null;
				try {
					Class c = Class.forName(className);
					optionClass = (ISwitchOption)c.newInstance();
					// The result is cached only when it is not null. A null result causes the
					// class to be loaded again on every call.
					mAllStates = optionClass.getAllStates();
				} catch (Exception e) {
					MsgObject msg = SwitchMsg.getMsgObject(
						"9", className);
					throw ApplicationException.getOne(Switch.class, msg, e);
				}
			}
			
			return mAllStates;
		}
	}
	
	/**
	 * Inserts a serialized object.
	 * @param serializedObject the serialized object
	 * @exception com.garderen.as.client.exception.ApplicationException The ApplicationException is thrown.
	 * @exception com.garderen.as.client.exception.ValidationException The ValidationException is thrown.
	 */
	public static void insertSerializedObject(SerializedObject serializedObject)
			throws ApplicationException, ValidationException{
			getVcmSystemOps().insertSerializedObject(serializedObject);
	}	
	
	/**
	 * Save serialized object , if exists update else insert.
	 * @param serializedObject The serialized object <br>
	 * @exception com.garderen.as.client.exception.ApplicationException The ApplicationException is thrown.
	 * @exception com.garderen.as.client.exception.ValidationException The ValidationException is thrown.
	 */
	public static void saveSerializedObject(SerializedObject serializedObject)
			throws ApplicationException, ValidationException {
		// Chooses update or insert from a separate existence query. The check and the write are
		// two separate backend calls.
		if(existsSerializedObject(serializedObject.getId())){
			getVcmSystemOps().updateSerializedObject(serializedObject);
		}else{
			getVcmSystemOps().insertSerializedObject(serializedObject);
		}
	}
	
	 
	/**
	 * Updates serialized object.
	 * @param serializedObject The serialized object <br>
	 * @return Update Successful or not
	 * @exception com.garderen.as.client.exception.ApplicationException The ApplicationException is thrown.
	 * @exception com.garderen.as.client.exception.ValidationException The ValidationException is thrown.
	 */
	public static boolean updateSerializedObject(SerializedObject serializedObject)
			throws ApplicationException, ValidationException {
		return getVcmSystemOps().updateSerializedObject(serializedObject);
	}
	
	/**
	 * Removes serialized object.
	 * @param id The id<br>
	 * @return Removal Successful or not
	 * @exception com.garderen.as.client.exception.ApplicationException The ApplicationException is thrown.
	 * @exception com.garderen.as.client.exception.ValidationException The ValidationException is thrown.
	 */
	public static boolean removeSerializedObject(String id)
			throws ApplicationException, ValidationException {		
		return getVcmSystemOps().removeSerializedObject(id);
	}
	
	/**
	 * Loads serialized object.
	 * @param id The id<br>
	 * @return The loaded serialized object
	 * @exception com.garderen.as.client.exception.ApplicationException The ApplicationException is thrown.
	 * @exception com.garderen.as.client.exception.ValidationException The ValidationException is thrown.
	 */
	public static SerializedObject loadSerializedObject(String id)
			throws ApplicationException, ValidationException {		
		return getVcmSystemOps().loadSerializedObject(id);
	}
	
	/**
	 * Exists serialized object.
	 * @param id The id<br>
	 * @return boolean Whether the object exists
	 * @exception com.garderen.as.client.exception.ApplicationException The ApplicationException is thrown.
	 * @exception com.garderen.as.client.exception.ValidationException The ValidationException is thrown.
	 */
	public static boolean existsSerializedObject(String id)
			throws ApplicationException, ValidationException {		
		return getVcmSystemOps().existsSerializedObject(id);
	}
	
	/**
	 *  An object representing an omnibus operation. Its progress and results can be
	 *  monitored through this object.
	 */
	public static class OmnibusOp {
		/**
		 * May hold null. Every accessor goes through getOpInfo, which throws instead of returning
		 * null.
		 */
		private OmnibusOpInfo mOpInfo = null;
		
		public OmnibusOp(OmnibusOpInfo opInfo) {
			mOpInfo = opInfo;
		}
		
		/** Returns the omnibus operation type. */
		public String getType() {
			Properties props = getOpInfo().getProps();
			// Properties.getProperty returns null when the key was never set. The same holds for
			// the chunk and threshold getters below, which return raw, unparsed strings.
			return props.getProperty("omnibusOp");
		}

		/** Returns the omnibus operation gui display name. */
		public String getDisplayName() {
			Properties props = getOpInfo().getProps();
			return props.getProperty("displayName");
		}

		/** Returns the omnibus operation description. */
		public String getDescription() {
			String ohiLookupKey = getOpInfo().getOpHandlerLookupKey();
			return OmnibusRegistry.getOpHandlerInfo(ohiLookupKey).getHandlerDescription();
		}

		/** Returns the om operation id. */
		public ObjectId getId() {
			return getOpInfo().getOpId();
		}

		/** Returns the state of the operation. */
		public OmnibusOpState getState() {
			return getOpInfo().getState();
		}

		/** Returns the number of items processed by this operation. */
		public int getNumItemsProcessed() {
			return getOpInfo().getDoneCount();
		}

		/** Returns the date of last activity by this operation. */
		public Date getLastActivity() {
			return getOpInfo().getLastActivity();
		}

		/** Returns the handler class path of the operation. */
		public String getHandlerClassPath() {
			return getOpInfo().getHandlerClassName();
		}

		/** Returns the omnibus operation properties. */
		public Properties getProps() {
			return getOpInfo().getProps();
		}


		/** Returns the chunk size of the OmnibusOp. */
		public String getChunkSize() {
			Properties props = getOpInfo().getProps();
			return props.getProperty("chunkSize");
		}
	
		/** Returns the chunk interval of the OmnibusOp. */
		public String getChunkInterval() {
			Properties props = getOpInfo().getProps();
			return props.getProperty("chunkInterval");
		}
	
		/** Returns the failure threshold of the OmnibusOp. */
		public String getFailureThreshold() {
			Properties props = getOpInfo().getProps();
			return props.getProperty("failureThreshold");
		}
	
		/**
		 * Throws an unchecked VgnIllegalStateException, so callers of the many accessors need no
		 * null checks of their own.
		 */
		private OmnibusOpInfo getOpInfo() {
			if (mOpInfo != null) {
				return mOpInfo;
			}
			
			MsgObject msgObj = ClientCommonMsg.getMsgObject("136");
			throw new VgnIllegalStateException(msgObj);
		}

		/** Restart or restore to ready. */
		public void restart() throws ApplicationException, ValidationException {
			getVcmSystemOps().restartOmnibusOp(getId());
		}
		
		/** Returns the items that failed to process successfully. */
		public Collection getFailedItems()
								throws ApplicationException, ValidationException {
			Collection c = getVcmSystemOps().getOmnibusOpFailedItems(getId());
			return c;
		}
		
		/**
		 * Instruct the om handler to try to process this item again.
		 * Returns true if processed successfully, false otherwise.
		 */
		public boolean processFailedItem(IOmnibusChunkItem item)
									throws ApplicationException, ValidationException {
			boolean bProcessed = false;
			bProcessed = getVcmSystemOps().processOmnibusOpFailedItem(getId(), item);
			
			return bProcessed;
		}
		
		/** Stop a running omnibus operation. */
		public void stop() throws ApplicationException, ValidationException {
			getVcmSystemOps().stopOmnibusOp(getId());
		}
		
		/** Reloads the info of the omnibus operation. */
		public void refresh() throws ApplicationException, ValidationException {
			// The backend can return null when the id no longer matches an operation. In that case
			// getOpInfo throws here, and mOpInfo stays null, so every later call on this object
			// also throws.
			mOpInfo = getVcmSystemOps().getOmnibusOpInfo(getId());
			// Simply ensure that a subsequent call to getOpInfo() succeeds.
			getOpInfo();
		}
		
		/** Removes the omnibus operation from the system. Returns true if effective. */
		public boolean remove() throws ApplicationException, ValidationException {
			return getVcmSystemOps().removeOmnibusOp(getId());
		}

		/** Returns whether the operation can currently be stopped. */
		public boolean bStoppable() {
			return getState().isProcessing();
		}
		
		/** Returns whether the operation can currently be restarted. */
		public boolean bRestartable() {
			// An operation is restartable only when it is neither processing nor completed. Failed
			// and aborted operations therefore qualify.
			boolean ret = true;
			if (getState().isProcessing() || getState().isCompleted()) {
				ret = false;
			}
			return ret;
		}
		
		/** Returns whether failed items can be obtained from this operation. */
		public boolean bFailedItemsObtainable() {
			return (getState().isFailed() || getState().isAborted());
		}
		
	}

	/**
	 * Built on first use and shared by all the static methods. If getBean throws, this stays null
	 * and the next call tries again.
	 */
	private static IVcmSystemOps mVSOps = null;
	private static IVcmSystemOps getVcmSystemOps() throws ApplicationException {
		if (mVSOps == null) {
			mVSOps = (new VcmSystemOpsBeanHelper()).getBean();
		}
		
		return mVSOps;
	}
	
	private static class VcmSystemOpsBeanHelper {
		@EJB
		private IVcmSystemOpsLocal _opsLocal;

		/**
		 * Prefers the injected local interface when it is present, and otherwise creates a
		 * remote-style ops object through OpsFactory.
		 */
		public IVcmSystemOps getBean() throws ApplicationException {
			return (_opsLocal != null) ? _opsLocal : (IVcmSystemOps) OpsFactory
					.create(IVcmSystemOps.class);
		}
	}

	/** Returns all the current omnibus operations. */
	public static OmnibusOp[] getOmnibusOpInfo() throws ApplicationException {
		// Returns one wrapper per operation, in backend order. The snapshots do not update until
		// refresh is called on each wrapper.
		OmnibusOpInfo opInfo[] = getVcmSystemOps().getOmnibusOpInfo();
		OmnibusOp ops[] = new OmnibusOp[opInfo.length];
		for (int i=0; i<opInfo.length; i++) {
			ops[i] = new OmnibusOp(opInfo[i]);
		}
		
		return ops;
	}

 
	/**
	 * Returns information for the given omnibus operation id.
	 * Returns null if no matching id
	 */
	public static OmnibusOp getOmnibusOpInfo(ObjectId opId)
										throws ApplicationException, ValidationException {
		// Returns null, not an exception, when no operation has this id.
		OmnibusOpInfo opInfo = getVcmSystemOps().getOmnibusOpInfo(opId);
		OmnibusOp op = null;
		if (opInfo != null) {
			op = new OmnibusOp(opInfo);
		}
		
		return op;
	}

	/** Start a new omnibus operation */
	public static void startOmnibusOp(OmnibusOpDef opDef) 
										throws ApplicationException, ValidationException {
		getVcmSystemOps().startOmnibusOp(opDef);
	}

	/** Remove an omnibus operation. Returns true if effective. */
	public static boolean removeOmnibusOp(ObjectId opId)
										throws ApplicationException, ValidationException {
		return getVcmSystemOps().removeOmnibusOp(opId);
	}
	

	/**
	 * Returns the change-pending info of change-tracked objects
	 */
	public static CTChangePendingInfo[] getCTChangePendingInfo(boolean bExcludeNoChangePending) throws ApplicationException{
		CTChangePendingInfo[] cpi = getVcmSystemOps().getCTChangePendingInfo(bExcludeNoChangePending);
		return cpi;
	}
	
	/**
	 * Returns info about a change-pending data source object
	 */
	public static CTChangePendingInfo getCTChangePendingInfo(ObjectId ctId) throws ApplicationException{
		CTChangePendingInfo cpi = getVcmSystemOps().getCTChangePendingInfo(ctId);
		return cpi;
	}

	/**
	 * Overrides the change-pending info of an item, optionally resetting its change date.
	 */
	public static void overrideCTChangePending(ObjectId rsId, RecordSourceChange override, boolean bResetChangeDate) throws ApplicationException, ValidationException {
		getVcmSystemOps().overrideCTChangePending(rsId, override, bResetChangeDate);
	}
	

	// "local" helpers.
	private static void validateNotNull(Object o, String name)
							throws ValidationException {
		if (o == null) {
			MsgObject msg = ClientCommonMsg.getMsgObject("87", name);
			throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER, VcmSystem.class, msg);
		}
	}
}
