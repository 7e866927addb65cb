/*
 * Abstract base for tick-mark labels attached to an axis. Constructing with an axis, or calling
 * setBaseAxis, copies that axis's scale and registers this object with the axis. outAxisLabel is
 * called once per tick: it decides from the axisLabelsEnds mask whether a tick near the axis min,
 * intercept or max gets a label. It then positions and justifies the label, and applies the
 * overlap mode against the box of the last label drawn, which is kept between calls. Subclasses
 * supply label creation and formatting through the abstract methods.
 */
package com.altavia.chart2djava;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;

public abstract class AxisLabels extends ChartText {

    /**
     * errorCheck reports 110 when this is null, so setting a null axis stops drawing.
     */
    protected Axis baseAxis = new LinearAxis(); // baseAxis for labels
    protected int axisLabelsDir = 0;// direction to place labels
    protected int axisLabelsEnds = 7; // bit mask: 1 = min, 2 = intercept, 4 = max end labels
    protected double axisLabelsTickOffsetX = 3.0;	// TickMark to Label gap
    protected double axisLabelsTickOffsetY = 1.0;	// TickMark to Label gap
    protected int axisLabelsFormat = 1;
    /**
     * Kept across outAxisLabel calls so each new label is tested against the previously drawn one;
     * it changes only when a label is actually drawn.
     */
    protected ChartRectangle2D lastLabelBoundingBox = new ChartRectangle2D(); // bounding box of the last label drawn
    /**
     * 0 draws every label. 1 skips a label whose box overlaps the last drawn one. 2 shifts an
     * overlapping label by the last box's height, but only on axis type 0; on other axes the
     * overlapping label is dropped.
     */
    protected int overlapLabelMode = 1;
    /**
     * The near-end tolerance is axis range divided by this; for example, a range of 50 with 1000
     * gives 0.05.
     */
    protected double axisEndpointNearDiv = 1000.0; // test to tell if value near axis end points

    /// constructor:
    public AxisLabels() {
        initDefaults();
    }

    // public methods

    @Override
    public int errorCheck(int nerror) {
        int result = 0;

        // Checks run only when no earlier error was passed in; the axis is tested first, so 110
        // takes priority over 200.
        if (nerror == 0) {

            if (baseAxis == null) {
                nerror = 110;
            }
            if ((nerror == 0) && (textFont == null)) {
                nerror = 200;
            }
        }

        result = super.errorCheck(nerror); // call base class
        return result;
    }

    private void initDefaults() {
        chartObjType = 400;
        chartObjClipping = 1;
        setTextFont(defaultChartFont);
        zOrder = 100;

    }

    /// constructor:
    public AxisLabels(Axis baseaxis) {

        initDefaults();

        baseAxis = baseaxis;
        // With a null axis the defaults stay and no scale is set. Otherwise the label direction
        // starts out equal to the axis tick direction.
        if (baseAxis != null) {
            axisLabelsDir = baseAxis.getAxisTickDir();
            setChartObjScale(baseAxis.getChartObjScale());
            baseAxis.setAxisLabels(this);
        }

    }

    public void setAxisLabels(Font font, double rotation,
            int labdir, int labelends, Color labcolor) {

        setTextFont(font);
        textRotation = rotation;
        axisLabelsDir = labdir;
        axisLabelsEnds = labelends;
        chartObjAttributes.setPrimaryColor(labcolor);
    }

    public void setAxisLabels(double rotation,
            int labdir, int labelends, Color labcolor) {

        textRotation = rotation;
        axisLabelsDir = labdir;
        axisLabelsEnds = labelends;
        chartObjAttributes.setPrimaryColor(labcolor);
    }

    public void setAxisLabels(Font font, Color labcolor) {

        setTextFont(font);
        chartObjAttributes.setPrimaryColor(labcolor);
    }

    /**
     * baseAxis is shared by reference, not cloned. lastLabelBoundingBox is not copied, so the copy
     * keeps its own overlap tracking.
     */
    public void copy(AxisLabels source) {
        if (source != null) {
            super.copy(source); // copy axis labels parameters from source
            textFont = source.textFont;
            baseAxis = source.baseAxis;
            axisLabelsDir = source.axisLabelsDir;
            axisLabelsEnds = source.axisLabelsEnds;
            axisLabelsTickOffsetX = source.axisLabelsTickOffsetX;
            axisLabelsTickOffsetY = source.axisLabelsTickOffsetY;
            axisLabelsFormat = source.axisLabelsFormat;

            overlapLabelMode = source.overlapLabelMode;
            axisEndpointNearDiv = source.axisEndpointNearDiv;

        }
    }

