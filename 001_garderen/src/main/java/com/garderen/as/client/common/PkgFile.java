package com.garderen.as.client.common;

import com.garderen.as.apps.importexport.ImportExportCLIMsg;
import com.garderen.as.client.common.zip.ZipEntry;
import com.garderen.as.client.common.zip.ZipFile;
import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ExportPkgControl;
import com.garderen.as.client.javabean.ImportExportPkgControl;
import com.garderen.as.common.util.WCMTinyMCEUpgradeUtil;
import com.garderen.util.MsgObject;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.Writer;
import java.util.ArrayDeque;
import java.util.Collection;
import java.util.Deque;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.StringTokenizer;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * This class provides helper methods to extract information from
 * package files.
 *
 */
public class PkgFile
{
	/**
	 * Constructor given a package file and an indicator on whether to
	 * validate the package's XSD compliance.
	 *
	 * @param pkgFile the package file name
	 * @param boolValidate flag telling if file should be validated or not
	 */
	public PkgFile(String pkgFile, boolean boolValidate)
        throws ApplicationException, ValidationException
	{
		processFile(new File(pkgFile), boolValidate);
	} // constructor

	/**
	 * Constructor given a package file and an indicator on whether to
	 * validate the pkg file's ZIP file structure and reported package
	 * files, and package body XSD compliance.
	 *
	 * @param file the package file
	 * @param boolValidate flag telling if file should be validated or not
	 */
	public PkgFile(File file, boolean boolValidate)
        throws ApplicationException, ValidationException
	{
		processFile(file, boolValidate);
	} // constructor

	private void processFile(File file, boolean boolValidate)
		throws ApplicationException, ValidationException
	{
		// validate as requested
		ZipFile zf = null;
		try
		{
			zf = new ZipFile(file);
			// get the export stats file
			ZipEntry ze = zf.getEntry("exportStats.xml");
			// exportStats.xml is optional; without it exported_ stays false and exportStats stays
			// null.
			if (ze != null)
			{
				// unpack the export stats
				exported_ = true;
				SAXParserFactory spf = SAXParserFactory.newInstance();
				spf.setNamespaceAware(true);
				spf.setValidating(true);
				try
				{
					// External entities are disabled; Throwable is swallowed so parsers lacking
					// these features still work.
					spf.setFeature("http://xml.org/sax/features/external-general-entities", false);
					spf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
				}
				catch (Throwable t)
				{
					// feature not supported by this parser
				}
				SAXParser sp = spf.newSAXParser();
				ExportStatsHandler esh = new ExportStatsHandler();
				sp.parse(zf.getInputStream(ze), esh);
				exportStats = esh.getExportStats();
			}
			// Without validation and without exportStats.xml, the counts stay -1 and
			// packageBody.xml is not checked at all.
			if (boolValidate)
			{
				ze = getPackageBodyEntry(zf);
				SAXParserFactory spf = SAXParserFactory.newInstance();
				spf.setNamespaceAware(true);
				spf.setValidating(true);
				try
				{
					// Schema validation is requested when the parser supports it; otherwise only
					// the validating flag above applies.
					spf.setFeature("http://apache.org/xml/features/validation/schema", true);
				}
				catch (Throwable t)
				{
					// ignore
				}
				try
				{
					spf.setFeature("http://xml.org/sax/features/external-general-entities", false);
					spf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
				}
				catch (Throwable t)
				{
					// feature not supported by this parser
				}
				SAXParser sp = spf.newSAXParser();
				PackageBodyHandler pbh = new PackageBodyHandler();
				sp.parse(zf.getInputStream(ze), pbh);
				// find all referenced files and verify they exist
				Collection contentEntries = pbh.getContentEntries();
				if (contentEntries.size() > 0)
				{
					Iterator iter = contentEntries.iterator();
					while (iter.hasNext())
					{
						String entry = (String)iter.next();
						// Every contents entry named in packageBody.xml must exist in the archive,
						// or the package is rejected.
						if (zf.getEntry(entry) == null)
						{
							MsgObject msg = ClientCommonMsg.getMsgObject(
								"84",
								entry, "packageBody.xml", file.getAbsolutePath());
                            throw ValidationException.getOne(ASErrorCode.UNKNOWN, this, msg);
						}
					}
				}
				// now get the imports and deletes count
				imports_ = pbh.importsCount();
				deletes_ = pbh.deletesCount();
				hasV7EditorStyleObjects_ = pbh.hasV7EditorStyleObjects();
				typesWithTransformableTinyMCE_ = pbh.getTypesWithTransformableTinyMCE();
				typesWithNonTransformableTinyMCE_ = pbh.getTypesWithNonTransformableTinyMCE();
				typesWithNonAvailableWidget_ = pbh.getTypesWithNonAvailableWidget();
				nonAvailableWidgetUsages_ = pbh.getNonAvailableWidgetUsages();
			}
			else if (exported_)
			{
				// use the exported imports and deletes count
				imports_ = exportStats.importsCount();
				// Counts come from the exported statistics instead of parsing the package body.
				deletes_ = exportStats.deletesCount();
				// try to get the package body file to insure its there
				getPackageBodyEntry(zf);
			}
			// Set only after every check passed; survey reopens the archive from this file.
			pkgFile_ = file;
		}
		catch (IOException ex)
		{
			MsgObject msg = ClientCommonMsg.getMsgObject(
				"82", file.getAbsolutePath());
            throw ApplicationException.getOne(ASErrorCode.IO_ERROR, this, msg, ex);
		}
		catch (ParserConfigurationException ex)
		{
			MsgObject msg = ClientCommonMsg.getMsgObject(
				"82", file.getAbsolutePath());
            throw ApplicationException.getOne(ASErrorCode.UNKNOWN, this, msg, ex);
		}
		catch (SAXException ex)
		{
			MsgObject msg = ClientCommonMsg.getMsgObject(
				"83",
				"packageBody.xml");
            throw ValidationException.getOne(ASErrorCode.UNKNOWN, this, msg, ex);
		}
		finally
		{
			// clean up
			try
			{
				// Close errors are ignored so they never replace an exception already in flight.
				if (zf != null)
				{
					zf.close();
				}
			}
			catch (Exception ex)
			{
				// do nothing
			}
		}
	} // processFile

