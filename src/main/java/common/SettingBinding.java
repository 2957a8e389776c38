/*
 * Holds the settings dialog's views as public final fields, so the dialog code can reach each
 * switch, row and button directly. The class finds no views itself: whoever builds it looks each
 * one up and passes it in, and the fields never change afterwards.
 */
package common;

import android.widget.LinearLayout;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.SwitchCompat;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;

/** View binding of setting_dialog (SettingDialog). */
public final class SettingBinding {
    public final LinearLayout root;
    public final MaterialButton crossStitch;
    public final LinearLayoutCompat fillAnimLine;
    public final SwitchCompat fillSwitch;
    public final MaterialButton knittingStitch;
    /**
     * navBtn is typed as a SwitchCompat, so it takes checked state like the other switches rather
     * than acting as a plain button.
     */
    public final SwitchCompat navBtn;
    public final LinearLayoutCompat soundLine;
    public final SwitchCompat soundSwitch;
    public final MaterialButtonToggleGroup stitchGroup;

    /**
     * Stores each argument as given, with no null checks; several parameters share a type, so two
     * swapped SwitchCompat or LinearLayoutCompat arguments still compile but bind the wrong view.
     */
    public SettingBinding(LinearLayout root, MaterialButton crossStitch, LinearLayoutCompat fillAnimLine,
            SwitchCompat fillSwitch, MaterialButton knittingStitch, SwitchCompat navBtn, LinearLayoutCompat soundLine,
            SwitchCompat soundSwitch, MaterialButtonToggleGroup stitchGroup) {
        this.root = root;
        this.crossStitch = crossStitch;
        this.fillAnimLine = fillAnimLine;
        this.fillSwitch = fillSwitch;
        this.knittingStitch = knittingStitch;
        this.navBtn = navBtn;
        this.soundLine = soundLine;
        this.soundSwitch = soundSwitch;
        this.stitchGroup = stitchGroup;
    }
}
