/*
 * Holds the styling, datasets and plot object for one line of an SPC control chart, such as a
 * target, lower or upper limit, measured or sampled data line. The numeric limit type picked at
 * construction chooses which of the default line and symbol attributes are copied into the working
 * plot attributes. The limit value and its text live in a separate SPCControlLimitRecord, which
 * the getters and setters reach through, so that record must be set before they are used. copy and
 * clone duplicate most styling and the datasets, and setEnable switches the plot and its label on
 * or off together.
 */
package com.altavia.spcchartjava;

import com.altavia.chart2djava.ChartAttribute;
import com.altavia.chart2djava.ChartColors;
import com.altavia.chart2djava.ChartObj;
import com.altavia.chart2djava.ChartPoint2D;
import com.altavia.chart2djava.EventSimpleDataset;
import com.altavia.chart2djava.SimpleDataset;
import com.altavia.chart2djava.StringLabel;

import java.awt.Color;
import java.awt.Font;
import java.util.Vector;

/**
 * Style fields start at fixed defaults; initSPCControlPlotObjectData then overwrites
 * plotLineAttrib, and for data lines also plotSymbolAttrib and plotSymbol, from the default
 * attributes that match the limit type.
 */
public class SPCControlPlotObjectData extends ChartObj {
	public final static int SPC_CONTROL_LABEL_INSIDE_PLOTAREA = 0;
	public final static int SPC_CONTROL_LABEL_OUTSIDE_PLOTAREA = 1;

	/**
	 * The five default attributes are only templates: changing one after construction does not
	 * restyle the working attributes until an init method runs again.
	 */
	ChartAttribute defaultSamplePlotLineAttrib = new ChartAttribute(Color.BLUE, 1.0, 0);
	ChartAttribute defaultMeasuredPlotLineAttrib = new ChartAttribute(ChartColors.GREEN, 3.0, 0);
	ChartAttribute defaultLCLPlotLineAttrib = new ChartAttribute(SPCControlLimitRecord.defaultLowAlarmColor, 3.0,
			0);
	ChartAttribute defaultTargetPlotLineAttrib = new ChartAttribute(SPCControlLimitRecord.defaultTargetColor, 3.0,
			0);
	ChartAttribute defaultUCLPlotLineAttrib = new ChartAttribute(SPCControlLimitRecord.defaultHighAlarmColor, 3.0,
			0);
	int defaultMeasuredDataPlotSymbol = 11;
	int defaultSampledDataPlotSymbol = 5;
	Font labelFont = new Font(SPCChartStrings.getString(SPCChartStrings.SPCStringEnum.chartFont), Font.BOLD, 12);
	ChartAttribute plotLineAttrib = new ChartAttribute(ChartColors.GREEN, 3.0, 0);
	ChartAttribute labelAttrib = new ChartAttribute(Color.BLACK, 1.0, 0);
	ChartAttribute plotSymbolAttrib = new ChartAttribute(Color.BLUE, 1.0, 0, Color.BLUE);
	int plotSymbol = 11;
	int defaultPlotSymbolSize = 10;
	int plotLineStepMode = 0;
	int spcControlLimitType = 2;
	/**
	 * -1 is kept as given; this class never reads it.
	 */
	int labelDecs = -1;
	EventSimpleDataset plotEventSimpleDataset = new EventSimpleDataset();
	SimpleDataset plotSimpleDataset = new SimpleDataset();
	int plotType = 2;
	SimpleMultiPlot spcPlotObj = new SimpleMultiPlot();
	StringLabel lineLabelObj = new StringLabel();
	int labelPosition = SPC_CONTROL_LABEL_OUTSIDE_PLOTAREA;
	int limitMode = 1;
	boolean labelLimit = true;
	/**
	 * Both offsets are 4.0, passed along unchanged.
	 */
	ChartPoint2D controlLimitLabelNudge = new ChartPoint2D(4.0, 4.0);
	double controlLimitSigmaLevel = SPCControlParameters.defaultControlLimitSigmaLevel;
	SPCChartObjects parentChartObjects = null;
	SPCControlLimitRecord controlLimitRecord = null;
	boolean enable = true;

