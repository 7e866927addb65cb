/*
 * An applet that builds the demo in start rather than init: it sets the default chart size to 1000
 * by 750 and places a PrimaryDemoAppletPanel in the center of the content pane.
 */
package com.altavia.spcchartjava.qcspcchartjavademo;

import com.altavia.chart2djava.ChartView;

import java.awt.Container;
import java.awt.Dimension;

import javax.swing.JApplet;

public class Applet1 extends JApplet {

	static final long serialVersionUID = 8638975820888766457L;

	/**
     * Initialization method that will be called after the applet is loaded into the browser.
     */
    @Override
    public void init() {

    }

    /**
     * Start method
     */
    @Override
    public void start() {
        initComponents();
        initDemo();
    }

    private void initComponents() {



    }

    public void initDemo(){
        // Set before the panel is constructed, so it is already in effect while the panel builds
        // its charts.
        ChartView.setDefaultPreferredSize(new java.awt.Dimension(1000, 750));

        Container contentPane = getContentPane();
        PrimaryDemoAppletPanel mainDemoPanel =  new PrimaryDemoAppletPanel();

        contentPane.add(mainDemoPanel, java.awt.BorderLayout.CENTER);
        this.setSize(1000,750);
    }
}
