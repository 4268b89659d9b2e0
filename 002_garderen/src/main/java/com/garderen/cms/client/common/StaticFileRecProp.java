/*
 * Defines the closed set of static-file record properties as shared singleton objects, each
 * pairing an int code with a camelCase name. There are 35 codes, 0 through 34, with no gaps.
 * getInstance turns a code back into its shared object, and toString turns an object into its
 * name. readResolve sends deserialized copies through getInstance, so that comparing with ==
 * against the constants still works. Both switches throw VgnIllegalArgumentException for any code
 * outside the declared set.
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
 * The constructor is private and the class is final, so the constants below are the only instances
 * created in this class; further instances can only arrive through deserialization, and
 * readResolve replaces them.
 */
public final class StaticFileRecProp extends EnumObject implements IObjectProp, ITranslatableConst
{
  /**
   * Each property is declared as three members: an int code used as a switch label and passed to
   * EnumObject, the name string that toString returns, and the shared instance built from that
   * code.
   */
  public static final int CREATION_TIME_VAL = 0; 
  public static final String CREATION_TIME_STR = "creationTime"; 
  /**
   * The instances are created during static initialisation, in declaration order. Their codes are
   * compile-time constants, which is what allows the _VAL fields to be used as case labels in
   * getInstance and toString.
   */
  public static final StaticFileRecProp CREATION_TIME = new StaticFileRecProp( CREATION_TIME_VAL );

  public static final int CREATOR_VAL = 1; 
  public static final String CREATOR_STR = "creator"; 
  public static final StaticFileRecProp CREATOR = new StaticFileRecProp( CREATOR_VAL );

  public static final int LAST_MOD_COMMENT_VAL = 2; 
  public static final String LAST_MOD_COMMENT_STR = "lastModComment"; 
  public static final StaticFileRecProp LAST_MOD_COMMENT = new StaticFileRecProp( LAST_MOD_COMMENT_VAL );

  public static final int HISTORY_LIST_VAL = 3; 
  public static final String HISTORY_LIST_STR = "historyList"; 
  public static final StaticFileRecProp HISTORY_LIST = new StaticFileRecProp( HISTORY_LIST_VAL );

  public static final int LAST_MODIFIER_VAL = 4; 
  public static final String LAST_MODIFIER_STR = "lastModifier"; 
  public static final StaticFileRecProp LAST_MODIFIER = new StaticFileRecProp( LAST_MODIFIER_VAL );

  public static final int LAST_MOD_TIME_VAL = 5; 
  public static final String LAST_MOD_TIME_STR = "lastModTime"; 
  public static final StaticFileRecProp LAST_MOD_TIME = new StaticFileRecProp( LAST_MOD_TIME_VAL );

  public static final int LOCK_COUNT_VAL = 6; 
  public static final String LOCK_COUNT_STR = "lockCount"; 
  public static final StaticFileRecProp LOCK_COUNT = new StaticFileRecProp( LOCK_COUNT_VAL );

  public static final int LOCK_OWNER_VAL = 7; 
  public static final String LOCK_OWNER_STR = "lockOwner"; 
  public static final StaticFileRecProp LOCK_OWNER = new StaticFileRecProp( LOCK_OWNER_VAL );

  public static final int LOCK_TIME_VAL = 8; 
  public static final String LOCK_TIME_STR = "lockTime"; 
  public static final StaticFileRecProp LOCK_TIME = new StaticFileRecProp( LOCK_TIME_VAL );

  public static final int MOD_COUNT_VAL = 9; 
  public static final String MOD_COUNT_STR = "modCount"; 
  public static final StaticFileRecProp MOD_COUNT = new StaticFileRecProp( MOD_COUNT_VAL );

  /**
   * PUB_MOD_COUNT1 and PUB_MOD_COUNT2 are separate properties with codes 10 and 11, and both
   * switches map them independently.
   */
  public static final int PUB_MOD_COUNT1_VAL = 10; 
  public static final String PUB_MOD_COUNT1_STR = "pubModCount1"; 
  public static final StaticFileRecProp PUB_MOD_COUNT1 = new StaticFileRecProp( PUB_MOD_COUNT1_VAL );

  public static final int PUB_MOD_COUNT2_VAL = 11; 
  public static final String PUB_MOD_COUNT2_STR = "pubModCount2"; 
  public static final StaticFileRecProp PUB_MOD_COUNT2 = new StaticFileRecProp( PUB_MOD_COUNT2_VAL );

  public static final int NAME_VAL = 12; 
  public static final String NAME_STR = "name"; 
  public static final StaticFileRecProp NAME = new StaticFileRecProp( NAME_VAL );

  public static final int NOTE_LIST_VAL = 13; 
  public static final String NOTE_LIST_STR = "noteList"; 
  public static final StaticFileRecProp NOTE_LIST = new StaticFileRecProp( NOTE_LIST_VAL );

  public static final int ID_VAL = 14; 
  public static final String ID_STR = "id"; 
  public static final StaticFileRecProp ID = new StaticFileRecProp( ID_VAL );

