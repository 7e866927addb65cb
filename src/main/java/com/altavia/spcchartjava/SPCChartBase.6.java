package com.altavia.spcchartjava;
import com.altavia.chart2djava.ChartAttribute;
import com.altavia.chart2djava.ChartCalendar;
import com.altavia.chart2djava.ChartPoint2D;
import com.altavia.chart2djava.ChartText;
import com.altavia.chart2djava.ChartView;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.util.GregorianCalendar;
import javax.swing.JScrollBar;
import javax.swing.Timer;

/**
 * Chart view that holds up to three SPC charts and a data table, and listens to its own horizontal
 * scroll bar so the displayed record window can follow it.
 */
public class SPCChartBase extends ChartView implements AdjustmentListener {
    SPCControlChartData chartData = null;

    SPCGeneralizedTableDisplay chartTable = new SPCGeneralizedTableDisplay();

    SPCChartObjects primaryChart = null;

    SPCChartObjects secondaryChart = null;

    SPCChartObjects thirdChart = null;

    double graphStartPosX = 0.12;

    double graphStopPosX = 0.90;

    double graphStopPosY2 = 0.95;

    double graphBottomPos = 0.875;

    double adjGraphBottomPos = graphBottomPos; // graph bottom position used by the initialization functions;  graphBottomPos is the default

    double scrollBarGraphBottomPos = 0.925;

    double zoomGraphBottomPos = 0.825;

    double preZoomGraphBottomPos = 0.95;

    double scrollBarBottomPosition = 0.995;

    int scrollBarPixelHeight = 15;

    boolean enableAlarmStatusValues = true;

    boolean saveEnableAlarmStatusValues = enableAlarmStatusValues;

    boolean enableInputStringsDisplay = true;

    boolean saveEnableInputStringsDisplay = enableInputStringsDisplay;

    boolean enableCategoryValues = true;

    boolean saveEnableCategoryValues = enableCategoryValues;

    boolean enableTotalSamplesValues = true;

    boolean saveEnableTotalSamplesValues = enableTotalSamplesValues;

    boolean enableTimeValues = true;

    boolean saveEnableTimeValues = enableTimeValues;

    boolean enableCalculatedValues = true;

    boolean saveEnableCalculatedValues = enableCalculatedValues;

    boolean enableProcessCapabilityValues = true;

    boolean saveEnableProcessCapabilityValues = enableProcessCapabilityValues;

    boolean enableNotes = true; // enable for notes and alarms

    boolean saveEnableNotes = enableNotes;

    int spcChartType = 1;

    boolean chartInitialized = false;

    boolean enableScrollBar = false;

    boolean adjEnableScrollBar = false; // adjusted version of "enableScrollBar"

    // Scroll Bar Variables:
    private JScrollBar hScrollBar1 = new JScrollBar();

    /**
     * Every scroll bar adjustment restarts this 200 ms timer, so timer1_Tick runs only after the
     * thumb has been still for 200 ms instead of once for every adjustment event.
     */
    Timer timer1 = new Timer(200, new ActionListener() {
        public void actionPerformed(ActionEvent e) {
            timer1_Tick();
        }
    });

    boolean scrollbarEventEnable = true;

    int rescaleOnUpdatePosition = 1; // positions scrollbar: 1=at left edge 2=at right edge, otherwise the previous position

    boolean scrollbarMoveFlag = false;

    double defaultControlLimitSigma = 3.0;

    int xScaleMode = 5;

    // zoom variables:
    boolean enableZoom = false;

    SPCChartZoom zoomController = null;

    int chartCntr = 0;

    /**
     * Used as the scroll bar value only when rescaleOnUpdatePosition is neither 1 nor 2.
     */
    int previousScrollbarPosition = 0;

