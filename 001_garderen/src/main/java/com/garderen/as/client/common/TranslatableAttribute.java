/*
 * Accepts an attribute only when the parent filter does and its definition is marked translatable;
 * checked errors are rethrown as runtime exceptions.
 */
package com.garderen.as.client.common;

public class TranslatableAttribute extends AcceptableAttribute
{
	public boolean accept(AttributeData attribute)
	{
		try
		{
			if (!super.accept(attribute))
			{
				return false;
			}
			AttributeDefinitionData def = attribute.getAttributeDefinition();
			return def.getTranslatable();
		}
		catch (com.garderen.util.VgnException e)
		{
			throw new com.garderen.util.VgnRuntimeException(e);
		}
	}
}
