package com.garderen.as.server.logic.common;

import com.garderen.as.client.common.AppObjectId;
import com.garderen.as.client.common.AttributeData;
import com.garderen.as.client.common.AttributeDefinitionData;
import com.garderen.as.client.common.DataType;
import com.garderen.as.client.common.LOBAttributeData;
import com.garderen.as.client.common.ObjectTypeData;
import com.garderen.as.client.common.RelationData;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.common.ref.ObjectTypeRef;
import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.AttributedObject;
import com.garderen.as.client.javabean.ContentInstance;
import com.garderen.as.client.javabean.ContentItem;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.ObjectOpener;
import com.garderen.as.client.javabean.StaticFile;
import com.garderen.as.client.javabean.StreamOps;
import com.garderen.as.client.sdo.ManagedObjectMapData;
import com.garderen.as.client.sdo.ManagedObjectMetaData;
import com.garderen.as.config.ConfigUtil;
import com.garderen.as.server.logic.cms.StreamOpsLogic;
import com.garderen.as.server.persist.ContentConverter;
import com.garderen.as.server.pluggable.ServerPluggableMsg;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.XMLColumn;
import com.garderen.cms.client.common.XMLPathName;
import com.garderen.cms.client.common.XMLRowSet;
import com.garderen.cms.client.common.XMLRowValues;
import com.garderen.cms.client.ejb.IRecordHelper;
import com.garderen.cms.client.ejb.IRecordHelperRemote;
import com.garderen.cms.client.javabean.CMS;
import com.garderen.cms.client.javabean.Record;
import com.garderen.cms.client.javabean.RecordOps;
import com.garderen.cms.server.ejb.RecordHelperBean;
import com.garderen.config.client.common.ConfigException;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.IHomeFactory;
import com.garderen.util.MsgObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.math.BigDecimal;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;

import javax.naming.NamingException;

/**
 * Static helpers that fill an XMLRowSet from a managed object's system, extensible and relation
 * data for record import, and that read a record's XML back out.
 */
public class ManagementRegistrarUtil
{
  private static final ContextLogger logger = LoggingManager
        .getContextLogger(ManagementRegistrarUtil.class);

  /**
   * True only when buildFullPath yields exactly "/", which needs a root path of "/" or "" and a
   * logical path that is empty, null with no default, or "/".
   */
  public static boolean isInRoot(ManagedObject mo) throws ApplicationException
  {
    String fullPath = buildFullPath(mo);
    return fullPath.equals("/");
  }

  /**
   * Joins the type's root path and the logical path with exactly one "/" between them. For
   * example, root "/Sites" with logical "/news/" gives "/Sites/news", and root "/Sites/" with
   * logical "news" gives the same. A null logical path falls back to the type's default and then
   * to "", which leaves the root path with a trailing "/". The root path must not be null.
   */
  public static String buildFullPath(ManagedObject mo) throws ApplicationException
  {
    ObjectTypeRef otr = mo.getObjectTypeRef();
    // Without an object type ref, this fixed path is returned and no type data is read.
    if (otr == null)
    {
      return "/System/AppSvcs/ObjectTypes/ObjectType";
    }

    ObjectTypeData otd = mo.getObjectType().getData();
    String delimiter = "/";
    String rootPath = otd.getRootPath();
    String logicalPath = mo.getLogicalPath();

    if (logicalPath == null)
    {
      logicalPath = otd.getDefaultLogicalPath();
    }

    if (logicalPath == null)
    {
      logicalPath = "";
    }

    // trim ending / from logical path
    if (logicalPath.endsWith(delimiter))
    {
      // Only one trailing delimiter is removed, so "a//" becomes "a/".
      int toIndex = logicalPath.length() - delimiter.length();
      logicalPath = logicalPath.substring(0, toIndex);
    }

    StringBuilder fullPath = new StringBuilder(rootPath);

    if (!rootPath.endsWith(delimiter))
    {
      fullPath.append(delimiter);
    }

    // trim starting / from logical path
    if (logicalPath.startsWith(delimiter))
    {
      // Only one leading delimiter is removed, so "//a" would keep one "/" after the root's "/".
      logicalPath = logicalPath.substring(delimiter.length(), logicalPath.length());
    }

    fullPath.append(logicalPath);

    return fullPath.toString();
  }

