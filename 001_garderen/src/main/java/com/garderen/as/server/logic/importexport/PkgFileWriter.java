package com.garderen.as.server.logic.importexport;

import com.garderen.as.client.common.ImportExportConst;
import com.garderen.as.client.common.PkgManifest;
import com.garderen.as.client.common.StreamOpsInputStream;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.common.zip.ZipEntry;
import com.garderen.as.client.common.zip.ZipOutputStream;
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

/**
 * Builds an export package as a zip. The body XML goes to its own stream ops and is only copied
 * into the zip as packageBody.xml by close(), so every contents entry sits in the zip before the
 * body. Expected order: beginBody, the put methods, endBody, close, then getStreamOps.
 */
public class PkgFileWriter
{
   // XML headers
   private static final String XML_DECL = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>";
   private static final String ATN_XSI = "xmlns:xsi";
   private static final String ATV_XSI = "http://www.w3.org/2001/XMLSchema-instance";
   private static final String ATN_NS = "xmlns";
   private static final String ATV_NS = "http://www.garderen.com/xmlschemas/importexport";
   private static final String ATN_SLOC = "xsi:schemaLocation";
   private static final String ATV_SLOC = "http://www.garderen.com/xmlschemas/importexport 16700/packageBody.xsd";

   // Zip entries
   private static final String PKG_BODY = "packageBody.xml";
   /**
    * Contents entries are named this prefix plus a counter starting at 1, e.g. VGNCONTENTS_1,
    * VGNCONTENTS_2. The body's contents element refers to them by that name.
    */
   private static final String PREFIX = "VGNCONTENTS_";

   // Package streams
   private StreamOps sopsFile_ = null;
   private ZipOutputStream zosFile_ = null;
   private Writer zwrFile_ = null;

   // Body streams
   private StreamOps sopsBody_ = null;
   private Writer wrBody_ = null;

   // Temp stuff
   private int incr_ = 1;
   /**
    * This copy buffer and the bytes_ scratch field are shared by all copies, so one instance must
    * not be used by several threads at once.
    */
   private byte[] buf_ = new byte[1024];
   private int bytes_ = -1;


   /**
    * Creates a package file with a newly created package body.
    */
   public PkgFileWriter()
      throws IOException, ValidationException, ApplicationException
   {
      // Create the stream ops for the xml body
      sopsBody_ = new StreamOps();
      try {
         sopsBody_.setKey(GUID.generateString());
      }
      catch (VgnException ex) {
         //Shouldn't happen, but fall back to UID
         sopsBody_.setKey(new UID().toString());
      }

      // Create the writer for the xml body
      OutputStream los = StreamOpsLogic.getLocalOutputStream(sopsBody_);
      wrBody_ = new BufferedWriter(new OutputStreamWriter(los, "UTF-8"));

      // Create the stream ops for the zip file
      sopsFile_ = new StreamOps();
      try {
         sopsFile_.setKey(GUID.generateString());
      }
      catch (VgnException ex) {
         //Shouldn't happen, but fall back to UID
         sopsFile_.setKey(new UID().toString());
      }

      // Create the Zip file writer
      los = StreamOpsLogic.getLocalOutputStream(sopsFile_);
      zosFile_ = new ZipOutputStream(new BufferedOutputStream(los));
      zwrFile_ = new BufferedWriter(new OutputStreamWriter(zosFile_, "UTF-8"));
   }


   /**
    * Will try to clean up both stream ops, each in its own try-catch block.
    */
   public void clean()
   {
      try {
         if (sopsBody_ != null) {
            sopsBody_.clean();
         }
      }
      catch (Throwable ex) {}

      try {
         if (sopsFile_ != null) {
            sopsFile_.clean();
         }
      }
      catch (Throwable ex) {}
   }

   /**
    * Writes meta data about the export
    *
    * @param imports the total number of assets included in the
    * package
    * @param deletes the total number of asset to be deleted in
    * the package
    * @param control the export process capture
    */
   public void putExportStats(int imports, int deletes,
                       ExportPkgControl control)
      throws IOException
   {
      // Enter the export stats zip entry
      zosFile_.putNextEntry(new ZipEntry("exportStats.xml"));

      // Write out xml header
      zwrFile_.write(XML_DECL);
      zwrFile_.write("<exportStats");
      zwrFile_.write(
        " creationTime=\"" + System.currentTimeMillis() + '"');
      zwrFile_.write(" imports=\"" + imports + '"');
      zwrFile_.write(" deletes=\"" + deletes + '"');
      zwrFile_.write(">");

      // Write out the control contents
      control.write(zwrFile_);

      // Finish up
      zwrFile_.write("</exportStats>");
      // Flush before closeEntry. Otherwise text still held in the writer's buffers would land in
      // whichever zip entry is opened next.
      zwrFile_.flush();
      zosFile_.closeEntry();
   }

   /**
    * @param entry the name of the zip entry to write into
    * @param inStream the contents for that entry
    */
   private void putContents(String entry, InputStream inStream)
      throws IOException
   {
      zosFile_.putNextEntry(new ZipEntry(entry));

      // Copies until end of stream. inStream is not closed here, so the caller still owns it.
      while ((bytes_ = inStream.read(buf_)) != -1) {
         zosFile_.write(buf_, 0, bytes_);
      }

      zosFile_.closeEntry();
   }

