/*
 * Builds the SQL for querying extensible objects on top of ManagedObjectSqlQuery, adding the
 * extensible attribute table and its blob table to the returns, joins, where and order clauses,
 * and then turning each result row back into an object or a property map. setReturns records in
 * mReturns which result alias belongs to which attribute definition, and both
 * setInstanceFromResults variants walk that map to build values, so returns must be set before any
 * row is read. LOB attributes take one of two paths: in stream-return mode they are left for later
 * reading through stream ops keyed by record id and ordinal; otherwise they arrive through one
 * multi-valued query joined on extObjId. The scalar setJoins pass sets the flag that the later
 * non-scalar pass reads.
 */
package com.garderen.as.server.persist;

import com.garderen.as.client.common.AsObjectMappingConstants;
import com.garderen.as.client.common.AsObjectRequestParameters;
import com.garderen.as.client.common.AttributeData;
import com.garderen.as.client.common.AttributeDefinitionData;
import com.garderen.as.client.common.AttributeType;
import com.garderen.as.client.common.DataType;
import com.garderen.as.client.common.ExtensibleObjectDBQuery;
import com.garderen.as.client.common.LOBAttributeData;
import com.garderen.as.client.common.ManagedObjectAttributeProp;
import com.garderen.as.client.common.Query;
import com.garderen.as.client.common.RelationData;
import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.common.StreamOpsInputStream;
import com.garderen.as.client.common.WhereTerm;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.common.ref.ObjectTypeRef;
import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ContentInstance;
import com.garderen.as.client.javabean.ContentInstanceStreamOps;
import com.garderen.as.client.javabean.ExtensibleObject;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.ObjectOpener;
import com.garderen.as.client.javabean.ObjectType;
import com.garderen.as.client.sdo.ExtensibleObjectAttributesData;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.IObjectProp;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

public class ExtensibleObjectSqlQuery extends ManagedObjectSqlQuery
{
  private static final ContextLogger logger = LoggingManager
    .getContextLogger(ExtensibleObjectSqlQuery.class);
  /**
   * Maps each result-column alias to the attribute definition it carries; filled by setReturns and
   * read by both setInstanceFromResults variants, so it stays empty in IDENTITY return mode.
   */
  private HashMap mReturns = new HashMap(30);
  /**
   * Aliases of LOB attributes whose content is not selected but read later as a stream; a result
   * alias found here takes the stream path when results are turned into values.
   */
  private HashSet mStreamLobReturns = new HashSet();
  /**
   * Set only during the scalar setJoins pass when a BLOB or CLOB extensible attribute exists
   * outside stream mode; the non-scalar pass then adds the blob-table join only if this is true.
   */
  private boolean mBlobDataJoinRequired = false;
  /**
   * Qualified table names, computed on first use from the system schema and cached for the life of
   * this query.
   */
  private String mExtAttrTable;
  private String mExtAttrBlobTable;
  /**
   * Same text as the result-set name registered in getMultiValuedQueryCount and the key prefix
   * used to look up multi-valued LOB results.
   */
  private static final String EXT_BLOB_DATA_ASSOC = "extBlobDataAssoc"; 
  /**
   * Alias of the multi-valued blob column, set in setReturns outside stream mode and appended to
   * the result-set name to find the LOB value in a row.
   */
  private String mExtBlobDataAlias; 
  private static final String EX_BLOB_DATA_RETURNS_ALIAS = "extBlobDataAssocBlobData";

  /**
   * The cast means the query must be an ExtensibleObjectDBQuery, or a ClassCastException results.
   * The object type is set before initialize is called, because the overridden setReturns,
   * setJoins, where and order methods all read getObjectType().
   */
  protected static ExtensibleObjectSqlQuery newInstance(Query query, AsObjectRequestParameters params)
    throws ApplicationException, ValidationException
  {
    ExtensibleObjectSqlQuery q = new ExtensibleObjectSqlQuery(query, params);

    ObjectTypeRef otRef = ((ExtensibleObjectDBQuery)query).getObjectTypeRef();

    q.setObjectType(otRef);
    q.initialize(query, params);

    return q;
  }

  protected ExtensibleObjectSqlQuery(Query query, AsObjectRequestParameters params)
  {
    super(query, params);
  }

  protected String getExtensibleAttributeTable()
  {
    if (mExtAttrTable == null) {
      mExtAttrTable = getQualifiedTable("vgnAsExtObjAttribs", getSystemSchema());
    }

    return mExtAttrTable;
  }

  protected String getExtensibleAttributeBlobTable()
  {
    if (mExtAttrBlobTable == null) {
      mExtAttrBlobTable = getQualifiedTable("vgnAsBlobData", getSystemSchema());
    }

    return mExtAttrBlobTable;
  }

