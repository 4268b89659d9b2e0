/*
 * Bundles a config space with the config file and config id it was built from, so callers get all
 * three from one lookup; the two-argument constructor leaves the file null.
 */
package com.garderen.config.client.cachefile;

import com.garderen.config.client.common.IConfigSpaceCS;

public class CSLocalInfo 
{
    private IConfigSpaceCS mConfigSpaceLocal;
    private String mConfigId;
    private String mConfigFile;
    public CSLocalInfo(IConfigSpaceCS cs, String configFile, String configId)
    {
        mConfigSpaceLocal = cs;
        mConfigId = configId;
        mConfigFile = configFile;
    }

    public CSLocalInfo(IConfigSpaceCS cs, String configId)
    {
      this(cs,null,configId);
    }

    public IConfigSpaceCS getConfigSpace()
    {
        return mConfigSpaceLocal;
    }

    /**
     * Returns the same object as getConfigSpace.
     */
    public IConfigSpaceCS getIConfigSpace()
    {
        return mConfigSpaceLocal;
    }

    public String getConfigId()
    {
        return mConfigId;
    }

    public String getConfigFile() 
    {
        return mConfigFile;
    }


}
