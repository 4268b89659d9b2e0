package com.garderen.as.ui.serviceprovider.setting;

import com.garderen.as.client.javabean.IPagingList;
import com.garderen.as.common.util.ArrayPagingList;
import com.garderen.as.ui.serviceprovider.common.WorkbenchContainerAsset;
import com.garderen.as.ui.spf.IHierarchicalObject;
import com.garderen.as.ui.spf.RequestParameters;
import com.garderen.as.ui.spf.SPFException;
import com.garderen.as.ui.spf.ServiceProviderAuthn;
import com.garderen.as.ui.spf.ServiceProviderBase;
import com.garderen.util.MsgObject;

import java.util.Locale;

/**
 * Service provider.
 */

public class SettingServiceProvider extends ServiceProviderBase {

  /**
   * Default constructor.
   */
  public SettingServiceProvider() {
    // With this constructor the provider has no parent.
    this(null);
  }

  /**
   * Alternative constructor.
   *
   * @param parent
   *          - An IHierarchicalObject
   */
  public SettingServiceProvider(IHierarchicalObject parent) {
    super(parent);
  }

  /**
   * Initialize method is called when the service provider is loaded.
   *
   * @param authn - ServiceProviderAuthn
   * @param locale - Locale
   */
  public void initialize(ServiceProviderAuthn authn, Locale locale) {
    super.initialize(authn, locale);
  }

  /**
   * Gets the version of the service provider.
   *
   * @return A string containing the service provider version
   */
  public String getVersion() {
	  // Localized without a request locale, unlike the other messages in this provider.
	  MsgObject mo = SettingMsg.getMsgObject("9");
	  return mo.localize();
  }

  /**
   * Retrieves whether the service provider is visible.
   *
   * @return Boolean - True if visible
   */
  public boolean isVisible() {
    // Always visible; neither authn nor locale is checked.
    return true;
  }

  public IPagingList getContainerChildren(RequestParameters requestParameters) throws SPFException {
    // A fresh workbench wrapper is built on every call, with the settings container as its only
    // child.
    WorkbenchContainerAsset workbenchContainer = new WorkbenchContainerAsset(this);

    workbenchContainer.addContainerAsset(new SettingContainerAsset(this), requestParameters);
    	
    return new ArrayPagingList(workbenchContainer.getAssets());
  }
  
}
