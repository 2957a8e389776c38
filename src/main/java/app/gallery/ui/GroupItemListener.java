package app.gallery.ui;

import android.view.View;

import com.alrotia.crossstitch.model.Group;

/** Opens the picture list of a tapped group cover. */
public interface GroupItemListener {
    void openPictureList(View view, View imageView, Group group);
}
