/*
 * Builds a Swing panel that shows each chart demo field as a tab inside a two-level set of tabbed
 * panes. Each demo is created by a field initializer. In the percent-defective classes shown, that
 * constructor already sets up the chart, simulates 200 samples and computes limits, so all of that
 * work happens while this panel is being constructed. The constructor then calls initGraphs, which
 * fills each category pane through its Init method, adds those panes as tabs of one top-level
 * pane, and puts that pane in the center of a BorderLayout. Tabs appear in the order addTab is
 * called, not in the order the fields are declared.
 */
package com.altavia.spcchartjava.qcspcchartjavademo;

import com.altavia.chart2djava.ChartView;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Dimension;

import javax.swing.JMenuBar;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

public class PrimaryDemoAppletPanel extends JPanel {

	static final long serialVersionUID = -385708288423260834L;
	JMenuBar jmenubar = new JMenuBar();
	BorderLayout borderLayout2 = new BorderLayout();
	CardLayout cardlayout1 = new CardLayout();

	/**
	 * The top-level pane holds the six category panes below as its tabs, and each category pane
	 * holds chart components, so picking a tab at either level changes which single chart is
	 * shown.
	 */
	JTabbedPane jTopLevelTabbedPane = new JTabbedPane();
	JTabbedPane jOpeningScreenTabbedPane = new JTabbedPane();
	JTabbedPane jVariableControlChartsTabbedPane = new JTabbedPane();
	JTabbedPane jAttributeControlChartsTabbedPane = new JTabbedPane();
    JTabbedPane jMiscChartsTabbedPane = new JTabbedPane();

	JTabbedPane jMiscVarChartsTabbedPane = new JTabbedPane();
	JTabbedPane jVarSampleSizeChartsTabbedPane = new JTabbedPane();

	// Top Level
	OpeningScreen openingScreen = new OpeningScreen();

	// Variable Control Charts Sub Pane
	XBarRChart xbarrchart = new XBarRChart();
	/**
	 * Java runs these field initializers in declaration order before the constructor body, so each
	 * chart is fully built before initGraphs places it in a tab.
	 */
	XBarSigma xbarsigma = new XBarSigma();
	IndividualRangeChart individualrangechart = new IndividualRangeChart();
	MedianRangeChart medianrangechart = new MedianRangeChart();
	DynamicXBarRChart dynamicxbarrchart = new DynamicXBarRChart();
	MultiLimitXBarChart multilimitxbarchart = new MultiLimitXBarChart();
	VariableControlLimitsChart variablecontrollimitschart = new VariableControlLimitsChart();
	XBarRChartWE xbarrchartwe = new XBarRChartWE();
	BatchXBarRChart batchxbarrchart = new BatchXBarRChart();
	BatchXBarSigmaChart batchxbarsigmachart = new BatchXBarSigmaChart();
	Annotations annotations = new Annotations();
	EnhancedLimitSymbols enhancedlimitsymbols = new EnhancedLimitSymbols();
	LeveyJennings leveyjennings = new LeveyJennings();
	VariableControlAndSpecLimits variablecontrolandspeclimits = new VariableControlAndSpecLimits();
	ZoomFeatureOnly zoomfeatureonly = new ZoomFeatureOnly();

	// Attribute Control Charts Sub Pane
	DynamicAttributeControlChart dynamicattributecontrolchart = new DynamicAttributeControlChart();
	/**
	 * Declaration order does not set tab order here; InitAttributeControlChartsPane adds the
	 * percent-defective chart second, right after the fraction-defective chart.
	 */
	FractionDefectivePartsControlChart fractiondefectivepartscontrolchart = new FractionDefectivePartsControlChart();
	NumberDefectivePartsControlChart numberdefectivepartscontrolchart = new NumberDefectivePartsControlChart();
	NumberDefectsControlChart numberdefectscontrolchart = new NumberDefectsControlChart();
	NumberDefectsPerUnitControlChart numberdefectsperunitcontrolchart = new NumberDefectsPerUnitControlChart();
	PercentDefectivePartsControlChart percentdefectivepartscontrolchart = new PercentDefectivePartsControlChart();
	MultipleControlLimitsChart multiplecontrollimitschart = new MultipleControlLimitsChart();
	SimpleAttributeControlChart simpleattributecontrolchart = new SimpleAttributeControlChart();
	VariableControlLimitChart variablecontrollimitchart = new VariableControlLimitChart();

