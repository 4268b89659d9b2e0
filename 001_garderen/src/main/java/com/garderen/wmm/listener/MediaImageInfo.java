package com.garderen.wmm.listener;

import java.io.IOException;
import java.io.InputStream;
import java.util.Iterator;

import javax.imageio.ImageIO;
import javax.imageio.ImageReader;
import javax.imageio.ImageTypeSpecifier;
import javax.imageio.stream.ImageInputStream;

/**
 * Format, size and colour depth of an image, read from its stream by check(), plus the file size
 * and the EXIF/IPTC text the listener attaches. Unknown values are -1. The format codes are those
 * of the media formats: 0 JPEG, 1 GIF, 2 PNG, 3 BMP, 11 TIFF.
 */
public class MediaImageInfo
{
  public static final int FORMAT_JPEG = 0;
  public static final int FORMAT_GIF = 1;
  public static final int FORMAT_PNG = 2;
  public static final int FORMAT_BMP = 3;
  public static final int FORMAT_TIFF = 11;

  private InputStream input;
  private int format = -1;
  private int width = -1;
  private int height = -1;
  private int bitsPerPixel = -1;
  private double fileSize;
  private String exifMetadata;
  private String iptcData;

  /**
   * The format code for a file extension (any case); JPEG for one not known.
   */
  public static int getImageFormat(String extension)
  {
    if ("gif".equalsIgnoreCase(extension)) {
      return FORMAT_GIF;
    } else if ("png".equalsIgnoreCase(extension)) {
      return FORMAT_PNG;
    } else if ("bmp".equalsIgnoreCase(extension)) {
      return FORMAT_BMP;
    } else if ("tif".equalsIgnoreCase(extension) || "tiff".equalsIgnoreCase(extension)) {
      return FORMAT_TIFF;
    }
    return FORMAT_JPEG;
  }

  /**
   * The name of a format code ("JPEG", "GIF", "PNG", "BMP", "TIFF"), or null for another code.
   */
  public static String getFormatName(int format)
  {
    switch (format) {
      case FORMAT_JPEG:
        return "JPEG";
      case FORMAT_GIF:
        return "GIF";
      case FORMAT_PNG:
        return "PNG";
      case FORMAT_BMP:
        return "BMP";
      case FORMAT_TIFF:
        return "TIFF";
      default:
        return null;
    }
  }

  public void setInput(InputStream input)
  {
    this.input = input;
  }

  /**
   * Reads the image header from the input (which stays open) and sets format, width, height and
   * bits per pixel. Returns whether the image was recognized; without input, or for data that is
   * no readable image, the values stay unknown.
   */
  public boolean check()
  {
    format = -1;
    width = -1;
    height = -1;
    bitsPerPixel = -1;
    if (input == null) {
      return false;
    }
    ImageInputStream iis = null;
    ImageReader reader = null;
    try {
      iis = ImageIO.createImageInputStream(input);
      Iterator<ImageReader> readers = iis == null ? null : ImageIO.getImageReaders(iis);
      if (readers == null || !readers.hasNext()) {
        return false;
      }
      reader = readers.next();
      reader.setInput(iis, true, true);
      format = formatOf(reader.getFormatName());
      width = reader.getWidth(0);
      height = reader.getHeight(0);
      Iterator<ImageTypeSpecifier> types = reader.getImageTypes(0);
      if (types != null && types.hasNext()) {
        bitsPerPixel = types.next().getColorModel().getPixelSize();
      }
      return format != -1;
    } catch (Exception e) {
      return false;
    } finally {
      if (reader != null) {
        reader.dispose();
      }
      if (iis != null) {
        try {
          iis.close();
        } catch (IOException e) {
          // the header values are already set
        }
      }
    }
  }

  private static int formatOf(String readerFormat)
  {
    String name = readerFormat == null ? "" : readerFormat.toLowerCase();
    if (name.equals("jpeg") || name.equals("jpg")) {
      return FORMAT_JPEG;
    } else if (name.equals("gif")) {
      return FORMAT_GIF;
    } else if (name.equals("png")) {
      return FORMAT_PNG;
    } else if (name.equals("bmp")) {
      return FORMAT_BMP;
    } else if (name.equals("tif") || name.equals("tiff")) {
      return FORMAT_TIFF;
    }
    return -1;
  }

  public int getFormat()
  {
    return format;
  }

  public void setFormat(int format)
  {
    this.format = format;
  }

  public String getMimeType()
  {
    String name = getFormatName(format);
    return name == null ? null : "image/" + name.toLowerCase();
  }

  public int getWidth()
  {
    return width;
  }

  public int getHeight()
  {
    return height;
  }

  public int getBitsPerPixel()
  {
    return bitsPerPixel;
  }

  public double getFileSize()
  {
    return fileSize;
  }

  public void setFileSize(double fileSize)
  {
    this.fileSize = fileSize;
  }

  public String getExifMetadata()
  {
    return exifMetadata;
  }

  public void setExifMetadata(String exifMetadata)
  {
    this.exifMetadata = exifMetadata;
  }

  public String getIptcData()
  {
    return iptcData;
  }

  public void setIptcData(String iptcData)
  {
    this.iptcData = iptcData;
  }

  public String toString()
  {
    return "format=" + getFormatName(format) + ", width=" + width + ", height=" + height
        + ", bitsPerPixel=" + bitsPerPixel + ", fileSize=" + fileSize;
  }
}
