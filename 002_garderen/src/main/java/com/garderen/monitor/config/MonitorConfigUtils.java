/*
 * Keeps one process-wide enabled flag in step with a MONITORS_ENABLED variable stored under a
 * component's config id. Every public overload ends up in
 * setEnabledFromConfig(MonitorTypeComponent), which reads the variable, parses its run value into
 * the flag and, for local config spaces, registers a listener for that variable's path. Later
 * changes reach the flag through the listener, then updateEnabledMonitors, then
 * setEnabledFromConfigVar. The path-to-list map and the single listener are static state shared by
 * all callers and are created lazily on first registration.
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

public class MonitorConfigUtils {
    /**
     * Written only by setEnabledFromConfigVar; it starts as true, so monitors stay on until a
     * config value says otherwise.
     */
    public static boolean enabled = true;

    public static final String MONITORS_CONFIG_NODE = "common.monitor";
    // Config variable that controls whether the monitors are collected
    public static final String MONITORS_ENABLED_CONFIG_VAR = "MONITORS_ENABLED";

    /**
     * Map with config variable paths as keys and array lists of monitor class objects as the values. So, when a
     * config var change is detected for a specific path, we can look up the monitors that will need their enabled
     * state changed.
     */
    private static HashMap mConfigEnabledMonitors = null;

    /**
     * One listener instance is shared by every registered path.
     */
    private static ConfigSpaceLocalVarListener mVarListener = null;

    /**
     * Runs when the listener reports a change. Paths that were never registered are ignored, and
     * each list entry applies the same changed variable to the same flag.
     */
    private static void updateEnabledMonitors(IConfigSpaceCS configSpace, ConfigVariable variable) {
        if (mConfigEnabledMonitors == null) return;

        // The key is the full path given at registration, such as "<configId>/MONITORS_ENABLED".
        ArrayList monitors = (ArrayList)mConfigEnabledMonitors.get(variable.getFullPath());
        if (monitors == null) return;

        for (int ii = 0; ii < monitors.size(); ii++) {
            setEnabledFromConfigVar(variable);
        }
    }

    /**
     * Given a configSpace and the full path of a config variable, add a listener so that if the config variable
     * changes, we will be notified and update the enabled flag appropriately.
     */
    private static void addListenerForEnabled(IConfigSpaceCS configSpace, String fullVarPath) {
        // Only ConfigSpaceLocal offers var listeners here; other config spaces get a one-time read
        // with no change tracking.
        if (!(configSpace instanceof ConfigSpaceLocal))
            return;

        ConfigSpaceLocal csLocal = (ConfigSpaceLocal)configSpace;
        if (mVarListener == null) {
            mVarListener = new ConfigSpaceLocalVarListener() {
                public boolean onConfigSpaceVarChange(ConfigSpaceLocal cfgSpace, ConfigVariable variable) {
                    updateEnabledMonitors(cfgSpace, variable);
                    return true;
                }
            };
        }

        if (mConfigEnabledMonitors == null)
            mConfigEnabledMonitors = new HashMap();

        ArrayList monitorList = (ArrayList)mConfigEnabledMonitors.get(fullVarPath);
        // The listener is added only when a path first gets its list, so repeated calls for one
        // path register it once.
        if (monitorList == null) {
            monitorList = new ArrayList();
            mConfigEnabledMonitors.put(fullVarPath, monitorList);
            csLocal.addConfigVarListener(fullVarPath, mVarListener);
        }

        // The only entry ever added is VgnBaseEvent.class, so each list holds at most one element.
        if (!monitorList.contains(VgnBaseEvent.class)) {
            monitorList.add(VgnBaseEvent.class);
        }
    }

    public static void setEnabledFromConfig(MonitorTypeComponent monitorComponent) {
        IConfigSpaceCS configSpace = monitorComponent.getIConfigSpace();
        if (configSpace == null)
            return;

        // For example, a config id of "common.monitor" gives "common.monitor/MONITORS_ENABLED".
        String configId = monitorComponent.getConfigId() + "/" + MONITORS_ENABLED_CONFIG_VAR;

        try {
            ConfigVariable configValue = configSpace.getVariable(configId, true);
            // If the variable is missing or has no run value, the flag keeps its current value and
            // no listener is registered.
            if (configValue == null || configValue.getRunValue() == null)
                return;

            // The listener is registered before the value is applied. Any exception thrown while
            // reading or registering is swallowed, which leaves the flag unchanged.
            addListenerForEnabled(configSpace, configId);
            setEnabledFromConfigVar(configValue);
        }
        catch (Exception e) {
            // ignore
        }
    }

    public static void setEnabledFromConfig(IConfigSpaceCS configSpace, String configId) {
        setEnabledFromConfig(new MonitorTypeComponent(configId, configSpace));
    }

    /**
     * The check ignores case: only "false", "no" and "0" disable. Any other text, such as "off" or
     * "", enables. For example, "NO" becomes "no", which gives false.
     */
    private static void setEnabledFromConfigVar(ConfigVariable configValue) {
        boolean cfgEnabledValue = true;

        if (configValue != null && configValue.getRunValue() != null) {
            String stringValue = null;

            stringValue = configValue.getRunValue().toLowerCase();
            if (stringValue.equals("false") || stringValue.equals("no") || stringValue.equals("0")) {
                cfgEnabledValue = false;
            }
        }

        // The flag is always assigned, so a null variable or a null run value resets it to true.
        enabled = cfgEnabledValue;
    }

    public static void setEnabledFromConfig(Enumeration listOfMonitors, MonitorTypeComponent monitorComponent) {
        try{
            if(listOfMonitors==null){
                return;
            }
            while(listOfMonitors.hasMoreElements()){
                Object element = listOfMonitors.nextElement();
                // Elements are only counted, never passed on. Any matching element triggers the
                // same config read, and an empty enumeration leaves the flag unchanged.
                if(!(element instanceof VgnBaseEvent)){
                    continue;
                }
                setEnabledFromConfig(monitorComponent);
            }
        }catch(Throwable t){
            
        }
    }

    public static void setEnabledFromConfig(Enumeration listOfMonitors, IConfigSpaceCS configSpace, String configId) {
        setEnabledFromConfig(listOfMonitors, new MonitorTypeComponent(configId, configSpace));
    }

    public static void setEnabledFromConfig(Class classWithStaticMonitors, MonitorTypeComponent monitorComponent){
        if(classWithStaticMonitors == null){
            return;
        } // if

        try{

            // getDeclaredFields sees only fields declared in this class, not inherited ones. Any
            // Throwable, such as an access failure on a non-public field, silently ends the scan.
            Field _staticMons[] = classWithStaticMonitors.getDeclaredFields();
            for(int _i = 0; _i < _staticMons.length; _i++){
                if(VgnBaseEvent.class.isAssignableFrom(_staticMons[_i].getType())){
                    if(Modifier.isStatic(_staticMons[_i].getModifiers())){
                        VgnBaseEvent monitor = (VgnBaseEvent)_staticMons[_i].get(null);
                        if(monitor != null){
                            // Each non-null static monitor field repeats the same config read for
                            // the component.
                            setEnabledFromConfig(monitorComponent);
                        }
                    }
                }
            }

        }catch(Throwable t){
        }

    } // setEnabledFromConfig(Class, MonitorTypeComponent)
    
    public static void setEnabledFromConfig(Class classWithStaticMonitors, IConfigSpaceCS configSpace, String configId){
        setEnabledFromConfig(classWithStaticMonitors, new MonitorTypeComponent(configId, configSpace));
    }

}
