package com.garderen.install.api;

import java.beans.XMLDecoder;
import java.beans.XMLEncoder;
import java.io.BufferedReader;
import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import com.garderen.util.OSInfo;

/**
 * Operating system helpers of the install API: OS type, Windows services (through sc.exe),
 * text replacement in files, and reading and writing of install parameter files.
 */
public class InstallUtil
{
  /** Scripts that remove and install a Windows service, and the service's name. */
  public static class WindowsServiceProperties
  {
    private String[] installServiceScriptArgs;
    private String[] removeServiceScriptArgs;
    private String serviceName;

    public String[] getInstallServiceScriptArgs() { return installServiceScriptArgs; }
    public void setInstallServiceScriptArgs(String[] args) { installServiceScriptArgs = args; }
    public String[] getRemoveServiceScriptArgs() { return removeServiceScriptArgs; }
    public void setRemoveServiceScriptArgs(String[] args) { removeServiceScriptArgs = args; }
    public String getServiceName() { return serviceName; }
    public void setServiceName(String name) { serviceName = name; }
  }

  /**
   * OSTYPE_WINDOWS or OSTYPE_UNIX; other systems (e.g. Mac OS) are not supported.
   */
  public static String getOSType() throws InstallException
  {
    OSInfo os = OSInfo.getOSInfo();
    if (os.isWin())
      return InstallConstants.OSTYPE_WINDOWS;
    if (os.isLinux() || os.isSolaris() || os.isAIX() || os.isHPUX())
      return InstallConstants.OSTYPE_UNIX;
    throw new InstallException("Unsupported operating system " + System.getProperty("os.name"));
  }

  /**
   * Runs sc.exe with the given arguments and returns its exit code (-1 when sc cannot be run).
   */
  public static int executeSc(String[] args)
  {
    List<String> cmd = new ArrayList<String>();
    cmd.add("sc");
    cmd.addAll(Arrays.asList(args));
    try
    {
      return execute(cmd, null);
    }
    catch (InstallException e)
    {
      return -1;
    }
  }

  /**
   * The account a Windows service runs as (SERVICE_START_NAME of "sc qc"). Throws when the
   * service does not exist.
   */
  public static String getWinServiceUser(String serviceName) throws InstallException
  {
    StringBuilder out = new StringBuilder();
    if (execute(Arrays.asList("sc", "qc", serviceName), out) != 0)
      throw new InstallException("Windows service " + serviceName + " not found");
    for (String line : out.toString().split("\\r?\\n"))
    {
      line = line.trim();
      if (line.startsWith("SERVICE_START_NAME"))
        return line.substring(line.indexOf(':') + 1).trim();
    }
    return null;
  }

  /**
   * Removes and reinstalls the Config Agent's Windows service with the scripts given.
   */
  public static void updateConfigAgentWindowsService(WindowsServiceProperties wsp) throws InstallException
  {
    if (wsp.getRemoveServiceScriptArgs() != null)
      execute(Arrays.asList(wsp.getRemoveServiceScriptArgs()), null);
    if (execute(Arrays.asList(wsp.getInstallServiceScriptArgs()), null) != 0)
      throw new InstallException("Unable to install Windows service " + wsp.getServiceName());
  }

  /**
   * Checks a run-as account: both user name and password must be given.
   */
  public static void validateRunAsUserWithPass(String user, String password) throws InstallException
  {
    if (user == null || user.trim().length() == 0)
      throw new InstallException("No run-as user account given");
    if (password == null || password.length() == 0)
      throw new InstallException("No password given for run-as user account " + user);
  }

  /**
   * Replaces oldText by newText in file (every occurrence when all is true, else the first).
   */
  public static void replaceTextInFile(File file, String oldText, String newText, boolean all)
    throws IOException
  {
    String s = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
    int i = s.indexOf(oldText);
    if (i < 0)
      return;
    s = all ? s.replace(oldText, newText) : s.substring(0, i) + newText + s.substring(i + oldText.length());
    Files.write(file.toPath(), s.getBytes(StandardCharsets.UTF_8));
  }

  /**
   * Runs a command and waits for it; its output is appended to out when out is not null.
   */
  static int execute(List<String> cmd, StringBuilder out) throws InstallException
  {
    try
    {
      Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
      try (BufferedReader r = new BufferedReader(new InputStreamReader(p.getInputStream())))
      {
        for (String line; (line = r.readLine()) != null;)
          if (out != null)
            out.append(line).append('\n');
      }
      return p.waitFor();
    }
    catch (IOException | InterruptedException e)
    {
      throw new InstallException("Unable to run " + cmd, e);
    }
  }

  static Object readXml(File file) throws InstallException
  {
    final Exception[] failure = new Exception[1];
    try (XMLDecoder d = new XMLDecoder(new BufferedInputStream(new FileInputStream(file)), null,
                                       e -> { if (failure[0] == null) failure[0] = e; }))
    {
      Object o = d.readObject();
      if (failure[0] != null)
        throw new InstallException("Unable to read " + file, failure[0]);
      return o;
    }
    catch (IOException | RuntimeException e)
    {
      throw new InstallException("Unable to read " + file, failure[0] != null ? failure[0] : e);
    }
  }

  static void writeXml(File file, Object o) throws InstallException
  {
    file.getParentFile().mkdirs();
    try (XMLEncoder e = new XMLEncoder(new BufferedOutputStream(new FileOutputStream(file))))
    {
      e.writeObject(o);
    }
    catch (IOException e)
    {
      throw new InstallException("Unable to write " + file, e);
    }
  }
}
