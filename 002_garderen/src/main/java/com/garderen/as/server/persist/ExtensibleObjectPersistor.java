/*
 * Persists managed objects whose type declares extensible attributes, on top of the inherited
 * ManagedObjectPersistor behavior. Extensible values are held in one
 * ExtensibleObjectAttributesData record per object, keyed by the object's record id and written
 * through the DAO persistor. Blob-typed values are also stored as rows in a separate blob table,
 * keyed by object id and attribute ordinal, and read and written with plain JDBC on connections
 * from ConfigUtil. Reads run findByIdsHelper, then findByRecordIds, then loadExtensibleBlobs,
 * which calls queryExtensibleBlobs and populateExtensibleBlobs. Writes run through commit or
 * vcmRecordIdUpdate into updateExtensibleBlobs, which deletes changed blob rows before inserting
 * and filling new ones.
 */
package com.garderen.as.server.persist;

import com.garderen.as.client.common.AppObjectId;
import com.garderen.as.client.common.ApplicationObjectData;
import com.garderen.as.client.common.AttributeData;
import com.garderen.as.client.common.AttributeDefinitionData;
import com.garderen.as.client.common.DataType;
import com.garderen.as.client.common.LOBAttributeData;
import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.common.ref.ManagedObjectRef;
import com.garderen.as.client.common.ref.ObjectTypeRef;
import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ContentInstanceStreamOps;
import com.garderen.as.client.javabean.ExtensibleObject;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.ObjectOpener;
import com.garderen.as.client.javabean.ObjectType;
import com.garderen.as.client.sdo.ExtensibleObjectAttributesData;
import com.garderen.as.client.sdo.ManagedObjectMapData;
import com.garderen.as.common.exception.PersistorConnectException;
import com.garderen.as.common.exception.PersistorFinderException;
import com.garderen.as.config.ConfigUtil;
import com.garderen.as.server.persist.dao.IDAOPersistor;
import com.garderen.config.client.common.ConfigException;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.TreeMap;

/**
 * Overrides call the superclass first in findByIdsHelper, vcmRecordIdUpdate and remove; commit
 * instead writes the extension data before calling super.commit.
 */
public class ExtensibleObjectPersistor extends ManagedObjectPersistor
{
  /**
   * Class-wide logger; most debug messages are guarded by isDebugEnabled so their strings are only
   * built when debug logging is on.
   */
  private static final ContextLogger logger =
    LoggingManager.getContextLogger(ExtensibleObjectPersistor.class.getName());

  /**
   * Public constant equal to the simple name of the attributes data class.
   */
  public static final String EXTENSIBLE_OBJECT_XML_ELEMENT =
    "ExtensibleObjectAttributesData";

  /**
   * Adds nothing to the superclass lookup; its result is returned as is.
   */
  public ManagedObject[] findByIds(
    ManagedObjectRef[] refs,
    RequestParameters parms
  ) throws ApplicationException {

    ManagedObject[] obj = super.findByIds(refs,parms);
    return obj;
  }

  /**
   *
   * @param otr ObjectTypeRef
   * @return whether the ObjectType is extensible
   */
  protected boolean hasExtensibleAttributes(ObjectTypeRef otr)
    throws ApplicationException {
    // A null type reference counts as not extensible; otherwise the result is true when the type
    // declares at least one extensible attribute definition of any data type.
    if (otr != null) {
      ObjectType ot = otr.getObjectType();
      AttributeDefinitionData[] ado =
        ot.getData().getExtensibleAttributeDefinitions();
      return (ado.length != 0);
    }
    return false;
  }

