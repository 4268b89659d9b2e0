package com.garderen.as.client.common;

import com.garderen.util.MsgObject;

import java.util.HashMap;

/**
 * Mapping codes to strings.
 * This class is a map containing all the publish status codes and messages,
 * and it has a static get accessor to obtain the PublishStatusCodeDesc
 * object for a publish status code.
 *
 */
public final class PublishStatusCodeBook 
{
   /** The change pub stat icon string. */
   private static final MsgObject iconChanging = PublishStatusCodeBookMsg.getMsgObject("3");
   
   /** The warning pub stat icon string. */
   private static final MsgObject iconWarning = PublishStatusCodeBookMsg.getMsgObject("4");

   /** The informational icon string. */
   private static final MsgObject iconInfo = PublishStatusCodeBookMsg.getMsgObject("2");
   
   /** The published label string. */
   private static final MsgObject labelPublished = PublishStatusCodeBookMsg.getMsgObject("5");
   
   /** The unpublished label string. */
   private static final MsgObject labelUnpublished = PublishStatusCodeBookMsg.getMsgObject("6");
   
   /** The stale pub stat label string. */
   private static final MsgObject labelStale = PublishStatusCodeBookMsg.getMsgObject("7");

   /** The updating pub stat label string. */
   private static final MsgObject labelUpdating = PublishStatusCodeBookMsg.getMsgObject("8");
   
   /** The incomplete label string. */
   private static final MsgObject labelIncomplete = PublishStatusCodeBookMsg.getMsgObject("9");
   
   /** The unknown pub stat label string. */
   private static final MsgObject labelUnknown = PublishStatusCodeBookMsg.getMsgObject("10");

   /** The not available pub stat label string. */
   private static final MsgObject labelNotAvailable = PublishStatusCodeBookMsg.getMsgObject("24");
    
   /** The pub stat warning issued when the last job failed on all endpoints. */
   private static final MsgObject warnLastJobFailedAllEp = PublishStatusCodeBookMsg.getMsgObject("11");
   
   /** The pub stat warning issued when the last job failed on one or more endpoints. */
   private static final MsgObject warnLastJobFailedOneOrMoreEp = PublishStatusCodeBookMsg.getMsgObject("12");
   
   /** The pub stat warning issued when there is more than one job on the item. */
   private static final MsgObject warnMoreThanOneJobOnItem = PublishStatusCodeBookMsg.getMsgObject("13");
   
   /** The pub stat message issued when one or more unpublish jobs are in progress on the item. */
   private static final MsgObject changeOneOrMoreUnpublishJobsInProgressOnItem = PublishStatusCodeBookMsg.getMsgObject("14");
   
   /** The pub stat message issued when one or more publish jobs are in progress on the item. */
   private static final MsgObject changeOneOrMorePublishJobsInProgressOnItem = PublishStatusCodeBookMsg.getMsgObject("15");
   
   /** The pub stat message issue when at least one publish and one unpublish job is running. */
   private static final MsgObject changePublishAndUnpublishJobsInProgressOnItem = PublishStatusCodeBookMsg.getMsgObject("16");
   
   /** The pub stat message issued when only one unpublish job is in progress. */
   private static final MsgObject changeOneUnpublishJobInProgressOnItem = PublishStatusCodeBookMsg.getMsgObject("17");
   
   /** The pub stat message issued when only one publish job is in progress. */
   private static final MsgObject changeOnePublishJobInProgressOnItem = PublishStatusCodeBookMsg.getMsgObject("18");
   
   /** The pub stat message issued if the last job is currently running on all endpoints. */
   private static final MsgObject changeLastJobRunningAllEp = PublishStatusCodeBookMsg.getMsgObject("19");
   
   /** The pub stat message issued if the last job is running on at lease one endpoint. */
   private static final MsgObject changeLastJobRunningOneOrMoreEp = PublishStatusCodeBookMsg.getMsgObject("20");

   /** The pub stat message issued when several different jobs are in progress. */
   private static final MsgObject changeSeveralJobsOnItem = PublishStatusCodeBookMsg.getMsgObject("21");
   
   /** The pub stat message issued when at least one endpoint has not been updated for the object(s). */
   private static final MsgObject infoOneOrMoreEpNotUpdated = PublishStatusCodeBookMsg.getMsgObject("22");
   
   /** The pub stat message issued when the item is stale. */
   private static final MsgObject infoItemStale = PublishStatusCodeBookMsg.getMsgObject("23");

