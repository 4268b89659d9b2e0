package com.garderen.ext.link.tag.player;

/**
 * The RealPlayer takes care of creating the appropriate HTML <object>
 * tag and its child <param> tags, or <embed> tag, as well as the <object>
 * tag's <embed> child tag at runtime to render an IE- or non-IE-compatible
 * RealMedia (.RM) player.  Several values are defaulted, but these can be
 * overridden by specific attribute settings.
 */
public class RealPlayer extends MediaPlayer {
    private static final long serialVersionUID = -1000159693247340502L;

    public static final String VALUE_CLASSID = "clsid:CFCDAA03-8BE4-11cf-B84B-0020AFBBCCFA";
    public static final String DEFAULT_CONTROLS_HEIGHT = "30";
    public static final String CONSOLE_DEFAULT_VALUE = "clip1";
    public static final String VALUE_CONTROLS_IMAGEWINDOW = "ImageWindow";
    public static final String VALUE_CONTROLS_CONTROLPANEL = "ControlPanel";
    public static final String ATTR_AUTOSTART = "autostart";
    public static final String ATTR_CONTROLS = "controls";
    public static final String ATTR_CONSOLE = "console";
    public static final String VALUE_TYPE = "audio/x-pn-realaudio-plugin";

    /**
     * Both are written into attributesMap on every assign. An empty value is left out by
     * setAttribute.
     */
    private String controls;
    private String console;

    /**
     * Gets the types of controls to be displayed.  By default, this indicates ImageWindow.
     * @return the controls type
     */
    public String getControls() {
        return controls;
    }

    /**
     * Sets the controls to be displayed by this plug-in.
     * @param controls the controls to set
     */
    public void setControls(String controls) {
        this.controls = controls;
    }

    /**
     * Retrieves the RealPlayer plugin console binding name.
     * @return the console name
     */
    public String getConsole() {
        return console;
    }

    /**
     * Sets the console binding name for the RealPlayer plugin
     * ActiveX.  It should match among all controls that should
     * work together.
     * @param console the console to set
     */
    public void setConsole(String console) {
        this.console = console;
    }

    /**
     * Creates a RealMedia player object.  The "setAttribute()" method can
     * be called to override any values, or add optional attributes.
     */
    public RealPlayer() {
        // Default controls and console values
        this.setControls(VALUE_CONTROLS_IMAGEWINDOW);
        // Every instance gets the same default console name, so players created without setConsole
        // share one binding.
        this.setConsole(CONSOLE_DEFAULT_VALUE);

        // Resource links
        this.setClassid(VALUE_CLASSID);

        // Optional OBJECT attributes
        this.setAttribute(ATTR_WMODE,     DEFAULT_WMODE);

        // Object Tag and Object's Embed Child Tag type identifier
        this.setObjectType(VALUE_TYPE);
        // No codebase or pluginspage is set, so assign passes null for both to the tags.
        this.setEmbedType(VALUE_TYPE);
    }

    /**
     * Sets the common attributes used between <object> and <embed> tag ASVs.
     *
     * @see com.garderen.ext.link.tag.player.MediaPlayer#setCommonAttributes()
     */
    @Override
    public void setCommonAttributes() {
        // Default OBJECT parameter
        this.setAttribute(ATTR_AUTOSTART, isStartAutomatically());
        // The source goes into the map, so it becomes a src param on <object> and a src attribute
        // on <embed>. No loop or show-controls flag is written here; controls is the string value
        // below.
        this.setAttribute(ATTR_SRC, getSource());

        // Optional RealPlayer parameters
        this.setAttribute(ATTR_CONTROLS, this.getControls());
        this.setAttribute(ATTR_CONSOLE, this.getConsole());
    }

}
