/*
 * Holds one series of x/y points with a parallel validity flag per point, and provides ways to
 * build, edit, transform and save that series. Constructors and the CSV readers all end in
 * initDatasetBase followed by initializeData, which size the three parallel arrays and fill them.
 * Editing methods (add, insert, delete, resize, sort) keep xData, yData and validData the same
 * length, with numberDatapoints taken from the x array's result. Derived datasets come from moving
 * averages, compression and fast clipping. Fast clipping saves its start and stop indices in
 * inherited fields, which seed the search on the next call.
 */
package com.altavia.chart2djava;

import java.io.BufferedReader;
import java.io.EOFException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.Reader;
import java.util.Arrays;
import java.util.GregorianCalendar;
import java.util.Vector;

/**
 * Adds the y values and the single-group behaviour to the inherited x values, validity flags and
 * point count.
 */
public class SimpleDataset extends ChartDataset {

    /**
     * Y values, kept index-aligned with the inherited xData and validData arrays.
     */
    protected DoubleArray yData = new DoubleArray();
    protected String columnName = "";

    /**
     * Builds a new Vector sized to the source and adds each element at its own index, so the order
     * is kept. The element references are shared, not the elements themselves.
     */
    public static <T> Vector<T> TypeSafeVectorCopy(Vector<T> source) {
        Vector<T> newVector = new Vector<T>(source.size());
        for (int i = 0; i < source.size(); i++)
            newVector.add(i, source.get(i));
        return newVector;
    }

    /**
     * Adds one check of its own before deferring to the base class: a missing y array turns a zero
     * error code into 500. A nonzero incoming code is passed on unchanged.
     */
    @Override
    public int errorCheck(int nerror) {
        int result = 0;

        /* y values must exist */
        if (nerror == 0 && yData == null)
            nerror = 500;

        result = super.errorCheck(nerror);

        return result;
    }

    /**
     * Resets the object type, then sizes all three parallel arrays to n. initializeData relies on
     * numberDatapoints being set here first, because it takes the minimum against it.
     */
    protected void initDatasetBase(String sname, int n) {
        initDefaults();
        numberDatapoints = n;
        dataName = sname;

        xData = new DoubleArray(numberDatapoints);
        yData = new DoubleArray(numberDatapoints);
        validData = new BoolArray(numberDatapoints);
    }

    private void initDefaults() {
        chartObjType = 1101;
    }

    /**
     * Needs initDatasetBase to have run first. The point count becomes the smallest of the current
     * count and the two input lengths. For example, a count of 10 with x of length 8 and y of
     * length 12 gives 8, and both buffers are trimmed to 8.
     */
    public void initializeData(double x[], double y[]) {

        /* Transfer values from the input arrays over to the internal arrays */
        numberDatapoints = Math.min(Math.min(x.length, numberDatapoints), y.length);
        xData.setElements(x);
        yData.setElements(y);

        // Trim the buffers to numberDatapoints
        xData.setLength(numberDatapoints);
        yData.setLength(numberDatapoints);

        /*
         * Check for missing data points (bad values should be marked by setting x,y to
         * be a NaN
         */
        for (int i = 0; i < numberDatapoints; i++) {
            // The validity flag is taken from the input arrays rather than the trimmed buffers;
            // both give the same values for indices below numberDatapoints.
            this.setValidData(i, ChartSupport.bGoodValue(x[i], y[i]));
        }
    }

    public void initDataset(String sname, double x[], double y[]) {
        initDatasetBase(sname, x.length);
        initializeData(x, y);
    }

    /**
     * Clamps n to both input lengths before sizing the buffers. A caller can pass a larger n, as
     * convertToMovingAverage does, without the arrays being sized beyond the data.
     */
    private void initDataset(String sname, double x[], double y[], int n) {
        n = Math.min(x.length, Math.min(y.length, n));
        /* numberDatapoints is the number of data points in the array */
        initDatasetBase(sname, n);
        initializeData(x, y);
    }

    /**
     * Writes the trailing average ending at each source index i into dest[i - (averagepoints -
     * 1)]. With 5 source points and averagepoints 3, dest[0] averages source[0..2] and dest[2]
     * averages source[2..4]. A point flagged invalid adds nothing to the sum, but the divisor is
     * still averagepoints.
     */
    private void calcMovingAverage(DoubleArray dest, DoubleArray source, int numsource, int averagepoints) {
        int i;
        int j;
        double sum = 0.0;

        // A window below 1 is raised to 1, which copies the source unchanged and keeps the loop
        // start from going negative.
        averagepoints = Math.max(1, averagepoints);

        for (i = averagepoints - 1; i < numsource; i++) {
            sum = 0.0;
            for (j = 0; j < averagepoints; j++) {
                // Validity is read from this dataset's own flags, not from source, so the flags
                // must line up index for index with the array being averaged.
                if (this.getValidData(i - j)) {
                    sum += source.getElement(i - j);
                }
            }
            sum = sum / (double) averagepoints;
            dest.setElement(i - (averagepoints - 1), sum);
        }

    }

