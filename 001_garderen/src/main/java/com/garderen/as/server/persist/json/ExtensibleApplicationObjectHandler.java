/*
 * Finds or prepares an application object from JSON by its managedObjectId. When the inherited
 * lookup finds nothing, the id is used to load the object, and a finder error counts as not found.
 * populateWorkingObject then copies the same id onto the object's base data.
 */
package com.garderen.as.server.persist.json;

import com.garderen.as.client.common.AppObjectId;
import com.garderen.as.client.common.ref.ExtensibleApplicationObjectRef;
import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ExtensibleApplicationObject;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.util.StringUtil;

public abstract class ExtensibleApplicationObjectHandler extends ExtensibleObjectHandler
{
	public ExtensibleApplicationObjectHandler()
	{
		;
	}

	@Override
	protected boolean canJsonKeyBeIgnored(String jsonKey)
	{
		switch (jsonKey)
		{
			case "managedObjectId":
				return false;
			default:
				return super.canJsonKeyBeIgnored(jsonKey);
		}
	}

	@Override
	protected Object findWorkingObject() throws ApplicationException, AuthorizationException, ValidationException
	{
		// The inherited lookup wins; the id lookup runs only when it returns null.
		ExtensibleApplicationObject eao = (ExtensibleApplicationObject)super.findWorkingObject();
		if (eao != null)
		{
			return eao;
		}
		else if (hasJsonKey("managedObjectId"))
		{
			String moId = (String)getJsonValue("managedObjectId").getValue();
			// A missing or empty id means no lookup, and null is returned.
			if (!StringUtil.isEmpty(moId))
			{
				try
				{
					return ManagedObject.findById(new ExtensibleApplicationObjectRef(getObjectTypeRef(), moId));
				}
				catch (ApplicationException | ValidationException | AuthorizationException e)
				{
					// Only FINDER_ERROR is treated as absence and yields null; any other failure
					// is rethrown.
					if (ASErrorCode.FINDER_ERROR.equals(e.getErrorCode()))
					{
						return null;
					}
					else
					{
						throw e;
					}
				}
			}
		}

		return null;
	}

	@Override
	protected void populateWorkingObject() throws ApplicationException, AuthorizationException, ValidationException
	{
		super.populateWorkingObject();
		ExtensibleApplicationObject eao = (ExtensibleApplicationObject)getWorkingObject();

		if (hasJsonKey("managedObjectId"))
		{
			JsonValue moRef = getJsonValue("managedObjectId");
			String moId = (String)moRef.getValue();
			// An empty id clears the base data id to null instead of wrapping it in an
			// AppObjectId.
			eao.getBaseData().setId(StringUtil.isEmpty(moId) ? null : new AppObjectId(moId));
		}
	}
}
