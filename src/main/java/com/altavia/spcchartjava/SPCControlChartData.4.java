package com.altavia.spcchartjava;
import com.altavia.chart2djava.ChartObj;
import com.altavia.chart2djava.ChartSupport;
import com.altavia.chart2djava.DoubleArray;
import com.altavia.chart2djava.IntArray;
import com.altavia.chart2djava.StringArray;
import com.altavia.chart2djava.TimeArray;
import java.util.Vector;

/**
 * Holds the sampled, calculated and control-limit records of an SPC control chart,
 * and builds, simulates, recalculates and deletes them.
 */
public class SPCControlChartData extends ChartObj
{

	/**
	 * This list is ordered by position, and the positions are relied on: 0 is the centre, 1 the
	 * lower and 2 the upper limit.
	 */
	Vector<SPCControlLimitRecord> controlLimitValues = new Vector<SPCControlLimitRecord>();

	int currentNumberRecords = 0;



	int numRecordsPerChart = 16;	
	/** Number of samples per group for the chart, regardless of the number of samples currently plotted.
	 */
	int sampleSubgroupSize = 5;	

	/** Used to store the subgroup size for the most recent sample added when the chart is configured
	 *  with variable subgroup size. 
	 */
	int sampleSubgroupSize_VSS = 5;
	/**
	 * numSampleCategories sets how many sampled records a defect chart has and how long its
	 * simulated records are.
	 */
	int numSampleCategories = 5;
	int numCalculatedValues = 3;
	int numControlLimitValues = 3;
	int numControlCharts = 2;
	double timeIncrementMinutes = 30;
	int datatableStartIndex = 0;
	int datatableStopIndex = 0;


	/**
	 *  The array that contains the names of each category that will be sampled in a defective 
	 *  type chart.
	 */
	StringArray sampleRowHeaderStrings = new StringArray();


	/**
	 *  The decimal precision for the sample values displayed in the sample table.
	 *  Use -1 to use the default.
	 */
	int defectiveDecimalPrecision = -1;


	StringArray notesString = new StringArray();
	StringArray axisUserDefinedStrings = new StringArray();
	TimeArray timeStampValues = new TimeArray();
	DoubleArray groupNumberValues = new DoubleArray();
	IntArray numberSamplesPerSubgroup = new IntArray();

	Vector<SPCSampledValueRecord> sampledValues = new Vector<SPCSampledValueRecord>();
	Vector<SPCCalculatedValueRecord> calculatedValues = new Vector<SPCCalculatedValueRecord>();
	Vector<SPCProcessCapabilityRecord> processCapabilityValues = new Vector<SPCProcessCapabilityRecord>();

	int spcChartType = 1;

	/**
	 * This index selects the calculated record that the defect-chart limits follow.
	 */
	int primaryCalculatedVariableIndex = 0;


	static String defaultNumberDefectsString = SPCChartStrings.getString(SPCChartStrings.SPCStringEnum.defaultNumberDefects);



	static String defaultNumberDefectsPerMillionString = SPCChartStrings.getString(SPCChartStrings.SPCStringEnum.defaultNumberDefectsPerMillion);


	static String defaultDefectRowHeaderPrefix = SPCChartStrings.getString(SPCChartStrings.SPCStringEnum.defaultDefectRowHeaderPrefix);


	/**
	 * The fixed-limit chart types use these values in place of limits derived from the data.
	 */
	double processMean = 10.0;
	double processSigma = 1.0;

	IntArray primaryControlLimitAlarms = new IntArray();
	IntArray secondaryControlLimitAlarms = new IntArray();
	IntArray thirdControlLimitAlarms = new IntArray();


