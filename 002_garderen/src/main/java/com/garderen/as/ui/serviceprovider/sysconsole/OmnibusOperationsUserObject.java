/*
 * Builds the table model for the background-operations console page. It is one
 * AssetTableUserObject with five columns, labelled from localized SysConsoleMsg messages, and one
 * row for each operation that VcmSystem.getOmnibusOpInfo returns. Rows are ordered by last
 * activity and hold name, type, status, items completed and a last-activity cell. Each row's asset
 * type comes from the operation's state and from whether the operation is a virtual action
 * sequence. Type names of virtual action sequences are cached in a static map shared by every
 * request, and DeleteOmnibusOpAction removes an operation's entry from it.
 */
package com.garderen.as.ui.serviceprovider.sysconsole;

import com.garderen.as.client.common.VcmSystem;
import com.garderen.as.client.common.be.VirtualActionSequence;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.ui.serviceprovider.common.assettable.AssetTableUserObject;
import com.garderen.as.ui.serviceprovider.common.assettable.AssetTableUserObjectAsset;
import com.garderen.as.ui.sysconsole.SysConsoleMsg;
import com.garderen.as.ui.sysconsole.omnibus.beans.OpBean;
import com.garderen.cms.client.common.ObjectId;

import java.io.Serializable;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

import javax.servlet.http.HttpServletRequest;

