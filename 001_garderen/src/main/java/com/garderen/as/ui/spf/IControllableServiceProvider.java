/*
 * Declares the image URL and the text label of a service provider's properties control.
 */
package com.garderen.as.ui.spf;

public interface IControllableServiceProvider {
    public abstract String getPropertiesImageURL(RequestParameters parms);

    public abstract String getPropertiesTextLabel(RequestParameters parms);
}
