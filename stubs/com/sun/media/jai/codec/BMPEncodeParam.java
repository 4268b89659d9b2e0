// Stand-in for JAI's com.sun.media.jai.codec.BMPEncodeParam: BMP settings (the defaults).
package com.sun.media.jai.codec;

public class BMPEncodeParam implements ImageEncodeParam
{
}
