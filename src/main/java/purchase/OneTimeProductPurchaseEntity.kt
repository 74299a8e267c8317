package purchase

import androidx.room.Entity
import androidx.room.PrimaryKey

/** One row of the oneTimeProductPurchases table. */
@Entity(tableName = "oneTimeProductPurchases")
data class OneTimeProductPurchaseEntity(
    @PrimaryKey(autoGenerate = true) val primaryKey: Int = 0,
    val isLocalPurchase: Boolean,
    val isAlreadyOwned: Boolean,
    val product: String?,
    val purchaseToken: String?,
    val isEntitlementActive: Boolean,
    val isAcknowledged: Boolean,
    val isConsumed: Boolean,
    val quantity: Int
)
