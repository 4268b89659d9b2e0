/*
 * Holds the namespace prefix and version settings for XML export; the prefix starts as an empty
 * string and the version as null.
 */
package com.garderen.util;

public class ExportXMLControl
  implements IExportXMLControl
{
  private String namespacePrefix_ = "";
  private String version_ = null;

  public void setNamespacePrefix(String namespacePrefix)
  {
    this.namespacePrefix_ = namespacePrefix;
  }

  public String getNamespacePrefix()
  {
    return this.namespacePrefix_;
  }

  public void setVersion(String version) {
    this.version_ = version;
  }

  public String getVersion() {
    return this.version_;
  }
}
