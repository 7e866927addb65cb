/*
 * Adds a zoom view to an SPC chart: a small overview plot of the record set on its own transform,
 * with a translucent box marking the span shown by the primary and secondary charts. The user can
 * drag a new box, move the existing one, or stretch either edge. Each of these turns the box's x
 * range into whole event positions, sets both chart transforms' x scales to it, and rebuilds the
 * chart with a matching record count and table start index. Turning zoom on through
 * zoomButtonPressed saves the scroll position, records per chart and table display flags into the
 * preZoom fields, and turning it off restores them, so the off call relies on values the on call
 * stored. Table columns are hidden whenever the zoomed span is at least as wide as the saved
 * pre-zoom record count.
 */
package com.altavia.spcchartjava;

import com.altavia.chart2djava.Background;
import com.altavia.chart2djava.ChartAttribute;
import com.altavia.chart2djava.ChartColors;
import com.altavia.chart2djava.ChartConstants;
import com.altavia.chart2djava.ChartDimension;
import com.altavia.chart2djava.ChartPoint2D;
import com.altavia.chart2djava.ChartRectangle2D;
import com.altavia.chart2djava.ChartSupport;
import com.altavia.chart2djava.ChartText;
import com.altavia.chart2djava.ChartZoom;
import com.altavia.chart2djava.EventAxis;
import com.altavia.chart2djava.EventAxisLabels;
import com.altavia.chart2djava.EventCoordinates;
import com.altavia.chart2djava.EventSimpleDataset;
import com.altavia.chart2djava.SimpleLinePlot;

import java.awt.Color;
import java.awt.Font;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;

/**
 * Builds on ChartZoom: the base class draws a new rubber-band box, while this class moves and
 * stretches an existing box and applies the result to the SPC charts.
 */
public class SPCChartZoom extends ChartZoom
{

    /**
     * Chart whose transforms, scroll bar, chart data and table flags are read and written by every
     * zoom action here.
     */
    SPCChartBase spcbase = null;

// Original graph Transform
    EventCoordinates primaryChartTransform;
    /**
     * Kept in step with the primary transform: after each zoom its x start and stop are copied
     * from the primary.
     */
    EventCoordinates secondaryChartTransform;
// zoomCoordinates has to be a duplicate of the primaryChartTransform

    EventCoordinates zoomChartTransform;
    /**
     * Snapshot of the chart's table column flags, taken when zoom turns on and written back by
     * setTableLabelFlags(false) and enableEnabledTableItems(true); updateZoomPreParameter
     * refreshes single flags while zoom is enabled.
     */
    boolean preZoomEnableInputStringsDisplay = true;
    boolean preZoomEnableTimeValues = true;
    boolean preZoomEnableCategoryValues = true;
    boolean preZoomEnableCalculatedValues = true;
    boolean preZoomEnableProcessCapabilityValues = false;
    boolean preZoomEnableTotalSamplesValues = true;
    boolean preZoomEnableAlarmStatusValues = true;
    boolean preZoomEnableNotes = true;
    /**
     * Records per chart before zooming; a zoomed span is also compared against it to decide
     * whether table columns stay visible.
     */
    int preZoomnumRecordsPerChart = 14;

    /**
     * Set from the scroll bar when zoom turns on; when zoom turns off it is overwritten from the
     * zoom box's left edge before use.
     */
    int preZoomScrollBarValue = 0;
    boolean preZoomEnableEntireTable = true;
    /**
     * Holds rescaleOnUpdatePosition while zoom forces that setting to 0.
     */
    int preRescaleOnUpdatePosition = 0;

    /**
     * Zoom axis labels use the SPC axis label font one size smaller.
     */
    static Font defaultZoomAxisFont = ChartText.deriveFont(
            SPCChartObjects.axisLabelFont,
            SPCChartObjects.axisLabelFont.getSize() - 1);
    EventSimpleDataset zoomDataset = null;
    SimpleLinePlot zoomPlot = null;
    SimpleLinePlot zoomHighAlarmPlot = null;
    SimpleLinePlot zoomLowAlarmPlot = null;
    EventAxis zoomXAxis = null;
    EventAxisLabels zoomXAxisLabels = null;
    Font zoomAxisFont = defaultZoomAxisFont;
    Background zoomPlotBackground = null;

