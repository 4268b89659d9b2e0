package com.garderen.util;

import java.io.File;
import java.io.Serializable;
import java.net.InetAddress;

/**
 * Responsible for returning operating system and platform specific information.
 * 
 */
public class OSInfo implements Serializable
{
  // Private data values...

  private static OSInfo mOSInfo;

  private boolean mIsNT4;
  private boolean mIsW2K;
  private boolean mIsWin;
  private boolean mIsSolaris;
  private boolean mIsAIX;
  private boolean mIsHPUX;
  private boolean mIsMacintosh;
  private boolean mIsLinux;
  private boolean mIsSunJVM;
  private boolean mIsOracleJVM;
  private boolean mIsJRockitJVM;
  private boolean mIsIBMJVM;
  private boolean mIsHPJVM;
  private String mHostName;
  private String mLineSeparator;
  private String mPathSeparator;
  private String mFileSeparator;
  private String mLibPathEnvVar;

  /**
   * Builds the shared instance on the first call; every later call returns that same instance, so
   * the values below are read once per class load.
   */
  public static OSInfo getOSInfo()
  {
    if (mOSInfo == null)
    {
      mOSInfo = new OSInfo();
    }

    return mOSInfo;
  }

  private OSInfo()
  {
    // Lowercased once so every test below compares against lowercase literals, e.g. "Windows 2000"
    // becomes "windows 2000" and sets both mIsWin and mIsW2K.
    String osType = System.getProperty("os.name").toLowerCase();
    // A substring test, so it is true alongside mIsW2K or mIsNT4, which need an exact match.
    mIsWin = (-1 != osType.indexOf("windows"));
    mIsW2K = osType.equals("windows 2000");
    mIsNT4 = osType.equals("windows nt");
    // Either name reported for that OS sets the same flag.
    mIsSolaris = (osType.equals("solaris") || osType.equals("sunos"));
    mIsAIX = osType.equals("aix");
    mIsLinux = osType.equals("linux");
    // A prefix test, so any os.name starting with "mac" counts.
    mIsMacintosh = osType.startsWith("mac");
    mIsHPUX = osType.equals("hp-ux");

    mLineSeparator = System.getProperty("line.separator");
    mPathSeparator = File.pathSeparator;
    mFileSeparator = File.separator;

    // currently windows, AIX, HP-UX
    // and Linux / Solaris operating systems
    // are supported
    if (mIsWin)
      mLibPathEnvVar = "PATH";
    else if (mIsAIX)
      mLibPathEnvVar = "LIBPATH";
    else if (mIsSolaris || mIsLinux)
      mLibPathEnvVar = "LD_LIBRARY_PATH";
    else if (mIsHPUX)
      mLibPathEnvVar = "SHLIB_PATH";

    // determine JVM vendor
    String jvmVendor = System.getProperty("java.vm.vendor");

    if (jvmVendor != null)
    {
      // Uppercased so the vendor tests ignore case. The trailing space in each token requires a
      // following word, e.g. "IBM CORPORATION" matches "IBM ". The first match wins, so at most
      // one JVM flag is set.
      jvmVendor = jvmVendor.toUpperCase();

      if (jvmVendor.indexOf("IBM ") != -1)
      {
        mIsIBMJVM = true;
      }
      else if (jvmVendor.indexOf("SUN ") != -1)
      {
        mIsSunJVM = true;
      }
      else if (jvmVendor.indexOf("ORACLE ") != -1)
      {
        mIsOracleJVM = true;
      }
      else if (System.getProperty("java.vm.name").indexOf("JRockit") != -1)
      {
        // Reached only when the vendor matched none of IBM, Sun or Oracle. This test reads
        // java.vm.name, case-sensitively, not the uppercased vendor.
        mIsJRockitJVM = true;
      }
      else if (jvmVendor.indexOf("HEWLETT-PACKARD ") != -1)
      {
        mIsHPJVM = true;
      }
    }

    try
    {
      // Resolves the local address back to a name. On any failure the trace is printed, mHostName
      // stays null and construction still completes.
      InetAddress myaddr = InetAddress.getByName(InetAddress.getLocalHost().getHostAddress());

      mHostName = myaddr.getHostName();
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }

  /**
   * Are we running on a Windows 2000 platform?
   * 
   * @return if Windows 2000 then true, else false.
   */
  public boolean isW2K()
  {
    return mIsW2K;
  }

  /**
   * Are we running on a Windows NT 4.0 platform?
   * 
   * @return if Windows NT 4.0 then true, else false.
   */
  public boolean isNT4()
  {
    return mIsNT4;
  }

  /**
   * Are we running on a Solaris/Sun Microsystems Solaris platform?
   * 
   * @return if Solaris/Sun Microsystems Solaris then true, else false.
   */
  public boolean isSolaris()
  {
    return mIsSolaris;
  }

  /**
   * Are we running on an IBM AIX platform?
   * 
   * @return if IBM AIX then true, else false.
   */
  public boolean isAIX()
  {
    return mIsAIX;
  }

  /**
   * Are we running on a Macintosh platform?
   * 
   * @return if Macintosh then true, else false.
   */
  public boolean isMacintosh()
  {
    return mIsMacintosh;
  }

  /**
   * Are we running on Windows platform?
   * 
   * @return if Windows then true, else false.
   */
  public boolean isWin()
  {
    return mIsWin;
  }

  public boolean isLinux()
  {
    return mIsLinux;
  }

  public boolean isHPUX()
  {
    return mIsHPUX;
  }

  public String getHostName()
  {
    // Null when the lookup in the constructor failed.
    return mHostName;
  }

  public String getNonQualifiedHostName(String hostName)
  {
    // Cuts at the first dot, e.g. "db1.corp.local" gives "db1". A name with no dot, or one whose
    // only cut point is a leading dot (idx 0), is returned unchanged.
    int idx = hostName.indexOf(".");

    if (idx > 0)
    {
      hostName = hostName.substring(0, idx);
    }

    return hostName;
  }

  /**
   * The "line.separator" system property
   */
  public String getLineSeparator()
  {
    return mLineSeparator;
  }

  /**
   * The "path.separator" system property. On UNIX systems, this property has the value ':'; on Microsoft
   * Windows systems it is ';'.
   */
  public String getPathSeparator()
  {
    return mPathSeparator;
  }

  /**
   * The first character of the "path.separator" system property.
   */
  public char getPathSeparatorChar()
  {
    return mPathSeparator.charAt(0);
  }

  /**
   * The "file.separator" system property. On UNIX systems, this property has the value '/'; on Microsoft
   * Windows systems it is '\'.
   */
  public String getFileSeparator()
  {
    return mFileSeparator;
  }

  /**
   * The first character of the "file.separator" system property.
   */
  public char getFileSeparatorChar()
  {
    return mFileSeparator.charAt(0);
  }

  /**
   * AIX - LIBPATH Solaris/Linux - LD_LIBRARY_PATH Windows - PATH HP/UX - SHLIB_PATH
   */
  public String getLibraryPathEnvVar()
  {
    // Null on Macintosh or any OS the constructor did not match, since no branch assigns it there.
    return mLibPathEnvVar;
  }

  public String getNormalizedPath(String path)
  {
    // Rewrites only the separator that does not belong to this platform, e.g. "a\b" becomes "a/b"
    // where the separator is '/'.
    if (getFileSeparator().charAt(0) == '/')
    {
      return (path.replace('\\', '/'));
    }
    else
    {
      return (path.replace('/', '\\'));
    }
  }

  /**
   * Is running on Sun JVM?
   */
  public boolean isSunJVM()
  {
    return mIsSunJVM;
  }

  /**
   * Is running on Oracle JVM?
   */
  public boolean isOracleJVM()
  {
    return mIsOracleJVM;
  }

  /**
   * Is running on JRockit JVM?
   */
  public boolean isJRockitJVM()
  {
    return mIsJRockitJVM;
  }

  /**
   * Is running on IBM JVM?
   */
  public boolean isIBMJVM()
  {
    return mIsIBMJVM;
  }

  /**
   * Is running on HP JVM?
   */
  public boolean isHPJVM()
  {
    return mIsHPJVM;
  }

  /**
   * Get the JVM argument that allows child processes to be spawned with 'nohup' equivalent (where continued
   * execution is allowed if parent process is terminated).
   */
  public String getNohupJVMArg()
  {
    // Sun and HP get "-Xrs" and JRockit gets "-Xnohup". IBM, Oracle and unrecognized JVMs get the
    // empty string, never null.
    if (mIsSunJVM)
    {
      return "-Xrs";
    }
    if (mIsHPJVM)
    {
      return "-Xrs";
    }
    else if (mIsJRockitJVM)
    {
      return "-Xnohup";
    }
    else
    {
      return "";
    }
  }

}
