package com.garderen.as.client.common;

import com.garderen.as.client.ejb.IVcmSystemOps;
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

/**
 *
 * This class defines a VcmSystem object used for making api calls related to
 * VCM System information such as Omnibus Operations and Switches..
 */
public class VcmSystem
{
  private static String VS = "VCM_SYSTEM: ";


 /**
  * This method returns all of the switches.
  * @return the list of all switches.
  * @throws ApplicationException
  */
  public static Switch[] findAllSwitches()
    throws ApplicationException
  {
    // Each SwitchData is wrapped in a Switch in the same order. An empty result gives an empty
    // array.
    SwitchData[] switchData = getVcmSystemOps().findAllSwitches();
    Switch[] vcmSwitch = new Switch[switchData.length];
    for (int i = 0; i < switchData.length; ++i)
    {
      vcmSwitch[i] = new Switch(switchData[i]);
    }
    return vcmSwitch;
  }

  /**
   * This method returns the VCMSwitch data for the named switch.
   *
   * @param switchName the name of the named switch.
   * @return the Switch or null if the switch is not registered in the view server
   * @throws ApplicationException
   */
  public static Switch findSwitch(String switchName)
    throws ApplicationException, ValidationException
  {
    // A null from the server means the switch is not registered. It is returned as null rather
    // than thrown.
    SwitchData switchData = getVcmSystemOps().findSwitch(switchName);
    Switch vcmSwitch = null;
    if (switchData != null)
    {
      vcmSwitch = new Switch(switchData);
    }
    return vcmSwitch;
  }

  /**
   * This method registers the switch in the view server.
   *
   * @param switchData SwitchData holding the name, description, possible states, default state,
   *  and name of the option class.
   * @throws ApplicationException
   */
  public static void registerSwitch(SwitchData switchData)
    throws ApplicationException, ValidationException
  {
    getVcmSystemOps().registerSwitch(switchData);
  }

  /**
   * This method unregisters the switch in the view server.
   *
   * @param switchName switch name to unregister
   * @throws ApplicationException
   */
  public static void unregisterSwitch(String switchName)
    throws ApplicationException, ValidationException
  {
    getVcmSystemOps().unregisterSwitch(switchName);
  }


  /**
   * This class is used to represent the a switch.
   */
  public static class Switch
  {
    /**
     * mAllStates caches the option class's states for the life of this Switch. It is filled on
     * first use and never reloaded.
     */
    private SwitchData mData = null;
    private String[] mAllStates = null;

    /**
      * This method constructor wraps the
      * vcm switch data in a convenient object.
      *
      * @param data A vcm switch data object used to initialize the VCMSwitch
      */
    public Switch(SwitchData data)
    {
      // The caller's SwitchData is held, not copied, so setState and updateDescription also change
      // that object. A null here makes every getter throw NullPointerException.
      mData = data;
    }


    /**
      * This gets the name of the swtich.
      *
      * @return the name of the switch
      */
    public String getName()
    {
      return mData.getName();
    }

    /**
      * This gets the description of the switch.
      * @return description
      */
    public String getDescription()
    {
      return mData.getDescription();
    }

    /**
     * This gets the current state of this switch
     *
     * @return current state
     */
    public String getState()
    {
      return mData.getState();
    }


    /**
      * Gets all of the possible values that the state property can have.
      *
      * @return possible states
      * @throws ApplicationException if switch reg does not contain option class or can't instantiate one
      */
    public String[] getPossibleStates() throws ApplicationException
    {
      // Returns the cached array itself. Changing its contents changes the states that setState
      // accepts.
      String[] allStates = getStatesFromOptionClass();
      return allStates;
    }

   /**
    * Setting skip validate read only. This is a hidden method.
    * @param skipValidateReadOnly
    */
    public void _setSkipValidateReadOnly(boolean skipValidateReadOnly)
    {
      // This only changes the local data. Nothing is sent to the server here.
      mData._setSkipValidateReadOnly(skipValidateReadOnly);
    }


