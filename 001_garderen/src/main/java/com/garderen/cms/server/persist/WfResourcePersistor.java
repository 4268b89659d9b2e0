/*
 * Shared base for workflow resources. Its protected constructor takes the business object from a
 * subclass, and getBundle, getName and getId reach that object through getBm(), narrowed to
 * WfResourceBm. Each read opens the environment connection and closes it in a finally block.
 */
package com.garderen.cms.server.persist;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.WfEntityBundleFlags;
import com.garderen.cms.client.common.WfResourceBundle;
import com.garderen.cms.client.common.WfResourceId;
import com.garderen.cms.server.bm.WfResourceBm;
import com.garderen.cms.server.env.Environ;

/**
 * Persistor para objeto de negocio WfResource
 */

public class WfResourcePersistor extends WfEntityPersistor
    implements IWfResourcePersistor
{

    /**
     * Protected and accepting a bm so that WfRolePersistor and WfUserPersistor can pass their own
     * business objects; the WfResourceBm parameter type is what keeps the getBm() cast valid.
     */
    protected WfResourcePersistor( Environ env, WfResourceId id, WfResourceBm bm )
    {
        super( env, id, bm );
    }


    public WfResourceBundle getBundle( WfEntityBundleFlags flags )
                                                        throws CMSException {

        Environ env = getEnv();

        WfResourceBundle result;
        try {
            // Subclasses override this method with a narrower bundle cast.
            result = (WfResourceBundle)getBm().getBundle( env, flags );
        } finally {
            env.closeConnection();
        }

        return result;
    }



    public WfResourceId getId() throws CMSException {
        return (WfResourceId)super.getId();
    }



    protected WfResourceBm getBm() {
        return (WfResourceBm)super.getBm();
    }



    public String getName() throws CMSException {

        Environ env = getEnv();

        String result;
        try {
            result = getBm().getName( env );
        } finally {
            env.closeConnection();
        }

        return result;
    }



}
