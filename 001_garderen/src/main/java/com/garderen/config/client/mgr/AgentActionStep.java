package com.garderen.config.client.mgr;

import com.garderen.config.client.agent.IAgentContext;
import com.garderen.config.client.common.ConfigException;
import com.garderen.config.client.common.ConfigStatus;

import java.io.Serializable;

/**
 * This class represents an action step which can be performed on component 
 * agent as part of the action to be performed.  
 */
public abstract class AgentActionStep extends ActionStep 
{
  /**
   * Must be set through setMethodContainer before invoke is called, or invoke throws.
   */
  private Class methodContainer = null;
  
  /**
   * User classes are required to implement the doStep method.
   * 
   * @return ConfigStatus from agent invocation
   */
  @Override
  public abstract ConfigStatus doStep();
  
  /**
   * Set class that contains agent methods
   * 
   * @param clazz  class of agent methods
   */   
  public void setMethodContainer(Class clazz)
  {
    methodContainer = clazz;
  }
  
  /**
   * Default constructor
   */
  public AgentActionStep( )
  {
    super(3);
  }
  
  /**
   * Invokes a method of the method container class on the agent
   * 
   * @param context  agent context
   * @param methodName agent method name
   * @param methodArgs agent method arguments
   * 
   * @return ConfigStatus from agent invocation
   * 
   * @throws ConfigException  if invocation fails
   * 
   */ 
  public ConfigStatus invoke(IAgentContext context, String methodName, Serializable... methodArgs) throws ConfigException
  {
    if (methodContainer == null)
    {
      throw new ConfigException("Method container class cannot be null");
    }
    ConfigStatus retstatus = null;  
    try 
    {
      retstatus = ActionMgrBase.invokeAgent(methodContainer.getName(),context,methodName,methodArgs);
    } 
    catch (ConfigException ex) 
    {
      // The message is rebuilt with the method name, and the agent failure is kept as the cause.
      throw new ConfigException("Unable to execute "+methodName,ex);
    }
    return retstatus;
  }
  
  /**
   * Check for success on agent invocation
   * 
   * @return boolean status on agent invocation
   */ 
  public boolean isSuccessfulInvocation(ConfigStatus status)
  {
    // A null status counts as failure. Success means the code value equals the OK status code
    // value.
    return (status != null) && (status.getConfigStatusCode().getValue() ==  ConfigStatus.getOK().getConfigStatusCode().getValue());
  }
}
