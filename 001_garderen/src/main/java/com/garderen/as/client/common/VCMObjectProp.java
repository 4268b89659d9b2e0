/*
 * Defines a fixed set of fourteen content-management object properties as singleton instances,
 * each carrying an int code and a string name. Static lookup maps link codes, names and instances.
 * The static initializer fills the maps once every constant exists, so getInstance by code or name
 * and toString all read the same tables. readResolve swaps each deserialized copy for the
 * registered constant, so callers can compare properties with ==.
 */
package com.garderen.as.client.common;

import com.garderen.translate.ITranslatableConst;
import com.garderen.util.EnumObject;
import com.garderen.util.IObjectProp;

import java.io.ObjectStreamException;
import java.util.HashMap;

/**
 *
 * Enum for property filtering during property searches.
 */
public class VCMObjectProp extends EnumObject implements IObjectProp, ITranslatableConst
{
  /**
   * Names returned by toString and accepted by getInstance(String); lookup is an exact,
   * case-sensitive HashMap match, so "name" does not find NAME.
   */
  public static final String CONTENT_MGMT_ID_STR = "ContentMgmtId";
  public static final String CONTENT_MGMT_IDS_STR = "ContentMgmtIds";
  public static final String NAME_STR = "Name";
  public static final String ACL_STR = "Acl";
  public static final String CREATOR_STR = "Creator";
  public static final String CREATION_TIME_STR = "CreationTime";
  public static final String LAST_MODIFIER_STR = "LastModifier";
  public static final String LAST_MOD_TIME_STR = "LastModTime";
  public static final String LAST_MOD_COMMENT_STR = "LastModComment";
  public static final String LOCK_COUNT_STR = "LockCount";
  public static final String LOCK_OWNER_STR = "LockOwner";
  public static final String LOCK_TIME_STR = "LockTime";
  public static final String PARENT_PROJECT_PATH_STR = "ParentProjectPath";
  public static final String PARENT_PROJECT_ID_STR = "ParentProjectId";

  /**
   * Codes run 1 through 14 with no gaps or repeats; each is a key in valObjMap and valStrMap, so a
   * repeated code would let a later put overwrite an earlier entry and hide a constant from
   * lookup.
   */
  public static final int CONTENT_MGMT_ID_VAL = 1;
  public static final int CONTENT_MGMT_IDS_VAL = 2;
  public static final int NAME_VAL = 3;
  public static final int ACL_VAL = 4;
  public static final int CREATOR_VAL = 5;
  public static final int CREATION_TIME_VAL = 6;
  public static final int LAST_MODIFIER_VAL = 7;
  public static final int LAST_MOD_TIME_VAL = 8;
  public static final int LAST_MOD_COMMENT_VAL = 9;
  public static final int LOCK_COUNT_VAL = 10;
  public static final int LOCK_OWNER_VAL = 11;
  public static final int LOCK_TIME_VAL = 12;
  public static final int PARENT_PROJECT_PATH_VAL = 13;
  public static final int PARENT_PROJECT_ID_VAL = 14;

  /**
   * Matches the number of constants and serves only as the maps' initial capacity; a new property
   * needs its own _STR, _VAL, instance and three map entries, plus a bump here.
   */
  public static final int PROP_COUNT = 14;
  /**
   * These constants are created before the maps below; that order works because the constructor
   * only hands the code to EnumObject and never reads a map.
   */
  public static final VCMObjectProp CONTENT_MGMT_ID = new VCMObjectProp(CONTENT_MGMT_ID_VAL);
  public static final VCMObjectProp CONTENT_MGMT_IDS = new VCMObjectProp(CONTENT_MGMT_IDS_VAL);
  public static final VCMObjectProp NAME = new VCMObjectProp(NAME_VAL);
  public static final VCMObjectProp ACL = new VCMObjectProp(ACL_VAL);
  public static final VCMObjectProp CREATOR = new VCMObjectProp(CREATOR_VAL);
  public static final VCMObjectProp CREATION_TIME = new VCMObjectProp(CREATION_TIME_VAL);
  public static final VCMObjectProp LAST_MODIFIER = new VCMObjectProp(LAST_MODIFIER_VAL);
  public static final VCMObjectProp LAST_MOD_TIME = new VCMObjectProp(LAST_MOD_TIME_VAL);
  public static final VCMObjectProp LAST_MOD_COMMENT = new VCMObjectProp(LAST_MOD_COMMENT_VAL);
  public static final VCMObjectProp LOCK_COUNT = new VCMObjectProp(LOCK_COUNT_VAL);
  public static final VCMObjectProp LOCK_OWNER = new VCMObjectProp(LOCK_OWNER_VAL);
  public static final VCMObjectProp LOCK_TIME = new VCMObjectProp(LOCK_TIME_VAL);
  public static final VCMObjectProp PARENT_PROJECT_PATH = new VCMObjectProp(PARENT_PROJECT_PATH_VAL);
  public static final VCMObjectProp PARENT_PROJECT_ID = new VCMObjectProp(PARENT_PROJECT_ID_VAL);

  /**
   * Three static tables filled once in the static block: name to instance, code to instance, code
   * to name; nothing in the class writes them afterwards.
   */
  private static HashMap<String, VCMObjectProp> strObjMap = new HashMap<String, VCMObjectProp>(PROP_COUNT);
  private static HashMap<Integer, VCMObjectProp> valObjMap = new HashMap<Integer, VCMObjectProp>(PROP_COUNT);
  private static HashMap<Integer, String> valStrMap = new HashMap<Integer, String>(PROP_COUNT);

