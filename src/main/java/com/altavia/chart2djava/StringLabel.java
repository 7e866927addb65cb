package com.altavia.chart2djava;

import java.awt.Font;
import java.awt.Graphics2D;

/**
StringLabel is used to create a graphic object to display a string in the work area.
		
A StringLabel has the following constructors:
		Several overloaded constructors are provided in the StringLabel class.  The simplest is:
   <pre>
   ExampleLabel = new StringLabel(font, textstring);
   </pre>
   The following constructor is provided for convenience in quickly creating and connecting StringLabel objects to a transform.
   <pre>
   ExampleLabel = new StringLabel(PhysicalCoordinates, font, textstring, 0,0, positiontype);
	</pre>
	An example that uses horizontal and vertical justification parameters and an angle parameter
		<pre>
		ExampleLabel = new StringLabel(PhysicalCoordinates, font, textstring, 0.0,0.0, positiontype, LEFT_JUST, TOP_VALIGN, angle);
		</pre>
		There is a constructor which allows all the parameters to be specified.  
*/

public class StringLabel extends ChartLabel {
	
	
	/**
	Create an empty StringLabel object.
	*/
	public StringLabel() { 
		initDefaults();
	}
	
	@Override
	public int errorCheck(int nerror) {
		int result = 0;
		// Adds no checks of its own beyond the base class.
		result = super.errorCheck(nerror);
		return result;
	}
	
	/**
	Create an empty StringLabel object and associate a physical coordinate system.
	@param transform the PhysicalCoordinates object to associate this StringLabel with.
	*/
	public StringLabel(PhysicalCoordinates transform) {
		// Here the scale is set before initDefaults, which only sets type, clipping, moveable and
		// position codes and leaves the scale alone.
		setChartObjScale(transform);
		initDefaults();

		}
	
	/**
	Create a StringLabel that is connected to a physical coordinate system and customize it.
	@param transform the PhysicalCoordinates object to associate this StringLabel with.
	@param tfont the font used to draw the string
	@param tstring the String to be draw
	@param xlocation horizontal location of the StringLabel object
	@param ylocation vertical location of the StringLabel object
	@param npostype the position type using the NormalizedPosition codes to determine which coordinate system to use to place the StringLabel.
	@param xjust horizontal text justification of the StringLabel
	@param yjust vertical text justification of the StringLabel
	@param annotationangle angle of the of the StringLabel
	*/
	public StringLabel(PhysicalCoordinates transform, Font tfont, String tstring, 
					   double xlocation, double ylocation, int npostype, int xjust, 
					   int yjust, double annotationangle) {

		// initDefaults runs before initChartText; in the reverse order its positionType of 1 would
		// replace any position type taken from npostype.
		initDefaults();
		initChartText(transform,tfont,tstring,xlocation,ylocation,npostype,xjust,yjust,annotationangle);
	}

	/**
	Create a StringLabel that is connected to a physical coordinate system and customize it.
	@param transform the PhysicalCoordinates object to associate this StringLabel with.
	@param tfont the font used to draw the string
	@param tstring the String to be draw
	@param xlocation horizontal location of the StringLabel object
	@param ylocation vertical location of the StringLabel object
	@param npostype the position type using the NormalizedPosition codes to determine which coordinate system to use to place the StringLabel.
	*/
	public StringLabel(PhysicalCoordinates transform, Font tfont, String tstring, 
					   double xlocation, double ylocation, int npostype) {
		initDefaults();
		// Passes 0 for both justification codes and an angle of 0.0.
		initChartText(transform,tfont,tstring,xlocation,ylocation,npostype,0,0,0.0);
		
	}
	
	/**
	Create a StringLabel that is locked to the work area.
	@param tfont the font used to draw the string
	@param tstring the String to be draw 
	*/
	public StringLabel(Font tfont, String tstring) {
		initDefaults();
		
		// No transform, location 0,0, position type 1, zero justification and no rotation.
		initChartText(null,tfont,tstring,0.0,0.0,1,0,0,0.0);		
		
	}
	
	private void initDefaults() {
		chartObjType 	= 608;
		// positionType 1 is the same value the font-and-string constructor passes to
		// initChartText.
		chartObjClipping = 1; 	// clip to chart area by default
		moveableType 	= 1;
		positionType	= 1;

	}
	
	public void copy(StringLabel source) {
		if (source!=null) {
			super.copy(source);
		}
	}
	
	@Override
	public Object clone() {
		// The clone starts from the no-argument constructor's defaults, then copy overwrites them
		// from this label.
		StringLabel result = new StringLabel();
		result.copy(this);
		return result;
	}
	
	@Override
	public void draw(Graphics2D g2) {
		// Drawing is skipped when errorCheck reports anything but 0.
		if  (errorCheck(0)!=0)
			return;
		super.draw(g2);
	}
	
	/**
	Get label format of the StringLabel.
	@return int 0, this method must return a valid value but doesn't do anything useful in the StringLabel class
	*/
	@Override
	public int getLabelFormat() { return 0; }
	
	/**
	Set label format of the StringLabel method does not do anything in a StringLabel.
	@param nformat format that will be used when formatting StringLabel
	*/
	@Override
	public void setLabelFormat(int nformat) {}
	
	/**
	Get value of the data in the StringLabel.
	@return double 0, this method must return a valid value but doesn't do anything useful in the StringLabel class.
	*/
	@Override
	public double getNumericValue() {  return 0.0; }
	
	/**
	Set value of the data in the StringLabel method does not do anything in a StringLabel.
	@param rvalue value of the data that will be displayed in the StringLabel
	*/
	@Override
	public void setNumericValue(double rvalue) { }

	/**
	Get decimal position in the StringLabel.
	@return int 0, this method must return a valid value but doesn't do anything useful in the StringLabel class.
	 */
	@Override
	public int getDecimalPos() { return 0; }
	
	/**
	Set decimal position in the StringLabel method does not do anything in a StringLabel.
	@param ndecplace number of digits displayed to the right of the decimal point when the StringLabel is drawn.
	  */
	@Override
	public void setDecimalPos(int ndecplace) {}
	
}
