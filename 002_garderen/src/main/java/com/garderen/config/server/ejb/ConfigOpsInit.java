/*
 * Performs one-time, process-wide setup: logging configuration, a system property for the web
 * services config directory, authorization globals, and HTTP protocol setup from the JSSE
 * component. Each of the three steps sits in its own try block that catches Throwable and prints
 * the error, so a failure in one step does not stop the others. The static flag is set after all
 * three steps, whether or not they succeeded, so a failed step is not retried later.
 */
package com.garderen.config.server.ejb;

import com.garderen.authz.client.AuthzGlobals;
import com.garderen.authz.config.component.AuthComponent;
import com.garderen.config.client.component.CSComponent;
import com.garderen.config.server.common.CSLocalData;
import com.garderen.http.config.component.JSSEComponent;
import com.garderen.http.server.action.builtin.axis.CommonsHTTPSender;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.config.LoggingConfigUtils;
import com.garderen.logging.config.component.LoggingComponent;
import com.garderen.logging.context.ContextLogger;

import java.io.PrintWriter;
import java.io.StringWriter;

public class ConfigOpsInit
{
  private static final ContextLogger log = LoggingManager.getContextLogger(ConfigOpsInit.class.getName());
  /**
   * Read and set only by initializeGlobals. A true value turns every later call into a no-op.
   */
  private static boolean initialized = false;

  /**
   * All members are static, so the private constructor blocks instantiation.
   */
  private ConfigOpsInit()
  {
  }

  public static void initializeGlobals() {
    if (!initialized) {
      try
      {
        CSComponent csComp = CSLocalData.getCSComp();
        LoggingComponent loggingComp = csComp.getLoggingComponent();
        LoggingConfigUtils.init(loggingComp);
        // If com.garderen.installDir is unset, the concatenation produces the text null followed
        // by the suffix rather than throwing.
        System.setProperty("com.garderen.webservices.configdir", System.getProperty("com.garderen.installDir") + CSComponent.WEBSERVICES_DIR_SUFFIX);
      }
      catch (Throwable ex) {
        ex.printStackTrace();

        System.err.println("Could not initialize logging. Error Message:" + ex.getMessage());
        System.out.println("Could not initialize logging. Error Message:" + ex.getMessage());
      }
      try
      {
        // Each block fetches the CS component again, so a failure in an earlier block does not
        // leave this one without it.
        CSComponent csComp = CSLocalData.getCSComp();
        AuthComponent authComp = csComp.getAuthComponent();

        AuthzGlobals.setCurComponent(authComp);
        AuthzGlobals.setProductName("VCM");
      } catch (Throwable ex) {
        // The full stack trace goes to the debug log only when debug is enabled. It is always
        // printed to standard error.
        if (log.isDebugEnabled()) {
          StringWriter writer = new StringWriter();
          ex.printStackTrace(new PrintWriter(writer));

          log.debug(writer.toString());
        }
        ex.printStackTrace();

        System.err.println("Could not initialize auth component. Error Message:" + ex.getMessage());

        System.out.println("Could not initialize auth component. Error Message:" + ex.getMessage());
      }

      try
      {
        CSComponent csComp = CSLocalData.getCSComp();
        JSSEComponent jsseComp = csComp.getJSSEComponent();

        CommonsHTTPSender.initProtocols(jsseComp);
      } catch (Throwable ex) {
        if (log.isDebugEnabled()) {
          StringWriter writer = new StringWriter();
          ex.printStackTrace(new PrintWriter(writer));

          log.debug(writer.toString());
        }

        ex.printStackTrace();

        System.err.println("Could not initialize JSSE component. Error Message:" + ex.getMessage());

        System.out.println("Could not initialize JSSE component. Error Message:" + ex.getMessage());
      }

      // Set even if every step above failed.
      initialized = true;

      // Prints the final property value, whatever it is, including when the logging step failed.
      System.out.println("com.garderen.webservices.configdir=" + System.getProperty("com.garderen.webservices.configdir"));
    }
  }
}