	// Misc. Chart Types Sub Pane
	EWMAChart ewmachart = new EWMAChart();
	MAChart machart = new MAChart();
	CUSumChart2 cusumchart2 = new CUSumChart2();

	// Var Sample Size Charts Sub Pane
	FractionDefectivePartsControlChartVSS fractiondefectivepartscontrolchartvss = new FractionDefectivePartsControlChartVSS();
	/**
	 * These variable-sample-size charts get their own pane; the percent-defective one sets a
	 * different subgroup size for each simulated sample, between 26 and 50.
	 */
	NumberDefectsPerUnitControlChartVSS numberdefectsperunitcontrolchartvss = new NumberDefectsPerUnitControlChartVSS();
	PercentDefectivePartsControlChartVSS percentdefectivepartscontrolchartvss = new PercentDefectivePartsControlChartVSS();
	XBarSigmaVSS xbarsigmavss = new XBarSigmaVSS();
	BatchXBarSigmaChartVSS batchxbarsigmachartvss = new BatchXBarSigmaChartVSS();

	FrequencyApplication1 frequencyapplication1 = new FrequencyApplication1();
	ParetoApplication1 paretoapplication1 = new ParetoApplication1();
	ProbabilityApplication1 probabilityapplication1 = new ProbabilityApplication1();

	Dimension preferredSize = new Dimension(800, 600);

	/**
	 * Only initGraphs runs here; all field initializers have finished by this point, so each
	 * component that initGraphs adds is already non-null.
	 */
	public PrimaryDemoAppletPanel() {
		initGraphs();
	}

	void InitOpeningScreenPane() {
		jOpeningScreenTabbedPane.addTab("Northwind Charting", openingScreen);
	}

	void InitMiscVarControlChartsPane() {
		jMiscVarChartsTabbedPane.addTab("EWMA Chart", ewmachart);
		jMiscVarChartsTabbedPane.addTab("MA Chart", machart);
		jMiscVarChartsTabbedPane.addTab("CUSum Chart", cusumchart2);

	}

	/**
	 * Each addTab appends a tab, so index 0 is X-Bar R and index 14 is Zoom. A Swing component can
	 * have only one parent, so adding one of these charts to a second pane would remove it from
	 * this one.
	 */
	void InitVariableControlChartsPane() {
		jVariableControlChartsTabbedPane.addTab("X-Bar R", xbarrchart);
		jVariableControlChartsTabbedPane.addTab("X-Bar Sigma", xbarsigma);
		jVariableControlChartsTabbedPane.addTab("Individual Range", individualrangechart);
		jVariableControlChartsTabbedPane.addTab("Median Range", medianrangechart);
		jVariableControlChartsTabbedPane.addTab("Dynamic", dynamicxbarrchart);
		jVariableControlChartsTabbedPane.addTab("Multiple Control Limits", multilimitxbarchart);
		jVariableControlChartsTabbedPane.addTab("Varible Control Limits", variablecontrollimitschart);
		jVariableControlChartsTabbedPane.addTab("X-Bar R WECO Rules", xbarrchartwe);
		jVariableControlChartsTabbedPane.addTab("Batch X-Bar R Time Stamp", batchxbarrchart);
		jVariableControlChartsTabbedPane.addTab("Batch X-Bar Sigma", batchxbarsigmachart);
		jVariableControlChartsTabbedPane.addTab("Annotations", annotations);
		jVariableControlChartsTabbedPane.addTab("Enhanced Limit Symbols", enhancedlimitsymbols);
		jVariableControlChartsTabbedPane.addTab("Levey-Jennings", leveyjennings);
		jVariableControlChartsTabbedPane.addTab("Control and Spec Limits", variablecontrolandspeclimits);
		jVariableControlChartsTabbedPane.addTab("Zoom", zoomfeatureonly);
	}

