package com.garderen.cms.client.common;

import com.garderen.translate.ITranslatableConst;
import com.garderen.util.EnumObject;
import com.garderen.util.IObjectProp;
import com.garderen.util.MsgObject;
import com.garderen.util.VgnIllegalArgumentException;
import com.garderen.util.VgnUtilMsg;

import java.io.ObjectStreamException;

/**
 * <code>CMSObjectProp</code> enumerates properties of the <code>CMSObject</code>.
 */
public final class CMSObjectProp extends EnumObject implements IObjectProp, ITranslatableConst
{
  /**
   * Value for the property <code>creationTime</code>.
   */
  public static final int CREATION_TIME_VAL = 0;

  /**
   * Name of the property <code>creationTime</code>.
   */
  public static final String CREATION_TIME_STR = "creationTime";

  /**
   * <code>creationTime</code> property.
   */
  public static final CMSObjectProp CREATION_TIME = new CMSObjectProp(CREATION_TIME_VAL);

  /**
   * Value for the property <code>creator</code>.
   */
  public static final int CREATOR_VAL = 1;

  /**
   * Name of the property <code>creator</code>.
   */
  public static final String CREATOR_STR = "creator";

  /**
   * <code>creator</code> property.
   */
  public static final CMSObjectProp CREATOR = new CMSObjectProp(CREATOR_VAL);

  /**
   * Value for the property <code>lastModComment</code>.
   */
  public static final int LAST_MOD_COMMENT_VAL = 2;

  /**
   * Name of the property <code>lastModComment</code>.
   */
  public static final String LAST_MOD_COMMENT_STR = "lastModComment";

  /**
   * <code>lastModComment</code> property.
   */
  public static final CMSObjectProp LAST_MOD_COMMENT = new CMSObjectProp(LAST_MOD_COMMENT_VAL);

  /**
   * Value for the property <code>historyList</code>.
   */
  public static final int HISTORY_LIST_VAL = 3;

  /**
   * Name of the property <code>historyList</code>.
   */
  public static final String HISTORY_LIST_STR = "historyList";

  /**
   * <code>historyList</code> property.
   */
  public static final CMSObjectProp HISTORY_LIST = new CMSObjectProp(HISTORY_LIST_VAL);

  /**
   * Value for the property <code>lastModifier</code>.
   */
  public static final int LAST_MODIFIER_VAL = 4;

  /**
   * Name of the property <code>lastModifier</code>.
   */
  public static final String LAST_MODIFIER_STR = "lastModifier";

  /**
   * <code>lastModifier</code> property.
   */
  public static final CMSObjectProp LAST_MODIFIER = new CMSObjectProp(LAST_MODIFIER_VAL);

  /**
   * Value for the property <code>lastModTime</code>.
   */
  public static final int LAST_MOD_TIME_VAL = 5;

  /**
   * Name of the property <code>lastModTime</code>.
   */
  public static final String LAST_MOD_TIME_STR = "lastModTime";

  /**
   * <code>lastModTime</code> property.
   */
  public static final CMSObjectProp LAST_MOD_TIME = new CMSObjectProp(LAST_MOD_TIME_VAL);

  /**
   * Value for the property <code>lockCount</code>.
   */
  public static final int LOCK_COUNT_VAL = 6;

  /**
   * Name of the property <code>lockCount</code>.
   */
  public static final String LOCK_COUNT_STR = "lockCount";

  /**
   * <code>lockCount</code> property.
   */
  public static final CMSObjectProp LOCK_COUNT = new CMSObjectProp(LOCK_COUNT_VAL);

  /**
   * Value for the property <code>lockOwner</code>.
   */
  public static final int LOCK_OWNER_VAL = 7;

  /**
   * Name of the property <code>lockOwner</code>.
   */
  public static final String LOCK_OWNER_STR = "lockOwner";

  /**
   * <code>lockOwner</code> property.
   */
  public static final CMSObjectProp LOCK_OWNER = new CMSObjectProp(LOCK_OWNER_VAL);

  /**
   * Value for the property <code>lockTime</code>.
   */
  public static final int LOCK_TIME_VAL = 8;

  /**
   * Name of the property <code>lockTime</code>.
   */
  public static final String LOCK_TIME_STR = "lockTime";

  /**
   * <code>lockTime</code> property.
   */
  public static final CMSObjectProp LOCK_TIME = new CMSObjectProp(LOCK_TIME_VAL);

  /**
   * Value for the property <code>modCount</code>.
   */
  public static final int MOD_COUNT_VAL = 9;