  protected void setReturns()
    throws SQLException, ApplicationException, ValidationException
  {
    if (logger.isTraceEnabled()) {
      logger.trace("ExtensibleObjectSqlQuery.setReturns() called");
    }

    // In IDENTITY mode no extensible columns are added and mReturns stays empty, so later result
    // processing skips all extensible attributes.
    if (!(getUserDataReturnMode().equals(RequestParameters.DataReturnMode.IDENTITY)))
    {
      if (logger.isTraceEnabled()) {
        logger.trace("ExtensibleObjectSqlQuery.setReturns() adding attributes");
      }

      // Three routes per attribute: non-LOB columns are selected from the attribute table, LOBs in
      // stream mode are only remembered, and LOBs otherwise become a multi-valued column of the
      // blob table. Each attribute, whatever its route, is recorded in mReturns.
      boolean returnLobsAsStreams = isStreamLobReturnMode();
      boolean addedExtensibleReturns = false;
      String extAttrTable = getExtensibleAttributeTable();
      String extAttrBlobTable = getExtensibleAttributeBlobTable();

      if (getObjectType() != null)
      {
        AttributeType[] attrTypes = AttributeType.EXTENSIBLE_TYPES;

        RelationData topRelation = getObjectType().getData().getTopRelation();

        AttributeDefinitionData[] attrDefs = topRelation.getAttributeDefinition(attrTypes);

        // Trace text is collected here and written once in the finally block, so it is logged even
        // if an attribute lookup throws.
        StringBuilder sb = new StringBuilder();

        try {
          for (int i = 0; i < attrDefs.length; ++i)
          {
            String attrName = attrDefs[i].getName();

            new ManagedObjectAttributeProp(attrName);

            addedExtensibleReturns = true;

            DataType dbType = attrDefs[i].getDataType();
            String col = attrDefs[i].getColumn();
            // Every attribute with data type value 8 gets the fixed alias plus its attribute name,
            // so each such attribute has its own key in mReturns.
            String colAlias = (dbType.getValue() != DataType.BLOB_VAL) ? 
              getColumnAlias(col, extAttrTable) : 
              "extBlobDataAssocBlobData" + attrName;

            if (logger.isTraceEnabled()) {
              sb.append("checking attr: ").append(attrName).append(" col: ").append(col).append(" col alias: ").append(colAlias).append(';');
            }

            if (dbType.getValue() != DataType.BLOB_VAL)
            {
              addColumn(col, extAttrTable);
              if (logger.isTraceEnabled())
              {
                sb.append("adding non-LOB col: ").append(colAlias).append(';');
              }

            }
            else if (returnLobsAsStreams) {
              // No column is selected for a streamed LOB; its value is fetched later by the stream
              // ops built in setInstanceFromResults.
              mStreamLobReturns.add(colAlias);
            } else {
              this.mExtBlobDataAlias = getMultiValuedColumnAlias(col, extAttrBlobTable);
              addMultiValuedColumn(col, extAttrBlobTable);
            }

            this.mReturns.put(colAlias, attrDefs[i]);
          }

        }
        finally
        {
          if (logger.isTraceEnabled()) {
            logger.trace(sb);
          }
        }

      }

      // The internal key column is added once, only when at least one extensible attribute exists;
      // setInstanceFromResults reads it back into the object's extensible attributes.
      if (addedExtensibleReturns) {
        addColumn("internalKey", extAttrTable);
        if (logger.isTraceEnabled()) {
          logger.trace("ExtensibleObjectSqlQuery.setReturns() adding ext attr key column: internalKey");
        }

      }

    }

    // The superclass columns are added after the extensible ones, in every return mode.
    super.setReturns();
  }

  /**
   * Adds at most one multi-valued query for the blob table. For example, three extensible
   * attributes of which two are BLOB give 1 plus the superclass count; in stream mode or with no
   * object type the LOB query is not counted at all.
   */
  protected int getMultiValuedQueryCount(boolean addRsNames)
  {
    int numMVQueries = 0;

    if ((!(isStreamLobReturnMode())) && (getObjectType() != null))
    {
      AttributeType[] attrTypes = AttributeType.EXTENSIBLE_TYPES;

      RelationData topRelation = getObjectType().getData().getTopRelation();

      AttributeDefinitionData[] attrDefs = topRelation.getAttributeDefinition(attrTypes);

      // A single multi-valued query covers all LOB attributes
      for (int i = 0; i < attrDefs.length; ++i)
      {
        if (attrDefs[i].getDataType().getValue() != DataType.BLOB_VAL)
          continue;
        if (addRsNames) {
          addMultiValuedRsName("extBlobDataAssoc");
        }

        ++numMVQueries;
        break;
      }

    }

    return numMVQueries + super.getMultiValuedQueryCount(addRsNames);
  }

