/*
 * Configures PDF/X output from the ibex:pdfx element's attributes. It needs a color profile file,
 * found either as given or under the last document base location, and switches the document to
 * CMYK when another color space is active. It also fills default output-condition values. PDF/X
 * creation is flagged on only after all of this succeeds; any exception is logged and turns it
 * off.
 */
package xslfo.xml.tags.ibex;

import lanlenor.logging.Logger;

import xslfo.collections.GenericMap;
import xslfo.renderer.PDFXInfo;
import xslfo.utils.XMLContext;
import xslfo.utils.helpers.IOHelper;
import xslfo.utils.helpers.StringHelper;
import xslfo.xml.tags.Tag;

/**
 * <p>Create a PDF/X compliant PDF</p>
 */
public class IbexPDFXTag extends Tag
{
    /**
     * Method start
     */
    public void start(XMLContext context, GenericMap attrs)
    {
        // Without a render context nothing is read, and the PDF/X flag keeps whatever value it
        // had.
        if( context.rc != null )
        {
            try
            {
                // Fields are written onto the object returned here, and values set before a later
                // failure are not cleared by the catch block.
                PDFXInfo info = context.rc.getPDFXInfo();

                info.colorProfileFileName = attrs.getString("color-profile-file-name");
                if( StringHelper.nullOrEmpty( info.colorProfileFileName ) )
                    throw new RuntimeException("attribute color-profile-file-name is mandatory when using ibex:pdfx");

                // document base location, used to resolve a relative color profile file name
                xslfo.collections.GenericList bases = context.rc.getDocument().getBaseUri_XML();
                // Takes the last entry of the base location list, or null when the list is empty.
                String tmp = bases.size() > 0 ? (String) bases.getAt(bases.size() - 1) : null;
                String sTmp = "file:///";
                String prefix = sTmp;
                int l = prefix.length();
                // The prefix is 8 characters long, so a base starting with it loses those 8
                // characters and keeps the rest as a plain path.
                if (tmp != null && tmp.startsWith(prefix))
                    tmp = tmp.substring(l, tmp.length()-l+l);

                // A profile name not found as given is retried relative to the base path; if that
                // also fails, the thrown exception sends control to the catch block.
                if( !IOHelper.FileExists(info.colorProfileFileName) )
                {
                    info.colorProfileFileName = new StringBuffer().append(tmp).append("/").append(info.colorProfileFileName).toString();
                    if( !IOHelper.FileExists(info.colorProfileFileName) )
                        throw new RuntimeException(new StringBuffer().append("specified color profile file [").append(info.colorProfileFileName).append("] does not exist").toString());
                }
                int colorspace = context.rc.getDocumentColorSpace();
                // 2 is the CMYK color space
                if( colorspace != 2 )
                {
                    Logger.getLogger().info("setting color space to CMYK to support PDF/X");
                    context.rc.getDocument().setColorSpaceCMYK();
                }

                // Missing optional attributes fall back to fixed defaults, and only the registry
                // name default is logged.
                String reg = attrs.getString("registry-name");
                if( reg == null || reg.length() == 0 )
                {
                    reg="http://www.color.org";
                    Logger.getLogger().info(new StringBuffer().append("defaulting pdf/x registry name to ").append(reg).toString());
                }
                info.registryName = reg;

                String inf = attrs.getString("info");
                if( inf == null || inf.length() == 0 )
                {
                    inf = "none";
                }
                info.info = inf;


                String oci = attrs.getString("output-condition-identifier");
                if( oci == null || oci.length() == 0 )
                {
                    oci = "Custom";
                }
                info.outputConditionIdentifier = oci;

                String outputCond = attrs.getString("output-condition");
                if( outputCond == null || outputCond.length() == 0 )
                {
                    outputCond = "Not specified";
                }
                info.outputCondition = outputCond;

                Logger.getLogger().info( "creating PDF/X file" );
                // This is set last, so the flag becomes true only after every mandatory check has
                // passed.
                context.rc.setCreatingPDFXFile( true );
            }
            catch (Exception e)
            {
                Logger.getLogger().warning(new StringBuffer().append(e.getMessage()).append(" - Cannot create PDF/X file").toString(), e);
                // Any failure, such as a missing profile name or file, turns PDF/X output off.
                context.rc.setCreatingPDFXFile( false );
            }
        }
    }

    /**
     * Method end
     */
    public void end(XMLContext context) {} // end

} // IbexPDFXTag
