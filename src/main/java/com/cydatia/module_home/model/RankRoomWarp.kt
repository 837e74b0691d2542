package com.cydatia.module_home.model

import com.yc.module_base.model.Room

/** 房间榜前三名 */
data class RankRoomWarp(val topList: List<Room>)