    /**
     * Sky blue with alpha 128, so the zoom box stays see-through over the overview plot.
     */
    Color zoomRectangleColor = ChartSupport.fromArgb(128, ChartColors.SKYBLUE);
    /**
     * Opaque starting value; the constructor replaces it with an attribute built from the
     * translucent color.
     */
    ChartAttribute zoomRectangleAttrib = new ChartAttribute(ChartColors.SKYBLUE, 0.0, 0, ChartColors.SKYBLUE);

    /**
     * Drag mode chosen in mousePressed: 0 lets the base class handle the drag, 1 moves the box, 2
     * stretches its left edge, 3 stretches its right edge; every press and release resets it to 0.
     */
    int moveObjMode = 0;
    /**
     * Physical distance from the box's left edge to the grab point, kept fixed while moving so the
     * box does not jump under the mouse.
     */
    double deltaXPhys = 0;
    double deltaXDev = 0; // convert deltaXPhys to deviceCoordinates
    double stretchP1 = 0;
    /**
     * Device-unit distance from a box edge within which a press grabs that edge for stretching.
     */
    double stretchTest = 5.0;
    /**
     * Smallest width, in events, that a stretch may leave the box.
     */
    int minScaleEvents = 3;

    Rectangle xorRect;

    public SPCChartZoom(SPCChartBase component,
                        EventCoordinates[] transforms,
                        EventSimpleDataset zoomdataset,
                        boolean brescale)
    {
        // transforms[0] is the overview transform the box is drawn on and is handed to the base
        // class; transforms[1] and [2] are the primary and secondary charts whose x scales get
        // changed.
        super(component, transforms[0], brescale);

        spcbase = component;

        zoomChartTransform = transforms[0];
        primaryChartTransform = transforms[ 1 ];
        secondaryChartTransform = transforms[2];

        zoomDataset = zoomdataset;

        zoomRectangleAttrib = new ChartAttribute(zoomRectangleColor, 0.0, 0, zoomRectangleColor);
        // The box starts out covering the primary chart's current x scale.
        getZoomMinLocation().x = primaryChartTransform.getScaleMinX();
        getZoomMaxLocation().x = primaryChartTransform.getScaleMaxX();

        // Mode 1 makes drawFillRect span the full plot height and vary only in x.
        setZoomBoxDrawMode(1);
    }

    /**
     * Stretches the overview x scale to the last record index; for example 50 records give a stop
     * of 49.
     */
    void updateZoomScale()
    {
        zoomChartTransform.setScaleStopX(spcbase.chartData.currentNumberRecords - 1);
    }

    public void updateZoomPreParameter(int optionid)
    {
        // Only while zoom is enabled, so a column flag changed during zoom is the value later
        // restored; option ids 0 to 8 each pick one flag and any other id changes nothing.
        if (spcbase.enableZoom)
        {
            switch (optionid)
            { // save these settings when options are changed.
                case 0:
                    preZoomEnableInputStringsDisplay = spcbase.enableInputStringsDisplay;
                    break;
                case 1:
                    preZoomEnableTimeValues = spcbase.enableTimeValues;
                    break;
                case 2:
                    preZoomEnableCategoryValues = spcbase.enableCategoryValues;
                    break;
                case 3:
                    preZoomEnableCalculatedValues = spcbase.enableCalculatedValues;
                    break;
                case 4:
                    preZoomEnableProcessCapabilityValues = spcbase.enableProcessCapabilityValues;
                    break;
                case 5:
                    preZoomEnableTotalSamplesValues = spcbase.enableTotalSamplesValues;
                    break;
                case 6:
                    preZoomEnableAlarmStatusValues = spcbase.enableAlarmStatusValues;
                    break;
                case 7:
                    preZoomEnableNotes = spcbase.enableNotes;
                    break;
                case 8:
                    preZoomEnableEntireTable = spcbase.enableEntireTable;
                    break;
            }

        }
    }

