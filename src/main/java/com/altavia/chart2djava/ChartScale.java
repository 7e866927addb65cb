package com.altavia.chart2djava;

/**
Class ChartScale is the base class for objects that have a scale property.
<p>
A ChartScale maps from physical coordinates to working coordinates in (0,1).
*/

public abstract class ChartScale extends ChartObj
{
/**
Returns an error number if this object's data members are not correctly set.

@param nerror level of the error.

@return the passed error, or a specific error number if the scale start equals the scale stop.
*/
public int errorCheck(int nerror)
{
	// A nonzero incoming error passes through unchanged; the limits are only checked when no
	// earlier error was found.
	int rerror = nerror;
	
	if (nerror == 0)
	{
		// Equal limits give a zero range, which cannot be spread over (0,1), so error 30 is
		// reported.
		if (scaleStart == scaleStop)
			rerror = 30;
	}
	
	return rerror;
}

/**
Sets the linear scale minimum and maximum limits.
<p>
@param rstart value that maps to 0 on the scale.
@param rstop value that maps to 1 on the scale.
*/

public void  setScale(double rstart, double rstop)
{
	scaleStart = rstart;
    scaleStop = rstop;
}

public abstract Object clone();

protected double scaleStart = 0.0;
protected double scaleStop = 1.0;

/**  Makes a copy of the specified object and assigns it to this one.

@param axis object to copy.

@return none.
*/
public void  copy(ChartScale axis)
{
	// A null source leaves both limits as they were.
	if (axis != null)
	{
		scaleStart = axis.scaleStart;
		scaleStop = axis.scaleStop;
	}
};


//	Converts a physical value to its working scale value.
public abstract double physToWorkingScale(double x);

//	Converts a working scale value back to its physical value.
public abstract double workingToPhysScale(double x);


/** 	returns the coordinate that the Axis maps to 0 on the scale. 

@return 	ScaleStart
*/
public double  getScaleStart()
{
	return scaleStart;
};

/** 	returns the coordinate the Axis maps to 1 on the scale. 

@return 	ScaleStop
*/
public double  getScaleStop()
{
return scaleStop;
};


/** 	returns the smaller of the scale limits. 

@return 	ScaleStart or ScaleStop whichever is smaller
*/
public double  getMin()
{
// This does not depend on orientation: limits 10 and 2 give 2 here and 10 from getMax.
return Math.min(scaleStart, scaleStop);
};

public abstract AutoScale getCompatibleAutoScale();
public abstract Axis getCompatibleAxis();

public abstract double coordinateAdd(double x1, double x2);

/** 	returns the larger of the scale limits. 

@return 	ScaleStart or ScaleStop whichever is larger.
*/
public double  getMax()
{
	return Math.max(scaleStart, scaleStop);
};



/**
 * The range is signed: start 10 and stop 2 give -8, so a reversed scale has a negative range. The
 * midpoint of the same limits is 6.
 */
public double	getRange()
{
	return scaleStop - scaleStart;
}

public double	getMidpoint()
{
	return (scaleStop + scaleStart)/2;
}


/**
Sets the physical location of the Min Scale value
<p>
@param 	rstart Physical location of the Min Scale
<p>
@return 	None
<p>
*/

public void setScaleStart(double rstart)
{
	scaleStart = rstart;
}

/**
Sets the physical location of the Max Scale value
<p>
@param 	rstop Physical location of the Max Scale
<p>
@return 	None
<p>
*/

public void setScaleStop(double rstop)
{
	scaleStop = rstop;
}

public void setRangeFromStart(double range)
{
	// The start stays fixed: start 5 with range 3 moves stop to 8. setRangeFromStop keeps stop
	// fixed instead.
	scaleStop = scaleStart + range;
}

public void setRangeFromStop(double range)
{
	scaleStart = scaleStop - range;
}


};
