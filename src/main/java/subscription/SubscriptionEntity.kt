package subscription

import androidx.room.Entity
import androidx.room.PrimaryKey

/** One row of the subscriptions table. */
@Entity(tableName = "subscriptions")
data class SubscriptionEntity(
    @PrimaryKey(autoGenerate = true) val primaryKey: Int = 0,
    val subscriptionStatusJson: String?,
    val subAlreadyOwned: Boolean,
    val isLocalPurchase: Boolean,
    val product: String?,
    val purchaseToken: String?,
    val isEntitlementActive: Boolean,
    val willRenew: Boolean,
    val activeUntilMillisec: Long,
    val isGracePeriod: Boolean,
    val isAccountHold: Boolean,
    val isPaused: Boolean,
    val isAcknowledged: Boolean,
    val autoResumeTimeMillis: Long
)
