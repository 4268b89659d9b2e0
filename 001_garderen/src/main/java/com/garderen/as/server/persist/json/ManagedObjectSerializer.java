package com.garderen.as.server.persist.json;

import com.garderen.as.client.api.json.JsonObject;
import com.garderen.as.client.api.json.JsonTransformations.DefaultReadOptions;
import com.garderen.as.client.api.json.JsonTransformations.KeyPath;
import com.garderen.as.client.api.json.JsonTransformations.ReadFilter;
import com.garderen.as.client.api.json.JsonTransformations.ReadKeyState;
import com.garderen.as.client.api.json.JsonTransformations.ReadOptions;
import com.garderen.as.client.common.AsObjectMappingConstants;
import com.garderen.as.client.common.AttributeDefinitionData;
import com.garderen.as.client.common.ObjectLabelRequestParameters;
import com.garderen.as.client.common.ObjectTypeData;
import com.garderen.as.client.common.ReferenceData;
import com.garderen.as.client.common.ReferenceType;
import com.garderen.as.client.common.RelationData;
import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.common.TranslationGroupMember;
import com.garderen.as.client.common.ref.AsLocaleRef;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.ObjectLabel;
import com.garderen.as.client.javabean.StaticFile;
import com.garderen.as.client.javabean.TranslationGroup;
import com.garderen.as.config.ConfigUtil;
import com.garderen.as.server.persist.ServerPersistMsg;
import com.garderen.as.server.persist.json.JsonHandler.JsonValueType;
import com.garderen.ext.templating.util.ContentUtil;
import com.garderen.ext.templating.util.RequestContext;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.StringUtil;
import com.garderen.util.VgnIllegalArgumentException;

import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONString;

public class ManagedObjectSerializer
{
	public static JSONObject readToJsonObject(ManagedObject mo, ReadOptions options)
		throws ApplicationException, AuthorizationException, ValidationException
	{
		return new ManagedObjectSerializer(mo, options).readToJsonObject();
	}

	// Used to track path segments where the outer ArrayList is the path and each
	// element is a segment
	private static class Path extends ArrayList<String>
	{
	}

	private static class UnexpectedPropertyTypeException extends RuntimeException
	{
		public UnexpectedPropertyTypeException(String string)
		{
			super(string);
		}

	}

	/**
	 * These match the two ways a value is resolved: by VCM GUID and by static file placement path.
	 */
	private static final ReferenceType[] SUPPORTED_REFERENCE_TYPES = {ReferenceType.FILE_PATH, ReferenceType.VCM_GUID};

	private static enum Names
    {
        UNKNOWN("UNKNOWN"), SYSTEM_DATA("systemData"), USER_DATA("userData"), MANAGED_REFERENCES("managedReferences");

        private final String value;

        public static Names fromString(String value)
        {
        	for (Names elementName : Names.values())
            {
                if (elementName.value.equals(value))
                {
                    return elementName;
                }
            }
        	// If nothing matched return a value that won't match anything else
        	return Names.UNKNOWN;
        }

        private Names(String value)
        {
        	this.value = value;
        }

        @Override
        public String toString()
        {
            return this.value;
        }
    }

	private static final ContextLogger logger = LoggingManager.getContextLogger(ManagedObjectSerializer.class);
	private ManagedObject managedObject = null;
	private ReadOptions options = null;
	private SimpleDateFormat dateFormat = null;

	private ManagedObjectSerializer(ManagedObject mo, ReadOptions options) throws ApplicationException
	{
		if (mo == null)
		{
			throw ApplicationException.getOne(
				ASErrorCode.INVALID_STATE,
				ManagedObjectSerializer.class,
				ServerPersistMsg.getMsgObject("142")
			);
		}

		this.managedObject = mo;
		// Null options mean DefaultReadOptions, so getReadOptions never returns null.
		this.options = options == null ? new DefaultReadOptions() : options;
	}

	private ManagedObject getManagedObject()
	{
		return managedObject;
	}

	private ReadOptions getReadOptions()
	{
		return options;
	}

	private JSONObject readToJsonObject()
		throws ApplicationException, AuthorizationException, ValidationException
	{
		Map<String, Object> jsonPropertyMap = getManagedObjectPropertyMap();
		JSONObject json = toJsonObject(null, jsonPropertyMap);
		// Added after conversion, so the read filter never sees this key and it replaces any
		// same-named key from the map.
		json.put("jsonVersion", "16220");
		return json;
	}

