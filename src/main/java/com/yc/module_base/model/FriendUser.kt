/*
 * Three relation kinds with codes 1 to 3.
 */
package com.yc.module_base.model

enum class FriendUser(val type: Int) {
    FRIEND(1), FOLLOW(2), FANS(3)
}
