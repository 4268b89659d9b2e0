/*
 * Reads one instance of a content relation from JSON, driven by a RelationData definition rather
 * than by fixed keys. The definition's attributes become typed scalar values, and its child
 * relations become arrays of nested instances. Each child key gets a new handler of this same
 * class, built from the child RelationData and the same object type ref, so nesting in the JSON
 * follows the relation tree to any depth. Attribute and child definitions are indexed lazily into
 * name maps on first use. The lookups in getJsonHandler and getValueType read those maps directly
 * and rely on the preceding name-set call having filled them.
 */
package com.garderen.as.server.persist.json;

import com.garderen.as.client.common.AttributeDefinitionData;
import com.garderen.as.client.common.ContentRelationInstance;
import com.garderen.as.client.common.RelationData;
import com.garderen.as.client.common.ref.ObjectTypeRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ContentRelationInstanceHandler extends DataObjectHandler
{
	private ObjectTypeRef					_objectTypeRef	= null;
	private RelationData					_relationData	= null;
	/**
	 * Built lazily from the relation definition and keyed by name; a later definition with a
	 * duplicate name replaces an earlier one.
	 */
	private Map<String, AttributeDefinitionData>	_attrDefs		= null;
	private Map<String, RelationData>		_subRelations	= null;

	protected ContentRelationInstanceHandler(ObjectTypeRef objectTypeRef, RelationData relationData)
	{
		_objectTypeRef = objectTypeRef;
		_relationData = relationData;
	}

	private ObjectTypeRef getObjectTypeRef()
	{
		return _objectTypeRef;
	}

	private RelationData getRelationData()
	{
		return _relationData;
	}

	private Set<String> getAttributeNames()
	{
		if (_attrDefs == null)
		{
			AttributeDefinitionData[] attrDefs = getRelationData().getAttributeDefinition();
			_attrDefs = new HashMap<>(attrDefs.length);
			for (AttributeDefinitionData attrDef : attrDefs)
			{
				_attrDefs.put(attrDef.getName(), attrDef);
			}
		}

		return _attrDefs.keySet();
	}

	private Set<String> getSubRelationNames()
	{
		if (_subRelations == null)
		{
			RelationData[] subRelations = getRelationData().getChildren();
			_subRelations = new HashMap<>(subRelations.length);
			for (RelationData subRelation : subRelations)
			{
				_subRelations.put(subRelation.getName(), subRelation);
			}
		}

		return _subRelations.keySet();
	}

	@Override
	protected boolean canJsonKeyBeIgnored(String jsonKey)
	{
		// Attributes may be ignored only on a top relation, while child relation arrays may always
		// be ignored; a name that is both an attribute and a child is treated as an attribute.
		if (getAttributeNames().contains(jsonKey))
		{
			return getRelationData().isTopRelation();
		}
		else if (getSubRelationNames().contains(jsonKey))
		{
			return true;
		}
		else
		{
			return super.canJsonKeyBeIgnored(jsonKey);
		}
	}

	@Override
	protected Object newWorkingObject() throws ApplicationException, AuthorizationException, ValidationException
	{
		return new ContentRelationInstance(getObjectTypeRef());
	}

	@Override
	protected JsonHandler getJsonHandler(String jsonKey) throws ApplicationException, AuthorizationException, ValidationException
	{
		if (getSubRelationNames().contains(jsonKey))
		{
			// The child handler shares this handler's object type ref, so every nested instance is
			// created for the same object type.
			return new ContentRelationInstanceHandler(getObjectTypeRef(), _subRelations.get(jsonKey));
		}
		else
		{
			return super.getJsonHandler(jsonKey);
		}
	}

	@Override
	protected JsonValueType getJsonArrayElementType(String jsonKey)
	{
		if (getSubRelationNames().contains(jsonKey))
		{
			return JsonValueType.Object;
		}
		else
		{
			return super.getJsonArrayElementType(jsonKey);
		}
	}

	@Override
	protected JsonValueType getJsonValueType(String jsonKey)
	{
		if (getSubRelationNames().contains(jsonKey))
		{
			return JsonValueType.Array;
		}
		else
		{
			return super.getJsonValueType(jsonKey);
		}
	}

	@Override
	protected Object getValueType(String jsonKey)
	{
		if (getAttributeNames().contains(jsonKey))
		{
			// The value is converted to the data type declared on the attribute definition instead
			// of the default string type.
			return _attrDefs.get(jsonKey).getDataType();
		}
		else
		{
			return super.getValueType(jsonKey);
		}
	}

	@Override
	protected void populateWorkingObject() throws ApplicationException, AuthorizationException, ValidationException
	{
		super.populateWorkingObject();

		ContentRelationInstance cri = (ContentRelationInstance)getWorkingObject();

		// Only attributes named in the definition are copied here; any other key is left to the
		// base class.
		Set<String> attrNames = getAttributeNames();
		for (String attrName : attrNames)
		{
			if (hasJsonKey(attrName))
			{
				JsonValue attrValue = getJsonValue(attrName);
				// An ignored value is skipped only where ignoring is allowed, so in a relation
				// that is not on top, a present attribute is always written.
				if (canJsonKeyBeIgnored(attrName) && attrValue.isIgnored())
				{
					continue;
				}

				cri.setAttributeValue(attrName, getJsonValue(attrName).getValue());
			}
		}

		Set<String> subRelationNames = getSubRelationNames();
		for (String subRelationName : subRelationNames)
		{
			if (!hasJsonKey(subRelationName))
			{
				continue;
			}

			JsonValue subRelations = getJsonValue(subRelationName);
			if (subRelations.isIgnored())
			{
				continue;
			}

			@SuppressWarnings("unchecked")
			List<JsonValue> subRelationValues = (List<JsonValue>)subRelations.getValue();
			// A null array sets nothing for that relation name.
			if (subRelationValues == null)
			{
				continue;
			}

			// Each child relation present is set as a whole from its array, in array order, with
			// null entries dropped; an array of three with one null yields two instances, and an
			// empty array yields an empty one.
			List<ContentRelationInstance> relations = new ArrayList<>(subRelationValues.size());
			for (JsonValue subRelationValue : subRelationValues)
			{
				ContentRelationInstanceHandler relationHandler = (ContentRelationInstanceHandler)subRelationValue.getValue();
				if (relationHandler == null)
				{
					continue;
				}

				relations.add((ContentRelationInstance)relationHandler.getWorkingObject());
			}

			cri.setRelations(subRelationName, relations.toArray(new ContentRelationInstance[relations.size()]));
		}
	}
}
