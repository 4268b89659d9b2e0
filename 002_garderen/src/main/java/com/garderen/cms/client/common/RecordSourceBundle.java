/*
 * Holds the extra fields of a record-source object on top of CMSObjectBundle, each paired with a
 * presence bit in the inherited _flags set. That set starts as a fresh RecordSourceBundleFlags
 * unless one is passed in. For every field, set stores the value and sets its bit, remove nulls it
 * and clears the bit, has tests the bit, and the getter throws VgnIllegalStateException while the
 * bit is clear. The generic get, set and remove switch on the property's integer value, handle 26
 * to 31 here and pass any other value to the superclass.
 */
package com.garderen.cms.client.common;

import com.garderen.translate.ITranslatableBundle;
import com.garderen.util.EnumObject;
import com.garderen.util.IObjectProp;
import com.garderen.util.MsgObject;
import com.garderen.util.VgnIllegalStateException;
import com.garderen.util.VgnUtilMsg;

import java.io.Serializable;
import java.util.Date;

public class RecordSourceBundle extends CMSObjectBundle
   implements Serializable, ITranslatableBundle
{
   private String dataSource;
   private Date changeDate;
   private RecordSourceChange changePending;
   private String schema;
   private ReferenceInfo[] referenceList;
   private DefaultDeploymentType[] defaultDeploymentTypeList;

   public RecordSourceBundle()
   {
      super(new RecordSourceBundleFlags());
   }

   public RecordSourceBundle(RecordSourceBundleFlags flags)
   {
      super(flags);
   }

   /**
    * Always reports the record-source type; setObjectType ignores its argument and hasObjectType
    * always returns true, so the type can be neither changed nor removed.
    */
   public CMSObjectType getObjectType()
   {
      return CMSConstants.RecordSource.TYPE;
   }

   public void setObjectType(CMSObjectType objectType)
   {
   }

   public boolean hasObjectType()
   {
      return true;
   }

   /**
    * Dispatch uses only the int from the cast to EnumObject, so a prop that is not an EnumObject
    * throws ClassCastException. For example, value 29 returns getSchema(), which itself throws if
    * the schema bit is clear.
    */
   public Object get(IObjectProp prop)
   {
      switch (((EnumObject)prop).getValue())
      {
      case 26:
         return getDataSource();
      case 27:
         return getChangeDate();
      case 28:
         return getChangePending();
      case 29:
         return getSchema();
      case 30:
         return getReferenceList();
      case 31:
         return getDefaultDeploymentTypeList();
      }

      return super.get(prop);
   }

   /**
    * val is cast to the field's type before it is stored, so a wrong type throws
    * ClassCastException and leaves the field and its bit unchanged; null passes the cast and is
    * stored with the bit set.
    */
   public void set(IObjectProp prop, Object val)
   {
      switch (((EnumObject)prop).getValue())
      {
      case 26:
         setDataSource((String)val);
         break;
      case 27:
         setChangeDate((Date)val);
         break;
      case 28:
         setChangePending((RecordSourceChange)val);
         break;
      case 29:
         setSchema((String)val);
         break;
      case 30:
         setReferenceList((ReferenceInfo[])val);
         break;
      case 31:
         setDefaultDeploymentTypeList((DefaultDeploymentType[])val);
         break;
      default:
         super.set(prop, val);
      }
   }

   public void remove(IObjectProp prop)
   {
      switch (((EnumObject)prop).getValue())
      {
      case 26:
         removeDataSource();
         break;
      case 27:
         removeChangeDate();
         break;
      case 28:
         removeChangePending();
         break;
      case 29:
         removeSchema();
         break;
      case 30:
         removeReferenceList();
         break;
      case 31:
         removeDefaultDeploymentTypeList();
         break;
      default:
         super.remove(prop);
      }
   }

   /**
    * Overrides the superclass hook so that numbers are resolved as RecordSourceProp keys.
    */
   protected IObjectProp getPropInstance(int value)
   {
      return RecordSourceProp.getInstance(value);
   }

   public boolean hasDataSource()
   {
      return has(RecordSourceProp.DATA_SOURCE);
   }

   /**
    * Throws rather than returning null when the bit is clear, so a null result means null was
    * explicitly set; message key 41 carries the property name.
    */
   public String getDataSource()
   {
      if (!hasDataSource())
      {
         MsgObject mo = VgnUtilMsg.getMsgObject("41", "dataSource");
         throw new VgnIllegalStateException(mo);
      }
      return dataSource;
   }

   /**
    * Sets the bit even when val is null, so hasDataSource then returns true while the value is
    * null.
    */
   public void setDataSource(String val)
   {
      dataSource = val;
      _flags.set(RecordSourceProp.DATA_SOURCE);
   }

   public void removeDataSource()
   {
      // Nulling the field as well as clearing the bit drops the reference, so no stale value stays
      // behind.
      dataSource = null;
      _flags.clear(RecordSourceProp.DATA_SOURCE);
   }

   public boolean hasChangeDate()
   {
      return has(RecordSourceProp.CHANGE_DATE);
   }

   public Date getChangeDate()
   {
      if (!hasChangeDate())
      {
         MsgObject mo = VgnUtilMsg.getMsgObject("41", "changeDate");
         throw new VgnIllegalStateException(mo);
      }
      return changeDate;
   }

   public void setChangeDate(Date val)
   {
      changeDate = val;
      _flags.set(RecordSourceProp.CHANGE_DATE);
   }

   public void removeChangeDate()
   {
      changeDate = null;
      _flags.clear(RecordSourceProp.CHANGE_DATE);
   }

   public boolean hasChangePending()
   {
      return has(RecordSourceProp.CHANGE_PENDING);
   }

   public RecordSourceChange getChangePending()
   {
      if (!hasChangePending())
      {
         MsgObject mo = VgnUtilMsg.getMsgObject("41", "changePending");
         throw new VgnIllegalStateException(mo);
      }
      return changePending;
   }

   public void setChangePending(RecordSourceChange val)
   {
      changePending = val;
      _flags.set(RecordSourceProp.CHANGE_PENDING);
   }

   public void removeChangePending()
   {
      changePending = null;
      _flags.clear(RecordSourceProp.CHANGE_PENDING);
   }

   public boolean hasSchema()
   {
      return has(RecordSourceProp.SCHEMA);
   }

   public String getSchema()
   {
      if (!hasSchema())
      {
         MsgObject mo = VgnUtilMsg.getMsgObject("41", "schema");
         throw new VgnIllegalStateException(mo);
      }
      return schema;
   }

   public void setSchema(String val)
   {
      schema = val;
      _flags.set(RecordSourceProp.SCHEMA);
   }

   public void removeSchema()
   {
      schema = null;
      _flags.clear(RecordSourceProp.SCHEMA);
   }

   public boolean hasReferenceList()
   {
      return has(RecordSourceProp.REFERENCE_LIST);
   }

   public ReferenceInfo[] getReferenceList()
   {
      if (!hasReferenceList())
      {
         MsgObject mo = VgnUtilMsg.getMsgObject("41", "referenceList");
         throw new VgnIllegalStateException(mo);
      }
      return referenceList;
   }

   public void setReferenceList(ReferenceInfo[] val)
   {
      // Stores the caller's array itself, not a copy, so later changes to its elements show
      // through getReferenceList.
      referenceList = val;
      _flags.set(RecordSourceProp.REFERENCE_LIST);
   }

   public void removeReferenceList()
   {
      referenceList = null;
      _flags.clear(RecordSourceProp.REFERENCE_LIST);
   }

   public boolean hasDefaultDeploymentTypeList()
   {
      return has(RecordSourceProp.DEFAULT_DEPLOYMENT_TYPE_LIST);
   }

   public DefaultDeploymentType[] getDefaultDeploymentTypeList()
   {
      if (!hasDefaultDeploymentTypeList())
      {
         MsgObject mo = VgnUtilMsg.getMsgObject("41", "defaultDeploymentTypeList");
         throw new VgnIllegalStateException(mo);
      }
      return defaultDeploymentTypeList;
   }

   public void setDefaultDeploymentTypeList(DefaultDeploymentType[] val)
   {
      defaultDeploymentTypeList = val;
      _flags.set(RecordSourceProp.DEFAULT_DEPLOYMENT_TYPE_LIST);
   }

   public void removeDefaultDeploymentTypeList()
   {
      defaultDeploymentTypeList = null;
      _flags.clear(RecordSourceProp.DEFAULT_DEPLOYMENT_TYPE_LIST);
   }
}