    /**
     * Recomputes the secondary chart's control limits from the current primary limits, writes them
     * into every secondary limit record, and rebuilds secondaryControlLimitAlarms for the records.
     */
    public void autoCalculateSecondaryControlLimits() {
        double limitsigma;
        if (chartData != null) {
            // Calculate new secondary chart limits using the new primary chart
            // limits:
            double[] target = {0.0};
            double[] lcl = new double[3];
            double[] ucl = new double[3];
            double[] xbar = {1.0};
            double[] rbar = {1.0};
            limitsigma = 0.0;
            if (isVariableSampleSizeControlChart()) {
                // The first call uses the subgroup size of record 0; variable sample size charts
                // are recomputed record by record further down.
                chartData.getSecondaryControlLimits_VSS(primaryChart.chartValueIndex, secondaryChart.chartValueIndex, defaultControlLimitSigma,
                        target, xbar, rbar, lcl, ucl, chartData.numberSamplesPerSubgroup.getElement(0), true);
            } else {
                chartData.getSecondaryControlLimits(primaryChart.chartValueIndex, secondaryChart.chartValueIndex, defaultControlLimitSigma, target,
                        lcl, ucl);
            }
            // Each secondary limit record gets the same target, lcl and ucl; assignLimitValue
            // decides which value applies to that record.
            for (int i = 0; i < secondaryChart.controlLimitData.size(); i++) {
                SPCControlPlotObjectData extracontrollimits = secondaryChart.getControlLimitData(i);
                assignLimitValue(extracontrollimits, target[0], lcl, ucl);
                // Difference of the first two UCL entries, for example 13.0 and 10.0 give 3.0.
                limitsigma = ucl[0] - ucl[1];
                extracontrollimits.controlLimitRecord.limitSigma2 = limitsigma;
                extracontrollimits.controlLimitRecord.centerlineValue = target[0];
                if (isVariableSampleSizeControlChart()) {
                    // Limits depend on each record's subgroup size, so the history is cleared and
                    // rebuilt with one appended value per record.
                    extracontrollimits.reset();
                    for (int kk = 0; kk < chartData.currentNumberRecords; kk++) {
                        // updateIndex and sampleSubgroupSize_VSS are set to record kk before the
                        // limits for that record are requested.
                        chartData.updateIndex = kk;
                        chartData.sampleSubgroupSize_VSS = chartData.numberSamplesPerSubgroup.getElement(kk);
                        chartData.getSecondaryControlLimits_VSS(primaryChart.chartValueIndex, secondaryChart.chartValueIndex,
                                defaultControlLimitSigma, target, xbar, rbar, lcl, ucl, chartData.sampleSubgroupSize_VSS, false);
                        assignLimitValue(extracontrollimits, target[0], lcl, ucl);
                        SPCControlLimitRecord clr = extracontrollimits.controlLimitRecord;
                        if (i == 0) {
                            chartData.secondaryControlLimitAlarms.initializeArray(0);
                        }
                        clr.addControlLimitHistoryValue(clr.controlLimitValue);
                        if ((clr.controlLimitType > 0) && (kk < chartData.currentNumberRecords)) {
                            double testvalue = chartData.getCalculatedValue(secondaryChart.chartValueIndex, kk);
                            // The forcing value can also override the normal alarm test.
                            boolean alarmtest = clr.checkAlarm(testvalue);
                            boolean forcealarmtest = chartData.controlLimitForcingValues.get(kk).checkAlarmForcing(1,
                                    clr.controlLimitType);
                            alarmtest = alarmtest || forcealarmtest;
                            if (alarmtest) {// value exceeded one of the control limits or there is a forcing value
                                // Lower limit: keep the index of the lowest LCL already exceeded,
                                // or take this one if the record has no alarm yet (0 means no
                                // alarm).
                                if (clr.controlLimitType == 1) {
                                    // measured value is below the LCL; check if it exceeds any other LCL limit
                                    if ((chartData.getControlLimitValue(clr.spcControlLimitIndex) < chartData
                                            .getControlLimitValue(chartData.secondaryControlLimitAlarms.getElement(kk)))
                                            || (chartData.secondaryControlLimitAlarms.getElement(kk) == 0)) {
                                        // A force alarm value of 1 for the record always assigns
                                        // this limit, whatever was stored before.
                                        chartData.secondaryControlLimitAlarms.setElement(kk, clr.spcControlLimitIndex);
                                    }
                                    int fa = chartData.controlLimitForcingValues.get(kk).getForceAlarm(1);
                                    if (fa == 1) {
                                        chartData.secondaryControlLimitAlarms.setElement(kk, clr.spcControlLimitIndex);
                                    }
                                } else if (clr.controlLimitType == 2) {
                                    // measured value is above the UCL; check if it exceeds any other UCL limit
                                    if ((chartData.getControlLimitValue(clr.spcControlLimitIndex) > chartData
                                            .getControlLimitValue(chartData.secondaryControlLimitAlarms.getElement(kk)))
                                            || (chartData.secondaryControlLimitAlarms.getElement(kk) == 0)) {
                                        chartData.secondaryControlLimitAlarms.setElement(kk, clr.spcControlLimitIndex);
                                    }
                                    int fa = chartData.controlLimitForcingValues.get(kk).getForceAlarm(1);
                                    if (fa == 1) {
                                        chartData.secondaryControlLimitAlarms.setElement(kk, clr.spcControlLimitIndex);
                                    }
                                } else if ((clr.controlLimitType >= 3)
                                        && (clr.controlLimitType <= 7)) {
                                    if (chartData.secondaryControlLimitAlarms.getElement(kk) == 0) {
                                        chartData.secondaryControlLimitAlarms.setElement(kk, clr.spcControlLimitIndex);
                                    }
                                    int fa = chartData.controlLimitForcingValues.get(kk).getForceAlarm(1);
                                    if (fa == 1) {
                                        chartData.secondaryControlLimitAlarms.setElement(kk, clr.spcControlLimitIndex);
                                    }
                                }
                                if (chartData.autoLogAlarmsAsNotes) {
                                    chartData.addAlarmToNotes(kk, chartData.getTimeValue(kk), clr);
                                }
                            }
                        }
                    }
                } else if ((extracontrollimits.limitMode == 1) || (extracontrollimits.limitMode == 3)) {
                    SPCControlLimitRecord clr = extracontrollimits.controlLimitRecord;
                    // Cleared only for the first limit record so later records do not erase alarms
                    // found by earlier ones.
                    if (i == 0) // only clear once
                    {
                        chartData.secondaryControlLimitAlarms.initializeArray(0);
                    }
                    for (int k = 0; k < clr.controlLimitValues.length(); k++) {
                        clr.setControlLimitHistoryValue(k, clr.controlLimitValue);
                        // For spcChartType 5 the record at index 0 is never tested; records beyond
                        // currentNumberRecords are never tested either.
                        if ((clr.controlLimitType > 0)
                                && (((spcChartType != 5) || ((spcChartType == 5) && (k > 0)))
                                        && (k < chartData.currentNumberRecords))) {
                            double testvalue = 0.0;
                            // A limit with its own calculated value source is tested against that
                            // series; otherwise the primary chart's calculated value for record k
                            // is used.
                            if (clr.calculatedValueSrc != null) {
                                testvalue = clr.calculatedValueSrc.getCalculatedValues()[k];
                            } else {
                                testvalue = chartData.getCalculatedValue(primaryChart.chartValueIndex, k);
                            }
                            // The forcing value can also override the normal alarm test.
                            boolean alarmtest = clr.checkAlarm(testvalue, k);
                            boolean forcealarmtest = chartData.controlLimitForcingValues.get(k).checkAlarmForcing(1,
                                    clr.controlLimitType);
                            alarmtest = alarmtest || forcealarmtest;
                            if (alarmtest) {// value exceeded one of the control limits or there is a forcing value
                                chartData.secondaryControlLimitAlarms.setElement(k, clr.spcControlLimitIndex);
                                int fa = chartData.controlLimitForcingValues.get(k).getForceAlarm(1);
                                if (fa == 1) {
                                    chartData.secondaryControlLimitAlarms.setElement(k, 0);
                                }
                                if (clr.controlLimitType == 2) {
                                    // measured value is above the UCL; check if it exceeds any other UCL limit
                                    if ((chartData.getControlLimitValue(clr.spcControlLimitIndex) > chartData
                                            .getControlLimitValue(chartData.secondaryControlLimitAlarms.getElement(k)))
                                            || (chartData.secondaryControlLimitAlarms.getElement(k) == 0)) {
                                        chartData.secondaryControlLimitAlarms.setElement(k, clr.spcControlLimitIndex);
                                    }
                                    fa = chartData.controlLimitForcingValues.get(k).getForceAlarm(1);
                                    if (fa == 1) {
                                        chartData.secondaryControlLimitAlarms.setElement(k, 0);
                                    }
                                }
                                if (chartData.autoLogAlarmsAsNotes) {
                                    chartData.addAlarmToNotes(k, chartData.getTimeValue(k), clr);
                                }
                            }
                        }
                    }
                }
            }
        }// if(chartData != null)
    }