    /**
     * Drops the first shiftpoints - 1 values so the unaveraged axis lines up with the averaged
     * one. With shiftpoints 3, dest[0] = source[2] and dest[1] = source[3].
     */
    private void shiftArray(DoubleArray dest, DoubleArray source, int numsource, int shiftpoints) {
        int i;

        for (i = shiftpoints - 1; i < numsource; i++) {
            dest.setElement(i - (shiftpoints - 1), source.getElement(i));
        }
    }

    /**
     * Replaces the data with a trailing moving average of averagepoints values, which gives
     * numberDatapoints - averagepoints + 1 points. convertMode 1 averages x and shifts y, 2
     * averages y and shifts x, and 3 averages both. For any other mode the new arrays keep their
     * default contents and no flags are copied.
     */
    public void convertToMovingAverage(int averagepoints, int convertMode) {
        int i;
        int newnumpoints;
        DoubleArray xdata;
        DoubleArray ydata;
        BoolArray bvalid;

        newnumpoints = numberDatapoints - (averagepoints) + 1;
        xdata = new DoubleArray(newnumpoints);
        ydata = new DoubleArray(newnumpoints);
        bvalid = new BoolArray(newnumpoints);

        if (convertMode == 2) /* convert ydata to moving average */
        {
            calcMovingAverage(ydata, yData, numberDatapoints, averagepoints);
            shiftArray(xdata, xData, numberDatapoints, averagepoints);
        } else if (convertMode == 1) /* convert xdata to moving average */
        {
            calcMovingAverage(xdata, xData, numberDatapoints, averagepoints);
            shiftArray(ydata, yData, numberDatapoints, averagepoints);
        } else if (convertMode == 3) /* convert xdata and ydata to moving average */
        {
            calcMovingAverage(xdata, xData, numberDatapoints, averagepoints);
            calcMovingAverage(ydata, yData, numberDatapoints, averagepoints);
        }

        /*
         * copy valid status from original data to averaged data points.
         */
        if (convertMode == 1 || convertMode == 2 || convertMode == 3) {
            // Each output point takes the validity flag of the last source point in its window,
            // matching the index used in shiftArray.
            for (i = averagepoints - 1; i < numberDatapoints; i++) {
                bvalid.setElement(i - (averagepoints - 1), getValidData(i));
            }
        }

        // Rebuilding through initDataset resizes all three arrays to the new count. The flags have
        // to be restored afterwards, because initializeData recomputes them only from the values.
        initDataset(dataName, xdata.getDataBuffer(), ydata.getDataBuffer(), newnumpoints);

        /* set valdid status in averaged data set */
        validData.setElements(bvalid);

    }
    
    
    /**
     * Copies the inherited state through the base class, then replaces yData with a clone. A null
     * source leaves this dataset unchanged.
     */
    public void copy(SimpleDataset source) {

        if (source != null) {
            super.copy(source);
            yData = (DoubleArray) source.yData.clone();
        }
    }

    /**
     * Builds an empty dataset and fills it through copy, so the clone carries its own y array.
     */
    @Override
    public Object clone() {
        SimpleDataset result;

        result = new SimpleDataset();

        result.copy(this);

        return result;
    }
    
    public SimpleDataset(String sname, double x[], double y[]) {
        initDataset(sname, x, y);
    }

    /**
     * The supplied flags overwrite the ones initializeData derived from NaN checks.
     */
    public SimpleDataset(String sname, double x[], double y[], boolean valid[]) {
        initDataset(sname, x, y);
        validData.setElements(valid);

    }

    /**
     * The buffers are sized to psize first. initializeData then trims the count to the smaller of
     * psize and the two array lengths, and the supplied flags replace the computed ones.
     */
    public SimpleDataset(String sname, double x[], double y[], boolean valid[], int psize) {
        initDatasetBase(sname, psize);
        initializeData(x, y);
        validData.setElements(valid);
    }
    
    /**
     * Creates n points whose x and y values are left in their initial state; getFastClipDataset
     * uses this form with n = 0 for an empty result.
     */
    public SimpleDataset(String sname, int n)
    { 
        initDatasetBase(sname,n);
     }

    /**
     * Reads the data at construction time; see readSimpleDataset for what happens on a missing or
     * short file.
     */
    public SimpleDataset(CSV csv, String filename, int rowskip, int columnskip)

    {
        super();

        readSimpleDataset(csv, filename, rowskip, columnskip);

    }

    /**
     * Starts empty apart from the default object type and the field initialisers.
     */
    public SimpleDataset() {
        super();

        initDefaults();

    }
    
