/*
 * Reads a MONITORS_ENABLED config variable under a monitor component's config id and stores the
 * result in the single static enabled flag that every caller shares. All public
 * setEnabledFromConfig overloads lead into the MonitorTypeComponent form. That form fetches the
 * variable, attaches one change listener per variable path on local config spaces, and parses the
 * value. Later changes reach the flag through that listener and updateEnabledMonitors. The
 * enumeration and class forms repeat the same read once per VgnBaseEvent they find, so each repeat
 * yields the same flag value.
 */
package com.garderen.monitor.config;

import com.garderen.config.client.cachefile.ConfigSpaceLocal;
import com.garderen.config.client.cachefile.ConfigSpaceLocalVarListener;
import com.garderen.config.client.common.IConfigSpaceCS;
import com.garderen.config.client.data.ConfigVariable;
import com.garderen.monitor.VgnBaseEvent;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;

/**
 * Class used to retrieve enabled/disabled status for monitors from config.
 */
public class MonitorConfigUtils {

    /**
     * Process-wide switch written by every setEnabledFromConfigVar call; the last variable read or
     * changed wins, whichever component it came from.
     */
    public static boolean enabled = true;

    public static final String MONITORS_CONFIG_NODE = "common.monitor";
    public static final String MONITORS_ENABLED_CONFIG_VAR = "MONITORS_ENABLED";

    /**
     * Maps a full variable path to its list of registered monitor classes; created lazily by
     * addListenerForEnabled, and a path's presence here marks that a listener is already attached
     * for it.
     */
    private static HashMap mConfigEnabledMonitors = null;
    /**
     * One listener instance, created on first registration and reused for every watched path.
     */
    private static ConfigSpaceLocalVarListener mVarListener = null;

    /**
     * Invoked by the shared listener when a watched variable changes; paths never registered
     * through addListenerForEnabled are ignored, so changes to them leave the flag untouched.
     */
    private static void updateEnabledMonitors(
            final IConfigSpaceCS configSpace, final ConfigVariable variable)
    {
        if (mConfigEnabledMonitors == null)
        {
            return;
        }
        ArrayList monitors =
                (ArrayList) mConfigEnabledMonitors.get(variable.getFullPath());
        if (monitors == null)
        {
            return;
        }
        // the list holds monitor classes, so its entries are only counted here
        for (int i = 0; i < monitors.size(); i++)
        {
            setEnabledFromConfigVar(variable);
        }
    }

    /**
     * The variable path is the component's config id plus "/MONITORS_ENABLED", e.g.
     * "node/common.monitor" gives "node/common.monitor/MONITORS_ENABLED". A missing config space,
     * variable or run value leaves the flag unchanged and attaches no listener. Any exception is
     * swallowed, so a failure in getVariable or in listener registration also leaves the flag as
     * it was.
     */
    public static void setEnabledFromConfig(
            final MonitorTypeComponent monitorComponent)
    {
        IConfigSpaceCS configSpace = monitorComponent.getIConfigSpace();
        if (configSpace == null)
        {
            return;
        }
        String configId =
                monitorComponent.getConfigId() + "/" +
                        MONITORS_ENABLED_CONFIG_VAR;
        try
        {
            ConfigVariable configValue =
                    configSpace.getVariable(configId, true);
            if (configValue == null || configValue.getRunValue() == null)
            {
                return;
            }
            addListenerForEnabled(configSpace, configId);
            setEnabledFromConfigVar(configValue);
        }
        catch (Exception e)
        {
        }
    }