	/**
	 * Builds a shallow copy that keeps element order: the new Vector holds the same element
	 * references, so changing an element through either list shows in both. An empty source gives
	 * an empty copy, and a null source throws NullPointerException at size().
	 */
	static public <T> Vector<T> TypeSafeVectorCopy(Vector<T> spcobjlist) {
		// Pre-sizing to the source size avoids regrowth while elements are appended at matching
		// indexes.
		final Vector<T> spcobjlistcopy = new Vector<T>(spcobjlist.size());

		for (int i = 0; i < spcobjlist.size(); i++) {
			T test = spcobjlist.get(i);
			spcobjlistcopy.add(i, test);
		}
		return spcobjlistcopy;
	}

	/**
	 * A null source is ignored. Attributes, datasets, the plot object and the label nudge are
	 * cloned so the two objects do not share them. The font is shared, which is harmless because
	 * java.awt.Font is immutable. The sigma level, parent chart objects, limit record, line label
	 * and enable flag are not copied, so a clone keeps its own values for those.
	 */
	public void copy(SPCControlPlotObjectData source) {
		if (source != null) {
			super.copy(source);
			defaultSamplePlotLineAttrib = (ChartAttribute) source.defaultSamplePlotLineAttrib.clone();
			defaultMeasuredPlotLineAttrib = (ChartAttribute) source.defaultMeasuredPlotLineAttrib.clone();
			defaultLCLPlotLineAttrib = (ChartAttribute) source.defaultLCLPlotLineAttrib.clone();
			defaultTargetPlotLineAttrib = (ChartAttribute) source.defaultTargetPlotLineAttrib.clone();
			defaultUCLPlotLineAttrib = (ChartAttribute) source.defaultUCLPlotLineAttrib.clone();
			plotLineAttrib = (ChartAttribute) source.plotLineAttrib.clone();
			labelAttrib = (ChartAttribute) source.labelAttrib.clone();
			plotSymbolAttrib = (ChartAttribute) source.plotSymbolAttrib.clone();

			labelFont = source.labelFont;
			defaultMeasuredDataPlotSymbol = source.defaultMeasuredDataPlotSymbol;
			defaultSampledDataPlotSymbol = source.defaultSampledDataPlotSymbol;
			plotSymbol = source.plotSymbol;
			defaultPlotSymbolSize = source.defaultPlotSymbolSize;
			plotLineStepMode = source.plotLineStepMode;
			labelDecs = source.labelDecs;
			plotEventSimpleDataset = (EventSimpleDataset) source.plotEventSimpleDataset.clone();
			plotSimpleDataset = (SimpleDataset) source.plotSimpleDataset.clone();
			spcPlotObj = (SimpleMultiPlot) source.spcPlotObj.clone();
			labelPosition = source.labelPosition;
			spcControlLimitType = source.spcControlLimitType;
			limitMode = source.limitMode;
			labelLimit = source.labelLimit;
			controlLimitLabelNudge = (ChartPoint2D) source.controlLimitLabelNudge.clone();
		}
	}

	/**
	 * Empties both data buffers and resets the limit record; controlLimitRecord must be non-null
	 * here, which the constructors without a record do not ensure.
	 */
	public void reset() {
		plotEventSimpleDataset.resetBuffer();
		plotSimpleDataset.resetBuffer();
		controlLimitRecord.reset();
	}

	/**
	 * Builds a fresh default object, type 2 with the default sigma level, and then overwrites it
	 * through copy(); fields copy() skips, such as the limit record, stay at that object's
	 * defaults.
	 */
	@Override
	public Object clone() {
		SPCControlPlotObjectData copyobj = new SPCControlPlotObjectData();
		copyobj.copy(this);
		return copyobj;

	}

	/**
	 * Defaults to type 2, which falls in the even group and so takes the upper-limit line
	 * attributes.
	 */
	public SPCControlPlotObjectData() {
		initSPCControlPlotObjectData(2,
				SPCControlParameters.defaultControlLimitSigmaLevel);
	}