	private Map<String, Object> getManagedObjectPropertyMap()
		throws ApplicationException, AuthorizationException, ValidationException
	{
		AsObjectMappingConstants.MappingOptions mapOptions = new AsObjectMappingConstants.MappingOptions();
		mapOptions.getRequestParameters().setReturnACL(getReadOptions().getJsonIncludeACL());
		mapOptions.setExpandACL(true);
		mapOptions.setStringifyLobValues(true);
		// References stay in their attribute positions so that the attribute paths built for
		// expansion can find them.
		mapOptions.setOrganizeReferences(false);

		Map<String, Object> jsonPropertyMap = AsObjectMappingConstants.convertToPropertyMap(getManagedObject(), mapOptions);
		// Method properties are added before expansion so they can be expanded too. Object labels
		// are added afterwards, so they are never expanded.
		addJsonMethodProperties(jsonPropertyMap);
		expandProperties(jsonPropertyMap);

		if(getReadOptions().getJsonIncludeObjectLabels())
			addObjectLabels(jsonPropertyMap, getReadOptions().getJsonObjectLabelRequestParameters());

		return jsonPropertyMap;
	}

	// Add an attribute to the path map if it is not already present
	private Map<String, Path> addAttributePath(Map<String, Path> paths, String xmlName)
	{
		if (null != paths)
		{
			String prefix = Names.USER_DATA + ".";
			String key =  prefix + xmlName;

			// Keys take the form "userData.<xmlName>", the same form addTopRelationPath uses, so
			// both writers can detect each other's entries.
			if (paths.containsKey(key))
			{
				return paths;
			}

			AttributeDefinitionData add = null;
			try
			{
				add = this.getManagedObject().getObjectType().getData().getAttributeDefinition(xmlName);
			}
			catch (ApplicationException e)
			{
				this.logger.error("Unable to get ObjectType for ManagedObject with id " + this.getManagedObject().getContentManagementId(), e);
			}

			if (add != null)
			{
				Path path = getAttributePath(add);
				if (null != path)
				{
					// The first path stored for a key is kept. addTopRelationPath, by contrast,
					// overwrites.
					paths.put(key, path);
				}
				else
				{
					this.logger.error("Attribute with xml name " + xmlName + " not present in the definition for ManagedObject with id " + this.getManagedObject().getContentManagementId());
				}
			}

		}

		return paths;
	}

	private Map<String, Object> addJsonMethodProperties(Map<String, Object> jsonPropertyMap)
	{
		if(null != jsonPropertyMap)
		{
			for(Method jsonMethod : JsonIntrospector.getJsonMethods(this.getManagedObject().getClass()))
			{
				addMethodProperty(jsonPropertyMap, jsonMethod);
			}
		}

		return jsonPropertyMap;
	}

	// Add any attribute paths where the attribute stores a reference
	private Map<String, Path> addManagedReferencePaths(Map<String, Path> paths)
	{
		if (null != paths)
		{
			// Get the ObjectTypeData
			ObjectTypeData otd = null;
			try
			{
				otd = this.getManagedObject().getObjectType().getData();
			}
			catch (ApplicationException e)
			{
				this.logger.error("Unable to get ObjectType for ManagedObject with id " + this.getManagedObject().getContentManagementId(), e);
			}

			if (otd != null)
			{
				ReferenceData[] refDatas = otd.getReferenceData(SUPPORTED_REFERENCE_TYPES);
				for (ReferenceData refData : refDatas)
				{
					// Get the AttributeDefinitionData
					String name = otd.getAttributeDefinition(refData.getKey()[0].getAttributeDefinitionName()).getName();

					// Try to add the attribute path
					addAttributePath(paths, name);
				}
			}
		}

		return paths;
	}

