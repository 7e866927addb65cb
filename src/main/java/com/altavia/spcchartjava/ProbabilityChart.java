/*
 * Builds a probability plot from paired X and Y arrays, with Y values shown on probability-scaled
 * axes and a sigma axis placed on the right-hand X limit. The chart keeps the raw values in
 * xValues and yValues, and the constructors and initProbabilityChart create every drawable
 * component against the shared ProbabilityCoordinates. initProbabilityDatasets then fills the
 * scatter dataset and sets the scale from it. buildChart adds the components to a ChartView in
 * drawing order, and it loads the dataset on the first build after new values arrive. Fonts are
 * static and are read only when initDefaults creates the labels and titles, so changing a default
 * affects charts initialized afterward.
 */
package com.altavia.spcchartjava;

import com.altavia.chart2djava.AxisTitle;
import com.altavia.chart2djava.Background;
import com.altavia.chart2djava.ChartAttribute;
import com.altavia.chart2djava.ChartRectangle2D;
import com.altavia.chart2djava.ChartSymbol;
import com.altavia.chart2djava.ChartText;
import com.altavia.chart2djava.ChartTitle;
import com.altavia.chart2djava.ChartView;
import com.altavia.chart2djava.DataToolTip;
import com.altavia.chart2djava.DoubleArray;
import com.altavia.chart2djava.Grid;
import com.altavia.chart2djava.LinearAxis;
import com.altavia.chart2djava.NumericAxisLabels;
import com.altavia.chart2djava.NumericLabel;
import com.altavia.chart2djava.SimpleDataset;
import com.altavia.chart2djava.SimpleScatterPlot;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;

public class ProbabilityChart extends ChartView {
	static final long serialVersionUID = 5664988303050296030L;
	/**
	 * Read once when the class loads; every static font below is built from this face name except
	 * the sigma font.
	 */
	static String defaultChartFontString = SPCChartStrings.getString(SPCChartStrings.SPCStringEnum.chartFont);
	static Font defaultAxisLabelsFont = new Font(defaultChartFontString, Font.PLAIN, 12);
	static Font defaultAxisTitleFont = new Font(defaultChartFontString, Font.BOLD, 12);
	static Font defaultMainTitleFont = new Font(defaultChartFontString, Font.BOLD, 16);
	static Font defaultSubHeadFont = new Font(defaultChartFontString, Font.BOLD, 12);
	static Font defaultFooterFont = new Font(defaultChartFontString, Font.BOLD, 12);
	static Font defaultToolTipFont = new Font(defaultChartFontString, Font.PLAIN, 12);
	static Font defaultSigmaFont = new Font("Arial Unicode MS", Font.BOLD, 12);
	SimpleDataset probabilityDataset = new SimpleDataset();
	DoubleArray xValues = new DoubleArray();
	DoubleArray yValues = new DoubleArray();
	ProbabilityCoordinates coordinateSystem = new ProbabilityCoordinates();
	Background graphBackground = new Background(null, 0, Color.WHITE);
	Background plotBackground = new Background(null, 1, Color.WHITE);
	LinearAxis xAxis = new LinearAxis(null, 0);
	NumericAxisLabels xAxisLab = new NumericAxisLabels();
	ProbabilityAxis yAxis1 = new ProbabilityAxis(null, 1);
	ProbabilityAxis yAxis2 = new ProbabilityAxis(null, 1);
	NumericAxisLabels yAxisLab1 = new NumericAxisLabels();
	NumericAxisLabels yAxisLab2 = new NumericAxisLabels();
	ProbabilitySigmaAxis sigmaAxis = new ProbabilitySigmaAxis(null, 1);
	NumericAxisLabels sigmaAxisLab = new NumericAxisLabels();
	AxisTitle yAxisTitle = new AxisTitle();
	AxisTitle xAxisTitle = new AxisTitle();
	Grid yGrid = new Grid();
	Grid xGrid = new Grid();
	ChartAttribute plotAttrib = new ChartAttribute(Color.BLUE, 1.0, 0, Color.BLUE);
	int symbolSize = 8;
	SimpleScatterPlot probabilityPlot = new SimpleScatterPlot();
	ChartTitle mainTitle = new ChartTitle();
	ChartTitle subHead = new ChartTitle();
	ChartTitle footer = new ChartTitle();
	DataToolTip datatooltip = new DataToolTip(null);
	NumericLabel xValueTemplate = new NumericLabel();
	NumericLabel yValueTemplate = new NumericLabel();
	ChartText textTemplate = new ChartText();
	ChartSymbol toolTipSymbol = new ChartSymbol();
	ChartRectangle2D defaultGraphBorder = new ChartRectangle2D(0.15, 0.15, 0.7, 0.7);
	/**
	 * When true, Y inputs are treated as percentages and scaled to fractions before plotting, so
	 * 50 becomes 0.5.
	 */
	boolean divideYBy100 = true;
	double autoScaleAdjustPercent = .05; // amount to adjust the start-stop
											// x-values for the current dataset
											// (as a fraction of the range)
	boolean datasetInitFlag = false;
	/**
	 * When true, buildChart clears the view's object list before adding the components; when
	 * false, each build adds them again on top of what is already there.
	 */
	boolean resetOnDraw = true;
	String xAxisTitleString = SPCChartStrings.getString(SPCChartStrings.SPCStringEnum.probabilityChartXAxisTitle);
	String yAxisTitleString = SPCChartStrings.getString(SPCChartStrings.SPCStringEnum.probabilityChartYAxisTitle);
	String mainTitleString = SPCChartStrings.getString(SPCChartStrings.SPCStringEnum.probabilityChartMainTitle);

