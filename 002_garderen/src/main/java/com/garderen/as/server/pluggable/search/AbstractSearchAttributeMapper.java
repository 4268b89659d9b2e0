/*
 * Checks search filters against the attribute definitions of the types being searched and writes
 * onto each filter the engine field name it must use. initialize must run first: it picks
 * single-type, mixed-content-type or metadata-only mode from the search type and number of types,
 * loading the tables that mode needs. Each mapFields overload funnels into createMappedField. That
 * method accepts management attributes directly, or checks that a user attribute exists, is mapped
 * and suits the filter's type, then picks the content field, an array form or the plain mapped
 * name. Subclasses supply the content field name and array naming.
 */
package com.garderen.as.server.pluggable.search;

import com.garderen.as.client.common.AttributeFilter;
import com.garderen.as.client.common.AutonomyAttrDefMapData;
import com.garderen.as.client.common.DataType;
import com.garderen.as.client.common.DateFilter;
import com.garderen.as.client.common.FQAttributeDefinitionData;
import com.garderen.as.client.common.NumericFilter;
import com.garderen.as.client.common.ObjectIdFilter;
import com.garderen.as.client.common.SearchMgmtAttr;
import com.garderen.as.client.common.SortFilter;
import com.garderen.as.client.common.StringFilter;
import com.garderen.as.client.common.ref.ContentTypeRef;
import com.garderen.as.client.common.ref.ObjectTypeRef;
import com.garderen.as.client.common.types.SearchTypeEnum;
import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ContentType;
import com.garderen.as.client.javabean.ObjectType;
import com.garderen.as.client.javabean.SearchQuery;
import com.garderen.as.client.javabean.pluggable.AutonomyContentTypeMap;
import com.garderen.as.server.pluggable.ServerPluggableMsg;
import com.garderen.util.MsgObject;

import java.util.Hashtable;
import java.util.Iterator;

