package com.garderen.as.ui.common.property.events;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.ui.common.property.PPFException;
import com.garderen.as.ui.common.property.PropertyPage;
import com.garderen.as.ui.common.property.PropertyPageButton;
import com.garderen.as.ui.common.property.PropertySheet;
import com.garderen.as.ui.common.property.commands.Command;
import com.garderen.as.ui.common.property.commands.CommandUtils;
import com.garderen.as.ui.common.property.commands.ExtensibleCommand;
import com.garderen.as.ui.spf.SPFErrorCode;
import com.garderen.util.VgnException;

import java.io.Serializable;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import javax.servlet.http.HttpServletRequest;

/**
 * Event passed to every {@link ExtensibleCommand} on a property page whose button
 * should react to the command being processed. When no source command is given,
 * the pseudo command {@link #DO_PREINIT} is used.
 */
public class ButtonCommandEvent implements Serializable
{

  // ----------------------------------------------------------------------------------
  // Members
  // ----------------------------------------------------------------------------------

  private String targetCommandId = null;
  
  private String sourceCommandId = null;
  
  private PropertyPage propertyPage = null;

  /**
   * Locale used to invoke handler
   */
  private Locale locale = null;


  /**
   * An HttpServletRequest for use by associated processing
   */
  private HttpServletRequest request = null;

  /**
   * For access to HttpServletRequest
   * associated with this call
   * 
   * @return the request
   */
  public HttpServletRequest getRequest() {
    return request;
  }

  /**
   * For setting associated HttpServletRequest
   * associated with this call
   *
   * @param request the HttpServletRequest to set
   */
  public void setRequest(HttpServletRequest request) {
    this.request = request;
  }

  // ----------------------------------------------------------------------------------
  // Private Construction
  // ----------------------------------------------------------------------------------

  private ButtonCommandEvent( PropertyPage pp, String sourceCommand, String thisCommand, HttpServletRequest request )
  {
    this.propertyPage = pp;
    this.sourceCommandId = sourceCommand;
    this.targetCommandId = thisCommand;
    this.setRequest(request);
    this.locale = request.getLocale();
  }

  private ButtonCommandEvent( PropertyPage pp, String sourceCommand, String thisCommand, Locale locale)
  {
    this.propertyPage = pp;
    this.sourceCommandId = sourceCommand;
    this.targetCommandId = thisCommand;
    this.setRequest(null);
    this.locale = locale;
  }

  // ----------------------------------------------------------------------------------
  // Public Events
  // ----------------------------------------------------------------------------------

  /**
   * Source command id used when no source command is given
   */
  public static final String DO_PREINIT = "doPreInit";


  /**
   * Sends an event notification to every extensible command of the page's buttons
   *
   * @param pp the PropertyPage to notify
   * @param sourceCommand the sending Command
   * @param locale the locale of the event
   *
   * @throws PPFException
   */
  public static void dispatch(PropertyPage pp, String sourceCommand, Locale locale) throws PPFException
  {
    try {
      // gather ButtonCommandEvent listeners on this page
      if( pp != null ) {
        List buttonList = pp.getButtonList();
        if( buttonList != null ) {
          Iterator iter = buttonList.iterator();
          String sourceCommandId = sourceCommand == null ? DO_PREINIT : sourceCommand;

          while( iter.hasNext() ) {
            PropertyPageButton currButton = (PropertyPageButton)iter.next();
  
            if( currButton != null ) {
              String currCommandId = currButton.getCommand();
              
              // try to resolve corresponding command instance
              if( currCommandId != null ) {
                Command command = pp.findCommand( currCommandId );
                
                // only ExtensibleCommand(s) can listen to event
                if( command != null ) {
                  if( command instanceof ExtensibleCommand ) {
                    ExtensibleCommand cmd = (ExtensibleCommand)command;
                    cmd.listen(new ButtonCommandEvent(pp, sourceCommandId, currCommandId, locale));
                  }
                }
              }
            }
          }
        }
      }
    }
    catch( AuthorizationException e ) {
      throw (PPFException)PPFException.getOne(
        SPFErrorCode.AUTHORIZATION_ERROR, ButtonCommandEvent.class, e.getMsgObject(), e );
    }
    catch( ValidationException e ) {
      throw (PPFException)PPFException.getOne(
        SPFErrorCode.VALIDATION_ERROR, ButtonCommandEvent.class, e.getMsgObject(), e );
    }
    catch( ApplicationException e ) {
      throw (PPFException)PPFException.getOne(
        SPFErrorCode.FATAL_ERROR, ButtonCommandEvent.class, e.getMsgObject(), e );
    }
  }

