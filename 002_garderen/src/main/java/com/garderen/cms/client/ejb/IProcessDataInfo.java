/*
 * Declares per-name metadata lookups (existence, description, WfDataType, default value and
 * required flag) plus a name list and a size. init takes an untyped Object, and getDefault returns
 * one that callers must cast.
 */
package com.garderen.cms.client.ejb;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.WfDataType;

public interface IProcessDataInfo
{
  static final String MAPPED_NAME = "ProcessDataInfo";

  // CMSException required

  void init(Object info) throws CMSException;
  String[] getNames() throws CMSException;
  boolean exists(String name) throws CMSException;
  String getDescription(String name) throws CMSException;
  WfDataType getType(String name) throws CMSException;
  Object getDefault(String name) throws CMSException;
  boolean isRequired(String name) throws CMSException;
  int size() throws CMSException;
  void remove() throws CMSException;
}