	/**
	 * Print a survey of a given package file.
	 *
	 * @param writer the writer to output results to
	 *
	 * @exception ApplicationException
	 */
	public void survey(Writer writer)
		throws ApplicationException, ValidationException
	{
		InputStream istr = null;
		ZipFile zf = null;
		try
		{
			// The archive is opened again, so the file must still exist and be readable.
			zf = new ZipFile(pkgFile_);
			ZipEntry ze = getPackageBodyEntry(zf);
			istr =  zf.getInputStream(ze);
			PkgFileSurvey pfs = new PkgFileSurvey();
			pfs.survey(writer, istr, pkgFile_.getAbsolutePath());
			// These warnings use state gathered at construction; a PkgFile built without
			// validation has empty sets and no V7 flag, so none are printed.
			if (hasV7EditorStyleObjects())
			{
				// write warning
				writer.write(ImportExportCLIMsg.getMsgObject("33").localize());
				writer.write("\n");
				writer.write(PkgFileSurveyMsg.getMsgObject("3").localize());
				writer.write("\n");
			}
			Set<String> types = getTypesWithTransformableTinyMCE();
			if(!types.isEmpty())
			{
                // write warning
				writer.write(ImportExportCLIMsg.getMsgObject("34", formatStrings(types)).localize());
				writer.write("\n");
				writer.write(PkgFileSurveyMsg.getMsgObject("3").localize());
				writer.write("\n");
			}
			types = getTypesWithNonTransformableTinyMCE();
			if(!types.isEmpty())
			{
                // write warning
				writer.write(ImportExportCLIMsg.getMsgObject("35", formatStrings(types)).localize());
				writer.write("\n");
				writer.write(PkgFileSurveyMsg.getMsgObject("3").localize());
				writer.write("\n");
			}
            types = getTypesWithNonAvailableWidget();
            if(!types.isEmpty())
            {
                // write warning
            	writer.write(ImportExportCLIMsg.getMsgObject("37", new Object[] {formatStrings(getNonAvailableWidgetUsages()), formatStrings(types)}).localize());
            	writer.write("\n");
                writer.write(PkgFileSurveyMsg.getMsgObject("3").localize());
                writer.write("\n");
            }
		}
		catch (SAXException ex)
		{
			MsgObject msg = ClientCommonMsg.getMsgObject(
				"85", pkgFile_.getAbsolutePath());
            throw ApplicationException.getOne(ASErrorCode.UNKNOWN, this, msg, ex);
		}
		catch (ParserConfigurationException ex)
		{
			MsgObject msg = ClientCommonMsg.getMsgObject(
				"85", pkgFile_.getAbsolutePath());
            throw ApplicationException.getOne(ASErrorCode.UNKNOWN, this, msg, ex);
		}
		catch (IOException ex)
		{
			MsgObject msg = ClientCommonMsg.getMsgObject(
				"85", pkgFile_.getAbsolutePath());
            throw ApplicationException.getOne(ASErrorCode.IO_ERROR, this, msg, ex);
		}
		finally
		{
			try
			{
				if (istr != null)
				{
					istr.close();
				}
			}
			catch (Exception ex)
			{
				// do nothing
			}
			// Each close has its own try so a failing stream close still lets the archive close.
			try
			{
				if (zf != null)
				{
					zf.close();
				}
			}
			catch (Exception ex)
			{
				// do nothing
			}
		}
	} // survey

