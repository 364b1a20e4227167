<?xml version="1.0" encoding="UTF-8"?>
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform" xmlns:fo="http://www.w3.org/1999/XSL/Format">
	<xsl:template name="page-master">
		<fo:layout-master-set>
			<fo:simple-page-master master-name="page" page-width="148mm" page-height="210mm" margin="15mm">
				<fo:region-body/>
			</fo:simple-page-master>
		</fo:layout-master-set>
	</xsl:template>
</xsl:stylesheet>