    /**
     * true saves the pre-zoom state and sets the box over the current scroll window; false
     * restores that state and scrolls to the box's left edge.
     */
    public void zoomButtonPressed(boolean enablezoom)
    {
        if (!enablezoom)
        { // turning zoom off
            spcbase.adjGraphBottomPos = spcbase.preZoomGraphBottomPos;
            // The saved value is restored only if the setting is still 0, the value zoom on left,
            // so a nonzero value chosen during zoom is kept.
            if (spcbase.rescaleOnUpdatePosition == 0)
                spcbase.rescaleOnUpdatePosition = preRescaleOnUpdatePosition;
            spcbase.chartData.numRecordsPerChart = preZoomnumRecordsPerChart;
            // The scroll position comes from the box's truncated left edge, so the chart returns
            // to the start of the last zoom window, not to where it was before zooming.
            preZoomScrollBarValue = (int) Math.max(0, getZoomMinLocation().x);
            spcbase.getHScrollBar().setValue(preZoomScrollBarValue);
            spcbase.rescaleGraphsToScrollbar(spcbase.getHScrollBar().getValue());
            // Set after the rescale so the table starts at the same record as the restored scroll
            // position.
            spcbase.chartData.datatableStartIndex = preZoomScrollBarValue;
            spcbase.enableEntireTable = preZoomEnableEntireTable;
            spcbase.setEntireTableFlags(spcbase.enableEntireTable);
            // Restores the column flags saved on zoom on, undoing any hiding a wide zoom span
            // caused.
            setTableLabelFlags(false);
        }
        else
        { // turning zoom on
            preZoomnumRecordsPerChart = spcbase.chartData.numRecordsPerChart;
            // The box starts at the scroll position and covers one page of records; for example
            // scroll 20 with 14 records per chart gives 20 to 33.
            getZoomMinLocation().x = spcbase.getHScrollBar().getValue();
            getZoomMaxLocation().x = getZoomMinLocation().x + preZoomnumRecordsPerChart - 1;
            spcbase.preZoomGraphBottomPos = spcbase.graphBottomPos;
            // The graph bottom moves to the zoom layout position; the previous one is saved for
            // zoom off.
            spcbase.adjGraphBottomPos = spcbase.zoomGraphBottomPos;

            preZoomScrollBarValue = spcbase.getHScrollBar().getValue();
            preZoomEnableEntireTable = spcbase.enableEntireTable;

            preRescaleOnUpdatePosition = spcbase.rescaleOnUpdatePosition;
            // Held at 0 while zoomed; the zoom-off branch puts the saved value back.
            spcbase.rescaleOnUpdatePosition = 0;
            // Captures the column flags so zoom off can restore them.
            setTableLabelFlags(true);
        }
    }

    /**
     * Unlike setTableLabelFlags, this never writes the preZoom fields, so hiding columns for a
     * wide span keeps the flags that zoom off restores; enableEntireTable is not touched here.
     */
    void enableEnabledTableItems(boolean enable)
    {

        if (enable)
        {
            spcbase.enableInputStringsDisplay = preZoomEnableInputStringsDisplay;
            spcbase.enableTimeValues = preZoomEnableTimeValues;
            spcbase.enableCategoryValues = preZoomEnableCategoryValues;
            spcbase.enableCalculatedValues = preZoomEnableCalculatedValues;
            spcbase.enableProcessCapabilityValues = preZoomEnableProcessCapabilityValues;
            spcbase.enableTotalSamplesValues = preZoomEnableTotalSamplesValues;
            spcbase.enableAlarmStatusValues = preZoomEnableAlarmStatusValues;
            spcbase.enableNotes = preZoomEnableNotes;
        }
        else
        {
            spcbase.enableInputStringsDisplay = false;
            spcbase.enableTimeValues = false;
            spcbase.enableCategoryValues = false;
            spcbase.enableCalculatedValues = false;
            spcbase.enableProcessCapabilityValues = false;
            spcbase.enableTotalSamplesValues = false;
            spcbase.enableAlarmStatusValues = false;
            spcbase.enableNotes = false;
        }
    }