	/**
	 * Reads exportStats.xml: counts from the exportStats element and persisted control options
	 * from exportPkgControl.
	 */
	private class ExportStatsHandler extends DefaultHandler
	{
		private ExportStats exportStats_ = new ExportStats();

		public void startElement(String uri, String localName, String qName, Attributes atts)
		throws SAXException
		{
			// localName is filled because the factory is namespace aware.
			if (localName.equals("exportStats"))
			{
				exportStats_.imports_ = Integer.parseInt(atts.getValue("imports"));
				exportStats_.deletes_ = Integer.parseInt(atts.getValue("deletes"));
			}
			// package control options persisted to the package file
			else if ("exportPkgControl".equals(localName))
			{
				ExportPkgControl pkgControl = new ExportPkgControl();
				if (atts.getValue("resultsLevel") != null) {
					String resultsLevelName = atts.getValue("resultsLevel");
					// A name maps to its index in RESLEVEL_NAME; an unknown name leaves the
					// control's default.
					int length = ImportExportConst.RESLEVEL_NAME.length;
					for (int i=0; i<length; i++)
					{
						if (ImportExportConst.RESLEVEL_NAME[i].equals(resultsLevelName))
						{
							pkgControl.setResultsLevel(i);
							break;
						}
					}
				}
				if (atts.getValue("errorPolicy") != null) {
					String errorPolicyName = atts.getValue("errorPolicy");
					int length = ImportExportPkgControl.EP_NAME.length;
					for (int i=0; i<length; i++)
					{
						if (ImportExportPkgControl.EP_NAME[i].equals(errorPolicyName))
						{
							pkgControl.setErrorPolicy(i);
							break;
						}
					}
				}
				// Options are set only when present; Boolean.parseBoolean yields false for any
				// text but "true", ignoring case.
				if (atts.getValue("acls") != null)
					pkgControl.setProcessACLs(Boolean.parseBoolean(atts.getValue("acls")));
				if (atts.getValue("schedulingDates") != null)
					pkgControl.setProcessSchedulingDates(Boolean.parseBoolean(atts.getValue("schedulingDates")));
				if (atts.getValue("classifications") != null)
					pkgControl.setProcessClassifications(Boolean.parseBoolean(atts.getValue("classifications")));
				if (atts.getValue("contentTypes") != null)
					pkgControl.setProcessContentTypes(Boolean.parseBoolean(atts.getValue("contentTypes")));
				if (atts.getValue("channelAssocs") != null)
					pkgControl.setProcessChannelAssocs(Boolean.parseBoolean(atts.getValue("channelAssocs")));
				if (atts.getValue("subChannels") != null)
					pkgControl.setProcessSubChannels(Boolean.parseBoolean(atts.getValue("subChannels")));
				if (atts.getValue("contentTypeRefs") != null)
					pkgControl.setProcessContentTypeRefs(Boolean.parseBoolean(atts.getValue("contentTypeRefs")));
				if (atts.getValue("projectContent") != null)
					pkgControl.setProcessProjectContent(Boolean.parseBoolean(atts.getValue("projectContent")));
				if (atts.getValue("subProjects") != null)
					pkgControl.setProcessSubProjects(Boolean.parseBoolean(atts.getValue("subProjects")));
				if (atts.getValue("subPreferences") != null)
					pkgControl.setProcessSubPreferences(Boolean.parseBoolean(atts.getValue("subPreferences")));
				if (atts.getValue("contentReferences") != null)
					pkgControl.setProcessContentReferences(Boolean.parseBoolean(atts.getValue("contentReferences")));
				if (atts.getValue("objectLabelAssocs") != null)
					pkgControl.setProcessObjectLabelAssocs(Boolean.parseBoolean(atts.getValue("objectLabelAssocs")));
				if (atts.getValue("subObjectLabels") != null)
					pkgControl.setProcessSubObjectLabels(Boolean.parseBoolean(atts.getValue("subObjectLabels")));
				if (atts.getValue("objectLabelMembers") != null)
					pkgControl.setProcessObjectLabelMembers(Boolean.parseBoolean(atts.getValue("objectLabelMembers")));
				if (atts.getValue("memberObjectLabels") != null)
					pkgControl.setProcessMemberObjectLabels(Boolean.parseBoolean(atts.getValue("memberObjectLabels")));
				if (atts.getValue("exclStaticFiles") != null)
					pkgControl.setProcessExcludeSFContent(Boolean.parseBoolean(atts.getValue("exclStaticFiles")));
				if(atts.getValue("systemMetadata") != null)
					pkgControl.setProcessSystemMetadata(Boolean.parseBoolean(atts.getValue("systemMetadata")));

				// A later exportPkgControl element replaces an earlier one.
				exportStats_.exportPkgControl_ = pkgControl;
			}
		
		} // startElement
	
