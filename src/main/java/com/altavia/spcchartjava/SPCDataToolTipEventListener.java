package com.altavia.spcchartjava;

import java.util.EventListener;

/**
 * This class extends java.util.EventListener to define the application callback for getting the data from a data tool tip object.
 */
public interface SPCDataToolTipEventListener extends EventListener
{
    /**
     * Called on a mouse down over the tool tip, with sender as the tool tip that raised it and e
     * holding the sample data at that point.
     */
    void toolTipMouseDown(SPCDataToolTip sender, SPCDataToolTipEventArgs e);
}
