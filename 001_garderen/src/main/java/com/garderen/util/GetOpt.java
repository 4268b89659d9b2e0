/*
 * Parses command-line switches one by one, getopt style: the expected-args string lists the
 * allowed switch letters, and a ':' after a letter means that switch takes the next argument as
 * its value. Callers loop on nextArg until it returns '\0', read optArg after each switch, then
 * take getRemainingArgs for the unparsed tail. Rejected arguments set a flag and are appended,
 * with no separator, to one string. The static helpers work on a raw array to detect or strip the
 * -debug and -usessl flags.
 */
package com.garderen.util;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public class GetOpt
{
  private String[] m_vectStrArgs;
  private int m_nCurrentArg;
  private String m_strExpectedArgs;
  private char m_cArg;
  private String m_strOptionalArg;
  private boolean m_bInvalidArgFound;
  private String m_strInvalidArg;
  private static final String LOG_DEBUG = "-debug";
  private static final String USE_SSL = "-usessl";

  public static final String INFO = "INFO";
  public static final String DEBUG = "DEBUG";

  /**
   * The array is copied, so later changes by the caller do not affect parsing.
   */
  public GetOpt(String[] args, String expectedArgs)
  {
   m_vectStrArgs = new String[0];
    m_bInvalidArgFound = false;
    m_strInvalidArg = "";
    m_nCurrentArg = 0;
    m_strExpectedArgs = expectedArgs;
    if ((args != null) && (args.length != 0))
    {
      m_vectStrArgs = new String[args.length];
      System.arraycopy(args, 0, m_vectStrArgs, 0, args.length);
    }
    else
    {
      m_vectStrArgs = new String[0];
    }
  }

  /**
   * '\0' marks both the end of the arguments and the first argument that is not an expected
   * switch; the index is not advanced past that argument.
   */
  public char nextArg()
  {
    boolean bExpectedArg = isNextArgExpected();
    return bExpectedArg ? m_cArg : '\0';
  }

  public String optArg()
  {
    return m_strOptionalArg;
  }

  public int getCurrentArgIndex()
  {
    return m_nCurrentArg;
  }

  public String[] getRemainingArgs()
  {
    int nNew = m_vectStrArgs.length - m_nCurrentArg;
    String[] sortedArgs = new String[nNew];
    System.arraycopy(m_vectStrArgs, m_nCurrentArg, sortedArgs, 0, nNew);
    return sortedArgs;
  }

  public boolean getInvalidArgFound()
  {
    return this.m_bInvalidArgFound;
  }

  public String getInvalidArg()
  {
    return this.m_strInvalidArg;
  }

  /**
   * With expected args "u:p:v" and arguments -u admin -v file, the calls yield 'u' with value
   * admin and index 2, then 'v' with no value and index 3, then '\0', because file lacks a '-' or
   * '/' prefix and is recorded as invalid.
   */
  private boolean isNextArgExpected()
  {
    if ((m_vectStrArgs == null) || (m_nCurrentArg >= m_vectStrArgs.length)) {
      return false;
    }
    String strArg = m_vectStrArgs[m_nCurrentArg];
    if ((strArg == null) || (strArg.length() < 2)) {
      return false;
    }
    if ((strArg.charAt(0) == '-') || (strArg.charAt(0) == '/'))
    {
      boolean bExpected = false;
      char cSwitch = strArg.charAt(1);
      if ((m_strExpectedArgs == null) || (m_strExpectedArgs.length() == 0))
      {
        this.m_bInvalidArgFound = true;
        this.m_strInvalidArg += strArg;
        return false;
      }
      int ix = 0;
     
      // On a match ix stays at the letter, so ix + 1 is where its ':' marker would be.
      for (; ix < this.m_strExpectedArgs.length(); ix++)
      {
        if (cSwitch == this.m_strExpectedArgs.charAt(ix))
        {
          bExpected = true;
          break;
        }
      }
      if (!bExpected)
      {
        this.m_bInvalidArgFound = true;
        this.m_strInvalidArg += strArg;
        return false;
      }
      this.m_cArg = cSwitch;
      if (this.m_strExpectedArgs.length() <= ix + 1)
      {
        this.m_strOptionalArg = null;
        this.m_nCurrentArg += 1;
        return true;
      }
      if (this.m_strExpectedArgs.charAt(ix + 1) == ':')
      {
        if (this.m_nCurrentArg == this.m_vectStrArgs.length) {
          return false;
        }
        // A value-taking -u or -p given as the last argument stops parsing without advancing or
        // recording an error.
        if ((this.m_nCurrentArg + 1 == this.m_vectStrArgs.length) && (
          (this.m_vectStrArgs[this.m_nCurrentArg].equals("-u")) || 
          (this.m_vectStrArgs[this.m_nCurrentArg].equals("-p")))) {
          return false;
        }
        this.m_strOptionalArg = this.m_vectStrArgs[(this.m_nCurrentArg + 1)];
        this.m_nCurrentArg += 2;
      }
      else
      {
        this.m_strOptionalArg = null;
        this.m_nCurrentArg += 1;
      }
      return true;
    }
    this.m_bInvalidArgFound = true;
    this.m_strInvalidArg += strArg;
    return false;
  }

  public static boolean isDebugEnabled(String[] args)
  {
    return Arrays.asList(args).contains("-debug");
  }

  public static boolean isUsingSSL(String[] args)
  {
    return Arrays.asList(args).contains("-usessl");
  }

  public static String[] excludeDebugArgs(String[] args)
  {
    return excludeArg(args, "-debug");
  }

  public static String[] excludeUseSSLArgs(String[] args)
  {
    return excludeArg(args, "-usessl");
  }

  /**
   * Matching ignores case, so -DEBUG is removed here although isDebugEnabled, which matches
   * exactly, would not report it. The ArrayList copy is needed because a list from Arrays.asList
   * cannot shrink.
   */
  public static String[] excludeArg(String[] args, String arg)
  {
    List<String> argsList = new ArrayList<>(Arrays.asList(args));
    Iterator<String> it = argsList.iterator();
    while (it.hasNext())
    {
      String tmp = it.next();
      if (arg.equalsIgnoreCase(tmp)) {
        it.remove();
      }
    }
    return argsList.toArray(new String[0]);
  }

  /**
   * Call after nextArg. Exits with status 1, printing errorMsg if given, when the last switch's
   * value is itself an expected switch. For example, spec "u:p" with arguments -u -p gives the
   * value -p and exits.
   */
  public void validateArgsForNotSwitch(String errorMsg)
  {
    String argVal = optArg();
    String trimmedExpArgs = m_strExpectedArgs.replaceAll(":", "");
    if (argVal == null || !argVal.startsWith("-")) {
      return;
    }
    String[] strArr = trimmedExpArgs.split("");
    for (String str : strArr) {
      if (argVal.equals("-" + str))
      {
        if (errorMsg != null) {
          System.err.println(errorMsg);
        }
        System.exit(1);
      }
    }
  }
}
