/*
 * Renders an inline-edit span around an image or media attribute of a content item.
 * imageInlineEdit first checks tag support, then initImageInlineEditContentInfo loads the item by
 * oid, inspects the attribute's definition and value, and calls one of the add*Attributes helpers
 * to fill an ImageInlineEditContentInfo. imageInlineEdit then writes that holder and its property
 * map as span attributes around the trimmed body. ValidationException and JSONException are logged
 * and wrapped into ApplicationException, while an ApplicationException is logged and rethrown
 * unchanged.
 */
package com.garderen.ext.templating.commonlib;

import com.garderen.as.client.common.AsObjectMappingConstants;
import com.garderen.as.client.common.AttributeDefinitionData;
import com.garderen.as.client.common.ObjectTypeData;
import com.garderen.as.client.common.RelationData;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.common.ref.ObjectTypeRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ContentType;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.StaticFile;
import com.garderen.as.common.util.StringUtil;
import com.garderen.ext.templating.client.javabean.ContentComponent;
import com.garderen.ext.templating.commonlib.utils.TaglibUtil;
import com.garderen.ext.templating.util.ContentUtil;
import com.garderen.ext.templating.util.RequestContext;
import com.garderen.ext.templating.util.SysUtil;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.GUID;
import com.garderen.wmm.util.WMMUtil;

import java.util.Map;

import org.json.JSONException;

public class ImageInlineEditTagSupport
{

	protected static final ContextLogger logger = LoggingManager
			.getContextLogger(ImageInlineEditTagSupport.class);

	protected static final String SPAN = "span";

	private static final String SPAN_ID = "spanId";
	private static final String CONTENT_COMPONENT_ID = "contentComponentId";
	private static final String ATTRIBUTE_XML_NAME = "attributeXmlName";

	private static final String IMAGE_ITEM = "image";
	private static final String MEDIA_ITEM = "media";

	/**
	 * Values written to the selectionkeytype attribute: PP when the attribute value is a placement
	 * path, GUID when it is an object id.
	 */
	private static final String SELECTION_KEY_TYPE_PLACEMENT_PATH = "PP";
	private static final String SELECTION_KEY_TYPE_GUID = "GUID";
	private static final String PLACEMENT_PATH = "placementPath";

