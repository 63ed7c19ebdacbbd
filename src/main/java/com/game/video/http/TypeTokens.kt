/*
 * Each class fixes a reply type as the type argument of TypeToken. The type can then be read from
 * its superclass by reflection at run time, where generic erasure would otherwise lose it.
 */
package com.game.video.http

import com.drake.net.reflect.TypeToken
import com.game.video.bean.AnswerResponse
import com.game.video.bean.DailyPunchBean
import com.game.video.bean.PerInviteRewardsBean
import com.game.video.bean.RankingUserBean

/* The reply types of the Post helpers beside them, kept for conversion. */
class ConfigTypeToken : TypeToken<String>()
class DailyPunchTypeToken : TypeToken<DailyPunchBean>()
class FeedSaveTypeToken : TypeToken<String>()
class FragmentWithdrawTypeToken : TypeToken<String>()
class LogoutTypeToken : TypeToken<String>()
/**
 * This helper and PlayedSpTurntable both use AnswerResponse as their reply type.
 */
class NewUserRedTypeToken : TypeToken<AnswerResponse>()
class PerInviteRewardsTypeToken : TypeToken<PerInviteRewardsBean>()
class PlayedSpTurntableTypeToken : TypeToken<AnswerResponse>()
class RankingListTypeToken : TypeToken<RankingUserBean>()
class ReceiveInvitationProfitTypeToken : TypeToken<String>()
