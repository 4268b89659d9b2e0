/*
 * Describes one sheet of a property page: it adds to Sheet a free-form type string and a display
 * weighting kept within 0 to 9, and constructors that take no weighting use AVERAGE_WEIGHTING,
 * which is 4.
 */
package com.garderen.as.ui.spf;

public class PropertySheet extends Sheet {

    public final static int MOST_VISIBLE_WEIGHTING    = 0;  
    public final static int LEAST_VISIBLE_WEIGHTING   = 9;
    public final static int AVERAGE_WEIGHTING         = 4;
    public final static int DEFAULT_WEIGHTING         = AVERAGE_WEIGHTING;

    private int displayWeighting;
    public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	private String type = null;
    
    /**
     * Skips setDisplayWeighting, so the weighting stays at the int default 0, which equals
     * MOST_VISIBLE_WEIGHTING, and the type stays null.
     */
    public PropertySheet() {
    	super();
    }

    public PropertySheet(String title, int width, int height, String url)
    {
    	this(title, width, height, url, AVERAGE_WEIGHTING);
    }

    public PropertySheet(String type, String title, int width, int height, String url)
    {
    	this(title, width, height, url, AVERAGE_WEIGHTING);
    	this.setType(type);
    }
    
    public PropertySheet(String title, int width, int height, String url, int displayWeighting)
    {
    	super(title, width, height, url);
    	setDisplayWeighting(displayWeighting);
    }

    public int getDisplayWeighting() 
    {
    	return(displayWeighting);
    }
    
    public void setDisplayWeighting(int displayWeighting) 
    {
    	// Out-of-range values are clamped rather than rejected: -3 is stored as 0 and 12 as 9.
    	if (displayWeighting < MOST_VISIBLE_WEIGHTING)
    		displayWeighting = MOST_VISIBLE_WEIGHTING;
    	else if (displayWeighting > LEAST_VISIBLE_WEIGHTING)
    		displayWeighting = LEAST_VISIBLE_WEIGHTING;
    	this.displayWeighting=displayWeighting;
    }
}
