/*
 * Derives a translation's logical path from its source object's path, adding the locale name as a
 * final segment when one can be found; the translation argument is not read.
 */
package com.garderen.as.client.common;

import com.garderen.as.client.common.ref.AsLocaleRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.AsLocale;
import com.garderen.as.client.javabean.ManagedObject;

public class TranslationPathAssigner implements ITranslationPathAssigner
{

  @Override
  public String getLogicalPath(ManagedObject source, ManagedObject translation, AsLocaleRef locale) throws ApplicationException, AuthorizationException, ValidationException
  {
    // No source means no path: null is returned rather than an exception.
    if (source == null)
      return null;

    StringBuilder path = new StringBuilder(source.getLogicalPath());

    if (locale != null)
    {
      AsLocale localeBean = locale.getAsLocale();

      // If the locale or its bean is missing, the source path comes back unchanged; for source
      // path /a/b and locale name fr the result is /a/b/fr.
      if (localeBean != null)
        path.append("/").append(localeBean.getName());
    }

    return path.toString();
  }
}
