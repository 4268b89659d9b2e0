package com.garderen.as.client.common;

import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.util.MsgObject;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.Writer;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Stack;
import java.util.StringTokenizer;
import java.util.zip.ZipEntry;
import java.util.zip.ZipException;
import java.util.zip.ZipFile;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * The <i>PkgFile</i> class encapsulates operations that can be performed on
 * .iqp files.
 */
public class PkgFile
{
    /**
     * The name of the packageBody XML schema.
     */
    public static final String PKG_BODY_XSD = "/packageBody.xsd";

    /**
     * Get the number of imports in the package file.  The number comes from
     * the package body when the file was validated, otherwise from the export
     * stats file; if neither was read, -1 will be returned.
     *
     * @return The number of imports in the package file, -1 if the stats info
     * is unknown.
     */
    public int importsCount()
    {
        // Stays -1 when the file was not validated and has no exportStats.xml. The same holds for
        // deletesCount.
        return imports_;
    }

    /**
     * Get the number of deletes in the package file.  The number comes from
     * the package body when the file was validated, otherwise from the export
     * stats file; if neither was read, -1 will be returned.
     *
     * @return The number of deletes in the package file, -1 if the stats info
     * is unknown.
     */
    public int deletesCount()
    {
        return deletes_;
    }

    /**
     * Get if the package file was exported, which is the case when the
     * package contains an export stats file.
     *
     * @return true if the package file was exported, false otherwise.
     */
    public boolean isExported()
    {
        return exported_;
    }

    /**
     * Get the file that this package object represents.
     *
     * @return The package file.
     */
    public File getFile()
    {
        return pkgFile_;
    }

    /**
     * Create a PkgFile object from the application package file passed
     * in the argument list.
     *
     * @param file The application package file
     * @param validate Indicates whether the file should be validated
     * @throws ApplicationException if a general application error occurs
     * @throws ValidationException if a validation occurs.  If the package file
     * cannot be processed, an error will be reported.
     */
    public PkgFile(File file, boolean validate)
        throws ApplicationException, ValidationException
    {
        processFile(file, validate);
    }

    /**
     * Create a PkgFile object from the application package file passed
     * in the argument list.
     *
     * @param fileName The name of the application package file
     * @param validate Indicates whether the file should be validated
     * @throws ApplicationException if a general application error occurs
     * @throws ValidationException if a validation error occurs.  If the
     * package file cannot be processed, an error will be reported.
     */
    public PkgFile(String fileName, boolean validate)
        throws ApplicationException, ValidationException
    {
        processFile(new File(fileName), validate);
    }

    /**
     * Generate a survey of the application package's packageBody spec.
     *
     * @param writer The output writer to write the survey to.
     * @throws ApplicationException if a general application error occurs
     * @throws ValidationException if a validation error occurs.  If the
     * file cannot be processed, validated, an error will be reported.
     */
    public void survey(Writer writer)
        throws ApplicationException, ValidationException
    {
        InputStream istr = null;
        ZipFile zf = null;
        try
        {
            // The zip is reopened on every call. pkgFile_ is set only after the constructor's
            // processing succeeded.
            zf = new ZipFile(pkgFile_);
            // A missing packageBody.xml throws ValidationException directly, since none of the
            // catch blocks below handle it.
            ZipEntry ze = getPackageBodyEntry(zf);
            istr = zf.getInputStream(ze);

            PkgFileSurvey pfs = new PkgFileSurvey();
            pfs.survey(writer, istr, pkgFile_.getAbsolutePath());
        }
        catch (SAXException ex)
        {
            MsgObject msg = 
                ClientCommonMsg.getMsgObject(
                    "85", pkgFile_.getAbsolutePath());
        
            throw ApplicationException.getOne(
                ASErrorCode.UNKNOWN, 
                this, 
                msg, 
                ex);
        }
        catch (ParserConfigurationException ex)
        {
            MsgObject msg = 
                ClientCommonMsg.getMsgObject(
                    "85", pkgFile_.getAbsolutePath());

            throw ApplicationException.getOne(
                ASErrorCode.UNKNOWN, 
                this, 
                msg, 
                ex);
        }
        catch (IOException ex)
        {
            MsgObject msg = 
                ClientCommonMsg.getMsgObject(
                    "85", pkgFile_.getAbsolutePath());

            throw ApplicationException.getOne(
                ASErrorCode.IO_ERROR, 
                this, 
                msg,
                ex);
        }
        finally
        {
            // The stream is closed before the zip file that owns it. Close failures are ignored so
            // they cannot replace an exception already being thrown.
            try
            {
                if (istr != null)
                    istr.close();
            }
            catch (Exception e)
            {
                // ignore
            }
            try
            {
                if (zf != null)
                    zf.close();
            }
            catch (Exception e)
            {
                // ignore
            }
        }
    }

