/*
 * Builds a frequency histogram chart from raw sample values and a set of bin limits.
 * initFrequencyHistogramDataset counts the values into bins and turns them into a two-group
 * dataset of bin centres, counts and widths. It also sets the coordinate scale and the histogram
 * area. buildChart then optionally clears a ChartView and fills it with backgrounds, axes, labels,
 * grids, the bar plot, titles, a normal curve scaled by that area, and any stored control lines.
 * The component fields share one coordinate system, and chartOrientation (1 or otherwise) swaps
 * the roles of x and y in the scale, grids, curve and control lines.
 */
package com.altavia.spcchartjava;

import com.altavia.chart2djava.AxisTitle;
import com.altavia.chart2djava.Background;
import com.altavia.chart2djava.CartesianCoordinates;
import com.altavia.chart2djava.ChartAttribute;
import com.altavia.chart2djava.ChartColors;
import com.altavia.chart2djava.ChartRectangle2D;
import com.altavia.chart2djava.ChartSupport;
import com.altavia.chart2djava.ChartTitle;
import com.altavia.chart2djava.ChartView;
import com.altavia.chart2djava.DataToolTip;
import com.altavia.chart2djava.DoubleArray;
import com.altavia.chart2djava.Grid;
import com.altavia.chart2djava.GroupDataset;
import com.altavia.chart2djava.HistogramPlot;
import com.altavia.chart2djava.LinearAxis;
import com.altavia.chart2djava.NumericAxisLabels;
import com.altavia.chart2djava.NumericLabel;
import com.altavia.chart2djava.SimpleDataset;
import com.altavia.chart2djava.SimpleLinePlot;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.util.Vector;

/**
 *
 * The <b>FrequencyHistogramChart</b> displays a frequency
 * histogram plot of array values
 *
 */
public class FrequencyHistogramChart extends ChartView
{
	static final long serialVersionUID = 2557008409193931897L;
	
	/**
	 * Read once when the class loads; the static default fonts below are built from it at that
	 * time, so changing it later does not rebuild them.
	 */
	protected static String defaultChartFontString=SPCChartStrings.getString(SPCChartStrings.SPCStringEnum.chartFont);
	/**
	 * Bin boundaries, one more entry than the number of bars; consecutive pairs give each bar's
	 * centre and width.
	 */
	protected DoubleArray frequencyLimits = new DoubleArray();
	/**
	 * Raw sample values; they are counted into bins, give the padded x range, and give the mean
	 * and standard deviation of the normal curve.
	 */
	protected DoubleArray frequencyValues = new DoubleArray();
	/**
	 * The same object is handed to the HistogramPlot in initDefaults and refilled in place by
	 * initDataset, so recomputing the data updates the plot without rebuilding it.
	 */
	protected GroupDataset histogramDataset = new GroupDataset();

	protected static Font defaultDataValueFont = new Font(defaultChartFontString, Font.BOLD, 12);
	protected static Font defaultAxisLabelsFont = new Font(defaultChartFontString, Font.BOLD, 12);
	protected static Font defaultMainTitleFont = new Font(defaultChartFontString, Font.BOLD, 16);
	protected static Font defaultSubHeadFont = new Font(defaultChartFontString, Font.BOLD, 12);
	protected static Font defaultFooterFont = new Font(defaultChartFontString, Font.BOLD, 12);
	protected static Font defaultToolTipFont = new Font(defaultChartFontString, Font.PLAIN, 12);

	/**
	 * Every component built in initDefaults is bound to this one object; its physical scale is set
	 * from the data and then autoscaled in buildChart.
	 */
	protected CartesianCoordinates coordinateSystem = new CartesianCoordinates();
	/**
	 * These field initializers have no coordinate system; initDefaults replaces each of them with
	 * a bound instance.
	 */
	protected Background graphBackground = new Background(null, 0, Color.WHITE);
	protected Background plotBackground = new Background(null, 1, Color.WHITE);
	protected LinearAxis xAxis = new LinearAxis(null, 0);
	protected LinearAxis yAxis = new LinearAxis(null, 1);
	protected NumericAxisLabels xAxisLab = new NumericAxisLabels();
	protected NumericAxisLabels yAxisLab = new NumericAxisLabels();
	protected AxisTitle xAxisTitle = new AxisTitle();
	protected AxisTitle yAxisTitle = new AxisTitle();
	protected Grid xGrid = new Grid();
	protected Grid yGrid = new Grid();
	/**
	 * Black outline with LIGHTBLUE fill, handed to the HistogramPlot as its bar attribute.
	 */
	protected ChartAttribute barAttrib = new ChartAttribute(Color.black, 0.0, 0, ChartColors.LIGHTBLUE);
	protected HistogramPlot frequencyHistogramPlot = new HistogramPlot();
	protected NumericLabel barDataValue = new NumericLabel();
	protected ChartTitle mainTitle = new ChartTitle();
	protected ChartTitle subHead = new ChartTitle();
	protected ChartTitle footer = new ChartTitle();
	protected DataToolTip datatooltip = new DataToolTip(null);

