/*
 * Declares one initialize call under the mapped name CMSInitializerHelper.
 */
package com.garderen.cms.client.ejb;

import com.garderen.cms.client.common.CMSException;

public interface ICMSInitializerHelper {
  String MAPPED_NAME = "CMSInitializerHelper";

  void initialize()
    throws CMSException;
}
