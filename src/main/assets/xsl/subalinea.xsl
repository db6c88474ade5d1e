<?xml version="1.0" encoding="UTF-8"?>
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
    <xsl:output method="xml" omit-xml-declaration="yes"/>
    <!-- A sub-paragraph with its own divisions, one a line. -->
    <xsl:template match="/sub">(<xsl:value-of select="@id"/>) <xsl:value-of select="normalize-space(text())"/>
        <xsl:for-each select=".//sub2|.//sub3"><br/>(<xsl:value-of select="@id"/>) <xsl:value-of select="normalize-space(text())"/></xsl:for-each>
    </xsl:template>
</xsl:stylesheet>
