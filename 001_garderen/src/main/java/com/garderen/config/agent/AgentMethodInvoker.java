/*
 * Runs a named method on a named class, either in this JVM by reflection or in a new child JVM
 * whenever either heap size is given. In process, the class is instantiated and the public method
 * matching the argument classes is invoked, with its result wrapped in an OK AgentResponse. When
 * forked, a java command line is built around the launcher jar, and the call, classpath, logging
 * settings and selected system properties travel in a JavaProcBundle that Proc hands to the child,
 * whose AgentResponse is returned. Failures on either path become ConfigException.
 */
package com.garderen.config.agent;

import com.garderen.config.agent.proc.JavaProcBundle;
import com.garderen.config.agent.proc.JavaProcChild;
import com.garderen.config.client.agent.AgentMethodArgs;
import com.garderen.config.client.agent.AgentResponse;
import com.garderen.config.client.common.ConfigException;
import com.garderen.config.client.common.ConfigStatus;
import com.garderen.config.client.component.CSAgentComponent;
import com.garderen.logging.config.component.LoggingComponent;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.Proc;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Properties;

/**
 * This class is used for method execution, method can be executed on the same JVM or a newly forkd JVM.
 *
 *
 */
public class AgentMethodInvoker
{
  // Logging
  static ContextLogger cat;
  static {
    cat = ContextLogger.getLogger(AgentMethodInvoker.class.getName());
  }

