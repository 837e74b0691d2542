/*
 * Reuses the room-rank screen's paging and replaces only each page's list, built by
 * RankPeopleFragment from that page's dataType with false as first argument.
 */
package com.cydatia.module_home.view.rank.user

import androidx.fragment.app.Fragment
import com.cydatia.module_home.view.rank.RankPeopleFragment
import com.cydatia.module_home.view.rank.room.RankRoomFragment

/** 消费榜：日 / 周 / 月 / 总榜，与房间榜同样分页 */
class RankUserFragment : RankRoomFragment() {

    override fun listFragment(dataType: Int): Fragment = RankPeopleFragment.newInstance(false, dataType)

    companion object {
        // Lets Java code call RankUserFragment.newInstance() without naming Companion.
        @JvmStatic
        fun newInstance(): Fragment = RankUserFragment()
    }
}