    public int getFirstValidIndex()
    {
        return(ChartSupport.getFirstValidIndex(getXData(),getYData(),numberDatapoints));
    }
    
    
    /**
     * Returns the dataset unchanged unless auto compression is enabled and the point count exceeds
     * trigger. Otherwise it compresses over the whole index range with interval = count / divisor,
     * so 10000 points with a divisor of 1000 gives an interval of 10. The divisor must be nonzero
     * once the trigger is passed, because integer division by zero throws.
     */
    SimpleDataset autoCompressDataset(SimpleDataset dataset, int compressmodex, int compressmodey, int trigger, int divisor)
    {
        SimpleDataset result;
        result = dataset;
        int interval;
        if(autoDataCompressEnable && dataset.numberDatapoints > trigger)
        {
            interval = dataset.numberDatapoints/divisor;
            result = dataset.compressSimpleDataset(compressmodex,
                    compressmodey, 
                    interval,
                    0,
                    dataset.numberDatapoints-1,
                    "Compressed");
        }
        
        return(result);
    }

   /**
    * Uses one mode for both the dataset axis to search and the coordinate axis whose range is
    * clipped.
    */
   public SimpleDataset getFastClipDataset(String s, PhysicalCoordinates transform, int fastclipmode,
            Integer fastclipoffset) {
        return (getFastClipDataset(s, transform, fastclipmode, fastclipmode, fastclipoffset));
    }
    
    /**
     * Returns the slice of points that covers the visible range of one scale, with one neighbour
     * kept at each end so lines can be drawn to the edge. Datasets under 200 points, and data
     * already inside the range, come back as this same object. The search starts from the indices
     * saved by the previous call, so repeated calls on a slowly moving range scan few points.
     */
    public SimpleDataset getFastClipDataset(String s, PhysicalCoordinates transform, int datasetclipmode, int coordinateclipmode, Integer fastclipoffset) {
        SimpleDataset result;
        int nsize;
        BoolArray valid;
        DoubleArray tempxvalues;
        DoubleArray tempyvalues;
        int start = 0;
        int stop = 0;
        boolean indexfound =false;

        int i;
        
        result = this;

        if (result.getNumberDatapoints() < 200)
            return (result);
        

        double startcoord;
        double stopcoord;
        // On an inverted scale the start and stop values are swapped so startcoord is always the
        // scale's lower end.
        if(transform.scaleInverted(coordinateclipmode) == false)
        {
        startcoord = transform.getStart(coordinateclipmode);
        stopcoord = transform.getStop(coordinateclipmode);
        }
        else
        {
            stopcoord=  transform.getStart(coordinateclipmode);
            startcoord = transform.getStop(coordinateclipmode);
        }
        
        double []coordvalues;
        
        // Mode 1 searches the y values and mode 0 the x values. Any other mode skips clipping and
        // only applies auto compression.
        if (datasetclipmode == 1)
            coordvalues = this.getYData();
         else if (datasetclipmode == 0)
            coordvalues = this.getXData();
         else
         {
             result = autoCompressDataset(result, autoCompressDatasetModeX, autoCompressDatasetModeY, autoCompressTriggerValue, autoCompressDivisor);
             return(result);
         }
        // Start the search at the previous start index; search forward if that value
        // lies below the start of the scale range, else search backwards.
        
        boolean forwardstep = true;
        
        // The saved index is clamped to the array, since the data may have shrunk since the
        // previous call.
        lastFastClipStartIndex = Math.min(lastFastClipStartIndex,coordvalues.length-1);
        if(coordvalues[lastFastClipStartIndex] < startcoord)
            forwardstep = true;
        else
            forwardstep = false;
        
        if(coordvalues[0] >= startcoord && coordvalues[coordvalues.length-1] <= stopcoord)
         return(result);
        else if(forwardstep)
        {
        // Searching forward from the saved index, the first value that reaches startcoord marks
        // the range. Stepping back one keeps the point just before it. For x = 0..999 and
        // startcoord 100.5 this finds 101 and sets start to 100.
        for (i = lastFastClipStartIndex; i < numberDatapoints; i++) {
            if (coordvalues[i] >= startcoord) {
                start = i;
                if (start > 0)
                    start = start - 1;
                indexfound = true;
                break;
            }
        }
        } else {
            // Searching backward, the first value found below startcoord is itself the outside
            // neighbour, so no step back is needed.
            for (i = lastFastClipStartIndex; i >= 0; i--) {
                if (coordvalues[i] < startcoord) {
                    start = i;
                    indexfound = true;
                    break;
                }
            }
        }
        
        // The start index is saved so the next call can begin its search there.
        fastclipoffset = new Integer(Math.max(0, start));

        this.fastClipOffset = fastclipoffset;

        stop = numberDatapoints - 1; // default to end of array
        lastFastClipStopIndex = Math.min(lastFastClipStopIndex,coordvalues.length-1);
        if(coordvalues[lastFastClipStopIndex] < stopcoord)
            forwardstep = true;
        else
            forwardstep = false;
        
        if(forwardstep)
        {
        // The first value at or beyond stopcoord is kept as the end point. With stopcoord 200.5 on
        // x = 0..999 this gives stop 201, and together with start 100 the slice has 102 points.
        for (i = lastFastClipStopIndex; i < numberDatapoints; i++) {
            if (coordvalues[i] >= stopcoord) {
                stop = i;
                indexfound |= true;
                break;
            }
        }
        } 
        else
        {
            // The backward stop search never goes below start. It advances one index past the last
            // in-range value so the next point is included.
            for (i = lastFastClipStopIndex; i >= start; i--) {
                if (coordvalues[i] <= stopcoord) {
                    stop = i;
                    if(stop < numberDatapoints-1)
                    stop++; // include next value
                    indexfound |= true;
                    break;
                }
            }
        }

        // Neither search matched, so an empty dataset carrying the requested name is returned.
        if (indexfound == false) {
        	result = new SimpleDataset(s, 0);
            return (result);
        }

        // Copies the index range start..stop, inclusive, from all three parallel arrays into a new
        // dataset, and then applies auto compression to that slice.
        nsize = Math.max(0, stop - start + 1);
        tempxvalues = new DoubleArray(nsize);
        tempyvalues = new DoubleArray(nsize);
        valid = new BoolArray(nsize);
        DoubleArray.copyArray(this.xData, start, tempxvalues, 0, nsize);
        DoubleArray.copyArray(this.yData, start, tempyvalues, 0, nsize);
        BoolArray.copyArray(this.validData, start, valid, 0, nsize);

        result = new SimpleDataset(s, tempxvalues.getDataBuffer(), tempyvalues.getDataBuffer(), 
                valid.getDataBuffer(), nsize);

        result = autoCompressDataset(result, autoCompressDatasetModeX, autoCompressDatasetModeY, 
                autoCompressTriggerValue, autoCompressDivisor);
        
        // The coordinate types are copied after compression because either path produces a freshly
        // built dataset.
        result.xCoordinateType = this.xCoordinateType;
        result.yCoordinateType = this.yCoordinateType;
        
        tempxvalues = null;
        tempyvalues = null;
        valid = null;

        // The indices used are saved as the seeds for the next search, clamped to the array
        // bounds.
        this.lastFastClipStartIndex = Math.max(0, this.fastClipOffset);

        this.lastFastClipStopIndex = Math.min(stop, numberDatapoints - 1);
        this.lastFastClipStopIndex = Math.max(0, this.lastFastClipStopIndex);
        
        return (result);
    }
    