    /**
     * No-op when there is no chart data.
     */
    public void autoScaleSecondaryChartYRange() {
        if (chartData != null)
            autoScaleChartYRange(secondaryChart);
    }

    public void autoScaleThirdChartYRange() {
        if (chartData != null)
            autoScaleChartYRange(thirdChart);
    }

    /**
     * Add a text annotation to the chart, positioned at the data sample specified.
     * 
     * @param chart
     *            chart to add the annotation to: 0 for the primary chart, otherwise the secondary chart
     * @param datapointindex
     *            datapoint index at which to attach annotation
     * @param text
     *            annotation text string
     * @param just
     *            text justification
     * @param attrib
     *            annotation line attributes.
     * @return return the index of the added annotation, or 0 if there is no chart data.
     */
    public int addAnnotation(int chart, int datapointindex, String text, int just, ChartAttribute attrib) {
        // 0 is returned both when there is no data and when the first annotation is added, so
        // callers cannot tell these apart.
        int result = 0;
        if (chartData != null) {
            // Any chart value other than 0 selects the secondary chart; the third chart cannot be
            // chosen here.
            if (chart == 0)
                result = addAnnotation(primaryChart, datapointindex, text, just, attrib);
            else
                result = addAnnotation(secondaryChart, datapointindex, text, just, attrib);
        }
        return result;
    }