	/**
	 * Initialize default values for all the Probability chart components.
	 */
	void initDefaults() {
		// Every component is recreated here against the current coordinateSystem, so references
		// taken from the getters before a new initProbabilityChart call no longer belong to the
		// chart.
		graphBackground = new Background(coordinateSystem, 0, Color.WHITE);
		plotBackground = new Background(coordinateSystem, 0, Color.WHITE);
		xAxis = new LinearAxis(coordinateSystem, 0);
		yAxis1 = new ProbabilityAxis(coordinateSystem, 1, false);
		yAxis2 = new ProbabilityAxis(coordinateSystem, 1, true);
		sigmaAxis = new ProbabilitySigmaAxis(coordinateSystem, 1);
		// The intercept is set from the scale that exists now; buildChart sets it again after the
		// dataset has changed the X range.
		sigmaAxis.setAxisIntercept(coordinateSystem.getStopX());
		sigmaAxis.setAxisTickDir(2);
		sigmaAxis.setAxisMajorTickLength(40.0);
		sigmaAxisLab = new NumericAxisLabels(sigmaAxis);
		sigmaAxisLab.setTextFont(defaultSigmaFont);
		sigmaAxisLab.setAxisLabelsFormat(12);
		xAxisLab = new NumericAxisLabels(xAxis);
		xAxisLab.setTextFont(defaultAxisLabelsFont);
		yAxisLab1 = new NumericAxisLabels(yAxis1);
		yAxisLab1.setAxisLabelsFormat(10);
		yAxisLab1.setAxisLabelsDecimalPos(1);
		yAxisLab1.setTextFont(defaultAxisLabelsFont);
		yAxisLab2 = new NumericAxisLabels(yAxis2);
		yAxisLab2.setAxisLabelsFormat(10);
		yAxisLab2.setAxisLabelsDecimalPos(1);
		yAxisLab2.setTextFont(defaultAxisLabelsFont);
		yAxisTitle = new AxisTitle(yAxis1, defaultAxisTitleFont, yAxisTitleString);
		xAxisTitle = new AxisTitle(xAxis, defaultAxisTitleFont, xAxisTitleString);
		xGrid = new Grid(xAxis, yAxis1, 0, 0);
		yGrid = new Grid(xAxis, yAxis1, 1, 2);
		// The symbol size is copied into plotAttrib only here, so setSymbolSize takes effect the
		// next time initDefaults runs.
		plotAttrib.setSymbolSize(symbolSize);
		probabilityPlot = new SimpleScatterPlot(coordinateSystem, probabilityDataset, 5, plotAttrib);
		mainTitle = new ChartTitle(coordinateSystem, defaultMainTitleFont, mainTitleString, 0, 0);
		subHead = new ChartTitle(coordinateSystem, defaultSubHeadFont, "", 1, 0);
		footer = new ChartTitle(coordinateSystem, defaultFooterFont, "", 2, 0);
		setResizeMode(1);
		datatooltip.setChartObjComponent(this);
		xValueTemplate = new NumericLabel(defaultToolTipFont, 1, 3);
		yValueTemplate = new NumericLabel(defaultToolTipFont, 1, 5);
		textTemplate = new ChartText(defaultToolTipFont, "");
		textTemplate.setTextBgColor(new Color(255, 255, 204));
		textTemplate.setTextBgMode(true);
		toolTipSymbol = new ChartSymbol(null, 1, new ChartAttribute(Color.GREEN));
		toolTipSymbol.setSymbolSize(10.0);
		datatooltip.setTextTemplate(textTemplate);
		datatooltip.setXValueTemplate(xValueTemplate);
		datatooltip.setYValueTemplate(yValueTemplate);
		datatooltip.setDataToolTipFormat(3);
		datatooltip.setToolTipSymbol(toolTipSymbol);
		datatooltip.setEnable(true);
	}