    /**
     * true copies the chart's eight column flags into the preZoom fields; false copies them back.
     */
    void setTableLabelFlags(boolean save)
    {
        if (save)
        { // save the table display flags
            preZoomEnableInputStringsDisplay = spcbase.enableInputStringsDisplay;
            preZoomEnableTimeValues = spcbase.enableTimeValues;
            preZoomEnableCategoryValues = spcbase.enableCategoryValues;
            preZoomEnableCalculatedValues = spcbase.enableCalculatedValues;
            preZoomEnableProcessCapabilityValues = spcbase.enableProcessCapabilityValues;
            preZoomEnableTotalSamplesValues = spcbase.enableTotalSamplesValues;
            preZoomEnableAlarmStatusValues = spcbase.enableAlarmStatusValues;
            preZoomEnableNotes = spcbase.enableNotes; // notes as a whole column
        }
        else
        { // restore the flags

            spcbase.enableInputStringsDisplay = preZoomEnableInputStringsDisplay;
            spcbase.enableTimeValues = preZoomEnableTimeValues;
            spcbase.enableCategoryValues = preZoomEnableCategoryValues;
            spcbase.enableCalculatedValues = preZoomEnableCalculatedValues;
            spcbase.enableProcessCapabilityValues = preZoomEnableProcessCapabilityValues;
            spcbase.enableTotalSamplesValues = preZoomEnableTotalSamplesValues;
            spcbase.enableAlarmStatusValues = preZoomEnableAlarmStatusValues;
            spcbase.enableNotes = preZoomEnableNotes;
        }
    }

    /**
     * true builds the overview plot, its axis, labels, background and control limit lines; false
     * removes them from the chart.
     */
    public void defineZoomPlot(boolean add)
    {
        if (add)
        {
            // The zoom box uses the translucent sky blue attribute.
            setChartObjAttributes(zoomRectangleAttrib);

            // Background fill matches the primary plot background, with a black border of width 1.
            zoomPlotBackground = new Background(zoomChartTransform, 1, new ChartAttribute(ChartColors.BLACK,
                    1.0, 0, spcbase.primaryChart.plotBackground.getFillColor()));

            // The overview draws zoomDataset with the primary chart's process variable line style.
            zoomPlot = new SimpleLinePlot(zoomChartTransform, zoomDataset, spcbase.primaryChart.processVariableData.plotLineAttrib);
            zoomChartTransform.updateMegaDataset();
            zoomPlotBackground.setEnableBorder(true);
            zoomPlotBackground.getBorderAttributes().setColor(ChartColors.BLACK);
            zoomPlotBackground.setColor(spcbase.primaryChart.plotBackground.getColor());

            zoomXAxis = new EventAxis(zoomChartTransform, 0);
            zoomXAxis.setAxisMajorTickLength(3.0);
            zoomXAxis.setAxisMinorTickLength(1.0);
            zoomXAxisLabels = new EventAxisLabels(zoomXAxis);
            zoomXAxisLabels.setTextFont(zoomAxisFont);
            zoomXAxisLabels.setCrossoverAppendMode(1);
            // Only label mode 5 is copied from the primary axis and followed by automatic tick and
            // label calculation; other modes keep the overview labels' defaults.
            int axismode = spcbase.primaryChart.xEventAxisLab.getEventLabelMode();
            if (axismode == 5)
            {
                zoomXAxisLabels.setEventLabelMode(spcbase.primaryChart.xEventAxisLab.getEventLabelMode());
// calcAutoAxis requires the axis type to YVALUE or MAJOREVENT.
                zoomXAxis.setTickRule(ChartConstants.TICK_RULE.MAJOREVENT);
                zoomXAxis.calcAutoAxis();
                zoomXAxisLabels.calcAutoAxisLabels();
            }

            // High Alarm Plot
            EventSimpleDataset esdhl = spcbase.primaryChart.getControlLimitData(1).plotEventSimpleDataset;
            // Cloned so the width of 1 applies only to the overview line and the primary control
            // limit keeps its own style.
            ChartAttribute eshlattrib = (ChartAttribute) spcbase.primaryChart.getControlLimitData(1).plotLineAttrib.clone();
            eshlattrib.setLineWidth(1.0);
            zoomHighAlarmPlot = new SimpleLinePlot(zoomChartTransform, esdhl, eshlattrib);

            // Low Alarm Plot
            EventSimpleDataset esdll = spcbase.primaryChart.getControlLimitData(2).plotEventSimpleDataset;
            ChartAttribute esllattrib = (ChartAttribute) spcbase.primaryChart.getControlLimitData(2).plotLineAttrib.clone();
            esllattrib.setLineWidth(1.0);
            zoomLowAlarmPlot = new SimpleLinePlot(zoomChartTransform, esdll, esllattrib);

            // Overview objects are added only when zoomPlot is not already in the component's
            // object list; the background has its own check.
            if (!spcbase.getChartObjectsVector().contains(zoomPlot))
            {
                spcbase.addChartObject(zoomXAxis);
                spcbase.addChartObject(zoomXAxisLabels);
                spcbase.addChartObject(zoomPlot);
                spcbase.addChartObject(zoomHighAlarmPlot);
                spcbase.addChartObject(zoomLowAlarmPlot);

                if (!spcbase.getChartObjectsVector().contains(zoomPlotBackground))
                {
                    spcbase.addChartObject(zoomPlotBackground);
                }
            }

        }
        else
        {
            // Removal is keyed on zoomPlot's presence; afterwards only zoomPlot and the background
            // are nulled, while the axis, labels and limit plots keep their references until the
            // next add.
            if (spcbase.getChartObjectsVector().contains(zoomPlot))
            {

                spcbase.deleteChartObject(zoomXAxis);
                spcbase.deleteChartObject(zoomXAxisLabels);
                spcbase.deleteChartObject(zoomPlot);
                spcbase.deleteChartObject(zoomHighAlarmPlot);
                spcbase.deleteChartObject(zoomLowAlarmPlot);
                spcbase.deleteChartObject(zoomPlotBackground);
            }
            zoomPlot = null;
            zoomPlotBackground = null;
        }
    }

