package com.garderen.cms.client.common;

import com.garderen.util.MsgObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

/**
 * Data area object holding data needed to handle one RecordSource (under one category).
 * Each fields has a table name, as well as rows of data.
 * It is a on-the-fly container object, used to operate with data.
 */
public class XMLRowSet implements Serializable {
                              
  /**
   * Record Source object associated with this object
   */
  private ObjectId         mRecSrcId       = null;

  /**
   * HashMap of Template's XMLRowValues objects, with corresponding XMLPathName key.<br>
   * key=XMLPathName value=XMLRowValues
   */
  private HashMap          mTemplateRowsMap = null;

  /**
   * HashMap of RecordSets XMLRowValues ArrayList objects, with corresponding XMLPathName key.<br>
   * key=XMLPathName value=ArrayList of XMLRowValues
   */
  private HashMap          mRowsMap        = null;

  /**
   * Crate a row set out of a RecordSource and a (HashMap templateRowsMap), the
   * tables mapped on each header fields
   * @param recSrcId RecordSource ObjectId
   * @param rowsMap Map of xmlRowValues objects for each table related to this record source
   */
  public XMLRowSet( ObjectId recSrcId, HashMap rowsMap) {
    mRecSrcId = recSrcId;
    mTemplateRowsMap = rowsMap;
    // Rows start out empty. A path gets a list only through addRow, so getRows returns null for
    // any path never added, even when it has a template.
    mRowsMap = new HashMap();
  }

  /**
   * Get a Template row corresponding to one table (and xmlPathName). 
   *   @param xmlPathName XMLPathName of the tablename
   * @return XMLRowValues object with empty fields list
   */
  public XMLRowValues getRow(XMLPathName xmlPathName) {
    XMLRowValues rowValues = null;
    // Returns null for a path with no template. Otherwise it returns a new row with the template's
    // columns and no values, ready to fill and pass to addRow.
    XMLRowValues template = (XMLRowValues) mTemplateRowsMap.get(xmlPathName);
    if (template != null) {
      rowValues = new XMLRowValues(template);
    }
    return (rowValues);
  }

  /**
   * Get the Row values vector for a table name (XMLPathName)
   *   @param xmlPathName XMLPathName of the tablename
   * @return ArrayList of one table XMLRowValues Objects
   */
  public ArrayList getRows(XMLPathName xmlPathName) {
    return ((ArrayList) mRowsMap.get(xmlPathName));
  }

  /**
   * Add a XMLRowValues Object for this specific table (and XMLPathName)
   *   @param xmlPathName XMLPathName of the tablename
   * @param xmlRowVal XMLRowValues to add
   */
  public void addRow(XMLPathName xmlPathName, XMLRowValues xmlRowVal) throws CMSException{
    ArrayList rowList = (ArrayList) mRowsMap.get(xmlPathName);
    // When xmlRowVal is null and the path already has rows, the existing list is kept as it is.
    if (rowList != null) {
      if (xmlRowVal != null) {
        rowList.add(xmlRowVal);
      }
    } else {
      // Only template paths may get a list. The check runs only when a list is being created,
      // since an existing list was created for a template path.
      if (!mTemplateRowsMap.containsKey(xmlPathName)) {
    	MsgObject mo = CComMsg.getMsgObject("18", xmlPathName.toString());
  		throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, this, mo);
      }
      rowList = new ArrayList();
      if (xmlRowVal != null) {
        rowList.add(xmlRowVal);
      }
      mRowsMap.put(xmlPathName, rowList);
    }
  }

  
  /**
   * Returns the recordSource string representation for debugging purpose
   * @return String recordSource string representation
   */
  public String toString() {
    StringBuffer buf = new StringBuffer();
    buf.append("XMLRowSet (recSrcId=" + mRecSrcId + ")\n");
    int i = 0;
    // Lists template paths only, not the rows added. The order follows HashMap iteration, so the
    // indexes are not stable between runs.
    Iterator it = mTemplateRowsMap.keySet().iterator();
    while(it.hasNext()) {
      XMLPathName p = (XMLPathName) it.next();
      buf.append("    XMLPathName[");
      buf.append(i);
      buf.append("]: ");
      buf.append(p.toString());
      buf.append("\n");
      i++;
    }
    return (buf.toString());
  }

  /**
   * Kept fixed so serialized instances stay readable while the fields stay compatible.
   */
  static final long serialVersionUID = -338014605290704039L;
}
