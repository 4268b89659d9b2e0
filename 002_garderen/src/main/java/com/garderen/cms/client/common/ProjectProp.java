/*
 * Defines a closed set of 29 project property constants, each a ProjectProp singleton paired with
 * a public int code from 0 to 28 and a String name. Codes 0 to 27 carry the same numbers and names
 * as in ProjectItemProp, and CAPABILITY_MASK adds code 28. getInstance turns a code into its
 * constant and toString turns a constant into its name, each through a switch that must list the
 * same codes. The constructor is private, and readResolve swaps each deserialized copy for the
 * matching static constant.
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
 * Final with a private constructor, so the static instance fields below are the only objects the
 * class itself creates; each group of _VAL, _STR and instance field shares one code.
 */
public final class ProjectProp extends EnumObject
  implements IObjectProp, ITranslatableConst
{
  /**
   * Codes run without gaps from 0 in declaration order. A new property takes the next free code
   * and needs a case in both getInstance and toString, plus updated MAX_VAL, PROP_COUNT and
   * getPropCount values.
   */
  public static final int CREATION_TIME_VAL = 0;
  public static final String CREATION_TIME_STR = "creationTime";
  public static final ProjectProp CREATION_TIME = new ProjectProp(CREATION_TIME_VAL);
  public static final int CREATOR_VAL = 1;
  public static final String CREATOR_STR = "creator";
  public static final ProjectProp CREATOR = new ProjectProp(CREATOR_VAL);
  public static final int LAST_MOD_COMMENT_VAL = 2;
  public static final String LAST_MOD_COMMENT_STR = "lastModComment";
  public static final ProjectProp LAST_MOD_COMMENT = new ProjectProp(LAST_MOD_COMMENT_VAL);
  public static final int HISTORY_LIST_VAL = 3;
  public static final String HISTORY_LIST_STR = "historyList";
  public static final ProjectProp HISTORY_LIST = new ProjectProp(HISTORY_LIST_VAL);
  public static final int LAST_MODIFIER_VAL = 4;
  public static final String LAST_MODIFIER_STR = "lastModifier";
  public static final ProjectProp LAST_MODIFIER = new ProjectProp(LAST_MODIFIER_VAL);
  public static final int LAST_MOD_TIME_VAL = 5;
  public static final String LAST_MOD_TIME_STR = "lastModTime";
  public static final ProjectProp LAST_MOD_TIME = new ProjectProp(LAST_MOD_TIME_VAL);
  public static final int LOCK_COUNT_VAL = 6;
  public static final String LOCK_COUNT_STR = "lockCount";
  public static final ProjectProp LOCK_COUNT = new ProjectProp(LOCK_COUNT_VAL);
  public static final int LOCK_OWNER_VAL = 7;
  public static final String LOCK_OWNER_STR = "lockOwner";
  public static final ProjectProp LOCK_OWNER = new ProjectProp(LOCK_OWNER_VAL);
  public static final int LOCK_TIME_VAL = 8;
  public static final String LOCK_TIME_STR = "lockTime";
  public static final ProjectProp LOCK_TIME = new ProjectProp(LOCK_TIME_VAL);
  public static final int MOD_COUNT_VAL = 9;
  public static final String MOD_COUNT_STR = "modCount";
  public static final ProjectProp MOD_COUNT = new ProjectProp(MOD_COUNT_VAL);
  public static final int PUB_MOD_COUNT1_VAL = 10;
  public static final String PUB_MOD_COUNT1_STR = "pubModCount1";
  public static final ProjectProp PUB_MOD_COUNT1 = new ProjectProp(PUB_MOD_COUNT1_VAL);
  public static final int PUB_MOD_COUNT2_VAL = 11;
  public static final String PUB_MOD_COUNT2_STR = "pubModCount2";
  public static final ProjectProp PUB_MOD_COUNT2 = new ProjectProp(PUB_MOD_COUNT2_VAL);
  public static final int NAME_VAL = 12;
  public static final String NAME_STR = "name";
  public static final ProjectProp NAME = new ProjectProp(NAME_VAL);
  public static final int NOTE_LIST_VAL = 13;
  public static final String NOTE_LIST_STR = "noteList";
  public static final ProjectProp NOTE_LIST = new ProjectProp(NOTE_LIST_VAL);
  public static final int ID_VAL = 14;
  public static final String ID_STR = "id";
  public static final ProjectProp ID = new ProjectProp(ID_VAL);
  public static final int OBJECT_TYPE_VAL = 15;
  public static final String OBJECT_TYPE_STR = "objectType";
  public static final ProjectProp OBJECT_TYPE = new ProjectProp(OBJECT_TYPE_VAL);
  public static final int DEPLOYMENT_TYPE_VAL = 16;
  public static final String DEPLOYMENT_TYPE_STR = "deploymentType";
  public static final ProjectProp DEPLOYMENT_TYPE = new ProjectProp(DEPLOYMENT_TYPE_VAL);
  public static final int SNAPSHOT_LIST_VAL = 17;
  public static final String SNAPSHOT_LIST_STR = "snapshotList";
  public static final ProjectProp SNAPSHOT_LIST = new ProjectProp(SNAPSHOT_LIST_VAL);
  public static final int DEPLOYMENT_GROUP_LIST_VAL = 18;
  public static final String DEPLOYMENT_GROUP_LIST_STR = "deploymentGroupList";
  public static final ProjectProp DEPLOYMENT_GROUP_LIST = new ProjectProp(DEPLOYMENT_GROUP_LIST_VAL);
  public static final int ACL_VAL = 19;
  public static final String ACL_STR = "acl";
  public static final ProjectProp ACL = new ProjectProp(ACL_VAL);
  public static final int ASSOCIATION_LIST_VAL = 20;
  public static final String ASSOCIATION_LIST_STR = "associationList";
  public static final ProjectProp ASSOCIATION_LIST = new ProjectProp(ASSOCIATION_LIST_VAL);
  public static final int AUTO_CHANGE_HISTORY_TRACKING_VAL = 21;
  public static final String AUTO_CHANGE_HISTORY_TRACKING_STR = "autoChangeHistoryTracking";
  public static final ProjectProp AUTO_CHANGE_HISTORY_TRACKING = new ProjectProp(AUTO_CHANGE_HISTORY_TRACKING_VAL);
  public static final int DEPLOYMENT_DATA_VAL = 22;
  public static final String DEPLOYMENT_DATA_STR = "deploymentData";
  public static final ProjectProp DEPLOYMENT_DATA = new ProjectProp(DEPLOYMENT_DATA_VAL);
  public static final int HIDDEN_COMPUTED_REFERENCE_LIST_VAL = 23;
  public static final String HIDDEN_COMPUTED_REFERENCE_LIST_STR = "hiddenComputedReferenceList";
  public static final ProjectProp HIDDEN_COMPUTED_REFERENCE_LIST = new ProjectProp(HIDDEN_COMPUTED_REFERENCE_LIST_VAL);
  public static final int COMPUTED_REFERENCE_LIST_VAL = 24;
  public static final String COMPUTED_REFERENCE_LIST_STR = "computedReferenceList";
  public static final ProjectProp COMPUTED_REFERENCE_LIST = new ProjectProp(COMPUTED_REFERENCE_LIST_VAL);
  public static final int ADHOC_REFERENCE_LIST_VAL = 25;
  public static final String ADHOC_REFERENCE_LIST_STR = "adhocReferenceList";
  public static final ProjectProp ADHOC_REFERENCE_LIST = new ProjectProp(ADHOC_REFERENCE_LIST_VAL);
  public static final int PARENT_PROJECT_ID_VAL = 26;
  public static final String PARENT_PROJECT_ID_STR = "parentProjectId";
  public static final ProjectProp PARENT_PROJECT_ID = new ProjectProp(PARENT_PROJECT_ID_VAL);
  public static final int PROJECT_PATH_VAL = 27;
  public static final String PROJECT_PATH_STR = "projectPath";
  public static final ProjectProp PROJECT_PATH = new ProjectProp(PROJECT_PATH_VAL);
  /**
   * CAPABILITY_MASK is the only property absent from ProjectItemProp, and its code 28 is the
   * highest, which sets MAX_VAL.
   */
  public static final int CAPABILITY_MASK_VAL = 28;
  public static final String CAPABILITY_MASK_STR = "capabilityMask";
  public static final ProjectProp CAPABILITY_MASK = new ProjectProp(CAPABILITY_MASK_VAL);

  /**
   * Bounds of the codes getInstance accepts; codes 0 through 28 give 28 - 0 + 1 = 29 constants,
   * the figure that PROP_COUNT and getPropCount repeat.
   */
  public static final int MIN_VAL = 0; public static final int MAX_VAL = 28;
  protected static final int PROP_COUNT = 29;

  /**
   * Returns the literal 29 rather than reading PROP_COUNT, so the two must be edited together
   * whenever a constant is added or removed.
   */
  public static int getPropCount()
  {
    return 29;
  }

  /**
   * Private, so only the static initializers above create instances; the code handed to the
   * superclass is read back through getValue in readResolve and toString.
   */
  private ProjectProp(int val)
  {
    super(val);
  }

  /**
   * Java serialization calls this after reading an instance, and returning the declared constant
   * with the same code discards the copy just read. A stream holding a code outside 0..28 makes
   * getInstance throw here instead of resolving.
   */
  public Object readResolve()
    throws ObjectStreamException
  {
    return getInstance(getValue());
  }

  /**
   * Maps a code to its singleton, e.g. getInstance(28) returns CAPABILITY_MASK and getInstance(14)
   * returns ID. Any other int, such as -1 or 29, falls past the switch to the exception below.
   */
  public static ProjectProp getInstance(int val)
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
      return NAME;
    case 13:
      return NOTE_LIST;
    case 14:
      return ID;
    case 15:
      return OBJECT_TYPE;
    case 16:
      return DEPLOYMENT_TYPE;
    case 17:
      return SNAPSHOT_LIST;
    case 18:
      return DEPLOYMENT_GROUP_LIST;
    case 19:
      return ACL;
    case 20:
      return ASSOCIATION_LIST;
    // Case 22 is listed before case 21; the order of case labels does not change which constant a
    // code selects.
    case 22:
      return DEPLOYMENT_DATA;
    case 21:
      return AUTO_CHANGE_HISTORY_TRACKING;
    case 23:
      return HIDDEN_COMPUTED_REFERENCE_LIST;
    case 24:
      return COMPUTED_REFERENCE_LIST;
    case 25:
      return ADHOC_REFERENCE_LIST;
    case 26:
      return PARENT_PROJECT_ID;
    case 27:
      return PROJECT_PATH;
    case 28:
      return CAPABILITY_MASK;
    }

    // The rejected code is passed as text into the message built from key "42", and the method
    // throws rather than returning any default constant.
    MsgObject mo = VgnUtilMsg.getMsgObject("42", String.valueOf(val));
    throw new VgnIllegalArgumentException(mo);
  }

  /**
   * Returns the property name for this constant's code, e.g. CAPABILITY_MASK (code 28) gives
   * "capabilityMask". Each result is the matching _STR field, so it compares equal to that field.
   */
  public String toString()
  {
    switch (getValue())
    {
    case 0:
      return CREATION_TIME_STR;
    case 1:
      return CREATOR_STR;
    case 2:
      return LAST_MOD_COMMENT_STR;
    case 3:
      return HISTORY_LIST_STR;
    case 4:
      return LAST_MODIFIER_STR;
    case 5:
      return LAST_MOD_TIME_STR;
    case 6:
      return LOCK_COUNT_STR;
    case 7:
      return LOCK_OWNER_STR;
    case 8:
      return LOCK_TIME_STR;
    case 9:
      return MOD_COUNT_STR;
    case 10:
      return PUB_MOD_COUNT1_STR;
    case 11:
      return PUB_MOD_COUNT2_STR;
    case 12:
      return NAME_STR;
    case 13:
      return NOTE_LIST_STR;
    case 14:
      return ID_STR;
    case 15:
      return OBJECT_TYPE_STR;
    case 16:
      return DEPLOYMENT_TYPE_STR;
    case 17:
      return SNAPSHOT_LIST_STR;
    case 18:
      return DEPLOYMENT_GROUP_LIST_STR;
    case 19:
      return ACL_STR;
    case 20:
      return ASSOCIATION_LIST_STR;
    case 21:
      return AUTO_CHANGE_HISTORY_TRACKING_STR;
    case 22:
      return DEPLOYMENT_DATA_STR;
    case 23:
      return HIDDEN_COMPUTED_REFERENCE_LIST_STR;
    case 24:
      return COMPUTED_REFERENCE_LIST_STR;
    case 25:
      return ADHOC_REFERENCE_LIST_STR;
    case 26:
      return PARENT_PROJECT_ID_STR;
    case 27:
      return PROJECT_PATH_STR;
    case 28:
      return CAPABILITY_MASK_STR;
    }

    // None of the 29 declared constants holds a code that reaches this throw; it uses the same
    // message key as getInstance.
    MsgObject mo = VgnUtilMsg.getMsgObject("42", String.valueOf(getValue()));
    throw new VgnIllegalArgumentException(mo);
  }
}
