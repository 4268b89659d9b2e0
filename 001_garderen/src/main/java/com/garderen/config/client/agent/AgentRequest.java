package com.garderen.config.client.agent;

import com.garderen.translate.ITranslatableJavaBean;

import java.io.Serializable;

/**
 * An instance of this class is used to pass requests to the remote Agent.
 */
public class AgentRequest implements Serializable, ITranslatableJavaBean {
  private String mClassName;

  private String mMethodName;

  private String mMinMemory;

  private String mMaxMemory;

  private AgentMethodArgs mInputObject;

  /**
   * Use this constructor or the default one (shown below).
   */
  public AgentRequest(String className, String methodName, String minMemory,
      String maxMemory, AgentMethodArgs input) {
    mClassName = className;
    mMethodName = methodName;
    mMinMemory = minMemory;
    mMaxMemory = maxMemory;
    mInputObject = input;
  }

  /**
   * Use this constructor or the one before to create this object.
   */
  public AgentRequest() {

  }

  /**
   * Returns the implementation class to be executed.
   */
  public String getClassName() {
    return mClassName;
  }

  /**
   * Returns the method to be executed.
   */
  public String getMethodName() {
    return mMethodName;
  }

  /**
   * Method used internally to retrieve the wrapped set of arguments.
   */
  public AgentMethodArgs getInputObject() {
    return mInputObject;
  }

  /**
   * Returns the requested minimum memory setting.
   */
  public String getMinMemory() {
    return mMinMemory;
  }

  /**
   * Returns the requested maximum memory setting.
   */
  public String getMaxMemory() {
    return mMaxMemory;
  }
}