    /**
     * Add a text annotation to the chart, positioned at the data sample specified.
     * 
     * @param chartobjects
     *            Specifies the chart object to add annotation to.
     * @param datapointindex
     *            datapoint index at which to attach annotation
     * @param text
     *            annotation text string
     * @param just
     *            text justification
     * @param attrib
     *            annotation line attributes.
     * @return return the index of the last annotation.
     */
    public int addAnnotation(SPCChartObjects chartobjects, int datapointindex, String text, int just, ChartAttribute attrib) {
        // The x position here is always the batch number, whatever xScaleMode is set to.
        double xvalue;
        xvalue = 0.0;
        if (chartData != null) {
            xvalue = chartData.getBatchNumberValue(datapointindex);
            double yvalue = 0.0;
            if (chartobjects.chartValueSource == 1) {
                yvalue = chartData.getCalculatedValue(chartobjects.chartValueIndex, datapointindex);
            } else {
                yvalue = chartData.getSampledValue(chartobjects.chartValueIndex, datapointindex);
            }
            SPCAnnotation annot = new SPCAnnotation(SPCChartObjects.annotationFont, text, xvalue, yvalue, just, true);
            annot.lineObj.setChartObjAttributes(attrib); // annotation arrows
            annot.setLocation(xvalue, yvalue, 1);
            annot.setChartObjClipping(2);
            chartobjects.annotationArray.add(annot);
        }
        // Index of the last annotation in the list; when chartData is null nothing is added, and
        // an empty list gives -1.
        return (chartobjects.annotationArray.size() - 1);
    }

