/*
 * Wraps a ConfigStatus as the outcome of a wizard step, with factories for OK and error results
 * and a conversion to a WizardResultBundle.
 */
package com.garderen.config.server.wizard;

import com.garderen.config.client.common.ConfigStatus;
import com.garderen.config.client.common.ConfigStatusCode;
import com.garderen.config.client.common.WizardResultBundle;
import com.garderen.config.server.ConfigServerMsg;
import com.garderen.util.MsgObject;

public class WizardResult {

    private ConfigStatus mConfigStatus;

    /**
     * A factory method that returns a WizardResult with ConfigStatus.getOK
     */
    public static WizardResult getOK() {
        return new WizardResult(ConfigStatus.getOK());
    }

    /**
     * Builds an ERROR status from the server message looked up by the fixed key, with errorMsg as
     * its text.
     */
    public static WizardResult createErrorResult(String errorMsg) {
        MsgObject mo = ConfigServerMsg.getMsgObject("1", errorMsg);
        ConfigStatus s = new ConfigStatus(ConfigStatusCode.ERROR, mo);
        WizardResult r = new WizardResult(s);
        return r;
    }

    /**
     * Stores the given status as it is; nothing checks that its code is actually ERROR.
     */
    public static WizardResult createErrorResult(ConfigStatus status) {
        WizardResult r = new WizardResult(status);
        return r;
    }

    public static WizardResult createErrorResult(Exception ex) {
        ConfigStatus s = ConfigStatus.createError(ex);
        WizardResult r = new WizardResult(s);
        return r;
    }

    /**
     * Leaves the status null, so getBundle carries null until setConfigStatus is called.
     */
    public WizardResult() {
    }

    public WizardResult(ConfigStatus status) {
        mConfigStatus = status;
    }

    /**
     * Builds a new bundle on each call.
     */
    public WizardResultBundle getBundle() {
        WizardResultBundle bundle = new WizardResultBundle();
        bundle.setConfigStatus(mConfigStatus);
        return bundle;
    }

    public ConfigStatus getConfigStatus() {
        return mConfigStatus;
    }

    public void setConfigStatus(ConfigStatus status) {
        mConfigStatus = status;
    }
}
