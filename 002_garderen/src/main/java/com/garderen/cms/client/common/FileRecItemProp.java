/*
 * Defines the closed set of property tokens for a FileRecItem. Each token has an int value, used
 * in switches and as a flag bit index, a string name, and one shared instance created in this
 * class. getInstance maps a value to its instance and toString maps an instance to its name, both
 * by switch, and both throw VgnIllegalArgumentException for a value outside 0 to 34. The private
 * constructor and readResolve keep exactly one instance per value, so tokens can be compared with
 * ==. Adding a token means adding its three constants and a case in both switches, and moving
 * MAX_VAL if it becomes the highest.
 */
package com.garderen.cms.client.common;

////////////////////////////////////////////////////////////////////////////

/**
      *      This class represents the property tokens used on the
      *      FileRecItem object.
      *      
     */

public final class FileRecItemProp extends com.garderen.util.EnumObject implements com.garderen.util.IObjectProp, com.garderen.translate.ITranslatableConst
{
	//-- constants for the attribute list
	public static final int CREATION_TIME_VAL                = 0;
	/**
	 * The name string is what toString returns and what FileRecItemBundleFlags.toNames joins for
	 * this bit.
	 */
	public static final String CREATION_TIME_STR             = "creationTime";
	/**
	 * Each instance is created once during class initialization, in declaration order; other code
	 * reaches it through the constant or through getInstance.
	 */
	public static final FileRecItemProp CREATION_TIME        = new FileRecItemProp(CREATION_TIME_VAL);
	
	/**
	 * Values run without gaps from 0 upward. PROP_COUNT is derived from MIN_VAL and MAX_VAL, and
	 * every value in between needs a case in both switches.
	 */
	public static final int CREATOR_VAL                      = 1;
	public static final String CREATOR_STR                   = "creator";
	public static final FileRecItemProp CREATOR              = new FileRecItemProp(CREATOR_VAL);
	
	public static final int LAST_MOD_COMMENT_VAL             = 2;
	public static final String LAST_MOD_COMMENT_STR          = "lastModComment";
	public static final FileRecItemProp LAST_MOD_COMMENT     = new FileRecItemProp(LAST_MOD_COMMENT_VAL);
	
	public static final int HISTORY_LIST_VAL                 = 3;
	public static final String HISTORY_LIST_STR              = "historyList";
	public static final FileRecItemProp HISTORY_LIST         = new FileRecItemProp(HISTORY_LIST_VAL);
	
	public static final int LAST_MODIFIER_VAL                = 4;
	public static final String LAST_MODIFIER_STR             = "lastModifier";
	public static final FileRecItemProp LAST_MODIFIER        = new FileRecItemProp(LAST_MODIFIER_VAL);
	
	public static final int LAST_MOD_TIME_VAL                = 5;
	public static final String LAST_MOD_TIME_STR             = "lastModTime";
	public static final FileRecItemProp LAST_MOD_TIME        = new FileRecItemProp(LAST_MOD_TIME_VAL);
	
	public static final int LOCK_COUNT_VAL                   = 6;
	public static final String LOCK_COUNT_STR                = "lockCount";
	public static final FileRecItemProp LOCK_COUNT           = new FileRecItemProp(LOCK_COUNT_VAL);
	
	public static final int LOCK_OWNER_VAL                   = 7;
	public static final String LOCK_OWNER_STR                = "lockOwner";
	public static final FileRecItemProp LOCK_OWNER           = new FileRecItemProp(LOCK_OWNER_VAL);
	
	public static final int LOCK_TIME_VAL                    = 8;
	public static final String LOCK_TIME_STR                 = "lockTime";
	public static final FileRecItemProp LOCK_TIME            = new FileRecItemProp(LOCK_TIME_VAL);
	
	public static final int MOD_COUNT_VAL                    = 9;
	public static final String MOD_COUNT_STR                 = "modCount";
	public static final FileRecItemProp MOD_COUNT            = new FileRecItemProp(MOD_COUNT_VAL);
	
	public static final int PUB_MOD_COUNT1_VAL               = 10;
	public static final String PUB_MOD_COUNT1_STR            = "pubModCount1";
	public static final FileRecItemProp PUB_MOD_COUNT1       = new FileRecItemProp(PUB_MOD_COUNT1_VAL);
	
