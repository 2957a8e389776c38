package entity

/**
 * One row of the `Transaction` table: a change of the bean balance. beans is the signed change
 * (+200, -1600), balance the balance after it, type the source code shown by the transaction list
 * (1 recharge, 2 rewarded, 3 purchase album, 4 purchase picture, ... 11 sync from backup).
 */
data class BeanChange(
    @JvmField var id: Int = 0,
    @JvmField var beans: Int = 0,
    @JvmField var balance: Int = 0,
    @JvmField var createTime: Long = 0L,
    @JvmField var type: Int = 0,
)
