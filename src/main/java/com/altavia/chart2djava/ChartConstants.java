/*
 * Holds the numeric codes, message strings, limits and two colors that a charting library shares,
 * all as constants in one interface. It declares no methods of its own, and its only state is
 * values fixed at initialization. Code that implements ChartConstants can use every name
 * unqualified; other code reads them as ChartConstants.NAME. Most groups are small int
 * enumerations. The ERROR_ codes pair by name with ERROR_..._STRING messages. The int, double and
 * String fields are compile-time constants, so javac copies their values into callers, and
 * changing one takes effect only after those callers are recompiled.
 */
package com.altavia.chart2djava;

import java.awt.Color;

/**
 * Every field here is implicitly public, static and final, and the nested enums are implicitly
 * static. Because the interface extends Cloneable, each class that implements it is Cloneable too,
 * so super.clone() in such a class makes a field-by-field copy instead of throwing
 * CloneNotSupportedException.
 */
public interface ChartConstants extends Cloneable {

    double USER_COORD_MAX = 32766.0;

    // Object type specifier
    int NOOBJECT = 0;
    /**
     * Plot type codes start at 1 and leave NOOBJECT at 0. Numbers are skipped (4, 8 to 20, 34, 37
     * to 39), so these codes cannot index a dense array. Later families begin at round values such
     * as 50, 60, 70 and 100.
     */
    int LINEPLOT = 1;
    int LINEMARKERPLOT = 2;
    int BARPLOT = 3;
    int SCATTERPLOT = 5;
    int ICHARTOBJECTPLOT = 6;
    int SIMPLE_VERSA_PLOT = 7;
    int GROUPBAR = 21;
    int STACKEDBAR = 22;
    int STACKEDLINE = 23;
    int MULTILINE = 24;
    int ERRORBAR = 25;
    int FLOATINGBAR = 26;
    int OHLC = 27;
    int CANDLESTICK = 28;
    int BUBBLEPLOT = 29;
    int ARROWPLOT = 30;
    int LINEGAP = 31;
    int CELL_PLOT = 32;
    int HISTOGRAMPLOT = 33;
    int FLOATING_STACKED_BAR = 35;
    int OHLC_BAR_PLOT = 36;
    int GROUP_VERSA_PLOT = 40;

    int PIECHART = 50;

    // 2D polar plots
    int POLARLINEPLOT = 60;
    int POLARSCATTERPLOT = 61;
    int ANTENNA_LINE_PLOT = 63;
    int ANTENNA_SCATTER_PLOT = 64;
    int ANTENNA_LINE_MARKER_PLOT = 65;
    int ANTENNA_ANNOTATION = 66;

    // 3D contour plots
    int CONTOURLINE = 70;

    // Axes
    int AXIS = 100;
    /**
     * AXIS at 100 is the family base. The plain axes take 101 to 106, and the polar, probability,
     * antenna and custom axes take 126 to 130.
     */
    int LINEARAXIS = 101;
    int LOGAXIS = 102;
    int TIMEAXIS = 103;
    int ELAPSEDTIMEAXIS = 104;
    int EVENTAXIS = 105;
    int SWEEPGRAPHDUALAXES = 106;

    int POLARAXES = 126;
    int PROBABILITY_AXIS = 127;
    int PROBABILITY_SIGMA_AXIS = 128;
    int ANTENNAAXES = 129;
    int CUSTOMAXIS = 130;

    // Autoscale axes
    int AUTOSCALE = 200;
    /**
     * Autoscale codes match the axis codes by last digit only for linear, log and time (201 to 203
     * against 101 to 103). After that the order differs: elapsed time is 104 as an axis but 205
     * here, and event is 105 against 206. So adding 100 to an axis code does not give its
     * autoscale code in general.
     */
    int LINEAR_AUTOSCALE = 201;
    int LOG_AUTOSCALE = 202;
    int TIME_AUTOSCALE = 203;
    int PROBABILITY_AUTOSCALE = 204;
    int ELAPSEDTIME_AUTOSCALE = 205;
    int EVENT_AUTOSCALE = 206;
    int AUTOCHART = 204;

    // Grid
    int GRID = 300;
    int POLARGRID = 301;
    int ANTENNAGRID = 302;

    // Axis labels
    int AXISLABELS = 400;
    int NUMERICAXISLABELS = 401;
    int STRINGAXISLABELS = 402;
    int TIMEAXISLABELS = 403;
    int POLARAXESLABELS = 404;
    int ELAPSEDTIMEAXISLABELS = 405;
    int ANTENNAAXESLABELS = 406;
    int EVENTAXISLABELS = 407;

    // Background objects
    int BACKGROUND = 500;
    int IMAGE = 501;
    int BUFFEREDIMAGE = 510;

    // Drawing objects
    int ARROW = 601;
    int ARC2D_OBJ = 602;
    int SHAPE = 603;
    int SYMBOL = 604;
    int TEXT = 605;
    int NUMERICLABEL = 606;
    int TIMELABEL = 607;
    int STRINGLABEL = 608;
    int BARDATAPOINTVALUE = 609;
    int ELAPSEDTIMELABEL = 610;
    int TOGGLETEXTBUTTON = 615;

    // Graph objects
    int CHARTATTRIBUTE = 650;
    int CHARTBRUSHES = 651;
    int CHARTPENS = 652;
    // Title objects
    int GRAPHTITLE = 700;
    int AXISTITLE = 701;

    // Legends
    int LEGEND = 800;
    int BUBBLELEGEND = 801;
    int LEGENDITEM = 810;
    int BUBLELEGENDITEM = 811;

    // Super Zoom Object types
    int ZOOM = 900;
    int MAGNIFY = 910;

    // Misc object types
    int MARKER = 1000;
    int DATACURSOR = 1001;
    int CHARTCALENDAR = 1030;

    // Coordinate Systems
    int USER_COORDINATES = 1180;
    /**
     * Coordinate system codes run from 1180 to 1190. In value they sit between the dataset codes
     * (1100 to 1111) and the scale object codes (1200 to 1205), although they are listed before
     * both.
     */
    int WORLD_COORDINATES = 1181;
    int WORKING_COORDINATES = 1182;
    int PHYSICAL_COORDINATES = 1183;
    int CARTESIAN_COORDINATES = 1184;
    int TIME_COORDINATES = 1185;
    int POLAR_COORDINATES = 1186;
    int PROBABILITY_COORDINATES = 1187;
    int ELAPSEDTIME_COORDINATES = 1188;
    int ANTENNA_COORDINATES = 1189;
    int EVENT_COORDINATES = 1190;

    // Scale Objects
    int LINEAR_SCALE_OBJ = 1200;
    /**
     * Scale object codes follow the scale type numbers declared further down: LINEAR_SCALE 0 gives
     * 1200, LOG_SCALE 1 gives 1201, and so on up to EVENT_SCALE 5 giving 1205. A scale type s
     * therefore maps to 1200 + s; for example PROBABILITY_SCALE 3 gives NORM_PROBABILITY_SCALE_OBJ
     * 1203.
     */
    int LOG_SCALE_OBJ = 1201;
    int TIME_SCALE_OBJ = 1202;
    int NORM_PROBABILITY_SCALE_OBJ = 1203;
    int ELAPSEDTIME_SCALE_OBJ = 1204;
    int EVENT_SCALE_OBJ = 1205;

    // ChartDataset types
    int ABSTRACT_DATASET = 1100;
    /**
     * For each dataset kind the group code is the simple code plus one: 1101/1102, 1103/1104,
     * 1108/1109 and 1110/1111. The values 1106 and 1107 are not assigned here.
     */
    int SIMPLE_DATASET = 1101;
    int GROUP_DATASET = 1102;
    int TIME_SIMPLE_DATASET = 1103;
    int TIME_GROUP_DATASET = 1104;
    int CONTOUR_DATASET = 1105;

    int ELAPSED_TIME_SIMPLE_DATASET = 1108;
    int ELAPSED_TIME_GROUP_DATASET = 1109;
    int EVENT_SIMPLE_DATASET = 1110;
    int EVENT_GROUP_DATASET = 1111;

    // Moving average types
    int MOVING_AVERAGE_X = 1;
    /**
     * MOVING_AVERAGE_XY equals MOVING_AVERAGE_X | MOVING_AVERAGE_Y (1 | 2 = 3), so the combined
     * mode can be tested bit by bit. The COMBINE_DATASET_ X, Y and XY values below follow the same
     * pattern.
     */
    int MOVING_AVERAGE_Y = 2;
    int MOVING_AVERAGE_XY = 3;

