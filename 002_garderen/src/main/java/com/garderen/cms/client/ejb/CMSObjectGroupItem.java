package com.garderen.cms.client.ejb;

/**
 * Remote interface for an item of a CMSObjectGroup.
 */
public interface CMSObjectGroupItem extends CMSObject {

    /**
     * Shares its JNDI name and type code with CMSObjectGroupItemLocal.
     */
    static final String JNDI_NAME = "vignette.ejb.cms.CMSObjectGroupItem" ;
    static final String TYPE_CODE = "GRIT" ;
}
