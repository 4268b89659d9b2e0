/*
 * Base action whose console-failure forward is whatever getDefaultErrorActionForward supplies.
 */
package com.garderen.as.ui.serviceprovider.common.struts.action;

import com.garderen.as.ui.common.action.VgnAction;

import org.apache.struts.action.ActionForward;

public abstract class SPFAction extends VgnAction {

    protected ActionForward getConsoleActionFailure()
    {
        return getDefaultErrorActionForward();
    }

}