	public static String imageInlineEdit(RequestContext requestContext, String oid,
			String attributeXMLName, String bodyContent) throws ApplicationException
	{
		try
		{
			bodyContent = bodyContent != null ? bodyContent.trim() : "";

			if (!TaglibUtil.isTagSupports(requestContext))
			{
				return bodyContent;
			}

			StringBuilder s = new StringBuilder(128);
			ImageInlineEditContentInfo status = initImageInlineEditContentInfo(
					requestContext, oid, attributeXMLName);

			Map<String, Object> propertyMap = status.getPropertyMap();
			// menuId is the formatted oid and attribute name pair that
			// initImageInlineEditContentInfo stores under the key id.
			String menuId = (String) propertyMap.get("id");

			// The region id defaults to empty, so without a region the span id is span plus
			// menuId; with a region, its id is appended so that the same attribute rendered in two
			// regions gets distinct span ids.
			String regionId = "";
			if (requestContext != null && requestContext.getRegion() != null)
			{
				regionId = requestContext.getRegion().getContentManagementId().getId();
			}

			String spanId = (String) propertyMap.get(SPAN_ID) + regionId;

			s.append("<").append(SPAN).append(" id='" + spanId + "'");
			s.append(" tagtype='").append(status.getTagType()).append("'");
			s.append(" oid='").append(oid).append("'");
			s.append(" attributexmlname='").append(attributeXMLName).append("'");
			s.append(" isvalid='false' ");
			s.append(" showcontextmenu='false' ");
			s.append(" contextmenuid='").append(menuId).append("'");

			// imageobjectid is optional because the blank and missing-object paths never set
			// imgObjId; the other attributes are written even when unset and then print as null.
			if (!StringUtil.isEmpty(status.getImgObjId()))
			{
				s.append(" imageobjectid='").append(status.getImgObjId()).append("'");
			}

			s.append(" imageobjectvalue='").append(status.getImgObjValue()).append("'");
			s.append(" placementpath='").append(propertyMap.get(PLACEMENT_PATH)).append("'");
			s.append(" isimage='").append(status.isInlineEditableImage()).append("'");
			s.append(" iscomponent='").append(status.isComponent()).append("'");
			s.append(" selectionkeytype='").append(status.getSelectionKeyType()).append("'");
			s.append(" objecttypexmlname='").append(propertyMap.get("objectTypeXmlName"))
					.append("'");
			s.append(" objecttypeid='").append(propertyMap.get("objectTypeId")).append("'");

			// mediaFormat is only put for VgnExtMediaImage and VgnExtMediaVideo items, so other
			// items never get selectedmediaformat.
			if (propertyMap.containsKey("mediaFormat"))
			{
				s.append(" selectedmediaformat='").append(propertyMap.get("mediaFormat"))
						.append("'");
			}

			s.append(">");

			s.append(bodyContent);

			s.append("</").append(SPAN).append(">");

			return s.toString();
		}
		catch (ApplicationException ae)
		{
			if (logger.isErrorEnabled())
			{
				logger.error(SysUtil.getMessage(requestContext.getLocale(), "840"), ae);
			}

			throw ae;
		}

		catch (ValidationException ve)
		{
			if (logger.isErrorEnabled())
			{
				logger.error(SysUtil.getMessage(requestContext.getLocale(), "840"), ve);
			}

			throw ApplicationException.getOne(
					SysUtil.getMessage(requestContext.getLocale(), "840"), ve);
		}
		catch (JSONException je)
		{
			if (logger.isErrorEnabled())
			{
				logger.error(SysUtil.getMessage(requestContext.getLocale(), "840"), je);
			}

			throw ApplicationException.getOne(
					SysUtil.getMessage(requestContext.getLocale(), "840"), je);
		}
	}

