/*
 * Copies JSON values onto the StaticFile that the parent handler has already populated. It reads
 * contentManagementId, name, description, deployment type, placement path and source name, and
 * then the uploaded file body.
 */
package com.garderen.as.server.persist.json;

import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.common.ref.ObjectTypeRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.StaticFile;

public class StaticFileHandler extends ContentItemHandler
{
	@Override
	protected ObjectTypeRef getSystemObjectTypeRef()
	{
		return StaticFile.getTypeObjectTypeRef();
	}

	@Override
	protected boolean canJsonKeyBeIgnored(String key)
	{
		switch(key)
		{
			case "contentManagementId":
				// This class never reports the id key as ignorable; other keys fall back to the
				// parent's rule.
				return false;	// ID cannot be ignored with StaticFile
			default:
				return super.canJsonKeyBeIgnored(key);
		}
	}

	@Override
	protected void populateWorkingObject()
		throws ApplicationException, AuthorizationException, ValidationException
	{
		// The parent runs first, so each value set below replaces anything it set for the same
		// field.
		super.populateWorkingObject();

		StaticFile sf = (StaticFile)getWorkingObject();

		if(hasJsonKey("contentManagementId"))
		{
			ManagedObjectVCMRef movr = (ManagedObjectVCMRef)getJsonValue("contentManagementId").getValue();
			// A null reference clears the id instead of leaving it unchanged.
			sf.getStaticFileData().setId(movr == null ? null : movr.getObjectId());
		}

		if(hasJsonKey("name"))
		{
			JsonHandler.JsonValue name = getJsonValue("name");
			// An absent key or an ignored value leaves the current field as it is.
			if(!name.isIgnored())
			{
				sf.setName((String)name.getValue());
			}
		}

		if(hasJsonKey("description"))
		{
			JsonHandler.JsonValue description = getJsonValue("description");
			if(!description.isIgnored())
			{
				sf.setDescription((String)description.getValue());
			}
		}

		if(hasJsonKey("fileDeploymentType"))
		{
			JsonHandler.JsonValue type = getJsonValue("fileDeploymentType");
			if(!type.isIgnored())
			{
				sf.setDeploymentType((String)type.getValue());
			}
		}

		if(hasJsonKey("filePlacementPath"))
		{
			JsonHandler.JsonValue path = getJsonValue("filePlacementPath");
			if(!path.isIgnored())
			{
				sf.setPlacementPath((String)path.getValue());
			}
		}

		if(hasJsonKey("fileSourceName"))
		{
			JsonHandler.JsonValue fileSource = getJsonValue("fileSourceName");
			if(!fileSource.isIgnored())
			{
				sf.setFileSourceName((String)fileSource.getValue());
			}
		}

		// Set the file contents
		if (this.getFileBody() != null)
		{
			// The contents are replaced only when a body came with the request; a null body keeps
			// the existing contents.
			sf.setFileContents(this.getFileBody());
		}
	}
}
