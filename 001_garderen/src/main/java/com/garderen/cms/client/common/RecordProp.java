package com.garderen.cms.client.common;

import com.garderen.translate.ITranslatableConst;
import com.garderen.util.EnumObject;
import com.garderen.util.IObjectProp;
import com.garderen.util.MsgObject;
import com.garderen.util.VgnIllegalArgumentException;
import com.garderen.util.VgnUtilMsg;

import java.io.ObjectStreamException;

/**
 * The RecordProp type defines the set of values that are property
 * sets for all Record objects. Records are the base CMS object type for all
 * types of content records.
 */

public final class RecordProp extends EnumObject implements ITranslatableConst,
        IObjectProp {

    /**
     * The creationTime property value, of type java.util.Date,
     * which defines the time this object was created.
     * 
     */

    public static final int CREATION_TIME_VAL = 0;

    /**
     * Each _STR constant is the text toString returns for its value. It must stay paired with the
     * matching case in the toString switch, or the property prints under the wrong name.
     */
    public static final String CREATION_TIME_STR = "creationTime";

    /**
     * Instances are built once during class initialization and are the only ones that exist. The
     * _VAL numbers must stay unique and run without gaps from MIN_VAL to MAX_VAL, because
     * getInstance and toString both switch on them.
     */
    public static final RecordProp CREATION_TIME = new RecordProp(
            CREATION_TIME_VAL);

    /**
     * The creator property value, of type String, which
     * defines the name of the creator of this object.
     * 
     */

    public static final int CREATOR_VAL = 1;

    public static final String CREATOR_STR = "creator";

    public static final RecordProp CREATOR = new RecordProp(CREATOR_VAL);

    /**
     * The lastModComment property value, of type String, which
     * defines the last modification comment for this object.
     * 
     */

    public static final int LAST_MOD_COMMENT_VAL = 2;

    public static final String LAST_MOD_COMMENT_STR = "lastModComment";

    public static final RecordProp LAST_MOD_COMMENT = new RecordProp(
            LAST_MOD_COMMENT_VAL);

    /**
     * The historyList property value, of type
     * HistoryInfo.
     */

    public static final int HISTORY_LIST_VAL = 3;

    public static final String HISTORY_LIST_STR = "historyList";

    public static final RecordProp HISTORY_LIST = new RecordProp(
            HISTORY_LIST_VAL);

    /**
     * The lastModifier property value, of type String, which
     * defines the name of the last modifier of this object.
     * 
     */

    public static final int LAST_MODIFIER_VAL = 4;

    public static final String LAST_MODIFIER_STR = "lastModifier";

    public static final RecordProp LAST_MODIFIER = new RecordProp(
            LAST_MODIFIER_VAL);

    /**
     * The lastModTime property value, of type java.util.Date,
     * which defines the last modification time for this object.
     * 
     */

    public static final int LAST_MOD_TIME_VAL = 5;

    public static final String LAST_MOD_TIME_STR = "lastModTime";

    public static final RecordProp LAST_MOD_TIME = new RecordProp(
            LAST_MOD_TIME_VAL);

    /**
     * The lockCount property value, of type Integer, which
     * defines the number of locks that are held on this object.
     * 
     */

    public static final int LOCK_COUNT_VAL = 6;

    public static final String LOCK_COUNT_STR = "lockCount";

    public static final RecordProp LOCK_COUNT = new RecordProp(LOCK_COUNT_VAL);

    /**
     * The lockOwner property value, of type String, which
     * defines the name of the user or role that so as to give
     * exclusive access to processes executing on behalf of this user or role.
     * 
     */

    public static final int LOCK_OWNER_VAL = 7;

    public static final String LOCK_OWNER_STR = "lockOwner";

    public static final RecordProp LOCK_OWNER = new RecordProp(LOCK_OWNER_VAL);

    /**
     * The lockTime property value, of type java.util.Date,
     * which defines the time that the first current lock on this object
     * was created.
     * 
     */

    public static final int LOCK_TIME_VAL = 8;

    public static final String LOCK_TIME_STR = "lockTime";

    public static final RecordProp LOCK_TIME = new RecordProp(LOCK_TIME_VAL);

    /**
     * The modCount property value, of type Integer, which
     * defines the number of times this object was committed to the database to
     * private state.
     * 
     */

    public static final int MOD_COUNT_VAL = 9;

    public static final String MOD_COUNT_STR = "modCount";

    public static final RecordProp MOD_COUNT = new RecordProp(MOD_COUNT_VAL);

    /**
     * The pubModCount1 property value, of type Integer, which
     * defines the number of times this object was made public. This value may
     * not be available for some projects. The value will be zero if this object
     * does not have a public version. Note, this number should be the same as
     * pubModCount2.
     * 
     */

    public static final int PUB_MOD_COUNT1_VAL = 10;

    public static final String PUB_MOD_COUNT1_STR = "pubModCount1";

    public static final RecordProp PUB_MOD_COUNT1 = new RecordProp(
            PUB_MOD_COUNT1_VAL);

    /**
     * The pubModCount2 property value, of type Integer, which
     * defines the number of times this object was made public.
     * 
     */

    public static final int PUB_MOD_COUNT2_VAL = 11;

    public static final String PUB_MOD_COUNT2_STR = "pubModCount2";

    public static final RecordProp PUB_MOD_COUNT2 = new RecordProp(
            PUB_MOD_COUNT2_VAL);

    /**
     * The pubModTime property value, of type java.util.Date,
     * which defines the last time this object was committed to the database to
     * public state.
     * 
     */

    public static final int PUB_MOD_TIME_VAL = 12;

    public static final String PUB_MOD_TIME_STR = "pubModTime";

    public static final RecordProp PUB_MOD_TIME = new RecordProp(
            PUB_MOD_TIME_VAL);

    /**
     * The name property value, of type String, which defines
     * the name of this object. This name is used as an identifier in the CMS
     * API. Records names in the publishing API as well as in the URL if the
     * Record cannot be identified by id.
     * 
     */

    public static final int NAME_VAL = 13;

    public static final String NAME_STR = "name";

    public static final RecordProp NAME = new RecordProp(NAME_VAL);

    /**
     * The noteList property value, of type
     * Note. Notes are comments added by a user to an object.
     * 
     */

    public static final int NOTE_LIST_VAL = 14;

    public static final String NOTE_LIST_STR = "noteList";

    public static final RecordProp NOTE_LIST = new RecordProp(NOTE_LIST_VAL);

    /**
     * The id property value, of type CMSId,
     * which defines the identifier of the object. Instances are stored in the
     * repository using this identifier. This id is used as an identifier in the
     * CMS API. Records are identified by id in the publishing API as well as in
     * the URL if the Record cannot be identified by name.
     * 
     */

    public static final int ID_VAL = 15;

    public static final String ID_STR = "id";

    public static final RecordProp ID = new RecordProp(ID_VAL);

    /**
     * The objectType property value, of type
     * CMSObjectType,
     * which defines the type of the object described by this bundle.
     * 
     */

    public static final int OBJECT_TYPE_VAL = 16;

    public static final String OBJECT_TYPE_STR = "objectType";

    public static final RecordProp OBJECT_TYPE = new RecordProp(
            OBJECT_TYPE_VAL);

    /**
     * The deploymentType property value, of type String, which
     * defines the type of deployment associated with this object.
     * 
     */

    public static final int DEPLOYMENT_TYPE_VAL = 17;

    public static final String DEPLOYMENT_TYPE_STR = "deploymentType";

    public static final RecordProp DEPLOYMENT_TYPE = new RecordProp(
            DEPLOYMENT_TYPE_VAL);

    /**
     * The snapshotList property value, of type
     * SnapshotInfo.
     */

    public static final int SNAPSHOT_LIST_VAL = 18;

    public static final String SNAPSHOT_LIST_STR = "snapshotList";

    public static final RecordProp SNAPSHOT_LIST = new RecordProp(
            SNAPSHOT_LIST_VAL);

    /**
     * The deploymentGroupList property value, of type String, which
     * defines the deployment groups which this Record belongs.
     * 
     */

    public static final int DEPLOYMENT_GROUP_LIST_VAL = 19;

    public static final String DEPLOYMENT_GROUP_LIST_STR = "deploymentGroupList";

    public static final RecordProp DEPLOYMENT_GROUP_LIST = new RecordProp(
            DEPLOYMENT_GROUP_LIST_VAL);

    /**
     * The acl property value, of type AclInfo,
     * which defines the set of user and/or role entries along with the access
     * rights for each user or role.
     * 
     */

    public static final int ACL_VAL = 20;

    public static final String ACL_STR = "acl";

    public static final RecordProp ACL = new RecordProp(ACL_VAL);

    /**
     * The associationList property value, of type
     * AssociationInfo.
     */

    public static final int ASSOCIATION_LIST_VAL = 21;

    public static final String ASSOCIATION_LIST_STR = "associationList";

    public static final RecordProp ASSOCIATION_LIST = new RecordProp(
            ASSOCIATION_LIST_VAL);

    /**
     * The autoChangeHistoryTracking property value, of type Boolean,
     * which defines whether automatic history tracking is turned on
     * for this object.
     * 
     */

    public static final int AUTO_CHANGE_HISTORY_TRACKING_VAL = 22;

    public static final String AUTO_CHANGE_HISTORY_TRACKING_STR = "autoChangeHistoryTracking";

    public static final RecordProp AUTO_CHANGE_HISTORY_TRACKING = new RecordProp(
            AUTO_CHANGE_HISTORY_TRACKING_VAL);

    /**
     * The hiddenComputedReferenceList property value, of type
     * ReferenceInfo,
     * which defines the list of hidden computed references.
     * 
     */

    public static final int HIDDEN_COMPUTED_REFERENCE_LIST_VAL = 23;

    public static final String HIDDEN_COMPUTED_REFERENCE_LIST_STR = "hiddenComputedReferenceList";

    public static final RecordProp HIDDEN_COMPUTED_REFERENCE_LIST = new RecordProp(
            HIDDEN_COMPUTED_REFERENCE_LIST_VAL);

    /**
     * The computedReferenceList property value, of type
     * ReferenceInfo,
     * which defines the list of non-hidden computed references.
     * 
     */

    public static final int COMPUTED_REFERENCE_LIST_VAL = 24;

    public static final String COMPUTED_REFERENCE_LIST_STR = "computedReferenceList";

    public static final RecordProp COMPUTED_REFERENCE_LIST = new RecordProp(
            COMPUTED_REFERENCE_LIST_VAL);

    /**
     * The adhocReferenceList property value, of type
     * ReferenceInfo,
     * which defines the list of adhoc references.
     * 
     */

    public static final int ADHOC_REFERENCE_LIST_VAL = 25;

    public static final String ADHOC_REFERENCE_LIST_STR = "adhocReferenceList";

    public static final RecordProp ADHOC_REFERENCE_LIST = new RecordProp(
            ADHOC_REFERENCE_LIST_VAL);

    /**
     * The localeId property value, of type CMSId,
     * which defines the Locale associated with this Record's content.
     * 
     */

    public static final int LOCALE_ID_VAL = 26;

    public static final String LOCALE_ID_STR = "localeId";

    public static final RecordProp LOCALE_ID = new RecordProp(LOCALE_ID_VAL);

    /**
     * The translationGroupId property value, of type CMSId,
     * which defines the translation group id for the Record; used to establish
     * a grouping of translated content across Locales.
     * 
     */

    public static final int TRANSLATION_GROUP_ID_VAL = 27;

    public static final String TRANSLATION_GROUP_ID_STR = "translationGroupId";

    public static final RecordProp TRANSLATION_GROUP_ID = new RecordProp(
            TRANSLATION_GROUP_ID_VAL);

    /**
     * The parentProjectId property value, of type CMSId,
     * which identifies the parent project where this object is defined.
     * Projects are used as containers for CMS objects.
     * 
     */

    public static final int PARENT_PROJECT_ID_VAL = 28;

    public static final String PARENT_PROJECT_ID_STR = "parentProjectId";

    public static final RecordProp PARENT_PROJECT_ID = new RecordProp(
            PARENT_PROJECT_ID_VAL);

    /**
     * The projectPath property value, of type String, which
     * defines the path of projects from the root project stored as the parent
     * IDs separated by periods.
     * 
     */

    public static final int PROJECT_PATH_VAL = 29;

    public static final String PROJECT_PATH_STR = "projectPath";

    public static final RecordProp PROJECT_PATH = new RecordProp(
            PROJECT_PATH_VAL);

    /**
     * The key property value, of type String, which defines
     * an external identifier assigned to this object or the object's id if no
     * external identifier has been assigned.
     * 
     */

    public static final int KEY_VAL = 30;

    public static final String KEY_STR = "key";

    public static final RecordProp KEY = new RecordProp(KEY_VAL);

    /**
     * The recordSourceId property value, of type CMSId,
     * which defines the RecordSource associated with this Record.
     * 
     */

    public static final int RECORD_SOURCE_ID_VAL = 31;

    public static final String RECORD_SOURCE_ID_STR = "recordSourceId";

    public static final RecordProp RECORD_SOURCE_ID = new RecordProp(
            RECORD_SOURCE_ID_VAL);

    /**
     * The xmlFileId property value, of type CMSId,
     * which identifies the XML file associated with the object.
     * 
     */

    public static final int XML_FILE_ID_VAL = 32;

    public static final String XML_FILE_ID_STR = "xmlFileId";

    public static final RecordProp XML_FILE_ID = new RecordProp(XML_FILE_ID_VAL);

    //  Min and Max values 
    public static final int MIN_VAL = 0;

    /**
     * MAX_VAL must equal the highest _VAL (XML_FILE_ID_VAL, 32). Adding a property means raising
     * MAX_VAL and PROP_COUNT and adding a case to both switches.
     */
    public static final int MAX_VAL = 32;

    /**
     * One more than MAX_VAL because values start at 0: 0 through 32 gives 33 properties.
     */
    protected static final int PROP_COUNT = 33;

    /**
     * Public access to the protected PROP_COUNT, so callers can size per-property storage without
     * hard-coding 33.
     */
    public static int getPropCount() {
        return PROP_COUNT;
    }

    //  Construction & initialization 
    private RecordProp(final int val) {
        // The constructor is private, so no code outside this class can create a value that lacks
        // a case below. Instances can therefore be compared with ==.
        super(val);
    }

    //  Serialization 

    @Override
    public Object readResolve() throws ObjectStreamException {
        // Deserialization builds a fresh object. Mapping it back to the shared constant keeps ==
        // comparisons working. A stream value outside 0..32 makes getInstance throw here.
        return getInstance(getValue());
    }

    //  Public static methods 

    /**
     * Returns the RecordProp instance for the given value.
     * 
     * @param val
     *            the value
     * @exception VgnIllegalArgumentException
     *                if the value is out of range
     */
    public static RecordProp getInstance(final int val)
            throws VgnIllegalArgumentException {
        // Always returns one of the shared constants, never a new object. Valid input is MIN_VAL
        // through MAX_VAL. Each case must have a matching case in toString.
        switch (val) {
            case CREATION_TIME_VAL :
                return CREATION_TIME;
            case CREATOR_VAL :
                return CREATOR;
            case LAST_MOD_COMMENT_VAL :
                return LAST_MOD_COMMENT;
            case HISTORY_LIST_VAL :
                return HISTORY_LIST;
            case LAST_MODIFIER_VAL :
                return LAST_MODIFIER;
            case LAST_MOD_TIME_VAL :
                return LAST_MOD_TIME;
            case LOCK_COUNT_VAL :
                return LOCK_COUNT;
            case LOCK_OWNER_VAL :
                return LOCK_OWNER;
            case LOCK_TIME_VAL :
                return LOCK_TIME;
            case MOD_COUNT_VAL :
                return MOD_COUNT;
            case PUB_MOD_COUNT1_VAL :
                return PUB_MOD_COUNT1;
            case PUB_MOD_COUNT2_VAL :
                return PUB_MOD_COUNT2;
            case PUB_MOD_TIME_VAL :
                return PUB_MOD_TIME;
            case NAME_VAL :
                return NAME;
            case NOTE_LIST_VAL :
                return NOTE_LIST;
            case ID_VAL :
                return ID;
            case OBJECT_TYPE_VAL :
                return OBJECT_TYPE;
            case DEPLOYMENT_TYPE_VAL :
                return DEPLOYMENT_TYPE;
            case SNAPSHOT_LIST_VAL :
                return SNAPSHOT_LIST;
            case DEPLOYMENT_GROUP_LIST_VAL :
                return DEPLOYMENT_GROUP_LIST;
            case ACL_VAL :
                return ACL;
            case ASSOCIATION_LIST_VAL :
                return ASSOCIATION_LIST;
            case AUTO_CHANGE_HISTORY_TRACKING_VAL :
                return AUTO_CHANGE_HISTORY_TRACKING;
            case HIDDEN_COMPUTED_REFERENCE_LIST_VAL :
                return HIDDEN_COMPUTED_REFERENCE_LIST;
            case COMPUTED_REFERENCE_LIST_VAL :
                return COMPUTED_REFERENCE_LIST;
            case ADHOC_REFERENCE_LIST_VAL :
                return ADHOC_REFERENCE_LIST;
            case LOCALE_ID_VAL :
                return LOCALE_ID;
            case TRANSLATION_GROUP_ID_VAL :
                return TRANSLATION_GROUP_ID;
            case PARENT_PROJECT_ID_VAL :
                return PARENT_PROJECT_ID;
            case PROJECT_PATH_VAL :
                return PROJECT_PATH;
            case KEY_VAL :
                return KEY;
            case RECORD_SOURCE_ID_VAL :
                return RECORD_SOURCE_ID;
            case XML_FILE_ID_VAL :
                return XML_FILE_ID;
            default :
                // Reached for any value outside 0..32, including negatives. Message key "42" is
                // filled with the rejected number.
                MsgObject mo = VgnUtilMsg.getMsgObject(
                        "42", String.valueOf(val));
                throw new VgnIllegalArgumentException(mo);
        }
    }

    /**
     * Gives the property's name rather than its number, e.g. NAME (13) prints as "name" and
     * XML_FILE_ID (32) as "xmlFileId".
     */
    @Override
    public String toString() {
        String ret;

        switch (getValue()) {
            case CREATION_TIME_VAL :
                ret = CREATION_TIME_STR;
                break;
            case CREATOR_VAL :
                ret = CREATOR_STR;
                break;
            case LAST_MOD_COMMENT_VAL :
                ret = LAST_MOD_COMMENT_STR;
                break;
            case HISTORY_LIST_VAL :
                ret = HISTORY_LIST_STR;
                break;
            case LAST_MODIFIER_VAL :
                ret = LAST_MODIFIER_STR;
                break;
            case LAST_MOD_TIME_VAL :
                ret = LAST_MOD_TIME_STR;
                break;
            case LOCK_COUNT_VAL :
                ret = LOCK_COUNT_STR;
                break;
            case LOCK_OWNER_VAL :
                ret = LOCK_OWNER_STR;
                break;
            case LOCK_TIME_VAL :
                ret = LOCK_TIME_STR;
                break;
            case MOD_COUNT_VAL :
                ret = MOD_COUNT_STR;
                break;
            case PUB_MOD_COUNT1_VAL :
                ret = PUB_MOD_COUNT1_STR;
                break;
            case PUB_MOD_COUNT2_VAL :
                ret = PUB_MOD_COUNT2_STR;
                break;
            case PUB_MOD_TIME_VAL :
                ret = PUB_MOD_TIME_STR;
                break;
            case NAME_VAL :
                ret = NAME_STR;
                break;
            case NOTE_LIST_VAL :
                ret = NOTE_LIST_STR;
                break;
            case ID_VAL :
                ret = ID_STR;
                break;
            case OBJECT_TYPE_VAL :
                ret = OBJECT_TYPE_STR;
                break;
            case DEPLOYMENT_TYPE_VAL :
                ret = DEPLOYMENT_TYPE_STR;
                break;
            case SNAPSHOT_LIST_VAL :
                ret = SNAPSHOT_LIST_STR;
                break;
            case DEPLOYMENT_GROUP_LIST_VAL :
                ret = DEPLOYMENT_GROUP_LIST_STR;
                break;
            case ACL_VAL :
                ret = ACL_STR;
                break;
            case ASSOCIATION_LIST_VAL :
                ret = ASSOCIATION_LIST_STR;
                break;
            case AUTO_CHANGE_HISTORY_TRACKING_VAL :
                ret = AUTO_CHANGE_HISTORY_TRACKING_STR;
                break;
            case HIDDEN_COMPUTED_REFERENCE_LIST_VAL :
                ret = HIDDEN_COMPUTED_REFERENCE_LIST_STR;
                break;
            case COMPUTED_REFERENCE_LIST_VAL :
                ret = COMPUTED_REFERENCE_LIST_STR;
                break;
            case ADHOC_REFERENCE_LIST_VAL :
                ret = ADHOC_REFERENCE_LIST_STR;
                break;
            case LOCALE_ID_VAL :
                ret = LOCALE_ID_STR;
                break;
            case TRANSLATION_GROUP_ID_VAL :
                ret = TRANSLATION_GROUP_ID_STR;
                break;
            case PARENT_PROJECT_ID_VAL :
                ret = PARENT_PROJECT_ID_STR;
                break;
            case PROJECT_PATH_VAL :
                ret = PROJECT_PATH_STR;
                break;
            case KEY_VAL :
                ret = KEY_STR;
                break;
            case RECORD_SOURCE_ID_VAL :
                ret = RECORD_SOURCE_ID_STR;
                break;
            case XML_FILE_ID_VAL :
                ret = XML_FILE_ID_STR;
                break;
            default :
                // Every instance made by the private constructor has a value with a case above, so
                // only a value outside 0..32 reaches this branch. It uses the same message key as
                // getInstance.
                MsgObject mo = VgnUtilMsg.getMsgObject(
                        "42",
                        String.valueOf(getValue()));
                throw new VgnIllegalArgumentException(mo);
        }

        return ret;
    }
}