	/**
	 * Builds the holder in stages: the element ids first, so they exist even when the item is
	 * missing; then component detection from the content type's Java class; then media format for
	 * media image and video items; and finally one attribute helper chosen by the attribute's
	 * value and definition.
	 */
	private static ImageInlineEditContentInfo initImageInlineEditContentInfo(RequestContext rc,
			String oid, String attributeXMLName) throws ApplicationException, ValidationException,
			JSONException
	{
		ImageInlineEditContentInfo status = new ImageInlineEditContentInfo();
		Map<String, Object> propertyMap = status.getPropertyMap();

		// Example: oid abc and attribute photo give abc-photo, which passes through
		// formatElementID; the span id is span followed by that result.
		String menuId = oid + "-" + attributeXMLName;
		menuId = TaglibUtil.formatElementID(menuId);
		String spanId = SPAN + menuId;

		propertyMap.put("id", menuId);
		propertyMap.put(SPAN_ID, spanId);
		propertyMap.put(CONTENT_COMPONENT_ID, oid);
		propertyMap.put(ATTRIBUTE_XML_NAME, attributeXMLName);

		ManagedObject mo = ContentUtil.getManagedObject(new ManagedObjectVCMRef(oid));

		// A missing item returns the holder with only the four id entries; both flags stay false
		// and the type strings stay null.
		if (mo == null)
		{
			return status;
		}

		ContentType contentType = (ContentType) mo.getObjectType();

		ObjectTypeData ctdata = contentType.getData();

		String javaClassName = ctdata.getJavaClassName();

		try
		{
			// The type counts as a component when its configured Java class is assignable to
			// ContentComponent; a class that cannot be loaded is only logged at info level and
			// leaves isComponent false.
			if (null != javaClassName)
			{
				if (ContentComponent.class.isAssignableFrom(Class.forName(javaClassName)))
				{
					status.setComponent(true);
				}
			}
		}
		catch (ClassNotFoundException e)
		{
			logger.info(SysUtil.getMessage(rc.getLocale(), "838", javaClassName));
		}

		RelationData topRelation = ctdata.getTopRelation();
		AttributeDefinitionData attributeDef = topRelation.getAttributeDefinition(attributeXMLName);

		Object attrObj = mo.getAttributeValue(attributeXMLName);

		String xmlName = ctdata.getName();

		// For these two type names, mediaFormat comes from the item's own attribute. When that is
		// empty and the attribute holds a valid GUID, the referenced object's SOURCEPATH, or its
		// SOURCEURL when SOURCEPATH is empty, is shortened by WMMUtil.getFileName and labelled
		// Source [name].
		if ("VgnExtMediaImage".equals(xmlName) || "VgnExtMediaVideo".equals(xmlName))
		{
			Object formatVal = mo.getAttributeValue("mediaFormat");

			if (StringUtil.isEmpty(formatVal))
			{
				if (attrObj != null && GUID.isValid(attrObj.toString()))
				{
					ManagedObjectVCMRef vcmRef = new ManagedObjectVCMRef(attrObj.toString());
					ManagedObject managedObj = ContentUtil.getManagedObject(vcmRef);

					if (managedObj != null)
					{
						String sourceFormatPath = (String) managedObj.getAttributeValue("SOURCEPATH");
						
						if(StringUtil.isEmpty(sourceFormatPath))
						{
							sourceFormatPath = (String) managedObj.getAttributeValue("SOURCEURL");
						}

						propertyMap
								.put("mediaFormat", "Source [" + WMMUtil.getFileName(sourceFormatPath) + "]");
					}
				}
			}
			else
			{
				propertyMap.put("mediaFormat", formatVal);
			}
		}

		// Dispatch order: an empty value gives a blank slot; a file-path attribute gives a static
		// file found by placement path; a GUID attribute with a valid GUID loads the object and
		// treats it as media image, other media or static file. A GUID whose object is missing or
		// of another type leaves only the ids and the media format.
		if (StringUtil.isEmpty(attrObj))
		{
			addBlankImageAttributes(status, attributeDef);
		}
		else if (com.garderen.as.common.util.ContentUtil.isFilePath(attributeDef))
		{
			addStaticFileAttributes(status, attrObj.toString(), false);
		}
		else if (com.garderen.as.common.util.ContentUtil.isGUID(attributeDef)
				&& GUID.isValid(attrObj.toString()))
		{
			ManagedObjectVCMRef vcmRef = new ManagedObjectVCMRef(attrObj.toString());
			ManagedObject mediaItem = ContentUtil.getManagedObject(vcmRef);

			if (mediaItem != null)
			{
				if (WMMUtil.isWMMImageContentInstance(mediaItem))
				{
					addMediaImageAttributes(status, mediaItem);
				}
				else if (WMMUtil.isWMMContentInstance(mediaItem))
				{
					addMediaItemAttributes(status, mediaItem);
				}
				else if (StaticFile.class.isInstance(mediaItem))
				{
					addStaticFileAttributes(status, attrObj.toString(), true);
				}
			}
		}

		return status;
	}

	/**
	 * Marks an empty attribute as an editable image slot. A file-path attribute gets tag type
	 * image, PP keys and the StaticFile object type details; any other attribute gets tag type
	 * media, GUID keys and no type details.
	 */
	private static void addBlankImageAttributes(ImageInlineEditContentInfo status,
			AttributeDefinitionData attributeDef) throws ApplicationException
	{
		status.setInlineEditableImage(true);

		if (com.garderen.as.common.util.ContentUtil.isFilePath(attributeDef))
		{
			status.setTagType(IMAGE_ITEM);
			status.setSelectionKeyType(SELECTION_KEY_TYPE_PLACEMENT_PATH);

			ObjectTypeRef objectref = StaticFile.getTypeObjectTypeRef();
			Map<String, Object> propertyMap = status.getPropertyMap();
			propertyMap.put("objectTypeDisplayName", objectref.getObjectType().getName());
			propertyMap.put("objectTypeId", objectref.getObjectType().getContentManagementId());
			propertyMap.put("objectTypeXmlName", objectref.getObjectType().getData().getName());
		}
		else
		{
			status.setTagType(MEDIA_ITEM);
			status.setSelectionKeyType(SELECTION_KEY_TYPE_GUID);
		}
	}

