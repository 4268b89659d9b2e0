package com.garderen.cms.client.common;

import com.garderen.translate.ITranslatableConst;
import com.garderen.util.EnumObject;
import com.garderen.util.IObjectProp;
import com.garderen.util.MsgObject;
import com.garderen.util.VgnIllegalArgumentException;
import com.garderen.util.VgnUtilMsg;

import java.io.ObjectStreamException;

/**
 * The non-bundled properties of a CMSObjectGroupItem bean.
 */
public final class CMSObjectGroupItemProp extends EnumObject
    implements ITranslatableConst, IObjectProp
{
   /* == JAVADOC =========================================================== */ /**

   * The symbolic constant denoting the 'creationTime' property.
   */
    public static final int CREATION_TIME_VAL = 0;

   /* == JAVADOC =========================================================== */ /**

   * The string constant providing programmatic access to the value of the
   * 'creationTime' property.
   */
   public static final String CREATION_TIME_STR = "creationTime";

   /* == JAVADOC =========================================================== */ /**

   * The constant representing the 'creationTime' property.
   */
    public static final CMSObjectGroupItemProp CREATION_TIME =
        new CMSObjectGroupItemProp(CREATION_TIME_VAL);

   /* == JAVADOC =========================================================== */ /**

   * The symbolic constant denoting the 'creator' property.
   */
    public static final int CREATOR_VAL = 1;

   /* == JAVADOC =========================================================== */ /**

   * The string constant providing programmatic access to the value of the
   * 'creator' property.
   */
   public static final String CREATOR_STR = "creator";

   /* == JAVADOC =========================================================== */ /**

   * The constant representing the 'creator' property.
   */
    public static final CMSObjectGroupItemProp CREATOR =
        new CMSObjectGroupItemProp(CREATOR_VAL);

   /* == JAVADOC =========================================================== */ /**

   * The symbolic constant denoting the 'lastModComment' property.
   */
    public static final int LAST_MOD_COMMENT_VAL = 2;

   /* == JAVADOC =========================================================== */ /**

   * The string constant providing programmatic access to the value of the
   * 'lastModComment' property.
   */
   public static final String LAST_MOD_COMMENT_STR = "lastModComment";

   /* == JAVADOC =========================================================== */ /**

   * The constant representing the 'lastModComment' property.
   */
    public static final CMSObjectGroupItemProp LAST_MOD_COMMENT =
        new CMSObjectGroupItemProp(LAST_MOD_COMMENT_VAL);

   /* == JAVADOC =========================================================== */ /**

   * The symbolic constant denoting the 'historyList' property.
   */
    public static final int HISTORY_LIST_VAL = 3;

   /* == JAVADOC =========================================================== */ /**

   * The string constant providing programmatic access to the value of the
   * 'historyList' property.
   */
   public static final String HISTORY_LIST_STR = "historyList";

   /* == JAVADOC =========================================================== */ /**

   * The constant representing the 'historyList' property.
   */
    public static final CMSObjectGroupItemProp HISTORY_LIST =
        new CMSObjectGroupItemProp(HISTORY_LIST_VAL);

   /* == JAVADOC =========================================================== */ /**

   * The symbolic constant denoting the 'lastModifier' property.
   */
    public static final int LAST_MODIFIER_VAL = 4;

   /* == JAVADOC =========================================================== */ /**

   * The string constant providing programmatic access to the value of the
   * 'lastModifier' property.
   */
   public static final String LAST_MODIFIER_STR = "lastModifier";

   /* == JAVADOC =========================================================== */ /**

   * The constant representing the 'lastModifier' property.
   */
    public static final CMSObjectGroupItemProp LAST_MODIFIER =
        new CMSObjectGroupItemProp(LAST_MODIFIER_VAL);

   /* == JAVADOC =========================================================== */ /**

   * The symbolic constant denoting the 'lastModTime' property.
   */
    public static final int LAST_MOD_TIME_VAL = 5;

   /* == JAVADOC =========================================================== */ /**

   * The string constant providing programmatic access to the value of the
   * 'lastModTime' property.
   */
   public static final String LAST_MOD_TIME_STR = "lastModTime";

   /* == JAVADOC =========================================================== */ /**

   * The constant representing the 'lastModTime' property.
   */
    public static final CMSObjectGroupItemProp LAST_MOD_TIME =
        new CMSObjectGroupItemProp(LAST_MOD_TIME_VAL);

   /* == JAVADOC =========================================================== */ /**

   * The symbolic constant denoting the 'lockCount' property.
   */
    public static final int LOCK_COUNT_VAL = 6;

   /* == JAVADOC =========================================================== */ /**

   * The string constant providing programmatic access to the value of the
   * 'lockCount' property.
   */
   public static final String LOCK_COUNT_STR = "lockCount";

   /* == JAVADOC =========================================================== */ /**

   * The constant representing the 'lockCount' property.
   */
    public static final CMSObjectGroupItemProp LOCK_COUNT =
        new CMSObjectGroupItemProp(LOCK_COUNT_VAL);

   /* == JAVADOC =========================================================== */ /**

   * The symbolic constant denoting the 'lockOwner' property.
   */
    public static final int LOCK_OWNER_VAL = 7;

   /* == JAVADOC =========================================================== */ /**

   * The string constant providing programmatic access to the value of the
   * 'lockOwner' property.
   */
   public static final String LOCK_OWNER_STR = "lockOwner";

   /* == JAVADOC =========================================================== */ /**

   * The constant representing the 'lockOwner' property.
   */
    public static final CMSObjectGroupItemProp LOCK_OWNER =
        new CMSObjectGroupItemProp(LOCK_OWNER_VAL);

   /* == JAVADOC =========================================================== */ /**

   * The symbolic constant denoting the 'lockTime' property.
   */
    public static final int LOCK_TIME_VAL = 8;

   /* == JAVADOC =========================================================== */ /**

   * The string constant providing programmatic access to the value of the
   * 'lockTime' property.
   */
   public static final String LOCK_TIME_STR = "lockTime";

   /* == JAVADOC =========================================================== */ /**

   * The constant representing the 'lockTime' property.
   */
    public static final CMSObjectGroupItemProp LOCK_TIME =
        new CMSObjectGroupItemProp(LOCK_TIME_VAL);

   /* == JAVADOC =========================================================== */ /**

   * The symbolic constant denoting the 'modCount' property.
   */
    public static final int MOD_COUNT_VAL = 9;

   /* == JAVADOC =========================================================== */ /**

   * The string constant providing programmatic access to the value of the
   * 'modCount' property.
   */
   public static final String MOD_COUNT_STR = "modCount";

   /* == JAVADOC =========================================================== */ /**

   * The constant representing the 'modCount' property.
   */
    public static final CMSObjectGroupItemProp MOD_COUNT =
        new CMSObjectGroupItemProp(MOD_COUNT_VAL);

   /* == JAVADOC =========================================================== */ /**

   * The symbolic constant denoting the 'pubModCount1' property.
   */
    public static final int PUB_MOD_COUNT1_VAL = 10;

   /* == JAVADOC =========================================================== */ /**

   * The string constant providing programmatic access to the value of the
   * 'pubModCount1' property.
   */
   public static final String PUB_MOD_COUNT1_STR = "pubModCount1";

   /* == JAVADOC =========================================================== */ /**

   * The constant representing the 'pubModCount1' property.
   */
    public static final CMSObjectGroupItemProp PUB_MOD_COUNT1 =
        new CMSObjectGroupItemProp(PUB_MOD_COUNT1_VAL);

   /* == JAVADOC =========================================================== */ /**

   * The symbolic constant denoting the 'pubModCount2' property.
   */
    public static final int PUB_MOD_COUNT2_VAL = 11;

   /* == JAVADOC =========================================================== */ /**

   * The string constant providing programmatic access to the value of the
   * 'pubModCount2' property.
   */
   public static final String PUB_MOD_COUNT2_STR = "pubModCount2";

   /* == JAVADOC =========================================================== */ /**

   * The constant representing the 'pubModCount2' property.
   */
    public static final CMSObjectGroupItemProp PUB_MOD_COUNT2 =
        new CMSObjectGroupItemProp(PUB_MOD_COUNT2_VAL);

   /* == JAVADOC =========================================================== */ /**

   * The symbolic constant denoting the 'pubModTime' property.
   */
    public static final int PUB_MOD_TIME_VAL = 12;

   /* == JAVADOC =========================================================== */ /**

   * The string constant providing programmatic access to the value of the
   * 'pubModTime' property.
   */
   public static final String PUB_MOD_TIME_STR = "pubModTime";

   /* == JAVADOC =========================================================== */ /**

   * The constant representing the 'pubModTime' property.
   */
    public static final CMSObjectGroupItemProp PUB_MOD_TIME =
        new CMSObjectGroupItemProp(PUB_MOD_TIME_VAL);

   /* == JAVADOC =========================================================== */ /**

   * The symbolic constant denoting the 'name' property.
   */
    public static final int NAME_VAL = 13;

   /* == JAVADOC =========================================================== */ /**

   * The string constant providing programmatic access to the value of the
   * 'name' property.
   */
   public static final String NAME_STR = "name";

   /* == JAVADOC =========================================================== */ /**

   * The constant representing the 'name' property.
   */
    public static final CMSObjectGroupItemProp NAME =
        new CMSObjectGroupItemProp(NAME_VAL);

   /* == JAVADOC =========================================================== */ /**

   * The symbolic constant denoting the 'noteList' property.
   */
    public static final int NOTE_LIST_VAL = 14;

   /* == JAVADOC =========================================================== */ /**

   * The string constant providing programmatic access to the value of the
   * 'noteList' property.
   */
   public static final String NOTE_LIST_STR = "noteList";

   /* == JAVADOC =========================================================== */ /**

   * The constant representing the 'noteList' property.
   */
    public static final CMSObjectGroupItemProp NOTE_LIST =
        new CMSObjectGroupItemProp(NOTE_LIST_VAL);

   /* == JAVADOC =========================================================== */ /**

   * The symbolic constant denoting the 'id' property.
   */
    public static final int ID_VAL = 15;

   /* == JAVADOC =========================================================== */ /**

   * The string constant providing programmatic access to the value of the
   * 'id' property.
   */
   public static final String ID_STR = "id";

   /* == JAVADOC =========================================================== */ /**

   * The constant representing the 'id' property.
   */
    public static final CMSObjectGroupItemProp ID =
        new CMSObjectGroupItemProp(ID_VAL);

   /* == JAVADOC =========================================================== */ /**

   * The symbolic constant denoting the 'objectType' property.
   */
    public static final int OBJECT_TYPE_VAL = 16;

   /* == JAVADOC =========================================================== */ /**

   * The string constant providing programmatic access to the value of the
   * 'objectType' property.
   */
   public static final String OBJECT_TYPE_STR = "objectType";

   /* == JAVADOC =========================================================== */ /**

   * The constant representing the 'objectType' property.
   */
    public static final CMSObjectGroupItemProp OBJECT_TYPE =
        new CMSObjectGroupItemProp(OBJECT_TYPE_VAL);

   /* == JAVADOC =========================================================== */ /**

   * The symbolic constant denoting the 'deploymentType' property.
   */
    public static final int DEPLOYMENT_TYPE_VAL = 17;

   /* == JAVADOC =========================================================== */ /**

   * The string constant providing programmatic access to the value of the
   * 'deploymentType' property.
   */
   public static final String DEPLOYMENT_TYPE_STR = "deploymentType";

   /* == JAVADOC =========================================================== */ /**

   * The constant representing the 'deploymentType' property.
   */
    public static final CMSObjectGroupItemProp DEPLOYMENT_TYPE =
        new CMSObjectGroupItemProp(DEPLOYMENT_TYPE_VAL);

   /* == JAVADOC =========================================================== */ /**

   * The symbolic constant denoting the 'snapshotList' property.
   */
    public static final int SNAPSHOT_LIST_VAL = 18;

   /* == JAVADOC =========================================================== */ /**

   * The string constant providing programmatic access to the value of the
   * 'snapshotList' property.
   */
   public static final String SNAPSHOT_LIST_STR = "snapshotList";

   /* == JAVADOC =========================================================== */ /**

   * The constant representing the 'snapshotList' property.
   */
    public static final CMSObjectGroupItemProp SNAPSHOT_LIST =
        new CMSObjectGroupItemProp(SNAPSHOT_LIST_VAL);

   /* == JAVADOC =========================================================== */ /**

   * The symbolic constant denoting the 'deploymentGroupList' property.
   */
    public static final int DEPLOYMENT_GROUP_LIST_VAL = 19;

   /* == JAVADOC =========================================================== */ /**

   * The string constant providing programmatic access to the value of the
   * 'deploymentGroupList' property.
   */
   public static final String DEPLOYMENT_GROUP_LIST_STR = "deploymentGroupList";

   /* == JAVADOC =========================================================== */ /**

   * The constant representing the 'deploymentGroupList' property.
   */
    public static final CMSObjectGroupItemProp DEPLOYMENT_GROUP_LIST =
        new CMSObjectGroupItemProp(DEPLOYMENT_GROUP_LIST_VAL);

   /* == JAVADOC =========================================================== */ /**

   * The symbolic constant denoting the 'acl' property.
   */
    public static final int ACL_VAL = 20;

   /* == JAVADOC =========================================================== */ /**

   * The string constant providing programmatic access to the value of the
   * 'acl' property.
   */
   public static final String ACL_STR = "acl";

   /* == JAVADOC =========================================================== */ /**

   * The constant representing the 'acl' property.
   */
    public static final CMSObjectGroupItemProp ACL =
        new CMSObjectGroupItemProp(ACL_VAL);

   /* == JAVADOC =========================================================== */ /**

   * The symbolic constant denoting the 'associationList' property.
   */
    public static final int ASSOCIATION_LIST_VAL = 21;

   /* == JAVADOC =========================================================== */ /**

   * The string constant providing programmatic access to the value of the
   * 'associationList' property.
   */
   public static final String ASSOCIATION_LIST_STR = "associationList";

   /* == JAVADOC =========================================================== */ /**

   * The constant representing the 'associationList' property.
   */
    public static final CMSObjectGroupItemProp ASSOCIATION_LIST =
        new CMSObjectGroupItemProp(ASSOCIATION_LIST_VAL);

   /* == JAVADOC =========================================================== */ /**

   * The symbolic constant denoting the 'autoChangeHistoryTracking' property.
   */
    public static final int AUTO_CHANGE_HISTORY_TRACKING_VAL = 22;

   /* == JAVADOC =========================================================== */ /**

   * The string constant providing programmatic access to the value of the
   * 'autoChangeHistoryTracking' property.
   */
   public static final String AUTO_CHANGE_HISTORY_TRACKING_STR =
       "autoChangeHistoryTracking";

   /* == JAVADOC =========================================================== */ /**

   * The constant representing the 'autoChangeHistoryTracking' property.
   */
    public static final CMSObjectGroupItemProp AUTO_CHANGE_HISTORY_TRACKING =
        new CMSObjectGroupItemProp(AUTO_CHANGE_HISTORY_TRACKING_VAL);

   /* == JAVADOC =========================================================== */ /**

   * The symbolic constant denoting the 'hiddenComputedReferenceList' property.
   */
    public static final int HIDDEN_COMPUTED_REFERENCE_LIST_VAL = 23;

   /* == JAVADOC =========================================================== */ /**

   * The string constant providing programmatic access to the value of the
   * 'hiddenComputedReferenceList' property.
   */
   public static final String HIDDEN_COMPUTED_REFERENCE_LIST_STR =
       "hiddenComputedReferenceList";

   /* == JAVADOC =========================================================== */ /**

   * The constant representing the 'hiddenComputedReferenceList' property.
   */
    public static final CMSObjectGroupItemProp HIDDEN_COMPUTED_REFERENCE_LIST =
        new CMSObjectGroupItemProp(HIDDEN_COMPUTED_REFERENCE_LIST_VAL);

   /* == JAVADOC =========================================================== */ /**

   * The symbolic constant denoting the 'computedReferenceList' property.
   */
    public static final int COMPUTED_REFERENCE_LIST_VAL = 24;

   /* == JAVADOC =========================================================== */ /**

   * The string constant providing programmatic access to the value of the
   * 'computedReferenceList' property.
   */
   public static final String COMPUTED_REFERENCE_LIST_STR =
       "computedReferenceList";

   /* == JAVADOC =========================================================== */ /**

   * The constant representing the 'computedReferenceList' property.
   */
    public static final CMSObjectGroupItemProp COMPUTED_REFERENCE_LIST =
        new CMSObjectGroupItemProp(COMPUTED_REFERENCE_LIST_VAL);

   /* == JAVADOC =========================================================== */ /**

   * The symbolic constant denoting the 'adhocReferenceList' property.
   */
    public static final int ADHOC_REFERENCE_LIST_VAL = 25;

   /* == JAVADOC =========================================================== */ /**

   * The string constant providing programmatic access to the value of the
   * 'adhocReferenceList' property.
   */
   public static final String ADHOC_REFERENCE_LIST_STR =
       "adhocReferenceList";

   /* == JAVADOC =========================================================== */ /**

   * The constant representing the 'adhocReferenceList' property.
   */
    public static final CMSObjectGroupItemProp ADHOC_REFERENCE_LIST =
        new CMSObjectGroupItemProp(ADHOC_REFERENCE_LIST_VAL);

   /* == JAVADOC =========================================================== */ /**

   * The symbolic constant denoting the 'localeId' property.
   */
    public static final int LOCALE_ID_VAL = 26;

   /* == JAVADOC =========================================================== */ /**

   * The string constant providing programmatic access to the value of the
   * 'localeId' property.
   */
   public static final String LOCALE_ID_STR = "localeId";

   /* == JAVADOC =========================================================== */ /**

   * The constant representing the 'localeId' property.
   */
    public static final CMSObjectGroupItemProp LOCALE_ID =
        new CMSObjectGroupItemProp(LOCALE_ID_VAL);

   /* == JAVADOC =========================================================== */ /**

   * The symbolic constant denoting the 'translationGroupId' property.
   */
    public static final int TRANSLATION_GROUP_ID_VAL = 27;

   /* == JAVADOC =========================================================== */ /**

   * The string constant providing programmatic access to the value of the
   * 'translationGroupId' property.
   */
   public static final String TRANSLATION_GROUP_ID_STR = "translationGroupId";

   /* == JAVADOC =========================================================== */ /**

   * The constant representing the 'translationGroupId' property.
   */
    public static final CMSObjectGroupItemProp TRANSLATION_GROUP_ID =
        new CMSObjectGroupItemProp(TRANSLATION_GROUP_ID_VAL);

   /* == JAVADOC =========================================================== */ /**

   * The symbolic constant denoting the 'objectGroupId' property.
   */
    public static final int OBJECT_GROUP_ID_VAL = 28;

   /* == JAVADOC =========================================================== */ /**

   * The string constant providing programmatic access to the value of the
   * 'objectGroupId' property.
   */
   public static final String OBJECT_GROUP_ID_STR = "objectGroupId";

   /* == JAVADOC =========================================================== */ /**

   * The constant representing the 'objectGroupId' property.
   */
    public static final CMSObjectGroupItemProp OBJECT_GROUP_ID =
        new CMSObjectGroupItemProp(OBJECT_GROUP_ID_VAL);

    /**
     * The property values run without gaps from CREATION_TIME_VAL (0) to OBJECT_GROUP_ID_VAL (28).
     * MIN_VAL must stay equal to the lowest value and MAX_VAL to the highest. A property appended
     * after objectGroupId needs MAX_VAL moved to its value, or PROP_COUNT will leave it out.
     */
    public static final int MIN_VAL = CREATION_TIME_VAL;
    public static final int MAX_VAL = OBJECT_GROUP_ID_VAL;
    /**
     * This counts the values in the closed range, 28 - 0 + 1 = 29. It equals the number of
     * properties only because no value is skipped; a gap in the numbering would make the count
     * larger than the number of constants.
     */
    protected static final int PROP_COUNT = MAX_VAL - MIN_VAL + 1;

   /* == JAVADOC =========================================================== */ /**

   * Returns the count of non-bundled properties in this group.
   * @return  The count of non-bundled properties in this group.
   */

    public static int getPropCount()

    {
        // This is always 29 for the properties defined here. It is a class-wide count and does not
        // depend on any bean's state.
        return PROP_COUNT;
    }

    /**
     * The constructor is private, so the constants declared above are the only instances this
     * class itself creates. Callers reach them by field or through getInstance, and each value has
     * one shared instance.
     */
    private CMSObjectGroupItemProp(int val)
    {
        super(val);
    }

   /* == JAVADOC =========================================================== */ /**

   * Substitutes a deserialized Java.lang.Object with its instance returning
   * a pre-existing instance if one exists.
   * @return  A possibly pre-existing instance.
   * @throws ObjectStreamException If an error occurs.
   */

    public Object readResolve() throws ObjectStreamException
    {
        // Deserialization produces a fresh object. Replacing it with the shared constant for the
        // same value keeps one instance per value, so == comparisons against the constants still
        // hold after a round trip. A stream carrying a value outside 0..28 fails here with
        // whatever getInstance throws.
        return getInstance(getValue());
    }

   /* == JAVADOC =========================================================== */ /**

   * Returns an instance of a CMSObjectGroupItemProp for the passed value.
   * @param val  The numeric constant value of a CMSObjectGroupItemProp.
   * @return  A CMSObjectGroupItemProp instance.
   * @throws  VgnIllegalArgumentException If an error occurs.
   */

    public static CMSObjectGroupItemProp getInstance(int val)
        throws VgnIllegalArgumentException
    {
        // Maps a numeric value back to its shared constant. Every *_VAL constant needs a case
        // here. A property added without one is treated as unknown and rejected, and readResolve
        // then fails for it as well.
        switch(val)
        {
            // The cases run in value order, 0 through 28, matching the order of the constants and
            // of the cases in toString. This makes a missing property easy to spot when comparing
            // the two switches.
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
            case OBJECT_GROUP_ID_VAL:
                return OBJECT_GROUP_ID;
            // Any value outside 0..28, such as -1 or 29, lands here. The rejected number is passed
            // as text into message "42", so the exception reports which value was refused.
            default:
            {
                MsgObject mo =
                    VgnUtilMsg.getMsgObject("42", String.valueOf(val));
                throw new VgnIllegalArgumentException(mo);
            }
        }
    }

   /* == JAVADOC =========================================================== */ /**

   * Returns a string representation of this non-bundled CMSObjectGroupItemProp
   * property.
   * @return  A string representation of this non-bundled
   * CMSObjectGroupItemProp property.
   * @throws VgnIllegalArgumentException If an error occurs
   */

    public String toString()
    {
        // Yields the camel-case name held in the matching *_STR constant; for example, LOCK_OWNER
        // gives "lockOwner". The cases must stay in step with getInstance. A value with a constant
        // and a getInstance case but no case here would make toString throw instead of returning a
        // name.
        switch(getValue())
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
            case OBJECT_GROUP_ID_VAL:
                return OBJECT_GROUP_ID_STR;
            // This is reached only when an instance's value has no case above. It throws rather
            // than returning a placeholder, so printing such an instance fails with the same
            // message "42" that getInstance uses.
            default:
            {
                MsgObject mo =
                    VgnUtilMsg.getMsgObject("42", String.valueOf(getValue()));
                throw new VgnIllegalArgumentException(mo);
            }
        }
    }
}
