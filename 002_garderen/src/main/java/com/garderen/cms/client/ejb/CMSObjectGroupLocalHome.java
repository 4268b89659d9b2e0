package com.garderen.cms.client.ejb;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.CMSObjectGroupBundle;
import com.garderen.cms.client.common.ObjectId;

import javax.ejb.CreateException;
import javax.ejb.EJBLocalHome;
import javax.ejb.FinderException;

/**
 * This is the local home interface for locating the CMSObjectGroupLocal object.
 */
public interface CMSObjectGroupLocalHome extends EJBLocalHome
{
    /**
     * Create a new CMSObjectGroupLocal
     * @param bundle the CMSObjectGroupBundle
     * @return CMSObjectGroupLocal
     */
    public CMSObjectGroupLocal create(CMSObjectGroupBundle bundle)
            throws CreateException, CMSException;
    /**
     * Create a new CMSObjectGroupLocal.
     * @param bundle the CMSObjectGroupBundle
     * @param suppressWf sent as the suppress-workflow flag of the new group's create notice
     * @return CMSObjectGroupLocal
     */
    public CMSObjectGroupLocal create(CMSObjectGroupBundle bundle, boolean suppressWf)
            throws CreateException, CMSException;

    /**
     * Find a CMSObjectGroupLocal using the Object Id (primary key) to specify the CMSObjectGroupLocal.
     * @param key the primary key (Object Id)
     * @return CMSObjectGroupLocal
     */
    CMSObjectGroupLocal findByPrimaryKey(ObjectId key)
            throws FinderException, CMSException;

    /**
     * Find a CMSObjectGroupLocal using the name to specify the CMSObjectGroupLocal.
     * @param name  Name of the CMSObjectGroupLocal to find
     * @return CMSObjectGroupLocal
     */
    CMSObjectGroupLocal findByName(String name)
            throws FinderException, CMSException;

}
