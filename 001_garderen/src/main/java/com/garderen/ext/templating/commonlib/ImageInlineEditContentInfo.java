/*
 * Mutable holder that ImageInlineEditTagSupport fills while it inspects an image or media
 * attribute and then reads to write span attributes. The flags and strings record the tag type,
 * the selection key type and the referenced object's id and value. The property map collects the
 * remaining keys, such as element ids, placement path and object type details.
 */
package com.garderen.ext.templating.commonlib;

import java.util.HashMap;
import java.util.Map;

class ImageInlineEditContentInfo
{

	/**
	 * Starts as an empty HashMap so helpers can put into it without a null check; setPropertyMap
	 * replaces the instance.
	 */
	private Map<String, Object> propertyMap = new HashMap<String, Object>();

	private boolean isComponent;

	private boolean isInlineEditableImage;

	private String tagType;

	private String selectionKeyType;

	private String imgObjValue;

	private String imgObjId;

	public Map<String, Object> getPropertyMap()
	{
		return propertyMap;
	}

	public void setPropertyMap(Map<String, Object> propertyMap)
	{
		this.propertyMap = propertyMap;
	}

	public boolean isComponent()
	{
		return isComponent;
	}

	public void setComponent(boolean isComponent)
	{
		this.isComponent = isComponent;
	}

	public boolean isInlineEditableImage()
	{
		return isInlineEditableImage;
	}

	public void setInlineEditableImage(boolean isInlineEditableImage)
	{
		this.isInlineEditableImage = isInlineEditableImage;
	}

	public String getTagType()
	{
		return tagType;
	}

	public void setTagType(String tagType)
	{
		this.tagType = tagType;
	}

	public String getSelectionKeyType()
	{
		return selectionKeyType;
	}

	public void setSelectionKeyType(String selectionKeyType)
	{
		this.selectionKeyType = selectionKeyType;
	}

	public String getImgObjValue()
	{
		return imgObjValue;
	}

	public void setImgObjValue(String imgObjValue)
	{
		this.imgObjValue = imgObjValue;
	}

	public String getImgObjId()
	{
		return imgObjId;
	}

	public void setImgObjId(String imgObjId)
	{
		this.imgObjId = imgObjId;
	}

}
