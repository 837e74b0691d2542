// Stand-in for horizontalviewlib (com.zlylib, not served): the scroll direction of DiscreteScrollView.
package com.zlylib.horizontalviewlib

enum class DSVOrientation { HORIZONTAL, VERTICAL }