    // Combine dataset X and Y types
    int COMBINE_DATASET_X = 1;
    int COMBINE_DATASET_Y = 2;
    int COMBINE_DATASET_XY = 3;
    // Combine dataset math operations
    int COMBINE_DATASET_ADD = 1;
    /**
     * The math operation codes reuse 1 to 4, the same numbers as the X/Y selectors just above. An
     * int on its own therefore does not show which of the two sets it came from.
     */
    int COMBINE_DATASET_SUBTRACT = 2;
    int COMBINE_DATASET_MULTIPLY = 3;
    int COMBINE_DATASET_DIVIDE = 4;

    // Horizontal line plot step types
    int NO_STEP = 0;
    /**
     * NO_STEP is 0, so an int field left at Java's default value means no stepping.
     */
    int STEP_START = 1;
    int STEP_END = 2;
    int STEP_NO_RISE_LINE = 3; // Stairstyle

    // Font background fill modes
    int PLOT_BACKGROUND = 1;
    int GRAPH_BACKGROUND = 0;

    // Gradient types for 3d surfaces and 2D plots
    int ALTBARMODE = 4;
    int USERTEXTUREMODE = 3;
    int USERGRADIENTMODE = 2;
    int SIMPLEGRADIENTMODE = 1;
    int SIMPLECOLORMODE = 0;

    // Text Justifications
    // Text justify
    int JUSTIFY_MIN = 0;
    /**
     * These use the same numbers as AXIS_MIN, AXIS_CENTER and AXIS_MAX further down (0, 1, 2).
     */
    int JUSTIFY_CENTER = 1;
    int JUSTIFY_MAX = 2;

    // Bar graph bar placement mode
    int INSIDE_INDICATOR = 5;
    /**
     * INSIDE_INDICATOR and INSIDE_BAR are both 5, and OUTSIDE_BAR and OUTSIDE_INDICATOR are both
     * 6, so either name selects the same placement. The codes run up to PLOTAREA_CENTER at 20,
     * with 16 and 17 unassigned.
     */
    int INSIDE_BAR = 5;
    int OUTSIDE_BAR = 6;
    int OUTSIDE_INDICATOR = 6;
    int CENTERED_BAR = 7;
    int OUTSIDE_PLOTAREA_MIN = 8;
    int INSIDE_PLOTAREA_MIN = 9;
    int OUTSIDE_PLOTAREA_MAX = 10;
    int INSIDE_PLOTAREA_MAX = 11;
    int GRAPHAREA_BOTTOM = 12;
    int GRAPHAREA_TOP = 13;
    int GRAPHAREA_LEFT = 14;
    int GRAPHAREA_RIGHT = 15;
    int INSIDE_BARBASE = 18;
    int OUTSIDE_BARBASE = 19;
    int PLOTAREA_CENTER = 20;

    // Bar direction
    int VERT_DIR = 1;
    /**
     * HORIZ_DIR is 0 and VERT_DIR is 1, so an int field left at Java's default 0 means horizontal.
     */
    int HORIZ_DIR = 0;

    // Chart axis types specifiers
    // X or Y axis
    int X_AXIS = 0;
    int Y_AXIS = 1;
    int Z_AXIS = 2;
    int POLAR_AXIS = 3;
    int ANTENNA_AXIS = 4;

    /**
     * BOTH_AXES and NEITHER_AXIS are 100 and 101, well above the single-axis indices 0 to 4. A
     * range check on 0 to 4 therefore separates one axis from these two.
     */
    int BOTH_AXES = 100;
    int NEITHER_AXIS = 101;

    // Axis scale types
    int LINEAR_SCALE = 0;
    int LOG_SCALE = 1;
    int TIME_SCALE = 2;
    int PROBABILITY_SCALE = 3;
    int ELAPSEDTIME_SCALE = 4;
    int EVENT_SCALE = 5;
    /**
     * Coordinate kinds reuse the scale type numbers: TIME 2, PROBABILITY 3, ELAPSED_TIME 4 and
     * EVENT 5, with NUMERIC_COORDINATE sharing 0 with LINEAR_SCALE. The value 1, which is
     * LOG_SCALE's number, has no coordinate name.
     */
    int NUMERIC_COORDINATE = 0;
    int TIME_COORDINATE = 2;
    int PROBABILITY_COORDINATE = 3;
    int ELAPSED_TIME_COORDINATE = 4;
    int EVENT_COORDINATE = 5;

    // Axis location (on an axis)
    int AXIS_MIN = 0;
    int AXIS_CENTER = 1;
    int AXIS_MAX = 2;
    // Axis visibility/tick types
    int TICK_MAJOR = 0;
    int TICK_MINOR = 1;
    int TICK_NONE = 2;
    int TICK_MAJOR_WITH_SECOND_LINE = 3;
    // Grid type
    int GRID_MAJOR = 0;
    int GRID_MINOR = 1;
    int GRID_ALL = 2;
    // Autoscaling
    int NO_AUTOSCALE = 3;
    /**
     * NO_AUTOSCALE is 3, after the three autoscale modes, so the modes that do scale are exactly
     * the values 0 to 2.
     */
    int AUTOAXES_FAR = 2;
    int AUTOAXES_NEAR = 1;
    int AUTOAXES_EXACT = 0;
    // Whether or not to stack objects
    int AUTOAXES_UNSTACKED = 0;
    int AUTOAXES_STACKED = 1;
    int SIZE_BUBBLE_RADIUS = 0;
    int SIZE_BUBBLE_AREA = 1;

    int LABEL_ALL = 7;
    /**
     * LABEL_MIN, LABEL_INTERCEPT and LABEL_MAX are the powers of two 1, 2 and 4. LABEL_ALL is
     * their bitwise OR, 1 | 2 | 4 = 7, so they work as a mask; for example LABEL_MIN | LABEL_MAX =
     * 5. LABEL_ORIGIN is a second name for bit 2.
     */
    int LABEL_MIN = 1;
    int LABEL_INTERCEPT = 2;
    int LABEL_ORIGIN = 2;
    int LABEL_MAX = 4;

    // Position types/coordinate types
    int DEV_POS = 0;
    /**
     * DEV_POS and USER_POS are two names for the same value 0. The remaining position kinds run
     * from 1 to 5.
     */
    int USER_POS = 0;
    int PHYS_POS = 1;
    int POLAR_POS = 2;
    int NORM_GRAPH_POS = 3;
    int NORM_PLOT_POS = 4;
    int ANTENNA_POS = 5;

    // Size types
    int ACTUAL_SIZE = 0;
    int SCALE_FACTOR_SIZE = 1;
    int COORD_SIZE = 2;

    // View object border specifiers
    int LEFT_BORDER = 0;
    int TOP_BORDER = 1;
    int RIGHT_BORDER = 2;
    int BOTTOM_BORDER = 3;

    // For legends
    int LEGEND_HEADER = 0; // Use the defines below
    int LEGEND_SUBHEAD = 1;
    int LEGEND_FOOTER = 2;
    // Chart string types
    int CHART_HEADER = 0; // use the defines below
    int CHART_SUBHEAD = 1;
    int CHART_FOOTER = 2;

    // View string centering to graph or plot
    int CENTER_GRAPH = 0;
    int CENTER_PLOT = 1;

    // Specify marker types
    int MARKER_NULL = 0;
    int MARKER_VLINE = 1;
    int MARKER_HLINE = 2;
    int MARKER_CROSS = 3;
    int MARKER_BOX = 4;
    int MARKER_HVLINE = 5;
    int MARKER_HVLINE_OPEN = 6;

    // Symbols
    int NOSYMBOL = 0;
    /**
     * Symbol codes run without gaps from NOSYMBOL 0 to CUSTOMSYMBOL 12, 13 values in all, so a
     * symbol code can index an array of length 13.
     */
    int SQUARE = 1;
    int UPTRIANGLE = 2;
    int DOWNTRIANGLE = 3;
    int DIAMOND = 4;
    int CROSS = 5;
    int PLUS = 6;
    int STAR = 7;
    int LINE = 8;
    int HBAR = 9;
    int VBAR = 10;
    int CIRCLE = 11;
    int CUSTOMSYMBOL = 12;

    // For mouse buttons
    int RIGHT_BUTTON = 3;
    /**
     * LEFT_BUTTON 1 and RIGHT_BUTTON 3 have the same numbers as java.awt.event.MouseEvent.BUTTON1
     * and BUTTON3. The result of MouseEvent.getButton() can be compared with them directly.
     */
    int LEFT_BUTTON = 1;

