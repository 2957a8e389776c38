package account;

import com.google.firebase.auth.FirebaseUser;

/** The signed-in player: Firebase uid, display name and avatar address. */
public final class UserProfile {
    public final String uid;
    public final String name;
    public final String avatarUrl;

    public UserProfile(String uid, String name, String avatarUrl) {
        this.uid = uid;
        this.name = name;
        this.avatarUrl = avatarUrl;
    }

    public UserProfile(FirebaseUser user) {
        this(user.getUid(), user.getDisplayName(), user.getPhotoUrl() != null ? user.getPhotoUrl().toString() : null);
    }
}