  /**
   * Runs after every field above in textual order, so the constants and maps are all non-null
   * here; placed above the map declarations it would throw NullPointerException.
   */
  static
  {
    strObjMap.put(CONTENT_MGMT_ID_STR, CONTENT_MGMT_ID);
    strObjMap.put(CONTENT_MGMT_IDS_STR, CONTENT_MGMT_IDS);
    strObjMap.put(NAME_STR, NAME);
    strObjMap.put(ACL_STR, ACL);
    strObjMap.put(CREATOR_STR, CREATOR);
    strObjMap.put(CREATION_TIME_STR, CREATION_TIME);
    strObjMap.put(LAST_MODIFIER_STR, LAST_MODIFIER);
    strObjMap.put(LAST_MOD_TIME_STR, LAST_MOD_TIME);
    strObjMap.put(LAST_MOD_COMMENT_STR, LAST_MOD_COMMENT);
    strObjMap.put(LOCK_COUNT_STR, LOCK_COUNT);
    strObjMap.put(LOCK_OWNER_STR, LOCK_OWNER);
    strObjMap.put(LOCK_TIME_STR, LOCK_TIME);
    strObjMap.put(PARENT_PROJECT_PATH_STR, PARENT_PROJECT_PATH);
    strObjMap.put(PARENT_PROJECT_ID_STR, PARENT_PROJECT_ID);

    valObjMap.put(new Integer(CONTENT_MGMT_ID_VAL), CONTENT_MGMT_ID);
    valObjMap.put(new Integer(CONTENT_MGMT_IDS_VAL), CONTENT_MGMT_IDS);
    valObjMap.put(new Integer(NAME_VAL), NAME);
    valObjMap.put(new Integer(ACL_VAL), ACL);
    valObjMap.put(new Integer(CREATOR_VAL), CREATOR);
    valObjMap.put(new Integer(CREATION_TIME_VAL), CREATION_TIME);
    valObjMap.put(new Integer(LAST_MODIFIER_VAL), LAST_MODIFIER);
    valObjMap.put(new Integer(LAST_MOD_TIME_VAL), LAST_MOD_TIME);
    valObjMap.put(new Integer(LAST_MOD_COMMENT_VAL), LAST_MOD_COMMENT);
    valObjMap.put(new Integer(LOCK_COUNT_VAL), LOCK_COUNT);
    valObjMap.put(new Integer(LOCK_OWNER_VAL), LOCK_OWNER);
    valObjMap.put(new Integer(LOCK_TIME_VAL), LOCK_TIME);
    valObjMap.put(new Integer(PARENT_PROJECT_PATH_VAL), PARENT_PROJECT_PATH);
    valObjMap.put(new Integer(PARENT_PROJECT_ID_VAL), PARENT_PROJECT_ID);

    valStrMap.put(new Integer(CONTENT_MGMT_ID_VAL), CONTENT_MGMT_ID_STR);
    valStrMap.put(new Integer(CONTENT_MGMT_IDS_VAL), CONTENT_MGMT_IDS_STR);
    valStrMap.put(new Integer(NAME_VAL), NAME_STR);
    valStrMap.put(new Integer(ACL_VAL), ACL_STR);
    valStrMap.put(new Integer(CREATOR_VAL), CREATOR_STR);
    valStrMap.put(new Integer(CREATION_TIME_VAL), CREATION_TIME_STR);
    valStrMap.put(new Integer(LAST_MODIFIER_VAL), LAST_MODIFIER_STR);
    valStrMap.put(new Integer(LAST_MOD_TIME_VAL), LAST_MOD_TIME_STR);
    valStrMap.put(new Integer(LAST_MOD_COMMENT_VAL), LAST_MOD_COMMENT_STR);
    valStrMap.put(new Integer(LOCK_COUNT_VAL), LOCK_COUNT_STR);
    valStrMap.put(new Integer(LOCK_OWNER_VAL), LOCK_OWNER_STR);
    valStrMap.put(new Integer(LOCK_TIME_VAL), LOCK_TIME_STR);
    valStrMap.put(new Integer(PARENT_PROJECT_PATH_VAL), PARENT_PROJECT_PATH_STR);
    valStrMap.put(new Integer(PARENT_PROJECT_ID_VAL), PARENT_PROJECT_ID_STR);
  }

  /**
   * Protected, so only this class and subclasses can create values; an instance built with an
   * unregistered code has no map entries and its toString returns null.
   */
  protected VCMObjectProp(int v)
  {
    super(v);
  }

  public int getValue()
  {
    return super.getValue();
  }

  /**
   * Returns the registered constant for a code, e.g. 11 gives LOCK_OWNER; 0, negatives and
   * anything above 14 give null.
   */
  public static VCMObjectProp getInstance(int v)
  {
    return valObjMap.get(new Integer(v));
  }
  
  /**
   * Looks up by exact name, e.g. "LockOwner" gives LOCK_OWNER; unknown or null names return null.
   */
  public static VCMObjectProp getInstance(String v)
  {
    return strObjMap.get(v);
  }


  /**
   * Maps the code back through valStrMap, e.g. LAST_MOD_TIME (8) yields "LastModTime".
   */
  public String toString()
  {
    return valStrMap.get(new Integer(getValue()));
  }

  /**
   * Replaces a deserialized copy with the constant of the same code so identity checks keep
   * working; a stream carrying a code outside 1 to 14 resolves to null.
   */
  public Object readResolve() throws ObjectStreamException
  {
    return getInstance(getValue());
  }
}
