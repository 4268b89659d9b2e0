/*
 * Declares a serializable contract that turns a link string into another string for a given
 * RequestContext, reporting validation, authorization or application failures as checked
 * exceptions.
 */
package com.garderen.ext.link.delivery;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.ext.templating.util.RequestContext;

import java.io.Serializable;

public interface IDeliveryTranslator extends Serializable {
    public abstract String translate(String link, RequestContext context) throws ValidationException, AuthorizationException, ApplicationException;
}
