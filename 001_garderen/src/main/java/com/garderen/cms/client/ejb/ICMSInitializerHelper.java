/*
 * Declares the CMS initializer bean contract: its mapped name and implementation class constants,
 * plus one initialize call that may throw CMSException.
 */
package com.garderen.cms.client.ejb;

import com.garderen.cms.client.common.CMSException;

/**
* Helper bean that initializes the CMS.
*
*/
public interface ICMSInitializerHelper
{
  public final static String MAPPED_NAME = "CMSInitializerHelper";
  public final static String AS_OPS_LOGIC_LOCAL = "com.garderen.cms.server.ejb.CMSInitializerHelperBean";
  public void initialize() throws CMSException;
}