	public static final int PUB_MOD_COUNT2_VAL               = 11;
	public static final String PUB_MOD_COUNT2_STR            = "pubModCount2";
	public static final FileRecItemProp PUB_MOD_COUNT2       = new FileRecItemProp(PUB_MOD_COUNT2_VAL);
	
	public static final int NAME_VAL                         = 12;
	public static final String NAME_STR                      = "name";
	public static final FileRecItemProp NAME                 = new FileRecItemProp(NAME_VAL);
	
	public static final int NOTE_LIST_VAL                    = 13;
	public static final String NOTE_LIST_STR                 = "noteList";
	public static final FileRecItemProp NOTE_LIST            = new FileRecItemProp(NOTE_LIST_VAL);
	
	public static final int ID_VAL                           = 14;
	public static final String ID_STR                        = "id";
	public static final FileRecItemProp ID                   = new FileRecItemProp(ID_VAL);
	
	public static final int OBJECT_TYPE_VAL                  = 15;
	public static final String OBJECT_TYPE_STR               = "objectType";
	public static final FileRecItemProp OBJECT_TYPE          = new FileRecItemProp(OBJECT_TYPE_VAL);
	
	public static final int DEPLOYMENT_TYPE_VAL              = 16;
	public static final String DEPLOYMENT_TYPE_STR           = "deploymentType";
	public static final FileRecItemProp DEPLOYMENT_TYPE      = new FileRecItemProp(DEPLOYMENT_TYPE_VAL);
	
	public static final int SNAPSHOT_LIST_VAL                = 17;
	public static final String SNAPSHOT_LIST_STR             = "snapshotList";
	public static final FileRecItemProp SNAPSHOT_LIST        = new FileRecItemProp(SNAPSHOT_LIST_VAL);
	
	public static final int DEPLOYMENT_GROUP_LIST_VAL        = 18;
	public static final String DEPLOYMENT_GROUP_LIST_STR     = "deploymentGroupList";
	public static final FileRecItemProp DEPLOYMENT_GROUP_LIST= new FileRecItemProp(DEPLOYMENT_GROUP_LIST_VAL);
	
	public static final int ACL_VAL                          = 19;
	public static final String ACL_STR                       = "acl";
	public static final FileRecItemProp ACL                  = new FileRecItemProp(ACL_VAL);
	
	public static final int ASSOCIATION_LIST_VAL             = 20;
	public static final String ASSOCIATION_LIST_STR          = "associationList";
	public static final FileRecItemProp ASSOCIATION_LIST     = new FileRecItemProp(ASSOCIATION_LIST_VAL);
	
	/**
	 * The _VAL constants are compile-time int constants, which is what lets them serve as case
	 * labels here, in FileRecItemBundle and in FileRecItemQuery.
	 */
	public static final int AUTO_CHANGE_HISTORY_TRACKING_VAL = 21;
	public static final String AUTO_CHANGE_HISTORY_TRACKING_STR = "autoChangeHistoryTracking";
	public static final FileRecItemProp AUTO_CHANGE_HISTORY_TRACKING = new FileRecItemProp(AUTO_CHANGE_HISTORY_TRACKING_VAL);
	
	public static final int DEPLOYMENT_DATA_VAL              = 22;
	public static final String DEPLOYMENT_DATA_STR           = "deploymentData";
	public static final FileRecItemProp DEPLOYMENT_DATA      = new FileRecItemProp(DEPLOYMENT_DATA_VAL);
	
	public static final int HIDDEN_COMPUTED_REFERENCE_LIST_VAL= 23;
	public static final String HIDDEN_COMPUTED_REFERENCE_LIST_STR= "hiddenComputedReferenceList";
	public static final FileRecItemProp HIDDEN_COMPUTED_REFERENCE_LIST= new FileRecItemProp(HIDDEN_COMPUTED_REFERENCE_LIST_VAL);
	
	public static final int COMPUTED_REFERENCE_LIST_VAL      = 24;
	public static final String COMPUTED_REFERENCE_LIST_STR   = "computedReferenceList";
	public static final FileRecItemProp COMPUTED_REFERENCE_LIST= new FileRecItemProp(COMPUTED_REFERENCE_LIST_VAL);
	
