package com.cydatia.module_home.model

/** 功能入口行（快速匹配、新手、广场、官方推荐） */
class HomeFunctionData