	protected ChartRectangle2D graphBorder = new ChartRectangle2D(0.15, 0.15, 0.7, 0.7); // fraction of full window for graph,
	// measured along axes
	protected int chartOrientation = 1;
	/**
	 * Set true only by initFrequencyHistogramDataset; buildChart recomputes the dataset only while
	 * this is false, so new data must come in through initFrequencyHistogram, which recomputes
	 * itself.
	 */
	protected boolean datasetInitFlag = false;
	/**
	 * When true, buildChart clears the target view first, so repeated builds do not stack
	 * duplicate objects.
	 */
	protected boolean resetOnDraw = true;
	/**
	 * Parallel to limitLineAttributes: entry i of each describes one control line; both grow
	 * together in addFrequencyHistogramControlLine.
	 */
	protected DoubleArray limitLineValues = new DoubleArray();
	protected Vector<ChartAttribute> limitLineAttributes = new Vector<ChartAttribute> ();
	protected ChartAttribute normalCurveAttribute = new ChartAttribute(ChartColors.GREEN, 2.0);
	/**
	 * Sum of width times count over all bars, used as the normal curve's amplitude; bins 10–12 and
	 * 12–15 with counts 4 and 2 give 2*4 + 3*2 = 14.
	 */
	protected double histogramArea=0.0;
	protected boolean autoNormalCurve=true;
	/**
	 * When null, control-line labels are built from the default data-value font with
	 * limitValueDecs decimals.
	 */
	protected NumericLabel limitValueLabelTemplate=null;
	protected int limitValueDecs=1;

    protected String xAxisTitleString = SPCChartStrings.getString(SPCChartStrings.SPCStringEnum.frequencyHistogramXAxisTitle);
    protected String yAxisTitleString = SPCChartStrings.getString(SPCChartStrings.SPCStringEnum.frequencyHistogramYAxisTitle);
    protected String mainTitleString = SPCChartStrings.getString(SPCChartStrings.SPCStringEnum.frequencyHistogramMainTitle);
	
	/**
	 * Component objects are cloned, while strings and primitives are assigned. datasetInitFlag,
	 * resetOnDraw, histogramArea and barAttrib keep this instance's own values.
	 */
	public void copy(FrequencyHistogramChart source)
	{
		if (source != null)
		{
			super.copy(source); // call copy method in superclass

			frequencyLimits = (DoubleArray) source.frequencyLimits.clone();
			frequencyValues = (DoubleArray) source.frequencyValues.clone();
			histogramDataset = (GroupDataset) source.histogramDataset.clone();
			coordinateSystem = (CartesianCoordinates) source.coordinateSystem.clone();
			graphBackground = (Background) source.graphBackground.clone();
			plotBackground = (Background) source.plotBackground.clone();
			xAxis = (LinearAxis) source.xAxis.clone();
			yAxis = (LinearAxis) source.yAxis.clone();
			xAxisLab = (NumericAxisLabels) source.xAxisLab.clone();
			yAxisLab = (NumericAxisLabels) source.yAxisLab.clone();
			xAxisTitle = (AxisTitle) source.xAxisTitle.clone();
			yAxisTitle = (AxisTitle) source.yAxisTitle.clone();
			xGrid = (Grid) source.xGrid.clone();
			yGrid = (Grid) source.yGrid.clone();
			frequencyHistogramPlot = (HistogramPlot) source.frequencyHistogramPlot.clone();
			barDataValue = (NumericLabel) source.barDataValue.clone();
			mainTitle = (ChartTitle) source.mainTitle.clone();
			subHead = (ChartTitle) source.subHead.clone();
			footer = (ChartTitle) source.footer.clone();
			datatooltip = (DataToolTip) source.datatooltip.clone();
			graphBorder = (ChartRectangle2D) source.graphBorder.clone();
			chartOrientation = source.chartOrientation;
			limitLineAttributes = ChartAttribute.TypeSafeVectorCopy(source.limitLineAttributes);
			limitLineValues = (DoubleArray) source.limitLineValues.clone();
			autoNormalCurve = source.autoNormalCurve;
			normalCurveAttribute = (ChartAttribute) source.normalCurveAttribute.clone();
			// The template is optional, so it is cloned only when the source has one.
			limitValueLabelTemplate = source.limitValueLabelTemplate != null
					? (NumericLabel) source.limitValueLabelTemplate.clone() : null;
			limitValueDecs = source.limitValueDecs;
			xAxisTitleString = source.xAxisTitleString;
			yAxisTitleString = source.yAxisTitleString;
			mainTitleString = source.mainTitleString;

		}
	} // end method copy