  public static final int OBJECT_TYPE_VAL = 15; 
  public static final String OBJECT_TYPE_STR = "objectType"; 
  public static final StaticFileRecProp OBJECT_TYPE = new StaticFileRecProp( OBJECT_TYPE_VAL );

  public static final int DEPLOYMENT_TYPE_VAL = 16; 
  public static final String DEPLOYMENT_TYPE_STR = "deploymentType"; 
  public static final StaticFileRecProp DEPLOYMENT_TYPE = new StaticFileRecProp( DEPLOYMENT_TYPE_VAL );

  public static final int SNAPSHOT_LIST_VAL = 17; 
  public static final String SNAPSHOT_LIST_STR = "snapshotList"; 
  public static final StaticFileRecProp SNAPSHOT_LIST = new StaticFileRecProp( SNAPSHOT_LIST_VAL );

  public static final int DEPLOYMENT_GROUP_LIST_VAL = 18; 
  public static final String DEPLOYMENT_GROUP_LIST_STR = "deploymentGroupList"; 
  public static final StaticFileRecProp DEPLOYMENT_GROUP_LIST = new StaticFileRecProp( DEPLOYMENT_GROUP_LIST_VAL );

  public static final int ACL_VAL = 19; 
  public static final String ACL_STR = "acl"; 
  public static final StaticFileRecProp ACL = new StaticFileRecProp( ACL_VAL );

  public static final int ASSOCIATION_LIST_VAL = 20; 
  public static final String ASSOCIATION_LIST_STR = "associationList"; 
  public static final StaticFileRecProp ASSOCIATION_LIST = new StaticFileRecProp( ASSOCIATION_LIST_VAL );

  public static final int AUTO_CHANGE_HISTORY_TRACKING_VAL = 21; 
  public static final String AUTO_CHANGE_HISTORY_TRACKING_STR = "autoChangeHistoryTracking"; 
  public static final StaticFileRecProp AUTO_CHANGE_HISTORY_TRACKING = new StaticFileRecProp( AUTO_CHANGE_HISTORY_TRACKING_VAL );

  public static final int DEPLOYMENT_DATA_VAL = 22; 
  public static final String DEPLOYMENT_DATA_STR = "deploymentData"; 
  public static final StaticFileRecProp DEPLOYMENT_DATA = new StaticFileRecProp( DEPLOYMENT_DATA_VAL );

  public static final int HIDDEN_COMPUTED_REFERENCE_LIST_VAL = 23; 
  public static final String HIDDEN_COMPUTED_REFERENCE_LIST_STR = "hiddenComputedReferenceList"; 
  public static final StaticFileRecProp HIDDEN_COMPUTED_REFERENCE_LIST = new StaticFileRecProp( HIDDEN_COMPUTED_REFERENCE_LIST_VAL );

  public static final int COMPUTED_REFERENCE_LIST_VAL = 24; 
  public static final String COMPUTED_REFERENCE_LIST_STR = "computedReferenceList"; 
  public static final StaticFileRecProp COMPUTED_REFERENCE_LIST = new StaticFileRecProp( COMPUTED_REFERENCE_LIST_VAL );

  public static final int ADHOC_REFERENCE_LIST_VAL = 25; 
  public static final String ADHOC_REFERENCE_LIST_STR = "adhocReferenceList"; 
  public static final StaticFileRecProp ADHOC_REFERENCE_LIST = new StaticFileRecProp( ADHOC_REFERENCE_LIST_VAL );

  public static final int PARENT_PROJECT_ID_VAL = 26; 
  public static final String PARENT_PROJECT_ID_STR = "parentProjectId"; 
  public static final StaticFileRecProp PARENT_PROJECT_ID = new StaticFileRecProp( PARENT_PROJECT_ID_VAL );

  public static final int PROJECT_PATH_VAL = 27; 
  public static final String PROJECT_PATH_STR = "projectPath"; 
  /**
   * Codes keep rising by one from here to FILE_SIZE, and PROP_COUNT depends on there being no gap.
   */
  public static final StaticFileRecProp PROJECT_PATH = new StaticFileRecProp( PROJECT_PATH_VAL );

  public static final int KEY_VAL = 28; 
  public static final String KEY_STR = "key"; 
  public static final StaticFileRecProp KEY = new StaticFileRecProp( KEY_VAL );

  public static final int RECORD_SOURCE_ID_VAL = 29; 
  public static final String RECORD_SOURCE_ID_STR = "recordSourceId"; 
  public static final StaticFileRecProp RECORD_SOURCE_ID = new StaticFileRecProp( RECORD_SOURCE_ID_VAL );

  public static final int XML_FILE_ID_VAL = 30; 
  public static final String XML_FILE_ID_STR = "xmlFileId"; 
  public static final StaticFileRecProp XML_FILE_ID = new StaticFileRecProp( XML_FILE_ID_VAL );

  public static final int PLACEMENT_PATH_VAL = 31; 
  public static final String PLACEMENT_PATH_STR = "placementPath"; 
  public static final StaticFileRecProp PLACEMENT_PATH = new StaticFileRecProp( PLACEMENT_PATH_VAL );

