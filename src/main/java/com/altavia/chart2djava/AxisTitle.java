package com.altavia.chart2djava;

import java.awt.Font;
import java.awt.Graphics2D;

public class AxisTitle extends ChartText {

    protected Axis titleAxis;

    private void initDefaults() {
        chartObjType = 701;
        chartObjClipping = 1;
        moveableType = 0;
        setXJust(1);
        setYJust(2);
        setPositionType(0);
        zOrder = 110;

    }

    public AxisTitle() {
        initDefaults();
    }

    // public methods
    @Override
    public int errorCheck(int nerror) {
        int result = 0;

        if (nerror == 0) {

            // A null axis gives 120; otherwise the axis's own check result is passed to the base.
            if (titleAxis == null) {
                nerror = 120;
            } else // pass the error check down to the title axis
            {
                nerror = titleAxis.errorCheck(nerror);
            }

        }
        result = super.errorCheck(nerror); // call base class
        return result;
    }

    public void copy(AxisTitle source) {
        if (source != null) {
            super.copy(source); // copy axis title parameters from source
            // The axis is shared by reference, not cloned.
            titleAxis = source.titleAxis;
        }
    }

    @Override
    public Object clone() {
        AxisTitle result = new AxisTitle();

        result.copy(this);
        return result;
    }

    /**
     * This method initializes the axis title.
     * @param axis is the axis to place the title on
     * @param thefont is the font used to display the title.
     * @param s is the string to display as the title.
     */
    public void setAxisTitle(Axis axis, Font thefont, String s) {
        // Rerunning initDefaults resets justification, position type and zOrder on every call.
        // axis must be non-null because its scale is read here.
        initDefaults();

        titleAxis = axis;
        textString = s;
        setTextFont(thefont);
        setChartObjScale(titleAxis.getChartObjScale());
    }

    /**
     * This constructor initializes the axis title.
     * @param axis is the axis to place the title on
     * @param thefont is the font used to display the title.
     * @param s is the string to display as the title.
     */
    public AxisTitle(Axis axis, Font thefont, String s) {
        setAxisTitle(axis, thefont, s);
    }

    /**
     * Centres the title along the axis, just outside the labels' bounding box, on the side given
     * by the label direction. The axis's own box and tick direction are used when there are no
     * labels.
     */
    private void justifyTitlePos(Graphics2D g2) {
        int rot = 0;
        double texth = 0.0, textd = 0.0;
        double xpos = 0.0, ypos = 0.0;
        int titledir = 0;

        if (titleAxis == null) {
            return;
        }

        // get the base axis labels and bounding box

        AxisLabels axislabels = titleAxis.getAxisLabels();
        ChartRectangle2D labelsrect;
        ChartRectangle2D axisrect;

        if (axislabels != null) {
            labelsrect = axislabels.getBoundingBox();
            axisrect = titleAxis.getBoundingBox();
            titledir = axislabels.getAxisLabelsDir();
        } else {
            labelsrect = titleAxis.getBoundingBox();
            axisrect = titleAxis.getBoundingBox();
            titledir = titleAxis.getAxisTickDir();
        }

        texth = getTextMaxSizeY(g2, 0);
        textd = chartObjScale.getStringDescent(g2, textString);

        if (titleAxis.getAxisType() == 0) {
            // top & bottom
            if (titledir == 0) {
                xpos = axisrect.getX() + axisrect.getWidth() / 2.0;
                ypos = labelsrect.getY() + labelsrect.getHeight();
            } else {
                xpos = axisrect.getX() + axisrect.getWidth() / 2.0;
                ypos = labelsrect.getY();
            }
        } else {
            // left & right
            if (titledir == 0) {
                // On the left, the title is moved out by the text height plus descent so the
                // 90-degree rotated text clears the labels.
                xpos = labelsrect.getX() - texth - textd;
                ypos = axisrect.getY() + axisrect.getHeight() / 2.0;
                rot = 90;
            } else {
                xpos = labelsrect.getX() + labelsrect.getWidth();
                ypos = axisrect.getY() + axisrect.getHeight() / 2.0;
                rot = -90;
            }
        }
        // Position and rotation are recomputed on every draw, so they follow changes to the axis
        // and labels; a rotation set by the caller is overwritten.
        setLocation(xpos, ypos);
        setTextRotation(rot);
    }

    /** This method retrieves a reference to the axis used for this title */
    public Axis getTitleAxis() {
        return titleAxis;
    }

    /** This method sets the axis used for this title */
    public void setTitleAxis(Axis axis) {
        titleAxis = axis;
    }

    @Override
    public void draw(Graphics2D g2) {
        if (errorCheck(0) != 0) {
            return;
        } // Error check routine
        // Positioning happens after the error check, because it reads the axis and its scale.
        justifyTitlePos(g2);
        super.draw(g2);
    }
}
