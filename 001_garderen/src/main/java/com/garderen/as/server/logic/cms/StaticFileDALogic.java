package com.garderen.as.server.logic.cms;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.server.logic.repository.CapabilityLogic;
import com.garderen.authz.client.Capability;
import com.garderen.cms.client.common.StaticFileBundle;
import com.garderen.cms.client.javabean.StaticFile;

/**
 * Class that implements DALogic for StaticFiles.
 */
public class StaticFileDALogic extends CMSProjectItemDALogic {

	/**
	 * This array represents the list of capabilities the calling user
	 * must have to create this type of managed object.
	 */
	protected static final Capability[] CREATOR_CAPABILITIES = CapabilityLogic.concatenateCapabilities(CMSProjectItemDALogic.CREATOR_CAPABILITIES,
		new Capability[] {
			CapabilityLogic.VCM_STATIC_FILE_READ_CAPABILITY,
		    CapabilityLogic.VCM_STATIC_FILE_WRITE_CAPABILITY,
		    CapabilityLogic.VCM_STATIC_FILE_DELETE_CAPABILITY    
		});

	/**
	 * Creates the logic bound to the given static file.
	 * 
	 * @param staticFile The static file this class instance
	 *        is bound to.
	 * @throws ApplicationException If the logic cannot be initialized.
	 */
	public StaticFileDALogic(
			StaticFile staticFile
		) throws ApplicationException{
		
		// Binds to a single static file. Unlike the bundle constructor, this one can fail with
		// ApplicationException.
		super(staticFile);
	}

	/**
	 * Creates the logic bound to the given static file bundle.
	 * @param staticFileBundle The static file server-bundle this class instance
	 *        is bound to.
	 */
	public StaticFileDALogic(
			StaticFileBundle staticFileBundle
		) {
		// Binds to a server-side bundle and declares no checked exception.
		super(staticFileBundle);
	}

	/**
	 * Returns the capabilities a caller must have to create a static file.
	 * @return An array of the capabilities required for creation.
	 */
	public synchronized Capability[] getCreatorCapabilities()
			throws ApplicationException, AuthorizationException,
			ValidationException {
		
		// Returns the shared static array itself, not a copy. A caller that writes into it changes
		// the required capabilities for every instance. It holds the parent's creator capabilities
		// plus static-file read, write and delete.
		return CREATOR_CAPABILITIES;
	}

}