  /**
   * Name of the property <code>modCount</code>.
   */
  public static final String MOD_COUNT_STR = "modCount";

  /**
   * <code>modCount</code> property.
   */
  public static final CMSObjectProp MOD_COUNT = new CMSObjectProp(MOD_COUNT_VAL);

  /**
   * Value for the property <code>pubModCount1</code>.
   */
  public static final int PUB_MOD_COUNT1_VAL = 10;

  /**
   * Name of the property <code>pubModCount1</code>.
   */
  public static final String PUB_MOD_COUNT1_STR = "pubModCount1";

  /**
   * <code>pubModCount1</code> property.
   */
  public static final CMSObjectProp PUB_MOD_COUNT1 = new CMSObjectProp(PUB_MOD_COUNT1_VAL);

  /**
   * Value for the property <code>pubModCount2</code>.
   */
  public static final int PUB_MOD_COUNT2_VAL = 11;

  /**
   * Name of the property <code>pubModCount2</code>.
   */
  public static final String PUB_MOD_COUNT2_STR = "pubModCount2";

  /**
   * <code>pubModCount2</code> property.
   */
  public static final CMSObjectProp PUB_MOD_COUNT2 = new CMSObjectProp(PUB_MOD_COUNT2_VAL);

  /**
   * Value for the property <code>name</code>.
   */
  public static final int NAME_VAL = 12;

  /**
   * Name of the property <code>name</code>.
   */
  public static final String NAME_STR = "name";

  /**
   * <code>name</code> property.
   */
  public static final CMSObjectProp NAME = new CMSObjectProp(NAME_VAL);

  /**
   * Value for the property <code>noteList</code>.
   */
  public static final int NOTE_LIST_VAL = 13;

  /**
   * Name of the property <code>noteList</code>.
   */
  public static final String NOTE_LIST_STR = "noteList";

  /**
   * <code>noteList</code> property.
   */
  public static final CMSObjectProp NOTE_LIST = new CMSObjectProp(NOTE_LIST_VAL);

  /**
   * Value for the property <code>id</code>.
   */
  public static final int ID_VAL = 14;

  /**
   * Name of the property <code>id</code>.
   */
  public static final String ID_STR = "id";

  /**
   * <code>id</code> property.
   */
  public static final CMSObjectProp ID = new CMSObjectProp(ID_VAL);

  /**
   * Value for the property <code>objectType</code>.
   */
  public static final int OBJECT_TYPE_VAL = 15;

  /**
   * Name of the property <code>objectType</code>.
   */
  public static final String OBJECT_TYPE_STR = "objectType";

  /**
   * <code>objectType</code> property.
   */
  public static final CMSObjectProp OBJECT_TYPE = new CMSObjectProp(OBJECT_TYPE_VAL);

  /**
   * Value for the property <code>deploymentType</code>.
   */
  public static final int DEPLOYMENT_TYPE_VAL = 16;

  /**
   * Name of the property <code>deploymentType</code>.
   */
  public static final String DEPLOYMENT_TYPE_STR = "deploymentType";

  /**
   * <code>deploymentType</code> property.
   */
  public static final CMSObjectProp DEPLOYMENT_TYPE = new CMSObjectProp(DEPLOYMENT_TYPE_VAL);

  /**
   * Value for the property <code>snapshotList</code>.
   */
  public static final int SNAPSHOT_LIST_VAL = 17;

  /**
   * Name of the property <code>snapshotList</code>.
   */
  public static final String SNAPSHOT_LIST_STR = "snapshotList";

  /**
   * <code>snapshotList</code> property.
   */
  public static final CMSObjectProp SNAPSHOT_LIST = new CMSObjectProp(SNAPSHOT_LIST_VAL);

  /**
   * Value for the property <code>deploymentGroupList</code>.
   */
  public static final int DEPLOYMENT_GROUP_LIST_VAL = 18;

  /**
   * Name of the property <code>deploymentGroupList</code>.
   */
  public static final String DEPLOYMENT_GROUP_LIST_STR = "deploymentGroupList";

  /**
   * <code>deploymentGroupList</code> property.
   */
  public static final CMSObjectProp DEPLOYMENT_GROUP_LIST = new CMSObjectProp(DEPLOYMENT_GROUP_LIST_VAL);

  /**
   * Value for the property <code>acl</code>.
   */
  public static final int ACL_VAL = 19;

  /**
   * Name of the property <code>acl</code>.
   */
  public static final String ACL_STR = "acl";

  /**
   * <code>acl</code> property.
   */
  public static final CMSObjectProp ACL = new CMSObjectProp(ACL_VAL);

