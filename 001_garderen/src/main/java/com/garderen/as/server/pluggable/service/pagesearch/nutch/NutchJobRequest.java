package com.garderen.as.server.pluggable.service.pagesearch.nutch;

import java.util.HashMap;
import java.util.Map;

/**
 * A job for the Nutch REST server, sent as JSON to its job create resource: the step to run, the
 * configuration and crawl it runs in, and the step's arguments.
 */
public class NutchJobRequest {

	/**
	 * The crawl steps the client runs.
	 */
	public enum Type {
		INJECT, GENERATE, FETCH, PARSE, UPDATEDB, INVERTLINKS, INDEX, DEDUP
	}

	private Type type;
	private String confId;
	private String crawlId;
	private Map<String, Object> args = new HashMap<String, Object>();

	public NutchJobRequest() {
	}

	public NutchJobRequest(Type type) {
		this.type = type;
	}

	public Type getType() {
		return type;
	}

	public void setType(Type type) {
		this.type = type;
	}

	public String getConfId() {
		return confId;
	}

	public void setConfId(String confId) {
		this.confId = confId;
	}

	public String getCrawlId() {
		return crawlId;
	}

	public void setCrawlId(String crawlId) {
		this.crawlId = crawlId;
	}

	public Map<String, Object> getArgs() {
		return args;
	}

	public void setArgs(Map<String, Object> args) {
		this.args = args;
	}

	public void addArg(String name, Object value) {
		args.put(name, value);
	}
}
