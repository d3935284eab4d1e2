// Stand-in for the Tencent IM SDK class V2TIMFriendshipManager (outside code that can't be had), kept in memory.
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.List;

/**
 * The acting user's blacklist. A blacklisted user's one-to-one messages to the acting user fail
 * (error 20007) instead of arriving.
 */
public class V2TIMFriendshipManager {
    V2TIMFriendshipManager() {
    }

    public void addToBlackList(List<String> userIDList, V2TIMValueCallback<? super List<V2TIMFriendOperationResult>> callback) {
        change(userIDList, true, callback);
    }

    public void deleteFromBlackList(List<String> userIDList, V2TIMValueCallback<? super List<V2TIMFriendOperationResult>> callback) {
        change(userIDList, false, callback);
    }

    /** Per-user result: 0, or invalid for an empty id or oneself. */
    private static void change(List<String> userIDList, boolean add,
                               V2TIMValueCallback<? super List<V2TIMFriendOperationResult>> callback) {
        synchronized (StandInStore.LOCK) {
            String me = StandInStore.actor();
            if (me == null) {
                StandInStore.failValue(callback, StandInStore.ERR_NOT_LOGGED_IN, "not logged in");
                return;
            }
            if (userIDList == null || userIDList.isEmpty()) {
                StandInStore.failValue(callback, StandInStore.ERR_INVALID_PARAMETERS, "no user ids");
                return;
            }
            StandInStore.Owner o = StandInStore.owner(me);
            List<V2TIMFriendOperationResult> results = new ArrayList<>();
            for (String id : userIDList) {
                if (StandInStore.isEmpty(id) || id.equals(me)) {
                    results.add(new V2TIMFriendOperationResult(id, StandInStore.ERR_INVALID_PARAMETERS));
                    continue;
                }
                if (add) {
                    o.blacklist.add(id);
                } else {
                    o.blacklist.remove(id);
                }
                results.add(new V2TIMFriendOperationResult(id, 0));
            }
            StandInStore.succeed(callback, results);
        }
    }
}
