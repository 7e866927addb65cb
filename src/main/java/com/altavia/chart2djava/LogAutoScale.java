package com.altavia.chart2djava;

/**
 * This class is an extension of AutoScale specialized for the case of
 * augmenting Logarithmic Axis so they can be scaled automatically.
 * Most of the real work is done by AutoScale. This class overrides the methods
 * that calculate the tick
 * spacing which are different for Log axes.
 * 
 * 
 * 
 */

public class LogAutoScale extends AutoScale {
    private void initDefaults() {
        // Marks this object as the logarithmic auto-scale type.
        chartObjType = 202;
        axisLabelsDecimalPos = -99;
    }

    /**
     * LogAutoScale Constructor.
     * 
     * 
     */
    public LogAutoScale() {
        initDefaults();
    }

    /**
     * LogAutoScale Constructor.
     * 
     * @param dataset ChartDataset
     * @param naxis int
     * @param nmode int
     * 
     */
    public LogAutoScale(final ChartDataset dataset, final int naxis, final int nmode) {
        initDefaults();
        setChartAutoScale(dataset, naxis, nmode);
        calcChartAutoScaleDataset();
    }

    /**
     * LogAutoScale Constructor.
     * 
     * @param datasets ChartDataset[]
     * @param naxis int
     * @param nmode int
     * 
     */
    public LogAutoScale(final ChartDataset datasets[], final int naxis, final int nmode) {
        initDefaults();
        setChartAutoScale(datasets, naxis, nmode);
        calcChartAutoScaleDatasets();
    }

    /**
     * LogAutoScale Constructor.
     * 
     * @param transform PhysicalCoordinates
     * 
     */
    public LogAutoScale(final PhysicalCoordinates transform) {
        initDefaults();
        theChartCoordinates = transform;
        calcChartAutoScaleTransform();
    }

    /**
     * LogAutoScale Constructor.
     * 
     * @param transform PhysicalCoordinates
     * @param naxis int
     * @param nmode int
     */
    public LogAutoScale(final PhysicalCoordinates transform, final int naxis, final int nmode) {
        initDefaults();
        setChartAutoScale(transform, naxis, nmode);
        calcChartAutoScaleTransform();
    }

    /**
     * LogAutoScale Constructor.
     * 
     * @param rmin double
     * @param rmax double
     * @param naxis int
     * @param nmode int
     */
    public LogAutoScale(final double rmin, final double rmax, final int naxis, final int nmode) {
        initDefaults();
        setChartAutoScale(rmin, rmax, naxis, nmode);
        calcChartAutoScaleInitialValues();
    }

    /**
     * copy.
     * 
     * @param source LogAutoScale
     * 
     */
    public void copy(final LogAutoScale source) {
        // No fields are added by this class, so the base copy is complete.
        super.copy(source);
    }

    /**
     * errorCheck.
     * 
     * @param nerror int
     * @return int
     * 
     */
    @Override
    public int errorCheck(final int nerror) {
        /*
         * Error Check variables for this object.
         */
        int nErrorValue = 0; /* Non zero if an error occurs. */

        // This class adds no checks of its own, so the result is the base class's result.
        nErrorValue = super.errorCheck(nerror);

        return(nErrorValue);
    }

    /**
     * clone.
     * 
     * @return Object
     * 
     */
    @Override
    public Object clone() {
        final LogAutoScale result = new LogAutoScale();

        result.copy(this);
        return(result);
    }

