/*
 * Contract for a rendering format: getRenderFileName resolves the relative file path for an item's
 * output, and createRenderFile produces that output, reporting success as a boolean.
 */
package com.garderen.as.server.logic.render.format;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.server.logic.render.RenderingData;
import com.garderen.config.client.common.ConfigException;

public abstract interface IRenderingFormat
{
  public abstract String getRenderFileName(RenderingData renderingData)
    throws ValidationException, ApplicationException, ConfigException, AuthorizationException;

  public abstract boolean createRenderFile(RenderingData renderingData)
    throws ValidationException, ApplicationException, AuthorizationException;
}
