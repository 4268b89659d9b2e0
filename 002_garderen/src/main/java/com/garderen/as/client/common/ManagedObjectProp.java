package com.garderen.as.client.common;

import com.garderen.translate.ITranslatableConst;
import com.garderen.util.EnumObject;
import com.garderen.util.IObjectProp;

import java.io.ObjectStreamException;
import java.util.HashMap;

/**
 * This class provides the predefined constants used to get/set the properties
 * of a {@link com.garderen.as.client.common.ManagedObject} and the <code>search</code> functions.
 */
public class ManagedObjectProp
extends EnumObject
implements IObjectProp, ITranslatableConst
{
   /**
    * Each _STR name is both the key getInstance(String) accepts and the text toString returns.
    * Apart from the PROJECT_PATH alias, which is never registered on its own, the names must stay
    * unique, because a repeated key in strObjMap would replace the earlier instance.
    */
   static final public String ACL_STR                   = "Acl";
   static final public String CREATOR_STR               = "Creator";
   static final public String CREATION_TIME_STR         = "CreationTime";
   static final public String LAST_MODIFIER_STR         = "LastModifier";
   static final public String LAST_MOD_TIME_STR         = "LastModTime";
   static final public String LAST_MOD_COMMENT_STR      = "LastModComment";
   static final public String LOCK_COUNT_STR            = "LockCount";
   static final public String LOCK_OWNER_STR            = "LockOwner";
   static final public String LOCK_TIME_STR             = "LockTime";
   static final public String PARENT_PROJECT_PATH_STR   = "ParentProjectPath";
   /**
    * Same as PARENT_PROJECT_PATH_STR.
    * @see #PARENT_PROJECT_PATH_STR
    */
   static final public String PROJECT_PATH_STR          = "ParentProjectPath";
   static final public String PARENT_PROJECT_ID_STR     = "ParentProjectId";
   static final public String STATUS_STR                = "Status";
   static final public String OBJECT_TYPE_ID_STR        = "ObjectTypeId";
   static final public String ID_STR                    = "Id";
   static final public String CONTENT_MGMT_ID_STR       = "ContentMgmtId";
   static final public String CONTENT_MGMT_IDS_STR      = "ContentMgmtIds";
   static final public String NAME_STR                  = "Name";
   static final public String PUBLISH_DATE_STR          = "PublishDate";
   static final public String UNPUBLISH_DATE_STR        = "UnpublishDate";
   static final public String LAST_PUBLISH_DATE_STR     = "LastPublishDate";
   static final public String LAST_UNPUBLISH_DATE_STR   = "LastUnpublishDate";

   /**
    * Values run without gaps from 1 to 21, and MIN_VAL, MAX_VAL and PROP_COUNT depend on that. A
    * new property should take the next number and move MAX_VAL to it.
    */
   static final public int ACL_VAL                   = 1;
   static final public int CREATOR_VAL               = 2;
   static final public int CREATION_TIME_VAL         = 3;
   static final public int LAST_MODIFIER_VAL         = 4;
   static final public int LAST_MOD_TIME_VAL         = 5;
   static final public int LAST_MOD_COMMENT_VAL      = 6;
   static final public int LOCK_COUNT_VAL            = 7;
   static final public int LOCK_OWNER_VAL            = 8;
   static final public int LOCK_TIME_VAL             = 9;
   static final public int PARENT_PROJECT_PATH_VAL   = 10;
   /**
    * This is an alias, not a new value. PROJECT_PATH_VAL is 10, so getInstance(10) and
    * getInstance("ParentProjectPath") both yield the single PARENT_PROJECT_PATH instance.
    */
   static final public int PROJECT_PATH_VAL          = PARENT_PROJECT_PATH_VAL;
   static final public int PARENT_PROJECT_ID_VAL     = 11;
   static final public int STATUS_VAL                = 12;
   static final public int OBJECT_TYPE_ID_VAL        = 13;
   static final public int ID_VAL                    = 14;
   static final public int CONTENT_MGMT_ID_VAL       = 15;
   static final public int CONTENT_MGMT_IDS_VAL      = 16;
   static final public int NAME_VAL                  = 17;
   static final public int PUBLISH_DATE_VAL          = 18;
   static final public int UNPUBLISH_DATE_VAL        = 19;
   static final public int LAST_PUBLISH_DATE_VAL     = 20;
   static final public int LAST_UNPUBLISH_DATE_VAL   = 21;

   static final public int MIN_VAL                   = ACL_VAL;
   static final public int MAX_VAL                   = LAST_UNPUBLISH_DATE_VAL;
   /**
    * PROP_COUNT is (21 - 1) + 1 = 21, the number of distinct properties. PROJECT_PATH is not
    * counted separately because it shares value 10.
    */
   static final protected int PROP_COUNT                = (MAX_VAL - MIN_VAL) + 1;

   /**
    * The Access Control List of the managed object.
    */
   static final public ManagedObjectProp ACL            = new ManagedObjectProp(ACL_VAL);
   /**
    * The creator (user name) of the managed object.
    */
   static final public ManagedObjectProp CREATOR        = new ManagedObjectProp(CREATOR_VAL);
   /**
    * The creation time of the managed object.
    */
   static final public ManagedObjectProp CREATION_TIME  = new ManagedObjectProp(CREATION_TIME_VAL);
   /**
    * The last user to modify the managed object.
    */
   static final public ManagedObjectProp LAST_MODIFIER  = new ManagedObjectProp(LAST_MODIFIER_VAL);
   /**
    * The last modification time of the managed object.
    */
   static final public ManagedObjectProp LAST_MOD_TIME  = new ManagedObjectProp(LAST_MOD_TIME_VAL);
   /**
    * The last comment to be applied to the managed object.
    */
   static final public ManagedObjectProp LAST_MOD_COMMENT  = new ManagedObjectProp(LAST_MOD_COMMENT_VAL);
   /**
    * The current lock count of the managed object.
    */
   static final public ManagedObjectProp LOCK_COUNT     = new ManagedObjectProp(LOCK_COUNT_VAL);
   /**
    * The owner of the lock on the managed object.
    */
   static final public ManagedObjectProp LOCK_OWNER     = new ManagedObjectProp(LOCK_OWNER_VAL);
   /**
    * The time the managed object was locked.
    */
   static final public ManagedObjectProp LOCK_TIME      = new ManagedObjectProp(LOCK_TIME_VAL);
   /**
    * The path of the Project containing the managed object.
    */
   static final public ManagedObjectProp PARENT_PROJECT_PATH = new ManagedObjectProp(PARENT_PROJECT_PATH_VAL);
   /**
    * Identical to PARENT_PROJECT_PATH
    * @see #PARENT_PROJECT_PATH
    */
   static final public ManagedObjectProp PROJECT_PATH      = PARENT_PROJECT_PATH;
   /**
    * The ID of the Project containing the managed object.
    */
   static final public ManagedObjectProp PARENT_PROJECT_ID = new ManagedObjectProp(PARENT_PROJECT_ID_VAL);
   /**
    * The status of the managed object.
    */
   static final public ManagedObjectProp STATUS            = new ManagedObjectProp(STATUS_VAL);
   /**
    * The identifier of the type of the managed object.
    */
   static final public ManagedObjectProp OBJECT_TYPE_ID    = new ManagedObjectProp(OBJECT_TYPE_ID_VAL);
   /**
    * The identifier of the managed object.
    */
   static final public ManagedObjectProp ID                = new ManagedObjectProp(ID_VAL);
   /**
    * The content management ID of the managed object.
    */
   static final public ManagedObjectProp CONTENT_MGMT_ID   = new ManagedObjectProp(CONTENT_MGMT_ID_VAL);
   /**
    * The content management IDs of the managed object.
    */
   static final public ManagedObjectProp CONTENT_MGMT_IDS   = new ManagedObjectProp(CONTENT_MGMT_IDS_VAL);
   /**
    * The name of the managed object.
    */
   static final public ManagedObjectProp NAME              = new ManagedObjectProp(NAME_VAL);
   /**
    * The publish date of the managed object.
    */
   static final public ManagedObjectProp PUBLISH_DATE              = new ManagedObjectProp(PUBLISH_DATE_VAL);
   /**
    * The unpublish date of the managed object.
    */
   static final public ManagedObjectProp UNPUBLISH_DATE              = new ManagedObjectProp(UNPUBLISH_DATE_VAL);
   /**
    * The last publish date of the managed object.
    */
   static final public ManagedObjectProp LAST_PUBLISH_DATE              = new ManagedObjectProp(LAST_PUBLISH_DATE_VAL);
   /**
    * The last unpublish date of the managed object.
    */
   static final public ManagedObjectProp LAST_UNPUBLISH_DATE              = new ManagedObjectProp(LAST_UNPUBLISH_DATE_VAL);

   /**
    * The maps are sized with PROP_COUNT. A HashMap asked for 21 rounds its table up to 32, whose
    * resize threshold at the default 0.75 load factor is 24, so all 21 entries go in without a
    * rehash.
    */
   static private HashMap strObjMap     = new HashMap(PROP_COUNT);
   static private HashMap valObjMap     = new HashMap(PROP_COUNT);
   static private HashMap valStrMap     = new HashMap(PROP_COUNT);

   /**
    * This block reads the instance constants and the three maps, so it has to stay below all of
    * them. Every property needs one entry in each map; if one is left out, getInstance returns
    * null for it and so does toString. The PROJECT_PATH alias is absent because it would only
    * repeat keys already present.
    */
   static
   {
      strObjMap.put(ACL_STR, ACL);
      strObjMap.put(CREATOR_STR, CREATOR);
      strObjMap.put(CREATION_TIME_STR, CREATION_TIME);
      strObjMap.put(LAST_MODIFIER_STR, LAST_MODIFIER);
      strObjMap.put(LAST_MOD_TIME_STR, LAST_MOD_TIME);
      strObjMap.put(LAST_MOD_COMMENT_STR, LAST_MOD_COMMENT);
      strObjMap.put(LOCK_COUNT_STR, LOCK_COUNT);
      strObjMap.put(LOCK_OWNER_STR, LOCK_OWNER);
      strObjMap.put(LOCK_TIME_STR, LOCK_TIME);
      strObjMap.put(PARENT_PROJECT_PATH_STR, PARENT_PROJECT_PATH);
      strObjMap.put(PARENT_PROJECT_ID_STR, PARENT_PROJECT_ID);
      strObjMap.put(STATUS_STR, STATUS);
      strObjMap.put(OBJECT_TYPE_ID_STR, OBJECT_TYPE_ID);
      strObjMap.put(ID_STR, ID);
      strObjMap.put(CONTENT_MGMT_ID_STR, CONTENT_MGMT_ID);
      strObjMap.put(CONTENT_MGMT_IDS_STR, CONTENT_MGMT_IDS);
      strObjMap.put(NAME_STR, NAME);
      strObjMap.put(PUBLISH_DATE_STR, PUBLISH_DATE);
      strObjMap.put(UNPUBLISH_DATE_STR, UNPUBLISH_DATE);
      strObjMap.put(LAST_PUBLISH_DATE_STR, LAST_PUBLISH_DATE);
      strObjMap.put(LAST_UNPUBLISH_DATE_STR, LAST_UNPUBLISH_DATE);

      // Keys are boxed Integers. HashMap compares them with equals, so the fresh Integer built on
      // each lookup still finds these entries.
      valObjMap.put(new Integer(ACL_VAL), ACL);
      valObjMap.put(new Integer(CREATOR_VAL), CREATOR);
      valObjMap.put(new Integer(CREATION_TIME_VAL), CREATION_TIME);
      valObjMap.put(new Integer(LAST_MODIFIER_VAL), LAST_MODIFIER);
      valObjMap.put(new Integer(LAST_MOD_TIME_VAL), LAST_MOD_TIME);
      valObjMap.put(new Integer(LAST_MOD_COMMENT_VAL), LAST_MOD_COMMENT);
      valObjMap.put(new Integer(LOCK_COUNT_VAL), LOCK_COUNT);
      valObjMap.put(new Integer(LOCK_OWNER_VAL), LOCK_OWNER);
      valObjMap.put(new Integer(LOCK_TIME_VAL), LOCK_TIME);
      valObjMap.put(new Integer(PARENT_PROJECT_PATH_VAL), PARENT_PROJECT_PATH);
      valObjMap.put(new Integer(PARENT_PROJECT_ID_VAL), PARENT_PROJECT_ID);
      valObjMap.put(new Integer(STATUS_VAL), STATUS);
      valObjMap.put(new Integer(OBJECT_TYPE_ID_VAL), OBJECT_TYPE_ID);
      valObjMap.put(new Integer(ID_VAL), ID);
      valObjMap.put(new Integer(CONTENT_MGMT_ID_VAL), CONTENT_MGMT_ID);
      valObjMap.put(new Integer(CONTENT_MGMT_IDS_VAL), CONTENT_MGMT_IDS);
      valObjMap.put(new Integer(NAME_VAL), NAME);
      valObjMap.put(new Integer(PUBLISH_DATE_VAL), PUBLISH_DATE);
      valObjMap.put(new Integer(UNPUBLISH_DATE_VAL), UNPUBLISH_DATE);
      valObjMap.put(new Integer(LAST_PUBLISH_DATE_VAL), LAST_PUBLISH_DATE);
      valObjMap.put(new Integer(LAST_UNPUBLISH_DATE_VAL), LAST_UNPUBLISH_DATE);

      valStrMap.put(new Integer(ACL_VAL), ACL_STR);
      valStrMap.put(new Integer(CREATOR_VAL), CREATOR_STR);
      valStrMap.put(new Integer(CREATION_TIME_VAL), CREATION_TIME_STR);
      valStrMap.put(new Integer(LAST_MODIFIER_VAL), LAST_MODIFIER_STR);
      valStrMap.put(new Integer(LAST_MOD_TIME_VAL), LAST_MOD_TIME_STR);
      valStrMap.put(new Integer(LAST_MOD_COMMENT_VAL), LAST_MOD_COMMENT_STR);
      valStrMap.put(new Integer(LOCK_COUNT_VAL), LOCK_COUNT_STR);
      valStrMap.put(new Integer(LOCK_OWNER_VAL), LOCK_OWNER_STR);
      valStrMap.put(new Integer(LOCK_TIME_VAL), LOCK_TIME_STR);
      valStrMap.put(new Integer(PARENT_PROJECT_PATH_VAL), PARENT_PROJECT_PATH_STR);
      valStrMap.put(new Integer(PARENT_PROJECT_ID_VAL), PARENT_PROJECT_ID_STR);
      valStrMap.put(new Integer(STATUS_VAL), STATUS_STR);
      valStrMap.put(new Integer(OBJECT_TYPE_ID_VAL), OBJECT_TYPE_ID_STR);
      valStrMap.put(new Integer(ID_VAL), ID_STR);
      valStrMap.put(new Integer(CONTENT_MGMT_ID_VAL), CONTENT_MGMT_ID_STR);
      valStrMap.put(new Integer(CONTENT_MGMT_IDS_VAL), CONTENT_MGMT_IDS_STR);
      valStrMap.put(new Integer(NAME_VAL), NAME_STR);
      valStrMap.put(new Integer(PUBLISH_DATE_VAL), PUBLISH_DATE_STR);
      valStrMap.put(new Integer(UNPUBLISH_DATE_VAL), UNPUBLISH_DATE_STR);
      valStrMap.put(new Integer(LAST_PUBLISH_DATE_VAL), LAST_PUBLISH_DATE_STR);
      valStrMap.put(new Integer(LAST_UNPUBLISH_DATE_VAL), LAST_UNPUBLISH_DATE_STR);
   }

   /**
    * DON'T CALL THIS CONSTRUCTOR!!!
    */
   protected ManagedObjectProp(int value)
   {
      // Only instances registered in the static block are found by the lookups. One built anywhere
      // else, for instance by a subclass, is missing from the maps, so its toString returns null
      // and readResolve hands back whatever the maps hold for its value.
      super(value);
   }

   /**
    * Returns the value of this property as an integer.
    *
    * @return The value of this property as an integer.
    */
   public int getValue()
   {
      return super.getValue();
   }

   /**
    * Returns the singleton instance that corresponds to the specified value.
    *
    * @param value The value of the requested property instance.
    *
    * @return The singleton instance of the property that corresponds to the specified value.
    */
   static public ManagedObjectProp getInstance(int value)
   {
      // Returns null for any value not registered, which includes everything outside
      // MIN_VAL..MAX_VAL such as 0 or 22. Callers have to check the result before using it.
      ManagedObjectProp returnVal = (ManagedObjectProp) valObjMap.get(new Integer(value));
      return returnVal;
   }

   /**
    * Returns the singleton instance that corresponds to the specified name.
    *
    * @param name The string name of the requested property instance.
    *
    * @return The singleton instance of the property that corresponds to the specified name.
    */
   static public ManagedObjectProp getInstance(String name)
   {
      // The match is exact and case sensitive, because String keys are compared with equals.
      // "Name" finds NAME, but "name" gives null, as does a null name. "ProjectPath" also gives
      // null; the alias is reached only through "ParentProjectPath".
      ManagedObjectProp returnVal = (ManagedObjectProp) strObjMap.get(name);
      return returnVal;
   }

   /**
    * Identifies the <code>ACL</code> property.
    *
    * @return <code>true</code> if this property identifies the <code>ACL</code> property.
    */
   public boolean isAcl()
   {
      // The is-methods compare the int value rather than object identity. They therefore give the
      // same answer for any instance holding that value, including a copy that readResolve has not
      // yet replaced.
      return (getValue() == ACL_VAL);
   }

   /**
    * Identifies the <code>CREATOR</code> property.
    *
    * @return <code>true</code> if this property identifies the <code>CREATOR</code> property.
    */
   public boolean isCreator()
   {
      return (getValue() == CREATOR_VAL);
   }

   /**
    * Identifies the <code>CREATION_TIME</code> property.
    *
    * @return <code>true</code> if this property identifies the <code>CREATION_TIME</code> property.
    */
   public boolean isCreationTime()
   {
      return (getValue() == CREATION_TIME_VAL);
   }

   /**
    * Identifies the <code>LAST_MODIFIER</code> property.
    *
    * @return <code>true</code> if this property identifies the <code>LAST_MODIFIER</code> property.
    */
   public boolean isLastModifier()
   {
      return (getValue() == LAST_MODIFIER_VAL);
   }

   /**
    * Identifies the <code>LAST_MOD_TIME</code> property.
    *
    * @return <code>true</code> if this property identifies the <code>LAST_MOD_TIME</code> property.
    */
   public boolean isLastModTime()
   {
      return (getValue() == LAST_MOD_TIME_VAL);
   }

   /**
    * Identifies the <code>LAST_MOD_COMMENT</code> property.
    *
    * @return <code>true</code> if this property identifies the <code>LAST_MOD_COMMENT</code> property.
    */
   public boolean isLastModComment()
   {
      return (getValue() == LAST_MOD_COMMENT_VAL);
   }

   /**
    * Identifies the <code>PROJECT_PATH</code> property, which is the same as the
    * <code>PARENT_PROJECT_PATH</code> property.
    *
    * @return <code>true</code> if this property identifies the <code>PARENT_PROJECT_PATH</code> property.
    * @see #isParentProjectPath
    */
   public boolean isProjectPath()
   {
      // PROJECT_PATH and PARENT_PROJECT_PATH are the same object with value 10, so this method and
      // isParentProjectPath always agree.
      return isParentProjectPath();
   }

   /**
    * Identifies the <code>PARENT_PROJECT_PATH</code> property.
    *
    * @return <code>true</code> if this property identifies the <code>PARENT_PROJECT_PATH</code> property.
    */
   public boolean isParentProjectPath()
   {
      return (getValue() == PARENT_PROJECT_PATH_VAL);
   }

   /**
    * Identifies the <code>PARENT_PROJECT_ID</code> property.
    *
    * @return <code>true</code> if this property identifies the <code>PARENT_PROJECT_ID</code> property.
    */
   public boolean isParentProjectId()
   {
      return (getValue() == PARENT_PROJECT_ID_VAL);
   }

   /**
    * Identifies the <code>STATUS</code> property.
    *
    * @return <code>true</code> if this property identifies the <code>STATUS</code> property.
    */
   public boolean isStatus()
   {
      return (getValue() == STATUS_VAL);
   }

   /**
    * Identifies the <code>LOCK_COUNT</code> property.
    *
    * @return <code>true</code> if this property identifies the <code>LOCK_COUNT</code> property.
    */
   public boolean isLockCount()
   {
      return (getValue() == LOCK_COUNT_VAL);
   }

   /**
    * Identifies the <code>LOCK_OWNER</code> property.
    *
    * @return <code>true</code> if this property identifies the <code>LOCK_OWNER</code> property.
    */
   public boolean isLockOwner()
   {
      return (getValue() == LOCK_OWNER_VAL);
   }

   /**
    * Identifies the <code>LOCK_TIME</code> property.
    *
    * @return <code>true</code> if this property identifies the <code>LOCK_TIME</code> property.
    */
   public boolean isLockTime()
   {
      return (getValue() == LOCK_TIME_VAL);
   }

   /**
    * Identifies the <code>ID</code> property.
    *
    * @return <code>true</code> if this property identifies the <code>ID</code> property.
    */
   public boolean isId()
   {
      return (getValue() == ID_VAL);
   }

   /**
    * Identifies the <code>OBJECT_TYPE_ID</code> property.
    *
    * @return <code>true</code> if this property identifies the <code>OBJECT_TYPE_ID</code> property.
    */
   public boolean isObjectTypeId()
   {
      return (getValue() == OBJECT_TYPE_ID_VAL);
   }

   /**
    * Identifies the <code>CONTENT_MGMT_ID</code> property.
    *
    * @return <code>true</code> if this property identifies the <code>CONTENT_MGMT_ID</code> property.
    */
   public boolean isContentMgmtId()
   {
      return (getValue() == CONTENT_MGMT_ID_VAL);
   }

   /**
    * Identifies the <code>CONTENT_MGMT_IDS</code> property.
    *
    * @return <code>true</code> if this property identifies the <code>CONTENT_MGMT_IDS</code> property.
    */
   public boolean isContentMgmtIds()
   {
      return (getValue() == CONTENT_MGMT_IDS_VAL);
   }

   /**
    * Identifies the <code>NAME</code> property.
    *
    * @return <code>true</code> if this property identifies the <code>NAME</code> property.
    */
   public boolean isName()
   {
      return (getValue() == NAME_VAL);
   }

   /**
    * Identifies the <code>PUBLISH_DATE</code> property.
    *
    * @return <code>true</code> if this property identifies the <code>PUBLISH_DATE</code> property.
    */
   public boolean isPublishDate()
   {
      return (getValue() == PUBLISH_DATE_VAL);
   }

   /**
    * Identifies the <code>UNPUBLISH_DATE</code> property.
    *
    * @return <code>true</code> if this property identifies the <code>UNPUBLISH_DATE</code> property.
    */
   public boolean isUnpublishDate()
   {
      return (getValue() == UNPUBLISH_DATE_VAL);
   }

   /**
    * Identifies the <code>LAST_PUBLISH_DATE</code> property.
    *
    * @return <code>true</code> if this property identifies the <code>LAST_PUBLISH_DATE</code> property.
    */
   public boolean isLastPublishDate()
   {
      return (getValue() == LAST_PUBLISH_DATE_VAL);
   }

   /**
    * Identifies the <code>LAST_UNPUBLISH_DATE</code> property.
    *
    * @return <code>true</code> if this property identifies the <code>LAST_UNPUBLISH_DATE</code> property.
    */
   public boolean isLastUnpublishDate()
   {
      return (getValue() == LAST_UNPUBLISH_DATE_VAL);
   }

   /**
    * Returns the name of this property as a string.
    *
    * @return The name of this property as a string.
    */
   public String toString()
   {
      // The value is mapped back to its _STR name, for example 17 gives "Name". PROJECT_PATH
      // prints as "ParentProjectPath" because it is the same instance.
      String returnVal = (String) valStrMap.get(new Integer(getValue()));
      return returnVal;
   }

   /**
    * This is the serialization hook. A deserialized copy is replaced by the registered singleton
    * for its value, so == comparisons against the constants above keep working after a stream
    * round trip. A value with no registered instance comes back as null.
    */
   public Object readResolve()
      throws ObjectStreamException
   {
      return getInstance(getValue());
   }
}
