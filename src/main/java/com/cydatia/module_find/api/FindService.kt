package com.cydatia.module_find.api

/** 发现页接口；发现页的数据都走 CommonService */
interface FindService
