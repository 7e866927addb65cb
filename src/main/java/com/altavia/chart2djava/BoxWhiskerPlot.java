/*
 * Builds a box-and-whisker chart. Each population of doubles is stored with the x position it is
 * plotted at, and autoBWChart reduces each one to five values (upper whisker, upper quartile,
 * median, lower quartile, lower whisker) held in a GroupDataset. draw renders each entry of that
 * dataset as whisker caps, whisker lines, a filled box and a median line. When bwFormat is 1 or 2,
 * whiskers are trimmed to 1.5 times the interquartile range and points are collected into a
 * dataset that the embedded SimpleScatterPlot shows; addInternalObjects registers that plot with
 * the component. autoBWChart must run after populations are added and before draw, and
 * checkIntersection reads the displayDataset built by the last draw.
 */
package com.altavia.chart2djava;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.geom.GeneralPath;
import java.util.Vector;

/** BoxWhiskerPlot is used to construct a box and whisker chart.
 *<p>
<b><i>Dataset: </b></i><br>
*BoxWhiskerPlot uses one or more populations, each added together with
*the x-axis value it is plotted at (see addPopulation). Each population is
 a DoubleArray (array of doubles). A population is used to represent a statistical collection
of data.<br>
<br><b><i>Operation/Use: </b></i><br><ul>
*     <li>Create PhysicalCoordinates object and set axis bounds. This step establishes the mapping from physical coordinates to screen coordinates.</li>
*     <li>Create BoxWhiskerPlot, supplying PhysicalCoordinates object</li>
*     <li>Set plot attributes e.g. setScatterPlotSymbol, setSymbolAttributes</li>
*     <li>Add populations using addPopulation method</li>
*     <li>Call autoBWChart to compute the box and whisker values</li></ul>
 */
public class BoxWhiskerPlot extends GroupPlot {

    /**
     * The populations of the plot, one DoubleArray per population.
     */
    Vector<DoubleArray> populationArray = new Vector<DoubleArray>();
    /**
     * X position of each population; it runs parallel to populationArray, so index i of one
     * belongs to index i of the other, and every add and remove method changes both lists.
     */
    DoubleArray xValues = new DoubleArray();

    /**
     * Attributes handed to the outlier scatter plot by autoBWChart; setSymbolAttributes copies
     * into this same object rather than replacing it.
     */
    private ChartAttribute symbolAttributes = new ChartAttribute(Color.black);

    /**
     * The charting symbol used to plot the outliers.
     */
    protected int scatterPlotSymbol = 11;
    /**
     * Defines how values are marked with symbols.
     * Supported formats include:<br><ul>
     * <li>0 - do not plot outliers</li>
     * <li>1 - plot the values outside the whiskers</li>
     * <li>2 - plot every value of the population</li>
     * </ul>
     * Formats 1 and 2 also limit the whiskers to 1.5 times the interquartile range.
     */

    protected int bwFormat = 0;

    /**
     * The points plotted by the scatter plot when the bwFormat is 1 or 2.
     */
    protected SimpleDataset scatterPlotDataset = new SimpleDataset();
    /**
     * The scatter plot marks the BW outliers.
     */
    protected SimpleScatterPlot scatterPlot = null;

    /**
     * The tool tip format used for the outlier data points.
     */
    protected int outlierToolTipFormat = 4;

    /**
     * Set true at the end of autoBWChart and back to false by copy.
     */
    protected boolean processedBW = false;

    /**
     * Remove all populations being stored by the Box and Whisker plot.
     * */
    public void resetPopulations() {
        // Only the inputs are cleared; groupDataset and scatterPlotDataset keep their last
        // computed values until autoBWChart runs again.
        populationArray.clear();
        xValues.clear();
    }
    /**
     * Add a population to the Box and Whisker plot.
     * @param pop double[]
     * @param xvalue double
     */
    public void addPopulation(double[] pop, double xvalue) {
        // The array is wrapped in a new DoubleArray before it is stored.
        DoubleArray poparray = new DoubleArray(pop);
        populationArray.add(poparray);
        xValues.add(xvalue);
    }