	/**
	 * Replaces every display component with a fresh one bound to coordinateSystem. Any
	 * customization made earlier to these components is discarded, so customize only after this
	 * runs.
	 */
	void initDefaults()
	{
		graphBackground = new Background(coordinateSystem, 0, Color.WHITE);
		plotBackground = new Background(coordinateSystem, 1, Color.WHITE);
		xAxis = new LinearAxis(coordinateSystem, 0);
		yAxis = new LinearAxis(coordinateSystem, 1);

		xAxisLab = new NumericAxisLabels(xAxis);
		xAxisLab.setAxisLabelsDecimalPos(0);
		xAxisLab.setTextFont(defaultAxisLabelsFont);

		yAxisLab = new NumericAxisLabels(yAxis);
		yAxisLab.setAxisLabelsDecimalPos(0);
		yAxisLab.setTextFont(defaultAxisLabelsFont);

		xAxisTitle = new AxisTitle(xAxis, defaultAxisLabelsFont, xAxisTitleString);
		yAxisTitle = new AxisTitle(yAxis, defaultAxisLabelsFont, yAxisTitleString);

		xGrid = new Grid(xAxis, yAxis, 0, 0);
		yGrid = new Grid(xAxis, yAxis, 1, 0);

		frequencyHistogramPlot = new HistogramPlot(coordinateSystem, histogramDataset, 0.0, barAttrib);
		frequencyHistogramPlot.setBarJust(1);
		frequencyHistogramPlot.setBarOrient(chartOrientation);

		// The plot's label template is styled and then set back, so every bar label shows its
		// value in this font and colour.
		barDataValue = frequencyHistogramPlot.getPlotLabelTemplate();
		barDataValue.setTextFont(defaultDataValueFont);
		barDataValue.setNumericFormat(1);
		barDataValue.setColor(Color.black);
		frequencyHistogramPlot.setBarDatapointLabelPosition(5);
		frequencyHistogramPlot.setPlotLabelTemplate(barDataValue);
		frequencyHistogramPlot.setShowDatapointValue(true);
		// Per-bar segment attributes are sized to the dataset's point count at this moment, which
		// is why the data constructor fills the dataset first.
		frequencyHistogramPlot.initSegmentAttributes(frequencyHistogramPlot.getChartObjAttributes(),
				histogramDataset.getNumberDatapoints());

		mainTitle = new ChartTitle(coordinateSystem, defaultMainTitleFont, mainTitleString);
		subHead = new ChartTitle(coordinateSystem, defaultSubHeadFont, "");
		footer = new ChartTitle(coordinateSystem, defaultFooterFont, "");

		// The tooltip is attached to this view; buildChart rebinds it on each build.
		datatooltip = new DataToolTip(this);

		datatooltip.getXValueTemplate().setTextFont(defaultToolTipFont);
		datatooltip.getYValueTemplate().setTextFont(defaultToolTipFont);
		datatooltip.getTextTemplate().setTextFont(defaultToolTipFont);
		datatooltip.setDataToolTipFormat(3);
		datatooltip.getToolTipSymbol().setSymbolNumber(0);
		datatooltip.setEnable(true);
	}

	/**
	 *
	 * Initialize FrequencyHistogramChart with the frequency limits and frequency values to be plotted.
	 *
	 * @param frequencylimits
	 *            array of frequency limits of length <i>n+1</i> where <i>n</i> is the number of histogram bars
	 *
	 * @param frequencyvalues
	 *            array of frequency values
	 *
	 */

	public void initFrequencyHistogram(double[] frequencylimits, double[] frequencyvalues)
	{
		// Both arrays are copied into the fields before the dataset is recomputed, because the
		// binning reads the fields rather than the parameters.
		frequencyValues.setElements(frequencyvalues);
		frequencyLimits.setElements(frequencylimits);

		initFrequencyHistogramDataset();
	}

