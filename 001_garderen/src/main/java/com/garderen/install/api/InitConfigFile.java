package com.garderen.install.api;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Fills configuration files: replaces target strings (tokens such as ${WorkingDirectory}) by
 * their values, and copies, injects or removes marked segments of a file.
 */
public class InitConfigFile
{
  private final Map<String, String> tokens = new LinkedHashMap<String, String>();

  /** Every occurrence of target is replaced by value in the files modified later (null: kept). */
  public void addTargetStrToken(String target, String value)
  {
    tokens.put(target, value);
  }

  public void modifyFile(String filePath) throws InstallException
  {
    String s = read(filePath);
    String r = s;
    for (Map.Entry<String, String> t : tokens.entrySet())
      if (t.getValue() != null)
        r = r.replace(t.getKey(), t.getValue());
    if (!r.equals(s))
      write(filePath, r);
  }

  /** The text from the start of begin to the end of end, both markers included. */
  public static String getSegment(String filePath, String begin, String end) throws InstallException
  {
    String s = read(filePath);
    int b = s.indexOf(begin);
    int e = b < 0 ? -1 : s.indexOf(end, b + begin.length());
    if (e < 0)
      throw new InstallException("No segment " + begin + " ... " + end + " in " + filePath);
    return s.substring(b, e + end.length());
  }

  /** Inserts segment on a new line after the first occurrence of anchor. */
  public static void injectSegment(String filePath, String anchor, String segment) throws InstallException
  {
    String s = read(filePath);
    int i = s.indexOf(anchor);
    if (i < 0)
      throw new InstallException("No " + anchor + " in " + filePath);
    i += anchor.length();
    write(filePath, s.substring(0, i) + System.lineSeparator() + segment + s.substring(i));
  }

  /** Removes the segment from begin to end, both markers included; nothing if it is absent. */
  public static void removeSegment(String filePath, String begin, String end) throws InstallException
  {
    String s = read(filePath);
    int b = s.indexOf(begin);
    int e = b < 0 ? -1 : s.indexOf(end, b + begin.length());
    if (e >= 0)
      write(filePath, s.substring(0, b) + s.substring(e + end.length()));
  }

  private static String read(String filePath) throws InstallException
  {
    try
    {
      return new String(Files.readAllBytes(new File(filePath).toPath()), StandardCharsets.UTF_8);
    }
    catch (IOException e)
    {
      throw new InstallException("Unable to read " + filePath, e);
    }
  }

  private static void write(String filePath, String s) throws InstallException
  {
    try
    {
      Files.write(new File(filePath).toPath(), s.getBytes(StandardCharsets.UTF_8));
    }
    catch (IOException e)
    {
      throw new InstallException("Unable to write " + filePath, e);
    }
  }
}