    /**
     * The given DoubleArray object itself is stored, so changes the caller makes to it later show
     * up the next time the statistics are computed.
     */
    public void addPopulation(DoubleArray poparray, double xvalue) {
        populationArray.add(poparray);
        xValues.add(xvalue);
    }

    /** Remove the last population in the population array, returns the
     * number of populations left in the array.
     * @return int
     */
    public int removePopulation() {
        // With no populations, l - 1 is -1 and Vector.remove throws
        // ArrayIndexOutOfBoundsException.
        int l = populationArray.size();

        populationArray.remove(l - 1);
        xValues.removeAt(l - 1);
        return populationArray.size();
    }

    /**
     * The same index is removed from both parallel lists, so it must be valid for each of them.
     */
    public int removePopulationAt(int el) {
        populationArray.remove(el);
        xValues.removeAt(el);
        return populationArray.size();
    }

    /**
     * Fills the caller's arrays at index i for population i; autoBWChart passes arrays exactly
     * populationArray.size() long. uppers and lowers start as the population's maximum and minimum
     * and, for formats 1 and 2, are replaced by the whisker ends inside the fences. The outlier
     * dataset is emptied first, so points from an earlier call are dropped.
     */
    public void processBWPopulations(double[] medians, double[] means,	double[] q25,
                                     double[] q75, double[] lowers, double[] uppers) {
        DoubleArray pop = null;
        scatterPlotDataset.resize(0);
        for (int i = 0; i < populationArray.size(); i++) {
            // Compute the quartiles and IQR stats on the population
            pop = populationArray.get(i);
            if (i < medians.length) {
                medians[i] = ChartSupport.getMedian(pop);
            }
            if (i < means.length) {
                means[i] = ChartSupport.getMean(pop);
            }
            // getQuartiles returns the lower quartile in x and the upper quartile in y.
            ChartPoint2D q = ChartSupport.getQuartiles(pop);
            if (i < q25.length) {
                q25[i] = q.x;
            }
            if (i < q75.length) {
                q75[i] = q.y;
            }
            double iqr = q75[i] - q25[i];

            if (i < uppers.length) {
                uppers[i] = ChartSupport.getMaximum(pop);
            }
            if (i < lowers.length) {
                lowers[i] = ChartSupport.getMinimum(pop);
            }

            // Tukey fences at 1.5 IQR beyond the quartiles. Example: quartiles 10 and 20 give iqr
            // 10 and fences -5 and 35; for sorted values {-8, 10, 15, 20, 40}, 40 and -8 fall
            // outside, so the whiskers end at 20 and 10.
            if ((bwFormat == 1) || (bwFormat == 2)) {
                double ql = q.x - (iqr * 1.5);
                double qh = q.y + (iqr * 1.5);

                // Sorting a clone keeps the stored population in the order it was added.
                DoubleArray pop2 = (DoubleArray) pop.clone();

                ChartSupport.sort(pop2);
                // Walks down from the largest value; the first value at or below the upper fence
                // becomes the upper whisker. In format 1, each larger value passed on the way is
                // recorded as an outlier at this population's x.
                for (int j = pop2.length() - 1; j >= 0; j--) {
                    if (pop2.getElement(j) <= qh) {
                        uppers[i] = pop2.getElement(j);
                        break;
                    } else {
                        if (bwFormat == 1) {
                            scatterPlotDataset.addDataPoint(xValues.getElement(i), pop2.getElement(j));
                        }
                    }
                }
                // Mirror of the loop above: walks up from the smallest value to the first one at
                // or above the lower fence, recording the smaller values as outliers in format 1.
                for (int j = 0; j < pop2.length(); j++) {
                    if (pop2.getElement(j) >= ql) {
                        lowers[i] = pop2.getElement(j);
                        break;
                    } else {
                        if (bwFormat == 1) {
                            scatterPlotDataset.addDataPoint(xValues.getElement(i), pop2.getElement(j));
                        }
                    }
                }
                // Format 2 records every value of the population, including those inside the box,
                // instead of only the ones beyond the fences.
                if (bwFormat == 2) {
                    for (int j = 0; j < pop2.length(); j++) {
                        scatterPlotDataset.addDataPoint(xValues.getElement(i), pop2.getElement(j));
                    }
                }
            }
        }
    }