	public void copy(ProbabilityChart source) {
		// A null source leaves this chart unchanged; each component is replaced by a clone, while
		// datasetInitFlag, resetOnDraw, autoScaleAdjustPercent and plotAttrib keep this chart's
		// own values.
		if (source != null) {
			super.copy((ChartView) source);
			probabilityDataset = (SimpleDataset) source.probabilityDataset.clone();
			xValues = (DoubleArray) source.xValues.clone();
			yValues = (DoubleArray) source.yValues.clone();
			coordinateSystem = (ProbabilityCoordinates) source.coordinateSystem.clone();
			graphBackground = (Background) source.graphBackground.clone();
			plotBackground = (Background) source.plotBackground.clone();
			xAxis = (LinearAxis) source.xAxis.clone();
			xAxisLab = (NumericAxisLabels) source.xAxisLab.clone();
			yAxis1 = (ProbabilityAxis) source.yAxis1.clone();
			yAxis2 = (ProbabilityAxis) source.yAxis2.clone();
			yAxisLab1 = (NumericAxisLabels) source.yAxisLab1.clone();
			yAxisLab2 = (NumericAxisLabels) source.yAxisLab2.clone();
			sigmaAxis = (ProbabilitySigmaAxis) source.sigmaAxis.clone();
			sigmaAxisLab = (NumericAxisLabels) source.sigmaAxisLab.clone();
			yAxisTitle = (AxisTitle) source.yAxisTitle.clone();
			xAxisTitle = (AxisTitle) source.xAxisTitle.clone();
			yGrid = (Grid) source.yGrid.clone();
			xGrid = (Grid) source.xGrid.clone();
			symbolSize = source.symbolSize;
			probabilityPlot = (SimpleScatterPlot) source.probabilityPlot.clone();
			mainTitle = (ChartTitle) source.mainTitle.clone();
			subHead = (ChartTitle) source.subHead.clone();
			footer = (ChartTitle) source.footer.clone();
			datatooltip = (DataToolTip) source.datatooltip.clone();
			xValueTemplate = (NumericLabel) source.xValueTemplate.clone();
			yValueTemplate = (NumericLabel) source.yValueTemplate.clone();
			textTemplate = (ChartText) source.textTemplate.clone();
			toolTipSymbol = (ChartSymbol) source.toolTipSymbol.clone();
			defaultGraphBorder = (ChartRectangle2D) source.defaultGraphBorder.clone();
			divideYBy100 = source.divideYBy100;
			xAxisTitleString = source.xAxisTitleString;
			yAxisTitleString = source.yAxisTitleString;
			mainTitleString = source.mainTitleString;
		}
	}