    /**
     * Axis 0 means x and any other value means y. The extremum is taken with the validity flags,
     * so points flagged invalid can be excluded.
     */
    @Override
    public double getDatasetMin(int naxis) {
        double result = 0.0;

        if (naxis == 0)
            result = ChartSupport.getMinimum( xData, validData);
        else
            result = ChartSupport.getMinimum( yData, validData);

        return (result);
    }
    
    @Override
    public double getDatasetMax(int naxis) {
        double result = 0.0;

        if (naxis == 0)
            result = ChartSupport.getMaximum( xData, validData);
        else
            result = ChartSupport.getMaximum( yData, validData);

        return (result);
    }
    
    
    /**
     * Returns the DoubleArray's underlying buffer; how many entries are meaningful is given by
     * numberDatapoints, not by the buffer length.
     */
    public double[] getYData() {
        return (yData.getDataBuffer());
    }
    
    public DoubleArray getYDataObj() {
        return (yData);
    }

    /**
     * Only the y values are replaced; the point count and validity flags are left as they are.
     */
    public void setYData(double yvalues[]) {

        yData.setElements(yvalues);

    }

    public void setYData(DoubleArray yvalues) {

        yData.setElements(yvalues);

    }

    /**
     * A simple dataset always reports one group, and the group-indexed accessors below ignore
     * their group argument.
     */
    @Override
    public int getNumberGroups() {
        return (1);
    }

    public void setDataPoint(int index, double x, double y) {
        setXDataValue(index, x);
        setYDataValue(index, y);
    }
    
    /**
     *    Add one point to the end of data vector.
     *    
     */
    public int addDataPoint(double x, double y) {
        // The new count comes from the x array's add. y and validity are appended in the same step
        // so the three arrays stay aligned, and the new point is always flagged valid.
        numberDatapoints = xData.add(x);
        yData.add(y);

        validData.add(true);
        return (numberDatapoints);
    }
    
     /**
     *    Add one point to the end of data vector.
     *    
     */
    public int addDataPoint(ChartPoint2D p) {
        addDataPoint(p.getX(),p.getY());
        return (numberDatapoints);
    }

