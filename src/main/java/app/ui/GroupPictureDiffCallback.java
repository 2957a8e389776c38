package app.ui;

import com.alrotia.crossstitch.model.Group;
import com.alrotia.crossstitch.model.Picture;
import com.alrotia.crossstitch.model.Work;

public final class GroupPictureDiffCallback extends androidx.recyclerview.widget.DiffUtil.ItemCallback<Object> {
    public final int type;

    public GroupPictureDiffCallback(int i) {
        this.type = i;
    }

    /**
     * Type 6 uses plain equality. Other types also treat groups with the same id and equal covers
     * as equal.
     */
    /** Groups, pictures and works compare by id; any other item (palette colour, level, card) by equals. */
    @Override
    public final boolean areItemsTheSame(Object oldItem, Object newItem) {
        if (oldItem instanceof Group && newItem instanceof Group) {
            return haveSameGroupId((Group) oldItem, (Group) newItem);
        }
        if (oldItem instanceof Picture && newItem instanceof Picture) {
            return haveSamePictureId((Picture) oldItem, (Picture) newItem);
        }
        if (oldItem instanceof Work && newItem instanceof Work) {
            return haveSameWorkId((Work) oldItem, (Work) newItem);
        }
        return oldItem.equals(newItem);
    }

    @Override
    public final boolean areContentsTheSame(Object oldItem, Object newItem) {
        if (oldItem instanceof Group && newItem instanceof Group) {
            return areGroupsEqual((Group) oldItem, (Group) newItem);
        }
        if (oldItem instanceof Picture && newItem instanceof Picture) {
            return arePicturesEqual((Picture) oldItem, (Picture) newItem);
        }
        return oldItem.equals(newItem);
    }

    public final boolean areGroupsEqual(Group group, Group group2) {
        switch (this.type) {
            case 6:
                return kotlin.jvm.internal.Intrinsics.areEqual(group, group2);
            default:
                return kotlin.jvm.internal.Intrinsics.areEqual((Object) group, (Object) group2)
                        || group.getId() == group2.getId() && kotlin.jvm.internal.Intrinsics.areEqual((Object) group.getCover(), (Object) group2.getCover());
        }
    }

    /**
     * Type 7 uses plain equality. Other types count pictures with the same id and src as equal
     * only while neither has a work path.
     */
    public final boolean arePicturesEqual(Picture picture, Picture picture2) {
        switch (this.type) {
            case 7:
                return kotlin.jvm.internal.Intrinsics.areEqual(picture, picture2);
            default:
                return kotlin.jvm.internal.Intrinsics.areEqual((Object) picture, (Object) picture2)
                        || picture.getId() == picture2.getId() && kotlin.jvm.internal.Intrinsics.areEqual((Object) picture.getSrc(), (Object) picture2.getSrc())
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
                return kotlin.jvm.internal.Intrinsics.areEqual(work.getWid(), work2.getWid());
            default:
                return kotlin.jvm.internal.Intrinsics.areEqual(work.getWid(), work2.getWid());
        }
    }
}