  /*
   * Import an XML file into VCM and return the Id of the saved record.
   */
  public static ObjectId createXMLFile(
      ManagedObject mo,
      ObjectId recordSourceId,
      Object[] recordKey)
    throws ApplicationException, ValidationException
  {
    ObjectId xmlFileId = null;    
    try
    {
      // A null mo or a missing content management id leaves moid null for toXMLWithData.
      ManagedObjectVCMRef movr = (mo == null ? 
            null : mo.getContentManagementId());
      ObjectId moid = (movr == null ?
            null : movr.getObjectId());

      CMS cms = getCMS();

      IRecordHelper recHelper = null;
      recHelper = getRecordHelper(cms);

      // The row set from the record source is the template that the row-generation calls below
      // fill in.
      com.garderen.cms.client.common.XMLRowSet rowSet = recHelper.getXMLRowSet(recordSourceId);

      // Now populate the rowSet value with data elements out of our OCIs
      // for the type of mo passed in.
      generateXMLRowValues((ContentItem) mo, rowSet);

      // Generate an XML file to return...
      xmlFileId = recHelper.toXMLWithData(recordSourceId, null, recordKey, moid, rowSet);
    }
    catch (com.garderen.cms.client.common.CMSException vce)
    {
      // CMS and config failures are wrapped as ApplicationException. Other exceptions propagate
      // unchanged.
      throw ApplicationException.getOne(ManagementRegistrarUtil.class, vce);
    }
    catch (com.garderen.config.client.common.ConfigException ce)
    {
      throw ApplicationException.getOne(ManagementRegistrarUtil.class, ce);
    }
    return (xmlFileId);
  }

  private static CMS getCMS() throws ConfigException
  {
    return ConfigUtil.getCMS();
  }

  /**
   * Inside the EAR, a new local bean is used. Otherwise the remote helper is looked up through the
   * CMS JNDI context.
   */
  private static IRecordHelper getRecordHelper(CMS cms) throws CMSException
  {
    try
    {
      IRecordHelper recHelper = null;

      // if they are inside VCM, use the local bean instead
      if (ConfigUtil.isInsideVCMEAR())
      {
        recHelper = new RecordHelperBean();
      }
      else
      {
        IHomeFactory factory = cms.getHomeFactory();
        Object o = factory.getJNDIContext().lookup(IRecordHelperRemote.JNDI);
        IRecordHelperRemote recHelperHome = (IRecordHelperRemote) o;
        recHelper = recHelperHome;
      }

      return recHelper;
    }
    catch (NamingException ne)
    {
      // Naming and remote failures are both reported as CMSException, keyed by the JNDI name.
      throw CMSException.getOne(IRecordHelperRemote.JNDI, ne);
    }
    catch (RemoteException re)
    {
      throw CMSException.getOne(IRecordHelperRemote.JNDI, re);
    }
  }