  /**
   * Sends an event notification to every extensible command of the page's buttons
   *
   * @param pp the PropertyPage to notify
   * @param sourceCommand the sending Command
   * @param request the incoming HttpServletRequest
   *
   * @throws PPFException
   */
  public static void dispatch(PropertyPage pp, String sourceCommand, HttpServletRequest request) throws PPFException
  {
    try {
      // gather ButtonCommandEvent listeners on this page
      if( pp != null ) {
        List buttonList = pp.getButtonList();
        if( buttonList != null ) {
          Iterator iter = buttonList.iterator();
          String sourceCommandId = sourceCommand == null ? DO_PREINIT : sourceCommand;

          while( iter.hasNext() ) {
            PropertyPageButton currButton = (PropertyPageButton)iter.next();
  
            if( currButton != null ) {
              String currCommandId = currButton.getCommand();
              
              // try to resolve corresponding command instance
              if( currCommandId != null ) {
                Command command = pp.findCommand( currCommandId );
                
                // only ExtensibleCommand(s) can listen to event
                if( command != null ) {
                  if( command instanceof ExtensibleCommand ) {
                    ExtensibleCommand cmd = (ExtensibleCommand)command;
                    cmd.listen(new ButtonCommandEvent(pp, sourceCommandId, currCommandId, request));
                  }
                }
              }
            }
          }
        }
      }
    }
    catch( AuthorizationException e ) {
      throw (PPFException)PPFException.getOne(
        SPFErrorCode.AUTHORIZATION_ERROR, ButtonCommandEvent.class, e.getMsgObject(), e );
    }
    catch( ValidationException e ) {
      throw (PPFException)PPFException.getOne(
        SPFErrorCode.VALIDATION_ERROR, ButtonCommandEvent.class, e.getMsgObject(), e );
    }
    catch( ApplicationException e ) {
      throw (PPFException)PPFException.getOne(
        SPFErrorCode.FATAL_ERROR, ButtonCommandEvent.class, e.getMsgObject(), e );
    }
  }
  
  // ----------------------------------------------------------------------------------
  // Public Methods
  // ----------------------------------------------------------------------------------

  /**
   * Returns the {@link PropertyPageButton} for this
   *  ButtonCommandEvent
   *
   * @return the corresponding PropertyPageButton
   */
  public PropertyPageButton getThisButton()
  {
    return( CommandUtils.findButtonForCommand(propertyPage, targetCommandId) );
  }
  
  /**
   * Returns the source command id that initiated the
   *  command processing. The "source command" is initially
   *  injected and is subsequently the prior command that
   *  was processed.
   *
   * @return the source command id that initiated the
   *   command processing
   */
  public String getSourceCommandId()
  {
    return( sourceCommandId );
  }
  
  /**
   * @return the commandId associated with this Event
   */
  public String getThisCommandId()
  {
    return( targetCommandId );
  }
  
  /**
   * Returns <code>true</code> if the source command
   *  corresponds to this event's command/button id
   *
   * @return <code>true</code> if the source command
   *  corresponds to this event's command/button id,
   *  <code>false</code> otherwise
   */
  public boolean isFromMyself()
  {
    return( targetCommandId.equals(sourceCommandId) );
  }
  
  /**
   * @return <code>true</code> if the object associated / managed by the PropertyPage
   *  does not exist
   */
  public boolean isNewObject()
  {
    return( propertyPage.isNewObject() );
  }
  
  /**
   * Invoked from {@link ExtensibleCommand#listen(ButtonCommandEvent)} to set the
   *  visibility of this event's button.
   * 
   * @param commandId not used; the button of this event's command is changed
   * @param isVisible <code>true</code> to apply visible state else <code>false</code>
   */
  public void setVisible(String commandId, boolean isVisible)
  {
    PropertyPageButton button = CommandUtils.findButtonForCommand(propertyPage, targetCommandId);
    if (button != null) button.setVisible(isVisible);
  }
  
  /**
   * Invoked from {@link ExtensibleCommand#listen(ButtonCommandEvent)} to set the
   *  enabled state of this event's button.
   * 
   * @param commandId not used; the button of this event's command is changed
   * @param isEnabled <code>true</code> to apply enabled state else <code>false</code>
   */
  public void setEnabled(String commandId, boolean isEnabled)
  {
    PropertyPageButton button = CommandUtils.findButtonForCommand(propertyPage, targetCommandId);
    if (button != null) button.setEnabled(isEnabled);
  }

  /**
   * Returns <code>true</code> if the associated base object is available otherwise
   * <code>false</code> if the base object is not present
   */
  public boolean hasBaseObject()
  {
    return getBaseObject() != null;
  }

  /**
   * Returns the associated base object representing the current state of the properties
   * or <code>null</code> if unable to access base object.
   * @return the Object
   */
  public Object getBaseObject()
  {
    Object ret = null;
    try
    {
      ret = propertyPage.getBaseObject(false);
    }
    catch ( VgnException e )
    {
    }
    return ret;
  }

  /**
   * Returns the associated object identifier for the current base object
   * @return the object identifier
   */
  public String getObjectId()
  {
    return propertyPage.getObjectId();
  }

  /**
   * Returns <code>true</code> if the one or more sheets on the
   *  {@link PropertyPage} are considered dirty
   * 
   * @return whether one or more sheets are dirty
   * @see PropertySheet#isDirty()
   */
  public boolean isDirtyObject()
  {
    boolean ret = false;
    PropertySheet[] sheets = propertyPage.getSheets();
    
    if( sheets != null ) {
      for( int i=0; i<sheets.length; i++ ) {
        if( sheets[i].isDirty() ) {
          ret = true;
          break;
        }
      }
    }
    return( ret );
  }
  
  /**
   * @return the current PropertyPage
   */
  public PropertyPage getPropertyPage()
  {
    return( propertyPage );
  }

  /**
   * @return the locale
   */
  public Locale getLocale()
  {
    return locale;
  }
  
}
