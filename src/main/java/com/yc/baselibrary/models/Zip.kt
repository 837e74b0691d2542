package com.yc.baselibrary.models

/** Three results fetched together. */
data class Zip3<A, B, C>(val one: A?, val two: B?, val three: C?)

/** Four results fetched together. */
data class Zip4<A, B, C, D>(val one: A?, val two: B?, val three: C?, val four: D?)