	// Builds one sampled record per category, the calculated value for the chart type,
	// and the center, lower and upper control limits of the single defect chart.
	void initializeDefectiveChart(int charttype)
	{
		String svdescstring = "";

		// Defect counts are whole numbers, so the sample table shows no decimals.
		defectiveDecimalPrecision = 0;

		int i;
		SPCSampledValueRecord sv;
		for (i = 0; i < this.numSampleCategories; i++)
		{


			// An empty header falls back to the default prefix followed by the category index, so
			// category 3 is named prefix + "3".
			if(sampleRowHeaderStrings.getElement(i).length() == 0)
				svdescstring = defaultDefectRowHeaderPrefix + Integer.toString(i);
			else
				svdescstring = sampleRowHeaderStrings.getElement(i);
			sv = new SPCSampledValueRecord(svdescstring);
			sampledValues.add(sv);
		}

		SPCCalculatedValueRecord cv;

		// Three is only a starting value. Every handled defect type overrides it with its own
		// count of calculated values.
		this.numCalculatedValues = 3;
		if(charttype==21)
		{
			numCalculatedValues = 1;
			cv = new SPCCalculatedValueRecord(33, "% DEF.");
			calculatedValues.add(cv);

		}
		else
			if(charttype==22)
			{
				numCalculatedValues = 1;
				cv = new SPCCalculatedValueRecord(34, "FRACT. DEF.");
				calculatedValues.add(cv);

			}
			else
				if(charttype==26)
				{
					numCalculatedValues = 1;
					cv = new SPCCalculatedValueRecord(40, "FRACT. DEF.");
					calculatedValues.add(cv);

				}
				else
					if(charttype==23)
					{
						numCalculatedValues = 1;
						cv = new SPCCalculatedValueRecord(35, "NO. DEF.");
						calculatedValues.add(cv);

					}
					else
						if(charttype==24)
						{
							numCalculatedValues = 1;
							cv = new SPCCalculatedValueRecord(38, "NO. DEF.");
							calculatedValues.add(cv);

						}
						else
							if(charttype==25)
							{
								numCalculatedValues = 1;
								cv = new SPCCalculatedValueRecord(37, "NO. DEF./UNIT");
								calculatedValues.add(cv);

							}
							else
								if(charttype==27)
								{
									numCalculatedValues = 1;
									cv = new SPCCalculatedValueRecord(42, "NO. DEF./UNIT");
									calculatedValues.add(cv);

								}
								else
									if(charttype==28)
									{
										numCalculatedValues = 1;
										cv = new SPCCalculatedValueRecord(41, "% DEF.");
										calculatedValues.add(cv);

									}
									else
										if(charttype==30)
										{
											numCalculatedValues = 2;
											cv = new SPCCalculatedValueRecord(38, defaultNumberDefectsString);
											calculatedValues.add(cv);

											cv = new SPCCalculatedValueRecord(43, defaultNumberDefectsPerMillionString);
											calculatedValues.add(cv);

											primaryCalculatedVariableIndex = 1;
										}




		SPCControlLimitRecord cp;


		// The record at primaryCalculatedVariableIndex must already exist, since all three limits
		// track it. For type 30 this is index 1, the per-million value, not the plain count.
		SPCCalculatedValueRecord primarycalcvalue = calculatedValues.get(primaryCalculatedVariableIndex);

		cp = new SPCControlLimitRecord(this, primarycalcvalue, 0, 0.0, "PBAR", "pBar");
		controlLimitValues.add(cp);

		cp = new SPCControlLimitRecord(this, primarycalcvalue, 1, 0.0, "LCLP", "LCLP");
		cp.setComparisonOperator(false);
		cp.setControlRule(0, 1, true, 0); 

		controlLimitValues.add(cp);


		cp = new SPCControlLimitRecord(this, primarycalcvalue, 2, 0.0, "UCLP", "uCLP");
		cp.setControlRule(0, 2, true, 0); 

		controlLimitValues.add(cp);


		// Each limit record's spcControlLimitIndex is made equal to its position in
		// controlLimitValues. calculateControlLimits and the controllimits argument index records
		// by that position.
		for (i = 0; i < controlLimitValues.size(); i++)
		{
			cp = controlLimitValues.get(i);
			cp.spcControlLimitIndex = i;
		}


		this.numControlLimitValues = 3;
		numControlCharts = 1;

	}

