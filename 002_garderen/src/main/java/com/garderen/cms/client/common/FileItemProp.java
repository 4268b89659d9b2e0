/*
 * Defines the closed set of 32 property identifiers for a file item, each carried as an int value,
 * a string name and one shared instance. getInstance maps an int to its instance, and toString
 * maps an instance back to its name, both through switches over the same constants. readResolve
 * routes deserialization through getInstance, so only the declared instances stay in use.
 * FileItemBundle and FileItemQuery switch on the int values, and FileItemBundleFlags sizes its
 * bits by PROP_COUNT and names them through toString.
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
 * Represents properties of a FileItem object.
 * @see com.garderen.cms.client.common.FileItemBundle
 * @see com.garderen.cms.client.common.FileItemBundleFlags<br/>
 * This is an enumerated object.
 */

public final class FileItemProp extends EnumObject implements IObjectProp, ITranslatableConst {
	/**
	 * Each property is declared as a triple. The int is a compile-time constant so that it can
	 * serve as a case label in the switches below and in FileItemBundle. The string is what
	 * toString returns, and the instance is built once through the private constructor. Values run
	 * without gaps from 0, and each must be unique, since a repeated value would be a duplicate
	 * case label and stop getInstance and toString from compiling.
	 */
	public final static int CREATION_TIME_VAL = 0;
	public final static String CREATION_TIME_STR = "creationTime";
	public final static FileItemProp CREATION_TIME = new FileItemProp(CREATION_TIME_VAL);

	public final static int CREATOR_VAL = 1;
	public final static String CREATOR_STR = "creator";
	public final static FileItemProp CREATOR = new FileItemProp(CREATOR_VAL);

	public final static int LAST_MOD_COMMENT_VAL = 2;
	public final static String LAST_MOD_COMMENT_STR = "lastModComment";
	public final static FileItemProp LAST_MOD_COMMENT = new FileItemProp(LAST_MOD_COMMENT_VAL);

	public final static int HISTORY_LIST_VAL = 3;
	public final static String HISTORY_LIST_STR = "historyList";
	public final static FileItemProp HISTORY_LIST = new FileItemProp(HISTORY_LIST_VAL);

	public final static int LAST_MODIFIER_VAL = 4;
	public final static String LAST_MODIFIER_STR = "lastModifier";
	public final static FileItemProp LAST_MODIFIER = new FileItemProp(LAST_MODIFIER_VAL);

	public final static int LAST_MOD_TIME_VAL = 5;
	public final static String LAST_MOD_TIME_STR = "lastModTime";
	public final static FileItemProp LAST_MOD_TIME = new FileItemProp(LAST_MOD_TIME_VAL);

	public final static int LOCK_COUNT_VAL = 6;
	public final static String LOCK_COUNT_STR = "lockCount";
	public final static FileItemProp LOCK_COUNT = new FileItemProp(LOCK_COUNT_VAL);

	public final static int LOCK_OWNER_VAL = 7;
	public final static String LOCK_OWNER_STR = "lockOwner";
	public final static FileItemProp LOCK_OWNER = new FileItemProp(LOCK_OWNER_VAL);

	public final static int LOCK_TIME_VAL = 8;
	public final static String LOCK_TIME_STR = "lockTime";
	public final static FileItemProp LOCK_TIME = new FileItemProp(LOCK_TIME_VAL);

	public final static int MOD_COUNT_VAL = 9;
	public final static String MOD_COUNT_STR = "modCount";
	public final static FileItemProp MOD_COUNT = new FileItemProp(MOD_COUNT_VAL);
 

	public final static int PUB_MOD_COUNT1_VAL = 10;
	public final static String PUB_MOD_COUNT1_STR = "pubModCount1";
	public final static FileItemProp PUB_MOD_COUNT1 = new FileItemProp(PUB_MOD_COUNT1_VAL);
 

	public final static int PUB_MOD_COUNT2_VAL = 11;
	public final static String PUB_MOD_COUNT2_STR = "pubModCount2";
	public final static FileItemProp PUB_MOD_COUNT2 = new FileItemProp(PUB_MOD_COUNT2_VAL);
 

