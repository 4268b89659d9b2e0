/*
 * Defines a fixed set of twenty management attributes used in search. Each instance carries an int
 * code from 1 to 20 and is paired with a "vcmSys-" string name. Three static maps are filled once
 * when the class loads: code to instance, name to instance and code to name. getInstance, toString
 * and readResolve are all lookups into these maps, so a code or a name always leads back to the
 * same shared object. The is-predicates tell attributes apart by comparing codes.
 */
package com.garderen.as.client.common;

import com.garderen.util.EnumObject;

import java.io.ObjectStreamException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SearchMgmtAttr
   extends EnumObject
   implements Serializable
{
   /**
    * Fixed stream identifier; changing it makes streams written with the old value fail to
    * deserialize into this class.
    */
   private static final long serialVersionUID = 4808155617966134408L;
   /**
    * These are the attribute names as used in search, and each must stay unique because strObjMap
    * is keyed on them: with a duplicate, the later put would replace the earlier instance.
    */
   public static final String CREATOR_STR                  = "vcmSys-creator";
   public static final String CREATION_TIME_STR            = "vcmSys-created";
   public static final String LAST_MODIFIER_STR            = "vcmSys-modifier";
   public static final String LAST_MOD_TIME_STR            = "vcmSys-modified";
   public static final String LAST_MOD_COMMENT_STR         =
      "vcmSys-modificationComment";
   public static final String LOCK_OWNER_STR               = "vcmSys-lockOwner";
   public static final String LOCK_TIME_STR                = "vcmSys-lockTime";
   public static final String PLACEMENT_PATH_STR           = "vcmSys-placementPath";
   public static final String SITE_STR                     = "vcmSys-site";
   public static final String CHANNEL_STR                  = "vcmSys-channel";
   public static final String TAXONOMY_STR                 = "vcmSys-taxonomy";
   public static final String PROJECT_STR                  = "vcmSys-project";
   public static final String STATUS_STR                   = "vcmSys-status";
   public static final String PUBLISH_DATE_STR             = "vcmSys-publishDate";
   public static final String UNPUBLISH_DATE_STR           = 
      "vcmSys-unpublishDate";
   public static final String NAME_STR                     = "vcmSys-title";
   public static final String OBJECT_TYPE_DISPLAY_NAME_STR = 
      "vcmSys-typeName";
   public static final String VCM_ID_STR = "vcmSys-identifier";
   public static final String LAST_PUBLISH_DATE_STR     = 
      "vcmSys-lastPublishDate";
   public static final String LAST_UNPUBLISH_DATE_STR     = 
      "vcmSys-lastUnpublishDate";
      
   /**
    * Codes 1 to 20, one per name above. Each code must be distinct and have an entry in both
    * code-keyed maps, or getInstance(int) and toString return null for it.
    */
   public static final int CREATOR_VAL                = 1;
   public static final int CREATION_TIME_VAL          = 2;
   public static final int LAST_MODIFIER_VAL          = 3;
   public static final int LAST_MOD_TIME_VAL          = 4;
   public static final int LAST_MOD_COMMENT_VAL       = 5;
   public static final int LOCK_OWNER_VAL             = 6;
   public static final int LOCK_TIME_VAL              = 7;
   public static final int PLACEMENT_PATH_VAL         = 8;
   public static final int SITE_VAL                   = 9;
   public static final int CHANNEL_VAL                = 10;
   public static final int TAXONOMY_VAL               = 11;
   public static final int PROJECT_VAL                = 12;
   public static final int STATUS_VAL                 = 13;
   public static final int PUBLISH_DATE_VAL              = 14;
   public static final int UNPUBLISH_DATE_VAL             = 15;
   public static final int NAME_VAL                    = 16;
   public static final int OBJECT_TYPE_DISPLAY_NAME_VAL = 17;
   public static final int VCM_ID_VAL = 18;
   public static final int LAST_PUBLISH_DATE_VAL      = 19;
   public static final int LAST_UNPUBLISH_DATE_VAL      = 20;
   
   /**
    * Initial capacity of the three lookup maps, equal to the number of attributes; it only sizes
    * the tables and limits nothing, so a map simply grows past it.
    */
   protected static final int PROP_COUNT = 20;
   
   /**
    * Shared instances, one per code. They are declared above the maps and the static block, and
    * static initialization runs in textual order, so every instance exists before the block puts
    * it into a map.
    */
   public static final SearchMgmtAttr CREATOR          = 
      new SearchMgmtAttr(CREATOR_VAL);
   public static final SearchMgmtAttr CREATION_TIME    = 
      new SearchMgmtAttr(CREATION_TIME_VAL);
   public static final SearchMgmtAttr LAST_MODIFIER    = 
      new SearchMgmtAttr(LAST_MODIFIER_VAL);
   public static final SearchMgmtAttr LAST_MOD_TIME    = 
      new SearchMgmtAttr(LAST_MOD_TIME_VAL);
   public static final SearchMgmtAttr LAST_MOD_COMMENT    = 
      new SearchMgmtAttr(LAST_MOD_COMMENT_VAL);
   public static final SearchMgmtAttr LOCK_OWNER    = 
      new SearchMgmtAttr(LOCK_OWNER_VAL);
   public static final SearchMgmtAttr LOCK_TIME    = 
      new SearchMgmtAttr(LOCK_TIME_VAL);
   public static final SearchMgmtAttr PLACEMENT_PATH   = 
      new SearchMgmtAttr(PLACEMENT_PATH_VAL);
   public static final SearchMgmtAttr SITE      = 
      new SearchMgmtAttr(SITE_VAL);
   public static final SearchMgmtAttr CHANNEL     = 
      new SearchMgmtAttr(CHANNEL_VAL);
   public static final SearchMgmtAttr TAXONOMY    = 
      new SearchMgmtAttr(TAXONOMY_VAL);
   public static final SearchMgmtAttr PROJECT        = 
      new SearchMgmtAttr(PROJECT_VAL);
   public static final SearchMgmtAttr STATUS        = 
      new SearchMgmtAttr(STATUS_VAL);
   public static final SearchMgmtAttr PUBLISH_DATE = 
      new SearchMgmtAttr(PUBLISH_DATE_VAL);
   public static final SearchMgmtAttr OBJECT_TYPE_DISPLAY_NAME = 
      new SearchMgmtAttr(OBJECT_TYPE_DISPLAY_NAME_VAL);
   public static final SearchMgmtAttr UNPUBLISH_DATE = 
      new SearchMgmtAttr(UNPUBLISH_DATE_VAL);
   public static final SearchMgmtAttr NAME = 
      new SearchMgmtAttr(NAME_VAL);
   public static final SearchMgmtAttr VCM_ID = 
      new SearchMgmtAttr(VCM_ID_VAL);

   public static final SearchMgmtAttr LAST_PUBLISH_DATE = 
      new SearchMgmtAttr(LAST_PUBLISH_DATE_VAL);
   public static final SearchMgmtAttr LAST_UNPUBLISH_DATE = 
      new SearchMgmtAttr(LAST_UNPUBLISH_DATE_VAL);

   // str to instance
   private static HashMap strObjMap = new HashMap(PROP_COUNT);
   // val to instance
   private static HashMap valObjMap = new HashMap(PROP_COUNT);
   // val to str
   private static HashMap valStrMap = new HashMap(PROP_COUNT);

   /**
    * Fills the three lookups in step, so a new attribute needs a line in each group: for NAME,
    * "vcmSys-title" maps to NAME, 16 maps to NAME and 16 maps to "vcmSys-title".
    */
   static
   {
      strObjMap.put(CREATOR_STR,         CREATOR);
      strObjMap.put(CREATION_TIME_STR,   CREATION_TIME);
      strObjMap.put(LAST_MODIFIER_STR,   LAST_MODIFIER);
      strObjMap.put(LAST_MOD_TIME_STR,   LAST_MOD_TIME);
      strObjMap.put(LAST_MOD_COMMENT_STR,   LAST_MOD_COMMENT);
      strObjMap.put(LOCK_OWNER_STR,   LOCK_OWNER);
      strObjMap.put(LOCK_TIME_STR,   LOCK_TIME);
      strObjMap.put(PLACEMENT_PATH_STR,  PLACEMENT_PATH);
      strObjMap.put(SITE_STR,     SITE);
      strObjMap.put(CHANNEL_STR,    CHANNEL);
      strObjMap.put(TAXONOMY_STR,   TAXONOMY);
      strObjMap.put(PROJECT_STR,       PROJECT);
      strObjMap.put(STATUS_STR,       STATUS);
      strObjMap.put(PUBLISH_DATE_STR, PUBLISH_DATE);
      strObjMap.put(UNPUBLISH_DATE_STR, UNPUBLISH_DATE);
      strObjMap.put(NAME_STR, NAME);
      strObjMap.put(OBJECT_TYPE_DISPLAY_NAME_STR, OBJECT_TYPE_DISPLAY_NAME);
      strObjMap.put(VCM_ID_STR, VCM_ID);
      strObjMap.put(LAST_PUBLISH_DATE_STR, LAST_PUBLISH_DATE);
      strObjMap.put(LAST_UNPUBLISH_DATE_STR, LAST_UNPUBLISH_DATE);
      
      // Keys are boxed Integers matched by equals rather than identity, so the fresh boxes built
      // in getInstance and toString still find these entries.
      valObjMap.put(new Integer(CREATOR_VAL),         CREATOR);
      valObjMap.put(new Integer(CREATION_TIME_VAL),   CREATION_TIME);
      valObjMap.put(new Integer(LAST_MODIFIER_VAL),   LAST_MODIFIER);
      valObjMap.put(new Integer(LAST_MOD_TIME_VAL),   LAST_MOD_TIME);
      valObjMap.put(new Integer(LAST_MOD_COMMENT_VAL),   LAST_MOD_COMMENT);
      valObjMap.put(new Integer(LOCK_OWNER_VAL),   LOCK_OWNER);
      valObjMap.put(new Integer(LOCK_TIME_VAL),   LOCK_TIME);
      valObjMap.put(new Integer(PLACEMENT_PATH_VAL),  PLACEMENT_PATH);
      valObjMap.put(new Integer(SITE_VAL),     SITE);
      valObjMap.put(new Integer(CHANNEL_VAL),    CHANNEL);
      valObjMap.put(new Integer(TAXONOMY_VAL),   TAXONOMY);
      valObjMap.put(new Integer(PROJECT_VAL),   PROJECT);
      valObjMap.put(new Integer(STATUS_VAL),   STATUS);
      valObjMap.put(new Integer(PUBLISH_DATE_VAL), PUBLISH_DATE);
      valObjMap.put(new Integer(UNPUBLISH_DATE_VAL), UNPUBLISH_DATE);
      valObjMap.put(new Integer(NAME_VAL), NAME);
      valObjMap.put(new Integer(OBJECT_TYPE_DISPLAY_NAME_VAL), OBJECT_TYPE_DISPLAY_NAME);
      valObjMap.put(new Integer(VCM_ID_VAL), VCM_ID);
      valObjMap.put(new Integer(LAST_PUBLISH_DATE_VAL), LAST_PUBLISH_DATE);
      valObjMap.put(new Integer(LAST_UNPUBLISH_DATE_VAL), LAST_UNPUBLISH_DATE);

      valStrMap.put(new Integer(CREATOR_VAL),         CREATOR_STR);
      valStrMap.put(new Integer(CREATION_TIME_VAL),   CREATION_TIME_STR);
      valStrMap.put(new Integer(LAST_MODIFIER_VAL),   LAST_MODIFIER_STR);
      valStrMap.put(new Integer(LAST_MOD_TIME_VAL),   LAST_MOD_TIME_STR);
      valStrMap.put(new Integer(LAST_MOD_COMMENT_VAL),   LAST_MOD_COMMENT_STR);
      valStrMap.put(new Integer(LOCK_OWNER_VAL),   LOCK_OWNER_STR);
      valStrMap.put(new Integer(LOCK_TIME_VAL),   LOCK_TIME_STR);
      valStrMap.put(new Integer(PLACEMENT_PATH_VAL),  PLACEMENT_PATH_STR);
      valStrMap.put(new Integer(SITE_VAL),     SITE_STR);
      valStrMap.put(new Integer(CHANNEL_VAL),    CHANNEL_STR);
      valStrMap.put(new Integer(TAXONOMY_VAL),   TAXONOMY_STR);
      valStrMap.put(new Integer(PROJECT_VAL),   PROJECT_STR);
      valStrMap.put(new Integer(STATUS_VAL),   STATUS_STR);
      valStrMap.put(new Integer(PUBLISH_DATE_VAL), PUBLISH_DATE_STR);
      valStrMap.put(new Integer(UNPUBLISH_DATE_VAL), UNPUBLISH_DATE_STR);
      valStrMap.put(new Integer(NAME_VAL), NAME_STR);
      valStrMap.put(new Integer(OBJECT_TYPE_DISPLAY_NAME_VAL), OBJECT_TYPE_DISPLAY_NAME_STR);
      valStrMap.put(new Integer(VCM_ID_VAL), VCM_ID_STR);
      valStrMap.put(new Integer(LAST_PUBLISH_DATE_VAL), LAST_PUBLISH_DATE_STR);
      valStrMap.put(new Integer(LAST_UNPUBLISH_DATE_VAL), LAST_UNPUBLISH_DATE_STR);
   }

   /**
    * Not public, so code outside this package and its subclasses reaches instances only through
    * the constants or getInstance.
    */
   protected SearchMgmtAttr(int value)
   {
      super(value);
   }

   /**
    * Delegates to EnumObject; the predicates, toString and readResolve all key on this result.
    */
   public int getValue()
   {
      return super.getValue();
   }

   /**
    * Boxes the code to match the Integer keys. A code outside 1 to 20, such as 0 or 21, finds no
    * entry and yields null, so callers must check the result.
    */
   public static SearchMgmtAttr getInstance(int value)
   {
      return (SearchMgmtAttr)(valObjMap.get(new Integer(value)));
   }
   
   /**
    * Exact, case-sensitive match on the full name: "vcmSys-title" gives NAME, while "title" or
    * "VCMSYS-TITLE" give null, as does a null argument, which HashMap accepts as a key.
    */
   public static SearchMgmtAttr getInstance(String strValue)
   {
      return (SearchMgmtAttr)(strObjMap.get(strValue));
   }

   /**
    * The predicates compare the int code rather than object identity, so they answer correctly
    * even for an instance that readResolve did not replace.
    */
   public boolean isCreator()
   {
      return (getValue() == CREATOR_VAL);
   }
   
   public boolean isCreationTime()
   {
      return (getValue() == CREATION_TIME_VAL);
   }
   
   public boolean isLastModifier()
   {
      return (getValue() == LAST_MODIFIER_VAL);
   }

   public boolean isLastModTime()
   {
      return (getValue() == LAST_MOD_TIME_VAL);
   }

   public boolean isLastModComment()
   {
      return (getValue() == LAST_MOD_COMMENT_VAL);
   }

   public boolean isPlacementPath()
   {
      return (getValue() == PLACEMENT_PATH_VAL);
   }

   public boolean isSite()
   {
      return (getValue() == SITE_VAL);
   }

   public boolean isChannel()
   {
      return (getValue() == CHANNEL_VAL);
   }

   public boolean isTaxonomy()
   {
      return (getValue() == TAXONOMY_VAL);
   }

   public boolean isProject()
   {
      return (getValue() == PROJECT_VAL);
   }

   public boolean isStatus()
   {
      return (getValue() == STATUS_VAL);
   }

   public boolean isLockOwner()
   {
      return (getValue() == LOCK_OWNER_VAL);
   }

   public boolean isLockTime()
   {
      return (getValue() == LOCK_TIME_VAL);
   }

   public boolean isPublishDate()
   {
      return (getValue() == PUBLISH_DATE_VAL);
   }

   public boolean isUnpublishDate()
   {
      return (getValue() == UNPUBLISH_DATE_VAL);
   }

   public boolean isName()
   {
      return (getValue() == NAME_VAL);
   }

   public boolean isObjectTypeDisplayName()
   {
      return (getValue() == OBJECT_TYPE_DISPLAY_NAME_VAL);
   }
   
   public boolean isVCMID()
   {
      return (getValue() == VCM_ID_VAL);
   }

   public boolean isLastPublishDate()
   {
      return (getValue() == LAST_PUBLISH_DATE_VAL);
   }
   public boolean isLastUnpublishDate()
   {
      return (getValue() == LAST_UNPUBLISH_DATE_VAL);
   }

   /**
    * Returns the "vcmSys-" name rather than the constant's field name, for example "vcmSys-status"
    * for STATUS, so getInstance(attr.toString()) returns the same instance.
    */
   public String toString()
   {
      return (String)(valStrMap.get(new Integer(getValue())));
   }

   /**
    * Java serialization calls this after reading an object. Returning the shared constant for that
    * code keeps identity tests such as attr == SearchMgmtAttr.NAME true after a round trip; a code
    * with no mapping resolves to null.
    */
   public Object readResolve()
      throws ObjectStreamException
   {
      return SearchMgmtAttr.getInstance(getValue());
   }
   
   /**
    * @return the attribute names searched by default
    */
   public static List<String> getDefaultSearchableList()
   {
      // A new list is built on each call, so a caller may add or remove entries without affecting
      // other callers. It holds string names, which are the keys getInstance(String) accepts.
      List<String> defaultSearchList = new ArrayList<String> ();
      defaultSearchList.add(NAME_STR);
      defaultSearchList.add(LAST_MOD_COMMENT_STR);
      defaultSearchList.add(PLACEMENT_PATH_STR);
      
      return defaultSearchList;
   }

}