  /*
   * Process all of the attributes, relations, etc. of this ContentItem 
   * and store data values in the XMLRowSet. 
   */
  private static void generateXMLRowValues(
      ContentItem contentItem,
      XMLRowSet rowSet)
        throws CMSException, ApplicationException, ValidationException
  {
    if (logger.isDebugEnabled())
    {
      logger.debug("generateXMLRowValues( ci=" + contentItem + ", rowSet=" + rowSet + " )");
    }
  
    // Handle system Rows for the ContentInstance.
    generateSystemRows(contentItem, rowSet);

    // Only a ContentInstance gets user-data rows. Other content items get system rows alone.
    if (contentItem instanceof ContentInstance)
    {
      // Get the object type and the top relation
      ObjectTypeData objType = contentItem.getObjectType().getData();

      RelationData topRel = objType.getTopRelation();
      XMLPathName extPathName = new XMLPathName("vgnAsExtObjAttribs");
      XMLPathName topRelPath = new XMLPathName(topRel.getTable());
      XMLRowValues primRow = rowSet.getRow(topRelPath);

      ContentInstance contentInstance = (ContentInstance) contentItem;

      AttributedObject attrObj = contentInstance.getUserDataTopRelation();

      // There is no way, yet, to detect if ContentInstance user
      // data exists or not, only if they actually set a value or not.
      if (contentInstance.isAttaching() || (attrObj == null))
      {
        // System rows have already been added, so an attaching instance or one without
        // top-relation data still produces them.
        return;
      }

      // Get the user data attributes. This takes all of the
      // data out of the attribute level (the top-level only).
      AttributeData[] attrs = attrObj.getAttributes();

      // Write out the Primary Relation data.  If we are working with
      // Extensible Attributes, then skip writing out the top-level
      // relation data, since we have already created a new extRow.
      if (!extPathName.equals(topRelPath))
      {
        populateRow(attrs, primRow);
        rowSet.addRow(topRelPath, primRow);
      }
      // Relations are processed even when the primary row was skipped. Child paths are built under
      // the top relation's path.
      processRelations(objType, attrObj.getAllRelations(), topRel, topRelPath, rowSet);
    }
  }

