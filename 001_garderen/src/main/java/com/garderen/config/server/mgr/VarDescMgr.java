/*
 * Turns XML variable descriptions into text through an XSL stylesheet loaded from the classpath.
 * getVariableDescription serves a full variable path at run time: it walks up the path's parent
 * nodes, asks each node's component manager for the variable's description and formats the first
 * one found with xmlizeVariableDescription and formatVariableDescription. The main method is a
 * command-line tool that runs the same formatting over every entry of given .properties files, or
 * of every .properties file in given directories, printing to standard output or to a .txt file
 * beside each input. The TransformerFactory is created once and kept in a static field.
 */
package com.garderen.config.server.mgr;

import com.garderen.config.client.common.ConfigException;
import com.garderen.config.client.common.VarDescType;
import com.garderen.config.client.component.CSComponent;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.util.Enumeration;
import java.util.Properties;

import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;

import org.apache.commons.lang.StringEscapeUtils;

public class VarDescMgr
{
    private static TransformerFactory mTransformerFactory = null;

    static ContextLogger cat = LoggingManager.getContextLogger(VarDescMgr.class.getName());

    /**
     * The text and HTML result types both point at this one stylesheet resource, so they produce
     * the same output.
     */
    private static final String TEXT_XSL = "com/garderen/config/util/VarDescText.xsl";
    private static final String HTML_XSL = TEXT_XSL;


    /**
     * Errors come back as strings rather than exceptions: bad input gives a short message, any
     * exception gives its toString, and a path with no description anywhere gives a "Could not
     * find" message with the path HTML-escaped.
     */
    public static String getVariableDescription(ComponentMgrOps componentMgrOps, String inFullVarPath, VarDescType inResultType)
    {
        try
        {
            if (inFullVarPath == null)
                return "Variable name was null";

            if (inResultType == null || inResultType == VarDescType.UNKNOWN)
                return "Unknown result type: " + inResultType;

            // The text after the last slash names the variable and everything before it is the
            // node path; a path with no slash is rejected. For example "/a/b/VAR" gives variable
            // VAR with lastSlash 4.
            int lastSlash = inFullVarPath.lastIndexOf('/');
            if (lastSlash < 0)
                return "Invalid variable path: " + StringEscapeUtils.escapeHtml(inFullVarPath);

            String variableName = inFullVarPath.substring(lastSlash + 1);

            // the transformer is created on every call; this may throw an exception (or return null)
            Transformer transformer = getXSLTransformer(inResultType);

            // The loop tries the deepest node first and cuts one segment per pass: for "/a/b/VAR"
            // it tries "/a/b" (index 4), then "/a" (index 2), and once the index reaches 0 or
            // below it tries CSComponent.PRODUCT_NODE as the last stop and ends.
            int lastSlashIndex = lastSlash;
            String nodePath = inFullVarPath;
            boolean doneWithCS = false;
            do
            {
                // A path such as "VAR/x" has no leading slash, so lastIndexOf gives -1 after the
                // first cut to "VAR" and this branch takes over the same way.
                if (lastSlashIndex <= 0)
                {
                    nodePath = CSComponent.PRODUCT_NODE;
                    doneWithCS = true;
                }
                
                if (!doneWithCS)
                    nodePath = nodePath.substring(0, lastSlashIndex);

                if (cat.isDebugEnabled())
                    cat.debug("Node path is now: " + nodePath);

                // Try to get the mgr; fall back to null if that fails
                ComponentMgr compMgr = null;
                try
                {
                    // A lookup failure is not fatal: it is logged at debug level and the walk
                    // moves on to the parent node.
                    compMgr = componentMgrOps.getComponentMgrForId(nodePath);
                }
                catch (Exception ignore)
                {
                    if (cat.isDebugEnabled())
                        cat.debug("Could not get component manager for " + nodePath, ignore);
                }

                String xmlDescription;

                if (compMgr != null)
                {
                    xmlDescription = compMgr.getVariableDescription(variableName);
                    // A node whose manager has no description for this variable name is skipped,
                    // so a description on a deeper node takes precedence over one higher up.
                    if (xmlDescription != null)
                    {
                        String variableDescription = formatVariableDescription(xmlDescription, transformer);
                        if (variableDescription != null)
                            return variableDescription;
                    }
                }

                lastSlashIndex = nodePath.lastIndexOf("/");
            } while (!doneWithCS);
        }
        catch (Exception e)
        {
            if (cat.isDebugEnabled())
                cat.debug("An error occurred while trying to retrieve the description", e);

            return e.toString();
        }
        return "Could not find description for: " + StringEscapeUtils.escapeHtml(inFullVarPath);
    }

    private static String formatVariableDescription(String inXmlDescription, Transformer innTransformer) throws Exception
    {
        inXmlDescription = xmlizeVariableDescription(inXmlDescription);

        // closing the byte array streams below has no effect
        ByteArrayInputStream xmlStream = new ByteArrayInputStream(inXmlDescription.getBytes("UTF-8"));
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();

        innTransformer.transform(new StreamSource(xmlStream), new StreamResult(outputStream));

        String rtn = outputStream.toString("UTF-8");

        outputStream.close();
        xmlStream.close();
        return rtn;
    }

