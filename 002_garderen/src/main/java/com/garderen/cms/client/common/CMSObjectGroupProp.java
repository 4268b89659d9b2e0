/*
 * Defines a closed set of 27 property identifiers, each a single shared instance paired with an
 * int code from 0 to 26 and a camel-case name. Codes 0 to 25 carry the same names as in
 * CMSObjectGroupItemProp, while code 26 is membershipQuery here. Instances come from the public
 * constants or from getInstance by code, and toString maps them back to their names. readResolve
 * returns deserialized objects to the shared constants.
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
 * Final with a private constructor, so the constants below are the only instances and can be
 * compared with ==.
 */
public final class CMSObjectGroupProp
  extends EnumObject
  implements IObjectProp, ITranslatableConst
{
  public static final int CREATION_TIME_VAL = 0;
  public static final String CREATION_TIME_STR = "creationTime";
  /**
   * Constructors here take literal numbers rather than the _VAL constants. Each literal must equal
   * the _VAL on the line above it, or getInstance and toString will disagree with the constant.
   */
  public static final CMSObjectGroupProp CREATION_TIME = new CMSObjectGroupProp(0);
  public static final int CREATOR_VAL = 1;
  public static final String CREATOR_STR = "creator";
  public static final CMSObjectGroupProp CREATOR = new CMSObjectGroupProp(1);
  public static final int LAST_MOD_COMMENT_VAL = 2;
  public static final String LAST_MOD_COMMENT_STR = "lastModComment";
  public static final CMSObjectGroupProp LAST_MOD_COMMENT = new CMSObjectGroupProp(2);
  public static final int HISTORY_LIST_VAL = 3;
  public static final String HISTORY_LIST_STR = "historyList";
  public static final CMSObjectGroupProp HISTORY_LIST = new CMSObjectGroupProp(3);
  public static final int LAST_MODIFIER_VAL = 4;
  public static final String LAST_MODIFIER_STR = "lastModifier";
  public static final CMSObjectGroupProp LAST_MODIFIER = new CMSObjectGroupProp(4);
  public static final int LAST_MOD_TIME_VAL = 5;
  public static final String LAST_MOD_TIME_STR = "lastModTime";
  public static final CMSObjectGroupProp LAST_MOD_TIME = new CMSObjectGroupProp(5);
  public static final int LOCK_COUNT_VAL = 6;
  public static final String LOCK_COUNT_STR = "lockCount";
  public static final CMSObjectGroupProp LOCK_COUNT = new CMSObjectGroupProp(6);
  public static final int LOCK_OWNER_VAL = 7;
  public static final String LOCK_OWNER_STR = "lockOwner";
  public static final CMSObjectGroupProp LOCK_OWNER = new CMSObjectGroupProp(7);
  public static final int LOCK_TIME_VAL = 8;
  public static final String LOCK_TIME_STR = "lockTime";
  public static final CMSObjectGroupProp LOCK_TIME = new CMSObjectGroupProp(8);
  public static final int MOD_COUNT_VAL = 9;
  public static final String MOD_COUNT_STR = "modCount";
  public static final CMSObjectGroupProp MOD_COUNT = new CMSObjectGroupProp(9);
  public static final int PUB_MOD_COUNT1_VAL = 10;
  public static final String PUB_MOD_COUNT1_STR = "pubModCount1";
  public static final CMSObjectGroupProp PUB_MOD_COUNT1 = new CMSObjectGroupProp(10);
  public static final int PUB_MOD_COUNT2_VAL = 11;
  public static final String PUB_MOD_COUNT2_STR = "pubModCount2";
  public static final CMSObjectGroupProp PUB_MOD_COUNT2 = new CMSObjectGroupProp(11);
  public static final int NAME_VAL = 12;
  public static final String NAME_STR = "name";
  public static final CMSObjectGroupProp NAME = new CMSObjectGroupProp(12);
  public static final int NOTE_LIST_VAL = 13;
  public static final String NOTE_LIST_STR = "noteList";
  public static final CMSObjectGroupProp NOTE_LIST = new CMSObjectGroupProp(13);
  public static final int ID_VAL = 14;
  public static final String ID_STR = "id";
  public static final CMSObjectGroupProp ID = new CMSObjectGroupProp(14);
  public static final int OBJECT_TYPE_VAL = 15;
  public static final String OBJECT_TYPE_STR = "objectType";
  public static final CMSObjectGroupProp OBJECT_TYPE = new CMSObjectGroupProp(15);
  public static final int DEPLOYMENT_TYPE_VAL = 16;
  public static final String DEPLOYMENT_TYPE_STR = "deploymentType";
  public static final CMSObjectGroupProp DEPLOYMENT_TYPE = new CMSObjectGroupProp(16);
  public static final int SNAPSHOT_LIST_VAL = 17;
  public static final String SNAPSHOT_LIST_STR = "snapshotList";
  public static final CMSObjectGroupProp SNAPSHOT_LIST = new CMSObjectGroupProp(17);
  public static final int DEPLOYMENT_GROUP_LIST_VAL = 18;
  public static final String DEPLOYMENT_GROUP_LIST_STR = "deploymentGroupList";
  public static final CMSObjectGroupProp DEPLOYMENT_GROUP_LIST = new CMSObjectGroupProp(18);
  public static final int ACL_VAL = 19;
  public static final String ACL_STR = "acl";
  public static final CMSObjectGroupProp ACL = new CMSObjectGroupProp(19);
  public static final int ASSOCIATION_LIST_VAL = 20;
  public static final String ASSOCIATION_LIST_STR = "associationList";
  public static final CMSObjectGroupProp ASSOCIATION_LIST = new CMSObjectGroupProp(20);
  public static final int AUTO_CHANGE_HISTORY_TRACKING_VAL = 21;
  public static final String AUTO_CHANGE_HISTORY_TRACKING_STR = "autoChangeHistoryTracking";
  public static final CMSObjectGroupProp AUTO_CHANGE_HISTORY_TRACKING = new CMSObjectGroupProp(21);
  public static final int DEPLOYMENT_DATA_VAL = 22;
  public static final String DEPLOYMENT_DATA_STR = "deploymentData";
  public static final CMSObjectGroupProp DEPLOYMENT_DATA = new CMSObjectGroupProp(22);
  public static final int HIDDEN_COMPUTED_REFERENCE_LIST_VAL = 23;
  public static final String HIDDEN_COMPUTED_REFERENCE_LIST_STR = "hiddenComputedReferenceList";
  public static final CMSObjectGroupProp HIDDEN_COMPUTED_REFERENCE_LIST = new CMSObjectGroupProp(23);
  public static final int COMPUTED_REFERENCE_LIST_VAL = 24;
  public static final String COMPUTED_REFERENCE_LIST_STR = "computedReferenceList";
  public static final CMSObjectGroupProp COMPUTED_REFERENCE_LIST = new CMSObjectGroupProp(24);
  public static final int ADHOC_REFERENCE_LIST_VAL = 25;
  public static final String ADHOC_REFERENCE_LIST_STR = "adhocReferenceList";
  public static final CMSObjectGroupProp ADHOC_REFERENCE_LIST = new CMSObjectGroupProp(25);
  /**
   * Highest code in use. MIN_VAL, MAX_VAL, PROP_COUNT and getPropCount below all repeat numbers
   * tied to it as literals.
   */
  public static final int MEMBERSHIP_QUERY_VAL = 26;
  public static final String MEMBERSHIP_QUERY_STR = "membershipQuery";
  public static final CMSObjectGroupProp MEMBERSHIP_QUERY = new CMSObjectGroupProp(26);
  /**
   * Range bounds written as literals. Adding a property after MEMBERSHIP_QUERY means raising
   * MAX_VAL to 27 by hand.
   */
  public static final int MIN_VAL = 0;
  public static final int MAX_VAL = 26;
  /**
   * Width of the code range, 26 - 0 + 1 = 27, written out. It has to be kept equal to MAX_VAL -
   * MIN_VAL + 1 by hand.
   */
  protected static final int PROP_COUNT = 27;
  
  public static int getPropCount()
  {
    // Returns the literal 27 rather than reading PROP_COUNT, so both need the same edit when a
    // property is added.
    return 27;
  }
  
  /**
   * The code is passed to EnumObject. This class reads it back only through getValue.
   */
  private CMSObjectGroupProp(int val)
  {
    super(val);
  }
  
  /**
   * Serialization hook: the object read from a stream is replaced by the constant with the same
   * code, so no duplicate instance stays in use. An unknown code throws
   * VgnIllegalArgumentException from getInstance.
   */
  public Object readResolve()
    throws ObjectStreamException
  {
    return getInstance(getValue());
  }
  
  /**
   * Maps a code to its shared instance. For example, getInstance(26) returns MEMBERSHIP_QUERY and
   * getInstance(0) returns CREATION_TIME.
   */
  public static CMSObjectGroupProp getInstance(int val)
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
      return MEMBERSHIP_QUERY;
    }
    // Codes outside 0 to 26, such as -1 or 27, end here with a message built from id "42" and the
    // code, thrown rather than returned as null.
    MsgObject mo = VgnUtilMsg.getMsgObject("42", String.valueOf(val));
    throw new VgnIllegalArgumentException(mo);
  }
  
  /**
   * Returns the name for this instance's code. For example, ACL gives "acl" and MEMBERSHIP_QUERY
   * gives "membershipQuery".
   */
  public String toString()
  {
    // The names are repeated as string literals instead of the _STR constants, so a renamed
    // property has to be changed here and in its _STR field.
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
      return "name";
    case 13: 
      return "noteList";
    case 14: 
      return "id";
    case 15: 
      return "objectType";
    case 16: 
      return "deploymentType";
    case 17: 
      return "snapshotList";
    case 18: 
      return "deploymentGroupList";
    case 19: 
      return "acl";
    case 20: 
      return "associationList";
    case 21: 
      return "autoChangeHistoryTracking";
    case 22: 
      return "deploymentData";
    case 23: 
      return "hiddenComputedReferenceList";
    case 24: 
      return "computedReferenceList";
    case 25: 
      return "adhocReferenceList";
    case 26: 
      return "membershipQuery";
    }
    // Reached only if getValue reports a code outside 0 to 26, which none of the constants are
    // built with.
    MsgObject mo = VgnUtilMsg.getMsgObject("42", String.valueOf(getValue()));
    throw new VgnIllegalArgumentException(mo);
  }
}
