/*
 * Defines the fixed set of payload property keys as singleton EnumObject instances, each with an
 * int value, a string name and a constant instance. getInstance maps an int back to its singleton
 * and toString maps a singleton to its name. readResolve routes deserialization through
 * getInstance so that each value stays one object. WfPayloadBundle dispatches on these values in
 * its get, set and remove, and WfPayloadBundleFlags uses them as bit positions, so the values must
 * stay stable and unique.
 */
package com.garderen.cms.client.common;

import com.garderen.translate.ITranslatableConst;
import com.garderen.util.EnumObject;
import com.garderen.util.IObjectProp;
import com.garderen.util.MsgObject;
import com.garderen.util.VgnIllegalArgumentException;
import com.garderen.util.VgnUtilMsg;

import java.io.ObjectStreamException;

public final class WfPayloadProp extends EnumObject
  implements ITranslatableConst, IObjectProp
{
  /**
   * WfPayloadBundle does not handle values 0 through 27 itself; its switches pass them on to
   * CMSObjectBundle.
   */
  public static final int CREATION_TIME_VAL = 0;
  public static final String CREATION_TIME_STR = "creationTime";
  /**
   * Each constant is built once here, and the constructor is private, so these fields and
   * getInstance are the only source of instances.
   */
  public static final WfPayloadProp CREATION_TIME = new WfPayloadProp(0);
  public static final int CREATOR_VAL = 1;
  public static final String CREATOR_STR = "creator";
  public static final WfPayloadProp CREATOR = new WfPayloadProp(1);
  public static final int LAST_MOD_COMMENT_VAL = 2;
  public static final String LAST_MOD_COMMENT_STR = "lastModComment";
  public static final WfPayloadProp LAST_MOD_COMMENT = new WfPayloadProp(2);
  public static final int HISTORY_LIST_VAL = 3;
  public static final String HISTORY_LIST_STR = "historyList";
  public static final WfPayloadProp HISTORY_LIST = new WfPayloadProp(3);
  public static final int LAST_MODIFIER_VAL = 4;
  public static final String LAST_MODIFIER_STR = "lastModifier";
  public static final WfPayloadProp LAST_MODIFIER = new WfPayloadProp(4);
  public static final int LAST_MOD_TIME_VAL = 5;
  public static final String LAST_MOD_TIME_STR = "lastModTime";
  public static final WfPayloadProp LAST_MOD_TIME = new WfPayloadProp(5);
  public static final int LOCK_COUNT_VAL = 6;
  public static final String LOCK_COUNT_STR = "lockCount";
  public static final WfPayloadProp LOCK_COUNT = new WfPayloadProp(6);
  public static final int LOCK_OWNER_VAL = 7;
  public static final String LOCK_OWNER_STR = "lockOwner";
  public static final WfPayloadProp LOCK_OWNER = new WfPayloadProp(7);
  public static final int LOCK_TIME_VAL = 8;
  public static final String LOCK_TIME_STR = "lockTime";
  public static final WfPayloadProp LOCK_TIME = new WfPayloadProp(8);
  public static final int MOD_COUNT_VAL = 9;
  public static final String MOD_COUNT_STR = "modCount";
  public static final WfPayloadProp MOD_COUNT = new WfPayloadProp(9);
  public static final int PUB_MOD_COUNT1_VAL = 10;
  public static final String PUB_MOD_COUNT1_STR = "pubModCount1";
  public static final WfPayloadProp PUB_MOD_COUNT1 = new WfPayloadProp(10);
  public static final int PUB_MOD_COUNT2_VAL = 11;
  public static final String PUB_MOD_COUNT2_STR = "pubModCount2";
  public static final WfPayloadProp PUB_MOD_COUNT2 = new WfPayloadProp(11);
  public static final int PUB_MOD_TIME_VAL = 12;
  public static final String PUB_MOD_TIME_STR = "pubModTime";
  public static final WfPayloadProp PUB_MOD_TIME = new WfPayloadProp(12);
  public static final int NAME_VAL = 13;
  public static final String NAME_STR = "name";
  public static final WfPayloadProp NAME = new WfPayloadProp(13);
  public static final int NOTE_LIST_VAL = 14;
  public static final String NOTE_LIST_STR = "noteList";
  public static final WfPayloadProp NOTE_LIST = new WfPayloadProp(14);
  public static final int ID_VAL = 15;
  public static final String ID_STR = "id";
  public static final WfPayloadProp ID = new WfPayloadProp(15);
  public static final int OBJECT_TYPE_VAL = 16;
  public static final String OBJECT_TYPE_STR = "objectType";
  public static final WfPayloadProp OBJECT_TYPE = new WfPayloadProp(16);
  public static final int DEPLOYMENT_TYPE_VAL = 17;
  public static final String DEPLOYMENT_TYPE_STR = "deploymentType";
  public static final WfPayloadProp DEPLOYMENT_TYPE = new WfPayloadProp(17);
  public static final int SNAPSHOT_LIST_VAL = 18;
  public static final String SNAPSHOT_LIST_STR = "snapshotList";
  public static final WfPayloadProp SNAPSHOT_LIST = new WfPayloadProp(18);
  public static final int DEPLOYMENT_GROUP_LIST_VAL = 19;
  public static final String DEPLOYMENT_GROUP_LIST_STR = "deploymentGroupList";
  public static final WfPayloadProp DEPLOYMENT_GROUP_LIST = new WfPayloadProp(19);
  public static final int ACL_VAL = 20;
  public static final String ACL_STR = "acl";
  public static final WfPayloadProp ACL = new WfPayloadProp(20);
  public static final int ASSOCIATION_LIST_VAL = 21;
  public static final String ASSOCIATION_LIST_STR = "associationList";
  public static final WfPayloadProp ASSOCIATION_LIST = new WfPayloadProp(21);
  public static final int AUTO_CHANGE_HISTORY_TRACKING_VAL = 22;
  public static final String AUTO_CHANGE_HISTORY_TRACKING_STR = "autoChangeHistoryTracking";
  public static final WfPayloadProp AUTO_CHANGE_HISTORY_TRACKING = new WfPayloadProp(22);
  public static final int HIDDEN_COMPUTED_REFERENCE_LIST_VAL = 23;
  public static final String HIDDEN_COMPUTED_REFERENCE_LIST_STR = "hiddenComputedReferenceList";
  public static final WfPayloadProp HIDDEN_COMPUTED_REFERENCE_LIST = new WfPayloadProp(23);
  public static final int COMPUTED_REFERENCE_LIST_VAL = 24;
  public static final String COMPUTED_REFERENCE_LIST_STR = "computedReferenceList";
  public static final WfPayloadProp COMPUTED_REFERENCE_LIST = new WfPayloadProp(24);
  public static final int ADHOC_REFERENCE_LIST_VAL = 25;
  public static final String ADHOC_REFERENCE_LIST_STR = "adhocReferenceList";
  public static final WfPayloadProp ADHOC_REFERENCE_LIST = new WfPayloadProp(25);
  public static final int LOCALE_ID_VAL = 26;
  public static final String LOCALE_ID_STR = "localeId";
  public static final WfPayloadProp LOCALE_ID = new WfPayloadProp(26);
  public static final int TRANSLATION_GROUP_ID_VAL = 27;
  public static final String TRANSLATION_GROUP_ID_STR = "translationGroupId";
  public static final WfPayloadProp TRANSLATION_GROUP_ID = new WfPayloadProp(27);
  /**
   * From here on, the values name the fields stored in WfPayloadBundle, and each must have a
   * matching case in that bundle's get, set and remove switches.
   */
  public static final int CONTENT_VAL = 28;
  public static final String CONTENT_STR = "content";
  /**
   * In WfPayloadBundle, CONTENT holds an ObjectId array, DEFINITION_ID one ObjectId, FINAL_STATE a
   * WfState, REFERENCE_DATA a Map, PROCESS_ID a WfProcessId and ITERATORS a WfIterator array, and
   * its set casts incoming values to these types.
   */
  public static final WfPayloadProp CONTENT = new WfPayloadProp(28);
  public static final int DEFINITION_ID_VAL = 29;
  public static final String DEFINITION_ID_STR = "definitionId";
  public static final WfPayloadProp DEFINITION_ID = new WfPayloadProp(29);
  public static final int FINAL_STATE_VAL = 30;
  public static final String FINAL_STATE_STR = "finalState";
  public static final WfPayloadProp FINAL_STATE = new WfPayloadProp(30);
  public static final int REFERENCE_DATA_VAL = 31;
  public static final String REFERENCE_DATA_STR = "referenceData";
  public static final WfPayloadProp REFERENCE_DATA = new WfPayloadProp(31);
  public static final int PROCESS_ID_VAL = 32;
  public static final String PROCESS_ID_STR = "processId";
  public static final WfPayloadProp PROCESS_ID = new WfPayloadProp(32);
  /**
   * Value 33 is skipped: no constant exists for it, getInstance and toString reject it, and
   * WfPayloadBundle passes it on to its superclass.
   */
  public static final int ITERATORS_VAL = 34;
  public static final String ITERATORS_STR = "iterators";
  public static final WfPayloadProp ITERATORS = new WfPayloadProp(34);

  /**
   * MIN_VAL and MAX_VAL bound the value range. A new property above 34 must raise MAX_VAL, or
   * toNames in WfPayloadBundleFlags will never read its bit.
   */
  public static final int MIN_VAL = 0;
  public static final int MAX_VAL = 34;
  /**
   * One more than MAX_VAL because values start at 0, giving 35 bits, which include the unused slot
   * 33.
   */
  protected static final int PROP_COUNT = MAX_VAL + 1;

  /**
   * Exposes the protected PROP_COUNT to code outside this package.
   */
  public static int getPropCount()
  {
    return PROP_COUNT;
  }

  private WfPayloadProp(int val)
  {
    super(val);
  }

  /**
   * Java serialization calls this after reading an instance. Returning the singleton for the same
   * value keeps identity comparisons such as prop == CONTENT working on deserialized props.
   */
  public Object readResolve() throws ObjectStreamException
  {
    return getInstance(getValue());
  }

  /**
   * Uses a switch lookup rather than an array, so gaps such as 33 fall through to the exception.
   * Every value outside 0 to 32 and 34, including negatives, throws VgnIllegalArgumentException
   * carrying the value as text; for example, getInstance(33) throws with "33".
   */
  public static WfPayloadProp getInstance(int val)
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
      return CONTENT;
    case 29:
      return DEFINITION_ID;
    case 30:
      return FINAL_STATE;
    case 31:
      return REFERENCE_DATA;
    case 32:
      return PROCESS_ID;
    case 34:
      return ITERATORS;
    }

    // toString uses the same message key "42", so both methods report the same message for a bad
    // value.
    MsgObject mo = VgnUtilMsg.getMsgObject("42", String.valueOf(val));

    throw new VgnIllegalArgumentException(mo);
  }

  /**
   * Returns the same text as the matching _STR constant; for example, CONTENT gives "content".
   * WfPayloadBundleFlags.toNames builds its output from these names, so each case here must match
   * its constant when a property is added.
   */
  public String toString()
  {
    // Switches on the stored value rather than comparing against the constants, so any instance
    // with a given value yields the same name.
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
      return "content";
    case 29:
      return "definitionId";
    case 30:
      return "finalState";
    case 31:
      return "referenceData";
    case 32:
      return "processId";
    case 34:
      return "iterators";
    }

    MsgObject mo = VgnUtilMsg.getMsgObject("42", String.valueOf(getValue()));

    throw new VgnIllegalArgumentException(mo);
  }
}