	/**
	 *
	 * FrequencyHistogramChart constructor
	 *
	 */

	public FrequencyHistogramChart()
	{
		// Empty data at this point; data supplied later through initFrequencyHistogram refills the
		// shared dataset object in place.
		initializeComponent();
		initDefaults();
	}

	/**
	 * FrequencyHistogramChart constructor setting limits and values for histogram
	 *
	 * @param frequencylimits
	 *            array of frequency limits
	 * @param frequencyvalues
	 *            array of frequency values
	 *
	 */

	public FrequencyHistogramChart(double[] frequencylimits, double[] frequencyvalues)
	{
		// The dataset is filled before initDefaults, so the HistogramPlot and its segment
		// attributes are created for the real number of bars.
		initializeComponent();
		initFrequencyHistogram(frequencylimits, frequencyvalues);
		initFrequencyHistogramDataset();
		initDefaults();
	}

	/**
	 *
	 * Initialize chart view elements used to build the frequency histogram.
	 *
	 */

	public void buildChart()
	{
		// Builds onto this view itself.
		buildChart(this);
	}

	/**
	 * Reset the chart object list for the histogram view including the control lines
	 *
	 */

	public void resetHistogramChartObjectList()
	{
		// Stored control lines are also forgotten, so the next buildChart does not draw them
		// again.
		super.resetChartObjectList();

		limitLineValues.clear();
		limitLineAttributes.clear();

	}

	/**
	 *
	 * Calculate the data structures needed to build the <i>frequency histogram</i> plot
	 *
	 */

	public void initFrequencyHistogramDataset()
	{
		DoubleArray frequencyBins=new DoubleArray();
		
		
		// The loop below reads one entry per bar from frequencyBins and treats it as that bar's
		// height.
		SPCArrayStatistics.calcFrequencyBins(frequencyValues, frequencyLimits, frequencyBins);	

		// The bar count is one less than the number of limits; the arrays below need it to be zero
		// or more.
		int nnumpnts = frequencyLimits.length() - 1;
		// Row 0 of y1 holds the bar heights and row 1 holds the bar widths, which lets bars of
		// unequal width be drawn.
		int numgroups = 2;

		double[] x1 = new double[nnumpnts];
		double[][] y1 = new double[numgroups][nnumpnts];
		double barwidth=1.0;
		histogramArea = 0.0;
		for (int i = 0; i < nnumpnts; i++)
		{
			// With limits 10, 12 and 15, bar 0 has centre 11 and width 2, and bar 1 has centre
			// 13.5 and width 3.
			x1[i] = (frequencyLimits.getElement(i)+ frequencyLimits.getElement(i+1))/2.0;
			y1[0][i] = frequencyBins.getElement(i); 
			barwidth = frequencyLimits.getElement(i+1)-frequencyLimits.getElement(i);
			y1[1][i] = barwidth;
			histogramArea += barwidth*frequencyBins.getElement(i);	
		}
		// The padding uses barwidth from the last loop pass, or 1.0 when there are no bars; values
		// 10.3 to 14.8 with a last width of 3 give a range of 7.3 to 17.8.
		double minx=ChartSupport.getMinimum(frequencyValues)-barwidth;
		double maxx=ChartSupport.getMaximum(frequencyValues)+barwidth;
		double miny=0.0;
		// The count axis starts at zero and reaches the tallest bin.
		double maxy=ChartSupport.getMaximum(frequencyBins);
		
		histogramDataset.initDataset("Frequency Data", x1, y1);
		
		// Orientation 1 puts the values on the horizontal axis; any other value swaps the two
		// ranges.
		if(chartOrientation==1)
		    coordinateSystem.setPhysScale(minx, miny, maxx, maxy);
		else
		    coordinateSystem.setPhysScale(miny, minx, maxy, maxx);   
	
		datasetInitFlag=true;
		
	}

