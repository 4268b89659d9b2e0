/*
 * Maps a JSON object onto a ManagedObject and persists it. The base handler flow finds an existing
 * object by contentManagementId or creates one of the resolved object type. The key-type methods
 * tell that flow how to parse each key into a scalar, an array or a nested handler, and
 * populateWorkingObject copies the parsed values onto the object. commitWorkingObject commits the
 * object and only then applies object labels by its content management id. The two nested handlers
 * each build one adhoc reference or one label reference per array element, and the object type
 * reference is cached in a field.
 */
package com.garderen.as.server.persist.json;

import com.garderen.as.client.common.AdhocMoReferenceInstance;
import com.garderen.as.client.common.AsObjectType;
import com.garderen.as.client.common.ContentRelationInstance;
import com.garderen.as.client.common.DataType;
import com.garderen.as.client.common.ManagedObjectStatus;
import com.garderen.as.client.common.RelationData;
import com.garderen.as.client.common.ref.AsLocaleRef;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.common.ref.ObjectLabelRef;
import com.garderen.as.client.common.ref.ObjectTypeRef;
import com.garderen.as.client.common.ref.TranslationGroupRef;
import com.garderen.as.client.common.ref.VCMObjectRef;
import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.ObjectLabel;
import com.garderen.as.client.javabean.ObjectOpener;
import com.garderen.as.client.sdo.ManagedObjectMapData;
import com.garderen.as.server.persist.ServerPersistMsg;
import com.garderen.authz.client.AccessControlList;
import com.garderen.util.StringUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public abstract class ManagedObjectHandler extends VcmObjectHandler
{

	/**
	 * Cached result of getObjectTypeRef; it stays null until a system type or a JSON objectTypeId
	 * has been resolved.
	 */
	private ObjectTypeRef _objectTypeRef;

	public ManagedObjectHandler()
	{
		
	}
	
	/**
	 * Subclasses override this to fix the object type; the null returned here makes
	 * getObjectTypeRef fall back to the objectTypeId JSON key.
	 */
	protected ObjectTypeRef getSystemObjectTypeRef()
	{
		return null;
	}

	/**
	 * Resolution order is cache, then system type, then JSON key. When none yields a type the
	 * result is null, and because the cache test is != null it is re-evaluated on every call.
	 */
	protected ObjectTypeRef getObjectTypeRef() throws ApplicationException, AuthorizationException, ValidationException
	{
		if (_objectTypeRef != null)
		{
			return _objectTypeRef;
		}
		_objectTypeRef = getSystemObjectTypeRef();
		if (_objectTypeRef == null)
		{
			if (hasJsonKey("objectTypeId"))
			{
				String objectTypeId = (String)getJsonValue("objectTypeId").getValue();
				// A present but empty objectTypeId is a validation error, not a fallback to null.
				if (StringUtil.isEmpty(objectTypeId))
				{
					throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER, JsonHandler.class, ServerPersistMsg.getMsgObject("145", "objectTypeId"));
				}
				_objectTypeRef = AsObjectType.asObjectTypeRef(objectTypeId);
			}
		}
		return _objectTypeRef;
	}

	@Override
	protected Object findWorkingObject() throws ApplicationException, AuthorizationException, ValidationException
	{
		//Currently we only lookup ManagedObject if Content Management Id is provided
		if (hasJsonKey("contentManagementId"))
		{
			// getValueType declares this key a GUID, so its parsed value arrives as a reference
			// rather than a string.
			ManagedObjectVCMRef movr = (ManagedObjectVCMRef)getJsonValue("contentManagementId").getValue();
			if (movr != null)
			{
				return ManagedObject.findByContentManagementId(movr);
			}
		}
		// Without a non-null contentManagementId no existing object is looked up, so every such
		// request works on a new object.
		return null;
	}

	@Override
	protected Object newWorkingObject() throws ApplicationException, AuthorizationException, ValidationException
	{
		// Instantiates the concrete class of the resolved object type.
		return getObjectTypeRef().getObjectType().newInstance();
	}

	@Override
	protected boolean canJsonKeyBeIgnored(String key)
	{
		// Both keys drive lookup and type resolution, so they must be honoured even where other
		// keys may be ignored.
		switch (key)
		{
			case "contentManagementId" : 
			case "objectTypeId" :
				return false;
		}
		return super.canJsonKeyBeIgnored(key);
	}

	@Override
	protected JsonValueType getJsonValueType(String key)
	{
		// Both list keys hold arrays of JSON objects, and userData is a single object; each is
		// parsed by the nested handler from getJsonHandler.
		switch (key)
		{
			case "adhocReferences" :
			case "objectLabels" :
				return JsonValueType.Array;
			case "userData" :
				return JsonValueType.Object;
		}
		return super.getJsonValueType(key);
	}

	@Override
	protected JsonValueType getJsonArrayElementType(String key)
	{
		switch (key)
		{
			case "adhocReferences" :
			case "objectLabels" :
				return JsonValueType.Object;
		}
		return super.getJsonArrayElementType(key);
	}

	@Override
	protected Object getValueType(String key)
	{
		// Converts these scalar keys to typed values, which populateWorkingObject later casts to
		// refs, Date and Boolean.
		switch (key)
		{
			case "contentManagementId" :
			case "targetingRuleId" :
				return DataType.GUID;
			case "publishDate" :
			case "unpublishDate" :
			case "assetExternalModDate" :
				return DataType.DATE;
			case "sharableTranslation" :
					return DataType.BOOLEAN;
		}
		return super.getValueType(key);
	}

	@Override
	protected JsonHandler getJsonHandler(String key) throws ApplicationException, AuthorizationException, ValidationException
	{
		// Each object-valued key, and each element of an object array, is parsed by its own nested
		// handler whose working object is read back during population.
		switch (key)
		{
			case "adhocReferences" : 
				return new AdhocReferenceHandler();
			case "objectLabels" :
				return new ObjectLabelAssociationHandler();
			case "userData" :
			{
				// userData gets a dedicated handler only if the object type defines a top
				// relation; otherwise the break hands the key to the superclass.
				RelationData rd = getObjectTypeRef().getObjectType().getData().getTopRelation();
				if (rd != null)
				{
					JsonHandler handler = new ContentRelationInstanceHandler(getObjectTypeRef(), rd);
					// For an existing object the nested handler starts from a new
					// ContentRelationInstance carrying the current attributes, so JSON fields are
					// applied on top of the stored values rather than to an empty instance.
					if (!isWorkingObjectNew())
					{
						ContentRelationInstance currentAttrs = ((ManagedObject)getWorkingObject()).getUserDataTopRelation();
						ContentRelationInstance newAttrs = new ContentRelationInstance(getObjectTypeRef());
						newAttrs.setAttributes(currentAttrs.getAttributes());
						handler.setWorkingObject(newAttrs, false);
					}
					return handler;
				}
				break;
			}
		}
		return super.getJsonHandler(key);
	}

	@Override
	protected void populateWorkingObject() throws ApplicationException, AuthorizationException, ValidationException
	{
		// The superclass runs first; the ManagedObject-specific keys are applied afterwards.
		super.populateWorkingObject();
		
		ManagedObject mo = (ManagedObject)getWorkingObject(); 
		// The map data exposes metadata setters, such as the id and name, that are used here
		// instead of setters on the object.
		ManagedObjectMapData mapData = ObjectOpener.getMap(mo);
		
		// The id is written only for new objects; an existing object was found by this id and
		// keeps it.
		if (isWorkingObjectNew() && hasJsonKey("contentManagementId"))
		{
			ManagedObjectVCMRef movr = (ManagedObjectVCMRef)getJsonValue("contentManagementId").getValue();
			mapData.getMetaData().setContentManagementId(movr);
		}
		
		// Every key below follows the same rule: it is applied only when present and not ignored,
		// and an absent key leaves the current value unchanged.
		if (hasJsonKey("name"))
		{
			JsonValue name = getJsonValue("name");
			if (!name.isIgnored())
			{
				mapData.getMetaData().setName((String)name.getValue());
			}
		}
		if (hasJsonKey("furlName"))
		{
			JsonValue furlName = getJsonValue("furlName");
			if (!furlName.isIgnored())
			{
				mo.setFurlName((String)furlName.getValue());
			}
		}
		if (hasJsonKey("logicalPath"))
		{
			JsonValue logicalPath = getJsonValue("logicalPath");
			if (!logicalPath.isIgnored())
			{
				mo.setLogicalPath((String)logicalPath.getValue());
			}
		}
		if (hasJsonKey("managedObjectStatus"))
		{
			JsonValue status= getJsonValue("managedObjectStatus");
			if (!status.isIgnored())
			{
				mo.setManagedObjectStatus(ManagedObjectStatus.getInstance((String)status.getValue()));
			}
		}
		if (hasJsonKey("publishDate"))
		{
			JsonValue publishDate = getJsonValue("publishDate");
			if (!publishDate.isIgnored())
			{
				mo.setPublishDate((Date)publishDate.getValue());
			}
		}
		if (hasJsonKey("unpublishDate"))
		{
			JsonValue unpublishDate = getJsonValue("unpublishDate");
			if (!unpublishDate.isIgnored())
			{
				mo.setUnpublishDate((Date)unpublishDate.getValue());
			}
		}
		if (hasJsonKey("assetExternalIdentifier"))
		{
			JsonValue aeId = getJsonValue("assetExternalIdentifier");
			if (!aeId.isIgnored())
			{
				mo.setAssetExternalIdentifier((String)aeId.getValue());
			}
		}
		if (hasJsonKey("assetExternalModDate"))
		{
			JsonValue modDate = getJsonValue("assetExternalModDate");
			if (!modDate.isIgnored())
			{
				mo.setAssetExternalModDate((Date)modDate.getValue());
			}
		}
		if (hasJsonKey("translationGroupId"))
		{
			JsonValue tgId = getJsonValue("translationGroupId");
			if (!tgId.isIgnored())
			{
				String tGroupId = (String)tgId.getValue();
				// An empty translation group id clears the group (null) instead of building a
				// reference to an empty id.
				mo.setTranslationGroupId(StringUtil.isEmpty(tGroupId) ? null : new TranslationGroupRef(tGroupId));
			}
		}
		if (hasJsonKey("locale"))
		{
			JsonValue lid = getJsonValue("locale");
			if (!lid.isIgnored())
			{
				String localeId = (String)lid.getValue();
				// As with the translation group, an empty locale id clears the locale.
				mo.setLocale(StringUtil.isEmpty(localeId) ? null : new AsLocaleRef(localeId));
			}
		}
		if (hasJsonKey("sharableTranslation"))
		{
			JsonValue sharable = getJsonValue("sharableTranslation");
			if (!sharable.isIgnored())
			{
				mo.setSharableTranslation((Boolean)sharable.getValue());
			}
		}
		if (hasJsonKey("targetingRuleId"))
		{
			JsonValue trId = getJsonValue("targetingRuleId");
			if (!trId.isIgnored())
			{
				mo.setTargetingRuleId((ManagedObjectVCMRef)trId.getValue());
			}
		}
		if (hasJsonKey("userData"))
		{
			JsonValue uData = getJsonValue("userData");
			if (!uData.isIgnored())
			{
				// The parsed value is the nested handler itself, not a plain object.
				ContentRelationInstanceHandler userData = (ContentRelationInstanceHandler)uData.getValue();
				if (userData != null)
				{
					// Replaces the whole top relation with the handler's instance, which for
					// existing objects already holds the merged attributes.
					mo.setUserDataTopRelation((ContentRelationInstance)userData.getWorkingObject());
				}
			}
		}
		if (hasJsonKey("adhocReferences"))
		{
			JsonValue adhocRefs = getJsonValue("adhocReferences");
			if (!adhocRefs.isIgnored())
			{
				// Without merge the JSON list replaces all references; with merge it adds to them.
				// Existing A and B with JSON [B]: unmerged leaves only B, merged leaves A and B.
				if (!adhocRefs.isMerged())
				{
					mo.removeAdhocReferences();
				}
				
				@SuppressWarnings("unchecked")
				List<JsonValue> adhocRefValues = (List<JsonValue>)adhocRefs.getValue();
				if (adhocRefValues != null)
				{
					for (JsonValue adhocRefValue : adhocRefValues)
					{
						AdhocReferenceHandler adhocRefHandler = (AdhocReferenceHandler)adhocRefValue.getValue();
						// Elements that produced no handler are skipped rather than failing the
						// whole list.
						if (adhocRefHandler == null)
						{
							continue;
						}
						AdhocMoReferenceInstance reference = (AdhocMoReferenceInstance)adhocRefHandler.getWorkingObject();
						//Drop any existing reference with the same name and referent before adding it again
						mo.removeAdhocReference(reference.getReferenceName(), reference.getReferentId());
						mo.addAdhocReference(reference);
					}
				}
			}
		}
	}

	@Override
	protected void setAcl(AccessControlList acl) throws ApplicationException, AuthorizationException, ValidationException
	{
		ManagedObject mo = (ManagedObject)getWorkingObject();
		mo.setAcl(acl);
	}

	@Override
	protected void commitWorkingObject() throws ApplicationException, AuthorizationException, ValidationException
	{
		ManagedObject mo = (ManagedObject)getWorkingObject();
		// Labels are set after commit because they are attached through the object's content
		// management id as it stands once committed.
		ObjectOpener.preserveAppId(mo, true);
		mo.getPersistenceParameters().setInternalPersistence(true);
		mo.commit();
		setObjectLabels();
	}

	/**
	 * Labels are stored through ObjectLabel by the object's id rather than on the object, so this
	 * must run after commit.
	 */
	protected void setObjectLabels() throws ApplicationException, AuthorizationException, ValidationException
	{
		ManagedObject mo = (ManagedObject)getWorkingObject();
		if (hasJsonKey("objectLabels"))
		{
			JsonValue labels = getJsonValue("objectLabels");
			if (!labels.isIgnored())
			{
				@SuppressWarnings("unchecked")
				List<JsonValue> labelAssocValues = (List<JsonValue>)labels.getValue();
				if (labelAssocValues != null)
				{
					// Null handlers are skipped, so the list may end up shorter than the JSON
					// array.
					List<ObjectLabelRef> labelRefs = new ArrayList<>(labelAssocValues.size());
					for (JsonValue labelAssocValue : labelAssocValues)
					{
						ObjectLabelAssociationHandler labelAssocHandler = (ObjectLabelAssociationHandler)labelAssocValue.getValue();
						if (labelAssocHandler == null)
						{
							continue;
						}
						labelRefs.add((ObjectLabelRef)labelAssocHandler.getWorkingObject());
					}

					// Merged adds the given labels to the current ones; otherwise the object's
					// labels are set to exactly this list, using label parameters from the write
					// options.
					if (labels.isMerged())
					{
						ObjectLabel.addObjectLabelRefs(mo.getContentManagementId(), labelRefs);
					}
					else
					{
						ObjectLabel.setObjectLabelRefs(mo.getContentManagementId(), labelRefs, getWriteOptions().getJsonObjectLabelRequestParameters()); 
					}
				}
			}
		}				
	}

	
	/**
	 * Builds one AdhocMoReferenceInstance from one element of the adhocReferences array.
	 */
	public static class AdhocReferenceHandler extends DataObjectHandler
	{
		
		@Override
		protected Object newWorkingObject() throws ApplicationException, AuthorizationException, ValidationException
		{
			return new AdhocMoReferenceInstance();
		}

		@Override
		protected boolean canJsonKeyBeIgnored(String key)
		{
			switch (key)
			{
				case "referenceName" :
				case "referentId" :
					return false;
			}
			return super.canJsonKeyBeIgnored(key);
		}

		@Override
		protected void populateWorkingObject() throws ApplicationException, AuthorizationException, ValidationException
		{
			super.populateWorkingObject();
			AdhocMoReferenceInstance adhocReference = (AdhocMoReferenceInstance)getWorkingObject(); 
			// These two keys are read without an isIgnored check, which matches
			// canJsonKeyBeIgnored refusing to ignore them.
			if (hasJsonKey("referenceName"))
			{
				adhocReference.setReferenceName((String)getJsonValue("referenceName").getValue());
			}
			if (hasJsonKey("referentId"))
			{
				String referentId = (String)getJsonValue("referentId").getValue();
				// An empty referent id is stored as null rather than as a reference to an empty
				// id.
				adhocReference.setReferentId(StringUtil.isEmpty(referentId) ? null : new VCMObjectRef(referentId));
			}
			if (hasJsonKey("referenceMetadata"))
			{
				JsonValue metadata = getJsonValue("referenceMetadata");
				if (!metadata.isIgnored())
				{
					adhocReference.setMetadata((String)metadata.getValue());
				}
			}
		}		
	}

	/**
	 * Builds one ObjectLabelRef from one element of the objectLabels array; setObjectLabels
	 * collects these refs.
	 */
	public static class ObjectLabelAssociationHandler extends DataObjectHandler
	{

		@Override
		protected Object newWorkingObject() throws ApplicationException, AuthorizationException, ValidationException
		{
			return new ObjectLabelRef();
		}
		
		@Override
		protected boolean canJsonKeyBeIgnored(String key)
		{
			switch (key)
			{
				case "objectLabelId" :
					return false;
			}
			return super.canJsonKeyBeIgnored(key);
		}

		@Override
		protected void populateWorkingObject() throws ApplicationException, AuthorizationException, ValidationException
		{
			super.populateWorkingObject();
			ObjectLabelRef ref = (ObjectLabelRef)getWorkingObject(); 
			if (hasJsonKey("objectLabelId"))
			{
				String labelId = (String)getJsonValue("objectLabelId").getValue();
				// An empty label id is stored as null, so an empty string never reaches the label
				// reference.
				ref.setId(StringUtil.isEmpty(labelId) ? null : labelId);
			}
		}
		
	}
	
}