  /*
   * Processes all of the System row data and stores it in the row set.
   */
  private static void generateSystemRows(
      ContentItem contentItem,
      XMLRowSet rowSet)
        throws CMSException, ApplicationException, ValidationException
  {
    ManagedObjectMapData moMap = ObjectOpener.getMap(contentItem);

    XMLPathName moMapPathName = new XMLPathName("vgnAsMoMap");
    XMLRowValues moMapRow = rowSet.getRow(moMapPathName);

    // Each attribute definition is optional. When one is unset, its column is left as the row
    // template has it.
    if (moMap.getAttributeDefinition1() != null)
    {
      moMapRow.setValue("attributeDefinition1", moMap.getAttributeDefinition1().getId());
    }

    if (moMap.getAttributeDefinition2() != null)
    {
      moMapRow.setValue("attributeDefinition2", moMap.getAttributeDefinition2().getId());
    }

    moMapRow.setValue("keyInt1", new BigDecimal(moMap.getKeyInt1()));
    moMapRow.setValue("keyInt2", new BigDecimal(moMap.getKeyInt2()));
    moMapRow.setValue("keyString1", moMap.getKeyString1());
    moMapRow.setValue("keyString2", moMap.getKeyString2());
    moMapRow.setValue("recordId", moMap.getRecordId().getId());
    rowSet.addRow(moMapPathName, moMapRow);

    ManagedObjectMetaData moMeta = moMap.getMetaData();
    XMLPathName moMetaPathName = new XMLPathName("vgnAsMoMetaData");
    XMLRowValues moMetaRow = rowSet.getRow(moMetaPathName);
    moMetaRow.setValue("contentMgmtId", moMeta.getContentManagementId().getId());
    // Every exported metadata row is written as not modified.
    moMetaRow.setValue("isModified", "F");
    moMetaRow.setValue("logicalPath", moMeta.getLogicalPath());
    moMetaRow.setValue("modCount", new BigDecimal(moMeta.getModCount()));
    moMetaRow.setValue("name", moMeta.getName());
    moMetaRow.setValue("objectTypeId", moMeta.getObjectTypeId().getId());
    // The dates are boxed as Long, while counts use BigDecimal.
    moMetaRow.setValue("publishDate", new Long(moMeta.getPublishDate()));
    moMetaRow.setValue("unpublishDate", new Long(moMeta.getUnpublishDate()));
    moMetaRow.setValue("lastPublishDate", new Long(moMeta.getLastPublishDate()));
    moMetaRow.setValue("lastUnpublishDate", new Long(moMeta.getLastUnpublishDate()));

    /*
     * A blank status is stored as null.
     */
    String status = moMeta.getStatus();
    // A whitespace-only status such as "  " becomes null. A null status stays null.
    if (status != null && status.trim().length() == 0)
    {
      status = null;
    }

    moMetaRow.setValue("status", status);
    rowSet.addRow(moMetaPathName, moMetaRow);

    // Handle the extensible attributes. This AttributedObject may be 
    // a ContentItem or one of its children.

    // Cache the object type and path info.
    ObjectTypeData objType = contentItem.getObjectType().getData();
    XMLPathName extPathName = new XMLPathName("vgnAsExtObjAttribs");
    XMLPathName extBlobPathName = new XMLPathName("vgnAsBlobData");
    AttributeDefinitionData[] extAdds = objType.getExtensibleAttributeDefinitions();
    boolean hasBlobs = false;

    // Only build the extensible row when there are extensible attributes.
    if (extAdds.length > 0)
    {
      // Build the extensible row data and the blob data.
      XMLRowValues extRow = rowSet.getRow(extPathName);
      extRow.setValue("recordId", contentItem.getExtensibleAttributesRecordId().getId());
      extRow.setValue("internalKey", contentItem.getExtensibleAttributesInternalKey());

      // Iterate through each extensible attribute and store its value
      // in the matching row.
      for (int i = 0; i < extAdds.length; i++)
      {
        // Next Attribute Definition
        DataType attrDataType = extAdds[i].getDataType();
        String column = extAdds[i].getColumn();

        // Get the data for the ContentItem
        AttributeData attrData = contentItem.getAttribute(extAdds[i].getName());

        // If the data type is a BLOB then create a blob.
        if (attrDataType.equals(DataType.BLOB))
        {
          // Check to see if this Object has a blob or not.
          Object val = (attrData == null ? null : attrData.getValue());

          if (val != null)
          {
            hasBlobs = true;

            XMLRowValues extLobRow = rowSet.getRow(extBlobPathName);
            if ((attrData instanceof LOBAttributeData) && (val instanceof InputStream))
            {
              LOBAttributeData lobAttrData = (LOBAttributeData) attrData;
              StreamOps strOps = lobAttrData.getStreamOps();
              // The stream must be persisted and its key stored before the size and the temp path
              // are read from that key.
              strOps.setKey(StreamOpsLogic.persistStream(strOps));
              long size = StreamOpsLogic.getLocalSizeInBytes(strOps);
              String tempFilePath = StreamOpsLogic.getStreamPath(strOps.getKey());
              extLobRow.setLOBStreamValue(column, new File(tempFilePath), size);
            }
            else
            {
              XMLColumn xmlCol = extLobRow.getColumn(column);
              Object obj = ContentConverter
                    .convertObjectToXMLTableType(attrData.getValue(), xmlCol.getType());
              extLobRow.setValue(column, obj);
            }

            // Each blob row is linked to the object's content management id, gets a newly
            // generated id, and records the definition's ordinal.
            extLobRow.setValue("extObjId", moMeta.getContentManagementId().getId());
            
            //Apply the new GUID to the row
            extLobRow.setValue("id", AppObjectId.generateNew().getId());
            extLobRow.setValue("ordinal", new Integer(extAdds[i].getExtensibleOrdinal()));
          }
        }
        else
        {
          // Not a blob: convert the value to the column's type.
          XMLColumn xmlCol = extRow.getColumn(column);
          // Missing attribute data is passed to the converter as null.
          Object obj = ContentConverter.convertObjectToXMLTableType(
                attrData == null ? null : attrData.getValue(), xmlCol.getType());
          
          // DECIMAL values that convert to BigDecimal are stored as Float. A float keeps about 7
          // significant digits, so 123456789.5 becomes 1.23456792E8.
          if(attrDataType.equals(DataType.DECIMAL) && 
              obj instanceof BigDecimal){
            if(logger.isDebugEnabled()){
              logger.debug( "Extensible attribute " + extAdds[i].getName() +
                  ", class="+obj.getClass().getName() +
                  ", DataType=" + attrDataType + ", value=" + obj );
            }
          	//Convert to float
          	obj = new Float(((BigDecimal)obj).floatValue());
            if(logger.isDebugEnabled()){
              logger.debug(  "Extensible attribute " + extAdds[i].getName() +
                  " converted to " + obj );
            }
          	
          }
          extRow.setValue(column, obj);
        }
      }

      // At most one extensible row is added per content item.
      rowSet.addRow(extPathName, extRow);
    }
    // A null row is added for the blob path whenever no blob row was written, including when the
    // type has no extensible attributes.
    if(!hasBlobs){
      rowSet.addRow(extBlobPathName, null);
    }
    // Static files get an extra row whose modCount matches the metadata row.
    if (contentItem instanceof StaticFile)
    {
      // We have a static file, we need to write out the associated codes.
      StaticFile sf = (StaticFile) contentItem;

      XMLPathName staticFileRefName = new XMLPathName("vgnAsStaticFileRef");
      XMLRowValues staticFileRefRow = rowSet.getRow(staticFileRefName);

      staticFileRefRow.setValue("id", sf.getContentManagementId().getId());
      staticFileRefRow.setValue("placementPath", sf.getPlacementPath());
      staticFileRefRow.setValue("deploymentType", sf.getDeploymentType());
      staticFileRefRow.setValue("modCount", new BigDecimal(moMeta.getModCount()));

      rowSet.addRow(staticFileRefName, staticFileRefRow);
    }
  }