  /**
   *
   * @param otr ObjectTypeRef
   * @return whether the ObjectType has extensible blob attributes
   */
  protected boolean hasExtensibleBlobAttributes(ObjectTypeRef otr)
    throws ApplicationException {

    // Unlike hasExtensibleAttributes, this also treats a null definitions array as false.
    if (otr == null) {
      return false;
    }
    ObjectType ot = otr.getObjectType();

    AttributeDefinitionData[] ado =
      ot.getData().getExtensibleAttributeDefinitions();

    if (ado==null) {
      return false;
    }

    // Stops at the first BLOB definition; a type with extensible attributes but none of type BLOB
    // returns false, so no blob table work is done for it.
    for (int i=0; i < ado.length; i++) {
      if (ado[i].getDataType().equals(DataType.BLOB)) {
        return true;
      }
    }
    return false;
  }
  /**
   *
   * @param otr ObjectTypeRef
   * @return array of AttributeDefintions
   */
  protected static AttributeDefinitionData[] getExtensibleBlobAttrDefs(ObjectTypeRef otr)
    throws ApplicationException {

    // Empty result shared by the null reference and null definitions cases, so callers can loop
    // over the return value without a null check.
    AttributeDefinitionData[] nothing = new AttributeDefinitionData[0];

    if (otr == null) {
      return nothing;
    }

    ObjectType ot = otr.getObjectType();
    AttributeDefinitionData[] ado =
      ot.getData().getExtensibleAttributeDefinitions();

    if (ado == null) {
      return nothing;
    }

    // Keeps the BLOB definitions in declared order in an untyped list that is cast to the array
    // type on return.
    ArrayList attrDefs = new ArrayList();
    for (int i = 0; i < ado.length; i++) {
      if (ado[i].getDataType().equals(DataType.BLOB)) {
        attrDefs.add(ado[i]);
      }
    }
    return (AttributeDefinitionData[]) attrDefs.toArray(new
                                                        AttributeDefinitionData[attrDefs.size()]);
  }


  /**
   * Runs the superclass record-id update first, then creates a new attributes record carrying a
   * freshly generated internal key and the record id from the object's map data.
   */
  protected void vcmRecordIdUpdate(ManagedObject iobj) throws ApplicationException {

    super.vcmRecordIdUpdate(iobj);

    ExtensibleObject extensibleObj = (ExtensibleObject) iobj;
    ManagedObjectMapData mapData = ObjectOpener.getMap(iobj);
    ExtensibleObjectAttributesData eoaData = extensibleObj.
      getExtensibleAttributes();

    try {
      AppObjectId appIdInternalKey = AppObjectId.generateNew();
      String internalKey = appIdInternalKey.getId();

      eoaData.setRecordId(mapData.getRecordId());
      eoaData.setInternalKey(internalKey);
      // Any failure here, including one from key generation, is rethrown as an UNKNOWN
      // ApplicationException with message "5".
      getDAOPersistor().create(eoaData, null);
    }
    catch (Exception ex) {
      MsgObject mo = ServerPersistMsg.getMsgObject("5"); //createErr
      throw ApplicationException.getOne(
        ASErrorCode.UNKNOWN,
        this,
        mo,
        ex);
    }
   // Blob rows are only written for types with at least one BLOB definition; failures there use
   // the same code and message.
   if(hasExtensibleBlobAttributes(extensibleObj.getObjectTypeRef())){
     try {
       updateExtensibleBlobs(extensibleObj);
     }
     catch (Exception e) {
       throw ApplicationException.getOne(
         ASErrorCode.UNKNOWN,
         this,
         ServerPersistMsg.getMsgObject("5"),
         e);
     }
   }
  }


  /**
   * Builds one query with numbered $n placeholders, one per id, joined by OR. For two ids the tail
   * is "WHERE eoad.recordId.id=$1 OR eoad.recordId.id=$2", with recordIds bound in order. The only
   * caller in this class passes at least one id.
   */
  protected ApplicationObjectData[] findByRecordIds(String[] recordIds)
      throws PersistorConnectException, PersistorFinderException,
      ApplicationException {

    ApplicationObjectData[] results = null;

    // When detailed call stacks are enabled, an exception that is never thrown captures the
    // current stack so the debug log shows the caller of this finder.
    if(needDetailCallStack && logger.isDebugEnabled()) {
        Exception e = new Exception("Entering findByRecordIds(String[])"); // Create an exception on the stack...
        StringWriter sw = new StringWriter();
        e.printStackTrace( new PrintWriter(sw) ); //...and dump it to a string
        logger.debug(sw.toString());
    }

    // pre-allocate using 32 chars per input
    StringBuffer query = new StringBuffer(128+recordIds.length<<5);
    query.append("SELECT eoad FROM com.garderen.as.client.sdo.ExtensibleObjectAttributesData eoad WHERE");

    for (int i = 0; i < recordIds.length; ++i) {
      if (i != 0) {
        query.append(" OR");
      }
      query.append(" eoad.recordId.id=$").append(i + 1);
    }

    // Results come back as ApplicationObjectData; the caller casts each one to
    // ExtensibleObjectAttributesData.
    results = getDAOPersistor().findByQuery(ExtensibleObjectAttributesData.class,
                                query.toString(), recordIds,
                                null, null);

    return results;
  }