    @Override
    public void mousePressed(MouseEvent mouseevent)
    {
        // Cleared first so the mode from an earlier drag cannot carry into this press.
        moveObjMode = 0;

        if (errorCheck(0) != 0)
        {
            return;
        }

        if (errorCheck(0) != 0)
        {
            return;
        }

        int mods = mouseevent.getModifiers();

        if (mouseListenerEnable)
        {
// Determine the button that was pressed
            if ((mods & buttonMask) != 0)
            {

                // Custom handling needs an existing box and a press inside the plot area; anything
                // else falls through to the base class, which begins a new rubber-band box.
                if ((getFillRectangleShape() != null) &&
                        getChartObjScale().getPlotRect().contains(mouseevent.getX(),
                                mouseevent.getY()))
                {
//FillRectangle can move only if there is an actual Fill rectangle that the user created using the zoom rectangle.
// Or if the user clicks on either side of the zoom rectangle
                    ChartRectangle2D validrect = new ChartRectangle2D(getFillRectangleShape().getBoundingBoxRect());

                    // The left edge is tested first, so on a box narrower than twice stretchTest a
                    // press near both edges stretches the left one.
                    if (Math.abs(validrect.getX() - mouseevent.getX()) < stretchTest)
                    {
                        {
                            moveObjMode = 2;
                            ChartPoint2D p0 = new ChartPoint2D(mouseevent.getX(), mouseevent.getY());
                            ChartPoint2D p1 = getChartObjScale().convertCoord(1, p0, 0);
                            stretchP1 = p1.x;
                            ChartDimension deltaPhys = new ChartDimension(deltaXPhys, deltaXPhys);
                            p1 = getChartObjScale().convertCoord(0, p1, 1);
                            stretchP1 = p1.x;
                        }
                        // Returning here keeps the base class from starting a new box.
                        return;
                    }
                    else if (Math.abs(validrect.getX2() - mouseevent.getX()) < stretchTest)
                    {
                        {
                            moveObjMode = 3;
                            ChartPoint2D p0 = new ChartPoint2D(mouseevent.getX(), mouseevent.getY());
                            ChartPoint2D p1 = getChartObjScale().convertCoord(1, p0, 0);
                            stretchP1 = p1.x;
                            ChartDimension deltaPhys = new ChartDimension(deltaXPhys, deltaXPhys);
                            p1 = getChartObjScale().convertCoord(0, p1, 1);
                            stretchP1 = p1.x;
                        }
                        return;
                    }
                    else if (validrect.contains(mouseevent.getX(), mouseevent.getY()))
                    {

                        {
                            ChartPoint2D p0 = new ChartPoint2D(mouseevent.getX(), mouseevent.getY());
                            ChartPoint2D p1 = getChartObjScale().convertCoord(1, p0, 0);
                            // Grab offset in events; for example a press at event 25 on a box
                            // whose left edge is 20 gives 5.
                            deltaXPhys = p1.x - getZoomMinLocation().x;
                            ChartDimension deltaPhys = new ChartDimension(deltaXPhys, deltaXPhys);
                            // The same offset in device units via convertDimension.
                            ChartDimension deltaDev = getChartObjScale().convertDimension(0, deltaPhys, 1);
                            deltaXDev = deltaDev.getWidth();
                            moveObjMode = 1;
                        }
                        return;
                    }
                }
                // A press outside the box and its edges starts a normal rubber-band zoom in the
                // base class.
                super.mousePressed(mouseevent);
            }
        }
    }

