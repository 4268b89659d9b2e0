/*
 * Checked exception that wraps a DAResult so callers can read the failure's code, message and
 * details.
 */
package com.garderen.cms.deployment.epcommon.dacommon;

/**
 *  DA Exception class.
 */

public class DAException extends Exception {

    private DAResult result;

    /**
     * The inherited exception message stays null, so failure text comes only from getResult.
     */
    public DAException(DAResult result) {
        this.result = result;
    }

    public DAResult getResult() {
        return result;
    }
}