  /*
   * Takes in a list of Attributes and populates the specific row values provided.
   */
  private static void populateRow(
      AttributeData[] attrs,
      XMLRowValues row)
        throws CMSException, ApplicationException, ValidationException
  {
    // Given row data, need to go through each attribute and pull 
    // out the value out of the attribute data and stick it in the
    // corresponding row value.  Note: that no checking is done
    // here to make sure that the row value has a corresponding attribute
    // definition.  Additionally, this only does one-level, not
    // any relation level processing along the way.

    for (int i = 0; i < attrs.length; i++)
    {
      // Take the current attribute and data type 
      AttributeDefinitionData add = attrs[i].getAttributeDefinition();

      // If the attribute is extensible then do nothing.
      if (!add.isExtensible())
      {
        // The attribute isn't extensible so pull the value of the attribute.
        String columnName = add.getColumn();
        // The column is looked up for every non-extensible attribute. Its type drives the
        // conversion of non-stream values.
        XMLColumn xmlCol = row.getColumn(columnName);
        Object val = attrs[i].getValue();
        DataType dt = add.getDataType();
        // LOB stream values are written as temp-file references. The size is counted in bytes for
        // BLOB and in characters for CLOB.
        if (dt.equals(DataType.BLOB) || dt.equals(DataType.CLOB))
        {
          if ((attrs[i] instanceof LOBAttributeData) && (val instanceof InputStream))
          {
            LOBAttributeData lobAttrData = (LOBAttributeData) attrs[i];
            StreamOps strOps = lobAttrData.getStreamOps();
            strOps.setKey(StreamOpsLogic.persistStream(strOps));
            long size = 0;
            if (dt.equals(DataType.BLOB))
            {
              size = StreamOpsLogic.getLocalSizeInBytes(strOps);
            }
            else
            {
              size = StreamOpsLogic.getLocalSizeInChars(strOps);
            }
            String tempFilePath = StreamOpsLogic.getStreamPath(lobAttrData.getStreamOps().getKey());
            row.setLOBStreamValue(columnName, new File(tempFilePath), size);
          }
          else
          {
            // Non-stream LOB values are converted like ordinary columns.
            Object obj = ContentConverter.convertObjectToXMLTableType(val, xmlCol.getType());
            row.setValue(columnName, obj);
          }
        }
        else
        {
          // Since the data type isn't a LOB value, convert the
          // attribute value to the column's type
          Object obj = ContentConverter.convertObjectToXMLTableType(val, xmlCol.getType());
          row.setValue(columnName, obj);
        }
      }
    }
  }

