package com.garderen.as.ui.cm.ctm.shared.util.classloaders;

import java.io.Serializable;
import java.util.ArrayList;

import javax.servlet.ServletContext;

/**
 * Extends Serializable, so implementing classes need serializable fields to be serialized along
 * with their holders.
 */
public interface IVCMPluginInstantiator extends Serializable
{

  /**
   * Instantiate the plugin object for this context
   * 
   * @param context_
   * @param pkgs_
   * @param className_
   * 
   * @return plugin object
   * @throws VCMPluginInstantiationException
   */
  public Object instantiateVCMPlugin(ServletContext context_, ArrayList pkgs_, String className_)
         throws VCMPluginInstantiationException;
  
  /**
   * Returns the jar path for a plugin
   * 
   * @param context_
   * @param className_ 
   * 
   * @return path of the plugin jar
   */
  public String getPluginJarPath(ServletContext context_, String className_);
}
