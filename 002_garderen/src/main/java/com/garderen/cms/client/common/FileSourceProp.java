/*
 * Defines the fixed set of 32 property keys for a file source, each made of an int value from 0 to
 * 31, a mnemonic string and one shared instance built in a static field. getInstance turns an int
 * back into that shared instance, toString turns an instance's value into its mnemonic, and
 * readResolve sends deserialized copies through getInstance so that only the static instances stay
 * in use. Both switches must list every value. Any int without a case, in either switch, raises
 * VgnIllegalArgumentException. The values run from MIN_VAL to MAX_VAL with no gaps, and PROP_COUNT
 * is derived from MAX_VAL, so a new property needs a value after 31, a new MAX_VAL and a case in
 * both getInstance and toString.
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
 * The class is final and its constructor is private, so the static constants below are the only
 * instances built in this file. The int is passed to EnumObject through super(val) and read back
 * with getValue(), which both switches use as their key.
 */
public final class FileSourceProp extends EnumObject implements IObjectProp, ITranslatableConst {

   /**
    * Each property is declared as a group of three constants. The _VAL int is the key used in the
    * switch cases, the _STR string is the mnemonic that toString returns, and the instance field
    * is the shared object made from that _VAL.
    */
   public static final int CREATION_TIME_VAL = 0;

   public static final String CREATION_TIME_STR = "creationTime";

   public static final FileSourceProp CREATION_TIME =
      new FileSourceProp(CREATION_TIME_VAL);

   public static final int CREATOR_VAL = 1;

   public static final String CREATOR_STR = "creator";

   public static final FileSourceProp CREATOR =
      new FileSourceProp(CREATOR_VAL);

   public static final int LAST_MOD_COMMENT_VAL = 2;

   public static final String LAST_MOD_COMMENT_STR = "lastModComment";

   public static final FileSourceProp LAST_MOD_COMMENT =
      new FileSourceProp(LAST_MOD_COMMENT_VAL);

   public static final int HISTORY_LIST_VAL = 3;

   public static final String HISTORY_LIST_STR = "historyList";

   public static final FileSourceProp HISTORY_LIST =
      new FileSourceProp(HISTORY_LIST_VAL);

   public static final int LAST_MODIFIER_VAL = 4;

   public static final String LAST_MODIFIER_STR = "lastModifier";

   public static final FileSourceProp LAST_MODIFIER =
      new FileSourceProp(LAST_MODIFIER_VAL);

   public static final int LAST_MOD_TIME_VAL = 5;

   public static final String LAST_MOD_TIME_STR = "lastModTime";

   public static final FileSourceProp LAST_MOD_TIME =
      new FileSourceProp(LAST_MOD_TIME_VAL);

   public static final int LOCK_COUNT_VAL = 6;

   public static final String LOCK_COUNT_STR = "lockCount";

   public static final FileSourceProp LOCK_COUNT =
      new FileSourceProp(LOCK_COUNT_VAL);

   public static final int LOCK_OWNER_VAL = 7;

   public static final String LOCK_OWNER_STR = "lockOwner";

   public static final FileSourceProp LOCK_OWNER =
      new FileSourceProp(LOCK_OWNER_VAL);

   public static final int LOCK_TIME_VAL = 8;

   public static final String LOCK_TIME_STR = "lockTime";

   public static final FileSourceProp LOCK_TIME =
      new FileSourceProp(LOCK_TIME_VAL);

   public static final int MOD_COUNT_VAL = 9;

   public static final String MOD_COUNT_STR = "modCount";

   public static final FileSourceProp MOD_COUNT =
      new FileSourceProp(MOD_COUNT_VAL);

   public static final int PUB_MOD_COUNT1_VAL = 10;

   public static final String PUB_MOD_COUNT1_STR = "pubModCount1";

   public static final FileSourceProp PUB_MOD_COUNT1 =
      new FileSourceProp(PUB_MOD_COUNT1_VAL);

   public static final int PUB_MOD_COUNT2_VAL = 11;

   public static final String PUB_MOD_COUNT2_STR = "pubModCount2";

