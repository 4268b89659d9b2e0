/*
 * Turns a backup configuration XML into an ExternalFileBackupSpecification with one
 * VgnObjectXmlHandler subclass per level. parseFromXml runs importXML on the top handler. During
 * the import, the top handler creates a FileBackupGroupXmlHandler for each fileBackupGroup
 * element, and each of those creates a FileBackupPatternXmlHandler for each fileBackupPattern
 * element. Once the import has finished, getInstanceFromXml walks the handlers from the top down:
 * each one builds its own object and adds the objects built by its children. All three handlers
 * share the element and attribute name constants declared at the top.
 */
package com.garderen.cms.server.backup;

import com.garderen.cms.client.common.CMSErrorCode;
import com.garderen.cms.client.common.CMSException;
import com.garderen.util.VgnException;
import com.garderen.util.VgnObjectXmlHandler;

import java.io.IOException;
import java.io.Reader;
import java.util.HashSet;

/**
 * The plumbing that converts XML into
 * the ExternalFileBackupSpecification object.
 */
public class ExternalFileBackupSpecificationXmlHandler extends VgnObjectXmlHandler {

  /**
   * The inner handlers read these same constants, so renaming one changes what the XML must
   * contain at every level that uses it.
   */
  public static final String EXTERNAL_FILE_BACKUP_SPECIFICATION_ELEMENT = "externalFileBackupSpecification";
  public static final String FILE_BACKUP_GROUP_ELEMENT = "fileBackupGroup";
  public static final String FILE_BACKUP_PATH_ELEMENT = "fileBackupPath";
  public static final String FILE_BACKUP_PATTERN_ELEMENT = "fileBackupPattern";
  public static final String START_PATH_ELEMENT = "startPath";
  public static final String PATTERN_ELEMENT = "pattern";
  public static final String NAME_ATTRIBUTE = "name";
  public static final String BACKUP_DOMAIN_ATTRIBUTE = "backupDomain";

  /**
   * Given a reader on a configuration XML, returns an instance of ExternalFileBackupSpecification
   * parsed out from the XML.
   */
  public static ExternalFileBackupSpecification parseFromXml(Reader xmlReader) throws CMSException {
    try {
      ExternalFileBackupSpecificationXmlHandler handler = new ExternalFileBackupSpecificationXmlHandler();
      // importXML must finish before getInstanceFromXml is called, because that method only reads
      // values the handler stored during the import.
      handler.importXML(xmlReader);
      return handler.getInstanceFromXml();
    }
    catch (IOException e) {
      // Both catch blocks wrap the failure with the same message key and differ only in the error
      // code: IO_ERROR for I/O failures and UNKNOWN for VgnException.
      throw CMSException.getOne(CMSErrorCode.IO_ERROR, ExternalFileBackupSpecificationXmlHandler.class, SBackupMsg.getMsgObject("27"), e);
    }
    catch (VgnException e) {
      throw CMSException.getOne(CMSErrorCode.UNKNOWN, ExternalFileBackupSpecificationXmlHandler.class, SBackupMsg.getMsgObject("27"), e);
    }
  }

  /**
   * @see VgnObjectXmlHandler#populateNestedElementNames(HashSet)
   */
  protected void populateNestedElementNames(HashSet elementNames) throws VgnException {
    super.populateNestedElementNames(elementNames);
    // This name and the one matched in getNestedElementHandler below must stay identical, or group
    // elements will not reach FileBackupGroupXmlHandler.
    elementNames.add(FILE_BACKUP_GROUP_ELEMENT);
  }

  /**
   * @see VgnObjectXmlHandler#getNestedElementHandler(String)
   */
  protected VgnObjectXmlHandler getNestedElementHandler(String elementName) throws VgnException {
    // Each call returns a fresh handler, so every group element keeps its own values; any other
    // name falls back to the base class.
    if (FILE_BACKUP_GROUP_ELEMENT.equals(elementName)) {
      return new FileBackupGroupXmlHandler();
    }
    else {
      return super.getNestedElementHandler(elementName);
    }
  }

  /**
   * Returns an new instance of ExternalFileBackupSpecification parsed out from the XML.
   */
  private ExternalFileBackupSpecification getInstanceFromXml() throws VgnException {
    ExternalFileBackupSpecification efbs = new ExternalFileBackupSpecification();
    // With no fileBackupGroup element, the result is an empty specification, not null.
    if (hasElementValue(FILE_BACKUP_GROUP_ELEMENT)) {
      // The cast expects the stored value to be an array of the group handlers created in
      // getNestedElementHandler.
      FileBackupGroupXmlHandler[] fbgHandlers = (FileBackupGroupXmlHandler[])
                                                  getElementValue(FILE_BACKUP_GROUP_ELEMENT);
      for (FileBackupGroupXmlHandler fbgHandler : fbgHandlers) {
        FileBackupGroup fbg = fbgHandler.getInstanceFromXml();
        efbs.addFileBackupGroup(fbg);
      }
    }
    return efbs;
  }

  /**
   * This is the plumbing that converts XML into
   * the FileBackupGroup component of the ExternalFileBackupSpecification object.
   */
  private class FileBackupGroupXmlHandler extends VgnObjectXmlHandler {

    /**
     * @see VgnObjectXmlHandler#isAttributed()
     */
    public boolean isAttributed() throws VgnException {
      // Declares that the group element carries attributes, which getInstanceFromXml reads as the
      // group name.
      return true;
    }

