/*
 * Defines the fixed set of record item property constants, each as an integer value, a string name
 * and one shared instance. The values start at MIN_VAL and each adds one to the one before, so
 * they run without gaps from 0 to 32. getInstance(int) turns a value into its shared instance,
 * toString turns an instance into its name, and readResolve swaps a deserialized copy for the
 * shared instance, so == comparisons keep working. RecordItemBundleFlags sizes its flags with
 * PROP_COUNT and lists set flags by looping from 0 to MAX_VAL through getInstance and toString.
 * RecordItemBundle and RecordItemQuery switch on the *_VAL numbers.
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
 * Enumeration of the property names for the RecordItem class and its inherited
 * classes. This object is used to refer to the property names and to give them
 * integer values.
 *
 * @see com.garderen.cms.client.common.RecordItemBundle
 * @see com.garderen.cms.client.common.RecordItemBundleFlags
 */
public final class RecordItemProp extends EnumObject implements ITranslatableConst, IObjectProp
{
   /**
    * The minimum property flag in the system.
    */
   public static final int MIN_VAL = 0;
   /**
    * Each value after this one is the previous value plus one, so inserting a constant in the
    * middle raises every later value by one. That also moves the flag bit that later properties
    * use and changes the numbers the bundle and query switches see.
    */
   public static final int CREATION_TIME_VAL = MIN_VAL; // 0
      public static final String CREATION_TIME_STR = "creationTime";
      /**
       * The constructor is private, so the instances declared here are the only ones. getInstance
       * and readResolve hand back these same objects.
       */
      public static final RecordItemProp CREATION_TIME = new RecordItemProp(CREATION_TIME_VAL);
   public static final int CREATOR_VAL = CREATION_TIME_VAL + 1; // 1
      public static final String CREATOR_STR = "creator";
      public static final RecordItemProp CREATOR = new RecordItemProp(CREATOR_VAL);
   public static final int LAST_MOD_COMMENT_VAL = CREATOR_VAL + 1; // 2
      public static final String LAST_MOD_COMMENT_STR = "lastModComment";
      public static final RecordItemProp LAST_MOD_COMMENT = new RecordItemProp(LAST_MOD_COMMENT_VAL);
   public static final int HISTORY_LIST_VAL = LAST_MOD_COMMENT_VAL + 1; // 3
      public static final String HISTORY_LIST_STR = "historyList";
      public static final RecordItemProp HISTORY_LIST = new RecordItemProp(HISTORY_LIST_VAL);
   public static final int LAST_MODIFIER_VAL = HISTORY_LIST_VAL + 1; // 4
      public static final String LAST_MODIFIER_STR = "lastModifier";
      public static final RecordItemProp LAST_MODIFIER = new RecordItemProp(LAST_MODIFIER_VAL);
   public static final int LAST_MOD_TIME_VAL = LAST_MODIFIER_VAL + 1; // 5
      public static final String LAST_MOD_TIME_STR = "lastModTime";
      public static final RecordItemProp LAST_MOD_TIME = new RecordItemProp(LAST_MOD_TIME_VAL);
   public static final int LOCK_COUNT_VAL = LAST_MOD_TIME_VAL + 1; // 6
      public static final String LOCK_COUNT_STR = "lockCount";
      public static final RecordItemProp LOCK_COUNT = new RecordItemProp(LOCK_COUNT_VAL);
   public static final int LOCK_OWNER_VAL = LOCK_COUNT_VAL + 1; // 7
      public static final String LOCK_OWNER_STR = "lockOwner";
      public static final RecordItemProp LOCK_OWNER = new RecordItemProp(LOCK_OWNER_VAL);
   public static final int LOCK_TIME_VAL = LOCK_OWNER_VAL + 1; // 8
      public static final String LOCK_TIME_STR = "lockTime";
      public static final RecordItemProp LOCK_TIME = new RecordItemProp(LOCK_TIME_VAL);
   public static final int MOD_COUNT_VAL = LOCK_TIME_VAL + 1; // 9
      public static final String MOD_COUNT_STR = "modCount";
      public static final RecordItemProp MOD_COUNT = new RecordItemProp(MOD_COUNT_VAL);
   /**
    * PUB_MOD_COUNT1 and PUB_MOD_COUNT2 are separate constants with separate values, 10 and 11, and
    * separate names.
    */
   public static final int PUB_MOD_COUNT1_VAL = MOD_COUNT_VAL + 1; // 10
      public static final String PUB_MOD_COUNT1_STR = "pubModCount1";
      public static final RecordItemProp PUB_MOD_COUNT1 = new RecordItemProp(PUB_MOD_COUNT1_VAL);
   public static final int PUB_MOD_COUNT2_VAL = PUB_MOD_COUNT1_VAL + 1; // 11
      public static final String PUB_MOD_COUNT2_STR = "pubModCount2";
      public static final RecordItemProp PUB_MOD_COUNT2 = new RecordItemProp(PUB_MOD_COUNT2_VAL);
   public static final int PUB_MOD_TIME_VAL = PUB_MOD_COUNT2_VAL + 1; // 12
      public static final String PUB_MOD_TIME_STR = "pubModTime";
      public static final RecordItemProp PUB_MOD_TIME = new RecordItemProp(PUB_MOD_TIME_VAL);
   public static final int NAME_VAL = PUB_MOD_TIME_VAL + 1; // 13
      public static final String NAME_STR = "name";
      public static final RecordItemProp NAME = new RecordItemProp(NAME_VAL);
   public static final int NOTE_LIST_VAL = NAME_VAL + 1; // 14
      public static final String NOTE_LIST_STR = "noteList";
      public static final RecordItemProp NOTE_LIST = new RecordItemProp(NOTE_LIST_VAL);
   public static final int ID_VAL = NOTE_LIST_VAL + 1; // 15
      public static final String ID_STR = "id";
      public static final RecordItemProp ID = new RecordItemProp(ID_VAL);
   public static final int OBJECT_TYPE_VAL = ID_VAL + 1; // 16
      public static final String OBJECT_TYPE_STR = "objectType";
      public static final RecordItemProp OBJECT_TYPE = new RecordItemProp(OBJECT_TYPE_VAL);
   public static final int DEPLOYMENT_TYPE_VAL = OBJECT_TYPE_VAL + 1; // 17
      public static final String DEPLOYMENT_TYPE_STR = "deploymentType";
      public static final RecordItemProp DEPLOYMENT_TYPE = new RecordItemProp(DEPLOYMENT_TYPE_VAL);
   public static final int SNAPSHOT_LIST_VAL = DEPLOYMENT_TYPE_VAL + 1; // 18
      public static final String SNAPSHOT_LIST_STR = "snapshotList";
      public static final RecordItemProp SNAPSHOT_LIST = new RecordItemProp(SNAPSHOT_LIST_VAL);
   public static final int DEPLOYMENT_GROUP_LIST_VAL = SNAPSHOT_LIST_VAL + 1; // 19
      public static final String DEPLOYMENT_GROUP_LIST_STR = "deploymentGroupList";
      public static final RecordItemProp DEPLOYMENT_GROUP_LIST = new RecordItemProp(DEPLOYMENT_GROUP_LIST_VAL);
   public static final int ACL_VAL = DEPLOYMENT_GROUP_LIST_VAL + 1; // 20
      public static final String ACL_STR = "acl";
      public static final RecordItemProp ACL = new RecordItemProp(ACL_VAL);
   public static final int ASSOCIATION_LIST_VAL = ACL_VAL + 1; // 21
      public static final String ASSOCIATION_LIST_STR = "associationList";
      public static final RecordItemProp ASSOCIATION_LIST = new RecordItemProp(ASSOCIATION_LIST_VAL);
   public static final int AUTO_CHANGE_HISTORY_TRACKING_VAL = ASSOCIATION_LIST_VAL + 1; // 22
      public static final String AUTO_CHANGE_HISTORY_TRACKING_STR = "autoChangeHistoryTracking";
      public static final RecordItemProp AUTO_CHANGE_HISTORY_TRACKING = new RecordItemProp(AUTO_CHANGE_HISTORY_TRACKING_VAL);
   public static final int HIDDEN_COMPUTED_REFERENCE_LIST_VAL = AUTO_CHANGE_HISTORY_TRACKING_VAL + 1; // 23
      public static final String HIDDEN_COMPUTED_REFERENCE_LIST_STR = "hiddenComputedReferenceList";
      public static final RecordItemProp HIDDEN_COMPUTED_REFERENCE_LIST = new RecordItemProp(HIDDEN_COMPUTED_REFERENCE_LIST_VAL);
   public static final int COMPUTED_REFERENCE_LIST_VAL = HIDDEN_COMPUTED_REFERENCE_LIST_VAL + 1; // 24
      public static final String COMPUTED_REFERENCE_LIST_STR = "computedReferenceList";
      public static final RecordItemProp COMPUTED_REFERENCE_LIST = new RecordItemProp(COMPUTED_REFERENCE_LIST_VAL);
   public static final int ADHOC_REFERENCE_LIST_VAL = COMPUTED_REFERENCE_LIST_VAL + 1; // 25
      public static final String ADHOC_REFERENCE_LIST_STR = "adhocReferenceList";
      public static final RecordItemProp ADHOC_REFERENCE_LIST = new RecordItemProp(ADHOC_REFERENCE_LIST_VAL);
   public static final int LOCALE_ID_VAL = ADHOC_REFERENCE_LIST_VAL + 1; // 26
      public static final String LOCALE_ID_STR = "localeId";
      public static final RecordItemProp LOCALE_ID = new RecordItemProp(LOCALE_ID_VAL);
   public static final int TRANSLATION_GROUP_ID_VAL = LOCALE_ID_VAL + 1; // 27
      public static final String TRANSLATION_GROUP_ID_STR = "translationGroupId";
      public static final RecordItemProp TRANSLATION_GROUP_ID = new RecordItemProp(TRANSLATION_GROUP_ID_VAL);
   public static final int PARENT_PROJECT_ID_VAL = TRANSLATION_GROUP_ID_VAL + 1; // 28
      public static final String PARENT_PROJECT_ID_STR = "parentProjectId";
      public static final RecordItemProp PARENT_PROJECT_ID = new RecordItemProp(PARENT_PROJECT_ID_VAL);
   public static final int PROJECT_PATH_VAL = PARENT_PROJECT_ID_VAL + 1; // 29
      public static final String PROJECT_PATH_STR = "projectPath";
      public static final RecordItemProp PROJECT_PATH = new RecordItemProp(PROJECT_PATH_VAL);
   /**
    * KEY, RECORD_SOURCE_ID and XML_FILE_ID (30 to 32) are the properties RecordItemBundle stores
    * in its own fields. Lower values fall through to the superclass in its get, set and remove
    * switches.
    */
   public static final int KEY_VAL = PROJECT_PATH_VAL + 1; // 30
      public static final String KEY_STR = "key";
      public static final RecordItemProp KEY = new RecordItemProp(KEY_VAL);
   public static final int RECORD_SOURCE_ID_VAL = KEY_VAL + 1; // 31
      public static final String RECORD_SOURCE_ID_STR = "recordSourceId";
      public static final RecordItemProp RECORD_SOURCE_ID = new RecordItemProp(RECORD_SOURCE_ID_VAL);
   /**
    * XML_FILE_ID is the last constant, and MAX_VAL below is set from it.
    */
   public static final int XML_FILE_ID_VAL = RECORD_SOURCE_ID_VAL + 1; // 32
      public static final String XML_FILE_ID_STR = "xmlFileId";
      public static final RecordItemProp XML_FILE_ID = new RecordItemProp(XML_FILE_ID_VAL);
   /**
    * When a constant is appended, MAX_VAL must point to it. Otherwise PROP_COUNT gives too few
    * flags and the toNames loop in RecordItemBundleFlags stops before the new property.
    */
   public static final int MAX_VAL = XML_FILE_ID_VAL;

