/*
 * Runs operations on a remote config agent by making SOAP calls through Apache Axis. init must run
 * first, because it builds the agent URL that every call targets, from an SSL flag, host and port.
 * executeAgentOperation serializes the argument object with Java serialization and sends it as
 * base64, together with five string parameters, to the "execute" operation. It then deserializes
 * the returned bytes into an AgentResponse. The Axis Service is built on first use and shared by
 * later calls. Any Throwable raised during a call is returned as an error AgentResponse instead of
 * being thrown.
 */
package com.garderen.config.agent;

import com.garderen.config.client.agent.AgentMethodArgs;
import com.garderen.config.client.agent.AgentResponse;
import com.garderen.config.client.agent.RemoteAgentContext;
import com.garderen.config.client.common.ConfigException;
import com.garderen.config.client.common.ConfigStatus;
import com.garderen.config.client.component.CSAgentComponent;
import com.garderen.http.config.component.HTTPComponent;
import com.garderen.http.server.action.builtin.axis.CommonsHTTPSender;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.VersionInfo;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.MalformedURLException;
import java.net.URL;

import javax.xml.rpc.ParameterMode;

import org.apache.axis.AxisFault;
import org.apache.axis.Handler;
import org.apache.axis.SimpleChain;
import org.apache.axis.SimpleTargetedChain;
import org.apache.axis.client.Call;
import org.apache.axis.client.Service;
import org.apache.axis.configuration.SimpleProvider;
import org.apache.axis.encoding.XMLType;
import org.apache.axis.handlers.SimpleSessionHandler;

public class ConfigAgentClient
{
  /**
   * Passed to Call.setTimeout, which takes milliseconds, so 300000 gives each SOAP call five
   * minutes.
   */
  public static final int SOCKET_TIMEOUT = 300000;
  
  static ContextLogger cat = ContextLogger.getLogger(ConfigAgentClient.class.getName());
  /**
   * Placed between the agent id and "Class.method" in the error message, so the message reads
   * "<agentId>", a line break, then "while it was attempting to perform the operation:
   * Class.method".
   */
  private final String ERROR_PING_AGENT = "\nwhile it was attempting to perform the operation: ";
  /**
   * Used only to read the agent id for debug logging and error messages.
   */
  private RemoteAgentContext m_agentContext;
  /**
   * Set only by init; it stays null until init has succeeded.
   */
  private URL m_URL;
  private Service m_Service = null;
  /**
   * Platform line separator, used to split the debug banner into lines.
   */
  private static String CRLF = System.getProperty("line.separator");
  

  public ConfigAgentClient(RemoteAgentContext rc)
  {
    m_agentContext = rc;
  }

  /**
   * Reads the SSL flag, host and port from the agent's HTTP component and builds the URL from
   * them.
   */
  public void init(CSAgentComponent agent)
    throws ConfigException
  {
    HTTPComponent httpComp = agent.getHTTPComponent();
    boolean agentSSL = httpComp.getEnableSSL();
    String agentHost = httpComp.getHost();
    int agentPort = httpComp.getPort();
    
    init(agentSSL, agentHost, agentPort);
  }

  public void init(boolean agentSSL, String agentHost, int agentPort)
    throws ConfigException
  {
    String agentProtocol = "http" + (agentSSL ? "s" : "");
    try
    {
      m_URL = new URL(agentProtocol, agentHost, agentPort, 
        "/execute/urn:VgnConfigAgentService");
    } catch (MalformedURLException ex) {
      // Wrapping the exception means callers of init only have to handle ConfigException.
      throw new ConfigException(ex);
    }
    cat.debug("Agent URL is " + m_URL.toString());
  }
  
  /**
   * Request and response chains share one SimpleSessionHandler, so session data from a reply is
   * carried on later requests made through this Service. The same transport is deployed under both
   * "http" and "https", so either protocol chosen by init reaches CommonsHTTPSender.
   */
  private Service getService()
  {
    if (m_Service == null)
    {
      SimpleProvider clientConfig = new SimpleProvider();
      Handler sessionHandler = new SimpleSessionHandler();
      //Transport client-side chain
      SimpleChain reqHandler = new SimpleChain();
      SimpleChain respHandler = new SimpleChain();
      reqHandler.addHandler(sessionHandler);
      respHandler.addHandler(sessionHandler);
      Handler pivot = new CommonsHTTPSender();
      Handler transport = new SimpleTargetedChain(reqHandler, pivot, respHandler);
      clientConfig.deployTransport("http", transport);
      clientConfig.deployTransport("https", transport);
      m_Service = new Service(clientConfig);
      if (cat.isDebugEnabled()) {
        cat.debug("Succesfully created Service Object");
      }
    }
    
    return m_Service;
  }
  
