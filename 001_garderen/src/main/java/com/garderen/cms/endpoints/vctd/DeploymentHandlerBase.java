package com.garderen.cms.endpoints.vctd;

import com.garderen.cms.client.msg.deployment.DeploymentMsgBody;
import com.garderen.cms.deployment.epcommon.dacommon.DAUtil;
import com.garderen.cms.endpoints.IDeploymentItemContext;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;

/**
 * Base Deployment handler abstract class.
 */

public abstract class DeploymentHandlerBase
        implements IDeploymentHandler,
                   IUpdateMonitors
{
    //////////////////////////////////////////////////////////////
    // Protected members (available to derived classes)
    //////////////////////////////////////////////////////////////

    // Content Type associated with this handler chain - cache copy for handler
    protected String mContentType;

    // Deployment Type associated with this handler chain - cache copy for handler
    protected String mDeploymentType;

    // IUpdateMonitors implementation: may be overridden by derived classes
    protected IUpdateMonitors mMonitors = this;

    // Bases on which rates will be monitored; common base
    protected String          mMonitorBase = "";

    // Configuration Class for this handler: may be null if none specified in config
    protected IHandlerConfig  mConfigClass = null;

    // logging variables
    private static ContextLogger logger = LoggingManager.getContextLogger(DeploymentHandlerBase.class);

    //////////////////////////////////////////////////////////////
    // static methods: available to derived classes
    //////////////////////////////////////////////////////////////

    protected static boolean isSuccess(final int retCode) 
    {
        // Return code convention: 0 is success, negative values are warnings, and positive values
        // are errors.
        return(retCode == 0);
    }
    protected static boolean isWarning(final int retCode) 
    {
        return(retCode < 0);
    }
    protected static boolean isError(final int retCode) 
    {
        return(retCode > 0); 
    }


    //////////////////////////////////////////////////////////////
    // IDeploymentHandler implementation: may be overridden by derived classes
    //////////////////////////////////////////////////////////////

    /**
     * IMPORTANT: Override this method to return an appropriate notification object for your handler.
     *
     * If this method is not overriden, no notifications will be generated.
     *
     * @return IDeploymentNotification - notification interface for handler; returns null for the base class.
     *
     * @see IDeploymentHandler#getNotificationInterface
     */
    @Override
    public IDeploymentNotification getNotificationInterface() {
        return(null);
    }

    //////////////////////////////////////////////////////////////
    // IUpdateMonitors implementation: may be overridden by derived classes
    //////////////////////////////////////////////////////////////

    /**
     * Update a throughput monitor for a request action. Does nothing in the base class.
     *
     * @param monitorName for the rate
     */
    @Override
    public void updateRequestMonitor(final String monitorName) {
    }

    /**
     * Update a throughput monitor for a success action. Does nothing in the base class.
     *
     * @param monitorName for the rate
     */
    @Override
    public void updateSuccessMonitor(final String monitorName) {
    }

    /**
     * Return the base monitor name (without action) for observability monitoring.
     * @see IUpdateMonitors#getMonitorBase
     */
    @Override
    public String getMonitorBase() {
        return(mMonitorBase);
    }

    //////////////////////////////////////////////////////////////
    // Protected methods for Deployment Handler derivations
    //////////////////////////////////////////////////////////////

    /**
     * Get the contentItems from the IDeploymentItemContext object.
     *
     * @param itemContext the IDeploymentItemContext object containing the message body being processed
     */
    protected DeploymentMsgBody getMessageContent(final IDeploymentItemContext itemContext) {
        DeploymentMsgBody msgContent = null;

        try {

            Object o = itemContext.getMessageBody();

            // The result is null when the body is missing, is not a DeploymentMsgBody, or reading
            // it throws. Callers must handle null.
            if (o != null && o instanceof DeploymentMsgBody) {
                msgContent = (DeploymentMsgBody) o;
            } else {
                logger.debug("DeploymentHandlerBase.getMessageContent() found null DeploymentMsgBody");
            }
        }
        catch (Exception t) {
            logger.debug("DeploymentHandlerBase.getMessageContent() experienced unexpected exception: " + t);
        }

        return(msgContent);
    }

    //////////////////////////////////////////////////////////////
    // Initialization
    //////////////////////////////////////////////////////////////
    /**
     * Initialize base handler, instantiating configuration class for handler, if necessary.
     */
    @Override
    public boolean initialize(final IDeployerConfig config,
                              final IHandlerComponent handler,
                              final IUpdateMonitors monitors)
    {
        // retrieve base monitor name for throughput event generation
        if (monitors != null) {
            // With no monitors passed in, the base name stays the empty string.
            mMonitorBase = monitors.getMonitorBase();
        }

        // cache CT/DT for use by handler
        mContentType   = config.getContentType();
        mDeploymentType  = config.getDeploymentType();

        // get configuration class for handler, if desired
        String configClassName  = handler.getConfigClass();

        // The config class is optional. If it cannot be loaded or instantiated,
        // getConfigClassInstance returns null, mConfigClass stays null, and initialize still
        // returns true. Only a config instance whose own initialize fails makes this method return
        // false.
        if ( (configClassName != null) && (configClassName.length() > 0) ) {

            mConfigClass = getConfigClassInstance(configClassName);

            if ((mConfigClass != null) ) {

                 if (!mConfigClass.initialize(config, handler)) {
                     if (logger.isErrorEnabled()) {
                       MsgObject mo = VctdMsg.getMsgObject("75", configClassName);
                       logger.error(mo);
                     }

                     return(false);
                 }
            }
        }

        return(true);
    }

    //////////////////////////////////////////////////////////////
    // Private methods
    //////////////////////////////////////////////////////////////

    /**
     * Return an instantiated IHandlerConfig instance, if specified in handler configuration.
     *
     * @param configClassName the name of the configuration class to load and instantiate
     */
    private static IHandlerConfig getConfigClassInstance(final String configClassName) {
        IHandlerConfig handlerConfigInstance = null;

        Class handlerConfigClass = null;

        try {
            // A null name makes forName throw NullPointerException, and that is handled by the
            // Exception branch. This is why the messages substitute "(null)".
            handlerConfigClass = Class.forName(configClassName);
        }
        catch (Exception t) {
            DAUtil.unexpectedException(logger, t);

            if (logger.isErrorEnabled()) {
                 MsgObject mo = VctdMsg.getMsgObject("76", (configClassName == null ? "(null)" : configClassName));
                 logger.error(mo);
            }

            return(null);
        }
        catch (NoClassDefFoundError t) {
            DAUtil.unexpectedException(logger, t);

            if (logger.isErrorEnabled()) {
                MsgObject mo = VctdMsg.getMsgObject("76", (configClassName == null ? "(null)" : configClassName));
                logger.error(mo);
            }

            return(null);
        }

        // Create an instance of the specified class
        try {
            // The class needs an accessible no-argument constructor and must implement
            // IHandlerConfig. Failing either throws, which is logged as message 79, and the method
            // returns null.
            handlerConfigInstance = (IHandlerConfig) handlerConfigClass.newInstance();

            if (handlerConfigInstance != null) {
                if (logger.isInfoEnabled()) {
                    MsgObject mo = VctdMsg.getMsgObject("77", (configClassName == null ? "(null)" : configClassName));
                    logger.debug(mo);
                }
            } else {
                if (logger.isInfoEnabled()) {
                    MsgObject mo = VctdMsg.getMsgObject("78", (configClassName == null ? "(null)" : configClassName));
                    logger.debug(mo);
                }
            }

            return(handlerConfigInstance);
        }
        catch (Exception t) {
            DAUtil.unexpectedException(logger, t);

            if (logger.isErrorEnabled()) {
                MsgObject mo = VctdMsg.getMsgObject("79", (configClassName == null ? "(null)" : configClassName));
                logger.error(mo);
            }

            return(null);
        }
    }

}
