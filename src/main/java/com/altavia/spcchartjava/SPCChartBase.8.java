package com.altavia.spcchartjava;

import com.altavia.chart2djava.ChartView;
import com.altavia.chart2djava.IntArray;
import java.awt.event.AdjustmentListener;
import javax.swing.JScrollBar;

/**
 * Chart view holding up to three SPC charts and a data table. All option methods share one id
 * scheme: 0 to 7 are table rows (input strings, time, category, calculated, process capability,
 * total samples, alarm status, notes), 8 is the entire table, 9 to 11 are the primary, secondary
 * and third charts, and 12 is zoom.
 */
public class SPCChartBase extends ChartView implements AdjustmentListener
{
    SPCChartObjects primaryChart = null;
    SPCChartObjects secondaryChart = null;
    SPCChartObjects thirdChart = null;
    boolean enableAlarmStatusValues = true;
    /**
     * Each save* flag is a ceiling on its enable* partner. processToggleButton can only show a row
     * while its save flag is true, so a row switched off through enableChartOption stays off until
     * it is switched on there again.
     */
    boolean saveEnableAlarmStatusValues = true;
    boolean enableInputStringsDisplay = true;
    boolean saveEnableInputStringsDisplay = true;
    boolean enableCategoryValues = true;
    boolean saveEnableCategoryValues = true;
    boolean enableTotalSamplesValues = true;
    boolean saveEnableTotalSamplesValues = true;
    boolean enableTimeValues = true;
    boolean saveEnableTimeValues = true;
    boolean enableCalculatedValues = true;
    boolean saveEnableCalculatedValues = true;
    boolean enableProcessCapabilityValues = true;
    boolean saveEnableProcessCapabilityValues = true;
    boolean enableNotes = true;
    boolean saveEnableNotes = true;
    boolean saveEnablePrimaryChart = true;
    boolean saveEnableSecondaryChart = true;
    boolean saveEnableThirdChart = true;
    boolean enableScrollBar = false;
    /**
     * The scroll bar is usable only while enableScrollBar is true and zoom is off. Every path that
     * changes enableZoom recomputes this value.
     */
    boolean adjEnableScrollBar = false;
    private JScrollBar hScrollBar1 = new JScrollBar();
    int rescaleOnUpdatePosition = 1;
    boolean enableTableRowToggles = false;
    boolean enableChartToggles = true;
    boolean enableZoomToggles = true;
    ToggleTextButton enableEntireTableToggle = new ToggleTextButton();
    boolean enableZoom = false;
    SPCChartZoom zoomController = null;
    boolean enableEntireTable = true;
    /**
     * Options 10 and 11 change chart visibility only when this count reaches 2 or 3, so
     * secondaryChart and thirdChart may stay null below that.
     */
    int spcChartNumberOfCharts = 2;
    int previousScrollbarPosition = 0;
    /**
     * After saveCurrentSPCDisplayOptionState, index i holds the encoded state of option id i, with
     * 13 entries in total.
     */
    IntArray displayOptionState = new IntArray();