    // will return for a text or html output
    private static Transformer getXSLTransformer(VarDescType inType) throws Exception
    {
        // The factory is created on first use and reused, while each call still builds a new
        // Transformer from the stylesheet.
        if (mTransformerFactory == null)
            mTransformerFactory = TransformerFactory.newInstance();

        String xslResource = null;
        if (inType == VarDescType.TEXT)
        {
            xslResource = TEXT_XSL;
        }
        else if (inType == VarDescType.HTML)
        {
            xslResource = HTML_XSL;
        }
        // Any result type other than TEXT or HTML yields no transformer.
        if (xslResource == null)
            return null;

        try
        {
            InputStream xslStream = VarDescMgr.class.getClassLoader().getResourceAsStream(xslResource);
            try
            {
                Transformer transformer = mTransformerFactory.newTransformer(new StreamSource(xslStream));
                return transformer;
            }
            finally
            {
                if (xslStream != null)
                    xslStream.close();
            }
        }
        catch (Exception e)
        {
            // Any load or compile failure is rethrown, with its cause, wrapped in a
            // ConfigException that names the resource.
            throw ConfigException.getOne("Could not load converter: " + xslResource + ". ", e);
        }
    }

    private static String xmlizeVariableDescription(String inDescription)
    {
        if (inDescription == null)
            return null;

        // Keeps the span from the first '<' to the last '>' inclusive: "  <a>x</a> end" has start
        // 2 and end 9 and becomes "<a>x</a>".
        int startIndex = inDescription.indexOf('<');
        int endIndex = inDescription.lastIndexOf('>');

        // if nothing, or one of the indexes is missing, then just return it back unchanged
        if (startIndex < 0 || endIndex < 0)
            return inDescription;

        // if there is text before the first tag or after the last tag, trim it off
        if (startIndex > 0 || endIndex < inDescription.length() - 1)
        {
            return inDescription.substring(startIndex, endIndex + 1);
        }

        return inDescription;
    }

    /**
     * Prints the help text to standard error and ends the JVM with status 1, so callers never
     * continue after it.
     */
    public static void usage()
    {
        System.err.println("Usage: ");
        System.err.println("\tVarDescMgr [-o] [propertiesFile ...] [directory ...] ");
        System.err.println();
        System.err.println("\t-o Create corresponding .txt and .html files with exanded output");
        System.err.println("\tpropertiesFile A .properties file which contains the config variables.");
        System.err.println("\tdirectory Process all .properties in the directory.");
        System.exit(1);
    }

    public static void main(String[] args) throws Exception
    {
        boolean outputToFile = false;
        int argIndex = 0;
        // Only leading -o flags switch on file output; the first other argument ends flag parsing,
        // and every argument from there on, even a later -o, is processed as a path.
        for (; argIndex < args.length; argIndex++)
        {
            if (args[argIndex].equals("-o"))
            {
                outputToFile = true;
            }
            else
            {
                break;
            }
        }
        for (; argIndex < args.length; argIndex++)
        {
            processArg(args[argIndex], outputToFile);
        }
    }

    public static void processArg(String inArgVal, boolean inOutputToFile)
    {
        File propFile = new File(inArgVal);
        if (propFile.isFile())
        {
            processPropertiesFile(propFile, inOutputToFile);
            return;
        }

        if (!propFile.isDirectory())
        {
            System.err.println("Parameter is not a file or directory: " + inArgVal);
            usage();
        }
        File[] allFiles = propFile.listFiles();
        if (allFiles == null)
        {
            System.err.println("Could not retrieve files in directory: " + inArgVal);
            usage();
        }

        for (int i = 0; i < allFiles.length; i++)
        {
            // Only direct children ending in .properties are processed; subdirectories are not
            // searched.
            if (allFiles[i].getName().endsWith(".properties"))
            {
                processPropertiesFile(allFiles[i], inOutputToFile);
            }
        }
    }

    public static void processPropertiesFile(File inPropertiesFile, boolean inOutputToFile)
    {
        // should be only text for now.
        PrintWriter outputWriter = null;
        String varName = null;

        try
        {
            if (inOutputToFile)
            {
                System.out.println("Generating cfg var output: " + inPropertiesFile + ".txt");
                // With -o the output goes to the input path with .txt appended, for example
                // vars.properties becomes vars.properties.txt.
                outputWriter = new PrintWriter(new FileWriter(inPropertiesFile + ".txt"));
            }
            else
            {
                outputWriter = new PrintWriter(new OutputStreamWriter(System.out));
            }

            Properties vars = new Properties();

            FileInputStream fis = new FileInputStream(inPropertiesFile);
            vars.load(fis);
            fis.close();

            Enumeration varList = vars.propertyNames();
            StringBuffer noValidVars = new StringBuffer();
            while (varList.hasMoreElements())
            {
                varName = (String)varList.nextElement();
                String xmlDescription = vars.getProperty(varName);

                // Each property's value is an XML description, and a fresh TEXT transformer is
                // built for every entry.
                Transformer transformer = getXSLTransformer(VarDescType.TEXT);

                outputWriter.println("---" + varName + ":");
                String txtDescription = formatVariableDescription(xmlDescription, transformer);
                outputWriter.println(txtDescription);
                // Entries whose formatted text lacks the phrase "Valid Values" are gathered and
                // reported together as one warning after the file is written.
                if (txtDescription.indexOf("Valid Values") < 0)
                {
                    noValidVars.append("\n\t").append(varName);
                }
            }
            outputWriter.flush();
            // On success standard output is only flushed, not closed, so later files can still
            // print to it.
            if (inOutputToFile)
            {
                outputWriter.close();
            }
            if (noValidVars.length() > 0)
            {
                System.err.print("Warning: No Valid Values found for these variables (" + inPropertiesFile + ")");
                System.err.println(noValidVars);
            }
        }
        catch (Exception e)
        {
            // Any failure flushes and closes what was written, names the variable being processed
            // (null if the failure came before the first one), prints the stack trace and exits
            // with status 1.
            if (outputWriter != null)
            {
                outputWriter.flush();
                outputWriter.close();
            }
            System.err.println("There was an error processing: " + varName + " " + inPropertiesFile.getAbsolutePath());
            e.printStackTrace();
            System.exit(1);
        }
    }

}