    /**
     * Empties all three arrays together so they stay aligned at length zero.
     */
    public void resetBuffer() {
        numberDatapoints = 0;
        xData.clear();
        yData.clear();
        validData.resize(0);

    	// resetting the initial condition, allows the mechanism
    	// for auto resetting the scaling if the dataset goes to zero size
    	// and them starts to fill with data to kick in
        initialCondition = true;
        
    }
    
    /**
     * The point count is taken from the x array's resize result; y and the flags are resized to
     * the same n.
     */
    public int resize(int n)
    {
        numberDatapoints = xData.resize(n);
        yData.resize(n);
        validData.resize(n);
        return(numberDatapoints);
    }

    /**
     *    Insert one point at specified index.
     *    
     */
    public int insertDataPoint(ChartPoint2D p, int insertpoint )
    {
        insertDataPoint(p.getX(),p.getY(),insertpoint);

        return(numberDatapoints);
    }

    /**
     * Inserts at the same index in all three arrays, shifting later points up by one, and marks
     * the inserted point valid.
     */
    public int insertDataPoint(double xvalue, double yvalue, int insertpoint )
    {
        numberDatapoints = xData.insert(insertpoint, xvalue);
        yData.insert(insertpoint, yvalue);
        validData.insert(insertpoint,true);

        return(numberDatapoints);
    }
    
    
    /**
     *    Delete one point at specified index.
     *    
     */
    public int deleteDataPoint(int deletepoint)
    {
        numberDatapoints = xData.delete(deletepoint);
        yData.delete(deletepoint);
        validData.delete(deletepoint);

        return(numberDatapoints);
    }

    /**
     * Unlike the array-based setters, this leaves the point's validity flag untouched.
     */
    public void setDataPoint(int index, ChartPoint2D p) {
    	xData.setElement(index, p.getX());
    	yData.setElement(index, p.getY());
    }

    /**
     * An index outside 0..numberDatapoints-1 gives a point at (0, 0) instead of throwing.
     */
    public ChartPoint2D getDataPoint(int index) {
    	ChartPoint2D p = new ChartPoint2D(0.0,0.0);
        if ( (index >= 0) && (index < numberDatapoints)) {
                p.setLocation(getXDataValue(index), getYDataValue(index));
        }
        return p;
    }

    /**
     * Swaps values point by point in place; validity flags and coordinate types are not exchanged.
     */
    public void swapXYValues() {
    	double temp=0.0;
    	for (int i=0; i<numberDatapoints; i++) {
    		temp = xData.getElement(i);
    		xData.setElement(i,yData.getElement(i));
    		yData.setElement(i,temp);
    	}
    }

    public void setYDataValue(int index, double y) {
        yData.setElement(index, y);
    }

    public double getYDataValue(int index) {
        return(yData.getElement(index));
    }

    @Override
    public void setYDataValue(int group, int index, double y) {
        setYDataValue(index, y);
    }

    @Override
    public double getYDataValue(int group, int index) {
        return(getYDataValue(index));
    }

    /**
     * A point is good only when both values pass ChartSupport.bGoodValue and its validity flag is
     * set.
     */
    @Override
    public boolean isDataPointGood(int index) {
        boolean result = true;

        result = ChartSupport.bGoodValue(this.getXDataValue(index),
                this.getYDataValue(index)) && this.getValidData(index);

        return (result);
    }

    @Override
    public boolean calcNearestPoint(PhysicalCoordinates transform, ChartPoint2D testpoint, int nmode,
            NearestPointData nearestpoint) {
        return (ChartSupport.calcNearestPoint(transform, this, false, testpoint, nmode, nearestpoint));
    }

    /**
     * Sums only the y values that pass bGoodValue and whose flag is set.
     */
    public double getSumY() {
        double result = 0.0;
        for (int i = 0; i < this.numberDatapoints; i++) {
            if (ChartSupport.bGoodValue(this.getYDataValue(i)) && this.getValidData(i))
                result += this.getYDataValue(i);
        }

        return (result);
    }

    /**
     * Divides by the full point count, including points skipped by getSumY, so invalid points pull
     * the average toward zero. With zero points the double division 0.0 / 0 gives NaN.
     */
    public double getAverageY() {
        double result = getSumY() / numberDatapoints;

        return (result);
    }