	public static final int ADHOC_REFERENCE_LIST_VAL         = 25;
	public static final String ADHOC_REFERENCE_LIST_STR      = "adhocReferenceList";
	public static final FileRecItemProp ADHOC_REFERENCE_LIST = new FileRecItemProp(ADHOC_REFERENCE_LIST_VAL);
	
	public static final int PARENT_PROJECT_ID_VAL            = 26;
	public static final String PARENT_PROJECT_ID_STR         = "parentProjectId";
	public static final FileRecItemProp PARENT_PROJECT_ID    = new FileRecItemProp(PARENT_PROJECT_ID_VAL);
	
	public static final int PROJECT_PATH_VAL                 = 27;
	public static final String PROJECT_PATH_STR              = "projectPath";
	public static final FileRecItemProp PROJECT_PATH         = new FileRecItemProp(PROJECT_PATH_VAL);
	
	public static final int KEY_VAL                          = 28;
	public static final String KEY_STR                       = "key";
	public static final FileRecItemProp KEY                  = new FileRecItemProp(KEY_VAL);
	
	public static final int RECORD_SOURCE_ID_VAL             = 29;
	public static final String RECORD_SOURCE_ID_STR          = "recordSourceId";
	public static final FileRecItemProp RECORD_SOURCE_ID     = new FileRecItemProp(RECORD_SOURCE_ID_VAL);
	
	/**
	 * Token 30 is the highest of the values that FileRecItemBundle passes on to RecordItemBundle
	 * through the default branches of its switches.
	 */
	public static final int XML_FILE_ID_VAL                  = 30;
	public static final String XML_FILE_ID_STR               = "xmlFileId";
	public static final FileRecItemProp XML_FILE_ID          = new FileRecItemProp(XML_FILE_ID_VAL);
	
	/**
	 * Tokens 31 to 34 are the only values that FileRecItemBundle's switches handle themselves,
	 * each backed by a field and typed accessors there.
	 */
	public static final int PLACEMENT_PATH_VAL               = 31;
	public static final String PLACEMENT_PATH_STR            = "placementPath";
	public static final FileRecItemProp PLACEMENT_PATH       = new FileRecItemProp(PLACEMENT_PATH_VAL);
	
	public static final int FILE_SOURCE_ID_VAL               = 32;
	public static final String FILE_SOURCE_ID_STR            = "fileSourceId";
	public static final FileRecItemProp FILE_SOURCE_ID       = new FileRecItemProp(FILE_SOURCE_ID_VAL);
	
	public static final int FILE_MOD_TIME_VAL                = 33;
	public static final String FILE_MOD_TIME_STR             = "fileModTime";
	public static final FileRecItemProp FILE_MOD_TIME        = new FileRecItemProp(FILE_MOD_TIME_VAL);
	
	/**
	 * As the highest value, this token fixes the bit count: 34 - 0 + 1 gives 35 flags.
	 */
	public static final int FILE_SIZE_VAL                    = 34;
	public static final String FILE_SIZE_STR                 = "fileSize";
	public static final FileRecItemProp FILE_SIZE            = new FileRecItemProp(FILE_SIZE_VAL);
	
	/**
	 * MIN_VAL and MAX_VAL bound the range from 0 to 34 that getInstance and toString accept.
	 */
	public static final int MIN_VAL = CREATION_TIME_VAL;
	/**
	 * toNames loops up to this bound inclusively, so a bit above it is never turned into a name.
	 */
	public static final int MAX_VAL = FILE_SIZE_VAL;


	/**
	 * Computes 34 - 0 + 1 = 35, the number of flag bits in each FileRecItemBundleFlags built by
	 * its public constructors. The count is correct only while the values stay contiguous.
	 */
	protected static final int PROP_COUNT = MAX_VAL - MIN_VAL + 1;

	/**
	 * The public FileRecItemBundleFlags constructors read the count through this method.
	 */
	public static int getPropCount() { return PROP_COUNT; }

	/**
	 * Because the constructor is private, the 35 instances above are the only ones created in
	 * code; deserialized copies are replaced by readResolve.
	 */
	private FileRecItemProp(int val)
	{
		super(val);
	}