    /**
     * Set this switch to the given state.
     *
     * @param state - a string corresponding to a valid state
     * @throws ApplicationException  if couldn't validate the state
     * @throws ValidationException if the state was invalid
     */
    public void setState(String state)
        throws ApplicationException, ValidationException
    {
      // VALIDATE: state is valid
      String[] possibleState = getStatesFromOptionClass();
      // i is declared outside the loop so it can be checked afterwards. i equal to the array
      // length means no state matched.
      int i;
      for (i = 0; i < possibleState.length; i++)
      {
         // The match ignores case, and the state is stored as the caller spelled it. A null state
         // matches nothing and is rejected.
         if (possibleState[i].equalsIgnoreCase(state))
        {
          break;
        }
      }
      if (i == possibleState.length)
      {
         MsgObject msg =
          SwitchMsg.getMsgObject("10",
            state,
            ArrayUtil.toString(possibleState, 10));
        throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER,
          Switch.class, msg);
      }

      // SAVE: new state
      mData.setState(state);
      VcmSystem.getVcmSystemOps().setSwitchState(mData);
    }

    /**
     * This method updates the description of the switch.
     *
     * @param description description of the switch
     * @throws ApplicationException
     * @throws ValidationException
     */
    public void updateDescription(String description)
         throws ApplicationException, ValidationException
    {
      // The same order applies here: if the server update fails, the local description has already
      // changed.
      mData.setDescription(description);
      getVcmSystemOps().updateSwitchDescription(mData.getName(), description);
    }

    /**
     * This method returns true if this is a "built-in" switch.
     *
     * @return true if this is a "built-in" switch.
     */
    public boolean bBuiltIn()
    {
      // Decided by the switch name alone, through a static check on SwitchData.
      return SwitchData.bBuiltIn(mData.getName());
    }

    /**
     * This method returns true if this is a "read only" switch.
     *
     * @return true if this is a "read only" switch.
     */
    public boolean isReadOnly()
    {
      return SwitchData.isReadOnly(mData.getName());
    }

    /**
     * This method returns a representation of this object suitable
     * for use during debugging.
     *
     * @return a representation of this object suitable
     * for use during debugging.
     */
    public String toString()
    {
      return mData.toString();
    }


