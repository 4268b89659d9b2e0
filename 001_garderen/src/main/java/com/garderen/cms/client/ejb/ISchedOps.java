/*
 * Declares management of scheduled operations. It lists their ids and creates one from a JMS
 * destination, a topic flag, a start and end date, a repeat interval with its type, and parameter
 * bundles. It can also remove an operation and read its bundle, parameters and activity.
 */
package com.garderen.cms.client.ejb;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.SchedOpActivityBundle;
import com.garderen.cms.client.common.SchedOpBundle;
import com.garderen.cms.client.common.SchedOpParamBundle;

import java.util.Date;

/**
 * Unlike the record, reference-query and taxonomy contracts, it declares no AS_OPS_CACHEABLE_BEAN
 * constant and no remove().
 */
public abstract interface ISchedOps
{
  public static final String MAPPED_NAME = "SchedOps";
  public static final String AS_OPS_LOGIC_LOCAL = "com.garderen.cms.server.ejb.SchedOpsBean";

  public abstract ObjectId[] getSchedOpIds()
    throws CMSException;

  /**
   * The returned ObjectId is the value the remove and get methods take as schedOpId.
   */
  public abstract ObjectId createSchedOp(ObjectId objectId, String name, String jmsDestination, boolean isTopic, Date startDate, Date endDate, int interval, int intervalType, SchedOpParamBundle[] params)
    throws CMSException;

  public abstract void removeSchedOp(ObjectId schedOpId)
    throws CMSException;

  public abstract SchedOpBundle getSchedOpBundle(ObjectId schedOpId)
    throws CMSException;

  public abstract SchedOpParamBundle[] getSchedOpParams(ObjectId schedOpId)
    throws CMSException;

  public abstract SchedOpActivityBundle[] getSchedOpActivity(ObjectId schedOpId, int start, int count)
    throws CMSException;

  public abstract void forceSchedOpInit()
    throws CMSException;
}