    /**
     * Process the file, grabbing import and delete stats, storing the export
     * status, and validating the file if necessary.
     *
     * @param file The package file to process.
     * @param validate Whether the body of the package file should be
     * validated.
     * @throws ApplicationException if a general application error occurs
     * @throws ValidationException if a validation error occurs.  If the
     * file cannot be processed, an error will be reported.
     */
    private void processFile(File file, boolean validate)
        throws ApplicationException, ValidationException
    {
        ZipFile zf = null;
        try
        {
            // check export status and fetch import/delete stats
            zf = new ZipFile(file);
            // The export flag depends only on whether exportStats.xml exists, whichever branch
            // runs below.
            ZipEntry ze = zf.getEntry("exportStats.xml");
            exported_ = (ze != null);

            if (validate)
            {
                // From here on, ze points at packageBody.xml. In the else branch it still points
                // at exportStats.xml.
                ze = getPackageBodyEntry(zf);

                SAXParserFactory spf = SAXParserFactory.newInstance();
                // Namespace awareness is required because the handlers read localName, which SAX
                // fills in only for namespace-aware parsers.
                spf.setNamespaceAware(true);
                spf.setValidating(true);
                disableExternalEntities(spf);
                try
                {
                    // If the parser doesn't support this feature setting,
                    // the exception is ignored and the schema validation
                    // of the package body will not occur.

                    spf.setFeature("http://apache.org/xml/features/validation/schema", true);
                }
                catch (Throwable t)
                {
                    // ignore this error
                }

                SAXParser sp = spf.newSAXParser();
                PackageBodyHandler pbh = new PackageBodyHandler();
                // The handler rethrows warnings as well as errors, so any schema complaint aborts
                // the parse and ends up as the "83" ValidationException.
                sp.parse(zf.getInputStream(ze), pbh);

                // Check that each entry named by a contents element in the
                // body spec is present in the zip file.

                Collection contentEntries = pbh.getContentEntries();
                // The entries come from a set, so repeated contents elements naming the same entry
                // are checked once.
                if (contentEntries.size() > 0)
                {
                    Iterator iter = contentEntries.iterator();
                    while(iter.hasNext())
                    {
                        String entry = (String)iter.next();
                        
                        if (zf.getEntry(entry) == null)
                        {
                            MsgObject msg = 
                                ClientCommonMsg.getMsgObject(
                                    "84", entry, 
                                    "packageBody.xml", 
                                    file.getAbsolutePath());
                    
                            throw ValidationException.getOne(
                                ASErrorCode.UNKNOWN, 
                                this, 
                                msg);
                        }
                    }
                }

                // When validating, the counts come from the body. exportStats.xml is never parsed
                // in this branch, even when it is present.
                imports_ = pbh.importsCount();
                deletes_ = pbh.deletesCount();
            }
            else
            {
                // With validation off and no export stats, only opening the zip is checked, and
                // both counts stay -1.
                if (exported_)
                {
                    SAXParserFactory spf = SAXParserFactory.newInstance();
                    spf.setNamespaceAware(true);
                    // Uses the same parser settings as the body parse, so exportStats.xml is also
                    // parsed with validation on.
                    spf.setValidating(true);
                    disableExternalEntities(spf);
                    SAXParser sp = spf.newSAXParser();
                    ExportStatsHandler esh = new ExportStatsHandler();
                    // ze still refers to exportStats.xml at this point.
                    sp.parse(zf.getInputStream(ze), esh);
    
                    imports_ = esh.importsCount();
                    deletes_ = esh.deletesCount();

                    // the package must also contain a packageBody.xml entry
                    getPackageBodyEntry(zf);
                }
            }
            // Set only after every check above has passed.
            pkgFile_ = file;
        }
        catch (ZipException ex)
        {
            // parse error or file isn't a package
            
            MsgObject msg = 
                ClientCommonMsg.getMsgObject(
                    "80", file.getAbsolutePath());
        
            throw ApplicationException.getOne(
                ASErrorCode.IO_ERROR, 
                this, 
                msg,
                ex);
        }
        catch (IOException ex)
        {
            // ZipException is a subclass of IOException and is caught first with the "80" message.
            // Every other I/O failure ends up here with "82".
            MsgObject msg = 
                ClientCommonMsg.getMsgObject(
                    "82", file.getAbsolutePath());
        
            throw ApplicationException.getOne(
                ASErrorCode.IO_ERROR, 
                this, 
                msg, 
                ex);
        }
        catch (ParserConfigurationException ex)
        {
            MsgObject msg = 
                ClientCommonMsg.getMsgObject(
                    "82", file.getAbsolutePath());
           
            throw ApplicationException.getOne(
                ASErrorCode.UNKNOWN, 
                this, 
                msg, 
                ex);
        }
        catch (SAXException ex)
        {
            // error parsing packageBody.xml

            MsgObject msg = 
                ClientCommonMsg.getMsgObject(
                    "83", "packageBody.xml");

            // SAX failures from either branch, including parsing exportStats.xml, are reported
            // under the packageBody.xml name.
            throw ValidationException.getOne(
                ASErrorCode.UNKNOWN, 
                this, 
                msg, 
                ex);
        }
        finally
        {
            try
            {
                if (zf != null)
                    zf.close();
            }
            catch (Exception ex)
            {
                // ignore
            }
        }
    }