	/**
	 *
	 * Combine chart view components to build the <i>Frequency Histogram</i>
	 *
	 * @param chartVu
	 *            ChartView to add components
	 *
	 */
	public void buildChart(ChartView chartVu)
	{
		if (resetOnDraw)
			chartVu.resetChartObjectList();

		// Lazy computation for charts that were never given data through initFrequencyHistogram.
		if (datasetInitFlag != true)
			initFrequencyHistogramDataset();

		// Rounds the physical scale set by the dataset step, so it must run after that step.
		coordinateSystem.autoScale(2, 2);

		// Cloned so the coordinate system keeps its own frame; changes to graphBorder take effect
		// at the next build.
		coordinateSystem.setGraphBorderFrame((ChartRectangle2D) graphBorder.clone());

		graphBackground.setChartObjScale(coordinateSystem);
		chartVu.addChartObject(graphBackground);

		plotBackground.setChartObjScale(coordinateSystem);
		chartVu.addChartObject(plotBackground);

		// Axes are rebound to the current scale before calcAutoAxis picks their ticks from the
		// autoscaled range.
		xAxis.initAxis(coordinateSystem, 0);
		xAxis.setLineColor(Color.black);
		xAxis.calcAutoAxis();
		chartVu.addChartObject(xAxis);

		yAxis.initAxis(coordinateSystem, 1);
		yAxis.calcAutoAxis();
		chartVu.addChartObject(yAxis);

		// The labels are pointed at the freshly initialized axes.
		xAxisLab.setBaseAxis(xAxis);
		chartVu.addChartObject(xAxisLab);
		
	    yAxisLab.setBaseAxis(yAxis);
	    // Forced to zero decimals on every build, which overrides any earlier setting on yAxisLab.
	    yAxisLab.setAxisLabelsDecimalPos(0);
	    chartVu.addChartObject(yAxisLab);

		chartVu.addChartObject(yAxisTitle);
		chartVu.addChartObject(xAxisTitle);

		// One of the two grids is added disabled; which one depends on the orientation, so grid
		// lines run along only one direction.
		if (chartOrientation == 1)
		{

			xGrid.setChartObjClipping(1);
			xGrid.setChartObjEnable(0);
			chartVu.addChartObject(xGrid);

			yGrid.setChartObjClipping(1);
			chartVu.addChartObject(yGrid);

		}
		else
		{
			xGrid.setChartObjClipping(1);
			chartVu.addChartObject(xGrid);

			yGrid.setChartObjClipping(1);
			yGrid.setChartObjEnable(0);
			chartVu.addChartObject(yGrid);
		}

		frequencyHistogramPlot.setBarOrient(chartOrientation);
		chartVu.addChartObject(frequencyHistogramPlot);

		chartVu.addChartObject(mainTitle);
		chartVu.addChartObject(subHead);
		chartVu.addChartObject(footer);

		// This affects the display of readout values with the mouse

		datatooltip.setChartObjComponent(chartVu);
		
		// Tooltip readouts show two more decimals than the axis labels; axis labels with 0
		// decimals give tooltips with 2.
		int xdecs=xAxisLab.getAxisLabelsDecimalPos()+2;
		NumericLabel numlabel;
		numlabel= (NumericLabel) datatooltip.getXValueTemplate();
		numlabel.setDecimalPos(xdecs);
		
		int ydecs=yAxisLab.getAxisLabelsDecimalPos()+2;
		numlabel= (NumericLabel) datatooltip.getYValueTemplate();
		numlabel.setDecimalPos(ydecs);
		
		
		// The normal curve is added before the control lines.
		if(autoNormalCurve)
			autoDrawNormalCurve(chartVu);

		// The attribute at the same index is used, which relies on both lists being filled
		// together.
		for (int i = 0; i < limitLineValues.length(); i++)
			drawFrequencyHistogramControlLines(chartVu, limitLineValues.getElement(i), limitLineAttributes.get(i), true);

		
		
		// The tooltip is rebound to this view, replacing chartVu, before its listener is added.
		datatooltip.setChartObjComponent(this);
		datatooltip.addDataToolTipListener();  
		
	}

	/**
	 *
	 * Add a <i>frequency histogram</i> control line at a specified specified x position with a specified ChartAttribute that can be used to
	 * draw the control line.
	 *
	 * @param xvalue
	 *            x value of control line position
	 *
	 * @param attrib
	 *            trace attribute to draw control line using drawFrequencyHistogramControlLines method
	 *
	 */

	public void addFrequencyHistogramControlLine(double xvalue, ChartAttribute attrib)
	{
		// Only stored; the line is drawn at the next buildChart and kept until
		// resetHistogramChartObjectList.
		limitLineValues.add(xvalue);
		limitLineAttributes.add(attrib);
	}

	/**
	 *
	 * Automatically draw the normal curve using the mean and standard deviation of the frequency values
	 *
	 * @param chartvu
	 *            ChartView to draw normal curve on
	 *
	 */