    /**
     * Only ConfigSpaceLocal spaces get a listener; any other config space gets a one-time read
     * with no updates afterwards.
     */
    private static void addListenerForEnabled(
            final IConfigSpaceCS configSpace, final String fullVarPath)
    {
        if (!(configSpace instanceof ConfigSpaceLocal))
        {
            return;
        }
        ConfigSpaceLocal csLocal = (ConfigSpaceLocal) configSpace;
        if (mVarListener == null)
        {
            mVarListener =
                    new ConfigSpaceLocalVarListener()
                    {
                        public boolean onConfigSpaceVarChange(
                                final ConfigSpaceLocal cfgSpace,
                                final ConfigVariable variable)
                        {
                            updateEnabledMonitors(cfgSpace, variable);
                            return true;
                        }
                    };
        }
        if (mConfigEnabledMonitors == null)
        {
            mConfigEnabledMonitors = new HashMap();
        }
        ArrayList monitorList =
                (ArrayList) mConfigEnabledMonitors.get(fullVarPath);
        // The listener is registered only the first time a path is seen, so repeated calls for the
        // same path do not add it twice to the config space.
        if (monitorList == null)
        {
            monitorList = new ArrayList();
            mConfigEnabledMonitors.put(fullVarPath, monitorList);
            csLocal.addConfigVarListener(fullVarPath, mVarListener);
        }
        // VgnBaseEvent.class is recorded at most once per path, so each list holds a single entry.
        if (!monitorList.contains(VgnBaseEvent.class))
        {
            monitorList.add(VgnBaseEvent.class);
        }

    }

    /**
     * Convenience form that wraps the id and space in a new MonitorTypeComponent.
     */
    public static void setEnabledFromConfig(
            final IConfigSpaceCS configSpace, final String configId)
    {
        setEnabledFromConfig(new MonitorTypeComponent(configId, configSpace));
    }

    /**
     * Lower-cases the run value and compares it. "false", "no" or "0" disable monitoring; any
     * other text, and a null variable or run value, enable it. For example "NO" becomes "no" and
     * sets false, while "off" sets true.
     */
    private static void setEnabledFromConfigVar(
            final ConfigVariable configValue)
    {
        boolean cfgEnabledValue = true;
        if (configValue != null && configValue.getRunValue() != null)
        {
            String stringValue = null;
            stringValue = configValue.getRunValue().toLowerCase();
            if (stringValue.equals("false") || stringValue.equals("no") ||
                    stringValue.equals("0"))
            {
                cfgEnabledValue = false;
            }
        }
        enabled = cfgEnabledValue;
    }

    /**
     * Re-reads the component's variable once for each VgnBaseEvent element and skips all other
     * elements. The elements themselves are not passed on, so the outcome equals one direct call,
     * or no change if nothing matches. Any Throwable, including one from the enumeration, is
     * swallowed.
     */
    public static void setEnabledFromConfig(final Enumeration listOfMonitors,
                                            final MonitorTypeComponent monitorComponent)
    {
        try
        {
            if (listOfMonitors == null)
            {
                return;
            }
            Object element;
            while (listOfMonitors.hasMoreElements())
            {
                element = listOfMonitors.nextElement();

                if (!(element instanceof VgnBaseEvent))
                {
                    continue;
                }

                setEnabledFromConfig(monitorComponent);
            }
        }
        catch (Throwable t)
        {
        }

    }

    public static void setEnabledFromConfig(final Enumeration listOfMonitors,
                                            final IConfigSpaceCS configSpace, final String configId)
    {

        setEnabledFromConfig(listOfMonitors,
                             new MonitorTypeComponent(configId, configSpace));
    }

    /**
     * Scans only the class's own declared fields, not inherited ones. It re-reads the component's
     * variable once per static field whose type is VgnBaseEvent or a subtype and whose current
     * value is non-null. The && ensures get(null) runs only on static fields. An inaccessible
     * field throws, and any Throwable ends the scan silently.
     */
    public static void setEnabledFromConfig(
            final Class classWithStaticMonitors,
            final MonitorTypeComponent monitorComponent)
    {
        try
        {
            if (classWithStaticMonitors == null)
            {
                return;
            }
            final Field[] allFields;
            allFields = classWithStaticMonitors.getDeclaredFields();
            VgnBaseEvent monitor;
            for (int i = 0; i < allFields.length; i++)
            {
                if (VgnBaseEvent.class
                        .isAssignableFrom(allFields[i].getType()) &&
                        Modifier.isStatic(allFields[i].getModifiers()))
                {
                    monitor = (VgnBaseEvent) allFields[i].get(null);
                    if (monitor == null)
                    {
                        continue;
                    }
                    setEnabledFromConfig(monitorComponent);
                }
            }
        }
        catch (Throwable t)
        {
        }

    }

    public static void setEnabledFromConfig(final Class classWithStaticMonitors,
                                            final IConfigSpaceCS configSpace, final String configId)
    {

        setEnabledFromConfig(classWithStaticMonitors,
                             new MonitorTypeComponent(configId, configSpace));
    }
}
