package com.garderen.as.ui.console.rbhp;

/**
 * Holds a role's home page actions HTML so that JavaBeanLocalizer can localize it.
 */
public class RoleBasedHomePageBean
{
    private String html;

    public String getHtml()
    {
        return html;
    }

    public void setHtml(String html)
    {
        this.html = html;
    }
}
