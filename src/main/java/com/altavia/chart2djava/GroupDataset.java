/*
 * GroupDataset stores several y series (groups) that share one array of x values, along with a
 * valid flag for each data point. The y matrix has one row per group and one column per point, and
 * its column count is kept equal to the lengths of the x array and the flag array. The add,
 * insert, delete and resize methods change all three structures together to keep them aligned.
 * Array input is handled in two steps: initDatasetBase allocates storage, then initializeData
 * copies the values, trims them to the shortest input and works out the valid flags.
 * getFastClipDataset cuts the data down to a coordinate window, reusing the indices from its
 * previous call, and may then compress the result. The CSV methods write and read either one line
 * per point or one line per series, depending on the CSV orientation.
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

public class GroupDataset extends ChartDataset
{

    /**
     * Rows are groups and columns are data points. Its column count must match the lengths of
     * xData and validData, and every point-level method changes all three together.
     */
    protected DoubleArray2D yGroupData = new DoubleArray2D();
    /**
     * Count of leading groups (rows 0 to n-1) that the y min/max scans and the stacked column sum
     * include. initDatasetBase and addGroup reset it to every group, and deleteGroup only caps it.
     */
    protected int   autoScaleNumberGroups = 0;

    /**
     * If the point count is negative, xData is null or the group count is negative, the caller's
     * code is replaced by 510. Otherwise the caller's code goes to the superclass check unchanged.
     */
    public int errorCheck(int nerror)
    {
        int result = 0;

        if (numberDatapoints < 0)
            nerror = 510;
        else
        if (xData == null)
            nerror = 510;
        else
        if (numberGroups < 0)
            nerror = 510;

        result = super.errorCheck(nerror);

        return result;
    }

    private void initDefaults()
    {
        // Both the no-argument constructor and initDatasetBase run this, so datasets built from
        // arrays also get this type value.
        chartObjType = 1102;
    }

    /**
     * A null source leaves this object unchanged. The superclass copies the shared state, then
     * this object takes a clone of the source's matrix object rather than the same reference.
     */
    public void copy(GroupDataset source)
    {
        if (source != null)
        {
            super.copy(source);
            this.autoScaleNumberGroups = source.autoScaleNumberGroups;
            this.yGroupData = (DoubleArray2D) source.yGroupData.clone();
        }
    }

    /**
     * Builds a fresh default instance and fills it through copy, so the clone follows copy's
     * rules.
     */
    public Object clone()
    {
        GroupDataset result = new GroupDataset();

        result.copy(this);

        return result;
    }

    /**
     * numberDatapoints becomes whatever length xData reports after its resize. The y columns and
     * valid flags are resized to n so they stay aligned, and the group count does not change.
     */
    public void resize(int n)
    {
        numberDatapoints = xData.resize(n);
        yGroupData.resizeNumColumns(n);
        validData.resize(n);
    }

    public GroupDataset()
    {
        initDefaults();
    }

    /**
     * nrows is the group count and ncols is the point count. Existing arrays are replaced with new
     * ones sized from these. For example, ("a", 3, 100) gives a 3 x 100 y matrix, 100 x values and
     * 100 flags.
     */
    protected void initDatasetBase(String sname, int nrows, int ncols)
    {
        initDefaults();

        numberDatapoints = ncols;
        numberGroups = nrows;
        autoScaleNumberGroups = numberGroups;
        dataName = sname;

        xData = new DoubleArray(numberDatapoints);
        yGroupData = new DoubleArray2D(numberGroups, numberDatapoints);
        validData = new BoolArray(numberDatapoints);
    }

    /**
     * Must run after initDatasetBase, because the trim below uses the numberDatapoints value set
     * there. The loops read y[j][i] for each of numberGroups rows, so y needs at least that many
     * rows.
     */
    public void initializeData(double[] x, double[][] y)
    {
        int columns = ChartSupport.getNumColumns(y);

        // Uses the smallest of the x length, the allocated point count and the y column count. For
        // example, with 10 x values, 10 allocated points and 8 y columns, 8 points are kept and x
        // is cut to 8.
        numberDatapoints = (int) Math.min(Math.min(x.length, numberDatapoints), columns);

        xData.setElements(x);
        yGroupData.setElements(y);

        xData.setLength(numberDatapoints);
        yGroupData.resizeNumColumns(numberDatapoints);

        // A point is valid only when bGoodValue accepts x paired with the y of every group. With
        // zero groups, each point stays valid.
        boolean goodvalue = false;
        for (int i = 0; i < numberDatapoints; i++)
        {
            goodvalue = true;
            for (int j = 0; j < numberGroups; j++)
            {
                goodvalue = goodvalue && ChartSupport.bGoodValue(x[i], y[j][i]);
            }
            setValidData(i, goodvalue);
        }
    }

    /**
     * Sizes storage to y.length groups and x.length points. The later trim can therefore only
     * shorten the data to y's column count.
     */
    public void initDataset(String sname, double[] x, double[][] y)
    {
        initDatasetBase(sname, y.length, x.length);
        initializeData(x, y);
    }

    /**
     * numberGroups becomes the row count the matrix reports after the append. Auto-scaling goes
     * back to covering every group, even if it was lowered earlier.
     */
    public void addGroup(double[] y)
    {
        numberGroups = yGroupData.addRow(y);
        autoScaleNumberGroups = numberGroups; // default to all groups
    }

    public GroupDataset(String sname, double[] x, double[][] y)
    {
        initDataset(sname, x, y);
    }

    /**
     * Wraps the single series as row 0 of a one-row matrix, so the result has exactly one group.
     */
    public GroupDataset(String sname, double[] x, double[] y)
    {
        double[][] tempydata = new double[1][y.length];
        for (int i = 0; i < y.length; i++)
        {
            tempydata[0][i] = y[i];
        }
        initDataset(sname, x, tempydata);
    }

    /**
     * The caller's flags overwrite the ones initDataset worked out from the values.
     */
    public GroupDataset(String sname, double[] x, double[][] y,
            boolean[] valid)
    {
        initDataset(sname, x, y);
        validData.setElements(valid);
    }

    /**
     * Allocates nrows groups by ncols points without filling any values.
     */
    public GroupDataset(String sname, int nrows, int ncols)
    {
        initDatasetBase(sname, nrows, ncols);
    }

    /**
     * Every field comes from the file. rowskip leading lines and columnskip leading fields per
     * line are skipped.
     */
    public GroupDataset(CSV csv, String filename, int rowskip, int columnskip)
    {
        readGroupDataset(csv, filename, rowskip, columnskip);
    }

    /**
     * Scans the given group's row together with x, up to numberDatapoints.
     */
    public int getFirstValidIndex(int ngroup)
    {
        return ChartSupport.getFirstValidIndex(getXData(), getGroupDataRow(ngroup), numberDatapoints);
    }

    /**
     * Uses the same mode both for clipping the dataset and for choosing which coordinate range to
     * read.
     */
    public GroupDataset getFastClipDataset(String s, PhysicalCoordinates transform,
            int fastclipmode, Integer fastclipoffset)
    {
        return getFastClipDataset(s, transform,
                fastclipmode, fastclipmode,
                fastclipoffset);
    }

    /**
     * Searches forward or backward from the indices cached by the previous call, so the window is
     * found correctly only when x increases with index. The fastclipoffset parameter is reassigned
     * locally, so callers get the start index through the fastClipOffset field instead.
     */
    public GroupDataset getFastClipDataset(String s, PhysicalCoordinates transform,
            int datasetclipmode, int coordinateclipmode, Integer fastclipoffset)
    {
        int start, stop;
        int nsize;
        start = 0;
        stop = 0;
        boolean indexfound = false;
        double startcoord, stopcoord;

        GroupDataset result = this;
        // With fewer than 200 points, no clipping is done and this same object is returned.
        if (result.getNumberDatapoints() < 200)
            // no clipping for datasets < 200 points
            return result;

        // On an inverted scale the ends are swapped, so the searches below still look for
        // startcoord before stopcoord along increasing x.
        if (!transform.scaleInverted(coordinateclipmode))
        {
            startcoord = transform.getStart(coordinateclipmode);
            stopcoord = transform.getStop(coordinateclipmode);
        } else
        {
            stopcoord = transform.getStart(coordinateclipmode);
            startcoord = transform.getStop(coordinateclipmode);
        }

        // mode 2 compresses only, mode 0 clips to the coordinate range, mode 1 returns the dataset unchanged
        if (datasetclipmode == 2)
        {
            // Mode 2 skips the index search and returns the whole dataset, compressed when
            // compression triggers.
            result = autoCompressDataset(result, autoCompressDatasetModeX,
                    autoCompressDatasetModeY, autoCompressTriggerValue,
                    autoCompressDivisor);
            return result;
        } else
        if (datasetclipmode == 0)
        {
            // Mode 0 follows. Mode 1 returns this object. Any other mode leaves start and stop at
            // 0 with indexfound false, so an empty dataset is returned below.
            boolean forwardstep = true;
            double[] coordvalues;

            coordvalues = getXData();
            // Clamps the cached index in case the dataset has shrunk since the last call.
            lastFastClipStartIndex = (int) Math.min(lastFastClipStartIndex,
                    coordvalues.length - 1);

            // If x at the cached index is below startcoord, the start lies ahead. For example,
            // with x = 0..999, cached index 10 and startcoord 50, x[10] = 10 < 50, so the search
            // steps forward.
            if (coordvalues[lastFastClipStartIndex] < startcoord)
                forwardstep = true;
            else
                forwardstep = false;

            // no clipping if data falls within coordinate bounds
            if (coordvalues[0] >= startcoord && coordvalues[coordvalues.length - 1] <= stopcoord)
                return result;

            int i;
            if (forwardstep == true)
            {
                // step forward until start coordinate found
                for (i = lastFastClipStartIndex; i < numberDatapoints; i++)
                {
                    // Continuing that example, the forward search stops at i = 50 and backs up to
                    // start = 49. This keeps one point just before startcoord.
                    if (coordvalues[i] >= startcoord)
                    {
                        start = i; // first data point greater than x axis start value
                        if (start > 0)
                            start--; // back up one to get one data past starting x value
                        indexfound = true;
                        break;
                    }
                }
            } else
            {
                // step backward until start coordinate found
                for (i = lastFastClipStartIndex; i >= 0; i--)
                {
                    // Walking backward, the first x below startcoord is already the point just
                    // outside the window, so no backing up is needed.
                    if (coordvalues[i] < startcoord)
                    {
                        start = i; // first data point less than x axis start value
                        indexfound = true;
                        break;
                    }
                }
            }

            // The offset is never negative, and it is kept in the fastClipOffset field for
            // callers.
            fastclipoffset = new Integer(Math.max(0, start)); // default to start at first data value
            fastClipOffset = fastclipoffset;               // default to start at first data value
            // If the stop search finds nothing, the window runs to the last point.
            stop = numberDatapoints - 1; // default data stop index

            lastFastClipStopIndex = (int) Math.min(lastFastClipStopIndex,
                    coordvalues.length - 1);

            // Chooses the search direction for the stop index the same way as for the start.
            if (coordvalues[lastFastClipStopIndex] < stopcoord)
                forwardstep = true;
            else
                forwardstep = false;

            if (forwardstep == true)
            {
                // step forward until stop coordinate found
                for (i = lastFastClipStopIndex; i < numberDatapoints; i++)
                {
                    // The first x at or beyond stopcoord is kept as the point just past the
                    // window.
                    if (coordvalues[i] >= stopcoord)
                    {
                        stop = i; // first data point greater than x axis stop value
                        indexfound |= true;
                        break;
                    }
                }
            } else
            {
                // step backward until stop coordinate found
                for (i = lastFastClipStopIndex; i >= start; i--)
                {
                    // This backward search never goes below start. It then steps forward one
                    // point, unless already at the end, so the point just past stopcoord is
                    // included.
                    if (coordvalues[i] <= stopcoord)
                    {
                        stop = i; // first data point less than x axis start value
                        if (stop < (numberDatapoints - 1))
                            stop++; // step back one to make sure more the boundary value is used
                        indexfound |= true;
                        break;
                    }
                }
            }
        } else
        if (datasetclipmode == 1)
            return result;

        // A window covering every point counts as found even if neither search matched. Otherwise,
        // when nothing was found, the result is a dataset with the same number of groups and zero
        // points.
        if ((start == 0) && (stop == (numberDatapoints - 1)))
            // use all of the data
            indexfound = true;

        // create the new dataset
        if (!indexfound)
        {
            // no data in x axis range
            // return empty dataset
            result = new GroupDataset(s, numberGroups, 0);
            return result;
        }

        // The window is inclusive. For example, start 49 and stop 151 give 103 points.
        nsize = Math.max(0, stop - start + 1);
        // create the new dataset
        DoubleArray xvalues = new DoubleArray(nsize);
        DoubleArray2D ygroupvalues = new DoubleArray2D(numberGroups, nsize);
        BoolArray valid = new BoolArray(nsize);

        DoubleArray.copyArray(xData, start, xvalues, 0, nsize);
        for (int j = 0; j < numberGroups; j++)
        {
            // Copies the same index range from every group so the rows stay aligned with the
            // clipped x values.
            DoubleArray2D.copyArray(yGroupData, j, start,
                    ygroupvalues, j, 0, nsize);
        }
        BoolArray.copyArray(validData, start, valid, 0, nsize);
        // This constructor uses the copied flags, not flags recomputed from the values.
        result = new GroupDataset(s, xvalues.getElements(), ygroupvalues.getElements(),
                valid.getElements());

        result = autoCompressDataset(result, autoCompressDatasetModeX,
                autoCompressDatasetModeY, autoCompressTriggerValue,
                autoCompressDivisor);
        // The new object's constructor does not carry the coordinate types, so they are copied
        // from this dataset.
        result.xCoordinateType = xCoordinateType;
        result.yCoordinateType = yCoordinateType;
        xvalues = null;
        ygroupvalues = null;
        valid = null;
        // "offset" is now start index of clipped data
        // keep track of start and stop index of pervious clipping to make
        // next clipping more efficient
        lastFastClipStartIndex = Math.max(0, fastclipoffset.intValue());
        lastFastClipStopIndex = Math.min(stop, numberDatapoints - 1);
        lastFastClipStopIndex = Math.max(0, lastFastClipStopIndex);

        return result;
    }

    /**
     * Compresses only when auto compression is enabled and the point count is above trigger. The
     * interval is the point count divided by divisor using integer division, for example 10000 /
     * 1000 = 10. divisor must be nonzero when this triggers. Compression covers the whole index
     * range.
     */
    protected GroupDataset autoCompressDataset(GroupDataset dataset, int compressmodex,
            int compressmodey, int trigger, int divisor)
    {

        GroupDataset result = dataset;

        if (autoDataCompressEnable && dataset.getNumberDatapoints() > trigger)
        {
            int interval = dataset.getNumberDatapoints() / divisor;
            result = dataset.compressGroupDataset(compressmodex,
                    compressmodey, interval, 0,
                    dataset.getNumberDatapoints() - 1,
                    "Compressed");
        }

        return result;
    }