    int PIELABEL_NONE = 0;
    int PIELABEL_STRING = 1;
    int PIELABEL_NUMVALUE = 2;
    /**
     * PIELABEL_STRINGNUMVAL 3 equals PIELABEL_STRING | PIELABEL_NUMVALUE (1 | 2), and
     * PIELABEL_NONE 0 is the empty combination.
     */
    int PIELABEL_STRINGNUMVAL = 3;
    // Pie label position
    int PIELABEL_INSLICE = 1;
    int PIELABEL_OUTSLICE = 2;
    // For Numeric string label types
    int DEFAULTFORMAT = 0;
    int DECIMALFORMAT = 1;
    int SCIENTIFICFORMAT = 2;
    int BUSINESSFORMAT = 3;
    int ENGINEERINGFORMAT = 4;
    int PERCENTFORMAT = 5;
    int EXPONENTFORMAT = 6;
    int CURRENCYBUSINESSFORMAT = 7;
    int CURRENCYFORMAT = 8;
    int TIMEDATEFORMAT = 9;
    int PERCENT_NOPERCENTSIGN_FORMAT = 10;
    int SIGMA_FORMAT = 12;

    // For Time axis types
    int TIMEBASE_TICKS = 0;
    /**
     * The units take the contiguous values 0 to 8, and TIMEBASE_NONE stands apart at 12.
     */
    int TIMEBASE_MILLISECOND = 1;
    int TIMEBASE_SECOND = 2;
    int TIMEBASE_MINUTE = 3;
    int TIMEBASE_HOUR = 4;
    int TIMEBASE_DAY = 5;
    int TIMEBASE_WEEK = 6;
    int TIMEBASE_MONTH = 7;
    int TIMEBASE_YEAR = 8;
    int TIMEBASE_NONE = 12;

    // For TimeDate values
    // Time axis type constants
    int TIMEAXIS_50YEAR10YEAR = 115;
    /**
     * Each value is strictly lower than the one before it, from 115 down to 6 in the order listed.
     * A numeric comparison therefore reproduces this list's order, with gaps left between the
     * named groups.
     */
    int TIMEAXIS_20YEAR5YEAR = 114;
    int TIMEAXIS_10YEARYEAR = 113;
    int TIMEAXIS_5YEARYEAR = 112;
    int TIMEAXIS_YEAR = 111;
    int TIMEAXIS_YEARQUARTER = 110;
    int TIMEAXIS_YEARMONTH = 109;
    int TIMEAXIS_QUARTER = 100;
    int TIMEAXIS_QUARTERMONTH = 99;
    int TIMEAXIS_MONTH = 90;
    int TIMEAXIS_MONTHWEEK = 89;
    int TIMEAXIS_MONTHDAY = 88;
    int TIMEAXIS_WEEK = 70;
    int TIMEAXIS_WEEKDAY = 69;
    int TIMEAXIS_DAY = 60;
    int TIMEAXIS_DAY12HOUR = 59;
    int TIMEAXIS_DAY8HOUR = 58;
    int TIMEAXIS_DAY4HOUR = 57;
    int TIMEAXIS_DAY2HOUR = 56;
    int TIMEAXIS_DAYHOUR = 55;
    int TIMEAXIS_12HOURHOUR = 51;
    int TIMEAXIS_8HOURHOUR = 50;
    int TIMEAXIS_4HOURHOUR = 49;
    int TIMEAXIS_2HOURHOUR = 48;
    int TIMEAXIS_HOUR = 47;
    int TIMEAXIS_HOUR30MINUTE = 40;
    int TIMEAXIS_HOUR15MINUTE = 39;
    int TIMEAXIS_HOUR10MINUTE = 38;
    int TIMEAXIS_HOUR5MINUTE = 37;
    int TIMEAXIS_HOUR2MINUTE = 36;
    int TIMEAXIS_HOURMINUTE = 35;
    int TIMEAXIS_30MINUTEMINUTE = 30;
    int TIMEAXIS_15MINUTEMINUTE = 29;
    int TIMEAXIS_10MINUTEMINUTE = 28;
    int TIMEAXIS_5MINUTEMINUTE = 27;
    int TIMEAXIS_2MINUTEMINUTE = 26;
    int TIMEAXIS_MINUTE = 25;
    int TIMEAXIS_MINUTE30SECOND = 22;
    int TIMEAXIS_MINUTE15SECOND = 21;
    int TIMEAXIS_MINUTE10SECOND = 20;
    int TIMEAXIS_MINUTE5SECOND = 19;
    int TIMEAXIS_MINUTE2SECOND = 18;
    int TIMEAXIS_MINUTESECOND = 17;
    int TIMEAXIS_30SECONDSECOND = 16;
    int TIMEAXIS_15SECONDSECOND = 15;
    int TIMEAXIS_10SECONDSECOND = 14;
    int TIMEAXIS_5SECONDSECOND = 13;
    int TIMEAXIS_2SECONDSECOND = 12;
    int TIMEAXIS_SECOND = 11;
    int TIMEAXIS_SECONDMILLISECOND = 10;
    int TIMEAXIS_MILLISECOND = 9;
    int TIMEAXIS_MILLISECOND1 = 8;
    int TIMEAXIS_MILLISECOND2 = 7;
    int TIMEAXIS_MILLISECOND3 = 6;

    /**
     * Time-of-day formats take 5 to 16, formats with a date take 20 to 44, and
     * TIMEDATEFORMAT_Y2000 is 50. A range check can tell the two kinds apart, and 0 means no
     * format.
     */
    int TIMEDATEFORMAT_NONE = 0;
    // 24 hour time
    int TIMEDATEFORMAT_24HMS = 5;
    int TIMEDATEFORMAT_24HM = 6;
    int TIMEDATEFORMAT_MS = 7;
    // 12 hour time
    int TIMEDATEFORMAT_12HMS = 8;
    int TIMEDATEFORMAT_12HM = 9;
    // hr:mm:s.d - 24 hr
    int TIMEDATEFORMAT_24HMSD = 10;
    // hr:mm:s.md - 24 hr
    int TIMEDATEFORMAT_24HMSDD = 11;
    // hr:mm:s.d - 12 hr
    int TIMEDATEFORMAT_12HMSD = 12;
    // hr:mm:s.md - 12 hr
    int TIMEDATEFORMAT_12HMSDD = 13;
    // mm:s.d
    int TIMEDATEFORMAT_MSD = 14;
    // mm:s.md
    int TIMEDATEFORMAT_MSDD = 15;
    // mm:s.mdd
    int TIMEDATEFORMAT_MSDDD = 16;

    // standard mm/dd/yy
    int TIMEDATEFORMAT_STANDARD = 20;
    // mm/dd/yyyy
    int TIMEDATEFORMAT_MDY = 21;
    // dd/mm/yyyy
    int TIMEDATEFORMAT_DMY = 22;
    // mm/yyyy
    int TIMEDATEFORMAT_MY = 23;
    // Q
    int TIMEDATEFORMAT_Q = 24;
    // January...September
    int TIMEDATEFORMAT_MMMM = 25;
    // Sunday, Monday, Tues...
    int TIMEDATEFORMAT_DDDD = 26;
    // Jan, ..., Sep
    int TIMEDATEFORMAT_MMM = 27;
    // Sun, Mon, Tue
    int TIMEDATEFORMAT_DDD = 28;
    // M Jan, 1
    int TIMEDATEFORMAT_M = 29;
    // D Sun, 1
    int TIMEDATEFORMAT_D = 30;
    // YYYY 2010
    int TIMEDATEFORMAT_Y = 31;

    // mm/dd
    int TIMEDATEFORMAT_MDY2000 = 32;
    // dd/mm
    int TIMEDATEFORMAT_DMY2000 = 33;
    // mm/yyyy
    int TIMEDATEFORMAT_MY2000 = 34;
    // mm/dd/yyyy hr:mm:ss
    int TIMEDATEFORMAT_MDY_HMS = 35;
    // dd/mm/yyyy hr:mm:ss
    int TIMEDATEFORMAT_DMY_HMS = 36;
    // mm/dd/yy hr:mm:ss
    int TIMEDATEFORMAT_MDY_HM = 37;
    // dd/mm/yy hr:mm:ss
    int TIMEDATEFORMAT_DMY_HM = 38;
    // mm/dd/yyyy hr:mm:ss
    int TIMEDATEFORMAT_MDYHMS = 39;
    // dd/mm/yyyy hr:mm:ss
    int TIMEDATEFORMAT_DMYHMS = 40;
    // mm/dd/yy hr:mm:ss
    int TIMEDATEFORMAT_MDYHM = 41;
    // dd/mm/yy hr:mm:ss
    int TIMEDATEFORMAT_DMYHM = 42;
    // dd:mm
    int TIMEDATEFORMAT_DM = 43;
    // mm:dd
    int TIMEDATEFORMAT_MD = 44;

