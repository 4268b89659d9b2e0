package com.garderen.config.server.wizard;

import com.garderen.config.client.common.ConfigActionResult;
import com.garderen.config.client.common.IWizardSupport;
import com.garderen.config.client.mgr.ActionMgrBase;

/**
 * Support object handed to a wizard included from a panel through INCLUDE_ACTIONMGR. Its actions
 * do nothing and report OK; it only exposes the action manager as the support object and the
 * wizard name.
 */
public class IncludedWizardSupport implements IWizardSupport
{
    private ActionMgrBase mActionMgrBase;
    
    /**
    * Constructs an included wizard support using the given action manager base.
    */
    public IncludedWizardSupport( ActionMgrBase aMgr )
    {
        mActionMgrBase = aMgr;
    }
    
    /** No op */
    public void setAutoRollback(boolean val) { }
    
    /**
    * Always return okay.  An included wizard does nothing.
    */
    public ConfigActionResult doAction()
    {
        return ConfigActionResult.getOK();
    }
    
    /**
    * Always return okay.  An included wizard does nothing.
    */
    public ConfigActionResult cleanupFailedAction()
    {
        return ConfigActionResult.getOK();
    }
    
    /**
    * Returns the name of the wizard according to the ActionMgrBase.
    */
    public String getWizardName()
    {
        return mActionMgrBase.getWizardName();
    }
    
    /**
    * Returns the object which this support expects.  Maybe null.
    */
    public Object getSupportObject()
    {
        return mActionMgrBase;
    }
}
