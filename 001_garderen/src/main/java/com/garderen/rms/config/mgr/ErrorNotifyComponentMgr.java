/*
 * Registers the "errnotify" type as a sub-component with its GUID and var-desc path. The inherited
 * getActions offers no actions. getComponent builds a new ErrorNotifyComponent for each requested
 * id.
 */
package com.garderen.rms.config.mgr;

import com.garderen.config.client.component.ConfigComponent;
import com.garderen.rms.config.component.ErrorNotifyComponent;
import com.garderen.rms.config.message.ErrorNotifyMsg;
import com.garderen.util.MsgObject;

public class ErrorNotifyComponentMgr extends GenericSubComponentMgr
{
    public ErrorNotifyComponentMgr()
    {
        super(
            "errnotify",
            "{0941CCB5-F26C-42ca-9A43-474DE6ACBB53}",
            "com/garderen/rms/config/vardesc/ErrorNotifyCfgVar");
    }
    public MsgObject getLabelMsgObj()
    {
        return ErrorNotifyMsg.getMsgObject(getClass().getClassLoader(), "1");
    }

    public ConfigComponent getComponent(String id)
    {
        // A fresh object is built on every call from the id and getIConfigSpace().
        ErrorNotifyComponent errNotifyComp = new ErrorNotifyComponent(id, getIConfigSpace());
        return errNotifyComp;
    }
}
