package com.garderen.cms.server.backup;

import com.garderen.translate.ITranslatableConst;
import com.garderen.util.EnumObject;
import com.garderen.util.MsgObject;
import com.garderen.util.VgnIllegalArgumentException;
import com.garderen.util.VgnUtilMsg;

import java.io.ObjectStreamException;
import java.util.HashMap;

/**
 * Enumeration containing an item for each file path placeholder
 * which is supported for replacement.
 */
public class FilePathPlaceholder
  extends EnumObject
  implements ITranslatableConst 
{
  /**
   * Placeholder delimiter.
   */
  public static final String PLACEHOLDER_DELIMITER = "%";

  /*--- Folder constants ---*/
  public static final int INSTALL_DIR_VAL = 1;
  /**
   * Wrapped in PLACEHOLDER_DELIMITER, this name forms the token that is searched for in file
   * paths, here "%INSTALL_DIR%".
   */
  public static final String INSTALL_DIR_STR = "INSTALL_DIR";
  public static final FilePathPlaceholder INSTALL_DIR = 
    new FilePathPlaceholder(INSTALL_DIR_VAL);

  public static final int CS_ROOT_DIR_VAL = 2;
  public static final String CS_ROOT_DIR_STR = "CS_ROOT_DIR";
  public static final FilePathPlaceholder CS_ROOT_DIR = 
    new FilePathPlaceholder(CS_ROOT_DIR_VAL);

  public static final int CA_ROOT_DIR_VAL = 3;
  public static final String CA_ROOT_DIR_STR = "CA_ROOT_DIR";
  public static final FilePathPlaceholder CA_ROOT_DIR = 
    new FilePathPlaceholder(CA_ROOT_DIR_VAL);

  public static final int CMS_ROOT_DIR_VAL = 4;
  public static final String CMS_ROOT_DIR_STR = "CMS_ROOT_DIR";
  public static final FilePathPlaceholder CMS_ROOT_DIR = 
    new FilePathPlaceholder(CMS_ROOT_DIR_VAL);

  public static final int AS_ROOT_DIR_VAL = 5;
  public static final String AS_ROOT_DIR_STR = "AS_ROOT_DIR";
  public static final FilePathPlaceholder AS_ROOT_DIR = 
    new FilePathPlaceholder(AS_ROOT_DIR_VAL);

  public static final int DA_ROOT_DIR_VAL = 6;
  public static final String DA_ROOT_DIR_STR = "DA_ROOT_DIR";
  public static final FilePathPlaceholder DA_ROOT_DIR = 
    new FilePathPlaceholder(DA_ROOT_DIR_VAL);
  
  /** The number of available placeholders. */
  public static final int NUM_FILE_PATH_PLACEHOLDERS = 6;

  /**
   * A new placeholder needs an entry in all three maps below. Without one, getInstance rejects it
   * and getPlaceholderString produces "%null%".
   */
  private static HashMap<String, FilePathPlaceholder> strObjMap = 
      new HashMap<String, FilePathPlaceholder>(NUM_FILE_PATH_PLACEHOLDERS);
  private static HashMap<Integer, FilePathPlaceholder> valObjMap = 
      new HashMap<Integer, FilePathPlaceholder>(NUM_FILE_PATH_PLACEHOLDERS);
  private static HashMap<Integer, String> valStrMap = 
      new HashMap<Integer, String>(NUM_FILE_PATH_PLACEHOLDERS);

  static {
    // map the place holder String name to the place holder object
    strObjMap.put(INSTALL_DIR_STR, INSTALL_DIR);
    strObjMap.put(CS_ROOT_DIR_STR, CS_ROOT_DIR);
    strObjMap.put(CA_ROOT_DIR_STR, CA_ROOT_DIR);
    strObjMap.put(CMS_ROOT_DIR_STR, CMS_ROOT_DIR);
    strObjMap.put(AS_ROOT_DIR_STR, AS_ROOT_DIR);
    strObjMap.put(DA_ROOT_DIR_STR, DA_ROOT_DIR);
   
    // map the place holder int value to the place holder object
    valObjMap.put(INSTALL_DIR_VAL, INSTALL_DIR);
    valObjMap.put(CS_ROOT_DIR_VAL, CS_ROOT_DIR);
    valObjMap.put(CA_ROOT_DIR_VAL, CA_ROOT_DIR);
    valObjMap.put(CMS_ROOT_DIR_VAL, CMS_ROOT_DIR);
    valObjMap.put(AS_ROOT_DIR_VAL, AS_ROOT_DIR);
    valObjMap.put(DA_ROOT_DIR_VAL, DA_ROOT_DIR);
    
    // map the place holder int value to the place holder String name
    valStrMap.put(INSTALL_DIR_VAL, INSTALL_DIR_STR);
    valStrMap.put(CS_ROOT_DIR_VAL, CS_ROOT_DIR_STR);
    valStrMap.put(CA_ROOT_DIR_VAL, CA_ROOT_DIR_STR);
    valStrMap.put(CMS_ROOT_DIR_VAL, CMS_ROOT_DIR_STR);
    valStrMap.put(AS_ROOT_DIR_VAL, AS_ROOT_DIR_STR);
    valStrMap.put(DA_ROOT_DIR_VAL, DA_ROOT_DIR_STR);
  }

  /**
   * The constructor is private, so only the constants above exist. This lets readResolve and ==
   * comparisons rely on identity.
   */
  private FilePathPlaceholder(int val) {
    super(val);
  }

  @Override
  public Object readResolve() throws ObjectStreamException {
    // This swaps a deserialised copy for the shared constant. An unknown value throws from
    // getInstance.
    return getInstance(this.getValue());
  }

  @Override
  public String toString() {
    return valStrMap.get(new Integer(this.getValue()));
  }
  
  /**
   * Returns the placeholder name enclosed in placeholder delimiters.
   */
  public String getPlaceholderString() {
    // For example, CS_ROOT_DIR yields "%CS_ROOT_DIR%". These tokens are the keys of the
    // processor's handler map, so changing the format changes what is matched in paths.
    return PLACEHOLDER_DELIMITER + 
        valStrMap.get(new Integer(this.getValue())) + PLACEHOLDER_DELIMITER;
  }
  
  /**
   * Returns a placeholder object given a value or an id for a file path placeholder.
   *
   * @param val - the integer value for a placeholder.
   *
   * @return a placeholder object corresponding to the given value.
   * @exception com.garderen.util.VgnIllegalArgumentException if a placeholder 
   * object does not exist for the given value.
   */
  public static FilePathPlaceholder getInstance(int val)
      throws VgnIllegalArgumentException
      {
    // Values outside 1 to 6 find no entry and throw, with the value as the message argument.
    FilePathPlaceholder fpp = valObjMap.get(val);
    if (fpp == null) {
      MsgObject mo = VgnUtilMsg.getMsgObject("42",
                                             String.valueOf(val));
      throw new VgnIllegalArgumentException(mo);
    }
    return fpp;
  }

  /**
   * Returns a placeholder object given a String representation of the placeholder.
   *
   * @param val -- the String representation of a placeholder.
   *
   * @return a placeholder object corresponding to the given String.
   * @exception com.garderen.util.VgnIllegalArgumentException if a placeholder object 
   * does not exist for the given String.
   */
  public static FilePathPlaceholder getInstance(String val)
      throws VgnIllegalArgumentException {
    // Lookup is by bare name without delimiters, so "%DA_ROOT_DIR%" is rejected and "DA_ROOT_DIR"
    // is accepted.
    FilePathPlaceholder fpp = strObjMap.get(val);
    if (fpp == null) {
      MsgObject mo = VgnUtilMsg.getMsgObject("42",
                                             String.valueOf(val));
      throw new VgnIllegalArgumentException(mo);
    }
    return fpp;
  }

}
