/*
 * Enumerates the properties of a project item as singleton instances, each pairing an int value
 * with a string name. The values are chained by adding one to the previous value, starting at 0,
 * so they run without gaps from 0 to 29. They double as bit indexes in ProjectItemBundleFlags and
 * as case labels in the bundle, query and where clause classes. getInstance turns a value back
 * into its singleton, toString turns it into its name, and readResolve routes deserialization
 * through getInstance.
 */
package com.garderen.cms.client.common;

import com.garderen.translate.ITranslatableConst;
import com.garderen.util.EnumObject;
import com.garderen.util.IObjectProp;
import com.garderen.util.MsgObject;
import com.garderen.util.VgnIllegalArgumentException;
import com.garderen.util.VgnUtilMsg;

import java.io.ObjectStreamException;

public final class ProjectItemProp extends EnumObject implements ITranslatableConst, IObjectProp {

  /**
   * The date on which the object was created.
   */
  public static final int CREATION_TIME_VAL = 0;
  public static final String CREATION_TIME_STR = "creationTime";
  /**
   * Value 0 starts the chain. Every later value is the previous one plus one, and because all are
   * constant expressions they can serve as switch labels elsewhere.
   */
  public static final ProjectItemProp CREATION_TIME = new ProjectItemProp (CREATION_TIME_VAL);

  /**
   * The User who created the object.
   */
  public static final int CREATOR_VAL = CREATION_TIME_VAL + 1;
  public static final String CREATOR_STR = "creator";
  /**
   * Inserting a constant between existing ones shifts every later value, which changes the flag
   * bit that each later property uses.
   */
  public static final ProjectItemProp CREATOR = new ProjectItemProp (CREATOR_VAL);

  /**
   * The comment of the most recent modification.
   */
  public static final int LAST_MOD_COMMENT_VAL = CREATOR_VAL + 1;
  public static final String LAST_MOD_COMMENT_STR = "lastModComment";
  public static final ProjectItemProp LAST_MOD_COMMENT = new ProjectItemProp (LAST_MOD_COMMENT_VAL);

  /**
   * A history summarizing the audit entries for this object.
   */
  public static final int HISTORY_LIST_VAL = LAST_MOD_COMMENT_VAL + 1;
  public static final String HISTORY_LIST_STR = "historyList";
  public static final ProjectItemProp HISTORY_LIST = new ProjectItemProp (HISTORY_LIST_VAL);

  /**
   * The User that made the most recent modification.
   */
  public static final int LAST_MODIFIER_VAL = HISTORY_LIST_VAL + 1;
  public static final String LAST_MODIFIER_STR = "lastModifier";
  public static final ProjectItemProp LAST_MODIFIER = new ProjectItemProp (LAST_MODIFIER_VAL);

  /**
   * The date of the most recent modification.
   */
  public static final int LAST_MOD_TIME_VAL = LAST_MODIFIER_VAL + 1;
  public static final String LAST_MOD_TIME_STR = "lastModTime";
  public static final ProjectItemProp LAST_MOD_TIME = new ProjectItemProp (LAST_MOD_TIME_VAL);

  /**
   * The number of times this object has been locked.
   */
  public static final int LOCK_COUNT_VAL = LAST_MOD_TIME_VAL + 1;
  public static final String LOCK_COUNT_STR = "lockCount";
  /**
   * LOCK_COUNT works out to 6: CREATION_TIME 0, CREATOR 1, LAST_MOD_COMMENT 2, HISTORY_LIST 3,
   * LAST_MODIFIER 4, LAST_MOD_TIME 5.
   */
  public static final ProjectItemProp LOCK_COUNT = new ProjectItemProp (LOCK_COUNT_VAL);

  /**
   * The owner of the lock on this object.
   */
  public static final int LOCK_OWNER_VAL = LOCK_COUNT_VAL + 1;
  public static final String LOCK_OWNER_STR = "lockOwner";
  public static final ProjectItemProp LOCK_OWNER = new ProjectItemProp (LOCK_OWNER_VAL);

  /**
   * The timestamp when this object was last locked.
   */
  public static final int LOCK_TIME_VAL = LOCK_OWNER_VAL + 1;
  public static final String LOCK_TIME_STR = "lockTime";
  public static final ProjectItemProp LOCK_TIME = new ProjectItemProp (LOCK_TIME_VAL);