    /**
     * Redraws the box from the stored zoom min and max locations.
     */
    public void drawFillRect()
    {
// Draw a rectangle on the plot area that identifies the selected area
        if (getFillRectangleFlag())
        {
            double x1, y1, x2, y2;

            x1 = getZoomMinLocation().x;
            y1 = getZoomMinLocation().y;
            x2 = getZoomMaxLocation().x;
            y2 = getZoomMaxLocation().y;

            // In mode 1 the box spans the full y scale and its x width is stored, which a move
            // drag uses to keep the box size.
            if (getZoomBoxDrawMode() == 1)
            {
                // Zoombox size in the vertical direction = to the plot height .....
                y1 = getChartObjScale().getScaleMinY();
                y2 = getChartObjScale().getScaleMaxY();
// Save physical width
                setFillRectanglePhysWidth(x2 - x1);
                drawFillRectangle(x1, y1, x2, y2);
            }
            else if (getZoomBoxDrawMode() == 2)
            {
// Zoombox size in the horizonal direction = to the plot wdith .....
                x1 = getChartObjScale().getScaleMinX();
                x2 = getChartObjScale().getScaleMaxX();
// Save physical height
                setFillRectanglePhysWidth(y2 - y1);
                // In mode 2 the stored width field holds the box's y extent instead.
                drawFillRectangle(x1, y1, x2, y2);
            }
            else
            {
                // Any other draw mode removes the box shape.
                getChartObjComponent().deleteChartObject(getFillRectangleShape());
                setFillRectangleShape(null);
            }
            // Redraw happens in all three cases.
            getChartObjComponent().updateDraw();

        }
    }

