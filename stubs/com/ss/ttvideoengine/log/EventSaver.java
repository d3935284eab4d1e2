// Stand-in for com.ss.ttvideoengine.log.EventSaver of the ByteDance/BytePlus VOD SDK (TTSDK): no
// registry serves that SDK. Keeps log events (JSON text) in memory; nothing is uploaded.
package com.ss.ttvideoengine.log;

import java.util.ArrayList;
import java.util.List;

public class EventSaver {
    private final List<String> events = new ArrayList<>();

    public synchronized List<String> getSavedEvents() {
        return new ArrayList<>(events);
    }

    /** Stores one event (the SDK posts this to its logging thread). */
    public static void saveEvent(EventSaver saver, String event) {
        if (event == null || event.isEmpty()) {
            return;
        }
        synchronized (saver) {
            saver.events.add(event);
        }
    }
}