  /*
   * Recursive method to gather relation and relation data. 
   */
  private static void processRelations(
      ObjectTypeData objType,
      Hashtable allRels,
      RelationData parentRelation,
      XMLPathName parentPathName,
      XMLRowSet rowSet)
        throws ApplicationException, CMSException, ValidationException
  {
    RelationData curRel;
    // If there are no relations for this Object type then return (bail out)
    if ((allRels == null) || (allRels.size() == 0))
    {
      return;
    }

    // Iterate through each relation.
    Iterator it = allRels.keySet().iterator();
    // Hashtable key order is unspecified, so sibling relations are emitted in no fixed order. Rows
    // within one relation keep their array order.
    while (it.hasNext())
    {
      // Cache the information for the relation.
      String relationName = (String) it.next();
      curRel = objType.getRelation(relationName);
      // A child path is needed even for a null array, so a relation with no join key fails here
      // regardless of its data.
      XMLPathName curPathName = getXMLPathName(parentPathName, parentRelation, curRel);

      // Grab out the values for the individual row.
      AttributedObject[] value = (AttributedObject[]) allRels.get(relationName);

      if (value == null)
      {
        // A null array adds a null row for the path. An empty array adds nothing.
        rowSet.addRow(curPathName, null);
      }
      else
      {
        // Iterate through each AttributedObject of the array.
        for (int i = 0; i < value.length; i++)
        {
          // Go through each attribute of the array and stuff it in the row structure
          AttributeData[] attrs = value[i].getAttributes();
          // Each row is filled and added before its own child relations are walked. The recursion
          // depth matches the relation nesting.
          XMLRowValues row = rowSet.getRow(curPathName);
          populateRow(attrs, row);
          rowSet.addRow(curPathName, row);

          // Now go search the child relations and so-on.
          processRelations(objType, value[i].getAllRelations(), curRel, curPathName, rowSet);
        }
      }
    }
  }

  /*
   * Gets the XMLPathName from the parent given the specific relation information
   */
  private static XMLPathName getXMLPathName(
      XMLPathName parentPathName,
      RelationData parentRelation,
      RelationData curRel)
    throws ApplicationException
  {
    // Join keys pair a parent column with a child column. They come from non-extensible child
    // definitions that name a definition on the parent relation. For example, child column
    // "PARENT_ID" referencing parent definition "id" with column "ID" gives left ["ID"] and right
    // ["PARENT_ID"].
    int keyCount = 0;
    //Find keys
    ArrayList leftKeys = new ArrayList();
    ArrayList rightKeys = new ArrayList();

    AttributeDefinitionData[] adds = curRel.getAttributeDefinition();
    for (int i = 0; i < adds.length; i++)
    {
      //Check peers
      if (!adds[i].isExtensible())
      {
        String refAddName = adds[i].getReferencedAttributeDefinitionName();
        if (refAddName != null)
        {
          //Found matching Add
          AttributeDefinitionData parAdd = parentRelation.getAttributeDefinition(refAddName);
          if (parAdd != null)
          {
            leftKeys.add(parAdd.getColumn());
            rightKeys.add(adds[i].getColumn());
            keyCount++;
          }
        }
      }
    }

    // A relation with no usable key pair cannot be placed under its parent, so it is rejected as
    // an invalid parameter naming both relations.
    if (keyCount == 0)
    {
		MsgObject msgObject = ServerPluggableMsg.getMsgObject(
		              "44", curRel.getName(), parentRelation.getName());
		  
        throw ApplicationException.getOne(ASErrorCode.INVALID_PARAMETER,
        	      ManagementRegistrarUtil.class, msgObject);
    }

    // Get the xmlpath name now
    String[] lk = (String[]) leftKeys.toArray(new String[keyCount]);
    String[] rk = (String[]) rightKeys.toArray(new String[keyCount]);
    // Built from the parent path, so the child's path nests under it.
    XMLPathName curPathName = new XMLPathName(parentPathName);
    curPathName.appendToPath(curRel.getTable(), lk, rk);

    return curPathName;
  }