	void initializeSPCChart(int charttype)
	{
		switch (charttype)
		{
		case 0:
		{
			initializeRangeChart(charttype);
		}
		break;
		case 1:
		{
			initializeRangeChart(charttype);
		}
		break;
		case 2:
		{
			initializeRangeChart(charttype);
		}
		break;
		case 3:
		{
			initializeRangeChart(charttype);
		}
		break;
		case 4:
		{
			initializeRangeChart(charttype);
		}
		break;
		case 5:
		{
			initializeRangeChart(charttype);
		}
		break;
		case 6:
		{
			initializeRangeChart(charttype);
		}
		break;
		case 8:
		{
			initializeMiscCharts(charttype);

		}
		break;
		case 10:
		{
			initializeMiscCharts(charttype);


		}
		break;
		case 11:
		{
			initializeMiscCharts(charttype);

		}
		break;
		case 12:
		{
			initializeMiscCharts(charttype);

		}
		break;
		case 13:
		{
			initializeRangeChart(charttype);
		}
		break;
		case 14:
		{
			initializeRangeChart(charttype);
		}
		break;



		case 20:
		{
			initializeDefectiveChart(charttype);
		}
		break;

		case 21:
		{
			initializeDefectiveChart(charttype);

		}
		break;

		case 22:
		{
			initializeDefectiveChart(charttype);
		}
		break;
		case 23:
		{
			initializeDefectiveChart(charttype);
		}
		break;
		case 24:
		{
			initializeDefectiveChart(charttype);
		}
		break;
		case 25:
		{
			initializeDefectiveChart(charttype);
		}
		break;
		case 26:
		{
			initializeDefectiveChart(charttype);
		}
		break;
		case 27:
		{
			initializeDefectiveChart(charttype);
		}
		break;
		case 28:
		{
			initializeDefectiveChart(charttype);
		}
		break;
		case 30:
		{
			initializeDefectiveChart(charttype);
		}
		break;

		// Unlisted types, such as 7, 9 and 29, are built as a type 1 range chart. In the
		// five-argument overload, spcChartType still keeps the requested value.
		default: initializeRangeChart(1); break;
		};
	}

	void initializeSPCChart(int charttype, int numsamplecategories, int numrecordsperchart, int samplesize, double timeincrementminutes)
	{
		spcChartType = charttype;
		numRecordsPerChart = numrecordsperchart;
		sampleSubgroupSize_VSS = samplesize;
		sampleSubgroupSize = samplesize;
		numSampleCategories = numsamplecategories;
		timeIncrementMinutes = timeincrementminutes;

		switch (charttype)
		{
		case 0:
		{
			initializeRangeChart(charttype);
		}
		break;
		case 1:
		{
			initializeRangeChart(charttype);
		}
		break;
		case 2:
		{
			initializeRangeChart(charttype);
		}
		break;
		case 3:
		{
			initializeRangeChart(charttype);
		}
		break;
		case 4:
		{
			initializeRangeChart(charttype);
		}
		break;
		case 5:
		{
			initializeRangeChart(charttype);
		}
		break;
		case 6:
		{
			initializeRangeChart(charttype);
		}
		break;
		case 8:
		{
			initializeMiscCharts(charttype);

		}
		break;
		case 10:
		{
			initializeMiscCharts(charttype);


		}
		break;
		case 11:
		{
			initializeMiscCharts(charttype);

		}
		break;
		case 12:
		{
			initializeMiscCharts(charttype);

		}
		break;
		case 13:
		{
			initializeRangeChart(charttype);
		}
		break;
		case 14:
		{
			initializeRangeChart(charttype);
		}
		break;


		case 20:
		{
			initializeDefectiveChart(charttype);
		}
		break;

		case 21:
		{
			initializeDefectiveChart(charttype);

		}
		break;
		case 22:
		{
			initializeDefectiveChart(charttype);
		}
		break;
		case 23:
		{
			initializeDefectiveChart(charttype);
		}
		break;
		case 24:
		{
			initializeDefectiveChart(charttype);
		}
		break;
		case 25:
		{
			initializeDefectiveChart(charttype);
		}
		break;
		case 26:
		{
			initializeDefectiveChart(charttype);
		}
		break;
		case 27:
		{
			initializeDefectiveChart(charttype);
		}
		break;
		case 28:
		{
			initializeDefectiveChart(charttype);
		}
		break;
		case 30:
		{
			initializeDefectiveChart(charttype);
		}
		break;

		default: initializeRangeChart(1); break;
		};
	}


	public void resetSPCChartData()
	{
		int i;

		// Per-sample arrays are emptied and every record is reset, but the records themselves are
		// kept, so the chart configuration survives.
		this.currentNumberRecords = 0;
		datatableStartIndex = 0;
		datatableStopIndex = 0;

		notesString.clear();
		axisUserDefinedStrings.clear();
		timeStampValues.clear();
		groupNumberValues.clear();
		numberSamplesPerSubgroup.clear();

		primaryControlLimitAlarms.reset();
		secondaryControlLimitAlarms.reset();
		thirdControlLimitAlarms.reset();

		for (i = 0; i < sampledValues.size(); i++)
		{
			sampledValues.get(i).reset();
		}

		for (i = 0; i < calculatedValues.size(); i++)
		{
			calculatedValues.get(i).reset();
		}

		for (i = 0; i < controlLimitValues.size(); i++)
		{
			controlLimitValues.get(i).reset();
		}

		for (i = 0; i < processCapabilityValues.size(); i++)
		{
			processCapabilityValues.get(i).reset();
		}

	}