	/**
	 * Constructor for the ProbabilityChart class.
	 * 
	 * <p>
	 * By default the ProbabilityChart does not show any data until a DoubleArray
	 * of X and Y values are registered with the control.
	 * 
	 */
	public ProbabilityChart() {
		// Without data the components are created, but initProbabilityDatasets returns early on
		// the empty arrays, so nothing is plotted.
		initDefaults();
	}

	/**
	 * Constructor for the ProbabilityChart class and initialization of values.
	 * 
	 * <p>
	 * By default the ProbabilityChart does not show any data until a DoubleArray
	 * of elements are registered with the control.
	 * 
	 * <p>
	 * It is important to have an equal number of X and Y values registered with the
	 * control.
	 * 
	 * 
	 * @param xvalues
	 *            array of values in the X axis.
	 * @param yvalues
	 *            array of values in the Y axis.
	 */

	public ProbabilityChart(double xvalues[], double yvalues[]) {
		initProbabilityChart(xvalues, yvalues);
	}

	/**
	 * Initialize the Probability chart xvalues and yvalues arrays.
	 * 
	 * <p>
	 * By default the ProbabilityChart does not show any data until the X and Y
	 * values are registered with the control.
	 * 
	 * <p>
	 * It is important to have an equal number of X and Y values registered with the
	 * control.
	 * 
	 * <p>
	 * Initialize the control with default values.
	 * 
	 * 
	 * @param xvalues
	 *            array of values in the X axis.
	 * @param yvalues
	 *            array of values in the Y axis.
	 */

	public void initProbabilityChart(double xvalues[], double yvalues[]) {
		// The values are only stored here, and the dataset is built again on the next buildChart.
		xValues.setElements(xvalues);
		// Passing arrays of different lengths is not checked here; the lengths are used as given
		// when the dataset is built.
		yValues.setElements(yvalues);
		// Clearing the flag makes the next buildChart load the new arrays into the dataset.
		datasetInitFlag = false;
		// Rebuilding the defaults replaces any component settings made before this call.
		initDefaults();
	}

	public void buildChart() {
		// Adds the components to this chart itself.
		buildChart((ChartView) this);
	}

	/**
	 * Register the X and Y values with the datasets used by the probability chart
	 * control.
	 * 
	 * <p>
	 * It is important to have an equal number of X and Y values registered with the
	 * control.
	 * 
	 */
	public void initProbabilityDatasets() {
		// With either array empty the flag stays false, so every later build tries again until
		// values are supplied.
		if (xValues.length() == 0 || yValues.length() == 0)
			return;
		double tempy[] = yValues.getElements();
		// The division writes into the array returned by getElements before it is handed to the
		// dataset.
		if (divideYBy100)
			for (int i = 0; i < tempy.length; i++)
				tempy[i] /= 100.0;
		probabilityDataset.initDataset("Probability Data", xValues.getElements(), tempy);
		// Index 0 selects the X values of the dataset.
		double minx = probabilityDataset.getDatasetMin(0);
		double maxx = probabilityDataset.getDatasetMax(0);
		// Pads the X range on both sides by autoScaleAdjustPercent; the upper pad uses the already
		// lowered minx, so with X from 0 to 100 and 0.05, minx becomes -5 and maxx 100 + 105 *
		// 0.05 = 105.25.
		minx = minx - ((maxx - minx) * autoScaleAdjustPercent);
		maxx = maxx + ((maxx - minx) * autoScaleAdjustPercent);
		// The padded X limits replace the X range from this first autoscale before the second
		// autoScale call.
		coordinateSystem.autoScale(probabilityDataset, 2, 2);
		coordinateSystem.setScaleStartX(minx);
		coordinateSystem.setScaleStopX(maxx);
		coordinateSystem.autoScale(2, 0);
		datasetInitFlag = true;
	}

