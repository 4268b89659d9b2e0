/*
 * Defines a closed set of 36 property constants for a static file, each built from an int code (0
 * to 35), a name string and one shared instance of the class. getInstance turns an int code into
 * its shared instance, and toString turns an instance's code back into its name. readResolve sends
 * deserialized copies through getInstance, so each code keeps a single instance and `==`
 * comparison stays valid after serialization. Both switches throw VgnIllegalArgumentException for
 * a code they do not list. Adding a property means a new code/name/instance trio, a case in both
 * switches, and updates to MAX_VAL and PROP_COUNT.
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
 * The class is final and its only constructor is private, so the static fields below are its only
 * instances. The int code is held by EnumObject and read back through getValue().
 */
public final class StaticFileProp extends EnumObject implements ITranslatableConst, IObjectProp
{
  /**
   * The codes run 0 to 35 with no gaps. That is why MIN_VAL and MAX_VAL bound every constant, and
   * why PROP_COUNT equals 35 - 0 + 1 = 36.
   */
  public static final int CREATION_TIME_VAL = 0;

  /**
   * Each name string is what toString returns for the matching constant; for example,
   * CREATION_TIME.toString() gives "creationTime".
   */
  public static final String CREATION_TIME_STR = "creationTime";

  /**
   * Each instance is created once, during class initialization. getInstance(0) returns this same
   * object rather than a new one, so callers may compare properties by reference.
   */
  public static final StaticFileProp CREATION_TIME = new StaticFileProp(StaticFileProp.CREATION_TIME_VAL);

  public static final int CREATOR_VAL = 1;

  public static final String CREATOR_STR = "creator";

  public static final StaticFileProp CREATOR = new StaticFileProp(StaticFileProp.CREATOR_VAL);

  public static final int LAST_MOD_COMMENT_VAL = 2;

  public static final String LAST_MOD_COMMENT_STR = "lastModComment";

  public static final StaticFileProp LAST_MOD_COMMENT = new StaticFileProp(StaticFileProp.LAST_MOD_COMMENT_VAL);

  public static final int HISTORY_LIST_VAL = 3;

  public static final String HISTORY_LIST_STR = "historyList";

  public static final StaticFileProp HISTORY_LIST = new StaticFileProp(StaticFileProp.HISTORY_LIST_VAL);

  public static final int LAST_MODIFIER_VAL = 4;

  public static final String LAST_MODIFIER_STR = "lastModifier";

  public static final StaticFileProp LAST_MODIFIER = new StaticFileProp(StaticFileProp.LAST_MODIFIER_VAL);

  public static final int LAST_MOD_TIME_VAL = 5;

  public static final String LAST_MOD_TIME_STR = "lastModTime";

  public static final StaticFileProp LAST_MOD_TIME = new StaticFileProp(StaticFileProp.LAST_MOD_TIME_VAL);

  public static final int LOCK_COUNT_VAL = 6;

  public static final String LOCK_COUNT_STR = "lockCount";

  public static final StaticFileProp LOCK_COUNT = new StaticFileProp(StaticFileProp.LOCK_COUNT_VAL);

  public static final int LOCK_OWNER_VAL = 7;

  public static final String LOCK_OWNER_STR = "lockOwner";

  public static final StaticFileProp LOCK_OWNER = new StaticFileProp(StaticFileProp.LOCK_OWNER_VAL);

  public static final int LOCK_TIME_VAL = 8;

  public static final String LOCK_TIME_STR = "lockTime";

  public static final StaticFileProp LOCK_TIME = new StaticFileProp(StaticFileProp.LOCK_TIME_VAL);

  public static final int MOD_COUNT_VAL = 9;

  public static final String MOD_COUNT_STR = "modCount";

  public static final StaticFileProp MOD_COUNT = new StaticFileProp(StaticFileProp.MOD_COUNT_VAL);

  /**
   * PUB_MOD_COUNT1 and PUB_MOD_COUNT2 are separate properties with codes 10 and 11; each has its
   * own case in both switches.
   */
  public static final int PUB_MOD_COUNT1_VAL = 10;

  public static final String PUB_MOD_COUNT1_STR = "pubModCount1";

  public static final StaticFileProp PUB_MOD_COUNT1 = new StaticFileProp(StaticFileProp.PUB_MOD_COUNT1_VAL);

  public static final int PUB_MOD_COUNT2_VAL = 11;

  public static final String PUB_MOD_COUNT2_STR = "pubModCount2";

  public static final StaticFileProp PUB_MOD_COUNT2 = new StaticFileProp(StaticFileProp.PUB_MOD_COUNT2_VAL);

