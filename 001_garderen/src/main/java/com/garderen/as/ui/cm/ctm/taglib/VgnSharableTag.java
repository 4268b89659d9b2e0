/*
 * Renders the checkbox HTML for an attribute definition's sharable flag, with the name
 * "_vgnId_<id>_sharable". The box starts checked from the stored sharable value. It is rendered
 * disabled and unchecked when a virtual attribute's sharable property is immutable, or when the
 * multilingual tag property is false.
 */
package com.garderen.as.ui.cm.ctm.taglib;

import com.garderen.as.client.common.AttributeDefinitionData;
import com.garderen.as.client.common.VirtualAttributes;
import com.garderen.as.client.exception.ApplicationException;

public class VgnSharableTag extends VgnCTMAttrsBaseTag
{
	/**
	 * Defaults to false, so the checkbox renders disabled unless the tag sets this property.
	 */
	protected boolean multilingual = false;

	public boolean getMultilingual()
	{
		return this.multilingual;
	}

	public void setMultilingual(boolean multilingual)
	{
		this.multilingual = multilingual;
	}

	@Override
	public String getHTML(AttributeDefinitionData add)
		throws ApplicationException
	{
		// Each state string carries its own spaces so the two can be appended back to back inside
		// the tag.
		String sharableChecked = add.getSharable() ? " checked " : " ";
		String sharableEnabled = " ";
		if (add.isVirtual())
		{
			if (!VirtualAttributes.isAttributeDefinitionPropertyMutable(add.getName(),
				AttributeDefinitionData.AttributeDefinitionProperty.Sharable))
			{
				sharableEnabled = " disabled ";
				sharableChecked = " ";
			}
		}
		// This check runs last, so it overrides even a mutable virtual property: with multilingual
		// off the box is always disabled.
		if (!getMultilingual())
		{
			sharableEnabled = " disabled ";
			sharableChecked = " ";
		}
		String id = "_vgnId_" + add.getId() + "_sharable";
		StringBuilder s = new StringBuilder();
		s.append("<input type=\"checkbox\" name=\"").append(id).append("\"");
		s.append(sharableChecked);
		s.append(sharableEnabled);
		s.append(" />");
		return s.toString();
	}
}
