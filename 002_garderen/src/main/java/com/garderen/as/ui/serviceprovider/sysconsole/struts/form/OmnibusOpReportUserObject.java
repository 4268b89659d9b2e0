/*
 * Builds the table model that reports what an executed console operation did, with one row per
 * recorded virtual action. getUserObject loads both the action sequence and the operation info for
 * the same id and names the table after the operation. When the sequence has actions, it defines
 * four columns and fills a row for each action that has a timestamp and a result and was not
 * skipped. A row's description is rebuilt from the result messages: the text form of each message
 * is parsed for a bundle name and key, which are looked up again with the recorded arguments and
 * localized to the request's locale.
 */
package com.garderen.as.ui.serviceprovider.sysconsole.struts.form;

import com.garderen.as.client.common.VcmSystem;
import com.garderen.as.client.common.be.VirtualAction;
import com.garderen.as.client.common.be.VirtualActionResult;
import com.garderen.as.client.common.be.VirtualActionSequence;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.ui.serviceprovider.common.assettable.AssetTableUserObject;
import com.garderen.as.ui.serviceprovider.common.assettable.AssetTableUserObjectAsset;
import com.garderen.as.ui.sysconsole.omnibus.beans.OpBean;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.util.CustomerMsg;
import com.garderen.util.MsgObject;

import java.io.Serializable;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

/**
* The user object for executed system console operations
*
* @see com.garderen.as.ui.serviceprovider.common.assettable.AssetTableUserObject
*/
public class OmnibusOpReportUserObject implements Serializable {

	// CONSTANTS:

	public static final String OP_REPORT_REQ_PARAM = "OP_REPORT_REQ_PARAM";

	// PUBLIC STATIC METHODS:

