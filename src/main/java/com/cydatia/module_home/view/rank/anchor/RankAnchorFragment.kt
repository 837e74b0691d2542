/*
 * Charm rank screen: it reuses RankRoomFragment's time-span pages and fills each page with a
 * RankPeopleFragment whose charm flag is true.
 */
package com.cydatia.module_home.view.rank.anchor

import androidx.fragment.app.Fragment
import com.cydatia.module_home.view.rank.RankPeopleFragment
import com.cydatia.module_home.view.rank.room.RankRoomFragment

/** 魅力榜：日 / 周 / 月 / 总榜，与房间榜同样分页 */
class RankAnchorFragment : RankRoomFragment() {

    override fun listFragment(dataType: Int): Fragment = RankPeopleFragment.newInstance(true, dataType)

    companion object {
        @JvmStatic
        fun newInstance(): Fragment = RankAnchorFragment()
    }
}