  /**
   * Moves "<tempFileId>.tmp" from the fixed source directory into workDir, named by the record id.
   * A missing source is only logged at debug level.
   */
  public static void saveTempFile(
      String workDir,
      ObjectId tempFileId,
      ObjectId recId)
  {
    File srcFile = new File(
        "D:/odyssey-itree/main/autoconfig/working/VCMFileSourceDir",
        tempFileId.toString() + ".tmp");
    File destFile = new File(workDir, recId.toString());

    if (!srcFile.exists())
    {
      logger.debug("Could not find temp file: " + srcFile);
    }
    else
    {
      if (!srcFile.renameTo(destFile))
      {
        throw new IllegalStateException("Could not move temp file " + srcFile + " to " + destFile);
      }
    }
  }

  public static void saveRecordXMLAsFile(
      String rootDir,
      ObjectId recOrigId,
      CMS cms,
      Record recOrig)
  {
    // No separator is inserted, so rootDir must end with one.
    String origPath = rootDir + recOrigId;
    File origFile = new File(origPath);

    FileOutputStream fos = null;
    OutputStreamWriter osw = null;
    RecordOps recOps = null;
    boolean started = false;

    try
    {
      // The characters are written as UTF-8.
      fos = new FileOutputStream(origFile);
      // Use the OutputStreamWriter class since CMS provides a
      // char array from last downloaded
      osw = new OutputStreamWriter(fos, "UTF-8");

      // Do download of XML content in parts
      recOps = cms.getRecordOps();
      long size = recOps.startRecordDownload(recOrig.getId());
      started = true;
      long numChars = 0;
      char[] buf;
      // Reading stops once the characters received reach the size announced by
      // startRecordDownload.
      while (numChars < size)
      {
        buf = recOps.continueRecordDownload();
        osw.write(buf);
        numChars += buf.length;
      }
    }
    catch (Exception ex)
    {
      // Failures are logged at debug level and rethrown, so the caller knows the file is not
      // complete.
      logger.debug("Exception during download: " + ex);
      throw new IllegalStateException("Could not save record XML to " + origFile, ex);
    }
    finally
    {
      if (started)
      {
        try
        {
          recOps.finishRecordDownload();
        }
        catch (Exception ex)
        {
          logger.debug("Exception during download: " + ex);
        }
      }
      try
      {
        // The writer is closed first so its buffered output reaches the stream. The stream is
        // closed on its own for the case where the writer was never created. Close failures are
        // ignored.
        if (osw != null)
        {
          osw.close();
        }
      }
      catch (IOException ex)
      {
      }
      try
      {
        if (fos != null)
        {
          fos.close();
        }
      }
      catch (IOException ex)
      {
      }
    }
    
  }

  /**
   * Returns the record's XML. On any failure it returns what was read so far, which may be an
   * empty string.
   */
  public static String getRecordXML(ManagedObject mo)
  {
    StringBuilder xml = new StringBuilder();
    RecordOps recOps = null;
    boolean started = false;
    try
    {
      CMS cms = getCMS();

      ObjectId oid = mo.getContentManagementId().getObjectId();
      Record rec = (Record) cms.findObjectById(oid);

      recOps = cms.getRecordOps();
      long size = recOps.startRecordDownload(rec.getId());
      started = true;

      long numChars = 0;
      char[] buf;
      while (numChars < size)
      {
        buf = recOps.continueRecordDownload();
        xml.append(buf);
        numChars += buf.length;
      }
    }
    catch (Exception e)
    {
      logger.debug("getXML exception", e);
    }
    finally
    {
      if (started)
      {
        try
        {
          recOps.finishRecordDownload();
        }
        catch (Exception e)
        {
          logger.debug("getXML exception", e);
        }
      }
    }
    return xml.toString();
  }
}