  /**
   * The string parameters are sent as they are, and arg is serialized first. The method never
   * throws: it returns either the agent's deserialized reply or an error response built in the
   * catch block.
   */
  public AgentResponse executeAgentOperation(String className, String methodName, AgentMethodArgs arg, String minMemory, String maxMemory)
  {
    Call call = null;
    ByteArrayOutputStream bos = null;
    ObjectOutputStream oos = null;
    ByteArrayInputStream bis = null;
    ObjectInputStream ois = null;

    try
    {
      if (cat.isDebugEnabled())
        cat.debug("Executing agent operation " + className + '.' + methodName);
      
      // performance monitoring                                                       
      long start = System.currentTimeMillis();

      // build the endpoint to publish to
      // build the call object
      String versionInfo = VersionInfo.getInstance().getShortVersion(); 
      
      // The banner is built only when debug is on, so the formatting costs nothing otherwise.
      if (cat.isDebugEnabled()) {                                                                                             
         StringBuffer strBuf = new StringBuffer(1024);                                                                        
         strBuf.append(CRLF);                                   
         strBuf.append("\t---------------------------- PUBLISHING AGENT MESSAGE --------------------------"); 
         strBuf.append(CRLF);                                                                                                 
         strBuf.append("\t\tversionInfo: "); 
         strBuf.append(versionInfo).append(CRLF);                              
         strBuf.append("\t\tclassName: "); 
         strBuf.append(className).append(CRLF);                              
         strBuf.append("\t\tmethodName: "); 
         strBuf.append(methodName).append(CRLF);
         strBuf.append("\t\tminMemory: "); 
         strBuf.append(minMemory).append(CRLF);
         strBuf.append("\t\tmaxMemory: "); 
         strBuf.append(maxMemory).append(CRLF);                                                                                                                                                                                     
         strBuf.append("\t--------------------------------------------------------------------------------");                  
         cat.debug(strBuf.toString()); 
      } 
      
      // Each operation gets a new Call, while the underlying Service is reused.
      call = (Call) getService().createCall();                                                                                      
      call.setTargetEndpointAddress(m_URL);
      call.setOperationName("execute");
      // A base64 return type makes Axis hand back a byte[], which the cast on the invoke line
      // depends on.
      call.setReturnType(XMLType.XSD_BASE64);
      call.setTimeout(SOCKET_TIMEOUT);      
      // These parameters must be declared in the same order as the values in the Object array
      // passed to invoke.
      call.addParameter("versionInfo", XMLType.XSD_STRING, ParameterMode.IN);
      call.addParameter("className", XMLType.XSD_STRING, ParameterMode.IN);
      call.addParameter("methodName", XMLType.XSD_STRING, ParameterMode.IN);
      call.addParameter("minMemory", XMLType.XSD_STRING, ParameterMode.IN);
      call.addParameter("maxMemory", XMLType.XSD_STRING, ParameterMode.IN);
      call.addParameter("arg", XMLType.XSD_BASE64, ParameterMode.IN);
     
      // make the SOAP call
      byte[] argbytes = null;
      // When arg is null, argbytes stays null and null is sent as the "arg" parameter.
      if (arg != null)
      {
        bos = new ByteArrayOutputStream();
        oos = new ObjectOutputStream(bos);
        oos.writeObject(arg);
        // Closing flushes the buffered object data into bos before toByteArray reads it. Nulling
        // the reference stops the finally block from closing it a second time.
        oos.close();
        oos = null;
        argbytes = bos.toByteArray();
        bos.close();
        bos = null;
      }
      
      if (cat.isDebugEnabled())                                                      
         cat.debug("Sending SOAP Message to CfgAgent: " + m_agentContext.getAgentId());   

      byte[] retbytes = (byte[]) call.invoke(new Object[]{versionInfo, className, methodName, minMemory, maxMemory, argbytes});
      
      long end = System.currentTimeMillis();                                   
      if (cat.isDebugEnabled())                                                 
        cat.debug("Received SOAP Reply Message in "                                            
          + (end - start) + " millis from CfgAgent: " + m_agentContext.getAgentId());       
                                                                                               
      // If the reply is null, this constructor throws NullPointerException, which the catch block
      // turns into an error response.
      bis = new ByteArrayInputStream(retbytes);
      ois = new ObjectInputStream(bis);
      AgentResponse result = (AgentResponse) ois.readObject();
      
      return(result);
    }
    catch (Throwable t)
    {
      // The AxisFault code, details and reason are only logged. Every Throwable, including Errors
      // and ClassCastException from a wrong reply type, ends in the same error response.
      if (t instanceof org.apache.axis.AxisFault)
      {
        AxisFault af = (AxisFault)t;
        if (cat.isDebugEnabled())
        {
          cat.debug("Got AxisFault: " + af.getFaultCode());
          cat.debug("Got AxisFault Details: " + af.getFaultDetails());
          cat.debug(af.getFaultReason());
        }
      }
      // Builds message "29" from the agent id, the ERROR_PING_AGENT text and
      // "className.methodName", and attaches the Throwable as the cause.
      return new AgentResponse(
        ConfigStatus.createError(
        AgentMonitorMsg.getMsgObject(
          "29",
          m_agentContext.getAgentId() + ERROR_PING_AGENT + className + "." + methodName),
        t));
    }
    finally
    {      
      call = null;
      // Closes any streams left open by an exception part-way through; an IOException raised while
      // closing is dropped.
      try
      {
        if (bos != null)
          bos.close();
        if (oos != null)
          oos.close();
        if (bis != null)
          bis.close();
        if (ois != null)
          ois.close();
      }
      catch(IOException ioe)
      {        
      }
    }
  }   
}
