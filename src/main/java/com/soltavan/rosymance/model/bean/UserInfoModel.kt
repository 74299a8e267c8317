/*
 * Holds a user profile as a Room row in userInfo keyed by bindCode; showRewardsTab is @Ignore, so
 * Room stores no column for it.
 */
package com.soltavan.rosymance.model.bean

import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey

import kotlinx.serialization.Serializable

@Serializable
@Entity(tableName = "userInfo")
data class UserInfoModel(
    @PrimaryKey var bindCode: String,
    var userNo: String?,
    var bindType: String?,
    var headUrl: String?,
    var nickName: String?,
    var sex: Int?,
    var toKen: String?,
    var email: String?,
    @Ignore var showRewardsTab: Boolean = false
) {
    /**
     * Builds an empty profile with blank strings, sex 0 and showRewardsTab false.
     */
    constructor() : this("", "", "", "", "", 0, "", "", false)
}
