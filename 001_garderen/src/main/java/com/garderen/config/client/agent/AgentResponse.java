package com.garderen.config.client.agent;

import com.garderen.config.client.ConfigClientMsg;
import com.garderen.config.client.common.ConfigException;
import com.garderen.config.client.common.ConfigStatus;
import com.garderen.config.client.common.ConfigStatusCode;
import com.garderen.translate.ITranslatableJavaBean;
import com.garderen.util.MsgObject;
import com.garderen.util.StringUtil;

import java.io.Serializable;

/**
 * An instance of this class is used to pass results back to the
 * &quot;client&quot; side.
 */
public class AgentResponse implements Serializable, ITranslatableJavaBean {
  private ConfigStatus mStatus;

  private Object mObject;

  /**
   * Common way to create error result.
   */
  public static AgentResponse createError(String msg) {
    return createError(msg, (Throwable) null);
  }

  /**
   * Common way to create error result.
   */
  public static AgentResponse createError(Throwable ex) {
    return createError(ex.getMessage(), ex);
  }

  /**
   * Common way to create error result.
   */
  public static AgentResponse createError(String msg, Throwable ex) {
    AgentResponse r = new AgentResponse();

    ConfigStatus status = null;
    if (ex != null) {
      ConfigException.getOne(r, ex);
      status = new ConfigStatus(ConfigStatusCode.ERROR, msg,
          StringUtil.toStringWithStackTrace(ex));
    }
    else {
      MsgObject mo = ConfigClientMsg.getMsgObject(
          ConfigClientMsg.GENERAL_ERROR, msg);
      status = new ConfigStatus(ConfigStatusCode.ERROR, mo);
    }
    r.setStatus(status);
    return r;
  }

  /**
   * Common way to create a warning result.
   */
  public static AgentResponse createWarning(String msg) {
    AgentResponse r = new AgentResponse();
    MsgObject mo = ConfigClientMsg.getMsgObject(ConfigClientMsg.GENERAL_ERROR,
        msg);
    r.setStatus(ConfigStatus.createWarning(mo));
    return r;
  }

  /**
   * Helper construct for returning data.
   */
  public AgentResponse(ConfigStatus status, Object object) {
    mStatus = status;
    mObject = object;
  }

  /**
   * Helper construct for returning status.
   */
  public AgentResponse(ConfigStatus status) {
    mStatus = status;
  }

  /**
   * Default constructor.
   */
  public AgentResponse() {
  }

  /**
   * Sets the ConfigStatus for this response.
   */
  public void setStatus(ConfigStatus status) {
    mStatus = status;
  }

  /**
   * Gets the ConfigStatus for this response.
   */
  public ConfigStatus getStatus() {
    return mStatus;
  }

  /**
   * Sets the Object for this response.
   */
  public void setObject(Object object) {
    mObject = object;
  }

  /**
   * Returns the generic object result
   */
  public Object getObject() {
    return mObject;
  }

}
