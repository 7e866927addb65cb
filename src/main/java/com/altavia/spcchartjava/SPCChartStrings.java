/*
 * Keeps the display texts used by the charts in one static table shared by all callers, indexed by
 * the ordinal of SPCStringEnum or by a plain int. currentDefaultStrings is the active table:
 * getString and setString read and replace single entries, getCurrentDefaultStrings and
 * setCurrentDefaultStrings copy the whole table out and in, and initSPCChartStrings chooses which
 * table is active. Because the state is static, a change made through any setter is seen by every
 * later lookup in the process. A lookup with an index outside the table returns an empty string
 * instead of throwing.
 */
package com.altavia.spcchartjava;

public class SPCChartStrings {
	// Index of each of the text strings displayed in the various charts. The strings can be set by user to translate charts to different languages
	public enum SPCStringEnum {
		/**
		 * The order of these constants is the index into the string array, so inserting, removing
		 * or reordering a constant shifts every later lookup unless usEnglishStrings is changed at
		 * the same position.
		 */
		start/* = 0 */,
		chartFont/* = 1 */,
		highAlarmStatus/* = 2 */,
		lowAlarmStatus/* = 3 */,
		shortStringNo/* = 4 */,
		shortStringYes/* = 5 */,
		dataLogUserString/* = 6 */,
		sPCControlChartDataTitle/* = 7 */,
		zeroEqualsZero/* = 8 */,
		timeValueRowHeader/* = 9 */,
		alarmStatusValueRowHeader/* = 10 */,
		numberSamplesValueRowHeader/* = 11 */,
		titleHeader/* = 12 */,
		partNumberHeader/* = 13 */,
		chartNumberHeader/* = 14 */,
		partNameHeader/* = 15 */,
		operationHeader/* = 16 */,
		operatorHeader/* = 17 */,
		machineHeader/* = 18 */,
		dateHeader/* = 19 */,
		specificationLimitsHeader/* = 20 */,
		gageHeader/* = 21 */,
		unitOfMeasureHeader/* = 22 */,
		zeroEqualsHeader/* = 23 */,
		defaultMean/* = 24 */,
		defaultMedian/* = 25 */,
		defaultRange/* = 26 */,
		defaultVariance/* = 27 */,
		defaultSigma/* = 28 */,
		defaultSum/* = 29 */,
		defaultSampleValue/* = 30 */,
		defaultAbsRange/* = 31 */,
		defaultMovingAverage/* = 32 */,
		defaultCusumCPlus/* = 33 */,
		defaultCusumCMinus/* = 34 */,
		defaultEWMA/* = 35 */,
		defaultPercentDefective/* = 36 */,
		defaultFractionDefective/* = 37 */,
		defaultNumberDefective/* = 38 */,
		defaultNumberDefects/* = 39 */,
		defaultNumberDefectsPerUnit/* = 40 */,
		defaultNumberDefectsPerMillion/* = 41 */,
		defaultPBar/* = 42 */,
		defaultAttributeLCL/* = 43 */,
		defaultAttributeUCL/* = 44 */,
		defaultAbsMovingRange/* = 45 */,
		defaultAbsMovingSigma/* = 46 */,
		defaultX/* = 47 */,
		defaultXBar/* = 48 */,
		defaultRBar/* = 49 */,
		defaultTarget/* = 50 */,
		defaultLowControlLimit/* = 51 */,
		defaultLowAlarmMessage/* = 52 */,
		defaultUpperControlLimit/* = 53 */,
		defaultHighAlarmMessage/* = 54 */,
		defaultSampleRowHeaderPrefix/* = 55 */,
		defaultDefectRowHeaderPrefix/* = 56 */,
		batchColumnHead/* = 57 */,
		timeStampColumn/* = 58 */,
		sampleValueColumn/* = 59 */,
		notesColumn/* = 60 */,
		defaultDateFormat/* = 61 */,
		defaultTimeStampFormat/* = 62 */,
		defaultDataLogFilenameRoot/* = 63 */,
		dataLogFilename/* = 64 */,
		frequencyHistogramXAxisTitle/* = 65 */,
		frequencyHistogramYAxisTitle/* = 66 */,
		frequencyHistogramMainTitle/* = 67 */,
		paretoChartXAxisTitle/* = 68 */,
		paretoChartYAxis1Title/* = 69 */,
		paretoChartYAxis2Title/* = 70 */,
		paretoChartMainTitle/* = 71 */,
		probabilityChartXAxisTitle/* = 72 */,
		probabilityChartYAxisTitle/* = 73 */,
		probabilityChartMainTitle/* = 74 */,
		basic/* = 75 */,
		weco/* = 76 */,
		wecowsupp/* = 77 */,
		nelson/* = 78 */,
		aiag/* = 79 */,
		juran/* = 80 */,
		hughes/* = 81 */,
		gitlow/* = 82 */,
		duncan/* = 83 */,
		westgard/* = 84 */,
		primarychart/* = 85 */,
		secondarychart/* = 86 */,
		greaterthan/* = 87 */,
		lessthan/* = 88 */,
		above/* = 89 */,
		below/* = 90 */,
		increasing/* = 91 */,
		decreasing/* = 92 */,
		trending/* = 93 */,
		within/* = 94 */,
		outside/* = 95 */,
		alternating/* = 96 */,
		centerline/* = 97 */,
		r2s/* = 98 */,
		sigmaShort/* = 99 */,
		beyondAlarmStatus/* = 100 */,
		trendingAlarmStatus/* = 101 */,
		stratificationAlarmStatus/* = 102 */,
		oscillationAlarmStatus/* = 103 */,
		r4sAlarmStatus/* = 104 */,
		rule/* = 105 */,
		violation/* = 106 */,
		sigma/* = 107 */,
		target/* = 108 */,
		ucl/* = 109 */,
		lcl/* = 110 */,
		defaultCp/* = 111 */,
		defaultCpl/* = 112 */,
		defaultCpu/* = 113 */,
		defaultCpk/* = 114 */,
		defaultCpm/* = 115 */,
		defaultPp/* = 116 */,
		defaultPl/* = 117 */,
		defaultPu/* = 118 */,
		defaultPpk/* = 119 */,
		inputStringsToggle/* = 120 */,
		timeValuesToggle/* = 121 */,
		categoryValuesToggle/* = 122 */,
		calculatedValuesToggle/* = 123 */,
		processCapabilityToggle/* = 124 */,
		totalSamplesToggle/* = 125 */,
		alarmValuesToggle/* = 126 */,
		notesToggle/* = 127 */,
		entireTableToggle/* = 128 */,
		primaryChartToggle/* = 129 */,
		secondaryChartToggle/* = 130 */,
		thirdChartToggle/* = 131 */,
		zoomToggle/* = 132 */,
		end/* = 133 */
	}

