/*
 * Base for PWS-backed workflow resources: it types the id and bundle as resource variants and
 * fills the bundle name from the subclass's getName.
 */
package com.garderen.cms.server.wf.pws;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.WfEntityBundle;
import com.garderen.cms.client.common.WfEntityBundleFlags;
import com.garderen.cms.client.common.WfResourceBundle;
import com.garderen.cms.client.common.WfResourceBundleFlags;
import com.garderen.cms.client.common.WfResourceId;
import com.garderen.cms.server.wf.IWfResourceAdapter;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

public abstract class PWSWfResourceAdapter extends PWSWfEntityAdapter implements IWfResourceAdapter {

	private static final ContextLogger log = LoggingManager.getContextLogger(PWSWfResourceAdapter.class);

	public WfEntityBundle newBundle() {
		return new WfResourceBundle();
	}

	public WfResourceId getId() throws CMSException {
		return WfResourceId.getOne(super.getId());
	}

	/**
	 * Each subclass decides where a resource's name comes from.
	 */
	public abstract String getName() throws CMSException;

	/**
	 * The name is looked up only when the flags request it; the parent then loads the common
	 * fields.
	 */
	protected void loadBundle(WfEntityBundleFlags flags, WfEntityBundle bundle) throws CMSException {
		WfResourceBundleFlags myFlags = (WfResourceBundleFlags) flags;
		WfResourceBundle myBundle = (WfResourceBundle) bundle;
		if (myFlags.hasName())
			myBundle.setName(getName());
		super.loadBundle(flags, bundle);
	}

	public PWSWfResourceAdapter() {

	}

}
