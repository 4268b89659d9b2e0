package com.garderen.ext.templating.query;

/**
 * The NotEvaluableException is thrown when a
 * <code>Condition</code> cannot be evaluated.
 */
public class NotEvaluableException extends Exception {
}
