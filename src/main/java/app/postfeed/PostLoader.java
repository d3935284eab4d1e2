/*
 * Pages through chat post messages until it finds ones whose post info has active type 2, then
 * hands them to a callback as display items. Each loader is given to ChatManager as the callback
 * for one page. onPostsLoaded then delivers the results, or an empty list when the page is empty,
 * or starts the next fetch with a new loader that carries the same callback, mode, fragment and
 * client id. kind picks which ChatManager fetch method that follow-up uses.
 */
package app.postfeed;

import chat.ChatAnimatedContent;

import kotlin.collections.CollectionsKt;

import android.content.Context;

import com.garrevex.phonelive.bean.ChatMsgEntity;
import com.garrevex.phonelive.bean.ChatMsgType;

import kotlin.jvm.functions.Function1;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import app.chat3.ChatManager;
import app.chat3.ChatManagerProvider;
import app.chat3.ImageListCallback;
import app.chat3.PostFilterMode;

public final class PostLoader implements ImageListCallback {
    /**
     * 0 makes follow-ups use fetchMessages with another kind-0 loader. Any other value uses
     * fetchMoreMessages with a kind-1 loader, so a kind such as 2 becomes 1 after the first page.
     */
    public final int kind;
    public final Function1 callback;
    public final PostFilterMode mode;
    /**
     * Used only for requireContext when building items, which throws if the fragment is not
     * attached.
     */
    public final androidx.fragment.app.Fragment owner;
    public final String clientId;

    public PostLoader(Function1 callback, PostFilterMode mode, androidx.fragment.app.Fragment configurableSheetFragment, String str, int i) {
        this.kind = i;
        this.callback = callback;
        this.mode = mode;
        this.owner = configurableSheetFragment;
        this.clientId = str;
    }

    @Override
    public final void onPostsLoaded(List chatMsgs) {
        List messages;
        switch (kind) {
            case 0:
                // An empty page ends paging: the callback gets an empty list and no further fetch
                // starts.
                if (chatMsgs.isEmpty()) {
                    this.callback.invoke(java.util.Collections.emptyList());
                } else {
                    // Outside DEFAULT mode the page is reversed first, and the boundary
                    // below is its last message instead of its first.
                    if (this.mode.equals(PostFilterMode.DEFAULT)) {
                        messages = chatMsgs;
                    } else {
                        messages = CollectionsKt.reversed(chatMsgs);
                    }
                    Iterable source = messages;
                    Function1 callback = this.callback;
                    List list = new ArrayList();
                    for (Object element : source) {
                        ChatMsgEntity it = (ChatMsgEntity) element;
                        // Only active type 2 is kept. Example: a page of five messages with two
                        // such posts yields a two-item result in page order, reversed outside
                        // DEFAULT.
                        if (it.postExt().getPostInfo().getActiveType() == 2) {
                            list.add(element);
                        }
                    }
                    if (((Collection) list).isEmpty()) {
                        // No active post in this page: keep loading from the boundary message
                        ChatMsgEntity lastActiveMsg = this.mode.equals(PostFilterMode.DEFAULT) ? (ChatMsgEntity) CollectionsKt.first(messages) : (ChatMsgEntity) CollectionsKt.last(messages);
                        PostFilterMode mode = this.mode;
                        // Each page either invokes the callback or starts exactly one more fetch,
                        // never both. The new loader continues the same chain.
                        PostLoader postLoader = new PostLoader(callback, mode, this.owner, this.clientId, 0);
                        String str = this.clientId;
                        ((ChatManager) ChatManagerProvider.get()).fetchMessages(str, ChatMsgType.Post, mode, lastActiveMsg, postLoader);
                    } else {
                        Iterable activeMsgs = (Iterable) list;
                        // Sized from the filtered list, so the mapping produces one item per
                        // active message, in the same order.
                        Collection items = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(activeMsgs, 10));
                        for (Object item : activeMsgs) {
                            ChatMsgEntity it2 = (ChatMsgEntity) item;
                            Context context = this.owner.requireContext();
                            ((Collection) items).add(ChatAnimatedContent.toItem(it2.postExt().getPostInfo(), it2.getId(), context));
                        }
                        callback.invoke((List) items);
                    }
                }
                break;
            default:
                // Same as the kind-0 branch, except that the follow-up fetch uses
                // fetchMoreMessages.
                if (chatMsgs.isEmpty()) {
                    this.callback.invoke(java.util.Collections.emptyList());
                } else {
                    if (this.mode.equals(PostFilterMode.DEFAULT)) {
                        messages = chatMsgs;
                    } else {
                        messages = CollectionsKt.reversed(chatMsgs);
                    }
                    Iterable source = messages;
                    Function1 callback = this.callback;
                    List list = new ArrayList();
                    for (Object element : source) {
                        ChatMsgEntity it = (ChatMsgEntity) element;
                        if (it.postExt().getPostInfo().getActiveType() == 2) {
                            list.add(element);
                        }
                    }
                    if (((Collection) list).isEmpty()) {
                        // No active post in this page: keep loading from the boundary message
                        ChatMsgEntity lastActiveMsg = this.mode.equals(PostFilterMode.DEFAULT) ? (ChatMsgEntity) CollectionsKt.first(messages) : (ChatMsgEntity) CollectionsKt.last(messages);
                        PostFilterMode mode = this.mode;
                        // Kind 1 is passed explicitly, so later pages stay on this branch.
                        PostLoader postLoader = new PostLoader(callback, mode, this.owner, this.clientId, 1);
                        String str = this.clientId;
                        ((ChatManager) ChatManagerProvider.get()).fetchMoreMessages(str, ChatMsgType.Post, mode, lastActiveMsg, postLoader);
                    } else {
                        Iterable activeMsgs = (Iterable) list;
                        Collection items = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(activeMsgs, 10));
                        for (Object item : activeMsgs) {
                            ChatMsgEntity it2 = (ChatMsgEntity) item;
                            Context context = this.owner.requireContext();
                            ((Collection) items).add(ChatAnimatedContent.toItem(it2.postExt().getPostInfo(), it2.getId(), context));
                        }
                        callback.invoke((List) items);
                    }
                }
                break;
        }
    }
    private final void release() {
    }
    private final void reset() {
    }

    /**
     * Does nothing for this loader.
     */
    @Override
    public final void reload() {
    }
}
