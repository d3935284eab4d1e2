/*
 * Sends a list of posts, one by one, to a single conversation through the shared ChatManager. It
 * runs as a coroutine body and pauses one second after each send.
 */
package app.chat2;

import com.obrolix.common.bean.PostInfoBean;

import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import app.chat3.ChatManager;
import app.chat3.ChatManagerProvider;
import results.ResultChecks;

public final class PostSharingCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final List<PostInfoBean> posts;
    public final String conversationId;

    public PostSharingCoroutine(String str, List<PostInfoBean> list, Continuation continuation) {
        super(2, continuation);
        this.posts = list;
        this.conversationId = str;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        List<PostInfoBean> list = this.posts;
        return new PostSharingCoroutine(this.conversationId, list, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // invoke builds a fresh copy and runs its body at once on the calling thread, returning
        // Unit instead of any suspension marker.
        PostSharingCoroutine postSharingCoroutine = (PostSharingCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        postSharingCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        try {
            CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
            // If the coroutine is resumed with a failure result, that failure is rethrown here
            // before any post is sent.
            ResultChecks.throwOnFailure(obj);
            // An empty list sends nothing and returns at once.
            Iterator<PostInfoBean> it = this.posts.iterator();
            while (it.hasNext()) {
                ((ChatManager) ChatManagerProvider.getInstance()).sendPostToUser(this.conversationId, it.next());
                // Thread.sleep blocks the running thread, so n posts take about n seconds. For
                // example, three posts hold the thread for roughly three seconds, counting the
                // pause after the last one.
                Thread.sleep(1000L);
            }
            return Unit.INSTANCE;
        } catch (Throwable e) {
            // Any failure, from a send or from an interrupted sleep, leaves the loop at once, and
            // posts not yet sent are skipped.
            throw sneakyThrow(e);
        }
    }

    // Rethrows checked exceptions such as InterruptedException unchanged.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