		public ExportStats getExportStats()
		{
			return exportStats_;
		} // getExportStats
	}

	/**
	 * A class containing info from the export statistics.
	 */
	public class ExportStats
	{
		private int imports_ = 0;
		private int deletes_ = 0;
		private ExportPkgControl exportPkgControl_ = null;
	
		public ExportStats()
		{
		} // constructor
	
		// import count
		public int importsCount()
		{
			return imports_;
		} // importsCount
	
		// delete count
		public int deletesCount()
		{
			return deletes_;
		} // deletesCount
	
		// get export pkg control persisted with results in package file
		public ExportPkgControl getExportPkgControl()
		{
			return exportPkgControl_;
		} // getExportPkgControl

	}

	/**
	 * Parses packageBody.xml: counts imports and deletes, collects referenced archive entries, and
	 * tracks which types use V7 editor styles, TinyMCE configurations or widgets listed in
	 * nonAvailableWidgets.
	 */
	private class PackageBodyHandler extends DefaultHandler
	{
		private int imports_ = 0;
		private int deletes_ = 0;
		/**
		 * Stack of open element names; the top is the parent of the element being started.
		 */
		private Deque<String> elements_ = new ArrayDeque<String>();
		/**
		 * A set, so an entry referenced twice is checked once.
		 */
		private HashSet<String> contentEntries_ = new HashSet<String>();
		private StringBuilder elementValue_ = null;
		private boolean detectedV7EditorStyleObjects_ = false;
		private boolean foundEditorStyleElement_ = false;
		/**
		 * Track the current type/object name.
		 */
		private String currentTypeObjectName_ = null;
		private boolean handlingTinyMceWidget_ = false;
		private Set<String> typesWithTransformableTinyMCE_ = new HashSet<String>(5);
		private Set<String> typesWithNonTransformableTinyMCE_ = new HashSet<String>(5);
        private Set<String> typesWithNonAvailableWidget_ = new HashSet<String>(0);
        private Set<String> nonAvailableWidgetUsages_ = new HashSet<String>(0);
	
		public PackageBodyHandler()
		{
			// Sentinel so peek() never returns null when the root element starts.
			elements_.push("none");
		} // constructor
	
