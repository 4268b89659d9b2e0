/*
 * Declares the controls an asset offers: its buttons, its property page and its default action,
 * each computed per request.
 */
package com.garderen.as.ui.spf;

public interface IControllableAsset {
    public abstract ButtonURLAction[] getButtons(RequestParameters parms)
            throws SPFException;

    public abstract PropertyPage getPropertyPage(RequestParameters parms)
            throws SPFException;

    public abstract URLAction getDefaultAction(RequestParameters parms)
            throws SPFException;
}
