package com.garderen.ext.templating.query.ui;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.ext.templating.util.SysUtil;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import javax.servlet.http.HttpServletRequest;

/**
 * The class implements IChooserResolver to provide choosers for different
 * content type/attribute definition combinations.  The class reads the
 * config properties to determine the chooser which is to appear in the
 * expression builder.
 *
 */
public class DefaultChooserResolver implements IChooserResolver
{
	private static final ContextLogger logger = LoggingManager.getContextLogger( DefaultChooserResolver.class );

	public DefaultChooserResolver()
	{
	}

	/* (non-Javadoc)
	 * @see com.garderen.ext.templating.query.ui.IChooserResolver#getDisplayValue(javax.servlet.http.HttpServletRequest, java.lang.String, java.lang.String, java.lang.String)
	 */
	@Override
	public String getDisplayValue(HttpServletRequest request, String contentType, String attrDefName, String value) throws ApplicationException
	{
		// The content-type key is tried before the wildcard key. For type Article and attribute
		// title, that is "querybuilder.translator.Article.title" and then
		// "querybuilder.translator.*.title".
		String translatorClassName = null;
    	// check if there is a value translator for the content type/attr pair
    	// check first for an content-type specific translator
	    String property = "querybuilder.translator." + contentType + "." + attrDefName;
	    if( logger.isDebugEnabled() )
	    {
		    logger.debug( "DefaultChooserResolver.getDisplayValue: " + "property=" + property);
	    }
	    translatorClassName = SysUtil.getConfigVal( property, null);
	    if( translatorClassName == null )
	    {
	        // no specific content type translator so check for default translator
		    property = "querybuilder.translator.*." + attrDefName;
		    if( logger.isDebugEnabled() )
		    {
			    logger.debug( "DefaultChooserResolver.getDisplayValue: " + "property=" + property);
		    }
		    translatorClassName = SysUtil.getConfigVal( property, null);
	    }
	    if( translatorClassName != null )
	    {
			try
			{
				// A new translator is created on every call through its public no-argument
				// constructor. The class must implement IValueTranslator.
				Class cls = Class.forName( translatorClassName );
				IValueTranslator translator = (IValueTranslator)cls.newInstance();
				return translator.getDisplayString(contentType, attrDefName, value);
			}
			catch (Exception ex)
			{
				// Any failure here is logged and not rethrown, and the raw value is returned
				// instead. This covers a missing class, a failed cast or an exception from the
				// translator.
				logger.error( "DefaultChooserResolver.getDisplayValue: " + "error getting translator class" );
    			logger.error( SysUtil.convertExceptionToString(ex));
			}
	    }
		// Without a configured translator the value is shown unchanged.
		return value;
	}

	/* (non-Javadoc)
	 * @see com.garderen.ext.templating.query.ui.IChooserResolver#getChooserUri(javax.servlet.http.HttpServletRequest, java.lang.String, java.lang.String, java.lang.String)
	 */
	@Override
	public String getChooserUri(HttpServletRequest request, String contentType, String attrDefName, String operator) throws ApplicationException
	{
	    // get the content type/attr def specific property
	    String property = "querybuilder.choosers." + contentType + "." + attrDefName + "." + operator;
	    if( logger.isDebugEnabled() )
	    {
		    logger.debug( "DefaultChooserResolver.getDisplayValue: " + "property=" + property);
	    }
	    // Four keys are tried, most specific first: type+attribute+operator, *+attribute+operator,
	    // type+attribute, then *+attribute. The first non-null value wins.
	    String uri = SysUtil.getConfigVal( property, null);
	    if( uri == null )
	    {
	        // no content type/attr def/operator specific property, look for attr def/operator default
		    property = "querybuilder.choosers.*." + attrDefName + "." + operator;
		    if( logger.isDebugEnabled() )
		    {
			    logger.debug( "DefaultChooserResolver.getDisplayValue: " + "property=" + property);
		    }
		    uri = SysUtil.getConfigVal( property, null);
	    }
	    if( uri == null )
	    {
	        // still haven't found a match, look for content type/attr def combination
		    property = "querybuilder.choosers." + contentType + "." + attrDefName;
		    if( logger.isDebugEnabled() )
		    {
			    logger.debug( "DefaultChooserResolver.getDisplayValue: " + "property=" + property);
		    }
		    uri = SysUtil.getConfigVal( property, null);
	    }
	    if( uri == null )
	    {
	        // no content type specific property, look for attr def default
		    property = "querybuilder.choosers.*." + attrDefName;
		    if( logger.isDebugEnabled() )
		    {
			    logger.debug( "DefaultChooserResolver.getDisplayValue: " + "property=" + property);
		    }
		    uri = SysUtil.getConfigVal( property, null);
	    }
	    // Returns null when none of the four keys is configured.
	    return uri;
	}
}