	/**
	 * Build the probability chart and its auxiliary objects
	 * 
	 * @param chartVu
	 *            ChartView view object to draw on
	 */
	public void buildChart(ChartView chartVu) {
		// The dataset must be loaded before the axes compute their ticks, because those depend on
		// the scale it sets.
		if (!datasetInitFlag)
			initProbabilityDatasets();
		if (resetOnDraw)
			chartVu.resetChartObjectList();
		// The coordinate system receives a clone, so later changes to defaultGraphBorder only
		// apply when the next build clones it again.
		coordinateSystem.setGraphBorderFrame((ChartRectangle2D) defaultGraphBorder.clone());
		// Objects are added back to front: backgrounds, axes, labels, titles, grids, then the data
		// plot and titles, so later ones draw over earlier ones.
		chartVu.addChartObject(graphBackground);
		chartVu.addChartObject(plotBackground);
		// Axis ticks are recalculated on each build to follow any scale change made by
		// initProbabilityDatasets.
		xAxis.calcAutoAxis();
		chartVu.addChartObject(xAxis);
		// Both probability axes are initialized again from the current coordinate system; the
		// boolean chooses which of the two variants each one is.
		yAxis1.initProbabilityAxis(coordinateSystem, 1, false);
		yAxis2.initProbabilityAxis(coordinateSystem, 1, true);
		chartVu.addChartObject(yAxis1);
		chartVu.addChartObject(yAxis2);
		sigmaAxis.calcAutoAxis();
		// The sigma axis follows the right edge of the current X range, which may have moved since
		// initDefaults.
		sigmaAxis.setAxisIntercept(coordinateSystem.getStopX());
		sigmaAxis.setAxisTickDir(2);
		chartVu.addChartObject(sigmaAxis);
		chartVu.addChartObject(sigmaAxisLab);
		chartVu.addChartObject(xAxisLab);
		// The one-decimal label position is set again on each build, which overrides any other
		// value set through the label getters.
		yAxisLab1.setAxisLabelsDecimalPos(1);
		chartVu.addChartObject(yAxisLab1);
		yAxisLab2.setAxisLabelsDecimalPos(1);
		chartVu.addChartObject(yAxisLab2);
		chartVu.addChartObject(yAxisTitle);
		chartVu.addChartObject(xAxisTitle);
		chartVu.addChartObject(xGrid);
		chartVu.addChartObject(yGrid);
		chartVu.addChartObject(probabilityPlot);
		chartVu.addChartObject(mainTitle);
		chartVu.addChartObject(subHead);
		chartVu.addChartObject(footer);
		datatooltip.setChartObjComponent(this);
		// The tooltip is attached on every build, using the templates configured in initDefaults.
		datatooltip.addDataToolTipListener();
	}

	@Override
	public void draw(Graphics2D g) {
		super.draw(g);
	}

	public static Font getDefaultAxisLabelsFont() {
		return defaultAxisLabelsFont;
	}

	public static void setDefaultAxisLabelsFont(Font value) {
		// A null font is ignored and the previous default is kept.
		if (value != null)
			defaultAxisLabelsFont = value;
	}

	public static Font getDefaultAxisTitleFont() {
		return defaultAxisTitleFont;
	}

	public static void setDefaultAxisTitleFont(Font value) {
		// Unlike the label font setter, this stores the value as given, including null.
		defaultAxisTitleFont = value;
	}

	public static Font getDefaultMainTitleFont() {
		return defaultMainTitleFont;
	}

	public static void setDefaultMainTitleFont(Font value) {
		if (value != null)
			defaultMainTitleFont = value;
	}

	public static Font getDefaultSubHeadFont() {
		return defaultSubHeadFont;
	}

