// Stand-in for EasyFloat 2.x (com.lzf.easyfloat, not served): when a floating window shows.
package com.lzf.easyfloat.enums

enum class ShowPattern { CURRENT_ACTIVITY, FOREGROUND, BACKGROUND, ALL_TIME }