  /**
   * The loops below read objects[i] for every i below refs.length, so they rely on the superclass
   * returning one object per reference, in the same order.
   */
  protected ManagedObject[] findByIdsHelper(
    ManagedObjectRef[] refs,
    RequestParameters parms
  ) throws ApplicationException {
    ManagedObject[] objects = super.findByIdsHelper(refs, parms);

    // With no references there is nothing to enrich, and the superclass result is returned
    // directly.
    if (refs.length > 0) {
      // Early exit if none of the types are extensible.
      boolean atLeastOne = false;

      // Types already known to be non-extensible are not checked again.
      HashSet map = new HashSet();
      // The scan stops at the first extensible type. One such type is enough to trigger the batch
      // lookup for every reference, including references to non-extensible types.
      for (int i = 0; i < refs.length; ++i) {
        ObjectTypeRef otr = refs[i].getObjectTypeRef();
        // The set holds ids of types already found non-extensible, so repeated types are checked
        // only once.
        if (otr != null && !map.contains(otr.getId())) {

          if (hasExtensibleAttributes(otr)) {
            atLeastOne = true;
            break;
          }
          map.add(otr.getId());
        }
      }

      if (atLeastOne) {
        // Build the keys and map

        String[] recordIds =
          new String[refs.length];

        // Maps each content management id to its object, so attribute records that come back in
        // any order can be joined to their owners by record id.
        TreeMap map2 = new TreeMap();
        for (int i = 0; i < refs.length; ++i) {
          String id = objects[i].getContentManagementId().getId();
          recordIds[i] = id;
          map2.put(id, objects[i]);
        }

        // Get all data for all ManagedObjects
        ApplicationObjectData[] results = null;
        try {
          // A single query covers all record ids instead of one query per object.
          results = findByRecordIds(recordIds);
        }
        catch (PersistorFinderException e) {
          MsgObject mo = ServerPersistMsg.getMsgObject("58"); //persistorFinderErr
          throw ApplicationException.getOne(
            ASErrorCode.FINDER_ERROR, this,
            mo, e);
        }
        catch (PersistorConnectException e) {
          MsgObject mo = ServerPersistMsg.getMsgObject("59"); //persistorConnectErr
          throw ApplicationException.getOne(
            ASErrorCode.FINDER_ERROR, this,
            mo, e);
        }

        // Fill the matching Id-pairs
        for (int i = 0; i < results.length; ++i) {
          // Objects without an attributes record keep what the superclass gave them; each returned
          // record must map to an ExtensibleObject.
          ExtensibleObjectAttributesData eaod =
            (ExtensibleObjectAttributesData) results[i];
          ExtensibleObject eo =
            (ExtensibleObject) map2.get(eaod.getRecordId().getId());
          eo.setExtensibleAttributes(eaod);
        }

        // Get all LOBS for all ExtensibleObjects
        loadExtensibleBlobs(objects, parms);


        // We've updated the ExtensibleAttributes and loaded all blobs.
        // Clear the changes on all objects.
        for(int i=0;i<objects.length;++i) {
          // Changes are cleared only after both the attribute records and the blobs are attached,
          // so freshly loaded values are not treated as pending edits; null entries are skipped.
          if(objects[i] != null) {
            objects[i].clearChanges();
          }
        }
      }
    }

    return objects;
  }