	void autoDrawNormalCurve(ChartView chartvu)
	{
		// Both statistics come from the raw values, and histogramArea scales the curve so that its
		// area matches the bars.
		double mean = SPCArrayStatistics.getMean(frequencyValues);
		double stddev = SPCArrayStatistics.getStandardDeviation(frequencyValues);

		drawNormalCurve(chartvu, mean, stddev, histogramArea, normalCurveAttribute);
	}
	
	/**
	 *
	 * Draw the normal curve for the mean and standard deviation passed in
	 *
	 * @param chartvu
	 *            ChartView to draw normal curve on
	 *
	 * @param mean
	 * @param stddev
	 * @param amp
	 *            gain scaling factor
	 *
	 *
	 * @param attrib
	 *            trace attribute of normal curve
	 *
	 */
	public void drawNormalCurve(ChartView chartvu, double mean, double stddev, double amp, ChartAttribute attrib)
	{

		// One hundred samples are taken from mean − 5σ in steps of σ/10, ending at mean + 4.9σ;
		// mean 50 and σ 2 give x = 40 to 49.8 to 59.8.
		double[] normalx = new double[100];
		double[] normaly = new double[100];

		double normv = 0.0;
		double xval=0.0;
		double area=0.0;

		for (int i = 0; i < normalx.length; i++)
		{
			xval= (mean - 5.0 * stddev) + i * (5.0 * stddev) / 50.0;
			
			// A Gaussian density integrates to 1, so multiplying it by amp makes the area under
			// the curve close to amp; a zero stddev makes the step zero and gives NaN at the mean.
			normv = Math.exp(-0.5 * Math.pow((xval - mean) / stddev, 2.0))* (1.0 / (stddev * Math.sqrt(2.0 * Math.PI)));

			normalx[i] =xval;
			normaly[i] = amp * normv;
			area += normaly[i] * stddev / 10.0;
		}

		SimpleDataset normDataset;

		// Any orientation other than 1 swaps the arrays, so the curve runs along the vertical
		// value axis.
		if (chartOrientation == 1)
			normDataset = new SimpleDataset("NormDataset", normalx, normaly);
		else
			normDataset = new SimpleDataset("NormDataset", normaly, normalx);

		// The curve uses this chart's coordinate system even when chartvu is another view.
		SimpleLinePlot normPlot = new SimpleLinePlot(getCoordinateSystem(), normDataset, attrib);
		chartvu.addChartObject(normPlot);

	}


	/**
	 *
	 * Draw a <i>frequency histogram</i> control line on the chart view. This creates a line at the position specified in the xvalue
	 * parameter, vertical or horizontal depending on the chart orientation, and optionally a text label showing the value.
	 *
	 * @param chartvu
	 *            ChartView to draw control line on
	 *
	 * @param xvalue
	 *            x value of control line position
	 *
	 * @param attrib
	 *            trace attribute of control line
	 *
	 * @param text
	 *            set to true to draw a text label
	 */

	public void drawFrequencyHistogramControlLines(ChartView chartvu, double xvalue, ChartAttribute attrib, boolean text)
	{

		// By default the line is vertical at xvalue and spans the full y scale; orientation 0
		// turns it into a horizontal line across the x scale.
		double[] primaryFHx = { xvalue, xvalue };
		double[] primaryFHy = { getCoordinateSystem().getScaleMinY(), getCoordinateSystem().getScaleMaxY() };

		if (chartOrientation == 0)
		{
			primaryFHx[0] = getCoordinateSystem().getScaleMinX();
			primaryFHx[1] = getCoordinateSystem().getScaleMaxX();
			primaryFHy[0] = xvalue;
			primaryFHy[1] = xvalue;
		}

		SimpleDataset primaryFHDataset = new SimpleDataset("Primary FH High Limit", primaryFHx, primaryFHy);

		ChartAttribute primaryFHxAttribute = attrib;

		SimpleLinePlot primaryFHLinePlot = new SimpleLinePlot(getCoordinateSystem(), primaryFHDataset, primaryFHxAttribute);
		chartvu.addChartObject(primaryFHLinePlot);

		if (text)
		{

			NumericLabel limitvalue = null;

			// The label sits at the top of the y scale above the line, or at the right end of the
			// x scale when the chart is rotated.
			if (chartOrientation == 1)
			{
				if (limitValueLabelTemplate != null)
				{
					// Each line gets its own clone of the template, which initChartText then moves
					// to this line's position and value.
					limitvalue = (NumericLabel) limitValueLabelTemplate.clone();
					limitvalue.initChartText(coordinateSystem, limitValueLabelTemplate.getTextFont(), "", xvalue,coordinateSystem.getScaleMaxY(), 1, 1, 0,0);
					limitvalue.setXJust(1);
					limitvalue.setNumericValue(xvalue);
					limitvalue.setNumericFormat(1);
					
				}
				else
				{
					// Without a template, the label uses the default data-value font and
					// limitValueDecs decimals.
					limitvalue = new NumericLabel(getCoordinateSystem(), getDefaultDataValueFont(),xvalue,xvalue, getCoordinateSystem().getScaleMaxY(), 1, 1, limitValueDecs);
					limitvalue.setXJust(1);

				}

			}
			else
			{
				if (limitValueLabelTemplate != null)
				{
					limitvalue = (NumericLabel) limitValueLabelTemplate.clone();
					limitvalue.initChartText(coordinateSystem, limitValueLabelTemplate.getTextFont(), "", coordinateSystem.getScaleMaxX(),xvalue, 1, 1, 0,0);
					limitvalue.setXJust(1);

					limitvalue.setNumericValue(xvalue);
					limitvalue.setNumericFormat(1);

				}
				else
				{
					limitvalue = new NumericLabel(getCoordinateSystem(), getDefaultDataValueFont(),xvalue, getCoordinateSystem().getScaleMaxX(), xvalue, 1, 1, limitValueDecs);
					limitvalue.setXJust(1);

				}
			}

			chartvu.addChartObject(limitvalue);
		}

	}

