/*
 * Maps five-character publish status code strings to display descriptors and to coarse
 * PublishStatus values for a client. Message objects for icons, labels, warnings and change or
 * info texts are fetched once from PublishStatusCodeBookMsg into static fields. The static block
 * then builds one PublishStatusCodeDesc per known code and stores it in codeMap. getDesc is a
 * plain lookup into that map, and getStatus builds on it by comparing the descriptor's label
 * against the label fields by reference. All state is static and codeMap is written only while the
 * class initializes, so callers need no setup call.
 */
package com.garderen.as.client.common;

import com.garderen.util.MsgObject;

import java.util.HashMap;

/**
 * Holds only static state and static lookups; nothing here needs an instance.
 */
public final class PublishStatusCodeBook
{
	/**
	 * These MsgObject fields are initialized before the static block below runs, because Java runs
	 * static initializers top to bottom in declaration order; moving them below the block would
	 * store null messages in every descriptor.
	 */
	private static final MsgObject iconChanging = PublishStatusCodeBookMsg.getMsgObject("3");
	private static final MsgObject iconWarning = PublishStatusCodeBookMsg.getMsgObject("4");
	private static final MsgObject iconInfo = PublishStatusCodeBookMsg.getMsgObject("2");

	/**
	 * getStatus tests these label objects with ==, so each descriptor must carry the very instance
	 * held here for its status to be recognised; a new label only affects getStatus if a matching
	 * branch is added there.
	 */
	private static final MsgObject labelPublished = PublishStatusCodeBookMsg.getMsgObject("5");
	private static final MsgObject labelUnpublished = PublishStatusCodeBookMsg.getMsgObject("6");
	private static final MsgObject labelStale = PublishStatusCodeBookMsg.getMsgObject("7");
	private static final MsgObject labelUpdating = PublishStatusCodeBookMsg.getMsgObject("8");
	private static final MsgObject labelIncomplete = PublishStatusCodeBookMsg.getMsgObject("9");
	private static final MsgObject labelUnknown = PublishStatusCodeBookMsg.getMsgObject("10");
	private static final MsgObject labelNotAvailable = PublishStatusCodeBookMsg.getMsgObject("24");

	/**
	 * Used as the sole element of a descriptor's third constructor argument; codes with no warning
	 * pass null there instead.
	 */
	private static final MsgObject warnLastJobFailedAllEp = PublishStatusCodeBookMsg.getMsgObject("11");
	private static final MsgObject warnLastJobFailedOneOrMoreEp = PublishStatusCodeBookMsg.getMsgObject("12");
	private static final MsgObject warnMoreThanOneJobOnItem = PublishStatusCodeBookMsg.getMsgObject("13");

	/**
	 * Used in the fourth constructor argument, sometimes alone and sometimes after another
	 * message, so a descriptor can carry several texts in the order given.
	 */
	private static final MsgObject changeOneOrMoreUnpublishJobsInProgressOnItem = PublishStatusCodeBookMsg.getMsgObject("14");
	private static final MsgObject changeOneOrMorePublishJobsInProgressOnItem = PublishStatusCodeBookMsg.getMsgObject("15");
	private static final MsgObject changePublishAndUnpublishJobsInProgressOnItem = PublishStatusCodeBookMsg.getMsgObject("16");

	private static final MsgObject changeOneUnpublishJobInProgressOnItem = PublishStatusCodeBookMsg.getMsgObject("17");
	private static final MsgObject changeOnePublishJobInProgressOnItem = PublishStatusCodeBookMsg.getMsgObject("18");
	private static final MsgObject changeLastJobRunningAllEp = PublishStatusCodeBookMsg.getMsgObject("19");
	private static final MsgObject changeLastJobRunningOneOrMoreEp = PublishStatusCodeBookMsg.getMsgObject("20");
	private static final MsgObject changeSeveralJobsOnItem = PublishStatusCodeBookMsg.getMsgObject("21");

