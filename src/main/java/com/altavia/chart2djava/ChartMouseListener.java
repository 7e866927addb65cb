package com.altavia.chart2djava;

import java.awt.Graphics2D;
import java.awt.event.MouseEvent;
import java.util.Arrays;

import javax.swing.event.MouseInputListener;

/**
 * ChartMouseListener
 * 
 * Base class for chart mouse listeners
 */
public class ChartMouseListener
	extends GraphObj
	implements MouseInputListener
{
	/**
	 * This is a flag only. The enable setters do not add or remove the listener on the component.
	 */
	protected boolean mouseListenerEnable = true;
	protected ChartPoint2D cursorDevLocation = new ChartPoint2D();
	protected ChartPoint2D cursorPhysLocation = new ChartPoint2D();
	protected ChartPoint2D lastPhysLocation = new ChartPoint2D();
	protected Graphics2D tempGraphics = null;
	protected boolean objActive = false;

	// Buttons are defined with single bits so they can be combined bitwise
	// 0010000
	protected int buttonMask = 16;
	// 0000100
	protected int buttonMask2 = 4;

	/**
	 * ChartMouseListener()
	 * 
	 */
	public ChartMouseListener()
	{
		super();
	}

	/**
	 * ChartMouseListener(ChartView component)
	 * 
	 * @param component
	 */
	public ChartMouseListener(ChartView component)
	{
		super();
		chartObjComponent = component;
	}

	/**
	 * errorCheck(int nerror)
	 * 
	 * @param nerror
	 * @return
	 */
	public int errorCheck(int nerror)
	{
		int result = 0;
		// A missing component is reported as 50 only when no earlier error code was passed in.
		if ((nerror == 0) && (chartObjComponent == null))
			nerror = 50;
		result = super.errorCheck(nerror);
		return result;
	}

	/**
	 * copy(ChartMouseListener source)
	 * 
	 * @param source
	 */
	public void copy(ChartMouseListener source)
	{
		if (source != null)
		{
			super.copy(source);
			// The component reference is shared, not cloned.
			this.chartObjComponent = source.chartObjComponent;
			this.mouseListenerEnable = source.mouseListenerEnable;
		}
	}

	/**
	 * clone()
	 * 
	 * @return Object (ChartMouseListener)
	 */
	public Object clone()
	{
		ChartMouseListener result = new ChartMouseListener();
		result.copy(this);
		return result;
	}

	/**
	 * setMouseListenerEnable(boolean enable)
	 * 
	 * Same as setEnable(); only sets the enable flag.
	 * 
	 * @param enable
	 */
	public void setMouseListenerEnable(boolean enable)
	{
		mouseListenerEnable = enable;
	}

	/**
	 * setEnable()
	 * @param enable
	 */
	public void setEnable(boolean enable)
	{
		mouseListenerEnable = enable;
	}
    	
	/**
	 * addChartMouseListener()
	 * 
	 */
	public void addChartMouseListener()
	{
		mouseListenerEnable = true;
		// Registers without checking. A second call adds this listener twice, and each event then
		// arrives twice.
		chartObjComponent.addMouseListener(this);
		chartObjComponent.addMouseMotionListener(this);
	}


	public void addMouseListenerIfNew(boolean includemotion)
	{
		// Membership is tested with equals against the current listeners, to avoid registering a
		// second time.
		Object ml[] = chartObjComponent.getMouseListeners();
		if (ml!=null)
		    if (! Arrays.asList(ml).contains(this))
		    	chartObjComponent.addMouseListener(this);

		if (includemotion)
		{
			ml = chartObjComponent.getMouseMotionListeners();
			if (ml!=null)
			    if (! Arrays.asList(ml).contains(this))
			    	chartObjComponent.addMouseMotionListener(this);
		}
		
	}

	/**
	 * removeChartMouseListener()
	 * 
	 */
	public void removeChartMouseListener()
	{
		mouseListenerEnable = false;
		// Also clears the flag, so getEnable reports false after removal.
		chartObjComponent.removeMouseListener(this);
		chartObjComponent.removeMouseMotionListener(this);
	}
	
	/**
	 * getMouseListenerEnable()
	 * 
	 * @return
	 */
	public boolean getMouseListenerEnable()
	{
		return mouseListenerEnable;
	}

	/**
	 * getEnable()
	 * 
	 * @return
	 */
	public boolean getEnable()
	{
		return mouseListenerEnable;
	}
    	
	/**
	 * mouseMoved(MouseEvent event)
	 * 
	 * @param event
	 */
	public void mouseMoved(MouseEvent event)
	{
	}

	/**
	 * mouseDragged(MouseEvent event)
	 * 
	 * @param event
	 */
	public void mouseDragged(MouseEvent event)
	{
	}

	/**
	 * mousePressed(MouseEvent event)
	 * 
	 * @param event
	 */
	public void mousePressed(MouseEvent event)
	{
	}

	/**
	 * mouseClicked(MouseEvent event)
	 * 
	 * @param event
	 */
	public void mouseClicked(MouseEvent event)
	{
	}

	/**
	 * mouseExited(MouseEvent event)
	 * 
	 * @param event
	 */
	public void mouseExited(MouseEvent event)
	{
	}

	/**
	 * mouseEntered(MouseEvent event)
	 * 
	 * @param event
	 */
	public void mouseEntered(MouseEvent event)
	{
	}

	/**
	 * mouseReleased(MouseEvent event)
	 * 
	 * @param event
	 */
	public void mouseReleased(MouseEvent event)
	{
	}

	/**
	 * checkIntersection(ChartPoint2D testpoint, NearestPointData np)
	 * 
	 * @param testpoint
	 * @param np
	 * @return
	 */
	public boolean checkIntersection(ChartPoint2D testpoint, NearestPointData np)
	{
		// Always false, so this listener never reports a hit.
		return false;
	}

	/**
	 * draw(Graphics2D g2)
	 * 
	 * @param g2
	 */
	public void draw(Graphics2D g2)
	{
	}

	/**
	 * setButtonMask(int buttonmask)
	 * 
	 * @param buttonmask
	 */
	public void setButtonMask(int buttonmask)
	{
		// Stored as given. The value combines single-bit button flags.
		buttonMask = buttonmask;
	}
	
	/**
	 * getButtonMask()
	 * 
	 * @return
	 */
	public int getButtonMask()
	{
		return buttonMask;
	}
	
}