    /**
     * Computes the statistics and stores them as a five-row GroupDataset. drawBoxWhiskerPlot and
     * checkIntersection read the rows by index, so row 0 must stay the upper whisker and row 4 the
     * lower whisker.
     */
    public void autoBWChart() {
        int n = populationArray.size();
        double[] medians = new double[n];
        double[] means = new double[n];
        double[] q25s = new double[n];
        double[] q75s = new double[n];
        double[] mins = new double[n];
        double[] maxs = new double[n];
        // Five rows of statistics, each holding one column per population.
        double[][] groupArray = new double[5][n];
        double[] xarray = new double[n];

        processBWPopulations(medians, means, q25s, q75s, mins, maxs);
        for (int i = 0; i < n; i++) {
            groupArray[0][i] = maxs[i]; // Upper whisker
            groupArray[1][i] = q75s[i]; // Upper quartile
            groupArray[2][i] = medians[i]; // median
            groupArray[3][i] = q25s[i]; // lower quartile
            groupArray[4][i] = mins[i]; // lower whisker
            xarray[i] = xValues.getElement(i);
        }

        GroupDataset ds = new GroupDataset("", xarray, groupArray);
        groupDataset = ds;
        // compositeGraphObj is set only when trimming produced at least one point to plot.
        if (((bwFormat == 1) || (bwFormat == 2))
                && (scatterPlotDataset.getNumberDatapoints() > 0)) {
            compositeGraphObj = true;
            scatterPlotDataset.dataToolTipOverride = outlierToolTipFormat;
            // With barOrient 0, drawBoxWhiskerPlot puts statistic values on the x axis and
            // population positions on the y axis; swapping the points' x and y puts them in that
            // same layout.
            if(barOrient == 0) {
                scatterPlotDataset.swapXYValues();
            }
        }
        // The scatter plot receives the dataset, the symbol, the shared symbolAttributes object
        // and the label settings only when there are points to show.
        if(scatterPlotDataset != null)
            if(scatterPlotDataset.getNumberDatapoints() > 0) {
                scatterPlot.setDataset(scatterPlotDataset);
                scatterPlot.scatterPlotSymbol = scatterPlotSymbol;
                scatterPlot.chartObjAttributes = symbolAttributes;
                scatterPlot.barDatapointLabelPosition = barDatapointLabelPosition;
                scatterPlot.plotLabelTemplate = plotLabelTemplate;
            }

        processedBW = true;
    }
    /** Use to create a default Box & Whisker object.
     */
    public BoxWhiskerPlot() {
        super();
        initDefaults();
    }

    /**
     * Adds no checks of its own; the result is whatever the superclass returns.
     */
    @Override
    public int errorCheck(int nerror) {
        int result = 0;
        result = super.errorCheck(nerror);
        return result;
    }

    /**
     * Sets the superclass codes for this chart type. barDatapointLabelPosition 5 is one of the
     * cases that calcShowValueOffsets handles for both orientations.
     */
    private void initDefaults() {
        chartObjType = 28;
        chartObjClipping = 2;
        moveableType = 2;
        barDatapointLabelPosition = 5;
    }

