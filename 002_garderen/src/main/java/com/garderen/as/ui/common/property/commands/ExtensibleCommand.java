package com.garderen.as.ui.common.property.commands;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.ui.common.property.events.ButtonCommandEvent;

/**
 * An interface that implementers of PropertyPage commands should derive if
 * there is any command-specific processing to be performed when the user selects
 * a different page. Of course, your command must derive Command. In this case
 * ExtensibleCommand sits in as a delegate.
 */
public interface ExtensibleCommand {

  /**
   * Notifies this command instance that a page transition is in progress and the
   * class receives a chance to adjust or change the value of any of the
   * parameters given. The outcome of this listen call may or may not impact the
   * current button. Checking parameters such as <code>isNewObject</code>,
   * <code>isDirtyObject</code> is generally useful when planning
   * implementation of functionality in this method.
   * 
   * @param buttonEvent
   *          event object corresponding to this transition; see javadoc on
   *          ButtonCommandEvent for more information.
   * @throws ValidationException
   * 					form field validation failure
   * @throws ApplicationException
   * 					Vignette application service exception
   * @throws AuthorizationException
   * 					failure due to insufficient privilege
   * @see com.garderen.as.ui.common.property.events.ButtonCommandEvent
   */
  public void listen(ButtonCommandEvent buttonEvent) throws ValidationException,
      ApplicationException, AuthorizationException;

}