    /**
     * Only near-vertical rotations, strictly between 45 and 135 or between 225 and 315 degrees,
     * change the justification. Any other angle keeps what calcAxisLabelsJust set.
     */
    private void adjustForLabelRotation(ChartText textobj, int axistype) {
        // Adjust the justification of the label based on label rotation & label direction
        int rot = (int) textobj.getTextRotation();
        // Normalizes to 0..359 because Java's % keeps the sign: -90 % 360 is -90, and adding 360
        // gives 270.
        rot %= 360;
        if (rot < 0) {
            rot += 360;
        }
        // For axis type 0 a near-vertical label swaps to left or right x justification, picked by
        // direction and by which way it is turned, and is vertically centred. Other axes instead
        // centre x and pick the y justification.
        if (axistype == 0) {
            if ((rot > 45) && (rot < 135)) {
                if (axisLabelsDir == 0) {
                    textobj.setXJust(2);
                }
                else {
                    textobj.setXJust(0);
                }
                textobj.setYJust(1);
            } else if ((rot < 315) && (rot > 225)) {
                if (axisLabelsDir == 0) {
                    textobj.setXJust(0);
                }
                else {
                    textobj.setXJust(2);
                }
                textobj.setYJust(1);
            }
        } else {
            if ((rot > 45) && (rot < 135)) {
                textobj.setXJust(1);
                if (axisLabelsDir == 0) {
                    textobj.setYJust(0);
                }
                else {
                    textobj.setYJust(2);
                }
            } else if ((rot < 315) && (rot > 225)) {
                textobj.setXJust(1);
                if (axisLabelsDir == 0) {
                    textobj.setYJust(2);
                }
                else {
                    textobj.setYJust(0);
                }
            }

        }
    }

    /**
     * Reads position 0, already set to the tick end point, and moves it away from the tick only
     * along the axis's cross direction. Direction 1 centres the label on the point with no offset.
     */
    private void calcAxisLabelsJust(ChartText textobj) {
        // Set the label justification and offset it from the tick mark
        int axistype = baseAxis.getAxisType();
        ChartPoint2D textpos = textobj.getLocation(0);
        double x = textpos.getX();
        double y = textpos.getY();

        if (axistype == 0) {
            textobj.setXJust(1);
            // Direction 2 subtracts the Y gap, and the default direction adds it; on the other
            // axis type direction 2 adds the X gap and the default subtracts it.
            if (axisLabelsDir == 2) {
                textobj.setYJust(0);
                y = textpos.getY() - axisLabelsTickOffsetY;
            }
            else if (axisLabelsDir == 1) {
                textobj.setYJust(1);
            } else {
                textobj.setYJust(2);
                y = textpos.getY() + axisLabelsTickOffsetY;
            }
        } else {
            textobj.setYJust(1);
            if (axisLabelsDir == 2)
            {
                x = textpos.getX() + axisLabelsTickOffsetX;
                textobj.setXJust(0);
            }
            else if (axisLabelsDir == 1) {
                textobj.setXJust(1);
            } else {
                x = textpos.getX() - axisLabelsTickOffsetX;
                textobj.setXJust(2);
            }
        }
        // Runs after the unrotated justification so the rotation adjustment can override it.
        if (textobj.getTextRotation() != 0.0) // if there is rotation then justification may 
        //   not be what is expected
        {
            this.adjustForLabelRotation(textobj, axistype);
        }
        textobj.setLocation(x, y, 0);
    }