	@Override
	 public void draw(Graphics2D g)
	    {
		    // Only delegates; chart objects appear here only after buildChart has added them to
		    // this view.
		    super.draw(g);		    	
	    }



	/**
	 * Returns the live array; after changing it, initFrequencyHistogramDataset must run again
	 * before the chart reflects the change.
	 */
	public DoubleArray getFrequencyLimits()
	{
		return frequencyLimits;
	}

	public DoubleArray getFrequencyValues()
	{
		return frequencyValues;
	}

	public GroupDataset getHistogramDataset()
	{
		return histogramDataset;
	}

	public static Font getDefaultAxisLabelsFont()
	{
		return defaultAxisLabelsFont;
	}

	/**
	 * Null is ignored; the font is used only by components that initDefaults creates afterwards.
	 */
	public static void setDefaultAxisLabelsFont(Font value)
	{
		if (value != null)
			defaultAxisLabelsFont = value;
	}

	public static Font getDefaultDataValueFont()
	{
		return defaultDataValueFont;
	}

	public static void setDefaultDataValueFont(Font value)
	{
		if (value != null)
			defaultDataValueFont = value;
	}

	/**
	 * Stores the value as given, including null.
	 */
	public static void setDefaultToolTipFont(Font value)
	{
		defaultToolTipFont = value;
	}

	public static Font getDefaultToolTipFont()
	{
		return defaultToolTipFont;
	}

	public ChartAttribute getBarAttrib()
	{
		return barAttrib;
	}

	public CartesianCoordinates getCoordinateSystem()
	{
		return coordinateSystem;
	}

	public Background getGraphBackground()
	{
		return graphBackground;
	}

	public Background getPlotBackground()
	{
		return plotBackground;
	}

	public LinearAxis getXAxis()
	{
		return xAxis;
	}

	public LinearAxis getYAxis()
	{
		return yAxis;
	}

	public NumericAxisLabels getXAxisLab()
	{
		return xAxisLab;
	}

	public NumericAxisLabels getYAxisLab()
	{
		return yAxisLab;
	}

	public AxisTitle getXAxisTitle()
	{
		return xAxisTitle;
	}

	public AxisTitle getYAxisTitle()
	{
		return yAxisTitle;
	}

	public Grid getXGrid()
	{
		return xGrid;
	}

	public Grid getYGrid()
	{
		return yGrid;
	}

	public HistogramPlot getFrequencyHistogramPlot()
	{
		return frequencyHistogramPlot;
	}

	public NumericLabel getBarDataValue()
	{
		return barDataValue;
	}

	public static Font getDefaultMainTitleFont()
	{
		return defaultMainTitleFont;
	}

	public static void setDefaultMainTitleFont(Font value)
	{
		if (value != null)
			defaultMainTitleFont = value;
	}

	public static Font getDefaultSubHeadFont()
	{
		return defaultSubHeadFont;
	}

	public static void setDefaultSubHeadFont(Font value)
	{
		if (value != null)
			defaultSubHeadFont = value;
	}

