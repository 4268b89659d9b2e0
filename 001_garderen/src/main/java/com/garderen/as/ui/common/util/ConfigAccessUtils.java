package com.garderen.as.ui.common.util;

import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.config.ConfigMsg;
import com.garderen.as.config.ConfigUtil;
import com.garderen.authz.client.AuthzException;
import com.garderen.authz.client.Capability;
import com.garderen.authz.client.IAuthzOps;
import com.garderen.config.client.common.ConfigException;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;

public class ConfigAccessUtils
{

    private static final ContextLogger LOGGER =
            LoggingManager.getContextLogger(ConfigAccessUtils.class.getName());


    /**
     * Returns the configured advanced search path.
     *
     * @return the advanced search path, or null if none is configured
     */
    public static String getAdvancedSearch()
    {
        String advancedSearch = null;

        // Any failure reading the configuration is logged and treated as no configured value, so
        // callers never see the exception.
        try
        {
            advancedSearch = ConfigUtil.getVMCComponent().getAdvancedSearch();
        }
        catch (Exception ce)
        {
            if (LOGGER.isWarnEnabled())
            {
                MsgObject mo = ConfigMsg.getMsgObject("20");
                LOGGER.warn(mo, ce);
            }
        }

        // A blank value such as "   " also counts as unconfigured and becomes null; a non-blank
        // value is returned untrimmed.
        if (advancedSearch != null && advancedSearch.trim().length() == 0)
        {
            if (LOGGER.isWarnEnabled())
            {
                MsgObject mo = ConfigMsg.getMsgObject("21");
                LOGGER.warn(mo);
            }
            advancedSearch = null;
        }
        return advancedSearch;
    }

    /**
     * Will return <code>true</code> if <code>getAdvancedSearch</code> returns
     * a non-null value, <code>false<code> otherwise.
     *
     * @return <code>true</code> if <code>getAdvancedSearch</code> returns
     *    a non-null value, <code>false<code> otherwise.
     */
    public static boolean hasAdvancedSearch()
    {
        // Reads the configuration on every call, so any warning from getAdvancedSearch is logged
        // again each time.
        return getAdvancedSearch() != null;
    }

    /**
     * Retrieve the path of the systems console css file from the configuration.
     *
     * @return The path of the css file
     */
    public static String getConsoleCSS()
    {
        String css = null;

        try
        {
            css = ConfigUtil.getVMCComponent().getConsoleCSS();
        }
        catch (Exception ce)
        {
            if (LOGGER.isWarnEnabled())
            {
                MsgObject mo = ConfigMsg.getMsgObject("22");
                LOGGER.warn(mo, ce);
            }
        }

        // Only null or empty falls back to the default; a whitespace-only value is returned as is.
        // The getters below follow the same rule.
        if (css == null || css.length() == 0)
        {
            css = "/AppConsole/common/styles/vmc.css";
            if (LOGGER.isWarnEnabled())
            {
                MsgObject mo = ConfigMsg.getMsgObject("23", css);
                LOGGER.warn(mo);
            }
        }

        return css;
    }


    /**
     * Retrieve the help properties key of the systems console help properties.
     *
     * @return The help properties key name
     */
    public static String getConsoleHelp()
    {
        String helpUrl = null;

        try
        {
            helpUrl = ConfigUtil.getVMCComponent().getConsoleHelp();
        }
        catch (Exception ce)
        {
            if (LOGGER.isWarnEnabled())
            {
                MsgObject mo = ConfigMsg.getMsgObject("238");
                LOGGER.warn(mo, ce);
            }
        }

        // Falls back to the built-in key, and logs it, whenever nothing usable comes back,
        // including after a failed read.
        if (helpUrl == null || helpUrl.length() == 0)
        {
            helpUrl = "mgmtconsolehelp";
            if (LOGGER.isWarnEnabled())
            {
                MsgObject mo = ConfigMsg.getMsgObject("240",
                        helpUrl);
                LOGGER.warn(mo);
            }
        }
        return helpUrl;
    }

    /**
     * Returns the context of the role based home page.  The path
     * corresponds to the context of the application as it appears in the container (i.e., 'AppConsole').
     *
     * @return The context of the role based home page
     */
    public static String getRoleBasedHomePageContext()
    {
        String context = null;

        try
        {
            context = ConfigUtil.getVMCComponent().getRoleBasedHomePageContext();
        }
        catch (Exception ce)
        {
            if (LOGGER.isWarnEnabled())
            {
                MsgObject mo = ConfigMsg.getMsgObject("16");
                LOGGER.warn(mo, ce);
            }
        }

        if (context == null || context.length() == 0)
        {
            // The default starts with "/", the same form a context path takes when the container
            // reports it.
            context = "/AppConsole";
            if (LOGGER.isWarnEnabled())
            {
                MsgObject mo = ConfigMsg.getMsgObject("17",
                        context);
                LOGGER.warn(mo);
            }
        }
        return context;
    }

    /**
     * Returns the path of the role based home page as it appears in the
     * container (e.g., 'secure/defaultHomePage.jsp')
     *
     * @return The path of the role based home page
     */
    public static String getRoleBasedHomePagePath()
    {
        String path = null;

        try
        {
            path = ConfigUtil.getVMCComponent().getRoleBasedHomePagePath();
        }
        catch (Exception ce)
        {
            if (LOGGER.isWarnEnabled())
            {
                MsgObject mo = ConfigMsg.getMsgObject("18");
                LOGGER.warn(mo, ce);
            }
        }

        if (path == null || path.length() == 0)
        {
            path = "/secure/defaultHomePage.jsp";
            if (LOGGER.isWarnEnabled())
            {
                MsgObject mo = ConfigMsg.getMsgObject("19",
                        path);
                LOGGER.warn(mo);
            }
        }
        return path;
    }

    /**
     * Get server URI prefix.
     * 
     * @return String
     */
    public static String getServerURIPrefix()
    {
        // Only ConfigException is caught here; any other exception from the lookup propagates to
        // the caller.
        try
        {
            return ConfigUtil.getVCMSvrJNDIComponent().getProviderHTTPURL();
        }
        catch (ConfigException ce)
        {
            if (LOGGER.isWarnEnabled())
            {
                LOGGER.warn(ce.getMsgObject());
            }
            // Returns an empty prefix, not null, so concatenation still works: "" + "/x" gives
            // "/x".
            return "";
        }
    }


    /**
     * Make sure the current user has at least one capability.
     *
     * @return true if the user has at least one capability
     * @throws ApplicationException An ApplicationException generated while querying auth svc
     */
    public static boolean userHasCapabilities() throws ApplicationException
    {
        Capability[] caps;

        // Each failure maps to its own code: the configuration lookup to CONFIG_ERROR, the
        // authorization query to AUTHORIZATION_ERROR.
        try
        {
            IAuthzOps aops = ConfigUtil.getAuthzOps();
            caps = aops.getCapabilitiesForCurrentUser();
            // An empty capability array means no access; any non-empty array returns true without
            // inspecting the entries.
            if (caps.length == 0)
            {
                return false;
            }

        }
        catch (ConfigException ce)
        {
            throw ApplicationException.getOne(ASErrorCode.CONFIG_ERROR, ce);
        }
        catch (AuthzException ae)
        {
            throw ApplicationException.getOne(ASErrorCode.AUTHORIZATION_ERROR, ae);
        }

        return true;
    }

}