    /**
     * The label object is reused: makeLabel refreshes its text before each placement, and the
     * bounding box is computed only after location and justification are final.
     */
    public void outAxisLabel(Graphics2D g2, ChartLabel textobj,
            TickMark ticmark) {
        // Place and draw the label of a tick mark
        double p1 = 0.0;
        double closevalue1 = .00001;

        int labtest = 0;
        ChartPoint2D p = new ChartPoint2D();
        boolean dolab = false;

        // For example, an axis from 0 to 10 with the default divisor gives 0.01, so a tick at
        // 9.995 counts as being at the max.
        closevalue1 = baseAxis.getAxisRange() / axisEndpointNearDiv;
        p1 = ticmark.getTickLocation();

        // Direction 1 places the label at the tick start, any other direction at the tick stop.
        if (axisLabelsDir == 1) {
            p = ticmark.getTickStart();
        } else {
            p = ticmark.getTickStop();
        }

        // flag ticks near the axis min, intercept and max
        if (ChartSupport.nearTest(p1, baseAxis.getAxisMin(), closevalue1)) {
            labtest = 1;
        }
        if (ChartSupport.nearTest(p1, baseAxis.getAxisIntercept(), closevalue1)) {
            labtest |= 2;
        }
        if (ChartSupport.nearTest(p1, baseAxis.getAxisMax(), closevalue1)) {
            labtest |= 4;
        }

        // A tick near several ends is labelled if any of its matching bits is set in
        // axisLabelsEnds. For example, a tick at both min and intercept gives labtest 3: with ends
        // 4 it is skipped, with ends 7 it is drawn. Ticks near no end are always labelled.
        if (labtest > 0) {
            dolab = false;
            if (((1 & axisLabelsEnds) != 0) && ((labtest & 1) != 0)) {
                dolab = true;
            }
            if (((2 & axisLabelsEnds) != 0) && ((labtest & 2) != 0)) {
                dolab = true;
            }
            if (((4 & axisLabelsEnds) != 0) && ((labtest & 4) != 0)) {
                dolab = true;
            }
        } else {
            dolab = true;
        }
        if (dolab) {
            textobj.makeLabel();
            textobj.setLocation(p.getX(), p.getY(), 0);
            calcAxisLabelsJust(textobj);
            // The box must be computed here, after justification, because the overlap test below
            // reads it.
            textobj.preCalcTextBoundingBox(g2);
            ChartRectangle2D boundbox = textobj.getTextBox();
            switch (overlapLabelMode) {
                case 0:
                    textobj.draw(g2);
                    break;
                case 1:
                    if (!boundbox.intersectsWith(lastLabelBoundingBox)) {
                        textobj.draw(g2);
                        lastLabelBoundingBox = textobj.getTextBox();
                    }
                    break;
                case 2:
                    if (boundbox.intersectsWith(lastLabelBoundingBox)) {
                        if (baseAxis.getAxisType() == 0) {
                            // move the label and display
                            ChartPoint2D textlocation = textobj.getLocation(0);
                            // The shift uses the last label's height, so it clears one stacked
                            // label; a third overlapping label is tested against the shifted one.
                            textobj.setLocation(textlocation.getX(), textlocation.getY() + lastLabelBoundingBox.getHeight(), 0);

                            textobj.draw(g2);
                            lastLabelBoundingBox = textobj.getTextBox();
                        }
                    } else {
                        textobj.draw(g2);
                        lastLabelBoundingBox = textobj.getTextBox();
                    }
                    break;
            }
        }

    }

    public Axis getBaseAxis() {
        return baseAxis;
    }

    public void setBaseAxis(Axis baseaxis) {
        baseAxis = baseaxis;
        if (baseAxis != null) {
            setChartObjScale(baseAxis.getChartObjScale());
            baseAxis.setAxisLabels(this);
        }
    }

    public abstract void setAxisLabelsDecimalPos(int decimalPos);

    public abstract int getAxisLabelsFormat(TickMark ticmark);

    public abstract void calcAutoAxisLabels();

    public abstract ChartLabel getCompatibleLabel();

    public void setAxisLabelsTickOffsetX(double offset) {
        axisLabelsTickOffsetX = offset;
    }

    public void setAxisLabelsTickOffsetY(double offset) {
        axisLabelsTickOffsetY = offset;
    }

    public void setAxisLabelsDir(int labdir) {
        axisLabelsDir = labdir;
    }

    public void setAxisLabelsEnds(int labelends) {
        axisLabelsEnds = labelends;
    }

    public double getAxisLabelsTickOffsetX() {
        return axisLabelsTickOffsetX;
    }

    public double getAxisLabelsTickOffsetY() {
        return axisLabelsTickOffsetY;
    }

    public int getAxisLabelsDir() {
        return axisLabelsDir;
    }

    public int getAxisLabelsEnds() {
        return axisLabelsEnds;
    }

    public void setAxisLabelsFormat(int format) {
        axisLabelsFormat = format;
    }

    public int getAxisLabelsFormat() {
        return axisLabelsFormat;
    }

    public void setOverlapLabelMode(int overlapmode) {
        overlapLabelMode = overlapmode;
    }

    public int getOverlapLabelMode() {
        return overlapLabelMode;
    }

    /**
     * This method sets the divisor of the axis range used to test whether
     * a tick value is near the axis min, intercept or max.
     *
     * @param value is the value to place in axisEndpointNearDiv
     */
    public void setAxisEndpointNearDiv(double value) {
        axisEndpointNearDiv = value;
    }

    /**
     * This method gets the near test value
     * @return the value of axisEndpointNearDiv
     */
    public double getAxisEndpointNearDiv() {
        return axisEndpointNearDiv;
    }
}