	public SPCControlChartData(int charttype, int numsamplecategories, int numrecordsperchart, double timeincrementminutes)
	{
		initDefaults();
		// numsamplecategories is passed as the subgroup size here, so this constructor sets both
		// sizes to the category count. initDefaults runs before the chart is built, unlike the
		// other constructors.
		initializeSPCChart(charttype, numsamplecategories, numrecordsperchart, numsamplecategories, timeincrementminutes);
	}

	public SPCControlChartData(int charttype, int numsamplecategories, int numrecordsperchart, StringArray samplerowheadstrings, int samplesize, double timeincrementminutes)
	{
		// The headers must be in place before initializeSPCChart runs, because the defect-chart
		// setup reads one header per sample category.
		sampleRowHeaderStrings = (StringArray) samplerowheadstrings.clone(); 

		initializeSPCChart(charttype, numsamplecategories, numrecordsperchart, samplesize, timeincrementminutes);
		initDefaults();
	}

	public SPCControlChartData(int charttype, int numsamplecategories, int numrecordsperchart, int samplesize, double timeincrementminutes)
	{
		initializeSPCChart(charttype, numsamplecategories, numrecordsperchart, samplesize, timeincrementminutes);
		initDefaults();
	}

	public SPCControlChartData()
	{
		initializeSPCChart(1);
		initDefaults();
	}


	public DoubleArray simulateMeasurementRecord(double meanvalue)
	{
		int j;
		DoubleArray samples = new DoubleArray(sampleSubgroupSize);
		for (j = 0; j < this.sampleSubgroupSize; j++)
		{
			// Each sample is mean + mean * (0.5 - r) for a random r. With mean 10 and r = 0.2 this
			// gives 13.
			samples.setElement(j, meanvalue+meanvalue*(0.5-ChartSupport.getRandomDouble()));
		}

		return samples;
	}

	public DoubleArray simulateMeasurementRecord(double meanvalue, double range)
	{
		int j;
		DoubleArray samples = new DoubleArray(this.sampleSubgroupSize);
		for (j = 0; j < this.sampleSubgroupSize; j++)
		{
			// The spread scales with range instead of the mean. With mean 10, range 2 and r = 0
			// the sample is 11.5.
			samples.setElement(j,meanvalue+range*1.5*(0.5-ChartSupport.getRandomDouble()));
		}
		return samples;
	}

	public DoubleArray simulateDefectRecord(double meanvalue)
	{

		int j;
		DoubleArray samples = new DoubleArray(numSampleCategories);


		for (j = 0; j < this.numSampleCategories; j++)
		{
			// Adding 0.5 before the int cast rounds to the nearest count. With mean 3 and r = 0.4
			// this gives (int)2.9 = 2.
			samples.setElement(j, (int)(0.5+meanvalue*2*ChartSupport.getRandomDouble()));

		}
		return samples;
	}

	public DoubleArray simulateDefectRecord(double meanvalue, int type)
	{


		int j;
		DoubleArray samples = new DoubleArray(this.numSampleCategories);

		if (type == 21 || type == 22 || type == 26 || type == 28 ||
				type == 30 ||
				type == 23)
		{

			// The last category holds the total; the others share it at random.
			double totaldefectiveparts = (int)(0.49+meanvalue*2*ChartSupport.getRandomDouble());
			double currentsum = 0;
			for (j = 0; j < this.numSampleCategories-1; j++)
			{

				// Each part is scaled so that the parts together tend to exceed the total. With a
				// total of 8 over 4 parts, each part is (int)(0.5 + 5r), which ranges from 0 to 5.
				samples.setElement(j,(int)(0.5 + (totaldefectiveparts / (this.numSampleCategories - 1.0))*2.5*ChartSupport.getRandomDouble()));
				currentsum += samples.getElement(j);

			}
			if (currentsum < totaldefectiveparts)
			{

				// The shortfall is added to the next-to-last category so the parts reach the
				// total. For example, with 5 categories, a total of 8 and parts summing to 6,
				// category 3 gains (int)(2 + 0.1) = 2. Parts summing above the total are left as
				// they are.
				samples.setElement(numSampleCategories - 2, samples.getElement(numSampleCategories - 2) + (int)(totaldefectiveparts - currentsum+0.1));

			}

			// The last category always holds the total, not a category count of its own.
			samples.setElement(numSampleCategories-1,(int)totaldefectiveparts);

		}
		else
		{
			samples = simulateDefectRecord(meanvalue);
		}

		return samples;

	}


