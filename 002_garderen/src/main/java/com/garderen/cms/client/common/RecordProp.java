/*
 * Defines a closed set of 31 singleton property keys, numbered 0 to 30, each paired with an int
 * constant and a string name, used to address fields of a record object. The static initializer
 * builds one instance per number. getInstance maps a number back to that instance, and toString
 * maps an instance to its name, so code can move between the int, the object and the string.
 * readResolve sends deserialized copies through getInstance, which keeps the instances unique so
 * they can be compared by identity. Any number outside 0 to 30 makes getInstance and toString
 * throw VgnIllegalArgumentException.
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
 * The class is final and its constructor private, so outside deserialization no instances beyond
 * the 31 made in the static block can exist, and readResolve swaps deserialized ones for those.
 */
public final class RecordProp extends EnumObject
   implements IObjectProp, ITranslatableConst
{
   /**
    * Each property appears as three members: the int value, the string name that toString returns
    * for it, and the singleton instance. These must agree with the getInstance switch, the
    * toString switch and the static block, so a new property needs all five places updated.
    */
   public static final int CREATION_TIME_VAL = 0;
   public static final String CREATION_TIME_STR = "creationTime";
   /**
    * Declared final without an initializer; it is assigned in the static block at the end of the
    * class.
    */
   public static final RecordProp CREATION_TIME;
   public static final int CREATOR_VAL = 1;
   public static final String CREATOR_STR = "creator";
   public static final RecordProp CREATOR;
   public static final int LAST_MOD_COMMENT_VAL = 2;
   public static final String LAST_MOD_COMMENT_STR = "lastModComment";
   public static final RecordProp LAST_MOD_COMMENT;
   public static final int HISTORY_LIST_VAL = 3;
   public static final String HISTORY_LIST_STR = "historyList";
   public static final RecordProp HISTORY_LIST;
   public static final int LAST_MODIFIER_VAL = 4;
   public static final String LAST_MODIFIER_STR = "lastModifier";
   public static final RecordProp LAST_MODIFIER;
   public static final int LAST_MOD_TIME_VAL = 5;
   public static final String LAST_MOD_TIME_STR = "lastModTime";
   public static final RecordProp LAST_MOD_TIME;
   public static final int LOCK_COUNT_VAL = 6;
   public static final String LOCK_COUNT_STR = "lockCount";
   public static final RecordProp LOCK_COUNT;
   public static final int LOCK_OWNER_VAL = 7;
   public static final String LOCK_OWNER_STR = "lockOwner";
   public static final RecordProp LOCK_OWNER;
   public static final int LOCK_TIME_VAL = 8;
   public static final String LOCK_TIME_STR = "lockTime";
   public static final RecordProp LOCK_TIME;
   public static final int MOD_COUNT_VAL = 9;
   public static final String MOD_COUNT_STR = "modCount";
   public static final RecordProp MOD_COUNT;
   public static final int PUB_MOD_COUNT1_VAL = 10;
   public static final String PUB_MOD_COUNT1_STR = "pubModCount1";
   public static final RecordProp PUB_MOD_COUNT1;
   public static final int PUB_MOD_COUNT2_VAL = 11;
   public static final String PUB_MOD_COUNT2_STR = "pubModCount2";
   public static final RecordProp PUB_MOD_COUNT2;
   public static final int NAME_VAL = 12;
   public static final String NAME_STR = "name";
   public static final RecordProp NAME;
   public static final int NOTE_LIST_VAL = 13;
   public static final String NOTE_LIST_STR = "noteList";
   public static final RecordProp NOTE_LIST;
   public static final int ID_VAL = 14;
   public static final String ID_STR = "id";
   public static final RecordProp ID;
   public static final int OBJECT_TYPE_VAL = 15;
   public static final String OBJECT_TYPE_STR = "objectType";
   public static final RecordProp OBJECT_TYPE;
   public static final int DEPLOYMENT_TYPE_VAL = 16;
   public static final String DEPLOYMENT_TYPE_STR = "deploymentType";
   public static final RecordProp DEPLOYMENT_TYPE;
   public static final int SNAPSHOT_LIST_VAL = 17;
   public static final String SNAPSHOT_LIST_STR = "snapshotList";
   public static final RecordProp SNAPSHOT_LIST;
   public static final int DEPLOYMENT_GROUP_LIST_VAL = 18;
   public static final String DEPLOYMENT_GROUP_LIST_STR = "deploymentGroupList";
   public static final RecordProp DEPLOYMENT_GROUP_LIST;
   public static final int ACL_VAL = 19;
   public static final String ACL_STR = "acl";
   public static final RecordProp ACL;
   public static final int ASSOCIATION_LIST_VAL = 20;
   public static final String ASSOCIATION_LIST_STR = "associationList";
   public static final RecordProp ASSOCIATION_LIST;
   public static final int AUTO_CHANGE_HISTORY_TRACKING_VAL = 21;
   public static final String AUTO_CHANGE_HISTORY_TRACKING_STR = "autoChangeHistoryTracking";
   public static final RecordProp AUTO_CHANGE_HISTORY_TRACKING;
   public static final int DEPLOYMENT_DATA_VAL = 22;
   public static final String DEPLOYMENT_DATA_STR = "deploymentData";
   public static final RecordProp DEPLOYMENT_DATA;
   public static final int HIDDEN_COMPUTED_REFERENCE_LIST_VAL = 23;
   public static final String HIDDEN_COMPUTED_REFERENCE_LIST_STR = "hiddenComputedReferenceList";
   public static final RecordProp HIDDEN_COMPUTED_REFERENCE_LIST;
   public static final int COMPUTED_REFERENCE_LIST_VAL = 24;
   public static final String COMPUTED_REFERENCE_LIST_STR = "computedReferenceList";
   public static final RecordProp COMPUTED_REFERENCE_LIST;
   public static final int ADHOC_REFERENCE_LIST_VAL = 25;
   public static final String ADHOC_REFERENCE_LIST_STR = "adhocReferenceList";
   public static final RecordProp ADHOC_REFERENCE_LIST;
   public static final int PARENT_PROJECT_ID_VAL = 26;
   public static final String PARENT_PROJECT_ID_STR = "parentProjectId";
   public static final RecordProp PARENT_PROJECT_ID;
   public static final int PROJECT_PATH_VAL = 27;
   public static final String PROJECT_PATH_STR = "projectPath";
   public static final RecordProp PROJECT_PATH;
   public static final int KEY_VAL = 28;
   public static final String KEY_STR = "key";
   public static final RecordProp KEY;
   public static final int RECORD_SOURCE_ID_VAL = 29;
   public static final String RECORD_SOURCE_ID_STR = "recordSourceId";
   public static final RecordProp RECORD_SOURCE_ID;
   public static final int XML_FILE_ID_VAL = 30;
   public static final String XML_FILE_ID_STR = "xmlFileId";
   public static final RecordProp XML_FILE_ID;
   /**
    * The values run without gaps from MIN_VAL to MAX_VAL, so every int in this range has an
    * instance and every other int is rejected.
    */
   public static final int MIN_VAL = 0;
   public static final int MAX_VAL = 30;
   /**
    * PROP_COUNT equals MAX_VAL - MIN_VAL + 1, that is 30 - 0 + 1 = 31; getPropCount returns the
    * same number as a literal, so the two must change together.
    */
   protected static final int PROP_COUNT = 31;

   public static int getPropCount()
   {
      return 31;
   }

   /**
    * Only the static block calls this; the value handed to the superclass is what getValue returns
    * later in readResolve and toString.
    */
   private RecordProp(int value)
   {
      super(value);
   }

   /**
    * Java serialization calls this after reading an instance. Returning the canonical instance for
    * the same value keeps one object per value, so == comparisons keep working. A stream holding a
    * value outside 0 to 30 makes getInstance throw here.
    */
   public Object readResolve()
      throws ObjectStreamException
   {
      return RecordProp.getInstance(getValue());
   }

   /**
    * Maps a number to its singleton through a switch over 0 to 30; for example getInstance(14)
    * returns ID, while getInstance(31) matches no case and throws.
    */
   public static RecordProp getInstance(int value)
      throws VgnIllegalArgumentException
   {
      switch (value)
      {
      case 0:
         return CREATION_TIME;
      case 1:
         return CREATOR;
      case 2:
         return LAST_MOD_COMMENT;
      case 3:
         return HISTORY_LIST;
      case 4:
         return LAST_MODIFIER;
      case 5:
         return LAST_MOD_TIME;
      case 6:
         return LOCK_COUNT;
      case 7:
         return LOCK_OWNER;
      case 8:
         return LOCK_TIME;
      case 9:
         return MOD_COUNT;
      case 10:
         return PUB_MOD_COUNT1;
      case 11:
         return PUB_MOD_COUNT2;
      case 12:
         return NAME;
      case 13:
         return NOTE_LIST;
      case 14:
         return ID;
      case 15:
         return OBJECT_TYPE;
      case 16:
         return DEPLOYMENT_TYPE;
      case 17:
         return SNAPSHOT_LIST;
      case 18:
         return DEPLOYMENT_GROUP_LIST;
      case 19:
         return ACL;
      case 20:
         return ASSOCIATION_LIST;
      case 21:
         return AUTO_CHANGE_HISTORY_TRACKING;
      case 22:
         return DEPLOYMENT_DATA;
      case 23:
         return HIDDEN_COMPUTED_REFERENCE_LIST;
      case 24:
         return COMPUTED_REFERENCE_LIST;
      case 25:
         return ADHOC_REFERENCE_LIST;
      case 26:
         return PARENT_PROJECT_ID;
      case 27:
         return PROJECT_PATH;
      case 28:
         return KEY;
      case 29:
         return RECORD_SOURCE_ID;
      case 30:
         return XML_FILE_ID;
      }
      // Reached only when no case matched; the message is built from key 42 and the rejected
      // value, for example "31".
      MsgObject mo = VgnUtilMsg.getMsgObject("42", String.valueOf(value));
      throw new VgnIllegalArgumentException(mo);
   }

   /**
    * Returns the same text as the matching _STR constant, for example NAME (value 12) gives
    * "name"; the text is written out again here rather than read from the constants, so both must
    * be kept equal.
    */
   public String toString()
   {
      switch (getValue())
      {
      case 0:
         return "creationTime";
      case 1:
         return "creator";
      case 2:
         return "lastModComment";
      case 3:
         return "historyList";
      case 4:
         return "lastModifier";
      case 5:
         return "lastModTime";
      case 6:
         return "lockCount";
      case 7:
         return "lockOwner";
      case 8:
         return "lockTime";
      case 9:
         return "modCount";
      case 10:
         return "pubModCount1";
      case 11:
         return "pubModCount2";
      case 12:
         return "name";
      case 13:
         return "noteList";
      case 14:
         return "id";
      case 15:
         return "objectType";
      case 16:
         return "deploymentType";
      case 17:
         return "snapshotList";
      case 18:
         return "deploymentGroupList";
      case 19:
         return "acl";
      case 20:
         return "associationList";
      case 21:
         return "autoChangeHistoryTracking";
      case 22:
         return "deploymentData";
      case 23:
         return "hiddenComputedReferenceList";
      case 24:
         return "computedReferenceList";
      case 25:
         return "adhocReferenceList";
      case 26:
         return "parentProjectId";
      case 27:
         return "projectPath";
      case 28:
         return "key";
      case 29:
         return "recordSourceId";
      case 30:
         return "xmlFileId";
      }
      // Instances made in the static block all hold values 0 to 30, so this throw is reached only
      // by an instance carrying some other value.
      MsgObject mo = VgnUtilMsg.getMsgObject("42", String.valueOf(getValue()));
      throw new VgnIllegalArgumentException(mo);
   }

   /**
    * Runs once at class initialization. Each constant gets the number equal to its _VAL field,
    * which getInstance relies on to return the right object.
    */
   static
   {
      CREATION_TIME = new RecordProp(0);
      CREATOR = new RecordProp(1);
      LAST_MOD_COMMENT = new RecordProp(2);
      HISTORY_LIST = new RecordProp(3);
      LAST_MODIFIER = new RecordProp(4);
      LAST_MOD_TIME = new RecordProp(5);
      LOCK_COUNT = new RecordProp(6);
      LOCK_OWNER = new RecordProp(7);
      LOCK_TIME = new RecordProp(8);
      MOD_COUNT = new RecordProp(9);
      PUB_MOD_COUNT1 = new RecordProp(10);
      PUB_MOD_COUNT2 = new RecordProp(11);
      NAME = new RecordProp(12);
      NOTE_LIST = new RecordProp(13);
      ID = new RecordProp(14);
      OBJECT_TYPE = new RecordProp(15);
      DEPLOYMENT_TYPE = new RecordProp(16);
      SNAPSHOT_LIST = new RecordProp(17);
      DEPLOYMENT_GROUP_LIST = new RecordProp(18);
      ACL = new RecordProp(19);
      ASSOCIATION_LIST = new RecordProp(20);
      AUTO_CHANGE_HISTORY_TRACKING = new RecordProp(21);
      DEPLOYMENT_DATA = new RecordProp(22);
      HIDDEN_COMPUTED_REFERENCE_LIST = new RecordProp(23);
      COMPUTED_REFERENCE_LIST = new RecordProp(24);
      ADHOC_REFERENCE_LIST = new RecordProp(25);
      PARENT_PROJECT_ID = new RecordProp(26);
      PROJECT_PATH = new RecordProp(27);
      KEY = new RecordProp(28);
      RECORD_SOURCE_ID = new RecordProp(29);
      XML_FILE_ID = new RecordProp(30);
   }
}
