package com.garderen.cms.client.ejb;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.WfId;

import javax.ejb.EJBLocalHome;
import javax.ejb.FinderException;

/**
 * Local home finder interface for the ProgramInfoLocal class. It has no create methods.
 */
public interface ProgramInfoLocalHome extends EJBLocalHome
{

    /**
     * @ejb.interface-method
     */
    public ProgramInfoLocal findByPrimaryKey(WfId primaryKey)
        throws FinderException, CMSException;
}

// END OF FILE
