package com.garderen.cms.endpoints;

import com.garderen.translate.ITranslatableConst;
import com.garderen.util.EnumObject;
import com.garderen.util.MsgObject;
import com.garderen.util.VgnIllegalArgumentException;
import com.garderen.util.VgnUtilMsg;

import java.io.ObjectStreamException;

/**
 * This class defines the various completion status codes that can be
 * returned from an IDeployer Strategy.
 *
 */
public final class DeploymentStatus extends EnumObject implements ITranslatableConst {
  /**
   * The int codes are the identity used by getInstance and readResolve, so changing one changes
   * how serialized statuses resolve.
   */
  public static final int SUCCESS_VAL = 0; //Successful completion of the action
  public static final String SUCCESS_STR = "Success";
  /**
   * @see #SUCCESS_VAL
   */
  public static final DeploymentStatus SUCCESS = new DeploymentStatus(SUCCESS_VAL);

  public static final int FAILURE_VAL = 1; //Attempt was made but failed.
  public static final String FAILURE_STR = "Failure";
  /**
   * @see #FAILURE_VAL
   */
  public static final DeploymentStatus FAILURE = new DeploymentStatus(FAILURE_VAL);

  public static final int ABORTED_VAL = 2;
  public static final String ABORTED_STR = "Aborted";
  /**
   * @see #ABORTED_VAL
   */
  public static final DeploymentStatus ABORTED = new DeploymentStatus(ABORTED_VAL);

  public static final int NO_ACTION_VAL = 3;
  public static final String NO_ACTION_STR = "NoAction";
  /**
   * @see #NO_ACTION_VAL
   */
  public static final DeploymentStatus NO_ACTION = new DeploymentStatus(NO_ACTION_VAL);

  /**
   * Minimum value of this enum
   */
  public static final int MIN_VAL = SUCCESS_VAL;
  /**
   * Maximum value of this enum
   */
  public static final int MAX_VAL = NO_ACTION_VAL;
  /**
   * The number of values in this enum
   */
  protected static final int VALUE_COUNT = (MAX_VAL - MIN_VAL) + 1;

  /**
   * Get the total number of values for this enum
   * @return the total number of values for this enum
   */
  public static int getValueCount() {
    // Equals 4 while values run 0 to 3 with no gaps. A new constant must extend MAX_VAL, and the
    // range must stay contiguous for this count to hold.
    return VALUE_COUNT;
  }

  /**
   * Creates a new instance with the specified int value.  This method is private.
   * Clients must call the {@link #getInstance(int)} method to obtain an instance.
   * @param val the int value
   */

  private DeploymentStatus(int val) {
    // Private, so only the four constants ever exist and statuses can be compared with ==.
    super(val);
  }

  /**
   *
   * @return the instance of this class
   * @throws ObjectStreamException
   */
  public Object readResolve() throws ObjectStreamException {
    // Maps a deserialized copy back to the shared constant so identity comparisons still hold. An
    // unknown value throws instead.
    return getInstance(getValue());
  }

  /**
   * The following methods can be used to get an instance of this class
   */

  /**
   * Gets an instance with the specified int value.
   * @param val the int value
   * @return an instance with the specified int value
   * @throws VgnIllegalArgumentException if the specified int value is not a valid value
   */

  public static DeploymentStatus getInstance(int val)
                             throws VgnIllegalArgumentException {
    // An unknown int throws rather than returning null. A new value needs a case here, in
    // getInstance(String) and in toString.
    switch (val) {
      case SUCCESS_VAL:
        return SUCCESS;
      case FAILURE_VAL:
        return FAILURE;
      case ABORTED_VAL:
        return ABORTED;
      case NO_ACTION_VAL:
        return NO_ACTION;
      default:
        MsgObject mo = VgnUtilMsg.getMsgObject("42",String.valueOf(val));
        throw new VgnIllegalArgumentException(mo);
    }
  }

  /**
   * Gets an instance from {@link #toString()}
   * @param val the string value
   * @return an instance from {@link #toString()}
   * @throws VgnIllegalArgumentException if the specified string value is not a valid value
   */

  public static DeploymentStatus getInstance(String val) throws VgnIllegalArgumentException {
    // Matching is exact and case-sensitive. A null argument fails every equals and ends in the
    // exception.
    if (SUCCESS_STR.equals(val)) {
      return SUCCESS;
    }
    else if (FAILURE_STR.equals(val)) {
      return FAILURE;
    }
    else if (ABORTED_STR.equals(val)) {
      return ABORTED;
    }
    else if (NO_ACTION_STR.equals(val)) {
      return NO_ACTION;
    }
    else {
      MsgObject mo = VgnUtilMsg.getMsgObject("42",String.valueOf(val));
      throw new VgnIllegalArgumentException(mo);
    }
  }

  public boolean isSuccess() {
    return getValue() == SUCCESS_VAL;
  }
  public boolean isFailure() {
    return getValue() == FAILURE_VAL;
  }
  public boolean isAborted() {
    return getValue() == ABORTED_VAL;
  }
  public boolean isNoAction() {
    return getValue() == NO_ACTION_VAL;
  }

  /**
   * Gets the string value for this instance.  This string is unique per value of
   * this enum object.
   * Can be used together with {@link #getInstance(String)} to create/replace instances
   * of this class.
   * @return the string value for this instance
   */

  public String toString() {
    // Inverse of getInstance(String): ABORTED gives "Aborted", and "Aborted" gives back ABORTED.
    switch (getValue()) {
      case SUCCESS_VAL:
        return SUCCESS_STR;
      case FAILURE_VAL:
        return FAILURE_STR;
      case ABORTED_VAL:
        return ABORTED_STR;
      case NO_ACTION_VAL:
        return NO_ACTION_STR;
      default:
        MsgObject mo = VgnUtilMsg.getMsgObject("42",String.valueOf(getValue()));
        throw new VgnIllegalArgumentException(mo);
    }
  }


} //DeploymentStatus
