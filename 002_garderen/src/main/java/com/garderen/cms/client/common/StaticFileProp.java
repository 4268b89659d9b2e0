/*
 * Defines one shared instance per static-file property, each with a fixed int value from 0 to 33
 * and a string name, and maps between the three forms. getInstance turns an int into the shared
 * constant, and toString turns a constant into its name. StaticFileBundle and
 * StaticFileRecBundle-style classes switch on the _VAL ints, and StaticFileBundleFlags sizes its
 * bit set from PROP_COUNT and lists set bits by name through getInstance and toString. Adding a
 * property means a new _VAL, _STR and constant, a case in both switches, and moving MAX_VAL if the
 * new value is the highest.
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
	This class represents the constants for the properties of a
	<code>StaticFile</code>.
*/
public final class StaticFileProp extends EnumObject implements
		IObjectProp, ITranslatableConst{

	/**
	 * Each _VAL is a compile-time constant so it can serve as a case label in the switches here
	 * and in StaticFileBundle.get, set and remove; each value is also the index of that property's
	 * bit in the flag set.
	 */
	public static final int CREATION_TIME_VAL = 0;
	/**
	 * The _STR text is what toString returns, so it is also the name that appears in
	 * StaticFileBundleFlags.toNames output.
	 */
	public static final String CREATION_TIME_STR = "creationTime";
	/**
	 * The constant is built once through the private constructor, so getInstance always hands back
	 * this same object for value 0.
	 */
	public static final StaticFileProp CREATION_TIME = new StaticFileProp(
		CREATION_TIME_VAL );

	public static final int CREATOR_VAL = 1;
	public static final String CREATOR_STR = "creator";
	public static final StaticFileProp CREATOR = new StaticFileProp(
		CREATOR_VAL );

	public static final int LAST_MOD_COMMENT_VAL = 2;
	public static final String LAST_MOD_COMMENT_STR = "lastModComment";
	public static final StaticFileProp LAST_MOD_COMMENT = new StaticFileProp(
		LAST_MOD_COMMENT_VAL );

	public static final int HISTORY_LIST_VAL = 3;
	public static final String HISTORY_LIST_STR = "historyList";
	public static final StaticFileProp HISTORY_LIST = new StaticFileProp(
		HISTORY_LIST_VAL );

	public static final int LAST_MODIFIER_VAL = 4;
	public static final String LAST_MODIFIER_STR = "lastModifier";
	public static final StaticFileProp LAST_MODIFIER = new StaticFileProp(
		LAST_MODIFIER_VAL );

	public static final int LAST_MOD_TIME_VAL = 5;
	public static final String LAST_MOD_TIME_STR = "lastModTime";
	public static final StaticFileProp LAST_MOD_TIME = new StaticFileProp(
		LAST_MOD_TIME_VAL );

	public static final int LOCK_COUNT_VAL = 6;
	public static final String LOCK_COUNT_STR = "lockCount";
	public static final StaticFileProp LOCK_COUNT = new StaticFileProp(
		LOCK_COUNT_VAL );

	public static final int LOCK_OWNER_VAL = 7;
	public static final String LOCK_OWNER_STR = "lockOwner";
	public static final StaticFileProp LOCK_OWNER = new StaticFileProp(
		LOCK_OWNER_VAL );

	public static final int LOCK_TIME_VAL = 8;
	public static final String LOCK_TIME_STR = "lockTime";
	public static final StaticFileProp LOCK_TIME = new StaticFileProp(
		LOCK_TIME_VAL );

	public static final int MOD_COUNT_VAL = 9;
	public static final String MOD_COUNT_STR = "modCount";
	public static final StaticFileProp MOD_COUNT = new StaticFileProp(
		MOD_COUNT_VAL );

	/**
	 * The two values 10 and 11 are separate properties with separate names; neither one stands in
	 * for the other in getInstance or toString.
	 */
	public static final int PUB_MOD_COUNT1_VAL = 10;
	public static final String PUB_MOD_COUNT1_STR = "pubModCount1";
	public static final StaticFileProp PUB_MOD_COUNT1 = new StaticFileProp(
		PUB_MOD_COUNT1_VAL );

	public static final int PUB_MOD_COUNT2_VAL = 11;
	public static final String PUB_MOD_COUNT2_STR = "pubModCount2";
	public static final StaticFileProp PUB_MOD_COUNT2 = new StaticFileProp(
		PUB_MOD_COUNT2_VAL );

	public static final int NAME_VAL = 12;
	public static final String NAME_STR = "name";
	public static final StaticFileProp NAME = new StaticFileProp(
		NAME_VAL );

	public static final int NOTE_LIST_VAL = 13;
	public static final String NOTE_LIST_STR = "noteList";
	public static final StaticFileProp NOTE_LIST = new StaticFileProp(
		NOTE_LIST_VAL );

	/**
	 * ID is declared on one line but follows the same pattern: value 14 maps to this constant and
	 * to the name "id".
	 */
	public static final int ID_VAL = 14;
	public static final String ID_STR = "id";
	public static final StaticFileProp ID = new StaticFileProp( ID_VAL );

	/**
	 * OBJECT_TYPE keeps its own value 15 here, even though StaticFileBundle answers its object
	 * type from CMSConstants rather than from a stored field.
	 */
	public static final int OBJECT_TYPE_VAL = 15;
	public static final String OBJECT_TYPE_STR = "objectType";
	public static final StaticFileProp OBJECT_TYPE = new StaticFileProp(
		OBJECT_TYPE_VAL );

	public static final int DEPLOYMENT_TYPE_VAL = 16;
	public static final String DEPLOYMENT_TYPE_STR = "deploymentType";
	public static final StaticFileProp DEPLOYMENT_TYPE = new StaticFileProp(
		DEPLOYMENT_TYPE_VAL );

	public static final int SNAPSHOT_LIST_VAL = 17;
	public static final String SNAPSHOT_LIST_STR = "snapshotList";
	public static final StaticFileProp SNAPSHOT_LIST = new StaticFileProp(
		SNAPSHOT_LIST_VAL );

	public static final int DEPLOYMENT_GROUP_LIST_VAL = 18;
	public static final String DEPLOYMENT_GROUP_LIST_STR = "deploymentGroupList";
	public static final StaticFileProp DEPLOYMENT_GROUP_LIST = new StaticFileProp(
		DEPLOYMENT_GROUP_LIST_VAL );

	public static final int ACL_VAL = 19;
	public static final String ACL_STR = "acl";
	public static final StaticFileProp ACL = new StaticFileProp( ACL_VAL );

	public static final int ASSOCIATION_LIST_VAL = 20;
	public static final String ASSOCIATION_LIST_STR = "associationList";
	public static final StaticFileProp ASSOCIATION_LIST = new StaticFileProp(
		ASSOCIATION_LIST_VAL );

	public static final int AUTO_CHANGE_HISTORY_TRACKING_VAL = 21;
	public static final String AUTO_CHANGE_HISTORY_TRACKING_STR = "autoChangeHistoryTracking";
	public static final StaticFileProp AUTO_CHANGE_HISTORY_TRACKING =
			new StaticFileProp( AUTO_CHANGE_HISTORY_TRACKING_VAL );

	public static final int DEPLOYMENT_DATA_VAL = 22;
	public static final String DEPLOYMENT_DATA_STR = "deploymentData";
	public static final StaticFileProp DEPLOYMENT_DATA = new StaticFileProp(
		DEPLOYMENT_DATA_VAL );

	public static final int HIDDEN_COMPUTED_REFERENCE_LIST_VAL = 23;
	public static final String HIDDEN_COMPUTED_REFERENCE_LIST_STR = "hiddenComputedReferenceList";
	public static final StaticFileProp HIDDEN_COMPUTED_REFERENCE_LIST =
			new StaticFileProp( HIDDEN_COMPUTED_REFERENCE_LIST_VAL );

	public static final int COMPUTED_REFERENCE_LIST_VAL = 24;
	public static final String COMPUTED_REFERENCE_LIST_STR = "computedReferenceList";
	public static final StaticFileProp COMPUTED_REFERENCE_LIST =
			new StaticFileProp( COMPUTED_REFERENCE_LIST_VAL );

	public static final int ADHOC_REFERENCE_LIST_VAL = 25;
	public static final String ADHOC_REFERENCE_LIST_STR = "adhocReferenceList";
	public static final StaticFileProp ADHOC_REFERENCE_LIST =
			new StaticFileProp( ADHOC_REFERENCE_LIST_VAL );

	public static final int PARENT_PROJECT_ID_VAL = 26;
	public static final String PARENT_PROJECT_ID_STR = "parentProjectId";
	public static final StaticFileProp PARENT_PROJECT_ID = new StaticFileProp(
		PARENT_PROJECT_ID_VAL );

	public static final int PROJECT_PATH_VAL = 27;
	public static final String PROJECT_PATH_STR = "projectPath";
	public static final StaticFileProp PROJECT_PATH = new StaticFileProp(
		PROJECT_PATH_VAL );

	public static final int PLACEMENT_PATH_VAL = 28;
	public static final String PLACEMENT_PATH_STR = "placementPath";
	public static final StaticFileProp PLACEMENT_PATH = new StaticFileProp(
		PLACEMENT_PATH_VAL );

	/**
	 * Values 29 to 31 keep the numbering unbroken up to the XML file and record source entries,
	 * which the bit layout depends on.
	 */
	public static final int FILE_SOURCE_ID_VAL = 29;
	public static final String FILE_SOURCE_ID_STR = "fileSourceId";
	public static final StaticFileProp FILE_SOURCE_ID =
			new StaticFileProp( FILE_SOURCE_ID_VAL );

	public static final int FILE_MOD_TIME_VAL = 30;
	public static final String FILE_MOD_TIME_STR = "fileModTime";
	public static final StaticFileProp FILE_MOD_TIME =
			new StaticFileProp( FILE_MOD_TIME_VAL );

	public static final int FILE_SIZE_VAL = 31;
	public static final String FILE_SIZE_STR = "fileSize";
	public static final StaticFileProp FILE_SIZE = new StaticFileProp(
			FILE_SIZE_VAL );

	/**
	 * Xml File
	 */
	public static final int XML_FILE_ID_VAL = 32;
	/**
	 * StaticFileBundle builds its missing-value message from the literal "xmlFileId", so that text
	 * and this name are kept the same by hand.
	 */
	public static final String XML_FILE_ID_STR = "xmlFileId";
	/**
	 * StaticFileBundle.setXmlFileId and removeXmlFileId set and clear the flag bit for this
	 * constant, and hasXmlFileId reads it back.
	 */
	public static final StaticFileProp XML_FILE_ID =
			new StaticFileProp( XML_FILE_ID_VAL );

	/**
	 * Record Source
	 */
	public static final int RECORD_SOURCE_ID_VAL = 33;
	/**
	 * As with the XML file entry, StaticFileBundle's message uses the literal "recordSourceId",
	 * not this constant.
	 */
	public static final String RECORD_SOURCE_ID_STR = "recordSourceId";
	/**
	 * StaticFileQuery.isMultiValued reports this property and XML_FILE_ID as single-valued by
	 * matching on their _VAL numbers.
	 */
	public static final StaticFileProp RECORD_SOURCE_ID =
			new StaticFileProp( RECORD_SOURCE_ID_VAL );

	/**
	 * MIN_VAL and MAX_VAL bound the loop in StaticFileBundleFlags.toNames, so every value between
	 * them must have a case in getInstance or that loop throws.
	 */
	public static final int MIN_VAL = CREATION_TIME_VAL;
	/**
	 * MAX_VAL must be the highest value in use; here it is 33, so a new property with value 34
	 * needs this line changed as well.
	 */
	public static final int MAX_VAL = RECORD_SOURCE_ID_VAL;

	/**
	 * PROP_COUNT is 33 + 1 = 34, one bit for each value from 0 to 33, and it works only because
	 * the values run from 0 with no gaps.
	 */
	protected static final int PROP_COUNT = MAX_VAL + 1;

	/**
	 * This gives callers outside the package the same count that the flag classes read from the
	 * protected field.
	 */
	public static int getPropCount()	{ return PROP_COUNT; }

	/**
	 * The private constructor means the constants below are the only instances made in ordinary
	 * code.
	 */
	private StaticFileProp( int val )	{
		super( val );
	}

	/**
	 * If an instance is rebuilt by Java serialization, returning the shared constant for its value
	 * keeps one object per value, so == comparisons still work.
	 */
	public Object readResolve() throws ObjectStreamException	{
		return getInstance( getValue() );
	}

	/**
	 * Maps an int back to its shared constant, as StaticFileBundle.getPropInstance and the flags'
	 * toNames do when turning a bit index into a property.
	 */
	public static StaticFileProp getInstance( int val )
		throws VgnIllegalArgumentException	{
		// Each case returns the constant declared for that value; the order of cases does not
		// matter, but each value from 0 to 33 needs one.
		switch( val )	{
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
			case PARENT_PROJECT_ID_VAL:
				return PARENT_PROJECT_ID;
			case PROJECT_PATH_VAL:
				return PROJECT_PATH;
			case PLACEMENT_PATH_VAL:
				return PLACEMENT_PATH;
			case FILE_SOURCE_ID_VAL:
				return FILE_SOURCE_ID;
			case FILE_MOD_TIME_VAL:
				return FILE_MOD_TIME;
			case FILE_SIZE_VAL:
				return FILE_SIZE;
			case XML_FILE_ID_VAL:
				return XML_FILE_ID;
			case RECORD_SOURCE_ID_VAL:
				return RECORD_SOURCE_ID;
			// Any value outside 0 to 33, for example -1 or 34, reaches this branch instead of
			// returning null.
			default:
				// The rejected value is passed into the message as text, so the error shows which
				// number was asked for.
				MsgObject mo = VgnUtilMsg.getMsgObject( "42", String.valueOf( val ) );
				throw new VgnIllegalArgumentException( mo );
		}
	}

	/**
	 * Returns the _STR name for this constant's value, the inverse of looking a name up through
	 * its value.
	 */
	public String toString()	{
		// The switch is on the stored value rather than on object identity, so it gives the same
		// name for any instance with that value.
		switch( getValue() )	{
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
			case PARENT_PROJECT_ID_VAL:
				return PARENT_PROJECT_ID_STR;
			case PROJECT_PATH_VAL:
				return PROJECT_PATH_STR;
			case PLACEMENT_PATH_VAL:
				return PLACEMENT_PATH_STR;
			case FILE_SOURCE_ID_VAL:
				return FILE_SOURCE_ID_STR;
			case FILE_MOD_TIME_VAL:
				return FILE_MOD_TIME_STR;
			case FILE_SIZE_VAL:
				return FILE_SIZE_STR;
			case XML_FILE_ID_VAL:
				return XML_FILE_ID_STR;
			case RECORD_SOURCE_ID_VAL:
				return RECORD_SOURCE_ID_STR;
			// Only an instance whose value lies outside 0 to 33 reaches here, and it throws rather
			// than returning a default name.
			default:
				MsgObject mo = VgnUtilMsg.getMsgObject( "42",
					String.valueOf( getValue() ) );
				throw new VgnIllegalArgumentException( mo );
		}
	}

}
