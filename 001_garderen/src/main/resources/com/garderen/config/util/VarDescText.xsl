<?xml version="1.0" encoding="UTF-8"?>
<!-- Renders a configuration variable description (XML) as plain text for VarDescMgr: the text of
     each element on a line of its own, in document order. -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
	<xsl:output method="text" encoding="UTF-8"/>

	<xsl:template match="*">
		<xsl:for-each select="text()[normalize-space(.) != '']">
			<xsl:value-of select="normalize-space(.)"/>
			<xsl:text>&#10;</xsl:text>
		</xsl:for-each>
		<xsl:apply-templates select="*"/>
	</xsl:template>
</xsl:stylesheet>
