/*
 * Room roles ranked by code from 0 to 5; isManager depends on this order, so reordering the codes
 * changes who counts as a manager.
 */
package com.yc.module_base.model

/** 房间角色，与 pb RoomRole 的取值一致 */
enum class RoomUserRole(val role: Int, val roleName: String) {
    Visitor(0, "游客"), Member(1, "成员"), TempAdmin(2, "临时管理"), Admin(3, "管理员"), ViceOwner(4, "副房主"), Owner(5, "房主")
}

/** 临时管理及以上可管理房间 */
fun isManager(roomRole: Int?): Boolean = roomRole != null && roomRole >= RoomUserRole.TempAdmin.role

/**
 * An unknown code gives an empty name; for example, 3 gives the admin label.
 */
fun getRoomRole(role: Int): String = RoomUserRole.values().firstOrNull { it.role == role }?.roleName ?: ""
