package com.garderen.ext.templating.taglib;

/**
 * Class <code>CTHelpStringTagSupport</code> is used to write out a help string
 * for the specified class.
 * 
 */
public class CTHelpStringTagSupport extends BaseCTStringTagSupport
{

   /**
    * Used as the last part of the resource key, as in "Article_title_help".
    */
   private static final String HELP_ID             = "help";

   private static final String PRE_LOCALIZED_HELP  = "<td id=\"td_helptext\" width=\"90%\" align=\"left\"><span class=\"vign-formElementSubLabel\">";
   private static final String POST_LOCALIZED_HELP = "&nbsp;</span></td>";

   /**
    * Gets the prefix for the localized help text.
    * 
    * @return the prefix string.
    * @see com.garderen.ext.templating.taglib.BaseCTStringTagSupport#getPrefixString(boolean)
    */
   String  getPrefixString(boolean addRequired)
   {
      // The required flag is ignored, so help text looks the same for required attributes.
      return PRE_LOCALIZED_HELP;
   }

   /**
    * Gets the postfix for the localized help text.
    * 
    * @return the postfix string.
    * @see com.garderen.ext.templating.taglib.BaseCTStringTagSupport#getPostfixString()
    */
   String  getPostfixString()
   {
      return POST_LOCALIZED_HELP;
   }

   /**
    * Getter used to return the add string type for this string tag.
    * 
    * @return the localized string type.
    * @see com.garderen.ext.templating.taglib.BaseCTStringTagSupport#getStringType()
    */
   String  getStringType()
   {
      return HELP_ID;
   }
}