    /**
     * Add a text annotation to the chart, positioned at the data sample specified.
     * 
     * @param chartobjects
     *            Specifies the chart object to add annotation to.
     * @param datapointindex
     *            datapoint index at which to attach annotation
     * @param text
     *            annotation text string
     * @return return the index of the last annotation.
     */
    public int addAnnotation(SPCChartObjects chartobjects, int datapointindex, String text) {
        if (chartData != null) {
            double xvalue;
            // xScaleMode 0 positions by batch number; every other mode, including the default 5,
            // uses the record time in calendar milliseconds.
            if (xScaleMode == 0) {
                xvalue = chartData.getBatchNumberValue(datapointindex);
            } else {
                xvalue = ChartCalendar.getCalendarMsecs(chartData.getTimeValue(datapointindex));
            }
            double yvalue = 0.0;

            // test whether this is a calculated series or a sampled series, and select the Y data point accordingly:
            if (chartobjects.chartValueSource == 1)
                yvalue = chartData.getCalculatedValue(chartobjects.chartValueIndex, datapointindex);
            else
                yvalue = chartData.getSampledValue(chartobjects.chartValueIndex, datapointindex);
            SPCAnnotation annot = new SPCAnnotation(SPCChartObjects.annotationFont, text, xvalue, yvalue, 0, false);
            annot.setLocation(xvalue, yvalue, 1);
            annot.setChartObjClipping(2);
            chartobjects.annotationArray.add(annot);
        }
        return (chartobjects.annotationArray.size() - 1);
    }

    /**
     * Add a text annotation to the chart, positioned at the data sample specified.
     * 
     * @param chart
     *            chart to add the annotation to: 0 for the primary chart, otherwise the secondary chart
     * @param datapointindex
     *            datapoint index at which to attach annotation
     * @param text
     *            annotation text string
     * @return return the index of the added annotation, or 0 if there is no chart data.
     */
    public int addAnnotation(int chart, int datapointindex, String text) {
        int result = 0;
        if (chartData != null) {
            if (chart == 0)
                result = addAnnotation(primaryChart, datapointindex, text);
            else
                result = addAnnotation(secondaryChart, datapointindex, text);
        }
        return result;
    }

    /**
     * Add a text annotation to the chart, positioned at the data sample specified.
     * 
     * @param chartobjects
     *            Specifies the chart object to add annotation to.
     * @param datapointindex
     *            datapoint index at which to attach annotation
     * @param textobj
     *            a ChartText object supplying the annotation text
     * @return return the index of the last annotation.
     */
    public int addAnnotation(SPCChartObjects chartobjects, int datapointindex, ChartText textobj) {
        // Only textobj's text string is used; the annotation is built by the string overload, so
        // the ChartText's own font and attributes are not kept.
        if (chartData != null) {
            double xvalue;
            if (xScaleMode == 0) {
                xvalue = chartData.getBatchNumberValue(datapointindex);
            } else {
                xvalue = ChartCalendar.getCalendarMsecs(chartData.getTimeValue(datapointindex));
            }
            double yvalue = 0.0;

            // test whether this is a calculated series or a sampled series, and select the Y data point accordingly:
            if (chartobjects.chartValueSource == 1){
                yvalue = chartData.getCalculatedValue(chartobjects.chartValueIndex, datapointindex);
            } else {
                yvalue = chartData.getSampledValue(chartobjects.chartValueIndex, datapointindex);
            }
            addAnnotation(chartobjects, datapointindex, textobj.getTextString());
        }
        return (chartobjects.annotationArray.size() - 1);
    }

    /**
     * Add a text annotation to the chart, positioned at the data sample specified.
     * 
     * @param chart
     *            chart to add the annotation to: 0 for the primary chart, otherwise the secondary chart
     * @param datapointindex
     *            datapoint index at which to attach annotation
     * @param textobj
     *            a ChartText object supplying the annotation text
     * @return return the index of the last annotation.
     */
    public int addAnnotation(int chart, int datapointindex, ChartText textobj) {
        // No chartData check here; the overload called does that check.
        int result = 0;
        if (chart == 0)
            result = addAnnotation(primaryChart, datapointindex, textobj);
        else
            result = addAnnotation(secondaryChart, datapointindex, textobj);
        return result;
    }

