/*
 * An asset that is also a container, which lets ContainerBase descend through it.
 */
package com.garderen.as.ui.spf;

public interface IServiceProviderContainerAsset extends IContainer,
        IServiceProviderAsset, IAuthorized {

}
