<?xml version="1.0" encoding="UTF-8"?>
<!-- The XSL view a component falls back to when its display view names none: the component's XML as text. -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
  <xsl:output method="html" omit-xml-declaration="yes"/>
  <xsl:template match="/">
    <div><xsl:value-of select="."/></div>
  </xsl:template>
</xsl:stylesheet>
