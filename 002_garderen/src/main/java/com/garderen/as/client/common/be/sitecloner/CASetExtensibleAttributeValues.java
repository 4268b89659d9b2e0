package com.garderen.as.client.common.be.sitecloner;

import com.garderen.as.client.common.AttributeDefinitionData;
import com.garderen.as.client.common.be.BEMsg;
import com.garderen.as.client.common.be.ConcreteUpdateAction;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.util.MsgObject;

import java.util.Map;

/**
 * This action sets the target extensible attributes with values. If the attribute
 * value is a string, it is looked up in the translation registry and replaced by
 * the matching target value if one is found.
 */
public class CASetExtensibleAttributeValues extends ConcreteUpdateAction implements
		SiteCloneConstants
{
	/**
	 * These two constants are the parameter keys for the source and target managed objects.
	 */
	public static final String SOURCE_MANAGED_OBJECT = "SOURCE_MANAGED_OBJECT";
	public static final String TARGET_MANAGED_OBJECT = "TARGET_MANAGED_OBJECT";

	public CASetExtensibleAttributeValues(String sourceObjectId)
	{
		super(sourceObjectId);
	}

	@Override
	public void defineParamTypes()
	{
		defineParamType(SOURCE_MANAGED_OBJECT, ManagedObject.class, true);
		defineParamType(TARGET_MANAGED_OBJECT, ManagedObject.class, true);
		defineParamType("translationRegistry", Map.class, true);
	}

	@Override
	protected boolean execute(String userName, Map<String, Object> params)
			throws ApplicationException, ValidationException,
			AuthorizationException
	{
		boolean ret = false;
		// set extensible attributes according to translation registry
		ManagedObject source = (ManagedObject) params.get(SOURCE_MANAGED_OBJECT);
		ManagedObject target = (ManagedObject) params.get(TARGET_MANAGED_OBJECT);
		addToMsgArgs(target.getObjectType().getData().getName());
		addToMsgArgs(target.getName());
		Map translationRegistry = (Map) params.get("translationRegistry");
		// Attribute names come from the source's object type and are set on the target under the
		// same names.
		AttributeDefinitionData[] addArray = source
				.getObjectType().getData().getExtensibleAttributeDefinitions();
		if (addArray != null)
		{
			for (int i = 0; i < addArray.length; i++)
			{
				String attrName = addArray[i].getName();
				Object value = source.getAttributeValue(attrName);
				// Null source values are skipped, so the target keeps its current value for that
				// attribute.
				if (value != null)
				{
					if (value instanceof String)
					{
						// Do not use the java literal string directly.
						// It may be referring to a channel inside the site
						// which has changed during the cloning process.
						// Must translate the old id to the new channel id.
						if (translationRegistry.containsKey(value))
						{
							target.setAttributeValue(attrName,
													 translationRegistry.get(value));
						}
						else
						{
							target.setAttributeValue(attrName, value);
						}
					}
					else
					{
						target.setAttributeValue(attrName, value);
					}
					// True once any non-null value is copied. This action sets the values but does
					// not commit the target.
					ret = true;
				}
			}
		}
		return ret;
	}

	@Override
	public MsgObject getMsgObject()
	{
		return BEMsg.getMsgObject("14");
	}
}
