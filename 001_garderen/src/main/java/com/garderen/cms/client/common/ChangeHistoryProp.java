package com.garderen.cms.client.common;

import com.garderen.translate.ITranslatableConst;
import com.garderen.util.EnumObject;
import com.garderen.util.IObjectProp;
import com.garderen.util.MsgObject;
import com.garderen.util.VgnIllegalArgumentException;
import com.garderen.util.VgnUtilMsg;

import java.io.ObjectStreamException;

/**
 * This enum represents the object properties for ChangeHistory objects.
 */
public final class ChangeHistoryProp extends EnumObject 
   implements ITranslatableConst, IObjectProp
{
   /**
    * The constructor is private, so the constants below are the only instances and can be compared
    * with ==. readResolve depends on this.
    */
   private ChangeHistoryProp(int val)
   {
      // The base class keeps this value, and getValue returns it. Both switch statements below use
      // it as their key.
      super(val);
   }

   ////////////////////////////////////////////////////////////////////////
   // Property constant declarations
   ////////////////////////////////////////////////////////////////////////

   /**
    * The integer value for the creationTime property.
    */
   public static final int CREATION_TIME_VAL = 0;

   /**
    * The string value for the creationTime property.
    */
   public static final String CREATION_TIME_STR = "creationTime";

   /**
    * The object for the creationTime property.
    */
   public static final ChangeHistoryProp CREATION_TIME =
      new ChangeHistoryProp(CREATION_TIME_VAL);

   /**
    * The integer value for the creator property.
    */
   public static final int CREATOR_VAL = 1;

   /**
    * The string value for the creator property.
    */
   public static final String CREATOR_STR = "creator";

   /**
    * The object for the creator property.
    */
   public static final ChangeHistoryProp CREATOR =
      new ChangeHistoryProp(CREATOR_VAL);

   /**
    * The integer value for the lastModComment property.
    */
   public static final int LAST_MOD_COMMENT_VAL = 2;

   /**
    * The string value for the lastModComment property.
    */
   public static final String LAST_MOD_COMMENT_STR = "lastModComment";

   /**
    * The object for the lastModComment property.
    */
   public static final ChangeHistoryProp LAST_MOD_COMMENT =
      new ChangeHistoryProp(LAST_MOD_COMMENT_VAL);

   /**
    * The integer value for the historyList property.
    */
   public static final int HISTORY_LIST_VAL = 3;

   /**
    * The string value for the historyList property.
    */
   public static final String HISTORY_LIST_STR = "historyList";

   /**
    * The object for the historyList property.
    */
   public static final ChangeHistoryProp HISTORY_LIST =
      new ChangeHistoryProp(HISTORY_LIST_VAL);

   /**
    * The integer value for the lastModifier property.
    */
   public static final int LAST_MODIFIER_VAL = 4;

   /**
    * The string value for the lastModifier property.
    */
   public static final String LAST_MODIFIER_STR = "lastModifier";

   /**
    * The object for the lastModifier property.
    */
   public static final ChangeHistoryProp LAST_MODIFIER =
      new ChangeHistoryProp(LAST_MODIFIER_VAL);

   /**
    * The integer value for the lastModTime property.
    */
   public static final int LAST_MOD_TIME_VAL = 5;

   /**
    * The string value for the lastModTime property.
    */
   public static final String LAST_MOD_TIME_STR = "lastModTime";

   /**
    * The object for the lastModTime property.
    */
   public static final ChangeHistoryProp LAST_MOD_TIME =
      new ChangeHistoryProp(LAST_MOD_TIME_VAL);

   /**
    * The integer value for the lockCount property.
    */
   public static final int LOCK_COUNT_VAL = 6;

   /**
    * The string value for the lockCount property.
    */
   public static final String LOCK_COUNT_STR = "lockCount";

   /**
    * The object for the lockCount property.
    */
   public static final ChangeHistoryProp LOCK_COUNT =
      new ChangeHistoryProp(LOCK_COUNT_VAL);

   /**
    * The integer value for the lockOwner property.
    */
   public static final int LOCK_OWNER_VAL = 7;

   /**
    * The string value for the lockOwner property.
    */
   public static final String LOCK_OWNER_STR = "lockOwner";

   /**
    * The object for the lockOwner property.
    */
   public static final ChangeHistoryProp LOCK_OWNER =
      new ChangeHistoryProp(LOCK_OWNER_VAL);

   /**
    * The integer value for the lockTime property.
    */
   public static final int LOCK_TIME_VAL = 8;

   /**
    * The string value for the lockTime property.
    */
   public static final String LOCK_TIME_STR = "lockTime";

   /**
    * The object for the lockTime property.
    */
   public static final ChangeHistoryProp LOCK_TIME =
      new ChangeHistoryProp(LOCK_TIME_VAL);

   /**
    * The integer value for the modCount property.
    */
   public static final int MOD_COUNT_VAL = 9;

   /**
    * The string value for the modCount property.
    */
   public static final String MOD_COUNT_STR = "modCount";

   /**
    * The object for the modCount property.
    */
   public static final ChangeHistoryProp MOD_COUNT =
      new ChangeHistoryProp(MOD_COUNT_VAL);

   /**
    * The integer value for the pubModCount1 property.
    */
   public static final int PUB_MOD_COUNT1_VAL = 10;

   /**
    * The string value for the pubModCount1 property.
    */
   public static final String PUB_MOD_COUNT1_STR = "pubModCount1";

   /**
    * The object for the pubModCount1 property.
    */
   public static final ChangeHistoryProp PUB_MOD_COUNT1 =
      new ChangeHistoryProp(PUB_MOD_COUNT1_VAL);

   /**
    * The integer value for the pubModCount2 property.
    */
   public static final int PUB_MOD_COUNT2_VAL = 11;

   /**
    * The string value for the pubModCount2 property.
    */
   public static final String PUB_MOD_COUNT2_STR = "pubModCount2";

   /**
    * The object for the pubModCount2 property.
    */
   public static final ChangeHistoryProp PUB_MOD_COUNT2 =
      new ChangeHistoryProp(PUB_MOD_COUNT2_VAL);

   /**
    * The integer value for the pubModTime property.
    */
   public static final int PUB_MOD_TIME_VAL = 12;

   /**
    * The string value for the pubModTime property.
    */
   public static final String PUB_MOD_TIME_STR = "pubModTime";

   /**
    * The object for the pubModTime property.
    */
   public static final ChangeHistoryProp PUB_MOD_TIME =
      new ChangeHistoryProp(PUB_MOD_TIME_VAL);

   /**
    * The integer value for the name property.
    */
   public static final int NAME_VAL = 13;

   /**
    * The string value for the name property.
    */
   public static final String NAME_STR = "name";

   /**
    * The object for the name property.
    */
   public static final ChangeHistoryProp NAME =
      new ChangeHistoryProp(NAME_VAL);

   /**
    * The integer value for the noteList property.
    */
   public static final int NOTE_LIST_VAL = 14;

   /**
    * The string value for the noteList property.
    */
   public static final String NOTE_LIST_STR = "noteList";

   /**
    * The object for the noteList property.
    */
   public static final ChangeHistoryProp NOTE_LIST =
      new ChangeHistoryProp(NOTE_LIST_VAL);

   /**
    * The integer value for the id property.
    */
   public static final int ID_VAL = 15;

   /**
    * The string value for the id property.
    */
   public static final String ID_STR = "id";

   /**
    * The object for the id property.
    */
   public static final ChangeHistoryProp ID =
      new ChangeHistoryProp(ID_VAL);

   /**
    * The integer value for the objectType property.
    */
   public static final int OBJECT_TYPE_VAL = 16;

   /**
    * The string value for the objectType property.
    */
   public static final String OBJECT_TYPE_STR = "objectType";

   /**
    * The object for the objectType property.
    */
   public static final ChangeHistoryProp OBJECT_TYPE =
      new ChangeHistoryProp(OBJECT_TYPE_VAL);

   /**
    * The integer value for the deploymentType property.
    */
   public static final int DEPLOYMENT_TYPE_VAL = 17;

   /**
    * The string value for the deploymentType property.
    */
   public static final String DEPLOYMENT_TYPE_STR = "deploymentType";

   /**
    * The object for the deploymentType property.
    */
   public static final ChangeHistoryProp DEPLOYMENT_TYPE =
      new ChangeHistoryProp(DEPLOYMENT_TYPE_VAL);

   /**
    * The integer value for the snapshotList property.
    */
   public static final int SNAPSHOT_LIST_VAL = 18;

   /**
    * The string value for the snapshotList property.
    */
   public static final String SNAPSHOT_LIST_STR = "snapshotList";

   /**
    * The object for the snapshotList property.
    */
   public static final ChangeHistoryProp SNAPSHOT_LIST =
      new ChangeHistoryProp(SNAPSHOT_LIST_VAL);

   /**
    * The integer value for the deploymentGroupList property.
    */
   public static final int DEPLOYMENT_GROUP_LIST_VAL = 19;

   /**
    * The string value for the deploymentGroupList property.
    */
   public static final String DEPLOYMENT_GROUP_LIST_STR = "deploymentGroupList";

   /**
    * The object for the deploymentGroupList property.
    */
   public static final ChangeHistoryProp DEPLOYMENT_GROUP_LIST =
      new ChangeHistoryProp(DEPLOYMENT_GROUP_LIST_VAL);

   /**
    * The integer value for the acl property.
    */
   public static final int ACL_VAL = 20;

   /**
    * The string value for the acl property.
    */
   public static final String ACL_STR = "acl";

   /**
    * The object for the acl property.
    */
   public static final ChangeHistoryProp ACL =
      new ChangeHistoryProp(ACL_VAL);

   /**
    * The integer value for the associationList property.
    */
   public static final int ASSOCIATION_LIST_VAL = 21;

   /**
    * The string value for the associationList property.
    */
   public static final String ASSOCIATION_LIST_STR = "associationList";

   /**
    * The object for the associationList property.
    */
   public static final ChangeHistoryProp ASSOCIATION_LIST =
      new ChangeHistoryProp(ASSOCIATION_LIST_VAL);

   /**
    * The integer value for the autoChangeHistoryTracking property.
    */
   public static final int AUTO_CHANGE_HISTORY_TRACKING_VAL = 22;

   /**
    * The string value for the autoChangeHistoryTracking property.
    */
   public static final String AUTO_CHANGE_HISTORY_TRACKING_STR = "autoChangeHistoryTracking";

   /**
    * The object for the autoChangeHistoryTracking property.
    */
   public static final ChangeHistoryProp AUTO_CHANGE_HISTORY_TRACKING =
      new ChangeHistoryProp(AUTO_CHANGE_HISTORY_TRACKING_VAL);

   /**
    * The integer value for the hiddenComputedReferenceList property.
    */
   public static final int HIDDEN_COMPUTED_REFERENCE_LIST_VAL = 23;

   /**
    * The string value for the hiddenComputedReferenceList property.
    */
   public static final String HIDDEN_COMPUTED_REFERENCE_LIST_STR = "hiddenComputedReferenceList";

   /**
    * The object for the hiddenComputedReferenceList property.
    */
   public static final ChangeHistoryProp HIDDEN_COMPUTED_REFERENCE_LIST =
      new ChangeHistoryProp(HIDDEN_COMPUTED_REFERENCE_LIST_VAL);

   /**
    * The integer value for the computedReferenceList property.
    */
   public static final int COMPUTED_REFERENCE_LIST_VAL = 24;

   /**
    * The string value for the computedReferenceList property.
    */
   public static final String COMPUTED_REFERENCE_LIST_STR = "computedReferenceList";

   /**
    * The object for the computedReferenceList property.
    */
   public static final ChangeHistoryProp COMPUTED_REFERENCE_LIST =
      new ChangeHistoryProp(COMPUTED_REFERENCE_LIST_VAL);

   /**
    * The integer value for the adhocReferenceList property.
    */
   public static final int ADHOC_REFERENCE_LIST_VAL = 25;

   /**
    * The string value for the adhocReferenceList property.
    */
   public static final String ADHOC_REFERENCE_LIST_STR = "adhocReferenceList";

   /**
    * The object for the adhocReferenceList property.
    */
   public static final ChangeHistoryProp ADHOC_REFERENCE_LIST =
      new ChangeHistoryProp(ADHOC_REFERENCE_LIST_VAL);

   /**
    * The integer value for the localeId property.
    */
   public static final int LOCALE_ID_VAL = 26;

   /**
    * The string value for the localeId property.
    */
   public static final String LOCALE_ID_STR = "localeId";

   /**
    * The object for the localeId property.
    */
   public static final ChangeHistoryProp LOCALE_ID =
      new ChangeHistoryProp(LOCALE_ID_VAL);

   /**
    * The integer value for the translationGroupId property.
    */
   public static final int TRANSLATION_GROUP_ID_VAL = 27;

   /**
    * The string value for the translationGroupId property.
    */
   public static final String TRANSLATION_GROUP_ID_STR = "translationGroupId";

   /**
    * The object for the translationGroupId property.
    */
   public static final ChangeHistoryProp TRANSLATION_GROUP_ID =
      new ChangeHistoryProp(TRANSLATION_GROUP_ID_VAL);

   /**
    * The integer value for the objectId property.
    */
   public static final int OBJECT_ID_VAL = 28;

   /**
    * The string value for the objectId property.
    */
   public static final String OBJECT_ID_STR = "objectId";

   /**
    * The object for the objectId property.
    */
   public static final ChangeHistoryProp OBJECT_ID =
      new ChangeHistoryProp(OBJECT_ID_VAL);

   /**
    * The integer value for the snapshotId property.
    */
   public static final int SNAPSHOT_ID_VAL = 29;

   /**
    * The string value for the snapshotId property.
    */
   public static final String SNAPSHOT_ID_STR = "snapshotId";

   /**
    * The object for the snapshotId property.
    */
   public static final ChangeHistoryProp SNAPSHOT_ID =
      new ChangeHistoryProp(SNAPSHOT_ID_VAL);

   /**
    * The integer value for the userId property.
    */
   public static final int USER_ID_VAL = 30;

   /**
    * The string value for the userId property.
    */
   public static final String USER_ID_STR = "userId";

   /**
    * The object for the userId property.
    */
   public static final ChangeHistoryProp USER_ID =
      new ChangeHistoryProp(USER_ID_VAL);

   /**
    * The integer value for the operation property.
    */
   public static final int OPERATION_VAL = 31;

   /**
    * The string value for the operation property.
    */
   public static final String OPERATION_STR = "operation";

   /**
    * The object for the operation property.
    */
   public static final ChangeHistoryProp OPERATION =
      new ChangeHistoryProp(OPERATION_VAL);

   /**
    * The integer value for the modTime property.
    */
   public static final int MOD_TIME_VAL = 32;

   /**
    * The string value for the modTime property.
    */
   public static final String MOD_TIME_STR = "modTime";

   /**
    * The object for the modTime property.
    */
   public static final ChangeHistoryProp MOD_TIME =
      new ChangeHistoryProp(MOD_TIME_VAL);

   /**
    * The integer value for the modComment property.
    */
   public static final int MOD_COMMENT_VAL = 33;

   /**
    * The string value for the modComment property.
    */
   public static final String MOD_COMMENT_STR = "modComment";

   /**
    * The object for the modComment property.
    */
   public static final ChangeHistoryProp MOD_COMMENT =
      new ChangeHistoryProp(MOD_COMMENT_VAL);

   /////////////////////////////////////////////////
   // Property counts                             //
   /////////////////////////////////////////////////

   /**
    * This property value is the smallest integer value allowed for the
    * ChangeHistoryProp.
    */
   public static final int MIN_VAL = CREATION_TIME_VAL;

   /**
    * This property value is largest integer value allowed for the
    * ChangeHistoryProp.
    */
   public static final int MAX_VAL = MOD_COMMENT_VAL;

   /**
    * This is the property count for the ChangeHistoryProp domain.
    */
   protected static final int PROP_COUNT = MAX_VAL + 1;

   /**
    * This method returns the number of properties which are understood
    * by the ChangeHistoryProp.
    */
   public static int getPropCount()
   {
      // The values run without gaps from MIN_VAL (0) to MAX_VAL (33), so the count is 33 + 1 = 34.
      // A new property must take the next value and MAX_VAL must move to it, or this count will be
      // wrong.
      return PROP_COUNT;
   }

   // ################################################################## //
   //                                                                    //
   //                             HELPER METHODS                         //
   //                                                                    //
   // ################################################################## //

   ///////////////////////////////////////////////////////////////////////
   // readResolve()
   ///////////////////////////////////////////////////////////////////////

   /**
    * This method is called by java.io.ObjectInputStream after it reads and
    * deserializes an object from the stream.  It is used to insure that the
    * deserialized object is replaced by the unique constant with the same
    * value.
    *
    * @return The reconciliated object.
    */
   public Object readResolve()
      throws ObjectStreamException
   {
      // A deserialized copy is replaced by the matching constant, so == comparisons still work
      // after serialization. A stream value outside 0..33 throws from getInstance instead of
      // creating a stray instance.
      return getInstance(getValue());
   }

   ///////////////////////////////////////////////////////////////////////
   // getInstance(int)
   ///////////////////////////////////////////////////////////////////////

   /**
    * This method takes a property value and returns the corresponding property
    * object.
    *
    * @param propVal The integer value of the requested property.
    *
    * @return The corresponding property object
    *
    * @exception VgnIllegalArgumentException This exception is thrown if the 
    * property value is not valid for this property domain.
    */
   public static ChangeHistoryProp getInstance(int propVal)
      throws VgnIllegalArgumentException
   {
      // Every value from MIN_VAL to MAX_VAL needs a case here. A missing case makes getInstance
      // throw for a declared constant, and readResolve then fails for it too. For example,
      // getInstance(32) returns MOD_TIME and getInstance(34) throws.
      switch (propVal)
      {
      // The cases follow declaration order, 0 through 33. Keep the same order in toString so the
      // two switches are easy to check against each other.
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

      // PUB_MOD_COUNT1 (10) and PUB_MOD_COUNT2 (11) are separate properties with separate values.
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

      case OBJECT_ID_VAL:
         return OBJECT_ID;

      case SNAPSHOT_ID_VAL:
         return SNAPSHOT_ID;

      // The last six values, objectId through modComment (28 to 33), are the ones
      // ChangeHistoryQuery treats as single-valued and ChangeHistoryWhereClause can filter on.
      case USER_ID_VAL:
         return USER_ID;

      case OPERATION_VAL:
         return OPERATION;

      case MOD_TIME_VAL:
         return MOD_TIME;

      // This is MAX_VAL. A property added after it must also be added to MAX_VAL, this switch and
      // toString.
      case MOD_COMMENT_VAL:
         return MOD_COMMENT;

      // Any value outside 0..33, including a negative one, ends up here. The value goes into the
      // message as text, so a bad value of -1 is reported as "-1".
      default:
         // create the exception's MsgObject
         MsgObject mo = VgnUtilMsg.getMsgObject(
               "42", String.valueOf(propVal));
         throw new VgnIllegalArgumentException(mo);
      }
   }

   ///////////////////////////////////////////////////////////////////////
   // toString()
   ///////////////////////////////////////////////////////////////////////
                                                                                
   /**
    * This method returns a String-representation of the ChangeHistoryProp.
    *
    * @return The ChangeHistoryProp-String
    */
   public String toString()
   {
      // Maps the value to the matching *_STR name, for example 32 to "modTime". This must cover
      // the same values as getInstance.
      switch (getValue())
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

      case OBJECT_ID_VAL:
         return OBJECT_ID_STR;

      case SNAPSHOT_ID_VAL:
         return SNAPSHOT_ID_STR;

      case USER_ID_VAL:
         return USER_ID_STR;

      case OPERATION_VAL:
         return OPERATION_STR;

      case MOD_TIME_VAL:
         return MOD_TIME_STR;

      case MOD_COMMENT_VAL:
         return MOD_COMMENT_STR;

      // Instances only come from the constants above, so this branch is not reached for them. It
      // throws rather than returning null.
      default:
         // create the exception's MsgObject
         MsgObject mo = VgnUtilMsg.getMsgObject(
               "42", String.valueOf(getValue()));
         throw new VgnIllegalArgumentException(mo);
      }
   }
}