	public static AssetTableUserObject getUserObject(HttpServletRequest request, String opId)
		throws ApplicationException, ValidationException, AuthorizationException {

		// The table is returned even when no sequence is found for this id, just without columns
		// or rows.
		VirtualActionSequence vas = VirtualActionSequence.load(new ObjectId(opId));
		VcmSystem.OmnibusOp op = VcmSystem.getOmnibusOpInfo(new ObjectId(opId));
		OpBean opBean = new OpBean(op, request.getLocale());
		AssetTableUserObject atuo =
			new AssetTableUserObject(opId, opBean.getName(), "Report Title");

		atuo.setContainerTypeName("VirtualActionContainer");

		if (vas != null) {

			List<VirtualAction> vaList = vas.getVirtualActionList();

			if (vaList.size() > 0) {

				// Columns are only defined when there is at least one action, so an empty sequence
				// yields a titled table with no columns.
				atuo.createAttributeDefinition("name", CustomerMsg.getMsgObject("Action Name"), true, true, true);
				atuo.createAttributeDefinition("desc", CustomerMsg.getMsgObject("Description"), false, true, false);
				atuo.createAttributeDefinition("result", CustomerMsg.getMsgObject("Result"), false, true, true);
				atuo.createAttributeDefinition("time", CustomerMsg.getMsgObject("Time"), false, true, true);

				// Medium date and time in the request's locale, shared by every row.
				DateFormat viewFormat =
					DateFormat.getDateTimeInstance(
						DateFormat.MEDIUM,
						DateFormat.MEDIUM,
						request.getLocale());

				for (VirtualAction va : vaList) {

					// Actions lacking a timestamp or result are left out of the report; the check
					// also guards the timestamp and result uses below.
					if (va != null && va.getTimestamp() != null && va.getVAResult() != null) {

						VirtualActionResult vaResult = va.getVAResult();

						// Rows are only created for results whose code does not print as skip.
						if (!vaResult.getResultCode().toString().equals("skip")) {

							AssetTableUserObjectAsset asuoa =
								(AssetTableUserObjectAsset) atuo.createAsset(va.getKey());

							asuoa.setAssetTypeName("VirtualAction");
							asuoa.setAttributeValue(
								"name",
								va.getDisplayName().localize(request.getLocale()));

							String desc = "";
							List<VirtualActionResult.ConcreteActionResult> caResults = vaResult.getCAResults();

							// several concrete actions: join their messages; otherwise
							// use the message of the virtual action itself
							if (caResults.size() > 1) {

								List<String> results = new ArrayList<String>();

								for (VirtualActionResult.ConcreteActionResult caResult : caResults) {

									// Only concrete results whose getResult is true contribute a
									// message; the others add nothing to the joined text.
									if (caResult != null && caResult.getResult()) {

										MsgObject resultMsg = caResult.getResultMsg();
										List msgArgs = caResult.getResultMsgArgs();

										if (resultMsg != null) {

											String msgString = resultMsg.toString();

											if (msgString != null) {

												// The text is taken apart by position: for
												// bundlename=B|msgkey=K| the start is the found
												// index plus 11 and the end is the first '|', giving
												// B; the remainder msgkey=K| yields K the same way.
												// A missing marker makes indexOf return -1, so the
												// start becomes 10 (or 6 for msgkey), which fails
												// the >= check.
												int startBundleName = msgString.indexOf("bundlename=") + "bundlename=".length();
												int endBundleName = msgString.indexOf("|");

												if (startBundleName >= "bundlename=".length() && endBundleName > startBundleName) {

													String bundleName = msgString.substring(startBundleName, endBundleName);
													msgString = msgString.substring(endBundleName+1);

													int startKey = msgString.indexOf("msgkey=") + "msgkey=".length();
													int endKey = msgString.indexOf("|");

													if (startKey >= "msgkey=".length() && endKey > startKey) {

														String keyName = msgString.substring(startKey, endKey);
														// The recorded arguments are passed as an array; a
														// message that resolves to null adds nothing.
														MsgObject msgObject = CustomerMsg.getMsgObject(bundleName, keyName, msgArgs.toArray());

														if (msgObject != null) {

															results.add(msgObject.localize(request.getLocale()));
														}
													}
												}
											}
										}
									}
								}

								// Messages are joined with an HTML line break, e.g. three results
								// give a<br>b<br>c; with none the description stays empty.
								if (results.size() > 0) {

									desc = results.get(0);

									for (int i = 1; i < results.size(); i++) {

										desc += "<br>" + results.get(i);
									}
								}

							} else {

								// With zero or one concrete result, the sequence-level result
								// message is parsed the same way and, when it resolves, replaces
								// the empty description.
								MsgObject resultMsg = va.getVAResult().getResultMsg();
								List msgArgs = va.getVAResult().getResultMsgArgs();

								if (resultMsg != null) {

									String msgString = resultMsg.toString();

									int startBundleName = msgString.indexOf("bundlename=") + "bundlename=".length();
									int endBundleName = msgString.indexOf("|");

									if (startBundleName >= "bundlename=".length() && endBundleName > startBundleName) {

										String bundleName = msgString.substring(startBundleName, endBundleName);
										msgString = msgString.substring(endBundleName+1);

										int startKey = msgString.indexOf("msgkey=") + "msgkey=".length();
										int endKey = msgString.indexOf("|");

										if (startKey >= "msgkey=".length() && endKey > startKey) {

											String keyName = msgString.substring(startKey, endKey);
											MsgObject msgObject = CustomerMsg.getMsgObject(bundleName, keyName, msgArgs.toArray());

											if (msgObject != null) {

												desc = msgObject.localize(request.getLocale());
											}
										}
									}
								}
							}

							// Still empty when no message could be parsed or resolved.
							asuoa.setAttributeValue("desc", desc);

							// The result column shows the localized text of the result code,
							// independent of the description.
							String result = vaResult.getResultCode().getMsgObject().localize(request.getLocale());
							asuoa.setAttributeValue("result", result);

							Date timestamp = va.getTimestamp();
							// The span's id holds the timestamp in epoch milliseconds beside the
							// localized display text, so the raw instant travels with the
							// formatted value.
							asuoa.setAttributeValue(
								"time",
								"<span id='" +
								String.valueOf(timestamp.getTime()) +
								"'>" +
								viewFormat.format(timestamp) +
								"</span>");
						}
					}
				}
			}
		}

		return atuo;
	}
}
