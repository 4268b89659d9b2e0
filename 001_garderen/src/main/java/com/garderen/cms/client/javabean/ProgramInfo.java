package com.garderen.cms.client.javabean;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.ProgramInfoId;
import com.garderen.cms.client.common.WfEntityBundle;
import com.garderen.cms.client.common.WfEntityBundleFlags;
import com.garderen.cms.client.ejb.IProcessDataInfo;

import java.io.Serializable;
import java.rmi.RemoteException;

/**
 * Program information EJB.
 * <p>Use this EJB to work with workflow program information items
 * in a repository.
 * <p>This class has the following elements:
 * <p><li>Program information object ID.
 * <li>Program name.
 * <li>Description.
 * <li>Items required as input by program.
 * <li>Items required as output by program.
 * <p>
 *Each method is part of the Java API wrapper for the methods of the CMS EJB.
 **/
public class ProgramInfo
extends WfEntity 
implements Serializable {
	/**
	 * The JNDI name for program information EJB.
	 **/
	static public final String JNDI_NAME = "vignette.ejb.cms.ProgramInfo";

	/**
	 * Returns wrapped <code>ProgramInfoId</code>
	 * @throws java.rmi.RemoteException
	 * @return ProgramInfoId The ID object.
	 **/
	@Override
	public ProgramInfoId getId() throws CMSException, RemoteException {
		// Every method below calls getId(), so each forwarded operation first converts getWfId()
		// through ProgramInfoId.getOne on that call.
		return ProgramInfoId.getOne(getWfId());
	}

	/**
	 * All method calls for this EJB will forward to the wrapped workflow operations.
	 **/
	@Override
	public WfEntityBundle getBundle(WfEntityBundleFlags flags) throws CMSException, RemoteException {
		// The workflow operations are addressed by this entity's id on each call, not through any
		// state kept in this class.
		return getWrappedWfOps().getBundle(getId(), flags);
	}

	/**
	 * All method calls for this EJB will forward to the wrapped workflow operations.
	 **/
	public String getName() throws CMSException, RemoteException {
		return getWrappedWfOps().getName(getId());
	}

	/**
	 * All method calls for this EJB will forward to the wrapped workflow operations.
	 **/
	public String getDescription() throws CMSException, RemoteException {
		return getWrappedWfOps().getDescription(getId());
	}

	/**
	 * All method calls for this EJB will forward to the wrapped workflow operations.
	 **/
	public IProcessDataInfo getInputs() throws CMSException, RemoteException {
		// This returns the raw IProcessDataInfo, not a ProcessDataInfo wrapper from this package.
		// getOutputs does the same.
		return getWrappedWfOps().getInputs(getId());
	}

	/**
	 * All method calls for this EJB will forward to the wrapped workflow operations.
	 **/
	public IProcessDataInfo getOutputs() throws CMSException, RemoteException {
		return getWrappedWfOps().getOutputs(getId());
	}

	/**
	 * All method calls for this EJB will forward to the wrapped workflow operations.
	 **/
	@Override
	public void remove() throws CMSException, RemoteException {
		// This overrides the inherited remove, so removal goes through the workflow operations and
		// is keyed by getId().
		getWrappedWfOps().remove(getId());
	}

} // end class ProgramInfo
