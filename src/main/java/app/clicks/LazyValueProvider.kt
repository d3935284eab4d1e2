/*
 * Returns a value or runs a small action according to kind, so one class can serve as a lazy
 * initializer through invoke or as a click listener through onClick. invoke covers kinds 0 to 28.
 * Some kinds build values: a two-string array, SharedPreferences handles, pixel sizes, a bounds
 * transition, a fixed 20-entry VodVideo list (kind 19) or the vod.lic File. Others clear the
 * publishing flag and retry, show a toast, or do nothing and return Unit. onClick acts only for
 * kind 29 and is the only code that reads target. invoke keeps no cache, so each call repeats the
 * work and sharing one result is up to the caller, for example a lazy delegate.
 */
package app.clicks

import android.view.animation.AccelerateDecelerateInterpolator
import app.base.AppGlobals
import app.base.AppPaths
import app.cache.CacheManager
import app.media.AppUtils
import app.media.DensityUtils
import app.media.LocalizedStrings
import app.model.DebugConfig
import app.vod.VodVideo
import java.io.File

/**
 * Supplies values for lazy initializers and simple callbacks, selected by [kind].
 */
class LazyValueProvider(val kind: Int, val target: Any? = null) : () -> Any?, android.view.View.OnClickListener {

    /** The form Java screens build (no target), e.g. PostDetailActivity's share sheet (kind 13). */
    constructor(kind: Int) : this(kind, null)

