/*
 * Makes sure seven built-in object types exist, each identified by name and bound to a Java class.
 * A missing type is imported from an XML resource, given the name and class from the call, set to
 * APPROVED and committed. A type already found by name is kept as is, even when overwrite is true.
 * The step does nothing without a CMS. A failure on any type becomes ConfigException and stops the
 * types after it.
 */
package com.garderen.as.install.console;

import com.garderen.as.client.common.ManagedObjectStatus;
import com.garderen.as.client.common.ObjectTypeData;
import com.garderen.as.client.common.ref.ObjectTypeRef;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.ObjectType;
import com.garderen.as.config.component.AppSvcsComponent;
import com.garderen.as.install.InstallInit;
import com.garderen.as.install.InstallMsg;
import com.garderen.cms.client.javabean.CMS;
import com.garderen.config.client.common.ConfigException;
import com.garderen.util.MsgObject;

/**
 * Installs object type records for the in-the-box
 * object types.
 */
public class ObjectTypeInit implements IConsoleInit
{

	/**
	 * @see com.garderen.as.install.console.IConsoleInit#init(com.garderen.cms.client.javabean.CMS, boolean, com.garderen.as.config.component.AppSvcsComponent)
	 */
	public void init(CMS cms, boolean overwrite, AppSvcsComponent asComp) throws ConfigException
	{
		// A null CMS skips the step; the CMS is not otherwise used here.
		if (cms == null)
		{
			return;
		}
		// Types are handled in this order, so a failure on one leaves the types listed after it
		// uncreated.
		createType("ObjectType", "com.garderen.as.client.javabean.ObjectType", "resources/objectTypeDefinitions/object-type-object-type.xml",overwrite,asComp);
		createType("StaticFile", "com.garderen.as.client.javabean.StaticFile", "resources/objectTypeDefinitions/static-file-object-type.xml",overwrite,asComp);
		createType("Site", "com.garderen.as.client.javabean.Site", "resources/objectTypeDefinitions/site-object-type.xml",overwrite,asComp);
		createType("Channel", "com.garderen.as.client.javabean.Channel", "resources/objectTypeDefinitions/channel-object-type.xml",overwrite,asComp);
		createType("SiteContentType", "com.garderen.as.client.javabean.SiteContentType", "resources/objectTypeDefinitions/site-content-type-object-type.xml",overwrite,asComp);
		createType("SiteBusiness", "com.garderen.as.client.javabean.SiteBusiness", "resources/objectTypeDefinitions/site-business-object-type.xml",overwrite,asComp);
		createType("ContentType", "com.garderen.as.client.javabean.ContentType", "resources/objectTypeDefinitions/content-type-object-type.xml",overwrite,asComp);
	}
	
	/**
	 * Creates the object type from its XML resource unless it already exists.
	 * @param objTypeName
	 * @param javaClassName
	 * @throws ConfigException 
	 */
	private void createType(String objTypeName, String javaClassName, String resourceName, boolean overwrite, AppSvcsComponent asComp) throws ConfigException
	{
		try
		{
			MsgObject mo;
			mo = InstallMsg.getMsgObject("3", objTypeName);
			InstallInit.logDebug(mo);
	
			// The lookup is by type name alone. A null result is what takes the creation path.
			ObjectType ot = ObjectType.findByName(objTypeName);
			if ( ot != null )
			{
				mo = InstallMsg.getMsgObject("4", objTypeName);
				InstallInit.logDebug(mo);
			}
			else
			{
				mo = InstallMsg.getMsgObject("5", objTypeName);
				InstallInit.logDebug(mo);
				
				ot = new ObjectType();
				// The reference of a fresh ObjectType is handed to importXML, and the imported
				// object replaces ot.
				ObjectTypeRef ref = ot.getObjectTypeRef();
				
				// The resource path is read relative to this class.
				String xmlString = InstallInit.getResourceBody(this.getClass(),resourceName);
				ot = (ObjectType)ManagedObject.importXML(ref, xmlString, false);
			
				ObjectTypeData data = ot.getData();
				// Name and Java class come from the arguments and are set after the import, before
				// approval and commit.
				data.setName(objTypeName);
				data.setJavaClassName(javaClassName);
	
				// Status is set before commit, so the type is stored already approved.
				ot.setManagedObjectStatus(ManagedObjectStatus.APPROVED);
				ot.commit();
			}
		}
		catch (Exception e)
		{
			// Failures from lookup, resource loading, import and commit all surface as
			// ConfigException.
			throw new ConfigException(e);
		}
		
	}
}
