package com.garderen.as.server.pluggable.service.contentserver;

import com.garderen.as.server.pluggable.service.contentserver.model.bean.ResponseErrorBean;

/**
 * Exception class used in the Pluggable Content Service
 * <p/>
 * This class does not involve WEM logging.
 *         <P/>
 */
public class CSServiceException extends RuntimeException {

    /**
     * Error bean on which this exception is built.
     */
    private ResponseErrorBean errorBean;

    /**
     * Message
     */
    private String message;

    public CSServiceException(ResponseErrorBean errorBean) {
        this.errorBean = errorBean;
    }

    public CSServiceException(String message) {
        this.message = message;
    }

    /**
     * A bean, when present, supplies the message; otherwise the plain message is returned, which
     * may be null.
     */
    @Override
    public String getMessage() {
        if (errorBean != null) {
            return errorBean.toString();
        } else {
            return message;
        }
    }

    /**
     * Overrides default toString()
     *
     */
    public String toString() {
        // With a bean, its detail message is preferred, and its debug string is used only when the
        // detail message is null.
        if (errorBean == null) {
            return super.toString();
        }
        return (errorBean.getDetailMessage()!=null)? errorBean.getDetailMessage(): errorBean.getDebugString();
    }
}