   /**
    * The number of property flags in the system.
    */
   protected static final int PROP_COUNT = MAX_VAL - MIN_VAL + 1;
   /**
    * With MIN_VAL 0 and MAX_VAL 32, PROP_COUNT is 32 - 0 + 1 = 33. Every RecordItemBundleFlags
    * constructor shown passes this count as the number of flags.
    */
   public static int getPropCount() { return PROP_COUNT; }

   /** 
    * Creates an instance of the property type <code>RecordItemProp</code>.
    * @param val the integer value of the instance.
    */
   private RecordItemProp(int val)
   {
      // The superclass keeps the integer, and getValue() returns it later to the switches in this
      // class.
      super(val);
   }

   /**
    * Gets the singleton instance of RecordItemProp when it is deserialized.
    *
    * @return The singleton value of RecordItemProp.
    * @see java.io.Serializable
    */
   public Object readResolve() throws ObjectStreamException
   {
      // Deserialization builds a new object. Looking up its value returns the shared instance
      // instead, so a deserialized RecordItemProp is == to the constant. If the value is outside 0
      // to 32, getInstance throws.
      return getInstance(getValue());
   }

   /**
    * Returns a value of <code>RecordItemProp</code> based on the int. 
    * This is to ensure that each <code>RecordItemProp</code> value is a 
    * singleton which can then be compared
    * using the == operator.
    *
    * @param val the int value
    * @return a RecordItemProp object for that value
    * @exception IllegalArgumentException if the value is not a valid 
    *            <code>RecordItemProp</code> value
    */
   public static RecordItemProp getInstance(int val) throws VgnIllegalArgumentException
   {
      // Every case label is a constant int, so two properties given the same value would make this
      // switch fail to compile. The switch therefore also checks that the values are unique.
      switch(val)
      {
         // The cases follow declaration order, one per constant. A new constant needs a case here
         // and a matching case in toString.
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
         case PARENT_PROJECT_ID_VAL:
            return PARENT_PROJECT_ID;
         case PROJECT_PATH_VAL:
            return PROJECT_PATH;
         // For example, getInstance(30) returns KEY, the same object RecordItemBundle passes to
         // its flags when setKey or removeKey runs.
         case KEY_VAL:
            return KEY;
         case RECORD_SOURCE_ID_VAL:
            return RECORD_SOURCE_ID;
         case XML_FILE_ID_VAL:
            return XML_FILE_ID;
         default:
            // Any value with no case, such as -1 or 33, ends here. The message object is built
            // from key "42" and the value as text, then thrown as VgnIllegalArgumentException, not
            // returned as null.
            MsgObject mo = VgnUtilMsg.getMsgObject("42", String.valueOf(val));
            throw new VgnIllegalArgumentException(mo);
      }
   }

   /**
    * Returns the name of this property.
    *
    * @return the name of this property.
    */
   public String toString()
   {
      // Mirrors getInstance, mapping each value to its *_STR name. RecordItemBundleFlags.toNames
      // joins these names with commas; flags with bits 30 and 32 set give "key,xmlFileId".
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
         case PARENT_PROJECT_ID_VAL:
            return PARENT_PROJECT_ID_STR;
         case PROJECT_PATH_VAL:
            return PROJECT_PATH_STR;
         // The name returned for KEY is "key".
         case KEY_VAL:
            return KEY_STR;
         case RECORD_SOURCE_ID_VAL:
            return RECORD_SOURCE_ID_STR;
         case XML_FILE_ID_VAL:
            return XML_FILE_ID_STR;
         default:
            // Every instance declared in this class has a case above, so this branch throws only
            // for an instance whose value is not listed. It builds its message the same way
            // getInstance does.
            MsgObject mo = VgnUtilMsg.getMsgObject("42", String.valueOf(getValue()));
            throw new VgnIllegalArgumentException(mo);
      }
   }
}