	public static Font getDefaultFooterFont()
	{
		return defaultFooterFont;
	}

	public static void setDefaultFooterFont(Font value)
	{
		if (value != null)
			defaultFooterFont = value;
	}

	public ChartTitle getMainTitle()
	{
		return mainTitle;
	}

	public ChartTitle getSubHead()
	{
		return subHead;
	}

	public ChartTitle getFooter()
	{
		return footer;
	}

	public DataToolTip getDatatooltip()
	{
		return datatooltip;
	}

	public ChartRectangle2D getGraphBorder()
	{
		return graphBorder;
	}

	/**
	 * Takes effect at the next buildChart, when the rectangle is cloned into the coordinate
	 * system.
	 */
	public void setGraphBorder(ChartRectangle2D value)
	{
		graphBorder = value;
	}

	public int getChartOrientation()
	{
		return chartOrientation;
	}

	/**
	 * The scale ranges are swapped only in initFrequencyHistogramDataset. A change made after the
	 * dataset exists therefore leaves the scale unswapped until the dataset is recomputed.
	 */
	public void setChartOrientation(int value)
	{
		chartOrientation = value;
	}

	public Color getBarLineColor()
	{

		return frequencyHistogramPlot.getChartObjAttributes().getLineColor();
	}

	/**
	 * The colour is set on the plot's attribute and then copied into the per-bar segment
	 * attributes, so every bar picks it up.
	 */
	public void setBarLineColor(Color value)
	{

		frequencyHistogramPlot.getChartObjAttributes().setLineColor(value);
		frequencyHistogramPlot.initSegmentAttributes(frequencyHistogramPlot.getChartObjAttributes());

	}

	public Color getBarFillColor()
	{
		return frequencyHistogramPlot.getChartObjAttributes().getFillColor();
	}

	public void setBarFillColor(Color value)
	{

		frequencyHistogramPlot.getChartObjAttributes().setFillColor(value);
		frequencyHistogramPlot.initSegmentAttributes(frequencyHistogramPlot.getChartObjAttributes());
	}

	public double getBarLineWidth()
	{
		return frequencyHistogramPlot.getChartObjAttributes().getLineWidth();
	}

	public void setBarLineWidth(double value)
	{
		frequencyHistogramPlot.getChartObjAttributes().setLineWidth(value);
		frequencyHistogramPlot.initSegmentAttributes(frequencyHistogramPlot.getChartObjAttributes());
	}

	public boolean getResetOnDraw()
	{
		return resetOnDraw;
	}

	public void setResetOnDraw(boolean value)
	{
		resetOnDraw = value;
	}

	public static String getDefaultChartFontString()
	{
		return defaultChartFontString;
	}

	/**
	 * Only the font name changes; the existing default Font objects keep their family.
	 */
	public static void setDefaultChartFontString(String value)
	{
		if (value != null)
			defaultChartFontString = value;
	}

	/**
	 * Despite its name, this sets the default font name in the same way as
	 * setDefaultChartFontString, ignoring null.
	 */
	public static void getDefaultChartFontString(String value)
	{
		if (value != null)
			defaultChartFontString = value;
	}
	public void setAutoNormalCurve(boolean value)
	{
		autoNormalCurve = value;
	}

	public boolean getAutoNormalCurve()
	{
		return autoNormalCurve;
	}
	
	public void setNormalCurveAttribute(ChartAttribute value)
	{
		normalCurveAttribute=value;
	}

	public ChartAttribute getNormalCurveAttribute()
	{
		return normalCurveAttribute;
	}
	
	/**
	 * Recomputed from the raw values on each call.
	 */
	public double getMean()
	{
		double mean = SPCArrayStatistics.getMean(frequencyValues);
		return mean;
	}

	public double getStandardDeviation()
	{
		double stddev = SPCArrayStatistics.getStandardDeviation(frequencyValues);
		return stddev;
	}
	
	/**
	 * Passing null brings back the default label built from limitValueDecs.
	 */
	public void setLimitValueLabelTemplate(NumericLabel value)
	{
		limitValueLabelTemplate=value;
	}

	public NumericLabel getLimitValueLabelTemplate()
	{
		return limitValueLabelTemplate;
	}
	
	public void setLimitValueDecs(int value)
	{
		limitValueDecs=value;
	}

	public int getLimitValueDecs()
	{
		return limitValueDecs;
	}

	/**
	 * Called first by both constructors and does nothing.
	 */
	private void initializeComponent()
	{
	}


} // end class FrequencyHistogramChart