  /**
   * Build parameterized WHERE clause for querying for Blobs for a List of IOBs given their ExtensibleObjId
   * @param size number of IOBs
   * @return String
   */
  private String buildBlobsWhereClause(int size) {

    // Zero objects gives no clause; loadExtensibleBlobs returns before calling this when it has no
    // objects.
    if (size==0) {
      return null;
    }

    String column = "extObjId";
    StringBuffer sb = new StringBuffer(" where ");

    // Adds one "( extObjId = ? )" group per object, joined by "or". For size 2 the result is "
    // where ( extObjId = ? ) or ( extObjId = ? ) ".
    for (int i = 0; i < size; i++) {
      if (i != 0) {
        sb.append("or ");
      }
      sb.append("( ");
      sb.append(column);
      sb.append(" = ? ) ");
    }
    return sb.toString();
  }

/**
 * Query and populate extensible Blob attribtues
 * @param managedObjects ManagedObject[]
 * @param parms RequestParameters
 * @throws ApplicationException
 */
  private void loadExtensibleBlobs(ManagedObject[] managedObjects,
                                   RequestParameters parms) throws
      ApplicationException {

    // Null or empty input, or input with no object of a blob-bearing type, returns without
    // touching the database.
    if (managedObjects == null || managedObjects.length == 0) {
      return;
    }

    // Null parameters are replaced by a default instance so that getStreamLobs can be read below.
    if (parms == null) {
      parms = new RequestParameters();
    }

    if(logger.isDebugEnabled()) {
      logger.debug("loadExtensibleBlobs: checking " + managedObjects.length +
                   " ManagedObjects for extensible Blobs");
    }

    // check the ManagedObjects
    ArrayList extensibleBlobMOList = new ArrayList();
    // Each object's type is checked separately. Every object that passes must be an
    // ExtensibleObject, or the copy into an ExtensibleObject array throws ArrayStoreException.
    for (int i = 0; i < managedObjects.length; i++) {
      // add ManagedObject if it has Blob data types
      if (hasExtensibleBlobAttributes(managedObjects[i].getObjectTypeRef())) {
        extensibleBlobMOList.add(managedObjects[i]);
      }
    }

    // none found ...
    if (extensibleBlobMOList.isEmpty()) {
      return;
    }

    if(logger.isDebugEnabled()) {
      logger.debug("loadExtensibleBlobs: found " + extensibleBlobMOList.size() +
        " ManagedObjects with extensible Blobs");
    }

    ExtensibleObject[] extensibleObjects = (ExtensibleObject[])extensibleBlobMOList.toArray(new ExtensibleObject [extensibleBlobMOList.size()]);

    //gather attributes and their definitions
    String whereClause = buildBlobsWhereClause(extensibleObjects.length);
    // Parameters are the content management ids, in the same order as the placeholders built by
    // buildBlobsWhereClause.
    String[] whereParams = new String[extensibleObjects.length];
    for (int i = 0; i < extensibleObjects.length; i++) {
      whereParams[i] = extensibleObjects[i].getContentManagementId().getId();
    }

    // The stream flag decides both what the query stores for each row and how
    // populateExtensibleBlobs sets the attribute.
    HashMap results = queryExtensibleBlobs(whereClause, whereParams, parms.getStreamLobs());

    // match and update all blob-based attributes
    populateExtensibleBlobs(extensibleObjects, results,parms.getStreamLobs());
  }

