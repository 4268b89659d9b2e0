/*
 * Builds an object element for a media asset, holding its size, data URL, MIME type, a player,
 * named param children and an optional embed tag. All of these become markup only in
 * renderAttributes. It writes the four values as attributes, lets the player add its settings,
 * renders the params in name order, and appends the rendered embed tag with the object's size and
 * player flags. It then hands off to NestedTag to emit the tag with that content.
 */
package com.garderen.ext.link.tag;

import com.garderen.ext.link.tag.player.MediaPlayer;
import com.garderen.util.StringUtil;

import java.util.Map;
import java.util.TreeMap;

public class ObjectTag extends NestedTag implements IMediaTag {
	
    /**
     * Sorted by name, so params render in alphabetical order whatever order they were added in; a
     * repeated name replaces the earlier param.
     */
    private Map<String,ParamTag> params = new TreeMap<String, ParamTag>();
    private String width = null;
    private String height = null;
    private String source = null;
    private String type = null;
    private MediaPlayer player = null;
    private EmbedTag embedTag = null;

    private static final long serialVersionUID = 7983071550221627517L;
    
    public ObjectTag() {
    	super();
    	setTagName("object");
    }
    
    public EmbedTag getEmbedTag() {
        return embedTag;
    }

    public void setEmbedTag(EmbedTag embedTag) {
        this.embedTag = embedTag;
    }

    public String getWidth() {
        return width;
    }

    @Override
    public void setWidth(String width) {
        this.width = width;
    }

    public String getHeight() {
        return height;
    }

    @Override
    public void setHeight(String height) {
        this.height = height;
    }

    public String getSource() {
        return source;
    }

    @Override
    public void setSource(String source) {
        this.source = source;
    }

    public String getType() {
        return type;
    }

    @Override
    public void setType(String type) {
        this.type = type;
    }

    public MediaPlayer getPlayer() {
        return player;
    }

    public void setPlayer(MediaPlayer player) {
        this.player = player;
    }
    
    
    public void addParam( String paramName, ParamTag paramTag ) {
        if( !StringUtil.isEmpty(paramName) && paramTag != null ) {
            params.put(paramName, paramTag);    
        }
    }
    
    /**
     * If a param with this name exists, its value is updated on that same ParamTag rather than
     * replaced, so its other settings are kept. A null value, or a name that StringUtil.isEmpty
     * rejects, is ignored.
     */
    public void addParam( String paramName, String paramValue ) {
        if( !StringUtil.isEmpty(paramName) && paramValue != null ) {
            ParamTag paramTag = params.get(paramName);
            if( paramTag == null ) {
                paramTag = new ParamTag();
                paramTag.setName(paramName);
            }
            paramTag.setValue(paramValue);
            params.put(paramName, paramTag);    
        }
    }
    
    public ParamTag getParamTag( String paramName ) {
        ParamTag paramTag = null;
        if( paramName != null && params.containsKey(paramName) ) {
            paramTag = params.get(paramName);
        }
        return paramTag;
    }
    

    public void removeParam( String paramName ) {
        if( paramName != null && params.containsKey(paramName) ) {
            params.remove(paramName);
        }
    }
    
    /**
     * Does nothing until an embed tag has been set, so call setEmbedTag first.
     */
    public void setEmbedAttribute( String name, String value ) {
        if( embedTag != null ) {
            embedTag.setAttribute(name, value); 
        }
    }
    
    public void removeEmbedAttribute( String name ) {
        if( embedTag != null ) {
            embedTag.removeAttribute(name); 
        }
    }
    
    
    @Override
    protected void renderAttributes(StringBuffer sb) {
        // Attributes are set from the fields on every render, so field changes made after an
        // earlier render are picked up.
        setAttribute("width", getWidth());
        setAttribute("height", getHeight());
        setAttribute("data", getSource());
        setAttribute("type", getType());
        
        
        MediaPlayer objectPlayer = getPlayer();
        
        // if the object has a player, let it add its info to the object tag
        if( objectPlayer != null ) {
            // The player gets the current source before assign, so it works from the same URL as
            // the data attribute. assign runs before the params are rendered, so any params it
            // adds to this tag are included.
            getPlayer().setSource(getSource());
            getPlayer().assign(this);
        }

        // place the <param> tags into the nested content
        StringBuffer pb = new StringBuffer();
        for(ParamTag param: params.values())
        {
            pb.append(param.render());
        }
        // Params go before any content that was already nested. That content is put back after
        // the render, so a later render does not repeat the params and the embed.
        String content = getNestedContent();
        setNestedContent(pb.toString() + content);
        
        if( embedTag != null ) {
            // The embed tag takes the object's size on every render. It copies the autostart,
            // controls and loop flags only when both tags have a player.
            embedTag.setWidth(getWidth());
            embedTag.setHeight(getHeight());
            MediaPlayer embedPlayer = embedTag.getPlayer();
            if( embedPlayer != null && objectPlayer != null ) {
                embedPlayer.setStartAutomatically(objectPlayer.isStartAutomatically());
                embedPlayer.setShowPlayerControls(objectPlayer.isShowPlayerControls());
                embedPlayer.setLoopMedia(objectPlayer.isLoopMedia());
            }
            
            // store the embed tag inside the object tag
            setNestedContent(getNestedContent() + embedTag.render());
            
        }

        super.renderAttributes(sb);
        setNestedContent(content);
    }
}