  public static final int PUB_MOD_TIME_VAL = 12;

  public static final String PUB_MOD_TIME_STR = "pubModTime";

  public static final StaticFileProp PUB_MOD_TIME = new StaticFileProp(StaticFileProp.PUB_MOD_TIME_VAL);

  /**
   * NAME (13) and ID (15) sit in the middle of the range, not at its ends. Renumbering any
   * constant changes the int codes that callers and serialized streams already depend on.
   */
  public static final int NAME_VAL = 13;

  public static final String NAME_STR = "name";

  public static final StaticFileProp NAME = new StaticFileProp(StaticFileProp.NAME_VAL);

  public static final int NOTE_LIST_VAL = 14;

  public static final String NOTE_LIST_STR = "noteList";

  public static final StaticFileProp NOTE_LIST = new StaticFileProp(StaticFileProp.NOTE_LIST_VAL);

  public static final int ID_VAL = 15;

  public static final String ID_STR = "id";

  public static final StaticFileProp ID = new StaticFileProp(StaticFileProp.ID_VAL);

  public static final int OBJECT_TYPE_VAL = 16;

  public static final String OBJECT_TYPE_STR = "objectType";

  public static final StaticFileProp OBJECT_TYPE = new StaticFileProp(StaticFileProp.OBJECT_TYPE_VAL);

  public static final int DEPLOYMENT_TYPE_VAL = 17;

  public static final String DEPLOYMENT_TYPE_STR = "deploymentType";

  public static final StaticFileProp DEPLOYMENT_TYPE = new StaticFileProp(StaticFileProp.DEPLOYMENT_TYPE_VAL);

  public static final int SNAPSHOT_LIST_VAL = 18;

  public static final String SNAPSHOT_LIST_STR = "snapshotList";

  public static final StaticFileProp SNAPSHOT_LIST = new StaticFileProp(StaticFileProp.SNAPSHOT_LIST_VAL);

  public static final int DEPLOYMENT_GROUP_LIST_VAL = 19;

  public static final String DEPLOYMENT_GROUP_LIST_STR = "deploymentGroupList";

  public static final StaticFileProp DEPLOYMENT_GROUP_LIST = new StaticFileProp(StaticFileProp.DEPLOYMENT_GROUP_LIST_VAL);

  /**
   * ACL uses code 20; getInstance(20) returns this instance and ACL.toString() returns "acl".
   */
  public static final int ACL_VAL = 20;

  public static final String ACL_STR = "acl";

  public static final StaticFileProp ACL = new StaticFileProp(StaticFileProp.ACL_VAL);

  public static final int ASSOCIATION_LIST_VAL = 21;

  public static final String ASSOCIATION_LIST_STR = "associationList";

  public static final StaticFileProp ASSOCIATION_LIST = new StaticFileProp(StaticFileProp.ASSOCIATION_LIST_VAL);

  public static final int AUTO_CHANGE_HISTORY_TRACKING_VAL = 22;

  public static final String AUTO_CHANGE_HISTORY_TRACKING_STR = "autoChangeHistoryTracking";

  public static final StaticFileProp AUTO_CHANGE_HISTORY_TRACKING = new StaticFileProp(StaticFileProp.AUTO_CHANGE_HISTORY_TRACKING_VAL);

  public static final int HIDDEN_COMPUTED_REFERENCE_LIST_VAL = 23;

  public static final String HIDDEN_COMPUTED_REFERENCE_LIST_STR = "hiddenComputedReferenceList";

  public static final StaticFileProp HIDDEN_COMPUTED_REFERENCE_LIST = new StaticFileProp(StaticFileProp.HIDDEN_COMPUTED_REFERENCE_LIST_VAL);

  public static final int COMPUTED_REFERENCE_LIST_VAL = 24;

  public static final String COMPUTED_REFERENCE_LIST_STR = "computedReferenceList";

  public static final StaticFileProp COMPUTED_REFERENCE_LIST = new StaticFileProp(StaticFileProp.COMPUTED_REFERENCE_LIST_VAL);

  public static final int ADHOC_REFERENCE_LIST_VAL = 25;

  public static final String ADHOC_REFERENCE_LIST_STR = "adhocReferenceList";

  public static final StaticFileProp ADHOC_REFERENCE_LIST = new StaticFileProp(StaticFileProp.ADHOC_REFERENCE_LIST_VAL);

  public static final int LOCALE_ID_VAL = 26;

  public static final String LOCALE_ID_STR = "localeId";

