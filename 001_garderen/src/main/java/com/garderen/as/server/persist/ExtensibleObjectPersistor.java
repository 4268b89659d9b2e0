/*
 * Stores extensible objects on top of the managed-object persistence inherited from the base
 * class. Each object gets one attribute row with ten slots each of double, date, string and guid
 * values, plus rows in vgnAsBlobData keyed by the object's content management id and each BLOB
 * attribute's extensible ordinal. Creation inserts the attribute row and then writes the blobs.
 * Update writes only the changed column groups, then deletes the dirty blob rows and inserts them
 * again. Removal deletes the blob rows and the attribute row before handing off to the base
 * removal.
 */
package com.garderen.as.server.persist;

import com.garderen.as.client.common.AppObjectId;
import com.garderen.as.client.common.AttributeData;
import com.garderen.as.client.common.AttributeDefinitionData;
import com.garderen.as.client.common.DataType;
import com.garderen.as.client.common.ExtensibleObjectTrackedProp;
import com.garderen.as.client.common.LOBAttributeData;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.common.ref.ObjectTypeRef;
import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ExtensibleObject;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.ObjectOpener;
import com.garderen.as.client.javabean.ObjectType;
import com.garderen.as.client.sdo.ExtensibleObjectAttributesData;
import com.garderen.as.server.env.Environ;
import com.garderen.as.server.persist.dao.AsExtObjAttribsDao;
import com.garderen.cms.server.dao.AsExtObjAttribsRow;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;

import java.io.IOException;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.ArrayList;

public class ExtensibleObjectPersistor extends ManagedObjectPersistor
{
   private static final ContextLogger logger =
      LoggingManager.getContextLogger(ExtensibleObjectPersistor.class.getName());

   public static final String EXTENSIBLE_OBJECT_XML_ELEMENT = "ExtensibleObjectAttributesData";

   protected void setIdentifiers(ManagedObject mo, boolean isNew)
      throws ApplicationException, AuthorizationException, ValidationException
   {
      super.setIdentifiers(mo, isNew);

      // A fresh internal key is made only when the object is new, so an existing object keeps its
      // key across saves.
      if (isNew)
      {
         ((ExtensibleObject) mo).getExtensibleAttributes().setInternalKey(AppObjectId.generateNew().getId());
      }
   }

   protected void setForeignKeys(ManagedObject mo, boolean isNew)
      throws ApplicationException, AuthorizationException, ValidationException
   {
      super.setForeignKeys(mo, isNew);

      // Like the internal key, the record id is set only on creation and then copied from the
      // managed object's map.
      if (isNew)
      {
         // Use the RecordId of the ManagedObjectMap object
         //
         ((ExtensibleObject) mo).getExtensibleAttributes().setRecordId(ObjectOpener.getMap(mo).getRecordId());
      }
   }

   protected void createObjectData(Environ env, ManagedObject mo)
      throws ApplicationException, AuthorizationException, ValidationException, SQLException
   {
      super.createObjectData(env, mo);

      // Save main [draft] ext obj record

      ExtensibleObject eo = (ExtensibleObject) mo;
      // Unlike update, creation does not check hasExtensibleAttributes, so the attribute row is
      // inserted for every extensible object before any blob is written.
      AsExtObjAttribsDao.insert(env, AsExtObjAttribsDao.dataToRow(eo.getExtensibleAttributes()));

      createExtensibleBlobs(env, eo);
   }

   protected void updateObjectData(Environ env, ManagedObject mo)
      throws ApplicationException, AuthorizationException, ValidationException, SQLException
   {
      super.updateObjectData(env, mo);

      // Types with no extensible attribute definitions, or a null type ref, skip both the row
      // update and the blob work.
      if (!hasExtensibleAttributes(mo.getObjectTypeRef()))
         return;

      ExtensibleObject eo = (ExtensibleObject) mo;

      // determine if any prop changes have occurred that require an update to the As/ExtObjectAttribs Dao
      //
      AsExtObjAttribsRow row = new AsExtObjAttribsRow();
      // The row starts empty and gets only the changed column groups, so updateByPrimaryKey is not
      // called at all when no tracked property changed.
      if (getModifiedExtObjAttribsRow(eo.getExtensibleAttributes(), row))
      {
         AsExtObjAttribsDao.updateByPrimaryKey(env, row);
      }

      updateExtensibleBlobs(env, eo);
   }