	/**
	 * The only constructor that sets the parent chart objects and the limit record; the limit
	 * getters and setters and reset() need that record.
	 */
	public SPCControlPlotObjectData(SPCChartObjects chartobjs, SPCControlLimitRecord limitrec, int spcControlLimitType,
			double limitSigmaLevel) {
		initSPCControlPlotObjectData(chartobjs, limitrec, spcControlLimitType, limitSigmaLevel);
	}

	public SPCControlPlotObjectData(int spcControlType) {

		initSPCControlPlotObjectData(spcControlType, SPCControlParameters.defaultControlLimitSigmaLevel);
	}

	public SPCControlPlotObjectData(int spcControlType, double limitSigmaLevel) {

		initSPCControlPlotObjectData(spcControlType, limitSigmaLevel);
	}

	/**
	 * Sets the type and sigma level, then restyles by type: 0 gets target attributes, odd 1 to 9
	 * get lower-limit attributes, even 2 to 10 get upper-limit attributes, 11 and 12 get measured
	 * or sampled data styling with symbols, and any other value leaves the current styling
	 * unchanged. For example, type 7 copies defaultLCLPlotLineAttrib into plotLineAttrib.
	 */
	public void initSPCControlPlotObjectData(int spcControlType, double limitSigmaLevel) {
		this.spcControlLimitType = spcControlType;
		controlLimitSigmaLevel = limitSigmaLevel;
		// limit type selects the default line (and symbol) attributes
		switch (spcControlLimitType) {
		case 0:
			plotLineAttrib.copy(defaultTargetPlotLineAttrib);
			break;
		case 1:
		case 3:
		case 5:
		case 7:
		case 9:
			// copy is called on the existing plotLineAttrib object, so the default template itself
			// is never handed out and stays unchanged.
			plotLineAttrib.copy(defaultLCLPlotLineAttrib);
			break;
		case 2:
		case 4:
		case 6:
		case 8:
		case 10:
			plotLineAttrib.copy(defaultUCLPlotLineAttrib);
			break;
		case 11:
			plotLineAttrib.copy(defaultMeasuredPlotLineAttrib);
			// The symbol takes the measured line style, and is then filled with its own primary
			// color so markers draw solid in the line color, at defaultPlotSymbolSize (10 unless
			// changed beforehand).
			plotSymbolAttrib.copy(defaultMeasuredPlotLineAttrib);
			plotSymbolAttrib.setFillFlag(true);
			plotSymbolAttrib.setFillColor(plotSymbolAttrib.getPrimaryColor());
			plotSymbolAttrib.setSymbolSize(defaultPlotSymbolSize);
			// Measured data uses symbol code 11 by default, and the sampled branch below uses 5;
			// both can be changed through their setters before init runs.
			plotSymbol = defaultMeasuredDataPlotSymbol;
			break;
		case 12:
			plotLineAttrib.copy(defaultSamplePlotLineAttrib);
			plotSymbolAttrib.copy(defaultSamplePlotLineAttrib);
			plotSymbolAttrib.setFillFlag(true);
			plotSymbolAttrib.setFillColor(plotSymbolAttrib.getPrimaryColor());
			plotSymbolAttrib.setSymbolSize(defaultPlotSymbolSize);
			plotSymbol = defaultSampledDataPlotSymbol;

			break;
		default:
			break;
		}
	}

