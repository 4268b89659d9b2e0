/*
 * Adds execution-control and process-data operations to the entity wrapper by casting the
 * inherited adapter to IWfExecutionObjectAdapter and delegating one call per method. Every method
 * follows the same pattern: cast, call, and on any Exception call env.setRollbackOnly before
 * rethrowing through CMSException.getOne. Because the cast sits inside the try, an adapter of the
 * wrong type also ends up as a wrapped CMSException after the rollback request, not as a raw
 * ClassCastException.
 */
package com.garderen.cms.server.bm;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.WfEventAuditBundle;
import com.garderen.cms.client.common.WfPriority;
import com.garderen.cms.client.common.WfState;
import com.garderen.cms.client.ejb.IProcessData;
import com.garderen.cms.client.ejb.IProcessDataInfo;
import com.garderen.cms.server.env.Environ;
import com.garderen.cms.server.wf.IWfEntityAdapter;
import com.garderen.cms.server.wf.IWfExecutionObjectAdapter;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.util.Date;

public abstract class WfExecutionObjectBm extends WfEntityBm
{
  private static final ContextLogger log = LoggingManager.getContextLogger(WfExecutionObjectBm.class);

  /**
   * The adapter given here must implement IWfExecutionObjectAdapter for any method below to
   * succeed; the constructor itself does not check it.
   */
  public WfExecutionObjectBm(IWfEntityAdapter entity)
  {
    super(entity);
    if (log.isDebugEnabled())
      log.debug("Constructor invoked");
  }

  /**
   * resume, suspend, terminate and proceed pass straight to the adapter, and any exception it
   * raises for them triggers the rollback request.
   */
  public void resume(Environ env)
    throws CMSException
  {
    try
    {
      // mEntity is read directly, not through getEntity, so a null adapter fails at the adapter
      // call as a NullPointerException, which the catch below wraps.
      IWfExecutionObjectAdapter adapter = (IWfExecutionObjectAdapter)
        this.mEntity;

      adapter.resume();
    }
    catch (Exception ex) {
      env.setRollbackOnly();
      throw CMSException.getOne(this, ex);
    }
  }

  public void suspend(Environ env)
    throws CMSException
  {
    try
    {
      IWfExecutionObjectAdapter adapter = (IWfExecutionObjectAdapter)
        this.mEntity;

      adapter.suspend();
    }
    catch (Exception ex) {
      env.setRollbackOnly();
      throw CMSException.getOne(this, ex);
    }
  }

  public void terminate(Environ env)
    throws CMSException
  {
    try
    {
      IWfExecutionObjectAdapter adapter = (IWfExecutionObjectAdapter)
        this.mEntity;

      adapter.terminate();
    }
    catch (Exception ex) {
      env.setRollbackOnly();
      throw CMSException.getOne(this, ex);
    }
  }

  public void proceed(Environ env)
    throws CMSException
  {
    try
    {
      IWfExecutionObjectAdapter adapter = (IWfExecutionObjectAdapter)
        this.mEntity;

      adapter.proceed();
    }
    catch (Exception ex) {
      env.setRollbackOnly();
      throw CMSException.getOne(this, ex);
    }
  }

  /**
   * Returns the adapter's array as is, with no filtering in this class.
   */
  public WfState[] getValidStates(Environ env)
    throws CMSException
  {
    try
    {
      IWfExecutionObjectAdapter adapter = (IWfExecutionObjectAdapter)
        this.mEntity;

      return adapter.getValidStates();
    }
    catch (Exception ex) {
      env.setRollbackOnly();
      throw CMSException.getOne(this, ex);
    }
  }

  /**
   * The input and output getters hand back the adapter's IProcessData objects unchanged.
   */
  public IProcessData getInputProcessData(Environ env)
    throws CMSException
  {
    try
    {
      IWfExecutionObjectAdapter adapter = (IWfExecutionObjectAdapter)
        this.mEntity;

      return adapter.getInputProcessData();
    }
    catch (Exception ex) {
      env.setRollbackOnly();
      throw CMSException.getOne(this, ex);
    }
  }

  public IProcessData getOutputProcessData(Environ env)
    throws CMSException
  {
    try
    {
      IWfExecutionObjectAdapter adapter = (IWfExecutionObjectAdapter)
        this.mEntity;

      return adapter.getOutputProcessData();
    }
    catch (Exception ex) {
      env.setRollbackOnly();
      throw CMSException.getOne(this, ex);
    }
  }