	public final static int NAME_VAL = 12;
	public final static String NAME_STR = "name";
	public final static FileItemProp NAME = new FileItemProp(NAME_VAL);

	public final static int NOTE_LIST_VAL = 13;
	public final static String NOTE_LIST_STR = "noteList";
	public final static FileItemProp NOTE_LIST = new FileItemProp(NOTE_LIST_VAL);

	public final static int ID_VAL = 14;
	public final static String ID_STR = "id";
	public final static FileItemProp ID = new FileItemProp(ID_VAL);

	public final static int OBJECT_TYPE_VAL = 15;
	public final static String OBJECT_TYPE_STR = "objectType";
	public final static FileItemProp OBJECT_TYPE = new FileItemProp(OBJECT_TYPE_VAL);

	public final static int DEPLOYMENT_TYPE_VAL = 16;
	public final static String DEPLOYMENT_TYPE_STR = "deploymentType";
	public final static FileItemProp DEPLOYMENT_TYPE = new FileItemProp(DEPLOYMENT_TYPE_VAL);
 

	public final static int SNAPSHOT_LIST_VAL = 17;
	public final static String SNAPSHOT_LIST_STR = "snapshotList";
	public final static FileItemProp SNAPSHOT_LIST = new FileItemProp(SNAPSHOT_LIST_VAL);

	public final static int DEPLOYMENT_GROUP_LIST_VAL = 18;
	public final static String DEPLOYMENT_GROUP_LIST_STR = "deploymentGroupList";
	public final static FileItemProp DEPLOYMENT_GROUP_LIST = new FileItemProp(DEPLOYMENT_GROUP_LIST_VAL);

	public final static int ACL_VAL = 19;
	public final static String ACL_STR = "acl";
	public final static FileItemProp ACL = new FileItemProp(ACL_VAL);

	public final static int ASSOCIATION_LIST_VAL = 20;
	public final static String ASSOCIATION_LIST_STR = "associationList";
	public final static FileItemProp ASSOCIATION_LIST = new FileItemProp(ASSOCIATION_LIST_VAL);

	public final static int AUTO_CHANGE_HISTORY_TRACKING_VAL = 21;
	public final static String AUTO_CHANGE_HISTORY_TRACKING_STR = "autoChangeHistoryTracking";
	public final static FileItemProp AUTO_CHANGE_HISTORY_TRACKING = new FileItemProp(AUTO_CHANGE_HISTORY_TRACKING_VAL);

	public final static int DEPLOYMENT_DATA_VAL = 22;
	public final static String DEPLOYMENT_DATA_STR = "deploymentData";
	public final static FileItemProp DEPLOYMENT_DATA = new FileItemProp(DEPLOYMENT_DATA_VAL);

	public final static int HIDDEN_COMPUTED_REFERENCE_LIST_VAL = 23;
	public final static String HIDDEN_COMPUTED_REFERENCE_LIST_STR = "hiddenComputedReferenceList";
	public final static FileItemProp HIDDEN_COMPUTED_REFERENCE_LIST = new FileItemProp(HIDDEN_COMPUTED_REFERENCE_LIST_VAL);

	public final static int COMPUTED_REFERENCE_LIST_VAL = 24;
	public final static String COMPUTED_REFERENCE_LIST_STR = "computedReferenceList";
	public final static FileItemProp COMPUTED_REFERENCE_LIST = new FileItemProp(COMPUTED_REFERENCE_LIST_VAL);

	public final static int ADHOC_REFERENCE_LIST_VAL = 25;
	public final static String ADHOC_REFERENCE_LIST_STR = "adhocReferenceList";
	public final static FileItemProp ADHOC_REFERENCE_LIST = new FileItemProp(ADHOC_REFERENCE_LIST_VAL);

	/**
	 * Values up to this one are not stored by FileItemBundle itself; its get, set and remove hand
	 * them to ProjectItemBundle.
	 */
	public final static int PARENT_PROJECT_ID_VAL = 26;
	public final static String PARENT_PROJECT_ID_STR = "parentProjectId";
	public final static FileItemProp PARENT_PROJECT_ID = new FileItemProp(PARENT_PROJECT_ID_VAL);

