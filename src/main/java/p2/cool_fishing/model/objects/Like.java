package p2.cool_fishing.model.objects;

/**
 * A new like or dislike count (value, as the server sent it) for the trophy with this id.
 */
public class Like {

    private final int id;
    private final String value;

    public Like(int id, String value) {
        this.id = id;
        this.value = value;
    }

    public int getId() {
        return id;
    }

    public String getValue() {
        return value;
    }
}
