package app.model

/**
 * One row of the `invitelink` table: the invite link made for a user.
 */
data class InviteParams(
    @JvmField var uid: String? = null,
    @JvmField var userName: String? = null,
    @JvmField var link: String? = null,
    @JvmField var email: String? = null,
)
