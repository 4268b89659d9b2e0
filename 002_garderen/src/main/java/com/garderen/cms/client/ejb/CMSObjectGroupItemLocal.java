package com.garderen.cms.client.ejb;

/**
 * Local interface for an item of a CMSObjectGroup.
 */
public interface CMSObjectGroupItemLocal extends CMSObjectLocal {

    /**
     * Same JNDI name as the remote interface, without a Local suffix.
     */
    static final String JNDI_NAME = "vignette.ejb.cms.CMSObjectGroupItem" ;
    static final String TYPE_CODE = "GRIT" ;
}