    @Override
    public void mouseDragged(MouseEvent mouseevent)
    {

        int mods = mouseevent.getModifiers();

        if (moveObjMode == 1)
        {

            ChartPoint2D pStart = new ChartPoint2D(mouseevent.getX(), mouseevent.getY());
            ChartPoint2D p1 = getChartObjScale().convertCoord(1, pStart, 0);
            // The left edge follows the mouse minus the grab offset; for example width 13, offset
            // 5 and mouse at event 40 give 35 to 48.
            getZoomMinLocation().x = Math.max(0, p1.x - deltaXPhys);
            getZoomMaxLocation().x = getZoomMinLocation().x + getFillRectanglePhysWidth();

            if (getZoomMinLocation().x < getChartObjScale().getScaleStartX())
            {
                getZoomMinLocation().x = getChartObjScale().getScaleStartX();
                getZoomMaxLocation().x = getZoomMinLocation().x + getFillRectanglePhysWidth();
            }

            // Past the scale stop the right edge is pinned there and the left edge pulled back by
            // the width, keeping the size; stop 99 with width 13 gives 86 to 99.
            if (getZoomMaxLocation().x > getChartObjScale().getScaleStopX())
            {
                getZoomMaxLocation().x = getChartObjScale().getScaleStopX();
                getZoomMinLocation().x = Math.max(0, getZoomMaxLocation().x - getFillRectanglePhysWidth());
            }

            processZoomRectangle(mouseevent);
        }
        else if (moveObjMode == 2)
        {
//Left stretch
            ChartPoint2D pStart = new ChartPoint2D(mouseevent.getX(), mouseevent.getY());
            ChartPoint2D p1 = getChartObjScale().convertCoord(1, pStart, 0);
            // Only the left edge follows the mouse; the right edge moves only if it must be
            // clamped to the scale stop.
            getZoomMinLocation().x = Math.max(0, p1.x);

            if (getZoomMinLocation().x < getChartObjScale().getScaleStartX())
            {
                getZoomMinLocation().x = getChartObjScale().getScaleStartX();
            }

            if (getZoomMaxLocation().x > getChartObjScale().getScaleStopX())
            {
                getZoomMaxLocation().x = getChartObjScale().getScaleStopX();
            }
// do not let zoom box collapse beyond minScaleEvents
            if ((getZoomMaxLocation().x - getZoomMinLocation().x) < minScaleEvents)
            {
                // For example right edge 30 and left dragged to 29 resets the left edge to 27.
                getZoomMinLocation().x = Math.max(0, getZoomMaxLocation().x - minScaleEvents);
            }

            processZoomRectangle(mouseevent);
        }
        else if (moveObjMode == 3)
        {
// Right Stretch
            ChartPoint2D pStop = new ChartPoint2D(mouseevent.getX(), mouseevent.getY());
            ChartPoint2D p1 = getChartObjScale().convertCoord(1, pStop, 0);
            // Only the right edge follows the mouse; the left edge stays apart from clamping.
            getZoomMaxLocation().x = p1.x;
// Limit Zoombox so it is not outside of the data plotting area
            if (getZoomMinLocation().x < getChartObjScale().getScaleStartX())
            {
                getZoomMinLocation().x = getChartObjScale().getScaleStartX();
            }

            if (getZoomMaxLocation().x > getChartObjScale().getScaleStopX())
            {
                getZoomMaxLocation().x = getChartObjScale().getScaleStopX();
            }
// do not let zoom box collapse beyond minScaleEvents
            if ((getZoomMaxLocation().x - getZoomMinLocation().x) < minScaleEvents)
            {
                // For example left edge 10 and right dragged to 11 sets the right edge to 13.
                getZoomMaxLocation().x = getZoomMinLocation().x + minScaleEvents;
            }

            processZoomRectangle(mouseevent);
        }
        else
        {
            // Without a move or stretch mode, the base class keeps drawing the rubber-band box.
            super.mouseDragged(mouseevent);
        }
    }

