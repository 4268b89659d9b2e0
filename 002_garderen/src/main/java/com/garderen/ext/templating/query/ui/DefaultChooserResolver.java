/*
 * Maps a content type and attribute definition name to a display string and to a chooser page URI,
 * each read from configuration keys under a querybuilder prefix. Both methods first try a key that
 * names the content type, then the same key with "*" in its place, so a wildcard entry covers
 * every content type that has no entry of its own. getDisplayValue passes the value through a
 * configured translator class, while getChooserUri returns the configured string itself.
 */
package com.garderen.ext.templating.query.ui;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.ext.templating.util.SysUtil;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import javax.servlet.http.HttpServletRequest;

public class DefaultChooserResolver implements IChooserResolver
{
    private static final ContextLogger logger = LoggingManager.getContextLogger(  
        DefaultChooserResolver.class);

    public DefaultChooserResolver()
    {
    }

    public String getDisplayValue( HttpServletRequest request, String contentType, 
        String attrDefName, String value) throws ApplicationException
    {
        String translatorClassName = null;
        // Key for a type-specific translator: contentType "article" and attrDefName "title" give
        // querybuilder.translator.article.title, and the wildcard key tried next is
        // querybuilder.translator.*.title; a null config result counts as not set.
        String property = "querybuilder.translator." + contentType + '.' + attrDefName;
        if (logger.isDebugEnabled())
        {   logger.debug( "DefaultChooserResolver.getDisplayValue: property=" + property);
        }
        translatorClassName = SysUtil.getConfigVal(property, null);
        if (translatorClassName == null)
        {   property = "querybuilder.translator.*." + attrDefName;
            if (logger.isDebugEnabled())
            {   logger.debug( "DefaultChooserResolver.getDisplayValue: property=" + property);
            }
            translatorClassName = SysUtil.getConfigVal(property, null);
        }
        
        if (translatorClassName != null)
        {   try {
            // The translator class is loaded and instantiated on every call through its no-arg
            // constructor. Any exception caught here is logged, and the raw value is returned in
            // place of a display string. That covers a missing class, a class that is not an
            // IValueTranslator, and an exception thrown by the translator itself.
            Class cls = Class.forName(translatorClassName);
            IValueTranslator translator = (IValueTranslator) cls.newInstance();
            return translator.getDisplayString( contentType, attrDefName, value);
            } 
            catch (Exception cfne)
            {   logger.error( "DefaultChooserResolver.getDisplayValue: error getting translator class");
                logger.error( SysUtil.convertExceptionToString( cfne));
                return value;
            }
        }
        else
        {   return value;
        }
    }
    
    public String getChooserUri( HttpServletRequest request, String contentType, 
        String attrDefName, String operator) throws ApplicationException
    {
        // Four keys are tried in order until one is set: type plus operator, wildcard plus
        // operator, type alone, wildcard alone. For article, title and eq, the last key is
        // querybuilder.choosers.*.title. A wildcard entry with an operator therefore wins over an
        // operator-free entry for the exact type, and null is returned when no key is set.
        String property = "querybuilder.choosers." + contentType + "." + attrDefName + '.' + operator;
        if (logger.isDebugEnabled())
        {   logger.debug( "DefaultChooserResolver.getDisplayValue: property=" + property);
        }
        String uri = SysUtil.getConfigVal(property, null);
        if (uri == null)
        {   property = "querybuilder.choosers.*." + attrDefName + '.' + operator;
            if (logger.isDebugEnabled())
            {   logger.debug( "DefaultChooserResolver.getDisplayValue: property=" + property);
            }
            uri = SysUtil.getConfigVal( property, null);
        }
        if (uri == null)
        {   property = "querybuilder.choosers." + contentType + "." + attrDefName;
            if (logger.isDebugEnabled())
            {   logger.debug( "DefaultChooserResolver.getDisplayValue: property=" + property);
            }
            uri = SysUtil.getConfigVal( property, null);
        }
        if (uri == null)
        {   property = "querybuilder.choosers.*." + attrDefName;
            if (logger.isDebugEnabled())
            {   logger.debug( "DefaultChooserResolver.getDisplayValue: property=" + property);
            }
            uri = SysUtil.getConfigVal( property, null);
        }
        
        return uri;
    }
}