  public static final int FILE_SOURCE_ID_VAL = 32; 
  public static final String FILE_SOURCE_ID_STR = "fileSourceId"; 
  public static final StaticFileRecProp FILE_SOURCE_ID = new StaticFileRecProp( FILE_SOURCE_ID_VAL );

  public static final int FILE_MOD_TIME_VAL = 33; 
  public static final String FILE_MOD_TIME_STR = "fileModTime"; 
  public static final StaticFileRecProp FILE_MOD_TIME = new StaticFileRecProp( FILE_MOD_TIME_VAL );

  public static final int FILE_SIZE_VAL = 34; 
  public static final String FILE_SIZE_STR = "fileSize"; 
  /**
   * FILE_SIZE has the highest code, 34, and MAX_VAL is tied to it. A property added after it needs
   * the next code, a case in both switches, and MAX_VAL moved to the new code.
   */
  public static final StaticFileRecProp FILE_SIZE = new StaticFileRecProp( FILE_SIZE_VAL );


  /**
   * MIN_VAL and MAX_VAL bound the valid codes. Any int outside the range from MIN_VAL to MAX_VAL
   * makes getInstance throw.
   */
  public static final int MIN_VAL = CREATION_TIME_VAL;
  public static final int MAX_VAL = FILE_SIZE_VAL;
  /**
   * Works out to 34 - 0 + 1 = 35 properties. This count is right only while the codes between
   * MIN_VAL and MAX_VAL stay contiguous; a skipped code would make it overstate the number of
   * properties.
   */
  protected static final int PROP_COUNT = MAX_VAL - MIN_VAL + 1;
  /**
   * Static accessor for the property count, 35 as the constants now stand.
   */
  public static int getPropCount() { return PROP_COUNT; }

  /**
   * Hands the code to EnumObject; getValue is what readResolve and toString read it back from.
   */
  private StaticFileRecProp( int val ) { super( val ); }

  /**
   * Java serialization calls this hook after reading an object. Looking the code up again returns
   * the shared constant instead of the fresh copy, so == checks and switch-based lookups see one
   * instance per property. A stream carrying an unknown code makes this throw instead of producing
   * a stray instance.
   */
  public Object readResolve() throws ObjectStreamException
  {
    return getInstance( getValue() );
  }

  /**
   * Maps an int code to its shared instance with a single switch. For example, getInstance(12)
   * returns NAME and getInstance(34) returns FILE_SIZE. Calling it twice with the same code gives
   * back the same object each time.
   */
  public static StaticFileRecProp getInstance( int val ) throws VgnIllegalArgumentException
  {
    switch( val )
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
      case PARENT_PROJECT_ID_VAL:   
        return PARENT_PROJECT_ID;
      case PROJECT_PATH_VAL:   
        return PROJECT_PATH;
      case KEY_VAL:   
        return KEY;
      case RECORD_SOURCE_ID_VAL:   
        return RECORD_SOURCE_ID;
      case XML_FILE_ID_VAL:   
        return XML_FILE_ID;
      case PLACEMENT_PATH_VAL:   
        return PLACEMENT_PATH;
      case FILE_SOURCE_ID_VAL:   
        return FILE_SOURCE_ID;
      case FILE_MOD_TIME_VAL:   
        return FILE_MOD_TIME;
      case FILE_SIZE_VAL:   
        return FILE_SIZE;
    
      // Any code not listed above, for example -1 or 35, lands here.
      default:
        // The message object carries the rejected code as decimal text, so the exception reports
        // which value failed.
        MsgObject mo = VgnUtilMsg.getMsgObject( "42", String.valueOf( val ) );
        throw new VgnIllegalArgumentException(mo);
    }
  }


  /**
   * Gives the camelCase name for this instance's code; for example, LAST_MOD_TIME yields
   * "lastModTime". This class has no matching lookup from a name string back to an instance, so
   * names only travel outward.
   */
  public String toString()
  {
    switch( getValue() )
    {
      // Each case must stay paired with the same code in getInstance; a code present in one switch
      // and missing from the other would make the two disagree.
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
      case KEY_VAL:   
        return KEY_STR; 
      case RECORD_SOURCE_ID_VAL:   
        return RECORD_SOURCE_ID_STR; 
      case XML_FILE_ID_VAL:   
        return XML_FILE_ID_STR; 
      case PLACEMENT_PATH_VAL:   
        return PLACEMENT_PATH_STR; 
      case FILE_SOURCE_ID_VAL:   
        return FILE_SOURCE_ID_STR; 
      case FILE_MOD_TIME_VAL:   
        return FILE_MOD_TIME_STR; 
      case FILE_SIZE_VAL:   
        return FILE_SIZE_STR; 
    
      // Reached only if getValue returns a code with no case above. It throws the same exception
      // as getInstance rather than returning a default name.
      default:
        MsgObject mo = VgnUtilMsg.getMsgObject( "42", String.valueOf( getValue() ) );
        throw new VgnIllegalArgumentException(mo);
    }
  }



}
