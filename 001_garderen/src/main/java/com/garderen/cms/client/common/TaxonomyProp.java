/*
 * Defines a closed set of 31 shared property constants, each built from an int code from 0 to 30
 * and paired with a fixed string name. getInstance maps a code back to its shared constant, and
 * toString maps an instance's code to its string. readResolve sends deserialization through
 * getInstance, so reading a stream yields the shared object rather than a separate copy. The
 * constant block, both switches and the MIN_VAL/MAX_VAL bounds have to be kept in step whenever a
 * property is added or renumbered, because nothing here derives one from another.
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
* TaxonomyProp is (a wrapper for) the enumerated type which names a property of the
* Taxonomy object entity.
*/
public final class TaxonomyProp 
  extends EnumObject
  implements ITranslatableConst, IObjectProp
{
   ///////////////////////////////////////////////////////////////////////////

   /**
    * The minimum 0-based integer value of this enumerated object.
    */
   public static final int MIN_VAL = 0;

   /**
    * The maximum 0-based integer value of this enumerated object.
    */
   public static final int MAX_VAL = 30;

   /**
    * For internal use only.
    */
   protected static final int PROP_COUNT = MAX_VAL - MIN_VAL + 1;


   /**
    * Returns the number of values of this enumerated object.
    */
   public static int getPropCount() {
      // Computes the same count as PROP_COUNT. With bounds 0 and 30 this gives 30 - 0 + 1 = 31,
      // one for each constant numbered MIN_VAL + 0 through MIN_VAL + 30.
      return MAX_VAL - MIN_VAL + 1;
   }


   /**
    * Resolves a deserialized instance to the matching shared constant.
    */
   public Object readResolve()
   throws ObjectStreamException {
      // Java serialization calls this after reading an object, and the returned object takes the
      // place of the freshly built one. Going through getInstance means a stream holding code 1
      // comes back as the CREATOR field itself, so == comparisons against the constants keep
      // working. A code outside 0..30 in the stream makes getInstance throw instead.
      return getInstance( getValue() );
   }


   ///////////////////////////////////////////////////////////////////////////

   //
   // The literal string values associated with each instance.
   //

   public static final int                  CREATION_TIME_VAL = MIN_VAL + 0;
   /**
    * Each property is a triple: an int code offset from MIN_VAL, the string name that toString
    * returns for that code, and the shared instance built from the code. The codes run
    * consecutively with no gaps, which is what keeps getPropCount equal to the number of
    * constants.
    */
   public static final String               CREATION_TIME_STR = "creationTime";
   /**
    * Static fields are set in declaration order when the class initializes, so every shared
    * instance exists before outside code can reach getInstance. The int codes are compile-time
    * constants, so other classes take a copy of each number when they are built, and renumbering
    * only reaches them once they are rebuilt.
    */
   public static final TaxonomyProp         CREATION_TIME = new TaxonomyProp(CREATION_TIME_VAL);

   /**
    * Codes must stay distinct: two properties sharing a number would put duplicate case labels in
    * both switches, and Java rejects that at compile time.
    */
   public static final int                  CREATOR_VAL = MIN_VAL + 1;
   public static final String               CREATOR_STR = "creator";
   public static final TaxonomyProp         CREATOR = new TaxonomyProp(CREATOR_VAL);

   public static final int                  LAST_MOD_COMMENT_VAL = MIN_VAL + 2;
   public static final String               LAST_MOD_COMMENT_STR = "lastModComment";
   public static final TaxonomyProp         LAST_MOD_COMMENT = new TaxonomyProp(LAST_MOD_COMMENT_VAL);

   public static final int                  HISTORY_LIST_VAL = MIN_VAL + 3;
   public static final String               HISTORY_LIST_STR = "historyList";
   public static final TaxonomyProp         HISTORY_LIST = new TaxonomyProp(HISTORY_LIST_VAL);

   public static final int                  LAST_MODIFIER_VAL = MIN_VAL + 4;
   public static final String               LAST_MODIFIER_STR = "lastModifier";
   public static final TaxonomyProp         LAST_MODIFIER = new TaxonomyProp(LAST_MODIFIER_VAL);

   public static final int                  LAST_MOD_TIME_VAL = MIN_VAL + 5;
   public static final String               LAST_MOD_TIME_STR = "lastModTime";
   public static final TaxonomyProp         LAST_MOD_TIME = new TaxonomyProp(LAST_MOD_TIME_VAL);

   public static final int                  LOCK_COUNT_VAL = MIN_VAL + 6;
   public static final String               LOCK_COUNT_STR = "lockCount";
   public static final TaxonomyProp         LOCK_COUNT = new TaxonomyProp(LOCK_COUNT_VAL);

   public static final int                  LOCK_OWNER_VAL = MIN_VAL + 7;
   public static final String               LOCK_OWNER_STR = "lockOwner";
   public static final TaxonomyProp         LOCK_OWNER = new TaxonomyProp(LOCK_OWNER_VAL);

   public static final int                  LOCK_TIME_VAL = MIN_VAL + 8;
   public static final String               LOCK_TIME_STR = "lockTime";
   public static final TaxonomyProp         LOCK_TIME = new TaxonomyProp(LOCK_TIME_VAL);

   public static final int                  MOD_COUNT_VAL = MIN_VAL + 9;
   public static final String               MOD_COUNT_STR = "modCount";
   public static final TaxonomyProp         MOD_COUNT = new TaxonomyProp(MOD_COUNT_VAL);

   public static final int                  PUB_MOD_COUNT1_VAL = MIN_VAL + 10;
   public static final String               PUB_MOD_COUNT1_STR = "pubModCount1";
   public static final TaxonomyProp         PUB_MOD_COUNT1 = new TaxonomyProp(PUB_MOD_COUNT1_VAL);

   public static final int                  PUB_MOD_COUNT2_VAL = MIN_VAL + 11;
   public static final String               PUB_MOD_COUNT2_STR = "pubModCount2";
   public static final TaxonomyProp         PUB_MOD_COUNT2 = new TaxonomyProp(PUB_MOD_COUNT2_VAL);

   public static final int                  PUB_MOD_TIME_VAL = MIN_VAL + 12;
   public static final String               PUB_MOD_TIME_STR = "pubModTime";
   public static final TaxonomyProp         PUB_MOD_TIME = new TaxonomyProp(PUB_MOD_TIME_VAL);

   public static final int                  NAME_VAL = MIN_VAL + 13;
   public static final String               NAME_STR = "name";
   public static final TaxonomyProp         NAME = new TaxonomyProp(NAME_VAL);

   public static final int                  NOTE_LIST_VAL = MIN_VAL + 14;
   public static final String               NOTE_LIST_STR = "noteList";
   public static final TaxonomyProp         NOTE_LIST = new TaxonomyProp(NOTE_LIST_VAL);

   public static final int                  ID_VAL = MIN_VAL + 15;
   public static final String               ID_STR = "id";
   public static final TaxonomyProp         ID = new TaxonomyProp(ID_VAL);

   public static final int                  OBJECT_TYPE_VAL = MIN_VAL + 16;
   public static final String               OBJECT_TYPE_STR = "objectType";
   public static final TaxonomyProp         OBJECT_TYPE = new TaxonomyProp(OBJECT_TYPE_VAL);

   public static final int                  DEPLOYMENT_TYPE_VAL = MIN_VAL + 17;
   public static final String               DEPLOYMENT_TYPE_STR = "deploymentType";
   public static final TaxonomyProp         DEPLOYMENT_TYPE = new TaxonomyProp(DEPLOYMENT_TYPE_VAL);

   public static final int                  SNAPSHOT_LIST_VAL = MIN_VAL + 18;
   public static final String               SNAPSHOT_LIST_STR = "snapshotList";
   public static final TaxonomyProp         SNAPSHOT_LIST = new TaxonomyProp(SNAPSHOT_LIST_VAL);

   public static final int                  DEPLOYMENT_GROUP_LIST_VAL = MIN_VAL + 19;
   public static final String               DEPLOYMENT_GROUP_LIST_STR = "deploymentGroupList";
   public static final TaxonomyProp         DEPLOYMENT_GROUP_LIST = new TaxonomyProp(DEPLOYMENT_GROUP_LIST_VAL);

   public static final int                  ACL_VAL = MIN_VAL + 20;
   public static final String               ACL_STR = "acl";
   public static final TaxonomyProp         ACL = new TaxonomyProp(ACL_VAL);

   public static final int                  ASSOCIATION_LIST_VAL = MIN_VAL + 21;
   public static final String               ASSOCIATION_LIST_STR = "associationList";
   public static final TaxonomyProp         ASSOCIATION_LIST = new TaxonomyProp(ASSOCIATION_LIST_VAL);

   public static final int                  AUTO_CHANGE_HISTORY_TRACKING_VAL = MIN_VAL + 22;
   public static final String               AUTO_CHANGE_HISTORY_TRACKING_STR = "autoChangeHistoryTracking";
   public static final TaxonomyProp         AUTO_CHANGE_HISTORY_TRACKING = new TaxonomyProp(AUTO_CHANGE_HISTORY_TRACKING_VAL);

   public static final int                  HIDDEN_COMPUTED_REFERENCE_LIST_VAL = MIN_VAL + 23;
   public static final String               HIDDEN_COMPUTED_REFERENCE_LIST_STR = "hiddenComputedReferenceList";
   public static final TaxonomyProp         HIDDEN_COMPUTED_REFERENCE_LIST = new TaxonomyProp(HIDDEN_COMPUTED_REFERENCE_LIST_VAL);

   public static final int                  COMPUTED_REFERENCE_LIST_VAL = MIN_VAL + 24;
   public static final String               COMPUTED_REFERENCE_LIST_STR = "computedReferenceList";
   public static final TaxonomyProp         COMPUTED_REFERENCE_LIST = new TaxonomyProp(COMPUTED_REFERENCE_LIST_VAL);

   public static final int                  ADHOC_REFERENCE_LIST_VAL = MIN_VAL + 25;
   public static final String               ADHOC_REFERENCE_LIST_STR = "adhocReferenceList";
   public static final TaxonomyProp         ADHOC_REFERENCE_LIST = new TaxonomyProp(ADHOC_REFERENCE_LIST_VAL);

   public static final int                  LOCALE_ID_VAL = MIN_VAL + 26;
   public static final String               LOCALE_ID_STR = "localeId";
   public static final TaxonomyProp         LOCALE_ID = new TaxonomyProp(LOCALE_ID_VAL);

   public static final int                  TRANSLATION_GROUP_ID_VAL = MIN_VAL + 27;
   public static final String               TRANSLATION_GROUP_ID_STR = "translationGroupId";
   public static final TaxonomyProp         TRANSLATION_GROUP_ID = new TaxonomyProp(TRANSLATION_GROUP_ID_VAL);

   public static final int                  PARENT_PROJECT_ID_VAL = MIN_VAL + 28;
   public static final String               PARENT_PROJECT_ID_STR = "parentProjectId";
   public static final TaxonomyProp         PARENT_PROJECT_ID = new TaxonomyProp(PARENT_PROJECT_ID_VAL);

   public static final int                  PROJECT_PATH_VAL = MIN_VAL + 29;
   public static final String               PROJECT_PATH_STR = "projectPath";
   public static final TaxonomyProp         PROJECT_PATH = new TaxonomyProp(PROJECT_PATH_VAL);

   /**
    * Last code, equal to MAX_VAL (30). A property appended after this one needs MAX_VAL raised, or
    * getPropCount and PROP_COUNT would report one fewer value than exists.
    */
   public static final int                  SINGLE_ASSOC_MODE_VAL = MIN_VAL + 30;
   public static final String               SINGLE_ASSOC_MODE_STR = "singleAssocMode";
   public static final TaxonomyProp         SINGLE_ASSOC_MODE = new TaxonomyProp(SINGLE_ASSOC_MODE_VAL);


   ///////////////////////////////////////////////////////////////////////////

   //
   //  Private
   //

   private TaxonomyProp( int val ){
      // Private, so the only instances are the static constants plus objects produced while
      // deserializing, which readResolve swaps out. The int goes to EnumObject, and the switches
      // below read it back through getValue.
      super(val);
   }


   ///////////////////////////////////////////////////////////////////////////

   /**
    * Return the instance which corresponds to the specified 0-based integer value or throws
    * an exception if no such instance is defined.
    *
    * @throws 
    * com.garderen.util.VgnIllegalArgumentException
    * Illegal argument
    */
   public static TaxonomyProp getInstance( int val )
   throws VgnIllegalArgumentException {
            // Each case returns the matching existing field, so calling this twice with the same
            // code gives the identical object. For example, 13 matches NAME_VAL (MIN_VAL + 13) and
            // returns NAME. The codes can serve as case labels only because they are compile-time
            // constants.
            switch (val) {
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
               // Last case, matching MAX_VAL. A new property needs a case here and another in
               // toString, or lookup and naming fall out of step.
               case SINGLE_ASSOC_MODE_VAL:
                  return SINGLE_ASSOC_MODE;
            }
      
            // Reached only when no case matched, for a code below 0 or above 30 such as -1 or 31.
            // The message object is built from the literal "42" with the offending code as text.
            // An exception is thrown rather than null returned, so callers never receive a missing
            // constant.
            MsgObject mo = VgnUtilMsg.getMsgObject("42", String.valueOf(val));
            throw new VgnIllegalArgumentException(mo);
   }

   /**
    * Return the Java String representation of this enumerated object.
    */
   public String toString() {
         // Uses the code held by this instance to pick its string. For example, an instance with
         // code 26 matches LOCALE_ID_VAL and returns "localeId". Since each constant carries a
         // code from 0 to 30, each of them finds its case.
         switch ( getValue() ) {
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
            case SINGLE_ASSOC_MODE_VAL:
               return SINGLE_ASSOC_MODE_STR;
         }

         // Takes the same failure path as getInstance, so a code outside 0..30 makes toString
         // throw rather than return a default text.
         MsgObject mo = VgnUtilMsg.getMsgObject("42",String.valueOf(getValue()));
         throw new VgnIllegalArgumentException(mo);
   }
}