	private void addMethodProperty(Map<String, Object> jsonPropertyMap, Method method)
	{
		if(null != jsonPropertyMap && null != method)
		{
			@SuppressWarnings("unchecked")
			Map<String, Object> userData = (Map<String, Object>) jsonPropertyMap.get(Names.USER_DATA.toString());
			if(null == userData)
			{
				userData = new HashMap<String, Object>();
				jsonPropertyMap.put(Names.USER_DATA.toString(), userData);
			}

			//get the property key
			String propertyKey = JsonIntrospector.getKey(method);
			// Both the top-level keys and the keys of userData, where the value is stored, are
			// checked. Method results never overwrite an existing key of either.
			if(jsonPropertyMap.containsKey(propertyKey) || userData.containsKey(propertyKey))
			{
				logger.warn("Property with key " + propertyKey + " already exists and will be ignored");
				return;
			}

			// Invoke the method
			Object value = null;
			try
			{
				if (JsonIntrospector.isContextual(method))
				{
					ReadOptions options = getReadOptions();
					// A contextual method is invoked only when the read options are a
					// RequestContext and the method takes one parameter. Otherwise the value stays
					// null and nothing is added.
					if (options instanceof RequestContext && method.getParameterTypes().length == 1)
					{
						value = method.invoke(getManagedObject(), getReadOptions());
					}
				}
				else
				{
					value = method.invoke(getManagedObject());
				}
			}
			catch (Exception e)
			{
				logger.error("An error occurred while calling JsonMethod " + method.getName(), e);
			}

			// Add the property to the JSON object
			if(null != value)
			{
				userData.put(propertyKey, value);
			}
		}
	}

	// Add the object labels of the managed object, or null if the object is new
	private void addObjectLabels(Map<String, Object> jsonPropertyMap, ObjectLabelRequestParameters olrp)
		throws ApplicationException, AuthorizationException, ValidationException
	{
		if (this.getManagedObject().isNew())
		{
			// An explicit null entry makes the key appear as JSON null for a new object instead of
			// being omitted.
			jsonPropertyMap.put("objectLabels", null);
		}
		else
		{
			if (olrp == null)
			{
				// A null request means all labels are included.
				olrp = ObjectLabelRequestParameters.getAllInclusiveInstance();
			}

			List<ObjectLabel> labels = ConfigUtil.isCDA() ? ContentUtil.getManagedObjectLabels(this.getManagedObject().getContentManagementId(), olrp) : ObjectLabel.findObjectLabels(this.getManagedObject().getContentManagementId(), null, olrp);
			RequestParameters rp = new RequestParameters();
			rp.setSystemDataReturnMode(RequestParameters.DataReturnMode.CONDENSED);
			rp.setUserDataReturnMode(RequestParameters.DataReturnMode.CONDENSED);
			AsObjectMappingConstants.MappingOptions mapOptions = new AsObjectMappingConstants.MappingOptions();
			mapOptions.setRequestParameters(rp);

			List<Map<String,Object>> labelMaps = new ArrayList<Map<String,Object>>(labels.size());

			for (ObjectLabel label : labels)
			{
				labelMaps.add(AsObjectMappingConstants.convertToPropertyMap(label, mapOptions));
			}

			jsonPropertyMap.put("objectLabels", labelMaps);
		}
	}

	private Map<String, Path> addTopRelationPath(Map<String, Path> paths, String propertyName)
	{
		String prefix = Names.USER_DATA + ".";
		String key = prefix + propertyName;

		// Add the propertyname to the path
		Path syntheticPath = new Path();
		syntheticPath.add (Names.USER_DATA.toString());
		syntheticPath.add(propertyName);
		paths.put(key, syntheticPath);

		return paths;
	}

	private Map<String, Object> expandProperties(Map<String, Object> jsonPropertyMap)
	{
		Map<String,Path> paths = getPathsByName(jsonPropertyMap, getReadOptions().getJsonExpansionList());
		expandPropertiesByPath(jsonPropertyMap, paths.values(), getReadOptions().getJsonLocale());
		return jsonPropertyMap;
	}

	private void expandPropertiesByPath(Map<String, Object> jsonPropertyMap, Collection<Path> paths, AsLocaleRef localeRef)
	{
		for(Path path : paths)
		{
			expandPropertyByPath(jsonPropertyMap, path, localeRef);
		}
	}

	// Expand an object to a ManagedObject or a collection of ManagedObjects
	private void expandPropertyByPath(Map<String, Object> jsonPropertyMap, Path path, AsLocaleRef localeRef)
	{
		try
		{
			// The element that will be expanded
			expandPropertyByPath(jsonPropertyMap, path, localeRef, 0);
		}
		catch(UnexpectedPropertyTypeException ex)
		{
			logger.error("Property not found with path " + path);
		}

		return;
	}

