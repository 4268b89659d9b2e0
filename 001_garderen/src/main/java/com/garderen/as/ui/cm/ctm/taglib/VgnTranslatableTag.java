/*
 * Renders the checkbox HTML for an attribute definition's translatable flag, with the name
 * "_vgnId_<id>_translatable". The box starts checked from the stored translatable value. It is
 * rendered disabled and unchecked when a virtual attribute's translatable property is immutable,
 * or when the multilingual tag property is false.
 */
package com.garderen.as.ui.cm.ctm.taglib;

import com.garderen.as.client.common.AttributeDefinitionData;
import com.garderen.as.client.common.VirtualAttributes;
import com.garderen.as.client.exception.ApplicationException;

public class VgnTranslatableTag extends VgnCTMAttrsBaseTag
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
		String translatableChecked = add.getTranslatable() ? " checked " : " ";
		String translatableEnabled = " ";

		if (add.isVirtual())
		{
			if (!VirtualAttributes.isAttributeDefinitionPropertyMutable(add.getName(),
				AttributeDefinitionData.AttributeDefinitionProperty.Translatable))
			{
				translatableEnabled = " disabled ";
				translatableChecked = " ";
			}
		}
		// This check runs after the virtual one, so with multilingual off the box is disabled even
		// when the property is mutable.
		if (!getMultilingual())
		{
			translatableEnabled = " disabled ";
			translatableChecked = " ";
		}
		String id = "_vgnId_" + add.getId() + "_translatable";
		StringBuilder s = new StringBuilder();
		s.append("<input type=\"checkbox\" name=\"").append(id).append("\"");
		s.append(translatableChecked);
		s.append(translatableEnabled);
		s.append(" />");
		return s.toString();
	}
}
