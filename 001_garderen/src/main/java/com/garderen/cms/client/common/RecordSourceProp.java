/*
 * Enumerates the 34 properties of a record source as singleton objects, numbered without gaps from
 * 0 to 33, each paired with a camel-case name string. Two parallel switch statements hold the
 * mapping: getInstance turns a number into its constant, and toString turns a constant back into
 * its name. Both reject any number they do not list. Deserialization passes through readResolve
 * into getInstance, so a stream value is replaced by the registered constant. The range constants
 * and getPropCount report the size of the set, which is correct only while the numbering has no
 * gaps.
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
 * Final, so no subclass can add values beyond the 34 listed here.
 */
public final class RecordSourceProp extends EnumObject
   implements ITranslatableConst, IObjectProp
{
   /**
    * Each property is a triple of int value, name string and instance. The values are compile-time
    * constants, so they can serve as switch case labels and are inlined into classes compiled
    * against them; renumbering one means recompiling those callers.
    */
   public static final int CREATION_TIME_VAL = 0;
   /**
    * toString returns this name for the matching constant, e.g. "creationTime" for value 0.
    */
   public static final String CREATION_TIME_STR = "creationTime";
   public static final RecordSourceProp CREATION_TIME =
      new RecordSourceProp(CREATION_TIME_VAL);
   public static final int CREATOR_VAL = 1;
   public static final String CREATOR_STR = "creator";
   public static final RecordSourceProp CREATOR =
      new RecordSourceProp(CREATOR_VAL);
   public static final int LAST_MOD_COMMENT_VAL = 2;
   public static final String LAST_MOD_COMMENT_STR = "lastModComment";
   public static final RecordSourceProp LAST_MOD_COMMENT =
      new RecordSourceProp(LAST_MOD_COMMENT_VAL);
   public static final int HISTORY_LIST_VAL = 3;
   public static final String HISTORY_LIST_STR = "historyList";
   public static final RecordSourceProp HISTORY_LIST =
      new RecordSourceProp(HISTORY_LIST_VAL);
   public static final int LAST_MODIFIER_VAL = 4;
   public static final String LAST_MODIFIER_STR = "lastModifier";
   public static final RecordSourceProp LAST_MODIFIER =
      new RecordSourceProp(LAST_MODIFIER_VAL);
   public static final int LAST_MOD_TIME_VAL = 5;
   public static final String LAST_MOD_TIME_STR = "lastModTime";
   public static final RecordSourceProp LAST_MOD_TIME =
      new RecordSourceProp(LAST_MOD_TIME_VAL);
   public static final int LOCK_COUNT_VAL = 6;
   public static final String LOCK_COUNT_STR = "lockCount";
   public static final RecordSourceProp LOCK_COUNT =
      new RecordSourceProp(LOCK_COUNT_VAL);
   public static final int LOCK_OWNER_VAL = 7;
   public static final String LOCK_OWNER_STR = "lockOwner";
   public static final RecordSourceProp LOCK_OWNER =
      new RecordSourceProp(LOCK_OWNER_VAL);
   public static final int LOCK_TIME_VAL = 8;
   public static final String LOCK_TIME_STR = "lockTime";
   public static final RecordSourceProp LOCK_TIME =
      new RecordSourceProp(LOCK_TIME_VAL);
   public static final int MOD_COUNT_VAL = 9;
   public static final String MOD_COUNT_STR = "modCount";
   public static final RecordSourceProp MOD_COUNT =
      new RecordSourceProp(MOD_COUNT_VAL);
   public static final int PUB_MOD_COUNT1_VAL = 10;
   public static final String PUB_MOD_COUNT1_STR = "pubModCount1";
   public static final RecordSourceProp PUB_MOD_COUNT1 =
      new RecordSourceProp(PUB_MOD_COUNT1_VAL);
   public static final int PUB_MOD_COUNT2_VAL = 11;
   public static final String PUB_MOD_COUNT2_STR = "pubModCount2";
   public static final RecordSourceProp PUB_MOD_COUNT2 =
      new RecordSourceProp(PUB_MOD_COUNT2_VAL);
   public static final int PUB_MOD_TIME_VAL = 12;
   public static final String PUB_MOD_TIME_STR = "pubModTime";
   public static final RecordSourceProp PUB_MOD_TIME =
      new RecordSourceProp(PUB_MOD_TIME_VAL);
   public static final int NAME_VAL = 13;
   public static final String NAME_STR = "name";
   public static final RecordSourceProp NAME =
      new RecordSourceProp(NAME_VAL);
   public static final int NOTE_LIST_VAL = 14;
   public static final String NOTE_LIST_STR = "noteList";
   public static final RecordSourceProp NOTE_LIST =
      new RecordSourceProp(NOTE_LIST_VAL);
   public static final int ID_VAL = 15;
   public static final String ID_STR = "id";
   public static final RecordSourceProp ID =
      new RecordSourceProp(ID_VAL);
   public static final int OBJECT_TYPE_VAL = 16;
   public static final String OBJECT_TYPE_STR = "objectType";
   public static final RecordSourceProp OBJECT_TYPE =
      new RecordSourceProp(OBJECT_TYPE_VAL);
   public static final int DEPLOYMENT_TYPE_VAL = 17;
   public static final String DEPLOYMENT_TYPE_STR = "deploymentType";
   public static final RecordSourceProp DEPLOYMENT_TYPE =
      new RecordSourceProp(DEPLOYMENT_TYPE_VAL);
   public static final int SNAPSHOT_LIST_VAL = 18;
   public static final String SNAPSHOT_LIST_STR = "snapshotList";
   public static final RecordSourceProp SNAPSHOT_LIST =
      new RecordSourceProp(SNAPSHOT_LIST_VAL);
   public static final int DEPLOYMENT_GROUP_LIST_VAL = 19;
   public static final String DEPLOYMENT_GROUP_LIST_STR =
      "deploymentGroupList";
   public static final RecordSourceProp DEPLOYMENT_GROUP_LIST =
      new RecordSourceProp(DEPLOYMENT_GROUP_LIST_VAL);
   /**
    * The name is all lower case, "acl", unlike the camel-case names of the multi-word properties.
    */
   public static final int ACL_VAL = 20;
   public static final String ACL_STR = "acl";
   public static final RecordSourceProp ACL = new RecordSourceProp(ACL_VAL);
   public static final int ASSOCIATION_LIST_VAL = 21;
   public static final String ASSOCIATION_LIST_STR = "associationList";
   public static final RecordSourceProp ASSOCIATION_LIST =
      new RecordSourceProp(ASSOCIATION_LIST_VAL);
   public static final int AUTO_CHANGE_HISTORY_TRACKING_VAL = 22;
   public static final String AUTO_CHANGE_HISTORY_TRACKING_STR =
      "autoChangeHistoryTracking";
   public static final RecordSourceProp AUTO_CHANGE_HISTORY_TRACKING =
      new RecordSourceProp(AUTO_CHANGE_HISTORY_TRACKING_VAL);
   public static final int HIDDEN_COMPUTED_REFERENCE_LIST_VAL = 23;
   public static final String HIDDEN_COMPUTED_REFERENCE_LIST_STR =
      "hiddenComputedReferenceList";
   public static final RecordSourceProp HIDDEN_COMPUTED_REFERENCE_LIST =
      new RecordSourceProp(HIDDEN_COMPUTED_REFERENCE_LIST_VAL);
   public static final int COMPUTED_REFERENCE_LIST_VAL = 24;
   public static final String COMPUTED_REFERENCE_LIST_STR =
      "computedReferenceList";
   public static final RecordSourceProp COMPUTED_REFERENCE_LIST =
      new RecordSourceProp(COMPUTED_REFERENCE_LIST_VAL);
   public static final int ADHOC_REFERENCE_LIST_VAL = 25;
   public static final String ADHOC_REFERENCE_LIST_STR =
      "adhocReferenceList";
   public static final RecordSourceProp ADHOC_REFERENCE_LIST =
      new RecordSourceProp(ADHOC_REFERENCE_LIST_VAL);
   public static final int LOCALE_ID_VAL = 26;
   public static final String LOCALE_ID_STR = "localeId";
   public static final RecordSourceProp LOCALE_ID =
      new RecordSourceProp(LOCALE_ID_VAL);
   public static final int TRANSLATION_GROUP_ID_VAL = 27;
   public static final String TRANSLATION_GROUP_ID_STR =
      "translationGroupId";
   public static final RecordSourceProp TRANSLATION_GROUP_ID =
      new RecordSourceProp(TRANSLATION_GROUP_ID_VAL);
   public static final int DATA_SOURCE_VAL = 28;
   public static final String DATA_SOURCE_STR = "dataSource";
   public static final RecordSourceProp DATA_SOURCE =
      new RecordSourceProp(DATA_SOURCE_VAL);
   public static final int CHANGE_DATE_VAL = 29;
   public static final String CHANGE_DATE_STR = "changeDate";
   public static final RecordSourceProp CHANGE_DATE =
      new RecordSourceProp(CHANGE_DATE_VAL);
   public static final int CHANGE_PENDING_VAL = 30;
   public static final String CHANGE_PENDING_STR = "changePending";
   public static final RecordSourceProp CHANGE_PENDING =
      new RecordSourceProp(CHANGE_PENDING_VAL);
   public static final int SCHEMA_VAL = 31;
   public static final String SCHEMA_STR = "schema";
   public static final RecordSourceProp SCHEMA =
      new RecordSourceProp(SCHEMA_VAL);
   public static final int REFERENCE_LIST_VAL = 32;
   public static final String REFERENCE_LIST_STR = "referenceList";
   public static final RecordSourceProp REFERENCE_LIST =
      new RecordSourceProp(REFERENCE_LIST_VAL);
   /**
    * This is the last and highest value, and MAX_VAL refers to it, so a property added after this
    * one must also become MAX_VAL.
    */
   public static final int DEFAULT_DEPLOYMENT_TYPE_LIST_VAL = 33;
   public static final String DEFAULT_DEPLOYMENT_TYPE_LIST_STR =
      "defaultDeploymentTypeList";
   public static final RecordSourceProp DEFAULT_DEPLOYMENT_TYPE_LIST =
      new RecordSourceProp(DEFAULT_DEPLOYMENT_TYPE_LIST_VAL);

   /**
    * The bounds come from the first and last constants rather than from a scan, so they stay right
    * only while new values extend the sequence from 0 without gaps.
    */
   public static final int MIN_VAL = CREATION_TIME_VAL;
   public static final int MAX_VAL = DEFAULT_DEPLOYMENT_TYPE_LIST_VAL;
   /**
    * Gives 34 for values 0 through 33; a gap or a duplicate in the numbering would make this count
    * differ from the number of constants.
    */
   protected static final int PROP_COUNT = MAX_VAL - MIN_VAL + 1;

   /**
    * Exposes PROP_COUNT, which is 34 for the current set.
    */
   public static int getPropCount()
   {
      return PROP_COUNT;
   }

   /**
    * Private, so instances come only from this class's initializers; EnumObject stores the value
    * and getValue reads it back.
    */
   private RecordSourceProp(int val)
   {
      super(val);
   }

   /**
    * Resolves a deserialized object to its canonical constant.
    * 
    * @exception java.io.ObjectStreamException
    */
   public Object readResolve() throws ObjectStreamException
   {
      // Swaps a deserialized copy for the registered constant with the same value, e.g. value 13
      // resolves to NAME; a value outside 0 to 33 throws VgnIllegalArgumentException.
      return getInstance(getValue());
   }

   /**
    * Return a RecordSourceProp object for a given value.
    */
   public static RecordSourceProp getInstance(int val)
      throws VgnIllegalArgumentException
   {
      // Has one case per constant, e.g. 28 returns DATA_SOURCE. A new property needs a case both
      // here and in toString, or getInstance rejects it and toString throws on it.
      switch (val)
      {
         // The labels are the _VAL constants, so the compiler rejects two properties that share a
         // value.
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
         case DATA_SOURCE_VAL:
            return DATA_SOURCE;
         case CHANGE_DATE_VAL:
            return CHANGE_DATE;
         case CHANGE_PENDING_VAL:
            return CHANGE_PENDING;
         case SCHEMA_VAL:
            return SCHEMA;
         case REFERENCE_LIST_VAL:
            return REFERENCE_LIST;
         case DEFAULT_DEPLOYMENT_TYPE_LIST_VAL:
            return DEFAULT_DEPLOYMENT_TYPE_LIST;
         // Any number not listed, such as -1 or 34, raises VgnIllegalArgumentException with the
         // value as text in the message, rather than returning null.
         default:
            {
               MsgObject mo = VgnUtilMsg.getMsgObject("42",
                  String.valueOf(val));
               throw new VgnIllegalArgumentException(mo);
            }
      }
   }

   /**
    * Return a String representation of this object.
    */
   public String toString()
   {
      // Mirrors getInstance case for case and returns the _STR name, e.g. "changePending" for
      // value 30.
      switch (getValue())
      {
         // As in getInstance, a duplicated value among these labels fails at compile time.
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
         case DATA_SOURCE_VAL:
            return DATA_SOURCE_STR;
         case CHANGE_DATE_VAL:
            return CHANGE_DATE_STR;
         case CHANGE_PENDING_VAL:
            return CHANGE_PENDING_STR;
         case SCHEMA_VAL:
            return SCHEMA_STR;
         case REFERENCE_LIST_VAL:
            return REFERENCE_LIST_STR;
         case DEFAULT_DEPLOYMENT_TYPE_LIST_VAL:
            return DEFAULT_DEPLOYMENT_TYPE_LIST_STR;
         // Every constant built in this class has a listed value, so only an instance whose value
         // has no case reaches this branch, such as a deserialized copy before readResolve
         // replaces it.
         default:
            {
               MsgObject mo = VgnUtilMsg.getMsgObject("42",
                  String.valueOf(getValue()));
               throw new VgnIllegalArgumentException(mo);
            }
      }
   }
}