	// Gets the property of jsonPropertyMap with the key at path at index.
	// If that is the last index of the path the value of the item is turned into a ManagedObject
	// Otherwise the property is passed to expandPropertyByPath to continue down the path heirarchy
	private void expandPropertyByPath(Map<String, Object> jsonPropertyMap, Path path, AsLocaleRef localeRef, int index)
	{
		if (null != path && 0 != path.size())
		{
			Object childData = jsonPropertyMap.get(path.get(index));
			if (null == childData)
			{
				// Nothing found for path
				return;
			}

			// Only the last segment is replaced in place. If the value cannot be resolved, the
			// original value stays.
			if(path.size() == (index + 1))
			{
				ManagedObject mo = getManagedObjectByPropertyValue(childData, localeRef);
				if(null != mo)
				{
					jsonPropertyMap.put(path.get(index), mo);
				}
			}
			else
			{
				expandPropertyByPath(childData, path, localeRef, index + 1);
			}
		}
	}

	// Dispatches on the runtime type of data: maps and collections are walked further, anything else is unexpected
	@SuppressWarnings({ "rawtypes", "unchecked" })
	private void expandPropertyByPath(Object data, Path path, AsLocaleRef localeRef, int index)
	{
		if(data instanceof Map)
		{
			expandPropertyByPath(Map.class.cast(data), path, localeRef, index);
		}
		else if(data instanceof Collection)
		{
			expandPropertyCollectionByPath(Collection.class.cast(data), path, localeRef, index);
		}
		else
		{
			// Unwinds to the two-argument overload, which logs it, so one bad path does not stop
			// the remaining paths from expanding.
			throw new UnexpectedPropertyTypeException("Element not found with path " + path);
		}
	}

	private void expandPropertyCollectionByPath(Collection<Map<String, Object>> data, Path path, AsLocaleRef localeRef, int index)
	{
		// Every element is walked at the same index, so a path into a repeating relation expands
		// the matching field in every row.
		for(Object entry : data)
		{
			expandPropertyByPath(entry, path, localeRef, index);
		}
	}

	// Get the path for the attribute.  The path begins with Name.USER_DATA, continues through parent relations, and ends at the attribute name
	private Path getAttributePath(AttributeDefinitionData attrDefData)
	{
		Path path = null;

		if (null != attrDefData)	// We got an attribute data object so we're good to go
		{
			path = new Path();
			path.add(attrDefData.getName());

			// Now trace up from the attribute to the root relation
			RelationData parentRelation = (RelationData) attrDefData.getParentData();
			ObjectTypeData objectType = (ObjectTypeData) parentRelation.getParentData();

			// Run up the "chain" until there are no more relation links
			while (true)  //break at end of loop
			{
				String parentRelationLink = parentRelation.getParentRelation();
				if ( parentRelationLink == null)	// This is the last parent
				{
					break;
				}
				path.add(0, parentRelation.getName());
				parentRelation = objectType.getRelation(parentRelationLink);
				}
			path.add(0, Names.USER_DATA.toString());
		}

		return path;
	}

	// Get a ManagedObject from the VCM or the file system
	private ManagedObject getManagedObjectByPropertyValue(Object propertyValue, AsLocaleRef localeRef)
	{
		if (StringUtil.isEmpty(propertyValue))
		{
			return null;
		}

		String attrStrValue = propertyValue.toString();

		// Try VCM first
		try
		{
			// A VgnIllegalArgumentException here means the value is not a VCM id. Control then
			// falls through to the placement-path check. Any other failure returns null without
			// trying the path.
			ManagedObjectVCMRef movr = new ManagedObjectVCMRef(attrStrValue);
			if (movr.isManagedObjectId())
			{
				ManagedObject mo = null;
				if (ConfigUtil.isCDA())
				{
					mo = ContentUtil.getManagedObject(movr);
				}
				else
				{
					mo = ManagedObject.findByContentManagementId(movr);
				}
				return getTranslation(mo, localeRef);
			}
		}
		catch (VgnIllegalArgumentException ex)
		{
			// Ignore this error as we are just testing to see if the reference key looks like a VCM ID.
		}
		catch (Exception ex)
		{
			logger.error("Error occurred while resolving ManagedObject by GUID " + attrStrValue, ex);
			return null;
		}

		// file separator... need to make sure the file path
		// is a valid StaticFile or Folder reference key
		if (attrStrValue.startsWith("/"))
		{
			try
			{
				ManagedObject mo = null;
				if (ConfigUtil.isCDA())
				{
					mo = ContentUtil.findStaticFileByPlacementPath(attrStrValue);
				}
				else
				{
					mo = StaticFile.findByPlacementPath(attrStrValue);
				}
				return getTranslation(mo, localeRef);
			}
			catch (Exception ex)
			{
				logger.error("Error occurred while resolving ManagedObject by placement path " + attrStrValue, ex);
				return null;
			}
		}

		logger.error("Could not resolve ManagedObject by property value " + attrStrValue);
		return null;
	}

