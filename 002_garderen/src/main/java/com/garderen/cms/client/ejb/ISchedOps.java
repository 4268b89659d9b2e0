/*
 * Declares scheduled operation management: createSchedOp returns an ObjectId of the type that
 * removeSchedOp, getSchedOpBundle, getSchedOpParams and getSchedOpActivity take back, and
 * forceSchedOpInit takes no argument. All methods declare CMSException.
 */
package com.garderen.cms.client.ejb;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.SchedOpActivityBundle;
import com.garderen.cms.client.common.SchedOpBundle;
import com.garderen.cms.client.common.SchedOpParamBundle;

import java.util.Date;

public interface ISchedOps
{
  static final String MAPPED_NAME = "SchedOps";

  // CMSException required

  ObjectId[] getSchedOpIds() throws CMSException;
  /**
   * Same parameter types and order as ICMSTestOps.createSchedOp but with different parameter
   * names, so match arguments by position and type rather than by name.
   */
  ObjectId createSchedOp(ObjectId aName, String aValue, String aTimeZone, boolean aEnabled, Date aStartTime, Date aEndTime, int aFrequency, int aInterval, com.garderen.cms.client.common.SchedOpParamBundle[] params) throws CMSException;
  void removeSchedOp(ObjectId aName) throws CMSException;
  SchedOpBundle getSchedOpBundle(ObjectId aName) throws CMSException;
  SchedOpParamBundle[] getSchedOpParams(ObjectId aName) throws CMSException;
  SchedOpActivityBundle[] getSchedOpActivity(ObjectId aName, int aStartPos, int aNResult) throws CMSException;
  void forceSchedOpInit() throws CMSException;
}
