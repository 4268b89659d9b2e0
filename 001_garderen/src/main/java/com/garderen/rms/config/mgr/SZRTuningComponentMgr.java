/*
 * Manages the sessionizer tuning sub-component. The constructor registers its key, identifier and
 * descriptor path with GenericSubComponentMgr, getLabelMsgObj supplies its label from SZRTuningMsg
 * key "1", and getComponent builds a fresh SZRTuningComponent on the manager's config space for
 * each requested name.
 */
package com.garderen.rms.config.mgr;

import com.garderen.config.client.component.ConfigComponent;
import com.garderen.rms.config.component.SZRTuningComponent;
import com.garderen.rms.config.message.SZRTuningMsg;
import com.garderen.util.MsgObject;

public class SZRTuningComponentMgr extends GenericSubComponentMgr 
{

    // **************************************************************
    // Constructors

    public SZRTuningComponentMgr()
    {
        super("caservices.caszrtuning", "{56452BFB-0CDF-4907-A2D3-D05EDC635D9A}",
              "com/garderen/rms/config/vardesc/SZRTuningCfgVar");
    }

    // **************************************************************
    // Methods to override ComponentMgr methods

    /** Return standard label message object.
      * @return MsgObject label message object.
      */
    public MsgObject getLabelMsgObj()
    {
        return SZRTuningMsg.getMsgObject(getClass().getClassLoader(), "1");
    }

    // **************************************************************
    // Methods to override GenericConfigComponentMgr methods

    public ConfigComponent getComponent(String name) 
    {
        // No instance is cached; each call returns a new component bound to getIConfigSpace().
        return new SZRTuningComponent(name, getIConfigSpace());
    }
}