  /**
   * The modification count.
   */
  public static final int MOD_COUNT_VAL = LOCK_TIME_VAL + 1;
  public static final String MOD_COUNT_STR = "modCount";
  public static final ProjectItemProp MOD_COUNT = new ProjectItemProp (MOD_COUNT_VAL);

  /**
   * PUB_MOD_COUNT1 is 10, one past MOD_COUNT at 9; it and the next two constants carry no
   * description but follow the same pattern.
   */
  public static final int PUB_MOD_COUNT1_VAL = MOD_COUNT_VAL + 1;
  public static final String PUB_MOD_COUNT1_STR = "pubModCount1";
  public static final ProjectItemProp PUB_MOD_COUNT1 = new ProjectItemProp (PUB_MOD_COUNT1_VAL);

  public static final int PUB_MOD_COUNT2_VAL = PUB_MOD_COUNT1_VAL + 1;
  public static final String PUB_MOD_COUNT2_STR = "pubModCount2";
  public static final ProjectItemProp PUB_MOD_COUNT2 = new ProjectItemProp (PUB_MOD_COUNT2_VAL);

  /**
   * PUB_MOD_TIME is 12, so NAME below becomes 13, the value toNames reports as "name".
   */
  public static final int PUB_MOD_TIME_VAL = PUB_MOD_COUNT2_VAL + 1;
  public static final String PUB_MOD_TIME_STR = "pubModTime";
  public static final ProjectItemProp PUB_MOD_TIME = new ProjectItemProp (PUB_MOD_TIME_VAL);

  /**
   * The name of the object.
   */
  public static final int NAME_VAL = PUB_MOD_TIME_VAL + 1;
  public static final String NAME_STR = "name";
  public static final ProjectItemProp NAME = new ProjectItemProp (NAME_VAL);

  /**
   * A list of user-inserted text notes associated with this object.
   */
  public static final int NOTE_LIST_VAL = NAME_VAL + 1;
  public static final String NOTE_LIST_STR = "noteList";
  public static final ProjectItemProp NOTE_LIST = new ProjectItemProp (NOTE_LIST_VAL);

  /**
   * The object ID.
   */
  public static final int ID_VAL = NOTE_LIST_VAL + 1;
  public static final String ID_STR = "id";
  public static final ProjectItemProp ID = new ProjectItemProp (ID_VAL);

  /**
   * The type of the object.
   */
  public static final int OBJECT_TYPE_VAL = ID_VAL + 1;
  public static final String OBJECT_TYPE_STR = "objectType";
  public static final ProjectItemProp OBJECT_TYPE = new ProjectItemProp (OBJECT_TYPE_VAL);

  /**
   * The deployment type of the object.
   */
  public static final int DEPLOYMENT_TYPE_VAL = OBJECT_TYPE_VAL + 1;
  public static final String DEPLOYMENT_TYPE_STR = "deploymentType";
  /**
   * DEPLOYMENT_TYPE is 17, SNAPSHOT_LIST 18 and DEPLOYMENT_GROUP_LIST 19.
   */
  public static final ProjectItemProp DEPLOYMENT_TYPE = new ProjectItemProp (DEPLOYMENT_TYPE_VAL);

  /**
   * The snapshots of the object.
   */
  public static final int SNAPSHOT_LIST_VAL = DEPLOYMENT_TYPE_VAL + 1;
  public static final String SNAPSHOT_LIST_STR = "snapshotList";
  public static final ProjectItemProp SNAPSHOT_LIST = new ProjectItemProp (SNAPSHOT_LIST_VAL);

  /**
   * The deployment groups of the object.
   */
  public static final int DEPLOYMENT_GROUP_LIST_VAL = SNAPSHOT_LIST_VAL + 1;
  public static final String DEPLOYMENT_GROUP_LIST_STR = "deploymentGroupList";
  public static final ProjectItemProp DEPLOYMENT_GROUP_LIST = new ProjectItemProp (DEPLOYMENT_GROUP_LIST_VAL);

