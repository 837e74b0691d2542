package com.cydatia.module_home.view.rank.anchor

import androidx.fragment.app.Fragment
import com.cydatia.module_home.view.rank.RankPeopleFragment

/** 魅力榜 */
class RankAnchorFragment : RankPeopleFragment() {

    override val isCharm = true

    companion object {
        @JvmStatic
        fun newInstance(): Fragment = RankAnchorFragment()
    }
}
