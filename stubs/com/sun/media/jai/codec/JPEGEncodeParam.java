// Stand-in for JAI's com.sun.media.jai.codec.JPEGEncodeParam: the JPEG quality, 0 (smallest) to 1
// (best).
package com.sun.media.jai.codec;

public class JPEGEncodeParam implements ImageEncodeParam
{
    private float quality = 0.75f;

    public void setQuality(float quality)
    {
        if (quality < 0f || quality > 1f)
        {
            throw new IllegalArgumentException("JPEG quality must be between 0 and 1");
        }
        this.quality = quality;
    }

    public float getQuality()
    {
        return quality;
    }
}
