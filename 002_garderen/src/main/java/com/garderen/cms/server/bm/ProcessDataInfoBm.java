/*
 * Passes calls about workflow process data on to the adapter from
 * WfEngine.getProcessDataInfoAdapter, cast to IProcessDataInfoAdapter. These cover loading an
 * object and asking for names, descriptions, types, defaults, required flags and size. Every
 * failure is rethrown wrapped by CMSException.getOne. All methods except exists and getDescription
 * first mark the environment rollback-only.
 */
package com.garderen.cms.server.bm;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.WfDataType;
import com.garderen.cms.server.env.Environ;
import com.garderen.cms.server.wf.IProcessDataInfoAdapter;
import com.garderen.cms.server.wf.WfEngine;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.io.Serializable;

//
// Bean for workflow process data info; delegates to the process data info adapter.
//
public class ProcessDataInfoBm extends WfSessionBm implements Serializable {
    private static final ContextLogger log = LoggingManager.getContextLogger(ProcessDataInfoBm.class);

    public ProcessDataInfoBm() {
	super(WfEngine.getProcessDataInfoAdapter());
    }


    /**
     * load passes the object straight to the adapter; if it fails, the environment is flagged for
     * rollback.
     */
    public void load(Environ env,Object x) throws CMSException {
	try {
	    ((IProcessDataInfoAdapter)mAdapter).load(x);
	} catch ( Exception ex ) {
	    env.setRollbackOnly();
	    throw CMSException.getOne(this, ex);
	}
    }

    public String[] getNames(Environ env) throws CMSException {
	try {
	    return ((IProcessDataInfoAdapter)mAdapter).getNames();
	} catch ( Exception ex ) {
	    env.setRollbackOnly();
	    throw CMSException.getOne(this, ex);
	}
    }

    /**
     * exists takes no Environ, so a failure here is wrapped and rethrown without marking rollback.
     */
    public boolean exists(String name) throws CMSException {
	try {
	    return ((IProcessDataInfoAdapter)mAdapter).exists(name);
	} catch ( Exception ex ) {
	    throw CMSException.getOne(this, ex);
	}
    }

    /**
     * getDescription is given env but, like exists, does not mark rollback when it fails.
     */
    public String getDescription(Environ env,String name) throws CMSException {
	try {
	    return ((IProcessDataInfoAdapter)mAdapter).getDescription(name);
	} catch ( Exception ex ) {
	    throw CMSException.getOne(this, ex);
	}
    }

    public WfDataType getType(Environ env,String name) throws CMSException {
	try {
	    return ((IProcessDataInfoAdapter)mAdapter).getType(name);
	} catch ( Exception ex ) {
	    env.setRollbackOnly();
	    throw CMSException.getOne(this, ex);
	}
    }

    /**
     * The default value is returned exactly as the adapter gives it, with no conversion.
     */
    public Object getDefault(Environ env,String name) throws CMSException {
	try {
	    return ((IProcessDataInfoAdapter)mAdapter).getDefault(name);
	} catch ( Exception ex ) {
	    env.setRollbackOnly();
	    throw CMSException.getOne(this, ex);
	}
    }

    public boolean isRequired(Environ env,String name) throws CMSException {
	try {
	    return ((IProcessDataInfoAdapter)mAdapter).isRequired(name);
	} catch ( Exception ex ) {
	    env.setRollbackOnly();
	    throw CMSException.getOne(this, ex);
	}
    }

    public int size(Environ env) throws CMSException {
	try {
	    return ((IProcessDataInfoAdapter)mAdapter).size();
	} catch ( Exception ex ) {
	    env.setRollbackOnly();
	    throw CMSException.getOne(this, ex);
	}
    }

}