public class OmnibusOperationsUserObject
  implements Serializable
{
  /**
   * Holds the same string that OmnibusOperationsAction uses as the session attribute key for the
   * table's RequestParameters.
   */
  public static final String OMNIBUS_OPERATIONS_REQ_PARAM = "omnibusOperationsTableId";
  public static final String CONTAINER_TYPE = "OmnibusOpContainer";
  public static final String DEFAULT_TYPE = "OmnibusOp";
  public static final String PROCESSING_TYPE = "OmnibusOpProcessing";
  public static final String VAS_PROCESSING_TYPE = "OmnibusOpVASProcessing";
  public static final String COMPLETED_TYPE = "OmnibusOpCompleted";
  public static final String VAS_COMPLETED_TYPE = "OmnibusOpVASCompleted";
  public static final String STOPPED_TYPE = "OmnibusOpStopped";
  public static final String VAS_STOPPED_TYPE = "OmnibusOpVASStopped";
  public static final String FAILED_TYPE = "OmnibusOpFailed";
  public static final String VAS_FAILED_TYPE = "OmnibusOpVASFailed";
  public static final String ABORTED_TYPE = "OmnibusOpAborted";
  public static final String VAS_ABORTED_TYPE = "OmnibusOpVASAborted";
  /**
   * Maps an operation's id string to the type name shown for a virtual action sequence. It is
   * filled as rows are built and, being static, kept across requests until an entry is removed.
   */
  private static Map<String,String> vasTypeNameMap = Collections.synchronizedMap(new HashMap<String,String>());

  public static AssetTableUserObject getOmnibusOperationsUserObject(HttpServletRequest request) throws ApplicationException {
    Locale locale = request.getLocale();
    AssetTableUserObject boUserObject = new AssetTableUserObject("boUserObject", "Background Operations", SysConsoleMsg.getMsgObject("61").localize(locale));
    boUserObject.setContainerTypeName("OmnibusOpContainer");
    boUserObject.setAssetTypeName("OmnibusOp");
    boUserObject.createAttributeDefinition("opName", SysConsoleMsg.getMsgObject("55").localize(locale), true, true, true);

    boUserObject.createAttributeDefinition("opType", SysConsoleMsg.getMsgObject("53").localize(locale), false, true, true);

    boUserObject.createAttributeDefinition("opStatus", SysConsoleMsg.getMsgObject("27").localize(locale), false, true, true);

    boUserObject.createAttributeDefinition("opItemsCompleted", SysConsoleMsg.getMsgObject("50").localize(locale), false, true, true);

    boUserObject.createAttributeDefinition("opLastActivity", SysConsoleMsg.getMsgObject("28").localize(locale), false, true, true);

    DateFormat viewFormat = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.MEDIUM, request.getLocale());

    VcmSystem.OmnibusOp[] ops = VcmSystem.getOmnibusOpInfo();
    // Keyed by Date, so its values come out from oldest to newest. An operation with no timestamp,
    // or with a timestamp already taken, goes to otherOperations in its original order, because a
    // second put would replace the first.
    Map sortedOperations = new TreeMap();
    List otherOperations = new ArrayList();
    int maxDigits = 0;
    for (int i = 0; i < ops.length; i++) {
      VcmSystem.OmnibusOp op = ops[i];
      Date timestamp = op.getLastActivity();

      if ((timestamp == null) || (sortedOperations.containsKey(timestamp)))
      {
        otherOperations.add(op);
      } else {
        sortedOperations.put(timestamp, op);
        // Counts the digits of the epoch milliseconds, e.g. 1700000000000 has 13, so maxDigits
        // ends up as the widest padded key any row needs.
        int digits = String.valueOf(timestamp.getTime()).length();
        if (digits > maxDigits)
        {
          maxDigits = digits;
        }
      }
    }
    List operations = new ArrayList();
    // Sorted operations come first, then the rest: for A at t=5, B without a timestamp, C at t=3
    // and D also at t=5 the list is C, A, B, D.
    operations.addAll(sortedOperations.values());
    operations.addAll(otherOperations);
    ops = (VcmSystem.OmnibusOp[])operations.toArray(new VcmSystem.OmnibusOp[0]);

    // Walks the list backwards, so the example above gives rows D, B, A, C: the unsorted
    // operations first, then the timestamped ones from newest to oldest.
    for (int i = ops.length - 1; i >= 0; i--)
    {
      VcmSystem.OmnibusOp op = ops[i];
      OpBean opBean = new OpBean(op, request.getLocale());
      String opId = opBean.getId();
      AssetTableUserObjectAsset atuao = (AssetTableUserObjectAsset)boUserObject.createAsset(opId);
      String opType = opBean.getType();
      String status = opBean.getStatus();
      String name = opBean.getName();
      boolean isVAS = "VirtualActionSequenceProcessor".equals(opType);
      if (isVAS) {
        // A virtual action sequence shows its own type name instead of the processor name, and the
        // cache spares a load on every listing.
        opType = getVasTypeNameMap().get(opId);
        if (opType == null)
        {
          VirtualActionSequence vas = VirtualActionSequence.load(new ObjectId(opId));
          if (vas != null)
          {
            opType = vas.getTypeName();
          }
          else {
            // A sequence that does not load is stored as three spaces, so it still gets a cache
            // entry and later listings skip the load.
            opType = "   ";
          }
          getVasTypeNameMap().put(opId, opType);
        }
      }

      atuao.setAttributeValue("opName", name);
      atuao.setAttributeValue("opType", opType);
      atuao.setAttributeValue("opStatus", status);
      atuao.setAttributeValue("opItemsCompleted", opBean.getItemsCompleted());
      // With no timestamp the key starts empty and the visible text is two spaces. The padding
      // then turns the key into maxDigits zeros, e.g. 0000000000000 for 13 digits.
      String szTimestamp = "";
      String viewTimestamp = "  ";
      Date timestamp = op.getLastActivity();
      int digits = 0;
      if (timestamp != null) {
        szTimestamp = String.valueOf(timestamp.getTime());
        digits = szTimestamp.length();
        viewTimestamp = viewFormat.format(timestamp);
      }
      // left-pad with zeros so the span ids sort by time as text
      int d = 0;
      while (d < maxDigits - digits) {
        szTimestamp = "0" + szTimestamp;
        d++;
      }
      atuao.setAttributeValue("opLastActivity", "<span id='" + 
        szTimestamp + "'>" + viewTimestamp + "</span>");
      String type = "OmnibusOp";
      // States are tested as processing, aborted, failed, completed, stopped, and the first match
      // wins. An operation in none of them keeps the plain OmnibusOp type.
      if (op.getState().isProcessing())
        type = isVAS ? "OmnibusOpVASProcessing" : "OmnibusOpProcessing";
      else if (op.getState().isAborted())
        type = isVAS ? "OmnibusOpVASAborted" : "OmnibusOpAborted";
      else if (op.getState().isFailed())
        type = isVAS ? "OmnibusOpVASFailed" : "OmnibusOpFailed";
      else if (op.getState().isCompleted())
        type = isVAS ? "OmnibusOpVASCompleted" : "OmnibusOpCompleted";
      else if (op.getState().isStopped()) {
        type = isVAS ? "OmnibusOpVASStopped" : "OmnibusOpStopped";
      }
      atuao.setAssetTypeName(type);
    }

    return boUserObject;
  }

  /**
   * The map is synchronized, so the get, put and remove calls that callers make on it are safe
   * from concurrent requests.
   */
  public static synchronized Map<String, String> getVasTypeNameMap()
  {
    return vasTypeNameMap;
  }
}