	/**
	 * Built-in text table in which position i holds the text for the constant with ordinal i; for
	 * example, index 2 (highAlarmStatus) holds "H" and index 3 (lowAlarmStatus) holds "L".
	 */
	static String usEnglishStrings[] = new String[] { "start", "Microsoft Sans Serif", "H", "L", "N", "Y", "",
			"Variable Control Chart (X-Bar & R)", "zero", "TIME", "ALARM", "NO. INSP.", "Title: ", "Part No.: ",
			"Chart No.: ", "Part Name: ", "Operation:", "Operator:", "Machine: ", "Date: ", "Spec. Limits: ", "Gage: ",
			"Units: ", "Zero Equals: ", "MEAN", "MEDIAN", "RANGE", "VARIANCE", "SIGMA", "SUM", "SAMPLE VALUE",
			"ABS(RANGE)", "MA", "C+", "C-", "EWMA", "% DEF.", "FRACT. DEF.", "NO. DEF.", "NO. DEF.", "NO. DEF./UNIT",
			"DPMO", "PBAR", "LCLP", "UCLP", "MR", "MS", "X", "XBAR", "RBAR", "Target", "LCL", "Low Alarm", "UCL",
			"High Alarm", "Sample #", "Defect #", "Batch #", "Time Stamp", "Sample #", "Notes", "M/dd/yyyy",
			"M/dd/yyyy HH:mm:ss", "SPCDataLog", "SPCDataLog", "Measurements", "Frequency", "Frequency Histogram",
			"Defect Category", "Frequency", "Cumulative %", "Pareto Diagram", "Frequency Bin", "% Population Under",
			"Normal Probability Plot", "Basic", "WECO", "WECO+SUPPLEMENTAL", "Nelson", "AIAG", "Juran", "Hughes",
			"Gitlow", "Duncan", "Westgard", "Primary chart", "Secondary chart", "greater than", "less than", "above",
			"below", "increasing", "decreasing", "trending", "within", "outside", "alternating", "center line", "R2s",
			"S", "B", "T", "S", "O", "R", "Rule", "violation", "sigma", "Target", "UCL", "LCL", "Cp", "Cpl", "Cpu",
			"Cpk", "Cpm", "Pp", "Pl", "Pu", "Ppk", "F", "T", "S", "C", "P", "M", "A", "N", "X", "P", "S", "T", "Z",
			"end" };

