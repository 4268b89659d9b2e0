/*
 * Renders a video element, which the registry uses for the native webm and ogg video types. A
 * poster attribute is added only when a poster is set, and AbstractAudioVideoTag does the rest of
 * the rendering.
 */
package com.garderen.ext.link.tag;

public class VideoTag extends AbstractAudioVideoTag implements IMediaTag {
	
	private static final long serialVersionUID = 8545114668201922737L;
	private String poster = null;
	
	public VideoTag()
	{
		super("video");
	}
	
    public String getPoster() {
        return poster;
    }

    public void setPoster(String poster) {
        this.poster = poster;
    }

	@Override
	protected void renderAttributes(StringBuffer sb) {
		if (getPoster() != null) {
			setAttribute("poster", getPoster());
		}
		super.renderAttributes(sb);
	}
}
