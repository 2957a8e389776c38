/*
 * Binds activity_preview. inflate builds the root LinearLayout, and the private constructor looks
 * up the toolbar, avatar, name field, radio group, check box, share button and video preview once.
 * getRoot hands that root back.
 */
package com.alrotia.crossstitch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.alrotia.crossstitch.R;
import com.alrotia.crossstitch.ui.view.VideoPreview;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textfield.TextInputEditText;

/** View binding of activity_preview. */
public final class ActivityPreviewBinding implements ViewBinding {
    public final LinearLayout root;
    public final Toolbar toolBar;
    public final ShapeableImageView avatar;
    public final TextInputEditText nameText;
    public final RadioGroup radioGroup;
    public final CheckBox checkBox;
    public final TextView shareBtn;
    public final VideoPreview videoPreview;

    /**
     * Private, so inflate is the only way to build one. An id missing from the layout leaves its
     * field null.
     */
    private ActivityPreviewBinding(LinearLayout root) {
        this.root = root;
        this.toolBar = root.findViewById(R.id.tool_bar);
        this.avatar = root.findViewById(R.id.avatar);
        this.nameText = root.findViewById(R.id.name_text);
        this.radioGroup = root.findViewById(R.id.radio_group);
        this.checkBox = root.findViewById(R.id.check_box);
        this.shareBtn = root.findViewById(R.id.share_btn);
        this.videoPreview = root.findViewById(R.id.video_preview);
    }

    public static ActivityPreviewBinding inflate(LayoutInflater inflater) {
        // Inflated with no parent and not attached, so the caller adds the root itself. The cast
        // throws ClassCastException unless the layout's root is a LinearLayout.
        return new ActivityPreviewBinding((LinearLayout) inflater.inflate(R.layout.activity_preview, null, false));
    }

    @Override
    public View getRoot() {
        return root;
    }
}