	/**
	 * The active table is the usEnglishStrings array itself, not a copy, so setString and
	 * setCurrentDefaultStrings write into usEnglishStrings, and those edits remain after
	 * initSPCChartStrings selects it again.
	 */
	static String currentDefaultStrings[] = usEnglishStrings;

	public static void initSPCChartStrings(int i) {
		// Each of the selectors 0 through 5 points the active table at usEnglishStrings; any other
		// value leaves the active table as it was.
		switch (i) {
		case 0:
			currentDefaultStrings = usEnglishStrings;
			break;
		case 1:
			currentDefaultStrings = usEnglishStrings;
			break;
		case 2:
			currentDefaultStrings = usEnglishStrings;
			break;
		case 3:
			currentDefaultStrings = usEnglishStrings;
			break;
		case 4:
			currentDefaultStrings = usEnglishStrings;
			break;
		case 5:
			currentDefaultStrings = usEnglishStrings;
			break;
		default:
			break;
		}
	}

	public static void setCurrentDefaultStrings(String value[]) {
		// Copies element by element into the existing active array instead of replacing it, so
		// only the first min(value.length, table length) entries change. A shorter input leaves
		// the rest of the table unchanged, and extra input entries are dropped; a null array
		// throws NullPointerException at value.length.
		int len = Math.min(value.length, currentDefaultStrings.length);
		for (int i = 0; i < len; i++)
			currentDefaultStrings[i] = value[i];
	}

	public static String[] getCurrentDefaultStrings() {
		// Returns a new array holding the same String references, so callers may edit the copy
		// freely; the active table changes only when the copy is passed back to
		// setCurrentDefaultStrings.
		String result[] = new String[currentDefaultStrings.length];
		for (int i = 0; i < result.length; i++)
			result[i] = currentDefaultStrings[i];
		return result;
	}

	/**
	 * @return String
	 * <p>Returns the currently active text stored in a particular element of the default string array. Can be changed by user to enable translation into other languages.
	 */
	public static String getString(SPCStringEnum value) {
		String result = "";
		// An ordinal is never negative, so only the upper bound can fail, and the empty string is
		// returned in that case; a null constant throws NullPointerException here. For example,
		// lowAlarmStatus has ordinal 3 and yields "L".
		int valint = value.ordinal();
		if ((valint >= 0) && (valint < currentDefaultStrings.length))
			result = currentDefaultStrings[valint];
		return result;
	}

	/**
	 * @return String
	 * <p>Sets the currently active text stored in a particular element of the default string array and returns the previous text. Can be changed by user to enable translation into other languages.
	 */

	public static String setString(SPCStringEnum value, String s) {
		String result = "";
		int valint = value.ordinal();
		// The old text is read before the write so the caller can restore it later; when the index
		// is out of range, nothing is stored and the empty string is returned.
		if ((valint >= 0) && (valint < currentDefaultStrings.length)) {
			result = currentDefaultStrings[valint];
			currentDefaultStrings[valint] = s;
		}
		return result;
	}
	
	/**
	 * @return String
	 * <p>Returns the currently active text stored in a particular element of the default string array. Can be changed by user to enable translation into other languages.
	 */
	public static String getString(int value) {
		String result = "";
		// Same lookup keyed by a raw index, so negative numbers can reach this check and, like
		// indexes past the end, return the empty string; getString(2) returns "H".
		if ((value >= 0) && (value < currentDefaultStrings.length))
			result = currentDefaultStrings[value];
		return result;
	}

	/**
	 * @return String
	 * <p>Sets the currently active text stored in a particular element of the default string array and returns the previous text. Can be changed by user to enable translation into other languages.
	 */

	public static String setString(int value, String s) {
		String result = "";
		// Out-of-range indexes store nothing and return the empty string, so the return value
		// alone cannot tell a rejected call from a replaced entry that held empty text.
		if ((value >= 0) && (value < currentDefaultStrings.length)) {
			result = currentDefaultStrings[value];
			currentDefaultStrings[value] = s;
		}
		return result;
	}
}