    /**
     * Applies the box to the charts, both during move and stretch drags and once more when such a
     * drag ends.
     */
    void processZoomRectangle(MouseEvent mouseevent)
    {
// Force the clamped zoom minimum back into range.
        getZoomMinLocation().x = Math.max(0, getZoomMinLocation().x);

        double zoommin = getZoomMinLocation().x;
        double zoommax = getZoomMaxLocation().x;

        // Span is rounded to whole events; for example 20.4 to 33.6 gives 13.
        int span = (int) Math.round(zoommax - zoommin);

// if we are zooming too close together then return
        if (Math.abs(zoommax - zoommin) < 2)
        {
            // Boxes narrower than 2 events leave the charts unchanged.
            return;
        }

        // The start is floored and never placed before the first event.
        primaryChartTransform.setScaleStartX(Math.max(primaryChartTransform.getFirstEvent().getPosition(),
                Math.floor(zoommin)));
        // Stop is the start plus the span, then limited to the last event.
        primaryChartTransform.setScaleStopX(Math.floor(primaryChartTransform.getScaleStartX() + span));
// to prevent grid lines from going past right side of plot
        primaryChartTransform.setScaleStopX(Math.min(primaryChartTransform.getScaleStopX(),
                primaryChartTransform.getLastEvent().getPosition()));

        secondaryChartTransform.setScaleStartX(primaryChartTransform.getScaleStartX());
        secondaryChartTransform.setScaleStopX(primaryChartTransform.getScaleStopX());

        int newvalue = (int) primaryChartTransform.getScaleStartX();
        // With the example above, start 20, stop 33 and 14 records per chart; a saved page of 14
        // makes 13 less than 14, so columns are restored.
        if (span >= preZoomnumRecordsPerChart)
        {
            enableEnabledTableItems(false);
        }
        else
        {
            enableEnabledTableItems(true);
        }

        // The record count comes from the span, not from the stop after it was limited to the last
        // event.
        spcbase.chartData.numRecordsPerChart = span + 1;
        spcbase.chartData.datatableStartIndex = newvalue;
        // The scroll bar follows the box's left edge, never below 0.
        spcbase.getHScrollBar().setValue((int) Math.max(0, getZoomMinLocation().x));
        spcbase.rebuildChartUsingCurrentData();
    }

    @Override
    public void mouseReleased(MouseEvent mouseevent)
    {
        boolean zoomactive = getZoomObjActive(); //after superclass mouseReleased, objectActive = false;
        super.mouseReleased(mouseevent);

        int mods = mouseevent.getModifiers();

        // Only a completed rubber-band drag with a masked button reaches here; move and stretch
        // drags go to the else branch.
        if (((mods & buttonMask) != 0) && zoomactive)
        {
            double zoommin = getZoomMin(1).x;
            double zoommax = getZoomMax(1).x;
// if we are zooming too close together than return
            if (Math.abs(zoommax - zoommin) < 3)
            {
                // Boxes narrower than 3 events are ignored here, one more than
                // processZoomRectangle requires.
                return;
            }

            // Swaps the ends when the box was dragged from right to left.
            if (zoommin > zoommax)
            {
                double temp = zoommin;
                zoommin = zoommax;
                zoommax = temp;
            }

            // Floor and ceil widen the box to whole events; 10.3 to 20.7 becomes 10 to 21, a span
            // of 11 and 12 records per chart.
            primaryChartTransform.setScaleStartX(Math.max(0, Math.floor(zoommin)));
            primaryChartTransform.setScaleStopX(Math.min(Math.ceil(zoommax), primaryChartTransform.getLastEvent().getPosition()));

            secondaryChartTransform.setScaleStartX(primaryChartTransform.getScaleStartX());
            secondaryChartTransform.setScaleStopX(primaryChartTransform.getScaleStopX());

            int newvalue = (int) primaryChartTransform.getScaleStartX();
            int span = (int) (primaryChartTransform.getScaleStopX() - primaryChartTransform.getScaleStartX());

            // As in processZoomRectangle: hiding the table here must not overwrite the pre-zoom
            // flags that zoom off restores.
            if (span >= preZoomnumRecordsPerChart)
            {
                enableEnabledTableItems(false);
            }
            else
            {
                enableEnabledTableItems(true);
            }

            spcbase.chartData.numRecordsPerChart = span + 1;
            spcbase.chartData.datatableStartIndex = newvalue;

// make sure graphs are updated to what we have calculated as the desired zoom window
            spcbase.rebuildChartUsingCurrentData();
        }
        else
        {
            // After a move or stretch, redraws the box at its final place and applies it to the
            // charts.
            if (moveObjMode > 0)
            {
                drawFillRect();
                processZoomRectangle(mouseevent);
            }
        }

        // Clears the drag mode so the next press starts fresh.
        moveObjMode = 0;
    }

}
