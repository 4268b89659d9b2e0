// Stand-in for the content-editing widget framework's
// com.garderen.wcm.widgets.wcmrelatormulticoe.WCMContentRelatorMultiCOEWidget: the multi content
// relator widget built from an attribute's widget data (a sequence of elements, one per setting,
// named like the settings, as AttributeDefinitionData.getWidgetDataMap reads them).
package com.garderen.wcm.widgets.wcmrelatormulticoe;

import com.garderen.wcm.util.XMLHelper;

public class WCMContentRelatorMultiCOEWidget
{
  private String xml;

  public WCMContentRelatorMultiCOEWidget(String xml)
  {
    this.xml = xml;
  }

  private String get(String name)
  {
    String value = XMLHelper.getXmlValue(xml, name);
    return value == null ? null : value.trim();
  }

  private Integer getInteger(String name)
  {
    try
    {
      return Integer.valueOf(get(name));
    }
    catch (NumberFormatException e)
    {
      return null;
    }
  }

  public String getDefaultProjectSelectionType()
  {
    return get("defaultProjectSelectionType");
  }

  public String getDefaultProject()
  {
    return get("defaultProject");
  }

  public String getDefaultProjectSelectionClass()
  {
    return get("defaultProjectSelectionClass");
  }

  public String getDefaultSelectChannel()
  {
    return get("defaultSelectChannel");
  }

  public String getDefaultSelectProject()
  {
    return get("defaultSelectProject");
  }

  public Integer getMinEntries()
  {
    return getInteger("minEntries");
  }

  public Integer getMaxEntries()
  {
    return getInteger("maxEntries");
  }
}