  /**
   * Query for Blobs bases on WHERE clause
   * @param whereClause String
   * @param whereParams Object[]
   * @param streamLobs boolean
   * @return HashMap
   * @throws ApplicationException
   */
  private HashMap queryExtensibleBlobs(String whereClause,
                                       Object[] whereParams,
                                       boolean streamLobs) throws
      ApplicationException {
    // build SQL 'select' statement for the ExtensibleObjects
    int selectIndex = 1;
    // Column positions are counted as the columns are appended, so extObjId, ordinal and blobData
    // are read back as 1, 2 and 3.
    StringBuffer sb = new StringBuffer(" select ");
    sb.append("extObjId");
    int recordIdIndex = selectIndex++;
    sb.append(", ");
    sb.append("ordinal");
    int ordinalIndex = selectIndex++;
    sb.append(", ");
    sb.append("blobData");
    int blobIndex = selectIndex++;
    sb.append(" from ");
    sb.append("vgnAsBlobData");
    sb.append(" ");
    // whereClause must hold exactly as many placeholders as whereParams has entries.
    sb.append(whereClause);
    String sqlString = sb.toString();

    Connection conn = null;
    PreparedStatement stmt = null;
    ResultSet rs = null;

    // extract blobs and map to original IOB id+ordinal
    if(logger.isDebugEnabled()) {
      logger.debug("Retrieving blobs for " + whereParams.length + " extensible objects");
    }

    try {
      // Each call opens its own connection, which is closed in the finally block along with the
      // result set and statement.
      conn = ConfigUtil.getASConnection();
      stmt = conn.prepareStatement(sqlString);

      for (int i=0; i < whereParams.length; i++) {
        // JDBC parameter indexes are 1-based.
        stmt.setObject(i + 1, whereParams[i]);
      }
      rs = stmt.executeQuery();

      int resultCount = 0;
      HashMap results = new HashMap();
      //for each blob returned....
      while (rs.next()) {
        String recordId = rs.getString(recordIdIndex);
        // The map key is the object id with the ordinal appended as text: id "A1" with ordinal 3
        // gives "A13". populateExtensibleBlobs builds keys the same way for lookup.
        int ordinal = rs.getInt(ordinalIndex);

        // will match against this IOB ID and ordinal later...
        String key = recordId + ordinal;

        Object value;
        // In stream mode the blob bytes are not read. A ContentInstanceStreamOps holding the
        // table, the column and both key values is stored instead, so the content can be fetched
        // by key later.
        if (streamLobs == true) {
          ContentInstanceStreamOps ciSOps = new ContentInstanceStreamOps();
          ciSOps.setDataType(DataType.BLOB);
          ciSOps.setColumn("blobData");
          ciSOps.setTable("vgnAsBlobData");
          ciSOps.addKey("extObjId", recordId);
          ciSOps.addKey("ordinal", new Integer(ordinal));

          value = ciSOps;

        }
        else {
          // get the blob value....
          InputStream is = rs.getBinaryStream(blobIndex);
          // Otherwise the whole blob is copied into memory chunk by chunk and stored as a byte
          // array.
          ByteArrayOutputStream os = new ByteArrayOutputStream();

          try {
            byte[] chunk = new byte[0x1064];
            int readsize;
            // read returns -1 at end of stream; each partial read writes only the readsize bytes
            // it actually received.
            while( (-1 != (readsize = is.read(chunk))) ) {
              os.write(chunk, 0, readsize);
            }

            value = os.toByteArray();
          }
          finally {
            // Close failures on either stream are swallowed so they cannot replace the result or
            // the original exception.
            if (is != null) {
              try {
                is.close();
              }
              catch ( Exception e) {
              }
            }
            if (os != null) {
              try {
                os.close();
              }
              catch ( Exception e) {}
            }
          }
        }

        // A later row with the same key replaces the earlier value in the map.
        ++resultCount;

        // Save the blob in the HashMap
        results.put(key, value);
      }
      if(logger.isDebugEnabled()) {
        logger.debug("Retrieved " + resultCount + " blobs");
      }
      return results;
    }
    catch (IOException ioe) {
      // IO and SQL failures share message "48" but differ in error code: IO_ERROR versus
      // FINDER_ERROR.
      MsgObject mo = ServerPersistMsg.getMsgObject("48"); //loadBlobErr
      throw ApplicationException.getOne(ASErrorCode.IO_ERROR,
                                        this, mo, ioe);
    }
    catch (SQLException sqle) {
      MsgObject mo = ServerPersistMsg.getMsgObject("48"); //loadBlobErr
      throw ApplicationException.getOne(ASErrorCode.FINDER_ERROR,
                                        this, mo, sqle);
    } catch (ConfigException configExe) {
      throw ApplicationException.getOne(ASErrorCode.CONFIG_ERROR,
                                        this, configExe);
    }
    finally {
      // Closes the result set, then the statement, then the connection; a failed close is logged
      // at debug and does not stop the rest.
      if (rs != null) {
        try {
          rs.close();
        }
        catch (SQLException ex) {
          logger.debug(ex);
        }
      }
      if (stmt != null) {
        try {
          stmt.close();
        }
        catch (SQLException ex) {
          logger.debug(ex);
        }
      }
      if (conn != null) {
        try {
          conn.close();
        }
        catch (SQLException ex) {
          logger.debug(ex);
        }
      }
    }
  }

