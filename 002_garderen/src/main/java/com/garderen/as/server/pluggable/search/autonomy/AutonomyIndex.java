/*
 * Feeds content items to a search index through the file system, and updates or deletes them
 * through an AutonomyClient. For indexing, indexItem copies an item's static files and writes its
 * large-object attributes into the references directory. It then builds an IDX text block with
 * getMetaDataIDX and formatField, writes it beside the first referenced file, and renames the file
 * and its .idx into the poll directory. Replacement sends one command text built with
 * formatReplaceField. Both directories come from AutonomyProperties and are checked in the
 * constructor.
 */
package com.garderen.as.server.pluggable.search.autonomy;

import com.garderen.as.client.common.ClientCommonMsg;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.pluggable.AutonomyContentTypeMap;
import com.garderen.as.config.ConfigUtil;
import com.garderen.as.server.pluggable.ServerPluggableMsg;
import com.garderen.as.server.pluggable.search.AbstractSearchIndex;
import com.garderen.as.server.pluggable.search.SearchIndexItem;
import com.garderen.config.client.common.AbstractConfigurable;
import com.garderen.config.client.common.ConfigException;
import com.garderen.config.client.common.ConfigRuntimeException;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.search.autonomy.AutonomyClient;
import com.garderen.util.FileIOUtil;
import com.garderen.util.MsgObject;
import com.garderen.util.VgnRuntimeException;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class AutonomyIndex extends AbstractSearchIndex<AutonomyProperties>
{
  private static final ContextLogger logger =
  LoggingManager.getContextLogger(AutonomyIndex.class);

  protected static final String newLine = "\n";
  protected static HashMap contentTypeMappings = new HashMap();
  private String docrootPath;
  private static final String IDX_FILE_EXTENSION = ".idx";

  /**
   * Throws a ConfigRuntimeException unless FileIOUtil.buildDirectoryTree succeeds and the
   * directory is writable, first for the poll directory and then for the references directory. The
   * references directory is only checked once the poll directory passes, so a bad poll directory
   * is the one reported when both are unusable.
   */
  public AutonomyIndex(AutonomyProperties properties)
  {
    super(properties);

    File xmlOutputDirectory = new File(getProperties().getFileSystemFetchPollDirectory() + File.separator + ".");
    if(FileIOUtil.buildDirectoryTree(xmlOutputDirectory) && xmlOutputDirectory.canWrite()) {
      File referencesDirectory = new File(getProperties().getReferencesDirectory() + File.separator + ".");
      if(!FileIOUtil.buildDirectoryTree(referencesDirectory) || !referencesDirectory.canWrite())
      {
        String[] args = {referencesDirectory.getAbsolutePath()};
        MsgObject msg = ServerPluggableMsg.getMsgObject("79", args);
        throw ConfigRuntimeException.getOne(msg);
      }
    }
    else {
      String[] args = {
        AutonomyProperties.FILESYSTEMFETCH_POLL_DIRECTORY.getName(), 
        getProperties().getFileSystemFetchPollDirectory()
      };

      MsgObject msg = ClientCommonMsg.getMsgObject("134", args);
      throw ConfigRuntimeException.getOne(msg);
    }
  }

  /**
   * Created on the first getClient call from the current properties and reused for every later
   * call.
   */
  private AutonomyClient client = null;

  protected AutonomyClient getClient()
  {
    if (this.client == null) {
      this.client = new AutonomyClient(getProperties());
    }
    return this.client;
  }

  protected void indexItem(SearchIndexItem searchIndexItem)
    throws ApplicationException, ConfigException, ValidationException
  {
    HashMap attributes = searchIndexItem.getMgmtPlusUserAttributes();

    HashMap staticFileRefs = searchIndexItem.getStaticFileRefs();
    HashMap lobRefs = searchIndexItem.getLobAttributes();

    // One timestamp is shared by every static-file copy of this call and by the fallback .idx
    // name, so all names produced for one item carry the same suffix.
    String currTimestamp = Long.toString(System.currentTimeMillis());

    // Read here because getMetaDataIDX later removes this key from the same map; an item without
    // vcmSys-identifier fails here with a NullPointerException.
    String vcmRef = attributes.get("vcmSys-identifier").toString();

    List fileReferences = new ArrayList();

    if ((staticFileRefs != null) && (staticFileRefs.size() > 0)) {
      Iterator iter = staticFileRefs.entrySet().iterator();
      while (iter.hasNext()) {
        Map.Entry entry = (Map.Entry)iter.next();
        String sfGUID = (String)entry.getKey();
        String sfFilePath = (String)entry.getValue();

        // Example: with vcmRef abc, key g1 and timestamp 1000 the id is g1_abc_1000, so doc.pdf is
        // copied as g1_abc_1000.pdf; a key equal to vcmRef gives abc_1000.pdf.
        sfGUID = sfGUID.equals(vcmRef) ? sfGUID : sfGUID + "_" + vcmRef;

        // A null result means the source was missing or the copy failed, and that file is left out
        // of the references.
        String sfReferenceFile = createTempIndexFile(sfFilePath, sfGUID + "_" + currTimestamp);
        if (sfReferenceFile != null) {
          fileReferences.add(sfReferenceFile);
        }
      }
    }

    List lobFilePaths = new ArrayList();

    if ((lobRefs != null) && (lobRefs.size() > 0))
    {
      Set keySet = lobRefs.keySet();
      Iterator iter = keySet.iterator();
      while (iter.hasNext()) {
        String key = (String)iter.next();
        writeOutLOBAttributes(key, lobRefs.get(key), lobFilePaths);
      }
    }

    if (lobFilePaths.size() > 0)
    {
      Iterator iter = lobFilePaths.iterator();
      while (iter.hasNext()) {
        String value = (String)iter.next();
        // Only the file name is kept, so LOB files are listed the same way as static-file copies,
        // relative to the references directory.
        fileReferences.add(value.substring(value.lastIndexOf(File.separator) + 1));
      }

    }

    String idxContent = getMetaDataIDX(attributes, fileReferences);

    String refDir = getProperties().getReferencesDirectory() + File.separator;

    String pollDir = getProperties().getFileSystemFetchPollDirectory() + File.separator;

    if (fileReferences.size() != 0)
    {
      // Only the first reference is moved to the poll directory and names the .idx; the others
      // stay in the references directory and are listed in its REF_FILES field. Example: refs
      // [g1_abc_1000.pdf, body_1000.CLOB] give g1_abc_1000.pdf.idx.
      String sfName = (String)fileReferences.get(0);

      String tempIDXFilePath = refDir + sfName + ".idx";
      writeIDXFile(tempIDXFilePath, idxContent);

      String tempFile = refDir + sfName;
      String contentFile = pollDir + sfName;
      // The content file is renamed into the poll directory before its .idx, so the .idx never
      // appears there without its file.
      moveFile(tempFile, contentFile);
      String idxRefPath = tempFile + ".idx";
      String idxPollPath = contentFile + ".idx";
      moveFile(idxRefPath, idxPollPath);
    }
    else {
      // With no files the .idx is named from identifier and timestamp, e.g. abc_1000.idx; like the
      // other branch it is written in the references directory first and renamed only once
      // complete.
      String idxFileName = vcmRef + "_" + currTimestamp + ".idx";
      String idxRefPath = refDir + idxFileName;
      writeIDXFile(idxRefPath, idxContent);
      String idxPollPath = pollDir + idxFileName;
      moveFile(idxRefPath, idxPollPath);
    }
  }

  /**
   * Emits #DREREFERENCE, #DREDBNAME, fields for the remaining attributes, an optional REF_FILES
   * field and #DREENDDOC. For refFiles [a, b, c] the field is REF_FILES="b,c", because entry 0 is
   * the file this .idx accompanies; with one or no entries the field is omitted.
   */
  private String getMetaDataIDX(HashMap attributes, List<String> refFiles) throws ValidationException
  {
    StringBuilder stub = new StringBuilder(4096);

    stub.append("#DREREFERENCE ")
      .append(attributes.get("vcmSys-identifier")).append("\n");
    stub.append("#DREDBNAME ")
      .append(getProperties().getIndex()).append("\n");

    // Removed from the caller's map so the identifier is not emitted again as an ordinary field;
    // indexItem sees the map changed after this call.
    attributes.remove("vcmSys-identifier");

    Iterator iter = attributes.entrySet().iterator();
    while (iter.hasNext()) {
      Map.Entry entry = (Map.Entry)iter.next();
      String key = (String)entry.getKey();
      Object value = entry.getValue();
      stub.append(formatField(key, value));
    }

    if ((refFiles != null) && (refFiles.size() > 1))
    {
      stub.append("#DREFIELD REF_FILES=\"");
      for (int i = 1; i < refFiles.size(); i++) {
        if (i != 1) {
          stub.append(",");
        }
        stub.append(refFiles.get(i));
      }
      stub.append('"').append("\n");
    }
    stub.append("#DREENDDOC").append("\n");

    return stub.toString();
  }

  /**
   * File.renameTo reports most failures as false rather than throwing; both a false return and any
   * exception end as an ApplicationException naming source and target.
   */
  private void moveFile(String sourceFilePath, String targetFilePath)
    throws ApplicationException
  {
    File sourceFile = new File(sourceFilePath);
    File targetFile = new File(targetFilePath);

    if (logger.isDebugEnabled()) {
      logger.debug("Renaming " + sourceFilePath + " to " + targetFilePath);
    }

    try
    {
      boolean renamedFile = sourceFile.renameTo(targetFile);
      if (!renamedFile) {
        MsgObject msg = ServerPluggableMsg.getMsgObject("93", sourceFilePath, targetFilePath);
        throw ApplicationException.getOne(ASErrorCode.SEARCH, this, msg);
      }
    }
    catch (Exception ioe) {
      MsgObject msg = ServerPluggableMsg.getMsgObject("93", sourceFilePath, targetFilePath);
      throw ApplicationException.getOne(ASErrorCode.SEARCH, this, msg, ioe);
    }
  }

  /**
   * Writes the text as UTF-8, replacing any existing file; a write failure becomes an
   * ApplicationException, while an error on close is ignored.
   */
  private void writeIDXFile(String idxPath, String idxContent)
    throws ApplicationException
  {
    BufferedWriter outStream = null;
    File idxFile = new File(idxPath);
    if (logger.isDebugEnabled()) {
      logger.debug("Writing idx file : " + idxPath);
    }

    try
    {
      outStream = new BufferedWriter(new OutputStreamWriter(
        new FileOutputStream(idxFile), "UTF-8"));

      outStream.write(idxContent);
    } catch (IOException e) {
      MsgObject msg = ServerPluggableMsg.getMsgObject("94", idxFile);
      throw ApplicationException.getOne(ASErrorCode.SEARCH, this, msg, e);
    }
    finally {
      if (outStream != null)
        try {
          outStream.close();
        }
        catch (IOException ioe)
        {
        }
    }
  }

  /**
   * Base name is references directory, attribute name and current milliseconds, e.g.
   * references/body_1000; processLOBContent adds index suffixes and the extension.
   */
  protected void writeOutLOBAttributes(String attrName, Object attrVal, List lobFilePaths)
    throws ApplicationException
  {
    String lobFileName = 
      getProperties().getReferencesDirectory() + File.separator + attrName + "_" + 
      System.currentTimeMillis();
    processLOBContent(attrVal, lobFilePaths, lobFileName);
  }

  /**
   * Recurses into arrays, giving element i the suffix _i, and writes each non-null leaf as .BLOB
   * for byte arrays, .LOB for input streams and .CLOB otherwise, recording each path. Example: two
   * strings for base body_1000 yield body_1000_0.CLOB and body_1000_1.CLOB; null elements produce
   * no file.
   */
  protected void processLOBContent(Object attrVal, List lobFilePaths, String lobFileName)
    throws ApplicationException
  {
    if (attrVal == null) {
      return;
    }
    try
    {
      if ((attrVal instanceof Object[])) {
        Object[] objs = (Object[])attrVal;
        for (int i = 0; i < objs.length; i++) {
          processLOBContent(objs[i], lobFilePaths, lobFileName + "_" + i);
        }
      } else if ((attrVal instanceof byte[])) {
        byte[] blob = (byte[])attrVal;

        lobFileName = lobFileName + ".BLOB";
        write(blob, lobFileName);

        lobFilePaths.add(lobFileName);
      } else if ((attrVal instanceof InputStream)) {
        lobFileName = lobFileName + ".LOB";
        write(attrVal, lobFileName);

        lobFilePaths.add(lobFileName);
      } else {
        lobFileName = lobFileName + ".CLOB";
        write(attrVal, lobFileName);

        lobFilePaths.add(lobFileName);
      }
    }
    catch (Exception e) {
      // Any failure is logged with its cause at warn level, then rethrown as an
      // ApplicationException carrying only the message.
      MsgObject msg = ServerPluggableMsg.getMsgObject("80", lobFileName);

      if (logger.isWarnEnabled()) {
        logger.warn(msg, e);
      }

      throw ApplicationException.getOne(
        ASErrorCode.AUTONOMY_ERROR, this, msg);
    }
  }

  protected void addRegions(AutonomyContentTypeMap atMyCTMap)
    throws ApplicationException, ValidationException
  {
  }

  protected void deleteItem(ManagedObjectVCMRef vcmRef)
    throws ApplicationException, ConfigException, AuthorizationException
  {
    if (logger.isDebugEnabled()) {
      logger.debug("Delete item " + vcmRef.getId());
    }
    getClient().deleteItems(vcmRef.getId());
  }

  /**
   * Emits #DREFIELD key="value", or one numbered field per array element: tags with [a, b] gives
   * tags_0="a" and tags_1="b". The buffer is pre-sized at 64 characters per element (length << 6).
   */
  protected String formatField(String key, Object value)
    throws ValidationException
  {
    StringBuilder fieldBuf = new StringBuilder(64);

    if ((value instanceof Object[])) {
      Object[] objectArray = (Object[])value;
      fieldBuf.ensureCapacity(objectArray.length << 6);
      for (int i = 0; i < objectArray.length; i++) {
        fieldBuf.append("#DREFIELD ")
          .append(key).append('_').append(i).append("=\"");

        fieldBuf.append(encode(objectArray[i])).append('"').append("\n");
      }
    }
    else {
      fieldBuf.append("#DREFIELD ").append(key).append("=\"");
      fieldBuf.append(encode(value)).append('"').append("\n");
    }
    return fieldBuf.toString();
  }

  /**
   * Builds one command for all items. Each map's #DREDOCREF line is appended when the identifier
   * is met, while its other fields wait in commandBody until the map is done, so every reference
   * precedes its own fields whatever the HashMap order. Null maps are skipped, a null identifier
   * becomes an ordinary field, and an empty list still sends just #DREENDDATA.
   */
  public void replaceItems(List itemsToBeReplaced)
    throws ApplicationException, ConfigException, ValidationException
  {
    StringBuilder docRef = new StringBuilder(1024);

    for (int i = 0; i < itemsToBeReplaced.size(); i++)
    {
      HashMap attributes = (HashMap)itemsToBeReplaced.get(i);
      StringBuilder commandBody = new StringBuilder(256);

      if (attributes != null) {
        Set keySet = attributes.keySet();
        Iterator iter = keySet.iterator();

        while (iter.hasNext()) {
          String key = (String)iter.next();
          Object value = attributes.get(key);

          if ((key.equals("vcmSys-identifier")) && (value != null)) {
            docRef.append("#DREDOCREF ").append(value).append("\n");
          }
          else {
            commandBody.append(formatReplaceField(key, value));
          }
        }
        docRef.append(commandBody.toString());
      }
    }
    docRef.append("#DREENDDATA");

    if (logger.isDebugEnabled()) {
      logger.debug("Command body " + docRef);
    }
    getClient().replaceItems(docRef.toString());
  }

  /**
   * Deletes each listed item by its id through the client and always returns true.
   */
  public boolean removeItems(List<String> guidList)
    throws ApplicationException, ConfigException, ValidationException
  {
    for (String guid : guidList) {
      getClient().deleteItems(guid);
    }
    return true;
  }

  /**
   * Same layout as formatField but each field takes two lines, #DREFIELDNAME then #DREFIELDVALUE;
   * tags with [a, b] gives names tags_0 and tags_1, each followed by its encoded value.
   */
  protected String formatReplaceField(String key, Object value)
    throws ValidationException
  {
    StringBuilder fieldBuf = new StringBuilder(64);
    if ((value instanceof Object[])) {
      Object[] objectArray = (Object[])value;
      fieldBuf.ensureCapacity(objectArray.length << 6);
      for (int i = 0; i < objectArray.length; i++) {
        fieldBuf.append("#DREFIELDNAME ");
        fieldBuf.append(key).append('_').append(i).append("\n");
        fieldBuf.append("#DREFIELDVALUE ");
        fieldBuf.append(encode(objectArray[i])).append("\n");
      }
    }
    else {
      fieldBuf.append("#DREFIELDNAME ").append(key).append("\n");
      fieldBuf.append("#DREFIELDVALUE ").append(encode(value)).append("\n");
    }
    return fieldBuf.toString();
  }

  /**
   * Copies the whole source from position 0; FileOutputStream creates or truncates the target.
   */
  private void copyFile(File in, File out)
    throws Exception
  {
    FileChannel sourceChannel = new FileInputStream(in).getChannel();
    FileChannel destinationChannel = new FileOutputStream(out).getChannel();
    sourceChannel.transferTo(0L, sourceChannel.size(), destinationChannel);
    sourceChannel.close();
    destinationChannel.close();
  }

  /**
   * Copies a static file into the references directory as id plus the source's last extension and
   * returns only the new name: id g1_abc_1000 with report.v2.pdf gives g1_abc_1000.pdf, and a name
   * without a dot gets no extension. A missing source or failed copy goes to handleError with the
   * MODERATE policy, and null is returned if handleError returns.
   */
  private String createTempIndexFile(String actualFilePath, String id)
  {
    StringBuilder tempFileName = new StringBuilder(id);

    File actualFile = new File(actualFilePath);

    String actualFileName = actualFile.getName();

    if (actualFileName.lastIndexOf('.') != -1) {
      tempFileName.append(actualFileName.substring(actualFileName.lastIndexOf('.')));
    }

    String referencesPath = getProperties().getReferencesDirectory() + File.separator + tempFileName.toString();
    try
    {
      if (actualFile.exists()) {
        File tempFile = new File(referencesPath);

        if (logger.isDebugEnabled()) {
          logger.debug("Copying " + actualFilePath + " to " + referencesPath);
        }
        copyFile(actualFile, tempFile);

        return tempFile.getName();
      }

      MsgObject msg = ServerPluggableMsg.getMsgObject("83", actualFilePath);
      handleError(AbstractConfigurable.ErrorPolicy.MODERATE, new VgnRuntimeException(ASErrorCode.SEARCH, msg));

      return null;
    }
    catch (Exception e)
    {
      MsgObject msg = ServerPluggableMsg.getMsgObject("84", referencesPath);
      handleError(AbstractConfigurable.ErrorPolicy.MODERATE, new VgnRuntimeException(ASErrorCode.SEARCH, msg, e));
    }

    return null;
  }

  /**
   * Looks up the static file placement path once and caches it; if that throws ConfigException the
   * error is logged and user.dir is cached instead, so later calls reuse it without another
   * lookup.
   */
  protected String getDADocroot()
    throws ConfigException
  {
    if (this.docrootPath == null) {
      try {
        this.docrootPath = ConfigUtil.getASComponent().getStaticFilePlacementPath();
      }
      catch (ConfigException e) {
        if (logger.isErrorEnabled()) {
          MsgObject mo = ServerPluggableMsg.getMsgObject("87", e.getMessage());
          logger.error(mo, e);
        }
        this.docrootPath = System.getProperty("user.dir");
      }
    }
    return this.docrootPath;
  }
}