// methods to get the minimum and maximum coordinate values (x exis or y axis)
    public double getGroupDatasetMin(int naxis)
    {
        // naxis 0 scans x, and any other value scans y over the first autoScaleNumberGroups
        // groups. The valid flags are passed to the helper in both cases.
        double result = 0.;

        if (naxis == 0)
        {
            result = ChartSupport.getMinimum(xData, validData);
        } else
        {
            result = ChartSupport.getMinimum(yGroupData, validData, autoScaleNumberGroups);
        }

        return result;
    }

    public double getGroupDatasetMax(int naxis)
    {
        // Mirrors getGroupDatasetMin, with the same axis rule and the same group limit.
        double result = 0.;

        if (naxis == 0)
        {
            result = ChartSupport.getMaximum(xData, validData);
        } else
        {
            result = ChartSupport.getMaximum(yGroupData, validData, autoScaleNumberGroups);
        }

        return result;
    }

// create a sum array that is the stacked sum of the Y data
    public DoubleArray getGroupDatasetColumnSum()
    {
        // For each point, adds the y values of the first autoScaleNumberGroups groups, skipping
        // any entry equal to Double.MAX_VALUE. For example, 2, MAX_VALUE and 3 give 5. With no
        // groups, the result is all zeros.
        DoubleArray result = new DoubleArray(numberDatapoints);

        //  initialize the sum array
        int i, j;
        for (i = 0; i < numberDatapoints; i++)
        {
            result.setElement(i, 0.0);
        }

        if (numberGroups > 0)
        {
            for (i = 0; i < numberDatapoints; i++)
            {
                for (j = 0; j < autoScaleNumberGroups; j++)
                {
                    if (getYGroupDataValue(j, i) != Double.MAX_VALUE)
                    {
                        double r = result.getElement(i);
                        r += (getYGroupDataValue(j, i));
                        result.setElement(i, r);
                    }
                }
            }

            return result;
        } else
        {
            return result;
        }
    }

    public double[] getDatasetColumnSum()
    {
        // Returns the stacked sums from getGroupDatasetColumnSum as a plain array.
        DoubleArray sum = getGroupDatasetColumnSum();
        double[] result = sum.getElements();
        return result;
    }

    public double getGroupDatasetSumMax(int naxis)
    {
        // For y, the maximum is taken over the stacked column sums rather than over individual
        // values.
        double result = 0.;

        if (naxis == 0)
            result = ChartSupport.getMaximum(xData, validData);
        else
        {
            DoubleArray rYSumData = getGroupDatasetColumnSum();
            result = ChartSupport.getMaximum(rYSumData, validData);
        }

        return result;
    }

    public double getGroupDatasetSumMin(int naxis)
    {
        // For y, passes a group count of 1, so the minimum comes from group 0 alone and not from
        // the sums.
        double result = 0.;

        if (naxis == 0)
            result = ChartSupport.getMinimum(xData, validData);
        else
            result = ChartSupport.getMinimum(yGroupData, validData, 1);

        return result;
    }

