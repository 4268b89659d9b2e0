package com.garderen.as.client.common.be.util;

import com.garderen.as.client.common.AttributeData;
import com.garderen.as.client.common.AttributeDefinitionData;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.javabean.ContentInstance;
import com.garderen.as.client.javabean.ContentType;
import com.garderen.as.client.javabean.IAttributedObject;
import com.garderen.util.GUID;
import com.garderen.util.VgnException;

import java.util.Map;

public class ContentInstanceInitializer extends com.garderen.as.common.util.clone.ContentInstanceInitializer
{
	/**
	 * Set by ContentInstanceCloner to the cloner's own registry map.
	 */
	Map translationRegistry = null;
	
	public Map getTranslationRegistry()
	{
		return translationRegistry;
	}
	public void setTranslationRegistry(Map translationRegistry)
	{
		this.translationRegistry = translationRegistry;
	}

	public void initAttribute(ContentType ct,
		IAttributedObject sourceAttributedObject,
		IAttributedObject targetAttributedObject,
		AttributeData ad)
			throws ApplicationException
	{
		// True only when the source is the content instance itself rather than a related object
		// nested under it.
		boolean isTopRelation = sourceAttributedObject instanceof ContentInstance;

		AttributeDefinitionData add = ad.getAttributeDefinition();
		if (add.getKey())
		{
			// Any widget whose name ends with this suffix gets a newly generated id instead of the
			// source value.
			if (add.getWidgetName().endsWith("ComponentKeyWidget"))
			{
		        try
				{
					// set a new guid
					String theId = GUID.generateString();
					ad.setValue(theId);
					targetAttributedObject.setAttribute(ad);
				}
		        catch (VgnException e)
				{
		            throw ApplicationException.getOne(
		            	com.garderen.as.common.util.clone.ContentInstanceCloner.class, e);
				}
			}
			else if (add.getAutoGen())
			{
				// auto-generated keys are left for the target to generate
				ad.setValue(null);
				targetAttributedObject.setAttribute(ad);
			}
			else if (ad.getValue() != null && ad.getValue() instanceof String)
			{
				// translate the key value if a correspondence is registered
				String keyValue = (String)ad.getValue();
				// If no mapping exists, setAttribute is not called here, so the target does not
				// get the source key. The non-key branch below behaves differently and copies the
				// value unchanged.
				String targetKeyValue = (String)getTranslationRegistry().get(keyValue);
				if (targetKeyValue != null)
				{
					ad.setValue(targetKeyValue);
					targetAttributedObject.setAttribute(ad);
				}
			}
		}
		else if (isTopRelation
			&& add.getDefaultLabel()
				&& add.getDataType().isString())
		{
			// Runs only for top-level string default-label attributes. The attribute, as changed
			// by cloneDefaultLabel, is then set on the target.
			cloneDefaultLabel(ct,
				(ContentInstance) sourceAttributedObject,
					(ContentInstance)targetAttributedObject,
						add, ad);
	        targetAttributedObject.setAttribute(ad);
		}
		else if (ad.getValue() != null && ad.getValue() instanceof String
	        	&& add.getReferencedAttributeDefinitionName()==null)
		{
			// Applies to string values that do not reference another attribute definition. For
			// example, with the registry {"abc" -> "xyz"}, "abc" becomes "xyz", while an unmapped
			// value is set as it is.
			String keyValue = (String)ad.getValue();
			String targetKeyValue = (String)getTranslationRegistry().get(keyValue);
			if (targetKeyValue != null)
			{
				ad.setValue(targetKeyValue);
				targetAttributedObject.setAttribute(ad);
			}
			else
			{
				targetAttributedObject.setAttribute(ad);
			}
		}
		else
        {
			// Any remaining attribute, including non-string values and reference attributes, gets
			// its value copied by name from source to target.
			String attrName = ad.getName();
            targetAttributedObject.setAttributeValue(attrName,
            	sourceAttributedObject.getAttributeValue(attrName));
        }
	}

}
