<?xml version="1.0" encoding="UTF-8"?>
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
    <xsl:output method="xml" omit-xml-declaration="yes"/>
    <!-- A paragraph with its sub-paragraphs, one a line. -->
    <xsl:template match="/alinea">(<xsl:value-of select="@id"/>) <xsl:value-of select="normalize-space(text())"/>
        <xsl:for-each select="sub"><br/>(<xsl:value-of select="@id"/>) <xsl:value-of select="normalize-space(text())"/></xsl:for-each>
    </xsl:template>
</xsl:stylesheet>