public abstract class AbstractSearchAttributeMapper <T extends SearchProperties> extends AbstractSearchBase<T>
    implements ISearchAttributeMapper
{

    /**
     * Hands the properties to the base class, which stores them through setProperties.
     */
    public AbstractSearchAttributeMapper(T props)
    {
        super (props);
    }

    
    /**
     * Reserved field used to specify a content field that doesn't need a name
     */
    abstract protected String getContentName();

    
    /**
     * Maps attribute name to its searchable attribute definition; in mixed mode it is recreated
     * empty and filled one attribute at a time as attributes are resolved.
     */
    private Hashtable userAttrTbl = null;

    /**
     * Maps an attribute definition's id path to its engine mapping data; filled per attribute in
     * mixed mode, like userAttrTbl.
     */
    private Hashtable mappingTbl = null;

    // for mixed content types
    private Hashtable userAttrTbls = null;

    /**
     * Per-content-type tables keyed by content type name, loaded lazily on the first
     * user-attribute filter in mixed mode.
     */
    private Hashtable mappingTbls = null;

    /**
     * Type name used in error messages; in mixed mode it is overwritten with whichever content
     * type last matched an attribute.
     */
    private String objTypeName = null;

    private SearchTypeEnum type = null;

    /**
     * When true, only management attributes may be filtered or sorted on.
     */
    boolean metaDataOnly = false;

    // for mixed content types with metadata only
    boolean multiTypeFilterSet = false;

    /**
     * Content types held for mixed mode until loadCommonMetaData needs them.
     */
    private ObjectType[] objTypes = null;

    public void initialize(ObjectType[] objType, SearchTypeEnum filterType) 
        throws ApplicationException, ValidationException 
    {
        this.type = filterType;

        // Both flags are reset so a reinitialized instance does not keep the previous search's
        // mode.
        this.metaDataOnly = false;
        
        this.multiTypeFilterSet = false;

        // type 0: content type, type 1: object type
        if (type.getType() == 0 && objType.length == 1)
        {
            // Type code 0 means content type, so the single element is cast to ContentType; a
            // reference built from it is the key for the engine mapping table.
            ContentType jcth = (ContentType) objType[0];
            if (jcth == null)
            {
                MsgObject msg = ServerPluggableMsg.getMsgObject("24", new String[] { this.objTypeName });
                ValidationException ve = ValidationException.getOne(ASErrorCode.INVALID_PARAMETER, this, msg);
                throw ve;
            }
            ContentTypeRef jctr = new ContentTypeRef(jcth);
            this.objTypeName = jcth.getData().getName();
            this.userAttrTbl = SearchQuery.getUserSearchableAttributeDefinitionHashtable(jcth);
            this.mappingTbl = AutonomyContentTypeMap.findAttrDefMappingHashtableByObjectType(jctr);

        }
        else if (type.getType() == 1 && objType.length == 1)
        {
            // Type code 1 means object type, used without a cast.
            ObjectType oh = objType[0];
            this.userAttrTbl = SearchQuery.getUserSearchableAttributeDefinitionHashtable(oh);
            this.objTypeName = oh.getName();
            this.mappingTbl = AutonomyContentTypeMap.findAttrDefMappingHashtableByObjectType(new ObjectTypeRef(oh));
        }
        else if(type.getType() == 0 && objType.length > 1) // mixed content types with metadata search only
        {
            // No tables are loaded here; loadCommonMetaData fills them on first use.
            this.multiTypeFilterSet = true;
            this.objTypes = objType;
        }
        else
        {
            // Reached for every other combination, for example type 1 with two types, or an empty
            // array, so no tables are loaded and only management attributes can pass.
            this.metaDataOnly = true;
        }
    }

    /**
     * Returns whether the filter's attribute is a management attribute.
     * 
     * For metadata-only searches, attributes that are not management attributes are rejected
     * and the filter type is checked against the attribute's type.
     */
    private boolean isMgmtAttribute(AttributeFilter filter) 
    	throws ValidationException
    {
    	String attrName = filter.getAttribute();	
        // A null instance means the name is not a management attribute.
        SearchMgmtAttr mgmtAttr = SearchMgmtAttr.getInstance(attrName);
        if (metaDataOnly)
        {
            if (mgmtAttr == null)
            {
                MsgObject msg = ServerPluggableMsg.getMsgObject("23", new String[] { attrName });
                ValidationException ve = ValidationException.getOne(ASErrorCode.INVALID_PARAMETER, this, msg);
                throw ve;
            }

            // Management attributes take their type from getDataType, so a numeric filter on a
            // time attribute is rejected here.
            checkType(getDataType(mgmtAttr), filter);
        }
        // Outside metadata-only mode an unknown name is not rejected here; the caller goes on to
        // look it up as a user attribute.
        return mgmtAttr != null;
    }

    /**
     * Maps the filter's field; range queries on the content field are rejected.
     */
    public void mapFields(StringFilter filter) 
        throws ApplicationException, ValidationException
    {
        // Mapping runs first so the check below can compare the resolved field name.
        createMappedField(filter, false);      
        String mappedFieldName = filter.getMappedName();
        // A string range is refused only when the attribute resolved to the content field; ranges
        // on other fields pass.
        if (mappedFieldName != null && mappedFieldName.equals(getContentName()) 
        		&& filter.getSpecifier() == StringFilter.QueryOp.RANGE)
        {
            MsgObject msg = ServerPluggableMsg.getMsgObject("27", new String[] { filter.getAttribute() });
            ValidationException ve = ValidationException.getOne(ASErrorCode.INVALID_PARAMETER, this, msg);
            throw ve;
        }
    }

    
    private void createMappedField(AttributeFilter filter, boolean forSort) 
        throws ValidationException, ApplicationException
    {
        String attrName = filter.getAttribute();

        // In metadata-only mode this throws for non-management attributes, so the table lookups
        // below run only when tables exist.
        boolean isMgmtAttr = isMgmtAttribute(filter);
        if (isMgmtAttr)
        {
            // Channel, taxonomy and site are array-valued, so they are renamed through the
            // subclass's array naming; other management attributes keep their own name as the
            // field name.
            if (isArrayField(SearchMgmtAttr.getInstance(filter.getAttribute())))
            {
                filter.setMappedName(toArrayField(filter.getAttribute(), forSort));
            }
            else
            {
                filter.setMappedName(filter.getAttribute());
            }
            return;
        }

        // check multi content type search and if the attribute is defined in
        // current content type that user attribute specified
        if (multiTypeFilterSet)
        {
            // load multi content type meta data
            loadCommonMetaData();
            // check content type level attribute validation and if the attribute
            // is defined in specified content type.
            validateCommonMetadata(attrName);
        }
        else
        {
            // Single-type mode: the attribute must be defined on the one loaded type.
            checkVaildForCT(attrName);
        }

        // Confirms a mapping exists for the definition's id path, so the mappingTbl lookup below
        // finds data.
        checkSearchable(attrName);

        FQAttributeDefinitionData attrDefHandle = (FQAttributeDefinitionData) userAttrTbl.get(attrName);

        DataType actualType = attrDefHandle.getAttributeDefinition().getDataType();
        // In mixed mode this definition is the one copied from the matching content type by
        // validateCommonMetadata.
        checkType(actualType, filter);

        String attrDefIdPath = attrDefHandle.getIdPath();
        AutonomyAttrDefMapData mapData = (AutonomyAttrDefMapData) mappingTbl.get(attrDefIdPath);

        // The rejections below run before any name is set, so a content-area field is mapped to
        // the content field only for a non-sort filter outside mixed mode.
        boolean isContentArea = mapData.getContentArea();
        boolean isArray = mapData.getArrayField();
        String mappedFieldName = mapData.getFieldName();

        if (multiTypeFilterSet && isContentArea) // content-area fields are not supported for mixed content type searches
        {
            MsgObject msg = ServerPluggableMsg.getMsgObject("68", new String[] { attrName, this.objTypeName });
            ValidationException ve = ValidationException.getOne(ASErrorCode.INVALID_PARAMETER, this, msg);
            throw ve;
        }

        if (forSort && isContentArea)
        {
            MsgObject msg = ServerPluggableMsg.getMsgObject("29", new String[] { attrName });
            ValidationException ve = ValidationException.getOne(ASErrorCode.INVALID_PARAMETER, this, msg);
            throw ve;
        }

        // All content-area attributes share the one field named by the subclass, so the
        // attribute's own mapped name is not used.
        if (!forSort && isContentArea)
        {
            filter.setMappedName(getContentName());
        }
        else if (isArray)
        {
            // forSort lets the subclass give different array field names for sorting and
            // filtering.
            filter.setMappedName(toArrayField(mappedFieldName, forSort));
        }
        else
        {
            filter.setMappedName(mappedFieldName);
        }
    }

    abstract protected String toArrayField(String fieldName, boolean forSort);

    private void loadCommonMetaData() 
        throws ApplicationException, ValidationException
    {
        ContentType jcth = null;
        ContentTypeRef jctr = null;
        // Loaded once per instance; the single tables are also recreated empty, to be filled per
        // attribute by validateCommonMetadata.
        if (userAttrTbls == null || mappingTbls == null)
        {
            this.userAttrTbls = new Hashtable();
            this.mappingTbls = new Hashtable();
            this.userAttrTbl = new Hashtable();
            this.mappingTbl = new Hashtable();

            for (int i = 0; i < objTypes.length; i++)
            {
                jcth = (ContentType) objTypes[i];
                jctr = new ContentTypeRef(jcth);
                String contentTypeName = jcth.getData().getName();
                // Keyed by content type name, so two types with the same name share one entry and
                // the later one wins.
                this.userAttrTbls.put(contentTypeName, SearchQuery.getUserSearchableAttributeDefinitionHashtable(jcth));
                this.mappingTbls.put(contentTypeName, AutonomyContentTypeMap.findAttrDefMappingHashtableByObjectType(jctr));
            }
        }
    }
    
    private void validateCommonMetadata(String xmlAttrName) 
    	throws ValidationException
    {
        String key = null;
        Hashtable ctUserAttrTbl = null;
        Hashtable ctMappingTbl = null;
        FQAttributeDefinitionData attrDef = null;
        AutonomyAttrDefMapData autonomyAttrDefMapData = null;
        boolean attrFound = false;

        // Hashtable key order is unspecified, so when several content types define the same
        // attribute name any one of them may be chosen; the first match ends the search.
        for (Iterator it = userAttrTbls.keySet().iterator(); it.hasNext();)
        {
            key = (String) it.next();
            ctUserAttrTbl = (Hashtable) userAttrTbls.get(key);
            if (ctUserAttrTbl.containsKey(xmlAttrName))
            {
                // Records the matching type so its mapping table is used next and its name appears
                // in later messages.
                objTypeName = key;
                attrDef = (FQAttributeDefinitionData) ctUserAttrTbl.get(xmlAttrName);
                userAttrTbl.put(xmlAttrName, attrDef);
                attrFound = true;
                break;
            }
        }
        // throw an exception if the attribute is not defined for any of the content types
        if (!attrFound)
        {
        	// The message lists every content type name that was searched.
        	MsgObject msg = ServerPluggableMsg.getMsgObject("13", new String[] { xmlAttrName, userAttrTbls.keySet().toString() });
        	ValidationException ve = ValidationException.getOne(ASErrorCode.INVALID_PARAMETER, this, msg);
        	throw ve;
        }

        ctMappingTbl = (Hashtable) mappingTbls.get(objTypeName);
        // A missing mapping is left unrecorded here; checkSearchable then rejects the attribute as
        // not searchable.
        if (ctMappingTbl.containsKey(attrDef.getIdPath()))
        {
            autonomyAttrDefMapData = (AutonomyAttrDefMapData) ctMappingTbl.get(attrDef.getIdPath());
            mappingTbl.put(attrDef.getIdPath(), autonomyAttrDefMapData);
        }

    }

    private void checkType(DataType actualType, AttributeFilter filter) 
    	throws ValidationException
    {
    	// Only numeric and date filters are checked; string, sort and object id filters accept any
    	// attribute type.
    	if ((filter instanceof NumericFilter && !actualType.isNumerical()) 
    			|| (filter instanceof DateFilter && !actualType.isDate()))
        {
            MsgObject msg = ServerPluggableMsg.getMsgObject("61", 
            		new String[] { filter.getAttribute(), actualType.toString() });
            ValidationException ve = ValidationException.getOne(ASErrorCode.INVALID_PARAMETER, this, msg);
            throw ve;
        }
    }

    private void checkSearchable(String attrName) 
    	throws ValidationException
    {
        FQAttributeDefinitionData attrDefHandle = (FQAttributeDefinitionData) userAttrTbl.get(attrName);
        String attrDefIdPath = attrDefHandle.getIdPath();
        // If no mapping table was loaded, every user attribute is reported as not searchable.
        if (mappingTbl == null || !mappingTbl.containsKey(attrDefIdPath))
        {
            MsgObject msg = ServerPluggableMsg.getMsgObject("15", new String[] { attrName });
            ValidationException ve = ValidationException.getOne(ASErrorCode.INVALID_PARAMETER, this, msg);
            throw ve;
        }
    }

    private void checkVaildForCT(String attrName) 
    	throws ValidationException
    {
        // Single-type mode only; mixed mode checks existence in validateCommonMetadata instead.
        if (!userAttrTbl.containsKey(attrName))
        {
        	MsgObject msg = ServerPluggableMsg.getMsgObject("13", 
        			new String[] { attrName, objTypeName });
        	ValidationException ve = ValidationException.getOne(ASErrorCode.INVALID_PARAMETER, this, msg);
        	throw ve;
        }
    }

    public void mapFields(DateFilter filter) 
    	throws ApplicationException, ValidationException
    {
        createMappedField(filter, false);
    }

    public void mapFields(SortFilter filter) 
    	throws ApplicationException, ValidationException
    {
        // forSort true rejects content-area fields and asks the subclass for the sort form of
        // array fields.
        createMappedField(filter, true);
        // Runs after mapping, so a non-management attribute is already known to be present in
        // userAttrTbl.
        setDataType(filter);
    }

    private void setDataType(SortFilter filter) 
    	throws ValidationException
    {
        DataType dataType;
        String attr = filter.getAttribute();
        // In metadata-only mode this repeats the management check that already passed during
        // mapping.
        if (!isMgmtAttribute(filter))
        {
            FQAttributeDefinitionData attrDefHandle = (FQAttributeDefinitionData) userAttrTbl.get(attr);
            dataType = attrDefHandle.getAttributeDefinition().getDataType();
        }
        else
        {
            dataType = getDataType(SearchMgmtAttr.getInstance(attr));
        }
        filter.setDataType(dataType);
    }

    public void mapFields(ObjectIdFilter filter) 
    	throws ApplicationException, ValidationException
    {
        createMappedField(filter, false);
    }

    public void mapFields(NumericFilter filter) 
    	throws ApplicationException, ValidationException
    {
        createMappedField(filter, false);
    }
    
}
