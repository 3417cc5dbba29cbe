package inapp;

import java.util.ArrayDeque;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONObject;

import util.Checks;
import util.JsonUtil;

/** The in-app messages that the server answered with; the first is the one shown. */
class MessageQueue implements EventSender.SuccessListener {
    private final ArrayDeque<InAppMessage> messages = new ArrayDeque<>();

    @Override
    public void onSuccess(Object emitter, UUID id, EventSender.Attempt attempt, JSONArray json) {
        Checks.checkThread();
        boolean wasEmpty = messages.isEmpty();
        for (int i = 0; i < json.length(); i++) {
            JSONObject data = JsonUtil.getObject(json, i);
            if (data != null) {
                messages.add(new InAppMessage(new Message.Callback(data)));
            }
        }
        if (wasEmpty && !messages.isEmpty()) {
            messages.peek().show();
        }
    }

    InAppMessage getCurrent() {
        return messages.peek();
    }

    /** Drops the current message and shows the next, if any. */
    void finishCurrent() {
        Checks.checkThread();
        messages.poll();
        InAppMessage next = messages.peek();
        if (next != null) {
            next.show();
        }
    }
}