    /**
     * Add a text annotation to the chart.
     * 
     * @param chartobjects
     *            Specifies the chart object to add annotation to.
     * @param x
     *            x coordinate position
     * @param y
     *            y coordinate position
     * @param textobj
     *            the ChartText object to position and add
     * @return return the annotation count.
     */
    public int addAnnotation(SPCChartObjects chartobjects, GregorianCalendar x, double y, ChartText textobj) {
        // The x position is always in calendar milliseconds, and textobj itself is stored after
        // being moved.
        textobj.setLocation(ChartCalendar.getCalendarMsecs(x), y, 1);
        chartobjects.annotationArray.add(textobj);
        // Returns the new count, not the index of the added annotation as the other overloads do.
        return (chartobjects.annotationArray.size());
    }

    /**
     * Add a text annotation to the chart.
     * 
     * @param chart
     *            chart to add the annotation to: 0 for the primary chart, otherwise the secondary chart
     * @param x
     *            x coordinate position
     * @param y
     *            y coordinate position
     * @param textobj
     *            the ChartText object to position and add
     * @return return the annotation count.
     */
    public int addAnnotation(int chart, GregorianCalendar x, double y, ChartText textobj) {
        int result = 0;
        if (chart == 0)
            result = addAnnotation(primaryChart, x, y, textobj);
        else
            result = addAnnotation(secondaryChart, x, y, textobj);
        return result;
    }

    /**
     * Sizes and places the scroll bar below the graph area, spanning graphStartPosX to
     * graphStopPosX; its height stays scrollBarPixelHeight pixels.
     */
    void positionScrollBar() {
        if (primaryChart == null)
            return;
        if (hScrollBar1 == null)
            return;
        // Pixel-based fallback, used only when neither the primary nor the secondary chart is
        // displayed with a transform.
        int bottom = getBounds().y - getBounds().height;
        ChartPoint2D bottomleft = new ChartPoint2D(getBounds().x, bottom);
        ChartPoint2D topright = new ChartPoint2D(getBounds().x + getBounds().width, bottom - scrollBarPixelHeight);

        if ((primaryChart.displayChart) && (primaryChart.pPhysTransform1 != null)) {
            bottomleft.setLocation(graphStartPosX, scrollBarBottomPosition);
            topright.setLocation(graphStopPosX, graphStopPosY2 + 0.05);
            bottomleft = primaryChart.pPhysTransform1.convertCoord(0, bottomleft, 3);
            topright = primaryChart.pPhysTransform1.convertCoord(0, topright, 3);
        } else if ((secondaryChart.displayChart) && (secondaryChart.pPhysTransform1 != null)) {
            bottomleft.setLocation(graphStartPosX, scrollBarBottomPosition);
            topright.setLocation(graphStopPosX, graphStopPosY2 + 0.05);
            bottomleft = secondaryChart.pPhysTransform1.convertCoord(0, bottomleft, 3);
            topright = secondaryChart.pPhysTransform1.convertCoord(0, topright, 3);
        }

        final Dimension sbsize = new Dimension((int) (topright.getX() - bottomleft.getX()), scrollBarPixelHeight);
        // The scroll bar height is subtracted so that its bottom edge sits at
        // scrollBarBottomPosition.
        hScrollBar1.setLocation(new Point((int) bottomleft.getX(), (int) (bottomleft.getY() - (sbsize.getHeight()))));
        hScrollBar1.setSize(sbsize);
    }

    private void addScrollBar() {
        hScrollBar1.setOrientation(JScrollBar.HORIZONTAL);
        // Placeholder bounds; positionScrollBar replaces them.
        hScrollBar1.setBounds(new Rectangle(136, 552, 568, 24));
        add(hScrollBar1);
        // With a null layout the container does not reposition its children, so the setLocation
        // and setSize calls in positionScrollBar take effect.
        setLayout(null);
        hScrollBar1.addAdjustmentListener(this);
    }