	public Object readResolve() throws java.io.ObjectStreamException
	{
		// Swaps a deserialized copy for the matching shared instance, so == comparisons against
		// constants such as FILE_SIZE stay true after a round trip through Java serialization. An
		// unknown value in the stream throws VgnIllegalArgumentException here.
		return getInstance(getValue());
	}

	/**
	 * Returns the shared instance for a value; for example, getInstance(33) gives FILE_MOD_TIME.
	 * FileRecItemBundle.getPropInstance and FileRecItemBundleFlags.toNames use it to turn an int
	 * back into a token.
	 */
	public static FileRecItemProp getInstance(int val) throws com.garderen.util.VgnIllegalArgumentException
	{
		// The switch must list every value from MIN_VAL to MAX_VAL; a missing case falls through
		// to the exception even for a value in range.
		switch (val)
    	{
    		// Each case returns the constant created above rather than a new object, which is what
    		// keeps one instance per value.
    		case CREATION_TIME_VAL:                      return CREATION_TIME;

    		case CREATOR_VAL:                            return CREATOR;

    		case LAST_MOD_COMMENT_VAL:                   return LAST_MOD_COMMENT;

    		case HISTORY_LIST_VAL:                       return HISTORY_LIST;

    		case LAST_MODIFIER_VAL:                      return LAST_MODIFIER;

    		case LAST_MOD_TIME_VAL:                      return LAST_MOD_TIME;

    		case LOCK_COUNT_VAL:                         return LOCK_COUNT;

    		case LOCK_OWNER_VAL:                         return LOCK_OWNER;

    		case LOCK_TIME_VAL:                          return LOCK_TIME;

    		case MOD_COUNT_VAL:                          return MOD_COUNT;

    		case PUB_MOD_COUNT1_VAL:                     return PUB_MOD_COUNT1;

    		case PUB_MOD_COUNT2_VAL:                     return PUB_MOD_COUNT2;

    		case NAME_VAL:                               return NAME;

    		case NOTE_LIST_VAL:                          return NOTE_LIST;

    		case ID_VAL:                                 return ID;

    		case OBJECT_TYPE_VAL:                        return OBJECT_TYPE;

    		case DEPLOYMENT_TYPE_VAL:                    return DEPLOYMENT_TYPE;

    		case SNAPSHOT_LIST_VAL:                      return SNAPSHOT_LIST;

    		case DEPLOYMENT_GROUP_LIST_VAL:              return DEPLOYMENT_GROUP_LIST;

    		case ACL_VAL:                                return ACL;

    		case ASSOCIATION_LIST_VAL:                   return ASSOCIATION_LIST;

    		case AUTO_CHANGE_HISTORY_TRACKING_VAL:       return AUTO_CHANGE_HISTORY_TRACKING;

    		case DEPLOYMENT_DATA_VAL:                    return DEPLOYMENT_DATA;

    		case HIDDEN_COMPUTED_REFERENCE_LIST_VAL:     return HIDDEN_COMPUTED_REFERENCE_LIST;

    		case COMPUTED_REFERENCE_LIST_VAL:            return COMPUTED_REFERENCE_LIST;

    		case ADHOC_REFERENCE_LIST_VAL:               return ADHOC_REFERENCE_LIST;

    		case PARENT_PROJECT_ID_VAL:                  return PARENT_PROJECT_ID;

    		case PROJECT_PATH_VAL:                       return PROJECT_PATH;

    		case KEY_VAL:                                return KEY;

    		case RECORD_SOURCE_ID_VAL:                   return RECORD_SOURCE_ID;

    		case XML_FILE_ID_VAL:                        return XML_FILE_ID;

    		case PLACEMENT_PATH_VAL:                     return PLACEMENT_PATH;

    		case FILE_SOURCE_ID_VAL:                     return FILE_SOURCE_ID;

    		case FILE_MOD_TIME_VAL:                      return FILE_MOD_TIME;

    		// This is the last valid value. Anything above it, such as 35, or below 0, leaves the
    		// switch and reaches the throw.
    		case FILE_SIZE_VAL:                          return FILE_SIZE;

    	}
    	// The rejected value goes into the message object as text; for 35, that is the string
    	// "35".
    	com.garderen.util.MsgObject mo = com.garderen.util.VgnUtilMsg.getMsgObject("42", String.valueOf(val));
		throw new com.garderen.util.VgnIllegalArgumentException(mo);
	}