		public void startElement(String uri, String localName, String qName, Attributes atts)
		throws SAXException
		{
			// Direct children of packageBody take this branch first, so they are never checked for
			// editorStyle, type or widget names.
			String parent = elements_.peek();
			if (parent.equals("packageBody"))
			{
				// Any element whose name starts with "import" counts as an import, not only an
				// exact match.
				if(localName.startsWith("import"))
					imports_++;
				else if(localName.equals("delete"))
					deletes_++;
				else if (localName.equals("contents"))
				{
					contentEntries_.add(atts.getValue("entry"));
				} // if
			}
			else if (localName.equals("editorStyle"))
			{
				foundEditorStyleElement_ = true;
				startElementValueCollection();
			}
			else if (localName.equals("objectType") || localName.equals("contentType"))
			{
				currentTypeObjectName_ = atts.getValue("vcmName");
			}
			else if (localName.equals("widgetName"))
			{
				startElementValueCollection();
				// Reset here so a widgetData counts as TinyMCE only when it follows a widgetName
				// that names a TinyMCE widget.
				handlingTinyMceWidget_ = false;
			}
			else if(localName.equals("widgetData") && handlingTinyMceWidget_)
			{
				startElementValueCollection();
			}
			elements_.push(localName);
		} // startElement
		
	
		/**
		 * Collect the element's value.
		 *
		 * @param ch the character buffer
		 * @param start where in buffer collected content starts
		 * @param length how much of buffer is collected content.
		 */
		public void characters(char[] ch, int start, int length)
			throws SAXException
		{
			// Text is kept only while a collection is open; other character data is dropped.
			if (elementValue_ != null)
			{
				elementValue_.append(ch, start, length);
			}
		} // characters
	
		public void endElement(String uri, String localName, String qName)
			throws SAXException
		{
			if (localName.equals("widgetName")) 
			{
				// The value must be read here, before the clear at the end of this method.
				handlingTinyMceWidget_ = WCMTinyMCEUpgradeUtil.isWidgetType(getElementValue());
                // Checked for every widget name, TinyMCE or not.
                if (ImportExportConst.nonAvailableWidgets.contains(getElementValue())) {
                    typesWithNonAvailableWidget_.add(currentTypeObjectName_);
                    nonAvailableWidgetUsages_.add(getElementValue());
                }

			}
			else if(localName.equals("widgetData") && handlingTinyMceWidget_)
			{
				String widgetData = getElementValue();
				if (WCMTinyMCEUpgradeUtil.requiresTransformation(widgetData))
				{
					if (WCMTinyMCEUpgradeUtil.isTransformable(widgetData))
					{
						typesWithTransformableTinyMCE_.add(currentTypeObjectName_);
					}
					else
					{
						typesWithNonTransformableTinyMCE_.add(currentTypeObjectName_);
					}
				}
				// This check runs for every TinyMCE widgetData, whether or not
				// requiresTransformation matched, so one type can end up in both the transformable
				// and the non-transformable set.
				if(!WCMTinyMCEUpgradeUtil.containsParameter(widgetData, "tinyMCEConfig", "theme:\"silver\",")){
					if(!WCMTinyMCEUpgradeUtil.containsParameter(widgetData, "tinyMCEConfig", "{\n\ttheme:\"modern\",\n\tplugins:[\"inlinelinksmedia\",\"advlist autolink code lists link image charmap print preview anchor\",\"insertdatetime media table contextmenu paste\"],\n\ttoolbar1:\"bold,italic,underline,strikethrough, alignleft, aligncenter, alignright, alignjustify,bullist,numlist,outdent,indent,blockquote\",\n\ttoolbar2:inlineLinksMediaCommandArray.toString(),\n\tconvert_urls:false,\n\textended_valid_elements:\"script[src|type|language],img[*],a[*]\"\n}")){
						typesWithNonTransformableTinyMCE_.add(currentTypeObjectName_);
					}else{
						typesWithTransformableTinyMCE_.add(currentTypeObjectName_);
					}
				}
				handlingTinyMceWidget_ = false;
			}
			else if (localName.equals("objectType") || localName.equals("contentType"))
			{
				currentTypeObjectName_ = null;
			}
			detectV7EditorStyle(localName);
			// Pop and clear only after detectV7EditorStyle has read the collected text; clearing
			// first would hide an editorStyle value of "v7".
			elements_.pop();
			// Every end tag clears the buffer, so a collected value holds only the text up to the
			// first nested end tag.
			clearElementValue();
		} // endElement
	
