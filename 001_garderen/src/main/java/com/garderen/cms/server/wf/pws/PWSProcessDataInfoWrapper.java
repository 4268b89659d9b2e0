package com.garderen.cms.server.wf.pws;

import java.io.Serializable;

/**
 * Wrapper class for ParameterDefs and InterfaceArguments
 */
public class PWSProcessDataInfoWrapper implements Serializable
{
    /**
     * Note the Parameter Definition list.
     */
    public Object[] info;
    
    /**
     * Constructor for PWSProcessDataInfoWrapper
     * @param info
     */
    public PWSProcessDataInfoWrapper(Object[] info)
    {
        // The array is kept as given, not copied, so later changes to it show through.
        this.info = info;
    }
}
