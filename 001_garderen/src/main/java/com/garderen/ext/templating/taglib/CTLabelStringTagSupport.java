package com.garderen.ext.templating.taglib;

/**
 * Class <code>CTLabelStringTagSupport</code> is used to write out a label
 * string for the specified class.
 * 
 */
public class CTLabelStringTagSupport extends BaseCTStringTagSupport
{

   /**
    * Used as the last part of the resource key, as in "Article_title_label".
    */
   private static final String LABEL_ID                     = "label";

   private static final String PRE_LOCALIZED_LABEL          = "<td id=\"td_label\" valign=\"top\" nowrap=\"nowrap\" width=\"6%\"><span class=\"vign-formElementLabel\">";
   private static final String PRE_LOCALIZED_LABEL_REQUIRED = "<td id=\"td_label\" valign=\"top\" nowrap=\"nowrap\" width=\"6%\"><span class=\"vign-formElementLabelRequired\">";
   private static final String POST_LOCALIZED_LABEL         = "&nbsp;</span></td>";

   /**
    * Gets the prefix for the localized label text.
    * 
    * @return the prefix string.
    * @see com.garderen.ext.templating.taglib.BaseCTStringTagSupport#getPrefixString(boolean)
    */
   String getPrefixString(boolean addRequired)
   {
      
      // Required attributes get the vign-formElementLabelRequired span class, the others
      // vign-formElementLabel.
      return addRequired ? PRE_LOCALIZED_LABEL_REQUIRED :PRE_LOCALIZED_LABEL;
   }

   /**
    * Gets the postfix for the localized label text.
    * 
    * @return the postfix string.
    * @see com.garderen.ext.templating.taglib.BaseCTStringTagSupport#getPostfixString()
    */
   String getPostfixString()
   {
      return POST_LOCALIZED_LABEL;
   }

   /**
    * Getter used to return the string type for this string tag.
    * 
    * @return the localized string type.
    * @see com.garderen.ext.templating.taglib.BaseCTStringTagSupport#getStringType()
    */
   String getStringType()
   {
      return LABEL_ID;
   }

}