		public void error(SAXParseException exception) throws SAXException
		{
			// Validation errors and warnings are rethrown so any schema violation aborts the
			// parse; processFile turns it into a ValidationException. ExportStatsHandler keeps
			// DefaultHandler's behaviour, which ignores them.
			throw exception;
		} // error
	
		public void fatalError(SAXParseException exception) throws SAXException
		{
			throw exception;
		} // fatalError
	
		public void warning(SAXParseException exception) throws SAXException
		{
			throw exception;
		} // warning
	
		/**
		 * Serves packageBody.xsd from the classpath instead of its system id. Only the last two
		 * path segments are kept, so "a/b/xsd/packageBody.xsd" becomes "xsd/packageBody.xsd",
		 * looked up relative to this class's package. A system id of just "/packageBody.xsd" has
		 * one token and stays absolute. If no resource is found, returning null lets the parser
		 * resolve the id itself.
		 */
		public InputSource resolveEntity(String publicId, String systemId)
			throws SAXException, IOException
		{
			InputSource result = null;
			if (systemId != null && systemId.endsWith("/packageBody.xsd"))
			{
				String plainSysId = systemId;
				StringTokenizer tok = new StringTokenizer(systemId, "/");
				int tokLen = tok.countTokens();
				if (tokLen > 2)
				{
					for (int i = 0; i < tokLen - 2; i++)
					{
						tok.nextToken();
					}
					// keep only the last two path segments
					plainSysId = tok.nextToken() + "/" + tok.nextToken();
				}
	
				// load the XSD from the classpath
				InputStream istream = (PkgFile.class).getResourceAsStream(plainSysId);
				if (istream != null)
				{
					result = new InputSource(istream);
				}
			}
			else
			{
				result = super.resolveEntity(publicId, systemId);
			}
			return result;
		} // resolveEntity
	
		// import count
		public int importsCount()
		{
			return imports_;
		} // importsCount
	
		// delete count
		public int deletesCount()
		{
			return deletes_;
		} // deletesCount
	
		// get collection of import package file entries
		public Collection<String> getContentEntries()
		{
			return contentEntries_;
		} // getContentEntries

		/**
		 * Whether file has v7-style objects in it.
		 *
		 * @return whether pkg file is v7-style or not
		 */
		public boolean hasV7EditorStyleObjects()
		{
			return detectedV7EditorStyleObjects_;
		} // detectedV7EditorStyleObjects
	
		/**
		 * A Set, so that each type is reported only once.
		 */
		public Set<String> getTypesWithTransformableTinyMCE()
		{
			return typesWithTransformableTinyMCE_;
		}
	
		/**
		 * A Set, so that each type is reported only once.
		 */
		public Set<String> getTypesWithNonTransformableTinyMCE()
		{
			return typesWithNonTransformableTinyMCE_;
		}
	
        /**
         * A Set, so that each type is reported only once.
         */
        public Set<String> getTypesWithNonAvailableWidget()
        {
            return typesWithNonAvailableWidget_;
        }
	
        /**
         * A Set, so that each widget is reported only once.
         */
        public Set<String> getNonAvailableWidgetUsages()
        {
            return nonAvailableWidgetUsages_;
        }

		/**
		 * Does detection of editor style: an editorStyle element with value
		 * "v7", or any objectType/contentType/workflow element without an
		 * editorStyle element, is treated as a V7 editor.
		 */
		private void detectV7EditorStyle(String endElement)
		{
			// already detected? short-circuit
			if (!detectedV7EditorStyleObjects_)
			{
				// Detection is sticky: once true it is never reset.
				if ("editorStyle".equals(endElement))
				{
					// check mode
					if ("v7".equals(getElementValue()))
						detectedV7EditorStyleObjects_ = true;
				}
				else if ("objectType".equals(endElement)||
					"contentType".equals(endElement)||
					"workflow".equals(endElement))
				{
					// The flag is reset at the end of each objectType, contentType or workflow, so
					// each one needs its own editorStyle element; one without it marks the file as
					// V7.
					if (!foundEditorStyleElement_)
						detectedV7EditorStyleObjects_ = true;
					// reset
					foundEditorStyleElement_ = false;
				}
				//Ignore all other elements
			}
		} // detectV7EditorStyle

// utility methods for managing text values of elements
		protected void startElementValueCollection()
		{
			elementValue_ = new StringBuilder();
		} // startElementValueCollection

