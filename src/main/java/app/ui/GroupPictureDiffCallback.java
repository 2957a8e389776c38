package app.ui;

import com.alrotia.crossstitch.model.Group;
import com.alrotia.crossstitch.model.Picture;
import com.alrotia.crossstitch.model.Work;

import androidx.recyclerview.widget.DiffUtil;

import kotlin.jvm.internal.Intrinsics;

public final class GroupPictureDiffCallback extends DiffUtil.ItemCallback {
    public final int type;

    public GroupPictureDiffCallback(int i) {
        this.type = i;
    }

    /**
     * Type 6 uses plain equality. Other types also treat groups with the same id and equal covers
     * as equal.
     */
    public final boolean areGroupsEqual(Group group, Group group2) {
        switch (this.type) {
            case 6:
                return Intrinsics.areEqual(group, group2);
            default:
                return Intrinsics.areEqual((Object) group, (Object) group2)
                        || group.getId() == group2.getId() && Intrinsics.areEqual((Object) group.getCover(), (Object) group2.getCover());
        }
    }

    /**
     * Type 7 uses plain equality. Other types count pictures with the same id and src as equal
     * only while neither has a work path.
     */
    public final boolean arePicturesEqual(Picture picture, Picture picture2) {
        switch (this.type) {
            case 7:
                return Intrinsics.areEqual(picture, picture2);
            default:
                return Intrinsics.areEqual((Object) picture, (Object) picture2)
                        || picture.getId() == picture2.getId() && Intrinsics.areEqual((Object) picture.getSrc(), (Object) picture2.getSrc())
                        && picture.getWorkPath() == null && picture2.getWorkPath() == null;
        }
    }

    /**
     * Returns true only when the ids match, for every type.
     */
    public final boolean haveSameGroupId(Group group, Group group2) {
        boolean z;
        switch (this.type) {
            case 6:
                z = false;
                break;
            default:
                z = false;
                break;
        }
        Boolean bool = z;
        if (group.getId() == group2.getId()) {
            bool = true;
        }
        return bool.booleanValue();
    }

    /**
     * Returns true only when the ids match, for every type.
     */
    public final boolean haveSamePictureId(Picture picture, Picture picture2) {
        boolean z;
        switch (this.type) {
            case 7:
                z = false;
                break;
            default:
                z = false;
                break;
        }
        Boolean bool = z;
        if (picture.getId() == picture2.getId()) {
            bool = true;
        }
        return bool.booleanValue();
    }

    /**
     * Both branches give the same result.
     */
    public final boolean haveSameWorkId(Work work, Work work2) {
        switch (this.type) {
            case 5:
                return Intrinsics.areEqual(work.getWid(), work2.getWid());
            default:
                return Intrinsics.areEqual(work.getWid(), work2.getWid());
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
