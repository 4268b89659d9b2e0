package com.garderen.ext.templating.ui.widget.turi;

import com.garderen.as.client.common.AttributeDefinitionData;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.Site;
import com.garderen.as.ui.common.widgets.TransformingWidget;
import com.garderen.ext.templating.util.RequestUtil;
import com.garderen.ext.templating.util.SysUtil;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.io.FileNotFoundException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Locale;
import java.util.Map;

/**
 * Transforming widget for TemplateURIWidget.  In the XMLData, it will store a string attribute and will function exactly like that. 
 * 
 */
public class TemplateURIXfrmWidget extends TransformingWidget
{
	private static final long serialVersionUID = 5439907145370746403L;
	
	/**
	 * Names of remote methods passed to RequestUtil.getVAPInfo; only the menu-item one is called
	 * in this class.
	 */
	public final static String METHOD_GET_SITES = "getSites";    
	public final static String METHOD_GET_MENU_ITEMS_BY_SITE = "getMenuItemsBySite";
    
	private static ContextLogger LOG = LoggingManager.getContextLogger( TemplateURIXfrmWidget.class );	

    public TemplateURIXfrmWidget( AttributeDefinitionData def )
    {
        super( def );
    }
    
    /**
	 * Renders the html select for the Widget
	 * @param name name of the html form element
	 * @param value value of the selected html form element to select after getting the options
	 * @param locale desired locale
	 * @param vapSiteName name of the site whose menu items are listed
	 * @return the rendered html
	 * @throws ApplicationException ApplicationException
	 */
    public static String renderMenuItemSelect( String name , String value, Locale locale, String vapSiteName ) throws ApplicationException
    {
    	StringWriter sout = new StringWriter();
    	// Both messages are looked up before the try block so the catch can still show the error
    	// text.
    	String selectOptionText     = SysUtil.getMessage( locale, "35" );
    	String errorMsgText = SysUtil.getMessage( locale, "36" );
    	
    	try
    	{
	    	  if ( LOG.isDebugEnabled() )
	    	  {
	    		  LOG.debug( "Calling web service to get menu items with site " + vapSiteName );
	    	  }
	           
	          // getMenuItemsBySite receives the selected value first, then the site name.
	          String[] args = { value, vapSiteName };
	          StringWriter outputBuffer = new StringWriter();
	          
	          // If this site name is not specified, no menu items are fetched.
	          String appInstanceName = null;
	          
		      if ( vapSiteName != null && !vapSiteName.trim().equals( "" ) )
		      {
		          Site site = Site.findByName( vapSiteName );
		          
		          if ( site != null)
		          {
		        	  appInstanceName = SysUtil.getDefaultAppInstanceNameIfNull( site );
		          }	        	  
		      }
		      
	          // With an empty or unknown site name, appInstanceName stays null and the select
	          // holds only the placeholder option.
	          if ( appInstanceName != null )
	          {
		          try
		          {
		        	  // A missing remote resource is caught, leaving the buffer empty so an empty
		        	  // select is still rendered.
		        	  RequestUtil.getVAPInfo( METHOD_GET_MENU_ITEMS_BY_SITE, args, outputBuffer, appInstanceName );
		          }
		          catch ( FileNotFoundException fnfe )
		          {
		              if ( LOG.isDebugEnabled() )
		              {
		            	  LOG.error( "Failed to get vap info.  Remember to create at least one Region portlet.  Displaying error: ", fnfe );
		              }
		          }
	          }
	          
	          String menuItems = outputBuffer.toString();
	    	  sout.write( "<select class=\"vign-formElementControl\" name=\"" );
	    	  sout.write( name );
	    	  sout.write( "\">\r\n" );
	    	  // The first option has an empty value, so leaving the field unselected submits an
	    	  // empty string.
	    	  sout.write( "<option value=\"\">" );
	    	  sout.write( selectOptionText );
	    	  sout.write( "</option>" );
	    	  // Menu items arrive as ready-made option markup and are inserted as they are.
	    	  sout.write( menuItems );
	    	  sout.write( "</select>\r\n" );
	      }
	      catch( Throwable ioEx )
	      {
	    	  // A failure inside the try shows a message with its cause in place of the select, so
	    	  // markup is returned instead of an exception.
	    	  sout.write( "<span class=\"vign-formElementSubLabel\">" );
	    	  sout.write( errorMsgText + "("+ioEx.getMessage() +")" );
	    	  sout.write( "</span>" );
	    	  sout.write( "<br>" );

	    	  StringWriter debugString = new StringWriter();
	    	  ioEx.printStackTrace( new PrintWriter ( debugString ) );
	    	  LOG.error( debugString.toString() );
	      }
	      return sout.toString();
    }
    
	/**
	 * @see com.garderen.as.ui.common.widgets.Widget#initializeParameters( java.util.Map, boolean, java.util.Locale )
	 */
	protected void initializeParameters( Map parameters, boolean showDisabled, Locale locale ) throws AuthorizationException, ValidationException, ApplicationException
    {
		// Always throws, so this widget cannot be set up through parameter initialization.
		throw new UnsupportedOperationException( "Not Supported" );
    }
}