// Compute the sum and average of the Y values
    public double getGroupSumY(int ngroup)
    {
        // Adds only entries whose y passes bGoodValue and whose point is flagged valid.
        double result = 0.;

        for (int i = 0; i < numberDatapoints; i++)
        {
            if (ChartSupport.bGoodValue(getYGroupDataValue(ngroup, i)) && getValidData(i))
            {
                result += getYGroupDataValue(ngroup, i);
            }
        }
        return result;
    }

    public double getGroupAverageY(int ngroup)
    {
        // Divides by every point, including skipped ones. With zero points this computes 0.0 / 0,
        // which gives NaN.
        double result = getGroupSumY(ngroup) / numberDatapoints;
        return result;
    }

    public int getNumberGroups()
    {
        return numberGroups;
    }

    public int getAutoScaleNumberGroups()
    {
        return autoScaleNumberGroups;
    }

    /**
     * The value is stored as given, without checking it against numberGroups.
     */
    public void setAutoScaleNumberGroups(int autoscalenumgroups)
    {
        autoScaleNumberGroups = autoscalenumgroups;
    }

    /**
     * Neither overload changes the point's valid flag.
     */
    public void setDataPoint(int index, double x, double y, int ngroup)
    {
        setXDataValue(index, x);
        setYGroupDataValue(ngroup, index, y);
    }

    public void setDataPoint(int index, ChartPoint2D p, int ngroup)
    {
        setXDataValue(index, p.getX());
        setYGroupDataValue(ngroup, index, p.getY());
    }

    public int addGroupDataPoints(double x, double[] y)
    {
        // Adds one column to every structure. y needs one value per group, and the new point is
        // flagged valid whatever its values.
        numberDatapoints = xData.add(x);
        yGroupData.addColumn(y);
        validData.add(true);
        return numberDatapoints;
    }

    public int addGroupDataPoints(GroupPoint2D xy)
    {
        numberDatapoints = xData.add(xy.getX());
        yGroupData.addColumn(xy.getY());
        validData.add(true);
        return numberDatapoints;
    }

    public int insertGroupDataPoints(double xvalue, double[] yvalue, int insertpoint)
    {
        // Shifts later points right in all three structures. The new point is flagged valid
        // without any check.
        numberDatapoints = xData.insert(insertpoint, xvalue);
        yGroupData.insertColumn(insertpoint, yvalue);
        validData.insert(insertpoint, true);
        return numberDatapoints;
    }

    public int insertGroupDataPoints(GroupPoint2D xyvalue, int insertpoint)
    {
        numberDatapoints = xData.insert(insertpoint, xyvalue.getX());
        yGroupData.insertColumn(insertpoint, xyvalue.getY());
        validData.insert(insertpoint, true);
        return numberDatapoints;
    }

    public int deleteGroupDataPoints(int deletepoint)
    {
        // Removes the column at the same index from x, y and the flags, so they stay aligned.
        numberDatapoints = xData.delete(deletepoint);
        yGroupData.deleteColumn(deletepoint);
        validData.delete(deletepoint);
        return numberDatapoints;
    }

    /**
     * Removing a group caps autoScaleNumberGroups at the remaining group count.
     */
    public int deleteGroup(int deletegroup)
    {
        // numberGroups becomes the row count the matrix reports after the removal.
        numberGroups = yGroupData.deleteRow(deletegroup);
        autoScaleNumberGroups = Math.min(autoScaleNumberGroups, numberGroups);
        return numberGroups;
    }

    public void setYGroupDataValue(int ngroup, int index, double y)
    {
        yGroupData.setElement(ngroup, index, y);
    }

    public double getYGroupDataValue(int ngroup, int index)
    {
        double result = yGroupData.getElement(ngroup, index);

        return result;
    }

    public void setYDataValue(int ngroup, int index, double y)
    {
        setYGroupDataValue(ngroup, index, y);
    }

    public double getYDataValue(int ngroup, int index)
    {
        return getYGroupDataValue(ngroup, index);
    }

    public ChartPoint2D getDataPoint(int ngroup, int index)
    {
        // A new point object is built on every call.
        ChartPoint2D p = new ChartPoint2D(0., 0.);
        p.setLocation(xData.getElement(index), yGroupData.getElement(ngroup, index));
        return p;
    }

    public void setGroupDataColumn(double x, double[] y, int ncolumn)
    {
        // Writes x and every group's y at this column. The valid flag is not changed.
        xData.setElement(ncolumn, x);
        yGroupData.setColumn(ncolumn, y);
    }

    public void setGroupDataColumn(double[] y, int ncolumn)
    {
        yGroupData.setColumn(ncolumn, y);
    }

    public void setGroupDataRow(double[] y, int nrow)
    {
        yGroupData.setRow(nrow, y);
    }

    public void setGroupDataElement(double y, int nrow, int ncolumn)
    {
        yGroupData.setElement(nrow, ncolumn, y);
    }

    public double[] getGroupDataRow(int nrow)
    {
        return yGroupData.getRow(nrow);
    }

    public double[] getGroupDataColumn(int ncolumn)
    {
        return yGroupData.getColumn(ncolumn);
    }

    public double[][] getGroupData()
    {
        return yGroupData.getElements();
    }

    public DoubleArray2D getGroupDataObj()
    {
        // Returns the live field, so changes made through it affect this dataset.
        return yGroupData;
    }
    public double[][] getYData()
    {
        return getGroupData();
    }

    public DoubleArray2D getYDataObj()
    {
        return yGroupData;
    }
    /**
     * Replaces the y values without changing numberGroups, numberDatapoints or the valid flags.
     */
    public void setGroupData(double[][] ygroup)
    {
        yGroupData.setElements(ygroup);
    }

    public boolean isDataPointGood(int ngroup, int index)
    {
        // Checks only the x and y values of one group, not the point's valid flag.
        return (ChartSupport.bGoodValue(getXDataValue(index), getYGroupDataValue(ngroup, index)));
    }

    public double getDatasetMin(int naxis)
    {
        double result = 0.;

        result = getGroupDatasetMin(naxis);

        return result;
    }

    public double getDatasetMax(int naxis)
    {
        double result = 0.;

        result = getGroupDatasetMax(naxis);

        return result;
    }