    /**
     * Kinds with no case fall to else; for example kind 29, which is meant for onClick, shows a
     * toast and returns null here.
     */
    override fun invoke(): Any? {
        when (kind) {
            // Both strings are looked up on each call, not once for the class.
            0 -> return arrayOf(
                LocalizedStrings.getString(2131952144),
                LocalizedStrings.getString(2131952185)
            )
            // Kinds 1, 2 and 3 run the same steps: clear the publishing flag, then try one retry.
            1 -> {
                // The flag is cleared before the retry, so it ends up false even when
                // publishService is null and nothing is retried.
                DebugConfig.publishing = false
                try {
                    // The null-safe call skips the retry when no service is set, and any Exception
                    // thrown by retryPost is swallowed, so the caller still gets Unit.
                    DebugConfig.publishService?.retryPost()
                } catch (e: Exception) {}
                return Unit
            }
            2 -> {
                DebugConfig.publishing = false
                try {
                    DebugConfig.publishService?.retryPost()
                } catch (e: Exception) {}
                return Unit
            }
            3 -> {
                DebugConfig.publishing = false
                try {
                    DebugConfig.publishService?.retryPost()
                } catch (e: Exception) {}
                return Unit
            }
            // Opens the PostCache preferences in private mode (0 is Context.MODE_PRIVATE).
            4 -> return CacheManager.appContext().getSharedPreferences("PostCache", 0)
            // Kinds 5 to 8 do nothing and return Unit.
            5 -> return Unit
            6 -> return Unit
            7 -> return Unit
            8 -> return Unit
            // Kinds 9, 10 and 11 convert 0, 8 and 3 dp to whole pixels at call time, so the
            // results depend on the density DensityUtils reads then.
            9 -> return DensityUtils.dipToPxInt(0)
            10 -> return DensityUtils.dipToPxInt(8)
            11 -> return DensityUtils.dipToPxInt(3)
            // Kinds 12, 14, 15, 17, 18, 20 and 26 to 28 also return Unit with no effect.
            12 -> return Unit
            // Kind 13 yields null quietly, unlike the else branch, which also shows a toast.
            13 -> return null
            14 -> return Unit
            15 -> return Unit
            16 -> {
                // Builds a new ChangeBounds on every call, which animates changes in view bounds;
                // the next lines give it an ease-in-ease-out curve and a duration of 300 ms.
                val transition: androidx.transition.Transition = androidx.transition.ChangeBounds()
                transition.interpolator = AccelerateDecelerateInterpolator()
                transition.duration = 300L
                return transition
            }
            17 -> return Unit
            18 -> return Unit
            // Demo playlist
            19 -> return listOf(
                VodVideo(
                    "01e7d8ce7825209101037003961625ff15_491",
                    "https://sns-video-hs.xhscdn.com/stream/1/110/491/01e7d8ce7825209101037003961625ff15_491.mp4"
                ),
                VodVideo(
                    "1744597555456",
                    "https://pgcvideo-cdn.xiaodutv.com/3057821571_194067232_20220111080422.mp4?Cache-Control%3Dmax-age-8640000%26responseExpires%3DThu%2C_21_Apr_2022_08%3A04%3A25_GMT=&xcode=030ed9a7d9f6e7f49af829d363b31a0d975381efde19178e&sign=1744597292-3178394-0-4645a9624f8d7d0ce07fbcfe4502853a&time=1744683692&_=1744597555456"
                ),
                VodVideo(
                    "01e7d24ce32d2d1a01037001958d7fd4b8_84",
                    "https://sns-video-bd.xhscdn.com/stream/1/110/84/01e7d24ce32d2d1a01037001958d7fd4b8_84.mp4"
                ),
                VodVideo(
                    "1744597622194",
                    "https://pgcvideo-cdn.xiaodutv.com/1857542904_419541424_2021031313080520210313145329.mp4?Cache-Control=max-age%3D8640000&responseExpires=Mon%2C+21+Jun+2021+14%3A57%3A10+GMT&xcode=9c91deb056d5cf1eaabd31c697e39bba38dc17c851037351&sign=1744597505-8923086-0-4fa754b374d7c6db6e657f74831f0c56&time=1744683905&_=1744597622194"
                ),
                VodVideo(
                    "01e7d774c0252d850103700195a1a09f6f_84",
                    "https://sns-video-bd.xhscdn.com/stream/1/110/84/01e7d774c0252d850103700195a1a09f6f_84.mp4"
                ),
                VodVideo(
                    "1744597663294",
                    "https://pgcvideo-cdn.xiaodutv.com/921806504_1488558567_2019030911592720190309121523.mp4?Cache-Control=max-age%3D8640000&responseExpires=Mon%2C+17+Jun+2019+12%3A27%3A05+GMT&xcode=0888ed5552917df488038175e5f5eed2d054105e2fd040e8&sign=1744597648-1736167-0-bd4fbc3b1611c5910a6d29052fcf35ef&time=1744684048&_=1744597663294"
                ),
                VodVideo(
                    "01e7b21a4848cf6c4f037001950fb8194f_84",
                    "https://sns-video-bd.xhscdn.com/stream/79/110/84/01e7b21a4848cf6c4f037001950fb8194f_84.mp4"
                ),
                VodVideo(
                    "1744597701478",
                    "https://pgcvideo-cdn.xiaodutv.com/3114920493_2326853933_2019011806401220190118070753.mp4?Cache-Control=max-age%3D8640000&responseExpires=Sun%2C+28+Apr+2019+07%3A27%3A57+GMT&xcode=0888ed5552917df4f4fa5c20f4d92ccfaecdb0832cecb81b&sign=1744597686-6212872-0-07fc2dbaa072adfcf35c98c6d88cc5d6&time=1744684086&_=1744597701478"
                ),
                VodVideo(
                    "01e7d8e19a2d30ba0103700195a7321fc1_84",
                    "https://sns-video-bd.xhscdn.com/stream/1/110/84/01e7d8e19a2d30ba0103700195a7321fc1_84.mp4"
                ),
                VodVideo(
                    "1744597739831",
                    "https://pgcvideo-cdn.xiaodutv.com/3622038244_2455402068_20181225090535.mp4?Cache-Control%3Dmax-age%3A8640000%26responseExpires%3DThu%2C_04_Apr_2019_09%3A05%3A38_GMT=&xcode=69a7b8332a1f8ea89fc32e6efb027c8a32ff086e58e1ca57&sign=1744597724-1313847-0-6740d42cf2a79b458d8f7574fb3a13c8&time=1744684124&_=1744597739831"
                ),
                VodVideo(
                    "01e7dc5ae22d2c070103700195b4c618c1_84",
                    "https://sns-video-bd.xhscdn.com/stream/1/110/84/01e7dc5ae22d2c070103700195b4c618c1_84.mp4"
                ),
                VodVideo(
                    "1744597769055",
                    "https://pgcvideo-cdn.xiaodutv.com/1279350987_2928656541_20181224003513.mp4?Cache-Control%3Dmax-age%3A8640000%26responseExpires%3DWed%2C_03_Apr_2019_00%3A35%3A16_GMT=&xcode=f187732c973b6ef9d4a1a3587fdc8859518c0ce92a59659d&sign=1744597306-4990733-0-9d8ca3b47359bf8d1231469bd18aff24&time=1744683706&_=1744597769055"
                ),
                VodVideo(
                    "01e7dd4caf484fb14f03700195b879c575_84",
                    "https://sns-video-bd.xhscdn.com/stream/79/110/84/01e7dd4caf484fb14f03700195b879c575_84.mp4"
                ),
                VodVideo(
                    "1744597808674",
                    "https://pgcvideo-cdn.xiaodutv.com/1603439049_1795807486_20220117150409.mp4?Cache-Control%3Dmax-age-8640000%26responseExpires%3DWed%2C_27_Apr_2022_15%3A04%3A25_GMT=&xcode=030ed9a7d9f6e7f453097f00c172b6983496e4dde6e344bc&sign=1744597228-1014972-0-1e2f7bb12d0c8d25e86659bff0b35c07&time=1744683628&_=1744597808674"
                ),
                VodVideo(
                    "01e7db924a25188f0103700195b1b52864_84",
                    "https://sns-video-bd.xhscdn.com/stream/1/110/84/01e7db924a25188f0103700195b1b52864_84.mp4"
                ),
                VodVideo(
                    "1744597837790",
                    "https://pgcvideo-cdn.xiaodutv.com/3902589835_3480671751_20200828104315.mp4?Cache-Control%3Dmax-age-8640000%26responseExpires%3DSun%2C_06_Dec_2020_10%3A43%3A22_GMT=&xcode=5cc82f0bbf59b870434c1285cce58c4d0120bb1697e43909&sign=1744597822-8584274-0-735c1d19604f0f91ad0ad948c1d7529e&time=1744684222&_=1744597837790"
                ),
                VodVideo(
                    "01e7de0c3d251ff60103700195bb61373b_84",
                    "https://sns-video-bd.xhscdn.com/stream/1/110/84/01e7de0c3d251ff60103700195bb61373b_84.mp4"
                ),
                VodVideo(
                    "1744597867072",
                    "https://pgcvideo-cdn.xiaodutv.com/3108480111_1609934356_2020042819144220200428202536.mp4?Cache-Control=max-age%3D8640000&responseExpires=Thu%2C+06+Aug+2020+20%3A32%3A05+GMT&xcode=5cc82f0bbf59b8704da40f12b07b22f730ea9b802ec7a868&sign=1744597852-3744678-0-f26f104b669eef707b131f438956db05&time=1744684252&_=1744597867072"
                ),
                VodVideo(
                    "01e7d786a32d2cbb4f03700195a1e79081_84",
                    "https://sns-video-bd.xhscdn.com/stream/79/110/84/01e7d786a32d2cbb4f03700195a1e79081_84.mp4"
                ),
                VodVideo(
                    "1744597902628",
                    "https://pgcvideo-cdn.xiaodutv.com/1078652881_1103042874_2019100920510520191009231248.mp4?Cache-Control=max-age%3D8640000&responseExpires=Fri%2C+17+Jan+2020+23%3A17%3A47+GMT&xcode=5cc82f0bbf59b870d5cc5efe69de248a03505d2c136a1902&sign=1744597887-4665394-0-fd8fd32504a9c1ebe22a96d94f7fa487&time=1744684287&_=1744597902628"
                )
            )
            20 -> return Unit
            21 -> {
                // Kind 21 shows a toast whose text is a literal rather than a string resource,
                // then returns Unit.
                AppUtils.showToast("上传完毕~")
                return Unit
            }
            // Same private-mode preferences lookup as kind 4, but for the GroupInfoCache file.
            22 -> return CacheManager.appContext().getSharedPreferences("GroupInfoCache", 0)
            // 55 dp converted to whole pixels.
            23 -> return DensityUtils.dipToPxInt(55)
            // The !! throws NullPointerException if AppGlobals.context has not been set before
            // this kind is invoked.
            24 -> return AppGlobals.context!!.packageName
            // rootDir is joined by plain concatenation, so it must end with a path separator;
            // otherwise vod.lic is glued onto the last directory name. The File is only a path,
            // and the file need not exist.
            25 -> return File(AppPaths.rootDir + "vod.lic")
            26 -> return Unit
            27 -> return Unit
            28 -> return Unit
            else -> {
                // Any kind outside 0 to 28 shows a resource toast and returns null, so callers
                // must be ready for null.
                AppUtils.showToastById(2131952470)
                return null
            }
        }
    }

    /** Kind 29: the reload action of a profile post list whose load failed. */
    override fun onClick(view: android.view.View) {
        // Only kind 29 acts. For every other kind, including all the kinds invoke handles, a click
        // does nothing.
        when (kind) {
            // target must be the UserPostListFragment passed to the two-argument constructor; with
            // the one-argument form target is null and the cast throws.
            29 -> (target as app.userpost.UserPostListFragment).loadPosts()
        }
    }
}