	// Create a path map where each entry has a key corresponding to names in name and the value as an ordered array heirarchy
	// Ordered heirarchy is ascending from highest parent relation, of which the name in the parameter is a child, to attribute name in the parameter
	// Root of path is "userData" always. Names under "systemData" are ignored
	private Map<String, Path> getPathsByName(Map<String, Object> jsonPropertyMap, List<String> names)
	{
		Map<String, Path> paths = new HashMap<String, Path>();

		if (null != names)
		{
			// Attempt to know the attribute XML name given the input name:
			// If "<name>" starts with "userData." or "managedReferences." strip that prefix and use the rest as the attribute XML name
			// If "<name>" is "managedReferences" add all managed references
			// If "<name>" starts with "systemData" ignore
			// Otherwise, use "<name>"
			for (String name : names)
			{
				// Strip leading and trailing periods and spaces
				String strippedName = StringUtil.stripLeading(name, " .");
				strippedName = StringUtil.stripTrailing(strippedName, " .");
				if (StringUtil.isEmpty(strippedName))
				{
					// Invalid attribute name
					continue;
				}

				// Split name into at most two sections
				String[] nameTokens = strippedName.split("\\.", 2);
				Names section = Names.fromString(nameTokens[0]);
				String propertyName = strippedName;
				// MANAGED_REFERENCES falls through to USER_DATA when a second token exists, so
				// "managedReferences.foo" and "userData.foo" both resolve to "foo". Names in any
				// other section keep the whole stripped string, dots included.
				switch(section)
				{
					case SYSTEM_DATA:
						// System data can only be statically determined and thus should not be added to the path collection (no MO to expand)
						continue;
					case MANAGED_REFERENCES:
						// Add all managed references
						if (nameTokens.length == 1)
						{
							addManagedReferencePaths(paths);
							// Path generation completed for managed references, move to next "name"
							continue;
						}
					case USER_DATA:
						// Just add the user data attribute as a path
						if (nameTokens.length == 1)
						{
							// No attribute named after the section
							continue;
						}
						propertyName = nameTokens[1];
						break;
					default:
						break;
				}

				@SuppressWarnings("unchecked")
				Map<String, Object> userData = ((Map<String, Object>) jsonPropertyMap.get(Names.USER_DATA.toString()));
				// A key already at the top of userData gets a two-segment path. Otherwise the name
				// is looked up as an attribute definition, which may nest it under relations.
				if(null != userData && userData.containsKey(propertyName))
				{
					addTopRelationPath(paths, propertyName);
				}
				else
				{
					addAttributePath(paths, propertyName);
				}
			}
		}

		return paths;
	}