    /**
     * Combines the values of this SimpleDataset with another SimpleDataset.
     * Only good points of this dataset are changed.
     * 
     */
    public void combineDataset(SimpleDataset source, int combinecoord, int op) {

        // combinecoord 2 combines y, 1 combines x, and 3 does both; op 1 adds, 2 subtracts, 3
        // multiplies and 4 divides. Only the first min(count, source count) points are touched.
        int i;
        int n;
        double combinevalue1;
        double combinevalue2;

        combinevalue1 = 0.0;
        combinevalue2 = 0.0;

        n = Math.min(numberDatapoints, source.getNumberDatapoints());

        if (combinecoord == 2 || combinecoord == 3) {
            for (i = 0; i < n; i++) {
                if (this.isDataPointGood(i)) {
                    combinevalue2 = source.getYDataValue(i);

                    switch (op) {
                    case 1:
                        combinevalue1 = this.getYDataValue(i) + combinevalue2;
                        break;

                    case 2:
                        combinevalue1 = this.getYDataValue(i) - combinevalue2;
                        break;

                    case 3:
                        combinevalue1 = this.getYDataValue(i) * combinevalue2;
                        break;

                    case 4:
                        combinevalue1 = this.getYDataValue(i) / combinevalue2;
                        break;
                    }
                    this.setYDataValue(i, combinevalue1);

                }

            }
        }

        // The x pass runs after the y pass and rechecks each point, so a point whose y just became
        // NaN, for example from a division by zero, keeps its original x.
        if (combinecoord == 1 || combinecoord == 3) {
            for (i = 0; i < n; i++) {
                if (this.isDataPointGood(i)) {
                    combinevalue2 = source.getXDataValue(i);

                    switch (op) {
                    case 1:
                        combinevalue1 = this.getXDataValue(i) + combinevalue2;
                        break;

                    case 2:
                        combinevalue1 = this.getXDataValue(i) - combinevalue2;
                        break;

                    case 3:
                        combinevalue1 = this.getXDataValue(i) * combinevalue2;
                        break;

                    case 4:
                        combinevalue1 = this.getXDataValue(i) / combinevalue2;
                        break;
                    }

                    this.setXDataValue(i, combinevalue1);

                }

            }

        }

    }
    
    /**
     * With only one group, the group-sum extremes are the same per-axis extremes as getDatasetMax
     * and getDatasetMin.
     */
    @Override
    public double getGroupDatasetSumMax(int naxis)
    {
    	double result = 0.0;

    	if(naxis == 0 )
    		result = ChartSupport.getMaximum( xData, validData);
    	else
    		result = ChartSupport.getMaximum( yData, validData);

    	return(result);
    }



    @Override
    public double getGroupDatasetSumMin(int naxis)
    {
    	double result = 0.0;

    	if(naxis == 0 )
    		result = ChartSupport.getMinimum( xData, validData);
    	else
    		result = ChartSupport.getMinimum( yData, validData);

    	return(result);
    }
    
    
    /**
     * Sorts indices paired with their x values through DatasetSortClass's natural ordering, then
     * rebuilds x, y and flags in that order. Descending order reads the sorted array from its end.
     * Building new arrays and copying them back keeps the points from being overwritten while they
     * are reordered.
     */
    public void sortByX(boolean ascending)
    {
        DatasetSortClass datasetsort[];
        datasetsort = new DatasetSortClass[numberDatapoints];
        int i = 0;
        int index = 0;
        
        DoubleArray xdata = new DoubleArray(numberDatapoints);
        DoubleArray ydata = new DoubleArray(numberDatapoints);
        BoolArray validdata = new BoolArray(numberDatapoints);

        
        for(i=0;i<numberDatapoints;i++)
        {
        datasetsort[i] = 
                new DatasetSortClass(i,this.xData.getElement(i));
        }
        
        Arrays.sort(datasetsort);
        
        for(i=0;i<numberDatapoints;i++)
        {
        if(ascending)
            index = datasetsort[i].index;
        else
            index = datasetsort[numberDatapoints-i-1].index;
        
        xdata.setElement(i, this.getXDataValue(index));
        ydata.setElement(i, this.getYDataValue(index));
        validdata.setElement(i, this.getValidData(index));
        }
                
        this.xData.copy(xdata);
        this.yData.copy(ydata);
        this.validData.copy(validdata);
        
    }
    
    /**
     * When the x scale's object type is 1202 the transform is cast to TimeCoordinates. The value
     * is truncated to a long, turned into a calendar and checked as a date. Otherwise the point is
     * only required to pass bGoodValue.
     */
    public boolean checkValidDataX(PhysicalCoordinates transform, int index) {
        boolean resultx;
        boolean result;
        double  xvalue;

         xvalue = this.getXDataValue(index);

            if (transform.getXScale().getChartObjType() == 1202) {

                TimeCoordinates timescale = (TimeCoordinates)transform;
                GregorianCalendar cdate = ChartCalendar.newCalendar((long)xvalue);

                resultx =  timescale.checkValidDate(cdate);
            } else if (!ChartSupport.bGoodValue(xvalue)) {
                resultx = false;
            } else
                resultx = true;


        result = resultx;
        
        return (result);
    }

