/*
 * Dispatches the outcome of network calls back to the screen, dialog or adapter that started them.
 * Each instance carries an integer type and an untyped target. Every override switches on type,
 * casts target to the class that branch needs and updates it, so the creator's type and target
 * must agree or the cast throws. onStart acts for types 14, 16 and 24, and onResponse handles the
 * reply: most branches act only on code 0 with JSON in contents[0], many toast msg, and types 19
 * to 26 go to private helpers. showLoadingDialog and createDialog decide per type whether a
 * loading dialog is wanted and which one.
 */
package app.ui.listeners

import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.os.Handler
import android.os.SystemClock
import android.text.Editable
import android.text.TextUtils
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import app.api.ImageSelectionHelper
import app.api.PostApi
import app.account.AccountManager
import app.adapters.TaggedCallback
import app.binding.RefreshViewBinding
import app.chat.ActionRunner
import app.chat.ChatActionFunction
import app.chat3.ChatManager
import app.chat3.ChatManagerProvider
import functions.VoidCallback as DeferredAction
import app.clicks.LazyValueProvider
import app.clicks.SwitchingProvider
import app.dialogs.ActionSheetDialog
import app.dialogs.CommentSheetDialog
import app.dialogs.DismissibleSheetDialog
import app.api.ApiClient as ApiRequestFactory
import app.dynamic.dialog.CreateTopicDialog
import app.dynamic.dialog.RewardDialog
import app.error.IllegalStateError
import org.greenrobot.eventbus.EventBus
import app.event.PostStatusChangeEvent
import app.feed2.ProfileClickListener
import app.feed2.SecondaryTabsPage
import app.feed2.UserProfilePage
import app.json.JsonBeanParser
import app.json.JsonOptions
import app.json.JsonParser
import app.lambda.LambdaHolder
import app.login.sendEmailCode
import app.login.sendSmsCode
import app.media.AppSettings
import app.media.AppUtils
import app.media.ConfigBuilder
import app.media.LocalizedStrings
import app.media.TextUtil
import app.messages.ChatAdapter
import app.messages.CommentAdapter
import app.model.ApiCallback
import app.popup.MixedListAdapter
import app.post2.PostViewHolder
import app.shortvideo.ShortVideoFactory
import app.shortvideo.VodAccessCallback
import app.userpost.UserPostListFragment
import app.util.DelayedAction
import app.util.MainHandler
import app.util.RunnableHelper
import app.util.mapActivityFlavor
import app.util.maskAddress
import image.glide.ImageLoader
import com.obrolix.common.bean.ConfigBean
import com.obrolix.common.bean.PostInfoBean
import com.obrolix.common.bean.SearchUserBean
import com.obrolix.common.bean.VODAccessInfo
import com.obrolix.main.activity.BindInviterActivity
import com.obrolix.main.activity.CancelAccountActivity
import com.obrolix.main.activity.MainActivity
import com.obrolix.main.activity.MetaTopicCreateActivity
import com.obrolix.main.activity.ModifyBindWalletActivity
import com.obrolix.main.activity.ModifyPwdActivity
import com.obrolix.main.activity.MyScoreActivity
import com.obrolix.main.activity.PostDetailActivity
import com.obrolix.main.activity.SecurityCenterActivity
import com.obrolix.main.activity.SetEmailActivity
import com.obrolix.main.activity.SetPhoneActivity
import com.obrolix.main.activity.SetPwdActivity
import com.obrolix.main.activity.SignUpLevelActivity
import com.obrolix.main.activity.WalletBindEmailAndLoginActivity
import com.obrolix.main.bean.CreateTopicTipBean
import com.obrolix.main.bean.ImpressBean
import com.obrolix.main.bean.SignUpInfo
import com.obrolix.main.views.PostCommentDialogView
import com.obrolix.short_video_player.activity.ShortVideoPlayActivity
import com.obrolix.short_video_player.entity.PostBeanWrap
import com.garrevex.phonelive.bean.ImMsgBean
import com.tencent.imsdk.v2.V2TIMManager
import java.util.TimeZone

/**
 * type is fixed at construction and selects the branch in onStart, onResponse, showLoadingDialog
 * and createDialog alike, so one instance serves one kind of call. The class target must have
 * depends on type: 0 needs a BindInviterActivity, 14 a PostViewHolder and 27 a ChatAdapter. target
 * is nullable, but only the type 24 onStart branch casts it to a nullable class; every other cast
 * throws on null.
 */
