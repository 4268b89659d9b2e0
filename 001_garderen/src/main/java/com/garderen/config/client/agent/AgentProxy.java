package com.garderen.config.client.agent;

import com.garderen.config.client.common.ConfigException;
import com.garderen.config.client.common.ConfigStatus;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

public class AgentProxy implements InvocationHandler {

  private String mClassName;

  private IAgentContext mAgentContext;

  private String mMinMemory;

  private String mMaxMemory;

  /**
   * Use getProxy to create this object.
   * @param ctx -- the IAgentContext object in use.
   * @param agentClass -- the name of the actual implementation class.
   */
  public AgentProxy(IAgentContext ctx, String agentClass, String minMemory,
      String maxMemory) {
    mClassName = agentClass;
    mAgentContext = ctx;
    mMinMemory = minMemory;
    mMaxMemory = maxMemory;
  }

  /**
   * Use this method to retrieve the context from within an implementation
   * class.
   */
  public IAgentContext getContext() {
    return mAgentContext;
  }

  /**
   * Returns a proxy class of the specified interface for the remote
   * implementation class.
   * @param ctx -- the agent context to use
   * @param agentInterface -- the interface to obtain, must be defined by the
   *            caller
   * @param agentClassName -- the class name that must be executed
   */
  public static Object getProxy(IAgentContext ctx, Class agentInterface,
      String agentClassName) {
    return getProxy(ctx, agentInterface, agentClassName, null, null);
  }

  /**
   * Returns a proxy class of the specified interface for the remote
   * implementation class.
   * @param ctx -- the agent context to use
   * @param agentInterface -- the interface to obtain, must be defined by the
   *            caller
   * @param agentClassName -- the class name that must be executed
   */
  public static Object getProxy(IAgentContext ctx, Class agentInterface,
      String agentClassName, String minMemory, String maxMemory) {
    Class[] interfaces = new Class[1];
    interfaces[0] = agentInterface;

    Object obj = Proxy.newProxyInstance(agentInterface.getClassLoader(),
        interfaces, new AgentProxy(ctx, agentClassName, minMemory, maxMemory));
    return obj;
  }

  /**
   * This method is invoked for the actual proxy. No users should ever call this
   * method directly.
   */
  @Override
  public Object invoke(Object proxy, Method method, Object[] args)
    throws Throwable {
    ConfigStatus status = ConfigStatus.getOK();
    Object result;

    try {

      String methodName = method.getName();

      // create the bundle that will be unwrapped by the agent.
      AgentMethodArgs bundle = new AgentMethodArgs();
      bundle.setArgs(args);

      // create a request to send to the agent.
      AgentRequest request = new AgentRequest(mClassName, methodName,
          mMinMemory, mMaxMemory, bundle);

      AgentResponse response = mAgentContext.getResponse(request);

      status = response.getStatus();
      result = response.getObject();
    }
    catch (Exception ex) {
      throw new RuntimeException("unexpected invocation exception: "
          + ex.getMessage());
    }

    if (status.isError()) {
      String detailMessage = status.getDetailedMessage();
      if (detailMessage != null && detailMessage.length() > 0) {
        throw new ConfigException(detailMessage);
      }
      throw new ConfigException(status.getMessage());
    }

    return result;
  }

}