   public static final FileSourceProp PUB_MOD_COUNT2 =
      new FileSourceProp(PUB_MOD_COUNT2_VAL);

   public static final int NAME_VAL = 12;

   public static final String NAME_STR = "name";

   public static final FileSourceProp NAME =
      new FileSourceProp(NAME_VAL);

   public static final int NOTE_LIST_VAL = 13;

   public static final String NOTE_LIST_STR = "noteList";

   public static final FileSourceProp NOTE_LIST =
      new FileSourceProp(NOTE_LIST_VAL);

   public static final int ID_VAL = 14;

   public static final String ID_STR = "id";

   public static final FileSourceProp ID =
      new FileSourceProp(ID_VAL);

   public static final int OBJECT_TYPE_VAL = 15;

   public static final String OBJECT_TYPE_STR = "objectType";

   public static final FileSourceProp OBJECT_TYPE =
      new FileSourceProp(OBJECT_TYPE_VAL);

   public static final int DEPLOYMENT_TYPE_VAL = 16;

   public static final String DEPLOYMENT_TYPE_STR = "deploymentType";

   public static final FileSourceProp DEPLOYMENT_TYPE =
      new FileSourceProp(DEPLOYMENT_TYPE_VAL);

   public static final int SNAPSHOT_LIST_VAL = 17;

   public static final String SNAPSHOT_LIST_STR = "snapshotList";

   public static final FileSourceProp SNAPSHOT_LIST =
      new FileSourceProp(SNAPSHOT_LIST_VAL);

   public static final int DEPLOYMENT_GROUP_LIST_VAL = 18;

   public static final String DEPLOYMENT_GROUP_LIST_STR = "deploymentGroupList";

   public static final FileSourceProp DEPLOYMENT_GROUP_LIST =
      new FileSourceProp(DEPLOYMENT_GROUP_LIST_VAL);

   public static final int ACL_VAL = 19;

   public static final String ACL_STR = "acl";

   public static final FileSourceProp ACL =
      new FileSourceProp(ACL_VAL);

   public static final int ASSOCIATION_LIST_VAL = 20;

   public static final String ASSOCIATION_LIST_STR = "associationList";

   public static final FileSourceProp ASSOCIATION_LIST =
      new FileSourceProp(ASSOCIATION_LIST_VAL);

   public static final int AUTO_CHANGE_HISTORY_TRACKING_VAL = 21;

   public static final String AUTO_CHANGE_HISTORY_TRACKING_STR = "autoChangeHistoryTracking";

   public static final FileSourceProp AUTO_CHANGE_HISTORY_TRACKING =
      new FileSourceProp(AUTO_CHANGE_HISTORY_TRACKING_VAL);

   public static final int DEPLOYMENT_DATA_VAL = 22;

   public static final String DEPLOYMENT_DATA_STR = "deploymentData";

   public static final FileSourceProp DEPLOYMENT_DATA =
      new FileSourceProp(DEPLOYMENT_DATA_VAL);

   public static final int HIDDEN_COMPUTED_REFERENCE_LIST_VAL = 23;

   public static final String HIDDEN_COMPUTED_REFERENCE_LIST_STR = "hiddenComputedReferenceList";

   public static final FileSourceProp HIDDEN_COMPUTED_REFERENCE_LIST =
      new FileSourceProp(HIDDEN_COMPUTED_REFERENCE_LIST_VAL);

   public static final int COMPUTED_REFERENCE_LIST_VAL = 24;

   public static final String COMPUTED_REFERENCE_LIST_STR = "computedReferenceList";

   public static final FileSourceProp COMPUTED_REFERENCE_LIST =
      new FileSourceProp(COMPUTED_REFERENCE_LIST_VAL);

   public static final int ADHOC_REFERENCE_LIST_VAL = 25;

   public static final String ADHOC_REFERENCE_LIST_STR = "adhocReferenceList";

   public static final FileSourceProp ADHOC_REFERENCE_LIST =
      new FileSourceProp(ADHOC_REFERENCE_LIST_VAL);