    /**
     * Calculate the smallest log axis value.
     *
     * @param rmin double
     * @param rmax double
     * @param nroundmode int
     * @return double
     */
    private double calcLogMin(double rmin, final double rmax, final int nroundmode) {
        /* LOG AXIS */
        int nlog = 0;
        double rlog;

        // log10 is undefined for values of zero or below, so such a minimum is replaced by rmax /
        // 999.9. This places it roughly three decades below the maximum.
        if (rmin <= 0.0) {
            rmin = rmax / 999.9;
        }

        rlog = ChartSupport.log10Ex(rmin);

        if (rlog < 0.0) {
            // Shrinking a negative log slightly means that a value a hair below an integer still
            // floors to that integer. For example, -2.00000001 becomes about -1.9999998, which
            // floors to -2 rather than -3.
            nlog = (int)Math.floor(rlog * 0.9999999);
        } else {
            nlog = (int)Math.floor(rlog);
        }

        switch(nroundmode) {
        // Example: rmin 0.035 has a log of -1.46, so nlog is -2. Then 3.5 floors to 3, giving
        // 0.03.
        case 1:
            /* Round down to the leading digit. */
            rmin /= Math.pow(10.0, nlog);
            rmin = Math.floor(rmin);
            rmin *= Math.pow(10.0, nlog);
            break;

        // With the same input, 0.035, this mode gives 10^-2 = 0.01.
        case 2:
            /* Round down to a power of ten. */
            rmin = Math.pow(10.0, nlog);
            break;

        default:
            break;
        }

        return(rmin);
    }

    /**
     * Calculate the largest log axis value.
     * @param rmin double
     * @param rmax double
     * @param nroundmode int
     * @return double
     */
    private double calcLogMax(final double rmin, double rmax, final int nroundmode) {
        int nlog = 0;
        double rlog;

        rlog = ChartSupport.log10Ex(rmax);

        if (rlog < 0.0) {
            // Growing a negative log slightly means that a value a hair above an integer ceils to
            // that integer. For example, -1.99999999 becomes about -2.0000002, which ceils to -2.
            nlog = (int)Math.ceil(rlog * 1.0000001);
        } else {
            nlog = (int)Math.ceil(rlog);
        }

        switch(nroundmode) {
        // This step divides by 10^(nlog-1) because nlog was rounded up. For example, rmax 350 has
        // a log of 2.54, so nlog is 3; 350 / 100 = 3.5 ceils to 4, giving 400.
        case 1:
            /* Round up to the leading digit. */
            rmax /= Math.pow(10.0, nlog - 1);
            rmax = Math.ceil(rmax);
            rmax *= Math.pow(10.0, nlog - 1);
            break;

        // With the same input, 350, this mode gives 10^3 = 1000.
        case 2:
            /* Round up to a power of ten. */
            rmax = Math.pow(10.0, nlog);
            break;

        default:
            break;
        }

        return(rmax);
    }

    /**
     * Round up/down axis label values to make the axis look nicer.
     * The range is ordered, adjusted, and then its endpoints are rounded
     * according to the logarithmic scale. The axis label origin is set
     * to the rounded minimum.
     *
     * @param raxmin double
     * @param raxmax double
     * @param nroundmode int
     */
    @Override
    public void calcRoundAxisValues(final double raxmin,
                                     final double raxmax,
                                     final int nroundmode) {
        this.initialMin = this.minValue = raxmin;
        this.initialMax = this.maxValue = raxmax;

        adjustForZeroEndpoints(this.initialMin, this.initialMax);

        // Unlike the linear scale, the original order is not restored afterwards, so the final
        // values here are always ascending.
        if (this.minValue > this.maxValue) {
            /*
             * Range is reversed so swap the values.
             */
            final double temp = this.minValue;

            this.minValue = this.maxValue;
            this.maxValue = temp;
        }

        this.maxValue += maxRangeAdjust;
        this.minValue -= minRangeAdjust;

        // Both calls receive the swapped and padded range, so rmin is never above rmax unless the
        // adjustments cross them.
        finalMin = calcLogMin(this.minValue, this.maxValue, nroundmode);
        finalMax = calcLogMax(this.minValue, this.maxValue, nroundmode);
        // Log labels begin at the rounded minimum rather than at a multiple of a tick step.
        labelsOrigin = finalMin;
    }
}