    // 2000
    int TIMEDATEFORMAT_Y2000 = 50;

    int CROSSOVER_NONE = 0;
    /**
     * CROSSOVER_ values number the units in their own order (day 1, week 2, month 3, year 4, hour
     * 5). They do not match the TIMEBASE_ numbers: TIMEBASE_DAY is 5 while CROSSOVER_DAY is 1, so
     * the two sets cannot be swapped.
     */
    int CROSSOVER_DAY = 1;
    int CROSSOVER_WEEK = 2;
    int CROSSOVER_MONTH = 3;
    int CROSSOVER_YEAR = 4;
    int CROSSOVER_HOUR = 5;
    int CROSSOVER_MINUTE = 6;
    int CROSSOVER_SECOND = 7;
    int CROSSOVER_MILLISECOND = 8;

    // For date crossovers
    int NO_DATECROSSOVER = 0;
    int REPLACE_DATECROSSOVER = 1;
    int UNDER_DATECROSSOVER = 2;
    int INFRONT_DATECROSSOVER = 3;
    int BEHIND_DATECROSSOVER = 4;

    // For overlapping labels
    // Constant describing how to handle overlapping axis labels
    int OVERLAP_LABEL_DRAW = 0;
    int OVERLAP_LABEL_DELETE = 1;
    int OVERLAP_LABEL_STAGGER = 2;

    // For drawing weekend lines
    int WEEK_7D = 0;
    int WEEK_5D = 1;

    // For moving pie slices
    int MOVE_X = 0;
    /**
     * MOVE_XY is 2, not MOVE_X | MOVE_Y (0 | 1 = 1). Unlike MOVING_AVERAGE_XY, it is a separate
     * choice rather than a bit combination.
     */
    int MOVE_Y = 1;
    int MOVE_XY = 2;
    // For find and position functions
    int FNP_X = 0;
    /**
     * Each normalized variant is its plain variant plus 3: FNP_NORMX 3 = FNP_X 0 + 3, FNP_NORMY 4
     * = 1 + 3, and FNP_NORMDIST 5 = 2 + 3.
     */
    int FNP_Y = 1;
    int FNP_DIST = 2;
    int FNP_NORMX = 3;
    int FNP_NORMY = 4;
    int FNP_NORMDIST = 5;

    // For exceptions
    int ERROR_NONE = 0;
    // Chart defines
    int ERROR_COMPONENT = 10;
    /**
     * Codes are grouped by area, each with a base value to which specific codes are added. For
     * example, ERROR_FILEIO 800 is the generic file code and 801 to 804 are open, write, read and
     * close.
     */
    int ERROR_SCALING = 20;
    int ERROR_SCALERANGE = 30;
    // Chart view
    int ERROR_NULLVIEWPORT = 50;
    int ERROR_SMALLVIEWPORT = 51;
    int ERROR_BORDER = 60;
    // Axes
    int ERROR_AXIS = 100;
    int ERROR_AXISLABLES = 110;
    int ERROR_NULLBASEAXIS = 120;
    int ERROR_WRONGAXISTYPE = 121;
    int ERROR_AXISRANGE = 130;
    int ERROR_AXISTICKS = 140;
    int ERROR_POLARAXES = 150;
    int ERROR_ANTENNAAXES = 160;
    // Text and fonts
    int ERROR_FONT = 200;
    int ERROR_TEXT = 210;
    int ERROR_TIMELABEL = 220;
    // Symbols and shapes
    int ERROR_SYMBOL = 230;
    int ERROR_SHAPE = 240;
    int ERROR_IMAGE = 300;
    // Legend errors
    int ERROR_LEGEND = 310;
    int ERROR_LEGENDITEMTEXT = 320;
    int ERROR_LEGENDITEMSYMBOL = 330;

    // Super zoom
    int ERROR_SUPERZOOM = 400;
    int ERROR_OBJECTMISMATCH = 410;
    // ChartDataset defines
    int ERROR_SIMPLEDATASET = 500;
    int ERROR_GROUPDATASET = 510;
    int ERROR_CONTOURDATASET = 520;
    int ERROR_DATASET = 530;
    int ERROR_DATASETSIZE = 540;

    // Array manipulation defines
    int ERROR_ARRAY_NEW = 600;
    int ERROR_OBJ_NEW = 610;
    int ERROR_BAD_POLYSURFACE = 620;
    int ERROR_GRID_ROW_COL = 630;
    int ERROR_DELAUNAY = 640;

    // Plot defines
    int ERROR_PLOTOBJ = 700;
    // Bar graph and text defines
    int ERROR_BARDATAVALUE = 701;

    // File i/o defines
    int ERROR_FILEIO = 800;
    int ERROR_FILEOPEN = 801;
    int ERROR_FILEWRITE = 802;
    int ERROR_FILEREAD = 803;
    int ERROR_FILECLOSE = 804;

    // Autoscaling defines
    int ERROR_AUTOSCALE = 900;
    int ERROR_AUTOSCALE_DATASET = 901;
    int ERROR_AUTOSCALE_DATASETSARRAY = 902;
    int ERROR_AUTOSCALE_TRANSFORM = 903;

    // Real Time Errors 2000...2999
    int ERROR_NULL_PROCESSVAR = 2000;
    int ERROR_NULL_ANNUNCIATOR_RECT = 2010;
    int ERROR_INVALID_ALARM_EVENT_ARGUEMENT = 2020;
    int ERROR_INVALID_ROUNDED_RECTANGLE_ARGUEMENT = 2030;
    int ERROR_NULL_METER_INDICATOR = 2040;

    // PlotTemplateObject errors 2050...2099
    int ERROR_NULL_PLOT_TEMPLATE = 2050;

    // Exception error strings
    String ERROR_NONE_STRING = "No Error";
    /**
     * Each message belongs to the int code whose name it repeats without the _STRING suffix, and
     * every ERROR_ code above has exactly one. Only the shared name links the two, so a new code
     * needs its message declared separately.
     */
    String ERROR_COMPONENT_STRING = "Component error";
    String ERROR_SCALING_STRING = "A scaling object is null";
    String ERROR_SCALERANGE_STRING =
            "A scale range is considered invalid - minimum and maximum values the same";
    // Chart view
    String ERROR_NULLVIEWPORT_STRING = "Null viewport";
    String ERROR_SMALLVIEWPORT_STRING = "Viewport to small";
    String ERROR_BORDER_STRING = "Borders to large";
    // Axes
    String ERROR_AXIS_STRING = "Non-specific axis error";
    String ERROR_AXISLABLES_STRING = "Axis labels error";
    String ERROR_NULLBASEAXIS_STRING = "Base axis is null, object needs a valid base axis type";
    String ERROR_WRONGAXISTYPE_STRING = "Object expects a different axis type (Can't use a numeric axis labels with a time axis)";

    String ERROR_AXISRANGE_STRING = "Axis range error - minimum and maximum the same value";
    String ERROR_AXISTICKS_STRING = "Axis tick mark spacing must be a finite, positive number, for example 0.0 is invalid tick mark spacing ";

    String ERROR_POLARAXES_STRING = "Polar axis labels need to reference a valid polar axes object";
    String ERROR_ANTENNAAXES_STRING = "Antenna axis labels need to reference a valid antenna axes object";
    // Text and fonts
    String ERROR_FONT_STRING = "The font for the text object is null";
    String ERROR_TEXT_STRING = "A non-specific text object error";
    String ERROR_TIMELABEL_STRING = "A non-specific time axis label error";
    String ERROR_SYMBOL_STRING = "A non-specific symbol error";
    String ERROR_SHAPE_STRING = "A non-specific shape error";
    String ERROR_IMAGE_STRING = "A non-specific image error";
    // Legend errors
    String ERROR_LEGEND_STRING = "A non-specific legend error";
    String ERROR_LEGENDITEMTEXT_STRING = "The text for a legend item is null";
    String ERROR_LEGENDITEMSYMBOL_STRING = "The symbol for a legend item is null";

    // Super zoom
    String ERROR_SUPERZOOM_STRING = "A non-specific super zoom error";
    String ERROR_OBJECTMISMATCH_STRING = "Wrong object type";
    // ChartDataset defines
    String ERROR_SIMPLEDATASET_STRING = "Error in creating a simple dataset";
    String ERROR_GROUPDATASET_STRING = "Error in creating a group dataset";
    String ERROR_CONTOURDATASET_STRING = "Error in creating a contour dataset";
    String ERROR_DATASET_STRING = " Error in creating a dataset, probably the x-values ";
    String ERROR_DATASETSIZE_STRING = "Error in creating a dataset, probably from a file, where the number of data points is < 2, and the number of groups < 1";

