/*
 * Copies a CreatorCenterPresenter's selected index and its session list into a StoreSnapshot
 * message. Each ConversationStore becomes one StoreEntry carrying its key id, state, direction and
 * position. Each entry is built with its own builder and appended to the snapshot in list order.
 * An empty session list yields a snapshot holding only the selected index.
 */
package app.codec;

import com.google.crypto.tink.shaded.protobuf.t_2;

import java.nio.charset.Charset;
import java.util.List;

import proto.ConversationStore;
import proto.CreatorCenterPresenter;
import proto.EntryDirection;
import proto.EntryState;
import proto.StoreEntry;
import proto.StoreSnapshot;

public abstract class ProtoMapper {
    public static final int zero = 0;

    static {
        Charset.forName("UTF-8");
    }

    public static StoreSnapshot toProto(CreatorCenterPresenter presenter) {
        t_2 builder = StoreSnapshot.newBuilder();

        int selectedIndex = presenter.getSelectedIndex();
        builder.e();
        StoreSnapshot.setSelectedIndex((StoreSnapshot) builder.b, selectedIndex);

        // Entries follow the order of getSessions(); nothing compares ids, so duplicate sessions
        // give duplicate entries.
        for (ConversationStore session : (List<ConversationStore>) presenter.getSessions()) {
            // A new builder per session keeps the fields of one entry out of the next.
            t_2 itemBuilder = StoreEntry.newBuilder();

            String id = session.getKey().getId();
            itemBuilder.e();
            StoreEntry.setId((StoreEntry) itemBuilder.b, id);

            EntryState saveTime = session.getState();
            itemBuilder.e();
            StoreEntry.setState((StoreEntry) itemBuilder.b, saveTime);

            EntryDirection direction = session.getDirection();
            itemBuilder.e();
            StoreEntry.setDirection((StoreEntry) itemBuilder.b, direction);

            int position = session.getPosition();
            itemBuilder.e();
            StoreEntry.setPosition((StoreEntry) itemBuilder.b, position);

            StoreEntry item = (StoreEntry) itemBuilder.b();

            builder.e();
            StoreSnapshot.addEntry((StoreSnapshot) builder.b, item);
        }

        return (StoreSnapshot) builder.b();
    }
}
