package com.garderen.config.client.component;

import com.garderen.translate.ITranslatableJavaBean;

import java.io.Serializable;

/**
 * the state of one individual component/process.  A class that is used to
 * encapsulate component/process status
 */
public class ComponentStatus implements Serializable, ITranslatableJavaBean {

  public final static int OK = 1;
  public final static int UNREACHABLE = 2;
  public final static int UNKNOWN = 3;

  /**
   * A new status is UNKNOWN until it is set. setStatus accepts any int, not only these three
   * codes.
   */
  private int mStatus = UNKNOWN;

  public ComponentStatus() {
  }

  //methods for translator
  public int getStatus() {
    return mStatus;
  }

  public void setStatus(int status) {
    mStatus = status;
  }



}