		protected String getElementValue()
		{
			return (elementValue_ == null) ? null : elementValue_.toString();
		} // getElementValue

		protected void clearElementValue()
		{
			elementValue_ = null;
		} // clearElementValue

	}

	/**
	 * Joins with newlines and no trailing one; null or empty gives "". {"A","B"} gives "A\nB" in
	 * HashSet iteration order, which is unspecified.
	 */
	public static String formatStrings(Set<String> strings) {
		if((strings == null) || strings.isEmpty()) return "";
		boolean addNewline = false;
		StringBuilder ret = new StringBuilder();
		for(String s : strings){
			if(addNewline) ret.append("\n");
			ret.append(s);
			addNewline = true;
		}
		return ret.toString();
	}

	// package file XSD location from application server perspective
	public static final String PKG_BODY_XSD = "/packageBody.xsd";

	private File pkgFile_ = null;
	private boolean exported_ = false;
	/**
	 * -1 means not computed: the file was neither validated nor carried export statistics.
	 */
	private int imports_ = -1;
	private int deletes_ = -1;
	private ExportStats exportStats = null;
	private boolean hasV7EditorStyleObjects_ = false;
	private Set<String> typesWithTransformableTinyMCE_ = new HashSet<String>(0);
	private Set<String> typesWithNonTransformableTinyMCE_ = new HashSet<String>(0);
    private Set<String> typesWithNonAvailableWidget_ = new HashSet<String>(0);
    private Set<String> nonAvailableWidgetUsages_ = new HashSet<String>(0);

	/**
	 * Returns the number of imports in the package file.
	 *
	 * @return the number of imports in the package file
	 */
	public int importsCount()
	{
		return imports_;
	} // importsCount

	/**
	 * Returns the number of deletes in the package file.
	 *
	 * @return the number of deletes in the package file
	 */
	public int deletesCount()
	{
		return deletes_;
	} // deletesCount

	/**
	 * Whether this package file was generated by an cE export operation.
	 *
	 * @return true if file was exported by cE, false otherwise
	 */
	public boolean isExported()
	{
		return exported_;
	} // isExported

	/**
	 * Get any available export statistics and export package control
	 * information which may have been persisted to the package file.
	 * @see com.garderen.as.client.javabean.ExportPkgControl
	 *
	 * @return the ExportStats container it exists, null otherwise
	 */
	public ExportStats getExportStats()
	{
		return exportStats;
	} // getExportStats

	/**
	 * Gets the PkgFile wrapper's file instance.
	 *
	 * @return the package file instance
	 */
	public File getFile()
	{
		return pkgFile_;
	} // getFile

	// get the package body XML file entry which must exist
	private ZipEntry getPackageBodyEntry(ZipFile pkgFile)
    	throws ValidationException
	{
		ZipEntry ze = pkgFile.getEntry("packageBody.xml");
		if (ze == null)
		{
			MsgObject msg = ClientCommonMsg.getMsgObject(
				"81", pkgFile.getName(), "packageBody.xml");
            throw ValidationException.getOne(ASErrorCode.IO_ERROR, this, msg);
		}
		return ze;
	} // getPackageBodyEntry

	/**
	 * Whether file has v7-style objects in it.
	 *
	 * @return whether pkg file is v7-style or not
     *
	 */
	public boolean hasV7EditorStyleObjects()
	{
		return hasV7EditorStyleObjects_;
	} // hasV7EditorStyleObjects

	public Set<String> getTypesWithTransformableTinyMCE()
	{
		return typesWithTransformableTinyMCE_;
	}

	public Set<String> getTypesWithNonTransformableTinyMCE()
	{
		return typesWithNonTransformableTinyMCE_;
	}
    
    public Set<String> getTypesWithNonAvailableWidget()
    {
        return typesWithNonAvailableWidget_;
    }

    public Set<String> getNonAvailableWidgetUsages()
    {
        return nonAvailableWidgetUsages_;
    }

} // PkgFile