	/**
	 * Maps this token's value to its _STR name; for example, FILE_SIZE gives "fileSize", the piece
	 * toNames joins with commas.
	 */
	public String toString()
	{
		// This switch is kept in step with getInstance. Every case there needs a matching case
		// here, or toString throws for a token that exists.
		switch (getValue())
    	{
    		case CREATION_TIME_VAL:                      return CREATION_TIME_STR;

    		case CREATOR_VAL:                            return CREATOR_STR;

    		case LAST_MOD_COMMENT_VAL:                   return LAST_MOD_COMMENT_STR;

    		case HISTORY_LIST_VAL:                       return HISTORY_LIST_STR;

    		case LAST_MODIFIER_VAL:                      return LAST_MODIFIER_STR;

    		case LAST_MOD_TIME_VAL:                      return LAST_MOD_TIME_STR;

    		case LOCK_COUNT_VAL:                         return LOCK_COUNT_STR;

    		case LOCK_OWNER_VAL:                         return LOCK_OWNER_STR;

    		case LOCK_TIME_VAL:                          return LOCK_TIME_STR;

    		case MOD_COUNT_VAL:                          return MOD_COUNT_STR;

    		case PUB_MOD_COUNT1_VAL:                     return PUB_MOD_COUNT1_STR;

    		case PUB_MOD_COUNT2_VAL:                     return PUB_MOD_COUNT2_STR;

    		case NAME_VAL:                               return NAME_STR;

    		case NOTE_LIST_VAL:                          return NOTE_LIST_STR;

    		case ID_VAL:                                 return ID_STR;

    		case OBJECT_TYPE_VAL:                        return OBJECT_TYPE_STR;

    		case DEPLOYMENT_TYPE_VAL:                    return DEPLOYMENT_TYPE_STR;

    		case SNAPSHOT_LIST_VAL:                      return SNAPSHOT_LIST_STR;

    		case DEPLOYMENT_GROUP_LIST_VAL:              return DEPLOYMENT_GROUP_LIST_STR;

    		case ACL_VAL:                                return ACL_STR;

    		case ASSOCIATION_LIST_VAL:                   return ASSOCIATION_LIST_STR;

    		case AUTO_CHANGE_HISTORY_TRACKING_VAL:       return AUTO_CHANGE_HISTORY_TRACKING_STR;

    		case DEPLOYMENT_DATA_VAL:                    return DEPLOYMENT_DATA_STR;

    		case HIDDEN_COMPUTED_REFERENCE_LIST_VAL:     return HIDDEN_COMPUTED_REFERENCE_LIST_STR;

    		case COMPUTED_REFERENCE_LIST_VAL:            return COMPUTED_REFERENCE_LIST_STR;

    		case ADHOC_REFERENCE_LIST_VAL:               return ADHOC_REFERENCE_LIST_STR;

    		case PARENT_PROJECT_ID_VAL:                  return PARENT_PROJECT_ID_STR;

    		case PROJECT_PATH_VAL:                       return PROJECT_PATH_STR;

    		case KEY_VAL:                                return KEY_STR;

    		case RECORD_SOURCE_ID_VAL:                   return RECORD_SOURCE_ID_STR;

    		case XML_FILE_ID_VAL:                        return XML_FILE_ID_STR;

    		case PLACEMENT_PATH_VAL:                     return PLACEMENT_PATH_STR;

    		case FILE_SOURCE_ID_VAL:                     return FILE_SOURCE_ID_STR;

    		case FILE_MOD_TIME_VAL:                      return FILE_MOD_TIME_STR;

    		case FILE_SIZE_VAL:                          return FILE_SIZE_STR;

    	}
    	// Reached only if a value has an instance but no name case, since the private constructor
    	// is used only for the listed values.
    	com.garderen.util.MsgObject mo = com.garderen.util.VgnUtilMsg.getMsgObject("42", String.valueOf(getValue()));
		throw new com.garderen.util.VgnIllegalArgumentException(mo);
	}
}
