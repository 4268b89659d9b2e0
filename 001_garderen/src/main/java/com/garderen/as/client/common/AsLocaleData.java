package com.garderen.as.client.common;

import com.garderen.as.client.javabean.AsLocale;
import com.garderen.util.StringUtil;

/**
 * Exposes the properties of the AsLocale content type that are needed on the client.
 * 
 */
public class AsLocaleData extends DataObject
{

   /**
    * Property name of a localeId.
    */
   public final static String FIELD_LOCALE_ID = "localeId";

   /**
    * Identifies this object to the system.
    */
   private String localeId = null;
   /**
    * The language code.
    */
   private String language = null;
   /**
    * The country code.
    */
   private String country = null;
   /**
    * The name of the variant, if any.
    */
   private String variant = null;
   /** The path of the locale flag for tiny sized icon. */
   private String flagPathTiny = null;
   /** The path of the locale flag for small sized icon. */
   private String flagPathSmall = null;
   /** Whether this is active. */
   private boolean active = false;

   //***************************************************************************
   // Constructors
   //***************************************************************************

   /**
    * Constructs with default values.
    */
   public AsLocaleData()
   {
      // ChangeContext.USER becomes the default context for the changes that the setters below
      // report through trackChange.
      super();
      // We want our data objects to maintain state by default.
      setChangeTracking(true);
      setDefaultChangeContext(ChangeContext.USER);
   }

   //***************************************************************************
   // Accessors/Mutators
   //***************************************************************************

   /**
    * Accessor for <code>localeId</code>.
    * 
    * @return Current value
    */
   public String getLocaleId()
   {
      return localeId;
   }

   /**
    * Accessor for <code>language</code>.
    * 
    * @return Current value
    */
   public String getLanguage()
   {
      return language;
   }

   /**
    * Mutator for <code>language</code>.
    * 
    * @param language
    *            New value
    */
   public void setLanguage(String language)
   {
      // The input is normalized before it is compared and stored, so the stored language is always
      // the normalized form.
      language = AsLocale.normalizeLanguageCode(language);

      // A change is recorded only when the new value differs from the current one. The field is
      // assigned either way.
      if (StringUtil.compare(this.language, language, false) != 0)
      {
         trackChange(AsLocaleTrackedProp.LANGUAGE);
      }

      this.language = language;
   }

   /**
    * Accessor for <code>country</code>.
    * 
    * @return Current value
    */
   public String getCountry()
   {
      return country;
   }

   /**
    * Mutator for <code>country</code>.
    * 
    * @param country
    *            New value
    */
   public void setCountry(String country)
   {
      // Whitespace is trimmed and a blank result becomes null. So "" and "  " are both stored as
      // null, and neither records a change against an unset country.
      if (country != null)
      {
         country = country.trim();
         if (country.length() == 0)
         {
            country = null;
         }
      }

      if (StringUtil.compare(this.country, country, false) != 0)
      {
         trackChange(AsLocaleTrackedProp.COUNTRY);
      }

      this.country = country;
   }

   /**
    * Accessor for <code>variant</code>.
    * 
    * @return Current value
    */
   public String getVariant()
   {
      return variant;
   }

   /**
    * Mutator for <code>variant</code>.
    * 
    * @param variant
    *            New value
    */
   public void setVariant(String variant)
   {
      // Only an exactly empty string becomes null. Unlike country, the variant is not trimmed, so
      // " " is kept as given.
      if (variant != null)
      {
         if (variant.length() == 0)
         {
            variant = null;
         }
      }

      if (StringUtil.compare(this.variant, variant, false) != 0)
      {
         trackChange(AsLocaleTrackedProp.VARIANT);
      }

      this.variant = variant;
   }

   /**
    * Accessor for <code>flagPathTiny</code>.
    * 
    * @return Current value
    */
   public String getFlagPathTiny()
   {
      return flagPathTiny;
   }

   /**
    * Mutator for <code>flagPathTiny</code>.
    * 
    * @param flagPath
    *            - flag path tiny
    */
   public void setFlagPathTiny(String flagPath)
   {
      // The path is stored exactly as given, with no trimming or null conversion.
      if (StringUtil.compare(flagPathTiny, flagPath, false) != 0)
      {
         trackChange(AsLocaleTrackedProp.FLAG_PATH_TINY);
      }

      flagPathTiny = flagPath;
   }

   /**
    * Accessor for <code>flagPathSmall</code>.
    * 
    * @return Current value
    */
   public String getFlagPathSmall()
   {
      return flagPathSmall;
   }

   /**
    * Mutator for <code>flagPathSmall</code>.
    * 
    * @param flagPath
    *            - flag path small
    */
   public void setFlagPathSmall(String flagPath)
   {
      if (StringUtil.compare(flagPathSmall, flagPath, false) != 0)
      {
         trackChange(AsLocaleTrackedProp.FLAG_PATH_SMALL);
      }

      flagPathSmall = flagPath;
   }

   /**
    * Accessor for <code>active</code>.
    * 
    * @return Current value
    */
   public boolean getActive()
   {
      return active;
   }

   /**
    * Mutator for <code>active</code>.
    * 
    * @param active
    *            - active
    */
   public void setActive(boolean active)
   {
      // Setting the value it already holds records nothing.
      if (this.active != active)
      {
         trackChange(AsLocaleTrackedProp.ACTIVE);
      }

      this.active = active;
   }

}
