/*
 * Binds a work card from layout_imageview. Each setter stores its value and calls requestRebind,
 * and executeBindings pushes the fields onto the card's root, its action button, its level label
 * and its picture. Which picture shows depends on knittingPath and picPath, and the tag on the
 * image view keeps a repeat bind from loading the same picture again.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alrotia.crossstitch.R;

import app.databinding.PlainBinding;

/** layout_imageview: a work card (picture, level label, action button). */
public class WorkItemBinding extends PlainBinding {
    public final ImageView image;
    public final TextView levelText;
    public final ImageView action;
    public View.OnClickListener clickListener;
    public View.OnClickListener actionListener;
    public Boolean showLevel;
    public Boolean showProgress;
    public Integer backgroundRes;
    public String picPath;
    public String knittingPath;

    public WorkItemBinding(View root) {
        super(root);
        this.image = root.findViewById(R.id.image);
        this.levelText = root.findViewById(R.id.levelText);
        this.action = root.findViewById(R.id.action);
    }

    public static WorkItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new WorkItemBindingImpl(inflater.inflate(R.layout.layout_imageview, parent, attachToParent));
    }

    public void setActionListener(View.OnClickListener actionListener) {
        this.actionListener = actionListener;
        requestRebind();
    }

    public void setShowLevel(Boolean showLevel) {
        this.showLevel = showLevel;
        requestRebind();
    }

    public void setShowProgress(Boolean showProgress) {
        this.showProgress = showProgress;
        requestRebind();
    }

    public void setBackgroundRes(Integer backgroundRes) {
        this.backgroundRes = backgroundRes;
        requestRebind();
    }

    public void setPicPath(String picPath) {
        this.picPath = picPath;
        requestRebind();
    }

    public void setKnittingPath(String knittingPath) {
        this.knittingPath = knittingPath;
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        root.setOnClickListener(clickListener);
        action.setOnClickListener(actionListener);
        // Only an explicit TRUE shows the label. Both null and false hide it with GONE, which also
        // frees its space.
        levelText.setVisibility(Boolean.TRUE.equals(showLevel) ? View.VISIBLE : View.GONE);
        // A null resource keeps whatever background the label already had.
        if (backgroundRes != null) {
            levelText.setBackgroundResource(backgroundRes);
        }
        // knittingPath wins when it is present. With knittingPath "k.png" and picPath "p.png" the
        // card loads "k.png", and it falls back to picPath once knittingPath is null.
        String path = knittingPath != null ? knittingPath : picPath;
        // Skips the load when the tag already holds this path, and does nothing when both paths
        // are null.
        if (path != null && !path.equals(image.getTag())) {
            image.setTag(path);
            loadImage(image, path);
        }
    }
}