  /**
   * The access control list of the object.
   */
  public static final int ACL_VAL = DEPLOYMENT_GROUP_LIST_VAL + 1;
  public static final String ACL_STR = "acl";
  public static final ProjectItemProp ACL = new ProjectItemProp (ACL_VAL);

  /**
   * The list of associations of the object.
   */
  public static final int ASSOCIATION_LIST_VAL = ACL_VAL + 1;
  public static final String ASSOCIATION_LIST_STR = "associationList";
  public static final ProjectItemProp ASSOCIATION_LIST = new ProjectItemProp (ASSOCIATION_LIST_VAL);

  /**
   * Specifies whether or not changes to this item are tracked automatically in the change history.
   */
  public static final int AUTO_CHANGE_HISTORY_TRACKING_VAL = ASSOCIATION_LIST_VAL + 1;
  public static final String AUTO_CHANGE_HISTORY_TRACKING_STR = "autoChangeHistoryTracking";
  public static final ProjectItemProp AUTO_CHANGE_HISTORY_TRACKING = new ProjectItemProp (AUTO_CHANGE_HISTORY_TRACKING_VAL);

  /**
   * A List of hidden References in this object.
   */
  public static final int HIDDEN_COMPUTED_REFERENCE_LIST_VAL = AUTO_CHANGE_HISTORY_TRACKING_VAL + 1;
  public static final String HIDDEN_COMPUTED_REFERENCE_LIST_STR = "hiddenComputedReferenceList";
  /**
   * HIDDEN_COMPUTED_REFERENCE_LIST is 23, between AUTO_CHANGE_HISTORY_TRACKING at 22 and
   * COMPUTED_REFERENCE_LIST at 24.
   */
  public static final ProjectItemProp HIDDEN_COMPUTED_REFERENCE_LIST = new ProjectItemProp (HIDDEN_COMPUTED_REFERENCE_LIST_VAL);

  /**
   * A List of  References from this object.
   */
  public static final int COMPUTED_REFERENCE_LIST_VAL = HIDDEN_COMPUTED_REFERENCE_LIST_VAL + 1;
  public static final String COMPUTED_REFERENCE_LIST_STR = "computedReferenceList";
  public static final ProjectItemProp COMPUTED_REFERENCE_LIST = new ProjectItemProp (COMPUTED_REFERENCE_LIST_VAL);

  /**
   * Additional References from this object.
   */
  public static final int ADHOC_REFERENCE_LIST_VAL = COMPUTED_REFERENCE_LIST_VAL + 1;
  public static final String ADHOC_REFERENCE_LIST_STR = "adhocReferenceList";
  public static final ProjectItemProp ADHOC_REFERENCE_LIST = new ProjectItemProp (ADHOC_REFERENCE_LIST_VAL);

  /**
   * The locale of the object.
   */
  public static final int LOCALE_ID_VAL = ADHOC_REFERENCE_LIST_VAL + 1;
  public static final String LOCALE_ID_STR = "localeId";
  /**
   * LOCALE_ID is 26 and TRANSLATION_GROUP_ID below is 27.
   */
  public static final ProjectItemProp LOCALE_ID = new ProjectItemProp (LOCALE_ID_VAL);

  /**
   * This identifies the relationship between a content object and another object that has "cloned" or translated that content object into a specific locale.
   */
  public static final int TRANSLATION_GROUP_ID_VAL = LOCALE_ID_VAL + 1;
  public static final String TRANSLATION_GROUP_ID_STR = "translationGroupId";
  public static final ProjectItemProp TRANSLATION_GROUP_ID = new ProjectItemProp (TRANSLATION_GROUP_ID_VAL);

  /**
   * The parent, if any, of this project.
   */
  public static final int PARENT_PROJECT_ID_VAL = TRANSLATION_GROUP_ID_VAL + 1;
  /**
   * ProjectItemBundle passes this name with message "41" when getParentProjectId is called before
   * the value is set. toString also returns it for value 28.
   */
  public static final String PARENT_PROJECT_ID_STR = "parentProjectId";
  /**
   * PARENT_PROJECT_ID is 28. ProjectItemQuery treats it as single-valued, and
   * ProjectItemWhereClause.checkParentProjectId builds its terms with it.
   */
  public static final ProjectItemProp PARENT_PROJECT_ID = new ProjectItemProp (PARENT_PROJECT_ID_VAL);

