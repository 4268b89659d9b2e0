/*
 * Builds a package zip archive in a local StreamOps stream, and builds the package body XML at the
 * same time in a second, separate StreamOps stream. Contents streams go into the zip as soon as
 * they are given, each as its own entry, and the body element only refers to that entry by name.
 * The body is copied into the zip as one last entry when close() runs. The calls must come in this
 * order: beginBody, any number of import or delete entries, endBody, putExportStats, close, and
 * then getStreamOps to fetch the finished archive.
 */
package com.garderen.as.server.logic.importexport;

import com.garderen.as.client.common.ImportExportConst;
import com.garderen.as.client.common.PkgManifest;
import com.garderen.as.client.common.StreamOpsInputStream;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ExportPkgControl;
import com.garderen.as.client.javabean.StreamOps;
import com.garderen.as.server.logic.cms.StreamOpsLogic;
import com.garderen.util.GUID;
import com.garderen.util.VgnException;
import com.garderen.util.XmlUtil;

import java.io.BufferedOutputStream;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.rmi.server.UID;
import java.util.Iterator;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 *
 * This class writes the package.zip file.
 */
public class PkgFileWriter {

  // ----- Constant -----
  private static final String XML_DECL = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>";
  private static final String ATN_XSI       = "xmlns:xsi";
  private static final String ATV_XSI       = "http://www.w3.org/2001/XMLSchema-instance";
  private static final String ATN_NS        = "xmlns";
  private static final String ATV_NS        = "http://www.garderen.com/xmlschemas/importexport";
  private static final String ATN_SLOC      = "xsi:schemaLocation";
  private static final String ATV_SLOC      = "http://www.garderen.com/xmlschemas/importexport 8100/packageBody.xsd";
  private static final String PKG_BODY      = "packageBody.xml";
  /**
   * Name prefix for zip entries that hold contents streams; incr_ is appended to it, so the first
   * stream is stored as PREFIX + 1 and the second as PREFIX + 2.
   */
  private static final String PREFIX        = "VGNCONTENTS_";

  // ----- Data -----
  private StreamOps sopsFile_ = null;
  private ZipOutputStream zosFile_ = null;
  private Writer zwrFile_ = null;

  /**
   * Holds the body XML until close() copies it into the zip.
   */
  private StreamOps sopsBody_ = null;
  private Writer wrBody_ = null;

  /**
   * Counter for contents entry names; it only goes up, so each name is unique within one writer.
   */
  private int incr_ = 1;

  /**
   * Copy buffer shared by putContents and close, so this writer must not be used from two threads
   * at once.
   */
  private byte[] buf_ = new byte[1024];
  private int bytes_ = -1;

  // ----- Constructor -----
  /**
   * Constructs an PkgFileWriter object.
   */
  public PkgFileWriter() throws IOException, ValidationException, ApplicationException {
    // Each stream gets a GUID key, and a UID key if GUID generation throws.
    sopsBody_ = new StreamOps();
    try {
      sopsBody_.setKey(GUID.generateString());
    } catch (VgnException ex) {
      sopsBody_.setKey( (new UID()).toString());
    }
    OutputStream los = StreamOpsLogic.getLocalOutputStream(sopsBody_);
    // UTF-8 so the bytes match the encoding that XML_DECL declares.
    wrBody_ = new BufferedWriter(new OutputStreamWriter(los, "UTF-8"));

    sopsFile_ = new StreamOps();
    try {
      sopsFile_.setKey(GUID.generateString());
    } catch (VgnException ex) {
      sopsFile_.setKey( (new UID()).toString());
    }
    los = StreamOpsLogic.getLocalOutputStream(sopsFile_);
    zosFile_ = new ZipOutputStream(new BufferedOutputStream(los));
    zwrFile_ = new BufferedWriter(new OutputStreamWriter(zosFile_, "UTF-8"));
  }


  /**
   * Calls clean on both streams, including the one handed out by getStreamOps; every Throwable is
   * swallowed so that cleanup never throws from finalization.
   */
  protected void finalize() {
    try { if (sopsBody_ != null) sopsBody_.clean(); } catch (Throwable ex) { }
    try { if (sopsFile_ != null) sopsFile_.clean(); } catch (Throwable ex) { }
  }


  // ----- Body archieving methods -----
  /**
   * Archive the export stats & control.  Must be invoked before close() is
   * called.
   *
   * @param imports the number of imports
   * @param deletes the number of deletes
   * @param control the control in effect when the package is created.
   */
  public void putExportStats(int imports, int deletes, ExportPkgControl control) throws IOException {
    zosFile_.putNextEntry(new ZipEntry("exportStats.xml"));
    zwrFile_.write(XML_DECL);
    zwrFile_.write("<exportStats");
    zwrFile_.write(" creationTime=\"" + System.currentTimeMillis() + '"');
    zwrFile_.write(" imports=\"" + imports + '"');
    zwrFile_.write(" deletes=\"" + deletes + '"');
    zwrFile_.write(">");
    control.write(zwrFile_);
    zwrFile_.write("</exportStats>");
    // The flush must come before closeEntry, or characters still buffered in zwrFile_ would be
    // written into whichever entry comes next.
    zwrFile_.flush();
    zosFile_.closeEntry();
  }



