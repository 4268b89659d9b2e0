package com.garderen.cms.server.backup;

import com.garderen.translate.ITranslatableConst;
import com.garderen.util.EnumObject;
import com.garderen.util.MsgObject;
import com.garderen.util.VgnIllegalArgumentException;
import com.garderen.util.VgnUtilMsg;

import java.io.ObjectStreamException;
import java.util.HashMap;

/**
 * A fixed set of two singleton domains, SYSTEM and USER. Instances can be compared with ==, which
 * depends on readResolve after deserialization.
 */
public final class FileBackupDomain extends EnumObject implements ITranslatableConst {
  /** System level backup domain */
  public static final int SYSTEM_VAL = 1;
  public static final String SYSTEM_STR = "System";
  public static final FileBackupDomain SYSTEM = new FileBackupDomain(SYSTEM_VAL);

  /** User level backup domain */
  public static final int USER_VAL = 2;
  public static final String USER_STR = "User";
  public static final FileBackupDomain USER = new FileBackupDomain(USER_VAL);

  public static final int NUM_FILE_BACKUP_DOMAINS = 2;

  /**
   * The static block below fills these maps and must stay after their declarations. A new domain
   * needs a constant, an entry in each map, and a case in getMsgObject. NUM_FILE_BACKUP_DOMAINS
   * only sizes the maps.
   */
  private static HashMap<String, FileBackupDomain> strObjMap = new HashMap<String, FileBackupDomain>(NUM_FILE_BACKUP_DOMAINS);
  private static HashMap<Integer, FileBackupDomain> valObjMap = new HashMap<Integer, FileBackupDomain>(NUM_FILE_BACKUP_DOMAINS);
  private static HashMap<Integer, String> valStrMap = new HashMap<Integer, String>(NUM_FILE_BACKUP_DOMAINS);

  /*
   * Populate the name/value pairs
   */
  static {
    // string to object map
    strObjMap.put(SYSTEM_STR, SYSTEM);
    strObjMap.put(USER_STR,   USER);

    // value to object map
    valObjMap.put(SYSTEM_VAL, SYSTEM);
    valObjMap.put(USER_VAL,   USER);

    // value to string map
    valStrMap.put(SYSTEM_VAL, SYSTEM_STR);
    valStrMap.put(USER_VAL,   USER_STR);
  }

  /**
   * Private constructor
   *
   * @param value The integer value for this object
   */
  private FileBackupDomain(int value) {
    super(value);
  }

  /**
   * This method returns the singleton instance of this object, based on this object's value
   *
   * @return the singleton instance
   * @throws ObjectStreamException
   * @see java.io.ObjectStreamException
   */
  public Object readResolve() throws ObjectStreamException {
    // Deserialization would otherwise create a second object with the same value. Swapping in the
    // singleton keeps identity comparisons valid.
    return getInstance(getValue());
  }

  /**
   * The toString() method for this class defined with a name based on this object's value
   *
   * @return The name representation for this object
   */
  public String toString() {
    // Returns the display name, e.g. "System" for SYSTEM, which is also the string
    // getInstance(String) accepts.
    return valStrMap.get(new Integer(getValue()));
  }

  /**
   * This method returns the singleton instance of this object, based on the specified
   * integer value
   *
   * @param val The integer value of the desired singleton instance
   * @throws VgnIllegalArgumentException  The given value does not match any of the
   * singleton instances
   */
  public static FileBackupDomain getInstance(int val)
    throws VgnIllegalArgumentException {
    FileBackupDomain fbd = valObjMap.get(val);
    if (fbd == null) {
      MsgObject mo = VgnUtilMsg.getMsgObject("42", String.valueOf(val));
      throw new VgnIllegalArgumentException(mo);
    }
    return fbd;
  }

  /**
   * This method returns the singleton instance of this object, based on the specified
   * string value
   *
   * @param val The string value of the desired singleton instance
   * @throws VgnIllegalArgumentException  The given value does not match any of the
   * singleton instances
   */
  public static FileBackupDomain getInstance(String val)
    throws VgnIllegalArgumentException {
    // The lookup is exact and case-sensitive: "System" and "User" match, "system" does not. A null
    // argument also throws, and the message then shows "null".
    FileBackupDomain fbd = strObjMap.get(val);
    if (fbd == null) {
      MsgObject mo = VgnUtilMsg.getMsgObject("42", String.valueOf(val));
      throw new VgnIllegalArgumentException(mo);
    }
    return fbd;
  }

  /**
   * Returns a localized message object describing this domain.
   *
   * @return Localized MsgObject
   */
  public MsgObject getMsgObject() {
    switch (getValue()) {
      // SYSTEM case
      case FileBackupDomain.SYSTEM_VAL:
        return SBackupMsg.getMsgObject("20");
      // USER case
      case FileBackupDomain.USER_VAL:
        return SBackupMsg.getMsgObject("21");
      // Unknown case
      default:
        // Not reached by the two instances this class creates, since the constructor is private.
        return SBackupMsg.getMsgObject("19");
    }
  }

}
