package com.garderen.as.client.struts.util;

import java.util.Locale;

/** Sets up the locale to be used
 * by the application and its framework.
 *
 */

public class vgnLocale {
    
    private boolean autoDetect = true;
    
    private Locale locale = null;
    
    
    public vgnLocale ()
    {
        // The JVM default locale is read once, here; a later Locale.setDefault call does not
        // change an instance that already exists.
        locale = Locale.getDefault ();
    }
    
    
    /** Returns the current country.
     */
    
    public String getCountry ()
    {
        return locale.getCountry ();
    }
    
    /** Returns the current language.
     */
    public String getLanguage () {
        return locale.getLanguage ();
    }
    
    /** Returns the current locale.
     */
    public Locale getLocale ()
    {
        return locale;
    }
    
    /** Boolean. the locale has been
     * autodetected by the framework.
     */
    public boolean isAutoDetect ()
    {
        return autoDetect;
    }
    
    public void setAutoDetect ()
    {
        autoDetect = true;
    }
    
    /** Sets the locale from a language
     * and a country code.
     */
    public void setLocale (String language, String country)
    {
        // java.util.Locale throws NullPointerException if language or country is null, so the
        // previous locale stays in place.
        locale = new Locale (language,country);
        autoDetect = false;
    }
    
    /** Returns the input string unchanged;
     * no transcoding is performed.
     */
    static String transcode (String inputString, String enc)
    {
        return inputString;
    }
    
}
