/*
 * Base for workflow resources, supplying a WfResourceBundle and filling its name when the flags
 * ask for it before handing the remaining fields to the parent loader. Subclasses only have to
 * provide getName and their own lookup logic.
 */
package com.garderen.cms.server.wf.pws;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.WfEntityBundle;
import com.garderen.cms.client.common.WfEntityBundleFlags;
import com.garderen.cms.client.common.WfResourceBundle;
import com.garderen.cms.client.common.WfResourceBundleFlags;
import com.garderen.cms.server.wf.IWfResourceAdapter;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.rmi.RemoteException;

public abstract class PWSWfResourceAdapter extends PWSWfEntityAdapter
    implements IWfResourceAdapter {
  private static final ContextLogger log =
      LoggingManager.getContextLogger(PWSWfResourceAdapter.class);

  public WfEntityBundle newBundle() {
    return new WfResourceBundle();
  }

  public abstract String getName() throws CMSException, RemoteException;

  /**
   * The casts require resource-specific flags and bundle types. The name is set first, then
   * super.loadBundle handles the common entity fields.
   */
  protected void loadBundle(WfEntityBundleFlags flags, WfEntityBundle bundle)
      throws CMSException, RemoteException {

    WfResourceBundleFlags myFlags = (WfResourceBundleFlags) flags;
    WfResourceBundle myBundle = (WfResourceBundle) bundle;
    if (myFlags.hasName())
      myBundle.setName(getName());
    super.loadBundle(flags, bundle);
  }
}
