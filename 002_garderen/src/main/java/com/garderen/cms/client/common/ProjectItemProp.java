/*
 * Defines a closed set of 28 project-item property constants, each a ProjectItemProp singleton
 * paired with a public int code from 0 to 27 and a String name. Callers turn a code into its
 * constant through getInstance and turn a constant back into its name through toString. Both
 * methods rely on parallel switch statements that must list the same codes. The constructor is
 * private, so the class itself builds only the static instances declared here. readResolve keeps
 * that true across Java deserialization by swapping each copy read from a stream for the matching
 * static constant.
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
public final class ProjectItemProp extends EnumObject
  implements IObjectProp, ITranslatableConst
{
  /**
   * Codes run without gaps from 0 in declaration order. A new property takes the next free code
   * and needs a case in both getInstance and toString, plus updated MAX_VAL, PROP_COUNT and
   * getPropCount values.
   */
  public static final int CREATION_TIME_VAL = 0;
  public static final String CREATION_TIME_STR = "creationTime";
  public static final ProjectItemProp CREATION_TIME = new ProjectItemProp(CREATION_TIME_VAL);
  public static final int CREATOR_VAL = 1;
  public static final String CREATOR_STR = "creator";
  public static final ProjectItemProp CREATOR = new ProjectItemProp(CREATOR_VAL);
  public static final int LAST_MOD_COMMENT_VAL = 2;
  public static final String LAST_MOD_COMMENT_STR = "lastModComment";
  public static final ProjectItemProp LAST_MOD_COMMENT = new ProjectItemProp(LAST_MOD_COMMENT_VAL);
  public static final int HISTORY_LIST_VAL = 3;
  public static final String HISTORY_LIST_STR = "historyList";
  public static final ProjectItemProp HISTORY_LIST = new ProjectItemProp(HISTORY_LIST_VAL);
  public static final int LAST_MODIFIER_VAL = 4;
  public static final String LAST_MODIFIER_STR = "lastModifier";
  public static final ProjectItemProp LAST_MODIFIER = new ProjectItemProp(LAST_MODIFIER_VAL);
  public static final int LAST_MOD_TIME_VAL = 5;
  public static final String LAST_MOD_TIME_STR = "lastModTime";
  public static final ProjectItemProp LAST_MOD_TIME = new ProjectItemProp(LAST_MOD_TIME_VAL);
  public static final int LOCK_COUNT_VAL = 6;
  public static final String LOCK_COUNT_STR = "lockCount";
  public static final ProjectItemProp LOCK_COUNT = new ProjectItemProp(LOCK_COUNT_VAL);
  public static final int LOCK_OWNER_VAL = 7;
  public static final String LOCK_OWNER_STR = "lockOwner";
  public static final ProjectItemProp LOCK_OWNER = new ProjectItemProp(LOCK_OWNER_VAL);
  public static final int LOCK_TIME_VAL = 8;
  public static final String LOCK_TIME_STR = "lockTime";
  public static final ProjectItemProp LOCK_TIME = new ProjectItemProp(LOCK_TIME_VAL);
  public static final int MOD_COUNT_VAL = 9;
  public static final String MOD_COUNT_STR = "modCount";
  public static final ProjectItemProp MOD_COUNT = new ProjectItemProp(MOD_COUNT_VAL);
  public static final int PUB_MOD_COUNT1_VAL = 10;
  public static final String PUB_MOD_COUNT1_STR = "pubModCount1";
  public static final ProjectItemProp PUB_MOD_COUNT1 = new ProjectItemProp(PUB_MOD_COUNT1_VAL);
  public static final int PUB_MOD_COUNT2_VAL = 11;
  public static final String PUB_MOD_COUNT2_STR = "pubModCount2";
  public static final ProjectItemProp PUB_MOD_COUNT2 = new ProjectItemProp(PUB_MOD_COUNT2_VAL);
  public static final int NAME_VAL = 12;
  public static final String NAME_STR = "name";
  public static final ProjectItemProp NAME = new ProjectItemProp(NAME_VAL);
  public static final int NOTE_LIST_VAL = 13;
  public static final String NOTE_LIST_STR = "noteList";
  public static final ProjectItemProp NOTE_LIST = new ProjectItemProp(NOTE_LIST_VAL);
  public static final int ID_VAL = 14;
  public static final String ID_STR = "id";
  public static final ProjectItemProp ID = new ProjectItemProp(ID_VAL);
  public static final int OBJECT_TYPE_VAL = 15;
  public static final String OBJECT_TYPE_STR = "objectType";
  public static final ProjectItemProp OBJECT_TYPE = new ProjectItemProp(OBJECT_TYPE_VAL);
  public static final int DEPLOYMENT_TYPE_VAL = 16;
  public static final String DEPLOYMENT_TYPE_STR = "deploymentType";
  public static final ProjectItemProp DEPLOYMENT_TYPE = new ProjectItemProp(DEPLOYMENT_TYPE_VAL);
  public static final int SNAPSHOT_LIST_VAL = 17;
  public static final String SNAPSHOT_LIST_STR = "snapshotList";
  public static final ProjectItemProp SNAPSHOT_LIST = new ProjectItemProp(SNAPSHOT_LIST_VAL);
  public static final int DEPLOYMENT_GROUP_LIST_VAL = 18;
  public static final String DEPLOYMENT_GROUP_LIST_STR = "deploymentGroupList";
  public static final ProjectItemProp DEPLOYMENT_GROUP_LIST = new ProjectItemProp(DEPLOYMENT_GROUP_LIST_VAL);
  public static final int ACL_VAL = 19;
  public static final String ACL_STR = "acl";
  public static final ProjectItemProp ACL = new ProjectItemProp(ACL_VAL);
  public static final int ASSOCIATION_LIST_VAL = 20;
  public static final String ASSOCIATION_LIST_STR = "associationList";
  public static final ProjectItemProp ASSOCIATION_LIST = new ProjectItemProp(ASSOCIATION_LIST_VAL);
  public static final int AUTO_CHANGE_HISTORY_TRACKING_VAL = 21;
  public static final String AUTO_CHANGE_HISTORY_TRACKING_STR = "autoChangeHistoryTracking";
  public static final ProjectItemProp AUTO_CHANGE_HISTORY_TRACKING = new ProjectItemProp(AUTO_CHANGE_HISTORY_TRACKING_VAL);
  public static final int DEPLOYMENT_DATA_VAL = 22;
  public static final String DEPLOYMENT_DATA_STR = "deploymentData";
  public static final ProjectItemProp DEPLOYMENT_DATA = new ProjectItemProp(DEPLOYMENT_DATA_VAL);
  public static final int HIDDEN_COMPUTED_REFERENCE_LIST_VAL = 23;
  public static final String HIDDEN_COMPUTED_REFERENCE_LIST_STR = "hiddenComputedReferenceList";
  public static final ProjectItemProp HIDDEN_COMPUTED_REFERENCE_LIST = new ProjectItemProp(HIDDEN_COMPUTED_REFERENCE_LIST_VAL);
  public static final int COMPUTED_REFERENCE_LIST_VAL = 24;
  public static final String COMPUTED_REFERENCE_LIST_STR = "computedReferenceList";
  public static final ProjectItemProp COMPUTED_REFERENCE_LIST = new ProjectItemProp(COMPUTED_REFERENCE_LIST_VAL);
  public static final int ADHOC_REFERENCE_LIST_VAL = 25;
  public static final String ADHOC_REFERENCE_LIST_STR = "adhocReferenceList";
  public static final ProjectItemProp ADHOC_REFERENCE_LIST = new ProjectItemProp(ADHOC_REFERENCE_LIST_VAL);
  public static final int PARENT_PROJECT_ID_VAL = 26;
  public static final String PARENT_PROJECT_ID_STR = "parentProjectId";
  public static final ProjectItemProp PARENT_PROJECT_ID = new ProjectItemProp(PARENT_PROJECT_ID_VAL);
  /**
   * PROJECT_PATH carries the highest code, 27, which is why MAX_VAL below is 27.
   */
  public static final int PROJECT_PATH_VAL = 27;
  public static final String PROJECT_PATH_STR = "projectPath";
  public static final ProjectItemProp PROJECT_PATH = new ProjectItemProp(PROJECT_PATH_VAL);

  /**
   * Bounds of the codes getInstance accepts; codes 0 through 27 give 27 - 0 + 1 = 28 constants,
   * the figure that PROP_COUNT and getPropCount repeat.
   */
  public static final int MIN_VAL = 0; public static final int MAX_VAL = 27;
  protected static final int PROP_COUNT = 28;

  /**
   * Returns the literal 28 rather than reading PROP_COUNT, so the two must be edited together
   * whenever a constant is added or removed.
   */
  public static int getPropCount()
  {
    return 28;
  }

  /**
   * Private, so only the static initializers above create instances; the code handed to the
   * superclass is read back through getValue in readResolve and toString.
   */
  private ProjectItemProp(int val)
  {
    super(val);
  }

  /**
   * Java serialization calls this after reading an instance, and returning the declared constant
   * with the same code discards the copy just read. A stream holding a code outside 0..27 makes
   * getInstance throw here instead of resolving.
   */
  public Object readResolve()
    throws ObjectStreamException
  {
    return getInstance(getValue());
  }

  /**
   * Maps a code to its singleton, e.g. getInstance(26) returns PARENT_PROJECT_ID and
   * getInstance(0) returns CREATION_TIME. Any other int, such as -1 or 28, falls past the switch
   * to the exception below.
   */
  public static ProjectItemProp getInstance(int val)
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
    }

    // The rejected code is passed as text into the message built from key "42", and the method
    // throws rather than returning any default constant.
    MsgObject mo = VgnUtilMsg.getMsgObject("42", String.valueOf(val));
    throw new VgnIllegalArgumentException(mo);
  }

  /**
   * Returns the property name for this constant's code, e.g. LOCK_OWNER (code 7) gives
   * "lockOwner". Each result is the matching _STR field, so it compares equal to that field.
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
    }

    // None of the 28 declared constants holds a code that reaches this throw; it uses the same
    // message key as getInstance.
    MsgObject mo = VgnUtilMsg.getMsgObject("42", String.valueOf(getValue()));
    throw new VgnIllegalArgumentException(mo);
  }
}