   /**
    * The numbering carries on without gaps: CMS_WRITABLE is 26 and DEFAULT_DEPLOYMENT_TYPE_LIST is
    * 31, the highest value.
    */
   public static final int CMS_WRITABLE_VAL = 26;

   public static final String CMS_WRITABLE_STR = "CMSWritable";

   public static final FileSourceProp CMS_WRITABLE =
      new FileSourceProp(CMS_WRITABLE_VAL);

   public static final int MOUNT_PATH_VAL = 27;

   public static final String MOUNT_PATH_STR = "mountPath";

   public static final FileSourceProp MOUNT_PATH =
      new FileSourceProp(MOUNT_PATH_VAL);

   public static final int MOUNT_PATH_ABSOLUTE_VAL = 28;

   public static final String MOUNT_PATH_ABSOLUTE_STR = "mountPathAbsolute";

   public static final FileSourceProp MOUNT_PATH_ABSOLUTE =
      new FileSourceProp(MOUNT_PATH_ABSOLUTE_VAL);

   public static final int DELETE_PENDING_VAL = 29;

   public static final String DELETE_PENDING_STR = "deletePending";

   public static final FileSourceProp DELETE_PENDING =
      new FileSourceProp(DELETE_PENDING_VAL);

   public static final int SCAN_ID_VAL = 30;

   public static final String SCAN_ID_STR = "scanId";

   public static final FileSourceProp SCAN_ID =
      new FileSourceProp(SCAN_ID_VAL);

   public static final int DEFAULT_DEPLOYMENT_TYPE_LIST_VAL = 31;

   public static final String DEFAULT_DEPLOYMENT_TYPE_LIST_STR = "defaultDeploymentTypeList";

   public static final FileSourceProp DEFAULT_DEPLOYMENT_TYPE_LIST =
      new FileSourceProp(DEFAULT_DEPLOYMENT_TYPE_LIST_VAL);

   /**
    * Lower bound of the range. It must equal the first value, CREATION_TIME_VAL, because the
    * values are expected to run contiguously from here to MAX_VAL.
    */
   public static final int MIN_VAL = 0;

   /**
    * Aliases the last declared value, so it is 31 here. If a property is added after
    * DEFAULT_DEPLOYMENT_TYPE_LIST, this alias must move to the new constant. Otherwise PROP_COUNT
    * and anything that loops up to MAX_VAL will miss the new property.
    */
   public static final int MAX_VAL = DEFAULT_DEPLOYMENT_TYPE_LIST_VAL;

   /**
    * Number of property mnemonics defined by this class.
    */
   protected static final int PROP_COUNT = MAX_VAL + 1;

   /**
    * Returns PROP_COUNT, which is MAX_VAL + 1 = 31 + 1 = 32, one for each value from 0 through 31.
    */
   public static int getPropCount() {
      return PROP_COUNT;
   }

   /**
    * Private, so no caller can make a second instance with an existing value. The only other way
    * an instance can appear is deserialization, and readResolve deals with that.
    */
   private FileSourceProp(int val) {
      super(val);
   }

   /**
    * This method is used during deserialization to confirm 
    * the instance resolved is the "registered" instance 
    * for deserialized object.
    * @see java.io.Serializable
    */
   public Object readResolve() throws ObjectStreamException {
      // A deserialized copy still carries its int value. Passing that value to getInstance returns
      // the matching static constant, so the copy is dropped and code that compares property
      // objects by identity keeps working. If the stream holds a value outside 0 to 31, the
      // exception that getInstance throws propagates out of this method.
      return getInstance( getValue() );
   }