  public static final StaticFileProp LOCALE_ID = new StaticFileProp(StaticFileProp.LOCALE_ID_VAL);

  public static final int TRANSLATION_GROUP_ID_VAL = 27;

  public static final String TRANSLATION_GROUP_ID_STR = "translationGroupId";

  public static final StaticFileProp TRANSLATION_GROUP_ID = new StaticFileProp(StaticFileProp.TRANSLATION_GROUP_ID_VAL);

  public static final int PARENT_PROJECT_ID_VAL = 28;

  public static final String PARENT_PROJECT_ID_STR = "parentProjectId";

  public static final StaticFileProp PARENT_PROJECT_ID = new StaticFileProp(StaticFileProp.PARENT_PROJECT_ID_VAL);

  public static final int PROJECT_PATH_VAL = 29;

  public static final String PROJECT_PATH_STR = "projectPath";

  public static final StaticFileProp PROJECT_PATH = new StaticFileProp(StaticFileProp.PROJECT_PATH_VAL);

  public static final int PLACEMENT_PATH_VAL = 30;

  public static final String PLACEMENT_PATH_STR = "placementPath";

  public static final StaticFileProp PLACEMENT_PATH = new StaticFileProp(StaticFileProp.PLACEMENT_PATH_VAL);

  public static final int FILE_SOURCE_ID_VAL = 31;

  public static final String FILE_SOURCE_ID_STR = "fileSourceId";

  public static final StaticFileProp FILE_SOURCE_ID = new StaticFileProp(StaticFileProp.FILE_SOURCE_ID_VAL);

  public static final int FILE_MOD_TIME_VAL = 32;

  public static final String FILE_MOD_TIME_STR = "fileModTime";

  public static final StaticFileProp FILE_MOD_TIME = new StaticFileProp(StaticFileProp.FILE_MOD_TIME_VAL);

  public static final int FILE_SIZE_VAL = 33;

  public static final String FILE_SIZE_STR = "fileSize";

  public static final StaticFileProp FILE_SIZE = new StaticFileProp(StaticFileProp.FILE_SIZE_VAL);

  /**
   * XML_FILE_ID (34) and RECORD_SOURCE_ID (35) are the two highest codes. StaticFileQuery treats
   * both as single-valued when it checks whether a property can hold several values.
   */
  public static final int XML_FILE_ID_VAL = 34;

  public static final String XML_FILE_ID_STR = "xmlFileId";

  public static final StaticFileProp XML_FILE_ID = new StaticFileProp(StaticFileProp.XML_FILE_ID_VAL);

  /**
   * RECORD_SOURCE_ID is the last code, and MAX_VAL is tied to it. A constant added after it needs
   * MAX_VAL pointed at the new code, or range checks based on MAX_VAL will leave it out.
   */
  public static final int RECORD_SOURCE_ID_VAL = 35;

  public static final String RECORD_SOURCE_ID_STR = "recordSourceId";

  public static final StaticFileProp RECORD_SOURCE_ID = new StaticFileProp(StaticFileProp.RECORD_SOURCE_ID_VAL);

  /**
   * Minimum value for this type-safe enumerated value.
   */
  public static final int MIN_VAL = StaticFileProp.CREATION_TIME_VAL;

  /**
   * Maximum value for this type-safe enumerated value.
   */
  public static final int MAX_VAL = StaticFileProp.RECORD_SOURCE_ID_VAL;

  /**
   * Number of property values of this enumeration.
   */
  protected static final int PROP_COUNT = 36;

  /*
   * =============================================== Public class methods.
   */

  /**
   * Returns the number of property values of this enumeration.
   */
  public static int getPropCount()
  {
    // The count is the fixed literal 36, not computed from MIN_VAL and MAX_VAL. It is correct only
    // while the codes stay contiguous from 0 and the literal is raised whenever a constant is
    // added.
    return PROP_COUNT;
  }

  // =============================================== Object methods.

  /**
   * Method resolves the readObject into a real object.
   * 
   * @return The resolved object.
   * 
   * @exception ObjectStreamException
   *              If an error occurs in the method.
   */
  public Object readResolve() throws ObjectStreamException
  {
    // Java serialization calls readResolve on the freshly read copy, and the object returned here
    // replaces it. Looking the code up through getInstance returns the existing shared constant.
    // If the stream holds a code outside 0 to 35, the exception thrown by getInstance propagates
    // out of deserialization.
    return StaticFileProp.getInstance(getValue());
  }

  // =============================================== Constructors.