  /**
   * For every BLOB definition of every object, looks up the value by id plus ordinal. A missing
   * value clears the attribute, so a blob absent from the table is not left on the object.
   */
  private void populateExtensibleBlobs(ExtensibleObject[] extensibleObjects,
                                       HashMap results, boolean streamLobs) throws
      ApplicationException {

    // walk through ExtensibleObjects...
    int matches = 0;
    for (int i = 0; i < extensibleObjects.length; i++) {
      ManagedObject mo = extensibleObjects[i];

      // for each blob type attribute...
      AttributeDefinitionData[] blobAttrDefs =
          getExtensibleBlobAttrDefs(mo.getObjectTypeRef());

      for (int j = 0; j < blobAttrDefs.length; j++) {
        AttributeDefinitionData attrDef = blobAttrDefs[j];

        // match IOB ID and ordinal
        String key = mo.getContentManagementId().toString() +
            attrDef.getExtensibleOrdinal();

        // set attr value if there's a match
        Object value = results.get(key);
        // Keys that did not come back from the query give null here.
        if (value == null) {
          if (logger.isDebugEnabled()) {
            logger.debug("No match for key: " + key);
          }
          //clear the value
          mo.setAttributeValue(attrDef, null);
        }
        else {
          ++matches;
          if (logger.isDebugEnabled()) {
            logger.debug("Matched key: " + key);
          }

          // In stream mode the deferred handle is given the object's type reference and wrapped in
          // a LOBAttributeData, which replaces the whole attribute rather than only its value.
          if (streamLobs == true) {
            ContentInstanceStreamOps ciSOps =
                (ContentInstanceStreamOps) value;
            ciSOps.setObjectTypeRef(mo.getObjectTypeRef());
            mo.setAttribute(new LOBAttributeData(attrDef, value,mo.getObjectTypeRef()));

          }
          else {
            // Otherwise the byte array read by queryExtensibleBlobs becomes the attribute value
            // directly.
            mo.setAttributeValue(attrDef, value);
          }
        }
      }
    }
    if (logger.isDebugEnabled()) {
      logger.debug("Total matches: " + matches);
    }
  }

  /**
   * Saves or updates extended data for an ManagedObject
   * @param obj ManagedObject that represents an extensible object
   * @return ManagedObject -- committed changes
   */
  public ManagedObject commit(ManagedObject obj) throws
      ApplicationException, AuthorizationException, ValidationException
  {
    // Extension data is written only for existing objects of extensible types; new objects and
    // non-extensible types go straight to super.commit.
    try {
      if (hasExtensibleAttributes(obj.getObjectTypeRef())) {
        ExtensibleObject extensibleObject = (ExtensibleObject) obj;
        ExtensibleObjectAttributesData eoaData = extensibleObject.
            getExtensibleAttributes();
        if (obj.isNew() == false) {

          ManagedObjectMapData mapData = ObjectOpener.getMap(obj);
          String recordId = mapData.getRecordId().getId();
          AppObjectId appId = new AppObjectId(recordId);

          IDAOPersistor persistor = getDAOPersistor();
          String whereClause = "recordId.id=$1";
          Object[] params = {recordId};
          // Counts the attributes records for this record id to choose between update and create.
          int returns = persistor.
              findObjectCount(ExtensibleObjectAttributesData.class,  "", whereClause, params, null);
          // An existing record is updated in place under the record id.
          if (returns != 0) {
            persistor.update(ExtensibleObjectAttributesData.class, appId, eoaData, null);
          }
          else {
            // With no record yet, one is created the same way as in vcmRecordIdUpdate, with a
            // fresh internal key.
            AppObjectId appIdInternalKey = AppObjectId.generateNew();
            String internalKey = appIdInternalKey.getId();
            eoaData.setRecordId(mapData.getRecordId());
            eoaData.setInternalKey(internalKey);
            persistor.create(eoaData, null);

          }
          // update any extensible Blobs
          updateExtensibleBlobs(extensibleObject);
        }
      }
    }
    catch (Exception ex) {
      // Every exception from this block, including those from the blob update, becomes an UNKNOWN
      // ApplicationException with message "5", and super.commit is then not reached.
      MsgObject mo = ServerPersistMsg.getMsgObject("5"); //createErr
      throw ApplicationException.getOne(
        ASErrorCode.UNKNOWN,
        this,
        mo,
        ex);
    }
    // The superclass commit runs only after the extension data and blobs were written without
    // error.
    return super.commit(obj);
  }

