package com.garderen.as.common.util.clone;

import com.garderen.as.config.ConfigUtil;
import com.garderen.as.config.component.VMCComponent;
import com.garderen.config.client.common.ConfigException;

import java.io.Serializable;

/****
 * There is one implementation of an IObjectInitializerRegistry and that is ObjectInitializerRegistry.
 * Clients should not use ObjectInitializerRegistry directly.  Instead, the client should call ObjectInitializerFactory.getObjectInitializerRegistry()
 * to get the registry.
 * 
 */

public class ObjectInitializerFactory implements Serializable {

    /**
     * Configuration key.  The name of the variable in the VMC file that has the
     * custom ObjectInitializerRegistry class.
     */
    private static final String CONFIG_PATH = "OBJ_INIT_REG_CLASSNAME";

    /**
     * Loads the class named by the VMC variable and creates a new instance on every call. Only
     * ObjectInitializerRegistry or a subclass of it is accepted. Any other class gives null, even
     * one that implements IObjectInitializerRegistry.
     */
    public static IObjectInitializerRegistry getObjectInitializerRegistry() throws ClassNotFoundException,
            IllegalAccessException, InstantiationException {
        IObjectInitializerRegistry ret = null;
        Class theClass = Class.forName(getClassName());
        if (ObjectInitializerRegistry.class.isAssignableFrom(theClass)) {
            ret = (IObjectInitializerRegistry) theClass.newInstance();
        }
        return ret;
    }
    

    private static String getClassName(){
    	String ret = null;
    	try {
            VMCComponent vmc = ConfigUtil.getVMCComponent();
			// A config failure is printed and falls through, so the default registry class is
			// used.
			ret = vmc.getVariableValue(CONFIG_PATH);
		} catch (ConfigException e) {
			e.printStackTrace();
		}
    	// A missing variable also falls back to the default registry.
    	if (ret == null){
    		ret = ObjectInitializerRegistry.class.getName();
    	}
    	return ret;
    }

}
