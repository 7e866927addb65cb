/*
 * A clickable text button drawn on a chart. It wraps a StringLabel that holds the text, font,
 * colors and position, and it passes drawing, scaling, owning view and resize settings on to that
 * label. A click is handled only when it lands inside the label's bounding box and the label is
 * enabled; it is then sent to the owning view's enableOptionToggleButton_Click. Visibility is kept
 * in the label's enable flag, while draw also needs this object's own enable flag to be 1.
 */
package com.altavia.spcchartjava;

import com.altavia.chart2djava.ChartLabel;
import com.altavia.chart2djava.ChartMouseListener;
import com.altavia.chart2djava.ChartPoint2D;
import com.altavia.chart2djava.ChartRectangle2D;
import com.altavia.chart2djava.ChartView;
import com.altavia.chart2djava.PhysicalCoordinates;
import com.altavia.chart2djava.StringLabel;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.event.MouseEvent;

public class ToggleTextButton extends ChartMouseListener{

/**
 * Used only by the no-argument constructor; the other constructors replace it with a label built
 * from their arguments.
 */
StringLabel buttonStringLabel=new StringLabel();	
/**
 * Starts as the shared default table font. Only setToggleFont keeps this field matched to the
 * label's font, so the constructors that take a font leave it unchanged.
 */
Font toggleFont=SPCGeneralizedTableDisplay.defaultTableFont;
static double fontSizeMultiplier = 0.8;

public ToggleTextButton() {
super();
initDefaults();}

@Override
public int errorCheck(int nerror) {
    int result = 0;
    result = super.errorCheck(nerror);
    return result;
} 

public ToggleTextButton(PhysicalCoordinates transform) {
	super();
	buttonStringLabel = new StringLabel(transform);
	initDefaults();
}

public ToggleTextButton(PhysicalCoordinates transform, Font tfont, String tstring, double x, double y, int npostype, int xjust, int yjust, double rotation){
	super();
	buttonStringLabel = new StringLabel(transform, tfont, tstring, x, y, npostype, xjust, yjust, rotation);
	initDefaults();
}

public ToggleTextButton(PhysicalCoordinates transform, Font tfont, String tstring, double x, double y, int npostype){
	super();
	buttonStringLabel = new StringLabel(transform, tfont, tstring, x, y, npostype);
	initDefaults();
}

public ToggleTextButton(Font tfont, String tstring){
	super();
	buttonStringLabel = new StringLabel(tfont, tstring);
	initDefaults();
}

/**
 * Each constructor calls this after super(), so these values overwrite whatever the base
 * constructor set.
 */
private void initDefaults(){
	// toggle button object type, positioned in pixels
	chartObjType = 615;
	chartObjClipping=1;
	moveableType = 0;
	positionType = 3;	
}

/**
 * The label contents are copied into this object's own label before the base fields, so the label
 * reference stays the same. A null source leaves the object unchanged.
 */
public void copy(ToggleTextButton source) {
    if (source != null) {
    	buttonStringLabel.copy(source.buttonStringLabel);
        super.copy(source);
    }
}

/**
 * Built with the no-argument constructor and then filled by copy, so the clone has its own
 * StringLabel holding a copy of this one's contents.
 */
public Object clone() {
    ToggleTextButton result = new ToggleTextButton();
    result.copy(this);
    return result;
}

public void draw(Graphics2D g2) {
    // A nonzero error code from the base check stops drawing entirely.
    if (errorCheck(0) != 0) {
        return;
    }
       
    if (getChartObjEnable() == 1) {
        if(buttonStringLabel!=null)
        	buttonStringLabel.draw(g2);
    }
}

public void mousePressed(MouseEvent mouseevent) {
}

/**
 * A click is passed on only if this button has an owning view, the label is enabled and the click
 * falls inside the label's box.
 */
public void mouseClicked(MouseEvent event) {
	ChartView cv=getChartObjComponent();
	if(cv !=null){
	if(buttonStringLabel.getChartObjEnable()==1){
		// The owning view is cast to SPCChartBase, so a view of any other ChartView type throws
		// ClassCastException here.
		SPCChartBase spcbase=((SPCChartBase)getChartObjComponent());
		// The event's pixel coordinates are tested directly against the label's bounding box,
		// which matches the pixel position type 3 used for the label.
		ChartPoint2D mousepos=new ChartPoint2D(event.getX(),event.getY());
		ChartRectangle2D rect=buttonStringLabel.getBoundingBox();
		if(rect.contains(mousepos))
			spcbase.enableOptionToggleButton_Click(this,event);
	}
	}
}

public void mouseDragged(MouseEvent event) {
}

public void mouseReleased(MouseEvent mouseevent) {
}

/**
 * true sets the label's enable flag to 1 and false sets it to 0. A hidden label also ignores
 * clicks, because mouseClicked checks the same flag.
 */
public void setVisible(boolean value){
	buttonStringLabel.setChartObjEnable(value==true ? 1 : 0);
}

public boolean getVisible(){
	boolean result=false;
	if(buttonStringLabel.getChartObjEnable()==1)
		result=true;
	return result;
}

public void setBackground(Color c) {
	buttonStringLabel.setTextBgColor(c);
}

public void setString(String s) {
	buttonStringLabel.setTextString(s);
}

public void setForeground(Color c) {
	buttonStringLabel.setColor(c);
}

public void setLocation(ChartPoint2D p){
	ChartPoint2D tnewloc=new ChartPoint2D(p.x, p.y);
	// Position type 3 is the same type initDefaults sets, so moving the button keeps it in pixel
	// positioning.
	buttonStringLabel.setLocation(p.x, p.y, 3);
}

@Override
public void setLocation(double x, double y){
	buttonStringLabel.setLocation(x, y, 3);
}

public void setChartObjScale(PhysicalCoordinates coords) {
	// Both this object and its label get the same coordinates, so the label's bounding box is
	// computed in the same space as the hit test.
	super.setChartObjScale(coords);
	buttonStringLabel.setChartObjScale(coords);
}


    public void setChartObjComponent(ChartView component) {
        super.setChartObjComponent(component);
        buttonStringLabel.setChartObjComponent(component);
    }

    public void setResizeMultiplier(double r) {
        super.setResizeMultiplier(r);
        buttonStringLabel.setResizeMultiplier(r);
    }
    
    /**
     * The bounding-box height is truncated to an int, so a height of 14.9 returns 14.
     */
    public int getHeight(){
    	int result=(int)buttonStringLabel.getBoundingBox().getHeight();
    	return result;
    }
    
    public int getWidth(){
    	int result=(int)buttonStringLabel.getBoundingBox().getWidth();
    	return result;
    }

	public void setTextJust(int xjust,int yjust) {
		buttonStringLabel.setXJust(xjust);
		buttonStringLabel.setYJust(yjust);
	}

	/**
	 * Copies into the existing label rather than replacing it, so references already handed out by
	 * getButtonStringLabel stay current.
	 */
	public void setButtonStringLabel(ChartLabel value){
		buttonStringLabel.copy(value);
	}
	
	public StringLabel getButtonStringLabel(){
		return buttonStringLabel;
	}
	
	/**
	 * @return the toggleFont
	 */
	public Font getToggleFont() {
		return toggleFont;
	}

	/**
	 * @param value the toggleFont to set
	 */
	public void setToggleFont(Font value) {
		// The label's font is updated first, then the cached field, which keeps getToggleFont in
		// step.
		buttonStringLabel.setTextFont(value);
		this.toggleFont = value;
	}
	
}
