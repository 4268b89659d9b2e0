package com.garderen.config.agent.proc;

import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.PrintStream;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.net.URL;
import java.net.URLClassLoader;

/**
 * Main class of a process forked by AgentMethodInvoker. It reads a JavaProcBundle from standard
 * input, sends its own output and errors to the bundle's files, sets the bundle's system
 * properties and logging, runs the method in this JVM through AgentMethodInvoker on a class
 * loader built from the bundle's class path, and writes the AgentResponse (an error response if
 * the method failed) to standard output as a serialized object. Like the launcher, in whose jar
 * it is started, it uses nothing but the JDK directly.
 */
public class JavaProcChild
{
  public static void main(String[] args) throws Exception
  {
    ObjectOutputStream result = new ObjectOutputStream(System.out);
    JavaProcBundle bundle = (JavaProcBundle) new ObjectInputStream(System.in).readObject();
    System.setOut(new PrintStream(new FileOutputStream(bundle.getStdoutFile(), true), true));
    System.setErr(new PrintStream(new FileOutputStream(bundle.getStderrFile(), true), true));
    if (bundle.getSystemProps() != null)
    {
      System.getProperties().putAll(bundle.getSystemProps());
    }
    String[] classpath = bundle.getClasspath();
    URL[] urls = new URL[classpath.length];
    for (int i = 0; i < classpath.length; i++)
    {
      urls[i] = new URL("file", "", classpath[i]);
    }
    ClassLoader loader = new URLClassLoader(urls, JavaProcChild.class.getClassLoader());
    Thread.currentThread().setContextClassLoader(loader);
    try
    {
      initLogging(bundle, loader);
    }
    catch (Throwable t)
    {
      System.err.println("Could not initialize logging");
      t.printStackTrace();
    }
    Object response;
    try
    {
      response = loader.loadClass("com.garderen.config.agent.AgentMethodInvoker")
        .getMethod("invokeMethod", String.class, String.class, Object.class, String.class, String.class)
        .invoke(null, bundle.getClassName(), bundle.getMethodName(), bundle.getObject(loader), null, null);
    }
    catch (Throwable t)
    {
      if (t instanceof InvocationTargetException)
      {
        t = ((InvocationTargetException) t).getTargetException();
      }
      t.printStackTrace();
      response = loader.loadClass("com.garderen.config.client.agent.AgentResponse")
        .getMethod("createError", Throwable.class).invoke(null, t);
    }
    result.writeObject(response);
    result.flush();
    System.exit(0);
  }

  /** Configures logging from the bundle's settings, which are those of ILoggingConfig. */
  private static void initLogging(final JavaProcBundle bundle, ClassLoader loader) throws Exception
  {
    Class<?> config = loader.loadClass("com.garderen.logging.ILoggingConfig");
    Object settings = Proxy.newProxyInstance(loader, new Class<?>[] {config}, new InvocationHandler()
    {
      public Object invoke(Object proxy, Method method, Object[] args) throws Exception
      {
        return JavaProcBundle.class.getMethod(method.getName()).invoke(bundle);
      }
    });
    loader.loadClass("com.garderen.logging.LoggingManager").getMethod("init", config).invoke(null, settings);
  }
}