  /**
   * Inserts the row for one blob attribute, leaving its content as the database's blob
   * initializer; ContentConverter.updateBlobAttribute writes the bytes afterwards. The caller owns
   * the connection, which stays open; only the statement is closed here.
   */
  private void insertExtensibleBlob(Connection conn, String extObjId,
                                    AttributeData attr) throws
      ApplicationException, SQLException {
    // Unchanged LOB values are not inserted again.
    if( attr.getValue() instanceof LOBAttributeData  && !((LOBAttributeData)attr).isDirty() ) {
      return;
    }

    StringBuffer sbInsert = new StringBuffer(" insert into ");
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
    sbInsert.append("?,?,?,");
    // The blob column takes the DBMS-specific initializer for this connection, so the insert binds
    // no parameter for it.
    sbInsert.append(ContentConverter.getDbms(conn).getBlobInitializer());
    sbInsert.append(")");
    String insertString = sbInsert.toString();

    PreparedStatement stmt = null;
    try {
      stmt = conn.prepareStatement(insertString);
      // Each row gets a newly generated id; the other bound values are the object id and the
      // attribute's ordinal.
      stmt.setObject(1, AppObjectId.generateNew().getId());
      stmt.setObject(2, extObjId);
      stmt.setObject(3, new Integer(attr.getAttributeDefinition().getExtensibleOrdinal()));
      stmt.executeUpdate();
    }
    finally {
      // A failure to close the statement is ignored.
      try {
        if (stmt != null) {
          stmt.close();
        }
      }
      catch (SQLException ex2) {
        // ignore
      }
    }
  }

  /**
   *  Replace/create Large Objects of ExtensibleContent Auxiliary Table
   * @param obj ExtensibleObject
   * @throws Exception
   */
  private void updateExtensibleBlobs(ExtensibleObject obj)
      throws Exception {

    // remove existing blob types before inserting
    removeExtensibleBlobs(obj, true);

    // The call just above deletes only the rows of changed blob attributes, so the inserts below
    // do not add a second row for the same object and ordinal.
    AttributeDefinitionData[] attrDefs =
        getExtensibleBlobAttrDefs(obj.getObjectTypeRef());

    // A type without BLOB definitions has nothing more to write.
    if(attrDefs == null || attrDefs.length == 0) {
      return;
    }

    if (logger.isDebugEnabled()) {
      logger.debug("updating " + attrDefs.length + " extensible blobs");
    }

    // set up attribute where clause
    StringBuffer sb = new StringBuffer();
    sb.append(" where ");
    sb.append("extObjId");
    sb.append(" = ?");
    sb.append(" and ");
    sb.append("ordinal");
    sb.append(" = ?");

    String whereString = sb.toString();
    // Slot 0 stays fixed to the object id. Slot 1 is reset to each attribute's ordinal inside the
    // loop, matching the two placeholders in whereString.
    Object[] whereParams = new Object[2];
    whereParams[0] = obj.getContentManagementId().getId();

    Connection conn = null;
    try {
      // One connection serves every insert and update for this object and is closed in finally;
      // close failures are ignored.
      conn = ConfigUtil.getASConnection();

      // update each attribute that has a Blob dataType
      for (int i =0; i < attrDefs.length; i++) {
        // Attributes are looked up by definition name.
        AttributeData attr = obj.getAttribute(attrDefs[i].getName() );

         // Clean LOB attributes are skipped, matching the rows that removeExtensibleBlobs left in
         // place.
         if(attr instanceof LOBAttributeData && !((LOBAttributeData)attr).isDirty() ) {
           if(logger.isDebugEnabled()) {
             logger.debug("updateExtensibleBlobs: *not* updating " + attr.getName());
           }
           continue;
         }
        // nothing to write for unset attributes or null values
        if (attr==null || attr.getValue()==null) {
          continue;
        }

        // The insert first creates the row with an initialized blob. updateBlobAttribute then
        // writes the attribute's content into the row matched by object id and ordinal.
        insertExtensibleBlob(conn, obj.getContentManagementId().getId(), attr);

        // populate the where clause params
        whereParams[1] = new Integer(attrDefs[i].getExtensibleOrdinal());
        ContentConverter.updateBlobAttribute(conn, "vgnAsBlobData",
                                             whereString, whereParams, attr);
      }
    } catch (ConfigException e) {
      // Only configuration errors are wrapped here; SQL and other exceptions propagate to the
      // caller, which wraps them.
      throw ApplicationException.getOne(
        ASErrorCode.CONFIG_ERROR,
        this,
        e);
    }
    finally {
        if(conn != null){
          try{
            conn.close();
          }catch(SQLException e
          ){}
        }

    }
  }