    /**
     * @see VgnObjectXmlHandler#isAttributed(String)
     */
    public boolean isAttributed(String elementName) throws VgnException {
      // Only fileBackupPath carries attributes (backupDomain) and only it may repeat, which is why
      // getInstanceFromXml casts its value to String[].
      return FILE_BACKUP_PATH_ELEMENT.equals(elementName);
    }

    /**
     * @see VgnObjectXmlHandler#isValueElementRepeatable(String)
     */
    public boolean isValueElementRepeatable(String elementName) throws VgnException {
      return FILE_BACKUP_PATH_ELEMENT.equals(elementName);
    }

    /**
     * @see VgnObjectXmlHandler#populateValueElementNames(HashSet)
     */
    protected void populateValueElementNames(HashSet elementNames) throws VgnException {
      super.populateValueElementNames(elementNames);
      elementNames.add(FILE_BACKUP_PATH_ELEMENT);
    }

    /**
     * @see VgnObjectXmlHandler#populateNestedElementNames(HashSet)
     */
    protected void populateNestedElementNames(HashSet elementNames) throws VgnException {
      super.populateNestedElementNames(elementNames);
      elementNames.add(FILE_BACKUP_PATTERN_ELEMENT);
    }

    /**
     * @see VgnObjectXmlHandler#getNestedElementHandler(String)
     */
    protected VgnObjectXmlHandler getNestedElementHandler(String elementName) throws VgnException {
      if (FILE_BACKUP_PATTERN_ELEMENT.equals(elementName)) {
        return new FileBackupPatternXmlHandler();
      }
      else {
        return super.getNestedElementHandler(elementName);
      }
    }

    /**
     * Returns an instance of a FileBackupGroup object from xml content.
     */
    private FileBackupGroup getInstanceFromXml() throws VgnException {
      FileBackupGroup fbg = new FileBackupGroup();
      // Without a name attribute the name stays null, and FileBackupGroup.equals and hashCode
      // handle null as an ordinary value.
      if (hasAttributeValue(NAME_ATTRIBUTE)) {
        fbg.setName((String) getAttributeValue(NAME_ATTRIBUTE));
      }
      if (hasElementValue(FILE_BACKUP_PATH_ELEMENT)) {
        String[] fileBackupPaths = (String[]) getElementValue(FILE_BACKUP_PATH_ELEMENT);
        for (int i=0; i<fileBackupPaths.length; i++) {
          FileBackupPath fbp = new FileBackupPath();
          // The attribute is looked up by index i, so each domain stays paired with its own path
          // text; a path without backupDomain keeps an unset domain. FileBackupDomain.getInstance
          // matches the exact keys "System" and "User" and throws VgnIllegalArgumentException
          // otherwise, so backupDomain="user" fails.
          if (hasAttributeValue(FILE_BACKUP_PATH_ELEMENT, i, BACKUP_DOMAIN_ATTRIBUTE)) {
            fbp.setBackupDomain(FileBackupDomain.getInstance((String) getAttributeValue(FILE_BACKUP_PATH_ELEMENT, i, BACKUP_DOMAIN_ATTRIBUTE)));
          }
          fbp.setFilePath(fileBackupPaths[i]);
          fbg.addFileBackupPath(fbp);
        }
      }
      if (hasElementValue(FILE_BACKUP_PATTERN_ELEMENT)) {
        FileBackupPatternXmlHandler[] fbpHandlers = (FileBackupPatternXmlHandler[])
                                                      getElementValue(FILE_BACKUP_PATTERN_ELEMENT);
        for (FileBackupPatternXmlHandler fbpHandler : fbpHandlers) {
          FileBackupPattern fbp = fbpHandler.getInstanceFromXml();
          fbg.addFileBackupPattern(fbp);
        }
      }
      return fbg;
    }
  }

  /**
   * This is the plumbing that converts XML into
   * the FileBackupPattern component of the ExternalFileBackupSpecification object.
   */
  private class FileBackupPatternXmlHandler extends VgnObjectXmlHandler {

    /**
     * @see VgnObjectXmlHandler#isAttributed()
     */
    public boolean isAttributed() throws VgnException {
      // Declared attributed so that the pattern element's backupDomain attribute can be read in
      // getInstanceFromXml.
      return true;
    }

    /**
     * @see VgnObjectXmlHandler#populateValueElementNames(HashSet)
     */
    protected void populateValueElementNames(HashSet elementNames) throws VgnException {
      super.populateValueElementNames(elementNames);
      // Neither name is declared repeatable here, and getInstanceFromXml casts each value to a
      // single String rather than an array.
      elementNames.add(START_PATH_ELEMENT);
      elementNames.add(PATTERN_ELEMENT);
    }

    /**
     * Returns an instance of a FileBackupPattern object from xml content.
     */
    private FileBackupPattern getInstanceFromXml() throws VgnException {
      FileBackupPattern fbp = new FileBackupPattern();
      // Uses the same exact-match domain lookup as for paths, so an unknown string throws instead
      // of leaving the domain unset.
      if (hasAttributeValue(BACKUP_DOMAIN_ATTRIBUTE)) {
        fbp.setBackupDomain(FileBackupDomain.getInstance((String) getAttributeValue(BACKUP_DOMAIN_ATTRIBUTE)));
      }
      // An absent startPath or pattern leaves that field unset; nothing here requires a pattern to
      // have both.
      if (hasElementValue(START_PATH_ELEMENT)) {
        fbp.setStartPath((String) getElementValue(START_PATH_ELEMENT));
      }
      if (hasElementValue(PATTERN_ELEMENT)) {
        fbp.setPattern((String) getElementValue(PATTERN_ELEMENT));
      }
      return fbp;
    }
  }
}
