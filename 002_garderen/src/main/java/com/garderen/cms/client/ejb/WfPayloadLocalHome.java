/*
 * Local home that creates a WfPayloadLocal from a WfPayloadBundle, or finds one by its ObjectId or
 * by the WfId of a process.
 */
package com.garderen.cms.client.ejb;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.WfId;
import com.garderen.cms.client.common.WfPayloadBundle;

import javax.ejb.CreateException;
import javax.ejb.EJBLocalHome;
import javax.ejb.FinderException;

public interface WfPayloadLocalHome extends EJBLocalHome {
    public WfPayloadLocal create(WfPayloadBundle bundle)
        throws CreateException, CMSException;
    /**
     * The boolean suppressWf goes to the bean's create step, while the one-argument create takes
     * no such flag.
     */
    public WfPayloadLocal create(WfPayloadBundle bundle, boolean suppressWf)
        throws CreateException, CMSException;
    public WfPayloadLocal findByPrimaryKey(ObjectId id)
        throws FinderException, CMSException;
    public WfPayloadLocal findByProcessId(WfId id)
        throws FinderException, CMSException;
}
