package com.garderen.authn;

import java.io.File;
import java.io.IOException;

import javax.servlet.ServletContext;
import javax.servlet.ServletException;

import org.apache.catalina.connector.Request;
import org.apache.catalina.connector.Response;
import org.apache.catalina.valves.ValveBase;

/**
 * Catalina Valve that blocks requests to specific webapps while the system is being patched.
 * It checks for the existence of a patch-in-progress marker file under the working directory
 * and, if present, forwards the request to the system-in-patch-mode page.
 */
public class SystemAvailabilityValve extends ValveBase 
{
  /**
   * Both values are cached on first successful read and stay null while the working directory
   * property is unset.
   */
  private static String workingDir = null;
  private static String patchInProgressMarkerPath = null;

  public void invoke(Request request, Response response) throws IOException, ServletException 
  {
    if (isPatchInProgressCheckNeeded(request)) 
	{
      if (containerLog.isDebugEnabled()) containerLog.debug("Patch_In_Progress check issued for: context="+request.getContextPath()+" servlet="+request.getServletPath());

      // Needs com.garderen.workingDir; without it the path is null and the File constructor throws
      // NullPointerException.
      File patchInProgressMarker = new File(getPatchInProgressMarkerPath());

      if (patchInProgressMarker.exists()) 
	  {
        // do not allow request to proceed; dispatch forward to system in patch mode page
        if (containerLog.isInfoEnabled()) containerLog.info("Patch_In_Progress blocked request: context="+request.getContextPath()+" servlet="+request.getServletPath());

        final ServletContext sysUnavailablePageContext = request.getServletContext().getContext("/AppConsole") ;
        request.getContext().setCrossContext(true);

        sysUnavailablePageContext.getRequestDispatcher("/common/system_in_patch_mode.jsp").forward(request, response);
        // Returning without invoking the next valve ends the pipeline for a blocked request.
        return;
      }

    } 
	else 
	{ 
	  if (containerLog.isTraceEnabled()) containerLog.trace("Patch_In_Progress check NOT issued for: context="+request.getContextPath()+" servlet="+request.getServletPath());	
	}

    // Unchecked requests and checked ones without the marker continue down the pipeline.
    getNext().invoke(request, response);
  }
  /**
   * Determines whether to check for a Patch_In_Progress based on the request.
   */
  private static boolean isPatchInProgressCheckNeeded(Request request) 
  {
    final String contextPath = request.getContextPath();

    // For example, /contentapi with servlet path /auth/login is checked, while /contentapi with
    // /content/x is not.
    if ("/wfConsole".equals(contextPath)) 
	{
      // do patch mode check if a jsp is being accessed
      return request.getServletPath().contains(".jsp");
    }
    else if ("/contentapi".equals(contextPath)) 
	{ 
	  // check system patch mode for REST auth calls
      return request.getServletPath().startsWith("/auth/"); 
	}

    // by default, check only login form submissions
    return request.getServletPath().contains("/j_security_check");
  }

   private static String getWorkingDir () 
   {
        if (workingDir == null) 
		{
            workingDir = System.getProperty ("com.garderen.workingDir");
        }
        return workingDir;
   }

   private static String getPatchInProgressMarkerPath() 
   {
      if (patchInProgressMarkerPath == null && getWorkingDir() != null) 
	  {
         // For example, working directory /opt/vgn on Unix gives
         // /opt/vgn/patches/.patch_in_progress.
         patchInProgressMarkerPath = getWorkingDir() + File.separatorChar + "patches" + File.separatorChar + ".patch_in_progress";
      }
      return patchInProgressMarkerPath;
   }

}
