/*
 * Builds one shared holder for the local config space that CSLocalFactory returns for the
 * component key "cs", and hands out CSComponent wrappers over that space. The constructor takes
 * the space and config id from the supplied info and reads the root node, printing any failure
 * instead of throwing. getCSComp goes through the synchronized lazy getter, so the holder is
 * created once per class loader, and then asks it for a component.
 */
package com.garderen.config.server.common;

import com.garderen.config.client.cachefile.CSLocalFactory;
import com.garderen.config.client.cachefile.CSLocalInfo;
import com.garderen.config.client.common.ConfigException;
import com.garderen.config.client.common.IConfigSpaceCS;
import com.garderen.config.client.component.CSComponent;

public class CSLocalData
{
    private static String CS_COMP = "cs";
    private static CSLocalData theCSLocalData;
    private CSComponent mCSComponent;
    private IConfigSpaceCS mConfigSpaceLocal;
    private String mCSConfigId;
    
    public CSLocalData(CSLocalInfo info) 
    {
        mConfigSpaceLocal = info.getConfigSpace();
        mCSConfigId = info.getConfigId();
        try {
            mConfigSpaceLocal.getNode("/");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    
    
    public static synchronized CSLocalData getCSLocalData() throws ConfigException
    {
        if (theCSLocalData == null) {
            CSLocalInfo info = CSLocalFactory.getAppServerCSLocal(CS_COMP);
            theCSLocalData = new CSLocalData(info);
        }
        return theCSLocalData;
    }
        
    public static CSComponent getCSComp() throws ConfigException
    {        
        return getCSLocalData().getCSComponent();
    }
        
    /**
     * The field is overwritten on each call, so it only ever refers to the component most recently
     * returned.
     */
    public CSComponent getCSComponent() throws ConfigException
    {
        // a new component is created on every call
        mCSComponent = new CSComponent(mConfigSpaceLocal);
        return mCSComponent;
    }
}
