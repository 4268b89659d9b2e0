/*
 * Applies a per-call connection pattern to the workflow requester business object. Each method
 * takes the environment, asks WfRequesterBm for the name or the process ids, or hands it an event,
 * and then closes the connection in a finally block. None of these methods checks a capability
 * first. The static exists works without an instance and falls back to the application server
 * environment when env is null.
 */
package com.garderen.cms.server.persist;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.WfEventAuditBundle;
import com.garderen.cms.client.common.WfProcessId;
import com.garderen.cms.client.common.WfRequesterId;
import com.garderen.cms.server.bm.WfRequesterBm;
import com.garderen.cms.server.env.Environ;

/**
 * Persistor para objeto de negocio WfRequester
 */

public class WfRequesterPersistor extends WfEntityPersistor
    implements IWfRequesterPersistor
{

    public WfRequesterPersistor( Environ env, WfRequesterId id )
    {

        super( env, id, new WfRequesterBm() );
    }



    /**
     * A null env falls back to the application server instance, and the connection is closed in
     * every case, including when bm.exists throws.
     */
    public static boolean exists( Environ env, WfRequesterId id )
                                                                throws CMSException {
        WfRequesterBm bm = new WfRequesterBm();

        if( env == null ) {
            env = Environ.getASInstance();
        }

        boolean result = false;
        try {
            result = bm.exists( env, id );
        } finally {
            env.closeConnection();
        }

        return result;
    }



    public WfRequesterId getId() throws CMSException {
        return (WfRequesterId)super.getId();
    }



    protected WfRequesterBm getBm() {
        return (WfRequesterBm)super.getBm();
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



    /**
     * Returns the ids of the requester's processes as the business object supplies them, read
     * within one connection.
     */
    public WfProcessId[] getProcesses() throws CMSException {

        Environ env = getEnv();

        WfProcessId result[];
        try {
            result = getBm().getProcesses( env );
        } finally {
            env.closeConnection();
        }

        return result;
    }



    /**
     * Passes the event audit bundle to the business object within one connection, which is
     * released even if delivery throws.
     */
    public void receiveEvent( WfEventAuditBundle event )
                                                       throws CMSException {

        Environ env = getEnv();

        try {
            getBm().receiveEvent( env, event );
        } finally {
            env.closeConnection();
        }
    }



}