   /**
    * Copies whole column groups into the row for each tracked property that reports changes, and
    * returns whether the row ended up modified. For example, if only string slot 3 changed, all
    * ten string columns plus the record id are set, and the method returns true.
    */
   protected boolean getModifiedExtObjAttribsRow(ExtensibleObjectAttributesData attribs, AsExtObjAttribsRow row)
   {
      if (attribs.hasChanges(ExtensibleObjectTrackedProp.INTERNAL_KEY))
      {
         row.setInternalKey(attribs.getInternalKey());
      }

      if (attribs.hasChanges(ExtensibleObjectTrackedProp.EXTENSIBLE_DOUBLE))
      {
         row.setDoubleVal01(attribs.getDoubleVal1());
         row.setDoubleVal02(attribs.getDoubleVal2());
         row.setDoubleVal03(attribs.getDoubleVal3());
         row.setDoubleVal04(attribs.getDoubleVal4());
         row.setDoubleVal05(attribs.getDoubleVal5());
         row.setDoubleVal06(attribs.getDoubleVal6());
         row.setDoubleVal07(attribs.getDoubleVal7());
         row.setDoubleVal08(attribs.getDoubleVal8());
         row.setDoubleVal09(attribs.getDoubleVal9());
         row.setDoubleVal10(attribs.getDoubleVal10());
      }

      if (attribs.hasChanges(ExtensibleObjectTrackedProp.EXTENSIBLE_DATE))
      {
         row.setDateVal01(attribs.getDateVal1());
         row.setDateVal02(attribs.getDateVal2());
         row.setDateVal03(attribs.getDateVal3());
         row.setDateVal04(attribs.getDateVal4());
         row.setDateVal05(attribs.getDateVal5());
         row.setDateVal06(attribs.getDateVal6());
         row.setDateVal07(attribs.getDateVal7());
         row.setDateVal08(attribs.getDateVal8());
         row.setDateVal09(attribs.getDateVal9());
         row.setDateVal10(attribs.getDateVal10());
      }

      if (attribs.hasChanges(ExtensibleObjectTrackedProp.EXTENSIBLE_STRING))
      {
         row.setStringVal01(attribs.getStringVal1());
         row.setStringVal02(attribs.getStringVal2());
         row.setStringVal03(attribs.getStringVal3());
         row.setStringVal04(attribs.getStringVal4());
         row.setStringVal05(attribs.getStringVal5());
         row.setStringVal06(attribs.getStringVal6());
         row.setStringVal07(attribs.getStringVal7());
         row.setStringVal08(attribs.getStringVal8());
         row.setStringVal09(attribs.getStringVal9());
         row.setStringVal10(attribs.getStringVal10());
      }

      if (attribs.hasChanges(ExtensibleObjectTrackedProp.EXTENSIBLE_GUID))
      {
         row.setGuidVal01(attribs.getGuidVal1());
         row.setGuidVal02(attribs.getGuidVal2());
         row.setGuidVal03(attribs.getGuidVal3());
         row.setGuidVal04(attribs.getGuidVal4());
         row.setGuidVal05(attribs.getGuidVal5());
         row.setGuidVal06(attribs.getGuidVal6());
         row.setGuidVal07(attribs.getGuidVal7());
         row.setGuidVal08(attribs.getGuidVal8());
         row.setGuidVal09(attribs.getGuidVal9());
         row.setGuidVal10(attribs.getGuidVal10());
      }

      // The record id is added only after some column was set, so it never marks an untouched row
      // as modified on its own; a null record id ref writes a null id.
      if (row.modified())
      {
         // keep the record id on the row whenever any column is updated
         //
         ManagedObjectVCMRef movr = attribs.getRecordId();
         row.setRecordId((movr == null) ? null : movr.getObjectId());
      }

      return row.modified();
   }

   protected boolean hasExtensibleAttributes(ObjectTypeRef objectTypeRef)
      throws ApplicationException
   {
      // Returns true when the type defines at least one extensible attribute of any data type, not
      // only BLOB.
      if (objectTypeRef != null)
      {
         ObjectType ot = objectTypeRef.getObjectType();

         AttributeDefinitionData[] attrDefs = ot.getData().getExtensibleAttributeDefinitions();

         if (attrDefs.length != 0)
            return true;
      }

      return false;
   }

