/*
 * Defines a closed set of 27 property identifiers, each a single shared instance paired with an
 * int code from 0 to 26 and a camel-case name. Callers get an instance from the public constants
 * or by code through getInstance, and toString maps an instance back to its name. The code, the
 * constant and the name of a property therefore have to stay aligned in the declarations and in
 * both switches. The constructor is private, and readResolve sends deserialized objects back
 * through getInstance, so a stream never leaves a second copy of a constant in use.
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
 * Final, and built on EnumObject rather than a Java enum, so one instance per code depends on the
 * private constructor and readResolve, not on the language.
 */
public final class CMSObjectGroupItemProp
  extends EnumObject
  implements IObjectProp, ITranslatableConst
{
  /**
   * Each property is declared as a triple: the int code, the name that toString returns, and the
   * instance built from that code. Adding a property means adding a triple plus a case in
   * getInstance and in toString.
   */
  public static final int CREATION_TIME_VAL = 0;
  public static final String CREATION_TIME_STR = "creationTime";
  public static final CMSObjectGroupItemProp CREATION_TIME = new CMSObjectGroupItemProp(CREATION_TIME_VAL);
  public static final int CREATOR_VAL = 1;
  public static final String CREATOR_STR = "creator";
  public static final CMSObjectGroupItemProp CREATOR = new CMSObjectGroupItemProp(CREATOR_VAL);
  public static final int LAST_MOD_COMMENT_VAL = 2;
  public static final String LAST_MOD_COMMENT_STR = "lastModComment";
  public static final CMSObjectGroupItemProp LAST_MOD_COMMENT = new CMSObjectGroupItemProp(LAST_MOD_COMMENT_VAL);
  public static final int HISTORY_LIST_VAL = 3;
  public static final String HISTORY_LIST_STR = "historyList";
  public static final CMSObjectGroupItemProp HISTORY_LIST = new CMSObjectGroupItemProp(HISTORY_LIST_VAL);
  public static final int LAST_MODIFIER_VAL = 4;
  public static final String LAST_MODIFIER_STR = "lastModifier";
  public static final CMSObjectGroupItemProp LAST_MODIFIER = new CMSObjectGroupItemProp(LAST_MODIFIER_VAL);
  public static final int LAST_MOD_TIME_VAL = 5;
  public static final String LAST_MOD_TIME_STR = "lastModTime";
  public static final CMSObjectGroupItemProp LAST_MOD_TIME = new CMSObjectGroupItemProp(LAST_MOD_TIME_VAL);
  public static final int LOCK_COUNT_VAL = 6;
  public static final String LOCK_COUNT_STR = "lockCount";
  public static final CMSObjectGroupItemProp LOCK_COUNT = new CMSObjectGroupItemProp(LOCK_COUNT_VAL);
  public static final int LOCK_OWNER_VAL = 7;
  public static final String LOCK_OWNER_STR = "lockOwner";
  public static final CMSObjectGroupItemProp LOCK_OWNER = new CMSObjectGroupItemProp(LOCK_OWNER_VAL);
  public static final int LOCK_TIME_VAL = 8;
  public static final String LOCK_TIME_STR = "lockTime";
  public static final CMSObjectGroupItemProp LOCK_TIME = new CMSObjectGroupItemProp(LOCK_TIME_VAL);
  public static final int MOD_COUNT_VAL = 9;
  public static final String MOD_COUNT_STR = "modCount";
  public static final CMSObjectGroupItemProp MOD_COUNT = new CMSObjectGroupItemProp(MOD_COUNT_VAL);
  public static final int PUB_MOD_COUNT1_VAL = 10;
  public static final String PUB_MOD_COUNT1_STR = "pubModCount1";
  public static final CMSObjectGroupItemProp PUB_MOD_COUNT1 = new CMSObjectGroupItemProp(PUB_MOD_COUNT1_VAL);
  public static final int PUB_MOD_COUNT2_VAL = 11;
  public static final String PUB_MOD_COUNT2_STR = "pubModCount2";
  public static final CMSObjectGroupItemProp PUB_MOD_COUNT2 = new CMSObjectGroupItemProp(PUB_MOD_COUNT2_VAL);
  public static final int NAME_VAL = 12;
  public static final String NAME_STR = "name";
  public static final CMSObjectGroupItemProp NAME = new CMSObjectGroupItemProp(NAME_VAL);
  public static final int NOTE_LIST_VAL = 13;
  public static final String NOTE_LIST_STR = "noteList";
  public static final CMSObjectGroupItemProp NOTE_LIST = new CMSObjectGroupItemProp(NOTE_LIST_VAL);
  public static final int ID_VAL = 14;
  public static final String ID_STR = "id";
  public static final CMSObjectGroupItemProp ID = new CMSObjectGroupItemProp(ID_VAL);
  public static final int OBJECT_TYPE_VAL = 15;
  public static final String OBJECT_TYPE_STR = "objectType";
  public static final CMSObjectGroupItemProp OBJECT_TYPE = new CMSObjectGroupItemProp(OBJECT_TYPE_VAL);
  public static final int DEPLOYMENT_TYPE_VAL = 16;
  public static final String DEPLOYMENT_TYPE_STR = "deploymentType";
  public static final CMSObjectGroupItemProp DEPLOYMENT_TYPE = new CMSObjectGroupItemProp(DEPLOYMENT_TYPE_VAL);
  public static final int SNAPSHOT_LIST_VAL = 17;
  public static final String SNAPSHOT_LIST_STR = "snapshotList";
  public static final CMSObjectGroupItemProp SNAPSHOT_LIST = new CMSObjectGroupItemProp(SNAPSHOT_LIST_VAL);
  public static final int DEPLOYMENT_GROUP_LIST_VAL = 18;
  public static final String DEPLOYMENT_GROUP_LIST_STR = "deploymentGroupList";
  public static final CMSObjectGroupItemProp DEPLOYMENT_GROUP_LIST = new CMSObjectGroupItemProp(DEPLOYMENT_GROUP_LIST_VAL);
  public static final int ACL_VAL = 19;
  public static final String ACL_STR = "acl";
  public static final CMSObjectGroupItemProp ACL = new CMSObjectGroupItemProp(ACL_VAL);
  public static final int ASSOCIATION_LIST_VAL = 20;
  public static final String ASSOCIATION_LIST_STR = "associationList";
  public static final CMSObjectGroupItemProp ASSOCIATION_LIST = new CMSObjectGroupItemProp(ASSOCIATION_LIST_VAL);
  public static final int AUTO_CHANGE_HISTORY_TRACKING_VAL = 21;
  public static final String AUTO_CHANGE_HISTORY_TRACKING_STR = "autoChangeHistoryTracking";
  public static final CMSObjectGroupItemProp AUTO_CHANGE_HISTORY_TRACKING = new CMSObjectGroupItemProp(AUTO_CHANGE_HISTORY_TRACKING_VAL);
  public static final int DEPLOYMENT_DATA_VAL = 22;
  public static final String DEPLOYMENT_DATA_STR = "deploymentData";
  public static final CMSObjectGroupItemProp DEPLOYMENT_DATA = new CMSObjectGroupItemProp(DEPLOYMENT_DATA_VAL);
  public static final int HIDDEN_COMPUTED_REFERENCE_LIST_VAL = 23;
  public static final String HIDDEN_COMPUTED_REFERENCE_LIST_STR = "hiddenComputedReferenceList";
  public static final CMSObjectGroupItemProp HIDDEN_COMPUTED_REFERENCE_LIST = new CMSObjectGroupItemProp(HIDDEN_COMPUTED_REFERENCE_LIST_VAL);
  public static final int COMPUTED_REFERENCE_LIST_VAL = 24;
  public static final String COMPUTED_REFERENCE_LIST_STR = "computedReferenceList";
  public static final CMSObjectGroupItemProp COMPUTED_REFERENCE_LIST = new CMSObjectGroupItemProp(COMPUTED_REFERENCE_LIST_VAL);
  public static final int ADHOC_REFERENCE_LIST_VAL = 25;
  public static final String ADHOC_REFERENCE_LIST_STR = "adhocReferenceList";
  public static final CMSObjectGroupItemProp ADHOC_REFERENCE_LIST = new CMSObjectGroupItemProp(ADHOC_REFERENCE_LIST_VAL);
  /**
   * Highest code in use. MAX_VAL below points here, so a property added after this one must also
   * become MAX_VAL, or PROP_COUNT will undercount.
   */
  public static final int OBJECT_GROUP_ID_VAL = 26;
  public static final String OBJECT_GROUP_ID_STR = "objectGroupId";
  public static final CMSObjectGroupItemProp OBJECT_GROUP_ID = new CMSObjectGroupItemProp(OBJECT_GROUP_ID_VAL);
  /**
   * The range bounds come from the first and last constants rather than from written numbers, so
   * they follow any renumbering of those two.
   */
  public static final int MIN_VAL = CREATION_TIME_VAL;
  public static final int MAX_VAL = OBJECT_GROUP_ID_VAL;
  /**
   * Width of the code range: 26 - 0 + 1 = 27. It counts the span rather than the declared
   * instances, so it matches the number of properties only while the codes have no gaps.
   */
  protected static final int PROP_COUNT = MAX_VAL - MIN_VAL + 1;
  
  /**
   * Public accessor for the protected PROP_COUNT. It returns 27 with the current constants.
   */
  public static int getPropCount()
  {
    return PROP_COUNT;
  }
  
  /**
   * Private, so the constants above are the only instances. The code is handed to EnumObject, and
   * the rest of this class reads it back only through getValue.
   */
  private CMSObjectGroupItemProp(int val)
  {
    super(val);
  }
  
  /**
   * Serialization hook: after Java reads an instance from a stream, it uses the returned object in
   * its place. The fresh copy is swapped for the matching constant, so == comparisons against the
   * constants keep working. A code outside 0 to 26 makes getInstance throw
   * VgnIllegalArgumentException, which escapes from deserialization.
   */
  public Object readResolve()
    throws ObjectStreamException
  {
    return getInstance(getValue());
  }
  
  /**
   * Maps a code to its shared instance. For example, getInstance(14) returns ID and
   * getInstance(26) returns OBJECT_GROUP_ID. It never creates a new object.
   */
  public static CMSObjectGroupItemProp getInstance(int val)
    throws VgnIllegalArgumentException
  {
    // The case labels are literal numbers, not the _VAL constants, so renumbering a property means
    // editing these labels as well.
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
    case 21: 
      return AUTO_CHANGE_HISTORY_TRACKING;
    case 22: 
      return DEPLOYMENT_DATA;
    case 23: 
      return HIDDEN_COMPUTED_REFERENCE_LIST;
    case 24: 
      return COMPUTED_REFERENCE_LIST;
    case 25: 
      return ADHOC_REFERENCE_LIST;
    case 26: 
      return OBJECT_GROUP_ID;
    }
    // Any unmatched code, such as -1 or 27, reaches this point. The method builds a message from
    // id "42" with the code as its argument and throws instead of returning null.
    MsgObject mo = VgnUtilMsg.getMsgObject("42", String.valueOf(val));
    throw new VgnIllegalArgumentException(mo);
  }
  
  /**
   * Returns the name paired with this instance's code, taken from the _STR constants. For example,
   * ID gives "id" and OBJECT_GROUP_ID gives "objectGroupId".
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
      return OBJECT_GROUP_ID_STR;
    }
    // Reached only if getValue reports a code outside 0 to 26, which none of the constants are
    // built with. It raises the same error as getInstance.
    MsgObject mo = VgnUtilMsg.getMsgObject("42", String.valueOf(getValue()));
    throw new VgnIllegalArgumentException(mo);
  }
}