	public void calculateControlLimits(DoubleArray controllimits)
	{
		int j;

		double sigmalevel = 3.0;

		SPCControlLimitRecord cl;


		double xbar = 0;
		double rbar = 0;

		// Type 6 takes its limits from processMean and processSigma, not from the samples.
		// Positions 0 to 2 hold the centre, lower and upper limits of the mean, and 3 to 5 those
		// of sigma, each at 3 sigma.
		if (spcChartType == 6)
		{

			xbar = processMean;
			rbar = processSigma;

			double target = xbar;
			double lcl = SPCControlParameters.xBarSigmaCalculateXBarLCL(this.sampleSubgroupSize_VSS, xbar, rbar, sigmalevel);
			double ucl = SPCControlParameters.xBarSigmaCalculateXBarUCL(this.sampleSubgroupSize_VSS, xbar, rbar, sigmalevel);

			controlLimitValues.get(0).setControlLimitValueAndHistory(target);
			controlLimitValues.get(1).setControlLimitValueAndHistory(lcl);
			controlLimitValues.get(2).setControlLimitValueAndHistory(ucl);

			target = rbar;
			ucl = SPCControlParameters.xBarSigmaCalculateSigmaUCL(this.sampleSubgroupSize_VSS, rbar);
			lcl = SPCControlParameters.xBarSigmaCalculateSigmaLCL(this.sampleSubgroupSize_VSS, rbar);
			controlLimitValues.get(3).setControlLimitValueAndHistory(target);
			controlLimitValues.get(4).setControlLimitValueAndHistory(lcl);
			controlLimitValues.get(5).setControlLimitValueAndHistory(ucl);

			// Limits after the computed ones come from controllimits at the same index. A null
			// array keeps each current value but still passes it through
			// setControlLimitValueAndHistory. A non-null array must be at least as long as
			// controlLimitValues.
			for (j = 6; j < controlLimitValues.size(); j++)
			{
				cl = controlLimitValues.get(j);

				if (controllimits == null)
					cl.setControlLimitValueAndHistory(cl.controlLimitValue);
				else
					cl.setControlLimitValueAndHistory(controllimits.getElement(j));
			}

		}
		else if (spcChartType == 26)
		{


			xbar = processMean;

			double target = xbar;
			double lcl = SPCControlParameters.fractionDefectivePartsCalculateLCL(this.sampleSubgroupSize_VSS, xbar, sigmalevel);
			double ucl = SPCControlParameters.fractionDefectivePartsCalculateUCL(this.sampleSubgroupSize_VSS, xbar, sigmalevel);

			controlLimitValues.get(0).setControlLimitValueAndHistory(target);
			controlLimitValues.get(1).setControlLimitValueAndHistory(lcl);
			controlLimitValues.get(2).setControlLimitValueAndHistory(ucl);

			for (j = 3; j < controlLimitValues.size(); j++)
			{
				cl = controlLimitValues.get(j);

				if (controllimits == null)
					cl.setControlLimitValueAndHistory(cl.controlLimitValue);
				else
					cl.setControlLimitValueAndHistory(controllimits.getElement(j));



			}


		}
		else if (spcChartType == 27)
		{


			xbar = processMean;

			double target = xbar;
			double lcl = SPCControlParameters.numberDefectsPerUnitCalculateLCL(this.sampleSubgroupSize_VSS, xbar, sigmalevel);
			double ucl = SPCControlParameters.numberDefectsPerUnitCalculateUCL(this.sampleSubgroupSize_VSS, xbar, sigmalevel);

			controlLimitValues.get(0).setControlLimitValueAndHistory(target);
			controlLimitValues.get(1).setControlLimitValueAndHistory(lcl);
			controlLimitValues.get(2).setControlLimitValueAndHistory(ucl);

			for (j = 3; j < controlLimitValues.size(); j++)
			{
				cl = controlLimitValues.get(j);

				if (controllimits == null)
					cl.setControlLimitValueAndHistory(cl.controlLimitValue);
				else
					cl.setControlLimitValueAndHistory(controllimits.getElement(j));
			}
		}
		else if (spcChartType == 28)
		{

			xbar = processMean;

			double target = xbar;
			double lcl = SPCControlParameters.percentDefectivePartsCalculateLCL(this.sampleSubgroupSize_VSS, xbar, sigmalevel);
			double ucl = SPCControlParameters.percentDefectivePartsCalculateUCL(this.sampleSubgroupSize_VSS, xbar, sigmalevel);

			controlLimitValues.get(0).setControlLimitValueAndHistory(target);
			controlLimitValues.get(1).setControlLimitValueAndHistory(lcl);
			controlLimitValues.get(2).setControlLimitValueAndHistory(ucl);

			for (j = 3; j < controlLimitValues.size(); j++)
			{
				cl = controlLimitValues.get(j);

				if (controllimits == null)
					cl.setControlLimitValueAndHistory(cl.controlLimitValue);
				else
					cl.setControlLimitValueAndHistory(controllimits.getElement(j));
			}

		}
		else
		{
			// All other chart types take every limit from controllimits, or keep their current
			// values when it is null.
			for (j = 0; j < controlLimitValues.size(); j++)
			{
				cl = controlLimitValues.get(j);

				if (controllimits == null)
					cl.setControlLimitValueAndHistory(cl.controlLimitValue);
				else
					cl.setControlLimitValueAndHistory(controllimits.getElement(j));
			} 
		}

	}

