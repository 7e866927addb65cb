package com.altavia.chart2djava;

/**
 * This class is an extension of AutoScale specialized for the case of
 * augmenting Linear Axis so they can be scaled automatically.
 * Most of the real work is done by AutoScale. This class overrides the methods
 * that calculate the tick
 * spacing since these can change (vary 1,2,5, etc.) depending on the axis range values.
 * 
 * 
 * 
 */

public class LinearAutoScale extends AutoScale {
    /**
     * Linear axis tick spacing.
     * 
     * 
     */
    protected double tickInterval;

    /**
     * initDefaults.
     * 
     * 
     */
    private void initDefaults() {
        // Marks this object as the linear auto-scale type; LogAutoScale sets a different value.
        chartObjType = 201;
        // This is the starting spacing only; calcRoundAxisValues replaces it each time it runs.
        tickInterval = 1.0;
    }

    /**
     * LinearAutoScale Constructor.
     * 
     * 
     */
    public LinearAutoScale() {
        initDefaults();
    }

    /**
     * LinearAutoScale Constructor.
     * 
     * 
     * @param dataset ChartDataset
     * @param naxis int
     * @param nmode int
     */
    public LinearAutoScale(final ChartDataset dataset, final int naxis, final int nmode) {
        initDefaults();

        // The range and mode must be stored before the scale is calculated, because the
        // calculation reads them.
        setChartAutoScale(dataset, naxis, nmode);
        calcChartAutoScaleDataset();
    }

    /**
     * LinearAutoScale Constructor.
     * 
     * 
     * @param datasets ChartDataset[]
     * @param naxis int
     * @param nmode int
     */
    public LinearAutoScale(final ChartDataset datasets[], final int naxis, final int nmode) {
        initDefaults();

        setChartAutoScale(datasets, naxis, nmode);
        calcChartAutoScaleDatasets();
    }

    /**
     * LinearAutoScale Constructor.
     * 
     * 
     * @param transform PhysicalCoordinates
     */
    public LinearAutoScale(final PhysicalCoordinates transform) {
        initDefaults();
        theChartCoordinates = transform;
        calcChartAutoScaleTransform();
    }

    /**
     * LinearAutoScale Constructor.
     * 
     * 
     * @param transform PhysicalCoordinates
     * @param naxis int
     * @param nmode int
     */
    public LinearAutoScale(final PhysicalCoordinates transform, final int naxis, final int nmode) {
        initDefaults();
        setChartAutoScale(transform, naxis, nmode);
        calcChartAutoScaleTransform();
    }