    /** Copy one BoxWhiskerPlot object to another.
     * @param source BoxWhiskerPlot
     */
    public void copy(BoxWhiskerPlot source) {
        // Object-valued fields are cloned, so the copy does not share attributes, populations or
        // the outlier plot with the source. processedBW is cleared, so the copy's statistics are
        // marked as not yet computed.
        if (source != null) {
            super.copy(source);
            if (source.symbolAttributes != null) {
                this.symbolAttributes = (ChartAttribute) source.symbolAttributes.clone();
            }
            if (source.populationArray != null) {
                this.populationArray = DoubleArray.TypeSafeVectorCopy(source.populationArray);
            }
            if (source.xValues != null) {
                this.xValues = (DoubleArray) source.xValues.clone();
            }
            this.scatterPlotSymbol = source.scatterPlotSymbol;
            this.bwFormat = source.bwFormat;
            if (source.scatterPlotDataset != null) {
                this.scatterPlotDataset = (SimpleDataset) source.scatterPlotDataset.clone();
            }
            if (source.scatterPlot != null) {
                this.scatterPlot = (SimpleScatterPlot) source.scatterPlot.clone();
            }
            this.outlierToolTipFormat = source.outlierToolTipFormat;
            this.processedBW = false;
        }
    }

    @Override
    public Object clone() {
        // A fresh default object is filled by copy, which supplies scatterPlot from the source
        // when the source has one.
        BoxWhiskerPlot result = new BoxWhiskerPlot();
        result.copy(this);
        return result;
    }
    /** Use to create a BoxWhiskerPlot object using the parameters specified.
     * @param transform PhysicalCoordinates
     */
    public BoxWhiskerPlot(PhysicalCoordinates transform) {
        initDefaults();
        setChartObjScale(transform);
        scatterPlot = new SimpleScatterPlot(transform);
    }
    /** Use to create a BoxWhiskerPlot object using the parameters specified.
     * @param transform PhysicalCoordinates
     * @param rwidth double
     * @param attrib ChartAttribute
     */
    public BoxWhiskerPlot(PhysicalCoordinates transform, double rwidth,
                          ChartAttribute attrib) {
        // rwidth becomes barWidth in physical units along the position axis. The attributes are
        // copied into chartObjAttributes rather than stored by reference.
        initDefaults();
        setChartObjScale(transform);
        barWidth = rwidth;
        chartObjAttributes.copy(attrib);
        scatterPlot = new SimpleScatterPlot(transform);
    }