class ResponseCallback(
    val type: Int,
    val target: Any?,
) : ImageSelectionHelper() {
    /**
     * Only types 14, 16 and 24 do anything here. Each sets up state that the matching onResponse
     * branch later changes, as noted per case.
     */
    override fun onStart() {
        when (type) {
            14 -> {
                // The recommendation block is shown with its "more" control visible and the
                // loading view gone. onResponse type 14 then either fills recommendList or hides
                // the whole recommendLayout.
                val variants = target as PostViewHolder

                variants.recommendLoading.visibility = View.GONE
                variants.recommendMore.visibility = View.VISIBLE

                variants.recommendLayout.visibility = View.VISIBLE
            }
            16 -> {
                // Shows the failure state and installs a reload listener built from
                // LazyValueProvider(29, fragment). onResponse type 16 always clears this listener
                // before parsing.
                val activityPosition = target as UserPostListFragment
                (activityPosition.binding as RefreshViewBinding).refreshView.showLoadFailure()
                (activityPosition.binding as RefreshViewBinding).refreshView.setOnReloadListener(
                    LazyValueProvider(
                        29,
                        activityPosition
                    )
                )
            }
            24 -> {
                // Reads the config JSON cached under the key "config". applyConfig writes that
                // same key after a successful fetch, so this branch works from the last saved
                // copy.
                val rawList = AppSettings.getInstance().getStringValue("config")
                val emptyRaw = TextUtils.isEmpty(rawList)
                // Cast to a nullable class, so a null target only skips the onConfigLoaded
                // notification; the account config is still set.
                val configNavigator = target as MainActivity?

                if (!emptyRaw) {
                    // The cached text is parsed into a ConfigBean and stored on AccountManager
                    // before the activity is notified, so code run from onConfigLoaded already
                    // sees the new config there.
                    val reference = JsonBeanParser.parse(
                        JsonParser.parse(rawList),
                        ConfigBean::class.java,
                        JsonOptions.DEFAULT,
                    ) as ConfigBean

                    AccountManager.get().config = reference
                    configNavigator?.onConfigLoaded(reference)
                } else {
                    // Without a cached copy the activity is still notified, with null, and
                    // AccountManager's config is left untouched.
                    configNavigator?.onConfigLoaded(null)
                }
            }
            else -> Unit
        }
    }

    /**
     * code is the status the branches test: 0 is success almost everywhere, types 10 and 11 also
     * accept 1010, and type 0 handles 1401. msg is the text that many branches show through
     * showToast. contents carries the response strings, and only contents[0] is ever read, usually
     * as JSON.
     */
    override fun onResponse(code: Int, msg: String, contents: Array<out String>) {
        when (type) {
            0 -> {
                // On success the typed invite code is forwarded through one of three routes chosen
                // by loginType. On 1401 the error layout is revealed; any other code does nothing
                // and shows no toast.
                val referencedPosition = target as BindInviterActivity

                if (code == 0) {
                    val candidate: Editable? = referencedPosition.binding.etContent.text
                    // A null Editable becomes "", so an empty invite code is passed on rather than
                    // null.
                    val size = candidate?.toString() ?: ""

                    // Branches on the enum's ordinal, so reordering loginType's constants changes
                    // which route runs. Ordinals above 2 throw IllegalStateError.
                    when (referencedPosition.loginType.ordinal) {
                        0 -> {
                            val c = referencedPosition.phoneNumber
                            val listener = referencedPosition.countryCode
                            // The callback is given the activity, the invite code and 0; the email
                            // route below passes 1 in the same position.
                            val client = BindInviterCallback(
                                referencedPosition,
                                size,
                                0
                            )

                            sendSmsCode(0, c, listener, client)
                        }

                        1 -> {
                            val srcText = referencedPosition.email
                            val paragraph = BindInviterCallback(referencedPosition, size, 1)

                            sendEmailCode(srcText, 0, paragraph)
                        }

                        // The wallet route sends no code. It opens WalletBindEmailAndLoginActivity
                        // with the invite code, wallet address and chain name as extras named
                        // inviterCode, walletAddress and walletChainName.
                        2 -> {
                            val text = referencedPosition.walletAddress
                            val i = referencedPosition.walletChainName
                            val draft = Intent(
                                referencedPosition,
                                WalletBindEmailAndLoginActivity::class.java
                            )

                            draft.putExtra("inviterCode", size)
                            draft.putExtra("walletAddress", text)
                            draft.putExtra("walletChainName", i)

                            referencedPosition.startActivity(draft)
                        }
                        else -> throw IllegalStateError(5)
                    }
                } else if (code == 1401) {
                    // Only 1401 reveals the error layout, and nothing in this class hides it
                    // again.
                    referencedPosition.binding.errorLayout.visibility = View.VISIBLE
                }
            }
            1 -> {
                if (code == 0) {
                    // Success tears the session down in this order: close this screen, clear the
                    // stored account, log out of the IM SDK with TaggedCallback(13, chat manager)
                    // as the callback, then start MainActivity. finish() only schedules the close,
                    // so the activity's context is still usable for the start call. The toast
                    // after this block runs for every code.
                    val fallThrough = target as CancelAccountActivity

                    fallThrough.finish()
                    AccountManager.get().clear()

                    val profileManager = ChatManagerProvider.get() as ChatManager
                    val suppliedHandler = TaggedCallback(13, profileManager)

                    V2TIMManager.getInstance().logout(suppliedHandler)

                    MainActivity.start(fallThrough.context)
                }
                AppUtils.showToast(msg)
            }
            2 -> if (code == 0 && contents.isNotEmpty()) {
                // bonus_switch 0 and sign_status 1 both just call loadConfig. Otherwise a
                // RewardDialog is shown, and loadConfig is not called on that path. today_bonus is
                // a JSON string nested inside the JSON and is parsed a second time for score.
                // Example:
                // {"bonus_switch":1,"sign_status":0,"count_day":3,"today_bonus":"{\"score\":10}"}
                // gives a dialog with count 3 and points 10.
                val focusSlot = JsonParser.parse(contents[0])
                val storedSlot = focusSlot.getInt("bonus_switch")
                val focusedPosition = target as MainActivity

                if (storedSlot == 0) {
                    focusedPosition.loadConfig()
                } else {
                    val output = focusSlot.getInt("sign_status")

                    if (output == 1) {
                        focusedPosition.loadConfig()
                    } else {
                        val option = focusSlot.getInt("count_day")
                        val text = focusSlot.getString("today_bonus")
                        val level = JsonParser.parse(text).getInt("score")
                        val activity = RewardDialog()
                        val mode = focusedPosition.supportFragmentManager
                        // The dismiss callback is SwitchingProvider(7) wrapping this callback
                        // object itself, so the dialog keeps a reference to this instance for as
                        // long as it holds the callback.
                        val entry = SwitchingProvider(7, this)

                        activity.expanded = false
                        activity.count = option
                        activity.points = level
                        activity.dismissCallback = entry

                        // Any exception from show is swallowed, for example the
                        // IllegalStateException a FragmentManager throws once state has been
                        // saved. In that case no dialog appears and nothing else happens.
                        try {
                            val name = RewardDialog::class.java.name

                            activity.show(mode, name)
                        } catch (_: Exception) {
                        }
                    }
                }
            }
            3 -> if (code == 0) {
                // Success returns result code 777 to the caller and closes without a toast; only a
                // failure shows msg.
                val activity = target as ModifyBindWalletActivity

                activity.setResult(777)
                activity.finish()
            } else {
                AppUtils.showToast(msg)
            }
            4 -> {
                // Types 4 and 12 share the same shape: close the screen on success, and toast msg
                // for every code.
                if (code == 0) {
                    (target as ModifyPwdActivity).finish()
                }
                AppUtils.showToast(msg)
            }
            5 -> if (code == 0 && contents.isNotEmpty()) {
                // Writes the score field into titleView when that view exists. A failure, an empty
                // reply or a null view leaves it unchanged.
                val pendingCount = JsonParser.parse(contents[0])
                val iterationMode = target as MyScoreActivity
                val literal = iterationMode.titleView

                if (literal != null) {
                    literal.setText(pendingCount.getString("score"))
                }
            }
            6 -> {
                if (code == 0) {
                    // The target is a LambdaHolder whose own target must be a PostDetailActivity.
                    // On success, initData is called on its refreshView if that is not null. msg
                    // is toasted for every code.
                    val probe = (target as LambdaHolder).target as PostDetailActivity
                    val bare = probe.refreshView

                    bare?.initData()
                }
                AppUtils.showToast(msg)
            }
            7 -> {
                // A failed or empty response changes nothing.
                if (code != 0 || contents.isEmpty()) return
                // Two different sheets are shown under the same tag "BlockUserConfirmDialog". When
                // isblack is 1, it is a DismissibleSheetDialog with SwitchingProvider(13, this) as
                // action and ActionRunner(4) as cancel. Otherwise it is an ActionSheetDialog with
                // only an ActionRunner(5) action. Each ActionRunner gets the activity and the
                // dialog it belongs to. showBlockDialog follows the same pattern for the video
                // player.
                val regex = JsonParser.parse(contents[0])
                val index = regex.getInt("isblack")
                val isolatedOption = target as PostUserActionHandler

                if (index == 1) {
                    val consumer = isolatedOption.activity
                    val narration = SwitchingProvider(13, this)

                    val round = DismissibleSheetDialog()
                    val token = consumer.supportFragmentManager
                    val glyph = ActionRunner(4, consumer, round)

                    round.actionCallback = narration
                    round.cancelCallback = glyph
                    round.show(token, "BlockUserConfirmDialog")
                } else {
                    val step = isolatedOption.activity

                    val object1 = ActionSheetDialog()
                    val stage = step.supportFragmentManager
                    val run = ActionRunner(5, step, object1)

                    object1.actionCallback = run
                    object1.show(stage, "BlockUserConfirmDialog")
                }
            }
            8 -> {
                // The reload listener is removed whatever the outcome; a failure or empty reply
                // changes nothing else.
                val reflectionTarget = target as PostLoadCallback
                val binding = reflectionTarget.activity as PostDetailActivity
                val blocktext = binding.refreshView

                blocktext.setOnReloadListener(null)

                if (code == 0 && contents.isNotEmpty()) {
                    // The parsed post replaces postInfo on the activity before the two checks
                    // below read it.
                    binding.postInfo = JsonParser.parseObject(
                        PostInfoBean::class.java, contents[0]
                    )

                    // The two checks are independent, so loadComments can run twice. Example:
                    // isDelete true, isSelf false and status 0 call loadComments(true) and then
                    // loadComments(false). A post with status 1, or with isSelf true, gets at most
                    // the first call.
                    if (binding.postInfo.isDelete) {
                        binding.loadComments(true)
                    }

                    val attribute = binding.postInfo.status
                    val isFromProfile = binding.postInfo.isSelf

                    if (!isFromProfile && attribute != 1) {
                        binding.loadComments(false)
                    }
                }
            }
            9 -> if (code == 0 && contents.isNotEmpty()) {
                val domainObject = JsonParser.parse(contents[0])
                // Only 1 counts as set for is_setpassword. The three binding flags are copied onto
                // the activity as raw ints.
                val used = domainObject.getInt("is_setpassword") == 1
                val argName = target as SecurityCenterActivity

                argName.hasPassword = used

                val ride = domainObject.getInt("is_bindmobile")

                argName.phoneBound = ride

                val needed = domainObject.getInt("is_bindemail")

                argName.emailBound = needed

                val pending = domainObject.getInt("is_bindWallet")

                argName.walletState = pending

                // Each status label below gets one of two fixed text resources, coloured
                // primaryColor when its flag is 1 and warningColor otherwise. A null view is
                // skipped.
                val primary = argName.passwordText
                val removed = argName.warningColor
                val url = argName.primaryColor

                if (primary != null) {
                    if (ride == 1) {
                        val `val` = 2131951680

                        primary.setText(`val`)
                        primary.setTextColor(url)
                    } else {
                        primary.setText(2131952274)
                        primary.setTextColor(removed)
                    }
                }

                val hint = argName.phoneText

                if (hint != null) {
                    if (needed == 1) {
                        val elseBranch = 2131951680

                        hint.setText(elseBranch)
                        hint.setTextColor(url)
                    } else {
                        hint.setText(2131952274)
                        hint.setTextColor(removed)
                    }
                }

                val primaryId = argName.walletText

                if (primaryId != null) {
                    if (pending == 1) {
                        // The bound wallet text comes from the stored user info in AccountManager,
                        // not from this response. It shows the masked address, a space, then the
                        // protocol name in parentheses.
                        val policy = AccountManager.get().userInfo().getWalletAddress()
                        val mapped = policy.maskAddress()
                        val derivedFlow = AccountManager.get().userInfo()

                        primaryId.setText(
                            mapped + " (" + derivedFlow.getWalletAddressProtocolName() + ")"
                        )
                        primaryId.setTextColor(url)
                    } else {
                        primaryId.setText(2131952274)
                        primaryId.setTextColor(removed)
                    }
                }
            }
            10 -> {
                // Codes 0 and 1010 both start the resend countdown; msg is toasted in every case.
                if (code == 0 || code == 1010) {
                    val credential = target as SetEmailActivity

                    // The handler and countdown task are created only once and reused, so a second
                    // successful send posts the same task again rather than building another.
                    if (credential.handler == null) {
                        credential.handler = Handler()
                    }

                    if (credential.countdownTask == null) {
                        credential.countdownTask = RunnableHelper(11, credential)
                    }

                    // The countdown restarts at 60, and the label becomes the localized text
                    // followed by "(60s)".
                    credential.countdown = 60

                    val contract = credential.codeButton

                    if (contract != null) {
                        contract.setTextColor(Color.parseColor("#80626577"))
                    }

                    val head = credential.codeButton

                    if (head != null) {
                        val source = LocalizedStrings.getString(2131952428)
                        val descriptor = credential.countdown
                        head.setText(
                            source + "(" + descriptor + "s)"
                        )
                    }

                    // postAtTime expects a time on the SystemClock.uptimeMillis base, so nextTick
                    // is built from uptimeMillis, one second ahead. It is stored on the activity,
                    // and the task is posted to run at that time.
                    val visible = SystemClock.uptimeMillis()

                    credential.nextTick = visible + 1000L

                    if (credential.handler != null) {
                        credential.handler!!.postAtTime(
                            credential.countdownTask!!,
                            credential.nextTick
                        )
                    }

                    val input = credential.codeButton

                    // The button is disabled last, after its text and colour are set; nothing here
                    // enables it again.
                    if (input != null) {
                        input.setEnabled(false)
                    }
                }
                AppUtils.showToast(msg)
            }
            11 -> {
                // Same countdown steps as type 10, applied to SetPhoneActivity with
                // RunnableHelper(12, activity) as the task.
                if (code == 0 || code == 1010) {
                    val anchored = target as SetPhoneActivity

                    if (anchored.handler == null) {
                        anchored.handler = Handler()
                    }

                    if (anchored.countdownTask == null) {
                        anchored.countdownTask = RunnableHelper(12, anchored)
                    }

                    anchored.countdown = 60
                    val session = anchored.codeButton

                    if (session != null) {
                        val countdown = "#80626577"

                        session.setTextColor(Color.parseColor(countdown))
                    }

                    val tag = anchored.codeButton

                    if (tag != null) {
                        val contentValues = LocalizedStrings.getString(2131952428)
                        val child = anchored.countdown

                        tag.setText(
                            contentValues + "(" + child + "s)"
                        )
                    }

                    val targetTime = SystemClock.uptimeMillis()

                    anchored.nextTick = targetTime + 1000L

                    if (anchored.handler != null) {
                        anchored.handler!!.postAtTime(
                            anchored.countdownTask!!,
                            anchored.nextTick
                        )
                    }

                    val old = anchored.codeButton

                    if (old != null) {
                        old.setEnabled(false)
                    }
                }

                AppUtils.showToast(msg)
            }
            12 -> {
                if (code == 0) {
                    (target as SetPwdActivity).finish()
                }
                AppUtils.showToast(msg)
            }
            13 -> if (code == 0) {
                // The sign-up record from contents[0] fills the date, score, invite count, member
                // number, tier label and the four level rows.
                val template = JsonParser.parseObject(
                    SignUpInfo::class.java,
                    contents[0]
                )
                val fieldSet = target as SignUpLevelActivity
                val expectedValue = fieldSet.binding
                val source = 2131952625
                val factor = 1
                val array = arrayOfNulls<Any>(factor)

                // createTime is in seconds and is formatted in UTC, so every device shows the same
                // day. Example: 1,700,000,000 becomes 1,700,000,000,000 ms, is formatted as
                // yyyy.MM.dd and is inserted into a formatted string.
                var compose = template.createTime.toLong()

                val format = 1000L

                compose *= format

                val param = TimeZone.getTimeZone("UTC")
                val key = "yyyy.MM.dd"

                array[0] = AppUtils.formatTime(compose, param, key)

                val append = LocalizedStrings.getFormattedString(source, *array)

                expectedValue.tvTime.setText(append)

                val raw = template.score

                expectedValue.tvScore.setText(raw)

                val index = template.inviteCount.toString()

                expectedValue.tvInvite.setText(index)

                // The member number is prefixed with "No.", so id 42 shows as "No.42".
                val word = template.id.toString()

                expectedValue.tvId.setText(
                    "No.$word"
                )
                expectedValue.tvSignUpLevel.setVisibility(0)

                // The tier label takes one of four texts from userDignity. Only "zhizun" gets its
                // own colour; the other three share one colour value. A null or unknown
                // userDignity falls to the last text.
                val zhizun = "zhizun"
                val minus = template.userDignity
                val contentDescription = zhizun == minus

                if (contentDescription) {
                    expectedValue.tvSignUpLevel.setTextColor(
                        Color.parseColor("#FFEA96")
                    )

                    val source2 = 2131952141

                    expectedValue.tvSignUpLevel.setText(source2)
                } else if ("zungui" == template.userDignity) {
                    val amount = -1

                    expectedValue.tvSignUpLevel.setTextColor(amount)

                    val position = 2131952140

                    expectedValue.tvSignUpLevel.setText(position)
                } else if ("chuangshi" == template.userDignity) {
                    val text = -1

                    expectedValue.tvSignUpLevel.setTextColor(text)

                    val padding = 2131952123

                    expectedValue.tvSignUpLevel.setText(padding)
                } else {
                    val override = -1

                    expectedValue.tvSignUpLevel.setTextColor(override)

                    val seconds = 2131952122

                    expectedValue.tvSignUpLevel.setText(seconds)
                }

                // The nested checks give four level layouts: null or unknown userDignity uses the
                // M1 layout, "chuangshi" M2, "zungui" M3 and "zhizun" M4. Each layout hides the
                // ivVip markers for rows up to its own level and shows the rest. M1 hides only
                // ivVip1, M2 hides 1 and 2, M3 hides 1 to 3, and M4 hides all four. tvContent21 is
                // always formatted with inviteRewards.
                val tempo = template.userDignity
                val tags = template.inviteRewards

                if (!"zhizun".equals(tempo)) {
                    if (!"zungui".equals(tempo)) {
                        if (!"chuangshi".equals(tempo)) {
                            // Lowest layout: rows labelled M1 to M4, with only the first row's
                            // marker hidden. Visibility 8 is View.GONE and 0 is View.VISIBLE.
                            val first = 2131230929

                            expectedValue.ivLv1.setBackgroundResource(first)
                            expectedValue.tvLv1.setText("M1")

                            val seat = 2131952587

                            expectedValue.tvPrivilege11.setText(LocalizedStrings.getString(seat))

                            val min = 8

                            expectedValue.ivVip1.setVisibility(min)

                            val second = 2131952591

                            expectedValue.tvPrivilege21.setText(LocalizedStrings.getString(second))
                            expectedValue.tvContent21.setText(
                                LocalizedStrings.getFormattedString(
                                    2131952592,
                                    tags
                                )
                            )
                            expectedValue.tvLv2.setText("M2")

                            val third = 2131952627

                            expectedValue.tvPrivilege12.setText(LocalizedStrings.getString(third))

                            val color = 0

                            expectedValue.ivVip2.setVisibility(color)

                            val letters = 2131952593

                            expectedValue.tvPrivilege22.setText(LocalizedStrings.getString(letters))

                            val fix = 2131952594

                            expectedValue.tvContent22.setText(LocalizedStrings.getString(fix))
                            expectedValue.tvLv3.setText("M3")

                            val bg = 2131952627

                            expectedValue.tvPrivilege13.setText(LocalizedStrings.getString(bg))

                            val ve = 0

                            expectedValue.ivVip3.setVisibility(ve)

                            val lv = 2131952595

                            expectedValue.tvPrivilege23.setText(LocalizedStrings.getString(lv))

                            val lv2 = 2131952596

                            expectedValue.tvContent23.setText(LocalizedStrings.getString(lv2))
                            expectedValue.tvLv4.setText("M4")

                            val term = 2131952627

                            expectedValue.tvPrivilege14.setText(LocalizedStrings.getString(term))

                            val ding = 0

                            expectedValue.ivVip4.setVisibility(ding)

                            val syn = 2131952597

                            expectedValue.tvPrivilege24.setText(LocalizedStrings.getString(syn))

                            val confirmation = 2131952598

                            expectedValue.tvContent24.setText(LocalizedStrings.getString(confirmation))
                        } else {
                            // "chuangshi" layout: rows labelled M2, M2, M3, M4, with the first two
                            // markers hidden.
                            val i = 2131230931

                            expectedValue.ivLv1.setBackgroundResource(i)
                            expectedValue.tvLv1.setText("M2")

                            val code = 2131952588

                            expectedValue.tvPrivilege11.setText(LocalizedStrings.getString(code))

                            val tail = 8

                            expectedValue.ivVip1.setVisibility(tail)

                            val root = 2131952599

                            expectedValue.tvPrivilege21.setText(LocalizedStrings.getString(root))
                            expectedValue.tvContent21.setText(
                                LocalizedStrings.getFormattedString(
                                    2131952600,
                                    tags
                                )
                            )
                            expectedValue.tvLv2.setText("M2")

                            val signatureText = 2131952588

                            expectedValue.tvPrivilege12.setText(LocalizedStrings.getString(signatureText))

                            val mc = 8

                            expectedValue.ivVip2.setVisibility(mc)

                            val serviceType = 2131952601

                            expectedValue.tvPrivilege22.setText(LocalizedStrings.getString(serviceType))

                            val s = 2131952602

                            expectedValue.tvContent22.setText(LocalizedStrings.getString(s))
                            expectedValue.tvLv3.setText("M3")

                            val pt = 2131952627

                            expectedValue.tvPrivilege13.setText(LocalizedStrings.getString(pt))

                            val pm = 0

                            expectedValue.ivVip3.setVisibility(pm)

                            val pageName = 2131952603

                            expectedValue.tvPrivilege23.setText(LocalizedStrings.getString(pageName))

                            val item = 2131952604

                            expectedValue.tvContent23.setText(LocalizedStrings.getString(item))
                            expectedValue.tvLv4.setText("M4")

                            val lg = 2131952627

                            expectedValue.tvPrivilege14.setText(LocalizedStrings.getString(lg))

                            val cache = 0

                            expectedValue.ivVip4.setVisibility(cache)

                            val tempo22 = 2131952605

                            expectedValue.tvPrivilege24.setText(LocalizedStrings.getString(tempo22))

                            val foreign = 2131952606

                            expectedValue.tvContent24.setText(LocalizedStrings.getString(foreign))
                        }
                    } else {
                        // "zungui" layout: rows labelled M3, M3, M4, M4, with only ivVip4 still
                        // visible.
                        val prop = 2131230933

                        expectedValue.ivLv1.setBackgroundResource(prop)
                        expectedValue.tvLv1.setText("M3")

                        val position51 = 2131952588

                        expectedValue.tvPrivilege11.setText(LocalizedStrings.getString(position51))

                        val size52 = 8

                        expectedValue.ivVip1.setVisibility(size52)

                        val objec53 = 2131952607

                        expectedValue.tvPrivilege21.setText(LocalizedStrings.getString(objec53))
                        expectedValue.tvContent21.setText(
                            LocalizedStrings.getFormattedString(
                                2131952608,
                                tags
                            )
                        )
                        expectedValue.tvLv2.setText("M3")

                        val token54 = 2131952588

                        expectedValue.tvPrivilege12.setText(LocalizedStrings.getString(token54))

                        val max55 = 8

                        expectedValue.ivVip2.setVisibility(max55)

                        val info56 = 2131952609

                        expectedValue.tvPrivilege22.setText(LocalizedStrings.getString(info56))

                        val line57 = 2131952610

                        expectedValue.tvContent22.setText(LocalizedStrings.getString(line57))
                        expectedValue.tvLv3.setText("M4")

                        val inner58 = 2131952588

                        expectedValue.tvPrivilege13.setText(LocalizedStrings.getString(inner58))

                        val feedId59 = 8

                        expectedValue.ivVip3.setVisibility(feedId59)

                        val feedName60 = 2131952611

                        expectedValue.tvPrivilege23.setText(LocalizedStrings.getString(feedName60))

                        val feedTitle61 = 2131952612

                        expectedValue.tvContent23.setText(LocalizedStrings.getString(feedTitle61))
                        expectedValue.tvLv4.setText("M4")

                        val allow = 2131952627

                        expectedValue.tvPrivilege14.setText(LocalizedStrings.getString(allow))

                        val tempo63 = 0

                        expectedValue.ivVip4.setVisibility(tempo63)

                        val limit64 = 2131952613

                        expectedValue.tvPrivilege24.setText(LocalizedStrings.getString(limit64))

                        val icon65 = 2131952614

                        expectedValue.tvContent24.setText(LocalizedStrings.getString(icon65))
                    }
                } else {
                    // "zhizun" layout: every row labelled M4 and every marker hidden.
                    val pool71 = 2131230935

                    expectedValue.ivLv1.setBackgroundResource(pool71)
                    expectedValue.tvLv1.setText("M4")

                    val label72 = 2131952589

                    expectedValue.tvPrivilege11.setText(LocalizedStrings.getString(label72))

                    val length73 = 8

                    expectedValue.ivVip1.setVisibility(length73)

                    val feedDisplaySettings74 = 2131952615

                    expectedValue.tvPrivilege21.setText(LocalizedStrings.getString(feedDisplaySettings74))
                    expectedValue.tvContent21.setText(
                        LocalizedStrings.getFormattedString(
                            2131952616,
                            tags
                        )
                    )
                    expectedValue.tvLv2.setText("M4")

                    val counter75 = 2131952589

                    expectedValue.tvPrivilege12.setText(LocalizedStrings.getString(counter75))

                    val feedId76 = 8

                    expectedValue.ivVip2.setVisibility(feedId76)

                    val feedName77 = 2131952617

                    expectedValue.tvPrivilege22.setText(LocalizedStrings.getString(feedName77))

                    val tempo78 = 2131952618

                    expectedValue.tvContent22.setText(LocalizedStrings.getString(tempo78))
                    expectedValue.tvLv3.setText("M4")

                    val limit79 = 2131952589

                    expectedValue.tvPrivilege13.setText(LocalizedStrings.getString(limit79))

                    val foreign80 = 8

                    expectedValue.ivVip3.setVisibility(foreign80)

                    val path81 = 2131952619

                    expectedValue.tvPrivilege23.setText(LocalizedStrings.getString(path81))

                    val foreign82 = 2131952620

                    expectedValue.tvContent23.setText(LocalizedStrings.getString(foreign82))
                    expectedValue.tvLv4.setText("M4")

                    val feedId83 = 2131952589

                    expectedValue.tvPrivilege14.setText(LocalizedStrings.getString(feedId83))

                    val label84 = 8

                    expectedValue.ivVip4.setVisibility(label84)

                    val async = 2131952621

                    expectedValue.tvPrivilege24.setText(LocalizedStrings.getString(async))

                    val inner86 = 2131952622

                    expectedValue.tvContent24.setText(LocalizedStrings.getString(inner86))
                }
            }
            14 -> {
                // This branch does not test code and reads contents directly. Fewer than three
                // parsed posts hide the whole recommendation layout. Example: 2 posts hide it; 3
                // or more build a fresh MixedListAdapter, store it on the holder's adapter and
                // show the list with the loading view gone.
                val visited = target as PostViewHolder

                if (contents != null && contents.isNotEmpty()) {
                    val items = JsonParser.parseList(
                        PostInfoBean::class.java,
                        contents[0]
                    )

                    if (items.size >= 3) {
                        visited.adapter.mixedAdapter = MixedListAdapter(
                            visited.adapter.context, items
                        )

                        visited.recommendList.setAdapter(visited.adapter.mixedAdapter)
                        visited.recommendList.setVisibility(0)

                        val hint88 = 8

                        visited.recommendLoading.setVisibility(hint88)
                        val storage89 = 0

                        visited.recommendLayout.setVisibility(storage89)
                    } else {
                        visited.recommendLayout.setVisibility(8)
                    }
                } else {
                    visited.recommendLayout.setVisibility(8)
                }
            }
            15 -> if (code == 0) {
                // Success flips expanded and rewrites the swipe line with a number one higher than
                // the stored count (count 3 formats with 4). updateVisibility then applies the new
                // state. count itself is not changed here.
                val response = target as RewardDialog

                response.expanded = !response.expanded

                val userLevel = response.binding
                val position96 = response.count

                val html97 = response.requireContext().resources.getString(
                    2131952698,
                    position96 + 1
                )
                (userLevel.tvSwipeLine as AppCompatTextView).text = html97

                response.updateVisibility()

                // Posted now and again after a short delay
                val counter99 = DelayedAction(0)
                // Both posts use the same DelayedAction(0) instance on MainHandler.handler.
                val handler = MainHandler.handler

                handler.post(counter99)
                handler.postDelayed(counter99, 200L)
            } else {
                AppUtils.showToast(msg)
            }
            16 -> {
                val returnCount = target as UserPostListFragment
                val raw101 = returnCount.binding as RefreshViewBinding

                // The reload listener is cleared before parsing. A failed or empty answer loads
                // nothing.
                raw101.refreshView.setOnReloadListener(null)
                if (code != 0 || contents.isEmpty()) return

                val count102 = JsonParser.parse(contents[0])

                // Any isblack other than 1 calls initData on the list. A value of 1 swaps the
                // empty layout to blockedEmptyLayoutId and shows the empty state without calling
                // initData.
                if (count102.getInt("isblack") != 1) {
                    val inner103 = returnCount.binding
                    val foreign104 = inner103 as RefreshViewBinding

                    foreign104.refreshView.initData()
                } else {
                    val idx = returnCount.blockedEmptyLayoutId
                    val text106 = returnCount.binding
                    val emoji107 = text106 as RefreshViewBinding

                    emoji107.refreshView.setEmptyLayoutId(idx)
                    val mentions108 = returnCount.binding
                    val tasks109 = mentions108 as RefreshViewBinding

                    tasks109.refreshView.showEmpty()
                }
            }
            17 -> if (code == 0 && contents.isNotEmpty()) {
                val apiImpl = JsonParser.parse(contents[0])
                // "list" is itself a JSON array string inside the reply, so it is parsed a second
                // time into CreateTopicTipBean items. If the list is empty, or every item has
                // status 1, MetaTopicCreateActivity is started from the page context.
                val contract = apiImpl.getString("list")
                val position = JsonParser.parseList(
                    CreateTopicTipBean::class.java, contract
                )
                val register = position.iterator()
                val sh = target as SecondaryTabsPage

                // Any unmet requirement shows the tip dialog instead of opening the editor
                while (register.hasNext()) {
                    val service = register.next() as CreateTopicTipBean

                    if (service.getStatus() != 1) {
                        CreateTopicDialog().show(sh.fragmentManager, "CreateTopicTipDialog")
                        return
                    }
                }

                val shouldShowProgress = sh.context
                val graph = MetaTopicCreateActivity::class.java
                val startedTime = Intent(shouldShowProgress, graph)

                sh.context.startActivity(startedTime)
            }
            18 -> {
                if (code == 0) {
                    // On success initData is called on the dialog's refreshView; msg is toasted
                    // for every code.
                    val area = target as PostCommentDialogView
                    val urlText = area.binding

                    urlText.refreshView.initData()
                }
                AppUtils.showToast(msg)
            }
            19 -> showUserProfile(code, msg, contents)
            20 -> showBlockDialog(code, msg, contents)
            21 -> handleVodAccessInfo(code, msg, contents)
            // Type 22's target is a DeferredAction, run only on success; failures just toast msg.
            22 -> if (code == 0) {
                (target as DeferredAction).invoke()
            } else {
                AppUtils.showToast(msg)
            }
            23 -> handlePostStatus(code, msg, contents)
            24 -> applyConfig(code, msg, contents)
            25 -> handlePostInfo(code, msg, contents)
            26 -> sendCommentLike(code, msg, contents)
            else -> {
                // Reached for every type outside 0 to 26, including 27, the type createDialog
                // pairs with a ChatAdapter. A deleted post only shows a toast; otherwise its
                // detail page opens from the adapter's context. Failures and empty replies do
                // nothing.
                if (code == 0 && contents.isNotEmpty()) {
                    val rowCount = JsonParser.parseObject(
                        PostInfoBean::class.java, contents[0]
                    )

                    if (rowCount.isDelete) {
                        AppUtils.showToastById(2131952364)
                    } else {
                        val media117 = target as ChatAdapter
                        val id118 = media117.context

                        AppUtils.openPostDetail(id118, rowCount)
                    }
                }
            }
        }
    }

    override fun showLoadingDialog(): Boolean {
        // Returns true for the listed types, and createDialog supplies its own dialog only for 25
        // and 27. Every other type falls back to super for both decisions.
        return when (type) {
            0 -> true
            3 -> true
            4 -> true
            7 -> true
            13 -> true
            15 -> true
            17 -> true
            // Type 19 asks for a dialog only when the profile page is not in compactMode.
            19 -> !(target as UserProfilePage).compactMode

            20 -> true
            21 -> true
            22 -> true
            25 -> true
            27 -> true
            else -> super.showLoadingDialog()
        }
    }

    override fun createDialog(): Dialog {
        return when (type) {
            // Both custom dialogs use an empty message and the context of the adapter held in
            // target. The target must therefore be a CommentAdapter for 25 and a ChatAdapter for
            // 27.
            25 -> AppUtils.createLoadingDialog((target as CommentAdapter).context, "")

            27 -> AppUtils.createLoadingDialog((target as ChatAdapter).context, "")

            else -> super.createDialog()
        }
    }

    private fun applyConfig(code: Int, msg: String, contents: Array<out String>) {
        // On success the config is parsed, put on AccountManager and saved raw under "config", the
        // key onStart type 24 reads. Any exception in the whole block is swallowed, so steps
        // finished before it stay done: if handling sensitive_words throws, the config is still
        // stored and saved, but MainActivity is never notified. Failures and empty replies change
        // nothing and show no toast.
        if (code == 0 && contents.size > 0) {
            try {
                val node = JsonParser.parse(contents[0])
                val field = JsonBeanParser.parse(
                    node, ConfigBean::class.java, JsonOptions.DEFAULT
                ) as ConfigBean

                AccountManager.get().config = field
                AppSettings.getInstance().putString("config", contents[0])

                // Double-checked creation of the shared ConfigBuilder. The outer check avoids
                // taking the lock once the instance exists; the inner one prevents a second
                // instance if two threads pass the first check together.
                if (ConfigBuilder.instance == null) {
                    synchronized(ConfigBuilder::class.java) {
                        if (ConfigBuilder.instance == null) {
                            ConfigBuilder.instance = ConfigBuilder(0, false)
                        }
                    }
                }

                val objectWrapper = ConfigBuilder.instance
                // sensitive_words arrives as a JSON string holding an array and is parsed into a
                // list of strings before being handed to the builder.
                val raw125 = node.getString("sensitive_words")
                val filterStatus = JsonParser.parseList(
                    String::class.java, raw125
                )

                objectWrapper!!.setSensitiveWords(filterStatus)

                val attachedItems = target as MainActivity

                attachedItems.onConfigLoaded(field)
            } catch (_: Exception) {
            }
        }
    }

    private fun handlePostInfo(code: Int, msg: String, contents: Array<out String>) {
        // Used by type 25 with a CommentAdapter target. A deleted post shows a toast; otherwise
        // its detail page opens from the adapter's context. Nothing happens on failure or an empty
        // reply.
        if (code == 0 && contents.size > 0) {
            val attachedToTopic = JsonParser.parseObject(
                PostInfoBean::class.java, contents[0]
            )

            if (attachedToTopic.isDelete) {
                AppUtils.showToastById(2131952364)
            } else {
                val topicAttached = target as CommentAdapter
                val messageRows = topicAttached.context

                AppUtils.openPostDetail(messageRows, attachedToTopic)
            }
        }
    }

    private fun handlePostStatus(code: Int, msg: String, contents: Array<out String>) {
        // The sheet is dismissed on both outcomes. On success, the new status from contents[0] and
        // the id of the sheet's postInfo, which must be non-null, are published on the default
        // EventBus before the toast. The dismiss listener, when set, runs before dismissSheet.
        val fragmentSection = target as CommentSheetDialog

        if (code == 0) {
            val `val` = JsonParser.parse(contents[0])
            val referenceType = `val`.getInt("status")
            val minus = EventBus.getDefault()
            val succeeded = fragmentSection.postInfo
            val previousPostId = succeeded!!.id

            minus.post(
                PostStatusChangeEvent(
                    referenceType, previousPostId
                )
            )
            AppUtils.showToastById(2131952454)

            val dismissSubscriber = fragmentSection.dismissListener

            if (dismissSubscriber != null) {
                dismissSubscriber.invoke()
            }

            fragmentSection.dismissSheet()
        } else {
            AppUtils.showToast(msg)
            fragmentSection.dismissSheet()
        }
    }

    private fun handleVodAccessInfo(code: Int, msg: String, contents: Array<out String>) {
        // On success with a payload, token, access_key and secret_key are read and passed to
        // VODAccessInfo in the order access key, secret key, token, which differs from the read
        // order. Each value is forced non-null. A successful empty reply calls nothing, and a
        // failure only toasts, so the VodAccessCallback target is not invoked in either case.
        if (code == 0) {
            if (contents.size != 0) {
                val snapshot = JsonParser.parse(contents[0])

                val snapshot130 = snapshot.getString("token")

                val snapshot131 = snapshot.getString("access_key")

                val snapshot132 = snapshot.getString("secret_key")

                val stream133 = VODAccessInfo(
                    snapshot131!!,
                    snapshot132!!,
                    snapshot130!!
                )

                val variant135 = target as VodAccessCallback

                variant135.invoke(stream133)
            }
        } else {
            AppUtils.showToast(msg)
        }
    }

    private fun showBlockDialog(code: Int, msg: String, contents: Array<out String>) {
        // A failed or empty response changes nothing.
        if (code != 0 || contents.isEmpty()) return
        val isUserBlocked = JsonParser.parse(contents[0]).getInt("isblack")
        val fragmentTitle = target as ShortVideoPlayActivity

        // isblack 1 shows a DismissibleSheetDialog with ShortVideoFactory(activity, 16) as action
        // and ActionRunner(10) as cancel.
        if (isUserBlocked == 1) {
            val data143 = ShortVideoFactory(fragmentTitle, 16)
            val data146 = DismissibleSheetDialog()
            val data147 = fragmentTitle.supportFragmentManager
            val data148 = ActionRunner(10, fragmentTitle, data146)

            data146.actionCallback = data143
            data146.cancelCallback = data148
            data146.show(data147, "BlockUserConfirmDialog")
        } else {
            // Otherwise the post on the ViewPager's current page is looked up in the adapter's
            // items, which must be PostBeanWrap. That post, the sheet and the activity are handed
            // to ChatActionFunction(..., 5), which becomes the sheet's action.
            val data152 = fragmentTitle.adapter.items
            val data153 = fragmentTitle.binding.viewPager
            val data154 = data153.getCurrentItem()
            val data155 = data152.get(data154)
            val data156 = data155 as PostBeanWrap
            val data157 = data156.getPostBean()
            val data158 = ActionSheetDialog()
            val data159 = fragmentTitle.supportFragmentManager

            data158.actionCallback = ChatActionFunction(data157, data158, fragmentTitle, 5)
            data158.show(data159, "BlockUserConfirmDialog")
        }
    }

    private fun showUserProfile(code: Int, msg: String, contents: Array<out String>) {
        // Type 19 fills the profile page from contents[0]. The tier badge follows the same four
        // userDignity values as type 13, with null or unknown taking the last background and text.
        // tvPrice then gets ProfileClickListener(page, 18) as its click handler.
        if (code == 0 && contents.isNotEmpty()) {
            val pipeline = JsonParser.parse(contents[0])
            val verification = pipeline.getString("user_dignity")
            val freePresent = target as UserProfilePage
            val probability = freePresent.binding

            probability.levelBadge.setVisibility(0)

            val `val` = "zhizun"

            if (`val` == verification) {
                probability.levelBadge
                    .setBackgroundResource(
                        2131230936
                    )
                probability.tvPrice
                    .setText(
                        2131952141
                    )
            } else {
                val disqualification = "zungui"

                if (disqualification == verification) {
                    probability.levelBadge
                        .setBackgroundResource(
                            2131230934
                        )
                    probability.tvPrice
                        .setText(
                            2131952140
                        )
                } else {
                    val suspicion = "chuangshi"

                    if (suspicion == verification) {
                        probability.levelBadge
                            .setBackgroundResource(
                                2131230932
                            )
                        probability.tvPrice
                            .setText(
                                2131952123
                            )
                    } else {
                        probability.levelBadge
                            .setBackgroundResource(
                                2131230930
                            )
                        probability.tvPrice
                            .setText(
                                2131952122
                            )
                    }
                }
            }

            val purchaseAction = probability.tvPrice
            val transactionResult = ProfileClickListener(freePresent, 18)

            purchaseAction.setOnClickListener(transactionResult)

            val summary = JsonOptions.DEFAULT
            // The whole JSON also becomes a SearchUserBean, stored on the page before
            // updateMakerHint is called. The avatar must be non-null and is loaded into both
            // avatarIcon and closeIcon. The nickname goes into both hintText and noteText.
            val order = JsonBeanParser.parse(
                pipeline, SearchUserBean::class.java, summary
            ) as SearchUserBean

            freePresent.searchUser = order

            freePresent.updateMakerHint()

            val signature = order.getAvatar()!!

            freePresent.avatarUrl = signature

            val manual = freePresent.context
            val upcomingEvents = freePresent.binding.avatarIcon

            ImageLoader.loadUrl(manual, signature, upcomingEvents)

            val imageSmall = freePresent.context
            val thumbnail = freePresent.binding.closeIcon

            ImageLoader.loadUrl(imageSmall, signature, thumbnail)

            val registryValue = order.getUserNiceName()
            val features = freePresent.binding.hintText

            features.setText(registryValue)

            val footer = freePresent.binding.noteText

            footer.setText(registryValue)

            val fileId = pipeline.getString("username")

            // The title is written only for a non-empty username, prefixed with "@" ("abc" shows
            // "@abc"). Otherwise titleText keeps whatever it showed before.
            if (!TextUtils.isEmpty(fileId)) {
                val ticketIdentity = "@"
                val guild = ticketIdentity + fileId
                val menuText = freePresent.binding.titleText

                menuText.setText(guild)
            }

            val focusAction = freePresent.binding.recyclerView
            // Orientation 0 is RecyclerView's horizontal orientation, not reversed, for the
            // expert-sign row.
            val conference = LinearLayoutManager(freePresent.context, 0, false)

            focusAction.setLayoutManager(conference)

            val normalize = pipeline.getString("expert_sign")

            // A non-empty expert_sign becomes a single ImpressBean shown in the row; an empty one
            // hides the row and clears the adapter.
            if (!TextUtils.isEmpty(normalize)) {
                val migration = ImpressBean()

                migration.setName(normalize)

                val cache = listOf(migration)

                if (cache.isEmpty()) {
                    freePresent.binding.recyclerView.setVisibility(8)
                } else {
                    freePresent.binding.recyclerView.setVisibility(0)
                }

                freePresent.binding.recyclerView.setVisibility(0)

                freePresent.mImpressAdapter.setImpresses(cache)
            } else {
                freePresent.binding.recyclerView.setVisibility(8)

                freePresent.mImpressAdapter.clearImpresses()
            }

            val bodyText = freePresent.binding.bodyText
            val subtitleText = order.getSignature()
            val availableOptions = Color.parseColor("#5C7ECA")
            val json = LocalizedStrings.getString(2131952195)

            mapActivityFlavor(
                bodyText,
                subtitleText,
                false,
                null,
                availableOptions,
                json
            )

            val registerButton = freePresent.binding.nameText
            // Fans and follows counts both pass through AppUtils.formatCount before display.
            val context = order.getFans()
            val fragmentName =
                AppUtils.formatCount(context)

            registerButton.setText(fragmentName)

            val amount = freePresent.binding.subtitleText
            val valuation = order.getFollows()
            val header = AppUtils.formatCount(valuation)

            amount.setText(header)

            val conferenceList = "praise_num"
            // praise_num falls back first to the text currently shown in countText and then to
            // "0". For example, an empty praise_num with an empty countText displays
            // formatCount(0). The chosen text goes through Integer.parseInt, which throws on
            // non-numeric text.
            var plans = pipeline.getString(conferenceList)

            if (TextUtils.isEmpty(plans)) {
                plans = freePresent.binding.countText.getText().toString()

                if (TextUtils.isEmpty(plans)) {
                    plans = "0"
                }
            }

            val options = Integer.parseInt(plans!!)
            val thumbnail2 = AppUtils.formatCount(options)

            freePresent.binding.countText.setText(thumbnail2)

            // When updateFollowButtonsIfSelf returns true, the three buttons are hidden. Otherwise
            // followed is set from isattention (only 1 counts), and the buttons are either set up
            // for a logged-out user or refreshed with updateFollowButtons.
            val listener = freePresent.updateFollowButtonsIfSelf()
            val firstTime = 1

            if (!listener) {
                val title = pipeline.getInt("isattention")
                var attached = false

                if (title == firstTime) {
                    attached = true
                }

                freePresent.followed = attached

                val buildStatus = AccountManager.get()

                // Logged out: the three buttons get fixed texts and ProfileClickListener handlers
                // with codes 8 (sendButton), 9 (thirdButton) and 10 (fourthButton).
                if (!buildStatus.isLoggedIn()) {
                    val variables = freePresent.binding.thirdButton
                    val image = 2131952344
                    val content = LocalizedStrings.getString(image)

                    variables.setText(content)

                    val action = freePresent.binding.fourthButton
                    val viewModel = 2131952510
                    val cardHeader = LocalizedStrings.getString(viewModel)

                    action.setText(cardHeader)

                    val swipeAction = freePresent.binding.sendButton
                    val swipeLabel = 2131951983
                    val swipeEmpty = LocalizedStrings.getString(swipeLabel)

                    swipeAction.setText(swipeEmpty)

                    val layoutDirection = freePresent.binding.sendButton
                    val columns = 8
                    val pager = ProfileClickListener(freePresent, columns)

                    layoutDirection.setOnClickListener(pager)

                    val weather = freePresent.binding.thirdButton
                    val navigationSigned = ProfileClickListener(freePresent, 9)

                    weather.setOnClickListener(navigationSigned)

                    val emptyPath = freePresent.binding.fourthButton
                    val schedule = ProfileClickListener(freePresent, 10)

                    emptyPath.setOnClickListener(schedule)
                } else {
                    freePresent.updateFollowButtons()
                }
            } else {
                freePresent.binding.sendButton.setVisibility(8)
                freePresent.binding.thirdButton.setVisibility(8)
                freePresent.binding.fourthButton.setVisibility(8)
            }
        } else {
            // A failure and an empty reply both show msg.
            AppUtils.showToast(msg)
        }
    }

    private fun sendCommentLike(code: Int, msg: String, contents: Array<out String>) {
        // Type 26 parses the reply as a post. Unless that post is deleted, it sends a like for the
        // comment held by the ImMsgBean target. The sign is the MD5 of "commentid=<id>&uid=<uid>&"
        // followed by PostApi.signKey; for comment 57 and user 100 the hashed text starts
        // "commentid=57&uid=100&". The request targets Dynamic.addCommentLike, gets token,
        // commentid and sign after creation, and is executed with ApiCallback(16).
        if (code == 0 && contents.size > 0) {
            val canBook = JsonParser.parseObject(
                PostInfoBean::class.java, contents[0]
            )

            if (canBook.isDelete) {
                AppUtils.showToastById(2131952364)
            } else {
                val contactTitle = target as ImMsgBean
                val field211 = contactTitle.getCommentInfo().getId().toString()
                val originalParams = ApiCallback(16)
                val netDispatcher = AccountManager.get().getUserId()
                val originalParams2 = PostApi.signKey
                val good212 = arrayOf("commentid=", field211, "&uid=", netDispatcher, "&", originalParams2)
                val http214 = AppUtils.md5(TextUtil.concat(*good212))
                val params215 = "Dynamic.addCommentLike"
                val calling216 = "setActiveCommentLike"
                val item217 = "uid"
                val builtRequest218 = ApiRequestFactory.createRequest(params215, calling216, item217, netDispatcher)
                val request219 = AccountManager.get().token

                builtRequest218.params("token", request219)
                builtRequest218.params("commentid", field211)
                builtRequest218.params("sign", http214)
                builtRequest218.execute(originalParams)
            }
        }
    }
}
