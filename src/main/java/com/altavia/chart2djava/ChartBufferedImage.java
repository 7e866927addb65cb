/*
 * Draws a chart view into an in-memory BufferedImage and writes that image to a file or stream
 * through ImageIO. Each save method first calls render(), which sizes the image from the view,
 * paints the view into it and caches the result in bufferedImage. getBufferedImage() returns that
 * cached image and renders only when none exists yet. The view and the render flags must be set
 * before any render or save call.
 */
package com.altavia.chart2djava;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import javax.imageio.ImageIO;

/**
 * Renders a ChartView into an in memory buffered image
 * which then can be saved as a PNG or JPEG image to an output file. Image types include those listed in the BufferedImage class.
 */
public class ChartBufferedImage extends ChartObj {
    public ChartBufferedImage() {
    }

    public ChartBufferedImage(ChartView component, int imagetype) {
        chartViewComponent = component;
        imageType = imagetype;
    }

    public ChartBufferedImage(ChartView component) {
        chartViewComponent = component;
    }

    /**
     * An unassigned view replaces whatever code the caller passed with 50, and the superclass
     * check then decides the result.
     */
    public int errorCheck(int nerror) {
        int result = 0;
        // error code 50: no chart view component assigned
        if (chartViewComponent == null)
            nerror = 50;
        result = super.errorCheck(nerror);
        return (result);
    }

    /**
     * Reference fields are assigned, not duplicated, so the copy and the source share one
     * ChartView and one cached image.
     */
    public void copy(ChartBufferedImage source) {
        if (source != null) {
            super.copy(source);
            chartViewComponent = source.chartViewComponent;
            bufferedImage = source.bufferedImage;
            imageType = source.imageType;
            JPEGQuality = source.JPEGQuality;
        }
    }

    public Object clone() {
        ChartBufferedImage result = new ChartBufferedImage();
        result.copy(this);
        return (result);
    }

    /**
     * The image is rendered lazily, only once; later changes to the view are not reflected until
     * render() or a save method is called.
     */
    public java.awt.image.BufferedImage getBufferedImage() {
        if (bufferedImage == null)
            render();
        return (bufferedImage);
    }

    /**
     * Needs an assigned view, and the view must be at least 2 pixels wide and high, since
     * BufferedImage rejects a size of zero.
     */
    public void render() {
        // The image is one pixel smaller than the view in each direction, e.g. a 400x300 view
        // gives a 399x299 image.
        int imagewidth = chartViewComponent.getWidth() - 1;
        int imageheight = chartViewComponent.getHeight() - 1;
        bufferedImage = new BufferedImage(imagewidth, imageheight, imageType);
        Graphics2D g2 = bufferedImage.createGraphics();
        // The view's own background setting is saved, replaced by imageBackgroundEnable just for
        // the paint, and then restored, so rendering leaves the view's state unchanged.
        boolean charviewbackgroundmode = chartViewComponent
                .getBackgroundDrawEnable();
        chartViewComponent.setBackgroundDrawEnable(imageBackgroundEnable);
        chartViewComponent.paintComponent(g2);
        chartViewComponent.setBackgroundDrawEnable(charviewbackgroundmode);
        // Child components and the border are painted after the view itself, so they appear on top
        // of the chart.
        if (imageComponentsEnable)
            chartViewComponent.paintComponents(g2);
        if (imageBorderEnable)
            chartViewComponent.paintBorder(g2);
    }

    /**
     * Re-renders before writing; returns false when ImageIO has no writer for the format or the
     * write throws. The caller's stream is left open.
     */
    public boolean saveImageAsJPEG(OutputStream outfile) {
        boolean result = true;
        render();
        try {
            result = ImageIO.write(bufferedImage, "jpg", outfile);
        } catch (IOException e) {
            result = false;
        }
        return (result);
    }

    /**
     * Creates or overwrites the named file and writes it as "jpg".
     */
    public boolean saveImageAsJPEG(String s) {
        boolean result = true;
        render();
        try {
            FileOutputStream outfile = new FileOutputStream(s);
            result = ImageIO.write(bufferedImage, "jpg", outfile);
            outfile.close();
        } catch (IOException e) {
            result = false;
        }
        return (result);
    }

    /**
     * imageformat is an ImageIO format name, e.g. "png", so despite the method name the output
     * need not be JPEG.
     */
    public boolean saveImageAsJPEG(String s, String imageformat) {
        boolean result = true;
        render();
        try {
            FileOutputStream outfile = new FileOutputStream(s);
            result = ImageIO.write(bufferedImage, imageformat, outfile);
            outfile.close();
        } catch (IOException e) {
            result = false;
        }
        return (result);
    }

    public boolean saveImageAsJPEG(OutputStream outfile, String imageformat) {
        boolean result = true;
        render();
        try {
            result = ImageIO.write(bufferedImage, imageformat, outfile);
        } catch (IOException e) {
            result = false;
        }
        return (result);
    }

    public void setChartViewComponent(ChartView component) {
        chartViewComponent = component;
    }

    public ChartView setChartViewComponent() {
        return (chartViewComponent);
    }

    public void setImageType(int imagetype) {
        imageType = imagetype;
    }

    public int setImageType() {
        return (imageType);
    }

    public void setJPEGQuality(double jpegquality) {
        // The quality value passes through ChartSupport.clampReal with bounds 0.0 and 1.0.
        JPEGQuality = ChartSupport.clampReal(jpegquality, 0.0, 1.0);
    }

    public double getJPEGQuality() {
        return (JPEGQuality);
    }

    public void setImageBackgroundEnable(boolean imagebackground) {
        imageBackgroundEnable = imagebackground;
    }

    public boolean getImageBackgroundEnable() {
        return (imageBackgroundEnable);
    }

    public void setImageComponentsEnable(boolean imagecomponents) {
        imageComponentsEnable = imagecomponents;
    }

    public boolean getImageComponentsEnable() {
        return (imageComponentsEnable);
    }

    public void setImageBorderEnable(boolean imageborder) {
        imageBorderEnable = imageborder;
    }

    public boolean getImageBorderEnable() {
        return (imageBorderEnable);
    }

    protected ChartView chartViewComponent = null;
    protected BufferedImage bufferedImage = null;
    /**
     * The BufferedImage type constant passed to the BufferedImage constructor in render().
     */
    protected int imageType = BufferedImage.TYPE_INT_RGB;
    protected double JPEGQuality = 1.0;
    protected boolean imageBackgroundEnable = true;
    protected boolean imageComponentsEnable = true;
    protected boolean imageBorderEnable = true;
}