    /**
     * Draws one box and whisker for each valid entry of the clipped dataset, in the orientation
     * chosen by barOrient.
     */
    private void drawBoxWhiskerPlot(Graphics2D g2, GeneralPath path) {
        double x1 = 0.0, y1 = 0.0, x2 = 0.0, y2 = 0.0, roffset = 0.0;
        double rhigh = 0.0, rlow = 0.0, rQ75 = 0.0, rQ25 = 0.0, rmedian = 0.0;
        Integer fastclipoffset = new Integer(0);
        // Snapshot of the plot attributes that is applied before each element is drawn.
        ChartAttribute attrib = new ChartAttribute(chartObjAttributes);

        // If plot has been resized or moved the new physical coordinates have to get copied over.
        scatterPlot.chartObjScale = chartObjScale;

        // Only the entries that are in view are drawn. fastClipOffset converts their indices back
        // to indices of the full dataset for segmentAttributesSet and checkIntersection.
        displayDataset =
            groupDataset.getFastClipDataset("", chartObjScale, fastClipMode,
                                            (coordinateSwap ? 1 : 0), fastclipoffset);
        fastClipOffset = groupDataset.fastClipOffset;
        DoubleArray xdata = displayDataset.xData;
        DoubleArray2D ydata = displayDataset.yGroupData;
        int nnumpnts = displayDataset.getNumberDatapoints();

        // Half the box width. Example: barWidth 0.8 at position 3 puts the caps and the box edges
        // at 2.6 and 3.4.
        roffset = this.barWidth / 2.0;
        chartObjScale.setCurrentAttributes(chartObjAttributes);

        // coordinateSwap tells checkIntersection that the data values lie on the x axis in this
        // orientation.
        if(this.barOrient == 0){
            coordinateSwap = true;
        }

        for (int i = 0; i < nnumpnts; i++) {
            if (displayDataset.checkValidGroupData(chartObjScale, i)) {
                segmentAttributesSet(i + fastClipOffset);
                rhigh = ydata.getElement(0, i);
                rQ75 = ydata.getElement(1, i);
                rmedian = ydata.getElement(2, i);
                rQ25 = ydata.getElement(3, i);
                rlow = ydata.getElement(4, i);

                // Horizontal layout: statistic values run along x and the population position
                // along y.
                if(this.barOrient == 0) {
                    chartObjScale.setCurrentAttributes(attrib);
                    y1 = chartObjScale.physAddY(xdata.getElement(i), -roffset);
                    y2 = chartObjScale.physAddY(xdata.getElement(i), roffset);
                    chartObjScale.wLineAbs(g2, path, rhigh, y1, rhigh, y2, true, false);
                    chartObjScale.wLineAbs(g2, path, rlow, y1, rlow, y2, true, false);
                    // Whisker lines run from each cap to the nearer box edge; max and min pick the
                    // correct edge even if q75 is below q25.
                    chartObjScale.wLineAbs(g2, path, rhigh, xdata.getElement(i),
                                           Math.max(rQ75, rQ25), xdata.getElement(i), true, false);
                    chartObjScale.wLineAbs(g2, path, rlow, xdata.getElement(i),
                                           Math.min(rQ75, rQ25), xdata.getElement(i), true, false);
                    // The box spans rQ75 to rQ25, so its extent rQ25 - rQ75 is normally negative.
                    // The path is filled and then reset so that the median line is drawn
                    // separately, on top of the box.
                    chartObjScale.wRectangle(path, rQ75, y1, rQ25 - rQ75, barWidth);
                    chartObjScale.drawFillPath(g2, path);
                    path.reset();
                    chartObjScale.wLineAbs(g2, path, rmedian, y1, rmedian, y2, true, false);

                    // All five values are labelled at a single position, shifted by the offset
                    // that calcShowValueOffsets returns.
                    if (showDatapointValue) {
                        ChartPoint2D xy = calcShowValueOffsets();
                        double ypos = xdata.getElement(i) + xy.y;
                        drawSimpleDatapointValue(g2, rhigh, ypos, rhigh);
                        drawSimpleDatapointValue(g2, rQ75, ypos, rQ75);
                        drawSimpleDatapointValue(g2, rmedian, ypos, rmedian);
                        drawSimpleDatapointValue(g2, rQ25, ypos, rQ25);
                        drawSimpleDatapointValue(g2, rlow, ypos, rlow);
                    }
                } else {
                    // Vertical layout, the same steps with the axes exchanged.
                    chartObjScale.setCurrentAttributes(attrib);
                    x1 = chartObjScale.physAddX(xdata.getElement(i), -roffset);
                    x2 = chartObjScale.physAddX(xdata.getElement(i), roffset);
                    chartObjScale.wLineAbs(g2, path, x1, rhigh, x2, rhigh, true, false);
                    chartObjScale.wLineAbs(g2, path, x1, rlow, x2, rlow, true, false);
                    chartObjScale.wLineAbs(g2, path, xdata.getElement(i), rhigh,
                                           xdata.getElement(i), Math.max(rQ75, rQ25), true, false);
                    chartObjScale.wLineAbs(g2, path, xdata.getElement(i), rlow,
                                           xdata.getElement(i), Math.min(rQ75, rQ25), true, false);

                    chartObjScale.wRectangle(path, x1, rQ75, barWidth, rQ25 - rQ75);
                    chartObjScale.drawFillPath(g2, path);
                    path.reset();
                    chartObjScale.wLineAbs(g2, path, x1, rmedian, x2, rmedian, true, false);
                    if (showDatapointValue) {
                        ChartPoint2D xy = calcShowValueOffsets();
                        double xpos = xdata.getElement(i) + xy.x;
                        drawSimpleDatapointValue(g2, xpos, rhigh, rhigh);
                        drawSimpleDatapointValue(g2, xpos, rQ75, rQ75);
                        drawSimpleDatapointValue(g2, xpos, rmedian, rmedian);
                        drawSimpleDatapointValue(g2, xpos, rQ25, rQ25);
                        drawSimpleDatapointValue(g2, xpos, rlow, rlow);
                    }
                }
            } // end of if validgroupdatapoint
        }
    }

