/*
 * Gives Java callers static names for the app's toast, click-throttle, JSON, MD5, formatting,
 * navigation, dialog, activity-result and permission helpers. Many names lead to the same Kotlin
 * function, so choosing one over another changes nothing. Only md5(byte[]), formatCount(String)
 * and openPostPreview compute anything here: they hash raw bytes, parse a count from text, and
 * turn a source name into a ShortVideoResource. No state is held apart from the public lastText
 * field, which nothing here writes.
 */
package app.media;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.widget.ViewPager2;

import com.obrolix.common.bean.PostInfoBean;
import com.obrolix.common.bean.ShortVideoResource;
import com.obrolix.common.bean.ShortVideoResourcePreData;

import java.io.File;
import java.security.MessageDigest;
import java.util.TimeZone;

import app.choosevideo.AbsActivity;
import app.helper.FeedbackHelper;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * The class form of the helpers in AppUtils.kt (file class AppUtilsKt): static entry points under
 * the names the callers use, each handing over to the top-level function that does the work.
 */
public final class AppUtils {
    /** The app's version name, read once and kept (see SettingActivity). */
    public static String lastText;

    private AppUtils() {
    }

    /** One click per 500 ms window; true when this click may act. */
    public static boolean canTriggerNow() {
        // canTriggerNow, canClick and canRunNow are interchangeable: each returns isFastClick's
        // answer unchanged.
        return AppUtilsKt.isFastClick();
    }

    public static boolean canClick() {
        return AppUtilsKt.isFastClick();
    }

    public static boolean canRunNow() {
        return AppUtilsKt.isFastClick();
    }

    public static void showToast(String str) {
        AppUtilsKt.showToast(str);
    }

    public static void showToastById(int id) {
        AppUtilsKt.showToastById(id);
    }

    /** A toast of the string resource [id]. */
    public static void showToast(int id) {
        // Java picks this overload for an int argument; showToast, showShortToast, showMsg and
        // showToastById all reach showToastById when given an int.
        AppUtilsKt.showToastById(id);
    }

    /**
     * Unlike the int overloads around it, this one reaches the separate
     * AppUtilsKt.showToastResource.
     */
    public static void showToastResource(int res) {
        AppUtilsKt.showToastResource(res);
    }

    public static void showShortToast(int id) {
        AppUtilsKt.showToastById(id);
    }

    public static void showMsg(int id) {
        AppUtilsKt.showToastById(id);
    }

    public static String toJson(Object obj) {
        return AppUtilsKt.toJson(obj);
    }

    public static String toJson2(Object obj) {
        return AppUtilsKt.toJson(obj);
    }

    public static String md5(String str) {
        return AppUtilsKt.md5(str);
    }

    /** Lowercase hex MD5 of raw bytes, in the same form as md5(String). */
    public static String md5(byte[] bytes) {
        try {
            // A failure here or anywhere in the loop is caught below and gives a null result
            // instead of an exception.
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            byte[] digest = messageDigest.digest(bytes);
            // MD5 gives 16 bytes, so the text is 32 characters: two per byte, high half first.
            char[] cArr = new char[digest.length * 2];
            char[] hex = AppUtilsKt.getHEX_DIGITS();
            int i = 0;
            for (byte b : digest) {
                // The byte is sign-extended to int, but the mask keeps only four bits: byte -85
                // (0xAB) gives (0xFFFFFFAB >>> 4) & 15 = 10 and -85 & 15 = 11, which pick table
                // entries 10 and 11.
                cArr[i++] = hex[(b >>> 4) & 15];
                cArr[i++] = hex[b & 15];
            }
            return new String(cArr);
        } catch (Exception e) {
            // Callers must handle null, because nothing besides the printed stack trace reports
            // the failure.
            e.printStackTrace();
            return null;
        }
    }

    /**
     * hash is another name for md5(String), not a different digest.
     */
    public static String hash(String str) {
        return AppUtilsKt.md5(str);
    }

    public static String formatCount(int count) {
        return AppUtilsKt.formatCount(count);
    }

    public static String formatCount(String count) {
        // The text must be a plain decimal int. "1200" formats like formatCount(1200), while null,
        // blank or "1.2k" throws NumberFormatException before any formatting.
        return AppUtilsKt.formatCount(Integer.parseInt(count));
    }

    public static String formatTime(long timestamp, String format) {
        return AppUtilsKt.formatTime(timestamp, format);
    }

    public static String formatTime(long timestamp, TimeZone timeZone, String format) {
        // This overload goes to formatTimeInZone; the two-argument form leaves the zone to
        // AppUtilsKt.formatTime.
        return AppUtilsKt.formatTimeInZone(timestamp, timeZone, format);
    }

    public static String formatFileSize(long size) {
        return AppUtilsKt.formatFileSize(size);
    }

    public static String getBaseName(File file) {
        return AppUtilsKt.getBaseName(file);
    }

    public static String getFileExtension(String filePath) {
        return AppUtilsKt.getFileExtension(filePath);
    }

    public static String buildInviteUrl(String userId, String token, String faceImageUrl, String nickname, String language) {
        return AppUtilsKt.buildInviteUrl(userId, token, faceImageUrl, nickname, language);
    }

    public static void bindMagicIndicator(MagicIndicator magicIndicator, ViewPager2 viewPager) {
        // This is for ViewPager2; a classic ViewPager is bound by MagicIndicatorBinder.bind
        // instead.
        AppUtilsKt.bindIndicator(magicIndicator, viewPager);
    }

