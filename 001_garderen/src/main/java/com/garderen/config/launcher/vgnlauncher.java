package com.garderen.config.launcher;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;
import java.util.TreeMap;

/**
 * Starts a Java program with a class path read from a file. It is the only class the start
 * scripts put on the class path (vgnconfiglauncher.jar), so it uses nothing but the JDK.
 * <p>
 * System properties:
 * <ul>
 * <li>VgnStartupClass: the class whose main (start) or shutdownService (stop) is called.</li>
 * <li>VgnClassPathFile: a properties file whose CLASSPATH.1, CLASSPATH.2, ... entries, in
 * numeric order, form the class path; #INSTALL_DIR# and #WORKING_DIR# stand for the
 * com.garderen.installDir and com.garderen.workingDir properties. A directory adds itself and
 * the .jar and .zip files in it. Without the property the launcher's own class path is used.</li>
 * <li>VgnReuseClassLoader: true keeps one class loader for all calls in this JVM, so a service's
 * stop reaches the program that its start began.</li>
 * <li>VgnLauncherDebug: true prints the class path.</li>
 * <li>VgnConfigFile, VgnAgentId: the -c and -i arguments when a service starts the launcher
 * without arguments.</li>
 * </ul>
 */
public class vgnlauncher
{
  private static ClassLoader sLoader;

  /** Starts the startup class's main with the given arguments. */
  public static void main(String[] args) throws Exception
  {
    if (args.length == 0 && System.getProperty("VgnConfigFile") != null)
    {
      args = new String[] {"-c", System.getProperty("VgnConfigFile"), "-i", System.getProperty("VgnAgentId")};
    }
    invoke("main", args);
  }

  /** Stops the program: calls the startup class's shutdownService with the given arguments. */
  public static void stop(String[] args) throws Exception
  {
    if ((args == null || args.length == 0) && System.getProperty("VgnAgentId") != null)
    {
      args = new String[] {"-i", System.getProperty("VgnAgentId")};
    }
    invoke("shutdownService", args == null ? new String[0] : args);
  }

  private static void invoke(String method, String[] args) throws Exception
  {
    String className = System.getProperty("VgnStartupClass");
    if (className == null)
    {
      throw new IllegalArgumentException("System property VgnStartupClass is not set");
    }
    ClassLoader loader = getClassLoader();
    Thread.currentThread().setContextClassLoader(loader);
    try
    {
      Class.forName(className, true, loader).getMethod(method, String[].class).invoke(null, (Object) args);
    }
    catch (InvocationTargetException e)
    {
      Throwable t = e.getTargetException();
      throw t instanceof Exception ? (Exception) t : new RuntimeException(t);
    }
  }

  private static synchronized ClassLoader getClassLoader() throws Exception
  {
    if (sLoader != null && Boolean.getBoolean("VgnReuseClassLoader"))
    {
      return sLoader;
    }
    String cpFile = System.getProperty("VgnClassPathFile");
    if (cpFile == null)
    {
      sLoader = vgnlauncher.class.getClassLoader();
    }
    else
    {
      List<URL> urls = new ArrayList<URL>();
      for (String entry : readClassPath(cpFile))
      {
        File f = new File(entry);
        urls.add(f.toURI().toURL());
        File[] jars = f.listFiles();
        if (jars != null)
        {
          Arrays.sort(jars);
          for (File jar : jars)
          {
            String name = jar.getName().toLowerCase();
            if (name.endsWith(".jar") || name.endsWith(".zip"))
            {
              urls.add(jar.toURI().toURL());
            }
          }
        }
      }
      if (Boolean.getBoolean("VgnLauncherDebug"))
      {
        System.out.println("vgnlauncher class path: " + urls);
      }
      sLoader = new URLClassLoader(urls.toArray(new URL[urls.size()]), vgnlauncher.class.getClassLoader());
    }
    return sLoader;
  }

  /** Returns the CLASSPATH.N entries of the file in numeric order, with placeholders replaced. */
  static List<String> readClassPath(String cpFile) throws Exception
  {
    Properties props = new Properties();
    InputStream in = new FileInputStream(cpFile);
    try
    {
      props.load(in);
    }
    finally
    {
      in.close();
    }
    TreeMap<Integer, String> entries = new TreeMap<Integer, String>();
    for (String key : props.stringPropertyNames())
    {
      if (key.toUpperCase().startsWith("CLASSPATH."))
      {
        try
        {
          entries.put(Integer.valueOf(key.substring("CLASSPATH.".length())), props.getProperty(key));
        }
        catch (NumberFormatException e)
        {
          // not a class path entry
        }
      }
    }
    List<String> result = new ArrayList<String>();
    for (String value : entries.values())
    {
      result.add(replace(replace(value, "#INSTALL_DIR#", "com.garderen.installDir"), "#WORKING_DIR#",
                         "com.garderen.workingDir"));
    }
    return result;
  }

  private static String replace(String value, String placeholder, String property)
  {
    String dir = System.getProperty(property);
    return dir == null ? value : value.replace(placeholder, dir);
  }
}
