/*
 * Fills the daily sign-in board from server replies, with kind choosing which reply is being
 * handled. For kind 0, the first info string becomes a SignInfoBean, which supplies the summary
 * text and seven day indicators centred on the server's current time. Scores are then copied into
 * the indicators by position, days with a matching sign record are marked, and the list is pushed
 * to the indicator view. Any other kind handles the reply to a sign action: on success it marks
 * the indicator signed, fetches fresh sign info through a new kind-0 callback, reloads the
 * fragment's secondary view and posts a refresh task twice.
 */
package app.ui.listeners

import app.api.MainApi
import app.api.ImageSelectionHelper
import app.media.AppUtils
import app.util.DelayedAction as DelayedRunnable
import app.util.MainHandler
import serialization.getGson
import com.obrolix.main.activity.SignBoardActivity
import com.obrolix.main.bean.DaySignIndicatorBean
import com.obrolix.main.bean.SignInfoBean
import java.util.Calendar
import java.util.TimeZone

class SignBoardCallback(val activity: SignBoardActivity, val kind: Int) : ImageSelectionHelper() {

    override fun onResponse(code: Int, msg: String, info: Array<String>) {
        when (kind) {
            0 -> {
                // An error code or empty info leaves the board untouched, and unlike the other
                // branch no toast is shown.
                if (code == 0 && info.size != 0) {
                    var signBoardBean =
                        getGson().fromJson<Any>(info[0], SignInfoCallback().type) as SignInfoBean
                    // The three counts fill the string resource's format arguments in this order.
                    var str = activity.getString(
                        2131952584,
                        signBoardBean.countDay,
                        signBoardBean.incentiveDays,
                        signBoardBean.incentiveCompletedScore
                    )
                    activity.binding.signInfoText.text = str
                    // Only signStatus 1 counts as signed today; every other value is treated as
                    // unsigned.
                    var signedToday = signBoardBean.signStatus == 1

                    // 构建签到指示器数据
                    val indicatorBeans = ArrayList<DaySignIndicatorBean>()
                    // UTC is used so that month and day come from the server's timestamp rather
                    // than the device zone, and sign records below are read in the same zone so
                    // their dates compare equal.
                    val calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
                    // The timestamp is in seconds; multiplying by 1000L does the conversion to
                    // milliseconds in Long arithmetic.
                    calendar.timeInMillis = signBoardBean.sysNowTimestamp * 1000L

                    // 前3天（未签）
                    for (i in 3 downTo 1) {
                        // Offsets are -3, -2 and -1, each applied to a freshly reset calendar
                        // because add moves it cumulatively. For example, day 10 of a month gives
                        // days 7, 8 and 9, and month rollovers are handled by Calendar.
                        calendar.add(Calendar.DAY_OF_YEAR, -i)
                        indicatorBeans.add(
                            DaySignIndicatorBean(
                                calendar.get(Calendar.MONTH) + 1,
                                calendar.get(Calendar.DAY_OF_MONTH),
                                0,
                                false
                            )
                        )
                        // Resetting here measures the next offset from now, and it also leaves the
                        // calendar on today for the entry after the loop.
                        calendar.timeInMillis = signBoardBean.sysNowTimestamp * 1000L
                    }

                    // 今天
                    indicatorBeans.add(
                        DaySignIndicatorBean(
                            calendar.get(Calendar.MONTH) + 1,
                            calendar.get(Calendar.DAY_OF_MONTH),
                            signBoardBean.todayBonus.score,
                            signedToday
                        )
                    )

                    // 后3天（未签）
                    for (i in 1..3) {
                        // Offsets are +1, +2 and +3, reset after each one just like the past days.
                        calendar.add(Calendar.DAY_OF_YEAR, i)
                        indicatorBeans.add(
                            DaySignIndicatorBean(
                                calendar.get(Calendar.MONTH) + 1,
                                calendar.get(Calendar.DAY_OF_MONTH),
                                0,
                                false
                            )
                        )
                        // Resetting puts the calendar back on today, although the record loop
                        // below overwrites it anyway.
                        calendar.timeInMillis = signBoardBean.sysNowTimestamp * 1000L
                    }

                    // 从签到日数据填充分数
                    var dayIndex = 0
                    // Scores map by position, not by date: entries 0 to 6 of signBoardData
                    // overwrite indicators 0 to 6, including today's todayBonus score at index 3.
                    // If there are fewer entries, the remaining indicators keep their earlier
                    // values.
                    for (bean in signBoardBean.signBoardData) {
                        // Index 6 is the last of the seven indicators; any entries beyond that are
                        // counted but not used.
                        if (dayIndex <= 6) {
                            indicatorBeans[dayIndex].score = bean.score
                        }
                        dayIndex++
                    }

                    // 标记已签日
                    for (record in signBoardBean.signRecords) {
                        // Each record's seconds timestamp is converted the same way as
                        // sysNowTimestamp, and matching compares month and day only, not the year.
                        calendar.timeInMillis = record.timestamp * 1000L
                        val recordMonth = calendar.get(Calendar.MONTH) + 1
                        val recordDay = calendar.get(Calendar.DAY_OF_MONTH)

                        for (beanx in indicatorBeans) {
                            if (beanx.month == recordMonth && beanx.day == recordDay) {
                                // Flags are only ever set here, never cleared, so a signedToday of
                                // true survives even when no record matches today.
                                beanx.signed = true
                            }
                        }
                    }

                    // 同步到指示器视图
                    activity.binding.signIndicator.dayBeans = indicatorBeans
                    // Assigning dayBeans does not redraw by itself, so invalidate is called to
                    // show the new list.
                    activity.binding.signIndicator.invalidate()
                    if (indicatorBeans.isNotEmpty()) {
                        if (signedToday) {
                            // setSignedCount receives todayBonus.score before the indicator is
                            // flagged signed.
                            activity.binding.signIndicator.setSignedCount(signBoardBean.todayBonus.score)
                            activity.binding.signIndicator.setSigned(true)
                        } else {
                            activity.binding.signIndicator.setSigned(false)
                        }
                    }
                }
            }
            else -> {
                if (code == 0) {
                    // The indicator shows signed straight away, before the refreshed sign info
                    // arrives.
                    activity.binding.signIndicator.setSigned(true)
                    // A new kind-0 callback runs the full board build above again with fresh
                    // server data.
                    MainApi.getSignInfo(SignBoardCallback(activity, 0))
                    activity.daySignListFragment.binding.secondaryView.initData()
                    // 立即执行一次，200ms 后再执行一次
                    val refreshTask = DelayedRunnable(0)
                    val handler = MainHandler.handler
                    // The same DelayedRunnable instance is queued on the main handler twice, and
                    // post only queues it rather than running it inline.
                    handler.post(refreshTask)
                    handler.postDelayed(refreshTask, 200L)
                } else {
                    // A failed sign action leaves the indicator as it was and only shows msg.
                    AppUtils.showToast(msg)
                }
            }
        }
    }
}
