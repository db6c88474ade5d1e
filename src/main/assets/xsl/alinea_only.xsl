<?xml version="1.0" encoding="UTF-8"?>
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
    <xsl:output method="xml" omit-xml-declaration="yes"/>
    <!-- A paragraph without its sub-paragraphs. -->
    <xsl:template match="/alinea">(<xsl:value-of select="@id"/>) <xsl:value-of select="normalize-space(text())"/></xsl:template>
</xsl:stylesheet>
