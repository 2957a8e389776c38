/*
 * Settings dialog that inflates its layout by hand, binds each required view and builds an
 * AlertDialog around it. onCreateDialog looks up eight child views in turn. If any is absent it
 * throws with that view's resource name; otherwise it fills the SettingBinding, attaches the three
 * switch listeners, preselects a stitch button from initialMode, adds a hint icon for non-VIP
 * users, restores the switches from stored preferences and dims the window behind the dialog. The
 * binding is shared between onCreateDialog and onDestroyView, which clears it.
 */
package app.adapter;

import android.app.Dialog;
import android.content.res.Resources;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewOverlay;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.alrotia.crossstitch.KnittingApp;
import com.alrotia.crossstitch.R;

import androidx.appcompat.app.AlertDialog;
import androidx.viewbinding.ViewBindings;
import app.material.util.MaterialUtils;
import app.sharing.DialogButtonListener;
import app.ui.LevelSelectionListener;
import common.SettingBinding;
import app.knitting.ui.StitchHintDrawable;

public final class SettingDialog extends BaseDialogFragment {
    /**
     * Mode used by the no-argument constructor; as the check in onCreateDialog reads it, 0
     * preselects the knitting stitch button.
     */
    public static final int DEFAULT_MODE = 0;
    public LevelSelectionListener listener;
    public SettingBinding binding;

    /**
     * Mode passed in at construction; onCreateDialog reads it only to choose which stitch button
     * starts checked.
     */
    public final int initialMode;
    /**
     * Starts equal to initialMode, and onCreateDialog does not change it.
     */
    public int currentMode;

    public SettingDialog(int initialMode) {
        super(5);
        this.initialMode = initialMode;
        this.currentMode = initialMode;
    }