    /**
     * As a side effect, sets the justification and nudge of plotLabelTemplate, and returns a
     * physical-unit shift along the position axis. Example: barOrient 0, position 6 and barWidth
     * 0.8 return (0, 0.4). With barOrient 1, only position 7 shifts the labels. Unhandled
     * positions leave the template unchanged and return (0, 0).
     */
    ChartPoint2D calcShowValueOffsets() {
        ChartPoint2D result = new ChartPoint2D();

        if(barOrient == 1) {
            switch (barDatapointLabelPosition) {
            case 5:
                plotLabelTemplate.setXJust(1);
                plotLabelTemplate.setYJust(2);
                plotLabelTemplate.textNudge.y = -2;
                break;
            case 6:
                plotLabelTemplate.setXJust(1);
                plotLabelTemplate.setYJust(0);
                plotLabelTemplate.textNudge.y = 2;
                break;
            case 7:
                plotLabelTemplate.setXJust(0);
                plotLabelTemplate.setYJust(1);
                plotLabelTemplate.textNudge.x = 6;
                result.setLocation(barWidth/2.0, 0);
                break;
            default:
                break;
            }
        } else {
            switch (barDatapointLabelPosition) {
            case 5:
                plotLabelTemplate.setXJust(1);
                plotLabelTemplate.setYJust(2);
                result.setLocation(0,-barWidth/2.0);
                plotLabelTemplate.textNudge.y = -2;
                break;
            case 6:
                plotLabelTemplate.setXJust(1);
                plotLabelTemplate.setYJust(0);
                result.setLocation(0, barWidth/2.0);
                plotLabelTemplate.textNudge.y = 2;
                break;
            default:
                break;
            }
        }
        return result;
    }

    /** Add subplot (outliers) to chartobject component (chartObjComponent).
     */
    @Override
    public void addInternalObjects() {
        // Registering the scatter plot makes it a sub-object of the component, so the outliers are
        // handled alongside the boxes.
        chartObjComponent.addChartObject(scatterPlot);
    }

    @Override
    public void draw(Graphics2D g2) {
        // Nothing is drawn when the object is disabled or the error check fails.
        if (getChartObjEnable() != 1) {
            return;
        }
        if (errorCheck(0) != 0) {
            return;
        }
        // Respond to any transformation changes
        prePlot(g2);

        // prePlot runs first so that any change to the transformation is applied before the boxes
        // are drawn.
        drawBoxWhiskerPlot(g2, thePath);
    }