	// Limit type 10 is the upper and 9 the lower specification limit.
	public void setSpecLimits(double lowspeclimit, double highspeclimit)
	{
		int j;
		SPCControlLimitRecord cl;

		for (j = 0; j < controlLimitValues.size(); j++)
		{
			cl = controlLimitValues.get(j);

			// Records without plot object data are skipped. Limit type 10 receives the high value
			// and type 9 the low value.
			if (cl != null && cl.spcPlotObjectData != null)
			{
				if (cl.spcPlotObjectData.spcControlLimitType == 10)
				{
					cl.setControlLimitValue(highspeclimit);
				}
				else if (cl.spcPlotObjectData.spcControlLimitType == 9)
				{
					cl.setControlLimitValue(lowspeclimit);
				}			
			}
		}
	}

	public void setSpecLimit(int limittype, double speclimit)
	{
		int j;
		SPCControlLimitRecord cl;

		for (j = 0; j < controlLimitValues.size(); j++)
		{
			cl = controlLimitValues.get(j);

			// A limittype other than 9 or 10 changes nothing.
			if (cl != null && cl.spcPlotObjectData != null)
			{
				if (limittype == 9 && cl.spcPlotObjectData.spcControlLimitType == 9)
				{
					cl.setControlLimitValue(speclimit);
				}
				else if (limittype == 10 && cl.spcPlotObjectData.spcControlLimitType == 10)
				{
					cl.setControlLimitValue(speclimit);
				}
			}
		}

	}





	public int deleteSampleRecord()
	{


		// Only the newest record is removed. When there are no records nothing changes and -1 is
		// returned.
		int deletepoint = this.currentNumberRecords - 1;
		if (deletepoint >= 0)
		{

			

			timeStampValues.delete(deletepoint);
			groupNumberValues.delete(deletepoint);
			notesString.delete(deletepoint);
			axisUserDefinedStrings.delete(deletepoint);

			numberSamplesPerSubgroup.delete(deletepoint);
			primaryControlLimitAlarms.delete(deletepoint);
			secondaryControlLimitAlarms.delete(deletepoint);
			thirdControlLimitAlarms.delete(deletepoint);

			SPCSampledValueRecord sv;
			SPCCalculatedValueRecord cv;
			SPCControlLimitRecord cl;
			SPCProcessCapabilityRecord pc;

			int j;
			int numsamples;


				// Only the first sampleSubgroupSize sampled records are trimmed, whatever the size
				// of sampledValues.
				numsamples = this.sampleSubgroupSize;

			for (j = 0; j < numsamples; j++)
			{
				sv = sampledValues.get(j);
				sv.delete();
			}

			for (j = 0; j < calculatedValues.size(); j++)
			{
				cv = calculatedValues.get(j);
				cv.delete();
			}

			for (j = 0; j < controlLimitValues.size(); j++)
			{
				cl = controlLimitValues.get(j);
				cl.delete();
			}

			for (j = 0; j < processCapabilityValues.size(); j++)
			{
				pc = processCapabilityValues.get(j);
				pc.delete();
			}

			// The limits are re-applied after every record has been trimmed, so they see the
			// shortened data.
			calculateControlLimits(null);


			currentNumberRecords--;
		}

		// The result is the index of the new last record, or -1 once none are left.
		return (this.currentNumberRecords - 1);
	}



}
