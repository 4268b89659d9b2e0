package com.garderen.as.client.exception;

import com.garderen.cms.client.common.CMSException;
import com.garderen.config.client.common.ConfigException;

/**
 * Basic level exception for indirectly mapping to CMS related exceptions.
 */
public class CMSApplicationException extends ApplicationException {


	/**
	 * Constructor for use with a CMSException type.
	 * 
	 * @param oSource
	 * @param cmsE
	 */
	public CMSApplicationException(Object oSource, CMSException cmsE) {
        // Keeps the CMS code and message. If the code is CMSErrorCode.UNKNOWN, ASException remaps
        // it from the cause's type.
        super(cmsE.getErrorCode(), oSource, cmsE.getMsgObject(), cmsE);
	}


    /**
     * Constructor for use with a ConfigException type.
     *
     * @param oSource
     * @param cE
     */
    public CMSApplicationException(Object oSource, ConfigException cE) {
        // Keeps the config code and message. An unknown code is remapped by ASException.
        super(cE.getErrorCode(), oSource, cE.getMsgObject(), cE);
    }
    

}