    private void initializeComponent() {
        addScrollBar();
    }

    /**
     * Rebuilds the table and all displayed charts from chartData; the order of steps below
     * matters, and updateDraw runs even when there is no data.
     */
    public void rebuildChartUsingCurrentData() {
        int sbvis;
        if (chartData != null) {
            preAddCustomChartObjects();
            // The scroll bar bottom position is kept so the layout before zooming can be restored.
            if (enableZoom)
                preZoomGraphBottomPos = scrollBarGraphBottomPos;
            if (enableZoom) {
                // With the defaults, zoom gives min(0.875, 0.825) = 0.825 and no zoom gives
                // min(0.875, 0.925) = 0.875.
                adjGraphBottomPos = Math.min(graphBottomPos, zoomGraphBottomPos);
            } else {
                adjGraphBottomPos = Math.min(graphBottomPos, scrollBarGraphBottomPos);
            }
            // initChart runs only once; later rebuilds reuse its objects.
            if (!chartInitialized) {
                initChart();
            }

            chartTable.initDefaults();
            initializeChartTable();

            // close down any chart plots previously open:
            resetChartObjectList();

            // The start and stop indexes of the displayed range are set before the table and chart
            // datasets are built.
            if (adjEnableScrollBar)
                rescaleGraphsToScrollbar(hScrollBar1.getValue());
            else if (enableZoom)
                rescaleGraphsToCoordinates();
            else
                initializeStartEventIndexes(primaryChart);

            displayTableData();

            // Ends up as the number of displayed charts, from 0 to 3.
            chartCntr = 0;
            if (primaryChart.displayChart) {
                initializeChartDataset(primaryChart);
                initChartObjects(primaryChart);
                chartCntr++;
            }

            if ((primaryChart.displayFrequencyHistogram) && (primaryChart.displayChart))
                initializeFrequencyHistogram(primaryChart);

            if (secondaryChart.displayChart) {
                initializeChartDataset(secondaryChart);
                initChartObjects(secondaryChart);
                chartCntr++;
            }

            if ((secondaryChart.displayFrequencyHistogram) && (secondaryChart.displayChart))
                initializeFrequencyHistogram(secondaryChart);

            if (thirdChart.displayChart) {
                initializeChartDataset(thirdChart);
                initChartObjects(thirdChart);
                chartCntr++;
            }

            if ((thirdChart.displayFrequencyHistogram) && (thirdChart.displayChart))
                initializeFrequencyHistogram(thirdChart);

            // place so the zoom area always goes on top of the core chart
            // objects:
            defineZoomPlot(enableZoom);

            // The scroll bar is shown only when the records do not fit on one chart, for example
            // 50 records with 20 per chart.
            sbvis = (adjEnableScrollBar && (chartData.currentNumberRecords > chartData.numRecordsPerChart)) ? 1 : 0;

            hScrollBar1.setEnabled(sbvis == 1);
            hScrollBar1.setVisible(sbvis == 1);

            // for moving the scroll bar thumb one page at a time:
            hScrollBar1.setBlockIncrement(chartData.numRecordsPerChart - 1);
            // Integer division: 50 records with 20 per chart give 50 - 10 + 1 = 41.
            hScrollBar1.setMaximum((chartData.currentNumberRecords - (chartData.numRecordsPerChart / 2)) + 1);
            if (hScrollBar1.isEnabled()) {
                // Turned off so that the adjustment events caused by the setValue calls below do
                // not restart the scroll timer.
                scrollbarEventEnable = false;
                if (!scrollbarMoveFlag) {
                    if (rescaleOnUpdatePosition == 2) {
                        // scroll to the end:
                        hScrollBar1.setValue((chartData.currentNumberRecords - 1) - chartData.numRecordsPerChart);
                    } else if (rescaleOnUpdatePosition == 1) {
                        // scroll to the start:
                        hScrollBar1.setValue(0);
                    } else {
                        // scroll back to the previous position:
                        hScrollBar1.setValue(previousScrollbarPosition);
                    }
                    // The zoom controller's saved positioning mode is put back after this one
                    // rebuild.
                    if (zoomController != null)
                        rescaleOnUpdatePosition = zoomController.preRescaleOnUpdatePosition;// restore the flag
                    // Reads the value back because setValue clamps it to the scroll bar's range.
                    rescaleGraphsToScrollbar(hScrollBar1.getValue());

                    scrollbarEventEnable = true;
                }
            } else {
                // When zoom is enabled, zoomController must be non-null here; the zoom plot is
                // removed and defined again to match the new scale.
                if (enableZoom) {
                    zoomController.updateZoomScale();
                    zoomController.defineZoomPlot(false);
                    zoomController.defineZoomPlot(true);
                    zoomController.drawFillRect();
                } else {
                    // Keeps the maximum at least 1, for example 0 records with 20 per chart would
                    // otherwise give -9.
                    hScrollBar1.setMaximum(Math.max(1, (chartData.currentNumberRecords - (chartData.numRecordsPerChart / 2)) + 1));
                }
            }
            // align the toggle buttons with the table coordinate system:
            assignToggleButtonsTransform(chartTable.defaultCoordinates);
            initButtonToggles();

            postAddCustomChartObjects();
        }
        updateDraw();
    }

