/*
 * Declares name-keyed data access: get and set work by string name, one set overload adds a
 * WfDataType, and _put and _get pass a single unnamed Object. Returned values are untyped, so
 * callers must cast them.
 */
package com.garderen.cms.client.ejb;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.WfDataType;

public interface IProcessData
{
  static final String MAPPED_NAME = "ProcessData";

  // CMSException required

  String[] getNames() throws CMSException;
  Object get(String name) throws CMSException;
  void set(String name, Object data) throws CMSException;
  void set(String name, WfDataType type, Object data) throws CMSException;
  void remove(String name) throws CMSException;
  int size() throws CMSException;
  void _put(Object data) throws CMSException;
  Object _get() throws CMSException;
  void remove() throws CMSException;
}
