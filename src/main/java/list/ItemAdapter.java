package list;

/** A list adapter whose rows can be redrawn one by one with a change payload. */
public interface ItemAdapter {
    void updateItem(int position, Object payload);
}
