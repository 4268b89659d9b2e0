package com.garderen.as.ui.spf;

/**
 * The browser window a URL action opens in: its name, size, and whether it is resizable or modal.
 * A width or height of 0 means unspecified.
 */
public class TargetWindow {
	private String name;
	private int width;
	private int height;
	private boolean resizable;
	private boolean modal;

	public TargetWindow() {
	}

	public TargetWindow(String name, int width, int height, boolean resizable) {
		this.name = name;
		this.width = width;
		this.height = height;
		this.resizable = resizable;
	}

	public String getName() {
		return this.name;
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

	public boolean isResizable() {
		return this.resizable;
	}

	public boolean isModal() {
		return this.modal;
	}

	public void setModal(boolean modal) {
		this.modal = modal;
	}
}