   /**
    * Writes out the body xml header.
    *
    * @param description The description attribute of the
    * packageBody
    */
   public void beginBody(String description)
      throws IOException
   {
      // Write out xml header
      wrBody_.write(XML_DECL);
      wrBody_.write("<packageBody");
      // A null description leaves the attribute out. Otherwise the value is escaped.
      if (description != null) {
         wrBody_.write(
           " description=\"" + XmlUtil.xmlEscape(description) + '"');
      }
      wrBody_.write(" " + ATN_XSI + "=\"" + ATV_XSI + '"');
      wrBody_.write(" " + ATN_NS + "=\"" + ATV_NS + '"');
      wrBody_.write(" " + ATN_SLOC + "=\"" + ATV_SLOC + '"');
      wrBody_.write(">");
   }

   /**
    * Closes all the streams.
    */
   public void close()
      throws IOException
   {
      // Close the xml body stream.
      wrBody_.close();

      // Obtain the xml body stream ops stream
      StreamOpsInputStream sis =
         new StreamOpsInputStream(sopsBody_);

      try {
         // Add the body to the zip
         zosFile_.putNextEntry(new ZipEntry(PKG_BODY));

         // The body writer was closed just above, so all buffered body text is in its stream ops
         // before it is read back here.
         while ((bytes_ = sis.read(buf_)) != -1) {
            zosFile_.write(buf_, 0, bytes_);
         }

         zosFile_.closeEntry();

         // Close streams
         zosFile_.close();
      }
      finally {
         sis.close();
      }
   }

   /**
    * Returns the finished stream ops once the file is closed.
    */
   public StreamOps getStreamOps()
   {
      // This is a complete zip only after close() has run.
      return sopsFile_;
   }

   //
   // Package body writing methods
   //
   public void putBodyImportEntry(int type, Map attributes, String data, InputStream contents,
                           String[] groups)
      throws IOException
   {
      // Set the entry for the contents if it exists.
      String contentEntry = null;

      if (contents != null) {
         // The counter moves only when contents are given, so entry numbers stay contiguous.
         contentEntry = PREFIX + (incr_++);

         // The contents go to their own zip entry now. This cannot interleave with the body, which
         // is written to a separate stream.
         putContents(contentEntry, contents);
      }

      // Write out the entry element start
      String tagName = ImportExportConst.EL_IMPORT[type];
      wrBody_.write('<' + tagName);
      // Values are cast to String, so a value of any other type throws ClassCastException. Only
      // values are escaped.
      if ((attributes != null) && !attributes.isEmpty()) {
         for (Iterator iter = attributes.entrySet().iterator();
              iter.hasNext();
              ) {
            Map.Entry entry = (Map.Entry)iter.next();
            wrBody_.write(
              " " + entry.getKey() + "=\""
              + XmlUtil.xmlEscape((String)entry.getValue())
              + '"');
         }
      }
      // groups is read unconditionally. Pass an empty array, not null, when there are no groups.
      wrBody_.write('>');

      // Write out an optional group element for each group
      for (int i = 0; i < groups.length; i++) {
         wrBody_.write("<group name=\"" + XmlUtil.xmlEscape(groups[i])
                      + "\"/>");
      }

      // Write the xml contents
      wrBody_.write(data);

      // data is written unescaped just before this, so it must already be well-formed XML.
      if (contents != null) {
         wrBody_.write("<contents entry=\"" + contentEntry + "\"/>");
      }

      // Write out the entry element end
      wrBody_.write("</" + tagName + '>');
   }

   public void putBodyImportEntry(int type, String data, String[] groups)
      throws IOException
   {
      // Overload for an entry with no attributes and no contents.
      this.putBodyImportEntry(type, null, data, null, groups);
   }

   public void putBodyImportEntry(int type, String data,
                           InputStream contents, String[] groups)
      throws IOException
   {
      // Overload for an entry with contents but no attributes.
      this.putBodyImportEntry(type, null, data, contents, groups);
   }

   public void putBodyDeleteEntry(PkgManifest.Entry entry)
      throws IOException
   {
      // Start element
      wrBody_.write("<delete ");

      // Version id
      ManagedObjectVCMRef vcmId = entry.getId();

      // The delete is identified by version id when there is one, otherwise by type name plus
      // name.
      if (vcmId != null) {
         wrBody_.write("id=\"" + vcmId.toString() + '"');
      }
      else {
         // type & name
         wrBody_.write("type=\""
                      + ImportExportConst.TYPE_NAME[ entry.getType() ]
                      + '"');
         wrBody_.write(" ");
         wrBody_.write("name=\"" + XmlUtil.xmlEscape(entry.getName()) + '"');
      }

      wrBody_.write("/>");
   }

   public void endBody()
      throws IOException
   {
      // Must be called before close(), which closes the body writer and copies the body into the
      // zip.
      wrBody_.write("</packageBody>");
   }

}