    /**
     * Sets both the current and the saved flag for one option, so the choice also becomes the new
     * ceiling for later toggling. Option 9 requires primaryChart to be set. Ids outside 0 to 12
     * change nothing but still reach the zoom controller and the optional rebuild.
     */
    public void enableChartOption(int item, boolean state, boolean rebuild)
    {
        switch (item)
        {
        case 0:
            saveEnableInputStringsDisplay = state;
            this.enableInputStringsDisplay = state;
            break;
        case 1:
            saveEnableTimeValues = state;
            this.enableTimeValues = state;
            break;
        case 2:
            saveEnableCategoryValues = state;
            this.enableCategoryValues = state;
            break;
        case 3:
            saveEnableCalculatedValues = state;
            this.enableCalculatedValues = state;
            break;
        case 4:
            saveEnableProcessCapabilityValues = state;
            this.enableProcessCapabilityValues = state;
            break;
        case 5:
            saveEnableTotalSamplesValues = state;
            this.enableTotalSamplesValues = state;
            break;
        case 6:
            saveEnableAlarmStatusValues = state;
            this.enableAlarmStatusValues = state;
            break;
        case 7:
            saveEnableNotes = state;
            this.enableNotes = state;
            break;
        case 8:
            enableEntireTable = state;
            setEntireTableFlags(enableEntireTable);
            break;
        case 9:
            primaryChart.displayChart = state;
            break;
        case 10:
            if (spcChartNumberOfCharts > 1)
            {
                secondaryChart.displayChart = state;
            }
            break;
        case 11:
            if (spcChartNumberOfCharts > 2)
            {
                thirdChart.displayChart = state;
            }
            break;
        case 12:
            enableZoom = state;
            // Zoom and the scroll bar exclude each other: turning zoom on hides the scroll bar,
            // and turning it off brings the scroll bar back only if it was enabled.
            adjEnableScrollBar = enableScrollBar && (!enableZoom);
            if (zoomController != null)
            {
                zoomController.zoomButtonPressed(enableZoom);
            }
            break;
        default:
            break;
        }

        if (zoomController != null)
        {
            zoomController.updateZoomPreParameter(item);
        }

        if (rebuild)
        {
            // The scroll position is recorded before the rebuild, and the rebuild runs with
            // rescaleOnUpdatePosition at 0. The caller's setting is put back afterwards, so this
            // forced value never outlives the call.
            previousScrollbarPosition = hScrollBar1.getValue();
            int tempi = rescaleOnUpdatePosition;
            rescaleOnUpdatePosition = 0;
            rebuildChartUsingCurrentData();
            rescaleOnUpdatePosition = tempi; // restore
        }
    }

    /**
     * Flips one option in response to its toggle button and always rebuilds for ids up to 12. Ids
     * above 12 change nothing and skip the rebuild.
     */
    public void processToggleButton(int item)
    {
        switch (item)
        {
        case 0:
            // Computed as saved && !current. With the saved flag false the result stays false, so
            // the button cannot show a row that was disabled through enableChartOption.
            enableInputStringsDisplay = saveEnableInputStringsDisplay && (!enableInputStringsDisplay);
            break;
        case 1:
            enableTimeValues = saveEnableTimeValues && (!enableTimeValues);
            break;
        case 2:
            enableCategoryValues = saveEnableCategoryValues && (!enableCategoryValues);
            break;
        case 3:
            enableCalculatedValues = saveEnableCalculatedValues && (!enableCalculatedValues);
            break;
        case 4:
            enableProcessCapabilityValues = saveEnableProcessCapabilityValues && (!enableProcessCapabilityValues);
            break;
        case 5:
            enableTotalSamplesValues = saveEnableTotalSamplesValues && (!enableTotalSamplesValues);
            break;
        case 6:
            enableAlarmStatusValues = saveEnableAlarmStatusValues && (!enableAlarmStatusValues);
            break;
        case 7:
            enableNotes = saveEnableNotes && (!enableNotes);
            break;
        case 8:
            // The entire-table toggle has no saved ceiling and simply inverts.
            this.enableEntireTable = !this.enableEntireTable;
            setEntireTableFlags(this.enableEntireTable);
            break;
        case 9:
            primaryChart.displayChart = !primaryChart.displayChart;
            break;
        case 10:
            if (spcChartNumberOfCharts > 1)
            {
                secondaryChart.displayChart = !secondaryChart.displayChart;
            }
            break;
        case 11:
            if (spcChartNumberOfCharts > 2)
            {
                thirdChart.displayChart = !thirdChart.displayChart;
            }
            break;
        case 12:
            enableZoom = !enableZoom;
            adjEnableScrollBar = enableScrollBar && (!enableZoom);
            if (zoomController != null)
            {
                zoomController.zoomButtonPressed(enableZoom);
            }
            break;
        default:
            break;
        }

        if (zoomController != null)
        {
            zoomController.updateZoomPreParameter(item);
        }

        // This check has no lower bound, so negative ids also trigger a rebuild even though they
        // match no case.
        if (item <= 12)
        {
            previousScrollbarPosition = hScrollBar1.getValue();
            int tempi = rescaleOnUpdatePosition;
            rescaleOnUpdatePosition = 0;
            rebuildChartUsingCurrentData();
            rescaleOnUpdatePosition = tempi; // restore
        }
    }

