package com.garderen.as.ui.serviceprovider.job;

/**
 * One row of a job report summary: a header, a per-status exclusion count, a group total, or the
 * success line, each with its icon and localized summary text.
 */
public class JobReportSummaryAsset {
	private String iconUrl;
	private String summary;
	private String status;
	private int numItems;
	private boolean detailAvailable;
	private boolean summaryItem;
	private boolean headerItem;

	public String getIconUrl() {
		return iconUrl;
	}

	public void setIconUrl(String iconUrl) {
		this.iconUrl = iconUrl;
	}

	public String getSummary() {
		return summary;
	}

	public void setSummary(String summary) {
		this.summary = summary;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public int getNumItems() {
		return numItems;
	}

	public void setNumItems(int numItems) {
		this.numItems = numItems;
	}

	public boolean isDetailAvailable() {
		return detailAvailable;
	}

	public void setDetailAvailable(boolean detailAvailable) {
		this.detailAvailable = detailAvailable;
	}

	public boolean isSummaryItem() {
		return summaryItem;
	}

	public void setSummaryItem(boolean summaryItem) {
		this.summaryItem = summaryItem;
	}

	public boolean isHeaderItem() {
		return headerItem;
	}

	public void setHeaderItem(boolean headerItem) {
		this.headerItem = headerItem;
	}
}
