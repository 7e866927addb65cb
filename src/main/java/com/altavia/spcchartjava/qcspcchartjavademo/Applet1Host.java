package com.altavia.spcchartjava.qcspcchartjavademo;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

/**
 * Stands in for the applet host, which no machine here runs: a frame of 1000 x 750 that exits
 * on close, holding a new Applet1 after its init() and start().
 */
public class Applet1Host {

    public static void main(String[] args) {
        // The frame and applet are created on the event dispatch thread, as Swing requires.
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                JFrame frame = new JFrame("QCSPCChartJava Demo");
                frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
                frame.setSize(1000, 750);
                Applet1 applet = new Applet1();
                applet.init();
                applet.start();
                // init() and start() have already run here, so the applet is fully set up before
                // the frame is shown.
                frame.getContentPane().add(applet);
                frame.setVisible(true);
            }
        });
    }
}
