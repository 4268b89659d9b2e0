package com.garderen.cms.client.common;

import com.garderen.translate.ITranslatableConst;
import com.garderen.util.EnumObject;
import com.garderen.util.IObjectProp;
import com.garderen.util.MsgObject;
import com.garderen.util.VgnIllegalArgumentException;
import com.garderen.util.VgnUtilMsg;

import java.io.ObjectStreamException;

/**
 * Enumeration of properties for CMSObjectGroup.
 *
 */
public final class CMSObjectGroupProp extends EnumObject implements ITranslatableConst, IObjectProp
  {

    /**
     * The smallest value used in this enumerated type.
     */
    public static final int MIN_VAL = 0;

    /**
     * Indicates the property that contains the creation time of a CMSObject.
     */
    public static final int CREATION_TIME_VAL = 0;

    /**
     * Each _STR value is what toString returns for the constant of the same _VAL, so the two must
     * stay paired.
     */
    public static final String CREATION_TIME_STR = "creationTime";

    /**
     * Each constant is built from its _VAL, and getInstance hands back this same object, so
     * constants can be compared with ==.
     */
    public static final CMSObjectGroupProp CREATION_TIME = new CMSObjectGroupProp(CREATION_TIME_VAL);

    /**
     * Indicates the property that contains the id of the user who created a CMSObject.
     */
    public static final int CREATOR_VAL = 1;

    public static final String CREATOR_STR = "creator";

    public static final CMSObjectGroupProp CREATOR = new CMSObjectGroupProp(CREATOR_VAL);

    /**
     * Indicates the property that contains the comment of the last modification of a CMSObject.
     */
    public static final int LAST_MOD_COMMENT_VAL = 2;

    public static final String LAST_MOD_COMMENT_STR = "lastModComment";

    public static final CMSObjectGroupProp LAST_MOD_COMMENT = new CMSObjectGroupProp(LAST_MOD_COMMENT_VAL);

    /**
     * Indicates the property that contains the history entries of a CMSObject.
     */
    public static final int HISTORY_LIST_VAL = 3;

    public static final String HISTORY_LIST_STR = "historyList";

    public static final CMSObjectGroupProp HISTORY_LIST = new CMSObjectGroupProp(HISTORY_LIST_VAL);

    /**
     * Indicates the property that contains the id of the user who last modified a CMSObject.
     */
    public static final int LAST_MODIFIER_VAL = 4;

    public static final String LAST_MODIFIER_STR = "lastModifier";

    public static final CMSObjectGroupProp LAST_MODIFIER = new CMSObjectGroupProp(LAST_MODIFIER_VAL);

    /**
     * Indicates the property that contains the last modification time of a CMSObject.
     */
    public static final int LAST_MOD_TIME_VAL = 5;

    public static final String LAST_MOD_TIME_STR = "lastModTime";

    public static final CMSObjectGroupProp LAST_MOD_TIME = new CMSObjectGroupProp(LAST_MOD_TIME_VAL);

    /**
     * Indicates the property that gives the number of outstanding locks on a CMSObject.
     */
    public static final int LOCK_COUNT_VAL = 6;

    public static final String LOCK_COUNT_STR = "lockCount";

    public static final CMSObjectGroupProp LOCK_COUNT = new CMSObjectGroupProp(LOCK_COUNT_VAL);

    /**
     * Indicates the property that contains the user name of the lock holder.
     */
    public static final int LOCK_OWNER_VAL = 7;

    public static final String LOCK_OWNER_STR = "lockOwner";

    public static final CMSObjectGroupProp LOCK_OWNER = new CMSObjectGroupProp(LOCK_OWNER_VAL);

    /**
     * Indicates the property that contains the last time a lock was applied on a CMSObject.
     */
    public static final int LOCK_TIME_VAL = 8;

    public static final String LOCK_TIME_STR = "lockTime";

    public static final CMSObjectGroupProp LOCK_TIME = new CMSObjectGroupProp(LOCK_TIME_VAL);

    /**
     * Indicates the property that gives the modification count for a CMSObject.
     */
    public static final int MOD_COUNT_VAL = 9;

    public static final String MOD_COUNT_STR = "modCount";

    public static final CMSObjectGroupProp MOD_COUNT = new CMSObjectGroupProp(MOD_COUNT_VAL);

    /**
     * Indicates the property that gives the <B>first</B> public modification count for a CMSObject.
     */
    public static final int PUB_MOD_COUNT1_VAL = 10;

    public static final String PUB_MOD_COUNT1_STR = "pubModCount1";

    public static final CMSObjectGroupProp PUB_MOD_COUNT1 = new CMSObjectGroupProp(PUB_MOD_COUNT1_VAL);

    /**
     * Indicates the property that gives <B>the last</B> public modification count for a CMSObject.
     */
    public static final int PUB_MOD_COUNT2_VAL = 11;

    public static final String PUB_MOD_COUNT2_STR = "pubModCount2";

    public static final CMSObjectGroupProp PUB_MOD_COUNT2 = new CMSObjectGroupProp(PUB_MOD_COUNT2_VAL);

    /**
     * Indicates the property that contains the public modification time of a CMSObject.
     */
    public static final int PUB_MOD_TIME_VAL = 12;

    public static final String PUB_MOD_TIME_STR = "pubModTime";

    public static final CMSObjectGroupProp PUB_MOD_TIME = new CMSObjectGroupProp(PUB_MOD_TIME_VAL);

    /**
     * Indicates the property that contains the name of a CMSObject.
     */
    public static final int NAME_VAL = 13;

    public static final String NAME_STR = "name";

    public static final CMSObjectGroupProp NAME = new CMSObjectGroupProp(NAME_VAL);

    /**
     * Indicates the property that contains the note entries of a CMSObject.
     */
    public static final int NOTE_LIST_VAL = 14;

    public static final String NOTE_LIST_STR = "noteList";

    public static final CMSObjectGroupProp NOTE_LIST = new CMSObjectGroupProp(NOTE_LIST_VAL);

    /**
     * Indicates the property that contains the id of a CMSObject.
     */
    public static final int ID_VAL = 15;

    public static final String ID_STR = "id";

    public static final CMSObjectGroupProp ID = new CMSObjectGroupProp(ID_VAL);

    /**
     * Indicates the property that contains the object type of a CMSObject.
     */
    public static final int OBJECT_TYPE_VAL = 16;

    public static final String OBJECT_TYPE_STR = "objectType";

    public static final CMSObjectGroupProp OBJECT_TYPE = new CMSObjectGroupProp(OBJECT_TYPE_VAL);

    /**
     * Indicates the property that contains the deployment type of an object that participates in
     * deployment.
     */
    public static final int DEPLOYMENT_TYPE_VAL = 17;

    public static final String DEPLOYMENT_TYPE_STR = "deploymentType";

    public static final CMSObjectGroupProp DEPLOYMENT_TYPE = new CMSObjectGroupProp(DEPLOYMENT_TYPE_VAL);

    /**
     * Indicates the property that contains the snapshot entries of a CMSObject.
     */
    public static final int SNAPSHOT_LIST_VAL = 18;

    public static final String SNAPSHOT_LIST_STR = "snapshotList";

    public static final CMSObjectGroupProp SNAPSHOT_LIST = new CMSObjectGroupProp(SNAPSHOT_LIST_VAL);

    /**
     * Indicates the property that contains the deployment groups a CMSObject belongs to.
     */
    public static final int DEPLOYMENT_GROUP_LIST_VAL = 19;

    public static final String DEPLOYMENT_GROUP_LIST_STR = "deploymentGroupList";

    public static final CMSObjectGroupProp DEPLOYMENT_GROUP_LIST = new CMSObjectGroupProp(DEPLOYMENT_GROUP_LIST_VAL);

    /**
     * Indicates the property that contains access control entries of a CMSObject.
     */
    public static final int ACL_VAL = 20;

    public static final String ACL_STR = "acl";

    public static final CMSObjectGroupProp ACL = new CMSObjectGroupProp(ACL_VAL);

    /**
     * Indicates the property that contains the association entries of a CMSObject.
     */
    public static final int ASSOCIATION_LIST_VAL = 21;

    public static final String ASSOCIATION_LIST_STR = "associationList";

    public static final CMSObjectGroupProp ASSOCIATION_LIST = new CMSObjectGroupProp(ASSOCIATION_LIST_VAL);

    /**
     * Indicates the property that determines whether automatic change-history tracking is turned on
     * for the object or not.
     */
    public static final int AUTO_CHANGE_HISTORY_TRACKING_VAL = 22;

    public static final String AUTO_CHANGE_HISTORY_TRACKING_STR = "autoChangeHistoryTracking";

    public static final CMSObjectGroupProp AUTO_CHANGE_HISTORY_TRACKING = new CMSObjectGroupProp(AUTO_CHANGE_HISTORY_TRACKING_VAL);

    /**
     * Indicates the property that contains the hidden computed reference list.
     */
    public static final int HIDDEN_COMPUTED_REFERENCE_LIST_VAL = 23;

    public static final String HIDDEN_COMPUTED_REFERENCE_LIST_STR = "hiddenComputedReferenceList";

    public static final CMSObjectGroupProp HIDDEN_COMPUTED_REFERENCE_LIST = new CMSObjectGroupProp(HIDDEN_COMPUTED_REFERENCE_LIST_VAL);

    /**
     * Indicates the property that contains the computed reference list.
     */
    public static final int COMPUTED_REFERENCE_LIST_VAL = 24;

    public static final String COMPUTED_REFERENCE_LIST_STR = "computedReferenceList";

    public static final CMSObjectGroupProp COMPUTED_REFERENCE_LIST = new CMSObjectGroupProp(COMPUTED_REFERENCE_LIST_VAL);

    /**
     * Indicates the property that contains the adhoc reference list.
     */
    public static final int ADHOC_REFERENCE_LIST_VAL = 25;

    public static final String ADHOC_REFERENCE_LIST_STR = "adhocReferenceList";

    public static final CMSObjectGroupProp ADHOC_REFERENCE_LIST = new CMSObjectGroupProp(ADHOC_REFERENCE_LIST_VAL);

    /**
     * Indicates the property that contains the locale id of an object.
     */
    public static final int LOCALE_ID_VAL = 26;

    public static final String LOCALE_ID_STR = "localeId";

    public static final CMSObjectGroupProp LOCALE_ID = new CMSObjectGroupProp(LOCALE_ID_VAL);

    /**
     * Indicates the property that contains the translation group id of an object.
     */
    public static final int TRANSLATION_GROUP_ID_VAL = 27;

    public static final String TRANSLATION_GROUP_ID_STR = "translationGroupId";

    public static final CMSObjectGroupProp TRANSLATION_GROUP_ID = new CMSObjectGroupProp(TRANSLATION_GROUP_ID_VAL);

    /**
     * Indicates a query used to determine the members of this group; value type CMSObjectQuery
     */
    public static final int MEMBERSHIP_QUERY_VAL = 28;

    public static final String MEMBERSHIP_QUERY_STR = "membershipQuery";

    /**
     * MEMBERSHIP_QUERY holds the highest value. A new property needs a new _VAL above it, a raised
     * MAX_VAL, and a case in both getInstance and toString.
     */
    public static final CMSObjectGroupProp MEMBERSHIP_QUERY = new CMSObjectGroupProp(MEMBERSHIP_QUERY_VAL);

    /**
     * The largest value used in this enumerated type.
     */
    public static final int MAX_VAL = 28;

    /**
     * The constructor is private, so the constants above are the only instances. readResolve
     * depends on that to map a value back to one object.
     */
    private CMSObjectGroupProp(int val)
      {
        super(val);
      }

    /**
     * Resolves a deserialized instance to the matching constant.
     */
    @Override
    public Object readResolve() throws ObjectStreamException
      {
        // Deserialization would otherwise produce a second object equal in value but not
        // identical, so == checks against the constants would fail. A stream value outside
        // MIN_VAL..MAX_VAL makes getInstance throw, and that exception ends the read.
        return getInstance(getValue());
      }

    /**
     * Returns an instance of CMSObjectGroupProp if passed in value is in bounds of CMSObjectGroupProp
     * value range. Otherwise, it throws a VgnIllegalArgumentException.
     */
    public static CMSObjectGroupProp getInstance(int val) throws VgnIllegalArgumentException
      {
        // Case order does not matter, since every label is a distinct compile-time constant. Two
        // properties given the same _VAL would not compile here.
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
            case PUB_MOD_COUNT2_VAL:
              return PUB_MOD_COUNT2;
            case PUB_MOD_COUNT1_VAL:
              return PUB_MOD_COUNT1;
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
            case MEMBERSHIP_QUERY_VAL:
              return MEMBERSHIP_QUERY;
            default:
              // Any value without a case lands here, for example -1 or 29. Message "42" gets the
              // rejected value as text.
              MsgObject mo = VgnUtilMsg.getMsgObject("42", String.valueOf(val));
              throw new VgnIllegalArgumentException(mo);
          }
      }

    /**
     * Returns a java.lang.String that is the equivalent of a translatable
     * CMSObjectGroupProp Constant.
     */
    public String toString()
      {
        // This needs a case for every constant. Since instances come only from the constants
        // above, the default is reached only when a constant has no case here.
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
            case PUB_MOD_COUNT2_VAL:
              return PUB_MOD_COUNT2_STR;
            case PUB_MOD_COUNT1_VAL:
              return PUB_MOD_COUNT1_STR;
            case PUB_MOD_TIME_VAL:
              return PUB_MOD_TIME_STR;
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
            case HIDDEN_COMPUTED_REFERENCE_LIST_VAL:
              return HIDDEN_COMPUTED_REFERENCE_LIST_STR;
            case COMPUTED_REFERENCE_LIST_VAL:
              return COMPUTED_REFERENCE_LIST_STR;
            case ADHOC_REFERENCE_LIST_VAL:
              return ADHOC_REFERENCE_LIST_STR;
            case LOCALE_ID_VAL:
              return LOCALE_ID_STR;
            case TRANSLATION_GROUP_ID_VAL:
              return TRANSLATION_GROUP_ID_STR;
            case MEMBERSHIP_QUERY_VAL:
              return MEMBERSHIP_QUERY_STR;
            default:
              // The message gets the value of this instance, not a caller argument.
              MsgObject mo = VgnUtilMsg.getMsgObject("42", String.valueOf(getValue()));
              throw new VgnIllegalArgumentException(mo);
          }
      }

    /**
     * This assumes the values run from MIN_VAL to MAX_VAL with no gaps: (28 - 0) + 1 = 29
     * properties. A skipped or reused value would make the count disagree with the real number of
     * constants.
     */
    protected static final int PROP_COUNT = (MAX_VAL - MIN_VAL) + 1;

    /**
     * Returns PROP_COUNT, 29 for the values defined above.
     */
    public static int getPropCount()
      {
        return PROP_COUNT;
      }

  }