  /**
   * includeControlData is passed through unchanged; this class attaches no meaning to it.
   */
  public IProcessDataInfo getInputProcessDataInfo(Environ env, boolean includeControlData)
    throws CMSException
  {
    try
    {
      IWfExecutionObjectAdapter adapter = (IWfExecutionObjectAdapter)
        this.mEntity;

      return adapter.getInputProcessDataInfo(includeControlData);
    }
    catch (Exception ex) {
      env.setRollbackOnly();
      throw CMSException.getOne(this, ex);
    }
  }

  public IProcessDataInfo getOutputProcessDataInfo(Environ env, boolean includeControlData) throws CMSException
  {
    try
    {
      IWfExecutionObjectAdapter adapter = (IWfExecutionObjectAdapter)
        this.mEntity;

      return adapter.getOutputProcessDataInfo(includeControlData);
    }
    catch (Exception ex) {
      env.setRollbackOnly();
      throw CMSException.getOne(this, ex);
    }
  }

  /**
   * setInputProcessData does not consult isInputReadOnly, so any read-only rule is applied in the
   * adapter, if anywhere.
   */
  public boolean isInputReadOnly(Environ env)
    throws CMSException
  {
    try
    {
      IWfExecutionObjectAdapter adapter = (IWfExecutionObjectAdapter)
        this.mEntity;

      return adapter.isInputReadOnly();
    }
    catch (Exception ex) {
      env.setRollbackOnly();
      throw CMSException.getOne(this, ex);
    }
  }

  /**
   * The data object goes to the adapter with no validation in this class.
   */
  public void setInputProcessData(Environ env, IProcessData data)
    throws CMSException
  {
    try
    {
      IWfExecutionObjectAdapter adapter = (IWfExecutionObjectAdapter)
        this.mEntity;

      adapter.setInputProcessData(data);
    }
    catch (Exception ex) {
      env.setRollbackOnly();
      throw CMSException.getOne(this, ex);
    }
  }

  public boolean isOutputReadOnly(Environ env)
    throws CMSException
  {
    try
    {
      IWfExecutionObjectAdapter adapter = (IWfExecutionObjectAdapter)
        this.mEntity;

      return adapter.isOutputReadOnly();
    }
    catch (Exception ex) {
      env.setRollbackOnly();
      throw CMSException.getOne(this, ex);
    }
  }

  /**
   * Like setInputProcessData, this does not consult isOutputReadOnly before delegating.
   */
  public void setOutputProcessData(Environ env, IProcessData data)
    throws CMSException
  {
    try
    {
      IWfExecutionObjectAdapter adapter = (IWfExecutionObjectAdapter)
        this.mEntity;

      adapter.setOutputProcessData(data);
    }
    catch (Exception ex) {
      env.setRollbackOnly();
      throw CMSException.getOne(this, ex);
    }
  }

  /**
   * Priority is passed on without range checking in this class.
   */
  public void setPriority(Environ env, WfPriority priority)
    throws CMSException
  {
    try
    {
      IWfExecutionObjectAdapter adapter = (IWfExecutionObjectAdapter)
        this.mEntity;

      adapter.setPriority(priority);
    }
    catch (Exception ex) {
      env.setRollbackOnly();
      throw CMSException.getOne(this, ex);
    }
  }

  /**
   * A null timeout is forwarded as is; how it is treated is left to the adapter.
   */
  public void setTimeout(Environ env, Date timeout)
    throws CMSException
  {
    try
    {
      IWfExecutionObjectAdapter adapter = (IWfExecutionObjectAdapter)
        this.mEntity;

      adapter.setTimeout(timeout);
    }
    catch (Exception ex) {
      env.setRollbackOnly();
      throw CMSException.getOne(this, ex);
    }
  }

  /**
   * getHistoryCount is a separate adapter call from getHistory, and nothing here ties the count to
   * the array length.
   */
  public int getHistoryCount(Environ env)
    throws CMSException
  {
    try
    {
      IWfExecutionObjectAdapter adapter = (IWfExecutionObjectAdapter)
        this.mEntity;

      return adapter.getHistoryCount();
    }
    catch (Exception ex) {
      env.setRollbackOnly();
      throw CMSException.getOne(this, ex);
    }
  }

  /**
   * Even this read-only query requests rollback on failure, matching every other method in the
   * class.
   */
  public WfEventAuditBundle[] getHistory(Environ env)
    throws CMSException
  {
    try
    {
      IWfExecutionObjectAdapter adapter = (IWfExecutionObjectAdapter)
        this.mEntity;

      return adapter.getHistory();
    }
    catch (Exception ex) {
      env.setRollbackOnly();
      throw CMSException.getOne(this, ex);
    }
  }
}