  /**
   * Private constructor needed for class enumeration.
   */
  private StaticFileProp(int val)
  {
    // The int is passed to EnumObject, which stores it and returns it from getValue(). Being
    // private, the constructor runs only for the 36 static fields above.
    super(val);
  }

  /**
   * Returns the constant if the value is valid.
   * 
   * @param val
   *          The int value of the constant used for reference.
   * 
   * @return StaticFileProp
   * 
   * @exception VgnIllegalArgumentException
   *              If the value is invalid.
   */
  public static StaticFileProp getInstance(int val) throws VgnIllegalArgumentException
  {
    // The switch works on compile-time int constants, so each case is a direct match on the code.
    // For example, 20 returns ACL, 35 returns RECORD_SOURCE_ID, and 36 or -1 reach the default
    // branch.
    switch (val)
    {
      // The cases follow the code order 0 to 35. Every constant needs a case here, or getInstance
      // and readResolve will reject its code.
      case CREATION_TIME_VAL:
        return CREATION_TIME;

      case CREATOR_VAL:
        return CREATOR;

      case LAST_MOD_COMMENT_VAL:
        return LAST_MOD_COMMENT;

      case HISTORY_LIST_VAL:
        return HISTORY_LIST;

      case LAST_MODIFIER_VAL:
        return LAST_MODIFIER;

      case LAST_MOD_TIME_VAL:
        return LAST_MOD_TIME;

      case LOCK_COUNT_VAL:
        return LOCK_COUNT;

      case LOCK_OWNER_VAL:
        return LOCK_OWNER;

      case LOCK_TIME_VAL:
        return LOCK_TIME;

      case MOD_COUNT_VAL:
        return MOD_COUNT;

      case PUB_MOD_COUNT1_VAL:
        return PUB_MOD_COUNT1;

      case PUB_MOD_COUNT2_VAL:
        return PUB_MOD_COUNT2;

      case PUB_MOD_TIME_VAL:
        return PUB_MOD_TIME;

      case NAME_VAL:
        return NAME;

      case NOTE_LIST_VAL:
        return NOTE_LIST;

      case ID_VAL:
        return ID;

      case OBJECT_TYPE_VAL:
        return OBJECT_TYPE;

      case DEPLOYMENT_TYPE_VAL:
        return DEPLOYMENT_TYPE;

      case SNAPSHOT_LIST_VAL:
        return SNAPSHOT_LIST;

      case DEPLOYMENT_GROUP_LIST_VAL:
        return DEPLOYMENT_GROUP_LIST;

      case ACL_VAL:
        return ACL;

      case ASSOCIATION_LIST_VAL:
        return ASSOCIATION_LIST;

      case AUTO_CHANGE_HISTORY_TRACKING_VAL:
        return AUTO_CHANGE_HISTORY_TRACKING;

      case HIDDEN_COMPUTED_REFERENCE_LIST_VAL:
        return HIDDEN_COMPUTED_REFERENCE_LIST;

      case COMPUTED_REFERENCE_LIST_VAL:
        return COMPUTED_REFERENCE_LIST;

      case ADHOC_REFERENCE_LIST_VAL:
        return ADHOC_REFERENCE_LIST;

      case LOCALE_ID_VAL:
        return LOCALE_ID;

      case TRANSLATION_GROUP_ID_VAL:
        return TRANSLATION_GROUP_ID;

      case PARENT_PROJECT_ID_VAL:
        return PARENT_PROJECT_ID;

      case PROJECT_PATH_VAL:
        return PROJECT_PATH;

      case PLACEMENT_PATH_VAL:
        return PLACEMENT_PATH;

      case FILE_SOURCE_ID_VAL:
        return FILE_SOURCE_ID;

      case FILE_MOD_TIME_VAL:
        return FILE_MOD_TIME;

      case FILE_SIZE_VAL:
        return FILE_SIZE;

      case XML_FILE_ID_VAL:
        return XML_FILE_ID;

      case RECORD_SOURCE_ID_VAL:
        return RECORD_SOURCE_ID;

      default:
        // The message comes from VgnUtilMsg under key "42", with the rejected code passed as text.
        // For example, val = 36 passes the argument "36".
        MsgObject msg = VgnUtilMsg.getMsgObject("42", String.valueOf(val));
        // The exception is built from the message object and thrown right away, so no instance is
        // ever returned for an unlisted code.
        VgnIllegalArgumentException e = new VgnIllegalArgumentException(msg);
        throw e;
    }
  }

  // =============================================== Public instance methods.