    /**
     * Turn off resolution of external entities in the parsed XML.
     *
     * @param spf The parser factory to configure.
     */
    private static void disableExternalEntities(SAXParserFactory spf)
    {
        try
        {
            // Both features share one try block, so if the first is unsupported the second is
            // never attempted.
            spf.setFeature("http://xml.org/sax/features/external-general-entities", false);
            spf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        }
        catch (Exception e)
        {
            // parser doesn't support these features
        }
    }

    /**
     * Find the packageBody.xml entry in the provided zip file.
     *
     * @param pkgFile The zip file to search.
     * @return The packageBody.xml zip file entry.
     * @throws ValidationException if the packageBody.xml entry cannot be found.
     */
    private ZipEntry getPackageBodyEntry(ZipFile pkgFile)
        throws ValidationException
    {
        // Used both for validation and for survey. Its absence is always a ValidationException.
        ZipEntry ze = pkgFile.getEntry("packageBody.xml");
        if (ze == null)
        {
            MsgObject msg = 
                ClientCommonMsg.getMsgObject(
                    "81", pkgFile.getName(), "packageBody.xml");

            throw ValidationException.getOne(
                ASErrorCode.IO_ERROR, 
                this, 
                msg);
        }
        return ze;
    }

    /**
     * The handler for validating and extracting stats information from the
     * packageBody.xml file.
     */
    private class PackageBodyHandler
        extends DefaultHandler
    {
        private int imports_ = 0;
        private int deletes_ = 0;
        private Stack elements_ = new Stack();
        private HashSet contentEntries_ = new HashSet();

        public PackageBodyHandler()
        {
            // This sentinel keeps peek from running on an empty stack when the root element
            // starts.
            elements_.push("none");
        }

        /**
         * Process element start events, gathering import and delete stats and
         * store the contents entries for validation against the zip file
         * entries.
         *
         * @param uri The uri of the namespace this tag is in.
         * @param localName The local name of this tag.
         * @param qName The qualified name of this tag.
         * @param atts The attributes associated with this tag.
         * @throws SAXException if an error occurs.
         */
        public void startElement(String uri, String localName, 
            String qName, Attributes atts) 
            throws SAXException
        {
            // Only direct children of packageBody are counted. Deeper elements with the same names
            // are skipped.
            if (((String)elements_.peek()).equals("packageBody"))
            {
                // Any local name starting with "import" counts as an import, while delete and
                // contents must match exactly.
                if (localName.startsWith("import"))
                    imports_++;
                else if (localName.equals("delete"))
                    deletes_++;
                else if (localName.equals("contents"))
                    contentEntries_.add(atts.getValue("entry"));
            }
            elements_.push(localName);
        }

        /**
         * Process element end events, all we do here is pop our stack.
         *
         * @param uri The uri of the namespace this tag is in.
         * @param localName The local name of this tag.
         * @param qName The qualified name of this tag.
         * @throws SAXException if an error occurs.
         */
        public void endElement(String uri, String localName, String qName) 
            throws SAXException
        {
            // Every start event pushes exactly once, so each end event's pop removes the matching
            // name.
            elements_.pop();
        }

        /**
         * Error processing.
         *
         * @param exception A SAXParseException.
         * @throws SAXException if an error occurs.
         */
        public void error(SAXParseException exception) throws SAXException 
        {
            // throw it
            throw exception;
        }

        /**
         * Fatal error processing.
         *
         * @param exception A SAXParseException.
         * @throws SAXException if an error occurs.
         */
        public void fatalError(SAXParseException exception) throws SAXException 
        {
            // throw it
            throw exception;
        }

        /**
         * Warning processing.
         *
         * @param exception A SAXParseException.
         * @throws SAXException if an error occurs.
         */
        public void warning(SAXParseException exception) throws SAXException 
        {
            // throw it
            throw exception;
        }

        /**
         * Resolves the particular system entity given.  If this system entity
         * is the packageBody XSD, we will read the file off of our classpath.
         * If not, we simply pass the resolution up the chain.
         *
         * @param publicId The public ID being resolved.
         * @param systemId The system ID being resolved
         * @throws SAXException if an error occurs.
         */
        public InputSource resolveEntity(String publicId, String systemId) 
                throws SAXException, IOException
        {
            InputSource result = null;

            // Only the package body schema is served from the classpath. Any other system id goes
            // to the default resolver.
            if (systemId != null && systemId.endsWith(PKG_BODY_XSD))
            {
                // Strip all but the last two tokens.

                String plainSysId = systemId;
                // Example: "a/b/c/packageBody.xsd" has 4 tokens, so 2 are skipped and
                // "c/packageBody.xsd" is left. Without a leading slash, getResourceAsStream
                // resolves it relative to this class's package.
                StringTokenizer tok = new StringTokenizer(systemId, "/");
                int tokLen = tok.countTokens();
                // With two tokens or fewer the id is kept unchanged, e.g. "/packageBody.xsd" names
                // a resource at the classpath root.
                if (tokLen > 2)
                {
                    for(int i = 0; i < tokLen - 2; i++)
                    {
                        tok.nextToken();
                    }
                    plainSysId = tok.nextToken() + "/" + tok.nextToken();
                }

                // load the XSD from our classpath
                
                InputStream istream = 
                    PkgFile.class.getResourceAsStream(plainSysId);
               
                // Returning null tells the parser to resolve the system id itself.
                if (istream != null)
                {
                    result = new InputSource(istream);
                }
            }
            else
            {
                // last resort.
                
                result = super.resolveEntity(publicId, systemId);
            }
            return result;
        }

        /**
         * Get the number of import elements encountered so far.
         *
         * @return The number of import elements.
         */
        public int importsCount()
        {
            return imports_;
        }

        /**
         * Get the number of delete elements encountered so far.
         *
         * @return The number of delete elements.
         */
        public int deletesCount()
        {
            return deletes_;
        }

        /**
         * Get a collection of the content entry attributes of the contents
         * elements found so far.
         *
         * @return The collection of entry attributes.
         */
        public Collection getContentEntries()
        {
            return contentEntries_;
        }
    }