	public final static int PROJECT_PATH_VAL = 27;
	public final static String PROJECT_PATH_STR = "projectPath";
	public final static FileItemProp PROJECT_PATH = new FileItemProp(PROJECT_PATH_VAL);

	/**
	 * Values 28 to 31 are the ones FileItemBundle keeps in its own fields and FileItemQuery
	 * reports as single-valued.
	 */
	public final static int PLACEMENT_PATH_VAL = 28;
	public final static String PLACEMENT_PATH_STR = "placementPath";
	public final static FileItemProp PLACEMENT_PATH = new FileItemProp(PLACEMENT_PATH_VAL);

	public final static int FILE_SOURCE_ID_VAL = 29;
	public final static String FILE_SOURCE_ID_STR = "fileSourceId";
	public final static FileItemProp FILE_SOURCE_ID = new FileItemProp(FILE_SOURCE_ID_VAL);

	public final static int FILE_MOD_TIME_VAL = 30;
	public final static String FILE_MOD_TIME_STR = "fileModTime";
	public final static FileItemProp FILE_MOD_TIME = new FileItemProp(FILE_MOD_TIME_VAL);

	/**
	 * FILE_SIZE has the highest value and MAX_VAL is tied to it, so a property added after it
	 * needs MAX_VAL moved to the new constant as well as new cases in getInstance and toString.
	 */
	public final static int FILE_SIZE_VAL = 31;
	public final static String FILE_SIZE_STR = "fileSize";
	public final static FileItemProp FILE_SIZE = new FileItemProp(FILE_SIZE_VAL);
	/**
	 * MIN_VAL and MAX_VAL bound the valid range 0 to 31; FileItemBundleFlags.toNames walks exactly
	 * this range when listing set bits.
	 */
	public final static int MIN_VAL = CREATION_TIME_VAL;
	public final static int MAX_VAL = FILE_SIZE_VAL;
	/**
	 * One more than the highest value because values start at 0: 31 + 1 gives 32, which
	 * FileItemBundleFlags passes to its superclass as the count.
	 */
	protected static final int PROP_COUNT = MAX_VAL + 1;

	/**
	 * Public read access to the protected PROP_COUNT, returning 32.
	 */
	public static int getPropCount() {
		return PROP_COUNT;
	}
	/**
	 * Private, so no code outside this class can create instances beyond the declared constants.
	 */
	private FileItemProp(int val) {
		super(val);
	}

	/**
	 * Java serialization calls readResolve after reading an object, so a deserialized FileItemProp
	 * is swapped for the declared constant with the same value, keeping one instance per value. A
	 * stream holding a value outside 0 to 31 makes getInstance throw VgnIllegalArgumentException
	 * instead.
	 */
	public Object readResolve() throws ObjectStreamException {
		return getInstance(getValue());
	}

