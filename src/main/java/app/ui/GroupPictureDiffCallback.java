/*
 * Supplies DiffUtil with identity and content checks for lists of Group, Picture and Work items.
 * Identity compares ids, using a null-safe comparison for Work wids. Outside types 6 and 7,
 * content equality accepts either full equals or a match on only the id and the image field. Items
 * of other or mixed types fall back to equals for both checks.
 */
package app.ui;

import com.alrotia.crossstitch.model.Group;
import com.alrotia.crossstitch.model.Picture;
import com.alrotia.crossstitch.model.Work;

import androidx.recyclerview.widget.DiffUtil;

import kotlin.jvm.internal.Intrinsics;

public final class GroupPictureDiffCallback extends DiffUtil.ItemCallback {
    public final int type;

    public GroupPictureDiffCallback(int diffType) {
        this.type = diffType;
    }

    /**
     * With type 6 only equals counts. Otherwise, two groups with the same id and an equal cover
     * also count as unchanged, even if other fields differ.
     */
    public final boolean areGroupsEqual(Group oldGroup, Group newGroup) {
        switch (this.type) {
            case 6:
                return Intrinsics.areEqual(oldGroup, newGroup);
            default:
                return Intrinsics.areEqual((Object) oldGroup, (Object) newGroup)
                        || oldGroup.getId() == newGroup.getId() && Intrinsics.areEqual((Object) oldGroup.getCover(), (Object) newGroup.getCover());
        }
    }

    /**
     * && binds tighter than ||, so outside type 7 a picture pair is unchanged when the two are
     * equal, or when id and src match and neither has a work path. A pair where either picture has
     * a work path must be fully equal.
     */
    public final boolean arePicturesEqual(Picture oldPicture, Picture newPicture) {
        switch (this.type) {
            case 7:
                return Intrinsics.areEqual(oldPicture, newPicture);
            default:
                return Intrinsics.areEqual((Object) oldPicture, (Object) newPicture)
                        || oldPicture.getId() == newPicture.getId() && Intrinsics.areEqual((Object) oldPicture.getSrc(), (Object) newPicture.getSrc())
                        && oldPicture.getWorkPath() == null && newPicture.getWorkPath() == null;
        }
    }

    /**
     * The switch sets the same false default for every type, so the result is plain id equality.
     */
    public final boolean haveSameGroupId(Group oldGroup, Group newGroup) {
        boolean sameId;
        switch (this.type) {
            case 6:
                sameId = false;
                break;
            default:
                sameId = false;
                break;
        }
        Boolean result = sameId;
        if (oldGroup.getId() == newGroup.getId()) {
            result = true;
        }
        return result.booleanValue();
    }

    public final boolean haveSamePictureId(Picture oldPicture, Picture newPicture) {
        boolean sameId;
        switch (this.type) {
            case 7:
                sameId = false;
                break;
            default:
                sameId = false;
                break;
        }
        Boolean result = sameId;
        if (oldPicture.getId() == newPicture.getId()) {
            result = true;
        }
        return result.booleanValue();
    }

    public final boolean haveSameWorkId(Work oldWork, Work newWork) {
        switch (this.type) {
            case 5:
                // Intrinsics.areEqual is null-safe, so two works whose wids are both null count as
                // the same item.
                return Intrinsics.areEqual(oldWork.getWid(), newWork.getWid());
            default:
                return Intrinsics.areEqual(oldWork.getWid(), newWork.getWid());
        }
    }

    /** Groups, pictures and works are the same item when their ids match; other items when equal. */
    @Override
    public boolean areItemsTheSame(Object oldItem, Object newItem) {
        if (oldItem instanceof Group && newItem instanceof Group) {
            return haveSameGroupId((Group) oldItem, (Group) newItem);
        }
        if (oldItem instanceof Picture && newItem instanceof Picture) {
            return haveSamePictureId((Picture) oldItem, (Picture) newItem);
        }
        if (oldItem instanceof Work && newItem instanceof Work) {
            return haveSameWorkId((Work) oldItem, (Work) newItem);
        }
        return Intrinsics.areEqual(oldItem, newItem);
    }

    @Override
    public boolean areContentsTheSame(Object oldItem, Object newItem) {
        if (oldItem instanceof Group && newItem instanceof Group) {
            return areGroupsEqual((Group) oldItem, (Group) newItem);
        }
        if (oldItem instanceof Picture && newItem instanceof Picture) {
            return arePicturesEqual((Picture) oldItem, (Picture) newItem);
        }
        return Intrinsics.areEqual(oldItem, newItem);
    }
}
