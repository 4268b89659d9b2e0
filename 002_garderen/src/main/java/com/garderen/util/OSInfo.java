package com.garderen.util;

import java.io.File;
import java.io.Serializable;
import java.net.InetAddress;

/**
 * Describes the host operating system, JVM vendor, host name and separators. All values are
 * computed once, when the single instance is built.
 */
public class OSInfo implements Serializable
{
    private static OSInfo mOSInfo;
    

    /**
     * The instance is created on the first call, and every later call returns that same instance.
     */
    public static OSInfo getOSInfo() {
        if (mOSInfo == null) {
            mOSInfo = new OSInfo();
        }
        return mOSInfo;
    }

    
    private boolean mIsNT4;
    
    private boolean mIsW2K;
    
    private boolean mIsWin;
    
    private boolean mIsSolaris;
    
    private boolean mIsAIX;
    
    private boolean mIsHPUX;
    
    private boolean mIsMacintosh;
    
    private boolean mIsLinux;

    private boolean mIsSunJVM;

    private boolean mIsJRockitJVM;

    private boolean mIsIBMJVM;

    private boolean mIsHPJVM;

    private String mHostName;
    
    private String mLineSeparator;

    private String mPathSeparator;        

    private String mFileSeparator;
    
    private String mLibPathEnvVar;

    
    private OSInfo() {
        // Lower-cased so the checks below ignore case. Because they are exact matches, a Windows
        // release other than 2000 or NT sets only mIsWin.
        String osType = System.getProperty("os.name").toLowerCase();
        mIsWin = -1 != osType.indexOf("windows");
        mIsW2K = osType.equals("windows 2000");
        mIsNT4 = osType.equals("windows nt");
        mIsSolaris = osType.equals("solaris") || osType.equals("sunos");
        mIsAIX = osType.equals("aix");
        mIsLinux = osType.equals("linux");
        // This is a prefix match, unlike the exact matches around it.
        mIsMacintosh = osType.startsWith("mac");
        mIsHPUX = osType.equals("hp-ux");
        mLineSeparator = System.getProperty("line.separator");
        mPathSeparator = File.pathSeparator;
        mFileSeparator = File.separator;
        // On Macintosh and on any unrecognised system none of these branches runs, so
        // getLibraryPathEnvVar returns null.
        if (mIsWin) {
            mLibPathEnvVar = "PATH";
        }
        else if (mIsAIX) {
            mLibPathEnvVar = "LIBPATH";
        }
        else if (mIsSolaris || mIsLinux) {
            mLibPathEnvVar = "LD_LIBRARY_PATH";
        }
        else if (mIsHPUX) {
            mLibPathEnvVar = "SHLIB_PATH";
        }

        // Identify the JVM by its vendor, or by its VM name for JRockit
        String jvmVendor = System.getProperty("java.vm.vendor");
        
        if (jvmVendor != null)
        {
            jvmVendor = jvmVendor.toUpperCase();
            // The checks stop at the first match, so at most one JVM flag is set. The trailing
            // spaces require the vendor name to be followed by a space.
            if (jvmVendor.indexOf("IBM ") != -1) {
                mIsIBMJVM = true;
            }
            else if (jvmVendor.indexOf("SUN ") != -1) {
                mIsSunJVM = true;
            }
            else if (System.getProperty("java.vm.name").indexOf("JRockit") != -1) {
                mIsJRockitJVM = true;
            }
            else if (jvmVendor.indexOf("HEWLETT-PACKARD ") != -1) {
                mIsHPJVM = true;
            }            
        }
        
        try {
            // Resolves the local address back to a name. If this fails, the trace is printed and
            // getHostName returns null.
            InetAddress myaddr = InetAddress.getByName(InetAddress.getLocalHost().getHostAddress());
            mHostName = myaddr.getHostName();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    
    /**
     * Returns true if the operating system is Windows 2000.
     */
    public boolean isW2K() {
        return mIsW2K;
    }

    /**
     * Returns true if the operating system is Windows NT.
     */
    public boolean isNT4() {
        return mIsNT4;
    }
    
    /**
     * Returns true if the operating system is Solaris.
     */
    public boolean isSolaris() {
        return mIsSolaris;
    }
    
    public boolean isAIX() {
        return mIsAIX;
    }

    
    public boolean isMacintosh() {
        return mIsMacintosh;
    }

    public boolean isWin() {
        return mIsWin;
    }

    public boolean isLinux() {
        return mIsLinux;
    }
    
    
    public boolean isHPUX() {
        return mIsHPUX;
    }
    

    public String getHostName() {
        return mHostName;
    }


    public String getNonQualifiedHostName(String hostName)
    {
        // Cuts at the first dot, so "host1.dom.local" gives "host1". A name with no dot, or with a
        // dot at index 0, is returned unchanged.
        int idx = hostName.indexOf(".");
        
        if (idx > 0)
        {
            hostName = hostName.substring(0, idx);        
        } 
        return hostName;        
    }

    
    public String getLineSeparator() {
        return mLineSeparator;
    }
    
    
    /**
     * Get the operating system's path separator String. For most
     * UNIX platforms, this will be ":", for Win32, it's ";".
     */
    public String getPathSeparator() {
        return mPathSeparator;
    }        

    
    /**
     * Get the operating system's path separator character. For most
     * UNIX platforms, this will be ':', for Win32, it's ';'.
     */
    public char getPathSeparatorChar() {
        return mPathSeparator.charAt(0);
    }

    
    /**
     * Get the operating system's file separator String. For most
     * UNIX platforms, this will be '/', for Win32, it's '\'.
     */        
    public String getFileSeparator() {
        return mFileSeparator;
    }
    
    
    /**
     * Get the operating system's file separator character. For most
     * UNIX platforms, this will be '/', for Win32, it's '\'.
     */        
    public char getFileSeparatorChar() {
        return mFileSeparator.charAt(0);
    }


    /**
     * Get the environment variable used on this platform to find 
     * library files when the VM is starting up. For example, on
     * Windows, this is "PATH", on Solaris, "LD_LIBRARY_PATH", and
     * on AIX, "LIBPATH".
     */
    public String getLibraryPathEnvVar() {
        return mLibPathEnvVar;
    }


    /**
     * Returns the path with all separators converted to this
     * platform's file separator: backslashes become slashes when
     * the separator is '/', otherwise slashes become backslashes.
     */
    public String getNormalizedPath(String path) {
        // Only the first separator character decides. For example, "a\b/c" becomes "a/b/c" where
        // the separator is '/', and "a\b\c" otherwise.
        if (getFileSeparator().charAt(0) == '/') {
            return path.replace('\\', '/');
        }

        return path.replace('/', '\\');
    }
        

    /**
     * Returns whether this is a Sun JVM
     */
    public boolean isSunJVM() {
    	return mIsSunJVM;
    }
 

    /**
     * Returns whether this is a JRockit JVM
     */
    public boolean isJRockitJVM() {
    	return mIsJRockitJVM;
    }    

    
    public boolean isIBMJVM() {
    	return mIsIBMJVM;
    }

    
    public boolean isHPJVM() {
        return mIsHPJVM;
    }
    

    /**
     * Returns the command-line argument that will allow an
     * application using this JVM to run in the background.
     *
     * For Sun and HP JVMs, this returns "-Xrs";
     * For JRockit, this returns "-Xnohup";
     * For other JVMs, it returns the empty string.
     */
    public String getNohupJVMArg() {
    	// Sun and HP both get "-Xrs". At most one JVM flag is set, so the order of these checks
    	// does not change the result.
    	if (mIsSunJVM) {
    		return "-Xrs";
    	}
        if (mIsHPJVM) {
            return "-Xrs";
        }
        else if (mIsJRockitJVM) {
    		return "-Xnohup";
    	}
    	else {
    		return "";
    	}
    }

    
}
