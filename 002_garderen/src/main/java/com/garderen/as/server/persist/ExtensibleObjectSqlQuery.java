/*
 * Builds the SQL for a managed-object query and turns its result rows into objects, adding the
 * extensible attributes of the query's object type to what ManagedObjectSqlQuery handles.
 * setReturns selects the extensible columns and records, per column alias, the attribute
 * definition in mReturns; it marks LOB attributes either for later streaming or for a multi-valued
 * fetch from the blob table. setJoins joins the attribute table in its scalar pass and, in a
 * non-scalar pass, the blob table if the scalar pass found a LOB. The setInstanceFromResults
 * overloads read mReturns and the alias state back out of each row, so setReturns must run first
 * on the same instance.
 */
package com.garderen.as.server.persist;

import com.garderen.as.client.common.AsObjectMappingConstants;
import com.garderen.as.client.common.AsObjectRequestParameters;
import com.garderen.as.client.common.AttributeData;
import com.garderen.as.client.common.AttributeDefinitionData;
import com.garderen.as.client.common.AttributeType;
import com.garderen.as.client.common.DataType;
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
    private static final ContextLogger logger = LoggingManager.getContextLogger(ExtensibleObjectSqlQuery.class);
    /**
     * Maps each result column alias to the extensible attribute definition it holds; filled by
     * setReturns and read by both setInstanceFromResults overloads. Every attribute whose data
     * type value is 8 uses the same fixed alias, so a later one replaces an earlier one here.
     */
    private HashMap mReturns = new HashMap(30);
    /**
     * Aliases of LOB attributes that are not selected at all but read later through stream
     * operations; only filled in stream LOB return mode.
     */
    private HashSet mStreamLobReturns = new HashSet();
    /**
     * Set in the scalar pass of setJoins when a BLOB or CLOB attribute exists and LOBs are not
     * streamed; the non-scalar pass reads it to decide on the blob table join.
     */
    private boolean mBlobDataJoinRequired = false;
    private String mExtAttrTable;
    private String mExtAttrBlobTable;
    private static final String EXT_BLOB_DATA_ASSOC = "extBlobDataAssoc";
    /**
     * Alias of the multi-valued blob column, set by setReturns; a row's LOB value is looked up
     * under "extBlobDataAssoc" followed by this alias. It stays null until a non-streamed
     * attribute with data type value 8 is seen.
     */
    private String mExtBlobDataAlias;
    private static final String EX_BLOB_DATA_RETURNS_ALIAS = "extBlobDataAssocBlobData";

    protected ExtensibleObjectSqlQuery(Query query, AsObjectRequestParameters params)
    {
        super(query, params);
    }

    /**
     * Qualifies the attribute table name with the system schema on first use and caches it, so
     * later calls reuse the same string.
     */
    protected String getExtensibleAttributeTable()
    {
        if (mExtAttrTable == null) {
            mExtAttrTable = getQualifiedTable("vgnAsExtObjAttribs", getSystemSchema());
        }
        return mExtAttrTable;
    }

    /**
     * Same lazy, cached qualification as the attribute table, for the blob table.
     */
    protected String getExtensibleAttributeBlobTable()
    {
        if (mExtAttrBlobTable == null) {
            mExtAttrBlobTable = getQualifiedTable("vgnAsBlobData", getSystemSchema());
        }
        return mExtAttrBlobTable;
    }

    /**
     * Adds the extensible attribute columns of the object type's top relation to the select list,
     * then the superclass returns. Without an object type, or with no extensible definitions, only
     * the superclass returns are added.
     */
    protected void setReturns()
            throws SQLException, ApplicationException, ValidationException
    {
        if (logger.isDebugEnabled()) {
            logger.debug("ExtensibleObjectSqlQuery.setReturns() called");
        }

        // In IDENTITY return mode no attribute columns are added, and mReturns stays empty, which
        // makes setInstanceFromResults skip the extensible part.
        if (!getUserDataReturnMode().equals(RequestParameters.DataReturnMode.IDENTITY))
        {
            if (logger.isDebugEnabled()) {
                logger.debug("ExtensibleObjectSqlQuery.setReturns() adding attributes");
            }
            boolean returnLobsAsStreams = isStreamLobReturnMode();
            boolean addedExtensibleReturns = false;
            String extAttrTable = getExtensibleAttributeTable();
            String extAttrBlobTable = getExtensibleAttributeBlobTable();
            if (getObjectType() != null)
            {
                AttributeType[] attrTypes = AttributeType.EXTENSIBLE_TYPES;
                RelationData topRelation = getObjectType().getData().getTopRelation();
                AttributeDefinitionData[] attrDefs = topRelation.getAttributeDefinition(attrTypes);

                for (int i = 0; i < attrDefs.length; i++)
                {
                    String attrName = attrDefs[i].getName();
                    ManagedObjectAttributeProp newProp = new ManagedObjectAttributeProp(attrName);
                    addedExtensibleReturns = true;
                    DataType dbType = attrDefs[i].getDataType();

                    String col = attrDefs[i].getColumn();
                    // Attributes with data type value 8 take the fixed alias rather than one built
                    // from column and attribute table, because their value does not come from a
                    // column of that table.
                    String colAlias = dbType.getValue() == 8 ? "extBlobDataAssocBlobData" : getColumnAlias(col, extAttrTable);
                    if (logger.isTraceEnabled()) {
                        logger.trace("ExtensibleObjectSqlQuery.setReturns() checking attribute: " + attrName + " column: " + col + " column alias: " + colAlias);
                    }

                    // Non-LOB values are plain columns of the attribute table.
                    if (dbType.getValue() != 8)
                    {
                        addColumn(col, extAttrTable);
                        if (logger.isTraceEnabled())
                        {
                            logger.trace("ExtensibleObjectSqlQuery.setReturns() adding non-LOB column: " + colAlias);
                        }
                    }
                    else if (returnLobsAsStreams)
                    {
                        // In stream mode nothing is selected for the LOB; only its alias is noted
                        // so setInstanceFromResults builds stream operations for it.
                        mStreamLobReturns.add(colAlias);
                    }
                    else
                    {
                        // Otherwise the LOB is fetched by a separate multi-valued query on the
                        // blob table, which getMultiValuedQueryCount counts.
                        mExtBlobDataAlias = getMultiValuedColumnAlias(col, extAttrBlobTable);
                        addMultiValuedColumn(col, extAttrBlobTable);
                    }

                    mReturns.put(colAlias, attrDefs[i]);
                }
            }

            // internalKey is selected only when at least one extensible attribute was found;
            // setInstanceFromResults reads it back into the object's extensible attribute data.
            if (addedExtensibleReturns)
            {
                addColumn("internalKey", extAttrTable);
                if (logger.isTraceEnabled()) {
                    logger.trace("ExtensibleObjectSqlQuery.setReturns() adding ext attr key column: internalKey");
                }
            }
        }
        super.setReturns();
    }

    /**
     * Adds at most one multi-valued query for the blob table, however many attributes have data
     * type value 8, and none in stream mode or without an object type. Example: three extensible
     * attributes, two of them with value 8, not streaming: the result is the superclass count plus
     * 1, and "extBlobDataAssoc" is registered once when addRsNames is true.
     */
    protected int getMultiValuedQueryCount(boolean addRsNames)
    {
        int numMVQueries = 0;

        if ((!isStreamLobReturnMode()) && (getObjectType() != null))
        {
            AttributeType[] attrTypes = AttributeType.EXTENSIBLE_TYPES;
            RelationData topRelation = getObjectType().getData().getTopRelation();
            AttributeDefinitionData[] attrDefs = topRelation.getAttributeDefinition(attrTypes);

            for (int i = 0; i < attrDefs.length; i++)
            {
                if (attrDefs[i].getDataType().getValue() != 8)
                {
                    continue;
                }

                if (addRsNames) {
                    addMultiValuedRsName("extBlobDataAssoc");
                }
                numMVQueries++;

                break;
            }
        }
        return super.getMultiValuedQueryCount(addRsNames) + numMVQueries;
    }

    /**
     * Attribute props sort on their column in the attribute table; other props go to the
     * superclass. With no object type an attribute prop is ignored without error.
     */
    protected void setOrderBy(IObjectProp p)
            throws ValidationException
    {
        if (!(p instanceof ManagedObjectAttributeProp)) {
            super.setOrderBy(p);
        } else if (getObjectType() != null) {
            ManagedObjectAttributeProp prop = (ManagedObjectAttributeProp)p;
            String attrName = prop.toString();
            AttributeDefinitionData attrDef = getObjectType().getData().getTopRelation().getAttributeDefinition(attrName);
            // An unknown attribute name and a known but non-extensible one fail with different
            // messages.
            if (attrDef == null) {
                throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER, this, ServerPersistMsg.getMsgObject("54", attrName));
            }

            if (attrDef.isExtensible()) {
                addOrderByColumn(attrDef.getColumn(), getExtensibleAttributeTable());
            } else
                throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER, this, ServerPersistMsg.getMsgObject("55", attrName));
        }
    }

    /**
     * Attribute props become conditions on their column in the attribute table; all other props
     * are handled by the superclass. Unknown or non-extensible attribute names raise a
     * ValidationException, and with no object type the term is dropped.
     */
    protected void setWhereTerm(WhereTerm term)
            throws ValidationException
    {
        IObjectProp p = term.getProp();
        if (!(p instanceof ManagedObjectAttributeProp)) {
            super.setWhereTerm(term);
        } else if (getObjectType() != null) {
            ManagedObjectAttributeProp prop = (ManagedObjectAttributeProp)p;
            String attrName = prop.toString();
            AttributeDefinitionData attrDef = getObjectType().getData().getTopRelation().getAttributeDefinition(attrName);
            if (attrDef == null) {
                throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER, this, ServerPersistMsg.getMsgObject("54", attrName));
            }

            if (attrDef.isExtensible()) {
                addWhereTerm(attrDef.getColumn(), getExtensibleAttributeTable(), term);
            } else
                throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER, this, ServerPersistMsg.getMsgObject("55", attrName));
        }
    }

    protected void setPrimaryKey()
    {
        super.setPrimaryKey();
    }

    /**
     * Called once per join pass: the scalar pass joins the attribute table and decides whether the
     * blob table is needed, and the non-scalar pass adds that multi-valued join. The non-scalar
     * pass only sees the flag if a scalar pass ran on this instance before it.
     */
    protected void setJoins(HashSet allAttrs, boolean scalarJoin, boolean initialized)
            throws ApplicationException
    {
        if (logger.isDebugEnabled()) {
            logger.debug("setJoins() called - initialized: " + initialized + " scalarJoin: " + scalarJoin);
        }

        if (scalarJoin) {
            // The object type id join is added only when the caller passes initialized false; the
            // superclass call below always passes true.
            if (!initialized) {
                setObjectTypeIdJoin();
            }

            if (getObjectType() != null) {
                if (logger.isDebugEnabled()) {
                    logger.debug("setJoins() - checking for extensible attributes");
                }

                AttributeType[] attrTypes = AttributeType.EXTENSIBLE_TYPES;
                AttributeDefinitionData[] attrDefs = 
                        getObjectType().getData().getTopRelation().getAttributeDefinition(attrTypes);

                if (attrDefs.length > 0) {
                    if (logger.isDebugEnabled()) {
                        logger.debug("setJoins() - adding ext attr table join");
                    }
                    String extAttrTable = getExtensibleAttributeTable();

                    // The attribute table is joined on recordId only when the type defines
                    // extensible attributes.
                    addJoin("recordId", extAttrTable);

                    // When LOBs are streamed they are read later through stream operations, so the
                    // blob table join is never requested.
                    if (!isStreamLobReturnMode())
                    {
                        for (int i = 0; i < attrDefs.length; i++)
                        {
                            DataType dbType = attrDefs[i].getDataType();
                            if ((dbType.equals(DataType.BLOB)) || (dbType.equals(DataType.CLOB))) {
                                mBlobDataJoinRequired = true;
                                break;
                            }
                        }
                    }
                }
            } else if (logger.isDebugEnabled()) {
                logger.debug("setJoins() - no check for ext attrs: objectType null ");
            }
        }
        else if (mBlobDataJoinRequired) {
            if (logger.isDebugEnabled()) {
                logger.debug("setJoins() - adding ext blob table join");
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

    /**
     * Fills the object's attributes from one result row using the aliases recorded by setReturns,
     * then lets the superclass set its own fields.
     */
    protected void setInstanceFromResults(ExtensibleObject eo, HashMap results)
            throws ApplicationException, ValidationException
    {
        if (logger.isTraceEnabled()) {
            logger.trace("ExtensibleObjectSqlQuery.setInstanceFromResults() called");
        }
        if (!getUserDataReturnMode().equals(RequestParameters.DataReturnMode.IDENTITY)) {
            if (logger.isTraceEnabled()) {
                logger.trace("ExtensibleObjectSqlQuery.setInstanceFromResults() processing results");
            }
            ObjectTypeRef otRef = null;
            AttributeData[] attrData = null;
            // HashMap iteration order is unspecified, so the attribute array follows the map's
            // order, not the definition order.
            Object[] keyEntries = mReturns.entrySet().toArray();
            if (keyEntries.length > 0)
            {
                String extAttrTable = getExtensibleAttributeTable();
                String extAttrBlobTable = getExtensibleAttributeBlobTable();
                String moMapTable = getMoMapTable();
                if (getObjectType() != null)
                {
                    otRef = new ObjectTypeRef(getObjectType().getId());
                    attrData = new AttributeData[keyEntries.length];
                    for (int i = 0; i < keyEntries.length; i++)
                    {
                        Map.Entry entry = (Map.Entry)keyEntries[i];
                        String resultCol = (String)entry.getKey();
                        AttributeDefinitionData attrDef = (AttributeDefinitionData)entry.getValue();
                        // A streamed LOB gets stream operations on the blob table's blobData
                        // column, keyed by the row's recordId value as extObjId and by the
                        // attribute's extensible ordinal.
                        if (mStreamLobReturns.contains(resultCol))
                        {
                            ContentInstanceStreamOps strOps = new ContentInstanceStreamOps();

                            strOps.setDataType(attrDef.getDataType());
                            strOps.setColumn("blobData");
                            strOps.setTable(extAttrBlobTable);
                            strOps.setObjectTypeRef(otRef);

                            strOps.addKey(extAttrBlobTable + "." + "extObjId", results.get(getColumnAlias("recordId", moMapTable)));
                            strOps.addKey(extAttrBlobTable + "." + "ordinal", new Integer(attrDef.getExtensibleOrdinal()));

                            attrData[i] = new LOBAttributeData(attrDef, strOps, otRef);

                            if (logger.isTraceEnabled())
                            {
                                logger.trace("ExtensibleObjectSqlQuery.setInstanceFromResults() processed streamed LOB attribute:" + resultCol);
                            }
                        }
                        else
                        {
                            if (attrDef.getDataTypeValue() != 8) {
                                attrData[i] = new AttributeData(attrDef, ContentConverter.convertObjectToDataType(results.get(resultCol), attrDef.getDataType()), otRef);
                            }
                            else
                            {
                                // The multi-valued fetch yields an Object[]; only a single byte[]
                                // element is used, and an empty array, several elements or a
                                // non-byte[] element give null.
                                Object val1 = results.get("extBlobDataAssoc" + mExtBlobDataAlias);
                                if (val1 != null)
                                {
                                    Object[] objArray = (Object[])(Object[])val1;
                                    if ((objArray.length == 1) && ((objArray[0] instanceof byte[])))
                                        val1 = objArray[0];
                                    else {
                                        val1 = null;
                                    }
                                }
                                attrData[i] = new AttributeData(attrDef, val1, otRef);
                            }

                            if (logger.isTraceEnabled())
                            {
                                logger.trace("ExtensibleObjectSqlQuery.setInstanceFromResults() processed non-streamed or non-LOB attribute:" + resultCol);
                            }
                        }

                    }

                    eo.setAttributes(attrData);
                }

                // Record id and internal key are set whenever extensible returns exist, even when
                // no object type is present.
                ExtensibleObjectAttributesData eoad = eo.getExtensibleAttributes();

                String resultCol = getColumnAlias("recordId", getMoMapTable());
                eoad.setRecordId(new ManagedObjectVCMRef((String)results.get(resultCol)));

                resultCol = getColumnAlias("internalKey", extAttrTable);
                eoad.setInternalKey((String)results.get(resultCol));
            }
        }

        super.setInstanceFromResults(eo, results);
    }

    /**
     * Map form of the above: the superclass fills its properties first, then each extensible value
     * goes into the "userData" map under the attribute name, with the same streaming and
     * single-byte[] rules.
     */
    protected void setInstanceFromResults(Map<String, Object> map, HashMap results)
            throws ApplicationException, ValidationException
    {
        super.setInstanceFromResults(map, results);
        if (!getUserDataReturnMode().equals(RequestParameters.DataReturnMode.IDENTITY))
        {
            Object[] keyEntries = mReturns.entrySet().toArray();
            if (keyEntries.length <= 0)
            {
                return;
            }

            String extAttrTable = getExtensibleAttributeTable();
            String extAttrBlobTable = getExtensibleAttributeBlobTable();
            String moMapTable = getMoMapTable();
            if (getObjectType() != null)
            {
                ObjectTypeRef otRef = new ObjectTypeRef(getObjectType().getId());
                Map userDataMap = (Map)map.get("userData");
                // A missing "userData" entry is replaced by an empty property map for the object
                // type and stored before values are added.
                if (userDataMap == null)
                {
                    userDataMap = AsObjectMappingConstants.getEmptyPropertyMap(getObjectType(), "userData", AsObjectMappingConstants.RelationType.SYSTEM);

                    map.put("userData", userDataMap);
                }
                for (Object keyEntry : keyEntries)
                {
                    Map.Entry entry = (Map.Entry)keyEntry;
                    String resultCol = (String)entry.getKey();
                    AttributeDefinitionData attrDef = (AttributeDefinitionData)entry.getValue();
                    if (mStreamLobReturns.contains(resultCol))
                    {
                        ContentInstanceStreamOps strOps = new ContentInstanceStreamOps();

                        strOps.setDataType(attrDef.getDataType());
                        strOps.setColumn("blobData");
                        strOps.setTable(extAttrBlobTable);
                        strOps.setObjectTypeRef(otRef);

                        strOps.addKey(extAttrBlobTable + "." + "extObjId", results.get(getColumnAlias("recordId", moMapTable)));
                        // The ordinal is autoboxed here, where the other overload wraps it in an
                        // Integer.
                        strOps.addKey(extAttrBlobTable + "." + "ordinal", attrDef.getExtensibleOrdinal());

                        userDataMap.put(attrDef.getName(), new StreamOpsInputStream(strOps));
                    }
                    else
                    {
                        if (attrDef.getDataTypeValue() != 8) {
                            userDataMap.put(attrDef.getName(), ContentConverter.convertObjectToDataType(results.get(resultCol), attrDef.getDataType()));
                        }
                        else
                        {
                            Object val2 = results.get("extBlobDataAssoc" + mExtBlobDataAlias);
                            if (val2 != null)
                            {
                                Object[] objArray = (Object[])(Object[])val2;
                                if ((objArray.length == 1) && ((objArray[0] instanceof byte[])))
                                    val2 = objArray[0];
                                else {
                                    val2 = null;
                                }
                            }
                            userDataMap.put(attrDef.getName(), val2);
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns a property map in mapped return mode, otherwise a read-only ExtensibleObject built
     * from the row.
     */
    protected Object getInstanceFromResults(HashMap results)
            throws ApplicationException, ValidationException
    {
        Object returnVal = null;
        if (isMappedDataReturnMode()) {
            Map moProperties = AsObjectMappingConstants.getEmptyPropertyMap(getObjectType());

            setInstanceFromResults(moProperties, results);
            returnVal = moProperties;
        } else {
            ExtensibleObject eo = null;
            ObjectType objectType = getObjectType();
            if (objectType != null) {
                eo = (ExtensibleObject)objectType.newInstance();
                ObjectOpener.setObjectType(eo, objectType);
            } else {
                // Without an object type the row is read into a ContentInstance.
                eo = new ContentInstance();
            }
            setInstanceFromResults(eo, results);
            // Changes are cleared after every value above is applied, and before the object is
            // marked read-only.
            eo.clearChanges();
            ObjectOpener.setReadOnlyProxy(eo, true);
            returnVal = eo;
        }
        return returnVal;
    }
}
