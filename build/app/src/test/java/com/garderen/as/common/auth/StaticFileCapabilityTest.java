package com.garderen.as.common.auth;

import static org.junit.Assert.assertEquals;

import com.garderen.as.client.common.AppObjectId;
import com.garderen.as.client.common.AsObjectType;
import com.garderen.as.client.javabean.ObjectOpener;
import com.garderen.as.client.javabean.ObjectType;
import com.garderen.authz.Capabilities;

import org.junit.Test;

/**
 * The capability ContentManagementOps checks before it makes or restores a version of an object
 * (checkWriteCapability): for a static file, the static file type's own write capability, the one
 * the install gives the roles (Capabilities.STATIC_FILE_WRITE).
 */
public class StaticFileCapabilityTest
{
	@Test
	public void aStaticFileIsVersionedWithTheStaticFileWriteCapability() throws Exception
	{
		ObjectType type = new ObjectType();
		type.getData().setName(AsObjectType.STATICFILE_STR);
		ObjectOpener.setId(type, new AppObjectId(AsObjectType.STATICFILE_ID));
		assertEquals(Capabilities.STATIC_FILE_WRITE, CapabilityDefinition.getObjectTypeCapability(type, CapabilityDefinition.CT_WRITE));
	}
}
