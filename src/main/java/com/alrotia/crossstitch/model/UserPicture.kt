package com.alrotia.crossstitch.model

/**
 * 用户导入的图片: one row of the `UserPicture` table (an imported photo). The DAO code reads and
 * writes the fields directly, hence @JvmField.
 */
data class UserPicture(
    @JvmField var id: Int = 0,
    @JvmField var src: String = "", //图片地址
    @JvmField var width: Int = 0,
    @JvmField var height: Int = 0,
    @JvmField var createTime: Long = 0L,
    @JvmField var imported: Boolean = false,
    @JvmField var workPath: String? = null, //作品地址
) {
    /**
     * Time of the last refresh. Not a table column: the insert writes the seven columns above.
     */
    @JvmField
    var updatedAt: Long = 0L
}
