package com.garderen.as.install.console;

import com.garderen.as.config.component.AppSvcsComponent;
import com.garderen.cms.client.javabean.CMS;
import com.garderen.config.client.common.ConfigException;

/**
 * This interface is used to init system objects.
 */

public interface IConsoleInit
{

  /**
   * Used as a callback to init resources and configuration objects in CMS
   * repositories.
   * 
   * @param mcms
   *            an instance of com.garderen.cms.client.CMS
   * @param upgrade
   *            indicates if existing objects are to be overwritten
   * @param comp
   *            the AppSvcsComponent
   */
  public void init(CMS mcms, boolean upgrade, AppSvcsComponent comp)
      throws ConfigException;
}
