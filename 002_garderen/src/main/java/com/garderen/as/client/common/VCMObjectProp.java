/*
 * Defines thirteen typed constants naming the properties of a VCM object, each built on EnumObject
 * with an integer value from 1 to 13. Three static maps link the string name, the integer value
 * and the shared instance. Callers go from a name or a number to the constant with getInstance,
 * and back to the name with toString. readResolve sends deserialized copies through the same map,
 * so each property stays a single instance.
 */
package com.garderen.as.client.common;

import com.garderen.translate.ITranslatableConst;
import com.garderen.util.EnumObject;
import com.garderen.util.IObjectProp;

import java.io.ObjectStreamException;
import java.util.HashMap;

public class VCMObjectProp extends EnumObject implements IObjectProp, ITranslatableConst
{
  /**
   * String names of the properties. The static block repeats these literals instead of referring
   * to the constants, so each name here must match its key in strObjMap and its text in valStrMap.
   */
  public static final String CONTENT_MGMT_ID_STR = "ContentMgmtId";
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
   * Integer codes passed to the constructor. getInstance(int) and toString look them up as boxed
   * Integer keys, so a code with no entry in the static block resolves to null.
   */
  public static final int CONTENT_MGMT_ID_VAL = 1;
  public static final int NAME_VAL = 2;
  public static final int ACL_VAL = 3;
  public static final int CREATOR_VAL = 4;
  public static final int CREATION_TIME_VAL = 5;
  public static final int LAST_MODIFIER_VAL = 6;
  public static final int LAST_MOD_TIME_VAL = 7;
  public static final int LAST_MOD_COMMENT_VAL = 8;
  public static final int LOCK_COUNT_VAL = 9;
  public static final int LOCK_OWNER_VAL = 10;
  public static final int LOCK_TIME_VAL = 11;
  public static final int PARENT_PROJECT_PATH_VAL = 12;
  public static final int PARENT_PROJECT_ID_VAL = 13;
  /**
   * Equals both the number of constants and the highest code. Adding a property means adding its
   * name, code, instance and three map entries, and raising this count.
   */
  public static final int PROP_COUNT = 13;
  public static final VCMObjectProp CONTENT_MGMT_ID = new VCMObjectProp(1);
  public static final VCMObjectProp NAME = new VCMObjectProp(2);
  public static final VCMObjectProp ACL = new VCMObjectProp(3);
  public static final VCMObjectProp CREATOR = new VCMObjectProp(4);
  public static final VCMObjectProp CREATION_TIME = new VCMObjectProp(5);
  public static final VCMObjectProp LAST_MODIFIER = new VCMObjectProp(6);
  public static final VCMObjectProp LAST_MOD_TIME = new VCMObjectProp(7);
  public static final VCMObjectProp LAST_MOD_COMMENT = new VCMObjectProp(8);
  public static final VCMObjectProp LOCK_COUNT = new VCMObjectProp(9);
  public static final VCMObjectProp LOCK_OWNER = new VCMObjectProp(10);
  public static final VCMObjectProp LOCK_TIME = new VCMObjectProp(11);
  public static final VCMObjectProp PARENT_PROJECT_PATH = new VCMObjectProp(12);
  public static final VCMObjectProp PARENT_PROJECT_ID = new VCMObjectProp(13);
  /**
   * These maps are declared after the constants, so they are created only once every instance
   * above has been constructed. The static block that fills them runs last during class
   * initialization.
   */
  private static HashMap strObjMap = new HashMap(13);
  private static HashMap valObjMap = new HashMap(13);
  private static HashMap valStrMap = new HashMap(13);

  /**
   * Not public, so code outside the package and its subclasses reaches instances through the
   * constants or getInstance.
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
   * Returns null for any value with no entry, such as 0 or 14, because HashMap.get finds nothing.
   */
  public static VCMObjectProp getInstance(int v)
  {
    return (VCMObjectProp)valObjMap.get(new Integer(v));
  }

  /**
   * Lookup is case-sensitive: "Name" finds NAME, but "name" returns null.
   */
  public static VCMObjectProp getInstance(String str)
  {
    return (VCMObjectProp)strObjMap.get(str);
  }

  public String toString()
  {
    return (String)valStrMap.get(new Integer(getValue()));
  }

  /**
   * Deserialization otherwise yields a new object with the same value. Swapping in the instance
   * from valObjMap keeps identity checks such as prop == NAME true after a round trip.
   */
  public Object readResolve()
    throws ObjectStreamException
  {
    return getInstance(getValue());
  }

  static
  {
    strObjMap.put("ContentMgmtId", CONTENT_MGMT_ID);
    strObjMap.put("Name", NAME);
    strObjMap.put("Acl", ACL);
    strObjMap.put("Creator", CREATOR);
    strObjMap.put("CreationTime", CREATION_TIME);
    strObjMap.put("LastModifier", LAST_MODIFIER);
    strObjMap.put("LastModTime", LAST_MOD_TIME);
    strObjMap.put("LastModComment", LAST_MOD_COMMENT);
    strObjMap.put("LockCount", LOCK_COUNT);
    strObjMap.put("LockOwner", LOCK_OWNER);
    strObjMap.put("LockTime", LOCK_TIME);
    strObjMap.put("ParentProjectPath", PARENT_PROJECT_PATH);
    strObjMap.put("ParentProjectId", PARENT_PROJECT_ID);
    valObjMap.put(new Integer(1), CONTENT_MGMT_ID);
    valObjMap.put(new Integer(2), NAME);
    valObjMap.put(new Integer(3), ACL);
    valObjMap.put(new Integer(4), CREATOR);
    valObjMap.put(new Integer(5), CREATION_TIME);
    valObjMap.put(new Integer(6), LAST_MODIFIER);
    valObjMap.put(new Integer(7), LAST_MOD_TIME);
    valObjMap.put(new Integer(8), LAST_MOD_COMMENT);
    valObjMap.put(new Integer(9), LOCK_COUNT);
    valObjMap.put(new Integer(10), LOCK_OWNER);
    valObjMap.put(new Integer(11), LOCK_TIME);
    valObjMap.put(new Integer(12), PARENT_PROJECT_PATH);
    valObjMap.put(new Integer(13), PARENT_PROJECT_ID);
    valStrMap.put(new Integer(1), "ContentMgmtId");
    valStrMap.put(new Integer(2), "Name");
    valStrMap.put(new Integer(3), "Acl");
    valStrMap.put(new Integer(4), "Creator");
    valStrMap.put(new Integer(5), "CreationTime");
    valStrMap.put(new Integer(6), "LastModifier");
    valStrMap.put(new Integer(7), "LastModTime");
    valStrMap.put(new Integer(8), "LastModComment");
    valStrMap.put(new Integer(9), "LockCount");
    valStrMap.put(new Integer(10), "LockOwner");
    valStrMap.put(new Integer(11), "LockTime");
    valStrMap.put(new Integer(12), "ParentProjectPath");
    valStrMap.put(new Integer(13), "ParentProjectId");
  }
}