   /**
    * For each BLOB definition, this inserts a row with an empty blob and then streams the
    * attribute's value into that row. An attribute that is missing or has a null value gets no row
    * at all.
    */
   private void createExtensibleBlobs(Environ env, ExtensibleObject obj)
      throws ApplicationException, ValidationException, SQLException
   {
      AttributeDefinitionData[] attrDefs = getExtensibleBlobAttrDefs(obj.getObjectTypeRef());
      if (attrDefs == null || attrDefs.length == 0)
         return;

      if (logger.isDebugEnabled())
      {
         logger.debug("inserting " + attrDefs.length + " extensible blobs");
      }

      // construct where clause
      //
      StringBuilder sb = new StringBuilder();
      // This clause addresses the row just inserted by object id and ordinal; slot 0 of the params
      // is fixed for the object and slot 1 is set for each attribute.
      sb.append(" where ");
      sb.append("extObjId");
      sb.append(" = ?");
      sb.append(" and ");
      sb.append("ordinal");
      sb.append(" = ?");
      String whereString = sb.toString();

      Object[] whereParams = new Object[2];
      whereParams[0] = obj.getContentManagementId().getId();

      // obtain the connection
      //
      Connection conn = env.getConnection();

      for (AttributeDefinitionData attrDef : attrDefs)
      {
         AttributeData attr = obj.getAttribute(attrDef.getName());

         // Clean LOB attributes are skipped because updateExtensibleBlobs deletes only dirty ones,
         // so their existing rows stay in place.
         if ((attr instanceof LOBAttributeData) && !((LOBAttributeData) attr).isDirty())
         {
            if (logger.isDebugEnabled())
               logger.debug("createExtensibleBlobs: *not* inserting " + attr.getName());
            continue;
         }

         // insert an empty record first, then fill it with the blob data
         //
         if ((attr != null) && (attr.getValue() != null))
         {
            insertExtensibleBlob(conn, obj.getContentManagementId().getId(), attr);

            // update
            //
            whereParams[1] = attrDef.getExtensibleOrdinal();

            try
            {
               // Only the IOException from streaming is wrapped as an IO_ERROR
               // ApplicationException; SQLException is passed up to the caller unchanged.
               ContentConverter.updateBlobAttribute(conn, "vgnAsBlobData", whereString, whereParams, attr);
            }
            catch (IOException e)
            {
               MsgObject msg = ServerPersistMsg.getMsgObject("106", e.getMessage());
               throw ApplicationException.getOne(ASErrorCode.IO_ERROR, this, msg, e);
            }
         }
      }
   }

   /**
    * The delete must run first: otherwise a re-inserted blob would sit beside the old row with the
    * same object id and ordinal.
    */
   private void updateExtensibleBlobs(Environ env, ExtensibleObject obj)
      throws ApplicationException, ValidationException, SQLException
   {
      // Delete all blobs marked as 'dirty'
      //
      removeExtensibleBlobs(env, obj, true);

      // insert dirty blobs
      //
      createExtensibleBlobs(env, obj);
   }

   private void insertExtensibleBlob(Connection conn, String extObjId, AttributeData attr)
      throws ApplicationException, SQLException
   {
      if (attr.getValue() instanceof LOBAttributeData && !((LOBAttributeData) attr).isDirty())
         return;

      StringBuilder sbInsert = new StringBuilder(" insert into ");
      sbInsert.append("vgnAsBlobData");
      sbInsert.append(" ( ");
      sbInsert.append("id");
      sbInsert.append(", ");
      sbInsert.append("extObjId");
      sbInsert.append(", ");
      sbInsert.append("ordinal");
      sbInsert.append(", ");
      sbInsert.append("blobData");
      sbInsert.append(" ) ");

      sbInsert.append(" values (");
      sbInsert.append("?,");
      sbInsert.append("?,");
      sbInsert.append("?,");
      // The blob column gets the database-specific empty-blob initializer, and the real bytes are
      // written afterwards by updateBlobAttribute.
      sbInsert.append(ContentConverter.getDbms(conn).getBlobInitializer());
      sbInsert.append(")");

      String insertString = sbInsert.toString();

      PreparedStatement stmt = null;
      try
      {
         stmt = conn.prepareStatement(insertString);

         // Each blob row gets its own new id; the ordinal comes from the attribute's own
         // definition.
         stmt.setObject(1, AppObjectId.generateNew().getId());
         stmt.setObject(2, extObjId);
         stmt.setObject(3, Integer.valueOf(attr.getAttributeDefinition().getExtensibleOrdinal()));
         stmt.executeUpdate();
      }
      finally
      {
         // Errors from close are swallowed so they cannot hide the outcome or the exception of
         // executeUpdate.
         try
         {
            if (stmt != null)
               stmt.close();
         }
         catch (SQLException ex)
         {}
      }
   }