	public static void setDefaultSubHeadFont(Font value) {
		if (value != null)
			defaultSubHeadFont = value;
	}

	public static void setDefaultToolTipFont(Font value) {
		// Stored as given; the tooltip value templates read it only when initDefaults runs.
		defaultToolTipFont = value;
	}

	public static Font getDefaultToolTipFont() {
		return defaultToolTipFont;
	}

	public static Font getDefaultSigmaFont() {
		return defaultSigmaFont;
	}

	public static void setDefaultSigmaFont(Font value) {
		// Used for the sigma axis labels the next time initDefaults runs.
		defaultSigmaFont = value;
	}

	public NumericLabel getXValueTemplate() {
		return xValueTemplate;
	}

	public NumericLabel getYValueTemplate() {
		return yValueTemplate;
	}

	public ChartText getTextTemplate() {
		return textTemplate;
	}

	public ChartRectangle2D getDefaultGraphBorder() {
		return defaultGraphBorder;
	}

	public void setDefaultGraphBorder(ChartRectangle2D value) {
		// Read by buildChart, which passes a clone of it to the coordinate system.
		defaultGraphBorder = value;
	}

	public ChartAttribute getPlotAttrib() {
		return plotAttrib;
	}

	public int getSymbolSize() {
		return symbolSize;
	}

	public void setSymbolSize(int value) {
		// Takes effect only at the next initDefaults, which happens through initProbabilityChart.
		symbolSize = value;
	}

	public SimpleDataset getProbabilityDataset() {
		return probabilityDataset;
	}

	public DoubleArray getXValues() {
		return xValues;
	}

	public DoubleArray getYValues() {
		return yValues;
	}

	public ProbabilityCoordinates getCoordinateSystem() {
		return coordinateSystem;
	}

	public Background getGraphBackground() {
		return graphBackground;
	}

	public Background getPlotBackground() {
		return plotBackground;
	}

	public LinearAxis getXAxis() {
		return xAxis;
	}

	public ProbabilityAxis getYAxis1() {
		return yAxis1;
	}

	public ProbabilityAxis getYAxis2() {
		return yAxis2;
	}

	public ProbabilitySigmaAxis getSigmaAxis() {
		return sigmaAxis;
	}

	public NumericAxisLabels getSigmaAxisLab() {
		return sigmaAxisLab;
	}

	public NumericAxisLabels getXAxisLab() {
		return xAxisLab;
	}

	public NumericAxisLabels getYAxisLab1() {
		return yAxisLab1;
	}

	public NumericAxisLabels getYAxisLab2() {
		return yAxisLab2;
	}

	public AxisTitle getYAxisTitle() {
		return yAxisTitle;
	}

	public AxisTitle getXAxisTitle() {
		return xAxisTitle;
	}

	public Grid getXGrid() {
		return xGrid;
	}

	public Grid getYGrid() {
		return yGrid;
	}

	public SimpleScatterPlot getProbabilityPlot() {
		return probabilityPlot;
	}

	public ChartTitle getMainTitle() {
		return mainTitle;
	}

	public ChartTitle getSubHead() {
		return subHead;
	}

	public static Font getDefaultFooterFont() {
		return defaultFooterFont;
	}

	public static void setDefaultFooterFont(Font value) {
		if (value != null)
			defaultFooterFont = value;
	}

	public ChartTitle getFooter() {
		return footer;
	}

	public ChartSymbol getToolTipSymbol() {
		return toolTipSymbol;
	}

	public boolean getResetOnDraw() {
		return resetOnDraw;
	}

	public void setResetOnDraw(boolean value) {
		resetOnDraw = value;
	}

	public static String getDefaultChartFontString() {
		return defaultChartFontString;
	}

	/**
	 * Despite its name this stores a new face name when it is not null; the static fonts already
	 * built keep the face they were created with.
	 */
	public static void getDefaultChartFontString(String value) {
		if (value != null)
			defaultChartFontString = value;
	}
}