    /**
     * Loaded once per Switch by reflection. The named class needs a public no-argument constructor
     * and must implement ISwitchOption. Any failure is wrapped in an ApplicationException with the
     * cause attached, including a missing class, a null name or a wrong type. mAllStates then
     * stays null, so the next call tries again.
     */
    private String[] getStatesFromOptionClass() throws ApplicationException
    {
      // First, if has saved list, return it
      if (mAllStates == null)
      {
        String className = mData.getOptionClassName();
        String[] allStates = null;
        try
        {
          Class c = Class.forName(className);
          ISwitchOption optionClass = (ISwitchOption) c.newInstance();
          mAllStates = optionClass.getAllStates();
        }
        catch (Exception e)
        {
          MsgObject msg = SwitchMsg.getMsgObject(
              "9",
              className);
          throw ApplicationException.getOne(Switch.class, msg, e);
        }
      }
      return mAllStates;
    }

  }

  /***
   * Insert a serialized object into the serialized object registry.
   *
   * @param serializedObject  the object to insert
   * @throws ApplicationException  on operation failure or application misconfiguration.
   * @throws ValidationException   if the data object is null, object is already exists or the length of the name or mimetype is too long.
   */
  public static void insertSerializedObject(SerializedObject serializedObject)
      throws ApplicationException, ValidationException
  {
    getVcmSystemOps().insertSerializedObject(serializedObject);
  }


  /**
   *
   * Either insert or update a serialized object, based on whether or not
   * the object already exists.
   *
   * @param serializedObject the object
   * @throws ApplicationException on database error or internal error
   * @throws ValidationException if the new mimetype or the name is null or name too long
   */
  public static void saveSerializedObject(SerializedObject serializedObject)
      throws ApplicationException, ValidationException
  {
    // The existence check and the write are two separate server calls. If the object is created
    // between them, the insert reports that it already exists.
    if (existsSerializedObject(serializedObject.getId()))
      getVcmSystemOps().updateSerializedObject(serializedObject);
    else
      getVcmSystemOps().insertSerializedObject(serializedObject);
  }


  /**
   * Update an existing serialized object.
   *
   * @return  true if object was updated
   * @throws ApplicationException on database error or internal error
   * @throws ValidationException if the new mimetype or the name is null or name is too long
   */
  public static boolean updateSerializedObject(SerializedObject serializedObject)
      throws ApplicationException, ValidationException
  {
    return getVcmSystemOps().updateSerializedObject(serializedObject);
  }

  /**
   * Removes the named object.
   *
   * @return true if the object was removed, false if the object didn't exist.
   * @throws ApplicationException  on database error or internal error
   * @throws ValidationException if the object is in use by any decryption agent
   */
  public static boolean removeSerializedObject(String id)
      throws ApplicationException, ValidationException
  {
    return getVcmSystemOps().removeSerializedObject(id);
  }

  /**
   * Load the serialized object.
   *
   * @param id
   *           the name of the serialized object
   * @return the serialized object or null if it doesn't exist
   * @throws ApplicationException  on database error or internal error
   * @throws ValidationException if there is no such object corresponding to the ID or the ID is null
   */
  public static SerializedObject loadSerializedObject(String id)
      throws ApplicationException, ValidationException
  {
    return getVcmSystemOps().loadSerializedObject(id);
  }

  /**
   * Determine if the named serialized object exists, and return a boolean value indicating its status.
   *
   * @param id  the name of the serialized object
   * @throws ApplicationException  on database error or internal error
   * @throws ValidationException if the name is null or name too long
   * @return true if the serialized object exists, false otherwise
   */
  public static boolean existsSerializedObject(String id)
      throws ApplicationException, ValidationException
  {
    return getVcmSystemOps().existsSerializedObject(id);
  }

  /**
   * An OmnibusOp represents the state of an omnibus operation.
   *
   */
  public static class OmnibusOp
  {
    /*
     * pull stuff out of the OmnibusOpInfo as needed
     */
    private OmnibusOpInfo mOpInfo = null;

    /**
     * A null info is accepted here, but every accessor then throws VgnIllegalStateException
     * through getOpInfo.
     */
    public OmnibusOp(OmnibusOpInfo opInfo)
    {
      mOpInfo = opInfo;
    }

    /**
     * Gets the type of the operation that will be processed.
     *
     * @return the original op type
     */
    public String getType()
    {
      // The type, display name and chunk settings come from string properties. A missing key gives
      // null, and the chunk values are returned as text without parsing.
      Properties props = getOpInfo().getProps();
      return props.getProperty("omnibusOp");
    }


    /**
     * Gets the user readable name of this omnibus op.
     *
     * @return the display name
     */
    public String getDisplayName()
    {
      Properties props = getOpInfo().getProps();
      return props.getProperty("displayName");
    }

    /**
     *  Gets the description of what this Omnibus operation handler
     *  does.
     *
     * @return the description.
     */
    public String getDescription()
    {
      // The description comes from the registry, looked up by this op's handler key, not from the
      // op info itself.
      String ohiLookupKey = getOpInfo().getOpHandlerLookupKey();
      return OmnibusRegistry.getOpHandlerInfo(ohiLookupKey).getHandlerDescription();
    }

    /**
     *  Gets the omnibus operation ID.
     *
     * @return the omnibus operation id.
     */
    public ObjectId getId()
    {
      return getOpInfo().getOpId();
    }

    /**
     * Gets the operation requester.
     *
     * @return the requester info.
     */
    public String getRequester()
    {
      return getOpInfo().getRequester();
    }

    /**
     * Gets the number of items processed.
     *
     * @return the number of items processed.
     */
    public int getNumItemsProcessed()
    {
      return getOpInfo().getDoneCount();
    }

    /**
     *  Gets the creation date.
     *
     * @return the creation date.
     */
    public Date getCreationDate()
    {
      return getOpInfo().getCreationDate();
    }

    /**
     * Gets the last activity date.
     *
     * @return last activity date
     */
    public Date getLastActivity()
    {
      return getOpInfo().getLastActivity();
    }

    /**
     * Gets the state of the operation, e.g. running,
     * completed, failed.
     *
     * @return the state
     */
    public OmnibusOpState getState()
    {
      return getOpInfo().getState();
    }

    /**
     * Gets the java class name.
     *
     * @return the java class name
     */
    public String getHandlerClassPath()
    {
      return getOpInfo().getHandlerClassName();
    }

    /**
     * Gets the properties of this operation.
     *
     * @return the properties
     */
    public Properties getProps()
    {
      return getOpInfo().getProps();
    }

    /**
     * num entities processed per time slice, or operation specific.
     * @return number of entities to process
     */
    public String getChunkSize()
    {
      Properties props = getOpInfo().getProps();
      return props.getProperty("chunkSize");
    }

    /**
     * time between processing chunks.
     * @return number of intervals to next round
     */
    public String getChunkInterval()
    {
      Properties props = getOpInfo().getProps();
      return props.getProperty("chunkInterval");
    }

    /**
     * max number of failures before aborting, or operation specific.
     * @return the number of possible failure in a set
     */
    public String getFailureThreshold()
    {
      Properties props = getOpInfo().getProps();
      return props.getProperty("failureThreshold");
    }

    private OmnibusOpInfo getOpInfo()
    {
      // Every accessor goes through this guard, so missing info raises VgnIllegalStateException
      // instead of a NullPointerException.
      if (mOpInfo != null)
        return mOpInfo;
      MsgObject msgObj = ClientCommonMsg.getMsgObject("136");
      throw new VgnIllegalStateException(msgObj);
    }

    /**
     * Restart this operation.
     *
     * @throws ApplicationException on an operation failure
     * @throws ValidationException on invalid state, e.g. ALREADY_PROCESSING, ALREADY_COMPLETED
     */
    public void restart()
      throws ApplicationException, ValidationException
    {
      // restart, stop and remove act on the server by id but do not update mOpInfo. getState keeps
      // the old state until refresh is called.
      VcmSystem.getVcmSystemOps().restartOmnibusOp(getId());
    }

    /**
     *  Gets the set of failed chunc items.
     *
     * @return the set of failed item.
     * @throws ApplicationException on an operation failure
     * @throws ValidationException if the omnibus op is not this generation
     */
    public Collection getFailedItems()
      throws ApplicationException, ValidationException
    {
        Collection c = VcmSystem.getVcmSystemOps().getOmnibusOpFailedItems(getId());
        return c;
    }

    /**
     * Notify the framework that it can move the work item out of the
     * permanently failing set.
     *
     * @param item  not null
     * @return true if the item was processed
     * @throws ApplicationException on a system error
     * @throws ValidationException if the item's op ID is invalid
     */
    public boolean processFailedItem(IOmnibusChunkItem item)
      throws ApplicationException, ValidationException
    {
      boolean bProcessed = VcmSystem.getVcmSystemOps().processOmnibusOpFailedItem(getId(), item);
      return bProcessed;
    }

    /**
     * Stop a desired omnibus operation.
     *
     * @throws ApplicationException
     * @throws ValidationException if invalid op id, or invalid state
     */
    public void stop()
      throws ApplicationException, ValidationException
    {
      VcmSystem.getVcmSystemOps().stopOmnibusOp(getId());
    }

    /**
     * Get a fresh copy of the omnibus op.
     *
     * @throws ApplicationException on an operation failure
     * @throws ValidationException if the omnibus op id is invalid
     */
    public void refresh()
      throws ApplicationException, ValidationException
    {
      // The cached info is replaced first. If the server returns null, the following getOpInfo
      // call throws, and later accessors keep throwing.
      this.mOpInfo = VcmSystem.getVcmSystemOps().getOmnibusOpInfo(this.getId());
      getOpInfo();
    }

    /**
     * Clean up a desired omnibus operation.
     *
     * @return the result reported by the server
     * @throws ApplicationException
     * @throws ValidationException if invalid op id
     */
    public boolean remove()
      throws ApplicationException, ValidationException
    {
      return VcmSystem.getVcmSystemOps().removeOmnibusOp(getId());
    }

    /**
     * Is this omnibus operation able to be stopped?
     */
    public boolean bStoppable()
    {
      // These predicates read the cached state, so call refresh first for a current answer.
      return getState().isProcessing();
    }

    /**
     * Is this omnibus operation able to be restarted?
     */
    public boolean bRestartable()
    {
      // Any state that is neither processing nor completed counts as restartable, for example
      // failed or aborted.
      boolean ret = true;
      if (getState().isProcessing() || getState().isCompleted())
        ret = false;
      return ret;
    }

    /**
     * Can you obtain failed items for this omnibus operation?
     */
    public boolean bFailedItemsObtainable()
    {
      return getState().isFailed() || getState().isAborted();
    }
  }

    /**
     * Gets all known Omnibus Operations.
     *
     * @return the list of registered operations.
     * @throws ApplicationException
     */
    public static OmnibusOp[] getOmnibusOpInfo()
      throws ApplicationException
    {
      // One OmnibusOp is created per returned info, in the same order.
      OmnibusOpInfo[] opInfo = getVcmSystemOps().getOmnibusOpInfo();

      OmnibusOp [] ops = new OmnibusOp[opInfo.length];

      for (int i = 0; i < opInfo.length; i++)
      {
        ops[i] = new OmnibusOp(opInfo[i]);
      }
      return ops;
    }

  /**
   * Gets all the omnibus operations for a user.
   *
   * @param user the user; this cannot be null
   * @return the list of registered operations.
   * @throws ApplicationException
   */
    public static OmnibusOp[] getOmnibusOpInfoForUser(String user)
      throws ApplicationException
    {
      OmnibusOpInfo[] opInfo = getVcmSystemOps().getOmnibusOpInfoForUser(user);

      OmnibusOp [] ops = new OmnibusOp[opInfo.length];

      for (int i = 0; i < opInfo.length; i++)
      {
        ops[i] = new OmnibusOp(opInfo[i]);
      }
      return ops;
    }

    /**
     * Gets the state of a desired Omnibus Operation.
     *
     * @param opId id of omnibus operation
     * @return the omnibus operation, or null if not existing
     * @throws ApplicationException on an operation failure
     * @throws ValidationException if opId is null
     */
    public static OmnibusOp getOmnibusOpInfo(ObjectId opId)
      throws ApplicationException, ValidationException
    {
      // A null from the server means there is no such operation. It is returned as null.
      OmnibusOpInfo opInfo = getVcmSystemOps().getOmnibusOpInfo(opId);
      OmnibusOp op = null;
      if (opInfo != null)
      {
        op = new OmnibusOp(opInfo);
      }
      return op;
    }


    /**
     * Kicks off an omnibus operation.
     *
     * @param opDef the operation definition
     * @throws ApplicationException
     */
    public static void startOmnibusOp(OmnibusOpDef opDef)
      throws ApplicationException, ValidationException
    {
      getVcmSystemOps().startOmnibusOp(opDef);
    }


  /**
   * Removes a desired Omnibus Operation.
   *
   * @param opId the omnibus operation's id
   * @throws ApplicationException on an operation failure
   * @throws ValidationException if opId is null or no such operation
   */
  public static boolean removeOmnibusOp(ObjectId opId)
      throws ApplicationException, ValidationException
    {
      return getVcmSystemOps().removeOmnibusOp(opId);
    }


  /**
   * Report any change pending states for all generations of content types.
   * Generations that are completed will also be reported depending on the arguments.
   * @param bExcludeNoChangePending will exclude reporting any completed generation that does not have a
   * change pending state.
   * @return empty array or an array of CTChangePendingInfo objects
   * @throws ApplicationException on an operation failure
   */
  public static CTChangePendingInfo[] getCTChangePendingInfo(boolean bExcludeNoChangePending) throws ApplicationException
  {
    CTChangePendingInfo[] cpi = getVcmSystemOps().getCTChangePendingInfo(bExcludeNoChangePending);
    return cpi;
  }


  /**
   * Report just this generations change pending state.
   * @param ctId content type id
   * @return the CTChangePendingInfo objects
   * @throws ApplicationException on an operation failure
   */
  public static CTChangePendingInfo getCTChangePendingInfo(ObjectId ctId) throws ApplicationException
  {
    CTChangePendingInfo cpi = getVcmSystemOps().getCTChangePendingInfo(ctId);
    return cpi;
  }

  /**
   * Override the existing ctchangepending.
   * @param rsId
   * @param override
   * @param bResetChangeDate
   * @throws ApplicationException on an operation failure
   * @throws ValidationException for illegal states for the args
   */
  public static void overrideCTChangePending(ObjectId rsId,
                                             RecordSourceChange override,
                                             boolean bResetChangeDate)
                          throws ApplicationException, ValidationException
  {
    getVcmSystemOps().overrideCTChangePending(rsId, override, bResetChangeDate);
  }


    /**
     * A new ops object is requested from OpsFactory on every call; nothing is kept here.
     */
    private static IVcmSystemOps getVcmSystemOps()
      throws ApplicationException
    {
      return (IVcmSystemOps) OpsFactory.create(IVcmSystemOps.class);
    }


    private static void validateNotNull(Object o, String name)
      throws ValidationException
    {
      if (o == null)
      {
        MsgObject msg = ClientCommonMsg.getMsgObject(
            "87", name);
        throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER,
            VcmSystem.class, msg);
      }
    }
}