  /**
   * The Project Path. This is a '/' delimited path that represents the hierarchical position of this Project.
   */
  public static final int PROJECT_PATH_VAL = PARENT_PROJECT_ID_VAL + 1;
  /**
   * ProjectItemBundle.getProjectPath also puts this name in its missing-value message;
   * setProjectPath stores the path only after passing it through Path.normalize.
   */
  public static final String PROJECT_PATH_STR = "projectPath";
  /**
   * PROJECT_PATH is 29, the highest value, which MAX_VAL below picks up.
   */
  public static final ProjectItemProp PROJECT_PATH = new ProjectItemProp (PROJECT_PATH_VAL);

  /**
   * MIN_VAL is 0 and MAX_VAL 29, giving PROP_COUNT 30. ProjectItemBundleFlags sizes its bit set
   * with PROP_COUNT, and its toNames loop stops at MAX_VAL.
   */
  public static final int MIN_VAL = CREATION_TIME_VAL;
  /**
   * MAX_VAL must name whichever constant ends the chain; a constant appended after PROJECT_PATH
   * but left out of MAX_VAL would get no flag bit. ProjectBundle's case 30 and ProjectBundleFlags'
   * count of 31 sit just above this range and depend on it.
   */
  public static final int MAX_VAL = PROJECT_PATH_VAL;
  protected static final int PROP_COUNT = MAX_VAL + 1;
  /**
   * Gives callers that cannot reach the protected PROP_COUNT field its value, 30.
   */
  public static int getPropCount() { return PROP_COUNT; }

  /**
   * Private, so instances are created only for the constants declared above.
   */
  private ProjectItemProp (int val) { super (val); }

  /**
   * Deserialization would otherwise produce a fresh object. Looking the value up through
   * getInstance returns the declared singleton instead, and an unknown value makes it throw.
   */
  public java.lang.Object readResolve() throws ObjectStreamException { return getInstance (getValue()); }

  /**
   * Maps each value to its singleton, so it must list every constant.
   * ProjectItemBundle.getPropInstance and ProjectItemBundleFlags.toNames rely on it for values 0
   * to 29.
   */
  public static ProjectItemProp getInstance (int val) throws VgnIllegalArgumentException {
    switch (val) {
      case CREATION_TIME_VAL: return CREATION_TIME;
      case CREATOR_VAL: return CREATOR;
      case LAST_MOD_COMMENT_VAL: return LAST_MOD_COMMENT;
      case HISTORY_LIST_VAL: return HISTORY_LIST;
      case LAST_MODIFIER_VAL: return LAST_MODIFIER;
      case LAST_MOD_TIME_VAL: return LAST_MOD_TIME;
      case LOCK_COUNT_VAL: return LOCK_COUNT;
      case LOCK_OWNER_VAL: return LOCK_OWNER;
      case LOCK_TIME_VAL: return LOCK_TIME;
      case MOD_COUNT_VAL: return MOD_COUNT;
      case PUB_MOD_COUNT1_VAL: return PUB_MOD_COUNT1;
      case PUB_MOD_COUNT2_VAL: return PUB_MOD_COUNT2;
      case PUB_MOD_TIME_VAL: return PUB_MOD_TIME;
      case NAME_VAL: return NAME;
      case NOTE_LIST_VAL: return NOTE_LIST;
      case ID_VAL: return ID;
      case OBJECT_TYPE_VAL: return OBJECT_TYPE;
      case DEPLOYMENT_TYPE_VAL: return DEPLOYMENT_TYPE;
      case SNAPSHOT_LIST_VAL: return SNAPSHOT_LIST;
      case DEPLOYMENT_GROUP_LIST_VAL: return DEPLOYMENT_GROUP_LIST;
      case ACL_VAL: return ACL;
      case ASSOCIATION_LIST_VAL: return ASSOCIATION_LIST;
      case AUTO_CHANGE_HISTORY_TRACKING_VAL: return AUTO_CHANGE_HISTORY_TRACKING;
      case HIDDEN_COMPUTED_REFERENCE_LIST_VAL: return HIDDEN_COMPUTED_REFERENCE_LIST;
      case COMPUTED_REFERENCE_LIST_VAL: return COMPUTED_REFERENCE_LIST;
      case ADHOC_REFERENCE_LIST_VAL: return ADHOC_REFERENCE_LIST;
      case LOCALE_ID_VAL: return LOCALE_ID;
      case TRANSLATION_GROUP_ID_VAL: return TRANSLATION_GROUP_ID;
      case PARENT_PROJECT_ID_VAL: return PARENT_PROJECT_ID;
      case PROJECT_PATH_VAL: return PROJECT_PATH;
      // Any value outside 0 to 29, such as -1 or 30, ends here.
      default: {
        // The offending value goes into the message as text, so 30 is reported as "30".
        MsgObject mo = VgnUtilMsg.getMsgObject("42", String.valueOf(val));
        throw new VgnIllegalArgumentException (mo);
      }
    }
  }

