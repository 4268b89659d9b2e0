package com.garderen.logging.config;

import com.garderen.config.client.cachefile.ConfigSpaceLocal;
import com.garderen.config.client.cachefile.ConfigSpaceLocalVarListener;
import com.garderen.config.client.data.ConfigVariable;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.config.component.LoggingComponent;
import com.garderen.util.VgnException;

/**
 * Holds the current logging component and one shared listener that re-initializes logging when the
 * component's variables change.
 */
public class LoggingConfigUtils {

    private static ConfigSpaceLocalVarListener mVarListener = null;
    private static LoggingComponent mLogComp = null;
    
    /**
     * This is the initialization method for the Logging Manager.
     * It must be called to set up the logging environment. The
     * given logging component is passed to the LoggingManager and
     * a listener is registered so that logging is re-initialized
     * whenever a variable of the component changes.
     * 
     * @param logComp the logging configuration component
     * @throws VgnException
     */
    public static void init(LoggingComponent logComp) throws VgnException
    {
        // The newest component replaces the old one, and later reloads read this field.
        mLogComp = logComp;
        LoggingManager.init(mLogComp);
        
        // add listener to update in real time
        if (mVarListener == null)
        {
            // Created only once, so repeated init calls reuse the same listener.
            mVarListener = new ConfigSpaceLocalVarListener() 
            {
                public boolean onConfigSpaceVarChange(ConfigSpaceLocal cfgSpace, ConfigVariable variable)
                {
                    // Reloads from the component stored in mLogComp, whichever variable changed.
                    updateLogging();
                    return true;
                }
            };
        }
        // Runs on every init call, adding the shared listener to the component passed in.
        logComp.addConfigSpaceComponentListener(mVarListener);
    }
    
    // called by the on..VarChange method in the listener
    private static void updateLogging()
    {
        // A failed reload is printed rather than thrown, so the change callback still returns
        // true.
        try {LoggingManager.init(mLogComp);} catch (VgnException ve) {ve.printStackTrace();}
    }
}
