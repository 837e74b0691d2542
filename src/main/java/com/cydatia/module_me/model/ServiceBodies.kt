package com.cydatia.module_me.model

/** Bodies and results of UserService endpoints that no screen calls yet. */
class PostCertifiedFamilyBody

data class PostRoomMemberBody(val roomId: Long? = null)

class PostUserAddressEditBody

class PostWeiXinEditBody

class WithdrawalRecord