    /**
     * Changes only the current flags and leaves the saved ceilings untouched. Nothing is rebuilt
     * here, so the caller must rebuild for the change to show. Id 8 is not handled and falls to
     * the default case.
     */
    public void enableSPCChartDisplayOption(int optionid, boolean enable)
    {
        switch (optionid)
        {
        case 0:
            enableInputStringsDisplay = enable;
            break;
        case 1:
            enableTimeValues = enable;
            break;
        case 2:
            enableCategoryValues = enable;
            break;
        case 3:
            enableCalculatedValues = enable;
            break;
        case 4:
            enableProcessCapabilityValues = enable;
            break;
        case 5:
            enableTotalSamplesValues = enable;
            break;
        case 6:
            enableAlarmStatusValues = enable;
            break;
        case 7:
            enableNotes = enable;
            break;
        case 9:
            primaryChart.displayChart = enable;
            break;
        case 10:
            if (spcChartNumberOfCharts > 1)
            {
                secondaryChart.displayChart = enable;
            }
            break;
        case 11:
            if (spcChartNumberOfCharts > 2)
            {
                thirdChart.displayChart = enable;
            }
            break;
        case 12:
            enableZoom = enable;
            adjEnableScrollBar = enableScrollBar && (!enableZoom);
            if (zoomController != null)
            {
                zoomController.zoomButtonPressed(enableZoom);
            }
            break;
        default:
            break;
        }

        if (zoomController != null)
        {
            zoomController.updateZoomPreParameter(optionid);
        }
    }

    // 0: display off, toggle off; 1: display on, toggle off;
    // 2: display off, toggle on; 3: display on, toggle on
    int calcOptionDisplayState(boolean currentstate, boolean savestate, boolean toggleson)
    {
        // When savestate is false and toggleson is true, none of the branches match and the result
        // stays 0. With toggles off, currentstate is ignored, so both on and off encode as 1.
        // Restoring 1 therefore turns the option on.
        int result = 0;

        if (savestate == false && toggleson == false)
        {
            result = 0;
        }
        else if (savestate == true && toggleson == false)
        {
            result = 1;
        }
        else if (savestate == true && toggleson == true && currentstate == false)
        {
            result = 2;
        }
        else if (savestate == true && toggleson == true && currentstate == true)
        {
            result = 3;
        }

        return result;
    }

    /**
     * Reads all thirteen options, including 10 and 11, so primaryChart, secondaryChart and
     * thirdChart must all be non-null before calling. The list is cleared first, which keeps the
     * index equal to the option id.
     */
    public void saveCurrentSPCDisplayOptionState()
    {
        displayOptionState.reset();
        displayOptionState.add(getSPCChartDisplayOptionState(0));
        displayOptionState.add(getSPCChartDisplayOptionState(1));
        displayOptionState.add(getSPCChartDisplayOptionState(2));
        displayOptionState.add(getSPCChartDisplayOptionState(3));
        displayOptionState.add(getSPCChartDisplayOptionState(4));
        displayOptionState.add(getSPCChartDisplayOptionState(5));
        displayOptionState.add(getSPCChartDisplayOptionState(6));
        displayOptionState.add(getSPCChartDisplayOptionState(7));
        displayOptionState.add(getSPCChartDisplayOptionState(8));
        displayOptionState.add(getSPCChartDisplayOptionState(9));
        displayOptionState.add(getSPCChartDisplayOptionState(10));
        displayOptionState.add(getSPCChartDisplayOptionState(11));
        displayOptionState.add(getSPCChartDisplayOptionState(12));
    }

    public IntArray displayOptionState()
    {
        return displayOptionState;
    }

