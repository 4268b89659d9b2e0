/*
 * Translates link markup in a piece of text for delivery through ETLDeliveryTranslator, which also
 * receives the request context. Failures are logged with their own message and rethrown.
 */
package com.garderen.ext.templating.commonlib;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.ext.link.delivery.ETLDeliveryTranslator;
import com.garderen.ext.templating.util.RequestContext;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

public class LinkTranslatorTagSupport {
     private static final ContextLogger logger =
             LoggingManager.getContextLogger(LinkTranslatorTagSupport.class);

	// expects the link text -- we can get the site, etc from RequestContext
	public static String getLinkTranslator( RequestContext requestContext, String inputText
		 				 ) throws ApplicationException, 
		 				 AuthorizationException, 
		 				 ValidationException  {

		try {

			// A fresh translator is created for each call.
			ETLDeliveryTranslator translator = new ETLDeliveryTranslator(); 
			
			String translatedText = null;
			
			translatedText = translator.translate(inputText, requestContext);
			
			return translatedText;
		} catch (ValidationException ve) {
            // ValidationException, AuthorizationException and ApplicationException are rethrown
            // unchanged, so callers can tell them apart.
            if (logger.isErrorEnabled()) {
               logger.error(ve.getMessage(), ve);
            }
            throw ve;
         } catch (AuthorizationException ae) {
            if (logger.isErrorEnabled()) {
               logger.error(ae.getMessage(), ae);
            }
            throw ae;
         } catch (ApplicationException ae) {
            if (logger.isErrorEnabled()) {
               logger.error(ae.getMessage(), ae);
            }
            throw ae;
         } catch (Throwable e) {
            // Only failures outside the three declared exception types are wrapped, and the new
            // ApplicationException reuses their message.
            if (logger.isErrorEnabled()) {
               logger.error(e.getMessage(), e);
            }
            throw ApplicationException.getOne(e.getMessage(), e);
         }

		}
}