    // Array manipulation defines
    String ERROR_ARRAY_NEW_STRING = "Problem allocating an array ";
    String ERROR_OBJ_NEW_STRING = "Temporary object cannot be allocated";
    String ERROR_BAD_POLYSURFACE_STRING = "Bad polysurface";
    String ERROR_GRID_ROW_COL_STRING = "Error in the number of rows or columns in an evenly spaced grid";
    String ERROR_DELAUNAY_STRING = "Error in the Delaunay triangularzation algorithm";

    // Plot defines
    String ERROR_PLOTOBJ_STRING = " Internal object error";
    // Bar graph and text defines
    String ERROR_BARDATAVALUE_STRING = "The bar defining the position of the numeric text is invalid.";

    // File i/o defines
    String ERROR_FILEIO_STRING = "Generic file i/o error";
    String ERROR_FILEOPEN_STRING = "File open error";
    String ERROR_FILEWRITE_STRING = "File write error";
    String ERROR_FILEREAD_STRING = "File read error";
    String ERROR_FILECLOSE_STRING = "File close error";

    // Autoscaling defines
    String ERROR_AUTOSCALE_STRING = "Non-specific auto scale error";
    String ERROR_AUTOSCALE_DATASET_STRING = "ChartDataset invalid in auto scale calculation";
    String ERROR_AUTOSCALE_DATASETSARRAY_STRING = "ChartDataset array invalid in auto scale calculation";
    String ERROR_AUTOSCALE_TRANSFORM_STRING = "Transform invalid in auto scale calculation";

    // Real Time Errors 2000...2999
    String ERROR_NULL_PROCESSVAR_STRING = "No Process Variable for alarm";
    String ERROR_NULL_ANNUNCIATOR_RECT_STRING = "Invalid annunciator rect";
    String ERROR_INVALID_ALARM_EVENT_ARGUEMENT_STRING = "Invalid alarm event argument";
    String ERROR_INVALID_ROUNDED_RECTANGLE_ARGUEMENT_STRING = "Invalid rounded rectangle argument";
    String ERROR_NULL_METER_INDICATOR_STRING = "Null or invalid meter indicator object";
    String ERROR_NULL_PLOT_TEMPLATE_STRING = "Null or invalid plot template parameter";

    // Misc constants
    double MIN_LOG_VALUE = 1.0E-30;
    /**
     * The two limits are reciprocals, 1.0E-30 × 1.0E+30 = 1, so on a base-10 log scale they sit at
     * -30 and +30.
     */
    double MAX_LOG_VALUE = 1.0E+30;
    /**
     * Double.MAX_VALUE is one exact constant, so a == comparison finds the marker reliably. A
     * genuine data point equal to Double.MAX_VALUE would read as bad data.
     */
    double rBadDataValue = Double.MAX_VALUE; // Bad data value marker
    /**
     * The product 24 × 60 × 60 = 86400 is folded at compile time and fits well within an int.
     */
    int SECONDSPERDAY = 24 * 60 * 60;
    // For static flag - movable
    int NOT_MOVEABLE = 0;
    int OBJECT_MOVEABLE = 1;
    int DATA_MOVEABLE = 2;
    /**
     * OBJECT_AND_DATA_MOVEABLE 3 equals OBJECT_MOVEABLE | DATA_MOVEABLE (1 | 2). The serialize
     * flags below use the same layout, with OBJECT_AND_DATA__SERIALIZE also 3.
     */
    int OBJECT_AND_DATA_MOVEABLE = 3;
    // For static flag - serializable
    int NOT_SERIALIZE = 0;
    int OBJECT_SERIALIZE = 1;
    int DATA_SERIALIZE = 2;
    int OBJECT_AND_DATA__SERIALIZE = 3;
    // For clipping
    int NO_CLIPPING = 0;
    /**
     * SIMPLE_PLOTAREA_CLIPPING and FULL_PLOTAREA_CLIPPING reuse 1 and 2, the numbers of
     * GRAPH_AREA_CLIPPING and PLOT_AREA_CLIPPING. An int of 1 therefore reads as graph-area
     * clipping under one set of names and simple plot-area clipping under the other.
     */
    int GRAPH_AREA_CLIPPING = 1;
    int PLOT_AREA_CLIPPING = 2;
    int INHERIT_CLIPPING = 3;
    int SIMPLE_PLOTAREA_CLIPPING = 1;
    int FULL_PLOTAREA_CLIPPING = 2;
    // Line style elements
    int LS_SOLID = 0;
    int LS_DASH_8_4 = 1;
    int LS_DASH_4_4 = 2;
    int LS_DASH_4_2 = 3;
    int LS_DASH_2_2 = 4;
    int LS_DOT_1_1 = 5;
    int LS_DOT_1_2 = 6;
    int LS_DOT_1_4 = 7;
    int LS_DOT_1_8 = 8;
    int LS_DASH_DOT = 9;
    // Print mode
    int PRT_EXACT = 0;
    int PRT_PROP = 1;
    int PRT_MAX = 2;
    int PRT_RECT = 3;
    // 3D specific stuff
    // Projection planes
    int XY_PLANE = 0;
    int XZ_PLANE = 1;
    int YZ_PLANE = 2;

    /**
     * The MIN planes keep the numbers of XY_PLANE, XZ_PLANE and YZ_PLANE (0 to 2). Each MAX plane
     * is its MIN counterpart plus 3: XY_MAXZ 3, XZ_MAXY 4, YZ_MAXX 5.
     */
    int XY_MINZ_PLANE = 0;
    int XZ_MINY_PLANE = 1;
    int YZ_MINX_PLANE = 2;
    int XY_MAXZ_PLANE = 3;
    int XZ_MAXY_PLANE = 4;
    int YZ_MAXX_PLANE = 5;

    // Contour types
    int CONTOUR_FILL = 1;
    /**
     * CONTOUR_LINEANDFILL is 2, not CONTOUR_LINE | CONTOUR_FILL (0 | 1 = 1), so the three contour
     * types are separate choices rather than flags.
     */
    int CONTOUR_LINE = 0;
    int CONTOUR_LINEANDFILL = 2;
    // Contour coloring modes
    int CONTOUR_LINEWALK = 0;
    int CONTOUR_LINEPOLYGON = 1;
    // For enabling/disabling object
    int OBJECT_DISABLE = 0;
    int OBJECT_ENABLE = 1;
    int OBJECT_ENABLE_NODRAW = 2;

    // Resize or not sub-objects
    int NO_RESIZE_OBJECTS = 0;
    int AUTO_RESIZE_OBJECTS = 1;
    int MANUAL_RESIZE_OBJECTS = 2;
    // Matrix reduction constants
    int COLUMN_MAJOR = 1;
    int ROW_MAJOR = 0;
    // Grid marker type
    int POLYSURFACE_SQUAREGRID = 0;
    int POLYSURFACE_TRIANGLEGRID = 1;
    // Fast clipping modes
    int NO_FASTCLIP = 2;
    /**
     * NO_FASTCLIP is 2, after the X and Y modes. An int left at Java's default 0 therefore selects
     * FASTCLIP_X, not "no fast clipping".
     */
    int FASTCLIP_X = 0;
    int FASTCLIP_Y = 1;
    // License key
    String LM_S = "LICENSE-KEY-PLACEHOLDER";
    // For data point labels and tooltips
    int DATA_TOOLTIP_CUSTOM = 0;
    int DATA_TOOLTIP_X = 1;
    int DATA_TOOLTIP_Y = 2;
    int DATA_TOOLTIP_XY_ONELINE = 3;
    int DATA_TOOLTIP_XY_TWOLINE = 4;
    int DATA_TOOLTIP_GROUP_MULTILINE = 5;
    int DATA_TOOLTIP_OHLC = 6;
    int DATA_TOOLTIP_BW = 7;
    int DATA_TOOLTIP_EVENT_CUSTOM = 8;
    // For subsampling data
    int DATACOMPRESS_NONE = 0;
    /**
     * DATACOMPRESS_NONE is 0, so an unset int field means no subsampling.
     */
    int DATACOMPRESS_SKIP = 1;
    int DATACOMPRESS_AVERAGE = 2;
    int DATACOMPRESS_MIN = 3;
    int DATACOMPRESS_MAX = 4;
    int DATACOMPRESS_MINMAX = 5;
    int DATACOMPRESS_SUM = 6;
    // For shapes on backgrounds (also indicator specific and RT2D)
    int BACKGROUND_RECTANGLE = 1;
    /**
     * Each BACKGROUND_ shape shares its number with the RT_SHAPE_ name of the same shape (1, 2,
     * 3), so either name can be passed.
     */
    int RT_SHAPE_RECTANGLE = 1;
    int BACKGROUND_ROUNDEDRECTANGLE = 2;
    int RT_SHAPE_ROUNDEDRECTANGLE = 2;
    int BACKGROUND_ELLIPSE = 3;
    int RT_SHAPE_ELLIPSE = 3;