	/**
	 * Same type-based styling as the two-argument form, but it also stores the limit record and
	 * parent chart objects first. The switch is repeated here, so a change to the mapping must be
	 * made in both methods.
	 */
	public void initSPCControlPlotObjectData(SPCChartObjects chartobjs, SPCControlLimitRecord limitrec,
			int spcControlType, double limitSigmaLevel) {

		controlLimitRecord = limitrec;
		parentChartObjects = chartobjs;
		this.spcControlLimitType = spcControlType;
		controlLimitSigmaLevel = limitSigmaLevel;
		switch (spcControlLimitType) {
		case 0:
			plotLineAttrib.copy(defaultTargetPlotLineAttrib);
			break;
		case 1:
		case 3:
		case 5:
		case 7:
		case 9:
			plotLineAttrib.copy(defaultLCLPlotLineAttrib);
			break;
		case 2:
		case 4:
		case 6:
		case 8:
		case 10:
			plotLineAttrib.copy(defaultUCLPlotLineAttrib);
			break;
		case 11:
			plotLineAttrib.copy(defaultMeasuredPlotLineAttrib);
			plotSymbolAttrib.copy(defaultMeasuredPlotLineAttrib);
			plotSymbolAttrib.setFillFlag(true);
			plotSymbolAttrib.setFillColor(plotSymbolAttrib.getPrimaryColor());
			plotSymbolAttrib.setSymbolSize(defaultPlotSymbolSize);
			plotSymbol = defaultMeasuredDataPlotSymbol;
			break;
		case 12:
			plotLineAttrib.copy(defaultSamplePlotLineAttrib);
			plotSymbolAttrib.copy(defaultSamplePlotLineAttrib);
			plotSymbolAttrib.setFillFlag(true);
			plotSymbolAttrib.setFillColor(plotSymbolAttrib.getPrimaryColor());
			plotSymbolAttrib.setSymbolSize(defaultPlotSymbolSize);
			plotSymbol = defaultSampledDataPlotSymbol;

			break;
		default:
			break;
		}
	}

	public ChartAttribute getDefaultSamplePlotLineAttrib() {
		return defaultSamplePlotLineAttrib;
	}

	public void setDefaultSamplePlotLineAttrib(ChartAttribute value) {
		defaultSamplePlotLineAttrib = value;
	}

	public ChartAttribute getDefaultMeasuredPlotLineAttrib() {
		return defaultMeasuredPlotLineAttrib;
	}

	public void setDefaultMeasuredPlotLineAttrib(ChartAttribute value) {
		defaultMeasuredPlotLineAttrib = value;
	}

	public ChartAttribute getDefaultLCLPlotLineAttrib() {
		return defaultLCLPlotLineAttrib;
	}

	public void setDefaultLCLPlotLineAttrib(ChartAttribute value) {
		defaultLCLPlotLineAttrib = value;
	}

	public ChartAttribute getDefaultTargetPlotLineAttrib() {
		return defaultTargetPlotLineAttrib;
	}

	public void setDefaultTargetPlotLineAttrib(ChartAttribute value) {
		defaultTargetPlotLineAttrib = value;
	}

	public ChartAttribute getDefaultUCLPlotLineAttrib() {
		return defaultUCLPlotLineAttrib;
	}

	public void setDefaultUCLPlotLineAttrib(ChartAttribute value) {
		defaultUCLPlotLineAttrib = value;
	}

	public int getDefaultMeasuredDataPlotSymbol() {
		return defaultMeasuredDataPlotSymbol;
	}

	public void setDefaultMeasuredDataPlotSymbol(int value) {
		defaultMeasuredDataPlotSymbol = value;
	}

	public int getDefaultSampledDataPlotSymbol() {
		return defaultSampledDataPlotSymbol;
	}

	public void setDefaultSampledDataPlotSymbol(int value) {
		defaultSampledDataPlotSymbol = value;
	}

	public Font getLabelFont() {
		return labelFont;
	}

	public void setLabelFont(Font value) {
		labelFont = value;
	}

	public ChartAttribute getPlotLineAttrib() {
		return plotLineAttrib;
	}

	public void setPlotLineAttrib(ChartAttribute value) {
		plotLineAttrib = value;
	}

	public ChartAttribute getLabelAttrib() {
		return labelAttrib;
	}

	public void setLabelAttrib(ChartAttribute value) {
		labelAttrib = value;
	}

	public ChartAttribute getPlotSymbolAttrib() {
		return plotSymbolAttrib;
	}

	public void setPlotSymbolAttrib(ChartAttribute value) {
		plotSymbolAttrib = value;
	}

	public int getPlotSymbol() {
		return plotSymbol;
	}

