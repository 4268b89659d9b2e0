package com.garderen.as.install.console;

import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.config.component.AppSvcsComponent;
import com.garderen.as.server.common.auth.AuthorizationManager;
import com.garderen.authz.Capabilities;
import com.garderen.authz.client.Capability;
import com.garderen.cms.client.javabean.CMS;
import com.garderen.config.client.common.ConfigException;

/**
 * The CapabilitiesInit class creates capabilities objects in the VCM server.
 */
public class CapabilitiesInit implements IConsoleInit  {

	/**
	 * Creates the capability objects of the base product.
	 */
	@Override
	public void init(CMS cms, boolean overRide, AppSvcsComponent props) throws ConfigException {
		// Every failure is wrapped without a message key. ConsoleInit wraps it again with
		// ERR_FAILED_TO_PROCESS and the class name.
		try {
			installCapabilities();
		} catch (Exception ex) {
			ConfigException ce = new ConfigException(ex);
			throw ce;
		}
	}

	/**
	 * Create the capabilities associated with the base product.
	 */
	private void installCapabilities() throws AuthorizationException {
		
		// The list is the same whatever the arguments: cms, overRide and props are not used.
		// CapabilitiesInit is the first class in both INIT_CLASS_LIST and REINIT_CLASS_LIST, so an
		// entry added here is requested on every init and reinit. The Digital Asset Management
		// capabilities are included unconditionally, whether or not that module is present.
		Capability[] allCapabilities = new Capability[] {
				Capabilities.MANAGE_CAPABILITIES,		// Manage authorization capability objects
				Capabilities.ADMINISTRATOR,				// Administrator capability object
				Capabilities.APPROVE,					// Approve capability object
				Capabilities.AS_LOCALE_DELETE,			// Capability for controlling access delete operations on AsLocale objects.
				Capabilities.AS_LOCALE_READ,			// Capability for controlling access read operations on AsLocale objects.
				Capabilities.AS_LOCALE_WRITE,			// Capability for controlling access write operations on AsLocale objects. 
				Capabilities.CATEGORY_DELETE,			// Capability for controlling access to delete operations on Category objects 
				Capabilities.CATEGORY_READ,				// Capability for controlling access to read operations on Category objects.
				Capabilities.CATEGORY_WRITE,			// Capability for controlling access to write operations on Category objects 
				Capabilities.CHANNEL_DELETE,			// Capability for controlling access to delete operations on Channel objects.
				Capabilities.CHANNEL_READ,				// Capability for controlling access to read operations on Channel objects.
				Capabilities.CHANNEL_WRITE,				// Capability for controlling access to write operations on Channel objects.
				Capabilities.CONTENT_READ,				// Capability for controlling access to read operations on content.
				Capabilities.CONTENT_TYPE_DELETE,		// Capability for controlling access to delete operations on ContentType objects.
				Capabilities.CONTENT_TYPE_READ,			// Capability for controlling access to read operations on ContentType objects.
				Capabilities.CONTENT_TYPE_WRITE,		// Capability for controlling access to write operations on ContentType objects.
				Capabilities.EXPORT_PACKAGE,			// Capability for allowing users to export packages.
				Capabilities.IMPORT_PACKAGE,			// Capability for allowing users to import packages.
				Capabilities.MODIFY_CHANNEL_ASSOC,		// Capability for modifying content-channel associations.
				Capabilities.OBJECT_INSPECTOR,			// Capability for using the object inspector.
				Capabilities.OBJECT_LABEL_DELETE,		// Capability for controlling access to delete operations on ObjectLabel objects.
				Capabilities.OBJECT_LABEL_READ,			// Capability for controlling access to read operations on ObjectLabel objects.
				Capabilities.OBJECT_LABEL_WRITE,		// Capability for controlling access to write operations on ObjectLabel objects.
				Capabilities.OBJECT_TYPE_DELETE,		// Capability for controlling access to delete operations on ObjectType objects.
				Capabilities.OBJECT_TYPE_READ,			// Capability for controlling access to read operations on ObjectType objects.
				Capabilities.OBJECT_TYPE_WRITE,			// Capability for controlling access to write operations on ObjectType objects.
				Capabilities.PROD_FEATURE_SHARE,		// Capability for controlling access to objects shared from other applications. 
				Capabilities.PROJECT_DELETE,			// Capability for controlling access to delete operations on Project objects.
				Capabilities.PROJECT_READ,				// Capability for controlling access to read operations on Project objects.
				Capabilities.PROJECT_WRITE,				// Capability for controlling access to write operations on Project objects.
				Capabilities.ROLE_DELETE,				// Capability for controlling access to delete operations on Role objects.
				Capabilities.ROLE_READ,					// Capability for controlling access to read operations on Role objects.
				Capabilities.ROLE_WRITE,				// Capability for controlling access to write operations on Role objects.
				Capabilities.SECURITY_READ,				// Capability for controlling access to read operations with security.
				Capabilities.SECURITY_WRITE,			// Capability for controlling access to write operations with security.
				Capabilities.SITE_DELETE,				// Capability for controlling access to delete operations on Site objects.
				Capabilities.SITE_PUBLISH,				// Capability for publishing a Site object to a live context or to another remote server.
				Capabilities.SITE_READ,					// Capability for controlling access to read operations on Site objects.
				Capabilities.SITE_WRITE,				// Capability for controlling access to write operations on Site objects.
				Capabilities.STATIC_FILE_DELETE,		// Capability for controlling access to delete operations on StaticFile objects.
				Capabilities.STATIC_FILE_READ,			// Capability for controlling access to read operations on StaticFile objects.
				Capabilities.STATIC_FILE_WRITE,			// Capability for controlling access to write operations on StaticFile objects.
				Capabilities.WORKBENCH_READ,			// Capability for Workbench to find capabilities.
				Capabilities.WORKFLOW_DEF_DELETE,		// Capability for controlling access to delete operations on WorkflowDefinition objects.
				Capabilities.WORKFLOW_DEF_READ,			// Capability for controlling access to read operations on WorkflowDefinition objects.
				Capabilities.WORKFLOW_DEF_WRITE,		// Capability for controlling access to write operations on WorkflowDefinition objects.
				Capabilities.WORKFLOW_SUPERVISOR,		// Capability for advancing any workflow step, or for taking over any step.
				
				// Capabilities for the Digital Asset Management (DAM) Integration module
				Capabilities.DSX_MEDIA_IMAGE_READ,				// Capability for controlling access to read operations on Digital Asset Store DSXMediaImage objects.
				Capabilities.DSX_MEDIA_IMAGE_WRITE,				// Capability for controlling access to the write operations on Digital Asset Store DSXMediaImage objects. 
				Capabilities.DSX_MEDIA_IMAGE_DELETE,			// Capability for controlling access to the delete operations on Digital Asset Store DSXMediaImage objects.
				Capabilities.DSX_MEDIA_VIDEO_READ,				// Capability for controlling access to read operations on DSXMediaVideo objects
				Capabilities.DSX_MEDIA_VIDEO_WRITE,				// Capability for controlling access to the write operations on Digital Asset Store DSXMediaVideo objects
				Capabilities.DSX_MEDIA_VIDEO_DELETE,			// Capability for controlling access to delete operations on Digital Asset Store DSXMediaVideo objects
				Capabilities.DSX_MEDIA_PODCAST_READ,			// Capability for controlling access to read operations on Digital Asset Store DSXMediaPodcast objects
				Capabilities.DSX_MEDIA_PODCAST_WRITE,			// Capability for controlling access to write operations on Digital Asset Store DSXMediaPodcast objects
				Capabilities.DSX_MEDIA_PODCAST_DELETE,			// Capability for controlling access to delete operations on Digital Asset Store DSXMediaPodcast objects
				Capabilities.DSX_MEDIA_RIACOMPONENT_READ,		// Capability for controlling access to read operations on Digital Asset Store DSXMediaRIAComponent objects.
				Capabilities.DSX_MEDIA_RIACOMPONENT_WRITE,		// Capability for controlling access to write operations on Digital Asset Store DSXMediaRIAComponent objects
				Capabilities.DSX_MEDIA_RIACOMPONENT_DELETE      // Capability for controlling access to delete operations on Digital Asset Store DSXMediaRIAComponent objects
		};
		AuthorizationManager authzMgr = new AuthorizationManager();
		// All capabilities go in one call. Any exception from it reaches init and aborts the whole
		// console run.
		authzMgr.createCapabilities(allCapabilities);
	}
	
}
