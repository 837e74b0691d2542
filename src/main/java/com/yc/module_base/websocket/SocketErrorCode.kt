/*
 * Defines the Int reply codes that DiaochanSocket.onMessage compares with BusinessRes.code, plus
 * CODE_SUCC, which is also checked against msgId. The range headings group the codes by topic, but
 * several values lie outside the range of their heading, so the constant's value, not its place in
 * the file, is what gets matched. A code with no branch in onMessage gets no reaction there.
 */
package com.yc.module_base.websocket

//1-99 通用错误
const val CODE_FAIL = 1               // 错误
const val CODE_Proto_Marshal_Fail = 2    // 编码失败
const val CODE_Proto_Unmarshal_Fail = 3  // 解码失败
const val CODE_Msg_Not_Support = 4       // 消息不支持
const val CODE_PARAM_ERROR = 5           // 参数错误
/**
 * onMessage posts LOCAL_LOGIN for this code only when msgId equals CODE_SUCC.
 */
const val CODE_User_Remote = 6           // 用户远端
/**
 * Placed under the 1-99 heading, but its value is 312, inside the room-error range.
 */
const val CODE_AUDIO_KEY_GENERATE = 312  // 房间语音key创建错误
//100-199 认证错误
const val CODE_Auth_ReadTcp_Fail = 100     // 读tcp失败
const val CODE_Auth_Decode_Aes_Fail = 101  // 解codec错误
const val CODE_Auth_TimeOut_Fail = 102    // 认证超时
const val CODE_Auth_Decode_Protocol_Fail = 103
const val CODE_Auth_Head_Fail = 104
const val CODE_Auth_Login_Fail = 105 // 用户还未登录
const val CODE_Auth_WriteTcp_Fail = 106 // 写入Tcp失败
const val CODE_Auth_Token_Fail = 107 // token验证失败
const val CODE_Auth_Token_Expired = 108 // token过期
const val CODE_Auth_Token_Empty = 109
//200-299 服务端错误
const val CODE_Server_Access_Fail = 200
const val CODE_Server_Router_Fail = 201
const val CODE_Server_Processor_Fail = 202
const val CODE_Server_Collector_Fail = 203
const val CODE_Server_Gift_Fail = 204
const val CODE_Server_Chat_Fail = 205
const val CODE_Server_Router_INCONSISTENT = 220
const val CODE_Server_ROOM_INCONSISTENT = 221
//300-399 房间错误
const val CODE_KICKED = 306
const val CODE_ROOM_CHAT_SILENCE = 305
/**
 * onMessage posts ACTIVITY_FINISH for this code.
 */
const val CODE_ROOM_NOT_FOUND = 300
const val CODE_ROOM_USER_NOT_FOUND = 301
/**
 * onMessage posts SOCKET_IN, the same event as for CODE_REnter.
 */
const val CODE_ROOM_USER_INVALID = 302
const val CODE_ROOM_LIVE_END = 303
/**
 * Its value, 1001, lies outside the 300-399 heading it sits under.
 */
const val CODE_REnter = 1001      //重复登录
const val CODE_PK_ERROR = 318
const val CODE_ROOM_PK_LESS = 314
const val CODE_ROOM_JUMP_NOT_SAME = 308
/**
 * onMessage posts SHOW_PWD_DIALOG instead of showing a toast.
 */
const val CODE_ROOM_PWD_FAILED = 310
const val CODE_ROOM_ROLE_VICE_LIMIT = 311
const val CODE_SYS_CHAT_SILENCE = 309
/**
 * Both ODE_ values lie in the 500-599 trade range, though they are listed here; onMessage refers
 * to them by these exact names.
 */
const val ODE_TRADE_GIFT_ANCHOR_EACH_OTHER_FAIL = 512
const val ODE_TRADE_GIFT_ANCHOR_SELF_FAIL = 509
//400-499 礼物错误
const val CODE_GIFT_NOT_LUCKY = 400
const val CODE_GIFT_NO_LUCKY_CONF = 401
const val CODE_GIFT_NOT_MAGIC = 402
const val CODE_GIFT_NOT_MAGIC_CONF = 403
const val CODE_GIFT_SELF_NOT_ALLOW = 404
const val CODE_GIFT_NOT_ANCHOR = 405
//500-599 交易错误
const val CODE_TRADE_TYPE_FAIL = 500
const val CODE_TRADE_USER_FAIL = 501
/**
 * onMessage posts GIFT_NUM_ZERO for this code instead of showing a toast.
 */
const val CODE_TRADE_BALANCE_FAIL = 502
const val CODE_TRADE_UNKNOWN_FAIL = 503
const val CODE_TRADE_GIFT_FAIL = 504
const val CODE_TRADE_ANCHOR_FAIL = 505
const val CODE_TRADE_FAMILY_FAIL = 506
const val CODE_TRADE_PARAM_FAIL = 507
const val CODE_TRADE_RECEIVER_FAIL = 508
//1000-1999
const val CODE_SUCC = 1000 // 成功
const val CODE_MIC_ALREADY_LOCKED = 1019 //麦已经被锁
/**
 * The val prefix is part of the name; onMessage matches it by this name.
 */
const val valCODE_NO_RIGHTS = 1025 // 无权
const val CODE_MIC_APPLY_LIMIT = 1028 // 申请人数已到上限，请稍后再试
const val CODE_MIC_HOLDED = 1021 // 麦被占用
const val CODE_MIC_HASED = 1023 // 已上麦
const val CODE_MIC_INVITED = 1017
const val CODE_MIC_INVALID_ORDER = 1020 // 麦序号非法 用户已经下麦，不能再创建麦序
const val CODE_MIC_OVER = 1022 // 上麦申请已失效
const val CODE_MIC_LOCKED = 1018 // 麦被锁
const val CODE_MIC_UNLOCKALL = 1016
const val CODE_MIC_LOCK_LIMIT = 1015
const val CODE_MIC_APPLY_INVILID = 1029 // 上麦申请失效
const val valCODE_MIC_ORDER_NOT_OWNER = 1026  // 麦序不归属于该用户
//已经不在麦时
const val valCODE_MIC_ALREADYOFF = 1027

const val CODE_SHOW_VIDEO_ERROR = 1030 // 表演麦只能邀请麦上用户
const val CODE_SHOW_VIDEO_CHANGE_MIC = 1031// 表演麦时不能切换位置

/**
 * Routed by onMessage to onLevelError of the latest chat send callback, on the UI thread.
 */
const val CODE_PCHAT_NOT_ALLOW = 1400
const val CODE_PCHAT_NOT_FRIEND = 1401
const val CODE_PCHAT_SEND_DUPLICATE = 1402
//服务错误 db错误
const val CODE_PROTO_ERR_FAIL = 50    //proto 入参错误
const val CODE_DAO_ERR_FAIL = 51      //数据操作错误
const val CODE_USER_SESS_INVALID = 52 //用户无效
const val CODE_REDIS_ERR_FAIL = 53    // redis错误