  /**
   * Value for the property <code>associationList</code>.
   */
  public static final int ASSOCIATION_LIST_VAL = 20;

  /**
   * Name of the property <code>associationList</code>.
   */
  public static final String ASSOCIATION_LIST_STR = "associationList";

  /**
   * <code>associationList</code> property.
   */
  public static final CMSObjectProp ASSOCIATION_LIST = new CMSObjectProp(ASSOCIATION_LIST_VAL);

  /**
   * Value for the property <code>autoChangeHistoryTracking</code>.
   */
  public static final int AUTO_CHANGE_HISTORY_TRACKING_VAL = 21;

  /**
   * Name of the property <code>autoChangeHistoryTracking</code>.
   */
  public static final String AUTO_CHANGE_HISTORY_TRACKING_STR = "autoChangeHistoryTracking";

  /**
   * <code>autoChangeHistoryTracking</code> property.
   */
  public static final CMSObjectProp AUTO_CHANGE_HISTORY_TRACKING = new CMSObjectProp(AUTO_CHANGE_HISTORY_TRACKING_VAL);

  /**
   * Value for the property <code>deploymentData</code>.
   */
  public static final int DEPLOYMENT_DATA_VAL = 22;

  /**
   * Name of the property <code>deploymentData</code>.
   */
  public static final String DEPLOYMENT_DATA_STR = "deploymentData";

  /**
   * <code>deploymentData</code> property.
   */
  public static final CMSObjectProp DEPLOYMENT_DATA = new CMSObjectProp(DEPLOYMENT_DATA_VAL);

  /**
  * Value for the property <code>hiddenComputedReferenceList</code>.
  */
  public static final int HIDDEN_COMPUTED_REFERENCE_LIST_VAL = 23;

  /**
   * Name of the property <code>hiddenComputedReferenceList</code>.
   */
  public static final String HIDDEN_COMPUTED_REFERENCE_LIST_STR = "hiddenComputedReferenceList";

  /**
   * <code>hiddenComputedReferenceList</code> property.
   */
  public static final CMSObjectProp HIDDEN_COMPUTED_REFERENCE_LIST = new CMSObjectProp(HIDDEN_COMPUTED_REFERENCE_LIST_VAL);

  /**
   * Value for the property <code>computedReferenceList</code>.
   */
  public static final int COMPUTED_REFERENCE_LIST_VAL = 24;

  /**
   * Name of the property <code>computedReferenceList</code>.
   */
  public static final String COMPUTED_REFERENCE_LIST_STR = "computedReferenceList";

  /**
   * <code>computedReferenceList</code> property.
   */
  public static final CMSObjectProp COMPUTED_REFERENCE_LIST = new CMSObjectProp(COMPUTED_REFERENCE_LIST_VAL);
  
  /**
   * Value for the property <code>adhocReferenceList</code>.
   */
  public static final int ADHOC_REFERENCE_LIST_VAL = 25;

  /**
   * Name of the property <code>adhocReferenceList</code>.
   */
  public static final String ADHOC_REFERENCE_LIST_STR = "adhocReferenceList";

  /**
   * <code>adhocReferenceList</code> property.
   */
  public static final CMSObjectProp ADHOC_REFERENCE_LIST = new CMSObjectProp(ADHOC_REFERENCE_LIST_VAL);

  /**
   * Minimum valid value
   */
  public static final int MIN_VAL = CREATION_TIME_VAL;

  /**
   * Maximum valid value
   */
  public static final int MAX_VAL = ADHOC_REFERENCE_LIST_VAL;

  /** Number of properties. */
  protected static final int PROP_COUNT = MAX_VAL - MIN_VAL + 1;

  /**
   * Get number of properties
   */
  public static int getPropCount()
  {
    // The values run without gaps from MIN_VAL to MAX_VAL, so the count is 25 - 0 + 1 = 26. A new
    // property must take the next value, and MAX_VAL must move to it. A gap in the numbering would
    // make this count larger than the number of constants.
    return PROP_COUNT;
  }

  /**
   * Prevent others from constructing.
   */
  private CMSObjectProp(int val)
  {
    // The constructor is private, so only the static constants above are built through it. Each
    // constant passes its *_VAL to EnumObject, and getValue() later returns that value.
    super(val);
  }

  /**
   * Resolve during deserialization.
   */
  public Object readResolve() throws ObjectStreamException
  {
    // Deserialization creates a fresh object, and this swaps it for the static constant with the
    // same value. That keeps one instance per value, so == comparisons against the constants still
    // hold after a round trip. A stream carrying a value outside 0 to 25 makes getInstance throw,
    // and that exception ends the deserialization.
    return getInstance(getValue());
  }