    /**
     * Expects saveCurrentSPCDisplayOptionState to have filled all 13 entries first. Nothing is
     * rebuilt here.
     */
    public void RestoreCurrentSPCDisplayOptionState()
    {
        restoreSPCChartDisplayOptionState(0, displayOptionState.getElement(0));
        restoreSPCChartDisplayOptionState(1, displayOptionState.getElement(1));
        restoreSPCChartDisplayOptionState(2, displayOptionState.getElement(2));
        restoreSPCChartDisplayOptionState(3, displayOptionState.getElement(3));
        restoreSPCChartDisplayOptionState(4, displayOptionState.getElement(4));
        restoreSPCChartDisplayOptionState(5, displayOptionState.getElement(5));
        restoreSPCChartDisplayOptionState(6, displayOptionState.getElement(6));
        restoreSPCChartDisplayOptionState(7, displayOptionState.getElement(7));
        restoreSPCChartDisplayOptionState(8, displayOptionState.getElement(8));
        restoreSPCChartDisplayOptionState(9, displayOptionState.getElement(9));
        restoreSPCChartDisplayOptionState(10, displayOptionState.getElement(10));
        restoreSPCChartDisplayOptionState(11, displayOptionState.getElement(11));
        restoreSPCChartDisplayOptionState(12, displayOptionState.getElement(12));
    }

    /**
     * Encodes one option as 0 to 3 using calcOptionDisplayState. Table rows use
     * enableTableRowToggles as the toggle switch, and charts use enableChartToggles. Ids outside 0
     * to 12 return 0.
     */
    public int getSPCChartDisplayOptionState(int optionid)
    {
        int result = 0;

        switch (optionid)
        {
        case 0:
            result = calcOptionDisplayState(enableInputStringsDisplay, saveEnableInputStringsDisplay, enableTableRowToggles);
            break;
        case 1:
            result = calcOptionDisplayState(enableTimeValues, saveEnableTimeValues, enableTableRowToggles);
            break;
        case 2:
            result = calcOptionDisplayState(enableCategoryValues, saveEnableCategoryValues, enableTableRowToggles);
            break;
        case 3:
            result = calcOptionDisplayState(enableCalculatedValues, saveEnableCalculatedValues, enableTableRowToggles);
            break;
        case 4:
            result = calcOptionDisplayState(enableProcessCapabilityValues, saveEnableProcessCapabilityValues,
                enableTableRowToggles);
            break;
        case 5:
            result = calcOptionDisplayState(enableTotalSamplesValues, saveEnableTotalSamplesValues, enableTableRowToggles);
            break;
        case 6:
            result = calcOptionDisplayState(enableAlarmStatusValues, saveEnableAlarmStatusValues, enableTableRowToggles);
            break;
        case 7:
            result = calcOptionDisplayState(enableNotes, saveEnableNotes, enableTableRowToggles);
            break;
        case 8:
            // The visibility of the entire-table toggle button takes the place of a saved flag for
            // option 8.
            result = calcOptionDisplayState(enableEntireTable, enableEntireTableToggle.getVisible(), enableTableRowToggles);
            break;
        case 9:
            result = calcOptionDisplayState(primaryChart.displayChart, saveEnablePrimaryChart, enableChartToggles);
            break;
        case 10:
            result = calcOptionDisplayState(secondaryChart.displayChart, saveEnableSecondaryChart, enableChartToggles);
            break;
        case 11:
            result = calcOptionDisplayState(thirdChart.displayChart, saveEnableThirdChart, enableChartToggles);
            break;
        case 12:
            // enableZoomToggles is passed both as the saved flag and as the toggle switch, so zoom
            // encodes only as 0, 2 or 3, never 1. For example, zoom on with toggles on gives 3,
            // and with toggles off it gives 0 whatever enableZoom is.
            result = calcOptionDisplayState(enableZoom, enableZoomToggles, enableZoomToggles);
            break;
        default:
            break;
        }

        return result;
    }

