/*
 * Turns the attribute filters of a search query into index field names, checking each attribute
 * against the object types given to initialize. initialize picks one of three modes. A single
 * content or static file type loads that type's searchable attribute table and id-path mapping
 * table. Several content types put off loading until the first user attribute is mapped. Any other
 * input accepts only management attributes. Every mapFields overload runs createMappedField, which
 * checks the attribute, sets the filter's mapped name, and rejects content-area attributes for
 * sorting and for multi-type searches. initialize must run before any mapFields call.
 */
package com.garderen.as.server.pluggable.search;

import com.garderen.as.client.common.AttributeFilter;
import com.garderen.as.client.common.AutonomyAttrDefMapData;
import com.garderen.as.client.common.DataType;
import com.garderen.as.client.common.DateFilter;
import com.garderen.as.client.common.FQAttributeDefinitionData;
import com.garderen.as.client.common.LanguageFilter;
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

import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;

public abstract class AbstractSearchAttributeMapper<T extends SearchProperties> extends AbstractSearchBase<T>
	implements ISearchAttributeMapper
{
	/**
	 * Index field name that content-area attributes map to for non-sort filters;
	 * mapFields(StringFilter) compares mapped names against it to reject range queries.
	 */
	protected abstract String getContentName();

	public AbstractSearchAttributeMapper(final T properties)
	{
		super(properties);
	}

	// Multi type filter support: maps for each content type, used to look up common attributes
	private Hashtable userAttrTbl = null;
	/**
	 * Keyed by attribute definition id path, not attribute name, so each lookup first goes through
	 * the definition found in userAttrTbl.
	 */
	private Hashtable mappingTbl = null;

	/**
	 * Per content type name, that type's searchable attribute table and mapping table; built by
	 * loadCommonMetaData and then searched by validateCommonMetadata.
	 */
	private Map<String, Hashtable> userAttrTbls = null;
	private Map<String, Hashtable> mappingTbls = null;

	/**
	 * In multi-type mode validateCommonMetadata overwrites this with the type that matched the
	 * latest attribute, and later error messages report that name.
	 */
	private String objTypeName = null;

	private SearchTypeEnum type = null;

	/**
	 * Set when initialize gets neither one content or static file type nor several content types,
	 * for example an empty array or two static file types; then only management attributes get
	 * through isMgmtAttribute.
	 */
	boolean metaDataOnly = false;
	boolean multiTypeFilterSet = false;

	private ObjectType[] objTypes = null;

	/**
	 * Both mode flags are reset on each call before a branch is chosen. A CONTENT_TYPE filter with
	 * two types only stores the array here, while a STATICFILE_TYPE filter with two types falls
	 * through to metadata-only mode.
	 */
	@Override
	public void initialize(final ObjectType[] objType, final SearchTypeEnum filterType)
		throws ApplicationException, ValidationException
	{
		type = filterType;
		metaDataOnly = false;
		multiTypeFilterSet = false;

		// type 0: content type, type 1: class
		if (type.getType() == SearchTypeEnum.CONTENT_TYPE && objType.length == 1)
		{
			ObjectType objectType = objType[0];
			if (objectType == null)
			{
				final MsgObject mo = ServerPluggableMsg.getMsgObject("24",new String[]{objTypeName});
				throw ValidationException
					.getOne(ASErrorCode.INVALID_PARAMETER, this, mo);
			}

			final ObjectTypeRef contentTypeRef = new ObjectTypeRef(objectType);
			objTypeName = objectType.getData().getName();
			userAttrTbl = SearchQuery.getUserSearchableAttributeDefinitionHashtable(objectType);
			mappingTbl = AutonomyContentTypeMap.findAttrDefMappingHashtableByObjectType(contentTypeRef);
		}
		else if (type.getType() == SearchTypeEnum.STATICFILE_TYPE && objType.length == 1)
		{
			ObjectType objectType = objType[0];

			userAttrTbl = SearchQuery.getUserSearchableAttributeDefinitionHashtable(objectType);
			objTypeName = objectType.getName();
			mappingTbl = AutonomyContentTypeMap.findAttrDefMappingHashtableByObjectType(new ObjectTypeRef(objectType));
		}
		else if(type.getType() == SearchTypeEnum.CONTENT_TYPE && objType.length >1)
		{
			multiTypeFilterSet = true;
			objTypes = objType;
		}
		else
		{
			metaDataOnly = true;
		}
	}

	/**
	 * @return true if the filter was a management attribute
	 * @see SearchMgmtAttr
	 */
	private boolean isMgmtAttribute(final AttributeFilter filter)
		throws ValidationException
	{
		String attrName = filter.getAttribute();
		SearchMgmtAttr attr = SearchMgmtAttr.getInstance(attrName);
		// Metadata-only mode has no user attribute tables, so an unknown name fails here with
		// message 23 and a known one is type-checked against getDataType. In the other modes no
		// type check is made here for management attributes.
		if (metaDataOnly)
		{
			if (attr == null)
			{
				final MsgObject mo = ServerPluggableMsg.getMsgObject(
					"23", new String[]{attrName});
				throw ValidationException
					.getOne(ASErrorCode.INVALID_PARAMETER, this, mo);						
			}

			checkType(getDataType(attr), filter);
		}
		return attr != null;
	}

	@Override
	public void mapFields(final StringFilter filter)
		throws ApplicationException, ValidationException
	{
		createMappedField(filter, false);

		// check for range queries
		String mappedFieldName = filter.getMappedName();

		// The mapped name equals getContentName() when createMappedField routed the attribute to
		// the content area, and a RANGE specifier on such a field is rejected with message 27.
		if (mappedFieldName != null && mappedFieldName.equals(getContentName()) && 
				filter.getSpecifier() == StringFilter.QueryOp.RANGE)
		{
			final MsgObject mo = ServerPluggableMsg.getMsgObject(
					"27", 
					new String[]{filter.getAttribute()});

			throw ValidationException.getOne(
					ASErrorCode.INVALID_PARAMETER, this, mo);
		 }
	}

	private void createMappedField(final AttributeFilter filter, final boolean forSort)
		throws ValidationException, ApplicationException
	{
		String attrName = filter.getAttribute();
		// Management attributes skip all table checks. In metadata-only mode any other name has
		// already thrown inside isMgmtAttribute, so this branch runs only in single- or multi-type
		// mode.
		if (!isMgmtAttribute(filter))
		{
			// multi type filter support
			if(multiTypeFilterSet)
			{
				// Loads the per-type tables on first use, then copies this attribute's definition
				// and mapping into userAttrTbl and mappingTbl, so the single-table code below
				// works unchanged.
				loadCommonMetaData();
				validateCommonMetadata(attrName);
			}
			else
			{
				// Single-type mode: the name must be in the loaded attribute table, else an
				// ApplicationException with message 98.
				checkVaildForCT(attrName);
			}

			// not management attribute, find mapped field
			checkSearchable(attrName);

			// Not null here, because checkVaildForCT or validateCommonMetadata has already
			// confirmed that the name is in userAttrTbl.
			FQAttributeDefinitionData attrDef = 
				(FQAttributeDefinitionData)userAttrTbl.get(attrName);

			// check that specifier is proper for the type
			checkType(
					attrDef.getAttributeDefinition().getDataType(), filter);

			String attrDefIdPath = attrDef.getIdPath();
			// Not null, because checkSearchable has just confirmed that mappingTbl holds this id
			// path.
			AutonomyAttrDefMapData mapData = 
				(AutonomyAttrDefMapData)mappingTbl.get(attrDefIdPath);
			boolean contentArea = mapData.getContentArea();
			boolean arrayField = mapData.getArrayField();
			String mappedField = mapData.getFieldName();

			// This check comes before the sort check, so a multi-type sort on a content-area field
			// fails with message 68, not 29.
			if(multiTypeFilterSet && contentArea)
			{
				final MsgObject mo = ServerPluggableMsg.getMsgObject(
						"68", 
						new String[]{attrName, objTypeName});
				throw ValidationException.getOne(
						ASErrorCode.INVALID_PARAMETER, this, mo);
			}

			// Sort and language filters pass forSort as true, and a content-area field cannot be
			// used for them.
			if (forSort && contentArea)
			{
				final MsgObject mo = ServerPluggableMsg.getMsgObject(
						"29", 
						new String[]{attrName});

				throw ValidationException.getOne(
						ASErrorCode.INVALID_PARAMETER, this, mo);
			}
			
			// A content-area attribute maps to getContentName(), an array field to toArrayField
			// with the forSort flag, and anything else to its stored field name.
			if (!forSort && contentArea)
			{
				filter.setMappedName(getContentName());
			}
			else if (arrayField)
			{
				filter.setMappedName(toArrayField(mappedField, forSort));
			}
			else
			{
				filter.setMappedName(mappedField);
			}
		}
		else if (isArrayField(SearchMgmtAttr.getInstance(
				filter.getAttribute())))
		{
			filter.setMappedName(toArrayField(filter.getAttribute(), forSort));			
		}
		else
		{
			filter.setMappedName(filter.getAttribute());
		}
	}

	/**
	 * Construct the array field for this field
	 * @return the array field name
	 */
	protected abstract String toArrayField(final String fieldName, final boolean forSort);

	/**
	 * Builds the per-type maps only while either map is null, so later calls on the same instance
	 * reuse them. It also replaces userAttrTbl and mappingTbl with empty tables, which
	 * validateCommonMetadata then fills one attribute at a time. Each element of objTypes is cast
	 * to ContentType, and types that share a name overwrite one another.
	 */
	private void loadCommonMetaData()
		throws ApplicationException, ValidationException
	{
		ContentType contentType = null;
		ContentTypeRef contentTypeRef = null;
		String contentTypeName = null;

		if(userAttrTbls  == null  || mappingTbls == null)
		{
			userAttrTbls = new HashMap();
			mappingTbls  = new HashMap();
			userAttrTbl = new Hashtable();
			mappingTbl = new Hashtable();

			for(int i =0; i< objTypes.length; i++)
			{
				contentType = (ContentType) objTypes[i];
				contentTypeRef = new ContentTypeRef(contentType);
				contentTypeName = contentType.getData().getName();
				userAttrTbls.put(contentTypeName,SearchQuery.getUserSearchableAttributeDefinitionHashtable(contentType));
				mappingTbls.put(contentTypeName,AutonomyContentTypeMap.findAttrDefMappingHashtableByObjectType(contentTypeRef));
			}
		}
	}

	/**
	 * Scans the types in the HashMap's iteration order and stops at the first table that holds the
	 * name. With several matches, the chosen type therefore does not follow the order passed to
	 * initialize. The mapping is copied only when that type maps the id path; otherwise
	 * checkSearchable decides from what mappingTbl already holds. If no type matches, message 13
	 * is thrown, listing every type name.
	 */
	private void validateCommonMetadata(String xmlAttrName) throws ValidationException
	{
		String key = null;
		Hashtable ctUserAttrTbl = null;
		Hashtable ctMappingTbl = null;
		FQAttributeDefinitionData attrDef = null;
		AutonomyAttrDefMapData autonomyAttrDefMapData = null;
		boolean attrFound = false;

		for(Iterator it = userAttrTbls.keySet().iterator(); it.hasNext();)
		{
			key = (String)it.next();
			ctUserAttrTbl = userAttrTbls.get(key);
			if(ctUserAttrTbl.containsKey(xmlAttrName))
			{
				objTypeName = key;
				attrDef = (FQAttributeDefinitionData)ctUserAttrTbl.get(xmlAttrName);
				userAttrTbl.put(xmlAttrName,attrDef);
				attrFound = true;
				break;
			}
		}

		if(attrFound)
		{
			ctMappingTbl = mappingTbls.get(objTypeName);
			if(ctMappingTbl.containsKey(attrDef.getIdPath()))
			{
				autonomyAttrDefMapData = (AutonomyAttrDefMapData)ctMappingTbl.get(attrDef.getIdPath());
				mappingTbl.put(attrDef.getIdPath(),autonomyAttrDefMapData);
			}
		}
		else
		{
			final MsgObject mo = ServerPluggableMsg.getMsgObject(
				"13",
				new String[]{xmlAttrName,userAttrTbls.keySet().toString()});
			throw ValidationException
				.getOne(ASErrorCode.INVALID_PARAMETER, this, mo);			
		}
	}

	/**
	 * Only two pairings are checked: a NumericFilter needs a numerical data type and a DateFilter
	 * needs a date type. Any other filter passes.
	 */
	private void checkType(final DataType dataType, final AttributeFilter filter)
		throws ValidationException
	{
		if  ((filter instanceof NumericFilter && !dataType.isNumerical())
			|| (filter instanceof DateFilter && !dataType.isDate()))
		{
			final MsgObject mo = ServerPluggableMsg.getMsgObject(
				"61",
				new String[]{filter.getAttribute(), dataType.toString()});

			throw ValidationException.getOne(
					ASErrorCode.INVALID_PARAMETER, this, mo);
		}
	}

	/**
	 * The name must already be in userAttrTbl. An attribute counts as searchable only if its
	 * definition's id path has an entry in mappingTbl; otherwise message 15 is thrown.
	 */
	private void checkSearchable(final String attrName)
		throws ValidationException
	{
		FQAttributeDefinitionData attrDef = 
			(FQAttributeDefinitionData)userAttrTbl.get(attrName);

		String attrDefIdPath = attrDef.getIdPath();

		if (mappingTbl != null && mappingTbl.containsKey(attrDefIdPath))
		{
			return;
		}

		final MsgObject mo = ServerPluggableMsg.getMsgObject(
				"15",
				new String[]{attrName});

		throw ValidationException.getOne(
				ASErrorCode.INVALID_PARAMETER, this, mo);			
	}

	/**
	 * Unlike the other checks, this one throws ApplicationException, and its message names the
	 * object type rather than the attribute.
	 */
	private void checkVaildForCT(final String attrName)
		throws ApplicationException
	{
		if(!userAttrTbl.containsKey(attrName))
		{
			final MsgObject mo = ServerPluggableMsg.getMsgObject(
				"98",
				new String[]{objTypeName});

			throw ApplicationException.getOne(this, mo, new Exception());
		}
	}

	@Override
	public void mapFields(final DateFilter filter)
		throws ApplicationException, ValidationException
	{
		createMappedField(filter, false);
	}

	/**
	 * Maps with forSort true, then records the data type on the filter. setDataType relies on this
	 * mapping step having put the attribute into userAttrTbl.
	 */
	@Override
	public void mapFields(final SortFilter filter)
		throws ApplicationException, ValidationException
	{
		createMappedField(filter, true);
		setDataType(filter);
	}

	/**
	 * Maps the same way a sort does, so content-area attributes are rejected and array fields get
	 * their sort form, but no data type is set.
	 */
	@Override
	public void mapFields(final LanguageFilter filter)
		throws ApplicationException, ValidationException
	{
		createMappedField(filter, true);
	}

	/**
	 * Calls isMgmtAttribute again, which repeats the type check in metadata-only mode. User
	 * attributes take their type from the definition, management attributes from getDataType.
	 */
	private void setDataType(final SortFilter filter)
		throws ValidationException
	{
		DataType dataType;
		String attr = filter.getAttribute();

		if (!isMgmtAttribute(filter))
		{			
			FQAttributeDefinitionData attrDef = (FQAttributeDefinitionData)userAttrTbl.get(attr);
			dataType = attrDef.getAttributeDefinition().getDataType();
		}
		else
		{
			dataType = getDataType(SearchMgmtAttr.getInstance(attr));
		}
		filter.setDataType(dataType);
	}

	@Override
	public void mapFields(final ObjectIdFilter filter)
		throws ApplicationException, ValidationException
	{
		createMappedField(filter, false);
	}

	/**
	 * Numeric filters reach checkType, which rejects attributes whose type is not numerical.
	 */
	@Override
	public void mapFields(final NumericFilter filter)
		throws ApplicationException, ValidationException
	{
		createMappedField(filter, false);
	}

}
