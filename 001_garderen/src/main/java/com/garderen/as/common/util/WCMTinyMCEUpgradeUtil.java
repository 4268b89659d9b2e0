/*
 * Recognises the TinyMCE widget by name and upgrades its configuration, which sits as text inside
 * a tinyMCEConfig element of the widget data. requiresTransformation and isTransformable both go
 * through containsParameter, which reads the text of the first such element and flattens it before
 * a substring test. transform goes through modifyWidgetData, which swaps in the version 4 default.
 * transform does no checks of its own and replaces whatever the element holds.
 */
package com.garderen.as.common.util;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class WCMTinyMCEUpgradeUtil
{
  public static final String TINYMCE_SUPPORTED_VERSION = "4";
  public static final String TINYMCE_WIDGET_NAME = "WCMTinyMCEWidget";
  public static final String TINYMCE_CONFIG_NODE_NAME = "tinyMCEConfig";

  /**
   * The toolbar2 value is an unquoted script expression, so these defaults are object literals,
   * not JSON.
   */
  public static final String DEFAULT_TINYMCE_VERSION5_CONFIG = "{\n"
	  + "\ttheme:\"silver\",\n"
	  + "\tplugins:[\"inlinelinksmedia\",\"advlist autolink code lists link image charmap print preview anchor\",\"insertdatetime media table contextmenu paste\"],\n"
	  + "\ttoolbar1:\"bold italic underline strikethrough  alignleft  aligncenter  alignright  alignjustify bullist numlist outdent indent blockquote\",\n"
	  + "\ttoolbar2:inlineLinksMediaCommandArray.toString(),\n"
	  + "\tconvert_urls:false,\n"
	  + "\textended_valid_elements:\"script[src|type|language],img[*],a[*]\"\n"	
	  + "}";

	  
  public static final String DEFAULT_TINYMCE_VERSION4_CONFIG = "{\n"
          + "\ttheme:\"modern\",\n"
          + "\tplugins:[\"inlinelinksmedia\",\"advlist autolink code lists link image charmap print preview anchor\",\"insertdatetime media table contextmenu paste\"],\n"
          + "\ttoolbar1:\"bold,italic,underline,strikethrough, alignleft, aligncenter, alignright, alignjustify,bullist,numlist,outdent,indent,blockquote\",\n"
          + "\ttoolbar2:inlineLinksMediaCommandArray.toString(),\n"
          + "\tconvert_urls:false,\n"
          + "\textended_valid_elements:\"script[src|type|language],img[*],a[*]\"\n"
          + "}";
  /**
   * This block has no braces and ends with a comma after convert_urls. isTransformable looks for
   * all of it, in this order, inside the flattened config, and other settings may come before or
   * after it.
   */
  public static final String DEFAULT_TINYMCE_VERSION3_CONFIG = "\ttheme:\"advanced\",\n"
      + "\tplugins:\"inlinelinksmedia,autolink,lists,spellchecker,pagebreak,style,layer,table,save,advhr,iespell,inlinepopups,insertdatetime,preview,media,searchreplace,print,contextmenu,paste,directionality,fullscreen,noneditable,visualchars,nonbreaking,xhtmlxtras,template\",\n"
      + "\ttheme_advanced_buttons1:\"bold,italic,underline,strikethrough,|,justifyleft,justifycenter,justifyright,justifyfull,|,styleselect,formatselect,fontselect,fontsizeselect\",\n"
      + "\ttheme_advanced_buttons2:\"cut,copy,paste,pastetext,pasteword,|,search,replace,|,bullist,numlist,|,outdent,indent,blockquote,|,undo,redo,|,insertdate,inserttime,preview,|,forecolor,backcolor\",\n"
      +"\ttheme_advanced_buttons3:inlineLinksMediaCommandArray.toString(),\n"
      + "\ttheme_advanced_buttons3_add:\",|,anchor,unlink,code\",\n"
      + "\ttheme_advanced_toolbar_location:\"top\",\n"
      + "\ttheme_advanced_toolbar_align:\"left\",\n"
      + "\ttheme_advanced_statusbar_location:\"bottom\",\n"
      + "\ttheme_advanced_resizing:true,\n"
      + "\tskin:\"o2k7\",\n"
      + "\tskin_variant:\"silver\",\n"
      + "\tconvert_urls:false,\n";

  public static final String PATTERN_TINYMCE_VERSION4_CONFIG = "toolbar1";

  public static final String THEME_TINYMCE_VERSION5_CONFIG = "theme:\"silver\",";

  public static boolean isWidgetType(String widgetName)
  {
    return TINYMCE_WIDGET_NAME.equals(widgetName);
  }

  /**
   * Check if the widget config lacks the TinyMCE version 4 toolbar parameter
   */
  public static boolean requiresTransformation(String widgetData)
  {
    // This is also true when widgetData is empty or has no tinyMCEConfig element, because
    // containsParameter returns false in those cases.
    return !containsParameter(widgetData, TINYMCE_CONFIG_NODE_NAME,
        PATTERN_TINYMCE_VERSION4_CONFIG);
  }

  public static boolean isTransformable(String widgetData)
  {
    return containsParameter(widgetData, TINYMCE_CONFIG_NODE_NAME,
        DEFAULT_TINYMCE_VERSION3_CONFIG);
    
  }

  public static String transform(String widgetData)
  {
    return modifyWidgetData(widgetData, TINYMCE_CONFIG_NODE_NAME,
        DEFAULT_TINYMCE_VERSION4_CONFIG);
  }

  public static String modifyWidgetData(String widgetData, String key,
      String newValue)
  {
    if (key == null || StringUtil.isEmpty(widgetData)
        || !widgetData.contains("<" + key + ">"))
    {
      return widgetData;
    }

    // An element whose content holds '<' or '>' does not match. It is then left unchanged even
    // though the contains check above passed.
    final Pattern pattern = Pattern.compile("<" + key + ">([^<>]+)</" + key
        + ">");
    final Matcher matcher = pattern.matcher(widgetData);
    final StringBuffer sb = new StringBuffer();

    if (matcher != null)
    {
      while (matcher.find())
      {
        // quoteReplacement makes '$' and '\' in newValue count as literal characters, not group
        // references.
        matcher.appendReplacement(sb, Matcher.quoteReplacement("<" + key + ">"
            + newValue + "</" + key + ">"));
      }
      // appendTail copies the text after the last match. With no match at all, the result equals
      // the input.
      matcher.appendTail(sb);
      widgetData = sb.toString();
    }

    return widgetData;
  }

  public static boolean containsParameter(String widgetData, String key,
      String parameterString)
  {
    final Pattern pattern;
    final Matcher matcher;

    if (StringUtil.isEmpty(widgetData) || !widgetData.contains("<" + key + ">"))
    {
      return false;
    }

    pattern = Pattern.compile("<" + key + ">([^<>]+)</" + key + ">");
    matcher = pattern.matcher(widgetData);
    if (matcher != null && matcher.find())
    {
      // Only the first tinyMCEConfig element is examined. Both sides are flattened, so the spacing
      // difference between "toolbar1 :" and "toolbar1:" does not matter.
      String text = flattenString(matcher.group(1));
      return text.contains(flattenString(parameterString));
    }

    return false;
  }

  private static String flattenString(String inString)
  {
    // Spaces are removed too, so the check ignores all spacing: "bold italic" and "bolditalic"
    // compare equal. "&#xd;" is the XML reference for a carriage return.
    return inString.replace("\n", "").replace("&#xd;", "").replace("\t", "")
        .replace(" ", "");
  }
}