   /** The pub stat message issued when pub stat data is not available. */
   private static final MsgObject infoPubStatNotAvailable = PublishStatusCodeBookMsg.getMsgObject("25");

   /**
    * The pub stat value used when pub stat data is not available.
    */
   public static final String PUB_STAT_NOT_AVAILABLE = "-----";

   /** The static map from code to PublishStatusCodeDesc object. */
   private static HashMap codeMap = new HashMap(73);

   /**
    * Adds the pub stat and PublishStatusCodeDesc entries to the map.
    */
   static 
   {   
      // These fields are assigned in textual order before this block runs, so every MsgObject
      // above must stay declared above it; a field moved below would still be null when its row is
      // built. Each row passes, in order, a label, an icon, an array of warnings and an array of
      // in-progress or informational messages. A null array, rather than an empty one, marks an
      // unused slot, and the one-argument form gives only a label.
      codeMap.put("40143", new PublishStatusCodeDesc(labelUnpublished));
      codeMap.put("40141", new PublishStatusCodeDesc(labelUnpublished, iconChanging, null, new MsgObject[] {changeOneOrMoreUnpublishJobsInProgressOnItem}));
      codeMap.put("40142", new PublishStatusCodeDesc(labelUnpublished, iconChanging, null, new MsgObject[] {changeOneOrMorePublishJobsInProgressOnItem}));
      codeMap.put("40140", new PublishStatusCodeDesc(labelUnpublished, iconChanging, null, new MsgObject[] {changePublishAndUnpublishJobsInProgressOnItem}));
      // Every row that carries a warning array uses iconWarning, even when in-progress messages
      // follow. Rows holding only in-progress messages use iconChanging.
      codeMap.put("10123", new PublishStatusCodeDesc(labelUnknown, iconWarning, new MsgObject[] {warnLastJobFailedAllEp}, null));
      codeMap.put("10121", new PublishStatusCodeDesc(labelUnknown, iconWarning, new MsgObject[] {warnLastJobFailedAllEp}, new MsgObject[] {changeOneOrMoreUnpublishJobsInProgressOnItem}));
      codeMap.put("10122", new PublishStatusCodeDesc(labelUnknown, iconWarning, new MsgObject[] {warnLastJobFailedAllEp}, new MsgObject[] {changeOneOrMorePublishJobsInProgressOnItem}));
      codeMap.put("10120", new PublishStatusCodeDesc(labelUnknown, iconWarning, new MsgObject[] {warnLastJobFailedAllEp}, new MsgObject[] {changePublishAndUnpublishJobsInProgressOnItem}));
      codeMap.put("20103", new PublishStatusCodeDesc(labelIncomplete, iconWarning, new MsgObject[] {warnLastJobFailedOneOrMoreEp}, null));
      codeMap.put("20101", new PublishStatusCodeDesc(labelIncomplete, iconWarning, new MsgObject[] {warnLastJobFailedOneOrMoreEp}, new MsgObject[] {changeOneOrMoreUnpublishJobsInProgressOnItem}));
      codeMap.put("20102", new PublishStatusCodeDesc(labelIncomplete, iconWarning, new MsgObject[] {warnLastJobFailedOneOrMoreEp}, new MsgObject[] {changeOneOrMorePublishJobsInProgressOnItem}));
      codeMap.put("20100", new PublishStatusCodeDesc(labelIncomplete, iconWarning, new MsgObject[] {warnLastJobFailedOneOrMoreEp}, new MsgObject[] {changePublishAndUnpublishJobsInProgressOnItem}));
      // In the 3003x and 3203x groups the base message repeats in every row, and the suffixes 1
      // and 2 use the single-job variants of the unpublish and publish messages.
      codeMap.put("30033", new PublishStatusCodeDesc(labelUpdating, iconChanging, null, new MsgObject[] {changeLastJobRunningAllEp}));
      codeMap.put("30031", new PublishStatusCodeDesc(labelUpdating, iconChanging, null, new MsgObject[] {changeLastJobRunningAllEp, changeOneUnpublishJobInProgressOnItem}));
      codeMap.put("30032", new PublishStatusCodeDesc(labelUpdating, iconChanging, null, new MsgObject[] {changeLastJobRunningAllEp, changeOnePublishJobInProgressOnItem}));
      codeMap.put("30030", new PublishStatusCodeDesc(labelUpdating, iconChanging, null, new MsgObject[] {changeLastJobRunningAllEp, changePublishAndUnpublishJobsInProgressOnItem}));
      codeMap.put("20013", new PublishStatusCodeDesc(labelIncomplete, iconChanging, null, new MsgObject[] {changeLastJobRunningOneOrMoreEp}));
      codeMap.put("20011", new PublishStatusCodeDesc(labelIncomplete, iconChanging, null, new MsgObject[] {changeLastJobRunningOneOrMoreEp, changeOneOrMoreUnpublishJobsInProgressOnItem}));
      codeMap.put("20012", new PublishStatusCodeDesc(labelIncomplete, iconChanging, null, new MsgObject[] {changeLastJobRunningOneOrMoreEp, changeOneOrMorePublishJobsInProgressOnItem}));
      codeMap.put("20010", new PublishStatusCodeDesc(labelIncomplete, iconChanging, null, new MsgObject[] {changeLastJobRunningOneOrMoreEp, changePublishAndUnpublishJobsInProgressOnItem}));
      codeMap.put("20003", new PublishStatusCodeDesc(labelIncomplete, iconWarning, new MsgObject[] {warnLastJobFailedOneOrMoreEp}, null));
      codeMap.put("20001", new PublishStatusCodeDesc(labelIncomplete, iconWarning, new MsgObject[] {warnLastJobFailedOneOrMoreEp}, new MsgObject[] {changeOneOrMoreUnpublishJobsInProgressOnItem}));
      codeMap.put("20002", new PublishStatusCodeDesc(labelIncomplete, iconWarning, new MsgObject[] {warnLastJobFailedOneOrMoreEp}, new MsgObject[] {changeOneOrMorePublishJobsInProgressOnItem}));
      codeMap.put("20000", new PublishStatusCodeDesc(labelIncomplete, iconWarning, new MsgObject[] {warnLastJobFailedOneOrMoreEp}, new MsgObject[] {changeSeveralJobsOnItem}));
      codeMap.put("62143", new PublishStatusCodeDesc(labelPublished));
      codeMap.put("62141", new PublishStatusCodeDesc(labelPublished, iconChanging, null, new MsgObject[] {changeOneOrMoreUnpublishJobsInProgressOnItem}));
      codeMap.put("62142", new PublishStatusCodeDesc(labelPublished, iconChanging, null, new MsgObject[] {changeOneOrMorePublishJobsInProgressOnItem}));
      codeMap.put("62140", new PublishStatusCodeDesc(labelPublished, iconChanging, null, new MsgObject[] {changePublishAndUnpublishJobsInProgressOnItem}));
      codeMap.put("12123", new PublishStatusCodeDesc(labelUnknown, iconWarning, new MsgObject[] {warnLastJobFailedAllEp}, null));
      codeMap.put("12121", new PublishStatusCodeDesc(labelUnknown, iconWarning, new MsgObject[] {warnLastJobFailedAllEp}, new MsgObject[] {changeOneOrMoreUnpublishJobsInProgressOnItem}));
      codeMap.put("12122", new PublishStatusCodeDesc(labelUnknown, iconWarning, new MsgObject[] {warnLastJobFailedAllEp}, new MsgObject[] {changeOneOrMorePublishJobsInProgressOnItem}));
      codeMap.put("12120", new PublishStatusCodeDesc(labelUnknown, iconWarning, new MsgObject[] {warnLastJobFailedAllEp}, new MsgObject[] {changePublishAndUnpublishJobsInProgressOnItem}));
      codeMap.put("22103", new PublishStatusCodeDesc(labelIncomplete, iconWarning, new MsgObject[] {warnLastJobFailedOneOrMoreEp}, null));
      codeMap.put("22101", new PublishStatusCodeDesc(labelIncomplete, iconWarning, new MsgObject[] {warnLastJobFailedOneOrMoreEp}, new MsgObject[] {changeOneOrMoreUnpublishJobsInProgressOnItem}));
      codeMap.put("22102", new PublishStatusCodeDesc(labelIncomplete, iconWarning, new MsgObject[] {warnLastJobFailedOneOrMoreEp}, new MsgObject[] {changeOneOrMorePublishJobsInProgressOnItem}));
      codeMap.put("22100", new PublishStatusCodeDesc(labelIncomplete, iconWarning, new MsgObject[] {warnLastJobFailedOneOrMoreEp}, new MsgObject[] {infoOneOrMoreEpNotUpdated}));
      codeMap.put("32033", new PublishStatusCodeDesc(labelUpdating, iconChanging, null, new MsgObject[] {changeLastJobRunningAllEp}));
      codeMap.put("32031", new PublishStatusCodeDesc(labelUpdating, iconChanging, null, new MsgObject[] {changeLastJobRunningAllEp, changeOneUnpublishJobInProgressOnItem}));
      codeMap.put("32032", new PublishStatusCodeDesc(labelUpdating, iconChanging, null, new MsgObject[] {changeLastJobRunningAllEp, changeOnePublishJobInProgressOnItem}));
      codeMap.put("32030", new PublishStatusCodeDesc(labelUpdating, iconChanging, null, new MsgObject[] {changeLastJobRunningAllEp, changePublishAndUnpublishJobsInProgressOnItem}));
      codeMap.put("22013", new PublishStatusCodeDesc(labelIncomplete, iconChanging, null, new MsgObject[] {changeLastJobRunningOneOrMoreEp}));
      codeMap.put("22011", new PublishStatusCodeDesc(labelIncomplete, iconChanging, null, new MsgObject[] {changeLastJobRunningOneOrMoreEp, changeOneOrMoreUnpublishJobsInProgressOnItem}));
      codeMap.put("22012", new PublishStatusCodeDesc(labelIncomplete, iconChanging, null, new MsgObject[] {changeLastJobRunningOneOrMoreEp, changeOneOrMorePublishJobsInProgressOnItem}));
      codeMap.put("22010", new PublishStatusCodeDesc(labelIncomplete, iconChanging, null, new MsgObject[] {changeLastJobRunningOneOrMoreEp, changePublishAndUnpublishJobsInProgressOnItem}));
      codeMap.put("22003", new PublishStatusCodeDesc(labelIncomplete, iconWarning, new MsgObject[] {warnLastJobFailedOneOrMoreEp}, null));
      codeMap.put("22001", new PublishStatusCodeDesc(labelIncomplete, iconWarning, new MsgObject[] {warnLastJobFailedOneOrMoreEp}, new MsgObject[] {changeOneOrMoreUnpublishJobsInProgressOnItem}));
      codeMap.put("22002", new PublishStatusCodeDesc(labelIncomplete, iconWarning, new MsgObject[] {warnLastJobFailedOneOrMoreEp}, new MsgObject[] {changeOneOrMorePublishJobsInProgressOnItem}));
      codeMap.put("22000", new PublishStatusCodeDesc(labelIncomplete, iconWarning, new MsgObject[] {warnMoreThanOneJobOnItem}, new MsgObject[] {infoOneOrMoreEpNotUpdated}));
      // 51143 is one of the two rows built here with iconInfo, because its only message is the
      // informational stale notice.
      codeMap.put("51143", new PublishStatusCodeDesc(labelStale, iconInfo, null, new MsgObject[] {infoItemStale}));
      codeMap.put("51141", new PublishStatusCodeDesc(labelStale, iconChanging, null, new MsgObject[] {infoItemStale, changeOneOrMoreUnpublishJobsInProgressOnItem}));
      codeMap.put("51142", new PublishStatusCodeDesc(labelStale, iconChanging, null, new MsgObject[] {infoItemStale, changeOneOrMorePublishJobsInProgressOnItem}));
      codeMap.put("51140", new PublishStatusCodeDesc(labelStale, iconChanging, null, new MsgObject[] {infoItemStale, changePublishAndUnpublishJobsInProgressOnItem}));
      codeMap.put("51123", new PublishStatusCodeDesc(labelStale, iconWarning, new MsgObject[] {warnLastJobFailedAllEp}, null));
      codeMap.put("51121", new PublishStatusCodeDesc(labelStale, iconWarning, new MsgObject[] {warnLastJobFailedAllEp}, new MsgObject[] {changeOneOrMoreUnpublishJobsInProgressOnItem}));
      codeMap.put("51122", new PublishStatusCodeDesc(labelStale, iconWarning, new MsgObject[] {warnLastJobFailedAllEp}, new MsgObject[] {changeOneOrMorePublishJobsInProgressOnItem}));
      codeMap.put("51120", new PublishStatusCodeDesc(labelStale, iconWarning, new MsgObject[] {warnLastJobFailedAllEp}, new MsgObject[] {changePublishAndUnpublishJobsInProgressOnItem}));
      codeMap.put("21103", new PublishStatusCodeDesc(labelIncomplete, iconWarning, new MsgObject[] {warnLastJobFailedOneOrMoreEp}, null));
      codeMap.put("21101", new PublishStatusCodeDesc(labelIncomplete, iconWarning, new MsgObject[] {warnLastJobFailedOneOrMoreEp}, new MsgObject[] {changeOneOrMoreUnpublishJobsInProgressOnItem}));
      codeMap.put("21102", new PublishStatusCodeDesc(labelIncomplete, iconWarning, new MsgObject[] {warnLastJobFailedOneOrMoreEp}, new MsgObject[] {changeOneOrMorePublishJobsInProgressOnItem}));
      codeMap.put("21100", new PublishStatusCodeDesc(labelIncomplete, iconWarning, new MsgObject[] {warnLastJobFailedOneOrMoreEp}, new MsgObject[] {changePublishAndUnpublishJobsInProgressOnItem}));
      codeMap.put("51033", new PublishStatusCodeDesc(labelStale, iconChanging, null, new MsgObject[] {changeLastJobRunningAllEp, infoItemStale}));
      codeMap.put("51031", new PublishStatusCodeDesc(labelStale, iconChanging, null, new MsgObject[] {changeLastJobRunningAllEp, infoItemStale, changeOneOrMoreUnpublishJobsInProgressOnItem}));
      codeMap.put("51032", new PublishStatusCodeDesc(labelStale, iconChanging, null, new MsgObject[] {changeLastJobRunningAllEp, infoItemStale, changeOneOrMorePublishJobsInProgressOnItem}));
      codeMap.put("51030", new PublishStatusCodeDesc(labelStale, iconChanging, null, new MsgObject[] {changeLastJobRunningAllEp, infoItemStale, changePublishAndUnpublishJobsInProgressOnItem}));
      codeMap.put("21013", new PublishStatusCodeDesc(labelIncomplete, iconChanging, null, new MsgObject[] {changeLastJobRunningOneOrMoreEp, infoItemStale}));
      codeMap.put("21011", new PublishStatusCodeDesc(labelIncomplete, iconChanging, null, new MsgObject[] {changeLastJobRunningOneOrMoreEp, infoItemStale, changeOneOrMoreUnpublishJobsInProgressOnItem}));
      codeMap.put("21012", new PublishStatusCodeDesc(labelIncomplete, iconChanging, null, new MsgObject[] {changeLastJobRunningOneOrMoreEp, infoItemStale, changeOneOrMorePublishJobsInProgressOnItem}));
      codeMap.put("21010", new PublishStatusCodeDesc(labelIncomplete, iconChanging, null, new MsgObject[] {changeLastJobRunningOneOrMoreEp, infoItemStale, changePublishAndUnpublishJobsInProgressOnItem}));
      codeMap.put("21003", new PublishStatusCodeDesc(labelIncomplete, iconWarning, new MsgObject[] {warnLastJobFailedOneOrMoreEp}, null));
      codeMap.put("21001", new PublishStatusCodeDesc(labelIncomplete, iconWarning, new MsgObject[] {warnLastJobFailedOneOrMoreEp}, new MsgObject[] {changeOneOrMoreUnpublishJobsInProgressOnItem}));
      codeMap.put("21002", new PublishStatusCodeDesc(labelIncomplete, iconWarning, new MsgObject[] {warnLastJobFailedOneOrMoreEp}, new MsgObject[] {changeOneOrMorePublishJobsInProgressOnItem}));
      codeMap.put("21000", new PublishStatusCodeDesc(labelIncomplete, iconWarning, new MsgObject[] {warnLastJobFailedOneOrMoreEp}, new MsgObject[] {changeSeveralJobsOnItem}));
      // This key is not a five-digit code. Callers look up PUB_STAT_NOT_AVAILABLE when no publish
      // status data exists, and that lookup yields the not-available label and message.
      codeMap.put(PUB_STAT_NOT_AVAILABLE, new PublishStatusCodeDesc(labelNotAvailable, iconInfo, null, new MsgObject[] {infoPubStatNotAvailable}));
   }

   /**
    * Returns a PublishStatusCodeDesc object for a specified code string.
    *
    * @param publishStatusCode the 5-digit publish status code.
    * @return the PublishStatusCodeDesc object that represents the
    *         publish status code.
    */
   public static final PublishStatusCodeDesc getDesc(String publishStatusCode) {
      // The lookup is an exact string match with no trimming or padding. Any code not loaded
      // above, including null, returns null, so callers must handle a missing description. codeMap
      // is written only in the static block.
      return (PublishStatusCodeDesc) codeMap.get(publishStatusCode);
   }
}