// Find nearest point to input x,y coordinates
    public boolean calcNearestPoint(PhysicalCoordinates transform,
            ChartPoint2D testpoint, int nmode, NearestPointData nearestpoint)
    {
        // Hands this dataset to the shared nearest-point search with the boolean argument set to
        // false.
        return ChartSupport.calcNearestPoint(transform, this, false, testpoint, nmode, nearestpoint);
    }

    public boolean isDataPointGood(int index)
    {
        // True only if the point is flagged valid, x is good, and the y of every group is good.
        boolean result = false;
        result = getValidData(index) && ChartSupport.bGoodValue(getXDataValue(index));
        for (int k = 0; k < numberGroups; k++)
        {
            result = result && ChartSupport.bGoodValue(getYGroupDataValue(k, index));
        }

        return result;
    }

    public int FindNearestGroup(int index, double findvalue)
    {
        // Returns the group whose y at this point is closest to findvalue, for example y = 5, 9, 7
        // with findvalue 8 gives distances 3, 1, 1 and group 1. The strict < keeps the lower index
        // on ties. A point that is not good, or a dataset with no groups, returns 0.
        int result = 0;

        double r, mindist;

        mindist = 0.;
        r = 0.0;

        if (isDataPointGood(index))
        {
            for (int j = 0; j < numberGroups; j++)
            {
                r = Math.abs(findvalue - getYGroupDataValue(j, index));
                if (j == 0)
                    mindist = r;
                else
                if (r < mindist)
                {
                    result = j;
                    mindist = r;
                }
            }

            return result;
        }

        return result;
    }

    public void sortByX(boolean ascending)
    {
        // Pairs each index with its x value, sorts the pairs with Arrays.sort by
        // DatasetSortClass's natural ordering, then rebuilds x, y and the flags in that order, or
        // reversed for descending.
        DatasetSortClass[] datasetsort =
                new DatasetSortClass[numberDatapoints];
        int i = 0, j = 0;
        int index = 0;

        final DoubleArray xdata = new DoubleArray(numberDatapoints);
        final DoubleArray2D ygroupdata = new DoubleArray2D(numberGroups, numberDatapoints);
        final BoolArray validdata = new BoolArray(numberDatapoints);

        for (i = 0; i < numberDatapoints; i++)
            datasetsort[i] = new DatasetSortClass(i, getXDataValue(i));

        Arrays.sort(datasetsort);

        for (i = 0; i < numberDatapoints; i++)
        {
            if (ascending)
                index = datasetsort[i].index;
            else
                index = datasetsort[numberDatapoints - i - 1].index;

            xdata.setElement(i, xData.getElement(index));
            for (j = 0; j < numberGroups; j++)
                ygroupdata.setElement(j, i, yGroupData.getElement(j, index));
            validdata.setElement(i, validData.getElement(index));
        }

        // Copies into the existing field objects instead of replacing them, after all rows are
        // rebuilt from the unsorted data.
        xData.copy(xdata);
        yGroupData.copy(ygroupdata);
        validData.copy(validdata);
    }

    public boolean checkValidGroupDataX(PhysicalCoordinates transform,int index)
    {
        // If the x scale reports type 1202, the transform is cast to TimeCoordinates and x,
        // truncated to a long, becomes a calendar that is checked as a date. Otherwise the plain
        // bGoodValue test applies.
        boolean resultx = true;
        double xvalue = getXDataValue(index);
        if (transform.getXScale().getChartObjType() == 1202)
        {
            TimeCoordinates timescale = (TimeCoordinates) transform;
            GregorianCalendar cdate = ChartCalendar.newCalendar((long) xvalue);
            resultx = timescale.checkValidDate(cdate);
        } else
            resultx = ChartSupport.bGoodValue(xvalue);

        return resultx;

    }

    public boolean checkValidGroupDataY(PhysicalCoordinates transform, int ngroup,int index)
    {
        // Same rule as the x check, but applied to the y scale and to one group's value.
        boolean resulty = true;
        double yvalue = getYGroupDataValue(ngroup,index);
        if (transform.getYScale().getChartObjType() == 1202)
        {
            TimeCoordinates timescale = (TimeCoordinates) transform;
            GregorianCalendar cdate = ChartCalendar.newCalendar((long) yvalue);

            resulty = timescale.checkValidDate(cdate);
        } else
            resulty = ChartSupport.bGoodValue(yvalue);

        return resulty;

    }

    public boolean checkValidGroupData(PhysicalCoordinates transform, int ngroup, int index)
    {

        // Valid only when x passes, this group's y passes and the point's flag is set.
        boolean resultx, resulty;

        resultx = true;
        resulty = true;

        resultx = checkValidGroupDataX(transform,index);
        resulty = resulty && checkValidGroupDataY(transform,ngroup,index);

        boolean result = resultx && resulty && getValidData(index);

        return result;

    }

    public boolean checkValidGroupData(PhysicalCoordinates transform, int index)
    {

        // Valid only when x passes, the y of every group passes and the point's flag is set.
        boolean resultx, resulty;

        resultx = true;
        resulty = true;
        int j;

        resultx = checkValidGroupDataX(transform, index);

        for (j = 0; j < numberGroups; j++)
        {
            resulty = resulty && checkValidGroupDataY(transform, j, index);
        }

        boolean result = resultx && resulty && getValidData(index);

        return result;

    }

    public void writeGroupDataset(CSV csv, String filename)
    {
        // Overwrites the file rather than appending.
        boolean append = false;
        writeGroupDataset(csv, filename, append);
    }

    public void writeGroupDataset(CSV csv, String filename, boolean append)
    {
        // In orientation 1, writes one line per point: x, then each group's y. Otherwise, writes
        // one line of all x values, then one line per group. For example, 4 points and 2 groups
        // give 4 lines of 3 values, or 3 lines of 4 values. If the file cannot be opened, error
        // 801 is reported and nothing is written.
        PrintWriter pWriter = null;

        double nnumpnts = this.getNumberDatapoints();
        double nnumgroups = this.getNumberGroups();
        double[] x = this.getXData();
        double[][] y = this.getGroupData();
        try
        {
            pWriter = new PrintWriter(new FileWriter(filename, append));
        } catch (IOException e)
        {
            errorCheck(801);
            return;
        }

        if (csv.getOrientation() == 1)
        {
            for (int i = 0; i < nnumpnts; i++)
            {
                csv.writeDouble(pWriter, x[i]);
                for (int j = 0; j < nnumgroups; j++)
                    csv.writeDouble(pWriter, y[j][i]);
                csv.writeln(pWriter);
            }
        } else
        {
            for (int i = 0; i < nnumpnts; i++)
            {
                csv.writeDouble(pWriter, x[i]);
            }
            csv.writeln(pWriter);
            for (int j = 0; j < nnumgroups; j++)
            {
                for (int i = 0; i < nnumpnts; i++)
                {
                    csv.writeDouble(pWriter, y[j][i]);
                }
                csv.writeln(pWriter);
            }
        }

        pWriter.close();

    }

    public void readGroupDataset(CSV csv, String filename, int rowskip, int columnskip)
    {
        // Makes two passes over the file: the first counts columns and rows, and the second reads
        // the values. Failures are reported through errorCheck: 801 for opening, 540 for too few
        // columns or rows, 803 for reading and 804 for closing.
        Reader pReader = null;
        int i, ncols, nrows;

        double[] xdata;
        double[][] ydata;

        try
        {
            pReader = new FileReader(filename);
        } catch (IOException e)
        {
            errorCheck(801);
            return;
        }

        // For example, in orientation 1 a file with 4 fields per line and columnskip 1 gives ncols
        // 3, which is one x column and 2 groups.
        ncols = csv.getFileNumColumns(pReader) - columnskip;
        nrows = csv.getFileNumRows(pReader) + 1 - rowskip;

        if (csv.getOrientation() == 1)
        {
            // Orientation 1 needs an x column, at least one y column and at least one row. The
            // other orientation needs an x line and at least one group line.
            if (ncols < 2 || nrows < 1)
            {
                errorCheck(540);
                return;
            }
            xdata = new double[nrows];
            ydata = new double[ncols - 1][nrows];
        } else
        {
            if (ncols < 1 || nrows < 2)
            {
                errorCheck(540);
                return;
            }
            xdata = new double[ncols];
            ydata = new double[nrows - 1][ncols];
        }

        // The counting pass has already consumed the reader, so it is closed and the file is
        // reopened to read from the start.
        try
        {
            // done with pReader
            pReader.close();
        } catch (IOException e)
        {
            errorCheck(804);
        }

        // reopen the file to read the data from the beginning
        try
        {
            pReader = new FileReader(filename);
        } catch (IOException e)
        {
            errorCheck(801);
        }

        try
        {
            try
            {
                // read the data in order of x,y1
                int j;
                if (csv.getOrientation() == 1)
                {
                    for (i = 0; i < rowskip; i++)
                    {
                        csv.readln(pReader);
                    }

                    for (i = 0; i < nrows; i++)
                    {
                        // Skips the leading fields of each data line. readln after the values ends
                        // the line, so any extra fields are ignored.
                        for (j = 0; j < columnskip; j++)
                        {
                            csv.read(pReader);
                        }

                        xdata[i] = csv.readDouble(pReader);
                        for (j = 0; j < ncols - 1; j++)
                        {
                            ydata[j][i] = csv.readDouble(pReader);
                        }
                        csv.readln(pReader);
                    }
                }// horizontal orientation
                else
                {
                    for (i = 0; i < rowskip; i++)
                    {
                        csv.readln(pReader);
                    }

                    // In this orientation, columnskip applies to the x line and to each group
                    // line.
                    for (j = 0; j < columnskip; j++)
                    {
                        csv.read(pReader);
                    }

                    for (i = 0; i < ncols; i++)
                    {
                        xdata[i] = csv.readDouble(pReader);
                    }
                    csv.readln(pReader);

                    for (i = 0; i < (nrows - 1); i++)
                    {
                        for (j = 0; j < columnskip; j++)
                        {
                            csv.read(pReader);
                        }
                        for (j = 0; j < ncols; j++)
                        {
                            ydata[i][j] = csv.readDouble(pReader);
                        }
                        csv.readln(pReader);
                    }
                }
            } catch (EOFException e)
            {
            }
        } catch (IOException e)
        {
            errorCheck(803);
        }

        // If end of file arrives early, reading stops without an error, and values not yet read
        // keep the 0.0 the arrays were created with. The dataset is named after the file in both
        // orientations.
        if (csv.getOrientation() == 1)
        {
            initDataset(filename, xdata, ydata);
        } else
        {
            initDataset(filename, xdata, ydata);
        }
        try
        {
            // done with pReader
            pReader.close();
        } catch (IOException e)
        {
            errorCheck(804);
        }
    }

    /**
     * Works like readGroupDataset, but on a BufferedReader: it marks the start, counts, then
     * resets instead of reopening. The mark limit has to cover everything the counting pass reads,
     * or the reset fails with error 804. A null reader returns with nothing changed.
     */
    public void readGroupDatasetAsResource(CSV csv, BufferedReader pReader,
            int rowskip, int columnskip)
    {
        int i, ncols, nrows;

        double[] xdata;
        double[][] ydata;

        if (pReader == null)
            return;
        try
        {
            pReader.mark(markLookaheadLimit);
        } catch (IOException e)
        {
            errorCheck(803);
        }

        ncols = csv.getFileNumColumns(pReader) - columnskip;
        nrows = csv.getFileNumRows(pReader) + 1 - rowskip;

        if (csv.getOrientation() == 1)
        {
            if (ncols < 2 || nrows < 1)
            {
                errorCheck(540);
                return;
            }
            xdata = new double[nrows];
            ydata = new double[ncols - 1][nrows];
        } else
        {
            if (ncols < 1 || nrows < 2)
            {
                errorCheck(540);
                return;
            }
            xdata = new double[ncols];
            ydata = new double[nrows - 1][ncols];
        }
        try
        {
            pReader.reset();
        } catch (IOException e)
        {
            errorCheck(804);
        }

        try
        {
            try
            {
                // read the data in order of x,y1
                int j;
                if (csv.getOrientation() == 1)
                {
                    for (i = 0; i < rowskip; i++)
                    {
                        csv.readln(pReader);
                    }

                    for (i = 0; i < nrows; i++)
                    {
                        for (j = 0; j < columnskip; j++)
                        {
                            csv.read(pReader);
                        }
                        xdata[i] = csv.readDouble(pReader);
                        for (j = 0; j < ncols - 1; j++)
                        {
                            ydata[j][i] = csv.readDouble(pReader);
                        }
                        csv.readln(pReader);
                    }
                }// horizontal orientation
                else
                {
                    for (i = 0; i < rowskip; i++)
                    {
                        csv.readln(pReader);
                    }

                    for (j = 0; j < columnskip; j++)
                    {
                        csv.read(pReader);
                    }

                    for (i = 0; i < ncols; i++)
                    {
                        xdata[i] = csv.readDouble(pReader);
                    }
                    csv.readln(pReader);

                    for (i = 0; i < (nrows - 1); i++)
                    {
                        for (j = 0; j < columnskip; j++)
                        {
                            csv.read(pReader);
                        }

                        for (j = 0; j < ncols; j++)
                        {
                            ydata[i][j] = csv.readDouble(pReader);
                        }
                        csv.readln(pReader);
                    }
                }
            } catch (EOFException e)
            {
            }
        } catch (IOException e)
        {
            errorCheck(803);
        }

        if (csv.getOrientation() == 1)
        {
            // With no file name available, the reader's toString text becomes the dataset name.
            initDataset(pReader.toString(), xdata, ydata);
        } else
        {
            initDataset(pReader.toString(), xdata, ydata);
        }
        try
        {
            // done with pReader
            pReader.close();
        } catch (IOException e)
        {
            errorCheck(804);
        }

    }

