/*
 * Gives bean callers access to workflow process data. Each call casts the inherited adapter to
 * IProcessDataAdapter and passes the call on: names, typed and untyped set, get, remove, size, and
 * the raw _put and _get. Every method handles failure the same way: it marks the environment
 * rollback-only, then rethrows the exception wrapped by CMSException.getOne.
 */
package com.garderen.cms.server.bm;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.WfDataType;
import com.garderen.cms.server.env.Environ;
import com.garderen.cms.server.wf.IProcessDataAdapter;
import com.garderen.cms.server.wf.WfEngine;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.io.Serializable;

//
// adapter for workflow process data from ejb call
//
public class ProcessDataBm extends WfSessionBm implements Serializable {
	private static final ContextLogger log = LoggingManager.getContextLogger(ProcessDataBm.class);

	public ProcessDataBm() {
		// The adapter from WfEngine is passed to the superclass, and every method casts the
		// inherited mAdapter to IProcessDataAdapter.
		super(WfEngine.getProcessDataAdapter());
	}

	public String[] getNames(Environ env) throws CMSException {
		try {
			return ((IProcessDataAdapter)mAdapter).getNames();
		} catch ( Exception ex ) {
			// Rollback is marked before the exception is wrapped, so the caller gets the exception
			// with the environment already flagged.
			env.setRollbackOnly();
			throw CMSException.getOne(this, ex);
		}
	}

	public Object get(Environ env,String name) throws CMSException {
		try {
			return ((IProcessDataAdapter)mAdapter).get(name);
		} catch ( Exception ex ) {
			env.setRollbackOnly();
			throw CMSException.getOne(this, ex);
		}
	}

	public void set(Environ env,String name,Object value) throws CMSException {
		try {
			((IProcessDataAdapter)mAdapter).set(name,value);
		} catch ( Exception ex ) {
			env.setRollbackOnly();
			throw CMSException.getOne(this, ex);
		}
	}

	/**
	 * This overload passes an explicit WfDataType to the adapter along with the value.
	 */
	public void set(Environ env,String name,WfDataType type,Object value)  throws CMSException {
		try {
			((IProcessDataAdapter)mAdapter).set(name,type,value);
		} catch ( Exception ex ) {
			env.setRollbackOnly();
			throw CMSException.getOne(this, ex);
		}
	}

	public void remove(Environ env,String name) throws CMSException {
		try {
			((IProcessDataAdapter)mAdapter).remove(name);
		} catch ( Exception ex ) {
			env.setRollbackOnly();
			throw CMSException.getOne(this, ex);
		}
	}

	public int size(Environ env) throws CMSException {
		try {
			return ((IProcessDataAdapter)mAdapter).size();
		} catch ( Exception ex ) {
			env.setRollbackOnly();
			throw CMSException.getOne(this, ex);
		}
	}

	/**
	 * _put and _get pass raw objects to the adapter methods of the same name without conversion.
	 */
	public void _put(Environ env,Object x) throws CMSException {
		try {
			((IProcessDataAdapter)mAdapter)._put(x);
		} catch ( Exception ex ) {
			env.setRollbackOnly();
			throw CMSException.getOne(this, ex);
		}
	}

	public Object _get(Environ env) throws CMSException {
		try {
			return ((IProcessDataAdapter)mAdapter)._get();
		} catch ( Exception ex ) {
			env.setRollbackOnly();
			throw CMSException.getOne(this, ex);
		}
	}

}
