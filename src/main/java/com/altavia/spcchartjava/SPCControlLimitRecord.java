package com.altavia.spcchartjava;

import com.altavia.chart2djava.BoolArray;
import com.altavia.chart2djava.ChartColors;
import com.altavia.chart2djava.ChartObj;
import com.altavia.chart2djava.ChartSupport;
import com.altavia.chart2djava.DoubleArray;
import com.altavia.chart2djava.IntArray;

import java.awt.Color;
import java.util.Vector;

/**
 * SPCControlLimitRecord defines a control limit line for an SPC chart and the control rule used
 * to decide when the sample values of an SPCControlChartData data stream are out of control.
 * Selecting a rule set and a rule number sets the rule template, the number of values in the
 * calculation, the number of values needed for a violation and the sigma multiple of the limit.
 **/

public class SPCControlLimitRecord extends ChartObj

{
/**
 * Makes a new vector of the same records. The records themselves are not cloned.
 */
public static <T> Vector<T> TypeSafeVectorCopy(Vector<T> InVector) {
	int copysize = InVector.size();
	Vector<T> tempvector = new Vector<T>(copysize);
	for (int i = 0; i < InVector.size(); i++) {
		tempvector.add(i, InVector.get(i));
	}
	return tempvector;
}

@Override
	public Object clone() {
		SPCControlLimitRecord l = new SPCControlLimitRecord();
		l.copy(this);
		return l;
	}


@Override
	public int errorCheck(int errorflag) {
		int rflag = 0;
		if (errorflag == 0) {

			// 2000 flags a record with no SPCControlChartData. The base class reports it.
			if (this.spcDataVar == null) {
				errorflag = 2000;
			}

		}

		rflag = super.errorCheck(errorflag);
		return (rflag);

	}


// Control limit types
/**
 * No limit test is selected auto control limit creation
 */
public final static int SPC_NOTA_LIMIT = 0; // No limit test is selected auto control limit creation
/**
 * Sample Value Is Less Than a Limit
 */
public final static int SPC_LOWERTHAN_LIMIT = 1; // Sample Value Is Less Than a Limit
/**
 * Sample Value Is Greater Than a Limit
 */
public final static int SPC_GREATERTHAN_LIMIT = 2; // Sample Value Is Greater Than a Limit
/**
 * Special Control Limit Test Condition
 */
public final static int SPC_SPECIAL_LIMIT = 3; // Special Control Limit Test Condition
/**
 * Sample Value Is Beyond a Limit
 */
public final static int SPC_BEYOND_LIMIT = 4; // Sample Value Is Beyond a Limit
/**
 * Sample Value Is Increasing or Decreasing
 */
public final static int SPC_TRENDING_LIMIT = 5; // Sample Value Is Increasing or Decreasing
/**
 * Sample Value Is Within a Limit
 */
public final static int SPC_STRATIFICATION_LIMIT = 6; // Sample Value Is Within a Limit
/**
 * Sample Value Is Alternating Around Centerline
 */
public final static int SPC_OSCILLATION_LIMIT = 7; // Sample Value Is Alternating Around Centerline
/**
 * Control limit type
 */
protected int controlLimitType = SPC_GREATERTHAN_LIMIT;
/**
 * Sigma multiple of the control limit, taken from the selected control rule
 */
protected double limitSigmaNum = 0.0;
/**
 * Sigma multiple of the control limit
 */
protected double limitSigma = 0.0;
/**
 * Control limit value
 */
protected double controlLimitValue = 0;
/**
 * This is a working sigma value used for special Control Rules
 */
protected double limitSigma2 = 0.0; // This is a working sigma value used for special Control Rules
/**
 * Double array of control limit values for each sample point in the data stream
 */

protected DoubleArray controlLimitValues = new DoubleArray(); // Double array of control limit values for each sample point in the data stream
/**
 * Hysteresis value to logically delay state change of the alarm output
 */
protected double hysteresisValue = 0; // Hysteresis value to logically delay state change of the alarm output
/**
 * Current and previous alarm state
 */
protected boolean alarmState = false;
protected boolean prevAlarmState = false;
protected boolean alarmEnable = true; // Alarm Enable/Disable Parameter
/**
 * This is the flag used to enable the alarm warning message for the real-time sample to be displayed
 */
protected boolean alarmDisplay = true; // This is the flag used to enable the alarm warning message for the real-time sample to be displayed
/**
 * Symbol color used for real-time alarm messages
 */
protected Color symbolColor = ChartColors.GREEN; // Symbol color used for real-time alarm messages
/**
 * Color used for alarm messages
 */
protected Color textColor = Color.black; // Color used for alarm messages
/**
 * This control limit line label text that is used for actual limit line label created in the chart
 */
protected String controlLimitText = ""; // This control limit line label text that is used for actual limit line label created in the chart
/**
 * This is the alarm message text that is used to display an alarm message in case a real-time sample fails a control limit alarm test
 */
protected String alarmMessage = ""; // This is the alarm message text that is used to display an alarm message in case a real-time sample fails a control limit alarm test

protected SPCControlChartData spcDataVar = null;

protected SPCChartObjects spcChartObject = null;
/**
 * Used to associate control limit with an SPC control plot object
 */

SPCControlPlotObjectData spcPlotObjectData = null; // Used to associate control limit with an SPC control plot object
/**
 * Used by methods that process user interface.
 */

int spcControlLimitIndex = 0; // Used by methods that process user interface.
/**
 * Index into the calculated value array that refers to the reference to the calculated value in the list
 */

protected int calculatedValueIndex = 0; // Index into the calculated value array that refers to the reference to the calculated value in the list
/**
 * Used to for limit check of non-default calculated values (e.g. Sample Standard Deviation)
 */

protected SPCCalculatedValueRecord calculatedValueSrc = null; // Used to for limit check of non-default calculated values (e.g. Sample Standard Deviation)
/**
 * Number of values included in the alarm rule calculation
 */

protected int numberValuesInCalculation = 1; // Number of values included in the alarm rule calculation
/**
 * Number of values needed for alarm to be considered in alarm state
 */

protected int numberValuesForRuleViolation = 1; // Number of values needed for alarm to be considered in alarm state

/**
 * Enumerate SPC Control Rule for easy rule definition
 */
public final static int SPC_WE_0 = 0;
/**
 * Enumerate SPC Control Rule for easy rule definition
 */
public final static int SPC_WE_1 = 1;
/**
 * Enumerate SPC Control Rule for easy rule definition
 */
public final static int SPC_WE_2 = 2;
/**
 * Enumerate SPC Control Rule for easy rule definition
 */
public final static int SPC_WE_3 = 3;
/**
 * Enumerate SPC Control Rule for easy rule definition
 */
public final static int SPC_WE_4 = 4;
/**
 * Enumerate SPC Control Rule for easy rule definition
 */
public final static int SPC_WE_5 = 5;
/**
 * Enumerate SPC Control Rule for easy rule definition
 */
public final static int SPC_WE_6 = 6;
/**
 * Enumerate SPC Control Rule for easy rule definition
 */
public final static int SPC_WE_7 = 7;
/**
 * Enumerate SPC Control Rule for easy rule definition
 */
public final static int SPC_WE_8 = 8;
/**
 * This rule value identifies the use of a developer defined SPC control rule
 */

public final static int SPC_CUSTOM_CONTROL_RULE = 32768; // This rule value identifies the use of a developer defined SPC control rule
/**
 * The SPC rule used in the limit test
 */

protected int alarmRule = 1; // The SPC rule used in the limit test
boolean comparisonOperator = true;
/**
 * The two legacy tables are indexed by SPC_WE_0 to SPC_WE_8. setWERuleConstants keeps them in step
 * with the WECO rule table.
 */
protected static int[] weNumberValuesInCalculationConstants = {1, 1, 3, 5, 8, 8, 15, 14, 8};
protected static int[] weNumberValuesForRuleViolationConstants = {1, 1, 2, 4, 8, 8, 15, 14, 8};

// Rule arrays: rule num, rule template, number of values for rule violation, number of values in calc, sigma multiple of the limit
static int[][] basicSPCRuleCalculationConstants = {

		{0, 0, 0, 0, 0},//  this entry is needed to offset the enumeration index
		{1, 1, 1, 1, -3},
		{2, 2, 1, 1, 3}

};

static int[][] wecoRuleCalculationConstants = {

		{0, 0, 0, 0, 0},//  this entry is needed to offset the enumeration index
		{1, 1, 1, 1, -3},
		{2, 2, 1, 1, 3},
		{3, 1, 2, 3, -2},
		{4, 2, 2, 3, +2},
		{5, 1, 4, 5, -1},
		{6, 2, 4, 5, +1},
		{7, 1, 8, 8, 0},
		{8, 2, 8, 8, 0},
		{9, 7, 6, 6, 0},
		{10, 8, 15, 15, 1},
		{11, 11, 14, 14, 0},
		{12, 4, 8, 8, 1}
};

static int[][] wecowSupRuleCalculationConstants = {

		{0, 0, 0, 0, 0},//  this entry is needed to offset the enumeration index
		{1, 1, 1, 1, -3},
		{2, 2, 1, 1, 3},
		{3, 1, 2, 3, -2},
		{4, 2, 2, 3, +2},
		{5, 1, 4, 5, -1},
		{6, 2, 4, 5, +1},
		{7, 1, 8, 8, 0},
		{8, 2, 8, 8, 0},
		{9, 7, 6, 6, 0},
		{10, 8, 15, 15, 1},
		{11, 11, 14, 14, 0},
		{12, 4, 8, 8, 1}
};

/**
 * Nelson SPC Rule Set Array
 */
static int[][] nelsonRuleCalculationConstants = {

		{0, 0, 0, 0, 0},//  this entry is needed to offset the enumeration index
		{1, 1, 1, 1, -3},
		{2, 2, 1, 1, 3},
		{3, 1, 2, 3, -2},
		{4, 2, 2, 3, +2},
		{5, 1, 4, 5, -1},
		{6, 2, 4, 5, +1},
		{7, 1, 9, 9, 0},
		{8, 2, 9, 9, 0},
		{9, 7, 6, 6, 0},
		{10, 8, 15, 15, 1},
		{11, 11, 14, 14, 0},
		{12, 4, 8, 8, 1}
};
/**
 * AIAG SPC Rule Set Array
 */

static int[][] aiagRuleCalculationConstants = {

		{0, 0, 0, 0, 0},//  this entry is needed to offset the enumeration index
		{1, 1, 1, 1, -3},
		{2, 2, 1, 1, 3},
		{3, 1, 7, 7, 0},
		{4, 2, 7, 7, 0},
		{5, 5, 7, 7, 0}, // For trending rules, the sigma value has no meaning
		{6, 6, 7, 7, 0} // For trending rules, the sigma value has no meaning

};

/**
 * Juran Processes and Capability
 */

static int[][] juranRuleCalculationConstants = {

		{0, 0, 0, 0, 0},//  this entry is needed to offset the enumeration index
		{1, 1, 1, 1, -3},
		{2, 2, 1, 1, 3},
		{3, 1, 2, 3, -2},
		{4, 2, 2, 3, 2},
		{5, 1, 4, 5, -1},
		{6, 2, 4, 5, +1},
		{7, 5, 6, 6, 0}, //  For trending rules, the sigma value has no meaning
		{8, 6, 6, 6, 0}, //  For trending rules, the sigma value has no meaning
		{9, 1, 9, 9, 0},
		{10, 2, 9, 9, 0},
		{11, 4, 8, 8, 1}
};

/**
 * Hughes SPC Rule Set Array
 */

static int[][] hughesRuleCalculationConstants = {

		{0, 0, 0, 0, 0},//  this entry is needed to offset the enumeration index
		{1, 1, 1, 1, -3},
		{2, 2, 1, 1, 3},
		{3, 1, 2, 3, -2},
		{4, 2, 2, 3, +2},
		{5, 1, 3, 7, -2},
		{6, 2, 3, 7, +2},
		{7, 1, 4, 10, -2},
		{8, 2, 4, 10, +2},
		{9, 1, 4, 5, -1},
		{10, 2, 4, 5, +1},
		{11, 5, 7, 7, 0}, //  For trending rules, the sigma value has no meaning
		{12, 6, 7, 7, 0}, //  For trending rules, the sigma value has no meaning
		{13, 1, 10, 11, 0},
		{14, 2, 10, 11, 0},
		{15, 1, 12, 14, 0},
		{16, 2, 12, 14, 0}
};

/**
 * Gitlow SPC Rule Set Array
 */

static int[][] gitlowRuleCalculationConstants = {

		{0, 0, 0, 0, 0},//  this entry is needed to offset the enumeration index
		{1, 1, 1, 1, -3},
		{2, 2, 1, 1, 3},
		{3, 1, 2, 3, -2},
		{4, 2, 2, 3, +2},
		{5, 1, 4, 5, -1},
		{6, 2, 4, 5, +1},
		{7, 5, 8, 8, 0},  //  For trending rules, the sigma value has no meaning
		{8, 6, 8, 8, 0}, //  For trending rules, the sigma value has no meaning
		{9, 1, 8, 8, 0},
		{10, 2, 8, 8, 0}
};

/**
 * Duncan SPC Rule Set Array
 */

static int[][] duncanRuleCalculationConstants = {

		{0, 0, 0, 0, 0},//  this entry is needed to offset the enumeration index
		{1, 1, 1, 1, -3},
		{2, 2, 1, 1, 3},
		{3, 1, 2, 3, -2},
		{4, 2, 2, 3, +2},
		{5, 1, 4, 5, -1},
		{6, 2, 4, 5, +1},
		{7, 5, 7, 7, 0}, //  For trending rules, the sigma value has no meaning
		{8, 6, 7, 7, 0} //  For trending rules, the sigma value has no meaning
};
/**
 * Westgard Process Control Rule Set Array
 */

static int[][] westgardRuleCalculationConstants = {

		{0, 0, 0, 0, 0},//  this entry is needed to offset the enumeration index
		{1, 1, 1, 1, -3},
		{2, 2, 1, 1, 3},
		{3, 1, 2, 2, -2},
		{4, 2, 2, 2, +2},
		{5, 1, 4, 4, -1},
		{6, 2, 4, 4, +1},
		{7, 1, 10, 10, 0},
		{8, 2, 10, 10, 0},
		{9, 10, 1, 1, 2},
		{10, 7, 7, 7, 0},
		{11, 1, 1, 1, -2},
		{12, 2, 1, 1, +2},
		{13, 1, 2, 3, -2},
		{14, 2, 2, 3, +2},
		{15, 1, 3, 3, -1},
		{16, 2, 3, 3, +1},
		{17, 1, 6, 6, 0},
		{18, 2, 6, 6, 0},
		{19, 1, 8, 8, 0},
		{20, 2, 8, 8, 0},
		{21, 1, 9, 9, 0},
		{22, 2, 9, 9, 0},
		{23, 1, 12, 12, 0},
		{24, 2, 12, 12, 0}
};

public final static int BASIC_RULES = 0; // Basic SPC Control Rule Set
public final static int WECO_RULES = 1; // Western Electric Rule Set or Weco Rules
public final static int WECOANDSUPP_RULES = 2; // Western Electric Rule Set or Weco Rules plus Supplement Rules
public final static int NELSON_RULES = 3; // Nelson SPC Control Rule Set
public final static int AIAG_RULES = 4; // AIAG SPC Control Rule Set
public final static int JURAN_RULES = 5; // Juran Processes and Capability
public final static int HUGHES_RULES = 6; // Hughes SPC Control Rule Set
public final static int GITLOW_RULES = 7; // Gitlow SPC Control Rule Set
public final static int DUNCAN_RULES = 8; // Duncan SPC Control Rule Set
public final static int WESTGARD_RULES = 9; // Westgard Process Control Rule Set

// SPC Rule Keywords
/**
 * Define SPC Keyword Rules
 */

public final static int SPC_RULE_TEMPLATE0 = 0; // Define SPC Keyword Rules
/**
 * Define SPC Keyword Rules
 */
public final static int SPC_RULE_TEMPLATE1 = 1; // Define SPC Keyword Rules
/**
 * Define SPC Keyword Rules
 */
public final static int SPC_RULE_TEMPLATE2 = 2; // Define SPC Keyword Rules
/**
 * Define SPC Keyword Rules
 */
public final static int SPC_RULE_TEMPLATE3 = 3; // Define SPC Keyword Rules
/**
 * Define SPC Keyword Rules
 */
public final static int SPC_RULE_TEMPLATE4 = 4; // Define SPC Keyword Rules
/**
 * Define SPC Keyword Rules
 */
public final static int SPC_RULE_TEMPLATE5 = 5; // Define SPC Keyword Rules
/**
 * Define SPC Keyword Rules
 */
public final static int SPC_RULE_TEMPLATE6 = 6; // Define SPC Keyword Rules
/**
 * Define SPC Keyword Rules
 */
public final static int SPC_RULE_TEMPLATE7 = 7; // Define SPC Keyword Rules
/**
 * Define SPC Keyword Rules
 */
public final static int SPC_RULE_TEMPLATE8 = 8; // Define SPC Keyword Rules
/**
 * Define SPC Keyword Rules
 */
public final static int SPC_RULE_TEMPLATE9 = 9; // Define SPC Keyword Rules
/**
 * Define SPC Keyword Rules
 */
public final static int SPC_RULE_TEMPLATE10 = 10; // Define SPC Keyword Rules
/**
 * Define SPC Keyword Rules
 */
public final static int SPC_RULE_TEMPLATE11 = 11; // Define SPC Keyword Rules
/**
 * Define SPC Keyword Rules
 */
public final static int SPC_RULE_TEMPLATE12 = 12; // Define SPC Keyword Rules
/**
 * Define SPC Keyword Rules
 */
public final static int SPC_RULE_TEMPLATE13 = 13; // Define SPC Keyword Rules
/**
 * Rule template selecting the test applied to the sample values
 */

int spcRuleTemplate = SPCControlLimitRecord.SPC_RULE_TEMPLATE2;
// RULE TEMPLATE
// 0 Target or centerline, no test
// 1 N of M values below the limit
// 2 N of M values above the limit
// 3 N of M values beyond the limit, each side counted separately
// 4 N of M values beyond the limit, both sides counted together
// 5 Decreasing values
// 6 Increasing values
// 7 Increasing or decreasing values
// 8, 9 Values within the limits around the centerline
// 10 Values alternating across the limits around the centerline
// 11 Values alternating up and down
// 12 Greater than label, 13 less than label; no rule test

/**
 * User defined sigma multiple
 */

double xSigma = 3; // User defined sigma multiple

/**
 * Filled from the rule template. It stays empty for template 0 and template 3.
 */
String alarmStatusRowString = ""; // Description of the 'out of limit' condition
// Control Rule Set
/**
 * Control rule set used by this control limit
 */

int controlRuleSet = BASIC_RULES; // Control rule set used by this control limit
/**
 * Control rule number from control rule set used by this control limit
 */

int controlRuleNum = 1; // Control rule number from control rule set used by this control limit
/**
 * Value of the centerline being used by this low/high alarm limit
 */

double centerlineValue = 0; // Value of the centerline being used by this low/high alarm limit
/**
 * Flag marking the limit as sigma based; cleared for trending and alternating rule templates
 */

boolean sigmaBasedLimit = true; // Flag marking the limit as sigma based; cleared for trending and alternating rule templates

/**
 * Control Limit Line Default Colors
 */

static Color defaultHighAlarmColor = Color.RED; // Color used for high alarm limits
static Color defaultLowAlarmColor = Color.BLUE; // Color used for low alarm limits
static Color defaultTargetColor = ChartColors.GREEN; // SPC Control Chart - Green Color value
static Color defaultTrendingColor = ChartColors.TAN; // SPC Control Chart - An easily recognizable color to indicate a warning of a known condition
static Color defaultStratificationColor = ChartColors.SALMON; // SPC Control Chart - An easily recognizable color to indicate a warning of a known condition
static Color defaultAlternatingColor = ChartColors.ORANGE; // SPC Control Chart - An easily recognizable color to indicate a warning of a known condition
static Color defaultHighSpecLimitColor = ChartColors.RED; // SPC Control Chart - Red color value
static Color defaultLowSpecLimitColor = ChartColors.RED; // SPC Control Chart - Red color value
static int defaultOutOfLimitSymbolNumber = 5;
static int defaultOutOfLimitSymbolSize = 10;
/**
 * Shared by all records. When on, the newest point must be out of limit, or trend the same way,
 * for any N of M rule to alarm.
 */
static boolean controlRuleEnteringPointTest = false;
static boolean defaultAltNofMRule = false;
boolean altNofMRule = defaultAltNofMRule;

/**
 * List of all points where the control limit has been recenterd. This provides a way of restricting the evaluation of the points after the last recentering.
 */

IntArray recenterList = new IntArray();

void initDefaults() {
}

public void copy(SPCControlLimitRecord Item) {
		if (Item != null) {
				super.copy(Item);

					limitSigma = Item.limitSigma;
					controlLimitType = Item.controlLimitType;
					controlLimitValue = Item.controlLimitValue;
					hysteresisValue = Item.hysteresisValue;
					alarmState = Item.alarmState;
					alarmEnable = Item.alarmEnable;
					alarmDisplay = Item.alarmDisplay;
					symbolColor = Item.symbolColor;
					textColor = Item.textColor;
					controlLimitText = Item.controlLimitText;
					alarmMessage = Item.alarmMessage;
					spcControlLimitIndex = Item.spcControlLimitIndex;
					comparisonOperator = Item.comparisonOperator;
					if (Item.spcDataVar != null) {
							spcDataVar = Item.spcDataVar;
					}
					if (Item.spcChartObject != null) {
							spcChartObject = Item.spcChartObject;
					}
					if (Item.calculatedValueSrc != null) {
							calculatedValueSrc = Item.calculatedValueSrc;
					}
					if (Item.spcPlotObjectData != null) {
							spcPlotObjectData = Item.spcPlotObjectData;
					}
					spcRuleTemplate = Item.spcRuleTemplate;
					numberValuesInCalculation = Item.numberValuesInCalculation;
					numberValuesForRuleViolation = Item.numberValuesForRuleViolation;
					xSigma = Item.xSigma;
					alarmStatusRowString = Item.alarmStatusRowString;
					controlRuleSet = Item.controlRuleSet;
					controlRuleNum = Item.controlRuleNum;
					centerlineValue = Item.centerlineValue;
					sigmaBasedLimit = Item.sigmaBasedLimit;
					altNofMRule = Item.altNofMRule;
					// The recenter list is cloned so the two records do not share recenter points.
					// The data and chart references are shared, and a null reference in the source
					// does not clear this record's own.
					recenterList =  (IntArray)Item.recenterList.clone();
		}

}

/**
 * Clears the per-point limit history and the recenter points. The current limit value is kept.
 */
public void reset() {
			if (controlLimitValues != null) {
				controlLimitValues.clear();
		}
		if (recenterList != null) {
				recenterList.clear();
		}
}

/**
 * SPCControlLimitRecord object default constructor
 */

public SPCControlLimitRecord() {
		initDefaults();
}

public SPCControlLimitRecord( SPCControlChartData processvar, int parametertype ) {
		initDefaults();
		spcDataVar = processvar;
		controlLimitType = parametertype;
		// This passes the limit type as the rule number of the basic set. Type 1 selects rule 1
		// (below -3 sigma) and type 2 selects rule 2 (above 3 sigma). Other types are clamped.
		setRuleParameters( 0, parametertype );
		// processvar must not be null. The limit checks its primary calculated variable by
		// default.
		calculatedValueSrc =
						processvar.calculatedValues.get( processvar.primaryCalculatedVariableIndex );
}
/**
 * SPCControlLimitRecord object constructor. @parametertype valid entry is SPCControlLimitRecord.SPC_XXXX_LIMIT. parameter @alarmlimitvalue is limit value in Y axis units
 */

public SPCControlLimitRecord(int parametertype, double alarmlimitvalue) {
		initDefaults();
		controlLimitType = parametertype;
		controlLimitValue = alarmlimitvalue;
		setRuleParameters( 0, parametertype );
}
/**
 * SPCControlLimitRecord object constructor.
 * This constructor requires SPCControlChartData object parameter.
 * @param processvar SPCControlChartData object to associate with this control limit.
 * @param parametertype Valid entry is SPCControlLimitRecord.SPC_XXXX_LIMIT.
 * @param alarmlimitvalue Limit value in Y axis units
 */
public SPCControlLimitRecord(SPCControlChartData processvar, int parametertype, double alarmlimitvalue){
		initDefaults();
		spcDataVar = processvar;
		controlLimitType = parametertype;
		controlLimitValue = alarmlimitvalue;
		setRuleParameters( 0, parametertype );
		calculatedValueSrc =
						processvar.calculatedValues.get( processvar.primaryCalculatedVariableIndex );
}

public SPCControlLimitRecord(SPCControlChartData processvar, int parametertype, double alarmlimitvalue,
														 String normalmessage, String alarmmessage)

{
		initDefaults();
		spcDataVar = processvar;
		controlLimitType = parametertype;
		controlLimitValue = alarmlimitvalue;
		controlLimitText = normalmessage;
		alarmMessage = alarmmessage;
		setRuleParameters( 0, parametertype );
		calculatedValueSrc =
						processvar.calculatedValues.get( processvar.primaryCalculatedVariableIndex );
}
/**
 * SPCControlLimitRecord object constructor. This constructor requires SPCControlChartData object parameter
 * and sets the control rule set and rule number used by the limit.
 */

public SPCControlLimitRecord( SPCControlChartData processvar,
		int controlruleset, int controlrulenum, int parametertype, double alarmlimitvalue,
		String normalmessage, String alarmmessage ) {
		initDefaults();
		spcDataVar = processvar;
		controlLimitType = parametertype;
		controlLimitValue = alarmlimitvalue;
		controlLimitText = normalmessage;
		alarmMessage = alarmmessage;
		setRuleParameters( controlruleset, controlrulenum );
		calculatedValueSrc =
						processvar.calculatedValues.get( processvar.primaryCalculatedVariableIndex );
}


/**
 * The rule is applied before the type is set, so the parametertype passed in overrides the type
 * chosen by the template.
 */
public SPCControlLimitRecord( SPCControlChartData processvar, SPCCalculatedValueRecord clr, int controlruleset, int controlrulenum, int parametertype, double alarmlimitvalue,
															String normalmessage, String alarmmessage )

{
		initDefaults();
		spcDataVar = processvar;
		calculatedValueSrc = clr;
		setRuleParameters( controlruleset, controlrulenum );
		controlLimitType = parametertype;
		controlLimitValue = alarmlimitvalue;
		controlLimitText = normalmessage;
		alarmMessage = alarmmessage;
}

/**
 * No rule is selected, so the default 1 of 1 with template 2 stays in force.
 */
public SPCControlLimitRecord( SPCControlChartData processvar, SPCCalculatedValueRecord clr, int parametertype, double alarmlimitvalue,
															String normalmessage, String alarmmessage )

{
		initDefaults();
		spcDataVar = processvar;
		calculatedValueSrc = clr;
		controlLimitType = parametertype;
		controlLimitValue = alarmlimitvalue;
		controlLimitText = normalmessage;
		alarmMessage = alarmmessage;
}

public SPCControlLimitRecord( SPCControlChartData processvar, SPCProcessCapabilityRecord clr, int parametertype, double alarmlimitvalue,
															String normalmessage, String alarmmessage )

{
		initDefaults();
		spcDataVar = processvar;
	    // Wraps the capability record so the rule evaluators can read its values like any
	    // calculated value.
	    calculatedValueSrc = new SPCCalculatedValueRecord( clr, "Wrapper for SPCProcessCapabilityRecord");

		controlLimitType = parametertype;
		controlLimitValue = alarmlimitvalue;
		controlLimitText = normalmessage;
		alarmMessage = alarmmessage;
}


public SPCControlLimitRecord(SPCControlChartData processvar, int parametertype, double alarmlimitvalue,
														 String normalmessage, String alarmmessage, double hysteresisvalue)

{
		initDefaults();
		spcDataVar = processvar;
		controlLimitType = parametertype;
		controlLimitValue = alarmlimitvalue;
		controlLimitText = normalmessage;
		alarmMessage = alarmmessage;
		hysteresisValue = hysteresisvalue;
		setRuleParameters( 0, parametertype );
		calculatedValueSrc =
						processvar.calculatedValues.get( processvar.primaryCalculatedVariableIndex );
}

/**
 * The sigma given here is overwritten by the rule table in setRuleParameters. limitSigma2 alone
 * keeps it.
 */
public SPCControlLimitRecord(int parametertype, double alarmlimitvalue, double sigma) {
		initDefaults();
		controlLimitType = parametertype;
		controlLimitValue = alarmlimitvalue;
		limitSigmaNum = sigma;
		limitSigma2 = sigma;
		setRuleParameters( 0, parametertype );
}

/**
 * Creates a string used in control limit labels
 */

String getTemplateString( int ruletemplate ) {
		String result = "";
		switch ( ruletemplate ) {
				case SPC_RULE_TEMPLATE0:
						result = SPCChartStrings.getString( SPCChartStrings.SPCStringEnum.target );
						break;
				case SPC_RULE_TEMPLATE1:
						result =
										SPCChartStrings.getString( SPCChartStrings.SPCStringEnum.lessthan );
						break;
				case SPC_RULE_TEMPLATE2:
						result =
										SPCChartStrings.getString( SPCChartStrings.SPCStringEnum.greaterthan );
						break;
				case SPC_RULE_TEMPLATE3:
						result =
										SPCChartStrings.getString( SPCChartStrings.SPCStringEnum.greaterthan );
						break;
				case SPC_RULE_TEMPLATE4:
						result =
										SPCChartStrings.getString( SPCChartStrings.SPCStringEnum.outside );
						break;
				case SPC_RULE_TEMPLATE5:
						result =
										SPCChartStrings.getString( SPCChartStrings.SPCStringEnum.decreasing );
						break;
				case SPC_RULE_TEMPLATE6:
						result =
										SPCChartStrings.getString( SPCChartStrings.SPCStringEnum.increasing );
						break;
				case SPC_RULE_TEMPLATE7:
						result =
										SPCChartStrings.getString( SPCChartStrings.SPCStringEnum.trending );
						break;
				case SPC_RULE_TEMPLATE8:
						result =
										SPCChartStrings.getString( SPCChartStrings.SPCStringEnum.within );
						break;
				case SPC_RULE_TEMPLATE9:
						result =
										SPCChartStrings.getString( SPCChartStrings.SPCStringEnum.within );
						break;
				case SPC_RULE_TEMPLATE10:
						result =
										SPCChartStrings.getString( SPCChartStrings.SPCStringEnum.alternating );
						break;
				case SPC_RULE_TEMPLATE11:
						result =
										SPCChartStrings.getString( SPCChartStrings.SPCStringEnum.alternating );
						break;
				case SPC_RULE_TEMPLATE12:
						result =
										SPCChartStrings.getString( SPCChartStrings.SPCStringEnum.greaterthan );
						break;
				case SPC_RULE_TEMPLATE13:
						result =
										SPCChartStrings.getString( SPCChartStrings.SPCStringEnum.lessthan );
												break;
						}
		return result;
}

public String buildMessageString() {
		String result = "";
		// The sigma value is truncated, so 2.5 shows as 2 sigma. A zero sigma on a non-target type
		// gives an empty label.
		int limit = ( int ) limitSigmaNum;
		if ( controlLimitType == SPC_NOTA_LIMIT ) {
				result = SPCChartStrings.getString( SPCChartStrings.SPCStringEnum.target );
		} else if ( limit > 0 ) {
				result =
								SPCChartStrings.getString( SPCChartStrings.SPCStringEnum.ucl ) + "-" +
								SPCChartStrings.getString( SPCChartStrings.SPCStringEnum.sigmaShort ) +
								String.valueOf( limit );
		} else if ( limit < 0 ) {
				result =
								SPCChartStrings.getString( SPCChartStrings.SPCStringEnum.lcl ) + "-" +
								SPCChartStrings.getString( SPCChartStrings.SPCStringEnum.sigmaShort ) +
								String.valueOf( java.lang.Math.abs( limit ) );
		}
		return result;
}

public String buildViolationString( int chartpos ) {
		String result = "";
		String chartstring = ( chartpos == 0 ) ? SPCChartStrings.getString( SPCChartStrings.SPCStringEnum.primarychart ) : SPCChartStrings.getString( SPCChartStrings.SPCStringEnum.secondarychart );
		// The rule set name is read by offset from the basic entry, so the string order must match
		// the rule set constants.
		String rulesetstring = SPCChartStrings.getString( SPCChartStrings.SPCStringEnum.basic.ordinal() + controlRuleSet );
		String rulenumstring =
						SPCChartStrings.getString( SPCChartStrings.SPCStringEnum.rule ) + " #" +
										String.valueOf( controlRuleNum ) + " " +
										SPCChartStrings.getString( SPCChartStrings.SPCStringEnum.violation );
		String rulestring =
						String.valueOf( numberValuesForRuleViolation ) + " of " +
										String.valueOf( numberValuesInCalculation );
		String templatestring = getTemplateString( spcRuleTemplate );
		String limitsigmastring =  String.valueOf(  (int) limitSigmaNum ) +
										"-" + SPCChartStrings.getString( SPCChartStrings.SPCStringEnum.sigma );

		if (spcRuleTemplate == SPC_RULE_TEMPLATE0 ) {
				limitsigmastring = "";
		}
	else
		{
		// Trending and alternating templates have no meaningful sigma, so a blank takes its place.
		if ((spcRuleTemplate == SPC_RULE_TEMPLATE5) || (spcRuleTemplate == SPC_RULE_TEMPLATE6)
		|| (spcRuleTemplate == SPC_RULE_TEMPLATE7) || (spcRuleTemplate == SPC_RULE_TEMPLATE10)
		|| (spcRuleTemplate == SPC_RULE_TEMPLATE11))
		{
				limitsigmastring = " ";
		}
	else if ( (int) limitSigmaNum == 0 ) {
				limitsigmastring =  SPCChartStrings.getString( SPCChartStrings.SPCStringEnum.centerline );
		}
	}

		result =
						chartstring + ": " + rulesetstring + " " + rulenumstring +
										" " + rulestring + " " + templatestring + " " + limitsigmastring;
		return result;
}

public String buildTemplateViolationString( int chartpos ) {
		String result = "";
		String chartstring = ( chartpos == 0 ) ? SPCChartStrings.getString( SPCChartStrings.SPCStringEnum.primarychart ) : SPCChartStrings.getString( SPCChartStrings.SPCStringEnum.secondarychart );
		String rulenumstring =
						SPCChartStrings.getString( SPCChartStrings.SPCStringEnum.violation );
		String rulestring =
						String.valueOf( numberValuesForRuleViolation ) + " of " +
										String.valueOf( numberValuesInCalculation );
		String templatestring = getTemplateString( spcRuleTemplate );
		String limitsigmastring = String.valueOf( (int)  limitSigmaNum ) +
										"-" + SPCChartStrings.getString( SPCChartStrings.SPCStringEnum.sigma );

		if ( spcRuleTemplate == SPC_RULE_TEMPLATE0 ) {
				limitsigmastring = "";
		}
		else
		{
				if ((spcRuleTemplate == SPC_RULE_TEMPLATE5) || (spcRuleTemplate == SPC_RULE_TEMPLATE6)
				|| (spcRuleTemplate == SPC_RULE_TEMPLATE7) || (spcRuleTemplate == SPC_RULE_TEMPLATE10)
						|| (spcRuleTemplate == SPC_RULE_TEMPLATE11))
				{
						limitsigmastring = " ";
				}
				else if ( (int) limitSigmaNum == 0 ) {
						limitsigmastring =  SPCChartStrings.getString( SPCChartStrings.SPCStringEnum.centerline );
				}
		}

		result =
						chartstring + ": " + " " + rulenumstring +
										" " + rulestring + " " + templatestring + " " + limitsigmastring;
		return result;
}
/**
 * This method tests newvalue in a single sample for limit violation, regardless of any additional rules or control templates defined for this limit
 * @param value  Current sample value
 * @param limitvalue  Limit value
 * @param limittype Type of the limit
 */

public boolean simpleLimitTest( double value, double limitvalue, int limittype ) {
		// Tests one value against one limit, with hysteresis. Once in alarm, a low alarm clears
		// only above limit + hysteresis, and a high alarm only below limit - hysteresis.
		boolean result = false;
		// Bad values and disabled alarms never report a violation.
		if ( !ChartSupport.bGoodValue( value ) || !alarmEnable ) {
				return result;
		}
		switch ( limittype ) {
				case SPCControlLimitRecord.SPC_LOWERTHAN_LIMIT:
						if ( !alarmState ) {
								// comparisonOperator true makes the limit itself count as a
								// violation (<=). false requires a value strictly beyond it.
								if (comparisonOperator && ( value <= limitvalue )) {
										result = true;
									}
									else if (!comparisonOperator && ( value < limitvalue )) {
										result = true;
									}
									else
									 {
										result = false;
									}
						} else {
								if ( value > ( limitvalue + hysteresisValue ) ) {
										result = false;
								} else {
										result = true;
								}
						}
						break;

				case SPCControlLimitRecord.SPC_GREATERTHAN_LIMIT:
						if ( !alarmState ) {
								if ( comparisonOperator && ( value >= limitvalue )) {
										result = true;
									}
									else if ( !comparisonOperator && ( value > limitvalue )) {
										result = true;
									}
									else
									 {
										result = false;
									}
						} else {
								if ( value < ( limitvalue - hysteresisValue ) ) {
										result = false;
								} else {
										result = true;
								}

						}
						break;

				// Types other than lower and greater than never fail this test. Templates 3 and 4
				// call it with explicit types.
				default:
						break;
		}

		return result;
}

/**
 * True only at the newest point, when it is not out of limit (count still 0), and either N equals
 * M or the global entering point test is on.
 */
boolean evalEnteringPoint( int index, int count ) {
		boolean result = false;
		if ( ( index == 0 ) && ( count == 0 ) ) {
				if ( ( numberValuesForRuleViolation == numberValuesInCalculation ) || ( controlRuleEnteringPointTest ) ) {
						result = true;
				}
		}
		return result;
}
/**
 * Returns the distance from currentindex to the latest recenter point inside the current window.
 * With no such point it returns currentindex itself, which limits the early part of the data.
 */
int getNumValuesSinceRecenter( int currentindex ) {
		int result = currentindex;
		for ( int i = this.recenterList.length()-1; i >= 0; i-- ) {
				// Only recenter points within the last numberValuesInCalculation positions matter,
				// because older ones do not shorten the window.
				if ((this.recenterList.getElement( i ) <= currentindex ) && (this.recenterList.getElement( i ) > (currentindex- this.numberValuesInCalculation))) {
						result = (currentindex- this.recenterList.getElement( i ));
						break;
				}
		}
		return result;
}
// Adjust the amount of data to be evaluated by the number recentered value change
int calcAdjNumToEvaluate( int histbufferlen, int index) {

		// A negative or zero index means the last value, so the recenter search starts from the
		// end of the buffer.
		if ( index <= 0 ) {
				index = histbufferlen - 1;
		}

		int numtoeval = Math.min( histbufferlen, numberValuesInCalculation );
		int numsincerecenter = getNumValuesSinceRecenter( index );
		numtoeval = Math.min( numtoeval, numsincerecenter);
		return numtoeval;
}
/**
 * Counts how many of the most recent values, up to numberValuesInCalculation, fail the
 * single-sided limit test and reports a violation when at least numberValuesForRuleViolation of
 * them do. Values whose valid flag is false are skipped but still use up a slot in the window.
 */
public boolean processNofMXSigma( int index ) {
		double clv = controlLimitValue;
		double[] histvalues = this.calculatedValueSrc.getCalculatedValues();
		BoolArray validflags = this.calculatedValueSrc.getValidValueFlags();
		double newvalue = 0;
		boolean result = false;
		int histbufferlen = histvalues.length;
		int count = 0;
		boolean firstvaluestate = false;
		// The specific value index of interest to evaluate. if neg, this means use the last value
		if ( index >= 0 ) {
				// A non-negative index ends the window at that point, so index 9 evaluates values
				// 9, 8, 7 and so on. A negative index keeps the full buffer length and evaluates
				// from the last value.
				histbufferlen = index + 1;
		}
		// The window is shortened to the values since the last recentering. With a window of 5 and
		// a recenter at point 97, evaluating point 99 looks at only 2 values.
		int numtoeval = calcAdjNumToEvaluate(histbufferlen, index );
		for ( int i = 0; i < numtoeval; i++ ) {
				int k = histbufferlen - i - 1;
				if (validflags.getElement( k )) {
					clv = getControlLimitValue( k );
					newvalue = histvalues[k];
					// Process greater, less than, and hysteresis tests for this data point
					if ( simpleLimitTest( newvalue, clv, controlLimitType ) ) {
							count++;
					}
					// Records whether the newest value was itself out of limit. altNofMRule uses
					// this to require that the newest point takes part in the violation.
					if (i==0) {
						firstvaluestate = (count == 1) ? true: false;
							}
					// Returns false at once when the newest value is inside the limit and either N
					// equals M or the entering point test is on. A window whose newest point is in
					// control never alarms in that case.
					if ( evalEnteringPoint( i, count ) ) {
							return false; // Entering point was not in the limit, so immediate out of range
					}
				}
		}
	    if ( count >= numberValuesForRuleViolation ) {
				result = true;
				// With altNofMRule set, a count of 2 of 3 still passes only if the newest point is
				// one of the values out of limit.
				if (altNofMRule)
				{
						if (!firstvaluestate)
						{
								result = false;
						}
				}
		} else {
				result = false;
		}

		return result;
}

/**
 * Tests the window against the upper limit and then against the lower limit, which is the upper
 * limit mirrored about centerlineValue. With singleended true, each side must reach N on its own;
 * with false, the counts from both sides are added together.
 */
public boolean processNofMXSigmaTwoSided( int index, boolean singleended ) {
		double[] histvalues = this.calculatedValueSrc.getCalculatedValues();
		BoolArray validflags = this.calculatedValueSrc.getValidValueFlags();
		double newvalue = 0;
		boolean result = false;
		int count = 0;
		int histbufferlen = histvalues.length;
		double limitvalue = this.controlLimitValue;
		int limittype = SPCControlLimitRecord.SPC_GREATERTHAN_LIMIT;
		// The specific value index of interest to evaluate. if neg, this means use the last value
		if ( index >= 0 ) {
				histbufferlen = index + 1;
		}

		// First test sample values against Upper Limit
		for ( int i = 0; i < java.lang.Math.min( histbufferlen, numberValuesInCalculation ); i++ ) {
				int k = histbufferlen - i - 1;
				// Both the upper-side loop and the lower-side loop below skip values whose
				// valid flag is false.
				if (validflags.getElement( k )) {
							limitvalue = getControlLimitValue( k );
							newvalue = histvalues[k];
							// Process greater, less than, and hysteresis tests for this data point
							if ( simpleLimitTest( newvalue, limitvalue, limittype ) ) {
									count++;
							}
							if ( evalEnteringPoint( i, count ) ) {
									return false;
							}
				}
		}

		// Check if the two sided limit test is passed already
		if ( count >= numberValuesForRuleViolation ) {
				result = true;
				return result;
		}
		// Check on low limit, set test to less than
		result = false;
		// If single ended flag is true, test both upper and lower limits separately
		if ( singleended ) {
				count = 0;
		}
		limittype = SPCControlLimitRecord.SPC_LOWERTHAN_LIMIT;
		// Test sample values projected limit
		for ( int i = 0; i < java.lang.Math.min( histbufferlen,
						numberValuesInCalculation ); i++ ) {
				int k = histbufferlen - i - 1;
				if (validflags.getElement( k )) {
						limitvalue = getControlLimitValue( k );
						// Mirrors the limit about the centerline. With centerline 10 and an upper
						// limit of 13, the lower limit is 7.
						limitvalue = centerlineValue -
										( limitvalue -
												centerlineValue );
						newvalue = histvalues[k];
						// Process greater, less than, and hysteresis tests for this data point
						if ( simpleLimitTest( newvalue, limitvalue, limittype ) ) {
								count++;
						}
						if ( evalEnteringPoint( i, count ) ) {
								return false;
						}
				}
		}

		// If number of points in limit is greater than the number required for out of control, return the out of limit result status
		if ( count >= numberValuesForRuleViolation ) {
				result = true;
		}
		return result;
}

/**
 * Counts the rises and falls between consecutive values in the window. dir is 0 for falling, 1 for
 * rising and 2 for both, and a violation needs max(rises, falls) >= N. Equal neighbours count as
 * neither.
 */
public boolean processNofMTrending( int index, int dir ) {
		double[] histvalues = this.calculatedValueSrc.getCalculatedValues();
		BoolArray validflags = this.calculatedValueSrc.getValidValueFlags();
		boolean result = false;
		int count = 0;
		int poscount = 0;
		int negcount = 0;
		int calclen = numberValuesInCalculation;
		int histbufferlen = histvalues.length;
		double currentdelta = 0;
		if ( index >= 0 ) {
				histbufferlen = index + 1;
		}
		// Adjust the amount of data to be evaluated by the number recentered value change
		int numtoeval = calcAdjNumToEvaluate(histbufferlen, index );
		for ( int i = 0; i < numtoeval; i++ ) {
				// Each step reads the value before the window position. The history therefore
				// needs at least numtoeval + 1 points, and index 0 would read position -1.
				currentdelta = histvalues[histbufferlen - i - 1]  - histvalues[histbufferlen - i - 2];
				// Upward trending test, count values increasing from the previous value
				if ( dir == 1 ) {
						if ( currentdelta > 0.0 ) {
								poscount++;
						}
				}

				// Downward trending test, count values decreasing from the previous value
				else if ( dir == 0 ) {
						if ( currentdelta < 0.0 ) {
								negcount++;
						}

				}

				// Combined trending test, count values increasing or decreasing from the previous value
				else if ( dir == 2 ) {
						if ( currentdelta < 0.0 ) {
								negcount++;
						} else if ( currentdelta > 0.0 ) {
								poscount++;
						}

				}
		}
		 // When the entering point test is on, the newest step must move in the direction that has
		 // the most steps. If it does not, the result is no violation.
		 if (controlRuleEnteringPointTest) {
			 if ( poscount > negcount ) {
					 int i = 0;
					 currentdelta = histvalues[histbufferlen - i -1] - histvalues[histbufferlen - i -2];
					 if ( currentdelta < 0.0 ) {
							 return false;   // Entering point was not in the limit, so immediate out of range
					 }
			 } else if ( poscount < negcount ) {
					 int i = 0;
					 currentdelta = histvalues[histbufferlen - i -1] - histvalues[histbufferlen - i -2];
					 if ( currentdelta > 0.0 ) {
							 return false;   // Entering point was not in the limit, so immediate out of range
					 }
			 }
		}

		count = Math.max( poscount, negcount );
		// If number of points in limit is greater than the number required for out of control, return the out of limit result status
		if ( count  >= numberValuesForRuleViolation ) {
				result = true;
		} else {
				result = false;
		}
		return result;
}

/**
 * With centerline true, counts the window values lying strictly between the limit and its mirror
 * about centerlineValue. With centerline false, compares the spread of the values, max minus min,
 * against a range derived from the limit.
 */
public boolean processNofMWithinXSigma( int index, boolean centerline ) {

		double clv = controlLimitValue;
		double[] histvalues = this.calculatedValueSrc.getCalculatedValues();
		BoolArray validflags = this.calculatedValueSrc.getValidValueFlags();
		double newvalue = 0;
		boolean result = false;
		int count = 0;
		int calclen = numberValuesInCalculation;
		int histbufferlen = histvalues.length;
		double controlLimitValue2 = 0.0;
		if ( index >= 0 ) {
				histbufferlen = index + 1;
		}
	    // Adjust the amount of data to be evaluated by the number recentered value change
		int numtoeval = calcAdjNumToEvaluate(histbufferlen, index );
		if ( centerline ) { // Check for values inside of the limits around the centerline
				for ( int i = 0; i < numtoeval; i++ ) {
						int k = histbufferlen - i - 1;
						if (validflags.getElement( k )) {
							clv = getControlLimitValue( k );
							newvalue = histvalues[k];
							controlLimitValue2 = centerlineValue - ( clv - centerlineValue );
							// The test is strict, so a value exactly on either limit is not
							// counted as within.
							if ( ( newvalue > controlLimitValue2 ) && ( newvalue < clv ) ) {
									count++;
							}
							if ( evalEnteringPoint( i, count ) ) {
									return false;  // Entering point was not in the limit, so immediate out of range
							}
					}
				}
				if ( count >= numberValuesForRuleViolation ) {
						result = true;
				} else {
						result = false;
				}
		} else {

				// Special template test, check if number of values in calclen are all within an X sigma limit
				if ( numberValuesInCalculation == numberValuesForRuleViolation ) {

						double minvalue = 0;
						double maxvalue = 0;
						// This starting range is replaced whenever a valid value is read, so it
						// only applies when no value in the window is valid.
						double controlLimitRange = java.lang.Math.abs( 2 * limitSigmaNum * limitSigma2 );
						double maxrange = 0;
						for ( int i = 0; i < numtoeval; i++ ) {
								int k = histbufferlen - i - 1;
								if (validflags.getElement( k )) {
										clv = getControlLimitValue( k );
										// The allowed spread is the full band width. With limit 12
										// and centerline 10 the range is 4, so values from 9 to
										// 12.5 give a spread of 3.5 and pass.
										controlLimitRange =  2.0 * java.lang.Math.abs( clv - centerlineValue );
										newvalue = histvalues[k];
										if ( i == 0 ) {
												minvalue = newvalue;
												maxvalue = newvalue;
										} else {
												if ( newvalue < minvalue ) {
														minvalue = newvalue;
												}
												if ( newvalue > maxvalue ) {
														maxvalue = newvalue;
												}
										}
								}
						}
						maxrange = java.lang.Math.abs( maxvalue - minvalue );
						if ( maxrange < controlLimitRange ) {
								result = true;
						}

				} else // N of M test, check the range of each set of values that leaves one value out
				{

						double minvalue = 0;
						double maxvalue = 0;
						double controlLimitRange = java.lang.Math.abs( limitSigmaNum * limitSigma2 );
						double maxrange = 0;
						// Each pass leaves out the value at position i and compares the spread of
						// the rest with half the band width, abs(limit - centerline). The first
						// subset that fits ends the search with a violation.
						for ( int i = 0; i < numtoeval; i++ ) {
								for ( int j = 0; j < numtoeval; j++ ) {
										if ( i != j ) {
												int k = histbufferlen - j - 1;
												if (validflags.getElement( k )) {
														newvalue = histvalues[k];
														clv = getControlLimitValue( k );
														controlLimitRange = java.lang.Math.abs( ( clv - centerlineValue ) );
														// The first kept value starts min and max. When i is
														// 0 that value is at j = 1, not j = 0.
														if ( ( j == 0 ) || ( ( i == 0 ) && ( j == 1 ) ) ) {
																minvalue = newvalue;
																maxvalue = newvalue;
														} else {
																if ( newvalue < minvalue ) {
																		minvalue = newvalue;
																}
																if ( newvalue > maxvalue ) {
																		maxvalue = newvalue;
																}
														}
												}
										}
								}
								maxrange = java.lang.Math.abs( maxvalue - minvalue );
								if ( maxrange < controlLimitRange ) {
										result = true;
										break;
								}
						}
				}
		}
		return result;
}

/**
 * Single-point alternation check for template 10 with N = M = 1. It reports a violation when the
 * last two values lie on opposite sides of the band, one above its limit and the other below the
 * mirrored limit.
 */
boolean processRange4AsSpecialCase( int index, boolean centerline ) {
		double[] histvalues = this.calculatedValueSrc.getCalculatedValues();
		int histbufferlen = histvalues.length;
		if ( index >= 0 ) {
			histbufferlen = index + 1;
		}
		boolean  result = false;
		double controlLimitValue2 =
				this.centerlineValue - ( this.controlLimitValue - this.centerlineValue );
		// Needs at least two points in range. A one-point history or an index past the end returns
		// false.
		if ( ( histbufferlen > 1 ) && ( histbufferlen <= histvalues.length ) ) {
				double v1 = histvalues[histbufferlen - 1];
				double v2 = histvalues[histbufferlen - 2];
				double clv1 = getControlLimitValue( histbufferlen - 1 );
				double clv2 = getControlLimitValue( histbufferlen - 2 );
				double clv21 =  this.centerlineValue - ( clv1 - this.centerlineValue );
				double clv22 =  this.centerlineValue - ( clv2 - this.centerlineValue );
				if ( ( ( v1 > clv1 ) && ( v2 < clv21 ) ) || ( ( v1 < clv22 ) && ( v2 > clv2 ) ) ) {
					result = true;
				}
		 }
		return result;
}


/**
 * With centerline false, counts sign changes between consecutive steps, and the first step counts
 * as 1. With centerline true, counts the steps that both jump across the band and reverse the
 * previous jump. The first such crossing starts the count.
 */
public boolean processNofMAlternating( int index, boolean centerline ) {
		double[] histvalues = this.calculatedValueSrc.getCalculatedValues();
		BoolArray validflags = this.calculatedValueSrc.getValidValueFlags();
		double clv = 0;
		double newvalue = 0;
		boolean result = false;
		int count = 0;
		int calclen = numberValuesInCalculation;
		int histbufferlen = histvalues.length;
		double firstdelta = 0.0;
		double currentdelta = 0.0;
		double controlLimitValue2 = 0.0;
		// The specific value index of interest to evaluate. if neg, this means use the last value
		if ( index >= 0 ) {
				histbufferlen = index + 1;
		}

		// Adjust the amount of data to be evaluated by the number recentered value change
		int numtoeval = calcAdjNumToEvaluate(histbufferlen, index );
		// This starting range is overwritten inside the loop by abs(limit - centerline).
		double controlLimitRange = java.lang.Math.abs( limitSigmaNum * limitSigma2 );
		// The case of 1 of 1 around the centerline has its own two-point test.
		if ( centerline && ( numberValuesInCalculation == 1 ) && ( numberValuesForRuleViolation == 1 ) ) {
			return processRange4AsSpecialCase( index, centerline );
		 }
		for ( int i = 0; i < numtoeval; i++ ) {
				int k = histbufferlen - i - 1;
				if (validflags.getElement( k )) {
						newvalue = histvalues[k];
						clv = getControlLimitValue( k );
						controlLimitRange = java.lang.Math.abs( ( clv - centerlineValue ) );
						controlLimitValue2 =centerlineValue - controlLimitRange;
						// Check if alternating up and down
						if ( !centerline ) {
								if ( i == 0 ) {
										firstdelta = histvalues[histbufferlen - i - 1] - histvalues[histbufferlen - i - 2];
										count++;
								}

								else {
									currentdelta = histvalues[histbufferlen - i - 1] - histvalues[histbufferlen - i - 2];
										if ( ( firstdelta > 0.0 ) && ( currentdelta < 0.0 ) ||
														( firstdelta < 0.0 ) && ( currentdelta > 0.0 ) ) {
												firstdelta = currentdelta;
												count++;
										}
								}
						}

						// Check if all values are alternating around the centerline
						else {
								// The comparisons use the current controlLimitValue and not the
								// per-point clv. controlLimitValue2, however, is built from the
								// per-point limit.
								if (( count == 0) &&
								( ( ( histvalues[histbufferlen - i - 1] > controlLimitValue ) && ( histvalues[histbufferlen - i - 2] < controlLimitValue2 ) ) ||
														( ( histvalues[histbufferlen - i - 1] < controlLimitValue2 ) && ( histvalues[histbufferlen - i - 2] > controlLimitValue ) ) ) ) {
										firstdelta = histvalues[histbufferlen - i - 1] - histvalues[histbufferlen - i - 2];
										count++;
										continue;
								}

								else {
										currentdelta = histvalues[histbufferlen - i - 1] - histvalues[histbufferlen - i - 2];
										if ( ( ( firstdelta > 0.0 ) && ( currentdelta < 0.0 ) ) ||
														( ( firstdelta < 0.0 ) && ( currentdelta > 0.0 ) ) ) {
															if ( ( ( histvalues[histbufferlen - i - 1] > controlLimitValue ) && ( histvalues[histbufferlen -
																			i - 2] < controlLimitValue2 ) ) ||
																			( ( histvalues[histbufferlen - i - 1] < controlLimitValue2 ) && ( histvalues[histbufferlen -
																							 i - 2] > controlLimitValue ) ) ) {
																		firstdelta = currentdelta;
																		count++;
															}
													}
											}
							}
						// The counters are shifted by one because the first alternation already
						// counts 1 on entry. The entering point test therefore fires when the
						// first step did not alternate.
						if ( evalEnteringPoint( i - 1, count - 1 ) ) {
								return false;
						}
				}
		}

		if ( count >= numberValuesForRuleViolation ) {
				result = true;
		} else {
				result = false;
		}

		return result;
}

/**
 * True for the rule sets, rule numbers and templates whose test uses a limit mirrored about the
 * centerline, or two limits.
 */
public boolean hasPhantomControlLimit( ){
		boolean result = false;
		int ruleset = controlRuleSet;
		int rulenum = controlRuleNum;
		int template = spcRuleTemplate;
		if ( ( ( ruleset == WECOANDSUPP_RULES ) || ( ruleset == NELSON_RULES ) ) && ( rulenum == 12 ) ) {
				result = true;
		} else if ( ( ( ruleset == WECOANDSUPP_RULES ) || ( ruleset == NELSON_RULES ) ) && ( rulenum == 10 ) ) {
				result = true;
		} else if ( ( ruleset == JURAN_RULES ) && ( rulenum == 11 ) ) {
				result = true;
		}
		else if ((template == SPC_RULE_TEMPLATE4) || (template == SPC_RULE_TEMPLATE8 || template == SPC_RULE_TEMPLATE9)) {
				result = true;
		}
		return result;
}
/**
 * Sends the template number to its evaluator. Templates 0, 12, 13 and unknown values never report
 * a violation.
 */
public boolean processSPCRuleTemplate( int template, int index ) {
		boolean result = false;
		switch ( template ) {
				case SPCControlLimitRecord.SPC_RULE_TEMPLATE0:
						result = false;
						break;
				case SPCControlLimitRecord.SPC_RULE_TEMPLATE1:
						result = processNofMXSigma( index );
						break;
				case SPCControlLimitRecord.SPC_RULE_TEMPLATE2:
						result = processNofMXSigma( index );
						break;
				case SPCControlLimitRecord.SPC_RULE_TEMPLATE3:
						result = processNofMXSigmaTwoSided( index, true );
						break;
				case SPCControlLimitRecord.SPC_RULE_TEMPLATE4:
						result = processNofMXSigmaTwoSided( index, false );
						break;
				case SPCControlLimitRecord.SPC_RULE_TEMPLATE5:
						result = processNofMTrending( index, 0 ); // 0 means negative, 1 means positive, 2 means both
						break;

				case SPCControlLimitRecord.SPC_RULE_TEMPLATE6:
						result = processNofMTrending( index, 1 );  // 0 means negative, 1 means positive, 2 means both
						break;

				case SPCControlLimitRecord.SPC_RULE_TEMPLATE7:
						result = processNofMTrending( index, 2 );  // 0 means negative, 1 means positive, 2 means both
						break;

				case SPCControlLimitRecord.SPC_RULE_TEMPLATE8:
						result = processNofMWithinXSigma( index, true );
						break;

				case SPCControlLimitRecord.SPC_RULE_TEMPLATE9:
						// Template 9 uses the centerline form, the same as template 8. The
						// spread-based branch of processNofMWithinXSigma is never reached from
						// here.
						result = processNofMWithinXSigma( index, true );
						break;

				case SPCControlLimitRecord.SPC_RULE_TEMPLATE10:
						result = processNofMAlternating( index, true );
						break;

				case SPCControlLimitRecord.SPC_RULE_TEMPLATE11:
						result = processNofMAlternating( index, false );
						break;

				default:
						break;
		}

		return result;
}

/**
 * Tests the rule template of this control limit for a violation.
 * Pass the index of the data point to be evaluated. A index value 0 refers to the first point, 1 to the second, etc.
 * If index is negative evaluation is performed on the last point in the data record.
 * Return of a true value indicates a limit violation.
 @param index Index into the array of data to evaluate and generate control rule status on.
 */
public boolean wEControlRuleCheck( int  index ) {
		return controlRuleCheck(index);
}

/**
 * Tests the rule template of this control limit for a violation on the last point in the data record.
 */
public boolean wEControlRuleCheck(){
		return controlRuleCheck();
}
/**
 * Test for control rule violations on the last point in the data record.
 * The SPCControlLimitRecord.setControlRule() method should be called before calling this method to assign the rule number and the set the
 * parameter values used to test the rule.
 */

public boolean controlRuleCheck( ){
		boolean result = false;
		result = processSPCRuleTemplate( this.spcRuleTemplate, -1);
		return (result);
}

/**
 * Test for control rule violations.
 * The SPCControlLimitRecord.setControlRule() method should be called before calling this method to assign the rule number and
 * the set the parameter values used to test the rule.
 @param index Index into the array where the data source for this check is produced.
 */

public boolean controlRuleCheck( int  index ) {
		boolean result = false;
		result = processSPCRuleTemplate( this.spcRuleTemplate, index);
		return (result);
}

/**
 * Perform control limit test on current sample point.
 */

public boolean checkAlarm() {
		boolean result = false;
		if ( this.calculatedValueSrc.isValueValid() ) {
				result = checkAlarm( this.calculatedValueSrc.calculatedValue );
		}
		return (result);
}

/**
 * Sets both current and previous state to the same value, so no transition is seen on the next
 * check.
 */
public void finalizeAlarmState(boolean state) {
		this.alarmState = state;
		this.prevAlarmState = this.alarmState;
}


/**
 * A rule is treated as complex when it needs history: a rule number above 2, a template above 2,
 * or a non-target template evaluating more than one value. Complex rules ignore the value passed
 * in and read the data record.
 */
boolean checkComplexRule()
{
    boolean result = false;
		// alarmRule is compared against a rule number. For Westgard rule 11 (1 of 1 at -2 sigma)
		// this alone makes it complex.
		if ((this.alarmRule > 2 )||  ( this.spcRuleTemplate > 2 ) || ( (this.spcRuleTemplate > SPC_RULE_TEMPLATE0 ) && (this.numberValuesInCalculation > 1) ))
		{
				result = true;
		}
    return result;
}

/**
 * Performs a checks for violations of a control limit.
 @param newvalue  New value to test and update state of the alarm for
 */
public boolean checkAlarm( double newvalue ) {
		boolean result = false;
		if ( !ChartSupport.bGoodValue( newvalue ) || !this.alarmEnable ) {
				return result;
		}

    // The complex path evaluates the last point in calculatedValueSrc, not newvalue, so the record
    // must already hold the new sample.
    if (checkComplexRule()) // for more complex case, need index into data record
		{
				result = controlRuleCheck(); // In this case, use only evaluates data in data record


		}
		else
		{
				// Single-value rules test newvalue directly, which keeps hysteresis working
				// through alarmState.
				result = simpleLimitTest(newvalue, this.controlLimitValue, this.controlLimitType );

		}
		return (result);
}

/**
 * Performs a checks for violations of a control limit.
 @param newvalue  New value to test and update state of the alarm for
 @param index  Index into the array where the data source for this check is produced.
 */
public boolean checkAlarm( double newvalue, int index ) {
		boolean result = false;
		if ( !ChartSupport.bGoodValue( newvalue ) || !this.alarmEnable ) {
				return result;
		}

		if (checkComplexRule()) // for more complex case, need index into data record
		{
				result = controlRuleCheck( index );
		}
		else
		{
				result = checkAlarm(newvalue);
		}

		// Only the indexed overloads update alarmState. The previous state is kept first, so a
		// caller can detect transitions.
		this.prevAlarmState = this.alarmState;
		this.alarmState = result;
		return (result);
}

/**
 * Performs a checks for violations of a control limit.
 @param newvalue  New value to test and update state of the alarm for
 @param index  Index into the array where the data source for this check is produced.
 @param useCalculatedValue  For single point rules, test the calculated value at index instead of newvalue
 */

public boolean checkAlarm( double newvalue, int index,  boolean useCalculatedValue) {
		boolean result = false;
		if ( !ChartSupport.bGoodValue( newvalue ) || !this.alarmEnable ) {
				return result;
		}
		if (checkComplexRule()) // for more complex case, need index into data record
		{
				result = controlRuleCheck( index );
		}
		else if (useCalculatedValue && (this.calculatedValueSrc != null))
		{
				// index must be a valid position in the calculated values. A negative index here
				// would throw, unlike in the rule evaluators.
				newvalue = this.calculatedValueSrc.getCalculatedValues()[index];
				result = checkAlarm(newvalue);
		}
		else
		{
				result = checkAlarm(newvalue);
		}
		this.prevAlarmState = this.alarmState;
		this.alarmState = result;
		return (result);
}

/**
 * Returns alarm message
 */

public String getAlarmMessage() {
		return alarmMessage;
}

/**
 * Sets alarm message
 * @param value Alarm message string.
 */

public void setAlarmMessage( String value ) {
		alarmMessage = value;
}

/**
 * Returns user defined label displayed on control limit line
 */

public String getControlLimitText() {
		return controlLimitText;
}
/**
 * User defined text label for control limit
 * @param value User defined text label for control limit
 */

public void setControlLimitText( String value ) {
		controlLimitText = value;
}

public int delete()
{
		int deletepoint = this.controlLimitValues.length()-1;
		// Reverts the current limit to the value before the last history entry and then removes
		// that entry. The history needs at least two entries, or the read below index 0 fails.
		this.controlLimitValue = this.controlLimitValues.getElement(deletepoint-1);
		this.controlLimitValues.delete(deletepoint);
		return deletepoint;
}

/**
 * Removes the history entry at the given index; the current limit is unchanged.
 */
public int delete(int deletepoint)
{
		this.controlLimitValues.delete(deletepoint);
		return deletepoint;
}
/**
 * Performs check current new sample value test for greater than or less than limit alarm.
 * Function returns state of alarm where true = active.
 @param newvalue New value to test using current definition of alarm state.
 */

public boolean getAlarm( double newvalue ) {
		boolean result = false;
		if ( !this.alarmEnable ) {
				return result;
		}
		result = checkAlarm( newvalue );
		return (result);
}

public void setControlLimitValueAndHistory( double value ) {
		this.controlLimitValue = value;
		this.controlLimitValues.add(this.controlLimitValue);
}

/**
 * Return value of the control limit at a specific point in the history.
 * @param index index into the history to return a value
 */

public double getControlLimitHistoryValue( int  index ) {

		double result = controlLimitValues.getElement(index);
		return result;
}

public void setControlLimitHistoryValue( int index, double value )
{

		controlLimitValues.setElement(index, value);
}

/**
 * Falls back to the current limit when the index has no history entry. Charts without per-point
 * limits then use one constant limit.
 */
public double getControlLimitValue( int index ) {
		double result = this.controlLimitValue;
		if ((index >= 0) && (index < this.controlLimitValues.length()))
		{
				result = controlLimitValues.getElement(index);

		}
		return (result);

}

/**
 * Unlike setControlLimitValueAndHistory, this does not add to the per-point history.
 */
public void setSpecLimitValueAndHistory( double value ) {
		this.controlLimitValue = value;
}

public void addControlLimitHistoryValue( double value )
{
		this.controlLimitValue = value;
		this.controlLimitValues.add(this.controlLimitValue);

}
/**
 * Returns the type of the control limit (e. g. SPC_LOWERTHAN_LIMIT)
 */

public int getControlLimitType() {
		return controlLimitType;
}

public void setControlLimitType( int  value ) {
		controlLimitType = value;
}

/**
 * Returns value of control limit
 */

public double getControlLimitValue() {
		return controlLimitValue;
}

/**
 * Sets value of control limit
 * @param value Value of control limit
 */
public void setControlLimitValue( double value ) {
		controlLimitValue = value;
}

/**
 * Sample limit value for each point
 */
public double[] getControlLimitValues() {
		return controlLimitValues.getElements();
}


/**
 * Only overwrites existing history entries. Extra input values are ignored, and the history never
 * grows here.
 */
public void setControlLimitValues( double[] value ) {
		for (int i=0; i < value.length; i++){
			if (i < (this.controlLimitValues.length() )) {
					this.controlLimitValues.setElement( i,  value[i] );
			}
		}
}
/**
 * Sigma value used to plot limit
 * @param value Sigma value multiplier for control limit to be plotted
 */
public void setLimitSigma( double value ) {
		this.limitSigmaNum = value;
		this.limitSigma = value;
}

/**
 * Sigma value used to plot limit
 */

public double getLimitSigma() {
		return limitSigma;
}

/**
 * Hysteresis offset value subtracted from or added to low limit value such that it needs to be to greater/less than limit to reset alarm
 * but goes in alarm immediately if reading gets lower/greater than limit
 */
public double getHysteresisValue() {
		return hysteresisValue;
}

public void setHysteresisValue( double value ) {
		hysteresisValue = value;
}

public Color getSymbolColor() {
		return symbolColor;
}

public void setSymbolColor( Color value ) {
		symbolColor = value;
}

/**
 * Returns SPCControlChartData object associated with this control limit.
 */
public SPCControlChartData getSPCProcessVar() {
		return spcDataVar;
}

public void setSPCProcessVar( SPCControlChartData value ) {
		spcDataVar = value;
}

public Color getTextColor() {
		return textColor;
}

public void setTextColor( Color value ) {
		textColor = value;
}

/**
 *  Returns state of flag used to enable and disable this control limit line and alarm.
 */
public boolean getAlarmEnable() {
		return alarmEnable;
}

/**
 *  Enables and disable this control limit line and alarm
 * @param value
 */

public void setAlarmEnable( boolean value ) {
		alarmEnable = value;
}

/**
 *  Returns state of flag used to enable and disable the alarm warning message associated with this limit
 */

public boolean getAlarmDisplay() {
		return alarmDisplay;
}

/**
 *  Enables and disables the alarm warning message associated with this limit
 */

public void setAlarmDisplay( boolean value ) {
		alarmDisplay = value;
}

public boolean getAlarmState() {
    return alarmState;
}

public boolean getPrevAlarmState() {
    	return prevAlarmState;
}
public SPCCalculatedValueRecord getCalculatedValueSrc()
{
		return this.calculatedValueSrc;
}

public void setCalculatedValueSrc( SPCCalculatedValueRecord value )
{
		this.calculatedValueSrc = value;
}

protected void setRuleParameters( int alarmrule )
{
		// Reads the legacy WE tables by rule number, from 0 to 8.
		this.numberValuesInCalculation = this.weNumberValuesInCalculationConstants[ alarmrule ];
		this.numberValuesForRuleViolation = this.weNumberValuesForRuleViolationConstants[ alarmrule ];
}

/*
	 * set control limit type, status string and color based on rule template.
	 */
void assignLimitPropertiesBasedOnTemplate(int template)
{
		switch (template) {
		case SPCControlLimitRecord.SPC_RULE_TEMPLATE0:
				controlLimitType = SPCControlLimitRecord.SPC_NOTA_LIMIT;
				alarmStatusRowString = "";
				break;
		case SPCControlLimitRecord.SPC_RULE_TEMPLATE1:
				controlLimitType = SPCControlLimitRecord.SPC_LOWERTHAN_LIMIT;
				alarmStatusRowString =
								SPCChartStrings.getString( SPCChartStrings.SPCStringEnum.lowAlarmStatus );

				symbolColor = SPCControlLimitRecord.defaultLowAlarmColor;

				break;
		case SPCControlLimitRecord.SPC_RULE_TEMPLATE2:
				controlLimitType = SPCControlLimitRecord.SPC_GREATERTHAN_LIMIT;
				alarmStatusRowString =
								SPCChartStrings.getString( SPCChartStrings.SPCStringEnum.highAlarmStatus );

				symbolColor = SPCControlLimitRecord.defaultHighAlarmColor;
				break;

		case SPCControlLimitRecord.SPC_RULE_TEMPLATE3:
				// Template 3 sets no status string or color. Only the two-sided template test
				// decides violations.
				controlLimitType = SPCControlLimitRecord.SPC_NOTA_LIMIT; // special case, only the template
																														 // type tests apply
																														 // to violation
				break;

		case SPCControlLimitRecord.SPC_RULE_TEMPLATE4:
				controlLimitType = SPCControlLimitRecord.SPC_BEYOND_LIMIT;
				alarmStatusRowString =
								SPCChartStrings.getString( SPCChartStrings.SPCStringEnum.beyondAlarmStatus );
																symbolColor = SPCControlLimitRecord.defaultHighAlarmColor;
				break;

		case SPCControlLimitRecord.SPC_RULE_TEMPLATE5:
				controlLimitType = SPCControlLimitRecord.SPC_TRENDING_LIMIT;
				alarmStatusRowString =
								SPCChartStrings.getString( SPCChartStrings.SPCStringEnum.trendingAlarmStatus );
								symbolColor = SPCControlLimitRecord.defaultTrendingColor;
				break;

		case SPCControlLimitRecord.SPC_RULE_TEMPLATE6:
				controlLimitType = SPCControlLimitRecord.SPC_TRENDING_LIMIT;
				alarmStatusRowString =
								SPCChartStrings.getString( SPCChartStrings.SPCStringEnum.trendingAlarmStatus );
								symbolColor = SPCControlLimitRecord.defaultTrendingColor;
				break;

		case SPCControlLimitRecord.SPC_RULE_TEMPLATE7:
				controlLimitType = SPCControlLimitRecord.SPC_TRENDING_LIMIT;
				alarmStatusRowString =
								SPCChartStrings.getString( SPCChartStrings.SPCStringEnum.trendingAlarmStatus );
								symbolColor = SPCControlLimitRecord.defaultTrendingColor;
				break;

		case SPCControlLimitRecord.SPC_RULE_TEMPLATE8:
				controlLimitType = SPCControlLimitRecord.SPC_STRATIFICATION_LIMIT;
				alarmStatusRowString =
								SPCChartStrings.getString( SPCChartStrings.SPCStringEnum.stratificationAlarmStatus );
								symbolColor = SPCControlLimitRecord.defaultStratificationColor;
				break;

		case SPCControlLimitRecord.SPC_RULE_TEMPLATE9:
				controlLimitType = SPCControlLimitRecord.SPC_STRATIFICATION_LIMIT;
				alarmStatusRowString =
								SPCChartStrings.getString( SPCChartStrings.SPCStringEnum.stratificationAlarmStatus );
								symbolColor = SPCControlLimitRecord.defaultStratificationColor;
				break;

		case SPCControlLimitRecord.SPC_RULE_TEMPLATE10:
				controlLimitType = SPCControlLimitRecord.SPC_OSCILLATION_LIMIT;
				alarmStatusRowString =
								SPCChartStrings.getString( SPCChartStrings.SPCStringEnum.oscillationAlarmStatus );
								symbolColor = SPCControlLimitRecord.defaultAlternatingColor;
				break;

		case SPCControlLimitRecord.SPC_RULE_TEMPLATE11:
				controlLimitType = SPCControlLimitRecord.SPC_OSCILLATION_LIMIT;
				alarmStatusRowString =
								SPCChartStrings.getString( SPCChartStrings.SPCStringEnum.oscillationAlarmStatus );
								symbolColor = SPCControlLimitRecord.defaultAlternatingColor;
				break;

		case SPCControlLimitRecord.SPC_RULE_TEMPLATE12:
				controlLimitType = SPCControlLimitRecord.SPC_GREATERTHAN_LIMIT;
				alarmStatusRowString =
								SPCChartStrings.getString( SPCChartStrings.SPCStringEnum.highAlarmStatus );

				symbolColor = SPCControlLimitRecord.defaultHighAlarmColor;
				break;

		case SPCControlLimitRecord.SPC_RULE_TEMPLATE13:
				controlLimitType = SPCControlLimitRecord.SPC_LOWERTHAN_LIMIT;
				alarmStatusRowString =
								SPCChartStrings.getString( SPCChartStrings.SPCStringEnum.lowAlarmStatus );

				symbolColor = SPCControlLimitRecord.defaultLowAlarmColor;

				break;
 }
}

// Returns the rule array of a control rule set
 static int[][] getControlRuleArray( int controlruleset ) {
		// Unknown rule sets fall back to the WECO table.
		int[][] result = wecoRuleCalculationConstants;
		switch ( controlruleset  ) {
				case WECO_RULES: // Western Electric Rule Set or Weco Rules
						result = wecoRuleCalculationConstants;
						break;

				case WECOANDSUPP_RULES: //   Western Electric Rule Set or Weco Rules plus Supplement Rules
						result = wecowSupRuleCalculationConstants;
						break;

				case AIAG_RULES: // AIAG SPC Control Rule Set
						result = aiagRuleCalculationConstants;
						break;

				case BASIC_RULES: // Basic SPC Control Rule Set
						result = basicSPCRuleCalculationConstants;
						break;

				case NELSON_RULES: // Nelson SPC Control Rule Set
						result = nelsonRuleCalculationConstants;
						break;

				case JURAN_RULES: // Juran Processes and Capability
						result = juranRuleCalculationConstants;
						break;

				case HUGHES_RULES: // Hughes SPC Control Rule Set
						result = hughesRuleCalculationConstants;
						break;

				case GITLOW_RULES: // Gitlow SPC Control Rule Set
						result = gitlowRuleCalculationConstants;
						break;

					case DUNCAN_RULES: // Duncan SPC Control Rule Set
							result = duncanRuleCalculationConstants;
							break;

					case WESTGARD_RULES: //Westgard Process Control Rule Set
								result = westgardRuleCalculationConstants;
								break;

				default: // Western Electric Rule Set or Weco Rules
						break;
						}
		return result;


}
/**
 * This procedure sets the rule to be used for a SPCControlLimitRecord object.
 * It sets the rule template, the number of values in the calculation, the number of values
 * for a rule violation and the sigma multiple of the limit from the selected rule set array.
 @param ruleset sets control rule set to use
 @param rulenum rule number to set this control limit line to.
 */
void setRuleParameters( int ruleset, int rulenum )
{
		// An out-of-range rule set is clamped rather than rejected. Rule set 12 becomes
		// WESTGARD_RULES.
		ruleset = ChartSupport.clampInt( ruleset , BASIC_RULES , WESTGARD_RULES );
		this.controlRuleSet = ruleset;
		int[][] rulearray = getControlRuleArray( this.controlRuleSet  );
		// Rule numbers are clamped to the chosen table. Rule 0 is the padding row and gives the
		// target template with no test. Each row is {rule, template, N for violation, M in
		// calculation, sigma}.
		rulenum = ChartSupport.clampInt( rulenum , 0 , rulearray.length - 1 );
		this.controlRuleNum = rulenum;
		this.alarmRule = this.controlRuleNum;
		this.numberValuesInCalculation = rulearray[this.controlRuleNum][3];
		this.numberValuesForRuleViolation = rulearray[this.controlRuleNum][2];
		this.spcRuleTemplate = rulearray[this.controlRuleNum][1];
		// Negative sigma values mark lower limits. buildMessageString labels them as LCL and shows
		// the absolute value.
		this.limitSigma = this.limitSigmaNum = rulearray[this.controlRuleNum][4];
		// The template also resets controlLimitType, which overrides the type passed to a
		// constructor whenever the type is set before this call.
		this.assignLimitPropertiesBasedOnTemplate( this.spcRuleTemplate );
		if ((this.spcRuleTemplate == SPC_RULE_TEMPLATE5) || (this.spcRuleTemplate == SPC_RULE_TEMPLATE6)
						|| (this.spcRuleTemplate == SPC_RULE_TEMPLATE7) || (this.spcRuleTemplate == SPC_RULE_TEMPLATE10)
						|| (this.spcRuleTemplate == SPC_RULE_TEMPLATE11))
		{
						// sigmaBasedLimit is only ever cleared here. A later rule that uses a
						// sigma-based template leaves it false.
						this.sigmaBasedLimit = false;
	 }
}

/**
 * This procedure sets user-defined rule parameters to be used with a SPCControlLimitRecord object.
 @param valuesincalc Number of values processed in the calculation
 @param numvaluesforruleviolation Number of values allowed to exceed the limit
 */

public void setCustomRuleParameters(int valuesincalc, int numvaluesforruleviolation)
{
	// Custom values bypass the rule tables. The template and sigma stay as last set.
	this.numberValuesInCalculation = valuesincalc;
	this.numberValuesForRuleViolation = numvaluesforruleviolation;
}



/**
 * Identifies selected SPC rule to perform calculations
 * @param value Rule number in the current control rule set
 */

public void setAlarmRule( int value ) {
		this.alarmRule = value;
		setRuleParameters( this.controlRuleSet, value );
}


/**
 * Identifies selected SPC rule to perform calculations
 */
public int getAlarmRule() {
		return this.alarmRule ;
}

public void setIsSigmaBasedLimit( boolean value )
{
		this.sigmaBasedLimit = value;
}


public boolean getIsSigmaBasedLimit()
{
		return this.sigmaBasedLimit;
}

public boolean getComparisonOperator()
{
		return this.comparisonOperator;
}


public void setComparisonOperator( boolean value )
{

		this.comparisonOperator = value;
}

public SPCControlPlotObjectData getSPCPlotObjectData() {
		return spcPlotObjectData;
}


public void setSPCPlotObjectData( SPCControlPlotObjectData value ) {
		spcPlotObjectData = value;
}

/**
 * Changing the set keeps the rule number, clamped to the new table's length.
 */
public void setControlRuleSet( int value ){
		setRuleParameters( value, this.controlRuleNum );
}

public int getControlRuleSet(){
		return this.controlRuleSet;
}

public void setControlRuleNum( int value ){
		setRuleParameters( this.controlRuleSet, value );
}

public int getControlRuleNum(){
		return this.controlRuleNum;
}

/**
 * Sets the control rule set and rule number to use for this SPCControlLimitRecord object.
 @param ruleset Sets control rule set to use
 @param rulenum Rule number to set this control limit to
 */
public void setControlRule( int ruleset, int rulenum )
{
		setRuleParameters( ruleset, rulenum );
}

/**
 * Sets the control rule set and rule number to use for this SPCControlLimitRecord object,
 * and optionally builds the alarm message and control limit label strings from the rule.
 @param ruleset Sets control rule set to use
 @param rulenum Rule number to set this control limit to
 @param setViolationString Set to true to build the alarm message and control limit label strings
 @param chartpos 0 for the primary chart, otherwise the secondary chart
 */
public void setControlRule( int ruleset, int rulenum, boolean setViolationString, int chartpos )
{
		setRuleParameters( ruleset, rulenum );
		// Both strings are rebuilt from the rule that was just applied, so the rule must be set
		// before they are built.
		if (setViolationString)
		{
						this.alarmMessage = buildViolationString( chartpos );
	  	}
	 	if (setViolationString)
		{
						this.controlLimitText = buildMessageString();
	  	}
}

public void buildTemplateStrings( int chartpos )
{

			this.alarmMessage = buildTemplateViolationString( chartpos );
			this.controlLimitText = buildMessageString();
}

/**
 * Function sets limit values for a Western Electric Rule. This method may be used before plotting a limit
 * for a specified rule number to establish a different number of values in the calculation and
 * number of values for rule violation than the default value.
 * @param rule Rule number to change
 * @param numvaluesincalculation Updated limit number of the value in the calculation
 * @param numvaluesforruleviolation Updated limit number of values required to trigger violation
 */
public static void setWERuleConstants( int rule, int numvaluesincalculation, int numvaluesforruleviolation )
{
		{
				// The rule index is not checked against the arrays. The new values also change the
				// shared WECO table for every record.
				weNumberValuesInCalculationConstants[rule] = numvaluesincalculation;
				weNumberValuesForRuleViolationConstants[rule] = numvaluesforruleviolation;
				// Keeps the legacy WE arrays and the WECO rule table in step.
				setRuleConstants( WECO_RULES, rule, numvaluesincalculation, numvaluesforruleviolation );
			}
}

/**
 * Function sets limit values for a rule of a control rule set. This method may be used before plotting a limit
 * for a specified rule number to establish a different number of values in the calculation and
 * number of values for rule violation than the default value.
 * @param ruleset Rule set enumerated value
 * @param rule Rule number to change
 * @param numvaluesincalculation Updated limit number of the value in the calculation
 * @param numvaluesforruleviolation Updated limit number of values required to trigger violation
 */
public static void setRuleConstants( int ruleset, int rule, int numvaluesincalculation, int numvaluesforruleviolation )
{

{
				// Writes into the static table shared by every record. Records already configured
				// keep their copied N and M until their rule is set again.
				int[][] rulearray = getControlRuleArray( ruleset );
				rulearray[rule][2] = numvaluesforruleviolation;
				rulearray[rule][3] = numvaluesincalculation;
		}
}

public static Color getDefaultHighAlarmColor()
{
		return SPCControlLimitRecord.defaultHighAlarmColor;
}

public static void setDefaultHighAlarmColor( Color value )
{
		SPCControlLimitRecord.defaultHighAlarmColor = value;
}

public static Color getDefaultLowAlarmColor()
{
		return SPCControlLimitRecord.defaultLowAlarmColor;
}

public static void setDefaultLowAlarmColor( Color value )
{
		SPCControlLimitRecord.defaultLowAlarmColor = value;
}

public static Color getDefaultTargetColor()
{
		return SPCControlLimitRecord.defaultTargetColor;
}

public static void setDefaultTargetColor( Color value )
{
		SPCControlLimitRecord.defaultTargetColor = value;
}

public static Color getDefaultTrendingColor()
{
		return SPCControlLimitRecord.defaultTrendingColor;
}

public static void setDefaultTrendingColor( Color value )
{
		SPCControlLimitRecord.defaultTrendingColor = value;
}

public static Color getDefaultStratificationColor()
{
		return SPCControlLimitRecord.defaultStratificationColor;
}

public static void setDefaultStratificationColor( Color value )
{
		SPCControlLimitRecord.defaultStratificationColor = value;
}

public static Color getDefaultAlternatingColor()
{
		return SPCControlLimitRecord.defaultAlternatingColor;
}

public static void setDefaultAlternatingColor( Color value )
{
		SPCControlLimitRecord.defaultAlternatingColor = value;
}

public static Color getDefaultHighSpecLimitColor()
{
		return SPCControlLimitRecord.defaultHighSpecLimitColor;
}

public static void setDefaultHighSpecLimitColor( Color value )
{
		SPCControlLimitRecord.defaultHighSpecLimitColor = value;
}

public static Color getDefaultLowSpecLimitColor()
{
		return SPCControlLimitRecord.defaultLowSpecLimitColor;
}

public static void setDefaultLowSpecLimitColor( Color value )
{
		SPCControlLimitRecord.defaultLowSpecLimitColor = value;
}

public static boolean getControlRuleEnteringPointTest()
{
		return SPCControlLimitRecord.controlRuleEnteringPointTest;
}

public static void setControlRuleEnteringPointTest( boolean value )
{
		SPCControlLimitRecord.controlRuleEnteringPointTest = value;
}

public static int getDefaultOutOfLimitSymbolNumber()
{
		return SPCControlLimitRecord.defaultOutOfLimitSymbolNumber;
}

public static void DefaultOutOfLimitSymbolNumber(  int value  )
{

		SPCControlLimitRecord.defaultOutOfLimitSymbolNumber = value;
}

public static int getDefaultOutOfLimitSymbolSize()
{
		return SPCControlLimitRecord.defaultOutOfLimitSymbolSize;
}

public static void setDefaultOutOfLimitSymbolSize( int value )
{
		SPCControlLimitRecord.defaultOutOfLimitSymbolSize = value;
}

public boolean getAltNofMRule()
{
		return altNofMRule;
}

public void setAltNofMRule( boolean value )
{
		altNofMRule =  value ;
}

public static boolean getDefaultAltNofMRule()
{
	return defaultAltNofMRule;
}

public static void setDefaultAltNofMRule( boolean value )
{
		defaultAltNofMRule = value;
}

public IntArray getRecenterList()
{
	return recenterList;
}


public void setRecenterList(IntArray value )
{
	recenterList = value;
}



} // End of SPCControlLimitRecord class
