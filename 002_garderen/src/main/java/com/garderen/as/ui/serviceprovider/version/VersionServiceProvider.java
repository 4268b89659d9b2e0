package com.garderen.as.ui.serviceprovider.version;

import com.garderen.as.client.javabean.IPagingList;
import com.garderen.as.common.util.ArrayPagingList;
import com.garderen.as.ui.spf.IHierarchicalObject;
import com.garderen.as.ui.spf.RequestParameters;
import com.garderen.as.ui.spf.SPFException;
import com.garderen.as.ui.spf.ServiceProviderAuthn;
import com.garderen.as.ui.spf.ServiceProviderBase;

import java.util.Locale;

/**
 * This class represents the top-level UI element to interact with versions.
 *
 */
public class VersionServiceProvider extends ServiceProviderBase {

  public VersionServiceProvider(IHierarchicalObject parent) {
    super(parent);
  }

  /**
   * Creates a provider with no parent.
   */
  public VersionServiceProvider() {
    this(null);
  }

  /**
   * Initializes the serviceprovider.
   * 
   * @param authn ServiceProviderAuthn
   * @param locale Locale
   */
  public void initialize(ServiceProviderAuthn authn, Locale locale) {
    // Only delegates to the base class.
    super.initialize(authn, locale);
  }

  /**
   * Indicates whether this service provider's container should show in the left pane.
   * @return False to hide the container.
   */
  public boolean isVisible() {
    // Hidden from the left pane; its container is still reachable through getContainerChildren.
    return false;
  }
  
  /**
   * Get this Service Provider's container children.
   * 
   * @param requestParameters This request's parameters.
   * @return All this Service Provider's container children.
   * @throws SPFException 
   */
  public IPagingList getContainerChildren(RequestParameters requestParameters) throws SPFException {
    // A new container is made on each call, so its cached buttons and owning object are not shared
    // between calls.
    VersionContainer versionContainer = new VersionContainer(this);
    VersionContainer[] rootContainers = new VersionContainer[1];
    rootContainers[0] = versionContainer;
    return new ArrayPagingList(rootContainers);
  }
}