  /**
   * Used by the ConfigAgent to execute methods on either the same running JVM or a forked process JVM.
   *
   * @param className the name of the class
   * @param methodName the name of the method
   * @param arg the argument
   * @param minMemory the minimum memory size
   * @param maxMemory the maximum memory size
   *
   * @return a AgentResponse object
   *
   * @exception ConfigException
   */
  public static Object invokeMethod(String className, String methodName, Object arg, String minMemory,
                                    String maxMemory)
      throws ConfigException
  {
    // A non-empty value in either memory argument forces a fork, and null and empty strings both
    // count as unset, so minMemory "256m" with maxMemory null forks with only -Xms256m.
    if ((minMemory != null && minMemory.length() > 0) || (maxMemory != null && maxMemory.length() > 0)) {
      // FORK A PROCESS --------------------------------------------------------
      if (cat.isDebugEnabled()) {
        cat.debug("Forking method (" + methodName + ") on class (" + className + ")");
      }
      // The URLs of this class's loader become the classpath recorded in the bundle, while the
      // child's own -classpath is only the launcher jar; the cast requires that loader to be a
      // URLClassLoader.
      URLClassLoader sysLoader = (URLClassLoader) AgentMethodInvoker.class.getClassLoader();
      URL[] urls = sysLoader.getURLs();
      String[] classpath = new String[urls.length];
      for (int i = 0; i < urls.length; i++) {
        classpath[i] = urls[i].getPath();
        cat.debug("\turl=" + classpath[i]);
      }
      // Setup commandline
      CSAgentComponent agentComp = ConfigAgent.getAgentComponent();
      String libPath = agentComp.getInstallationDirectory() + File.separatorChar + "lib";
      LoggingComponent logComp = agentComp.getLoggingComponent();
      String logDir = logComp.getLogDir();
      String procErrFile = logDir + File.separatorChar + "javaproc-stderr.log";
      String procOutFile = logDir + File.separatorChar + "javaproc-stdout.log";
      // The lib directory and the launcher jar are both checked before forking, so a broken
      // installation yields a ConfigException naming the missing path; the null class and method
      // checks come after the lib check.
      File tf=new File(libPath);
      if (! tf.exists())
        throw new ConfigException("libpath not found:"+libPath);
      if (className == null) {
        throw new ConfigException("className is null");
      }
      if (methodName == null) {
        throw new ConfigException("methodName is null");
      }
      String cmdLine = System.getProperty("java.home");
      String jarFile = libPath + File.separatorChar + "vgnconfiglauncher.jar";
      if (File.separatorChar == '/') {
        cmdLine += "/bin/java -classpath ";
      }
      else {
        cmdLine += "\\bin\\java.exe -classpath ";
      }
      tf=new File(jarFile);
      if (! tf.exists())
        throw new ConfigException("Jar not found:"+jarFile);
      // On Windows the jar path is quoted so that a path containing spaces stays one argument.
      if (File.separatorChar != '/') {
        jarFile = "\"" + jarFile + "\"";
      }
      cmdLine += jarFile;
      cmdLine += " ";
      // Heap options sit after the jar and before the main class name, so the child JVM reads them
      // as its own options rather than as program arguments.
      if (minMemory != null && minMemory.length() > 0) {
        cmdLine += "-Xms" + minMemory + " ";
      }
      if (maxMemory != null && maxMemory.length() > 0) {
        cmdLine += "-Xmx" + maxMemory + " ";
      }
      cmdLine += JavaProcChild.class.getName();
      cat.debug("Fork using commandline=" + cmdLine);
      // Setup JavaProcBundle
      JavaProcBundle bundle = new JavaProcBundle();
      bundle.setClassName(className);
      bundle.setMethodName(methodName);
      bundle.setClasspath(classpath);
      try {
        // The argument travels to the child serialized inside the bundle, so it must implement
        // Serializable; a wrong type fails with ClassCastException before setObject, while an
        // IOException from setObject is wrapped as a ConfigException.
        bundle.setObject((Serializable) arg);
      }
      catch (IOException ioe) {
        throw new ConfigException("Error setting child process argument object", ioe);
      }
      bundle.setStdoutFile(procOutFile);
      bundle.setStderrFile(procErrFile);
      bundle.setLogBackupCount(logComp.getLogBackupCount());
      bundle.setLogDir(logDir);
      bundle.setLoggingTemplate(logComp.getLoggingTemplate());
      bundle.setLogLevel(logComp.getLogLevel());
      // The child's logging copies the agent's logging component, with javaproc- prefixed to the
      // log name, and its stdout and stderr go to their own files in the same log directory.
      bundle.setLogName("javaproc-" + logComp.getLogName());
      bundle.setLogSize(logComp.getLogSize());
      bundle.setOSLogFacility(logComp.getOSLogFacility());
      bundle.setOSLogHost(logComp.getOSLogHost());
      bundle.setOSLogLevel(logComp.getOSLogLevel());
      cat.debug("Fork passing system properties to child");
      Properties sysProps = new Properties();
      // Only these three properties are passed, and each only when it is set in this JVM.
      String[] props = new String[] {"com.garderen.installDir", "com.garderen.workingDir", "com.garderen.jvmid"};
      for (int i = 0; i < props.length; i++) {
        if (System.getProperty(props[i]) != null) {
          sysProps.put(props[i], System.getProperty(props[i]));
          cat.debug("\t" + props[i] + "=" + System.getProperty(props[i]));
        }
      }
      bundle.setSystemProps(sysProps);
      // Spawn process
      Proc proc = new Proc();
      proc.setChildObject(bundle);
      // When exec reports failure, the exception Proc captured is preferred as the cause;
      // otherwise the child's error output becomes the message.
      if (! proc.exec(cmdLine)) {
        if (proc.getException() != null) {
          throw new ConfigException("Error with forked process", proc.getException());
        }
        else {
          throw new ConfigException("Error with forked process: " + proc.getErrorOutput());
        }
      }
      return (AgentResponse) proc.getOutputObject();
    }
    else {
      // EXECUTE METHOD --------------------------------------------------------
      if (cat.isDebugEnabled()) {
        cat.debug("Executing method (" + methodName + ") on class (" + className + ")");
      }
      try {
        AgentMethodArgs methodArgs = (AgentMethodArgs) arg;
        Object[] args = methodArgs.getArgs();
        // Parameter types are the exact runtime classes of the arguments, so a target parameter
        // declared as a supertype or a primitive is not matched by getMethod; a null args array
        // selects a method with no parameters.
        Class[] cArray = null;
        if (args != null) {
          cArray = new Class[args.length];
          for (int i = 0; i < args.length; i++) {
            cArray[i] = args[i].getClass();
          }
        }
        else {
          cArray = new Class[0];
        }
        Class c = Class.forName(className);
        Object inst = c.newInstance();
        Method m = c.getMethod(methodName, cArray);
        m.setAccessible(true);
        Object rc = m.invoke(inst, args);
        AgentResponse response = new AgentResponse(ConfigStatus.getOK());
        response.setObject(rc);
        return response;
      }
      catch (InvocationTargetException iex) {
        throw new ConfigException("Error executing method (" + methodName + ") on class (" + className + ")",
                                  iex.getTargetException());
      }
      catch (Throwable t) {
        throw new ConfigException("Error executing method (" + methodName + ") on class (" + className + ")", t);
      }
    }
  }
}