    public static void openLogin(String tip) {
        AppUtilsKt.openLogin(tip);
    }

    public static void openUserHome(Context context, String userId) {
        AppUtilsKt.openUserHome(context, userId);
    }

    public static void showUserHome(Context context, String userId) {
        // showUserHome and openUserHome make the same call.
        AppUtilsKt.openUserHome(context, userId);
    }

    public static void openPostDetail(Context context, PostInfoBean post) {
        AppUtilsKt.openPostDetail(context, post);
    }

    /** With a feed source: opens the post in the player, which goes on with that source's list. */
    public static void openPostDetail(Context context, ShortVideoResourcePreData data, Object type) {
        // Unlike the two-argument openPostDetail, this goes through openPostPreview and so opens
        // the short video player.
        openPostPreview(context, data, type);
    }

    public static void openPreview(Context context, ShortVideoResourcePreData data, Object type) {
        openPostPreview(context, data, type);
    }

    /**
     * Opens the short video player on data; type is a ShortVideoResource or a post-source kind of
     * the same meaning (SinglePost plays the one post, GuessYourLikePost and ChatPost go on with
     * their lists).
     */
    public static void openPostPreview(Context context, ShortVideoResourcePreData data, Object type) {
        ShortVideoResource resource;
        // A ShortVideoResource is used as it is; anything else is matched by its String.valueOf
        // text.
        if (type instanceof ShortVideoResource) {
            resource = (ShortVideoResource) type;
        } else {
            String name = String.valueOf(type);
            switch (name) {
                case "SinglePost":
                    resource = ShortVideoResource.None;
                    break;
                case "GuessYourLikePost":
                    resource = ShortVideoResource.GuessLike;
                    break;
                case "ChatPost":
                    resource = ShortVideoResource.Chat;
                    break;
                // Any other name must match a ShortVideoResource constant exactly. An unknown
                // name, or a null type whose text is "null", makes valueOf throw
                // IllegalArgumentException.
                default:
                    resource = ShortVideoResource.valueOf(name);
            }
        }
        AppUtilsKt.openShortVideoPlayer(context, data, resource);
    }

    public static void openShortVideoPlayer(Context context, ShortVideoResourcePreData data, ShortVideoResource resource) {
        AppUtilsKt.openShortVideoPlayer(context, data, resource);
    }

    public static void openCreatePost(Context context, String imagePath) {
        AppUtilsKt.openCreatePost(context, imagePath);
    }

    public static void copyPostLink(Context context, String postId, String inviterCode) {
        AppUtilsKt.copyPostLink(context, postId, inviterCode);
    }

    public static void shareInviteLink(Context context, String id, String inviterCode) {
        // shareInviteLink runs copyPostLink with id in the post-id position; the two differ only
        // in name.
        AppUtilsKt.copyPostLink(context, id, inviterCode);
    }

    public static Dialog createLoadingDialog(Context context, String text) {
        return AppUtilsKt.createLoadingDialog(context, text);
    }

    public static void showOptionsDialog(Context context, Integer[] options, ResultListener listener) {
        AppUtilsKt.showOptionsDialog(context, options, listener);
    }

    public static void showConfirmDialog(AbsActivity activity, String title, String content) {
        AppUtilsKt.showConfirmDialog(activity, title, content);
    }

    public static void startIntentForResult(FragmentActivity activity, Intent intent, ActivityResultCallback callback) {
        AppUtilsKt.startIntentForResult(activity, intent, callback);
    }

    /**
     * startForResult, sendIntentCallback, pickImage with an intent, and startIntentForResult all
     * run the same AppUtilsKt.startIntentForResult.
     */
    public static void startForResult(FragmentActivity activity, Intent intent, ActivityResultCallback callback) {
        AppUtilsKt.startIntentForResult(activity, intent, callback);
    }

    public static void sendIntentCallback(FragmentActivity activity, Intent intent, ActivityResultCallback callback) {
        AppUtilsKt.startIntentForResult(activity, intent, callback);
    }

    /** Opens intent (a picker or preview screen) for a result that comes back to callback. */
    public static void pickImage(FragmentActivity activity, Intent intent, ActivityResultCallback callback) {
        AppUtilsKt.startIntentForResult(activity, intent, callback);
    }

    public static void pickImage(FragmentActivity activity, Function1<Object, Object> callback) {
        AppUtilsKt.pickImage(activity, callback);
    }

    public static void pickImages(FragmentActivity activity, int count, Function1<Object, Object> callback) {
        // pickImages and requestImagePermission make the same call; the pickImage above, which
        // takes no count, goes to AppUtilsKt.pickImage instead.
        AppUtilsKt.requestImagePermission(activity, count, callback);
    }

    public static void requestImagePermission(FragmentActivity activity, int count, Function1<Object, Object> callback) {
        AppUtilsKt.requestImagePermission(activity, count, callback);
    }

    public static void requestVideoPermission(FragmentActivity activity, Function2<Object, Object, Object> callback) {
        AppUtilsKt.requestVideoPermission(activity, callback);
    }

    public static void requestPermissions(FragmentActivity activity, FeedbackHelper callback, String... permissions) {
        // The varargs arrive as one String[] and are passed on unchanged; the array is empty when
        // no permissions are given.
        AppUtilsKt.requestPermissions(activity, callback, permissions);
    }
}
