/*
 * Describes the ContentScrubber handler for the changePending operation as a fixed descriptor: its
 * name, group, implementing server class, two numeric strings, a description, the key's meaning,
 * two tables of parameter names with labels, and a closing flag.
 */
package com.garderen.as.client.common;

/**
* Content Scrubber handler definition
*/
public class ContentScrubberHandlerDefinition extends OmnibusOpHandlerDefinition implements OmnibusRegistryConstants
{
   public OmnibusOpHandlerInfo getOmnibusOpHandlerInfo()
   {
      // Builds a new descriptor on every call, so no instance is shared between callers.
      return new OmnibusOpHandlerInfo(
      "changePending"
      ,"ContentScrubber"
      ,"ContentSynchronizer"
      ,"com.garderen.cms.server.bm.ContentScrubber"
      ,"30"
      ,"2"
      ,"Synchronize a set of ContentItems with a structural change made to their ContentType"
      ,"Appsvcs GUID of ContentType"
      ,new String[][] {
         {"rsId","RecordSource Id"},
         {"ctName","ContentType name"},
         }
      ,new String[][] {
         {"bRequiresPublishing","Change requires publishing"},
         {"touchLevel","Touch level to use if using touch API"},
         {"bMaintainApprovalStatus","Maintain approval status when synchronizing"},
         {"bStartWorkflow","Start workflow when synchronizing"},
         }
      ,"true");
   }
}