   /**
    * Maps an int to its shared constant with one case per value. For example, getInstance(27)
    * returns MOUNT_PATH and getInstance(31) returns DEFAULT_DEPLOYMENT_TYPE_LIST. A value below
    * MIN_VAL or above MAX_VAL, such as -1 or 32, falls through to the default branch.
    */
   public static FileSourceProp getInstance(int val) throws VgnIllegalArgumentException {
      switch(val) {
         case CREATION_TIME_VAL : return CREATION_TIME;
         case CREATOR_VAL : return CREATOR;
         case LAST_MOD_COMMENT_VAL : return LAST_MOD_COMMENT;
         case HISTORY_LIST_VAL : return HISTORY_LIST;
         case LAST_MODIFIER_VAL : return LAST_MODIFIER;
         case LAST_MOD_TIME_VAL : return LAST_MOD_TIME;
         case LOCK_COUNT_VAL : return LOCK_COUNT;
         case LOCK_OWNER_VAL : return LOCK_OWNER;
         case LOCK_TIME_VAL : return LOCK_TIME;
         case MOD_COUNT_VAL : return MOD_COUNT;
         case PUB_MOD_COUNT1_VAL : return PUB_MOD_COUNT1;
         case PUB_MOD_COUNT2_VAL : return PUB_MOD_COUNT2;
         case NAME_VAL : return NAME;
         case NOTE_LIST_VAL : return NOTE_LIST;
         case ID_VAL : return ID;
         case OBJECT_TYPE_VAL : return OBJECT_TYPE;
         case DEPLOYMENT_TYPE_VAL : return DEPLOYMENT_TYPE;
         case SNAPSHOT_LIST_VAL : return SNAPSHOT_LIST;
         case DEPLOYMENT_GROUP_LIST_VAL : return DEPLOYMENT_GROUP_LIST;
         case ACL_VAL : return ACL;
         case ASSOCIATION_LIST_VAL : return ASSOCIATION_LIST;
         case AUTO_CHANGE_HISTORY_TRACKING_VAL : return AUTO_CHANGE_HISTORY_TRACKING;
         case DEPLOYMENT_DATA_VAL : return DEPLOYMENT_DATA;
         case HIDDEN_COMPUTED_REFERENCE_LIST_VAL : return HIDDEN_COMPUTED_REFERENCE_LIST;
         case COMPUTED_REFERENCE_LIST_VAL : return COMPUTED_REFERENCE_LIST;
         case ADHOC_REFERENCE_LIST_VAL : return ADHOC_REFERENCE_LIST;
         case CMS_WRITABLE_VAL : return CMS_WRITABLE;
         case MOUNT_PATH_VAL : return MOUNT_PATH;
         case MOUNT_PATH_ABSOLUTE_VAL : return MOUNT_PATH_ABSOLUTE;
         case DELETE_PENDING_VAL : return DELETE_PENDING;
         case SCAN_ID_VAL : return SCAN_ID;
         case DEFAULT_DEPLOYMENT_TYPE_LIST_VAL : return DEFAULT_DEPLOYMENT_TYPE_LIST;
         default :
               // Builds the error message from message code "42" and the rejected value written as
               // a decimal string, for example "32". The message is then wrapped in the exception
               // thrown below.
               MsgObject mo = VgnUtilMsg.getMsgObject(
                     "42", String.valueOf(val) );
               throw new VgnIllegalArgumentException(mo);
      }
   }

   /**
    * Returns the mnemonic for this instance's value. For example, MOUNT_PATH has value 27 and
    * gives "mountPath", and CMS_WRITABLE has value 26 and gives "CMSWritable". The case list must
    * match getInstance exactly, or a constant that getInstance can return would fail here.
    */
   public String toString() {
      switch( getValue() ) {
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
         case CMS_WRITABLE_VAL :
            return CMS_WRITABLE_STR;
         case MOUNT_PATH_VAL :
            return MOUNT_PATH_STR;
         case MOUNT_PATH_ABSOLUTE_VAL :
            return MOUNT_PATH_ABSOLUTE_STR;
         case DELETE_PENDING_VAL :
            return DELETE_PENDING_STR;
         case SCAN_ID_VAL :
            return SCAN_ID_STR;
         case DEFAULT_DEPLOYMENT_TYPE_LIST_VAL :
            return DEFAULT_DEPLOYMENT_TYPE_LIST_STR;
         // Follows the same error path as getInstance and puts this instance's own value in the
         // message.
         default:
             MsgObject mo = VgnUtilMsg.getMsgObject(
                   "42", String.valueOf( getValue() ) );
           throw new VgnIllegalArgumentException(mo);
      }
   }
}
