<?xml version="1.0" encoding="UTF-8"?>
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
    <xsl:output method="xml" omit-xml-declaration="yes"/>
    <!-- The text of a rule before its paragraphs. -->
    <xsl:template match="/rule"><xsl:value-of select="normalize-space(content/text())"/></xsl:template>
</xsl:stylesheet>