	private ManagedObject getTranslation(ManagedObject exemplar, AsLocaleRef localeRef)
	{
		ManagedObject translation = exemplar;

		try
		{
			if (ConfigUtil.isCDA())
			{
				// On CDA the exemplar and locale are passed through without the null checks used
				// below.
				translation = ContentUtil.getTranslation(exemplar, localeRef);
			}
			else if (null != exemplar && null != localeRef)
			{
				TranslationGroup translationGroup = TranslationGroup.findById(exemplar.getTranslationGroupId());
				if (translationGroup != null)
				{
					List<TranslationGroupMember> members = translationGroup.getMembersByLocale(localeRef);
					if ((null != members) && (members.size() > 0))
					{
						// The first member for the locale wins. With no group or no members, the
						// exemplar is returned unchanged. After an error, the value held so far is
						// returned.
						translation = ManagedObject.findByContentManagementId(members.get(0).getContentManagementId());
					}
				}
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
			logger.error("Error occurred while attempting to find the " + localeRef + " translation of " + exemplar, e);
		}

		return translation;
	}

	private JSONObject toJsonObject(KeyPath parentPath, Map<String,Object> map)
		throws ApplicationException, AuthorizationException, ValidationException, JSONException
	{
		JSONObject jo = new JSONObject();
		// A null map becomes an empty JSON object, not JSON null.
		if(map == null)
		{
			return jo;
		}
		for(Map.Entry<String,Object> entry : map.entrySet())
		{
			jo.put(entry.getKey(), prepareValue(parentPath, entry.getKey(), entry.getValue(), -1));
		}
		return jo;
	}

	private JSONArray toJsonArray(KeyPath parentPath, String key, Collection<?> collection)
		throws ApplicationException, AuthorizationException, ValidationException, JSONException
	{
		JSONArray ja = new JSONArray();
		if(collection == null)
		{
			return ja;
		}
		// Starting at 0 marks each value as an array element, which bypasses node filtering.
		int arrayIndex = 0;
		for(Object value : collection)
		{
			ja.put(prepareValue(parentPath, key, value, arrayIndex++));
		}
		return ja;
	}

	private Object prepareValue(KeyPath parentPath, String key, Object value, int arrayIndex)
		throws ApplicationException, AuthorizationException, ValidationException
	{
		JsonValueType jsonValueType = getJsonValueType(value);
		ReadKeyState keyState = ReadKeyState.Included;
		KeyPath keyPath = new KeyPath(parentPath, key);

		ReadFilter filter = getReadOptions().getJsonReadFilter();
		if(filter != null)
		{
			switch(jsonValueType)
			{
				case Object:
				case Array:
					// Node filtering applies only to keyed values. Objects and arrays that are
					// array elements are always included.
					if(arrayIndex < 0)
					{
						keyState = filter.filterReadNode(parentPath, key);
					}
					break;
				case Scalar:
					Object filterValue = filter.filterReadLeaf(parentPath, key, value);
					// A leaf filter returns either a ReadKeyState or a replacement value that is
					// then formatted in place of the original.
					if(filterValue instanceof ReadKeyState)
					{
						keyState = (ReadKeyState)filterValue;
					}
					else
					{
						value = filterValue;
					}
					break;
				default:
					break;
			}
		}
		// A filter that answers null turns the key into an explicit JSON null rather than dropping
		// it.
		if(keyState == null)
		{
			keyState = ReadKeyState.IncludedNull;
		}

		switch(keyState)
		{
			case Excluded:
				// JSONObject.put with a null value leaves the key out of the output, so an
				// excluded key disappears entirely.
				return null;
			case IncludedNull:
				return JSONObject.NULL;
			default:
				break;
		}

		switch(jsonValueType)
		{
			case Object:
				return toJsonObject(keyPath, (Map<String,Object>)value);
			case Array:
				// Array elements get the array's own parent path and key, not a path extended by
				// the key. For example, elements of "tags" under "userData" are filtered as
				// ("userData", "tags").
				return toJsonArray(parentPath, key, (Collection<?>)value);
			default:
				return formatValue(value);
		}
	}

	private JsonValueType getJsonValueType(Object value)
	{
		if(Map.class.isInstance(value))
		{
			return JsonValueType.Object;
		}
		if(Collection.class.isInstance(value))
		{
			return JsonValueType.Array;
		}
		return JsonValueType.Scalar;
	}

	private Object formatValue(Object value)
		throws ApplicationException, AuthorizationException, ValidationException
	{
		if ((value == null) || JSONObject.NULL.equals(value))
		{
			return JSONObject.NULL;
		}
		if(JsonObject.class.isInstance(value))
		{
			return ((JsonObject) value).toJsonObject();
		}
		if (JSONString.class.isInstance(value))
		{
			return ((JSONString) value).toJSONString();
		}
		if (String.class.isInstance(value) || Number.class.isInstance(value) || Boolean.class.isInstance(value))
		{
			return value;
		}
		if (Date.class.isInstance(value))
		{
			return getDateFormat().format((Date) value);
		}
		// JSONObject and JSONArray values are re-parsed from their text into new instances. Any
		// unrecognised type falls back to toString.
		if (JSONObject.class.isInstance(value))
		{
			return new JSONObject(value.toString());
		}
		if (JSONArray.class.isInstance(value))
		{
			return new JSONArray(value.toString());
		}
		return value.toString();
	}

	protected SimpleDateFormat getDateFormat()
	{
		// Built once per serializer and reused for every date. Each static readToJsonObject call
		// creates a new serializer, so the format is not shared between calls.
		if(dateFormat == null)
		{

			String format = getReadOptions().getJsonDateFormat();
			if(StringUtil.isEmpty(format))
			{
				// With the defaults, a Date at epoch 0 formats as "1970-01-01T00:00:00.000Z". The
				// 'Z' is literal text.
				format = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'";
			}
			String timezone = getReadOptions().getJsonTimezone();
			if(StringUtil.isEmpty(timezone))
			{
				timezone = "UTC";
			}

			dateFormat = new SimpleDateFormat(format);
			dateFormat.setTimeZone(TimeZone.getTimeZone(timezone));
		}
		return dateFormat;
	}
}
