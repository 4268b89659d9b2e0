/*
 * Declares the one operation a menu bar builder provides: turning request parameters into a map of
 * item lists. The menu bar tags read that map's templateItems, overflowItems and underflowItems.
 */
package com.garderen.as.ui.console.taglib;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.ui.spf.RequestParameters;

import java.util.HashMap;

public abstract interface IMenuBarBuilder
{
  public abstract HashMap buildMenuBar(RequestParameters requestParameters)
    throws AuthorizationException, ValidationException, ApplicationException;
}
