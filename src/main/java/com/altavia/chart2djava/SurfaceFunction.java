package com.altavia.chart2djava;

/**
The SurfaceFunction class allows you to define a function used to calculate Z value 
given X and Y coordinate values.  The function can usually be any mathematical 
formula encoded using the Java programming language.
    
To define a surface function you create a subclass of the surface function object 
and override the calcZValue function.

   Example:
	   	<pre>
	   	public double calcZValue(double x, double y) {
			return (x*x +y*y);
		} 		
		</pre>
 */


public abstract class SurfaceFunction {
	
	/**
	 * Must return a Z value for any X and Y the caller passes; this class checks no range.
	 */
	public abstract double calcZValue(double x, double y);

}