  /**
   * Copies the stream to its end into a new zip entry; the stream is not closed here, so the
   * caller still owns it.
   */
  private void putContents(String entry, InputStream inStream) throws IOException {
    zosFile_.putNextEntry(new ZipEntry(entry));
    while ((bytes_ = inStream.read(buf_) ) != -1) {
      zosFile_.write(buf_, 0, bytes_);
    }
    zosFile_.closeEntry();
  }


  // ----- Body archieving methods -----
  public void beginBody(String description) throws IOException {
    wrBody_.write(XML_DECL);
    wrBody_.write("<packageBody");
    if(description != null)
      wrBody_.write(" description=\"" + XmlUtil.xmlEscape(description) + '"');
    wrBody_.write(" " + ATN_XSI + "=\"" + ATV_XSI + '"');
    wrBody_.write(" " + ATN_NS + "=\"" + ATV_NS + '"');
    wrBody_.write(" " + ATN_SLOC + "=\"" + ATV_SLOC + '"');
    wrBody_.write(">");
  }



  /**
   * Writes an import element into the package body xml:
   * <pre>
   * &lt;tagName attributes...&gt;
   *   &lt;group name="X"/&gt;*
   *   data
   *   &lt;contents entry="X"/&gt;
   * &lt;/tagName&gt;
   * </pre>
   * The contents element is only written when contents is given; the
   * contents themselves are stored as a separate zip entry.
   *
   * @param type the element to import
   * @param attributes the attributes of the element, may be null
   * @param data the element data
   * @param contents the InputStream, may be null
   * @param groups the group names
   */
  public void putBodyImportEntry(int type, Map attributes, String data,
                                 InputStream contents, String[] groups)
                                 throws IOException {
    String contentEntry = null;
    if(contents != null) {
      // The contents are written first so that the entry name is known before the body refers to
      // it; incr_++ uses the current value and then increments it.
      contentEntry = PREFIX + incr_++;
      putContents(contentEntry, contents);
    }
    // type indexes EL_IMPORT directly, so a value outside that array throws
    // ArrayIndexOutOfBoundsException.
    String tagName = ImportExportConst.EL_IMPORT[type];
    wrBody_.write('<' + tagName);
    if(attributes != null && !attributes.isEmpty()) {
      Iterator iter = attributes.entrySet().iterator();
      while(iter.hasNext()) {
        Map.Entry entry = (Map.Entry)iter.next();
        wrBody_.write(" " + entry.getKey() + "=\"" +
                      XmlUtil.xmlEscape((String)entry.getValue()) + "\"");
      }
    }
    wrBody_.write('>');
    // groups must not be null; pass an empty array when the element has no groups.
    for(int i=0; i<groups.length; i++) {
      wrBody_.write("<group name=\"" + XmlUtil.xmlEscape(groups[i]) + "\"/>");
    }
    // data is written without escaping, so it must already be well-formed XML.
    wrBody_.write(data);
    if(contents != null) {
      wrBody_.write("<contents entry=\"" + contentEntry + "\"/>");
    }
    wrBody_.write("</" + tagName + '>');
  }

  public void putBodyImportEntry(int type, String data,
                                 String[] groups) throws IOException {
    putBodyImportEntry(type, null, data, null, groups);
  }



  public void putBodyImportEntry(int type, String data,
                                 InputStream contents, String[] groups) throws IOException {
    putBodyImportEntry(type, null, data, contents, groups);
  }



  /**
   * Archiving the delete entry into package body xml.
   * @param entry
   */
  public void putBodyDeleteEntry(PkgManifest.Entry entry) throws IOException {
    // Writes <delete id="..."/> when the entry has an id, and otherwise <delete type="T"
    // name="N"/>, where T is looked up from the entry's type.
    wrBody_.write("<delete ");
    ManagedObjectVCMRef vcmId = entry.getId();
    if(vcmId != null) {
      wrBody_.write("id=\"" + vcmId.toString() + '"');
    } else {
      wrBody_.write("type=\"" + ImportExportConst.TYPE_NAME[entry.getType()]  + '"');
      wrBody_.write(" ");
      String name = entry.getName();
      wrBody_.write("name=\"" + (name != null ? XmlUtil.xmlEscape(name) : name) + '"');
    }
    wrBody_.write("/>");
  }



  public void endBody() throws IOException {
    wrBody_.write("</packageBody>");
  }


  public void close() throws IOException {
    // Closing the body writer first flushes its buffered characters into sopsBody_; the body can
    // be read back complete only after that.
    wrBody_.close();
    StreamOpsInputStream sis = new StreamOpsInputStream(sopsBody_);
    try {
      zosFile_.putNextEntry(new ZipEntry(PKG_BODY));
      while ((bytes_ = sis.read(buf_) ) != -1) {
        zosFile_.write(buf_, 0, bytes_);
      }
      zosFile_.closeEntry();
      // After this the zip is closed, so any later put call fails with an IOException.
      zosFile_.close();
    } finally {
      sis.close();
    }
  }


  /**
   * Returns the archive; it is complete only after close() has returned.
   */
  public StreamOps getStreamOps() {
    return sopsFile_;
  }
}
