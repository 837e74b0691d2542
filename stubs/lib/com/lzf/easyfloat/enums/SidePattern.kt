// Stand-in for EasyFloat 2.x (com.lzf.easyfloat, not served): which side a dragged window sticks to.
package com.lzf.easyfloat.enums

enum class SidePattern { DEFAULT, LEFT, RIGHT, TOP, BOTTOM, RESULT_HORIZONTAL, RESULT_SIDE }
