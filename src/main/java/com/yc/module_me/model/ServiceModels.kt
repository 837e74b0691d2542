package com.yc.module_me.model

/** Body and result of the third-party binding endpoints, which no screen calls yet. */
class BindInfo

class BindThirdBody