	public void setPlotSymbol(int value) {
		plotSymbol = value;
	}

	public int getDefaultPlotSymbolSize() {
		return defaultPlotSymbolSize;
	}

	public void setDefaultPlotSymbolSize(int value) {
		defaultPlotSymbolSize = value;
	}

	public int getPlotLineStepMode() {
		return plotLineStepMode;
	}

	public void setPlotLineStepMode(int value) {
		plotLineStepMode = value;
	}

	/**
	 * Delegates to the limit record, so this throws NullPointerException when no record was given.
	 */
	public double getLimitValue() {
		return controlLimitRecord.getControlLimitValue();
	}

	public void setLimitValue(double value) {
		controlLimitRecord.setControlLimitValue(value);
	}

	public String getLimitString() {
		return controlLimitRecord.getControlLimitText();
	}

	public void setLimitString(String value) {
		controlLimitRecord.setControlLimitText(value);
	}

	public int getLabelDecs() {
		return labelDecs;
	}

	public void setLabelDecs(int value) {
		labelDecs = value;
	}

	public EventSimpleDataset getPlotTimeSimpleDataset() {
		return plotEventSimpleDataset;
	}

	public SimpleDataset getPlotSimpleDataset() {
		return plotSimpleDataset;
	}

	/**
	 * This getter and the scatter, line-marker and bar getters that follow all return the same
	 * SimpleMultiPlot, so settings made through any one of them apply to all.
	 */
	public SimpleMultiPlot getLinePlot() {
		return spcPlotObj;
	}

	public SimpleMultiPlot getScatterPlot() {
		return spcPlotObj;
	}

	public SimpleMultiPlot getLineMarkerPlot() {
		return spcPlotObj;
	}

	public SimpleMultiPlot getBarPlot() {
		return spcPlotObj;
	}

	public int getLabelPosition() {
		return labelPosition;
	}

	public void setLabelPosition(int value) {
		labelPosition = value;
	}

	public int getSPCControlLimitType() {
		return spcControlLimitType;
	}

	/**
	 * Only stores the type; unlike the init methods it does not restyle the line or symbol.
	 */
	public void setSPCControlLimitType(int value) {
		spcControlLimitType = value;
	}

	public int getLimitMode() {
		return limitMode;
	}

	public void setLimitMode(int value) {
		limitMode = value;
	}

	public boolean getLabelLimit() {
		return labelLimit;
	}

	public void setLabelLimit(boolean value) {
		labelLimit = value;
	}

	public ChartPoint2D getControlLimitLabelNudge() {
		return controlLimitLabelNudge;
	}

	public void setControlLimitLabelNudge(ChartPoint2D value) {
		controlLimitLabelNudge = value;
	}

	public double getControlLimitSigmaLevel() {
		return controlLimitSigmaLevel;
	}

	public void setControlLimitSigmaLevel(double value) {
		controlLimitSigmaLevel = value;
	}

	public SPCControlLimitRecord getControlLimitRecord() {
		return controlLimitRecord;
	}

	public void setControlLimitRecord(SPCControlLimitRecord value) {
		controlLimitRecord = value;
	}

	public SPCChartObjects getParentChartObjects() {
		return parentChartObjects;
	}

	public void setParentChartObjects(SPCChartObjects value) {
		parentChartObjects = value;
	}

	public StringLabel getLineLabelObj() {
		return lineLabelObj;
	}

	public void setLineLabelObj(StringLabel value) {
		lineLabelObj = value;
	}

	/**
	 * Turns the plot and its label on (1) or off (0) together, reaching them through getLinePlot
	 * and getLineLabelObj. A label object swapped in later through setLineLabelObj is only
	 * affected by the next call.
	 */
	public void setEnable(boolean value) {
		enable = value;
		if (enable) {
			getLinePlot().setChartObjEnable(1);
			getLineLabelObj().setChartObjEnable(1);
		} else {
			getLinePlot().setChartObjEnable(0);
			getLineLabelObj().setChartObjEnable(0);
		}

	}

	public boolean getEnable() {
		return enable;
	}

}
