package com.altavia.chart2djava;

import java.util.Vector;

/**
 * The ChartObj class is the superclass from which many other objects are derived.
 * ChartObj is the superclass for ChartAttribute, ChartObjScale, ChartObjMetrics,
 * ChartObjLayout, ChartObjAxis, ChartObjLayer, and GraphObj.
 *
 *@see	ChartAttribute
 *@see	ChartLayout
 *@see	ChartObjAxis
 *@see	ChartObjLayout
 *@see	ChartObjMetrics
 *@see	ChartObjScale
 *@see	ChartLayer
 *@see	GraphObj
 */

// This object is the top most level object for derivation classes

//-------------------------------------------------------------------------
public abstract class ChartObj implements ChartConstants
	{
	//-------------------------------------------------------------------------
	
	/** Counter used to provide unique object ID for this object. This is an advanced feature. */
	protected static int chartObjIDCntr = 0;
	/** Unique object ID for each instance of ChartObj. This is an advanced feature. */
	protected int thisChartObjID = 0;
	
	/**
	 * Copies element references into a new vector sized for the source that grows by 10. The
	 * ChartObj entries themselves are shared, not cloned.
	 */
	public static <T> Vector<T> TypeSafeVectorCopy(Vector<T> source)
		{
			Vector<T> result = new Vector<T>(source.size(), 10);
			for (int i = 0; i < source.size(); i++)
				result.add(i, source.get(i));
			return result;
		}

		/** The chartObjType variable is used to identify the type of object. This is an advanced feature. A value of 0 is used by default. */
	protected int chartObjType = 0;											
	      
	//-------------------------------------------------------------------------
	
	public ChartObj()
		{
			// The counter is incremented before it is assigned, so the first instance gets ID 1
			// and no constructed object keeps the default 0.
			chartObjIDCntr++;
		thisChartObjID = chartObjIDCntr;
		}

	//-------------------------------------------------------------------------

	/** Copies the contents of source object to this object. WARNING: This method does NOT perform a deep copy of all sub-objects. */
	public void copy(ChartObj source)
		{
		// A null source leaves this object unchanged. The object ID is not copied, so a copy keeps
		// its own ID.
		if (source != null)
			chartObjType = source.chartObjType; 
		}

	//-------------------------------------------------------------------------

 /* returns the supplied error code unchanged */
	public int errorCheck(int nerror)
		{
		// This is the base of the errorCheck chain. It passes the code through, so a nonzero code
		// from a subclass check reaches the caller unchanged.
		int result = nerror;
		return result;
		}

	//-------------------------------------------------------------------------

	/** This is an advanced feature. Returns chartObjType. */
	public int getChartObjType()
		{
		return chartObjType;
		}

	//-------------------------------------------------------------------------
		/**
		* Gets the unique object ID of this instance of ChartObj.  This is an advanced feature. 
		*/
		public int getThisChartObjID()
			{
			return thisChartObjID;
			}
			
		/**
		* Gets the counter value that is used to generate unique object IDs without duplication for each instance of ChartObj.
		*/
		
		public int getChartObjIDCntr()
			{
			return chartObjIDCntr;
			}
			
			
	} // end of class ChartObj