    /**
     * The handler for extracting total stats information from
     * the exportStats.xml file.
     */
    private class ExportStatsHandler
        extends DefaultHandler
    {
        private int imports_ = 0;
        private int deletes_ = 0;

        /**
         * Process element start events, gathering import and delete stats
         *
         * @param uri The uri of the namespace this tag is in.
         * @param localName The local name of this tag.
         * @param qName The qualified name of this tag.
         * @param atts The attributes associated with this tag.
         * @throws SAXException if an error occurs.
         */
        public void startElement(String uri, String localName, 
            String qName, Attributes atts) 
            throws SAXException
        {
            // Both attributes must be present and hold decimal integers, or parseInt throws
            // NumberFormatException. A later exportStats element overwrites the counts from an
            // earlier one.
            if (localName.equals("exportStats"))
            {
                imports_ = Integer.parseInt(atts.getValue("imports"));
                deletes_ = Integer.parseInt(atts.getValue("deletes"));
            }
        }

        /**
         * Get the number of imports read from the stats.
         *
         * @return The number of imports.
         */
        public int importsCount()
        {
            return imports_;
        }

        /**
         * Get the number of deletes read from the stats.
         *
         * @return The number of deletes.
         */
        public int deletesCount()
        {
            return deletes_;
        }
    }

    private File pkgFile_ = null;
    private boolean exported_ = false;
    /**
     * -1 marks a count as unknown, as importsCount and deletesCount document.
     */
    private int imports_ = -1;
    private int deletes_ = -1;

}