    /**
     * Saves the current table row enables.
     */
    void saveTableStartingRowEnables() {
        // Keeps a copy of the current table row enables in the save fields.
        saveEnableAlarmStatusValues = enableAlarmStatusValues;
        saveEnableInputStringsDisplay = enableInputStringsDisplay;
        saveEnableCategoryValues = enableCategoryValues;
        saveEnableTotalSamplesValues = enableTotalSamplesValues;
        saveEnableTimeValues = enableTimeValues;
        saveEnableCalculatedValues = enableCalculatedValues;
        saveEnableProcessCapabilityValues = enableProcessCapabilityValues;
        saveEnableNotes = enableNotes;
    }

    /**
     * User hook, called at the start of rebuildChartUsingCurrentData() when there is chart data.
     */
    public void preAddCustomChartObjects() {
    }

    /**
     * User hook, called at the end of rebuildChartUsingCurrentData() when there is chart data.
     */
    public void postAddCustomChartObjects() {
    }

    /**
     * For making the chart x axis position match the left edge of the zoom box.
     */

    public void rescaleGraphsToCoordinates() {
        if (chartData != null) {
            // Truncates the zoom scale start, for example 12.7 gives record 12; with 20 per chart
            // and 25 records the stop index is min(25, 32) = 25.
            chartData.datatableStartIndex = (int) (primaryChart.pEventTransform1.getScaleStartX());
            chartData.chartStartTime = chartData.getTimeValue(chartData.datatableStartIndex);
            // end of the displayed range
            chartData.datatableStopIndex = (int) Math.min(chartData.currentNumberRecords, (chartData.datatableStartIndex + chartData.numRecordsPerChart));
        }
    }

    /**
     * Rescale graphs assuming display start is same as Scrollbar position.
     * 
     * @param scrollpos
     *            scrollbar position
     */
    public void rescaleGraphsToScrollbar(int scrollpos) {
        if (chartData != null) {
            // The scroll bar value is used directly as the first displayed record index.
            chartData.datatableStartIndex = scrollpos;
            chartData.chartStartTime = chartData.getTimeValue(scrollpos);
            // end of the displayed range
            chartData.datatableStopIndex = Math.min(chartData.getCurrentNumberRecords(), (chartData.datatableStartIndex + chartData.getNumRecordsPerChart()));
        }
    }
    
    /**
     * Restarts the scroll timer when the scrollbar moves; the rescale is done when the timer fires.
     * @param e - adjustment event.
     */
    public  void adjustmentValueChanged(final AdjustmentEvent e) {
        // Tests enableScrollBar, not adjEnableScrollBar.
        if (enableScrollBar) {
            if (scrollbarEventEnable)// disabled while rescaling, to avoid a loop
                if (timer1 != null)
                    timer1.restart();
        }
    }
}