    // ---start of YEAR_FIELD

    int YEAR = 1;
    /**
     * These field numbers equal those of java.util.Calendar for YEAR through MILLISECOND,
     * including DATE and DAY_OF_MONTH both being 5. So they can be passed to Calendar.get and
     * Calendar.set as they are.
     */
    int MONTH = 2;
    int WEEK_OF_YEAR = 3;
    int WEEK_OF_MONTH = 4;
    int DATE = 5;
    int DAY_OF_MONTH = 5;
    int DAY_OF_YEAR = 6;
    int DAY_OF_WEEK = 7;
    int HOUR = 10;
    int HOUR_OF_DAY = 11;
    int MINUTE = 12;
    int SECOND = 13;
    int MILLISECOND = 14;
    /**
     * TICKS 15 and MTICKS 16 have no Calendar field of their own. java.util.Calendar uses 15 and
     * 16 for ZONE_OFFSET and DST_OFFSET, so passing these two to Calendar.get reads those fields
     * instead.
     */
    int TICKS = 15;
    int MTICKS = 16;
    /**
     * Unlike java.util.Calendar, which numbers SUNDAY as 1, these weekdays start at 0. For
     * example, Calendar.get(Calendar.DAY_OF_WEEK) returning 2 (Monday) maps to MONDAY 1 after
     * subtracting one.
     */
    int SUNDAY = 0;
    int MONDAY = 1;
    int TUESDAY = 2;
    int WEDNESDAY = 3;
    int THURSDAY = 4;
    int FRIDAY = 5;
    int SATURDAY = 6;
    /**
     * Month numbers match java.util.Calendar exactly, from JANUARY 0 to UNDECIMBER 12, so
     * Calendar.get(Calendar.MONTH) compares with them directly.
     */
    int JANUARY = 0;
    int FEBRUARY = 1;
    int MARCH = 2;
    int APRIL = 3;
    int MAY = 4;
    int JUNE = 5;
    int JULY = 6;
    int AUGUST = 7;
    int SEPTEMBER = 8;
    int OCTOBER = 9;
    int NOVEMBER = 10;
    int DECEMBER = 11;
    int UNDECIMBER = 12;
    // ---end of YEAR_FIELD

    int sizeOfDouble = 8;
    // For unique indentifier count
    int chartObjIDCntr = 0;

    // For elapsed time
    int elapseTimeTimeBase = 14;
    
    // Start of BaseChartObject stuff
    // Identification numbers
    int thisChartObjID = 0;
    int chartObjType = NOOBJECT;

    // RT Types
    int RT_GRAPH_OBJ = 5000;
    /**
     * The RT dataset codes step by 10 (5030 to 5070), unlike the plain dataset codes, which step
     * by 1.
     */
    int RT_PROCESSVAR = 5010;
    int RT_COMBO_PROCESSVAR = 5011;
    int RT_ALARM = 5015;
    int RT_PROCESSVAR_ALARM = 5020;
    int RT_DATASET = 5030;
    int RT_SIMPLE_DATASET = 5040;
    int RT_GROUP_DATASET = 5050;
    int RT_TIME_SIMPLE_DATASET = 5060;
    int RT_TIME_GROUP_DATASET = 5070;
    int RT_SYMBOL = 5100;
    int RT_PLOT = 5110;
    int RT_SINGLE_VALUE_INDICATOR = 5120;
    int RT_MULTIVALUE_INDICATOR = 5130;
    int RT_BAR_INDICATOR = 5200;
    int RT_MULTIBAR_INDICATOR = 5201;
    int RT_ALARM_INDICATOR = 5210;
    int RT_MULTIALARM_INDICATOR = 5210;
    int RT_METER_FACEPLATE = 5220;
    int RT_METER_COORDINATES = 5221;
    int RT_NMETER = 5300;
    int RT_METER_AXIS = 5310;
    int RT_METER_AXIS_LABELS = 5320;
    int RT_METER_STRING_AXIS_LABELS = 5321;
    int RT_METER_INDICATOR = 5330;
    int RT_METER_NEEDLE_INDICATOR = 5331;
    int RT_METER_SYMBOL_INDICATOR = 5332;
    int RT_METER_ARC_INDICATOR = 5333;
    int RT_SINGLE_CHANNEL_PANEL_METER = 5340;
    int RT_NUMERIC_PANEL_METER = 5341;
    int RT_STRING_PANEL_METER = 5342;
    int RT_ALARM_PANEL_METER = 5343;
    int RT_TIME_PANEL_METER = 5344;
    int RT_ELAPSED_TIME_PANEL_METER = 5345;
    int RT_3DFRAME = 5350;
    int RT_TEXTFRAME = 5351;
    int RT_BARTAG = 5352;
    int ROUNDED_RECTANGLE2D = 5360;
    int RT_GROUP_MULTIVALUE_PLOT = 5370;
    int RT_SIMPLE_SINGLEVALUE_PLOT = 5380;
    int RT_MULTIPOINTER_INDICATOR = 5390;
    int RT_POINTER_INDICATOR = 5400;
    int RT_BAR_NUMERIC_VALUE = 5410;
    int RT_BAR_TIME_VALUE = 5413;
    int RT_GEN_SHAPE = 5420;
    int RT_PIDCONTROL = 5450;
    int RT_AUTO_INDICATOR = 5460;
    int RT_AUTO_BAR_INDICATOR = 5461;
    int RT_AUTO_CLOCK_INDICATOR = 5462;
    int RT_AUTO_DIAL_INDICATOR = 5463;
    int RT_AUTO_MULTIBAR_INDICATOR = 5464;
    int RT_AUTO_METER_INDICATOR = 5465;
    int RT_AUTO_PANELMETER_INDICATOR = 5466;
    int RT_AUTO_SCROLL_GRAPH = 5467;

    /**
     * NOT_SPECIALCONTROL_TYPE 5500 is the base, and each control code adds an offset to it: 1 to
     * 8, then 20, then 50 to 52.
     */
    int NOT_SPECIALCONTROL_TYPE = 5500;
    int TRACKBAR_TYPE = 5501;
    int SCROLLBAR_TYPE = 5502;
    int SIMPLEBUTTON_TYPE = 5504;
    int RADIOBUTTON_TYPE = 5505;
    int RT_CONTROL_BUTTON_TYPE = 5506;
    int RT_CONTROL_TRACKBAR_TYPE = 5507;
    int RT_CONTROL_SCROLLBAR_TYPE = 5508;
    int PICTUREBOX_TYPE = 5520;
    int RT_FORM_CONTROL = 5550;
    int RT_FORM_CONTROL_PANEL_METER = 5551;
    int RT_FORM_CONTROL_GRID = 5552;

    // Meter subtypes
    int RT_METER_NEEDLE_SIMPLE_SUBTYPE = 1;
    int RT_METER_NEEDLE_PIEWEDGE_SUBTYPE = 2;
    int RT_METER_NEEDLE_ARROW_SUBTYPE = 3;
    int RT_METER_ARC_BAND_SUBTYPE = 4;
    int RT_METER_SEGMENTED_ARC_SUBTYPE = 5;
    int RT_METER_SINGLE_SEGMENT_ARC_SUBTYPE = 6;
    int RT_METER_SYMBOL_ARC_SUBTYPE = 7;
    int RT_METER_SINGLE_SYMBOL_SUBTYPE = 8;
    // Bar subtypes
    int RT_BAR_SOLID_SUBTYPE = 1;
    int RT_BAR_SEGMENTED_SUBTYPE = 2;
    /**
     * RT_POINTER_SUBTYPE takes 4, the next number after the three bar subtypes.
     */
    int RT_BAR_SINGLE_SEGMENT_SUBTYPE = 3;
    // Pointer subtype
    int RT_POINTER_SUBTYPE = 4;

    // Scroll frame
    int RT_SCROLL_FRAME = 5350;
    int RT_VERTICAL_SCROLL_FRAME = 5351;
    int RT_ANNUNCIATOR_PLOT = 5360;
    int RT_MULTIVALUE_ANNUNCIATOR = 5370;