	/**
	 * Info texts also travel in the fourth array alongside change messages, as in the 51143 and
	 * 22100 entries.
	 */
	private static final MsgObject infoOneOrMoreEpNotUpdated = PublishStatusCodeBookMsg.getMsgObject("22");
	private static final MsgObject infoItemStale = PublishStatusCodeBookMsg.getMsgObject("23");
  private static final MsgObject infoPubStatNotAvailable = PublishStatusCodeBookMsg.getMsgObject("25");

	/**
	 * These constants repeat keys that appear as literals in the static block; changing one
	 * without the matching literal would make getDesc return null for it and getStatus return
	 * Unknown. For example PUB_STAT_PUBLISHED_CODE "62143" currently resolves to a descriptor
	 * labelled labelPublished, so getStatus gives Published.
	 */
	public static final String PUB_STAT_NOT_AVAILABLE = "-----";
	public static final String PUB_STAT_PUBLISHED_CODE = "62143";
	public static final String PUB_STAT_UNPUBLISHED_CODE = "40143";
	public static final String PUB_STAT_STALE_CODE = "51143";

	/**
	 * Raw, untyped map from code string to PublishStatusCodeDesc, hence the cast in getDesc.
	 * HashMap rounds the initial capacity of 73 up to 128 buckets, with a resize threshold of 96
	 * at the default load factor, so the 73 entries put below fit without rehashing.
	 */
	private static HashMap codeMap = new HashMap(73);