    /**
     * The system recreates fragments through a public no-argument constructor, so this one is
     * required; it falls back to DEFAULT_MODE.
     */
    public SettingDialog() {
        this(DEFAULT_MODE);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = LayoutInflater.from(this.getContext()).inflate(R.layout.setting_dialog, null, false);
        // id of the view being looked up, reported if it is missing from the layout
        int missingId = R.id.cross_stitch;
        // Each lookup runs only if the previous view was found, and missingId is moved ahead
        // first. For example, if fill_switch is absent, the chain stops there and the error names
        // fill_switch.
        MaterialButton crossStitch = (MaterialButton) ViewBindings.findChildViewById(view, R.id.cross_stitch);
        if (crossStitch != null) {
            missingId = R.id.fill_anim_line;
            LinearLayoutCompat fillAnimLine = (LinearLayoutCompat) ViewBindings.findChildViewById(view, R.id.fill_anim_line);
            if (fillAnimLine != null) {
                missingId = R.id.fill_switch;
                SwitchCompat fillSwitch = (SwitchCompat) ViewBindings.findChildViewById(view, R.id.fill_switch);
                if (fillSwitch != null) {
                    missingId = R.id.knitting_stitch;
                    MaterialButton knittingStitch = (MaterialButton) ViewBindings.findChildViewById(view, R.id.knitting_stitch);
                    if (knittingStitch != null) {
                        missingId = R.id.nav_btn;
                        SwitchCompat navBtn = (SwitchCompat) ViewBindings.findChildViewById(view, R.id.nav_btn);
                        if (navBtn != null) {
                            missingId = R.id.sound_line;
                            LinearLayoutCompat soundLine = (LinearLayoutCompat) ViewBindings.findChildViewById(view, R.id.sound_line);
                            if (soundLine != null) {
                                missingId = R.id.sound_switch;
                                SwitchCompat soundSwitch = (SwitchCompat) ViewBindings.findChildViewById(view, R.id.sound_switch);
                                if (soundSwitch != null) {
                                    missingId = R.id.stitch_group;
                                    MaterialButtonToggleGroup stitchGroup = (MaterialButtonToggleGroup) ViewBindings.findChildViewById(view, R.id.stitch_group);
                                    if (stitchGroup != null) {
                                        // The layout root must be a LinearLayout; any other root
                                        // type makes this cast throw.
                                        LinearLayout llRoot = (LinearLayout) view;
                                        this.binding = new SettingBinding(llRoot, crossStitch, fillAnimLine, fillSwitch, knittingStitch, navBtn, soundLine, soundSwitch, stitchGroup);
                                        // Listener indexes 0, 1 and 2 go to the sound, fill and
                                        // navigation switches; the one listener class tells them
                                        // apart by that index.
                                        soundSwitch.setOnCheckedChangeListener(new SettingsCheckedListener(this, 0));
                                        SettingBinding views = this.binding;
                                        ((SwitchCompat) views.fillSwitch).setOnCheckedChangeListener(new SettingsCheckedListener(this, 1));
                                        views = this.binding;
                                        ((SwitchCompat) views.navBtn).setOnCheckedChangeListener(new SettingsCheckedListener(this, 2));
                                        // Mode 0 checks the knitting button, and every other value
                                        // checks the cross stitch button, so mode 1 and mode -1
                                        // both give cross stitch.
                                        if (this.initialMode == 0) {
                                            views = this.binding;
                                            ((MaterialButtonToggleGroup) views.stitchGroup).check(R.id.knitting_stitch);
                                        } else {
                                            views = this.binding;
                                            ((MaterialButtonToggleGroup) views.stitchGroup).check(R.id.cross_stitch);
                                        }

                                        // With the next setting, this keeps exactly one stitch
                                        // button checked at all times, so tapping the checked
                                        // button cannot clear the choice.
                                        views = this.binding;
                                        ((MaterialButtonToggleGroup) views.stitchGroup).setSelectionRequired(true);
                                        views = this.binding;
                                        ((MaterialButtonToggleGroup) views.stitchGroup).setSingleSelection(true);
                                        // The checked listener is added after the initial check,
                                        // so the preselection above does not reach it; only later
                                        // changes do.
                                        views = this.binding;
                                        ((MaterialButtonToggleGroup) views.stitchGroup).addOnButtonCheckedListener(new StitchSelectionListener(this));
                                        // Only non-VIP users get the hint icon drawn over the
                                        // knitting stitch button.
                                        if (!KnittingApp.isVip) {
                                            Resources resources = this.getResources();
                                            Drawable hintIcon = new StitchHintDrawable(resources);
                                            int width = MaterialUtils.dpToPxInt(20);
                                            int height = MaterialUtils.dpToPxInt(16);
                                            // An overlay drawable draws at its bounds, so the
                                            // bounds are set before adding it: a box 20 by 16 dp
                                            // placed at the button's top-left corner.
                                            hintIcon.setBounds(new Rect(0, 0, width, height));
                                            views = this.binding;
                                            ViewOverlay overlay = ((MaterialButton) views.knittingStitch).getOverlay();
                                            if (overlay != null) {
                                                overlay.add(hintIcon);
                                            }
                                        }

                                        // Defaults apply when a key was never saved: the fill
                                        // effect is off, sound is on and the blue button is not
                                        // hidden.
                                        boolean hasMotion = MaterialUtils.getPrefBoolean(this.requireContext(), "fill_effect", false);
                                        boolean hasSound = MaterialUtils.getPrefBoolean(this.requireContext(), "sound_effect", true);
                                        boolean hideBlueBtn = MaterialUtils.getPrefBoolean(this.requireContext(), "hide_blue_btn", false);
                                        // The switch listeners are already attached, so when a
                                        // stored value differs from a switch's current state,
                                        // setChecked calls that switch's listener.
                                        SettingBinding switches = this.binding;
                                        ((SwitchCompat) switches.fillSwitch).setChecked(hasMotion);
                                        switches = this.binding;
                                        ((SwitchCompat) switches.soundSwitch).setChecked(hasSound);
                                        switches = this.binding;
                                        ((SwitchCompat) switches.navBtn).setChecked(hideBlueBtn);
                                        // requireActivity throws if the fragment is not attached,
                                        // so the dialog can only be built while it is attached.
                                        FragmentActivity activity = this.requireActivity();
                                        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                                        SettingBinding content = this.binding;
                                        builder.setView((LinearLayout) content.root);
                                        // The close button is wired to a DialogButtonListener
                                        // built with code 2; what that code does lives in that
                                        // class.
                                        builder.setPositiveButton(R.string.close, new DialogButtonListener(2));
                                        Dialog alertDialog = builder.create();
                                        Window window = alertDialog.getWindow();
                                        WindowManager.LayoutParams ww = window.getAttributes();
                                        // This assigns rather than ORs, so FLAG_DIM_BEHIND
                                        // becomes the only window flag. The 0.9 dim amount takes
                                        // effect only with that flag set.
                                        ww.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
                                        ww.dimAmount = 0.9F;
                                        Window sameWindow = alertDialog.getWindow();
                                        sameWindow.setAttributes(ww);
                                        return alertDialog;
                                    }
                                }
                            }
                        }
                    }
                }

            }
        }

        // Reached only when a lookup failed; getResourceName turns the id into its full resource
        // name for the message.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the binding once the view is destroyed stops this fragment from holding the old
        // view tree; any code that runs after this point sees null.
        this.binding = null;
    }
}