// data compression
    public GroupDataset compressGroupDataset(int ctypex,
            int ctypey, int interval, int startindex,
            int endindex, String newname)
    {
        // Flags each point with isDataPointGood, then compresses x and the whole y matrix with the
        // same mode and interval over startindex to endindex.
        DoubleArray newx = null;
        DoubleArray2D newy = null;
        int newsize;
        GroupDataset result = null;

        newsize = 0;

// initialize the valid data flags
        final BoolArray validflags = new BoolArray(numberDatapoints);

        for (int i = 0; i < numberDatapoints; i++)
            validflags.setElement(i, isDataPointGood(i));

        newx = ChartSupport.makeCompressArray(ctypex, interval, startindex, endindex,
                xData, validflags);
        newy = ChartSupport.makeGroupCompressArray(ctypey, interval, startindex, endindex,
                yGroupData, validflags);
        newsize = (int) newx.length();

        // If compression yields no points, the result is a renamed clone of this dataset. Either
        // way, the result's bad points are then marked invalid.
        if (newsize <= 0)
        {
            result = (GroupDataset) this.clone();
            result.setDataName(newname);
        } else
            result = new GroupDataset(newname, newx.getElements(), newy.getElements());

        if (result != null)
            result.MarkBadDataInvalid();

        return result;
    }

    public GroupDataset compressGroupDataset(int ctypex,
            int[] ctypey, int interval, int startindex,
            int endindex, String newname)
    {
        // Each group is compressed on its own with its own mode from ctypey, so ctypey needs at
        // least numberGroups entries.
        DoubleArray newx = null;
        DoubleArray2D newgroupy = null;
        DoubleArray newy = null;
        int newsize;
        GroupDataset result = null;

        newsize = 0;

// initialize the valid data flags
        final BoolArray validflags = new BoolArray(numberDatapoints);

        for (int i = 0; i < numberDatapoints; i++)
            validflags.setElement(i, isDataPointGood(i));

        newx = ChartSupport.makeCompressArray(ctypex, interval, startindex, endindex,
                xData, validflags);

        // Rows are sized to the compressed x length, and each group's output is copied in at that
        // length.
        newgroupy = new DoubleArray2D(numberGroups, (int) newx.length());

        for (int k = 0; k < numberGroups; k++)
        {
            newy = ChartSupport.makeCompressArray(ctypey[k], interval, startindex, endindex,
                    yGroupData.getRowObject(k), validflags);
            DoubleArray2D.copyArray(newy, 0,
                    newgroupy, k,
                    0, (int) newx.length());
        }

        newsize = (int) newx.length();

        if (newsize <= 0)
        {
            result = (GroupDataset) this.clone();
            result.setDataName(newname);
        } else
            result = new GroupDataset(newname, newx.getElements(), newgroupy.getElements());

        if (result != null)
            result.MarkBadDataInvalid();

        return result;
    }
    
    //returning simpledataset of any group of groupdataset object data.
    public SimpleDataset getSimpleDataset(String sname,int group)
    {
        // Pairs the full x array with one group's row. The valid flags are not passed to the new
        // dataset.
        double[] xvalues = xData.getElements();
        double[] yvalues = yGroupData.getRow(group);
        SimpleDataset result = new SimpleDataset(sname, xvalues, yvalues);        
        return result;
    }
}
