package com.cydatia.module_home.view.rank.user

import androidx.fragment.app.Fragment
import com.cydatia.module_home.view.rank.RankPeopleFragment

/** 消费榜 */
class RankUserFragment : RankPeopleFragment() {

    override val isCharm = false

    companion object {
        @JvmStatic
        fun newInstance(): Fragment = RankUserFragment()
    }
}