    /**
     * Decodes a value from getSPCChartDisplayOptionState back into flags. States outside 0 to 3
     * leave the option unchanged. States 2 and 3 set the shared toggle switch, either
     * enableTableRowToggles or enableChartToggles, to true. States 0 and 1 never set it false, so
     * one row restored as 2 or 3 turns toggles on for every row.
     */
    public void restoreSPCChartDisplayOptionState(int optionid, int state)
    {
        switch (optionid)
        {
        case 0:
            if (state == 0)
            {
                enableInputStringsDisplay = false;
                saveEnableInputStringsDisplay = false;
            }
            else if (state == 1)
            {
                enableInputStringsDisplay = true;
                saveEnableInputStringsDisplay = true;
            }
            else if (state == 2)
            {
                enableTableRowToggles = true;
                enableInputStringsDisplay = false;
                saveEnableInputStringsDisplay = true;
            }
            else if (state == 3)
            {
                enableTableRowToggles = true;
                enableInputStringsDisplay = true;
                saveEnableInputStringsDisplay = true;
            }
            break;
        case 1:
            if (state == 0)
            {
                enableTimeValues = false;
                saveEnableTimeValues = false;
            }
            else if (state == 1)
            {
                enableTimeValues = true;
                saveEnableTimeValues = true;
            }
            else if (state == 2)
            {
                enableTableRowToggles = true;
                enableTimeValues = false;
                saveEnableTimeValues = true;
            }
            else if (state == 3)
            {
                enableTableRowToggles = true;
                enableTimeValues = true;
                saveEnableTimeValues = true;
            }
            break;
        case 2:
            if (state == 0)
            {
                enableCategoryValues = false;
                saveEnableCategoryValues = false;
            }
            else if (state == 1)
            {
                enableCategoryValues = true;
                saveEnableCategoryValues = true;
            }
            else if (state == 2)
            {
                enableTableRowToggles = true;
                enableCategoryValues = false;
                saveEnableCategoryValues = true;
            }
            else if (state == 3)
            {
                enableTableRowToggles = true;
                enableCategoryValues = true;
                saveEnableCategoryValues = true;
            }
            break;
        case 3:
            if (state == 0)
            {
                enableCalculatedValues = false;
                saveEnableCalculatedValues = false;
            }
            else if (state == 1)
            {
                enableCalculatedValues = true;
                saveEnableCalculatedValues = true;
            }
            else if (state == 2)
            {
                enableTableRowToggles = true;
                enableCalculatedValues = false;
                saveEnableCalculatedValues = true;
            }
            else if (state == 3)
            {
                enableTableRowToggles = true;
                enableCalculatedValues = true;
                saveEnableCalculatedValues = true;
            }
            break;
        case 4:
            if (state == 0)
            {
                enableProcessCapabilityValues = false;
                saveEnableProcessCapabilityValues = false;
            }
            else if (state == 1)
            {
                enableProcessCapabilityValues = true;
                saveEnableProcessCapabilityValues = true;
            }
            else if (state == 2)
            {
                enableTableRowToggles = true;
                enableProcessCapabilityValues = false;
                saveEnableProcessCapabilityValues = true;
            }
            else if (state == 3)
            {
                enableTableRowToggles = true;
                enableProcessCapabilityValues = true;
                saveEnableProcessCapabilityValues = true;
            }
            break;
        case 5:
            if (state == 0)
            {
                enableTotalSamplesValues = false;
                saveEnableTotalSamplesValues = false;
            }
            else if (state == 1)
            {
                enableTotalSamplesValues = true;
                saveEnableTotalSamplesValues = true;
            }
            else if (state == 2)
            {
                enableTableRowToggles = true;
                enableTotalSamplesValues = false;
                saveEnableTotalSamplesValues = true;
            }
            else if (state == 3)
            {
                enableTableRowToggles = true;
                enableTotalSamplesValues = true;
                saveEnableTotalSamplesValues = true;
            }
            break;
        case 6:
            if (state == 0)
            {
                enableAlarmStatusValues = false;
                saveEnableAlarmStatusValues = false;
            }
            else if (state == 1)
            {
                enableAlarmStatusValues = true;
                saveEnableAlarmStatusValues = true;
            }
            else if (state == 2)
            {
                enableTableRowToggles = true;
                enableAlarmStatusValues = false;
                saveEnableAlarmStatusValues = true;
            }
            else if (state == 3)
            {
                enableTableRowToggles = true;
                enableAlarmStatusValues = true;
                saveEnableAlarmStatusValues = true;
            }
            break;
        case 7:
            if (state == 0)
            {
                enableNotes = false;
                saveEnableNotes = false;
            }
            else if (state == 1)
            {
                enableNotes = true;
                saveEnableNotes = true;
            }
            else if (state == 2)
            {
                enableTableRowToggles = true;
                enableNotes = false;
                saveEnableNotes = true;
            }
            else if (state == 3)
            {
                enableTableRowToggles = true;
                enableNotes = true;
                saveEnableNotes = true;
            }
            break;
        case 8:
            if (state == 0)
            {
                this.enableEntireTable = false;
                // Option 8 stores its saved half in the toggle button's visibility, mirroring how
                // getSPCChartDisplayOptionState reads it.
                this.enableEntireTableToggle.setVisible(false);
            }
            else if (state == 1)
            {
                this.enableEntireTable = true;
                this.enableEntireTableToggle.setVisible(true);
            }
            else if (state == 2)
            {
                enableTableRowToggles = true;
                this.enableEntireTable = false;
                this.enableEntireTableToggle.setVisible(true);
            }
            else if (state == 3)
            {
                enableTableRowToggles = true;
                this.enableEntireTable = true;
                this.enableEntireTableToggle.setVisible(true);
            }
            break;
        case 9:
            if (state == 0)
            {
                primaryChart.displayChart = false;
                saveEnablePrimaryChart = false;
            }
            else if (state == 1)
            {
                primaryChart.displayChart = true;
                saveEnablePrimaryChart = true;
            }
            else if (state == 2)
            {
                enableChartToggles = true;
                primaryChart.displayChart = false;
                saveEnablePrimaryChart = true;
            }
            else if (state == 3)
            {
                enableChartToggles = true;
                primaryChart.displayChart = true;
                saveEnablePrimaryChart = true;
            }
            break;
        case 10:
            if (state == 0)
            {
                secondaryChart.displayChart = false;
                saveEnableSecondaryChart = false;
            }
            else if (state == 1)
            {
                secondaryChart.displayChart = true;
                saveEnableSecondaryChart = true;
            }
            else if (state == 2)
            {
                enableChartToggles = true;
                secondaryChart.displayChart = false;
                saveEnableSecondaryChart = true;
            }
            else if (state == 3)
            {
                enableChartToggles = true;
                secondaryChart.displayChart = true;
                saveEnableSecondaryChart = true;
            }
            break;
        case 11:
            if (state == 0)
            {
                thirdChart.displayChart = false;
                saveEnableThirdChart = false;
            }
            else if (state == 1)
            {
                thirdChart.displayChart = true;
                saveEnableThirdChart = true;
            }
            else if (state == 2)
            {
                enableChartToggles = true;
                thirdChart.displayChart = false;
                saveEnableThirdChart = true;
            }
            else if (state == 3)
            {
                enableChartToggles = true;
                thirdChart.displayChart = true;
                saveEnableThirdChart = true;
            }
            break;
        case 12:
            if (state == 0)
            {
                enableZoom = false;
                // For zoom, the toggle flag plays the part of the saved flag. State 1 decodes like
                // state 3, since zoom never encodes as 1.
                enableZoomToggles = false;
            }
            else if (state == 1)
            {
                enableZoom = true;
                enableZoomToggles = true;
            }
            else if (state == 2)
            {
                enableZoom = false;
                enableZoomToggles = true;
            }
            else if (state == 3)
            {
                enableZoom = true;
                enableZoomToggles = true;
            }

            // This runs for every state value, including ones outside 0 to 3, so the scroll bar
            // flag and the zoom controller are refreshed even when the zoom flags did not change.
            adjEnableScrollBar = enableScrollBar && (!enableZoom);
            if (zoomController != null)
            {
                zoomController.zoomButtonPressed(enableZoom);
            }
            break;
        default:
            break;
        }

        if (zoomController != null)
        {
            zoomController.updateZoomPreParameter(optionid);
        }
    }

}