   protected void removeObjectData(Environ env, ManagedObject mo)
      throws ApplicationException, AuthorizationException, ValidationException, SQLException
   {
      // Blob rows and the attribute row are deleted before the base class removes its own data.
      removeExtensibleBlobs(env, (ExtensibleObject) mo, false);
      AsExtObjAttribsDao.removeByPrimaryKey(env, mo.getContentManagementId().getObjectId());

      super.removeObjectData(env, mo);
   }

   /**
    * When dirtyBlobsOnly is false, every blob row of the object is deleted. Otherwise the delete
    * is limited to the ordinals of BLOB definitions whose attribute is not a clean LOB; that
    * includes null and non-LOB attributes.
    */
   private void removeExtensibleBlobs(Environ env, ExtensibleObject obj, boolean dirtyBlobsOnly)
      throws ApplicationException, SQLException
   {
      Connection conn = env.getConnection();
      PreparedStatement stmt = null;

      StringBuffer sb = new StringBuffer();

      sb.append(" delete from ");
      sb.append("vgnAsBlobData");
      sb.append(" where ");
      sb.append("extObjId");
      sb.append("=? ");
      String removeString = sb.toString();

      // delete all "dirty" blobs "or" all blobs if dirtyBlobsOnly = false
      //
      if (dirtyBlobsOnly)
      {
         sb = new StringBuffer(removeString);

         sb.append(" and ( ");

         int dirtyCount = 0;

         AttributeDefinitionData[] attrDefs = getExtensibleBlobAttrDefs(obj.getObjectTypeRef());
         // For example, with BLOB ordinals 1, 2 and 3 and only 2 dirty, the result is "delete from
         // vgnAsBlobData where extObjId=? and ( ordinal=2 ) ".
         for (AttributeDefinitionData attrDef : attrDefs)
         {
            AttributeData attr = obj.getAttribute(attrDef.getName());

            if (!(attr instanceof LOBAttributeData) || ((LOBAttributeData) attr).isDirty())
            {
               if (dirtyCount > 0)
                  sb.append(" or ");

               sb.append("ordinal");
               sb.append("=");
               // Ordinals are written into the SQL as numbers; only the object id is bound as a
               // parameter.
               sb.append(attrDef.getExtensibleOrdinal());
               ++dirtyCount;
            }
         }

         sb.append(" ) ");

         // no dirty blobs
         //
         if (dirtyCount == 0)
         {
            // With nothing dirty, no statement is run at all.
            return;
         }

         // When every BLOB definition is dirty, the plain delete-all statement is kept and the
         // ordinal list is dropped.
         if (dirtyCount < attrDefs.length)
            removeString = sb.toString();
      }

      try
      {
         stmt = conn.prepareStatement(removeString);

         stmt.setObject(1, obj.getContentManagementId().getId());
         stmt.executeUpdate();
      }
      finally
      {
         try
         {
            if (stmt != null)
               stmt.close();
         }
         catch (SQLException e)
         {}
      }
   }

   protected static AttributeDefinitionData[] getExtensibleBlobAttrDefs(ObjectTypeRef objectTypeRef)
      throws ApplicationException
   {
      // Never returns null: a null type ref or null definitions give an empty array, so callers
      // can loop without a check.
      final AttributeDefinitionData[] nothing = new AttributeDefinitionData[0];

      if (objectTypeRef == null)
         return nothing;

      ObjectType ot = objectTypeRef.getObjectType();
      AttributeDefinitionData[] attrDefs = ot.getData().getExtensibleAttributeDefinitions();

      if (attrDefs == null)
         return nothing;

      ArrayList<AttributeDefinitionData> list = new ArrayList<AttributeDefinitionData>();
      for (int index = 0; index < attrDefs.length; ++index)
      {
         // Only BLOB-typed definitions are kept, in their original order.
         if (attrDefs[index].getDataType().equals(DataType.BLOB))
         {
            list.add(attrDefs[index]);
         }
      }

      return list.toArray(new AttributeDefinitionData[list.size()]);
   }

}
