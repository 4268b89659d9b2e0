package com.garderen.util;

import java.util.Locale;

import javax.servlet.ServletRequest;

/**
 * VgnLocale - Used for Vgn helper class to handle platform utilities
 * concerning locale
 *
 */
public class VgnLocale {

    /**
     * 
     * @return Locale
     */
    public static Locale getLocale() {
        return Locale.getDefault();
    }

    /**
     * 
     * @param request Servlet request
     * @return Locale from servlet request object
     */
    public static Locale getLocale(ServletRequest request) {
        // The JVM default is used only when there is no request; otherwise the request's locale is
        // returned.
        Locale loc = Locale.getDefault();
        if (request != null) {
            loc = request.getLocale();
        }
        return loc;
    }
}
