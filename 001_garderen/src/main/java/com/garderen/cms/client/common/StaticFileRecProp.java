/*
 * Defines a closed set of 37 static-file record properties, each made up of an int code, a string
 * name and one shared instance built from that code. getInstance turns a code back into its
 * instance, toString turns an instance into its name, and readResolve routes deserialized copies
 * through getInstance so each code keeps one object. Codes run from 0 to 36 with no gaps. Any
 * other code makes getInstance and toString throw VgnIllegalArgumentException with message "42"
 * carrying the code.
 */
package com.garderen.cms.client.common;

import com.garderen.translate.ITranslatableConst;
import com.garderen.util.EnumObject;
import com.garderen.util.IObjectProp;
import com.garderen.util.MsgObject;
import com.garderen.util.VgnIllegalArgumentException;
import com.garderen.util.VgnUtilMsg;

import java.io.ObjectStreamException;

/**
 * The constructor is private, so the instances below are normally the only ones. Deserialization
 * can build a copy, but readResolve swaps it for the shared constant, which lets callers compare
 * properties with == as well as switch on getValue().
 */
public final class StaticFileRecProp
  extends EnumObject
  implements ITranslatableConst, IObjectProp
{
  /**
   * Each property is a triple of _VAL code, _STR name and instance. The code must match the
   * literal passed to the constructor and the case labels in getInstance and toString, and the
   * name must match toString's literal. For example, CREATION_TIME is code 0, "creationTime", new
   * StaticFileRecProp(0), case 0 in both switches.
   */
  public static final int CREATION_TIME_VAL = 0;
  public static final String CREATION_TIME_STR = "creationTime";
  /**
   * The constructor gets the literal 0, not CREATION_TIME_VAL, so renumbering a _VAL constant does
   * not change its instance; both values have to be edited together.
   */
  public static final StaticFileRecProp CREATION_TIME = new StaticFileRecProp(0);
  public static final int CREATOR_VAL = 1;
  public static final String CREATOR_STR = "creator";
  public static final StaticFileRecProp CREATOR = new StaticFileRecProp(1);
  public static final int LAST_MOD_COMMENT_VAL = 2;
  public static final String LAST_MOD_COMMENT_STR = "lastModComment";
  public static final StaticFileRecProp LAST_MOD_COMMENT = new StaticFileRecProp(2);
  public static final int HISTORY_LIST_VAL = 3;
  public static final String HISTORY_LIST_STR = "historyList";
  public static final StaticFileRecProp HISTORY_LIST = new StaticFileRecProp(3);
  public static final int LAST_MODIFIER_VAL = 4;
  public static final String LAST_MODIFIER_STR = "lastModifier";
  public static final StaticFileRecProp LAST_MODIFIER = new StaticFileRecProp(4);
  public static final int LAST_MOD_TIME_VAL = 5;
  public static final String LAST_MOD_TIME_STR = "lastModTime";
  public static final StaticFileRecProp LAST_MOD_TIME = new StaticFileRecProp(5);
  public static final int LOCK_COUNT_VAL = 6;
  public static final String LOCK_COUNT_STR = "lockCount";
  public static final StaticFileRecProp LOCK_COUNT = new StaticFileRecProp(6);
  public static final int LOCK_OWNER_VAL = 7;
  public static final String LOCK_OWNER_STR = "lockOwner";
  public static final StaticFileRecProp LOCK_OWNER = new StaticFileRecProp(7);
  public static final int LOCK_TIME_VAL = 8;
  public static final String LOCK_TIME_STR = "lockTime";
  public static final StaticFileRecProp LOCK_TIME = new StaticFileRecProp(8);
  public static final int MOD_COUNT_VAL = 9;
  public static final String MOD_COUNT_STR = "modCount";
  public static final StaticFileRecProp MOD_COUNT = new StaticFileRecProp(9);
  public static final int PUB_MOD_COUNT1_VAL = 10;
  public static final String PUB_MOD_COUNT1_STR = "pubModCount1";
  public static final StaticFileRecProp PUB_MOD_COUNT1 = new StaticFileRecProp(10);
  public static final int PUB_MOD_COUNT2_VAL = 11;
  public static final String PUB_MOD_COUNT2_STR = "pubModCount2";
  public static final StaticFileRecProp PUB_MOD_COUNT2 = new StaticFileRecProp(11);
  public static final int PUB_MOD_TIME_VAL = 12;
  public static final String PUB_MOD_TIME_STR = "pubModTime";
  public static final StaticFileRecProp PUB_MOD_TIME = new StaticFileRecProp(12);
  public static final int NAME_VAL = 13;
  public static final String NAME_STR = "name";
  public static final StaticFileRecProp NAME = new StaticFileRecProp(13);
  public static final int NOTE_LIST_VAL = 14;
  public static final String NOTE_LIST_STR = "noteList";
  public static final StaticFileRecProp NOTE_LIST = new StaticFileRecProp(14);
  public static final int ID_VAL = 15;
  public static final String ID_STR = "id";
  public static final StaticFileRecProp ID = new StaticFileRecProp(15);
  public static final int OBJECT_TYPE_VAL = 16;
  public static final String OBJECT_TYPE_STR = "objectType";
  public static final StaticFileRecProp OBJECT_TYPE = new StaticFileRecProp(16);
  public static final int DEPLOYMENT_TYPE_VAL = 17;
  public static final String DEPLOYMENT_TYPE_STR = "deploymentType";
  public static final StaticFileRecProp DEPLOYMENT_TYPE = new StaticFileRecProp(17);
  public static final int SNAPSHOT_LIST_VAL = 18;
  public static final String SNAPSHOT_LIST_STR = "snapshotList";
  public static final StaticFileRecProp SNAPSHOT_LIST = new StaticFileRecProp(18);
  public static final int DEPLOYMENT_GROUP_LIST_VAL = 19;
  public static final String DEPLOYMENT_GROUP_LIST_STR = "deploymentGroupList";
  public static final StaticFileRecProp DEPLOYMENT_GROUP_LIST = new StaticFileRecProp(19);
  public static final int ACL_VAL = 20;
  public static final String ACL_STR = "acl";
  public static final StaticFileRecProp ACL = new StaticFileRecProp(20);
  public static final int ASSOCIATION_LIST_VAL = 21;
  public static final String ASSOCIATION_LIST_STR = "associationList";
  public static final StaticFileRecProp ASSOCIATION_LIST = new StaticFileRecProp(21);
  public static final int AUTO_CHANGE_HISTORY_TRACKING_VAL = 22;
  public static final String AUTO_CHANGE_HISTORY_TRACKING_STR = "autoChangeHistoryTracking";
  public static final StaticFileRecProp AUTO_CHANGE_HISTORY_TRACKING = new StaticFileRecProp(22);
  public static final int HIDDEN_COMPUTED_REFERENCE_LIST_VAL = 23;
  public static final String HIDDEN_COMPUTED_REFERENCE_LIST_STR = "hiddenComputedReferenceList";
  public static final StaticFileRecProp HIDDEN_COMPUTED_REFERENCE_LIST = new StaticFileRecProp(23);
  public static final int COMPUTED_REFERENCE_LIST_VAL = 24;
  public static final String COMPUTED_REFERENCE_LIST_STR = "computedReferenceList";
  public static final StaticFileRecProp COMPUTED_REFERENCE_LIST = new StaticFileRecProp(24);
  public static final int ADHOC_REFERENCE_LIST_VAL = 25;
  public static final String ADHOC_REFERENCE_LIST_STR = "adhocReferenceList";
  public static final StaticFileRecProp ADHOC_REFERENCE_LIST = new StaticFileRecProp(25);
  public static final int LOCALE_ID_VAL = 26;
  public static final String LOCALE_ID_STR = "localeId";
  public static final StaticFileRecProp LOCALE_ID = new StaticFileRecProp(26);
  public static final int TRANSLATION_GROUP_ID_VAL = 27;
  public static final String TRANSLATION_GROUP_ID_STR = "translationGroupId";
  public static final StaticFileRecProp TRANSLATION_GROUP_ID = new StaticFileRecProp(27);
  public static final int PARENT_PROJECT_ID_VAL = 28;
  public static final String PARENT_PROJECT_ID_STR = "parentProjectId";
  public static final StaticFileRecProp PARENT_PROJECT_ID = new StaticFileRecProp(28);
  public static final int PROJECT_PATH_VAL = 29;
  public static final String PROJECT_PATH_STR = "projectPath";
  public static final StaticFileRecProp PROJECT_PATH = new StaticFileRecProp(29);
  public static final int KEY_VAL = 30;
  public static final String KEY_STR = "key";
  public static final StaticFileRecProp KEY = new StaticFileRecProp(30);
  public static final int RECORD_SOURCE_ID_VAL = 31;
  public static final String RECORD_SOURCE_ID_STR = "recordSourceId";
  public static final StaticFileRecProp RECORD_SOURCE_ID = new StaticFileRecProp(31);
  public static final int XML_FILE_ID_VAL = 32;
  public static final String XML_FILE_ID_STR = "xmlFileId";
  public static final StaticFileRecProp XML_FILE_ID = new StaticFileRecProp(32);
  public static final int PLACEMENT_PATH_VAL = 33;
  public static final String PLACEMENT_PATH_STR = "placementPath";
  public static final StaticFileRecProp PLACEMENT_PATH = new StaticFileRecProp(33);
  public static final int FILE_SOURCE_ID_VAL = 34;
  public static final String FILE_SOURCE_ID_STR = "fileSourceId";
  public static final StaticFileRecProp FILE_SOURCE_ID = new StaticFileRecProp(34);
  public static final int FILE_MOD_TIME_VAL = 35;
  public static final String FILE_MOD_TIME_STR = "fileModTime";
  public static final StaticFileRecProp FILE_MOD_TIME = new StaticFileRecProp(35);
  public static final int FILE_SIZE_VAL = 36;
  public static final String FILE_SIZE_STR = "fileSize";
  public static final StaticFileRecProp FILE_SIZE = new StaticFileRecProp(36);
  /**
   * MIN_VAL and MAX_VAL bound the codes getInstance accepts. Because the range is unbroken, a loop
   * from MIN_VAL to MAX_VAL through getInstance reaches each of the 37 constants once without
   * throwing.
   */
  public static final int MIN_VAL = 0;
  public static final int MAX_VAL = 36;
  /**
   * Equals MAX_VAL - MIN_VAL + 1, which is 36 - 0 + 1 = 37. Adding a property at code 37 means
   * raising MAX_VAL, this count, the literal in getPropCount and both switch statements.
   */
  protected static final int PROP_COUNT = 37;
  
  /**
   * Returns the literal 37 rather than reading PROP_COUNT, so the two values only agree while they
   * are edited together.
   */
  public static int getPropCount()
  {
    return 37;
  }
  
  /**
   * Stores the code in EnumObject, and getValue() reads it back. getInstance, toString and
   * readResolve all depend on that stored code.
   */
  private StaticFileRecProp(int val)
  {
    super(val);
  }
  
  /**
   * Java serialization calls this after reading an object and uses its return value in place of
   * the freshly read copy. Mapping the stored code through getInstance returns the shared
   * constant, so == tests against CREATION_TIME and the others still hold for deserialized values.
   * A stored code outside 0..36 makes getInstance throw instead of returning.
   */
  public Object readResolve()
    throws ObjectStreamException
  {
    return getInstance(getValue());
  }
  
  /**
   * Maps a code to its shared instance. For example, getInstance(13) returns NAME, whose
   * toString() is "name", and getInstance(36) returns FILE_SIZE. Codes such as -1 or 37 match no
   * case and fall through to the exception below, so getInstance never returns null.
   */
  public static StaticFileRecProp getInstance(int val)
    throws VgnIllegalArgumentException
  {
    switch (val)
    {
    case 0: 
      return CREATION_TIME;
    case 1: 
      return CREATOR;
    case 2: 
      return LAST_MOD_COMMENT;
    case 3: 
      return HISTORY_LIST;
    case 4: 
      return LAST_MODIFIER;
    case 5: 
      return LAST_MOD_TIME;
    case 6: 
      return LOCK_COUNT;
    case 7: 
      return LOCK_OWNER;
    case 8: 
      return LOCK_TIME;
    case 9: 
      return MOD_COUNT;
    case 10: 
      return PUB_MOD_COUNT1;
    case 11: 
      return PUB_MOD_COUNT2;
    case 12: 
      return PUB_MOD_TIME;
    case 13: 
      return NAME;
    case 14: 
      return NOTE_LIST;
    case 15: 
      return ID;
    case 16: 
      return OBJECT_TYPE;
    case 17: 
      return DEPLOYMENT_TYPE;
    case 18: 
      return SNAPSHOT_LIST;
    case 19: 
      return DEPLOYMENT_GROUP_LIST;
    case 20: 
      return ACL;
    case 21: 
      return ASSOCIATION_LIST;
    case 22: 
      return AUTO_CHANGE_HISTORY_TRACKING;
    case 23: 
      return HIDDEN_COMPUTED_REFERENCE_LIST;
    case 24: 
      return COMPUTED_REFERENCE_LIST;
    case 25: 
      return ADHOC_REFERENCE_LIST;
    case 26: 
      return LOCALE_ID;
    case 27: 
      return TRANSLATION_GROUP_ID;
    case 28: 
      return PARENT_PROJECT_ID;
    case 29: 
      return PROJECT_PATH;
    case 30: 
      return KEY;
    case 31: 
      return RECORD_SOURCE_ID;
    case 32: 
      return XML_FILE_ID;
    case 33: 
      return PLACEMENT_PATH;
    case 34: 
      return FILE_SOURCE_ID;
    case 35: 
      return FILE_MOD_TIME;
    case 36: 
      return FILE_SIZE;
    }
    // Builds the error message from key "42" and the rejected code as text, for example "37", then
    // throws it wrapped in VgnIllegalArgumentException.
    MsgObject mo = VgnUtilMsg.getMsgObject("42", String.valueOf(val));
    throw new VgnIllegalArgumentException(mo);
  }
  
  /**
   * Gives the same text as the matching _STR constant by switching on the stored code. For
   * example, LOCK_OWNER holds 7 and returns "lockOwner". The name is worked out again from the
   * code on each call, not stored in a field.
   */
  public String toString()
  {
    switch (getValue())
    {
    case 0: 
      return "creationTime";
    case 1: 
      return "creator";
    case 2: 
      return "lastModComment";
    case 3: 
      return "historyList";
    case 4: 
      return "lastModifier";
    case 5: 
      return "lastModTime";
    case 6: 
      return "lockCount";
    case 7: 
      return "lockOwner";
    case 8: 
      return "lockTime";
    case 9: 
      return "modCount";
    case 10: 
      return "pubModCount1";
    case 11: 
      return "pubModCount2";
    case 12: 
      return "pubModTime";
    case 13: 
      return "name";
    case 14: 
      return "noteList";
    case 15: 
      return "id";
    case 16: 
      return "objectType";
    case 17: 
      return "deploymentType";
    case 18: 
      return "snapshotList";
    case 19: 
      return "deploymentGroupList";
    case 20: 
      return "acl";
    case 21: 
      return "associationList";
    case 22: 
      return "autoChangeHistoryTracking";
    case 23: 
      return "hiddenComputedReferenceList";
    case 24: 
      return "computedReferenceList";
    case 25: 
      return "adhocReferenceList";
    case 26: 
      return "localeId";
    case 27: 
      return "translationGroupId";
    case 28: 
      return "parentProjectId";
    case 29: 
      return "projectPath";
    case 30: 
      return "key";
    case 31: 
      return "recordSourceId";
    case 32: 
      return "xmlFileId";
    case 33: 
      return "placementPath";
    case 34: 
      return "fileSourceId";
    case 35: 
      return "fileModTime";
    case 36: 
      return "fileSize";
    }
    // Reached only when the stored code lies outside 0..36; it reports the code through the same
    // message key as getInstance.
    MsgObject mo = VgnUtilMsg.getMsgObject("42", String.valueOf(getValue()));
    throw new VgnIllegalArgumentException(mo);
  }
}
