package com.garderen.as.server.pluggable.service.pagesearch.nutch;

import java.util.Map;

/**
 * A job as the Nutch REST server reports it, read from JSON: its id, the request it runs and its
 * state.
 */
public class NutchJobInfo {

	/**
	 * The job states the Nutch REST server reports.
	 */
	public enum State {
		IDLE, RUNNING, FINISHED, FAILED, KILLED, STOPPING, KILLING, ANY
	}

	private String id;
	private NutchJobRequest.Type type;
	private String confId;
	private String crawlId;
	private Map<String, Object> args;
	private State state;
	private String msg;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public NutchJobRequest.Type getType() {
		return type;
	}

	public void setType(NutchJobRequest.Type type) {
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

	public State getState() {
		return state;
	}

	public void setState(State state) {
		this.state = state;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}
}