    /**
     * Mirrors checkValidDataX for the y scale and y value.
     */
    public boolean checkValidDataY(PhysicalCoordinates transform, int index) {
        boolean resulty;
        boolean result;
        double  yvalue;


         /* check for invalid dates (timecoordinates) */
         yvalue = this.getYDataValue(index);

            if (transform.getYScale().getChartObjType() == 1202) {

                TimeCoordinates timescale = (TimeCoordinates)transform;
                GregorianCalendar cdate = ChartCalendar.newCalendar((long)yvalue);

                resulty =  timescale.checkValidDate(cdate);
            } else if (!ChartSupport.bGoodValue(yvalue)) {
                resulty = false;
            } else
                resulty = true;

         result =  resulty;

        
        return (result);
    }
    

    /**
     * Both axis checks always run. The point is valid only when both pass and its stored validity
     * flag is set.
     */
    public boolean checkValidData(PhysicalCoordinates transform, int index) {
        boolean resultx;
        boolean resulty;
        boolean result;

         resultx = checkValidDataX(transform,index);
         resulty = checkValidDataY(transform,index);

         result = resultx && resulty && this.getValidData(index);

        
        return (result);
    }
    

    public void writeSimpleDataset(CSV csv, String filename) {
        writeSimpleDataset(csv, filename, false);
    }

    /**
     * Orientation 1 writes one x,y pair per line. Any other orientation writes all x values on one
     * line and all y values on the next. If the file cannot be opened, errorCheck receives 801 and
     * nothing is written.
     */
    public void writeSimpleDataset(CSV csv, String filename, boolean append) {
        PrintWriter pWriter = null;
        int nnumpnts;
        double x[], y[];

        nnumpnts = this.getNumberDatapoints();
        x = this.getXData();
        y = this.getYData();

        try {
            pWriter = new PrintWriter(new FileWriter(filename, append));
        } catch (IOException e) {
            this.errorCheck(801);
            return;
        }

        if (csv.getOrientation() == 1) {
            for (int i = 0; i < nnumpnts; i++) {
                csv.writeDouble(pWriter, x[i]);
                csv.writeDouble(pWriter, y[i]);
                csv.writeln(pWriter);
            }
        } else // write data in rows
        {
            for (int i = 0; i < nnumpnts; i++) {
                csv.writeDouble(pWriter, x[i]);
            }
            csv.writeln(pWriter);
            for (int i = 0; i < nnumpnts; i++) {
                csv.writeDouble(pWriter, y[i]);
            }
            csv.writeln(pWriter);
        }

        pWriter.close();
    }
    
    
    /**
     * Reads in two passes: the first pass counts columns and rows to size the arrays, then the
     * file is reopened and read from the top. Orientation 1 expects x and y in the first two
     * columns after columnskip, one point per row. Other orientations expect an x row followed by
     * a y row. The row count adds 1 for a last line that has no trailing newline.
     */
    public void readSimpleDataset(CSV csv, 
            String filename, 
            int rowskip, 
            int columnskip) {
        Reader pReader=null;
        int nrows;
        int ncols;
        
        int i;
        int j;
        double x[];
        double y[];
        
        try {
            pReader = new FileReader(filename);
        } catch (IOException e) {
            this.errorCheck(801);
            return;
        }
        
        ncols = csv.getFileNumColumns(pReader) - columnskip;
        nrows = csv.getFileNumRows(pReader) + 1 - rowskip; // add 1 if last line has no data an final /n. Assume last line ends after a column data point


        
        // A file without room for at least one point is rejected with error 540 and the dataset is
        // left unchanged.
        if(csv.getOrientation() == 1)
        {
            if(ncols <2 || nrows <1) {
                this.errorCheck(540);
                return;
            }
            x = new double[nrows];
            y = new double[nrows];
        } else
        {
            if(ncols <1 || nrows <2) {
                this.errorCheck(540);
                return;
            }
            x = new double[ncols];
            y = new double[ncols];
        }     
        
        try {
            pReader.close();
        } catch (IOException e) {
            this.errorCheck(804);
        }
        
        try {
            pReader = new FileReader(filename);
        } catch (IOException e) {
            this.errorCheck(801);
        }
        
        

        
        // An EOFException just ends reading, so entries not yet read stay 0.0 and still become
        // points. The dataset is named after the file.
        try {

            if(csv.getOrientation() == 1)
            {
            // read column data
            
            // skip n number of header lines
            for(i=0;i<rowskip;i++)
                csv.readln(pReader);
            
            for(i=0;i<nrows;i++)
            {
                for(j=0;j<columnskip;j++) 
                    csv.read(pReader);
                
                x[i] = csv.readDouble(pReader);
                y[i] = csv.readDouble(pReader);
                csv.readln(pReader);
            }

            } else
            {
            // read row data
            
            // skip n number of header lines
            for(i=0;i<rowskip;i++)
                csv.readln(pReader);
            for(j=0;j<columnskip;j++) 
                csv.read(pReader);
            for(i=0;i<ncols;i++)
                x[i] = csv.readDouble(pReader);
            csv.readln(pReader);

            for(j=0;j<columnskip;j++) 
                csv.read(pReader);
            for(i=0;i<ncols;i++) 
                y[i] = csv.readDouble(pReader);
            csv.readln(pReader);

            }
        } 
        catch (EOFException e) {
            // end of data reached
        } 
        catch (IOException e) {
            this.errorCheck(803);
        }


        this.initDataset(filename,x,y);
            
        try {
            pReader.close();
        } catch (IOException e) {
            this.errorCheck(804);
        }
    }
    
    
    /**
     * Works like readSimpleDataset on an already open reader, rewinding with mark and reset
     * instead of reopening. The counting pass must stay within markLookaheadLimit characters, or
     * the reset fails and error 804 is reported. The reader's toString value becomes the dataset
     * name, and the reader is closed at the end.
     */
    public void readSimpleDatasetAsResource(CSV csv, 
            BufferedReader pReader, 
            int rowskip, int columnskip) {
        int nrows;
        int ncols;
        
        int i;
        int j;
        double x[];
        double y[];
        
        if(pReader == null)
            return;
       
        try {
            pReader.mark(markLookaheadLimit);
        } catch (IOException e) {
            this.errorCheck(803);
        }
        
        ncols = csv.getFileNumColumns(pReader) - columnskip;
        nrows = csv.getFileNumRows(pReader)  + 1 - rowskip; // add 1 if last line has not data an final /n. Assume last line ends after a column data point


        
        if(csv.getOrientation() == 1)
        {
            if(ncols <2 || nrows <1) {
                this.errorCheck(540);
                return;
            }
            x = new double[nrows];
            y = new double[nrows];
        } else
        {
            if(ncols <1 || nrows <2) {
                this.errorCheck(540);
                return;
            }
            x = new double[ncols];
            y = new double[ncols];
        }     
         
        try {
            pReader.reset();
        } catch (IOException e) {
            this.errorCheck(804);
        }
        
        

        
        try {

            if(csv.getOrientation() == 1)
            {
            // read column data
            
            // skip n number of header lines
            for(i=0;i<rowskip;i++)
                csv.readln(pReader);
            
            for(i=0;i<nrows;i++)
            {
                for(j=0;j<columnskip;j++) 
                    csv.read(pReader);
                
                x[i] = csv.readDouble(pReader);
                y[i] = csv.readDouble(pReader);
                csv.readln(pReader);
            }

            } else
            {
            // read row data
            
            // skip n number of header lines
            for(i=0;i<rowskip;i++)
                csv.readln(pReader);
            for(j=0;j<columnskip;j++) 
                csv.read(pReader);
            for(i=0;i<ncols;i++)
                x[i] = csv.readDouble(pReader);
            csv.readln(pReader);

            for(j=0;j<columnskip;j++) 
                csv.read(pReader);
            for(i=0;i<ncols;i++) 
                y[i] = csv.readDouble(pReader);
            csv.readln(pReader);

            }
        } 
        catch (EOFException e) {
            // end of data reached
        } 
        catch (IOException e) {
            this.errorCheck(803);
        }


        this.initDataset(pReader.toString(),x,y);
            
        try {
            pReader.close();
        } catch (IOException e) {
            this.errorCheck(804);
        }
    }

    
    
