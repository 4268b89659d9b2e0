/*
 * Wraps a workflow audit bundle in an asynchronous event and later hands it to the workflow
 * business manager. The static issue builds the event from an environment obtained through getEnv,
 * passes it to the inherited issue(env), and then closes that environment's connection. process
 * runs with whatever environment it is given and forwards the stored bundle to
 * WfOpsBm.receiveEvent.
 */
package com.garderen.cms.server.common;

import com.garderen.as.client.common.ClientCommonMsg;
import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.cms.client.common.WfEventAuditBundle;
import com.garderen.cms.server.bm.WfOpsBm;
import com.garderen.cms.server.env.Environ;
import com.garderen.util.MsgObject;
import com.garderen.util.VgnRuntimeException;

public class WfEvent extends AsynchronousEvent {

    private WfEventAuditBundle bundle;
    
    public WfEventAuditBundle getBundle() {
        return bundle;
    }
    
    protected void setBundle(WfEventAuditBundle bundle) {
        this.bundle = bundle;
    }
    
    public WfEvent(WfEventAuditBundle bundle) {
        super();
        // A null bundle is rejected at construction with INVALID_PARAMETER, so getBundle never
        // returns null for an event built here.
        if (bundle == null) {
            MsgObject mo = ClientCommonMsg.getMsgObject(
                    "87", "bundle");
            throw new VgnRuntimeException(ASErrorCode.INVALID_PARAMETER, mo);
        }
        setBundle(bundle);
    }
    
    public static void issue(WfEventAuditBundle bundle) {
        Environ env = getEnv();
        try {
            WfEvent evt = new WfEvent(bundle);
            evt.issue(env);
        } finally {
            // The connection is closed even when constructing or issuing the event throws; close
            // errors are swallowed so they cannot replace the original exception.
            try {
                env.closeConnection();
            } catch (Exception ignore) {}
        }
    }

    public void process(Environ env) {
        try {
            WfOpsBm wfOpsBm = WfOpsBm.getInstance(env);
            wfOpsBm.receiveEvent(env, getBundle());
        } catch (Exception e) {
            // Any failure in the business manager, checked or not, leaves as a
            // VgnRuntimeException.
            throw new VgnRuntimeException(e);
        }
    }
    
}
