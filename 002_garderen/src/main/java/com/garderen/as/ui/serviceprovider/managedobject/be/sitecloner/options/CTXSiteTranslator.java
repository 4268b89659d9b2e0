/*
 * Turns stored values of the site clone option table into display text. A 40-character value
 * ending in "RCRD" resolves to a content type's display name, and one ending in "PROJ" to a
 * project name. The option keywords "clone", "none", "ref", "ci", "ct", "explicit" and "custom"
 * are localized through ContentTypeCopyOption messages in the locale given by setLocale. Any other
 * value becomes "", and headers pass through unchanged.
 */
package com.garderen.as.ui.serviceprovider.managedobject.be.sitecloner.options;

import com.garderen.as.client.common.AttributeDefinitionData;
import com.garderen.as.client.common.be.sitecloner.ContentTypeCopyOption;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ContentType;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.Project;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.wcm.widgets.translator.ILocalizableTranslator;
import com.garderen.wcm.widgets.translator.ITranslator;

import java.util.Locale;

public class CTXSiteTranslator implements ITranslator, ILocalizableTranslator
{
  /**
   * Set once through setLocale and read by every keyword translation.
   */
  protected Locale _locale;

  public CTXSiteTranslator()
  {
  }

  public void setLocale(Locale locale)
  {
    // The first non-null locale sticks; later calls cannot replace it.
    if (_locale == null)
    {
      _locale = locale;
    }
  }

  public String translateValue(AttributeDefinitionData add, String originalVal) throws AuthorizationException, ValidationException, ApplicationException
  {
    String ret = originalVal;
    // if this is an objectid we're translating we're in the listview and need to find an admin property
  	// if this is CopyOptions or ClonePathOptions we will get a literal and need to localize
  	if (originalVal != null && originalVal.length() == 40)
  	{
  	  // A 40-character value with neither suffix is returned as given, because ret starts as
  	  // originalVal.
  	  if (originalVal.endsWith("RCRD"))
  	  {
  	  	ManagedObject mo = ManagedObject.findByContentManagementId(new ManagedObjectVCMRef(originalVal));
  	  	// A managed object that is not a ContentType also leaves the original value in place.
  	  	if (mo != null && mo instanceof ContentType)
  	  	  ret = ((ContentType)mo).getData().getDisplayName();
  	  }
  	  else if (originalVal.endsWith("PROJ"))
  	  {
  	  	Project p = Project.findById(new ObjectId(originalVal));
  	  	if (p != null)
  	  	  ret = p.getProjectData().getName();
  	  }
  	} 
  	else if ("clone".equals(originalVal))
  	{
  	  // Each keyword maps to the message of the same key, so a new option value needs both a
  	  // branch here and a matching message.
  	  ret = ContentTypeCopyOption.getMsgObject("clone").localize(_locale);
  	}  	  	
  	else if ("none".equals(originalVal))
  	{
  	  ret = ContentTypeCopyOption.getMsgObject("none").localize(_locale);
  	}
  	else if ("ref".equals(originalVal))
  	{
  	  ret=ContentTypeCopyOption.getMsgObject("ref").localize(_locale);
  	}
  	else if ("ci".equals(originalVal))
  	{
  	  ret = ContentTypeCopyOption.getMsgObject("ci").localize(_locale);
  	}
  	else if ("ct".equals(originalVal))
  	{
  	  ret = ContentTypeCopyOption.getMsgObject("ct").localize(_locale);
  	}
  	else if ("explicit".equals(originalVal))
  	{
  	  ret = ContentTypeCopyOption.getMsgObject("explicit").localize(_locale);
  	}  	
  	else if ("custom".equals(originalVal))
  	{
  	  ret = ContentTypeCopyOption.getMsgObject("custom").localize(_locale);
  	}
    else
    {
      // bad data, it should not be in the table
      ret = "";
    }
    // A null originalVal falls through every keyword test and returns "".
    return ret;    
  }

  /**
   * Returns the header text unchanged; the locale is not used.
   */
  public String translateHeader(AttributeDefinitionData add, String originalVal) throws AuthorizationException, ValidationException, ApplicationException
  {
    String ret = originalVal;
    return ret;
  }
}