  /**
   * Non-attribute properties go to the superclass. An attribute property must name an attribute of
   * the top relation (else message 54) and that attribute must be extensible (else message 55);
   * with no object type set, nothing is added and no error is raised.
   */
  protected void setOrderBy(IObjectProp p) throws ValidationException {
    if (!(p instanceof ManagedObjectAttributeProp)) {
      super.setOrderBy(p);
      return;
    }

    if (getObjectType() != null)
    {
      ManagedObjectAttributeProp prop = (ManagedObjectAttributeProp)p;
      String attrName = prop.toString();
      AttributeDefinitionData attrDef = getObjectType().getData().getTopRelation().getAttributeDefinition(attrName);

      if (attrDef == null) {
        throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER, this, ServerPersistMsg.getMsgObject("54", attrName));
      }

      if (!(attrDef.isExtensible()))
      {
        throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER, this, ServerPersistMsg.getMsgObject("55", attrName));
      }

      addOrderByColumn(attrDef.getColumn(), getExtensibleAttributeTable());
    }
  }

  /**
   * Validates like setOrderBy: unknown attributes fail with message 54, non-extensible ones with
   * message 55, and nothing is added when no object type is set; a valid term is bound to the
   * attribute's column in the extensible attribute table.
   */
  protected void setWhereTerm(WhereTerm term) throws ValidationException {
    IObjectProp p = term.getProp();

    if (!(p instanceof ManagedObjectAttributeProp)) {
      super.setWhereTerm(term);
      return;
    }

    if (getObjectType() != null)
    {
      ManagedObjectAttributeProp prop = (ManagedObjectAttributeProp)p;
      String attrName = prop.toString();
      AttributeDefinitionData attrDef = getObjectType().getData().getTopRelation().getAttributeDefinition(attrName);

      if (attrDef == null) {
        throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER, this, ServerPersistMsg.getMsgObject("54", attrName));
      }

      if (!(attrDef.isExtensible()))
      {
        throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER, this, ServerPersistMsg.getMsgObject("55", attrName));
      }

      addWhereTerm(attrDef.getColumn(), getExtensibleAttributeTable(), term);
    }
  }

  protected void setPrimaryKey()
  {
    super.setPrimaryKey();
  }

  /**
   * Runs in two passes. The scalar pass adds the object type id join when not yet initialized and
   * joins the attribute table on recordId whenever extensible attributes exist; the non-scalar
   * pass adds the blob-table join on extObjId only if the scalar pass set the flag. The superclass
   * is always called with initialized set to true.
   */
  protected void setJoins(HashSet allAttrs, boolean scalarJoin, boolean initialized)
    throws ApplicationException, ValidationException
  {
    if (logger.isTraceEnabled())
      logger.trace("setJoins() called - initialized: " + initialized + " scalarJoin: " + scalarJoin);

    if (scalarJoin)
    {
      if ((!(initialized)) && (getObjectType() != null)) {
        setObjectTypeIdJoin();
      }

      if (getObjectType() != null)
      {
        if (logger.isTraceEnabled()) {
          logger.trace("setJoins() - checking for extensible attributes");
        }

        AttributeType[] attrTypes = AttributeType.EXTENSIBLE_TYPES;

        AttributeDefinitionData[] attrDefs = getObjectType().getData().getTopRelation().getAttributeDefinition(attrTypes);

        if (attrDefs.length > 0)
        {
          if (logger.isTraceEnabled()) {
            logger.trace("setJoins() - adding ext attr table join");
          }

          String extAttrTable = getExtensibleAttributeTable();

          addJoin("recordId", extAttrTable);

          // In stream mode no blob-table join is flagged, since streamed LOBs are read separately;
          // note that both BLOB and CLOB set the flag here.
          if (!(isStreamLobReturnMode()))
            for (int i = 0; i < attrDefs.length; ++i)
            {
              DataType dbType = attrDefs[i].getDataType();
              if ((dbType.equals(DataType.BLOB)) || (dbType.equals(DataType.CLOB))) {
                this.mBlobDataJoinRequired = true;
                break;
              }
            }
        }
      }
      else if (logger.isTraceEnabled()) {
        logger.trace("setJoins() - no check for ext attrs: objectType null ");
      }
    }
    else if (this.mBlobDataJoinRequired)
    {
      if (logger.isTraceEnabled()) {
        logger.trace("setJoins() - adding ext blob table join");
      }

      addMultiValuedJoin("extObjId", getExtensibleAttributeBlobTable());
    }

    super.setJoins(allAttrs, scalarJoin, true);
  }

  /**
   * Reports every result object as not fully loaded, whatever its contents.
   */
  protected boolean isResultObjectFullyLoaded(ManagedObject mo)
  {
    return false;
  }

  protected void setInstanceFromResults(ExtensibleObject eo, HashMap results)
    throws ApplicationException, ValidationException
  {
    if (logger.isTraceEnabled()) {
      logger.trace("ExtensibleObjectSqlQuery.setInstanceFromResults() called");
    }

    if (!(getUserDataReturnMode().equals(RequestParameters.DataReturnMode.IDENTITY)))
    {
      if (logger.isTraceEnabled()) {
        logger.trace("ExtensibleObjectSqlQuery.setInstanceFromResults() processing results");
      }

      // Builds one AttributeData per mReturns entry, in the map's iteration order, and hands the
      // whole array to the object at once.
      Object[] keyEntries = this.mReturns.entrySet().toArray();
      if (keyEntries.length > 0)
      {
        String extAttrTable = getExtensibleAttributeTable();
        String extAttrBlobTable = getExtensibleAttributeBlobTable();
        String moMapTable = getMoMapTable();

        ObjectType ot = getObjectType();

        // When no object type is set, a fixed constant id is used so every value still carries an
        // ObjectTypeRef.
        ObjectTypeRef otRef = (ot == null) ? new ObjectTypeRef("OBJECTTYPE00000000000000000000000000TYPE") : new ObjectTypeRef(ot.getId());

        AttributeData[] attrData = new AttributeData[keyEntries.length];

        for (int i = 0; i < keyEntries.length; ++i) {
          Map.Entry entry = (Map.Entry)keyEntries[i];
          String resultCol = (String)entry.getKey();
          AttributeDefinitionData attrDef = (AttributeDefinitionData)entry.getValue();

          if (this.mStreamLobReturns.contains(resultCol))
          {
            ContentInstanceStreamOps strOps = new ContentInstanceStreamOps();

            strOps.setDataType(attrDef.getDataType());
            strOps.setColumn("blobData");
            strOps.setTable(extAttrBlobTable);
            strOps.setObjectTypeRef(otRef);
            // The stream reads blobData from the blob table, located by this row's record id and
            // the attribute's extensible ordinal.
            strOps.addKey(extAttrBlobTable + "." + "extObjId", results.get(getColumnAlias("recordId", moMapTable)));

            strOps.addKey(extAttrBlobTable + "." + "ordinal", new Integer(attrDef.getExtensibleOrdinal()));

            attrData[i] = new LOBAttributeData(attrDef, strOps, otRef);

            if (logger.isTraceEnabled()) {
              logger.trace("ExtensibleObjectSqlQuery.setInstanceFromResults() processed streamed LOB attribute:" + resultCol);
            }

          }
          else
          {
            // GUID values are passed through unconverted; other non-LOB values are converted to
            // the attribute's data type.
            if (attrDef.getDataTypeValue() == DataType.GUID_VAL) {
              attrData[i] = new AttributeData(attrDef, results.get(resultCol), otRef);
            }
            else if (attrDef.getDataTypeValue() != DataType.BLOB_VAL)
            {
              attrData[i] = new AttributeData(attrDef, ContentConverter.convertObjectToDataType(results.get(resultCol), attrDef.getDataType()), otRef);
            }
            else
            {
              // Multi-valued LOB result: only a single byte[] value is accepted
              Object val = results.get("extBlobDataAssoc" + this.mExtBlobDataAlias);
              if (val != null)
              {
                Object[] objArray = (Object[])val;

                // For example, a result of one byte[] yields that array, while an empty array, two
                // elements or a non-byte[] element all yield null.
                if ((objArray.length == 1) && (objArray[0] instanceof byte[]))
                  val = objArray[0];
                else {
                  val = null;
                }
              }

              attrData[i] = new AttributeData(attrDef, val, otRef);
            }

            if (logger.isTraceEnabled()) {
              logger.trace("ExtensibleObjectSqlQuery.setInstanceFromResults() processed non-streamed or non-LOB attribute:" + resultCol);
            }

          }

        }

        eo.setAttributes(attrData);

        ExtensibleObjectAttributesData eoad = eo.getExtensibleAttributes();

        // The record id and internal key are read from the same row using the aliases under which
        // setReturns and the superclass selected them.
        String resultCol = getColumnAlias("recordId", getMoMapTable());

        eoad.setRecordId(new ManagedObjectVCMRef((String)results.get(resultCol)));

        resultCol = getColumnAlias("internalKey", extAttrTable);

        eoad.setInternalKey((String)results.get(resultCol));
      }

    }

    // The superclass fills its own fields after the extensible attributes, in every return mode.
    super.setInstanceFromResults(eo, results);
  }

  /**
   * Map counterpart of the method above: the superclass fills the map first, then extensible
   * values go into the userData sub-map keyed by attribute name. Streamed LOBs become
   * StreamOpsInputStream values, and unlike the object variant the record id and internal key are
   * not stored.
   */
  protected void setInstanceFromResults(Map<String, Object> map, HashMap results)
    throws ApplicationException, ValidationException
  {
    super.setInstanceFromResults(map, results);

    if (!(getUserDataReturnMode().equals(RequestParameters.DataReturnMode.IDENTITY)))
    {
      Object[] keyEntries = this.mReturns.entrySet().toArray();
      if (keyEntries.length > 0)
      {
        getExtensibleAttributeTable();
        String extAttrBlobTable = getExtensibleAttributeBlobTable();
        String moMapTable = getMoMapTable();

        ObjectType ot = getObjectType();

        ObjectTypeRef otRef = (ot == null) ? new ObjectTypeRef("OBJECTTYPE00000000000000000000000000TYPE") : new ObjectTypeRef(ot.getId());

        Map<String, Object> userDataMap = (Map)map.get("userData");
        // Creates and stores an empty userData property map when the superclass did not supply
        // one, so the puts below always have a target.
        if (userDataMap == null) {
          userDataMap = AsObjectMappingConstants.getEmptyPropertyMap(ot, "userData", AsObjectMappingConstants.RelationType.SYSTEM);

          map.put("userData", userDataMap);
        }

        for (int i = 0; i < keyEntries.length; ++i) {
          Map.Entry entry = (Map.Entry)keyEntries[i];
          String resultCol = (String)entry.getKey();
          AttributeDefinitionData attrDef = (AttributeDefinitionData)entry.getValue();
          if (this.mStreamLobReturns.contains(resultCol))
          {
            ContentInstanceStreamOps strOps = new ContentInstanceStreamOps();

            strOps.setDataType(attrDef.getDataType());
            strOps.setColumn("blobData");
            strOps.setTable(extAttrBlobTable);
            strOps.setObjectTypeRef(otRef);
            strOps.addKey(extAttrBlobTable + "." + "extObjId", results.get(getColumnAlias("recordId", moMapTable)));

            strOps.addKey(extAttrBlobTable + "." + "ordinal", attrDef.getExtensibleOrdinal());

            userDataMap.put(attrDef.getName(), new StreamOpsInputStream(strOps));
          }
          else
          {
            if (attrDef.getDataTypeValue() == DataType.GUID_VAL) {
              userDataMap.put(attrDef.getName(), results.get(resultCol));
            }
            else if (attrDef.getDataTypeValue() != DataType.BLOB_VAL)
            {
              userDataMap.put(attrDef.getName(), ContentConverter.convertObjectToDataType(results.get(resultCol), attrDef.getDataType()));
            }
            else
            {
              Object val = results.get("extBlobDataAssoc" + this.mExtBlobDataAlias);
              if (val != null)
              {
                Object[] objArray = (Object[])val;

                if ((objArray.length == 1) && (objArray[0] instanceof byte[]))
                  val = objArray[0];
                else {
                  val = null;
                }
              }

              userDataMap.put(attrDef.getName(), val);
            }

          }

        }

      }

    }
  }

  /**
   * The object type comes from the row itself rather than from the query. Mapped mode returns a
   * property map; otherwise an instance of that type is built, or a ContentInstance when the type
   * is unknown, then filled, initialised and marked as a read-only proxy.
   */
  protected Object getInstanceFromResults(HashMap results)
    throws ApplicationException, ValidationException
  {
    Object returnVal = null;

    ObjectType ot = getObjectType(getObjectTypeRefFromResults(results));

    if (isMappedDataReturnMode()) {
      Map<String, Object> moProperties = AsObjectMappingConstants.getEmptyPropertyMap(ot);

      setInstanceFromResults(moProperties, results);
      returnVal = moProperties;
    } else {
      ExtensibleObject eo = null;

      if (ot != null)
        eo = (ExtensibleObject)ot.newInstance();
      else {
        eo = new ContentInstance();
      }

      setInstanceFromResults(eo, results);
      eo.init();
      ObjectOpener.setReadOnlyProxy(eo, true);
      returnVal = eo;
    }

    return returnVal;
  }
}