  /**
   * Returns the name constant for this value. ProjectItemBundleFlags.toNames builds its list from
   * these names, so 13 prints as "name".
   */
  public java.lang.String toString() {
    switch (getValue()) {
      case CREATION_TIME_VAL: return CREATION_TIME_STR;
      case CREATOR_VAL: return CREATOR_STR;
      case LAST_MOD_COMMENT_VAL: return LAST_MOD_COMMENT_STR;
      case HISTORY_LIST_VAL: return HISTORY_LIST_STR;
      case LAST_MODIFIER_VAL: return LAST_MODIFIER_STR;
      case LAST_MOD_TIME_VAL: return LAST_MOD_TIME_STR;
      case LOCK_COUNT_VAL: return LOCK_COUNT_STR;
      case LOCK_OWNER_VAL: return LOCK_OWNER_STR;
      case LOCK_TIME_VAL: return LOCK_TIME_STR;
      case MOD_COUNT_VAL: return MOD_COUNT_STR;
      case PUB_MOD_COUNT1_VAL: return PUB_MOD_COUNT1_STR;
      case PUB_MOD_COUNT2_VAL: return PUB_MOD_COUNT2_STR;
      case PUB_MOD_TIME_VAL: return PUB_MOD_TIME_STR;
      case NAME_VAL: return NAME_STR;
      case NOTE_LIST_VAL: return NOTE_LIST_STR;
      case ID_VAL: return ID_STR;
      case OBJECT_TYPE_VAL: return OBJECT_TYPE_STR;
      case DEPLOYMENT_TYPE_VAL: return DEPLOYMENT_TYPE_STR;
      case SNAPSHOT_LIST_VAL: return SNAPSHOT_LIST_STR;
      case DEPLOYMENT_GROUP_LIST_VAL: return DEPLOYMENT_GROUP_LIST_STR;
      case ACL_VAL: return ACL_STR;
      case ASSOCIATION_LIST_VAL: return ASSOCIATION_LIST_STR;
      case AUTO_CHANGE_HISTORY_TRACKING_VAL: return AUTO_CHANGE_HISTORY_TRACKING_STR;
      case HIDDEN_COMPUTED_REFERENCE_LIST_VAL: return HIDDEN_COMPUTED_REFERENCE_LIST_STR;
      case COMPUTED_REFERENCE_LIST_VAL: return COMPUTED_REFERENCE_LIST_STR;
      case ADHOC_REFERENCE_LIST_VAL: return ADHOC_REFERENCE_LIST_STR;
      case LOCALE_ID_VAL: return LOCALE_ID_STR;
      case TRANSLATION_GROUP_ID_VAL: return TRANSLATION_GROUP_ID_STR;
      case PARENT_PROJECT_ID_VAL: return PARENT_PROJECT_ID_STR;
      case PROJECT_PATH_VAL: return PROJECT_PATH_STR;
      // Reached only if the stored value lies outside 0 to 29; it throws the same kind of
      // exception as getInstance instead of returning a name.
      default: {
        MsgObject mo = VgnUtilMsg.getMsgObject("42", String.valueOf(getValue()));
        throw new VgnIllegalArgumentException (mo);
      }
    }
  }

} /* End public final class ProjectItemProp */