	/**
	 * Fills the holder for a static file referenced by placement path (isGUID false) or by object
	 * id (isGUID true). With a path, the value itself becomes imgObjValue and the placement path;
	 * with an id, both come from the loaded file.
	 */
	private static void addStaticFileAttributes(ImageInlineEditContentInfo status, String imgValue,
			boolean isGUID) throws ApplicationException, ValidationException
	{

		Map<String, Object> propertyMap = status.getPropertyMap();

		StaticFile sf;

		if (!isGUID)
		{
			sf = StaticFile.findByPlacementPath(imgValue);
			status.setSelectionKeyType(SELECTION_KEY_TYPE_PLACEMENT_PATH);
			status.setImgObjValue(imgValue);
			propertyMap.put(PLACEMENT_PATH, imgValue);
		}
		else
		{
			sf = (StaticFile) ContentUtil.getManagedObject(new ManagedObjectVCMRef(imgValue));
			status.setSelectionKeyType(SELECTION_KEY_TYPE_GUID);
			status.setImgObjValue(sf.getContentManagementId().getId());
			propertyMap.put(PLACEMENT_PATH, sf.getPlacementPath());

		}

		// Tag type and the image flag are set before the null check, so a path that finds no file
		// still renders as an image item, without an object id or file properties.
		status.setTagType(IMAGE_ITEM);
		status.setInlineEditableImage(true);

		if (sf == null)
		{
			return;
		}

		status.setImgObjId(sf.getContentManagementId().getId());

		// The file's mapped properties are merged first and the three object type keys are written
		// after them, so those keys override any same-named keys from the mapping.
		propertyMap.putAll(AsObjectMappingConstants.convertToPropertyMap(sf));

		propertyMap.put("objectTypeDisplayName", sf.getObjectType().getName());
		propertyMap.put("objectTypeId", sf.getObjectType().getContentManagementId());
		propertyMap.put("objectTypeXmlName", sf.getObjectType().getData().getName());

	}

	/**
	 * Same as a general media item, plus the image flag, which addMediaItemAttributes does not
	 * set.
	 */
	private static void addMediaImageAttributes(ImageInlineEditContentInfo status,
			ManagedObject mediaItem) throws ApplicationException, ValidationException
	{
		addMediaItemAttributes(status, mediaItem);

		status.setInlineEditableImage(true);
	}

	/**
	 * A media item is always selected by GUID, with its id used as both imgObjId and imgObjValue.
	 * The type keys and the placement path, taken from SOURCEPATH, are written after the mapped
	 * properties and override them.
	 */
	private static void addMediaItemAttributes(ImageInlineEditContentInfo status,
			ManagedObject mediaItem) throws ApplicationException, ValidationException
	{
		status.setTagType(MEDIA_ITEM);
		status.setSelectionKeyType(SELECTION_KEY_TYPE_GUID);
		status.setImgObjId(mediaItem.getContentManagementId().getId());
		status.setImgObjValue(mediaItem.getContentManagementId().getId());

		Map<String, Object> propertyMap = status.getPropertyMap();
		propertyMap.putAll(AsObjectMappingConstants.convertToPropertyMap(mediaItem));

		propertyMap.put("objectTypeXmlName", mediaItem.getObjectType().getData().getName());
		propertyMap.put("objectTypeDisplayName", mediaItem.getObjectType().getName());
		propertyMap.put("objectTypeId", mediaItem.getObjectType().getContentManagementId());
		propertyMap.put(PLACEMENT_PATH, mediaItem.getAttribute("SOURCEPATH"));
	}
}