    // Meter radii caps
    int RT_METER_ARC_RADIUS_CAP = 0;
    int RT_METER_ARC_FLAT_CAP = 1;
    int RT_METER_ARC_WEDGE_WIDTH_CAP = 2;

    // For RT alarms
    // Alarm status
    int RT_ALARM_NONE = 0;
    /**
     * RT_ALARM_NONE is 0, so an unset int means no alarm condition.
     */
    int RT_ALARM_LOWERTHAN = 1;
    int RT_ALARM_GREATERTHAN = 2;
    int RT_SETPOINT_VALUE = 3;
    // FOr symbol position
    int RT_NO_SYMBOL = 0;
    /**
     * The value is 1 + 3 × side + kind, with side 0 left, 1 right, 2 top, 3 bottom and kind 0 low,
     * 1 setpoint, 2 high. For example, right setpoint gives 1 + 3 + 1 = 5, and bottom high gives 1
     * + 9 + 2 = 12.
     */
    int RT_LEFT_LOW_ALARM_SYMBOL = 1;
    int RT_LEFT_SETPOINT_SYMBOL = 2;
    int RT_LEFT_HIGH_ALARM_SYMBOL = 3;
    int RT_RIGHT_LOW_ALARM_SYMBOL = 4;
    int RT_RIGHT_SETPOINT_SYMBOL = 5;
    int RT_RIGHT_HIGH_ALARM_SYMBOL = 6;
    int RT_TOP_LOW_ALARM_SYMBOL = 7;
    int RT_TOP_SETPOINT_SYMBOL = 8;
    int RT_TOP_HIGH_ALARM_SYMBOL = 9;
    int RT_BOTTOM_LOW_ALARM_SYMBOL = 10;
    int RT_BOTTOM_SETPOINT_SYMBOL = 11;
    int RT_BOTTOM_HIGH_ALARM_SYMBOL = 12;

    // Trackbar pointers
    int RT_TRACKBAR_VERTICAL_RIGHT_POINTER = 20;
    /**
     * Trackbar pointer codes take 20 to 23, above the symbol positions, which end at 12, so the
     * two sets never share a number.
     */
    int RT_TRACKBAR_HORIZONTAL_DOWN_POINTER = 21;
    int RT_TRACKBAR_VERTICAL_CENTER_POINTER = 22;
    int RT_TRACKBAR_HORIZONTAL_CENTER_POINTER = 23;

    // For alarm events display options for temperature meter
    int RT_DISPLAY_NO_ALARM = 0;
    int RT_DISPLAY_PRIMARY_ALARM = 1;
    int RT_DISPLAY_ALL_ALARMS = 2;

    // For setpoint meter
    // Setpoint meter alarm limit indicator modes
    int RT_NO_ALARM_LIMIT_INDICATOR = 0;
    int RT_ALARM_LIMIT_SYMBOL_INDICATOR = 1;
    int RT_ALARM_LIMIT_LINE_INDICATOR = 2;
    int RT_ALARM_LIMIT_BACKGROUND_INDICATOR = 3;
    // For alarm transition from one alarm state to another
    int ALARM_TRANSITION_NONE_NORMAL = 0;
    /**
     * The steady states NONE_NORMAL 0, NONE_HIGH 2 and NONE_LOW 5 are interleaved with the moving
     * transitions. A larger code therefore does not mean a higher alarm level.
     */
    int ALARM_TRANSITION_INCREASING_TO_HIGH = 1;
    int ALARM_TRANSITION_NONE_HIGH = 2;
    int ALARM_TRANSITION_DECREASING_FROM_HIGH = 3;
    int ALARM_TRANSITION_DECREASING_TO_LOW = 4;
    int ALARM_TRANSITION_NONE_LOW = 5;
    int ALARM_TRANSITION_INCREASING_FROM_LOW = 6;

    // Numeric dataset autoscrolling, autoscaling
    int RT_NO_AUTOSCALE_X = 0;
    /**
     * RT_AUTOSCALE_X and RT_AUTOSCALE_X_MINMAX are both 1. The scroll modes take 12 to 15 and
     * current-scale 16. The Y constants below repeat the same numbers (0, 1, 2, 3, 1, 16), so X
     * and Y settings compare equal value for value.
     */
    int RT_AUTOSCALE_X = 1;
    int RT_AUTOSCALE_X_MIN = 2;
    int RT_AUTOSCALE_X_MAX = 3;
    int RT_AUTOSCALE_X_MINMAX = 1;
    int RT_FIXEDEXTENT_MOVINGSTART_AUTOSCROLL = 12;
    int RT_MAXEXTENT_FIXEDSTART_AUTOSCROLL = 13;
    int RT_FIXEDNUMPOINT_AUTOSCROLL = 14;
    int RT_FIXEDEXTENT_AUTOWRAP_AUTOSCROLL = 15;
    int RT_AUTOSCALE_X_CURRENT_SCALE = 16;

    int RT_NO_AUTOSCALE_Y = 0;
    int RT_AUTOSCALE_Y = 1;
    int RT_AUTOSCALE_Y_MIN = 2;
    int RT_AUTOSCALE_Y_MAX = 3;
    int RT_AUTOSCALE_Y_MINMAX = 1;
    int RT_AUTOSCALE_Y_CURRENT_SCALE = 16;

    // Specifies whether X values are monotonically increasing or not (can be moved off graph)
    int RT_MONOTONIC_X_MODE = 0; // move off graph
    /**
     * Monotonic mode is 0 for both X and Y, so an int left at its default selects monotonic
     * handling.
     */
    int RT_NOT_MONOTONIC_X_MODE = 1;
    int RT_MONOTONIC_Y_MODE = 0; // move off graph
    int RT_NOT_MONOTONIC_Y_MODE = 1;

    // RT indicator color modes (for background/segment color changes during alarm changes)
    // meters, bars
    int RT_INDICATOR_COLOR_NO_ALARM_CHANGE = 0;
    int RT_INDICATOR_COLOR_CHANGE_ON_ALARM = 1;
    int RT_TEXT_BACKGROUND_COLOR_CHANGE_ON_ALARM = 2;
    int RT_INDICATOR_COLOR_SEGMENT_CHANGE_ON_ALARM = 3;

    // For strings derived from RT
    int RT_ROUND_VALUE = 0;
    /**
     * RT_ROUND_VALUE is 0, so rounding is what an unset int selects.
     */
    int RT_FLOOR_VALUE = 1;
    int RT_CEILING_VALUE = 2;

    // Label positioning scheme
    int OUTSIDE_RADIUS_BOTTOM = 30;
    /**
     * Label positions take 30 to 51 (34 is unassigned), above the bar placement values 5 to 20, so
     * the two sets never share a number. CUSTOM_POSITION stands apart at 100.
     */
    int INSIDE_RADIUS_BOTTOM = 31;
    int OUTSIDE_RADIUS_TOP = 32;
    int INSIDE_RADIUS_TOP = 33;
    int BELOW_REFERENCED_TEXT = 35;
    int ABOVE_REFERENCED_TEXT = 36;
    int LEFT_REFERENCED_TEXT = 37;
    int RIGHT_REFERENCED_TEXT = 38;
    int CENTER_RADIUS_TOP = 39;
    int CENTER_RADIUS_BOTTOM = 40;
    int CENTER_RADIUS_LEFT = 41;
    int CENTER_RADIUS_RIGHT = 42;
    int RADIUS_BOTTOM = 43;
    int RADIUS_TOP = 44;
    int RADIUS_LEFT = 45;
    int RADIUS_RIGHT = 46;
    int RADIUS_CENTER = 47;
    int BELOW_CENTERED_PLOTAREA = 48;
    int ABOVE_CENTERED_PLOTAREA = 49;
    int LEFT_CENTERED_PLOTAREA = 50;
    int RIGHT_CENTERED_PLOTAREA = 51;

    int CUSTOM_POSITION = 100;

    // Number/strings on meters
    int METER_LABEL_HORIZONTAL = 0;
    int METER_LABEL_RADIAL_1 = 1;
    int METER_LABEL_RADIAL_2 = 2;
    int METER_LABEL_PERPENDICULAR = 3;

    // Terms used to describe the 3d-look relieved or sunken looks
    // For drawing symbols or plotting areas, etc.
    // Corners of the rectangle boundary specify where the highlight color is brightest
    int LIGHT_UPPER_LEFT = 1;
    /**
     * The lighting corners and straight-on/none take 1 to 6, and the inset and outset 3D looks
     * continue the same numbering at 7 and 8, so one int can hold either kind.
     */
    int LIGHT_UPPER_RIGHT = 2;
    int LIGHT_LOWER_LEFT = 3;
    int LIGHT_LOWER_RIGHT = 4;
    int LIGHT_STRAIGHT_ON = 5;
    int LIGHT_NONE = 6;
    int INSET_3D_LOOK = 7;
    int OUTSET_3D_LOOK = 8;
    // The following specify where there should be a highlight (brightest part of color)
    int LEFT_SIDE = 1;
    int TOP_SIDE = 2;
    int RIGHT_SIDE = 3;
    int BOTTOM_SIDE = 4;

