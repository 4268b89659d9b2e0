/*
 * Holds the settings of one sheet as plain properties (title, size, URL, handler script strings
 * and related options) plus lists of command and element specs. Both constructors start the
 * context, scripts and spec lists as empty values so their getters return non-null before any
 * setter runs. The add methods build a spec and append it to the current list, while the set
 * methods replace a list outright.
 */
package com.garderen.as.ui.spf;

import com.garderen.as.ui.common.property.CommandSpec;
import com.garderen.as.ui.common.property.ElementSpec;

import java.util.ArrayList;

public class Sheet {
	private String title;
	private int width;
	private int height;
	private String url;
	private String context;
	private String onSubmit;
	private String onLoad;
	private String onClick;
	private String onFocus;
	private String onScroll;
	private String persistorType;
	private String cancelHandler;
	private String group;
	private String onunload;
	private String onchange;
	private String[] scripts;
	private ArrayList commandSpecs;
	private ArrayList elementSpecs;

	/**
	 * Defaults avoid nulls for context, scripts and the spec lists; every other field stays null
	 * or 0 until set.
	 */
	public Sheet() {
		this.context = "";

		this.scripts = new String[0];

		this.commandSpecs = new ArrayList();

		this.elementSpecs = new ArrayList();
	}

	/**
	 * Sets the same defaults as the no-argument constructor, then routes the four values through
	 * their setters, which store them without checks.
	 */
	public Sheet(String title, int width, int height, String url) {
		this.context = "";

		this.scripts = new String[0];

		this.commandSpecs = new ArrayList();

		this.elementSpecs = new ArrayList();

		setTitle(title);
		setWidth(width);
		setHeight(height);
		setURL(url);
	}

	public String getTitle() {
		return this.title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public int getWidth() {
		return this.width;
	}

	public void setWidth(int width) {
		this.width = width;
	}

	public int getHeight() {
		return this.height;
	}

	public void setHeight(int height) {
		this.height = height;
	}

	public String getURL() {
		return this.url;
	}

	public void setURL(String url) {
		this.url = url;
	}

	public String getOnSubmit() {
		return this.onSubmit;
	}

	public void setOnSubmit(String onSubmit) {
		this.onSubmit = onSubmit;
	}

	public String getOnScroll() {
		return this.onScroll;
	}

	public void setOnScroll(String onScroll) {
		this.onScroll = onScroll;
	}

	public String getOnFocus() {
		return this.onFocus;
	}

	public void setOnFocus(String onFocus) {
		this.onFocus = onFocus;
	}

	public String getOnClick() {
		return this.onClick;
	}

	public void setOnClick(String onClick) {
		this.onClick = onClick;
	}

	public String getOnLoad() {
		return this.onLoad;
	}

	public void setOnLoad(String onLoad) {
		this.onLoad = onLoad;
	}

	public String getCancelHandler() {
		return this.cancelHandler;
	}

	public void setCancelHandler(String cancelHandler) {
		this.cancelHandler = cancelHandler;
	}

	public String getPersistorType() {
		return this.persistorType;
	}

	public void setPersistorType(String persistorType) {
		this.persistorType = persistorType;
	}

	public String getGroup() {
		return this.group;
	}

	public void setGroup(String group) {
		this.group = group;
	}

	public String getOnunload() {
		return this.onunload;
	}

	public void setOnunload(String onunload) {
		this.onunload = onunload;
	}

	public String getOnchange() {
		return this.onchange;
	}

	public void setOnchange(String onchange) {
		this.onchange = onchange;
	}

	public String[] getScripts() {
		return this.scripts;
	}

	public void setScripts(String[] scripts) {
		this.scripts = scripts;
	}

	/**
	 * Returns the live list, so changes made by the caller show up in this sheet.
	 */
	public ArrayList getCommandSpecs() {
		return this.commandSpecs;
	}

	/**
	 * Appends without looking for an existing spec with the same command id, so repeated calls add
	 * duplicates.
	 */
	public void addCommandSpec(String commandId, String type) {
		CommandSpec cs = new CommandSpec();
		cs.setCommandId(commandId);
		cs.setType(type);

		this.commandSpecs.add(cs);
	}

	/**
	 * Stores the caller's list by reference; a null here makes the next addCommandSpec throw
	 * NullPointerException.
	 */
	public void setCommandSpecs(ArrayList commandSpecs) {
		this.commandSpecs = commandSpecs;
	}

	public ArrayList getElementSpecs() {
		return this.elementSpecs;
	}

	/**
	 * Each call creates a new ElementSpec holding just this one capability; a second call with the
	 * same name adds a second entry rather than extending the first.
	 */
	public void addElementSpec(String name, String capability) {
		ElementSpec es = new ElementSpec();
		es.setName(name);
		es.addCapability(capability);

		this.elementSpecs.add(es);
	}

	public void setElementSpecs(ArrayList elementSpecs) {
		this.elementSpecs = elementSpecs;
	}

	public String getContext() {
		return this.context;
	}

	public void setContext(String context) {
		this.context = context;
	}
}