  /**
   * Returns a String representation of this enumerated object.
   * 
   * @return String
   */
  public String toString()
  {
    String str;
    // Every case assigns str and breaks, and default throws, so str is always assigned before the
    // return below. The default can only be reached by a constant that has no case in this switch.
    switch (getValue())
    {
      // This switch must list the same codes as getInstance. A constant missing here would still
      // be returned by getInstance, but calling toString on it would throw.
      case CREATION_TIME_VAL:
        str = CREATION_TIME_STR;
        break;

      case CREATOR_VAL:
        str = CREATOR_STR;
        break;

      case LAST_MOD_COMMENT_VAL:
        str = LAST_MOD_COMMENT_STR;
        break;

      case HISTORY_LIST_VAL:
        str = HISTORY_LIST_STR;
        break;

      case LAST_MODIFIER_VAL:
        str = LAST_MODIFIER_STR;
        break;

      case LAST_MOD_TIME_VAL:
        str = LAST_MOD_TIME_STR;
        break;

      case LOCK_COUNT_VAL:
        str = LOCK_COUNT_STR;
        break;

      case LOCK_OWNER_VAL:
        str = LOCK_OWNER_STR;
        break;

      case LOCK_TIME_VAL:
        str = LOCK_TIME_STR;
        break;

      case MOD_COUNT_VAL:
        str = MOD_COUNT_STR;
        break;

      case PUB_MOD_COUNT1_VAL:
        str = PUB_MOD_COUNT1_STR;
        break;

      case PUB_MOD_COUNT2_VAL:
        str = PUB_MOD_COUNT2_STR;
        break;

      case PUB_MOD_TIME_VAL:
        str = PUB_MOD_TIME_STR;
        break;

      case NAME_VAL:
        str = NAME_STR;
        break;

      case NOTE_LIST_VAL:
        str = NOTE_LIST_STR;
        break;

      case ID_VAL:
        str = ID_STR;
        break;

      case OBJECT_TYPE_VAL:
        str = OBJECT_TYPE_STR;
        break;

      case DEPLOYMENT_TYPE_VAL:
        str = DEPLOYMENT_TYPE_STR;
        break;

      case SNAPSHOT_LIST_VAL:
        str = SNAPSHOT_LIST_STR;
        break;

      case DEPLOYMENT_GROUP_LIST_VAL:
        str = DEPLOYMENT_GROUP_LIST_STR;
        break;

      case ACL_VAL:
        str = ACL_STR;
        break;

      case ASSOCIATION_LIST_VAL:
        str = ASSOCIATION_LIST_STR;
        break;

      case AUTO_CHANGE_HISTORY_TRACKING_VAL:
        str = AUTO_CHANGE_HISTORY_TRACKING_STR;
        break;

      case HIDDEN_COMPUTED_REFERENCE_LIST_VAL:
        str = HIDDEN_COMPUTED_REFERENCE_LIST_STR;
        break;

      case COMPUTED_REFERENCE_LIST_VAL:
        str = COMPUTED_REFERENCE_LIST_STR;
        break;

      case ADHOC_REFERENCE_LIST_VAL:
        str = ADHOC_REFERENCE_LIST_STR;
        break;

      case LOCALE_ID_VAL:
        str = LOCALE_ID_STR;
        break;

      case TRANSLATION_GROUP_ID_VAL:
        str = TRANSLATION_GROUP_ID_STR;
        break;

      case PARENT_PROJECT_ID_VAL:
        str = PARENT_PROJECT_ID_STR;
        break;

      case PROJECT_PATH_VAL:
        str = PROJECT_PATH_STR;
        break;

      case PLACEMENT_PATH_VAL:
        str = PLACEMENT_PATH_STR;
        break;

      case FILE_SOURCE_ID_VAL:
        str = FILE_SOURCE_ID_STR;
        break;

      case FILE_MOD_TIME_VAL:
        str = FILE_MOD_TIME_STR;
        break;

      case FILE_SIZE_VAL:
        str = FILE_SIZE_STR;
        break;

      case XML_FILE_ID_VAL:
        str = XML_FILE_ID_STR;
        break;

      case RECORD_SOURCE_ID_VAL:
        str = RECORD_SOURCE_ID_STR;
        break;

      default:
        // This uses the same message key and exception as getInstance, with the instance's own
        // code as the argument, so an unlisted constant fails the same way in both directions.
        MsgObject msg = VgnUtilMsg.getMsgObject("42", String.valueOf(getValue()));
        VgnIllegalArgumentException e = new VgnIllegalArgumentException(msg);
        throw e;
    }
    // The returned name is one of the shared string constants, so it equals the matching name
    // constant both by value and by reference.
    return str;
  }
}
