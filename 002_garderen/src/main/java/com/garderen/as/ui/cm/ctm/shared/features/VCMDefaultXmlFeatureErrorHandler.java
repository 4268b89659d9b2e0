package com.garderen.as.ui.cm.ctm.shared.features;

import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;

/**
 * Default feature error handler.
 * Throws the VCMFeatureExceptions that are passed as argument.
 *
 */
public class VCMDefaultXmlFeatureErrorHandler implements IVCMXmlFeatureErrorHandler {

    /**
     * Every callback throws, so warnings, errors and fatal errors all stop processing in the same
     * way.
     */
    static ContextLogger log = LoggingManager.getContextLogger(VCMDefaultXmlFeatureErrorHandler.class.getName());

    /**
     * warning callback for warning
     *
     * @param ex_ exception
     */
    public void warning( VCMFeatureException ex_) throws VCMFeatureException {
        // The given exception is rethrown as the same instance, not wrapped.
        throw ex_;
    }

    /**
     * warning callback for warning
     *
     * @param msg_ MsgObject
     */
    public void warning( MsgObject msg_ )throws VCMFeatureException {
        // The message is wrapped with this handler as the exception's source.
        throw new VCMFeatureException( this, msg_  );
    }


    /**
     * error callback
     *
     * @param ex_ exception
     */
    public void error(VCMFeatureException ex_) throws VCMFeatureException {
        throw ex_;
     }


    /**
     * error callback
     *
     * @param msg_ MsgObject
     */
    public void error( MsgObject msg_ ) throws VCMFeatureException {
        throw new VCMFeatureException( this, msg_  );
    }


    /**
     * callback for fatal error
     *
     * @param ex_ exception
     */
    public void fatalError(VCMFeatureException ex_) throws VCMFeatureException {
        throw ex_;
    }


    /**
     * fatal error callback
     *
     * @param msg_ MsgObject
     */
    public void fatalError( MsgObject msg_ ) throws VCMFeatureException {
        throw new VCMFeatureException( this, msg_  );
    }
}