	/**
	 * Runs once when the class is initialized; HashMap.put replaces any earlier value for the same
	 * key, so a repeated code literal here would silently drop the earlier descriptor.
	 */
	static
	{
		// The one-argument constructor supplies only a label; the four-argument form takes a
		// label, an icon, an array of warning messages and an array of further messages, with null
		// marking an absent array.
		codeMap.put("40143", new PublishStatusCodeDesc(labelUnpublished));
		codeMap.put("40141", new PublishStatusCodeDesc(labelUnpublished, iconChanging, null, new MsgObject[]{changeOneOrMoreUnpublishJobsInProgressOnItem}));
		codeMap.put("40142", new PublishStatusCodeDesc(labelUnpublished, iconChanging, null, new MsgObject[]{changeOneOrMorePublishJobsInProgressOnItem}));
		codeMap.put("40140", new PublishStatusCodeDesc(labelUnpublished, iconChanging, null, new MsgObject[]{changePublishAndUnpublishJobsInProgressOnItem}));
		// Codes carrying labelUnknown still get a descriptor, but getStatus maps them to Unknown
		// only through its final fall-through, since no branch tests labelUnknown.
		codeMap.put("10123", new PublishStatusCodeDesc(labelUnknown, iconWarning, new MsgObject[]{warnLastJobFailedAllEp}, null));
		codeMap.put("10121", new PublishStatusCodeDesc(labelUnknown, iconWarning, new MsgObject[]{warnLastJobFailedAllEp}, new MsgObject[]{changeOneOrMoreUnpublishJobsInProgressOnItem}));
		codeMap.put("10122", new PublishStatusCodeDesc(labelUnknown, iconWarning, new MsgObject[]{warnLastJobFailedAllEp}, new MsgObject[]{changeOneOrMorePublishJobsInProgressOnItem}));
		codeMap.put("10120", new PublishStatusCodeDesc(labelUnknown, iconWarning, new MsgObject[]{warnLastJobFailedAllEp}, new MsgObject[]{changePublishAndUnpublishJobsInProgressOnItem}));
		codeMap.put("20103", new PublishStatusCodeDesc(labelIncomplete, iconWarning, new MsgObject[]{warnLastJobFailedOneOrMoreEp}, null));
		codeMap.put("20101", new PublishStatusCodeDesc(labelIncomplete, iconWarning, new MsgObject[]{warnLastJobFailedOneOrMoreEp}, new MsgObject[]{changeOneOrMoreUnpublishJobsInProgressOnItem}));
		codeMap.put("20102", new PublishStatusCodeDesc(labelIncomplete, iconWarning, new MsgObject[]{warnLastJobFailedOneOrMoreEp}, new MsgObject[]{changeOneOrMorePublishJobsInProgressOnItem}));
		codeMap.put("20100", new PublishStatusCodeDesc(labelIncomplete, iconWarning, new MsgObject[]{warnLastJobFailedOneOrMoreEp}, new MsgObject[]{changePublishAndUnpublishJobsInProgressOnItem}));
		codeMap.put("30033", new PublishStatusCodeDesc(labelUpdating, iconChanging, null, new MsgObject[]{changeLastJobRunningAllEp}));
		codeMap.put("30031", new PublishStatusCodeDesc(labelUpdating, iconChanging, null, new MsgObject[]{changeLastJobRunningAllEp, changeOneUnpublishJobInProgressOnItem}));
		codeMap.put("30032", new PublishStatusCodeDesc(labelUpdating, iconChanging, null, new MsgObject[]{changeLastJobRunningAllEp, changeOnePublishJobInProgressOnItem}));
		codeMap.put("30030", new PublishStatusCodeDesc(labelUpdating, iconChanging, null, new MsgObject[]{changeLastJobRunningAllEp, changePublishAndUnpublishJobsInProgressOnItem}));
		codeMap.put("20013", new PublishStatusCodeDesc(labelIncomplete, iconChanging, null, new MsgObject[]{changeLastJobRunningOneOrMoreEp}));
		codeMap.put("20011", new PublishStatusCodeDesc(labelIncomplete, iconChanging, null, new MsgObject[]{changeLastJobRunningOneOrMoreEp, changeOneOrMoreUnpublishJobsInProgressOnItem}));
		codeMap.put("20012", new PublishStatusCodeDesc(labelIncomplete, iconChanging, null, new MsgObject[]{changeLastJobRunningOneOrMoreEp, changeOneOrMorePublishJobsInProgressOnItem}));
		codeMap.put("20010", new PublishStatusCodeDesc(labelIncomplete, iconChanging, null, new MsgObject[]{changeLastJobRunningOneOrMoreEp, changePublishAndUnpublishJobsInProgressOnItem}));
		codeMap.put("20003", new PublishStatusCodeDesc(labelIncomplete, iconWarning, new MsgObject[]{warnLastJobFailedOneOrMoreEp}, null));
		codeMap.put("20001", new PublishStatusCodeDesc(labelIncomplete, iconWarning, new MsgObject[]{warnLastJobFailedOneOrMoreEp}, new MsgObject[]{changeOneOrMoreUnpublishJobsInProgressOnItem}));
		codeMap.put("20002", new PublishStatusCodeDesc(labelIncomplete, iconWarning, new MsgObject[]{warnLastJobFailedOneOrMoreEp}, new MsgObject[]{changeOneOrMorePublishJobsInProgressOnItem}));
		// Unlike its neighbours, this entry pairs its warning with changeSeveralJobsOnItem rather
		// than a publish or unpublish job message.
		codeMap.put("20000", new PublishStatusCodeDesc(labelIncomplete, iconWarning, new MsgObject[]{warnLastJobFailedOneOrMoreEp}, new MsgObject[]{changeSeveralJobsOnItem}));
		codeMap.put("62143", new PublishStatusCodeDesc(labelPublished));
		codeMap.put("62141", new PublishStatusCodeDesc(labelPublished, iconChanging, null, new MsgObject[]{changeOneOrMoreUnpublishJobsInProgressOnItem}));
		codeMap.put("62142", new PublishStatusCodeDesc(labelPublished, iconChanging, null, new MsgObject[]{changeOneOrMorePublishJobsInProgressOnItem}));
		codeMap.put("62140", new PublishStatusCodeDesc(labelPublished, iconChanging, null, new MsgObject[]{changePublishAndUnpublishJobsInProgressOnItem}));
		codeMap.put("12123", new PublishStatusCodeDesc(labelUnknown, iconWarning, new MsgObject[]{warnLastJobFailedAllEp}, null));
		codeMap.put("12121", new PublishStatusCodeDesc(labelUnknown, iconWarning, new MsgObject[]{warnLastJobFailedAllEp}, new MsgObject[]{changeOneOrMoreUnpublishJobsInProgressOnItem}));
		codeMap.put("12122", new PublishStatusCodeDesc(labelUnknown, iconWarning, new MsgObject[]{warnLastJobFailedAllEp}, new MsgObject[]{changeOneOrMorePublishJobsInProgressOnItem}));
		codeMap.put("12120", new PublishStatusCodeDesc(labelUnknown, iconWarning, new MsgObject[]{warnLastJobFailedAllEp}, new MsgObject[]{changePublishAndUnpublishJobsInProgressOnItem}));
		codeMap.put("22103", new PublishStatusCodeDesc(labelIncomplete, iconWarning, new MsgObject[]{warnLastJobFailedOneOrMoreEp}, null));
		codeMap.put("22101", new PublishStatusCodeDesc(labelIncomplete, iconWarning, new MsgObject[]{warnLastJobFailedOneOrMoreEp}, new MsgObject[]{changeOneOrMoreUnpublishJobsInProgressOnItem}));
		codeMap.put("22102", new PublishStatusCodeDesc(labelIncomplete, iconWarning, new MsgObject[]{warnLastJobFailedOneOrMoreEp}, new MsgObject[]{changeOneOrMorePublishJobsInProgressOnItem}));
		// Here the fourth array holds an info message rather than a change message; getStatus
		// ignores both arrays and still yields Incomplete from the label.
		codeMap.put("22100", new PublishStatusCodeDesc(labelIncomplete, iconWarning, new MsgObject[]{warnLastJobFailedOneOrMoreEp}, new MsgObject[]{infoOneOrMoreEpNotUpdated}));
		codeMap.put("32033", new PublishStatusCodeDesc(labelUpdating, iconChanging, null, new MsgObject[]{changeLastJobRunningAllEp}));
		codeMap.put("32031", new PublishStatusCodeDesc(labelUpdating, iconChanging, null, new MsgObject[]{changeLastJobRunningAllEp, changeOneUnpublishJobInProgressOnItem}));
		codeMap.put("32032", new PublishStatusCodeDesc(labelUpdating, iconChanging, null, new MsgObject[]{changeLastJobRunningAllEp, changeOnePublishJobInProgressOnItem}));
		codeMap.put("32030", new PublishStatusCodeDesc(labelUpdating, iconChanging, null, new MsgObject[]{changeLastJobRunningAllEp, changePublishAndUnpublishJobsInProgressOnItem}));
		codeMap.put("22013", new PublishStatusCodeDesc(labelIncomplete, iconChanging, null, new MsgObject[]{changeLastJobRunningOneOrMoreEp}));
		codeMap.put("22011", new PublishStatusCodeDesc(labelIncomplete, iconChanging, null, new MsgObject[]{changeLastJobRunningOneOrMoreEp, changeOneOrMoreUnpublishJobsInProgressOnItem}));
		codeMap.put("22012", new PublishStatusCodeDesc(labelIncomplete, iconChanging, null, new MsgObject[]{changeLastJobRunningOneOrMoreEp, changeOneOrMorePublishJobsInProgressOnItem}));
		codeMap.put("22010", new PublishStatusCodeDesc(labelIncomplete, iconChanging, null, new MsgObject[]{changeLastJobRunningOneOrMoreEp, changePublishAndUnpublishJobsInProgressOnItem}));
		codeMap.put("22003", new PublishStatusCodeDesc(labelIncomplete, iconWarning, new MsgObject[]{warnLastJobFailedOneOrMoreEp}, null));
		codeMap.put("22001", new PublishStatusCodeDesc(labelIncomplete, iconWarning, new MsgObject[]{warnLastJobFailedOneOrMoreEp}, new MsgObject[]{changeOneOrMoreUnpublishJobsInProgressOnItem}));
		codeMap.put("22002", new PublishStatusCodeDesc(labelIncomplete, iconWarning, new MsgObject[]{warnLastJobFailedOneOrMoreEp}, new MsgObject[]{changeOneOrMorePublishJobsInProgressOnItem}));
		// This entry's warning is warnMoreThanOneJobOnItem, not warnLastJobFailedOneOrMoreEp as in
		// the entries above it.
		codeMap.put("22000", new PublishStatusCodeDesc(labelIncomplete, iconWarning, new MsgObject[]{warnMoreThanOneJobOnItem}, new MsgObject[]{infoOneOrMoreEpNotUpdated}));
		// This is the only stale entry with iconInfo; the stale entries that add a job message use
		// iconChanging, and the ones with a failure warning use iconWarning.
		codeMap.put("51143", new PublishStatusCodeDesc(labelStale, iconInfo, null, new MsgObject[]{infoItemStale}));
		codeMap.put("51141", new PublishStatusCodeDesc(labelStale, iconChanging, null, new MsgObject[]{infoItemStale, changeOneOrMoreUnpublishJobsInProgressOnItem}));
		codeMap.put("51142", new PublishStatusCodeDesc(labelStale, iconChanging, null, new MsgObject[]{infoItemStale, changeOneOrMorePublishJobsInProgressOnItem}));
		codeMap.put("51140", new PublishStatusCodeDesc(labelStale, iconChanging, null, new MsgObject[]{infoItemStale, changePublishAndUnpublishJobsInProgressOnItem}));
		codeMap.put("51123", new PublishStatusCodeDesc(labelStale, iconWarning, new MsgObject[]{warnLastJobFailedAllEp}, null));
		codeMap.put("51121", new PublishStatusCodeDesc(labelStale, iconWarning, new MsgObject[]{warnLastJobFailedAllEp}, new MsgObject[]{changeOneOrMoreUnpublishJobsInProgressOnItem}));
		codeMap.put("51122", new PublishStatusCodeDesc(labelStale, iconWarning, new MsgObject[]{warnLastJobFailedAllEp}, new MsgObject[]{changeOneOrMorePublishJobsInProgressOnItem}));
		codeMap.put("51120", new PublishStatusCodeDesc(labelStale, iconWarning, new MsgObject[]{warnLastJobFailedAllEp}, new MsgObject[]{changePublishAndUnpublishJobsInProgressOnItem}));
		codeMap.put("21103", new PublishStatusCodeDesc(labelIncomplete, iconWarning, new MsgObject[]{warnLastJobFailedOneOrMoreEp}, null));
		codeMap.put("21101", new PublishStatusCodeDesc(labelIncomplete, iconWarning, new MsgObject[]{warnLastJobFailedOneOrMoreEp}, new MsgObject[]{changeOneOrMoreUnpublishJobsInProgressOnItem}));
		codeMap.put("21102", new PublishStatusCodeDesc(labelIncomplete, iconWarning, new MsgObject[]{warnLastJobFailedOneOrMoreEp}, new MsgObject[]{changeOneOrMorePublishJobsInProgressOnItem}));
		codeMap.put("21100", new PublishStatusCodeDesc(labelIncomplete, iconWarning, new MsgObject[]{warnLastJobFailedOneOrMoreEp}, new MsgObject[]{changePublishAndUnpublishJobsInProgressOnItem}));
		// In these entries the running-job message comes before infoItemStale, while in the 5114x
		// entries above infoItemStale comes first; each array lists its messages in the order
		// written.
		codeMap.put("51033", new PublishStatusCodeDesc(labelStale, iconChanging, null, new MsgObject[]{changeLastJobRunningAllEp, infoItemStale}));
		codeMap.put("51031", new PublishStatusCodeDesc(labelStale, iconChanging, null, new MsgObject[]{changeLastJobRunningAllEp, infoItemStale, changeOneOrMoreUnpublishJobsInProgressOnItem}));
		codeMap.put("51032", new PublishStatusCodeDesc(labelStale, iconChanging, null, new MsgObject[]{changeLastJobRunningAllEp, infoItemStale, changeOneOrMorePublishJobsInProgressOnItem}));
		codeMap.put("51030", new PublishStatusCodeDesc(labelStale, iconChanging, null, new MsgObject[]{changeLastJobRunningAllEp, infoItemStale, changePublishAndUnpublishJobsInProgressOnItem}));
		codeMap.put("21013", new PublishStatusCodeDesc(labelIncomplete, iconChanging, null, new MsgObject[]{changeLastJobRunningOneOrMoreEp, infoItemStale}));
		codeMap.put("21011", new PublishStatusCodeDesc(labelIncomplete, iconChanging, null, new MsgObject[]{changeLastJobRunningOneOrMoreEp, infoItemStale, changeOneOrMoreUnpublishJobsInProgressOnItem}));
		codeMap.put("21012", new PublishStatusCodeDesc(labelIncomplete, iconChanging, null, new MsgObject[]{changeLastJobRunningOneOrMoreEp, infoItemStale, changeOneOrMorePublishJobsInProgressOnItem}));
		codeMap.put("21010", new PublishStatusCodeDesc(labelIncomplete, iconChanging, null, new MsgObject[]{changeLastJobRunningOneOrMoreEp, infoItemStale, changePublishAndUnpublishJobsInProgressOnItem}));
		codeMap.put("21003", new PublishStatusCodeDesc(labelIncomplete, iconWarning, new MsgObject[]{warnLastJobFailedOneOrMoreEp}, null));
		codeMap.put("21001", new PublishStatusCodeDesc(labelIncomplete, iconWarning, new MsgObject[]{warnLastJobFailedOneOrMoreEp}, new MsgObject[]{changeOneOrMoreUnpublishJobsInProgressOnItem}));
		codeMap.put("21002", new PublishStatusCodeDesc(labelIncomplete, iconWarning, new MsgObject[]{warnLastJobFailedOneOrMoreEp}, new MsgObject[]{changeOneOrMorePublishJobsInProgressOnItem}));
		codeMap.put("21000", new PublishStatusCodeDesc(labelIncomplete, iconWarning, new MsgObject[]{warnLastJobFailedOneOrMoreEp}, new MsgObject[]{changeSeveralJobsOnItem}));
		// The key equals PUB_STAT_NOT_AVAILABLE and the label is labelNotAvailable, which
		// getStatus has no branch for, so getStatus("-----") returns Unknown even though getDesc
		// returns a descriptor.
		codeMap.put("-----", new PublishStatusCodeDesc(labelNotAvailable, iconInfo, null, new MsgObject[]{infoPubStatNotAvailable}));
	}

