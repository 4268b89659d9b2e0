/*
 * Declares record helper operations keyed by ObjectId and string names: XML table setup, key
 * validation, deletion, XML conversion in both directions, and reference calculation in both
 * directions. Keys and values travel as Object arrays, and calculateRefsTo and calculateRefsFrom
 * return raw Collections whose elements callers must cast.
 */
package com.garderen.cms.client.ejb;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.XMLRowSet;

import java.util.Collection;

public interface IRecordHelper
{
  static final String MAPPED_NAME = "RecordHelper";

  // CMSException required

  Object setupXMLTableSet(ObjectId aId, String aName, String aOpName, String aEntityName) throws CMSException;
  void validateKeys(ObjectId aId, String aName, Object[] aKeys) throws CMSException;
  void deleteRecordData(ObjectId aId, ObjectId aName, String aValue, Object[] aKeys, boolean aFlag) throws CMSException;
  void fromXML(ObjectId aId, String aName, String aValue) throws CMSException;
  void toXML(String aName, ObjectId aValue, String aId, Object[] aKeys, ObjectId aTargetId) throws CMSException;
  /**
   * Takes a fully qualified XMLRowSet, the same type imported above and returned by getXMLRowSet.
   */
  ObjectId toXMLWithData(ObjectId aId, String aName, Object[] aValue, ObjectId aId1, com.garderen.cms.client.common.XMLRowSet aRowSet) throws CMSException;
  Collection calculateRefsTo(ObjectId aId, ObjectId aName, Object[] aValue) throws CMSException;
  Collection calculateRefsFrom(String aId, ObjectId aName, ObjectId aValue, Object[] aKeys) throws CMSException;
  XMLRowSet getXMLRowSet(ObjectId aId) throws CMSException;
}
