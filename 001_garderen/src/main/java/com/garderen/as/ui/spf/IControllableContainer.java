/*
 * Declares a container's buttons; ContainerBase returns an empty array.
 */
package com.garderen.as.ui.spf;

public interface IControllableContainer {
    public ButtonURLAction[] getContainerButtons(RequestParameters parms)
            throws SPFException;
}