	/**
	 * Nine tabs result. The Simple p-Chart and Variable Control Limits tabs come last even though
	 * their fields are declared before the percent-defective one.
	 */
	void InitAttributeControlChartsPane() {
		jAttributeControlChartsTabbedPane.addTab("p-Chart (Fraction Defective)", fractiondefectivepartscontrolchart);
		jAttributeControlChartsTabbedPane.addTab("p-Chart (Percent Defective)", percentdefectivepartscontrolchart);
		jAttributeControlChartsTabbedPane.addTab("np-Chart (Number Defective)", numberdefectivepartscontrolchart);
		jAttributeControlChartsTabbedPane.addTab("c-Chart (Number Defects)", numberdefectscontrolchart);
		jAttributeControlChartsTabbedPane.addTab("u-Chart (Number Defects per Unit)", numberdefectsperunitcontrolchart);
		jAttributeControlChartsTabbedPane.addTab("Dynamic", dynamicattributecontrolchart);
		jAttributeControlChartsTabbedPane.addTab("Multiple Control Limits", multiplecontrollimitschart);
		jAttributeControlChartsTabbedPane.addTab("Simple p-Chart", simpleattributecontrolchart);
		jAttributeControlChartsTabbedPane.addTab("Variable Control Limits", variablecontrollimitchart);
	}

	/**
	 * The tab order here starts with X-Bar Sigma, while the field order above starts with the
	 * fraction-defective chart.
	 */
	void InitVarSampleSizeChartsPane() {
		jVarSampleSizeChartsTabbedPane.addTab("X-Bar Sigma", xbarsigmavss);
		jVarSampleSizeChartsTabbedPane.addTab("p-Chart (Fraction Defective)", fractiondefectivepartscontrolchartvss);
		jVarSampleSizeChartsTabbedPane.addTab("p-Chart (Percent Defective)", percentdefectivepartscontrolchartvss);
		jVarSampleSizeChartsTabbedPane.addTab("u-Chart (Number Defects per Unit)", numberdefectsperunitcontrolchartvss);
		jVarSampleSizeChartsTabbedPane.addTab("Batch X-Bar Sigma", batchxbarsigmachartvss);
	}

	void InitMiscControlChartsPane() {
		jMiscChartsTabbedPane.addTab("Frequency Histogram", frequencyapplication1);
		jMiscChartsTabbedPane.addTab("Pareto Diagram", paretoapplication1);
		jMiscChartsTabbedPane.addTab("Probability Plot", probabilityapplication1);
	}

	/**
	 * Fills every category pane first and only then adds them to the top-level pane, so each pane
	 * is complete when it becomes a tab. The top-level order puts Variable Sample Size fourth,
	 * which does not follow the order of the Init calls.
	 */
	private void initGraphs() {
		// Sets a library-wide default size for chart views; this call runs after the chart fields
		// above were constructed, because field initializers finish before the constructor body
		// reaches this method.
		ChartView.setDefaultPreferredSize(new Dimension(1000, 750));
		this.setLayout(borderLayout2);
		InitOpeningScreenPane();
		InitVariableControlChartsPane();
		InitAttributeControlChartsPane();
		InitMiscVarControlChartsPane();
		InitVarSampleSizeChartsPane();
		InitMiscControlChartsPane();
	
		// These six calls fix top-level indices 0 to 5 in the order written, and the titles are
		// the text users click.
		jTopLevelTabbedPane.addTab("Northwind Charting", jOpeningScreenTabbedPane);
		jTopLevelTabbedPane.addTab("Variable Control Charts", jVariableControlChartsTabbedPane);
		jTopLevelTabbedPane.addTab("Attribute Control Charts", jAttributeControlChartsTabbedPane);
		jTopLevelTabbedPane.addTab("Variable Sample Size", jVarSampleSizeChartsTabbedPane);
		jTopLevelTabbedPane.addTab("EWMA, MA, CUSum", jMiscVarChartsTabbedPane);
		jTopLevelTabbedPane.addTab("Frequency, Pareto, Probability", jMiscChartsTabbedPane);
		setRenderingHints();
	    // Nothing is added to the other BorderLayout regions, so CENTER gives the top-level pane
	    // all of the space this panel receives.
	    this.add(jTopLevelTabbedPane, BorderLayout.CENTER);
	}
	
	// No rendering hints are set; the chart defaults are used
	void setRenderingHints() {
	}
}
