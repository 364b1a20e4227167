<?xml version="1.0" encoding="UTF-8"?>
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform" xmlns:fo="http://www.w3.org/1999/XSL/Format">
	<xsl:include href="page.xsl"/>
	<xsl:param name="title" select="'People'"/>
	<xsl:template match="/">
		<fo:root>
			<xsl:call-template name="page-master"/>
			<fo:page-sequence master-reference="page">
				<fo:flow flow-name="xsl-region-body">
					<fo:block font-size="16pt" font-weight="bold"><xsl:value-of select="$title"/></fo:block>
					<xsl:for-each select="people/person">
						<fo:block><xsl:value-of select="."/></fo:block>
					</xsl:for-each>
				</fo:flow>
			</fo:page-sequence>
		</fo:root>
	</xsl:template>
</xsl:stylesheet>