    int HIGHLIGHT_COLOR = 1;
    int SHADOW_COLOR = 2;

    // Tabs on the legend in real time
    int RT_CUSTOM_STRING = 1; //Text to be placed here
    /**
     * The tab kinds start at 1, so 0 is not one of them.
     */
    int RT_TAG_STRING = 2; //Tag name to be placed here
    int RT_UNITS_STRING = 3; // units to be placed here
    int RT_UNIQUEID_STRING = 4; // uniqueID to be placed here
    int RT_SHORT_DESCRIPTION_STRING = 5; // short description to be placed here
    int RT_DETALED_DESCRIPTION_STRING = 6; // detailed description to be placed here

    int NO_ASPECT_RATIO_CORRECTION = 0;
    /**
     * Values 0 to 2 are no correction, fixed X and fixed Y. ZOOM_NO_AR_CORRECTION,
     * ZOOM_X_AR_CORRECTION and ZOOM_Y_AR_CORRECTION further down use the same numbers in the same
     * order.
     */
    int FIXED_X_ASPECT_RATIO_CORRECTION = 1;
    int FIXED_Y_ASPECT_RATIO_CORRECTION = 2;
    //Modes for pid control
    int RTPID_POSITIONCONTROL = 0;
    int RTPID_VELOCITYCONTROL = 1;

    // Subtypes for form controls buttons
    // Simple button also uses these
    int RT_CONTROL_TOGGLEBUTTON_SUBTYPE = 0;
    int RT_CONTROL_MOMENTARYBUTTON_SUBTYPE = 1;
    int RT_CONTROL_RADIOBUTTON_SUBTYPE = 2;

    // For what the control size should be
    int RT_ORIG_CONTROL_SIZE = 0;
    int RT_MIN_CONTROL_SIZE = 1;
    int RT_INDICATORRECT_CONTROL_SIZE = 2; // match the indicator rect

    // Rendering modes
    int SCREEN_RENDERING = 0;
    /**
     * SCREEN_RENDERING is 0, so it is the mode an unset int selects.
     */
    int BUFFERED_IMAGE_RENDERING = 1;
    int PRINTER_RENDERING = 2;

    // Chart Pre-render background image modes
    int PRE_RENDER_NONE = 0;
    int PRE_RENDER_ALL = 1;
    int PRE_RENDER_AXES = 2;
    int PRE_RENDER_ZORDER_CHANGE = 3;

    /**
     * Both colors have red, green, blue and alpha all 0, and alpha 0 is fully transparent. They
     * are two separate java.awt.Color instances created once, when the interface is initialized.
     * So equals() is true between them but == is false. Because Color has no setters, sharing them
     * between users cannot change their value.
     */
    Color EmptyColor = new Color(0, 0, 0, 0);
    Color TransparentColor = new Color(0, 0, 0, 0);

    // Rendering quality settings
    int RENDER_LOWQUALITY = 0;
    int RENDER_STANDARDQUALITY = 1;
    int RENDER_HIGHQUALITY = 2;

    // Selection modes of 3D polysurfaces and plots
    int NO_SELECTION = 0;
    int FRONT_FACE_SELECTION = 1;
    int DATAVALUE_SYMBOL_SELECTON = 2;
    int FULL_POLYSURFACE_SELECTION = 3;

    // Gradient modes
    int GRADIENT_NONE = 0;
    /**
     * The gradient modes take 0, 1, 2, 4 and 5; 3 is not assigned.
     */
    int GRADIENT_MAPTO_OBJECT = 1;
    int GRADIENT_MAPTO_PLOT_PHYSICAL_COORDINATES = 2;
    int GRADIENT_MAPTO_PLOT_NORMALIZED_COORDINATES = 4;
    int GRADIENT_MAPTO_GRAPH_NORMALIZED_COORDINATES = 5;

    // For boxwhisker plots
    int BW_MINMAX_WHISKER = 0;
    int BW_IQR15_WHISKER_OUTLIERS = 1;
    int BW_IQR15_WHISKER_ALLPOINTS = 2;

    // For elapsed time axis
    int ELAPSEDTIMEFORMAT_NODAY = 0;
    int ELAPSEDTIMEFORMAT_DAYDECIMAL = 1;
    int ELAPSEDTIMEFORMAT_NEXTTODAYSTRING = 2;
    int ELAPSEDTIMEFORMAT_UNDERDAYSTRING = 3;
    int ELAPSEDTIMEFORMAT_CUMULATIVEHOUR = 4;

    // Scrolling modes
    int AUTOSCROLL_CARTESIAN = 0;
    int AUTOSCROLL_ELAPSEDTIME = 1;
    int AUTOSCROLL_DATETIME = 2;

    // Auto meter indicator types
    int RT_AUTO_METER_NEEDLE_INDICATOR = 0;
    /**
     * These are small indices 0 to 2, separate from the RT_METER_*_INDICATOR type codes 5331 to
     * 5333, which name similar indicators.
     */
    int RT_AUTO_METER_ARC_INDICATOR = 1;
    int RT_AUTO_METER_SYMBOL_INDICATOR = 2;

    // Antenna annotation types
    int ANTENNA_ANNOTATION_RADIUS = 0;
    int ANTENNA_ANNOTATION_ANGULAR = 1;

    // Zoom aspect ratio correction
    int ZOOM_NO_AR_CORRECTION = 0;
    int ZOOM_X_AR_CORRECTION = 1;
    int ZOOM_Y_AR_CORRECTION = 2;

    int EVENT_NO_LABEL = 0;
    /**
     * EVENT_NO_LABEL is 0, so an unset int draws no event label.
     */
    int EVENT_NUMERIC_LABEL = 1;
    int EVENT_TIME_LABEL = 2;
    int EVENT_ELAPSEDTIME_LABEL = 3;
    int EVENT_STRING_LABEL = 4;
    int EVENT_NUMERIC_DISPLAY_LABEL = 5;

    // Event axis scale shift
    int EVENT_TIME_SCALE = 1;
    /**
     * The scale-shift codes start at 1, so 0 is not a valid shift.
     */
    int EVENT_NUMERIC_SCALE = 2;
    int EVENT_ELAPSEDTIME_SCALE = 3;

    // Event coordinate rounding
    int EVENT_ROUNDNEAREST = 0;
    int EVENT_ROUNDDOWN = 1;
    int EVENT_ROUNDUP = 2;

    // Zoom modes
    int ZOOM_MODE_XY = 0;
    /**
     * ZOOM_MODE_XY is 0, so zooming both axes is what an unset int selects.
     */
    int ZOOM_MODE_X = 1;
    int ZOOM_MODE_Y = 2;

    // chartupdate method
    int SCROLLBAR_POSITION_UNCHANGED = 0;
    int SCROLLBAR_POSITION_MIN = 1;
    int SCROLLBAR_POSITION_MAX = 2;

    // Financial chart annotation objects
    int FIN_HLINE = 7001;
    /**
     * The financial annotation codes run from 7001 to 7007, well above every other object code in
     * this interface.
     */
    int FIN_VLINE = 7002;
    int FIN_TRENDLINE = 7003;
    int FIN_TEXT = 7004;
    int FIN_LABEL = 7005;
    int FIN_FIBON = 7006;
    int FIN_STOCKBAR = 7007;
    /**
     * The declaration order matches the FIN_ ints above, so a constant's int code is 7001 +
     * ordinal(); for example, TRENDLINE has ordinal 2 and gives FIN_TRENDLINE 7003. Reordering the
     * constants would break that arithmetic.
     */
    public enum FinLineEnum {
        HLINE,
        VLINE,
        TRENDLINE,
        TEXT,
        LABEL,
        FIBON,
        STOCKBAR
    }

    /**
     * The ordinals follow declaration order (NO_TICKS 0 to MAJORCROSSOVEREVENT 4), so inserting or
     * moving a constant changes ordinal() and any values stored from it.
     */
    enum TICK_RULE {
        NO_TICKS,
        MINOREVENT_MAJOREVENT, MAJOREVENT, MINORCROSSOVEREVENT_MAJORCROSSOVEREVENT, MAJORCROSSOVEREVENT
    }
}
