package com.yc.baselibrary.net.model

/** Two results fetched together. */
data class Zip2<A, B>(val one: A?, val two: B?)