	/**
	 * Returns the descriptor stored for the code, the same object on every call, or null when the
	 * code is not a key. HashMap accepts a null key, so getDesc(null) returns null rather than
	 * throwing, because no null key is stored.
	 */
	public static PublishStatusCodeDesc getDesc(String publishStatusCode)
	{
		// The cast cannot fail because the static block stores only PublishStatusCodeDesc values.
		return (PublishStatusCodeDesc)codeMap.get(publishStatusCode);
	}

	/**
	 * Yields null only for a null code. It yields Unknown for any code that is unmapped, has no
	 * label, or has a label other than the five tested. For example "22013" finds a descriptor
	 * labelled labelIncomplete and returns Incomplete.
	 */
	public static PublishStatus getStatus(String code)
	{
		// Handled before the lookup so that a missing code stays distinguishable from an
		// unrecognised one, which returns Unknown.
		if (code == null)
		{
			return null;
		}

		// An unmapped code, for example "62144", gets no descriptor and therefore Unknown.
		PublishStatusCodeDesc desc = getDesc(code);
		if(desc == null)
		{
			return PublishStatus.Unknown;
		}

		// Only the label decides the result; the icon and message arrays of the descriptor play no
		// part.
		MsgObject label = desc.getLabel();
		if(label == null)
		{
			return PublishStatus.Unknown;
		}

		// This is a reference comparison, not equals: it matches only when getLabel returns the
		// same object stored in the label field.
		if(label == labelIncomplete)
		{
			return PublishStatus.Incomplete;
		}

		if(label == labelUpdating)
		{
			return PublishStatus.Updating;
		}

		if(label == labelUnpublished)
		{
			return PublishStatus.Unpublished;
		}

		if(label == labelStale)
		{
			return PublishStatus.Stale;
		}

		if(label == labelPublished)
		{
			return PublishStatus.Published;
		}

		// Reached for labelUnknown and labelNotAvailable, the two labels used in the map that have
		// no branch above.
		return PublishStatus.Unknown;
	}
}
