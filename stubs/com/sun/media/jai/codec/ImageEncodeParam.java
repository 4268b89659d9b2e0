// Stand-in for JAI's com.sun.media.jai.codec.ImageEncodeParam: settings of an image encoder.
package com.sun.media.jai.codec;

public interface ImageEncodeParam
{
}
