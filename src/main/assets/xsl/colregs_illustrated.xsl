<?xml version="1.0" encoding="UTF-8"?>
<!-- The reader: a regulation's XML as one HTML page. Each rule's block has the id that the rule's
     reference shows ("Rule 23", "Annex II, 2"), and each part's heading has the part's title as id
     ("Special rules"), so the reader can scroll to it. -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
    <xsl:output method="html" encoding="UTF-8"/>
    <xsl:param name="sourceColor" select="'#1565C0'"/>
    <xsl:param name="illustrate" select="'false'"/>
    <xsl:param name="hexValriraColor" select="'#1565C0'"/>
    <xsl:param name="backgroundColor" select="'#FFFFFF'"/>
    <xsl:param name="titleColor" select="'#212121'"/>
    <xsl:param name="cornerRadius" select="'6'"/>
    <xsl:param name="upgrade"/>

    <xsl:template match="/regulation">
        <html>
            <head>
                <meta name="viewport" content="width=device-width, initial-scale=1"/>
                <style>
                    body { font-family: sans-serif; margin: 8px; }
                    h1 { color: <xsl:value-of select="$sourceColor"/>; font-size: 1.3em; }
                    h2 { color: <xsl:value-of select="$titleColor"/>; font-size: 1.1em; }
                    .rule { background: <xsl:value-of select="$backgroundColor"/>; border-radius: <xsl:value-of select="$cornerRadius"/>px; padding: 6px; margin: 6px 0; }
                    .rule h3 { color: <xsl:value-of select="$hexValriraColor"/>; font-size: 1em; margin: 0 0 4px 0; }
                    .sub { margin-left: 1.5em; }
                    .illustration { font-style: italic; margin: 4px 0; }
                </style>
            </head>
            <body>
                <h1><xsl:value-of select="@name"/></h1>
                <xsl:apply-templates select="chapter"/>
            </body>
        </html>
    </xsl:template>

    <xsl:template match="chapter">
        <h2><xsl:value-of select="title"/></h2>
        <xsl:apply-templates select="part"/>
    </xsl:template>

    <xsl:template match="part">
        <h2 id="{title}"><xsl:value-of select="title"/></h2>
        <xsl:apply-templates select=".//rule"/>
    </xsl:template>

    <xsl:template match="rule">
        <div class="rule">
            <xsl:attribute name="id">
                <xsl:choose>
                    <xsl:when test="ancestor::chapter/@id = '2'">Annex <xsl:value-of select="ancestor::part/@id"/>, <xsl:value-of select="@id"/></xsl:when>
                    <xsl:otherwise>Rule <xsl:value-of select="@id"/></xsl:otherwise>
                </xsl:choose>
            </xsl:attribute>
            <h3><xsl:value-of select="@id"/>. <xsl:value-of select="title"/></h3>
            <p><xsl:value-of select="normalize-space(content/text())"/></p>
            <xsl:apply-templates select="content/alinea|content/illustration"/>
        </div>
    </xsl:template>

    <xsl:template match="alinea|sub|sub2|sub3">
        <div class="sub">(<xsl:value-of select="@id"/>) <xsl:value-of select="normalize-space(text())"/>
            <xsl:apply-templates select="sub|sub2|sub3|illustration"/>
        </div>
    </xsl:template>

    <xsl:template match="illustration">
        <xsl:if test="$illustrate = 'true'">
            <div class="illustration"><a href="{@link}"><xsl:value-of select="@ruleId"/>: <xsl:value-of select="@legend"/></a></div>
        </xsl:if>
    </xsl:template>
</xsl:stylesheet>
