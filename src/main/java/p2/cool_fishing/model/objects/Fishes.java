/*
 * Holds one fish entry whose six fields are set once by the constructor; with private fields and
 * only getters, an instance never changes after it is built.
 */
package p2.cool_fishing.model.objects;

public class Fishes {

    private int id;
    /**
     * A string identifier kept apart from the numeric id.
     */
    private String idItem;
    /**
     * Two separate image references: a small icon and the full picture.
     */
    private String imageIconFish;
    private String imageFish;
    private String name;
    private String content;

    public Fishes(int id, String idItem, String imageIconFish, String imageFish, String name, String content) {
        this.id = id;
        this.idItem = idItem;
        this.imageIconFish = imageIconFish;
        this.imageFish = imageFish;
        this.name = name;
        this.content = content;
    }

    public int getId() {
        return id;
    }

    public String getIdItem() {
        return idItem;
    }

    public String getImageIconFish() {
        return imageIconFish;
    }

    public String getImageFish() {
        return imageFish;
    }

    public String getName() {
        return name;
    }

    public String getContent() {
        return content;
    }
}