  /**
   * Return CMSObjectProp object correspoding to specified integer value.
   */
  public static CMSObjectProp getInstance(int val)
    throws VgnIllegalArgumentException
  {
    // Maps 0 to 25 onto the constant of the same value; for example, 14 gives ID and 25 gives
    // ADHOC_REFERENCE_LIST. Every new property needs a case here, in toString and in
    // CMSObjectQuery.isMultiValued, or lookups of it fall through to the default branch.
    switch (val)
    {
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

      case DEPLOYMENT_DATA_VAL:
        return DEPLOYMENT_DATA;
                
      case HIDDEN_COMPUTED_REFERENCE_LIST_VAL:
        return HIDDEN_COMPUTED_REFERENCE_LIST;
                
      case COMPUTED_REFERENCE_LIST_VAL:
        return COMPUTED_REFERENCE_LIST;
         
      case ADHOC_REFERENCE_LIST_VAL:
        return ADHOC_REFERENCE_LIST;
            
      default:
        // Any value without a case, such as -1 or 26, is rejected with message 42, which carries
        // the value as decimal text. This method never returns null.
        MsgObject mo = VgnUtilMsg.getMsgObject("42", String.valueOf(val));
        throw new VgnIllegalArgumentException(mo);
    }
  }

  /**
   * String representation of this object.
   */
  public String toString()
  {
    // Returns the property name held in the matching *_STR constant; for example, LAST_MOD_TIME
    // prints as "lastModTime". This switch must list the same values as getInstance, since both
    // decode the same range.
    switch (getValue())
    {
      case CREATION_TIME_VAL:
        return CREATION_TIME_STR;

      case CREATOR_VAL:
        return CREATOR_STR;

      case LAST_MOD_COMMENT_VAL:
        return LAST_MOD_COMMENT_STR;

      case HISTORY_LIST_VAL:
        return HISTORY_LIST_STR;

      case LAST_MODIFIER_VAL:
        return LAST_MODIFIER_STR;

      case LAST_MOD_TIME_VAL:
        return LAST_MOD_TIME_STR;

      case LOCK_COUNT_VAL:
        return LOCK_COUNT_STR;

      case LOCK_OWNER_VAL:
        return LOCK_OWNER_STR;

      case LOCK_TIME_VAL:
        return LOCK_TIME_STR;

      case MOD_COUNT_VAL:
        return MOD_COUNT_STR;

      case PUB_MOD_COUNT1_VAL:
        return PUB_MOD_COUNT1_STR;

      case PUB_MOD_COUNT2_VAL:
        return PUB_MOD_COUNT2_STR;

      case NAME_VAL:
        return NAME_STR;

      case NOTE_LIST_VAL:
        return NOTE_LIST_STR;

      case ID_VAL:
        return ID_STR;

      case OBJECT_TYPE_VAL:
        return OBJECT_TYPE_STR;

      case DEPLOYMENT_TYPE_VAL:
        return DEPLOYMENT_TYPE_STR;

      case SNAPSHOT_LIST_VAL:
        return SNAPSHOT_LIST_STR;

      case DEPLOYMENT_GROUP_LIST_VAL:
        return DEPLOYMENT_GROUP_LIST_STR;

      case ACL_VAL:
        return ACL_STR;
      
      case ASSOCIATION_LIST_VAL:
        return ASSOCIATION_LIST_STR;
        
      case AUTO_CHANGE_HISTORY_TRACKING_VAL:
        return AUTO_CHANGE_HISTORY_TRACKING_STR;

      case DEPLOYMENT_DATA_VAL:
        return DEPLOYMENT_DATA_STR;

      
      case HIDDEN_COMPUTED_REFERENCE_LIST_VAL:
        return HIDDEN_COMPUTED_REFERENCE_LIST_STR;
                
      case COMPUTED_REFERENCE_LIST_VAL:
        return COMPUTED_REFERENCE_LIST_STR;
                
      case ADHOC_REFERENCE_LIST_VAL:
        return ADHOC_REFERENCE_LIST_STR;
        
      default:
        // Only an instance whose value has no case here can reach this branch. Instances are built
        // only by the private constructor, and readResolve goes through getInstance, so every
        // constant is covered as long as both switches list the same values.
        MsgObject mo = VgnUtilMsg.getMsgObject("42", String.valueOf(getValue()));
        throw new VgnIllegalArgumentException(mo);
    }
  }
} // End of CMSObjectProp.java