    /**
     * LinearAutoScale Constructor.
     * 
     * 
     * @param rmin double
     * @param rmax double
     * @param naxis int
     * @param nmode int
     */
    public LinearAutoScale(final double rmin, final double rmax, final int naxis, final int nmode) {
        initDefaults();
        setChartAutoScale(rmin, rmax, naxis, nmode);
        calcChartAutoScaleInitialValues();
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
     *  Copy.
     *
     * @param source LinearAutoScale
     */
    public void copy(final LinearAutoScale source) {
        super.copy(source);
        // The base copy does not know this field, so it is copied here.
        tickInterval = source.tickInterval;
    }

    /**
     * clone.
     *
     *@return Object
     */
    @Override
    public Object clone() {
        // The clone starts from the defaults, and copy then overwrites every field from this
        // object.
        final LinearAutoScale result = new LinearAutoScale();

        result.copy(this);
        return(result);
    }

    /**
     * calcLabelStart.
     * @param rmin double
     * @param rmax double
     * @param rtickinterval double
     * @param nthtick int
     * @return double
     */
    private double calcLabelStart(final double rmin,
                                   final double rmax,
                                   final double rtickinterval,
                                   final int nthtick) {
        // When the range is tested against zero, the result is 0 if the range spans or touches
        // zero; otherwise it is the first multiple of (interval * nthtick) at or above the integer
        // part of rmin.
        double result = rmin;
        int nmin;

        if (rmin <= 0.0 && rmax >= 0.0) {
            result = 0.0;
        } else if (rmax <= 0.0 && rmin >= 0.0) {
            result = 0.0;
        } else {
            nmin = (int)rmin;



            // Guards the modulo: a step below 1, such as 0.5, truncates to 0, and the integer
            // modulo would then throw. In that case the integer part of rmin is used as it stands.
            if ((int)(rtickinterval * nthtick) == 0) {
                result = nmin;
            } else if ((int)Math.abs(rmin) % (int)(rtickinterval * nthtick) == 0) {
                result = nmin;
            } else {
                // Rounds up to the next step. For example, rmin 7, interval 2 and nthtick 5 give a
                // step of 10, so 7 - (7 % 10) + 10 = 10.
                result = nmin - Math.floorMod(nmin, (int)(rtickinterval * nthtick)) +
                         rtickinterval * nthtick;
            }
        }

        return(result);
    }

    /**
     * Round up/down axis label values to make the axis look nicer.
     * Uses the total range of the axis to figure out if it should be scaled up
     * or down to a different range.
     * Once scaled, the number of major and minor ticks are computed according to how
     * many tens or hundreds of ticks are in the scaled range.
     * Finally, an origin value for the axis label is calculated which corresponds
     * to one of the major tick lines and which is a sensible value from which to generate
     * tick values and labels.
     *
     * @param raxmin double
     * @param raxmax double
     * @param nroundmode int
     */
    @Override
    public void calcRoundAxisValues(final double raxmin,
                                     final double raxmax,
                                     final int nroundmode) {
        double offsetmin = 0.0;
        double offsetmax = 0.0;
        double rWorkingRange;
        double minDigits;
        double maxDigits;
        double offsetvalue1 = 0.0;
        boolean swapflag = false;

        // Both the initial and the working endpoints start from the caller's raw values; only the
        // working values are adjusted below.
        this.initialMin = minValue = raxmin;
        this.initialMax = maxValue = raxmax;

        adjustForZeroEndpoints(this.initialMin, this.initialMax);

        if (this.minValue > this.maxValue) {
            /*
             * Range is reversed so swap the values.
             */
            final double temp = this.minValue;

            this.minValue = this.maxValue;
            this.maxValue = temp;
            swapflag = true;
        }

        // The range is taken before the range adjustments are applied, so the padding never moves
        // the axis into a different branch below.
        final double scalerange = this.maxValue - this.minValue;

        this.maxValue += maxRangeAdjust;
        this.minValue -= minRangeAdjust;

        // Each branch scales the values so the range sits in a similar digit band before ticks are
        // chosen. The results are then scaled back by the same shift.
        if (scalerange < 10.0) {
            /* Range smaller than 10.0 */
            final int shiftrange = (int)-ChartSupport.log10Abs(scalerange) + 2;

            this.minValue = ShiftDecimalLeft(this.minValue, shiftrange);
            this.maxValue = ShiftDecimalLeft(this.maxValue, shiftrange);

            offsetvalue1 = calcOffset(this.minValue, 2);



            minDigits = this.minValue - offsetvalue1;
            maxDigits = this.maxValue - offsetvalue1;

            /* Re-calculate the range after the minValue are offset */
            rWorkingRange = maxDigits - minDigits;




            // Tick spacing and the minor-per-major count both come from the offset range, not from
            // the raw values.
            tickInterval = calcTickInterval(rWorkingRange);





            axisMinorTicksPerMajor = calcNthTickMajor(rWorkingRange);







            // The label origin is computed from the shifted values, so it must be shifted back
            // with the same shiftrange.
            labelsOrigin = calcLabelStart(this.minValue,
                                          this.maxValue,
                                          tickInterval,
                                          axisMinorTicksPerMajor);
            labelsOrigin = ShiftDecimalRight(labelsOrigin, shiftrange);



            finalMin = calcFinalMin(minDigits, tickInterval, axisMinorTicksPerMajor, nroundmode);
            // The offset is added back before unshifting, because it was removed after the shift.
            finalMin = ShiftDecimalRight(finalMin + offsetvalue1, shiftrange);



            finalMax = calcFinalMax(maxDigits, tickInterval, axisMinorTicksPerMajor, nroundmode);
            finalMax = ShiftDecimalRight(finalMax + offsetvalue1, shiftrange);
            // The tick interval is unshifted last, because calcFinalMin and calcFinalMax above
            // need it in shifted units.
            tickInterval = ShiftDecimalRight(tickInterval, shiftrange);
        } else if (scalerange < 100.0) {
            /* Range smaller than 100.0 */
            minDigits = MaskDigits(this.minValue, 2);
            maxDigits = MaskDigits(this.maxValue, 2);
            offsetmin = calcOffset(this.minValue, 2);
            offsetmax = calcOffset(this.maxValue, 2);



            /* Handle boundary case of min and max values getting clipped too closely together
             *  by bumping the masked max value by 100.0 which places it in the next hundreds digit
             *  making the range calculation more robust.
             */
            if (Math.abs(maxDigits - minDigits) <= 2.0) {
                // offsetmax is reduced by the same 100 that maxDigits gains, so that finalMax =
                // calcFinalMax(...) + offsetmax keeps the same absolute position.
                maxDigits += 100.0;
                offsetmax -= 100.0;
            }

            /* Re-calculate the range after the minValue are offset */
            rWorkingRange = maxDigits - minDigits;





            /* Units and tens digit */
            tickInterval = calcTickInterval(rWorkingRange);





            axisMinorTicksPerMajor = calcNthTickMajor(rWorkingRange);







            // In this branch nothing is shifted, so the origin and the final values need no
            // scaling back.
            labelsOrigin = calcLabelStart(this.minValue,
                                          this.maxValue,
                                          tickInterval,
                                          axisMinorTicksPerMajor);



            finalMin = calcFinalMin(minDigits,
                                    tickInterval,
                                    axisMinorTicksPerMajor,
                                    nroundmode) + offsetmin;



            finalMax = calcFinalMax(maxDigits,
                                    tickInterval,
                                    axisMinorTicksPerMajor,
                                    nroundmode) + offsetmax;
        } else {
            /* Range of 100.0 or more */
            final int shiftrange = (int)ChartSupport.log10Abs(scalerange) - 1;

            this.minValue = ShiftDecimalRight(this.minValue, shiftrange);
            this.maxValue = ShiftDecimalRight(this.maxValue, shiftrange);
            minDigits = MaskDigits(this.minValue, 2);
            maxDigits = MaskDigits(this.maxValue, 2);
            offsetmin = calcOffset(this.minValue, 2);
            offsetmax = calcOffset(this.maxValue, 2);



            /* Handle boundary case of min and max values getting clipped too closely together
             *  by bumping the masked max value by 100.0 which places it in the next hundreds digit
             *  making the range calculation more robust.
             */
            if (Math.abs(maxDigits - minDigits) <= 2.0) {
                maxDigits += 100.0;
                offsetmax -= 100.0;
            }

            /* Re-calculate the range after the minValue are offset */
            rWorkingRange = maxDigits - minDigits;



            /* Units and tens digit */
            tickInterval = calcTickInterval(rWorkingRange);



            axisMinorTicksPerMajor = calcNthTickMajor(rWorkingRange);


            labelsOrigin = calcLabelStart(this.minValue,
                                          this.maxValue,
                                          tickInterval,
                                          axisMinorTicksPerMajor);
            labelsOrigin = ShiftDecimalLeft(labelsOrigin, shiftrange);



            finalMin = calcFinalMin(minDigits,
                                    tickInterval,
                                    axisMinorTicksPerMajor,
                                    nroundmode) + offsetmin;
            finalMin = ShiftDecimalLeft(finalMin, shiftrange);



            finalMax = calcFinalMax(maxDigits,
                                    tickInterval,
                                    axisMinorTicksPerMajor,
                                    nroundmode) + offsetmax;
            finalMax = ShiftDecimalLeft(finalMax, shiftrange);

            // As in the small-range branch, the tick interval is unshifted only after both final
            // values have used it.
            tickInterval = ShiftDecimalLeft(tickInterval, shiftrange);
        }

        // When the input range was reversed, the final endpoints are restored to the caller's
        // order.
        if (swapflag == true) {
            final double temp = this.finalMin;

            this.finalMin = this.finalMax;
            this.finalMax = temp;
        }
    }

    /**
     * getTickInterval.
     * 
     * @return double
     * 
     */
    public double getTickInterval() {
        return(tickInterval);
    }
}