    /**
     * Each axis is compressed with its own mode over startindex..endindex and interval. Points
     * that fail isDataPointGood are passed as invalid flags. The result has as many points as the
     * shorter compressed axis. When that is zero or less, a renamed clone of the uncompressed data
     * is returned instead. Either way, bad values in the result are then marked invalid.
     */
    public SimpleDataset compressSimpleDataset( int ctypex, 
                                int ctypey, 
                                int interval, 
                                int startindex, 
                                int endindex, 
                                String newname )
    {
        DoubleArray newx=null;
        DoubleArray newy=null;
        int     newsize=0;
        SimpleDataset result=null;
        
        BoolArray validflags;
        validflags = new BoolArray(numberDatapoints);

        for ( int i = 0; i < numberDatapoints; i++ ) {
            validflags.setElement(i, isDataPointGood(i) );
        }


        newx = ChartSupport.makeCompressArray( ctypex, interval, startindex, endindex,
                                   xData, validflags);

        newy = ChartSupport.makeCompressArray( ctypey, interval, startindex, endindex,
                                   yData, validflags);

        newsize = Math.min(newx.length(),newy.length());    
        
        if(newsize <= 0)
        {
        result = (SimpleDataset)this.clone();
        result.setDataName(newname);
        }
        else
          result=new SimpleDataset(newname,newx.getElements(),newy.getElements());
        
        if(result!=null)
            result.MarkBadDataInvalid();
        return(result);
    }


    /**
     * Returns the same live DoubleArray as getYDataObj, so changes made through it alter this
     * dataset.
     */
    public DoubleArray yData() {
        return yData;
    }

}