	/**
	 * A straight switch from value to constant; for example, getInstance(29) returns
	 * FILE_SOURCE_ID. FileItemBundle.getPropInstance and FileItemBundleFlags.toNames both depend
	 * on it.
	 */
	public static FileItemProp getInstance(int val) throws VgnIllegalArgumentException {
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
			case DEPLOYMENT_DATA_VAL :
				return DEPLOYMENT_DATA;
			case HIDDEN_COMPUTED_REFERENCE_LIST_VAL :
				return HIDDEN_COMPUTED_REFERENCE_LIST;
			case COMPUTED_REFERENCE_LIST_VAL :
				return COMPUTED_REFERENCE_LIST;
			case ADHOC_REFERENCE_LIST_VAL :
				return ADHOC_REFERENCE_LIST;
			case PARENT_PROJECT_ID_VAL :
				return PARENT_PROJECT_ID;
			case PROJECT_PATH_VAL :
				return PROJECT_PATH;
			case PLACEMENT_PATH_VAL :
				return PLACEMENT_PATH;
			case FILE_SOURCE_ID_VAL :
				return FILE_SOURCE_ID;
			case FILE_MOD_TIME_VAL :
				return FILE_MOD_TIME;
			case FILE_SIZE_VAL :
				return FILE_SIZE;
			default :
				// Any value outside 0 to 31, such as 32 or -1, ends here; the message object is
				// built from the rejected number in text form.
				MsgObject mo = VgnUtilMsg.getMsgObject("42", String.valueOf(val));
				throw new VgnIllegalArgumentException(mo);
		}
	}

	/**
	 * Returns the name string paired with the value, for example "fileModTime" for 30.
	 * FileItemBundleFlags.toNames joins these with commas, so bits 28 and 31 give
	 * "placementPath,fileSize".
	 */
	public String toString() {
		switch (getValue()) {
			case CREATION_TIME_VAL :
				return CREATION_TIME_STR;
			case CREATOR_VAL :
				return CREATOR_STR;
			case LAST_MOD_COMMENT_VAL :
				return LAST_MOD_COMMENT_STR;
			case HISTORY_LIST_VAL :
				return HISTORY_LIST_STR;
			case LAST_MODIFIER_VAL :
				return LAST_MODIFIER_STR;
			case LAST_MOD_TIME_VAL :
				return LAST_MOD_TIME_STR;
			case LOCK_COUNT_VAL :
				return LOCK_COUNT_STR;
			case LOCK_OWNER_VAL :
				return LOCK_OWNER_STR;
			case LOCK_TIME_VAL :
				return LOCK_TIME_STR;
			case MOD_COUNT_VAL :
				return MOD_COUNT_STR;
			case PUB_MOD_COUNT1_VAL :
				return PUB_MOD_COUNT1_STR;
			case PUB_MOD_COUNT2_VAL :
				return PUB_MOD_COUNT2_STR;
			case NAME_VAL :
				return NAME_STR;
			case NOTE_LIST_VAL :
				return NOTE_LIST_STR;
			case ID_VAL :
				return ID_STR;
			case OBJECT_TYPE_VAL :
				return OBJECT_TYPE_STR;
			case DEPLOYMENT_TYPE_VAL :
				return DEPLOYMENT_TYPE_STR;
			case SNAPSHOT_LIST_VAL :
				return SNAPSHOT_LIST_STR;
			case DEPLOYMENT_GROUP_LIST_VAL :
				return DEPLOYMENT_GROUP_LIST_STR;
			case ACL_VAL :
				return ACL_STR;
			case ASSOCIATION_LIST_VAL :
				return ASSOCIATION_LIST_STR;
			case AUTO_CHANGE_HISTORY_TRACKING_VAL :
				return AUTO_CHANGE_HISTORY_TRACKING_STR;
			case DEPLOYMENT_DATA_VAL :
				return DEPLOYMENT_DATA_STR;
			case HIDDEN_COMPUTED_REFERENCE_LIST_VAL :
				return HIDDEN_COMPUTED_REFERENCE_LIST_STR;
			case COMPUTED_REFERENCE_LIST_VAL :
				return COMPUTED_REFERENCE_LIST_STR;
			case ADHOC_REFERENCE_LIST_VAL :
				return ADHOC_REFERENCE_LIST_STR;
			case PARENT_PROJECT_ID_VAL :
				return PARENT_PROJECT_ID_STR;
			case PROJECT_PATH_VAL :
				return PROJECT_PATH_STR;
			case PLACEMENT_PATH_VAL :
				return PLACEMENT_PATH_STR;
			case FILE_SOURCE_ID_VAL :
				return FILE_SOURCE_ID_STR;
			case FILE_MOD_TIME_VAL :
				return FILE_MOD_TIME_STR;
			case FILE_SIZE_VAL :
				return FILE_SIZE_STR;
			default :
				// Reached only by an instance whose value has no case above, as when a constant is
				// declared without a matching case here; it throws with the value as text.
				MsgObject mo = VgnUtilMsg.getMsgObject("42", String.valueOf(getValue()));
				throw new VgnIllegalArgumentException(mo);
		}
	}
}