    /**
     * Hit-tests the rectangle that spans each box from whisker to whisker and across the bar
     * width, using the displayDataset from the last draw. On a hit, it fills np with the statistic
     * nearest the test point's value.
     */
    @Override
    public boolean checkIntersection(ChartPoint2D testpoint,
                                     NearestPointData np) {
        double testvalue = 0.0;
        ChartRectangle2D barrect = new ChartRectangle2D();
        ChartRectangle2D bardevrect = new ChartRectangle2D();
        boolean result = false;
        DoubleArray xdata = displayDataset.getXDataObj();
        DoubleArray2D ydata = displayDataset.getYDataObj();
        int nnumpnts = displayDataset.getNumberDatapoints();
        double roffset = this.barWidth / 2.0;
        // The converted test point is used as the actual point and supplies the value that chooses
        // the nearest group.
        ChartPoint2D physcoord = chartObjScale.convertCoord(1,
            testpoint, 0);

        for (int i = 0; i < nnumpnts; i++) {
            if (displayDataset.checkValidGroupData(chartObjScale, i)) {
                if (this.barOrient == 0) {
                    barrect.setFrameFromDiagonal(
                        ydata.getElement(0, i),
                        chartObjScale.physAddY(xdata.getElement(i), -roffset),
                        ydata.getElement(4, i),
                        chartObjScale.physAddY(xdata.getElement(i), roffset));
                } else {
					barrect.setFrameFromDiagonal(
						chartObjScale.physAddX(xdata.getElement(i), -roffset),
						ydata.getElement(0, i),
						chartObjScale.physAddX(xdata.getElement(i), roffset),
						ydata.getElement(4, i));

                }
                // The rectangle is converted to device units and tested against the pixel
                // position; casting to int truncates the fractional part.
                chartObjScale.convertRect(bardevrect, 0,
                                          barrect, 1);
				if (bardevrect != null) {
					if ( bardevrect.contains( (int) testpoint.getX(),
											 (int) testpoint.getY())) {
						result = true;
						np.nearestPointValid = true;
						np.actualPoint.setLocation(physcoord);
						np.nearestPointMinDistance = 0.0;
						np.nearestPointIndex = i;
						// The data value sits on x when the coordinates are swapped and on y
						// otherwise.
						if (coordinateSwap == true) {
							testvalue = physcoord.getX();
						} else {
							testvalue = physcoord.getY();
						}
						np.nearestGroupIndex = displayDataset.FindNearestGroup(i, testvalue);
						np.nearestPoint.setLocation(displayDataset.getXDataValue(np.nearestPointIndex),
													displayDataset.getYDataValue(np.nearestGroupIndex,
							np.nearestPointIndex));
						if (coordinateSwap == true) {
							ChartSupport.swapCoords(np.nearestPoint);
						}
						// The offset is added only after the lookups, which use indices within the
						// clipped dataset.
						np.nearestPointIndex += fastClipOffset;
						// The first box that contains the point wins.
						break;
					}
				}
            }
        }
        return result;
    }

    /**
     * Because autoBWChart gives the scatter plot this same object, later calls also change the
     * attributes of an outlier plot that is already set up.
     */
    public void setSymbolAttributes(ChartAttribute attrib) {
        symbolAttributes.copy(attrib);
    }

    /**
     * Returns a copy, so changes to it do not affect the plot.
     */
    public ChartAttribute getSymbolAttributes() {
        ChartAttribute result = new ChartAttribute(symbolAttributes);
        return result;
    }

    /**
     * Passed to the scatter plot only when autoBWChart next runs with points to show.
     */
    public void setScatterPlotSymbol(int value) {
        this.scatterPlotSymbol = value;
    }

    public int getScatterPlotSymbol() {
        return scatterPlotSymbol;
    }

    /**
     * Returns the live dataset, which the next processBWPopulations call empties and refills.
     */
    public SimpleDataset getScatterPlotDataset() {
        return scatterPlotDataset;
    }

    public SimpleScatterPlot getScatterPlot() {
        return scatterPlot;
    }

    /**
     * Affects both whisker trimming and outlier collection, starting with the next autoBWChart.
     */
    public void setBWFormat(int value) {
        this.bwFormat = value;
    }

    public int getBWFormat() {
        return bwFormat;
    }

    /**
     * Applied to the outlier dataset by autoBWChart only when format 1 or 2 produced points.
     */
    public void setOutlierToolTipFormat(int value) {
        outlierToolTipFormat = value;
    }

    public int getOutlierToolTipFormat() {
		return outlierToolTipFormat;
    }
}