  /**
   * Superclass removal runs first. Then the attributes record is deleted by content management id,
   * and for types with BLOB definitions so are all of the object's blob rows.
   */
  public void remove(ManagedObject obj) throws
    ApplicationException, AuthorizationException, ValidationException {
    super.remove(obj);
    AppObjectId appObjectId = new AppObjectId(obj.getContentManagementId().
                                              getId());
    try {
      getDAOPersistor().delete(ExtensibleObjectAttributesData.class, appObjectId, null);
    }
    catch (Exception ex) {
      // Delete failures use message "6" with code UNKNOWN; by then the superclass removal has
      // already run.
      MsgObject mo = ServerPersistMsg.getMsgObject("6"); //removeErr
      throw ApplicationException.getOne(
        ASErrorCode.UNKNOWN,
        this,
        mo,
        ex);
    }
    if (hasExtensibleBlobAttributes(obj.getObjectTypeRef())) {
      // Passing false deletes every row of the object, whatever the dirty state of its attributes.
      removeExtensibleBlobs((ExtensibleObject)obj, false);

    }
  }

  /**
   * Deletes the object's blob rows by object id: either all of them, or only those belonging to
   * changed attributes.
   */
  private void removeExtensibleBlobs(ExtensibleObject obj,
                                     boolean dirtyBlobsOnly) throws
      ApplicationException {

    Connection conn = null;
    PreparedStatement stmt = null;
    StringBuffer sb = new StringBuffer();
    sb.append(" delete from ");
    sb.append("vgnAsBlobData");
    sb.append(" where ");
    sb.append("extObjId");
    sb.append("=? ");
    String removeString = sb.toString();

    // In dirty mode, one ordinal predicate is added for each BLOB definition whose attribute is
    // not a clean LOB, including unset attributes and plain byte values. With ordinals 1, 2 and 3
    // where only 2 is clean, the filter becomes "and ( ordinal=1 or ordinal=3 )".
    if (dirtyBlobsOnly) {
      // we must check individual BlobAttributes:
      // remove only the blobs of dirty BlobAttributes
      // as well as new BlobAttributes
      sb = new StringBuffer(removeString);
      sb.append(" and ( ");
      int dirtyCount = 0;
      AttributeDefinitionData[] attrDefs = getExtensibleBlobAttrDefs(obj.
          getObjectTypeRef());
      for (int i = 0; i < attrDefs.length; ++i) {
        AttributeData attr = obj.getAttribute(attrDefs[i].getName());
        if(attr instanceof LOBAttributeData && !((LOBAttributeData)attr).isDirty() ) {
          continue;
        }

        if (dirtyCount > 0) {
          sb.append(" or ");
        }
        sb.append("ordinal");
        sb.append("=");
        // Ordinals are written into the SQL as literal integers; only the object id is a bound
        // parameter.
        sb.append(attrDefs[i].getExtensibleOrdinal());

        ++dirtyCount;
      }
      sb.append(" ) ");

      // When every blob attribute is clean there is nothing to delete, and no connection is
      // opened.
      if(dirtyCount == 0) {
        return;
      }

      // If every definition counts as dirty, the unfiltered delete of all the object's rows is
      // used instead of the ordinal list.
      if(dirtyCount < attrDefs.length) {
        removeString = sb.toString();
      }
    }

    try {
      conn = ConfigUtil.getASConnection();
      stmt = conn.prepareStatement(removeString);
      stmt.setObject(1, obj.getContentManagementId().getId() );
      stmt.executeUpdate();
    }
    catch (ConfigException e) {
      // Configuration errors map to CONFIG_ERROR; SQL errors map to UNKNOWN with message "6".
      throw ApplicationException.getOne(
        ASErrorCode.CONFIG_ERROR,
        this,
        e);
    }
    catch (SQLException e) {
      throw ApplicationException.getOne(
        ASErrorCode.UNKNOWN,
        this,
        ServerPersistMsg.getMsgObject("6"), //removeErr
        e);
    }
    finally {
      // The statement is closed before the connection, and failures on either close are ignored.
      try {
        if (stmt != null ) {
          stmt.close();
        }
      }
      catch( SQLException e1 ) {
        // ignore
      }
      try {
        if (conn != null ) {
          conn.close();
        }
      }
      catch( SQLException e2 ) {
        // ignore
      }
    }
  }
}
