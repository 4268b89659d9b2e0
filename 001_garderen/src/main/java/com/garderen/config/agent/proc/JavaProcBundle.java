package com.garderen.config.agent.proc;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamClass;
import java.io.Serializable;
import java.util.Properties;

/**
 * What a forked JavaProcChild runs: the class and method, the class path to load them from, the
 * argument (kept serialized, since the child can read it only after building that class path),
 * the files for its standard output and error, its logging settings and system properties.
 * Like the launcher it uses nothing but the JDK.
 */
public class JavaProcBundle implements Serializable
{
  private static final long serialVersionUID = 1L;

  private String mClassName;
  private String mMethodName;
  private String[] mClasspath;
  private byte[] mObject;
  private String mStdoutFile;
  private String mStderrFile;
  private String mLogBackupCount;
  private String mLogDir;
  private String mLoggingTemplate;
  private String mLogLevel;
  private String mLogName;
  private String mLogSize;
  private String mOSLogFacility;
  private String mOSLogHost;
  private String mOSLogLevel;
  private Properties mSystemProps;

  public String getClassName() { return mClassName; }
  public void setClassName(String className) { mClassName = className; }
  public String getMethodName() { return mMethodName; }
  public void setMethodName(String methodName) { mMethodName = methodName; }
  public String[] getClasspath() { return mClasspath; }
  public void setClasspath(String[] classpath) { mClasspath = classpath; }
  public String getStdoutFile() { return mStdoutFile; }
  public void setStdoutFile(String stdoutFile) { mStdoutFile = stdoutFile; }
  public String getStderrFile() { return mStderrFile; }
  public void setStderrFile(String stderrFile) { mStderrFile = stderrFile; }
  public String getLogBackupCount() { return mLogBackupCount; }
  public void setLogBackupCount(String logBackupCount) { mLogBackupCount = logBackupCount; }
  public String getLogDir() { return mLogDir; }
  public void setLogDir(String logDir) { mLogDir = logDir; }
  public String getLoggingTemplate() { return mLoggingTemplate; }
  public void setLoggingTemplate(String loggingTemplate) { mLoggingTemplate = loggingTemplate; }
  public String getLogLevel() { return mLogLevel; }
  public void setLogLevel(String logLevel) { mLogLevel = logLevel; }
  public String getLogName() { return mLogName; }
  public void setLogName(String logName) { mLogName = logName; }
  public String getLogSize() { return mLogSize; }
  public void setLogSize(String logSize) { mLogSize = logSize; }
  public String getOSLogFacility() { return mOSLogFacility; }
  public void setOSLogFacility(String facility) { mOSLogFacility = facility; }
  public String getOSLogHost() { return mOSLogHost; }
  public void setOSLogHost(String host) { mOSLogHost = host; }
  public String getOSLogLevel() { return mOSLogLevel; }
  public void setOSLogLevel(String level) { mOSLogLevel = level; }
  public Properties getSystemProps() { return mSystemProps; }
  public void setSystemProps(Properties systemProps) { mSystemProps = systemProps; }

  /** Stores the argument in serialized form. */
  public void setObject(Serializable object) throws IOException
  {
    ByteArrayOutputStream bos = new ByteArrayOutputStream();
    ObjectOutputStream oos = new ObjectOutputStream(bos);
    oos.writeObject(object);
    oos.close();
    mObject = bos.toByteArray();
  }

  /** Reads the argument back, resolving its classes through the given loader. */
  public Object getObject(final ClassLoader loader) throws IOException, ClassNotFoundException
  {
    InputStream in = new ByteArrayInputStream(mObject);
    ObjectInputStream ois = new ObjectInputStream(in)
    {
      @Override
      protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException
      {
        return Class.forName(desc.getName(), false, loader);
      }
    };
    try
    {
      return ois.readObject();
    }
    finally
    {
      ois.close();
    }
  }
}
